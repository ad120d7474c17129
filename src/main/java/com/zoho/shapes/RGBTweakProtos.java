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
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.TweakProtos;
import com.zoho.common.TweakProtos.Tweak;
import com.zoho.common.TweakProtos.TweakOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class RGBTweakProtos {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0015shapes/rgbtweak.proto\u0012\u000fcom.zoho.shapes\u001a\u0012common/tweak.proto\"|\n\bRGBTweak\u0012#\n\u0003red\u0018\u0001 \u0003(\u000b2\u0016.com.zoho.common.Tweak\u0012%\n\u0005green\u0018\u0002 \u0003(\u000b2\u0016.com.zoho.common.Tweak\u0012$\n\u0004blue\u0018\u0003 \u0003(\u000b2\u0016.com.zoho.common.TweakB!\n\u000fcom.zoho.shapesB\u000eRGBTweakProtosb\u0006proto3"}, new Descriptors.FileDescriptor[]{TweakProtos.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_RGBTweak_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_RGBTweak_fieldAccessorTable;

    public interface RGBTweakOrBuilder extends MessageOrBuilder {
        List findInitializationErrors();

        Map<Descriptors.FieldDescriptor, Object> getAllFields();

        Tweak getBlue(int i);

        int getBlueCount();

        List<Tweak> getBlueList();

        TweakOrBuilder getBlueOrBuilder(int i);

        List<? extends TweakOrBuilder> getBlueOrBuilderList();

        Message getDefaultInstanceForType_2();

        MessageLite getDefaultInstanceForType();

        Descriptors.Descriptor getDescriptorForType();

        Object getField(Descriptors.FieldDescriptor fieldDescriptor);

        Tweak getGreen(int i);

        int getGreenCount();

        List<Tweak> getGreenList();

        TweakOrBuilder getGreenOrBuilder(int i);

        List<? extends TweakOrBuilder> getGreenOrBuilderList();

        String getInitializationErrorString();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

        Tweak getRed(int i);

        int getRedCount();

        List<Tweak> getRedList();

        TweakOrBuilder getRedOrBuilder(int i);

        List<? extends TweakOrBuilder> getRedOrBuilderList();

        Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

        UnknownFieldSet getUnknownFields();

        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        boolean isInitialized();
    }

    private RGBTweakProtos() {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    static {
        Descriptors.Descriptor descriptor2 = getDescriptor().getMessageTypes().get(0);
        internal_static_com_zoho_shapes_RGBTweak_descriptor = descriptor2;
        internal_static_com_zoho_shapes_RGBTweak_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor2, new String[]{"Red", "Green", "Blue"});
        TweakProtos.getDescriptor();
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static final class RGBTweak extends GeneratedMessageV3 implements RGBTweakOrBuilder {
        public static final int BLUE_FIELD_NUMBER = 3;
        public static final int GREEN_FIELD_NUMBER = 2;
        public static final int RED_FIELD_NUMBER = 1;
        private static final RGBTweak DEFAULT_INSTANCE = new RGBTweak();
        private static final Parser<RGBTweak> PARSER = new AbstractParser<RGBTweak>() {
            public RGBTweak parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new RGBTweak(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private List<Tweak> blue_;
        private List<Tweak> green_;
        private byte memoizedIsInitialized;
        private List<Tweak> red_;

        private RGBTweak(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private RGBTweak() {
            this.memoizedIsInitialized = -1;
            this.red_ = Collections.emptyList();
            this.green_ = Collections.emptyList();
            this.blue_ = Collections.emptyList();
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new RGBTweak();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private RGBTweak(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry != null) {
                boolean z = false;
                int mutable_bitField0_ = 0;
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.Builder._access$000();
                while (!z) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 10) {
                                    if ((mutable_bitField0_ & 1) == 0) {
                                        this.red_ = new ArrayList();
                                        mutable_bitField0_ |= 1;
                                    }
                                    this.red_.add(input.readMessage(Tweak.parser(), extensionRegistry));
                                    continue;
                                } else if (tag == 18) {
                                    if ((mutable_bitField0_ & 2) == 0) {
                                        this.green_ = new ArrayList();
                                        mutable_bitField0_ |= 2;
                                    }
                                    this.green_.add(input.readMessage(Tweak.parser(), extensionRegistry));
                                    continue;
                                } else if (tag != 26) {
                                    if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                        continue;
                                    }
                                } else {
                                    if ((mutable_bitField0_ & 4) == 0) {
                                        this.blue_ = new ArrayList();
                                        mutable_bitField0_ |= 4;
                                    }
                                    this.blue_.add(input.readMessage(Tweak.parser(), extensionRegistry));
                                    continue;
                                }
                            }
                            z = true;
                        } catch (InvalidProtocolBufferException e) {
                            e.unfinishedMessage = this;
                            throw e;
                        } catch (IOException e2) {
                            InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e2);
                            exception.unfinishedMessage = this;
                            throw exception;
                        }
                    } catch (Throwable th) {
                        if ((mutable_bitField0_ & 1) != 0) {
                            this.red_ = Collections.unmodifiableList(this.red_);
                        }
                        if ((mutable_bitField0_ & 2) != 0) {
                            this.green_ = Collections.unmodifiableList(this.green_);
                        }
                        if ((mutable_bitField0_ & 4) != 0) {
                            this.blue_ = Collections.unmodifiableList(this.blue_);
                        }
                        this.unknownFields = unknownFields.build_2();
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                if ((mutable_bitField0_ & 1) != 0) {
                    this.red_ = Collections.unmodifiableList(this.red_);
                }
                if ((mutable_bitField0_ & 2) != 0) {
                    this.green_ = Collections.unmodifiableList(this.green_);
                }
                if ((mutable_bitField0_ & 4) != 0) {
                    this.blue_ = Collections.unmodifiableList(this.blue_);
                }
                this.unknownFields = unknownFields.build_2();
                makeExtensionsImmutable();
                return;
            }
            throw null;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return RGBTweakProtos.internal_static_com_zoho_shapes_RGBTweak_descriptor;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = RGBTweakProtos.internal_static_com_zoho_shapes_RGBTweak_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(RGBTweak.class, Builder.class);
            return table;
        }

        public List<Tweak> getRedList() {
            return this.red_;
        }

        public List<? extends TweakOrBuilder> getRedOrBuilderList() {
            return this.red_;
        }

        public int getRedCount() {
            return this.red_.size();
        }

        public Tweak getRed(int index) {
            return this.red_.get(index);
        }

        public TweakOrBuilder getRedOrBuilder(int index) {
            return this.red_.get(index);
        }

        public List<Tweak> getGreenList() {
            return this.green_;
        }

        public List<? extends TweakOrBuilder> getGreenOrBuilderList() {
            return this.green_;
        }

        public int getGreenCount() {
            return this.green_.size();
        }

        public Tweak getGreen(int index) {
            return this.green_.get(index);
        }

        public TweakOrBuilder getGreenOrBuilder(int index) {
            return this.green_.get(index);
        }

        public List<Tweak> getBlueList() {
            return this.blue_;
        }

        public List<? extends TweakOrBuilder> getBlueOrBuilderList() {
            return this.blue_;
        }

        public int getBlueCount() {
            return this.blue_.size();
        }

        public Tweak getBlue(int index) {
            return this.blue_.get(index);
        }

        public TweakOrBuilder getBlueOrBuilder(int index) {
            return this.blue_.get(index);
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
            for (int i = 0; i < this.red_.size(); i++) {
                output.writeMessage(1, this.red_.get(i));
            }
            for (int i2 = 0; i2 < this.green_.size(); i2++) {
                output.writeMessage(2, this.green_.get(i2));
            }
            for (int i3 = 0; i3 < this.blue_.size(); i3++) {
                output.writeMessage(3, this.blue_.get(i3));
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            for (int i = 0; i < this.red_.size(); i++) {
                size2 += CodedOutputStream.computeMessageSize(1, this.red_.get(i));
            }
            for (int i2 = 0; i2 < this.green_.size(); i2++) {
                size2 += CodedOutputStream.computeMessageSize(2, this.green_.get(i2));
            }
            for (int i3 = 0; i3 < this.blue_.size(); i3++) {
                size2 += CodedOutputStream.computeMessageSize(3, this.blue_.get(i3));
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof RGBTweak)) {
                return super.equals(obj);
            }
            RGBTweak other = (RGBTweak) obj;
            if (!getRedList().equals(other.getRedList()) || !getGreenList().equals(other.getGreenList()) || !getBlueList().equals(other.getBlueList()) || !this.unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = getDescriptor().hashCode() + 779;
            if (getRedCount() > 0) {
                hash = (((hash * 37) + 1) * 53) + getRedList().hashCode();
            }
            if (getGreenCount() > 0) {
                hash = (((hash * 37) + 2) * 53) + getGreenList().hashCode();
            }
            if (getBlueCount() > 0) {
                hash = (((hash * 37) + 3) * 53) + getBlueList().hashCode();
            }
            int hash2 = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        public static RGBTweak parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RGBTweak parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RGBTweak parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RGBTweak parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RGBTweak parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RGBTweak parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RGBTweak parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static RGBTweak parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static RGBTweak parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static RGBTweak parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static RGBTweak parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static RGBTweak parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(RGBTweak prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static RGBTweak getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<RGBTweak> parser() {
            return PARSER;
        }

        public Parser<RGBTweak> getParserForType() {
            return PARSER;
        }

        public RGBTweak getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        public MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        public MessageLite.Builder newBuilderForType_2() {
            return newBuilderForType();
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements RGBTweakOrBuilder {
            private int bitField0_;
            private RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> blueBuilder_;
            private RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> greenBuilder_;
            private RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> redBuilder_;
            private List<Tweak> red_ = Collections.emptyList();
            private List<Tweak> green_ = Collections.emptyList();
            private List<Tweak> blue_ = Collections.emptyList();

            public static final Descriptors.Descriptor getDescriptor() {
                return RGBTweakProtos.internal_static_com_zoho_shapes_RGBTweak_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = RGBTweakProtos.internal_static_com_zoho_shapes_RGBTweak_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(RGBTweak.class, Builder.class);
                return table;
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
                    getRedFieldBuilder();
                    getGreenFieldBuilder();
                    getBlueFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.redBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.red_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV32 = this.greenBuilder_;
                if (repeatedFieldBuilderV32 == null) {
                    this.green_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                } else {
                    repeatedFieldBuilderV32.clear();
                }
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV33 = this.blueBuilder_;
                if (repeatedFieldBuilderV33 == null) {
                    this.blue_ = Collections.emptyList();
                    this.bitField0_ &= -5;
                } else {
                    repeatedFieldBuilderV33.clear();
                }
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return RGBTweakProtos.internal_static_com_zoho_shapes_RGBTweak_descriptor;
            }

            public RGBTweak getDefaultInstanceForType_2() {
                return RGBTweak.getDefaultInstance();
            }

            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            public RGBTweak build() {
                RGBTweak result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            public MessageLite build_2() {
                return build();
            }

            public RGBTweak buildPartial() {
                RGBTweak result = new RGBTweak(this);
                int from_bitField0_ = this.bitField0_;
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.redBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if ((from_bitField0_ & 1) != 0) {
                        this.red_ = Collections.unmodifiableList(this.red_);
                        this.bitField0_ &= -2;
                    }
                    result.red_ = this.red_;
                } else {
                    result.red_ = repeatedFieldBuilderV3.build();
                }
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV32 = this.greenBuilder_;
                if (repeatedFieldBuilderV32 == null) {
                    if ((this.bitField0_ & 2) != 0) {
                        this.green_ = Collections.unmodifiableList(this.green_);
                        this.bitField0_ &= -3;
                    }
                    result.green_ = this.green_;
                } else {
                    result.green_ = repeatedFieldBuilderV32.build();
                }
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV33 = this.blueBuilder_;
                if (repeatedFieldBuilderV33 == null) {
                    if ((this.bitField0_ & 4) != 0) {
                        this.blue_ = Collections.unmodifiableList(this.blue_);
                        this.bitField0_ &= -5;
                    }
                    result.blue_ = this.blue_;
                } else {
                    result.blue_ = repeatedFieldBuilderV33.build();
                }
                onBuilt();
                return result;
            }

            public MessageLite buildPartial_2() {
                return buildPartial();
            }

            public MessageLite.Builder clear_2() {
                return clear();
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
                if (other instanceof RGBTweak) {
                    return mergeFrom((RGBTweak) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(RGBTweak other) {
                if (other == RGBTweak.getDefaultInstance()) {
                    return this;
                }
                if (this.redBuilder_ == null) {
                    if (!other.red_.isEmpty()) {
                        if (this.red_.isEmpty()) {
                            this.red_ = other.red_;
                            this.bitField0_ &= -2;
                        } else {
                            ensureRedIsMutable();
                            this.red_.addAll(other.red_);
                        }
                        onChanged();
                    }
                } else if (!other.red_.isEmpty()) {
                    if (this.redBuilder_.messages.isEmpty()) {
                        this.redBuilder_.parent = null;
                        this.redBuilder_ = null;
                        this.red_ = other.red_;
                        this.bitField0_ &= -2;
                        this.redBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getRedFieldBuilder() : null;
                    } else {
                        this.redBuilder_.addAllMessages$1(other.red_);
                    }
                }
                if (this.greenBuilder_ == null) {
                    if (!other.green_.isEmpty()) {
                        if (this.green_.isEmpty()) {
                            this.green_ = other.green_;
                            this.bitField0_ &= -3;
                        } else {
                            ensureGreenIsMutable();
                            this.green_.addAll(other.green_);
                        }
                        onChanged();
                    }
                } else if (!other.green_.isEmpty()) {
                    if (this.greenBuilder_.messages.isEmpty()) {
                        this.greenBuilder_.parent = null;
                        this.greenBuilder_ = null;
                        this.green_ = other.green_;
                        this.bitField0_ &= -3;
                        this.greenBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getGreenFieldBuilder() : null;
                    } else {
                        this.greenBuilder_.addAllMessages$1(other.green_);
                    }
                }
                if (this.blueBuilder_ == null) {
                    if (!other.blue_.isEmpty()) {
                        if (this.blue_.isEmpty()) {
                            this.blue_ = other.blue_;
                            this.bitField0_ &= -5;
                        } else {
                            ensureBlueIsMutable();
                            this.blue_.addAll(other.blue_);
                        }
                        onChanged();
                    }
                } else if (!other.blue_.isEmpty()) {
                    if (this.blueBuilder_.messages.isEmpty()) {
                        this.blueBuilder_.parent = null;
                        this.blueBuilder_ = null;
                        this.blue_ = other.blue_;
                        this.bitField0_ &= -5;
                        this.blueBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getBlueFieldBuilder() : null;
                    } else {
                        this.blueBuilder_.addAllMessages$1(other.blue_);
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
                RGBTweak parsedMessage = null;
                RGBTweak parsedMessage2;
                try {
                    try {
                        parsedMessage2 = (RGBTweak) RGBTweak.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (RGBTweak) e.unfinishedMessage;
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    // merge whatever was parsed before the failure
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
                if (parsedMessage2 != null) {
                    mergeFrom(parsedMessage2);
                }
                return this;
            }

            public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            private void ensureRedIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.red_ = new ArrayList(this.red_);
                    this.bitField0_ |= 1;
                }
            }

            public List<Tweak> getRedList() {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.redBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.red_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            public int getRedCount() {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.redBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.red_.size();
                }
                return repeatedFieldBuilderV3.messages.size();
            }

            public Tweak getRed(int index) {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.redBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.red_.get(index);
                }
                return repeatedFieldBuilderV3.getMessage(index, false);
            }

            public Builder setRed(int index, Tweak value) {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.redBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureRedIsMutable();
                        this.red_.set(index, value);
                        onChanged();
                    } else {
                        throw null;
                    }
                } else {
                    repeatedFieldBuilderV3.setMessage(index, value);
                }
                return this;
            }

            public Builder setRed(int index, Tweak.Builder builderForValue) {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.redBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureRedIsMutable();
                    this.red_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addRed(Tweak value) {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.redBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureRedIsMutable();
                        this.red_.add(value);
                        onChanged();
                    } else {
                        throw null;
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(value);
                }
                return this;
            }

            public Builder addRed(int index, Tweak value) {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.redBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureRedIsMutable();
                        this.red_.add(index, value);
                        onChanged();
                    } else {
                        throw null;
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(index, value);
                }
                return this;
            }

            public Builder addRed(Tweak.Builder builderForValue) {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.redBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureRedIsMutable();
                    this.red_.add(builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addRed(int index, Tweak.Builder builderForValue) {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.redBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureRedIsMutable();
                    this.red_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllRed(Iterable<? extends Tweak> values) {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.redBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureRedIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.red_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages$1(values);
                }
                return this;
            }

            public Builder clearRed() {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.redBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.red_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder removeRed(int index) {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.redBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureRedIsMutable();
                    this.red_.remove(index);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(index);
                }
                return this;
            }

            public Tweak.Builder getRedBuilder(int index) {
                return (Tweak.Builder) getRedFieldBuilder().getBuilder(index);
            }

            public TweakOrBuilder getRedOrBuilder(int index) {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.redBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.red_.get(index);
                }
                return (TweakOrBuilder) repeatedFieldBuilderV3.getMessageOrBuilder(index);
            }

            public List<? extends TweakOrBuilder> getRedOrBuilderList() {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.redBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.red_);
            }

            public Tweak.Builder addRedBuilder() {
                return (Tweak.Builder) getRedFieldBuilder().addBuilder(Tweak.getDefaultInstance());
            }

            public Tweak.Builder addRedBuilder(int index) {
                return (Tweak.Builder) getRedFieldBuilder().addBuilder(index, Tweak.getDefaultInstance());
            }

            public List<Tweak.Builder> getRedBuilderList() {
                return getRedFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> getRedFieldBuilder() {
                if (this.redBuilder_ == null) {
                    this.redBuilder_ = new RepeatedFieldBuilderV3<>(this.red_, (this.bitField0_ & 1) != 0, getParentForChildren(), isClean());
                    this.red_ = null;
                }
                return this.redBuilder_;
            }

            private void ensureGreenIsMutable() {
                if ((this.bitField0_ & 2) == 0) {
                    this.green_ = new ArrayList(this.green_);
                    this.bitField0_ |= 2;
                }
            }

            public List<Tweak> getGreenList() {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.greenBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.green_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            public int getGreenCount() {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.greenBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.green_.size();
                }
                return repeatedFieldBuilderV3.messages.size();
            }

            public Tweak getGreen(int index) {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.greenBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.green_.get(index);
                }
                return repeatedFieldBuilderV3.getMessage(index, false);
            }

            public Builder setGreen(int index, Tweak value) {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.greenBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureGreenIsMutable();
                        this.green_.set(index, value);
                        onChanged();
                    } else {
                        throw null;
                    }
                } else {
                    repeatedFieldBuilderV3.setMessage(index, value);
                }
                return this;
            }

            public Builder setGreen(int index, Tweak.Builder builderForValue) {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.greenBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureGreenIsMutable();
                    this.green_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addGreen(Tweak value) {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.greenBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureGreenIsMutable();
                        this.green_.add(value);
                        onChanged();
                    } else {
                        throw null;
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(value);
                }
                return this;
            }

            public Builder addGreen(int index, Tweak value) {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.greenBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureGreenIsMutable();
                        this.green_.add(index, value);
                        onChanged();
                    } else {
                        throw null;
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(index, value);
                }
                return this;
            }

            public Builder addGreen(Tweak.Builder builderForValue) {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.greenBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureGreenIsMutable();
                    this.green_.add(builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addGreen(int index, Tweak.Builder builderForValue) {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.greenBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureGreenIsMutable();
                    this.green_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllGreen(Iterable<? extends Tweak> values) {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.greenBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureGreenIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.green_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages$1(values);
                }
                return this;
            }

            public Builder clearGreen() {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.greenBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.green_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder removeGreen(int index) {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.greenBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureGreenIsMutable();
                    this.green_.remove(index);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(index);
                }
                return this;
            }

            public Tweak.Builder getGreenBuilder(int index) {
                return (Tweak.Builder) getGreenFieldBuilder().getBuilder(index);
            }

            public TweakOrBuilder getGreenOrBuilder(int index) {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.greenBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.green_.get(index);
                }
                return (TweakOrBuilder) repeatedFieldBuilderV3.getMessageOrBuilder(index);
            }

            public List<? extends TweakOrBuilder> getGreenOrBuilderList() {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.greenBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.green_);
            }

            public Tweak.Builder addGreenBuilder() {
                return (Tweak.Builder) getGreenFieldBuilder().addBuilder(Tweak.getDefaultInstance());
            }

            public Tweak.Builder addGreenBuilder(int index) {
                return (Tweak.Builder) getGreenFieldBuilder().addBuilder(index, Tweak.getDefaultInstance());
            }

            public List<Tweak.Builder> getGreenBuilderList() {
                return getGreenFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> getGreenFieldBuilder() {
                if (this.greenBuilder_ == null) {
                    this.greenBuilder_ = new RepeatedFieldBuilderV3<>(this.green_, (this.bitField0_ & 2) != 0, getParentForChildren(), isClean());
                    this.green_ = null;
                }
                return this.greenBuilder_;
            }

            private void ensureBlueIsMutable() {
                if ((this.bitField0_ & 4) == 0) {
                    this.blue_ = new ArrayList(this.blue_);
                    this.bitField0_ |= 4;
                }
            }

            public List<Tweak> getBlueList() {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.blueBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.blue_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            public int getBlueCount() {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.blueBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.blue_.size();
                }
                return repeatedFieldBuilderV3.messages.size();
            }

            public Tweak getBlue(int index) {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.blueBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.blue_.get(index);
                }
                return repeatedFieldBuilderV3.getMessage(index, false);
            }

            public Builder setBlue(int index, Tweak value) {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.blueBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureBlueIsMutable();
                        this.blue_.set(index, value);
                        onChanged();
                    } else {
                        throw null;
                    }
                } else {
                    repeatedFieldBuilderV3.setMessage(index, value);
                }
                return this;
            }

            public Builder setBlue(int index, Tweak.Builder builderForValue) {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.blueBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureBlueIsMutable();
                    this.blue_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addBlue(Tweak value) {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.blueBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureBlueIsMutable();
                        this.blue_.add(value);
                        onChanged();
                    } else {
                        throw null;
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(value);
                }
                return this;
            }

            public Builder addBlue(int index, Tweak value) {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.blueBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureBlueIsMutable();
                        this.blue_.add(index, value);
                        onChanged();
                    } else {
                        throw null;
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(index, value);
                }
                return this;
            }

            public Builder addBlue(Tweak.Builder builderForValue) {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.blueBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureBlueIsMutable();
                    this.blue_.add(builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addBlue(int index, Tweak.Builder builderForValue) {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.blueBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureBlueIsMutable();
                    this.blue_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllBlue(Iterable<? extends Tweak> values) {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.blueBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureBlueIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.blue_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages$1(values);
                }
                return this;
            }

            public Builder clearBlue() {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.blueBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.blue_ = Collections.emptyList();
                    this.bitField0_ &= -5;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder removeBlue(int index) {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.blueBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureBlueIsMutable();
                    this.blue_.remove(index);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(index);
                }
                return this;
            }

            public Tweak.Builder getBlueBuilder(int index) {
                return (Tweak.Builder) getBlueFieldBuilder().getBuilder(index);
            }

            public TweakOrBuilder getBlueOrBuilder(int index) {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.blueBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.blue_.get(index);
                }
                return (TweakOrBuilder) repeatedFieldBuilderV3.getMessageOrBuilder(index);
            }

            public List<? extends TweakOrBuilder> getBlueOrBuilderList() {
                RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> repeatedFieldBuilderV3 = this.blueBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.blue_);
            }

            public Tweak.Builder addBlueBuilder() {
                return (Tweak.Builder) getBlueFieldBuilder().addBuilder(Tweak.getDefaultInstance());
            }

            public Tweak.Builder addBlueBuilder(int index) {
                return (Tweak.Builder) getBlueFieldBuilder().addBuilder(index, Tweak.getDefaultInstance());
            }

            public List<Tweak.Builder> getBlueBuilderList() {
                return getBlueFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<Tweak, Tweak.Builder, TweakOrBuilder> getBlueFieldBuilder() {
                if (this.blueBuilder_ == null) {
                    this.blueBuilder_ = new RepeatedFieldBuilderV3<>(this.blue_, (this.bitField0_ & 4) != 0, getParentForChildren(), isClean());
                    this.blue_ = null;
                }
                return this.blueBuilder_;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }

        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }
    }
}
