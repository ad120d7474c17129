package com.zoho.chart;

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
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.shapes.AnimationDataProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BarChartDetailsProtos {

    public interface BarChartDetailsOrBuilder extends MessageOrBuilder {
        boolean hasGap();

        float getGap();

        List<BarChartDetails.BarChartSeries> getSeriesList();

        BarChartDetails.BarChartSeries getSeries(int index);

        int getSeriesCount();

        List<? extends BarChartDetails.BarChartSeriesOrBuilder> getSeriesOrBuilderList();

        BarChartDetails.BarChartSeriesOrBuilder getSeriesOrBuilder(int index);

        List<AnimationDataProtos.AnimationData> getCatAnimList();

        AnimationDataProtos.AnimationData getCatAnim(int index);

        int getCatAnimCount();

        List<? extends AnimationDataProtos.AnimationDataOrBuilder> getCatAnimOrBuilderList();

        AnimationDataProtos.AnimationDataOrBuilder getCatAnimOrBuilder(int index);
    }

    private static Descriptors.Descriptor internal_static_com_zoho_chart_BarChartDetails_BarChartSeries_descriptor = null;
    private static Descriptors.Descriptor internal_static_com_zoho_chart_BarChartDetails_descriptor = null;
    private static GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_chart_BarChartDetails_BarChartSeries_fieldAccessorTable = null;
    private static GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_chart_BarChartDetails_fieldAccessorTable = null;
    private static Descriptors.FileDescriptor descriptor = null;

    static {
        Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u001bchart/barchartdetails.proto\u0012\u000ecom.zoho.chart\u001a\u0019chart/seriesdetails.proto\u001a\u001ashapes/animationdata.proto\"®\u0002\n\u000fBarChartDetails\u0012\u0010\n\u0003gap\u0018\u0001 \u0001(\u0002H\u0000\u0088\u0001\u0001\u0012>\n\u0006series\u0018\u0002 \u0003(\u000b2..com.zoho.chart.BarChartDetails.BarChartSeries\u0012/\n\u0007catAnim\u0018\u0003 \u0003(\u000b2\u001e.com.zoho.shapes.AnimationData\u001a\u008f\u0001\n\u000eBarChartSeries\u00123\n\u0007details\u0018\u0001 \u0001(\u000b2\u001d.com.zoho.chart.SeriesDetailsH\u0000\u0088\u0001\u0001\u0012\"\n\u0015invertColorIfNegative\u0018\u0002 \u0001(\bH\u0001\u0088\u0001\u0001B\n\n\b_detailsB\u0018\n\u0016_invertColorIfNegativeB\u0006\n\u0004_gapB'\n\u000ecom.zoho.chartB\u0015BarChartDetailsProtosb\u0006proto3"}, new Descriptors.FileDescriptor[]{SeriesDetailsProtos.getDescriptor(), AnimationDataProtos.getDescriptor()});
        descriptor = fileDescriptor;
        Descriptors.Descriptor detailsDescriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_com_zoho_chart_BarChartDetails_descriptor = detailsDescriptor;
        internal_static_com_zoho_chart_BarChartDetails_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(detailsDescriptor, new String[]{"Gap", "Series", "CatAnim", "Gap"});
        Descriptors.Descriptor seriesDescriptor = internal_static_com_zoho_chart_BarChartDetails_descriptor.getNestedTypes().get(0);
        internal_static_com_zoho_chart_BarChartDetails_BarChartSeries_descriptor = seriesDescriptor;
        internal_static_com_zoho_chart_BarChartDetails_BarChartSeries_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(seriesDescriptor, new String[]{"Details", "InvertColorIfNegative", "Details", "InvertColorIfNegative"});
        SeriesDetailsProtos.getDescriptor();
        AnimationDataProtos.getDescriptor();
    }

    private BarChartDetailsProtos() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static final class BarChartDetails extends GeneratedMessageV3 implements BarChartDetailsOrBuilder {
        private static final BarChartDetails DEFAULT_INSTANCE = new BarChartDetails();
        public static final int CATANIM_FIELD_NUMBER = 3;
        public static final int GAP_FIELD_NUMBER = 1;
        private static final Parser<BarChartDetails> PARSER = new AbstractParser<BarChartDetails>() {
            @Override
            public BarChartDetails parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new BarChartDetails(codedInputStream, extensionRegistryLite);
            }
        };
        public static final int SERIES_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private List<AnimationDataProtos.AnimationData> catAnim_;
        private float gap_;
        private byte memoizedIsInitialized;
        private List<BarChartSeries> series_;

        private BarChartDetails(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private BarChartDetails() {
            this.memoizedIsInitialized = -1;
            this.series_ = Collections.emptyList();
            this.catAnim_ = Collections.emptyList();
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new BarChartDetails();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private BarChartDetails(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistryLite != null) {
                UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
                boolean done = false;
                // bit 2: series_ replaced by a mutable list, bit 4: catAnim_ replaced by a mutable list
                int mutableBitField0 = 0;
                try {
                    while (!done) {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 13) {
                            this.bitField0_ |= 1;
                            this.gap_ = codedInputStream.readFloat();
                        } else if (readTag == 18) {
                            if ((mutableBitField0 & 2) == 0) {
                                this.series_ = new ArrayList<>();
                                mutableBitField0 |= 2;
                            }
                            this.series_.add(codedInputStream.readMessage(BarChartSeries.parser(), extensionRegistryLite));
                        } else if (readTag == 26) {
                            if ((mutableBitField0 & 4) == 0) {
                                this.catAnim_ = new ArrayList<>();
                                mutableBitField0 |= 4;
                            }
                            this.catAnim_.add(codedInputStream.readMessage(AnimationDataProtos.AnimationData.parser(), extensionRegistryLite));
                        } else if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                } finally {
                    if ((mutableBitField0 & 2) != 0) {
                        this.series_ = Collections.unmodifiableList(this.series_);
                    }
                    if ((mutableBitField0 & 4) != 0) {
                        this.catAnim_ = Collections.unmodifiableList(this.catAnim_);
                    }
                    this.unknownFields = newBuilder.build();
                    makeExtensionsImmutable();
                }
                return;
            }
            throw new NullPointerException();
        }

        public static Descriptors.Descriptor getDescriptor() {
            return BarChartDetailsProtos.internal_static_com_zoho_chart_BarChartDetails_descriptor;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return BarChartDetailsProtos.internal_static_com_zoho_chart_BarChartDetails_fieldAccessorTable.ensureFieldAccessorsInitialized(BarChartDetails.class, Builder.class);
        }

        public boolean hasGap() {
            return (this.bitField0_ & 1) != 0;
        }

        public float getGap() {
            return this.gap_;
        }

        public List<BarChartSeries> getSeriesList() {
            return this.series_;
        }

        public List<? extends BarChartSeriesOrBuilder> getSeriesOrBuilderList() {
            return this.series_;
        }

        public int getSeriesCount() {
            return this.series_.size();
        }

        public BarChartSeries getSeries(int index) {
            return this.series_.get(index);
        }

        public BarChartSeriesOrBuilder getSeriesOrBuilder(int index) {
            return this.series_.get(index);
        }

        public List<AnimationDataProtos.AnimationData> getCatAnimList() {
            return this.catAnim_;
        }

        public List<? extends AnimationDataProtos.AnimationDataOrBuilder> getCatAnimOrBuilderList() {
            return this.catAnim_;
        }

        public int getCatAnimCount() {
            return this.catAnim_.size();
        }

        public AnimationDataProtos.AnimationData getCatAnim(int index) {
            return this.catAnim_.get(index);
        }

        public AnimationDataProtos.AnimationDataOrBuilder getCatAnimOrBuilder(int index) {
            return this.catAnim_.get(index);
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            for (int i = 0; i < getSeriesCount(); i++) {
                if (!getSeries(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getCatAnimCount(); i++) {
                if (!getCatAnim(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeFloat(1, this.gap_);
            }
            for (int i = 0; i < this.series_.size(); i++) {
                codedOutputStream.writeMessage(2, this.series_.get(i));
            }
            for (int i = 0; i < this.catAnim_.size(); i++) {
                codedOutputStream.writeMessage(3, this.catAnim_.get(i));
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        public int getSerializedSize() {
            int memoizedSize = this.memoizedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            int size = 0;
            if ((this.bitField0_ & 1) != 0) {
                size = 0 + CodedOutputStream.computeFloatSize(1, this.gap_);
            }
            for (int i = 0; i < this.series_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(2, this.series_.get(i));
            }
            for (int i = 0; i < this.catAnim_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(3, this.catAnim_.get(i));
            }
            int serializedSize = size + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof BarChartDetails)) {
                return super.equals(obj);
            }
            BarChartDetails barChartDetails = (BarChartDetails) obj;
            if (hasGap() != barChartDetails.hasGap()) {
                return false;
            }
            if ((!hasGap() || Float.floatToIntBits(getGap()) == Float.floatToIntBits(barChartDetails.getGap())) && getSeriesList().equals(barChartDetails.getSeriesList()) && getCatAnimList().equals(barChartDetails.getCatAnimList()) && this.unknownFields.equals(barChartDetails.unknownFields)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            int memoizedHashCode = this.memoizedHashCode;
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hashCode = 779 + getDescriptor().hashCode();
            if (hasGap()) {
                hashCode = (((hashCode * 37) + 1) * 53) + Float.floatToIntBits(getGap());
            }
            if (getSeriesCount() > 0) {
                hashCode = (((hashCode * 37) + 2) * 53) + getSeriesList().hashCode();
            }
            if (getCatAnimCount() > 0) {
                hashCode = (((hashCode * 37) + 3) * 53) + getCatAnimList().hashCode();
            }
            int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        public static BarChartDetails parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static BarChartDetails parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static BarChartDetails parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static BarChartDetails parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static BarChartDetails parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BarChartDetails parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static BarChartDetails parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static BarChartDetails parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static BarChartDetails parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static BarChartDetails parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static BarChartDetails parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static BarChartDetails parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(BarChartDetails barChartDetails) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(barChartDetails);
        }

        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static BarChartDetails getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<BarChartDetails> parser() {
            return PARSER;
        }

        public Parser<BarChartDetails> getParserForType() {
            return PARSER;
        }

        public BarChartDetails getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public interface BarChartSeriesOrBuilder extends MessageOrBuilder {
            boolean hasDetails();

            SeriesDetailsProtos.SeriesDetails getDetails();

            SeriesDetailsProtos.SeriesDetailsOrBuilder getDetailsOrBuilder();

            boolean hasInvertColorIfNegative();

            boolean getInvertColorIfNegative();
        }

        public static final class BarChartSeries extends GeneratedMessageV3 implements BarChartSeriesOrBuilder {
            private static final BarChartSeries DEFAULT_INSTANCE = new BarChartSeries();
            public static final int DETAILS_FIELD_NUMBER = 1;
            public static final int INVERTCOLORIFNEGATIVE_FIELD_NUMBER = 2;
            private static final Parser<BarChartSeries> PARSER = new AbstractParser<BarChartSeries>() {
                @Override
                public BarChartSeries parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return new BarChartSeries(codedInputStream, extensionRegistryLite);
                }
            };
            private static final long serialVersionUID = 0;
            private int bitField0_;
            private SeriesDetailsProtos.SeriesDetails details_;
            private boolean invertColorIfNegative_;
            private byte memoizedIsInitialized;

            private BarChartSeries(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
                this.memoizedIsInitialized = -1;
            }

            private BarChartSeries() {
                this.memoizedIsInitialized = -1;
            }

            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
                return new BarChartSeries();
            }

            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            private BarChartSeries(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                this();
                if (extensionRegistryLite != null) {
                    UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
                    boolean done = false;
                    try {
                        while (!done) {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 10) {
                                SeriesDetailsProtos.SeriesDetails.Builder builder = null;
                                if ((this.bitField0_ & 1) != 0) {
                                    builder = this.details_.toBuilder();
                                }
                                SeriesDetailsProtos.SeriesDetails seriesDetails = (SeriesDetailsProtos.SeriesDetails) codedInputStream.readMessage(SeriesDetailsProtos.SeriesDetails.parser(), extensionRegistryLite);
                                this.details_ = seriesDetails;
                                if (builder != null) {
                                    builder.mergeFrom(seriesDetails);
                                    this.details_ = builder.buildPartial();
                                }
                                this.bitField0_ |= 1;
                            } else if (readTag == 16) {
                                this.bitField0_ |= 2;
                                this.invertColorIfNegative_ = codedInputStream.readBool();
                            } else if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                                done = true;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    } finally {
                        this.unknownFields = newBuilder.build();
                        makeExtensionsImmutable();
                    }
                    return;
                }
                throw new NullPointerException();
            }

            public static Descriptors.Descriptor getDescriptor() {
                return BarChartDetailsProtos.internal_static_com_zoho_chart_BarChartDetails_BarChartSeries_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return BarChartDetailsProtos.internal_static_com_zoho_chart_BarChartDetails_BarChartSeries_fieldAccessorTable.ensureFieldAccessorsInitialized(BarChartSeries.class, Builder.class);
            }

            public boolean hasDetails() {
                return (this.bitField0_ & 1) != 0;
            }

            public SeriesDetailsProtos.SeriesDetails getDetails() {
                SeriesDetailsProtos.SeriesDetails seriesDetails = this.details_;
                return seriesDetails == null ? SeriesDetailsProtos.SeriesDetails.getDefaultInstance() : seriesDetails;
            }

            public SeriesDetailsProtos.SeriesDetailsOrBuilder getDetailsOrBuilder() {
                SeriesDetailsProtos.SeriesDetails seriesDetails = this.details_;
                return seriesDetails == null ? SeriesDetailsProtos.SeriesDetails.getDefaultInstance() : seriesDetails;
            }

            public boolean hasInvertColorIfNegative() {
                return (this.bitField0_ & 2) != 0;
            }

            public boolean getInvertColorIfNegative() {
                return this.invertColorIfNegative_;
            }

            public final boolean isInitialized() {
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == 1) {
                    return true;
                }
                if (isInitialized == 0) {
                    return false;
                }
                if (!hasDetails() || getDetails().isInitialized()) {
                    this.memoizedIsInitialized = 1;
                    return true;
                }
                this.memoizedIsInitialized = 0;
                return false;
            }

            public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
                if ((this.bitField0_ & 1) != 0) {
                    codedOutputStream.writeMessage(1, getDetails());
                }
                if ((this.bitField0_ & 2) != 0) {
                    codedOutputStream.writeBool(2, this.invertColorIfNegative_);
                }
                this.unknownFields.writeTo(codedOutputStream);
            }

            public int getSerializedSize() {
                int memoizedSize = this.memoizedSize;
                if (memoizedSize != -1) {
                    return memoizedSize;
                }
                int size = 0;
                if ((this.bitField0_ & 1) != 0) {
                    size = 0 + CodedOutputStream.computeMessageSize(1, getDetails());
                }
                if ((this.bitField0_ & 2) != 0) {
                    size += CodedOutputStream.computeBoolSize(2, this.invertColorIfNegative_);
                }
                int serializedSize = size + this.unknownFields.getSerializedSize();
                this.memoizedSize = serializedSize;
                return serializedSize;
            }

            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof BarChartSeries)) {
                    return super.equals(obj);
                }
                BarChartSeries barChartSeries = (BarChartSeries) obj;
                if (hasDetails() != barChartSeries.hasDetails()) {
                    return false;
                }
                if ((hasDetails() && !getDetails().equals(barChartSeries.getDetails())) || hasInvertColorIfNegative() != barChartSeries.hasInvertColorIfNegative()) {
                    return false;
                }
                if ((!hasInvertColorIfNegative() || getInvertColorIfNegative() == barChartSeries.getInvertColorIfNegative()) && this.unknownFields.equals(barChartSeries.unknownFields)) {
                    return true;
                }
                return false;
            }

            public int hashCode() {
                int memoizedHashCode = this.memoizedHashCode;
                if (memoizedHashCode != 0) {
                    return memoizedHashCode;
                }
                int hashCode = 779 + getDescriptor().hashCode();
                if (hasDetails()) {
                    hashCode = (((hashCode * 37) + 1) * 53) + getDetails().hashCode();
                }
                if (hasInvertColorIfNegative()) {
                    hashCode = (((hashCode * 37) + 2) * 53) + Internal.hashBoolean(getInvertColorIfNegative());
                }
                int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
                this.memoizedHashCode = hashCode2;
                return hashCode2;
            }

            public static BarChartSeries parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteBuffer);
            }

            public static BarChartSeries parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
            }

            public static BarChartSeries parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteString);
            }

            public static BarChartSeries parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteString, extensionRegistryLite);
            }

            public static BarChartSeries parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static BarChartSeries parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistryLite);
            }

            public static BarChartSeries parseFrom(InputStream inputStream) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
            }

            public static BarChartSeries parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static BarChartSeries parseDelimitedFrom(InputStream inputStream) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
            }

            public static BarChartSeries parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static BarChartSeries parseFrom(CodedInputStream codedInputStream) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
            }

            public static BarChartSeries parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
            }

            public Builder newBuilderForType() {
                return newBuilder();
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(BarChartSeries barChartSeries) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(barChartSeries);
            }

            public Builder toBuilder() {
                if (this == DEFAULT_INSTANCE) {
                    return new Builder();
                }
                return new Builder().mergeFrom(this);
            }

            public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
                return new Builder(builderParent);
            }

            public static BarChartSeries getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<BarChartSeries> parser() {
                return PARSER;
            }

            public Parser<BarChartSeries> getParserForType() {
                return PARSER;
            }

            public BarChartSeries getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements BarChartSeriesOrBuilder {
                private int bitField0_;
                private SingleFieldBuilderV3<SeriesDetailsProtos.SeriesDetails, SeriesDetailsProtos.SeriesDetails.Builder, SeriesDetailsProtos.SeriesDetailsOrBuilder> detailsBuilder_;
                private SeriesDetailsProtos.SeriesDetails details_;
                private boolean invertColorIfNegative_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return BarChartDetailsProtos.internal_static_com_zoho_chart_BarChartDetails_BarChartSeries_descriptor;
                }

                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    return BarChartDetailsProtos.internal_static_com_zoho_chart_BarChartDetails_BarChartSeries_fieldAccessorTable.ensureFieldAccessorsInitialized(BarChartSeries.class, Builder.class);
                }

                private SingleFieldBuilderV3<SeriesDetailsProtos.SeriesDetails, SeriesDetailsProtos.SeriesDetails.Builder, SeriesDetailsProtos.SeriesDetailsOrBuilder> getDetailsFieldBuilder() {
                    if (this.detailsBuilder_ == null) {
                        this.detailsBuilder_ = new SingleFieldBuilderV3<>(getDetails(), getParentForChildren(), isClean());
                        this.details_ = null;
                    }
                    return this.detailsBuilder_;
                }

                private Builder() {
                    this.details_ = null;
                    maybeForceBuilderInitialization();
                }

                private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                    super(builderParent);
                    this.details_ = null;
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                        getDetailsFieldBuilder();
                    }
                }

                public Builder clear() {
                    super.clear();
                    SingleFieldBuilderV3<SeriesDetailsProtos.SeriesDetails, SeriesDetailsProtos.SeriesDetails.Builder, SeriesDetailsProtos.SeriesDetailsOrBuilder> singleFieldBuilderV3 = this.detailsBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.details_ = null;
                    } else {
                        singleFieldBuilderV3.clear();
                    }
                    this.bitField0_ &= -2;
                    this.invertColorIfNegative_ = false;
                    this.bitField0_ &= -3;
                    return this;
                }

                public Descriptors.Descriptor getDescriptorForType() {
                    return BarChartDetailsProtos.internal_static_com_zoho_chart_BarChartDetails_BarChartSeries_descriptor;
                }

                public BarChartSeries getDefaultInstanceForType() {
                    return BarChartSeries.getDefaultInstance();
                }

                public BarChartSeries build() {
                    BarChartSeries buildPartial = buildPartial();
                    if (buildPartial.isInitialized()) {
                        return buildPartial;
                    }
                    throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
                }

                public BarChartSeries buildPartial() {
                    BarChartSeries barChartSeries = new BarChartSeries((GeneratedMessageV3.Builder<?>) this);
                    int toBitField0 = 0;
                    if ((this.bitField0_ & 1) != 0) {
                        SingleFieldBuilderV3<SeriesDetailsProtos.SeriesDetails, SeriesDetailsProtos.SeriesDetails.Builder, SeriesDetailsProtos.SeriesDetailsOrBuilder> singleFieldBuilderV3 = this.detailsBuilder_;
                        if (singleFieldBuilderV3 == null) {
                            barChartSeries.details_ = this.details_;
                        } else {
                            barChartSeries.details_ = (SeriesDetailsProtos.SeriesDetails) singleFieldBuilderV3.build();
                        }
                        toBitField0 = 1;
                    }
                    if ((this.bitField0_ & 2) != 0) {
                        barChartSeries.invertColorIfNegative_ = this.invertColorIfNegative_;
                        toBitField0 |= 2;
                    }
                    barChartSeries.bitField0_ = toBitField0;
                    onBuilt();
                    return barChartSeries;
                }

                public Builder clone() {
                    return (Builder) super.clone();
                }

                public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                    return (Builder) super.setField(fieldDescriptor, obj);
                }

                public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                    return (Builder) super.clearField(fieldDescriptor);
                }

                public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                    return (Builder) super.clearOneof(oneofDescriptor);
                }

                public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
                    return (Builder) super.setRepeatedField(fieldDescriptor, index, obj);
                }

                public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                    return (Builder) super.addRepeatedField(fieldDescriptor, obj);
                }

                public Builder mergeFrom(Message message) {
                    if (message instanceof BarChartSeries) {
                        return mergeFrom((BarChartSeries) message);
                    }
                    super.mergeFrom(message);
                    return this;
                }

                public Builder mergeFrom(BarChartSeries barChartSeries) {
                    if (barChartSeries == BarChartSeries.getDefaultInstance()) {
                        return this;
                    }
                    if (barChartSeries.hasDetails()) {
                        mergeDetails(barChartSeries.getDetails());
                    }
                    if (barChartSeries.hasInvertColorIfNegative()) {
                        setInvertColorIfNegative(barChartSeries.getInvertColorIfNegative());
                    }
                    mergeUnknownFields(barChartSeries.unknownFields);
                    onChanged();
                    return this;
                }

                public final boolean isInitialized() {
                    if (!hasDetails() || getDetails().isInitialized()) {
                        return true;
                    }
                    return false;
                }

                public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    BarChartSeries barChartSeries = null;
                    try {
                        barChartSeries = (BarChartSeries) BarChartSeries.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        barChartSeries = (BarChartSeries) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    } finally {
                        if (barChartSeries != null) {
                            mergeFrom(barChartSeries);
                        }
                    }
                    return this;
                }

                public boolean hasDetails() {
                    return (this.bitField0_ & 1) != 0;
                }

                public SeriesDetailsProtos.SeriesDetails getDetails() {
                    SingleFieldBuilderV3<SeriesDetailsProtos.SeriesDetails, SeriesDetailsProtos.SeriesDetails.Builder, SeriesDetailsProtos.SeriesDetailsOrBuilder> singleFieldBuilderV3 = this.detailsBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        SeriesDetailsProtos.SeriesDetails seriesDetails = this.details_;
                        return seriesDetails == null ? SeriesDetailsProtos.SeriesDetails.getDefaultInstance() : seriesDetails;
                    }
                    return singleFieldBuilderV3.getMessage();
                }

                public Builder setDetails(SeriesDetailsProtos.SeriesDetails seriesDetails) {
                    SingleFieldBuilderV3<SeriesDetailsProtos.SeriesDetails, SeriesDetailsProtos.SeriesDetails.Builder, SeriesDetailsProtos.SeriesDetailsOrBuilder> singleFieldBuilderV3 = this.detailsBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        if (seriesDetails != null) {
                            this.details_ = seriesDetails;
                            onChanged();
                        } else {
                            throw new NullPointerException();
                        }
                    } else {
                        singleFieldBuilderV3.setMessage(seriesDetails);
                    }
                    this.bitField0_ |= 1;
                    return this;
                }

                public Builder setDetails(SeriesDetailsProtos.SeriesDetails.Builder builder) {
                    SingleFieldBuilderV3<SeriesDetailsProtos.SeriesDetails, SeriesDetailsProtos.SeriesDetails.Builder, SeriesDetailsProtos.SeriesDetailsOrBuilder> singleFieldBuilderV3 = this.detailsBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.details_ = builder.build();
                        onChanged();
                    } else {
                        singleFieldBuilderV3.setMessage(builder.build());
                    }
                    this.bitField0_ |= 1;
                    return this;
                }

                public Builder mergeDetails(SeriesDetailsProtos.SeriesDetails seriesDetails) {
                    SingleFieldBuilderV3<SeriesDetailsProtos.SeriesDetails, SeriesDetailsProtos.SeriesDetails.Builder, SeriesDetailsProtos.SeriesDetailsOrBuilder> singleFieldBuilderV3 = this.detailsBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        SeriesDetailsProtos.SeriesDetails seriesDetails2 = this.details_;
                        if ((this.bitField0_ & 1) != 0 && seriesDetails2 != null && seriesDetails2 != SeriesDetailsProtos.SeriesDetails.getDefaultInstance()) {
                            this.details_ = SeriesDetailsProtos.SeriesDetails.newBuilder(seriesDetails2).mergeFrom(seriesDetails).buildPartial();
                        } else {
                            this.details_ = seriesDetails;
                        }
                        onChanged();
                    } else {
                        singleFieldBuilderV3.mergeFrom(seriesDetails);
                    }
                    this.bitField0_ |= 1;
                    return this;
                }

                public Builder clearDetails() {
                    SingleFieldBuilderV3<SeriesDetailsProtos.SeriesDetails, SeriesDetailsProtos.SeriesDetails.Builder, SeriesDetailsProtos.SeriesDetailsOrBuilder> singleFieldBuilderV3 = this.detailsBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.details_ = null;
                        onChanged();
                    } else {
                        singleFieldBuilderV3.clear();
                    }
                    this.bitField0_ &= -2;
                    return this;
                }

                public SeriesDetailsProtos.SeriesDetails.Builder getDetailsBuilder() {
                    this.bitField0_ |= 1;
                    onChanged();
                    return (SeriesDetailsProtos.SeriesDetails.Builder) getDetailsFieldBuilder().getBuilder();
                }

                public SeriesDetailsProtos.SeriesDetailsOrBuilder getDetailsOrBuilder() {
                    SingleFieldBuilderV3<SeriesDetailsProtos.SeriesDetails, SeriesDetailsProtos.SeriesDetails.Builder, SeriesDetailsProtos.SeriesDetailsOrBuilder> singleFieldBuilderV3 = this.detailsBuilder_;
                    if (singleFieldBuilderV3 != null) {
                        return (SeriesDetailsProtos.SeriesDetailsOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                    }
                    SeriesDetailsProtos.SeriesDetails seriesDetails = this.details_;
                    return seriesDetails == null ? SeriesDetailsProtos.SeriesDetails.getDefaultInstance() : seriesDetails;
                }

                public boolean hasInvertColorIfNegative() {
                    return (this.bitField0_ & 2) != 0;
                }

                public boolean getInvertColorIfNegative() {
                    return this.invertColorIfNegative_;
                }

                public Builder setInvertColorIfNegative(boolean value) {
                    this.bitField0_ |= 2;
                    this.invertColorIfNegative_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearInvertColorIfNegative() {
                    this.bitField0_ &= -3;
                    this.invertColorIfNegative_ = false;
                    onChanged();
                    return this;
                }

                public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return (Builder) super.setUnknownFields(unknownFieldSet);
                }

                public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return (Builder) super.mergeUnknownFields(unknownFieldSet);
                }
            }
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements BarChartDetailsOrBuilder {
            private int bitField0_;
            private RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> catAnimBuilder_;
            private List<AnimationDataProtos.AnimationData> catAnim_;
            private float gap_;
            private RepeatedFieldBuilderV3<BarChartSeries, BarChartSeries.Builder, BarChartSeriesOrBuilder> seriesBuilder_;
            private List<BarChartSeries> series_;

            public static final Descriptors.Descriptor getDescriptor() {
                return BarChartDetailsProtos.internal_static_com_zoho_chart_BarChartDetails_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return BarChartDetailsProtos.internal_static_com_zoho_chart_BarChartDetails_fieldAccessorTable.ensureFieldAccessorsInitialized(BarChartDetails.class, Builder.class);
            }

            private RepeatedFieldBuilderV3<BarChartSeries, BarChartSeries.Builder, BarChartSeriesOrBuilder> getSeriesFieldBuilder() {
                if (this.seriesBuilder_ == null) {
                    this.seriesBuilder_ = new RepeatedFieldBuilderV3<>(this.series_, (this.bitField0_ & 2) != 0, getParentForChildren(), isClean());
                    this.series_ = null;
                }
                return this.seriesBuilder_;
            }

            private RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> getCatAnimFieldBuilder() {
                if (this.catAnimBuilder_ == null) {
                    this.catAnimBuilder_ = new RepeatedFieldBuilderV3<>(this.catAnim_, (this.bitField0_ & 4) != 0, getParentForChildren(), isClean());
                    this.catAnim_ = null;
                }
                return this.catAnimBuilder_;
            }

            private Builder() {
                this.series_ = Collections.emptyList();
                this.catAnim_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.series_ = Collections.emptyList();
                this.catAnim_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getSeriesFieldBuilder();
                    getCatAnimFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                this.gap_ = 0.0f;
                this.bitField0_ &= -2;
                RepeatedFieldBuilderV3<BarChartSeries, BarChartSeries.Builder, BarChartSeriesOrBuilder> repeatedFieldBuilderV3 = this.seriesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.series_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV32 = this.catAnimBuilder_;
                if (repeatedFieldBuilderV32 == null) {
                    this.catAnim_ = Collections.emptyList();
                    this.bitField0_ &= -5;
                } else {
                    repeatedFieldBuilderV32.clear();
                }
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return BarChartDetailsProtos.internal_static_com_zoho_chart_BarChartDetails_descriptor;
            }

            public BarChartDetails getDefaultInstanceForType() {
                return BarChartDetails.getDefaultInstance();
            }

            public BarChartDetails build() {
                BarChartDetails buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
            }

            public BarChartDetails buildPartial() {
                List<BarChartSeries> list;
                BarChartDetails barChartDetails = new BarChartDetails((GeneratedMessageV3.Builder<?>) this);
                int toBitField0 = 0;
                if ((this.bitField0_ & 1) != 0) {
                    barChartDetails.gap_ = this.gap_;
                    toBitField0 = 1;
                }
                RepeatedFieldBuilderV3<BarChartSeries, BarChartSeries.Builder, BarChartSeriesOrBuilder> repeatedFieldBuilderV3 = this.seriesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 2) != 0) {
                        this.series_ = Collections.unmodifiableList(this.series_);
                        this.bitField0_ &= -3;
                    }
                    list = this.series_;
                } else {
                    list = repeatedFieldBuilderV3.build();
                }
                barChartDetails.series_ = list;
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV32 = this.catAnimBuilder_;
                if (repeatedFieldBuilderV32 == null) {
                    if ((this.bitField0_ & 4) != 0) {
                        this.catAnim_ = Collections.unmodifiableList(this.catAnim_);
                        this.bitField0_ &= -5;
                    }
                    barChartDetails.catAnim_ = this.catAnim_;
                } else {
                    barChartDetails.catAnim_ = repeatedFieldBuilderV32.build();
                }
                barChartDetails.bitField0_ = toBitField0;
                onBuilt();
                return barChartDetails;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, index, obj);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            public Builder mergeFrom(Message message) {
                if (message instanceof BarChartDetails) {
                    return mergeFrom((BarChartDetails) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(BarChartDetails barChartDetails) {
                if (barChartDetails == BarChartDetails.getDefaultInstance()) {
                    return this;
                }
                if (barChartDetails.hasGap()) {
                    setGap(barChartDetails.getGap());
                }
                if (this.seriesBuilder_ == null) {
                    if (!barChartDetails.series_.isEmpty()) {
                        if (this.series_.isEmpty()) {
                            this.series_ = barChartDetails.series_;
                            this.bitField0_ &= -3;
                        } else {
                            ensureSeriesIsMutable();
                            this.series_.addAll(barChartDetails.series_);
                        }
                        onChanged();
                    }
                } else if (!barChartDetails.series_.isEmpty()) {
                    if (this.seriesBuilder_.isEmpty()) {
                        this.seriesBuilder_.dispose();
                        this.seriesBuilder_ = null;
                        this.series_ = barChartDetails.series_;
                        this.bitField0_ &= -3;
                        this.seriesBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getSeriesFieldBuilder() : null;
                    } else {
                        this.seriesBuilder_.addAllMessages(barChartDetails.series_);
                    }
                }
                if (this.catAnimBuilder_ == null) {
                    if (!barChartDetails.catAnim_.isEmpty()) {
                        if (this.catAnim_.isEmpty()) {
                            this.catAnim_ = barChartDetails.catAnim_;
                            this.bitField0_ &= -5;
                        } else {
                            ensureCatAnimIsMutable();
                            this.catAnim_.addAll(barChartDetails.catAnim_);
                        }
                        onChanged();
                    }
                } else if (!barChartDetails.catAnim_.isEmpty()) {
                    if (this.catAnimBuilder_.isEmpty()) {
                        this.catAnimBuilder_.dispose();
                        this.catAnimBuilder_ = null;
                        this.catAnim_ = barChartDetails.catAnim_;
                        this.bitField0_ &= -5;
                        this.catAnimBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getCatAnimFieldBuilder() : null;
                    } else {
                        this.catAnimBuilder_.addAllMessages(barChartDetails.catAnim_);
                    }
                }
                mergeUnknownFields(barChartDetails.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                for (int i = 0; i < getSeriesCount(); i++) {
                    if (!getSeries(i).isInitialized()) {
                        return false;
                    }
                }
                for (int i = 0; i < getCatAnimCount(); i++) {
                    if (!getCatAnim(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                BarChartDetails barChartDetails = null;
                try {
                    barChartDetails = (BarChartDetails) BarChartDetails.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    barChartDetails = (BarChartDetails) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (barChartDetails != null) {
                        mergeFrom(barChartDetails);
                    }
                }
                return this;
            }

            public boolean hasGap() {
                return (this.bitField0_ & 1) != 0;
            }

            public float getGap() {
                return this.gap_;
            }

            public Builder setGap(float value) {
                this.bitField0_ |= 1;
                this.gap_ = value;
                onChanged();
                return this;
            }

            public Builder clearGap() {
                this.bitField0_ &= -2;
                this.gap_ = 0.0f;
                onChanged();
                return this;
            }

            private void ensureSeriesIsMutable() {
                if ((this.bitField0_ & 2) == 0) {
                    this.series_ = new ArrayList<>(this.series_);
                    this.bitField0_ |= 2;
                }
            }

            public List<BarChartSeries> getSeriesList() {
                RepeatedFieldBuilderV3<BarChartSeries, BarChartSeries.Builder, BarChartSeriesOrBuilder> repeatedFieldBuilderV3 = this.seriesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.series_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            public int getSeriesCount() {
                RepeatedFieldBuilderV3<BarChartSeries, BarChartSeries.Builder, BarChartSeriesOrBuilder> repeatedFieldBuilderV3 = this.seriesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.series_.size();
                }
                return repeatedFieldBuilderV3.getCount();
            }

            public BarChartSeries getSeries(int index) {
                RepeatedFieldBuilderV3<BarChartSeries, BarChartSeries.Builder, BarChartSeriesOrBuilder> repeatedFieldBuilderV3 = this.seriesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.series_.get(index);
                }
                return repeatedFieldBuilderV3.getMessage(index);
            }

            public Builder setSeries(int index, BarChartSeries barChartSeries) {
                RepeatedFieldBuilderV3<BarChartSeries, BarChartSeries.Builder, BarChartSeriesOrBuilder> repeatedFieldBuilderV3 = this.seriesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (barChartSeries != null) {
                        ensureSeriesIsMutable();
                        this.series_.set(index, barChartSeries);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.setMessage(index, barChartSeries);
                }
                return this;
            }

            public Builder setSeries(int index, BarChartSeries.Builder builder) {
                RepeatedFieldBuilderV3<BarChartSeries, BarChartSeries.Builder, BarChartSeriesOrBuilder> repeatedFieldBuilderV3 = this.seriesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureSeriesIsMutable();
                    this.series_.set(index, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(index, builder.build());
                }
                return this;
            }

            public Builder addSeries(BarChartSeries barChartSeries) {
                RepeatedFieldBuilderV3<BarChartSeries, BarChartSeries.Builder, BarChartSeriesOrBuilder> repeatedFieldBuilderV3 = this.seriesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (barChartSeries != null) {
                        ensureSeriesIsMutable();
                        this.series_.add(barChartSeries);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(barChartSeries);
                }
                return this;
            }

            public Builder addSeries(int index, BarChartSeries barChartSeries) {
                RepeatedFieldBuilderV3<BarChartSeries, BarChartSeries.Builder, BarChartSeriesOrBuilder> repeatedFieldBuilderV3 = this.seriesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (barChartSeries != null) {
                        ensureSeriesIsMutable();
                        this.series_.add(index, barChartSeries);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(index, barChartSeries);
                }
                return this;
            }

            public Builder addSeries(BarChartSeries.Builder builder) {
                RepeatedFieldBuilderV3<BarChartSeries, BarChartSeries.Builder, BarChartSeriesOrBuilder> repeatedFieldBuilderV3 = this.seriesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureSeriesIsMutable();
                    this.series_.add(builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builder.build());
                }
                return this;
            }

            public Builder addSeries(int index, BarChartSeries.Builder builder) {
                RepeatedFieldBuilderV3<BarChartSeries, BarChartSeries.Builder, BarChartSeriesOrBuilder> repeatedFieldBuilderV3 = this.seriesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureSeriesIsMutable();
                    this.series_.add(index, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(index, builder.build());
                }
                return this;
            }

            public Builder addAllSeries(Iterable<? extends BarChartSeries> iterable) {
                RepeatedFieldBuilderV3<BarChartSeries, BarChartSeries.Builder, BarChartSeriesOrBuilder> repeatedFieldBuilderV3 = this.seriesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureSeriesIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, this.series_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages(iterable);
                }
                return this;
            }

            public Builder clearSeries() {
                RepeatedFieldBuilderV3<BarChartSeries, BarChartSeries.Builder, BarChartSeriesOrBuilder> repeatedFieldBuilderV3 = this.seriesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.series_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder removeSeries(int index) {
                RepeatedFieldBuilderV3<BarChartSeries, BarChartSeries.Builder, BarChartSeriesOrBuilder> repeatedFieldBuilderV3 = this.seriesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureSeriesIsMutable();
                    this.series_.remove(index);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(index);
                }
                return this;
            }

            public BarChartSeries.Builder getSeriesBuilder(int index) {
                return (BarChartSeries.Builder) getSeriesFieldBuilder().getBuilder(index);
            }

            public BarChartSeriesOrBuilder getSeriesOrBuilder(int index) {
                RepeatedFieldBuilderV3<BarChartSeries, BarChartSeries.Builder, BarChartSeriesOrBuilder> repeatedFieldBuilderV3 = this.seriesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.series_.get(index);
                }
                return (BarChartSeriesOrBuilder) repeatedFieldBuilderV3.getMessageOrBuilder(index);
            }

            public List<? extends BarChartSeriesOrBuilder> getSeriesOrBuilderList() {
                RepeatedFieldBuilderV3<BarChartSeries, BarChartSeries.Builder, BarChartSeriesOrBuilder> repeatedFieldBuilderV3 = this.seriesBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.series_);
            }

            public BarChartSeries.Builder addSeriesBuilder() {
                return (BarChartSeries.Builder) getSeriesFieldBuilder().addBuilder(BarChartSeries.getDefaultInstance());
            }

            public BarChartSeries.Builder addSeriesBuilder(int index) {
                return (BarChartSeries.Builder) getSeriesFieldBuilder().addBuilder(index, BarChartSeries.getDefaultInstance());
            }

            public List<BarChartSeries.Builder> getSeriesBuilderList() {
                return getSeriesFieldBuilder().getBuilderList();
            }

            private void ensureCatAnimIsMutable() {
                if ((this.bitField0_ & 4) == 0) {
                    this.catAnim_ = new ArrayList<>(this.catAnim_);
                    this.bitField0_ |= 4;
                }
            }

            public List<AnimationDataProtos.AnimationData> getCatAnimList() {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.catAnimBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.catAnim_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            public int getCatAnimCount() {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.catAnimBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.catAnim_.size();
                }
                return repeatedFieldBuilderV3.getCount();
            }

            public AnimationDataProtos.AnimationData getCatAnim(int index) {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.catAnimBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.catAnim_.get(index);
                }
                return repeatedFieldBuilderV3.getMessage(index);
            }

            public Builder setCatAnim(int index, AnimationDataProtos.AnimationData animationData) {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.catAnimBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (animationData != null) {
                        ensureCatAnimIsMutable();
                        this.catAnim_.set(index, animationData);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.setMessage(index, animationData);
                }
                return this;
            }

            public Builder setCatAnim(int index, AnimationDataProtos.AnimationData.Builder builder) {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.catAnimBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureCatAnimIsMutable();
                    this.catAnim_.set(index, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(index, builder.build());
                }
                return this;
            }

            public Builder addCatAnim(AnimationDataProtos.AnimationData animationData) {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.catAnimBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (animationData != null) {
                        ensureCatAnimIsMutable();
                        this.catAnim_.add(animationData);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(animationData);
                }
                return this;
            }

            public Builder addCatAnim(int index, AnimationDataProtos.AnimationData animationData) {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.catAnimBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (animationData != null) {
                        ensureCatAnimIsMutable();
                        this.catAnim_.add(index, animationData);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(index, animationData);
                }
                return this;
            }

            public Builder addCatAnim(AnimationDataProtos.AnimationData.Builder builder) {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.catAnimBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureCatAnimIsMutable();
                    this.catAnim_.add(builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builder.build());
                }
                return this;
            }

            public Builder addCatAnim(int index, AnimationDataProtos.AnimationData.Builder builder) {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.catAnimBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureCatAnimIsMutable();
                    this.catAnim_.add(index, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(index, builder.build());
                }
                return this;
            }

            public Builder addAllCatAnim(Iterable<? extends AnimationDataProtos.AnimationData> iterable) {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.catAnimBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureCatAnimIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, this.catAnim_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages(iterable);
                }
                return this;
            }

            public Builder clearCatAnim() {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.catAnimBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.catAnim_ = Collections.emptyList();
                    this.bitField0_ &= -5;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder removeCatAnim(int index) {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.catAnimBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureCatAnimIsMutable();
                    this.catAnim_.remove(index);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(index);
                }
                return this;
            }

            public AnimationDataProtos.AnimationData.Builder getCatAnimBuilder(int index) {
                return (AnimationDataProtos.AnimationData.Builder) getCatAnimFieldBuilder().getBuilder(index);
            }

            public AnimationDataProtos.AnimationDataOrBuilder getCatAnimOrBuilder(int index) {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.catAnimBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.catAnim_.get(index);
                }
                return (AnimationDataProtos.AnimationDataOrBuilder) repeatedFieldBuilderV3.getMessageOrBuilder(index);
            }

            public List<? extends AnimationDataProtos.AnimationDataOrBuilder> getCatAnimOrBuilderList() {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.catAnimBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.catAnim_);
            }

            public AnimationDataProtos.AnimationData.Builder addCatAnimBuilder() {
                return (AnimationDataProtos.AnimationData.Builder) getCatAnimFieldBuilder().addBuilder(AnimationDataProtos.AnimationData.getDefaultInstance());
            }

            public AnimationDataProtos.AnimationData.Builder addCatAnimBuilder(int index) {
                return (AnimationDataProtos.AnimationData.Builder) getCatAnimFieldBuilder().addBuilder(index, AnimationDataProtos.AnimationData.getDefaultInstance());
            }

            public List<AnimationDataProtos.AnimationData.Builder> getCatAnimBuilderList() {
                return getCatAnimFieldBuilder().getBuilderList();
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }
        }
    }
}
