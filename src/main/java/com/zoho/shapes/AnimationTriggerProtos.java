package com.zoho.shapes;

import Show.Fields;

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

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

public final class AnimationTriggerProtos {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u001dshapes/animationtrigger.proto\u0012\u000fcom.zoho.shapes\u001a\ffields.proto\u001a\u001ccommon/protoextensions.proto\"\u00d7\u0001\n\u0010AnimationTrigger\u0012?\n\u0005start\u0018\u0001 \u0001(\u000e2#.Show.AnimationField.AnimationStartB\u0006\u00ca\u00c6'\u0002\b\u0001H\0\u0088\u0001\u0001\u0012D\n\u0005click\u0018\u0002 \u0001(\u000b20.com.zoho.shapes.AnimationTrigger.AnimationClickH\u0001\u0088\u0001\u0001\u001a(\n\u000eAnimationClick\u0012\u000f\n\u0002id\u0018\u0001 \u0001(\tH\0\u0088\u0001\u0001B\u0005\n\u0003_idB\b\n\u0006_startB\b\n\u0006_clickB)\n\u000fcom.zoho.shapesB\u0016AnimationTriggerProtosb\u0006proto3"}, new Descriptors.FileDescriptor[]{Fields.descriptor, ProtoExtensionsProtos.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_AnimationTrigger_AnimationClick_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_AnimationTrigger_AnimationClick_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_AnimationTrigger_descriptor = getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_AnimationTrigger_fieldAccessorTable;

    private AnimationTriggerProtos() { }

