package com.zoho.common;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

public final class NumberFormatProtos {

    private static final Descriptors.Descriptor internal_static_com_zoho_common_NumberFormat_Currency_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_common_NumberFormat_Currency_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_common_NumberFormat_FractionFormat_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_common_NumberFormat_FractionFormat_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_common_NumberFormat_NumberSeparator_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_common_NumberFormat_NumberSeparator_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_common_NumberFormat_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_common_NumberFormat_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    private NumberFormatProtos() {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static final class NumberFormat extends GeneratedMessageV3 implements NumberFormatOrBuilder {
        public static final int CURRENCY_FIELD_NUMBER = 5;
        public static final int DECIMALPLACES_FIELD_NUMBER = 4;
        public static final int FRACTIONFORMAT_FIELD_NUMBER = 6;
        public static final int NUMBERSEPARATOR_FIELD_NUMBER = 7;
        public static final int SEPARATEBYTHOUSAND_FIELD_NUMBER = 3;
        public static final int THOUSANDSEPERATORTYPE_FIELD_NUMBER = 2;
        public static final int TYPE_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private static final NumberFormat DEFAULT_INSTANCE = new NumberFormat();
        private static final Parser<NumberFormat> PARSER = new AbstractParser<NumberFormat>() {
            @Override
            public NumberFormat parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new NumberFormat(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized;
        private int type_;
        private int thousandSeperatorType_;
        private NumberSeparator numberSeparator_;
        private int bitField0_;
        private FractionFormat fractionFormat_;
        private Currency currency_;
        private int decimalPlaces_;
        private boolean separateByThousand_;

        private NumberFormat(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private NumberFormat() {
            this.memoizedIsInitialized = -1;
            this.type_ = 0;
            this.thousandSeperatorType_ = 0;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new NumberFormat();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private NumberFormat(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry != null) {
                UnknownFieldSet defaultInstance = UnknownFieldSet.defaultInstance;
                boolean done = false;
                UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 8) {
                                    int value = input.readEnum();
                                    this.bitField0_ |= 1;
                                    this.type_ = value;
                                    continue;
                                }
                                if (tag == 16) {
                                    int value = input.readEnum();
                                    this.bitField0_ |= 2;
                                    this.thousandSeperatorType_ = value;
                                    continue;
                                }
                                if (tag == 24) {
                                    this.bitField0_ |= 8;
                                    this.separateByThousand_ = input.readBool();
                                    continue;
                                }
                                if (tag == 32) {
                                    this.bitField0_ |= 0x10;
                                    this.decimalPlaces_ = input.readInt32();
                                    continue;
                                }
                                if (tag == 42) {
                                    Currency.Builder builder = null;
                                    if ((this.bitField0_ & 32) != 0) {
                                        builder = this.currency_.toBuilder();
                                    }
                                    this.currency_ = (Currency) input.readMessage(Currency.parser(), extensionRegistry);
                                    if (builder != null) {
                                        builder.mergeFrom(this.currency_);
                                        this.currency_ = builder.buildPartial();
                                    }
                                    this.bitField0_ |= 32;
                                    continue;
                                }
                                if (tag == 50) {
                                    FractionFormat.Builder builder2 = null;
                                    if ((this.bitField0_ & 64) != 0) {
                                        builder2 = this.fractionFormat_.toBuilder();
                                    }
                                    this.fractionFormat_ = (FractionFormat) input.readMessage(FractionFormat.parser(), extensionRegistry);
                                    if (builder2 != null) {
                                        builder2.mergeFrom(this.fractionFormat_);
                                        this.fractionFormat_ = builder2.buildPartial();
                                    }
                                    this.bitField0_ |= 64;
                                    continue;
                                }
                                if (tag == 58) {
                                    NumberSeparator.Builder builder3 = null;
                                    if ((this.bitField0_ & 4) != 0) {
                                        builder3 = this.numberSeparator_.toBuilder();
                                    }
                                    this.numberSeparator_ = (NumberSeparator) input.readMessage(NumberSeparator.parser(), extensionRegistry);
                                    if (builder3 != null) {
                                        builder3.mergeFrom(this.numberSeparator_);
                                        this.numberSeparator_ = builder3.buildPartial();
                                    }
                                    this.bitField0_ |= 4;
                                    continue;
                                }
                                if (parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            e.unfinishedMessage = this;
                            throw e;
                        } catch (IOException e2) {
                            InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2);
                            invalidProtocolBufferException.unfinishedMessage = this;
                            throw invalidProtocolBufferException;
                        }
                    } catch (Throwable th) {
                        this.unknownFields = unknownFieldsBuilder.build_2();
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                this.unknownFields = unknownFieldsBuilder.build_2();
                makeExtensionsImmutable();
                return;
            }
            throw new NullPointerException();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return NumberFormatProtos.internal_static_com_zoho_common_NumberFormat_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = NumberFormatProtos.internal_static_com_zoho_common_NumberFormat_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(NumberFormat.class, NumberFormat.Builder.class);
            return fieldAccessorTable;
        }

        public boolean hasType() {
            return (this.bitField0_ & 1) != 0;
        }

        public int getTypeValue() {
            return this.type_;
        }

        public NumberFormatType getType() {
            NumberFormatType valueOf = NumberFormatType.valueOf(this.type_);
            return valueOf == null ? NumberFormatType.UNRECOGNIZED : valueOf;
        }

        public boolean hasThousandSeperatorType() {
            return (this.bitField0_ & 2) != 0;
        }

        public int getThousandSeperatorTypeValue() {
            return this.thousandSeperatorType_;
        }

        public ThousandSeparatorType getThousandSeperatorType() {
            ThousandSeparatorType valueOf = ThousandSeparatorType.valueOf(this.thousandSeperatorType_);
            return valueOf == null ? ThousandSeparatorType.UNRECOGNIZED : valueOf;
        }

        public boolean hasNumberSeparator() {
            return (this.bitField0_ & 4) != 0;
        }

        public NumberSeparator getNumberSeparator() {
            NumberSeparator numberSeparator = this.numberSeparator_;
            return numberSeparator == null ? NumberSeparator.getDefaultInstance() : numberSeparator;
        }

        public NumberSeparatorOrBuilder getNumberSeparatorOrBuilder() {
            NumberSeparator numberSeparator = this.numberSeparator_;
            return numberSeparator == null ? NumberSeparator.getDefaultInstance() : numberSeparator;
        }

        public boolean hasSeparateByThousand() {
            return (this.bitField0_ & 8) != 0;
        }

        public boolean getSeparateByThousand() {
            return this.separateByThousand_;
        }

        public boolean hasDecimalPlaces() {
            return (this.bitField0_ & 16) != 0;
        }

        public int getDecimalPlaces() {
            return this.decimalPlaces_;
        }

        public boolean hasCurrency() {
            return (this.bitField0_ & 32) != 0;
        }

        public Currency getCurrency() {
            Currency currency = this.currency_;
            return currency == null ? Currency.getDefaultInstance() : currency;
        }

        public CurrencyOrBuilder getCurrencyOrBuilder() {
            Currency currency = this.currency_;
            return currency == null ? Currency.getDefaultInstance() : currency;
        }

        public boolean hasFractionFormat() {
            return (this.bitField0_ & 64) != 0;
        }

        public FractionFormat getFractionFormat() {
            FractionFormat fractionFormat = this.fractionFormat_;
            return fractionFormat == null ? FractionFormat.getDefaultInstance() : fractionFormat;
        }

        public FractionFormatOrBuilder getFractionFormatOrBuilder() {
            FractionFormat fractionFormat = this.fractionFormat_;
            return fractionFormat == null ? FractionFormat.getDefaultInstance() : fractionFormat;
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
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeInt32(1, this.type_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeInt32(2, this.thousandSeperatorType_);
            }
            if ((this.bitField0_ & 8) != 0) {
                output.writeBool(3, this.separateByThousand_);
            }
            if ((this.bitField0_ & 16) != 0) {
                output.writeInt32(4, this.decimalPlaces_);
            }
            if ((this.bitField0_ & 32) != 0) {
                output.writeMessage(5, getCurrency());
            }
            if ((this.bitField0_ & 64) != 0) {
                output.writeMessage(6, getFractionFormat());
            }
            if ((this.bitField0_ & 4) != 0) {
                output.writeMessage(7, getNumberSeparator());
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int memoized = this.memoizedSize;
            if (memoized != -1) {
                return memoized;
            }
            int size = 0;
            if ((this.bitField0_ & 1) != 0) {
                size = 0 + CodedOutputStream.computeEnumSize(1, this.type_);
            }
            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputStream.computeEnumSize(2, this.thousandSeperatorType_);
            }
            if ((this.bitField0_ & 8) != 0) {
                size += CodedOutputStream.computeBoolSize(3);
            }
            if ((this.bitField0_ & 16) != 0) {
                size += CodedOutputStream.computeInt32Size(4, this.decimalPlaces_);
            }
            if ((this.bitField0_ & 32) != 0) {
                size += CodedOutputStream.computeMessageSize(5, getCurrency());
            }
            if ((this.bitField0_ & 64) != 0) {
                size += CodedOutputStream.computeMessageSize(6, getFractionFormat());
            }
            if ((this.bitField0_ & 4) != 0) {
                size += CodedOutputStream.computeMessageSize(7, getNumberSeparator());
            }
            int serializedSize = size + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof NumberFormat)) {
                return super.equals(obj);
            }
            NumberFormat numberFormat = (NumberFormat) obj;
            if (hasType() != numberFormat.hasType()) {
                return false;
            }
            if (hasType() && this.type_ != numberFormat.type_) {
                return false;
            }
            if (hasThousandSeperatorType() != numberFormat.hasThousandSeperatorType()) {
                return false;
            }
            if (hasThousandSeperatorType() && this.thousandSeperatorType_ != numberFormat.thousandSeperatorType_) {
                return false;
            }
            if (hasNumberSeparator() != numberFormat.hasNumberSeparator()) {
                return false;
            }
            if (hasNumberSeparator() && !getNumberSeparator().equals(numberFormat.getNumberSeparator())) {
                return false;
            }
            if (hasSeparateByThousand() != numberFormat.hasSeparateByThousand()) {
                return false;
            }
            if (hasSeparateByThousand() && getSeparateByThousand() != numberFormat.getSeparateByThousand()) {
                return false;
            }
            if (hasDecimalPlaces() != numberFormat.hasDecimalPlaces()) {
                return false;
            }
            if (hasDecimalPlaces() && getDecimalPlaces() != numberFormat.getDecimalPlaces()) {
                return false;
            }
            if (hasCurrency() != numberFormat.hasCurrency()) {
                return false;
            }
            if (hasCurrency() && !getCurrency().equals(numberFormat.getCurrency())) {
                return false;
            }
            if (hasFractionFormat() != numberFormat.hasFractionFormat()) {
                return false;
            }
            if (!hasFractionFormat() || getFractionFormat().equals(numberFormat.getFractionFormat())) {
                return this.unknownFields.equals(numberFormat.unknownFields);
            }
            return false;
        }

        @Override
        public int hashCode() {
            int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            int hashCode = 779 + getDescriptor().hashCode();
            if (hasType()) {
                hashCode = (((hashCode * 37) + 1) * 53) + this.type_;
            }
            if (hasThousandSeperatorType()) {
                hashCode = (((hashCode * 37) + 2) * 53) + this.thousandSeperatorType_;
            }
            if (hasNumberSeparator()) {
                hashCode = (((hashCode * 37) + 7) * 53) + getNumberSeparator().hashCode();
            }
            if (hasSeparateByThousand()) {
                hashCode = (((hashCode * 37) + 3) * 53) + Internal.hashBoolean(getSeparateByThousand());
            }
            if (hasDecimalPlaces()) {
                hashCode = (((hashCode * 37) + 4) * 53) + getDecimalPlaces();
            }
            if (hasCurrency()) {
                hashCode = (((hashCode * 37) + 5) * 53) + getCurrency().hashCode();
            }
            if (hasFractionFormat()) {
                hashCode = (((hashCode * 37) + 6) * 53) + getFractionFormat().hashCode();
            }
            int result = (hashCode * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = result;
            return result;
        }

        public static NumberFormat parseFrom(ByteBuffer input) throws InvalidProtocolBufferException {
            return (NumberFormat) PARSER.parseFrom(input);
        }

        public static NumberFormat parseFrom(ByteBuffer input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (NumberFormat) PARSER.parseFrom(input, extensionRegistryLite);
        }

        public static NumberFormat parseFrom(ByteString input) throws InvalidProtocolBufferException {
            return (NumberFormat) PARSER.parseFrom(input);
        }

        public static NumberFormat parseFrom(ByteString input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (NumberFormat) PARSER.parseFrom(input, extensionRegistryLite);
        }

        public static NumberFormat parseFrom(byte[] input) throws InvalidProtocolBufferException {
            return (NumberFormat) PARSER.parseFrom(input);
        }

        public static NumberFormat parseFrom(byte[] input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (NumberFormat) PARSER.parseFrom(input, extensionRegistryLite);
        }

        public static NumberFormat parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static NumberFormat parseFrom(InputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistryLite);
        }

        public static NumberFormat parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static NumberFormat parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistryLite);
        }

        public static NumberFormat parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static NumberFormat parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistryLite);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(NumberFormat prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static NumberFormat getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<NumberFormat> parser() {
            return PARSER;
        }

        @Override
        public Parser<NumberFormat> getParserForType() {
            return PARSER;
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }

        @Override
        public NumberFormat getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        @Override
        public MessageLite.Builder newBuilderForType_2() {
            return newBuilderForType();
        }

        public static final class NumberSeparator extends GeneratedMessageV3 implements NumberSeparatorOrBuilder {
            public static final int DECIMAL_FIELD_NUMBER = 2;
            public static final int THOUSAND_FIELD_NUMBER = 1;
            private static final long serialVersionUID = 0;
            private static final NumberSeparator DEFAULT_INSTANCE = new NumberSeparator();
            private static final Parser<NumberSeparator> PARSER = new AbstractParser<NumberSeparator>() {
                @Override
                public NumberSeparator parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new NumberSeparator(input, extensionRegistry);
                }
            };
            private byte memoizedIsInitialized;
            private int thousand_;
            private int decimal_;
            private int bitField0_;

            private NumberSeparator(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
                this.memoizedIsInitialized = -1;
            }

            private NumberSeparator() {
                this.memoizedIsInitialized = -1;
                this.thousand_ = 0;
                this.decimal_ = 0;
            }

            @Override
            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
                return new NumberSeparator();
            }

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            private NumberSeparator(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                this();
                if (extensionRegistry != null) {
                    UnknownFieldSet defaultInstance = UnknownFieldSet.defaultInstance;
                    boolean done = false;
                    UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();
                    while (!done) {
                        try {
                            try {
                                int readTag = input.readTag();
                                if (readTag != 0) {
                                    if (readTag == 8) {
                                        int value = input.readEnum();
                                        this.bitField0_ |= 1;
                                        this.thousand_ = value;
                                        continue;
                                    }
                                    if (readTag == 16) {
                                        int value = input.readEnum();
                                        this.bitField0_ |= 2;
                                        this.decimal_ = value;
                                        continue;
                                    }
                                    if (parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, readTag)) {
                                        continue;
                                    }
                                }
                                done = true;
                            } catch (InvalidProtocolBufferException e) {
                                e.unfinishedMessage = this;
                                throw e;
                            } catch (IOException e2) {
                                InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2);
                                invalidProtocolBufferException.unfinishedMessage = this;
                                throw invalidProtocolBufferException;
                            }
                        } catch (Throwable th) {
                            this.unknownFields = unknownFieldsBuilder.build_2();
                            makeExtensionsImmutable();
                            throw th;
                        }
                    }
                    this.unknownFields = unknownFieldsBuilder.build_2();
                    makeExtensionsImmutable();
                    return;
                }
                throw new NullPointerException();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return NumberFormatProtos.internal_static_com_zoho_common_NumberFormat_NumberSeparator_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = NumberFormatProtos.internal_static_com_zoho_common_NumberFormat_NumberSeparator_fieldAccessorTable;
                fieldAccessorTable.ensureFieldAccessorsInitialized(NumberSeparator.class, NumberSeparator.Builder.class);
                return fieldAccessorTable;
            }

            public boolean hasThousand() {
                return (this.bitField0_ & 1) != 0;
            }

            public int getThousandValue() {
                return this.thousand_;
            }

            public NumberSeparatorType getThousand() {
                NumberSeparatorType valueOf = NumberSeparatorType.valueOf(this.thousand_);
                return valueOf == null ? NumberSeparatorType.UNRECOGNIZED : valueOf;
            }

            public boolean hasDecimal() {
                return (this.bitField0_ & 2) != 0;
            }

            public int getDecimalValue() {
                return this.decimal_;
            }

            public NumberSeparatorType getDecimal() {
                NumberSeparatorType valueOf = NumberSeparatorType.valueOf(this.decimal_);
                return valueOf == null ? NumberSeparatorType.UNRECOGNIZED : valueOf;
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
                this.memoizedIsInitialized = 1;
                return true;
            }

            @Override
            public void writeTo(CodedOutputStream output) throws IOException {
                if ((this.bitField0_ & 1) != 0) {
                    output.writeInt32(1, this.thousand_);
                }
                if ((this.bitField0_ & 2) != 0) {
                    output.writeInt32(2, this.decimal_);
                }
                this.unknownFields.writeTo(output);
            }

            @Override
            public int getSerializedSize() {
                int memoized = this.memoizedSize;
                if (memoized != -1) {
                    return memoized;
                }
                int size = 0;
                if ((this.bitField0_ & 1) != 0) {
                    size = 0 + CodedOutputStream.computeEnumSize(1, this.thousand_);
                }
                if ((this.bitField0_ & 2) != 0) {
                    size += CodedOutputStream.computeEnumSize(2, this.decimal_);
                }
                int serializedSize = size + this.unknownFields.getSerializedSize();
                this.memoizedSize = serializedSize;
                return serializedSize;
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof NumberSeparator)) {
                    return super.equals(obj);
                }
                NumberSeparator numberSeparator = (NumberSeparator) obj;
                if (hasThousand() != numberSeparator.hasThousand()) {
                    return false;
                }
                if (hasThousand() && this.thousand_ != numberSeparator.thousand_) {
                    return false;
                }
                if (hasDecimal() != numberSeparator.hasDecimal()) {
                    return false;
                }
                if (!hasDecimal() || this.decimal_ == numberSeparator.decimal_) {
                    return this.unknownFields.equals(numberSeparator.unknownFields);
                }
                return false;
            }

            @Override
            public int hashCode() {
                int memoized = this.memoizedHashCode;
                if (memoized != 0) {
                    return memoized;
                }
                int hashCode = 779 + getDescriptor().hashCode();
                if (hasThousand()) {
                    hashCode = (((hashCode * 37) + 1) * 53) + this.thousand_;
                }
                if (hasDecimal()) {
                    hashCode = (((hashCode * 37) + 2) * 53) + this.decimal_;
                }
                int result = (hashCode * 29) + this.unknownFields.hashCode();
                this.memoizedHashCode = result;
                return result;
            }

            public static NumberSeparator parseFrom(ByteBuffer input) throws InvalidProtocolBufferException {
                return (NumberSeparator) PARSER.parseFrom(input);
            }

            public static NumberSeparator parseFrom(ByteBuffer input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (NumberSeparator) PARSER.parseFrom(input, extensionRegistryLite);
            }

            public static NumberSeparator parseFrom(ByteString input) throws InvalidProtocolBufferException {
                return (NumberSeparator) PARSER.parseFrom(input);
            }

            public static NumberSeparator parseFrom(ByteString input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (NumberSeparator) PARSER.parseFrom(input, extensionRegistryLite);
            }

            public static NumberSeparator parseFrom(byte[] input) throws InvalidProtocolBufferException {
                return (NumberSeparator) PARSER.parseFrom(input);
            }

            public static NumberSeparator parseFrom(byte[] input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (NumberSeparator) PARSER.parseFrom(input, extensionRegistryLite);
            }

            public static NumberSeparator parseFrom(InputStream input) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static NumberSeparator parseFrom(InputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistryLite);
            }

            public static NumberSeparator parseDelimitedFrom(InputStream input) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
            }

            public static NumberSeparator parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistryLite);
            }

            public static NumberSeparator parseFrom(CodedInputStream input) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static NumberSeparator parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistryLite);
            }

            @Override
            public Builder newBuilderForType() {
                return newBuilder();
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(NumberSeparator prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            @Override
            public Builder toBuilder() {
                return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
            }

            @Override
            public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
                return new Builder(parent);
            }

            public static NumberSeparator getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<NumberSeparator> parser() {
                return PARSER;
            }

            @Override
            public Parser<NumberSeparator> getParserForType() {
                return PARSER;
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            @Override
            public NumberSeparator getDefaultInstanceForType_2() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public MessageLite.Builder toBuilder_2() {
                return toBuilder();
            }

            @Override
            public MessageLite.Builder newBuilderForType_2() {
                return newBuilderForType();
            }

            public enum NumberSeparatorType implements ProtocolMessageEnum {
                UNKNOWN_NUMBERSEPARATOR_TYPE(0),
                COMMA(1),
                PERIOD(2),
                SPACE(3),
                UNRECOGNIZED(-1);

                public static final int COMMA_VALUE = 1;
                public static final int PERIOD_VALUE = 2;
                public static final int SPACE_VALUE = 3;
                public static final int UNKNOWN_NUMBERSEPARATOR_TYPE_VALUE = 0;
                private static final NumberSeparatorType[] VALUES = values();
                private static final Internal.EnumLiteMap<NumberSeparatorType> internalValueMap = new Internal.EnumLiteMap<NumberSeparatorType>() {
                    @Override
                    public NumberSeparatorType findValueByNumber(int i) {
                        return NumberSeparatorType.forNumber(i);
                    }
                };
                private final int value;

                @Deprecated
                public static NumberSeparatorType valueOf(int i) {
                    return forNumber(i);
                }

                @Override
                public final int getNumber() {
                    if (this != UNRECOGNIZED) {
                        return this.value;
                    }
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                }

                public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                    if (this != UNRECOGNIZED) {
                        return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
                    }
                    throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
                }

                public final Descriptors.EnumDescriptor getDescriptorForType() {
                    return getDescriptor();
                }

                public static final Descriptors.EnumDescriptor getDescriptor() {
                    return (Descriptors.EnumDescriptor) NumberSeparator.getDescriptor().getEnumTypes().get(0);
                }

                public static NumberSeparatorType valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
                    if (enumValueDescriptor.type == getDescriptor()) {
                        return enumValueDescriptor.index == -1 ? UNRECOGNIZED : VALUES[enumValueDescriptor.index];
                    }
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }

                public static NumberSeparatorType forNumber(int i) {
                    if (i == 0) {
                        return UNKNOWN_NUMBERSEPARATOR_TYPE;
                    }
                    if (i == 1) {
                        return COMMA;
                    }
                    if (i == 2) {
                        return PERIOD;
                    }
                    if (i != 3) {
                        return null;
                    }
                    return SPACE;
                }

                public static Internal.EnumLiteMap<NumberSeparatorType> internalGetValueMap() {
                    return internalValueMap;
                }

                private NumberSeparatorType(int i) {
                    this.value = i;
                }
            }

            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements NumberSeparatorOrBuilder {
                private int bitField0_;
                private int decimal_;
                private int thousand_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return NumberFormatProtos.internal_static_com_zoho_common_NumberFormat_NumberSeparator_descriptor;
                }

                @Override
                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = NumberFormatProtos.internal_static_com_zoho_common_NumberFormat_NumberSeparator_fieldAccessorTable;
                    fieldAccessorTable.ensureFieldAccessorsInitialized(NumberSeparator.class, Builder.class);
                    return fieldAccessorTable;
                }

                private Builder() {
                    this.thousand_ = 0;
                    this.decimal_ = 0;
                    maybeForceBuilderInitialization();
                }

                private Builder(GeneratedMessageV3.BuilderParent parent) {
                    super(parent);
                    this.thousand_ = 0;
                    this.decimal_ = 0;
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    boolean unused = NumberSeparator.alwaysUseFieldBuilders;
                }

                @Override
                public Builder clear() {
                    super.clear();
                    this.thousand_ = 0;
                    this.bitField0_ &= -2;
                    this.decimal_ = 0;
                    this.bitField0_ &= -3;
                    return this;
                }

                @Override
                public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                    return super.setField(fieldDescriptor, obj);
                }

                @Override
                public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                    return super.clearField(fieldDescriptor);
                }

                @Override
                public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                    return super.clearOneof(oneofDescriptor);
                }

                @Override
                public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                    return super.setRepeatedField(fieldDescriptor, i, obj);
                }

                @Override
                public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                    return super.addRepeatedField(fieldDescriptor, obj);
                }

                @Override
                public Builder mergeFrom(Message message) {
                    if (message instanceof NumberSeparator) {
                        return mergeFrom((NumberSeparator) message);
                    }
                    super.mergeFrom(message);
                    return this;
                }

                public Builder mergeFrom(NumberSeparator numberSeparator) {
                    if (numberSeparator == NumberSeparator.getDefaultInstance()) {
                        return this;
                    }
                    if (numberSeparator.hasThousand()) {
                        setThousand(numberSeparator.getThousand());
                    }
                    if (numberSeparator.hasDecimal()) {
                        setDecimal(numberSeparator.getDecimal());
                    }
                    mergeUnknownFields(numberSeparator.unknownFields);
                    onChanged();
                    return this;
                }

                @Override
                public final boolean isInitialized() {
                    return true;
                }

                @Override
                public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    NumberSeparator unfinished = null;
                    NumberSeparator parsed;
                    try {
                        try {
                            parsed = (NumberSeparator) NumberSeparator.PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            unfinished = (NumberSeparator) e.unfinishedMessage;
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable th) {
                        if (unfinished != null) {
                            mergeFrom(unfinished);
                        }
                        throw th;
                    }
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                    return this;
                }

                @Override
                public boolean hasThousand() {
                    return (this.bitField0_ & 1) != 0;
                }

                @Override
                public int getThousandValue() {
                    return this.thousand_;
                }

                @Override
                public NumberSeparatorType getThousand() {
                    NumberSeparatorType valueOf = NumberSeparatorType.valueOf(this.thousand_);
                    return valueOf == null ? NumberSeparatorType.UNRECOGNIZED : valueOf;
                }

                public Builder setThousand(NumberSeparatorType numberSeparatorType) {
                    numberSeparatorType.getClass();
                    this.bitField0_ |= 1;
                    this.thousand_ = numberSeparatorType.getNumber();
                    onChanged();
                    return this;
                }

                public Builder setThousandValue(int thousand) {
                    this.bitField0_ |= 1;
                    this.thousand_ = thousand;
                    onChanged();
                    return this;
                }

                public Builder clearThousand() {
                    this.bitField0_ &= -2;
                    this.thousand_ = 0;
                    onChanged();
                    return this;
                }

                @Override
                public boolean hasDecimal() {
                    return (this.bitField0_ & 2) != 0;
                }

                @Override
                public int getDecimalValue() {
                    return this.decimal_;
                }

                @Override
                public NumberSeparatorType getDecimal() {
                    NumberSeparatorType valueOf = NumberSeparatorType.valueOf(this.decimal_);
                    return valueOf == null ? NumberSeparatorType.UNRECOGNIZED : valueOf;
                }

                public Builder setDecimal(NumberSeparatorType numberSeparatorType) {
                    numberSeparatorType.getClass();
                    this.bitField0_ |= 2;
                    this.decimal_ = numberSeparatorType.getNumber();
                    onChanged();
                    return this;
                }

                public Builder setDecimalValue(int decimal) {
                    this.bitField0_ |= 2;
                    this.decimal_ = decimal;
                    onChanged();
                    return this;
                }

                public Builder clearDecimal() {
                    this.bitField0_ &= -3;
                    this.decimal_ = 0;
                    onChanged();
                    return this;
                }

                @Override
                public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return super.setUnknownFields(unknownFieldSet);
                }

                @Override
                public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return super.mergeUnknownFields(unknownFieldSet);
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return NumberFormatProtos.internal_static_com_zoho_common_NumberFormat_NumberSeparator_descriptor;
                }

                @Override
                public MessageLite getDefaultInstanceForType() {
                    return getDefaultInstanceForType_2();
                }

                @Override
                public NumberSeparator getDefaultInstanceForType_2() {
                    return NumberSeparator.getDefaultInstance();
                }

                @Override
                public NumberSeparator build() {
                    NumberSeparator buildPartial = buildPartial();
                    if (buildPartial.isInitialized()) {
                        return buildPartial;
                    }
                    throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
                }

                @Override
                public NumberSeparator buildPartial() {
                    NumberSeparator numberSeparator = new NumberSeparator(this);
                    int toBitField = 0;
                    int fromBitField = this.bitField0_;
                    if ((fromBitField & 1) != 0) {
                        toBitField = 0 | 1;
                    }
                    numberSeparator.thousand_ = this.thousand_;
                    if ((fromBitField & 2) != 0) {
                        toBitField |= 2;
                    }
                    numberSeparator.decimal_ = this.decimal_;
                    numberSeparator.bitField0_ = toBitField;
                    onBuilt();
                    return numberSeparator;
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
                public MessageLite.Builder clear_2() {
                    return clear();
                }

                @Override
                public MessageLite.Builder clone_2() {
                    return clone();
                }

                @Override
                public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    return mergeFrom(input, extensionRegistry);
                }

                @Override
                public Builder clone() {
                    return (Builder) super.clone();
                }
            }
        }

        public interface NumberSeparatorOrBuilder extends MessageOrBuilder {
            List findInitializationErrors();

            @Override
            Map getAllFields();

            NumberSeparator.NumberSeparatorType getDecimal();

            int getDecimalValue();

            Message getDefaultInstanceForType_2();

            @Override
            MessageLite getDefaultInstanceForType();

            @Override
            Descriptors.Descriptor getDescriptorForType();

            @Override
            Object getField(Descriptors.FieldDescriptor fieldDescriptor);

            String getInitializationErrorString();

            Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

            Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index);

            int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

            NumberSeparator.NumberSeparatorType getThousand();

            int getThousandValue();

            @Override
            UnknownFieldSet getUnknownFields();

            boolean hasDecimal();

            @Override
            boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

            boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

            boolean hasThousand();

            @Override
            boolean isInitialized();
        }

        public static final class Currency extends GeneratedMessageV3 implements CurrencyOrBuilder {
            public static final int AFTERVALUE_FIELD_NUMBER = 3;
            public static final int BEFOREVALUE_FIELD_NUMBER = 2;
            public static final int CURRENCYOFCOUNTRY_FIELD_NUMBER = 1;
            private static final long serialVersionUID = 0;
            private static final Currency DEFAULT_INSTANCE = new Currency();
            private static final Parser<Currency> PARSER = new AbstractParser<Currency>() {
                @Override
                public Currency parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new Currency(input, extensionRegistry);
                }
            };
            private byte memoizedIsInitialized;
            private int currencyOfCountry_;
            private int beforeValue_;
            private int afterValue_;
            private int bitField0_;

            private Currency(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
                this.memoizedIsInitialized = -1;
            }

            private Currency() {
                this.memoizedIsInitialized = -1;
                this.currencyOfCountry_ = 0;
                this.beforeValue_ = 0;
                this.afterValue_ = 0;
            }

            @Override
            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
                return new Currency();
            }

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            private Currency(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                this();
                if (extensionRegistry != null) {
                    UnknownFieldSet defaultInstance = UnknownFieldSet.defaultInstance;
                    boolean done = false;
                    UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();
                    while (!done) {
                        try {
                            try {
                                int readTag = input.readTag();
                                if (readTag != 0) {
                                    if (readTag == 8) {
                                        int value = input.readEnum();
                                        this.bitField0_ |= 1;
                                        this.currencyOfCountry_ = value;
                                        continue;
                                    }
                                    if (readTag == 16) {
                                        int value = input.readEnum();
                                        this.bitField0_ |= 2;
                                        this.beforeValue_ = value;
                                        continue;
                                    }
                                    if (readTag == 24) {
                                        int value = input.readEnum();
                                        this.bitField0_ |= 4;
                                        this.afterValue_ = value;
                                        continue;
                                    }
                                    if (parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, readTag)) {
                                        continue;
                                    }
                                }
                                done = true;
                            } catch (InvalidProtocolBufferException e) {
                                e.unfinishedMessage = this;
                                throw e;
                            } catch (IOException e2) {
                                InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2);
                                invalidProtocolBufferException.unfinishedMessage = this;
                                throw invalidProtocolBufferException;
                            }
                        } catch (Throwable th) {
                            this.unknownFields = unknownFieldsBuilder.build_2();
                            makeExtensionsImmutable();
                            throw th;
                        }
                    }
                    this.unknownFields = unknownFieldsBuilder.build_2();
                    makeExtensionsImmutable();
                    return;
                }
                throw new NullPointerException();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return NumberFormatProtos.internal_static_com_zoho_common_NumberFormat_Currency_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = NumberFormatProtos.internal_static_com_zoho_common_NumberFormat_Currency_fieldAccessorTable;
                fieldAccessorTable.ensureFieldAccessorsInitialized(Currency.class, Builder.class);
                return fieldAccessorTable;
            }

            public boolean hasCurrencyOfCountry() {
                return (this.bitField0_ & 1) != 0;
            }

            public int getCurrencyOfCountryValue() {
                return this.currencyOfCountry_;
            }

            public CurrencyOfCountry getCurrencyOfCountry() {
                CurrencyOfCountry valueOf = CurrencyOfCountry.valueOf(this.currencyOfCountry_);
                return valueOf == null ? CurrencyOfCountry.UNRECOGNIZED : valueOf;
            }

            public boolean hasBeforeValue() {
                return (this.bitField0_ & 2) != 0;
            }

            public int getBeforeValueValue() {
                return this.beforeValue_;
            }

            public CurrencyRepresentation getBeforeValue() {
                CurrencyRepresentation valueOf = CurrencyRepresentation.valueOf(this.beforeValue_);
                return valueOf == null ? CurrencyRepresentation.UNRECOGNIZED : valueOf;
            }

            public boolean hasAfterValue() {
                return (this.bitField0_ & 4) != 0;
            }

            public int getAfterValueValue() {
                return this.afterValue_;
            }

            public CurrencyRepresentation getAfterValue() {
                CurrencyRepresentation valueOf = CurrencyRepresentation.valueOf(this.afterValue_);
                return valueOf == null ? CurrencyRepresentation.UNRECOGNIZED : valueOf;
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
                this.memoizedIsInitialized = 1;
                return true;
            }

            @Override
            public void writeTo(CodedOutputStream output) throws IOException {
                if ((this.bitField0_ & 1) != 0) {
                    output.writeInt32(1, this.currencyOfCountry_);
                }
                if ((this.bitField0_ & 2) != 0) {
                    output.writeInt32(2, this.beforeValue_);
                }
                if ((this.bitField0_ & 4) != 0) {
                    output.writeInt32(3, this.afterValue_);
                }
                this.unknownFields.writeTo(output);
            }

            @Override
            public int getSerializedSize() {
                int memoized = this.memoizedSize;
                if (memoized != -1) {
                    return memoized;
                }
                int size = 0;
                if ((this.bitField0_ & 1) != 0) {
                    size = 0 + CodedOutputStream.computeEnumSize(1, this.currencyOfCountry_);
                }
                if ((this.bitField0_ & 2) != 0) {
                    size += CodedOutputStream.computeEnumSize(2, this.beforeValue_);
                }
                if ((this.bitField0_ & 4) != 0) {
                    size += CodedOutputStream.computeEnumSize(3, this.afterValue_);
                }
                int serializedSize = size + this.unknownFields.getSerializedSize();
                this.memoizedSize = serializedSize;
                return serializedSize;
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof Currency)) {
                    return super.equals(obj);
                }
                Currency currency = (Currency) obj;
                if (hasCurrencyOfCountry() != currency.hasCurrencyOfCountry()) {
                    return false;
                }
                if (hasCurrencyOfCountry() && this.currencyOfCountry_ != currency.currencyOfCountry_) {
                    return false;
                }
                if (hasBeforeValue() != currency.hasBeforeValue()) {
                    return false;
                }
                if (hasBeforeValue() && this.beforeValue_ != currency.beforeValue_) {
                    return false;
                }
                if (hasAfterValue() != currency.hasAfterValue()) {
                    return false;
                }
                if (!hasAfterValue() || this.afterValue_ == currency.afterValue_) {
                    return this.unknownFields.equals(currency.unknownFields);
                }
                return false;
            }

            @Override
            public int hashCode() {
                int memoized = this.memoizedHashCode;
                if (memoized != 0) {
                    return memoized;
                }
                int hashCode = 779 + getDescriptor().hashCode();
                if (hasCurrencyOfCountry()) {
                    hashCode = (((hashCode * 37) + 1) * 53) + this.currencyOfCountry_;
                }
                if (hasBeforeValue()) {
                    hashCode = (((hashCode * 37) + 2) * 53) + this.beforeValue_;
                }
                if (hasAfterValue()) {
                    hashCode = (((hashCode * 37) + 3) * 53) + this.afterValue_;
                }
                int result = (hashCode * 29) + this.unknownFields.hashCode();
                this.memoizedHashCode = result;
                return result;
            }

            public static Currency parseFrom(ByteBuffer input) throws InvalidProtocolBufferException {
                return (Currency) PARSER.parseFrom(input);
            }

            public static Currency parseFrom(ByteBuffer input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (Currency) PARSER.parseFrom(input, extensionRegistryLite);
            }

            public static Currency parseFrom(ByteString input) throws InvalidProtocolBufferException {
                return (Currency) PARSER.parseFrom(input);
            }

            public static Currency parseFrom(ByteString input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (Currency) PARSER.parseFrom(input, extensionRegistryLite);
            }

            public static Currency parseFrom(byte[] input) throws InvalidProtocolBufferException {
                return (Currency) PARSER.parseFrom(input);
            }

            public static Currency parseFrom(byte[] input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (Currency) PARSER.parseFrom(input, extensionRegistryLite);
            }

            public static Currency parseFrom(InputStream input) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static Currency parseFrom(InputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistryLite);
            }

            public static Currency parseDelimitedFrom(InputStream input) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
            }

            public static Currency parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistryLite);
            }

            public static Currency parseFrom(CodedInputStream input) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static Currency parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistryLite);
            }

            @Override
            public Builder newBuilderForType() {
                return newBuilder();
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(Currency prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            @Override
            public Builder toBuilder() {
                return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
            }

            @Override
            public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
                return new Builder(parent);
            }

            public static Currency getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<Currency> parser() {
                return PARSER;
            }

            @Override
            public Parser<Currency> getParserForType() {
                return PARSER;
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            @Override
            public Currency getDefaultInstanceForType_2() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public MessageLite.Builder toBuilder_2() {
                return toBuilder();
            }

            @Override
            public MessageLite.Builder newBuilderForType_2() {
                return newBuilderForType();
            }

            public enum CurrencyOfCountry implements ProtocolMessageEnum {
                UNKNOWN_COUNTRY(0),
                INDIA(1),
                UNITED_STATES(2),
                EUROPE(3),
                UNITED_KINGDOM(4),
                UNRECOGNIZED(-1);

                public static final int EUROPE_VALUE = 3;
                public static final int INDIA_VALUE = 1;
                public static final int UNITED_KINGDOM_VALUE = 4;
                public static final int UNITED_STATES_VALUE = 2;
                public static final int UNKNOWN_COUNTRY_VALUE = 0;
                private static final CurrencyOfCountry[] VALUES = values();
                private static final Internal.EnumLiteMap<CurrencyOfCountry> internalValueMap = new Internal.EnumLiteMap<CurrencyOfCountry>() {
                    @Override
                    public CurrencyOfCountry findValueByNumber(int i) {
                        return CurrencyOfCountry.forNumber(i);
                    }
                };
                private final int value;

                @Deprecated
                public static CurrencyOfCountry valueOf(int i) {
                    return forNumber(i);
                }

                @Override
                public final int getNumber() {
                    if (this != UNRECOGNIZED) {
                        return this.value;
                    }
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                }

                public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                    if (this != UNRECOGNIZED) {
                        return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
                    }
                    throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
                }

                public final Descriptors.EnumDescriptor getDescriptorForType() {
                    return getDescriptor();
                }

                public static final Descriptors.EnumDescriptor getDescriptor() {
                    return (Descriptors.EnumDescriptor) Currency.getDescriptor().getEnumTypes().get(0);
                }

                public static CurrencyOfCountry valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
                    if (enumValueDescriptor.type == getDescriptor()) {
                        return enumValueDescriptor.index == -1 ? UNRECOGNIZED : VALUES[enumValueDescriptor.index];
                    }
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }

                public static CurrencyOfCountry forNumber(int i) {
                    if (i == 0) {
                        return UNKNOWN_COUNTRY;
                    }
                    if (i == 1) {
                        return INDIA;
                    }
                    if (i == 2) {
                        return UNITED_STATES;
                    }
                    if (i == 3) {
                        return EUROPE;
                    }
                    if (i != 4) {
                        return null;
                    }
                    return UNITED_KINGDOM;
                }

                public static Internal.EnumLiteMap<CurrencyOfCountry> internalGetValueMap() {
                    return internalValueMap;
                }

                private CurrencyOfCountry(int i) {
                    this.value = i;
                }
            }

            public enum CurrencyRepresentation implements ProtocolMessageEnum {
                UNKNOWN_CURRENCY_REPRESENTATION(0),
                CURRENCY_CODE(1),
                SYMBOL(2),
                UNRECOGNIZED(-1);

                public static final int CURRENCY_CODE_VALUE = 1;
                public static final int SYMBOL_VALUE = 2;
                public static final int UNKNOWN_CURRENCY_REPRESENTATION_VALUE = 0;
                private static final CurrencyRepresentation[] VALUES = values();
                private static final Internal.EnumLiteMap<CurrencyRepresentation> internalValueMap = new Internal.EnumLiteMap<CurrencyRepresentation>() {
                    @Override
                    public CurrencyRepresentation findValueByNumber(int i) {
                        return CurrencyRepresentation.forNumber(i);
                    }
                };
                private final int value;

                @Deprecated
                public static CurrencyRepresentation valueOf(int i) {
                    return forNumber(i);
                }

                @Override
                public final int getNumber() {
                    if (this != UNRECOGNIZED) {
                        return this.value;
                    }
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                }

                public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                    if (this != UNRECOGNIZED) {
                        return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
                    }
                    throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
                }

                public final Descriptors.EnumDescriptor getDescriptorForType() {
                    return getDescriptor();
                }

                public static final Descriptors.EnumDescriptor getDescriptor() {
                    return (Descriptors.EnumDescriptor) Currency.getDescriptor().getEnumTypes().get(1);
                }

                public static CurrencyRepresentation valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
                    if (enumValueDescriptor.type == getDescriptor()) {
                        return enumValueDescriptor.index == -1 ? UNRECOGNIZED : VALUES[enumValueDescriptor.index];
                    }
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }

                public static CurrencyRepresentation forNumber(int i) {
                    if (i == 0) {
                        return UNKNOWN_CURRENCY_REPRESENTATION;
                    }
                    if (i == 1) {
                        return CURRENCY_CODE;
                    }
                    if (i != 2) {
                        return null;
                    }
                    return SYMBOL;
                }

                public static Internal.EnumLiteMap<CurrencyRepresentation> internalGetValueMap() {
                    return internalValueMap;
                }

                private CurrencyRepresentation(int i) {
                    this.value = i;
                }
            }

            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements CurrencyOrBuilder {
                private int afterValue_;
                private int beforeValue_;
                private int bitField0_;
                private int currencyOfCountry_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return NumberFormatProtos.internal_static_com_zoho_common_NumberFormat_Currency_descriptor;
                }

                @Override
                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = NumberFormatProtos.internal_static_com_zoho_common_NumberFormat_Currency_fieldAccessorTable;
                    fieldAccessorTable.ensureFieldAccessorsInitialized(Currency.class, Builder.class);
                    return fieldAccessorTable;
                }

                private Builder() {
                    this.currencyOfCountry_ = 0;
                    this.beforeValue_ = 0;
                    this.afterValue_ = 0;
                    maybeForceBuilderInitialization();
                }

                private Builder(GeneratedMessageV3.BuilderParent parent) {
                    super(parent);
                    this.currencyOfCountry_ = 0;
                    this.beforeValue_ = 0;
                    this.afterValue_ = 0;
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    boolean unused = Currency.alwaysUseFieldBuilders;
                }

                @Override
                public Builder clear() {
                    super.clear();
                    this.currencyOfCountry_ = 0;
                    this.bitField0_ &= -2;
                    this.beforeValue_ = 0;
                    this.bitField0_ &= -3;
                    this.afterValue_ = 0;
                    this.bitField0_ &= -5;
                    return this;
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
                    if (message instanceof Currency) {
                        return mergeFrom((Currency) message);
                    }
                    super.mergeFrom(message);
                    return this;
                }

                public Builder mergeFrom(Currency currency) {
                    if (currency == Currency.getDefaultInstance()) {
                        return this;
                    }
                    if (currency.hasCurrencyOfCountry()) {
                        setCurrencyOfCountry(currency.getCurrencyOfCountry());
                    }
                    if (currency.hasBeforeValue()) {
                        setBeforeValue(currency.getBeforeValue());
                    }
                    if (currency.hasAfterValue()) {
                        setAfterValue(currency.getAfterValue());
                    }
                    mergeUnknownFields(currency.unknownFields);
                    onChanged();
                    return this;
                }

                @Override
                public final boolean isInitialized() {
                    return true;
                }

                @Override
                public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    Currency unfinished = null;
                    Currency parsed;
                    try {
                        try {
                            parsed = (Currency) Currency.PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            unfinished = (Currency) e.unfinishedMessage;
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable th) {
                        if (unfinished != null) {
                            mergeFrom(unfinished);
                        }
                        throw th;
                    }
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                    return this;
                }

                @Override
                public boolean hasCurrencyOfCountry() {
                    return (this.bitField0_ & 1) != 0;
                }

                @Override
                public int getCurrencyOfCountryValue() {
                    return this.currencyOfCountry_;
                }

                @Override
                public CurrencyOfCountry getCurrencyOfCountry() {
                    CurrencyOfCountry valueOf = CurrencyOfCountry.valueOf(this.currencyOfCountry_);
                    return valueOf == null ? CurrencyOfCountry.UNRECOGNIZED : valueOf;
                }

                public Builder setCurrencyOfCountry(CurrencyOfCountry currencyOfCountry) {
                    currencyOfCountry.getClass();
                    this.bitField0_ |= 1;
                    this.currencyOfCountry_ = currencyOfCountry.getNumber();
                    onChanged();
                    return this;
                }

                public Builder setCurrencyOfCountryValue(int currencyOfCountry) {
                    this.bitField0_ |= 1;
                    this.currencyOfCountry_ = currencyOfCountry;
                    onChanged();
                    return this;
                }

                public Builder clearCurrencyOfCountry() {
                    this.bitField0_ &= -2;
                    this.currencyOfCountry_ = 0;
                    onChanged();
                    return this;
                }

                @Override
                public boolean hasBeforeValue() {
                    return (this.bitField0_ & 2) != 0;
                }

                @Override
                public int getBeforeValueValue() {
                    return this.beforeValue_;
                }

                @Override
                public CurrencyRepresentation getBeforeValue() {
                    CurrencyRepresentation valueOf = CurrencyRepresentation.valueOf(this.beforeValue_);
                    return valueOf == null ? CurrencyRepresentation.UNRECOGNIZED : valueOf;
                }

                public Builder setBeforeValue(CurrencyRepresentation currencyRepresentation) {
                    currencyRepresentation.getClass();
                    this.bitField0_ |= 2;
                    this.beforeValue_ = currencyRepresentation.getNumber();
                    onChanged();
                    return this;
                }

                public Builder setBeforeValueValue(int beforeValue) {
                    this.bitField0_ |= 2;
                    this.beforeValue_ = beforeValue;
                    onChanged();
                    return this;
                }

                public Builder clearBeforeValue() {
                    this.bitField0_ &= -3;
                    this.beforeValue_ = 0;
                    onChanged();
                    return this;
                }

                @Override
                public boolean hasAfterValue() {
                    return (this.bitField0_ & 4) != 0;
                }

                @Override
                public int getAfterValueValue() {
                    return this.afterValue_;
                }

                @Override
                public CurrencyRepresentation getAfterValue() {
                    CurrencyRepresentation valueOf = CurrencyRepresentation.valueOf(this.afterValue_);
                    return valueOf == null ? CurrencyRepresentation.UNRECOGNIZED : valueOf;
                }

                public Builder setAfterValue(CurrencyRepresentation currencyRepresentation) {
                    currencyRepresentation.getClass();
                    this.bitField0_ |= 4;
                    this.afterValue_ = currencyRepresentation.getNumber();
                    onChanged();
                    return this;
                }

                public Builder setAfterValueValue(int afterValue) {
                    this.bitField0_ |= 4;
                    this.afterValue_ = afterValue;
                    onChanged();
                    return this;
                }

                public Builder clearAfterValue() {
                    this.bitField0_ &= -5;
                    this.afterValue_ = 0;
                    onChanged();
                    return this;
                }

                @Override
                public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return (Builder) super.setUnknownFields(unknownFieldSet);
                }

                @Override
                public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return (Builder) super.mergeUnknownFields(unknownFieldSet);
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return NumberFormatProtos.internal_static_com_zoho_common_NumberFormat_Currency_descriptor;
                }

                @Override
                public MessageLite getDefaultInstanceForType() {
                    return getDefaultInstanceForType_2();
                }

                @Override
                public Currency getDefaultInstanceForType_2() {
                    return Currency.getDefaultInstance();
                }

                @Override
                public Currency build() {
                    Currency buildPartial = buildPartial();
                    if (buildPartial.isInitialized()) {
                        return buildPartial;
                    }
                    throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
                }

                @Override
                public Currency buildPartial() {
                    Currency currency = new Currency(this);
                    int toBitField = 0;
                    int fromBitField = this.bitField0_;
                    if ((fromBitField & 1) != 0) {
                        toBitField = 0 | 1;
                    }
                    currency.currencyOfCountry_ = this.currencyOfCountry_;
                    if ((fromBitField & 2) != 0) {
                        toBitField |= 2;
                    }
                    currency.beforeValue_ = this.beforeValue_;
                    if ((fromBitField & 4) != 0) {
                        toBitField |= 4;
                    }
                    currency.afterValue_ = this.afterValue_;
                    currency.bitField0_ = toBitField;
                    onBuilt();
                    return currency;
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
                public MessageLite.Builder clear_2() {
                    return clear();
                }

                @Override
                public MessageLite.Builder clone_2() {
                    return clone();
                }

                @Override
                public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    return mergeFrom(input, extensionRegistry);
                }

                @Override
                public Builder clone() {
                    return (Builder) super.clone();
                }
            }
        }

        public interface CurrencyOrBuilder extends MessageOrBuilder {
            List findInitializationErrors();

            Currency.CurrencyRepresentation getAfterValue();

            int getAfterValueValue();

            @Override
            Map getAllFields();

            Currency.CurrencyRepresentation getBeforeValue();

            int getBeforeValueValue();

            Currency.CurrencyOfCountry getCurrencyOfCountry();

            int getCurrencyOfCountryValue();

            Message getDefaultInstanceForType_2();

            @Override
            MessageLite getDefaultInstanceForType();

            @Override
            Descriptors.Descriptor getDescriptorForType();

            @Override
            Object getField(Descriptors.FieldDescriptor fieldDescriptor);

            String getInitializationErrorString();

            Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

            Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index);

            int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

            @Override
            UnknownFieldSet getUnknownFields();

            boolean hasAfterValue();

            boolean hasBeforeValue();

            boolean hasCurrencyOfCountry();

            @Override
            boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

            boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

            @Override
            boolean isInitialized();
        }

        public static final class FractionFormat extends GeneratedMessageV3 implements FractionFormatOrBuilder {
            public static final int TYPE_FIELD_NUMBER = 5;
            private static final long serialVersionUID = 0;
            private static final FractionFormat DEFAULT_INSTANCE = new FractionFormat();
            private static final Parser<FractionFormat> PARSER = new AbstractParser<FractionFormat>() {
                @Override
                public FractionFormat parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new FractionFormat(input, extensionRegistry);
                }
            };
            private byte memoizedIsInitialized;
            private int type_;
            private int bitField0_;

            private FractionFormat(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
                this.memoizedIsInitialized = -1;
            }

            private FractionFormat() {
                this.memoizedIsInitialized = -1;
                this.type_ = 0;
            }

            @Override
            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
                return new FractionFormat();
            }

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            private FractionFormat(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                this();
                if (extensionRegistry != null) {
                    UnknownFieldSet defaultInstance = UnknownFieldSet.defaultInstance;
                    boolean done = false;
                    UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();
                    while (!done) {
                        try {
                            try {
                                int readTag = input.readTag();
                                if (readTag != 0) {
                                    if (readTag == 40) {
                                        int value = input.readEnum();
                                        this.bitField0_ |= 1;
                                        this.type_ = value;
                                        continue;
                                    }
                                    if (parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, readTag)) {
                                        continue;
                                    }
                                }
                                done = true;
                            } catch (InvalidProtocolBufferException e) {
                                e.unfinishedMessage = this;
                                throw e;
                            } catch (IOException e2) {
                                InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2);
                                invalidProtocolBufferException.unfinishedMessage = this;
                                throw invalidProtocolBufferException;
                            }
                        } catch (Throwable th) {
                            this.unknownFields = unknownFieldsBuilder.build_2();
                            makeExtensionsImmutable();
                            throw th;
                        }
                    }
                    this.unknownFields = unknownFieldsBuilder.build_2();
                    makeExtensionsImmutable();
                    return;
                }
                throw new NullPointerException();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return NumberFormatProtos.internal_static_com_zoho_common_NumberFormat_FractionFormat_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = NumberFormatProtos.internal_static_com_zoho_common_NumberFormat_FractionFormat_fieldAccessorTable;
                fieldAccessorTable.ensureFieldAccessorsInitialized(FractionFormat.class, Builder.class);
                return fieldAccessorTable;
            }

            public boolean hasType() {
                return (this.bitField0_ & 1) != 0;
            }

            public int getTypeValue() {
                return this.type_;
            }

            public FractionFormatType getType() {
                FractionFormatType valueOf = FractionFormatType.valueOf(this.type_);
                return valueOf == null ? FractionFormatType.UNRECOGNIZED : valueOf;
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
                this.memoizedIsInitialized = 1;
                return true;
            }

            @Override
            public void writeTo(CodedOutputStream output) throws IOException {
                if ((this.bitField0_ & 1) != 0) {
                    output.writeInt32(5, this.type_);
                }
                this.unknownFields.writeTo(output);
            }

            @Override
            public int getSerializedSize() {
                int memoized = this.memoizedSize;
                if (memoized != -1) {
                    return memoized;
                }
                int size = 0;
                if ((this.bitField0_ & 1) != 0) {
                    size = 0 + CodedOutputStream.computeEnumSize(5, this.type_);
                }
                int serializedSize = size + this.unknownFields.getSerializedSize();
                this.memoizedSize = serializedSize;
                return serializedSize;
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof FractionFormat)) {
                    return super.equals(obj);
                }
                FractionFormat fractionFormat = (FractionFormat) obj;
                if (hasType() != fractionFormat.hasType()) {
                    return false;
                }
                if (!hasType() || this.type_ == fractionFormat.type_) {
                    return this.unknownFields.equals(fractionFormat.unknownFields);
                }
                return false;
            }

            @Override
            public int hashCode() {
                int memoized = this.memoizedHashCode;
                if (memoized != 0) {
                    return memoized;
                }
                int hashCode = 779 + getDescriptor().hashCode();
                if (hasType()) {
                    hashCode = (((hashCode * 37) + 5) * 53) + this.type_;
                }
                int result = (hashCode * 29) + this.unknownFields.hashCode();
                this.memoizedHashCode = result;
                return result;
            }

            public static FractionFormat parseFrom(ByteBuffer input) throws InvalidProtocolBufferException {
                return (FractionFormat) PARSER.parseFrom(input);
            }

            public static FractionFormat parseFrom(ByteBuffer input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (FractionFormat) PARSER.parseFrom(input, extensionRegistryLite);
            }

            public static FractionFormat parseFrom(ByteString input) throws InvalidProtocolBufferException {
                return (FractionFormat) PARSER.parseFrom(input);
            }

            public static FractionFormat parseFrom(ByteString input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (FractionFormat) PARSER.parseFrom(input, extensionRegistryLite);
            }

            public static FractionFormat parseFrom(byte[] input) throws InvalidProtocolBufferException {
                return (FractionFormat) PARSER.parseFrom(input);
            }

            public static FractionFormat parseFrom(byte[] input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (FractionFormat) PARSER.parseFrom(input, extensionRegistryLite);
            }

            public static FractionFormat parseFrom(InputStream input) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static FractionFormat parseFrom(InputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistryLite);
            }

            public static FractionFormat parseDelimitedFrom(InputStream input) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
            }

            public static FractionFormat parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistryLite);
            }

            public static FractionFormat parseFrom(CodedInputStream input) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static FractionFormat parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistryLite);
            }

            @Override
            public Builder newBuilderForType() {
                return newBuilder();
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(FractionFormat prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            @Override
            public Builder toBuilder() {
                return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
            }

            @Override
            public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
                return new Builder(parent);
            }

            public static FractionFormat getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<FractionFormat> parser() {
                return PARSER;
            }

            @Override
            public Parser<FractionFormat> getParserForType() {
                return PARSER;
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            @Override
            public FractionFormat getDefaultInstanceForType_2() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public MessageLite.Builder toBuilder_2() {
                return toBuilder();
            }

            @Override
            public MessageLite.Builder newBuilderForType_2() {
                return newBuilderForType();
            }

            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements FractionFormatOrBuilder {
                private int bitField0_;
                private int type_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return NumberFormatProtos.internal_static_com_zoho_common_NumberFormat_FractionFormat_descriptor;
                }

                @Override
                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = NumberFormatProtos.internal_static_com_zoho_common_NumberFormat_FractionFormat_fieldAccessorTable;
                    fieldAccessorTable.ensureFieldAccessorsInitialized(FractionFormat.class, Builder.class);
                    return fieldAccessorTable;
                }

                private Builder() {
                    this.type_ = 0;
                    maybeForceBuilderInitialization();
                }

                private Builder(GeneratedMessageV3.BuilderParent parent) {
                    super(parent);
                    this.type_ = 0;
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    boolean unused = FractionFormat.alwaysUseFieldBuilders;
                }

                @Override
                public Builder clear() {
                    super.clear();
                    this.type_ = 0;
                    this.bitField0_ &= -2;
                    return this;
                }

                @Override
                public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                    return super.setField(fieldDescriptor, obj);
                }

                @Override
                public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                    return super.clearField(fieldDescriptor);
                }

                @Override
                public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                    return super.clearOneof(oneofDescriptor);
                }

                @Override
                public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                    return super.setRepeatedField(fieldDescriptor, i, obj);
                }

                @Override
                public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                    return super.addRepeatedField(fieldDescriptor, obj);
                }

                @Override
                public Builder mergeFrom(Message message) {
                    if (message instanceof FractionFormat) {
                        return mergeFrom((FractionFormat) message);
                    }
                    super.mergeFrom(message);
                    return this;
                }

                public Builder mergeFrom(FractionFormat fractionFormat) {
                    if (fractionFormat == FractionFormat.getDefaultInstance()) {
                        return this;
                    }
                    if (fractionFormat.hasType()) {
                        setType(fractionFormat.getType());
                    }
                    mergeUnknownFields(fractionFormat.unknownFields);
                    onChanged();
                    return this;
                }

                @Override
                public final boolean isInitialized() {
                    return true;
                }

                @Override
                public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    FractionFormat unfinished = null;
                    FractionFormat parsed;
                    try {
                        try {
                            parsed = (FractionFormat) FractionFormat.PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            unfinished = (FractionFormat) e.unfinishedMessage;
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable th) {
                        if (unfinished != null) {
                            mergeFrom(unfinished);
                        }
                        throw th;
                    }
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                    return this;
                }

                @Override
                public boolean hasType() {
                    return (this.bitField0_ & 1) != 0;
                }

                @Override
                public int getTypeValue() {
                    return this.type_;
                }

                @Override
                public FractionFormatType getType() {
                    FractionFormatType valueOf = FractionFormatType.valueOf(this.type_);
                    return valueOf == null ? FractionFormatType.UNRECOGNIZED : valueOf;
                }

                public Builder setType(FractionFormatType fractionFormatType) {
                    fractionFormatType.getClass();
                    this.bitField0_ |= 1;
                    this.type_ = fractionFormatType.getNumber();
                    onChanged();
                    return this;
                }

                public Builder setTypeValue(int type) {
                    this.bitField0_ |= 1;
                    this.type_ = type;
                    onChanged();
                    return this;
                }

                public Builder clearType() {
                    this.bitField0_ &= -2;
                    this.type_ = 0;
                    onChanged();
                    return this;
                }

                @Override
                public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return super.setUnknownFields(unknownFieldSet);
                }

                @Override
                public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return super.mergeUnknownFields(unknownFieldSet);
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return NumberFormatProtos.internal_static_com_zoho_common_NumberFormat_FractionFormat_descriptor;
                }

                @Override
                public MessageLite getDefaultInstanceForType() {
                    return getDefaultInstanceForType_2();
                }

                @Override
                public FractionFormat getDefaultInstanceForType_2() {
                    return FractionFormat.getDefaultInstance();
                }

                @Override
                public FractionFormat build() {
                    FractionFormat buildPartial = buildPartial();
                    if (buildPartial.isInitialized()) {
                        return buildPartial;
                    }
                    throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
                }

                @Override
                public FractionFormat buildPartial() {
                    FractionFormat fractionFormat = new FractionFormat(this);
                    int toBitField = (this.bitField0_ & 1) == 0 ? 0 : 1;
                    fractionFormat.type_ = this.type_;
                    fractionFormat.bitField0_ = toBitField;
                    onBuilt();
                    return fractionFormat;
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
                public MessageLite.Builder clear_2() {
                    return clear();
                }

                @Override
                public MessageLite.Builder clone_2() {
                    return clone();
                }

                @Override
                public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    return mergeFrom(input, extensionRegistry);
                }

                @Override
                public Builder clone() {
                    return (Builder) super.clone();
                }
            }

            public enum FractionFormatType implements ProtocolMessageEnum {
                UNKNOWN_FRACTIONFORMAT_TYPE(0),
                ONE_DIGIT(1),
                TWO_DIGITS(2),
                THREE_DIGITS(3),
                UNRECOGNIZED(-1);

                public static final int ONE_DIGIT_VALUE = 1;
                public static final int THREE_DIGITS_VALUE = 3;
                public static final int TWO_DIGITS_VALUE = 2;
                public static final int UNKNOWN_FRACTIONFORMAT_TYPE_VALUE = 0;
                private static final FractionFormatType[] VALUES = values();
                private static final Internal.EnumLiteMap<FractionFormatType> internalValueMap = new Internal.EnumLiteMap<FractionFormatType>() {
                    @Override
                    public FractionFormatType findValueByNumber(int i) {
                        return FractionFormatType.forNumber(i);
                    }
                };
                private final int value;

                @Deprecated
                public static FractionFormatType valueOf(int i) {
                    return forNumber(i);
                }

                @Override
                public final int getNumber() {
                    if (this != UNRECOGNIZED) {
                        return this.value;
                    }
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                }

                public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                    if (this != UNRECOGNIZED) {
                        return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
                    }
                    throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
                }

                public final Descriptors.EnumDescriptor getDescriptorForType() {
                    return getDescriptor();
                }

                public static final Descriptors.EnumDescriptor getDescriptor() {
                    return (Descriptors.EnumDescriptor) FractionFormat.getDescriptor().getEnumTypes().get(0);
                }

                public static FractionFormatType valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
                    if (enumValueDescriptor.type == getDescriptor()) {
                        return enumValueDescriptor.index == -1 ? UNRECOGNIZED : VALUES[enumValueDescriptor.index];
                    }
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }

                public static FractionFormatType forNumber(int i) {
                    if (i == 0) {
                        return UNKNOWN_FRACTIONFORMAT_TYPE;
                    }
                    if (i == 1) {
                        return ONE_DIGIT;
                    }
                    if (i == 2) {
                        return TWO_DIGITS;
                    }
                    if (i != 3) {
                        return null;
                    }
                    return THREE_DIGITS;
                }

                public static Internal.EnumLiteMap<FractionFormatType> internalGetValueMap() {
                    return internalValueMap;
                }

                private FractionFormatType(int i) {
                    this.value = i;
                }
            }
        }

        public interface FractionFormatOrBuilder extends MessageOrBuilder {
            List findInitializationErrors();

            @Override
            Map getAllFields();

            Message getDefaultInstanceForType_2();

            @Override
            MessageLite getDefaultInstanceForType();

            @Override
            Descriptors.Descriptor getDescriptorForType();

            @Override
            Object getField(Descriptors.FieldDescriptor fieldDescriptor);

            String getInitializationErrorString();

            Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

            Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index);

            int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

            FractionFormat.FractionFormatType getType();

            int getTypeValue();

            @Override
            UnknownFieldSet getUnknownFields();

            @Override
            boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

            boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

            boolean hasType();

            @Override
            boolean isInitialized();
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements NumberFormatOrBuilder {
            private int bitField0_;
            private int decimalPlaces_;
            private int thousandSeperatorType_;
            private int type_;
            private SingleFieldBuilderV3<Currency, Currency.Builder, CurrencyOrBuilder> currencyBuilder_;
            private SingleFieldBuilderV3<FractionFormat, FractionFormat.Builder, FractionFormatOrBuilder> fractionFormatBuilder_;
            private SingleFieldBuilderV3<NumberSeparator, NumberSeparator.Builder, NumberSeparatorOrBuilder> numberSeparatorBuilder_;
            private Currency currency_;
            private FractionFormat fractionFormat_;
            private NumberSeparator numberSeparator_;
            private boolean separateByThousand_;

            public static final Descriptors.Descriptor getDescriptor() {
                return NumberFormatProtos.internal_static_com_zoho_common_NumberFormat_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = NumberFormatProtos.internal_static_com_zoho_common_NumberFormat_fieldAccessorTable;
                fieldAccessorTable.ensureFieldAccessorsInitialized(NumberFormat.class, Builder.class);
                return fieldAccessorTable;
            }

            private Builder() {
                this.type_ = 0;
                this.thousandSeperatorType_ = 0;
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.type_ = 0;
                this.thousandSeperatorType_ = 0;
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (NumberFormat.alwaysUseFieldBuilders) {
                    getNumberSeparatorFieldBuilder();
                    getCurrencyFieldBuilder();
                    getFractionFormatFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                this.type_ = 0;
                this.bitField0_ &= -2;
                this.thousandSeperatorType_ = 0;
                this.bitField0_ &= -3;
                SingleFieldBuilderV3<NumberSeparator, NumberSeparator.Builder, NumberSeparatorOrBuilder> numberSeparatorFieldBuilder = this.numberSeparatorBuilder_;
                if (numberSeparatorFieldBuilder == null) {
                    this.numberSeparator_ = null;
                } else {
                    numberSeparatorFieldBuilder.clear$2();
                }
                this.bitField0_ &= -5;
                this.separateByThousand_ = false;
                this.bitField0_ &= -9;
                this.decimalPlaces_ = 0;
                this.bitField0_ &= -17;
                SingleFieldBuilderV3<Currency, Currency.Builder, CurrencyOrBuilder> currencyFieldBuilder = this.currencyBuilder_;
                if (currencyFieldBuilder == null) {
                    this.currency_ = null;
                } else {
                    currencyFieldBuilder.clear$2();
                }
                this.bitField0_ &= -33;
                SingleFieldBuilderV3<FractionFormat, FractionFormat.Builder, FractionFormatOrBuilder> fractionFormatFieldBuilder = this.fractionFormatBuilder_;
                if (fractionFormatFieldBuilder == null) {
                    this.fractionFormat_ = null;
                } else {
                    fractionFormatFieldBuilder.clear$2();
                }
                this.bitField0_ &= -65;
                return this;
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
                if (message instanceof NumberFormat) {
                    return mergeFrom((NumberFormat) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(NumberFormat numberFormat) {
                if (numberFormat == NumberFormat.getDefaultInstance()) {
                    return this;
                }
                if (numberFormat.hasType()) {
                    setType(numberFormat.getType());
                }
                if (numberFormat.hasThousandSeperatorType()) {
                    setThousandSeperatorType(numberFormat.getThousandSeperatorType());
                }
                if (numberFormat.hasNumberSeparator()) {
                    mergeNumberSeparator(numberFormat.getNumberSeparator());
                }
                if (numberFormat.hasSeparateByThousand()) {
                    setSeparateByThousand(numberFormat.getSeparateByThousand());
                }
                if (numberFormat.hasDecimalPlaces()) {
                    setDecimalPlaces(numberFormat.getDecimalPlaces());
                }
                if (numberFormat.hasCurrency()) {
                    mergeCurrency(numberFormat.getCurrency());
                }
                if (numberFormat.hasFractionFormat()) {
                    mergeFractionFormat(numberFormat.getFractionFormat());
                }
                mergeUnknownFields(numberFormat.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                NumberFormat unfinished = null;
                NumberFormat parsed;
                try {
                    try {
                        parsed = (NumberFormat) NumberFormat.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        unfinished = (NumberFormat) e.unfinishedMessage;
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    if (unfinished != null) {
                        mergeFrom(unfinished);
                    }
                    throw th;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            @Override
            public boolean hasType() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public int getTypeValue() {
                return this.type_;
            }

            @Override
            public NumberFormatType getType() {
                NumberFormatType valueOf = NumberFormatType.valueOf(this.type_);
                return valueOf == null ? NumberFormatType.UNRECOGNIZED : valueOf;
            }

            public Builder setType(NumberFormatType numberFormatType) {
                numberFormatType.getClass();
                this.bitField0_ |= 1;
                this.type_ = numberFormatType.getNumber();
                onChanged();
                return this;
            }

            public Builder setTypeValue(int type) {
                this.bitField0_ |= 1;
                this.type_ = type;
                onChanged();
                return this;
            }

            public Builder clearType() {
                this.bitField0_ &= -2;
                this.type_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasThousandSeperatorType() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public int getThousandSeperatorTypeValue() {
                return this.thousandSeperatorType_;
            }

            @Override
            public ThousandSeparatorType getThousandSeperatorType() {
                ThousandSeparatorType valueOf = ThousandSeparatorType.valueOf(this.thousandSeperatorType_);
                return valueOf == null ? ThousandSeparatorType.UNRECOGNIZED : valueOf;
            }

            public Builder setThousandSeperatorType(ThousandSeparatorType thousandSeparatorType) {
                thousandSeparatorType.getClass();
                this.bitField0_ |= 2;
                this.thousandSeperatorType_ = thousandSeparatorType.getNumber();
                onChanged();
                return this;
            }

            public Builder setThousandSeperatorTypeValue(int thousandSeperatorType) {
                this.bitField0_ |= 2;
                this.thousandSeperatorType_ = thousandSeperatorType;
                onChanged();
                return this;
            }

            public Builder clearThousandSeperatorType() {
                this.bitField0_ &= -3;
                this.thousandSeperatorType_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasNumberSeparator() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override
            public NumberSeparator getNumberSeparator() {
                SingleFieldBuilderV3<NumberSeparator, NumberSeparator.Builder, NumberSeparatorOrBuilder> fieldBuilder = this.numberSeparatorBuilder_;
                if (fieldBuilder != null) {
                    return (NumberSeparator) fieldBuilder.getMessage$1();
                }
                NumberSeparator numberSeparator = this.numberSeparator_;
                return numberSeparator == null ? NumberSeparator.getDefaultInstance() : numberSeparator;
            }

            public Builder setNumberSeparator(NumberSeparator numberSeparator) {
                SingleFieldBuilderV3<NumberSeparator, NumberSeparator.Builder, NumberSeparatorOrBuilder> fieldBuilder = this.numberSeparatorBuilder_;
                if (fieldBuilder == null) {
                    numberSeparator.getClass();
                    this.numberSeparator_ = numberSeparator;
                    onChanged();
                } else {
                    fieldBuilder.setMessage(numberSeparator);
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder setNumberSeparator(NumberSeparator.Builder builder) {
                SingleFieldBuilderV3<NumberSeparator, NumberSeparator.Builder, NumberSeparatorOrBuilder> fieldBuilder = this.numberSeparatorBuilder_;
                if (fieldBuilder == null) {
                    this.numberSeparator_ = builder.build();
                    onChanged();
                } else {
                    fieldBuilder.setMessage(builder.build());
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder mergeNumberSeparator(NumberSeparator numberSeparator) {
                SingleFieldBuilderV3<NumberSeparator, NumberSeparator.Builder, NumberSeparatorOrBuilder> fieldBuilder = this.numberSeparatorBuilder_;
                if (fieldBuilder == null) {
                    if ((this.bitField0_ & 4) != 0 && this.numberSeparator_ != null && this.numberSeparator_ != NumberSeparator.getDefaultInstance()) {
                        this.numberSeparator_ = NumberSeparator.newBuilder(this.numberSeparator_).mergeFrom(numberSeparator).buildPartial();
                    } else {
                        this.numberSeparator_ = numberSeparator;
                    }
                    onChanged();
                } else {
                    fieldBuilder.mergeFrom(numberSeparator);
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder clearNumberSeparator() {
                SingleFieldBuilderV3<NumberSeparator, NumberSeparator.Builder, NumberSeparatorOrBuilder> fieldBuilder = this.numberSeparatorBuilder_;
                if (fieldBuilder == null) {
                    this.numberSeparator_ = null;
                    onChanged();
                } else {
                    fieldBuilder.clear$2();
                }
                this.bitField0_ &= -5;
                return this;
            }

            public NumberSeparator.Builder getNumberSeparatorBuilder() {
                this.bitField0_ |= 4;
                onChanged();
                return (NumberSeparator.Builder) getNumberSeparatorFieldBuilder().getBuilder();
            }

            @Override
            public NumberSeparatorOrBuilder getNumberSeparatorOrBuilder() {
                SingleFieldBuilderV3<NumberSeparator, NumberSeparator.Builder, NumberSeparatorOrBuilder> fieldBuilder = this.numberSeparatorBuilder_;
                if (fieldBuilder != null) {
                    return (NumberSeparatorOrBuilder) fieldBuilder.getMessageOrBuilder();
                }
                NumberSeparator numberSeparator = this.numberSeparator_;
                return numberSeparator == null ? NumberSeparator.getDefaultInstance() : numberSeparator;
            }

            private SingleFieldBuilderV3<NumberSeparator, NumberSeparator.Builder, NumberSeparatorOrBuilder> getNumberSeparatorFieldBuilder() {
                if (this.numberSeparatorBuilder_ == null) {
                    this.numberSeparatorBuilder_ = new SingleFieldBuilderV3<>(getNumberSeparator(), getParentForChildren(), isClean());
                    this.numberSeparator_ = null;
                }
                return this.numberSeparatorBuilder_;
            }

            @Override
            public boolean hasSeparateByThousand() {
                return (this.bitField0_ & 8) != 0;
            }

            @Override
            public boolean getSeparateByThousand() {
                return this.separateByThousand_;
            }

            public Builder setSeparateByThousand(boolean separateByThousand) {
                this.bitField0_ |= 8;
                this.separateByThousand_ = separateByThousand;
                onChanged();
                return this;
            }

            public Builder clearSeparateByThousand() {
                this.bitField0_ &= -9;
                this.separateByThousand_ = false;
                onChanged();
                return this;
            }

            @Override
            public boolean hasDecimalPlaces() {
                return (this.bitField0_ & 16) != 0;
            }

            @Override
            public int getDecimalPlaces() {
                return this.decimalPlaces_;
            }

            public Builder setDecimalPlaces(int decimalPlaces) {
                this.bitField0_ |= 16;
                this.decimalPlaces_ = decimalPlaces;
                onChanged();
                return this;
            }

            public Builder clearDecimalPlaces() {
                this.bitField0_ &= -17;
                this.decimalPlaces_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasCurrency() {
                return (this.bitField0_ & 32) != 0;
            }

            @Override
            public Currency getCurrency() {
                SingleFieldBuilderV3<Currency, Currency.Builder, CurrencyOrBuilder> fieldBuilder = this.currencyBuilder_;
                if (fieldBuilder != null) {
                    return (Currency) fieldBuilder.getMessage$1();
                }
                Currency currency = this.currency_;
                return currency == null ? Currency.getDefaultInstance() : currency;
            }

            public Builder setCurrency(Currency currency) {
                SingleFieldBuilderV3<Currency, Currency.Builder, CurrencyOrBuilder> fieldBuilder = this.currencyBuilder_;
                if (fieldBuilder == null) {
                    currency.getClass();
                    this.currency_ = currency;
                    onChanged();
                } else {
                    fieldBuilder.setMessage(currency);
                }
                this.bitField0_ |= 32;
                return this;
            }

            public Builder setCurrency(Currency.Builder builder) {
                SingleFieldBuilderV3<Currency, Currency.Builder, CurrencyOrBuilder> fieldBuilder = this.currencyBuilder_;
                if (fieldBuilder == null) {
                    this.currency_ = builder.build();
                    onChanged();
                } else {
                    fieldBuilder.setMessage(builder.build());
                }
                this.bitField0_ |= 32;
                return this;
            }

            public Builder mergeCurrency(Currency currency) {
                SingleFieldBuilderV3<Currency, Currency.Builder, CurrencyOrBuilder> fieldBuilder = this.currencyBuilder_;
                if (fieldBuilder == null) {
                    if ((this.bitField0_ & 32) != 0 && this.currency_ != null && this.currency_ != Currency.getDefaultInstance()) {
                        this.currency_ = Currency.newBuilder(this.currency_).mergeFrom(currency).buildPartial();
                    } else {
                        this.currency_ = currency;
                    }
                    onChanged();
                } else {
                    fieldBuilder.mergeFrom(currency);
                }
                this.bitField0_ |= 32;
                return this;
            }

            public Builder clearCurrency() {
                SingleFieldBuilderV3<Currency, Currency.Builder, CurrencyOrBuilder> fieldBuilder = this.currencyBuilder_;
                if (fieldBuilder == null) {
                    this.currency_ = null;
                    onChanged();
                } else {
                    fieldBuilder.clear$2();
                }
                this.bitField0_ &= -33;
                return this;
            }

            public Currency.Builder getCurrencyBuilder() {
                this.bitField0_ |= 32;
                onChanged();
                return (Currency.Builder) getCurrencyFieldBuilder().getBuilder();
            }

            @Override
            public CurrencyOrBuilder getCurrencyOrBuilder() {
                SingleFieldBuilderV3<Currency, Currency.Builder, CurrencyOrBuilder> fieldBuilder = this.currencyBuilder_;
                if (fieldBuilder != null) {
                    return (CurrencyOrBuilder) fieldBuilder.getMessageOrBuilder();
                }
                Currency currency = this.currency_;
                return currency == null ? Currency.getDefaultInstance() : currency;
            }

            private SingleFieldBuilderV3<Currency, Currency.Builder, CurrencyOrBuilder> getCurrencyFieldBuilder() {
                if (this.currencyBuilder_ == null) {
                    this.currencyBuilder_ = new SingleFieldBuilderV3<>(getCurrency(), getParentForChildren(), isClean());
                    this.currency_ = null;
                }
                return this.currencyBuilder_;
            }

            @Override
            public boolean hasFractionFormat() {
                return (this.bitField0_ & 64) != 0;
            }

            @Override
            public FractionFormat getFractionFormat() {
                SingleFieldBuilderV3<FractionFormat, FractionFormat.Builder, FractionFormatOrBuilder> fieldBuilder = this.fractionFormatBuilder_;
                if (fieldBuilder != null) {
                    return (FractionFormat) fieldBuilder.getMessage$1();
                }
                FractionFormat fractionFormat = this.fractionFormat_;
                return fractionFormat == null ? FractionFormat.getDefaultInstance() : fractionFormat;
            }

            public Builder setFractionFormat(FractionFormat fractionFormat) {
                SingleFieldBuilderV3<FractionFormat, FractionFormat.Builder, FractionFormatOrBuilder> fieldBuilder = this.fractionFormatBuilder_;
                if (fieldBuilder == null) {
                    fractionFormat.getClass();
                    this.fractionFormat_ = fractionFormat;
                    onChanged();
                } else {
                    fieldBuilder.setMessage(fractionFormat);
                }
                this.bitField0_ |= 64;
                return this;
            }

            public Builder setFractionFormat(FractionFormat.Builder builder) {
                SingleFieldBuilderV3<FractionFormat, FractionFormat.Builder, FractionFormatOrBuilder> fieldBuilder = this.fractionFormatBuilder_;
                if (fieldBuilder == null) {
                    this.fractionFormat_ = builder.build();
                    onChanged();
                } else {
                    fieldBuilder.setMessage(builder.build());
                }
                this.bitField0_ |= 64;
                return this;
            }

            public Builder mergeFractionFormat(FractionFormat fractionFormat) {
                SingleFieldBuilderV3<FractionFormat, FractionFormat.Builder, FractionFormatOrBuilder> fieldBuilder = this.fractionFormatBuilder_;
                if (fieldBuilder == null) {
                    if ((this.bitField0_ & 64) != 0 && this.fractionFormat_ != null && this.fractionFormat_ != FractionFormat.getDefaultInstance()) {
                        this.fractionFormat_ = FractionFormat.newBuilder(this.fractionFormat_).mergeFrom(fractionFormat).buildPartial();
                    } else {
                        this.fractionFormat_ = fractionFormat;
                    }
                    onChanged();
                } else {
                    fieldBuilder.mergeFrom(fractionFormat);
                }
                this.bitField0_ |= 64;
                return this;
            }

            public Builder clearFractionFormat() {
                SingleFieldBuilderV3<FractionFormat, FractionFormat.Builder, FractionFormatOrBuilder> fieldBuilder = this.fractionFormatBuilder_;
                if (fieldBuilder == null) {
                    this.fractionFormat_ = null;
                    onChanged();
                } else {
                    fieldBuilder.clear$2();
                }
                this.bitField0_ &= -65;
                return this;
            }

            public FractionFormat.Builder getFractionFormatBuilder() {
                this.bitField0_ |= 64;
                onChanged();
                return (FractionFormat.Builder) getFractionFormatFieldBuilder().getBuilder();
            }

            @Override
            public FractionFormatOrBuilder getFractionFormatOrBuilder() {
                SingleFieldBuilderV3<FractionFormat, FractionFormat.Builder, FractionFormatOrBuilder> fieldBuilder = this.fractionFormatBuilder_;
                if (fieldBuilder != null) {
                    return (FractionFormatOrBuilder) fieldBuilder.getMessageOrBuilder();
                }
                FractionFormat fractionFormat = this.fractionFormat_;
                return fractionFormat == null ? FractionFormat.getDefaultInstance() : fractionFormat;
            }

            private SingleFieldBuilderV3<FractionFormat, FractionFormat.Builder, FractionFormatOrBuilder> getFractionFormatFieldBuilder() {
                if (this.fractionFormatBuilder_ == null) {
                    this.fractionFormatBuilder_ = new SingleFieldBuilderV3<>(getFractionFormat(), getParentForChildren(), isClean());
                    this.fractionFormat_ = null;
                }
                return this.fractionFormatBuilder_;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return NumberFormatProtos.internal_static_com_zoho_common_NumberFormat_descriptor;
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            @Override
            public NumberFormat getDefaultInstanceForType_2() {
                return NumberFormat.getDefaultInstance();
            }

            @Override
            public NumberFormat build() {
                NumberFormat buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
            }

            @Override
            public NumberFormat buildPartial() {
                NumberFormat numberFormat = new NumberFormat(this);
                int fromBitField = this.bitField0_;
                int toBitField = (fromBitField & 1) != 0 ? 1 : 0;
                numberFormat.type_ = this.type_;
                if ((fromBitField & 2) != 0) {
                    toBitField |= 2;
                }
                numberFormat.thousandSeperatorType_ = this.thousandSeperatorType_;
                if ((fromBitField & 4) != 0) {
                    SingleFieldBuilderV3<NumberSeparator, NumberSeparator.Builder, NumberSeparatorOrBuilder> numberSeparatorFieldBuilder = this.numberSeparatorBuilder_;
                    if (numberSeparatorFieldBuilder == null) {
                        numberFormat.numberSeparator_ = this.numberSeparator_;
                    } else {
                        numberFormat.numberSeparator_ = (NumberSeparator) numberSeparatorFieldBuilder.build();
                    }
                    toBitField |= 4;
                }
                if ((fromBitField & 8) != 0) {
                    numberFormat.separateByThousand_ = this.separateByThousand_;
                    toBitField |= 8;
                }
                if ((fromBitField & 16) != 0) {
                    numberFormat.decimalPlaces_ = this.decimalPlaces_;
                    toBitField |= 16;
                }
                if ((fromBitField & 32) != 0) {
                    SingleFieldBuilderV3<Currency, Currency.Builder, CurrencyOrBuilder> currencyFieldBuilder = this.currencyBuilder_;
                    if (currencyFieldBuilder == null) {
                        numberFormat.currency_ = this.currency_;
                    } else {
                        numberFormat.currency_ = (Currency) currencyFieldBuilder.build();
                    }
                    toBitField |= 32;
                }
                if ((fromBitField & 64) != 0) {
                    SingleFieldBuilderV3<FractionFormat, FractionFormat.Builder, FractionFormatOrBuilder> fractionFormatFieldBuilder = this.fractionFormatBuilder_;
                    if (fractionFormatFieldBuilder == null) {
                        numberFormat.fractionFormat_ = this.fractionFormat_;
                    } else {
                        numberFormat.fractionFormat_ = (FractionFormat) fractionFormatFieldBuilder.build();
                    }
                    toBitField |= 64;
                }
                numberFormat.bitField0_ = toBitField;
                onBuilt();
                return numberFormat;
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
            public MessageLite.Builder clear_2() {
                return clear();
            }

            @Override
            public MessageLite.Builder clone_2() {
                return clone();
            }

            @Override
            public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }
        }

        public enum ThousandSeparatorType implements ProtocolMessageEnum {
            UNKNOWN_THOUSANDSEPARATOR_TYPE(0),
            INDIAN(1),
            INTERNATIONAL(2),
            UNRECOGNIZED(-1);

            public static final int INDIAN_VALUE = 1;
            public static final int INTERNATIONAL_VALUE = 2;
            public static final int UNKNOWN_THOUSANDSEPARATOR_TYPE_VALUE = 0;
            private static final ThousandSeparatorType[] VALUES = values();
            private static final Internal.EnumLiteMap<ThousandSeparatorType> internalValueMap = new Internal.EnumLiteMap<ThousandSeparatorType>() {
                @Override
                public ThousandSeparatorType findValueByNumber(int i) {
                    return ThousandSeparatorType.forNumber(i);
                }
            };
            private final int value;

            @Deprecated
            public static ThousandSeparatorType valueOf(int i) {
                return forNumber(i);
            }

            @Override
            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                if (this != UNRECOGNIZED) {
                    return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
                }
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return (Descriptors.EnumDescriptor) NumberFormat.getDescriptor().getEnumTypes().get(1);
            }

            public static ThousandSeparatorType valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
                if (enumValueDescriptor.type == getDescriptor()) {
                    return enumValueDescriptor.index == -1 ? UNRECOGNIZED : VALUES[enumValueDescriptor.index];
                }
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }

            public static ThousandSeparatorType forNumber(int i) {
                if (i == 0) {
                    return UNKNOWN_THOUSANDSEPARATOR_TYPE;
                }
                if (i == 1) {
                    return INDIAN;
                }
                if (i != 2) {
                    return null;
                }
                return INTERNATIONAL;
            }

            public static Internal.EnumLiteMap<ThousandSeparatorType> internalGetValueMap() {
                return internalValueMap;
            }

            private ThousandSeparatorType(int i) {
                this.value = i;
            }
        }

        public enum NumberFormatType implements ProtocolMessageEnum {
            UNKNOWN_NUMBERFORMAT_TYPE(0),
            REGULAR(1),
            DECIMAL_NUMBER(2),
            FRACTION(3),
            PERCENTAGE(4),
            UNRECOGNIZED(-1);

            public static final int DECIMAL_NUMBER_VALUE = 2;
            public static final int FRACTION_VALUE = 3;
            public static final int PERCENTAGE_VALUE = 4;
            public static final int REGULAR_VALUE = 1;
            public static final int UNKNOWN_NUMBERFORMAT_TYPE_VALUE = 0;
            private static final NumberFormatType[] VALUES = values();
            private static final Internal.EnumLiteMap<NumberFormatType> internalValueMap = new Internal.EnumLiteMap<NumberFormatType>() {
                @Override
                public NumberFormatType findValueByNumber(int i) {
                    return NumberFormatType.forNumber(i);
                }
            };
            private final int value;

            @Deprecated
            public static NumberFormatType valueOf(int i) {
                return forNumber(i);
            }

            @Override
            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                if (this != UNRECOGNIZED) {
                    return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
                }
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return (Descriptors.EnumDescriptor) NumberFormat.getDescriptor().getEnumTypes().get(0);
            }

            public static NumberFormatType valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
                if (enumValueDescriptor.type == getDescriptor()) {
                    return enumValueDescriptor.index == -1 ? UNRECOGNIZED : VALUES[enumValueDescriptor.index];
                }
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }

            public static NumberFormatType forNumber(int i) {
                if (i == 0) {
                    return UNKNOWN_NUMBERFORMAT_TYPE;
                }
                if (i == 1) {
                    return REGULAR;
                }
                if (i == 2) {
                    return DECIMAL_NUMBER;
                }
                if (i == 3) {
                    return FRACTION;
                }
                if (i != 4) {
                    return null;
                }
                return PERCENTAGE;
            }

            public static Internal.EnumLiteMap<NumberFormatType> internalGetValueMap() {
                return internalValueMap;
            }

            private NumberFormatType(int i) {
                this.value = i;
            }
        }
    }

    public interface NumberFormatOrBuilder extends MessageOrBuilder {
        List findInitializationErrors();

        @Override
        Map getAllFields();

        NumberFormat.Currency getCurrency();

        NumberFormat.CurrencyOrBuilder getCurrencyOrBuilder();

        int getDecimalPlaces();

        Message getDefaultInstanceForType_2();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        Descriptors.Descriptor getDescriptorForType();

        @Override
        Object getField(Descriptors.FieldDescriptor fieldDescriptor);

        NumberFormat.FractionFormat getFractionFormat();

        NumberFormat.FractionFormatOrBuilder getFractionFormatOrBuilder();

        String getInitializationErrorString();

        NumberFormat.NumberSeparator getNumberSeparator();

        NumberFormat.NumberSeparatorOrBuilder getNumberSeparatorOrBuilder();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

        Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

        boolean getSeparateByThousand();

        NumberFormat.ThousandSeparatorType getThousandSeperatorType();

        int getThousandSeperatorTypeValue();

        NumberFormat.NumberFormatType getType();

        int getTypeValue();

        @Override
        UnknownFieldSet getUnknownFields();

        boolean hasCurrency();

        boolean hasDecimalPlaces();

        @Override
        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean hasFractionFormat();

        boolean hasNumberSeparator();

        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        boolean hasSeparateByThousand();

        boolean hasThousandSeperatorType();

        boolean hasType();

        @Override
        boolean isInitialized();
    }

    static {
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0019common/numberformat.proto\u0012\u000fcom.zoho.common\"\u00b2\u000e\n\fNumberFormat\u0012A\n\u0004type\u0018\u0001 \u0001(\u000e2..com.zoho.common.NumberFormat.NumberFormatTypeH\0\u0088\u0001\u0001\u0012W\n\u0015thousandSeperatorType\u0018\u0002 \u0001(\u000e23.com.zoho.common.NumberFormat.ThousandSeparatorTypeH\u0001\u0088\u0001\u0001\u0012K\n\u000fnumberSeparator\u0018\u0007 \u0001(\u000b2-.com.zoho.common.NumberFormat.NumberSeparatorH\u0002\u0088\u0001\u0001\u0012\u001f\n\u0012separateByThousand\u0018\u0003 \u0001(\bH\u0003\u0088\u0001\u0001\u0012\u001a\n\rdecimalPlaces\u0018\u0004 \u0001(\u0005H\u0004\u0088\u0001\u0001\u0012=\n\bcurrency\u0018\u0005 \u0001(\u000b2&.com.zoho.common.NumberFormat.CurrencyH\u0005\u0088\u0001\u0001\u0012I\n\u000efractionFormat\u0018\u0006 \u0001(\u000b2,.com.zoho.common.NumberFormat.FractionFormatH\u0006\u0088\u0001\u0001\u001a\u00b8\u0002\n\u000fNumberSeparator\u0012X\n\bthousand\u0018\u0001 \u0001(\u000e2A.com.zoho.common.NumberFormat.NumberSeparator.NumberSeparatorTypeH\0\u0088\u0001\u0001\u0012W\n\u0007decimal\u0018\u0002 \u0001(\u000e2A.com.zoho.common.NumberFormat.NumberSeparator.NumberSeparatorTypeH\u0001\u0088\u0001\u0001\"Y\n\u0013NumberSeparatorType\u0012 \n\u001cUNKNOWN_NUMBERSEPARATOR_TYPE\u0010\0\u0012\t\n\u0005COMMA\u0010\u0001\u0012\n\n\u0006PERIOD\u0010\u0002\u0012\t\n\u0005SPACE\u0010\u0003B\u000b\n\t_thousandB\n\n\b_decimal\u001a\u0090\u0004\n\bCurrency\u0012X\n\u0011currencyOfCountry\u0018\u0001 \u0001(\u000e28.com.zoho.common.NumberFormat.Currency.CurrencyOfCountryH\0\u0088\u0001\u0001\u0012W\n\u000bbeforeValue\u0018\u0002 \u0001(\u000e2=.com.zoho.common.NumberFormat.Currency.CurrencyRepresentationH\u0001\u0088\u0001\u0001\u0012V\n\nafterValue\u0018\u0003 \u0001(\u000e2=.com.zoho.common.NumberFormat.Currency.CurrencyRepresentationH\u0002\u0088\u0001\u0001\"f\n\u0011CurrencyOfCountry\u0012\u0013\n\u000fUNKNOWN_COUNTRY\u0010\0\u0012\t\n\u0005INDIA\u0010\u0001\u0012\u0011\n\rUNITED_STATES\u0010\u0002\u0012\n\n\u0006EUROPE\u0010\u0003\u0012\u0012\n\u000eUNITED_KINGDOM\u0010\u0004\"\\\n\u0016CurrencyRepresentation\u0012#\n\u001fUNKNOWN_CURRENCY_REPRESENTATION\u0010\0\u0012\u0011\n\rCURRENCY_CODE\u0010\u0001\u0012\n\n\u0006SYMBOL\u0010\u0002B\u0014\n\u0012_currencyOfCountryB\u000e\n\f_beforeValueB\r\n\u000b_afterValue\u001a\u00d5\u0001\n\u000eFractionFormat\u0012R\n\u0004type\u0018\u0005 \u0001(\u000e2?.com.zoho.common.NumberFormat.FractionFormat.FractionFormatTypeH\0\u0088\u0001\u0001\"f\n\u0012FractionFormatType\u0012\u001f\n\u001bUNKNOWN_FRACTIONFORMAT_TYPE\u0010\0\u0012\r\n\tONE_DIGIT\u0010\u0001\u0012\u000e\n\nTWO_DIGITS\u0010\u0002\u0012\u0010\n\fTHREE_DIGITS\u0010\u0003B\u0007\n\u0005_type\"p\n\u0010NumberFormatType\u0012\u001d\n\u0019UNKNOWN_NUMBERFORMAT_TYPE\u0010\0\u0012\u000b\n\u0007REGULAR\u0010\u0001\u0012\u0012\n\u000eDECIMAL_NUMBER\u0010\u0002\u0012\f\n\bFRACTION\u0010\u0003\u0012\u000e\n\nPERCENTAGE\u0010\u0004\"Z\n\u0015ThousandSeparatorType\u0012\"\n\u001eUNKNOWN_THOUSANDSEPARATOR_TYPE\u0010\0\u0012\n\n\u0006INDIAN\u0010\u0001\u0012\u0011\n\rINTERNATIONAL\u0010\u0002B\u0007\n\u0005_typeB\u0018\n\u0016_thousandSeperatorTypeB\u0012\n\u0010_numberSeparatorB\u0015\n\u0013_separateByThousandB\u0010\n\u000e_decimalPlacesB\u000b\n\t_currencyB\u0011\n\u000f_fractionFormatB%\n\u000fcom.zoho.commonB\u0012NumberFormatProtosb\u0006proto3"}, new Descriptors.FileDescriptor[0]);
        internal_static_com_zoho_common_NumberFormat_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        internal_static_com_zoho_common_NumberFormat_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_common_NumberFormat_descriptor, new String[]{"Type", "ThousandSeperatorType", "NumberSeparator", "SeparateByThousand", "DecimalPlaces", "Currency", "FractionFormat", "Type", "ThousandSeperatorType", "NumberSeparator", "SeparateByThousand", "DecimalPlaces", "Currency", "FractionFormat"});
        internal_static_com_zoho_common_NumberFormat_NumberSeparator_descriptor = (Descriptors.Descriptor) internal_static_com_zoho_common_NumberFormat_descriptor.getNestedTypes().get(0);
        internal_static_com_zoho_common_NumberFormat_NumberSeparator_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_common_NumberFormat_NumberSeparator_descriptor, new String[]{"Thousand", "Decimal", "Thousand", "Decimal"});
        internal_static_com_zoho_common_NumberFormat_Currency_descriptor = (Descriptors.Descriptor) internal_static_com_zoho_common_NumberFormat_descriptor.getNestedTypes().get(1);
        internal_static_com_zoho_common_NumberFormat_Currency_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_common_NumberFormat_Currency_descriptor, new String[]{"CurrencyOfCountry", "BeforeValue", "AfterValue", "CurrencyOfCountry", "BeforeValue", "AfterValue"});
        internal_static_com_zoho_common_NumberFormat_FractionFormat_descriptor = (Descriptors.Descriptor) internal_static_com_zoho_common_NumberFormat_descriptor.getNestedTypes().get(2);
        internal_static_com_zoho_common_NumberFormat_FractionFormat_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_common_NumberFormat_FractionFormat_descriptor, new String[]{"Type", "Type"});
    }
}
