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
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.shapes.AnimationDataProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ScatterChartDetailsProtos {

    private static Descriptors.Descriptor internal_static_com_zoho_chart_ScatterChartDetails_descriptor;
    private static GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_chart_ScatterChartDetails_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {"\n\u001fchart/scatterchartdetails.proto\u0012\u000ecom.zoho.chart\u001a\u001bchart/linechartseries.proto\u001a\u001ashapes/animationdata.proto\"w\n\u0013ScatterChartDetails\u0012/\n\u0006series\u0018\u0001 \u0003(\u000b2\u001f.com.zoho.chart.LineChartSeries\u0012/\n\u0007catAnim\u0018\u0002 \u0003(\u000b2\u001e.com.zoho.shapes.AnimationDataB+\n\u000ecom.zoho.chartB\u0019ScatterChartDetailsProtosb\u0006proto3"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{LineChartSeriesProtos.getDescriptor(), AnimationDataProtos.getDescriptor()});
        Descriptors.Descriptor messageDescriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_com_zoho_chart_ScatterChartDetails_descriptor = messageDescriptor;
        internal_static_com_zoho_chart_ScatterChartDetails_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(messageDescriptor, new String[]{"Series", "CatAnim"});
        LineChartSeriesProtos.getDescriptor();
        AnimationDataProtos.getDescriptor();
    }

    private ScatterChartDetailsProtos() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static final class ScatterChartDetails extends GeneratedMessageV3 implements ScatterChartDetailsOrBuilder {
        public static final int CATANIM_FIELD_NUMBER = 2;
        public static final int SERIES_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized;
        private List<AnimationDataProtos.AnimationData> catAnim_;
        private List<LineChartSeriesProtos.LineChartSeries> series_;
        private static final ScatterChartDetails DEFAULT_INSTANCE = new ScatterChartDetails();
        private static final Parser<ScatterChartDetails> PARSER = new AbstractParser<ScatterChartDetails>() {
            @Override
            public ScatterChartDetails parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ScatterChartDetails(input, extensionRegistry);
            }
        };

        private ScatterChartDetails(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private ScatterChartDetails() {
            this.memoizedIsInitialized = (byte) -1;
            this.series_ = Collections.emptyList();
            this.catAnim_ = Collections.emptyList();
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new ScatterChartDetails();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private ScatterChartDetails(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // bit 1: series_ is a fresh mutable list, bit 2: catAnim_ is a fresh mutable list
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.Builder._access$000();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        if ((mutable_bitField0_ & 1) == 0) {
                            this.series_ = new ArrayList();
                            mutable_bitField0_ |= 1;
                        }
                        this.series_.add((LineChartSeriesProtos.LineChartSeries) input.readMessage(LineChartSeriesProtos.LineChartSeries.parser(), extensionRegistry));
                    } else if (tag == 18) {
                        if ((mutable_bitField0_ & 2) == 0) {
                            this.catAnim_ = new ArrayList();
                            mutable_bitField0_ |= 2;
                        }
                        this.catAnim_.add((AnimationDataProtos.AnimationData) input.readMessage(AnimationDataProtos.AnimationData.parser(), extensionRegistry));
                    } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.unfinishedMessage = this;
                throw e;
            } catch (IOException e2) {
                InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e2);
                exception.unfinishedMessage = this;
                throw exception;
            } finally {
                if ((mutable_bitField0_ & 1) != 0) {
                    this.series_ = Collections.unmodifiableList(this.series_);
                }
                if ((mutable_bitField0_ & 2) != 0) {
                    this.catAnim_ = Collections.unmodifiableList(this.catAnim_);
                }
                this.unknownFields = unknownFields.build_2();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ScatterChartDetailsProtos.internal_static_com_zoho_chart_ScatterChartDetails_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = ScatterChartDetailsProtos.internal_static_com_zoho_chart_ScatterChartDetails_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(ScatterChartDetails.class, Builder.class);
            return fieldAccessorTable;
        }

        @Override
        public List<LineChartSeriesProtos.LineChartSeries> getSeriesList() {
            return this.series_;
        }

        @Override
        public List<? extends LineChartSeriesProtos.LineChartSeriesOrBuilder> getSeriesOrBuilderList() {
            return this.series_;
        }

        @Override
        public int getSeriesCount() {
            return this.series_.size();
        }

        @Override
        public LineChartSeriesProtos.LineChartSeries getSeries(int index) {
            return this.series_.get(index);
        }

        @Override
        public LineChartSeriesProtos.LineChartSeriesOrBuilder getSeriesOrBuilder(int index) {
            return this.series_.get(index);
        }

        @Override
        public List<AnimationDataProtos.AnimationData> getCatAnimList() {
            return this.catAnim_;
        }

        @Override
        public List<? extends AnimationDataProtos.AnimationDataOrBuilder> getCatAnimOrBuilderList() {
            return this.catAnim_;
        }

        @Override
        public int getCatAnimCount() {
            return this.catAnim_.size();
        }

        @Override
        public AnimationDataProtos.AnimationData getCatAnim(int index) {
            return this.catAnim_.get(index);
        }

        @Override
        public AnimationDataProtos.AnimationDataOrBuilder getCatAnimOrBuilder(int index) {
            return this.catAnim_.get(index);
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
            for (int i = 0; i < getSeriesCount(); i++) {
                if (!getSeries(i).isInitialized()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            }
            for (int i2 = 0; i2 < getCatAnimCount(); i2++) {
                if (!getCatAnim(i2).isInitialized()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.series_.size(); i++) {
                output.writeMessage(1, this.series_.get(i));
            }
            for (int i2 = 0; i2 < this.catAnim_.size(); i2++) {
                output.writeMessage(2, this.catAnim_.get(i2));
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            for (int i = 0; i < this.series_.size(); i++) {
                size2 += CodedOutputStream.computeMessageSize(1, this.series_.get(i));
            }
            for (int i2 = 0; i2 < this.catAnim_.size(); i2++) {
                size2 += CodedOutputStream.computeMessageSize(2, this.catAnim_.get(i2));
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ScatterChartDetails)) {
                return super.equals(obj);
            }
            ScatterChartDetails other = (ScatterChartDetails) obj;
            return getSeriesList().equals(other.getSeriesList()) && getCatAnimList().equals(other.getCatAnimList()) && this.unknownFields.equals(other.unknownFields);
        }

        @Override
        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            int hash2 = (19 * 41) + getDescriptor().hashCode();
            if (getSeriesCount() > 0) {
                hash2 = (((hash2 * 37) + 1) * 53) + getSeriesList().hashCode();
            }
            if (getCatAnimCount() > 0) {
                hash2 = (((hash2 * 37) + 2) * 53) + getCatAnimList().hashCode();
            }
            int hash3 = (hash2 * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash3;
            return hash3;
        }

        public static ScatterChartDetails parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ScatterChartDetails parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ScatterChartDetails parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ScatterChartDetails parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ScatterChartDetails parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ScatterChartDetails parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ScatterChartDetails parseFrom(InputStream input) throws IOException {
            return (ScatterChartDetails) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ScatterChartDetails parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ScatterChartDetails) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ScatterChartDetails parseDelimitedFrom(InputStream input) throws IOException {
            return (ScatterChartDetails) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ScatterChartDetails parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ScatterChartDetails) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ScatterChartDetails parseFrom(CodedInputStream input) throws IOException {
            return (ScatterChartDetails) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ScatterChartDetails parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ScatterChartDetails) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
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

        public static Builder newBuilder(ScatterChartDetails prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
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
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ScatterChartDetailsOrBuilder {
            private RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> catAnimBuilder_;
            private List<AnimationDataProtos.AnimationData> catAnim_;
            private int bitField0_;
            private RepeatedFieldBuilderV3<LineChartSeriesProtos.LineChartSeries, LineChartSeriesProtos.LineChartSeries.Builder, LineChartSeriesProtos.LineChartSeriesOrBuilder> seriesBuilder_;
            private List<LineChartSeriesProtos.LineChartSeries> series_;

            public static final Descriptors.Descriptor getDescriptor() {
                return ScatterChartDetailsProtos.internal_static_com_zoho_chart_ScatterChartDetails_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = ScatterChartDetailsProtos.internal_static_com_zoho_chart_ScatterChartDetails_fieldAccessorTable;
                fieldAccessorTable.ensureFieldAccessorsInitialized(ScatterChartDetails.class, Builder.class);
                return fieldAccessorTable;
            }

            private void ensureSeriesIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.series_ = new ArrayList(this.series_);
                    this.bitField0_ |= 1;
                }
            }

            private void ensureCatAnimIsMutable() {
                if ((this.bitField0_ & 2) == 0) {
                    this.catAnim_ = new ArrayList(this.catAnim_);
                    this.bitField0_ |= 2;
                }
            }

            private Builder() {
                this.series_ = Collections.emptyList();
                this.catAnim_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.series_ = Collections.emptyList();
                this.catAnim_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (ScatterChartDetails.alwaysUseFieldBuilders) {
                    getSeriesFieldBuilder();
                    getCatAnimFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                RepeatedFieldBuilderV3<LineChartSeriesProtos.LineChartSeries, LineChartSeriesProtos.LineChartSeries.Builder, LineChartSeriesProtos.LineChartSeriesOrBuilder> repeatedFieldBuilderV3 = this.seriesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.series_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV32 = this.catAnimBuilder_;
                if (repeatedFieldBuilderV32 == null) {
                    this.catAnim_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                } else {
                    repeatedFieldBuilderV32.clear();
                }
                return this;
            }

            @Override
            public MessageLite.Builder clear_2() {
                return clear();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return ScatterChartDetailsProtos.internal_static_com_zoho_chart_ScatterChartDetails_descriptor;
            }

            @Override
            public ScatterChartDetails getDefaultInstanceForType() {
                return ScatterChartDetails.getDefaultInstance();
            }

            @Override
            public ScatterChartDetails getDefaultInstanceForType_2() {
                return ScatterChartDetails.getDefaultInstance();
            }

            @Override
            public ScatterChartDetails build() {
                ScatterChartDetails result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            @Override
            public MessageLite build_2() {
                return build();
            }

            @Override
            public ScatterChartDetails buildPartial() {
                ScatterChartDetails result = new ScatterChartDetails(this);
                int from_bitField0_ = this.bitField0_;
                RepeatedFieldBuilderV3<LineChartSeriesProtos.LineChartSeries, LineChartSeriesProtos.LineChartSeries.Builder, LineChartSeriesProtos.LineChartSeriesOrBuilder> repeatedFieldBuilderV3 = this.seriesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if ((from_bitField0_ & 1) != 0) {
                        this.series_ = Collections.unmodifiableList(this.series_);
                        this.bitField0_ &= -2;
                    }
                    result.series_ = this.series_;
                } else {
                    result.series_ = repeatedFieldBuilderV3.build();
                }
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV32 = this.catAnimBuilder_;
                if (repeatedFieldBuilderV32 == null) {
                    if ((this.bitField0_ & 2) != 0) {
                        this.catAnim_ = Collections.unmodifiableList(this.catAnim_);
                        this.bitField0_ &= -3;
                    }
                    result.catAnim_ = this.catAnim_;
                } else {
                    result.catAnim_ = repeatedFieldBuilderV32.build();
                }
                onBuilt();
                return result;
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
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof ScatterChartDetails) {
                    return mergeFrom((ScatterChartDetails) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(ScatterChartDetails other) {
                if (other == ScatterChartDetails.getDefaultInstance()) {
                    return this;
                }
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = null;
                if (this.seriesBuilder_ == null) {
                    if (!other.series_.isEmpty()) {
                        if (this.series_.isEmpty()) {
                            this.series_ = other.series_;
                            this.bitField0_ &= -2;
                        } else {
                            ensureSeriesIsMutable();
                            this.series_.addAll(other.series_);
                        }
                        onChanged();
                    }
                } else if (!other.series_.isEmpty()) {
                    if (this.seriesBuilder_.messages.isEmpty()) {
                        this.seriesBuilder_.parent = null;
                        this.seriesBuilder_ = null;
                        this.series_ = other.series_;
                        this.bitField0_ &= -2;
                        this.seriesBuilder_ = ScatterChartDetails.alwaysUseFieldBuilders ? getSeriesFieldBuilder() : null;
                    } else {
                        this.seriesBuilder_.addAllMessages$1(other.series_);
                    }
                }
                if (this.catAnimBuilder_ == null) {
                    if (!other.catAnim_.isEmpty()) {
                        if (this.catAnim_.isEmpty()) {
                            this.catAnim_ = other.catAnim_;
                            this.bitField0_ &= -3;
                        } else {
                            ensureCatAnimIsMutable();
                            this.catAnim_.addAll(other.catAnim_);
                        }
                        onChanged();
                    }
                } else if (!other.catAnim_.isEmpty()) {
                    if (this.catAnimBuilder_.messages.isEmpty()) {
                        this.catAnimBuilder_.parent = null;
                        this.catAnimBuilder_ = null;
                        this.catAnim_ = other.catAnim_;
                        this.bitField0_ &= -3;
                        if (ScatterChartDetails.alwaysUseFieldBuilders) {
                            repeatedFieldBuilderV3 = getCatAnimFieldBuilder();
                        }
                        this.catAnimBuilder_ = repeatedFieldBuilderV3;
                    } else {
                        this.catAnimBuilder_.addAllMessages$1(other.catAnim_);
                    }
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                for (int i = 0; i < getSeriesCount(); i++) {
                    if (!getSeries(i).isInitialized()) {
                        return false;
                    }
                }
                for (int i2 = 0; i2 < getCatAnimCount(); i2++) {
                    if (!getCatAnim(i2).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ScatterChartDetails parsedMessage = null;
                try {
                    parsedMessage = (ScatterChartDetails) ScatterChartDetails.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ScatterChartDetails) e.unfinishedMessage;
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            @Override
            public List<LineChartSeriesProtos.LineChartSeries> getSeriesList() {
                RepeatedFieldBuilderV3<LineChartSeriesProtos.LineChartSeries, LineChartSeriesProtos.LineChartSeries.Builder, LineChartSeriesProtos.LineChartSeriesOrBuilder> repeatedFieldBuilderV3 = this.seriesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.series_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            @Override
            public int getSeriesCount() {
                RepeatedFieldBuilderV3<LineChartSeriesProtos.LineChartSeries, LineChartSeriesProtos.LineChartSeries.Builder, LineChartSeriesProtos.LineChartSeriesOrBuilder> repeatedFieldBuilderV3 = this.seriesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.series_.size();
                }
                return repeatedFieldBuilderV3.messages.size();
            }

            @Override
            public LineChartSeriesProtos.LineChartSeries getSeries(int index) {
                RepeatedFieldBuilderV3<LineChartSeriesProtos.LineChartSeries, LineChartSeriesProtos.LineChartSeries.Builder, LineChartSeriesProtos.LineChartSeriesOrBuilder> repeatedFieldBuilderV3 = this.seriesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.series_.get(index);
                }
                return repeatedFieldBuilderV3.getMessage(index, false);
            }

            public Builder setSeries(int index, LineChartSeriesProtos.LineChartSeries value) {
                RepeatedFieldBuilderV3<LineChartSeriesProtos.LineChartSeries, LineChartSeriesProtos.LineChartSeries.Builder, LineChartSeriesProtos.LineChartSeriesOrBuilder> repeatedFieldBuilderV3 = this.seriesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureSeriesIsMutable();
                        this.series_.set(index, value);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.setMessage(index, value);
                }
                return this;
            }

            public Builder setSeries(int index, LineChartSeriesProtos.LineChartSeries.Builder builderForValue) {
                RepeatedFieldBuilderV3<LineChartSeriesProtos.LineChartSeries, LineChartSeriesProtos.LineChartSeries.Builder, LineChartSeriesProtos.LineChartSeriesOrBuilder> repeatedFieldBuilderV3 = this.seriesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureSeriesIsMutable();
                    this.series_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addSeries(LineChartSeriesProtos.LineChartSeries value) {
                RepeatedFieldBuilderV3<LineChartSeriesProtos.LineChartSeries, LineChartSeriesProtos.LineChartSeries.Builder, LineChartSeriesProtos.LineChartSeriesOrBuilder> repeatedFieldBuilderV3 = this.seriesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureSeriesIsMutable();
                        this.series_.add(value);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(value);
                }
                return this;
            }

            public Builder addSeries(int index, LineChartSeriesProtos.LineChartSeries value) {
                RepeatedFieldBuilderV3<LineChartSeriesProtos.LineChartSeries, LineChartSeriesProtos.LineChartSeries.Builder, LineChartSeriesProtos.LineChartSeriesOrBuilder> repeatedFieldBuilderV3 = this.seriesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureSeriesIsMutable();
                        this.series_.add(index, value);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(index, value);
                }
                return this;
            }

            public Builder addSeries(LineChartSeriesProtos.LineChartSeries.Builder builderForValue) {
                RepeatedFieldBuilderV3<LineChartSeriesProtos.LineChartSeries, LineChartSeriesProtos.LineChartSeries.Builder, LineChartSeriesProtos.LineChartSeriesOrBuilder> repeatedFieldBuilderV3 = this.seriesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureSeriesIsMutable();
                    this.series_.add(builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addSeries(int index, LineChartSeriesProtos.LineChartSeries.Builder builderForValue) {
                RepeatedFieldBuilderV3<LineChartSeriesProtos.LineChartSeries, LineChartSeriesProtos.LineChartSeries.Builder, LineChartSeriesProtos.LineChartSeriesOrBuilder> repeatedFieldBuilderV3 = this.seriesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureSeriesIsMutable();
                    this.series_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllSeries(Iterable<? extends LineChartSeriesProtos.LineChartSeries> values) {
                RepeatedFieldBuilderV3<LineChartSeriesProtos.LineChartSeries, LineChartSeriesProtos.LineChartSeries.Builder, LineChartSeriesProtos.LineChartSeriesOrBuilder> repeatedFieldBuilderV3 = this.seriesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureSeriesIsMutable();
                    AbstractMessageLite.Builder.addAll((Iterable) values, (List) this.series_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages$1(values);
                }
                return this;
            }

            public Builder clearSeries() {
                RepeatedFieldBuilderV3<LineChartSeriesProtos.LineChartSeries, LineChartSeriesProtos.LineChartSeries.Builder, LineChartSeriesProtos.LineChartSeriesOrBuilder> repeatedFieldBuilderV3 = this.seriesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.series_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder removeSeries(int index) {
                RepeatedFieldBuilderV3<LineChartSeriesProtos.LineChartSeries, LineChartSeriesProtos.LineChartSeries.Builder, LineChartSeriesProtos.LineChartSeriesOrBuilder> repeatedFieldBuilderV3 = this.seriesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureSeriesIsMutable();
                    this.series_.remove(index);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(index);
                }
                return this;
            }

            public LineChartSeriesProtos.LineChartSeries.Builder getSeriesBuilder(int index) {
                return getSeriesFieldBuilder().getBuilder(index);
            }

            @Override
            public LineChartSeriesProtos.LineChartSeriesOrBuilder getSeriesOrBuilder(int index) {
                RepeatedFieldBuilderV3<LineChartSeriesProtos.LineChartSeries, LineChartSeriesProtos.LineChartSeries.Builder, LineChartSeriesProtos.LineChartSeriesOrBuilder> repeatedFieldBuilderV3 = this.seriesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.series_.get(index);
                }
                return repeatedFieldBuilderV3.getMessageOrBuilder(index);
            }

            @Override
            public List<? extends LineChartSeriesProtos.LineChartSeriesOrBuilder> getSeriesOrBuilderList() {
                RepeatedFieldBuilderV3<LineChartSeriesProtos.LineChartSeries, LineChartSeriesProtos.LineChartSeries.Builder, LineChartSeriesProtos.LineChartSeriesOrBuilder> repeatedFieldBuilderV3 = this.seriesBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.series_);
            }

            public LineChartSeriesProtos.LineChartSeries.Builder addSeriesBuilder() {
                return getSeriesFieldBuilder().addBuilder(LineChartSeriesProtos.LineChartSeries.getDefaultInstance());
            }

            public LineChartSeriesProtos.LineChartSeries.Builder addSeriesBuilder(int index) {
                return getSeriesFieldBuilder().addBuilder(index, LineChartSeriesProtos.LineChartSeries.getDefaultInstance());
            }

            public List<LineChartSeriesProtos.LineChartSeries.Builder> getSeriesBuilderList() {
                return getSeriesFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<LineChartSeriesProtos.LineChartSeries, LineChartSeriesProtos.LineChartSeries.Builder, LineChartSeriesProtos.LineChartSeriesOrBuilder> getSeriesFieldBuilder() {
                if (this.seriesBuilder_ == null) {
                    this.seriesBuilder_ = new RepeatedFieldBuilderV3<>(this.series_, (this.bitField0_ & 1) != 0, getParentForChildren(), isClean());
                    this.series_ = null;
                }
                return this.seriesBuilder_;
            }

            @Override
            public List<AnimationDataProtos.AnimationData> getCatAnimList() {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.catAnimBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.catAnim_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            @Override
            public int getCatAnimCount() {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.catAnimBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.catAnim_.size();
                }
                return repeatedFieldBuilderV3.messages.size();
            }

            @Override
            public AnimationDataProtos.AnimationData getCatAnim(int index) {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.catAnimBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.catAnim_.get(index);
                }
                return repeatedFieldBuilderV3.getMessage(index, false);
            }

            public Builder setCatAnim(int index, AnimationDataProtos.AnimationData value) {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.catAnimBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureCatAnimIsMutable();
                        this.catAnim_.set(index, value);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.setMessage(index, value);
                }
                return this;
            }

            public Builder setCatAnim(int index, AnimationDataProtos.AnimationData.Builder builderForValue) {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.catAnimBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureCatAnimIsMutable();
                    this.catAnim_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addCatAnim(AnimationDataProtos.AnimationData value) {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.catAnimBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureCatAnimIsMutable();
                        this.catAnim_.add(value);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(value);
                }
                return this;
            }

            public Builder addCatAnim(int index, AnimationDataProtos.AnimationData value) {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.catAnimBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureCatAnimIsMutable();
                        this.catAnim_.add(index, value);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(index, value);
                }
                return this;
            }

            public Builder addCatAnim(AnimationDataProtos.AnimationData.Builder builderForValue) {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.catAnimBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureCatAnimIsMutable();
                    this.catAnim_.add(builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addCatAnim(int index, AnimationDataProtos.AnimationData.Builder builderForValue) {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.catAnimBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureCatAnimIsMutable();
                    this.catAnim_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllCatAnim(Iterable<? extends AnimationDataProtos.AnimationData> values) {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.catAnimBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureCatAnimIsMutable();
                    AbstractMessageLite.Builder.addAll((Iterable) values, (List) this.catAnim_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages$1(values);
                }
                return this;
            }

            public Builder clearCatAnim() {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.catAnimBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.catAnim_ = Collections.emptyList();
                    this.bitField0_ &= -3;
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
                return getCatAnimFieldBuilder().getBuilder(index);
            }

            @Override
            public AnimationDataProtos.AnimationDataOrBuilder getCatAnimOrBuilder(int index) {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.catAnimBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.catAnim_.get(index);
                }
                return repeatedFieldBuilderV3.getMessageOrBuilder(index);
            }

            @Override
            public List<? extends AnimationDataProtos.AnimationDataOrBuilder> getCatAnimOrBuilderList() {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.catAnimBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.catAnim_);
            }

            public AnimationDataProtos.AnimationData.Builder addCatAnimBuilder() {
                return getCatAnimFieldBuilder().addBuilder(AnimationDataProtos.AnimationData.getDefaultInstance());
            }

            public AnimationDataProtos.AnimationData.Builder addCatAnimBuilder(int index) {
                return getCatAnimFieldBuilder().addBuilder(index, AnimationDataProtos.AnimationData.getDefaultInstance());
            }

            public List<AnimationDataProtos.AnimationData.Builder> getCatAnimBuilderList() {
                return getCatAnimFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> getCatAnimFieldBuilder() {
                if (this.catAnimBuilder_ == null) {
                    this.catAnimBuilder_ = new RepeatedFieldBuilderV3<>(this.catAnim_, (this.bitField0_ & 2) != 0, getParentForChildren(), isClean());
                    this.catAnim_ = null;
                }
                return this.catAnimBuilder_;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }

        public static ScatterChartDetails getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public ScatterChartDetails getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public ScatterChartDetails getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<ScatterChartDetails> getParserForType() {
            return PARSER;
        }
    }

    public interface ScatterChartDetailsOrBuilder extends MessageOrBuilder {
        List findInitializationErrors();

        @Override
        Map getAllFields();

        AnimationDataProtos.AnimationData getCatAnim(int i);

        int getCatAnimCount();

        List<AnimationDataProtos.AnimationData> getCatAnimList();

        AnimationDataProtos.AnimationDataOrBuilder getCatAnimOrBuilder(int i);

        List<? extends AnimationDataProtos.AnimationDataOrBuilder> getCatAnimOrBuilderList();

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

        LineChartSeriesProtos.LineChartSeries getSeries(int i);

        int getSeriesCount();

        List<LineChartSeriesProtos.LineChartSeries> getSeriesList();

        LineChartSeriesProtos.LineChartSeriesOrBuilder getSeriesOrBuilder(int i);

        List<? extends LineChartSeriesProtos.LineChartSeriesOrBuilder> getSeriesOrBuilderList();

        @Override
        UnknownFieldSet getUnknownFields();

        @Override
        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        @Override
        boolean isInitialized();
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}
