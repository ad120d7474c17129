package com.zoho.show.build;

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
import com.zoho.chart.ChartStyleProtos;
import com.zoho.common.ProtoExtensionsProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChartStyleDataProtos {

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    private static Descriptors.FileDescriptor
            descriptor;

    private static final Descriptors.Descriptor
            internal_static_com_zoho_show_build_ChartStyleData_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable
            internal_static_com_zoho_show_build_ChartStyleData_fieldAccessorTable;
    private static final Descriptors.Descriptor
            internal_static_com_zoho_show_build_ChartStyleData_ChartStyleDetail_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable
            internal_static_com_zoho_show_build_ChartStyleData_ChartStyleDetail_fieldAccessorTable;

    static {
        String[] descriptorData = {
                "\n\u001fshow/build/chartstyledata.proto\u0012\u0013com.zoh" +
                        "o.show.build\u001a\u0016chart/chartstyle.proto\u001a\u001ccom" +
                        "mon/protoextensions.proto\"\u00d4\u0001\n\u000eChar" +
                        "tStyleData\u0012D\n\u0006styles\u0018\u0001 \u0003(\u000b24." +
                        "com.zoho.show.build.ChartStyleData.Chart" +
                        "StyleDetail\u001a|\n\u0010ChartStyleDetail\u00125" +
                        "\n\u0004data\u0018\u0001 \u0001(\u000b2\u001a.com.zoho.chart." +
                        "ChartStyleB\u0006\u00ca\u00c6'\u0002\b\u0001H\0\u0088\u0001\u0001\u0012\u001c\n" +
                        "\u0007styleId\u0018\u0002 \u0001(\tB\u0006\u00ca\u00c6'\u0002\b\u0001H\u0001\u0088\u0001\u0001B" +
                        "\u0007\n\u0005_dataB\n\n\b_styleIdB+\n\u0013com.zoho.show.bu" +
                        "ildB\u0014ChartStyleDataProtosb\u0006proto3"
        };
        descriptor = Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                                ChartStyleProtos.getDescriptor(),
                                ProtoExtensionsProtos.getDescriptor(),
                        });
        internal_static_com_zoho_show_build_ChartStyleData_descriptor =
                getDescriptor().getMessageTypes().get(0);
        internal_static_com_zoho_show_build_ChartStyleData_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_zoho_show_build_ChartStyleData_descriptor,
                new String[]{"Styles",});
        internal_static_com_zoho_show_build_ChartStyleData_ChartStyleDetail_descriptor =
                internal_static_com_zoho_show_build_ChartStyleData_descriptor.getNestedTypes().get(0);
        internal_static_com_zoho_show_build_ChartStyleData_ChartStyleDetail_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_zoho_show_build_ChartStyleData_ChartStyleDetail_descriptor,
                new String[]{"Data", "StyleId", "Data", "StyleId",});
        ExtensionRegistry registry =
                ExtensionRegistry.newInstance();
        registry.add(ProtoExtensionsProtos.customOptions);
        Descriptors.FileDescriptor
                .internalUpdateFileDescriptor(descriptor, registry);
        ChartStyleProtos.getDescriptor();
        ProtoExtensionsProtos.getDescriptor();
    }

    private ChartStyleDataProtos() {

    }

    public interface ChartStyleDataOrBuilder extends
            MessageOrBuilder {

        List<ChartStyleData.ChartStyleDetail>
        getStylesList();

        ChartStyleData.ChartStyleDetail getStyles(int index
        );


        int getStylesCount();

        List<? extends ChartStyleData.ChartStyleDetailOrBuilder>
        getStylesOrBuilderList();

        ChartStyleData.ChartStyleDetailOrBuilder getStylesOrBuilder(
                int index
        );
    }

    public static final class ChartStyleData extends
            GeneratedMessageV3 implements
            ChartStyleDataOrBuilder {
        private static final long serialVersionUID = 0L;

        private ChartStyleData(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private ChartStyleData() {
            styles_ = Collections.emptyList();
        }

        @Override
        @SuppressWarnings({"unused"})
        public Object newInstance(
                UnusedPrivateParameter unused) {
            return new ChartStyleData();
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        private ChartStyleData(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            boolean mutable_bitField0_ = false;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            if (!(mutable_bitField0_)) {
                                styles_ = new ArrayList<ChartStyleDetail>();
                                mutable_bitField0_ = true;
                            }
                            styles_.add(
                                    input.readMessage(ChartStyleDetail.parser(), extensionRegistry));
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
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                if (mutable_bitField0_) {
                    styles_ = Collections.unmodifiableList(styles_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return ChartStyleDataProtos.internal_static_com_zoho_show_build_ChartStyleData_descriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return ChartStyleDataProtos.internal_static_com_zoho_show_build_ChartStyleData_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ChartStyleData.class,
                            Builder.class);
        }

        public interface ChartStyleDetailOrBuilder extends
                MessageOrBuilder {

            boolean hasData();


            ChartStyleProtos.ChartStyle getData();


            ChartStyleProtos.ChartStyleOrBuilder getDataOrBuilder();

            boolean hasStyleId();


            String getStyleId();


            ByteString
            getStyleIdBytes();
        }

        public static final class ChartStyleDetail extends
                GeneratedMessageV3 implements
                ChartStyleDetailOrBuilder {
            private static final long serialVersionUID = 0L;

            private ChartStyleDetail(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
                super(builder);
            }

            private ChartStyleDetail() {
                styleId_ = "";
            }

            @Override
            @SuppressWarnings({"unused"})
            public Object newInstance(
                    UnusedPrivateParameter unused) {
                return new ChartStyleDetail();
            }

            @Override
            public final UnknownFieldSet
            getUnknownFields() {
                return this.unknownFields;
            }

            private ChartStyleDetail(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                this();
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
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
                                ChartStyleProtos.ChartStyle.Builder subBuilder = null;
                                if (((bitField0_ & 0x00000001) != 0)) {
                                    subBuilder = data_.toBuilder();
                                }
                                data_ =
                                        input.readMessage(ChartStyleProtos.ChartStyle.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(data_);
                                    data_ = subBuilder.buildPartial();
                                }
                                bitField0_ |= 0x00000001;
                                break;
                            }
                            case 18: {
                                String s = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000002;
                                styleId_ = s;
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
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                } finally {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                }
            }

            public static final Descriptors.Descriptor
            getDescriptor() {
                return ChartStyleDataProtos.internal_static_com_zoho_show_build_ChartStyleData_ChartStyleDetail_descriptor;
            }

            @Override
            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return ChartStyleDataProtos.internal_static_com_zoho_show_build_ChartStyleData_ChartStyleDetail_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                ChartStyleDetail.class,
                                Builder.class);
            }

            private int bitField0_;
            public static final int DATA_FIELD_NUMBER = 1;
            private ChartStyleProtos.ChartStyle data_;


            @Override
            public boolean hasData() {
                return ((bitField0_ & 0x00000001) != 0);
            }


            @Override
            public ChartStyleProtos.ChartStyle getData() {
                return data_ == null ? ChartStyleProtos.ChartStyle.getDefaultInstance() : data_;
            }


            @Override
            public ChartStyleProtos.ChartStyleOrBuilder getDataOrBuilder() {
                return data_ == null ? ChartStyleProtos.ChartStyle.getDefaultInstance() : data_;
            }

            public static final int STYLEID_FIELD_NUMBER = 2;
            private volatile Object styleId_;


            @Override
            public boolean hasStyleId() {
                return ((bitField0_ & 0x00000002) != 0);
            }


            @Override
            public String
            getStyleId() {
                final Object ref = styleId_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    ByteString byteString =
                            (ByteString) ref;
                    String s = byteString.toStringUtf8();
                    styleId_ = s;
                    return s;
                }
            }


            @Override
            public ByteString
            getStyleIdBytes() {
                Object ref = styleId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    styleId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            private byte memoizedIsInitialized = -1;

            @Override
            public final boolean isInitialized() {
                byte isInitialized = memoizedIsInitialized;
                if (isInitialized == 1) return true;
                if (isInitialized == 0) return false;

                if (hasData()) {
                    if (!getData().isInitialized()) {
                        memoizedIsInitialized = 0;
                        return false;
                    }
                }
                memoizedIsInitialized = 1;
                return true;
            }

            @Override
            public void writeTo(CodedOutputStream output)
                    throws IOException {
                if (((bitField0_ & 0x00000001) != 0)) {
                    output.writeMessage(1, getData());
                }
                if (((bitField0_ & 0x00000002) != 0)) {
                    GeneratedMessageV3.writeString(output, 2, styleId_);
                }
                unknownFields.writeTo(output);
            }

            @Override
            public int getSerializedSize() {
                int size = memoizedSize;
                if (size != -1) return size;

                size = 0;
                if (((bitField0_ & 0x00000001) != 0)) {
                    size += com.google.protobuf.CodedOutputStream
                            .computeMessageSize(1, getData());
                }
                if (((bitField0_ & 0x00000002) != 0)) {
                    size += GeneratedMessageV3.computeStringSize(2, styleId_);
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
                if (!(obj instanceof ChartStyleDetail)) {
                    return super.equals(obj);
                }
                ChartStyleDetail other = (ChartStyleDetail) obj;

                if (hasData() != other.hasData()) return false;
                if (hasData()) {
                    if (!getData()
                            .equals(other.getData())) return false;
                }
                if (hasStyleId() != other.hasStyleId()) return false;
                if (hasStyleId()) {
                    if (!getStyleId()
                            .equals(other.getStyleId())) return false;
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
                if (hasData()) {
                    hash = (37 * hash) + DATA_FIELD_NUMBER;
                    hash = (53 * hash) + getData().hashCode();
                }
                if (hasStyleId()) {
                    hash = (37 * hash) + STYLEID_FIELD_NUMBER;
                    hash = (53 * hash) + getStyleId().hashCode();
                }
                hash = (29 * hash) + unknownFields.hashCode();
                memoizedHashCode = hash;
                return hash;
            }

            public static ChartStyleDetail parseFrom(
                    ByteBuffer data)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static ChartStyleDetail parseFrom(
                    ByteBuffer data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static ChartStyleDetail parseFrom(
                    ByteString data)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static ChartStyleDetail parseFrom(
                    ByteString data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static ChartStyleDetail parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static ChartStyleDetail parseFrom(
                    byte[] data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static ChartStyleDetail parseFrom(InputStream input)
                    throws IOException {
                return GeneratedMessageV3
                        .parseWithIOException(PARSER, input);
            }

            public static ChartStyleDetail parseFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageV3
                        .parseWithIOException(PARSER, input, extensionRegistry);
            }

            public static ChartStyleDetail parseDelimitedFrom(InputStream input)
                    throws IOException {
                return GeneratedMessageV3
                        .parseDelimitedWithIOException(PARSER, input);
            }

            public static ChartStyleDetail parseDelimitedFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageV3
                        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }

            public static ChartStyleDetail parseFrom(
                    CodedInputStream input)
                    throws IOException {
                return GeneratedMessageV3
                        .parseWithIOException(PARSER, input);
            }

            public static ChartStyleDetail parseFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageV3
                        .parseWithIOException(PARSER, input, extensionRegistry);
            }

            @Override
            public Builder newBuilderForType() {
                return newBuilder();
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(ChartStyleDetail prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            @Override
            public Builder toBuilder() {
                return this == DEFAULT_INSTANCE
                        ? new Builder() : new Builder().mergeFrom(this);
            }

            @Override
            public Builder newBuilderForType(
                    BuilderParent parent) {
                Builder builder = new Builder(parent);
                return builder;
            }

            public static final class Builder extends
                    com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
                    ChartStyleDetailOrBuilder {
                public static final Descriptors.Descriptor
                getDescriptor() {
                    return ChartStyleDataProtos.internal_static_com_zoho_show_build_ChartStyleData_ChartStyleDetail_descriptor;
                }

                @Override
                public FieldAccessorTable
                internalGetFieldAccessorTable() {
                    return ChartStyleDataProtos.internal_static_com_zoho_show_build_ChartStyleData_ChartStyleDetail_fieldAccessorTable
                            .ensureFieldAccessorsInitialized(
                                    ChartStyleDetail.class,
                                    Builder.class);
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
                    if (GeneratedMessageV3
                            .alwaysUseFieldBuilders) {
                        getDataFieldBuilder();
                    }
                }

                @Override
                public Builder clear() {
                    super.clear();
                    if (dataBuilder_ == null) {
                        data_ = null;
                    } else {
                        dataBuilder_.clear();
                    }
                    bitField0_ = (bitField0_ & ~0x00000001);
                    styleId_ = "";
                    bitField0_ = (bitField0_ & ~0x00000002);
                    return this;
                }

                @Override
                public Descriptors.Descriptor
                getDescriptorForType() {
                    return ChartStyleDataProtos.internal_static_com_zoho_show_build_ChartStyleData_ChartStyleDetail_descriptor;
                }

                @Override
                public ChartStyleDetail getDefaultInstanceForType() {
                    return ChartStyleDetail.getDefaultInstance();
                }

                @Override
                public ChartStyleDetail build() {
                    ChartStyleDetail result = buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    }
                    return result;
                }

                @Override
                public ChartStyleDetail buildPartial() {
                    ChartStyleDetail result = new ChartStyleDetail(this);
                    int from_bitField0_ = bitField0_;
                    int to_bitField0_ = 0;
                    if (((from_bitField0_ & 0x00000001) != 0)) {
                        if (dataBuilder_ == null) {
                            result.data_ = data_;
                        } else {
                            result.data_ = dataBuilder_.build();
                        }
                        to_bitField0_ |= 0x00000001;
                    }
                    if (((from_bitField0_ & 0x00000002) != 0)) {
                        to_bitField0_ |= 0x00000002;
                    }
                    result.styleId_ = styleId_;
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
                        Descriptors.FieldDescriptor field,
                        Object value) {
                    return super.setField(field, value);
                }

                @Override
                public Builder clearField(
                        Descriptors.FieldDescriptor field) {
                    return super.clearField(field);
                }

                @Override
                public Builder clearOneof(
                        Descriptors.OneofDescriptor oneof) {
                    return super.clearOneof(oneof);
                }

                @Override
                public Builder setRepeatedField(
                        Descriptors.FieldDescriptor field,
                        int index, Object value) {
                    return super.setRepeatedField(field, index, value);
                }

                @Override
                public Builder addRepeatedField(
                        Descriptors.FieldDescriptor field,
                        Object value) {
                    return super.addRepeatedField(field, value);
                }

                @Override
                public Builder mergeFrom(Message other) {
                    if (other instanceof ChartStyleDetail) {
                        return mergeFrom((ChartStyleDetail) other);
                    } else {
                        super.mergeFrom(other);
                        return this;
                    }
                }

                public Builder mergeFrom(ChartStyleDetail other) {
                    if (other == ChartStyleDetail.getDefaultInstance()) return this;
                    if (other.hasData()) {
                        mergeData(other.getData());
                    }
                    if (other.hasStyleId()) {
                        bitField0_ |= 0x00000002;
                        styleId_ = other.styleId_;
                        onChanged();
                    }
                    this.mergeUnknownFields(other.unknownFields);
                    onChanged();
                    return this;
                }

                @Override
                public final boolean isInitialized() {
                    if (hasData()) {
                        if (!getData().isInitialized()) {
                            return false;
                        }
                    }
                    return true;
                }

                @Override
                public Builder mergeFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    ChartStyleDetail parsedMessage = null;
                    try {
                        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (ChartStyleDetail) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                }

                private int bitField0_;
                private ChartStyleProtos.ChartStyle data_;
                private SingleFieldBuilderV3<
                        ChartStyleProtos.ChartStyle, ChartStyleProtos.ChartStyle.Builder, ChartStyleProtos.ChartStyleOrBuilder> dataBuilder_;


                @Override
                public boolean hasData() {
                    return ((bitField0_ & 0x00000001) != 0);
                }


                @Override
                public ChartStyleProtos.ChartStyle getData() {
                    if (dataBuilder_ == null) {
                        return data_ == null ? ChartStyleProtos.ChartStyle.getDefaultInstance() : data_;
                    } else {
                        return dataBuilder_.getMessage();
                    }
                }


                public Builder setData(ChartStyleProtos.ChartStyle value) {
                    if (dataBuilder_ == null) {
                        if (value == null) {
                            throw new NullPointerException();
                        }
                        data_ = value;
                        onChanged();
                    } else {
                        dataBuilder_.setMessage(value);
                    }
                    bitField0_ |= 0x00000001;
                    return this;
                }


                public Builder setData(
                        ChartStyleProtos.ChartStyle.Builder builderForValue) {
                    if (dataBuilder_ == null) {
                        data_ = builderForValue.build();
                        onChanged();
                    } else {
                        dataBuilder_.setMessage(builderForValue.build());
                    }
                    bitField0_ |= 0x00000001;
                    return this;
                }


                public Builder mergeData(ChartStyleProtos.ChartStyle value) {
                    if (dataBuilder_ == null) {
                        if (((bitField0_ & 0x00000001) != 0) &&
                                data_ != null &&
                                data_ != ChartStyleProtos.ChartStyle.getDefaultInstance()) {
                            data_ =
                                    ChartStyleProtos.ChartStyle.newBuilder(data_).mergeFrom(value).buildPartial();
                        } else {
                            data_ = value;
                        }
                        onChanged();
                    } else {
                        dataBuilder_.mergeFrom(value);
                    }
                    bitField0_ |= 0x00000001;
                    return this;
                }


                public Builder clearData() {
                    if (dataBuilder_ == null) {
                        data_ = null;
                        onChanged();
                    } else {
                        dataBuilder_.clear();
                    }
                    bitField0_ = (bitField0_ & ~0x00000001);
                    return this;
                }


                public ChartStyleProtos.ChartStyle.Builder getDataBuilder() {
                    bitField0_ |= 0x00000001;
                    onChanged();
                    return getDataFieldBuilder().getBuilder();
                }


                @Override
                public ChartStyleProtos.ChartStyleOrBuilder getDataOrBuilder() {
                    if (dataBuilder_ != null) {
                        return dataBuilder_.getMessageOrBuilder();
                    } else {
                        return data_ == null ?
                                ChartStyleProtos.ChartStyle.getDefaultInstance() : data_;
                    }
                }


                private SingleFieldBuilderV3<
                        ChartStyleProtos.ChartStyle, ChartStyleProtos.ChartStyle.Builder, ChartStyleProtos.ChartStyleOrBuilder>
                getDataFieldBuilder() {
                    if (dataBuilder_ == null) {
                        dataBuilder_ = new SingleFieldBuilderV3<
                                ChartStyleProtos.ChartStyle, ChartStyleProtos.ChartStyle.Builder, ChartStyleProtos.ChartStyleOrBuilder>(
                                getData(),
                                getParentForChildren(),
                                isClean());
                        data_ = null;
                    }
                    return dataBuilder_;
                }

                private Object styleId_ = "";


                @Override
                public boolean hasStyleId() {
                    return ((bitField0_ & 0x00000002) != 0);
                }


                @Override
                public String
                getStyleId() {
                    final Object ref = styleId_;
                    if (!(ref instanceof String)) {
                        ByteString byteString =
                                (ByteString) ref;
                        String s = byteString.toStringUtf8();
                        styleId_ = s;
                        return s;
                    } else {
                        return (String) ref;
                    }
                }


                @Override
                public ByteString
                getStyleIdBytes() {
                    Object ref = styleId_;
                    if (ref instanceof String) {
                        ByteString b =
                                ByteString.copyFromUtf8(
                                        (String) ref);
                        styleId_ = b;
                        return b;
                    } else {
                        return (ByteString) ref;
                    }
                }


                public Builder setStyleId(
                        String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00000002;
                    styleId_ = value;
                    onChanged();
                    return this;
                }


                public Builder clearStyleId() {
                    bitField0_ = (bitField0_ & ~0x00000002);
                    styleId_ = getDefaultInstance().getStyleId();
                    onChanged();
                    return this;
                }


                public Builder setStyleIdBytes(
                        ByteString value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    checkByteStringIsUtf8(value);
                    bitField0_ |= 0x00000002;
                    styleId_ = value;
                    onChanged();
                    return this;
                }

                @Override
                public final Builder setUnknownFields(
                        final UnknownFieldSet unknownFields) {
                    return super.setUnknownFields(unknownFields);
                }

                @Override
                public final Builder mergeUnknownFields(
                        final UnknownFieldSet unknownFields) {
                    return super.mergeUnknownFields(unknownFields);
                }

            }

            private static final ChartStyleDetail DEFAULT_INSTANCE;

            static {
                DEFAULT_INSTANCE = new ChartStyleDetail();
            }

            public static ChartStyleDetail getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private static final Parser<ChartStyleDetail>
                    PARSER = new AbstractParser<ChartStyleDetail>() {
                @Override
                public ChartStyleDetail parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new ChartStyleDetail(input, extensionRegistry);
                }
            };

            public static Parser<ChartStyleDetail> parser() {
                return PARSER;
            }

            @Override
            public Parser<ChartStyleDetail> getParserForType() {
                return PARSER;
            }

            @Override
            public ChartStyleDetail getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

        }

        public static final int STYLES_FIELD_NUMBER = 1;
        private List<ChartStyleDetail> styles_;


        @Override
        public List<ChartStyleDetail> getStylesList() {
            return styles_;
        }


        @Override
        public List<? extends ChartStyleDetailOrBuilder>
        getStylesOrBuilderList() {
            return styles_;
        }


        @Override
        public int getStylesCount() {
            return styles_.size();
        }


        @Override
        public ChartStyleDetail getStyles(int index) {
            return styles_.get(index);
        }


        @Override
        public ChartStyleDetailOrBuilder getStylesOrBuilder(
                int index) {
            return styles_.get(index);
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            for (int i = 0; i < getStylesCount(); i++) {
                if (!getStyles(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            for (int i = 0; i < styles_.size(); i++) {
                output.writeMessage(1, styles_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            for (int i = 0; i < styles_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(1, styles_.get(i));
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
            if (!(obj instanceof ChartStyleData)) {
                return super.equals(obj);
            }
            ChartStyleData other = (ChartStyleData) obj;

            if (!getStylesList()
                    .equals(other.getStylesList())) return false;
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
            if (getStylesCount() > 0) {
                hash = (37 * hash) + STYLES_FIELD_NUMBER;
                hash = (53 * hash) + getStylesList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static ChartStyleData parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ChartStyleData parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ChartStyleData parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ChartStyleData parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ChartStyleData parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ChartStyleData parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ChartStyleData parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static ChartStyleData parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ChartStyleData parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static ChartStyleData parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ChartStyleData parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static ChartStyleData parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ChartStyleData prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
                ChartStyleDataOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return ChartStyleDataProtos.internal_static_com_zoho_show_build_ChartStyleData_descriptor;
            }

            @Override
            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return ChartStyleDataProtos.internal_static_com_zoho_show_build_ChartStyleData_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                ChartStyleData.class,
                                Builder.class);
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
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                    getStylesFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                if (stylesBuilder_ == null) {
                    styles_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    stylesBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return ChartStyleDataProtos.internal_static_com_zoho_show_build_ChartStyleData_descriptor;
            }

            @Override
            public ChartStyleData getDefaultInstanceForType() {
                return ChartStyleData.getDefaultInstance();
            }

            @Override
            public ChartStyleData build() {
                ChartStyleData result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public ChartStyleData buildPartial() {
                ChartStyleData result = new ChartStyleData(this);
                int from_bitField0_ = bitField0_;
                if (stylesBuilder_ == null) {
                    if (((from_bitField0_ & 0x00000001) != 0)) {
                        styles_ = Collections.unmodifiableList(styles_);
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    result.styles_ = styles_;
                } else {
                    result.styles_ = stylesBuilder_.build();
                }
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof ChartStyleData) {
                    return mergeFrom((ChartStyleData) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(ChartStyleData other) {
                if (other == ChartStyleData.getDefaultInstance()) return this;
                if (stylesBuilder_ == null) {
                    if (!other.styles_.isEmpty()) {
                        if (styles_.isEmpty()) {
                            styles_ = other.styles_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                        } else {
                            ensureStylesIsMutable();
                            styles_.addAll(other.styles_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.styles_.isEmpty()) {
                        if (stylesBuilder_.isEmpty()) {
                            stylesBuilder_.dispose();
                            stylesBuilder_ = null;
                            styles_ = other.styles_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            stylesBuilder_ =
                                    GeneratedMessageV3.alwaysUseFieldBuilders ?
                                            getStylesFieldBuilder() : null;
                        } else {
                            stylesBuilder_.addAllMessages(other.styles_);
                        }
                    }
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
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
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ChartStyleData parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ChartStyleData) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;
            private List<ChartStyleDetail> styles_ =
                    Collections.emptyList();

            private void ensureStylesIsMutable() {
                if (!((bitField0_ & 0x00000001) != 0)) {
                    styles_ = new ArrayList<ChartStyleDetail>(styles_);
                    bitField0_ |= 0x00000001;
                }
            }

            private RepeatedFieldBuilderV3<
                    ChartStyleDetail, ChartStyleDetail.Builder, ChartStyleDetailOrBuilder> stylesBuilder_;


            public List<ChartStyleDetail> getStylesList() {
                if (stylesBuilder_ == null) {
                    return Collections.unmodifiableList(styles_);
                } else {
                    return stylesBuilder_.getMessageList();
                }
            }


            public int getStylesCount() {
                if (stylesBuilder_ == null) {
                    return styles_.size();
                } else {
                    return stylesBuilder_.getCount();
                }
            }


            public ChartStyleDetail getStyles(int index) {
                if (stylesBuilder_ == null) {
                    return styles_.get(index);
                } else {
                    return stylesBuilder_.getMessage(index);
                }
            }


            public Builder setStyles(
                    int index, ChartStyleDetail value) {
                if (stylesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureStylesIsMutable();
                    styles_.set(index, value);
                    onChanged();
                } else {
                    stylesBuilder_.setMessage(index, value);
                }
                return this;
            }


            public Builder setStyles(
                    int index, ChartStyleDetail.Builder builderForValue) {
                if (stylesBuilder_ == null) {
                    ensureStylesIsMutable();
                    styles_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    stylesBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }


            public Builder addStyles(ChartStyleDetail value) {
                if (stylesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureStylesIsMutable();
                    styles_.add(value);
                    onChanged();
                } else {
                    stylesBuilder_.addMessage(value);
                }
                return this;
            }


            public Builder addStyles(
                    int index, ChartStyleDetail value) {
                if (stylesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureStylesIsMutable();
                    styles_.add(index, value);
                    onChanged();
                } else {
                    stylesBuilder_.addMessage(index, value);
                }
                return this;
            }


            public Builder addStyles(
                    ChartStyleDetail.Builder builderForValue) {
                if (stylesBuilder_ == null) {
                    ensureStylesIsMutable();
                    styles_.add(builderForValue.build());
                    onChanged();
                } else {
                    stylesBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }


            public Builder addStyles(
                    int index, ChartStyleDetail.Builder builderForValue) {
                if (stylesBuilder_ == null) {
                    ensureStylesIsMutable();
                    styles_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    stylesBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }


            public Builder addAllStyles(
                    Iterable<? extends ChartStyleDetail> values) {
                if (stylesBuilder_ == null) {
                    ensureStylesIsMutable();
                    addAll(
                            values, styles_);
                    onChanged();
                } else {
                    stylesBuilder_.addAllMessages(values);
                }
                return this;
            }


            public Builder clearStyles() {
                if (stylesBuilder_ == null) {
                    styles_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                    onChanged();
                } else {
                    stylesBuilder_.clear();
                }
                return this;
            }


            public Builder removeStyles(int index) {
                if (stylesBuilder_ == null) {
                    ensureStylesIsMutable();
                    styles_.remove(index);
                    onChanged();
                } else {
                    stylesBuilder_.remove(index);
                }
                return this;
            }


            public ChartStyleDetail.Builder getStylesBuilder(
                    int index) {
                return getStylesFieldBuilder().getBuilder(index);
            }


            public ChartStyleDetailOrBuilder getStylesOrBuilder(
                    int index) {
                if (stylesBuilder_ == null) {
                    return styles_.get(index);
                } else {
                    return stylesBuilder_.getMessageOrBuilder(index);
                }
            }


            public List<? extends ChartStyleDetailOrBuilder>
            getStylesOrBuilderList() {
                if (stylesBuilder_ != null) {
                    return stylesBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(styles_);
                }
            }


            public ChartStyleDetail.Builder addStylesBuilder() {
                return getStylesFieldBuilder().addBuilder(
                        ChartStyleDetail.getDefaultInstance());
            }


            public ChartStyleDetail.Builder addStylesBuilder(
                    int index) {
                return getStylesFieldBuilder().addBuilder(
                        index, ChartStyleDetail.getDefaultInstance());
            }


            public List<ChartStyleDetail.Builder>
            getStylesBuilderList() {
                return getStylesFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<
                    ChartStyleDetail, ChartStyleDetail.Builder, ChartStyleDetailOrBuilder>
            getStylesFieldBuilder() {
                if (stylesBuilder_ == null) {
                    stylesBuilder_ = new RepeatedFieldBuilderV3<
                            ChartStyleDetail, ChartStyleDetail.Builder, ChartStyleDetailOrBuilder>(
                            styles_,
                            ((bitField0_ & 0x00000001) != 0),
                            getParentForChildren(),
                            isClean());
                    styles_ = null;
                }
                return stylesBuilder_;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

        }

        private static final ChartStyleData DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new ChartStyleData();
        }

        public static ChartStyleData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final Parser<ChartStyleData>
                PARSER = new AbstractParser<ChartStyleData>() {
            @Override
            public ChartStyleData parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ChartStyleData(input, extensionRegistry);
            }
        };

        public static Parser<ChartStyleData> parser() {
            return PARSER;
        }

        @Override
        public Parser<ChartStyleData> getParserForType() {
            return PARSER;
        }

        @Override
        public ChartStyleData getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }


    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
}
