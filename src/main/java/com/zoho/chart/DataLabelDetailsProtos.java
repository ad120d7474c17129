package com.zoho.chart;

import Show.Fields;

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
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.NumberFormatProtos;
import com.zoho.common.ProtoExtensionsProtos;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.TextBodyProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

public final class DataLabelDetailsProtos {
    private static final Descriptors.Descriptor internal_static_com_zoho_chart_DataLabelDetails_Separator_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_chart_DataLabelDetails_Separator_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_chart_DataLabelDetails_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_chart_DataLabelDetails_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u001cchart/datalabeldetails.proto\u0012\u000ecom.zoho.chart\u001a\u0015shapes/textbody.proto\u001a\u0017shapes/properties.proto\u001a\ffields.proto\u001a\u0019common/numberformat.proto\u001a\u001ccommon/protoextensions.proto\"\u00bf\u0006\n\u0010DataLabelDetails\u00124\n\u0003pos\u0018\u0001 \u0001(\u000e2\".Show.ChartField.DataLabelPositionH\0\u0088\u0001\u0001\u0012\u0017\n\nbubbleSize\u0018\u0002 \u0001(\bH\u0001\u0088\u0001\u0001\u0012\u0019\n\fcategoryName\u0018\u0003 \u0001(\bH\u0002\u0088\u0001\u0001\u0012\u0016\n\tlegendKey\u0018\u0004 \u0001(\bH\u0003\u0088\u0001\u0001\u0012\u0012\n\u0005value\u0018\u0005 \u0001(\bH\u0004\u0088\u0001\u0001\u0012\u0014\n\u0007percent\u0018\u0006 \u0001(\bH\u0005\u0088\u0001\u0001\u0012\u0017\n\nseriesName\u0018\u0007 \u0001(\bH\u0006\u0088\u0001\u0001\u0012\u0017\n\nleaderLine\u0018\b \u0001(\bH\u0007\u0088\u0001\u0001\u0012<\n\u0003sep\u0018\t \u0001(\u000b2*.com.zoho.chart.DataLabelDetails.SeparatorH\b\u0088\u0001\u0001\u00120\n\btextBody\u0018\n \u0001(\u000b2\u0019.com.zoho.shapes.TextBodyH\t\u0088\u0001\u0001\u0012/\n\u0005props\u0018\u000b \u0001(\u000b2\u001b.com.zoho.shapes.PropertiesH\n\u0088\u0001\u0001\u00128\n\fnumberFormat\u0018\f \u0001(\u000b2\u001d.com.zoho.common.NumberFormatH\u000b\u0088\u0001\u0001\u001a\u00d7\u0001\n\tSeparator\u0012S\n\u0004type\u0018\u0001 \u0001(\u000e28.com.zoho.chart.DataLabelDetails.Separator.SeparatorTypeB\u0006\u00ca\u00c6'\u0002\b\u0001H\0\u0088\u0001\u0001\u0012\u000e\n\u0001t\u0018\u0002 \u0001(\tH\u0001\u0088\u0001\u0001\"V\n\rSeparatorType\u0012\t\n\u0005COMMA\u0010\0\u0012\r\n\tSEMICOLON\u0010\u0001\u0012\n\n\u0006PERIOD\u0010\u0002\u0012\u000b\n\u0007NEWLINE\u0010\u0003\u0012\t\n\u0005SPACE\u0010\u0004\u0012\u0007\n\u0003ANY\u0010\u0005B\u0007\n\u0005_typeB\u0004\n\u0002_tB\u0006\n\u0004_posB\r\n\u000b_bubbleSizeB\u000f\n\r_categoryNameB\f\n\n_legendKeyB\b\n\u0006_valueB\n\n\b_percentB\r\n\u000b_seriesNameB\r\n\u000b_leaderLineB\u0006\n\u0004_sepB\u000b\n\t_textBodyB\b\n\u0006_propsB\u000f\n\r_numberFormatB(\n\u000ecom.zoho.chartB\u0016DataLabelDetailsProtosb\u0006proto3"}, new Descriptors.FileDescriptor[]{TextBodyProtos.getDescriptor(), PropertiesProtos.getDescriptor(), Fields.descriptor, NumberFormatProtos.getDescriptor(), ProtoExtensionsProtos.getDescriptor()});

    public interface DataLabelDetailsOrBuilder extends MessageOrBuilder {
        @Override
        List findInitializationErrors();

        @Override
        Map getAllFields();

        boolean getBubbleSize();

        boolean getCategoryName();

        @Override
        Message getDefaultInstanceForType();

        @Override
        Descriptors.Descriptor getDescriptorForType();

        @Override
        Object getField(Descriptors.FieldDescriptor fieldDescriptor);

        @Override
        String getInitializationErrorString();

        boolean getLeaderLine();

        boolean getLegendKey();

        NumberFormatProtos.NumberFormat getNumberFormat();

        NumberFormatProtos.NumberFormatOrBuilder getNumberFormatOrBuilder();

        @Override
        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

        boolean getPercent();

        Fields.ChartField.DataLabelPosition getPos();

        int getPosValue();

        PropertiesProtos.Properties getProps();

        PropertiesProtos.PropertiesOrBuilder getPropsOrBuilder();

        @Override
        Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

        @Override
        int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

        DataLabelDetails.Separator getSep();

        DataLabelDetails.SeparatorOrBuilder getSepOrBuilder();

        boolean getSeriesName();

        TextBodyProtos.TextBody getTextBody();

        TextBodyProtos.TextBodyOrBuilder getTextBodyOrBuilder();

        @Override
        UnknownFieldSet getUnknownFields();

        boolean getValue();

        boolean hasBubbleSize();

        boolean hasCategoryName();

        @Override
        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean hasLeaderLine();

        boolean hasLegendKey();

        boolean hasNumberFormat();

        @Override
        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        boolean hasPercent();

        boolean hasPos();

        boolean hasProps();

        boolean hasSep();

        boolean hasSeriesName();

        boolean hasTextBody();

        boolean hasValue();

        @Override
        boolean isInitialized();
    }

    private DataLabelDetailsProtos() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class DataLabelDetails extends GeneratedMessageV3 implements DataLabelDetailsOrBuilder {
        public static final int BUBBLESIZE_FIELD_NUMBER = 2;
        public static final int CATEGORYNAME_FIELD_NUMBER = 3;
        private static final DataLabelDetails DEFAULT_INSTANCE = new DataLabelDetails();
        public static final int LEADERLINE_FIELD_NUMBER = 8;
        public static final int LEGENDKEY_FIELD_NUMBER = 4;
        public static final int NUMBERFORMAT_FIELD_NUMBER = 12;
        public static final int PERCENT_FIELD_NUMBER = 6;
        private static final Parser<DataLabelDetails> PARSER = new AbstractParser<DataLabelDetails>() {
            @Override
            public DataLabelDetails parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new DataLabelDetails(input, extensionRegistry);
            }
        };
        public static final int POS_FIELD_NUMBER = 1;
        public static final int PROPS_FIELD_NUMBER = 11;
        public static final int SEP_FIELD_NUMBER = 9;
        public static final int SERIESNAME_FIELD_NUMBER = 7;
        public static final int TEXTBODY_FIELD_NUMBER = 10;
        public static final int VALUE_FIELD_NUMBER = 5;
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private boolean bubbleSize_;
        private boolean categoryName_;
        private boolean leaderLine_;
        private boolean legendKey_;
        private byte memoizedIsInitialized;
        private NumberFormatProtos.NumberFormat numberFormat_;
        private boolean percent_;
        private int pos_;
        private PropertiesProtos.Properties props_;
        private Separator sep_;
        private boolean seriesName_;
        private TextBodyProtos.TextBody textBody_;
        private boolean value_;

        private DataLabelDetails(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private DataLabelDetails() {
            this.memoizedIsInitialized = -1;
            this.pos_ = 0;
        }

        // Reads fields from the wire until the end of input or an unparseable tag.
        private DataLabelDetails(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            int rawValue = input.readEnum();
                            this.bitField0_ |= 1;
                            this.pos_ = rawValue;
                            break;
                        }
                        case 16:
                            this.bitField0_ |= 2;
                            this.bubbleSize_ = input.readBool();
                            break;
                        case 24:
                            this.bitField0_ |= 4;
                            this.categoryName_ = input.readBool();
                            break;
                        case 32:
                            this.bitField0_ |= 8;
                            this.legendKey_ = input.readBool();
                            break;
                        case 40:
                            this.bitField0_ |= 16;
                            this.value_ = input.readBool();
                            break;
                        case 48:
                            this.bitField0_ |= 32;
                            this.percent_ = input.readBool();
                            break;
                        case 56:
                            this.bitField0_ |= 64;
                            this.seriesName_ = input.readBool();
                            break;
                        case 64:
                            this.bitField0_ |= 128;
                            this.leaderLine_ = input.readBool();
                            break;
                        case 74: {
                            Separator.Builder subBuilder = null;
                            if ((this.bitField0_ & 256) != 0) {
                                subBuilder = this.sep_.toBuilder();
                            }
                            this.sep_ = input.readMessage(Separator.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.sep_);
                                this.sep_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 256;
                            break;
                        }
                        case 82: {
                            TextBodyProtos.TextBody.Builder subBuilder = null;
                            if ((this.bitField0_ & 512) != 0) {
                                subBuilder = this.textBody_.toBuilder();
                            }
                            this.textBody_ = input.readMessage(TextBodyProtos.TextBody.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.textBody_);
                                this.textBody_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 512;
                            break;
                        }
                        case 90: {
                            PropertiesProtos.Properties.Builder subBuilder = null;
                            if ((this.bitField0_ & 1024) != 0) {
                                subBuilder = this.props_.toBuilder();
                            }
                            this.props_ = input.readMessage(PropertiesProtos.Properties.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.props_);
                                this.props_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 1024;
                            break;
                        }
                        case 98: {
                            NumberFormatProtos.NumberFormat.Builder subBuilder = null;
                            if ((this.bitField0_ & 2048) != 0) {
                                subBuilder = this.numberFormat_.toBuilder();
                            }
                            this.numberFormat_ = input.readMessage(NumberFormatProtos.NumberFormat.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.numberFormat_);
                                this.numberFormat_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 2048;
                            break;
                        }
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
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

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new DataLabelDetails();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return DataLabelDetailsProtos.internal_static_com_zoho_chart_DataLabelDetails_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = DataLabelDetailsProtos.internal_static_com_zoho_chart_DataLabelDetails_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(DataLabelDetails.class, Builder.class);
            return table;
        }

        @Override
        public boolean hasPos() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public int getPosValue() {
            return this.pos_;
        }

        @Override
        public Fields.ChartField.DataLabelPosition getPos() {
            Fields.ChartField.DataLabelPosition result = Fields.ChartField.DataLabelPosition.valueOf(this.pos_);
            return result == null ? Fields.ChartField.DataLabelPosition.UNRECOGNIZED : result;
        }

        @Override
        public boolean hasBubbleSize() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public boolean getBubbleSize() {
            return this.bubbleSize_;
        }

        @Override
        public boolean hasCategoryName() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public boolean getCategoryName() {
            return this.categoryName_;
        }

        @Override
        public boolean hasLegendKey() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public boolean getLegendKey() {
            return this.legendKey_;
        }

        @Override
        public boolean hasValue() {
            return (this.bitField0_ & 16) != 0;
        }

        @Override
        public boolean getValue() {
            return this.value_;
        }

        @Override
        public boolean hasPercent() {
            return (this.bitField0_ & 32) != 0;
        }

        @Override
        public boolean getPercent() {
            return this.percent_;
        }

        @Override
        public boolean hasSeriesName() {
            return (this.bitField0_ & 64) != 0;
        }

        @Override
        public boolean getSeriesName() {
            return this.seriesName_;
        }

        @Override
        public boolean hasLeaderLine() {
            return (this.bitField0_ & 128) != 0;
        }

        @Override
        public boolean getLeaderLine() {
            return this.leaderLine_;
        }

        @Override
        public boolean hasSep() {
            return (this.bitField0_ & 256) != 0;
        }

        @Override
        public Separator getSep() {
            Separator separator = this.sep_;
            return separator == null ? Separator.getDefaultInstance() : separator;
        }

        @Override
        public SeparatorOrBuilder getSepOrBuilder() {
            Separator separator = this.sep_;
            return separator == null ? Separator.getDefaultInstance() : separator;
        }

        @Override
        public boolean hasTextBody() {
            return (this.bitField0_ & 512) != 0;
        }

        @Override
        public TextBodyProtos.TextBody getTextBody() {
            TextBodyProtos.TextBody textBody = this.textBody_;
            return textBody == null ? TextBodyProtos.TextBody.getDefaultInstance() : textBody;
        }

        @Override
        public TextBodyProtos.TextBodyOrBuilder getTextBodyOrBuilder() {
            TextBodyProtos.TextBody textBody = this.textBody_;
            return textBody == null ? TextBodyProtos.TextBody.getDefaultInstance() : textBody;
        }

        @Override
        public boolean hasProps() {
            return (this.bitField0_ & 1024) != 0;
        }

        @Override
        public PropertiesProtos.Properties getProps() {
            PropertiesProtos.Properties properties = this.props_;
            return properties == null ? PropertiesProtos.Properties.getDefaultInstance() : properties;
        }

        @Override
        public PropertiesProtos.PropertiesOrBuilder getPropsOrBuilder() {
            PropertiesProtos.Properties properties = this.props_;
            return properties == null ? PropertiesProtos.Properties.getDefaultInstance() : properties;
        }

        @Override
        public boolean hasNumberFormat() {
            return (this.bitField0_ & 2048) != 0;
        }

        @Override
        public NumberFormatProtos.NumberFormat getNumberFormat() {
            NumberFormatProtos.NumberFormat numberFormat = this.numberFormat_;
            return numberFormat == null ? NumberFormatProtos.NumberFormat.getDefaultInstance() : numberFormat;
        }

        @Override
        public NumberFormatProtos.NumberFormatOrBuilder getNumberFormatOrBuilder() {
            NumberFormatProtos.NumberFormat numberFormat = this.numberFormat_;
            return numberFormat == null ? NumberFormatProtos.NumberFormat.getDefaultInstance() : numberFormat;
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
            if (!hasTextBody() || getTextBody().isInitialized()) {
                if (!hasProps() || getProps().isInitialized()) {
                    this.memoizedIsInitialized = 1;
                    return true;
                }
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 0;
            return false;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeInt32(1, this.pos_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeBool(2, this.bubbleSize_);
            }
            if ((this.bitField0_ & 4) != 0) {
                output.writeBool(3, this.categoryName_);
            }
            if ((this.bitField0_ & 8) != 0) {
                output.writeBool(4, this.legendKey_);
            }
            if ((this.bitField0_ & 16) != 0) {
                output.writeBool(5, this.value_);
            }
            if ((this.bitField0_ & 32) != 0) {
                output.writeBool(6, this.percent_);
            }
            if ((this.bitField0_ & 64) != 0) {
                output.writeBool(7, this.seriesName_);
            }
            if ((this.bitField0_ & 128) != 0) {
                output.writeBool(8, this.leaderLine_);
            }
            if ((this.bitField0_ & 256) != 0) {
                output.writeMessage(9, getSep());
            }
            if ((this.bitField0_ & 512) != 0) {
                output.writeMessage(10, getTextBody());
            }
            if ((this.bitField0_ & 1024) != 0) {
                output.writeMessage(11, getProps());
            }
            if ((this.bitField0_ & 2048) != 0) {
                output.writeMessage(12, getNumberFormat());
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
            if ((this.bitField0_ & 1) != 0) {
                size2 = 0 + CodedOutputStream.computeEnumSize(1, this.pos_);
            }
            if ((this.bitField0_ & 2) != 0) {
                size2 += CodedOutputStream.computeBoolSize(2);
            }
            if ((this.bitField0_ & 4) != 0) {
                size2 += CodedOutputStream.computeBoolSize(3);
            }
            if ((this.bitField0_ & 8) != 0) {
                size2 += CodedOutputStream.computeBoolSize(4);
            }
            if ((this.bitField0_ & 16) != 0) {
                size2 += CodedOutputStream.computeBoolSize(5);
            }
            if ((this.bitField0_ & 32) != 0) {
                size2 += CodedOutputStream.computeBoolSize(6);
            }
            if ((this.bitField0_ & 64) != 0) {
                size2 += CodedOutputStream.computeBoolSize(7);
            }
            if ((this.bitField0_ & 128) != 0) {
                size2 += CodedOutputStream.computeBoolSize(8);
            }
            if ((this.bitField0_ & 256) != 0) {
                size2 += CodedOutputStream.computeMessageSize(9, getSep());
            }
            if ((this.bitField0_ & 512) != 0) {
                size2 += CodedOutputStream.computeMessageSize(10, getTextBody());
            }
            if ((this.bitField0_ & 1024) != 0) {
                size2 += CodedOutputStream.computeMessageSize(11, getProps());
            }
            if ((this.bitField0_ & 2048) != 0) {
                size2 += CodedOutputStream.computeMessageSize(12, getNumberFormat());
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof DataLabelDetails)) {
                return super.equals(obj);
            }
            DataLabelDetails other = (DataLabelDetails) obj;
            if (hasPos() != other.hasPos()) {
                return false;
            }
            if ((hasPos() && this.pos_ != other.pos_) || hasBubbleSize() != other.hasBubbleSize()) {
                return false;
            }
            if ((hasBubbleSize() && getBubbleSize() != other.getBubbleSize()) || hasCategoryName() != other.hasCategoryName()) {
                return false;
            }
            if ((hasCategoryName() && getCategoryName() != other.getCategoryName()) || hasLegendKey() != other.hasLegendKey()) {
                return false;
            }
            if ((hasLegendKey() && getLegendKey() != other.getLegendKey()) || hasValue() != other.hasValue()) {
                return false;
            }
            if ((hasValue() && getValue() != other.getValue()) || hasPercent() != other.hasPercent()) {
                return false;
            }
            if ((hasPercent() && getPercent() != other.getPercent()) || hasSeriesName() != other.hasSeriesName()) {
                return false;
            }
            if ((hasSeriesName() && getSeriesName() != other.getSeriesName()) || hasLeaderLine() != other.hasLeaderLine()) {
                return false;
            }
            if ((hasLeaderLine() && getLeaderLine() != other.getLeaderLine()) || hasSep() != other.hasSep()) {
                return false;
            }
            if ((hasSep() && !getSep().equals(other.getSep())) || hasTextBody() != other.hasTextBody()) {
                return false;
            }
            if ((hasTextBody() && !getTextBody().equals(other.getTextBody())) || hasProps() != other.hasProps()) {
                return false;
            }
            if ((!hasProps() || getProps().equals(other.getProps())) && hasNumberFormat() == other.hasNumberFormat()) {
                return (!hasNumberFormat() || getNumberFormat().equals(other.getNumberFormat())) && this.unknownFields.equals(other.unknownFields);
            }
            return false;
        }

        @Override
        public int hashCode() {
            int hash;
            int hash2 = this.memoizedHashCode;
            if (hash2 != 0) {
                return hash2;
            }
            int hash3 = 779 + getDescriptor().hashCode();
            if (hasPos()) {
                hash3 = (((hash3 * 37) + 1) * 53) + this.pos_;
            }
            if (hasBubbleSize()) {
                hash3 = (((hash3 * 37) + 2) * 53) + Internal.hashBoolean(getBubbleSize());
            }
            if (hasCategoryName()) {
                hash3 = (((hash3 * 37) + 3) * 53) + Internal.hashBoolean(getCategoryName());
            }
            if (hasLegendKey()) {
                hash3 = (((hash3 * 37) + 4) * 53) + Internal.hashBoolean(getLegendKey());
            }
            if (hasValue()) {
                hash3 = (((hash3 * 37) + 5) * 53) + Internal.hashBoolean(getValue());
            }
            if (hasPercent()) {
                hash3 = (((hash3 * 37) + 6) * 53) + Internal.hashBoolean(getPercent());
            }
            if (hasSeriesName()) {
                hash3 = (((hash3 * 37) + 7) * 53) + Internal.hashBoolean(getSeriesName());
            }
            if (hasLeaderLine()) {
                hash3 = (((hash3 * 37) + 8) * 53) + Internal.hashBoolean(getLeaderLine());
            }
            if (hasSep()) {
                hash3 = (((hash3 * 37) + 9) * 53) + getSep().hashCode();
            }
            if (hasTextBody()) {
                hash3 = (((hash3 * 37) + 10) * 53) + getTextBody().hashCode();
            }
            if (hasProps()) {
                hash3 = (((hash3 * 37) + 11) * 53) + getProps().hashCode();
            }
            if (hasNumberFormat()) {
                hash = (((hash3 * 37) + 12) * 53) + getNumberFormat().hashCode();
            } else {
                hash = hash3;
            }
            int hash4 = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash4;
            return hash4;
        }

        public static DataLabelDetails parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (DataLabelDetails) PARSER.parseFrom(data);
        }

        public static DataLabelDetails parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (DataLabelDetails) PARSER.parseFrom(data, extensionRegistry);
        }

        public static DataLabelDetails parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (DataLabelDetails) PARSER.parseFrom(data);
        }

        public static DataLabelDetails parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (DataLabelDetails) PARSER.parseFrom(data, extensionRegistry);
        }

        public static DataLabelDetails parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (DataLabelDetails) PARSER.parseFrom(data);
        }

        public static DataLabelDetails parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (DataLabelDetails) PARSER.parseFrom(data, extensionRegistry);
        }

        public static DataLabelDetails parseFrom(InputStream input) throws IOException {
            return (DataLabelDetails) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static DataLabelDetails parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (DataLabelDetails) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static DataLabelDetails parseDelimitedFrom(InputStream input) throws IOException {
            return (DataLabelDetails) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static DataLabelDetails parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (DataLabelDetails) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static DataLabelDetails parseFrom(CodedInputStream input) throws IOException {
            return (DataLabelDetails) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static DataLabelDetails parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (DataLabelDetails) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(DataLabelDetails prototype) {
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

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements DataLabelDetailsOrBuilder {
            private int bitField0_;
            private boolean bubbleSize_;
            private boolean categoryName_;
            private boolean leaderLine_;
            private boolean legendKey_;
            private SingleFieldBuilderV3<NumberFormatProtos.NumberFormat, NumberFormatProtos.NumberFormat.Builder, NumberFormatProtos.NumberFormatOrBuilder> numberFormatBuilder_;
            private NumberFormatProtos.NumberFormat numberFormat_;
            private boolean percent_;
            private int pos_;
            private SingleFieldBuilderV3<PropertiesProtos.Properties, PropertiesProtos.Properties.Builder, PropertiesProtos.PropertiesOrBuilder> propsBuilder_;
            private PropertiesProtos.Properties props_;
            private SingleFieldBuilderV3<Separator, Separator.Builder, SeparatorOrBuilder> sepBuilder_;
            private Separator sep_;
            private boolean seriesName_;
            private SingleFieldBuilderV3<TextBodyProtos.TextBody, TextBodyProtos.TextBody.Builder, TextBodyProtos.TextBodyOrBuilder> textBodyBuilder_;
            private TextBodyProtos.TextBody textBody_;
            private boolean value_;

            public static final Descriptors.Descriptor getDescriptor() {
                return DataLabelDetailsProtos.internal_static_com_zoho_chart_DataLabelDetails_descriptor;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return DataLabelDetailsProtos.internal_static_com_zoho_chart_DataLabelDetails_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = DataLabelDetailsProtos.internal_static_com_zoho_chart_DataLabelDetails_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(DataLabelDetails.class, Builder.class);
                return table;
            }

            private Builder() {
                this.pos_ = 0;
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.pos_ = 0;
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getSepFieldBuilder();
                    getTextBodyFieldBuilder();
                    getPropsFieldBuilder();
                    getNumberFormatFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                this.pos_ = 0;
                this.bitField0_ &= -2;
                this.bubbleSize_ = false;
                this.categoryName_ = false;
                this.legendKey_ = false;
                this.value_ = false;
                this.percent_ = false;
                this.seriesName_ = false;
                this.leaderLine_ = false;
                this.bitField0_ &= -255;
                SingleFieldBuilderV3<Separator, Separator.Builder, SeparatorOrBuilder> sepBuilder = this.sepBuilder_;
                if (sepBuilder == null) {
                    this.sep_ = null;
                } else {
                    sepBuilder.clear();
                }
                this.bitField0_ &= -257;
                SingleFieldBuilderV3<TextBodyProtos.TextBody, TextBodyProtos.TextBody.Builder, TextBodyProtos.TextBodyOrBuilder> textBodyBuilder = this.textBodyBuilder_;
                if (textBodyBuilder == null) {
                    this.textBody_ = null;
                } else {
                    textBodyBuilder.clear();
                }
                this.bitField0_ &= -513;
                SingleFieldBuilderV3<PropertiesProtos.Properties, PropertiesProtos.Properties.Builder, PropertiesProtos.PropertiesOrBuilder> propsBuilder = this.propsBuilder_;
                if (propsBuilder == null) {
                    this.props_ = null;
                } else {
                    propsBuilder.clear();
                }
                this.bitField0_ &= -1025;
                SingleFieldBuilderV3<NumberFormatProtos.NumberFormat, NumberFormatProtos.NumberFormat.Builder, NumberFormatProtos.NumberFormatOrBuilder> numberFormatBuilder = this.numberFormatBuilder_;
                if (numberFormatBuilder == null) {
                    this.numberFormat_ = null;
                } else {
                    numberFormatBuilder.clear();
                }
                this.bitField0_ &= -2049;
                return this;
            }

            @Override
            public DataLabelDetails getDefaultInstanceForType() {
                return DataLabelDetails.getDefaultInstance();
            }

            public DataLabelDetails build() {
                DataLabelDetails result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            public DataLabelDetails buildPartial() {
                DataLabelDetails result = new DataLabelDetails(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    to_bitField0_ = 0 | 1;
                }
                result.pos_ = this.pos_;
                if ((from_bitField0_ & 2) != 0) {
                    result.bubbleSize_ = this.bubbleSize_;
                    to_bitField0_ |= 2;
                }
                if ((from_bitField0_ & 4) != 0) {
                    result.categoryName_ = this.categoryName_;
                    to_bitField0_ |= 4;
                }
                if ((from_bitField0_ & 8) != 0) {
                    result.legendKey_ = this.legendKey_;
                    to_bitField0_ |= 8;
                }
                if ((from_bitField0_ & 16) != 0) {
                    result.value_ = this.value_;
                    to_bitField0_ |= 16;
                }
                if ((from_bitField0_ & 32) != 0) {
                    result.percent_ = this.percent_;
                    to_bitField0_ |= 32;
                }
                if ((from_bitField0_ & 64) != 0) {
                    result.seriesName_ = this.seriesName_;
                    to_bitField0_ |= 64;
                }
                if ((from_bitField0_ & 128) != 0) {
                    result.leaderLine_ = this.leaderLine_;
                    to_bitField0_ |= 128;
                }
                if ((from_bitField0_ & 256) != 0) {
                    SingleFieldBuilderV3<Separator, Separator.Builder, SeparatorOrBuilder> sepBuilder = this.sepBuilder_;
                    if (sepBuilder == null) {
                        result.sep_ = this.sep_;
                    } else {
                        result.sep_ = sepBuilder.build();
                    }
                    to_bitField0_ |= 256;
                }
                if ((from_bitField0_ & 512) != 0) {
                    SingleFieldBuilderV3<TextBodyProtos.TextBody, TextBodyProtos.TextBody.Builder, TextBodyProtos.TextBodyOrBuilder> textBodyBuilder = this.textBodyBuilder_;
                    if (textBodyBuilder == null) {
                        result.textBody_ = this.textBody_;
                    } else {
                        result.textBody_ = textBodyBuilder.build();
                    }
                    to_bitField0_ |= 512;
                }
                if ((from_bitField0_ & 1024) != 0) {
                    SingleFieldBuilderV3<PropertiesProtos.Properties, PropertiesProtos.Properties.Builder, PropertiesProtos.PropertiesOrBuilder> propsBuilder = this.propsBuilder_;
                    if (propsBuilder == null) {
                        result.props_ = this.props_;
                    } else {
                        result.props_ = propsBuilder.build();
                    }
                    to_bitField0_ |= 1024;
                }
                if ((from_bitField0_ & 2048) != 0) {
                    SingleFieldBuilderV3<NumberFormatProtos.NumberFormat, NumberFormatProtos.NumberFormat.Builder, NumberFormatProtos.NumberFormatOrBuilder> numberFormatBuilder = this.numberFormatBuilder_;
                    if (numberFormatBuilder == null) {
                        result.numberFormat_ = this.numberFormat_;
                    } else {
                        result.numberFormat_ = numberFormatBuilder.build();
                    }
                    to_bitField0_ |= 2048;
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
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
                if (other instanceof DataLabelDetails) {
                    return mergeFrom((DataLabelDetails) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(DataLabelDetails other) {
                if (other == DataLabelDetails.getDefaultInstance()) {
                    return this;
                }
                if (other.hasPos()) {
                    setPos(other.getPos());
                }
                if (other.hasBubbleSize()) {
                    setBubbleSize(other.getBubbleSize());
                }
                if (other.hasCategoryName()) {
                    setCategoryName(other.getCategoryName());
                }
                if (other.hasLegendKey()) {
                    setLegendKey(other.getLegendKey());
                }
                if (other.hasValue()) {
                    setValue(other.getValue());
                }
                if (other.hasPercent()) {
                    setPercent(other.getPercent());
                }
                if (other.hasSeriesName()) {
                    setSeriesName(other.getSeriesName());
                }
                if (other.hasLeaderLine()) {
                    setLeaderLine(other.getLeaderLine());
                }
                if (other.hasSep()) {
                    mergeSep(other.getSep());
                }
                if (other.hasTextBody()) {
                    mergeTextBody(other.getTextBody());
                }
                if (other.hasProps()) {
                    mergeProps(other.getProps());
                }
                if (other.hasNumberFormat()) {
                    mergeNumberFormat(other.getNumberFormat());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (hasTextBody() && !getTextBody().isInitialized()) {
                    return false;
                }
                if (!hasProps() || getProps().isInitialized()) {
                    return true;
                }
                return false;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                DataLabelDetails parsedMessage = null;
                try {
                    parsedMessage = DataLabelDetails.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (DataLabelDetails) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasPos() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public int getPosValue() {
                return this.pos_;
            }

            public Builder setPosValue(int value) {
                this.bitField0_ |= 1;
                this.pos_ = value;
                onChanged();
                return this;
            }

            @Override
            public Fields.ChartField.DataLabelPosition getPos() {
                Fields.ChartField.DataLabelPosition result = Fields.ChartField.DataLabelPosition.valueOf(this.pos_);
                return result == null ? Fields.ChartField.DataLabelPosition.UNRECOGNIZED : result;
            }

            public Builder setPos(Fields.ChartField.DataLabelPosition value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.pos_ = value.getNumber();
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearPos() {
                this.bitField0_ &= -2;
                this.pos_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasBubbleSize() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public boolean getBubbleSize() {
                return this.bubbleSize_;
            }

            public Builder setBubbleSize(boolean value) {
                this.bitField0_ |= 2;
                this.bubbleSize_ = value;
                onChanged();
                return this;
            }

            public Builder clearBubbleSize() {
                this.bitField0_ &= -3;
                this.bubbleSize_ = false;
                onChanged();
                return this;
            }

            @Override
            public boolean hasCategoryName() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override
            public boolean getCategoryName() {
                return this.categoryName_;
            }

            public Builder setCategoryName(boolean value) {
                this.bitField0_ |= 4;
                this.categoryName_ = value;
                onChanged();
                return this;
            }

            public Builder clearCategoryName() {
                this.bitField0_ &= -5;
                this.categoryName_ = false;
                onChanged();
                return this;
            }

            @Override
            public boolean hasLegendKey() {
                return (this.bitField0_ & 8) != 0;
            }

            @Override
            public boolean getLegendKey() {
                return this.legendKey_;
            }

            public Builder setLegendKey(boolean value) {
                this.bitField0_ |= 8;
                this.legendKey_ = value;
                onChanged();
                return this;
            }

            public Builder clearLegendKey() {
                this.bitField0_ &= -9;
                this.legendKey_ = false;
                onChanged();
                return this;
            }

            @Override
            public boolean hasValue() {
                return (this.bitField0_ & 16) != 0;
            }

            @Override
            public boolean getValue() {
                return this.value_;
            }

            public Builder setValue(boolean value) {
                this.bitField0_ |= 16;
                this.value_ = value;
                onChanged();
                return this;
            }

            public Builder clearValue() {
                this.bitField0_ &= -17;
                this.value_ = false;
                onChanged();
                return this;
            }

            @Override
            public boolean hasPercent() {
                return (this.bitField0_ & 32) != 0;
            }

            @Override
            public boolean getPercent() {
                return this.percent_;
            }

            public Builder setPercent(boolean value) {
                this.bitField0_ |= 32;
                this.percent_ = value;
                onChanged();
                return this;
            }

            public Builder clearPercent() {
                this.bitField0_ &= -33;
                this.percent_ = false;
                onChanged();
                return this;
            }

            @Override
            public boolean hasSeriesName() {
                return (this.bitField0_ & 64) != 0;
            }

            @Override
            public boolean getSeriesName() {
                return this.seriesName_;
            }

            public Builder setSeriesName(boolean value) {
                this.bitField0_ |= 64;
                this.seriesName_ = value;
                onChanged();
                return this;
            }

            public Builder clearSeriesName() {
                this.bitField0_ &= -65;
                this.seriesName_ = false;
                onChanged();
                return this;
            }

            @Override
            public boolean hasLeaderLine() {
                return (this.bitField0_ & 128) != 0;
            }

            @Override
            public boolean getLeaderLine() {
                return this.leaderLine_;
            }

            public Builder setLeaderLine(boolean value) {
                this.bitField0_ |= 128;
                this.leaderLine_ = value;
                onChanged();
                return this;
            }

            public Builder clearLeaderLine() {
                this.bitField0_ &= -129;
                this.leaderLine_ = false;
                onChanged();
                return this;
            }

            @Override
            public boolean hasSep() {
                return (this.bitField0_ & 256) != 0;
            }

            @Override
            public Separator getSep() {
                SingleFieldBuilderV3<Separator, Separator.Builder, SeparatorOrBuilder> sepBuilder = this.sepBuilder_;
                if (sepBuilder != null) {
                    return sepBuilder.getMessage();
                }
                Separator separator = this.sep_;
                return separator == null ? Separator.getDefaultInstance() : separator;
            }

            public Builder setSep(Separator value) {
                SingleFieldBuilderV3<Separator, Separator.Builder, SeparatorOrBuilder> sepBuilder = this.sepBuilder_;
                if (sepBuilder == null) {
                    if (value != null) {
                        this.sep_ = value;
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    sepBuilder.setMessage(value);
                }
                this.bitField0_ |= 256;
                return this;
            }

            public Builder setSep(Separator.Builder builderForValue) {
                SingleFieldBuilderV3<Separator, Separator.Builder, SeparatorOrBuilder> sepBuilder = this.sepBuilder_;
                if (sepBuilder == null) {
                    this.sep_ = builderForValue.build();
                    onChanged();
                } else {
                    sepBuilder.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 256;
                return this;
            }

            public Builder mergeSep(Separator value) {
                Separator separator;
                SingleFieldBuilderV3<Separator, Separator.Builder, SeparatorOrBuilder> sepBuilder = this.sepBuilder_;
                if (sepBuilder == null) {
                    if ((this.bitField0_ & 256) == 0 || (separator = this.sep_) == null || separator == Separator.getDefaultInstance()) {
                        this.sep_ = value;
                    } else {
                        this.sep_ = Separator.newBuilder(this.sep_).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    sepBuilder.mergeFrom(value);
                }
                this.bitField0_ |= 256;
                return this;
            }

            public Builder clearSep() {
                SingleFieldBuilderV3<Separator, Separator.Builder, SeparatorOrBuilder> sepBuilder = this.sepBuilder_;
                if (sepBuilder == null) {
                    this.sep_ = null;
                    onChanged();
                } else {
                    sepBuilder.clear();
                }
                this.bitField0_ &= -257;
                return this;
            }

            public Separator.Builder getSepBuilder() {
                this.bitField0_ |= 256;
                onChanged();
                return getSepFieldBuilder().getBuilder();
            }

            @Override
            public SeparatorOrBuilder getSepOrBuilder() {
                SingleFieldBuilderV3<Separator, Separator.Builder, SeparatorOrBuilder> sepBuilder = this.sepBuilder_;
                if (sepBuilder != null) {
                    return sepBuilder.getMessageOrBuilder();
                }
                Separator separator = this.sep_;
                return separator == null ? Separator.getDefaultInstance() : separator;
            }

            private SingleFieldBuilderV3<Separator, Separator.Builder, SeparatorOrBuilder> getSepFieldBuilder() {
                if (this.sepBuilder_ == null) {
                    this.sepBuilder_ = new SingleFieldBuilderV3<>(getSep(), getParentForChildren(), isClean());
                    this.sep_ = null;
                }
                return this.sepBuilder_;
            }

            @Override
            public boolean hasTextBody() {
                return (this.bitField0_ & 512) != 0;
            }

            @Override
            public TextBodyProtos.TextBody getTextBody() {
                SingleFieldBuilderV3<TextBodyProtos.TextBody, TextBodyProtos.TextBody.Builder, TextBodyProtos.TextBodyOrBuilder> textBodyBuilder = this.textBodyBuilder_;
                if (textBodyBuilder != null) {
                    return textBodyBuilder.getMessage();
                }
                TextBodyProtos.TextBody textBody = this.textBody_;
                return textBody == null ? TextBodyProtos.TextBody.getDefaultInstance() : textBody;
            }

            public Builder setTextBody(TextBodyProtos.TextBody value) {
                SingleFieldBuilderV3<TextBodyProtos.TextBody, TextBodyProtos.TextBody.Builder, TextBodyProtos.TextBodyOrBuilder> textBodyBuilder = this.textBodyBuilder_;
                if (textBodyBuilder == null) {
                    if (value != null) {
                        this.textBody_ = value;
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    textBodyBuilder.setMessage(value);
                }
                this.bitField0_ |= 512;
                return this;
            }

            public Builder setTextBody(TextBodyProtos.TextBody.Builder builderForValue) {
                SingleFieldBuilderV3<TextBodyProtos.TextBody, TextBodyProtos.TextBody.Builder, TextBodyProtos.TextBodyOrBuilder> textBodyBuilder = this.textBodyBuilder_;
                if (textBodyBuilder == null) {
                    this.textBody_ = builderForValue.build();
                    onChanged();
                } else {
                    textBodyBuilder.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 512;
                return this;
            }

            public Builder mergeTextBody(TextBodyProtos.TextBody value) {
                TextBodyProtos.TextBody textBody;
                SingleFieldBuilderV3<TextBodyProtos.TextBody, TextBodyProtos.TextBody.Builder, TextBodyProtos.TextBodyOrBuilder> textBodyBuilder = this.textBodyBuilder_;
                if (textBodyBuilder == null) {
                    if ((this.bitField0_ & 512) == 0 || (textBody = this.textBody_) == null || textBody == TextBodyProtos.TextBody.getDefaultInstance()) {
                        this.textBody_ = value;
                    } else {
                        this.textBody_ = TextBodyProtos.TextBody.newBuilder(this.textBody_).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    textBodyBuilder.mergeFrom(value);
                }
                this.bitField0_ |= 512;
                return this;
            }

            public Builder clearTextBody() {
                SingleFieldBuilderV3<TextBodyProtos.TextBody, TextBodyProtos.TextBody.Builder, TextBodyProtos.TextBodyOrBuilder> textBodyBuilder = this.textBodyBuilder_;
                if (textBodyBuilder == null) {
                    this.textBody_ = null;
                    onChanged();
                } else {
                    textBodyBuilder.clear();
                }
                this.bitField0_ &= -513;
                return this;
            }

            public TextBodyProtos.TextBody.Builder getTextBodyBuilder() {
                this.bitField0_ |= 512;
                onChanged();
                return getTextBodyFieldBuilder().getBuilder();
            }

            @Override
            public TextBodyProtos.TextBodyOrBuilder getTextBodyOrBuilder() {
                SingleFieldBuilderV3<TextBodyProtos.TextBody, TextBodyProtos.TextBody.Builder, TextBodyProtos.TextBodyOrBuilder> textBodyBuilder = this.textBodyBuilder_;
                if (textBodyBuilder != null) {
                    return textBodyBuilder.getMessageOrBuilder();
                }
                TextBodyProtos.TextBody textBody = this.textBody_;
                return textBody == null ? TextBodyProtos.TextBody.getDefaultInstance() : textBody;
            }

            private SingleFieldBuilderV3<TextBodyProtos.TextBody, TextBodyProtos.TextBody.Builder, TextBodyProtos.TextBodyOrBuilder> getTextBodyFieldBuilder() {
                if (this.textBodyBuilder_ == null) {
                    this.textBodyBuilder_ = new SingleFieldBuilderV3<>(getTextBody(), getParentForChildren(), isClean());
                    this.textBody_ = null;
                }
                return this.textBodyBuilder_;
            }

            @Override
            public boolean hasProps() {
                return (this.bitField0_ & 1024) != 0;
            }

            @Override
            public PropertiesProtos.Properties getProps() {
                SingleFieldBuilderV3<PropertiesProtos.Properties, PropertiesProtos.Properties.Builder, PropertiesProtos.PropertiesOrBuilder> propsBuilder = this.propsBuilder_;
                if (propsBuilder != null) {
                    return propsBuilder.getMessage();
                }
                PropertiesProtos.Properties properties = this.props_;
                return properties == null ? PropertiesProtos.Properties.getDefaultInstance() : properties;
            }

            public Builder setProps(PropertiesProtos.Properties value) {
                SingleFieldBuilderV3<PropertiesProtos.Properties, PropertiesProtos.Properties.Builder, PropertiesProtos.PropertiesOrBuilder> propsBuilder = this.propsBuilder_;
                if (propsBuilder == null) {
                    if (value != null) {
                        this.props_ = value;
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    propsBuilder.setMessage(value);
                }
                this.bitField0_ |= 1024;
                return this;
            }

            public Builder setProps(PropertiesProtos.Properties.Builder builderForValue) {
                SingleFieldBuilderV3<PropertiesProtos.Properties, PropertiesProtos.Properties.Builder, PropertiesProtos.PropertiesOrBuilder> propsBuilder = this.propsBuilder_;
                if (propsBuilder == null) {
                    this.props_ = builderForValue.build();
                    onChanged();
                } else {
                    propsBuilder.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 1024;
                return this;
            }

            public Builder mergeProps(PropertiesProtos.Properties value) {
                PropertiesProtos.Properties properties;
                SingleFieldBuilderV3<PropertiesProtos.Properties, PropertiesProtos.Properties.Builder, PropertiesProtos.PropertiesOrBuilder> propsBuilder = this.propsBuilder_;
                if (propsBuilder == null) {
                    if ((this.bitField0_ & 1024) == 0 || (properties = this.props_) == null || properties == PropertiesProtos.Properties.getDefaultInstance()) {
                        this.props_ = value;
                    } else {
                        this.props_ = PropertiesProtos.Properties.newBuilder(this.props_).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    propsBuilder.mergeFrom(value);
                }
                this.bitField0_ |= 1024;
                return this;
            }

            public Builder clearProps() {
                SingleFieldBuilderV3<PropertiesProtos.Properties, PropertiesProtos.Properties.Builder, PropertiesProtos.PropertiesOrBuilder> propsBuilder = this.propsBuilder_;
                if (propsBuilder == null) {
                    this.props_ = null;
                    onChanged();
                } else {
                    propsBuilder.clear();
                }
                this.bitField0_ &= -1025;
                return this;
            }

            public PropertiesProtos.Properties.Builder getPropsBuilder() {
                this.bitField0_ |= 1024;
                onChanged();
                return getPropsFieldBuilder().getBuilder();
            }

            @Override
            public PropertiesProtos.PropertiesOrBuilder getPropsOrBuilder() {
                SingleFieldBuilderV3<PropertiesProtos.Properties, PropertiesProtos.Properties.Builder, PropertiesProtos.PropertiesOrBuilder> propsBuilder = this.propsBuilder_;
                if (propsBuilder != null) {
                    return propsBuilder.getMessageOrBuilder();
                }
                PropertiesProtos.Properties properties = this.props_;
                return properties == null ? PropertiesProtos.Properties.getDefaultInstance() : properties;
            }

            private SingleFieldBuilderV3<PropertiesProtos.Properties, PropertiesProtos.Properties.Builder, PropertiesProtos.PropertiesOrBuilder> getPropsFieldBuilder() {
                if (this.propsBuilder_ == null) {
                    this.propsBuilder_ = new SingleFieldBuilderV3<>(getProps(), getParentForChildren(), isClean());
                    this.props_ = null;
                }
                return this.propsBuilder_;
            }

            @Override
            public boolean hasNumberFormat() {
                return (this.bitField0_ & 2048) != 0;
            }

            @Override
            public NumberFormatProtos.NumberFormat getNumberFormat() {
                SingleFieldBuilderV3<NumberFormatProtos.NumberFormat, NumberFormatProtos.NumberFormat.Builder, NumberFormatProtos.NumberFormatOrBuilder> numberFormatBuilder = this.numberFormatBuilder_;
                if (numberFormatBuilder != null) {
                    return numberFormatBuilder.getMessage();
                }
                NumberFormatProtos.NumberFormat numberFormat = this.numberFormat_;
                return numberFormat == null ? NumberFormatProtos.NumberFormat.getDefaultInstance() : numberFormat;
            }

            public Builder setNumberFormat(NumberFormatProtos.NumberFormat value) {
                SingleFieldBuilderV3<NumberFormatProtos.NumberFormat, NumberFormatProtos.NumberFormat.Builder, NumberFormatProtos.NumberFormatOrBuilder> numberFormatBuilder = this.numberFormatBuilder_;
                if (numberFormatBuilder == null) {
                    if (value != null) {
                        this.numberFormat_ = value;
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    numberFormatBuilder.setMessage(value);
                }
                this.bitField0_ |= 2048;
                return this;
            }

            public Builder setNumberFormat(NumberFormatProtos.NumberFormat.Builder builderForValue) {
                SingleFieldBuilderV3<NumberFormatProtos.NumberFormat, NumberFormatProtos.NumberFormat.Builder, NumberFormatProtos.NumberFormatOrBuilder> numberFormatBuilder = this.numberFormatBuilder_;
                if (numberFormatBuilder == null) {
                    this.numberFormat_ = builderForValue.build();
                    onChanged();
                } else {
                    numberFormatBuilder.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 2048;
                return this;
            }

            public Builder mergeNumberFormat(NumberFormatProtos.NumberFormat value) {
                NumberFormatProtos.NumberFormat numberFormat;
                SingleFieldBuilderV3<NumberFormatProtos.NumberFormat, NumberFormatProtos.NumberFormat.Builder, NumberFormatProtos.NumberFormatOrBuilder> numberFormatBuilder = this.numberFormatBuilder_;
                if (numberFormatBuilder == null) {
                    if ((this.bitField0_ & 2048) == 0 || (numberFormat = this.numberFormat_) == null || numberFormat == NumberFormatProtos.NumberFormat.getDefaultInstance()) {
                        this.numberFormat_ = value;
                    } else {
                        this.numberFormat_ = NumberFormatProtos.NumberFormat.newBuilder(this.numberFormat_).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    numberFormatBuilder.mergeFrom(value);
                }
                this.bitField0_ |= 2048;
                return this;
            }

            public Builder clearNumberFormat() {
                SingleFieldBuilderV3<NumberFormatProtos.NumberFormat, NumberFormatProtos.NumberFormat.Builder, NumberFormatProtos.NumberFormatOrBuilder> numberFormatBuilder = this.numberFormatBuilder_;
                if (numberFormatBuilder == null) {
                    this.numberFormat_ = null;
                    onChanged();
                } else {
                    numberFormatBuilder.clear();
                }
                this.bitField0_ &= -2049;
                return this;
            }

            public NumberFormatProtos.NumberFormat.Builder getNumberFormatBuilder() {
                this.bitField0_ |= 2048;
                onChanged();
                return getNumberFormatFieldBuilder().getBuilder();
            }

            @Override
            public NumberFormatProtos.NumberFormatOrBuilder getNumberFormatOrBuilder() {
                SingleFieldBuilderV3<NumberFormatProtos.NumberFormat, NumberFormatProtos.NumberFormat.Builder, NumberFormatProtos.NumberFormatOrBuilder> numberFormatBuilder = this.numberFormatBuilder_;
                if (numberFormatBuilder != null) {
                    return numberFormatBuilder.getMessageOrBuilder();
                }
                NumberFormatProtos.NumberFormat numberFormat = this.numberFormat_;
                return numberFormat == null ? NumberFormatProtos.NumberFormat.getDefaultInstance() : numberFormat;
            }

            private SingleFieldBuilderV3<NumberFormatProtos.NumberFormat, NumberFormatProtos.NumberFormat.Builder, NumberFormatProtos.NumberFormatOrBuilder> getNumberFormatFieldBuilder() {
                if (this.numberFormatBuilder_ == null) {
                    this.numberFormatBuilder_ = new SingleFieldBuilderV3<>(getNumberFormat(), getParentForChildren(), isClean());
                    this.numberFormat_ = null;
                }
                return this.numberFormatBuilder_;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }

        @Override
        public Parser<DataLabelDetails> getParserForType() {
            return PARSER;
        }

        @Override
        public DataLabelDetails getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<DataLabelDetails> parser() {
            return PARSER;
        }

        public static DataLabelDetails getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public interface SeparatorOrBuilder extends MessageOrBuilder {
            @Override
            List findInitializationErrors();

            @Override
            Map getAllFields();

            @Override
            Message getDefaultInstanceForType();

            @Override
            Descriptors.Descriptor getDescriptorForType();

            @Override
            Object getField(Descriptors.FieldDescriptor fieldDescriptor);

            @Override
            String getInitializationErrorString();

            @Override
            Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

            @Override
            Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

            @Override
            int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

            String getT();

            ByteString getTBytes();

            Separator.SeparatorType getType();

            int getTypeValue();

            @Override
            UnknownFieldSet getUnknownFields();

            @Override
            boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

            @Override
            boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

            boolean hasT();

            boolean hasType();

            @Override
            boolean isInitialized();
        }

        public static final class Separator extends GeneratedMessageV3 implements SeparatorOrBuilder {
            private static final Separator DEFAULT_INSTANCE = new Separator();
            private static final Parser<Separator> PARSER = new AbstractParser<Separator>() {
                @Override
                public Separator parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new Separator(input, extensionRegistry);
                }
            };
            public static final int TYPE_FIELD_NUMBER = 1;
            public static final int T_FIELD_NUMBER = 2;
            private static final long serialVersionUID = 0;
            private int bitField0_;
            private byte memoizedIsInitialized;
            private volatile Object t_;
            private int type_;

            private Separator(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
                this.memoizedIsInitialized = -1;
            }

            private Separator() {
                this.memoizedIsInitialized = -1;
                this.type_ = 0;
                this.t_ = "";
            }

            // Reads fields from the wire until the end of input or an unparseable tag.
            private Separator(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                this();
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8: {
                                int rawValue = input.readEnum();
                                this.bitField0_ |= 1;
                                this.type_ = rawValue;
                                break;
                            }
                            case 18: {
                                String s = input.readStringRequireUtf8();
                                this.bitField0_ |= 2;
                                this.t_ = s;
                                break;
                            }
                            default:
                                if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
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

            @Override
            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
                return new Separator();
            }

            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return DataLabelDetailsProtos.internal_static_com_zoho_chart_DataLabelDetails_Separator_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = DataLabelDetailsProtos.internal_static_com_zoho_chart_DataLabelDetails_Separator_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(Separator.class, Builder.class);
                return table;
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
            public SeparatorType getType() {
                SeparatorType result = SeparatorType.valueOf(this.type_);
                return result == null ? SeparatorType.UNRECOGNIZED : result;
            }

            @Override
            public boolean hasT() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public String getT() {
                Object ref = this.t_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.t_ = s;
                return s;
            }

            @Override
            public ByteString getTBytes() {
                Object ref = this.t_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.t_ = b;
                return b;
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
                    GeneratedMessageV3.writeString(output, 2, this.t_);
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
                if ((this.bitField0_ & 1) != 0) {
                    size2 = 0 + CodedOutputStream.computeEnumSize(1, this.type_);
                }
                if ((this.bitField0_ & 2) != 0) {
                    size2 += GeneratedMessageV3.computeStringSize(2, this.t_);
                }
                int size3 = size2 + this.unknownFields.getSerializedSize();
                this.memoizedSize = size3;
                return size3;
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof Separator)) {
                    return super.equals(obj);
                }
                Separator other = (Separator) obj;
                if (hasType() != other.hasType()) {
                    return false;
                }
                if ((!hasType() || this.type_ == other.type_) && hasT() == other.hasT()) {
                    return (!hasT() || getT().equals(other.getT())) && this.unknownFields.equals(other.unknownFields);
                }
                return false;
            }

            @Override
            public int hashCode() {
                int hash;
                int hash2 = this.memoizedHashCode;
                if (hash2 != 0) {
                    return hash2;
                }
                int hash3 = 779 + getDescriptor().hashCode();
                if (hasType()) {
                    hash = (((hash3 * 37) + 1) * 53) + this.type_;
                } else {
                    hash = hash3;
                }
                if (hasT()) {
                    hash = (((hash * 37) + 2) * 53) + getT().hashCode();
                }
                int hash4 = (hash * 29) + this.unknownFields.hashCode();
                this.memoizedHashCode = hash4;
                return hash4;
            }

            public static Separator parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                return (Separator) PARSER.parseFrom(data);
            }

            public static Separator parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (Separator) PARSER.parseFrom(data, extensionRegistry);
            }

            public static Separator parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return (Separator) PARSER.parseFrom(data);
            }

            public static Separator parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (Separator) PARSER.parseFrom(data, extensionRegistry);
            }

            public static Separator parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return (Separator) PARSER.parseFrom(data);
            }

            public static Separator parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (Separator) PARSER.parseFrom(data, extensionRegistry);
            }

            public static Separator parseFrom(InputStream input) throws IOException {
                return (Separator) GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static Separator parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (Separator) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public static Separator parseDelimitedFrom(InputStream input) throws IOException {
                return (Separator) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
            }

            public static Separator parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (Separator) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }

            public static Separator parseFrom(CodedInputStream input) throws IOException {
                return (Separator) GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static Separator parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (Separator) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            @Override
            public Builder newBuilderForType() {
                return newBuilder();
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(Separator prototype) {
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

            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements SeparatorOrBuilder {
                private int bitField0_;
                private Object t_;
                private int type_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return DataLabelDetailsProtos.internal_static_com_zoho_chart_DataLabelDetails_Separator_descriptor;
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return DataLabelDetailsProtos.internal_static_com_zoho_chart_DataLabelDetails_Separator_descriptor;
                }

                @Override
                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    GeneratedMessageV3.FieldAccessorTable table = DataLabelDetailsProtos.internal_static_com_zoho_chart_DataLabelDetails_Separator_fieldAccessorTable;
                    table.ensureFieldAccessorsInitialized(Separator.class, Builder.class);
                    return table;
                }

                private Builder() {
                    this.type_ = 0;
                    this.t_ = "";
                    maybeForceBuilderInitialization();
                }

                private Builder(GeneratedMessageV3.BuilderParent parent) {
                    super(parent);
                    this.type_ = 0;
                    this.t_ = "";
                    maybeForceBuilderInitialization();
                }

                // Separator has no message fields, so there are no field builders to create.
                private void maybeForceBuilderInitialization() {
                }

                public Builder clear() {
                    super.clear();
                    this.type_ = 0;
                    this.bitField0_ &= -2;
                    this.t_ = "";
                    this.bitField0_ &= -3;
                    return this;
                }

                @Override
                public Separator getDefaultInstanceForType() {
                    return Separator.getDefaultInstance();
                }

                public Separator build() {
                    Separator result = buildPartial();
                    if (result.isInitialized()) {
                        return result;
                    }
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }

                public Separator buildPartial() {
                    Separator result = new Separator(this);
                    int from_bitField0_ = this.bitField0_;
                    int to_bitField0_ = 0;
                    if ((from_bitField0_ & 1) != 0) {
                        to_bitField0_ = 0 | 1;
                    }
                    result.type_ = this.type_;
                    if ((from_bitField0_ & 2) != 0) {
                        to_bitField0_ |= 2;
                    }
                    result.t_ = this.t_;
                    result.bitField0_ = to_bitField0_;
                    onBuilt();
                    return result;
                }

                public Builder clone() {
                    return (Builder) super.clone();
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
                    if (other instanceof Separator) {
                        return mergeFrom((Separator) other);
                    }
                    super.mergeFrom(other);
                    return this;
                }

                public Builder mergeFrom(Separator other) {
                    if (other == Separator.getDefaultInstance()) {
                        return this;
                    }
                    if (other.hasType()) {
                        setTypeValue(other.getTypeValue());
                    }
                    if (other.hasT()) {
                        this.bitField0_ |= 2;
                        this.t_ = other.t_;
                        onChanged();
                    }
                    mergeUnknownFields(other.unknownFields);
                    onChanged();
                    return this;
                }

                @Override
                public final boolean isInitialized() {
                    return true;
                }

                @Override
                public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    Separator parsedMessage = null;
                    try {
                        parsedMessage = Separator.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (Separator) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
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

                public Builder setTypeValue(int value) {
                    this.bitField0_ |= 1;
                    this.type_ = value;
                    onChanged();
                    return this;
                }

                @Override
                public SeparatorType getType() {
                    SeparatorType result = SeparatorType.valueOf(this.type_);
                    return result == null ? SeparatorType.UNRECOGNIZED : result;
                }

                public Builder setType(SeparatorType value) {
                    if (value != null) {
                        this.bitField0_ |= 1;
                        this.type_ = value.getNumber();
                        onChanged();
                        return this;
                    }
                    throw new NullPointerException();
                }

                public Builder clearType() {
                    this.bitField0_ &= -2;
                    this.type_ = 0;
                    onChanged();
                    return this;
                }

                @Override
                public boolean hasT() {
                    return (this.bitField0_ & 2) != 0;
                }

                @Override
                public String getT() {
                    Object ref = this.t_;
                    if (ref instanceof String) {
                        return (String) ref;
                    }
                    String s = ((ByteString) ref).toStringUtf8();
                    this.t_ = s;
                    return s;
                }

                @Override
                public ByteString getTBytes() {
                    Object ref = this.t_;
                    if (!(ref instanceof String)) {
                        return (ByteString) ref;
                    }
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.t_ = b;
                    return b;
                }

                public Builder setT(String value) {
                    if (value != null) {
                        this.bitField0_ |= 2;
                        this.t_ = value;
                        onChanged();
                        return this;
                    }
                    throw new NullPointerException();
                }

                public Builder clearT() {
                    this.bitField0_ &= -3;
                    this.t_ = Separator.getDefaultInstance().getT();
                    onChanged();
                    return this;
                }

                public Builder setTBytes(ByteString value) {
                    if (value != null) {
                        AbstractMessageLite.checkByteStringIsUtf8(value);
                        this.bitField0_ |= 2;
                        this.t_ = value;
                        onChanged();
                        return this;
                    }
                    throw new NullPointerException();
                }

                public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                    return (Builder) super.setUnknownFields(unknownFields);
                }

                public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                    return (Builder) super.mergeUnknownFields(unknownFields);
                }
            }

            @Override
            public Parser<Separator> getParserForType() {
                return PARSER;
            }

            @Override
            public Separator getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<Separator> parser() {
                return PARSER;
            }

            public static Separator getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public enum SeparatorType implements ProtocolMessageEnum {
                COMMA(0),
                SEMICOLON(1),
                PERIOD(2),
                NEWLINE(3),
                SPACE(4),
                ANY(5),
                UNRECOGNIZED(-1);

                public static final int ANY_VALUE = 5;
                public static final int COMMA_VALUE = 0;
                public static final int NEWLINE_VALUE = 3;
                public static final int PERIOD_VALUE = 2;
                public static final int SEMICOLON_VALUE = 1;
                public static final int SPACE_VALUE = 4;
                private static final Internal.EnumLiteMap<SeparatorType> internalValueMap = new Internal.EnumLiteMap<SeparatorType>() {
                    public SeparatorType findValueByNumber(int number) {
                        return SeparatorType.forNumber(number);
                    }
                };
                private static final SeparatorType[] VALUES = values();
                private final int value;

                @Override
                public final Descriptors.EnumDescriptor getDescriptorForType() {
                    return getDescriptor();
                }

                public static final Descriptors.EnumDescriptor getDescriptor() {
                    return Separator.getDescriptor().getEnumTypes().get(0);
                }

                public static Internal.EnumLiteMap<SeparatorType> internalGetValueMap() {
                    return internalValueMap;
                }

                public static SeparatorType valueOf(Descriptors.EnumValueDescriptor desc) {
                    if (desc.getType() == getDescriptor()) {
                        return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
                    }
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }

                @Override
                public final int getNumber() {
                    if (this != UNRECOGNIZED) {
                        return this.value;
                    }
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                }

                @Override
                public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                    if (this != UNRECOGNIZED) {
                        return getDescriptor().getValues().get(ordinal());
                    }
                    throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
                }

                @Deprecated
                public static SeparatorType valueOf(int value) {
                    return forNumber(value);
                }

                public static SeparatorType forNumber(int number) {
                    if (number == 0) {
                        return COMMA;
                    }
                    if (number == 1) {
                        return SEMICOLON;
                    }
                    if (number == 2) {
                        return PERIOD;
                    }
                    if (number == 3) {
                        return NEWLINE;
                    }
                    if (number == 4) {
                        return SPACE;
                    }
                    if (number != 5) {
                        return null;
                    }
                    return ANY;
                }

                SeparatorType(int value) {
                    this.value = value;
                }
            }
        }
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        internal_static_com_zoho_chart_DataLabelDetails_descriptor = getDescriptor().getMessageTypes().get(0);
        String[] fieldNames = {"Pos", "BubbleSize", "CategoryName", "LegendKey", "Value", "Percent", "SeriesName", "LeaderLine", "Sep", "TextBody", "Props", "NumberFormat", "Pos", "BubbleSize", "CategoryName", "LegendKey", "Value", "Percent", "SeriesName", "LeaderLine", "Sep", "TextBody", "Props", "NumberFormat"};
        internal_static_com_zoho_chart_DataLabelDetails_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_chart_DataLabelDetails_descriptor, fieldNames);
        internal_static_com_zoho_chart_DataLabelDetails_Separator_descriptor = internal_static_com_zoho_chart_DataLabelDetails_descriptor.getNestedTypes().get(0);
        String[] separatorFieldNames = {"Type", "T", "Type", "T"};
        internal_static_com_zoho_chart_DataLabelDetails_Separator_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_chart_DataLabelDetails_Separator_descriptor, separatorFieldNames);
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(ProtoExtensionsProtos.customOptions);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
        TextBodyProtos.getDescriptor();
        PropertiesProtos.getDescriptor();
        NumberFormatProtos.getDescriptor();
        ProtoExtensionsProtos.getDescriptor();
    }
}
