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
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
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

public final class BubbleChartProtos {
  private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0017chart/bubblechart.proto\u0012\u000ecom.zoho.chart\u001a\u0019chart/seriesdetails.proto\u001a\u001ashapes/animationdata.proto\"\u00e5\u0003\n\u000bBubbleChart\u0012?\n\u0007details\u0018\u0001 \u0002(\u000b2..com.zoho.chart.BubbleChart.BubbleChartDetails\u001a\u0094\u0003\n\u0012BubbleChartDetails\u0012P\n\u0006series\u0018\u0001 \u0003(\u000b2@.com.zoho.chart.BubbleChart.BubbleChartDetails.BubbleChartSeries\u0012_\n\rrepresentSize\u0018\u0002 \u0001(\u000e2B.com.zoho.chart.BubbleChart.BubbleChartDetails.RepresentBubbleSize:\u0004AREA\u0012\r\n\u0005scale\u0018\u0003 \u0001(\u0002\u0012\u001a\n\fshowNegative\u0018\u0004 \u0001(\b:\u0004true\u0012/\n\u0007catAnim\u0018\u0005 \u0003(\u000b2\u001e.com.zoho.shapes.AnimationData\u001aC\n\u0011BubbleChartSeries\u0012.\n\u0007details\u0018\u0001 \u0001(\u000b2\u001d.com.zoho.chart.SeriesDetails\"*\n\u0013RepresentBubbleSize\u0012\t\n\u0005WIDTH\u0010\0\u0012\b\n\u0004AREA\u0010\u0001B#\n\u000ecom.zoho.chartB\u0011BubbleChartProtos"},
      new Descriptors.FileDescriptor[]{SeriesDetailsProtos.getDescriptor(), AnimationDataProtos.getDescriptor()});
  private static final Descriptors.Descriptor internal_static_com_zoho_chart_BubbleChart_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
  private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_chart_BubbleChart_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_com_zoho_chart_BubbleChart_BubbleChartDetails_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_chart_BubbleChart_BubbleChartDetails_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_com_zoho_chart_BubbleChart_BubbleChartDetails_BubbleChartSeries_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_chart_BubbleChart_BubbleChartDetails_BubbleChartSeries_fieldAccessorTable;

  private BubbleChartProtos() {
  }

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(ExtensionRegistry registry) {
    registerAllExtensions((ExtensionRegistryLite)registry);
  }

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  public interface BubbleChartOrBuilder extends MessageOrBuilder {
    boolean hasDetails();

    BubbleChart.BubbleChartDetails getDetails();

    BubbleChart.BubbleChartDetailsOrBuilder getDetailsOrBuilder();
  }

  public static final class BubbleChart extends GeneratedMessageV3 implements BubbleChartOrBuilder {
    private static final long serialVersionUID = 0L;
    private int bitField0_;
    public static final int DETAILS_FIELD_NUMBER = 1;
    private BubbleChart.BubbleChartDetails details_;
    private byte memoizedIsInitialized;
    private static final BubbleChart DEFAULT_INSTANCE = new BubbleChart();
    @Deprecated
    public static final Parser<BubbleChart> PARSER = new AbstractParser<BubbleChart>() {
      public BubbleChart parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new BubbleChart(input, extensionRegistry);
      }
    };

    private BubbleChart(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
    }

    private BubbleChart() {
      this.memoizedIsInitialized = -1;
    }

    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new BubbleChart();
    }

    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    private BubbleChart(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
        throw new NullPointerException();
      } else {
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

        try {
          boolean done = false;

          while(!done) {
            int tag = input.readTag();
            switch(tag) {
              case 0:
                done = true;
                break;
              case 10:
                BubbleChart.BubbleChartDetails.Builder subBuilder = null;
                if ((this.bitField0_ & 1) != 0) {
                  subBuilder = this.details_.toBuilder();
                }

                this.details_ = (BubbleChart.BubbleChartDetails)input.readMessage(BubbleChart.BubbleChartDetails.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(this.details_);
                  this.details_ = subBuilder.buildPartial();
                }

                this.bitField0_ |= 1;
                break;
              default:
                if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                  done = true;
                }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
          throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
        } finally {
          this.unknownFields = unknownFields.build();
          this.makeExtensionsImmutable();
        }

      }
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return BubbleChartProtos.internal_static_com_zoho_chart_BubbleChart_descriptor;
    }

    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return BubbleChartProtos.internal_static_com_zoho_chart_BubbleChart_fieldAccessorTable.ensureFieldAccessorsInitialized(BubbleChart.class, Builder.class);
    }

    public boolean hasDetails() {
      return (this.bitField0_ & 1) != 0;
    }

    public BubbleChart.BubbleChartDetails getDetails() {
      return this.details_ == null ? BubbleChart.BubbleChartDetails.getDefaultInstance() : this.details_;
    }

    public BubbleChart.BubbleChartDetailsOrBuilder getDetailsOrBuilder() {
      return this.details_ == null ? BubbleChart.BubbleChartDetails.getDefaultInstance() : this.details_;
    }

    public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) {
        return true;
      } else if (isInitialized == 0) {
        return false;
      } else if (!this.hasDetails()) {
        this.memoizedIsInitialized = 0;
        return false;
      } else if (!this.getDetails().isInitialized()) {
        this.memoizedIsInitialized = 0;
        return false;
      } else {
        this.memoizedIsInitialized = 1;
        return true;
      }
    }

    public void writeTo(CodedOutputStream output) throws IOException {
      if ((this.bitField0_ & 1) != 0) {
        output.writeMessage(1, this.getDetails());
      }

      this.unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
      int size = this.memoizedSize;
      if (size != -1) {
        return size;
      } else {
        size = 0;
        if ((this.bitField0_ & 1) != 0) {
          size += CodedOutputStream.computeMessageSize(1, this.getDetails());
        }

        size += this.unknownFields.getSerializedSize();
        this.memoizedSize = size;
        return size;
      }
    }

    public boolean equals(final Object obj) {
      if (obj == this) {
        return true;
      } else if (!(obj instanceof BubbleChart)) {
        return super.equals(obj);
      } else {
        BubbleChart other = (BubbleChart)obj;
        if (this.hasDetails() != other.hasDetails()) {
          return false;
        } else if (this.hasDetails() && !this.getDetails().equals(other.getDetails())) {
          return false;
        } else {
          return this.unknownFields.equals(other.unknownFields);
        }
      }
    }

    public int hashCode() {
      if (this.memoizedHashCode != 0) {
        return this.memoizedHashCode;
      } else {
        int hash = 41;
        hash = 19 * hash + getDescriptor().hashCode();
        if (this.hasDetails()) {
          hash = 37 * hash + 1;
          hash = 53 * hash + this.getDetails().hashCode();
        }

        hash = 29 * hash + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
      }
    }

    public static BubbleChart parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return (BubbleChart)PARSER.parseFrom(data);
    }

    public static BubbleChart parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (BubbleChart)PARSER.parseFrom(data, extensionRegistry);
    }

    public static BubbleChart parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (BubbleChart)PARSER.parseFrom(data);
    }

    public static BubbleChart parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (BubbleChart)PARSER.parseFrom(data, extensionRegistry);
    }

    public static BubbleChart parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (BubbleChart)PARSER.parseFrom(data);
    }

    public static BubbleChart parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (BubbleChart)PARSER.parseFrom(data, extensionRegistry);
    }

    public static BubbleChart parseFrom(InputStream input) throws IOException {
      return (BubbleChart)com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static BubbleChart parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (BubbleChart)com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static BubbleChart parseDelimitedFrom(InputStream input) throws IOException {
      return (BubbleChart)com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static BubbleChart parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (BubbleChart)com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static BubbleChart parseFrom(CodedInputStream input) throws IOException {
      return (BubbleChart)com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static BubbleChart parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (BubbleChart)com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public BubbleChart.Builder newBuilderForType() {
      return newBuilder();
    }

    public static BubbleChart.Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static BubbleChart.Builder newBuilder(BubbleChart prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public BubbleChart.Builder toBuilder() {
      return this == DEFAULT_INSTANCE ? new BubbleChart.Builder() : (new BubbleChart.Builder()).mergeFrom(this);
    }

    public BubbleChart.Builder newBuilderForType(BuilderParent parent) {
      return new BubbleChart.Builder(parent);
    }

    public static BubbleChart getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<BubbleChart> parser() {
      return PARSER;
    }

    public Parser<BubbleChart> getParserForType() {
      return PARSER;
    }

    public BubbleChart getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements BubbleChartOrBuilder {
      private int bitField0_;
      private BubbleChart.BubbleChartDetails details_;
      private SingleFieldBuilderV3<BubbleChart.BubbleChartDetails, BubbleChart.BubbleChartDetails.Builder, BubbleChart.BubbleChartDetailsOrBuilder> detailsBuilder_;

      public static final Descriptors.Descriptor getDescriptor() {
        return BubbleChartProtos.internal_static_com_zoho_chart_BubbleChart_descriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return BubbleChartProtos.internal_static_com_zoho_chart_BubbleChart_fieldAccessorTable.ensureFieldAccessorsInitialized(BubbleChart.class, BubbleChart.Builder.class);
      }

      private Builder() {
        this.maybeForceBuilderInitialization();
      }

      private Builder(BuilderParent parent) {
        super(parent);
        this.maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
        if (BubbleChart.alwaysUseFieldBuilders) {
          this.getDetailsFieldBuilder();
        }

      }

      public BubbleChart.Builder clear() {
        super.clear();
        if (this.detailsBuilder_ == null) {
          this.details_ = null;
        } else {
          this.detailsBuilder_.clear();
        }

        this.bitField0_ &= -2;
        return this;
      }

      public Descriptors.Descriptor getDescriptorForType() {
        return BubbleChartProtos.internal_static_com_zoho_chart_BubbleChart_descriptor;
      }

      public BubbleChart getDefaultInstanceForType() {
        return BubbleChart.getDefaultInstance();
      }

      public BubbleChart build() {
        BubbleChart result = this.buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        } else {
          return result;
        }
      }

      public BubbleChart buildPartial() {
        BubbleChart result = new BubbleChart(this);
        int from_bitField0_ = this.bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 1) != 0)) {
          if (this.detailsBuilder_ == null) {
            result.details_ = this.details_;
          } else {
            result.details_ = this.detailsBuilder_.build();
          }

          to_bitField0_ |= 1;
        }

        result.bitField0_ = to_bitField0_;
        this.onBuilt();
        return result;
      }

      public BubbleChart.Builder clone() {
        return (BubbleChart.Builder)super.clone();
      }

      public BubbleChart.Builder setField(Descriptors.FieldDescriptor field, Object value) {
        return (BubbleChart.Builder)super.setField(field, value);
      }

      public BubbleChart.Builder clearField(Descriptors.FieldDescriptor field) {
        return (BubbleChart.Builder)super.clearField(field);
      }

      public BubbleChart.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
        return (BubbleChart.Builder)super.clearOneof(oneof);
      }

      public BubbleChart.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
        return (BubbleChart.Builder)super.setRepeatedField(field, index, value);
      }

      public BubbleChart.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
        return (BubbleChart.Builder)super.addRepeatedField(field, value);
      }

      public BubbleChart.Builder mergeFrom(Message other) {
        if (other instanceof BubbleChart) {
          return this.mergeFrom((BubbleChart)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public BubbleChart.Builder mergeFrom(BubbleChart other) {
        if (other == BubbleChart.getDefaultInstance()) {
          return this;
        } else {
          if (other.hasDetails()) {
            this.mergeDetails(other.getDetails());
          }

          this.mergeUnknownFields(other.unknownFields);
          this.onChanged();
          return this;
        }
      }

      public final boolean isInitialized() {
        if (!this.hasDetails()) {
          return false;
        } else {
          return this.getDetails().isInitialized();
        }
      }

      public BubbleChart.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        BubbleChart parsedMessage = null;

        try {
          parsedMessage = (BubbleChart)BubbleChart.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (BubbleChart)e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            this.mergeFrom(parsedMessage);
          }

        }

        return this;
      }

      public boolean hasDetails() {
        return (this.bitField0_ & 1) != 0;
      }

      public BubbleChart.BubbleChartDetails getDetails() {
        if (this.detailsBuilder_ == null) {
          return this.details_ == null ? BubbleChart.BubbleChartDetails.getDefaultInstance() : this.details_;
        } else {
          return (BubbleChart.BubbleChartDetails)this.detailsBuilder_.getMessage();
        }
      }

      public BubbleChart.Builder setDetails(BubbleChart.BubbleChartDetails value) {
        if (this.detailsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }

          this.details_ = value;
          this.onChanged();
        } else {
          this.detailsBuilder_.setMessage(value);
        }

        this.bitField0_ |= 1;
        return this;
      }

      public BubbleChart.Builder setDetails(BubbleChart.BubbleChartDetails.Builder builderForValue) {
        if (this.detailsBuilder_ == null) {
          this.details_ = builderForValue.build();
          this.onChanged();
        } else {
          this.detailsBuilder_.setMessage(builderForValue.build());
        }

        this.bitField0_ |= 1;
        return this;
      }

      public BubbleChart.Builder mergeDetails(BubbleChart.BubbleChartDetails value) {
        if (this.detailsBuilder_ == null) {
          if ((this.bitField0_ & 1) != 0 && this.details_ != null && this.details_ != BubbleChart.BubbleChartDetails.getDefaultInstance()) {
            this.details_ = BubbleChart.BubbleChartDetails.newBuilder(this.details_).mergeFrom(value).buildPartial();
          } else {
            this.details_ = value;
          }

          this.onChanged();
        } else {
          this.detailsBuilder_.mergeFrom(value);
        }

        this.bitField0_ |= 1;
        return this;
      }

      public BubbleChart.Builder clearDetails() {
        if (this.detailsBuilder_ == null) {
          this.details_ = null;
          this.onChanged();
        } else {
          this.detailsBuilder_.clear();
        }

        this.bitField0_ &= -2;
        return this;
      }

      public BubbleChart.BubbleChartDetails.Builder getDetailsBuilder() {
        this.bitField0_ |= 1;
        this.onChanged();
        return (BubbleChart.BubbleChartDetails.Builder)this.getDetailsFieldBuilder().getBuilder();
      }

      public BubbleChart.BubbleChartDetailsOrBuilder getDetailsOrBuilder() {
        return this.detailsBuilder_ != null ? (BubbleChart.BubbleChartDetailsOrBuilder)this.detailsBuilder_.getMessageOrBuilder() : (this.details_ == null ? BubbleChart.BubbleChartDetails.getDefaultInstance() : this.details_);
      }

      private SingleFieldBuilderV3<BubbleChart.BubbleChartDetails, BubbleChart.BubbleChartDetails.Builder, BubbleChart.BubbleChartDetailsOrBuilder> getDetailsFieldBuilder() {
        if (this.detailsBuilder_ == null) {
          this.detailsBuilder_ = new SingleFieldBuilderV3(this.getDetails(), this.getParentForChildren(), this.isClean());
          this.details_ = null;
        }

        return this.detailsBuilder_;
      }

      public final BubbleChart.Builder setUnknownFields(UnknownFieldSet unknownFields) {
        return (BubbleChart.Builder)super.setUnknownFields(unknownFields);
      }

      public final BubbleChart.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
        return (BubbleChart.Builder)super.mergeUnknownFields(unknownFields);
      }
    }

    public interface BubbleChartDetailsOrBuilder extends MessageOrBuilder {
      List<BubbleChart.BubbleChartDetails.BubbleChartSeries> getSeriesList();

      BubbleChart.BubbleChartDetails.BubbleChartSeries getSeries(int index);

      int getSeriesCount();

      List<? extends BubbleChart.BubbleChartDetails.BubbleChartSeriesOrBuilder> getSeriesOrBuilderList();

      BubbleChart.BubbleChartDetails.BubbleChartSeriesOrBuilder getSeriesOrBuilder(int index);

      boolean hasRepresentSize();

      BubbleChart.BubbleChartDetails.RepresentBubbleSize getRepresentSize();

      boolean hasScale();

      float getScale();

      boolean hasShowNegative();

      boolean getShowNegative();

      List<AnimationDataProtos.AnimationData> getCatAnimList();

      AnimationDataProtos.AnimationData getCatAnim(int index);

      int getCatAnimCount();

      List<? extends AnimationDataProtos.AnimationDataOrBuilder> getCatAnimOrBuilderList();

      AnimationDataProtos.AnimationDataOrBuilder getCatAnimOrBuilder(int index);
    }

    public static final class BubbleChartDetails extends GeneratedMessageV3 implements BubbleChart.BubbleChartDetailsOrBuilder {
      private static final long serialVersionUID = 0L;
      private int bitField0_;
      public static final int SERIES_FIELD_NUMBER = 1;
      private List<BubbleChart.BubbleChartDetails.BubbleChartSeries> series_;
      public static final int REPRESENTSIZE_FIELD_NUMBER = 2;
      private int representSize_;
      public static final int SCALE_FIELD_NUMBER = 3;
      private float scale_;
      public static final int SHOWNEGATIVE_FIELD_NUMBER = 4;
      private boolean showNegative_;
      public static final int CATANIM_FIELD_NUMBER = 5;
      private List<AnimationDataProtos.AnimationData> catAnim_;
      private byte memoizedIsInitialized;
      private static final BubbleChart.BubbleChartDetails DEFAULT_INSTANCE = new BubbleChart.BubbleChartDetails();
      @Deprecated
      public static final Parser<BubbleChart.BubbleChartDetails> PARSER = new AbstractParser<BubbleChart.BubbleChartDetails>() {
        public BubbleChart.BubbleChartDetails parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
          return new BubbleChart.BubbleChartDetails(input, extensionRegistry);
        }
      };

      private BubbleChartDetails(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
      }

      private BubbleChartDetails() {
        this.memoizedIsInitialized = -1;
        this.series_ = Collections.emptyList();
        this.representSize_ = 1;
        this.showNegative_ = true;
        this.catAnim_ = Collections.emptyList();
      }

      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new BubbleChart.BubbleChartDetails();
      }

      public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
      }

      private BubbleChartDetails(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
          throw new NullPointerException();
        } else {
          int mutable_bitField0_ = 0;
          UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

          try {
            boolean done = false;

            while(!done) {
              int tag = input.readTag();
              switch(tag) {
                case 0:
                  done = true;
                  break;
                case 10:
                  if ((mutable_bitField0_ & 1) == 0) {
                    this.series_ = new ArrayList();
                    mutable_bitField0_ |= 1;
                  }

                  ((List)this.series_).add(input.readMessage(BubbleChart.BubbleChartDetails.BubbleChartSeries.PARSER, extensionRegistry));
                  break;
                case 16:
                  int rawValue = input.readEnum();
                  BubbleChart.BubbleChartDetails.RepresentBubbleSize value = BubbleChart.BubbleChartDetails.RepresentBubbleSize.valueOf(rawValue);
                  if (value == null) {
                    unknownFields.mergeVarintField(2, rawValue);
                  } else {
                    this.bitField0_ |= 1;
                    this.representSize_ = rawValue;
                  }
                  break;
                default:
                  if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                    done = true;
                  }
                  break;
                case 29:
                  this.bitField0_ |= 2;
                  this.scale_ = input.readFloat();
                  break;
                case 32:
                  this.bitField0_ |= 4;
                  this.showNegative_ = input.readBool();
                  break;
                case 42:
                  if ((mutable_bitField0_ & 16) == 0) {
                    this.catAnim_ = new ArrayList();
                    mutable_bitField0_ |= 16;
                  }

                  ((List)this.catAnim_).add(input.readMessage(AnimationDataProtos.AnimationData.parser(), extensionRegistry));
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
          } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
          } finally {
            if ((mutable_bitField0_ & 1) != 0) {
              this.series_ = Collections.unmodifiableList(this.series_);
            }

            if ((mutable_bitField0_ & 16) != 0) {
              this.catAnim_ = Collections.unmodifiableList(this.catAnim_);
            }

            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
          }

        }
      }

      public static final Descriptors.Descriptor getDescriptor() {
        return BubbleChartProtos.internal_static_com_zoho_chart_BubbleChart_BubbleChartDetails_descriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return BubbleChartProtos.internal_static_com_zoho_chart_BubbleChart_BubbleChartDetails_fieldAccessorTable.ensureFieldAccessorsInitialized(BubbleChart.BubbleChartDetails.class, Builder.class);
      }

      public List<BubbleChart.BubbleChartDetails.BubbleChartSeries> getSeriesList() {
        return this.series_;
      }

      public List<? extends BubbleChart.BubbleChartDetails.BubbleChartSeriesOrBuilder> getSeriesOrBuilderList() {
        return this.series_;
      }

      public int getSeriesCount() {
        return this.series_.size();
      }

      public BubbleChart.BubbleChartDetails.BubbleChartSeries getSeries(int index) {
        return (BubbleChart.BubbleChartDetails.BubbleChartSeries)this.series_.get(index);
      }

      public BubbleChart.BubbleChartDetails.BubbleChartSeriesOrBuilder getSeriesOrBuilder(int index) {
        return (BubbleChart.BubbleChartDetails.BubbleChartSeriesOrBuilder)this.series_.get(index);
      }

      public boolean hasRepresentSize() {
        return (this.bitField0_ & 1) != 0;
      }

      public BubbleChart.BubbleChartDetails.RepresentBubbleSize getRepresentSize() {
        BubbleChart.BubbleChartDetails.RepresentBubbleSize result = BubbleChart.BubbleChartDetails.RepresentBubbleSize.valueOf(this.representSize_);
        return result == null ? BubbleChart.BubbleChartDetails.RepresentBubbleSize.AREA : result;
      }

      public boolean hasScale() {
        return (this.bitField0_ & 2) != 0;
      }

      public float getScale() {
        return this.scale_;
      }

      public boolean hasShowNegative() {
        return (this.bitField0_ & 4) != 0;
      }

      public boolean getShowNegative() {
        return this.showNegative_;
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
        return (AnimationDataProtos.AnimationData)this.catAnim_.get(index);
      }

      public AnimationDataProtos.AnimationDataOrBuilder getCatAnimOrBuilder(int index) {
        return (AnimationDataProtos.AnimationDataOrBuilder)this.catAnim_.get(index);
      }

      public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
          return true;
        } else if (isInitialized == 0) {
          return false;
        } else {
          int i;
          for(i = 0; i < this.getSeriesCount(); ++i) {
            if (!this.getSeries(i).isInitialized()) {
              this.memoizedIsInitialized = 0;
              return false;
            }
          }

          for(i = 0; i < this.getCatAnimCount(); ++i) {
            if (!this.getCatAnim(i).isInitialized()) {
              this.memoizedIsInitialized = 0;
              return false;
            }
          }

          this.memoizedIsInitialized = 1;
          return true;
        }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
        for(int i = 0; i < this.series_.size(); ++i) {
          output.writeMessage(1, (MessageLite)this.series_.get(i));
        }

        if ((this.bitField0_ & 1) != 0) {
          output.writeInt32(2, this.representSize_);
        }

        if ((this.bitField0_ & 2) != 0) {
          output.writeFloat(3, this.scale_);
        }

        if ((this.bitField0_ & 4) != 0) {
          output.writeBool(4, this.showNegative_);
        }

        for(int i = 0; i < this.catAnim_.size(); ++i) {
          output.writeMessage(5, (MessageLite)this.catAnim_.get(i));
        }

        this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
          return size;
        } else {
          size = 0;

          int i;
          for(i = 0; i < this.series_.size(); ++i) {
            size += CodedOutputStream.computeMessageSize(1, (MessageLite)this.series_.get(i));
          }

          if ((this.bitField0_ & 1) != 0) {
            size += CodedOutputStream.computeEnumSize(2, this.representSize_);
          }

          if ((this.bitField0_ & 2) != 0) {
            size += CodedOutputStream.computeFloatSize(3, this.scale_);
          }

          if ((this.bitField0_ & 4) != 0) {
            size += CodedOutputStream.computeBoolSize(4, this.showNegative_);
          }

          for(i = 0; i < this.catAnim_.size(); ++i) {
            size += CodedOutputStream.computeMessageSize(5, (MessageLite)this.catAnim_.get(i));
          }

          size += this.unknownFields.getSerializedSize();
          this.memoizedSize = size;
          return size;
        }
      }

      public boolean equals(final Object obj) {
        if (obj == this) {
          return true;
        } else if (!(obj instanceof BubbleChart.BubbleChartDetails)) {
          return super.equals(obj);
        } else {
          BubbleChart.BubbleChartDetails other = (BubbleChart.BubbleChartDetails)obj;
          if (!this.getSeriesList().equals(other.getSeriesList())) {
            return false;
          } else if (this.hasRepresentSize() != other.hasRepresentSize()) {
            return false;
          } else if (this.hasRepresentSize() && this.representSize_ != other.representSize_) {
            return false;
          } else if (this.hasScale() != other.hasScale()) {
            return false;
          } else if (this.hasScale() && Float.floatToIntBits(this.getScale()) != Float.floatToIntBits(other.getScale())) {
            return false;
          } else if (this.hasShowNegative() != other.hasShowNegative()) {
            return false;
          } else if (this.hasShowNegative() && this.getShowNegative() != other.getShowNegative()) {
            return false;
          } else if (!this.getCatAnimList().equals(other.getCatAnimList())) {
            return false;
          } else {
            return this.unknownFields.equals(other.unknownFields);
          }
        }
      }

      public int hashCode() {
        if (this.memoizedHashCode != 0) {
          return this.memoizedHashCode;
        } else {
          int hash = 41;
          hash = 19 * hash + getDescriptor().hashCode();
          if (this.getSeriesCount() > 0) {
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getSeriesList().hashCode();
          }

          if (this.hasRepresentSize()) {
            hash = 37 * hash + 2;
            hash = 53 * hash + this.representSize_;
          }

          if (this.hasScale()) {
            hash = 37 * hash + 3;
            hash = 53 * hash + Float.floatToIntBits(this.getScale());
          }

          if (this.hasShowNegative()) {
            hash = 37 * hash + 4;
            hash = 53 * hash + Internal.hashBoolean(this.getShowNegative());
          }

          if (this.getCatAnimCount() > 0) {
            hash = 37 * hash + 5;
            hash = 53 * hash + this.getCatAnimList().hashCode();
          }

          hash = 29 * hash + this.unknownFields.hashCode();
          this.memoizedHashCode = hash;
          return hash;
        }
      }

      public static BubbleChart.BubbleChartDetails parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (BubbleChart.BubbleChartDetails)PARSER.parseFrom(data);
      }

      public static BubbleChart.BubbleChartDetails parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (BubbleChart.BubbleChartDetails)PARSER.parseFrom(data, extensionRegistry);
      }

      public static BubbleChart.BubbleChartDetails parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (BubbleChart.BubbleChartDetails)PARSER.parseFrom(data);
      }

      public static BubbleChart.BubbleChartDetails parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (BubbleChart.BubbleChartDetails)PARSER.parseFrom(data, extensionRegistry);
      }

      public static BubbleChart.BubbleChartDetails parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (BubbleChart.BubbleChartDetails)PARSER.parseFrom(data);
      }

      public static BubbleChart.BubbleChartDetails parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (BubbleChart.BubbleChartDetails)PARSER.parseFrom(data, extensionRegistry);
      }

      public static BubbleChart.BubbleChartDetails parseFrom(InputStream input) throws IOException {
        return (BubbleChart.BubbleChartDetails)com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static BubbleChart.BubbleChartDetails parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (BubbleChart.BubbleChartDetails)com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static BubbleChart.BubbleChartDetails parseDelimitedFrom(InputStream input) throws IOException {
        return (BubbleChart.BubbleChartDetails)com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static BubbleChart.BubbleChartDetails parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (BubbleChart.BubbleChartDetails)com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static BubbleChart.BubbleChartDetails parseFrom(CodedInputStream input) throws IOException {
        return (BubbleChart.BubbleChartDetails)com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static BubbleChart.BubbleChartDetails parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (BubbleChart.BubbleChartDetails)com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public BubbleChart.BubbleChartDetails.Builder newBuilderForType() {
        return newBuilder();
      }

      public static BubbleChart.BubbleChartDetails.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
      }

      public static BubbleChart.BubbleChartDetails.Builder newBuilder(BubbleChart.BubbleChartDetails prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public BubbleChart.BubbleChartDetails.Builder toBuilder() {
        return this == DEFAULT_INSTANCE ? new BubbleChart.BubbleChartDetails.Builder() : (new BubbleChart.BubbleChartDetails.Builder()).mergeFrom(this);
      }

      public BubbleChart.BubbleChartDetails.Builder newBuilderForType(BuilderParent parent) {
        return new BubbleChart.BubbleChartDetails.Builder(parent);
      }

      public static BubbleChart.BubbleChartDetails getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      public static Parser<BubbleChart.BubbleChartDetails> parser() {
        return PARSER;
      }

      public Parser<BubbleChart.BubbleChartDetails> getParserForType() {
        return PARSER;
      }

      public BubbleChart.BubbleChartDetails getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
      }

      public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements BubbleChart.BubbleChartDetailsOrBuilder {
        private int bitField0_;
        private List<BubbleChart.BubbleChartDetails.BubbleChartSeries> series_;
        private RepeatedFieldBuilderV3<BubbleChart.BubbleChartDetails.BubbleChartSeries, BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder, BubbleChart.BubbleChartDetails.BubbleChartSeriesOrBuilder> seriesBuilder_;
        private int representSize_;
        private float scale_;
        private boolean showNegative_;
        private List<AnimationDataProtos.AnimationData> catAnim_;
        private RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> catAnimBuilder_;

        public static final Descriptors.Descriptor getDescriptor() {
          return BubbleChartProtos.internal_static_com_zoho_chart_BubbleChart_BubbleChartDetails_descriptor;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
          return BubbleChartProtos.internal_static_com_zoho_chart_BubbleChart_BubbleChartDetails_fieldAccessorTable.ensureFieldAccessorsInitialized(BubbleChart.BubbleChartDetails.class, BubbleChart.BubbleChartDetails.Builder.class);
        }

        private Builder() {
          this.series_ = Collections.emptyList();
          this.representSize_ = 1;
          this.showNegative_ = true;
          this.catAnim_ = Collections.emptyList();
          this.maybeForceBuilderInitialization();
        }

        private Builder(BuilderParent parent) {
          super(parent);
          this.series_ = Collections.emptyList();
          this.representSize_ = 1;
          this.showNegative_ = true;
          this.catAnim_ = Collections.emptyList();
          this.maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
          if (BubbleChart.BubbleChartDetails.alwaysUseFieldBuilders) {
            this.getSeriesFieldBuilder();
            this.getCatAnimFieldBuilder();
          }

        }

        public BubbleChart.BubbleChartDetails.Builder clear() {
          super.clear();
          if (this.seriesBuilder_ == null) {
            this.series_ = Collections.emptyList();
            this.bitField0_ &= -2;
          } else {
            this.seriesBuilder_.clear();
          }

          this.representSize_ = 1;
          this.bitField0_ &= -3;
          this.scale_ = 0.0F;
          this.bitField0_ &= -5;
          this.showNegative_ = true;
          this.bitField0_ &= -9;
          if (this.catAnimBuilder_ == null) {
            this.catAnim_ = Collections.emptyList();
            this.bitField0_ &= -17;
          } else {
            this.catAnimBuilder_.clear();
          }

          return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
          return BubbleChartProtos.internal_static_com_zoho_chart_BubbleChart_BubbleChartDetails_descriptor;
        }

        public BubbleChart.BubbleChartDetails getDefaultInstanceForType() {
          return BubbleChart.BubbleChartDetails.getDefaultInstance();
        }

        public BubbleChart.BubbleChartDetails build() {
          BubbleChart.BubbleChartDetails result = this.buildPartial();
          if (!result.isInitialized()) {
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
          } else {
            return result;
          }
        }

        public BubbleChart.BubbleChartDetails buildPartial() {
          BubbleChart.BubbleChartDetails result = new BubbleChart.BubbleChartDetails(this);
          int from_bitField0_ = this.bitField0_;
          if (this.seriesBuilder_ == null) {
            if ((this.bitField0_ & 1) != 0) {
              this.series_ = Collections.unmodifiableList(this.series_);
              this.bitField0_ &= -2;
            }

            result.series_ = this.series_;
          } else {
            result.series_ = this.seriesBuilder_.build();
          }

          int to_bitField0_ = 0;
          if ((from_bitField0_ & 2) != 0) {
            to_bitField0_ |= 1;
          }

          result.representSize_ = this.representSize_;
          if ((from_bitField0_ & 4) != 0) {
            result.scale_ = this.scale_;
            to_bitField0_ |= 2;
          }

          if ((from_bitField0_ & 8) != 0) {
            to_bitField0_ |= 4;
          }

          result.showNegative_ = this.showNegative_;
          if (this.catAnimBuilder_ == null) {
            if ((this.bitField0_ & 16) != 0) {
              this.catAnim_ = Collections.unmodifiableList(this.catAnim_);
              this.bitField0_ &= -17;
            }

            result.catAnim_ = this.catAnim_;
          } else {
            result.catAnim_ = this.catAnimBuilder_.build();
          }

          result.bitField0_ = to_bitField0_;
          this.onBuilt();
          return result;
        }

        public BubbleChart.BubbleChartDetails.Builder clone() {
          return (BubbleChart.BubbleChartDetails.Builder)super.clone();
        }

        public BubbleChart.BubbleChartDetails.Builder setField(Descriptors.FieldDescriptor field, Object value) {
          return (BubbleChart.BubbleChartDetails.Builder)super.setField(field, value);
        }

        public BubbleChart.BubbleChartDetails.Builder clearField(Descriptors.FieldDescriptor field) {
          return (BubbleChart.BubbleChartDetails.Builder)super.clearField(field);
        }

        public BubbleChart.BubbleChartDetails.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
          return (BubbleChart.BubbleChartDetails.Builder)super.clearOneof(oneof);
        }

        public BubbleChart.BubbleChartDetails.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
          return (BubbleChart.BubbleChartDetails.Builder)super.setRepeatedField(field, index, value);
        }

        public BubbleChart.BubbleChartDetails.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
          return (BubbleChart.BubbleChartDetails.Builder)super.addRepeatedField(field, value);
        }

        public BubbleChart.BubbleChartDetails.Builder mergeFrom(Message other) {
          if (other instanceof BubbleChart.BubbleChartDetails) {
            return this.mergeFrom((BubbleChart.BubbleChartDetails)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        public BubbleChart.BubbleChartDetails.Builder mergeFrom(BubbleChart.BubbleChartDetails other) {
          if (other == BubbleChart.BubbleChartDetails.getDefaultInstance()) {
            return this;
          } else {
            if (this.seriesBuilder_ == null) {
              if (!other.series_.isEmpty()) {
                if (this.series_.isEmpty()) {
                  this.series_ = other.series_;
                  this.bitField0_ &= -2;
                } else {
                  this.ensureSeriesIsMutable();
                  this.series_.addAll(other.series_);
                }

                this.onChanged();
              }
            } else if (!other.series_.isEmpty()) {
              if (this.seriesBuilder_.isEmpty()) {
                this.seriesBuilder_.dispose();
                this.seriesBuilder_ = null;
                this.series_ = other.series_;
                this.bitField0_ &= -2;
                this.seriesBuilder_ = BubbleChart.alwaysUseFieldBuilders ? this.getSeriesFieldBuilder() : null;
              } else {
                this.seriesBuilder_.addAllMessages(other.series_);
              }
            }

            if (other.hasRepresentSize()) {
              this.setRepresentSize(other.getRepresentSize());
            }

            if (other.hasScale()) {
              this.setScale(other.getScale());
            }

            if (other.hasShowNegative()) {
              this.setShowNegative(other.getShowNegative());
            }

            if (this.catAnimBuilder_ == null) {
              if (!other.catAnim_.isEmpty()) {
                if (this.catAnim_.isEmpty()) {
                  this.catAnim_ = other.catAnim_;
                  this.bitField0_ &= -17;
                } else {
                  this.ensureCatAnimIsMutable();
                  this.catAnim_.addAll(other.catAnim_);
                }

                this.onChanged();
              }
            } else if (!other.catAnim_.isEmpty()) {
              if (this.catAnimBuilder_.isEmpty()) {
                this.catAnimBuilder_.dispose();
                this.catAnimBuilder_ = null;
                this.catAnim_ = other.catAnim_;
                this.bitField0_ &= -17;
                this.catAnimBuilder_ = BubbleChart.alwaysUseFieldBuilders ? this.getCatAnimFieldBuilder() : null;
              } else {
                this.catAnimBuilder_.addAllMessages(other.catAnim_);
              }
            }

            this.mergeUnknownFields(other.unknownFields);
            this.onChanged();
            return this;
          }
        }

        public final boolean isInitialized() {
          int i;
          for(i = 0; i < this.getSeriesCount(); ++i) {
            if (!this.getSeries(i).isInitialized()) {
              return false;
            }
          }

          for(i = 0; i < this.getCatAnimCount(); ++i) {
            if (!this.getCatAnim(i).isInitialized()) {
              return false;
            }
          }

          return true;
        }

        public BubbleChart.BubbleChartDetails.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          BubbleChart.BubbleChartDetails parsedMessage = null;

          try {
            parsedMessage = (BubbleChart.BubbleChartDetails)BubbleChart.BubbleChartDetails.PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (BubbleChart.BubbleChartDetails)e.getUnfinishedMessage();
            throw e.unwrapIOException();
          } finally {
            if (parsedMessage != null) {
              this.mergeFrom(parsedMessage);
            }

          }

          return this;
        }

        private void ensureSeriesIsMutable() {
          if ((this.bitField0_ & 1) == 0) {
            this.series_ = new ArrayList(this.series_);
            this.bitField0_ |= 1;
          }

        }

        public List<BubbleChart.BubbleChartDetails.BubbleChartSeries> getSeriesList() {
          return this.seriesBuilder_ == null ? Collections.unmodifiableList(this.series_) : this.seriesBuilder_.getMessageList();
        }

        public int getSeriesCount() {
          return this.seriesBuilder_ == null ? this.series_.size() : this.seriesBuilder_.getCount();
        }

        public BubbleChart.BubbleChartDetails.BubbleChartSeries getSeries(int index) {
          return this.seriesBuilder_ == null ? (BubbleChart.BubbleChartDetails.BubbleChartSeries)this.series_.get(index) : (BubbleChart.BubbleChartDetails.BubbleChartSeries)this.seriesBuilder_.getMessage(index);
        }

        public BubbleChart.BubbleChartDetails.Builder setSeries(int index, BubbleChart.BubbleChartDetails.BubbleChartSeries value) {
          if (this.seriesBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }

            this.ensureSeriesIsMutable();
            this.series_.set(index, value);
            this.onChanged();
          } else {
            this.seriesBuilder_.setMessage(index, value);
          }

          return this;
        }

        public BubbleChart.BubbleChartDetails.Builder setSeries(int index, BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder builderForValue) {
          if (this.seriesBuilder_ == null) {
            this.ensureSeriesIsMutable();
            this.series_.set(index, builderForValue.build());
            this.onChanged();
          } else {
            this.seriesBuilder_.setMessage(index, builderForValue.build());
          }

          return this;
        }

        public BubbleChart.BubbleChartDetails.Builder addSeries(BubbleChart.BubbleChartDetails.BubbleChartSeries value) {
          if (this.seriesBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }

            this.ensureSeriesIsMutable();
            this.series_.add(value);
            this.onChanged();
          } else {
            this.seriesBuilder_.addMessage(value);
          }

          return this;
        }

        public BubbleChart.BubbleChartDetails.Builder addSeries(int index, BubbleChart.BubbleChartDetails.BubbleChartSeries value) {
          if (this.seriesBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }

            this.ensureSeriesIsMutable();
            this.series_.add(index, value);
            this.onChanged();
          } else {
            this.seriesBuilder_.addMessage(index, value);
          }

          return this;
        }

        public BubbleChart.BubbleChartDetails.Builder addSeries(BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder builderForValue) {
          if (this.seriesBuilder_ == null) {
            this.ensureSeriesIsMutable();
            this.series_.add(builderForValue.build());
            this.onChanged();
          } else {
            this.seriesBuilder_.addMessage(builderForValue.build());
          }

          return this;
        }

        public BubbleChart.BubbleChartDetails.Builder addSeries(int index, BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder builderForValue) {
          if (this.seriesBuilder_ == null) {
            this.ensureSeriesIsMutable();
            this.series_.add(index, builderForValue.build());
            this.onChanged();
          } else {
            this.seriesBuilder_.addMessage(index, builderForValue.build());
          }

          return this;
        }

        public BubbleChart.BubbleChartDetails.Builder addAllSeries(Iterable<? extends BubbleChart.BubbleChartDetails.BubbleChartSeries> values) {
          if (this.seriesBuilder_ == null) {
            this.ensureSeriesIsMutable();
            AbstractMessageLite.Builder.addAll(values, this.series_);
            this.onChanged();
          } else {
            this.seriesBuilder_.addAllMessages(values);
          }

          return this;
        }

        public BubbleChart.BubbleChartDetails.Builder clearSeries() {
          if (this.seriesBuilder_ == null) {
            this.series_ = Collections.emptyList();
            this.bitField0_ &= -2;
            this.onChanged();
          } else {
            this.seriesBuilder_.clear();
          }

          return this;
        }

        public BubbleChart.BubbleChartDetails.Builder removeSeries(int index) {
          if (this.seriesBuilder_ == null) {
            this.ensureSeriesIsMutable();
            this.series_.remove(index);
            this.onChanged();
          } else {
            this.seriesBuilder_.remove(index);
          }

          return this;
        }

        public BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder getSeriesBuilder(int index) {
          return (BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder)this.getSeriesFieldBuilder().getBuilder(index);
        }

        public BubbleChart.BubbleChartDetails.BubbleChartSeriesOrBuilder getSeriesOrBuilder(int index) {
          return this.seriesBuilder_ == null ? (BubbleChart.BubbleChartDetails.BubbleChartSeriesOrBuilder)this.series_.get(index) : (BubbleChart.BubbleChartDetails.BubbleChartSeriesOrBuilder)this.seriesBuilder_.getMessageOrBuilder(index);
        }

        public List<? extends BubbleChart.BubbleChartDetails.BubbleChartSeriesOrBuilder> getSeriesOrBuilderList() {
          return this.seriesBuilder_ != null ? this.seriesBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.series_);
        }

        public BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder addSeriesBuilder() {
          return (BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder)this.getSeriesFieldBuilder().addBuilder(BubbleChart.BubbleChartDetails.BubbleChartSeries.getDefaultInstance());
        }

        public BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder addSeriesBuilder(int index) {
          return (BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder)this.getSeriesFieldBuilder().addBuilder(index, BubbleChart.BubbleChartDetails.BubbleChartSeries.getDefaultInstance());
        }

        public List<BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder> getSeriesBuilderList() {
          return this.getSeriesFieldBuilder().getBuilderList();
        }

        private RepeatedFieldBuilderV3<BubbleChart.BubbleChartDetails.BubbleChartSeries, BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder, BubbleChart.BubbleChartDetails.BubbleChartSeriesOrBuilder> getSeriesFieldBuilder() {
          if (this.seriesBuilder_ == null) {
            this.seriesBuilder_ = new RepeatedFieldBuilderV3(this.series_, (this.bitField0_ & 1) != 0, this.getParentForChildren(), this.isClean());
            this.series_ = null;
          }

          return this.seriesBuilder_;
        }

        public boolean hasRepresentSize() {
          return (this.bitField0_ & 2) != 0;
        }

        public BubbleChart.BubbleChartDetails.RepresentBubbleSize getRepresentSize() {
          BubbleChart.BubbleChartDetails.RepresentBubbleSize result = BubbleChart.BubbleChartDetails.RepresentBubbleSize.valueOf(this.representSize_);
          return result == null ? BubbleChart.BubbleChartDetails.RepresentBubbleSize.AREA : result;
        }

        public BubbleChart.BubbleChartDetails.Builder setRepresentSize(BubbleChart.BubbleChartDetails.RepresentBubbleSize value) {
          if (value == null) {
            throw new NullPointerException();
          } else {
            this.bitField0_ |= 2;
            this.representSize_ = value.getNumber();
            this.onChanged();
            return this;
          }
        }

        public BubbleChart.BubbleChartDetails.Builder clearRepresentSize() {
          this.bitField0_ &= -3;
          this.representSize_ = 1;
          this.onChanged();
          return this;
        }

        public boolean hasScale() {
          return (this.bitField0_ & 4) != 0;
        }

        public float getScale() {
          return this.scale_;
        }

        public BubbleChart.BubbleChartDetails.Builder setScale(float value) {
          this.bitField0_ |= 4;
          this.scale_ = value;
          this.onChanged();
          return this;
        }

        public BubbleChart.BubbleChartDetails.Builder clearScale() {
          this.bitField0_ &= -5;
          this.scale_ = 0.0F;
          this.onChanged();
          return this;
        }

        public boolean hasShowNegative() {
          return (this.bitField0_ & 8) != 0;
        }

        public boolean getShowNegative() {
          return this.showNegative_;
        }

        public BubbleChart.BubbleChartDetails.Builder setShowNegative(boolean value) {
          this.bitField0_ |= 8;
          this.showNegative_ = value;
          this.onChanged();
          return this;
        }

        public BubbleChart.BubbleChartDetails.Builder clearShowNegative() {
          this.bitField0_ &= -9;
          this.showNegative_ = true;
          this.onChanged();
          return this;
        }

        private void ensureCatAnimIsMutable() {
          if ((this.bitField0_ & 16) == 0) {
            this.catAnim_ = new ArrayList(this.catAnim_);
            this.bitField0_ |= 16;
          }

        }

        public List<AnimationDataProtos.AnimationData> getCatAnimList() {
          return this.catAnimBuilder_ == null ? Collections.unmodifiableList(this.catAnim_) : this.catAnimBuilder_.getMessageList();
        }

        public int getCatAnimCount() {
          return this.catAnimBuilder_ == null ? this.catAnim_.size() : this.catAnimBuilder_.getCount();
        }

        public AnimationDataProtos.AnimationData getCatAnim(int index) {
          return this.catAnimBuilder_ == null ? (AnimationDataProtos.AnimationData)this.catAnim_.get(index) : (AnimationDataProtos.AnimationData)this.catAnimBuilder_.getMessage(index);
        }

        public BubbleChart.BubbleChartDetails.Builder setCatAnim(int index, AnimationDataProtos.AnimationData value) {
          if (this.catAnimBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }

            this.ensureCatAnimIsMutable();
            this.catAnim_.set(index, value);
            this.onChanged();
          } else {
            this.catAnimBuilder_.setMessage(index, value);
          }

          return this;
        }

        public BubbleChart.BubbleChartDetails.Builder setCatAnim(int index, AnimationDataProtos.AnimationData.Builder builderForValue) {
          if (this.catAnimBuilder_ == null) {
            this.ensureCatAnimIsMutable();
            this.catAnim_.set(index, builderForValue.build());
            this.onChanged();
          } else {
            this.catAnimBuilder_.setMessage(index, builderForValue.build());
          }

          return this;
        }

        public BubbleChart.BubbleChartDetails.Builder addCatAnim(AnimationDataProtos.AnimationData value) {
          if (this.catAnimBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }

            this.ensureCatAnimIsMutable();
            this.catAnim_.add(value);
            this.onChanged();
          } else {
            this.catAnimBuilder_.addMessage(value);
          }

          return this;
        }

        public BubbleChart.BubbleChartDetails.Builder addCatAnim(int index, AnimationDataProtos.AnimationData value) {
          if (this.catAnimBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }

            this.ensureCatAnimIsMutable();
            this.catAnim_.add(index, value);
            this.onChanged();
          } else {
            this.catAnimBuilder_.addMessage(index, value);
          }

          return this;
        }

        public BubbleChart.BubbleChartDetails.Builder addCatAnim(AnimationDataProtos.AnimationData.Builder builderForValue) {
          if (this.catAnimBuilder_ == null) {
            this.ensureCatAnimIsMutable();
            this.catAnim_.add(builderForValue.build());
            this.onChanged();
          } else {
            this.catAnimBuilder_.addMessage(builderForValue.build());
          }

          return this;
        }

        public BubbleChart.BubbleChartDetails.Builder addCatAnim(int index, AnimationDataProtos.AnimationData.Builder builderForValue) {
          if (this.catAnimBuilder_ == null) {
            this.ensureCatAnimIsMutable();
            this.catAnim_.add(index, builderForValue.build());
            this.onChanged();
          } else {
            this.catAnimBuilder_.addMessage(index, builderForValue.build());
          }

          return this;
        }

        public BubbleChart.BubbleChartDetails.Builder addAllCatAnim(Iterable<? extends AnimationDataProtos.AnimationData> values) {
          if (this.catAnimBuilder_ == null) {
            this.ensureCatAnimIsMutable();
            AbstractMessageLite.Builder.addAll(values, this.catAnim_);
            this.onChanged();
          } else {
            this.catAnimBuilder_.addAllMessages(values);
          }

          return this;
        }

        public BubbleChart.BubbleChartDetails.Builder clearCatAnim() {
          if (this.catAnimBuilder_ == null) {
            this.catAnim_ = Collections.emptyList();
            this.bitField0_ &= -17;
            this.onChanged();
          } else {
            this.catAnimBuilder_.clear();
          }

          return this;
        }

        public BubbleChart.BubbleChartDetails.Builder removeCatAnim(int index) {
          if (this.catAnimBuilder_ == null) {
            this.ensureCatAnimIsMutable();
            this.catAnim_.remove(index);
            this.onChanged();
          } else {
            this.catAnimBuilder_.remove(index);
          }

          return this;
        }

        public AnimationDataProtos.AnimationData.Builder getCatAnimBuilder(int index) {
          return (AnimationDataProtos.AnimationData.Builder)this.getCatAnimFieldBuilder().getBuilder(index);
        }

        public AnimationDataProtos.AnimationDataOrBuilder getCatAnimOrBuilder(int index) {
          return this.catAnimBuilder_ == null ? (AnimationDataProtos.AnimationDataOrBuilder)this.catAnim_.get(index) : (AnimationDataProtos.AnimationDataOrBuilder)this.catAnimBuilder_.getMessageOrBuilder(index);
        }

        public List<? extends AnimationDataProtos.AnimationDataOrBuilder> getCatAnimOrBuilderList() {
          return this.catAnimBuilder_ != null ? this.catAnimBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.catAnim_);
        }

        public AnimationDataProtos.AnimationData.Builder addCatAnimBuilder() {
          return (AnimationDataProtos.AnimationData.Builder)this.getCatAnimFieldBuilder().addBuilder(AnimationDataProtos.AnimationData.getDefaultInstance());
        }

        public AnimationDataProtos.AnimationData.Builder addCatAnimBuilder(int index) {
          return (AnimationDataProtos.AnimationData.Builder)this.getCatAnimFieldBuilder().addBuilder(index, AnimationDataProtos.AnimationData.getDefaultInstance());
        }

        public List<AnimationDataProtos.AnimationData.Builder> getCatAnimBuilderList() {
          return this.getCatAnimFieldBuilder().getBuilderList();
        }

        private RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> getCatAnimFieldBuilder() {
          if (this.catAnimBuilder_ == null) {
            this.catAnimBuilder_ = new RepeatedFieldBuilderV3(this.catAnim_, (this.bitField0_ & 16) != 0, this.getParentForChildren(), this.isClean());
            this.catAnim_ = null;
          }

          return this.catAnimBuilder_;
        }

        public final BubbleChart.BubbleChartDetails.Builder setUnknownFields(UnknownFieldSet unknownFields) {
          return (BubbleChart.BubbleChartDetails.Builder)super.setUnknownFields(unknownFields);
        }

        public final BubbleChart.BubbleChartDetails.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
          return (BubbleChart.BubbleChartDetails.Builder)super.mergeUnknownFields(unknownFields);
        }
      }

      public static enum RepresentBubbleSize implements ProtocolMessageEnum {
        WIDTH(0),
        AREA(1);

        public static final int WIDTH_VALUE = 0;
        public static final int AREA_VALUE = 1;
        private static final RepresentBubbleSize[] VALUES = values();
        private static final Internal.EnumLiteMap<RepresentBubbleSize> internalValueMap = new Internal.EnumLiteMap<RepresentBubbleSize>() {
          public RepresentBubbleSize findValueByNumber(int number) {
            return BubbleChart.BubbleChartDetails.RepresentBubbleSize.forNumber(number);
          }
        };
        private final int value;

        public final int getNumber() {
          return this.value;
        }

        @Deprecated
        public static RepresentBubbleSize valueOf(int value) {
          return forNumber(value);
        }

        public static RepresentBubbleSize forNumber(int value) {
          switch(value) {
            case 0:
              return WIDTH;
            case 1:
              return AREA;
            default:
              return null;
          }
        }

        public static Internal.EnumLiteMap<RepresentBubbleSize> internalGetValueMap() {
          return internalValueMap;
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
          return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.ordinal());
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
          return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
          return (Descriptors.EnumDescriptor)BubbleChart.BubbleChartDetails.getDescriptor().getEnumTypes().get(0);
        }

        public static RepresentBubbleSize valueOf(Descriptors.EnumValueDescriptor desc) {
          if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
          } else {
            return VALUES[desc.getIndex()];
          }
        }

        private RepresentBubbleSize(int value) {
          this.value = value;
        }
      }

      public interface BubbleChartSeriesOrBuilder extends MessageOrBuilder {
        boolean hasDetails();

        SeriesDetailsProtos.SeriesDetails getDetails();

        SeriesDetailsProtos.SeriesDetailsOrBuilder getDetailsOrBuilder();
      }

      public static final class BubbleChartSeries extends GeneratedMessageV3 implements BubbleChart.BubbleChartDetails.BubbleChartSeriesOrBuilder {
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        public static final int DETAILS_FIELD_NUMBER = 1;
        private SeriesDetailsProtos.SeriesDetails details_;
        private byte memoizedIsInitialized;
        private static final BubbleChart.BubbleChartDetails.BubbleChartSeries DEFAULT_INSTANCE = new BubbleChart.BubbleChartDetails.BubbleChartSeries();
        @Deprecated
        public static final Parser<BubbleChart.BubbleChartDetails.BubbleChartSeries> PARSER = new AbstractParser<BubbleChart.BubbleChartDetails.BubbleChartSeries>() {
          public BubbleChart.BubbleChartDetails.BubbleChartSeries parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new BubbleChart.BubbleChartDetails.BubbleChartSeries(input, extensionRegistry);
          }
        };

        private BubbleChartSeries(GeneratedMessageV3.Builder<?> builder) {
          super(builder);
          this.memoizedIsInitialized = -1;
        }

        private BubbleChartSeries() {
          this.memoizedIsInitialized = -1;
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
          return new BubbleChart.BubbleChartDetails.BubbleChartSeries();
        }

        public final UnknownFieldSet getUnknownFields() {
          return this.unknownFields;
        }

        private BubbleChartSeries(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
          this();
          if (extensionRegistry == null) {
            throw new NullPointerException();
          } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
              boolean done = false;

              while(!done) {
                int tag = input.readTag();
                switch(tag) {
                  case 0:
                    done = true;
                    break;
                  case 10:
                    SeriesDetailsProtos.SeriesDetails.Builder subBuilder = null;
                    if ((this.bitField0_ & 1) != 0) {
                      subBuilder = this.details_.toBuilder();
                    }

                    this.details_ = (SeriesDetailsProtos.SeriesDetails)input.readMessage(SeriesDetailsProtos.SeriesDetails.parser(), extensionRegistry);
                    if (subBuilder != null) {
                      subBuilder.mergeFrom(this.details_);
                      this.details_ = subBuilder.buildPartial();
                    }

                    this.bitField0_ |= 1;
                    break;
                  default:
                    if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                      done = true;
                    }
                }
              }
            } catch (InvalidProtocolBufferException e) {
              throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
              throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
              this.unknownFields = unknownFields.build();
              this.makeExtensionsImmutable();
            }

          }
        }

        public static final Descriptors.Descriptor getDescriptor() {
          return BubbleChartProtos.internal_static_com_zoho_chart_BubbleChart_BubbleChartDetails_BubbleChartSeries_descriptor;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
          return BubbleChartProtos.internal_static_com_zoho_chart_BubbleChart_BubbleChartDetails_BubbleChartSeries_fieldAccessorTable.ensureFieldAccessorsInitialized(BubbleChart.BubbleChartDetails.BubbleChartSeries.class, Builder.class);
        }

        public boolean hasDetails() {
          return (this.bitField0_ & 1) != 0;
        }

        public SeriesDetailsProtos.SeriesDetails getDetails() {
          return this.details_ == null ? SeriesDetailsProtos.SeriesDetails.getDefaultInstance() : this.details_;
        }

        public SeriesDetailsProtos.SeriesDetailsOrBuilder getDetailsOrBuilder() {
          return this.details_ == null ? SeriesDetailsProtos.SeriesDetails.getDefaultInstance() : this.details_;
        }

        public final boolean isInitialized() {
          byte isInitialized = this.memoizedIsInitialized;
          if (isInitialized == 1) {
            return true;
          } else if (isInitialized == 0) {
            return false;
          } else if (this.hasDetails() && !this.getDetails().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
          } else {
            this.memoizedIsInitialized = 1;
            return true;
          }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
          if ((this.bitField0_ & 1) != 0) {
            output.writeMessage(1, this.getDetails());
          }

          this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
          int size = this.memoizedSize;
          if (size != -1) {
            return size;
          } else {
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
              size += CodedOutputStream.computeMessageSize(1, this.getDetails());
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
          }
        }

        public boolean equals(final Object obj) {
          if (obj == this) {
            return true;
          } else if (!(obj instanceof BubbleChart.BubbleChartDetails.BubbleChartSeries)) {
            return super.equals(obj);
          } else {
            BubbleChart.BubbleChartDetails.BubbleChartSeries other = (BubbleChart.BubbleChartDetails.BubbleChartSeries)obj;
            if (this.hasDetails() != other.hasDetails()) {
              return false;
            } else if (this.hasDetails() && !this.getDetails().equals(other.getDetails())) {
              return false;
            } else {
              return this.unknownFields.equals(other.unknownFields);
            }
          }
        }

        public int hashCode() {
          if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
          } else {
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            if (this.hasDetails()) {
              hash = 37 * hash + 1;
              hash = 53 * hash + this.getDetails().hashCode();
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
          }
        }

        public static BubbleChart.BubbleChartDetails.BubbleChartSeries parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
          return (BubbleChart.BubbleChartDetails.BubbleChartSeries)PARSER.parseFrom(data);
        }

        public static BubbleChart.BubbleChartDetails.BubbleChartSeries parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
          return (BubbleChart.BubbleChartDetails.BubbleChartSeries)PARSER.parseFrom(data, extensionRegistry);
        }

        public static BubbleChart.BubbleChartDetails.BubbleChartSeries parseFrom(ByteString data) throws InvalidProtocolBufferException {
          return (BubbleChart.BubbleChartDetails.BubbleChartSeries)PARSER.parseFrom(data);
        }

        public static BubbleChart.BubbleChartDetails.BubbleChartSeries parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
          return (BubbleChart.BubbleChartDetails.BubbleChartSeries)PARSER.parseFrom(data, extensionRegistry);
        }

        public static BubbleChart.BubbleChartDetails.BubbleChartSeries parseFrom(byte[] data) throws InvalidProtocolBufferException {
          return (BubbleChart.BubbleChartDetails.BubbleChartSeries)PARSER.parseFrom(data);
        }

        public static BubbleChart.BubbleChartDetails.BubbleChartSeries parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
          return (BubbleChart.BubbleChartDetails.BubbleChartSeries)PARSER.parseFrom(data, extensionRegistry);
        }

        public static BubbleChart.BubbleChartDetails.BubbleChartSeries parseFrom(InputStream input) throws IOException {
          return (BubbleChart.BubbleChartDetails.BubbleChartSeries)com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static BubbleChart.BubbleChartDetails.BubbleChartSeries parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          return (BubbleChart.BubbleChartDetails.BubbleChartSeries)com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static BubbleChart.BubbleChartDetails.BubbleChartSeries parseDelimitedFrom(InputStream input) throws IOException {
          return (BubbleChart.BubbleChartDetails.BubbleChartSeries)com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static BubbleChart.BubbleChartDetails.BubbleChartSeries parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          return (BubbleChart.BubbleChartDetails.BubbleChartSeries)com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static BubbleChart.BubbleChartDetails.BubbleChartSeries parseFrom(CodedInputStream input) throws IOException {
          return (BubbleChart.BubbleChartDetails.BubbleChartSeries)com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static BubbleChart.BubbleChartDetails.BubbleChartSeries parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          return (BubbleChart.BubbleChartDetails.BubbleChartSeries)com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder newBuilderForType() {
          return newBuilder();
        }

        public static BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder newBuilder() {
          return DEFAULT_INSTANCE.toBuilder();
        }

        public static BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder newBuilder(BubbleChart.BubbleChartDetails.BubbleChartSeries prototype) {
          return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder toBuilder() {
          return this == DEFAULT_INSTANCE ? new BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder() : (new BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder()).mergeFrom(this);
        }

        public BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder newBuilderForType(BuilderParent parent) {
          return new BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder(parent);
        }

        public static BubbleChart.BubbleChartDetails.BubbleChartSeries getDefaultInstance() {
          return DEFAULT_INSTANCE;
        }

        public static Parser<BubbleChart.BubbleChartDetails.BubbleChartSeries> parser() {
          return PARSER;
        }

        public Parser<BubbleChart.BubbleChartDetails.BubbleChartSeries> getParserForType() {
          return PARSER;
        }

        public BubbleChart.BubbleChartDetails.BubbleChartSeries getDefaultInstanceForType() {
          return DEFAULT_INSTANCE;
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder> implements BubbleChart.BubbleChartDetails.BubbleChartSeriesOrBuilder {
          private int bitField0_;
          private SeriesDetailsProtos.SeriesDetails details_;
          private SingleFieldBuilderV3<SeriesDetailsProtos.SeriesDetails, SeriesDetailsProtos.SeriesDetails.Builder, SeriesDetailsProtos.SeriesDetailsOrBuilder> detailsBuilder_;

          public static final Descriptors.Descriptor getDescriptor() {
            return BubbleChartProtos.internal_static_com_zoho_chart_BubbleChart_BubbleChartDetails_BubbleChartSeries_descriptor;
          }

          public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return BubbleChartProtos.internal_static_com_zoho_chart_BubbleChart_BubbleChartDetails_BubbleChartSeries_fieldAccessorTable.ensureFieldAccessorsInitialized(BubbleChart.BubbleChartDetails.BubbleChartSeries.class, BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder.class);
          }

          private Builder() {
            this.maybeForceBuilderInitialization();
          }

          private Builder(BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
          }

          private void maybeForceBuilderInitialization() {
            if (BubbleChart.BubbleChartDetails.BubbleChartSeries.alwaysUseFieldBuilders) {
              this.getDetailsFieldBuilder();
            }

          }

          public BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder clear() {
            super.clear();
            if (this.detailsBuilder_ == null) {
              this.details_ = null;
            } else {
              this.detailsBuilder_.clear();
            }

            this.bitField0_ &= -2;
            return this;
          }

          public Descriptors.Descriptor getDescriptorForType() {
            return BubbleChartProtos.internal_static_com_zoho_chart_BubbleChart_BubbleChartDetails_BubbleChartSeries_descriptor;
          }

          public BubbleChart.BubbleChartDetails.BubbleChartSeries getDefaultInstanceForType() {
            return BubbleChart.BubbleChartDetails.BubbleChartSeries.getDefaultInstance();
          }

          public BubbleChart.BubbleChartDetails.BubbleChartSeries build() {
            BubbleChart.BubbleChartDetails.BubbleChartSeries result = this.buildPartial();
            if (!result.isInitialized()) {
              throw AbstractMessage.Builder.newUninitializedMessageException(result);
            } else {
              return result;
            }
          }

          public BubbleChart.BubbleChartDetails.BubbleChartSeries buildPartial() {
            BubbleChart.BubbleChartDetails.BubbleChartSeries result = new BubbleChart.BubbleChartDetails.BubbleChartSeries(this);
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) != 0) {
              if (this.detailsBuilder_ == null) {
                result.details_ = this.details_;
              } else {
                result.details_ = (SeriesDetailsProtos.SeriesDetails)this.detailsBuilder_.build();
              }

              to_bitField0_ |= 1;
            }

            result.bitField0_ = to_bitField0_;
            this.onBuilt();
            return result;
          }

          public BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder clone() {
            return (BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder)super.clone();
          }

          public BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder)super.setField(field, value);
          }

          public BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder clearField(Descriptors.FieldDescriptor field) {
            return (BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder)super.clearField(field);
          }

          public BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder)super.clearOneof(oneof);
          }

          public BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder)super.setRepeatedField(field, index, value);
          }

          public BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder)super.addRepeatedField(field, value);
          }

          public BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder mergeFrom(Message other) {
            if (other instanceof BubbleChart.BubbleChartDetails.BubbleChartSeries) {
              return this.mergeFrom((BubbleChart.BubbleChartDetails.BubbleChartSeries)other);
            } else {
              super.mergeFrom(other);
              return this;
            }
          }

          public BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder mergeFrom(BubbleChart.BubbleChartDetails.BubbleChartSeries other) {
            if (other == BubbleChart.BubbleChartDetails.BubbleChartSeries.getDefaultInstance()) {
              return this;
            } else {
              if (other.hasDetails()) {
                this.mergeDetails(other.getDetails());
              }

              this.mergeUnknownFields(other.unknownFields);
              this.onChanged();
              return this;
            }
          }

          public final boolean isInitialized() {
            return !this.hasDetails() || this.getDetails().isInitialized();
          }

          public BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            BubbleChart.BubbleChartDetails.BubbleChartSeries parsedMessage = null;

            try {
              parsedMessage = (BubbleChart.BubbleChartDetails.BubbleChartSeries)BubbleChart.BubbleChartDetails.BubbleChartSeries.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
              parsedMessage = (BubbleChart.BubbleChartDetails.BubbleChartSeries)e.getUnfinishedMessage();
              throw e.unwrapIOException();
            } finally {
              if (parsedMessage != null) {
                this.mergeFrom(parsedMessage);
              }

            }

            return this;
          }

          public boolean hasDetails() {
            return (this.bitField0_ & 1) != 0;
          }

          public SeriesDetailsProtos.SeriesDetails getDetails() {
            if (this.detailsBuilder_ == null) {
              return this.details_ == null ? SeriesDetailsProtos.SeriesDetails.getDefaultInstance() : this.details_;
            } else {
              return (SeriesDetailsProtos.SeriesDetails)this.detailsBuilder_.getMessage();
            }
          }

          public BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder setDetails(SeriesDetailsProtos.SeriesDetails value) {
            if (this.detailsBuilder_ == null) {
              if (value == null) {
                throw new NullPointerException();
              }

              this.details_ = value;
              this.onChanged();
            } else {
              this.detailsBuilder_.setMessage(value);
            }

            this.bitField0_ |= 1;
            return this;
          }

          public BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder setDetails(SeriesDetailsProtos.SeriesDetails.Builder builderForValue) {
            if (this.detailsBuilder_ == null) {
              this.details_ = builderForValue.build();
              this.onChanged();
            } else {
              this.detailsBuilder_.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 1;
            return this;
          }

          public BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder mergeDetails(SeriesDetailsProtos.SeriesDetails value) {
            if (this.detailsBuilder_ == null) {
              if ((this.bitField0_ & 1) != 0 && this.details_ != null && this.details_ != SeriesDetailsProtos.SeriesDetails.getDefaultInstance()) {
                this.details_ = SeriesDetailsProtos.SeriesDetails.newBuilder(this.details_).mergeFrom(value).buildPartial();
              } else {
                this.details_ = value;
              }

              this.onChanged();
            } else {
              this.detailsBuilder_.mergeFrom(value);
            }

            this.bitField0_ |= 1;
            return this;
          }

          public BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder clearDetails() {
            if (this.detailsBuilder_ == null) {
              this.details_ = null;
              this.onChanged();
            } else {
              this.detailsBuilder_.clear();
            }

            this.bitField0_ &= -2;
            return this;
          }

          public SeriesDetailsProtos.SeriesDetails.Builder getDetailsBuilder() {
            this.bitField0_ |= 1;
            this.onChanged();
            return (SeriesDetailsProtos.SeriesDetails.Builder)this.getDetailsFieldBuilder().getBuilder();
          }

          public SeriesDetailsProtos.SeriesDetailsOrBuilder getDetailsOrBuilder() {
            return this.detailsBuilder_ != null ? (SeriesDetailsProtos.SeriesDetailsOrBuilder)this.detailsBuilder_.getMessageOrBuilder() : (this.details_ == null ? SeriesDetailsProtos.SeriesDetails.getDefaultInstance() : this.details_);
          }

          private SingleFieldBuilderV3<SeriesDetailsProtos.SeriesDetails, SeriesDetailsProtos.SeriesDetails.Builder, SeriesDetailsProtos.SeriesDetailsOrBuilder> getDetailsFieldBuilder() {
            if (this.detailsBuilder_ == null) {
              this.detailsBuilder_ = new SingleFieldBuilderV3(this.getDetails(), this.getParentForChildren(), this.isClean());
              this.details_ = null;
            }

            return this.detailsBuilder_;
          }

          public final BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder)super.setUnknownFields(unknownFields);
          }

          public final BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder)super.mergeUnknownFields(unknownFields);
          }
        }
      }
    }
  }

  static {
    internal_static_com_zoho_chart_BubbleChart_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_chart_BubbleChart_descriptor, new String[]{"Details"});
    internal_static_com_zoho_chart_BubbleChart_BubbleChartDetails_descriptor = (Descriptors.Descriptor)internal_static_com_zoho_chart_BubbleChart_descriptor.getNestedTypes().get(0);
    internal_static_com_zoho_chart_BubbleChart_BubbleChartDetails_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_chart_BubbleChart_BubbleChartDetails_descriptor, new String[]{"Series", "RepresentSize", "Scale", "ShowNegative", "CatAnim"});
    internal_static_com_zoho_chart_BubbleChart_BubbleChartDetails_BubbleChartSeries_descriptor = (Descriptors.Descriptor)internal_static_com_zoho_chart_BubbleChart_BubbleChartDetails_descriptor.getNestedTypes().get(0);
    internal_static_com_zoho_chart_BubbleChart_BubbleChartDetails_BubbleChartSeries_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_chart_BubbleChart_BubbleChartDetails_BubbleChartSeries_descriptor, new String[]{"Details"});
    SeriesDetailsProtos.getDescriptor();
    AnimationDataProtos.getDescriptor();
  }
}
