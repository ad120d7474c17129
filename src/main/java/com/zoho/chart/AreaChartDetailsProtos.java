package com.zoho.chart;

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
import com.zoho.chart.AreaChartSeriesProtos.AreaChartSeries;
import com.zoho.chart.AreaChartSeriesProtos.AreaChartSeriesOrBuilder;
import com.zoho.shapes.AnimationDataProtos.AnimationData;
import com.zoho.shapes.AnimationDataProtos.AnimationDataOrBuilder;
import com.zoho.shapes.PropertiesProtos.Properties;
import com.zoho.shapes.PropertiesProtos.PropertiesOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AreaChartDetailsProtos {
  private static final Descriptors.Descriptor internal_static_com_zoho_chart_AreaChartDetails_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_chart_AreaChartDetails_fieldAccessorTable;

  private static Descriptors.FileDescriptor descriptor;

  static {
    String[] descriptorData = {
      "\n\u001cchart/areachartdetails.proto\u0012\u000ecom.zoho.chart\u001a\u001bchart/areachartseries.proto\u001a\u0017shapes/properties.proto\u001a\u001ashapes/animationdata.proto\"\u00e5\u0001\n\u0010AreaChartDetails\u0012/\n\u0006series\u0018\u0001 \u0003(\u000b2\u001f.com.zoho.chart.AreaChartSeries\u0012\u001a\n\rshowDropLines\u0018\u0002 \u0001(\bH\0\u0088\u0001\u0001\u00123\n\tdropLines\u0018\u0003 \u0001(\u000b2\u001b.com.zoho.shapes.PropertiesH\u0001\u0088\u0001\u0001\u0012/\n\u0007catAnim\u0018\u0004 \u0003(\u000b2\u001e.com.zoho.shapes.AnimationDataB\u0010\n\u000e_showDropLinesB\f\n\n_dropLinesB(\n\u000ecom.zoho.chartB\u0016AreaChartDetailsProtosb\u0006proto3"
    };
    descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
      new Descriptors.FileDescriptor[] {
        com.zoho.chart.AreaChartSeriesProtos.getDescriptor(),
        com.zoho.shapes.PropertiesProtos.getDescriptor(),
        com.zoho.shapes.AnimationDataProtos.getDescriptor(),
      });
    internal_static_com_zoho_chart_AreaChartDetails_descriptor =
      getDescriptor().getMessageTypes().get(0);
    internal_static_com_zoho_chart_AreaChartDetails_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_zoho_chart_AreaChartDetails_descriptor,
        new String[] { "Series", "ShowDropLines", "DropLines", "CatAnim", "ShowDropLines", "DropLines", });
    com.zoho.chart.AreaChartSeriesProtos.getDescriptor();
    com.zoho.shapes.PropertiesProtos.getDescriptor();
    com.zoho.shapes.AnimationDataProtos.getDescriptor();
  }
  private AreaChartDetailsProtos() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }

  public interface AreaChartDetailsOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.zoho.chart.AreaChartDetails)
      MessageOrBuilder {

    /**
     * <code>repeated .com.zoho.chart.AreaChartSeries series = 1;</code>
     */
    List<AreaChartSeries> 
        getSeriesList();
    /**
     * <code>repeated .com.zoho.chart.AreaChartSeries series = 1;</code>
     */
    AreaChartSeries getSeries(int index);
    /**
     * <code>repeated .com.zoho.chart.AreaChartSeries series = 1;</code>
     */
    int getSeriesCount();
    /**
     * <code>repeated .com.zoho.chart.AreaChartSeries series = 1;</code>
     */
    List<? extends AreaChartSeriesOrBuilder> 
        getSeriesOrBuilderList();
    /**
     * <code>repeated .com.zoho.chart.AreaChartSeries series = 1;</code>
     */
    AreaChartSeriesOrBuilder getSeriesOrBuilder(
        int index);

    /**
     * <code>optional bool showDropLines = 2;</code>
     */
    boolean hasShowDropLines();
    /**
     * <code>optional bool showDropLines = 2;</code>
     */
    boolean getShowDropLines();

    /**
     * <code>optional .com.zoho.shapes.Properties dropLines = 3;</code>
     */
    boolean hasDropLines();
    /**
     * <code>optional .com.zoho.shapes.Properties dropLines = 3;</code>
     */
    Properties getDropLines();
    /**
     * <code>optional .com.zoho.shapes.Properties dropLines = 3;</code>
     */
    PropertiesOrBuilder getDropLinesOrBuilder();

    /**
     * <code>repeated .com.zoho.shapes.AnimationData catAnim = 4;</code>
     */
    List<AnimationData> 
        getCatAnimList();
    /**
     * <code>repeated .com.zoho.shapes.AnimationData catAnim = 4;</code>
     */
    AnimationData getCatAnim(int index);
    /**
     * <code>repeated .com.zoho.shapes.AnimationData catAnim = 4;</code>
     */
    int getCatAnimCount();
    /**
     * <code>repeated .com.zoho.shapes.AnimationData catAnim = 4;</code>
     */
    List<? extends AnimationDataOrBuilder> 
        getCatAnimOrBuilderList();
    /**
     * <code>repeated .com.zoho.shapes.AnimationData catAnim = 4;</code>
     */
    AnimationDataOrBuilder getCatAnimOrBuilder(
        int index);
  }
  /**
   * Protobuf type {@code com.zoho.chart.AreaChartDetails}
   */
  public static final class AreaChartDetails extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:com.zoho.chart.AreaChartDetails)
      AreaChartDetailsOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use AreaChartDetails.newBuilder() to construct.
    private AreaChartDetails(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private AreaChartDetails() {
      series_ = Collections.emptyList();
      catAnim_ = Collections.emptyList();
    }

    @Override
    @SuppressWarnings({"unused"})
    public Object newInstance(
        UnusedPrivateParameter unused) {
      return new AreaChartDetails();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    private AreaChartDetails(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      int mutable_bitField0_ = 0;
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
              if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                series_ = new ArrayList<AreaChartSeries>();
                mutable_bitField0_ |= 0x00000001;
              }
              series_.add(
                  input.readMessage(AreaChartSeries.parser(), extensionRegistry));
              break;
            }
            case 16: {
              bitField0_ |= 0x00000001;
              showDropLines_ = input.readBool();
              break;
            }
            case 26: {
              Properties.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) != 0)) {
                subBuilder = dropLines_.toBuilder();
              }
              dropLines_ = input.readMessage(Properties.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(dropLines_);
                dropLines_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            case 34: {
              if (!((mutable_bitField0_ & 0x00000008) != 0)) {
                catAnim_ = new ArrayList<AnimationData>();
                mutable_bitField0_ |= 0x00000008;
              }
              catAnim_.add(
                  input.readMessage(AnimationData.parser(), extensionRegistry));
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
        e.unfinishedMessage = this;
        throw e;
      } catch (IOException e) {
        InvalidProtocolBufferException wrapped =
            new InvalidProtocolBufferException(e);
        wrapped.unfinishedMessage = this;
        throw wrapped;
      } finally {
        if (((mutable_bitField0_ & 0x00000001) != 0)) {
          series_ = Collections.unmodifiableList(series_);
        }
        if (((mutable_bitField0_ & 0x00000008) != 0)) {
          catAnim_ = Collections.unmodifiableList(catAnim_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return AreaChartDetailsProtos.internal_static_com_zoho_chart_AreaChartDetails_descriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      FieldAccessorTable table =
          AreaChartDetailsProtos.internal_static_com_zoho_chart_AreaChartDetails_fieldAccessorTable;
      table.ensureFieldAccessorsInitialized(
          AreaChartDetails.class, Builder.class);
      return table;
    }

    private int bitField0_;
    public static final int SERIES_FIELD_NUMBER = 1;
    private List<AreaChartSeries> series_;
    /**
     * <code>repeated .com.zoho.chart.AreaChartSeries series = 1;</code>
     */
    @Override
    public List<AreaChartSeries> getSeriesList() {
      return series_;
    }
    /**
     * <code>repeated .com.zoho.chart.AreaChartSeries series = 1;</code>
     */
    @Override
    public List<? extends AreaChartSeriesOrBuilder> 
        getSeriesOrBuilderList() {
      return series_;
    }
    /**
     * <code>repeated .com.zoho.chart.AreaChartSeries series = 1;</code>
     */
    @Override
    public int getSeriesCount() {
      return series_.size();
    }
    /**
     * <code>repeated .com.zoho.chart.AreaChartSeries series = 1;</code>
     */
    @Override
    public AreaChartSeries getSeries(int index) {
      return series_.get(index);
    }
    /**
     * <code>repeated .com.zoho.chart.AreaChartSeries series = 1;</code>
     */
    @Override
    public AreaChartSeriesOrBuilder getSeriesOrBuilder(
        int index) {
      return series_.get(index);
    }

    public static final int SHOWDROPLINES_FIELD_NUMBER = 2;
    private boolean showDropLines_;
    /**
     * <code>optional bool showDropLines = 2;</code>
     */
    @Override
    public boolean hasShowDropLines() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional bool showDropLines = 2;</code>
     */
    @Override
    public boolean getShowDropLines() {
      return showDropLines_;
    }

    public static final int DROPLINES_FIELD_NUMBER = 3;
    private Properties dropLines_;
    /**
     * <code>optional .com.zoho.shapes.Properties dropLines = 3;</code>
     */
    @Override
    public boolean hasDropLines() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional .com.zoho.shapes.Properties dropLines = 3;</code>
     */
    @Override
    public Properties getDropLines() {
      return dropLines_ == null ? Properties.getDefaultInstance() : dropLines_;
    }
    /**
     * <code>optional .com.zoho.shapes.Properties dropLines = 3;</code>
     */
    @Override
    public PropertiesOrBuilder getDropLinesOrBuilder() {
      return dropLines_ == null ? Properties.getDefaultInstance() : dropLines_;
    }

    public static final int CATANIM_FIELD_NUMBER = 4;
    private List<AnimationData> catAnim_;
    /**
     * <code>repeated .com.zoho.shapes.AnimationData catAnim = 4;</code>
     */
    @Override
    public List<AnimationData> getCatAnimList() {
      return catAnim_;
    }
    /**
     * <code>repeated .com.zoho.shapes.AnimationData catAnim = 4;</code>
     */
    @Override
    public List<? extends AnimationDataOrBuilder> 
        getCatAnimOrBuilderList() {
      return catAnim_;
    }
    /**
     * <code>repeated .com.zoho.shapes.AnimationData catAnim = 4;</code>
     */
    @Override
    public int getCatAnimCount() {
      return catAnim_.size();
    }
    /**
     * <code>repeated .com.zoho.shapes.AnimationData catAnim = 4;</code>
     */
    @Override
    public AnimationData getCatAnim(int index) {
      return catAnim_.get(index);
    }
    /**
     * <code>repeated .com.zoho.shapes.AnimationData catAnim = 4;</code>
     */
    @Override
    public AnimationDataOrBuilder getCatAnimOrBuilder(
        int index) {
      return catAnim_.get(index);
    }

    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      for (int i = 0; i < getSeriesCount(); i++) {
        if (!getSeries(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasDropLines()) {
        if (!getDropLines().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      for (int i = 0; i < getCatAnimCount(); i++) {
        if (!getCatAnim(i).isInitialized()) {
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
      for (int i = 0; i < series_.size(); i++) {
        output.writeMessage(1, series_.get(i));
      }
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeBool(2, showDropLines_);
      }

      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeMessage(3, getDropLines());
      }
      for (int i = 0; i < catAnim_.size(); i++) {
        output.writeMessage(4, catAnim_.get(i));
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < series_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(1, series_.get(i));
      }
      if (((bitField0_ & 0x00000001) != 0)) {
        size += CodedOutputStream
          .computeBoolSize(2);
      }

      if (((bitField0_ & 0x00000002) != 0)) {
        size += CodedOutputStream
          .computeMessageSize(3, getDropLines());
      }
      for (int i = 0; i < catAnim_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(4, catAnim_.get(i));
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
      if (!(obj instanceof AreaChartDetails)) {
        return super.equals(obj);
      }
      AreaChartDetails other = (AreaChartDetails) obj;

      if (!getSeriesList()
          .equals(other.getSeriesList())) return false;
      if (hasShowDropLines() != other.hasShowDropLines()) return false;
      if (hasShowDropLines()) {
        if (getShowDropLines()
            != other.getShowDropLines()) return false;
      }
      if (hasDropLines() != other.hasDropLines()) return false;
      if (hasDropLines()) {
        if (!getDropLines()
            .equals(other.getDropLines())) return false;
      }
      if (!getCatAnimList()
          .equals(other.getCatAnimList())) return false;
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
      if (getSeriesCount() > 0) {
        hash = (37 * hash) + SERIES_FIELD_NUMBER;
        hash = (53 * hash) + getSeriesList().hashCode();
      }
      if (hasShowDropLines()) {
        hash = (37 * hash) + SHOWDROPLINES_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
            getShowDropLines());
      }
      if (hasDropLines()) {
        hash = (37 * hash) + DROPLINES_FIELD_NUMBER;
        hash = (53 * hash) + getDropLines().hashCode();
      }
      if (getCatAnimCount() > 0) {
        hash = (37 * hash) + CATANIM_FIELD_NUMBER;
        hash = (53 * hash) + getCatAnimList().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static AreaChartDetails parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AreaChartDetails parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AreaChartDetails parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AreaChartDetails parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AreaChartDetails parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AreaChartDetails parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AreaChartDetails parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static AreaChartDetails parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static AreaChartDetails parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static AreaChartDetails parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static AreaChartDetails parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static AreaChartDetails parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(AreaChartDetails prototype) {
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
    /**
     * Protobuf type {@code com.zoho.chart.AreaChartDetails}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:com.zoho.chart.AreaChartDetails)
        AreaChartDetailsOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return AreaChartDetailsProtos.internal_static_com_zoho_chart_AreaChartDetails_descriptor;
      }

      @Override
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        FieldAccessorTable table =
            AreaChartDetailsProtos.internal_static_com_zoho_chart_AreaChartDetails_fieldAccessorTable;
        table.ensureFieldAccessorsInitialized(
            AreaChartDetails.class, Builder.class);
        return table;
      }

      // Construct using com.zoho.chart.AreaChartDetailsProtos.AreaChartDetails.newBuilder()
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
          getSeriesFieldBuilder();
          getDropLinesFieldBuilder();
          getCatAnimFieldBuilder();
        }
      }
      @Override
      public Builder clear() {
        super.clear();
        if (seriesBuilder_ == null) {
          series_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          seriesBuilder_.clear();
        }
        showDropLines_ = false;
        bitField0_ = (bitField0_ & ~0x00000002);
        if (dropLinesBuilder_ == null) {
          dropLines_ = null;
        } else {
          dropLinesBuilder_.clear$2();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        if (catAnimBuilder_ == null) {
          catAnim_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
        } else {
          catAnimBuilder_.clear();
        }
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return AreaChartDetailsProtos.internal_static_com_zoho_chart_AreaChartDetails_descriptor;
      }

      @Override
      public AreaChartDetails getDefaultInstanceForType() {
        return AreaChartDetails.getDefaultInstance();
      }

      @Override
      public AreaChartDetails build() {
        AreaChartDetails result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public AreaChartDetails buildPartial() {
        AreaChartDetails result = new AreaChartDetails(this);
        int from_bitField0_ = bitField0_;
        if (seriesBuilder_ == null) {
          if (((bitField0_ & 0x00000001) != 0)) {
            series_ = Collections.unmodifiableList(series_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.series_ = series_;
        } else {
          result.series_ = seriesBuilder_.build();
        }
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.showDropLines_ = showDropLines_;
          to_bitField0_ |= 0x00000001;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          if (dropLinesBuilder_ == null) {
            result.dropLines_ = dropLines_;
          } else {
            result.dropLines_ = dropLinesBuilder_.build();
          }
          to_bitField0_ |= 0x00000002;
        }
        if (catAnimBuilder_ == null) {
          if (((bitField0_ & 0x00000008) != 0)) {
            catAnim_ = Collections.unmodifiableList(catAnim_);
            bitField0_ = (bitField0_ & ~0x00000008);
          }
          result.catAnim_ = catAnim_;
        } else {
          result.catAnim_ = catAnimBuilder_.build();
        }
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
        if (other instanceof AreaChartDetails) {
          return mergeFrom((AreaChartDetails)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(AreaChartDetails other) {
        if (other == AreaChartDetails.getDefaultInstance()) return this;
        if (seriesBuilder_ == null) {
          if (!other.series_.isEmpty()) {
            if (series_.isEmpty()) {
              series_ = other.series_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureSeriesIsMutable();
              series_.addAll(other.series_);
            }
            onChanged();
          }
        } else {
          if (!other.series_.isEmpty()) {
            if (seriesBuilder_.messages.isEmpty()) {
              seriesBuilder_.parent = null;
              seriesBuilder_ = null;
              series_ = other.series_;
              bitField0_ = (bitField0_ & ~0x00000001);
              seriesBuilder_ = 
                GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getSeriesFieldBuilder() : null;
            } else {
              seriesBuilder_.addAllMessages$1(other.series_);
            }
          }
        }
        if (other.hasShowDropLines()) {
          setShowDropLines(other.getShowDropLines());
        }
        if (other.hasDropLines()) {
          mergeDropLines(other.getDropLines());
        }
        if (catAnimBuilder_ == null) {
          if (!other.catAnim_.isEmpty()) {
            if (catAnim_.isEmpty()) {
              catAnim_ = other.catAnim_;
              bitField0_ = (bitField0_ & ~0x00000008);
            } else {
              ensureCatAnimIsMutable();
              catAnim_.addAll(other.catAnim_);
            }
            onChanged();
          }
        } else {
          if (!other.catAnim_.isEmpty()) {
            if (catAnimBuilder_.messages.isEmpty()) {
              catAnimBuilder_.parent = null;
              catAnimBuilder_ = null;
              catAnim_ = other.catAnim_;
              bitField0_ = (bitField0_ & ~0x00000008);
              catAnimBuilder_ = 
                GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getCatAnimFieldBuilder() : null;
            } else {
              catAnimBuilder_.addAllMessages$1(other.catAnim_);
            }
          }
        }
        this.mergeUnknownFields(other.unknownFields);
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
        if (hasDropLines()) {
          if (!getDropLines().isInitialized()) {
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

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        AreaChartDetails parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (AreaChartDetails) e.unfinishedMessage;
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private List<AreaChartSeries> series_ = Collections.emptyList();
      private void ensureSeriesIsMutable() {
        if (!((bitField0_ & 0x00000001) != 0)) {
          series_ = new ArrayList<AreaChartSeries>(series_);
          bitField0_ |= 0x00000001;
         }
      }

      private RepeatedFieldBuilderV3<
          AreaChartSeries, AreaChartSeries.Builder, AreaChartSeriesOrBuilder> seriesBuilder_;

      /**
       * <code>repeated .com.zoho.chart.AreaChartSeries series = 1;</code>
       */
      public List<AreaChartSeries> getSeriesList() {
        if (seriesBuilder_ == null) {
          return Collections.unmodifiableList(series_);
        } else {
          return seriesBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.zoho.chart.AreaChartSeries series = 1;</code>
       */
      public int getSeriesCount() {
        if (seriesBuilder_ == null) {
          return series_.size();
        } else {
          return seriesBuilder_.messages.size();
        }
      }
      /**
       * <code>repeated .com.zoho.chart.AreaChartSeries series = 1;</code>
       */
      public AreaChartSeries getSeries(int index) {
        if (seriesBuilder_ == null) {
          return series_.get(index);
        } else {
          return seriesBuilder_.getMessage(index, false);
        }
      }
      /**
       * <code>repeated .com.zoho.chart.AreaChartSeries series = 1;</code>
       */
      public Builder setSeries(
          int index, AreaChartSeries value) {
        if (seriesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSeriesIsMutable();
          series_.set(index, value);
          onChanged();
        } else {
          seriesBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.chart.AreaChartSeries series = 1;</code>
       */
      public Builder setSeries(
          int index, AreaChartSeries.Builder builderForValue) {
        if (seriesBuilder_ == null) {
          ensureSeriesIsMutable();
          series_.set(index, builderForValue.build());
          onChanged();
        } else {
          seriesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.chart.AreaChartSeries series = 1;</code>
       */
      public Builder addSeries(AreaChartSeries value) {
        if (seriesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSeriesIsMutable();
          series_.add(value);
          onChanged();
        } else {
          seriesBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.chart.AreaChartSeries series = 1;</code>
       */
      public Builder addSeries(
          int index, AreaChartSeries value) {
        if (seriesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSeriesIsMutable();
          series_.add(index, value);
          onChanged();
        } else {
          seriesBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.chart.AreaChartSeries series = 1;</code>
       */
      public Builder addSeries(
          AreaChartSeries.Builder builderForValue) {
        if (seriesBuilder_ == null) {
          ensureSeriesIsMutable();
          series_.add(builderForValue.build());
          onChanged();
        } else {
          seriesBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.chart.AreaChartSeries series = 1;</code>
       */
      public Builder addSeries(
          int index, AreaChartSeries.Builder builderForValue) {
        if (seriesBuilder_ == null) {
          ensureSeriesIsMutable();
          series_.add(index, builderForValue.build());
          onChanged();
        } else {
          seriesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * <code>repeated .com.zoho.chart.AreaChartSeries series = 1;</code>
       */
      public Builder addAllSeries(
          Iterable<? extends AreaChartSeries> values) {
        if (seriesBuilder_ == null) {
          ensureSeriesIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, series_);
          onChanged();
        } else {
          seriesBuilder_.addAllMessages$1(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.chart.AreaChartSeries series = 1;</code>
       */
      public Builder clearSeries() {
        if (seriesBuilder_ == null) {
          series_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          seriesBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.chart.AreaChartSeries series = 1;</code>
       */
      public Builder removeSeries(int index) {
        if (seriesBuilder_ == null) {
          ensureSeriesIsMutable();
          series_.remove(index);
          onChanged();
        } else {
          seriesBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.chart.AreaChartSeries series = 1;</code>
       */
      public AreaChartSeries.Builder getSeriesBuilder(
          int index) {
        return getSeriesFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.zoho.chart.AreaChartSeries series = 1;</code>
       */
      public AreaChartSeriesOrBuilder getSeriesOrBuilder(
          int index) {
        if (seriesBuilder_ == null) {
          return series_.get(index);  } else {
          return seriesBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.zoho.chart.AreaChartSeries series = 1;</code>
       */
      public List<? extends AreaChartSeriesOrBuilder> 
           getSeriesOrBuilderList() {
        if (seriesBuilder_ != null) {
          return seriesBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(series_);
        }
      }
      /**
       * <code>repeated .com.zoho.chart.AreaChartSeries series = 1;</code>
       */
      public AreaChartSeries.Builder addSeriesBuilder() {
        return getSeriesFieldBuilder().addBuilder(
            AreaChartSeries.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.chart.AreaChartSeries series = 1;</code>
       */
      public AreaChartSeries.Builder addSeriesBuilder(
          int index) {
        return getSeriesFieldBuilder().addBuilder(
            index, AreaChartSeries.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.chart.AreaChartSeries series = 1;</code>
       */
      public List<AreaChartSeries.Builder> 
           getSeriesBuilderList() {
        return getSeriesFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilderV3<
          AreaChartSeries, AreaChartSeries.Builder, AreaChartSeriesOrBuilder> 
          getSeriesFieldBuilder() {
        if (seriesBuilder_ == null) {
          seriesBuilder_ = new RepeatedFieldBuilderV3<
              AreaChartSeries, AreaChartSeries.Builder, AreaChartSeriesOrBuilder>(
                  series_,
                  ((bitField0_ & 0x00000001) != 0),
                  getParentForChildren(),
                  isClean());
          series_ = null;
        }
        return seriesBuilder_;
      }

      private boolean showDropLines_ ;
      /**
       * <code>optional bool showDropLines = 2;</code>
       */
      @Override
      public boolean hasShowDropLines() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>optional bool showDropLines = 2;</code>
       */
      @Override
      public boolean getShowDropLines() {
        return showDropLines_;
      }
      /**
       * <code>optional bool showDropLines = 2;</code>
       */
      public Builder setShowDropLines(boolean value) {
        bitField0_ |= 0x00000002;
        showDropLines_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional bool showDropLines = 2;</code>
       */
      public Builder clearShowDropLines() {
        bitField0_ = (bitField0_ & ~0x00000002);
        showDropLines_ = false;
        onChanged();
        return this;
      }

      private Properties dropLines_;
      private SingleFieldBuilderV3<
          Properties, Properties.Builder, PropertiesOrBuilder> dropLinesBuilder_;
      /**
       * <code>optional .com.zoho.shapes.Properties dropLines = 3;</code>
       */
      @Override
      public boolean hasDropLines() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>optional .com.zoho.shapes.Properties dropLines = 3;</code>
       */
      @Override
      public Properties getDropLines() {
        if (dropLinesBuilder_ == null) {
          return dropLines_ == null ? Properties.getDefaultInstance() : dropLines_;
        } else {
          return dropLinesBuilder_.getMessage$1();
        }
      }
      /**
       * <code>optional .com.zoho.shapes.Properties dropLines = 3;</code>
       */
      public Builder setDropLines(Properties value) {
        if (dropLinesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          dropLines_ = value;
          onChanged();
        } else {
          dropLinesBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.Properties dropLines = 3;</code>
       */
      public Builder setDropLines(
          Properties.Builder builderForValue) {
        if (dropLinesBuilder_ == null) {
          dropLines_ = builderForValue.build();
          onChanged();
        } else {
          dropLinesBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.Properties dropLines = 3;</code>
       */
      public Builder mergeDropLines(Properties value) {
        if (dropLinesBuilder_ == null) {
          if (((bitField0_ & 0x00000004) != 0) &&
              dropLines_ != null &&
              dropLines_ != Properties.getDefaultInstance()) {
            dropLines_ =
              Properties.newBuilder(dropLines_).mergeFrom(value).buildPartial();
          } else {
            dropLines_ = value;
          }
          onChanged();
        } else {
          dropLinesBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.Properties dropLines = 3;</code>
       */
      public Builder clearDropLines() {
        if (dropLinesBuilder_ == null) {
          dropLines_ = null;
          onChanged();
        } else {
          dropLinesBuilder_.clear$2();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.Properties dropLines = 3;</code>
       */
      public Properties.Builder getDropLinesBuilder() {
        bitField0_ |= 0x00000004;
        onChanged();
        return getDropLinesFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.shapes.Properties dropLines = 3;</code>
       */
      @Override
      public PropertiesOrBuilder getDropLinesOrBuilder() {
        if (dropLinesBuilder_ != null) {
          return dropLinesBuilder_.getMessageOrBuilder();
        } else {
          return dropLines_ == null ?
              Properties.getDefaultInstance() : dropLines_;
        }
      }
      /**
       * <code>optional .com.zoho.shapes.Properties dropLines = 3;</code>
       */
      private SingleFieldBuilderV3<
          Properties, Properties.Builder, PropertiesOrBuilder> 
          getDropLinesFieldBuilder() {
        if (dropLinesBuilder_ == null) {
          dropLinesBuilder_ = new SingleFieldBuilderV3<
              Properties, Properties.Builder, PropertiesOrBuilder>(
                  getDropLines(),
                  getParentForChildren(),
                  isClean());
          dropLines_ = null;
        }
        return dropLinesBuilder_;
      }

      private List<AnimationData> catAnim_ = Collections.emptyList();
      private void ensureCatAnimIsMutable() {
        if (!((bitField0_ & 0x00000008) != 0)) {
          catAnim_ = new ArrayList<AnimationData>(catAnim_);
          bitField0_ |= 0x00000008;
         }
      }

      private RepeatedFieldBuilderV3<
          AnimationData, AnimationData.Builder, AnimationDataOrBuilder> catAnimBuilder_;

      /**
       * <code>repeated .com.zoho.shapes.AnimationData catAnim = 4;</code>
       */
      @Override
      public List<AnimationData> getCatAnimList() {
        if (catAnimBuilder_ == null) {
          return Collections.unmodifiableList(catAnim_);
        } else {
          return catAnimBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.zoho.shapes.AnimationData catAnim = 4;</code>
       */
      @Override
      public int getCatAnimCount() {
        if (catAnimBuilder_ == null) {
          return catAnim_.size();
        } else {
          return catAnimBuilder_.messages.size();
        }
      }
      /**
       * <code>repeated .com.zoho.shapes.AnimationData catAnim = 4;</code>
       */
      @Override
      public AnimationData getCatAnim(int index) {
        if (catAnimBuilder_ == null) {
          return catAnim_.get(index);
        } else {
          return catAnimBuilder_.getMessage(index, false);
        }
      }
      /**
       * <code>repeated .com.zoho.shapes.AnimationData catAnim = 4;</code>
       */
      public Builder setCatAnim(
          int index, AnimationData value) {
        if (catAnimBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCatAnimIsMutable();
          catAnim_.set(index, value);
          onChanged();
        } else {
          catAnimBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.shapes.AnimationData catAnim = 4;</code>
       */
      public Builder setCatAnim(
          int index, AnimationData.Builder builderForValue) {
        if (catAnimBuilder_ == null) {
          ensureCatAnimIsMutable();
          catAnim_.set(index, builderForValue.build());
          onChanged();
        } else {
          catAnimBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.shapes.AnimationData catAnim = 4;</code>
       */
      public Builder addCatAnim(AnimationData value) {
        if (catAnimBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCatAnimIsMutable();
          catAnim_.add(value);
          onChanged();
        } else {
          catAnimBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.shapes.AnimationData catAnim = 4;</code>
       */
      public Builder addCatAnim(
          int index, AnimationData value) {
        if (catAnimBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCatAnimIsMutable();
          catAnim_.add(index, value);
          onChanged();
        } else {
          catAnimBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.shapes.AnimationData catAnim = 4;</code>
       */
      public Builder addCatAnim(
          AnimationData.Builder builderForValue) {
        if (catAnimBuilder_ == null) {
          ensureCatAnimIsMutable();
          catAnim_.add(builderForValue.build());
          onChanged();
        } else {
          catAnimBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.shapes.AnimationData catAnim = 4;</code>
       */
      public Builder addCatAnim(
          int index, AnimationData.Builder builderForValue) {
        if (catAnimBuilder_ == null) {
          ensureCatAnimIsMutable();
          catAnim_.add(index, builderForValue.build());
          onChanged();
        } else {
          catAnimBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.shapes.AnimationData catAnim = 4;</code>
       */
      public Builder addAllCatAnim(
          Iterable<? extends AnimationData> values) {
        if (catAnimBuilder_ == null) {
          ensureCatAnimIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, catAnim_);
          onChanged();
        } else {
          catAnimBuilder_.addAllMessages$1(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.shapes.AnimationData catAnim = 4;</code>
       */
      public Builder clearCatAnim() {
        if (catAnimBuilder_ == null) {
          catAnim_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
          onChanged();
        } else {
          catAnimBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.shapes.AnimationData catAnim = 4;</code>
       */
      public Builder removeCatAnim(int index) {
        if (catAnimBuilder_ == null) {
          ensureCatAnimIsMutable();
          catAnim_.remove(index);
          onChanged();
        } else {
          catAnimBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.shapes.AnimationData catAnim = 4;</code>
       */
      public AnimationData.Builder getCatAnimBuilder(
          int index) {
        return getCatAnimFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.zoho.shapes.AnimationData catAnim = 4;</code>
       */
      @Override
      public AnimationDataOrBuilder getCatAnimOrBuilder(
          int index) {
        if (catAnimBuilder_ == null) {
          return catAnim_.get(index);  } else {
          return catAnimBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.zoho.shapes.AnimationData catAnim = 4;</code>
       */
      @Override
      public List<? extends AnimationDataOrBuilder> 
           getCatAnimOrBuilderList() {
        if (catAnimBuilder_ != null) {
          return catAnimBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(catAnim_);
        }
      }
      /**
       * <code>repeated .com.zoho.shapes.AnimationData catAnim = 4;</code>
       */
      public AnimationData.Builder addCatAnimBuilder() {
        return getCatAnimFieldBuilder().addBuilder(
            AnimationData.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.shapes.AnimationData catAnim = 4;</code>
       */
      public AnimationData.Builder addCatAnimBuilder(
          int index) {
        return getCatAnimFieldBuilder().addBuilder(
            index, AnimationData.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.shapes.AnimationData catAnim = 4;</code>
       */
      public List<AnimationData.Builder> 
           getCatAnimBuilderList() {
        return getCatAnimFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilderV3<
          AnimationData, AnimationData.Builder, AnimationDataOrBuilder> 
          getCatAnimFieldBuilder() {
        if (catAnimBuilder_ == null) {
          catAnimBuilder_ = new RepeatedFieldBuilderV3<
              AnimationData, AnimationData.Builder, AnimationDataOrBuilder>(
                  catAnim_,
                  ((bitField0_ & 0x00000008) != 0),
                  getParentForChildren(),
                  isClean());
          catAnim_ = null;
        }
        return catAnimBuilder_;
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


      // @@protoc_insertion_point(builder_scope:com.zoho.chart.AreaChartDetails)
    }

    // @@protoc_insertion_point(class_scope:com.zoho.chart.AreaChartDetails)
    private static final AreaChartDetails DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new AreaChartDetails();
    }

    public static AreaChartDetails getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<AreaChartDetails>
        PARSER = new AbstractParser<AreaChartDetails>() {
      @Override
      public AreaChartDetails parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new AreaChartDetails(input, extensionRegistry);
      }
    };

    public static Parser<AreaChartDetails> parser() {
      return PARSER;
    }

    @Override
    public Parser<AreaChartDetails> getParserForType() {
      return PARSER;
    }

    @Override
    public AreaChartDetails getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }


}
