package com.zoho.show.build;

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
import com.zoho.shapes.TableStyleProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class TableStyleDataProto {
    private static Descriptors.FileDescriptor descriptor;
    private static final com.google.protobuf.Descriptors.Descriptor internal_static_com_zoho_show_build_TableStyleData_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_show_build_TableStyleData_fieldAccessorTable;
    private static final com.google.protobuf.Descriptors.Descriptor internal_static_com_zoho_show_build_TableStyleData_TableStyleDetail_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_show_build_TableStyleData_TableStyleDetail_fieldAccessorTable;

    public interface TableStyleDataOrBuilder extends MessageOrBuilder {
        List findInitializationErrors();

        @Override
        Map<Descriptors.FieldDescriptor, Object> getAllFields();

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

        TableStyleData.TableStyleDetail getStyles(int i);

        int getStylesCount();

        List<TableStyleData.TableStyleDetail> getStylesList();

        TableStyleData.TableStyleDetailOrBuilder getStylesOrBuilder(int i);

        List<? extends TableStyleData.TableStyleDetailOrBuilder> getStylesOrBuilderList();

        @Override
        UnknownFieldSet getUnknownFields();

        @Override
        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        @Override
        boolean isInitialized();
    }

    private TableStyleDataProto() {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        // Serialized form of show/build/tablestyledata.proto
        Descriptors.FileDescriptor internalBuildGeneratedFileFrom = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u001fshow/build/tablestyledata.proto\u0012\u0013com.zoho.show.build\u001a\u0017shapes/tablestyle.proto\u001a\u001ccommon/protoextensions.proto\"\u00cd\u0001\n\u000eTableStyleData\u0012D\n\u0006styles\u0018\u0001 \u0003(\u000b24.com.zoho.show.build.TableStyleData.TableStyleDetail\u001au\n\u0010TableStyleDetail\u00127\n\u0005style\u0018\u0001 \u0001(\u000b2\u001b.com.zoho.shapes.TableStyleB\u0006\u00ca\u00c6'\u0002\b\u0001H\u0000\u0088\u0001\u0001\u0012\u0017\n\u0002id\u0018\u0002 \u0001(\tB\u0006\u00ca\u00c6'\u0002\b\u0001H\u0001\u0088\u0001\u0001B\b\n\u0006_styleB\u0005\n\u0003_idB*\n\u0013com.zoho.show.buildB\u0013TableStyleDataProtob\u0006proto3"}, new Descriptors.FileDescriptor[]{TableStyleProtos.getDescriptor(), ProtoExtensionsProtos.getDescriptor()});
        descriptor = internalBuildGeneratedFileFrom;
        Descriptors.Descriptor descriptor2 = getDescriptor().getMessageTypes().get(0);
        internal_static_com_zoho_show_build_TableStyleData_descriptor = descriptor2;
        internal_static_com_zoho_show_build_TableStyleData_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor2, new String[]{"Styles"});
        Descriptors.Descriptor descriptor3 = internal_static_com_zoho_show_build_TableStyleData_descriptor.getNestedTypes().get(0);
        internal_static_com_zoho_show_build_TableStyleData_TableStyleDetail_descriptor = descriptor3;
        internal_static_com_zoho_show_build_TableStyleData_TableStyleDetail_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor3, new String[]{"Style", "Id", "Style", "Id"});
        ExtensionRegistry newInstance = ExtensionRegistry.newInstance();
        newInstance.add(ProtoExtensionsProtos.customOptions);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(internalBuildGeneratedFileFrom, newInstance);
        TableStyleProtos.getDescriptor();
        ProtoExtensionsProtos.getDescriptor();
    }

    public static final class TableStyleData extends GeneratedMessageV3 implements TableStyleDataOrBuilder {
        private static final TableStyleData DEFAULT_INSTANCE = new TableStyleData();
        private static final Parser<TableStyleData> PARSER = new AbstractParser<TableStyleData>() {
            @Override
            public TableStyleData parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new TableStyleData(codedInputStream, extensionRegistryLite);
            }
        };
        public static final int STYLES_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized = -1;
        private List<TableStyleDetail> styles_;

        public interface TableStyleDetailOrBuilder extends MessageOrBuilder {
            List findInitializationErrors();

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

            TableStyleProtos.TableStyle getStyle();

            TableStyleProtos.TableStyleOrBuilder getStyleOrBuilder();

            @Override
            UnknownFieldSet getUnknownFields();

            @Override
            boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

            boolean hasId();

            boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

            boolean hasStyle();

            @Override
            boolean isInitialized();
        }

        private TableStyleData(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private TableStyleData() {
            this.styles_ = Collections.emptyList();
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new TableStyleData();
        }

        private TableStyleData(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            extensionRegistryLite.getClass();
            UnknownFieldSet defaultInstance = UnknownFieldSet.defaultInstance;
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.Builder._access$000();
            boolean done = false;
            boolean stylesMutable = false;
            try {
                while (!done) {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            if (!stylesMutable) {
                                this.styles_ = new ArrayList<>();
                                stylesMutable = true;
                            }
                            this.styles_.add(codedInputStream.readMessage(TableStyleDetail.parser(), extensionRegistryLite));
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
                }
            } finally {
                if (stylesMutable) {
                    this.styles_ = Collections.unmodifiableList(this.styles_);
                }
                this.unknownFields = newBuilder.build_2();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return TableStyleDataProto.internal_static_com_zoho_show_build_TableStyleData_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = TableStyleDataProto.internal_static_com_zoho_show_build_TableStyleData_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(TableStyleData.class, Builder.class);
            return fieldAccessorTable;
        }

        @Override
        public List<TableStyleDetail> getStylesList() {
            return this.styles_;
        }

        @Override
        public List<? extends TableStyleDetailOrBuilder> getStylesOrBuilderList() {
            return this.styles_;
        }

        @Override
        public int getStylesCount() {
            return this.styles_.size();
        }

        @Override
        public TableStyleDetail getStyles(int i) {
            return this.styles_.get(i);
        }

        @Override
        public TableStyleDetailOrBuilder getStylesOrBuilder(int i) {
            return this.styles_.get(i);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            for (int i = 0; i < getStylesCount(); i++) {
                if (!getStyles(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            for (int i = 0; i < this.styles_.size(); i++) {
                codedOutputStream.writeMessage(1, this.styles_.get(i));
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int i2 = 0;
            for (int i3 = 0; i3 < this.styles_.size(); i3++) {
                i2 += CodedOutputStream.computeMessageSize(1, this.styles_.get(i3));
            }
            int serializedSize = i2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof TableStyleData)) {
                return super.equals(obj);
            }
            TableStyleData tableStyleData = (TableStyleData) obj;
            if (!getStylesList().equals(tableStyleData.getStylesList()) || !this.unknownFields.equals(tableStyleData.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = 779 + getDescriptor().hashCode();
            if (getStylesCount() > 0) {
                hashCode = (((hashCode * 37) + 1) * 53) + getStylesList().hashCode();
            }
            int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        public static TableStyleData parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static TableStyleData parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static TableStyleData parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static TableStyleData parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static TableStyleData parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static TableStyleData parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static TableStyleData parseFrom(InputStream inputStream) throws IOException {
            return (TableStyleData) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static TableStyleData parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (TableStyleData) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static TableStyleData parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (TableStyleData) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static TableStyleData parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (TableStyleData) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static TableStyleData parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (TableStyleData) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static TableStyleData parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (TableStyleData) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(TableStyleData tableStyleData) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(tableStyleData);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        @Override
        public MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        @Override
        public MessageLite.Builder newBuilderForType_2() {
            return newBuilderForType();
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements TableStyleDataOrBuilder {
            private int bitField0_;
            private RepeatedFieldBuilderV3<TableStyleDetail, TableStyleDetail.Builder, TableStyleDetailOrBuilder> stylesBuilder_;
            private List<TableStyleDetail> styles_ = Collections.emptyList();

            public static final Descriptors.Descriptor getDescriptor() {
                return TableStyleDataProto.internal_static_com_zoho_show_build_TableStyleData_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = TableStyleDataProto.internal_static_com_zoho_show_build_TableStyleData_fieldAccessorTable;
                fieldAccessorTable.ensureFieldAccessorsInitialized(TableStyleData.class, Builder.class);
                return fieldAccessorTable;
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
                    getStylesFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                RepeatedFieldBuilderV3<TableStyleDetail, TableStyleDetail.Builder, TableStyleDetailOrBuilder> repeatedFieldBuilderV3 = this.stylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.styles_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            @Override
            public MessageLite.Builder clear_2() {
                return clear();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TableStyleDataProto.internal_static_com_zoho_show_build_TableStyleData_descriptor;
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            @Override
            public TableStyleData getDefaultInstanceForType_2() {
                return TableStyleData.getDefaultInstance();
            }

            @Override
            public TableStyleData build() {
                TableStyleData buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException((Message) buildPartial);
            }

            @Override
            public MessageLite build_2() {
                return build();
            }

            @Override
            public TableStyleData buildPartial() {
                TableStyleData tableStyleData = new TableStyleData(this);
                int i = this.bitField0_;
                RepeatedFieldBuilderV3<TableStyleDetail, TableStyleDetail.Builder, TableStyleDetailOrBuilder> repeatedFieldBuilderV3 = this.stylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if ((i & 1) != 0) {
                        this.styles_ = Collections.unmodifiableList(this.styles_);
                        this.bitField0_ &= -2;
                    }
                    tableStyleData.styles_ = this.styles_;
                } else {
                    tableStyleData.styles_ = repeatedFieldBuilderV3.build();
                }
                onBuilt();
                return tableStyleData;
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
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof TableStyleData) {
                    return mergeFrom((TableStyleData) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(TableStyleData tableStyleData) {
                if (tableStyleData == TableStyleData.getDefaultInstance()) {
                    return this;
                }
                if (this.stylesBuilder_ == null) {
                    if (!tableStyleData.styles_.isEmpty()) {
                        if (this.styles_.isEmpty()) {
                            this.styles_ = tableStyleData.styles_;
                            this.bitField0_ &= -2;
                        } else {
                            ensureStylesIsMutable();
                            this.styles_.addAll(tableStyleData.styles_);
                        }
                        onChanged();
                    }
                } else if (!tableStyleData.styles_.isEmpty()) {
                    if (this.stylesBuilder_.messages.isEmpty()) {
                        this.stylesBuilder_.parent = null;
                        this.stylesBuilder_ = null;
                        this.styles_ = tableStyleData.styles_;
                        this.bitField0_ &= -2;
                        this.stylesBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getStylesFieldBuilder() : null;
                    } else {
                        this.stylesBuilder_.addAllMessages$1(tableStyleData.styles_);
                    }
                }
                mergeUnknownFields(tableStyleData.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                TableStyleData tableStyleData = null;
                try {
                    tableStyleData = (TableStyleData) TableStyleData.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    // Keep whatever was read before the failure
                    tableStyleData = (TableStyleData) e.unfinishedMessage;
                    throw e.unwrapIOException();
                } finally {
                    if (tableStyleData != null) {
                        mergeFrom(tableStyleData);
                    }
                }
                return this;
            }

            @Override
            public Message.Builder mergeFrom_3(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return mergeFrom(codedInputStream, extensionRegistryLite);
            }

            private void ensureStylesIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.styles_ = new ArrayList<>(this.styles_);
                    this.bitField0_ |= 1;
                }
            }

            @Override
            public List<TableStyleDetail> getStylesList() {
                RepeatedFieldBuilderV3<TableStyleDetail, TableStyleDetail.Builder, TableStyleDetailOrBuilder> repeatedFieldBuilderV3 = this.stylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.styles_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            @Override
            public int getStylesCount() {
                RepeatedFieldBuilderV3<TableStyleDetail, TableStyleDetail.Builder, TableStyleDetailOrBuilder> repeatedFieldBuilderV3 = this.stylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.styles_.size();
                }
                return repeatedFieldBuilderV3.messages.size();
            }

            @Override
            public TableStyleDetail getStyles(int i) {
                RepeatedFieldBuilderV3<TableStyleDetail, TableStyleDetail.Builder, TableStyleDetailOrBuilder> repeatedFieldBuilderV3 = this.stylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.styles_.get(i);
                }
                return repeatedFieldBuilderV3.getMessage(i, false);
            }

            public Builder setStyles(int i, TableStyleDetail tableStyleDetail) {
                RepeatedFieldBuilderV3<TableStyleDetail, TableStyleDetail.Builder, TableStyleDetailOrBuilder> repeatedFieldBuilderV3 = this.stylesBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    repeatedFieldBuilderV3.setMessage(i, tableStyleDetail);
                } else if (tableStyleDetail != null) {
                    ensureStylesIsMutable();
                    this.styles_.set(i, tableStyleDetail);
                    onChanged();
                } else {
                    throw new NullPointerException();
                }
                return this;
            }

            public Builder setStyles(int i, TableStyleDetail.Builder builder) {
                RepeatedFieldBuilderV3<TableStyleDetail, TableStyleDetail.Builder, TableStyleDetailOrBuilder> repeatedFieldBuilderV3 = this.stylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureStylesIsMutable();
                    this.styles_.set(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(i, builder.build());
                }
                return this;
            }

            public Builder addStyles(TableStyleDetail tableStyleDetail) {
                RepeatedFieldBuilderV3<TableStyleDetail, TableStyleDetail.Builder, TableStyleDetailOrBuilder> repeatedFieldBuilderV3 = this.stylesBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    repeatedFieldBuilderV3.addMessage(tableStyleDetail);
                } else if (tableStyleDetail != null) {
                    ensureStylesIsMutable();
                    this.styles_.add(tableStyleDetail);
                    onChanged();
                } else {
                    throw new NullPointerException();
                }
                return this;
            }

            public Builder addStyles(int i, TableStyleDetail tableStyleDetail) {
                RepeatedFieldBuilderV3<TableStyleDetail, TableStyleDetail.Builder, TableStyleDetailOrBuilder> repeatedFieldBuilderV3 = this.stylesBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    repeatedFieldBuilderV3.addMessage(i, tableStyleDetail);
                } else if (tableStyleDetail != null) {
                    ensureStylesIsMutable();
                    this.styles_.add(i, tableStyleDetail);
                    onChanged();
                } else {
                    throw new NullPointerException();
                }
                return this;
            }

            public Builder addStyles(TableStyleDetail.Builder builder) {
                RepeatedFieldBuilderV3<TableStyleDetail, TableStyleDetail.Builder, TableStyleDetailOrBuilder> repeatedFieldBuilderV3 = this.stylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureStylesIsMutable();
                    this.styles_.add(builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builder.build());
                }
                return this;
            }

            public Builder addStyles(int i, TableStyleDetail.Builder builder) {
                RepeatedFieldBuilderV3<TableStyleDetail, TableStyleDetail.Builder, TableStyleDetailOrBuilder> repeatedFieldBuilderV3 = this.stylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureStylesIsMutable();
                    this.styles_.add(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(i, builder.build());
                }
                return this;
            }

            public Builder addAllStyles(Iterable<? extends TableStyleDetail> iterable) {
                RepeatedFieldBuilderV3<TableStyleDetail, TableStyleDetail.Builder, TableStyleDetailOrBuilder> repeatedFieldBuilderV3 = this.stylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureStylesIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, this.styles_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages$1(iterable);
                }
                return this;
            }

            public Builder clearStyles() {
                RepeatedFieldBuilderV3<TableStyleDetail, TableStyleDetail.Builder, TableStyleDetailOrBuilder> repeatedFieldBuilderV3 = this.stylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.styles_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder removeStyles(int i) {
                RepeatedFieldBuilderV3<TableStyleDetail, TableStyleDetail.Builder, TableStyleDetailOrBuilder> repeatedFieldBuilderV3 = this.stylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureStylesIsMutable();
                    this.styles_.remove(i);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(i);
                }
                return this;
            }

            public TableStyleDetail.Builder getStylesBuilder(int i) {
                return (TableStyleDetail.Builder) getStylesFieldBuilder().getBuilder(i);
            }

            @Override
            public TableStyleDetailOrBuilder getStylesOrBuilder(int i) {
                RepeatedFieldBuilderV3<TableStyleDetail, TableStyleDetail.Builder, TableStyleDetailOrBuilder> repeatedFieldBuilderV3 = this.stylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.styles_.get(i);
                }
                return repeatedFieldBuilderV3.getMessageOrBuilder(i);
            }

            @Override
            public List<? extends TableStyleDetailOrBuilder> getStylesOrBuilderList() {
                RepeatedFieldBuilderV3<TableStyleDetail, TableStyleDetail.Builder, TableStyleDetailOrBuilder> repeatedFieldBuilderV3 = this.stylesBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.styles_);
            }

            public TableStyleDetail.Builder addStylesBuilder() {
                return (TableStyleDetail.Builder) getStylesFieldBuilder().addBuilder(TableStyleDetail.getDefaultInstance());
            }

            public TableStyleDetail.Builder addStylesBuilder(int i) {
                return (TableStyleDetail.Builder) getStylesFieldBuilder().addBuilder(i, TableStyleDetail.getDefaultInstance());
            }

            public List<TableStyleDetail.Builder> getStylesBuilderList() {
                return getStylesFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<TableStyleDetail, TableStyleDetail.Builder, TableStyleDetailOrBuilder> getStylesFieldBuilder() {
                if (this.stylesBuilder_ == null) {
                    this.stylesBuilder_ = new RepeatedFieldBuilderV3<>(this.styles_, (this.bitField0_ & 1) != 0, getParentForChildren(), isClean());
                    this.styles_ = null;
                }
                return this.stylesBuilder_;
            }

            @Override
            public final boolean isInitialized() {
                for (int i = 0; i < getStylesCount(); i++) {
                    if (!getStyles(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }
        }

        public static Parser<TableStyleData> parser() {
            return PARSER;
        }

        @Override
        public Parser<TableStyleData> getParserForType() {
            return PARSER;
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }

        @Override
        public TableStyleData getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        public static TableStyleData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final class TableStyleDetail extends GeneratedMessageV3 implements TableStyleDetailOrBuilder {
            private static final TableStyleDetail DEFAULT_INSTANCE = new TableStyleDetail();
            private static final Parser<TableStyleDetail> PARSER = new AbstractParser<TableStyleDetail>() {
                @Override
                public TableStyleDetail parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return new TableStyleDetail(codedInputStream, extensionRegistryLite);
                }
            };
            public static final int ID_FIELD_NUMBER = 2;
            public static final int STYLE_FIELD_NUMBER = 1;
            private static final long serialVersionUID = 0;
            private int bitField0_;
            private volatile Object id_;
            private byte memoizedIsInitialized = -1;
            private TableStyleProtos.TableStyle style_;

            private TableStyleDetail(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
            }

            private TableStyleDetail() {
                this.id_ = "";
            }

            @Override
            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
                return new TableStyleDetail();
            }

            private TableStyleDetail(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                this();
                extensionRegistryLite.getClass();
                UnknownFieldSet defaultInstance = UnknownFieldSet.defaultInstance;
                UnknownFieldSet.Builder newBuilder = UnknownFieldSet.Builder._access$000();
                boolean done = false;
                try {
                    while (!done) {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 10) {
                                // A repeated style field is merged into the one read before
                                TableStyleProtos.TableStyle.Builder builder = null;
                                if ((this.bitField0_ & 1) != 0) {
                                    builder = this.style_.toBuilder();
                                }
                                TableStyleProtos.TableStyle tableStyle = (TableStyleProtos.TableStyle) codedInputStream.readMessage(TableStyleProtos.TableStyle.PARSER, extensionRegistryLite);
                                this.style_ = tableStyle;
                                if (builder != null) {
                                    builder.mergeFrom(tableStyle);
                                    this.style_ = builder.buildPartial();
                                }
                                this.bitField0_ |= 1;
                            } else if (readTag == 18) {
                                String readStringRequireUtf8 = codedInputStream.readStringRequireUtf8();
                                this.bitField0_ |= 2;
                                this.id_ = readStringRequireUtf8;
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
                    }
                } finally {
                    this.unknownFields = newBuilder.build_2();
                    makeExtensionsImmutable();
                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return TableStyleDataProto.internal_static_com_zoho_show_build_TableStyleData_TableStyleDetail_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = TableStyleDataProto.internal_static_com_zoho_show_build_TableStyleData_TableStyleDetail_fieldAccessorTable;
                fieldAccessorTable.ensureFieldAccessorsInitialized(TableStyleDetail.class, Builder.class);
                return fieldAccessorTable;
            }

            @Override
            public boolean hasStyle() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public TableStyleProtos.TableStyle getStyle() {
                TableStyleProtos.TableStyle tableStyle = this.style_;
                return tableStyle == null ? TableStyleProtos.TableStyle.getDefaultInstance() : tableStyle;
            }

            @Override
            public TableStyleProtos.TableStyleOrBuilder getStyleOrBuilder() {
                TableStyleProtos.TableStyle tableStyle = this.style_;
                return tableStyle == null ? TableStyleProtos.TableStyle.getDefaultInstance() : tableStyle;
            }

            @Override
            public boolean hasId() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public String getId() {
                Object obj = this.id_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.id_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getIdBytes() {
                Object obj = this.id_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.id_ = copyFromUtf8;
                return copyFromUtf8;
            }

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            @Override
            public final boolean isInitialized() {
                byte b = this.memoizedIsInitialized;
                if (b == 1) {
                    return true;
                }
                if (b == 0) {
                    return false;
                }
                if (!hasStyle() || getStyle().isInitialized()) {
                    this.memoizedIsInitialized = 1;
                    return true;
                }
                this.memoizedIsInitialized = 0;
                return false;
            }

            @Override
            public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
                if ((this.bitField0_ & 1) != 0) {
                    codedOutputStream.writeMessage(1, getStyle());
                }
                if ((this.bitField0_ & 2) != 0) {
                    GeneratedMessageV3.writeString(codedOutputStream, 2, this.id_);
                }
                this.unknownFields.writeTo(codedOutputStream);
            }

            @Override
            public int getSerializedSize() {
                int i = this.memoizedSize;
                if (i != -1) {
                    return i;
                }
                int i2 = 0;
                if ((this.bitField0_ & 1) != 0) {
                    i2 = 0 + CodedOutputStream.computeMessageSize(1, getStyle());
                }
                if ((this.bitField0_ & 2) != 0) {
                    i2 += GeneratedMessageV3.computeStringSize(2, this.id_);
                }
                int serializedSize = i2 + this.unknownFields.getSerializedSize();
                this.memoizedSize = serializedSize;
                return serializedSize;
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof TableStyleDetail)) {
                    return super.equals(obj);
                }
                TableStyleDetail tableStyleDetail = (TableStyleDetail) obj;
                if (hasStyle() != tableStyleDetail.hasStyle()) {
                    return false;
                }
                if (hasStyle() && !getStyle().equals(tableStyleDetail.getStyle())) {
                    return false;
                }
                if (hasId() != tableStyleDetail.hasId()) {
                    return false;
                }
                if (!hasId() || getId().equals(tableStyleDetail.getId())) {
                    return this.unknownFields.equals(tableStyleDetail.unknownFields);
                }
                return false;
            }

            @Override
            public int hashCode() {
                int i = this.memoizedHashCode;
                if (i != 0) {
                    return i;
                }
                int hashCode = 779 + getDescriptor().hashCode();
                if (hasStyle()) {
                    hashCode = (((hashCode * 37) + 1) * 53) + getStyle().hashCode();
                }
                if (hasId()) {
                    hashCode = (((hashCode * 37) + 2) * 53) + getId().hashCode();
                }
                int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
                this.memoizedHashCode = hashCode2;
                return hashCode2;
            }

            public static TableStyleDetail parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteBuffer);
            }

            public static TableStyleDetail parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
            }

            public static TableStyleDetail parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteString);
            }

            public static TableStyleDetail parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteString, extensionRegistryLite);
            }

            public static TableStyleDetail parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(bArr);
            }

            public static TableStyleDetail parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(bArr, extensionRegistryLite);
            }

            public static TableStyleDetail parseFrom(InputStream inputStream) throws IOException {
                return (TableStyleDetail) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
            }

            public static TableStyleDetail parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (TableStyleDetail) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static TableStyleDetail parseDelimitedFrom(InputStream inputStream) throws IOException {
                return (TableStyleDetail) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
            }

            public static TableStyleDetail parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (TableStyleDetail) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static TableStyleDetail parseFrom(CodedInputStream codedInputStream) throws IOException {
                return (TableStyleDetail) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
            }

            public static TableStyleDetail parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (TableStyleDetail) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
            }

            @Override
            public Builder newBuilderForType() {
                return newBuilder();
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(TableStyleDetail tableStyleDetail) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(tableStyleDetail);
            }

            @Override
            public Builder toBuilder() {
                return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
            }

            @Override
            public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
                return new Builder(builderParent);
            }

            @Override
            public MessageLite.Builder toBuilder_2() {
                return toBuilder();
            }

            @Override
            public MessageLite.Builder newBuilderForType_2() {
                return newBuilderForType();
            }

            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements TableStyleDetailOrBuilder {
                private int bitField0_;
                private Object id_ = "";
                private SingleFieldBuilderV3<TableStyleProtos.TableStyle, TableStyleProtos.TableStyle.Builder, TableStyleProtos.TableStyleOrBuilder> styleBuilder_;
                private TableStyleProtos.TableStyle style_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return TableStyleDataProto.internal_static_com_zoho_show_build_TableStyleData_TableStyleDetail_descriptor;
                }

                @Override
                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = TableStyleDataProto.internal_static_com_zoho_show_build_TableStyleData_TableStyleDetail_fieldAccessorTable;
                    fieldAccessorTable.ensureFieldAccessorsInitialized(TableStyleDetail.class, Builder.class);
                    return fieldAccessorTable;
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
                        getStyleFieldBuilder();
                    }
                }

                @Override
                public Builder clear() {
                    super.clear();
                    SingleFieldBuilderV3<TableStyleProtos.TableStyle, TableStyleProtos.TableStyle.Builder, TableStyleProtos.TableStyleOrBuilder> singleFieldBuilderV3 = this.styleBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.style_ = null;
                    } else {
                        singleFieldBuilderV3.clear$2();
                    }
                    this.bitField0_ &= -2;
                    this.id_ = "";
                    this.bitField0_ &= -3;
                    return this;
                }

                @Override
                public MessageLite.Builder clear_2() {
                    return clear();
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return TableStyleDataProto.internal_static_com_zoho_show_build_TableStyleData_TableStyleDetail_descriptor;
                }

                @Override
                public MessageLite getDefaultInstanceForType() {
                    return getDefaultInstanceForType_2();
                }

                @Override
                public TableStyleDetail getDefaultInstanceForType_2() {
                    return TableStyleDetail.getDefaultInstance();
                }

                @Override
                public TableStyleDetail build() {
                    TableStyleDetail buildPartial = buildPartial();
                    if (buildPartial.isInitialized()) {
                        return buildPartial;
                    }
                    throw newUninitializedMessageException((Message) buildPartial);
                }

                @Override
                public MessageLite build_2() {
                    return build();
                }

                @Override
                public TableStyleDetail buildPartial() {
                    TableStyleDetail tableStyleDetail = new TableStyleDetail(this);
                    int i = this.bitField0_;
                    int i2 = 0;
                    if ((i & 1) != 0) {
                        SingleFieldBuilderV3<TableStyleProtos.TableStyle, TableStyleProtos.TableStyle.Builder, TableStyleProtos.TableStyleOrBuilder> singleFieldBuilderV3 = this.styleBuilder_;
                        if (singleFieldBuilderV3 == null) {
                            tableStyleDetail.style_ = this.style_;
                        } else {
                            tableStyleDetail.style_ = singleFieldBuilderV3.build();
                        }
                        i2 = 0 | 1;
                    }
                    if ((i & 2) != 0) {
                        i2 |= 2;
                    }
                    tableStyleDetail.id_ = this.id_;
                    tableStyleDetail.bitField0_ = i2;
                    onBuilt();
                    return tableStyleDetail;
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
                public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                    return (Builder) super.setField(fieldDescriptor, obj);
                }

                @Override
                public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                    return (Builder) super.clearField(fieldDescriptor);
                }

                @Override
                public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                    return (Builder) super.clearOneof(oneofDescriptor);
                }

                @Override
                public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                    return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
                }

                @Override
                public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                    return (Builder) super.addRepeatedField(fieldDescriptor, obj);
                }

                @Override
                public Builder mergeFrom(Message message) {
                    if (message instanceof TableStyleDetail) {
                        return mergeFrom((TableStyleDetail) message);
                    }
                    super.mergeFrom(message);
                    return this;
                }

                public Builder mergeFrom(TableStyleDetail tableStyleDetail) {
                    if (tableStyleDetail == TableStyleDetail.getDefaultInstance()) {
                        return this;
                    }
                    if (tableStyleDetail.hasStyle()) {
                        mergeStyle(tableStyleDetail.getStyle());
                    }
                    if (tableStyleDetail.hasId()) {
                        this.bitField0_ |= 2;
                        this.id_ = tableStyleDetail.id_;
                        onChanged();
                    }
                    mergeUnknownFields(tableStyleDetail.unknownFields);
                    onChanged();
                    return this;
                }

                @Override
                public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    TableStyleDetail tableStyleDetail = null;
                    try {
                        tableStyleDetail = (TableStyleDetail) TableStyleDetail.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        // Keep whatever was read before the failure
                        tableStyleDetail = (TableStyleDetail) e.unfinishedMessage;
                        throw e.unwrapIOException();
                    } finally {
                        if (tableStyleDetail != null) {
                            mergeFrom(tableStyleDetail);
                        }
                    }
                    return this;
                }

                @Override
                public Message.Builder mergeFrom_3(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    return mergeFrom(codedInputStream, extensionRegistryLite);
                }

                @Override
                public boolean hasStyle() {
                    return (this.bitField0_ & 1) != 0;
                }

                @Override
                public TableStyleProtos.TableStyle getStyle() {
                    SingleFieldBuilderV3<TableStyleProtos.TableStyle, TableStyleProtos.TableStyle.Builder, TableStyleProtos.TableStyleOrBuilder> singleFieldBuilderV3 = this.styleBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        TableStyleProtos.TableStyle tableStyle = this.style_;
                        return tableStyle == null ? TableStyleProtos.TableStyle.getDefaultInstance() : tableStyle;
                    }
                    return singleFieldBuilderV3.getMessage$1();
                }

                public Builder setStyle(TableStyleProtos.TableStyle tableStyle) {
                    SingleFieldBuilderV3<TableStyleProtos.TableStyle, TableStyleProtos.TableStyle.Builder, TableStyleProtos.TableStyleOrBuilder> singleFieldBuilderV3 = this.styleBuilder_;
                    if (singleFieldBuilderV3 != null) {
                        singleFieldBuilderV3.setMessage(tableStyle);
                    } else if (tableStyle != null) {
                        this.style_ = tableStyle;
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                    this.bitField0_ |= 1;
                    return this;
                }

                public Builder setStyle(TableStyleProtos.TableStyle.Builder builder) {
                    SingleFieldBuilderV3<TableStyleProtos.TableStyle, TableStyleProtos.TableStyle.Builder, TableStyleProtos.TableStyleOrBuilder> singleFieldBuilderV3 = this.styleBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.style_ = builder.build();
                        onChanged();
                    } else {
                        singleFieldBuilderV3.setMessage(builder.build());
                    }
                    this.bitField0_ |= 1;
                    return this;
                }

                public Builder mergeStyle(TableStyleProtos.TableStyle tableStyle) {
                    SingleFieldBuilderV3<TableStyleProtos.TableStyle, TableStyleProtos.TableStyle.Builder, TableStyleProtos.TableStyleOrBuilder> singleFieldBuilderV3 = this.styleBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        TableStyleProtos.TableStyle tableStyle2 = this.style_;
                        if ((this.bitField0_ & 1) == 0 || tableStyle2 == null || tableStyle2 == TableStyleProtos.TableStyle.getDefaultInstance()) {
                            this.style_ = tableStyle;
                        } else {
                            this.style_ = TableStyleProtos.TableStyle.newBuilder(this.style_).mergeFrom(tableStyle).buildPartial();
                        }
                        onChanged();
                    } else {
                        singleFieldBuilderV3.mergeFrom(tableStyle);
                    }
                    this.bitField0_ |= 1;
                    return this;
                }

                public Builder clearStyle() {
                    SingleFieldBuilderV3<TableStyleProtos.TableStyle, TableStyleProtos.TableStyle.Builder, TableStyleProtos.TableStyleOrBuilder> singleFieldBuilderV3 = this.styleBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.style_ = null;
                        onChanged();
                    } else {
                        singleFieldBuilderV3.clear$2();
                    }
                    this.bitField0_ &= -2;
                    return this;
                }

                public TableStyleProtos.TableStyle.Builder getStyleBuilder() {
                    this.bitField0_ |= 1;
                    onChanged();
                    return (TableStyleProtos.TableStyle.Builder) getStyleFieldBuilder().getBuilder();
                }

                @Override
                public TableStyleProtos.TableStyleOrBuilder getStyleOrBuilder() {
                    SingleFieldBuilderV3<TableStyleProtos.TableStyle, TableStyleProtos.TableStyle.Builder, TableStyleProtos.TableStyleOrBuilder> singleFieldBuilderV3 = this.styleBuilder_;
                    if (singleFieldBuilderV3 != null) {
                        return singleFieldBuilderV3.getMessageOrBuilder();
                    }
                    TableStyleProtos.TableStyle tableStyle = this.style_;
                    return tableStyle == null ? TableStyleProtos.TableStyle.getDefaultInstance() : tableStyle;
                }

                private SingleFieldBuilderV3<TableStyleProtos.TableStyle, TableStyleProtos.TableStyle.Builder, TableStyleProtos.TableStyleOrBuilder> getStyleFieldBuilder() {
                    if (this.styleBuilder_ == null) {
                        this.styleBuilder_ = new SingleFieldBuilderV3<>(getStyle(), getParentForChildren(), isClean());
                        this.style_ = null;
                    }
                    return this.styleBuilder_;
                }

                @Override
                public boolean hasId() {
                    return (this.bitField0_ & 2) != 0;
                }

                @Override
                public String getId() {
                    Object obj = this.id_;
                    if (obj instanceof String) {
                        return (String) obj;
                    }
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.id_ = stringUtf8;
                    return stringUtf8;
                }

                @Override
                public ByteString getIdBytes() {
                    Object obj = this.id_;
                    if (!(obj instanceof String)) {
                        return (ByteString) obj;
                    }
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.id_ = copyFromUtf8;
                    return copyFromUtf8;
                }

                public Builder setId(String str) {
                    if (str != null) {
                        this.bitField0_ |= 2;
                        this.id_ = str;
                        onChanged();
                        return this;
                    }
                    throw new NullPointerException();
                }

                public Builder clearId() {
                    this.bitField0_ &= -3;
                    this.id_ = TableStyleDetail.getDefaultInstance().getId();
                    onChanged();
                    return this;
                }

                public Builder setIdBytes(ByteString byteString) {
                    if (byteString != null) {
                        AbstractMessageLite.checkByteStringIsUtf8(byteString);
                        this.bitField0_ |= 2;
                        this.id_ = byteString;
                        onChanged();
                        return this;
                    }
                    throw new NullPointerException();
                }

                @Override
                public final boolean isInitialized() {
                    return !hasStyle() || getStyle().isInitialized();
                }

                @Override
                public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return (Builder) super.setUnknownFields(unknownFieldSet);
                }

                @Override
                public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return (Builder) super.mergeUnknownFields(unknownFieldSet);
                }
            }

            public static Parser<TableStyleDetail> parser() {
                return PARSER;
            }

            @Override
            public Parser<TableStyleDetail> getParserForType() {
                return PARSER;
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            @Override
            public TableStyleDetail getDefaultInstanceForType_2() {
                return DEFAULT_INSTANCE;
            }

            public static TableStyleDetail getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }
        }
    }
}
