package com.zoho.chart;

import Show.Fields;
import Show.Fields.ChartField.BarChartField.BarType;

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
import com.zoho.chart.BarChartDetailsProtos.BarChartDetails;
import com.zoho.chart.BarChartDetailsProtos.BarChartDetailsOrBuilder;
import com.zoho.chart.ChartLineProtos.ChartLine;
import com.zoho.chart.ChartLineProtos.ChartLineOrBuilder;
import com.zoho.common.ProtoExtensionsProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class BarChartProtos {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_com_zoho_chart_BarChart_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_chart_BarChart_fieldAccessorTable;

    public interface BarChartOrBuilder extends MessageOrBuilder {
        List<String> findInitializationErrors();

        Map<Descriptors.FieldDescriptor, Object> getAllFields();

        Message getDefaultInstanceForType_2();

        MessageLite getDefaultInstanceForType();

        Descriptors.Descriptor getDescriptorForType();

        BarChartDetails getDetails();

        BarChartDetailsOrBuilder getDetailsOrBuilder();

        Object getField(Descriptors.FieldDescriptor fieldDescriptor);

        String getInitializationErrorString();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

        float getOverlap();

        Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

        ChartLine getSeriesLines(int i);

        int getSeriesLinesCount();

        List<ChartLine> getSeriesLinesList();

        ChartLineOrBuilder getSeriesLinesOrBuilder(int i);

        List<? extends ChartLineOrBuilder> getSeriesLinesOrBuilderList();

        BarType getType();

        int getTypeValue();

        UnknownFieldSet getUnknownFields();

        boolean hasDetails();

        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        boolean hasOverlap();

        boolean hasType();

        boolean isInitialized();
    }

    private BarChartProtos() {
    }

    static {
        // Serialized form of chart/barchart.proto
        String[] strArr = {"\n\u0014chart/barchart.proto\u0012\u000ecom.zoho.chart\u001a\u001bchart/barchartdetails.proto\u001a\u0015chart/chartline.proto\u001a\ffields.proto\u001a\u001ccommon/protoextensions.proto\"\u00eb\u0001\n\bBarChart\u00129\n\u0004type\u0018\u0001 \u0001(\u000e2&.Show.ChartField.BarChartField.BarTypeH\0\u0088\u0001\u0001\u0012=\n\u0007details\u0018\u0002 \u0001(\u000b2\u001f.com.zoho.chart.BarChartDetailsB\u0006\u00ca\u00c6'\u0002\b\u0001H\u0001\u0088\u0001\u0001\u0012\u0014\n\u0007overlap\u0018\u0003 \u0001(\u0002H\u0002\u0088\u0001\u0001\u0012.\n\u000bseriesLines\u0018\u0004 \u0003(\u000b2\u0019.com.zoho.chart.ChartLineB\u0007\n\u0005_typeB\n\n\b_detailsB\n\n\b_overlapB \n\u000ecom.zoho.chartB\u000eBarChartProtosb\u0006proto3"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(strArr, new Descriptors.FileDescriptor[]{BarChartDetailsProtos.getDescriptor(), ChartLineProtos.getDescriptor(), Fields.descriptor, ProtoExtensionsProtos.getDescriptor()});
        internal_static_com_zoho_chart_BarChart_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        internal_static_com_zoho_chart_BarChart_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_chart_BarChart_descriptor, new String[]{"Type", "Details", "Overlap", "SeriesLines", "Type", "Details", "Overlap"});
        ExtensionRegistry newInstance = ExtensionRegistry.newInstance();
        newInstance.add(ProtoExtensionsProtos.customOptions);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, newInstance);
        BarChartDetailsProtos.getDescriptor();
        ChartLineProtos.getDescriptor();
        ProtoExtensionsProtos.getDescriptor();
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static final class BarChart extends GeneratedMessageV3 implements BarChartOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final BarChart DEFAULT_INSTANCE = new BarChart();
        private static final Parser<BarChart> PARSER = new AbstractParser<BarChart>() {
            @Override
            public BarChart parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new BarChart(codedInputStream, extensionRegistryLite);
            }
        };

        private BarChart(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private BarChart() {
            this.memoizedIsInitialized = -1;
            this.type_ = 0;
            this.seriesLines_ = Collections.emptyList();
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new BarChart();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private BarChart(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistryLite);
            UnknownFieldSet defaultInstance = UnknownFieldSet.defaultInstance;
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.Builder._access$000();
            boolean z = false;
            int i = 0;
            // Reads tagged fields until end of input or an end-group tag
            while (!z) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            z = true;
                        } else if (readTag == 8) {
                            int readEnum = codedInputStream.readEnum();
                            this.bitField0_ |= 1;
                            this.type_ = readEnum;
                        } else if (readTag == 18) {
                            BarChartDetails.Builder builder = (this.bitField0_ & 2) != 0 ? this.details_.toBuilder() : null;
                            BarChartDetails barChartDetails = (BarChartDetails) codedInputStream.readMessage(BarChartDetails.parser(), extensionRegistryLite);
                            this.details_ = barChartDetails;
                            if (builder != null) {
                                builder.mergeFrom(barChartDetails);
                                this.details_ = builder.buildPartial();
                            }
                            this.bitField0_ |= 2;
                        } else if (readTag == 29) {
                            this.bitField0_ |= 4;
                            this.overlap_ = codedInputStream.readFloat();
                        } else if (readTag == 34) {
                            if ((i & 8) == 0) {
                                this.seriesLines_ = new ArrayList<>();
                                i |= 8;
                            }
                            this.seriesLines_.add((ChartLine) codedInputStream.readMessage(ChartLine.parser(), extensionRegistryLite));
                        } else if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                            z = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e2) {
                        InvalidProtocolBufferException e3 = new InvalidProtocolBufferException(e2);
                        e3.unfinishedMessage = this;
                        throw e3;
                    }
                } catch (Throwable th) {
                    if ((i & 8) != 0) {
                        this.seriesLines_ = Collections.unmodifiableList(this.seriesLines_);
                    }
                    this.unknownFields = newBuilder.build_2();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            if ((i & 8) != 0) {
                this.seriesLines_ = Collections.unmodifiableList(this.seriesLines_);
            }
            this.unknownFields = newBuilder.build_2();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return BarChartProtos.internal_static_com_zoho_chart_BarChart_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = BarChartProtos.internal_static_com_zoho_chart_BarChart_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(BarChart.class, Builder.class);
            return fieldAccessorTable;
        }

        private int bitField0_;
        public static final int DETAILS_FIELD_NUMBER = 2;
        private BarChartDetails details_;
        private byte memoizedIsInitialized;
        public static final int OVERLAP_FIELD_NUMBER = 3;
        private float overlap_;
        public static final int SERIESLINES_FIELD_NUMBER = 4;
        private List<ChartLine> seriesLines_;
        public static final int TYPE_FIELD_NUMBER = 1;
        private int type_;

        @Override
        public boolean hasType() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public int getTypeValue() {
            return this.type_;
        }

        @Override
        public BarType getType() {
            BarType valueOf = BarType.valueOf(this.type_);
            return valueOf == null ? BarType.UNRECOGNIZED : valueOf;
        }

        @Override
        public boolean hasDetails() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public BarChartDetails getDetails() {
            BarChartDetails barChartDetails = this.details_;
            return barChartDetails == null ? BarChartDetails.getDefaultInstance() : barChartDetails;
        }

        @Override
        public BarChartDetailsOrBuilder getDetailsOrBuilder() {
            BarChartDetails barChartDetails = this.details_;
            return barChartDetails == null ? BarChartDetails.getDefaultInstance() : barChartDetails;
        }

        @Override
        public boolean hasOverlap() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public float getOverlap() {
            return this.overlap_;
        }

        @Override
        public List<ChartLine> getSeriesLinesList() {
            return this.seriesLines_;
        }

        @Override
        public List<? extends ChartLineOrBuilder> getSeriesLinesOrBuilderList() {
            return this.seriesLines_;
        }

        @Override
        public int getSeriesLinesCount() {
            return this.seriesLines_.size();
        }

        @Override
        public ChartLine getSeriesLines(int i) {
            return this.seriesLines_.get(i);
        }

        @Override
        public ChartLineOrBuilder getSeriesLinesOrBuilder(int i) {
            return this.seriesLines_.get(i);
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
            if (hasDetails() && !getDetails().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            for (int i = 0; i < getSeriesLinesCount(); i++) {
                if (!getSeriesLines(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeInt32(1, this.type_);
            }
            if ((this.bitField0_ & 2) != 0) {
                codedOutputStream.writeMessage(2, getDetails());
            }
            if ((this.bitField0_ & 4) != 0) {
                codedOutputStream.writeFloat(this.overlap_, 3);
            }
            for (int i = 0; i < this.seriesLines_.size(); i++) {
                codedOutputStream.writeMessage(4, this.seriesLines_.get(i));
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
                i2 = 0 + CodedOutputStream.computeEnumSize(1, this.type_);
            }
            if ((this.bitField0_ & 2) != 0) {
                i2 += CodedOutputStream.computeMessageSize(2, getDetails());
            }
            if ((this.bitField0_ & 4) != 0) {
                i2 += CodedOutputStream.computeFloatSize(3);
            }
            for (int i3 = 0; i3 < this.seriesLines_.size(); i3++) {
                i2 += CodedOutputStream.computeMessageSize(4, this.seriesLines_.get(i3));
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
            if (!(obj instanceof BarChart)) {
                return super.equals(obj);
            }
            BarChart barChart = (BarChart) obj;
            if (hasType() != barChart.hasType()) {
                return false;
            }
            if ((hasType() && this.type_ != barChart.type_) || hasDetails() != barChart.hasDetails()) {
                return false;
            }
            if ((hasDetails() && !getDetails().equals(barChart.getDetails())) || hasOverlap() != barChart.hasOverlap()) {
                return false;
            }
            if ((hasOverlap() && Float.floatToIntBits(getOverlap()) != Float.floatToIntBits(barChart.getOverlap())) || !getSeriesLinesList().equals(barChart.getSeriesLinesList()) || !this.unknownFields.equals(barChart.unknownFields)) {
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
            int hashCode = getDescriptor().hashCode() + 779;
            if (hasType()) {
                hashCode = ArcMotion$$ExternalSyntheticOutline0.m$3(hashCode, 37, 1, 53) + this.type_;
            }
            if (hasDetails()) {
                hashCode = ArcMotion$$ExternalSyntheticOutline0.m$3(hashCode, 37, 2, 53) + getDetails().hashCode();
            }
            if (hasOverlap()) {
                hashCode = ArcMotion$$ExternalSyntheticOutline0.m$3(hashCode, 37, 3, 53) + Float.floatToIntBits(getOverlap());
            }
            if (getSeriesLinesCount() > 0) {
                hashCode = ArcMotion$$ExternalSyntheticOutline0.m$3(hashCode, 37, 4, 53) + getSeriesLinesList().hashCode();
            }
            int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        public static BarChart parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static BarChart parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static BarChart parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static BarChart parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static BarChart parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static BarChart parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static BarChart parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static BarChart parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static BarChart parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static BarChart parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static BarChart parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static BarChart parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public MessageLite.Builder newBuilderForType_2() {
            return newBuilderForType();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(BarChart barChart) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(barChart);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements BarChartOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<BarChartDetails, BarChartDetails.Builder, BarChartDetailsOrBuilder> detailsBuilder_;
            private BarChartDetails details_;
            private float overlap_;
            private RepeatedFieldBuilderV3<ChartLine, ChartLine.Builder, ChartLineOrBuilder> seriesLinesBuilder_;
            private List<ChartLine> seriesLines_;
            private int type_;

            public static final Descriptors.Descriptor getDescriptor() {
                return BarChartProtos.internal_static_com_zoho_chart_BarChart_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = BarChartProtos.internal_static_com_zoho_chart_BarChart_fieldAccessorTable;
                fieldAccessorTable.ensureFieldAccessorsInitialized(BarChart.class, Builder.class);
                return fieldAccessorTable;
            }

            private Builder() {
                this.type_ = 0;
                this.seriesLines_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.type_ = 0;
                this.seriesLines_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getDetailsFieldBuilder();
                    getSeriesLinesFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                this.type_ = 0;
                this.bitField0_ &= -2;
                SingleFieldBuilderV3<BarChartDetails, BarChartDetails.Builder, BarChartDetailsOrBuilder> singleFieldBuilderV3 = this.detailsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.details_ = null;
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                this.overlap_ = 0.0f;
                this.bitField0_ &= -3;
                this.bitField0_ &= -5;
                RepeatedFieldBuilderV3<ChartLine, ChartLine.Builder, ChartLineOrBuilder> repeatedFieldBuilderV3 = this.seriesLinesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.seriesLines_ = Collections.emptyList();
                    this.bitField0_ &= -9;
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
                return BarChartProtos.internal_static_com_zoho_chart_BarChart_descriptor;
            }

            @Override
            public BarChart getDefaultInstanceForType_2() {
                return BarChart.getDefaultInstance();
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            @Override
            public BarChart build() {
                BarChart buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            @Override
            public MessageLite build_2() {
                return build();
            }

            @Override
            public BarChart buildPartial() {
                BarChart barChart = new BarChart((GeneratedMessageV3.Builder<?>) this);
                int i = 1;
                int i2 = this.bitField0_;
                if ((i2 & 1) == 0) {
                    i = 0;
                }
                barChart.type_ = this.type_;
                if ((i2 & 2) != 0) {
                    SingleFieldBuilderV3<BarChartDetails, BarChartDetails.Builder, BarChartDetailsOrBuilder> singleFieldBuilderV3 = this.detailsBuilder_;
                    barChart.details_ = singleFieldBuilderV3 == null ? this.details_ : (BarChartDetails) singleFieldBuilderV3.build();
                    i |= 2;
                }
                if ((i2 & 4) != 0) {
                    barChart.overlap_ = this.overlap_;
                    i |= 4;
                }
                RepeatedFieldBuilderV3<ChartLine, ChartLine.Builder, ChartLineOrBuilder> repeatedFieldBuilderV3 = this.seriesLinesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 8) != 0) {
                        this.seriesLines_ = Collections.unmodifiableList(this.seriesLines_);
                        this.bitField0_ &= -9;
                    }
                    barChart.seriesLines_ = this.seriesLines_;
                } else {
                    barChart.seriesLines_ = repeatedFieldBuilderV3.build();
                }
                barChart.bitField0_ = i;
                onBuilt();
                return barChart;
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
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof BarChart) {
                    return mergeFrom((BarChart) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(BarChart barChart) {
                if (barChart == BarChart.getDefaultInstance()) {
                    return this;
                }
                if (barChart.hasType()) {
                    setType(barChart.getType());
                }
                if (barChart.hasDetails()) {
                    mergeDetails(barChart.getDetails());
                }
                if (barChart.hasOverlap()) {
                    setOverlap(barChart.getOverlap());
                }
                if (this.seriesLinesBuilder_ == null) {
                    if (!barChart.seriesLines_.isEmpty()) {
                        if (this.seriesLines_.isEmpty()) {
                            this.seriesLines_ = barChart.seriesLines_;
                            this.bitField0_ &= -9;
                        } else {
                            ensureSeriesLinesIsMutable();
                            this.seriesLines_.addAll(barChart.seriesLines_);
                        }
                        onChanged();
                    }
                } else if (!barChart.seriesLines_.isEmpty()) {
                    if (this.seriesLinesBuilder_.messages.isEmpty()) {
                        // Drop the empty field builder and share the other message's list
                        this.seriesLinesBuilder_.parent = null;
                        this.seriesLinesBuilder_ = null;
                        this.seriesLines_ = barChart.seriesLines_;
                        this.bitField0_ &= -9;
                        RepeatedFieldBuilderV3<ChartLine, ChartLine.Builder, ChartLineOrBuilder> repeatedFieldBuilderV3 = null;
                        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                            repeatedFieldBuilderV3 = getSeriesLinesFieldBuilder();
                        }
                        this.seriesLinesBuilder_ = repeatedFieldBuilderV3;
                    } else {
                        this.seriesLinesBuilder_.addAllMessages$1(barChart.seriesLines_);
                    }
                }
                mergeUnknownFields(barChart.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (hasDetails() && !getDetails().isInitialized()) {
                    return false;
                }
                for (int i = 0; i < getSeriesLinesCount(); i++) {
                    if (!getSeriesLines(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                BarChart barChart = null;
                BarChart barChart2;
                try {
                    try {
                        barChart2 = (BarChart) BarChart.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        barChart = (BarChart) e.unfinishedMessage;
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    // Keep whatever was parsed before the failure
                    if (barChart != null) {
                        mergeFrom(barChart);
                    }
                    throw th;
                }
                if (barChart2 != null) {
                    mergeFrom(barChart2);
                }
                return this;
            }

            @Override
            public Message.Builder mergeFrom_3(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return mergeFrom(codedInputStream, extensionRegistryLite);
            }

            @Override
            public boolean hasType() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public int getTypeValue() {
                return this.type_;
            }

            public Builder setTypeValue(int i) {
                this.type_ = i;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            @Override
            public BarType getType() {
                BarType valueOf = BarType.valueOf(this.type_);
                return valueOf == null ? BarType.UNRECOGNIZED : valueOf;
            }

            public Builder setType(BarType barType) {
                Objects.requireNonNull(barType);
                this.bitField0_ |= 1;
                this.type_ = barType.getNumber();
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
            public boolean hasDetails() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public BarChartDetails getDetails() {
                SingleFieldBuilderV3<BarChartDetails, BarChartDetails.Builder, BarChartDetailsOrBuilder> singleFieldBuilderV3 = this.detailsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    BarChartDetails barChartDetails = this.details_;
                    return barChartDetails == null ? BarChartDetails.getDefaultInstance() : barChartDetails;
                }
                return (BarChartDetails) singleFieldBuilderV3.getMessage$1();
            }

            public Builder setDetails(BarChartDetails barChartDetails) {
                SingleFieldBuilderV3<BarChartDetails, BarChartDetails.Builder, BarChartDetailsOrBuilder> singleFieldBuilderV3 = this.detailsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(barChartDetails);
                    this.details_ = barChartDetails;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(barChartDetails);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder setDetails(BarChartDetails.Builder builder) {
                SingleFieldBuilderV3<BarChartDetails, BarChartDetails.Builder, BarChartDetailsOrBuilder> singleFieldBuilderV3 = this.detailsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.details_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder mergeDetails(BarChartDetails barChartDetails) {
                BarChartDetails barChartDetails2;
                SingleFieldBuilderV3<BarChartDetails, BarChartDetails.Builder, BarChartDetailsOrBuilder> singleFieldBuilderV3 = this.detailsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 2) == 0 || (barChartDetails2 = this.details_) == null || barChartDetails2 == BarChartDetails.getDefaultInstance()) {
                        this.details_ = barChartDetails;
                    } else {
                        this.details_ = BarChartDetails.newBuilder(this.details_).mergeFrom(barChartDetails).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(barChartDetails);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder clearDetails() {
                SingleFieldBuilderV3<BarChartDetails, BarChartDetails.Builder, BarChartDetailsOrBuilder> singleFieldBuilderV3 = this.detailsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.details_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                this.bitField0_ &= -3;
                return this;
            }

            public BarChartDetails.Builder getDetailsBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return (BarChartDetails.Builder) getDetailsFieldBuilder().getBuilder();
            }

            @Override
            public BarChartDetailsOrBuilder getDetailsOrBuilder() {
                SingleFieldBuilderV3<BarChartDetails, BarChartDetails.Builder, BarChartDetailsOrBuilder> singleFieldBuilderV3 = this.detailsBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (BarChartDetailsOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                }
                BarChartDetails barChartDetails = this.details_;
                return barChartDetails == null ? BarChartDetails.getDefaultInstance() : barChartDetails;
            }

            private SingleFieldBuilderV3<BarChartDetails, BarChartDetails.Builder, BarChartDetailsOrBuilder> getDetailsFieldBuilder() {
                if (this.detailsBuilder_ == null) {
                    this.detailsBuilder_ = new SingleFieldBuilderV3<>(getDetails(), getParentForChildren(), isClean());
                    this.details_ = null;
                }
                return this.detailsBuilder_;
            }

            @Override
            public boolean hasOverlap() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override
            public float getOverlap() {
                return this.overlap_;
            }

            public Builder setOverlap(float f) {
                this.overlap_ = f;
                this.bitField0_ |= 4;
                onChanged();
                return this;
            }

            public Builder clearOverlap() {
                this.bitField0_ &= -5;
                this.overlap_ = 0.0f;
                onChanged();
                return this;
            }

            private void ensureSeriesLinesIsMutable() {
                if ((this.bitField0_ & 8) == 0) {
                    this.seriesLines_ = new ArrayList<>(this.seriesLines_);
                    this.bitField0_ |= 8;
                }
            }

            @Override
            public List<ChartLine> getSeriesLinesList() {
                RepeatedFieldBuilderV3<ChartLine, ChartLine.Builder, ChartLineOrBuilder> repeatedFieldBuilderV3 = this.seriesLinesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.seriesLines_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            @Override
            public int getSeriesLinesCount() {
                RepeatedFieldBuilderV3<ChartLine, ChartLine.Builder, ChartLineOrBuilder> repeatedFieldBuilderV3 = this.seriesLinesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.seriesLines_.size();
                }
                return repeatedFieldBuilderV3.messages.size();
            }

            @Override
            public ChartLine getSeriesLines(int i) {
                RepeatedFieldBuilderV3<ChartLine, ChartLine.Builder, ChartLineOrBuilder> repeatedFieldBuilderV3 = this.seriesLinesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.seriesLines_.get(i);
                }
                return (ChartLine) repeatedFieldBuilderV3.getMessage(i, false);
            }

            public Builder setSeriesLines(int i, ChartLine chartLine) {
                RepeatedFieldBuilderV3<ChartLine, ChartLine.Builder, ChartLineOrBuilder> repeatedFieldBuilderV3 = this.seriesLinesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    Objects.requireNonNull(chartLine);
                    ensureSeriesLinesIsMutable();
                    this.seriesLines_.set(i, chartLine);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(i, chartLine);
                }
                return this;
            }

            public Builder setSeriesLines(int i, ChartLine.Builder builder) {
                RepeatedFieldBuilderV3<ChartLine, ChartLine.Builder, ChartLineOrBuilder> repeatedFieldBuilderV3 = this.seriesLinesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureSeriesLinesIsMutable();
                    this.seriesLines_.set(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(i, builder.build());
                }
                return this;
            }

            public Builder addSeriesLines(ChartLine chartLine) {
                RepeatedFieldBuilderV3<ChartLine, ChartLine.Builder, ChartLineOrBuilder> repeatedFieldBuilderV3 = this.seriesLinesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    Objects.requireNonNull(chartLine);
                    ensureSeriesLinesIsMutable();
                    this.seriesLines_.add(chartLine);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(chartLine);
                }
                return this;
            }

            public Builder addSeriesLines(int i, ChartLine chartLine) {
                RepeatedFieldBuilderV3<ChartLine, ChartLine.Builder, ChartLineOrBuilder> repeatedFieldBuilderV3 = this.seriesLinesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    Objects.requireNonNull(chartLine);
                    ensureSeriesLinesIsMutable();
                    this.seriesLines_.add(i, chartLine);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(i, chartLine);
                }
                return this;
            }

            public Builder addSeriesLines(ChartLine.Builder builder) {
                RepeatedFieldBuilderV3<ChartLine, ChartLine.Builder, ChartLineOrBuilder> repeatedFieldBuilderV3 = this.seriesLinesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureSeriesLinesIsMutable();
                    this.seriesLines_.add(builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builder.build());
                }
                return this;
            }

            public Builder addSeriesLines(int i, ChartLine.Builder builder) {
                RepeatedFieldBuilderV3<ChartLine, ChartLine.Builder, ChartLineOrBuilder> repeatedFieldBuilderV3 = this.seriesLinesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureSeriesLinesIsMutable();
                    this.seriesLines_.add(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(i, builder.build());
                }
                return this;
            }

            public Builder addAllSeriesLines(Iterable<? extends ChartLine> iterable) {
                RepeatedFieldBuilderV3<ChartLine, ChartLine.Builder, ChartLineOrBuilder> repeatedFieldBuilderV3 = this.seriesLinesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureSeriesLinesIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, this.seriesLines_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages$1(iterable);
                }
                return this;
            }

            public Builder clearSeriesLines() {
                RepeatedFieldBuilderV3<ChartLine, ChartLine.Builder, ChartLineOrBuilder> repeatedFieldBuilderV3 = this.seriesLinesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.seriesLines_ = Collections.emptyList();
                    this.bitField0_ &= -9;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder removeSeriesLines(int i) {
                RepeatedFieldBuilderV3<ChartLine, ChartLine.Builder, ChartLineOrBuilder> repeatedFieldBuilderV3 = this.seriesLinesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureSeriesLinesIsMutable();
                    this.seriesLines_.remove(i);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(i);
                }
                return this;
            }

            public ChartLine.Builder getSeriesLinesBuilder(int i) {
                return (ChartLine.Builder) getSeriesLinesFieldBuilder().getBuilder(i);
            }

            @Override
            public ChartLineOrBuilder getSeriesLinesOrBuilder(int i) {
                RepeatedFieldBuilderV3<ChartLine, ChartLine.Builder, ChartLineOrBuilder> repeatedFieldBuilderV3 = this.seriesLinesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.seriesLines_.get(i);
                }
                return (ChartLineOrBuilder) repeatedFieldBuilderV3.getMessageOrBuilder(i);
            }

            @Override
            public List<? extends ChartLineOrBuilder> getSeriesLinesOrBuilderList() {
                RepeatedFieldBuilderV3<ChartLine, ChartLine.Builder, ChartLineOrBuilder> repeatedFieldBuilderV3 = this.seriesLinesBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.seriesLines_);
            }

            public ChartLine.Builder addSeriesLinesBuilder() {
                return (ChartLine.Builder) getSeriesLinesFieldBuilder().addBuilder(ChartLine.getDefaultInstance());
            }

            public ChartLine.Builder addSeriesLinesBuilder(int i) {
                return (ChartLine.Builder) getSeriesLinesFieldBuilder().addBuilder(i, ChartLine.getDefaultInstance());
            }

            public List<ChartLine.Builder> getSeriesLinesBuilderList() {
                return getSeriesLinesFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<ChartLine, ChartLine.Builder, ChartLineOrBuilder> getSeriesLinesFieldBuilder() {
                if (this.seriesLinesBuilder_ == null) {
                    RepeatedFieldBuilderV3<ChartLine, ChartLine.Builder, ChartLineOrBuilder> repeatedFieldBuilderV3 = new RepeatedFieldBuilderV3<>(this.seriesLines_, (this.bitField0_ & 8) != 0, getParentForChildren(), isClean());
                    this.seriesLinesBuilder_ = repeatedFieldBuilderV3;
                    this.seriesLines_ = null;
                }
                return this.seriesLinesBuilder_;
            }
        }

        public static BarChart getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public BarChart getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }

        public static Parser<BarChart> parser() {
            return PARSER;
        }

        @Override
        public Parser<BarChart> getParserForType() {
            return PARSER;
        }
    }
}
