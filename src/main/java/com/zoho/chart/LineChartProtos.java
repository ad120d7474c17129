/*
 * Defines the protocol buffer messages for a line chart. LineChart holds a details message, four
 * optional flags, an UpDownBars message and a Properties message for high-low lines; the nested
 * UpDownBars holds up and down bar Properties and a float gap. Each message and each builder
 * records which fields are present in a private bitField0_ word, one bit per field, and the
 * getters, writeTo, getSerializedSize, equals and hashCode all read those bits. Bytes come in
 * through static parseFrom, which hands PARSER to a private constructor that reads tags in a loop.
 * Changes go through a Builder whose buildPartial copies the set fields into a new message.
 */
package com.zoho.chart;

/**
 * Holder class that is never instantiated. It owns the file descriptor, plus the descriptors and
 * field accessor tables of both messages, all assigned once in the static initializer at the
 * bottom. The nested classes reach them through getDescriptor and internalGetFieldAccessorTable,
 * so touching either message class first runs that initializer.
 */
public final class LineChartProtos {
  private LineChartProtos() {}
  /**
   * The body is empty, so registering into a lite registry adds nothing, whatever registry is
   * passed.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Accepts the full registry and forwards it as its lite supertype, so both overloads end in the
   * same empty registration.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Read-only view shared by LineChart and LineChart.Builder, so code that only reads fields can
   * take either one. Each optional field pairs a hasX presence test with a getX. When the field is
   * absent, getX returns false for a flag, or the shared default instance for a message, and never
   * null.
   */
  public interface LineChartOrBuilder extends
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>optional .com.zoho.chart.LineChartDetails details = 1;</code>
     */
    boolean hasDetails();
    /**
     * <code>optional .com.zoho.chart.LineChartDetails details = 1;</code>
     */
    com.zoho.chart.LineChartDetailsProtos.LineChartDetails getDetails();
    /**
     * <code>optional .com.zoho.chart.LineChartDetails details = 1;</code>
     */
    com.zoho.chart.LineChartDetailsProtos.LineChartDetailsOrBuilder getDetailsOrBuilder();

    /**
     * <code>optional bool showUpDownBars = 2;</code>
     */
    boolean hasShowUpDownBars();
    /**
     * <code>optional bool showUpDownBars = 2;</code>
     */
    boolean getShowUpDownBars();

    /**
     * <code>optional bool showHighLowLines = 3;</code>
     */
    boolean hasShowHighLowLines();
    /**
     * <code>optional bool showHighLowLines = 3;</code>
     */
    boolean getShowHighLowLines();

    /**
     * <code>optional bool showMarker = 4;</code>
     */
    boolean hasShowMarker();
    /**
     * <code>optional bool showMarker = 4;</code>
     */
    boolean getShowMarker();

    /**
     * <code>optional bool smooth = 5;</code>
     */
    boolean hasSmooth();
    /**
     * <code>optional bool smooth = 5;</code>
     */
    boolean getSmooth();

    /**
     * <pre>
     *up down bar properties
     * </pre>
     *
     * <code>optional .com.zoho.chart.LineChart.UpDownBars upDownBars = 6;</code>
     */
    boolean hasUpDownBars();
    /**
     * <pre>
     *up down bar properties
     * </pre>
     *
     * <code>optional .com.zoho.chart.LineChart.UpDownBars upDownBars = 6;</code>
     */
    com.zoho.chart.LineChartProtos.LineChart.UpDownBars getUpDownBars();
    /**
     * <pre>
     *up down bar properties
     * </pre>
     *
     * <code>optional .com.zoho.chart.LineChart.UpDownBars upDownBars = 6;</code>
     */
    com.zoho.chart.LineChartProtos.LineChart.UpDownBarsOrBuilder getUpDownBarsOrBuilder();

    /**
     * <code>optional .com.zoho.shapes.Properties highLowLines = 7;</code>
     */
    boolean hasHighLowLines();
    /**
     * <code>optional .com.zoho.shapes.Properties highLowLines = 7;</code>
     */
    com.zoho.shapes.PropertiesProtos.Properties getHighLowLines();
    /**
     * <code>optional .com.zoho.shapes.Properties highLowLines = 7;</code>
     */
    com.zoho.shapes.PropertiesProtos.PropertiesOrBuilder getHighLowLinesOrBuilder();

    /**
     * The declarations from here to the end of the interface restate methods of MessageOrBuilder
     * on this view. Their bodies come from the protobuf base classes or from LineChart and its
     * Builder.
     */
    java.util.List findInitializationErrors();

    @java.lang.Override
    java.util.Map getAllFields();

    com.google.protobuf.Message getDefaultInstanceForType_2();

    @java.lang.Override
    com.google.protobuf.Message getDefaultInstanceForType();

    @java.lang.Override
    com.google.protobuf.Descriptors.Descriptor getDescriptorForType();

    @java.lang.Override
    java.lang.Object getField(com.google.protobuf.Descriptors.FieldDescriptor field);

    java.lang.String getInitializationErrorString();

    com.google.protobuf.Descriptors.FieldDescriptor getOneofFieldDescriptor(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    java.lang.Object getRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(com.google.protobuf.Descriptors.FieldDescriptor field);

    @java.lang.Override
    com.google.protobuf.UnknownFieldSet getUnknownFields();

    @java.lang.Override
    boolean hasField(com.google.protobuf.Descriptors.FieldDescriptor field);

    boolean hasOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    @java.lang.Override
    boolean isInitialized();
  }
  /**
   * Protobuf type {@code com.zoho.chart.LineChart}
   */
  public static final class LineChart extends
      com.google.protobuf.GeneratedMessageV3 implements
      LineChartOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use LineChart.newBuilder() to construct.
    private LineChart(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      // Used only by Builder.buildPartial, which then writes the fields and bitField0_ of the new
      // object directly. The base constructor takes over the builder's unknown fields.
      super(builder);
    }
    /**
     * Creates a message with every field absent: bitField0_ is zero and the message references are
     * null, which the getters turn into default instances. Both DEFAULT_INSTANCE and the parsing
     * constructor start from here.
     */
    private LineChart() {
    }

