package com.zoho.common;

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
import com.zoho.common.PositionProtos.Position;
import com.zoho.common.PositionProtos.PositionOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

public final class LocusProtos {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_com_zoho_common_Locus_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_common_Locus_fieldAccessorTable;

    public static final class Locus extends GeneratedMessageV3 implements LocusOrBuilder {
        public static final int LEFTEDGE_FIELD_NUMBER = 2;
        public static final int ZOOMFACTOR_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private static final Locus DEFAULT_INSTANCE = new Locus();
        private static final Parser<Locus> PARSER = new AbstractParser<Locus>() {
            public Locus parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new Locus(codedInputStream, extensionRegistryLite);
            }
        };
        private byte memoizedIsInitialized = -1;
        private Position leftEdge_;
        private int bitField0_;
        private float zoomFactor_;

        private Locus(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private Locus() {
        }

        public static Locus getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return LocusProtos.internal_static_com_zoho_common_Locus_descriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Locus parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static Locus parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (Locus) PARSER.parseFrom(byteBuffer);
        }

        public static Parser<Locus> parser() {
            return PARSER;
        }

        public boolean equals(Object object) {
            if (object == this) {
                return true;
            } else if (!(object instanceof Locus)) {
                return super.equals(object);
            } else {
                Locus locus = (Locus) object;
                if (hasZoomFactor() != locus.hasZoomFactor()) {
                    return false;
                } else if (hasZoomFactor() && Float.floatToIntBits(getZoomFactor()) != Float.floatToIntBits(locus.getZoomFactor())) {
                    return false;
                } else if (hasLeftEdge() != locus.hasLeftEdge()) {
                    return false;
                } else if (hasLeftEdge() && !getLeftEdge().equals(locus.getLeftEdge())) {
                    return false;
                } else if (!this.unknownFields.equals(locus.unknownFields)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        public Position getLeftEdge() {
            Position position = this.leftEdge_;
            if (position == null) {
                position = Position.getDefaultInstance();
            }
            return position;
        }

        public PositionOrBuilder getLeftEdgeOrBuilder() {
            Position position = this.leftEdge_;
            if (position == null) {
                position = Position.getDefaultInstance();
            }
            return position;
        }

        public Message getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Locus getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        @Override
        public MessageLite.Builder newBuilderForType_2() {
            return newBuilderForType();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public Parser<Locus> getParserForType() {
            return PARSER;
        }

        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int i2 = 0;
            if ((this.bitField0_ & 1) != 0) {
                i2 = 0 + CodedOutputStream.computeFloatSize(1, this.zoomFactor_);
            }
            if ((this.bitField0_ & 2) != 0) {
                i2 += CodedOutputStream.computeMessageSize(2, getLeftEdge());
            }
            int serializedSize = i2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public float getZoomFactor() {
            return this.zoomFactor_;
        }

        public boolean hasLeftEdge() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean hasZoomFactor() {
            return (this.bitField0_ & 1) != 0;
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (hasZoomFactor()) {
                hashCode = (((hashCode * 37) + 1) * 53) + Float.floatToIntBits(getZoomFactor());
            }
            if (hasLeftEdge()) {
                hashCode = (((hashCode * 37) + 2) * 53) + getLeftEdge().hashCode();
            }
            int hashCode2 = ((hashCode * 29) + this.unknownFields.hashCode());
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = LocusProtos.internal_static_com_zoho_common_Locus_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(Locus.class, Builder.class);
            return fieldAccessorTable;
        }

        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new Locus();
        }

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeFloat(1, this.zoomFactor_);
            }
            if ((this.bitField0_ & 2) != 0) {
                codedOutputStream.writeMessage(2, getLeftEdge());
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements LocusOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<Position, Position.Builder, PositionOrBuilder> leftEdgeBuilder_;
            private Position leftEdge_;
            private float zoomFactor_;

            public static final Descriptors.Descriptor getDescriptor() {
                return LocusProtos.internal_static_com_zoho_common_Locus_descriptor;
            }

            private SingleFieldBuilderV3<Position, Position.Builder, PositionOrBuilder> getLeftEdgeFieldBuilder() {
                if (this.leftEdgeBuilder_ == null) {
                    this.leftEdgeBuilder_ = new SingleFieldBuilderV3<>(getLeftEdge(), getParentForChildren(), isClean());
                    this.leftEdge_ = null;
                }
                return this.leftEdgeBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getLeftEdgeFieldBuilder();
                }
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.addRepeatedField(fieldDescriptor, obj);
            }

            public Locus build() {
                Locus buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            @Override
            public MessageLite build_2() {
                return build();
            }

            @Override
            public MessageLite buildPartial_2() {
                return buildPartial();
            }

            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return super.clearField(fieldDescriptor);
            }

            public Builder clearLeftEdge() {
                SingleFieldBuilderV3<Position, Position.Builder, PositionOrBuilder> singleFieldBuilderV3 = this.leftEdgeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.leftEdge_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                this.bitField0_ &= -3;
                return this;
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return super.clearOneof(oneofDescriptor);
            }

            public Builder clearZoomFactor() {
                this.bitField0_ &= -2;
                this.zoomFactor_ = 0.0f;
                onChanged();
                return this;
            }

            public Builder clone() {
                return super.clone();
            }

            @Override
            public MessageLite.Builder clone_2() {
                return clone();
            }

            @Override
            public MessageLite.Builder clear_2() {
                return clear();
            }

            public Locus buildPartial() {
                Locus locus = new Locus(this);
                int i = this.bitField0_;
                int i2 = 0;
                if ((i & 1) != 0) {
                    locus.zoomFactor_ = this.zoomFactor_;
                    i2 = 1;
                }
                if ((i & 2) != 0) {
                    SingleFieldBuilderV3<Position, Position.Builder, PositionOrBuilder> singleFieldBuilderV3 = this.leftEdgeBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        locus.leftEdge_ = this.leftEdge_;
                    } else {
                        locus.leftEdge_ = singleFieldBuilderV3.build();
                    }
                    i2 |= 2;
                }
                locus.bitField0_ = i2;
                onBuilt();
                return locus;
            }

            public Message getDefaultInstanceForType() {
                return Locus.getDefaultInstance();
            }

            @Override
            public Locus getDefaultInstanceForType_2() {
                return Locus.getDefaultInstance();
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return LocusProtos.internal_static_com_zoho_common_Locus_descriptor;
            }

            public Position getLeftEdge() {
                SingleFieldBuilderV3<Position, Position.Builder, PositionOrBuilder> singleFieldBuilderV3 = this.leftEdgeBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (Position) singleFieldBuilderV3.getMessage$1();
                }
                Position position = this.leftEdge_;
                if (position == null) {
                    position = Position.getDefaultInstance();
                }
                return position;
            }

