package com.zoho.show;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.shapes.FillProtos;
import com.zoho.shapes.ReferenceProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class BackgroundProtos {
    private static final com.google.protobuf.Descriptors.Descriptor internal_static_com_zoho_show_Background_descriptor;

    private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_show_Background_fieldAccessorTable;
    private static com.google.protobuf.Descriptors.FileDescriptor descriptor;

    public final static class Background extends GeneratedMessageV3 implements BackgroundOrBuilder {
        public static final int BGREF_FIELD_NUMBER = 1;
        public static final int FILL_FIELD_NUMBER = 2;
        public static final int USESHAPEFILL_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0;
        private static final Background DEFAULT_INSTANCE = new Background();
        private static final Parser<Background> PARSER = new AbstractParser<Background>() {
            public Background parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Background(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized = -1;
        private int bitField0_;
        private ReferenceProtos.Reference bgRef_;
        private FillProtos.Fill fill_;
        private boolean useShapeFill_;

        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements BackgroundOrBuilder {
            private SingleFieldBuilderV3<ReferenceProtos.Reference, ReferenceProtos.Reference.Builder, ReferenceProtos.ReferenceOrBuilder> bgRefBuilder_;
            private ReferenceProtos.Reference bgRef_;
            private int bitField0_;
            private SingleFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> fillBuilder_;
            private FillProtos.Fill fill_;
            private boolean useShapeFill_;

            public static final Descriptors.Descriptor getDescriptor() {
                return BackgroundProtos.internal_static_com_zoho_show_Background_descriptor;
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            public Background build() {
                Background result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public Background buildPartial() {
                Background result = new Background(this);
                int to_bitField0_ = 0;
                int from_bitField0_ = this.bitField0_;
                if ((from_bitField0_ & 1) != 0) {
                    if (this.bgRefBuilder_ == null) {
                        result.bgRef_ = this.bgRef_;
                    } else {
                        result.bgRef_ = (ReferenceProtos.Reference) this.bgRefBuilder_.build();
                    }
                    to_bitField0_ = 1;
                }
                if ((from_bitField0_ & 2) != 0) {
                    if (this.fillBuilder_ == null) {
                        result.fill_ = this.fill_;
                    } else {
                        result.fill_ = (FillProtos.Fill) this.fillBuilder_.build();
                    }
                    to_bitField0_ |= 2;
                }
                if ((from_bitField0_ & 4) != 0) {
                    result.useShapeFill_ = this.useShapeFill_;
                    to_bitField0_ |= 4;
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder clear() {
                super.clear();
                SingleFieldBuilderV3<ReferenceProtos.Reference, ReferenceProtos.Reference.Builder, ReferenceProtos.ReferenceOrBuilder> singleFieldBuilderV3 = this.bgRefBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.bgRef_ = null;
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -2;
                SingleFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> singleFieldBuilderV32 = this.fillBuilder_;
                if (singleFieldBuilderV32 == null) {
                    this.fill_ = null;
                } else {
                    singleFieldBuilderV32.clear();
                }
                this.useShapeFill_ = false;
                this.bitField0_ &= -7;
                return this;
            }

            public Builder clearBgRef() {
                SingleFieldBuilderV3<ReferenceProtos.Reference, ReferenceProtos.Reference.Builder, ReferenceProtos.ReferenceOrBuilder> singleFieldBuilderV3 = this.bgRefBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.bgRef_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -2;
                return this;
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearFill() {
                SingleFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> singleFieldBuilderV3 = this.fillBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.fill_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -3;
                return this;
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder clearUseShapeFill() {
                this.bitField0_ &= -5;
                this.useShapeFill_ = false;
                onChanged();
                return this;
            }

            public ReferenceProtos.Reference getBgRef() {
                SingleFieldBuilderV3<ReferenceProtos.Reference, ReferenceProtos.Reference.Builder, ReferenceProtos.ReferenceOrBuilder> singleFieldBuilderV3 = this.bgRefBuilder_;
                if (singleFieldBuilderV3 == null) {
                    ReferenceProtos.Reference reference = this.bgRef_;
                    if (reference == null) {
                        return ReferenceProtos.Reference.getDefaultInstance();
                    }
                    return reference;
                }
                return (ReferenceProtos.Reference) singleFieldBuilderV3.getMessage();
            }

            public ReferenceProtos.Reference.Builder getBgRefBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return (ReferenceProtos.Reference.Builder) getBgRefFieldBuilder().getBuilder();
            }

            public ReferenceProtos.ReferenceOrBuilder getBgRefOrBuilder() {
                SingleFieldBuilderV3<ReferenceProtos.Reference, ReferenceProtos.Reference.Builder, ReferenceProtos.ReferenceOrBuilder> singleFieldBuilderV3 = this.bgRefBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (ReferenceProtos.ReferenceOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                }
                ReferenceProtos.Reference reference = this.bgRef_;
                if (reference == null) {
                    return ReferenceProtos.Reference.getDefaultInstance();
                }
                return reference;
            }

            public Background getDefaultInstanceForType() {
                return Background.getDefaultInstance();
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return BackgroundProtos.internal_static_com_zoho_show_Background_descriptor;
            }

            public FillProtos.Fill getFill() {
                SingleFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> singleFieldBuilderV3 = this.fillBuilder_;
                if (singleFieldBuilderV3 == null) {
                    FillProtos.Fill fill = this.fill_;
                    if (fill == null) {
                        return FillProtos.Fill.getDefaultInstance();
                    }
                    return fill;
                }
                return (FillProtos.Fill) singleFieldBuilderV3.getMessage();
            }

            public FillProtos.Fill.Builder getFillBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return (FillProtos.Fill.Builder) getFillFieldBuilder().getBuilder();
            }

            public FillProtos.FillOrBuilder getFillOrBuilder() {
                SingleFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> singleFieldBuilderV3 = this.fillBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (FillProtos.FillOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                }
                FillProtos.Fill fill = this.fill_;
                if (fill == null) {
                    return FillProtos.Fill.getDefaultInstance();
                }
                return fill;
            }

            public boolean getUseShapeFill() {
                return this.useShapeFill_;
            }

            public boolean hasBgRef() {
                return (this.bitField0_ & 1) != 0;
            }

            public boolean hasFill() {
                return (this.bitField0_ & 2) != 0;
            }

            public boolean hasUseShapeFill() {
                return (this.bitField0_ & 4) != 0;
            }

            public final boolean isInitialized() {
                if (hasBgRef() && !getBgRef().isInitialized()) {
                    return false;
                }
                return !hasFill() || getFill().isInitialized();
            }

            public Builder mergeBgRef(ReferenceProtos.Reference value) {
                SingleFieldBuilderV3<ReferenceProtos.Reference, ReferenceProtos.Reference.Builder, ReferenceProtos.ReferenceOrBuilder> singleFieldBuilderV3 = this.bgRefBuilder_;
                if (singleFieldBuilderV3 == null) {
                    int i = this.bitField0_;
                    if ((i & 1) == 0 || (this.bgRef_ == null) || (this.bgRef_ == ReferenceProtos.Reference.getDefaultInstance())) {
                        this.bgRef_ = value;
                    } else {
                        this.bgRef_ = ((ReferenceProtos.Reference.Builder) ReferenceProtos.Reference.newBuilder(this.bgRef_).mergeFrom(value)).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(value);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder mergeFill(FillProtos.Fill value) {
                SingleFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> singleFieldBuilderV3 = this.fillBuilder_;
                if (singleFieldBuilderV3 == null) {
                    int i = this.bitField0_;
                    if ((i & 2) == 0 || (this.fill_ == null) || (this.fill_ == FillProtos.Fill.getDefaultInstance())) {
                        this.fill_ = value;
                    } else {
                        this.fill_ = (FillProtos.Fill) FillProtos.Fill.newBuilder(this.fill_).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(value);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder setBgRef(ReferenceProtos.Reference value) {
                SingleFieldBuilderV3<ReferenceProtos.Reference, ReferenceProtos.Reference.Builder, ReferenceProtos.ReferenceOrBuilder> singleFieldBuilderV3 = this.bgRefBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(value);
                    this.bgRef_ = value;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(value);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder setBgRef(ReferenceProtos.Reference.Builder builderForValue) {
                SingleFieldBuilderV3<ReferenceProtos.Reference, ReferenceProtos.Reference.Builder, ReferenceProtos.ReferenceOrBuilder> singleFieldBuilderV3 = this.bgRefBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.bgRef_ = builderForValue.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder setFill(FillProtos.Fill value) {
                SingleFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> singleFieldBuilderV3 = this.fillBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(value);
                    this.fill_ = value;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(value);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder setFill(FillProtos.Fill.Builder builderForValue) {
                SingleFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> singleFieldBuilderV3 = this.fillBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.fill_ = builderForValue.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = BackgroundProtos.internal_static_com_zoho_show_Background_fieldAccessorTable;
                fieldAccessorTable.ensureFieldAccessorsInitialized(Background.class, Builder.class);
                return fieldAccessorTable;
            }

            public Builder setUseShapeFill(boolean value) {
                this.bitField0_ = 4 | this.bitField0_;
                this.useShapeFill_ = value;
                onChanged();
                return this;
            }

            private SingleFieldBuilderV3<ReferenceProtos.Reference, ReferenceProtos.Reference.Builder, ReferenceProtos.ReferenceOrBuilder> getBgRefFieldBuilder() {
                if (this.bgRefBuilder_ == null) {
                    this.bgRefBuilder_ = new SingleFieldBuilderV3<>(getBgRef(), getParentForChildren(), isClean());
                    this.bgRef_ = null;
                }
                return this.bgRefBuilder_;
            }

            private SingleFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> getFillFieldBuilder() {
                if (this.fillBuilder_ == null) {
                    this.fillBuilder_ = new SingleFieldBuilderV3<>(getFill(), getParentForChildren(), isClean());
                    this.fill_ = null;
                }
                return this.fillBuilder_;
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getBgRefFieldBuilder();
                    getFillFieldBuilder();
                }
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof Background) {
                    return mergeFrom((Background) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(Background other) {
                if (other == Background.getDefaultInstance()) {
                    return this;
                }
                if (other.hasBgRef()) {
                    mergeBgRef(other.getBgRef());
                }
                if (other.hasFill()) {
                    mergeFill(other.getFill());
                }
                if (other.hasUseShapeFill()) {
                    setUseShapeFill(other.getUseShapeFill());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Background parsedMessage = null;
                Background parsed;
                try {
                    try {
                        parsed = (Background) Background.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (Background) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }
        }

        private Background(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private Background() {
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new Background();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private Background(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            ReferenceProtos.Reference.Builder subBuilder = null;
                            if ((this.bitField0_ & 1) != 0) {
                                subBuilder = this.bgRef_.toBuilder();
                            }
                            ReferenceProtos.Reference reference = (ReferenceProtos.Reference) input.readMessage(ReferenceProtos.Reference.parser(), extensionRegistry);
                            this.bgRef_ = reference;
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(reference);
                                this.bgRef_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 1;
                        } else if (tag == 18) {
                            FillProtos.Fill.Builder subBuilder2 = null;
                            if ((this.bitField0_ & 2) != 0) {
                                subBuilder2 = this.fill_.toBuilder();
                            }
                            FillProtos.Fill fill = (FillProtos.Fill) input.readMessage(FillProtos.Fill.PARSER, extensionRegistry);
                            this.fill_ = fill;
                            if (subBuilder2 != null) {
                                subBuilder2.mergeFrom(fill);
                                this.fill_ = subBuilder2.buildPartial();
                            }
                            this.bitField0_ |= 2;
                        } else if (tag == 24) {
                            this.bitField0_ |= 4;
                            this.useShapeFill_ = input.readBool();
                        } else if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.setUnfinishedMessage(this);
                        throw e;
                    } catch (IOException e2) {
                        InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e2);
                        exception.setUnfinishedMessage(this);
                        throw exception;
                    }
                } catch (Throwable th) {
                    this.unknownFields = unknownFieldsBuilder.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return BackgroundProtos.internal_static_com_zoho_show_Background_descriptor;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = BackgroundProtos.internal_static_com_zoho_show_Background_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(Background.class, Builder.class);
            return fieldAccessorTable;
        }

        public boolean hasBgRef() {
            return (this.bitField0_ & 1) != 0;
        }

        public ReferenceProtos.Reference getBgRef() {
            ReferenceProtos.Reference reference = this.bgRef_;
            if (reference == null) {
                return ReferenceProtos.Reference.getDefaultInstance();
            }
            return reference;
        }

        public ReferenceProtos.ReferenceOrBuilder getBgRefOrBuilder() {
            ReferenceProtos.Reference reference = this.bgRef_;
            if (reference == null) {
                return ReferenceProtos.Reference.getDefaultInstance();
            }
            return reference;
        }

        public boolean hasFill() {
            return (this.bitField0_ & 2) != 0;
        }

        public FillProtos.Fill getFill() {
            FillProtos.Fill fill = this.fill_;
            if (fill == null) {
                return FillProtos.Fill.getDefaultInstance();
            }
            return fill;
        }

        public FillProtos.FillOrBuilder getFillOrBuilder() {
            FillProtos.Fill fill = this.fill_;
            if (fill == null) {
                return FillProtos.Fill.getDefaultInstance();
            }
            return fill;
        }

        public boolean hasUseShapeFill() {
            return (this.bitField0_ & 4) != 0;
        }

        public boolean getUseShapeFill() {
            return this.useShapeFill_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            if (hasBgRef() && !getBgRef().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasFill() || getFill().isInitialized()) {
                this.memoizedIsInitialized = 1;
                return true;
            } else {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeMessage(1, getBgRef());
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeMessage(2, getFill());
            }
            if ((this.bitField0_ & 4) != 0) {
                output.writeBool(3, this.useShapeFill_);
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
                size2 = 0 + CodedOutputStream.computeMessageSize(1, getBgRef());
            }
            if ((this.bitField0_ & 2) != 0) {
                size2 += CodedOutputStream.computeMessageSize(2, getFill());
            }
            if ((this.bitField0_ & 4) != 0) {
                size2 += CodedOutputStream.computeBoolSize(3, this.useShapeFill_);
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Background)) {
                return super.equals(obj);
            }
            Background other = (Background) obj;
            if (hasBgRef() != other.hasBgRef()) {
                return false;
            }
            if (hasBgRef() && !getBgRef().equals(other.getBgRef())) {
                return false;
            }
            if (hasFill() != other.hasFill()) {
                return false;
            }
            if (hasFill() && !getFill().equals(other.getFill())) {
                return false;
            }
            if (hasUseShapeFill() == other.hasUseShapeFill()) {
                return (!hasUseShapeFill() || getUseShapeFill() == other.getUseShapeFill()) && this.unknownFields.equals(other.unknownFields);
            }
            return false;
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (hasBgRef()) {
                hash = (((hash * 37) + 1) * 53) + getBgRef().hashCode();
            }
            if (hasFill()) {
                hash = (((hash * 37) + 2) * 53) + getFill().hashCode();
            }
            if (hasUseShapeFill()) {
                hash = (((hash * 37) + 3) * 53) + Internal.hashBoolean(getUseShapeFill());
            }
            int hash2 = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        public static Background parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Background parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Background parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Background parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Background parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Background parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Background parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Background parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Background parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static Background parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static Background parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Background parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Background prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static Background getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Background> parser() {
            return PARSER;
        }

        public Parser<Background> getParserForType() {
            return PARSER;
        }

        public Background getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface BackgroundOrBuilder extends MessageOrBuilder {
        ReferenceProtos.Reference getBgRef();

        ReferenceProtos.ReferenceOrBuilder getBgRefOrBuilder();

        FillProtos.Fill getFill();

        FillProtos.FillOrBuilder getFillOrBuilder();

        boolean getUseShapeFill();

        boolean hasBgRef();

        boolean hasFill();

        boolean hasUseShapeFill();
    }

    static {
        Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0015show/background.proto\u0012\rcom.zoho.show\u001a\u0011shapes/fill.proto\u001a\u0016shapes/reference.proto\"\u00a5\u0001\n\nBackground\u0012.\n\u0005bgRef\u0018\u0001 \u0001(\u000b2\u001a.com.zoho.shapes.ReferenceH\0\u0088\u0001\u0001\u0012(\n\u0004fill\u0018\u0002 \u0001(\u000b2\u0015.com.zoho.shapes.FillH\u0001\u0088\u0001\u0001\u0012\u0019\n\fuseShapeFill\u0018\u0003 \u0001(\bH\u0002\u0088\u0001\u0001B\b\n\u0006_bgRefB\u0007\n\u0005_fillB\u000f\n\r_useShapeFillB!\n\rcom.zoho.showB\u0010BackgroundProtosb\u0006proto3"}, new Descriptors.FileDescriptor[]{FillProtos.getDescriptor(), ReferenceProtos.getDescriptor()});
        descriptor = fileDescriptor;
        Descriptors.Descriptor messageDescriptor = fileDescriptor.getMessageTypes().get(0);
        internal_static_com_zoho_show_Background_descriptor = messageDescriptor;
        internal_static_com_zoho_show_Background_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                messageDescriptor,
                new String[]{"BgRef", "Fill", "UseShapeFill", "BgRef", "Fill", "UseShapeFill"});
        FillProtos.getDescriptor();
        ReferenceProtos.getDescriptor();
    }

    private BackgroundProtos() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}
