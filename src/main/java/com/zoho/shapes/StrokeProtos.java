/*
 * Defines Stroke, an immutable protocol buffers message that holds a stroke's type, width, join,
 * cap, fill, head and tail markers, blend mode, position, a float dash pattern and a parent-props
 * setting, together with its Builder and the file descriptor that drives reflection. Incoming
 * bytes go through PARSER into the private parsing constructor, which sets one presence bit in
 * bitField0_ per field it reads and keeps unrecognised tags and enum numbers as unknown fields.
 * Outgoing data comes from writeTo and getSerializedSize, which emit only fields whose presence
 * bit is set, plus the unknown fields. Builders collect values with their own bit layout, and
 * buildPartial translates that layout into the message's. The static initializer at the end must
 * fill the descriptor and accessor table before any reflective access to Stroke works.
 */
package com.zoho.shapes;

import Show.Fields;

/**
 * Outer holder class with only static members. Stroke.getDescriptor and
 * Stroke.internalGetFieldAccessorTable read the static fields that this class's static initializer
 * assigns, so reflection on Stroke depends on that initializer having run.
 */
public final class StrokeProtos {
  private StrokeProtos() {}
  /**
   * The body is empty, so calling this leaves the registry exactly as it was passed in.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // ExtensionRegistry is a subtype of ExtensionRegistryLite, so the cast selects the lite
    // overload above instead of calling this method again, which would recurse without end.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Read-only view shared by Stroke and Stroke.Builder, so code that only reads a stroke can
   * accept either one. Each optional field has a hasX presence test and a getX that returns a
   * value even when the field is absent: the enum fallback, zero, or the nested message's default
   * instance. The repeated dashPattern field has list, count and indexed accessors instead of a
   * presence test.
   */
  public interface StrokeOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.zoho.shapes.Stroke)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>optional .Show.StrokeField.StrokeType type = 1;</code>
     */
    boolean hasType();
    /**
     * <code>optional .Show.StrokeField.StrokeType type = 1;</code>
     */
    Fields.StrokeField.StrokeType getType();

    /**
     * <code>optional float width = 2;</code>
     */
    boolean hasWidth();
    /**
     * <code>optional float width = 2;</code>
     */
    float getWidth();

    /**
     * <code>optional .Show.StrokeField.JoinType jointype = 3 [default = MITER];</code>
     */
    boolean hasJointype();
    /**
     * <code>optional .Show.StrokeField.JoinType jointype = 3 [default = MITER];</code>
     */
    Fields.StrokeField.JoinType getJointype();

    /**
     * <code>optional .com.zoho.shapes.Fill fill = 4;</code>
     */
    boolean hasFill();
    /**
     * <code>optional .com.zoho.shapes.Fill fill = 4;</code>
     */
    com.zoho.shapes.FillProtos.Fill getFill();
    /**
     * <code>optional .com.zoho.shapes.Fill fill = 4;</code>
     */
    com.zoho.shapes.FillProtos.FillOrBuilder getFillOrBuilder();

    /**
     * <code>optional .Show.StrokeField.CapType captype = 5;</code>
     */
    boolean hasCaptype();
    /**
     * <code>optional .Show.StrokeField.CapType captype = 5;</code>
     */
    Fields.StrokeField.CapType getCaptype();

    /**
     * <code>optional .com.zoho.shapes.Marker headend = 6;</code>
     */
    boolean hasHeadend();
    /**
     * <code>optional .com.zoho.shapes.Marker headend = 6;</code>
     */
    com.zoho.shapes.MarkerProtos.Marker getHeadend();
    /**
     * <code>optional .com.zoho.shapes.Marker headend = 6;</code>
     */
    com.zoho.shapes.MarkerProtos.MarkerOrBuilder getHeadendOrBuilder();

    /**
     * <code>optional .com.zoho.shapes.Marker tailend = 7;</code>
     */
    boolean hasTailend();
    /**
     * <code>optional .com.zoho.shapes.Marker tailend = 7;</code>
     */
    com.zoho.shapes.MarkerProtos.Marker getTailend();
    /**
     * <code>optional .com.zoho.shapes.Marker tailend = 7;</code>
     */
    com.zoho.shapes.MarkerProtos.MarkerOrBuilder getTailendOrBuilder();

    /**
     * <code>optional .Show.ShapeField.BlendMode blend = 8;</code>
     */
    boolean hasBlend();
    /**
     * <code>optional .Show.ShapeField.BlendMode blend = 8;</code>
     */
    Fields.ShapeField.BlendMode getBlend();

    /**
     * <code>optional .Show.StrokeField.StrokePosition position = 9;</code>
     */
    boolean hasPosition();
    /**
     * <code>optional .Show.StrokeField.StrokePosition position = 9;</code>
     */
    Fields.StrokeField.StrokePosition getPosition();

    /**
     * <code>repeated float dashPattern = 10;</code>
     */
    java.util.List<java.lang.Float> getDashPatternList();
    /**
     * <code>repeated float dashPattern = 10;</code>
     */
    int getDashPatternCount();
    /**
     * <code>repeated float dashPattern = 10;</code>
     */
    float getDashPattern(int index);

    /**
     * <code>optional .Show.CommonField.UseParentProps useParentProps = 11;</code>
     */
    boolean hasUseParentProps();
    /**
     * <code>optional .Show.CommonField.UseParentProps useParentProps = 11;</code>
     */
    Fields.CommonField.UseParentProps getUseParentProps();
  }
  /**
   * Protobuf type {@code com.zoho.shapes.Stroke}
   */
  public  static final class Stroke extends
      com.google.protobuf.GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:com.zoho.shapes.Stroke)
      StrokeOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use Stroke.newBuilder() to construct.
    private Stroke(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      // Builder path: Builder.buildPartial assigns the fields afterwards. This constructor does
      // not run the no-arg constructor, so every field starts at its Java zero, and buildPartial
      // must copy jointype_ explicitly to keep its starting value of 3.
      super(builder);
    }
    /**
     * Used for DEFAULT_INSTANCE and as the first step of the parsing constructor. Every raw enum
     * value starts at 0 except jointype_, which starts at 3, the same raw value that Builder.clear
     * and clearJointype restore. The dash list starts as the shared immutable empty list.
     */
    private Stroke() {
      type_ = 0;
      jointype_ = 3;
      captype_ = 0;
      blend_ = 0;
      position_ = 0;
      dashPattern_ = emptyFloatList();
      useParentProps_ = 0;
    }

    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
      // Holds tags this class does not recognise and enum numbers with no matching constant, both
      // read from the wire. writeTo emits them again, so a stroke can pass through this code
      // without losing data.
      return this.unknownFields;
    }
    private Stroke(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // this() runs first so that any field missing from the input keeps its starting value. The
      // loop then sets a presence bit only for fields it actually reads.
      this();
      // A null registry is rejected before any byte is read, even though the loop below only hands
      // it on to nested message parsing and unknown-field parsing.
      if (extensionRegistry == null) {
        throw new java.lang.NullPointerException();
      }
      // Tracks, apart from bitField0_, whether dashPattern_ has been replaced by a fresh mutable
      // list during this parse. Here bit 0x200 belongs to the dash list, not to useParentProps.
      int mutable_bitField0_ = 0;
      // Collects unrecognised tags and out-of-range enum numbers. It is built into
      // this.unknownFields in the finally block even when parsing fails partway.
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // Each tag is the field number shifted left three bits, or-ed with the wire type. For
          // example, 8 is field 1 as a varint (1<<3|0), 21 is field 2 as a 4-byte fixed value
          // (2<<3|5), and 34 is field 4 as a length-delimited message (4<<3|2).
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 at the end of the input, which ends the loop normally.
            case 0:
              done = true;
              break;
            // Unknown tags are stored rather than rejected. parseUnknownField returns false for an
            // end-group tag, which also ends this message.
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              // The raw number is read first and then looked up. A number with no StrokeType
              // constant is kept as an unknown varint under field 1 and leaves hasType false, so
              // it is written back out among the unknown fields rather than as a typed value.
              int rawValue = input.readEnum();
                @SuppressWarnings("deprecation")
              Fields.StrokeField.StrokeType value = Fields.StrokeField.StrokeType.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(1, rawValue);
              } else {
                bitField0_ |= 0x00000001;
                type_ = rawValue;
              }
              break;
            }
            // If width appears twice, the later value overwrites the earlier one. The value is
            // read as a raw 4-byte float.
            case 21: {
              bitField0_ |= 0x00000002;
              width_ = input.readFloat();
              break;
            }
            case 24: {
              int rawValue = input.readEnum();
                @SuppressWarnings("deprecation")
              Fields.StrokeField.JoinType value = Fields.StrokeField.JoinType.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(3, rawValue);
              } else {
                bitField0_ |= 0x00000004;
                jointype_ = rawValue;
              }
              break;
            }
            case 34: {
              // If fill already arrived earlier in this input, the new occurrence is merged onto
              // the old one field by field instead of replacing it. Without the subBuilder step, a
              // message split across two fill tags would lose the first part.
              com.zoho.shapes.FillProtos.Fill.Builder subBuilder = null;
              if (((bitField0_ & 0x00000008) != 0)) {
                subBuilder = fill_.toBuilder();
              }
              // The nested message is parsed with the same registry. Its own errors surface as
              // InvalidProtocolBufferException and are caught below.
              fill_ = input.readMessage(com.zoho.shapes.FillProtos.Fill.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(fill_);
                fill_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000008;
              break;
            }
            case 40: {
              int rawValue = input.readEnum();
                @SuppressWarnings("deprecation")
              Fields.StrokeField.CapType value = Fields.StrokeField.CapType.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(5, rawValue);
              } else {
                bitField0_ |= 0x00000010;
                captype_ = rawValue;
              }
              break;
            }
            case 50: {
              // headend is handled exactly like fill, under presence bit 0x20: a repeated
              // occurrence is merged into the earlier value.
              com.zoho.shapes.MarkerProtos.Marker.Builder subBuilder = null;
              if (((bitField0_ & 0x00000020) != 0)) {
                subBuilder = headend_.toBuilder();
              }
              headend_ = input.readMessage(com.zoho.shapes.MarkerProtos.Marker.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(headend_);
                headend_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000020;
              break;
            }
            case 58: {
              // tailend follows the same merge rule under presence bit 0x40.
              com.zoho.shapes.MarkerProtos.Marker.Builder subBuilder = null;
              if (((bitField0_ & 0x00000040) != 0)) {
                subBuilder = tailend_.toBuilder();
              }
              tailend_ = input.readMessage(com.zoho.shapes.MarkerProtos.Marker.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(tailend_);
                tailend_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000040;
              break;
            }
            case 64: {
              int rawValue = input.readEnum();
                @SuppressWarnings("deprecation")
              Fields.ShapeField.BlendMode value = Fields.ShapeField.BlendMode.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(8, rawValue);
              } else {
                bitField0_ |= 0x00000080;
                blend_ = rawValue;
              }
              break;
            }
            case 72: {
              int rawValue = input.readEnum();
                @SuppressWarnings("deprecation")
              Fields.StrokeField.StrokePosition value = Fields.StrokeField.StrokePosition.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(9, rawValue);
              } else {
                bitField0_ |= 0x00000100;
                // position takes message bit 0x100. Like the other enums, a number with no
                // constant goes to the unknown fields instead.
                position_ = rawValue;
              }
              break;
            }
            case 82: {
              // This is the packed form (tag 82 = 10<<3|2): a byte length followed by raw 4-byte
              // floats. pushLimit confines reads to that length, so a length of 12 yields three
              // floats.
              int length = input.readRawVarint32();
              int limit = input.pushLimit(length);
              // A fresh list is allocated at most once per parse, and only when the block is
              // non-empty. Later packed or unpacked occurrences append to it.
              if (!((mutable_bitField0_ & 0x00000200) != 0) && input.getBytesUntilLimit() > 0) {
                dashPattern_ = newFloatList();
                mutable_bitField0_ |= 0x00000200;
              }
              while (input.getBytesUntilLimit() > 0) {
                dashPattern_.addFloat(input.readFloat());
              }
              // popLimit restores the enclosing limit so that parsing continues with the bytes
              // after the packed block.
              input.popLimit(limit);
              break;
            }
            case 85: {
              // This is the unpacked form (tag 85 = 10<<3|5): one float per tag. Both forms append
              // to the same list, so input that mixes them yields all values in wire order.
              if (!((mutable_bitField0_ & 0x00000200) != 0)) {
                dashPattern_ = newFloatList();
                mutable_bitField0_ |= 0x00000200;
              }
              dashPattern_.addFloat(input.readFloat());
              break;
            }
            case 88: {
              int rawValue = input.readEnum();
                @SuppressWarnings("deprecation")
              Fields.CommonField.UseParentProps value = Fields.CommonField.UseParentProps.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(11, rawValue);
              } else {
                // useParentProps uses message bit 0x200. In the message that bit is free, because
                // the repeated dashPattern has no presence bit, whereas the Builder uses 0x200 for
                // list mutability and 0x400 for this field.
                bitField0_ |= 0x00000200;
                useParentProps_ = rawValue;
              }
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The partly built message is attached to the exception, so Builder.mergeFrom can still
        // merge the fields read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Any other I/O failure is wrapped, so this constructor only throws
        // InvalidProtocolBufferException, again carrying the partial message.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // This runs on success and on failure alike. The list is frozen only if this parse
        // replaced it, because the initial emptyFloatList() is already immutable. The unknown
        // fields are sealed at the same point, so the result is unchangeable either way.
        if (((mutable_bitField0_ & 0x00000200) != 0)) {
          dashPattern_.makeImmutable();
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Comes from the outer class's static initializer: it is the message type at index 0 of this
     * file's descriptor.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return StrokeProtos.internal_static_com_zoho_shapes_Stroke_descriptor;
    }

    /**
     * Binds reflective field access to the getter and setter methods of Stroke and Stroke.Builder.
     * ensureFieldAccessorsInitialized resolves those methods on first use and reuses them
     * afterwards.
     */
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return StrokeProtos.internal_static_com_zoho_shapes_Stroke_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.zoho.shapes.StrokeProtos.Stroke.class, com.zoho.shapes.StrokeProtos.Stroke.Builder.class);
    }

    /**
     * Presence bits of a built message: 0x1 type, 0x2 width, 0x4 jointype, 0x8 fill, 0x10 captype,
     * 0x20 headend, 0x40 tailend, 0x80 blend, 0x100 position, 0x200 useParentProps. dashPattern
     * has no bit; for it, presence means a non-empty list.
     */
    private int bitField0_;
    public static final int TYPE_FIELD_NUMBER = 1;
    /**
     * Enum fields are stored as raw numbers rather than constants, which lets the getters apply a
     * fallback when a number has no constant.
     */
    private int type_;
    /**
     * <code>optional .Show.StrokeField.StrokeType type = 1;</code>
     */
    public boolean hasType() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional .Show.StrokeField.StrokeType type = 1;</code>
     */
    public Fields.StrokeField.StrokeType getType() {
      // valueOf returns null for a number with no constant, and the getter then returns SOLID
      // instead of null. An unset type therefore reads as valueOf(0), or SOLID if no constant has
      // number 0.
      @SuppressWarnings("deprecation")
      Fields.StrokeField.StrokeType result = Fields.StrokeField.StrokeType.valueOf(type_);
      return result == null ? Fields.StrokeField.StrokeType.SOLID : result;
    }

    public static final int WIDTH_FIELD_NUMBER = 2;
    private float width_;
    /**
     * <code>optional float width = 2;</code>
     */
    public boolean hasWidth() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional float width = 2;</code>
     */
    public float getWidth() {
      // Returns 0 when hasWidth is false. Callers that need to tell an explicit zero from absence
      // must check hasWidth.
      return width_;
    }

    public static final int JOINTYPE_FIELD_NUMBER = 3;
    private int jointype_;
    /**
     * <code>optional .Show.StrokeField.JoinType jointype = 3 [default = MITER];</code>
     */
    public boolean hasJointype() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional .Show.StrokeField.JoinType jointype = 3 [default = MITER];</code>
     */
    public Fields.StrokeField.JoinType getJointype() {
      // Falls back to MITER when the raw value has no constant. Use hasJointype to tell an
      // explicitly set join from the starting value.
      @SuppressWarnings("deprecation")
      Fields.StrokeField.JoinType result = Fields.StrokeField.JoinType.valueOf(jointype_);
      return result == null ? Fields.StrokeField.JoinType.MITER : result;
    }

    public static final int FILL_FIELD_NUMBER = 4;
    private com.zoho.shapes.FillProtos.Fill fill_;
    /**
     * <code>optional .com.zoho.shapes.Fill fill = 4;</code>
     */
    public boolean hasFill() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional .com.zoho.shapes.Fill fill = 4;</code>
     */
    public com.zoho.shapes.FillProtos.Fill getFill() {
      // Never returns null: an absent fill yields Fill's shared default instance. Test hasFill to
      // tell absence from an empty Fill that was set.
      return fill_ == null ? com.zoho.shapes.FillProtos.Fill.getDefaultInstance() : fill_;
    }
    /**
     * <code>optional .com.zoho.shapes.Fill fill = 4;</code>
     */
    public com.zoho.shapes.FillProtos.FillOrBuilder getFillOrBuilder() {
      return fill_ == null ? com.zoho.shapes.FillProtos.Fill.getDefaultInstance() : fill_;
    }

    public static final int CAPTYPE_FIELD_NUMBER = 5;
    private int captype_;
    /**
     * <code>optional .Show.StrokeField.CapType captype = 5;</code>
     */
    public boolean hasCaptype() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>optional .Show.StrokeField.CapType captype = 5;</code>
     */
    public Fields.StrokeField.CapType getCaptype() {
      @SuppressWarnings("deprecation")
      Fields.StrokeField.CapType result = Fields.StrokeField.CapType.valueOf(captype_);
      // Falls back to DEF_CAP_TYPE when the raw number has no constant.
      return result == null ? Fields.StrokeField.CapType.DEF_CAP_TYPE : result;
    }

    public static final int HEADEND_FIELD_NUMBER = 6;
    private com.zoho.shapes.MarkerProtos.Marker headend_;
    /**
     * <code>optional .com.zoho.shapes.Marker headend = 6;</code>
     */
    public boolean hasHeadend() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <code>optional .com.zoho.shapes.Marker headend = 6;</code>
     */
    public com.zoho.shapes.MarkerProtos.Marker getHeadend() {
      // headend and tailend getters share the rule used for fill: an absent marker reads as
      // Marker's default instance, never null.
      return headend_ == null ? com.zoho.shapes.MarkerProtos.Marker.getDefaultInstance() : headend_;
    }
    /**
     * <code>optional .com.zoho.shapes.Marker headend = 6;</code>
     */
    public com.zoho.shapes.MarkerProtos.MarkerOrBuilder getHeadendOrBuilder() {
      return headend_ == null ? com.zoho.shapes.MarkerProtos.Marker.getDefaultInstance() : headend_;
    }

    public static final int TAILEND_FIELD_NUMBER = 7;
    private com.zoho.shapes.MarkerProtos.Marker tailend_;
    /**
     * <code>optional .com.zoho.shapes.Marker tailend = 7;</code>
     */
    public boolean hasTailend() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    /**
     * <code>optional .com.zoho.shapes.Marker tailend = 7;</code>
     */
    public com.zoho.shapes.MarkerProtos.Marker getTailend() {
      return tailend_ == null ? com.zoho.shapes.MarkerProtos.Marker.getDefaultInstance() : tailend_;
    }
    /**
     * <code>optional .com.zoho.shapes.Marker tailend = 7;</code>
     */
    public com.zoho.shapes.MarkerProtos.MarkerOrBuilder getTailendOrBuilder() {
      return tailend_ == null ? com.zoho.shapes.MarkerProtos.Marker.getDefaultInstance() : tailend_;
    }

    public static final int BLEND_FIELD_NUMBER = 8;
    private int blend_;
    /**
     * <code>optional .Show.ShapeField.BlendMode blend = 8;</code>
     */
    public boolean hasBlend() {
      return ((bitField0_ & 0x00000080) != 0);
    }
    /**
     * <code>optional .Show.ShapeField.BlendMode blend = 8;</code>
     */
    public Fields.ShapeField.BlendMode getBlend() {
      @SuppressWarnings("deprecation")
      Fields.ShapeField.BlendMode result = Fields.ShapeField.BlendMode.valueOf(blend_);
      // Falls back to NORMAL when the raw number has no constant.
      return result == null ? Fields.ShapeField.BlendMode.NORMAL : result;
    }

    public static final int POSITION_FIELD_NUMBER = 9;
    private int position_;
    /**
     * <code>optional .Show.StrokeField.StrokePosition position = 9;</code>
     */
    public boolean hasPosition() {
      return ((bitField0_ & 0x00000100) != 0);
    }
    /**
     * <code>optional .Show.StrokeField.StrokePosition position = 9;</code>
     */
    public Fields.StrokeField.StrokePosition getPosition() {
      @SuppressWarnings("deprecation")
      Fields.StrokeField.StrokePosition result = Fields.StrokeField.StrokePosition.valueOf(position_);
      // Falls back to UNKNOWN_POSITION when the raw number has no constant.
      return result == null ? Fields.StrokeField.StrokePosition.UNKNOWN_POSITION : result;
    }

    public static final int DASHPATTERN_FIELD_NUMBER = 10;
    private com.google.protobuf.Internal.FloatList dashPattern_;
    /**
     * <code>repeated float dashPattern = 10;</code>
     */
    public java.util.List<java.lang.Float>
        getDashPatternList() {
      // Returns the stored list itself. It is already immutable, because both the parsing
      // constructor and Builder.buildPartial freeze it or share an already frozen list before it
      // reaches a message.
      return dashPattern_;
    }
    /**
     * <code>repeated float dashPattern = 10;</code>
     */
    public int getDashPatternCount() {
      return dashPattern_.size();
    }
    /**
     * <code>repeated float dashPattern = 10;</code>
     */
    public float getDashPattern(int index) {
      return dashPattern_.getFloat(index);
    }

    public static final int USEPARENTPROPS_FIELD_NUMBER = 11;
    private int useParentProps_;
    /**
     * <code>optional .Show.CommonField.UseParentProps useParentProps = 11;</code>
     */
    public boolean hasUseParentProps() {
      return ((bitField0_ & 0x00000200) != 0);
    }
    /**
     * <code>optional .Show.CommonField.UseParentProps useParentProps = 11;</code>
     */
    public Fields.CommonField.UseParentProps getUseParentProps() {
      @SuppressWarnings("deprecation")
      Fields.CommonField.UseParentProps result = Fields.CommonField.UseParentProps.valueOf(useParentProps_);
      // Falls back to NONE when the raw number has no constant.
      return result == null ? Fields.CommonField.UseParentProps.NONE : result;
    }

    /**
     * Cached result of isInitialized: -1 means not yet computed, 0 means false and 1 means true.
     * The message cannot change, so a computed answer stays valid.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Only the three nested messages are checked, and each only when present. An absent fill or
      // marker never makes the stroke uninitialized, while a present one that fails its own check
      // does.
      if (hasFill()) {
        if (!getFill().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasHeadend()) {
        if (!getHeadend().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasTailend()) {
        if (!getTailend().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes fields in field-number order, and only those whose presence bit is set. A field set
     * explicitly to its default value is therefore still written. Unknown fields go last.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeEnum(1, type_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeFloat(2, width_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeEnum(3, jointype_);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        output.writeMessage(4, getFill());
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        output.writeEnum(5, captype_);
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        output.writeMessage(6, getHeadend());
      }
      if (((bitField0_ & 0x00000040) != 0)) {
        output.writeMessage(7, getTailend());
      }
      if (((bitField0_ & 0x00000080) != 0)) {
        output.writeEnum(8, blend_);
      }
      if (((bitField0_ & 0x00000100) != 0)) {
        output.writeEnum(9, position_);
      }
      // Each dash value is written with its own tag rather than as one packed block. The parser
      // accepts both forms, and getSerializedSize counts this per-value layout.
      for (int i = 0; i < dashPattern_.size(); i++) {
        output.writeFloat(10, dashPattern_.getFloat(i));
      }
      if (((bitField0_ & 0x00000200) != 0)) {
        output.writeEnum(11, useParentProps_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * memoizedSize is -1 until the first call. The result is then cached, which is valid because
     * the message is immutable.
     */
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(1, type_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(2, width_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(3, jointype_);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, getFill());
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(5, captype_);
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(6, getHeadend());
      }
      if (((bitField0_ & 0x00000040) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(7, getTailend());
      }
      if (((bitField0_ & 0x00000080) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(8, blend_);
      }
      if (((bitField0_ & 0x00000100) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(9, position_);
      }
      {
        int dataSize = 0;
        // Worked example: the dashes [4, 2, 4] cost 3*4 = 12 data bytes plus 3*1 tag bytes, 15
        // bytes in all. The tag for field 10 with wire type 5 is 85, which fits in one varint
        // byte, hence 1 per element.
        dataSize = 4 * getDashPatternList().size();
        size += dataSize;
        size += 1 * getDashPatternList().size();
      }
      if (((bitField0_ & 0x00000200) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(11, useParentProps_);
      }
      // Unknown fields count too, because writeTo emits them after the known fields.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof com.zoho.shapes.StrokeProtos.Stroke)) {
        // Objects that are not a Stroke go to the superclass comparison.
        return super.equals(obj);
      }
      com.zoho.shapes.StrokeProtos.Stroke other = (com.zoho.shapes.StrokeProtos.Stroke) obj;

      // Presence is compared first, then values. A field set explicitly to its default therefore
      // differs from one that was never set.
      if (hasType() != other.hasType()) return false;
      if (hasType()) {
        if (type_ != other.type_) return false;
      }
      if (hasWidth() != other.hasWidth()) return false;
      if (hasWidth()) {
        // Floats are compared by bit pattern, so NaN equals NaN while 0.0 and -0.0 differ.
        // hashCode uses the same bits, so the two methods stay consistent.
        if (java.lang.Float.floatToIntBits(getWidth())
            != java.lang.Float.floatToIntBits(
                other.getWidth())) return false;
      }
      if (hasJointype() != other.hasJointype()) return false;
      if (hasJointype()) {
        if (jointype_ != other.jointype_) return false;
      }
      if (hasFill() != other.hasFill()) return false;
      if (hasFill()) {
        if (!getFill()
            .equals(other.getFill())) return false;
      }
      if (hasCaptype() != other.hasCaptype()) return false;
      if (hasCaptype()) {
        if (captype_ != other.captype_) return false;
      }
      if (hasHeadend() != other.hasHeadend()) return false;
      if (hasHeadend()) {
        if (!getHeadend()
            .equals(other.getHeadend())) return false;
      }
      if (hasTailend() != other.hasTailend()) return false;
      if (hasTailend()) {
        if (!getTailend()
            .equals(other.getTailend())) return false;
      }
      if (hasBlend() != other.hasBlend()) return false;
      if (hasBlend()) {
        if (blend_ != other.blend_) return false;
      }
      if (hasPosition() != other.hasPosition()) return false;
      if (hasPosition()) {
        if (position_ != other.position_) return false;
      }
      // The dash lists are always compared element by element, because a repeated field has no
      // presence flag. Two empty lists are equal.
      if (!getDashPatternList()
          .equals(other.getDashPatternList())) return false;
      if (hasUseParentProps() != other.hasUseParentProps()) return false;
      if (hasUseParentProps()) {
        if (useParentProps_ != other.useParentProps_) return false;
      }
      // Unknown fields take part in equality, so two strokes with the same known fields but
      // different preserved unknown data are not equal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      // 0 means not yet computed. A stroke whose hash happens to come out as 0 is simply
      // recomputed on each call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Starts from the descriptor's hash, then mixes in each present field's number and value
      // with different multipliers, so the same value in two different fields contributes
      // differently.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasType()) {
        hash = (37 * hash) + TYPE_FIELD_NUMBER;
        hash = (53 * hash) + type_;
      }
      if (hasWidth()) {
        hash = (37 * hash) + WIDTH_FIELD_NUMBER;
        hash = (53 * hash) + java.lang.Float.floatToIntBits(
            getWidth());
      }
      if (hasJointype()) {
        hash = (37 * hash) + JOINTYPE_FIELD_NUMBER;
        hash = (53 * hash) + jointype_;
      }
      if (hasFill()) {
        hash = (37 * hash) + FILL_FIELD_NUMBER;
        hash = (53 * hash) + getFill().hashCode();
      }
      if (hasCaptype()) {
        hash = (37 * hash) + CAPTYPE_FIELD_NUMBER;
        hash = (53 * hash) + captype_;
      }
      if (hasHeadend()) {
        hash = (37 * hash) + HEADEND_FIELD_NUMBER;
        hash = (53 * hash) + getHeadend().hashCode();
      }
      if (hasTailend()) {
        hash = (37 * hash) + TAILEND_FIELD_NUMBER;
        hash = (53 * hash) + getTailend().hashCode();
      }
      if (hasBlend()) {
        hash = (37 * hash) + BLEND_FIELD_NUMBER;
        hash = (53 * hash) + blend_;
      }
      if (hasPosition()) {
        hash = (37 * hash) + POSITION_FIELD_NUMBER;
        hash = (53 * hash) + position_;
      }
      // The dash list contributes only when non-empty. This agrees with equals, since all empty
      // lists compare equal.
      if (getDashPatternCount() > 0) {
        hash = (37 * hash) + DASHPATTERN_FIELD_NUMBER;
        hash = (53 * hash) + getDashPatternList().hashCode();
      }
      if (hasUseParentProps()) {
        hash = (37 * hash) + USEPARENTPROPS_FIELD_NUMBER;
        hash = (53 * hash) + useParentProps_;
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static com.zoho.shapes.StrokeProtos.Stroke parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // The parseFrom overloads below all delegate to PARSER. Unlike parsePartialFrom, the
      // AbstractParser entry points reject a result whose present nested messages fail
      // isInitialized.
      return PARSER.parseFrom(data);
    }
    public static com.zoho.shapes.StrokeProtos.Stroke parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.zoho.shapes.StrokeProtos.Stroke parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.zoho.shapes.StrokeProtos.Stroke parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.zoho.shapes.StrokeProtos.Stroke parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.zoho.shapes.StrokeProtos.Stroke parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.zoho.shapes.StrokeProtos.Stroke parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Stream-based forms go through parseWithIOException, so a real I/O failure surfaces as the
      // underlying IOException instead of a protocol-buffer exception.
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.zoho.shapes.StrokeProtos.Stroke parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.zoho.shapes.StrokeProtos.Stroke parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // The delimited forms first read a varint byte length and then parse exactly that many
      // bytes. Several strokes written one after another can therefore be read back from one
      // stream in turn.
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static com.zoho.shapes.StrokeProtos.Stroke parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.zoho.shapes.StrokeProtos.Stroke parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.zoho.shapes.StrokeProtos.Stroke parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Goes through toBuilder on the default instance, which returns a bare Builder without any
      // merge.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(com.zoho.shapes.StrokeProtos.Stroke prototype) {
      // Starts empty and merges the prototype, so only the prototype's present fields, its dash
      // values and its unknown fields are copied.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() {
      // The default instance has nothing to merge, so a bare Builder is returned. Any other
      // message hands its present fields to the new builder through mergeFrom.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      // Builder attached to a parent builder, so its changes notify the parent. This is how a
      // stroke held as a nested field of another message gets edited in place.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.zoho.shapes.Stroke}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:com.zoho.shapes.Stroke)
        com.zoho.shapes.StrokeProtos.StrokeOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return StrokeProtos.internal_static_com_zoho_shapes_Stroke_descriptor;
      }

      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        return StrokeProtos.internal_static_com_zoho_shapes_Stroke_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.zoho.shapes.StrokeProtos.Stroke.class, com.zoho.shapes.StrokeProtos.Stroke.Builder.class);
      }

      // Construct using com.zoho.shapes.StrokeProtos.Stroke.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When the runtime flag alwaysUseFieldBuilders is on, the nested field builders are
        // created up front instead of on first use. Otherwise they stay null, and the plain fill_,
        // headend_ and tailend_ fields hold the values.
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getFillFieldBuilder();
          getHeadendFieldBuilder();
          getTailendFieldBuilder();
        }
      }
      public Builder clear() {
        // Resets every field and presence bit. Builder bits differ from the message's: 0x200 marks
        // dashPattern_ as a private mutable copy, and useParentProps uses 0x400.
        super.clear();
        type_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        width_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000002);
        // jointype returns to raw 3, not 0, matching the message's no-arg constructor and
        // clearJointype.
        jointype_ = 3;
        bitField0_ = (bitField0_ & ~0x00000004);
        // Each nested field clears its field builder if one exists. Otherwise it drops the plain
        // value, so getFill then falls back to the default instance.
        if (fillBuilder_ == null) {
          fill_ = null;
        } else {
          fillBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        captype_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        if (headendBuilder_ == null) {
          headend_ = null;
        } else {
          headendBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        if (tailendBuilder_ == null) {
          tailend_ = null;
        } else {
          tailendBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000040);
        blend_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        position_ = 0;
        bitField0_ = (bitField0_ & ~0x00000100);
        // This is the shared immutable empty list. The next add goes through
        // ensureDashPatternIsMutable, which copies it first.
        dashPattern_ = emptyFloatList();
        bitField0_ = (bitField0_ & ~0x00000200);
        useParentProps_ = 0;
        bitField0_ = (bitField0_ & ~0x00000400);
        return this;
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return StrokeProtos.internal_static_com_zoho_shapes_Stroke_descriptor;
      }

      public com.zoho.shapes.StrokeProtos.Stroke getDefaultInstanceForType() {
        return com.zoho.shapes.StrokeProtos.Stroke.getDefaultInstance();
      }

      public com.zoho.shapes.StrokeProtos.Stroke build() {
        com.zoho.shapes.StrokeProtos.Stroke result = buildPartial();
        // Unlike buildPartial, this throws if a present nested fill or marker is not initialized.
        // The unchecked result is passed along inside the exception.
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public com.zoho.shapes.StrokeProtos.Stroke buildPartial() {
        // The builder-path constructor leaves every result field at its Java zero, so each value
        // that matters must be copied below.
        com.zoho.shapes.StrokeProtos.Stroke result = new com.zoho.shapes.StrokeProtos.Stroke(this);
        // Presence bits are rebuilt in to_bitField0_. They match the builder's bits for 0x1 to
        // 0x100, while useParentProps moves from builder bit 0x400 to message bit 0x200.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          to_bitField0_ |= 0x00000001;
        }
        // Raw enum values are copied even when unset. Without this, an unset jointype would read
        // raw 0 on the message instead of the 3 the builder holds.
        result.type_ = type_;
        if (((from_bitField0_ & 0x00000002) != 0)) {
          // width is copied only when set. An unset width stays 0 on the result, which is the same
          // value the builder holds after clear.
          result.width_ = width_;
          to_bitField0_ |= 0x00000002;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          to_bitField0_ |= 0x00000004;
        }
        result.jointype_ = jointype_;
        if (((from_bitField0_ & 0x00000008) != 0)) {
          // Once a field builder exists it owns the value (fill_ was nulled when it was created),
          // so the value must come from fillBuilder_.build().
          if (fillBuilder_ == null) {
            result.fill_ = fill_;
          } else {
            result.fill_ = fillBuilder_.build();
          }
          to_bitField0_ |= 0x00000008;
        }
        if (((from_bitField0_ & 0x00000010) != 0)) {
          to_bitField0_ |= 0x00000010;
        }
        result.captype_ = captype_;
        if (((from_bitField0_ & 0x00000020) != 0)) {
          if (headendBuilder_ == null) {
            result.headend_ = headend_;
          } else {
            result.headend_ = headendBuilder_.build();
          }
          to_bitField0_ |= 0x00000020;
        }
        if (((from_bitField0_ & 0x00000040) != 0)) {
          if (tailendBuilder_ == null) {
            result.tailend_ = tailend_;
          } else {
            result.tailend_ = tailendBuilder_.build();
          }
          to_bitField0_ |= 0x00000040;
        }
        if (((from_bitField0_ & 0x00000080) != 0)) {
          to_bitField0_ |= 0x00000080;
        }
        result.blend_ = blend_;
        if (((from_bitField0_ & 0x00000100) != 0)) {
          to_bitField0_ |= 0x00000100;
        }
        result.position_ = position_;
        // The message and this builder will share one list, so it is frozen and the mutable bit
        // cleared. A later edit in this builder then copies the list first and cannot change the
        // built message.
        if (((bitField0_ & 0x00000200) != 0)) {
          dashPattern_.makeImmutable();
          bitField0_ = (bitField0_ & ~0x00000200);
        }
        result.dashPattern_ = dashPattern_;
        // Builder bit 0x400 becomes message bit 0x200.
        if (((from_bitField0_ & 0x00000400) != 0)) {
          to_bitField0_ |= 0x00000200;
        }
        result.useParentProps_ = useParentProps_;
        result.bitField0_ = to_bitField0_;
        // Marks the builder as clean, so that the next change notifies a parent builder, if there
        // is one.
        onBuilt();
        return result;
      }

      public Builder clone() {
        return super.clone();
      }
      public Builder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      public Builder clearField(
          com.google.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      public Builder clearOneof(
          com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      public Builder setRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      public Builder mergeFrom(com.google.protobuf.Message other) {
        // A Stroke goes to the typed overload below. Any other message type goes through the
        // descriptor-based merge of the base class.
        if (other instanceof com.zoho.shapes.StrokeProtos.Stroke) {
          return mergeFrom((com.zoho.shapes.StrokeProtos.Stroke)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.zoho.shapes.StrokeProtos.Stroke other) {
        // The default instance has nothing present, so it is skipped outright. Otherwise, scalars
        // and enums present in other overwrite this builder's values, present nested messages are
        // merged, and absent fields in other leave this builder unchanged.
        if (other == com.zoho.shapes.StrokeProtos.Stroke.getDefaultInstance()) return this;
        if (other.hasType()) {
          setType(other.getType());
        }
        if (other.hasWidth()) {
          setWidth(other.getWidth());
        }
        if (other.hasJointype()) {
          setJointype(other.getJointype());
        }
        if (other.hasFill()) {
          // Nested messages merge instead of replacing, through mergeFill, mergeHeadend and
          // mergeTailend. A fill that is set here and in other ends up with the fields of both,
          // with other's present fields winning.
          mergeFill(other.getFill());
        }
        if (other.hasCaptype()) {
          setCaptype(other.getCaptype());
        }
        if (other.hasHeadend()) {
          mergeHeadend(other.getHeadend());
        }
        if (other.hasTailend()) {
          mergeTailend(other.getTailend());
        }
        if (other.hasBlend()) {
          setBlend(other.getBlend());
        }
        if (other.hasPosition()) {
          setPosition(other.getPosition());
        }
        // When this builder's list is empty, other's immutable list is shared rather than copied,
        // and the mutable bit is cleared so that the first local edit copies it. Otherwise a
        // private copy is ensured and other's values appended, so [1,2] merged with [3] gives
        // [1,2,3].
        if (!other.dashPattern_.isEmpty()) {
          if (dashPattern_.isEmpty()) {
            dashPattern_ = other.dashPattern_;
            bitField0_ = (bitField0_ & ~0x00000200);
          } else {
            ensureDashPatternIsMutable();
            dashPattern_.addAll(other.dashPattern_);
          }
          onChanged();
        }
        if (other.hasUseParentProps()) {
          setUseParentProps(other.getUseParentProps());
        }
        // Unknown fields from other are merged in as well, so preserved data survives a merge.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      /**
       * Same checks as the message's isInitialized, but not cached, because a builder can still
       * change.
       */
      public final boolean isInitialized() {
        if (hasFill()) {
          if (!getFill().isInitialized()) {
            return false;
          }
        }
        if (hasHeadend()) {
          if (!getHeadend().isInitialized()) {
            return false;
          }
        }
        if (hasTailend()) {
          if (!getTailend().isInitialized()) {
            return false;
          }
        }
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.zoho.shapes.StrokeProtos.Stroke parsedMessage = null;
        // Parses a complete Stroke from the stream and then merges it into this builder. Fields
        // already set here and absent in the input keep their values.
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // On a parse error, the fields read before the failure are still merged in the finally
          // block before the exception is rethrown. The builder may therefore hold partial data
          // afterwards.
          parsedMessage = (com.zoho.shapes.StrokeProtos.Stroke) e.getUnfinishedMessage();
          // unwrapIOException rethrows the underlying IOException when the parse error wrapped
          // one; otherwise it rethrows the parse error itself.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder presence bits match the message's for 0x1 to 0x100. 0x200 records that
       * dashPattern_ is a private mutable copy, and 0x400 records useParentProps.
       */
      private int bitField0_;

      private int type_ = 0;
      /**
       * <code>optional .Show.StrokeField.StrokeType type = 1;</code>
       */
      public boolean hasType() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>optional .Show.StrokeField.StrokeType type = 1;</code>
       */
      public Fields.StrokeField.StrokeType getType() {
        @SuppressWarnings("deprecation")
        Fields.StrokeField.StrokeType result = Fields.StrokeField.StrokeType.valueOf(type_);
        return result == null ? Fields.StrokeField.StrokeType.SOLID : result;
      }
      /**
       * <code>optional .Show.StrokeField.StrokeType type = 1;</code>
       */
      public Builder setType(Fields.StrokeField.StrokeType value) {
        // A null constant is rejected. The stored value is the constant's number, so getType maps
        // it back to the same constant.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        type_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>optional .Show.StrokeField.StrokeType type = 1;</code>
       */
      public Builder clearType() {
        // Clears presence and restores raw 0, so getType falls back exactly as for a field that
        // was never set.
        bitField0_ = (bitField0_ & ~0x00000001);
        type_ = 0;
        onChanged();
        return this;
      }

      private float width_;
      /**
       * <code>optional float width = 2;</code>
       */
      public boolean hasWidth() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>optional float width = 2;</code>
       */
      public float getWidth() {
        return width_;
      }
      /**
       * <code>optional float width = 2;</code>
       */
      public Builder setWidth(float value) {
        // Any float is accepted, including 0, negatives and NaN. Setting 0 still marks the field
        // present, so it is written to the wire.
        bitField0_ |= 0x00000002;
        width_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional float width = 2;</code>
       */
      public Builder clearWidth() {
        bitField0_ = (bitField0_ & ~0x00000002);
        width_ = 0F;
        onChanged();
        return this;
      }

      private int jointype_ = 3;
      /**
       * <code>optional .Show.StrokeField.JoinType jointype = 3 [default = MITER];</code>
       */
      public boolean hasJointype() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>optional .Show.StrokeField.JoinType jointype = 3 [default = MITER];</code>
       */
      public Fields.StrokeField.JoinType getJointype() {
        @SuppressWarnings("deprecation")
        Fields.StrokeField.JoinType result = Fields.StrokeField.JoinType.valueOf(jointype_);
        return result == null ? Fields.StrokeField.JoinType.MITER : result;
      }
      /**
       * <code>optional .Show.StrokeField.JoinType jointype = 3 [default = MITER];</code>
       */
      public Builder setJointype(Fields.StrokeField.JoinType value) {
        // Same rule as setType: null is rejected and the constant's number is stored under
        // presence bit 0x4.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        jointype_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>optional .Show.StrokeField.JoinType jointype = 3 [default = MITER];</code>
       */
      public Builder clearJointype() {
        bitField0_ = (bitField0_ & ~0x00000004);
        // Restores raw 3, the same starting value as a new builder and as the message's no-arg
        // constructor.
        jointype_ = 3;
        onChanged();
        return this;
      }

      /**
       * Holds the fill only until getFillFieldBuilder is first called. From then on fillBuilder_
       * owns the value and fill_ stays null.
       */
      private com.zoho.shapes.FillProtos.Fill fill_;
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.shapes.FillProtos.Fill, com.zoho.shapes.FillProtos.Fill.Builder, com.zoho.shapes.FillProtos.FillOrBuilder> fillBuilder_;
      /**
       * <code>optional .com.zoho.shapes.Fill fill = 4;</code>
       */
      public boolean hasFill() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * <code>optional .com.zoho.shapes.Fill fill = 4;</code>
       */
      public com.zoho.shapes.FillProtos.Fill getFill() {
        // Reads from whichever holder is active: the field builder once it exists, otherwise the
        // plain field, falling back to Fill's default instance.
        if (fillBuilder_ == null) {
          return fill_ == null ? com.zoho.shapes.FillProtos.Fill.getDefaultInstance() : fill_;
        } else {
          return fillBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.zoho.shapes.Fill fill = 4;</code>
       */
      public Builder setFill(com.zoho.shapes.FillProtos.Fill value) {
        // With no field builder, null is rejected here and the value is stored directly. With a
        // field builder, the value is handed to it. In both cases the presence bit is set.
        if (fillBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          fill_ = value;
          onChanged();
        } else {
          fillBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.Fill fill = 4;</code>
       */
      public Builder setFill(
          com.zoho.shapes.FillProtos.Fill.Builder builderForValue) {
        if (fillBuilder_ == null) {
          // The passed builder is built immediately, so later changes to it do not reach this
          // stroke. build() also applies Fill's own initialization check.
          fill_ = builderForValue.build();
          onChanged();
        } else {
          fillBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.Fill fill = 4;</code>
       */
      public Builder mergeFill(com.zoho.shapes.FillProtos.Fill value) {
        if (fillBuilder_ == null) {
          // Merging into an absent or default fill simply adopts value. Otherwise a copy of the
          // current fill is merged with value, with value's present fields winning. buildPartial
          // lets the merge succeed even if the combined fill is not yet initialized.
          if (((bitField0_ & 0x00000008) != 0) &&
              fill_ != null &&
              fill_ != com.zoho.shapes.FillProtos.Fill.getDefaultInstance()) {
            fill_ =
              com.zoho.shapes.FillProtos.Fill.newBuilder(fill_).mergeFrom(value).buildPartial();
          } else {
            fill_ = value;
          }
          onChanged();
        } else {
          fillBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.Fill fill = 4;</code>
       */
      public Builder clearFill() {
        // Drops the value from whichever holder is active and clears presence, so getFill returns
        // the default instance afterwards.
        if (fillBuilder_ == null) {
          fill_ = null;
          onChanged();
        } else {
          fillBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.Fill fill = 4;</code>
       */
      public com.zoho.shapes.FillProtos.Fill.Builder getFillBuilder() {
        // Asking for the nested builder marks fill as present even if nothing is then changed. The
        // stroke will then write a fill, possibly an empty one.
        bitField0_ |= 0x00000008;
        onChanged();
        return getFillFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.shapes.Fill fill = 4;</code>
       */
      public com.zoho.shapes.FillProtos.FillOrBuilder getFillOrBuilder() {
        // Returns a live view while a field builder exists, so edits made through getFillBuilder
        // show up here without a rebuild.
        if (fillBuilder_ != null) {
          return fillBuilder_.getMessageOrBuilder();
        } else {
          return fill_ == null ?
              com.zoho.shapes.FillProtos.Fill.getDefaultInstance() : fill_;
        }
      }
      /**
       * <code>optional .com.zoho.shapes.Fill fill = 4;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.shapes.FillProtos.Fill, com.zoho.shapes.FillProtos.Fill.Builder, com.zoho.shapes.FillProtos.FillOrBuilder>
          getFillFieldBuilder() {
        // Created lazily and seeded with the current fill, or Fill's default. It is linked to this
        // builder as its parent, so nested edits fire onChanged here. fill_ is then nulled so that
        // only the field builder holds the value.
        if (fillBuilder_ == null) {
          fillBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              com.zoho.shapes.FillProtos.Fill, com.zoho.shapes.FillProtos.Fill.Builder, com.zoho.shapes.FillProtos.FillOrBuilder>(
                  getFill(),
                  getParentForChildren(),
                  isClean());
          fill_ = null;
        }
        return fillBuilder_;
      }

      private int captype_ = 0;
      /**
       * <code>optional .Show.StrokeField.CapType captype = 5;</code>
       */
      public boolean hasCaptype() {
        return ((bitField0_ & 0x00000010) != 0);
      }
      /**
       * <code>optional .Show.StrokeField.CapType captype = 5;</code>
       */
      public Fields.StrokeField.CapType getCaptype() {
        @SuppressWarnings("deprecation")
        Fields.StrokeField.CapType result = Fields.StrokeField.CapType.valueOf(captype_);
        return result == null ? Fields.StrokeField.CapType.DEF_CAP_TYPE : result;
      }
      /**
       * <code>optional .Show.StrokeField.CapType captype = 5;</code>
       */
      public Builder setCaptype(Fields.StrokeField.CapType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000010;
        captype_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>optional .Show.StrokeField.CapType captype = 5;</code>
       */
      public Builder clearCaptype() {
        bitField0_ = (bitField0_ & ~0x00000010);
        captype_ = 0;
        onChanged();
        return this;
      }

      /**
       * headend repeats fill's layout under presence bit 0x20: a plain value until
       * getHeadendFieldBuilder is called, and the field builder after that.
       */
      private com.zoho.shapes.MarkerProtos.Marker headend_;
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.shapes.MarkerProtos.Marker, com.zoho.shapes.MarkerProtos.Marker.Builder, com.zoho.shapes.MarkerProtos.MarkerOrBuilder> headendBuilder_;
      /**
       * <code>optional .com.zoho.shapes.Marker headend = 6;</code>
       */
      public boolean hasHeadend() {
        return ((bitField0_ & 0x00000020) != 0);
      }
      /**
       * <code>optional .com.zoho.shapes.Marker headend = 6;</code>
       */
      public com.zoho.shapes.MarkerProtos.Marker getHeadend() {
        if (headendBuilder_ == null) {
          return headend_ == null ? com.zoho.shapes.MarkerProtos.Marker.getDefaultInstance() : headend_;
        } else {
          return headendBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.zoho.shapes.Marker headend = 6;</code>
       */
      public Builder setHeadend(com.zoho.shapes.MarkerProtos.Marker value) {
        if (headendBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          headend_ = value;
          onChanged();
        } else {
          headendBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000020;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.Marker headend = 6;</code>
       */
      public Builder setHeadend(
          com.zoho.shapes.MarkerProtos.Marker.Builder builderForValue) {
        if (headendBuilder_ == null) {
          headend_ = builderForValue.build();
          onChanged();
        } else {
          headendBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000020;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.Marker headend = 6;</code>
       */
      public Builder mergeHeadend(com.zoho.shapes.MarkerProtos.Marker value) {
        if (headendBuilder_ == null) {
          // Merges into an existing non-default headend, or adopts value outright when none is
          // set, just as mergeFill does.
          if (((bitField0_ & 0x00000020) != 0) &&
              headend_ != null &&
              headend_ != com.zoho.shapes.MarkerProtos.Marker.getDefaultInstance()) {
            headend_ =
              com.zoho.shapes.MarkerProtos.Marker.newBuilder(headend_).mergeFrom(value).buildPartial();
          } else {
            headend_ = value;
          }
          onChanged();
        } else {
          headendBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000020;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.Marker headend = 6;</code>
       */
      public Builder clearHeadend() {
        if (headendBuilder_ == null) {
          headend_ = null;
          onChanged();
        } else {
          headendBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.Marker headend = 6;</code>
       */
      public com.zoho.shapes.MarkerProtos.Marker.Builder getHeadendBuilder() {
        // Like getFillBuilder, this marks headend present as soon as it is called.
        bitField0_ |= 0x00000020;
        onChanged();
        return getHeadendFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.shapes.Marker headend = 6;</code>
       */
      public com.zoho.shapes.MarkerProtos.MarkerOrBuilder getHeadendOrBuilder() {
        if (headendBuilder_ != null) {
          return headendBuilder_.getMessageOrBuilder();
        } else {
          return headend_ == null ?
              com.zoho.shapes.MarkerProtos.Marker.getDefaultInstance() : headend_;
        }
      }
      /**
       * <code>optional .com.zoho.shapes.Marker headend = 6;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.shapes.MarkerProtos.Marker, com.zoho.shapes.MarkerProtos.Marker.Builder, com.zoho.shapes.MarkerProtos.MarkerOrBuilder> 
          getHeadendFieldBuilder() {
        // Seeds the field builder with the current headend and nulls the plain field, so the field
        // builder becomes the single holder of the value.
        if (headendBuilder_ == null) {
          headendBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              com.zoho.shapes.MarkerProtos.Marker, com.zoho.shapes.MarkerProtos.Marker.Builder, com.zoho.shapes.MarkerProtos.MarkerOrBuilder>(
                  getHeadend(),
                  getParentForChildren(),
                  isClean());
          headend_ = null;
        }
        return headendBuilder_;
      }

      /**
       * tailend follows the same layout under presence bit 0x40.
       */
      private com.zoho.shapes.MarkerProtos.Marker tailend_;
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.shapes.MarkerProtos.Marker, com.zoho.shapes.MarkerProtos.Marker.Builder, com.zoho.shapes.MarkerProtos.MarkerOrBuilder> tailendBuilder_;
      /**
       * <code>optional .com.zoho.shapes.Marker tailend = 7;</code>
       */
      public boolean hasTailend() {
        return ((bitField0_ & 0x00000040) != 0);
      }
      /**
       * <code>optional .com.zoho.shapes.Marker tailend = 7;</code>
       */
      public com.zoho.shapes.MarkerProtos.Marker getTailend() {
        if (tailendBuilder_ == null) {
          return tailend_ == null ? com.zoho.shapes.MarkerProtos.Marker.getDefaultInstance() : tailend_;
        } else {
          return tailendBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.zoho.shapes.Marker tailend = 7;</code>
       */
      public Builder setTailend(com.zoho.shapes.MarkerProtos.Marker value) {
        if (tailendBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          tailend_ = value;
          onChanged();
        } else {
          tailendBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000040;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.Marker tailend = 7;</code>
       */
      public Builder setTailend(
          com.zoho.shapes.MarkerProtos.Marker.Builder builderForValue) {
        if (tailendBuilder_ == null) {
          tailend_ = builderForValue.build();
          onChanged();
        } else {
          tailendBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000040;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.Marker tailend = 7;</code>
       */
      public Builder mergeTailend(com.zoho.shapes.MarkerProtos.Marker value) {
        if (tailendBuilder_ == null) {
          // Merges into an existing non-default tailend, or adopts value when none is set.
          if (((bitField0_ & 0x00000040) != 0) &&
              tailend_ != null &&
              tailend_ != com.zoho.shapes.MarkerProtos.Marker.getDefaultInstance()) {
            tailend_ =
              com.zoho.shapes.MarkerProtos.Marker.newBuilder(tailend_).mergeFrom(value).buildPartial();
          } else {
            tailend_ = value;
          }
          onChanged();
        } else {
          tailendBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000040;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.Marker tailend = 7;</code>
       */
      public Builder clearTailend() {
        if (tailendBuilder_ == null) {
          tailend_ = null;
          onChanged();
        } else {
          tailendBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.Marker tailend = 7;</code>
       */
      public com.zoho.shapes.MarkerProtos.Marker.Builder getTailendBuilder() {
        // Marks tailend present as soon as its builder is requested, even if no field of it is
        // then set.
        bitField0_ |= 0x00000040;
        onChanged();
        return getTailendFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.shapes.Marker tailend = 7;</code>
       */
      public com.zoho.shapes.MarkerProtos.MarkerOrBuilder getTailendOrBuilder() {
        if (tailendBuilder_ != null) {
          return tailendBuilder_.getMessageOrBuilder();
        } else {
          return tailend_ == null ?
              com.zoho.shapes.MarkerProtos.Marker.getDefaultInstance() : tailend_;
        }
      }
      /**
       * <code>optional .com.zoho.shapes.Marker tailend = 7;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.shapes.MarkerProtos.Marker, com.zoho.shapes.MarkerProtos.Marker.Builder, com.zoho.shapes.MarkerProtos.MarkerOrBuilder> 
          getTailendFieldBuilder() {
        // Seeds the field builder with the current tailend and nulls the plain field, after which
        // reads and writes go through tailendBuilder_.
        if (tailendBuilder_ == null) {
          tailendBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              com.zoho.shapes.MarkerProtos.Marker, com.zoho.shapes.MarkerProtos.Marker.Builder, com.zoho.shapes.MarkerProtos.MarkerOrBuilder>(
                  getTailend(),
                  getParentForChildren(),
                  isClean());
          tailend_ = null;
        }
        return tailendBuilder_;
      }

      private int blend_ = 0;
      /**
       * <code>optional .Show.ShapeField.BlendMode blend = 8;</code>
       */
      public boolean hasBlend() {
        return ((bitField0_ & 0x00000080) != 0);
      }
      /**
       * <code>optional .Show.ShapeField.BlendMode blend = 8;</code>
       */
      public Fields.ShapeField.BlendMode getBlend() {
        @SuppressWarnings("deprecation")
        Fields.ShapeField.BlendMode result = Fields.ShapeField.BlendMode.valueOf(blend_);
        return result == null ? Fields.ShapeField.BlendMode.NORMAL : result;
      }
      /**
       * <code>optional .Show.ShapeField.BlendMode blend = 8;</code>
       */
      public Builder setBlend(Fields.ShapeField.BlendMode value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000080;
        blend_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>optional .Show.ShapeField.BlendMode blend = 8;</code>
       */
      public Builder clearBlend() {
        bitField0_ = (bitField0_ & ~0x00000080);
        blend_ = 0;
        onChanged();
        return this;
      }

      private int position_ = 0;
      /**
       * <code>optional .Show.StrokeField.StrokePosition position = 9;</code>
       */
      public boolean hasPosition() {
        return ((bitField0_ & 0x00000100) != 0);
      }
      /**
       * <code>optional .Show.StrokeField.StrokePosition position = 9;</code>
       */
      public Fields.StrokeField.StrokePosition getPosition() {
        @SuppressWarnings("deprecation")
        Fields.StrokeField.StrokePosition result = Fields.StrokeField.StrokePosition.valueOf(position_);
        return result == null ? Fields.StrokeField.StrokePosition.UNKNOWN_POSITION : result;
      }
      /**
       * <code>optional .Show.StrokeField.StrokePosition position = 9;</code>
       */
      public Builder setPosition(Fields.StrokeField.StrokePosition value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000100;
        position_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>optional .Show.StrokeField.StrokePosition position = 9;</code>
       */
      public Builder clearPosition() {
        bitField0_ = (bitField0_ & ~0x00000100);
        position_ = 0;
        onChanged();
        return this;
      }

      /**
       * Starts as the shared immutable empty list. Bit 0x200 tells whether it has been replaced by
       * this builder's private mutable copy.
       */
      private com.google.protobuf.Internal.FloatList dashPattern_ = emptyFloatList();
      private void ensureDashPatternIsMutable() {
        // Copy-on-write: the first edit after a build, after a merge that shared another list, or
        // after a clear copies the current values into a mutable list. Later edits skip the copy
        // until the bit is cleared again.
        if (!((bitField0_ & 0x00000200) != 0)) {
          dashPattern_ = mutableCopy(dashPattern_);
          bitField0_ |= 0x00000200;
         }
      }
      /**
       * <code>repeated float dashPattern = 10;</code>
       */
      public java.util.List<java.lang.Float>
          getDashPatternList() {
        // While the list is this builder's private copy, callers get an unmodifiable view, so they
        // cannot change it behind onChanged. A shared list is already immutable and is returned as
        // is.
        return ((bitField0_ & 0x00000200) != 0) ?
                 java.util.Collections.unmodifiableList(dashPattern_) : dashPattern_;
      }
      /**
       * <code>repeated float dashPattern = 10;</code>
       */
      public int getDashPatternCount() {
        return dashPattern_.size();
      }
      /**
       * <code>repeated float dashPattern = 10;</code>
       */
      public float getDashPattern(int index) {
        return dashPattern_.getFloat(index);
      }
      /**
       * <code>repeated float dashPattern = 10;</code>
       */
      public Builder setDashPattern(
          int index, float value) {
        // Replaces an existing element. The list does not grow here, so the index must already be
        // within 0 to count-1.
        ensureDashPatternIsMutable();
        dashPattern_.setFloat(index, value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated float dashPattern = 10;</code>
       */
      public Builder addDashPattern(float value) {
        // Appends to the end, so values keep the order of the calls. For example, adding 5 then 3
        // gives the pattern [5, 3].
        ensureDashPatternIsMutable();
        dashPattern_.addFloat(value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated float dashPattern = 10;</code>
       */
      public Builder addAllDashPattern(
          java.lang.Iterable<? extends java.lang.Float> values) {
        ensureDashPatternIsMutable();
        // Appends every value from the iterable in its iteration order, after any values already
        // present.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, dashPattern_);
        onChanged();
        return this;
      }
      /**
       * <code>repeated float dashPattern = 10;</code>
       */
      public Builder clearDashPattern() {
        // Replaces the list rather than emptying it in place, because it may be shared with a
        // message already built.
        dashPattern_ = emptyFloatList();
        bitField0_ = (bitField0_ & ~0x00000200);
        onChanged();
        return this;
      }

      private int useParentProps_ = 0;
      /**
       * <code>optional .Show.CommonField.UseParentProps useParentProps = 11;</code>
       */
      public boolean hasUseParentProps() {
        // Builder bit 0x400, which buildPartial turns into message bit 0x200.
        return ((bitField0_ & 0x00000400) != 0);
      }
      /**
       * <code>optional .Show.CommonField.UseParentProps useParentProps = 11;</code>
       */
      public Fields.CommonField.UseParentProps getUseParentProps() {
        @SuppressWarnings("deprecation")
        Fields.CommonField.UseParentProps result = Fields.CommonField.UseParentProps.valueOf(useParentProps_);
        return result == null ? Fields.CommonField.UseParentProps.NONE : result;
      }
      /**
       * <code>optional .Show.CommonField.UseParentProps useParentProps = 11;</code>
       */
      public Builder setUseParentProps(Fields.CommonField.UseParentProps value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // Stores the constant's number under builder bit 0x400. A null constant is rejected just
        // above.
        bitField0_ |= 0x00000400;
        useParentProps_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>optional .Show.CommonField.UseParentProps useParentProps = 11;</code>
       */
      public Builder clearUseParentProps() {
        bitField0_ = (bitField0_ & ~0x00000400);
        useParentProps_ = 0;
        onChanged();
        return this;
      }
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:com.zoho.shapes.Stroke)
    }

    // @@protoc_insertion_point(class_scope:com.zoho.shapes.Stroke)
    private static final com.zoho.shapes.StrokeProtos.Stroke DEFAULT_INSTANCE;
    static {
      // Built with the no-arg constructor, so no presence bit is set and the dash list is empty.
      // newBuilder, toBuilder and the mergeFrom shortcut all compare against this one instance.
      DEFAULT_INSTANCE = new com.zoho.shapes.StrokeProtos.Stroke();
    }

    public static com.zoho.shapes.StrokeProtos.Stroke getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Parses through the private parsing constructor. parsePartialFrom does not check
     * isInitialized, while the inherited parseFrom methods of AbstractParser do.
     */
    @java.lang.Deprecated public static final com.google.protobuf.Parser<Stroke>
        PARSER = new com.google.protobuf.AbstractParser<Stroke>() {
      public Stroke parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new Stroke(input, extensionRegistry);
      }
    };

    public static com.google.protobuf.Parser<Stroke> parser() {
      return PARSER;
    }

    @java.lang.Override
    public com.google.protobuf.Parser<Stroke> getParserForType() {
      return PARSER;
    }

    public com.zoho.shapes.StrokeProtos.Stroke getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Both are assigned once, in the static initializer below, from the file descriptor.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_zoho_shapes_Stroke_descriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_zoho_shapes_Stroke_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized description of the stroke schema, passed as is to the runtime. Its field numbers,
    // types and names must stay consistent with the parsing, writing and accessor code above.
    String[] descriptorData = {
      "\n\023shapes/stroke.proto\022\017com.zoho.shapes\032\021" +
      "shapes/fill.proto\032\023shapes/marker.proto\032\014" +
      "fields.proto\"\313\003\n\006Stroke\022*\n\004type\030\001 \001(\0162\034." +
      "Show.StrokeField.StrokeType\022\r\n\005width\030\002 \001" +
      "(\002\0223\n\010jointype\030\003 \001(\0162\032.Show.StrokeField." +
      "JoinType:\005MITER\022#\n\004fill\030\004 \001(\0132\025.com.zoh" +
      "o.shapes.Fill\022*\n\007captype\030\005 \001(\0162\031.Show.St" +
      "rokeField.CapType\022(\n\007headend\030\006 \001(\0132\027.com" +
      ".zoho.shapes.Marker\022(\n\007tailend\030\007 \001(\0132\027.c" +
      "om.zoho.shapes.Marker\022)\n\005blend\030\010 \001(\0162\032.S" +
      "how.ShapeField.BlendMode\0222\n\010position\030\t " +
      "\001(\0162 .Show.StrokeField.StrokePosition\022\023\n" +
      "\013dashPattern\030\n \003(\002\0228\n\016useParentProps\030\013 \001" +
      "(\0162 .Show.CommonField.UseParentPropsB\037\n\017" +
      "com.zoho.shapesB\014StrokeProtos"
    };
    // Builds the file descriptor against its three dependencies, whose descriptors are fetched
    // first. Calling getDescriptor on each class forces that class to initialize.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.zoho.shapes.FillProtos.getDescriptor(),
          com.zoho.shapes.MarkerProtos.getDescriptor(),
          Fields.getDescriptor(),
        });
    // Stroke is the message type at index 0 of this file's descriptor.
    internal_static_com_zoho_shapes_Stroke_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names are listed in field order and must match the accessor method suffixes, such as
    // getType, hasWidth and getDashPatternList, that reflection looks up.
    internal_static_com_zoho_shapes_Stroke_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_zoho_shapes_Stroke_descriptor,
        new String[] { "Type", "Width", "Jointype", "Fill", "Captype", "Headend", "Tailend", "Blend", "Position", "DashPattern", "UseParentProps", });
    // These calls only touch the dependency classes again, which ensures they are initialized once
    // this class's static setup finishes.
    com.zoho.shapes.FillProtos.getDescriptor();
    com.zoho.shapes.MarkerProtos.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
