package com.zoho.shapes;

import Show.Fields;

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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class MarkerProtos {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0013shapes/marker.proto\u0012\u000fcom.zoho.shapes\u001a\ffields.proto\"\u0099\u0001\n\u0006Marker\u00120\n\u0004type\u0018\u0001 \u0002(\u000e2\u001c.Show.StrokeField.MarkerType:\u0004NONE\u0012-\n\u0005width\u0018\u0002 \u0002(\u000e2\u0016.Show.StrokeField.Size:\u0006MEDIUM\u0012.\n\u0006height\u0018\u0003 \u0002(\u000e2\u0016.Show.StrokeField.Size:\u0006MEDIUMB\u001f\n\u000fcom.zoho.shapesB\fMarkerProtos"}, new Descriptors.FileDescriptor[]{Fields.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_Marker_descriptor = getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_Marker_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_shapes_Marker_descriptor, new String[]{"Type", "Width", "Height"});

    private MarkerProtos() {
    }

    public interface MarkerOrBuilder extends MessageOrBuilder {
        List findInitializationErrors();

        Map<Descriptors.FieldDescriptor, Object> getAllFields();

        Message getDefaultInstanceForType_2();

        MessageLite getDefaultInstanceForType();

        Descriptors.Descriptor getDescriptorForType();

        Object getField(Descriptors.FieldDescriptor fieldDescriptor);

        Fields.StrokeField.Size getHeight();

        String getInitializationErrorString();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

        Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

        Fields.StrokeField.MarkerType getType();

        UnknownFieldSet getUnknownFields();

        Fields.StrokeField.Size getWidth();

        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean hasHeight();

        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        boolean hasType();

        boolean hasWidth();

        boolean isInitialized();
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static final class Marker extends GeneratedMessageV3 implements MarkerOrBuilder {
        private static final Marker DEFAULT_INSTANCE = new Marker();
        public static final int HEIGHT_FIELD_NUMBER = 3;
        @Deprecated
        public static final Parser<Marker> PARSER = new AbstractParser<Marker>() {
            public Marker parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new Marker(codedInputStream, extensionRegistryLite);
            }
        };
        public static final int TYPE_FIELD_NUMBER = 1;
        public static final int WIDTH_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private int height_;
        private byte memoizedIsInitialized;
        private int type_;
        private int width_;

        private Marker(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private Marker() {
            this.memoizedIsInitialized = -1;
            this.type_ = 1;
            this.width_ = 2;
            this.height_ = 2;
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new Marker();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private Marker(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistryLite);
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.Builder._access$000();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 8) {
                            int readEnum = codedInputStream.readEnum();
                            if (Fields.StrokeField.MarkerType.valueOf(readEnum) == null) {
                                newBuilder.mergeVarintField$1(1, readEnum);
                            } else {
                                this.bitField0_ |= 1;
                                this.type_ = readEnum;
                            }
                        } else if (readTag == 16) {
                            int readEnum2 = codedInputStream.readEnum();
                            if (Fields.StrokeField.Size.valueOf(readEnum2) == null) {
                                newBuilder.mergeVarintField$1(2, readEnum2);
                            } else {
                                this.bitField0_ |= 2;
                                this.width_ = readEnum2;
                            }
                        } else if (readTag == 24) {
                            int readEnum3 = codedInputStream.readEnum();
                            if (Fields.StrokeField.Size.valueOf(readEnum3) == null) {
                                newBuilder.mergeVarintField$1(3, readEnum3);
                            } else {
                                this.bitField0_ |= 4;
                                this.height_ = readEnum3;
                            }
                        } else if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e2) {
                        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e2);
                        wrapped.unfinishedMessage = this;
                        throw wrapped;
                    }
                } catch (Throwable th) {
                    this.unknownFields = newBuilder.build_2();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = newBuilder.build_2();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return MarkerProtos.internal_static_com_zoho_shapes_Marker_descriptor;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = MarkerProtos.internal_static_com_zoho_shapes_Marker_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(Marker.class, Builder.class);
            return fieldAccessorTable;
        }

        public boolean hasType() {
            return (this.bitField0_ & 1) != 0;
        }

        public Fields.StrokeField.MarkerType getType() {
            Fields.StrokeField.MarkerType valueOf = Fields.StrokeField.MarkerType.valueOf(this.type_);
            return valueOf == null ? Fields.StrokeField.MarkerType.NONE : valueOf;
        }

        public boolean hasWidth() {
            return (this.bitField0_ & 2) != 0;
        }

        public Fields.StrokeField.Size getWidth() {
            Fields.StrokeField.Size valueOf = Fields.StrokeField.Size.valueOf(this.width_);
            return valueOf == null ? Fields.StrokeField.Size.MEDIUM : valueOf;
        }

        public boolean hasHeight() {
            return (this.bitField0_ & 4) != 0;
        }

        public Fields.StrokeField.Size getHeight() {
            Fields.StrokeField.Size valueOf = Fields.StrokeField.Size.valueOf(this.height_);
            return valueOf == null ? Fields.StrokeField.Size.MEDIUM : valueOf;
        }

        public final boolean isInitialized() {
            byte initialized = this.memoizedIsInitialized;
            if (initialized == 1) {
                return true;
            }
            if (initialized == 0) {
                return false;
            }
            if (!hasType()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasWidth()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasHeight()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeInt32(1, this.type_);
            }
            if ((this.bitField0_ & 2) != 0) {
                codedOutputStream.writeInt32(2, this.width_);
            }
            if ((this.bitField0_ & 4) != 0) {
                codedOutputStream.writeInt32(3, this.height_);
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int size = 0;
            if ((this.bitField0_ & 1) != 0) {
                size = 0 + CodedOutputStream.computeEnumSize(1, this.type_);
            }
            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputStream.computeEnumSize(2, this.width_);
            }
            if ((this.bitField0_ & 4) != 0) {
                size += CodedOutputStream.computeEnumSize(3, this.height_);
            }
            int serializedSize = size + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Marker)) {
                return super.equals(obj);
            }
            Marker marker = (Marker) obj;
            if (hasType() != marker.hasType()) {
                return false;
            }
            if (hasType() && this.type_ != marker.type_) {
                return false;
            }
            if (hasWidth() != marker.hasWidth()) {
                return false;
            }
            if (hasWidth() && this.width_ != marker.width_) {
                return false;
            }
            if (hasHeight() != marker.hasHeight()) {
                return false;
            }
            return (!hasHeight() || this.height_ == marker.height_) && this.unknownFields.equals(marker.unknownFields);
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (hasType()) {
                hashCode = (((hashCode * 37) + 1) * 53) + this.type_;
            }
            if (hasWidth()) {
                hashCode = (((hashCode * 37) + 2) * 53) + this.width_;
            }
            if (hasHeight()) {
                hashCode = (((hashCode * 37) + 3) * 53) + this.height_;
            }
            int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        public static Marker parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (Marker) PARSER.parseFrom(byteBuffer);
        }

        public static Marker parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Marker) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static Marker parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (Marker) PARSER.parseFrom(byteString);
        }

        public static Marker parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Marker) PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static Marker parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return (Marker) PARSER.parseFrom(bytes);
        }

        public static Marker parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Marker) PARSER.parseFrom(bytes, extensionRegistryLite);
        }

        public static Marker parseFrom(InputStream inputStream) throws IOException {
            return (Marker) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static Marker parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (Marker) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static Marker parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (Marker) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static Marker parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (Marker) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static Marker parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (Marker) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static Marker parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (Marker) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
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

        public static Builder newBuilder(Marker marker) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(marker);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MarkerOrBuilder {
            private int bitField0_;
            private int height_;
            private int type_;
            private int width_;

            public static final Descriptors.Descriptor getDescriptor() {
                return MarkerProtos.internal_static_com_zoho_shapes_Marker_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = MarkerProtos.internal_static_com_zoho_shapes_Marker_fieldAccessorTable;
                fieldAccessorTable.ensureFieldAccessorsInitialized(Marker.class, Builder.class);
                return fieldAccessorTable;
            }

            private Builder() {
                this.type_ = 1;
                this.width_ = 2;
                this.height_ = 2;
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.type_ = 1;
                this.width_ = 2;
                this.height_ = 2;
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = Marker.alwaysUseFieldBuilders;
            }

            public Builder clear() {
                super.clear();
                this.type_ = 1;
                int i = this.bitField0_;
                this.width_ = 2;
                this.height_ = 2;
                this.bitField0_ = i & -8;
                return this;
            }

            public MessageLite.Builder clear_2() {
                return clear();
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return MarkerProtos.internal_static_com_zoho_shapes_Marker_descriptor;
            }

            public Marker getDefaultInstanceForType_2() {
                return Marker.getDefaultInstance();
            }

            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            public Marker build() {
                Marker buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            public MessageLite build_2() {
                return build();
            }

            public Marker buildPartial() {
                Marker marker = new Marker((GeneratedMessageV3.Builder<?>) this);
                int fromBitField0 = this.bitField0_;
                int toBitField0 = 0;
                if ((fromBitField0 & 1) != 0) {
                    toBitField0 = 0 | 1;
                }
                marker.type_ = this.type_;
                if ((fromBitField0 & 2) != 0) {
                    toBitField0 |= 2;
                }
                marker.width_ = this.width_;
                if ((fromBitField0 & 4) != 0) {
                    toBitField0 |= 4;
                }
                marker.height_ = this.height_;
                marker.bitField0_ = toBitField0;
                onBuilt();
                return marker;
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

            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }

            public Builder mergeFrom(Message message) {
                if (message instanceof Marker) {
                    return mergeFrom((Marker) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(Marker marker) {
                if (marker == Marker.getDefaultInstance()) {
                    return this;
                }
                if (marker.hasType()) {
                    setType(marker.getType());
                }
                if (marker.hasWidth()) {
                    setWidth(marker.getWidth());
                }
                if (marker.hasHeight()) {
                    setHeight(marker.getHeight());
                }
                mergeUnknownFields(marker.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                if (!hasType()) {
                    return false;
                }
                if (!hasWidth()) {
                    return false;
                }
                if (!hasHeight()) {
                    return false;
                }
                return true;
            }

            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                Marker marker = null;
                try {
                    try {
                        Marker parsed = (Marker) Marker.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                        if (parsed != null) {
                            mergeFrom(parsed);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        marker = (Marker) e.unfinishedMessage;
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    if (marker != null) {
                        mergeFrom(marker);
                    }
                    throw th;
                }
            }

            public Message.Builder mergeFrom_3(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return mergeFrom(codedInputStream, extensionRegistryLite);
            }

            public boolean hasType() {
                return (this.bitField0_ & 1) != 0;
            }

            public Fields.StrokeField.MarkerType getType() {
                Fields.StrokeField.MarkerType valueOf = Fields.StrokeField.MarkerType.valueOf(this.type_);
                return valueOf == null ? Fields.StrokeField.MarkerType.NONE : valueOf;
            }

            public Builder setType(Fields.StrokeField.MarkerType markerType) {
                Objects.requireNonNull(markerType);
                this.bitField0_ |= 1;
                this.type_ = markerType.getNumber();
                onChanged();
                return this;
            }

            public Builder clearType() {
                this.bitField0_ &= -2;
                this.type_ = 1;
                onChanged();
                return this;
            }

            public boolean hasWidth() {
                return (this.bitField0_ & 2) != 0;
            }

            public Fields.StrokeField.Size getWidth() {
                Fields.StrokeField.Size valueOf = Fields.StrokeField.Size.valueOf(this.width_);
                return valueOf == null ? Fields.StrokeField.Size.MEDIUM : valueOf;
            }

            public Builder setWidth(Fields.StrokeField.Size size) {
                Objects.requireNonNull(size);
                this.bitField0_ |= 2;
                this.width_ = size.getNumber();
                onChanged();
                return this;
            }

            public Builder clearWidth() {
                this.bitField0_ &= -3;
                this.width_ = 2;
                onChanged();
                return this;
            }

            public boolean hasHeight() {
                return (this.bitField0_ & 4) != 0;
            }

            public Fields.StrokeField.Size getHeight() {
                Fields.StrokeField.Size valueOf = Fields.StrokeField.Size.valueOf(this.height_);
                return valueOf == null ? Fields.StrokeField.Size.MEDIUM : valueOf;
            }

            public Builder setHeight(Fields.StrokeField.Size size) {
                Objects.requireNonNull(size);
                this.bitField0_ |= 4;
                this.height_ = size.getNumber();
                onChanged();
                return this;
            }

            public Builder clearHeight() {
                this.bitField0_ &= -5;
                this.height_ = 2;
                onChanged();
                return this;
            }
        }

        public static Marker getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Marker> parser() {
            return PARSER;
        }

        public Parser<Marker> getParserForType() {
            return PARSER;
        }

        public Marker getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }
    }
}
