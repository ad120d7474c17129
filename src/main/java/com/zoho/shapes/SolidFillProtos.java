package com.zoho.shapes;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

public final class SolidFillProtos {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0016shapes/solidfill.proto\u0012\u000fcom.zoho.shapes\u001a\u0012shapes/color.proto\"A\n\tSolidFill\u0012*\n\u0005color\u0018\u0001 \u0001(\u000b2\u0016.com.zoho.shapes.ColorH\u0000\u0088\u0001\u0001B\b\n\u0006_colorB\"\n\u000fcom.zoho.shapesB\u000fSolidFillProtosb\u0006proto3"}, new Descriptors.FileDescriptor[]{ColorProtos.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_SolidFill_descriptor = getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_SolidFill_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_shapes_SolidFill_descriptor, new String[]{"Color", "Color"});

    private SolidFillProtos() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        ColorProtos.getDescriptor();
    }

    public interface SolidFillOrBuilder extends MessageOrBuilder {
        List findInitializationErrors();

        Map getAllFields();

        ColorProtos.Color getColor();

        ColorProtos.ColorOrBuilder getColorOrBuilder();

        Message getDefaultInstanceForType_2();

        MessageLite getDefaultInstanceForType();

        Descriptors.Descriptor getDescriptorForType();

        Object getField(Descriptors.FieldDescriptor fieldDescriptor);

        String getInitializationErrorString();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

        Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

        UnknownFieldSet getUnknownFields();

        boolean hasColor();

        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        boolean isInitialized();
    }

    public static final class SolidFill extends GeneratedMessageV3 implements SolidFillOrBuilder {
        public static final int COLOR_FIELD_NUMBER = 1;
        private static final SolidFill DEFAULT_INSTANCE = new SolidFill();
        private static final Parser<SolidFill> PARSER = new AbstractParser<SolidFill>() {
            public SolidFill parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new SolidFill(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private ColorProtos.Color color_;
        private byte memoizedIsInitialized = -1;

        private SolidFill(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private SolidFill() {
        }

        private SolidFill(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            extensionRegistry.getClass();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                ColorProtos.Color.Builder builder = null;
                                if ((this.bitField0_ & 1) != 0) {
                                    builder = this.color_.toBuilder();
                                }
                                ColorProtos.Color color = (ColorProtos.Color) input.readMessage(ColorProtos.Color.PARSER, extensionRegistry);
                                this.color_ = color;
                                if (builder != null) {
                                    builder.mergeFrom(color);
                                    this.color_ = builder.buildPartial();
                                }
                                this.bitField0_ |= 1;
                                continue;
                            }
                            if (parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e2) {
                        InvalidProtocolBufferException e3 = new InvalidProtocolBufferException(e2);
                        e3.unfinishedMessage = this;
                        throw e3;
                    }
                } catch (Throwable th) {
                    this.unknownFields = unknownFieldsBuilder.build_2();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = unknownFieldsBuilder.build_2();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return SolidFillProtos.internal_static_com_zoho_shapes_SolidFill_descriptor;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return SolidFillProtos.internal_static_com_zoho_shapes_SolidFill_fieldAccessorTable.ensureFieldAccessorsInitialized(SolidFill.class, Builder.class);
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
            return new SolidFill();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public Parser<SolidFill> getParserForType() {
            return PARSER;
        }

        public boolean hasColor() {
            return (this.bitField0_ & 1) != 0;
        }

        public ColorProtos.Color getColor() {
            ColorProtos.Color color = this.color_;
            return color == null ? ColorProtos.Color.getDefaultInstance() : color;
        }

        public ColorProtos.ColorOrBuilder getColorOrBuilder() {
            ColorProtos.Color color = this.color_;
            return color == null ? ColorProtos.Color.getDefaultInstance() : color;
        }

        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            if (!hasColor() || getColor().isInitialized()) {
                this.memoizedIsInitialized = 1;
                return true;
            }
            this.memoizedIsInitialized = 0;
            return false;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeMessage(1, getColor());
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int i2 = 0;
            if ((this.bitField0_ & 1) != 0) {
                i2 = 0 + CodedOutputStream.computeMessageSize(1, getColor());
            }
            int serializedSize = i2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SolidFill)) {
                return super.equals(obj);
            }
            SolidFill solidFill = (SolidFill) obj;
            if (hasColor() != solidFill.hasColor()) {
                return false;
            }
            return (!hasColor() || getColor().equals(solidFill.getColor())) && this.unknownFields.equals(solidFill.unknownFields);
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = 779 + getDescriptor().hashCode();
            if (hasColor()) {
                hashCode = (((hashCode * 37) + 1) * 53) + getColor().hashCode();
            }
            int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        public static SolidFill parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (SolidFill) PARSER.parseFrom(byteBuffer);
        }

        public static SolidFill parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (SolidFill) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static SolidFill parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (SolidFill) PARSER.parseFrom(byteString);
        }

        public static SolidFill parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (SolidFill) PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static SolidFill parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return (SolidFill) PARSER.parseFrom(bArr);
        }

        public static SolidFill parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (SolidFill) PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static SolidFill parseFrom(InputStream inputStream) throws IOException {
            return (SolidFill) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static SolidFill parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (SolidFill) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static SolidFill parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (SolidFill) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static SolidFill parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (SolidFill) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static SolidFill parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (SolidFill) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static SolidFill parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (SolidFill) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public MessageLite.Builder newBuilderForType_2() {
            return newBuilderForType();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SolidFill prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static SolidFill getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SolidFill> parser() {
            return PARSER;
        }

        public SolidFill getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public SolidFill getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements SolidFillOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<ColorProtos.Color, ColorProtos.Color.Builder, ColorProtos.ColorOrBuilder> colorBuilder_;
            private ColorProtos.Color color_;

            public static final Descriptors.Descriptor getDescriptor() {
                return SolidFillProtos.internal_static_com_zoho_shapes_SolidFill_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return SolidFillProtos.internal_static_com_zoho_shapes_SolidFill_fieldAccessorTable.ensureFieldAccessorsInitialized(SolidFill.class, Builder.class);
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
                    getColorFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                if (this.colorBuilder_ == null) {
                    this.color_ = null;
                } else {
                    this.colorBuilder_.clear$2();
                }
                this.bitField0_ &= -2;
                return this;
            }

            public MessageLite.Builder clear_2() {
                return clear();
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return SolidFillProtos.internal_static_com_zoho_shapes_SolidFill_descriptor;
            }

            public SolidFill getDefaultInstanceForType_2() {
                return SolidFill.getDefaultInstance();
            }

            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            public SolidFill build() {
                SolidFill buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            public MessageLite build_2() {
                return build();
            }

            public SolidFill buildPartial() {
                SolidFill solidFill = new SolidFill(this);
                int i = this.bitField0_;
                int i2 = 0;
                if ((i & 1) != 0) {
                    SingleFieldBuilderV3<ColorProtos.Color, ColorProtos.Color.Builder, ColorProtos.ColorOrBuilder> singleFieldBuilderV3 = this.colorBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        solidFill.color_ = this.color_;
                    } else {
                        solidFill.color_ = singleFieldBuilderV3.build();
                    }
                    i2 = 1;
                }
                solidFill.bitField0_ = i2;
                onBuilt();
                return solidFill;
            }

            public MessageLite buildPartial_2() {
                return buildPartial();
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public MessageLite.Builder clone_2() {
                return clone();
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
                if (other instanceof SolidFill) {
                    return mergeFrom((SolidFill) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(SolidFill other) {
                if (other == SolidFill.getDefaultInstance()) {
                    return this;
                }
                if (other.hasColor()) {
                    mergeColor(other.getColor());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return !hasColor() || getColor().isInitialized();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                SolidFill solidFill = null;
                SolidFill solidFill2;
                try {
                    try {
                        solidFill2 = (SolidFill) SolidFill.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        solidFill = (SolidFill) e.unfinishedMessage;
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    if (solidFill != null) {
                        mergeFrom(solidFill);
                    }
                    throw th;
                }
                if (solidFill2 != null) {
                    mergeFrom(solidFill2);
                }
                return this;
            }

            public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            public boolean hasColor() {
                return (this.bitField0_ & 1) != 0;
            }

            public ColorProtos.Color getColor() {
                SingleFieldBuilderV3<ColorProtos.Color, ColorProtos.Color.Builder, ColorProtos.ColorOrBuilder> singleFieldBuilderV3 = this.colorBuilder_;
                if (singleFieldBuilderV3 == null) {
                    ColorProtos.Color color = this.color_;
                    return color == null ? ColorProtos.Color.getDefaultInstance() : color;
                }
                return (ColorProtos.Color) singleFieldBuilderV3.getMessage$1();
            }

            public Builder setColor(ColorProtos.Color value) {
                SingleFieldBuilderV3<ColorProtos.Color, ColorProtos.Color.Builder, ColorProtos.ColorOrBuilder> singleFieldBuilderV3 = this.colorBuilder_;
                if (singleFieldBuilderV3 == null) {
                    value.getClass();
                    this.color_ = value;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(value);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder setColor(ColorProtos.Color.Builder builderForValue) {
                SingleFieldBuilderV3<ColorProtos.Color, ColorProtos.Color.Builder, ColorProtos.ColorOrBuilder> singleFieldBuilderV3 = this.colorBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.color_ = builderForValue.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder mergeColor(ColorProtos.Color value) {
                SingleFieldBuilderV3<ColorProtos.Color, ColorProtos.Color.Builder, ColorProtos.ColorOrBuilder> singleFieldBuilderV3 = this.colorBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 1) == 0 || this.color_ == null || this.color_ == ColorProtos.Color.getDefaultInstance()) {
                        this.color_ = value;
                    } else {
                        this.color_ = ColorProtos.Color.newBuilder(this.color_).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(value);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder clearColor() {
                SingleFieldBuilderV3<ColorProtos.Color, ColorProtos.Color.Builder, ColorProtos.ColorOrBuilder> singleFieldBuilderV3 = this.colorBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.color_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                this.bitField0_ &= -2;
                return this;
            }

            public ColorProtos.Color.Builder getColorBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return (ColorProtos.Color.Builder) getColorFieldBuilder().getBuilder();
            }

            public ColorProtos.ColorOrBuilder getColorOrBuilder() {
                SingleFieldBuilderV3<ColorProtos.Color, ColorProtos.Color.Builder, ColorProtos.ColorOrBuilder> singleFieldBuilderV3 = this.colorBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (ColorProtos.ColorOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                }
                ColorProtos.Color color = this.color_;
                return color == null ? ColorProtos.Color.getDefaultInstance() : color;
            }

            private SingleFieldBuilderV3<ColorProtos.Color, ColorProtos.Color.Builder, ColorProtos.ColorOrBuilder> getColorFieldBuilder() {
                if (this.colorBuilder_ == null) {
                    this.colorBuilder_ = new SingleFieldBuilderV3<>(getColor(), getParentForChildren(), isClean());
                    this.color_ = null;
                }
                return this.colorBuilder_;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }
    }
}
