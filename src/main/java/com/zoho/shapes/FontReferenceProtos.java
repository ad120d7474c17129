package com.zoho.shapes;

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
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.ProtoExtensionsProtos;
import com.zoho.shapes.ColorProtos.Color;
import com.zoho.shapes.ColorProtos.ColorOrBuilder;
import com.zoho.shapes.FontRefProtos.FontRef;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class FontReferenceProtos {

    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_FontReference_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_FontReference_fieldAccessorTable;

    static {
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{
                "\n\u001ashapes/fontreference.proto\u0012\u000fcom.zoho.shapes\u001a\u0014shapes/fontref.proto\u001a\u0012shapes/color.proto\u001a\u001ccommon/protoextensions.proto\"\u0089\u0001\n\rFontReference\u00122\n\u0003ref\u0018\u0001 \u0001(\u000e2\u0018.com.zoho.shapes.FontRefB\u0006\u00ca\u00c6'\u0002\b\u0001H\0\u0088\u0001\u0001\u00122\n\u0005color\u0018\u0002 \u0001(\u000b2\u0016.com.zoho.shapes.ColorB\u0006\u00ca\u00c6'\u0002\b\u0001H\u0001\u0088\u0001\u0001B\u0006\n\u0004_refB\b\n\u0006_colorB&\n\u000fcom.zoho.shapesB\u0013FontReferenceProtosb\u0006proto3"
        }, new Descriptors.FileDescriptor[]{FontRefProtos.getDescriptor(), ColorProtos.getDescriptor(), ProtoExtensionsProtos.getDescriptor()});
        internal_static_com_zoho_shapes_FontReference_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        internal_static_com_zoho_shapes_FontReference_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_shapes_FontReference_descriptor, new String[]{"Ref", "Color", "Ref", "Color"});
        ExtensionRegistry newInstance = ExtensionRegistry.newInstance();
        newInstance.add(ProtoExtensionsProtos.customOptions);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, newInstance);
        FontRefProtos.getDescriptor();
        ColorProtos.getDescriptor();
        ProtoExtensionsProtos.getDescriptor();
    }

    private FontReferenceProtos() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static final class FontReference extends GeneratedMessageV3 implements FontReferenceOrBuilder {
        public static final int COLOR_FIELD_NUMBER = 2;
        public static final int REF_FIELD_NUMBER = 1;
        private static final FontReference DEFAULT_INSTANCE = new FontReference();
        private static final Parser<FontReference> PARSER = new AbstractParser<FontReference>() {
            @Override
            public FontReference parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new FontReference(codedInputStream, extensionRegistryLite);
            }
        };
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private Color color_;
        private byte memoizedIsInitialized;
        private int ref_;

        private FontReference(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new FontReference();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return internal_static_com_zoho_shapes_FontReference_descriptor;
        }

        private FontReference() {
            this.memoizedIsInitialized = (byte) -1;
            this.ref_ = 0;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_com_zoho_shapes_FontReference_fieldAccessorTable.ensureFieldAccessorsInitialized(FontReference.class, Builder.class);
        }

        @Override
        public boolean hasRef() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public FontRef getRef() {
            FontRef valueOf = FontRef.valueOf(this.ref_);
            return valueOf == null ? FontRef.UNRECOGNIZED : valueOf;
        }

        @Override
        public int getRefValue() {
            return this.ref_;
        }

        @Override
        public boolean hasColor() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public Color getColor() {
            Color color = this.color_;
            return color == null ? Color.getDefaultInstance() : color;
        }

        @Override
        public ColorOrBuilder getColorOrBuilder() {
            Color color = this.color_;
            return color == null ? Color.getDefaultInstance() : color;
        }

        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            if (!hasColor() || getColor().isInitialized()) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeInt32(1, this.ref_);
            }
            if ((this.bitField0_ & 2) != 0) {
                codedOutputStream.writeMessage(2, getColor());
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int i2 = 0;
            if ((this.bitField0_ & 1) != 0) {
                i2 = 0 + CodedOutputStream.computeEnumSize(1, this.ref_);
            }
            if ((this.bitField0_ & 2) != 0) {
                i2 += CodedOutputStream.computeMessageSize(2, getColor());
            }
            int serializedSize = i2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof FontReference)) {
                return super.equals(obj);
            }
            FontReference fontReference = (FontReference) obj;
            if (hasRef() != fontReference.hasRef()) {
                return false;
            }
            if ((hasRef() && this.ref_ != fontReference.ref_) || hasColor() != fontReference.hasColor()) {
                return false;
            }
            if ((!hasColor() || getColor().equals(fontReference.getColor())) && this.unknownFields.equals(fontReference.unknownFields)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (hasRef()) {
                hashCode = (((hashCode * 37) + 1) * 53) + this.ref_;
            }
            if (hasColor()) {
                hashCode = (((hashCode * 37) + 2) * 53) + getColor().hashCode();
            }
            int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        public static FontReference parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static FontReference parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static FontReference parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static FontReference parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static FontReference parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static FontReference parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static FontReference parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static FontReference parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static FontReference parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static FontReference parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static FontReference parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static FontReference parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static FontReference getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<FontReference> parser() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(FontReference fontReference) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(fontReference);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements FontReferenceOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<Color, Color.Builder, ColorOrBuilder> colorBuilder_;
            private Color color_;
            private int ref_ = 0;

            public static final Descriptors.Descriptor getDescriptor() {
                return FontReferenceProtos.internal_static_com_zoho_shapes_FontReference_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return FontReferenceProtos.internal_static_com_zoho_shapes_FontReference_fieldAccessorTable.ensureFieldAccessorsInitialized(FontReference.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getColorFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                this.ref_ = 0;
                this.bitField0_ &= -2;
                SingleFieldBuilderV3<Color, Color.Builder, ColorOrBuilder> singleFieldBuilderV3 = this.colorBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.color_ = null;
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                this.bitField0_ &= -3;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return FontReferenceProtos.internal_static_com_zoho_shapes_FontReference_descriptor;
            }

            @Override
            public FontReference getDefaultInstanceForType() {
                return FontReference.getDefaultInstance();
            }

            @Override
            public FontReference build() {
                FontReference buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException((Message) buildPartial);
            }

            @Override
            public FontReference buildPartial() {
                FontReference fontReference = new FontReference(this);
                int i = 0;
                int i2 = this.bitField0_;
                if ((i2 & 1) != 0) {
                    i = 1;
                }
                fontReference.ref_ = this.ref_;
                if ((i2 & 2) != 0) {
                    SingleFieldBuilderV3<Color, Color.Builder, ColorOrBuilder> singleFieldBuilderV3 = this.colorBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        fontReference.color_ = this.color_;
                    } else {
                        fontReference.color_ = singleFieldBuilderV3.build();
                    }
                    i |= 2;
                }
                fontReference.bitField0_ = i;
                onBuilt();
                return fontReference;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return super.clearOneof(oneofDescriptor);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return super.setRepeatedField(fieldDescriptor, i, obj);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof FontReference) {
                    return mergeFrom((FontReference) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(FontReference fontReference) {
                if (fontReference == FontReference.getDefaultInstance()) {
                    return this;
                }
                if (fontReference.hasRef()) {
                    setRef(fontReference.getRef());
                }
                if (fontReference.hasColor()) {
                    mergeColor(fontReference.getColor());
                }
                mergeUnknownFields(fontReference.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return !hasColor() || getColor().isInitialized();
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                FontReference fontReference = null;
                try {
                    fontReference = (FontReference) FontReference.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    // keep whatever was read before the failure
                    fontReference = (FontReference) e.unfinishedMessage;
                    throw e.unwrapIOException();
                } finally {
                    if (fontReference != null) {
                        mergeFrom(fontReference);
                    }
                }
                return this;
            }

            @Override
            public boolean hasRef() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public FontRef getRef() {
                FontRef valueOf = FontRef.valueOf(this.ref_);
                return valueOf == null ? FontRef.UNRECOGNIZED : valueOf;
            }

            @Override
            public int getRefValue() {
                return this.ref_;
            }

            public Builder setRefValue(int value) {
                this.bitField0_ |= 1;
                this.ref_ = value;
                onChanged();
                return this;
            }

            public Builder setRef(FontRef fontRef) {
                fontRef.getClass();
                this.bitField0_ |= 1;
                this.ref_ = fontRef.getNumber();
                onChanged();
                return this;
            }

            public Builder clearRef() {
                this.bitField0_ &= -2;
                this.ref_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasColor() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public Color getColor() {
                SingleFieldBuilderV3<Color, Color.Builder, ColorOrBuilder> singleFieldBuilderV3 = this.colorBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Color color = this.color_;
                    return color == null ? Color.getDefaultInstance() : color;
                }
                return singleFieldBuilderV3.getMessage$1();
            }

            public Builder setColor(Color color) {
                SingleFieldBuilderV3<Color, Color.Builder, ColorOrBuilder> singleFieldBuilderV3 = this.colorBuilder_;
                if (singleFieldBuilderV3 == null) {
                    color.getClass();
                    this.color_ = color;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(color);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder setColor(Color.Builder builder) {
                SingleFieldBuilderV3<Color, Color.Builder, ColorOrBuilder> singleFieldBuilderV3 = this.colorBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.color_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder mergeColor(Color color) {
                Color color2;
                SingleFieldBuilderV3<Color, Color.Builder, ColorOrBuilder> singleFieldBuilderV3 = this.colorBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 2) == 0 || (color2 = this.color_) == null || color2 == Color.getDefaultInstance()) {
                        this.color_ = color;
                    } else {
                        this.color_ = Color.newBuilder(this.color_).mergeFrom(color).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(color);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder clearColor() {
                SingleFieldBuilderV3<Color, Color.Builder, ColorOrBuilder> singleFieldBuilderV3 = this.colorBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.color_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                this.bitField0_ &= -3;
                return this;
            }

            public Color.Builder getColorBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return getColorFieldBuilder().getBuilder();
            }

            @Override
            public ColorOrBuilder getColorOrBuilder() {
                SingleFieldBuilderV3<Color, Color.Builder, ColorOrBuilder> singleFieldBuilderV3 = this.colorBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                Color color = this.color_;
                return color == null ? Color.getDefaultInstance() : color;
            }

            private SingleFieldBuilderV3<Color, Color.Builder, ColorOrBuilder> getColorFieldBuilder() {
                if (this.colorBuilder_ == null) {
                    this.colorBuilder_ = new SingleFieldBuilderV3<>(getColor(), getParentForChildren(), isClean());
                    this.color_ = null;
                }
                return this.colorBuilder_;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private FontReference(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistryLite);
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();
            boolean done = false;
            try {
                while (!done) {
                    int readTag = codedInputStream.readTag();
                    if (readTag == 0) {
                        done = true;
                    } else if (readTag == 8) {
                        // field 1: ref (enum)
                        int readEnum = codedInputStream.readEnum();
                        this.bitField0_ |= 1;
                        this.ref_ = readEnum;
                    } else if (readTag == 18) {
                        // field 2: color (message), merged into any earlier value
                        Color.Builder builder = (this.bitField0_ & 2) != 0 ? this.color_.toBuilder() : null;
                        Color color = (Color) codedInputStream.readMessage(Color.PARSER, extensionRegistryLite);
                        this.color_ = color;
                        if (builder != null) {
                            builder.mergeFrom(color);
                            this.color_ = builder.buildPartial();
                        }
                        this.bitField0_ |= 2;
                    } else if (!parseUnknownField(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, readTag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.unfinishedMessage = this;
                throw e;
            } catch (IOException e2) {
                InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2);
                invalidProtocolBufferException.unfinishedMessage = this;
                throw invalidProtocolBufferException;
            } finally {
                this.unknownFields = unknownFieldsBuilder.build_2();
                makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<FontReference> getParserForType() {
            return PARSER;
        }

        @Override
        public FontReference getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface FontReferenceOrBuilder extends MessageOrBuilder {
        @Override
        List findInitializationErrors();

        @Override
        Map getAllFields();

        Color getColor();

        ColorOrBuilder getColorOrBuilder();

        @Override
        Message getDefaultInstanceForType();

        @Override
        Descriptors.Descriptor getDescriptorForType();

        @Override
        Object getField(Descriptors.FieldDescriptor fieldDescriptor);

        @Override
        String getInitializationErrorString();

        @Override
        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

        FontRef getRef();

        int getRefValue();

        @Override
        Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

        @Override
        int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

        @Override
        UnknownFieldSet getUnknownFields();

        boolean hasColor();

        @Override
        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        @Override
        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        boolean hasRef();

        @Override
        boolean isInitialized();
    }
}
