package com.zoho.common;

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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GuideProtos {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0012common/guide.proto\u0012\u000fcom.zoho.common\u001a\u001ccommon/protoextensions.proto\"\u00d3\u0001\n\u0005Guide\u0012?\n\u0006orient\u0018\u0001 \u0001(\u000e2\".com.zoho.common.Guide.GuideOrientB\u0006\u00ca\u00c6'\u0002\b\u0001H\u0000\u0088\u0001\u0001\u0012\u0010\n\u0003pos\u0018\u0002 \u0001(\u0005H\u0001\u0088\u0001\u0001\u0012\u0012\n\u0005value\u0018\u0003 \u0001(\u0002H\u0002\u0088\u0001\u0001\"F\n\u000bGuideOrient\u0012\u0019\n\u0015DEF_GUIDE_ORIENTATION\u0010\u0000\u0012\u000e\n\nHORIZONTAL\u0010\u0001\u0012\f\n\bVERTICAL\u0010\u0002B\t\n\u0007_orientB\u0006\n\u0004_posB\b\n\u0006_valueB\u001e\n\u000fcom.zoho.commonB\u000bGuideProtosb\u0006proto3"}, new Descriptors.FileDescriptor[]{ProtoExtensionsProtos.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_com_zoho_common_Guide_descriptor = getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_common_Guide_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_common_Guide_descriptor, new String[]{"Orient", "Pos", "Value", "Orient", "Pos", "Value"});

    static {
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(ProtoExtensionsProtos.customOptions);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
        ProtoExtensionsProtos.getDescriptor();
    }

    private GuideProtos() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public interface GuideOrBuilder extends MessageOrBuilder {
        Guide.GuideOrient getOrient();

        int getOrientValue();

        int getPos();

        float getValue();

        boolean hasOrient();

        boolean hasPos();

        boolean hasValue();
    }

    public static final class Guide extends GeneratedMessageV3 implements GuideOrBuilder {
        public static final int ORIENT_FIELD_NUMBER = 1;
        public static final int POS_FIELD_NUMBER = 2;
        public static final int VALUE_FIELD_NUMBER = 3;
        private static final Parser<Guide> PARSER = new AbstractParser<Guide>() {
            @Override // com.google.protobuf.Parser
            public Guide parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Guide(input, extensionRegistry);
            }
        };
        private static final Guide DEFAULT_INSTANCE = new Guide();
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        private int orient_;
        private int pos_;
        private float value_;

        public static Guide getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private Guide(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private Guide() {
            this.orient_ = 0;
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new Guide();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public Parser<Guide> getParserForType() {
            return PARSER;
        }

        private Guide(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry != null) {
                UnknownFieldSet.Builder unknownFields2 = UnknownFieldSet.newBuilder();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            // Tags: 8 = orient, 16 = pos, 29 = value
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                int rawValue = input.readEnum();
                                this.bitField0_ |= 1;
                                this.orient_ = rawValue;
                            } else if (tag == 16) {
                                this.bitField0_ |= 2;
                                this.pos_ = input.readInt32();
                            } else if (tag == 29) {
                                this.bitField0_ |= 4;
                                this.value_ = input.readFloat();
                            } else if (!parseUnknownField(input, unknownFields2, extensionRegistry, tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException e2) {
                            throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                        }
                    } catch (Throwable th) {
                        this.unknownFields = unknownFields2.build();
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                this.unknownFields = unknownFields2.build();
                makeExtensionsImmutable();
                return;
            }
            throw new NullPointerException();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GuideProtos.internal_static_com_zoho_common_Guide_descriptor;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GuideProtos.internal_static_com_zoho_common_Guide_fieldAccessorTable.ensureFieldAccessorsInitialized(Guide.class, Builder.class);
        }

        public enum GuideOrient implements ProtocolMessageEnum {
            DEF_GUIDE_ORIENTATION(0),
            HORIZONTAL(1),
            VERTICAL(2),
            UNRECOGNIZED(-1);

            public static final int DEF_GUIDE_ORIENTATION_VALUE = 0;
            public static final int HORIZONTAL_VALUE = 1;
            public static final int VERTICAL_VALUE = 2;
            private static final GuideOrient[] VALUES = values();
            private static final Internal.EnumLiteMap<GuideOrient> internalValueMap = new Internal.EnumLiteMap<GuideOrient>() {
                @Override // com.google.protobuf.Internal.EnumLiteMap
                public GuideOrient findValueByNumber(int number) {
                    return GuideOrient.forNumber(number);
                }
            };
            private final int value;

            @Override // com.google.protobuf.Internal.EnumLite, com.google.protobuf.ProtocolMessageEnum
            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }

            @Deprecated
            public static GuideOrient valueOf(int value2) {
                return forNumber(value2);
            }

            public static GuideOrient forNumber(int value2) {
                if (value2 == 0) {
                    return DEF_GUIDE_ORIENTATION;
                }
                if (value2 == 1) {
                    return HORIZONTAL;
                }
                if (value2 != 2) {
                    return null;
                }
                return VERTICAL;
            }

            public static Internal.EnumLiteMap<GuideOrient> internalGetValueMap() {
                return internalValueMap;
            }

            @Override // com.google.protobuf.ProtocolMessageEnum
            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                if (this != UNRECOGNIZED) {
                    return getDescriptor().getValues().get(ordinal());
                }
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            }

            @Override // com.google.protobuf.ProtocolMessageEnum
            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return Guide.getDescriptor().getEnumTypes().get(0);
            }

            public static GuideOrient valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() == getDescriptor()) {
                    return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
                }
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }

            private GuideOrient(int value2) {
                this.value = value2;
            }
        }

        public int getOrientValue() {
            return this.orient_;
        }

        @Override // com.zoho.common.GuideProtos.GuideOrBuilder
        public GuideOrient getOrient() {
            GuideOrient result = GuideOrient.valueOf(this.orient_);
            return result == null ? GuideOrient.UNRECOGNIZED : result;
        }

        @Override // com.zoho.common.GuideProtos.GuideOrBuilder
        public boolean hasOrient() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override // com.zoho.common.GuideProtos.GuideOrBuilder
        public int getPos() {
            return this.pos_;
        }

        @Override // com.zoho.common.GuideProtos.GuideOrBuilder
        public boolean hasPos() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override // com.zoho.common.GuideProtos.GuideOrBuilder
        public float getValue() {
            return this.value_;
        }

        @Override // com.zoho.common.GuideProtos.GuideOrBuilder
        public boolean hasValue() {
            return (this.bitField0_ & 4) != 0;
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
                output.writeEnum(1, this.orient_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeInt32(2, this.pos_);
            }
            if ((this.bitField0_ & 4) != 0) {
                output.writeFloat(3, this.value_);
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
                size2 = 0 + CodedOutputStream.computeEnumSize(1, this.orient_);
            }
            if ((this.bitField0_ & 2) != 0) {
                size2 += CodedOutputStream.computeInt32Size(2, this.pos_);
            }
            if ((this.bitField0_ & 4) != 0) {
                size2 += CodedOutputStream.computeFloatSize(3, this.value_);
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Guide)) {
                return super.equals(obj);
            }
            Guide other = (Guide) obj;
            if (hasOrient() != other.hasOrient()) {
                return false;
            }
            if (hasOrient() && this.orient_ != other.orient_) {
                return false;
            }
            if (hasPos() != other.hasPos()) {
                return false;
            }
            if (hasPos() && getPos() != other.getPos()) {
                return false;
            }
            if (hasValue() != other.hasValue()) {
                return false;
            }
            if ((!hasValue() || Float.floatToIntBits(getValue()) == Float.floatToIntBits(other.getValue())) && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            int hash;
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash2 = 779 + getDescriptor().hashCode();
            if (hasOrient()) {
                hash2 = (((hash2 * 37) + 1) * 53) + this.orient_;
            }
            if (hasPos()) {
                hash2 = (((hash2 * 37) + 2) * 53) + getPos();
            }
            if (hasValue()) {
                hash = (((hash2 * 37) + 3) * 53) + Float.floatToIntBits(getValue());
            } else {
                hash = hash2;
            }
            int hash3 = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash3;
            return hash3;
        }

        public static Guide parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Guide parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Guide parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Guide parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Guide parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Guide parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Guide parseFrom(InputStream input) throws IOException {
            return (Guide) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Guide parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Guide) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Guide parseDelimitedFrom(InputStream input) throws IOException {
            return (Guide) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static Guide parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Guide) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static Guide parseFrom(CodedInputStream input) throws IOException {
            return (Guide) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Guide parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Guide) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Guide prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements GuideOrBuilder {
            private int bitField0_;
            private int orient_ = 0;
            private int pos_;
            private float value_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GuideProtos.internal_static_com_zoho_common_Guide_descriptor;
            }

            @Override // com.google.protobuf.GeneratedMessageV3.Builder
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GuideProtos.internal_static_com_zoho_common_Guide_fieldAccessorTable.ensureFieldAccessorsInitialized(Guide.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            @Override // com.google.protobuf.GeneratedMessageV3.Builder, com.google.protobuf.AbstractMessage.Builder, com.google.protobuf.AbstractMessageLite.Builder, com.google.protobuf.Message.Builder, com.google.protobuf.Message.Builder
            public Builder clear() {
                super.clear();
                this.orient_ = 0;
                this.bitField0_ &= -2;
                this.pos_ = 0;
                this.value_ = 0.0f;
                this.bitField0_ &= -7;
                return this;
            }

            @Override // com.google.protobuf.GeneratedMessageV3.Builder, com.google.protobuf.Message.Builder, com.google.protobuf.MessageOrBuilder
            public Descriptors.Descriptor getDescriptorForType() {
                return GuideProtos.internal_static_com_zoho_common_Guide_descriptor;
            }

            @Override // com.google.protobuf.GeneratedMessageV3.Builder, com.google.protobuf.Message.Builder, com.google.protobuf.MessageLite.Builder
            public Guide getDefaultInstanceForType() {
                return Guide.getDefaultInstance();
            }

            @Override // com.google.protobuf.GeneratedMessageV3.Builder, com.google.protobuf.Message.Builder, com.google.protobuf.MessageLite.Builder
            public Guide build() {
                Guide result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException((Message) result);
            }

            @Override // com.google.protobuf.GeneratedMessageV3.Builder, com.google.protobuf.Message.Builder, com.google.protobuf.MessageLite.Builder
            public Guide buildPartial() {
                Guide result = new Guide(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    to_bitField0_ = 0 | 1;
                }
                result.orient_ = this.orient_;
                if ((from_bitField0_ & 2) != 0) {
                    result.pos_ = this.pos_;
                    to_bitField0_ |= 2;
                }
                if ((from_bitField0_ & 4) != 0) {
                    result.value_ = this.value_;
                    to_bitField0_ |= 4;
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value2) {
                return (Builder) super.setField(field, value2);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value2) {
                return (Builder) super.setRepeatedField(field, index, value2);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value2) {
                return (Builder) super.addRepeatedField(field, value2);
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof Guide) {
                    return mergeFrom((Guide) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(Guide other) {
                if (other == Guide.getDefaultInstance()) {
                    return this;
                }
                if (other.hasOrient()) {
                    setOrientValue(other.getOrientValue());
                }
                if (other.hasPos()) {
                    setPos(other.getPos());
                }
                if (other.hasValue()) {
                    setValue(other.getValue());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Guide parsedMessage = null;
                if (extensionRegistry != null) {
                    try {
                        parsedMessage = (Guide) Guide.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // Keep whatever was read before the failure
                        parsedMessage = (Guide) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setOrient(GuideOrient value2) {
                if (value2 != null) {
                    this.bitField0_ |= 1;
                    this.orient_ = value2.getNumber();
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setOrientValue(int value2) {
                this.bitField0_ |= 1;
                this.orient_ = value2;
                onChanged();
                return this;
            }

            public int getOrientValue() {
                return this.orient_;
            }

            @Override // com.zoho.common.GuideProtos.GuideOrBuilder
            public GuideOrient getOrient() {
                GuideOrient result = GuideOrient.valueOf(this.orient_);
                return result == null ? GuideOrient.UNRECOGNIZED : result;
            }

            public Builder clearOrient() {
                this.bitField0_ &= -2;
                this.orient_ = 0;
                onChanged();
                return this;
            }

            @Override // com.zoho.common.GuideProtos.GuideOrBuilder
            public boolean hasOrient() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override // com.zoho.common.GuideProtos.GuideOrBuilder
            public int getPos() {
                return this.pos_;
            }

            public Builder setPos(int value2) {
                this.bitField0_ |= 2;
                this.pos_ = value2;
                onChanged();
                return this;
            }

            public Builder clearPos() {
                this.bitField0_ &= -3;
                this.pos_ = 0;
                onChanged();
                return this;
            }

            @Override // com.zoho.common.GuideProtos.GuideOrBuilder
            public boolean hasPos() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override // com.zoho.common.GuideProtos.GuideOrBuilder
            public float getValue() {
                return this.value_;
            }

            public Builder setValue(float value2) {
                this.bitField0_ |= 4;
                this.value_ = value2;
                onChanged();
                return this;
            }

            public Builder clearValue() {
                this.bitField0_ &= -5;
                this.value_ = 0.0f;
                onChanged();
                return this;
            }

            @Override // com.zoho.common.GuideProtos.GuideOrBuilder
            public boolean hasValue() {
                return (this.bitField0_ & 4) != 0;
            }
        }
    }
}