            public Position.Builder getLeftEdgeBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return (Position.Builder) getLeftEdgeFieldBuilder().getBuilder();
            }

            public PositionOrBuilder getLeftEdgeOrBuilder() {
                SingleFieldBuilderV3<Position, Position.Builder, PositionOrBuilder> singleFieldBuilderV3 = this.leftEdgeBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (PositionOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                }
                Position position = this.leftEdge_;
                if (position == null) {
                    position = Position.getDefaultInstance();
                }
                return position;
            }

            public float getZoomFactor() {
                return this.zoomFactor_;
            }

            public boolean hasLeftEdge() {
                return (this.bitField0_ & 2) != 0;
            }

            public boolean hasZoomFactor() {
                return (this.bitField0_ & 1) != 0;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = LocusProtos.internal_static_com_zoho_common_Locus_fieldAccessorTable;
                fieldAccessorTable.ensureFieldAccessorsInitialized(Locus.class, Builder.class);
                return fieldAccessorTable;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                Locus locus = null;
                try {
                    locus = (Locus) Locus.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    // keep whatever was read before the failure
                    locus = (Locus) e.unfinishedMessage;
                    throw e.unwrapIOException();
                } finally {
                    if (locus != null) {
                        mergeFrom(locus);
                    }
                }
                return this;
            }

            @Override
            public Message.Builder mergeFrom_3(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return mergeFrom(codedInputStream, extensionRegistryLite);
            }

            public Builder mergeLeftEdge(Position position) {
                SingleFieldBuilderV3<Position, Position.Builder, PositionOrBuilder> singleFieldBuilderV3 = this.leftEdgeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Position position2 = this.leftEdge_;
                    if ((this.bitField0_ & 2) == 0 || position2 == null || position2 == Position.getDefaultInstance()) {
                        this.leftEdge_ = position;
                    } else {
                        this.leftEdge_ = Position.newBuilder(position2).mergeFrom(position).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(position);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.setField(fieldDescriptor, obj);
            }

            public Builder setLeftEdge(Position position) {
                SingleFieldBuilderV3<Position, Position.Builder, PositionOrBuilder> singleFieldBuilderV3 = this.leftEdgeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    position.getClass();
                    this.leftEdge_ = position;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(position);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return super.setRepeatedField(fieldDescriptor, i, obj);
            }

            public Builder setZoomFactor(float f) {
                this.bitField0_ |= 1;
                this.zoomFactor_ = f;
                onChanged();
                return this;
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            public Builder clear() {
                super.clear();
                this.zoomFactor_ = 0.0f;
                this.bitField0_ &= -2;
                SingleFieldBuilderV3<Position, Position.Builder, PositionOrBuilder> singleFieldBuilderV3 = this.leftEdgeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.leftEdge_ = null;
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                this.bitField0_ &= -3;
                return this;
            }

            public Builder mergeFrom(Message message) {
                if (message instanceof Locus) {
                    return mergeFrom((Locus) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder setLeftEdge(Position.Builder builder) {
                SingleFieldBuilderV3<Position, Position.Builder, PositionOrBuilder> singleFieldBuilderV3 = this.leftEdgeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.leftEdge_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder mergeFrom(Locus locus) {
                if (locus == Locus.getDefaultInstance()) {
                    return this;
                }
                if (locus.hasZoomFactor()) {
                    setZoomFactor(locus.getZoomFactor());
                }
                if (locus.hasLeftEdge()) {
                    mergeLeftEdge(locus.getLeftEdge());
                }
                mergeUnknownFields(locus.unknownFields);
                onChanged();
                return this;
            }
        }

        public static Builder newBuilder(Locus locus) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(locus);
        }

        public static Locus parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static Locus parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (Locus) PARSER.parseFrom(byteString);
        }

        public static Locus parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Locus) PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static Locus parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Locus) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static Locus parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Locus) PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        private Locus(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            extensionRegistryLite.getClass();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();
            boolean done = false;
            try {
                while (!done) {
                    int readTag = codedInputStream.readTag();
                    // tag 0 marks the end of the input
                    if (readTag == 0) {
                        done = true;
                    } else if (readTag == 13) {
                        this.bitField0_ |= 1;
                        this.zoomFactor_ = codedInputStream.readFloat();
                    } else if (readTag == 18) {
                        Position.Builder builder = (this.bitField0_ & 2) != 0 ? this.leftEdge_.toBuilder() : null;
                        Position position = (Position) codedInputStream.readMessage(Position.parser(), extensionRegistryLite);
                        this.leftEdge_ = position;
                        if (builder != null) {
                            builder.mergeFrom(position);
                            this.leftEdge_ = builder.buildPartial();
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

        public static Locus parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static Locus parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static Locus parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static Locus parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static Locus parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return (Locus) PARSER.parseFrom(bArr);
        }
    }

    public interface LocusOrBuilder extends MessageOrBuilder {
        List findInitializationErrors();

        Map getAllFields();

        Message getDefaultInstanceForType_2();

        Message getDefaultInstanceForType();

        Descriptors.Descriptor getDescriptorForType();

        Object getField(Descriptors.FieldDescriptor fieldDescriptor);

        String getInitializationErrorString();

        Position getLeftEdge();

        PositionOrBuilder getLeftEdgeOrBuilder();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

        Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

        UnknownFieldSet getUnknownFields();

        float getZoomFactor();

        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean hasLeftEdge();

        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        boolean hasZoomFactor();

        boolean isInitialized();
    }

    private LocusProtos() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    static {
        String[] strArr = {"\n\u0012common/locus.proto\u0012\u000fcom.zoho.common\u001a\u0015common/position.proto\"n\n\u0005Locus\u0012\u0017\n\nzoomFactor\u0018\u0001 \u0001(\u0002H\u0000\u0088\u0001\u0001\u00120\n\bleftEdge\u0018\u0002 \u0001(\u000b2\u0019.com.zoho.common.PositionH\u0001\u0088\u0001\u0001B\r\n\u000b_zoomFactorB\u000b\n\t_leftEdgeB\u001e\n\u000fcom.zoho.commonB\u000bLocusProtosb\u0006proto3"};
        Descriptors.FileDescriptor internalBuildGeneratedFileFrom = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(strArr, new Descriptors.FileDescriptor[]{PositionProtos.getDescriptor()});
        descriptor = internalBuildGeneratedFileFrom;
        internal_static_com_zoho_common_Locus_descriptor = (Descriptors.Descriptor) internalBuildGeneratedFileFrom.getMessageTypes().get(0);
        internal_static_com_zoho_common_Locus_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_common_Locus_descriptor, new String[]{"ZoomFactor", "LeftEdge", "ZoomFactor", "LeftEdge"});
        PositionProtos.getDescriptor();
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }
}