    /**
     * Lets the protobuf runtime create an empty LineChart without the private constructor being
     * visible to it; the marker parameter is never read.
     */
    @java.lang.Override
    public java.lang.Object newInstance(
        com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new LineChart();
    }

    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads one LineChart until readTag returns 0 or an end-group tag stops parseUnknownField, and
     * sets the presence bit of every field it meets. Repeated occurrences follow protobuf merge
     * rules: a later bool overwrites the earlier one, while a later message occurrence is merged
     * into the earlier one. Tags the switch does not list are kept in unknownFields, so writeTo
     * sends them out again.
     */
    private LineChart(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      this();
      // A null registry is refused before any byte is consumed, so the stream position is
      // unchanged on this failure.
      if (extensionRegistry == null) {
        throw new java.lang.NullPointerException();
      }
      com.google.protobuf.UnknownFieldSet defaultInstance = com.google.protobuf.UnknownFieldSet.defaultInstance;
      // Collects every unrecognised field read below. The finally block turns it into
      // this.unknownFields even when parsing throws, so a partial message still carries what was
      // read.
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.Builder._access$000();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of the input. Any other tag packs field number times 8
          // plus the wire type, so each case below is exactly one field in one encoding.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 10 = field 1 × 8 + wire type 2 (length-delimited): the details message.
            case 10: {
              com.zoho.chart.LineChartDetailsProtos.LineChartDetails.Builder subBuilder = null;
              // If details already appeared earlier in the same input, the new occurrence is
              // merged onto the old one instead of replacing it. For example, a first occurrence
              // that sets one subfield and a second that sets another give a details message with
              // both subfields set.
              if (((bitField0_ & 0x00000001) != 0)) {
                subBuilder = details_.toBuilder();
              }
              details_ = input.readMessage(com.zoho.chart.LineChartDetailsProtos.LineChartDetails.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(details_);
                details_ = subBuilder.buildPartial();
              }
              // The bit is set only after readMessage returns. On a first occurrence that fails,
              // details therefore stays absent in the partial message attached to the exception.
              bitField0_ |= 0x00000001;
              break;
            }
            // Tag 16 = field 2 × 8 + wire type 0 (varint). Any nonzero varint reads as true, and a
            // second occurrence of the field overwrites the first.
            case 16: {
              bitField0_ |= 0x00000002;
              showUpDownBars_ = input.readBool();
              break;
            }
            // Tags 24, 32 and 40 are fields 3, 4 and 5 as varints, each handled like field 2: set
            // the bit, then overwrite the value.
            case 24: {
              bitField0_ |= 0x00000004;
              showHighLowLines_ = input.readBool();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              showMarker_ = input.readBool();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              smooth_ = input.readBool();
              break;
            }
            // Tag 50 = field 6 × 8 + 2: the nested UpDownBars, parsed with that class's own PARSER
            // and merged across repeated occurrences in the same way as details.
            case 50: {
              com.zoho.chart.LineChartProtos.LineChart.UpDownBars.Builder subBuilder = null;
              if (((bitField0_ & 0x00000020) != 0)) {
                subBuilder = upDownBars_.toBuilder();
              }
              upDownBars_ = input.readMessage(com.zoho.chart.LineChartProtos.LineChart.UpDownBars.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(upDownBars_);
                upDownBars_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000020;
              break;
            }
            // Tag 58 = field 7 × 8 + 2: highLowLines, read with the Properties parser and merged
            // across repeated occurrences.
            case 58: {
              com.zoho.shapes.PropertiesProtos.Properties.Builder subBuilder = null;
              if (((bitField0_ & 0x00000040) != 0)) {
                subBuilder = highLowLines_.toBuilder();
              }
              highLowLines_ = input.readMessage(com.zoho.shapes.PropertiesProtos.Properties.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(highLowLines_);
                highLowLines_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000040;
              break;
            }
            // Every other tag lands here. That includes a known field number arriving with an
            // unexpected wire type, such as field 2 as tag 18 (length-delimited), and such a field
            // is stored as unknown rather than read as the flag. parseUnknownField returns false
            // on an end-group tag, which ends this message.
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The partly filled message is attached to the exception, so Builder.mergeFrom can still
        // merge the fields read before the failure.
        e.unfinishedMessage = this;
        throw e;
      } catch (java.io.IOException e) {
        // Other I/O failures are wrapped into InvalidProtocolBufferException, so this constructor
        // throws a single exception type, again carrying the partial message.
        com.google.protobuf.InvalidProtocolBufferException wrapped =
            new com.google.protobuf.InvalidProtocolBufferException(e);
        wrapped.unfinishedMessage = this;
        throw wrapped;
      } finally {
        // Runs on success and on failure alike, so the finished message and the unfinished one
        // both hold the unknown fields gathered up to that point.
        this.unknownFields = unknownFields.build_2();
        makeExtensionsImmutable();
      }
    }

    /**
     * Returns the LineChart descriptor that the static initializer of LineChartProtos assigns;
     * reflective code uses it to list the seven fields.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.zoho.chart.LineChartProtos.internal_static_com_zoho_chart_LineChart_descriptor;
    }

    /**
     * Supplies the table behind reflective getField and setField. ensureFieldAccessorsInitialized
     * binds the names to the message and Builder classes on first use and returns the same table
     * on later calls.
     */
    @java.lang.Override
    public com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.zoho.chart.LineChartProtos.internal_static_com_zoho_chart_LineChart_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.zoho.chart.LineChartProtos.LineChart.class, com.zoho.chart.LineChartProtos.LineChart.Builder.class);
    }

    /**
     * Read-only view shared by UpDownBars and its Builder. When absent, upBar and downBar fall
     * back to the default Properties instance and gap falls back to 0.0, so presence has to be
     * read through the has methods.
     */
    public interface UpDownBarsOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

      /**
       * <pre>
       *Properties of up bar
       * </pre>
       *
       * <code>optional .com.zoho.shapes.Properties upBar = 1;</code>
       */
      boolean hasUpBar();
      /**
       * <pre>
       *Properties of up bar
       * </pre>
       *
       * <code>optional .com.zoho.shapes.Properties upBar = 1;</code>
       */
      com.zoho.shapes.PropertiesProtos.Properties getUpBar();
      /**
       * <pre>
       *Properties of up bar
       * </pre>
       *
       * <code>optional .com.zoho.shapes.Properties upBar = 1;</code>
       */
      com.zoho.shapes.PropertiesProtos.PropertiesOrBuilder getUpBarOrBuilder();

      /**
       * <pre>
       *Properties of down bar
       * </pre>
       *
       * <code>optional .com.zoho.shapes.Properties downBar = 2;</code>
       */
      boolean hasDownBar();
      /**
       * <pre>
       *Properties of down bar
       * </pre>
       *
       * <code>optional .com.zoho.shapes.Properties downBar = 2;</code>
       */
      com.zoho.shapes.PropertiesProtos.Properties getDownBar();
      /**
       * <pre>
       *Properties of down bar
       * </pre>
       *
       * <code>optional .com.zoho.shapes.Properties downBar = 2;</code>
       */
      com.zoho.shapes.PropertiesProtos.PropertiesOrBuilder getDownBarOrBuilder();

      /**
       * <pre>
       *Gap between up down bars
       * </pre>
       *
       * <code>optional float gap = 3;</code>
       */
      boolean hasGap();
      /**
       * <pre>
       *Gap between up down bars
       * </pre>
       *
       * <code>optional float gap = 3;</code>
       */
      float getGap();

      /**
       * As in LineChartOrBuilder, the rest of this interface restates MessageOrBuilder methods for
       * this view.
       */
      java.util.List findInitializationErrors();

      @java.lang.Override
      java.util.Map getAllFields();

      com.google.protobuf.Message getDefaultInstanceForType_2();

      @java.lang.Override
      com.google.protobuf.Message getDefaultInstanceForType();

      @java.lang.Override
      com.google.protobuf.Descriptors.Descriptor getDescriptorForType();

      @java.lang.Override
      java.lang.Object getField(com.google.protobuf.Descriptors.FieldDescriptor field);

      java.lang.String getInitializationErrorString();

      com.google.protobuf.Descriptors.FieldDescriptor getOneofFieldDescriptor(com.google.protobuf.Descriptors.OneofDescriptor oneof);

      java.lang.Object getRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index);

      int getRepeatedFieldCount(com.google.protobuf.Descriptors.FieldDescriptor field);

      @java.lang.Override
      com.google.protobuf.UnknownFieldSet getUnknownFields();

      @java.lang.Override
      boolean hasField(com.google.protobuf.Descriptors.FieldDescriptor field);

      boolean hasOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof);

      @java.lang.Override
      boolean isInitialized();
    }
    /**
     * Protobuf type {@code com.zoho.chart.LineChart.UpDownBars}
     */
    public static final class UpDownBars extends
        com.google.protobuf.GeneratedMessageV3 implements
        UpDownBarsOrBuilder {
    private static final long serialVersionUID = 0L;
      // Use UpDownBars.newBuilder() to construct.
      private UpDownBars(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        // Used only by the nested Builder's buildPartial, which fills the fields and bitField0_
        // afterwards.
        super(builder);
      }
      /**
       * gap_ is set to 0 explicitly, the same value that clearGap and Builder.clear restore, so an
       * absent gap reads as 0.0.
       */
      private UpDownBars() {
        gap_ = 0F;
      }

      /**
       * Lets the runtime create an empty UpDownBars; the marker parameter is not read.
       */
      @java.lang.Override
      public java.lang.Object newInstance(
          com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new UpDownBars();
      }

      @java.lang.Override
      public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
        return this.unknownFields;
      }
      /**
       * Follows the same loop as the LineChart parsing constructor, over three fields. Both
       * Properties fields merge across repeated occurrences, while the float overwrites. A failure
       * attaches the partial UpDownBars to the exception, and unknown fields are kept in every
       * case.
       */
      private UpDownBars(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
          throw new java.lang.NullPointerException();
        }
        com.google.protobuf.UnknownFieldSet defaultInstance = com.google.protobuf.UnknownFieldSet.defaultInstance;
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
            com.google.protobuf.UnknownFieldSet.Builder._access$000();
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Tag 10 = field 1 × 8 + 2: upBar. A second occurrence is merged into the first
              // through toBuilder and mergeFrom.
              case 10: {
                com.zoho.shapes.PropertiesProtos.Properties.Builder subBuilder = null;
                if (((bitField0_ & 0x00000001) != 0)) {
                  subBuilder = upBar_.toBuilder();
                }
                upBar_ = input.readMessage(com.zoho.shapes.PropertiesProtos.Properties.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(upBar_);
                  upBar_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000001;
                break;
              }
              // Tag 18 = field 2 × 8 + 2: downBar, merged with any earlier occurrence in the same
              // way.
              case 18: {
                com.zoho.shapes.PropertiesProtos.Properties.Builder subBuilder = null;
                if (((bitField0_ & 0x00000002) != 0)) {
                  subBuilder = downBar_.toBuilder();
                }
                downBar_ = input.readMessage(com.zoho.shapes.PropertiesProtos.Properties.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(downBar_);
                  downBar_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000002;
                break;
              }
              // Tag 29 = field 3 × 8 + wire type 5 (fixed 32-bit), the encoding of a float. A gap
              // sent with any other wire type goes to the default branch and is kept as an unknown
              // field, leaving hasGap false.
              case 29: {
                bitField0_ |= 0x00000004;
                gap_ = input.readFloat();
                break;
              }
              // Unrecognised tags are stored for round trips; an end-group tag makes
              // parseUnknownField return false and stops the loop.
              default: {
                if (!parseUnknownField(
                    input, unknownFields, extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // The partial UpDownBars travels with the exception so that a builder merging from the
          // stream can keep what was read.
          e.unfinishedMessage = this;
          throw e;
        } catch (java.io.IOException e) {
          com.google.protobuf.InvalidProtocolBufferException wrapped =
              new com.google.protobuf.InvalidProtocolBufferException(e);
          wrapped.unfinishedMessage = this;
          throw wrapped;
        } finally {
          // Builds the unknown-field set whether or not the loop completed.
          this.unknownFields = unknownFields.build_2();
          makeExtensionsImmutable();
        }
      }

      /**
       * Returns the first type nested in the LineChart descriptor, as assigned in the static
       * initializer.
       */
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.zoho.chart.LineChartProtos.internal_static_com_zoho_chart_LineChart_UpDownBars_descriptor;
      }

      /**
       * Binds the UpDownBars accessor table to this class and its Builder on first use; the base
       * class relies on it for reflective access.
       */
      @java.lang.Override
      public com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.zoho.chart.LineChartProtos.internal_static_com_zoho_chart_LineChart_UpDownBars_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.zoho.chart.LineChartProtos.LineChart.UpDownBars.class, com.zoho.chart.LineChartProtos.LineChart.UpDownBars.Builder.class);
      }

      /**
       * Presence bits for UpDownBars: 0x01 upBar, 0x02 downBar, 0x04 gap. Only the parsing
       * constructor and Builder.buildPartial write this word, so it is fixed once the message is
       * handed out.
       */
      private int bitField0_;
      public static final int UPBAR_FIELD_NUMBER = 1;
      private com.zoho.shapes.PropertiesProtos.Properties upBar_;
      /**
       * <pre>
       *Properties of up bar
       * </pre>
       *
       * <code>optional .com.zoho.shapes.Properties upBar = 1;</code>
       */
      public boolean hasUpBar() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <pre>
       *Properties of up bar
       * </pre>
       *
       * <code>optional .com.zoho.shapes.Properties upBar = 1;</code>
       */
      public com.zoho.shapes.PropertiesProtos.Properties getUpBar() {
        // Never returns null. An absent upBar gives the shared default Properties, so callers must
        // use hasUpBar to tell an absent upBar from one set to an empty message.
        return upBar_ == null ? com.zoho.shapes.PropertiesProtos.Properties.getDefaultInstance() : upBar_;
      }
      /**
       * <pre>
       *Properties of up bar
       * </pre>
       *
       * <code>optional .com.zoho.shapes.Properties upBar = 1;</code>
       */
      public com.zoho.shapes.PropertiesProtos.PropertiesOrBuilder getUpBarOrBuilder() {
        return upBar_ == null ? com.zoho.shapes.PropertiesProtos.Properties.getDefaultInstance() : upBar_;
      }

      public static final int DOWNBAR_FIELD_NUMBER = 2;
      private com.zoho.shapes.PropertiesProtos.Properties downBar_;
      /**
       * <pre>
       *Properties of down bar
       * </pre>
       *
       * <code>optional .com.zoho.shapes.Properties downBar = 2;</code>
       */
      public boolean hasDownBar() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <pre>
       *Properties of down bar
       * </pre>
       *
       * <code>optional .com.zoho.shapes.Properties downBar = 2;</code>
       */
      public com.zoho.shapes.PropertiesProtos.Properties getDownBar() {
        // Same fallback as getUpBar: downBar is null only while absent, and the default Properties
        // instance stands in for it.
        return downBar_ == null ? com.zoho.shapes.PropertiesProtos.Properties.getDefaultInstance() : downBar_;
      }
      /**
       * <pre>
       *Properties of down bar
       * </pre>
       *
       * <code>optional .com.zoho.shapes.Properties downBar = 2;</code>
       */
      public com.zoho.shapes.PropertiesProtos.PropertiesOrBuilder getDownBarOrBuilder() {
        return downBar_ == null ? com.zoho.shapes.PropertiesProtos.Properties.getDefaultInstance() : downBar_;
      }

      public static final int GAP_FIELD_NUMBER = 3;
      private float gap_;
      /**
       * <pre>
       *Gap between up down bars
       * </pre>
       *
       * <code>optional float gap = 3;</code>
       */
      public boolean hasGap() {
        // Tests bit 0x04 only, so a gap set explicitly to 0.0 still counts as present.
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <pre>
       *Gap between up down bars
       * </pre>
       *
       * <code>optional float gap = 3;</code>
       */
      public float getGap() {
        // Returns 0.0 both when gap is absent and when it was set to 0.0; hasGap separates the two
        // cases.
        return gap_;
      }

      /**
       * Caches isInitialized: -1 means not yet computed, 0 means false and 1 means true. The
       * fields of a built message do not change, so the first answer stays valid.
       */
      private byte memoizedIsInitialized = -1;
      @java.lang.Override
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // Only present sub-messages are checked, so an absent upBar or downBar never makes the
        // result false. Any false result comes from a nested Properties whose own isInitialized
        // returned false.
        if (hasUpBar()) {
          if (!getUpBar().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
          }
        }
        if (hasDownBar()) {
          if (!getDownBar().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
          }
        }
        memoizedIsInitialized = 1;
        return true;
      }

      /**
       * Writes only fields whose presence bit is set, in field-number order, then the unknown
       * fields, so parsing the output gives back an equal message. Presence decides, not value: a
       * gap set to 0.0 is still written as field 3.
       */
      @java.lang.Override
      public void writeTo(com.google.protobuf.CodedOutputStream output)
                          throws java.io.IOException {
        if (((bitField0_ & 0x00000001) != 0)) {
          output.writeMessage(1, getUpBar());
        }
        if (((bitField0_ & 0x00000002) != 0)) {
          output.writeMessage(2, getDownBar());
        }
        if (((bitField0_ & 0x00000004) != 0)) {
          output.writeFloat(3, gap_);
        }
        unknownFields.writeTo(output);
      }

      /**
       * Mirrors writeTo field for field and caches the total in memoizedSize, where -1 means not
       * computed. A change to writeTo has to be repeated here, or the length prefix written for an
       * enclosing message will not match the bytes that follow. For example, gap alone costs 1 tag
       * byte + 4 float bytes = 5.
       */
      @java.lang.Override
      public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(1, getUpBar());
        }
        if (((bitField0_ & 0x00000002) != 0)) {
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(2, getDownBar());
        }
        if (((bitField0_ & 0x00000004) != 0)) {
          size += com.google.protobuf.CodedOutputStream
            .computeFloatSize(3, gap_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
      }

      /**
       * Equal means the same presence for each field, the same value wherever present, and equal
       * unknown fields. An argument of another type is handed to the base class comparison.
       */
      @java.lang.Override
      public boolean equals(final java.lang.Object obj) {
        if (obj == this) {
         return true;
        }
        if (!(obj instanceof com.zoho.chart.LineChartProtos.LineChart.UpDownBars)) {
          return super.equals(obj);
        }
        com.zoho.chart.LineChartProtos.LineChart.UpDownBars other = (com.zoho.chart.LineChartProtos.LineChart.UpDownBars) obj;

        if (hasUpBar() != other.hasUpBar()) return false;
        if (hasUpBar()) {
          if (!getUpBar()
              .equals(other.getUpBar())) return false;
        }
        if (hasDownBar() != other.hasDownBar()) return false;
        if (hasDownBar()) {
          if (!getDownBar()
              .equals(other.getDownBar())) return false;
        }
        if (hasGap() != other.hasGap()) return false;
        if (hasGap()) {
          // Floats are compared by bit pattern, so two NaN gaps with identical bits are equal
          // while 0.0 and -0.0 differ. This keeps equals in line with hashCode, which hashes the
          // same bits.
          if (Float.floatToIntBits(getGap())
              != Float.floatToIntBits(
                  other.getGap())) return false;
        }
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
      }

      /**
       * Starts from 41, mixes in the descriptor, then the number and value of each present field,
       * then the unknown fields. For example, with only gap set: h = 41, then 19·h + descriptor
       * hash, then 37·h + 3, then 53·h + the gap bits, then 29·h + the unknown-field hash. The
       * result is cached in memoizedHashCode, where 0 means not computed, so a hash that comes out
       * as 0 is recomputed on each call.
       */
      @java.lang.Override
      public int hashCode() {
        if (memoizedHashCode != 0) {
          return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasUpBar()) {
          hash = (37 * hash) + UPBAR_FIELD_NUMBER;
          hash = (53 * hash) + getUpBar().hashCode();
        }
        if (hasDownBar()) {
          hash = (37 * hash) + DOWNBAR_FIELD_NUMBER;
          hash = (53 * hash) + getDownBar().hashCode();
        }
        if (hasGap()) {
          hash = (37 * hash) + GAP_FIELD_NUMBER;
          hash = (53 * hash) + Float.floatToIntBits(
              getGap());
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
      }

      /**
       * Each parseFrom overload goes through PARSER, whose base parseFrom rejects a result that
       * fails isInitialized. The byte-based forms throw InvalidProtocolBufferException directly.
       */
      public static com.zoho.chart.LineChartProtos.LineChart.UpDownBars parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static com.zoho.chart.LineChartProtos.LineChart.UpDownBars parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static com.zoho.chart.LineChartProtos.LineChart.UpDownBars parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static com.zoho.chart.LineChartProtos.LineChart.UpDownBars parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static com.zoho.chart.LineChartProtos.LineChart.UpDownBars parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static com.zoho.chart.LineChartProtos.LineChart.UpDownBars parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      /**
       * The stream forms go through parseWithIOException so that a stream failure reaches the
       * caller as IOException rather than wrapped.
       */
      public static com.zoho.chart.LineChartProtos.LineChart.UpDownBars parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input);
      }
      public static com.zoho.chart.LineChartProtos.LineChart.UpDownBars parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
      }
      /**
       * Reads a varint length first and then exactly that many bytes, so several messages can
       * follow one another in one stream. These return null when the stream is already at its end
       * before the length.
       */
      public static com.zoho.chart.LineChartProtos.LineChart.UpDownBars parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
      }
      public static com.zoho.chart.LineChartProtos.LineChart.UpDownBars parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }
      public static com.zoho.chart.LineChartProtos.LineChart.UpDownBars parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input);
      }
      public static com.zoho.chart.LineChartProtos.LineChart.UpDownBars parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
      }

      /**
       * Builder creation for the runtime: newBuilderForType gives an empty builder, and
       * newBuilderForType_2 returns it through the lite Builder type.
       */
      @java.lang.Override
      public Builder newBuilderForType() { return newBuilder(); }
      @java.lang.Override
      public com.google.protobuf.MessageLite.Builder newBuilderForType_2() { return newBuilderForType(); }
      /**
       * Starts from DEFAULT_INSTANCE, which toBuilder turns into an empty Builder without any
       * merge.
       */
      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
      }
      /**
       * Copies the prototype's set fields into a fresh builder through mergeFrom; the prototype
       * itself is left as it was.
       */
      public static Builder newBuilder(com.zoho.chart.LineChartProtos.LineChart.UpDownBars prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }
      /**
       * The default instance is special-cased because merging it would add nothing. Any other
       * message is merged in field by field, so its present Properties become the builder's
       * starting values.
       */
      @java.lang.Override
      public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
      }
      @java.lang.Override
      public com.google.protobuf.MessageLite.Builder toBuilder_2() {
        return toBuilder();
      }

      /**
       * Creates a builder tied to a parent builder, so that edits to it are reported to that
       * parent; the field builders of an enclosing message use this when editing an UpDownBars in
       * place.
       */
      @java.lang.Override
      public Builder newBuilderForType(
          com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      /**
       * Protobuf type {@code com.zoho.chart.LineChart.UpDownBars}
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
          com.zoho.chart.LineChartProtos.LineChart.UpDownBarsOrBuilder {
        /**
         * Same UpDownBars descriptor as the message class returns.
         */
        public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
          return com.zoho.chart.LineChartProtos.internal_static_com_zoho_chart_LineChart_UpDownBars_descriptor;
        }

        @java.lang.Override
        public com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return com.zoho.chart.LineChartProtos.internal_static_com_zoho_chart_LineChart_UpDownBars_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  com.zoho.chart.LineChartProtos.LineChart.UpDownBars.class, com.zoho.chart.LineChartProtos.LineChart.UpDownBars.Builder.class);
        }

        // Construct using com.zoho.chart.LineChartProtos.LineChart.UpDownBars.newBuilder()
        private Builder() {
          // maybeForceBuilderInitialization does nothing unless the runtime flag
          // alwaysUseFieldBuilders is on. In that case it creates both nested field builders at
          // once.
          maybeForceBuilderInitialization();
        }

        /**
         * Used through newBuilderForType(parent); the parent is passed to the base class, which
         * reports changes to it.
         */
        private Builder(
            com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        /**
         * Creating the field builders here moves upBar and downBar out of the plain fields, as
         * getUpBarFieldBuilder and getDownBarFieldBuilder describe.
         */
        private void maybeForceBuilderInitialization() {
          if (com.google.protobuf.GeneratedMessageV3
                  .alwaysUseFieldBuilders) {
            getUpBarFieldBuilder();
            getDownBarFieldBuilder();
          }
        }
        /**
         * Resets every field to absent. A message field is nulled, or cleared inside its field
         * builder if one already exists so that the builder stays attached; gap goes back to 0.0,
         * and all three presence bits are dropped.
         */
        @java.lang.Override
        public Builder clear() {
          super.clear();
          if (upBarBuilder_ == null) {
            upBar_ = null;
          } else {
            upBarBuilder_.clear$2();
          }
          bitField0_ = (bitField0_ & ~0x00000001);
          if (downBarBuilder_ == null) {
            downBar_ = null;
          } else {
            downBarBuilder_.clear$2();
          }
          bitField0_ = (bitField0_ & ~0x00000002);
          gap_ = 0F;
          bitField0_ = (bitField0_ & ~0x00000004);
          return this;
        }

        @java.lang.Override
        public com.google.protobuf.MessageLite.Builder clear_2() {
          return clear();
        }

        @java.lang.Override
        public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          return com.zoho.chart.LineChartProtos.internal_static_com_zoho_chart_LineChart_UpDownBars_descriptor;
        }

        @java.lang.Override
        public com.google.protobuf.Message getDefaultInstanceForType() {
          return getDefaultInstanceForType_2();
        }

        @java.lang.Override
        public com.zoho.chart.LineChartProtos.LineChart.UpDownBars getDefaultInstanceForType_2() {
          return com.zoho.chart.LineChartProtos.LineChart.UpDownBars.getDefaultInstance();
        }

        /**
         * Builds and then validates. If a present Properties fails isInitialized,
         * newUninitializedMessageException is thrown instead of returning the message;
         * buildPartial skips that check.
         */
        @java.lang.Override
        public com.zoho.chart.LineChartProtos.LineChart.UpDownBars build() {
          com.zoho.chart.LineChartProtos.LineChart.UpDownBars result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        @java.lang.Override
        public com.google.protobuf.MessageLite build_2() {
          return build();
        }

        /**
         * Copies only fields whose bit is set in the builder and rebuilds presence into
         * to_bitField0_; an existing field builder is built into a message here. For example, with
         * bits 0x1 and 0x4 set, the result gets upBar and gap and bitField0_ = 0x5, while downBar
         * stays null and reads as the default.
         */
        @java.lang.Override
        public com.zoho.chart.LineChartProtos.LineChart.UpDownBars buildPartial() {
          com.zoho.chart.LineChartProtos.LineChart.UpDownBars result = new com.zoho.chart.LineChartProtos.LineChart.UpDownBars(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) != 0)) {
            if (upBarBuilder_ == null) {
              result.upBar_ = upBar_;
            } else {
              result.upBar_ = upBarBuilder_.build();
            }
            to_bitField0_ |= 0x00000001;
          }
          if (((from_bitField0_ & 0x00000002) != 0)) {
            if (downBarBuilder_ == null) {
              result.downBar_ = downBar_;
            } else {
              result.downBar_ = downBarBuilder_.build();
            }
            to_bitField0_ |= 0x00000002;
          }
          if (((from_bitField0_ & 0x00000004) != 0)) {
            result.gap_ = gap_;
            to_bitField0_ |= 0x00000004;
          }
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }

        @java.lang.Override
        public com.google.protobuf.MessageLite buildPartial_2() {
          return buildPartial();
        }

        @java.lang.Override
        public Builder clone() {
          return super.clone();
        }
        @java.lang.Override
        public com.google.protobuf.MessageLite.Builder clone_2() {
          return clone();
        }
        /**
         * The reflective setters and clearers here defer to the base class, which uses the
         * accessor table to reach the typed methods of this builder.
         */
        @java.lang.Override
        public Builder setField(
            com.google.protobuf.Descriptors.FieldDescriptor field,
            java.lang.Object value) {
          return super.setField(field, value);
        }
        @java.lang.Override
        public Builder clearField(
            com.google.protobuf.Descriptors.FieldDescriptor field) {
          return super.clearField(field);
        }
        @java.lang.Override
        public Builder clearOneof(
            com.google.protobuf.Descriptors.OneofDescriptor oneof) {
          return super.clearOneof(oneof);
        }
        @java.lang.Override
        public Builder setRepeatedField(
            com.google.protobuf.Descriptors.FieldDescriptor field,
            int index, java.lang.Object value) {
          return super.setRepeatedField(field, index, value);
        }
        @java.lang.Override
        public Builder addRepeatedField(
            com.google.protobuf.Descriptors.FieldDescriptor field,
            java.lang.Object value) {
          return super.addRepeatedField(field, value);
        }
        /**
         * Uses the typed merge when other is an UpDownBars; any other Message goes through the
         * base class's descriptor-driven merge.
         */
        @java.lang.Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
          if (other instanceof com.zoho.chart.LineChartProtos.LineChart.UpDownBars) {
            return mergeFrom((com.zoho.chart.LineChartProtos.LineChart.UpDownBars)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        /**
         * Copies only the fields present in other. upBar and downBar merge into existing values
         * through mergeUpBar and mergeDownBar, while gap overwrites. Merging the default instance
         * returns at once because it has nothing set.
         */
        public Builder mergeFrom(com.zoho.chart.LineChartProtos.LineChart.UpDownBars other) {
          if (other == com.zoho.chart.LineChartProtos.LineChart.UpDownBars.getDefaultInstance()) return this;
          if (other.hasUpBar()) {
            mergeUpBar(other.getUpBar());
          }
          if (other.hasDownBar()) {
            mergeDownBar(other.getDownBar());
          }
          if (other.hasGap()) {
            setGap(other.getGap());
          }
          // Unknown fields of other are appended to this builder's set, then listeners are told of
          // the change once for the whole merge.
          this.mergeUnknownFields(other.unknownFields);
          onChanged();
          return this;
        }

        /**
         * Same check as the message's isInitialized, but not cached, since the builder's contents
         * can still change.
         */
        @java.lang.Override
        public final boolean isInitialized() {
          if (hasUpBar()) {
            if (!getUpBar().isInitialized()) {
              return false;
            }
          }
          if (hasDownBar()) {
            if (!getDownBar().isInitialized()) {
              return false;
            }
          }
          return true;
        }

        /**
         * Parses a whole UpDownBars from the input and merges it in. If parsing fails, the finally
         * block still merges the fields read before the error, and then the exception propagates.
         * The builder can therefore be left partly updated after a throw.
         */
        @java.lang.Override
        public Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          com.zoho.chart.LineChartProtos.LineChart.UpDownBars parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partial message comes from the exception thrown by the parsing constructor;
            // unwrapIOException gives back the original IOException when one caused the failure.
            parsedMessage = (com.zoho.chart.LineChartProtos.LineChart.UpDownBars) e.unfinishedMessage;
            throw e.unwrapIOException();
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }

        @java.lang.Override
        public com.google.protobuf.Message.Builder mergeFrom_3(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          return mergeFrom(input, extensionRegistry);
        }
        /**
         * The builder's own presence bits, with the same layout as the message's (0x01 upBar, 0x02
         * downBar, 0x04 gap); buildPartial translates them into the new message.
         */
        private int bitField0_;

        /**
         * upBar lives in exactly one of two places: in upBar_ until a field builder is requested,
         * then in upBarBuilder_, at which point upBar_ is set to null. Every accessor below checks
         * upBarBuilder_ first.
         */
        private com.zoho.shapes.PropertiesProtos.Properties upBar_;
        private com.google.protobuf.SingleFieldBuilderV3<
            com.zoho.shapes.PropertiesProtos.Properties, com.zoho.shapes.PropertiesProtos.Properties.Builder, com.zoho.shapes.PropertiesProtos.PropertiesOrBuilder> upBarBuilder_;
        /**
         * <pre>
         *Properties of up bar
         * </pre>
         *
         * <code>optional .com.zoho.shapes.Properties upBar = 1;</code>
         */
        public boolean hasUpBar() {
          return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * <pre>
         *Properties of up bar
         * </pre>
         *
         * <code>optional .com.zoho.shapes.Properties upBar = 1;</code>
         */
        public com.zoho.shapes.PropertiesProtos.Properties getUpBar() {
          // Reads from the field builder when one exists, otherwise from upBar_, falling back to
          // the default instance when unset.
          if (upBarBuilder_ == null) {
            return upBar_ == null ? com.zoho.shapes.PropertiesProtos.Properties.getDefaultInstance() : upBar_;
          } else {
            return upBarBuilder_.getMessage$1();
          }
        }
        /**
         * <pre>
         *Properties of up bar
         * </pre>
         *
         * <code>optional .com.zoho.shapes.Properties upBar = 1;</code>
         */
        public Builder setUpBar(com.zoho.shapes.PropertiesProtos.Properties value) {
          // Replaces the current upBar entirely and marks it present. On the plain path a null
          // value is refused with NullPointerException; on the field-builder path the value goes
          // to setMessage.
          if (upBarBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            upBar_ = value;
            onChanged();
          } else {
            upBarBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000001;
          return this;
        }
        /**
         * <pre>
         *Properties of up bar
         * </pre>
         *
         * <code>optional .com.zoho.shapes.Properties upBar = 1;</code>
         */
        public Builder setUpBar(
            com.zoho.shapes.PropertiesProtos.Properties.Builder builderForValue) {
          // Takes a snapshot by calling build on the given builder, so later edits to that builder
          // do not reach this one, and build's own validation applies to it.
          if (upBarBuilder_ == null) {
            upBar_ = builderForValue.build();
            onChanged();
          } else {
            upBarBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000001;
          return this;
        }
        /**
         * <pre>
         *Properties of up bar
         * </pre>
         *
         * <code>optional .com.zoho.shapes.Properties upBar = 1;</code>
         */
        public Builder mergeUpBar(com.zoho.shapes.PropertiesProtos.Properties value) {
          // Merges only when upBar is present and holds a message other than the default instance;
          // otherwise value simply replaces it. For example, merging into an absent upBar stores
          // value as it is, while merging into one that already has fields combines the two. Where
          // both are set, value's fields win.
          if (upBarBuilder_ == null) {
            if (((bitField0_ & 0x00000001) != 0) &&
                upBar_ != null &&
                upBar_ != com.zoho.shapes.PropertiesProtos.Properties.getDefaultInstance()) {
              upBar_ =
                com.zoho.shapes.PropertiesProtos.Properties.newBuilder(upBar_).mergeFrom(value).buildPartial();
            } else {
              upBar_ = value;
            }
            onChanged();
          } else {
            upBarBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000001;
          return this;
        }
        /**
         * <pre>
         *Properties of up bar
         * </pre>
         *
         * <code>optional .com.zoho.shapes.Properties upBar = 1;</code>
         */
        public Builder clearUpBar() {
          // Drops upBar: the plain field is nulled, or the field builder is cleared while staying
          // attached, and bit 0x01 is removed.
          if (upBarBuilder_ == null) {
            upBar_ = null;
            onChanged();
          } else {
            upBarBuilder_.clear$2();
          }
          bitField0_ = (bitField0_ & ~0x00000001);
          return this;
        }
        /**
         * <pre>
         *Properties of up bar
         * </pre>
         *
         * <code>optional .com.zoho.shapes.Properties upBar = 1;</code>
         */
        public com.zoho.shapes.PropertiesProtos.Properties.Builder getUpBarBuilder() {
          // Marks upBar present straight away, even if the caller never edits the returned
          // builder, and moves storage into the field builder. Edits to the returned builder then
          // show up in later getUpBar and build calls on this builder.
          bitField0_ |= 0x00000001;
          onChanged();
          return getUpBarFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         *Properties of up bar
         * </pre>
         *
         * <code>optional .com.zoho.shapes.Properties upBar = 1;</code>
         */
        public com.zoho.shapes.PropertiesProtos.PropertiesOrBuilder getUpBarOrBuilder() {
          // Returns a live view without building; when a field builder exists, the result may be
          // its current builder rather than an immutable message.
          if (upBarBuilder_ != null) {
            return upBarBuilder_.getMessageOrBuilder();
          } else {
            return upBar_ == null ?
                com.zoho.shapes.PropertiesProtos.Properties.getDefaultInstance() : upBar_;
          }
        }
        /**
         * <pre>
         *Properties of up bar
         * </pre>
         *
         * <code>optional .com.zoho.shapes.Properties upBar = 1;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<
            com.zoho.shapes.PropertiesProtos.Properties, com.zoho.shapes.PropertiesProtos.Properties.Builder, com.zoho.shapes.PropertiesProtos.PropertiesOrBuilder>
            getUpBarFieldBuilder() {
          // Creates the field builder lazily, seeded with the current upBar or the default
          // instance and linked to this builder as its parent. It then nulls upBar_, so the field
          // builder is the only holder from here on.
          if (upBarBuilder_ == null) {
            upBarBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                com.zoho.shapes.PropertiesProtos.Properties, com.zoho.shapes.PropertiesProtos.Properties.Builder, com.zoho.shapes.PropertiesProtos.PropertiesOrBuilder>(
                    getUpBar(),
                    getParentForChildren(),
                    isClean());
            upBar_ = null;
          }
          return upBarBuilder_;
        }

        /**
         * downBar uses the same two-place storage as upBar: downBar_ until getDownBarFieldBuilder
         * runs, then downBarBuilder_ only.
         */
        private com.zoho.shapes.PropertiesProtos.Properties downBar_;
        private com.google.protobuf.SingleFieldBuilderV3<
            com.zoho.shapes.PropertiesProtos.Properties, com.zoho.shapes.PropertiesProtos.Properties.Builder, com.zoho.shapes.PropertiesProtos.PropertiesOrBuilder> downBarBuilder_;
        /**
         * <pre>
         *Properties of down bar
         * </pre>
         *
         * <code>optional .com.zoho.shapes.Properties downBar = 2;</code>
         */
        public boolean hasDownBar() {
          return ((bitField0_ & 0x00000002) != 0);
        }
        /**
         * <pre>
         *Properties of down bar
         * </pre>
         *
         * <code>optional .com.zoho.shapes.Properties downBar = 2;</code>
         */
        public com.zoho.shapes.PropertiesProtos.Properties getDownBar() {
          // Reads the field builder first and falls back to the default Properties when downBar
          // was never set.
          if (downBarBuilder_ == null) {
            return downBar_ == null ? com.zoho.shapes.PropertiesProtos.Properties.getDefaultInstance() : downBar_;
          } else {
            return downBarBuilder_.getMessage$1();
          }
        }
        /**
         * <pre>
         *Properties of down bar
         * </pre>
         *
         * <code>optional .com.zoho.shapes.Properties downBar = 2;</code>
         */
        public Builder setDownBar(com.zoho.shapes.PropertiesProtos.Properties value) {
          // Replaces downBar and marks bit 0x02. On the plain path null is refused with
          // NullPointerException.
          if (downBarBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            downBar_ = value;
            onChanged();
          } else {
            downBarBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000002;
          return this;
        }
        /**
         * <pre>
         *Properties of down bar
         * </pre>
         *
         * <code>optional .com.zoho.shapes.Properties downBar = 2;</code>
         */
        public Builder setDownBar(
            com.zoho.shapes.PropertiesProtos.Properties.Builder builderForValue) {
          if (downBarBuilder_ == null) {
            downBar_ = builderForValue.build();
            onChanged();
          } else {
            downBarBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000002;
          return this;
        }
        /**
         * <pre>
         *Properties of down bar
         * </pre>
         *
         * <code>optional .com.zoho.shapes.Properties downBar = 2;</code>
         */
        public Builder mergeDownBar(com.zoho.shapes.PropertiesProtos.Properties value) {
          // Same rule as mergeUpBar: a present, non-default downBar is merged with value,
          // otherwise value replaces it.
          if (downBarBuilder_ == null) {
            if (((bitField0_ & 0x00000002) != 0) &&
                downBar_ != null &&
                downBar_ != com.zoho.shapes.PropertiesProtos.Properties.getDefaultInstance()) {
              downBar_ =
                com.zoho.shapes.PropertiesProtos.Properties.newBuilder(downBar_).mergeFrom(value).buildPartial();
            } else {
              downBar_ = value;
            }
            onChanged();
          } else {
            downBarBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000002;
          return this;
        }
        /**
         * <pre>
         *Properties of down bar
         * </pre>
         *
         * <code>optional .com.zoho.shapes.Properties downBar = 2;</code>
         */
        public Builder clearDownBar() {
          if (downBarBuilder_ == null) {
            downBar_ = null;
            onChanged();
          } else {
            downBarBuilder_.clear$2();
          }
          bitField0_ = (bitField0_ & ~0x00000002);
          return this;
        }
        /**
         * <pre>
         *Properties of down bar
         * </pre>
         *
         * <code>optional .com.zoho.shapes.Properties downBar = 2;</code>
         */
        public com.zoho.shapes.PropertiesProtos.Properties.Builder getDownBarBuilder() {
          // Like getUpBarBuilder, this sets bit 0x02 before the caller edits anything, so downBar
          // counts as present from then on.
          bitField0_ |= 0x00000002;
          onChanged();
          return getDownBarFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         *Properties of down bar
         * </pre>
         *
         * <code>optional .com.zoho.shapes.Properties downBar = 2;</code>
         */
        public com.zoho.shapes.PropertiesProtos.PropertiesOrBuilder getDownBarOrBuilder() {
          if (downBarBuilder_ != null) {
            return downBarBuilder_.getMessageOrBuilder();
          } else {
            return downBar_ == null ?
                com.zoho.shapes.PropertiesProtos.Properties.getDefaultInstance() : downBar_;
          }
        }
        /**
         * <pre>
         *Properties of down bar
         * </pre>
         *
         * <code>optional .com.zoho.shapes.Properties downBar = 2;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<
            com.zoho.shapes.PropertiesProtos.Properties, com.zoho.shapes.PropertiesProtos.Properties.Builder, com.zoho.shapes.PropertiesProtos.PropertiesOrBuilder>
            getDownBarFieldBuilder() {
          // Moves downBar into a new field builder linked to this builder and clears downBar_,
          // after which every downBar accessor reads from the field builder.
          if (downBarBuilder_ == null) {
            downBarBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                com.zoho.shapes.PropertiesProtos.Properties, com.zoho.shapes.PropertiesProtos.Properties.Builder, com.zoho.shapes.PropertiesProtos.PropertiesOrBuilder>(
                    getDownBar(),
                    getParentForChildren(),
                    isClean());
            downBar_ = null;
          }
          return downBarBuilder_;
        }

        /**
         * Holds gap while building; 0.0 until set. Presence is kept separately in bit 0x04.
         */
        private float gap_ ;
        /**
         * <pre>
         *Gap between up down bars
         * </pre>
         *
         * <code>optional float gap = 3;</code>
         */
        public boolean hasGap() {
          return ((bitField0_ & 0x00000004) != 0);
        }
        /**
         * <pre>
         *Gap between up down bars
         * </pre>
         *
         * <code>optional float gap = 3;</code>
         */
        public float getGap() {
          return gap_;
        }
        /**
         * <pre>
         *Gap between up down bars
         * </pre>
         *
         * <code>optional float gap = 3;</code>
         */
        public Builder setGap(float value) {
          // Any float is accepted, including NaN and negative values. Setting 0.0 still marks gap
          // present, so writeTo will emit it.
          bitField0_ |= 0x00000004;
          gap_ = value;
          onChanged();
          return this;
        }
        /**
         * <pre>
         *Gap between up down bars
         * </pre>
         *
         * <code>optional float gap = 3;</code>
         */
        public Builder clearGap() {
          // Drops bit 0x04 and restores 0.0, so the built message neither reports nor writes a
          // gap.
          bitField0_ = (bitField0_ & ~0x00000004);
          gap_ = 0F;
          onChanged();
          return this;
        }
        /**
         * Both unknown-field methods defer to the base builder; mergeFrom relies on
         * mergeUnknownFields to carry over unrecognised fields.
         */
        @java.lang.Override
        public final Builder setUnknownFields(
            final com.google.protobuf.UnknownFieldSet unknownFields) {
          return super.setUnknownFields(unknownFields);
        }

        @java.lang.Override
        public final Builder mergeUnknownFields(
            final com.google.protobuf.UnknownFieldSet unknownFields) {
          return super.mergeUnknownFields(unknownFields);
        }

      }

      /**
       * Shared empty UpDownBars, created once in the static block below. Enclosing getters return
       * it for an absent upDownBars, and the merge methods compare against it by identity to skip
       * work.
       */
      private static final com.zoho.chart.LineChartProtos.LineChart.UpDownBars DEFAULT_INSTANCE;
      static {
        DEFAULT_INSTANCE = new com.zoho.chart.LineChartProtos.LineChart.UpDownBars();
      }

      public static com.zoho.chart.LineChartProtos.LineChart.UpDownBars getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      /**
       * Each parsePartialFrom call builds a new message through the parsing constructor and does
       * not check isInitialized; the base parser's parseFrom methods add that check.
       */
      private static final com.google.protobuf.Parser<UpDownBars>
          PARSER = new com.google.protobuf.AbstractParser<UpDownBars>() {
        @java.lang.Override
        public UpDownBars parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return new UpDownBars(input, extensionRegistry);
        }
      };

      /**
       * LineChart's parsing constructor uses this parser to read field 6.
       */
      public static com.google.protobuf.Parser<UpDownBars> parser() {
        return PARSER;
      }

      @java.lang.Override
      public com.google.protobuf.Parser<UpDownBars> getParserForType() {
        return PARSER;
      }

      /**
       * Both default-instance getters return DEFAULT_INSTANCE; the first does so through
       * getDefaultInstanceForType_2.
       */
      @java.lang.Override
      public com.google.protobuf.Message getDefaultInstanceForType() {
        return getDefaultInstanceForType_2();
      }

      @java.lang.Override
      public com.zoho.chart.LineChartProtos.LineChart.UpDownBars getDefaultInstanceForType_2() {
        return DEFAULT_INSTANCE;
      }

    }
    /**
     * Presence bits for LineChart: 0x01 details, 0x02 showUpDownBars, 0x04 showHighLowLines, 0x08
     * showMarker, 0x10 smooth, 0x20 upDownBars, 0x40 highLowLines. Bit n−1 belongs to field number
     * n.
     */
    private int bitField0_;
    public static final int DETAILS_FIELD_NUMBER = 1;
    private com.zoho.chart.LineChartDetailsProtos.LineChartDetails details_;
    /**
     * <code>optional .com.zoho.chart.LineChartDetails details = 1;</code>
     */
    public boolean hasDetails() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional .com.zoho.chart.LineChartDetails details = 1;</code>
     */
    public com.zoho.chart.LineChartDetailsProtos.LineChartDetails getDetails() {
      // Never null: an absent details gives the default LineChartDetails instance; hasDetails
      // tells absent from set-but-empty.
      return details_ == null ? com.zoho.chart.LineChartDetailsProtos.LineChartDetails.getDefaultInstance() : details_;
    }
    /**
     * <code>optional .com.zoho.chart.LineChartDetails details = 1;</code>
     */
    public com.zoho.chart.LineChartDetailsProtos.LineChartDetailsOrBuilder getDetailsOrBuilder() {
      return details_ == null ? com.zoho.chart.LineChartDetailsProtos.LineChartDetails.getDefaultInstance() : details_;
    }

    public static final int SHOWUPDOWNBARS_FIELD_NUMBER = 2;
    private boolean showUpDownBars_;
    /**
     * <code>optional bool showUpDownBars = 2;</code>
     */
    public boolean hasShowUpDownBars() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional bool showUpDownBars = 2;</code>
     */
    public boolean getShowUpDownBars() {
      // Returns false both when the flag is absent and when it was set to false. hasShowUpDownBars
      // tells the two apart, and equals and writeTo treat them as different messages.
      return showUpDownBars_;
    }

    public static final int SHOWHIGHLOWLINES_FIELD_NUMBER = 3;
    private boolean showHighLowLines_;
    /**
     * <code>optional bool showHighLowLines = 3;</code>
     */
    public boolean hasShowHighLowLines() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional bool showHighLowLines = 3;</code>
     */
    public boolean getShowHighLowLines() {
      // showHighLowLines, showMarker and smooth follow the same rule: false when absent, with
      // presence held in bits 0x04, 0x08 and 0x10.
      return showHighLowLines_;
    }

    public static final int SHOWMARKER_FIELD_NUMBER = 4;
    private boolean showMarker_;
    /**
     * <code>optional bool showMarker = 4;</code>
     */
    public boolean hasShowMarker() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional bool showMarker = 4;</code>
     */
    public boolean getShowMarker() {
      return showMarker_;
    }

    public static final int SMOOTH_FIELD_NUMBER = 5;
    private boolean smooth_;
    /**
     * <code>optional bool smooth = 5;</code>
     */
    public boolean hasSmooth() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>optional bool smooth = 5;</code>
     */
    public boolean getSmooth() {
      return smooth_;
    }

    public static final int UPDOWNBARS_FIELD_NUMBER = 6;
    private com.zoho.chart.LineChartProtos.LineChart.UpDownBars upDownBars_;
    /**
     * <pre>
     *up down bar properties
     * </pre>
     *
     * <code>optional .com.zoho.chart.LineChart.UpDownBars upDownBars = 6;</code>
     */
    public boolean hasUpDownBars() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <pre>
     *up down bar properties
     * </pre>
     *
     * <code>optional .com.zoho.chart.LineChart.UpDownBars upDownBars = 6;</code>
     */
    public com.zoho.chart.LineChartProtos.LineChart.UpDownBars getUpDownBars() {
      // Falls back to the empty UpDownBars, whose getters in turn give default Properties and a
      // 0.0 gap.
      return upDownBars_ == null ? com.zoho.chart.LineChartProtos.LineChart.UpDownBars.getDefaultInstance() : upDownBars_;
    }
    /**
     * <pre>
     *up down bar properties
     * </pre>
     *
     * <code>optional .com.zoho.chart.LineChart.UpDownBars upDownBars = 6;</code>
     */
    public com.zoho.chart.LineChartProtos.LineChart.UpDownBarsOrBuilder getUpDownBarsOrBuilder() {
      return upDownBars_ == null ? com.zoho.chart.LineChartProtos.LineChart.UpDownBars.getDefaultInstance() : upDownBars_;
    }

    public static final int HIGHLOWLINES_FIELD_NUMBER = 7;
    private com.zoho.shapes.PropertiesProtos.Properties highLowLines_;
    /**
     * <code>optional .com.zoho.shapes.Properties highLowLines = 7;</code>
     */
    public boolean hasHighLowLines() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    /**
     * <code>optional .com.zoho.shapes.Properties highLowLines = 7;</code>
     */
    public com.zoho.shapes.PropertiesProtos.Properties getHighLowLines() {
      // highLowLines falls back to the default Properties when absent, like the bars inside
      // UpDownBars.
      return highLowLines_ == null ? com.zoho.shapes.PropertiesProtos.Properties.getDefaultInstance() : highLowLines_;
    }
    /**
     * <code>optional .com.zoho.shapes.Properties highLowLines = 7;</code>
     */
    public com.zoho.shapes.PropertiesProtos.PropertiesOrBuilder getHighLowLinesOrBuilder() {
      return highLowLines_ == null ? com.zoho.shapes.PropertiesProtos.Properties.getDefaultInstance() : highLowLines_;
    }

    /**
     * Caches the answer with -1, 0 and 1 meaning unknown, false and true; the fields of a built
     * LineChart do not change afterwards.
     */
    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Only the three message fields are checked, and only when present. upDownBars checks its
      // own bars in turn, so a failing Properties at any depth makes this false. The four flags
      // can never cause a failure.
      if (hasDetails()) {
        if (!getDetails().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasUpDownBars()) {
        if (!getUpDownBars().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasHighLowLines()) {
        if (!getHighLowLines().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes set fields in number order 1 to 7, then the unknown fields. Each flag is written
     * whenever its bit is set, even when it is false, so a present false survives a round trip.
     */
    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeMessage(1, getDetails());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeBool(2, showUpDownBars_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeBool(3, showHighLowLines_);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        output.writeBool(4, showMarker_);
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        output.writeBool(5, smooth_);
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        output.writeMessage(6, getUpDownBars());
      }
      if (((bitField0_ & 0x00000040) != 0)) {
        output.writeMessage(7, getHighLowLines());
      }
      unknownFields.writeTo(output);
    }

    /**
     * Mirrors writeTo and caches the total in memoizedSize. For example, a LineChart with only
     * smooth set costs computeBoolSize(5, …) = 1 tag byte + 1 value byte = 2, plus the unknown
     * fields.
     */
    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, getDetails());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(2, showUpDownBars_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(3, showHighLowLines_);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(4, showMarker_);
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(5, smooth_);
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(6, getUpDownBars());
      }
      if (((bitField0_ & 0x00000040) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(7, getHighLowLines());
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Compares presence first and then the value of each of the seven fields, flags with != and
     * messages with their own equals, then the unknown fields. A non-LineChart argument goes to
     * the base class comparison.
     */
    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof com.zoho.chart.LineChartProtos.LineChart)) {
        return super.equals(obj);
      }
      com.zoho.chart.LineChartProtos.LineChart other = (com.zoho.chart.LineChartProtos.LineChart) obj;

      if (hasDetails() != other.hasDetails()) return false;
      if (hasDetails()) {
        if (!getDetails()
            .equals(other.getDetails())) return false;
      }
      if (hasShowUpDownBars() != other.hasShowUpDownBars()) return false;
      if (hasShowUpDownBars()) {
        if (getShowUpDownBars()
            != other.getShowUpDownBars()) return false;
      }
      if (hasShowHighLowLines() != other.hasShowHighLowLines()) return false;
      if (hasShowHighLowLines()) {
        if (getShowHighLowLines()
            != other.getShowHighLowLines()) return false;
      }
      if (hasShowMarker() != other.hasShowMarker()) return false;
      if (hasShowMarker()) {
        if (getShowMarker()
            != other.getShowMarker()) return false;
      }
      if (hasSmooth() != other.hasSmooth()) return false;
      if (hasSmooth()) {
        if (getSmooth()
            != other.getSmooth()) return false;
      }
      if (hasUpDownBars() != other.hasUpDownBars()) return false;
      if (hasUpDownBars()) {
        if (!getUpDownBars()
            .equals(other.getUpDownBars())) return false;
      }
      if (hasHighLowLines() != other.hasHighLowLines()) return false;
      if (hasHighLowLines()) {
        if (!getHighLowLines()
            .equals(other.getHighLowLines())) return false;
      }
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * Same scheme as UpDownBars.hashCode. Each present flag adds its field number and
     * Internal.hashBoolean of its value, and each present message adds its number and its own
     * hashCode. A result of 0 is not cached and is recomputed on each call.
     */
    @java.lang.Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasDetails()) {
        hash = (37 * hash) + DETAILS_FIELD_NUMBER;
        hash = (53 * hash) + getDetails().hashCode();
      }
      if (hasShowUpDownBars()) {
        hash = (37 * hash) + SHOWUPDOWNBARS_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
            getShowUpDownBars());
      }
      if (hasShowHighLowLines()) {
        hash = (37 * hash) + SHOWHIGHLOWLINES_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
            getShowHighLowLines());
      }
      if (hasShowMarker()) {
        hash = (37 * hash) + SHOWMARKER_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
            getShowMarker());
      }
      if (hasSmooth()) {
        hash = (37 * hash) + SMOOTH_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
            getSmooth());
      }
      if (hasUpDownBars()) {
        hash = (37 * hash) + UPDOWNBARS_FIELD_NUMBER;
        hash = (53 * hash) + getUpDownBars().hashCode();
      }
      if (hasHighLowLines()) {
        hash = (37 * hash) + HIGHLOWLINES_FIELD_NUMBER;
        hash = (53 * hash) + getHighLowLines().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * All parseFrom forms go through PARSER; the byte-based ones throw
     * InvalidProtocolBufferException if the data is malformed or the result fails isInitialized.
     */
    public static com.zoho.chart.LineChartProtos.LineChart parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.zoho.chart.LineChartProtos.LineChart parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.zoho.chart.LineChartProtos.LineChart parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.zoho.chart.LineChartProtos.LineChart parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.zoho.chart.LineChartProtos.LineChart parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.zoho.chart.LineChartProtos.LineChart parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.zoho.chart.LineChartProtos.LineChart parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.zoho.chart.LineChartProtos.LineChart parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then that many bytes, returning null when the stream is
     * already at its end.
     */
    public static com.zoho.chart.LineChartProtos.LineChart parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static com.zoho.chart.LineChartProtos.LineChart parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.zoho.chart.LineChartProtos.LineChart parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.zoho.chart.LineChartProtos.LineChart parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() { return newBuilder(); }
    @java.lang.Override
    public com.google.protobuf.MessageLite.Builder newBuilderForType_2() { return newBuilderForType(); }
    /**
     * An empty builder comes from the default instance without a merge, as toBuilder shows below.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype's present fields into a new builder; the prototype is left as it was.
     */
    public static Builder newBuilder(com.zoho.chart.LineChartProtos.LineChart prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * Non-default messages are merged field by field into a new Builder, so the builder starts
     * with the same presence bits as this message.
     */
    @java.lang.Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }
    @java.lang.Override
    public com.google.protobuf.MessageLite.Builder toBuilder_2() {
      return toBuilder();
    }

    /**
     * A builder created here reports its edits to the given parent, which is how a LineChart
     * edited as a nested field keeps its enclosing builder up to date.
     */
    @java.lang.Override
    public Builder newBuilderForType(
        com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.zoho.chart.LineChart}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        com.zoho.chart.LineChartProtos.LineChartOrBuilder {
      /**
       * Same descriptor as LineChart.getDescriptor, for reflective code that starts from the
       * builder class.
       */
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.zoho.chart.LineChartProtos.internal_static_com_zoho_chart_LineChart_descriptor;
      }

      @java.lang.Override
      public com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.zoho.chart.LineChartProtos.internal_static_com_zoho_chart_LineChart_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.zoho.chart.LineChartProtos.LineChart.class, com.zoho.chart.LineChartProtos.LineChart.Builder.class);
      }

      // Construct using com.zoho.chart.LineChartProtos.LineChart.newBuilder()
      private Builder() {
        // maybeForceBuilderInitialization only acts when alwaysUseFieldBuilders is on; then it
        // creates field builders for all three message fields.
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * Each call below moves one message field out of its plain field into a field builder linked
       * to this builder.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getDetailsFieldBuilder();
          getUpDownBarsFieldBuilder();
          getHighLowLinesFieldBuilder();
        }
      }
      /**
       * Returns the builder to empty. The three message fields are nulled, or cleared inside their
       * field builders; the four flags go back to false, and each of the seven presence bits is
       * dropped.
       */
      @java.lang.Override
      public Builder clear() {
        super.clear();
        if (detailsBuilder_ == null) {
          details_ = null;
        } else {
          detailsBuilder_.clear$2();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        showUpDownBars_ = false;
        bitField0_ = (bitField0_ & ~0x00000002);
        showHighLowLines_ = false;
        bitField0_ = (bitField0_ & ~0x00000004);
        showMarker_ = false;
        bitField0_ = (bitField0_ & ~0x00000008);
        smooth_ = false;
        bitField0_ = (bitField0_ & ~0x00000010);
        if (upDownBarsBuilder_ == null) {
          upDownBars_ = null;
        } else {
          upDownBarsBuilder_.clear$2();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        if (highLowLinesBuilder_ == null) {
          highLowLines_ = null;
        } else {
          highLowLinesBuilder_.clear$2();
        }
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }

      @java.lang.Override
      public com.google.protobuf.MessageLite.Builder clear_2() {
        return clear();
      }

      @java.lang.Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.zoho.chart.LineChartProtos.internal_static_com_zoho_chart_LineChart_descriptor;
      }

      @java.lang.Override
      public com.google.protobuf.Message getDefaultInstanceForType() {
        return getDefaultInstanceForType_2();
      }

      @java.lang.Override
      public com.zoho.chart.LineChartProtos.LineChart getDefaultInstanceForType_2() {
        return com.zoho.chart.LineChartProtos.LineChart.getDefaultInstance();
      }

      /**
       * Validation happens after buildPartial. If a present sub-message fails isInitialized, the
       * exception is thrown and the partly built message is discarded.
       */
      @java.lang.Override
      public com.zoho.chart.LineChartProtos.LineChart build() {
        com.zoho.chart.LineChartProtos.LineChart result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @java.lang.Override
      public com.google.protobuf.MessageLite build_2() {
        return build();
      }

      /**
       * Copies only the fields whose bit is set and rebuilds presence into to_bitField0_. For
       * example, with builder bits 0x12 (showUpDownBars and smooth), the result carries those two
       * flags and bitField0_ = 0x12; the other five fields stay absent and read as defaults.
       */
      @java.lang.Override
      public com.zoho.chart.LineChartProtos.LineChart buildPartial() {
        com.zoho.chart.LineChartProtos.LineChart result = new com.zoho.chart.LineChartProtos.LineChart(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          if (detailsBuilder_ == null) {
            result.details_ = details_;
          } else {
            result.details_ = detailsBuilder_.build();
          }
          to_bitField0_ |= 0x00000001;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.showUpDownBars_ = showUpDownBars_;
          to_bitField0_ |= 0x00000002;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.showHighLowLines_ = showHighLowLines_;
          to_bitField0_ |= 0x00000004;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          result.showMarker_ = showMarker_;
          to_bitField0_ |= 0x00000008;
        }
        if (((from_bitField0_ & 0x00000010) != 0)) {
          result.smooth_ = smooth_;
          to_bitField0_ |= 0x00000010;
        }
        if (((from_bitField0_ & 0x00000020) != 0)) {
          if (upDownBarsBuilder_ == null) {
            result.upDownBars_ = upDownBars_;
          } else {
            result.upDownBars_ = upDownBarsBuilder_.build();
          }
          to_bitField0_ |= 0x00000020;
        }
        if (((from_bitField0_ & 0x00000040) != 0)) {
          if (highLowLinesBuilder_ == null) {
            result.highLowLines_ = highLowLines_;
          } else {
            result.highLowLines_ = highLowLinesBuilder_.build();
          }
          to_bitField0_ |= 0x00000040;
        }
        // Presence is assigned in one step after every copy, so the result never has a bit set for
        // a field that was not copied.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      @java.lang.Override
      public com.google.protobuf.MessageLite buildPartial_2() {
        return buildPartial();
      }

      @java.lang.Override
      public Builder clone() {
        return super.clone();
      }
      @java.lang.Override
      public com.google.protobuf.MessageLite.Builder clone_2() {
        return clone();
      }
      /**
       * The reflective setters and clearers here defer to the base builder, which goes through the
       * accessor table to the typed methods of this class.
       */
      @java.lang.Override
      public Builder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          java.lang.Object value) {
        return super.setField(field, value);
      }
      @java.lang.Override
      public Builder clearField(
          com.google.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @java.lang.Override
      public Builder clearOneof(
          com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @java.lang.Override
      public Builder setRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          int index, java.lang.Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @java.lang.Override
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          java.lang.Object value) {
        return super.addRepeatedField(field, value);
      }
      /**
       * A LineChart argument takes the typed merge below; any other Message is merged by
       * descriptor in the base class.
       */
      @java.lang.Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.zoho.chart.LineChartProtos.LineChart) {
          return mergeFrom((com.zoho.chart.LineChartProtos.LineChart)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Copies only fields present in other: flags overwrite, while messages merge deeply. For
       * example, if this builder has smooth = true and other has smooth set to false, smooth
       * becomes false; if other has smooth absent, true is kept. The default instance returns at
       * once.
       */
      public Builder mergeFrom(com.zoho.chart.LineChartProtos.LineChart other) {
        if (other == com.zoho.chart.LineChartProtos.LineChart.getDefaultInstance()) return this;
        if (other.hasDetails()) {
          mergeDetails(other.getDetails());
        }
        if (other.hasShowUpDownBars()) {
          setShowUpDownBars(other.getShowUpDownBars());
        }
        if (other.hasShowHighLowLines()) {
          setShowHighLowLines(other.getShowHighLowLines());
        }
        if (other.hasShowMarker()) {
          setShowMarker(other.getShowMarker());
        }
        if (other.hasSmooth()) {
          setSmooth(other.getSmooth());
        }
        if (other.hasUpDownBars()) {
          mergeUpDownBars(other.getUpDownBars());
        }
        if (other.hasHighLowLines()) {
          mergeHighLowLines(other.getHighLowLines());
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      /**
       * Not cached, unlike the message's version, because the builder can still change between
       * calls.
       */
      @java.lang.Override
      public final boolean isInitialized() {
        if (hasDetails()) {
          if (!getDetails().isInitialized()) {
            return false;
          }
        }
        if (hasUpDownBars()) {
          if (!getUpDownBars().isInitialized()) {
            return false;
          }
        }
        if (hasHighLowLines()) {
          if (!getHighLowLines().isInitialized()) {
            return false;
          }
        }
        return true;
      }

      /**
       * Parses a whole LineChart and merges it in. On failure the fields read before the error are
       * merged in the finally block before the exception leaves, so the builder can hold part of
       * the input.
       */
      @java.lang.Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.zoho.chart.LineChartProtos.LineChart parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.zoho.chart.LineChartProtos.LineChart) e.unfinishedMessage;
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @java.lang.Override
      public com.google.protobuf.Message.Builder mergeFrom_3(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return mergeFrom(input, extensionRegistry);
      }
      /**
       * Builder presence bits, with the same layout as LineChart.bitField0_ (0x01 details through
       * 0x40 highLowLines).
       */
      private int bitField0_;

      /**
       * details is held either in details_ or, once getDetailsFieldBuilder has run, only in
       * detailsBuilder_; the accessors below check the field builder first.
       */
      private com.zoho.chart.LineChartDetailsProtos.LineChartDetails details_;
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.chart.LineChartDetailsProtos.LineChartDetails, com.zoho.chart.LineChartDetailsProtos.LineChartDetails.Builder, com.zoho.chart.LineChartDetailsProtos.LineChartDetailsOrBuilder> detailsBuilder_;
      /**
       * <code>optional .com.zoho.chart.LineChartDetails details = 1;</code>
       */
      public boolean hasDetails() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>optional .com.zoho.chart.LineChartDetails details = 1;</code>
       */
      public com.zoho.chart.LineChartDetailsProtos.LineChartDetails getDetails() {
        // Reads the field builder when present, otherwise details_, otherwise the default
        // LineChartDetails.
        if (detailsBuilder_ == null) {
          return details_ == null ? com.zoho.chart.LineChartDetailsProtos.LineChartDetails.getDefaultInstance() : details_;
        } else {
          return detailsBuilder_.getMessage$1();
        }
      }
      /**
       * <code>optional .com.zoho.chart.LineChartDetails details = 1;</code>
       */
      public Builder setDetails(com.zoho.chart.LineChartDetailsProtos.LineChartDetails value) {
        // Replaces details and sets bit 0x01. On the plain path null is refused with
        // NullPointerException before anything changes.
        if (detailsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          details_ = value;
          onChanged();
        } else {
          detailsBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .com.zoho.chart.LineChartDetails details = 1;</code>
       */
      public Builder setDetails(
          com.zoho.chart.LineChartDetailsProtos.LineChartDetails.Builder builderForValue) {
        // Stores build() of the given builder, a snapshot that later edits to that builder do not
        // affect.
        if (detailsBuilder_ == null) {
          details_ = builderForValue.build();
          onChanged();
        } else {
          detailsBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .com.zoho.chart.LineChartDetails details = 1;</code>
       */
      public Builder mergeDetails(com.zoho.chart.LineChartDetailsProtos.LineChartDetails value) {
        // Merges into an existing, non-default details; an absent or default one is simply
        // replaced by value. Either way bit 0x01 ends up set.
        if (detailsBuilder_ == null) {
          if (((bitField0_ & 0x00000001) != 0) &&
              details_ != null &&
              details_ != com.zoho.chart.LineChartDetailsProtos.LineChartDetails.getDefaultInstance()) {
            details_ =
              com.zoho.chart.LineChartDetailsProtos.LineChartDetails.newBuilder(details_).mergeFrom(value).buildPartial();
          } else {
            details_ = value;
          }
          onChanged();
        } else {
          detailsBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .com.zoho.chart.LineChartDetails details = 1;</code>
       */
      public Builder clearDetails() {
        // Nulls details, or clears its field builder in place, and drops bit 0x01 so the built
        // message reports no details.
        if (detailsBuilder_ == null) {
          details_ = null;
          onChanged();
        } else {
          detailsBuilder_.clear$2();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      /**
       * <code>optional .com.zoho.chart.LineChartDetails details = 1;</code>
       */
      public com.zoho.chart.LineChartDetailsProtos.LineChartDetails.Builder getDetailsBuilder() {
        // Sets bit 0x01 and switches storage to the field builder before returning, so details
        // counts as present even if the returned builder is never edited.
        bitField0_ |= 0x00000001;
        onChanged();
        return getDetailsFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.chart.LineChartDetails details = 1;</code>
       */
      public com.zoho.chart.LineChartDetailsProtos.LineChartDetailsOrBuilder getDetailsOrBuilder() {
        // Gives the live field builder view when one exists, avoiding a build; otherwise the
        // stored message or the default instance.
        if (detailsBuilder_ != null) {
          return detailsBuilder_.getMessageOrBuilder();
        } else {
          return details_ == null ?
              com.zoho.chart.LineChartDetailsProtos.LineChartDetails.getDefaultInstance() : details_;
        }
      }
      /**
       * <code>optional .com.zoho.chart.LineChartDetails details = 1;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.chart.LineChartDetailsProtos.LineChartDetails, com.zoho.chart.LineChartDetailsProtos.LineChartDetails.Builder, com.zoho.chart.LineChartDetailsProtos.LineChartDetailsOrBuilder>
          getDetailsFieldBuilder() {
        // Lazily creates the field builder from the current details and nulls details_, leaving
        // detailsBuilder_ as the only holder.
        if (detailsBuilder_ == null) {
          detailsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              com.zoho.chart.LineChartDetailsProtos.LineChartDetails, com.zoho.chart.LineChartDetailsProtos.LineChartDetails.Builder, com.zoho.chart.LineChartDetailsProtos.LineChartDetailsOrBuilder>(
                  getDetails(),
                  getParentForChildren(),
                  isClean());
          details_ = null;
        }
        return detailsBuilder_;
      }

      /**
       * Holds the flag while building; presence is kept apart in bit 0x02, so false here says
       * nothing about whether the flag is set.
       */
      private boolean showUpDownBars_ ;
      /**
       * <code>optional bool showUpDownBars = 2;</code>
       */
      public boolean hasShowUpDownBars() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>optional bool showUpDownBars = 2;</code>
       */
      public boolean getShowUpDownBars() {
        return showUpDownBars_;
      }
      /**
       * <code>optional bool showUpDownBars = 2;</code>
       */
      public Builder setShowUpDownBars(boolean value) {
        // Marks the flag present whatever its value, so setting false differs from clearing: it
        // will be written and will count in equals.
        bitField0_ |= 0x00000002;
        showUpDownBars_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional bool showUpDownBars = 2;</code>
       */
      public Builder clearShowUpDownBars() {
        // Removes presence and resets to false, which is what an unset flag reads as.
        bitField0_ = (bitField0_ & ~0x00000002);
        showUpDownBars_ = false;
        onChanged();
        return this;
      }

      /**
       * showHighLowLines, showMarker and smooth below follow the same set-and-clear pattern with
       * bits 0x04, 0x08 and 0x10.
       */
      private boolean showHighLowLines_ ;
      /**
       * <code>optional bool showHighLowLines = 3;</code>
       */
      public boolean hasShowHighLowLines() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>optional bool showHighLowLines = 3;</code>
       */
      public boolean getShowHighLowLines() {
        return showHighLowLines_;
      }
      /**
       * <code>optional bool showHighLowLines = 3;</code>
       */
      public Builder setShowHighLowLines(boolean value) {
        bitField0_ |= 0x00000004;
        showHighLowLines_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional bool showHighLowLines = 3;</code>
       */
      public Builder clearShowHighLowLines() {
        bitField0_ = (bitField0_ & ~0x00000004);
        showHighLowLines_ = false;
        onChanged();
        return this;
      }

      private boolean showMarker_ ;
      /**
       * <code>optional bool showMarker = 4;</code>
       */
      public boolean hasShowMarker() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * <code>optional bool showMarker = 4;</code>
       */
      public boolean getShowMarker() {
        return showMarker_;
      }
      /**
       * <code>optional bool showMarker = 4;</code>
       */
      public Builder setShowMarker(boolean value) {
        bitField0_ |= 0x00000008;
        showMarker_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional bool showMarker = 4;</code>
       */
      public Builder clearShowMarker() {
        bitField0_ = (bitField0_ & ~0x00000008);
        showMarker_ = false;
        onChanged();
        return this;
      }

      private boolean smooth_ ;
      /**
       * <code>optional bool smooth = 5;</code>
       */
      public boolean hasSmooth() {
        return ((bitField0_ & 0x00000010) != 0);
      }
      /**
       * <code>optional bool smooth = 5;</code>
       */
      public boolean getSmooth() {
        return smooth_;
      }
      /**
       * <code>optional bool smooth = 5;</code>
       */
      public Builder setSmooth(boolean value) {
        // As with the other flags, setSmooth(false) still sets bit 0x10, while clearSmooth removes
        // it.
        bitField0_ |= 0x00000010;
        smooth_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional bool smooth = 5;</code>
       */
      public Builder clearSmooth() {
        bitField0_ = (bitField0_ & ~0x00000010);
        smooth_ = false;
        onChanged();
        return this;
      }

      /**
       * upDownBars uses the same two-place storage as details: upDownBars_ until
       * getUpDownBarsFieldBuilder runs, then upDownBarsBuilder_ only.
       */
      private com.zoho.chart.LineChartProtos.LineChart.UpDownBars upDownBars_;
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.chart.LineChartProtos.LineChart.UpDownBars, com.zoho.chart.LineChartProtos.LineChart.UpDownBars.Builder, com.zoho.chart.LineChartProtos.LineChart.UpDownBarsOrBuilder> upDownBarsBuilder_;
      /**
       * <pre>
       *up down bar properties
       * </pre>
       *
       * <code>optional .com.zoho.chart.LineChart.UpDownBars upDownBars = 6;</code>
       */
      public boolean hasUpDownBars() {
        return ((bitField0_ & 0x00000020) != 0);
      }
      /**
       * <pre>
       *up down bar properties
       * </pre>
       *
       * <code>optional .com.zoho.chart.LineChart.UpDownBars upDownBars = 6;</code>
       */
      public com.zoho.chart.LineChartProtos.LineChart.UpDownBars getUpDownBars() {
        // Falls back to the empty UpDownBars when the field was never set; the field builder, if
        // present, takes precedence.
        if (upDownBarsBuilder_ == null) {
          return upDownBars_ == null ? com.zoho.chart.LineChartProtos.LineChart.UpDownBars.getDefaultInstance() : upDownBars_;
        } else {
          return upDownBarsBuilder_.getMessage$1();
        }
      }
      /**
       * <pre>
       *up down bar properties
       * </pre>
       *
       * <code>optional .com.zoho.chart.LineChart.UpDownBars upDownBars = 6;</code>
       */
      public Builder setUpDownBars(com.zoho.chart.LineChartProtos.LineChart.UpDownBars value) {
        // Replaces the whole UpDownBars and sets bit 0x20; null is refused on the plain path.
        if (upDownBarsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          upDownBars_ = value;
          onChanged();
        } else {
          upDownBarsBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000020;
        return this;
      }
      /**
       * <pre>
       *up down bar properties
       * </pre>
       *
       * <code>optional .com.zoho.chart.LineChart.UpDownBars upDownBars = 6;</code>
       */
      public Builder setUpDownBars(
          com.zoho.chart.LineChartProtos.LineChart.UpDownBars.Builder builderForValue) {
        if (upDownBarsBuilder_ == null) {
          upDownBars_ = builderForValue.build();
          onChanged();
        } else {
          upDownBarsBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000020;
        return this;
      }
      /**
       * <pre>
       *up down bar properties
       * </pre>
       *
       * <code>optional .com.zoho.chart.LineChart.UpDownBars upDownBars = 6;</code>
       */
      public Builder mergeUpDownBars(com.zoho.chart.LineChartProtos.LineChart.UpDownBars value) {
        // Merging goes field by field inside UpDownBars. For example, an existing value with gap
        // 2.0 merged with one that has only upBar keeps gap 2.0 and gains upBar. An absent or
        // default upDownBars is replaced outright.
        if (upDownBarsBuilder_ == null) {
          if (((bitField0_ & 0x00000020) != 0) &&
              upDownBars_ != null &&
              upDownBars_ != com.zoho.chart.LineChartProtos.LineChart.UpDownBars.getDefaultInstance()) {
            upDownBars_ =
              com.zoho.chart.LineChartProtos.LineChart.UpDownBars.newBuilder(upDownBars_).mergeFrom(value).buildPartial();
          } else {
            upDownBars_ = value;
          }
          onChanged();
        } else {
          upDownBarsBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000020;
        return this;
      }
      /**
       * <pre>
       *up down bar properties
       * </pre>
       *
       * <code>optional .com.zoho.chart.LineChart.UpDownBars upDownBars = 6;</code>
       */
      public Builder clearUpDownBars() {
        // Removes upDownBars entirely, the nested bars and gap included, and drops bit 0x20.
        if (upDownBarsBuilder_ == null) {
          upDownBars_ = null;
          onChanged();
        } else {
          upDownBarsBuilder_.clear$2();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }
      /**
       * <pre>
       *up down bar properties
       * </pre>
       *
       * <code>optional .com.zoho.chart.LineChart.UpDownBars upDownBars = 6;</code>
       */
      public com.zoho.chart.LineChartProtos.LineChart.UpDownBars.Builder getUpDownBarsBuilder() {
        // Sets bit 0x20 first, so asking for the builder alone makes upDownBars present and
        // written.
        bitField0_ |= 0x00000020;
        onChanged();
        return getUpDownBarsFieldBuilder().getBuilder();
      }
      /**
       * <pre>
       *up down bar properties
       * </pre>
       *
       * <code>optional .com.zoho.chart.LineChart.UpDownBars upDownBars = 6;</code>
       */
      public com.zoho.chart.LineChartProtos.LineChart.UpDownBarsOrBuilder getUpDownBarsOrBuilder() {
        if (upDownBarsBuilder_ != null) {
          return upDownBarsBuilder_.getMessageOrBuilder();
        } else {
          return upDownBars_ == null ?
              com.zoho.chart.LineChartProtos.LineChart.UpDownBars.getDefaultInstance() : upDownBars_;
        }
      }
      /**
       * <pre>
       *up down bar properties
       * </pre>
       *
       * <code>optional .com.zoho.chart.LineChart.UpDownBars upDownBars = 6;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.chart.LineChartProtos.LineChart.UpDownBars, com.zoho.chart.LineChartProtos.LineChart.UpDownBars.Builder, com.zoho.chart.LineChartProtos.LineChart.UpDownBarsOrBuilder>
          getUpDownBarsFieldBuilder() {
        // Creates the field builder for upDownBars linked to this builder, then nulls upDownBars_.
        // From then on, edits made through the nested builder are visible through this one.
        if (upDownBarsBuilder_ == null) {
          upDownBarsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              com.zoho.chart.LineChartProtos.LineChart.UpDownBars, com.zoho.chart.LineChartProtos.LineChart.UpDownBars.Builder, com.zoho.chart.LineChartProtos.LineChart.UpDownBarsOrBuilder>(
                  getUpDownBars(),
                  getParentForChildren(),
                  isClean());
          upDownBars_ = null;
        }
        return upDownBarsBuilder_;
      }

      /**
       * highLowLines follows the same pattern with bit 0x40 and a Properties field builder.
       */
      private com.zoho.shapes.PropertiesProtos.Properties highLowLines_;
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.shapes.PropertiesProtos.Properties, com.zoho.shapes.PropertiesProtos.Properties.Builder, com.zoho.shapes.PropertiesProtos.PropertiesOrBuilder> highLowLinesBuilder_;
      /**
       * <code>optional .com.zoho.shapes.Properties highLowLines = 7;</code>
       */
      public boolean hasHighLowLines() {
        return ((bitField0_ & 0x00000040) != 0);
      }
      /**
       * <code>optional .com.zoho.shapes.Properties highLowLines = 7;</code>
       */
      public com.zoho.shapes.PropertiesProtos.Properties getHighLowLines() {
        if (highLowLinesBuilder_ == null) {
          return highLowLines_ == null ? com.zoho.shapes.PropertiesProtos.Properties.getDefaultInstance() : highLowLines_;
        } else {
          return highLowLinesBuilder_.getMessage$1();
        }
      }
      /**
       * <code>optional .com.zoho.shapes.Properties highLowLines = 7;</code>
       */
      public Builder setHighLowLines(com.zoho.shapes.PropertiesProtos.Properties value) {
        if (highLowLinesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          highLowLines_ = value;
          onChanged();
        } else {
          highLowLinesBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000040;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.Properties highLowLines = 7;</code>
       */
      public Builder setHighLowLines(
          com.zoho.shapes.PropertiesProtos.Properties.Builder builderForValue) {
        if (highLowLinesBuilder_ == null) {
          highLowLines_ = builderForValue.build();
          onChanged();
        } else {
          highLowLinesBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000040;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.Properties highLowLines = 7;</code>
       */
      public Builder mergeHighLowLines(com.zoho.shapes.PropertiesProtos.Properties value) {
        if (highLowLinesBuilder_ == null) {
          // Merges with an existing, non-default highLowLines, otherwise replaces it; bit 0x40 is
          // set in both cases.
          if (((bitField0_ & 0x00000040) != 0) &&
              highLowLines_ != null &&
              highLowLines_ != com.zoho.shapes.PropertiesProtos.Properties.getDefaultInstance()) {
            highLowLines_ =
              com.zoho.shapes.PropertiesProtos.Properties.newBuilder(highLowLines_).mergeFrom(value).buildPartial();
          } else {
            highLowLines_ = value;
          }
          onChanged();
        } else {
          highLowLinesBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000040;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.Properties highLowLines = 7;</code>
       */
      public Builder clearHighLowLines() {
        if (highLowLinesBuilder_ == null) {
          highLowLines_ = null;
          onChanged();
        } else {
          highLowLinesBuilder_.clear$2();
        }
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.Properties highLowLines = 7;</code>
       */
      public com.zoho.shapes.PropertiesProtos.Properties.Builder getHighLowLinesBuilder() {
        // Marks highLowLines present before returning its builder, even if no edit follows.
        bitField0_ |= 0x00000040;
        onChanged();
        return getHighLowLinesFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.shapes.Properties highLowLines = 7;</code>
       */
      public com.zoho.shapes.PropertiesProtos.PropertiesOrBuilder getHighLowLinesOrBuilder() {
        if (highLowLinesBuilder_ != null) {
          return highLowLinesBuilder_.getMessageOrBuilder();
        } else {
          return highLowLines_ == null ?
              com.zoho.shapes.PropertiesProtos.Properties.getDefaultInstance() : highLowLines_;
        }
      }
      /**
       * <code>optional .com.zoho.shapes.Properties highLowLines = 7;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.shapes.PropertiesProtos.Properties, com.zoho.shapes.PropertiesProtos.Properties.Builder, com.zoho.shapes.PropertiesProtos.PropertiesOrBuilder>
          getHighLowLinesFieldBuilder() {
        // Seeds the field builder with the current highLowLines or the default instance and nulls
        // the plain field.
        if (highLowLinesBuilder_ == null) {
          highLowLinesBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              com.zoho.shapes.PropertiesProtos.Properties, com.zoho.shapes.PropertiesProtos.Properties.Builder, com.zoho.shapes.PropertiesProtos.PropertiesOrBuilder>(
                  getHighLowLines(),
                  getParentForChildren(),
                  isClean());
          highLowLines_ = null;
        }
        return highLowLinesBuilder_;
      }
      /**
       * Unknown fields are handled by the base builder; the typed mergeFrom uses
       * mergeUnknownFields to carry over fields this code does not recognise.
       */
      @java.lang.Override
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @java.lang.Override
      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

    /**
     * Shared empty LineChart created once; newBuilder starts from it, and the typed mergeFrom
     * compares against it by identity.
     */
    private static final com.zoho.chart.LineChartProtos.LineChart DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new com.zoho.chart.LineChartProtos.LineChart();
    }

    public static com.zoho.chart.LineChartProtos.LineChart getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Builds each LineChart through the parsing constructor and does no isInitialized check
     * itself; parseFrom adds that check.
     */
    private static final com.google.protobuf.Parser<LineChart>
        PARSER = new com.google.protobuf.AbstractParser<LineChart>() {
      @java.lang.Override
      public LineChart parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new LineChart(input, extensionRegistry);
      }
    };

    /**
     * Exposed for code that parses LineChart as a field of another message.
     */
    public static com.google.protobuf.Parser<LineChart> parser() {
      return PARSER;
    }

    /**
     * Returns the same single PARSER instance for every LineChart.
     */
    @java.lang.Override
    public com.google.protobuf.Parser<LineChart> getParserForType() {
      return PARSER;
    }

    /**
     * Both methods return DEFAULT_INSTANCE, the first by way of getDefaultInstanceForType_2.
     */
    @java.lang.Override
    public com.google.protobuf.Message getDefaultInstanceForType() {
      return getDefaultInstanceForType_2();
    }

    @java.lang.Override
    public com.zoho.chart.LineChartProtos.LineChart getDefaultInstanceForType_2() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Assigned once by the static block below and then read by the getDescriptor and
   * internalGetFieldAccessorTable methods of each message and builder.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_zoho_chart_LineChart_descriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_zoho_chart_LineChart_fieldAccessorTable;
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_zoho_chart_LineChart_UpDownBars_descriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_zoho_chart_LineChart_UpDownBars_fieldAccessorTable;

  /**
   * Returns the file descriptor built in the static block; the dependency list and both message
   * descriptors come from it.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final, but written only once, in the static block that follows.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor of this file, split into string chunks. It is joined and parsed when
    // the class loads, and must stay in step with the field numbers and wire types that the
    // parsing and writing code use.
    java.lang.String[] descriptorData = {
      "\n\025chart/linechart.proto\022\016com.zoho.chart\032" +
      "\027shapes/properties.proto\032\034chart/linechar" +
      "tdetails.proto\032\034common/protoextensions.p" +
      "roto\"\275\004\n\tLineChart\022>\n\007details\030\001 \001(\0132 .c" +
      "om.zoho.chart.LineChartDetailsB\006\312\306\'\002\010\001H" +
      "\000\210\001\001\022\033\n\016showUpDownBars\030\002 \001(\010H\001\210\001\001\022\035\n\020sh" +
      "owHighLowLines\030\003 \001(\010H\002\210\001\001\022\027\n\nshowMarker" +
      "\030\004 \001(\010H\003\210\001\001\022\023\n\006smooth\030\005 \001(\010H\004\210\001\001\022=\n\nupD" +
      "ownBars\030\006 \001(\0132$.com.zoho.chart.LineChart" +
      ".UpDownBarsH\005\210\001\001\0226\n\014highLowLines\030\007 \001(\013" +
      "2\033.com.zoho.shapes.PropertiesH\006\210\001\001\032\240\001\n\n" +
      "UpDownBars\022/\n\005upBar\030\001 \001(\0132\033.com.zoho.sha" +
      "pes.PropertiesH\000\210\001\001\0221\n\007downBar\030\002 \001(\0132\033." +
      "com.zoho.shapes.PropertiesH\001\210\001\001\022\020\n\003gap\030" +
      "\003 \001(\002H\002\210\001\001B\010\n\006_upBarB\n\n\010_downBarB\006\n\004_gap" +
      "B\n\n\010_detailsB\021\n\017_showUpDownBarsB\023\n\021_show" +
      "HighLowLinesB\r\n\013_showMarkerB\t\n\007_smoothB\r" +
      "\n\013_upDownBarsB\017\n\r_highLowLinesB!\n\016com.z" +
      "oho.chartB\017LineChartProtosb\006proto3"
    };
    // Builds the file descriptor from that data and resolves its imports against the descriptors
    // of the three files it depends on. Those classes have to initialize successfully first, or
    // initializing this class fails.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.zoho.shapes.PropertiesProtos.getDescriptor(),
          com.zoho.chart.LineChartDetailsProtos.getDescriptor(),
          com.zoho.common.ProtoExtensionsProtos.getDescriptor(),
        });
    // LineChart is read as the first message type of the file, and UpDownBars as the first type
    // nested inside it; both lookups depend on that order in the descriptor data.
    internal_static_com_zoho_chart_LineChart_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // field names, then the names of the synthetic oneofs of the optional fields
    internal_static_com_zoho_chart_LineChart_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_zoho_chart_LineChart_descriptor,
        new java.lang.String[] { "Details", "ShowUpDownBars", "ShowHighLowLines", "ShowMarker", "Smooth", "UpDownBars", "HighLowLines", "Details", "ShowUpDownBars", "ShowHighLowLines", "ShowMarker", "Smooth", "UpDownBars", "HighLowLines", });
    internal_static_com_zoho_chart_LineChart_UpDownBars_descriptor =
      internal_static_com_zoho_chart_LineChart_descriptor.getNestedTypes().get(0);
    // The UpDownBars table uses the same name layout as the LineChart table above, for its three
    // fields.
    internal_static_com_zoho_chart_LineChart_UpDownBars_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_zoho_chart_LineChart_UpDownBars_descriptor,
        new java.lang.String[] { "UpBar", "DownBar", "Gap", "UpBar", "DownBar", "Gap", });
    // Registers the customOptions extension and re-reads the descriptor's options with it, so
    // options that use that extension can be read as typed values instead of unknown fields.
    com.google.protobuf.ExtensionRegistry registry =
        com.google.protobuf.ExtensionRegistry.newInstance();
    registry.add(com.zoho.common.ProtoExtensionsProtos.customOptions);
    com.google.protobuf.Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    // Touching each dependency's descriptor makes sure those classes are initialized before this
    // class is used.
    com.zoho.shapes.PropertiesProtos.getDescriptor();
    com.zoho.chart.LineChartDetailsProtos.getDescriptor();
    com.zoho.common.ProtoExtensionsProtos.getDescriptor();
  }

}
