package com.zoho.clipboard;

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
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.ProtoExtensionsProtos;
import com.zoho.shapes.ShapeObjectProtos;
import com.zoho.show.AnimationListProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ShapeClipsProtos {

    private static Descriptors.FileDescriptor descriptor;

    private static final Descriptors.Descriptor internal_static_com_zoho_clipboard_ShapeClips_ShapeClip_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_clipboard_ShapeClips_ShapeClip_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_clipboard_ShapeClips_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_clipboard_ShapeClips_fieldAccessorTable;

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface ShapeClipsOrBuilder extends MessageOrBuilder {

        List findInitializationErrors();

        Map getAllFields();

        AnimationListProtos.AnimationList getAnimList(int i);

        int getAnimListCount();

        List<AnimationListProtos.AnimationList> getAnimListList();

        AnimationListProtos.AnimationListOrBuilder getAnimListOrBuilder(int i);

        List<? extends AnimationListProtos.AnimationListOrBuilder> getAnimListOrBuilderList();

        Message getDefaultInstanceForType();

        Descriptors.Descriptor getDescriptorForType();

        Object getField(Descriptors.FieldDescriptor fieldDescriptor);

        String getInitializationErrorString();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

        Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

        ShapeClips.ShapeClip getShapes(int i);

        int getShapesCount();

        List<ShapeClips.ShapeClip> getShapesList();

        ShapeClips.ShapeClipOrBuilder getShapesOrBuilder(int i);

        List<? extends ShapeClips.ShapeClipOrBuilder> getShapesOrBuilderList();

        UnknownFieldSet getUnknownFields();

        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        boolean isInitialized();
    }

    private ShapeClipsProtos() {
    }

    static {
        String[] strArr = {"\n\u001aclipboard/shapeclips.proto\u0012\u0012com.zoho.clipboard\u001a\u0018shapes/shapeobject.proto\u001a\u0018show/animationlist.proto\u001a\u001ccommon/protoextensions.proto\"\u0086\u0002\n\nShapeClips\u00128\n\u0006shapes\u0018\u0001 \u0003(\u000b2(.com.zoho.clipboard.ShapeClips.ShapeClip\u0012.\n\banimList\u0018\u0002 \u0003(\u000b2\u001c.com.zoho.show.AnimationList\u001a\u008d\u0001\n\tShapeClip\u00128\n\u0005shape\u0018\u0001 \u0001(\u000b2\u001c.com.zoho.shapes.ShapeObjectB\u0006\u00ca\u00c6'\u0002\b\u0001H\u0000\u0088\u0001\u0001\u00121\n\u0006source\u0018\u0002 \u0001(\u000b2\u001c.com.zoho.shapes.ShapeObjectH\u0001\u0088\u0001\u0001B\b\n\u0006_shapeB\t\n\u0007_sourceB&\n\u0012com.zoho.clipboardB\u0010ShapeClipsProtosb\u0006proto3"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(strArr, new Descriptors.FileDescriptor[]{ShapeObjectProtos.getDescriptor(), AnimationListProtos.getDescriptor(), ProtoExtensionsProtos.getDescriptor()});

        internal_static_com_zoho_clipboard_ShapeClips_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        internal_static_com_zoho_clipboard_ShapeClips_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_clipboard_ShapeClips_descriptor, new String[]{"Shapes", "AnimList"});
        internal_static_com_zoho_clipboard_ShapeClips_ShapeClip_descriptor = (Descriptors.Descriptor) internal_static_com_zoho_clipboard_ShapeClips_descriptor.getNestedTypes().get(0);
        internal_static_com_zoho_clipboard_ShapeClips_ShapeClip_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_clipboard_ShapeClips_ShapeClip_descriptor, new String[]{"Shape", "Source", "Shape", "Source"});

        ExtensionRegistry newInstance = ExtensionRegistry.newInstance();
        newInstance.add(ProtoExtensionsProtos.customOptions);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, newInstance);

        ShapeObjectProtos.getDescriptor();
        AnimationListProtos.getDescriptor();
        ProtoExtensionsProtos.getDescriptor();
    }

    public static final class ShapeClips extends GeneratedMessageV3 implements ShapeClipsOrBuilder {
        private static final long serialVersionUID = 0;
        public static final int SHAPES_FIELD_NUMBER = 1;
        private List<ShapeClip> shapes_;
        public static final int ANIMLIST_FIELD_NUMBER = 2;
        private List<AnimationListProtos.AnimationList> animList_;
        private byte memoizedIsInitialized;
        private static final ShapeClips DEFAULT_INSTANCE = new ShapeClips();

        private static final Parser<ShapeClips> PARSER = new AbstractParser<ShapeClips>() {
            public ShapeClips parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ShapeClips(input, extensionRegistry);
            }
        };

        public static final class ShapeClip extends GeneratedMessageV3 implements ShapeClipOrBuilder {
            private static final long serialVersionUID = 0;
            private int bitField0_;
            public static final int SHAPE_FIELD_NUMBER = 1;

            private ShapeObjectProtos.ShapeObject shape_;
            public static final int SOURCE_FIELD_NUMBER = 2;
            private ShapeObjectProtos.ShapeObject source_;
            private byte memoizedIsInitialized;
            private static final ShapeClip DEFAULT_INSTANCE = new ShapeClip();

            private static final Parser<ShapeClip> PARSER = new AbstractParser<ShapeClip>() {
                public ShapeClip parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new ShapeClip(input, extensionRegistry);
                }
            };

            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ShapeClipOrBuilder {
                private int bitField0_;
                private SingleFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> shapeBuilder_;
                private ShapeObjectProtos.ShapeObject shape_;
                private SingleFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> sourceBuilder_;
                private ShapeObjectProtos.ShapeObject source_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return ShapeClipsProtos.internal_static_com_zoho_clipboard_ShapeClips_ShapeClip_descriptor;
                }

                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    return ShapeClipsProtos.internal_static_com_zoho_clipboard_ShapeClips_ShapeClip_fieldAccessorTable.ensureFieldAccessorsInitialized(ShapeClip.class, Builder.class);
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
                        getShapeFieldBuilder();
                        getSourceFieldBuilder();
                    }
                }

                public Builder clear() {
                    super.clear();
                    if (this.shapeBuilder_ == null) {
                        this.shape_ = null;
                    } else {
                        this.shapeBuilder_.clear();
                    }
                    this.bitField0_ &= -2;
                    if (this.sourceBuilder_ == null) {
                        this.source_ = null;
                    } else {
                        this.sourceBuilder_.clear();
                    }
                    this.bitField0_ &= -3;
                    return this;
                }

                public Descriptors.Descriptor getDescriptorForType() {
                    return ShapeClipsProtos.internal_static_com_zoho_clipboard_ShapeClips_ShapeClip_descriptor;
                }

                public ShapeClip getDefaultInstanceForType() {
                    return ShapeClip.getDefaultInstance();
                }

                public ShapeClip build() {
                    ShapeClip result = buildPartial();
                    if (result.isInitialized()) {
                        return result;
                    }
                    throw newUninitializedMessageException(result);
                }

                public ShapeClip buildPartial() {
                    ShapeClip result = new ShapeClip(this);
                    int from_bitField0_ = this.bitField0_;
                    int to_bitField0_ = 0;
                    if ((from_bitField0_ & 1) != 0) {
                        if (this.shapeBuilder_ == null) {
                            result.shape_ = this.shape_;
                        } else {
                            result.shape_ = this.shapeBuilder_.build();
                        }
                        to_bitField0_ = 0 | 1;
                    }
                    if ((from_bitField0_ & 2) != 0) {
                        if (this.sourceBuilder_ == null) {
                            result.source_ = this.source_;
                        } else {
                            result.source_ = this.sourceBuilder_.build();
                        }
                        to_bitField0_ |= 2;
                    }
                    result.bitField0_ = to_bitField0_;
                    onBuilt();
                    return result;
                }

                public Builder clone() {
                    return super.clone();
                }

                public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                    return super.setField(field, value);
                }

                public Builder clearField(Descriptors.FieldDescriptor field) {
                    return super.clearField(field);
                }

                public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                    return super.clearOneof(oneof);
                }

                public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                    return super.setRepeatedField(field, index, value);
                }

                public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                    return super.addRepeatedField(field, value);
                }

                public Builder mergeFrom(Message other) {
                    if (other instanceof ShapeClip) {
                        return mergeFrom((ShapeClip) other);
                    }
                    super.mergeFrom(other);
                    return this;
                }

                public Builder mergeFrom(ShapeClip other) {
                    if (other == ShapeClip.getDefaultInstance()) {
                        return this;
                    }
                    if (other.hasShape()) {
                        mergeShape(other.getShape());
                    }
                    if (other.hasSource()) {
                        mergeSource(other.getSource());
                    }
                    mergeUnknownFields(other.unknownFields);
                    onChanged();
                    return this;
                }

                public final boolean isInitialized() {
                    if (hasShape() && !getShape().isInitialized()) {
                        return false;
                    }
                    if (!hasSource() || getSource().isInitialized()) {
                        return true;
                    }
                    return false;
                }

                public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    ShapeClip parsedMessage = null;
                    try {
                        parsedMessage = (ShapeClip) ShapeClip.PARSER.parsePartialFrom(input, extensionRegistry);
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (ShapeClip) e.getUnfinishedMessage();
                        InvalidProtocolBufferException e2 = e;
                        throw e2.unwrapIOException();
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                }

                public boolean hasShape() {
                    return (this.bitField0_ & 1) != 0;
                }

                public ShapeObjectProtos.ShapeObject getShape() {
                    if (this.shapeBuilder_ == null) {
                        return this.shape_ == null ? ShapeObjectProtos.ShapeObject.getDefaultInstance() : this.shape_;
                    }
                    return this.shapeBuilder_.getMessage();
                }

                public Builder setShape(ShapeObjectProtos.ShapeObject value) {
                    if (this.shapeBuilder_ != null) {
                        this.shapeBuilder_.setMessage(value);
                    } else if (value != null) {
                        this.shape_ = value;
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                    this.bitField0_ |= 1;
                    return this;
                }

                public Builder setShape(ShapeObjectProtos.ShapeObject.Builder builderForValue) {
                    if (this.shapeBuilder_ == null) {
                        this.shape_ = builderForValue.build();
                        onChanged();
                    } else {
                        this.shapeBuilder_.setMessage(builderForValue.build());
                    }
                    this.bitField0_ |= 1;
                    return this;
                }

                public Builder mergeShape(ShapeObjectProtos.ShapeObject value) {
                    if (this.shapeBuilder_ == null) {
                        if ((this.bitField0_ & 1) != 0 && this.shape_ != null && this.shape_ != ShapeObjectProtos.ShapeObject.getDefaultInstance()) {
                            this.shape_ = ShapeObjectProtos.ShapeObject.newBuilder(this.shape_).mergeFrom(value).buildPartial();
                        } else {
                            this.shape_ = value;
                        }
                        onChanged();
                    } else {
                        this.shapeBuilder_.mergeFrom(value);
                    }
                    this.bitField0_ |= 1;
                    return this;
                }

                public Builder clearShape() {
                    if (this.shapeBuilder_ == null) {
                        this.shape_ = null;
                        onChanged();
                    } else {
                        this.shapeBuilder_.clear();
                    }
                    this.bitField0_ &= -2;
                    return this;
                }

                public ShapeObjectProtos.ShapeObject.Builder getShapeBuilder() {
                    this.bitField0_ |= 1;
                    onChanged();
                    return getShapeFieldBuilder().getBuilder();
                }

                public ShapeObjectProtos.ShapeObjectOrBuilder getShapeOrBuilder() {
                    if (this.shapeBuilder_ != null) {
                        return (ShapeObjectProtos.ShapeObjectOrBuilder) this.shapeBuilder_.getMessageOrBuilder();
                    }
                    return this.shape_ == null ? ShapeObjectProtos.ShapeObject.getDefaultInstance() : this.shape_;
                }

                private SingleFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> getShapeFieldBuilder() {
                    if (this.shapeBuilder_ == null) {
                        this.shapeBuilder_ = new SingleFieldBuilderV3<>(getShape(), getParentForChildren(), isClean());
                        this.shape_ = null;
                    }
                    return this.shapeBuilder_;
                }

                public boolean hasSource() {
                    return (this.bitField0_ & 2) != 0;
                }

                public ShapeObjectProtos.ShapeObject getSource() {
                    if (this.sourceBuilder_ == null) {
                        return this.source_ == null ? ShapeObjectProtos.ShapeObject.getDefaultInstance() : this.source_;
                    }
                    return this.sourceBuilder_.getMessage();
                }

                public Builder setSource(ShapeObjectProtos.ShapeObject value) {
                    if (this.sourceBuilder_ != null) {
                        this.sourceBuilder_.setMessage(value);
                    } else if (value != null) {
                        this.source_ = value;
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                    this.bitField0_ |= 2;
                    return this;
                }

                public Builder setSource(ShapeObjectProtos.ShapeObject.Builder builderForValue) {
                    if (this.sourceBuilder_ == null) {
                        this.source_ = builderForValue.build();
                        onChanged();
                    } else {
                        this.sourceBuilder_.setMessage(builderForValue.build());
                    }
                    this.bitField0_ |= 2;
                    return this;
                }

                public Builder mergeSource(ShapeObjectProtos.ShapeObject value) {
                    if (this.sourceBuilder_ == null) {
                        if ((this.bitField0_ & 2) != 0 && this.source_ != null && this.source_ != ShapeObjectProtos.ShapeObject.getDefaultInstance()) {
                            this.source_ = ShapeObjectProtos.ShapeObject.newBuilder(this.source_).mergeFrom(value).buildPartial();
                        } else {
                            this.source_ = value;
                        }
                        onChanged();
                    } else {
                        this.sourceBuilder_.mergeFrom(value);
                    }
                    this.bitField0_ |= 2;
                    return this;
                }

                public Builder clearSource() {
                    if (this.sourceBuilder_ == null) {
                        this.source_ = null;
                        onChanged();
                    } else {
                        this.sourceBuilder_.clear();
                    }
                    this.bitField0_ &= -3;
                    return this;
                }

                public ShapeObjectProtos.ShapeObject.Builder getSourceBuilder() {
                    this.bitField0_ |= 2;
                    onChanged();
                    return getSourceFieldBuilder().getBuilder();
                }

                public ShapeObjectProtos.ShapeObjectOrBuilder getSourceOrBuilder() {
                    if (this.sourceBuilder_ != null) {
                        return (ShapeObjectProtos.ShapeObjectOrBuilder) this.sourceBuilder_.getMessageOrBuilder();
                    }
                    return this.source_ == null ? ShapeObjectProtos.ShapeObject.getDefaultInstance() : this.source_;
                }

                private SingleFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> getSourceFieldBuilder() {
                    if (this.sourceBuilder_ == null) {
                        this.sourceBuilder_ = new SingleFieldBuilderV3<>(getSource(), getParentForChildren(), isClean());
                        this.source_ = null;
                    }
                    return this.sourceBuilder_;
                }

                public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                    return super.setUnknownFields(unknownFields);
                }

                public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                    return super.mergeUnknownFields(unknownFields);
                }
            }

            private ShapeClip(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
                this.memoizedIsInitialized = -1;
            }

            private ShapeClip() {
                this.memoizedIsInitialized = -1;
            }

            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
                return new ShapeClip();
            }

            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            private ShapeClip(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                this();
                if (extensionRegistry != null) {
                    UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 10) {
                                    ShapeObjectProtos.ShapeObject.Builder subBuilder = null;
                                    if ((this.bitField0_ & 1) != 0) {
                                        subBuilder = this.shape_.toBuilder();
                                    }
                                    this.shape_ = (ShapeObjectProtos.ShapeObject) input.readMessage(ShapeObjectProtos.ShapeObject.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.shape_);
                                        this.shape_ = subBuilder.buildPartial();
                                    }
                                    this.bitField0_ |= 1;
                                } else if (tag != 18) {
                                    if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                        done = true;
                                    }
                                } else {
                                    ShapeObjectProtos.ShapeObject.Builder subBuilder2 = null;
                                    if ((this.bitField0_ & 2) != 0) {
                                        subBuilder2 = this.source_.toBuilder();
                                    }
                                    this.source_ = (ShapeObjectProtos.ShapeObject) input.readMessage(ShapeObjectProtos.ShapeObject.parser(), extensionRegistry);
                                    if (subBuilder2 != null) {
                                        subBuilder2.mergeFrom(this.source_);
                                        this.source_ = subBuilder2.buildPartial();
                                    }
                                    this.bitField0_ |= 2;
                                }
                            } else {
                                done = true;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                    } finally {
                        this.unknownFields = unknownFieldsBuilder.build();
                        makeExtensionsImmutable();
                    }
                    return;
                }
                throw new NullPointerException();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return ShapeClipsProtos.internal_static_com_zoho_clipboard_ShapeClips_ShapeClip_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return ShapeClipsProtos.internal_static_com_zoho_clipboard_ShapeClips_ShapeClip_fieldAccessorTable.ensureFieldAccessorsInitialized(ShapeClip.class, Builder.class);
            }

            public boolean hasShape() {
                return (this.bitField0_ & 1) != 0;
            }

            public ShapeObjectProtos.ShapeObject getShape() {
                return this.shape_ == null ? ShapeObjectProtos.ShapeObject.getDefaultInstance() : this.shape_;
            }

            public ShapeObjectProtos.ShapeObjectOrBuilder getShapeOrBuilder() {
                return this.shape_ == null ? ShapeObjectProtos.ShapeObject.getDefaultInstance() : this.shape_;
            }

            public boolean hasSource() {
                return (this.bitField0_ & 2) != 0;
            }

            public ShapeObjectProtos.ShapeObject getSource() {
                return this.source_ == null ? ShapeObjectProtos.ShapeObject.getDefaultInstance() : this.source_;
            }

            public ShapeObjectProtos.ShapeObjectOrBuilder getSourceOrBuilder() {
                return this.source_ == null ? ShapeObjectProtos.ShapeObject.getDefaultInstance() : this.source_;
            }

            public final boolean isInitialized() {
                byte b = this.memoizedIsInitialized;
                if (b == 1) {
                    return true;
                }
                if (b == 0) {
                    return false;
                }
                if (hasShape() && !getShape().isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else if (!hasSource() || getSource().isInitialized()) {
                    this.memoizedIsInitialized = 1;
                    return true;
                } else {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }

            public void writeTo(CodedOutputStream output) throws IOException {
                if ((this.bitField0_ & 1) != 0) {
                    output.writeMessage(1, getShape());
                }
                if ((this.bitField0_ & 2) != 0) {
                    output.writeMessage(2, getSource());
                }
                this.unknownFields.writeTo(output);
            }

            public int getSerializedSize() {
                int size2 = this.memoizedSize;
                if (size2 != -1) {
                    return size2;
                }
                int size3 = 0;
                if ((this.bitField0_ & 1) != 0) {
                    size3 = 0 + CodedOutputStream.computeMessageSize(1, getShape());
                }
                if ((this.bitField0_ & 2) != 0) {
                    size3 += CodedOutputStream.computeMessageSize(2, getSource());
                }
                int size4 = size3 + this.unknownFields.getSerializedSize();
                this.memoizedSize = size4;
                return size4;
            }

            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof ShapeClip)) {
                    return super.equals(obj);
                }
                ShapeClip other = (ShapeClip) obj;
                if (hasShape() != other.hasShape()) {
                    return false;
                }
                if (hasShape() && !getShape().equals(other.getShape())) {
                    return false;
                }
                if (hasSource() != other.hasSource()) {
                    return false;
                }
                if (!hasSource() || getSource().equals(other.getSource())) {
                    return this.unknownFields.equals(other.unknownFields);
                }
                return false;
            }

            public int hashCode() {
                int i = this.memoizedHashCode;
                if (i != 0) {
                    return i;
                }
                int hash = (19 * 41) + getDescriptor().hashCode();
                if (hasShape()) {
                    hash = (53 * ((37 * hash) + 1)) + getShape().hashCode();
                }
                if (hasSource()) {
                    hash = (53 * ((37 * hash) + 2)) + getSource().hashCode();
                }
                int hash2 = (29 * hash) + this.unknownFields.hashCode();
                this.memoizedHashCode = hash2;
                return hash2;
            }

            public static ShapeClip parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                return (ShapeClip) PARSER.parseFrom(data);
            }

            public static ShapeClip parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (ShapeClip) PARSER.parseFrom(data, extensionRegistry);
            }

            public static ShapeClip parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return (ShapeClip) PARSER.parseFrom(data);
            }

            public static ShapeClip parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (ShapeClip) PARSER.parseFrom(data, extensionRegistry);
            }

            public static ShapeClip parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return (ShapeClip) PARSER.parseFrom(data);
            }

            public static ShapeClip parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (ShapeClip) PARSER.parseFrom(data, extensionRegistry);
            }

            public static ShapeClip parseFrom(InputStream input) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static ShapeClip parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public static ShapeClip parseDelimitedFrom(InputStream input) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
            }

            public static ShapeClip parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }

            public static ShapeClip parseFrom(CodedInputStream input) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static ShapeClip parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public Builder newBuilderForType() {
                return newBuilder();
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(ShapeClip prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            public Builder toBuilder() {
                return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
            }

            public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
                return new Builder(parent);
            }

            public static ShapeClip getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<ShapeClip> parser() {
                return PARSER;
            }

            public Parser<ShapeClip> getParserForType() {
                return PARSER;
            }

            public ShapeClip getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }
        }

        public interface ShapeClipOrBuilder extends MessageOrBuilder {
            List findInitializationErrors();

            Map getAllFields();

            Message getDefaultInstanceForType();

            Descriptors.Descriptor getDescriptorForType();

            Object getField(Descriptors.FieldDescriptor fieldDescriptor);

            String getInitializationErrorString();

            Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

            Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

            int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

            ShapeObjectProtos.ShapeObject getShape();

            ShapeObjectProtos.ShapeObjectOrBuilder getShapeOrBuilder();

            ShapeObjectProtos.ShapeObject getSource();

            ShapeObjectProtos.ShapeObjectOrBuilder getSourceOrBuilder();

            UnknownFieldSet getUnknownFields();

            boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

            boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

            boolean hasShape();

            boolean hasSource();

            boolean isInitialized();
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ShapeClipsOrBuilder {
            private RepeatedFieldBuilderV3<AnimationListProtos.AnimationList, AnimationListProtos.AnimationList.Builder, AnimationListProtos.AnimationListOrBuilder> animListBuilder_;
            private List<AnimationListProtos.AnimationList> animList_;
            private int bitField0_;
            private RepeatedFieldBuilderV3<ShapeClip, ShapeClip.Builder, ShapeClipOrBuilder> shapesBuilder_;
            private List<ShapeClip> shapes_;

            public static final Descriptors.Descriptor getDescriptor() {
                return ShapeClipsProtos.internal_static_com_zoho_clipboard_ShapeClips_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return ShapeClipsProtos.internal_static_com_zoho_clipboard_ShapeClips_fieldAccessorTable.ensureFieldAccessorsInitialized(ShapeClips.class, Builder.class);
            }

            private Builder() {
                this.shapes_ = Collections.emptyList();
                this.animList_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.shapes_ = Collections.emptyList();
                this.animList_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getShapesFieldBuilder();
                    getAnimListFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                if (this.shapesBuilder_ == null) {
                    this.shapes_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                } else {
                    this.shapesBuilder_.clear();
                }
                if (this.animListBuilder_ == null) {
                    this.animList_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                } else {
                    this.animListBuilder_.clear();
                }
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return ShapeClipsProtos.internal_static_com_zoho_clipboard_ShapeClips_descriptor;
            }

            public ShapeClips getDefaultInstanceForType() {
                return ShapeClips.getDefaultInstance();
            }

            public ShapeClips build() {
                ShapeClips result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public ShapeClips buildPartial() {
                ShapeClips result = new ShapeClips(this);
                if (this.shapesBuilder_ == null) {
                    if ((this.bitField0_ & 1) != 0) {
                        this.shapes_ = Collections.unmodifiableList(this.shapes_);
                        this.bitField0_ &= -2;
                    }
                    result.shapes_ = this.shapes_;
                } else {
                    result.shapes_ = this.shapesBuilder_.build();
                }
                if (this.animListBuilder_ == null) {
                    if ((this.bitField0_ & 2) != 0) {
                        this.animList_ = Collections.unmodifiableList(this.animList_);
                        this.bitField0_ &= -3;
                    }
                    result.animList_ = this.animList_;
                } else {
                    result.animList_ = this.animListBuilder_.build();
                }
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof ShapeClips) {
                    return mergeFrom((ShapeClips) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(ShapeClips other) {
                if (other == ShapeClips.getDefaultInstance()) {
                    return this;
                }
                if (this.shapesBuilder_ == null) {
                    if (!other.shapes_.isEmpty()) {
                        if (this.shapes_.isEmpty()) {
                            this.shapes_ = other.shapes_;
                            this.bitField0_ &= -2;
                        } else {
                            ensureShapesIsMutable();
                            this.shapes_.addAll(other.shapes_);
                        }
                        onChanged();
                    }
                } else if (!other.shapes_.isEmpty()) {
                    if (this.shapesBuilder_.isEmpty()) {
                        this.shapesBuilder_.dispose();
                        this.shapesBuilder_ = null;
                        this.shapes_ = other.shapes_;
                        this.bitField0_ &= -2;
                        this.shapesBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getShapesFieldBuilder() : null;
                    } else {
                        this.shapesBuilder_.addAllMessages(other.shapes_);
                    }
                }
                if (this.animListBuilder_ == null) {
                    if (!other.animList_.isEmpty()) {
                        if (this.animList_.isEmpty()) {
                            this.animList_ = other.animList_;
                            this.bitField0_ &= -3;
                        } else {
                            ensureAnimListIsMutable();
                            this.animList_.addAll(other.animList_);
                        }
                        onChanged();
                    }
                } else if (!other.animList_.isEmpty()) {
                    if (this.animListBuilder_.isEmpty()) {
                        this.animListBuilder_.dispose();
                        this.animListBuilder_ = null;
                        this.animList_ = other.animList_;
                        this.bitField0_ &= -3;
                        this.animListBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getAnimListFieldBuilder() : null;
                    } else {
                        this.animListBuilder_.addAllMessages(other.animList_);
                    }
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                for (int i = 0; i < getShapesCount(); i++) {
                    if (!getShapes(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ShapeClips parsedMessage = null;
                try {
                    parsedMessage = (ShapeClips) ShapeClips.PARSER.parsePartialFrom(input, extensionRegistry);
                    return this;
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ShapeClips) e.getUnfinishedMessage();
                    InvalidProtocolBufferException e2 = e;
                    throw e2.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
            }

            private void ensureShapesIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.shapes_ = new ArrayList(this.shapes_);
                    this.bitField0_ |= 1;
                }
            }

            public List<ShapeClip> getShapesList() {
                if (this.shapesBuilder_ == null) {
                    return Collections.unmodifiableList(this.shapes_);
                }
                return this.shapesBuilder_.getMessageList();
            }

            public int getShapesCount() {
                if (this.shapesBuilder_ == null) {
                    return this.shapes_.size();
                }
                return this.shapesBuilder_.getCount();
            }

            public ShapeClip getShapes(int index) {
                if (this.shapesBuilder_ == null) {
                    return this.shapes_.get(index);
                }
                return this.shapesBuilder_.getMessage(index);
            }

            public Builder setShapes(int index, ShapeClip value) {
                if (this.shapesBuilder_ != null) {
                    this.shapesBuilder_.setMessage(index, value);
                } else if (value != null) {
                    ensureShapesIsMutable();
                    this.shapes_.set(index, value);
                    onChanged();
                } else {
                    throw new NullPointerException();
                }
                return this;
            }

            public Builder setShapes(int index, ShapeClip.Builder builderForValue) {
                if (this.shapesBuilder_ == null) {
                    ensureShapesIsMutable();
                    this.shapes_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.shapesBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addShapes(ShapeClip value) {
                if (this.shapesBuilder_ != null) {
                    this.shapesBuilder_.addMessage(value);
                } else if (value != null) {
                    ensureShapesIsMutable();
                    this.shapes_.add(value);
                    onChanged();
                } else {
                    throw new NullPointerException();
                }
                return this;
            }

            public Builder addShapes(int index, ShapeClip value) {
                if (this.shapesBuilder_ != null) {
                    this.shapesBuilder_.addMessage(index, value);
                } else if (value != null) {
                    ensureShapesIsMutable();
                    this.shapes_.add(index, value);
                    onChanged();
                } else {
                    throw new NullPointerException();
                }
                return this;
            }

            public Builder addShapes(ShapeClip.Builder builderForValue) {
                if (this.shapesBuilder_ == null) {
                    ensureShapesIsMutable();
                    this.shapes_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.shapesBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addShapes(int index, ShapeClip.Builder builderForValue) {
                if (this.shapesBuilder_ == null) {
                    ensureShapesIsMutable();
                    this.shapes_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.shapesBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllShapes(Iterable<? extends ShapeClip> values) {
                if (this.shapesBuilder_ == null) {
                    ensureShapesIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.shapes_);
                    onChanged();
                } else {
                    this.shapesBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearShapes() {
                if (this.shapesBuilder_ == null) {
                    this.shapes_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    onChanged();
                } else {
                    this.shapesBuilder_.clear();
                }
                return this;
            }

            public Builder removeShapes(int index) {
                if (this.shapesBuilder_ == null) {
                    ensureShapesIsMutable();
                    this.shapes_.remove(index);
                    onChanged();
                } else {
                    this.shapesBuilder_.remove(index);
                }
                return this;
            }

            public ShapeClip.Builder getShapesBuilder(int index) {
                return (ShapeClip.Builder) getShapesFieldBuilder().getBuilder(index);
            }

            public ShapeClipOrBuilder getShapesOrBuilder(int index) {
                if (this.shapesBuilder_ == null) {
                    return this.shapes_.get(index);
                }
                return (ShapeClipOrBuilder) this.shapesBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends ShapeClipOrBuilder> getShapesOrBuilderList() {
                if (this.shapesBuilder_ != null) {
                    return this.shapesBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.shapes_);
            }

            public ShapeClip.Builder addShapesBuilder() {
                return getShapesFieldBuilder().addBuilder(ShapeClip.getDefaultInstance());
            }

            public ShapeClip.Builder addShapesBuilder(int index) {
                return (ShapeClip.Builder) getShapesFieldBuilder().addBuilder(index, ShapeClip.getDefaultInstance());
            }

            public List<ShapeClip.Builder> getShapesBuilderList() {
                return getShapesFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<ShapeClip, ShapeClip.Builder, ShapeClipOrBuilder> getShapesFieldBuilder() {
                if (this.shapesBuilder_ == null) {
                    this.shapesBuilder_ = new RepeatedFieldBuilderV3<>(this.shapes_, (this.bitField0_ & 1) != 0, getParentForChildren(), isClean());
                    this.shapes_ = null;
                }
                return this.shapesBuilder_;
            }

            private void ensureAnimListIsMutable() {
                if ((this.bitField0_ & 2) == 0) {
                    this.animList_ = new ArrayList(this.animList_);
                    this.bitField0_ |= 2;
                }
            }

            public List<AnimationListProtos.AnimationList> getAnimListList() {
                if (this.animListBuilder_ == null) {
                    return Collections.unmodifiableList(this.animList_);
                }
                return this.animListBuilder_.getMessageList();
            }

            public int getAnimListCount() {
                if (this.animListBuilder_ == null) {
                    return this.animList_.size();
                }
                return this.animListBuilder_.getCount();
            }

            public AnimationListProtos.AnimationList getAnimList(int index) {
                if (this.animListBuilder_ == null) {
                    return this.animList_.get(index);
                }
                return this.animListBuilder_.getMessage(index);
            }

            public Builder setAnimList(int index, AnimationListProtos.AnimationList value) {
                if (this.animListBuilder_ != null) {
                    this.animListBuilder_.setMessage(index, value);
                } else if (value != null) {
                    ensureAnimListIsMutable();
                    this.animList_.set(index, value);
                    onChanged();
                } else {
                    throw new NullPointerException();
                }
                return this;
            }

            public Builder setAnimList(int index, AnimationListProtos.AnimationList.Builder builderForValue) {
                if (this.animListBuilder_ == null) {
                    ensureAnimListIsMutable();
                    this.animList_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.animListBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAnimList(AnimationListProtos.AnimationList value) {
                if (this.animListBuilder_ != null) {
                    this.animListBuilder_.addMessage(value);
                } else if (value != null) {
                    ensureAnimListIsMutable();
                    this.animList_.add(value);
                    onChanged();
                } else {
                    throw new NullPointerException();
                }
                return this;
            }

            public Builder addAnimList(int index, AnimationListProtos.AnimationList value) {
                if (this.animListBuilder_ != null) {
                    this.animListBuilder_.addMessage(index, value);
                } else if (value != null) {
                    ensureAnimListIsMutable();
                    this.animList_.add(index, value);
                    onChanged();
                } else {
                    throw new NullPointerException();
                }
                return this;
            }

            public Builder addAnimList(AnimationListProtos.AnimationList.Builder builderForValue) {
                if (this.animListBuilder_ == null) {
                    ensureAnimListIsMutable();
                    this.animList_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.animListBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addAnimList(int index, AnimationListProtos.AnimationList.Builder builderForValue) {
                if (this.animListBuilder_ == null) {
                    ensureAnimListIsMutable();
                    this.animList_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.animListBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllAnimList(Iterable<? extends AnimationListProtos.AnimationList> values) {
                if (this.animListBuilder_ == null) {
                    ensureAnimListIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.animList_);
                    onChanged();
                } else {
                    this.animListBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearAnimList() {
                if (this.animListBuilder_ == null) {
                    this.animList_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                    onChanged();
                } else {
                    this.animListBuilder_.clear();
                }
                return this;
            }

            public Builder removeAnimList(int index) {
                if (this.animListBuilder_ == null) {
                    ensureAnimListIsMutable();
                    this.animList_.remove(index);
                    onChanged();
                } else {
                    this.animListBuilder_.remove(index);
                }
                return this;
            }

            public AnimationListProtos.AnimationList.Builder getAnimListBuilder(int index) {
                return (AnimationListProtos.AnimationList.Builder) getAnimListFieldBuilder().getBuilder(index);
            }

            public AnimationListProtos.AnimationListOrBuilder getAnimListOrBuilder(int index) {
                if (this.animListBuilder_ == null) {
                    return this.animList_.get(index);
                }
                return (AnimationListProtos.AnimationListOrBuilder) this.animListBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends AnimationListProtos.AnimationListOrBuilder> getAnimListOrBuilderList() {
                if (this.animListBuilder_ != null) {
                    return this.animListBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.animList_);
            }

            public AnimationListProtos.AnimationList.Builder addAnimListBuilder() {
                return getAnimListFieldBuilder().addBuilder(AnimationListProtos.AnimationList.getDefaultInstance());
            }

            public AnimationListProtos.AnimationList.Builder addAnimListBuilder(int index) {
                return (AnimationListProtos.AnimationList.Builder) getAnimListFieldBuilder().addBuilder(index, AnimationListProtos.AnimationList.getDefaultInstance());
            }

            public List<AnimationListProtos.AnimationList.Builder> getAnimListBuilderList() {
                return getAnimListFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<AnimationListProtos.AnimationList, AnimationListProtos.AnimationList.Builder, AnimationListProtos.AnimationListOrBuilder> getAnimListFieldBuilder() {
                if (this.animListBuilder_ == null) {
                    this.animListBuilder_ = new RepeatedFieldBuilderV3<>(this.animList_, (this.bitField0_ & 2) != 0, getParentForChildren(), isClean());
                    this.animList_ = null;
                }
                return this.animListBuilder_;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        private ShapeClips(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private ShapeClips() {
            this.memoizedIsInitialized = -1;
            this.shapes_ = Collections.emptyList();
            this.animList_ = Collections.emptyList();
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new ShapeClips();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private ShapeClips(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry != null) {
                int mutable_bitField0_ = 0;
                UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                if ((mutable_bitField0_ & 1) == 0) {
                                    this.shapes_ = new ArrayList();
                                    mutable_bitField0_ |= 1;
                                }
                                this.shapes_.add(input.readMessage(ShapeClip.parser(), extensionRegistry));
                            } else if (tag != 18) {
                                if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                    done = true;
                                }
                            } else {
                                if ((mutable_bitField0_ & 2) == 0) {
                                    this.animList_ = new ArrayList();
                                    mutable_bitField0_ |= 2;
                                }
                                this.animList_.add(input.readMessage(AnimationListProtos.AnimationList.parser(), extensionRegistry));
                            }
                        } else {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                } finally {
                    if ((mutable_bitField0_ & 1) != 0) {
                        this.shapes_ = Collections.unmodifiableList(this.shapes_);
                    }
                    if ((mutable_bitField0_ & 2) != 0) {
                        this.animList_ = Collections.unmodifiableList(this.animList_);
                    }
                    this.unknownFields = unknownFieldsBuilder.build();
                    makeExtensionsImmutable();
                }
                return;
            }
            throw new NullPointerException();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ShapeClipsProtos.internal_static_com_zoho_clipboard_ShapeClips_descriptor;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ShapeClipsProtos.internal_static_com_zoho_clipboard_ShapeClips_fieldAccessorTable.ensureFieldAccessorsInitialized(ShapeClips.class, Builder.class);
        }

        public List<ShapeClip> getShapesList() {
            return this.shapes_;
        }

        public List<? extends ShapeClipOrBuilder> getShapesOrBuilderList() {
            return this.shapes_;
        }

        public int getShapesCount() {
            return this.shapes_.size();
        }

        public ShapeClip getShapes(int index) {
            return this.shapes_.get(index);
        }

        public ShapeClipOrBuilder getShapesOrBuilder(int index) {
            return this.shapes_.get(index);
        }

        public List<AnimationListProtos.AnimationList> getAnimListList() {
            return this.animList_;
        }

        public List<? extends AnimationListProtos.AnimationListOrBuilder> getAnimListOrBuilderList() {
            return this.animList_;
        }

        public int getAnimListCount() {
            return this.animList_.size();
        }

        public AnimationListProtos.AnimationList getAnimList(int index) {
            return this.animList_.get(index);
        }

        public AnimationListProtos.AnimationListOrBuilder getAnimListOrBuilder(int index) {
            return this.animList_.get(index);
        }

        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            for (int i = 0; i < getShapesCount(); i++) {
                if (!getShapes(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.shapes_.size(); i++) {
                output.writeMessage(1, this.shapes_.get(i));
            }
            for (int i2 = 0; i2 < this.animList_.size(); i2++) {
                output.writeMessage(2, this.animList_.get(i2));
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size2 = this.memoizedSize;
            if (size2 != -1) {
                return size2;
            }
            int size3 = 0;
            for (int i = 0; i < this.shapes_.size(); i++) {
                size3 += CodedOutputStream.computeMessageSize(1, this.shapes_.get(i));
            }
            for (int i2 = 0; i2 < this.animList_.size(); i2++) {
                size3 += CodedOutputStream.computeMessageSize(2, this.animList_.get(i2));
            }
            int size4 = size3 + this.unknownFields.getSerializedSize();
            this.memoizedSize = size4;
            return size4;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ShapeClips)) {
                return super.equals(obj);
            }
            ShapeClips other = (ShapeClips) obj;
            if (!getShapesList().equals(other.getShapesList())) {
                return false;
            }
            if (!getAnimListList().equals(other.getAnimListList())) {
                return false;
            }
            return this.unknownFields.equals(other.unknownFields);
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = (19 * 41) + getDescriptor().hashCode();
            if (getShapesCount() > 0) {
                hash = (53 * ((37 * hash) + 1)) + getShapesList().hashCode();
            }
            if (getAnimListCount() > 0) {
                hash = (53 * ((37 * hash) + 2)) + getAnimListList().hashCode();
            }
            int hash2 = (29 * hash) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        public static ShapeClips parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (ShapeClips) PARSER.parseFrom(data);
        }

        public static ShapeClips parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ShapeClips) PARSER.parseFrom(data, extensionRegistry);
        }

        public static ShapeClips parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (ShapeClips) PARSER.parseFrom(data);
        }

        public static ShapeClips parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ShapeClips) PARSER.parseFrom(data, extensionRegistry);
        }

        public static ShapeClips parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ShapeClips) PARSER.parseFrom(data);
        }

        public static ShapeClips parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ShapeClips) PARSER.parseFrom(data, extensionRegistry);
        }

        public static ShapeClips parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ShapeClips parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ShapeClips parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ShapeClips parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ShapeClips parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ShapeClips parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ShapeClips prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static ShapeClips getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ShapeClips> parser() {
            return PARSER;
        }

        public Parser<ShapeClips> getParserForType() {
            return PARSER;
        }

        public ShapeClips getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }
}
