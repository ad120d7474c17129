package com.zoho.chart;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.chart.SeriesDetailsProtos.SeriesDetails;
import com.zoho.chart.SeriesDetailsProtos.SeriesDetailsOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

public final class AreaChartSeriesProtos {

    private static com.google.protobuf.Descriptors.FileDescriptor descriptor;
    private static final com.google.protobuf.Descriptors.Descriptor internal_static_com_zoho_chart_AreaChartSeries_descriptor;
    private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_chart_AreaChartSeries_fieldAccessorTable;

    private AreaChartSeriesProtos() {
    }

    public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry extensionRegistry) {
        registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) extensionRegistry);
    }

    static {
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(new String[]{
                        "\n" +
                                "\u001bchart/areachartseries.proto\u0012\u000ecom.zoho.chart\u001a\u0019" +
                                "chart/seriesdetails.proto\"R\n" +
                                "\u000fAreaChartSeries\u00123\n" +
                                "\u0007details\u0018\u0001 \u0001(" +
                                "\u000b2\u001d.com.zoho.chart.SeriesDetailsH\u0000\u0088\u0001\u0001B\n" +
                                "\n" +
                                "\b_detailsB'\n" +
                                "\u000ecom.zoho.chartB\u0015AreaChartSeriesProtosb\u0006proto3"
                }, new com.google.protobuf.Descriptors.FileDescriptor[]{
                        SeriesDetailsProtos.getDescriptor()
                });
        internal_static_com_zoho_chart_AreaChartSeries_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_com_zoho_chart_AreaChartSeries_fieldAccessorTable  = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_zoho_chart_AreaChartSeries_descriptor,
                new String[]{
                        "Details",
                        "Details"
                });
        SeriesDetailsProtos.getDescriptor();
    }

    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite extensionRegistryLite) {
    }

    public interface AreaChartSeriesOrBuilder extends
            com.google.protobuf.MessageOrBuilder {

        SeriesDetails getDetails();

        SeriesDetailsOrBuilder getDetailsOrBuilder();

        boolean hasDetails();

        List findInitializationErrors();

        Map getAllFields();

        Message getDefaultInstanceForType_2();

        Message getDefaultInstanceForType();

        Descriptors.Descriptor getDescriptorForType();

        Object getField(Descriptors.FieldDescriptor fieldDescriptor);

        String getInitializationErrorString();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(
                Descriptors.OneofDescriptor oneofDescriptor);

        Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

        UnknownFieldSet getUnknownFields();

        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        boolean isInitialized();
    }

    public static final class AreaChartSeries extends
            com.google.protobuf.GeneratedMessageV3 implements
            AreaChartSeriesOrBuilder {
        public static final int DETAILS_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        private static final AreaChartSeries DEFAULT_INSTANCE = new AreaChartSeries();
        private static final Parser<AreaChartSeries> PARSER = new com.google.protobuf.AbstractParser<AreaChartSeries>() {
            public AreaChartSeries parsePartialFrom(
                    CodedInputStream codedInputStream,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistryLite)
                    throws InvalidProtocolBufferException {
                return new AreaChartSeries(
                        codedInputStream,
                        extensionRegistryLite);
            }
        };
        private byte memoizedIsInitialized;
        private SeriesDetails details_;
        private int bitField0_;

        private AreaChartSeries(
                GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            memoizedIsInitialized = -1;
        }

        private AreaChartSeries() {
            memoizedIsInitialized = -1;
        }

        private AreaChartSeries(
                CodedInputStream codedInputStream,
                com.google.protobuf.ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistryLite == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder builder = UnknownFieldSet.Builder._access$000();
            boolean flag = false;
            try {
                while (!flag) {
                    int k = codedInputStream.readTag();
                    if (k == 0) {
                        flag = true;
                    } else if (k == 10) {
                        com.zoho.chart.SeriesDetailsProtos.SeriesDetails.Builder builder1 = (bitField0_ & 1) != 0 ? details_.toBuilder()
                                : null;
                        details_ = codedInputStream.readMessage(com.zoho.chart.SeriesDetailsProtos.SeriesDetails.parser(), extensionRegistryLite);
                        if (builder1 != null) {
                            builder1.mergeFrom(details_);
                            details_ = builder1.buildPartial();
                        }
                        bitField0_ |= 1;
                    } else if (!parseUnknownField(codedInputStream, builder, extensionRegistryLite, k)) {
                        flag = true;
                    }
                }
            } catch (InvalidProtocolBufferException invalidprotocolbufferexception) {
                invalidprotocolbufferexception.unfinishedMessage = this;
                throw invalidprotocolbufferexception;
            } catch (IOException ioexception) {
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(ioexception);
                wrapped.unfinishedMessage = this;
                throw wrapped;
            } finally {
                unknownFields = builder.build_2();
                makeExtensionsImmutable();
            }
        }

        public static com.zoho.chart.AreaChartSeriesProtos.AreaChartSeries getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
            return internal_static_com_zoho_chart_AreaChartSeries_descriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static AreaChartSeries parseDelimitedFrom(InputStream inputstream)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputstream);
        }

        public static AreaChartSeries parseFrom(ByteBuffer bytebuffer)
                throws InvalidProtocolBufferException {
            return (AreaChartSeries) PARSER.parseFrom(bytebuffer);
        }

        public static Parser<AreaChartSeries> parser() {
            return PARSER;
        }

        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof AreaChartSeries)) {
                return super.equals(obj);
            }
            AreaChartSeries areachartseries = (AreaChartSeries) obj;
            if (hasDetails() != areachartseries.hasDetails()) {
                return false;
            }
            if (hasDetails() && !getDetails().equals(
                    areachartseries.getDetails())) {
                return false;
            }
            return unknownFields.equals(areachartseries.unknownFields);
        }

        public SeriesDetails getDetails() {
            return details_ == null ? SeriesDetails.getDefaultInstance() : details_;
        }

        public SeriesDetailsOrBuilder getDetailsOrBuilder() {
            return details_ == null ? SeriesDetails.getDefaultInstance() : details_;
        }

        public Parser<AreaChartSeries> getParserForType() {
            return PARSER;
        }

        public int getSerializedSize() {
            int i = memoizedSize;
            if (i != -1) {
                return i;
            }
            int j = 0;
            if ((bitField0_ & 1) != 0) {
                j += CodedOutputStream.computeMessageSize(
                        1,
                        getDetails());
            }
            j += unknownFields.getSerializedSize();
            memoizedSize = j;
            return j;
        }

        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        public boolean hasDetails() {
            return (bitField0_ & 1) != 0;
        }

        public int hashCode() {
            int i = memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int j = 779;
            j = j + getDescriptor().hashCode();
            if (hasDetails()) {
                j = j * 37 + 1;
                j = j * 53 + getDetails().hashCode();
            }
            j = j * 29 + unknownFields.hashCode();
            memoizedHashCode = j;
            return j;
        }

        public com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_com_zoho_chart_AreaChartSeries_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            com.zoho.chart.AreaChartSeriesProtos.AreaChartSeries.class,
                            com.zoho.chart.AreaChartSeriesProtos.AreaChartSeries.Builder.class);
        }

        public final boolean isInitialized() {
            byte byte0 = memoizedIsInitialized;
            if (byte0 == 1) {
                return true;
            }
            if (byte0 == 0) {
                return false;
            }
            if (hasDetails() && !getDetails().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            } else {
                memoizedIsInitialized = 1;
                return true;
            }
        }

        public Object newInstance(
                UnusedPrivateParameter unusedPrivateParameter) {
            return new AreaChartSeries();
        }

        public void writeTo(CodedOutputStream codedOutputStream)
                throws IOException {
            if ((bitField0_ & 1) != 0) {
                codedOutputStream.writeMessage(1, getDetails());
            }
            unknownFields.writeTo(codedOutputStream);
        }

        public static Builder newBuilder(AreaChartSeries areaChartSeries) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(areaChartSeries);
        }

        public static AreaChartSeries parseDelimitedFrom(InputStream inputstream,
                                                         com.google.protobuf.ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER,
                    inputstream, extensionRegistryLite);
        }

        public static AreaChartSeries parseFrom(
                ByteBuffer bytebuffer,
                com.google.protobuf.ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            return (AreaChartSeries) PARSER.parseFrom(bytebuffer, extensionRegistryLite);
        }

        public Message getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }

        public MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        public static AreaChartSeries parseFrom(
                ByteString bytestring)
                throws InvalidProtocolBufferException {
            return (AreaChartSeries) PARSER.parseFrom(bytestring);
        }

        public AreaChartSeries getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        public MessageLite.Builder newBuilderForType_2() {
            return newBuilderForType();
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder())
                    .mergeFrom(this);
        }

        public static AreaChartSeries parseFrom(
                ByteString bytestring,
                com.google.protobuf.ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            return (AreaChartSeries) PARSER.parseFrom(bytestring, extensionRegistryLite);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static AreaChartSeries parseFrom(byte abyte0[])
                throws InvalidProtocolBufferException {
            return (AreaChartSeries) PARSER.parseFrom(abyte0);
        }

        public Builder newBuilderForType(
                com.google.protobuf.GeneratedMessageV3.BuilderParent builderparent) {
            return new Builder(builderparent);
        }

        public static AreaChartSeries parseFrom(byte abyte0[],
                                                com.google.protobuf.ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            return (AreaChartSeries) PARSER.parseFrom(abyte0, extensionRegistryLite);
        }

        public static AreaChartSeries parseFrom(InputStream inputstream)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, inputstream);
        }

        public static AreaChartSeries parseFrom(InputStream inputstream,
                                                com.google.protobuf.ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, inputstream,
                    extensionRegistryLite);
        }

        public static AreaChartSeries parseFrom(
                CodedInputStream codedInputStream)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static AreaChartSeries parseFrom(
                CodedInputStream codedInputStream,
                com.google.protobuf.ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream,
                    extensionRegistryLite);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
                AreaChartSeriesOrBuilder {
            private int bitField0_;
            private SeriesDetails details_;
            private SingleFieldBuilderV3<
                    SeriesDetails, SeriesDetails.Builder, SeriesDetailsProtos.SeriesDetailsOrBuilder> detailsBuilder_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return internal_static_com_zoho_chart_AreaChartSeries_descriptor;
            }

            private SingleFieldBuilderV3<SeriesDetails, SeriesDetails.Builder, SeriesDetailsOrBuilder> getDetailsFieldBuilder() {
                if (detailsBuilder_ == null) {
                    detailsBuilder_ = new SingleFieldBuilderV3<>(getDetails(),
                            getParentForChildren(), isClean());
                    details_ = null;
                }
                return detailsBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getDetailsFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                if (detailsBuilder_ == null) {
                    details_ = null;
                } else {
                    detailsBuilder_.clear$2();
                }
                bitField0_ &= -2;
                return this;
            }

            public Builder clearDetails() {
                if (detailsBuilder_ == null) {
                    details_ = null;
                    onChanged();
                } else {
                    detailsBuilder_.clear$2();
                }
                bitField0_ &= -2;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return internal_static_com_zoho_chart_AreaChartSeries_descriptor;
            }

            public SeriesDetails getDetails() {
                if (detailsBuilder_ == null) {
                    return details_ == null ? SeriesDetails
                            .getDefaultInstance() : details_;
                } else {
                    return (SeriesDetails) detailsBuilder_.getMessage$1();
                }
            }

            public SeriesDetails.Builder getDetailsBuilder() {
                bitField0_ |= 1;
                onChanged();
                return (SeriesDetails.Builder) getDetailsFieldBuilder()
                        .getBuilder();
            }

            public SeriesDetailsOrBuilder getDetailsOrBuilder() {
                if (detailsBuilder_ != null) {
                    return (SeriesDetailsOrBuilder) detailsBuilder_
                            .getMessageOrBuilder();
                } else {
                    return details_ == null ? SeriesDetails
                            .getDefaultInstance() : details_;
                }
            }

            public boolean hasDetails() {
                return (bitField0_ & 1) != 0;
            }

            public com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_static_com_zoho_chart_AreaChartSeries_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                com.zoho.chart.AreaChartSeriesProtos.AreaChartSeries.class,
                                com.zoho.chart.AreaChartSeriesProtos.AreaChartSeries.Builder.class);
            }

            public final boolean isInitialized() {
                return !hasDetails() || getDetails().isInitialized();
            }

            public Builder mergeDetails(SeriesDetails seriesDetails) {
                if (detailsBuilder_ == null) {
                    if ((bitField0_ & 1) != 0 && details_ != null && details_ != SeriesDetails.getDefaultInstance()) {
                        details_ = SeriesDetails.newBuilder(details_)
                                .mergeFrom(seriesDetails).buildPartial();
                    } else {
                        details_ = seriesDetails;
                    }
                    onChanged();
                } else {
                    detailsBuilder_.mergeFrom(seriesDetails);
                }
                bitField0_ |= 1;
                return this;
            }

            public Builder setDetails(SeriesDetails seriesDetails) {
                if (detailsBuilder_ == null) {
                    if (seriesDetails == null) {
                        throw new NullPointerException();
                    }
                    details_ = seriesDetails;
                    onChanged();
                } else {
                    detailsBuilder_.setMessage(seriesDetails);
                }
                bitField0_ |= 1;
                return this;
            }

            public MessageLite build_2() {
                return build();
            }

            public MessageLite buildPartial_2() {
                return buildPartial();
            }

            public Message getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor fielddescriptor,
                    Object obj) {
                return super.addRepeatedField(fielddescriptor, obj);
            }

            public AreaChartSeries build() {
                AreaChartSeries series = buildPartial();
                if (!series.isInitialized()) {
                    throw newUninitializedMessageException(series);
                } else {
                    return series;
                }
            }

            public AreaChartSeries buildPartial() {
                AreaChartSeries series = new AreaChartSeries(this);
                byte byte0 = 0;
                if ((bitField0_ & 1) != 0) {
                    if (detailsBuilder_ == null) {
                        series.details_ = details_;
                    } else {
                        series.details_ = (SeriesDetails) detailsBuilder_.build();
                    }
                    byte0 = 1;
                }
                series.bitField0_ = byte0;
                onBuilt();
                return series;
            }

            public Builder clearField(
                    Descriptors.FieldDescriptor fielddescriptor) {
                return super.clearField(fielddescriptor);
            }

            public AreaChartSeries getDefaultInstanceForType_2() {
                return AreaChartSeries.getDefaultInstance();
            }

            public Builder setField(
                    Descriptors.FieldDescriptor fielddescriptor,
                    Object obj) {
                return super.setField(fielddescriptor, obj);
            }

            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor fielddescriptor,
                    int i,
                    Object obj) {
                return super.setRepeatedField(fielddescriptor, i, obj);
            }

            public final Builder setUnknownFields(
                    UnknownFieldSet unknownfieldset) {
                return super.setUnknownFields(unknownfieldset);
            }

            public MessageLite.Builder clear_2() {
                return clear();
            }

            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneofdescriptor) {
                return super.clearOneof(oneofdescriptor);
            }

            public Message.Builder mergeFrom_3(CodedInputStream codedInputStream,
                                               ExtensionRegistryLite extensionRegistryLite)
                    throws IOException {
                return mergeFrom(codedInputStream, extensionRegistryLite);
            }

            public MessageLite.Builder clone_2() {
                return clone();
            }

            public Builder clone() {
                return super.clone();
            }

            public final Builder mergeUnknownFields(
                    UnknownFieldSet unknownfieldset) {
                return super.mergeUnknownFields(
                        unknownfieldset);
            }

            public Builder mergeFrom(Message message) {
                if (message instanceof AreaChartSeries) {
                    return mergeFrom((AreaChartSeries) message);
                } else {
                    super.mergeFrom(message);
                    return this;
                }
            }

            public Builder setDetails(SeriesDetails.Builder builder) {
                if (detailsBuilder_ == null) {
                    details_ = builder.build();
                    onChanged();
                } else {
                    detailsBuilder_.setMessage(builder.build());
                }
                bitField0_ |= 1;
                return this;
            }

            public Builder mergeFrom(AreaChartSeries areaChartSeries) {
                if (areaChartSeries == AreaChartSeries.getDefaultInstance()) {
                    return this;
                }
                if (areaChartSeries.hasDetails()) {
                    mergeDetails(areaChartSeries.getDetails());
                }
                mergeUnknownFields(areaChartSeries.unknownFields);
                onChanged();
                return this;
            }

            public Builder mergeFrom(
                    CodedInputStream codedInputStream,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistryLite)
                    throws IOException {
                AreaChartSeries series = null;
                try {
                    series = (AreaChartSeries) PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException invalidprotocolbufferexception) {
                    series = (AreaChartSeries) invalidprotocolbufferexception.unfinishedMessage;
                    throw invalidprotocolbufferexception.unwrapIOException();
                } finally {
                    if (series != null) {
                        mergeFrom(series);
                    }
                }
                return this;
            }
        }

    }
}