    public static void registerAllExtensions(ExtensionRegistryLite registry) { }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    static {
        String[] fieldNames = {"Start", "Click", "Start", "Click"};
        internal_static_com_zoho_shapes_AnimationTrigger_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_shapes_AnimationTrigger_descriptor, fieldNames);
        Descriptors.Descriptor clickDescriptor = internal_static_com_zoho_shapes_AnimationTrigger_descriptor.getNestedTypes().get(0);
        internal_static_com_zoho_shapes_AnimationTrigger_AnimationClick_descriptor = clickDescriptor;
        internal_static_com_zoho_shapes_AnimationTrigger_AnimationClick_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(clickDescriptor, new String[]{"Id", "Id"});
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(ProtoExtensionsProtos.customOptions);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
        ProtoExtensionsProtos.getDescriptor();
    }

    public static final class AnimationTrigger extends GeneratedMessageV3 implements AnimationTriggerOrBuilder {
        public static final int CLICK_FIELD_NUMBER = 2;
        public static final int START_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private AnimationClick click_;
        private byte memoizedIsInitialized;
        private int start_;
        private static final AnimationTrigger DEFAULT_INSTANCE = new AnimationTrigger();
        private static final Parser<AnimationTrigger> PARSER = new AbstractParser<AnimationTrigger>() {
            @Override
            public AnimationTrigger parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new AnimationTrigger(input, extensionRegistry);
            }
        };

        private AnimationTrigger(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private AnimationTrigger() {
            this.memoizedIsInitialized = (byte) -1;
            this.start_ = 0;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new AnimationTrigger();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private AnimationTrigger(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry != null) {
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.Builder._access$000();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 8) {
                                    int rawValue = input.readEnum();
                                    this.bitField0_ |= 1;
                                    this.start_ = rawValue;
                                    continue;
                                }
                                if (tag == 18) {
                                    AnimationClick.Builder subBuilder = (this.bitField0_ & 2) != 0 ? this.click_.toBuilder() : null;
                                    AnimationClick animationClick = (AnimationClick) input.readMessage(AnimationClick.parser(), extensionRegistry);
                                    this.click_ = animationClick;
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(animationClick);
                                        this.click_ = subBuilder.buildPartial();
                                    }
                                    this.bitField0_ |= 2;
                                    continue;
                                }
                                if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            e.unfinishedMessage = this;
                            throw e;
                        } catch (IOException ioException) {
                            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(ioException);
                            wrapped.unfinishedMessage = this;
                            throw wrapped;
                        }
                    } catch (Throwable t) {
                        this.unknownFields = unknownFields.build_2();
                        makeExtensionsImmutable();
                        throw t;
                    }
                }
                this.unknownFields = unknownFields.build_2();
                makeExtensionsImmutable();
                return;
            }
            throw new NullPointerException();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return internal_static_com_zoho_shapes_AnimationTrigger_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = internal_static_com_zoho_shapes_AnimationTrigger_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(AnimationTrigger.class, Builder.class);
            return table;
        }

        public boolean hasStart() {
            return (this.bitField0_ & 1) != 0;
        }

        public Fields.AnimationField.AnimationStart getStart() {
            Fields.AnimationField.AnimationStart result = Fields.AnimationField.AnimationStart.valueOf(this.start_);
            return result == null ? Fields.AnimationField.AnimationStart.UNRECOGNIZED : result;
        }

        public int getStartValue() {
            return this.start_;
        }

        public boolean hasClick() {
            return (this.bitField0_ & 2) != 0;
        }

        public AnimationClick getClick() {
            AnimationClick animationClick = this.click_;
            return animationClick == null ? AnimationClick.getDefaultInstance() : animationClick;
        }

        public AnimationClickOrBuilder getClickOrBuilder() {
            AnimationClick animationClick = this.click_;
            return animationClick == null ? AnimationClick.getDefaultInstance() : animationClick;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeInt32(1, this.start_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeMessage(2, getClick());
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) != 0) {
                size2 = 0 + CodedOutputStream.computeEnumSize(1, this.start_);
            }
            if ((this.bitField0_ & 2) != 0) {
                size2 += CodedOutputStream.computeMessageSize(2, getClick());
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof AnimationTrigger)) {
                return super.equals(obj);
            }
            AnimationTrigger other = (AnimationTrigger) obj;
            if (hasStart() != other.hasStart()) {
                return false;
            }
            if ((hasStart() && this.start_ != other.start_) || hasClick() != other.hasClick()) {
                return false;
            }
            if ((!hasClick() || getClick().equals(other.getClick())) && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            int hash2 = 779 + getDescriptor().hashCode();
            if (hasStart()) {
                hash2 = (((hash2 * 37) + 1) * 53) + this.start_;
            }
            if (hasClick()) {
                hash2 = (((hash2 * 37) + 2) * 53) + getClick().hashCode();
            }
            int hash3 = (hash2 * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash3;
            return hash3;
        }

        public static AnimationTrigger parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AnimationTrigger parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AnimationTrigger parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AnimationTrigger parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AnimationTrigger parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AnimationTrigger parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AnimationTrigger parseFrom(InputStream input) throws IOException {
            return (AnimationTrigger) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static AnimationTrigger parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (AnimationTrigger) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static AnimationTrigger parseDelimitedFrom(InputStream input) throws IOException {
            return (AnimationTrigger) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static AnimationTrigger parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (AnimationTrigger) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static AnimationTrigger parseFrom(CodedInputStream input) throws IOException {
            return (AnimationTrigger) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static AnimationTrigger parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (AnimationTrigger) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(AnimationTrigger prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public MessageLite.Builder newBuilderForType_2() {
            return newBuilderForType();
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        @Override
        public MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements AnimationTriggerOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<AnimationClick, AnimationClick.Builder, AnimationClickOrBuilder> clickBuilder_;
            private AnimationClick click_;
            private int start_;

            public static final Descriptors.Descriptor getDescriptor() {
                return AnimationTriggerProtos.internal_static_com_zoho_shapes_AnimationTrigger_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = AnimationTriggerProtos.internal_static_com_zoho_shapes_AnimationTrigger_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(AnimationTrigger.class, Builder.class);
                return table;
            }

            private Builder() {
                this.start_ = 0;
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.start_ = 0;
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getClickFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                this.start_ = 0;
                this.bitField0_ &= -2;
                if (this.clickBuilder_ == null) {
                    this.click_ = null;
                } else {
                    this.clickBuilder_.clear$2();
                }
                this.bitField0_ &= -3;
                return this;
            }

            @Override
            public MessageLite.Builder clear_2() {
                return clear();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return AnimationTriggerProtos.internal_static_com_zoho_shapes_AnimationTrigger_descriptor;
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            @Override
            public AnimationTrigger getDefaultInstanceForType_2() {
                return AnimationTrigger.getDefaultInstance();
            }

            @Override
            public AnimationTrigger build() {
                AnimationTrigger result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public MessageLite build_2() {
                return build();
            }

            @Override
            public AnimationTrigger buildPartial() {
                AnimationTrigger result = new AnimationTrigger(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = (from_bitField0_ & 1) != 0 ? 1 : 0;
                result.start_ = this.start_;
                if ((from_bitField0_ & 2) != 0) {
                    if (this.clickBuilder_ == null) {
                        result.click_ = this.click_;
                    } else {
                        result.click_ = this.clickBuilder_.build();
                    }
                    to_bitField0_ |= 2;
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public MessageLite buildPartial_2() {
                return buildPartial();
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public MessageLite.Builder clone_2() {
                return clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof AnimationTrigger) {
                    return mergeFrom((AnimationTrigger) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(AnimationTrigger other) {
                if (other == AnimationTrigger.getDefaultInstance()) {
                    return this;
                }
                if (other.hasStart()) {
                    setStart(other.getStart());
                }
                if (other.hasClick()) {
                    mergeClick(other.getClick());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                AnimationTrigger parsedMessage = null;
                try {
                    try {
                        AnimationTrigger parsed = (AnimationTrigger) AnimationTrigger.PARSER.parsePartialFrom(input, extensionRegistry);
                        if (parsed != null) {
                            mergeFrom(parsed);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (AnimationTrigger) e.unfinishedMessage;
                        throw e.unwrapIOException();
                    }
                } catch (Throwable t) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw t;
                }
            }

            @Override
            public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            @Override
            public boolean hasStart() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public Fields.AnimationField.AnimationStart getStart() {
                Fields.AnimationField.AnimationStart result = Fields.AnimationField.AnimationStart.valueOf(this.start_);
                return result == null ? Fields.AnimationField.AnimationStart.UNRECOGNIZED : result;
            }

            public Builder setStart(Fields.AnimationField.AnimationStart value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.start_ = value.getNumber();
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearStart() {
                this.bitField0_ &= -2;
                this.start_ = 0;
                onChanged();
                return this;
            }

            @Override
            public int getStartValue() {
                return this.start_;
            }

            public Builder setStartValue(int value) {
                this.bitField0_ |= 1;
                this.start_ = value;
                onChanged();
                return this;
            }

            @Override
            public boolean hasClick() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public AnimationClick getClick() {
                SingleFieldBuilderV3<AnimationClick, AnimationClick.Builder, AnimationClickOrBuilder> clickBuilder = this.clickBuilder_;
                if (clickBuilder == null) {
                    AnimationClick animationClick = this.click_;
                    return animationClick == null ? AnimationClick.getDefaultInstance() : animationClick;
                }
                return clickBuilder.getMessage$1();
            }

            public Builder setClick(AnimationClick value) {
                SingleFieldBuilderV3<AnimationClick, AnimationClick.Builder, AnimationClickOrBuilder> clickBuilder = this.clickBuilder_;
                if (clickBuilder == null) {
                    if (value != null) {
                        this.click_ = value;
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    clickBuilder.setMessage(value);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder setClick(AnimationClick.Builder builderForValue) {
                SingleFieldBuilderV3<AnimationClick, AnimationClick.Builder, AnimationClickOrBuilder> clickBuilder = this.clickBuilder_;
                if (clickBuilder == null) {
                    this.click_ = builderForValue.build();
                    onChanged();
                } else {
                    clickBuilder.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder mergeClick(AnimationClick value) {
                SingleFieldBuilderV3<AnimationClick, AnimationClick.Builder, AnimationClickOrBuilder> clickBuilder = this.clickBuilder_;
                if (clickBuilder == null) {
                    if ((this.bitField0_ & 2) != 0 && this.click_ != null && this.click_ != AnimationClick.getDefaultInstance()) {
                        this.click_ = AnimationClick.newBuilder(this.click_).mergeFrom(value).buildPartial();
                    } else {
                        this.click_ = value;
                    }
                    onChanged();
                } else {
                    clickBuilder.mergeFrom(value);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder clearClick() {
                if (this.clickBuilder_ == null) {
                    this.click_ = null;
                    onChanged();
                } else {
                    this.clickBuilder_.clear$2();
                }
                this.bitField0_ &= -3;
                return this;
            }

            public AnimationClick.Builder getClickBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return getClickFieldBuilder().getBuilder();
            }

            @Override
            public AnimationClickOrBuilder getClickOrBuilder() {
                SingleFieldBuilderV3<AnimationClick, AnimationClick.Builder, AnimationClickOrBuilder> clickBuilder = this.clickBuilder_;
                if (clickBuilder != null) {
                    return (AnimationClickOrBuilder) clickBuilder.getMessageOrBuilder();
                }
                AnimationClick animationClick = this.click_;
                return animationClick == null ? AnimationClick.getDefaultInstance() : animationClick;
            }

            // Creates the field builder lazily and hands the current click value over to it.
            private SingleFieldBuilderV3<AnimationClick, AnimationClick.Builder, AnimationClickOrBuilder> getClickFieldBuilder() {
                if (this.clickBuilder_ == null) {
                    this.clickBuilder_ = new SingleFieldBuilderV3<>(getClick(), getParentForChildren(), isClean());
                    this.click_ = null;
                }
                return this.clickBuilder_;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }
        }

        public static AnimationTrigger getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<AnimationTrigger> parser() {
            return PARSER;
        }

        @Override
        public Parser<AnimationTrigger> getParserForType() {
            return PARSER;
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }

        @Override
        public AnimationTrigger getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        public static final class AnimationClick extends GeneratedMessageV3 implements AnimationClickOrBuilder {
            public static final int ID_FIELD_NUMBER = 1;
            private static final long serialVersionUID = 0;
            private int bitField0_;
            private volatile Object id_;
            private byte memoizedIsInitialized;
            private static final AnimationClick DEFAULT_INSTANCE = new AnimationClick();
            private static final Parser<AnimationClick> PARSER = new AbstractParser<AnimationClick>() {
                @Override
                public AnimationClick parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new AnimationClick(input, extensionRegistry);
                }
            };

            private AnimationClick(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
                this.memoizedIsInitialized = (byte) -1;
            }

            private AnimationClick() {
                this.memoizedIsInitialized = (byte) -1;
                this.id_ = "";
            }

            @Override
            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
                return new AnimationClick();
            }

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            private AnimationClick(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                this();
                if (extensionRegistry != null) {
                    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.Builder._access$000();
                    boolean done = false;
                    while (!done) {
                        try {
                            try {
                                int tag = input.readTag();
                                if (tag != 0) {
                                    if (tag == 10) {
                                        String s = input.readStringRequireUtf8();
                                        this.bitField0_ |= 1;
                                        this.id_ = s;
                                        continue;
                                    }
                                    if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                        continue;
                                    }
                                }
                                done = true;
                            } catch (InvalidProtocolBufferException e) {
                                e.unfinishedMessage = this;
                                throw e;
                            } catch (IOException ioException) {
                                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(ioException);
                                wrapped.unfinishedMessage = this;
                                throw wrapped;
                            }
                        } catch (Throwable t) {
                            this.unknownFields = unknownFields.build_2();
                            makeExtensionsImmutable();
                            throw t;
                        }
                    }
                    this.unknownFields = unknownFields.build_2();
                    makeExtensionsImmutable();
                    return;
                }
                throw new NullPointerException();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return AnimationTriggerProtos.internal_static_com_zoho_shapes_AnimationTrigger_AnimationClick_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = AnimationTriggerProtos.internal_static_com_zoho_shapes_AnimationTrigger_AnimationClick_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(AnimationClick.class, Builder.class);
                return table;
            }

            public boolean hasId() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public String getId() {
                Object ref = this.id_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.id_ = s;
                return s;
            }

            @Override
            public ByteString getIdBytes() {
                Object ref = this.id_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.id_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            @Override
            public final boolean isInitialized() {
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == 1) {
                    return true;
                }
                if (isInitialized == 0) {
                    return false;
                }
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }

            @Override
            public void writeTo(CodedOutputStream output) throws IOException {
                if ((this.bitField0_ & 1) != 0) {
                    GeneratedMessageV3.writeString(output, 1, this.id_);
                }
                this.unknownFields.writeTo(output);
            }

            @Override
            public int getSerializedSize() {
                int size = this.memoizedSize;
                if (size != -1) {
                    return size;
                }
                int size2 = 0;
                if ((this.bitField0_ & 1) != 0) {
                    size2 = 0 + GeneratedMessageV3.computeStringSize(1, this.id_);
                }
                int size3 = size2 + this.unknownFields.getSerializedSize();
                this.memoizedSize = size3;
                return size3;
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof AnimationClick)) {
                    return super.equals(obj);
                }
                AnimationClick other = (AnimationClick) obj;
                if (hasId() != other.hasId()) {
                    return false;
                }
                if ((!hasId() || getId().equals(other.getId())) && this.unknownFields.equals(other.unknownFields)) {
                    return true;
                }
                return false;
            }

            @Override
            public int hashCode() {
                int hash = this.memoizedHashCode;
                if (hash != 0) {
                    return hash;
                }
                int hash2 = 779 + getDescriptor().hashCode();
                if (hasId()) {
                    hash2 = (((hash2 * 37) + 1) * 53) + getId().hashCode();
                }
                int hash3 = (hash2 * 29) + this.unknownFields.hashCode();
                this.memoizedHashCode = hash3;
                return hash3;
            }

            public static AnimationClick parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static AnimationClick parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static AnimationClick parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static AnimationClick parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static AnimationClick parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static AnimationClick parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static AnimationClick parseFrom(InputStream input) throws IOException {
                return (AnimationClick) GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static AnimationClick parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (AnimationClick) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public static AnimationClick parseDelimitedFrom(InputStream input) throws IOException {
                return (AnimationClick) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
            }

            public static AnimationClick parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (AnimationClick) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }

            public static AnimationClick parseFrom(CodedInputStream input) throws IOException {
                return (AnimationClick) GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static AnimationClick parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (AnimationClick) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(AnimationClick prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            @Override
            public Builder newBuilderForType() {
                return newBuilder();
            }

            @Override
            public MessageLite.Builder newBuilderForType_2() {
                return newBuilderForType();
            }

            @Override
            public Builder toBuilder() {
                if (this == DEFAULT_INSTANCE) {
                    return new Builder();
                }
                return new Builder().mergeFrom(this);
            }

            @Override
            public MessageLite.Builder toBuilder_2() {
                return toBuilder();
            }

            @Override
            public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
                return new Builder(parent);
            }

            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements AnimationClickOrBuilder {
                private int bitField0_;
                private Object id_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return AnimationTriggerProtos.internal_static_com_zoho_shapes_AnimationTrigger_AnimationClick_descriptor;
                }

                @Override
                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    GeneratedMessageV3.FieldAccessorTable table = AnimationTriggerProtos.internal_static_com_zoho_shapes_AnimationTrigger_AnimationClick_fieldAccessorTable;
                    table.ensureFieldAccessorsInitialized(AnimationClick.class, Builder.class);
                    return table;
                }

                private Builder() {
                    this.id_ = "";
                    maybeForceBuilderInitialization();
                }

                private Builder(GeneratedMessageV3.BuilderParent parent) {
                    super(parent);
                    this.id_ = "";
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    // No message fields, so there are no field builders to create.
                }

                @Override
                public Builder clear() {
                    super.clear();
                    this.id_ = "";
                    this.bitField0_ &= -2;
                    return this;
                }

                @Override
                public MessageLite.Builder clear_2() {
                    return clear();
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return AnimationTriggerProtos.internal_static_com_zoho_shapes_AnimationTrigger_AnimationClick_descriptor;
                }

                @Override
                public MessageLite getDefaultInstanceForType() {
                    return getDefaultInstanceForType_2();
                }

                @Override
                public AnimationClick getDefaultInstanceForType_2() {
                    return AnimationClick.getDefaultInstance();
                }

                @Override
                public AnimationClick build() {
                    AnimationClick result = buildPartial();
                    if (result.isInitialized()) {
                        return result;
                    }
                    throw newUninitializedMessageException(result);
                }

                @Override
                public MessageLite build_2() {
                    return build();
                }

                @Override
                public AnimationClick buildPartial() {
                    AnimationClick result = new AnimationClick(this);
                    int from_bitField0_ = this.bitField0_;
                    int to_bitField0_ = 0;
                    if ((from_bitField0_ & 1) != 0) {
                        to_bitField0_ = 0 | 1;
                    }
                    result.id_ = this.id_;
                    result.bitField0_ = to_bitField0_;
                    onBuilt();
                    return result;
                }

                @Override
                public MessageLite buildPartial_2() {
                    return buildPartial();
                }

                @Override
                public Builder clone() {
                    return (Builder) super.clone();
                }

                @Override
                public MessageLite.Builder clone_2() {
                    return clone();
                }

                @Override
                public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                    return (Builder) super.setField(field, value);
                }

                @Override
                public Builder clearField(Descriptors.FieldDescriptor field) {
                    return (Builder) super.clearField(field);
                }

                @Override
                public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                    return (Builder) super.clearOneof(oneof);
                }

                @Override
                public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                    return (Builder) super.setRepeatedField(field, index, value);
                }

                @Override
                public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                    return (Builder) super.addRepeatedField(field, value);
                }

                @Override
                public Builder mergeFrom(Message other) {
                    if (other instanceof AnimationClick) {
                        return mergeFrom((AnimationClick) other);
                    }
                    super.mergeFrom(other);
                    return this;
                }

                public Builder mergeFrom(AnimationClick other) {
                    if (other == AnimationClick.getDefaultInstance()) {
                        return this;
                    }
                    if (other.hasId()) {
                        this.bitField0_ |= 1;
                        this.id_ = other.id_;
                        onChanged();
                    }
                    mergeUnknownFields(other.unknownFields);
                    onChanged();
                    return this;
                }

                @Override
                public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    AnimationClick parsedMessage = null;
                    try {
                        try {
                            AnimationClick parsed = (AnimationClick) AnimationClick.PARSER.parsePartialFrom(input, extensionRegistry);
                            if (parsed != null) {
                                mergeFrom(parsed);
                            }
                            return this;
                        } catch (InvalidProtocolBufferException e) {
                            parsedMessage = (AnimationClick) e.unfinishedMessage;
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable t) {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                        throw t;
                    }
                }

                @Override
                public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    return mergeFrom(input, extensionRegistry);
                }

                @Override
                public boolean hasId() {
                    return (this.bitField0_ & 1) != 0;
                }

                @Override
                public String getId() {
                    Object ref = this.id_;
                    if (!(ref instanceof String)) {
                        ByteString bs = (ByteString) ref;
                        String s = bs.toStringUtf8();
                        this.id_ = s;
                        return s;
                    }
                    return (String) ref;
                }

                @Override
                public ByteString getIdBytes() {
                    Object ref = this.id_;
                    if (ref instanceof String) {
                        ByteString b = ByteString.copyFromUtf8((String) ref);
                        this.id_ = b;
                        return b;
                    }
                    return (ByteString) ref;
                }

                public Builder setId(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.bitField0_ |= 1;
                    this.id_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearId() {
                    this.bitField0_ &= -2;
                    this.id_ = AnimationClick.getDefaultInstance().getId();
                    onChanged();
                    return this;
                }

                public Builder setIdBytes(ByteString value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    AnimationClick.checkByteStringIsUtf8(value);
                    this.bitField0_ |= 1;
                    this.id_ = value;
                    onChanged();
                    return this;
                }

                @Override
                public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                    return (Builder) super.setUnknownFields(unknownFields);
                }

                @Override
                public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                    return (Builder) super.mergeUnknownFields(unknownFields);
                }

                @Override
                public final boolean isInitialized() {
                    return true;
                }
            }

            public static AnimationClick getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<AnimationClick> parser() {
                return PARSER;
            }

            @Override
            public Parser<AnimationClick> getParserForType() {
                return PARSER;
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            @Override
            public AnimationClick getDefaultInstanceForType_2() {
                return DEFAULT_INSTANCE;
            }
        }

        public interface AnimationClickOrBuilder extends MessageOrBuilder {
            List<String> findInitializationErrors();

            @Override
            Map<Descriptors.FieldDescriptor, Object> getAllFields();

            Message getDefaultInstanceForType_2();

            @Override
            MessageLite getDefaultInstanceForType();

            @Override
            Descriptors.Descriptor getDescriptorForType();

            @Override
            Object getField(Descriptors.FieldDescriptor fieldDescriptor);

            String getId();

            ByteString getIdBytes();

            String getInitializationErrorString();

            Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

            Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

            int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

            @Override
            UnknownFieldSet getUnknownFields();

            @Override
            boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

            boolean hasId();

            boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

            @Override
            boolean isInitialized();
        }
    }

    public interface AnimationTriggerOrBuilder extends MessageOrBuilder {
        List<String> findInitializationErrors();

        @Override
        Map<Descriptors.FieldDescriptor, Object> getAllFields();

        AnimationTrigger.AnimationClick getClick();

        AnimationTrigger.AnimationClickOrBuilder getClickOrBuilder();

        Message getDefaultInstanceForType_2();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        Descriptors.Descriptor getDescriptorForType();

        @Override
        Object getField(Descriptors.FieldDescriptor fieldDescriptor);

        String getInitializationErrorString();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

        Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

        Fields.AnimationField.AnimationStart getStart();

        int getStartValue();

        @Override
        UnknownFieldSet getUnknownFields();

        boolean hasClick();

        @Override
        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        boolean hasStart();

        @Override
        boolean isInitialized();
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}
