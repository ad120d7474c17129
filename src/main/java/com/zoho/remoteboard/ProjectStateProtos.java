/*
 * Defines the wire messages for a project's saved view state: a ProjectState with an optional
 * last-opened document id, an ordered list of per-document states (id, zoom factor, left-edge
 * position), two optional flags and an optional Navigation sub-message holding an enum and a flag.
 * A message is immutable once made, and it is made in one of two ways: by the stream constructor,
 * which reads tagged fields until end of input, or by a Builder, whose buildPartial copies values
 * and presence bits into a new instance. Each singular field's presence is a bit in bitField0_,
 * and writeTo, getSerializedSize, equals and hashCode look at a singular field only when its bit
 * is set; they also include preserved unknown fields. A static block at the end builds the file
 * descriptor, with PositionProtos as its dependency, plus the per-message accessor tables that
 * reflective builder calls and getDescriptor rely on.
 */
package com.zoho.remoteboard;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.PositionProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Holder class with a private constructor, so it is never instantiated; it carries the message
 * classes and the static descriptor state they all read.
 */
public final class ProjectStateProtos {
    private ProjectStateProtos() {}

    /**
     * Does nothing: no extensions are declared here, so there is nothing to add to a registry.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {}

    /**
     * Forwards to the lite overload, which is empty, so the full registry is left unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * Read view shared by ProjectState and its Builder, so code can read fields without knowing
     * whether it holds a built message or one still being edited. Each has method reports
     * presence; each get method returns the stored value, or the type's default when the field is
     * absent.
     */
    public interface ProjectStateOrBuilder extends MessageOrBuilder {

        boolean hasLastOpenedDocumentId();

        String getLastOpenedDocumentId();

        ByteString getLastOpenedDocumentIdBytes();

        /**
         * The document-state list has no has method; an empty list is how absence shows.
         */
        List<ProjectState.DocumentState> getDocumentStateList();

        ProjectState.DocumentState getDocumentState(int index);

        int getDocumentStateCount();

        List<? extends ProjectState.DocumentStateOrBuilder> getDocumentStateOrBuilderList();

        ProjectState.DocumentStateOrBuilder getDocumentStateOrBuilder(int index);

        boolean hasCommentMode();

        boolean getCommentMode();

        boolean hasNavigation();

        ProjectState.Navigation getNavigation();

        ProjectState.NavigationOrBuilder getNavigationOrBuilder();

        boolean hasShowCollaboratorsCursor();

        boolean getShowCollaboratorsCursor();

    }
    /**
     * Immutable message. Message-side presence bits are 0x1 lastOpenedDocumentId, 0x2 commentMode,
     * 0x4 navigation and 0x8 showCollaboratorsCursor. The document-state list has no bit.
     * Builder.buildPartial converts the Builder's own bit layout into this one.
     */
    public static final class ProjectState extends
            GeneratedMessageV3 implements
            ProjectStateOrBuilder {
        private static final long serialVersionUID = 0L;

        /**
         * Used by Builder.buildPartial, which fills in every field straight after this call; the
         * superclass constructor takes the builder's unknown fields.
         */
        private ProjectState(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
        /**
         * Blank instance used for DEFAULT_INSTANCE, newInstance and as the start of parsing; the
         * id starts non-null and the list starts as the shared immutable empty list, so reads on
         * an unset message never see null.
         */
        private ProjectState() {
            lastOpenedDocumentId_ = "";
            documentState_ = Collections.emptyList();
        }

        /**
         * Returns a new blank message, unlike getDefaultInstance, which always returns the one
         * shared instance.
         */
        @Override
        @SuppressWarnings({"unused"})
        public Object newInstance(
                UnusedPrivateParameter unused) {
            return new ProjectState();
        }

        /**
         * Tags that the parse loop does not handle are collected here; writeTo writes them back
         * and equals compares them, so unrecognised data survives a parse-and-write round trip.
         */
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }
        /**
         * Reads fields until tag 0 (end of input) or until an end-group tag stops
         * parseUnknownField. A tag is fieldNumber << 3 | wireType, so case 10 is field 1
         * length-delimited (1 << 3 | 2), 18 is field 2, 24 is field 3 as a varint, 34 is field 4
         * and 40 is field 5 as a varint. Fields may come in any order and may repeat; for a
         * repeated scalar the last value read wins.
         */
        private ProjectState(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // The registry is handed to every nested readMessage call, so null is rejected before
            // any byte is read.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // Local bit 0x2 records whether documentState_ has been swapped for a private
            // ArrayList during this parse; it is kept apart from bitField0_ because the list has
            // no presence bit on the message.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // parseUnknownField stores the field in unknownFields and returns
                            // false only for an end-group tag, which ends this message.
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            // readStringRequireUtf8 throws on malformed UTF-8, so a parsed id is
                            // always valid text.
                            String s = input.readStringRequireUtf8();
                            bitField0_ |= 0x00000001;
                            lastOpenedDocumentId_ = s;
                            break;
                        }
                        case 18: {
                            // The first field-2 record replaces the shared empty list with a new
                            // ArrayList; later records append, so wire order is kept. Example:
                            // three field-2 records give a list of three DocumentState in the
                            // order they were read.
                            if (!((mutable_bitField0_ & 0x00000002) != 0)) {
                                documentState_ = new ArrayList<DocumentState>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            documentState_.add(
                                    input.readMessage(DocumentState.parser(), extensionRegistry));
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000002;
                            commentMode_ = input.readBool();
                            break;
                        }
                        // When navigation was already read, the new record is merged into the
                        // earlier one rather than replacing it. Example: the first record sets
                        // type ALL and the second sets only viewMyCursor true; the result holds
                        // both.
                        case 34: {
                            ProjectState.Navigation.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000004) != 0)) {
                                subBuilder = navigation_.toBuilder();
                            }
                            navigation_ = input.readMessage(ProjectState.Navigation.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(navigation_);
                                navigation_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000004;
                            break;
                        }
                        case 40: {
                            bitField0_ |= 0x00000008;
                            showCollaboratorsCursor_ = input.readBool();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message goes with the exception, so callers such as
                // Builder.mergeFrom can keep the fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O failures are wrapped, so this constructor throws only
                // InvalidProtocolBufferException, still carrying the partial message.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and failure alike: the list is made read-only and the unknown
                // fields are built, so even a partial message cannot be changed afterward.
                if (((mutable_bitField0_ & 0x00000002) != 0)) {
                    documentState_ = Collections.unmodifiableList(documentState_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        /**
         * Descriptor set once by the static block at the end of the file; reflection and the
         * enum's descriptor lookups start from it.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return ProjectStateProtos.internal_static_com_zoho_remoteboard_ProjectState_descriptor;
        }

        /**
         * Binds the shared accessor table to this class and its Builder on first use; reflective
         * calls such as setField find each field's methods through it.
         */
        @Override
        public FieldAccessorTable
                internalGetFieldAccessorTable() {
            return ProjectStateProtos.internal_static_com_zoho_remoteboard_ProjectState_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ProjectState.class, Builder.class);
        }

        /**
         * Read view of one document's state: optional id, zoom factor and left-edge position, each
         * with its own presence test.
         */
        public interface DocumentStateOrBuilder extends MessageOrBuilder {

            boolean hasDocumentId();

            String getDocumentId();

            ByteString getDocumentIdBytes();

            boolean hasZoomFactor();

            float getZoomFactor();

            boolean hasLeftEdge();

            PositionProtos.Position getLeftEdge();

            PositionProtos.PositionOrBuilder getLeftEdgeOrBuilder();

        }
        /**
         * Immutable per-document message. Presence bits are 0x1 documentId, 0x2 zoomFactor and 0x4
         * leftEdge. Its Builder uses the same three values, so buildPartial copies them without
         * any remapping.
         */
        public static final class DocumentState extends
                GeneratedMessageV3 implements
                DocumentStateOrBuilder {
            private static final long serialVersionUID = 0L;

            private DocumentState(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
            }
            /**
             * Only the id needs a non-null starting value; zoomFactor starts at 0 and leftEdge
             * stays null, which getLeftEdge turns into the Position default instance.
             */
            private DocumentState() {
                documentId_ = "";
            }

            @Override
            @SuppressWarnings({"unused"})
            public Object newInstance(
                    UnusedPrivateParameter unused) {
                return new DocumentState();
            }

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }
            /**
             * Same loop as ProjectState's. Case 10 is field 1, a length-delimited string. Case 21
             * is field 2 with wire type 5 (2 << 3 | 5), a fixed four-byte float. Case 26 is field
             * 3, a length-delimited Position message.
             */
            private DocumentState(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                this();
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                UnknownFieldSet.Builder unknownFields =
                        UnknownFieldSet.newBuilder();
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!parseUnknownField(
                                        input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                String s = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000001;
                                documentId_ = s;
                                break;
                            }
                            case 21: {
                                bitField0_ |= 0x00000002;
                                zoomFactor_ = input.readFloat();
                                break;
                            }
                            case 26: {
                                // A repeated leftEdge record is merged into the Position already
                                // read instead of replacing it, the same rule navigation follows
                                // in the outer message.
                                PositionProtos.Position.Builder subBuilder = null;
                                if (((bitField0_ & 0x00000004) != 0)) {
                                    subBuilder = leftEdge_.toBuilder();
                                }
                                leftEdge_ = input.readMessage(PositionProtos.Position.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(leftEdge_);
                                    leftEdge_ = subBuilder.buildPartial();
                                }
                                bitField0_ |= 0x00000004;
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(
                            e).setUnfinishedMessage(this);
                } finally {
                    // The unknown fields are set even when parsing stopped early, so the partial
                    // message attached to an exception is a complete object.
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                }
            }
            public static final Descriptors.Descriptor
            getDescriptor() {
                return ProjectStateProtos.internal_static_com_zoho_remoteboard_ProjectState_DocumentState_descriptor;
            }

            @Override
            public FieldAccessorTable
                    internalGetFieldAccessorTable() {
                return ProjectStateProtos.internal_static_com_zoho_remoteboard_ProjectState_DocumentState_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                DocumentState.class, Builder.class);
            }

            /**
             * Presence bits for the three optional fields; 0 means none is set.
             */
            private int bitField0_;
            public static final int DOCUMENTID_FIELD_NUMBER = 1;
            /**
             * Holds either a String or a ByteString with the same UTF-8 text; the getters below
             * convert on demand and store the converted form back. Because volatile, a conversion
             * made by one thread is seen by others; both forms carry the same text, so concurrent
             * conversion only repeats work.
             */
            private volatile Object documentId_;
            public boolean hasDocumentId() {
                return ((bitField0_ & 0x00000001) != 0);
            }
            /**
             * After parsing the field already holds a String; the ByteString branch is taken when
             * the value came in through the Builder's setDocumentIdBytes and was copied over by
             * buildPartial or mergeFrom.
             */
            public String getDocumentId() {
                Object ref = documentId_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    documentId_ = s;
                    return s;
                }
            }
            /**
             * Encodes once and caches the ByteString in place of the String; a later getDocumentId
             * decodes it back and caches the String again.
             */
            public ByteString
            getDocumentIdBytes() {
                Object ref = documentId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    documentId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public static final int ZOOMFACTOR_FIELD_NUMBER = 2;
            /**
             * Read as a four-byte float; it is 0 when absent, so hasZoomFactor is the only way to
             * tell an explicit 0 from a missing value.
             */
            private float zoomFactor_;
            public boolean hasZoomFactor() {
                return ((bitField0_ & 0x00000002) != 0);
            }
            public float getZoomFactor() {
                return zoomFactor_;
            }

            public static final int LEFTEDGE_FIELD_NUMBER = 3;
            private PositionProtos.Position leftEdge_;
            public boolean hasLeftEdge() {
                return ((bitField0_ & 0x00000004) != 0);
            }
            public PositionProtos.Position getLeftEdge() {
                // Never returns null: an absent position yields the Position default instance, so
                // callers can read its fields without a null check.
                return leftEdge_ == null ? PositionProtos.Position.getDefaultInstance() : leftEdge_;
            }
            public PositionProtos.PositionOrBuilder getLeftEdgeOrBuilder() {
                return leftEdge_ == null ? PositionProtos.Position.getDefaultInstance() : leftEdge_;
            }

            /**
             * Cached result of isInitialized: -1 means not yet computed and 1 means true. No field
             * here is required, so the first call stores 1 and every call returns true.
             */
            private byte memoizedIsInitialized = -1;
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
             * Writes the set fields in field-number order, then the unknown fields. A field is
             * written when its bit is set, not when its value differs from the default, so a
             * zoomFactor set explicitly to 0 is still sent.
             */
            @Override
            public void writeTo(CodedOutputStream output)
                    throws IOException {
                if (((bitField0_ & 0x00000001) != 0)) {
                    GeneratedMessageV3.writeString(output, 1, documentId_);
                }
                if (((bitField0_ & 0x00000002) != 0)) {
                    output.writeFloat(2, zoomFactor_);
                }
                if (((bitField0_ & 0x00000004) != 0)) {
                    output.writeMessage(3, getLeftEdge());
                }
                unknownFields.writeTo(output);
            }

            /**
             * Computed once and kept in memoizedSize, where -1 means not yet computed; caching
             * holds because the message does not change after construction. Example: with only
             * zoomFactor set, the size is 1 tag byte plus 4 float bytes, 5 in all; unknown fields
             * add their own length.
             */
            @Override
            public int getSerializedSize() {
                int size = memoizedSize;
                if (size != -1) {
                    return size;
                }

                size = 0;
                if (((bitField0_ & 0x00000001) != 0)) {
                    size += GeneratedMessageV3.computeStringSize(1, documentId_);
                }
                if (((bitField0_ & 0x00000002) != 0)) {
                    size += CodedOutputStream
                            .computeFloatSize(2, zoomFactor_);
                }
                if (((bitField0_ & 0x00000004) != 0)) {
                    size += CodedOutputStream
                            .computeMessageSize(3, getLeftEdge());
                }
                size += unknownFields.getSerializedSize();
                memoizedSize = size;
                return size;
            }

            /**
             * Compares presence first and values second, so a field set to its default differs
             * from the same field left unset. Floats are compared by bit pattern, so NaN equals
             * NaN but 0.0 and -0.0 differ. Objects of another type go to the superclass
             * comparison.
             */
            @Override
            public boolean equals(final Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof DocumentState)) {
                    return super.equals(obj);
                }
                DocumentState other = (DocumentState) obj;

