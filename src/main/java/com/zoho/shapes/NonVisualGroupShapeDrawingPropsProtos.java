/*
 * Defines one protocol buffer message for the non-visual properties of a group shape: an optional
 * locks message, two optional booleans, two optional enums and two optional nested messages (a
 * smart diagram and a sticky note). Bytes come in through the static parseFrom methods, which hand
 * off to PARSER and then to the private parsing constructor; bytes go out through writeTo, whose
 * length getSerializedSize works out first. Each field's presence is tracked in the bitField0_ bit
 * mask, so a field set to its default still counts as present. New values are made only through
 * Builder, whose buildPartial copies the set fields and their bits into a fresh message. The
 * static block at the end must run before any descriptor or reflection call, because every
 * descriptor getter reads the fields it assigns.
 */
package com.zoho.shapes;

import Show.Fields;

/**
 * Holds only static state: the file descriptor and the message's descriptor and accessor table,
 * all assigned once in the static block at the bottom, plus the nested message type.
 */
public final class NonVisualGroupShapeDrawingPropsProtos {
    private NonVisualGroupShapeDrawingPropsProtos() {
    }

    /**
     * No extensions are declared for this message type, so there is nothing to add and the
     * registry is left unchanged.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
    }

    /**
     * Widens the full registry to its lite base type and forwards, so both overloads share the
     * same (empty) behaviour.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }

    /**
     * Read-only contract shared by the immutable message and its Builder, so callers can read
     * either one the same way. Each hasX reports the field's presence bit, while getX returns the
     * stored value or a default instance, so getX alone cannot tell an unset field from one set to
     * its default.
     */
    public interface NonVisualGroupShapeDrawingPropsOrBuilder extends com.google.protobuf.MessageOrBuilder {

        boolean hasLocks();

        LocksProtos.Locks getLocks();

        LocksProtos.LocksOrBuilder getLocksOrBuilder();

        boolean hasIsSmartElement();

        /**
         * Returns false when the field is unset; check hasIsSmartElement to tell that case apart
         * from an explicit false.
         */
        boolean getIsSmartElement();

        boolean hasSilhouette();

        boolean getSilhouette();

        boolean hasGroupshapeType();

        /**
         * Maps the stored number to a constant, returning UNRECOGNIZED for a number this enum does
         * not list instead of null.
         */
        NonVisualGroupShapeDrawingProps.GroupshapeType getGroupshapeType();

        /**
         * Returns the raw stored number, which keeps values that getGroupshapeType can only report
         * as UNRECOGNIZED.
         */
        int getGroupshapeTypeValue();

        boolean hasSmartElement();

        /**
         * Uses the preset smart shape geometry enum from the imported Fields class; an unlisted
         * number comes back as UNRECOGNIZED.
         */
        Fields.GeometryField.PresetSmartShapeGeometry getSmartElement();

        int getSmartElementValue();

        boolean hasSmartDiagram();

        SmartDiagramProtos.SmartDiagram getSmartDiagram();

        SmartDiagramProtos.SmartDiagramOrBuilder getSmartDiagramOrBuilder();

        boolean hasStickyNote();

        StickyNoteProtos.StickyNote getStickyNote();

        StickyNoteProtos.StickyNoteOrBuilder getStickyNoteOrBuilder();
    }

    /**
     * Immutable message value. Instances come from the default instance, from Builder.buildPartial
     * or from the parsing constructor; after construction no field is changed, which lets the
     * serialized size and the hash code be cached.
     */
    public static final class NonVisualGroupShapeDrawingProps extends com.google.protobuf.GeneratedMessageV3
            implements NonVisualGroupShapeDrawingPropsOrBuilder {
        private static final long serialVersionUID = 0L;

        /**
         * Used by Builder.buildPartial, which assigns the fields and bit mask straight after this
         * call.
         */
        private NonVisualGroupShapeDrawingProps(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Sets both enum fields to 0, the first constant of each enum, so an unset enum reads as
         * its zero value; used for the default instance and as the first step of parsing.
         */
        private NonVisualGroupShapeDrawingProps() {
            groupshapeType_ = 0;
            smartElement_ = 0;
        }

        /**
         * Reflection hook of the base class for making a blank instance; the parameter only
         * selects this overload and is not read.
         */
        @Override
        @SuppressWarnings({"unused"})
        public Object newInstance(
                UnusedPrivateParameter unused) {
            return new NonVisualGroupShapeDrawingProps();
        }

        /**
         * Returns the fields read from the wire that this message does not declare; they are kept
         * so writeTo can send them on unchanged.
         */
        @Override
        public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reads tag and value pairs until the end of input, storing each known field and setting
         * its presence bit. A field seen twice follows the wire rules: a nested message is merged
         * into the earlier one and a scalar is overwritten by the later one.
         */
        private NonVisualGroupShapeDrawingProps(
                com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            this();
            // The registry is passed on to nested message parsers, so a null is rejected before
            // any bytes are read.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                    com.google.protobuf.UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // Each tag packs the field number and wire type as number * 8 + type; readTag
                    // returns 0 once the input is used up.
                    int tag = input.readTag();
                    switch (tag) {
                        // Tag 0 means the input ended, so the loop stops with whatever fields were
                        // read so far.
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 with wire type 2 (1 * 8 + 2), a length-delimited
                        // nested locks message.
                        case 10: {
                            LocksProtos.Locks.Builder subBuilder = null;
                            // If locks was already read earlier in this input, its builder is kept
                            // so the new copy is merged into it rather than replacing it.
                            if (((bitField0_ & 0x00000001) != 0)) {
                                subBuilder = locks_.toBuilder();
                            }
                            locks_ = input.readMessage(LocksProtos.Locks.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(locks_);
                                locks_ = subBuilder.buildPartial();
                            }
                            // The presence bit is set only after the read succeeds, so a failing
                            // read leaves locks marked absent.
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        // Tag 16 is field 2 with wire type 0 (2 * 8 + 0), a varint boolean.
                        case 16: {
                            bitField0_ |= 0x00000002;
                            isSmartElement_ = input.readBool();
                            break;
                        }
                        // Tag 24 is field 3 as a varint. The raw number is stored even if the enum
                        // does not list it, so it survives a round trip and reads back as
                        // UNRECOGNIZED.
                        case 24: {
                            int rawValue = input.readEnum();
                            bitField0_ |= 0x00000008;
                            groupshapeType_ = rawValue;
                            break;
                        }
                        // Tag 32 is field 4 as a varint enum, stored raw for the same reason as
                        // field 3.
                        case 32: {
                            int rawValue = input.readEnum();
                            bitField0_ |= 0x00000010;
                            smartElement_ = rawValue;
                            break;
                        }
                        // Tag 42 is field 5 with wire type 2 (5 * 8 + 2), the nested smart
                        // diagram, merged the same way as locks when repeated.
                        case 42: {
                            SmartDiagramProtos.SmartDiagram.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000020) != 0)) {
                                subBuilder = smartDiagram_.toBuilder();
                            }
                            smartDiagram_ =
                                    input.readMessage(SmartDiagramProtos.SmartDiagram.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(smartDiagram_);
                                smartDiagram_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000020;
                            break;
                        }
                        // Tag 50 is field 6 with wire type 2 (6 * 8 + 2), the nested sticky note,
                        // merged the same way when repeated.
                        case 50: {
                            StickyNoteProtos.StickyNote.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000040) != 0)) {
                                subBuilder = stickyNote_.toBuilder();
                            }
                            stickyNote_ = input.readMessage(StickyNoteProtos.StickyNote.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(stickyNote_);
                                stickyNote_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000040;
                            break;
                        }
                        // Tag 792 is field 99 with wire type 0 (99 * 8 + 0 = 792), the silhouette
                        // boolean. Its presence bit is 0x04, third in the mask, though its field
                        // number is the highest.
                        case 792: {
                            bitField0_ |= 0x00000004;
                            silhouette_ = input.readBool();
                            break;
                        }
                        // Tags for undeclared fields are kept in unknownFields; parseUnknownField
                        // returns false for an end-group tag, which also ends this message.
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Attaches the partly filled message to the exception so callers can recover the
                // fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Any other I/O failure is wrapped in the protocol buffer exception type, again
                // carrying the partial message.
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so even a partial message has its unknown
                // fields frozen and readable.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Returns the message descriptor assigned in the outer static block; null until that block
         * has run.
         */
        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return NonVisualGroupShapeDrawingPropsProtos.internal_static_com_zoho_shapes_NonVisualGroupShapeDrawingProps_descriptor;
        }

