package com.zoho.common;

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
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class DataFieldProtos {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0016common/datafield.proto\u0012\u000fcom.zoho.common\u001a\u0012common/value.proto\u001a\u001ccommon/protoextensions.proto\"\u008f\u0006\n\tDataField\u0012\u0017\n\u0002id\u0018\u0001 \u0001(\tB\u0006\u00ca\u00c6'\u0002\b\u0001H\0\u0088\u0001\u0001\u0012\u0011\n\u0004name\u0018\u0002 \u0001(\tH\u0001\u0088\u0001\u0001\u0012@\n\tfieldType\u0018\u0003 \u0001(\u000e2(.com.zoho.common.DataField.DataFieldTypeH\u0002\u0088\u0001\u0001\u0012B\n\nfieldValue\u0018\u0004 \u0001(\u000b2).com.zoho.common.DataField.DataFieldValueH\u0003\u0088\u0001\u0001\u001a\u00e0\u0003\n\u000eDataFieldValue\u0012O\n\u0004type\u0018\u0001 \u0001(\u000e2<.com.zoho.common.DataField.DataFieldValue.DataFieldValueTypeH\0\u0088\u0001\u0001\u0012*\n\u0005basic\u0018\u0002 \u0001(\u000b2\u0016.com.zoho.common.ValueH\u0001\u0088\u0001\u0001\u0012%\n\u0005array\u0018\u0003 \u0003(\u000b2\u0016.com.zoho.common.Value\u0012E\n\u0006matrix\u0018\u0004 \u0001(\u000b20.com.zoho.common.DataField.DataFieldValue.MatrixH\u0002\u0088\u0001\u0001\u001az\n\u0006Matrix\u0012\u0018\n\u0003row\u0018\u0001 \u0001(\u0005B\u0006\u00ca\u00c6'\u0002\b\u0001H\0\u0088\u0001\u0001\u0012\u001b\n\u0006column\u0018\u0002 \u0001(\u0005B\u0006\u00ca\u00c6'\u0002\b\u0001H\u0001\u0088\u0001\u0001\u0012&\n\u0006values\u0018\u0003 \u0003(\u000b2\u0016.com.zoho.common.ValueB\u0006\n\u0004_rowB\t\n\u0007_column\"I\n\u0012DataFieldValueType\u0012\u0011\n\rDEFAULT_VALUE\u0010\0\u0012\t\n\u0005BASIC\u0010\u0001\u0012\t\n\u0005ARRAY\u0010\u0002\u0012\n\n\u0006MATRIX\u0010\u0003B\u0007\n\u0005_typeB\b\n\u0006_basicB\t\n\u0007_matrix\"@\n\rDataFieldType\u0012\u0015\n\u0011UNKNOWN_DATAFIELD\u0010\0\u0012\n\n\u0006DIRECT\u0010\u0001\u0012\f\n\bEXTERNAL\u0010\u0002B\u0005\n\u0003_idB\u0007\n\u0005_nameB\f\n\n_fieldTypeB\r\n\u000b_fieldValueB\"\n\u000fcom.zoho.commonB\u000fDataFieldProtosb\u0006proto3"},
            new Descriptors.FileDescriptor[]{ValueProtos.getDescriptor(), ProtoExtensionsProtos.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_com_zoho_common_DataField_descriptor = (Descriptors.Descriptor) getDescriptor()
            .getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_common_DataField_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_common_DataField_DataFieldValue_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_common_DataField_DataFieldValue_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_common_DataField_DataFieldValue_Matrix_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_common_DataField_DataFieldValue_Matrix_fieldAccessorTable;

    static {
        String[] dataFieldNames = {"Id", "Name", "FieldType", "FieldValue", "Id", "Name", "FieldType", "FieldValue"};
        internal_static_com_zoho_common_DataField_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_common_DataField_descriptor,
                dataFieldNames);
        internal_static_com_zoho_common_DataField_DataFieldValue_descriptor = (Descriptors.Descriptor) internal_static_com_zoho_common_DataField_descriptor.getNestedTypes()
                .get(0);
        String[] dataFieldValueNames = {"Type", "Basic", "Array", "Matrix", "Type", "Basic", "Matrix"};
        internal_static_com_zoho_common_DataField_DataFieldValue_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_common_DataField_DataFieldValue_descriptor,
                dataFieldValueNames);
        internal_static_com_zoho_common_DataField_DataFieldValue_Matrix_descriptor = (Descriptors.Descriptor) internal_static_com_zoho_common_DataField_DataFieldValue_descriptor.getNestedTypes()
                .get(0);
        String[] matrixNames = {"Row", "Column", "Values", "Row", "Column"};
        internal_static_com_zoho_common_DataField_DataFieldValue_Matrix_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_common_DataField_DataFieldValue_Matrix_descriptor,
                matrixNames);
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(ProtoExtensionsProtos.customOptions);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(DataFieldProtos.descriptor, registry);
        ValueProtos.getDescriptor();
        ProtoExtensionsProtos.getDescriptor();
    }

    private DataFieldProtos() {}

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite lite) {}

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static final class DataField extends GeneratedMessageV3 implements DataFieldOrBuilder {
        public static final int FIELDTYPE_FIELD_NUMBER = 3;
        public static final int FIELDVALUE_FIELD_NUMBER = 4;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int NAME_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0L;
        private static final DataField DEFAULT_INSTANCE = new DataField();
        private static final Parser<DataField> PARSER = new AbstractParser<DataField>() {
            @Override
            public DataField parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite lite)
                    throws InvalidProtocolBufferException {
                return new DataField(stream, lite);
            }
        };
        private byte memoizedIsInitialized = -1;
        private volatile Object id_;
        private volatile Object name_;
        private int fieldType_;
        private DataFieldValue fieldValue_;
        private int bitField0_;

        public static boolean useFieldBuilders() {
            return GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        public static void checkIdIsUtf8(ByteString string) throws IllegalArgumentException {
            AbstractMessageLite.checkByteStringIsUtf8(string);
        }

        public static void checkNameIsUtf8(ByteString string) throws IllegalArgumentException {
            AbstractMessageLite.checkByteStringIsUtf8(string);
        }

        public static DataField getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return DataFieldProtos.internal_static_com_zoho_common_DataField_descriptor;
        }

        public static DataField.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static DataField parseDelimitedFrom(InputStream stream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream);
        }

        public static DataField parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
            return (DataField) PARSER.parseFrom(buffer);
        }

        public static Parser<DataField> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof DataField)) {
                return super.equals(o);
            }
            DataField field = (DataField) o;
            if (hasId() != field.hasId()) {
                return false;
            }
            if (hasId() && !getId().equals(field.getId())) {
                return false;
            }
            if (hasName() != field.hasName()) {
                return false;
            }
            if (hasName() && !getName().equals(field.getName())) {
                return false;
            }
            if (hasFieldType() != field.hasFieldType()) {
                return false;
            }
            if (hasFieldType() && fieldType_ != field.fieldType_) {
                return false;
            }
            if (hasFieldValue() != field.hasFieldValue()) {
                return false;
            }
            if (hasFieldValue() && !getFieldValue().equals(field.getFieldValue())) {
                return false;
            }
            if (!unknownFields.equals(field.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public DataFieldType getFieldType() {
            DataFieldType type = DataFieldType.valueOf(fieldType_);
            return type == null ? DataFieldType.UNRECOGNIZED : type;
        }

        @Override
        public int getFieldTypeValue() {
            return fieldType_;
        }

        @Override
        public DataFieldValue getFieldValue() {
            DataFieldValue fieldValue_ = this.fieldValue_;
            return fieldValue_ == null ? DataFieldValue.getDefaultInstance() : fieldValue_;
        }

        @Override
        public DataFieldValueOrBuilder getFieldValueOrBuilder() {
            DataFieldValue fieldValue_ = this.fieldValue_;
            return fieldValue_ == null ? DataFieldValue.getDefaultInstance() : fieldValue_;
        }

        @Override
        public String getId() {
            Object id_ = this.id_;
            if (id_ instanceof String) {
                return (String) id_;
            }
            String s = ((ByteString) id_).toStringUtf8();
            this.id_ = s;
            return s;
        }

        @Override
        public ByteString getIdBytes() {
            Object id_ = this.id_;
            if (id_ instanceof String) {
                ByteString string = ByteString.copyFromUtf8((String) id_);
                this.id_ = string;
                return string;
            }
            return (ByteString) id_;
        }

        @Override
        public String getName() {
            Object name_ = this.name_;
            if (name_ instanceof String) {
                return (String) name_;
            }
            String s = ((ByteString) name_).toStringUtf8();
            this.name_ = s;
            return s;
        }

        @Override
        public ByteString getNameBytes() {
            Object name_ = this.name_;
            if (name_ instanceof String) {
                ByteString string = ByteString.copyFromUtf8((String) name_);
                this.name_ = string;
                return string;
            }
            return (ByteString) name_;
        }

        @Override
        public Parser<DataField> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int memoizedSize = this.memoizedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            int size;
            if ((bitField0_ & 1) != 0) {
                size = GeneratedMessageV3.computeStringSize(1, id_);
            } else {
                size = 0;
            }
            if ((bitField0_ & 2) != 0) {
                size += GeneratedMessageV3.computeStringSize(2, name_);
            }
            if ((bitField0_ & 4) != 0) {
                size += CodedOutputStream.computeEnumSize(3, fieldType_);
            }
            int total = (bitField0_ & 8) != 0 ? size + CodedOutputStream.computeMessageSize(4, getFieldValue())
                    : size;
            return this.memoizedSize = unknownFields.getSerializedSize() + total;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        @Override
        public boolean hasFieldType() {
            return (bitField0_ & 4) != 0;
        }

        @Override
        public boolean hasFieldValue() {
            return (bitField0_ & 8) != 0;
        }

        @Override
        public boolean hasId() {
            return (bitField0_ & 1) != 0;
        }

        @Override
        public boolean hasName() {
            return (bitField0_ & 2) != 0;
        }

        @Override
        public int hashCode() {
            int memoizedHashCode = this.memoizedHashCode;
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = getDescriptor().hashCode() + 779;
            if (hasId()) {
                hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 1, 53) + getId().hashCode();
            }
            if (hasName()) {
                hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 2, 53) + getName().hashCode();
            }
            if (hasFieldType()) {
                hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 3, 53) + fieldType_;
            }
            int combined = (hasFieldValue()
                    ? ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 4, 53) + getFieldValue().hashCode() : hash) * 29;
            return this.memoizedHashCode = unknownFields.hashCode() + combined;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = DataFieldProtos.internal_static_com_zoho_common_DataField_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(DataField.class, DataField.Builder.class);
            return table;
        }

        @Override
        public final boolean isInitialized() {
            byte memoizedIsInitialized = this.memoizedIsInitialized;
            if (memoizedIsInitialized == 1) {
                return true;
            }
            if (memoizedIsInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
            return new DataField();
        }

        @Override
        public void writeTo(CodedOutputStream stream) throws IOException {
            if ((bitField0_ & 1) != 0) {
                GeneratedMessageV3.writeString(stream, 1, id_);
            }
            if ((bitField0_ & 2) != 0) {
                GeneratedMessageV3.writeString(stream, 2, name_);
            }
            if ((bitField0_ & 4) != 0) {
                stream.writeInt32(3, fieldType_);
            }
            if ((bitField0_ & 8) != 0) {
                stream.writeMessage(4, getFieldValue());
            }
            unknownFields.writeTo(stream);
        }

        public static DataField.Builder newBuilder(DataField field) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(field);
        }

        public static DataField parseFrom(ByteBuffer buffer, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            return (DataField) PARSER.parseFrom(buffer, lite);
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }

        @Override
        public MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        private DataField(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public static DataField parseDelimitedFrom(InputStream stream, ExtensionRegistryLite lite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream, lite);
        }

        public static DataField parseFrom(ByteString string) throws InvalidProtocolBufferException {
            return (DataField) PARSER.parseFrom(string);
        }

        @Override
        public DataField getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public MessageLite.Builder newBuilderForType_2() {
            return newBuilderForType();
        }

        @Override
        public DataField.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new DataField.Builder() : new DataField.Builder().mergeFrom(this);
        }

        public static DataField parseFrom(ByteString string, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            return (DataField) PARSER.parseFrom(string, lite);
        }

        @Override
        public DataField.Builder newBuilderForType() {
            return newBuilder();
        }

        private DataField() {
            id_ = "";
            name_ = "";
            fieldType_ = 0;
        }

        public static DataField parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (DataField) PARSER.parseFrom(data);
        }

        @Override
        public DataField.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new DataField.Builder(parent);
        }

        public static DataField parseFrom(byte[] data, ExtensionRegistryLite lite) throws InvalidProtocolBufferException {
            return (DataField) PARSER.parseFrom(data, lite);
        }

        public static DataField parseFrom(InputStream stream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream);
        }

        public static DataField parseFrom(InputStream stream, ExtensionRegistryLite lite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream, lite);
        }

        private DataField(CodedInputStream stream, ExtensionRegistryLite lite) throws InvalidProtocolBufferException {
            this();
            lite.getClass();
            UnknownFieldSet defaultInstance = UnknownFieldSet.defaultInstance;
            UnknownFieldSet.Builder builder = UnknownFieldSet.Builder._access$000();
            int done = 0;
            while (done == 0) {
                try {
                    try {
                        int readTag = stream.readTag();
                        if (readTag != 0) {
                            if (readTag == 10) {
                                String s = stream.readStringRequireUtf8();
                                bitField0_ = 1 | bitField0_;
                                id_ = s;
                                continue;
                            }
                            if (readTag == 18) {
                                String s = stream.readStringRequireUtf8();
                                bitField0_ |= 2;
                                name_ = s;
                                continue;
                            }
                            if (readTag == 24) {
                                int readEnum = stream.readEnum();
                                bitField0_ |= 4;
                                fieldType_ = readEnum;
                                continue;
                            }
                            if (readTag == 34) {
                                DataFieldValue.Builder fieldValueBuilder;
                                if ((bitField0_ & 8) != 0) {
                                    fieldValueBuilder = fieldValue_.toBuilder();
                                } else {
                                    fieldValueBuilder = null;
                                }
                                DataFieldValue value = fieldValue_ = (DataFieldValue) stream.readMessage(DataFieldValue.parser(),
                                        lite);
                                if (fieldValueBuilder != null) {
                                    fieldValueBuilder.mergeFrom(value);
                                    fieldValue_ = fieldValueBuilder.buildPartial();
                                }
                                bitField0_ |= 8;
                                continue;
                            }
                            if (parseUnknownField(stream, builder, lite, readTag)) {
                                continue;
                            }
                        }
                        done = 1;
                    } catch (InvalidProtocolBufferException e) {
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e) {
                        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                        wrapped.unfinishedMessage = this;
                        throw wrapped;
                    }
                } catch (Throwable e) {
                    unknownFields = builder.build_2();
                    makeExtensionsImmutable();
                    throw e;
                }
            }
            unknownFields = builder.build_2();
            makeExtensionsImmutable();
        }

        public static DataField parseFrom(CodedInputStream stream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream);
        }

        public static DataField parseFrom(CodedInputStream stream, ExtensionRegistryLite lite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream, lite);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<DataField.Builder>
                implements DataFieldOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<DataFieldValue, DataFieldValue.Builder, DataFieldValueOrBuilder> fieldValueBuilder_;
            private DataFieldValue fieldValue_;
            private Object id_ = "";
            private Object name_ = "";
            private int fieldType_ = 0;

            public static final Descriptors.Descriptor getDescriptor() {
                return DataFieldProtos.internal_static_com_zoho_common_DataField_descriptor;
            }

            private SingleFieldBuilderV3<DataFieldValue, DataFieldValue.Builder, DataFieldValueOrBuilder> getFieldValueFieldBuilder() {
                if (fieldValueBuilder_ == null) {
                    fieldValueBuilder_ = new SingleFieldBuilderV3<>(getFieldValue(), getParentForChildren(), isClean());
                    fieldValue_ = null;
                }
                return fieldValueBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                if (DataField.useFieldBuilders()) {
                    getFieldValueFieldBuilder();
                }
            }

            public DataField.Builder clearFieldType() {
                bitField0_ &= ~4;
                fieldType_ = 0;
                onChanged();
                return this;
            }

            public DataField.Builder clearFieldValue() {
                SingleFieldBuilderV3<DataFieldValue, DataFieldValue.Builder, DataFieldValueOrBuilder> fieldValueBuilder_ = this.fieldValueBuilder_;
                if (fieldValueBuilder_ == null) {
                    fieldValue_ = null;
                    onChanged();
                } else {
                    fieldValueBuilder_.clear$2();
                }
                bitField0_ &= ~8;
                return this;
            }

            public DataField.Builder clearId() {
                bitField0_ &= ~1;
                id_ = DataField.getDefaultInstance().getId();
                onChanged();
                return this;
            }

            public DataField.Builder clearName() {
                bitField0_ &= ~2;
                name_ = DataField.getDefaultInstance().getName();
                onChanged();
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return DataFieldProtos.internal_static_com_zoho_common_DataField_descriptor;
            }

            @Override
            public DataFieldType getFieldType() {
                DataFieldType type = DataFieldType.valueOf(fieldType_);
                return type == null ? DataFieldType.UNRECOGNIZED : type;
            }

            @Override
            public int getFieldTypeValue() {
                return fieldType_;
            }

            @Override
            public DataFieldValue getFieldValue() {
                SingleFieldBuilderV3<DataFieldValue, DataFieldValue.Builder, DataFieldValueOrBuilder> fieldValueBuilder_ = this.fieldValueBuilder_;
                if (fieldValueBuilder_ == null) {
                    DataFieldValue fieldValue_ = this.fieldValue_;
                    return fieldValue_ == null ? DataFieldValue.getDefaultInstance() : fieldValue_;
                }
                return (DataFieldValue) fieldValueBuilder_.getMessage$1();
            }

            public DataFieldValue.Builder getFieldValueBuilder() {
                bitField0_ |= 8;
                onChanged();
                return (DataFieldValue.Builder) getFieldValueFieldBuilder().getBuilder();
            }

            @Override
            public DataFieldValueOrBuilder getFieldValueOrBuilder() {
                SingleFieldBuilderV3<DataFieldValue, DataFieldValue.Builder, DataFieldValueOrBuilder> fieldValueBuilder_ = this.fieldValueBuilder_;
                if (fieldValueBuilder_ != null) {
                    return (DataFieldValueOrBuilder) fieldValueBuilder_.getMessageOrBuilder();
                }
                DataFieldValue fieldValue_ = this.fieldValue_;
                return fieldValue_ == null ? DataFieldValue.getDefaultInstance() : fieldValue_;
            }

            @Override
            public String getId() {
                Object id_ = this.id_;
                if (!(id_ instanceof String)) {
                    String s = ((ByteString) id_).toStringUtf8();
                    this.id_ = s;
                    return s;
                }
                return (String) id_;
            }

            @Override
            public ByteString getIdBytes() {
                Object id_ = this.id_;
                if (id_ instanceof String) {
                    ByteString string = ByteString.copyFromUtf8((String) id_);
                    this.id_ = string;
                    return string;
                }
                return (ByteString) id_;
            }

            @Override
            public String getName() {
                Object name_ = this.name_;
                if (!(name_ instanceof String)) {
                    String s = ((ByteString) name_).toStringUtf8();
                    this.name_ = s;
                    return s;
                }
                return (String) name_;
            }

            @Override
            public ByteString getNameBytes() {
                Object name_ = this.name_;
                if (name_ instanceof String) {
                    ByteString string = ByteString.copyFromUtf8((String) name_);
                    this.name_ = string;
                    return string;
                }
                return (ByteString) name_;
            }

            @Override
            public boolean hasFieldType() {
                return (bitField0_ & 4) != 0;
            }

            @Override
            public boolean hasFieldValue() {
                return (bitField0_ & 8) != 0;
            }

            @Override
            public boolean hasId() {
                return (bitField0_ & 1) != 0;
            }

            @Override
            public boolean hasName() {
                return (bitField0_ & 2) != 0;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = DataFieldProtos.internal_static_com_zoho_common_DataField_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(DataField.class, DataField.Builder.class);
                return table;
            }

            public DataField.Builder mergeFieldValue(DataFieldValue fieldValue_) {
                SingleFieldBuilderV3<DataFieldValue, DataFieldValue.Builder, DataFieldValueOrBuilder> fieldValueBuilder_ = this.fieldValueBuilder_;
                if (fieldValueBuilder_ == null) {
                    DataFieldValue current;
                    if ((bitField0_ & 8) != 0 && (current = this.fieldValue_) != null
                            && current != DataFieldValue.getDefaultInstance()) {
                        this.fieldValue_ = DataFieldValue.newBuilder(this.fieldValue_).mergeFrom(fieldValue_)
                                .buildPartial();
                    } else {
                        this.fieldValue_ = fieldValue_;
                    }
                    onChanged();
                } else {
                    fieldValueBuilder_.mergeFrom(fieldValue_);
                }
                bitField0_ |= 8;
                return this;
            }

            public DataField.Builder setFieldType(DataFieldType type) {
                type.getClass();
                bitField0_ |= 4;
                fieldType_ = type.getNumber();
                onChanged();
                return this;
            }

            public DataField.Builder setFieldTypeValue(int fieldType_) {
                bitField0_ |= 4;
                this.fieldType_ = fieldType_;
                onChanged();
                return this;
            }

            public DataField.Builder setFieldValue(DataFieldValue fieldValue_) {
                SingleFieldBuilderV3<DataFieldValue, DataFieldValue.Builder, DataFieldValueOrBuilder> fieldValueBuilder_ = this.fieldValueBuilder_;
                if (fieldValueBuilder_ == null) {
                    fieldValue_.getClass();
                    this.fieldValue_ = fieldValue_;
                    onChanged();
                } else {
                    fieldValueBuilder_.setMessage(fieldValue_);
                }
                bitField0_ |= 8;
                return this;
            }

            public DataField.Builder setId(String id_) {
                id_.getClass();
                bitField0_ |= 1;
                this.id_ = id_;
                onChanged();
                return this;
            }

            public DataField.Builder setIdBytes(ByteString id_) {
                id_.getClass();
                DataField.checkIdIsUtf8(id_);
                bitField0_ |= 1;
                this.id_ = id_;
                onChanged();
                return this;
            }

            public DataField.Builder setName(String name_) {
                name_.getClass();
                bitField0_ |= 2;
                this.name_ = name_;
                onChanged();
                return this;
            }

            public DataField.Builder setNameBytes(ByteString name_) {
                name_.getClass();
                DataField.checkNameIsUtf8(name_);
                bitField0_ |= 2;
                this.name_ = name_;
                onChanged();
                return this;
            }

            @Override
            public MessageLite build_2() {
                return build();
            }

            @Override
            public MessageLite buildPartial_2() {
                return buildPartial();
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            @Override
            public DataField.Builder addRepeatedField(Descriptors.FieldDescriptor descriptor, Object o) {
                return super.addRepeatedField(descriptor, o);
            }

            @Override
            public DataField build() {
                DataField field = buildPartial();
                if (!field.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(field);
                }
                return field;
            }

            @Override
            public DataField buildPartial() {
                DataField field = new DataField(this);
                int bitField0_ = this.bitField0_;
                int resultBits;
                if ((bitField0_ & 1) != 0) {
                    resultBits = 1;
                } else {
                    resultBits = 0;
                }
                field.id_ = id_;
                if ((bitField0_ & 2) != 0) {
                    resultBits |= 2;
                }
                field.name_ = name_;
                if ((bitField0_ & 4) != 0) {
                    resultBits |= 4;
                }
                field.fieldType_ = fieldType_;
                if ((bitField0_ & 8) != 0) {
                    SingleFieldBuilderV3<DataFieldValue, DataFieldValue.Builder, DataFieldValueOrBuilder> fieldValueBuilder_ = this.fieldValueBuilder_;
                    if (fieldValueBuilder_ == null) {
                        field.fieldValue_ = fieldValue_;
                    } else {
                        field.fieldValue_ = (DataFieldValue) fieldValueBuilder_.build();
                    }
                    resultBits |= 8;
                }
                field.bitField0_ = resultBits;
                onBuilt();
                return field;
            }

            @Override
            public DataField.Builder clearField(Descriptors.FieldDescriptor descriptor) {
                return super.clearField(descriptor);
            }

            @Override
            public DataField getDefaultInstanceForType_2() {
                return DataField.getDefaultInstance();
            }

            @Override
            public DataField.Builder setField(Descriptors.FieldDescriptor descriptor, Object o) {
                return super.setField(descriptor, o);
            }

            @Override
            public DataField.Builder setRepeatedField(Descriptors.FieldDescriptor descriptor, int index, Object o) {
                return super.setRepeatedField(descriptor, index, o);
            }

            @Override
            public final DataField.Builder setUnknownFields(UnknownFieldSet set) {
                return super.setUnknownFields(set);
            }

            @Override
            public MessageLite.Builder clear_2() {
                return clear();
            }

            @Override
            public DataField.Builder clearOneof(Descriptors.OneofDescriptor descriptor) {
                return super.clearOneof(descriptor);
            }

            @Override
            public Message.Builder mergeFrom_3(CodedInputStream stream, ExtensionRegistryLite lite) throws IOException {
                return mergeFrom(stream, lite);
            }

            @Override
            public final DataField.Builder mergeUnknownFields(UnknownFieldSet set) {
                return super.mergeUnknownFields(set);
            }

            @Override
            public DataField.Builder clear() {
                super.clear();
                id_ = "";
                int bitField0_ = this.bitField0_;
                name_ = "";
                fieldType_ = 0;
                this.bitField0_ = bitField0_ & ~7;
                SingleFieldBuilderV3<DataFieldValue, DataFieldValue.Builder, DataFieldValueOrBuilder> fieldValueBuilder_ = this.fieldValueBuilder_;
                if (fieldValueBuilder_ == null) {
                    fieldValue_ = null;
                } else {
                    fieldValueBuilder_.clear$2();
                }
                this.bitField0_ &= ~8;
                return this;
            }

            @Override
            public MessageLite.Builder clone_2() {
                return clone();
            }

            @Override
            public DataField.Builder clone() {
                return super.clone();
            }

            @Override
            public DataField.Builder mergeFrom(Message message) {
                if (message instanceof DataField) {
                    return mergeFrom((DataField) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public DataField.Builder setFieldValue(DataFieldValue.Builder builder) {
                SingleFieldBuilderV3<DataFieldValue, DataFieldValue.Builder, DataFieldValueOrBuilder> fieldValueBuilder_ = this.fieldValueBuilder_;
                if (fieldValueBuilder_ == null) {
                    fieldValue_ = builder.build();
                    onChanged();
                } else {
                    fieldValueBuilder_.setMessage(builder.build());
                }
                bitField0_ |= 8;
                return this;
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public DataField.Builder mergeFrom(DataField field) {
                if (field == DataField.getDefaultInstance()) {
                    return this;
                }
                if (field.hasId()) {
                    bitField0_ |= 1;
                    id_ = field.id_;
                    onChanged();
                }
                if (field.hasName()) {
                    bitField0_ |= 2;
                    name_ = field.name_;
                    onChanged();
                }
                if (field.hasFieldType()) {
                    setFieldType(field.getFieldType());
                }
                if (field.hasFieldValue()) {
                    mergeFieldValue(field.getFieldValue());
                }
                mergeUnknownFields(field.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public DataField.Builder mergeFrom(CodedInputStream stream, ExtensionRegistryLite lite) throws IOException {
                DataField unfinished = null;
                DataField parsed;
                try {
                    try {
                        parsed = (DataField) DataField.PARSER.parsePartialFrom(stream, lite);
                    } catch (InvalidProtocolBufferException e) {
                        unfinished = (DataField) e.unfinishedMessage;
                        throw e.unwrapIOException();
                    }
                } catch (Throwable e) {
                    if (unfinished != null) {
                        mergeFrom(unfinished);
                    }
                    throw e;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }
        }

        public static final class DataFieldValue extends GeneratedMessageV3 implements DataFieldValueOrBuilder {
            public static final int ARRAY_FIELD_NUMBER = 3;
            public static final int BASIC_FIELD_NUMBER = 2;
            public static final int MATRIX_FIELD_NUMBER = 4;
            public static final int TYPE_FIELD_NUMBER = 1;
            private static final long serialVersionUID = 0L;
            private static final DataFieldValue DEFAULT_INSTANCE = new DataFieldValue();
            private static final Parser<DataFieldValue> PARSER = new AbstractParser<DataFieldValue>() {
                @Override
                public DataFieldValue parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite lite)
                        throws InvalidProtocolBufferException {
                    return new DataFieldValue(stream, lite);
                }
            };
            private byte memoizedIsInitialized = -1;
            private int type_;
            private List<ValueProtos.Value> array_;
            private Matrix matrix_;
            private int bitField0_;
            private ValueProtos.Value basic_;

            public static boolean useFieldBuildersOnInit() {
                return GeneratedMessageV3.alwaysUseFieldBuilders;
            }

            public static boolean useFieldBuildersOnMerge() {
                return GeneratedMessageV3.alwaysUseFieldBuilders;
            }

            public static DataFieldValue getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return DataFieldProtos.internal_static_com_zoho_common_DataField_DataFieldValue_descriptor;
            }

            public static DataFieldValue.Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static DataFieldValue parseDelimitedFrom(InputStream stream) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream);
            }

            public static DataFieldValue parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
                return (DataFieldValue) PARSER.parseFrom(buffer);
            }

            public static Parser<DataFieldValue> parser() {
                return PARSER;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (!(o instanceof DataFieldValue)) {
                    return super.equals(o);
                }
                DataFieldValue value = (DataFieldValue) o;
                if (hasType() != value.hasType()) {
                    return false;
                }
                if (hasType() && type_ != value.type_) {
                    return false;
                }
                if (hasBasic() != value.hasBasic()) {
                    return false;
                }
                if (hasBasic() && !getBasic().equals(value.getBasic())) {
                    return false;
                }
                if (!getArrayList().equals(value.getArrayList())) {
                    return false;
                }
                if (hasMatrix() != value.hasMatrix()) {
                    return false;
                }
                if (hasMatrix() && !getMatrix().equals(value.getMatrix())) {
                    return false;
                }
                if (!unknownFields.equals(value.unknownFields)) {
                    return false;
                }
                return true;
            }

            @Override
            public ValueProtos.Value getArray(int index) {
                return array_.get(index);
            }

            @Override
            public int getArrayCount() {
                return array_.size();
            }

            @Override
            public List<ValueProtos.Value> getArrayList() {
                return array_;
            }

            @Override
            public ValueProtos.ValueOrBuilder getArrayOrBuilder(int index) {
                return array_.get(index);
            }

            @Override
            public List<? extends ValueProtos.ValueOrBuilder> getArrayOrBuilderList() {
                return array_;
            }

            @Override
            public ValueProtos.Value getBasic() {
                ValueProtos.Value basic_ = this.basic_;
                return basic_ == null ? ValueProtos.Value.getDefaultInstance() : basic_;
            }

            @Override
            public ValueProtos.ValueOrBuilder getBasicOrBuilder() {
                ValueProtos.Value basic_ = this.basic_;
                return basic_ == null ? ValueProtos.Value.getDefaultInstance() : basic_;
            }

            @Override
            public Matrix getMatrix() {
                Matrix matrix_ = this.matrix_;
                return matrix_ == null ? Matrix.getDefaultInstance() : matrix_;
            }

            @Override
            public MatrixOrBuilder getMatrixOrBuilder() {
                Matrix matrix_ = this.matrix_;
                return matrix_ == null ? Matrix.getDefaultInstance() : matrix_;
            }

            @Override
            public Parser<DataFieldValue> getParserForType() {
                return PARSER;
            }

            @Override
            public int getSerializedSize() {
                int memoizedSize = this.memoizedSize;
                if (memoizedSize != -1) {
                    return memoizedSize;
                }
                int typeBit = bitField0_ & 1;
                int index = 0;
                int size;
                if (typeBit != 0) {
                    size = CodedOutputStream.computeEnumSize(1, type_);
                } else {
                    size = 0;
                }
                if ((bitField0_ & 2) != 0) {
                    size += CodedOutputStream.computeMessageSize(2, getBasic());
                }
                for (; index < array_.size(); index++) {
                    size += CodedOutputStream.computeMessageSize(3, array_.get(index));
                }
                int total = (bitField0_ & 4) != 0 ? size + CodedOutputStream.computeMessageSize(4, getMatrix())
                        : size;
                return this.memoizedSize = unknownFields.getSerializedSize() + total;
            }

            @Override
            public DataFieldValueType getType() {
                DataFieldValueType type = DataFieldValueType.valueOf(type_);
                return type == null ? DataFieldValueType.UNRECOGNIZED : type;
            }

            @Override
            public int getTypeValue() {
                return type_;
            }

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return unknownFields;
            }

            @Override
            public boolean hasBasic() {
                return (bitField0_ & 2) != 0;
            }

            @Override
            public boolean hasMatrix() {
                return (bitField0_ & 4) != 0;
            }

            @Override
            public boolean hasType() {
                return (bitField0_ & 1) != 0;
            }

            @Override
            public int hashCode() {
                int memoizedHashCode = this.memoizedHashCode;
                if (memoizedHashCode != 0) {
                    return memoizedHashCode;
                }
                int hash = getDescriptor().hashCode() + 779;
                if (hasType()) {
                    hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 1, 53) + type_;
                }
                if (hasBasic()) {
                    hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 2, 53) + getBasic().hashCode();
                }
                if (getArrayCount() > 0) {
                    hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 3, 53) + getArrayList().hashCode();
                }
                int combined = (hasMatrix() ? ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 4, 53) + getMatrix().hashCode()
                        : hash) * 29;
                return this.memoizedHashCode = unknownFields.hashCode() + combined;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = DataFieldProtos.internal_static_com_zoho_common_DataField_DataFieldValue_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(DataFieldValue.class, DataFieldValue.Builder.class);
                return table;
            }

            @Override
            public final boolean isInitialized() {
                byte memoizedIsInitialized = this.memoizedIsInitialized;
                if (memoizedIsInitialized == 1) {
                    return true;
                }
                if (memoizedIsInitialized == 0) {
                    return false;
                }
                this.memoizedIsInitialized = 1;
                return true;
            }

            @Override
            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
                return new DataFieldValue();
            }

            @Override
            public void writeTo(CodedOutputStream stream) throws IOException {
                if ((bitField0_ & 1) != 0) {
                    stream.writeInt32(1, type_);
                }
                if ((bitField0_ & 2) != 0) {
                    stream.writeMessage(2, getBasic());
                }
                for (int i = 0; i < array_.size(); i++) {
                    stream.writeMessage(3, array_.get(i));
                }
                if ((bitField0_ & 4) != 0) {
                    stream.writeMessage(4, getMatrix());
                }
                unknownFields.writeTo(stream);
            }

            public static DataFieldValue.Builder newBuilder(DataFieldValue value) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(value);
            }

            public static DataFieldValue parseFrom(ByteBuffer buffer, ExtensionRegistryLite lite)
                    throws InvalidProtocolBufferException {
                return (DataFieldValue) PARSER.parseFrom(buffer, lite);
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            @Override
            public MessageLite.Builder toBuilder_2() {
                return toBuilder();
            }

            private DataFieldValue(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
            }

            public static DataFieldValue parseDelimitedFrom(InputStream stream, ExtensionRegistryLite lite)
                    throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream, lite);
            }

            public static DataFieldValue parseFrom(ByteString string) throws InvalidProtocolBufferException {
                return (DataFieldValue) PARSER.parseFrom(string);
            }

            @Override
            public DataFieldValue getDefaultInstanceForType_2() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public MessageLite.Builder newBuilderForType_2() {
                return newBuilderForType();
            }

            @Override
            public DataFieldValue.Builder toBuilder() {
                return this == DEFAULT_INSTANCE ? new DataFieldValue.Builder()
                        : new DataFieldValue.Builder().mergeFrom(this);
            }

            public static DataFieldValue parseFrom(ByteString string, ExtensionRegistryLite lite)
                    throws InvalidProtocolBufferException {
                return (DataFieldValue) PARSER.parseFrom(string, lite);
            }

            @Override
            public DataFieldValue.Builder newBuilderForType() {
                return newBuilder();
            }

            private DataFieldValue() {
                type_ = 0;
                array_ = Collections.emptyList();
            }

            public static DataFieldValue parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return (DataFieldValue) PARSER.parseFrom(data);
            }

            @Override
            public DataFieldValue.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
                return new DataFieldValue.Builder(parent);
            }

            public static DataFieldValue parseFrom(byte[] data, ExtensionRegistryLite lite)
                    throws InvalidProtocolBufferException {
                return (DataFieldValue) PARSER.parseFrom(data, lite);
            }

            public static DataFieldValue parseFrom(InputStream stream) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, stream);
            }

            private DataFieldValue(CodedInputStream stream, ExtensionRegistryLite lite)
                    throws InvalidProtocolBufferException {
                this();
                lite.getClass();
                UnknownFieldSet defaultInstance = UnknownFieldSet.defaultInstance;
                UnknownFieldSet.Builder builder = UnknownFieldSet.Builder._access$000();
                int done = 0;
                // bit 4 marks that array_ was replaced by a mutable list during parsing
                int mutableBits = 0;
                while (done == 0) {
                    try {
                        try {
                            int readTag = stream.readTag();
                            if (readTag != 0) {
                                if (readTag == 8) {
                                    int readEnum = stream.readEnum();
                                    bitField0_ = 1 | bitField0_;
                                    type_ = readEnum;
                                    continue;
                                }
                                Matrix.Builder matrixBuilder = null;
                                ValueProtos.Value.Builder basicBuilder = null;
                                if (readTag == 18) {
                                    if ((bitField0_ & 2) != 0) {
                                        basicBuilder = basic_.toBuilder();
                                    }
                                    ValueProtos.Value value = basic_ = (ValueProtos.Value) stream.readMessage(ValueProtos.Value.parser(),
                                            lite);
                                    if (basicBuilder != null) {
                                        basicBuilder.mergeFrom(value);
                                        basic_ = basicBuilder.buildPartial();
                                    }
                                    bitField0_ |= 2;
                                    continue;
                                }
                                if (readTag == 26) {
                                    if ((mutableBits & 4) == 0) {
                                        array_ = new ArrayList<>();
                                        mutableBits = 4;
                                    }
                                    ((List) array_).add((Object) stream.readMessage(ValueProtos.Value.parser(), lite));
                                    continue;
                                }
                                if (readTag == 34) {
                                    if ((bitField0_ & 4) != 0) {
                                        matrixBuilder = matrix_.toBuilder();
                                    }
                                    Matrix matrix = matrix_ = (Matrix) stream.readMessage(Matrix.parser(), lite);
                                    if (matrixBuilder != null) {
                                        matrixBuilder.mergeFrom(matrix);
                                        matrix_ = matrixBuilder.buildPartial();
                                    }
                                    bitField0_ |= 4;
                                    continue;
                                }
                                if (parseUnknownField(stream, builder, lite, readTag)) {
                                    continue;
                                }
                            }
                            done = 1;
                        } catch (InvalidProtocolBufferException e) {
                            e.unfinishedMessage = this;
                            throw e;
                        } catch (IOException e) {
                            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                            wrapped.unfinishedMessage = this;
                            throw wrapped;
                        }
                    } catch (Throwable e) {
                        if ((mutableBits & 4) != 0) {
                            array_ = Collections.unmodifiableList(array_);
                        }
                        unknownFields = builder.build_2();
                        makeExtensionsImmutable();
                        throw e;
                    }
                }
                if ((mutableBits & 4) != 0) {
                    array_ = Collections.unmodifiableList(array_);
                }
                unknownFields = builder.build_2();
                makeExtensionsImmutable();
            }

            public static DataFieldValue parseFrom(InputStream stream, ExtensionRegistryLite lite) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, stream, lite);
            }

            public static DataFieldValue parseFrom(CodedInputStream stream) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, stream);
            }

            public static DataFieldValue parseFrom(CodedInputStream stream, ExtensionRegistryLite lite)
                    throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, stream, lite);
            }

            public static final class Builder extends GeneratedMessageV3.Builder<DataFieldValue.Builder>
                    implements DataFieldValueOrBuilder {
                private RepeatedFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> arrayBuilder_;
                private SingleFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> basicBuilder_;
                private ValueProtos.Value basic_;
                private int bitField0_;
                private SingleFieldBuilderV3<Matrix, Matrix.Builder, MatrixOrBuilder> matrixBuilder_;
                private Matrix matrix_;
                private int type_ = 0;
                private List<ValueProtos.Value> array_ = Collections.emptyList();

                private void ensureArrayIsMutable() {
                    if ((bitField0_ & 4) == 0) {
                        array_ = new ArrayList<>(array_);
                        bitField0_ |= 4;
                    }
                }

                private RepeatedFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> getArrayFieldBuilder() {
                    if (arrayBuilder_ == null) {
                        arrayBuilder_ = new RepeatedFieldBuilderV3<>(array_, (bitField0_ & 4) != 0,
                                getParentForChildren(), isClean());
                        array_ = null;
                    }
                    return arrayBuilder_;
                }

                private SingleFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> getBasicFieldBuilder() {
                    if (basicBuilder_ == null) {
                        basicBuilder_ = new SingleFieldBuilderV3<>(getBasic(), getParentForChildren(), isClean());
                        basic_ = null;
                    }
                    return basicBuilder_;
                }

                public static final Descriptors.Descriptor getDescriptor() {
                    return DataFieldProtos.internal_static_com_zoho_common_DataField_DataFieldValue_descriptor;
                }

                private SingleFieldBuilderV3<Matrix, Matrix.Builder, MatrixOrBuilder> getMatrixFieldBuilder() {
                    if (matrixBuilder_ == null) {
                        matrixBuilder_ = new SingleFieldBuilderV3<>(getMatrix(), getParentForChildren(), isClean());
                        matrix_ = null;
                    }
                    return matrixBuilder_;
                }

                private void maybeForceBuilderInitialization() {
                    if (DataFieldValue.useFieldBuildersOnInit()) {
                        getBasicFieldBuilder();
                        getArrayFieldBuilder();
                        getMatrixFieldBuilder();
                    }
                }

                public DataFieldValue.Builder addAllArray(Iterable<? extends ValueProtos.Value> iterable) {
                    RepeatedFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> arrayBuilder_ = this.arrayBuilder_;
                    if (arrayBuilder_ == null) {
                        ensureArrayIsMutable();
                        AbstractMessageLite.Builder.addAll(iterable, array_);
                        onChanged();
                    } else {
                        arrayBuilder_.addAllMessages$1(iterable);
                    }
                    return this;
                }

                public DataFieldValue.Builder addArray(ValueProtos.Value value) {
                    RepeatedFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> arrayBuilder_ = this.arrayBuilder_;
                    if (arrayBuilder_ == null) {
                        value.getClass();
                        ensureArrayIsMutable();
                        array_.add(value);
                        onChanged();
                    } else {
                        arrayBuilder_.addMessage(value);
                    }
                    return this;
                }

                public ValueProtos.Value.Builder addArrayBuilder() {
                    return (ValueProtos.Value.Builder) getArrayFieldBuilder()
                            .addBuilder(ValueProtos.Value.getDefaultInstance());
                }

                public DataFieldValue.Builder clearArray() {
                    RepeatedFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> arrayBuilder_ = this.arrayBuilder_;
                    if (arrayBuilder_ == null) {
                        array_ = Collections.emptyList();
                        bitField0_ &= ~4;
                        onChanged();
                    } else {
                        arrayBuilder_.clear();
                    }
                    return this;
                }

                public DataFieldValue.Builder clearBasic() {
                    SingleFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> basicBuilder_ = this.basicBuilder_;
                    if (basicBuilder_ == null) {
                        basic_ = null;
                        onChanged();
                    } else {
                        basicBuilder_.clear$2();
                    }
                    bitField0_ &= ~2;
                    return this;
                }

                public DataFieldValue.Builder clearMatrix() {
                    SingleFieldBuilderV3<Matrix, Matrix.Builder, MatrixOrBuilder> matrixBuilder_ = this.matrixBuilder_;
                    if (matrixBuilder_ == null) {
                        matrix_ = null;
                        onChanged();
                    } else {
                        matrixBuilder_.clear$2();
                    }
                    bitField0_ &= ~8;
                    return this;
                }

                public DataFieldValue.Builder clearType() {
                    bitField0_ &= ~1;
                    type_ = 0;
                    onChanged();
                    return this;
                }

                @Override
                public ValueProtos.Value getArray(int index) {
                    RepeatedFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> arrayBuilder_ = this.arrayBuilder_;
                    if (arrayBuilder_ == null) {
                        return array_.get(index);
                    }
                    return (ValueProtos.Value) arrayBuilder_.getMessage(index, false);
                }

                public ValueProtos.Value.Builder getArrayBuilder(int index) {
                    return (ValueProtos.Value.Builder) getArrayFieldBuilder().getBuilder(index);
                }

                public List<ValueProtos.Value.Builder> getArrayBuilderList() {
                    return getArrayFieldBuilder().getBuilderList();
                }

                @Override
                public int getArrayCount() {
                    RepeatedFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> arrayBuilder_ = this.arrayBuilder_;
                    if (arrayBuilder_ == null) {
                        return array_.size();
                    }
                    return arrayBuilder_.messages.size();
                }

                @Override
                public List<ValueProtos.Value> getArrayList() {
                    RepeatedFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> arrayBuilder_ = this.arrayBuilder_;
                    if (arrayBuilder_ == null) {
                        return Collections.unmodifiableList(array_);
                    }
                    return arrayBuilder_.getMessageList();
                }

                @Override
                public ValueProtos.ValueOrBuilder getArrayOrBuilder(int index) {
                    RepeatedFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> arrayBuilder_ = this.arrayBuilder_;
                    if (arrayBuilder_ == null) {
                        return array_.get(index);
                    }
                    return (ValueProtos.ValueOrBuilder) arrayBuilder_.getMessageOrBuilder(index);
                }

                @Override
                public List<? extends ValueProtos.ValueOrBuilder> getArrayOrBuilderList() {
                    RepeatedFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> arrayBuilder_ = this.arrayBuilder_;
                    if (arrayBuilder_ != null) {
                        return arrayBuilder_.getMessageOrBuilderList();
                    }
                    return Collections.unmodifiableList(array_);
                }

                @Override
                public ValueProtos.Value getBasic() {
                    SingleFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> basicBuilder_ = this.basicBuilder_;
                    if (basicBuilder_ == null) {
                        ValueProtos.Value basic_ = this.basic_;
                        return basic_ == null ? ValueProtos.Value.getDefaultInstance() : basic_;
                    }
                    return (ValueProtos.Value) basicBuilder_.getMessage$1();
                }

                public ValueProtos.Value.Builder getBasicBuilder() {
                    bitField0_ |= 2;
                    onChanged();
                    return (ValueProtos.Value.Builder) getBasicFieldBuilder().getBuilder();
                }

                @Override
                public ValueProtos.ValueOrBuilder getBasicOrBuilder() {
                    SingleFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> basicBuilder_ = this.basicBuilder_;
                    if (basicBuilder_ != null) {
                        return (ValueProtos.ValueOrBuilder) basicBuilder_.getMessageOrBuilder();
                    }
                    ValueProtos.Value basic_ = this.basic_;
                    return basic_ == null ? ValueProtos.Value.getDefaultInstance() : basic_;
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return DataFieldProtos.internal_static_com_zoho_common_DataField_DataFieldValue_descriptor;
                }

                @Override
                public Matrix getMatrix() {
                    SingleFieldBuilderV3<Matrix, Matrix.Builder, MatrixOrBuilder> matrixBuilder_ = this.matrixBuilder_;
                    if (matrixBuilder_ == null) {
                        Matrix matrix_ = this.matrix_;
                        return matrix_ == null ? Matrix.getDefaultInstance() : matrix_;
                    }
                    return (Matrix) matrixBuilder_.getMessage$1();
                }

                public Matrix.Builder getMatrixBuilder() {
                    bitField0_ |= 8;
                    onChanged();
                    return (Matrix.Builder) getMatrixFieldBuilder().getBuilder();
                }

                @Override
                public MatrixOrBuilder getMatrixOrBuilder() {
                    SingleFieldBuilderV3<Matrix, Matrix.Builder, MatrixOrBuilder> matrixBuilder_ = this.matrixBuilder_;
                    if (matrixBuilder_ != null) {
                        return (MatrixOrBuilder) matrixBuilder_.getMessageOrBuilder();
                    }
                    Matrix matrix_ = this.matrix_;
                    return matrix_ == null ? Matrix.getDefaultInstance() : matrix_;
                }

                @Override
                public DataFieldValueType getType() {
                    DataFieldValueType type = DataFieldValueType.valueOf(type_);
                    return type == null ? DataFieldValueType.UNRECOGNIZED : type;
                }

                @Override
                public int getTypeValue() {
                    return type_;
                }

                @Override
                public boolean hasBasic() {
                    return (bitField0_ & 2) != 0;
                }

                @Override
                public boolean hasMatrix() {
                    return (bitField0_ & 8) != 0;
                }

                @Override
                public boolean hasType() {
                    return (bitField0_ & 1) != 0;
                }

                @Override
                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    GeneratedMessageV3.FieldAccessorTable table = DataFieldProtos.internal_static_com_zoho_common_DataField_DataFieldValue_fieldAccessorTable;
                    table.ensureFieldAccessorsInitialized(DataFieldValue.class, DataFieldValue.Builder.class);
                    return table;
                }

                public DataFieldValue.Builder mergeBasic(ValueProtos.Value basic_) {
                    SingleFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> basicBuilder_ = this.basicBuilder_;
                    if (basicBuilder_ == null) {
                        ValueProtos.Value current;
                        if ((bitField0_ & 2) != 0 && (current = this.basic_) != null
                                && current != ValueProtos.Value.getDefaultInstance()) {
                            this.basic_ = ValueProtos.Value.newBuilder(this.basic_).mergeFrom(basic_).buildPartial();
                        } else {
                            this.basic_ = basic_;
                        }
                        onChanged();
                    } else {
                        basicBuilder_.mergeFrom(basic_);
                    }
                    bitField0_ |= 2;
                    return this;
                }

                public DataFieldValue.Builder mergeMatrix(Matrix matrix_) {
                    SingleFieldBuilderV3<Matrix, Matrix.Builder, MatrixOrBuilder> matrixBuilder_ = this.matrixBuilder_;
                    if (matrixBuilder_ == null) {
                        Matrix current;
                        if ((bitField0_ & 8) != 0 && (current = this.matrix_) != null
                                && current != Matrix.getDefaultInstance()) {
                            this.matrix_ = Matrix.newBuilder(this.matrix_).mergeFrom(matrix_).buildPartial();
                        } else {
                            this.matrix_ = matrix_;
                        }
                        onChanged();
                    } else {
                        matrixBuilder_.mergeFrom(matrix_);
                    }
                    bitField0_ |= 8;
                    return this;
                }

                public DataFieldValue.Builder removeArray(int index) {
                    RepeatedFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> arrayBuilder_ = this.arrayBuilder_;
                    if (arrayBuilder_ == null) {
                        ensureArrayIsMutable();
                        array_.remove(index);
                        onChanged();
                    } else {
                        arrayBuilder_.remove(index);
                    }
                    return this;
                }

                public DataFieldValue.Builder setArray(int index, ValueProtos.Value value) {
                    RepeatedFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> arrayBuilder_ = this.arrayBuilder_;
                    if (arrayBuilder_ == null) {
                        value.getClass();
                        ensureArrayIsMutable();
                        array_.set(index, value);
                        onChanged();
                    } else {
                        arrayBuilder_.setMessage(index, value);
                    }
                    return this;
                }

                public DataFieldValue.Builder setBasic(ValueProtos.Value basic_) {
                    SingleFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> basicBuilder_ = this.basicBuilder_;
                    if (basicBuilder_ == null) {
                        basic_.getClass();
                        this.basic_ = basic_;
                        onChanged();
                    } else {
                        basicBuilder_.setMessage(basic_);
                    }
                    bitField0_ |= 2;
                    return this;
                }

                public DataFieldValue.Builder setMatrix(Matrix matrix_) {
                    SingleFieldBuilderV3<Matrix, Matrix.Builder, MatrixOrBuilder> matrixBuilder_ = this.matrixBuilder_;
                    if (matrixBuilder_ == null) {
                        matrix_.getClass();
                        this.matrix_ = matrix_;
                        onChanged();
                    } else {
                        matrixBuilder_.setMessage(matrix_);
                    }
                    bitField0_ |= 8;
                    return this;
                }

                public DataFieldValue.Builder setType(DataFieldValueType type) {
                    type.getClass();
                    bitField0_ |= 1;
                    type_ = type.getNumber();
                    onChanged();
                    return this;
                }

                public DataFieldValue.Builder setTypeValue(int type_) {
                    bitField0_ |= 1;
                    this.type_ = type_;
                    onChanged();
                    return this;
                }

                @Override
                public MessageLite build_2() {
                    return build();
                }

                @Override
                public MessageLite buildPartial_2() {
                    return buildPartial();
                }

                @Override
                public MessageLite getDefaultInstanceForType() {
                    return getDefaultInstanceForType_2();
                }

                private Builder() {
                    maybeForceBuilderInitialization();
                }

                @Override
                public DataFieldValue.Builder addRepeatedField(Descriptors.FieldDescriptor descriptor, Object o) {
                    return super.addRepeatedField(descriptor, o);
                }

                @Override
                public DataFieldValue build() {
                    DataFieldValue value = buildPartial();
                    if (!value.isInitialized()) {
                        throw AbstractMessage.Builder.newUninitializedMessageException(value);
                    }
                    return value;
                }

                @Override
                public DataFieldValue buildPartial() {
                    DataFieldValue value = new DataFieldValue(this);
                    int bitField0_ = this.bitField0_;
                    int resultBits;
                    if ((bitField0_ & 1) != 0) {
                        resultBits = 1;
                    } else {
                        resultBits = 0;
                    }
                    value.type_ = type_;
                    if ((bitField0_ & 2) != 0) {
                        SingleFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> basicBuilder_ = this.basicBuilder_;
                        if (basicBuilder_ == null) {
                            value.basic_ = basic_;
                        } else {
                            value.basic_ = (ValueProtos.Value) basicBuilder_.build();
                        }
                        resultBits |= 2;
                    }
                    RepeatedFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> arrayBuilder_ = this.arrayBuilder_;
                    if (arrayBuilder_ == null) {
                        if ((this.bitField0_ & 4) != 0) {
                            array_ = Collections.unmodifiableList(array_);
                            this.bitField0_ &= ~4;
                        }
                        value.array_ = array_;
                    } else {
                        value.array_ = arrayBuilder_.build();
                    }
                    if ((bitField0_ & 8) != 0) {
                        SingleFieldBuilderV3<Matrix, Matrix.Builder, MatrixOrBuilder> matrixBuilder_ = this.matrixBuilder_;
                        if (matrixBuilder_ == null) {
                            value.matrix_ = matrix_;
                        } else {
                            value.matrix_ = (Matrix) matrixBuilder_.build();
                        }
                        resultBits |= 4;
                    }
                    value.bitField0_ = resultBits;
                    onBuilt();
                    return value;
                }

                @Override
                public DataFieldValue.Builder clearField(Descriptors.FieldDescriptor descriptor) {
                    return super.clearField(descriptor);
                }

                @Override
                public DataFieldValue getDefaultInstanceForType_2() {
                    return DataFieldValue.getDefaultInstance();
                }

                @Override
                public DataFieldValue.Builder setField(Descriptors.FieldDescriptor descriptor, Object o) {
                    return super.setField(descriptor, o);
                }

                @Override
                public DataFieldValue.Builder setRepeatedField(Descriptors.FieldDescriptor descriptor, int index, Object o) {
                    return super.setRepeatedField(descriptor, index, o);
                }

                @Override
                public final DataFieldValue.Builder setUnknownFields(UnknownFieldSet set) {
                    return super.setUnknownFields(set);
                }

                public ValueProtos.Value.Builder addArrayBuilder(int index) {
                    return (ValueProtos.Value.Builder) getArrayFieldBuilder()
                            .addBuilder(index, ValueProtos.Value.getDefaultInstance());
                }

                @Override
                public MessageLite.Builder clear_2() {
                    return clear();
                }

                @Override
                public DataFieldValue.Builder clearOneof(Descriptors.OneofDescriptor descriptor) {
                    return super.clearOneof(descriptor);
                }

                @Override
                public Message.Builder mergeFrom_3(CodedInputStream stream, ExtensionRegistryLite lite)
                        throws IOException {
                    return mergeFrom(stream, lite);
                }

                @Override
                public final DataFieldValue.Builder mergeUnknownFields(UnknownFieldSet set) {
                    return super.mergeUnknownFields(set);
                }

                @Override
                public DataFieldValue.Builder clear() {
                    super.clear();
                    type_ = 0;
                    bitField0_ &= ~1;
                    SingleFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> basicBuilder_ = this.basicBuilder_;
                    if (basicBuilder_ == null) {
                        basic_ = null;
                    } else {
                        basicBuilder_.clear$2();
                    }
                    bitField0_ &= ~2;
                    RepeatedFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> arrayBuilder_ = this.arrayBuilder_;
                    if (arrayBuilder_ == null) {
                        array_ = Collections.emptyList();
                        bitField0_ &= ~4;
                    } else {
                        arrayBuilder_.clear();
                    }
                    SingleFieldBuilderV3<Matrix, Matrix.Builder, MatrixOrBuilder> matrixBuilder_ = this.matrixBuilder_;
                    if (matrixBuilder_ == null) {
                        matrix_ = null;
                    } else {
                        matrixBuilder_.clear$2();
                    }
                    bitField0_ &= ~8;
                    return this;
                }

                @Override
                public MessageLite.Builder clone_2() {
                    return clone();
                }

                private Builder(GeneratedMessageV3.BuilderParent parent) {
                    super(parent);
                    maybeForceBuilderInitialization();
                }

                public DataFieldValue.Builder addArray(int index, ValueProtos.Value value) {
                    RepeatedFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> arrayBuilder_ = this.arrayBuilder_;
                    if (arrayBuilder_ == null) {
                        value.getClass();
                        ensureArrayIsMutable();
                        array_.add(index, value);
                        onChanged();
                    } else {
                        arrayBuilder_.addMessage(index, value);
                    }
                    return this;
                }

                @Override
                public DataFieldValue.Builder clone() {
                    return super.clone();
                }

                @Override
                public DataFieldValue.Builder mergeFrom(Message message) {
                    if (message instanceof DataFieldValue) {
                        return mergeFrom((DataFieldValue) message);
                    }
                    super.mergeFrom(message);
                    return this;
                }

                public DataFieldValue.Builder setArray(int index, ValueProtos.Value.Builder builder) {
                    RepeatedFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> arrayBuilder_ = this.arrayBuilder_;
                    if (arrayBuilder_ == null) {
                        ensureArrayIsMutable();
                        array_.set(index, builder.build());
                        onChanged();
                    } else {
                        arrayBuilder_.setMessage(index, builder.build());
                    }
                    return this;
                }

                public DataFieldValue.Builder setBasic(ValueProtos.Value.Builder builder) {
                    SingleFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> basicBuilder_ = this.basicBuilder_;
                    if (basicBuilder_ == null) {
                        basic_ = builder.build();
                        onChanged();
                    } else {
                        basicBuilder_.setMessage(builder.build());
                    }
                    bitField0_ |= 2;
                    return this;
                }

                public DataFieldValue.Builder setMatrix(Matrix.Builder builder) {
                    SingleFieldBuilderV3<Matrix, Matrix.Builder, MatrixOrBuilder> matrixBuilder_ = this.matrixBuilder_;
                    if (matrixBuilder_ == null) {
                        matrix_ = builder.build();
                        onChanged();
                    } else {
                        matrixBuilder_.setMessage(builder.build());
                    }
                    bitField0_ |= 8;
                    return this;
                }

                public DataFieldValue.Builder mergeFrom(DataFieldValue value) {
                    if (value == DataFieldValue.getDefaultInstance()) {
                        return this;
                    }
                    if (value.hasType()) {
                        setType(value.getType());
                    }
                    if (value.hasBasic()) {
                        mergeBasic(value.getBasic());
                    }
                    if (arrayBuilder_ == null) {
                        if (!value.array_.isEmpty()) {
                            if (array_.isEmpty()) {
                                array_ = value.array_;
                                bitField0_ &= ~4;
                            } else {
                                ensureArrayIsMutable();
                                array_.addAll(value.array_);
                            }
                            onChanged();
                        }
                    } else if (!value.array_.isEmpty()) {
                        if (arrayBuilder_.messages.isEmpty()) {
                            arrayBuilder_.parent = null;
                            arrayBuilder_ = null;
                            array_ = value.array_;
                            bitField0_ &= ~4;
                            arrayBuilder_ = DataFieldValue.useFieldBuildersOnMerge() ? getArrayFieldBuilder() : null;
                        } else {
                            arrayBuilder_.addAllMessages$1(value.array_);
                        }
                    }
                    if (value.hasMatrix()) {
                        mergeMatrix(value.getMatrix());
                    }
                    mergeUnknownFields(value.unknownFields);
                    onChanged();
                    return this;
                }

                public DataFieldValue.Builder addArray(ValueProtos.Value.Builder builder) {
                    RepeatedFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> arrayBuilder_ = this.arrayBuilder_;
                    if (arrayBuilder_ == null) {
                        ensureArrayIsMutable();
                        array_.add(builder.build());
                        onChanged();
                    } else {
                        arrayBuilder_.addMessage(builder.build());
                    }
                    return this;
                }

                public DataFieldValue.Builder addArray(int index, ValueProtos.Value.Builder builder) {
                    RepeatedFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> arrayBuilder_ = this.arrayBuilder_;
                    if (arrayBuilder_ == null) {
                        ensureArrayIsMutable();
                        array_.add(index, builder.build());
                        onChanged();
                    } else {
                        arrayBuilder_.addMessage(index, builder.build());
                    }
                    return this;
                }

                @Override
                public DataFieldValue.Builder mergeFrom(CodedInputStream stream, ExtensionRegistryLite lite)
                        throws IOException {
                    DataFieldValue unfinished = null;
                    DataFieldValue parsed;
                    try {
                        try {
                            parsed = (DataFieldValue) DataFieldValue.PARSER.parsePartialFrom(stream, lite);
                        } catch (InvalidProtocolBufferException e) {
                            unfinished = (DataFieldValue) e.unfinishedMessage;
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable e) {
                        if (unfinished != null) {
                            mergeFrom(unfinished);
                        }
                        throw e;
                    }
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                    return this;
                }

                @Override
                public final boolean isInitialized() {
                    return true;
                }
            }

            public static final class Matrix extends GeneratedMessageV3 implements MatrixOrBuilder {
                public static final int COLUMN_FIELD_NUMBER = 2;
                public static final int ROW_FIELD_NUMBER = 1;
                public static final int VALUES_FIELD_NUMBER = 3;
                private static final long serialVersionUID = 0L;
                private static final Matrix DEFAULT_INSTANCE = new Matrix();
                private static final Parser<Matrix> PARSER = new AbstractParser<Matrix>() {
                    @Override
                    public Matrix parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite lite)
                            throws InvalidProtocolBufferException {
                        return new Matrix(stream, lite);
                    }
                };
                private byte memoizedIsInitialized = -1;
                private List<ValueProtos.Value> values_;
                private int bitField0_;
                private int column_;
                private int row_;

                public static boolean useFieldBuildersOnMerge() {
                    return GeneratedMessageV3.alwaysUseFieldBuilders;
                }

                public static boolean useFieldBuildersOnInit() {
                    return GeneratedMessageV3.alwaysUseFieldBuilders;
                }

                public static Matrix getDefaultInstance() {
                    return DEFAULT_INSTANCE;
                }

                public static final Descriptors.Descriptor getDescriptor() {
                    return DataFieldProtos.internal_static_com_zoho_common_DataField_DataFieldValue_Matrix_descriptor;
                }

                public static Matrix.Builder newBuilder() {
                    return DEFAULT_INSTANCE.toBuilder();
                }

                public static Matrix parseDelimitedFrom(InputStream stream) throws IOException {
                    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream);
                }

                public static Matrix parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
                    return (Matrix) PARSER.parseFrom(buffer);
                }

                public static Parser<Matrix> parser() {
                    return PARSER;
                }

                @Override
                public boolean equals(Object o) {
                    if (o == this) {
                        return true;
                    }
                    if (!(o instanceof Matrix)) {
                        return super.equals(o);
                    }
                    Matrix matrix = (Matrix) o;
                    if (hasRow() != matrix.hasRow()) {
                        return false;
                    }
                    if (hasRow() && getRow() != matrix.getRow()) {
                        return false;
                    }
                    if (hasColumn() != matrix.hasColumn()) {
                        return false;
                    }
                    if (hasColumn() && getColumn() != matrix.getColumn()) {
                        return false;
                    }
                    if (!getValuesList().equals(matrix.getValuesList())) {
                        return false;
                    }
                    if (!unknownFields.equals(matrix.unknownFields)) {
                        return false;
                    }
                    return true;
                }

                @Override
                public int getColumn() {
                    return column_;
                }

                @Override
                public Parser<Matrix> getParserForType() {
                    return PARSER;
                }

                @Override
                public int getRow() {
                    return row_;
                }

                @Override
                public int getSerializedSize() {
                    int memoizedSize = this.memoizedSize;
                    if (memoizedSize != -1) {
                        return memoizedSize;
                    }
                    int rowBit = bitField0_ & 1;
                    int index = 0;
                    int size;
                    if (rowBit != 0) {
                        size = CodedOutputStream.computeInt32Size(1, row_);
                    } else {
                        size = 0;
                    }
                    if ((bitField0_ & 2) != 0) {
                        size += CodedOutputStream.computeInt32Size(2, column_);
                    }
                    for (; index < values_.size(); index++) {
                        size += CodedOutputStream.computeMessageSize(3, values_.get(index));
                    }
                    return this.memoizedSize = unknownFields.getSerializedSize() + size;
                }

                @Override
                public final UnknownFieldSet getUnknownFields() {
                    return unknownFields;
                }

                @Override
                public ValueProtos.Value getValues(int index) {
                    return values_.get(index);
                }

                @Override
                public int getValuesCount() {
                    return values_.size();
                }

                @Override
                public List<ValueProtos.Value> getValuesList() {
                    return values_;
                }

                @Override
                public ValueProtos.ValueOrBuilder getValuesOrBuilder(int index) {
                    return values_.get(index);
                }

                @Override
                public List<? extends ValueProtos.ValueOrBuilder> getValuesOrBuilderList() {
                    return values_;
                }

                @Override
                public boolean hasColumn() {
                    return (bitField0_ & 2) != 0;
                }

                @Override
                public boolean hasRow() {
                    return (bitField0_ & 1) != 0;
                }

                @Override
                public int hashCode() {
                    int memoizedHashCode = this.memoizedHashCode;
                    if (memoizedHashCode != 0) {
                        return memoizedHashCode;
                    }
                    int hash = getDescriptor().hashCode() + 779;
                    if (hasRow()) {
                        hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 1, 53) + getRow();
                    }
                    if (hasColumn()) {
                        hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 2, 53) + getColumn();
                    }
                    int combined = (getValuesCount() > 0
                            ? ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 3, 53) + getValuesList().hashCode() : hash)
                            * 29;
                    return this.memoizedHashCode = unknownFields.hashCode() + combined;
                }

                @Override
                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    GeneratedMessageV3.FieldAccessorTable table = DataFieldProtos.internal_static_com_zoho_common_DataField_DataFieldValue_Matrix_fieldAccessorTable;
                    table.ensureFieldAccessorsInitialized(Matrix.class, Matrix.Builder.class);
                    return table;
                }

                @Override
                public final boolean isInitialized() {
                    byte memoizedIsInitialized = this.memoizedIsInitialized;
                    if (memoizedIsInitialized == 1) {
                        return true;
                    }
                    if (memoizedIsInitialized == 0) {
                        return false;
                    }
                    this.memoizedIsInitialized = 1;
                    return true;
                }

                @Override
                public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
                    return new Matrix();
                }

                @Override
                public void writeTo(CodedOutputStream stream) throws IOException {
                    if ((bitField0_ & 1) != 0) {
                        stream.writeInt32(1, row_);
                    }
                    if ((bitField0_ & 2) != 0) {
                        stream.writeInt32(2, column_);
                    }
                    for (int i = 0; i < values_.size(); i++) {
                        stream.writeMessage(3, values_.get(i));
                    }
                    unknownFields.writeTo(stream);
                }

                public static Matrix.Builder newBuilder(Matrix matrix) {
                    return DEFAULT_INSTANCE.toBuilder().mergeFrom(matrix);
                }

                public static Matrix parseFrom(ByteBuffer buffer, ExtensionRegistryLite lite)
                        throws InvalidProtocolBufferException {
                    return (Matrix) PARSER.parseFrom(buffer, lite);
                }

                @Override
                public MessageLite getDefaultInstanceForType() {
                    return getDefaultInstanceForType_2();
                }

                @Override
                public MessageLite.Builder toBuilder_2() {
                    return toBuilder();
                }

                private Matrix(GeneratedMessageV3.Builder<?> builder) {
                    super(builder);
                }

                public static Matrix parseDelimitedFrom(InputStream stream, ExtensionRegistryLite lite)
                        throws IOException {
                    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream, lite);
                }

                public static Matrix parseFrom(ByteString string) throws InvalidProtocolBufferException {
                    return (Matrix) PARSER.parseFrom(string);
                }

                @Override
                public Matrix getDefaultInstanceForType_2() {
                    return DEFAULT_INSTANCE;
                }

                @Override
                public MessageLite.Builder newBuilderForType_2() {
                    return newBuilderForType();
                }

                @Override
                public Matrix.Builder toBuilder() {
                    return this == DEFAULT_INSTANCE ? new Matrix.Builder() : new Matrix.Builder().mergeFrom(this);
                }

                public static Matrix parseFrom(ByteString string, ExtensionRegistryLite lite)
                        throws InvalidProtocolBufferException {
                    return (Matrix) PARSER.parseFrom(string, lite);
                }

                @Override
                public Matrix.Builder newBuilderForType() {
                    return newBuilder();
                }

                private Matrix() {
                    values_ = Collections.emptyList();
                }

                public static Matrix parseFrom(byte[] data) throws InvalidProtocolBufferException {
                    return (Matrix) PARSER.parseFrom(data);
                }

                @Override
                public Matrix.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
                    return new Matrix.Builder(parent);
                }

                public static Matrix parseFrom(byte[] data, ExtensionRegistryLite lite)
                        throws InvalidProtocolBufferException {
                    return (Matrix) PARSER.parseFrom(data, lite);
                }

                public static Matrix parseFrom(InputStream stream) throws IOException {
                    return GeneratedMessageV3.parseWithIOException(PARSER, stream);
                }

                private Matrix(CodedInputStream stream, ExtensionRegistryLite lite)
                        throws InvalidProtocolBufferException {
                    this();
                    lite.getClass();
                    UnknownFieldSet defaultInstance = UnknownFieldSet.defaultInstance;
                    UnknownFieldSet.Builder builder = UnknownFieldSet.Builder._access$000();
                    int done = 0;
                    // bit 4 marks that values_ was replaced by a mutable list during parsing
                    int mutableBits = 0;
                    while (done == 0) {
                        try {
                            try {
                                int readTag = stream.readTag();
                                if (readTag != 0) {
                                    if (readTag == 8) {
                                        bitField0_ |= 1;
                                        row_ = stream.readInt32();
                                        continue;
                                    }
                                    if (readTag == 16) {
                                        bitField0_ |= 2;
                                        column_ = stream.readInt32();
                                        continue;
                                    }
                                    if (readTag == 26) {
                                        if ((mutableBits & 4) == 0) {
                                            values_ = new ArrayList<>();
                                            mutableBits = 4;
                                        }
                                        ((List) values_)
                                                .add((Object) stream.readMessage(ValueProtos.Value.parser(), lite));
                                        continue;
                                    }
                                    if (parseUnknownField(stream, builder, lite, readTag)) {
                                        continue;
                                    }
                                }
                                done = 1;
                            } catch (InvalidProtocolBufferException e) {
                                e.unfinishedMessage = this;
                                throw e;
                            } catch (IOException e) {
                                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                                wrapped.unfinishedMessage = this;
                                throw wrapped;
                            }
                        } catch (Throwable e) {
                            if ((mutableBits & 4) != 0) {
                                values_ = Collections.unmodifiableList(values_);
                            }
                            unknownFields = builder.build_2();
                            makeExtensionsImmutable();
                            throw e;
                        }
                    }
                    if ((mutableBits & 4) != 0) {
                        values_ = Collections.unmodifiableList(values_);
                    }
                    unknownFields = builder.build_2();
                    makeExtensionsImmutable();
                }

                public static Matrix parseFrom(InputStream stream, ExtensionRegistryLite lite) throws IOException {
                    return GeneratedMessageV3.parseWithIOException(PARSER, stream, lite);
                }

                public static Matrix parseFrom(CodedInputStream stream) throws IOException {
                    return GeneratedMessageV3.parseWithIOException(PARSER, stream);
                }

                public static Matrix parseFrom(CodedInputStream stream, ExtensionRegistryLite lite) throws IOException {
                    return GeneratedMessageV3.parseWithIOException(PARSER, stream, lite);
                }

                public static final class Builder extends GeneratedMessageV3.Builder<Matrix.Builder>
                        implements MatrixOrBuilder {
                    private int bitField0_;
                    private int column_;
                    private int row_;
                    private RepeatedFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> valuesBuilder_;
                    private List<ValueProtos.Value> values_ = Collections.emptyList();

                    private void ensureValuesIsMutable() {
                        if ((bitField0_ & 4) == 0) {
                            values_ = new ArrayList<>(values_);
                            bitField0_ |= 4;
                        }
                    }

                    public static final Descriptors.Descriptor getDescriptor() {
                        return DataFieldProtos.internal_static_com_zoho_common_DataField_DataFieldValue_Matrix_descriptor;
                    }

                    private RepeatedFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> getValuesFieldBuilder() {
                        if (valuesBuilder_ == null) {
                            valuesBuilder_ = new RepeatedFieldBuilderV3<>(values_, (bitField0_ & 4) != 0,
                                    getParentForChildren(), isClean());
                            values_ = null;
                        }
                        return valuesBuilder_;
                    }

                    private void maybeForceBuilderInitialization() {
                        if (Matrix.useFieldBuildersOnInit()) {
                            getValuesFieldBuilder();
                        }
                    }

                    public Matrix.Builder addAllValues(Iterable<? extends ValueProtos.Value> iterable) {
                        RepeatedFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> valuesBuilder_ = this.valuesBuilder_;
                        if (valuesBuilder_ == null) {
                            ensureValuesIsMutable();
                            AbstractMessageLite.Builder.addAll(iterable, values_);
                            onChanged();
                        } else {
                            valuesBuilder_.addAllMessages$1(iterable);
                        }
                        return this;
                    }

                    public Matrix.Builder addValues(ValueProtos.Value value) {
                        RepeatedFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> valuesBuilder_ = this.valuesBuilder_;
                        if (valuesBuilder_ == null) {
                            value.getClass();
                            ensureValuesIsMutable();
                            values_.add(value);
                            onChanged();
                        } else {
                            valuesBuilder_.addMessage(value);
                        }
                        return this;
                    }

                    public ValueProtos.Value.Builder addValuesBuilder() {
                        return (ValueProtos.Value.Builder) getValuesFieldBuilder()
                                .addBuilder(ValueProtos.Value.getDefaultInstance());
                    }

                    public Matrix.Builder clearColumn() {
                        bitField0_ &= ~2;
                        column_ = 0;
                        onChanged();
                        return this;
                    }

                    public Matrix.Builder clearRow() {
                        bitField0_ &= ~1;
                        row_ = 0;
                        onChanged();
                        return this;
                    }

                    public Matrix.Builder clearValues() {
                        RepeatedFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> valuesBuilder_ = this.valuesBuilder_;
                        if (valuesBuilder_ == null) {
                            values_ = Collections.emptyList();
                            bitField0_ &= ~4;
                            onChanged();
                        } else {
                            valuesBuilder_.clear();
                        }
                        return this;
                    }

                    @Override
                    public int getColumn() {
                        return column_;
                    }

                    @Override
                    public Descriptors.Descriptor getDescriptorForType() {
                        return DataFieldProtos.internal_static_com_zoho_common_DataField_DataFieldValue_Matrix_descriptor;
                    }

                    @Override
                    public int getRow() {
                        return row_;
                    }

                    @Override
                    public ValueProtos.Value getValues(int index) {
                        RepeatedFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> valuesBuilder_ = this.valuesBuilder_;
                        if (valuesBuilder_ == null) {
                            return values_.get(index);
                        }
                        return (ValueProtos.Value) valuesBuilder_.getMessage(index, false);
                    }

                    public ValueProtos.Value.Builder getValuesBuilder(int index) {
                        return (ValueProtos.Value.Builder) getValuesFieldBuilder().getBuilder(index);
                    }

                    public List<ValueProtos.Value.Builder> getValuesBuilderList() {
                        return getValuesFieldBuilder().getBuilderList();
                    }

                    @Override
                    public int getValuesCount() {
                        RepeatedFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> valuesBuilder_ = this.valuesBuilder_;
                        if (valuesBuilder_ == null) {
                            return values_.size();
                        }
                        return valuesBuilder_.messages.size();
                    }

                    @Override
                    public List<ValueProtos.Value> getValuesList() {
                        RepeatedFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> valuesBuilder_ = this.valuesBuilder_;
                        if (valuesBuilder_ == null) {
                            return Collections.unmodifiableList(values_);
                        }
                        return valuesBuilder_.getMessageList();
                    }

                    @Override
                    public ValueProtos.ValueOrBuilder getValuesOrBuilder(int index) {
                        RepeatedFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> valuesBuilder_ = this.valuesBuilder_;
                        if (valuesBuilder_ == null) {
                            return values_.get(index);
                        }
                        return (ValueProtos.ValueOrBuilder) valuesBuilder_.getMessageOrBuilder(index);
                    }

                    @Override
                    public List<? extends ValueProtos.ValueOrBuilder> getValuesOrBuilderList() {
                        RepeatedFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> valuesBuilder_ = this.valuesBuilder_;
                        if (valuesBuilder_ != null) {
                            return valuesBuilder_.getMessageOrBuilderList();
                        }
                        return Collections.unmodifiableList(values_);
                    }

                    @Override
                    public boolean hasColumn() {
                        return (bitField0_ & 2) != 0;
                    }

                    @Override
                    public boolean hasRow() {
                        return (bitField0_ & 1) != 0;
                    }

                    @Override
                    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                        GeneratedMessageV3.FieldAccessorTable table = DataFieldProtos.internal_static_com_zoho_common_DataField_DataFieldValue_Matrix_fieldAccessorTable;
                        table.ensureFieldAccessorsInitialized(Matrix.class, Matrix.Builder.class);
                        return table;
                    }

                    public Matrix.Builder removeValues(int index) {
                        RepeatedFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> valuesBuilder_ = this.valuesBuilder_;
                        if (valuesBuilder_ == null) {
                            ensureValuesIsMutable();
                            values_.remove(index);
                            onChanged();
                        } else {
                            valuesBuilder_.remove(index);
                        }
                        return this;
                    }

                    public Matrix.Builder setColumn(int column_) {
                        bitField0_ |= 2;
                        this.column_ = column_;
                        onChanged();
                        return this;
                    }

                    public Matrix.Builder setRow(int row_) {
                        bitField0_ |= 1;
                        this.row_ = row_;
                        onChanged();
                        return this;
                    }

                    public Matrix.Builder setValues(int index, ValueProtos.Value value) {
                        RepeatedFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> valuesBuilder_ = this.valuesBuilder_;
                        if (valuesBuilder_ == null) {
                            value.getClass();
                            ensureValuesIsMutable();
                            values_.set(index, value);
                            onChanged();
                        } else {
                            valuesBuilder_.setMessage(index, value);
                        }
                        return this;
                    }

                    @Override
                    public MessageLite build_2() {
                        return build();
                    }

                    @Override
                    public MessageLite buildPartial_2() {
                        return buildPartial();
                    }

                    @Override
                    public MessageLite getDefaultInstanceForType() {
                        return getDefaultInstanceForType_2();
                    }

                    private Builder() {
                        maybeForceBuilderInitialization();
                    }

                    @Override
                    public Matrix.Builder addRepeatedField(Descriptors.FieldDescriptor descriptor, Object o) {
                        return super.addRepeatedField(descriptor, o);
                    }

                    @Override
                    public Matrix build() {
                        Matrix matrix = buildPartial();
                        if (!matrix.isInitialized()) {
                            throw AbstractMessage.Builder.newUninitializedMessageException(matrix);
                        }
                        return matrix;
                    }

                    @Override
                    public Matrix buildPartial() {
                        Matrix matrix = new Matrix(this);
                        int bitField0_ = this.bitField0_;
                        int resultBits;
                        if ((bitField0_ & 1) != 0) {
                            matrix.row_ = row_;
                            resultBits = 1;
                        } else {
                            resultBits = 0;
                        }
                        if ((bitField0_ & 2) != 0) {
                            matrix.column_ = column_;
                            resultBits |= 2;
                        }
                        RepeatedFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> valuesBuilder_ = this.valuesBuilder_;
                        if (valuesBuilder_ == null) {
                            if ((this.bitField0_ & 4) != 0) {
                                values_ = Collections.unmodifiableList(values_);
                                this.bitField0_ &= ~4;
                            }
                            matrix.values_ = values_;
                        } else {
                            matrix.values_ = valuesBuilder_.build();
                        }
                        matrix.bitField0_ = resultBits;
                        onBuilt();
                        return matrix;
                    }

                    @Override
                    public Matrix.Builder clearField(Descriptors.FieldDescriptor descriptor) {
                        return super.clearField(descriptor);
                    }

                    @Override
                    public Matrix getDefaultInstanceForType_2() {
                        return Matrix.getDefaultInstance();
                    }

                    @Override
                    public Matrix.Builder setField(Descriptors.FieldDescriptor descriptor, Object o) {
                        return super.setField(descriptor, o);
                    }

                    @Override
                    public Matrix.Builder setRepeatedField(Descriptors.FieldDescriptor descriptor, int index, Object o) {
                        return super.setRepeatedField(descriptor, index, o);
                    }

                    @Override
                    public final Matrix.Builder setUnknownFields(UnknownFieldSet set) {
                        return super.setUnknownFields(set);
                    }

                    public ValueProtos.Value.Builder addValuesBuilder(int index) {
                        return (ValueProtos.Value.Builder) getValuesFieldBuilder()
                                .addBuilder(index, ValueProtos.Value.getDefaultInstance());
                    }

                    @Override
                    public MessageLite.Builder clear_2() {
                        return clear();
                    }

                    @Override
                    public Matrix.Builder clearOneof(Descriptors.OneofDescriptor descriptor) {
                        return super.clearOneof(descriptor);
                    }

                    @Override
                    public Message.Builder mergeFrom_3(CodedInputStream stream, ExtensionRegistryLite lite)
                            throws IOException {
                        return mergeFrom(stream, lite);
                    }

                    @Override
                    public final Matrix.Builder mergeUnknownFields(UnknownFieldSet set) {
                        return super.mergeUnknownFields(set);
                    }

                    @Override
                    public Matrix.Builder clear() {
                        super.clear();
                        row_ = 0;
                        int bitField0_ = this.bitField0_;
                        column_ = 0;
                        this.bitField0_ = bitField0_ & ~3;
                        RepeatedFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> valuesBuilder_ = this.valuesBuilder_;
                        if (valuesBuilder_ == null) {
                            values_ = Collections.emptyList();
                            this.bitField0_ &= ~4;
                        } else {
                            valuesBuilder_.clear();
                        }
                        return this;
                    }

                    @Override
                    public MessageLite.Builder clone_2() {
                        return clone();
                    }

                    private Builder(GeneratedMessageV3.BuilderParent parent) {
                        super(parent);
                        maybeForceBuilderInitialization();
                    }

                    public Matrix.Builder addValues(int index, ValueProtos.Value value) {
                        RepeatedFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> valuesBuilder_ = this.valuesBuilder_;
                        if (valuesBuilder_ == null) {
                            value.getClass();
                            ensureValuesIsMutable();
                            values_.add(index, value);
                            onChanged();
                        } else {
                            valuesBuilder_.addMessage(index, value);
                        }
                        return this;
                    }

                    @Override
                    public Matrix.Builder clone() {
                        return super.clone();
                    }

                    @Override
                    public Matrix.Builder mergeFrom(Message message) {
                        if (message instanceof Matrix) {
                            return mergeFrom((Matrix) message);
                        }
                        super.mergeFrom(message);
                        return this;
                    }

                    public Matrix.Builder setValues(int index, ValueProtos.Value.Builder builder) {
                        RepeatedFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> valuesBuilder_ = this.valuesBuilder_;
                        if (valuesBuilder_ == null) {
                            ensureValuesIsMutable();
                            values_.set(index, builder.build());
                            onChanged();
                        } else {
                            valuesBuilder_.setMessage(index, builder.build());
                        }
                        return this;
                    }

                    public Matrix.Builder mergeFrom(Matrix matrix) {
                        if (matrix == Matrix.getDefaultInstance()) {
                            return this;
                        }
                        if (matrix.hasRow()) {
                            setRow(matrix.getRow());
                        }
                        if (matrix.hasColumn()) {
                            setColumn(matrix.getColumn());
                        }
                        if (valuesBuilder_ == null) {
                            if (!matrix.values_.isEmpty()) {
                                if (values_.isEmpty()) {
                                    values_ = matrix.values_;
                                    bitField0_ &= ~4;
                                } else {
                                    ensureValuesIsMutable();
                                    values_.addAll(matrix.values_);
                                }
                                onChanged();
                            }
                        } else if (!matrix.values_.isEmpty()) {
                            if (valuesBuilder_.messages.isEmpty()) {
                                valuesBuilder_.parent = null;
                                valuesBuilder_ = null;
                                values_ = matrix.values_;
                                bitField0_ &= ~4;
                                valuesBuilder_ = Matrix.useFieldBuildersOnMerge() ? getValuesFieldBuilder() : null;
                            } else {
                                valuesBuilder_.addAllMessages$1(matrix.values_);
                            }
                        }
                        mergeUnknownFields(matrix.unknownFields);
                        onChanged();
                        return this;
                    }

                    public Matrix.Builder addValues(ValueProtos.Value.Builder builder) {
                        RepeatedFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> valuesBuilder_ = this.valuesBuilder_;
                        if (valuesBuilder_ == null) {
                            ensureValuesIsMutable();
                            values_.add(builder.build());
                            onChanged();
                        } else {
                            valuesBuilder_.addMessage(builder.build());
                        }
                        return this;
                    }

                    public Matrix.Builder addValues(int index, ValueProtos.Value.Builder builder) {
                        RepeatedFieldBuilderV3<ValueProtos.Value, ValueProtos.Value.Builder, ValueProtos.ValueOrBuilder> valuesBuilder_ = this.valuesBuilder_;
                        if (valuesBuilder_ == null) {
                            ensureValuesIsMutable();
                            values_.add(index, builder.build());
                            onChanged();
                        } else {
                            valuesBuilder_.addMessage(index, builder.build());
                        }
                        return this;
                    }

                    @Override
                    public Matrix.Builder mergeFrom(CodedInputStream stream, ExtensionRegistryLite lite)
                            throws IOException {
                        Matrix unfinished = null;
                        Matrix parsed;
                        try {
                            try {
                                parsed = (Matrix) Matrix.PARSER.parsePartialFrom(stream, lite);
                            } catch (InvalidProtocolBufferException e) {
                                unfinished = (Matrix) e.unfinishedMessage;
                                throw e.unwrapIOException();
                            }
                        } catch (Throwable e) {
                            if (unfinished != null) {
                                mergeFrom(unfinished);
                            }
                            throw e;
                        }
                        if (parsed != null) {
                            mergeFrom(parsed);
                        }
                        return this;
                    }

                    @Override
                    public final boolean isInitialized() {
                        return true;
                    }
                }
            }

            public interface MatrixOrBuilder extends MessageOrBuilder {
                List findInitializationErrors();

                @Override
                Map getAllFields();

                int getColumn();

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

                int getRow();

                @Override
                UnknownFieldSet getUnknownFields();

                ValueProtos.Value getValues(int index);

                int getValuesCount();

                List<ValueProtos.Value> getValuesList();

                ValueProtos.ValueOrBuilder getValuesOrBuilder(int index);

                List<? extends ValueProtos.ValueOrBuilder> getValuesOrBuilderList();

                boolean hasColumn();

                @Override
                boolean hasField(Descriptors.FieldDescriptor field);

                boolean hasOneof(Descriptors.OneofDescriptor oneof);

                boolean hasRow();

                @Override
                boolean isInitialized();
            }

            public enum DataFieldValueType implements ProtocolMessageEnum {
                DEFAULT_VALUE(0),
                BASIC(1),
                ARRAY(2),
                MATRIX(3),
                UNRECOGNIZED(-1);

                public static final int ARRAY_VALUE = 2;
                public static final int BASIC_VALUE = 1;
                public static final int DEFAULT_VALUE_VALUE = 0;
                public static final int MATRIX_VALUE = 3;
                private static final Internal.EnumLiteMap<DataFieldValueType> internalValueMap = new Internal.EnumLiteMap<DataFieldValueType>() {
                    @Override
                    public DataFieldValueType findValueByNumber(int number) {
                        return DataFieldValueType.forNumber(number);
                    }
                };
                private static final DataFieldValueType[] VALUES = values();
                private final int value;

                DataFieldValueType(int value) {
                    this.value = value;
                }

                public static DataFieldValueType forNumber(int number) {
                    if (number != 0) {
                        if (number != 1) {
                            if (number != 2) {
                                if (number != 3) {
                                    return null;
                                }
                                return MATRIX;
                            }
                            return ARRAY;
                        }
                        return BASIC;
                    }
                    return DEFAULT_VALUE;
                }

                public static final Descriptors.EnumDescriptor getDescriptor() {
                    return (Descriptors.EnumDescriptor) DataFieldValue.getDescriptor().getEnumTypes().get(0);
                }

                public static Internal.EnumLiteMap<DataFieldValueType> internalGetValueMap() {
                    return internalValueMap;
                }

                public final Descriptors.EnumDescriptor getDescriptorForType() {
                    return getDescriptor();
                }

                @Override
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
                    return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
                }

                @Deprecated
                public static DataFieldValueType valueOf(int number) {
                    return forNumber(number);
                }

                public static DataFieldValueType valueOf(Descriptors.EnumValueDescriptor descriptor) {
                    if (descriptor.type != getDescriptor()) {
                        throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                    }
                    int index = descriptor.index;
                    if (index == -1) {
                        return UNRECOGNIZED;
                    }
                    return VALUES[index];
                }
            }
        }

        public interface DataFieldValueOrBuilder extends MessageOrBuilder {
            List findInitializationErrors();

            @Override
            Map getAllFields();

            ValueProtos.Value getArray(int index);

            int getArrayCount();

            List<ValueProtos.Value> getArrayList();

            ValueProtos.ValueOrBuilder getArrayOrBuilder(int index);

            List<? extends ValueProtos.ValueOrBuilder> getArrayOrBuilderList();

            ValueProtos.Value getBasic();

            ValueProtos.ValueOrBuilder getBasicOrBuilder();

            Message getDefaultInstanceForType_2();

            @Override
            MessageLite getDefaultInstanceForType();

            @Override
            Descriptors.Descriptor getDescriptorForType();

            @Override
            Object getField(Descriptors.FieldDescriptor field);

            String getInitializationErrorString();

            DataFieldValue.Matrix getMatrix();

            DataFieldValue.MatrixOrBuilder getMatrixOrBuilder();

            Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

            Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

            int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

            DataFieldValue.DataFieldValueType getType();

            int getTypeValue();

            @Override
            UnknownFieldSet getUnknownFields();

            boolean hasBasic();

            @Override
            boolean hasField(Descriptors.FieldDescriptor field);

            boolean hasMatrix();

            boolean hasOneof(Descriptors.OneofDescriptor oneof);

            boolean hasType();

            @Override
            boolean isInitialized();
        }

        public enum DataFieldType implements ProtocolMessageEnum {
            UNKNOWN_DATAFIELD(0),
            DIRECT(1),
            EXTERNAL(2),
            UNRECOGNIZED(-1);

            public static final int DIRECT_VALUE = 1;
            public static final int EXTERNAL_VALUE = 2;
            public static final int UNKNOWN_DATAFIELD_VALUE = 0;
            private static final Internal.EnumLiteMap<DataFieldType> internalValueMap = new Internal.EnumLiteMap<DataFieldType>() {
                @Override
                public DataFieldType findValueByNumber(int number) {
                    return DataFieldType.forNumber(number);
                }
            };
            private static final DataFieldType[] VALUES = values();
            private final int value;

            DataFieldType(int value) {
                this.value = value;
            }

            public static DataFieldType forNumber(int number) {
                if (number != 0) {
                    if (number != 1) {
                        if (number != 2) {
                            return null;
                        }
                        return EXTERNAL;
                    }
                    return DIRECT;
                }
                return UNKNOWN_DATAFIELD;
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return (Descriptors.EnumDescriptor) DataField.getDescriptor().getEnumTypes().get(0);
            }

            public static Internal.EnumLiteMap<DataFieldType> internalGetValueMap() {
                return internalValueMap;
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            @Override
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
                return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
            }

            @Deprecated
            public static DataFieldType valueOf(int number) {
                return forNumber(number);
            }

            public static DataFieldType valueOf(Descriptors.EnumValueDescriptor descriptor) {
                if (descriptor.type != getDescriptor()) {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }
                int index = descriptor.index;
                if (index == -1) {
                    return UNRECOGNIZED;
                }
                return VALUES[index];
            }
        }
    }

    public interface DataFieldOrBuilder extends MessageOrBuilder {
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

        DataField.DataFieldType getFieldType();

        int getFieldTypeValue();

        DataField.DataFieldValue getFieldValue();

        DataField.DataFieldValueOrBuilder getFieldValueOrBuilder();

        String getId();

        ByteString getIdBytes();

        String getInitializationErrorString();

        String getName();

        ByteString getNameBytes();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

        Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

        @Override
        UnknownFieldSet getUnknownFields();

        @Override
        boolean hasField(Descriptors.FieldDescriptor field);

        boolean hasFieldType();

        boolean hasFieldValue();

        boolean hasId();

        boolean hasName();

        boolean hasOneof(Descriptors.OneofDescriptor oneof);

        @Override
        boolean isInitialized();
    }
}