                if (hasDocumentId() != other.hasDocumentId()) return false;
                if (hasDocumentId()) {
                    if (!getDocumentId()
                            .equals(other.getDocumentId())) return false;
                }
                if (hasZoomFactor() != other.hasZoomFactor()) return false;
                if (hasZoomFactor()) {
                    if (Float.floatToIntBits(getZoomFactor())
                            != Float.floatToIntBits(
                            other.getZoomFactor())) return false;
                }
                if (hasLeftEdge() != other.hasLeftEdge()) return false;
                if (hasLeftEdge()) {
                    if (!getLeftEdge()
                            .equals(other.getLeftEdge())) return false;
                }
                if (!unknownFields.equals(other.unknownFields)) return false;
                return true;
            }

            /**
             * Mixes in the descriptor's hash and, for each present field, its number and its
             * value's hash with fixed multipliers; absent fields add nothing, in line with equals.
             * Example: from a start of 41 the first step gives 19 * 41 = 779 plus the descriptor
             * hash. The result is cached in memoizedHashCode, where 0 means not yet computed.
             */
            @Override
            public int hashCode() {
                if (memoizedHashCode != 0) {
                    return memoizedHashCode;
                }
                int hash = 41;
                hash = (19 * hash) + getDescriptor().hashCode();
                if (hasDocumentId()) {
                    hash = (37 * hash) + DOCUMENTID_FIELD_NUMBER;
                    hash = (53 * hash) + getDocumentId().hashCode();
                }
                if (hasZoomFactor()) {
                    hash = (37 * hash) + ZOOMFACTOR_FIELD_NUMBER;
                    hash = (53 * hash) + Float.floatToIntBits(
                            getZoomFactor());
                }
                if (hasLeftEdge()) {
                    hash = (37 * hash) + LEFTEDGE_FIELD_NUMBER;
                    hash = (53 * hash) + getLeftEdge().hashCode();
                }
                hash = (29 * hash) + unknownFields.hashCode();
                memoizedHashCode = hash;
                return hash;
            }

            /**
             * Each parseFrom form goes through PARSER and so through the stream constructor. The
             * byte-array, ByteString and ByteBuffer forms throw InvalidProtocolBufferException for
             * bad data; the stream forms below can also pass on IOException from the stream.
             */
            public static DocumentState parseFrom(
                    ByteBuffer data)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }
            public static DocumentState parseFrom(
                    ByteBuffer data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }
            public static DocumentState parseFrom(
                    ByteString data)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }
            public static DocumentState parseFrom(
                    ByteString data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }
            public static DocumentState parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }
            public static DocumentState parseFrom(
                    byte[] data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }
            public static DocumentState parseFrom(InputStream input)
                    throws IOException {
                return GeneratedMessageV3
                        .parseWithIOException(PARSER, input);
            }
            public static DocumentState parseFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageV3
                        .parseWithIOException(PARSER, input, extensionRegistry);
            }

            /**
             * Reads a varint length prefix and then exactly that many bytes, so several messages
             * written one after another with their lengths can be read back from one stream.
             */
            public static DocumentState parseDelimitedFrom(InputStream input)
                    throws IOException {
                return GeneratedMessageV3
                        .parseDelimitedWithIOException(PARSER, input);
            }

            public static DocumentState parseDelimitedFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageV3
                        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }
            public static DocumentState parseFrom(
                    CodedInputStream input)
                    throws IOException {
                return GeneratedMessageV3
                        .parseWithIOException(PARSER, input);
            }
            public static DocumentState parseFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageV3
                        .parseWithIOException(PARSER, input, extensionRegistry);
            }

            /**
             * Both newBuilderForType and newBuilder start from the default instance, which hands
             * out an empty Builder without merging anything.
             */
            @Override
            public Builder newBuilderForType() { return newBuilder(); }
            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }
            /**
             * Copies the prototype's set fields into a fresh builder; the prototype itself is left
             * unchanged.
             */
            public static Builder newBuilder(DocumentState prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }
            /**
             * The default instance has nothing to copy, so it skips mergeFrom; any other instance
             * is copied field by field into the new builder.
             */
            @Override
            public Builder toBuilder() {
                return this == DEFAULT_INSTANCE
                        ? new Builder() : new Builder().mergeFrom(this);
            }

            /**
             * Builder nested under a parent builder; onChanged calls from this builder reach that
             * parent.
             */
            @Override
            public Builder newBuilderForType(
                    BuilderParent parent) {
                Builder builder = new Builder(parent);
                return builder;
            }

            /**
             * Mutable form of DocumentState. The position lives either directly in leftEdge_ or,
             * once a nested builder has been asked for, inside leftEdgeBuilder_; every leftEdge
             * method first checks which of the two is active.
             */
            public static final class Builder extends
                    GeneratedMessageV3.Builder<Builder> implements
                    DocumentStateOrBuilder {
                public static final Descriptors.Descriptor
                getDescriptor() {
                    return ProjectStateProtos.internal_static_com_zoho_remoteboard_ProjectState_DocumentState_descriptor;
                }

                @Override
                public FieldAccessorTable
                        internalGetFieldAccessorTable() {
                    return ProjectStateProtos.internal_static_com_zoho_remoteboard_ProjectState_DocumentState_fieldAccessorTable
                            .ensureFieldAccessorsInitialized(
                                    DocumentState.class, Builder.class);
                }

                /**
                 * Starts with no fields set; the instance fields below supply the blank values.
                 */
                private Builder() {
                    maybeForceBuilderInitialization();
                }

                private Builder(
                        BuilderParent parent) {
                    super(parent);
                    maybeForceBuilderInitialization();
                }
                /**
                 * When the library flag alwaysUseFieldBuilders is set, the leftEdge field builder
                 * is created at once; otherwise it is made lazily by getLeftEdgeBuilder.
                 */
                private void maybeForceBuilderInitialization() {
                    if (GeneratedMessageV3
                            .alwaysUseFieldBuilders) {
                        getLeftEdgeFieldBuilder();
                    }
                }
                /**
                 * Resets each field and its presence bit. An active leftEdge field builder is
                 * cleared rather than discarded, so later leftEdge calls keep going through it.
                 */
                @Override
                public Builder clear() {
                    super.clear();
                    documentId_ = "";
                    bitField0_ = (bitField0_ & ~0x00000001);
                    zoomFactor_ = 0F;
                    bitField0_ = (bitField0_ & ~0x00000002);
                    if (leftEdgeBuilder_ == null) {
                        leftEdge_ = null;
                    } else {
                        leftEdgeBuilder_.clear();
                    }
                    bitField0_ = (bitField0_ & ~0x00000004);
                    return this;
                }

                @Override
                public Descriptors.Descriptor
                getDescriptorForType() {
                    return ProjectStateProtos.internal_static_com_zoho_remoteboard_ProjectState_DocumentState_descriptor;
                }

                @Override
                public DocumentState getDefaultInstanceForType() {
                    return DocumentState.getDefaultInstance();
                }

                /**
                 * isInitialized is always true for this type, so build never throws here and
                 * returns the same as buildPartial.
                 */
                @Override
                public DocumentState build() {
                    DocumentState result = buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    }
                    return result;
                }

                /**
                 * Makes the message and copies fields together with their bits. documentId_ is
                 * copied even when unset, so the message gets the builder's current value;
                 * leftEdge comes from the field builder's build() when one is active. onBuilt
                 * marks the builder clean, which lets the next edit notify a parent again.
                 */
                @Override
                public DocumentState buildPartial() {
                    DocumentState result = new DocumentState(this);
                    int from_bitField0_ = bitField0_;
                    int to_bitField0_ = 0;
                    if (((from_bitField0_ & 0x00000001) != 0)) {
                        to_bitField0_ |= 0x00000001;
                    }
                    result.documentId_ = documentId_;
                    if (((from_bitField0_ & 0x00000002) != 0)) {
                        result.zoomFactor_ = zoomFactor_;
                        to_bitField0_ |= 0x00000002;
                    }
                    if (((from_bitField0_ & 0x00000004) != 0)) {
                        if (leftEdgeBuilder_ == null) {
                            result.leftEdge_ = leftEdge_;
                        } else {
                            result.leftEdge_ = leftEdgeBuilder_.build();
                        }
                        to_bitField0_ |= 0x00000004;
                    }
                    result.bitField0_ = to_bitField0_;
                    onBuilt();
                    return result;
                }

                @Override
                public Builder clone() {
                    return super.clone();
                }
                @Override
                public Builder setField(
                        Descriptors.FieldDescriptor field,
                        Object value) {
                    return super.setField(field, value);
                }
                @Override
                public Builder clearField(
                        Descriptors.FieldDescriptor field) {
                    return super.clearField(field);
                }
                @Override
                public Builder clearOneof(
                        Descriptors.OneofDescriptor oneof) {
                    return super.clearOneof(oneof);
                }
                @Override
                public Builder setRepeatedField(
                        Descriptors.FieldDescriptor field,
                        int index, Object value) {
                    return super.setRepeatedField(field, index, value);
                }
                @Override
                public Builder addRepeatedField(
                        Descriptors.FieldDescriptor field,
                        Object value) {
                    return super.addRepeatedField(field, value);
                }
                /**
                 * A DocumentState takes the typed path below; any other message goes to the
                 * superclass's reflective field-by-field merge.
                 */
                @Override
                public Builder mergeFrom(Message other) {
                    if (other instanceof DocumentState) {
                        return mergeFrom((DocumentState)other);
                    } else {
                        super.mergeFrom(other);
                        return this;
                    }
                }

                /**
                 * Only the fields present in other overwrite this builder, and leftEdge is merged
                 * field by field. Example: a builder with id "a" and zoomFactor 2, merged with a
                 * message holding only zoomFactor 1.5, ends with id "a" and zoomFactor 1.5.
                 * Merging the default instance changes nothing.
                 */
                public Builder mergeFrom(DocumentState other) {
                    if (other == DocumentState.getDefaultInstance()) return this;
                    if (other.hasDocumentId()) {
                        bitField0_ |= 0x00000001;
                        // Copies the stored form, String or ByteString, as it is, without
                        // converting.
                        documentId_ = other.documentId_;
                        onChanged();
                    }
                    if (other.hasZoomFactor()) {
                        setZoomFactor(other.getZoomFactor());
                    }
                    if (other.hasLeftEdge()) {
                        mergeLeftEdge(other.getLeftEdge());
                    }
                    this.mergeUnknownFields(other.unknownFields);
                    onChanged();
                    return this;
                }

                /**
                 * No field is required, so a builder is always complete.
                 */
                @Override
                public final boolean isInitialized() {
                    return true;
                }

                /**
                 * Parses one whole message and merges it in. On a parse error the finally block
                 * still merges the fields read before the failure, then the I/O cause is rethrown,
                 * so the builder may hold partial data afterward.
                 */
                @Override
                public Builder mergeFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    DocumentState parsedMessage = null;
                    try {
                        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (DocumentState) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                }
                private int bitField0_;

                /**
                 * Same two-form storage as the message's field, without volatile because a builder
                 * is not shared between threads here.
                 */
                private Object documentId_ = "";

                public boolean hasDocumentId() {
                    return ((bitField0_ & 0x00000001) != 0);
                }

                /**
                 * Decodes a ByteString once and keeps the String for later calls.
                 */
                public String getDocumentId() {
                    Object ref = documentId_;
                    if (!(ref instanceof String)) {
                        ByteString bs =
                                (ByteString) ref;
                        String s = bs.toStringUtf8();
                        documentId_ = s;
                        return s;
                    } else {
                        return (String) ref;
                    }
                }

                /**
                 * Encodes the String once and keeps the ByteString for later calls.
                 */
                public ByteString
                getDocumentIdBytes() {
                    Object ref = documentId_;
                    if (ref instanceof String) {
                        ByteString b =
                                ByteString.copyFromUtf8(
                                        (String) ref);
                        documentId_ = b;
                        return b;
                    } else {
                        return (ByteString) ref;
                    }
                }

                /**
                 * Null is rejected; any other string, the empty one included, marks the id
                 * present.
                 */
                public Builder setDocumentId(
                        String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00000001;
                    documentId_ = value;
                    onChanged();
                    return this;
                }

                /**
                 * Drops presence and restores the default instance's value, so getDocumentId
                 * afterward matches an unset message.
                 */
                public Builder clearDocumentId() {
                    bitField0_ = (bitField0_ & ~0x00000001);
                    documentId_ = getDefaultInstance().getDocumentId();
                    onChanged();
                    return this;
                }

                /**
                 * checkByteStringIsUtf8 throws for bytes that are not valid UTF-8, which keeps
                 * getDocumentId decodable; valid bytes are stored as given.
                 */
                public Builder setDocumentIdBytes(
                        ByteString value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    checkByteStringIsUtf8(value);
                    bitField0_ |= 0x00000001;
                    documentId_ = value;
                    onChanged();
                    return this;
                }

                private float zoomFactor_ ;

                public boolean hasZoomFactor() {
                    return ((bitField0_ & 0x00000002) != 0);
                }

                /**
                 * Returns the stored value even when absent, then 0.
                 */
                public float getZoomFactor() {
                    return zoomFactor_;
                }

                /**
                 * Any float, NaN and 0 included, marks the field present.
                 */
                public Builder setZoomFactor(float value) {
                    bitField0_ |= 0x00000002;
                    zoomFactor_ = value;
                    onChanged();
                    return this;
                }

                /**
                 * Drops presence and sets the value back to 0.
                 */
                public Builder clearZoomFactor() {
                    bitField0_ = (bitField0_ & ~0x00000002);
                    zoomFactor_ = 0F;
                    onChanged();
                    return this;
                }

                /**
                 * Holds the position while no field builder exists; after getLeftEdgeFieldBuilder
                 * runs this is null and the value lives in leftEdgeBuilder_.
                 */
                private PositionProtos.Position leftEdge_;
                private SingleFieldBuilderV3<
                        PositionProtos.Position, PositionProtos.Position.Builder, PositionProtos.PositionOrBuilder> leftEdgeBuilder_;

                /**
                 * Presence is tracked by the bit alone, whichever storage path is active.
                 */
                public boolean hasLeftEdge() {
                    return ((bitField0_ & 0x00000004) != 0);
                }

                /**
                 * On the field-builder path the current message comes from the nested builder, so
                 * edits made through getLeftEdgeBuilder show here.
                 */
                public PositionProtos.Position getLeftEdge() {
                    if (leftEdgeBuilder_ == null) {
                        return leftEdge_ == null ? PositionProtos.Position.getDefaultInstance() : leftEdge_;
                    } else {
                        return leftEdgeBuilder_.getMessage();
                    }
                }

                /**
                 * Replaces the position and marks it present; with a field builder active the
                 * value goes to it instead of leftEdge_.
                 */
                public Builder setLeftEdge(PositionProtos.Position value) {
                    if (leftEdgeBuilder_ == null) {
                        if (value == null) {
                            throw new NullPointerException();
                        }
                        leftEdge_ = value;
                        onChanged();
                    } else {
                        leftEdgeBuilder_.setMessage(value);
                    }
                    bitField0_ |= 0x00000004;
                    return this;
                }

                /**
                 * Builds the given builder at call time; later edits to builderForValue do not
                 * reach this field.
                 */
                public Builder setLeftEdge(
                        PositionProtos.Position.Builder builderForValue) {
                    if (leftEdgeBuilder_ == null) {
                        leftEdge_ = builderForValue.build();
                        onChanged();
                    } else {
                        leftEdgeBuilder_.setMessage(builderForValue.build());
                    }
                    bitField0_ |= 0x00000004;
                    return this;
                }

                /**
                 * When a non-default position is already set, the value is merged into it field by
                 * field; otherwise, including when the stored position is the default instance,
                 * the value is stored as it is. Either way the field ends up present.
                 */
                public Builder mergeLeftEdge(PositionProtos.Position value) {
                    if (leftEdgeBuilder_ == null) {
                        if (((bitField0_ & 0x00000004) != 0) &&
                                leftEdge_ != null &&
                                leftEdge_ != PositionProtos.Position.getDefaultInstance()) {
                            leftEdge_ =
                                    PositionProtos.Position.newBuilder(leftEdge_).mergeFrom(value).buildPartial();
                        } else {
                            leftEdge_ = value;
                        }
                        onChanged();
                    } else {
                        leftEdgeBuilder_.mergeFrom(value);
                    }
                    bitField0_ |= 0x00000004;
                    return this;
                }

                /**
                 * Removes the position and its presence bit; on the field-builder path the nested
                 * builder is emptied but kept.
                 */
                public Builder clearLeftEdge() {
                    if (leftEdgeBuilder_ == null) {
                        leftEdge_ = null;
                        onChanged();
                    } else {
                        leftEdgeBuilder_.clear();
                    }
                    bitField0_ = (bitField0_ & ~0x00000004);
                    return this;
                }

                /**
                 * Marks leftEdge present before returning a live nested builder, so edits made
                 * through it appear in the next buildPartial without any setter call. From then on
                 * this builder stays on the field-builder path.
                 */
                public PositionProtos.Position.Builder getLeftEdgeBuilder() {
                    bitField0_ |= 0x00000004;
                    onChanged();
                    return getLeftEdgeFieldBuilder().getBuilder();
                }

                /**
                 * Returns a read view without creating a field builder, so reading does not change
                 * the storage path.
                 */
                public PositionProtos.PositionOrBuilder getLeftEdgeOrBuilder() {
                    if (leftEdgeBuilder_ != null) {
                        return leftEdgeBuilder_.getMessageOrBuilder();
                    } else {
                        return leftEdge_ == null ?
                                PositionProtos.Position.getDefaultInstance() : leftEdge_;
                    }
                }

                /**
                 * Moves the current value into a new SingleFieldBuilderV3 with this builder as its
                 * parent, then nulls leftEdge_ so only one copy exists. Called lazily by
                 * getLeftEdgeBuilder, or eagerly under alwaysUseFieldBuilders.
                 */
                private SingleFieldBuilderV3<
                        PositionProtos.Position, PositionProtos.Position.Builder, PositionProtos.PositionOrBuilder>
                getLeftEdgeFieldBuilder() {
                    if (leftEdgeBuilder_ == null) {
                        leftEdgeBuilder_ = new SingleFieldBuilderV3<
                                PositionProtos.Position, PositionProtos.Position.Builder, PositionProtos.PositionOrBuilder>(
                                getLeftEdge(),
                                getParentForChildren(),
                                isClean());
                        leftEdge_ = null;
                    }
                    return leftEdgeBuilder_;
                }
                /**
                 * Both unknown-field overrides only delegate, fixing the return type to this
                 * Builder for chaining.
                 */
                @Override
                public final Builder setUnknownFields(
                        final UnknownFieldSet unknownFields) {
                    return super.setUnknownFields(unknownFields);
                }

                @Override
                public final Builder mergeUnknownFields(
                        final UnknownFieldSet unknownFields) {
                    return super.mergeUnknownFields(unknownFields);
                }


            }

            /**
             * Shared blank instance returned by getDefaultInstance and by getters for an absent
             * leftEdge-style field; toBuilder and mergeFrom compare against it by identity to skip
             * work.
             */
            private static final DocumentState DEFAULT_INSTANCE;
            static {
                DEFAULT_INSTANCE = new DocumentState();
            }

            public static DocumentState getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            /**
             * Each parse path ends here; parsePartialFrom runs the stream constructor, and the
             * library's parseFrom wrappers around it add the initialization check.
             */
            private static final Parser<DocumentState>
                    PARSER = new AbstractParser<DocumentState>() {
                @Override
                public DocumentState parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new DocumentState(input, extensionRegistry);
                }
            };

            public static Parser<DocumentState> parser() {
                return PARSER;
            }

            @Override
            public Parser<DocumentState> getParserForType() {
                return PARSER;
            }

            @Override
            public DocumentState getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

        }

        /**
         * getTypeValue returns the raw wire number, while getType maps it to a constant and yields
         * UNRECOGNIZED for numbers it does not know.
         */
        public interface NavigationOrBuilder extends MessageOrBuilder {

            boolean hasType();

            int getTypeValue();

            ProjectState.Navigation.NavigationType getType();

            boolean hasViewMyCursor();

            boolean getViewMyCursor();

        }
        /**
         * Immutable navigation settings. Presence bits are 0x1 type and 0x2 viewMyCursor; its
         * Builder uses the same values.
         */
        public static final class Navigation extends
                GeneratedMessageV3 implements
                NavigationOrBuilder {
            private static final long serialVersionUID = 0L;

            private Navigation(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
            }
            /**
             * A type_ of 0 corresponds to UNKNOWN_NAVIGATIONTYPE.
             */
            private Navigation() {
                type_ = 0;
            }

            @Override
            @SuppressWarnings({"unused"})
            public Object newInstance(
                    UnusedPrivateParameter unused) {
                return new Navigation();
            }

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }
            /**
             * Case 8 is field 1 as a varint holding the enum number, and case 16 is field 2 as a
             * varint boolean. The enum number is stored as read, not checked against the known
             * values, so unknown numbers are kept and written back out.
             */
            private Navigation(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                this();
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                UnknownFieldSet.Builder unknownFields =
                        UnknownFieldSet.newBuilder();
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!parseUnknownField(
                                        input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 8: {
                                int rawValue = input.readEnum();
                                bitField0_ |= 0x00000001;
                                type_ = rawValue;
                                break;
                            }
                            case 16: {
                                bitField0_ |= 0x00000002;
                                viewMyCursor_ = input.readBool();
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(
                            e).setUnfinishedMessage(this);
                } finally {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                }
            }
            /**
             * Navigation is nested type 1 of ProjectState in the descriptor; the static block
             * looks it up by that index.
             */
            public static final Descriptors.Descriptor
            getDescriptor() {
                return ProjectStateProtos.internal_static_com_zoho_remoteboard_ProjectState_Navigation_descriptor;
            }

            @Override
            public FieldAccessorTable
                    internalGetFieldAccessorTable() {
                return ProjectStateProtos.internal_static_com_zoho_remoteboard_ProjectState_Navigation_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                Navigation.class, Builder.class);
            }

            /**
             * Wire values 0, 1 and 2 map to the first three constants. UNRECOGNIZED (-1) comes
             * only from lookups of numbers outside that set and has no wire value of its own.
             */
            public enum NavigationType
                    implements ProtocolMessageEnum {
                UNKNOWN_NAVIGATIONTYPE(0),
                NONE(1),
                ALL(2),
                UNRECOGNIZED(-1),
                ;

                public static final int UNKNOWN_NAVIGATIONTYPE_VALUE = 0;
                public static final int NONE_VALUE = 1;
                public static final int ALL_VALUE = 2;
                /**
                 * Cached values() array, indexed by descriptor position in
                 * valueOf(EnumValueDescriptor).
                 */
                private static final NavigationType[] VALUES = values();

                /**
                 * Throws for UNRECOGNIZED because the constant does not carry the actual wire
                 * number; the message's getTypeValue still holds it.
                 */
                public final int getNumber() {
                    if (this == UNRECOGNIZED) {
                        throw new IllegalArgumentException(
                                "Can't get the number of an unknown enum value.");
                    }
                    return value;
                }

                /**
                 * Deprecated alias of forNumber; the getType methods call it with the deprecation
                 * warning suppressed.
                 */
                @Deprecated
                public static NavigationType valueOf(int value) {
                    return forNumber(value);
                }

                /**
                 * Returns null, not UNRECOGNIZED, for unknown numbers. Example: forNumber(2) is
                 * ALL, while forNumber(7) is null.
                 */
                public static NavigationType forNumber(int value) {
                    switch (value) {
                        case 0: return UNKNOWN_NAVIGATIONTYPE;
                        case 1: return NONE;
                        case 2: return ALL;
                        default: return null;
                    }
                }

                public static Internal.EnumLiteMap<NavigationType>
                internalGetValueMap() {
                    return internalValueMap;
                }
                /**
                 * Lets the library map wire numbers to constants; it delegates to forNumber, so it
                 * returns null for unknown numbers too.
                 */
                private static final Internal.EnumLiteMap<
                        NavigationType> internalValueMap =
                        new Internal.EnumLiteMap<NavigationType>() {
                            @Override
                            public NavigationType findValueByNumber(int number) {
                                return NavigationType.forNumber(number);
                            }
                        };

                /**
                 * Looks the value up by ordinal, which relies on declaration order matching the
                 * descriptor's value order; UNRECOGNIZED throws because it has no descriptor
                 * entry.
                 */
                public final Descriptors.EnumValueDescriptor
                getValueDescriptor() {
                    if (this == UNRECOGNIZED) {
                        throw new IllegalStateException(
                                "Can't get the descriptor of an unrecognized enum value.");
                    }
                    return getDescriptor().getValues().get(ordinal());
                }
                @Override
                public final Descriptors.EnumDescriptor
                getDescriptorForType() {
                    return getDescriptor();
                }
                /**
                 * The first enum type declared in Navigation's descriptor.
                 */
                public static final Descriptors.EnumDescriptor
                getDescriptor() {
                    return ProjectState.Navigation.getDescriptor().getEnumTypes().get(0);
                }

                /**
                 * Rejects descriptors of another enum type; index -1 maps to UNRECOGNIZED and any
                 * other index is used straight into VALUES.
                 */
                public static NavigationType valueOf(
                        Descriptors.EnumValueDescriptor desc) {
                    if (desc.getType() != getDescriptor()) {
                        throw new IllegalArgumentException(
                                "EnumValueDescriptor is not for this type.");
                    }
                    if (desc.getIndex() == -1) {
                        return UNRECOGNIZED;
                    }
                    return VALUES[desc.getIndex()];
                }

                private final int value;

                private NavigationType(int value) {
                    this.value = value;
                }
            }

            private int bitField0_;
            public static final int TYPE_FIELD_NUMBER = 1;
            /**
             * Raw enum number as read or set; it may hold values that have no constant.
             */
            private int type_;
            public boolean hasType() {
                return ((bitField0_ & 0x00000001) != 0);
            }
            public int getTypeValue() {
                return type_;
            }
            /**
             * Example: type_ 1 gives NONE; type_ 9 gives UNRECOGNIZED, while getTypeValue still
             * returns 9.
             */
            public ProjectState.Navigation.NavigationType getType() {
                @SuppressWarnings("deprecation")
                ProjectState.Navigation.NavigationType result = ProjectState.Navigation.NavigationType.valueOf(type_);
                return result == null ? ProjectState.Navigation.NavigationType.UNRECOGNIZED : result;
            }

            public static final int VIEWMYCURSOR_FIELD_NUMBER = 2;
            private boolean viewMyCursor_;
            public boolean hasViewMyCursor() {
                return ((bitField0_ & 0x00000002) != 0);
            }
            public boolean getViewMyCursor() {
                return viewMyCursor_;
            }

            /**
             * No required fields, so after the first call this always answers true from the cache.
             */
            private byte memoizedIsInitialized = -1;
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
             * Writes the raw number, so an unrecognised value goes back out unchanged.
             */
            @Override
            public void writeTo(CodedOutputStream output)
                    throws IOException {
                if (((bitField0_ & 0x00000001) != 0)) {
                    output.writeEnum(1, type_);
                }
                if (((bitField0_ & 0x00000002) != 0)) {
                    output.writeBool(2, viewMyCursor_);
                }
                unknownFields.writeTo(output);
            }

            /**
             * Example: type ALL and viewMyCursor both set give (1 tag byte + 1 varint byte) + (1
             * tag byte + 1 bool byte) = 4 bytes; unknown fields add their own length.
             */
            @Override
            public int getSerializedSize() {
                int size = memoizedSize;
                if (size != -1) {
                    return size;
                }

                size = 0;
                if (((bitField0_ & 0x00000001) != 0)) {
                    size += CodedOutputStream
                            .computeEnumSize(1, type_);
                }
                if (((bitField0_ & 0x00000002) != 0)) {
                    size += CodedOutputStream
                            .computeBoolSize(2, viewMyCursor_);
                }
                size += unknownFields.getSerializedSize();
                memoizedSize = size;
                return size;
            }

            /**
             * Compares raw enum numbers, so two messages holding different unknown numbers are
             * unequal even though both report UNRECOGNIZED.
             */
            @Override
            public boolean equals(final Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof Navigation)) {
                    return super.equals(obj);
                }
                Navigation other = (Navigation) obj;

                if (hasType() != other.hasType()) return false;
                if (hasType()) {
                    if (type_ != other.type_) return false;
                }
                if (hasViewMyCursor() != other.hasViewMyCursor()) return false;
                if (hasViewMyCursor()) {
                    if (getViewMyCursor()
                            != other.getViewMyCursor()) return false;
                }
                if (!unknownFields.equals(other.unknownFields)) return false;
                return true;
            }

            /**
             * Uses the raw number for type and Internal.hashBoolean for the flag; absent fields
             * contribute nothing, in line with equals.
             */
            @Override
            public int hashCode() {
                if (memoizedHashCode != 0) {
                    return memoizedHashCode;
                }
                int hash = 41;
                hash = (19 * hash) + getDescriptor().hashCode();
                if (hasType()) {
                    hash = (37 * hash) + TYPE_FIELD_NUMBER;
                    hash = (53 * hash) + type_;
                }
                if (hasViewMyCursor()) {
                    hash = (37 * hash) + VIEWMYCURSOR_FIELD_NUMBER;
                    hash = (53 * hash) + com.google.protobuf.Internal
                            .hashBoolean(getViewMyCursor());
                }
                hash = (29 * hash) + unknownFields.hashCode();
                memoizedHashCode = hash;
                return hash;
            }

            /**
             * Parse entry points mirror DocumentState's: all go through this class's PARSER.
             */
            public static Navigation parseFrom(
                    ByteBuffer data)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }
            public static Navigation parseFrom(
                    ByteBuffer data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }
            public static Navigation parseFrom(
                    ByteString data)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }
            public static Navigation parseFrom(
                    ByteString data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }
            public static Navigation parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }
            public static Navigation parseFrom(
                    byte[] data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }
            public static Navigation parseFrom(InputStream input)
                    throws IOException {
                return GeneratedMessageV3
                        .parseWithIOException(PARSER, input);
            }
            public static Navigation parseFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageV3
                        .parseWithIOException(PARSER, input, extensionRegistry);
            }

            public static Navigation parseDelimitedFrom(InputStream input)
                    throws IOException {
                return GeneratedMessageV3
                        .parseDelimitedWithIOException(PARSER, input);
            }

            public static Navigation parseDelimitedFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageV3
                        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }
            public static Navigation parseFrom(
                    CodedInputStream input)
                    throws IOException {
                return GeneratedMessageV3
                        .parseWithIOException(PARSER, input);
            }
            public static Navigation parseFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageV3
                        .parseWithIOException(PARSER, input, extensionRegistry);
            }

            @Override
            public Builder newBuilderForType() { return newBuilder(); }
            /**
             * Starts from the default instance, which returns an empty Builder without a merge
             * step.
             */
            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }
            public static Builder newBuilder(Navigation prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }
            @Override
            public Builder toBuilder() {
                return this == DEFAULT_INSTANCE
                        ? new Builder() : new Builder().mergeFrom(this);
            }

            @Override
            public Builder newBuilderForType(
                    BuilderParent parent) {
                Builder builder = new Builder(parent);
                return builder;
            }

            /**
             * Mutable Navigation; both fields are scalars, so there are no nested field builders
             * to switch to.
             */
            public static final class Builder extends
                    GeneratedMessageV3.Builder<Builder> implements
                    NavigationOrBuilder {
                public static final Descriptors.Descriptor
                getDescriptor() {
                    return ProjectStateProtos.internal_static_com_zoho_remoteboard_ProjectState_Navigation_descriptor;
                }

                @Override
                public FieldAccessorTable
                        internalGetFieldAccessorTable() {
                    return ProjectStateProtos.internal_static_com_zoho_remoteboard_ProjectState_Navigation_fieldAccessorTable
                            .ensureFieldAccessorsInitialized(
                                    Navigation.class, Builder.class);
                }

                private Builder() {
                    maybeForceBuilderInitialization();
                }

                private Builder(
                        BuilderParent parent) {
                    super(parent);
                    maybeForceBuilderInitialization();
                }
                /**
                 * No nested message fields, so the alwaysUseFieldBuilders check has nothing to
                 * create.
                 */
                private void maybeForceBuilderInitialization() {
                    if (GeneratedMessageV3
                            .alwaysUseFieldBuilders) {
                    }
                }
                /**
                 * Resets both fields to 0 and false and clears both bits.
                 */
                @Override
                public Builder clear() {
                    super.clear();
                    type_ = 0;
                    bitField0_ = (bitField0_ & ~0x00000001);
                    viewMyCursor_ = false;
                    bitField0_ = (bitField0_ & ~0x00000002);
                    return this;
                }

                @Override
                public Descriptors.Descriptor
                getDescriptorForType() {
                    return ProjectStateProtos.internal_static_com_zoho_remoteboard_ProjectState_Navigation_descriptor;
                }

                @Override
                public Navigation getDefaultInstanceForType() {
                    return Navigation.getDefaultInstance();
                }

                /**
                 * Cannot throw, since isInitialized is always true for this type.
                 */
                @Override
                public Navigation build() {
                    Navigation result = buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    }
                    return result;
                }

                /**
                 * type_ is copied even when unset, when it holds the builder's current value;
                 * viewMyCursor is copied only when its bit is set, otherwise the message keeps
                 * false.
                 */
                @Override
                public Navigation buildPartial() {
                    Navigation result = new Navigation(this);
                    int from_bitField0_ = bitField0_;
                    int to_bitField0_ = 0;
                    if (((from_bitField0_ & 0x00000001) != 0)) {
                        to_bitField0_ |= 0x00000001;
                    }
                    result.type_ = type_;
                    if (((from_bitField0_ & 0x00000002) != 0)) {
                        result.viewMyCursor_ = viewMyCursor_;
                        to_bitField0_ |= 0x00000002;
                    }
                    result.bitField0_ = to_bitField0_;
                    onBuilt();
                    return result;
                }

                @Override
                public Builder clone() {
                    return super.clone();
                }
                @Override
                public Builder setField(
                        Descriptors.FieldDescriptor field,
                        Object value) {
                    return super.setField(field, value);
                }
                @Override
                public Builder clearField(
                        Descriptors.FieldDescriptor field) {
                    return super.clearField(field);
                }
                @Override
                public Builder clearOneof(
                        Descriptors.OneofDescriptor oneof) {
                    return super.clearOneof(oneof);
                }
                @Override
                public Builder setRepeatedField(
                        Descriptors.FieldDescriptor field,
                        int index, Object value) {
                    return super.setRepeatedField(field, index, value);
                }
                @Override
                public Builder addRepeatedField(
                        Descriptors.FieldDescriptor field,
                        Object value) {
                    return super.addRepeatedField(field, value);
                }
                @Override
                public Builder mergeFrom(Message other) {
                    if (other instanceof Navigation) {
                        return mergeFrom((Navigation)other);
                    } else {
                        super.mergeFrom(other);
                        return this;
                    }
                }

                /**
                 * Copies the raw type number through setTypeValue, so unrecognised numbers pass
                 * through unchanged. Merging the default instance changes nothing.
                 */
                public Builder mergeFrom(Navigation other) {
                    if (other == Navigation.getDefaultInstance()) return this;
                    if (other.hasType()) {
                        setTypeValue(other.getTypeValue());
                    }
                    if (other.hasViewMyCursor()) {
                        setViewMyCursor(other.getViewMyCursor());
                    }
                    this.mergeUnknownFields(other.unknownFields);
                    onChanged();
                    return this;
                }

                @Override
                public final boolean isInitialized() {
                    return true;
                }

                /**
                 * On a parse error the fields read so far are still merged before the I/O cause is
                 * rethrown.
                 */
                @Override
                public Builder mergeFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    Navigation parsedMessage = null;
                    try {
                        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (Navigation) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                }
                private int bitField0_;

                private int type_ = 0;

                public boolean hasType() {
                    return ((bitField0_ & 0x00000001) != 0);
                }

                public int getTypeValue() {
                    return type_;
                }

                /**
                 * Accepts any int, including numbers with no constant; getType then reports
                 * UNRECOGNIZED while this number is kept and written.
                 */
                public Builder setTypeValue(int value) {
                    bitField0_ |= 0x00000001;
                    type_ = value;
                    onChanged();
                    return this;
                }

                /**
                 * Same mapping as the message's getType: unknown numbers come back as
                 * UNRECOGNIZED, never null.
                 */
                public ProjectState.Navigation.NavigationType getType() {
                    @SuppressWarnings("deprecation")
                    ProjectState.Navigation.NavigationType result = ProjectState.Navigation.NavigationType.valueOf(type_);
                    return result == null ? ProjectState.Navigation.NavigationType.UNRECOGNIZED : result;
                }

                /**
                 * Null throws NullPointerException, and UNRECOGNIZED throws
                 * IllegalArgumentException from getNumber.
                 */
                public Builder setType(ProjectState.Navigation.NavigationType value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00000001;
                    type_ = value.getNumber();
                    onChanged();
                    return this;
                }

                /**
                 * Drops presence and sets the number back to 0.
                 */
                public Builder clearType() {
                    bitField0_ = (bitField0_ & ~0x00000001);
                    type_ = 0;
                    onChanged();
                    return this;
                }

                private boolean viewMyCursor_ ;

                public boolean hasViewMyCursor() {
                    return ((bitField0_ & 0x00000002) != 0);
                }

                public boolean getViewMyCursor() {
                    return viewMyCursor_;
                }

                /**
                 * Setting false still marks the flag present, so it is written and counts in
                 * equals.
                 */
                public Builder setViewMyCursor(boolean value) {
                    bitField0_ |= 0x00000002;
                    viewMyCursor_ = value;
                    onChanged();
                    return this;
                }

                /**
                 * Drops presence and sets the flag back to false.
                 */
                public Builder clearViewMyCursor() {
                    bitField0_ = (bitField0_ & ~0x00000002);
                    viewMyCursor_ = false;
                    onChanged();
                    return this;
                }
                @Override
                public final Builder setUnknownFields(
                        final UnknownFieldSet unknownFields) {
                    return super.setUnknownFields(unknownFields);
                }

                @Override
                public final Builder mergeUnknownFields(
                        final UnknownFieldSet unknownFields) {
                    return super.mergeUnknownFields(unknownFields);
                }


            }

            /**
             * Shared blank Navigation; ProjectState getters return it when navigation is absent.
             */
            private static final Navigation DEFAULT_INSTANCE;
            static {
                DEFAULT_INSTANCE = new Navigation();
            }

            public static Navigation getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            /**
             * Delegates to the stream constructor, so every Navigation parse follows the loop
             * above.
             */
            private static final Parser<Navigation>
                    PARSER = new AbstractParser<Navigation>() {
                @Override
                public Navigation parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new Navigation(input, extensionRegistry);
                }
            };

            public static Parser<Navigation> parser() {
                return PARSER;
            }

            @Override
            public Parser<Navigation> getParserForType() {
                return PARSER;
            }

            @Override
            public Navigation getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

        }

        /**
         * Message-side presence bits; their layout differs from the Builder's, as
         * Builder.buildPartial shows.
         */
        private int bitField0_;
        /**
         * Field numbers match the tags in the parse loop: tag = number << 3 | wire type, for
         * example 1 << 3 | 2 = 10 for this field.
         */
        public static final int LASTOPENEDDOCUMENTID_FIELD_NUMBER = 1;
        /**
         * Holds a String or a ByteString with the same text, converted on demand; volatile for the
         * same reason as documentId_ in DocumentState.
         */
        private volatile Object lastOpenedDocumentId_;
        public boolean hasLastOpenedDocumentId() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * The ByteString branch runs when the value came from setLastOpenedDocumentIdBytes on the
         * Builder; the String is cached afterward.
         */
        public String getLastOpenedDocumentId() {
            Object ref = lastOpenedDocumentId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                lastOpenedDocumentId_ = s;
                return s;
            }
        }
        /**
         * Caches the encoded bytes in place of the String until getLastOpenedDocumentId converts
         * back.
         */
        public ByteString
        getLastOpenedDocumentIdBytes() {
            Object ref = lastOpenedDocumentId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                lastOpenedDocumentId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int DOCUMENTSTATE_FIELD_NUMBER = 2;
        /**
         * Read-only list: the parse constructor wraps it in unmodifiableList, the default is the
         * shared empty list, and buildPartial hands over a frozen list. The getters below return
         * it directly without copying.
         */
        private List<DocumentState> documentState_;

        public List<DocumentState> getDocumentStateList() {
            return documentState_;
        }
        public List<? extends DocumentStateOrBuilder>
        getDocumentStateOrBuilderList() {
            return documentState_;
        }
        public int getDocumentStateCount() {
            return documentState_.size();
        }
        /**
         * Index lookups go straight to List.get, so an index outside 0 to count-1 throws
         * IndexOutOfBoundsException.
         */
        public DocumentState getDocumentState(int index) {
            return documentState_.get(index);
        }
        public DocumentStateOrBuilder getDocumentStateOrBuilder(
                int index) {
            return documentState_.get(index);
        }

        public static final int COMMENTMODE_FIELD_NUMBER = 3;
        private boolean commentMode_;
        public boolean hasCommentMode() {
            return ((bitField0_ & 0x00000002) != 0);
        }
        /**
         * Returns false when absent; hasCommentMode tells an explicit false from a missing flag.
         */
        public boolean getCommentMode() {
            return commentMode_;
        }

        public static final int NAVIGATION_FIELD_NUMBER = 4;
        private ProjectState.Navigation navigation_;
        public boolean hasNavigation() {
            return ((bitField0_ & 0x00000004) != 0);
        }
        /**
         * Never returns null: an absent navigation yields the Navigation default instance.
         */
        public ProjectState.Navigation getNavigation() {
            return navigation_ == null ? ProjectState.Navigation.getDefaultInstance() : navigation_;
        }
        public ProjectState.NavigationOrBuilder getNavigationOrBuilder() {
            return navigation_ == null ? ProjectState.Navigation.getDefaultInstance() : navigation_;
        }

        public static final int SHOWCOLLABORATORSCURSOR_FIELD_NUMBER = 5;
        private boolean showCollaboratorsCursor_;
        public boolean hasShowCollaboratorsCursor() {
            return ((bitField0_ & 0x00000008) != 0);
        }
        /**
         * Returns false when absent; use hasShowCollaboratorsCursor to tell the cases apart.
         */
        public boolean getShowCollaboratorsCursor() {
            return showCollaboratorsCursor_;
        }

        /**
         * No field in this message or its nested types is required, so the first call caches 1 and
         * every call returns true.
         */
        private byte memoizedIsInitialized = -1;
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
         * Writes fields in number order: the id, then every document state in list order, each as
         * its own field-2 record, then commentMode, navigation and showCollaboratorsCursor, then
         * unknown fields. An empty list writes nothing.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) != 0)) {
                GeneratedMessageV3.writeString(output, 1, lastOpenedDocumentId_);
            }
            for (int i = 0; i < documentState_.size(); i++) {
                output.writeMessage(2, documentState_.get(i));
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                output.writeBool(3, commentMode_);
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                output.writeMessage(4, getNavigation());
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                output.writeBool(5, showCollaboratorsCursor_);
            }
            unknownFields.writeTo(output);
        }

        /**
         * Example: with only commentMode and showCollaboratorsCursor set, the size is 2 + 2 = 4
         * bytes. Each document state adds its tag byte, its length varint and its own cached size.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                size += GeneratedMessageV3.computeStringSize(1, lastOpenedDocumentId_);
            }
            for (int i = 0; i < documentState_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(2, documentState_.get(i));
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                size += CodedOutputStream
                        .computeBoolSize(3, commentMode_);
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                size += CodedOutputStream
                        .computeMessageSize(4, getNavigation());
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                size += CodedOutputStream
                        .computeBoolSize(5, showCollaboratorsCursor_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * The list has no presence test and is compared with List.equals, element by element in
         * order; a message that never had document states equals one whose list is empty.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ProjectState)) {
                return super.equals(obj);
            }
            ProjectState other = (ProjectState) obj;

            if (hasLastOpenedDocumentId() != other.hasLastOpenedDocumentId()) return false;
            if (hasLastOpenedDocumentId()) {
                if (!getLastOpenedDocumentId()
                        .equals(other.getLastOpenedDocumentId())) return false;
            }
            if (!getDocumentStateList()
                    .equals(other.getDocumentStateList())) return false;
            if (hasCommentMode() != other.hasCommentMode()) return false;
            if (hasCommentMode()) {
                if (getCommentMode()
                        != other.getCommentMode()) return false;
            }
            if (hasNavigation() != other.hasNavigation()) return false;
            if (hasNavigation()) {
                if (!getNavigation()
                        .equals(other.getNavigation())) return false;
            }
            if (hasShowCollaboratorsCursor() != other.hasShowCollaboratorsCursor()) return false;
            if (hasShowCollaboratorsCursor()) {
                if (getShowCollaboratorsCursor()
                        != other.getShowCollaboratorsCursor()) return false;
            }
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        /**
         * The list contributes only when non-empty, matching equals, which treats all empty lists
         * alike.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasLastOpenedDocumentId()) {
                hash = (37 * hash) + LASTOPENEDDOCUMENTID_FIELD_NUMBER;
                hash = (53 * hash) + getLastOpenedDocumentId().hashCode();
            }
            if (getDocumentStateCount() > 0) {
                hash = (37 * hash) + DOCUMENTSTATE_FIELD_NUMBER;
                hash = (53 * hash) + getDocumentStateList().hashCode();
            }
            if (hasCommentMode()) {
                hash = (37 * hash) + COMMENTMODE_FIELD_NUMBER;
                hash = (53 * hash) + com.google.protobuf.Internal
                        .hashBoolean(getCommentMode());
            }
            if (hasNavigation()) {
                hash = (37 * hash) + NAVIGATION_FIELD_NUMBER;
                hash = (53 * hash) + getNavigation().hashCode();
            }
            if (hasShowCollaboratorsCursor()) {
                hash = (37 * hash) + SHOWCOLLABORATORSCURSOR_FIELD_NUMBER;
                hash = (53 * hash) + com.google.protobuf.Internal
                        .hashBoolean(getShowCollaboratorsCursor());
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Parse entry points for the top-level message; each ends in the stream constructor
         * through PARSER, and nested DocumentState and Navigation records are parsed by their own
         * parsers from inside that loop.
         */
        public static ProjectState parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static ProjectState parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static ProjectState parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static ProjectState parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static ProjectState parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static ProjectState parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static ProjectState parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static ProjectState parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed ProjectState, so a stream can hold several of them in a row.
         */
        public static ProjectState parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static ProjectState parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static ProjectState parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static ProjectState parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Starts from the default instance, which returns an empty Builder with no merge step.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Copies the prototype's set fields and document states into a fresh builder, leaving the
         * prototype unchanged.
         */
        public static Builder newBuilder(ProjectState prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Builder bits differ from the message's: 0x1 id, 0x2 "documentState_ is a private
         * ArrayList this builder may change", 0x4 commentMode, 0x8 navigation, 0x10
         * showCollaboratorsCursor. The list and navigation each switch to a field builder the
         * first time a nested builder is asked for, and every accessor checks which form is
         * active.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                ProjectStateOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return ProjectStateProtos.internal_static_com_zoho_remoteboard_ProjectState_descriptor;
            }

            @Override
            public FieldAccessorTable
                    internalGetFieldAccessorTable() {
                return ProjectStateProtos.internal_static_com_zoho_remoteboard_ProjectState_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                ProjectState.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            /**
             * Under alwaysUseFieldBuilders both nested field builders are created at construction
             * time.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                    getDocumentStateFieldBuilder();
                    getNavigationFieldBuilder();
                }
            }
            /**
             * Resets each field and bit. The list becomes the shared empty list again, with the
             * ownership bit cleared, unless a list field builder is active, in which case that
             * builder is emptied instead.
             */
            @Override
            public Builder clear() {
                super.clear();
                lastOpenedDocumentId_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                if (documentStateBuilder_ == null) {
                    documentState_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                } else {
                    documentStateBuilder_.clear();
                }
                commentMode_ = false;
                bitField0_ = (bitField0_ & ~0x00000004);
                if (navigationBuilder_ == null) {
                    navigation_ = null;
                } else {
                    navigationBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000008);
                showCollaboratorsCursor_ = false;
                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return ProjectStateProtos.internal_static_com_zoho_remoteboard_ProjectState_descriptor;
            }

            @Override
            public ProjectState getDefaultInstanceForType() {
                return ProjectState.getDefaultInstance();
            }

            /**
             * Cannot throw, since isInitialized is always true for this type.
             */
            @Override
            public ProjectState build() {
                ProjectState result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Translates builder bits to message bits. Example: builder bits 0x1|0x4|0x8|0x10 =
             * 0x1D become 0x1|0x2|0x4|0x8 = 0xF on the message. The list is frozen and its
             * ownership bit cleared, so message and builder share it and the next builder edit
             * copies it first; without that, later adds would change the built message.
             */
            @Override
            public ProjectState buildPartial() {
                ProjectState result = new ProjectState(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    to_bitField0_ |= 0x00000001;
                }
                // Copied even when unset, so the message gets the builder's current value.
                result.lastOpenedDocumentId_ = lastOpenedDocumentId_;
                if (documentStateBuilder_ == null) {
                    if (((bitField0_ & 0x00000002) != 0)) {
                        documentState_ = Collections.unmodifiableList(documentState_);
                        bitField0_ = (bitField0_ & ~0x00000002);
                    }
                    result.documentState_ = documentState_;
                } else {
                    result.documentState_ = documentStateBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000004) != 0)) {
                    result.commentMode_ = commentMode_;
                    to_bitField0_ |= 0x00000002;
                }
                if (((from_bitField0_ & 0x00000008) != 0)) {
                    if (navigationBuilder_ == null) {
                        result.navigation_ = navigation_;
                    } else {
                        result.navigation_ = navigationBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000004;
                }
                if (((from_bitField0_ & 0x00000010) != 0)) {
                    result.showCollaboratorsCursor_ = showCollaboratorsCursor_;
                    to_bitField0_ |= 0x00000008;
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }
            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }
            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }
            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }
            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }
            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }
            /**
             * A ProjectState takes the typed path below; any other message goes to the
             * superclass's reflective merge.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof ProjectState) {
                    return mergeFrom((ProjectState)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Singular fields present in other overwrite this builder, navigation is merged field
             * by field, and other's document states are appended after the builder's own, keeping
             * order. Example: a builder holding [A] merged with a message holding [B, C] ends with
             * [A, B, C].
             */
            public Builder mergeFrom(ProjectState other) {
                if (other == ProjectState.getDefaultInstance()) return this;
                if (other.hasLastOpenedDocumentId()) {
                    bitField0_ |= 0x00000001;
                    lastOpenedDocumentId_ = other.lastOpenedDocumentId_;
                    onChanged();
                }
                if (documentStateBuilder_ == null) {
                    if (!other.documentState_.isEmpty()) {
                        // An empty builder list simply adopts other's immutable list and clears
                        // the ownership bit, so no copy is made until the next edit.
                        if (documentState_.isEmpty()) {
                            documentState_ = other.documentState_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                        } else {
                            // The builder already has its own entries, so the list is copied first
                            // if shared, then other's entries are appended.
                            ensureDocumentStateIsMutable();
                            documentState_.addAll(other.documentState_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.documentState_.isEmpty()) {
                        // An empty field builder is disposed and the list adopted in the same way;
                        // a field builder is made again only when alwaysUseFieldBuilders forces
                        // it.
                        if (documentStateBuilder_.isEmpty()) {
                            documentStateBuilder_.dispose();
                            documentStateBuilder_ = null;
                            documentState_ = other.documentState_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                            documentStateBuilder_ =
                                    GeneratedMessageV3.alwaysUseFieldBuilders ?
                                            getDocumentStateFieldBuilder() : null;
                        } else {
                            documentStateBuilder_.addAllMessages(other.documentState_);
                        }
                    }
                }
                if (other.hasCommentMode()) {
                    setCommentMode(other.getCommentMode());
                }
                if (other.hasNavigation()) {
                    mergeNavigation(other.getNavigation());
                }
                if (other.hasShowCollaboratorsCursor()) {
                    setShowCollaboratorsCursor(other.getShowCollaboratorsCursor());
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * No field is required, so a builder is always complete.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * On a parse error the fields read so far, including any document states, are still
             * merged before the I/O cause is rethrown.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ProjectState parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ProjectState) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Builder-side presence and ownership bits, laid out as described on the Builder
             * class.
             */
            private int bitField0_;

            /**
             * Same two-form String or ByteString storage as the message field, converted on
             * demand.
             */
            private Object lastOpenedDocumentId_ = "";

            public boolean hasLastOpenedDocumentId() {
                return ((bitField0_ & 0x00000001) != 0);
            }

            public String getLastOpenedDocumentId() {
                Object ref = lastOpenedDocumentId_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    lastOpenedDocumentId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getLastOpenedDocumentIdBytes() {
                Object ref = lastOpenedDocumentId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    lastOpenedDocumentId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Null is rejected; any other string, the empty one included, marks the id present.
             */
            public Builder setLastOpenedDocumentId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                lastOpenedDocumentId_ = value;
                onChanged();
                return this;
            }

            /**
             * Drops presence and restores the default instance's value.
             */
            public Builder clearLastOpenedDocumentId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                lastOpenedDocumentId_ = getDefaultInstance().getLastOpenedDocumentId();
                onChanged();
                return this;
            }

            /**
             * checkByteStringIsUtf8 throws for bytes that are not valid UTF-8, so
             * getLastOpenedDocumentId can always decode what is stored.
             */
            public Builder setLastOpenedDocumentIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);
                bitField0_ |= 0x00000001;
                lastOpenedDocumentId_ = value;
                onChanged();
                return this;
            }

            /**
             * Starts as the shared immutable empty list; bit 0x2 says whether this builder owns a
             * private ArrayList it may change in place.
             */
            private List<DocumentState> documentState_ =
                    Collections.emptyList();
            /**
             * Copy-on-write: before any change, a shared list (the empty default, one adopted from
             * another message, or one frozen by buildPartial) is copied into a new ArrayList and
             * the bit set. Example: after build() returns a message holding [A],
             * addDocumentState(B) copies to [A, B], and the built message still holds [A].
             */
            private void ensureDocumentStateIsMutable() {
                if (!((bitField0_ & 0x00000002) != 0)) {
                    documentState_ = new ArrayList<DocumentState>(documentState_);
                    bitField0_ |= 0x00000002;
                }
            }

            /**
             * Once created it holds the list; documentState_ is then null and every list method
             * goes through this builder instead.
             */
            private RepeatedFieldBuilderV3<
                    DocumentState, DocumentState.Builder, DocumentStateOrBuilder> documentStateBuilder_;

            /**
             * On the direct path the list is wrapped read-only, so callers cannot change it
             * without going through ensureDocumentStateIsMutable.
             */
            public List<DocumentState> getDocumentStateList() {
                if (documentStateBuilder_ == null) {
                    return Collections.unmodifiableList(documentState_);
                } else {
                    return documentStateBuilder_.getMessageList();
                }
            }

            /**
             * Counts whichever storage is active, the plain list or the field builder.
             */
            public int getDocumentStateCount() {
                if (documentStateBuilder_ == null) {
                    return documentState_.size();
                } else {
                    return documentStateBuilder_.getCount();
                }
            }

            public DocumentState getDocumentState(int index) {
                if (documentStateBuilder_ == null) {
                    return documentState_.get(index);
                } else {
                    return documentStateBuilder_.getMessage(index);
                }
            }

            /**
             * Replaces the element at index; an index outside the list throws from List.set. Null
             * is rejected on the direct path.
             */
            public Builder setDocumentState(
                    int index, DocumentState value) {
                if (documentStateBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureDocumentStateIsMutable();
                    documentState_.set(index, value);
                    onChanged();
                } else {
                    documentStateBuilder_.setMessage(index, value);
                }
                return this;
            }
            /**
             * Builds builderForValue once at call time; later edits to it do not reach the list.
             */
            public Builder setDocumentState(
                    int index, DocumentState.Builder builderForValue) {
                if (documentStateBuilder_ == null) {
                    ensureDocumentStateIsMutable();
                    documentState_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    documentStateBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }
            /**
             * Appends at the end, after copying a shared list; null is rejected on the direct
             * path.
             */
            public Builder addDocumentState(DocumentState value) {
                if (documentStateBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureDocumentStateIsMutable();
                    documentState_.add(value);
                    onChanged();
                } else {
                    documentStateBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * Inserts at index, shifting later entries up by one; index may equal the count to
             * append.
             */
            public Builder addDocumentState(
                    int index, DocumentState value) {
                if (documentStateBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureDocumentStateIsMutable();
                    documentState_.add(index, value);
                    onChanged();
                } else {
                    documentStateBuilder_.addMessage(index, value);
                }
                return this;
            }
            public Builder addDocumentState(
                    DocumentState.Builder builderForValue) {
                if (documentStateBuilder_ == null) {
                    ensureDocumentStateIsMutable();
                    documentState_.add(builderForValue.build());
                    onChanged();
                } else {
                    documentStateBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }
            public Builder addDocumentState(
                    int index, DocumentState.Builder builderForValue) {
                if (documentStateBuilder_ == null) {
                    ensureDocumentStateIsMutable();
                    documentState_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    documentStateBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }
            /**
             * AbstractMessageLite.Builder.addAll appends each element in iteration order and
             * rejects null elements.
             */
            public Builder addAllDocumentState(
                    Iterable<? extends DocumentState> values) {
                if (documentStateBuilder_ == null) {
                    ensureDocumentStateIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, documentState_);
                    onChanged();
                } else {
                    documentStateBuilder_.addAllMessages(values);
                }
                return this;
            }
            /**
             * Goes back to the shared empty list and clears ownership, so the next add allocates a
             * new list.
             */
            public Builder clearDocumentState() {
                if (documentStateBuilder_ == null) {
                    documentState_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                    onChanged();
                } else {
                    documentStateBuilder_.clear();
                }
                return this;
            }
            /**
             * Copies a shared list first, then removes the entry at index; later entries shift
             * down by one.
             */
            public Builder removeDocumentState(int index) {
                if (documentStateBuilder_ == null) {
                    ensureDocumentStateIsMutable();
                    documentState_.remove(index);
                    onChanged();
                } else {
                    documentStateBuilder_.remove(index);
                }
                return this;
            }
            /**
             * Switches to the field-builder path and returns a live builder for the entry at
             * index; its edits appear in the next buildPartial.
             */
            public DocumentState.Builder getDocumentStateBuilder(
                    int index) {
                return getDocumentStateFieldBuilder().getBuilder(index);
            }
            /**
             * Reads without switching paths: the plain list entry, or the field builder's current
             * view of it.
             */
            public DocumentStateOrBuilder getDocumentStateOrBuilder(
                    int index) {
                if (documentStateBuilder_ == null) {
                    return documentState_.get(index);  } else {
                    return documentStateBuilder_.getMessageOrBuilder(index);
                }
            }
            public List<? extends DocumentStateOrBuilder>
            getDocumentStateOrBuilderList() {
                if (documentStateBuilder_ != null) {
                    return documentStateBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(documentState_);
                }
            }
            /**
             * Appends a blank DocumentState and returns its builder for editing in place.
             */
            public DocumentState.Builder addDocumentStateBuilder() {
                return getDocumentStateFieldBuilder().addBuilder(
                        DocumentState.getDefaultInstance());
            }
            /**
             * Inserts a blank DocumentState at index and returns its builder; later entries shift
             * up by one.
             */
            public DocumentState.Builder addDocumentStateBuilder(
                    int index) {
                return getDocumentStateFieldBuilder().addBuilder(
                        index, DocumentState.getDefaultInstance());
            }
            /**
             * Switches to the field-builder path and returns one live builder per entry.
             */
            public List<DocumentState.Builder>
            getDocumentStateBuilderList() {
                return getDocumentStateFieldBuilder().getBuilderList();
            }
            /**
             * Hands the current list to a RepeatedFieldBuilderV3, passing whether the list is
             * owned (bit 0x2) so the field builder knows whether it may change it in place, then
             * nulls documentState_. From then on the list is reached only through
             * documentStateBuilder_.
             */
            private RepeatedFieldBuilderV3<
                    DocumentState, DocumentState.Builder, DocumentStateOrBuilder>
            getDocumentStateFieldBuilder() {
                if (documentStateBuilder_ == null) {
                    documentStateBuilder_ = new RepeatedFieldBuilderV3<
                            DocumentState, DocumentState.Builder, DocumentStateOrBuilder>(
                            documentState_,
                            ((bitField0_ & 0x00000002) != 0),
                            getParentForChildren(),
                            isClean());
                    documentState_ = null;
                }
                return documentStateBuilder_;
            }

            /**
             * Builder value for commentMode; its presence is bit 0x4 here, which becomes 0x2 on
             * the built message.
             */
            private boolean commentMode_ ;

            public boolean hasCommentMode() {
                return ((bitField0_ & 0x00000004) != 0);
            }

            public boolean getCommentMode() {
                return commentMode_;
            }

            /**
             * Setting false still marks the flag present, so it is written out.
             */
            public Builder setCommentMode(boolean value) {
                bitField0_ |= 0x00000004;
                commentMode_ = value;
                onChanged();
                return this;
            }

            /**
             * Drops presence and sets the flag back to false.
             */
            public Builder clearCommentMode() {
                bitField0_ = (bitField0_ & ~0x00000004);
                commentMode_ = false;
                onChanged();
                return this;
            }

            /**
             * Holds the navigation while no field builder exists; after getNavigationFieldBuilder
             * runs this is null and the value lives in navigationBuilder_.
             */
            private ProjectState.Navigation navigation_;
            private SingleFieldBuilderV3<
                    ProjectState.Navigation, ProjectState.Navigation.Builder, ProjectState.NavigationOrBuilder> navigationBuilder_;

            public boolean hasNavigation() {
                return ((bitField0_ & 0x00000008) != 0);
            }

            /**
             * On the field-builder path the current message comes from the nested builder, so
             * edits made through getNavigationBuilder show here.
             */
            public ProjectState.Navigation getNavigation() {
                if (navigationBuilder_ == null) {
                    return navigation_ == null ? ProjectState.Navigation.getDefaultInstance() : navigation_;
                } else {
                    return navigationBuilder_.getMessage();
                }
            }

            /**
             * Replaces the navigation and marks it present; with a field builder active, the value
             * goes to it instead.
             */
            public Builder setNavigation(ProjectState.Navigation value) {
                if (navigationBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    navigation_ = value;
                    onChanged();
                } else {
                    navigationBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000008;
                return this;
            }

            /**
             * Builds builderForValue at call time; later edits to it do not reach this field.
             */
            public Builder setNavigation(
                    ProjectState.Navigation.Builder builderForValue) {
                if (navigationBuilder_ == null) {
                    navigation_ = builderForValue.build();
                    onChanged();
                } else {
                    navigationBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000008;
                return this;
            }

            /**
             * Merges into an existing non-default navigation field by field; otherwise the value
             * is stored as it is. Example: an existing {type NONE} merged with {viewMyCursor true}
             * gives {type NONE, viewMyCursor true}.
             */
            public Builder mergeNavigation(ProjectState.Navigation value) {
                if (navigationBuilder_ == null) {
                    if (((bitField0_ & 0x00000008) != 0) &&
                            navigation_ != null &&
                            navigation_ != ProjectState.Navigation.getDefaultInstance()) {
                        navigation_ =
                                ProjectState.Navigation.newBuilder(navigation_).mergeFrom(value).buildPartial();
                    } else {
                        navigation_ = value;
                    }
                    onChanged();
                } else {
                    navigationBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000008;
                return this;
            }

            /**
             * Removes the navigation and its bit; on the field-builder path the nested builder is
             * emptied but kept.
             */
            public Builder clearNavigation() {
                if (navigationBuilder_ == null) {
                    navigation_ = null;
                    onChanged();
                } else {
                    navigationBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            /**
             * Marks navigation present before returning a live nested builder, so edits made
             * through it are included without a setter call; the builder stays on the
             * field-builder path afterward.
             */
            public ProjectState.Navigation.Builder getNavigationBuilder() {
                bitField0_ |= 0x00000008;
                onChanged();
                return getNavigationFieldBuilder().getBuilder();
            }

            /**
             * Returns a read view without creating a field builder, so reading never changes the
             * storage path.
             */
            public ProjectState.NavigationOrBuilder getNavigationOrBuilder() {
                if (navigationBuilder_ != null) {
                    return navigationBuilder_.getMessageOrBuilder();
                } else {
                    return navigation_ == null ?
                            ProjectState.Navigation.getDefaultInstance() : navigation_;
                }
            }

            /**
             * Moves the current navigation into a new SingleFieldBuilderV3 with this builder as
             * its parent, then nulls navigation_ so only one copy exists.
             */
            private SingleFieldBuilderV3<
                    ProjectState.Navigation, ProjectState.Navigation.Builder, ProjectState.NavigationOrBuilder>
            getNavigationFieldBuilder() {
                if (navigationBuilder_ == null) {
                    navigationBuilder_ = new SingleFieldBuilderV3<
                            ProjectState.Navigation, ProjectState.Navigation.Builder, ProjectState.NavigationOrBuilder>(
                            getNavigation(),
                            getParentForChildren(),
                            isClean());
                    navigation_ = null;
                }
                return navigationBuilder_;
            }

            /**
             * Builder value for showCollaboratorsCursor; its presence is bit 0x10 here and 0x8 on
             * the built message.
             */
            private boolean showCollaboratorsCursor_ ;

            public boolean hasShowCollaboratorsCursor() {
                return ((bitField0_ & 0x00000010) != 0);
            }

            public boolean getShowCollaboratorsCursor() {
                return showCollaboratorsCursor_;
            }

            /**
             * Setting false still marks the flag present, so it is written out.
             */
            public Builder setShowCollaboratorsCursor(boolean value) {
                bitField0_ |= 0x00000010;
                showCollaboratorsCursor_ = value;
                onChanged();
                return this;
            }

            /**
             * Drops presence and sets the flag back to false.
             */
            public Builder clearShowCollaboratorsCursor() {
                bitField0_ = (bitField0_ & ~0x00000010);
                showCollaboratorsCursor_ = false;
                onChanged();
                return this;
            }
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }


        }

        /**
         * Shared blank ProjectState; toBuilder and mergeFrom compare against it by identity to
         * skip work.
         */
        private static final ProjectState DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new ProjectState();
        }

        public static ProjectState getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Delegates to the stream constructor, so every ProjectState parse follows the loop near
         * the top of the class.
         */
        private static final Parser<ProjectState>
                PARSER = new AbstractParser<ProjectState>() {
            @Override
            public ProjectState parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ProjectState(input, extensionRegistry);
            }
        };

        public static Parser<ProjectState> parser() {
            return PARSER;
        }

        @Override
        public Parser<ProjectState> getParserForType() {
            return PARSER;
        }

        @Override
        public ProjectState getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Descriptors and accessor tables for the three message types, set once by the static block
     * below and read by the getDescriptor and internalGetFieldAccessorTable methods above.
     */
    private static final Descriptors.Descriptor
            internal_static_com_zoho_remoteboard_ProjectState_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_com_zoho_remoteboard_ProjectState_fieldAccessorTable;
    private static final Descriptors.Descriptor
            internal_static_com_zoho_remoteboard_ProjectState_DocumentState_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_com_zoho_remoteboard_ProjectState_DocumentState_fieldAccessorTable;
    private static final Descriptors.Descriptor
            internal_static_com_zoho_remoteboard_ProjectState_Navigation_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_com_zoho_remoteboard_ProjectState_Navigation_fieldAccessorTable;

    /**
     * Descriptor of the whole file, set by the static block when the class is loaded.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    private static  Descriptors.FileDescriptor
            descriptor;
    static {
        // The serialized file description as string pieces, which internalBuildGeneratedFileFrom
        // joins and parses into a descriptor.
        String[] descriptorData = {
                "\n\036remoteboard/projectstate.proto\022\024com.zo" +
                        "ho.remoteboard\032\025common/position.proto\"\315\005" +
                        "\n\014ProjectState\022!\n\024lastOpenedDocumentId\030\001 " +
                        "\001(\tH\000\210\001\001\022G\n\rdocumentState\030\002 \003(\0132" +
                        "0.com.zoho.remoteboard.ProjectState.Docu" +
                        "mentState\022\030\n\013commentMode\030\003 \001(\010H\001\210\001\001\022F\n",
                "\nnavigation\030\004 \001(\0132-.com.zoho.remoteboa" +
                        "rd.ProjectState.NavigationH\002\210\001\001\022$\n\027showC" +
                        "ollaboratorsCursor\030\005 \001(\010H\003\210\001\001\032\236\001\n\rDocum" +
                        "entState\022\027\n\ndocumentId\030\001 \001(\tH\000\210\001\001\022\027\n\nzoo" +
                        "mFactor\030\002 \001(\002H\001\210\001\001\0220\n\010leftEdge\030\003 \001(\0132\031." +
                        "com.zoho.common.PositionH\002\210\001\001B\r\n\013_docume" +
                        "ntIdB\r\n\013_zoomFactorB\013\n\t_leftEdge\032\323\001\n\nNav" +
                        "igation\022O\n\004type\030\001 \001(\0162<.com.zoho.remotebo" +
                        "ard.ProjectState.Navigation.NavigationTy",
                "peH\000\210\001\001\022\031\n\014viewMyCursor\030\002 \001(\010H\001\210\001\001\"?\n\016Nav" +
                        "igationType\022\032\n\026UNKNOWN_NAVIGATIONTYPE\020\000\022" +
                        "\010\n\004NONE\020\001\022\007\n\003ALL\020\002B\007\n\005_typeB\017\n\r_viewMyCu" +
                        "rsorB\027\n\025_lastOpenedDocumentIdB\016\n\014_commen" +
                        "tModeB\r\n\013_navigationB\032\n\030_showCollaborato" +
                        "rsCursorB*\n\024com.zoho.remoteboardB\022Projec" +
                        "tStateProtosb\006proto3"
        };
        // The dependency array supplies the Position type that DocumentState's leftEdge field
        // refers to.
        descriptor = Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[] {
                                PositionProtos.getDescriptor(),
                        });
        // ProjectState is the first top-level message; DocumentState and Navigation are its nested
        // types 0 and 1, the indexes the lookups below use.
        internal_static_com_zoho_remoteboard_ProjectState_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Camel-case names in field order, then one name per oneof in the descriptor; the trailing
        // four match the four singular fields that have has methods.
        internal_static_com_zoho_remoteboard_ProjectState_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_zoho_remoteboard_ProjectState_descriptor,
                new String[] { "LastOpenedDocumentId", "DocumentState", "CommentMode", "Navigation", "ShowCollaboratorsCursor", "LastOpenedDocumentId", "CommentMode", "Navigation", "ShowCollaboratorsCursor", });
        internal_static_com_zoho_remoteboard_ProjectState_DocumentState_descriptor =
                internal_static_com_zoho_remoteboard_ProjectState_descriptor.getNestedTypes().get(0);
        // Three field names, then three oneof names matching those same optional fields.
        internal_static_com_zoho_remoteboard_ProjectState_DocumentState_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_zoho_remoteboard_ProjectState_DocumentState_descriptor,
                new String[] { "DocumentId", "ZoomFactor", "LeftEdge", "DocumentId", "ZoomFactor", "LeftEdge", });
        internal_static_com_zoho_remoteboard_ProjectState_Navigation_descriptor =
                internal_static_com_zoho_remoteboard_ProjectState_descriptor.getNestedTypes().get(1);
        // Two field names, then two oneof names matching those same optional fields.
        internal_static_com_zoho_remoteboard_ProjectState_Navigation_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_zoho_remoteboard_ProjectState_Navigation_descriptor,
                new String[] { "Type", "ViewMyCursor", "Type", "ViewMyCursor", });
        // The result is unused; the call only makes sure PositionProtos has been initialized.
        PositionProtos.getDescriptor();
    }
}
