package com.zoho.shapes;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.Objects;

public final class ShapeConstraintsProtos {
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = new String[]{
                "\n\u001dshapes/shapeconstraints.proto\u0012\u000fcom.zoho.shapes\"ä\u0006\n\u0010ShapeConstraints\u0012F\n\u0005xAxis\u0018\u0001 \u0001(\u000b22.com.zoho.shapes.ShapeConstraints.XAxisConstraintsH\u0000\u0088\u0001\u0001\u0012F\n\u0005yAxis\u0018\u0002 \u0001(\u000b22.com.zoho.shapes.ShapeConstraints.YAxisConstraintsH\u0001\u0088\u0001\u0001\u001aÓ\u0002\n\u0010XAxisConstraints\u0012[\n\u0005first\u0018\u0001 \u0001(\u000e2G.com.zoho.shapes.ShapeConstraints.XAxisConstraints.XAxisConstraintsTypeH\u0000\u0088\u0001\u0001\u0012\\\n\u0006second\u0018\u0002 \u0001(\u000e2G.com.zoho.shapes.ShapeConstraints.XAxisConstraints.XAxisConstraintsTypeH\u0001\u0088\u0001\u0001\"o\n\u0014XAxisConstraintsType\u0012\u0017\n\u0013NO_XAXIS_CONSTRAINT\u0010\u0000\u0012\u000f\n\u000bFIXED_WIDTH\u0010\u0001\u0012\u0015\n\u0011FIXED_LEFT_MARGIN\u0010\u0002\u0012\u0016\n\u0012FIXED_RIGHT_MARGIN\u0010\u0003B\b\n\u0006_firstB\t\n\u0007_second\u001aÕ\u0002\n\u0010YAxisConstraints\u0012[\n\u0005first\u0018\u0001 \u0001(\u000e2G.com.zoho.shapes.ShapeConstraints.YAxisConstraints.YAxisConstraintsTypeH\u0000\u0088\u0001\u0001\u0012\\\n\u0006second\u0018\u0002 \u0001(\u000e2G.com.zoho.shapes.ShapeConstraints.YAxisConstraints.YAxisConstraintsTypeH\u0001\u0088\u0001\u0001\"q\n\u0014YAxisConstraintsType\u0012\u0018\n\u0014NO_YAXIS_CONSTRAINTS\u0010\u0000\u0012\u0010\n\fFIXED_HEIGHT\u0010\u0001\u0012\u0014\n\u0010FIXED_TOP_MARGIN\u0010\u0002\u0012\u0017\n\u0013FIXED_BOTTOM_MARGIN\u0010\u0003B\b\n\u0006_firstB\t\n\u0007_secondB\b\n\u0006_xAxisB\b\n\u0006_yAxisB)\n\u000fcom.zoho.shapesB\u0016ShapeConstraintsProtosb\u0006proto3"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0]);
    }

    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_ShapeConstraints_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_ShapeConstraints_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_ShapeConstraints_XAxisConstraints_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_ShapeConstraints_XAxisConstraints_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_ShapeConstraints_YAxisConstraints_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_ShapeConstraints_YAxisConstraints_fieldAccessorTable;

    private ShapeConstraintsProtos() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite)registry);
    }

    static {
        String[] fieldNames = new String[]{"XAxis", "YAxis", "XAxis", "YAxis"};
        internal_static_com_zoho_shapes_ShapeConstraints_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_shapes_ShapeConstraints_descriptor, fieldNames);
        internal_static_com_zoho_shapes_ShapeConstraints_XAxisConstraints_descriptor = (Descriptors.Descriptor)internal_static_com_zoho_shapes_ShapeConstraints_descriptor.getNestedTypes().get(0);
        fieldNames = new String[]{"First", "Second", "First", "Second"};
        internal_static_com_zoho_shapes_ShapeConstraints_XAxisConstraints_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_shapes_ShapeConstraints_XAxisConstraints_descriptor, fieldNames);
        internal_static_com_zoho_shapes_ShapeConstraints_YAxisConstraints_descriptor = (Descriptors.Descriptor)internal_static_com_zoho_shapes_ShapeConstraints_descriptor.getNestedTypes().get(1);
        fieldNames = new String[]{"First", "Second", "First", "Second"};
        internal_static_com_zoho_shapes_ShapeConstraints_YAxisConstraints_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_shapes_ShapeConstraints_YAxisConstraints_descriptor, fieldNames);
    }

    public static final class ShapeConstraints extends GeneratedMessageV3 implements ShapeConstraintsOrBuilder {
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        public static final int XAXIS_FIELD_NUMBER = 1;
        private ShapeConstraints.XAxisConstraints xAxis_;
        public static final int YAXIS_FIELD_NUMBER = 2;
        private ShapeConstraints.YAxisConstraints yAxis_;
        private byte memoizedIsInitialized;
        private static final ShapeConstraints DEFAULT_INSTANCE = new ShapeConstraints();
        private static final Parser<ShapeConstraints> PARSER = new AbstractParser<ShapeConstraints>() {
            public ShapeConstraints parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ShapeConstraints(input, extensionRegistry);
            }
        };

        private ShapeConstraints(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private ShapeConstraints() {
            this.memoizedIsInitialized = -1;
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new ShapeConstraints();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private ShapeConstraints(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
                boolean done = false;

                while(!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            ShapeConstraints.XAxisConstraints.Builder subBuilder = null;
                            if ((this.bitField0_ & 1) != 0) {
                                subBuilder = this.xAxis_.toBuilder();
                            }

                            this.xAxis_ = (ShapeConstraints.XAxisConstraints)input.readMessage(ShapeConstraints.XAxisConstraints.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.xAxis_);
                                this.xAxis_ = subBuilder.buildPartial();
                            }

                            this.bitField0_ |= 1;
                            break;
                        }
                        case 18: {
                            ShapeConstraints.YAxisConstraints.Builder subBuilder = null;
                            if ((this.bitField0_ & 2) != 0) {
                                subBuilder = this.yAxis_.toBuilder();
                            }

                            this.yAxis_ = (ShapeConstraints.YAxisConstraints)input.readMessage(ShapeConstraints.YAxisConstraints.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.yAxis_);
                                this.yAxis_ = subBuilder.buildPartial();
                            }

                            this.bitField0_ |= 2;
                            break;
                        }
                        default:
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }

        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ShapeConstraintsProtos.internal_static_com_zoho_shapes_ShapeConstraints_descriptor;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ShapeConstraintsProtos.internal_static_com_zoho_shapes_ShapeConstraints_fieldAccessorTable.ensureFieldAccessorsInitialized(ShapeConstraints.class, ShapeConstraints.Builder.class);
        }

        public boolean hasXAxis() {
            return (this.bitField0_ & 1) != 0;
        }

        public ShapeConstraints.XAxisConstraints getXAxis() {
            return this.xAxis_ == null ? ShapeConstraints.XAxisConstraints.getDefaultInstance() : this.xAxis_;
        }

        public ShapeConstraints.XAxisConstraintsOrBuilder getXAxisOrBuilder() {
            return this.xAxis_ == null ? ShapeConstraints.XAxisConstraints.getDefaultInstance() : this.xAxis_;
        }

        public boolean hasYAxis() {
            return (this.bitField0_ & 2) != 0;
        }

        public ShapeConstraints.YAxisConstraints getYAxis() {
            return this.yAxis_ == null ? ShapeConstraints.YAxisConstraints.getDefaultInstance() : this.yAxis_;
        }

        public ShapeConstraints.YAxisConstraintsOrBuilder getYAxisOrBuilder() {
            return this.yAxis_ == null ? ShapeConstraints.YAxisConstraints.getDefaultInstance() : this.yAxis_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeMessage(1, this.getXAxis());
            }

            if ((this.bitField0_ & 2) != 0) {
                output.writeMessage(2, this.getYAxis());
            }

            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) != 0) {
                    size += CodedOutputStream.computeMessageSize(1, this.getXAxis());
                }

                if ((this.bitField0_ & 2) != 0) {
                    size += CodedOutputStream.computeMessageSize(2, this.getYAxis());
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof ShapeConstraints)) {
                return super.equals(obj);
            } else {
                ShapeConstraints other = (ShapeConstraints)obj;
                if (this.hasXAxis() != other.hasXAxis()) {
                    return false;
                } else if (this.hasXAxis() && !this.getXAxis().equals(other.getXAxis())) {
                    return false;
                } else if (this.hasYAxis() != other.hasYAxis()) {
                    return false;
                } else if (this.hasYAxis() && !this.getYAxis().equals(other.getYAxis())) {
                    return false;
                } else {
                    return this.unknownFields.equals(other.unknownFields);
                }
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 41;
                hash = 19 * hash + getDescriptor().hashCode();
                if (this.hasXAxis()) {
                    hash = 37 * hash + 1;
                    hash = 53 * hash + this.getXAxis().hashCode();
                }

                if (this.hasYAxis()) {
                    hash = 37 * hash + 2;
                    hash = 53 * hash + this.getYAxis().hashCode();
                }

                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static ShapeConstraints parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (ShapeConstraints)PARSER.parseFrom(data);
        }

        public static ShapeConstraints parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ShapeConstraints)PARSER.parseFrom(data, extensionRegistry);
        }

        public static ShapeConstraints parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (ShapeConstraints)PARSER.parseFrom(data);
        }

        public static ShapeConstraints parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ShapeConstraints)PARSER.parseFrom(data, extensionRegistry);
        }

        public static ShapeConstraints parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ShapeConstraints)PARSER.parseFrom(data);
        }

        public static ShapeConstraints parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ShapeConstraints)PARSER.parseFrom(data, extensionRegistry);
        }

        public static ShapeConstraints parseFrom(InputStream input) throws IOException {
            return (ShapeConstraints)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ShapeConstraints parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ShapeConstraints)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ShapeConstraints parseDelimitedFrom(InputStream input) throws IOException {
            return (ShapeConstraints)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ShapeConstraints parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ShapeConstraints)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ShapeConstraints parseFrom(CodedInputStream input) throws IOException {
            return (ShapeConstraints)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ShapeConstraints parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ShapeConstraints)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public ShapeConstraints.Builder newBuilderForType() {
            return newBuilder();
        }

        public static ShapeConstraints.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static ShapeConstraints.Builder newBuilder(ShapeConstraints prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public ShapeConstraints.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new ShapeConstraints.Builder() : (new ShapeConstraints.Builder()).mergeFrom(this);
        }

        public ShapeConstraints.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            ShapeConstraints.Builder builder = new ShapeConstraints.Builder(parent);
            return builder;
        }

        public static ShapeConstraints getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ShapeConstraints> parser() {
            return PARSER;
        }

        public Parser<ShapeConstraints> getParserForType() {
            return PARSER;
        }

        public ShapeConstraints getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<ShapeConstraints.Builder> implements ShapeConstraintsOrBuilder {
            private int bitField0_;
            private ShapeConstraints.XAxisConstraints xAxis_;
            private SingleFieldBuilderV3<ShapeConstraints.XAxisConstraints, ShapeConstraints.XAxisConstraints.Builder, ShapeConstraints.XAxisConstraintsOrBuilder> xAxisBuilder_;
            private ShapeConstraints.YAxisConstraints yAxis_;
            private SingleFieldBuilderV3<ShapeConstraints.YAxisConstraints, ShapeConstraints.YAxisConstraints.Builder, ShapeConstraints.YAxisConstraintsOrBuilder> yAxisBuilder_;

            public static final Descriptors.Descriptor getDescriptor() {
                return ShapeConstraintsProtos.internal_static_com_zoho_shapes_ShapeConstraints_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return ShapeConstraintsProtos.internal_static_com_zoho_shapes_ShapeConstraints_fieldAccessorTable.ensureFieldAccessorsInitialized(ShapeConstraints.class, Builder.class);
            }

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    this.getXAxisFieldBuilder();
                    this.getYAxisFieldBuilder();
                }

            }

            public ShapeConstraints.Builder clear() {
                super.clear();
                if (this.xAxisBuilder_ == null) {
                    this.xAxis_ = null;
                } else {
                    this.xAxisBuilder_.clear();
                }

                this.bitField0_ &= -2;
                if (this.yAxisBuilder_ == null) {
                    this.yAxis_ = null;
                } else {
                    this.yAxisBuilder_.clear();
                }

                this.bitField0_ &= -3;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return ShapeConstraintsProtos.internal_static_com_zoho_shapes_ShapeConstraints_descriptor;
            }

            public ShapeConstraints getDefaultInstanceForType() {
                return ShapeConstraints.getDefaultInstance();
            }

            public ShapeConstraints build() {
                ShapeConstraints result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public ShapeConstraints buildPartial() {
                ShapeConstraints result = new ShapeConstraints(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    if (this.xAxisBuilder_ == null) {
                        result.xAxis_ = this.xAxis_;
                    } else {
                        result.xAxis_ = (ShapeConstraints.XAxisConstraints)this.xAxisBuilder_.build();
                    }

                    to_bitField0_ |= 1;
                }

                if ((from_bitField0_ & 2) != 0) {
                    if (this.yAxisBuilder_ == null) {
                        result.yAxis_ = this.yAxis_;
                    } else {
                        result.yAxis_ = (ShapeConstraints.YAxisConstraints)this.yAxisBuilder_.build();
                    }

                    to_bitField0_ |= 2;
                }

                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            public ShapeConstraints.Builder clone() {
                return (ShapeConstraints.Builder)super.clone();
            }

            public ShapeConstraints.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (ShapeConstraints.Builder)super.setField(field, value);
            }

            public ShapeConstraints.Builder clearField(Descriptors.FieldDescriptor field) {
                return (ShapeConstraints.Builder)super.clearField(field);
            }

            public ShapeConstraints.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (ShapeConstraints.Builder)super.clearOneof(oneof);
            }

            public ShapeConstraints.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (ShapeConstraints.Builder)super.setRepeatedField(field, index, value);
            }

            public ShapeConstraints.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (ShapeConstraints.Builder)super.addRepeatedField(field, value);
            }

            public ShapeConstraints.Builder mergeFrom(Message other) {
                if (other instanceof ShapeConstraints) {
                    return this.mergeFrom((ShapeConstraints)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public ShapeConstraints.Builder mergeFrom(ShapeConstraints other) {
                if (other == ShapeConstraints.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasXAxis()) {
                        this.mergeXAxis(other.getXAxis());
                    }

                    if (other.hasYAxis()) {
                        this.mergeYAxis(other.getYAxis());
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public ShapeConstraints.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ShapeConstraints parsedMessage = null;

                try {
                    parsedMessage = (ShapeConstraints)ShapeConstraints.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ShapeConstraints)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public boolean hasXAxis() {
                return (this.bitField0_ & 1) != 0;
            }

            public ShapeConstraints.XAxisConstraints getXAxis() {
                if (this.xAxisBuilder_ == null) {
                    return this.xAxis_ == null ? ShapeConstraints.XAxisConstraints.getDefaultInstance() : this.xAxis_;
                } else {
                    return (ShapeConstraints.XAxisConstraints)this.xAxisBuilder_.getMessage();
                }
            }

            public ShapeConstraints.Builder setXAxis(ShapeConstraints.XAxisConstraints value) {
                if (this.xAxisBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.xAxis_ = value;
                    this.onChanged();
                } else {
                    this.xAxisBuilder_.setMessage(value);
                }

                this.bitField0_ |= 1;
                return this;
            }

            public ShapeConstraints.Builder setXAxis(ShapeConstraints.XAxisConstraints.Builder builderForValue) {
                if (this.xAxisBuilder_ == null) {
                    this.xAxis_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.xAxisBuilder_.setMessage(builderForValue.build());
                }

                this.bitField0_ |= 1;
                return this;
            }

            public ShapeConstraints.Builder mergeXAxis(ShapeConstraints.XAxisConstraints value) {
                if (this.xAxisBuilder_ == null) {
                    if ((this.bitField0_ & 1) != 0 && this.xAxis_ != null && this.xAxis_ != ShapeConstraints.XAxisConstraints.getDefaultInstance()) {
                        this.xAxis_ = ShapeConstraints.XAxisConstraints.newBuilder(this.xAxis_).mergeFrom(value).buildPartial();
                    } else {
                        this.xAxis_ = value;
                    }

                    this.onChanged();
                } else {
                    this.xAxisBuilder_.mergeFrom(value);
                }

                this.bitField0_ |= 1;
                return this;
            }

            public ShapeConstraints.Builder clearXAxis() {
                if (this.xAxisBuilder_ == null) {
                    this.xAxis_ = null;
                    this.onChanged();
                } else {
                    this.xAxisBuilder_.clear();
                }

                this.bitField0_ &= -2;
                return this;
            }

            public ShapeConstraints.XAxisConstraints.Builder getXAxisBuilder() {
                this.bitField0_ |= 1;
                this.onChanged();
                return (ShapeConstraints.XAxisConstraints.Builder)this.getXAxisFieldBuilder().getBuilder();
            }

            public ShapeConstraints.XAxisConstraintsOrBuilder getXAxisOrBuilder() {
                if (this.xAxisBuilder_ != null) {
                    return (ShapeConstraints.XAxisConstraintsOrBuilder)this.xAxisBuilder_.getMessageOrBuilder();
                } else {
                    return this.xAxis_ == null ? ShapeConstraints.XAxisConstraints.getDefaultInstance() : this.xAxis_;
                }
            }

            private SingleFieldBuilderV3<ShapeConstraints.XAxisConstraints, ShapeConstraints.XAxisConstraints.Builder, ShapeConstraints.XAxisConstraintsOrBuilder> getXAxisFieldBuilder() {
                if (this.xAxisBuilder_ == null) {
                    this.xAxisBuilder_ = new SingleFieldBuilderV3(this.getXAxis(), this.getParentForChildren(), this.isClean());
                    this.xAxis_ = null;
                }

                return this.xAxisBuilder_;
            }

            public boolean hasYAxis() {
                return (this.bitField0_ & 2) != 0;
            }

            public ShapeConstraints.YAxisConstraints getYAxis() {
                if (this.yAxisBuilder_ == null) {
                    return this.yAxis_ == null ? ShapeConstraints.YAxisConstraints.getDefaultInstance() : this.yAxis_;
                } else {
                    return (ShapeConstraints.YAxisConstraints)this.yAxisBuilder_.getMessage();
                }
            }

            public ShapeConstraints.Builder setYAxis(ShapeConstraints.YAxisConstraints value) {
                if (this.yAxisBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.yAxis_ = value;
                    this.onChanged();
                } else {
                    this.yAxisBuilder_.setMessage(value);
                }

                this.bitField0_ |= 2;
                return this;
            }

            public ShapeConstraints.Builder setYAxis(ShapeConstraints.YAxisConstraints.Builder builderForValue) {
                if (this.yAxisBuilder_ == null) {
                    this.yAxis_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.yAxisBuilder_.setMessage(builderForValue.build());
                }

                this.bitField0_ |= 2;
                return this;
            }

            public ShapeConstraints.Builder mergeYAxis(ShapeConstraints.YAxisConstraints value) {
                if (this.yAxisBuilder_ == null) {
                    if ((this.bitField0_ & 2) != 0 && this.yAxis_ != null && this.yAxis_ != ShapeConstraints.YAxisConstraints.getDefaultInstance()) {
                        this.yAxis_ = ShapeConstraints.YAxisConstraints.newBuilder(this.yAxis_).mergeFrom(value).buildPartial();
                    } else {
                        this.yAxis_ = value;
                    }

                    this.onChanged();
                } else {
                    this.yAxisBuilder_.mergeFrom(value);
                }

                this.bitField0_ |= 2;
                return this;
            }

            public ShapeConstraints.Builder clearYAxis() {
                if (this.yAxisBuilder_ == null) {
                    this.yAxis_ = null;
                    this.onChanged();
                } else {
                    this.yAxisBuilder_.clear();
                }

                this.bitField0_ &= -3;
                return this;
            }

            public ShapeConstraints.YAxisConstraints.Builder getYAxisBuilder() {
                this.bitField0_ |= 2;
                this.onChanged();
                return (ShapeConstraints.YAxisConstraints.Builder)this.getYAxisFieldBuilder().getBuilder();
            }

            public ShapeConstraints.YAxisConstraintsOrBuilder getYAxisOrBuilder() {
                if (this.yAxisBuilder_ != null) {
                    return (ShapeConstraints.YAxisConstraintsOrBuilder)this.yAxisBuilder_.getMessageOrBuilder();
                } else {
                    return this.yAxis_ == null ? ShapeConstraints.YAxisConstraints.getDefaultInstance() : this.yAxis_;
                }
            }

            private SingleFieldBuilderV3<ShapeConstraints.YAxisConstraints, ShapeConstraints.YAxisConstraints.Builder, ShapeConstraints.YAxisConstraintsOrBuilder> getYAxisFieldBuilder() {
                if (this.yAxisBuilder_ == null) {
                    this.yAxisBuilder_ = new SingleFieldBuilderV3(this.getYAxis(), this.getParentForChildren(), this.isClean());
                    this.yAxis_ = null;
                }

                return this.yAxisBuilder_;
            }

            public final ShapeConstraints.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (ShapeConstraints.Builder)super.setUnknownFields(unknownFields);
            }

            public final ShapeConstraints.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (ShapeConstraints.Builder)super.mergeUnknownFields(unknownFields);
            }
        }

        public static final class XAxisConstraints extends GeneratedMessageV3 implements ShapeConstraints.XAxisConstraintsOrBuilder {
            private static final long serialVersionUID = 0L;
            private int bitField0_;
            public static final int FIRST_FIELD_NUMBER = 1;
            private int first_;
            public static final int SECOND_FIELD_NUMBER = 2;
            private int second_;
            private byte memoizedIsInitialized;
            private static final ShapeConstraints.XAxisConstraints DEFAULT_INSTANCE = new ShapeConstraints.XAxisConstraints();
            private static final Parser<ShapeConstraints.XAxisConstraints> PARSER = new AbstractParser<ShapeConstraints.XAxisConstraints>() {
                public ShapeConstraints.XAxisConstraints parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new ShapeConstraints.XAxisConstraints(input, extensionRegistry);
                }
            };

            private XAxisConstraints(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
                this.memoizedIsInitialized = -1;
            }

            private XAxisConstraints() {
                this.memoizedIsInitialized = -1;
                this.first_ = 0;
                this.second_ = 0;
            }

            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
                return new ShapeConstraints.XAxisConstraints();
            }

            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            private XAxisConstraints(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                this();
                Objects.requireNonNull(extensionRegistry);
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

                try {
                    boolean done = false;

                    while(!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                int rawValue = input.readEnum();
                                this.bitField0_ |= 1;
                                this.first_ = rawValue;
                                break;
                            case 16:
                                rawValue = input.readEnum();
                                this.bitField0_ |= 2;
                                this.second_ = rawValue;
                                break;
                            default:
                                if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                } finally {
                    this.unknownFields = unknownFields.build();
                    this.makeExtensionsImmutable();
                }

            }

            public static final Descriptors.Descriptor getDescriptor() {
                return ShapeConstraintsProtos.internal_static_com_zoho_shapes_ShapeConstraints_XAxisConstraints_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return ShapeConstraintsProtos.internal_static_com_zoho_shapes_ShapeConstraints_XAxisConstraints_fieldAccessorTable.ensureFieldAccessorsInitialized(ShapeConstraints.XAxisConstraints.class, ShapeConstraints.XAxisConstraints.Builder.class);
            }

            public boolean hasFirst() {
                return (this.bitField0_ & 1) != 0;
            }

            public int getFirstValue() {
                return this.first_;
            }

            public ShapeConstraints.XAxisConstraints.XAxisConstraintsType getFirst() {
                ShapeConstraints.XAxisConstraints.XAxisConstraintsType result = ShapeConstraints.XAxisConstraints.XAxisConstraintsType.valueOf(this.first_);
                return result == null ? ShapeConstraints.XAxisConstraints.XAxisConstraintsType.UNRECOGNIZED : result;
            }

            public boolean hasSecond() {
                return (this.bitField0_ & 2) != 0;
            }

            public int getSecondValue() {
                return this.second_;
            }

            public ShapeConstraints.XAxisConstraints.XAxisConstraintsType getSecond() {
                ShapeConstraints.XAxisConstraints.XAxisConstraintsType result = ShapeConstraints.XAxisConstraints.XAxisConstraintsType.valueOf(this.second_);
                return result == null ? ShapeConstraints.XAxisConstraints.XAxisConstraintsType.UNRECOGNIZED : result;
            }

            public final boolean isInitialized() {
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == 1) {
                    return true;
                } else if (isInitialized == 0) {
                    return false;
                } else {
                    this.memoizedIsInitialized = 1;
                    return true;
                }
            }

            public void writeTo(CodedOutputStream output) throws IOException {
                if ((this.bitField0_ & 1) != 0) {
                    output.writeEnum(1, this.first_);
                }

                if ((this.bitField0_ & 2) != 0) {
                    output.writeEnum(2, this.second_);
                }

                this.unknownFields.writeTo(output);
            }

            public int getSerializedSize() {
                int size = this.memoizedSize;
                if (size != -1) {
                    return size;
                } else {
                    size = 0;
                    if ((this.bitField0_ & 1) != 0) {
                        size += CodedOutputStream.computeEnumSize(1, this.first_);
                    }

                    if ((this.bitField0_ & 2) != 0) {
                        size += CodedOutputStream.computeEnumSize(2, this.second_);
                    }

                    size += this.unknownFields.getSerializedSize();
                    this.memoizedSize = size;
                    return size;
                }
            }

            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                } else if (!(obj instanceof ShapeConstraints.XAxisConstraints)) {
                    return super.equals(obj);
                } else {
                    ShapeConstraints.XAxisConstraints other = (ShapeConstraints.XAxisConstraints)obj;
                    if (this.hasFirst() != other.hasFirst()) {
                        return false;
                    } else if (this.hasFirst() && this.first_ != other.first_) {
                        return false;
                    } else if (this.hasSecond() != other.hasSecond()) {
                        return false;
                    } else if (this.hasSecond() && this.second_ != other.second_) {
                        return false;
                    } else {
                        return this.unknownFields.equals(other.unknownFields);
                    }
                }
            }

            public int hashCode() {
                if (this.memoizedHashCode != 0) {
                    return this.memoizedHashCode;
                } else {
                    int hash = 41;
                    hash = 19 * hash + getDescriptor().hashCode();
                    if (this.hasFirst()) {
                        hash = 37 * hash + 1;
                        hash = 53 * hash + this.first_;
                    }

                    if (this.hasSecond()) {
                        hash = 37 * hash + 2;
                        hash = 53 * hash + this.second_;
                    }

                    hash = 29 * hash + this.unknownFields.hashCode();
                    this.memoizedHashCode = hash;
                    return hash;
                }
            }

            public static ShapeConstraints.XAxisConstraints parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                return (ShapeConstraints.XAxisConstraints)PARSER.parseFrom(data);
            }

            public static ShapeConstraints.XAxisConstraints parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (ShapeConstraints.XAxisConstraints)PARSER.parseFrom(data, extensionRegistry);
            }

            public static ShapeConstraints.XAxisConstraints parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return (ShapeConstraints.XAxisConstraints)PARSER.parseFrom(data);
            }

            public static ShapeConstraints.XAxisConstraints parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (ShapeConstraints.XAxisConstraints)PARSER.parseFrom(data, extensionRegistry);
            }

            public static ShapeConstraints.XAxisConstraints parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return (ShapeConstraints.XAxisConstraints)PARSER.parseFrom(data);
            }

            public static ShapeConstraints.XAxisConstraints parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (ShapeConstraints.XAxisConstraints)PARSER.parseFrom(data, extensionRegistry);
            }

            public static ShapeConstraints.XAxisConstraints parseFrom(InputStream input) throws IOException {
                return (ShapeConstraints.XAxisConstraints)GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static ShapeConstraints.XAxisConstraints parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (ShapeConstraints.XAxisConstraints)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public static ShapeConstraints.XAxisConstraints parseDelimitedFrom(InputStream input) throws IOException {
                return (ShapeConstraints.XAxisConstraints)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
            }

            public static ShapeConstraints.XAxisConstraints parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (ShapeConstraints.XAxisConstraints)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }

            public static ShapeConstraints.XAxisConstraints parseFrom(CodedInputStream input) throws IOException {
                return (ShapeConstraints.XAxisConstraints)GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static ShapeConstraints.XAxisConstraints parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (ShapeConstraints.XAxisConstraints)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public ShapeConstraints.XAxisConstraints.Builder newBuilderForType() {
                return newBuilder();
            }

            public static ShapeConstraints.XAxisConstraints.Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static ShapeConstraints.XAxisConstraints.Builder newBuilder(ShapeConstraints.XAxisConstraints prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            public ShapeConstraints.XAxisConstraints.Builder toBuilder() {
                return this == DEFAULT_INSTANCE ? new ShapeConstraints.XAxisConstraints.Builder() : (new ShapeConstraints.XAxisConstraints.Builder()).mergeFrom(this);
            }

            public ShapeConstraints.XAxisConstraints.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
                ShapeConstraints.XAxisConstraints.Builder builder = new ShapeConstraints.XAxisConstraints.Builder(parent);
                return builder;
            }

            public static ShapeConstraints.XAxisConstraints getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<ShapeConstraints.XAxisConstraints> parser() {
                return PARSER;
            }

            public Parser<ShapeConstraints.XAxisConstraints> getParserForType() {
                return PARSER;
            }

            public ShapeConstraints.XAxisConstraints getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            public static final class Builder extends GeneratedMessageV3.Builder<ShapeConstraints.XAxisConstraints.Builder> implements ShapeConstraints.XAxisConstraintsOrBuilder {
                private int bitField0_;
                private int first_;
                private int second_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return ShapeConstraintsProtos.internal_static_com_zoho_shapes_ShapeConstraints_XAxisConstraints_descriptor;
                }

                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    return ShapeConstraintsProtos.internal_static_com_zoho_shapes_ShapeConstraints_XAxisConstraints_fieldAccessorTable.ensureFieldAccessorsInitialized(ShapeConstraints.XAxisConstraints.class, Builder.class);
                }

                private Builder() {
                    this.first_ = 0;
                    this.second_ = 0;
                    this.maybeForceBuilderInitialization();
                }

                private Builder(GeneratedMessageV3.BuilderParent parent) {
                    super(parent);
                    this.first_ = 0;
                    this.second_ = 0;
                    this.maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    }

                }

                public ShapeConstraints.XAxisConstraints.Builder clear() {
                    super.clear();
                    this.first_ = 0;
                    this.bitField0_ &= -2;
                    this.second_ = 0;
                    this.bitField0_ &= -3;
                    return this;
                }

                public Descriptors.Descriptor getDescriptorForType() {
                    return ShapeConstraintsProtos.internal_static_com_zoho_shapes_ShapeConstraints_XAxisConstraints_descriptor;
                }

                public ShapeConstraints.XAxisConstraints getDefaultInstanceForType() {
                    return ShapeConstraints.XAxisConstraints.getDefaultInstance();
                }

                public ShapeConstraints.XAxisConstraints build() {
                    ShapeConstraints.XAxisConstraints result = this.buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    } else {
                        return result;
                    }
                }

                public ShapeConstraints.XAxisConstraints buildPartial() {
                    ShapeConstraints.XAxisConstraints result = new ShapeConstraints.XAxisConstraints(this);
                    int from_bitField0_ = this.bitField0_;
                    int to_bitField0_ = 0;
                    if ((from_bitField0_ & 1) != 0) {
                        to_bitField0_ |= 1;
                    }

                    result.first_ = this.first_;
                    if ((from_bitField0_ & 2) != 0) {
                        to_bitField0_ |= 2;
                    }

                    result.second_ = this.second_;
                    result.bitField0_ = to_bitField0_;
                    this.onBuilt();
                    return result;
                }

                public ShapeConstraints.XAxisConstraints.Builder clone() {
                    return (ShapeConstraints.XAxisConstraints.Builder)super.clone();
                }

                public ShapeConstraints.XAxisConstraints.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                    return (ShapeConstraints.XAxisConstraints.Builder)super.setField(field, value);
                }

                public ShapeConstraints.XAxisConstraints.Builder clearField(Descriptors.FieldDescriptor field) {
                    return (ShapeConstraints.XAxisConstraints.Builder)super.clearField(field);
                }

                public ShapeConstraints.XAxisConstraints.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                    return (ShapeConstraints.XAxisConstraints.Builder)super.clearOneof(oneof);
                }

                public ShapeConstraints.XAxisConstraints.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                    return (ShapeConstraints.XAxisConstraints.Builder)super.setRepeatedField(field, index, value);
                }

                public ShapeConstraints.XAxisConstraints.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                    return (ShapeConstraints.XAxisConstraints.Builder)super.addRepeatedField(field, value);
                }

                public ShapeConstraints.XAxisConstraints.Builder mergeFrom(Message other) {
                    if (other instanceof ShapeConstraints.XAxisConstraints) {
                        return this.mergeFrom((ShapeConstraints.XAxisConstraints)other);
                    } else {
                        super.mergeFrom(other);
                        return this;
                    }
                }

                public ShapeConstraints.XAxisConstraints.Builder mergeFrom(ShapeConstraints.XAxisConstraints other) {
                    if (other == ShapeConstraints.XAxisConstraints.getDefaultInstance()) {
                        return this;
                    } else {
                        if (other.hasFirst()) {
                            this.setFirstValue(other.getFirstValue());
                        }

                        if (other.hasSecond()) {
                            this.setSecondValue(other.getSecondValue());
                        }

                        this.mergeUnknownFields(other.unknownFields);
                        this.onChanged();
                        return this;
                    }
                }

                public final boolean isInitialized() {
                    return true;
                }

                public ShapeConstraints.XAxisConstraints.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    ShapeConstraints.XAxisConstraints parsedMessage = null;

                    try {
                        parsedMessage = (ShapeConstraints.XAxisConstraints)ShapeConstraints.XAxisConstraints.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (ShapeConstraints.XAxisConstraints)e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    } finally {
                        if (parsedMessage != null) {
                            this.mergeFrom(parsedMessage);
                        }

                    }

                    return this;
                }

                public boolean hasFirst() {
                    return (this.bitField0_ & 1) != 0;
                }

                public int getFirstValue() {
                    return this.first_;
                }

                public ShapeConstraints.XAxisConstraints.Builder setFirstValue(int value) {
                    this.bitField0_ |= 1;
                    this.first_ = value;
                    this.onChanged();
                    return this;
                }

                public ShapeConstraints.XAxisConstraints.XAxisConstraintsType getFirst() {
                    ShapeConstraints.XAxisConstraints.XAxisConstraintsType result = ShapeConstraints.XAxisConstraints.XAxisConstraintsType.valueOf(this.first_);
                    return result == null ? ShapeConstraints.XAxisConstraints.XAxisConstraintsType.UNRECOGNIZED : result;
                }

                public ShapeConstraints.XAxisConstraints.Builder setFirst(ShapeConstraints.XAxisConstraints.XAxisConstraintsType value) {
                    if (value == null) {
                        throw new NullPointerException();
                    } else {
                        this.bitField0_ |= 1;
                        this.first_ = value.getNumber();
                        this.onChanged();
                        return this;
                    }
                }

                public ShapeConstraints.XAxisConstraints.Builder clearFirst() {
                    this.bitField0_ &= -2;
                    this.first_ = 0;
                    this.onChanged();
                    return this;
                }

                public boolean hasSecond() {
                    return (this.bitField0_ & 2) != 0;
                }

                public int getSecondValue() {
                    return this.second_;
                }

                public ShapeConstraints.XAxisConstraints.Builder setSecondValue(int value) {
                    this.bitField0_ |= 2;
                    this.second_ = value;
                    this.onChanged();
                    return this;
                }

                public ShapeConstraints.XAxisConstraints.XAxisConstraintsType getSecond() {
                    ShapeConstraints.XAxisConstraints.XAxisConstraintsType result = ShapeConstraints.XAxisConstraints.XAxisConstraintsType.valueOf(this.second_);
                    return result == null ? ShapeConstraints.XAxisConstraints.XAxisConstraintsType.UNRECOGNIZED : result;
                }

                public ShapeConstraints.XAxisConstraints.Builder setSecond(ShapeConstraints.XAxisConstraints.XAxisConstraintsType value) {
                    if (value == null) {
                        throw new NullPointerException();
                    } else {
                        this.bitField0_ |= 2;
                        this.second_ = value.getNumber();
                        this.onChanged();
                        return this;
                    }
                }

                public ShapeConstraints.XAxisConstraints.Builder clearSecond() {
                    this.bitField0_ &= -3;
                    this.second_ = 0;
                    this.onChanged();
                    return this;
                }

                public final ShapeConstraints.XAxisConstraints.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                    return (ShapeConstraints.XAxisConstraints.Builder)super.setUnknownFields(unknownFields);
                }

                public final ShapeConstraints.XAxisConstraints.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                    return (ShapeConstraints.XAxisConstraints.Builder)super.mergeUnknownFields(unknownFields);
                }
            }

            public static enum XAxisConstraintsType implements Internal.EnumLite, ProtocolMessageEnum {
                NO_XAXIS_CONSTRAINT(0),
                FIXED_WIDTH(1),
                FIXED_LEFT_MARGIN(2),
                FIXED_RIGHT_MARGIN(3),
                UNRECOGNIZED(-1);

                public static final int NO_XAXIS_CONSTRAINT_VALUE = 0;
                public static final int FIXED_WIDTH_VALUE = 1;
                public static final int FIXED_LEFT_MARGIN_VALUE = 2;
                public static final int FIXED_RIGHT_MARGIN_VALUE = 3;
                private final int value;
                private static final Internal.EnumLiteMap<ShapeConstraints.XAxisConstraints.XAxisConstraintsType> internalValueMap = new Internal.EnumLiteMap<ShapeConstraints.XAxisConstraints.XAxisConstraintsType>() {
                    public ShapeConstraints.XAxisConstraints.XAxisConstraintsType findValueByNumber(int number) {
                        return ShapeConstraints.XAxisConstraints.XAxisConstraintsType.forNumber(number);
                    }
                };
                private static final ShapeConstraints.XAxisConstraints.XAxisConstraintsType[] VALUES = values();

                public final int getNumber() {
                    if (this == UNRECOGNIZED) {
                        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                    } else {
                        return this.value;
                    }
                }

                @Deprecated
                public static ShapeConstraints.XAxisConstraints.XAxisConstraintsType valueOf(int value) {
                    return forNumber(value);
                }

                public static ShapeConstraints.XAxisConstraints.XAxisConstraintsType forNumber(int value) {
                    switch (value) {
                        case 0:
                            return NO_XAXIS_CONSTRAINT;
                        case 1:
                            return FIXED_WIDTH;
                        case 2:
                            return FIXED_LEFT_MARGIN;
                        case 3:
                            return FIXED_RIGHT_MARGIN;
                        default:
                            return null;
                    }
                }

                public static Internal.EnumLiteMap<ShapeConstraints.XAxisConstraints.XAxisConstraintsType> internalGetValueMap() {
                    return internalValueMap;
                }

                public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                    if (this == UNRECOGNIZED) {
                        throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
                    } else {
                        return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.ordinal());
                    }
                }

                public final Descriptors.EnumDescriptor getDescriptorForType() {
                    return getDescriptor();
                }

                public static final Descriptors.EnumDescriptor getDescriptor() {
                    return (Descriptors.EnumDescriptor)ShapeConstraints.XAxisConstraints.getDescriptor().getEnumTypes().get(0);
                }

                public static ShapeConstraints.XAxisConstraints.XAxisConstraintsType valueOf(Descriptors.EnumValueDescriptor desc) {
                    if (desc.getType() != getDescriptor()) {
                        throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                    } else {
                        return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
                    }
                }

                private XAxisConstraintsType(int value) {
                    this.value = value;
                }
            }
        }

        public interface XAxisConstraintsOrBuilder extends MessageOrBuilder {
            boolean hasFirst();

            int getFirstValue();

            ShapeConstraints.XAxisConstraints.XAxisConstraintsType getFirst();

            boolean hasSecond();

            int getSecondValue();

            ShapeConstraints.XAxisConstraints.XAxisConstraintsType getSecond();

            Descriptors.Descriptor getDescriptorForType();

            Map<Descriptors.FieldDescriptor, Object> getAllFields();

            boolean hasOneof(Descriptors.OneofDescriptor oneof);

            Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

            boolean hasField(Descriptors.FieldDescriptor field);

            Object getField(Descriptors.FieldDescriptor field);

            int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

            Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

            UnknownFieldSet getUnknownFields();
        }

        public static final class YAxisConstraints extends GeneratedMessageV3 implements ShapeConstraints.YAxisConstraintsOrBuilder {
            private static final long serialVersionUID = 0L;
            private int bitField0_;
            public static final int FIRST_FIELD_NUMBER = 1;
            private int first_;
            public static final int SECOND_FIELD_NUMBER = 2;
            private int second_;
            private byte memoizedIsInitialized;
            private static final ShapeConstraints.YAxisConstraints DEFAULT_INSTANCE = new ShapeConstraints.YAxisConstraints();
            private static final Parser<ShapeConstraints.YAxisConstraints> PARSER = new AbstractParser<ShapeConstraints.YAxisConstraints>() {
                public ShapeConstraints.YAxisConstraints parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new ShapeConstraints.YAxisConstraints(input, extensionRegistry);
                }
            };

            private YAxisConstraints(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
                this.memoizedIsInitialized = -1;
            }

            private YAxisConstraints() {
                this.memoizedIsInitialized = -1;
                this.first_ = 0;
                this.second_ = 0;
            }

            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
                return new ShapeConstraints.YAxisConstraints();
            }

            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            private YAxisConstraints(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                this();
                Objects.requireNonNull(extensionRegistry);
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

                try {
                    boolean done = false;

                    while(!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                int rawValue = input.readEnum();
                                this.bitField0_ |= 1;
                                this.first_ = rawValue;
                                break;
                            case 16:
                                rawValue = input.readEnum();
                                this.bitField0_ |= 2;
                                this.second_ = rawValue;
                                break;
                            default:
                                if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                } finally {
                    this.unknownFields = unknownFields.build();
                    this.makeExtensionsImmutable();
                }

            }

            public static final Descriptors.Descriptor getDescriptor() {
                return ShapeConstraintsProtos.internal_static_com_zoho_shapes_ShapeConstraints_YAxisConstraints_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return ShapeConstraintsProtos.internal_static_com_zoho_shapes_ShapeConstraints_YAxisConstraints_fieldAccessorTable.ensureFieldAccessorsInitialized(ShapeConstraints.YAxisConstraints.class, ShapeConstraints.YAxisConstraints.Builder.class);
            }

            public boolean hasFirst() {
                return (this.bitField0_ & 1) != 0;
            }

            public int getFirstValue() {
                return this.first_;
            }

            public ShapeConstraints.YAxisConstraints.YAxisConstraintsType getFirst() {
                ShapeConstraints.YAxisConstraints.YAxisConstraintsType result = ShapeConstraints.YAxisConstraints.YAxisConstraintsType.valueOf(this.first_);
                return result == null ? ShapeConstraints.YAxisConstraints.YAxisConstraintsType.UNRECOGNIZED : result;
            }

            public boolean hasSecond() {
                return (this.bitField0_ & 2) != 0;
            }

            public int getSecondValue() {
                return this.second_;
            }

            public ShapeConstraints.YAxisConstraints.YAxisConstraintsType getSecond() {
                ShapeConstraints.YAxisConstraints.YAxisConstraintsType result = ShapeConstraints.YAxisConstraints.YAxisConstraintsType.valueOf(this.second_);
                return result == null ? ShapeConstraints.YAxisConstraints.YAxisConstraintsType.UNRECOGNIZED : result;
            }

            public final boolean isInitialized() {
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == 1) {
                    return true;
                } else if (isInitialized == 0) {
                    return false;
                } else {
                    this.memoizedIsInitialized = 1;
                    return true;
                }
            }

            public void writeTo(CodedOutputStream output) throws IOException {
                if ((this.bitField0_ & 1) != 0) {
                    output.writeEnum(1, this.first_);
                }

                if ((this.bitField0_ & 2) != 0) {
                    output.writeEnum(2, this.second_);
                }

                this.unknownFields.writeTo(output);
            }

            public int getSerializedSize() {
                int size = this.memoizedSize;
                if (size != -1) {
                    return size;
                } else {
                    size = 0;
                    if ((this.bitField0_ & 1) != 0) {
                        size += CodedOutputStream.computeEnumSize(1, this.first_);
                    }

                    if ((this.bitField0_ & 2) != 0) {
                        size += CodedOutputStream.computeEnumSize(2, this.second_);
                    }

                    size += this.unknownFields.getSerializedSize();
                    this.memoizedSize = size;
                    return size;
                }
            }

            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                } else if (!(obj instanceof ShapeConstraints.YAxisConstraints)) {
                    return super.equals(obj);
                } else {
                    ShapeConstraints.YAxisConstraints other = (ShapeConstraints.YAxisConstraints)obj;
                    if (this.hasFirst() != other.hasFirst()) {
                        return false;
                    } else if (this.hasFirst() && this.first_ != other.first_) {
                        return false;
                    } else if (this.hasSecond() != other.hasSecond()) {
                        return false;
                    } else if (this.hasSecond() && this.second_ != other.second_) {
                        return false;
                    } else {
                        return this.unknownFields.equals(other.unknownFields);
                    }
                }
            }

            public int hashCode() {
                if (this.memoizedHashCode != 0) {
                    return this.memoizedHashCode;
                } else {
                    int hash = 41;
                    hash = 19 * hash + getDescriptor().hashCode();
                    if (this.hasFirst()) {
                        hash = 37 * hash + 1;
                        hash = 53 * hash + this.first_;
                    }

                    if (this.hasSecond()) {
                        hash = 37 * hash + 2;
                        hash = 53 * hash + this.second_;
                    }

                    hash = 29 * hash + this.unknownFields.hashCode();
                    this.memoizedHashCode = hash;
                    return hash;
                }
            }

            public static ShapeConstraints.YAxisConstraints parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                return (ShapeConstraints.YAxisConstraints)PARSER.parseFrom(data);
            }

            public static ShapeConstraints.YAxisConstraints parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (ShapeConstraints.YAxisConstraints)PARSER.parseFrom(data, extensionRegistry);
            }

            public static ShapeConstraints.YAxisConstraints parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return (ShapeConstraints.YAxisConstraints)PARSER.parseFrom(data);
            }

            public static ShapeConstraints.YAxisConstraints parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (ShapeConstraints.YAxisConstraints)PARSER.parseFrom(data, extensionRegistry);
            }

            public static ShapeConstraints.YAxisConstraints parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return (ShapeConstraints.YAxisConstraints)PARSER.parseFrom(data);
            }

            public static ShapeConstraints.YAxisConstraints parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (ShapeConstraints.YAxisConstraints)PARSER.parseFrom(data, extensionRegistry);
            }

            public static ShapeConstraints.YAxisConstraints parseFrom(InputStream input) throws IOException {
                return (ShapeConstraints.YAxisConstraints)GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static ShapeConstraints.YAxisConstraints parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (ShapeConstraints.YAxisConstraints)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public static ShapeConstraints.YAxisConstraints parseDelimitedFrom(InputStream input) throws IOException {
                return (ShapeConstraints.YAxisConstraints)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
            }

            public static ShapeConstraints.YAxisConstraints parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (ShapeConstraints.YAxisConstraints)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }

            public static ShapeConstraints.YAxisConstraints parseFrom(CodedInputStream input) throws IOException {
                return (ShapeConstraints.YAxisConstraints)GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static ShapeConstraints.YAxisConstraints parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (ShapeConstraints.YAxisConstraints)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public ShapeConstraints.YAxisConstraints.Builder newBuilderForType() {
                return newBuilder();
            }

            public static ShapeConstraints.YAxisConstraints.Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static ShapeConstraints.YAxisConstraints.Builder newBuilder(ShapeConstraints.YAxisConstraints prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            public ShapeConstraints.YAxisConstraints.Builder toBuilder() {
                return this == DEFAULT_INSTANCE ? new ShapeConstraints.YAxisConstraints.Builder() : (new ShapeConstraints.YAxisConstraints.Builder()).mergeFrom(this);
            }

            public ShapeConstraints.YAxisConstraints.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
                ShapeConstraints.YAxisConstraints.Builder builder = new ShapeConstraints.YAxisConstraints.Builder(parent);
                return builder;
            }

            public static ShapeConstraints.YAxisConstraints getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<ShapeConstraints.YAxisConstraints> parser() {
                return PARSER;
            }

            public Parser<ShapeConstraints.YAxisConstraints> getParserForType() {
                return PARSER;
            }

            public ShapeConstraints.YAxisConstraints getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            public static final class Builder extends GeneratedMessageV3.Builder<ShapeConstraints.YAxisConstraints.Builder> implements ShapeConstraints.YAxisConstraintsOrBuilder {
                private int bitField0_;
                private int first_;
                private int second_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return ShapeConstraintsProtos.internal_static_com_zoho_shapes_ShapeConstraints_YAxisConstraints_descriptor;
                }

                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    return ShapeConstraintsProtos.internal_static_com_zoho_shapes_ShapeConstraints_YAxisConstraints_fieldAccessorTable.ensureFieldAccessorsInitialized(ShapeConstraints.YAxisConstraints.class, ShapeConstraints.YAxisConstraints.Builder.class);
                }

                private Builder() {
                    this.first_ = 0;
                    this.second_ = 0;
                    this.maybeForceBuilderInitialization();
                }

                private Builder(GeneratedMessageV3.BuilderParent parent) {
                    super(parent);
                    this.first_ = 0;
                    this.second_ = 0;
                    this.maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    }

                }

                public ShapeConstraints.YAxisConstraints.Builder clear() {
                    super.clear();
                    this.first_ = 0;
                    this.bitField0_ &= -2;
                    this.second_ = 0;
                    this.bitField0_ &= -3;
                    return this;
                }

                public Descriptors.Descriptor getDescriptorForType() {
                    return ShapeConstraintsProtos.internal_static_com_zoho_shapes_ShapeConstraints_YAxisConstraints_descriptor;
                }

                public ShapeConstraints.YAxisConstraints getDefaultInstanceForType() {
                    return ShapeConstraints.YAxisConstraints.getDefaultInstance();
                }

                public ShapeConstraints.YAxisConstraints build() {
                    ShapeConstraints.YAxisConstraints result = this.buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    } else {
                        return result;
                    }
                }

                public ShapeConstraints.YAxisConstraints buildPartial() {
                    ShapeConstraints.YAxisConstraints result = new ShapeConstraints.YAxisConstraints(this);
                    int from_bitField0_ = this.bitField0_;
                    int to_bitField0_ = 0;
                    if ((from_bitField0_ & 1) != 0) {
                        to_bitField0_ |= 1;
                    }

                    result.first_ = this.first_;
                    if ((from_bitField0_ & 2) != 0) {
                        to_bitField0_ |= 2;
                    }

                    result.second_ = this.second_;
                    result.bitField0_ = to_bitField0_;
                    this.onBuilt();
                    return result;
                }

                public ShapeConstraints.YAxisConstraints.Builder clone() {
                    return (ShapeConstraints.YAxisConstraints.Builder)super.clone();
                }

                public ShapeConstraints.YAxisConstraints.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                    return (ShapeConstraints.YAxisConstraints.Builder)super.setField(field, value);
                }

                public ShapeConstraints.YAxisConstraints.Builder clearField(Descriptors.FieldDescriptor field) {
                    return (ShapeConstraints.YAxisConstraints.Builder)super.clearField(field);
                }

                public ShapeConstraints.YAxisConstraints.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                    return (ShapeConstraints.YAxisConstraints.Builder)super.clearOneof(oneof);
                }

                public ShapeConstraints.YAxisConstraints.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                    return (ShapeConstraints.YAxisConstraints.Builder)super.setRepeatedField(field, index, value);
                }

                public ShapeConstraints.YAxisConstraints.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                    return (ShapeConstraints.YAxisConstraints.Builder)super.addRepeatedField(field, value);
                }

                public ShapeConstraints.YAxisConstraints.Builder mergeFrom(Message other) {
                    if (other instanceof ShapeConstraints.YAxisConstraints) {
                        return this.mergeFrom((ShapeConstraints.YAxisConstraints)other);
                    } else {
                        super.mergeFrom(other);
                        return this;
                    }
                }

                public ShapeConstraints.YAxisConstraints.Builder mergeFrom(ShapeConstraints.YAxisConstraints other) {
                    if (other == ShapeConstraints.YAxisConstraints.getDefaultInstance()) {
                        return this;
                    } else {
                        if (other.hasFirst()) {
                            this.setFirstValue(other.getFirstValue());
                        }

                        if (other.hasSecond()) {
                            this.setSecondValue(other.getSecondValue());
                        }

                        this.mergeUnknownFields(other.unknownFields);
                        this.onChanged();
                        return this;
                    }
                }

                public final boolean isInitialized() {
                    return true;
                }

                public ShapeConstraints.YAxisConstraints.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    ShapeConstraints.YAxisConstraints parsedMessage = null;

                    try {
                        parsedMessage = (ShapeConstraints.YAxisConstraints)ShapeConstraints.YAxisConstraints.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (ShapeConstraints.YAxisConstraints)e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    } finally {
                        if (parsedMessage != null) {
                            this.mergeFrom(parsedMessage);
                        }

                    }

                    return this;
                }

                public boolean hasFirst() {
                    return (this.bitField0_ & 1) != 0;
                }

                public int getFirstValue() {
                    return this.first_;
                }

                public ShapeConstraints.YAxisConstraints.Builder setFirstValue(int value) {
                    this.bitField0_ |= 1;
                    this.first_ = value;
                    this.onChanged();
                    return this;
                }

                public ShapeConstraints.YAxisConstraints.YAxisConstraintsType getFirst() {
                    ShapeConstraints.YAxisConstraints.YAxisConstraintsType result = ShapeConstraints.YAxisConstraints.YAxisConstraintsType.valueOf(this.first_);
                    return result == null ? ShapeConstraints.YAxisConstraints.YAxisConstraintsType.UNRECOGNIZED : result;
                }

                public ShapeConstraints.YAxisConstraints.Builder setFirst(ShapeConstraints.YAxisConstraints.YAxisConstraintsType value) {
                    if (value == null) {
                        throw new NullPointerException();
                    } else {
                        this.bitField0_ |= 1;
                        this.first_ = value.getNumber();
                        this.onChanged();
                        return this;
                    }
                }

                public ShapeConstraints.YAxisConstraints.Builder clearFirst() {
                    this.bitField0_ &= -2;
                    this.first_ = 0;
                    this.onChanged();
                    return this;
                }

                public boolean hasSecond() {
                    return (this.bitField0_ & 2) != 0;
                }

                public int getSecondValue() {
                    return this.second_;
                }

                public ShapeConstraints.YAxisConstraints.Builder setSecondValue(int value) {
                    this.bitField0_ |= 2;
                    this.second_ = value;
                    this.onChanged();
                    return this;
                }

                public ShapeConstraints.YAxisConstraints.YAxisConstraintsType getSecond() {
                    ShapeConstraints.YAxisConstraints.YAxisConstraintsType result = ShapeConstraints.YAxisConstraints.YAxisConstraintsType.valueOf(this.second_);
                    return result == null ? ShapeConstraints.YAxisConstraints.YAxisConstraintsType.UNRECOGNIZED : result;
                }

                public ShapeConstraints.YAxisConstraints.Builder setSecond(ShapeConstraints.YAxisConstraints.YAxisConstraintsType value) {
                    if (value == null) {
                        throw new NullPointerException();
                    } else {
                        this.bitField0_ |= 2;
                        this.second_ = value.getNumber();
                        this.onChanged();
                        return this;
                    }
                }

                public ShapeConstraints.YAxisConstraints.Builder clearSecond() {
                    this.bitField0_ &= -3;
                    this.second_ = 0;
                    this.onChanged();
                    return this;
                }

                public final ShapeConstraints.YAxisConstraints.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                    return (ShapeConstraints.YAxisConstraints.Builder)super.setUnknownFields(unknownFields);
                }

                public final ShapeConstraints.YAxisConstraints.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                    return (ShapeConstraints.YAxisConstraints.Builder)super.mergeUnknownFields(unknownFields);
                }
            }

            public static enum YAxisConstraintsType implements Internal.EnumLite, ProtocolMessageEnum {
                NO_YAXIS_CONSTRAINTS(0),
                FIXED_HEIGHT(1),
                FIXED_TOP_MARGIN(2),
                FIXED_BOTTOM_MARGIN(3),
                UNRECOGNIZED(-1);

                public static final int NO_YAXIS_CONSTRAINTS_VALUE = 0;
                public static final int FIXED_HEIGHT_VALUE = 1;
                public static final int FIXED_TOP_MARGIN_VALUE = 2;
                public static final int FIXED_BOTTOM_MARGIN_VALUE = 3;
                private final int value;
                private static final Internal.EnumLiteMap<ShapeConstraints.YAxisConstraints.YAxisConstraintsType> internalValueMap = new Internal.EnumLiteMap<ShapeConstraints.YAxisConstraints.YAxisConstraintsType>() {
                    public ShapeConstraints.YAxisConstraints.YAxisConstraintsType findValueByNumber(int number) {
                        return ShapeConstraints.YAxisConstraints.YAxisConstraintsType.forNumber(number);
                    }
                };
                private static final ShapeConstraints.YAxisConstraints.YAxisConstraintsType[] VALUES = values();

                public final int getNumber() {
                    if (this == UNRECOGNIZED) {
                        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                    } else {
                        return this.value;
                    }
                }

                @Deprecated
                public static ShapeConstraints.YAxisConstraints.YAxisConstraintsType valueOf(int value) {
                    return forNumber(value);
                }

                public static ShapeConstraints.YAxisConstraints.YAxisConstraintsType forNumber(int value) {
                    switch (value) {
                        case 0:
                            return NO_YAXIS_CONSTRAINTS;
                        case 1:
                            return FIXED_HEIGHT;
                        case 2:
                            return FIXED_TOP_MARGIN;
                        case 3:
                            return FIXED_BOTTOM_MARGIN;
                        default:
                            return null;
                    }
                }

                public static Internal.EnumLiteMap<ShapeConstraints.YAxisConstraints.YAxisConstraintsType> internalGetValueMap() {
                    return internalValueMap;
                }

                public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                    if (this == UNRECOGNIZED) {
                        throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
                    } else {
                        return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.ordinal());
                    }
                }

                public final Descriptors.EnumDescriptor getDescriptorForType() {
                    return getDescriptor();
                }

                public static final Descriptors.EnumDescriptor getDescriptor() {
                    return (Descriptors.EnumDescriptor)ShapeConstraints.YAxisConstraints.getDescriptor().getEnumTypes().get(0);
                }

                public static ShapeConstraints.YAxisConstraints.YAxisConstraintsType valueOf(Descriptors.EnumValueDescriptor desc) {
                    if (desc.getType() != getDescriptor()) {
                        throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                    } else {
                        return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
                    }
                }

                private YAxisConstraintsType(int value) {
                    this.value = value;
                }
            }
        }

        public interface YAxisConstraintsOrBuilder extends MessageOrBuilder {
            boolean hasFirst();

            int getFirstValue();

            ShapeConstraints.YAxisConstraints.YAxisConstraintsType getFirst();

            boolean hasSecond();

            int getSecondValue();

            ShapeConstraints.YAxisConstraints.YAxisConstraintsType getSecond();

            Descriptors.Descriptor getDescriptorForType();

            Map<Descriptors.FieldDescriptor, Object> getAllFields();

            boolean hasOneof(Descriptors.OneofDescriptor oneof);

            Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

            boolean hasField(Descriptors.FieldDescriptor field);

            Object getField(Descriptors.FieldDescriptor field);

            int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

            Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

            UnknownFieldSet getUnknownFields();
        }
    }

    public interface ShapeConstraintsOrBuilder extends MessageOrBuilder {
        boolean hasXAxis();

        ShapeConstraints.XAxisConstraints getXAxis();

        ShapeConstraints.XAxisConstraintsOrBuilder getXAxisOrBuilder();

        boolean hasYAxis();

        ShapeConstraints.YAxisConstraints getYAxis();

        ShapeConstraints.YAxisConstraintsOrBuilder getYAxisOrBuilder();

        Descriptors.Descriptor getDescriptorForType();

        Map<Descriptors.FieldDescriptor, Object> getAllFields();

        boolean hasOneof(Descriptors.OneofDescriptor oneof);

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

        boolean hasField(Descriptors.FieldDescriptor field);

        Object getField(Descriptors.FieldDescriptor field);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

        Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

        UnknownFieldSet getUnknownFields();
    }
}
