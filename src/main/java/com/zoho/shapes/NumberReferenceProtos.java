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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.NumberFormatProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class NumberReferenceProtos {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u001cshapes/numberreference.proto\u0012\u000fcom.zoho.shapes\u001a\u001bshapes/animateelement.proto\u001a\u0019common/numberformat.proto\"\u0087\u0005\n\u000fNumberReference\u0012\u0014\n\u0007formula\u0018\u0001 \u0001(\tH\0\u0088\u0001\u0001\u0012@\n\bnumCache\u0018\u0002 \u0001(\u000b2).com.zoho.shapes.NumberReference.NumCacheH\u0001\u0088\u0001\u0001\u0012A\n\u000bnumberCache\u0018\u0003 \u0003(\u000b2,.com.zoho.shapes.NumberReference.NumberCache\u0012\u0011\n\u0004code\u0018\u0004 \u0001(\tH\u0002\u0088\u0001\u0001\u0012\u0018\n\u000bdatafieldId\u0018\u0005 \u0001(\tH\u0003\u0088\u0001\u0001\u00128\n\fnumberFormat\u0018\u0006 \u0001(\u000b2\u001d.com.zoho.common.NumberFormatH\u0004\u0088\u0001\u0001\u001a1\n\bNumCache\u0012\u0011\n\u0004code\u0018\u0001 \u0001(\tH\0\u0088\u0001\u0001\u0012\t\n\u0001n\u0018\u0002 \u0003(\u0002B\u0007\n\u0005_code\u001a\u00fb\u0001\n\u000bNumberCache\u0012\u000e\n\u0001n\u0018\u0001 \u0001(\u0002H\0\u0088\u0001\u0001\u00127\n\tanimation\u0018\u0002 \u0001(\u000b2\u001f.com.zoho.shapes.AnimateElementH\u0001\u0088\u0001\u0001\u0012\u0018\n\u000bdatafieldId\u0018\u0003 \u0001(\tH\u0002\u0088\u0001\u0001\u00128\n\fnumberFormat\u0018\u0004 \u0001(\u000b2\u001d.com.zoho.common.NumberFormatH\u0003\u0088\u0001\u0001\u0012\u0011\n\u0004code\u0018\u0005 \u0001(\tH\u0004\u0088\u0001\u0001B\u0004\n\u0002_nB\f\n\n_animationB\u000e\n\f_datafieldIdB\u000f\n\r_numberFormatB\u0007\n\u0005_codeB\n\n\b_formulaB\u000b\n\t_numCacheB\u0007\n\u0005_codeB\u000e\n\f_datafieldIdB\u000f\n\r_numberFormatB(\n\u000fcom.zoho.shapesB\u0015NumberReferenceProtosb\u0006proto3"},
            new Descriptors.FileDescriptor[]{AnimateElementProtos.getDescriptor(), NumberFormatProtos.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_NumberReference_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_NumberReference_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_NumberReference_NumCache_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_NumberReference_NumCache_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_NumberReference_NumberCache_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_NumberReference_NumberCache_fieldAccessorTable;

    static {
        String[] strArr2 = {"Formula", "NumCache", "NumberCache", "Code", "DatafieldId", "NumberFormat", "Formula", "NumCache", "Code", "DatafieldId", "NumberFormat"};
        internal_static_com_zoho_shapes_NumberReference_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_shapes_NumberReference_descriptor, strArr2);
        Descriptors.Descriptor descriptor3 = (Descriptors.Descriptor) internal_static_com_zoho_shapes_NumberReference_descriptor.getNestedTypes().get(0);
        internal_static_com_zoho_shapes_NumberReference_NumCache_descriptor = descriptor3;
        String[] strArr3 = {"Code", "N", "Code"};
        internal_static_com_zoho_shapes_NumberReference_NumCache_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor3, strArr3);
        Descriptors.Descriptor descriptor4 = (Descriptors.Descriptor) internal_static_com_zoho_shapes_NumberReference_descriptor.getNestedTypes().get(1);
        internal_static_com_zoho_shapes_NumberReference_NumberCache_descriptor = descriptor4;
        String[] strArr4 = {"N", "Animation", "DatafieldId", "NumberFormat", "Code", "N", "Animation", "DatafieldId", "NumberFormat", "Code"};
        internal_static_com_zoho_shapes_NumberReference_NumberCache_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor4, strArr4);
        AnimateElementProtos.getDescriptor();
        NumberFormatProtos.getDescriptor();
    }

    private NumberReferenceProtos() {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public interface NumberReferenceOrBuilder extends MessageOrBuilder {
        List findInitializationErrors();

        @Override
        Map getAllFields();

        String getCode();

        ByteString getCodeBytes();

        String getDatafieldId();

        ByteString getDatafieldIdBytes();

        Message getDefaultInstanceForType_2();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        Descriptors.Descriptor getDescriptorForType();

        @Override
        Object getField(Descriptors.FieldDescriptor fieldDescriptor);

        String getFormula();

        ByteString getFormulaBytes();

        String getInitializationErrorString();

        NumberReference.NumCache getNumCache();

        NumberReference.NumCacheOrBuilder getNumCacheOrBuilder();

        NumberReference.NumberCache getNumberCache(int i);

        int getNumberCacheCount();

        List<NumberReference.NumberCache> getNumberCacheList();

        NumberReference.NumberCacheOrBuilder getNumberCacheOrBuilder(int i);

        List<? extends NumberReference.NumberCacheOrBuilder> getNumberCacheOrBuilderList();

        NumberFormatProtos.NumberFormat getNumberFormat();

        NumberFormatProtos.NumberFormatOrBuilder getNumberFormatOrBuilder();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

        Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

        @Override
        UnknownFieldSet getUnknownFields();

        boolean hasCode();

        boolean hasDatafieldId();

        @Override
        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean hasFormula();

        boolean hasNumCache();

        boolean hasNumberFormat();

        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        @Override
        boolean isInitialized();
    }

    public static final class NumberReference extends GeneratedMessageV3 implements NumberReferenceOrBuilder {
        public static final int CODE_FIELD_NUMBER = 4;
        public static final int DATAFIELDID_FIELD_NUMBER = 5;
        public static final int FORMULA_FIELD_NUMBER = 1;
        public static final int NUMBERCACHE_FIELD_NUMBER = 3;
        public static final int NUMBERFORMAT_FIELD_NUMBER = 6;
        public static final int NUMCACHE_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        private static final NumberReference DEFAULT_INSTANCE = new NumberReference();
        private static final Parser<NumberReference> PARSER = new AbstractParser<NumberReference>() {
            @Override
            public NumberReference parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new NumberReference(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private volatile Object code_;
        private volatile Object datafieldId_;
        private volatile Object formula_;
        private byte memoizedIsInitialized;
        private List<NumberCache> numberCache_;
        private NumberFormatProtos.NumberFormat numberFormat_;
        private NumCache numCache_;

        private NumberReference(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            extensionRegistry.getClass();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();
            boolean done = false;
            int mutableBitField0 = 0;
            try {
                while (!done) {
                    int readTag = input.readTag();
                    if (readTag == 0) {
                        done = true;
                    } else if (readTag == 10) {
                        String readStringRequireUtf8 = input.readStringRequireUtf8();
                        this.bitField0_ |= 1;
                        this.formula_ = readStringRequireUtf8;
                    } else if (readTag == 18) {
                        NumCache.Builder builder = (this.bitField0_ & 2) != 0 ? this.numCache_.toBuilder() : null;
                        NumCache numCache = (NumCache) input.readMessage(NumCache.parser(), extensionRegistry);
                        this.numCache_ = numCache;
                        if (builder != null) {
                            builder.mergeFrom(numCache);
                            this.numCache_ = builder.buildPartial();
                        }
                        this.bitField0_ |= 2;
                    } else if (readTag == 26) {
                        if ((mutableBitField0 & 4) == 0) {
                            this.numberCache_ = new ArrayList();
                            mutableBitField0 |= 4;
                        }
                        this.numberCache_.add((NumberCache) input.readMessage(NumberCache.parser(), extensionRegistry));
                    } else if (readTag == 34) {
                        String readStringRequireUtf82 = input.readStringRequireUtf8();
                        this.bitField0_ |= 4;
                        this.code_ = readStringRequireUtf82;
                    } else if (readTag == 42) {
                        String readStringRequireUtf83 = input.readStringRequireUtf8();
                        this.bitField0_ |= 8;
                        this.datafieldId_ = readStringRequireUtf83;
                    } else if (readTag == 50) {
                        NumberFormatProtos.NumberFormat.Builder builder2 = (this.bitField0_ & 16) != 0 ? this.numberFormat_.toBuilder() : null;
                        NumberFormatProtos.NumberFormat numberFormat = (NumberFormatProtos.NumberFormat) input.readMessage(NumberFormatProtos.NumberFormat.parser(), extensionRegistry);
                        this.numberFormat_ = numberFormat;
                        if (builder2 != null) {
                            builder2.mergeFrom(numberFormat);
                            this.numberFormat_ = builder2.buildPartial();
                        }
                        this.bitField0_ |= 16;
                    } else if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, readTag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.unfinishedMessage = this;
                throw e;
            } catch (IOException e2) {
                InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2);
                invalidProtocolBufferException.unfinishedMessage = this;
                throw invalidProtocolBufferException;
            } finally {
                if ((mutableBitField0 & 4) != 0) {
                    this.numberCache_ = Collections.unmodifiableList(this.numberCache_);
                }
                this.unknownFields = unknownFieldsBuilder.build_2();
                makeExtensionsImmutable();
            }
        }

        private NumberReference(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private NumberReference() {
            this.memoizedIsInitialized = -1;
            this.formula_ = "";
            this.numberCache_ = Collections.emptyList();
            this.code_ = "";
            this.datafieldId_ = "";
        }

        public static NumberReference getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return NumberReferenceProtos.internal_static_com_zoho_shapes_NumberReference_descriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(NumberReference numberReference) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(numberReference);
        }

        public static NumberReference parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static NumberReference parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static NumberReference parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static NumberReference parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static NumberReference parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static NumberReference parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static NumberReference parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static NumberReference parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static NumberReference parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static NumberReference parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static NumberReference parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static NumberReference parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static Parser<NumberReference> parser() {
            return PARSER;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof NumberReference)) {
                return super.equals(obj);
            }
            NumberReference numberReference = (NumberReference) obj;
            if (hasFormula() != numberReference.hasFormula()) {
                return false;
            }
            if (hasFormula() && !getFormula().equals(numberReference.getFormula())) {
                return false;
            }
            if (hasNumCache() != numberReference.hasNumCache()) {
                return false;
            }
            if ((hasNumCache() && !getNumCache().equals(numberReference.getNumCache())) || !getNumberCacheList().equals(numberReference.getNumberCacheList()) || hasCode() != numberReference.hasCode()) {
                return false;
            }
            if (hasCode() && !getCode().equals(numberReference.getCode())) {
                return false;
            }
            if (hasDatafieldId() != numberReference.hasDatafieldId()) {
                return false;
            }
            if (hasDatafieldId() && !getDatafieldId().equals(numberReference.getDatafieldId())) {
                return false;
            }
            if (hasNumberFormat() != numberReference.hasNumberFormat()) {
                return false;
            }
            if (!hasNumberFormat() || getNumberFormat().equals(numberReference.getNumberFormat())) {
                return this.unknownFields.equals(numberReference.unknownFields);
            }
            return false;
        }

        public String getCode() {
            Object obj = this.code_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.code_ = stringUtf8;
            return stringUtf8;
        }

        public ByteString getCodeBytes() {
            Object obj = this.code_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.code_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public String getDatafieldId() {
            Object obj = this.datafieldId_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.datafieldId_ = stringUtf8;
            return stringUtf8;
        }

        public ByteString getDatafieldIdBytes() {
            Object obj = this.datafieldId_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.datafieldId_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }

        public NumberReference getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        public String getFormula() {
            Object obj = this.formula_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.formula_ = stringUtf8;
            return stringUtf8;
        }

        public ByteString getFormulaBytes() {
            Object obj = this.formula_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.formula_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public NumCache getNumCache() {
            NumCache numCache = this.numCache_;
            return numCache == null ? NumCache.getDefaultInstance() : numCache;
        }

        public NumCacheOrBuilder getNumCacheOrBuilder() {
            NumCache numCache = this.numCache_;
            return numCache == null ? NumCache.getDefaultInstance() : numCache;
        }

        public NumberCache getNumberCache(int i) {
            return this.numberCache_.get(i);
        }

        public int getNumberCacheCount() {
            return this.numberCache_.size();
        }

        public List<NumberCache> getNumberCacheList() {
            return this.numberCache_;
        }

        public NumberCacheOrBuilder getNumberCacheOrBuilder(int i) {
            return this.numberCache_.get(i);
        }

        public List<? extends NumberCacheOrBuilder> getNumberCacheOrBuilderList() {
            return this.numberCache_;
        }

        public NumberFormatProtos.NumberFormat getNumberFormat() {
            NumberFormatProtos.NumberFormat numberFormat = this.numberFormat_;
            return numberFormat == null ? NumberFormatProtos.NumberFormat.getDefaultInstance() : numberFormat;
        }

        public NumberFormatProtos.NumberFormatOrBuilder getNumberFormatOrBuilder() {
            NumberFormatProtos.NumberFormat numberFormat = this.numberFormat_;
            return numberFormat == null ? NumberFormatProtos.NumberFormat.getDefaultInstance() : numberFormat;
        }

        public Parser<NumberReference> getParserForType() {
            return PARSER;
        }

        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int computeStringSize = (this.bitField0_ & 1) != 0 ? GeneratedMessageV3.computeStringSize(1, this.formula_) : 0;
            if ((this.bitField0_ & 2) != 0) {
                computeStringSize += CodedOutputStream.computeMessageSize(2, getNumCache());
            }
            for (int i2 = 0; i2 < this.numberCache_.size(); i2++) {
                computeStringSize += CodedOutputStream.computeMessageSize(3, this.numberCache_.get(i2));
            }
            if ((this.bitField0_ & 4) != 0) {
                computeStringSize += GeneratedMessageV3.computeStringSize(4, this.code_);
            }
            if ((this.bitField0_ & 8) != 0) {
                computeStringSize += GeneratedMessageV3.computeStringSize(5, this.datafieldId_);
            }
            if ((this.bitField0_ & 16) != 0) {
                computeStringSize += CodedOutputStream.computeMessageSize(6, getNumberFormat());
            }
            int serializedSize = computeStringSize + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasCode() {
            return (this.bitField0_ & 4) != 0;
        }

        public boolean hasDatafieldId() {
            return (this.bitField0_ & 8) != 0;
        }

        public boolean hasFormula() {
            return (this.bitField0_ & 1) != 0;
        }

        public boolean hasNumCache() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean hasNumberFormat() {
            return (this.bitField0_ & 16) != 0;
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (hasFormula()) {
                hashCode = getFormula().hashCode() + (((hashCode * 37) + 1) * 53);
            }
            if (hasNumCache()) {
                hashCode = getNumCache().hashCode() + (((hashCode * 37) + 2) * 53);
            }
            if (getNumberCacheCount() > 0) {
                hashCode = getNumberCacheList().hashCode() + (((hashCode * 37) + 3) * 53);
            }
            if (hasCode()) {
                hashCode = getCode().hashCode() + (((hashCode * 37) + 4) * 53);
            }
            if (hasDatafieldId()) {
                hashCode = getDatafieldId().hashCode() + (((hashCode * 37) + 5) * 53);
            }
            if (hasNumberFormat()) {
                hashCode = getNumberFormat().hashCode() + (((hashCode * 37) + 6) * 53);
            }
            int hashCode2 = this.unknownFields.hashCode() + (hashCode * 29);
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = NumberReferenceProtos.internal_static_com_zoho_shapes_NumberReference_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(NumberReference.class, Builder.class);
            return fieldAccessorTable;
        }

        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            for (int i = 0; i < getNumberCacheCount(); i++) {
                if (!getNumberCache(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public MessageLite.Builder newBuilderForType_2() {
            return newBuilderForType();
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new NumberReference();
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                GeneratedMessageV3.writeString(codedOutputStream, 1, this.formula_);
            }
            if ((this.bitField0_ & 2) != 0) {
                codedOutputStream.writeMessage(2, getNumCache());
            }
            for (int i = 0; i < this.numberCache_.size(); i++) {
                codedOutputStream.writeMessage(3, this.numberCache_.get(i));
            }
            if ((this.bitField0_ & 4) != 0) {
                GeneratedMessageV3.writeString(codedOutputStream, 4, this.code_);
            }
            if ((this.bitField0_ & 8) != 0) {
                GeneratedMessageV3.writeString(codedOutputStream, 5, this.datafieldId_);
            }
            if ((this.bitField0_ & 16) != 0) {
                codedOutputStream.writeMessage(6, getNumberFormat());
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements NumberReferenceOrBuilder {
            private int bitField0_;
            private Object code_;
            private Object datafieldId_;
            private Object formula_;
            private SingleFieldBuilderV3<NumCache, NumCache.Builder, NumCacheOrBuilder> numCacheBuilder_;
            private NumCache numCache_;
            private RepeatedFieldBuilderV3<NumberCache, NumberCache.Builder, NumberCacheOrBuilder> numberCacheBuilder_;
            private List<NumberCache> numberCache_;
            private SingleFieldBuilderV3<NumberFormatProtos.NumberFormat, NumberFormatProtos.NumberFormat.Builder, NumberFormatProtos.NumberFormatOrBuilder> numberFormatBuilder_;
            private NumberFormatProtos.NumberFormat numberFormat_;

            private Builder() {
                this.formula_ = "";
                this.numberCache_ = Collections.emptyList();
                this.code_ = "";
                this.datafieldId_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.formula_ = "";
                this.numberCache_ = Collections.emptyList();
                this.code_ = "";
                this.datafieldId_ = "";
                maybeForceBuilderInitialization();
            }

            private void ensureNumberCacheIsMutable() {
                if ((this.bitField0_ & 4) == 0) {
                    this.numberCache_ = new ArrayList(this.numberCache_);
                    this.bitField0_ |= 4;
                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return NumberReferenceProtos.internal_static_com_zoho_shapes_NumberReference_descriptor;
            }

            private SingleFieldBuilderV3<NumCache, NumCache.Builder, NumCacheOrBuilder> getNumCacheFieldBuilder() {
                if (this.numCacheBuilder_ == null) {
                    this.numCacheBuilder_ = new SingleFieldBuilderV3<>(getNumCache(), getParentForChildren(), isClean());
                    this.numCache_ = null;
                }
                return this.numCacheBuilder_;
            }

            private RepeatedFieldBuilderV3<NumberCache, NumberCache.Builder, NumberCacheOrBuilder> getNumberCacheFieldBuilder() {
                if (this.numberCacheBuilder_ == null) {
                    this.numberCacheBuilder_ = new RepeatedFieldBuilderV3<>(this.numberCache_, (this.bitField0_ & 4) != 0, getParentForChildren(), isClean());
                    this.numberCache_ = null;
                }
                return this.numberCacheBuilder_;
            }

            private SingleFieldBuilderV3<NumberFormatProtos.NumberFormat, NumberFormatProtos.NumberFormat.Builder, NumberFormatProtos.NumberFormatOrBuilder> getNumberFormatFieldBuilder() {
                if (this.numberFormatBuilder_ == null) {
                    this.numberFormatBuilder_ = new SingleFieldBuilderV3<>(getNumberFormat(), getParentForChildren(), isClean());
                    this.numberFormat_ = null;
                }
                return this.numberFormatBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getNumCacheFieldBuilder();
                    getNumberCacheFieldBuilder();
                    getNumberFormatFieldBuilder();
                }
            }

            public Builder addAllNumberCache(Iterable<? extends NumberCache> iterable) {
                RepeatedFieldBuilderV3<NumberCache, NumberCache.Builder, NumberCacheOrBuilder> repeatedFieldBuilderV3 = this.numberCacheBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureNumberCacheIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, (List) this.numberCache_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages$1(iterable);
                }
                return this;
            }

            public Builder addNumberCache(int i, NumberCache numberCache) {
                RepeatedFieldBuilderV3<NumberCache, NumberCache.Builder, NumberCacheOrBuilder> repeatedFieldBuilderV3 = this.numberCacheBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    numberCache.getClass();
                    ensureNumberCacheIsMutable();
                    this.numberCache_.add(i, numberCache);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(i, numberCache);
                }
                return this;
            }

            public Builder addNumberCache(NumberCache numberCache) {
                RepeatedFieldBuilderV3<NumberCache, NumberCache.Builder, NumberCacheOrBuilder> repeatedFieldBuilderV3 = this.numberCacheBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    numberCache.getClass();
                    ensureNumberCacheIsMutable();
                    this.numberCache_.add(numberCache);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(numberCache);
                }
                return this;
            }

            public NumberCache.Builder addNumberCacheBuilder() {
                return (NumberCache.Builder) getNumberCacheFieldBuilder().addBuilder(NumberCache.getDefaultInstance());
            }

            public NumberCache.Builder addNumberCacheBuilder(int i) {
                return (NumberCache.Builder) getNumberCacheFieldBuilder().addBuilder(i, NumberCache.getDefaultInstance());
            }

            public Builder clearCode() {
                this.bitField0_ &= -9;
                this.code_ = NumberReference.getDefaultInstance().getCode();
                onChanged();
                return this;
            }

            public Builder clearDatafieldId() {
                this.bitField0_ &= -17;
                this.datafieldId_ = NumberReference.getDefaultInstance().getDatafieldId();
                onChanged();
                return this;
            }

            public Builder clearFormula() {
                this.bitField0_ &= -2;
                this.formula_ = NumberReference.getDefaultInstance().getFormula();
                onChanged();
                return this;
            }

            public Builder clearNumCache() {
                SingleFieldBuilderV3<NumCache, NumCache.Builder, NumCacheOrBuilder> singleFieldBuilderV3 = this.numCacheBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.numCache_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                this.bitField0_ &= -3;
                return this;
            }

            public Builder clearNumberCache() {
                RepeatedFieldBuilderV3<NumberCache, NumberCache.Builder, NumberCacheOrBuilder> repeatedFieldBuilderV3 = this.numberCacheBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.numberCache_ = Collections.emptyList();
                    this.bitField0_ &= -5;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder clearNumberFormat() {
                SingleFieldBuilderV3<NumberFormatProtos.NumberFormat, NumberFormatProtos.NumberFormat.Builder, NumberFormatProtos.NumberFormatOrBuilder> singleFieldBuilderV3 = this.numberFormatBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.numberFormat_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                this.bitField0_ &= -33;
                return this;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public MessageLite.Builder clone_2() {
                return clone();
            }

            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            public NumberReference getDefaultInstanceForType_2() {
                return NumberReference.getDefaultInstance();
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return NumberReferenceProtos.internal_static_com_zoho_shapes_NumberReference_descriptor;
            }

            public String getCode() {
                Object obj = this.code_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.code_ = stringUtf8;
                return stringUtf8;
            }

            public ByteString getCodeBytes() {
                Object obj = this.code_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.code_ = copyFromUtf8;
                return copyFromUtf8;
            }

            public String getDatafieldId() {
                Object obj = this.datafieldId_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.datafieldId_ = stringUtf8;
                return stringUtf8;
            }

            public ByteString getDatafieldIdBytes() {
                Object obj = this.datafieldId_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.datafieldId_ = copyFromUtf8;
                return copyFromUtf8;
            }

            public String getFormula() {
                Object obj = this.formula_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.formula_ = stringUtf8;
                return stringUtf8;
            }

            public ByteString getFormulaBytes() {
                Object obj = this.formula_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.formula_ = copyFromUtf8;
                return copyFromUtf8;
            }

            public NumCache getNumCache() {
                SingleFieldBuilderV3<NumCache, NumCache.Builder, NumCacheOrBuilder> singleFieldBuilderV3 = this.numCacheBuilder_;
                if (singleFieldBuilderV3 == null) {
                    NumCache numCache = this.numCache_;
                    return numCache == null ? NumCache.getDefaultInstance() : numCache;
                }
                return (NumCache) singleFieldBuilderV3.getMessage$1();
            }

            public NumCache.Builder getNumCacheBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return (NumCache.Builder) getNumCacheFieldBuilder().getBuilder();
            }

            public NumCacheOrBuilder getNumCacheOrBuilder() {
                SingleFieldBuilderV3<NumCache, NumCache.Builder, NumCacheOrBuilder> singleFieldBuilderV3 = this.numCacheBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (NumCacheOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                }
                NumCache numCache = this.numCache_;
                return numCache == null ? NumCache.getDefaultInstance() : numCache;
            }

            public NumberCache getNumberCache(int i) {
                RepeatedFieldBuilderV3<NumberCache, NumberCache.Builder, NumberCacheOrBuilder> repeatedFieldBuilderV3 = this.numberCacheBuilder_;
                return repeatedFieldBuilderV3 == null ? this.numberCache_.get(i) : (NumberCache) repeatedFieldBuilderV3.getMessage(i, false);
            }

            public NumberCache.Builder getNumberCacheBuilder(int i) {
                return (NumberCache.Builder) getNumberCacheFieldBuilder().getBuilder(i);
            }

            public List<NumberCache.Builder> getNumberCacheBuilderList() {
                return getNumberCacheFieldBuilder().getBuilderList();
            }

            public int getNumberCacheCount() {
                RepeatedFieldBuilderV3<NumberCache, NumberCache.Builder, NumberCacheOrBuilder> repeatedFieldBuilderV3 = this.numberCacheBuilder_;
                return repeatedFieldBuilderV3 == null ? this.numberCache_.size() : repeatedFieldBuilderV3.messages.size();
            }

            public List<NumberCache> getNumberCacheList() {
                RepeatedFieldBuilderV3<NumberCache, NumberCache.Builder, NumberCacheOrBuilder> repeatedFieldBuilderV3 = this.numberCacheBuilder_;
                return repeatedFieldBuilderV3 == null ? Collections.unmodifiableList(this.numberCache_) : repeatedFieldBuilderV3.getMessageList();
            }

            public NumberCacheOrBuilder getNumberCacheOrBuilder(int i) {
                RepeatedFieldBuilderV3<NumberCache, NumberCache.Builder, NumberCacheOrBuilder> repeatedFieldBuilderV3 = this.numberCacheBuilder_;
                return repeatedFieldBuilderV3 == null ? this.numberCache_.get(i) : (NumberCacheOrBuilder) repeatedFieldBuilderV3.getMessageOrBuilder(i);
            }

            public List<? extends NumberCacheOrBuilder> getNumberCacheOrBuilderList() {
                RepeatedFieldBuilderV3<NumberCache, NumberCache.Builder, NumberCacheOrBuilder> repeatedFieldBuilderV3 = this.numberCacheBuilder_;
                return repeatedFieldBuilderV3 != null ? repeatedFieldBuilderV3.getMessageOrBuilderList() : Collections.unmodifiableList(this.numberCache_);
            }

            public NumberFormatProtos.NumberFormat getNumberFormat() {
                SingleFieldBuilderV3<NumberFormatProtos.NumberFormat, NumberFormatProtos.NumberFormat.Builder, NumberFormatProtos.NumberFormatOrBuilder> singleFieldBuilderV3 = this.numberFormatBuilder_;
                if (singleFieldBuilderV3 == null) {
                    NumberFormatProtos.NumberFormat numberFormat = this.numberFormat_;
                    return numberFormat == null ? NumberFormatProtos.NumberFormat.getDefaultInstance() : numberFormat;
                }
                return (NumberFormatProtos.NumberFormat) singleFieldBuilderV3.getMessage$1();
            }

            public NumberFormatProtos.NumberFormat.Builder getNumberFormatBuilder() {
                this.bitField0_ |= 32;
                onChanged();
                return (NumberFormatProtos.NumberFormat.Builder) getNumberFormatFieldBuilder().getBuilder();
            }

            public NumberFormatProtos.NumberFormatOrBuilder getNumberFormatOrBuilder() {
                SingleFieldBuilderV3<NumberFormatProtos.NumberFormat, NumberFormatProtos.NumberFormat.Builder, NumberFormatProtos.NumberFormatOrBuilder> singleFieldBuilderV3 = this.numberFormatBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (NumberFormatProtos.NumberFormatOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                }
                NumberFormatProtos.NumberFormat numberFormat = this.numberFormat_;
                return numberFormat == null ? NumberFormatProtos.NumberFormat.getDefaultInstance() : numberFormat;
            }

            public boolean hasCode() {
                return (this.bitField0_ & 8) != 0;
            }

            public boolean hasDatafieldId() {
                return (this.bitField0_ & 16) != 0;
            }

            public boolean hasFormula() {
                return (this.bitField0_ & 1) != 0;
            }

            public boolean hasNumCache() {
                return (this.bitField0_ & 2) != 0;
            }

            public boolean hasNumberFormat() {
                return (this.bitField0_ & 32) != 0;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = NumberReferenceProtos.internal_static_com_zoho_shapes_NumberReference_fieldAccessorTable;
                fieldAccessorTable.ensureFieldAccessorsInitialized(NumberReference.class, Builder.class);
                return fieldAccessorTable;
            }

            public final boolean isInitialized() {
                for (int i = 0; i < getNumberCacheCount(); i++) {
                    if (!getNumberCache(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            public Builder mergeFrom(NumberReference numberReference) {
                if (numberReference == NumberReference.getDefaultInstance()) {
                    return this;
                }
                if (numberReference.hasFormula()) {
                    this.bitField0_ |= 1;
                    this.formula_ = numberReference.formula_;
                    onChanged();
                }
                if (numberReference.hasNumCache()) {
                    mergeNumCache(numberReference.getNumCache());
                }
                if (this.numberCacheBuilder_ == null) {
                    if (!numberReference.numberCache_.isEmpty()) {
                        if (this.numberCache_.isEmpty()) {
                            this.numberCache_ = numberReference.numberCache_;
                            this.bitField0_ &= -5;
                        } else {
                            ensureNumberCacheIsMutable();
                            this.numberCache_.addAll(numberReference.numberCache_);
                        }
                        onChanged();
                    }
                } else if (!numberReference.numberCache_.isEmpty()) {
                    if (this.numberCacheBuilder_.messages.isEmpty()) {
                        this.numberCacheBuilder_.parent = null;
                        this.numberCacheBuilder_ = null;
                        this.numberCache_ = numberReference.numberCache_;
                        this.bitField0_ &= -5;
                        this.numberCacheBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getNumberCacheFieldBuilder() : null;
                    } else {
                        this.numberCacheBuilder_.addAllMessages$1(numberReference.numberCache_);
                    }
                }
                if (numberReference.hasCode()) {
                    this.bitField0_ |= 8;
                    this.code_ = numberReference.code_;
                    onChanged();
                }
                if (numberReference.hasDatafieldId()) {
                    this.bitField0_ |= 16;
                    this.datafieldId_ = numberReference.datafieldId_;
                    onChanged();
                }
                if (numberReference.hasNumberFormat()) {
                    mergeNumberFormat(numberReference.getNumberFormat());
                }
                mergeUnknownFields(numberReference.unknownFields);
                onChanged();
                return this;
            }

            public Builder mergeNumCache(NumCache numCache) {
                SingleFieldBuilderV3<NumCache, NumCache.Builder, NumCacheOrBuilder> singleFieldBuilderV3 = this.numCacheBuilder_;
                if (singleFieldBuilderV3 == null) {
                    NumCache numCache2 = this.numCache_;
                    if ((this.bitField0_ & 2) == 0 || numCache2 == null || numCache2 == NumCache.getDefaultInstance()) {
                        this.numCache_ = numCache;
                    } else {
                        this.numCache_ = NumCache.newBuilder(numCache2).mergeFrom(numCache).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(numCache);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder mergeNumberFormat(NumberFormatProtos.NumberFormat numberFormat) {
                SingleFieldBuilderV3<NumberFormatProtos.NumberFormat, NumberFormatProtos.NumberFormat.Builder, NumberFormatProtos.NumberFormatOrBuilder> singleFieldBuilderV3 = this.numberFormatBuilder_;
                if (singleFieldBuilderV3 == null) {
                    NumberFormatProtos.NumberFormat numberFormat2 = this.numberFormat_;
                    if ((this.bitField0_ & 32) == 0 || numberFormat2 == null || numberFormat2 == NumberFormatProtos.NumberFormat.getDefaultInstance()) {
                        this.numberFormat_ = numberFormat;
                    } else {
                        this.numberFormat_ = NumberFormatProtos.NumberFormat.newBuilder(numberFormat2).mergeFrom(numberFormat).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(numberFormat);
                }
                this.bitField0_ |= 32;
                return this;
            }

            public Builder removeNumberCache(int i) {
                RepeatedFieldBuilderV3<NumberCache, NumberCache.Builder, NumberCacheOrBuilder> repeatedFieldBuilderV3 = this.numberCacheBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureNumberCacheIsMutable();
                    this.numberCache_.remove(i);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(i);
                }
                return this;
            }

            public Builder setCode(String str) {
                str.getClass();
                this.bitField0_ |= 8;
                this.code_ = str;
                onChanged();
                return this;
            }

            public Builder setCodeBytes(ByteString byteString) {
                byteString.getClass();
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.bitField0_ |= 8;
                this.code_ = byteString;
                onChanged();
                return this;
            }

            public Builder setDatafieldId(String str) {
                str.getClass();
                this.bitField0_ |= 16;
                this.datafieldId_ = str;
                onChanged();
                return this;
            }

            public Builder setDatafieldIdBytes(ByteString byteString) {
                byteString.getClass();
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.bitField0_ |= 16;
                this.datafieldId_ = byteString;
                onChanged();
                return this;
            }

            public Builder setFormula(String str) {
                str.getClass();
                this.bitField0_ |= 1;
                this.formula_ = str;
                onChanged();
                return this;
            }

            public Builder setFormulaBytes(ByteString byteString) {
                byteString.getClass();
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.bitField0_ |= 1;
                this.formula_ = byteString;
                onChanged();
                return this;
            }

            public Builder setNumCache(NumCache numCache) {
                SingleFieldBuilderV3<NumCache, NumCache.Builder, NumCacheOrBuilder> singleFieldBuilderV3 = this.numCacheBuilder_;
                if (singleFieldBuilderV3 == null) {
                    numCache.getClass();
                    this.numCache_ = numCache;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(numCache);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder setNumberCache(int i, NumberCache numberCache) {
                RepeatedFieldBuilderV3<NumberCache, NumberCache.Builder, NumberCacheOrBuilder> repeatedFieldBuilderV3 = this.numberCacheBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    numberCache.getClass();
                    ensureNumberCacheIsMutable();
                    this.numberCache_.set(i, numberCache);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(i, numberCache);
                }
                return this;
            }

            public Builder setNumberFormat(NumberFormatProtos.NumberFormat numberFormat) {
                SingleFieldBuilderV3<NumberFormatProtos.NumberFormat, NumberFormatProtos.NumberFormat.Builder, NumberFormatProtos.NumberFormatOrBuilder> singleFieldBuilderV3 = this.numberFormatBuilder_;
                if (singleFieldBuilderV3 == null) {
                    numberFormat.getClass();
                    this.numberFormat_ = numberFormat;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(numberFormat);
                }
                this.bitField0_ |= 32;
                return this;
            }

            public Builder setNumberCache(int i, NumberCache.Builder builder) {
                RepeatedFieldBuilderV3<NumberCache, NumberCache.Builder, NumberCacheOrBuilder> repeatedFieldBuilderV3 = this.numberCacheBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureNumberCacheIsMutable();
                    this.numberCache_.set(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(i, builder.build());
                }
                return this;
            }

            public Builder setNumCache(NumCache.Builder builder) {
                SingleFieldBuilderV3<NumCache, NumCache.Builder, NumCacheOrBuilder> singleFieldBuilderV3 = this.numCacheBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.numCache_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder setNumberFormat(NumberFormatProtos.NumberFormat.Builder builder) {
                SingleFieldBuilderV3<NumberFormatProtos.NumberFormat, NumberFormatProtos.NumberFormat.Builder, NumberFormatProtos.NumberFormatOrBuilder> singleFieldBuilderV3 = this.numberFormatBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.numberFormat_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 32;
                return this;
            }

            public Builder addNumberCache(NumberCache.Builder builder) {
                RepeatedFieldBuilderV3<NumberCache, NumberCache.Builder, NumberCacheOrBuilder> repeatedFieldBuilderV3 = this.numberCacheBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureNumberCacheIsMutable();
                    this.numberCache_.add(builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builder.build());
                }
                return this;
            }

            public Builder addNumberCache(int i, NumberCache.Builder builder) {
                RepeatedFieldBuilderV3<NumberCache, NumberCache.Builder, NumberCacheOrBuilder> repeatedFieldBuilderV3 = this.numberCacheBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureNumberCacheIsMutable();
                    this.numberCache_.add(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(i, builder.build());
                }
                return this;
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }

            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            public Builder mergeFrom(Message message) {
                if (message instanceof NumberReference) {
                    return mergeFrom((NumberReference) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                NumberReference numberReference2 = null;
                NumberReference numberReference3;
                try {
                    try {
                        numberReference3 = (NumberReference) NumberReference.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        numberReference2 = (NumberReference) e.unfinishedMessage;
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    if (numberReference2 != null) {
                        mergeFrom(numberReference2);
                    }
                    throw th;
                }
                if (numberReference3 != null) {
                    mergeFrom(numberReference3);
                }
                return this;
            }

            public Message.Builder mergeFrom_3(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return mergeFrom(codedInputStream, extensionRegistryLite);
            }

            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            public NumberReference build() {
                NumberReference buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
            }

            public MessageLite build_2() {
                return build();
            }

            public NumberReference buildPartial() {
                NumberReference numberReference = new NumberReference(this);
                int i = this.bitField0_;
                int i2 = (i & 1) != 0 ? 1 : 0;
                numberReference.formula_ = this.formula_;
                if ((i & 2) != 0) {
                    SingleFieldBuilderV3<NumCache, NumCache.Builder, NumCacheOrBuilder> singleFieldBuilderV3 = this.numCacheBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        numberReference.numCache_ = this.numCache_;
                    } else {
                        numberReference.numCache_ = (NumCache) singleFieldBuilderV3.build();
                    }
                    i2 |= 2;
                }
                RepeatedFieldBuilderV3<NumberCache, NumberCache.Builder, NumberCacheOrBuilder> repeatedFieldBuilderV3 = this.numberCacheBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 4) != 0) {
                        this.numberCache_ = Collections.unmodifiableList(this.numberCache_);
                        this.bitField0_ &= -5;
                    }
                    numberReference.numberCache_ = this.numberCache_;
                } else {
                    numberReference.numberCache_ = repeatedFieldBuilderV3.build();
                }
                if ((i & 8) != 0) {
                    i2 |= 4;
                }
                numberReference.code_ = this.code_;
                if ((i & 16) != 0) {
                    i2 |= 8;
                }
                numberReference.datafieldId_ = this.datafieldId_;
                if ((i & 32) != 0) {
                    SingleFieldBuilderV3<NumberFormatProtos.NumberFormat, NumberFormatProtos.NumberFormat.Builder, NumberFormatProtos.NumberFormatOrBuilder> singleFieldBuilderV32 = this.numberFormatBuilder_;
                    if (singleFieldBuilderV32 == null) {
                        numberReference.numberFormat_ = this.numberFormat_;
                    } else {
                        numberReference.numberFormat_ = (NumberFormatProtos.NumberFormat) singleFieldBuilderV32.build();
                    }
                    i2 |= 16;
                }
                numberReference.bitField0_ = i2;
                onBuilt();
                return numberReference;
            }

            public MessageLite buildPartial_2() {
                return buildPartial();
            }

            public Builder clear() {
                super.clear();
                this.formula_ = "";
                this.bitField0_ &= -2;
                SingleFieldBuilderV3<NumCache, NumCache.Builder, NumCacheOrBuilder> singleFieldBuilderV3 = this.numCacheBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.numCache_ = null;
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                this.bitField0_ &= -3;
                RepeatedFieldBuilderV3<NumberCache, NumberCache.Builder, NumberCacheOrBuilder> repeatedFieldBuilderV3 = this.numberCacheBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.numberCache_ = Collections.emptyList();
                    this.bitField0_ &= -5;
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                this.code_ = "";
                this.bitField0_ &= -9;
                this.datafieldId_ = "";
                this.bitField0_ &= -17;
                SingleFieldBuilderV3<NumberFormatProtos.NumberFormat, NumberFormatProtos.NumberFormat.Builder, NumberFormatProtos.NumberFormatOrBuilder> singleFieldBuilderV32 = this.numberFormatBuilder_;
                if (singleFieldBuilderV32 == null) {
                    this.numberFormat_ = null;
                } else {
                    singleFieldBuilderV32.clear$2();
                }
                this.bitField0_ &= -33;
                return this;
            }

            public MessageLite.Builder clear_2() {
                return clear();
            }
        }

        public static final class NumCache extends GeneratedMessageV3 implements NumCacheOrBuilder {
            public static final int CODE_FIELD_NUMBER = 1;
            public static final int N_FIELD_NUMBER = 2;
            private static final long serialVersionUID = 0;
            private static final NumCache DEFAULT_INSTANCE = new NumCache();
            private static final Parser<NumCache> PARSER = new AbstractParser<NumCache>() {
                @Override
                public NumCache parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new NumCache(input, extensionRegistry);
                }
            };
            private int bitField0_;
            private volatile Object code_;
            private byte memoizedIsInitialized;
            private int nMemoizedSerializedSize;
            private Internal.FloatList n_;

            private NumCache(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                this();
                extensionRegistry.getClass();
                UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();
                boolean done = false;
                int mutableBitField0 = 0;
                try {
                    while (!done) {
                        int readTag = input.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            String readStringRequireUtf8 = input.readStringRequireUtf8();
                            this.bitField0_ |= 1;
                            this.code_ = readStringRequireUtf8;
                        } else if (readTag == 18) {
                            // packed encoding of the repeated float field
                            int pushLimit2 = input.pushLimit(input.readRawVarint32());
                            if ((mutableBitField0 & 2) == 0 && input.getBytesUntilLimit() > 0) {
                                this.n_ = GeneratedMessageV3.newFloatList();
                                mutableBitField0 |= 2;
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                this.n_.addFloat(input.readFloat());
                            }
                            input.popLimit(pushLimit2);
                        } else if (readTag == 21) {
                            if ((mutableBitField0 & 2) == 0) {
                                this.n_ = GeneratedMessageV3.newFloatList();
                                mutableBitField0 |= 2;
                            }
                            this.n_.addFloat(input.readFloat());
                        } else if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, readTag)) {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.unfinishedMessage = this;
                    throw e;
                } catch (IOException e2) {
                    InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2);
                    invalidProtocolBufferException.unfinishedMessage = this;
                    throw invalidProtocolBufferException;
                } finally {
                    if ((mutableBitField0 & 2) != 0) {
                        this.n_.makeImmutable();
                    }
                    this.unknownFields = unknownFieldsBuilder.build_2();
                    makeExtensionsImmutable();
                }
            }

            private NumCache(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
                this.nMemoizedSerializedSize = -1;
                this.memoizedIsInitialized = -1;
            }

            private NumCache() {
                this.nMemoizedSerializedSize = -1;
                this.memoizedIsInitialized = -1;
                this.code_ = "";
                this.n_ = GeneratedMessageV3.emptyFloatList();
            }

            public static NumCache getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return NumberReferenceProtos.internal_static_com_zoho_shapes_NumberReference_NumCache_descriptor;
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(NumCache numCache) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(numCache);
            }

            public static NumCache parseDelimitedFrom(InputStream inputStream) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
            }

            public static NumCache parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static NumCache parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteBuffer);
            }

            public static NumCache parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
            }

            public static NumCache parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteString);
            }

            public static NumCache parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteString, extensionRegistryLite);
            }

            public static NumCache parseFrom(CodedInputStream codedInputStream) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
            }

            public static NumCache parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
            }

            public static NumCache parseFrom(InputStream inputStream) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
            }

            public static NumCache parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static NumCache parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(bArr);
            }

            public static NumCache parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(bArr, extensionRegistryLite);
            }

            public static Parser<NumCache> parser() {
                return PARSER;
            }

            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof NumCache)) {
                    return super.equals(obj);
                }
                NumCache numCache = (NumCache) obj;
                if (hasCode() != numCache.hasCode()) {
                    return false;
                }
                if (hasCode() && !getCode().equals(numCache.getCode())) {
                    return false;
                }
                if (!getNList().equals(numCache.getNList())) {
                    return false;
                }
                return this.unknownFields.equals(numCache.unknownFields);
            }

            public String getCode() {
                Object obj = this.code_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.code_ = stringUtf8;
                return stringUtf8;
            }

            public ByteString getCodeBytes() {
                Object obj = this.code_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.code_ = copyFromUtf8;
                return copyFromUtf8;
            }

            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            public NumCache getDefaultInstanceForType_2() {
                return DEFAULT_INSTANCE;
            }

            public float getN(int i) {
                return this.n_.getFloat(i);
            }

            public int getNCount() {
                return this.n_.size();
            }

            public List<Float> getNList() {
                return this.n_;
            }

            public Parser<NumCache> getParserForType() {
                return PARSER;
            }

            public int getSerializedSize() {
                int i = this.memoizedSize;
                if (i != -1) {
                    return i;
                }
                int computeStringSize = (this.bitField0_ & 1) != 0 ? GeneratedMessageV3.computeStringSize(1, this.code_) + 0 : 0;
                int size = getNList().size() * 4;
                int i2 = computeStringSize + size;
                if (!getNList().isEmpty()) {
                    i2 = i2 + 1 + CodedOutputStream.computeInt32SizeNoTag(size);
                }
                this.nMemoizedSerializedSize = size;
                int serializedSize = i2 + this.unknownFields.getSerializedSize();
                this.memoizedSize = serializedSize;
                return serializedSize;
            }

            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            public boolean hasCode() {
                return (this.bitField0_ & 1) != 0;
            }

            public int hashCode() {
                int i = this.memoizedHashCode;
                if (i != 0) {
                    return i;
                }
                int hashCode = getDescriptor().hashCode() + 779;
                if (hasCode()) {
                    hashCode = getCode().hashCode() + (((hashCode * 37) + 1) * 53);
                }
                if (getNCount() > 0) {
                    hashCode = getNList().hashCode() + (((hashCode * 37) + 2) * 53);
                }
                int hashCode2 = this.unknownFields.hashCode() + (hashCode * 29);
                this.memoizedHashCode = hashCode2;
                return hashCode2;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = NumberReferenceProtos.internal_static_com_zoho_shapes_NumberReference_NumCache_fieldAccessorTable;
                fieldAccessorTable.ensureFieldAccessorsInitialized(NumCache.class, Builder.class);
                return fieldAccessorTable;
            }

            public final boolean isInitialized() {
                byte b = this.memoizedIsInitialized;
                if (b == 1) {
                    return true;
                }
                if (b == 0) {
                    return false;
                }
                this.memoizedIsInitialized = 1;
                return true;
            }

            public Builder newBuilderForType() {
                return newBuilder();
            }

            public MessageLite.Builder newBuilderForType_2() {
                return newBuilderForType();
            }

            public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
                return new Builder(builderParent);
            }

            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
                return new NumCache();
            }

            public Builder toBuilder() {
                return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
            }

            public MessageLite.Builder toBuilder_2() {
                return toBuilder();
            }

            public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
                getSerializedSize();
                if ((this.bitField0_ & 1) != 0) {
                    GeneratedMessageV3.writeString(codedOutputStream, 1, this.code_);
                }
                if (getNList().size() > 0) {
                    codedOutputStream.writeUInt32NoTag(18);
                    codedOutputStream.writeUInt32NoTag(this.nMemoizedSerializedSize);
                }
                for (int i = 0; i < this.n_.size(); i++) {
                    codedOutputStream.writeFloatNoTag(this.n_.getFloat(i));
                }
                this.unknownFields.writeTo(codedOutputStream);
            }

            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements NumCacheOrBuilder {
                private int bitField0_;
                private Object code_;
                private Internal.FloatList n_;

                private Builder() {
                    this.code_ = "";
                    this.n_ = GeneratedMessageV3.emptyFloatList();
                    maybeForceBuilderInitialization();
                }

                private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                    super(builderParent);
                    this.code_ = "";
                    this.n_ = GeneratedMessageV3.emptyFloatList();
                    maybeForceBuilderInitialization();
                }

                private void ensureNIsMutable() {
                    if ((this.bitField0_ & 2) == 0) {
                        this.n_ = GeneratedMessageV3.mutableCopy(this.n_);
                        this.bitField0_ |= 2;
                    }
                }

                public static final Descriptors.Descriptor getDescriptor() {
                    return NumberReferenceProtos.internal_static_com_zoho_shapes_NumberReference_NumCache_descriptor;
                }

                private void maybeForceBuilderInitialization() {
                }

                public Builder addAllN(Iterable<? extends Float> iterable) {
                    ensureNIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, (List) this.n_);
                    onChanged();
                    return this;
                }

                public Builder addN(float f) {
                    ensureNIsMutable();
                    this.n_.addFloat(f);
                    onChanged();
                    return this;
                }

                public Builder clearCode() {
                    this.bitField0_ &= -2;
                    this.code_ = NumCache.getDefaultInstance().getCode();
                    onChanged();
                    return this;
                }

                public Builder clearN() {
                    this.n_ = GeneratedMessageV3.emptyFloatList();
                    this.bitField0_ &= -3;
                    onChanged();
                    return this;
                }

                public Builder clone() {
                    return (Builder) super.clone();
                }

                public MessageLite.Builder clone_2() {
                    return clone();
                }

                public MessageLite getDefaultInstanceForType() {
                    return getDefaultInstanceForType_2();
                }

                public NumCache getDefaultInstanceForType_2() {
                    return NumCache.getDefaultInstance();
                }

                public Descriptors.Descriptor getDescriptorForType() {
                    return NumberReferenceProtos.internal_static_com_zoho_shapes_NumberReference_NumCache_descriptor;
                }

                public String getCode() {
                    Object obj = this.code_;
                    if (obj instanceof String) {
                        return (String) obj;
                    }
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.code_ = stringUtf8;
                    return stringUtf8;
                }

                public ByteString getCodeBytes() {
                    Object obj = this.code_;
                    if (!(obj instanceof String)) {
                        return (ByteString) obj;
                    }
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.code_ = copyFromUtf8;
                    return copyFromUtf8;
                }

                public float getN(int i) {
                    return this.n_.getFloat(i);
                }

                public int getNCount() {
                    return this.n_.size();
                }

                public List<Float> getNList() {
                    if ((this.bitField0_ & 2) != 0) {
                        return Collections.unmodifiableList(this.n_);
                    }
                    return this.n_;
                }

                public boolean hasCode() {
                    return (this.bitField0_ & 1) != 0;
                }

                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = NumberReferenceProtos.internal_static_com_zoho_shapes_NumberReference_NumCache_fieldAccessorTable;
                    fieldAccessorTable.ensureFieldAccessorsInitialized(NumCache.class, Builder.class);
                    return fieldAccessorTable;
                }

                public final boolean isInitialized() {
                    return true;
                }

                public Builder setCode(String str) {
                    str.getClass();
                    this.bitField0_ |= 1;
                    this.code_ = str;
                    onChanged();
                    return this;
                }

                public Builder setCodeBytes(ByteString byteString) {
                    byteString.getClass();
                    AbstractMessageLite.checkByteStringIsUtf8(byteString);
                    this.bitField0_ |= 1;
                    this.code_ = byteString;
                    onChanged();
                    return this;
                }

                public Builder setN(int i, float f) {
                    ensureNIsMutable();
                    this.n_.setFloat(f, i);
                    onChanged();
                    return this;
                }

                public Builder mergeFrom(NumCache numCache) {
                    if (numCache == NumCache.getDefaultInstance()) {
                        return this;
                    }
                    if (numCache.hasCode()) {
                        this.bitField0_ |= 1;
                        this.code_ = numCache.code_;
                        onChanged();
                    }
                    if (!numCache.n_.isEmpty()) {
                        if (this.n_.isEmpty()) {
                            this.n_ = numCache.n_;
                            this.bitField0_ &= -3;
                        } else {
                            ensureNIsMutable();
                            this.n_.addAll(numCache.n_);
                        }
                        onChanged();
                    }
                    mergeUnknownFields(numCache.unknownFields);
                    onChanged();
                    return this;
                }

                public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return (Builder) super.mergeUnknownFields(unknownFieldSet);
                }

                public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                    return (Builder) super.clearField(fieldDescriptor);
                }

                public Builder mergeFrom(Message message) {
                    if (message instanceof NumCache) {
                        return mergeFrom((NumCache) message);
                    }
                    super.mergeFrom(message);
                    return this;
                }

                public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                    return (Builder) super.clearOneof(oneofDescriptor);
                }

                public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    NumCache numCache2 = null;
                    NumCache numCache3;
                    try {
                        try {
                            numCache3 = (NumCache) NumCache.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                        } catch (InvalidProtocolBufferException e) {
                            numCache2 = (NumCache) e.unfinishedMessage;
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable th) {
                        if (numCache2 != null) {
                            mergeFrom(numCache2);
                        }
                        throw th;
                    }
                    if (numCache3 != null) {
                        mergeFrom(numCache3);
                    }
                    return this;
                }

                public Message.Builder mergeFrom_3(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    return mergeFrom(codedInputStream, extensionRegistryLite);
                }

                public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                    return (Builder) super.setField(fieldDescriptor, obj);
                }

                public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                    return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
                }

                public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                    return (Builder) super.addRepeatedField(fieldDescriptor, obj);
                }

                public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return (Builder) super.setUnknownFields(unknownFieldSet);
                }

                public NumCache build() {
                    NumCache buildPartial = buildPartial();
                    if (buildPartial.isInitialized()) {
                        return buildPartial;
                    }
                    throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
                }

                public MessageLite build_2() {
                    return build();
                }

                public Builder clear() {
                    super.clear();
                    this.code_ = "";
                    this.bitField0_ &= -2;
                    this.n_ = GeneratedMessageV3.emptyFloatList();
                    this.bitField0_ &= -3;
                    return this;
                }

                public MessageLite.Builder clear_2() {
                    return clear();
                }

                public NumCache buildPartial() {
                    NumCache numCache = new NumCache(this);
                    int i = this.bitField0_;
                    int i2 = (i & 1) == 0 ? 0 : 1;
                    numCache.code_ = this.code_;
                    if ((this.bitField0_ & 2) != 0) {
                        this.n_.makeImmutable();
                        this.bitField0_ &= -3;
                    }
                    numCache.n_ = this.n_;
                    numCache.bitField0_ = i2;
                    onBuilt();
                    return numCache;
                }

                public MessageLite buildPartial_2() {
                    return buildPartial();
                }
            }
        }

        public static final class NumberCache extends GeneratedMessageV3 implements NumberCacheOrBuilder {
            public static final int ANIMATION_FIELD_NUMBER = 2;
            public static final int CODE_FIELD_NUMBER = 5;
            public static final int DATAFIELDID_FIELD_NUMBER = 3;
            public static final int NUMBERFORMAT_FIELD_NUMBER = 4;
            public static final int N_FIELD_NUMBER = 1;
            private static final long serialVersionUID = 0;
            private static final NumberCache DEFAULT_INSTANCE = new NumberCache();
            private static final Parser<NumberCache> PARSER = new AbstractParser<NumberCache>() {
                @Override
                public NumberCache parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new NumberCache(input, extensionRegistry);
                }
            };
            private AnimateElementProtos.AnimateElement animation_;
            private int bitField0_;
            private volatile Object code_;
            private volatile Object datafieldId_;
            private byte memoizedIsInitialized;
            private float n_;
            private NumberFormatProtos.NumberFormat numberFormat_;

            private NumberCache(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                this();
                extensionRegistry.getClass();
                UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();
                boolean done = false;
                try {
                    while (!done) {
                        int readTag = input.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 13) {
                            this.bitField0_ |= 1;
                            this.n_ = input.readFloat();
                        } else if (readTag == 18) {
                            AnimateElementProtos.AnimateElement.Builder builder = (this.bitField0_ & 2) != 0 ? this.animation_.toBuilder() : null;
                            AnimateElementProtos.AnimateElement animateElement = (AnimateElementProtos.AnimateElement) input.readMessage(AnimateElementProtos.AnimateElement.parser(), extensionRegistry);
                            this.animation_ = animateElement;
                            if (builder != null) {
                                builder.mergeFrom(animateElement);
                                this.animation_ = builder.buildPartial();
                            }
                            this.bitField0_ |= 2;
                        } else if (readTag == 26) {
                            String readStringRequireUtf8 = input.readStringRequireUtf8();
                            this.bitField0_ |= 4;
                            this.datafieldId_ = readStringRequireUtf8;
                        } else if (readTag == 34) {
                            NumberFormatProtos.NumberFormat.Builder builder2 = (this.bitField0_ & 8) != 0 ? this.numberFormat_.toBuilder() : null;
                            NumberFormatProtos.NumberFormat numberFormat = (NumberFormatProtos.NumberFormat) input.readMessage(NumberFormatProtos.NumberFormat.parser(), extensionRegistry);
                            this.numberFormat_ = numberFormat;
                            if (builder2 != null) {
                                builder2.mergeFrom(numberFormat);
                                this.numberFormat_ = builder2.buildPartial();
                            }
                            this.bitField0_ |= 8;
                        } else if (readTag == 42) {
                            String readStringRequireUtf82 = input.readStringRequireUtf8();
                            this.bitField0_ |= 16;
                            this.code_ = readStringRequireUtf82;
                        } else if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, readTag)) {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.unfinishedMessage = this;
                    throw e;
                } catch (IOException e2) {
                    InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2);
                    invalidProtocolBufferException.unfinishedMessage = this;
                    throw invalidProtocolBufferException;
                } finally {
                    this.unknownFields = unknownFieldsBuilder.build_2();
                    makeExtensionsImmutable();
                }
            }

            private NumberCache(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
                this.memoizedIsInitialized = -1;
            }

            private NumberCache() {
                this.memoizedIsInitialized = -1;
                this.datafieldId_ = "";
                this.code_ = "";
            }

            public static NumberCache getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return NumberReferenceProtos.internal_static_com_zoho_shapes_NumberReference_NumberCache_descriptor;
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(NumberCache numberCache) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(numberCache);
            }

            public static NumberCache parseDelimitedFrom(InputStream inputStream) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
            }

            public static NumberCache parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static NumberCache parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteBuffer);
            }

            public static NumberCache parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
            }

            public static NumberCache parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteString);
            }

            public static NumberCache parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteString, extensionRegistryLite);
            }

            public static NumberCache parseFrom(CodedInputStream codedInputStream) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
            }

            public static NumberCache parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
            }

            public static NumberCache parseFrom(InputStream inputStream) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
            }

            public static NumberCache parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static NumberCache parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(bArr);
            }

            public static NumberCache parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(bArr, extensionRegistryLite);
            }

            public static Parser<NumberCache> parser() {
                return PARSER;
            }

            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof NumberCache)) {
                    return super.equals(obj);
                }
                NumberCache numberCache = (NumberCache) obj;
                if (hasN() != numberCache.hasN()) {
                    return false;
                }
                if (hasN() && Float.floatToIntBits(getN()) != Float.floatToIntBits(numberCache.getN())) {
                    return false;
                }
                if (hasAnimation() != numberCache.hasAnimation()) {
                    return false;
                }
                if ((hasAnimation() && !getAnimation().equals(numberCache.getAnimation())) || hasDatafieldId() != numberCache.hasDatafieldId()) {
                    return false;
                }
                if (hasDatafieldId() && !getDatafieldId().equals(numberCache.getDatafieldId())) {
                    return false;
                }
                if (hasNumberFormat() != numberCache.hasNumberFormat()) {
                    return false;
                }
                if (hasNumberFormat() && !getNumberFormat().equals(numberCache.getNumberFormat())) {
                    return false;
                }
                if (hasCode() != numberCache.hasCode()) {
                    return false;
                }
                if (!hasCode() || getCode().equals(numberCache.getCode())) {
                    return this.unknownFields.equals(numberCache.unknownFields);
                }
                return false;
            }

            public AnimateElementProtos.AnimateElement getAnimation() {
                AnimateElementProtos.AnimateElement animateElement = this.animation_;
                return animateElement == null ? AnimateElementProtos.AnimateElement.getDefaultInstance() : animateElement;
            }

            public AnimateElementProtos.AnimateElementOrBuilder getAnimationOrBuilder() {
                AnimateElementProtos.AnimateElement animateElement = this.animation_;
                return animateElement == null ? AnimateElementProtos.AnimateElement.getDefaultInstance() : animateElement;
            }

            public String getCode() {
                Object obj = this.code_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.code_ = stringUtf8;
                return stringUtf8;
            }

            public ByteString getCodeBytes() {
                Object obj = this.code_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.code_ = copyFromUtf8;
                return copyFromUtf8;
            }

            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            public NumberCache getDefaultInstanceForType_2() {
                return DEFAULT_INSTANCE;
            }

            public String getDatafieldId() {
                Object obj = this.datafieldId_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.datafieldId_ = stringUtf8;
                return stringUtf8;
            }

            public ByteString getDatafieldIdBytes() {
                Object obj = this.datafieldId_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.datafieldId_ = copyFromUtf8;
                return copyFromUtf8;
            }

            public float getN() {
                return this.n_;
            }

            public NumberFormatProtos.NumberFormat getNumberFormat() {
                NumberFormatProtos.NumberFormat numberFormat = this.numberFormat_;
                return numberFormat == null ? NumberFormatProtos.NumberFormat.getDefaultInstance() : numberFormat;
            }

            public NumberFormatProtos.NumberFormatOrBuilder getNumberFormatOrBuilder() {
                NumberFormatProtos.NumberFormat numberFormat = this.numberFormat_;
                return numberFormat == null ? NumberFormatProtos.NumberFormat.getDefaultInstance() : numberFormat;
            }

            public Parser<NumberCache> getParserForType() {
                return PARSER;
            }

            public int getSerializedSize() {
                int i = this.memoizedSize;
                if (i != -1) {
                    return i;
                }
                int computeFloatSize = (this.bitField0_ & 1) != 0 ? CodedOutputStream.computeFloatSize(1) + 0 : 0;
                if ((this.bitField0_ & 2) != 0) {
                    computeFloatSize += CodedOutputStream.computeMessageSize(2, getAnimation());
                }
                if ((this.bitField0_ & 4) != 0) {
                    computeFloatSize += GeneratedMessageV3.computeStringSize(3, this.datafieldId_);
                }
                if ((this.bitField0_ & 8) != 0) {
                    computeFloatSize += CodedOutputStream.computeMessageSize(4, getNumberFormat());
                }
                if ((this.bitField0_ & 16) != 0) {
                    computeFloatSize += GeneratedMessageV3.computeStringSize(5, this.code_);
                }
                int serializedSize = computeFloatSize + this.unknownFields.getSerializedSize();
                this.memoizedSize = serializedSize;
                return serializedSize;
            }

            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            public boolean hasAnimation() {
                return (this.bitField0_ & 2) != 0;
            }

            public boolean hasCode() {
                return (this.bitField0_ & 16) != 0;
            }

            public boolean hasDatafieldId() {
                return (this.bitField0_ & 4) != 0;
            }

            public boolean hasN() {
                return (this.bitField0_ & 1) != 0;
            }

            public boolean hasNumberFormat() {
                return (this.bitField0_ & 8) != 0;
            }

            public int hashCode() {
                int i = this.memoizedHashCode;
                if (i != 0) {
                    return i;
                }
                int hashCode = getDescriptor().hashCode() + 779;
                if (hasN()) {
                    hashCode = Float.floatToIntBits(getN()) + (((hashCode * 37) + 1) * 53);
                }
                if (hasAnimation()) {
                    hashCode = getAnimation().hashCode() + (((hashCode * 37) + 2) * 53);
                }
                if (hasDatafieldId()) {
                    hashCode = getDatafieldId().hashCode() + (((hashCode * 37) + 3) * 53);
                }
                if (hasNumberFormat()) {
                    hashCode = getNumberFormat().hashCode() + (((hashCode * 37) + 4) * 53);
                }
                if (hasCode()) {
                    hashCode = getCode().hashCode() + (((hashCode * 37) + 5) * 53);
                }
                int hashCode2 = this.unknownFields.hashCode() + (hashCode * 29);
                this.memoizedHashCode = hashCode2;
                return hashCode2;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = NumberReferenceProtos.internal_static_com_zoho_shapes_NumberReference_NumberCache_fieldAccessorTable;
                fieldAccessorTable.ensureFieldAccessorsInitialized(NumberCache.class, Builder.class);
                return fieldAccessorTable;
            }

            public final boolean isInitialized() {
                byte b = this.memoizedIsInitialized;
                if (b == 1) {
                    return true;
                }
                if (b == 0) {
                    return false;
                }
                if (!hasAnimation() || getAnimation().isInitialized()) {
                    this.memoizedIsInitialized = 1;
                    return true;
                }
                this.memoizedIsInitialized = 0;
                return false;
            }

            public Builder newBuilderForType() {
                return newBuilder();
            }

            public MessageLite.Builder newBuilderForType_2() {
                return newBuilderForType();
            }

            public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
                return new Builder(builderParent);
            }

            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
                return new NumberCache();
            }

            public Builder toBuilder() {
                return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
            }

            public MessageLite.Builder toBuilder_2() {
                return toBuilder();
            }

            public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
                if ((this.bitField0_ & 1) != 0) {
                    codedOutputStream.writeFloat(this.n_, 1);
                }
                if ((this.bitField0_ & 2) != 0) {
                    codedOutputStream.writeMessage(2, getAnimation());
                }
                if ((this.bitField0_ & 4) != 0) {
                    GeneratedMessageV3.writeString(codedOutputStream, 3, this.datafieldId_);
                }
                if ((this.bitField0_ & 8) != 0) {
                    codedOutputStream.writeMessage(4, getNumberFormat());
                }
                if ((this.bitField0_ & 16) != 0) {
                    GeneratedMessageV3.writeString(codedOutputStream, 5, this.code_);
                }
                this.unknownFields.writeTo(codedOutputStream);
            }

            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements NumberCacheOrBuilder {
                private SingleFieldBuilderV3<AnimateElementProtos.AnimateElement, AnimateElementProtos.AnimateElement.Builder, AnimateElementProtos.AnimateElementOrBuilder> animationBuilder_;
                private AnimateElementProtos.AnimateElement animation_;
                private int bitField0_;
                private Object code_;
                private Object datafieldId_;
                private float n_;
                private SingleFieldBuilderV3<NumberFormatProtos.NumberFormat, NumberFormatProtos.NumberFormat.Builder, NumberFormatProtos.NumberFormatOrBuilder> numberFormatBuilder_;
                private NumberFormatProtos.NumberFormat numberFormat_;

                private Builder() {
                    this.datafieldId_ = "";
                    this.code_ = "";
                    maybeForceBuilderInitialization();
                }

                private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                    super(builderParent);
                    this.datafieldId_ = "";
                    this.code_ = "";
                    maybeForceBuilderInitialization();
                }

                private SingleFieldBuilderV3<AnimateElementProtos.AnimateElement, AnimateElementProtos.AnimateElement.Builder, AnimateElementProtos.AnimateElementOrBuilder> getAnimationFieldBuilder() {
                    if (this.animationBuilder_ == null) {
                        this.animationBuilder_ = new SingleFieldBuilderV3<>(getAnimation(), getParentForChildren(), isClean());
                        this.animation_ = null;
                    }
                    return this.animationBuilder_;
                }

                public static final Descriptors.Descriptor getDescriptor() {
                    return NumberReferenceProtos.internal_static_com_zoho_shapes_NumberReference_NumberCache_descriptor;
                }

                private SingleFieldBuilderV3<NumberFormatProtos.NumberFormat, NumberFormatProtos.NumberFormat.Builder, NumberFormatProtos.NumberFormatOrBuilder> getNumberFormatFieldBuilder() {
                    if (this.numberFormatBuilder_ == null) {
                        this.numberFormatBuilder_ = new SingleFieldBuilderV3<>(getNumberFormat(), getParentForChildren(), isClean());
                        this.numberFormat_ = null;
                    }
                    return this.numberFormatBuilder_;
                }

                private void maybeForceBuilderInitialization() {
                    if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                        getAnimationFieldBuilder();
                        getNumberFormatFieldBuilder();
                    }
                }

                public Builder clearAnimation() {
                    SingleFieldBuilderV3<AnimateElementProtos.AnimateElement, AnimateElementProtos.AnimateElement.Builder, AnimateElementProtos.AnimateElementOrBuilder> singleFieldBuilderV3 = this.animationBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.animation_ = null;
                        onChanged();
                    } else {
                        singleFieldBuilderV3.clear$2();
                    }
                    this.bitField0_ &= -3;
                    return this;
                }

                public Builder clearCode() {
                    this.bitField0_ &= -17;
                    this.code_ = NumberCache.getDefaultInstance().getCode();
                    onChanged();
                    return this;
                }

                public Builder clearDatafieldId() {
                    this.bitField0_ &= -5;
                    this.datafieldId_ = NumberCache.getDefaultInstance().getDatafieldId();
                    onChanged();
                    return this;
                }

                public Builder clearN() {
                    this.bitField0_ &= -2;
                    this.n_ = 0.0f;
                    onChanged();
                    return this;
                }

                public Builder clearNumberFormat() {
                    SingleFieldBuilderV3<NumberFormatProtos.NumberFormat, NumberFormatProtos.NumberFormat.Builder, NumberFormatProtos.NumberFormatOrBuilder> singleFieldBuilderV3 = this.numberFormatBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.numberFormat_ = null;
                        onChanged();
                    } else {
                        singleFieldBuilderV3.clear$2();
                    }
                    this.bitField0_ &= -9;
                    return this;
                }

                public Builder clone() {
                    return (Builder) super.clone();
                }

                public MessageLite.Builder clone_2() {
                    return clone();
                }

                public MessageLite getDefaultInstanceForType() {
                    return getDefaultInstanceForType_2();
                }

                public NumberCache getDefaultInstanceForType_2() {
                    return NumberCache.getDefaultInstance();
                }

                public Descriptors.Descriptor getDescriptorForType() {
                    return NumberReferenceProtos.internal_static_com_zoho_shapes_NumberReference_NumberCache_descriptor;
                }

                public AnimateElementProtos.AnimateElement getAnimation() {
                    SingleFieldBuilderV3<AnimateElementProtos.AnimateElement, AnimateElementProtos.AnimateElement.Builder, AnimateElementProtos.AnimateElementOrBuilder> singleFieldBuilderV3 = this.animationBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        AnimateElementProtos.AnimateElement animateElement = this.animation_;
                        return animateElement == null ? AnimateElementProtos.AnimateElement.getDefaultInstance() : animateElement;
                    }
                    return (AnimateElementProtos.AnimateElement) singleFieldBuilderV3.getMessage$1();
                }

                public AnimateElementProtos.AnimateElement.Builder getAnimationBuilder() {
                    this.bitField0_ |= 2;
                    onChanged();
                    return (AnimateElementProtos.AnimateElement.Builder) getAnimationFieldBuilder().getBuilder();
                }

                public AnimateElementProtos.AnimateElementOrBuilder getAnimationOrBuilder() {
                    SingleFieldBuilderV3<AnimateElementProtos.AnimateElement, AnimateElementProtos.AnimateElement.Builder, AnimateElementProtos.AnimateElementOrBuilder> singleFieldBuilderV3 = this.animationBuilder_;
                    if (singleFieldBuilderV3 != null) {
                        return (AnimateElementProtos.AnimateElementOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                    }
                    AnimateElementProtos.AnimateElement animateElement = this.animation_;
                    return animateElement == null ? AnimateElementProtos.AnimateElement.getDefaultInstance() : animateElement;
                }

                public String getCode() {
                    Object obj = this.code_;
                    if (obj instanceof String) {
                        return (String) obj;
                    }
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.code_ = stringUtf8;
                    return stringUtf8;
                }

                public ByteString getCodeBytes() {
                    Object obj = this.code_;
                    if (!(obj instanceof String)) {
                        return (ByteString) obj;
                    }
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.code_ = copyFromUtf8;
                    return copyFromUtf8;
                }

                public String getDatafieldId() {
                    Object obj = this.datafieldId_;
                    if (obj instanceof String) {
                        return (String) obj;
                    }
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.datafieldId_ = stringUtf8;
                    return stringUtf8;
                }

                public ByteString getDatafieldIdBytes() {
                    Object obj = this.datafieldId_;
                    if (!(obj instanceof String)) {
                        return (ByteString) obj;
                    }
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.datafieldId_ = copyFromUtf8;
                    return copyFromUtf8;
                }

                public float getN() {
                    return this.n_;
                }

                public NumberFormatProtos.NumberFormat getNumberFormat() {
                    SingleFieldBuilderV3<NumberFormatProtos.NumberFormat, NumberFormatProtos.NumberFormat.Builder, NumberFormatProtos.NumberFormatOrBuilder> singleFieldBuilderV3 = this.numberFormatBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        NumberFormatProtos.NumberFormat numberFormat = this.numberFormat_;
                        return numberFormat == null ? NumberFormatProtos.NumberFormat.getDefaultInstance() : numberFormat;
                    }
                    return (NumberFormatProtos.NumberFormat) singleFieldBuilderV3.getMessage$1();
                }

                public NumberFormatProtos.NumberFormat.Builder getNumberFormatBuilder() {
                    this.bitField0_ |= 8;
                    onChanged();
                    return (NumberFormatProtos.NumberFormat.Builder) getNumberFormatFieldBuilder().getBuilder();
                }

                public NumberFormatProtos.NumberFormatOrBuilder getNumberFormatOrBuilder() {
                    SingleFieldBuilderV3<NumberFormatProtos.NumberFormat, NumberFormatProtos.NumberFormat.Builder, NumberFormatProtos.NumberFormatOrBuilder> singleFieldBuilderV3 = this.numberFormatBuilder_;
                    if (singleFieldBuilderV3 != null) {
                        return (NumberFormatProtos.NumberFormatOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                    }
                    NumberFormatProtos.NumberFormat numberFormat = this.numberFormat_;
                    return numberFormat == null ? NumberFormatProtos.NumberFormat.getDefaultInstance() : numberFormat;
                }

                public boolean hasAnimation() {
                    return (this.bitField0_ & 2) != 0;
                }

                public boolean hasCode() {
                    return (this.bitField0_ & 16) != 0;
                }

                public boolean hasDatafieldId() {
                    return (this.bitField0_ & 4) != 0;
                }

                public boolean hasN() {
                    return (this.bitField0_ & 1) != 0;
                }

                public boolean hasNumberFormat() {
                    return (this.bitField0_ & 8) != 0;
                }

                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = NumberReferenceProtos.internal_static_com_zoho_shapes_NumberReference_NumberCache_fieldAccessorTable;
                    fieldAccessorTable.ensureFieldAccessorsInitialized(NumberCache.class, Builder.class);
                    return fieldAccessorTable;
                }

                public final boolean isInitialized() {
                    return !hasAnimation() || getAnimation().isInitialized();
                }

                public Builder mergeAnimation(AnimateElementProtos.AnimateElement animateElement) {
                    SingleFieldBuilderV3<AnimateElementProtos.AnimateElement, AnimateElementProtos.AnimateElement.Builder, AnimateElementProtos.AnimateElementOrBuilder> singleFieldBuilderV3 = this.animationBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        AnimateElementProtos.AnimateElement animateElement2 = this.animation_;
                        if ((this.bitField0_ & 2) == 0 || animateElement2 == null || animateElement2 == AnimateElementProtos.AnimateElement.getDefaultInstance()) {
                            this.animation_ = animateElement;
                        } else {
                            this.animation_ = AnimateElementProtos.AnimateElement.newBuilder(animateElement2).mergeFrom(animateElement).buildPartial();
                        }
                        onChanged();
                    } else {
                        singleFieldBuilderV3.mergeFrom(animateElement);
                    }
                    this.bitField0_ |= 2;
                    return this;
                }

                public Builder mergeFrom(NumberCache numberCache) {
                    if (numberCache == NumberCache.getDefaultInstance()) {
                        return this;
                    }
                    if (numberCache.hasN()) {
                        setN(numberCache.getN());
                    }
                    if (numberCache.hasAnimation()) {
                        mergeAnimation(numberCache.getAnimation());
                    }
                    if (numberCache.hasDatafieldId()) {
                        this.bitField0_ |= 4;
                        this.datafieldId_ = numberCache.datafieldId_;
                        onChanged();
                    }
                    if (numberCache.hasNumberFormat()) {
                        mergeNumberFormat(numberCache.getNumberFormat());
                    }
                    if (numberCache.hasCode()) {
                        this.bitField0_ |= 16;
                        this.code_ = numberCache.code_;
                        onChanged();
                    }
                    mergeUnknownFields(numberCache.unknownFields);
                    onChanged();
                    return this;
                }

                public Builder mergeNumberFormat(NumberFormatProtos.NumberFormat numberFormat2) {
                    SingleFieldBuilderV3<NumberFormatProtos.NumberFormat, NumberFormatProtos.NumberFormat.Builder, NumberFormatProtos.NumberFormatOrBuilder> singleFieldBuilderV3 = this.numberFormatBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        NumberFormatProtos.NumberFormat numberFormat3 = this.numberFormat_;
                        if ((this.bitField0_ & 8) == 0 || numberFormat3 == null || numberFormat3 == NumberFormatProtos.NumberFormat.getDefaultInstance()) {
                            this.numberFormat_ = numberFormat2;
                        } else {
                            this.numberFormat_ = NumberFormatProtos.NumberFormat.newBuilder(numberFormat3).mergeFrom(numberFormat2).buildPartial();
                        }
                        onChanged();
                    } else {
                        singleFieldBuilderV3.mergeFrom(numberFormat2);
                    }
                    this.bitField0_ |= 8;
                    return this;
                }

                public Builder setAnimation(AnimateElementProtos.AnimateElement animateElement) {
                    SingleFieldBuilderV3<AnimateElementProtos.AnimateElement, AnimateElementProtos.AnimateElement.Builder, AnimateElementProtos.AnimateElementOrBuilder> singleFieldBuilderV3 = this.animationBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        animateElement.getClass();
                        this.animation_ = animateElement;
                        onChanged();
                    } else {
                        singleFieldBuilderV3.setMessage(animateElement);
                    }
                    this.bitField0_ |= 2;
                    return this;
                }

                public Builder setCode(String str) {
                    str.getClass();
                    this.bitField0_ |= 16;
                    this.code_ = str;
                    onChanged();
                    return this;
                }

                public Builder setCodeBytes(ByteString byteString) {
                    byteString.getClass();
                    AbstractMessageLite.checkByteStringIsUtf8(byteString);
                    this.bitField0_ |= 16;
                    this.code_ = byteString;
                    onChanged();
                    return this;
                }

                public Builder setDatafieldId(String str) {
                    str.getClass();
                    this.bitField0_ |= 4;
                    this.datafieldId_ = str;
                    onChanged();
                    return this;
                }

                public Builder setDatafieldIdBytes(ByteString byteString) {
                    byteString.getClass();
                    AbstractMessageLite.checkByteStringIsUtf8(byteString);
                    this.bitField0_ |= 4;
                    this.datafieldId_ = byteString;
                    onChanged();
                    return this;
                }

                public Builder setN(float f) {
                    this.n_ = f;
                    this.bitField0_ |= 1;
                    onChanged();
                    return this;
                }

                public Builder setNumberFormat(NumberFormatProtos.NumberFormat numberFormat2) {
                    SingleFieldBuilderV3<NumberFormatProtos.NumberFormat, NumberFormatProtos.NumberFormat.Builder, NumberFormatProtos.NumberFormatOrBuilder> singleFieldBuilderV3 = this.numberFormatBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        numberFormat2.getClass();
                        this.numberFormat_ = numberFormat2;
                        onChanged();
                    } else {
                        singleFieldBuilderV3.setMessage(numberFormat2);
                    }
                    this.bitField0_ |= 8;
                    return this;
                }

                public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return (Builder) super.mergeUnknownFields(unknownFieldSet);
                }

                public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                    return (Builder) super.clearField(fieldDescriptor);
                }

                public Builder mergeFrom(Message message) {
                    if (message instanceof NumberCache) {
                        return mergeFrom((NumberCache) message);
                    }
                    super.mergeFrom(message);
                    return this;
                }

                public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                    return (Builder) super.clearOneof(oneofDescriptor);
                }

                public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    NumberCache numberCache2 = null;
                    NumberCache numberCache3;
                    try {
                        try {
                            numberCache3 = (NumberCache) NumberCache.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                        } catch (InvalidProtocolBufferException e) {
                            numberCache2 = (NumberCache) e.unfinishedMessage;
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable th) {
                        if (numberCache2 != null) {
                            mergeFrom(numberCache2);
                        }
                        throw th;
                    }
                    if (numberCache3 != null) {
                        mergeFrom(numberCache3);
                    }
                    return this;
                }

                public Message.Builder mergeFrom_3(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    return mergeFrom(codedInputStream, extensionRegistryLite);
                }

                public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                    return (Builder) super.setField(fieldDescriptor, obj);
                }

                public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                    return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
                }

                public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                    return (Builder) super.addRepeatedField(fieldDescriptor, obj);
                }

                public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return (Builder) super.setUnknownFields(unknownFieldSet);
                }

                public Builder setAnimation(AnimateElementProtos.AnimateElement.Builder builder) {
                    SingleFieldBuilderV3<AnimateElementProtos.AnimateElement, AnimateElementProtos.AnimateElement.Builder, AnimateElementProtos.AnimateElementOrBuilder> singleFieldBuilderV3 = this.animationBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.animation_ = builder.build();
                        onChanged();
                    } else {
                        singleFieldBuilderV3.setMessage(builder.build());
                    }
                    this.bitField0_ |= 2;
                    return this;
                }

                public NumberCache build() {
                    NumberCache buildPartial = buildPartial();
                    if (buildPartial.isInitialized()) {
                        return buildPartial;
                    }
                    throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
                }

                public MessageLite build_2() {
                    return build();
                }

                public Builder setNumberFormat(NumberFormatProtos.NumberFormat.Builder builder) {
                    SingleFieldBuilderV3<NumberFormatProtos.NumberFormat, NumberFormatProtos.NumberFormat.Builder, NumberFormatProtos.NumberFormatOrBuilder> singleFieldBuilderV3 = this.numberFormatBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.numberFormat_ = builder.build();
                        onChanged();
                    } else {
                        singleFieldBuilderV3.setMessage(builder.build());
                    }
                    this.bitField0_ |= 8;
                    return this;
                }

                public Builder clear() {
                    super.clear();
                    this.n_ = 0.0f;
                    this.bitField0_ &= -2;
                    SingleFieldBuilderV3<AnimateElementProtos.AnimateElement, AnimateElementProtos.AnimateElement.Builder, AnimateElementProtos.AnimateElementOrBuilder> singleFieldBuilderV3 = this.animationBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.animation_ = null;
                    } else {
                        singleFieldBuilderV3.clear$2();
                    }
                    this.bitField0_ &= -3;
                    this.datafieldId_ = "";
                    this.bitField0_ &= -5;
                    SingleFieldBuilderV3<NumberFormatProtos.NumberFormat, NumberFormatProtos.NumberFormat.Builder, NumberFormatProtos.NumberFormatOrBuilder> singleFieldBuilderV32 = this.numberFormatBuilder_;
                    if (singleFieldBuilderV32 == null) {
                        this.numberFormat_ = null;
                    } else {
                        singleFieldBuilderV32.clear$2();
                    }
                    this.bitField0_ &= -9;
                    this.code_ = "";
                    this.bitField0_ &= -17;
                    return this;
                }

                public MessageLite.Builder clear_2() {
                    return clear();
                }

                public NumberCache buildPartial() {
                    NumberCache numberCache = new NumberCache(this);
                    int i = this.bitField0_;
                    int i2;
                    if ((i & 1) != 0) {
                        numberCache.n_ = this.n_;
                        i2 = 1;
                    } else {
                        i2 = 0;
                    }
                    if ((i & 2) != 0) {
                        SingleFieldBuilderV3<AnimateElementProtos.AnimateElement, AnimateElementProtos.AnimateElement.Builder, AnimateElementProtos.AnimateElementOrBuilder> singleFieldBuilderV3 = this.animationBuilder_;
                        if (singleFieldBuilderV3 == null) {
                            numberCache.animation_ = this.animation_;
                        } else {
                            numberCache.animation_ = (AnimateElementProtos.AnimateElement) singleFieldBuilderV3.build();
                        }
                        i2 |= 2;
                    }
                    if ((i & 4) != 0) {
                        i2 |= 4;
                    }
                    numberCache.datafieldId_ = this.datafieldId_;
                    if ((i & 8) != 0) {
                        SingleFieldBuilderV3<NumberFormatProtos.NumberFormat, NumberFormatProtos.NumberFormat.Builder, NumberFormatProtos.NumberFormatOrBuilder> singleFieldBuilderV33 = this.numberFormatBuilder_;
                        if (singleFieldBuilderV33 == null) {
                            numberCache.numberFormat_ = this.numberFormat_;
                        } else {
                            numberCache.numberFormat_ = (NumberFormatProtos.NumberFormat) singleFieldBuilderV33.build();
                        }
                        i2 |= 8;
                    }
                    if ((i & 16) != 0) {
                        i2 |= 16;
                    }
                    numberCache.code_ = this.code_;
                    numberCache.bitField0_ = i2;
                    onBuilt();
                    return numberCache;
                }

                public MessageLite buildPartial_2() {
                    return buildPartial();
                }
            }
        }

        public interface NumberCacheOrBuilder extends MessageOrBuilder {
            List findInitializationErrors();

            @Override
            Map getAllFields();

            AnimateElementProtos.AnimateElement getAnimation();

            AnimateElementProtos.AnimateElementOrBuilder getAnimationOrBuilder();

            String getCode();

            ByteString getCodeBytes();

            String getDatafieldId();

            ByteString getDatafieldIdBytes();

            Message getDefaultInstanceForType_2();

            @Override
            MessageLite getDefaultInstanceForType();

            @Override
            Descriptors.Descriptor getDescriptorForType();

            @Override
            Object getField(Descriptors.FieldDescriptor fieldDescriptor);

            String getInitializationErrorString();

            float getN();

            NumberFormatProtos.NumberFormat getNumberFormat();

            NumberFormatProtos.NumberFormatOrBuilder getNumberFormatOrBuilder();

            Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

            Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

            int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

            @Override
            UnknownFieldSet getUnknownFields();

            boolean hasAnimation();

            boolean hasCode();

            boolean hasDatafieldId();

            @Override
            boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

            boolean hasN();

            boolean hasNumberFormat();

            boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

            @Override
            boolean isInitialized();
        }

        public interface NumCacheOrBuilder extends MessageOrBuilder {
            List findInitializationErrors();

            @Override
            Map getAllFields();

            String getCode();

            ByteString getCodeBytes();

            Message getDefaultInstanceForType_2();

            @Override
            MessageLite getDefaultInstanceForType();

            @Override
            Descriptors.Descriptor getDescriptorForType();

            @Override
            Object getField(Descriptors.FieldDescriptor fieldDescriptor);

            String getInitializationErrorString();

            float getN(int i);

            int getNCount();

            List<Float> getNList();

            Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

            Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

            int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

            @Override
            UnknownFieldSet getUnknownFields();

            boolean hasCode();

            @Override
            boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

            boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

            @Override
            boolean isInitialized();
        }
    }

}
