package com.zoho.shapes.build;

import Show.Fields;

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
import com.zoho.shapes.SmartModifierProtos;
import com.zoho.shapes.SmartModifierProtos.SmartModifier;
import com.zoho.shapes.SmartModifierProtos.SmartModifierOrBuilder;
import com.zoho.shapes.SmartTextFieldProtos;
import com.zoho.shapes.SmartTextFieldProtos.SmartTextField;
import com.zoho.shapes.SmartTextFieldProtos.SmartTextFieldOrBuilder;
import com.zoho.shapes.build.PresetShapeProtos.PresetShape;
import com.zoho.shapes.build.PresetShapeProtos.PresetShapeOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PresetSmartShapeProtos {

    private PresetSmartShapeProtos() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_build_PresetSmartShape_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_build_PresetSmartShape_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_build_PresetSmartShape_SmartShapeComponent_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_build_PresetSmartShape_SmartShapeComponent_fieldAccessorTable;

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
    private static Descriptors.FileDescriptor descriptor;
    static {
        String[] descriptorData = {
                "\n#shapes/build/presetsmartshape.proto\u0012\u0015com.zoho.shapes.b" +
                        "uild\u001a\ffields.proto\u001a\u001ashapes/smartmodifier.proto\u001a\u001b" +
                        "shapes/smarttextfield.proto\u001a\u001eshapes/build/presetshape." +
                        "proto\u001a\u001ccommon/protoextensions.proto\"\u00a1\u0003\n\u0010Prese" +
                        "tSmartShape\u0012M\n\nsmartShape\u0018\u0001 " +
                        "\u0001(\u000e2,.Show.GeometryField.PresetSmartSha" +
                        "peGeometryB\u0006\u00ca\u00c6'\u0002\b\u0001H\0\u0088\u0001\u0001"
                        + "\u0012K\n\u0006shapes\u0018\u0002 \u0003(\u000b2;.com.zoho.sha" +
                        "pes.build.PresetSmartShape.SmartShapeComp" +
                        "onent\u001a\u00e1\u0001\n\u0013SmartShapeComponent\u0012<" +
                        "\n\u000bpresetShape\u0018\u0001 \u0001(\u000b2\".com.zoho.sha" +
                        "pes.build.PresetShapeH\0\u0088\u0001\u0001\u00125\n\r" +
                        "smartModifier\u0018\u0002 \u0003(\u000b2\u001e.com.zoho.s" +
                        "hapes.SmartModifier\u00127\n\tsmartText\u0018\u0003" +
                        " \u0001(\u000b2\u001f.com.zoho.shapes.SmartTextFie" +
                        "ldH\u0001\u0088\u0001\u0001B\u000e\n\f_presetShapeB\f\n\n_smartText" +
                        "B\r\n\u000b_smartShapeB/\n\u0015com.zoho.shapes.b" +
                        "uildB\u0016PresetSmartShapeProtosb\u0006proto" +
                        "3"
        };
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[] {
                        Fields.getDescriptor(),
                        SmartModifierProtos.getDescriptor(),
                        SmartTextFieldProtos.getDescriptor(),
                        PresetShapeProtos.getDescriptor(),
                        ProtoExtensionsProtos.getDescriptor(),
                });
        internal_static_com_zoho_shapes_build_PresetSmartShape_descriptor =
                getDescriptor().getMessageTypes().get(0);
        internal_static_com_zoho_shapes_build_PresetSmartShape_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_zoho_shapes_build_PresetSmartShape_descriptor,
                new String[] { "SmartShape", "Shapes", "SmartShape", });
        internal_static_com_zoho_shapes_build_PresetSmartShape_SmartShapeComponent_descriptor =
                internal_static_com_zoho_shapes_build_PresetSmartShape_descriptor.getNestedTypes().get(0);
        internal_static_com_zoho_shapes_build_PresetSmartShape_SmartShapeComponent_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_com_zoho_shapes_build_PresetSmartShape_SmartShapeComponent_descriptor,
                        new String[] { "PresetShape", "SmartModifier", "SmartText", "PresetShape", "SmartText",
                        });

        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(ProtoExtensionsProtos.customOptions);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
        SmartModifierProtos.getDescriptor();
        SmartTextFieldProtos.getDescriptor();
        PresetShapeProtos.getDescriptor();
        ProtoExtensionsProtos.getDescriptor();
    }

    public interface PresetSmartShapeOrBuilder extends
            MessageOrBuilder {

        boolean hasSmartShape();

        Fields.GeometryField.PresetSmartShapeGeometry getSmartShape();

        int getSmartShapeValue();

        List<PresetSmartShape.SmartShapeComponent>
        getShapesList();

        PresetSmartShape.SmartShapeComponent getShapes(int index);

        int getShapesCount();

        List<? extends PresetSmartShape.SmartShapeComponentOrBuilder>
        getShapesOrBuilderList();

        PresetSmartShape.SmartShapeComponentOrBuilder getShapesOrBuilder(
                int index);
    }

    public static final class PresetSmartShape extends
            GeneratedMessageV3 implements
            PresetSmartShapeOrBuilder {
        private static final long serialVersionUID = 0L;

        private PresetSmartShape(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private PresetSmartShape() {
            smartShape_ = 0;
            shapes_ = Collections.emptyList();
        }

        @Override
        @SuppressWarnings({"unused"})
        public Object newInstance(
                UnusedPrivateParameter unused) {
            return new PresetSmartShape();
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        private PresetSmartShape(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            int rawValue = input.readEnum();
                            bitField0_ |= 0x00000001;
                            smartShape_ = rawValue;
                            break;
                        }
                        case 18: {
                            if (!((mutable_bitField0_ & 0x00000002) != 0)) {
                                shapes_ =
                                        new ArrayList<>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            shapes_.add(
                                    input.readMessage(SmartShapeComponent.parser(), extensionRegistry));
                            break;
                        }
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e)
                        .setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 0x00000002) != 0) {
                    shapes_ = Collections.unmodifiableList(shapes_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return internal_static_com_zoho_shapes_build_PresetSmartShape_descriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return internal_static_com_zoho_shapes_build_PresetSmartShape_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            PresetSmartShape.class, Builder.class);
        }

        private int bitField0_;
        public static final int SMARTSHAPE_FIELD_NUMBER = 1;
        private int smartShape_;

        @Override
        public boolean hasSmartShape() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        @Override
        public Fields.GeometryField.PresetSmartShapeGeometry getSmartShape() {
            Fields.GeometryField.PresetSmartShapeGeometry result = Fields.GeometryField.PresetSmartShapeGeometry.valueOf(smartShape_);
            return result == null
                    ? Fields.GeometryField.PresetSmartShapeGeometry.UNRECOGNIZED : result;
        }

        @Override
        public int getSmartShapeValue() {
            return smartShape_;
        }

        public static final int SHAPES_FIELD_NUMBER = 2;

        private List<SmartShapeComponent> shapes_;

        @Override
        public List<SmartShapeComponent> getShapesList() {
            return shapes_;
        }

        @Override
        public List<?
                extends SmartShapeComponentOrBuilder>
        getShapesOrBuilderList() {
            return shapes_;
        }

        @Override
        public int getShapesCount() {
            return shapes_.size();
        }

        @Override
        public SmartShapeComponent getShapes(int index) {
            return shapes_.get(index);
        }

        @Override
        public SmartShapeComponentOrBuilder getShapesOrBuilder(
                int index) {
            return shapes_.get(index);
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) != 0)) {
                output.writeEnum(1, smartShape_);
            }
            for (int i = 0; i < shapes_.size(); i++) {
                output.writeMessage(2, shapes_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                size += CodedOutputStream
                        .computeEnumSize(1, smartShape_);
            }
            for (int i = 0; i < shapes_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(2, shapes_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PresetSmartShape)) {
                return super.equals(obj);
            }
            PresetSmartShape other = (PresetSmartShape) obj;

            if (hasSmartShape() != other.hasSmartShape()) return false;
            if (hasSmartShape()) {
                if (smartShape_ != other.smartShape_) return false;
            }
            if (!getShapesList()
                    .equals(other.getShapesList())) return false;
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasSmartShape()) {
                hash = (37 * hash) + SMARTSHAPE_FIELD_NUMBER;
                hash = (53 * hash) + smartShape_;
            }
            if (getShapesCount() > 0) {
                hash = (37 * hash) + SHAPES_FIELD_NUMBER;
                hash = (53 * hash) + getShapesList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static
        PresetSmartShape parseFrom(ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static
        PresetSmartShape parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static
        PresetSmartShape parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static
        PresetSmartShape parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PresetSmartShape parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static
        PresetSmartShape parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PresetSmartShape parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static
        PresetSmartShape parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PresetSmartShape parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static
        PresetSmartShape parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static
        PresetSmartShape parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static
        PresetSmartShape parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public
        Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PresetSmartShape prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public
        Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                PresetSmartShapeOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return PresetSmartShapeProtos.internal_static_com_zoho_shapes_build_PresetSmartShape_descriptor;
            }

            @Override
            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return PresetSmartShapeProtos.internal_static_com_zoho_shapes_build_PresetSmartShape_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                PresetSmartShape.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (PresetSmartShape.alwaysUseFieldBuilders) {
                    getShapesFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                smartShape_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                if (shapesBuilder_ == null) {
                    shapes_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                } else {
                    shapesBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return PresetSmartShapeProtos.internal_static_com_zoho_shapes_build_PresetSmartShape_descriptor;
            }

            @Override
            public
            PresetSmartShape getDefaultInstanceForType() {
                return PresetSmartShape.getDefaultInstance();
            }

            @Override
            public PresetSmartShape build() {
                PresetSmartShape result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public PresetSmartShape buildPartial() {
                PresetSmartShape result =
                        new PresetSmartShape(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.smartShape_ = smartShape_;
                if (shapesBuilder_ == null) {
                    if (((bitField0_ & 0x00000002) != 0)) {
                        shapes_ = Collections
                                .unmodifiableList(shapes_);
                        bitField0_ = (bitField0_ & ~0x00000002);
                    }
                    result.shapes_ = shapes_;
                } else {
                    result.shapes_ = shapesBuilder_.build();
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(
                    final Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    final Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    final Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    final Descriptors.FieldDescriptor field,
                    int index,
                    Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    final Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof PresetSmartShape) {
                    return mergeFrom((PresetSmartShape) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(PresetSmartShape other) {
                if (other == PresetSmartShape.getDefaultInstance()) return this;
                if (other.hasSmartShape()) {
                    setSmartShapeValue(other.getSmartShapeValue());
                }
                if (shapesBuilder_ == null) {
                    if (!other.shapes_.isEmpty()) {
                        if (shapes_.isEmpty()) {
                            shapes_ = other.shapes_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                        } else {
                            ensureShapesIsMutable();
                            shapes_.addAll(other.shapes_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.shapes_.isEmpty()) {
                        if (shapesBuilder_.isEmpty()) {
                            shapesBuilder_.dispose();
                            shapesBuilder_ = null;
                            shapes_ = other.shapes_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                            shapesBuilder_ =
                                    alwaysUseFieldBuilders ?
                                            getShapesFieldBuilder() : null;
                        } else {
                            shapesBuilder_.addAllMessages(other.shapes_);
                        }
                    }
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                PresetSmartShape parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PresetSmartShape) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private int smartShape_ = 0;

            @Override
            public boolean hasSmartShape() {
                return ((bitField0_ & 0x00000001) != 0);
            }

            @Override
            public Fields.GeometryField.PresetSmartShapeGeometry getSmartShape() {
                Fields.GeometryField.PresetSmartShapeGeometry result = Fields.GeometryField.PresetSmartShapeGeometry.valueOf(smartShape_);
                return result == null
                        ? Fields.GeometryField.PresetSmartShapeGeometry.UNRECOGNIZED : result;
            }

            public Builder setSmartShape(Fields.GeometryField.PresetSmartShapeGeometry value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                smartShape_ = value.getNumber();
                onChanged();
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public
            Builder clearSmartShape() {
                bitField0_ = (bitField0_ & ~0x00000001);
                smartShape_ = 0;
                onChanged();
                return this;
            }

            @Override
            public int getSmartShapeValue() {
                return smartShape_;
            }

            public Builder setSmartShapeValue(int value) {
                smartShape_ = value;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }

            private List<SmartShapeComponent> shapes_ =
                    Collections.emptyList();

            private void ensureShapesIsMutable() {
                if (!((bitField0_ & 0x00000002) != 0)) {
                    shapes_ = new ArrayList<>(
                            shapes_);
                    bitField0_ |= 0x00000002;
                }
            }

            private RepeatedFieldBuilderV3<
                    SmartShapeComponent, SmartShapeComponent.Builder, SmartShapeComponentOrBuilder> shapesBuilder_;

            @Override
            public List<SmartShapeComponent> getShapesList() {
                if (shapesBuilder_ == null) {
                    return Collections.unmodifiableList(shapes_);
                } else {
                    return shapesBuilder_.getMessageList();
                }
            }

            @Override
            public int getShapesCount() {
                if (shapesBuilder_ == null) {
                    return shapes_.size();
                } else {
                    return shapesBuilder_.getCount();
                }
            }

            @Override
            public SmartShapeComponent getShapes(int index) {
                if (shapesBuilder_ == null) {
                    return shapes_.get(index);
                } else {
                    return shapesBuilder_.getMessage(index);
                }
            }

            public Builder setShapes(
                    int index, SmartShapeComponent value) {
                if (shapesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureShapesIsMutable();
                    shapes_.set(index, value);
                    onChanged();
                } else {
                    shapesBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setShapes(
                    int index, SmartShapeComponent.Builder builderForValue) {
                if (shapesBuilder_ == null) {
                    ensureShapesIsMutable();
                    shapes_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    shapesBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addShapes(SmartShapeComponent value) {
                if (shapesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureShapesIsMutable();
                    shapes_.add(value);
                    onChanged();
                } else {
                    shapesBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addShapes(
                    int index, SmartShapeComponent value) {
                if (shapesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureShapesIsMutable();
                    shapes_.add(index, value);
                    onChanged();
                } else {
                    shapesBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addShapes(
                    SmartShapeComponent.Builder builderForValue) {
                if (shapesBuilder_ == null) {
                    ensureShapesIsMutable();
                    shapes_.add(builderForValue.build());
                    onChanged();
                } else {
                    shapesBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addShapes(
                    int index, SmartShapeComponent.Builder builderForValue) {
                if (shapesBuilder_ == null) {
                    ensureShapesIsMutable();
                    shapes_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    shapesBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllShapes(
                    Iterable<? extends SmartShapeComponent> values) {
                if (shapesBuilder_ == null) {
                    ensureShapesIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, shapes_);
                    onChanged();
                } else {
                    shapesBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearShapes() {
                if (shapesBuilder_ == null) {
                    shapes_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                    onChanged();
                } else {
                    shapesBuilder_.clear();
                }
                return this;
            }

            public Builder removeShapes(int index) {
                if (shapesBuilder_ == null) {
                    ensureShapesIsMutable();
                    shapes_.remove(index);
                    onChanged();
                } else {
                    shapesBuilder_.remove(index);
                }
                return this;
            }

            public SmartShapeComponent.Builder getShapesBuilder(
                    int index) {
                return getShapesFieldBuilder().getBuilder(index);
            }

            public SmartShapeComponentOrBuilder getShapesOrBuilder(
                    int index) {
                if (shapesBuilder_ == null) {
                    return shapes_.get(index);
                } else {
                    return shapesBuilder_.getMessageOrBuilder(index);
                }
            }

            @Override
            public List<?
                    extends SmartShapeComponentOrBuilder>
            getShapesOrBuilderList() {
                if (shapesBuilder_ != null) {
                    return shapesBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(shapes_);
                }
            }

            public SmartShapeComponent.Builder addShapesBuilder() {
                return getShapesFieldBuilder().addBuilder(
                        SmartShapeComponent.getDefaultInstance());
            }

            public SmartShapeComponent.Builder addShapesBuilder(
                    int index) {
                return getShapesFieldBuilder().addBuilder(
                        index, SmartShapeComponent.getDefaultInstance());
            }

            public List<SmartShapeComponent.Builder>
            getShapesBuilderList() {
                return getShapesFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<
                    SmartShapeComponent, SmartShapeComponent.Builder, SmartShapeComponentOrBuilder>
            getShapesFieldBuilder() {
                if (shapesBuilder_ == null) {
                    shapesBuilder_ = new RepeatedFieldBuilderV3<>(
                            shapes_, ((bitField0_ & 0x00000002) != 0),
                            getParentForChildren(), isClean());
                    shapes_ = null;
                }
                return shapesBuilder_;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        private static final PresetSmartShape DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new PresetSmartShape();
        }

        public static PresetSmartShape getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final Parser<PresetSmartShape>
                PARSER = new AbstractParser<PresetSmartShape>() {
            @Override
            public PresetSmartShape parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new PresetSmartShape(input, extensionRegistry);
            }
        };

        public static Parser<PresetSmartShape> parser() {
            return PARSER;
        }

        @Override
        public Parser<PresetSmartShape> getParserForType() {
            return PARSER;
        }

        @Override
        public
        PresetSmartShape getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class SmartShapeComponent extends
                GeneratedMessageV3 implements
                SmartShapeComponentOrBuilder {
            private static final long serialVersionUID = 0L;

            private SmartShapeComponent(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
            }

            private SmartShapeComponent() {
                smartModifier_ = Collections.emptyList();
            }

            @Override
            @SuppressWarnings({"unused"})
            public Object newInstance(
                    UnusedPrivateParameter unused) {
                return new SmartShapeComponent();
            }

            @Override
            public final UnknownFieldSet
            getUnknownFields() {
                return this.unknownFields;
            }

            private SmartShapeComponent(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                this();
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                int mutable_bitField0_ = 0;
                UnknownFieldSet.Builder unknownFields =
                        UnknownFieldSet.newBuilder();
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                PresetShape.Builder subBuilder = null;
                                if (((bitField0_ & 0x00000001) != 0)) {
                                    subBuilder = presetShape_.toBuilder();
                                }
                                presetShape_ =
                                        input.readMessage(PresetShape.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(presetShape_);
                                    presetShape_ = subBuilder.buildPartial();
                                }
                                bitField0_ |= 0x00000001;
                                break;
                            }
                            case 18: {
                                if (!((mutable_bitField0_ & 0x00000002) != 0)) {
                                    smartModifier_ =
                                            new ArrayList<>();
                                    mutable_bitField0_ |= 0x00000002;
                                }
                                smartModifier_.add(
                                        input.readMessage(SmartModifier.parser(), extensionRegistry));
                                break;
                            }
                            case 26: {
                                SmartTextField.Builder subBuilder = null;
                                if (((bitField0_ & 0x00000002) != 0)) {
                                    subBuilder = smartText_.toBuilder();
                                }
                                smartText_ =
                                        input.readMessage(SmartTextField.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(smartText_);
                                    smartText_ = subBuilder.buildPartial();
                                }
                                bitField0_ |= 0x00000002;
                                break;
                            }
                            default: {
                                if (!parseUnknownField(
                                        input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e)
                            .setUnfinishedMessage(this);
                } finally {
                    if ((mutable_bitField0_ & 0x00000002) != 0) {
                        smartModifier_ = Collections.unmodifiableList(smartModifier_);
                    }
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                }
            }

            public static final Descriptors.Descriptor
            getDescriptor() {
                return internal_static_com_zoho_shapes_build_PresetSmartShape_SmartShapeComponent_descriptor;
            }

            @Override
            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return internal_static_com_zoho_shapes_build_PresetSmartShape_SmartShapeComponent_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                SmartShapeComponent.class, Builder.class);
            }

            private int bitField0_;
            public static final int PRESETSHAPE_FIELD_NUMBER = 1;
            private PresetShape presetShape_;

            @Override
            public boolean hasPresetShape() {
                return ((bitField0_ & 0x00000001) != 0);
            }

            @Override
            public PresetShape getPresetShape() {
                return presetShape_ == null ? PresetShape.getDefaultInstance() : presetShape_;
            }

            @Override
            public PresetShapeOrBuilder getPresetShapeOrBuilder() {
                return presetShape_ == null ? PresetShape.getDefaultInstance() : presetShape_;
            }

            public static final int SMARTMODIFIER_FIELD_NUMBER = 2;

            private List<SmartModifier> smartModifier_;

            @Override
            public List<SmartModifier> getSmartModifierList() {
                return smartModifier_;
            }

            @Override
            public List<? extends SmartModifierOrBuilder>
            getSmartModifierOrBuilderList() {
                return smartModifier_;
            }

            @Override
            public int getSmartModifierCount() {
                return smartModifier_.size();
            }

            @Override
            public SmartModifier getSmartModifier(int index) {
                return smartModifier_.get(index);
            }

            @Override
            public SmartModifierOrBuilder getSmartModifierOrBuilder(
                    int index) {
                return smartModifier_.get(index);
            }

            public static final int SMARTTEXT_FIELD_NUMBER = 3;
            private SmartTextField smartText_;

            @Override
            public boolean hasSmartText() {
                return ((bitField0_ & 0x00000002) != 0);
            }

            @Override
            public SmartTextField getSmartText() {
                return smartText_ == null ? SmartTextField.getDefaultInstance() : smartText_;
            }

            @Override
            public SmartTextFieldOrBuilder getSmartTextOrBuilder() {
                return smartText_ == null ? SmartTextField.getDefaultInstance() : smartText_;
            }

            private byte memoizedIsInitialized = -1;

            @Override
            public final boolean isInitialized() {
                byte isInitialized = memoizedIsInitialized;
                if (isInitialized == 1) return true;
                if (isInitialized == 0) return false;

                memoizedIsInitialized = 1;
                return true;
            }

            @Override
            public void writeTo(CodedOutputStream output)
                    throws IOException {
                if (((bitField0_ & 0x00000001) != 0)) {
                    output.writeMessage(1, getPresetShape());
                }
                for (int i = 0; i < smartModifier_.size(); i++) {
                    output.writeMessage(2, smartModifier_.get(i));
                }
                if (((bitField0_ & 0x00000002) != 0)) {
                    output.writeMessage(3, getSmartText());
                }
                unknownFields.writeTo(output);
            }

            @Override
            public int getSerializedSize() {
                int size = memoizedSize;
                if (size != -1) return size;

                size = 0;
                if (((bitField0_ & 0x00000001) != 0)) {
                    size += CodedOutputStream
                            .computeMessageSize(1, getPresetShape());
                }
                for (int i = 0; i < smartModifier_.size(); i++) {
                    size += CodedOutputStream
                            .computeMessageSize(2, smartModifier_.get(i));
                }
                if (((bitField0_ & 0x00000002) != 0)) {
                    size += CodedOutputStream
                            .computeMessageSize(3, getSmartText());
                }
                size += unknownFields.getSerializedSize();
                memoizedSize = size;
                return size;
            }

            @Override
            public boolean equals(final Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof SmartShapeComponent)) {
                    return super.equals(obj);
                }
                SmartShapeComponent other = (SmartShapeComponent) obj;

                if (hasPresetShape() != other.hasPresetShape()) return false;
                if (hasPresetShape()) {
                    if (!getPresetShape()
                            .equals(other.getPresetShape())) return false;
                }
                if (!getSmartModifierList()
                        .equals(other.getSmartModifierList())) return false;
                if (hasSmartText() != other.hasSmartText()) return false;
                if (hasSmartText()) {
                    if (!getSmartText()
                            .equals(other.getSmartText())) return false;
                }
                if (!unknownFields.equals(other.unknownFields)) return false;
                return true;
            }

            @Override
            public int hashCode() {
                if (memoizedHashCode != 0) {
                    return memoizedHashCode;
                }
                int hash = 41;
                hash = (19 * hash) + getDescriptor().hashCode();
                if (hasPresetShape()) {
                    hash = (37 * hash) + PRESETSHAPE_FIELD_NUMBER;
                    hash = (53 * hash) + getPresetShape().hashCode();
                }
                if (getSmartModifierCount() > 0) {
                    hash = (37 * hash) + SMARTMODIFIER_FIELD_NUMBER;
                    hash = (53 * hash) + getSmartModifierList().hashCode();
                }
                if (hasSmartText()) {
                    hash = (37 * hash) + SMARTTEXT_FIELD_NUMBER;
                    hash = (53 * hash) + getSmartText().hashCode();
                }
                hash = (29 * hash) + unknownFields.hashCode();
                memoizedHashCode = hash;
                return hash;
            }

            public static
            SmartShapeComponent parseFrom(ByteBuffer data)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static
            SmartShapeComponent parseFrom(
                    ByteBuffer data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static
            SmartShapeComponent parseFrom(ByteString data)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static
            SmartShapeComponent parseFrom(
                    ByteString data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static SmartShapeComponent parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static
            SmartShapeComponent parseFrom(
                    byte[] data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static SmartShapeComponent parseFrom(InputStream input)
                    throws IOException {
                return GeneratedMessageV3
                        .parseWithIOException(PARSER, input);
            }

            public static
            SmartShapeComponent parseFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageV3
                        .parseWithIOException(PARSER, input, extensionRegistry);
            }

            public static SmartShapeComponent parseDelimitedFrom(InputStream input)
                    throws IOException {
                return GeneratedMessageV3
                        .parseDelimitedWithIOException(PARSER, input);
            }

            public static
            SmartShapeComponent parseDelimitedFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageV3
                        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }

            public static
            SmartShapeComponent parseFrom(
                    CodedInputStream input)
                    throws IOException {
                return GeneratedMessageV3
                        .parseWithIOException(PARSER, input);
            }

            public static
            SmartShapeComponent parseFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageV3
                        .parseWithIOException(PARSER, input, extensionRegistry);
            }

            @Override
            public
            Builder newBuilderForType() {
                return newBuilder();
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(SmartShapeComponent prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            public
            Builder toBuilder() {
                return this == DEFAULT_INSTANCE
                        ? new Builder() : new Builder().mergeFrom(this);
            }

            @Override
            public Builder newBuilderForType(
                    GeneratedMessageV3.BuilderParent parent) {
                Builder builder = new Builder(parent);
                return builder;
            }

            public static final class Builder extends
                    GeneratedMessageV3.Builder<Builder> implements
                    SmartShapeComponentOrBuilder {
                public static final Descriptors.Descriptor
                getDescriptor() {
                    return PresetSmartShapeProtos.internal_static_com_zoho_shapes_build_PresetSmartShape_SmartShapeComponent_descriptor;
                }

                @Override
                public FieldAccessorTable
                internalGetFieldAccessorTable() {
                    return PresetSmartShapeProtos.internal_static_com_zoho_shapes_build_PresetSmartShape_SmartShapeComponent_fieldAccessorTable
                            .ensureFieldAccessorsInitialized(
                                    SmartShapeComponent.class, Builder.class);
                }

                private Builder() {
                    maybeForceBuilderInitialization();
                }

                private Builder(
                        BuilderParent parent) {
                    super(parent);
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    if (SmartShapeComponent.alwaysUseFieldBuilders) {
                        getPresetShapeFieldBuilder();
                        getSmartModifierFieldBuilder();
                        getSmartTextFieldBuilder();
                    }
                }

                @Override
                public Builder clear() {
                    super.clear();
                    if (presetShapeBuilder_ == null) {
                        presetShape_ = null;
                    } else {
                        presetShapeBuilder_.clear();
                    }
                    bitField0_ = (bitField0_ & ~0x00000001);
                    if (smartModifierBuilder_ == null) {
                        smartModifier_ = Collections.emptyList();
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else {
                        smartModifierBuilder_.clear();
                    }
                    if (smartTextBuilder_ == null) {
                        smartText_ = null;
                    } else {
                        smartTextBuilder_.clear();
                    }
                    bitField0_ = (bitField0_ & ~0x00000004);
                    return this;
                }

                @Override
                public Descriptors.Descriptor
                getDescriptorForType() {
                    return PresetSmartShapeProtos.internal_static_com_zoho_shapes_build_PresetSmartShape_SmartShapeComponent_descriptor;
                }

                @Override
                public
                SmartShapeComponent getDefaultInstanceForType() {
                    return SmartShapeComponent.getDefaultInstance();
                }

                @Override
                public SmartShapeComponent build() {
                    SmartShapeComponent result = buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    }
                    return result;
                }

                @Override
                public SmartShapeComponent buildPartial() {
                    SmartShapeComponent result =
                            new SmartShapeComponent(this);
                    int from_bitField0_ = bitField0_;
                    int to_bitField0_ = 0;
                    if (((from_bitField0_ & 0x00000001) != 0)) {
                        if (presetShapeBuilder_ == null) {
                            result.presetShape_ = presetShape_;
                        } else {
                            result.presetShape_ = presetShapeBuilder_.build();
                        }
                        to_bitField0_ |= 0x00000001;
                    }
                    if (smartModifierBuilder_ == null) {
                        if (((bitField0_ & 0x00000002) != 0)) {
                            smartModifier_ = Collections
                                    .unmodifiableList(smartModifier_);
                            bitField0_ = (bitField0_ & ~0x00000002);
                        }
                        result.smartModifier_ = smartModifier_;
                    } else {
                        result.smartModifier_ = smartModifierBuilder_.build();
                    }
                    if (((from_bitField0_ & 0x00000004) != 0)) {
                        if (smartTextBuilder_ == null) {
                            result.smartText_ = smartText_;
                        } else {
                            result.smartText_ = smartTextBuilder_.build();
                        }
                        to_bitField0_ |= 0x00000002;
                    }
                    result.bitField0_ = to_bitField0_;
                    onBuilt();
                    return result;
                }

                @Override
                public Builder clone() {
                    return super.clone();
                }

                @Override
                public Builder setField(
                        final Descriptors.FieldDescriptor field,
                        Object value) {
                    return super.setField(field, value);
                }

                @Override
                public Builder clearField(
                        final Descriptors.FieldDescriptor field) {
                    return super.clearField(field);
                }

                @Override
                public Builder clearOneof(
                        final Descriptors.OneofDescriptor oneof) {
                    return super.clearOneof(oneof);
                }

                @Override
                public Builder setRepeatedField(
                        final Descriptors.FieldDescriptor field,
                        int index,
                        Object value) {
                    return super.setRepeatedField(field, index, value);
                }

                @Override
                public Builder addRepeatedField(
                        final Descriptors.FieldDescriptor field,
                        Object value) {
                    return super.addRepeatedField(field, value);
                }

                @Override
                public Builder mergeFrom(Message other) {
                    if (other instanceof SmartShapeComponent) {
                        return mergeFrom((SmartShapeComponent) other);
                    } else {
                        super.mergeFrom(other);
                        return this;
                    }
                }

                public Builder mergeFrom(SmartShapeComponent other) {
                    if (other == SmartShapeComponent.getDefaultInstance()) return this;
                    if (other.hasPresetShape()) {
                        mergePresetShape(other.getPresetShape());
                    }
                    if (smartModifierBuilder_ == null) {
                        if (!other.smartModifier_.isEmpty()) {
                            if (smartModifier_.isEmpty()) {
                                smartModifier_ = other.smartModifier_;
                                bitField0_ = (bitField0_ & ~0x00000002);
                            } else {
                                ensureSmartModifierIsMutable();
                                smartModifier_.addAll(other.smartModifier_);
                            }
                            onChanged();
                        }
                    } else {
                        if (!other.smartModifier_.isEmpty()) {
                            if (smartModifierBuilder_.isEmpty()) {
                                smartModifierBuilder_.dispose();
                                smartModifierBuilder_ = null;
                                smartModifier_ = other.smartModifier_;
                                bitField0_ = (bitField0_ & ~0x00000002);
                                smartModifierBuilder_ =
                                        alwaysUseFieldBuilders ?
                                                getSmartModifierFieldBuilder() : null;
                            } else {
                                smartModifierBuilder_.addAllMessages(other.smartModifier_);
                            }
                        }
                    }
                    if (other.hasSmartText()) {
                        mergeSmartText(other.getSmartText());
                    }
                    this.mergeUnknownFields(other.unknownFields);
                    onChanged();
                    return this;
                }

                @Override
                public final boolean isInitialized() {
                    return true;
                }

                @Override
                public Builder mergeFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    SmartShapeComponent parsedMessage = null;
                    try {
                        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (SmartShapeComponent) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                }

                private int bitField0_;

                private PresetShape presetShape_;
                private SingleFieldBuilderV3<
                        PresetShape, PresetShape.Builder, PresetShapeOrBuilder> presetShapeBuilder_;

                @Override
                public boolean hasPresetShape() {
                    return ((bitField0_ & 0x00000001) != 0);
                }

                @Override
                public PresetShape getPresetShape() {
                    if (presetShapeBuilder_ == null) {
                        return presetShape_ == null ? PresetShape.getDefaultInstance() : presetShape_;
                    } else {
                        return presetShapeBuilder_.getMessage();
                    }
                }

                public Builder setPresetShape(PresetShape value) {
                    if (presetShapeBuilder_ == null) {
                        if (value == null) {
                            throw new NullPointerException();
                        }
                        presetShape_ = value;
                        onChanged();
                    } else {
                        presetShapeBuilder_.setMessage(value);
                    }
                    bitField0_ |= 0x00000001;
                    return this;
                }

                public Builder setPresetShape(
                        PresetShape.Builder builderForValue) {
                    if (presetShapeBuilder_ == null) {
                        presetShape_ = builderForValue.build();
                        onChanged();
                    } else {
                        presetShapeBuilder_.setMessage(builderForValue.build());
                    }
                    bitField0_ |= 0x00000001;
                    return this;
                }

                @SuppressWarnings({"ReferenceEquality"})
                public Builder mergePresetShape(PresetShape value) {
                    if (presetShapeBuilder_ == null) {
                        if (((bitField0_ & 0x00000001) != 0)
                                && presetShape_ != null
                                && presetShape_ != PresetShape
                                .getDefaultInstance()) {
                            presetShape_ =
                                    PresetShape.newBuilder(presetShape_).mergeFrom(value).buildPartial();
                        } else {
                            presetShape_ = value;
                        }
                        onChanged();
                    } else {
                        presetShapeBuilder_.mergeFrom(value);
                    }
                    bitField0_ |= 0x00000001;
                    return this;
                }

                /**
                 * @return This builder for chaining.
                 */
                public
                Builder clearPresetShape() {
                    if (presetShapeBuilder_ == null) {
                        presetShape_ = null;
                        onChanged();
                    } else {
                        presetShapeBuilder_.clear();
                    }
                    bitField0_ = (bitField0_ & ~0x00000001);
                    return this;
                }

                public
                PresetShape.Builder getPresetShapeBuilder() {
                    bitField0_ |= 0x00000001;
                    onChanged();
                    return getPresetShapeFieldBuilder().getBuilder();
                }

                @Override
                public PresetShapeOrBuilder getPresetShapeOrBuilder() {
                    if (presetShapeBuilder_ != null) {
                        return presetShapeBuilder_.getMessageOrBuilder();
                    } else {
                        return presetShape_ == null ?
                                PresetShape.getDefaultInstance() : presetShape_;
                    }
                }

                private SingleFieldBuilderV3<
                        PresetShape, PresetShape.Builder, PresetShapeOrBuilder> getPresetShapeFieldBuilder() {
                    if (presetShapeBuilder_ == null) {
                        presetShapeBuilder_ = new SingleFieldBuilderV3<>(
                                getPresetShape(), getParentForChildren(), isClean());
                        presetShape_ = null;
                    }
                    return presetShapeBuilder_;
                }

                private List<SmartModifier> smartModifier_ = Collections.emptyList();

                private void ensureSmartModifierIsMutable() {
                    if (!((bitField0_ & 0x00000002) != 0)) {
                        smartModifier_ = new ArrayList<>(smartModifier_);
                        bitField0_ |= 0x00000002;
                    }
                }

                private RepeatedFieldBuilderV3<
                        SmartModifier, SmartModifier.Builder, SmartModifierOrBuilder> smartModifierBuilder_;

                @Override
                public List<SmartModifier> getSmartModifierList() {
                    if (smartModifierBuilder_ == null) {
                        return Collections.unmodifiableList(smartModifier_);
                    } else {
                        return smartModifierBuilder_.getMessageList();
                    }
                }

                @Override
                public int getSmartModifierCount() {
                    if (smartModifierBuilder_ == null) {
                        return smartModifier_.size();
                    } else {
                        return smartModifierBuilder_.getCount();
                    }
                }

                @Override
                public SmartModifier getSmartModifier(int index) {
                    if (smartModifierBuilder_ == null) {
                        return smartModifier_.get(index);
                    } else {
                        return smartModifierBuilder_.getMessage(index);
                    }
                }

                public Builder setSmartModifier(
                        int index, SmartModifier value) {
                    if (smartModifierBuilder_ == null) {
                        if (value == null) {
                            throw new NullPointerException();
                        }
                        ensureSmartModifierIsMutable();
                        smartModifier_.set(index, value);
                        onChanged();
                    } else {
                        smartModifierBuilder_.setMessage(index, value);
                    }
                    return this;
                }

                public Builder setSmartModifier(
                        int index, SmartModifier.Builder builderForValue) {
                    if (smartModifierBuilder_ == null) {
                        ensureSmartModifierIsMutable();
                        smartModifier_.set(index, builderForValue.build());
                        onChanged();
                    } else {
                        smartModifierBuilder_.setMessage(index, builderForValue.build());
                    }
                    return this;
                }

                public Builder addSmartModifier(SmartModifier value) {
                    if (smartModifierBuilder_ == null) {
                        if (value == null) {
                            throw new NullPointerException();
                        }
                        ensureSmartModifierIsMutable();
                        smartModifier_.add(value);
                        onChanged();
                    } else {
                        smartModifierBuilder_.addMessage(value);
                    }
                    return this;
                }

                public Builder addSmartModifier(
                        int index, SmartModifier value) {
                    if (smartModifierBuilder_ == null) {
                        if (value == null) {
                            throw new NullPointerException();
                        }
                        ensureSmartModifierIsMutable();
                        smartModifier_.add(index, value);
                        onChanged();
                    } else {
                        smartModifierBuilder_.addMessage(index, value);
                    }
                    return this;
                }

                public Builder addSmartModifier(
                        SmartModifier.Builder builderForValue) {
                    if (smartModifierBuilder_ == null) {
                        ensureSmartModifierIsMutable();
                        smartModifier_.add(builderForValue.build());
                        onChanged();
                    } else {
                        smartModifierBuilder_.addMessage(builderForValue.build());
                    }
                    return this;
                }

                public Builder addSmartModifier(
                        int index, SmartModifier.Builder builderForValue) {
                    if (smartModifierBuilder_ == null) {
                        ensureSmartModifierIsMutable();
                        smartModifier_.add(index, builderForValue.build());
                        onChanged();
                    } else {
                        smartModifierBuilder_.addMessage(index, builderForValue.build());
                    }
                    return this;
                }

                public Builder addAllSmartModifier(
                        Iterable<? extends SmartModifier> values) {
                    if (smartModifierBuilder_ == null) {
                        ensureSmartModifierIsMutable();
                        AbstractMessageLite.Builder.addAll(
                                values, smartModifier_);
                        onChanged();
                    } else {
                        smartModifierBuilder_.addAllMessages(values);
                    }
                    return this;
                }

                public Builder clearSmartModifier() {
                    if (smartModifierBuilder_ == null) {
                        smartModifier_ = Collections.emptyList();
                        bitField0_ = (bitField0_ & ~0x00000002);
                        onChanged();
                    } else {
                        smartModifierBuilder_.clear();
                    }
                    return this;
                }

                public Builder removeSmartModifier(int index) {
                    if (smartModifierBuilder_ == null) {
                        ensureSmartModifierIsMutable();
                        smartModifier_.remove(index);
                        onChanged();
                    } else {
                        smartModifierBuilder_.remove(index);
                    }
                    return this;
                }

                public SmartModifier.Builder getSmartModifierBuilder(
                        int index) {
                    return getSmartModifierFieldBuilder().getBuilder(index);
                }

                public SmartModifierOrBuilder getSmartModifierOrBuilder(
                        int index) {
                    if (smartModifierBuilder_ == null) {
                        return smartModifier_.get(index);
                    } else {
                        return smartModifierBuilder_.getMessageOrBuilder(index);
                    }
                }

                @Override
                public List<? extends SmartModifierOrBuilder>
                getSmartModifierOrBuilderList() {
                    if (smartModifierBuilder_ != null) {
                        return smartModifierBuilder_.getMessageOrBuilderList();
                    } else {
                        return Collections.unmodifiableList(smartModifier_);
                    }
                }

                public SmartModifier.Builder addSmartModifierBuilder() {
                    return getSmartModifierFieldBuilder().addBuilder(
                            SmartModifier.getDefaultInstance());
                }

                public SmartModifier.Builder addSmartModifierBuilder(
                        int index) {
                    return getSmartModifierFieldBuilder().addBuilder(
                            index, SmartModifier.getDefaultInstance());
                }

                public List<SmartModifier.Builder>
                getSmartModifierBuilderList() {
                    return getSmartModifierFieldBuilder().getBuilderList();
                }

                private RepeatedFieldBuilderV3<
                        SmartModifier, SmartModifier.Builder, SmartModifierOrBuilder>
                getSmartModifierFieldBuilder() {
                    if (smartModifierBuilder_ == null) {
                        smartModifierBuilder_ = new RepeatedFieldBuilderV3<>(
                                smartModifier_, ((bitField0_ & 0x00000002) != 0),
                                getParentForChildren(), isClean());
                        smartModifier_ = null;
                    }
                    return smartModifierBuilder_;
                }

                private SmartTextField smartText_;
                private SingleFieldBuilderV3<
                        SmartTextField, SmartTextField.Builder, SmartTextFieldOrBuilder> smartTextBuilder_;

                @Override
                public boolean hasSmartText() {
                    return ((bitField0_ & 0x00000004) != 0);
                }

                @Override
                public SmartTextField getSmartText() {
                    if (smartTextBuilder_ == null) {
                        return smartText_ == null ? SmartTextField.getDefaultInstance() : smartText_;
                    } else {
                        return smartTextBuilder_.getMessage();
                    }
                }

                public Builder setSmartText(SmartTextField value) {
                    if (smartTextBuilder_ == null) {
                        if (value == null) {
                            throw new NullPointerException();
                        }
                        smartText_ = value;
                        onChanged();
                    } else {
                        smartTextBuilder_.setMessage(value);
                    }
                    bitField0_ |= 0x00000004;
                    return this;
                }

                public Builder setSmartText(
                        SmartTextField.Builder builderForValue) {
                    if (smartTextBuilder_ == null) {
                        smartText_ = builderForValue.build();
                        onChanged();
                    } else {
                        smartTextBuilder_.setMessage(builderForValue.build());
                    }
                    bitField0_ |= 0x00000004;
                    return this;
                }

                @SuppressWarnings({"ReferenceEquality"})
                public Builder mergeSmartText(SmartTextField value) {
                    if (smartTextBuilder_ == null) {
                        if (((bitField0_ & 0x00000004) != 0)
                                && smartText_ != null
                                && smartText_ != SmartTextField
                                .getDefaultInstance()) {
                            smartText_ =
                                    SmartTextField.newBuilder(smartText_).mergeFrom(value).buildPartial();
                        } else {
                            smartText_ = value;
                        }
                        onChanged();
                    } else {
                        smartTextBuilder_.mergeFrom(value);
                    }
                    bitField0_ |= 0x00000004;
                    return this;
                }

                /**
                 * @return This builder for chaining.
                 */
                public
                Builder clearSmartText() {
                    if (smartTextBuilder_ == null) {
                        smartText_ = null;
                        onChanged();
                    } else {
                        smartTextBuilder_.clear();
                    }
                    bitField0_ = (bitField0_ & ~0x00000004);
                    return this;
                }

                public
                SmartTextField.Builder getSmartTextBuilder() {
                    bitField0_ |= 0x00000004;
                    onChanged();
                    return getSmartTextFieldBuilder().getBuilder();
                }

                @Override
                public SmartTextFieldOrBuilder getSmartTextOrBuilder() {
                    if (smartTextBuilder_ != null) {
                        return smartTextBuilder_.getMessageOrBuilder();
                    } else {
                        return smartText_ == null ?
                                SmartTextField.getDefaultInstance() : smartText_;
                    }
                }

                private SingleFieldBuilderV3<
                        SmartTextField, SmartTextField.Builder, SmartTextFieldOrBuilder> getSmartTextFieldBuilder() {
                    if (smartTextBuilder_ == null) {
                        smartTextBuilder_ = new SingleFieldBuilderV3<>(
                                getSmartText(), getParentForChildren(), isClean());
                        smartText_ = null;
                    }
                    return smartTextBuilder_;
                }

                @Override
                public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                    return super.setUnknownFields(unknownFields);
                }

                @Override
                public final Builder mergeUnknownFields(
                        final UnknownFieldSet unknownFields) {
                    return super.mergeUnknownFields(unknownFields);
                }
            }

            private static final SmartShapeComponent DEFAULT_INSTANCE;
            static {
                DEFAULT_INSTANCE = new SmartShapeComponent();
            }

            public static SmartShapeComponent getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private static final Parser<SmartShapeComponent>
                    PARSER = new AbstractParser<SmartShapeComponent>() {
                @Override
                public SmartShapeComponent parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new SmartShapeComponent(input, extensionRegistry);
                }
            };

            public static Parser<SmartShapeComponent> parser() {
                return PARSER;
            }

            @Override
            public Parser<SmartShapeComponent> getParserForType() {
                return PARSER;
            }

            @Override
            public
            SmartShapeComponent getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

        }

        public interface SmartShapeComponentOrBuilder extends
                MessageOrBuilder {

            boolean hasPresetShape();

            PresetShape getPresetShape();

            PresetShapeOrBuilder getPresetShapeOrBuilder();

            List<SmartModifier>
            getSmartModifierList();

            SmartModifier getSmartModifier(int index);

            int getSmartModifierCount();

            List<? extends SmartModifierOrBuilder>
            getSmartModifierOrBuilderList();

            SmartModifierOrBuilder getSmartModifierOrBuilder(
                    int index);

            boolean hasSmartText();

            SmartTextField getSmartText();

            SmartTextFieldOrBuilder getSmartTextOrBuilder();
        }
    }
}
