package com.zoho.shapes;

import androidx.transition.ArcMotion$$ExternalSyntheticOutline0;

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
import com.zoho.common.ProtoExtensionsProtos;
import com.zoho.shapes.NonVisualConnectorDrawingPropsProtos.NonVisualConnectorDrawingProps;
import com.zoho.shapes.NonVisualConnectorDrawingPropsProtos.NonVisualConnectorDrawingPropsOrBuilder;
import com.zoho.shapes.NonVisualDrawingPropsProtos.NonVisualDrawingProps;
import com.zoho.shapes.NonVisualDrawingPropsProtos.NonVisualDrawingPropsOrBuilder;
import com.zoho.shapes.NonVisualPropsProtos.NonVisualProps;
import com.zoho.shapes.NonVisualPropsProtos.NonVisualPropsOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class NonVisualConnectorPropsProtos {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n$shapes/nonvisualconnectorprops.proto\u0012\u000fcom.zoho.shapes\u001a+shapes/nonvisualconnectordrawingprops.proto\u001a\"shapes/nonvisualdrawingprops.proto\u001a\u001bshapes/nonvisualprops.proto\u001a\u001ccommon/protoextensions.proto\"\u0087\u0002\n\u0017NonVisualConnectorProps\u0012E\n\bnvDProps\u0018\u0001 \u0001(\u000b2&.com.zoho.shapes.NonVisualDrawingPropsB\u0006\u00ca\u00c6'\u0002\b\u0001H\0\u0088\u0001\u0001\u0012G\n\tnvODProps\u0018\u0002 \u0001(\u000b2/.com.zoho.shapes.NonVisualConnectorDrawingPropsH\u0001\u0088\u0001\u0001\u00125\n\u0007nvProps\u0018\u0003 \u0001(\u000b2\u001f.com.zoho.shapes.NonVisualPropsH\u0002\u0088\u0001\u0001B\u000b\n\t_nvDPropsB\f\n\n_nvODPropsB\n\n\b_nvPropsB0\n\u000fcom.zoho.shapesB\u001dNonVisualConnectorPropsProtosb\u0006proto3"}, new Descriptors.FileDescriptor[]{NonVisualConnectorDrawingPropsProtos.getDescriptor(), NonVisualDrawingPropsProtos.getDescriptor(), NonVisualPropsProtos.getDescriptor(), ProtoExtensionsProtos.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_NonVisualConnectorProps_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_NonVisualConnectorProps_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_shapes_NonVisualConnectorProps_descriptor, new String[]{"NvDProps", "NvODProps", "NvProps", "NvDProps", "NvODProps", "NvProps"});

    public interface NonVisualConnectorPropsOrBuilder extends MessageOrBuilder {
        List findInitializationErrors();

        Map getAllFields();

        Message getDefaultInstanceForType_2();

        MessageLite getDefaultInstanceForType();

        Descriptors.Descriptor getDescriptorForType();

        Object getField(Descriptors.FieldDescriptor fieldDescriptor);

        String getInitializationErrorString();

        NonVisualDrawingProps getNvDProps();

        NonVisualDrawingPropsOrBuilder getNvDPropsOrBuilder();

        NonVisualConnectorDrawingProps getNvODProps();

        NonVisualConnectorDrawingPropsOrBuilder getNvODPropsOrBuilder();

        NonVisualProps getNvProps();

        NonVisualPropsOrBuilder getNvPropsOrBuilder();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

        Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

        UnknownFieldSet getUnknownFields();

        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean hasNvDProps();

        boolean hasNvODProps();

        boolean hasNvProps();

        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        boolean isInitialized();
    }

    private NonVisualConnectorPropsProtos() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        ExtensionRegistry newInstance = ExtensionRegistry.newInstance();
        newInstance.add(ProtoExtensionsProtos.customOptions);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, newInstance);
        NonVisualConnectorDrawingPropsProtos.getDescriptor();
        NonVisualDrawingPropsProtos.getDescriptor();
        NonVisualPropsProtos.getDescriptor();
        ProtoExtensionsProtos.getDescriptor();
    }

    public static final class NonVisualConnectorProps extends GeneratedMessageV3 implements NonVisualConnectorPropsOrBuilder {
        public static final int NVDPROPS_FIELD_NUMBER = 1;
        public static final int NVODPROPS_FIELD_NUMBER = 2;
        public static final int NVPROPS_FIELD_NUMBER = 3;
        private static final NonVisualConnectorProps DEFAULT_INSTANCE = new NonVisualConnectorProps();
        private static final Parser<NonVisualConnectorProps> PARSER = new AbstractParser<NonVisualConnectorProps>() {
            public NonVisualConnectorProps parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new NonVisualConnectorProps(codedInputStream, extensionRegistryLite);
            }
        };
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private byte memoizedIsInitialized;
        private NonVisualDrawingProps nvDProps_;
        private NonVisualConnectorDrawingProps nvODProps_;
        private NonVisualProps nvProps_;

        public static boolean alwaysUseFieldBuilders() {
            return GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        public static NonVisualConnectorProps getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return NonVisualConnectorPropsProtos.internal_static_com_zoho_shapes_NonVisualConnectorProps_descriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static NonVisualConnectorProps parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (NonVisualConnectorProps) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static NonVisualConnectorProps parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (NonVisualConnectorProps) PARSER.parseFrom(byteBuffer);
        }

        public static Parser<NonVisualConnectorProps> parser() {
            return PARSER;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof NonVisualConnectorProps)) {
                return super.equals(obj);
            }
            NonVisualConnectorProps nonVisualConnectorProps = (NonVisualConnectorProps) obj;
            if (hasNvDProps() != nonVisualConnectorProps.hasNvDProps()) {
                return false;
            }
            if ((hasNvDProps() && !getNvDProps().equals(nonVisualConnectorProps.getNvDProps())) || hasNvODProps() != nonVisualConnectorProps.hasNvODProps()) {
                return false;
            }
            if ((hasNvODProps() && !getNvODProps().equals(nonVisualConnectorProps.getNvODProps())) || hasNvProps() != nonVisualConnectorProps.hasNvProps()) {
                return false;
            }
            if ((!hasNvProps() || getNvProps().equals(nonVisualConnectorProps.getNvProps())) && this.unknownFields.equals(nonVisualConnectorProps.unknownFields)) {
                return true;
            }
            return false;
        }

        public NonVisualDrawingProps getNvDProps() {
            NonVisualDrawingProps nonVisualDrawingProps = this.nvDProps_;
            return nonVisualDrawingProps == null ? NonVisualDrawingProps.getDefaultInstance() : nonVisualDrawingProps;
        }

        public NonVisualDrawingPropsOrBuilder getNvDPropsOrBuilder() {
            NonVisualDrawingProps nonVisualDrawingProps = this.nvDProps_;
            return nonVisualDrawingProps == null ? NonVisualDrawingProps.getDefaultInstance() : nonVisualDrawingProps;
        }

        public NonVisualConnectorDrawingProps getNvODProps() {
            NonVisualConnectorDrawingProps nonVisualConnectorDrawingProps = this.nvODProps_;
            return nonVisualConnectorDrawingProps == null ? NonVisualConnectorDrawingProps.getDefaultInstance() : nonVisualConnectorDrawingProps;
        }

        public NonVisualConnectorDrawingPropsOrBuilder getNvODPropsOrBuilder() {
            NonVisualConnectorDrawingProps nonVisualConnectorDrawingProps = this.nvODProps_;
            return nonVisualConnectorDrawingProps == null ? NonVisualConnectorDrawingProps.getDefaultInstance() : nonVisualConnectorDrawingProps;
        }

        public NonVisualProps getNvProps() {
            NonVisualProps nonVisualProps = this.nvProps_;
            return nonVisualProps == null ? NonVisualProps.getDefaultInstance() : nonVisualProps;
        }

        public NonVisualPropsOrBuilder getNvPropsOrBuilder() {
            NonVisualProps nonVisualProps = this.nvProps_;
            return nonVisualProps == null ? NonVisualProps.getDefaultInstance() : nonVisualProps;
        }

        public Parser<NonVisualConnectorProps> getParserForType() {
            return PARSER;
        }

        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int computeMessageSize = (this.bitField0_ & 1) != 0 ? 0 + CodedOutputStream.computeMessageSize(1, getNvDProps()) : 0;
            if ((this.bitField0_ & 2) != 0) {
                computeMessageSize += CodedOutputStream.computeMessageSize(2, getNvODProps());
            }
            if ((this.bitField0_ & 4) != 0) {
                computeMessageSize += CodedOutputStream.computeMessageSize(3, getNvProps());
            }
            int serializedSize = computeMessageSize + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasNvDProps() {
            return (this.bitField0_ & 1) != 0;
        }

        public boolean hasNvODProps() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean hasNvProps() {
            return (this.bitField0_ & 4) != 0;
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (hasNvDProps()) {
                hashCode = ArcMotion$$ExternalSyntheticOutline0.m$3(hashCode, 37, 1, 53) + getNvDProps().hashCode();
            }
            if (hasNvODProps()) {
                hashCode = ArcMotion$$ExternalSyntheticOutline0.m$3(hashCode, 37, 2, 53) + getNvODProps().hashCode();
            }
            if (hasNvProps()) {
                hashCode = ArcMotion$$ExternalSyntheticOutline0.m$3(hashCode, 37, 3, 53) + getNvProps().hashCode();
            }
            int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = NonVisualConnectorPropsProtos.internal_static_com_zoho_shapes_NonVisualConnectorProps_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(NonVisualConnectorProps.class, Builder.class);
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
            if (!hasNvDProps() || getNvDProps().isInitialized()) {
                this.memoizedIsInitialized = 1;
                return true;
            }
            this.memoizedIsInitialized = 0;
            return false;
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new NonVisualConnectorProps();
        }

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeMessage(1, getNvDProps());
            }
            if ((this.bitField0_ & 2) != 0) {
                codedOutputStream.writeMessage(2, getNvODProps());
            }
            if ((this.bitField0_ & 4) != 0) {
                codedOutputStream.writeMessage(3, getNvProps());
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        public static Builder newBuilder(NonVisualConnectorProps nonVisualConnectorProps) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(nonVisualConnectorProps);
        }

        public static NonVisualConnectorProps parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (NonVisualConnectorProps) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }

        public MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        private NonVisualConnectorProps(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        public static NonVisualConnectorProps parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (NonVisualConnectorProps) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static NonVisualConnectorProps parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (NonVisualConnectorProps) PARSER.parseFrom(byteString);
        }

        public NonVisualConnectorProps getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        public MessageLite.Builder newBuilderForType_2() {
            return newBuilderForType();
        }

        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        public static NonVisualConnectorProps parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (NonVisualConnectorProps) PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        private NonVisualConnectorProps() {
            this.memoizedIsInitialized = -1;
        }

        public static NonVisualConnectorProps parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return (NonVisualConnectorProps) PARSER.parseFrom(bArr);
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static NonVisualConnectorProps parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (NonVisualConnectorProps) PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        private NonVisualConnectorProps(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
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
                        } else if (readTag == 10) {
                            NonVisualDrawingProps.Builder builder = null;
                            if ((this.bitField0_ & 1) != 0) {
                                builder = this.nvDProps_.toBuilder();
                            }
                            NonVisualDrawingProps nonVisualDrawingProps = (NonVisualDrawingProps) codedInputStream.readMessage(NonVisualDrawingProps.parser(), extensionRegistryLite);
                            this.nvDProps_ = nonVisualDrawingProps;
                            if (builder != null) {
                                builder.mergeFrom(nonVisualDrawingProps);
                                this.nvDProps_ = builder.buildPartial();
                            }
                            this.bitField0_ |= 1;
                        } else if (readTag == 18) {
                            NonVisualConnectorDrawingProps.Builder builder2 = null;
                            if ((this.bitField0_ & 2) != 0) {
                                builder2 = this.nvODProps_.toBuilder();
                            }
                            NonVisualConnectorDrawingProps nonVisualConnectorDrawingProps = (NonVisualConnectorDrawingProps) codedInputStream.readMessage(NonVisualConnectorDrawingProps.parser(), extensionRegistryLite);
                            this.nvODProps_ = nonVisualConnectorDrawingProps;
                            if (builder2 != null) {
                                builder2.mergeFrom(nonVisualConnectorDrawingProps);
                                this.nvODProps_ = builder2.buildPartial();
                            }
                            this.bitField0_ |= 2;
                        } else if (readTag == 26) {
                            NonVisualProps.Builder builder3 = null;
                            if ((this.bitField0_ & 4) != 0) {
                                builder3 = this.nvProps_.toBuilder();
                            }
                            NonVisualProps nonVisualProps = (NonVisualProps) codedInputStream.readMessage(NonVisualProps.parser(), extensionRegistryLite);
                            this.nvProps_ = nonVisualProps;
                            if (builder3 != null) {
                                builder3.mergeFrom(nonVisualProps);
                                this.nvProps_ = builder3.buildPartial();
                            }
                            this.bitField0_ |= 4;
                        } else if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e2) {
                        InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2);
                        invalidProtocolBufferException.unfinishedMessage = this;
                        throw invalidProtocolBufferException;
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

        public static NonVisualConnectorProps parseFrom(InputStream inputStream) throws IOException {
            return (NonVisualConnectorProps) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static NonVisualConnectorProps parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (NonVisualConnectorProps) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static NonVisualConnectorProps parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (NonVisualConnectorProps) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static NonVisualConnectorProps parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (NonVisualConnectorProps) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements NonVisualConnectorPropsOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<NonVisualDrawingProps, NonVisualDrawingProps.Builder, NonVisualDrawingPropsOrBuilder> nvDPropsBuilder_;
            private NonVisualDrawingProps nvDProps_;
            private SingleFieldBuilderV3<NonVisualConnectorDrawingProps, NonVisualConnectorDrawingProps.Builder, NonVisualConnectorDrawingPropsOrBuilder> nvODPropsBuilder_;
            private NonVisualConnectorDrawingProps nvODProps_;
            private SingleFieldBuilderV3<NonVisualProps, NonVisualProps.Builder, NonVisualPropsOrBuilder> nvPropsBuilder_;
            private NonVisualProps nvProps_;

            public static final Descriptors.Descriptor getDescriptor() {
                return NonVisualConnectorPropsProtos.internal_static_com_zoho_shapes_NonVisualConnectorProps_descriptor;
            }

            private SingleFieldBuilderV3<NonVisualDrawingProps, NonVisualDrawingProps.Builder, NonVisualDrawingPropsOrBuilder> getNvDPropsFieldBuilder() {
                if (this.nvDPropsBuilder_ == null) {
                    this.nvDPropsBuilder_ = new SingleFieldBuilderV3<>(getNvDProps(), getParentForChildren(), isClean());
                    this.nvDProps_ = null;
                }
                return this.nvDPropsBuilder_;
            }

            private SingleFieldBuilderV3<NonVisualConnectorDrawingProps, NonVisualConnectorDrawingProps.Builder, NonVisualConnectorDrawingPropsOrBuilder> getNvODPropsFieldBuilder() {
                if (this.nvODPropsBuilder_ == null) {
                    this.nvODPropsBuilder_ = new SingleFieldBuilderV3<>(getNvODProps(), getParentForChildren(), isClean());
                    this.nvODProps_ = null;
                }
                return this.nvODPropsBuilder_;
            }

            private SingleFieldBuilderV3<NonVisualProps, NonVisualProps.Builder, NonVisualPropsOrBuilder> getNvPropsFieldBuilder() {
                if (this.nvPropsBuilder_ == null) {
                    this.nvPropsBuilder_ = new SingleFieldBuilderV3<>(getNvProps(), getParentForChildren(), isClean());
                    this.nvProps_ = null;
                }
                return this.nvPropsBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                if (NonVisualConnectorProps.alwaysUseFieldBuilders()) {
                    getNvDPropsFieldBuilder();
                    getNvODPropsFieldBuilder();
                    getNvPropsFieldBuilder();
                }
            }

            public Builder clearNvDProps() {
                SingleFieldBuilderV3<NonVisualDrawingProps, NonVisualDrawingProps.Builder, NonVisualDrawingPropsOrBuilder> singleFieldBuilderV3 = this.nvDPropsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.nvDProps_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                this.bitField0_ &= -2;
                return this;
            }

            public Builder clearNvODProps() {
                SingleFieldBuilderV3<NonVisualConnectorDrawingProps, NonVisualConnectorDrawingProps.Builder, NonVisualConnectorDrawingPropsOrBuilder> singleFieldBuilderV3 = this.nvODPropsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.nvODProps_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                this.bitField0_ &= -3;
                return this;
            }

            public Builder clearNvProps() {
                SingleFieldBuilderV3<NonVisualProps, NonVisualProps.Builder, NonVisualPropsOrBuilder> singleFieldBuilderV3 = this.nvPropsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.nvProps_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                this.bitField0_ &= -5;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return NonVisualConnectorPropsProtos.internal_static_com_zoho_shapes_NonVisualConnectorProps_descriptor;
            }

            public NonVisualDrawingProps getNvDProps() {
                SingleFieldBuilderV3<NonVisualDrawingProps, NonVisualDrawingProps.Builder, NonVisualDrawingPropsOrBuilder> singleFieldBuilderV3 = this.nvDPropsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    NonVisualDrawingProps nonVisualDrawingProps = this.nvDProps_;
                    return nonVisualDrawingProps == null ? NonVisualDrawingProps.getDefaultInstance() : nonVisualDrawingProps;
                }
                return (NonVisualDrawingProps) singleFieldBuilderV3.getMessage$1();
            }

            public NonVisualDrawingProps.Builder getNvDPropsBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return (NonVisualDrawingProps.Builder) getNvDPropsFieldBuilder().getBuilder();
            }

            public NonVisualDrawingPropsOrBuilder getNvDPropsOrBuilder() {
                SingleFieldBuilderV3<NonVisualDrawingProps, NonVisualDrawingProps.Builder, NonVisualDrawingPropsOrBuilder> singleFieldBuilderV3 = this.nvDPropsBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (NonVisualDrawingPropsOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                }
                NonVisualDrawingProps nonVisualDrawingProps = this.nvDProps_;
                return nonVisualDrawingProps == null ? NonVisualDrawingProps.getDefaultInstance() : nonVisualDrawingProps;
            }

            public NonVisualConnectorDrawingProps getNvODProps() {
                SingleFieldBuilderV3<NonVisualConnectorDrawingProps, NonVisualConnectorDrawingProps.Builder, NonVisualConnectorDrawingPropsOrBuilder> singleFieldBuilderV3 = this.nvODPropsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    NonVisualConnectorDrawingProps nonVisualConnectorDrawingProps = this.nvODProps_;
                    return nonVisualConnectorDrawingProps == null ? NonVisualConnectorDrawingProps.getDefaultInstance() : nonVisualConnectorDrawingProps;
                }
                return (NonVisualConnectorDrawingProps) singleFieldBuilderV3.getMessage$1();
            }

            public NonVisualConnectorDrawingProps.Builder getNvODPropsBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return (NonVisualConnectorDrawingProps.Builder) getNvODPropsFieldBuilder().getBuilder();
            }

            public NonVisualConnectorDrawingPropsOrBuilder getNvODPropsOrBuilder() {
                SingleFieldBuilderV3<NonVisualConnectorDrawingProps, NonVisualConnectorDrawingProps.Builder, NonVisualConnectorDrawingPropsOrBuilder> singleFieldBuilderV3 = this.nvODPropsBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (NonVisualConnectorDrawingPropsOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                }
                NonVisualConnectorDrawingProps nonVisualConnectorDrawingProps = this.nvODProps_;
                return nonVisualConnectorDrawingProps == null ? NonVisualConnectorDrawingProps.getDefaultInstance() : nonVisualConnectorDrawingProps;
            }

            public NonVisualProps getNvProps() {
                SingleFieldBuilderV3<NonVisualProps, NonVisualProps.Builder, NonVisualPropsOrBuilder> singleFieldBuilderV3 = this.nvPropsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    NonVisualProps nonVisualProps = this.nvProps_;
                    return nonVisualProps == null ? NonVisualProps.getDefaultInstance() : nonVisualProps;
                }
                return (NonVisualProps) singleFieldBuilderV3.getMessage$1();
            }

            public NonVisualProps.Builder getNvPropsBuilder() {
                this.bitField0_ |= 4;
                onChanged();
                return (NonVisualProps.Builder) getNvPropsFieldBuilder().getBuilder();
            }

            public NonVisualPropsOrBuilder getNvPropsOrBuilder() {
                SingleFieldBuilderV3<NonVisualProps, NonVisualProps.Builder, NonVisualPropsOrBuilder> singleFieldBuilderV3 = this.nvPropsBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (NonVisualPropsOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                }
                NonVisualProps nonVisualProps = this.nvProps_;
                return nonVisualProps == null ? NonVisualProps.getDefaultInstance() : nonVisualProps;
            }

            public boolean hasNvDProps() {
                return (this.bitField0_ & 1) != 0;
            }

            public boolean hasNvODProps() {
                return (this.bitField0_ & 2) != 0;
            }

            public boolean hasNvProps() {
                return (this.bitField0_ & 4) != 0;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = NonVisualConnectorPropsProtos.internal_static_com_zoho_shapes_NonVisualConnectorProps_fieldAccessorTable;
                fieldAccessorTable.ensureFieldAccessorsInitialized(NonVisualConnectorProps.class, Builder.class);
                return fieldAccessorTable;
            }

            public final boolean isInitialized() {
                if (!hasNvDProps() || getNvDProps().isInitialized()) {
                    return true;
                }
                return false;
            }

            public Builder mergeNvDProps(NonVisualDrawingProps nonVisualDrawingProps) {
                SingleFieldBuilderV3<NonVisualDrawingProps, NonVisualDrawingProps.Builder, NonVisualDrawingPropsOrBuilder> singleFieldBuilderV3 = this.nvDPropsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    NonVisualDrawingProps nonVisualDrawingProps2 = this.nvDProps_;
                    if ((this.bitField0_ & 1) == 0 || nonVisualDrawingProps2 == null || nonVisualDrawingProps2 == NonVisualDrawingProps.getDefaultInstance()) {
                        this.nvDProps_ = nonVisualDrawingProps;
                    } else {
                        this.nvDProps_ = NonVisualDrawingProps.newBuilder(this.nvDProps_).mergeFrom(nonVisualDrawingProps).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(nonVisualDrawingProps);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder mergeNvODProps(NonVisualConnectorDrawingProps nonVisualConnectorDrawingProps) {
                SingleFieldBuilderV3<NonVisualConnectorDrawingProps, NonVisualConnectorDrawingProps.Builder, NonVisualConnectorDrawingPropsOrBuilder> singleFieldBuilderV3 = this.nvODPropsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    NonVisualConnectorDrawingProps nonVisualConnectorDrawingProps2 = this.nvODProps_;
                    if ((this.bitField0_ & 2) == 0 || nonVisualConnectorDrawingProps2 == null || nonVisualConnectorDrawingProps2 == NonVisualConnectorDrawingProps.getDefaultInstance()) {
                        this.nvODProps_ = nonVisualConnectorDrawingProps;
                    } else {
                        this.nvODProps_ = NonVisualConnectorDrawingProps.newBuilder(this.nvODProps_).mergeFrom(nonVisualConnectorDrawingProps).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(nonVisualConnectorDrawingProps);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder mergeNvProps(NonVisualProps nonVisualProps) {
                SingleFieldBuilderV3<NonVisualProps, NonVisualProps.Builder, NonVisualPropsOrBuilder> singleFieldBuilderV3 = this.nvPropsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    NonVisualProps nonVisualProps2 = this.nvProps_;
                    if ((this.bitField0_ & 4) == 0 || nonVisualProps2 == null || nonVisualProps2 == NonVisualProps.getDefaultInstance()) {
                        this.nvProps_ = nonVisualProps;
                    } else {
                        this.nvProps_ = NonVisualProps.newBuilder(this.nvProps_).mergeFrom(nonVisualProps).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(nonVisualProps);
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder setNvDProps(NonVisualDrawingProps nonVisualDrawingProps) {
                SingleFieldBuilderV3<NonVisualDrawingProps, NonVisualDrawingProps.Builder, NonVisualDrawingPropsOrBuilder> singleFieldBuilderV3 = this.nvDPropsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(nonVisualDrawingProps);
                    this.nvDProps_ = nonVisualDrawingProps;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(nonVisualDrawingProps);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder setNvODProps(NonVisualConnectorDrawingProps nonVisualConnectorDrawingProps) {
                SingleFieldBuilderV3<NonVisualConnectorDrawingProps, NonVisualConnectorDrawingProps.Builder, NonVisualConnectorDrawingPropsOrBuilder> singleFieldBuilderV3 = this.nvODPropsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(nonVisualConnectorDrawingProps);
                    this.nvODProps_ = nonVisualConnectorDrawingProps;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(nonVisualConnectorDrawingProps);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder setNvProps(NonVisualProps nonVisualProps) {
                SingleFieldBuilderV3<NonVisualProps, NonVisualProps.Builder, NonVisualPropsOrBuilder> singleFieldBuilderV3 = this.nvPropsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(nonVisualProps);
                    this.nvProps_ = nonVisualProps;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(nonVisualProps);
                }
                this.bitField0_ |= 4;
                return this;
            }

            public MessageLite build_2() {
                return build();
            }

            public MessageLite buildPartial_2() {
                return buildPartial();
            }

            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            public NonVisualConnectorProps build() {
                NonVisualConnectorProps buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            public NonVisualConnectorProps buildPartial() {
                NonVisualConnectorProps nonVisualConnectorProps = new NonVisualConnectorProps((GeneratedMessageV3.Builder) this);
                int fromBitField0_ = this.bitField0_;
                int toBitField0_ = 0;
                if ((fromBitField0_ & 1) != 0) {
                    SingleFieldBuilderV3<NonVisualDrawingProps, NonVisualDrawingProps.Builder, NonVisualDrawingPropsOrBuilder> singleFieldBuilderV3 = this.nvDPropsBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        nonVisualConnectorProps.nvDProps_ = this.nvDProps_;
                    } else {
                        nonVisualConnectorProps.nvDProps_ = (NonVisualDrawingProps) singleFieldBuilderV3.build();
                    }
                    toBitField0_ |= 1;
                }
                if ((fromBitField0_ & 2) != 0) {
                    SingleFieldBuilderV3<NonVisualConnectorDrawingProps, NonVisualConnectorDrawingProps.Builder, NonVisualConnectorDrawingPropsOrBuilder> singleFieldBuilderV32 = this.nvODPropsBuilder_;
                    if (singleFieldBuilderV32 == null) {
                        nonVisualConnectorProps.nvODProps_ = this.nvODProps_;
                    } else {
                        nonVisualConnectorProps.nvODProps_ = (NonVisualConnectorDrawingProps) singleFieldBuilderV32.build();
                    }
                    toBitField0_ |= 2;
                }
                if ((fromBitField0_ & 4) != 0) {
                    SingleFieldBuilderV3<NonVisualProps, NonVisualProps.Builder, NonVisualPropsOrBuilder> singleFieldBuilderV33 = this.nvPropsBuilder_;
                    if (singleFieldBuilderV33 == null) {
                        nonVisualConnectorProps.nvProps_ = this.nvProps_;
                    } else {
                        nonVisualConnectorProps.nvProps_ = (NonVisualProps) singleFieldBuilderV33.build();
                    }
                    toBitField0_ |= 4;
                }
                nonVisualConnectorProps.bitField0_ = toBitField0_;
                onBuilt();
                return nonVisualConnectorProps;
            }

            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            public NonVisualConnectorProps getDefaultInstanceForType_2() {
                return NonVisualConnectorProps.getDefaultInstance();
            }

            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            public MessageLite.Builder clear_2() {
                return clear();
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            public Message.Builder mergeFrom_3(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return mergeFrom(codedInputStream, extensionRegistryLite);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            public Builder clear() {
                super.clear();
                SingleFieldBuilderV3<NonVisualDrawingProps, NonVisualDrawingProps.Builder, NonVisualDrawingPropsOrBuilder> singleFieldBuilderV3 = this.nvDPropsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.nvDProps_ = null;
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                this.bitField0_ &= -2;
                SingleFieldBuilderV3<NonVisualConnectorDrawingProps, NonVisualConnectorDrawingProps.Builder, NonVisualConnectorDrawingPropsOrBuilder> singleFieldBuilderV32 = this.nvODPropsBuilder_;
                if (singleFieldBuilderV32 == null) {
                    this.nvODProps_ = null;
                } else {
                    singleFieldBuilderV32.clear$2();
                }
                this.bitField0_ &= -3;
                SingleFieldBuilderV3<NonVisualProps, NonVisualProps.Builder, NonVisualPropsOrBuilder> singleFieldBuilderV33 = this.nvPropsBuilder_;
                if (singleFieldBuilderV33 == null) {
                    this.nvProps_ = null;
                } else {
                    singleFieldBuilderV33.clear$2();
                }
                this.bitField0_ &= -5;
                return this;
            }

            public MessageLite.Builder clone_2() {
                return clone();
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder mergeFrom(Message message) {
                if (message instanceof NonVisualConnectorProps) {
                    return mergeFrom((NonVisualConnectorProps) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder setNvDProps(NonVisualDrawingProps.Builder builder) {
                SingleFieldBuilderV3<NonVisualDrawingProps, NonVisualDrawingProps.Builder, NonVisualDrawingPropsOrBuilder> singleFieldBuilderV3 = this.nvDPropsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.nvDProps_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder setNvODProps(NonVisualConnectorDrawingProps.Builder builder) {
                SingleFieldBuilderV3<NonVisualConnectorDrawingProps, NonVisualConnectorDrawingProps.Builder, NonVisualConnectorDrawingPropsOrBuilder> singleFieldBuilderV3 = this.nvODPropsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.nvODProps_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder setNvProps(NonVisualProps.Builder builder) {
                SingleFieldBuilderV3<NonVisualProps, NonVisualProps.Builder, NonVisualPropsOrBuilder> singleFieldBuilderV3 = this.nvPropsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.nvProps_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder mergeFrom(NonVisualConnectorProps nonVisualConnectorProps) {
                if (nonVisualConnectorProps == NonVisualConnectorProps.getDefaultInstance()) {
                    return this;
                }
                if (nonVisualConnectorProps.hasNvDProps()) {
                    mergeNvDProps(nonVisualConnectorProps.getNvDProps());
                }
                if (nonVisualConnectorProps.hasNvODProps()) {
                    mergeNvODProps(nonVisualConnectorProps.getNvODProps());
                }
                if (nonVisualConnectorProps.hasNvProps()) {
                    mergeNvProps(nonVisualConnectorProps.getNvProps());
                }
                mergeUnknownFields(nonVisualConnectorProps.unknownFields);
                onChanged();
                return this;
            }

            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                NonVisualConnectorProps nonVisualConnectorProps = null;
                NonVisualConnectorProps nonVisualConnectorProps2;
                try {
                    try {
                        nonVisualConnectorProps2 = (NonVisualConnectorProps) NonVisualConnectorProps.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        nonVisualConnectorProps = (NonVisualConnectorProps) e.unfinishedMessage;
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    // keep whatever was parsed before the failure
                    if (nonVisualConnectorProps != null) {
                        mergeFrom(nonVisualConnectorProps);
                    }
                    throw th;
                }
                if (nonVisualConnectorProps2 != null) {
                    mergeFrom(nonVisualConnectorProps2);
                }
                return this;
            }
        }
    }
}
