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
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.ProtoExtensionsProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class CustomGeometryProtos {
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface CustomGeometryOrBuilder extends MessageOrBuilder {
        List findInitializationErrors();

        @Override
        Map getAllFields();

        Message getDefaultInstanceForType_2();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        Descriptors.Descriptor getDescriptorForType();

        @Override
        Object getField(Descriptors.FieldDescriptor field);

        String getInitializationErrorString();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

        Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

        @Override
        UnknownFieldSet getUnknownFields();

        @Override
        boolean hasField(Descriptors.FieldDescriptor field);

        boolean hasOneof(Descriptors.OneofDescriptor oneof);

        @Override
        boolean isInitialized();

        List<? extends CustomGeometry.PathOrBuilder> getPathListOrBuilderList();

        CustomGeometry.PathOrBuilder getPathListOrBuilder(int index);

        List<CustomGeometry.Path> getPathListList();

        CustomGeometry.Path getPathList(int index);

        int getPathListCount();

        List<Float> getTextboxList();

        int getTextboxCount();

        float getTextbox(int index);

        boolean hasType();

        int getTypeValue();

        CustomGeometry.CustomGeometryType getType();
    }

    /* Protobuf type {@code com.zoho.shapes.CustomGeometry} */
    public static final class CustomGeometry extends GeneratedMessageV3 implements CustomGeometryOrBuilder {
        public static final int PATHLIST_FIELD_NUMBER = 1;
        public static final int TEXTBOX_FIELD_NUMBER = 2;
        public static final int TYPE_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0L;
        // @@protoc_insertion_point(class_scope:com.zoho.shapes.CustomGeometry)
        private static final CustomGeometry DEFAULT_INSTANCE = new CustomGeometry();
        private static final Parser<CustomGeometry> PARSER = new AbstractParser<CustomGeometry>() {
            @Override
            public CustomGeometry parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new CustomGeometry(input, extensionRegistry);
            }
        };
        private int textboxMemoizedSerializedSize;
        private byte memoizedIsInitialized = -1;
        private List<Path> pathList_;
        private Internal.FloatList textbox_;
        private int type_;
        private int bitField0_;

        // Use CustomGeometry.newBuilder() to construct.
        private CustomGeometry(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            textboxMemoizedSerializedSize = -1;
        }

        private CustomGeometry() {
            textboxMemoizedSerializedSize = -1;
            pathList_ = Collections.emptyList();
            textbox_ = emptyFloatList();
            type_ = 0;
        }

        private CustomGeometry(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.Builder._access$000();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        case 10:
                            if ((mutable_bitField0_ & 1) != 1) {
                                pathList_ = new ArrayList<Path>();
                                mutable_bitField0_ |= 1;
                            }
                            pathList_.add(input.readMessage(Path.parser(), extensionRegistry));
                            break;
                        case 21:
                            if ((mutable_bitField0_ & 2) != 2) {
                                textbox_ = newFloatList();
                                mutable_bitField0_ |= 2;
                            }
                            textbox_.addFloat(input.readFloat());
                            break;
                        case 18:
                            int length = input.readRawVarint32();
                            int limit = input.pushLimit(length);
                            if ((mutable_bitField0_ & 2) != 2 && input.getBytesUntilLimit() > 0) {
                                textbox_ = newFloatList();
                                mutable_bitField0_ |= 2;
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                textbox_.addFloat(input.readFloat());
                            }
                            input.popLimit(limit);
                            break;
                        case 24:
                            int rawValue = input.readEnum();
                            bitField0_ |= 1;
                            type_ = rawValue;
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.unfinishedMessage = this;
                throw e;
            } catch (IOException e) {
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                wrapped.unfinishedMessage = this;
                throw wrapped;
            } finally {
                if ((mutable_bitField0_ & 1) == 1) {
                    pathList_ = Collections.unmodifiableList(pathList_);
                }
                if ((mutable_bitField0_ & 2) == 2) {
                    textbox_.makeImmutable();
                }
                this.unknownFields = unknownFields.build_2();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return CustomGeometryProtos.internal_static_com_zoho_shapes_CustomGeometry_descriptor;
        }

        public static CustomGeometry getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<CustomGeometry> parser() {
            return PARSER;
        }

        public static CustomGeometry parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CustomGeometry parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CustomGeometry parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CustomGeometry parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CustomGeometry parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CustomGeometry parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CustomGeometry parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static CustomGeometry parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static CustomGeometry parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static CustomGeometry parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static CustomGeometry parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static CustomGeometry parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static CustomGeometry.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static CustomGeometry.Builder newBuilder(CustomGeometry prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public CustomGeometry.Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public MessageLite.Builder newBuilderForType_2() {
            return newBuilderForType();
        }

        @Override
        public CustomGeometry.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new CustomGeometry.Builder() : new CustomGeometry.Builder().mergeFrom(this);
        }

        @Override
        public MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        public Parser<CustomGeometry> getParserForType() {
            return PARSER;
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }

        @Override
        public CustomGeometry getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        public CustomGeometry.Builder newBuilderForType(BuilderParent parent) {
            return new CustomGeometry.Builder(parent);
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        public Object newInstance(UnusedPrivateParameter unused) {
            return new CustomGeometry();
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            for (int i = 0; i < pathList_.size(); i++) {
                output.writeMessage(1, pathList_.get(i));
            }
            if (getTextboxList().size() > 0) {
                output.writeUInt32NoTag(18);
                output.writeUInt32NoTag(textboxMemoizedSerializedSize);
            }
            for (int i = 0; i < textbox_.size(); i++) {
                output.writeFloatNoTag(textbox_.getFloat(i));
            }
            if ((bitField0_ & 1) == 1) {
                output.writeInt32(3, type_);
            }
            unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (int i = 0; i < pathList_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, pathList_.get(i));
            }
            {
                int dataSize = 0;
                dataSize = 4 * getTextboxList().size();
                size += dataSize;
                if (!getTextboxList().isEmpty()) {
                    size += 1;
                    size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
                }
                textboxMemoizedSerializedSize = dataSize;
            }
            if ((bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeEnumSize(3, type_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof CustomGeometry)) {
                return super.equals(obj);
            }
            CustomGeometry other = (CustomGeometry) obj;

            if (!getPathListList().equals(other.getPathListList())) {
                return false;
            }
            if (!getTextboxList().equals(other.getTextboxList())) {
                return false;
            }
            if (hasType() != other.hasType()) {
                return false;
            }
            if (hasType()) {
                if (type_ != other.type_) {
                    return false;
                }
            }
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (getPathListCount() > 0) {
                hash = (37 * hash) + PATHLIST_FIELD_NUMBER;
                hash = (53 * hash) + getPathListList().hashCode();
            }
            if (getTextboxCount() > 0) {
                hash = (37 * hash) + TEXTBOX_FIELD_NUMBER;
                hash = (53 * hash) + getTextboxList().hashCode();
            }
            if (hasType()) {
                hash = (37 * hash) + TYPE_FIELD_NUMBER;
                hash = (53 * hash) + type_;
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public FieldAccessorTable internalGetFieldAccessorTable() {
            FieldAccessorTable table = CustomGeometryProtos.internal_static_com_zoho_shapes_CustomGeometry_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(CustomGeometry.class, CustomGeometry.Builder.class);
            return table;
        }

        public List<? extends CustomGeometry.PathOrBuilder> getPathListOrBuilderList() {
            return pathList_;
        }

        public CustomGeometry.PathOrBuilder getPathListOrBuilder(int index) {
            return pathList_.get(index);
        }

        public List<Path> getPathListList() {
            return pathList_;
        }

        public CustomGeometry.Path getPathList(int index) {
            return pathList_.get(index);
        }

        public int getPathListCount() {
            return pathList_.size();
        }

        public List<Float> getTextboxList() {
            return textbox_;
        }

        public int getTextboxCount() {
            return textbox_.size();
        }

        public float getTextbox(int index) {
            return textbox_.getFloat(index);
        }

        public boolean hasType() {
            return ((bitField0_ & 1) == 1);
        }

        public int getTypeValue() {
            return type_;
        }

        public CustomGeometry.CustomGeometryType getType() {
            CustomGeometry.CustomGeometryType result = CustomGeometryType.valueOf(type_);
            return (result == null) ? CustomGeometryType.UNRECOGNIZED : result;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<CustomGeometry.Builder> implements CustomGeometryOrBuilder {
            private int bitField0_;

            private List<Path> pathList_ = Collections.emptyList();

            private RepeatedFieldBuilderV3<CustomGeometry.Path, CustomGeometry.Path.Builder, CustomGeometry.PathOrBuilder> pathListBuilder_;

            private Internal.FloatList textbox_ = emptyFloatList();

            private int type_ = 0;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return CustomGeometryProtos.internal_static_com_zoho_shapes_CustomGeometry_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = CustomGeometryProtos.internal_static_com_zoho_shapes_CustomGeometry_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(CustomGeometry.class, CustomGeometry.Builder.class);
                return table;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getPathListFieldBuilder();
                }
            }

            public CustomGeometry.Builder clear() {
                super.clear();
                if (pathListBuilder_ == null) {
                    pathList_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~1);
                } else {
                    pathListBuilder_.clear();
                }
                textbox_ = emptyFloatList();
                bitField0_ = (bitField0_ & ~2);
                type_ = 0;
                bitField0_ = (bitField0_ & ~4);
                return this;
            }

            @Override
            public MessageLite.Builder clear_2() {
                return clear();
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return CustomGeometryProtos.internal_static_com_zoho_shapes_CustomGeometry_descriptor;
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            @Override
            public CustomGeometry getDefaultInstanceForType_2() {
                return CustomGeometry.getDefaultInstance();
            }

            public CustomGeometry build() {
                CustomGeometry result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public MessageLite build_2() {
                return build();
            }

            public CustomGeometry buildPartial() {
                CustomGeometry result = new CustomGeometry(this);
                int from_bitField0_ = bitField0_;
                if (pathListBuilder_ == null) {
                    if ((bitField0_ & 1) == 1) {
                        pathList_ = Collections.unmodifiableList(pathList_);
                        bitField0_ = (bitField0_ & ~1);
                    }
                    result.pathList_ = pathList_;
                } else {
                    result.pathList_ = pathListBuilder_.build();
                }
                if ((bitField0_ & 2) == 2) {
                    textbox_.makeImmutable();
                    bitField0_ = (bitField0_ & ~2);
                }
                result.textbox_ = textbox_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 1;
                }
                result.type_ = type_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public MessageLite buildPartial_2() {
                return buildPartial();
            }

            @Override
            public CustomGeometry.Builder clone() {
                return super.clone();
            }

            @Override
            public MessageLite.Builder clone_2() {
                return clone();
            }

            @Override
            public CustomGeometry.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public CustomGeometry.Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public CustomGeometry.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public CustomGeometry.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public CustomGeometry.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public CustomGeometry.Builder mergeFrom(Message other) {
                if ((other instanceof CustomGeometry)) {
                    return mergeFrom((CustomGeometry) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public CustomGeometry.Builder mergeFrom(CustomGeometry other) {
                if (other == CustomGeometry.getDefaultInstance()) {
                    return this;
                }
                if (pathListBuilder_ == null) {
                    if (!other.pathList_.isEmpty()) {
                        if (pathList_.isEmpty()) {
                            pathList_ = other.pathList_;
                            bitField0_ = (bitField0_ & ~1);
                        } else {
                            ensurePathListIsMutable();
                            pathList_.addAll(other.pathList_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.pathList_.isEmpty()) {
                        if (pathListBuilder_.messages.isEmpty()) {
                            pathListBuilder_.parent = null;
                            pathListBuilder_ = null;
                            pathList_ = other.pathList_;
                            bitField0_ = (bitField0_ & ~1);
                            pathListBuilder_ = (GeneratedMessageV3.alwaysUseFieldBuilders ? getPathListFieldBuilder() : null);
                        } else {
                            pathListBuilder_.addAllMessages$1(other.pathList_);
                        }
                    }
                }
                if (!other.textbox_.isEmpty()) {
                    if (textbox_.isEmpty()) {
                        textbox_ = other.textbox_;
                        bitField0_ = (bitField0_ & ~2);
                    } else {
                        ensureTextboxIsMutable();
                        textbox_.addAll(other.textbox_);
                    }
                    onChanged();
                }
                if (other.hasType()) {
                    setType(other.getType());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public CustomGeometry.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                CustomGeometry parsedMessage = null;
                try {
                    parsedMessage = (CustomGeometry) CustomGeometry.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (CustomGeometry) e.unfinishedMessage;
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            private void ensurePathListIsMutable() {
                if ((bitField0_ & 1) != 1) {
                    pathList_ = new ArrayList<Path>(pathList_);
                    bitField0_ = (bitField0_ | 1);
                }
            }

            private void ensureTextboxIsMutable() {
                if ((bitField0_ & 2) != 2) {
                    textbox_ = mutableCopy(textbox_);
                    bitField0_ = (bitField0_ | 2);
                }
            }

            public List<CustomGeometry.Path> getPathListList() {
                if (pathListBuilder_ == null) {
                    return Collections.unmodifiableList(pathList_);
                } else {
                    return pathListBuilder_.getMessageList();
                }
            }

            public int getPathListCount() {
                if (pathListBuilder_ == null) {
                    return pathList_.size();
                } else {
                    return pathListBuilder_.messages.size();
                }
            }

            public CustomGeometry.Path getPathList(int index) {
                if (pathListBuilder_ == null) {
                    return pathList_.get(index);
                } else {
                    return pathListBuilder_.getMessage(index, false);
                }
            }

            public CustomGeometry.Builder setPathList(int index, CustomGeometry.Path value) {
                if (pathListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensurePathListIsMutable();
                    pathList_.set(index, value);
                    onChanged();
                } else {
                    pathListBuilder_.setMessage(index, value);
                }
                return this;
            }

            public CustomGeometry.Builder setPathList(int index, CustomGeometry.Path.Builder builderForValue) {
                if (pathListBuilder_ == null) {
                    ensurePathListIsMutable();
                    pathList_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    pathListBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public CustomGeometry.Builder addPathList(CustomGeometry.Path value) {
                if (pathListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensurePathListIsMutable();
                    pathList_.add(value);
                    onChanged();
                } else {
                    pathListBuilder_.addMessage(value);
                }
                return this;
            }

            public CustomGeometry.Builder addPathList(int index, CustomGeometry.Path value) {
                if (pathListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensurePathListIsMutable();
                    pathList_.add(index, value);
                    onChanged();
                } else {
                    pathListBuilder_.addMessage(index, value);
                }
                return this;
            }

            public CustomGeometry.Builder addPathList(CustomGeometry.Path.Builder builderForValue) {
                if (pathListBuilder_ == null) {
                    ensurePathListIsMutable();
                    pathList_.add(builderForValue.build());
                    onChanged();
                } else {
                    pathListBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public CustomGeometry.Builder addPathList(int index, CustomGeometry.Path.Builder builderForValue) {
                if (pathListBuilder_ == null) {
                    ensurePathListIsMutable();
                    pathList_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    pathListBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public CustomGeometry.Builder addAllPathList(Iterable<? extends CustomGeometry.Path> values) {
                if (pathListBuilder_ == null) {
                    ensurePathListIsMutable();
                    AbstractMessageLite.Builder.addAll(values, pathList_);
                    onChanged();
                } else {
                    pathListBuilder_.addAllMessages$1(values);
                }
                return this;
            }

            public CustomGeometry.Builder clearPathList() {
                if (pathListBuilder_ == null) {
                    pathList_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~1);
                    onChanged();
                } else {
                    pathListBuilder_.clear();
                }
                return this;
            }

            public CustomGeometry.Builder removePathList(int index) {
                if (pathListBuilder_ == null) {
                    ensurePathListIsMutable();
                    pathList_.remove(index);
                    onChanged();
                } else {
                    pathListBuilder_.remove(index);
                }
                return this;
            }

            public CustomGeometry.Path.Builder getPathListBuilder(int index) {
                return getPathListFieldBuilder().getBuilder(index);
            }

            public CustomGeometry.PathOrBuilder getPathListOrBuilder(int index) {
                if (pathListBuilder_ == null) {
                    return pathList_.get(index);
                } else {
                    return pathListBuilder_.getMessageOrBuilder(index);
                }
            }

            public List<? extends CustomGeometry.PathOrBuilder> getPathListOrBuilderList() {
                if (pathListBuilder_ != null) {
                    return pathListBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(pathList_);
                }
            }

            public CustomGeometry.Path.Builder addPathListBuilder() {
                return getPathListFieldBuilder().addBuilder(CustomGeometry.Path.getDefaultInstance());
            }

            public CustomGeometry.Path.Builder addPathListBuilder(int index) {
                return getPathListFieldBuilder().addBuilder(index, CustomGeometry.Path.getDefaultInstance());
            }

            public List<CustomGeometry.Path.Builder> getPathListBuilderList() {
                return getPathListFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<CustomGeometry.Path, CustomGeometry.Path.Builder, CustomGeometry.PathOrBuilder> getPathListFieldBuilder() {
                if (pathListBuilder_ == null) {
                    pathListBuilder_ = new RepeatedFieldBuilderV3<Path, CustomGeometry.Path.Builder, CustomGeometry.PathOrBuilder>(pathList_, (bitField0_ & 1) == 1, getParentForChildren(), isClean());
                    pathList_ = null;
                }
                return pathListBuilder_;
            }

            public List<Float> getTextboxList() {
                if ((bitField0_ & 2) == 2) {
                    return Collections.unmodifiableList(textbox_);
                } else {
                    return textbox_;
                }
            }

            public int getTextboxCount() {
                return textbox_.size();
            }

            public float getTextbox(int index) {
                return textbox_.getFloat(index);
            }

            public CustomGeometry.Builder setTextbox(int index, float value) {
                ensureTextboxIsMutable();
                textbox_.setFloat(value, index);
                onChanged();
                return this;
            }

            public CustomGeometry.Builder addTextbox(float value) {
                ensureTextboxIsMutable();
                textbox_.addFloat(value);
                onChanged();
                return this;
            }

            public CustomGeometry.Builder addAllTextbox(Iterable<? extends Float> values) {
                ensureTextboxIsMutable();
                AbstractMessageLite.Builder.addAll(values, textbox_);
                onChanged();
                return this;
            }

            public CustomGeometry.Builder clearTextbox() {
                textbox_ = emptyFloatList();
                bitField0_ = (bitField0_ & ~2);
                onChanged();
                return this;
            }

            public boolean hasType() {
                return ((bitField0_ & 4) == 4);
            }

            public int getTypeValue() {
                return type_;
            }

            public CustomGeometry.Builder setTypeValue(int value) {
                bitField0_ = (bitField0_ | 4);
                type_ = value;
                onChanged();
                return this;
            }

            public CustomGeometry.CustomGeometryType getType() {
                CustomGeometry.CustomGeometryType result = CustomGeometryType.valueOf(type_);
                return (result == null) ? CustomGeometryType.UNRECOGNIZED : result;
            }

            public CustomGeometry.Builder setType(CustomGeometry.CustomGeometryType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ = (bitField0_ | 4);
                type_ = value.getNumber();
                onChanged();
                return this;
            }

            public CustomGeometry.Builder clearType() {
                bitField0_ = (bitField0_ & ~4);
                type_ = 0;
                onChanged();
                return this;
            }

            public final CustomGeometry.Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final CustomGeometry.Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        public static final class Path extends GeneratedMessageV3 implements CustomGeometry.PathOrBuilder {
            public static final int WIDTH_FIELD_NUMBER = 1;
            public static final int HEIGHT_FIELD_NUMBER = 2;
            public static final int PATH_FIELD_NUMBER = 3;
            private static final long serialVersionUID = 0L;
            private static final Path DEFAULT_INSTANCE = new Path();
            private static final Parser<Path> PARSER = new AbstractParser<Path>() {
                @Override
                public Path parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new Path(input, extensionRegistry);
                }
            };
            private byte memoizedIsInitialized = -1;
            private int bitField0_;

            private float width_;

            private float height_;

            private List<PathObjectProtos.PathObject> path_;

            // Use Path.newBuilder() to construct.
            private Path(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
            }

            private Path() {
                path_ = Collections.emptyList();
            }

            private Path(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                this();
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                int mutable_bitField0_ = 0;
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.Builder._access$000();
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default:
                                if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            case 13:
                                bitField0_ |= 1;
                                width_ = input.readFloat();
                                break;
                            case 21:
                                bitField0_ |= 2;
                                height_ = input.readFloat();
                                break;
                            case 26:
                                if ((mutable_bitField0_ & 4) != 4) {
                                    path_ = new ArrayList<PathObjectProtos.PathObject>();
                                    mutable_bitField0_ |= 4;
                                }
                                path_.add(input.readMessage(PathObjectProtos.PathObject.parser(), extensionRegistry));
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.unfinishedMessage = this;
                    throw e;
                } catch (IOException e) {
                    InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                    wrapped.unfinishedMessage = this;
                    throw wrapped;
                } finally {
                    if ((mutable_bitField0_ & 4) == 4) {
                        path_ = Collections.unmodifiableList(path_);
                    }
                    this.unknownFields = unknownFields.build_2();
                    makeExtensionsImmutable();
                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return CustomGeometryProtos.internal_static_com_zoho_shapes_CustomGeometry_Path_descriptor;
            }

            public static Path getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<Path> parser() {
                return PARSER;
            }

            public static Path parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static Path parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static Path parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static Path parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static Path parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static Path parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static Path parseFrom(InputStream input) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static Path parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public static Path parseDelimitedFrom(InputStream input) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
            }

            public static Path parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }

            public static Path parseFrom(CodedInputStream input) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static Path parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public static Path.Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Path.Builder newBuilder(CustomGeometry.Path prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            @Override
            public Path.Builder newBuilderForType() {
                return newBuilder();
            }

            @Override
            public MessageLite.Builder newBuilderForType_2() {
                return newBuilderForType();
            }

            @Override
            public Path.Builder toBuilder() {
                return this == DEFAULT_INSTANCE ? new Path.Builder() : new Path.Builder().mergeFrom(this);
            }

            @Override
            public MessageLite.Builder toBuilder_2() {
                return toBuilder();
            }

            public Parser<Path> getParserForType() {
                return PARSER;
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            @Override
            public Path getDefaultInstanceForType_2() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return unknownFields;
            }

            public CustomGeometry.Path.Builder newBuilderForType(BuilderParent parent) {
                return new CustomGeometry.Path.Builder(parent);
            }

            public final boolean isInitialized() {
                byte isInitialized = memoizedIsInitialized;
                if (isInitialized == 1) {
                    return true;
                }
                if (isInitialized == 0) {
                    return false;
                }

                memoizedIsInitialized = 1;
                return true;
            }

            public Object newInstance(UnusedPrivateParameter unused) {
                return new Path();
            }

            public void writeTo(CodedOutputStream output) throws IOException {
                if ((bitField0_ & 1) == 1) {
                    output.writeFloat(width_, 1);
                }
                if ((bitField0_ & 2) == 2) {
                    output.writeFloat(height_, 2);
                }
                for (int i = 0; i < path_.size(); i++) {
                    output.writeMessage(3, path_.get(i));
                }
                unknownFields.writeTo(output);
            }

            public int getSerializedSize() {
                int size = memoizedSize;
                if (size != -1) {
                    return size;
                }

                size = 0;
                if ((bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeFloatSize(1);
                }
                if ((bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeFloatSize(2);
                }
                for (int i = 0; i < path_.size(); i++) {
                    size += CodedOutputStream.computeMessageSize(3, path_.get(i));
                }
                size += unknownFields.getSerializedSize();
                memoizedSize = size;
                return size;
            }

            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof Path)) {
                    return super.equals(obj);
                }
                CustomGeometry.Path other = (CustomGeometry.Path) obj;

                if (hasWidth() != other.hasWidth()) {
                    return false;
                }
                if (hasWidth()) {
                    if (Float.floatToIntBits(getWidth()) != Float.floatToIntBits(other.getWidth())) {
                        return false;
                    }
                }
                if (hasHeight() != other.hasHeight()) {
                    return false;
                }
                if (hasHeight()) {
                    if (Float.floatToIntBits(getHeight()) != Float.floatToIntBits(other.getHeight())) {
                        return false;
                    }
                }
                if (!getPathList().equals(other.getPathList())) {
                    return false;
                }
                if (!unknownFields.equals(other.unknownFields)) {
                    return false;
                }
                return true;
            }

            public int hashCode() {
                if (memoizedHashCode != 0) {
                    return memoizedHashCode;
                }
                int hash = 41;
                hash = (19 * hash) + getDescriptor().hashCode();
                if (hasWidth()) {
                    hash = (37 * hash) + WIDTH_FIELD_NUMBER;
                    hash = (53 * hash) + Float.floatToIntBits(getWidth());
                }
                if (hasHeight()) {
                    hash = (37 * hash) + HEIGHT_FIELD_NUMBER;
                    hash = (53 * hash) + Float.floatToIntBits(getHeight());
                }
                if (getPathCount() > 0) {
                    hash = (37 * hash) + PATH_FIELD_NUMBER;
                    hash = (53 * hash) + getPathList().hashCode();
                }
                hash = (29 * hash) + unknownFields.hashCode();
                memoizedHashCode = hash;
                return hash;
            }

            public boolean hasWidth() {
                return ((bitField0_ & 1) == 1);
            }

            public float getWidth() {
                return width_;
            }

            public boolean hasHeight() {
                return ((bitField0_ & 2) == 2);
            }

            public float getHeight() {
                return height_;
            }

            public List<? extends PathObjectProtos.PathObjectOrBuilder> getPathOrBuilderList() {
                return path_;
            }

            public PathObjectProtos.PathObjectOrBuilder getPathOrBuilder(int index) {
                return path_.get(index);
            }

            public List<PathObjectProtos.PathObject> getPathList() {
                return path_;
            }

            public PathObjectProtos.PathObject getPath(int index) {
                return path_.get(index);
            }

            public int getPathCount() {
                return path_.size();
            }

            public FieldAccessorTable internalGetFieldAccessorTable() {
                FieldAccessorTable table = CustomGeometryProtos.internal_static_com_zoho_shapes_CustomGeometry_Path_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(CustomGeometry.Path.class, CustomGeometry.Path.Builder.class);
                return table;
            }

            public static final class Builder extends GeneratedMessageV3.Builder<CustomGeometry.Path.Builder> implements CustomGeometry.PathOrBuilder {
                private int bitField0_;

                private float width_;

                private float height_;

                private List<PathObjectProtos.PathObject> path_ = Collections.emptyList();

                private RepeatedFieldBuilderV3<PathObjectProtos.PathObject, PathObjectProtos.PathObject.Builder, PathObjectProtos.PathObjectOrBuilder> pathBuilder_;

                private Builder() {
                    maybeForceBuilderInitialization();
                }

                private Builder(BuilderParent parent) {
                    super(parent);
                    maybeForceBuilderInitialization();
                }

                public static final Descriptors.Descriptor getDescriptor() {
                    return CustomGeometryProtos.internal_static_com_zoho_shapes_CustomGeometry_Path_descriptor;
                }

                @Override
                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    GeneratedMessageV3.FieldAccessorTable table = CustomGeometryProtos.internal_static_com_zoho_shapes_CustomGeometry_Path_fieldAccessorTable;
                    table.ensureFieldAccessorsInitialized(CustomGeometry.Path.class, CustomGeometry.Path.Builder.class);
                    return table;
                }

                private void maybeForceBuilderInitialization() {
                    if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                        getPathFieldBuilder();
                    }
                }

                public CustomGeometry.Path.Builder clear() {
                    super.clear();
                    width_ = 0.0F;
                    bitField0_ = (bitField0_ & ~1);
                    height_ = 0.0F;
                    bitField0_ = (bitField0_ & ~2);
                    if (pathBuilder_ == null) {
                        path_ = Collections.emptyList();
                        bitField0_ = (bitField0_ & ~4);
                    } else {
                        pathBuilder_.clear();
                    }
                    return this;
                }

                @Override
                public MessageLite.Builder clear_2() {
                    return clear();
                }

                public Descriptors.Descriptor getDescriptorForType() {
                    return CustomGeometryProtos.internal_static_com_zoho_shapes_CustomGeometry_Path_descriptor;
                }

                @Override
                public MessageLite getDefaultInstanceForType() {
                    return getDefaultInstanceForType_2();
                }

                @Override
                public CustomGeometry.Path getDefaultInstanceForType_2() {
                    return CustomGeometry.Path.getDefaultInstance();
                }

                public CustomGeometry.Path build() {
                    CustomGeometry.Path result = buildPartial();
                    if (!result.isInitialized()) {
                        throw AbstractMessage.Builder.newUninitializedMessageException(result);
                    }
                    return result;
                }

                @Override
                public MessageLite build_2() {
                    return build();
                }

                public CustomGeometry.Path buildPartial() {
                    CustomGeometry.Path result = new CustomGeometry.Path(this);
                    int from_bitField0_ = bitField0_;
                    int to_bitField0_ = 0;
                    if ((from_bitField0_ & 1) == 1) {
                        result.width_ = width_;
                        to_bitField0_ |= 1;
                    }
                    if ((from_bitField0_ & 2) == 2) {
                        result.height_ = height_;
                        to_bitField0_ |= 2;
                    }
                    if (pathBuilder_ == null) {
                        if ((bitField0_ & 4) == 4) {
                            path_ = Collections.unmodifiableList(path_);
                            bitField0_ = (bitField0_ & ~4);
                        }
                        result.path_ = path_;
                    } else {
                        result.path_ = pathBuilder_.build();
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
                public CustomGeometry.Path.Builder clone() {
                    return super.clone();
                }

                @Override
                public MessageLite.Builder clone_2() {
                    return clone();
                }

                @Override
                public CustomGeometry.Path.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                    return super.setField(field, value);
                }

                @Override
                public CustomGeometry.Path.Builder clearField(Descriptors.FieldDescriptor field) {
                    return super.clearField(field);
                }

                @Override
                public CustomGeometry.Path.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                    return super.clearOneof(oneof);
                }

                @Override
                public CustomGeometry.Path.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                    return super.setRepeatedField(field, index, value);
                }

                @Override
                public CustomGeometry.Path.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                    return super.addRepeatedField(field, value);
                }

                public CustomGeometry.Path.Builder mergeFrom(Message other) {
                    if ((other instanceof CustomGeometry.Path)) {
                        return mergeFrom((CustomGeometry.Path) other);
                    }
                    super.mergeFrom(other);
                    return this;
                }

                public CustomGeometry.Path.Builder mergeFrom(CustomGeometry.Path other) {
                    if (other == CustomGeometry.Path.getDefaultInstance()) {
                        return this;
                    }
                    if (other.hasWidth()) {
                        setWidth(other.getWidth());
                    }
                    if (other.hasHeight()) {
                        setHeight(other.getHeight());
                    }
                    if (pathBuilder_ == null) {
                        if (!other.path_.isEmpty()) {
                            if (path_.isEmpty()) {
                                path_ = other.path_;
                                bitField0_ = (bitField0_ & ~4);
                            } else {
                                ensurePathIsMutable();
                                path_.addAll(other.path_);
                            }
                            onChanged();
                        }
                    } else {
                        if (!other.path_.isEmpty()) {
                            if (pathBuilder_.messages.isEmpty()) {
                                pathBuilder_.parent = null;
                                pathBuilder_ = null;
                                path_ = other.path_;
                                bitField0_ = (bitField0_ & ~4);
                                pathBuilder_ = (GeneratedMessageV3.alwaysUseFieldBuilders ? getPathFieldBuilder() : null);
                            } else {
                                pathBuilder_.addAllMessages$1(other.path_);
                            }
                        }
                    }
                    mergeUnknownFields(other.unknownFields);
                    onChanged();
                    return this;
                }

                public final boolean isInitialized() {
                    return true;
                }

                public CustomGeometry.Path.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    CustomGeometry.Path parsedMessage = null;
                    try {
                        parsedMessage = (CustomGeometry.Path) CustomGeometry.Path.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (CustomGeometry.Path) e.unfinishedMessage;
                        throw e.unwrapIOException();
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                }

                @Override
                public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    return mergeFrom(input, extensionRegistry);
                }

                public boolean hasWidth() {
                    return ((bitField0_ & 1) == 1);
                }

                public float getWidth() {
                    return width_;
                }

                public CustomGeometry.Path.Builder setWidth(float value) {
                    bitField0_ = (bitField0_ | 1);
                    width_ = value;
                    onChanged();
                    return this;
                }

                public CustomGeometry.Path.Builder clearWidth() {
                    bitField0_ = (bitField0_ & ~1);
                    width_ = 0.0F;
                    onChanged();
                    return this;
                }

                public boolean hasHeight() {
                    return ((bitField0_ & 2) == 2);
                }

                public float getHeight() {
                    return height_;
                }

                public CustomGeometry.Path.Builder setHeight(float value) {
                    bitField0_ = (bitField0_ | 2);
                    height_ = value;
                    onChanged();
                    return this;
                }

                public CustomGeometry.Path.Builder clearHeight() {
                    bitField0_ = (bitField0_ & ~2);
                    height_ = 0.0F;
                    onChanged();
                    return this;
                }

                private void ensurePathIsMutable() {
                    if ((bitField0_ & 4) != 4) {
                        path_ = new ArrayList<PathObjectProtos.PathObject>(path_);
                        bitField0_ = (bitField0_ | 4);
                    }
                }

                public List<PathObjectProtos.PathObject> getPathList() {
                    if (pathBuilder_ == null) {
                        return Collections.unmodifiableList(path_);
                    } else {
                        return pathBuilder_.getMessageList();
                    }
                }

                public int getPathCount() {
                    if (pathBuilder_ == null) {
                        return path_.size();
                    } else {
                        return pathBuilder_.messages.size();
                    }
                }

                public PathObjectProtos.PathObject getPath(int index) {
                    if (pathBuilder_ == null) {
                        return path_.get(index);
                    } else {
                        return pathBuilder_.getMessage(index, false);
                    }
                }

                public CustomGeometry.Path.Builder setPath(int index, PathObjectProtos.PathObject value) {
                    if (pathBuilder_ == null) {
                        if (value == null) {
                            throw new NullPointerException();
                        }
                        ensurePathIsMutable();
                        path_.set(index, value);
                        onChanged();
                    } else {
                        pathBuilder_.setMessage(index, value);
                    }
                    return this;
                }

                public CustomGeometry.Path.Builder setPath(int index, PathObjectProtos.PathObject.Builder builderForValue) {
                    if (pathBuilder_ == null) {
                        ensurePathIsMutable();
                        path_.set(index, builderForValue.build());
                        onChanged();
                    } else {
                        pathBuilder_.setMessage(index, builderForValue.build());
                    }
                    return this;
                }

                public CustomGeometry.Path.Builder addPath(PathObjectProtos.PathObject value) {
                    if (pathBuilder_ == null) {
                        if (value == null) {
                            throw new NullPointerException();
                        }
                        ensurePathIsMutable();
                        path_.add(value);
                        onChanged();
                    } else {
                        pathBuilder_.addMessage(value);
                    }
                    return this;
                }

                public CustomGeometry.Path.Builder addPath(int index, PathObjectProtos.PathObject value) {
                    if (pathBuilder_ == null) {
                        if (value == null) {
                            throw new NullPointerException();
                        }
                        ensurePathIsMutable();
                        path_.add(index, value);
                        onChanged();
                    } else {
                        pathBuilder_.addMessage(index, value);
                    }
                    return this;
                }

                public CustomGeometry.Path.Builder addPath(PathObjectProtos.PathObject.Builder builderForValue) {
                    if (pathBuilder_ == null) {
                        ensurePathIsMutable();
                        path_.add(builderForValue.build());
                        onChanged();
                    } else {
                        pathBuilder_.addMessage(builderForValue.build());
                    }
                    return this;
                }

                public CustomGeometry.Path.Builder addPath(int index, PathObjectProtos.PathObject.Builder builderForValue) {
                    if (pathBuilder_ == null) {
                        ensurePathIsMutable();
                        path_.add(index, builderForValue.build());
                        onChanged();
                    } else {
                        pathBuilder_.addMessage(index, builderForValue.build());
                    }
                    return this;
                }

                public CustomGeometry.Path.Builder addAllPath(Iterable<? extends PathObjectProtos.PathObject> values) {
                    if (pathBuilder_ == null) {
                        ensurePathIsMutable();
                        AbstractMessageLite.Builder.addAll(values, path_);
                        onChanged();
                    } else {
                        pathBuilder_.addAllMessages$1(values);
                    }
                    return this;
                }

                public CustomGeometry.Path.Builder clearPath() {
                    if (pathBuilder_ == null) {
                        path_ = Collections.emptyList();
                        bitField0_ = (bitField0_ & ~4);
                        onChanged();
                    } else {
                        pathBuilder_.clear();
                    }
                    return this;
                }

                public CustomGeometry.Path.Builder removePath(int index) {
                    if (pathBuilder_ == null) {
                        ensurePathIsMutable();
                        path_.remove(index);
                        onChanged();
                    } else {
                        pathBuilder_.remove(index);
                    }
                    return this;
                }

                public PathObjectProtos.PathObject.Builder getPathBuilder(int index) {
                    return getPathFieldBuilder().getBuilder(index);
                }

                public PathObjectProtos.PathObjectOrBuilder getPathOrBuilder(int index) {
                    if (pathBuilder_ == null) {
                        return path_.get(index);
                    } else {
                        return pathBuilder_.getMessageOrBuilder(index);
                    }
                }

                public List<? extends PathObjectProtos.PathObjectOrBuilder> getPathOrBuilderList() {
                    if (pathBuilder_ != null) {
                        return pathBuilder_.getMessageOrBuilderList();
                    } else {
                        return Collections.unmodifiableList(path_);
                    }
                }

                public PathObjectProtos.PathObject.Builder addPathBuilder() {
                    return getPathFieldBuilder().addBuilder(PathObjectProtos.PathObject.getDefaultInstance());
                }

                public PathObjectProtos.PathObject.Builder addPathBuilder(int index) {
                    return getPathFieldBuilder().addBuilder(index, PathObjectProtos.PathObject.getDefaultInstance());
                }

                public List<PathObjectProtos.PathObject.Builder> getPathBuilderList() {
                    return getPathFieldBuilder().getBuilderList();
                }

                private RepeatedFieldBuilderV3<PathObjectProtos.PathObject, PathObjectProtos.PathObject.Builder, PathObjectProtos.PathObjectOrBuilder> getPathFieldBuilder() {
                    if (pathBuilder_ == null) {
                        pathBuilder_ = new RepeatedFieldBuilderV3<PathObjectProtos.PathObject, PathObjectProtos.PathObject.Builder, PathObjectProtos.PathObjectOrBuilder>(path_, (bitField0_ & 4) == 4, getParentForChildren(), isClean());
                        path_ = null;
                    }
                    return pathBuilder_;
                }

                public final CustomGeometry.Path.Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                    return super.setUnknownFields(unknownFields);
                }

                @Override
                public final CustomGeometry.Path.Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                    return super.mergeUnknownFields(unknownFields);
                }
            }
        }

        public interface PathOrBuilder extends MessageOrBuilder {
            List findInitializationErrors();

            @Override
            Map getAllFields();

            Message getDefaultInstanceForType_2();

            @Override
            MessageLite getDefaultInstanceForType();

            @Override
            Descriptors.Descriptor getDescriptorForType();

            @Override
            Object getField(Descriptors.FieldDescriptor field);

            String getInitializationErrorString();

            Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

            Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

            int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

            @Override
            UnknownFieldSet getUnknownFields();

            @Override
            boolean hasField(Descriptors.FieldDescriptor field);

            boolean hasOneof(Descriptors.OneofDescriptor oneof);

            @Override
            boolean isInitialized();

            boolean hasWidth();

            float getWidth();

            boolean hasHeight();

            float getHeight();

            List<PathObjectProtos.PathObject> getPathList();

            PathObjectProtos.PathObject getPath(int index);

            int getPathCount();

            List<? extends PathObjectProtos.PathObjectOrBuilder> getPathOrBuilderList();

            PathObjectProtos.PathObjectOrBuilder getPathOrBuilder(int index);
        }

        /* Protobuf enum {@code com.zoho.shapes.CustomGeometry.CustomGeometryType} */
        public enum CustomGeometryType implements ProtocolMessageEnum {
            UNKNOWN_CUSTOM(0),
            PENCIL(1),
            SKETCH(2),
            HIGHLIGHTER(3),
            UNRECOGNIZED(-1);

            public static final int UNKNOWN_CUSTOM_VALUE = 0;
            public static final int PENCIL_VALUE = 1;
            public static final int SKETCH_VALUE = 2;
            public static final int HIGHLIGHTER_VALUE = 3;
            private static final Internal.EnumLiteMap<CustomGeometry.CustomGeometryType> internalValueMap = new Internal.EnumLiteMap<CustomGeometry.CustomGeometryType>() {
                public CustomGeometry.CustomGeometryType findValueByNumber(int number) {
                    return CustomGeometry.CustomGeometryType.forNumber(number);
                }
            };
            private static final CustomGeometry.CustomGeometryType[] VALUES = values();
            private final int value;

            private CustomGeometryType(int value) {
                this.value = value;
            }

            @Deprecated
            public static CustomGeometry.CustomGeometryType valueOf(int value) {
                return forNumber(value);
            }

            public static Internal.EnumLiteMap<CustomGeometry.CustomGeometryType> internalGetValueMap() {
                return internalValueMap;
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return (Descriptors.EnumDescriptor) CustomGeometry.getDescriptor().getEnumTypes().get(0);
            }

            public static CustomGeometry.CustomGeometryType forNumber(int value) {
                switch (value) {
                    case 0:
                        return UNKNOWN_CUSTOM;
                    case 1:
                        return PENCIL;
                    case 2:
                        return SKETCH;
                    case 3:
                        return HIGHLIGHTER;
                }
                return null;
            }

            public static CustomGeometry.CustomGeometryType valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.type != getDescriptor()) {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }
                if (desc.index == -1) {
                    return UNRECOGNIZED;
                }
                return VALUES[desc.index];
            }

            public final int getNumber() {
                if (this == UNRECOGNIZED) {
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                }
                return value;
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                if (this == UNRECOGNIZED) {
                    throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
                }
                return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(ordinal());
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }
        }
    }

    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{
            "\n\u001bshapes/customgeometry.proto\u0012\u000fcom.zoho.shapes\u001a\u0017shapes/pathobject.proto\u001a" +
                    "\u001ccommon/protoextensions.proto\"\u00fd\u0002\n\u000eCustomGeometry\u00126\n\bpath" +
                    "List\u0018\u0001 \u0003(\u000b2$.com.zoho.shapes.CustomGeometry.Path" +
                    "\u0012\u000f\n\u0007textbox\u0018\u0002 \u0003(\u0002\u0012E\n" +
                    "\u0004type\u0018\u0003 \u0001(\u000e22.com.zoho.shapes.Custom" +
                    "Geometry.CustomGeometryTypeH\u0000\u0088\u0001\u0001\u001a\u007f\n" +
                    "\u0004Path\u0012\u001a\n" +
                    "\u0005width\u0018\u0001 \u0001(\u0002B\u0006\u00ca\u00c6'\u0002\b\u0001H" +
                    "\u0000\u0088\u0001\u0001\u0012\u001b\n" +
                    "\u0006height\u0018\u0002 \u0001(\u0002B\u0006\u00ca\u00c6'\u0002\b\u0001H\u0001" +
                    "\u0088\u0001\u0001\u0012)\n" +
                    "\u0004path\u0018\u0003 \u0003(\u000b2\u001b.com.zoho.shapes.PathObjectB\b\n" +
                    "\u0006_widthB\t\n" +
                    "\u0007_height\"Q\n" +
                    "\u0012CustomGeometryType\u0012\u0012\n" +
                    "\u000eUNKNOWN_CUSTOM\u0010\u0000\u0012\n" +
                    "\n" +
                    "\u0006PENCIL\u0010\u0001\u0012\n" +
                    "\n" +
                    "\u0006SKETCH\u0010\u0002\u0012\u000f\n" +
                    "\u000bHIGHLIGHTER\u0010\u0003B\u0007\n" +
                    "\u0005_typeB'\n" +
                    "\u000fcom.zoho.shapesB\u0014CustomGeometryProtosb\u0006proto3"
    }, new Descriptors.FileDescriptor[]{PathObjectProtos.getDescriptor(), ProtoExtensionsProtos.getDescriptor(),});
    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_CustomGeometry_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_CustomGeometry_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_shapes_CustomGeometry_descriptor, new String[]{"PathList", "Textbox", "Type", "Type",});
    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_CustomGeometry_Path_descriptor = (Descriptors.Descriptor) internal_static_com_zoho_shapes_CustomGeometry_descriptor.getNestedTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_CustomGeometry_Path_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_shapes_CustomGeometry_Path_descriptor, new String[]{"Width", "Height", "Path", "Width", "Height",});

    private CustomGeometryProtos() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(ProtoExtensionsProtos.customOptions);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
        PathObjectProtos.getDescriptor();
        ProtoExtensionsProtos.getDescriptor();
    }
}
