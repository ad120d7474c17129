package com.zoho.show.build;

import Show.Fields;

import androidx.transition.ArcMotion$$ExternalSyntheticOutline0;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.ProtoExtensionsProtos;
import com.zoho.shapes.build.PresetShapeProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class PresetShapeDatasProtos {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n!show/build/presetshapedatas.proto\u0012\u0013com.zoho.show.build\u001a\ffields.proto\u001a\u001eshapes/build/presetshape.proto\u001a\u001ccommon/protoextensions.proto\"\u0082\u0002\n\u0010PresetShapeDatas\u0012C\n\u0004data\u0018\u0001 \u0003(\u000b25.com.zoho.show.build.PresetShapeDatas.PresetShapeData\u001a\u00a8\u0001\n\u000fPresetShapeData\u0012B\n\u0004type\u0018\u0001 \u0001(\u000e2'.Show.GeometryField.PresetShapeGeometryB\u0006\u00ca\u00c6'\u0002\b\u0001H\u0000\u0088\u0001\u0001\u0012>\n\u0005shape\u0018\u0002 \u0001(\u000b2\".com.zoho.shapes.build.PresetShapeB\u0006\u00ca\u00c6'\u0002\b\u0001H\u0001\u0088\u0001\u0001B\u0007\n\u0005_typeB\b\n\u0006_shapeB-\n\u0013com.zoho.show.buildB\u0016PresetShapeDatasProtosb\u0006proto3"}, new Descriptors.FileDescriptor[]{Fields.descriptor, PresetShapeProtos.getDescriptor(), ProtoExtensionsProtos.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_com_zoho_show_build_PresetShapeDatas_PresetShapeData_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_show_build_PresetShapeDatas_PresetShapeData_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_show_build_PresetShapeDatas_descriptor = getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_show_build_PresetShapeDatas_fieldAccessorTable;

    static {
        String[] strings = {"Data"};
        internal_static_com_zoho_show_build_PresetShapeDatas_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_show_build_PresetShapeDatas_descriptor, strings);
        internal_static_com_zoho_show_build_PresetShapeDatas_PresetShapeData_descriptor = internal_static_com_zoho_show_build_PresetShapeDatas_descriptor.getNestedTypes().get(0);
        String[] strings2 = {"Type", "Shape", "Type", "Shape"};
        internal_static_com_zoho_show_build_PresetShapeDatas_PresetShapeData_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_show_build_PresetShapeDatas_PresetShapeData_descriptor, strings2);
        ExtensionRegistry instance = ExtensionRegistry.newInstance();
        instance.add(ProtoExtensionsProtos.customOptions);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, instance);
        PresetShapeProtos.getDescriptor();
        ProtoExtensionsProtos.getDescriptor();
    }

    private PresetShapeDatasProtos() {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static final class PresetShapeDatas extends GeneratedMessageV3 implements PresetShapeDatasOrBuilder {
        public static final int DATA_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private static final PresetShapeDatas DEFAULT_INSTANCE = new PresetShapeDatas();
        private static final Parser<PresetShapeDatas> PARSER = new AbstractParser<PresetShapeDatas>() {
            public PresetShapeDatas parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new PresetShapeDatas(codedInputStream, extensionRegistryLite);
            }
        };
        private byte memoizedIsInitialized = -1;
        private List<PresetShapeData> data_;

        private PresetShapeDatas(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private PresetShapeDatas() {
            this.data_ = Collections.emptyList();
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new PresetShapeDatas();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private PresetShapeDatas(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            extensionRegistryLite.getClass();
            UnknownFieldSet defaultInstance = UnknownFieldSet.defaultInstance;
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();
            boolean done = false;
            boolean dataMutable = false;
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag != 0) {
                            if (readTag == 10) {
                                if (!dataMutable) {
                                    this.data_ = new ArrayList<>();
                                    dataMutable = true;
                                }
                                this.data_.add((PresetShapeData) codedInputStream.readMessage(PresetShapeData.parser(), extensionRegistryLite));
                            } else if (!parseUnknownField(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, readTag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException ioException) {
                        InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(ioException);
                        invalidProtocolBufferException.unfinishedMessage = this;
                        throw invalidProtocolBufferException;
                    }
                } catch (Throwable throwable) {
                    if (dataMutable) {
                        this.data_ = Collections.unmodifiableList(this.data_);
                    }
                    this.unknownFields = unknownFieldsBuilder.build_2();
                    makeExtensionsImmutable();
                    throw throwable;
                }
            }
            if (dataMutable) {
                this.data_ = Collections.unmodifiableList(this.data_);
            }
            this.unknownFields = unknownFieldsBuilder.build_2();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PresetShapeDatasProtos.internal_static_com_zoho_show_build_PresetShapeDatas_descriptor;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = PresetShapeDatasProtos.internal_static_com_zoho_show_build_PresetShapeDatas_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(PresetShapeDatas.class, Builder.class);
            return table;
        }

        public List<PresetShapeData> getDataList() {
            return this.data_;
        }

        public List<? extends PresetShapeDataOrBuilder> getDataOrBuilderList() {
            return this.data_;
        }

        public int getDataCount() {
            return this.data_.size();
        }

        public PresetShapeData getData(int i) {
            return this.data_.get(i);
        }

        public PresetShapeDataOrBuilder getDataOrBuilder(int i) {
            return this.data_.get(i);
        }

        public final boolean isInitialized() {
            byte initialized = this.memoizedIsInitialized;
            if (initialized == 1) {
                return true;
            }
            if (initialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            for (int i = 0; i < this.data_.size(); i++) {
                codedOutputStream.writeMessage(1, this.data_.get(i));
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int dataSize = 0;
            for (int index = 0; index < this.data_.size(); index++) {
                dataSize += CodedOutputStream.computeMessageSize(1, this.data_.get(index));
            }
            int serializedSize = dataSize + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PresetShapeDatas)) {
                return super.equals(obj);
            }
            PresetShapeDatas presetShapeDatas = (PresetShapeDatas) obj;
            return getDataList().equals(presetShapeDatas.getDataList()) && this.unknownFields.equals(presetShapeDatas.unknownFields);
        }

        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (getDataCount() > 0) {
                hashCode = ArcMotion$$ExternalSyntheticOutline0.m$3(hashCode, 37, 1, 53) + getDataList().hashCode();
            }
            int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        public static PresetShapeDatas parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (PresetShapeDatas) PARSER.parseFrom(byteBuffer);
        }

        public static PresetShapeDatas parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (PresetShapeDatas) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static PresetShapeDatas parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (PresetShapeDatas) PARSER.parseFrom(byteString);
        }

        public static PresetShapeDatas parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (PresetShapeDatas) PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static PresetShapeDatas parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return (PresetShapeDatas) PARSER.parseFrom(bytes);
        }

        public static PresetShapeDatas parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (PresetShapeDatas) PARSER.parseFrom(bytes, extensionRegistryLite);
        }

        public static PresetShapeDatas parseFrom(InputStream inputStream) throws IOException {
            return (PresetShapeDatas) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static PresetShapeDatas parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (PresetShapeDatas) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static PresetShapeDatas parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (PresetShapeDatas) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static PresetShapeDatas parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (PresetShapeDatas) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static PresetShapeDatas parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (PresetShapeDatas) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static PresetShapeDatas parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (PresetShapeDatas) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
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

        public static Builder newBuilder(PresetShapeDatas presetShapeDatas) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(presetShapeDatas);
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

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PresetShapeDatasOrBuilder {
            private int bitField0_;
            private RepeatedFieldBuilderV3<PresetShapeData, PresetShapeData.Builder, PresetShapeDataOrBuilder> dataBuilder_;
            private List<PresetShapeData> data_ = Collections.emptyList();

            public static final Descriptors.Descriptor getDescriptor() {
                return PresetShapeDatasProtos.internal_static_com_zoho_show_build_PresetShapeDatas_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = PresetShapeDatasProtos.internal_static_com_zoho_show_build_PresetShapeDatas_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(PresetShapeDatas.class, Builder.class);
                return table;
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
                    getDataFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                RepeatedFieldBuilderV3<PresetShapeData, PresetShapeData.Builder, PresetShapeDataOrBuilder> repeatedFieldBuilderV3 = this.dataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.data_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public MessageLite.Builder clear_2() {
                return clear();
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return PresetShapeDatasProtos.internal_static_com_zoho_show_build_PresetShapeDatas_descriptor;
            }

            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            public PresetShapeDatas getDefaultInstanceForType_2() {
                return PresetShapeDatas.getDefaultInstance();
            }

            public PresetShapeDatas build() {
                PresetShapeDatas buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            public MessageLite build_2() {
                return build();
            }

            public PresetShapeDatas buildPartial() {
                PresetShapeDatas presetShapeDatas = new PresetShapeDatas((GeneratedMessageV3.Builder<?>) this);
                int i = this.bitField0_;
                RepeatedFieldBuilderV3<PresetShapeData, PresetShapeData.Builder, PresetShapeDataOrBuilder> repeatedFieldBuilderV3 = this.dataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if ((i & 1) != 0) {
                        this.data_ = Collections.unmodifiableList(this.data_);
                        this.bitField0_ &= -2;
                    }
                    presetShapeDatas.data_ = this.data_;
                } else {
                    presetShapeDatas.data_ = repeatedFieldBuilderV3.build();
                }
                onBuilt();
                return presetShapeDatas;
            }

            public MessageLite buildPartial_2() {
                return buildPartial();
            }

            public Builder clone() {
                return super.clone();
            }

            public MessageLite.Builder clone_2() {
                return clone();
            }

            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.setField(fieldDescriptor, obj);
            }

            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return super.clearField(fieldDescriptor);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return super.clearOneof(oneofDescriptor);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return super.setRepeatedField(fieldDescriptor, i, obj);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.addRepeatedField(fieldDescriptor, obj);
            }

            public Builder mergeFrom(Message message) {
                if (message instanceof PresetShapeDatas) {
                    return mergeFrom((PresetShapeDatas) message);
                }
                super.mergeFrom(message);
                return this;
            }

            private void ensureDataIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.data_ = new ArrayList<>(this.data_);
                    this.bitField0_ |= 1;
                }
            }

            public List<PresetShapeData> getDataList() {
                RepeatedFieldBuilderV3<PresetShapeData, PresetShapeData.Builder, PresetShapeDataOrBuilder> repeatedFieldBuilderV3 = this.dataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.data_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            public int getDataCount() {
                RepeatedFieldBuilderV3<PresetShapeData, PresetShapeData.Builder, PresetShapeDataOrBuilder> repeatedFieldBuilderV3 = this.dataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.data_.size();
                }
                return repeatedFieldBuilderV3.messages.size();
            }

            public PresetShapeData getData(int i) {
                RepeatedFieldBuilderV3<PresetShapeData, PresetShapeData.Builder, PresetShapeDataOrBuilder> repeatedFieldBuilderV3 = this.dataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.data_.get(i);
                }
                return (PresetShapeData) repeatedFieldBuilderV3.getMessage(i, false);
            }

            public Builder setData(int i, PresetShapeData presetShapeData) {
                RepeatedFieldBuilderV3<PresetShapeData, PresetShapeData.Builder, PresetShapeDataOrBuilder> repeatedFieldBuilderV3 = this.dataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    presetShapeData.getClass();
                    ensureDataIsMutable();
                    this.data_.set(i, presetShapeData);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(i, presetShapeData);
                }
                return this;
            }

            public Builder setData(int i, PresetShapeData.Builder builder) {
                RepeatedFieldBuilderV3<PresetShapeData, PresetShapeData.Builder, PresetShapeDataOrBuilder> repeatedFieldBuilderV3 = this.dataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureDataIsMutable();
                    this.data_.set(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(i, builder.build());
                }
                return this;
            }

            public Builder addData(PresetShapeData presetShapeData) {
                RepeatedFieldBuilderV3<PresetShapeData, PresetShapeData.Builder, PresetShapeDataOrBuilder> repeatedFieldBuilderV3 = this.dataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    presetShapeData.getClass();
                    ensureDataIsMutable();
                    this.data_.add(presetShapeData);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(presetShapeData);
                }
                return this;
            }

            public Builder addData(int i, PresetShapeData presetShapeData) {
                RepeatedFieldBuilderV3<PresetShapeData, PresetShapeData.Builder, PresetShapeDataOrBuilder> repeatedFieldBuilderV3 = this.dataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    presetShapeData.getClass();
                    ensureDataIsMutable();
                    this.data_.add(i, presetShapeData);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(i, presetShapeData);
                }
                return this;
            }

            public Builder addData(PresetShapeData.Builder builder) {
                RepeatedFieldBuilderV3<PresetShapeData, PresetShapeData.Builder, PresetShapeDataOrBuilder> repeatedFieldBuilderV3 = this.dataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureDataIsMutable();
                    this.data_.add(builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builder.build());
                }
                return this;
            }

            public Builder addData(int i, PresetShapeData.Builder builder) {
                RepeatedFieldBuilderV3<PresetShapeData, PresetShapeData.Builder, PresetShapeDataOrBuilder> repeatedFieldBuilderV3 = this.dataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureDataIsMutable();
                    this.data_.add(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(i, builder.build());
                }
                return this;
            }

            public Builder addAllData(Iterable<? extends PresetShapeData> iterable) {
                RepeatedFieldBuilderV3<PresetShapeData, PresetShapeData.Builder, PresetShapeDataOrBuilder> repeatedFieldBuilderV3 = this.dataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureDataIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, this.data_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages$1(iterable);
                }
                return this;
            }

            public Builder clearData() {
                RepeatedFieldBuilderV3<PresetShapeData, PresetShapeData.Builder, PresetShapeDataOrBuilder> repeatedFieldBuilderV3 = this.dataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.data_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder removeData(int i) {
                RepeatedFieldBuilderV3<PresetShapeData, PresetShapeData.Builder, PresetShapeDataOrBuilder> repeatedFieldBuilderV3 = this.dataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureDataIsMutable();
                    this.data_.remove(i);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(i);
                }
                return this;
            }

            public PresetShapeData.Builder getDataBuilder(int i) {
                return (PresetShapeData.Builder) getDataFieldBuilder().getBuilder(i);
            }

            public PresetShapeDataOrBuilder getDataOrBuilder(int i) {
                RepeatedFieldBuilderV3<PresetShapeData, PresetShapeData.Builder, PresetShapeDataOrBuilder> repeatedFieldBuilderV3 = this.dataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.data_.get(i);
                }
                return (PresetShapeDataOrBuilder) repeatedFieldBuilderV3.getMessageOrBuilder(i);
            }

            public List<? extends PresetShapeDataOrBuilder> getDataOrBuilderList() {
                RepeatedFieldBuilderV3<PresetShapeData, PresetShapeData.Builder, PresetShapeDataOrBuilder> repeatedFieldBuilderV3 = this.dataBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.data_);
            }

            public PresetShapeData.Builder addDataBuilder() {
                return (PresetShapeData.Builder) getDataFieldBuilder().addBuilder(PresetShapeData.getDefaultInstance());
            }

            public PresetShapeData.Builder addDataBuilder(int i) {
                return (PresetShapeData.Builder) getDataFieldBuilder().addBuilder(i, PresetShapeData.getDefaultInstance());
            }

            public List<PresetShapeData.Builder> getDataBuilderList() {
                return getDataFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<PresetShapeData, PresetShapeData.Builder, PresetShapeDataOrBuilder> getDataFieldBuilder() {
                if (this.dataBuilder_ == null) {
                    this.dataBuilder_ = new RepeatedFieldBuilderV3<>(this.data_, (this.bitField0_ & 1) != 0, getParentForChildren(), isClean());
                    this.data_ = null;
                }
                return this.dataBuilder_;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            public Message.Builder mergeFrom_3(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return mergeFrom(codedInputStream, extensionRegistryLite);
            }

            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                PresetShapeDatas presetShapeDatas = null;
                PresetShapeDatas presetShapeDatas2;
                try {
                    try {
                        presetShapeDatas2 = (PresetShapeDatas) PresetShapeDatas.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        presetShapeDatas = (PresetShapeDatas) e.unfinishedMessage;
                        throw e.unwrapIOException();
                    }
                } catch (Throwable throwable) {
                    // keep whatever was parsed before the failure
                    if (presetShapeDatas != null) {
                        mergeFrom(presetShapeDatas);
                    }
                    throw throwable;
                }
                if (presetShapeDatas2 != null) {
                    mergeFrom(presetShapeDatas2);
                }
                return this;
            }

            public Builder mergeFrom(PresetShapeDatas presetShapeDatas) {
                if (presetShapeDatas == PresetShapeDatas.getDefaultInstance()) {
                    return this;
                }
                if (this.dataBuilder_ == null) {
                    if (!presetShapeDatas.data_.isEmpty()) {
                        if (this.data_.isEmpty()) {
                            this.data_ = presetShapeDatas.data_;
                            this.bitField0_ &= -2;
                        } else {
                            ensureDataIsMutable();
                            this.data_.addAll(presetShapeDatas.data_);
                        }
                        onChanged();
                    }
                } else if (!presetShapeDatas.data_.isEmpty()) {
                    if (this.dataBuilder_.messages.isEmpty()) {
                        this.dataBuilder_.parent = null;
                        this.dataBuilder_ = null;
                        this.data_ = presetShapeDatas.data_;
                        this.bitField0_ &= -2;
                        this.dataBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getDataFieldBuilder() : null;
                    } else {
                        this.dataBuilder_.addAllMessages$1(presetShapeDatas.data_);
                    }
                }
                mergeUnknownFields(presetShapeDatas.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }
        }

        public Parser<PresetShapeDatas> getParserForType() {
            return PARSER;
        }

        public static PresetShapeDatas getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PresetShapeDatas> parser() {
            return PARSER;
        }

        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }

        public PresetShapeDatas getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        public static final class PresetShapeData extends GeneratedMessageV3 implements PresetShapeDataOrBuilder {
            public static final int SHAPE_FIELD_NUMBER = 2;
            public static final int TYPE_FIELD_NUMBER = 1;
            private static final long serialVersionUID = 0;
            private static final PresetShapeData DEFAULT_INSTANCE = new PresetShapeData();
            private static final Parser<PresetShapeData> PARSER = new AbstractParser<PresetShapeData>() {
                public PresetShapeData parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return new PresetShapeData(codedInputStream, extensionRegistryLite);
                }
            };
            private int bitField0_;
            private byte memoizedIsInitialized = -1;
            private PresetShapeProtos.PresetShape shape_;
            private int type_;

            private PresetShapeData(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
            }

            private PresetShapeData() {
                this.type_ = 0;
            }

            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
                return new PresetShapeData();
            }

            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            private PresetShapeData(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                this();
                extensionRegistryLite.getClass();
                UnknownFieldSet defaultInstance = UnknownFieldSet.defaultInstance;
                UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag != 0) {
                                if (readTag == 8) {
                                    int readEnum = codedInputStream.readEnum();
                                    this.bitField0_ |= 1;
                                    this.type_ = readEnum;
                                } else if (readTag == 18) {
                                    PresetShapeProtos.PresetShape.Builder builder = null;
                                    if ((this.bitField0_ & 2) != 0) {
                                        builder = this.shape_.toBuilder();
                                    }
                                    this.shape_ = (PresetShapeProtos.PresetShape) codedInputStream.readMessage(PresetShapeProtos.PresetShape.parser(), extensionRegistryLite);
                                    if (builder != null) {
                                        builder.mergeFrom(this.shape_);
                                        this.shape_ = builder.buildPartial();
                                    }
                                    this.bitField0_ |= 2;
                                } else if (!parseUnknownField(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, readTag)) {
                                    done = true;
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.unfinishedMessage = this;
                            throw e;
                        } catch (IOException ioException) {
                            InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(ioException);
                            invalidProtocolBufferException.unfinishedMessage = this;
                            throw invalidProtocolBufferException;
                        }
                    } catch (Throwable throwable) {
                        this.unknownFields = unknownFieldsBuilder.build_2();
                        makeExtensionsImmutable();
                        throw throwable;
                    }
                }
                this.unknownFields = unknownFieldsBuilder.build_2();
                makeExtensionsImmutable();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return PresetShapeDatasProtos.internal_static_com_zoho_show_build_PresetShapeDatas_PresetShapeData_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = PresetShapeDatasProtos.internal_static_com_zoho_show_build_PresetShapeDatas_PresetShapeData_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(PresetShapeData.class, Builder.class);
                return table;
            }

            public boolean hasType() {
                return (this.bitField0_ & 1) != 0;
            }

            public int getTypeValue() {
                return this.type_;
            }

            public Fields.GeometryField.PresetShapeGeometry getType() {
                Fields.GeometryField.PresetShapeGeometry valueOf = Fields.GeometryField.PresetShapeGeometry.valueOf(this.type_);
                return valueOf == null ? Fields.GeometryField.PresetShapeGeometry.UNRECOGNIZED : valueOf;
            }

            public boolean hasShape() {
                return (this.bitField0_ & 2) != 0;
            }

            public PresetShapeProtos.PresetShape getShape() {
                PresetShapeProtos.PresetShape shape = this.shape_;
                return shape == null ? PresetShapeProtos.PresetShape.getDefaultInstance() : shape;
            }

            public PresetShapeProtos.PresetShapeOrBuilder getShapeOrBuilder() {
                PresetShapeProtos.PresetShape shape = this.shape_;
                return shape == null ? PresetShapeProtos.PresetShape.getDefaultInstance() : shape;
            }

            public final boolean isInitialized() {
                byte initialized = this.memoizedIsInitialized;
                if (initialized == 1) {
                    return true;
                }
                if (initialized == 0) {
                    return false;
                }
                this.memoizedIsInitialized = 1;
                return true;
            }

            public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
                if ((this.bitField0_ & 1) != 0) {
                    codedOutputStream.writeInt32(1, this.type_);
                }
                if ((this.bitField0_ & 2) != 0) {
                    codedOutputStream.writeMessage(2, getShape());
                }
                this.unknownFields.writeTo(codedOutputStream);
            }

            public int getSerializedSize() {
                int size = this.memoizedSize;
                if (size != -1) {
                    return size;
                }
                int fieldsSize = 0;
                if ((this.bitField0_ & 1) != 0) {
                    fieldsSize = CodedOutputStream.computeEnumSize(1, this.type_);
                }
                if ((this.bitField0_ & 2) != 0) {
                    fieldsSize += CodedOutputStream.computeMessageSize(2, getShape());
                }
                int serializedSize = fieldsSize + this.unknownFields.getSerializedSize();
                this.memoizedSize = serializedSize;
                return serializedSize;
            }

            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof PresetShapeData)) {
                    return super.equals(obj);
                }
                PresetShapeData presetShapeData = (PresetShapeData) obj;
                if (hasType() != presetShapeData.hasType()) {
                    return false;
                }
                if ((hasType() && this.type_ != presetShapeData.type_) || hasShape() != presetShapeData.hasShape()) {
                    return false;
                }
                if ((!hasShape() || getShape().equals(presetShapeData.getShape())) && this.unknownFields.equals(presetShapeData.unknownFields)) {
                    return true;
                }
                return false;
            }

            public int hashCode() {
                int hash = this.memoizedHashCode;
                if (hash != 0) {
                    return hash;
                }
                int hashCode = getDescriptor().hashCode() + 779;
                if (hasType()) {
                    hashCode = ArcMotion$$ExternalSyntheticOutline0.m$3(hashCode, 37, 1, 53) + this.type_;
                }
                if (hasShape()) {
                    hashCode = ArcMotion$$ExternalSyntheticOutline0.m$3(hashCode, 37, 2, 53) + getShape().hashCode();
                }
                int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
                this.memoizedHashCode = hashCode2;
                return hashCode2;
            }

            public static PresetShapeData parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
                return (PresetShapeData) PARSER.parseFrom(byteBuffer);
            }

            public static PresetShapeData parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (PresetShapeData) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
            }

            public static PresetShapeData parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
                return (PresetShapeData) PARSER.parseFrom(byteString);
            }

            public static PresetShapeData parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (PresetShapeData) PARSER.parseFrom(byteString, extensionRegistryLite);
            }

            public static PresetShapeData parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
                return (PresetShapeData) PARSER.parseFrom(bytes);
            }

            public static PresetShapeData parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (PresetShapeData) PARSER.parseFrom(bytes, extensionRegistryLite);
            }

            public static PresetShapeData parseFrom(InputStream inputStream) throws IOException {
                return (PresetShapeData) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
            }

            public static PresetShapeData parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (PresetShapeData) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static PresetShapeData parseDelimitedFrom(InputStream inputStream) throws IOException {
                return (PresetShapeData) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
            }

            public static PresetShapeData parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (PresetShapeData) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static PresetShapeData parseFrom(CodedInputStream codedInputStream) throws IOException {
                return (PresetShapeData) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
            }

            public static PresetShapeData parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (PresetShapeData) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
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

            public static Builder newBuilder(PresetShapeData presetShapeData) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(presetShapeData);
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

            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PresetShapeDataOrBuilder {
                private int bitField0_;
                private SingleFieldBuilderV3<PresetShapeProtos.PresetShape, PresetShapeProtos.PresetShape.Builder, PresetShapeProtos.PresetShapeOrBuilder> shapeBuilder_;
                private PresetShapeProtos.PresetShape shape_;
                private int type_ = 0;

                public static final Descriptors.Descriptor getDescriptor() {
                    return PresetShapeDatasProtos.internal_static_com_zoho_show_build_PresetShapeDatas_PresetShapeData_descriptor;
                }

                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    GeneratedMessageV3.FieldAccessorTable table = PresetShapeDatasProtos.internal_static_com_zoho_show_build_PresetShapeDatas_PresetShapeData_fieldAccessorTable;
                    table.ensureFieldAccessorsInitialized(PresetShapeData.class, Builder.class);
                    return table;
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
                    }
                }

                public Builder clear() {
                    super.clear();
                    this.type_ = 0;
                    this.bitField0_ &= -2;
                    SingleFieldBuilderV3<PresetShapeProtos.PresetShape, PresetShapeProtos.PresetShape.Builder, PresetShapeProtos.PresetShapeOrBuilder> singleFieldBuilderV3 = this.shapeBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.shape_ = null;
                    } else {
                        singleFieldBuilderV3.clear$2();
                    }
                    this.bitField0_ &= -3;
                    return this;
                }

                public MessageLite.Builder clear_2() {
                    return clear();
                }

                public Descriptors.Descriptor getDescriptorForType() {
                    return PresetShapeDatasProtos.internal_static_com_zoho_show_build_PresetShapeDatas_PresetShapeData_descriptor;
                }

                public MessageLite getDefaultInstanceForType() {
                    return getDefaultInstanceForType_2();
                }

                public PresetShapeData getDefaultInstanceForType_2() {
                    return PresetShapeData.getDefaultInstance();
                }

                public PresetShapeData build() {
                    PresetShapeData buildPartial = buildPartial();
                    if (buildPartial.isInitialized()) {
                        return buildPartial;
                    }
                    throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
                }

                public MessageLite build_2() {
                    return build();
                }

                public PresetShapeData buildPartial() {
                    PresetShapeData presetShapeData = new PresetShapeData((GeneratedMessageV3.Builder<?>) this);
                    int i = this.bitField0_;
                    int presenceBits = (i & 1) != 0 ? 1 : 0;
                    presetShapeData.type_ = this.type_;
                    if ((i & 2) != 0) {
                        SingleFieldBuilderV3<PresetShapeProtos.PresetShape, PresetShapeProtos.PresetShape.Builder, PresetShapeProtos.PresetShapeOrBuilder> singleFieldBuilderV3 = this.shapeBuilder_;
                        if (singleFieldBuilderV3 == null) {
                            presetShapeData.shape_ = this.shape_;
                        } else {
                            presetShapeData.shape_ = (PresetShapeProtos.PresetShape) singleFieldBuilderV3.build();
                        }
                        presenceBits |= 2;
                    }
                    presetShapeData.bitField0_ = presenceBits;
                    onBuilt();
                    return presetShapeData;
                }

                public MessageLite buildPartial_2() {
                    return buildPartial();
                }

                public Builder clone() {
                    return super.clone();
                }

                public MessageLite.Builder clone_2() {
                    return clone();
                }

                public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                    return super.setField(fieldDescriptor, obj);
                }

                public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                    return super.clearField(fieldDescriptor);
                }

                public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                    return super.clearOneof(oneofDescriptor);
                }

                public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                    return super.setRepeatedField(fieldDescriptor, i, obj);
                }

                public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                    return super.addRepeatedField(fieldDescriptor, obj);
                }

                public Builder mergeFrom(Message message) {
                    if (message instanceof PresetShapeData) {
                        return mergeFrom((PresetShapeData) message);
                    }
                    super.mergeFrom(message);
                    return this;
                }

                public boolean hasType() {
                    return (this.bitField0_ & 1) != 0;
                }

                public int getTypeValue() {
                    return this.type_;
                }

                public Builder setTypeValue(int i) {
                    this.bitField0_ |= 1;
                    this.type_ = i;
                    onChanged();
                    return this;
                }

                public Fields.GeometryField.PresetShapeGeometry getType() {
                    Fields.GeometryField.PresetShapeGeometry valueOf = Fields.GeometryField.PresetShapeGeometry.valueOf(this.type_);
                    return valueOf == null ? Fields.GeometryField.PresetShapeGeometry.UNRECOGNIZED : valueOf;
                }

                public Builder setType(Fields.GeometryField.PresetShapeGeometry presetShapeGeometry) {
                    presetShapeGeometry.getClass();
                    this.bitField0_ |= 1;
                    this.type_ = presetShapeGeometry.getNumber();
                    onChanged();
                    return this;
                }

                public Builder clearType() {
                    this.bitField0_ &= -2;
                    this.type_ = 0;
                    onChanged();
                    return this;
                }

                public boolean hasShape() {
                    return (this.bitField0_ & 2) != 0;
                }

                public PresetShapeProtos.PresetShape getShape() {
                    SingleFieldBuilderV3<PresetShapeProtos.PresetShape, PresetShapeProtos.PresetShape.Builder, PresetShapeProtos.PresetShapeOrBuilder> singleFieldBuilderV3 = this.shapeBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        PresetShapeProtos.PresetShape presetShape = this.shape_;
                        return presetShape == null ? PresetShapeProtos.PresetShape.getDefaultInstance() : presetShape;
                    }
                    return (PresetShapeProtos.PresetShape) singleFieldBuilderV3.getMessage$1();
                }

                public Builder setShape(PresetShapeProtos.PresetShape presetShape) {
                    SingleFieldBuilderV3<PresetShapeProtos.PresetShape, PresetShapeProtos.PresetShape.Builder, PresetShapeProtos.PresetShapeOrBuilder> singleFieldBuilderV3 = this.shapeBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        presetShape.getClass();
                        this.shape_ = presetShape;
                        onChanged();
                    } else {
                        singleFieldBuilderV3.setMessage(presetShape);
                    }
                    this.bitField0_ |= 2;
                    return this;
                }

                public Builder setShape(PresetShapeProtos.PresetShape.Builder builder) {
                    SingleFieldBuilderV3<PresetShapeProtos.PresetShape, PresetShapeProtos.PresetShape.Builder, PresetShapeProtos.PresetShapeOrBuilder> singleFieldBuilderV3 = this.shapeBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.shape_ = builder.build();
                        onChanged();
                    } else {
                        singleFieldBuilderV3.setMessage(builder.build());
                    }
                    this.bitField0_ |= 2;
                    return this;
                }

                public Builder mergeShape(PresetShapeProtos.PresetShape presetShape) {
                    SingleFieldBuilderV3<PresetShapeProtos.PresetShape, PresetShapeProtos.PresetShape.Builder, PresetShapeProtos.PresetShapeOrBuilder> singleFieldBuilderV3 = this.shapeBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        PresetShapeProtos.PresetShape currentShape;
                        if ((this.bitField0_ & 2) != 0 && (currentShape = this.shape_) != null && currentShape != PresetShapeProtos.PresetShape.getDefaultInstance()) {
                            PresetShapeProtos.PresetShape.Builder newBuilder = PresetShapeProtos.PresetShape.newBuilder(this.shape_);
                            newBuilder.mergeFrom(presetShape);
                            this.shape_ = newBuilder.buildPartial();
                        } else {
                            this.shape_ = presetShape;
                        }
                        onChanged();
                    } else {
                        singleFieldBuilderV3.mergeFrom(presetShape);
                    }
                    this.bitField0_ |= 2;
                    return this;
                }

                public Builder clearShape() {
                    SingleFieldBuilderV3<PresetShapeProtos.PresetShape, PresetShapeProtos.PresetShape.Builder, PresetShapeProtos.PresetShapeOrBuilder> singleFieldBuilderV3 = this.shapeBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.shape_ = null;
                        onChanged();
                    } else {
                        singleFieldBuilderV3.clear$2();
                    }
                    this.bitField0_ &= -3;
                    return this;
                }

                public PresetShapeProtos.PresetShape.Builder getShapeBuilder() {
                    this.bitField0_ |= 2;
                    onChanged();
                    return (PresetShapeProtos.PresetShape.Builder) getShapeFieldBuilder().getBuilder();
                }

                public PresetShapeProtos.PresetShapeOrBuilder getShapeOrBuilder() {
                    SingleFieldBuilderV3<PresetShapeProtos.PresetShape, PresetShapeProtos.PresetShape.Builder, PresetShapeProtos.PresetShapeOrBuilder> singleFieldBuilderV3 = this.shapeBuilder_;
                    if (singleFieldBuilderV3 != null) {
                        return (PresetShapeProtos.PresetShapeOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                    }
                    PresetShapeProtos.PresetShape presetShape = this.shape_;
                    return presetShape == null ? PresetShapeProtos.PresetShape.getDefaultInstance() : presetShape;
                }

                private SingleFieldBuilderV3<PresetShapeProtos.PresetShape, PresetShapeProtos.PresetShape.Builder, PresetShapeProtos.PresetShapeOrBuilder> getShapeFieldBuilder() {
                    if (this.shapeBuilder_ == null) {
                        this.shapeBuilder_ = new SingleFieldBuilderV3<>(getShape(), getParentForChildren(), isClean());
                        this.shape_ = null;
                    }
                    return this.shapeBuilder_;
                }

                public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return super.setUnknownFields(unknownFieldSet);
                }

                public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return super.mergeUnknownFields(unknownFieldSet);
                }

                public Message.Builder mergeFrom_3(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    return mergeFrom(codedInputStream, extensionRegistryLite);
                }

                public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    PresetShapeData presetShapeData = null;
                    PresetShapeData presetShapeData2;
                    try {
                        try {
                            presetShapeData2 = (PresetShapeData) PresetShapeData.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                        } catch (InvalidProtocolBufferException e) {
                            presetShapeData = (PresetShapeData) e.unfinishedMessage;
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable throwable) {
                        // keep whatever was parsed before the failure
                        if (presetShapeData != null) {
                            mergeFrom(presetShapeData);
                        }
                        throw throwable;
                    }
                    if (presetShapeData2 != null) {
                        mergeFrom(presetShapeData2);
                    }
                    return this;
                }

                public Builder mergeFrom(PresetShapeData presetShapeData) {
                    if (presetShapeData == PresetShapeData.getDefaultInstance()) {
                        return this;
                    }
                    if (presetShapeData.hasType()) {
                        setTypeValue(presetShapeData.getTypeValue());
                    }
                    if (presetShapeData.hasShape()) {
                        mergeShape(presetShapeData.getShape());
                    }
                    mergeUnknownFields(presetShapeData.unknownFields);
                    onChanged();
                    return this;
                }

                public final boolean isInitialized() {
                    return true;
                }
            }

            public static PresetShapeData getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<PresetShapeData> parser() {
                return PARSER;
            }

            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            public PresetShapeData getDefaultInstanceForType_2() {
                return DEFAULT_INSTANCE;
            }

            public Parser<PresetShapeData> getParserForType() {
                return PARSER;
            }
        }

        public interface PresetShapeDataOrBuilder extends MessageOrBuilder {
            List findInitializationErrors();

            Map getAllFields();

            Message getDefaultInstanceForType_2();

            MessageLite getDefaultInstanceForType();

            Descriptors.Descriptor getDescriptorForType();

            Object getField(Descriptors.FieldDescriptor fieldDescriptor);

            String getInitializationErrorString();

            Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

            Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index);

            int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

            PresetShapeProtos.PresetShape getShape();

            PresetShapeProtos.PresetShapeOrBuilder getShapeOrBuilder();

            Fields.GeometryField.PresetShapeGeometry getType();

            int getTypeValue();

            UnknownFieldSet getUnknownFields();

            boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

            boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

            boolean hasShape();

            boolean hasType();

            boolean isInitialized();
        }
    }

    public interface PresetShapeDatasOrBuilder extends MessageOrBuilder {
        List findInitializationErrors();

        Map getAllFields();

        PresetShapeDatas.PresetShapeData getData(int i);

        int getDataCount();

        List<PresetShapeDatas.PresetShapeData> getDataList();

        PresetShapeDatas.PresetShapeDataOrBuilder getDataOrBuilder(int i);

        List<? extends PresetShapeDatas.PresetShapeDataOrBuilder> getDataOrBuilderList();

        Message getDefaultInstanceForType_2();

        MessageLite getDefaultInstanceForType();

        Descriptors.Descriptor getDescriptorForType();

        Object getField(Descriptors.FieldDescriptor fieldDescriptor);

        String getInitializationErrorString();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

        Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

        UnknownFieldSet getUnknownFields();

        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        boolean isInitialized();
    }
}
