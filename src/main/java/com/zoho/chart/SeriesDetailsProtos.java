/*
 * Defines the SeriesDetails protobuf message for a chart series, with a text, a category, values,
 * data labels, properties, a list of data points and a bubble size, all held as nested messages
 * from sibling chart and shapes proto classes. The outer class builds the file descriptor once in
 * a static block, and the message and its Builder read field metadata from it for reflection.
 * Bytes enter through PARSER, which runs the private parsing constructor; the message then
 * serializes with writeTo, sizes itself with getSerializedSize, and turns back into a Builder with
 * toBuilder for edits. Presence of each singular field is tracked in bitField0_, but the Builder
 * numbers its bits differently from the message, and buildPartial translates between the two. A
 * finished message is never changed after construction: its data point list is frozen and its
 * size, hash and initialization results are cached on first use.
 */
package com.zoho.chart;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.shapes.CategoryProtos;
import com.zoho.shapes.PropertiesProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the file-level descriptor state and the SeriesDetails types; it has no instances and
 * exists only to group the static members.
 */
public final class SeriesDetailsProtos {
  /**
   * Private so the holder can never be instantiated; every member is static.
   */
  private SeriesDetailsProtos() {}
  /**
   * Does nothing because this proto file declares no extensions; callers may still pass a registry
   * for uniformity with other proto classes.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Routes the full registry to the lite overload, so both overloads behave the same, which here
   * means registering nothing.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Read-only view shared by SeriesDetails and its Builder, so code that only inspects fields can
   * accept either a finished message or one still under construction.
   */
  public interface SeriesDetailsOrBuilder extends
      MessageOrBuilder {

    /**
     * <code>optional .com.zoho.chart.SeriesText tx = 1;</code>
     */
    boolean hasTx();
    /**
     * <code>optional .com.zoho.chart.SeriesText tx = 1;</code>
     */
    SeriesTextProtos.SeriesText getTx();
    /**
     * <code>optional .com.zoho.chart.SeriesText tx = 1;</code>
     */
    SeriesTextProtos.SeriesTextOrBuilder getTxOrBuilder();

    /**
     * <code>optional .com.zoho.shapes.Category cat = 2;</code>
     */
    boolean hasCat();
    /**
     * <code>optional .com.zoho.shapes.Category cat = 2;</code>
     */
    CategoryProtos.Category getCat();
    /**
     * <code>optional .com.zoho.shapes.Category cat = 2;</code>
     */
    CategoryProtos.CategoryOrBuilder getCatOrBuilder();

    /**
     * <code>optional .com.zoho.chart.SeriesValue val = 3;</code>
     */
    boolean hasVal();
    /**
     * <code>optional .com.zoho.chart.SeriesValue val = 3;</code>
     */
    SeriesValueProtos.SeriesValue getVal();
    /**
     * <code>optional .com.zoho.chart.SeriesValue val = 3;</code>
     */
    SeriesValueProtos.SeriesValueOrBuilder getValOrBuilder();

    /**
     * <code>optional .com.zoho.chart.DataLabels dataLabel = 4;</code>
     */
    boolean hasDataLabel();
    /**
     * <code>optional .com.zoho.chart.DataLabels dataLabel = 4;</code>
     */
    DataLabelsProtos.DataLabels getDataLabel();
    /**
     * <code>optional .com.zoho.chart.DataLabels dataLabel = 4;</code>
     */
    DataLabelsProtos.DataLabelsOrBuilder getDataLabelOrBuilder();

    /**
     * <code>optional .com.zoho.shapes.Properties props = 5;</code>
     */
    boolean hasProps();
    /**
     * <code>optional .com.zoho.shapes.Properties props = 5;</code>
     */
    PropertiesProtos.Properties getProps();
    /**
     * <code>optional .com.zoho.shapes.Properties props = 5;</code>
     */
    PropertiesProtos.PropertiesOrBuilder getPropsOrBuilder();

    /**
     * <code>repeated .com.zoho.chart.DataPoint dataPoint = 6;</code>
     */
    List<DataPointProtos.DataPoint> 
        getDataPointList();
    /**
     * <code>repeated .com.zoho.chart.DataPoint dataPoint = 6;</code>
     */
    DataPointProtos.DataPoint getDataPoint(int index);
    /**
     * <code>repeated .com.zoho.chart.DataPoint dataPoint = 6;</code>
     */
    int getDataPointCount();
    /**
     * <code>repeated .com.zoho.chart.DataPoint dataPoint = 6;</code>
     */
    List<? extends DataPointProtos.DataPointOrBuilder> 
        getDataPointOrBuilderList();
    /**
     * <code>repeated .com.zoho.chart.DataPoint dataPoint = 6;</code>
     */
    DataPointProtos.DataPointOrBuilder getDataPointOrBuilder(
        int index);

    /**
     * <code>optional .com.zoho.chart.SeriesValue bubbleSize = 7;</code>
     */
    boolean hasBubbleSize();
    /**
     * <code>optional .com.zoho.chart.SeriesValue bubbleSize = 7;</code>
     */
    SeriesValueProtos.SeriesValue getBubbleSize();
    /**
     * <code>optional .com.zoho.chart.SeriesValue bubbleSize = 7;</code>
     */
    SeriesValueProtos.SeriesValueOrBuilder getBubbleSizeOrBuilder();
  }
  /**
   * Protobuf type {@code com.zoho.chart.SeriesDetails}
   */
  public  static final class SeriesDetails extends
      GeneratedMessageV3 implements
      SeriesDetailsOrBuilder {
  /**
   * Fixed at zero; Java serialization of protobuf messages goes through the library's own
   * replacement form, not through these fields.
   */
  private static final long serialVersionUID = 0L;
    // Use SeriesDetails.newBuilder() to construct.
    private SeriesDetails(GeneratedMessageV3.Builder<?> builder) {
      // The superclass constructor takes the builder's unknown fields; buildPartial assigns every
      // declared field and the presence bits right after this returns.
      super(builder);
    }
    private SeriesDetails() {
      // Starts with the shared empty list so the repeated getters never see null; used both for
      // DEFAULT_INSTANCE and as the first step of the parsing constructor.
      dataPoint_ = Collections.emptyList();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      // Returns the unknown-field set filled in at parse time or copied from the builder, so
      // unrecognized tags survive a parse and re-serialize round trip.
      return this.unknownFields;
    }
    /**
     * Decodes one message straight from the stream; PARSER calls this, and partial results are
     * attached to any thrown exception so callers can recover what was read.
     */
    private SeriesDetails(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // A null registry is rejected up front rather than failing later inside a nested readMessage
      // call.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Local flag word for this parse only; bit 0x20 records whether dataPoint_ has been replaced
      // by a fresh growable list, so the finally block knows whether to freeze it.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of input, which the case below turns into the normal loop
          // exit.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Any tag not listed, including tags from newer schemas, is stored in unknownFields;
              // a false return means an end-group tag was hit, which also ends this message.
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10; the other
            // cases follow the same rule, e.g. 18 = (2 << 3) | 2.
            case 10: {
              SeriesTextProtos.SeriesText.Builder subBuilder = null;
              // If tx already appeared earlier in the same input, the new occurrence is merged
              // into the old one rather than replacing it, which is the protobuf rule for repeated
              // singular message fields.
              if (((bitField0_ & 0x00000001) != 0)) {
                subBuilder = tx_.toBuilder();
              }
              // Reads a length-prefixed nested SeriesText; when no earlier value exists this
              // result is kept as is, otherwise it is merged just below.
              tx_ = input.readMessage(SeriesTextProtos.SeriesText.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(tx_);
                tx_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            // Tag 18 is field 2 (cat); handled like tx, with presence bit 0x02.
            case 18: {
              CategoryProtos.Category.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) != 0)) {
                subBuilder = cat_.toBuilder();
              }
              cat_ = input.readMessage(CategoryProtos.Category.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(cat_);
                cat_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            // Tag 26 is field 3 (val); handled like tx, with presence bit 0x04.
            case 26: {
              SeriesValueProtos.SeriesValue.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) != 0)) {
                subBuilder = val_.toBuilder();
              }
              val_ = input.readMessage(SeriesValueProtos.SeriesValue.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(val_);
                val_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
            // Tag 34 is field 4 (dataLabel); handled like tx, with presence bit 0x08.
            case 34: {
              DataLabelsProtos.DataLabels.Builder subBuilder = null;
              if (((bitField0_ & 0x00000008) != 0)) {
                subBuilder = dataLabel_.toBuilder();
              }
              dataLabel_ = input.readMessage(DataLabelsProtos.DataLabels.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(dataLabel_);
                dataLabel_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000008;
              break;
            }
            // Tag 42 is field 5 (props); handled like tx, with presence bit 0x10.
            case 42: {
              PropertiesProtos.Properties.Builder subBuilder = null;
              if (((bitField0_ & 0x00000010) != 0)) {
                subBuilder = props_.toBuilder();
              }
              props_ = input.readMessage(PropertiesProtos.Properties.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(props_);
                props_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000010;
              break;
            }
            // Tag 50 is field 6; each occurrence adds one DataPoint, and the growable list is
            // allocated only on the first element, so a message with no points keeps the shared
            // empty list.
            case 50: {
              if (!((mutable_bitField0_ & 0x00000020) != 0)) {
                dataPoint_ = new ArrayList<DataPointProtos.DataPoint>();
                mutable_bitField0_ |= 0x00000020;
              }
              dataPoint_.add(
                  input.readMessage(DataPointProtos.DataPoint.parser(), extensionRegistry));
              break;
            }
            // Tag 58 is field 7; in the message bubbleSize uses presence bit 0x20, since the
            // repeated dataPoint field needs no presence bit here.
            case 58: {
              SeriesValueProtos.SeriesValue.Builder subBuilder = null;
              if (((bitField0_ & 0x00000020) != 0)) {
                subBuilder = bubbleSize_.toBuilder();
              }
              bubbleSize_ = input.readMessage(SeriesValueProtos.SeriesValue.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(bubbleSize_);
                bubbleSize_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000020;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly built message so Builder.mergeFrom can still merge the fields read
        // before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Plain I/O failures are wrapped so the parser's checked exception type stays
        // InvalidProtocolBufferException, again carrying the partial message.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs even on failure so the message never holds a growable list; only a list allocated
        // by this parse needs wrapping, since the shared empty list is already immutable.
        if (((mutable_bitField0_ & 0x00000020) != 0)) {
          dataPoint_ = Collections.unmodifiableList(dataPoint_);
        }
        // Unknown fields are fixed last, after every tag has been read or the parse has stopped.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Looks up the descriptor stored by the outer class's static block; it is valid once that
     * class has finished initializing.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return SeriesDetailsProtos.internal_static_com_zoho_chart_SeriesDetails_descriptor;
    }

    /**
     * Binds reflective access to the accessor methods of this class and its Builder; the table
     * resolves its methods lazily on first use.
     */
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return SeriesDetailsProtos.internal_static_com_zoho_chart_SeriesDetails_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              SeriesDetails.class, Builder.class);
    }

    /**
     * Presence bits for the message: 0x01 tx, 0x02 cat, 0x04 val, 0x08 dataLabel, 0x10 props, 0x20
     * bubbleSize; set by parsing or copied from the Builder by buildPartial.
     */
    private int bitField0_;
    public static final int TX_FIELD_NUMBER = 1;
    private SeriesTextProtos.SeriesText tx_;
    /**
     * <code>optional .com.zoho.chart.SeriesText tx = 1;</code>
     */
    public boolean hasTx() {
      // Presence is read from the bit, not from a null check, so a field explicitly set to its
      // default value still reports true.
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional .com.zoho.chart.SeriesText tx = 1;</code>
     */
    public SeriesTextProtos.SeriesText getTx() {
      // An unset field reads as the type's default instance rather than null, so chained getters
      // never throw.
      return tx_ == null ? SeriesTextProtos.SeriesText.getDefaultInstance() : tx_;
    }
    /**
     * <code>optional .com.zoho.chart.SeriesText tx = 1;</code>
     */
    public SeriesTextProtos.SeriesTextOrBuilder getTxOrBuilder() {
      return tx_ == null ? SeriesTextProtos.SeriesText.getDefaultInstance() : tx_;
    }

    public static final int CAT_FIELD_NUMBER = 2;
    private CategoryProtos.Category cat_;
    /**
     * <code>optional .com.zoho.shapes.Category cat = 2;</code>
     */
    public boolean hasCat() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional .com.zoho.shapes.Category cat = 2;</code>
     */
    public CategoryProtos.Category getCat() {
      return cat_ == null ? CategoryProtos.Category.getDefaultInstance() : cat_;
    }
    /**
     * <code>optional .com.zoho.shapes.Category cat = 2;</code>
     */
    public CategoryProtos.CategoryOrBuilder getCatOrBuilder() {
      return cat_ == null ? CategoryProtos.Category.getDefaultInstance() : cat_;
    }

    public static final int VAL_FIELD_NUMBER = 3;
    private SeriesValueProtos.SeriesValue val_;
    /**
     * <code>optional .com.zoho.chart.SeriesValue val = 3;</code>
     */
    public boolean hasVal() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional .com.zoho.chart.SeriesValue val = 3;</code>
     */
    public SeriesValueProtos.SeriesValue getVal() {
      return val_ == null ? SeriesValueProtos.SeriesValue.getDefaultInstance() : val_;
    }
    /**
     * <code>optional .com.zoho.chart.SeriesValue val = 3;</code>
     */
    public SeriesValueProtos.SeriesValueOrBuilder getValOrBuilder() {
      return val_ == null ? SeriesValueProtos.SeriesValue.getDefaultInstance() : val_;
    }

    public static final int DATALABEL_FIELD_NUMBER = 4;
    private DataLabelsProtos.DataLabels dataLabel_;
    /**
     * <code>optional .com.zoho.chart.DataLabels dataLabel = 4;</code>
     */
    public boolean hasDataLabel() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional .com.zoho.chart.DataLabels dataLabel = 4;</code>
     */
    public DataLabelsProtos.DataLabels getDataLabel() {
      return dataLabel_ == null ? DataLabelsProtos.DataLabels.getDefaultInstance() : dataLabel_;
    }
    /**
     * <code>optional .com.zoho.chart.DataLabels dataLabel = 4;</code>
     */
    public DataLabelsProtos.DataLabelsOrBuilder getDataLabelOrBuilder() {
      return dataLabel_ == null ? DataLabelsProtos.DataLabels.getDefaultInstance() : dataLabel_;
    }

    public static final int PROPS_FIELD_NUMBER = 5;
    private PropertiesProtos.Properties props_;
    /**
     * <code>optional .com.zoho.shapes.Properties props = 5;</code>
     */
    public boolean hasProps() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>optional .com.zoho.shapes.Properties props = 5;</code>
     */
    public PropertiesProtos.Properties getProps() {
      return props_ == null ? PropertiesProtos.Properties.getDefaultInstance() : props_;
    }
    /**
     * <code>optional .com.zoho.shapes.Properties props = 5;</code>
     */
    public PropertiesProtos.PropertiesOrBuilder getPropsOrBuilder() {
      return props_ == null ? PropertiesProtos.Properties.getDefaultInstance() : props_;
    }

    /**
     * Field number used as the tag key in writeTo and in hashCode.
     */
    public static final int DATAPOINT_FIELD_NUMBER = 6;
    /**
     * Always an immutable list in a finished message: the shared empty list, a list frozen by the
     * parsing constructor, or a list frozen by buildPartial.
     */
    private List<DataPointProtos.DataPoint> dataPoint_;
    /**
     * <code>repeated .com.zoho.chart.DataPoint dataPoint = 6;</code>
     */
    public List<DataPointProtos.DataPoint> getDataPointList() {
      // Returned directly with no copy; callers cannot modify it because the list is immutable.
      return dataPoint_;
    }
    /**
     * <code>repeated .com.zoho.chart.DataPoint dataPoint = 6;</code>
     */
    public List<? extends DataPointProtos.DataPointOrBuilder> 
        getDataPointOrBuilderList() {
      return dataPoint_;
    }
    /**
     * <code>repeated .com.zoho.chart.DataPoint dataPoint = 6;</code>
     */
    public int getDataPointCount() {
      // Zero for a message with no points; there is no has-method for repeated fields.
      return dataPoint_.size();
    }
    /**
     * <code>repeated .com.zoho.chart.DataPoint dataPoint = 6;</code>
     */
    public DataPointProtos.DataPoint getDataPoint(int index) {
      // Delegates to List.get, so an index outside 0 to count minus 1 throws
      // IndexOutOfBoundsException.
      return dataPoint_.get(index);
    }
    /**
     * <code>repeated .com.zoho.chart.DataPoint dataPoint = 6;</code>
     */
    public DataPointProtos.DataPointOrBuilder getDataPointOrBuilder(
        int index) {
      return dataPoint_.get(index);
    }

    public static final int BUBBLESIZE_FIELD_NUMBER = 7;
    private SeriesValueProtos.SeriesValue bubbleSize_;
    /**
     * <code>optional .com.zoho.chart.SeriesValue bubbleSize = 7;</code>
     */
    public boolean hasBubbleSize() {
      // Reads bit 0x20, the message-side bubbleSize bit; the Builder uses 0x40 for the same field.
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <code>optional .com.zoho.chart.SeriesValue bubbleSize = 7;</code>
     */
    public SeriesValueProtos.SeriesValue getBubbleSize() {
      return bubbleSize_ == null ? SeriesValueProtos.SeriesValue.getDefaultInstance() : bubbleSize_;
    }
    /**
     * <code>optional .com.zoho.chart.SeriesValue bubbleSize = 7;</code>
     */
    public SeriesValueProtos.SeriesValueOrBuilder getBubbleSizeOrBuilder() {
      return bubbleSize_ == null ? SeriesValueProtos.SeriesValue.getDefaultInstance() : bubbleSize_;
    }

    /**
     * Cache of the isInitialized result: -1 means not yet computed, 0 false, 1 true; safe to cache
     * because the message cannot change.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Checks only present singular fields and every list element, recursing into each nested
      // message's own isInitialized.
      if (hasTx()) {
        if (!getTx().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasCat()) {
        if (!getCat().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasVal()) {
        if (!getVal().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasDataLabel()) {
        if (!getDataLabel().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasProps()) {
        if (!getProps().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      // Each data point is checked; one uninitialized element makes the whole message
      // uninitialized.
      for (int i = 0; i < getDataPointCount(); i++) {
        if (!getDataPoint(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasBubbleSize()) {
        if (!getBubbleSize().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      // Caches true only after every present field passed, so later calls return at once.
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes fields in ascending field number, with each singular field written only when its
     * presence bit is set.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeMessage(1, getTx());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeMessage(2, getCat());
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeMessage(3, getVal());
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        output.writeMessage(4, getDataLabel());
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        output.writeMessage(5, getProps());
      }
      // Each element is written as its own tag 6 record, which the parser accumulates back in
      // order.
      for (int i = 0; i < dataPoint_.size(); i++) {
        output.writeMessage(6, dataPoint_.get(i));
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        output.writeMessage(7, getBubbleSize());
      }
      // Unknown fields go last so data from unknown tags survives a round trip.
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize starts at -1 in the superclass; any other value is a size already computed
      // for this immutable message.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        // The computed size includes the tag, the length prefix and the nested message's own
        // bytes.
        size += CodedOutputStream
          .computeMessageSize(1, getTx());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += CodedOutputStream
          .computeMessageSize(2, getCat());
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += CodedOutputStream
          .computeMessageSize(3, getVal());
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        size += CodedOutputStream
          .computeMessageSize(4, getDataLabel());
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        size += CodedOutputStream
          .computeMessageSize(5, getProps());
      }
      // Adds one tag-and-length record size per element, matching writeTo exactly.
      for (int i = 0; i < dataPoint_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(6, dataPoint_.get(i));
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        size += CodedOutputStream
          .computeMessageSize(7, getBubbleSize());
      }
      // Must mirror writeTo, including unknown fields, since callers use the result to size
      // buffers.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      // Identity short-circuit before any field comparison.
      if (obj == this) {
       return true;
      }
      // Other types fall back to the superclass comparison, which works through descriptors and
      // field values.
      if (!(obj instanceof SeriesDetails)) {
        return super.equals(obj);
      }
      SeriesDetails other = (SeriesDetails) obj;

      // Presence must match first, so an absent field and a field explicitly set to its default
      // are unequal.
      if (hasTx() != other.hasTx()) return false;
      if (hasTx()) {
        if (!getTx()
            .equals(other.getTx())) return false;
      }
      if (hasCat() != other.hasCat()) return false;
      if (hasCat()) {
        if (!getCat()
            .equals(other.getCat())) return false;
      }
      if (hasVal() != other.hasVal()) return false;
      if (hasVal()) {
        if (!getVal()
            .equals(other.getVal())) return false;
      }
      if (hasDataLabel() != other.hasDataLabel()) return false;
      if (hasDataLabel()) {
        if (!getDataLabel()
            .equals(other.getDataLabel())) return false;
      }
      if (hasProps() != other.hasProps()) return false;
      if (hasProps()) {
        if (!getProps()
            .equals(other.getProps())) return false;
      }
      // Lists are compared element by element in order, so two messages with the same points in a
      // different order are unequal.
      if (!getDataPointList()
          .equals(other.getDataPointList())) return false;
      if (hasBubbleSize() != other.hasBubbleSize()) return false;
      if (hasBubbleSize()) {
        if (!getBubbleSize()
            .equals(other.getBubbleSize())) return false;
      }
      // Unknown fields also take part, so two messages that differ only in unrecognized tags are
      // unequal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // Zero means not yet computed; a computed hash of exactly zero would simply be recomputed on
      // each call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Mixes each present field's number and value hash; for example, with only tx set the tx
      // step gives hash = 53 × (37 × h + 1) + tx hash, where h is the value after the descriptor
      // step.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasTx()) {
        hash = (37 * hash) + TX_FIELD_NUMBER;
        hash = (53 * hash) + getTx().hashCode();
      }
      if (hasCat()) {
        hash = (37 * hash) + CAT_FIELD_NUMBER;
        hash = (53 * hash) + getCat().hashCode();
      }
      if (hasVal()) {
        hash = (37 * hash) + VAL_FIELD_NUMBER;
        hash = (53 * hash) + getVal().hashCode();
      }
      if (hasDataLabel()) {
        hash = (37 * hash) + DATALABEL_FIELD_NUMBER;
        hash = (53 * hash) + getDataLabel().hashCode();
      }
      if (hasProps()) {
        hash = (37 * hash) + PROPS_FIELD_NUMBER;
        hash = (53 * hash) + getProps().hashCode();
      }
      // The list enters the hash only when nonempty, so an empty list hashes like an absent field,
      // which agrees with equals.
      if (getDataPointCount() > 0) {
        hash = (37 * hash) + DATAPOINT_FIELD_NUMBER;
        hash = (53 * hash) + getDataPointList().hashCode();
      }
      if (hasBubbleSize()) {
        hash = (37 * hash) + BUBBLESIZE_FIELD_NUMBER;
        hash = (53 * hash) + getBubbleSize().hashCode();
      }
      // Unknown fields enter last, consistent with equals comparing them.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Each static parseFrom overload hands its input to the shared PARSER, which checks
     * initialization after parsing.
     */
    public static SeriesDetails parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static SeriesDetails parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SeriesDetails parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static SeriesDetails parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SeriesDetails parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static SeriesDetails parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream overloads use parseWithIOException so plain I/O errors reach the caller as
     * IOException instead of being wrapped.
     */
    public static SeriesDetails parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static SeriesDetails parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Delimited parsing first reads a varint length and then parses exactly that many bytes, so
     * several messages can be read in sequence from one stream.
     */
    public static SeriesDetails parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static SeriesDetails parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * For CodedInputStream the caller owns the stream position; parsing reads until end of input
     * or an end-group tag.
     */
    public static SeriesDetails parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static SeriesDetails parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Lets reflective or generic code get a fresh Builder of the right type from any instance.
     */
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Starts from the default instance, so the new Builder has no fields set.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(SeriesDetails prototype) {
      // Copies the prototype's present fields, list and unknown fields into a fresh Builder.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // The default instance has nothing to copy, so it skips the merge step.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      // The parent is told of changes, so a Builder nested inside an enclosing builder marks that
      // enclosing builder dirty.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.zoho.chart.SeriesDetails}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        SeriesDetailsOrBuilder {
      /**
       * Same descriptor as the message class, reachable from the Builder for reflection.
       */
      public static final Descriptors.Descriptor
          getDescriptor() {
        return SeriesDetailsProtos.internal_static_com_zoho_chart_SeriesDetails_descriptor;
      }

      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        return SeriesDetailsProtos.internal_static_com_zoho_chart_SeriesDetails_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                SeriesDetails.class, Builder.class);
      }

      // Construct using com.zoho.chart.SeriesDetailsProtos.SeriesDetails.newBuilder()
      private Builder() {
        // Private so Builders are obtained only through newBuilder, toBuilder or
        // newBuilderForType.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        // Registers the enclosing builder as parent for change notifications.
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When the library-wide flag alwaysUseFieldBuilders is on, every nested field builder is
        // created eagerly; otherwise each is made on first need.
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getTxFieldBuilder();
          getCatFieldBuilder();
          getValFieldBuilder();
          getDataLabelFieldBuilder();
          getPropsFieldBuilder();
          getDataPointFieldBuilder();
          getBubbleSizeFieldBuilder();
        }
      }
      @Override
      public Builder clear() {
        // Resets unknown fields through the superclass, then each field either by dropping its
        // value or by clearing its field builder.
        super.clear();
        if (txBuilder_ == null) {
          tx_ = null;
        } else {
          txBuilder_.clear();
        }
        // Each singular field's presence bit is cleared along with its value, so has-methods
        // report false afterwards.
        bitField0_ = (bitField0_ & ~0x00000001);
        if (catBuilder_ == null) {
          cat_ = null;
        } else {
          catBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        if (valBuilder_ == null) {
          val_ = null;
        } else {
          valBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        if (dataLabelBuilder_ == null) {
          dataLabel_ = null;
        } else {
          dataLabelBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        if (propsBuilder_ == null) {
          props_ = null;
        } else {
          propsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        // Without a field builder the list returns to the shared empty list, and bit 0x20 is
        // cleared because that list is not a private copy.
        if (dataPointBuilder_ == null) {
          dataPoint_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000020);
        } else {
          dataPointBuilder_.clear();
        }
        if (bubbleSizeBuilder_ == null) {
          bubbleSize_ = null;
        } else {
          bubbleSizeBuilder_.clear();
        }
        // Clears 0x40, the Builder's bubbleSize bit; 0x20 belongs to the dataPoint list in the
        // Builder.
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return SeriesDetailsProtos.internal_static_com_zoho_chart_SeriesDetails_descriptor;
      }

      @Override
      public SeriesDetails getDefaultInstanceForType() {
        return SeriesDetails.getDefaultInstance();
      }

      @Override
      public SeriesDetails build() {
        // Unlike buildPartial, this refuses to return a message whose nested messages are not all
        // initialized.
        SeriesDetails result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public SeriesDetails buildPartial() {
        // Creates the message and copies each present field, taking values from field builders
        // where they exist and from plain fields otherwise.
        SeriesDetails result = new SeriesDetails(this);
        // Builder bits are read from from_bitField0_ and message bits collected in to_bitField0_,
        // because the two use different layouts for bubbleSize.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          if (txBuilder_ == null) {
            result.tx_ = tx_;
          } else {
            // A field builder's build produces an immutable snapshot, so later edits to the
            // Builder do not reach this result.
            result.tx_ = txBuilder_.build();
          }
          to_bitField0_ |= 0x00000001;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          if (catBuilder_ == null) {
            result.cat_ = cat_;
          } else {
            result.cat_ = catBuilder_.build();
          }
          to_bitField0_ |= 0x00000002;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          if (valBuilder_ == null) {
            result.val_ = val_;
          } else {
            result.val_ = valBuilder_.build();
          }
          to_bitField0_ |= 0x00000004;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          if (dataLabelBuilder_ == null) {
            result.dataLabel_ = dataLabel_;
          } else {
            result.dataLabel_ = dataLabelBuilder_.build();
          }
          to_bitField0_ |= 0x00000008;
        }
        if (((from_bitField0_ & 0x00000010) != 0)) {
          if (propsBuilder_ == null) {
            result.props_ = props_;
          } else {
            result.props_ = propsBuilder_.build();
          }
          to_bitField0_ |= 0x00000010;
        }
        // Without a field builder the list is shared with the result instead of copied, which is
        // safe only because it is frozen first.
        if (dataPointBuilder_ == null) {
          if (((bitField0_ & 0x00000020) != 0)) {
            // Freezes the list and clears bit 0x20, so the next edit through
            // ensureDataPointIsMutable copies the list instead of changing the one the result now
            // holds.
            dataPoint_ = Collections.unmodifiableList(dataPoint_);
            bitField0_ = (bitField0_ & ~0x00000020);
          }
          result.dataPoint_ = dataPoint_;
        } else {
          result.dataPoint_ = dataPointBuilder_.build();
        }
        // Translates the Builder's bubbleSize bit 0x40 to the message's bit 0x20; for example a
        // Builder value of 0x41 (tx and bubbleSize) becomes 0x21 in the message.
        if (((from_bitField0_ & 0x00000040) != 0)) {
          if (bubbleSizeBuilder_ == null) {
            result.bubbleSize_ = bubbleSize_;
          } else {
            result.bubbleSize_ = bubbleSizeBuilder_.build();
          }
          to_bitField0_ |= 0x00000020;
        }
        result.bitField0_ = to_bitField0_;
        // Tells the superclass a message was built, so the next change notifies the parent again.
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        // Shallow copy through the superclass, returned with this Builder type.
        return super.clone();
      }
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        // The reflective setters and clearers delegate to the superclass, which works through the
        // accessor table and so reaches the typed methods of this Builder.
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
        // A SeriesDetails goes to the typed merge below; any other Message goes through the
        // reflective merge in the superclass.
        if (other instanceof SeriesDetails) {
          return mergeFrom((SeriesDetails)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(SeriesDetails other) {
        // Merging the default instance changes nothing, so it returns before touching any field or
        // calling onChanged.
        if (other == SeriesDetails.getDefaultInstance()) return this;
        // Only fields present in other are merged; an absent field in other leaves this Builder's
        // value alone.
        if (other.hasTx()) {
          mergeTx(other.getTx());
        }
        if (other.hasCat()) {
          mergeCat(other.getCat());
        }
        if (other.hasVal()) {
          mergeVal(other.getVal());
        }
        if (other.hasDataLabel()) {
          mergeDataLabel(other.getDataLabel());
        }
        if (other.hasProps()) {
          mergeProps(other.getProps());
        }
        // Repeated fields append: other's points come after the ones already here.
        if (dataPointBuilder_ == null) {
          if (!other.dataPoint_.isEmpty()) {
            if (dataPoint_.isEmpty()) {
              // When this list is empty, other's immutable list is shared as is, and bit 0x20 is
              // cleared so a later edit makes a private copy first.
              dataPoint_ = other.dataPoint_;
              bitField0_ = (bitField0_ & ~0x00000020);
            } else {
              // Otherwise the list is made private and growable, then other's points are appended
              // in their order.
              ensureDataPointIsMutable();
              dataPoint_.addAll(other.dataPoint_);
            }
            onChanged();
          }
        } else {
          if (!other.dataPoint_.isEmpty()) {
            if (dataPointBuilder_.isEmpty()) {
              // An empty field builder is dropped and other's list adopted directly, avoiding a
              // copy of every element into builders.
              dataPointBuilder_.dispose();
              dataPointBuilder_ = null;
              dataPoint_ = other.dataPoint_;
              bitField0_ = (bitField0_ & ~0x00000020);
              // Recreates the field builder at once when the library flag requires field builders
              // always to exist.
              dataPointBuilder_ = 
                GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getDataPointFieldBuilder() : null;
            } else {
              // A nonempty field builder receives copies of other's messages at its end.
              dataPointBuilder_.addAllMessages(other.dataPoint_);
            }
          }
        }
        if (other.hasBubbleSize()) {
          mergeBubbleSize(other.getBubbleSize());
        }
        // Unknown fields are merged, not replaced, so both sides' unrecognized tags are kept.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // Same checks as the message, but not cached, because a Builder can still change.
        if (hasTx()) {
          if (!getTx().isInitialized()) {
            return false;
          }
        }
        if (hasCat()) {
          if (!getCat().isInitialized()) {
            return false;
          }
        }
        if (hasVal()) {
          if (!getVal().isInitialized()) {
            return false;
          }
        }
        if (hasDataLabel()) {
          if (!getDataLabel().isInitialized()) {
            return false;
          }
        }
        if (hasProps()) {
          if (!getProps().isInitialized()) {
            return false;
          }
        }
        for (int i = 0; i < getDataPointCount(); i++) {
          if (!getDataPoint(i).isInitialized()) {
            return false;
          }
        }
        if (hasBubbleSize()) {
          if (!getBubbleSize().isInitialized()) {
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
        // Parses a separate message and merges it in, so fields already in this Builder are
        // combined with the parsed ones.
        SeriesDetails parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On a parse failure the partly read message is recovered so the finally block can still
          // merge what was read before the error.
          parsedMessage = (SeriesDetails) e.getUnfinishedMessage();
          // Rethrows the underlying IOException when the failure came from the stream rather than
          // from malformed data.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            // Runs on success and on failure; a null message means nothing was read and nothing is
            // merged.
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder presence bits: 0x01 to 0x10 as in the message, 0x20 marks dataPoint_ as a private
       * growable copy, and 0x40 marks bubbleSize present.
       */
      private int bitField0_;

      /**
       * The tx value lives in tx_ until a field builder is created; from then on txBuilder_ holds
       * it and tx_ stays null.
       */
      private SeriesTextProtos.SeriesText tx_;
      private SingleFieldBuilderV3<
          SeriesTextProtos.SeriesText, SeriesTextProtos.SeriesText.Builder, SeriesTextProtos.SeriesTextOrBuilder> txBuilder_;
      /**
       * <code>optional .com.zoho.chart.SeriesText tx = 1;</code>
       */
      public boolean hasTx() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>optional .com.zoho.chart.SeriesText tx = 1;</code>
       */
      public SeriesTextProtos.SeriesText getTx() {
        // Reads whichever holder is active, falling back to the default instance when tx has never
        // been set.
        if (txBuilder_ == null) {
          return tx_ == null ? SeriesTextProtos.SeriesText.getDefaultInstance() : tx_;
        } else {
          return txBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.zoho.chart.SeriesText tx = 1;</code>
       */
      public Builder setTx(SeriesTextProtos.SeriesText value) {
        // The null check covers only the plain-field path; with a field builder active, the value
        // is handed to it instead.
        if (txBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          tx_ = value;
          onChanged();
        } else {
          txBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .com.zoho.chart.SeriesText tx = 1;</code>
       */
      public Builder setTx(
          SeriesTextProtos.SeriesText.Builder builderForValue) {
        // Builds the given builder at call time, so later edits to that builder do not affect this
        // field.
        if (txBuilder_ == null) {
          tx_ = builderForValue.build();
          onChanged();
        } else {
          txBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .com.zoho.chart.SeriesText tx = 1;</code>
       */
      public Builder mergeTx(SeriesTextProtos.SeriesText value) {
        // Merges into an existing non-default value through a temporary builder; an absent or
        // default value is simply replaced, which gives the same result with no merge work.
        if (txBuilder_ == null) {
          if (((bitField0_ & 0x00000001) != 0) &&
              tx_ != null &&
              tx_ != SeriesTextProtos.SeriesText.getDefaultInstance()) {
            // buildPartial is used so a merged value is kept even if its nested required fields
            // are not yet all set.
            tx_ =
              SeriesTextProtos.SeriesText.newBuilder(tx_).mergeFrom(value).buildPartial();
          } else {
            tx_ = value;
          }
          onChanged();
        } else {
          txBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .com.zoho.chart.SeriesText tx = 1;</code>
       */
      public Builder clearTx() {
        // Drops the value and clears bit 0x01; with a field builder active it is cleared in place,
        // so builders handed out earlier stay attached.
        if (txBuilder_ == null) {
          tx_ = null;
          onChanged();
        } else {
          txBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      /**
       * <code>optional .com.zoho.chart.SeriesText tx = 1;</code>
       */
      public SeriesTextProtos.SeriesText.Builder getTxBuilder() {
        // Marks tx present even if the returned builder is never changed, so the built message
        // will contain an empty tx.
        bitField0_ |= 0x00000001;
        onChanged();
        return getTxFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.chart.SeriesText tx = 1;</code>
       */
      public SeriesTextProtos.SeriesTextOrBuilder getTxOrBuilder() {
        // Returns the live builder view when one exists, so callers see edits not yet built.
        if (txBuilder_ != null) {
          return txBuilder_.getMessageOrBuilder();
        } else {
          return tx_ == null ?
              SeriesTextProtos.SeriesText.getDefaultInstance() : tx_;
        }
      }
      /**
       * <code>optional .com.zoho.chart.SeriesText tx = 1;</code>
       */
      private SingleFieldBuilderV3<
          SeriesTextProtos.SeriesText, SeriesTextProtos.SeriesText.Builder, SeriesTextProtos.SeriesTextOrBuilder> 
          getTxFieldBuilder() {
        // Created lazily from the current value, with this Builder as parent for change events and
        // with its clean state passed on.
        if (txBuilder_ == null) {
          txBuilder_ = new SingleFieldBuilderV3<
              SeriesTextProtos.SeriesText, SeriesTextProtos.SeriesText.Builder, SeriesTextProtos.SeriesTextOrBuilder>(
                  getTx(),
                  getParentForChildren(),
                  isClean());
          // The value now lives in txBuilder_; clearing tx_ keeps one holder for the field.
          tx_ = null;
        }
        return txBuilder_;
      }

      /**
       * Same plain-value and field-builder pair as tx, using presence bit 0x02.
       */
      private CategoryProtos.Category cat_;
      private SingleFieldBuilderV3<
          CategoryProtos.Category, CategoryProtos.Category.Builder, CategoryProtos.CategoryOrBuilder> catBuilder_;
      /**
       * <code>optional .com.zoho.shapes.Category cat = 2;</code>
       */
      public boolean hasCat() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>optional .com.zoho.shapes.Category cat = 2;</code>
       */
      public CategoryProtos.Category getCat() {
        // Reads catBuilder_ when one exists, else cat_, else the Category default instance.
        if (catBuilder_ == null) {
          return cat_ == null ? CategoryProtos.Category.getDefaultInstance() : cat_;
        } else {
          return catBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.zoho.shapes.Category cat = 2;</code>
       */
      public Builder setCat(CategoryProtos.Category value) {
        // Stores the value and sets bit 0x02; null is rejected only when no field builder is
        // active.
        if (catBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          cat_ = value;
          onChanged();
        } else {
          catBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.Category cat = 2;</code>
       */
      public Builder setCat(
          CategoryProtos.Category.Builder builderForValue) {
        if (catBuilder_ == null) {
          cat_ = builderForValue.build();
          onChanged();
        } else {
          catBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.Category cat = 2;</code>
       */
      public Builder mergeCat(CategoryProtos.Category value) {
        // Merges into a present non-default cat, otherwise replaces it; either way bit 0x02 ends
        // up set.
        if (catBuilder_ == null) {
          if (((bitField0_ & 0x00000002) != 0) &&
              cat_ != null &&
              cat_ != CategoryProtos.Category.getDefaultInstance()) {
            cat_ =
              CategoryProtos.Category.newBuilder(cat_).mergeFrom(value).buildPartial();
          } else {
            cat_ = value;
          }
          onChanged();
        } else {
          catBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.Category cat = 2;</code>
       */
      public Builder clearCat() {
        if (catBuilder_ == null) {
          cat_ = null;
          onChanged();
        } else {
          catBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.Category cat = 2;</code>
       */
      public CategoryProtos.Category.Builder getCatBuilder() {
        // Marks cat present before returning the nested builder.
        bitField0_ |= 0x00000002;
        onChanged();
        return getCatFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.shapes.Category cat = 2;</code>
       */
      public CategoryProtos.CategoryOrBuilder getCatOrBuilder() {
        if (catBuilder_ != null) {
          return catBuilder_.getMessageOrBuilder();
        } else {
          return cat_ == null ?
              CategoryProtos.Category.getDefaultInstance() : cat_;
        }
      }
      /**
       * <code>optional .com.zoho.shapes.Category cat = 2;</code>
       */
      private SingleFieldBuilderV3<
          CategoryProtos.Category, CategoryProtos.Category.Builder, CategoryProtos.CategoryOrBuilder> 
          getCatFieldBuilder() {
        // Moves the current cat value into a new field builder and clears cat_, as for tx.
        if (catBuilder_ == null) {
          catBuilder_ = new SingleFieldBuilderV3<
              CategoryProtos.Category, CategoryProtos.Category.Builder, CategoryProtos.CategoryOrBuilder>(
                  getCat(),
                  getParentForChildren(),
                  isClean());
          cat_ = null;
        }
        return catBuilder_;
      }

      /**
       * Holder pair for val, presence bit 0x04.
       */
      private SeriesValueProtos.SeriesValue val_;
      private SingleFieldBuilderV3<
          SeriesValueProtos.SeriesValue, SeriesValueProtos.SeriesValue.Builder, SeriesValueProtos.SeriesValueOrBuilder> valBuilder_;
      /**
       * <code>optional .com.zoho.chart.SeriesValue val = 3;</code>
       */
      public boolean hasVal() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>optional .com.zoho.chart.SeriesValue val = 3;</code>
       */
      public SeriesValueProtos.SeriesValue getVal() {
        if (valBuilder_ == null) {
          return val_ == null ? SeriesValueProtos.SeriesValue.getDefaultInstance() : val_;
        } else {
          return valBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.zoho.chart.SeriesValue val = 3;</code>
       */
      public Builder setVal(SeriesValueProtos.SeriesValue value) {
        // Replaces any existing val; use mergeVal to combine with it instead.
        if (valBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          val_ = value;
          onChanged();
        } else {
          valBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .com.zoho.chart.SeriesValue val = 3;</code>
       */
      public Builder setVal(
          SeriesValueProtos.SeriesValue.Builder builderForValue) {
        if (valBuilder_ == null) {
          val_ = builderForValue.build();
          onChanged();
        } else {
          valBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .com.zoho.chart.SeriesValue val = 3;</code>
       */
      public Builder mergeVal(SeriesValueProtos.SeriesValue value) {
        // Combines with a present non-default val through a temporary builder, otherwise takes
        // value as is.
        if (valBuilder_ == null) {
          if (((bitField0_ & 0x00000004) != 0) &&
              val_ != null &&
              val_ != SeriesValueProtos.SeriesValue.getDefaultInstance()) {
            val_ =
              SeriesValueProtos.SeriesValue.newBuilder(val_).mergeFrom(value).buildPartial();
          } else {
            val_ = value;
          }
          onChanged();
        } else {
          valBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .com.zoho.chart.SeriesValue val = 3;</code>
       */
      public Builder clearVal() {
        if (valBuilder_ == null) {
          val_ = null;
          onChanged();
        } else {
          valBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }
      /**
       * <code>optional .com.zoho.chart.SeriesValue val = 3;</code>
       */
      public SeriesValueProtos.SeriesValue.Builder getValBuilder() {
        // Marks val present and switches the field to builder mode for in-place edits.
        bitField0_ |= 0x00000004;
        onChanged();
        return getValFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.chart.SeriesValue val = 3;</code>
       */
      public SeriesValueProtos.SeriesValueOrBuilder getValOrBuilder() {
        if (valBuilder_ != null) {
          return valBuilder_.getMessageOrBuilder();
        } else {
          return val_ == null ?
              SeriesValueProtos.SeriesValue.getDefaultInstance() : val_;
        }
      }
      /**
       * <code>optional .com.zoho.chart.SeriesValue val = 3;</code>
       */
      private SingleFieldBuilderV3<
          SeriesValueProtos.SeriesValue, SeriesValueProtos.SeriesValue.Builder, SeriesValueProtos.SeriesValueOrBuilder> 
          getValFieldBuilder() {
        // Seeds the new field builder with the current val, or its default when unset.
        if (valBuilder_ == null) {
          valBuilder_ = new SingleFieldBuilderV3<
              SeriesValueProtos.SeriesValue, SeriesValueProtos.SeriesValue.Builder, SeriesValueProtos.SeriesValueOrBuilder>(
                  getVal(),
                  getParentForChildren(),
                  isClean());
          val_ = null;
        }
        return valBuilder_;
      }

      /**
       * Holder pair for dataLabel, presence bit 0x08.
       */
      private DataLabelsProtos.DataLabels dataLabel_;
      private SingleFieldBuilderV3<
          DataLabelsProtos.DataLabels, DataLabelsProtos.DataLabels.Builder, DataLabelsProtos.DataLabelsOrBuilder> dataLabelBuilder_;
      /**
       * <code>optional .com.zoho.chart.DataLabels dataLabel = 4;</code>
       */
      public boolean hasDataLabel() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * <code>optional .com.zoho.chart.DataLabels dataLabel = 4;</code>
       */
      public DataLabelsProtos.DataLabels getDataLabel() {
        if (dataLabelBuilder_ == null) {
          return dataLabel_ == null ? DataLabelsProtos.DataLabels.getDefaultInstance() : dataLabel_;
        } else {
          return dataLabelBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.zoho.chart.DataLabels dataLabel = 4;</code>
       */
      public Builder setDataLabel(DataLabelsProtos.DataLabels value) {
        // Sets dataLabel and bit 0x08, replacing any earlier value.
        if (dataLabelBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          dataLabel_ = value;
          onChanged();
        } else {
          dataLabelBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .com.zoho.chart.DataLabels dataLabel = 4;</code>
       */
      public Builder setDataLabel(
          DataLabelsProtos.DataLabels.Builder builderForValue) {
        if (dataLabelBuilder_ == null) {
          dataLabel_ = builderForValue.build();
          onChanged();
        } else {
          dataLabelBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .com.zoho.chart.DataLabels dataLabel = 4;</code>
       */
      public Builder mergeDataLabel(DataLabelsProtos.DataLabels value) {
        // Merge follows the same rule as mergeTx, with bit 0x08.
        if (dataLabelBuilder_ == null) {
          if (((bitField0_ & 0x00000008) != 0) &&
              dataLabel_ != null &&
              dataLabel_ != DataLabelsProtos.DataLabels.getDefaultInstance()) {
            dataLabel_ =
              DataLabelsProtos.DataLabels.newBuilder(dataLabel_).mergeFrom(value).buildPartial();
          } else {
            dataLabel_ = value;
          }
          onChanged();
        } else {
          dataLabelBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .com.zoho.chart.DataLabels dataLabel = 4;</code>
       */
      public Builder clearDataLabel() {
        if (dataLabelBuilder_ == null) {
          dataLabel_ = null;
          onChanged();
        } else {
          dataLabelBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }
      /**
       * <code>optional .com.zoho.chart.DataLabels dataLabel = 4;</code>
       */
      public DataLabelsProtos.DataLabels.Builder getDataLabelBuilder() {
        // Marks dataLabel present even if the builder stays unchanged.
        bitField0_ |= 0x00000008;
        onChanged();
        return getDataLabelFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.chart.DataLabels dataLabel = 4;</code>
       */
      public DataLabelsProtos.DataLabelsOrBuilder getDataLabelOrBuilder() {
        if (dataLabelBuilder_ != null) {
          return dataLabelBuilder_.getMessageOrBuilder();
        } else {
          return dataLabel_ == null ?
              DataLabelsProtos.DataLabels.getDefaultInstance() : dataLabel_;
        }
      }
      /**
       * <code>optional .com.zoho.chart.DataLabels dataLabel = 4;</code>
       */
      private SingleFieldBuilderV3<
          DataLabelsProtos.DataLabels, DataLabelsProtos.DataLabels.Builder, DataLabelsProtos.DataLabelsOrBuilder> 
          getDataLabelFieldBuilder() {
        // After this call dataLabel_ stays null and dataLabelBuilder_ owns the value.
        if (dataLabelBuilder_ == null) {
          dataLabelBuilder_ = new SingleFieldBuilderV3<
              DataLabelsProtos.DataLabels, DataLabelsProtos.DataLabels.Builder, DataLabelsProtos.DataLabelsOrBuilder>(
                  getDataLabel(),
                  getParentForChildren(),
                  isClean());
          dataLabel_ = null;
        }
        return dataLabelBuilder_;
      }

      /**
       * Holder pair for props, presence bit 0x10.
       */
      private PropertiesProtos.Properties props_;
      private SingleFieldBuilderV3<
          PropertiesProtos.Properties, PropertiesProtos.Properties.Builder, PropertiesProtos.PropertiesOrBuilder> propsBuilder_;
      /**
       * <code>optional .com.zoho.shapes.Properties props = 5;</code>
       */
      public boolean hasProps() {
        return ((bitField0_ & 0x00000010) != 0);
      }
      /**
       * <code>optional .com.zoho.shapes.Properties props = 5;</code>
       */
      public PropertiesProtos.Properties getProps() {
        if (propsBuilder_ == null) {
          return props_ == null ? PropertiesProtos.Properties.getDefaultInstance() : props_;
        } else {
          return propsBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.zoho.shapes.Properties props = 5;</code>
       */
      public Builder setProps(PropertiesProtos.Properties value) {
        // Sets props and bit 0x10, replacing any earlier value.
        if (propsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          props_ = value;
          onChanged();
        } else {
          propsBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.Properties props = 5;</code>
       */
      public Builder setProps(
          PropertiesProtos.Properties.Builder builderForValue) {
        if (propsBuilder_ == null) {
          props_ = builderForValue.build();
          onChanged();
        } else {
          propsBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.Properties props = 5;</code>
       */
      public Builder mergeProps(PropertiesProtos.Properties value) {
        // Merge follows the same rule as mergeTx, with bit 0x10.
        if (propsBuilder_ == null) {
          if (((bitField0_ & 0x00000010) != 0) &&
              props_ != null &&
              props_ != PropertiesProtos.Properties.getDefaultInstance()) {
            props_ =
              PropertiesProtos.Properties.newBuilder(props_).mergeFrom(value).buildPartial();
          } else {
            props_ = value;
          }
          onChanged();
        } else {
          propsBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.Properties props = 5;</code>
       */
      public Builder clearProps() {
        if (propsBuilder_ == null) {
          props_ = null;
          onChanged();
        } else {
          propsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.Properties props = 5;</code>
       */
      public PropertiesProtos.Properties.Builder getPropsBuilder() {
        // Marks props present before handing out the nested builder.
        bitField0_ |= 0x00000010;
        onChanged();
        return getPropsFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.shapes.Properties props = 5;</code>
       */
      public PropertiesProtos.PropertiesOrBuilder getPropsOrBuilder() {
        if (propsBuilder_ != null) {
          return propsBuilder_.getMessageOrBuilder();
        } else {
          return props_ == null ?
              PropertiesProtos.Properties.getDefaultInstance() : props_;
        }
      }
      /**
       * <code>optional .com.zoho.shapes.Properties props = 5;</code>
       */
      private SingleFieldBuilderV3<
          PropertiesProtos.Properties, PropertiesProtos.Properties.Builder, PropertiesProtos.PropertiesOrBuilder> 
          getPropsFieldBuilder() {
        // Seeds the props field builder with the current value and clears props_.
        if (propsBuilder_ == null) {
          propsBuilder_ = new SingleFieldBuilderV3<
              PropertiesProtos.Properties, PropertiesProtos.Properties.Builder, PropertiesProtos.PropertiesOrBuilder>(
                  getProps(),
                  getParentForChildren(),
                  isClean());
          props_ = null;
        }
        return propsBuilder_;
      }

      /**
       * Starts as the shared immutable empty list; bit 0x20 stays clear until a private copy is
       * made.
       */
      private List<DataPointProtos.DataPoint> dataPoint_ =
        Collections.emptyList();
      /**
       * Copy-on-write step: when bit 0x20 is clear the current list may be shared with a built
       * message or with another message, so it is copied into a new ArrayList before any change.
       */
      private void ensureDataPointIsMutable() {
        if (!((bitField0_ & 0x00000020) != 0)) {
          dataPoint_ = new ArrayList<DataPointProtos.DataPoint>(dataPoint_);
          bitField0_ |= 0x00000020;
         }
      }

      /**
       * Once created, this owns the points and dataPoint_ stays null, so every list method checks
       * it first.
       */
      private RepeatedFieldBuilderV3<
          DataPointProtos.DataPoint, DataPointProtos.DataPoint.Builder, DataPointProtos.DataPointOrBuilder> dataPointBuilder_;

      /**
       * <code>repeated .com.zoho.chart.DataPoint dataPoint = 6;</code>
       */
      public List<DataPointProtos.DataPoint> getDataPointList() {
        if (dataPointBuilder_ == null) {
          // Returns a read-only view, so callers cannot change the Builder's list without going
          // through its methods.
          return Collections.unmodifiableList(dataPoint_);
        } else {
          return dataPointBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.zoho.chart.DataPoint dataPoint = 6;</code>
       */
      public int getDataPointCount() {
        if (dataPointBuilder_ == null) {
          return dataPoint_.size();
        } else {
          return dataPointBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .com.zoho.chart.DataPoint dataPoint = 6;</code>
       */
      public DataPointProtos.DataPoint getDataPoint(int index) {
        if (dataPointBuilder_ == null) {
          return dataPoint_.get(index);
        } else {
          return dataPointBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .com.zoho.chart.DataPoint dataPoint = 6;</code>
       */
      public Builder setDataPoint(
          int index, DataPointProtos.DataPoint value) {
        // Replaces the element at index after making the list private; an index outside the list
        // throws from List.set.
        if (dataPointBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDataPointIsMutable();
          dataPoint_.set(index, value);
          onChanged();
        } else {
          dataPointBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.chart.DataPoint dataPoint = 6;</code>
       */
      public Builder setDataPoint(
          int index, DataPointProtos.DataPoint.Builder builderForValue) {
        if (dataPointBuilder_ == null) {
          // Builds the given builder now and stores the result; no null check is made on this
          // path.
          ensureDataPointIsMutable();
          dataPoint_.set(index, builderForValue.build());
          onChanged();
        } else {
          dataPointBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.chart.DataPoint dataPoint = 6;</code>
       */
      public Builder addDataPoint(DataPointProtos.DataPoint value) {
        // Appends one point after making the list private; null is rejected only on the plain-list
        // path.
        if (dataPointBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDataPointIsMutable();
          dataPoint_.add(value);
          onChanged();
        } else {
          dataPointBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.chart.DataPoint dataPoint = 6;</code>
       */
      public Builder addDataPoint(
          int index, DataPointProtos.DataPoint value) {
        if (dataPointBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDataPointIsMutable();
          // Inserts at index and shifts later points right; index may equal the count to append.
          dataPoint_.add(index, value);
          onChanged();
        } else {
          dataPointBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.chart.DataPoint dataPoint = 6;</code>
       */
      public Builder addDataPoint(
          DataPointProtos.DataPoint.Builder builderForValue) {
        if (dataPointBuilder_ == null) {
          ensureDataPointIsMutable();
          // Appends the built result of the given builder.
          dataPoint_.add(builderForValue.build());
          onChanged();
        } else {
          dataPointBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.chart.DataPoint dataPoint = 6;</code>
       */
      public Builder addDataPoint(
          int index, DataPointProtos.DataPoint.Builder builderForValue) {
        if (dataPointBuilder_ == null) {
          ensureDataPointIsMutable();
          dataPoint_.add(index, builderForValue.build());
          onChanged();
        } else {
          dataPointBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.chart.DataPoint dataPoint = 6;</code>
       */
      public Builder addAllDataPoint(
          Iterable<? extends DataPointProtos.DataPoint> values) {
        if (dataPointBuilder_ == null) {
          ensureDataPointIsMutable();
          // Appends every element of values in iteration order through the library helper.
          AbstractMessageLite.Builder.addAll(
              values, dataPoint_);
          onChanged();
        } else {
          dataPointBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.chart.DataPoint dataPoint = 6;</code>
       */
      public Builder clearDataPoint() {
        if (dataPointBuilder_ == null) {
          // Returns to the shared empty list and clears bit 0x20, so a later add makes a new
          // private copy.
          dataPoint_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000020);
          onChanged();
        } else {
          dataPointBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.chart.DataPoint dataPoint = 6;</code>
       */
      public Builder removeDataPoint(int index) {
        if (dataPointBuilder_ == null) {
          ensureDataPointIsMutable();
          // Removes the point at index and shifts later points left.
          dataPoint_.remove(index);
          onChanged();
        } else {
          dataPointBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.chart.DataPoint dataPoint = 6;</code>
       */
      public DataPointProtos.DataPoint.Builder getDataPointBuilder(
          int index) {
        // Creating a builder for one element switches the whole field into field-builder mode.
        return getDataPointFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.zoho.chart.DataPoint dataPoint = 6;</code>
       */
      public DataPointProtos.DataPointOrBuilder getDataPointOrBuilder(
          int index) {
        if (dataPointBuilder_ == null) {
          return dataPoint_.get(index);
        } else {
          return dataPointBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.zoho.chart.DataPoint dataPoint = 6;</code>
       */
      public List<? extends DataPointProtos.DataPointOrBuilder> 
           getDataPointOrBuilderList() {
        if (dataPointBuilder_ != null) {
          return dataPointBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(dataPoint_);
        }
      }
      /**
       * <code>repeated .com.zoho.chart.DataPoint dataPoint = 6;</code>
       */
      public DataPointProtos.DataPoint.Builder addDataPointBuilder() {
        // Appends a new empty point and returns its builder for in-place edits.
        return getDataPointFieldBuilder().addBuilder(
            DataPointProtos.DataPoint.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.chart.DataPoint dataPoint = 6;</code>
       */
      public DataPointProtos.DataPoint.Builder addDataPointBuilder(
          int index) {
        // Inserts a new empty point at index and returns its builder.
        return getDataPointFieldBuilder().addBuilder(
            index, DataPointProtos.DataPoint.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.chart.DataPoint dataPoint = 6;</code>
       */
      public List<DataPointProtos.DataPoint.Builder> 
           getDataPointBuilderList() {
        // Returns the builders for every element, creating the field builder first if needed.
        return getDataPointFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilderV3<
          DataPointProtos.DataPoint, DataPointProtos.DataPoint.Builder, DataPointProtos.DataPointOrBuilder> 
          getDataPointFieldBuilder() {
        if (dataPointBuilder_ == null) {
          // Hands over the current list together with the flag saying whether it is a private
          // copy, so the field builder knows whether it must copy before changing it.
          dataPointBuilder_ = new RepeatedFieldBuilderV3<
              DataPointProtos.DataPoint, DataPointProtos.DataPoint.Builder, DataPointProtos.DataPointOrBuilder>(
                  dataPoint_,
                  ((bitField0_ & 0x00000020) != 0),
                  getParentForChildren(),
                  isClean());
          // The field builder now owns the elements; leaving dataPoint_ null keeps a single
          // holder.
          dataPoint_ = null;
        }
        return dataPointBuilder_;
      }

      /**
       * Holder pair for bubbleSize; in the Builder its presence bit is 0x40, not the 0x20 the
       * message uses.
       */
      private SeriesValueProtos.SeriesValue bubbleSize_;
      private SingleFieldBuilderV3<
          SeriesValueProtos.SeriesValue, SeriesValueProtos.SeriesValue.Builder, SeriesValueProtos.SeriesValueOrBuilder> bubbleSizeBuilder_;
      /**
       * <code>optional .com.zoho.chart.SeriesValue bubbleSize = 7;</code>
       */
      public boolean hasBubbleSize() {
        // Reads bit 0x40, since 0x20 in the Builder tracks the dataPoint list copy.
        return ((bitField0_ & 0x00000040) != 0);
      }
      /**
       * <code>optional .com.zoho.chart.SeriesValue bubbleSize = 7;</code>
       */
      public SeriesValueProtos.SeriesValue getBubbleSize() {
        if (bubbleSizeBuilder_ == null) {
          return bubbleSize_ == null ? SeriesValueProtos.SeriesValue.getDefaultInstance() : bubbleSize_;
        } else {
          return bubbleSizeBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.zoho.chart.SeriesValue bubbleSize = 7;</code>
       */
      public Builder setBubbleSize(SeriesValueProtos.SeriesValue value) {
        // Sets bubbleSize and bit 0x40; buildPartial later maps this to the message's 0x20.
        if (bubbleSizeBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          bubbleSize_ = value;
          onChanged();
        } else {
          bubbleSizeBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000040;
        return this;
      }
      /**
       * <code>optional .com.zoho.chart.SeriesValue bubbleSize = 7;</code>
       */
      public Builder setBubbleSize(
          SeriesValueProtos.SeriesValue.Builder builderForValue) {
        if (bubbleSizeBuilder_ == null) {
          bubbleSize_ = builderForValue.build();
          onChanged();
        } else {
          bubbleSizeBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000040;
        return this;
      }
      /**
       * <code>optional .com.zoho.chart.SeriesValue bubbleSize = 7;</code>
       */
      public Builder mergeBubbleSize(SeriesValueProtos.SeriesValue value) {
        // Merges into a present non-default bubbleSize, checked through bit 0x40, otherwise
        // replaces it.
        if (bubbleSizeBuilder_ == null) {
          if (((bitField0_ & 0x00000040) != 0) &&
              bubbleSize_ != null &&
              bubbleSize_ != SeriesValueProtos.SeriesValue.getDefaultInstance()) {
            bubbleSize_ =
              SeriesValueProtos.SeriesValue.newBuilder(bubbleSize_).mergeFrom(value).buildPartial();
          } else {
            bubbleSize_ = value;
          }
          onChanged();
        } else {
          bubbleSizeBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000040;
        return this;
      }
      /**
       * <code>optional .com.zoho.chart.SeriesValue bubbleSize = 7;</code>
       */
      public Builder clearBubbleSize() {
        // Clears the value and bit 0x40 while leaving the dataPoint bit 0x20 untouched.
        if (bubbleSizeBuilder_ == null) {
          bubbleSize_ = null;
          onChanged();
        } else {
          bubbleSizeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }
      /**
       * <code>optional .com.zoho.chart.SeriesValue bubbleSize = 7;</code>
       */
      public SeriesValueProtos.SeriesValue.Builder getBubbleSizeBuilder() {
        // Marks bubbleSize present with bit 0x40 before returning its builder.
        bitField0_ |= 0x00000040;
        onChanged();
        return getBubbleSizeFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.chart.SeriesValue bubbleSize = 7;</code>
       */
      public SeriesValueProtos.SeriesValueOrBuilder getBubbleSizeOrBuilder() {
        if (bubbleSizeBuilder_ != null) {
          return bubbleSizeBuilder_.getMessageOrBuilder();
        } else {
          return bubbleSize_ == null ?
              SeriesValueProtos.SeriesValue.getDefaultInstance() : bubbleSize_;
        }
      }
      /**
       * <code>optional .com.zoho.chart.SeriesValue bubbleSize = 7;</code>
       */
      private SingleFieldBuilderV3<
          SeriesValueProtos.SeriesValue, SeriesValueProtos.SeriesValue.Builder, SeriesValueProtos.SeriesValueOrBuilder> 
          getBubbleSizeFieldBuilder() {
        if (bubbleSizeBuilder_ == null) {
          // Seeds the bubbleSize field builder with the current value and clears bubbleSize_.
          bubbleSizeBuilder_ = new SingleFieldBuilderV3<
              SeriesValueProtos.SeriesValue, SeriesValueProtos.SeriesValue.Builder, SeriesValueProtos.SeriesValueOrBuilder>(
                  getBubbleSize(),
                  getParentForChildren(),
                  isClean());
          bubbleSize_ = null;
        }
        return bubbleSizeBuilder_;
      }
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Replaces all unknown fields held by this Builder with the given set.
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Merges the given unknown fields with those already held, through the superclass.
        return super.mergeUnknownFields(unknownFields);
      }

    }

    /**
     * Shared empty message returned for unset fields and by getDefaultInstance; it has no fields
     * set and an empty list.
     */
    private static final SeriesDetails DEFAULT_INSTANCE;
    static {
      // Built with the no-argument constructor, so every field is unset and dataPoint_ is the
      // shared empty list.
      DEFAULT_INSTANCE = new SeriesDetails();
    }

    /**
     * The same instance on every call, so callers may compare to it by identity, as mergeFrom
     * does.
     */
    public static SeriesDetails getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Single shared parser; every parse entry point in this class ends in its parsePartialFrom.
     */
    private static final Parser<SeriesDetails>
        PARSER = new AbstractParser<SeriesDetails>() {
      @Override
      public SeriesDetails parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Runs the parsing constructor; the library's parse methods then check isInitialized on
        // the result.
        return new SeriesDetails(input, extensionRegistry);
      }
    };

    /**
     * Exposes the parser so other messages can read SeriesDetails as a nested field.
     */
    public static Parser<SeriesDetails> parser() {
      return PARSER;
    }

    @Override
    public Parser<SeriesDetails> getParserForType() {
      return PARSER;
    }

    @Override
    public SeriesDetails getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Assigned once in the static block below; the message and Builder read them for reflection.
   */
  private static final Descriptors.Descriptor
    internal_static_com_zoho_chart_SeriesDetails_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_com_zoho_chart_SeriesDetails_fieldAccessorTable;

  /**
   * Gives other proto classes this file's descriptor so they can depend on it.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized form of this file's schema, split into string pieces; it is parsed by the library
    // call below and not read anywhere else.
    String[] descriptorData = {
      "\n\031chart/seriesdetails.proto\022\016com.zoho.c" +
      "hart\032\025shapes/category.proto\032\026chart/serie" +
      "stext.proto\032\027chart/seriesvalue.proto\032\027sh" +
      "apes/properties.proto\032\026chart/datalabels." +
      "proto\032\025chart/datapoint.proto\"\237\003\n\rSerie" +
      "sDetails\022+\n\002tx\030\001 \001(\0132\032.com.zoho.chart.S" +
      "eriesTextH\000\210\001\001\022+\n\003cat\030\002 \001(\0132\031.com.zoho." +
      "shapes.CategoryH\001\210\001\001\022-\n\003val\030\003 \001(\0132\033.com" +
      ".zoho.chart.SeriesValueH\002\210\001\001\0222\n\tdataLab" +
      "el\030\004 \001(\0132\032.com.zoho.chart.DataLabelsH\003\210\001" +
      "\001\022/\n\005props\030\005 \001(\0132\033.com.zoho.shapes.Prope" +
      "rtiesH\004\210\001\001\022,\n\tdataPoint\030\006 \003(\0132\031.com.zoho" +
      ".chart.DataPoint\0224\n\nbubbleSize\030\007 \001(\0132\033.co" +
      "m.zoho.chart.SeriesValueH\005\210\001\001B\005\n\003_txB\006\n\004" +
      "_catB\006\n\004_valB\014\n\n_dataLabelB\010\n\006_propsB\r\n" +
      "\013_bubbleSizeB%\n\016com.zoho.chartB\023SeriesDe" +
      "tailsProtosb\006proto3"
    };
    // Builds the file descriptor from the serialized schema, passing the descriptors of the six
    // imported files so references to their message types can be resolved.
    descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          CategoryProtos.getDescriptor(),
          SeriesTextProtos.getDescriptor(),
          SeriesValueProtos.getDescriptor(),
          PropertiesProtos.getDescriptor(),
          DataLabelsProtos.getDescriptor(),
          DataPointProtos.getDescriptor(),
        });
    // SeriesDetails is the first message type in this file, hence index 0.
    internal_static_com_zoho_chart_SeriesDetails_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The thirteen names list the seven fields in order and then one entry for each of the
    // message's oneofs, as the accessor table expects; the six repeated names match the six
    // singular fields, and dataPoint has no entry there.
    internal_static_com_zoho_chart_SeriesDetails_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_zoho_chart_SeriesDetails_descriptor,
        new String[] { "Tx", "Cat", "Val", "DataLabel", "Props", "DataPoint", "BubbleSize", "Tx", "Cat", "Val", "DataLabel", "Props", "BubbleSize", });

    // Calling each dependency's getDescriptor makes sure those classes have finished their own
    // static initialization.
    CategoryProtos.getDescriptor();
    SeriesTextProtos.getDescriptor();
    SeriesValueProtos.getDescriptor();
    PropertiesProtos.getDescriptor();
    DataLabelsProtos.getDescriptor();
    DataPointProtos.getDescriptor();
  }
}
