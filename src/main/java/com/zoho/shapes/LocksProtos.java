package com.zoho.shapes;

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
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.ProtoExtensionsProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocksProtos {
    private LocksProtos() {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public interface LocksOrBuilder extends MessageOrBuilder {
        Locks.LockedBy getLockers(int i);

        int getLockersCount();

        List<Locks.LockedBy> getLockersList();

        Locks.LockedByOrBuilder getLockersOrBuilder(int i);

        List<? extends Locks.LockedByOrBuilder> getLockersOrBuilderList();

        boolean getNoArrowHeadChange();

        boolean getNoAspectChange();

        boolean getNoBbox();

        boolean getNoCrop();

        boolean getNoEffects();

        boolean getNoFill();

        boolean getNoGroup();

        boolean getNoHandles();

        boolean getNoModify();

        boolean getNoMove();

        boolean getNoParaProps();

        boolean getNoPortionProps();

        boolean getNoResize();

        boolean getNoRotation();

        boolean getNoSelect();

        boolean getNoShapePropsModify();

        boolean getNoShapePropsModifySansTextOp();

        boolean getNoShapeTypeChange();

        boolean getNoStroke();

        boolean getNoStyle();

        boolean getNoTextBodyProps();

        boolean getNoTextInput();

        boolean getNoTextProps();

        boolean getNoUnGroup();

        boolean hasNoArrowHeadChange();

        boolean hasNoAspectChange();

        boolean hasNoBbox();

        boolean hasNoCrop();

        boolean hasNoEffects();

        boolean hasNoFill();

        boolean hasNoGroup();

        boolean hasNoHandles();

        boolean hasNoModify();

        boolean hasNoMove();

        boolean hasNoParaProps();

        boolean hasNoPortionProps();

        boolean hasNoResize();

        boolean hasNoRotation();

        boolean hasNoSelect();

        boolean hasNoShapePropsModify();

        boolean hasNoShapePropsModifySansTextOp();

        boolean hasNoShapeTypeChange();

        boolean hasNoStroke();

        boolean hasNoStyle();

        boolean hasNoTextBodyProps();

        boolean hasNoTextInput();

        boolean hasNoTextProps();

        boolean hasNoUnGroup();
    }

    public static final class Locks extends GeneratedMessageV3 implements LocksOrBuilder {
        private static final Locks DEFAULT_INSTANCE;
        private static final Parser<Locks> PARSER;
        public static final int LOCKERS_FIELD_NUMBER = 13;
        public static final int NOARROWHEADCHANGE_FIELD_NUMBER = 3;
        public static final int NOASPECTCHANGE_FIELD_NUMBER = 2;
        public static final int NOBBOX_FIELD_NUMBER = 25;
        public static final int NOCROP_FIELD_NUMBER = 8;
        public static final int NOEFFECTS_FIELD_NUMBER = 16;
        public static final int NOFILL_FIELD_NUMBER = 14;
        public static final int NOGROUP_FIELD_NUMBER = 9;
        public static final int NOHANDLES_FIELD_NUMBER = 1;
        public static final int NOMODIFY_FIELD_NUMBER = 12;
        public static final int NOMOVE_FIELD_NUMBER = 6;
        public static final int NOPARAPROPS_FIELD_NUMBER = 19;
        public static final int NOPORTIONPROPS_FIELD_NUMBER = 20;
        public static final int NORESIZE_FIELD_NUMBER = 5;
        public static final int NOROTATION_FIELD_NUMBER = 4;
        public static final int NOSELECT_FIELD_NUMBER = 11;
        public static final int NOSHAPEPROPSMODIFYSANSTEXTOP_FIELD_NUMBER = 24;
        public static final int NOSHAPEPROPSMODIFY_FIELD_NUMBER = 22;
        public static final int NOSHAPETYPECHANGE_FIELD_NUMBER = 7;
        public static final int NOSTROKE_FIELD_NUMBER = 15;
        public static final int NOSTYLE_FIELD_NUMBER = 17;
        public static final int NOTEXTBODYPROPS_FIELD_NUMBER = 21;
        public static final int NOTEXTINPUT_FIELD_NUMBER = 23;
        public static final int NOTEXTPROPS_FIELD_NUMBER = 18;
        public static final int NOUNGROUP_FIELD_NUMBER = 10;
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private List<LockedBy> lockers_;
        private boolean noArrowHeadChange_;
        private boolean noAspectChange_;
        private boolean noBbox_;
        private boolean noCrop_;
        private boolean noEffects_;
        private boolean noFill_;
        private boolean noGroup_;
        private boolean noHandles_;
        private boolean noModify_;
        private boolean noMove_;
        private boolean noParaProps_;
        private boolean noPortionProps_;
        private boolean noResize_;
        private boolean noRotation_;
        private boolean noSelect_;
        private boolean noShapePropsModifySansTextOp_;
        private boolean noShapePropsModify_;
        private boolean noShapeTypeChange_;
        private boolean noStroke_;
        private boolean noStyle_;
        private boolean noTextBodyProps_;
        private boolean noTextInput_;
        private boolean noTextProps_;
        private boolean noUnGroup_;
        private byte memoizedIsInitialized;

        public interface LockedByOrBuilder extends MessageOrBuilder {
            String getLocker();

            ByteString getLockerBytes();

            LockedBy.LockProp getProp();

            int getPropValue();

            boolean hasLocker();

            boolean hasProp();
        }

        public static final class LockedBy extends GeneratedMessageV3 implements LockedByOrBuilder {
            private static final LockedBy DEFAULT_INSTANCE;
            public static final int LOCKER_FIELD_NUMBER = 2;
            private static final Parser<LockedBy> PARSER;
            public static final int PROP_FIELD_NUMBER = 1;
            private static final long serialVersionUID = 0;
            private int bitField0_;
            private volatile Object locker_;
            private byte memoizedIsInitialized;
            private int prop_;

            public enum LockProp implements ProtocolMessageEnum {
                HANDLES(0),
                ASPECT_CHANGE(1),
                ARROW_HEAD_CHANGE(2),
                ROTATION(3),
                RESIZE(4),
                MOVE(5),
                SHAPE_TYPE_CHANGE(6),
                CROP(7),
                GROUP(8),
                UNGROUP(9),
                SELECT(10),
                MODIFY(11),
                FILL(12),
                STROKE(13),
                EFFECTS(14),
                STYLE(15),
                TEXT_PROPS(16),
                PARA_PROPS(17),
                PORTION_PROPS(18),
                TEXTBODY_PROPS(19),
                SHAPE_PROPS(20),
                TEXT_INPUT(21),
                UNRECOGNIZED(-1);
                
                public static final int ARROW_HEAD_CHANGE_VALUE = 2;
                public static final int ASPECT_CHANGE_VALUE = 1;
                public static final int CROP_VALUE = 7;
                public static final int EFFECTS_VALUE = 14;
                public static final int FILL_VALUE = 12;
                public static final int GROUP_VALUE = 8;
                public static final int HANDLES_VALUE = 0;
                public static final int MODIFY_VALUE = 11;
                public static final int MOVE_VALUE = 5;
                public static final int PARA_PROPS_VALUE = 17;
                public static final int PORTION_PROPS_VALUE = 18;
                public static final int RESIZE_VALUE = 4;
                public static final int ROTATION_VALUE = 3;
                public static final int SELECT_VALUE = 10;
                public static final int SHAPE_PROPS_VALUE = 20;
                public static final int SHAPE_TYPE_CHANGE_VALUE = 6;
                public static final int STROKE_VALUE = 13;
                public static final int STYLE_VALUE = 15;
                public static final int TEXTBODY_PROPS_VALUE = 19;
                public static final int TEXT_INPUT_VALUE = 21;
                public static final int TEXT_PROPS_VALUE = 16;
                public static final int UNGROUP_VALUE = 9;
                private static final Internal.EnumLiteMap<LockProp> internalValueMap = new Internal.EnumLiteMap<LockProp>() {
                    public LockProp findValueByNumber(int number) {
                        return LockProp.forNumber(number);
                    }
                };
                private static final LockProp[] VALUES = values();
                private final int value;

                public static LockProp forNumber(int value) {
                    switch (value) {
                        case 0:
                            return HANDLES;
                        case 1:
                            return ASPECT_CHANGE;
                        case 2:
                            return ARROW_HEAD_CHANGE;
                        case 3:
                            return ROTATION;
                        case 4:
                            return RESIZE;
                        case 5:
                            return MOVE;
                        case 6:
                            return SHAPE_TYPE_CHANGE;
                        case 7:
                            return CROP;
                        case 8:
                            return GROUP;
                        case 9:
                            return UNGROUP;
                        case 10:
                            return SELECT;
                        case 11:
                            return MODIFY;
                        case 12:
                            return FILL;
                        case 13:
                            return STROKE;
                        case 14:
                            return EFFECTS;
                        case 15:
                            return STYLE;
                        case 16:
                            return TEXT_PROPS;
                        case 17:
                            return PARA_PROPS;
                        case 18:
                            return PORTION_PROPS;
                        case 19:
                            return TEXTBODY_PROPS;
                        case 20:
                            return SHAPE_PROPS;
                        case 21:
                            return TEXT_INPUT;
                        default:
                            return null;
                    }
                }

                public static Internal.EnumLiteMap<LockProp> internalGetValueMap() {
                    return internalValueMap;
                }

                public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                    if (this != UNRECOGNIZED) {
                        return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
                    }
                    throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
                }

                public final Descriptors.EnumDescriptor getDescriptorForType() {
                    return getDescriptor();
                }

                public static final Descriptors.EnumDescriptor getDescriptor() {
                    return (Descriptors.EnumDescriptor) LockedBy.getDescriptor().getEnumTypes().get(0);
                }

                public static LockProp valueOf(Descriptors.EnumValueDescriptor desc) {
                    if (desc.getType() == getDescriptor()) {
                        return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
                    }
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }

                private LockProp(int value) {
                    this.value = value;
                }

                public final int getNumber() {
                    if (this != UNRECOGNIZED) {
                        return this.value;
                    }
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                }

                @Deprecated
                public static LockProp valueOf(int value) {
                    return forNumber(value);
                }
            }

            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements LockedByOrBuilder {
                private int bitField0_;
                private Object locker_;
                private int prop_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return LocksProtos.internal_static_com_zoho_shapes_Locks_LockedBy_descriptor;
                }

                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    return LocksProtos.internal_static_com_zoho_shapes_Locks_LockedBy_fieldAccessorTable.ensureFieldAccessorsInitialized(LockedBy.class, Builder.class);
                }

                private Builder() {
                    this.prop_ = 0;
                    this.locker_ = "";
                    maybeForceBuilderInitialization();
                }

                private Builder(GeneratedMessageV3.BuilderParent parent) {
                    super(parent);
                    this.prop_ = 0;
                    this.locker_ = "";
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    boolean unused = LockedBy.alwaysUseFieldBuilders;
                }

                public Builder clear() {
                    super.clear();
                    this.prop_ = 0;
                    this.bitField0_ &= -2;
                    this.locker_ = "";
                    this.bitField0_ &= -3;
                    return this;
                }

                public Descriptors.Descriptor getDescriptorForType() {
                    return LocksProtos.internal_static_com_zoho_shapes_Locks_LockedBy_descriptor;
                }

                public LockedBy getDefaultInstanceForType() {
                    return LockedBy.getDefaultInstance();
                }

                public LockedBy build() {
                    LockedBy result = buildPartial();
                    if (result.isInitialized()) {
                        return result;
                    }
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }

                public LockedBy buildPartial() {
                    int to_bitField0_ = 0;
                    LockedBy result = new LockedBy(this);
                    int from_bitField0_ = this.bitField0_;
                    if ((from_bitField0_ & 1) != 0) {
                        to_bitField0_ = 0 | 1;
                    }
                    result.prop_ = this.prop_;
                    if ((from_bitField0_ & 2) != 0) {
                        to_bitField0_ |= 2;
                    }
                    result.locker_ = this.locker_;
                    result.bitField0_ = to_bitField0_;
                    onBuilt();
                    return result;
                }

                public Builder clone() {
                    return (Builder) super.clone();
                }

                public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                    return (Builder) super.setField(field, value);
                }

                public Builder clearField(Descriptors.FieldDescriptor field) {
                    return (Builder) super.clearField(field);
                }

                public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                    return (Builder) super.clearOneof(oneof);
                }

                public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                    return (Builder) super.setRepeatedField(field, index, value);
                }

                public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                    return (Builder) super.addRepeatedField(field, value);
                }

                public Builder mergeFrom(Message other) {
                    if (other instanceof LockedBy) {
                        return mergeFrom((LockedBy) other);
                    }
                    super.mergeFrom(other);
                    return this;
                }

                public Builder mergeFrom(LockedBy other) {
                    if (other != LockedBy.getDefaultInstance()) {
                        if (other.hasProp()) {
                            setPropValue(other.getPropValue());
                        }
                        if (other.hasLocker()) {
                            this.bitField0_ |= 2;
                            this.locker_ = other.locker_;
                            onChanged();
                        }
                        mergeUnknownFields(other.unknownFields);
                        onChanged();
                    }
                    return this;
                }

                public final boolean isInitialized() {
                    return true;
                }

                public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    LockedBy parsedMessage = null;
                    try {
                        parsedMessage = LockedBy.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (LockedBy) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                }

                public boolean hasProp() {
                    return (this.bitField0_ & 1) != 0;
                }

                public int getPropValue() {
                    return this.prop_;
                }

                public Builder setPropValue(int value) {
                    this.bitField0_ |= 1;
                    this.prop_ = value;
                    onChanged();
                    return this;
                }

                public LockProp getProp() {
                    LockProp result = LockProp.valueOf(this.prop_);
                    return result == null ? LockProp.UNRECOGNIZED : result;
                }

                public Builder setProp(LockProp value) {
                    if (value != null) {
                        this.bitField0_ |= 1;
                        this.prop_ = value.getNumber();
                        onChanged();
                        return this;
                    }
                    throw new NullPointerException();
                }

                public Builder clearProp() {
                    this.bitField0_ &= -2;
                    this.prop_ = 0;
                    onChanged();
                    return this;
                }

                public boolean hasLocker() {
                    return (this.bitField0_ & 2) != 0;
                }

                public String getLocker() {
                    Object ref = this.locker_;
                    if (ref instanceof String) {
                        return (String) ref;
                    }
                    String s = ((ByteString) ref).toStringUtf8();
                    this.locker_ = s;
                    return s;
                }

                public ByteString getLockerBytes() {
                    Object ref = this.locker_;
                    if (!(ref instanceof String)) {
                        return (ByteString) ref;
                    }
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.locker_ = b;
                    return b;
                }

                public Builder setLocker(String value) {
                    if (value != null) {
                        this.bitField0_ |= 2;
                        this.locker_ = value;
                        onChanged();
                        return this;
                    }
                    throw new NullPointerException();
                }

                public Builder clearLocker() {
                    this.bitField0_ &= -3;
                    this.locker_ = LockedBy.getDefaultInstance().getLocker();
                    onChanged();
                    return this;
                }

                public Builder setLockerBytes(ByteString value) {
                    if (value != null) {
                        LockedBy.checkByteStringIsUtf8(value);
                        this.bitField0_ |= 2;
                        this.locker_ = value;
                        onChanged();
                        return this;
                    }
                    throw new NullPointerException();
                }

                public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                    return (Builder) super.setUnknownFields(unknownFields);
                }

                public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                    return (Builder) super.mergeUnknownFields(unknownFields);
                }
            }

            private LockedBy(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
                this.memoizedIsInitialized = -1;
            }

            private LockedBy() {
                this.memoizedIsInitialized = -1;
                this.prop_ = 0;
                this.locker_ = "";
            }

            @SuppressWarnings("unused")
            public Object newInstance(UnusedPrivateParameter unused) {
                return new LockedBy();
            }

            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            private LockedBy(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                this();
                if (extensionRegistry != null) {
                    UnknownFieldSet.Builder unknownFields2 = UnknownFieldSet.newBuilder();
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                int rawValue = input.readEnum();
                                this.bitField0_ |= 1;
                                this.prop_ = rawValue;
                            } else if (tag == 18) {
                                String bs = input.readStringRequireUtf8();
                                this.bitField0_ |= 2;
                                this.locker_ = bs;
                            } else if (!parseUnknownField(input, unknownFields2, extensionRegistry, tag)) {
                                done = true;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                    } finally {
                        this.unknownFields = unknownFields2.build();
                        makeExtensionsImmutable();
                    }
                    return;
                }
                throw new NullPointerException();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return LocksProtos.internal_static_com_zoho_shapes_Locks_LockedBy_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return LocksProtos.internal_static_com_zoho_shapes_Locks_LockedBy_fieldAccessorTable.ensureFieldAccessorsInitialized(LockedBy.class, Builder.class);
            }

            public boolean hasProp() {
                return (this.bitField0_ & 1) != 0;
            }

            public int getPropValue() {
                return this.prop_;
            }

            public LockProp getProp() {
                LockProp result = LockProp.valueOf(this.prop_);
                return result == null ? LockProp.UNRECOGNIZED : result;
            }

            public boolean hasLocker() {
                return (this.bitField0_ & 2) != 0;
            }

            public String getLocker() {
                Object ref = this.locker_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.locker_ = s;
                return s;
            }

            public ByteString getLockerBytes() {
                Object ref = this.locker_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.locker_ = b;
                return b;
            }

            public final boolean isInitialized() {
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == 1) {
                    return true;
                }
                if (isInitialized == 0) {
                    return false;
                }
                this.memoizedIsInitialized = 1;
                return true;
            }

            public void writeTo(CodedOutputStream output) throws IOException {
                if ((this.bitField0_ & 1) != 0) {
                    output.writeEnum(1, this.prop_);
                }
                if ((this.bitField0_ & 2) != 0) {
                    GeneratedMessageV3.writeString(output, 2, this.locker_);
                }
                this.unknownFields.writeTo(output);
            }

            public int getSerializedSize() {
                int size = this.memoizedSize;
                if (size != -1) {
                    return size;
                }
                int size2 = 0;
                if ((this.bitField0_ & 1) != 0) {
                    size2 = 0 + CodedOutputStream.computeEnumSize(1, this.prop_);
                }
                if ((this.bitField0_ & 2) != 0) {
                    size2 += GeneratedMessageV3.computeStringSize(2, this.locker_);
                }
                int size3 = size2 + this.unknownFields.getSerializedSize();
                this.memoizedSize = size3;
                return size3;
            }

            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof LockedBy)) {
                    return super.equals(obj);
                }
                LockedBy other = (LockedBy) obj;
                if (hasProp() != other.hasProp()) {
                    return false;
                }
                if ((hasProp() && this.prop_ != other.prop_) || hasLocker() != other.hasLocker()) {
                    return false;
                }
                if ((!hasLocker() || getLocker().equals(other.getLocker())) && this.unknownFields.equals(other.unknownFields)) {
                    return true;
                }
                return false;
            }

            public int hashCode() {
                int i = this.memoizedHashCode;
                if (i != 0) {
                    return i;
                }
                int hash2 = 779 + getDescriptor().hashCode();
                if (hasProp()) {
                    hash2 = (((hash2 * 37) + 1) * 53) + this.prop_;
                }
                if (hasLocker()) {
                    hash2 = (((hash2 * 37) + 2) * 53) + getLocker().hashCode();
                }
                int hash3 = (29 * hash2) + this.unknownFields.hashCode();
                this.memoizedHashCode = hash3;
                return hash3;
            }

            public static LockedBy parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                return (LockedBy) PARSER.parseFrom(data);
            }

            public static LockedBy parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (LockedBy) PARSER.parseFrom(data, extensionRegistry);
            }

            public static LockedBy parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return (LockedBy) PARSER.parseFrom(data);
            }

            public static LockedBy parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (LockedBy) PARSER.parseFrom(data, extensionRegistry);
            }

            public static LockedBy parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return (LockedBy) PARSER.parseFrom(data);
            }

            public static LockedBy parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (LockedBy) PARSER.parseFrom(data, extensionRegistry);
            }

            public static LockedBy parseFrom(InputStream input) throws IOException {
                return (LockedBy) GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static LockedBy parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (LockedBy) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public static LockedBy parseDelimitedFrom(InputStream input) throws IOException {
                return (LockedBy) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
            }

            public static LockedBy parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (LockedBy) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }

            public static LockedBy parseFrom(CodedInputStream input) throws IOException {
                return (LockedBy) GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static LockedBy parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (LockedBy) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public Builder newBuilderForType() {
                return newBuilder();
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(LockedBy prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            public Builder toBuilder() {
                if (this == DEFAULT_INSTANCE) {
                    return new Builder();
                }
                return new Builder().mergeFrom(this);
            }

            public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
                return new Builder(parent);
            }

            public static LockedBy getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            static {
                PARSER = new AbstractParser<LockedBy>() {
                    public LockedBy parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                        return new LockedBy(input, extensionRegistry);
                    }
                };
                DEFAULT_INSTANCE = new LockedBy();
            }

            public static Parser<LockedBy> parser() {
                return PARSER;
            }

            public Parser<LockedBy> getParserForType() {
                return PARSER;
            }

            public LockedBy getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements LocksOrBuilder {
            private int bitField0_;
            private List<LockedBy> lockers_;
            private RepeatedFieldBuilderV3<LockedBy, LockedBy.Builder, LockedByOrBuilder> lockersBuilder_;
            private boolean noArrowHeadChange_;
            private boolean noAspectChange_;
            private boolean noBbox_;
            private boolean noCrop_;
            private boolean noEffects_;
            private boolean noFill_;
            private boolean noGroup_;
            private boolean noHandles_;
            private boolean noModify_;
            private boolean noMove_;
            private boolean noParaProps_;
            private boolean noPortionProps_;
            private boolean noResize_;
            private boolean noRotation_;
            private boolean noSelect_;
            private boolean noShapePropsModifySansTextOp_;
            private boolean noShapePropsModify_;
            private boolean noShapeTypeChange_;
            private boolean noStroke_;
            private boolean noStyle_;
            private boolean noTextBodyProps_;
            private boolean noTextInput_;
            private boolean noTextProps_;
            private boolean noUnGroup_;

            public static final Descriptors.Descriptor getDescriptor() {
                return LocksProtos.internal_static_com_zoho_shapes_Locks_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return LocksProtos.internal_static_com_zoho_shapes_Locks_fieldAccessorTable.ensureFieldAccessorsInitialized(Locks.class, Builder.class);
            }

            private Builder() {
                this.lockers_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.lockers_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getLockersFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                this.noHandles_ = false;
                this.noAspectChange_ = false;
                this.noArrowHeadChange_ = false;
                this.noRotation_ = false;
                this.noResize_ = false;
                this.noMove_ = false;
                this.noShapeTypeChange_ = false;
                this.noCrop_ = false;
                this.noGroup_ = false;
                this.noUnGroup_ = false;
                this.noSelect_ = false;
                this.noModify_ = false;
                this.noFill_ = false;
                this.noStroke_ = false;
                this.noEffects_ = false;
                this.noStyle_ = false;
                this.noTextProps_ = false;
                this.noParaProps_ = false;
                this.noPortionProps_ = false;
                this.noTextBodyProps_ = false;
                this.noShapePropsModify_ = false;
                this.noTextInput_ = false;
                this.noShapePropsModifySansTextOp_ = false;
                this.noBbox_ = false;
                this.bitField0_ &= ~16777215;
                if (this.lockersBuilder_ == null) {
                    this.lockers_ = Collections.emptyList();
                    this.bitField0_ &= ~16777216;
                } else {
                    this.lockersBuilder_.clear();
                }
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return LocksProtos.internal_static_com_zoho_shapes_Locks_descriptor;
            }

            public Locks getDefaultInstanceForType() {
                return Locks.getDefaultInstance();
            }

            public Locks build() {
                Locks result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            public Locks buildPartial() {
                Locks result = new Locks(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    result.noHandles_ = this.noHandles_;
                    to_bitField0_ |= 1;
                }
                if ((from_bitField0_ & 2) != 0) {
                    result.noAspectChange_ = this.noAspectChange_;
                    to_bitField0_ |= 2;
                }
                if ((from_bitField0_ & 4) != 0) {
                    result.noArrowHeadChange_ = this.noArrowHeadChange_;
                    to_bitField0_ |= 4;
                }
                if ((from_bitField0_ & 8) != 0) {
                    result.noRotation_ = this.noRotation_;
                    to_bitField0_ |= 8;
                }
                if ((from_bitField0_ & 16) != 0) {
                    result.noResize_ = this.noResize_;
                    to_bitField0_ |= 16;
                }
                if ((from_bitField0_ & 32) != 0) {
                    result.noMove_ = this.noMove_;
                    to_bitField0_ |= 32;
                }
                if ((from_bitField0_ & 64) != 0) {
                    result.noShapeTypeChange_ = this.noShapeTypeChange_;
                    to_bitField0_ |= 64;
                }
                if ((from_bitField0_ & 128) != 0) {
                    result.noCrop_ = this.noCrop_;
                    to_bitField0_ |= 128;
                }
                if ((from_bitField0_ & 256) != 0) {
                    result.noGroup_ = this.noGroup_;
                    to_bitField0_ |= 256;
                }
                if ((from_bitField0_ & 512) != 0) {
                    result.noUnGroup_ = this.noUnGroup_;
                    to_bitField0_ |= 512;
                }
                if ((from_bitField0_ & 1024) != 0) {
                    result.noSelect_ = this.noSelect_;
                    to_bitField0_ |= 1024;
                }
                if ((from_bitField0_ & 2048) != 0) {
                    result.noModify_ = this.noModify_;
                    to_bitField0_ |= 2048;
                }
                if ((from_bitField0_ & 4096) != 0) {
                    result.noFill_ = this.noFill_;
                    to_bitField0_ |= 4096;
                }
                if ((from_bitField0_ & 8192) != 0) {
                    result.noStroke_ = this.noStroke_;
                    to_bitField0_ |= 8192;
                }
                if ((from_bitField0_ & 16384) != 0) {
                    result.noEffects_ = this.noEffects_;
                    to_bitField0_ |= 16384;
                }
                if ((from_bitField0_ & 32768) != 0) {
                    result.noStyle_ = this.noStyle_;
                    to_bitField0_ |= 32768;
                }
                if ((from_bitField0_ & 65536) != 0) {
                    result.noTextProps_ = this.noTextProps_;
                    to_bitField0_ |= 65536;
                }
                if ((from_bitField0_ & 131072) != 0) {
                    result.noParaProps_ = this.noParaProps_;
                    to_bitField0_ |= 131072;
                }
                if ((from_bitField0_ & 262144) != 0) {
                    result.noPortionProps_ = this.noPortionProps_;
                    to_bitField0_ |= 262144;
                }
                if ((from_bitField0_ & 524288) != 0) {
                    result.noTextBodyProps_ = this.noTextBodyProps_;
                    to_bitField0_ |= 524288;
                }
                if ((from_bitField0_ & 1048576) != 0) {
                    result.noShapePropsModify_ = this.noShapePropsModify_;
                    to_bitField0_ |= 1048576;
                }
                if ((from_bitField0_ & 2097152) != 0) {
                    result.noTextInput_ = this.noTextInput_;
                    to_bitField0_ |= 2097152;
                }
                if ((from_bitField0_ & 4194304) != 0) {
                    result.noShapePropsModifySansTextOp_ = this.noShapePropsModifySansTextOp_;
                    to_bitField0_ |= 4194304;
                }
                if ((from_bitField0_ & 8388608) != 0) {
                    result.noBbox_ = this.noBbox_;
                    to_bitField0_ |= 8388608;
                }
                if (this.lockersBuilder_ == null) {
                    if ((this.bitField0_ & 16777216) != 0) {
                        this.lockers_ = Collections.unmodifiableList(this.lockers_);
                        this.bitField0_ &= ~16777216;
                    }
                    result.lockers_ = this.lockers_;
                } else {
                    result.lockers_ = this.lockersBuilder_.build();
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof Locks) {
                    return mergeFrom((Locks) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(Locks other) {
                if (other == Locks.getDefaultInstance()) {
                    return this;
                }
                if (other.hasNoHandles()) {
                    setNoHandles(other.getNoHandles());
                }
                if (other.hasNoAspectChange()) {
                    setNoAspectChange(other.getNoAspectChange());
                }
                if (other.hasNoArrowHeadChange()) {
                    setNoArrowHeadChange(other.getNoArrowHeadChange());
                }
                if (other.hasNoRotation()) {
                    setNoRotation(other.getNoRotation());
                }
                if (other.hasNoResize()) {
                    setNoResize(other.getNoResize());
                }
                if (other.hasNoMove()) {
                    setNoMove(other.getNoMove());
                }
                if (other.hasNoShapeTypeChange()) {
                    setNoShapeTypeChange(other.getNoShapeTypeChange());
                }
                if (other.hasNoCrop()) {
                    setNoCrop(other.getNoCrop());
                }
                if (other.hasNoGroup()) {
                    setNoGroup(other.getNoGroup());
                }
                if (other.hasNoUnGroup()) {
                    setNoUnGroup(other.getNoUnGroup());
                }
                if (other.hasNoSelect()) {
                    setNoSelect(other.getNoSelect());
                }
                if (other.hasNoModify()) {
                    setNoModify(other.getNoModify());
                }
                if (other.hasNoFill()) {
                    setNoFill(other.getNoFill());
                }
                if (other.hasNoStroke()) {
                    setNoStroke(other.getNoStroke());
                }
                if (other.hasNoEffects()) {
                    setNoEffects(other.getNoEffects());
                }
                if (other.hasNoStyle()) {
                    setNoStyle(other.getNoStyle());
                }
                if (other.hasNoTextProps()) {
                    setNoTextProps(other.getNoTextProps());
                }
                if (other.hasNoParaProps()) {
                    setNoParaProps(other.getNoParaProps());
                }
                if (other.hasNoPortionProps()) {
                    setNoPortionProps(other.getNoPortionProps());
                }
                if (other.hasNoTextBodyProps()) {
                    setNoTextBodyProps(other.getNoTextBodyProps());
                }
                if (other.hasNoShapePropsModify()) {
                    setNoShapePropsModify(other.getNoShapePropsModify());
                }
                if (other.hasNoTextInput()) {
                    setNoTextInput(other.getNoTextInput());
                }
                if (other.hasNoShapePropsModifySansTextOp()) {
                    setNoShapePropsModifySansTextOp(other.getNoShapePropsModifySansTextOp());
                }
                if (other.hasNoBbox()) {
                    setNoBbox(other.getNoBbox());
                }
                if (this.lockersBuilder_ == null) {
                    if (!other.lockers_.isEmpty()) {
                        if (this.lockers_.isEmpty()) {
                            this.lockers_ = other.lockers_;
                            this.bitField0_ &= ~16777216;
                        } else {
                            ensureLockersIsMutable();
                            this.lockers_.addAll(other.lockers_);
                        }
                        onChanged();
                    }
                } else if (!other.lockers_.isEmpty()) {
                    if (this.lockersBuilder_.isEmpty()) {
                        this.lockersBuilder_.dispose();
                        this.lockersBuilder_ = null;
                        this.lockers_ = other.lockers_;
                        this.bitField0_ &= ~16777216;
                        this.lockersBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getLockersFieldBuilder() : null;
                    } else {
                        this.lockersBuilder_.addAllMessages(other.lockers_);
                    }
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Locks parsedMessage = null;
                try {
                    parsedMessage = Locks.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Locks) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasNoHandles() {
                return (this.bitField0_ & 1) != 0;
            }

            public boolean getNoHandles() {
                return this.noHandles_;
            }

            public Builder setNoHandles(boolean value) {
                this.bitField0_ |= 1;
                this.noHandles_ = value;
                onChanged();
                return this;
            }

            public Builder clearNoHandles() {
                this.bitField0_ &= ~1;
                this.noHandles_ = false;
                onChanged();
                return this;
            }

            public boolean hasNoAspectChange() {
                return (this.bitField0_ & 2) != 0;
            }

            public boolean getNoAspectChange() {
                return this.noAspectChange_;
            }

            public Builder setNoAspectChange(boolean value) {
                this.bitField0_ |= 2;
                this.noAspectChange_ = value;
                onChanged();
                return this;
            }

            public Builder clearNoAspectChange() {
                this.bitField0_ &= ~2;
                this.noAspectChange_ = false;
                onChanged();
                return this;
            }

            public boolean hasNoArrowHeadChange() {
                return (this.bitField0_ & 4) != 0;
            }

            public boolean getNoArrowHeadChange() {
                return this.noArrowHeadChange_;
            }

            public Builder setNoArrowHeadChange(boolean value) {
                this.bitField0_ |= 4;
                this.noArrowHeadChange_ = value;
                onChanged();
                return this;
            }

            public Builder clearNoArrowHeadChange() {
                this.bitField0_ &= ~4;
                this.noArrowHeadChange_ = false;
                onChanged();
                return this;
            }

            public boolean hasNoRotation() {
                return (this.bitField0_ & 8) != 0;
            }

            public boolean getNoRotation() {
                return this.noRotation_;
            }

            public Builder setNoRotation(boolean value) {
                this.bitField0_ |= 8;
                this.noRotation_ = value;
                onChanged();
                return this;
            }

            public Builder clearNoRotation() {
                this.bitField0_ &= ~8;
                this.noRotation_ = false;
                onChanged();
                return this;
            }

            public boolean hasNoResize() {
                return (this.bitField0_ & 16) != 0;
            }

            public boolean getNoResize() {
                return this.noResize_;
            }

            public Builder setNoResize(boolean value) {
                this.bitField0_ |= 16;
                this.noResize_ = value;
                onChanged();
                return this;
            }

            public Builder clearNoResize() {
                this.bitField0_ &= ~16;
                this.noResize_ = false;
                onChanged();
                return this;
            }

            public boolean hasNoMove() {
                return (this.bitField0_ & 32) != 0;
            }

            public boolean getNoMove() {
                return this.noMove_;
            }

            public Builder setNoMove(boolean value) {
                this.bitField0_ |= 32;
                this.noMove_ = value;
                onChanged();
                return this;
            }

            public Builder clearNoMove() {
                this.bitField0_ &= ~32;
                this.noMove_ = false;
                onChanged();
                return this;
            }

            public boolean hasNoShapeTypeChange() {
                return (this.bitField0_ & 64) != 0;
            }

            public boolean getNoShapeTypeChange() {
                return this.noShapeTypeChange_;
            }

            public Builder setNoShapeTypeChange(boolean value) {
                this.bitField0_ |= 64;
                this.noShapeTypeChange_ = value;
                onChanged();
                return this;
            }

            public Builder clearNoShapeTypeChange() {
                this.bitField0_ &= ~64;
                this.noShapeTypeChange_ = false;
                onChanged();
                return this;
            }

            public boolean hasNoCrop() {
                return (this.bitField0_ & 128) != 0;
            }

            public boolean getNoCrop() {
                return this.noCrop_;
            }

            public Builder setNoCrop(boolean value) {
                this.bitField0_ |= 128;
                this.noCrop_ = value;
                onChanged();
                return this;
            }

            public Builder clearNoCrop() {
                this.bitField0_ &= ~128;
                this.noCrop_ = false;
                onChanged();
                return this;
            }

            public boolean hasNoGroup() {
                return (this.bitField0_ & 256) != 0;
            }

            public boolean getNoGroup() {
                return this.noGroup_;
            }

            public Builder setNoGroup(boolean value) {
                this.bitField0_ |= 256;
                this.noGroup_ = value;
                onChanged();
                return this;
            }

            public Builder clearNoGroup() {
                this.bitField0_ &= ~256;
                this.noGroup_ = false;
                onChanged();
                return this;
            }

            public boolean hasNoUnGroup() {
                return (this.bitField0_ & 512) != 0;
            }

            public boolean getNoUnGroup() {
                return this.noUnGroup_;
            }

            public Builder setNoUnGroup(boolean value) {
                this.bitField0_ |= 512;
                this.noUnGroup_ = value;
                onChanged();
                return this;
            }

            public Builder clearNoUnGroup() {
                this.bitField0_ &= ~512;
                this.noUnGroup_ = false;
                onChanged();
                return this;
            }

            public boolean hasNoSelect() {
                return (this.bitField0_ & 1024) != 0;
            }

            public boolean getNoSelect() {
                return this.noSelect_;
            }

            public Builder setNoSelect(boolean value) {
                this.bitField0_ |= 1024;
                this.noSelect_ = value;
                onChanged();
                return this;
            }

            public Builder clearNoSelect() {
                this.bitField0_ &= ~1024;
                this.noSelect_ = false;
                onChanged();
                return this;
            }

            public boolean hasNoModify() {
                return (this.bitField0_ & 2048) != 0;
            }

            public boolean getNoModify() {
                return this.noModify_;
            }

            public Builder setNoModify(boolean value) {
                this.bitField0_ |= 2048;
                this.noModify_ = value;
                onChanged();
                return this;
            }

            public Builder clearNoModify() {
                this.bitField0_ &= ~2048;
                this.noModify_ = false;
                onChanged();
                return this;
            }

            private void ensureLockersIsMutable() {
                if ((this.bitField0_ & 16777216) == 0) {
                    this.lockers_ = new ArrayList<>(this.lockers_);
                    this.bitField0_ |= 16777216;
                }
            }

            public List<LockedBy> getLockersList() {
                if (this.lockersBuilder_ == null) {
                    return Collections.unmodifiableList(this.lockers_);
                }
                return this.lockersBuilder_.getMessageList();
            }

            public int getLockersCount() {
                if (this.lockersBuilder_ == null) {
                    return this.lockers_.size();
                }
                return this.lockersBuilder_.getCount();
            }

            public LockedBy getLockers(int index) {
                if (this.lockersBuilder_ == null) {
                    return this.lockers_.get(index);
                }
                return this.lockersBuilder_.getMessage(index);
            }

            public Builder setLockers(int index, LockedBy value) {
                if (this.lockersBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureLockersIsMutable();
                    this.lockers_.set(index, value);
                    onChanged();
                } else {
                    this.lockersBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setLockers(int index, LockedBy.Builder builderForValue) {
                if (this.lockersBuilder_ == null) {
                    ensureLockersIsMutable();
                    this.lockers_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.lockersBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addLockers(LockedBy value) {
                if (this.lockersBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureLockersIsMutable();
                    this.lockers_.add(value);
                    onChanged();
                } else {
                    this.lockersBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addLockers(int index, LockedBy value) {
                if (this.lockersBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureLockersIsMutable();
                    this.lockers_.add(index, value);
                    onChanged();
                } else {
                    this.lockersBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addLockers(LockedBy.Builder builderForValue) {
                if (this.lockersBuilder_ == null) {
                    ensureLockersIsMutable();
                    this.lockers_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.lockersBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addLockers(int index, LockedBy.Builder builderForValue) {
                if (this.lockersBuilder_ == null) {
                    ensureLockersIsMutable();
                    this.lockers_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.lockersBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllLockers(Iterable<? extends LockedBy> values) {
                if (this.lockersBuilder_ == null) {
                    ensureLockersIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.lockers_);
                    onChanged();
                } else {
                    this.lockersBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearLockers() {
                if (this.lockersBuilder_ == null) {
                    this.lockers_ = Collections.emptyList();
                    this.bitField0_ &= ~16777216;
                    onChanged();
                } else {
                    this.lockersBuilder_.clear();
                }
                return this;
            }

            public Builder removeLockers(int index) {
                if (this.lockersBuilder_ == null) {
                    ensureLockersIsMutable();
                    this.lockers_.remove(index);
                    onChanged();
                } else {
                    this.lockersBuilder_.remove(index);
                }
                return this;
            }

            public LockedBy.Builder getLockersBuilder(int index) {
                return getLockersFieldBuilder().getBuilder(index);
            }

            public LockedByOrBuilder getLockersOrBuilder(int index) {
                if (this.lockersBuilder_ == null) {
                    return this.lockers_.get(index);
                }
                return this.lockersBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends LockedByOrBuilder> getLockersOrBuilderList() {
                if (this.lockersBuilder_ != null) {
                    return this.lockersBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.lockers_);
            }

            public LockedBy.Builder addLockersBuilder() {
                return getLockersFieldBuilder().addBuilder(LockedBy.getDefaultInstance());
            }

            public LockedBy.Builder addLockersBuilder(int index) {
                return getLockersFieldBuilder().addBuilder(index, LockedBy.getDefaultInstance());
            }

            public List<LockedBy.Builder> getLockersBuilderList() {
                return getLockersFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<LockedBy, LockedBy.Builder, LockedByOrBuilder> getLockersFieldBuilder() {
                if (this.lockersBuilder_ == null) {
                    this.lockersBuilder_ = new RepeatedFieldBuilderV3<>(this.lockers_, (this.bitField0_ & 16777216) != 0, getParentForChildren(), isClean());
                    this.lockers_ = null;
                }
                return this.lockersBuilder_;
            }

            public boolean hasNoFill() {
                return (this.bitField0_ & 4096) != 0;
            }

            public boolean getNoFill() {
                return this.noFill_;
            }

            public Builder setNoFill(boolean value) {
                this.bitField0_ |= 4096;
                this.noFill_ = value;
                onChanged();
                return this;
            }

            public Builder clearNoFill() {
                this.bitField0_ &= ~4096;
                this.noFill_ = false;
                onChanged();
                return this;
            }

            public boolean hasNoStroke() {
                return (this.bitField0_ & 8192) != 0;
            }

            public boolean getNoStroke() {
                return this.noStroke_;
            }

            public Builder setNoStroke(boolean value) {
                this.bitField0_ |= 8192;
                this.noStroke_ = value;
                onChanged();
                return this;
            }

            public Builder clearNoStroke() {
                this.bitField0_ &= ~8192;
                this.noStroke_ = false;
                onChanged();
                return this;
            }

            public boolean hasNoEffects() {
                return (this.bitField0_ & 16384) != 0;
            }

            public boolean getNoEffects() {
                return this.noEffects_;
            }

            public Builder setNoEffects(boolean value) {
                this.bitField0_ |= 16384;
                this.noEffects_ = value;
                onChanged();
                return this;
            }

            public Builder clearNoEffects() {
                this.bitField0_ &= ~16384;
                this.noEffects_ = false;
                onChanged();
                return this;
            }

            public boolean hasNoStyle() {
                return (this.bitField0_ & 32768) != 0;
            }

            public boolean getNoStyle() {
                return this.noStyle_;
            }

            public Builder setNoStyle(boolean value) {
                this.bitField0_ |= 32768;
                this.noStyle_ = value;
                onChanged();
                return this;
            }

            public Builder clearNoStyle() {
                this.bitField0_ &= ~32768;
                this.noStyle_ = false;
                onChanged();
                return this;
            }

            public boolean hasNoTextProps() {
                return (this.bitField0_ & 65536) != 0;
            }

            public boolean getNoTextProps() {
                return this.noTextProps_;
            }

            public Builder setNoTextProps(boolean value) {
                this.bitField0_ |= 65536;
                this.noTextProps_ = value;
                onChanged();
                return this;
            }

            public Builder clearNoTextProps() {
                this.bitField0_ &= ~65536;
                this.noTextProps_ = false;
                onChanged();
                return this;
            }

            public boolean hasNoParaProps() {
                return (this.bitField0_ & 131072) != 0;
            }

            public boolean getNoParaProps() {
                return this.noParaProps_;
            }

            public Builder setNoParaProps(boolean value) {
                this.bitField0_ |= 131072;
                this.noParaProps_ = value;
                onChanged();
                return this;
            }

            public Builder clearNoParaProps() {
                this.bitField0_ &= ~131072;
                this.noParaProps_ = false;
                onChanged();
                return this;
            }

            public boolean hasNoPortionProps() {
                return (this.bitField0_ & 262144) != 0;
            }

            public boolean getNoPortionProps() {
                return this.noPortionProps_;
            }

            public Builder setNoPortionProps(boolean value) {
                this.bitField0_ |= 262144;
                this.noPortionProps_ = value;
                onChanged();
                return this;
            }

            public Builder clearNoPortionProps() {
                this.bitField0_ &= ~262144;
                this.noPortionProps_ = false;
                onChanged();
                return this;
            }

            public boolean hasNoTextBodyProps() {
                return (this.bitField0_ & 524288) != 0;
            }

            public boolean getNoTextBodyProps() {
                return this.noTextBodyProps_;
            }

            public Builder setNoTextBodyProps(boolean value) {
                this.bitField0_ |= 524288;
                this.noTextBodyProps_ = value;
                onChanged();
                return this;
            }

            public Builder clearNoTextBodyProps() {
                this.bitField0_ &= ~524288;
                this.noTextBodyProps_ = false;
                onChanged();
                return this;
            }

            public boolean hasNoShapePropsModify() {
                return (this.bitField0_ & 1048576) != 0;
            }

            public boolean getNoShapePropsModify() {
                return this.noShapePropsModify_;
            }

            public Builder setNoShapePropsModify(boolean value) {
                this.bitField0_ |= 1048576;
                this.noShapePropsModify_ = value;
                onChanged();
                return this;
            }

            public Builder clearNoShapePropsModify() {
                this.bitField0_ &= ~1048576;
                this.noShapePropsModify_ = false;
                onChanged();
                return this;
            }

            public boolean hasNoTextInput() {
                return (this.bitField0_ & 2097152) != 0;
            }

            public boolean getNoTextInput() {
                return this.noTextInput_;
            }

            public Builder setNoTextInput(boolean value) {
                this.bitField0_ |= 2097152;
                this.noTextInput_ = value;
                onChanged();
                return this;
            }

            public Builder clearNoTextInput() {
                this.bitField0_ &= ~2097152;
                this.noTextInput_ = false;
                onChanged();
                return this;
            }

            public boolean hasNoShapePropsModifySansTextOp() {
                return (this.bitField0_ & 4194304) != 0;
            }

            public boolean getNoShapePropsModifySansTextOp() {
                return this.noShapePropsModifySansTextOp_;
            }

            public Builder setNoShapePropsModifySansTextOp(boolean value) {
                this.bitField0_ |= 4194304;
                this.noShapePropsModifySansTextOp_ = value;
                onChanged();
                return this;
            }

            public Builder clearNoShapePropsModifySansTextOp() {
                this.bitField0_ &= ~4194304;
                this.noShapePropsModifySansTextOp_ = false;
                onChanged();
                return this;
            }

            public boolean hasNoBbox() {
                return (this.bitField0_ & 8388608) != 0;
            }

            public boolean getNoBbox() {
                return this.noBbox_;
            }

            public Builder setNoBbox(boolean value) {
                this.bitField0_ |= 8388608;
                this.noBbox_ = value;
                onChanged();
                return this;
            }

            public Builder clearNoBbox() {
                this.bitField0_ &= ~8388608;
                this.noBbox_ = false;
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }

        static {
            PARSER = new AbstractParser<Locks>() {
                public Locks parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new Locks(input, extensionRegistry);
                }
            };
            DEFAULT_INSTANCE = new Locks();
        }

        private Locks(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private Locks() {
            this.memoizedIsInitialized = -1;
            this.lockers_ = Collections.emptyList();
        }

        @SuppressWarnings("unused")
        public Object newInstance(UnusedPrivateParameter unused) {
            return new Locks();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private Locks(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry != null) {
                int mutable_bitField0_ = 0;
                UnknownFieldSet.Builder unknownFields2 = UnknownFieldSet.newBuilder();
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                this.bitField0_ |= 1;
                                this.noHandles_ = input.readBool();
                                break;
                            case 16:
                                this.bitField0_ |= 2;
                                this.noAspectChange_ = input.readBool();
                                break;
                            case 24:
                                this.bitField0_ |= 4;
                                this.noArrowHeadChange_ = input.readBool();
                                break;
                            case 32:
                                this.bitField0_ |= 8;
                                this.noRotation_ = input.readBool();
                                break;
                            case 40:
                                this.bitField0_ |= 16;
                                this.noResize_ = input.readBool();
                                break;
                            case 48:
                                this.bitField0_ |= 32;
                                this.noMove_ = input.readBool();
                                break;
                            case 56:
                                this.bitField0_ |= 64;
                                this.noShapeTypeChange_ = input.readBool();
                                break;
                            case 64:
                                this.bitField0_ |= 128;
                                this.noCrop_ = input.readBool();
                                break;
                            case 72:
                                this.bitField0_ |= 256;
                                this.noGroup_ = input.readBool();
                                break;
                            case 80:
                                this.bitField0_ |= 512;
                                this.noUnGroup_ = input.readBool();
                                break;
                            case 88:
                                this.bitField0_ |= 1024;
                                this.noSelect_ = input.readBool();
                                break;
                            case 96:
                                this.bitField0_ |= 2048;
                                this.noModify_ = input.readBool();
                                break;
                            case 106:
                                if ((mutable_bitField0_ & 16777216) == 0) {
                                    this.lockers_ = new ArrayList<>();
                                    mutable_bitField0_ |= 16777216;
                                }
                                this.lockers_.add(input.readMessage(LockedBy.PARSER, extensionRegistry));
                                break;
                            case 112:
                                this.bitField0_ |= 4096;
                                this.noFill_ = input.readBool();
                                break;
                            case 120:
                                this.bitField0_ |= 8192;
                                this.noStroke_ = input.readBool();
                                break;
                            case 128:
                                this.bitField0_ |= 16384;
                                this.noEffects_ = input.readBool();
                                break;
                            case 136:
                                this.bitField0_ |= 32768;
                                this.noStyle_ = input.readBool();
                                break;
                            case 144:
                                this.bitField0_ |= 65536;
                                this.noTextProps_ = input.readBool();
                                break;
                            case 152:
                                this.bitField0_ |= 131072;
                                this.noParaProps_ = input.readBool();
                                break;
                            case 160:
                                this.bitField0_ |= 262144;
                                this.noPortionProps_ = input.readBool();
                                break;
                            case 168:
                                this.bitField0_ |= 524288;
                                this.noTextBodyProps_ = input.readBool();
                                break;
                            case 176:
                                this.bitField0_ |= 1048576;
                                this.noShapePropsModify_ = input.readBool();
                                break;
                            case 184:
                                this.bitField0_ |= 2097152;
                                this.noTextInput_ = input.readBool();
                                break;
                            case 192:
                                this.bitField0_ |= 4194304;
                                this.noShapePropsModifySansTextOp_ = input.readBool();
                                break;
                            case 200:
                                this.bitField0_ |= 8388608;
                                this.noBbox_ = input.readBool();
                                break;
                            default:
                                if (parseUnknownField(input, unknownFields2, extensionRegistry, tag)) {
                                    break;
                                } else {
                                    done = true;
                                    break;
                                }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                } finally {
                    if ((mutable_bitField0_ & 16777216) != 0) {
                        this.lockers_ = Collections.unmodifiableList(this.lockers_);
                    }
                    this.unknownFields = unknownFields2.build();
                    makeExtensionsImmutable();
                }
                return;
            }
            throw new NullPointerException();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return LocksProtos.internal_static_com_zoho_shapes_Locks_descriptor;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return LocksProtos.internal_static_com_zoho_shapes_Locks_fieldAccessorTable.ensureFieldAccessorsInitialized(Locks.class, Builder.class);
        }

        public boolean hasNoHandles() {
            return (this.bitField0_ & 1) != 0;
        }

        public boolean getNoHandles() {
            return this.noHandles_;
        }

        public boolean hasNoAspectChange() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean getNoAspectChange() {
            return this.noAspectChange_;
        }

        public boolean hasNoArrowHeadChange() {
            return (this.bitField0_ & 4) != 0;
        }

        public boolean getNoArrowHeadChange() {
            return this.noArrowHeadChange_;
        }

        public boolean hasNoRotation() {
            return (this.bitField0_ & 8) != 0;
        }

        public boolean getNoRotation() {
            return this.noRotation_;
        }

        public boolean hasNoResize() {
            return (this.bitField0_ & 16) != 0;
        }

        public boolean getNoResize() {
            return this.noResize_;
        }

        public boolean hasNoMove() {
            return (this.bitField0_ & 32) != 0;
        }

        public boolean getNoMove() {
            return this.noMove_;
        }

        public boolean hasNoShapeTypeChange() {
            return (this.bitField0_ & 64) != 0;
        }

        public boolean getNoShapeTypeChange() {
            return this.noShapeTypeChange_;
        }

        public boolean hasNoCrop() {
            return (this.bitField0_ & 128) != 0;
        }

        public boolean getNoCrop() {
            return this.noCrop_;
        }

        public boolean hasNoGroup() {
            return (this.bitField0_ & 256) != 0;
        }

        public boolean getNoGroup() {
            return this.noGroup_;
        }

        public boolean hasNoUnGroup() {
            return (this.bitField0_ & 512) != 0;
        }

        public boolean getNoUnGroup() {
            return this.noUnGroup_;
        }

        public boolean hasNoSelect() {
            return (this.bitField0_ & 1024) != 0;
        }

        public boolean getNoSelect() {
            return this.noSelect_;
        }

        public boolean hasNoModify() {
            return (this.bitField0_ & 2048) != 0;
        }

        public boolean getNoModify() {
            return this.noModify_;
        }

        public List<LockedBy> getLockersList() {
            return this.lockers_;
        }

        public List<? extends LockedByOrBuilder> getLockersOrBuilderList() {
            return this.lockers_;
        }

        public int getLockersCount() {
            return this.lockers_.size();
        }

        public LockedBy getLockers(int index) {
            return this.lockers_.get(index);
        }

        public LockedByOrBuilder getLockersOrBuilder(int index) {
            return this.lockers_.get(index);
        }

        public boolean hasNoFill() {
            return (this.bitField0_ & 4096) != 0;
        }

        public boolean getNoFill() {
            return this.noFill_;
        }

        public boolean hasNoStroke() {
            return (this.bitField0_ & 8192) != 0;
        }

        public boolean getNoStroke() {
            return this.noStroke_;
        }

        public boolean hasNoEffects() {
            return (this.bitField0_ & 16384) != 0;
        }

        public boolean getNoEffects() {
            return this.noEffects_;
        }

        public boolean hasNoStyle() {
            return (this.bitField0_ & 32768) != 0;
        }

        public boolean getNoStyle() {
            return this.noStyle_;
        }

        public boolean hasNoTextProps() {
            return (this.bitField0_ & 65536) != 0;
        }

        public boolean getNoTextProps() {
            return this.noTextProps_;
        }

        public boolean hasNoParaProps() {
            return (this.bitField0_ & 131072) != 0;
        }

        public boolean getNoParaProps() {
            return this.noParaProps_;
        }

        public boolean hasNoPortionProps() {
            return (this.bitField0_ & 262144) != 0;
        }

        public boolean getNoPortionProps() {
            return this.noPortionProps_;
        }

        public boolean hasNoTextBodyProps() {
            return (this.bitField0_ & 524288) != 0;
        }

        public boolean getNoTextBodyProps() {
            return this.noTextBodyProps_;
        }

        public boolean hasNoShapePropsModify() {
            return (this.bitField0_ & 1048576) != 0;
        }

        public boolean getNoShapePropsModify() {
            return this.noShapePropsModify_;
        }

        public boolean hasNoTextInput() {
            return (this.bitField0_ & 2097152) != 0;
        }

        public boolean getNoTextInput() {
            return this.noTextInput_;
        }

        public boolean hasNoShapePropsModifySansTextOp() {
            return (this.bitField0_ & 4194304) != 0;
        }

        public boolean getNoShapePropsModifySansTextOp() {
            return this.noShapePropsModifySansTextOp_;
        }

        public boolean hasNoBbox() {
            return (this.bitField0_ & 8388608) != 0;
        }

        public boolean getNoBbox() {
            return this.noBbox_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeBool(1, this.noHandles_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeBool(2, this.noAspectChange_);
            }
            if ((this.bitField0_ & 4) != 0) {
                output.writeBool(3, this.noArrowHeadChange_);
            }
            if ((this.bitField0_ & 8) != 0) {
                output.writeBool(4, this.noRotation_);
            }
            if ((this.bitField0_ & 16) != 0) {
                output.writeBool(5, this.noResize_);
            }
            if ((this.bitField0_ & 32) != 0) {
                output.writeBool(6, this.noMove_);
            }
            if ((this.bitField0_ & 64) != 0) {
                output.writeBool(7, this.noShapeTypeChange_);
            }
            if ((this.bitField0_ & 128) != 0) {
                output.writeBool(8, this.noCrop_);
            }
            if ((this.bitField0_ & 256) != 0) {
                output.writeBool(9, this.noGroup_);
            }
            if ((this.bitField0_ & 512) != 0) {
                output.writeBool(10, this.noUnGroup_);
            }
            if ((this.bitField0_ & 1024) != 0) {
                output.writeBool(11, this.noSelect_);
            }
            if ((this.bitField0_ & 2048) != 0) {
                output.writeBool(12, this.noModify_);
            }
            for (int i = 0; i < this.lockers_.size(); i++) {
                output.writeMessage(13, this.lockers_.get(i));
            }
            if ((this.bitField0_ & 4096) != 0) {
                output.writeBool(14, this.noFill_);
            }
            if ((this.bitField0_ & 8192) != 0) {
                output.writeBool(15, this.noStroke_);
            }
            if ((this.bitField0_ & 16384) != 0) {
                output.writeBool(16, this.noEffects_);
            }
            if ((this.bitField0_ & 32768) != 0) {
                output.writeBool(17, this.noStyle_);
            }
            if ((this.bitField0_ & 65536) != 0) {
                output.writeBool(18, this.noTextProps_);
            }
            if ((this.bitField0_ & 131072) != 0) {
                output.writeBool(19, this.noParaProps_);
            }
            if ((this.bitField0_ & 262144) != 0) {
                output.writeBool(20, this.noPortionProps_);
            }
            if ((this.bitField0_ & 524288) != 0) {
                output.writeBool(21, this.noTextBodyProps_);
            }
            if ((this.bitField0_ & 1048576) != 0) {
                output.writeBool(22, this.noShapePropsModify_);
            }
            if ((this.bitField0_ & 2097152) != 0) {
                output.writeBool(23, this.noTextInput_);
            }
            if ((this.bitField0_ & 4194304) != 0) {
                output.writeBool(24, this.noShapePropsModifySansTextOp_);
            }
            if ((this.bitField0_ & 8388608) != 0) {
                output.writeBool(25, this.noBbox_);
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) != 0) {
                size2 = 0 + CodedOutputStream.computeBoolSize(1, this.noHandles_);
            }
            if ((this.bitField0_ & 2) != 0) {
                size2 += CodedOutputStream.computeBoolSize(2, this.noAspectChange_);
            }
            if ((this.bitField0_ & 4) != 0) {
                size2 += CodedOutputStream.computeBoolSize(3, this.noArrowHeadChange_);
            }
            if ((this.bitField0_ & 8) != 0) {
                size2 += CodedOutputStream.computeBoolSize(4, this.noRotation_);
            }
            if ((this.bitField0_ & 16) != 0) {
                size2 += CodedOutputStream.computeBoolSize(5, this.noResize_);
            }
            if ((this.bitField0_ & 32) != 0) {
                size2 += CodedOutputStream.computeBoolSize(6, this.noMove_);
            }
            if ((this.bitField0_ & 64) != 0) {
                size2 += CodedOutputStream.computeBoolSize(7, this.noShapeTypeChange_);
            }
            if ((this.bitField0_ & 128) != 0) {
                size2 += CodedOutputStream.computeBoolSize(8, this.noCrop_);
            }
            if ((this.bitField0_ & 256) != 0) {
                size2 += CodedOutputStream.computeBoolSize(9, this.noGroup_);
            }
            if ((this.bitField0_ & 512) != 0) {
                size2 += CodedOutputStream.computeBoolSize(10, this.noUnGroup_);
            }
            if ((this.bitField0_ & 1024) != 0) {
                size2 += CodedOutputStream.computeBoolSize(11, this.noSelect_);
            }
            if ((this.bitField0_ & 2048) != 0) {
                size2 += CodedOutputStream.computeBoolSize(12, this.noModify_);
            }
            for (int i = 0; i < this.lockers_.size(); i++) {
                size2 += CodedOutputStream.computeMessageSize(13, this.lockers_.get(i));
            }
            if ((this.bitField0_ & 4096) != 0) {
                size2 += CodedOutputStream.computeBoolSize(14, this.noFill_);
            }
            if ((this.bitField0_ & 8192) != 0) {
                size2 += CodedOutputStream.computeBoolSize(15, this.noStroke_);
            }
            if ((this.bitField0_ & 16384) != 0) {
                size2 += CodedOutputStream.computeBoolSize(16, this.noEffects_);
            }
            if ((this.bitField0_ & 32768) != 0) {
                size2 += CodedOutputStream.computeBoolSize(17, this.noStyle_);
            }
            if ((this.bitField0_ & 65536) != 0) {
                size2 += CodedOutputStream.computeBoolSize(18, this.noTextProps_);
            }
            if ((this.bitField0_ & 131072) != 0) {
                size2 += CodedOutputStream.computeBoolSize(19, this.noParaProps_);
            }
            if ((this.bitField0_ & 262144) != 0) {
                size2 += CodedOutputStream.computeBoolSize(20, this.noPortionProps_);
            }
            if ((this.bitField0_ & 524288) != 0) {
                size2 += CodedOutputStream.computeBoolSize(21, this.noTextBodyProps_);
            }
            if ((this.bitField0_ & 1048576) != 0) {
                size2 += CodedOutputStream.computeBoolSize(22, this.noShapePropsModify_);
            }
            if ((this.bitField0_ & 2097152) != 0) {
                size2 += CodedOutputStream.computeBoolSize(23, this.noTextInput_);
            }
            if ((this.bitField0_ & 4194304) != 0) {
                size2 += CodedOutputStream.computeBoolSize(24, this.noShapePropsModifySansTextOp_);
            }
            if ((this.bitField0_ & 8388608) != 0) {
                size2 += CodedOutputStream.computeBoolSize(25, this.noBbox_);
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Locks)) {
                return super.equals(obj);
            }
            Locks other = (Locks) obj;
            if (hasNoHandles() != other.hasNoHandles()) {
                return false;
            }
            if ((hasNoHandles() && getNoHandles() != other.getNoHandles()) || hasNoAspectChange() != other.hasNoAspectChange()) {
                return false;
            }
            if ((hasNoAspectChange() && getNoAspectChange() != other.getNoAspectChange()) || hasNoArrowHeadChange() != other.hasNoArrowHeadChange()) {
                return false;
            }
            if ((hasNoArrowHeadChange() && getNoArrowHeadChange() != other.getNoArrowHeadChange()) || hasNoRotation() != other.hasNoRotation()) {
                return false;
            }
            if ((hasNoRotation() && getNoRotation() != other.getNoRotation()) || hasNoResize() != other.hasNoResize()) {
                return false;
            }
            if ((hasNoResize() && getNoResize() != other.getNoResize()) || hasNoMove() != other.hasNoMove()) {
                return false;
            }
            if ((hasNoMove() && getNoMove() != other.getNoMove()) || hasNoShapeTypeChange() != other.hasNoShapeTypeChange()) {
                return false;
            }
            if ((hasNoShapeTypeChange() && getNoShapeTypeChange() != other.getNoShapeTypeChange()) || hasNoCrop() != other.hasNoCrop()) {
                return false;
            }
            if ((hasNoCrop() && getNoCrop() != other.getNoCrop()) || hasNoGroup() != other.hasNoGroup()) {
                return false;
            }
            if ((hasNoGroup() && getNoGroup() != other.getNoGroup()) || hasNoUnGroup() != other.hasNoUnGroup()) {
                return false;
            }
            if ((hasNoUnGroup() && getNoUnGroup() != other.getNoUnGroup()) || hasNoSelect() != other.hasNoSelect()) {
                return false;
            }
            if ((hasNoSelect() && getNoSelect() != other.getNoSelect()) || hasNoModify() != other.hasNoModify()) {
                return false;
            }
            if ((hasNoModify() && getNoModify() != other.getNoModify()) || !getLockersList().equals(other.getLockersList()) || hasNoFill() != other.hasNoFill()) {
                return false;
            }
            if ((hasNoFill() && getNoFill() != other.getNoFill()) || hasNoStroke() != other.hasNoStroke()) {
                return false;
            }
            if ((hasNoStroke() && getNoStroke() != other.getNoStroke()) || hasNoEffects() != other.hasNoEffects()) {
                return false;
            }
            if ((hasNoEffects() && getNoEffects() != other.getNoEffects()) || hasNoStyle() != other.hasNoStyle()) {
                return false;
            }
            if ((hasNoStyle() && getNoStyle() != other.getNoStyle()) || hasNoTextProps() != other.hasNoTextProps()) {
                return false;
            }
            if ((hasNoTextProps() && getNoTextProps() != other.getNoTextProps()) || hasNoParaProps() != other.hasNoParaProps()) {
                return false;
            }
            if ((hasNoParaProps() && getNoParaProps() != other.getNoParaProps()) || hasNoPortionProps() != other.hasNoPortionProps()) {
                return false;
            }
            if ((hasNoPortionProps() && getNoPortionProps() != other.getNoPortionProps()) || hasNoTextBodyProps() != other.hasNoTextBodyProps()) {
                return false;
            }
            if ((hasNoTextBodyProps() && getNoTextBodyProps() != other.getNoTextBodyProps()) || hasNoShapePropsModify() != other.hasNoShapePropsModify()) {
                return false;
            }
            if ((hasNoShapePropsModify() && getNoShapePropsModify() != other.getNoShapePropsModify()) || hasNoTextInput() != other.hasNoTextInput()) {
                return false;
            }
            if ((hasNoTextInput() && getNoTextInput() != other.getNoTextInput()) || hasNoShapePropsModifySansTextOp() != other.hasNoShapePropsModifySansTextOp()) {
                return false;
            }
            if ((!hasNoShapePropsModifySansTextOp() || getNoShapePropsModifySansTextOp() == other.getNoShapePropsModifySansTextOp()) && hasNoBbox() == other.hasNoBbox()) {
                return (!hasNoBbox() || getNoBbox() == other.getNoBbox()) && this.unknownFields.equals(other.unknownFields);
            }
            return false;
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash2 = 779 + getDescriptor().hashCode();
            if (hasNoHandles()) {
                hash2 = (((hash2 * 37) + 1) * 53) + Internal.hashBoolean(getNoHandles());
            }
            if (hasNoAspectChange()) {
                hash2 = (((hash2 * 37) + 2) * 53) + Internal.hashBoolean(getNoAspectChange());
            }
            if (hasNoArrowHeadChange()) {
                hash2 = (((hash2 * 37) + 3) * 53) + Internal.hashBoolean(getNoArrowHeadChange());
            }
            if (hasNoRotation()) {
                hash2 = (((hash2 * 37) + 4) * 53) + Internal.hashBoolean(getNoRotation());
            }
            if (hasNoResize()) {
                hash2 = (((hash2 * 37) + 5) * 53) + Internal.hashBoolean(getNoResize());
            }
            if (hasNoMove()) {
                hash2 = (((hash2 * 37) + 6) * 53) + Internal.hashBoolean(getNoMove());
            }
            if (hasNoShapeTypeChange()) {
                hash2 = (((hash2 * 37) + 7) * 53) + Internal.hashBoolean(getNoShapeTypeChange());
            }
            if (hasNoCrop()) {
                hash2 = (((hash2 * 37) + 8) * 53) + Internal.hashBoolean(getNoCrop());
            }
            if (hasNoGroup()) {
                hash2 = (((hash2 * 37) + 9) * 53) + Internal.hashBoolean(getNoGroup());
            }
            if (hasNoUnGroup()) {
                hash2 = (((hash2 * 37) + 10) * 53) + Internal.hashBoolean(getNoUnGroup());
            }
            if (hasNoSelect()) {
                hash2 = (((hash2 * 37) + 11) * 53) + Internal.hashBoolean(getNoSelect());
            }
            if (hasNoModify()) {
                hash2 = (((hash2 * 37) + 12) * 53) + Internal.hashBoolean(getNoModify());
            }
            if (hasNoFill()) {
                hash2 = (((hash2 * 37) + 14) * 53) + Internal.hashBoolean(getNoFill());
            }
            if (hasNoStroke()) {
                hash2 = (((hash2 * 37) + 15) * 53) + Internal.hashBoolean(getNoStroke());
            }
            if (hasNoEffects()) {
                hash2 = (((hash2 * 37) + 16) * 53) + Internal.hashBoolean(getNoEffects());
            }
            if (hasNoStyle()) {
                hash2 = (((hash2 * 37) + 17) * 53) + Internal.hashBoolean(getNoStyle());
            }
            if (hasNoTextProps()) {
                hash2 = (((hash2 * 37) + 18) * 53) + Internal.hashBoolean(getNoTextProps());
            }
            if (hasNoParaProps()) {
                hash2 = (((hash2 * 37) + 19) * 53) + Internal.hashBoolean(getNoParaProps());
            }
            if (hasNoPortionProps()) {
                hash2 = (((hash2 * 37) + 20) * 53) + Internal.hashBoolean(getNoPortionProps());
            }
            if (hasNoTextBodyProps()) {
                hash2 = (((hash2 * 37) + 21) * 53) + Internal.hashBoolean(getNoTextBodyProps());
            }
            if (hasNoShapePropsModify()) {
                hash2 = (((hash2 * 37) + 22) * 53) + Internal.hashBoolean(getNoShapePropsModify());
            }
            if (hasNoTextInput()) {
                hash2 = (((hash2 * 37) + 23) * 53) + Internal.hashBoolean(getNoTextInput());
            }
            if (hasNoShapePropsModifySansTextOp()) {
                hash2 = (((hash2 * 37) + 24) * 53) + Internal.hashBoolean(getNoShapePropsModifySansTextOp());
            }
            if (hasNoBbox()) {
                hash2 = (((hash2 * 37) + 25) * 53) + Internal.hashBoolean(getNoBbox());
            }
            if (getLockersCount() > 0) {
                hash2 = (((hash2 * 37) + 13) * 53) + getLockersList().hashCode();
            }
            int hash3 = (29 * hash2) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash3;
            return hash3;
        }

        public static Locks parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (Locks) PARSER.parseFrom(data);
        }

        public static Locks parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Locks) PARSER.parseFrom(data, extensionRegistry);
        }

        public static Locks parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (Locks) PARSER.parseFrom(data);
        }

        public static Locks parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Locks) PARSER.parseFrom(data, extensionRegistry);
        }

        public static Locks parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (Locks) PARSER.parseFrom(data);
        }

        public static Locks parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Locks) PARSER.parseFrom(data, extensionRegistry);
        }

        public static Locks parseFrom(InputStream input) throws IOException {
            return (Locks) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Locks parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Locks) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Locks parseDelimitedFrom(InputStream input) throws IOException {
            return (Locks) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static Locks parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Locks) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static Locks parseFrom(CodedInputStream input) throws IOException {
            return (Locks) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Locks parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Locks) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Locks prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static Locks getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Locks> parser() {
            return PARSER;
        }

        public Parser<Locks> getParserForType() {
            return PARSER;
        }

        public Locks getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_Locks_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_Locks_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_Locks_LockedBy_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_Locks_LockedBy_fieldAccessorTable;

    static {
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0012shapes/locks.proto\u0012\u000fcom.zoho.shapes\u001a\u001ccommon/protoextensions.proto\"\u00f9\u000b\n\u0005Locks\u0012\u0016\n\tnoHandles\u0018\u0001 \u0001(\bH\0\u0088\u0001\u0001\u0012\u001b\n\u000enoAspectChange\u0018\u0002 \u0001(\bH\u0001\u0088\u0001\u0001\u0012\u001e\n\u0011noArrowHeadChange\u0018\u0003 \u0001(\bH\u0002\u0088\u0001\u0001\u0012\u0017\n\nnoRotation\u0018\u0004 \u0001(\bH\u0003\u0088\u0001\u0001\u0012\u0015\n\bnoResize\u0018\u0005 \u0001(\bH\u0004\u0088\u0001\u0001\u0012\u0013\n\u0006noMove\u0018\u0006 \u0001(\bH\u0005\u0088\u0001\u0001\u0012\u001e\n\u0011noShapeTypeChange\u0018\u0007 \u0001(\bH\u0006\u0088\u0001\u0001\u0012\u0013\n\u0006noCrop\u0018\b \u0001(\bH\u0007\u0088\u0001\u0001\u0012\u0014\n\u0007noGroup\u0018\t \u0001(\bH\b\u0088\u0001\u0001\u0012\u0016\n\tnoUnGroup\u0018\n \u0001(\bH\t\u0088\u0001\u0001\u0012\u0015\n\bnoSelect\u0018\u000b \u0001(\bH\n\u0088\u0001\u0001\u0012\u0015\n\bnoModify\u0018\f \u0001(\bH\u000b\u0088\u0001\u0001\u0012\u0013\n\u0006noFill\u0018\u000e \u0001(\bH\f\u0088\u0001\u0001\u0012\u0015\n\bnoStroke\u0018\u000f \u0001(\bH\r\u0088\u0001\u0001\u0012\u0016\n\tnoEffects\u0018\u0010 \u0001(\bH\u000e\u0088\u0001\u0001\u0012\u0014\n\u0007noStyle\u0018\u0011 \u0001(\bH\u000f\u0088\u0001\u0001\u0012\u0018\n\u000bnoTextProps\u0018\u0012 \u0001(\bH\u0010\u0088\u0001\u0001\u0012\u0018\n\u000bnoParaProps\u0018\u0013 \u0001(\bH\u0011\u0088\u0001\u0001\u0012\u001b\n\u000enoPortionProps\u0018\u0014 \u0001(\bH\u0012\u0088\u0001\u0001\u0012\u001c\n\u000fnoTextBodyProps\u0018\u0015 \u0001(\bH\u0013\u0088\u0001\u0001\u0012\u001f\n\u0012noShapePropsModify\u0018\u0016 \u0001(\bH\u0014\u0088\u0001\u0001\u0012\u0018\n\u000bnoTextInput\u0018\u0017 \u0001(\bH\u0015\u0088\u0001\u0001\u0012)\n\u001cnoShapePropsModifySansTextOp\u0018\u0018 \u0001(\bH\u0016\u0088\u0001\u0001\u0012\u0013\n\u0006noBbox\u0018\u0019 \u0001(\bH\u0017\u0088\u0001\u0001\u00120\n\u0007lockers\u0018\r \u0003(\u000b2\u001f.com.zoho.shapes.Locks.LockedBy\u001a\u00cf\u0003\n\bLockedBy\u0012C\n\u0004prop\u0018\u0001 \u0001(\u000e2(.com.zoho.shapes.Locks.LockedBy.LockPropB\u0006\u00ca\u00c6'\u0002\b\u0001H\0\u0088\u0001\u0001\u0012\u001b\n\u0006locker\u0018\u0002 \u0001(\tB\u0006\u00ca\u00c6'\u0002\b\u0001H\u0001\u0088\u0001\u0001\"\u00cc\u0002\n\bLockProp\u0012\u000b\n\u0007HANDLES\u0010\0\u0012\u0011\n\rASPECT_CHANGE\u0010\u0001\u0012\u0015\n\u0011ARROW_HEAD_CHANGE\u0010\u0002\u0012\f\n\bROTATION\u0010\u0003\u0012\n\n\u0006RESIZE\u0010\u0004\u0012\b\n\u0004MOVE\u0010\u0005\u0012\u0015\n\u0011SHAPE_TYPE_CHANGE\u0010\u0006\u0012\b\n\u0004CROP\u0010\u0007\u0012\t\n\u0005GROUP\u0010\b\u0012\u000b\n\u0007UNGROUP\u0010\t\u0012\n\n\u0006SELECT\u0010\n\u0012\n\n\u0006MODIFY\u0010\u000b\u0012\b\n\u0004FILL\u0010\f\u0012\n\n\u0006STROKE\u0010\r\u0012\u000b\n\u0007EFFECTS\u0010\u000e\u0012\t\n\u0005STYLE\u0010\u000f\u0012\u000e\n\nTEXT_PROPS\u0010\u0010\u0012\u000e\n\nPARA_PROPS\u0010\u0011\u0012\u0011\n\rPORTION_PROPS\u0010\u0012\u0012\u0012\n\u000eTEXTBODY_PROPS\u0010\u0013\u0012\u000f\n\u000bSHAPE_PROPS\u0010\u0014\u0012\u000e\n\nTEXT_INPUT\u0010\u0015B\u0007\n\u0005_propB\t\n\u0007_lockerB\f\n\n_noHandlesB\u0011\n\u000f_noAspectChangeB\u0014\n\u0012_noArrowHeadChangeB\r\n\u000b_noRotationB\u000b\n\t_noResizeB\t\n\u0007_noMoveB\u0014\n\u0012_noShapeTypeChangeB\t\n\u0007_noCropB\n\n\b_noGroupB\f\n\n_noUnGroupB\u000b\n\t_noSelectB\u000b\n\t_noModifyB\t\n\u0007_noFillB\u000b\n\t_noStrokeB\f\n\n_noEffectsB\n\n\b_noStyleB\u000e\n\f_noTextPropsB\u000e\n\f_noParaPropsB\u0011\n\u000f_noPortionPropsB\u0012\n\u0010_noTextBodyPropsB\u0015\n\u0013_noShapePropsModifyB\u000e\n\f_noTextInputB\u001f\n\u001d_noShapePropsModifySansTextOpB\t\n\u0007_noBboxB\u001e\n\u000fcom.zoho.shapesB\u000bLocksProtosb\u0006proto3"}, new Descriptors.FileDescriptor[]{ProtoExtensionsProtos.getDescriptor()});
        Descriptors.Descriptor descriptor2 = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        internal_static_com_zoho_shapes_Locks_descriptor = descriptor2;
        internal_static_com_zoho_shapes_Locks_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor2, new String[]{"NoHandles", "NoAspectChange", "NoArrowHeadChange", "NoRotation", "NoResize", "NoMove", "NoShapeTypeChange", "NoCrop", "NoGroup", "NoUnGroup", "NoSelect", "NoModify", "NoFill", "NoStroke", "NoEffects", "NoStyle", "NoTextProps", "NoParaProps", "NoPortionProps", "NoTextBodyProps", "NoShapePropsModify", "NoTextInput", "NoShapePropsModifySansTextOp", "NoBbox", "Lockers", "NoHandles", "NoAspectChange", "NoArrowHeadChange", "NoRotation", "NoResize", "NoMove", "NoShapeTypeChange", "NoCrop", "NoGroup", "NoUnGroup", "NoSelect", "NoModify", "NoFill", "NoStroke", "NoEffects", "NoStyle", "NoTextProps", "NoParaProps", "NoPortionProps", "NoTextBodyProps", "NoShapePropsModify", "NoTextInput", "NoShapePropsModifySansTextOp", "NoBbox"});
        Descriptors.Descriptor descriptor3 = (Descriptors.Descriptor) internal_static_com_zoho_shapes_Locks_descriptor.getNestedTypes().get(0);
        internal_static_com_zoho_shapes_Locks_LockedBy_descriptor = descriptor3;
        internal_static_com_zoho_shapes_Locks_LockedBy_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor3, new String[]{"Prop", "Locker", "Prop", "Locker"});
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(ProtoExtensionsProtos.customOptions);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
        ProtoExtensionsProtos.getDescriptor();
    }
}