        /**
         * Binds the reflection accessors to this class and Builder the first time they are needed;
         * later calls reuse the bound table.
         */
        @Override
        public com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return NonVisualGroupShapeDrawingPropsProtos.internal_static_com_zoho_shapes_NonVisualGroupShapeDrawingProps_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            NonVisualGroupShapeDrawingProps.class, NonVisualGroupShapeDrawingProps.Builder.class);
        }

        /**
         * Kinds of content a group shape can carry. Numbers 0 to 3 match the wire values;
         * UNRECOGNIZED (-1) stands for any other number read from the wire and cannot be written.
         */
        public enum GroupshapeType
                implements com.google.protobuf.ProtocolMessageEnum {
            UNKNOWN(0),
            STICKYNOTE(1),
            SMART_ELEMENT(2),
            SMART_DIAGRAM(3),
            /**
             * Declared last, so the ordinals of the real constants equal their positions in the
             * enum descriptor, which getValueDescriptor relies on.
             */
            UNRECOGNIZED(-1),
            ;

            public static final int UNKNOWN_VALUE = 0;
            public static final int STICKYNOTE_VALUE = 1;
            public static final int SMART_ELEMENT_VALUE = 2;
            public static final int SMART_DIAGRAM_VALUE = 3;
            private final int value;
            private GroupshapeType(int value) {
                this.value = value;
            }

            /**
             * Kept for older callers and behaves exactly like forNumber, including returning null
             * for unlisted numbers.
             */
            @Deprecated
            public static GroupshapeType valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Returns null rather than throwing for any number outside 0 to 3, for example 7; the
             * message getters turn that null into UNRECOGNIZED.
             */
            public static GroupshapeType forNumber(int value) {
                switch (value) {
                    case 0:
                        return UNKNOWN;
                    case 1:
                        return STICKYNOTE;
                    case 2:
                        return SMART_ELEMENT;
                    case 3:
                        return SMART_DIAGRAM;
                    default:
                        return null;
                }
            }

            public static com.google.protobuf.Internal.EnumLiteMap<GroupshapeType>
            internalGetValueMap() {
                return internalValueMap;
            }

            /**
             * Lookup object handed to the protocol buffer runtime, which resolves numbers through
             * forNumber as well.
             */
            private static final com.google.protobuf.Internal.EnumLiteMap<
                    GroupshapeType> internalValueMap =
                    new com.google.protobuf.Internal.EnumLiteMap<GroupshapeType>() {
                        @Override
                        public GroupshapeType findValueByNumber(int number) {
                            return GroupshapeType.forNumber(number);
                        }
                    };

            /**
             * Looks the value up by ordinal, so SMART_DIAGRAM (ordinal 3) maps to descriptor value
             * 3. UNRECOGNIZED has no descriptor entry, so it throws instead of reading past the
             * list.
             */
            public final com.google.protobuf.Descriptors.EnumValueDescriptor
            getValueDescriptor() {
                if (this == UNRECOGNIZED) {
                    throw new IllegalStateException(
                            "Can't get the descriptor of an unrecognized enum value.");
                }
                return getDescriptor().getValues().get(ordinal());
            }

            @Override
            public final com.google.protobuf.Descriptors.EnumDescriptor
            getDescriptorForType() {
                return getDescriptor();
            }

            /**
             * This is the first and only enum declared in the message, hence index 0 of its enum
             * types.
             */
            public static final com.google.protobuf.Descriptors.EnumDescriptor
            getDescriptor() {
                return NonVisualGroupShapeDrawingProps.getDescriptor().getEnumTypes().get(0);
            }

            /**
             * Cached copy of values(), so valueOf does not build a new array on each call.
             */
            private static final GroupshapeType[] VALUES = values();

            /**
             * Converts a reflection value descriptor back to a constant, rejecting descriptors of
             * other enums; index -1 maps to UNRECOGNIZED.
             */
            public static GroupshapeType valueOf(
                    com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() != getDescriptor()) {
                    throw new IllegalArgumentException(
                            "EnumValueDescriptor is not for this type.");
                }
                if (desc.getIndex() == -1) {
                    return UNRECOGNIZED;
                }
                return VALUES[desc.getIndex()];
            }

            /**
             * Throws for UNRECOGNIZED, since -1 is not a real wire value; callers that need the
             * raw number should use getGroupshapeTypeValue.
             */
            @Override
            public final int getNumber() {
                if (this == UNRECOGNIZED) {
                    throw new IllegalArgumentException(
                            "Can't get the number of an unknown enum value.");
                }
                return value;
            }

        }

        /**
         * Presence mask in declaration order: 0x01 locks, 0x02 isSmartElement, 0x04 silhouette,
         * 0x08 groupshapeType, 0x10 smartElement, 0x20 smartDiagram, 0x40 stickyNote.
         */
        private int bitField0_;
        /**
         * The number used on the wire and in hashCode; it must match the tag handled in the
         * parsing constructor (1 * 8 + 2 = 10).
         */
        public static final int LOCKS_FIELD_NUMBER = 1;
        /**
         * Null when locks is absent; the getters hide that null behind the default instance.
         */
        private LocksProtos.Locks locks_;


        @Override
        public boolean hasLocks() {
            return (bitField0_ & 0x00000001) != 0;
        }


        /**
         * Never returns null: an absent locks gives the shared default instance, so callers must
         * use hasLocks to see whether it was set.
         */
        @Override
        public LocksProtos.Locks getLocks() {
            return locks_ == null ? LocksProtos.Locks.getDefaultInstance() : locks_;
        }


        /**
         * Same object as getLocks, typed as the read-only view.
         */
        @Override
        public LocksProtos.LocksOrBuilder getLocksOrBuilder() {
            return locks_ == null ? LocksProtos.Locks.getDefaultInstance() : locks_;
        }

        /**
         * Wire number 2, read and written as tag 16.
         */
        public static final int ISSMARTELEMENT_FIELD_NUMBER = 2;
        private boolean isSmartElement_;


        @Override
        public boolean hasIsSmartElement() {
            return (bitField0_ & 0x00000002) != 0;
        }


        @Override
        public boolean getIsSmartElement() {
            return isSmartElement_;
        }

        /**
         * Wire number 99, read as tag 792; its presence bit (0x04) is unrelated to this number.
         */
        public static final int SILHOUETTE_FIELD_NUMBER = 99;
        private boolean silhouette_;


        @Override
        public boolean hasSilhouette() {
            return (bitField0_ & 0x00000004) != 0;
        }


        @Override
        public boolean getSilhouette() {
            return silhouette_;
        }

        /**
         * Wire number 3, read as tag 24.
         */
        public static final int GROUPSHAPETYPE_FIELD_NUMBER = 3;
        private int groupshapeType_;


        @Override
        public boolean hasGroupshapeType() {
            return (bitField0_ & 0x00000008) != 0;
        }


        /**
         * Goes through the deprecated valueOf (hence the suppression) and maps an unlisted stored
         * number to UNRECOGNIZED.
         */
        @Override
        public GroupshapeType getGroupshapeType() {
            @SuppressWarnings("deprecation")
            GroupshapeType result = GroupshapeType.valueOf(groupshapeType_);
            return result == null ? GroupshapeType.UNRECOGNIZED : result;
        }


        @Override
        public int getGroupshapeTypeValue() {
            return groupshapeType_;
        }

        /**
         * Wire number 4, read as tag 32.
         */
        public static final int SMARTELEMENT_FIELD_NUMBER = 4;
        private int smartElement_;


        @Override
        public boolean hasSmartElement() {
            return (bitField0_ & 0x00000010) != 0;
        }


        /**
         * Same lookup pattern as getGroupshapeType, against the geometry enum.
         */
        @Override
        public Fields.GeometryField.PresetSmartShapeGeometry getSmartElement() {
            @SuppressWarnings("deprecation")
            Fields.GeometryField.PresetSmartShapeGeometry result = Fields.GeometryField.PresetSmartShapeGeometry.valueOf(smartElement_);
            return result == null ? Fields.GeometryField.PresetSmartShapeGeometry.UNRECOGNIZED : result;
        }


        @Override
        public int getSmartElementValue() {
            return smartElement_;
        }

        /**
         * Wire number 5, read as tag 42.
         */
        public static final int SMARTDIAGRAM_FIELD_NUMBER = 5;
        private SmartDiagramProtos.SmartDiagram smartDiagram_;


        @Override
        public boolean hasSmartDiagram() {
            return (bitField0_ & 0x00000020) != 0;
        }


        @Override
        public SmartDiagramProtos.SmartDiagram getSmartDiagram() {
            return smartDiagram_ == null ? SmartDiagramProtos.SmartDiagram.getDefaultInstance() : smartDiagram_;
        }


        @Override
        public SmartDiagramProtos.SmartDiagramOrBuilder getSmartDiagramOrBuilder() {
            return smartDiagram_ == null ? SmartDiagramProtos.SmartDiagram.getDefaultInstance() : smartDiagram_;
        }

        /**
         * Wire number 6, read as tag 50.
         */
        public static final int STICKYNOTE_FIELD_NUMBER = 6;
        private StickyNoteProtos.StickyNote stickyNote_;


        @Override
        public boolean hasStickyNote() {
            return (bitField0_ & 0x00000040) != 0;
        }


        @Override
        public StickyNoteProtos.StickyNote getStickyNote() {
            return stickyNote_ == null ? StickyNoteProtos.StickyNote.getDefaultInstance() : stickyNote_;
        }


        @Override
        public StickyNoteProtos.StickyNoteOrBuilder getStickyNoteOrBuilder() {
            return stickyNote_ == null ? StickyNoteProtos.StickyNote.getDefaultInstance() : stickyNote_;
        }

        /**
         * Cached result of isInitialized: -1 not yet checked, 0 false, 1 true.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * No field here is required, so the first check caches 1 and every call returns true.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes each present field with its number, in field number order, so silhouette (99)
         * goes after stickyNote (6) even though its bit is earlier. Unset fields are skipped, and
         * a present field is written even when it holds a default such as false or 0.
         */
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            if (((bitField0_ & 0x00000001) != 0)) {
                // getLocks rather than locks_ is used, so a null is never handed to the stream.
                output.writeMessage(1, getLocks());
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                output.writeBool(2, isSmartElement_);
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                output.writeEnum(3, groupshapeType_);
            }
            if (((bitField0_ & 0x00000010) != 0)) {
                output.writeEnum(4, smartElement_);
            }
            if (((bitField0_ & 0x00000020) != 0)) {
                output.writeMessage(5, getSmartDiagram());
            }
            if (((bitField0_ & 0x00000040) != 0)) {
                output.writeMessage(6, getStickyNote());
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                output.writeBool(99, silhouette_);
            }
            // Unknown fields go last, so data from undeclared fields is passed through unchanged.
            unknownFields.writeTo(output);
        }

        /**
         * Adds up the same fields that writeTo writes, so the two must stay in step when a field
         * is added.
         */
        @Override
        public int getSerializedSize() {
            // memoizedSize is -1 until first computed; the message cannot change, so the cached
            // total stays correct.
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(1, getLocks());
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(2, isSmartElement_);
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeEnumSize(3, groupshapeType_);
            }
            if (((bitField0_ & 0x00000010) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeEnumSize(4, smartElement_);
            }
            if (((bitField0_ & 0x00000020) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(5, getSmartDiagram());
            }
            if (((bitField0_ & 0x00000040) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(6, getStickyNote());
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(99, silhouette_);
            }
            // Unknown fields count toward the size because writeTo writes them too.
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Two messages are equal when every field has the same presence and, where present, the
         * same value, and their unknown fields match.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof NonVisualGroupShapeDrawingProps)) {
                // Other types are handed to the base class comparison rather than returning false
                // straight away.
                return super.equals(obj);
            }
            NonVisualGroupShapeDrawingProps other = (NonVisualGroupShapeDrawingProps) obj;

            if (hasLocks() != other.hasLocks()) {
                return false;
            }
            if (hasLocks()) {
                if (!getLocks()
                        .equals(other.getLocks())) {
                    return false;
                }
            }
            if (hasIsSmartElement() != other.hasIsSmartElement()) {
                return false;
            }
            if (hasIsSmartElement()) {
                if (getIsSmartElement()
                        != other.getIsSmartElement()) {
                    return false;
                }
            }
            if (hasSilhouette() != other.hasSilhouette()) {
                return false;
            }
            if (hasSilhouette()) {
                if (getSilhouette()
                        != other.getSilhouette()) {
                    return false;
                }
            }
            if (hasGroupshapeType() != other.hasGroupshapeType()) {
                return false;
            }
            if (hasGroupshapeType()) {
                // Compares the raw numbers, so two different unlisted numbers are unequal even
                // though both read back as UNRECOGNIZED.
                if (groupshapeType_ != other.groupshapeType_) {
                    return false;
                }
            }
            if (hasSmartElement() != other.hasSmartElement()) {
                return false;
            }
            if (hasSmartElement()) {
                if (smartElement_ != other.smartElement_) {
                    return false;
                }
            }
            if (hasSmartDiagram() != other.hasSmartDiagram()) {
                return false;
            }
            if (hasSmartDiagram()) {
                if (!getSmartDiagram()
                        .equals(other.getSmartDiagram())) {
                    return false;
                }
            }
            if (hasStickyNote() != other.hasStickyNote()) {
                return false;
            }
            if (hasStickyNote()) {
                if (!getStickyNote()
                        .equals(other.getStickyNote())) {
                    return false;
                }
            }
            // Unknown fields are part of equality, so a message carrying extra wire data differs
            // from one without it.
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        /**
         * Mixes the descriptor, then for each present field its number and value, then the unknown
         * fields, so equal messages hash equally. The result is cached in memoizedHashCode, where
         * 0 means not yet computed.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // The seed 41 and the multipliers 19, 37, 53 and 29 spread the terms so that which
            // fields are present changes the result as well as their values.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasLocks()) {
                hash = (37 * hash) + LOCKS_FIELD_NUMBER;
                hash = (53 * hash) + getLocks().hashCode();
            }
            if (hasIsSmartElement()) {
                hash = (37 * hash) + ISSMARTELEMENT_FIELD_NUMBER;
                hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
                        getIsSmartElement());
            }
            if (hasSilhouette()) {
                hash = (37 * hash) + SILHOUETTE_FIELD_NUMBER;
                hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
                        getSilhouette());
            }
            if (hasGroupshapeType()) {
                hash = (37 * hash) + GROUPSHAPETYPE_FIELD_NUMBER;
                // The raw enum number is mixed in directly, matching equals, which also compares
                // raw numbers.
                hash = (53 * hash) + groupshapeType_;
            }
            if (hasSmartElement()) {
                hash = (37 * hash) + SMARTELEMENT_FIELD_NUMBER;
                hash = (53 * hash) + smartElement_;
            }
            if (hasSmartDiagram()) {
                hash = (37 * hash) + SMARTDIAGRAM_FIELD_NUMBER;
                hash = (53 * hash) + getSmartDiagram().hashCode();
            }
            if (hasStickyNote()) {
                hash = (37 * hash) + STICKYNOTE_FIELD_NUMBER;
                hash = (53 * hash) + getStickyNote().hashCode();
            }
            // Unknown fields are hashed last, matching their place in equals.
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Every parseFrom overload reads one whole message through PARSER and throws if the bytes
         * are malformed.
         */
        public static NonVisualGroupShapeDrawingProps parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static NonVisualGroupShapeDrawingProps parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static NonVisualGroupShapeDrawingProps parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static NonVisualGroupShapeDrawingProps parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static NonVisualGroupShapeDrawingProps parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static NonVisualGroupShapeDrawingProps parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Stream overloads read to the end of the stream and report failures as IOException, not
         * only as protocol buffer exceptions.
         */
        public static NonVisualGroupShapeDrawingProps parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static NonVisualGroupShapeDrawingProps parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length first and then exactly that many bytes, so several messages can be
         * read one after another from the same stream.
         */
        public static NonVisualGroupShapeDrawingProps parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static NonVisualGroupShapeDrawingProps parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static NonVisualGroupShapeDrawingProps parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static NonVisualGroupShapeDrawingProps parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Called by the base class when it needs a blank builder of this type.
         */
        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Starts from the default instance, so every field begins unset.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the present fields of prototype into a fresh builder; the prototype itself is
         * left unchanged.
         */
        public static Builder newBuilder(NonVisualGroupShapeDrawingProps prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * The default instance has nothing to copy, so it gets a bare builder and skips the merge.
         */
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        /**
         * A builder with a parent tells that parent about its changes, so edits to a nested
         * builder reach the builder that holds it.
         */
        @Override
        public Builder newBuilderForType(
                com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable counterpart of the message, with its own copy of each field and its own presence
         * mask. Each nested message field is held either as a plain value or, once a nested
         * builder has been asked for, inside a SingleFieldBuilderV3, never both at once.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageV3.Builder<Builder>
                implements NonVisualGroupShapeDrawingPropsOrBuilder {
            public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
                return NonVisualGroupShapeDrawingPropsProtos.internal_static_com_zoho_shapes_NonVisualGroupShapeDrawingProps_descriptor;
            }

            @Override
            public com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return NonVisualGroupShapeDrawingPropsProtos.internal_static_com_zoho_shapes_NonVisualGroupShapeDrawingProps_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                NonVisualGroupShapeDrawingProps.class, Builder.class);
            }


            // Construct using com.zoho.shapes.NonVisualGroupShapeDrawingPropsProtos.NonVisualGroupShapeDrawingProps.newBuilder()
            private Builder() {
                // Creates the nested field builders up front only when the runtime's
                // alwaysUseFieldBuilders flag is set; otherwise they are made on first request.
                maybeForceBuilderInitialization();
            }

            private Builder(
                    com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
                // Registers the parent before anything else so later change notices have somewhere
                // to go.
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * Touches each of the three nested field builders so they exist at once; the scalar
             * and enum fields have no builders.
             */
            private void maybeForceBuilderInitialization() {
                if (com.google.protobuf.GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                    getLocksFieldBuilder();
                    getSmartDiagramFieldBuilder();
                    getStickyNoteFieldBuilder();
                }
            }

            /**
             * Returns every field to unset and its default. Message fields held in a nested
             * builder are reset through that builder, so a builder already handed out stays linked
             * to this one.
             */
            @Override
            public Builder clear() {
                super.clear();
                if (locksBuilder_ == null) {
                    locks_ = null;
                } else {
                    locksBuilder_.clear$2();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                isSmartElement_ = false;
                bitField0_ = (bitField0_ & ~0x00000002);
                silhouette_ = false;
                bitField0_ = (bitField0_ & ~0x00000004);
                // Enums go back to 0, matching what the default message constructor sets.
                groupshapeType_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                smartElement_ = 0;
                bitField0_ = (bitField0_ & ~0x00000010);
                if (smartDiagramBuilder_ == null) {
                    smartDiagram_ = null;
                } else {
                    smartDiagramBuilder_.clear$2();
                }
                bitField0_ = (bitField0_ & ~0x00000020);
                if (stickyNoteBuilder_ == null) {
                    stickyNote_ = null;
                } else {
                    stickyNoteBuilder_.clear$2();
                }
                bitField0_ = (bitField0_ & ~0x00000040);
                return this;
            }

            @Override
            public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
                return NonVisualGroupShapeDrawingPropsProtos.internal_static_com_zoho_shapes_NonVisualGroupShapeDrawingProps_descriptor;
            }

            @Override
            public NonVisualGroupShapeDrawingProps getDefaultInstanceForType() {
                return NonVisualGroupShapeDrawingProps.getDefaultInstance();
            }

            /**
             * Same as buildPartial plus the initialization check, which for this type always
             * passes, so it never throws for missing fields.
             */
            @Override
            public NonVisualGroupShapeDrawingProps build() {
                NonVisualGroupShapeDrawingProps result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies only present fields and their bits into a new message. A nested message held
             * in a field builder is built from that builder.
             */
            @Override
            public NonVisualGroupShapeDrawingProps buildPartial() {
                NonVisualGroupShapeDrawingProps result = new NonVisualGroupShapeDrawingProps(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    if (locksBuilder_ == null) {
                        result.locks_ = locks_;
                    } else {
                        result.locks_ = locksBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000001;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    result.isSmartElement_ = isSmartElement_;
                    to_bitField0_ |= 0x00000002;
                }
                if (((from_bitField0_ & 0x00000004) != 0)) {
                    result.silhouette_ = silhouette_;
                    to_bitField0_ |= 0x00000004;
                }
                if (((from_bitField0_ & 0x00000008) != 0)) {
                    to_bitField0_ |= 0x00000008;
                }
                // The enum numbers are copied whether or not their bits are set; an unset enum is
                // 0 here, the same as in a fresh message.
                result.groupshapeType_ = groupshapeType_;
                if (((from_bitField0_ & 0x00000010) != 0)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.smartElement_ = smartElement_;
                if (((from_bitField0_ & 0x00000020) != 0)) {
                    if (smartDiagramBuilder_ == null) {
                        result.smartDiagram_ = smartDiagram_;
                    } else {
                        result.smartDiagram_ = smartDiagramBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000020;
                }
                if (((from_bitField0_ & 0x00000040) != 0)) {
                    if (stickyNoteBuilder_ == null) {
                        result.stickyNote_ = stickyNote_;
                    } else {
                        result.stickyNote_ = stickyNoteBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000040;
                }
                // The result gets only the bits copied above, so presence in the message matches
                // presence in the builder.
                result.bitField0_ = to_bitField0_;
                // Tells the base class a message was built, so later edits are reported as changes
                // again.
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    com.google.protobuf.Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }


            @Override
            public Builder clearOneof(
                    com.google.protobuf.Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }


            @Override
            public Builder setRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }


            @Override
            public Builder addRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }


            /**
             * Uses the typed merge for this message type and leaves any other type to the
             * reflection based merge of the base class.
             */
            @Override
            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof NonVisualGroupShapeDrawingProps) {
                    return mergeFrom((NonVisualGroupShapeDrawingProps) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Merges other into this builder: present scalar and enum fields overwrite the ones
             * here, present nested messages are merged field by field, and absent fields in other
             * leave this builder alone.
             */
            public Builder mergeFrom(NonVisualGroupShapeDrawingProps other) {
                // Merging the default instance would change nothing, so it returns at once.
                if (other == NonVisualGroupShapeDrawingProps.getDefaultInstance()) {
                    return this;
                }
                if (other.hasLocks()) {
                    mergeLocks(other.getLocks());
                }
                if (other.hasIsSmartElement()) {
                    setIsSmartElement(other.getIsSmartElement());
                }
                if (other.hasSilhouette()) {
                    setSilhouette(other.getSilhouette());
                }
                if (other.hasGroupshapeType()) {
                    // Copies the enum through its constant rather than its raw number.
                    setGroupshapeType(other.getGroupshapeType());
                }
                if (other.hasSmartElement()) {
                    setSmartElement(other.getSmartElement());
                }
                if (other.hasSmartDiagram()) {
                    mergeSmartDiagram(other.getSmartDiagram());
                }
                if (other.hasStickyNote()) {
                    mergeStickyNote(other.getStickyNote());
                }
                // Unknown fields from other are added to those already here rather than replacing
                // them.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * No required fields, so a builder is always ready to build.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole message from the stream and merges it in. If parsing fails, the
             * fields read so far are still merged by the finally block before the exception goes
             * up.
             */
            @Override
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                NonVisualGroupShapeDrawingProps parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (NonVisualGroupShapeDrawingProps) e.getUnfinishedMessage();
                    // Rethrows the underlying IOException when the failure came from the stream
                    // rather than from malformed data.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Same bit layout as the message's mask: 0x01 locks through 0x40 stickyNote.
             */
            private int bitField0_;

            /**
             * Holds locks until a nested builder is made; after that locks_ stays null and
             * locksBuilder_ holds the value.
             */
            private LocksProtos.Locks locks_;
            private com.google.protobuf.SingleFieldBuilderV3<
                    LocksProtos.Locks, LocksProtos.Locks.Builder, LocksProtos.LocksOrBuilder> locksBuilder_;

            public boolean hasLocks() {
                return (bitField0_ & 0x00000001) != 0;
            }

            /**
             * Reads from whichever store holds the value, and gives the default instance when
             * locks was never set.
             */
            public LocksProtos.Locks getLocks() {
                if (locksBuilder_ == null) {
                    return locks_ == null ? LocksProtos.Locks.getDefaultInstance() : locks_;
                } else {
                    return locksBuilder_.getMessage$1();
                }
            }

            /**
             * Rejects null only in the plain store; with a nested builder active the value goes to
             * that builder, which takes it in place of the old one.
             */
            public Builder setLocks(LocksProtos.Locks value) {
                if (locksBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    locks_ = value;
                    onChanged();
                } else {
                    locksBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * Builds the given builder at once, so later changes to builderForValue do not reach
             * this one.
             */
            public Builder setLocks(
                    LocksProtos.Locks.Builder builderForValue) {
                if (locksBuilder_ == null) {
                    locks_ = builderForValue.build();
                    onChanged();
                } else {
                    locksBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * Merges into the existing locks only when it is marked present and is neither null
             * nor the default instance; otherwise value simply replaces it. For example, merging
             * into a fresh builder just stores value.
             */
            public Builder mergeLocks(LocksProtos.Locks value) {
                if (locksBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) != 0) &&
                            locks_ != null &&
                            locks_ != LocksProtos.Locks.getDefaultInstance()) {
                        locks_ =
                                LocksProtos.Locks.newBuilder(locks_).mergeFrom(value).buildPartial();
                    } else {
                        locks_ = value;
                    }
                    onChanged();
                } else {
                    locksBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * Drops the value from whichever store holds it and clears bit 0x01.
             */
            public Builder clearLocks() {
                if (locksBuilder_ == null) {
                    locks_ = null;
                    onChanged();
                } else {
                    locksBuilder_.clear$2();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            /**
             * Marks locks present before returning the nested builder, so just asking for it makes
             * locks appear, as the default, in the next build.
             */
            public LocksProtos.Locks.Builder getLocksBuilder() {
                bitField0_ |= 0x00000001;
                onChanged();
                return getLocksFieldBuilder().getBuilder();
            }

            /**
             * Returns a live view when a nested builder exists, so later edits through it are seen
             * by the caller.
             */
            public LocksProtos.LocksOrBuilder getLocksOrBuilder() {
                if (locksBuilder_ != null) {
                    return locksBuilder_.getMessageOrBuilder();
                } else {
                    return locks_ == null ?
                            LocksProtos.Locks.getDefaultInstance() : locks_;
                }
            }

            /**
             * Made on first use from the current locks value, after which locks_ is set to null so
             * only the field builder holds the value. It is passed this builder's parent link and
             * clean flag so its changes reach this builder.
             */
            private com.google.protobuf.SingleFieldBuilderV3<
                    LocksProtos.Locks, LocksProtos.Locks.Builder, LocksProtos.LocksOrBuilder>
            getLocksFieldBuilder() {
                if (locksBuilder_ == null) {
                    locksBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                            LocksProtos.Locks, LocksProtos.Locks.Builder, LocksProtos.LocksOrBuilder>(
                            getLocks(), getParentForChildren(), isClean());
                    locks_ = null;
                }
                return locksBuilder_;
            }

            private boolean isSmartElement_;

            public boolean hasIsSmartElement() {
                return (bitField0_ & 0x00000002) != 0;
            }

            public boolean getIsSmartElement() {
                return isSmartElement_;
            }

            /**
             * Sets the bit as well as the value, so setting false still marks the field present
             * and it is written out.
             */
            public Builder setIsSmartElement(boolean value) {
                bitField0_ |= 0x00000002;
                isSmartElement_ = value;
                onChanged();
                return this;
            }

            /**
             * Clearing resets the value to false and drops the presence bit, so the field is no
             * longer written.
             */
            public Builder clearIsSmartElement() {
                bitField0_ = (bitField0_ & ~0x00000002);
                isSmartElement_ = false;
                onChanged();
                return this;
            }

            private boolean silhouette_;

            public boolean hasSilhouette() {
                return (bitField0_ & 0x00000004) != 0;
            }

            public boolean getSilhouette() {
                return silhouette_;
            }

            public Builder setSilhouette(boolean value) {
                bitField0_ |= 0x00000004;
                silhouette_ = value;
                onChanged();
                return this;
            }

            public Builder clearSilhouette() {
                bitField0_ = (bitField0_ & ~0x00000004);
                silhouette_ = false;
                onChanged();
                return this;
            }

            /**
             * Starts at 0 so an unset enum reads as its first constant.
             */
            private int groupshapeType_ = 0;

            public boolean hasGroupshapeType() {
                return (bitField0_ & 0x00000008) != 0;
            }


            /**
             * An unlisted stored number, such as one set through setGroupshapeTypeValue, reads
             * back as UNRECOGNIZED.
             */
            public GroupshapeType getGroupshapeType() {
                @SuppressWarnings("deprecation")
                GroupshapeType result = GroupshapeType.valueOf(groupshapeType_);
                return result == null ? GroupshapeType.UNRECOGNIZED : result;
            }


            /**
             * Stores the constant's number; passing UNRECOGNIZED throws from getNumber, so only
             * listed constants get through.
             */
            public Builder setGroupshapeType(GroupshapeType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                groupshapeType_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearGroupshapeType() {
                bitField0_ = (bitField0_ & ~0x00000008);
                groupshapeType_ = 0;
                onChanged();
                return this;
            }

            public int getGroupshapeTypeValue() {
                return groupshapeType_;
            }

            /**
             * Accepts any number without checking it against the enum, for example 9, which then
             * reads back as UNRECOGNIZED but is written to the wire unchanged.
             */
            public Builder setGroupshapeTypeValue(int value) {
                bitField0_ |= 0x00000008;
                groupshapeType_ = value;
                onChanged();
                return this;
            }

            private int smartElement_ = 0;

            public boolean hasSmartElement() {
                return (bitField0_ & 0x00000010) != 0;
            }


            public Fields.GeometryField.PresetSmartShapeGeometry getSmartElement() {
                @SuppressWarnings("deprecation")
                Fields.GeometryField.PresetSmartShapeGeometry result = Fields.GeometryField.PresetSmartShapeGeometry.valueOf(smartElement_);
                return result == null ? Fields.GeometryField.PresetSmartShapeGeometry.UNRECOGNIZED : result;
            }


            /**
             * Same rules as setGroupshapeType: null is rejected and the constant's number is
             * stored.
             */
            public Builder setSmartElement(Fields.GeometryField.PresetSmartShapeGeometry value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                smartElement_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearSmartElement() {
                bitField0_ = (bitField0_ & ~0x00000010);
                smartElement_ = 0;
                onChanged();
                return this;
            }

            public int getSmartElementValue() {
                return smartElement_;
            }

            /**
             * Stores any number unchecked, like setGroupshapeTypeValue.
             */
            public Builder setSmartElementValue(int value) {
                bitField0_ |= 0x00000010;
                smartElement_ = value;
                onChanged();
                return this;
            }

            /**
             * Same two-store pattern as locks: the plain value until getSmartDiagramFieldBuilder
             * runs, then only the field builder.
             */
            private SmartDiagramProtos.SmartDiagram smartDiagram_;
            private com.google.protobuf.SingleFieldBuilderV3<
                    SmartDiagramProtos.SmartDiagram, SmartDiagramProtos.SmartDiagram.Builder, SmartDiagramProtos.SmartDiagramOrBuilder> smartDiagramBuilder_;

            public boolean hasSmartDiagram() {
                return (bitField0_ & 0x00000020) != 0;
            }

            public SmartDiagramProtos.SmartDiagram getSmartDiagram() {
                if (smartDiagramBuilder_ == null) {
                    return smartDiagram_ == null ? SmartDiagramProtos.SmartDiagram.getDefaultInstance() : smartDiagram_;
                } else {
                    return smartDiagramBuilder_.getMessage$1();
                }
            }

            public Builder setSmartDiagram(SmartDiagramProtos.SmartDiagram value) {
                if (smartDiagramBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    smartDiagram_ = value;
                    onChanged();
                } else {
                    smartDiagramBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000020;
                return this;
            }

            public Builder setSmartDiagram(
                    SmartDiagramProtos.SmartDiagram.Builder builderForValue) {
                if (smartDiagramBuilder_ == null) {
                    smartDiagram_ = builderForValue.build();
                    onChanged();
                } else {
                    smartDiagramBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000020;
                return this;
            }

            /**
             * Same merge rule as mergeLocks: merges into a present, non-default value and
             * otherwise replaces it.
             */
            public Builder mergeSmartDiagram(SmartDiagramProtos.SmartDiagram value) {
                if (smartDiagramBuilder_ == null) {
                    if (((bitField0_ & 0x00000020) != 0) &&
                            smartDiagram_ != null &&
                            smartDiagram_ != SmartDiagramProtos.SmartDiagram.getDefaultInstance()) {
                        smartDiagram_ =
                                SmartDiagramProtos.SmartDiagram.newBuilder(smartDiagram_).mergeFrom(value).buildPartial();
                    } else {
                        smartDiagram_ = value;
                    }
                    onChanged();
                } else {
                    smartDiagramBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000020;
                return this;
            }

            public Builder clearSmartDiagram() {
                if (smartDiagramBuilder_ == null) {
                    smartDiagram_ = null;
                    onChanged();
                } else {
                    smartDiagramBuilder_.clear$2();
                }
                bitField0_ = (bitField0_ & ~0x00000020);
                return this;
            }

            /**
             * Marks the smart diagram present before handing out its nested builder.
             */
            public SmartDiagramProtos.SmartDiagram.Builder getSmartDiagramBuilder() {
                bitField0_ |= 0x00000020;
                onChanged();
                return getSmartDiagramFieldBuilder().getBuilder();
            }

            public SmartDiagramProtos.SmartDiagramOrBuilder getSmartDiagramOrBuilder() {
                if (smartDiagramBuilder_ != null) {
                    return smartDiagramBuilder_.getMessageOrBuilder();
                } else {
                    return smartDiagram_ == null ?
                            SmartDiagramProtos.SmartDiagram.getDefaultInstance() : smartDiagram_;
                }
            }

            /**
             * Moves the value into a new field builder on first use and nulls the plain store.
             */
            private com.google.protobuf.SingleFieldBuilderV3<
                    SmartDiagramProtos.SmartDiagram, SmartDiagramProtos.SmartDiagram.Builder, SmartDiagramProtos.SmartDiagramOrBuilder>
            getSmartDiagramFieldBuilder() {
                if (smartDiagramBuilder_ == null) {
                    smartDiagramBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                            SmartDiagramProtos.SmartDiagram, SmartDiagramProtos.SmartDiagram.Builder, SmartDiagramProtos.SmartDiagramOrBuilder>(
                            getSmartDiagram(), getParentForChildren(), isClean());
                    smartDiagram_ = null;
                }
                return smartDiagramBuilder_;
            }

            /**
             * Same two-store pattern as locks and smartDiagram, for the sticky note.
             */
            private StickyNoteProtos.StickyNote stickyNote_;
            private com.google.protobuf.SingleFieldBuilderV3<
                    StickyNoteProtos.StickyNote, StickyNoteProtos.StickyNote.Builder, StickyNoteProtos.StickyNoteOrBuilder> stickyNoteBuilder_;

            public boolean hasStickyNote() {
                return (bitField0_ & 0x00000040) != 0;
            }

            public StickyNoteProtos.StickyNote getStickyNote() {
                if (stickyNoteBuilder_ == null) {
                    return stickyNote_ == null ? StickyNoteProtos.StickyNote.getDefaultInstance() : stickyNote_;
                } else {
                    return stickyNoteBuilder_.getMessage$1();
                }
            }

            public Builder setStickyNote(StickyNoteProtos.StickyNote value) {
                if (stickyNoteBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    stickyNote_ = value;
                    onChanged();
                } else {
                    stickyNoteBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000040;
                return this;
            }

            public Builder setStickyNote(
                    StickyNoteProtos.StickyNote.Builder builderForValue) {
                if (stickyNoteBuilder_ == null) {
                    stickyNote_ = builderForValue.build();
                    onChanged();
                } else {
                    stickyNoteBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000040;
                return this;
            }

            /**
             * Same merge rule as mergeLocks, applied to the sticky note.
             */
            public Builder mergeStickyNote(StickyNoteProtos.StickyNote value) {
                if (stickyNoteBuilder_ == null) {
                    if (((bitField0_ & 0x00000040) != 0) &&
                            stickyNote_ != null &&
                            stickyNote_ != StickyNoteProtos.StickyNote.getDefaultInstance()) {
                        stickyNote_ =
                                StickyNoteProtos.StickyNote.newBuilder(stickyNote_).mergeFrom(value).buildPartial();
                    } else {
                        stickyNote_ = value;
                    }
                    onChanged();
                } else {
                    stickyNoteBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000040;
                return this;
            }

            public Builder clearStickyNote() {
                if (stickyNoteBuilder_ == null) {
                    stickyNote_ = null;
                    onChanged();
                } else {
                    stickyNoteBuilder_.clear$2();
                }
                bitField0_ = (bitField0_ & ~0x00000040);
                return this;
            }

            /**
             * Marks the sticky note present before handing out its nested builder.
             */
            public StickyNoteProtos.StickyNote.Builder getStickyNoteBuilder() {
                bitField0_ |= 0x00000040;
                onChanged();
                return getStickyNoteFieldBuilder().getBuilder();
            }

            public StickyNoteProtos.StickyNoteOrBuilder getStickyNoteOrBuilder() {
                if (stickyNoteBuilder_ != null) {
                    return stickyNoteBuilder_.getMessageOrBuilder();
                } else {
                    return stickyNote_ == null ?
                            StickyNoteProtos.StickyNote.getDefaultInstance() : stickyNote_;
                }
            }

            /**
             * Moves the value into a new field builder on first use and nulls the plain store.
             */
            private com.google.protobuf.SingleFieldBuilderV3<
                    StickyNoteProtos.StickyNote, StickyNoteProtos.StickyNote.Builder, StickyNoteProtos.StickyNoteOrBuilder>
            getStickyNoteFieldBuilder() {
                if (stickyNoteBuilder_ == null) {
                    stickyNoteBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                            StickyNoteProtos.StickyNote, StickyNoteProtos.StickyNote.Builder, StickyNoteProtos.StickyNoteOrBuilder>(
                            getStickyNote(), getParentForChildren(), isClean());
                    stickyNote_ = null;
                }
                return stickyNoteBuilder_;
            }

            /**
             * Replaces all unknown fields held by this builder.
             */
            public final Builder setUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            /**
             * Adds the given unknown fields to those already held.
             */
            public final Builder mergeUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

        }

        /**
         * Shared empty message with every field unset; the shortcuts in toBuilder and
         * Builder.mergeFrom test for it by identity.
         */
        private static final NonVisualGroupShapeDrawingProps DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new NonVisualGroupShapeDrawingProps();
        }

        public static NonVisualGroupShapeDrawingProps getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Every parse path ends here: parsePartialFrom calls the parsing constructor, and the base
         * parser class adds the byte source and initialization handling.
         */
        private static final com.google.protobuf.Parser<NonVisualGroupShapeDrawingProps>
                PARSER = new com.google.protobuf.AbstractParser<NonVisualGroupShapeDrawingProps>() {
            @Override
            public NonVisualGroupShapeDrawingProps parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return new NonVisualGroupShapeDrawingProps(input, extensionRegistry);
            }
        };

        /**
         * Same object as getParserForType; nested messages of other types use this when they read
         * this message.
         */
        public static com.google.protobuf.Parser<NonVisualGroupShapeDrawingProps> parser() {
            return PARSER;
        }

        @Override
        public com.google.protobuf.Parser<NonVisualGroupShapeDrawingProps> getParserForType() {
            return PARSER;
        }

        @Override
        public NonVisualGroupShapeDrawingProps getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Both assigned in the static block below and read by the descriptor and accessor table
     * getters of the message and Builder.
     */
    private static final com.google.protobuf.Descriptors.Descriptor
            internal_static_com_zoho_shapes_NonVisualGroupShapeDrawingProps_descriptor;
    private static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_com_zoho_shapes_NonVisualGroupShapeDrawingProps_fieldAccessorTable;

    /**
     * Returns the file descriptor; it is valid only after the static block below has finished.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;

    static {
        // Serialized descriptor of the file, split into string literals. It must agree with the
        // field numbers, enum values and accessor names above, since reflection and the accessor
        // table are built from it.
        String[] descriptorData = {
                "\n,shapes/nonvisualgroupshapedrawingprops.proto\022" +
                        "\017com.zoho.shapes\032\022shapes/locks.proto\032\014fie" +
                        "lds.proto\032\031shapes/smartdiagram.proto\032\027sha" +
                        "pes/stickynote.proto\"\337\004\n\037NonVisualGroupSh" +
                        "apeDrawingProps\022*\n\005locks\030\001 \001(\0132\026.com.zoh" +
                        "o.shapes.LocksH\000\210\001\001\022\033\n\016isSmartElement\030\002 \001" +
                        "(\010H\001\210\001\001\022\027\n\nsilhouette\030c \001(\010H\002\210\001\001\022\\\n\016grou" +
                        "pshapeType\030\003 \001(\0162?.com.zoho.shapes.NonVi" +
                        "sualGroupShapeDrawingProps.GroupshapeType" +
                        "H\003\210\001\001\022G\n\014smartElement\030\004 \001(\0162,.Show.Geomet" +
                        "ryField.PresetSmartShapeGeometryH\004\210\001\001\0228\n" +
                        "\014smartDiagram\030\005 \001(\0132\035.com.zoho.shapes.Sm" +
                        "artDiagramH\005\210\001\001\0224\n\nstickyNote\030\006 \001(\0132\033.co" +
                        "m.zoho.shapes.StickyNoteH\006\210\001\001\"S\n\016Groupsh" +
                        "apeType\022\013\n\007UNKNOWN\020\000\022\016\n\nSTICKYNOTE\020\001\022\021\n\r" +
                        "SMART_ELEMENT\020\002\022\021\n\rSMART_DIAGRAM\020\003B\010\n\006_l" +
                        "ocksB\021\n\017_isSmartElementB\r\n\013_silhouetteB\021" +
                        "\n\017_groupshapeTypeB\017\n\r_smartElementB\017\n\r_sm" +
                        "artDiagramB\r\n\013_stickyNoteB8\n\017com.zoho.sh" +
                        "apesB%NonVisualGroupShapeDrawingPropsProt" +
                        "osb\006proto3"
        };
        // Builds the file descriptor, linking it to the descriptors of the four files it depends
        // on, which must load first so its field types can be resolved.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[] {
                                LocksProtos.getDescriptor(),
                                Fields.getDescriptor(),
                                SmartDiagramProtos.getDescriptor(),
                                StickyNoteProtos.getDescriptor(),
                        });
        // The file declares one message, so it sits at index 0.
        internal_static_com_zoho_shapes_NonVisualGroupShapeDrawingProps_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The name list holds seven field names and then seven oneof names, since the accessor
        // table takes field names first and oneof names after; its order must match the
        // descriptor.
        internal_static_com_zoho_shapes_NonVisualGroupShapeDrawingProps_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_zoho_shapes_NonVisualGroupShapeDrawingProps_descriptor,
                new String[] { "Locks", "IsSmartElement", "Silhouette", "GroupshapeType", "SmartElement", "SmartDiagram", "StickyNote", "Locks", "IsSmartElement", "Silhouette", "GroupshapeType", "SmartElement", "SmartDiagram", "StickyNote", });
        LocksProtos.getDescriptor();
        SmartDiagramProtos.getDescriptor();
        StickyNoteProtos.getDescriptor();
    }

}
