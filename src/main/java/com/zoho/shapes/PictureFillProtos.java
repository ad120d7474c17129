/*
 * Models a picture fill as three nested protocol buffer messages: PictureFill holds an optional
 * PictureValue, PictureProperties, a float transparency and a nested PictureFillType;
 * PictureFillType holds a FillPictureAs enum, an Offset frame, a Tile and a noAspectChange flag;
 * Tile holds two float offsets and a Scale. Each message has an immutable form and a mutable
 * Builder that share a read-only OrBuilder interface. Data comes in either through the static
 * PARSER, which calls a private stream constructor, or through Builder setters and merges, and
 * goes out through writeTo, whose byte count getSerializedSize must match. Presence of every
 * optional field lives in a private bitField0_ int in both message and builder, and buildPartial
 * copies only the fields whose bits are set. The outer class's static block must run before any
 * descriptor or reflective access, since it builds the file descriptor and the three accessor
 * tables the nested classes read.
 */
package com.zoho.shapes;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.ProtoExtensionsProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

/**
 * Holder class that is never instantiated; its static state is the file descriptor plus one
 * descriptor and one field accessor table per message, all assigned once in the static block at
 * the end of the class.
 */
public final class PictureFillProtos {
  private PictureFillProtos() {}
  /**
   * Registers nothing, because the body is empty, so any registry passed in, shared or not, comes
   * back unchanged; a null argument is also accepted since nothing is dereferenced.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  /**
   * Forwards a full ExtensionRegistry to the lite overload; the cast is what selects that overload
   * at compile time, and without it the call would resolve to this same method and recurse until
   * the stack overflows.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  /**
   * Read-only view shared by PictureFill and PictureFill.Builder, so code that only reads fields
   * can accept either a built message or a builder still being filled. For each field pair below,
   * hasX reports the presence bit and getX returns the stored value, or a default value or default
   * instance when the field is unset.
   */
  public interface PictureFillOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.zoho.shapes.PictureFill)
      MessageOrBuilder {

    /**
     * These reflective members restate ones from MessageOrBuilder; both implementers satisfy them
     * through their library superclasses rather than through code in this class.
     */
    List findInitializationErrors();

    @Override
    Map getAllFields();

    /**
     * The typed default-instance getter; in this class every getDefaultInstanceForType
     * implementation simply returns the result of this method.
     */
    Message getDefaultInstanceForType_2();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(Descriptors.FieldDescriptor field);

    String getInitializationErrorString();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    @Override
    UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    @Override
    boolean isInitialized();

    /**
     * <code>optional .com.zoho.shapes.PictureValue value = 1;</code>
     * @return Whether the value field is set.
     */
    boolean hasValue();
    /**
     * <code>optional .com.zoho.shapes.PictureValue value = 1;</code>
     * @return The value.
     */
    PictureValueProtos.PictureValue getValue();
    /**
     * <code>optional .com.zoho.shapes.PictureValue value = 1;</code>
     */
    PictureValueProtos.PictureValueOrBuilder getValueOrBuilder();

    /**
     * <code>optional .com.zoho.shapes.PictureProperties props = 2;</code>
     * @return Whether the props field is set.
     */
    boolean hasProps();
    /**
     * <code>optional .com.zoho.shapes.PictureProperties props = 2;</code>
     * @return The props.
     */
    PicturePropertiesProtos.PictureProperties getProps();
    /**
     * <code>optional .com.zoho.shapes.PictureProperties props = 2;</code>
     */
    PicturePropertiesProtos.PicturePropertiesOrBuilder getPropsOrBuilder();

    /**
     * <code>optional float transparency = 3;</code>
     * @return Whether the transparency field is set.
     */
    boolean hasTransparency();
    /**
     * <code>optional float transparency = 3;</code>
     * @return The transparency.
     */
    float getTransparency();

    /**
     * <code>optional .com.zoho.shapes.PictureFill.PictureFillType type = 4;</code>
     * @return Whether the type field is set.
     */
    boolean hasType();
    /**
     * <code>optional .com.zoho.shapes.PictureFill.PictureFillType type = 4;</code>
     * @return The type.
     */
    PictureFill.PictureFillType getType();
    /**
     * <code>optional .com.zoho.shapes.PictureFill.PictureFillType type = 4;</code>
     */
    PictureFill.PictureFillTypeOrBuilder getTypeOrBuilder();
  }
  /**
   * Protobuf type {@code com.zoho.shapes.PictureFill}
   */
  public static final class PictureFill extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:com.zoho.shapes.PictureFill)
      PictureFillOrBuilder {
  /**
   * Fixed at 0 so Java serialization of the class does not rely on a computed class hash that
   * would change whenever members change.
   */
  private static final long serialVersionUID = 0L;
    // Use PictureFill.newBuilder() to construct.
    private PictureFill(GeneratedMessageV3.Builder<?> builder) {
      // Only Builder.buildPartial uses this constructor; after it returns, buildPartial assigns
      // each field and the presence bits directly on the new object.
      super(builder);
    }
    /**
     * Leaves every field at its Java default and bitField0_ at 0, so nothing reports as present;
     * both DEFAULT_INSTANCE and the parsing constructor start from this state.
     */
    private PictureFill() {
    }

  /**
   * Hook the library calls when it needs a fresh empty instance by reflection; the parameter only
   * marks the call as internal and is never read.
   */
  @Override
  @SuppressWarnings({"unused"})
  public Object newInstance(
      GeneratedMessageV3.UnusedPrivateParameter unused) {
    return new PictureFill();
  }

  /**
   * Unknown fields are the tags this class does not handle; writeTo, getSerializedSize, equals and
   * hashCode all include them, so they survive a parse-and-write round trip.
   */
  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Parsing constructor behind PARSER. It reads tags until readTag returns 0 or parseUnknownField
   * returns false, setting each field and its presence bit as its tag arrives, so fields may
   * appear in any order and any number of times.
   */
  private PictureFill(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // Checked before reading anything, so a null registry fails with no bytes consumed from the
    // input.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Collects every tag that matches no case below; the finally block turns it into
    // this.unknownFields whether parsing finishes or throws.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.Builder._access$000();
    try {
    boolean done = false;
    while (!done) {
      // A tag packs the field number and wire type as (number << 3) | type, so each case matches
      // exactly one field in its one expected encoding; the same field number arriving with
      // another wire type falls to default and is kept as an unknown field.
      int tag = input.readTag();
      switch (tag) {
        // readTag returns 0 only at the end of the input or of the current length limit, which
        // ends the loop normally.
        case 0:
          done = true;
          break;
        // Java takes the default branch only when no case label matches, so its position before
        // the numbered cases does not change dispatch; parseUnknownField stores the field and
        // returns false on a group-end tag, which also stops the loop.
        default: {
          if (!parseUnknownField(
              input, unknownFields, extensionRegistry, tag)) {
            done = true;
          }
          break;
        }
        // Tag 10 = (1 << 3) | 2: field 1, value, as a length-delimited sub-message. If value
        // already arrived earlier in the stream, the new bytes are merged into it instead of
        // replacing it, e.g. two value records that each set a different PictureValue field end up
        // as one PictureValue with both set.
        case 10: {
          PictureValueProtos.PictureValue.Builder subBuilder = null;
          if (((bitField0_ & 0x00000001) != 0)) {
            subBuilder = value_.toBuilder();
          }
          // Parses the nested bytes with PictureValue's own parser and the same registry; a
          // malformed nested message throws out of the loop into the catch blocks below.
          value_ = input.readMessage(PictureValueProtos.PictureValue.parser(), extensionRegistry);
          if (subBuilder != null) {
            subBuilder.mergeFrom(value_);
            // buildPartial instead of build, so an incomplete nested value does not fail here;
            // completeness is checked later, if at all, through isInitialized.
            value_ = subBuilder.buildPartial();
          }
          // Set only after the read succeeds, so a throw inside readMessage on a first occurrence
          // leaves hasValue false on the partial message.
          bitField0_ |= 0x00000001;
          break;
        }
        // Tag 18 = (2 << 3) | 2: field 2, props, handled like value, with a repeated occurrence
        // merged into the earlier one.
        case 18: {
          PicturePropertiesProtos.PictureProperties.Builder subBuilder = null;
          if (((bitField0_ & 0x00000002) != 0)) {
            subBuilder = props_.toBuilder();
          }
          props_ = input.readMessage(PicturePropertiesProtos.PictureProperties.parser(), extensionRegistry);
          if (subBuilder != null) {
            subBuilder.mergeFrom(props_);
            props_ = subBuilder.buildPartial();
          }
          bitField0_ |= 0x00000002;
          break;
        }
        // Tag 29 = (3 << 3) | 5: field 3, transparency, a fixed 32-bit float; a later occurrence
        // simply overwrites the earlier value because a float has nothing to merge.
        case 29: {
          bitField0_ |= 0x00000004;
          transparency_ = input.readFloat();
          break;
        }
        // Tag 34 = (4 << 3) | 2: field 4, the nested PictureFillType, parsed by that class's own
        // parsing constructor and merged across repeats like the other message fields.
        case 34: {
          PictureFillType.Builder subBuilder = null;
          if (((bitField0_ & 0x00000008) != 0)) {
            subBuilder = type_.toBuilder();
          }
          type_ = input.readMessage(PictureFillType.parser(), extensionRegistry);
          if (subBuilder != null) {
            subBuilder.mergeFrom(type_);
            type_ = subBuilder.buildPartial();
          }
          bitField0_ |= 0x00000008;
          break;
        }
      }
    }
    } catch (InvalidProtocolBufferException e) {
      // The exception carries this partly filled object as unfinishedMessage, so Builder.mergeFrom
      // can still merge whatever fields were read before the failure.
      e.unfinishedMessage = this;
      throw e;
    } catch (IOException e) {
      // Plain I/O failures are wrapped so callers handle a single exception type, again with the
      // partial message attached.
      InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
      wrapped.unfinishedMessage = this;
      throw wrapped;
    } finally {
      // Runs on success and on failure alike, so even the partial message handed out through
      // unfinishedMessage has its unknown fields assigned.
      this.unknownFields = unknownFields.build_2();
      makeExtensionsImmutable();
    }
  }
    /**
     * Descriptor read from the outer class's static field; touching that field runs the outer
     * static block first if it has not run yet.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return PictureFillProtos.internal_static_com_zoho_shapes_PictureFill_descriptor;
    }

    /**
     * Table behind reflective calls such as getField and hasField; ensureFieldAccessorsInitialized
     * binds it to the message and builder classes on first use, so it must run before the table is
     * handed out, and later calls find it already bound.
     */
    @Override
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      GeneratedMessageV3.FieldAccessorTable table = PictureFillProtos.internal_static_com_zoho_shapes_PictureFill_fieldAccessorTable;
      table.ensureFieldAccessorsInitialized(
              PictureFill.class, Builder.class);
      return table;
    }

    /**
     * Read-only view shared by PictureFillType and its Builder. The enum field has two readers:
     * getTypeValue returns the raw stored number and getType maps that number to a constant,
     * falling back to UNRECOGNIZED when no constant has it.
     */
    public interface PictureFillTypeOrBuilder extends
        // @@protoc_insertion_point(interface_extends:com.zoho.shapes.PictureFill.PictureFillType)
        MessageOrBuilder {

      List findInitializationErrors();

      @Override
      Map getAllFields();

      Message getDefaultInstanceForType_2();

      @Override
      MessageLite getDefaultInstanceForType();

      @Override
      Descriptors.Descriptor getDescriptorForType();

      @Override
      Object getField(Descriptors.FieldDescriptor field);

      String getInitializationErrorString();

      Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

      Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

      int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

      @Override
      UnknownFieldSet getUnknownFields();

      @Override
      boolean hasField(Descriptors.FieldDescriptor field);

      boolean hasOneof(Descriptors.OneofDescriptor oneof);

      @Override
      boolean isInitialized();

      /**
       * <code>optional .com.zoho.shapes.PictureFill.PictureFillType.FillPictureAs type = 1;</code>
       * @return Whether the type field is set.
       */
      boolean hasType();
      /**
       * <code>optional .com.zoho.shapes.PictureFill.PictureFillType.FillPictureAs type = 1;</code>
       * @return The enum numeric value on the wire for type.
       */
      int getTypeValue();
      /**
       * <code>optional .com.zoho.shapes.PictureFill.PictureFillType.FillPictureAs type = 1;</code>
       * @return The type.
       */
      PictureFillType.FillPictureAs getType();

      /**
       * <code>optional .com.zoho.shapes.Offset frame = 2;</code>
       * @return Whether the frame field is set.
       */
      boolean hasFrame();
      /**
       * <code>optional .com.zoho.shapes.Offset frame = 2;</code>
       * @return The frame.
       */
      OffsetProtos.Offset getFrame();
      /**
       * <code>optional .com.zoho.shapes.Offset frame = 2;</code>
       */
      OffsetProtos.OffsetOrBuilder getFrameOrBuilder();

      /**
       * <code>optional .com.zoho.shapes.PictureFill.PictureFillType.Tile tile = 3;</code>
       * @return Whether the tile field is set.
       */
      boolean hasTile();
      /**
       * <code>optional .com.zoho.shapes.PictureFill.PictureFillType.Tile tile = 3;</code>
       * @return The tile.
       */
      PictureFillType.Tile getTile();
      /**
       * <code>optional .com.zoho.shapes.PictureFill.PictureFillType.Tile tile = 3;</code>
       */
      PictureFillType.TileOrBuilder getTileOrBuilder();

      /**
       * <code>optional bool noAspectChange = 4;</code>
       * @return Whether the noAspectChange field is set.
       */
      boolean hasNoAspectChange();
      /**
       * <code>optional bool noAspectChange = 4;</code>
       * @return The noAspectChange.
       */
      boolean getNoAspectChange();
    }

    /**
     * Protobuf type {@code com.zoho.shapes.PictureFill.PictureFillType}
     */
    public static final class PictureFillType extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:com.zoho.shapes.PictureFill.PictureFillType)
        PictureFillTypeOrBuilder {
    private static final long serialVersionUID = 0L;
      // Use PictureFillType.newBuilder() to construct.
      private PictureFillType(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
      }
      private PictureFillType() {
        // Explicitly 0, the number of FRAME, so an unset type reads back as FRAME through getType
        // while hasType stays false.
        type_ = 0;
      }

    @Override
    @SuppressWarnings({"unused"})
    public Object newInstance(
        GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new PictureFillType();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parsing constructor for the nested type, reached through its PARSER, including from
     * PictureFill's parsing constructor when that one meets tag 34.
     */
    private PictureFillType(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.Builder._access$000();
      try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 8 = (1 << 3) | 0: field 1 as a varint. The number is stored without checking it
          // against FillPictureAs, e.g. a 7 on the wire is kept as type_ = 7, reads back as
          // UNRECOGNIZED from getType but as 7 from getTypeValue, and is written out again as 7.
          case 8: {
            int rawValue = input.readEnum();
              bitField0_ |= 0x00000001;
            type_ = rawValue;
            break;
          }
          // Tag 18 = (2 << 3) | 2: field 2, frame, an Offset sub-message; a repeated occurrence
          // merges into the earlier one.
          case 18: {
            OffsetProtos.Offset.Builder subBuilder = null;
            if (((bitField0_ & 0x00000002) != 0)) {
              subBuilder = frame_.toBuilder();
            }
            frame_ = input.readMessage(OffsetProtos.Offset.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(frame_);
              frame_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000002;
            break;
          }
          // Tag 26 = (3 << 3) | 2: field 3, tile, parsed by Tile's own parsing constructor through
          // Tile.parser() and merged across repeats.
          case 26: {
            Tile.Builder subBuilder = null;
            if (((bitField0_ & 0x00000004) != 0)) {
              subBuilder = tile_.toBuilder();
            }
            tile_ = input.readMessage(Tile.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(tile_);
              tile_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000004;
            break;
          }
          // Tag 32 = (4 << 3) | 0: field 4, noAspectChange, a varint read as a boolean, so any
          // nonzero varint reads as true.
          case 32: {
            bitField0_ |= 0x00000008;
            noAspectChange_ = input.readBool();
            break;
          }
        }
      }
      } catch (InvalidProtocolBufferException e) {
        // Same recovery as in PictureFill: the partial PictureFillType travels on the exception so
        // a builder can merge it.
        e.unfinishedMessage = this;
        throw e;
      } catch (IOException e) {
        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
        wrapped.unfinishedMessage = this;
        throw wrapped;
      } finally {
        this.unknownFields = unknownFields.build_2();
        makeExtensionsImmutable();
      }
    }
    /**
     * Descriptor of the nested type, which the outer static block finds by position as the first
     * nested type of PictureFill.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return PictureFillProtos.internal_static_com_zoho_shapes_PictureFill_PictureFillType_descriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      GeneratedMessageV3.FieldAccessorTable table = PictureFillProtos.internal_static_com_zoho_shapes_PictureFill_PictureFillType_fieldAccessorTable;
      table.ensureFieldAccessorsInitialized(
              PictureFillType.class, Builder.class);
      return table;
    }

      /**
       * Protobuf enum {@code com.zoho.shapes.PictureFill.PictureFillType.FillPictureAs}
       */
      public enum FillPictureAs
          implements ProtocolMessageEnum {
        /**
         * <code>FRAME = 0;</code>
         */
        FRAME(0),
        /**
         * <code>TILE = 1;</code>
         */
        TILE(1),
        /**
         * <code>FILL = 2;</code>
         */
        FILL(2),
        /**
         * <code>FIT = 3;</code>
         */
        FIT(3),
        /**
         * Stands for any stored number outside 0 to 3; its -1 is never put on the wire, because
         * getNumber throws for it and forNumber never returns it.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>FRAME = 0;</code>
         */
        public static final int FRAME_VALUE = 0;
        /**
         * <code>TILE = 1;</code>
         */
        public static final int TILE_VALUE = 1;
        /**
         * <code>FILL = 2;</code>
         */
        public static final int FILL_VALUE = 2;
        /**
         * <code>FIT = 3;</code>
         */
        public static final int FIT_VALUE = 3;


        /**
         * Wire number of a real constant, e.g. FILL gives 2. UNRECOGNIZED throws instead, so
         * passing it to Builder.setType ends in IllegalArgumentException.
         */
        @Override
        public final int getNumber() {
          if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                "Can't get the number of an unknown enum value.");
          }
          return value;
        }

        /**
         * Deprecated alias of forNumber with the same result, including null for numbers that have
         * no constant.
         */
        @Deprecated
        public static FillPictureAs valueOf(int value) {
          return forNumber(value);
        }

        /**
         * Maps a wire number to its constant, e.g. 2 gives FILL; any other number, negatives
         * included, gives null rather than UNRECOGNIZED, so callers such as getType must handle
         * null themselves.
         */
        public static FillPictureAs forNumber(int value) {
          switch (value) {
            case 0: return FRAME;
            case 1: return TILE;
            case 2: return FILL;
            case 3: return FIT;
            default: return null;
          }
        }

        public static Internal.EnumLiteMap<FillPictureAs>
            internalGetValueMap() {
          return internalValueMap;
        }
        /**
         * Lookup object the library uses to turn numbers into constants; it delegates to
         * forNumber, so its null-for-unknown rule is the same.
         */
        private static final Internal.EnumLiteMap<
            FillPictureAs> internalValueMap =
              new Internal.EnumLiteMap<FillPictureAs>() {
                @Override
                public FillPictureAs findValueByNumber(int number) {
                  return FillPictureAs.forNumber(number);
                }
              };

        /**
         * Finds the descriptor by position: ordinal() indexes the descriptor's value list, which
         * works only while FRAME, TILE, FILL and FIT keep the descriptor's order, e.g. FIT has
         * ordinal 3 and maps to the fourth value. UNRECOGNIZED, ordinal 4, has no entry and throws
         * instead.
         */
        public final Descriptors.EnumValueDescriptor
            getValueDescriptor() {
          if (this == UNRECOGNIZED) {
            throw new IllegalStateException(
                "Can't get the descriptor of an unrecognized enum value.");
          }
          return getDescriptor().getValues().get(ordinal());
        }
        public final Descriptors.EnumDescriptor
            getDescriptorForType() {
          return getDescriptor();
        }
        /**
         * Enum descriptor found as the first enum type declared inside PictureFillType's
         * descriptor.
         */
        public static final Descriptors.EnumDescriptor
            getDescriptor() {
          return PictureFillType.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * Cached copy of values(), since each values() call allocates a new array; valueOf indexes
         * it by descriptor index.
         */
        private static final FillPictureAs[] VALUES = values();

        /**
         * Reverse of getValueDescriptor: rejects a descriptor from another enum type, maps index
         * -1 to UNRECOGNIZED, and otherwise indexes VALUES, e.g. index 1 gives TILE.
         */
        public static FillPictureAs valueOf(
            Descriptors.EnumValueDescriptor desc) {
          if (desc.type != getDescriptor()) {
            throw new IllegalArgumentException(
              "EnumValueDescriptor is not for this type.");
          }
          if (desc.index == -1) {
            return UNRECOGNIZED;
          }
          return VALUES[desc.index];
        }

        /**
         * Wire number given to each constant at declaration; -1 only for UNRECOGNIZED.
         */
        private final int value;

        private FillPictureAs(int value) {
          this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:com.zoho.shapes.PictureFill.PictureFillType.FillPictureAs)
      }

      /**
       * Read-only view shared by Tile and Tile.Builder: two optional float offsets and an optional
       * Scale, each with a presence check.
       */
      public interface TileOrBuilder extends
          // @@protoc_insertion_point(interface_extends:com.zoho.shapes.PictureFill.PictureFillType.Tile)
          MessageOrBuilder {

        List findInitializationErrors();

        @Override
        Map getAllFields();

        Message getDefaultInstanceForType_2();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        Descriptors.Descriptor getDescriptorForType();

        @Override
        Object getField(Descriptors.FieldDescriptor field);

        String getInitializationErrorString();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

        Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

        @Override
        UnknownFieldSet getUnknownFields();

        @Override
        boolean hasField(Descriptors.FieldDescriptor field);

        boolean hasOneof(Descriptors.OneofDescriptor oneof);

        @Override
        boolean isInitialized();

        /**
         * <code>optional float offsetX = 1;</code>
         * @return Whether the offsetX field is set.
         */
        boolean hasOffsetX();
        /**
         * <code>optional float offsetX = 1;</code>
         * @return The offsetX.
         */
        float getOffsetX();

        /**
         * <code>optional float offsetY = 2;</code>
         * @return Whether the offsetY field is set.
         */
        boolean hasOffsetY();
        /**
         * <code>optional float offsetY = 2;</code>
         * @return The offsetY.
         */
        float getOffsetY();

        /**
         * <code>optional .com.zoho.shapes.Scale scale = 3;</code>
         * @return Whether the scale field is set.
         */
        boolean hasScale();
        /**
         * <code>optional .com.zoho.shapes.Scale scale = 3;</code>
         * @return The scale.
         */
        ScaleProtos.Scale getScale();
        /**
         * <code>optional .com.zoho.shapes.Scale scale = 3;</code>
         */
        ScaleProtos.ScaleOrBuilder getScaleOrBuilder();
      }
      /**
       * Protobuf type {@code com.zoho.shapes.PictureFill.PictureFillType.Tile}
       */
      public static final class Tile extends
          GeneratedMessageV3 implements
          // @@protoc_insertion_point(message_implements:com.zoho.shapes.PictureFill.PictureFillType.Tile)
          TileOrBuilder {
  private static final long serialVersionUID = 0L;
        // Use Tile.newBuilder() to construct.
        private Tile(GeneratedMessageV3.Builder<?> builder) {
          super(builder);
        }
        /**
         * Offsets stay 0.0f, scale_ stays null and bitField0_ stays 0, so getScale on this
         * instance returns the Scale default instance.
         */
        private Tile() {
        }

  @Override
  @SuppressWarnings({"unused"})
  public Object newInstance(
      GeneratedMessageV3.UnusedPrivateParameter unused) {
    return new Tile();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Parsing constructor for Tile, reached through its PARSER, including from PictureFillType's
   * parsing constructor on tag 26.
   */
  private Tile(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.Builder._access$000();
    try {
    boolean done = false;
    while (!done) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          done = true;
          break;
        default: {
          if (!parseUnknownField(
              input, unknownFields, extensionRegistry, tag)) {
            done = true;
          }
          break;
        }
        // Tag 13 = (1 << 3) | 5: field 1, offsetX, a fixed 32-bit float. Here the presence bit is
        // set before the read, so if readFloat throws, the partial message reports hasOffsetX true
        // with offsetX_ still 0.0f.
        case 13: {
          bitField0_ |= 0x00000001;
          offsetX_ = input.readFloat();
          break;
        }
        // Tag 21 = (2 << 3) | 5: field 2, offsetY, same encoding and the same overwrite-on-repeat
        // rule as offsetX.
        case 21: {
          bitField0_ |= 0x00000002;
          offsetY_ = input.readFloat();
          break;
        }
        // Tag 26 = (3 << 3) | 2: field 3, scale; a second scale record merges into the first
        // through a Scale builder instead of replacing it.
        case 26: {
          ScaleProtos.Scale.Builder subBuilder = null;
          if (((bitField0_ & 0x00000004) != 0)) {
            subBuilder = scale_.toBuilder();
          }
          scale_ = input.readMessage(ScaleProtos.Scale.parser(), extensionRegistry);
          if (subBuilder != null) {
            subBuilder.mergeFrom(scale_);
            scale_ = subBuilder.buildPartial();
          }
          bitField0_ |= 0x00000004;
          break;
        }
      }
    }
    } catch (InvalidProtocolBufferException e) {
      // As in the other parsing constructors, the partial Tile rides on the exception so
      // Builder.mergeFrom can keep what was read.
      e.unfinishedMessage = this;
      throw e;
    } catch (IOException e) {
      InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
      wrapped.unfinishedMessage = this;
      throw wrapped;
    } finally {
      this.unknownFields = unknownFields.build_2();
      makeExtensionsImmutable();
    }
  }
      /**
       * Descriptor of Tile, found by the outer static block as the first nested type inside
       * PictureFillType.
       */
      public static final Descriptors.Descriptor
          getDescriptor() {
        return PictureFillProtos.internal_static_com_zoho_shapes_PictureFill_PictureFillType_Tile_descriptor;
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        GeneratedMessageV3.FieldAccessorTable table = PictureFillProtos.internal_static_com_zoho_shapes_PictureFill_PictureFillType_Tile_fieldAccessorTable;
        table.ensureFieldAccessorsInitialized(
                Tile.class, Builder.class);
        return table;
      }

      /**
       * Presence bits: 0x1 offsetX, 0x2 offsetY, 0x4 scale. They are the only record of whether a
       * field was set, because 0.0f and a null scale are also what an unset field holds.
       */
      private int bitField0_;
      /**
       * Field numbers are also mixed into hashCode, ahead of each present field's value.
       */
      public static final int OFFSETX_FIELD_NUMBER = 1;
      private float offsetX_;
      /**
       * <code>optional float offsetX = 1;</code>
       * @return Whether the offsetX field is set.
       */
      @Override
      public boolean hasOffsetX() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>optional float offsetX = 1;</code>
       * @return The offsetX.
       */
      @Override
      public float getOffsetX() {
        return offsetX_;
      }

      public static final int OFFSETY_FIELD_NUMBER = 2;
      private float offsetY_;
      /**
       * <code>optional float offsetY = 2;</code>
       * @return Whether the offsetY field is set.
       */
      @Override
      public boolean hasOffsetY() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>optional float offsetY = 2;</code>
       * @return The offsetY.
       */
      @Override
      public float getOffsetY() {
        return offsetY_;
      }

      public static final int SCALE_FIELD_NUMBER = 3;
      /**
       * Null until set; both readers below substitute Scale.getDefaultInstance(), so getScale
       * never returns null even when hasScale is false.
       */
      private ScaleProtos.Scale scale_;
      /**
       * <code>optional .com.zoho.shapes.Scale scale = 3;</code>
       * @return Whether the scale field is set.
       */
      @Override
      public boolean hasScale() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>optional .com.zoho.shapes.Scale scale = 3;</code>
       * @return The scale.
       */
      @Override
      public ScaleProtos.Scale getScale() {
        return scale_ == null ? ScaleProtos.Scale.getDefaultInstance() : scale_;
      }
      /**
       * <code>optional .com.zoho.shapes.Scale scale = 3;</code>
       */
      @Override
      public ScaleProtos.ScaleOrBuilder getScaleOrBuilder() {
        return scale_ == null ? ScaleProtos.Scale.getDefaultInstance() : scale_;
      }

      /**
       * Cache for isInitialized: -1 means not yet computed, 0 false, 1 true.
       */
      private byte memoizedIsInitialized = -1;
      @Override
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // Nothing is checked for Tile, so the first call caches 1 and every call returns true.
        memoizedIsInitialized = 1;
        return true;
      }

      /**
       * Emits only fields whose presence bits are set, in field-number order, followed by the
       * unknown fields kept from parsing, so an unset offset is left out rather than written as 0.
       */
      @Override
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        if (((bitField0_ & 0x00000001) != 0)) {
          output.writeFloat(offsetX_, 1);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
          output.writeFloat(offsetY_, 2);
        }
        if (((bitField0_ & 0x00000004) != 0)) {
          // Goes through getScale rather than scale_ directly, so a null scale_ is replaced by the
          // default instance instead of reaching writeMessage.
          output.writeMessage(3, getScale());
        }
        unknownFields.writeTo(output);
      }

      /**
       * Size is memoized in memoizedSize, where -1 means not computed; the message cannot change
       * after building, so the first result stays valid. It must count exactly what writeTo emits,
       * under the same presence bits.
       */
      @Override
      public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
          size += CodedOutputStream.computeFloatSize(1);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
          size += CodedOutputStream.computeFloatSize(2);
        }
        if (((bitField0_ & 0x00000004) != 0)) {
          size += CodedOutputStream.computeMessageSize(3, getScale());
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
      }

      /**
       * Compares presence first, then the values of present fields, then unknown fields, so an
       * unset offsetX never equals one explicitly set to 0.0f. Floats are compared by bit pattern:
       * NaN equals the same NaN, but 0.0f (bits 0x00000000) differs from -0.0f (bits 0x80000000).
       */
      @Override
      public boolean equals(final Object obj) {
        if (obj == this) {
         return true;
        }
        // A non-Tile argument goes to the superclass comparison rather than returning false
        // straight away.
        if (!(obj instanceof Tile)) {
          return super.equals(obj);
        }
        Tile other = (Tile) obj;

        if (hasOffsetX() != other.hasOffsetX()) return false;
        if (hasOffsetX()) {
          if (Float.floatToIntBits(getOffsetX())
              != Float.floatToIntBits(
                  other.getOffsetX())) return false;
        }
        if (hasOffsetY() != other.hasOffsetY()) return false;
        if (hasOffsetY()) {
          if (Float.floatToIntBits(getOffsetY())
              != Float.floatToIntBits(
                  other.getOffsetY())) return false;
        }
        if (hasScale() != other.hasScale()) return false;
        if (hasScale()) {
          if (!getScale()
              .equals(other.getScale())) return false;
        }
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
      }

      /**
       * Memoized in memoizedHashCode with 0 meaning not computed, so a hash that really comes out
       * 0 is recomputed on each call. For each present field the running hash is multiplied by 37
       * and the field number added, then multiplied by 53 and the value's hash added, with int
       * overflow wrapping silently.
       */
      @Override
      public int hashCode() {
        if (memoizedHashCode != 0) {
          return memoizedHashCode;
        }
        int hash = 41;
        // Mixing in the descriptor keeps messages of different types with the same field values
        // from hashing alike.
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasOffsetX()) {
          hash = (37 * hash) + OFFSETX_FIELD_NUMBER;
          hash = (53 * hash) + Float.floatToIntBits(
              getOffsetX());
        }
        if (hasOffsetY()) {
          hash = (37 * hash) + OFFSETY_FIELD_NUMBER;
          hash = (53 * hash) + Float.floatToIntBits(
              getOffsetY());
        }
        if (hasScale()) {
          hash = (37 * hash) + SCALE_FIELD_NUMBER;
          hash = (53 * hash) + getScale().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
      }
      /**
       * Byte-array, ByteString and ByteBuffer forms go straight through PARSER and throw
       * InvalidProtocolBufferException on malformed input; the library also requires the parsed
       * message to pass isInitialized, which a Tile always does.
       */
      public static Tile parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static Tile parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static Tile parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static Tile parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static Tile parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static Tile parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      /**
       * Stream forms go through parseWithIOException, so an IOException raised by the stream
       * itself reaches the caller as that IOException.
       */
      public static Tile parseFrom(InputStream input)
          throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
      }
      public static Tile parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
      }

      /**
       * Reads a varint length prefix and then exactly that many bytes, so several Tiles written
       * back to back can be read one by one from the same stream; at the end of the stream it
       * returns null.
       */
      public static Tile parseDelimitedFrom(InputStream input)
          throws IOException {
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
      }

      public static Tile parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }
      public static Tile parseFrom(
          CodedInputStream input)
          throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
      }
      public static Tile parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
      }

      @Override
      public Builder newBuilderForType() { return newBuilder(); }
      /**
       * A fresh builder comes from the empty DEFAULT_INSTANCE, whose toBuilder returns a new
       * Builder without any merge step.
       */
      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
      }
      /**
       * Starts from an empty builder and merges the prototype, so exactly the prototype's present
       * fields end up set.
       */
      public static Builder newBuilder(PictureFillType.Tile prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }
      /**
       * Any other instance is copied into a new builder through mergeFrom(Tile); the builder is
       * separate from this message, which stays unchanged.
       */
      @Override
      public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
      }

      @Override
      public MessageLite.Builder toBuilder_2() {
        return toBuilder();
      }

      @Override
      public MessageLite.Builder newBuilderForType_2() {
        return newBuilderForType();
      }

      /**
       * Builder tied to a parent builder; getTileFieldBuilder in PictureFillType.Builder supplies
       * that parent through getParentForChildren so edits here reach the enclosing builder.
       */
      @Override
      public Builder newBuilderForType(
          GeneratedMessageV3.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      /**
       * Protobuf type {@code com.zoho.shapes.PictureFill.PictureFillType.Tile}
       */
      public static final class Builder extends
          GeneratedMessageV3.Builder<Builder> implements
          // @@protoc_insertion_point(builder_implements:com.zoho.shapes.PictureFill.PictureFillType.Tile)
          PictureFillProtos.PictureFill.PictureFillType.TileOrBuilder {
        public static final Descriptors.Descriptor
            getDescriptor() {
          return PictureFillProtos.internal_static_com_zoho_shapes_PictureFill_PictureFillType_Tile_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
          GeneratedMessageV3.FieldAccessorTable table = PictureFillProtos.internal_static_com_zoho_shapes_PictureFill_PictureFillType_Tile_fieldAccessorTable;
          table.ensureFieldAccessorsInitialized(
                  Tile.class, Tile.Builder.class);
          return table;
        }


        /**
         * Callers get builders through Tile.newBuilder or toBuilder; both constructors end in
         * maybeForceBuilderInitialization.
         */
        private Builder() {
          maybeForceBuilderInitialization();
        }

        private Builder(
            GeneratedMessageV3.BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        /**
         * When the library flag alwaysUseFieldBuilders is on, the scale field builder is created
         * right away instead of on the first getScaleBuilder call; otherwise scale_ holds a plain
         * message until then.
         */
        private void maybeForceBuilderInitialization() {
          if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            getScaleFieldBuilder();
          }
        }
        /**
         * Puts every field back to its unset state: offsets to 0.0f, scale cleared in whichever
         * holder is active, and all three presence bits cleared.
         */
        @Override
        public Builder clear() {
          super.clear();
          offsetX_ = 0F;
          bitField0_ = (bitField0_ & ~0x00000001);
          offsetY_ = 0F;
          bitField0_ = (bitField0_ & ~0x00000002);
          if (scaleBuilder_ == null) {
            scale_ = null;
          } else {
            scaleBuilder_.clear$2();
          }
          bitField0_ = (bitField0_ & ~0x00000004);
          return this;
        }

        @Override
        public MessageLite.Builder clear_2() {
          return clear();
        }

        @Override
        public Descriptors.Descriptor
            getDescriptorForType() {
          return PictureFillProtos.internal_static_com_zoho_shapes_PictureFill_PictureFillType_Tile_descriptor;
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
          return getDefaultInstanceForType_2();
        }

        @Override
        public PictureFillType.Tile getDefaultInstanceForType_2() {
          return PictureFillType.Tile.getDefaultInstance();
        }

        /**
         * Throws when isInitialized fails; for Tile it never fails, so build and buildPartial give
         * the same result.
         */
        @Override
        public PictureFillType.Tile build() {
          PictureFillType.Tile result = buildPartial();
          if (!result.isInitialized()) {
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
          }
          return result;
        }

        @Override
        public MessageLite build_2() {
          return build();
        }

        /**
         * Copies each field into the new Tile only when its presence bit is set, and gives the
         * result a bit set built from the same bits. Example: with only offsetY set, bits 0x2 give
         * result bits 0x2 and the result's offsetX_ stays 0.0f. Scale comes from the field builder
         * when one exists, else from scale_.
         */
        @Override
        public PictureFillType.Tile buildPartial() {
          PictureFillType.Tile result = new PictureFillType.Tile(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) != 0)) {
            result.offsetX_ = offsetX_;
            to_bitField0_ |= 0x00000001;
          }
          if (((from_bitField0_ & 0x00000002) != 0)) {
            result.offsetY_ = offsetY_;
            to_bitField0_ |= 0x00000002;
          }
          if (((from_bitField0_ & 0x00000004) != 0)) {
            if (scaleBuilder_ == null) {
              result.scale_ = scale_;
            } else {
              result.scale_ = scaleBuilder_.build();
            }
            to_bitField0_ |= 0x00000004;
          }
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }

        @Override
        public MessageLite buildPartial_2() {
          return buildPartial();
        }

        @Override
        public Builder clone() {
          return super.clone();
        }
        @Override
        public MessageLite.Builder clone_2() {
          return clone();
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
        /**
         * A Tile argument takes the typed path below; any other message goes through the
         * superclass's reflective merge.
         */
        @Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
          if (other instanceof Tile) {
            return mergeFrom((Tile)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        /**
         * Scalar fields present in other overwrite this builder's, e.g. offsetX 1.0 merged with
         * other's 2.0 becomes 2.0; a present scale merges recursively; fields unset in other leave
         * this builder alone. Merging the default instance returns at once because it has nothing
         * set.
         */
        public Builder mergeFrom(Tile other) {
          if (other == Tile.getDefaultInstance()) return this;
          if (other.hasOffsetX()) {
            setOffsetX(other.getOffsetX());
          }
          if (other.hasOffsetY()) {
            setOffsetY(other.getOffsetY());
          }
          if (other.hasScale()) {
            mergeScale(other.getScale());
          }
          this.mergeUnknownFields(other.unknownFields);
          onChanged();
          return this;
        }

        /**
         * Mirrors the message: nothing to check, so it always returns true.
         */
        @Override
        public final boolean isInitialized() {
          return true;
        }

        @Override
        public Message.Builder mergeFrom_3(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
          return mergeFrom(input, extensionRegistry);
        }

        /**
         * Parses a Tile from the stream and merges it. On failure the partial Tile from the
         * exception is still merged in the finally block before the error is rethrown, so the
         * builder keeps every field read up to that point; unwrapIOException turns a wrapped I/O
         * error back into its original IOException.
         */
        @Override
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
          Tile parsedMessage = null;
          try {
            parsedMessage = Tile.PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Tile) e.unfinishedMessage;
            throw e.unwrapIOException();
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
        /**
         * Builder's own presence bits, in the same layout as Tile's: 0x1 offsetX, 0x2 offsetY, 0x4
         * scale.
         */
        private int bitField0_;

        private float offsetX_ ;
        /**
         * <code>optional float offsetX = 1;</code>
         * @return Whether the offsetX field is set.
         */
        @Override
        public boolean hasOffsetX() {
          return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * <code>optional float offsetX = 1;</code>
         * @return The offsetX.
         */
        @Override
        public float getOffsetX() {
          return offsetX_;
        }
        /**
         * <code>optional float offsetX = 1;</code>
         * @param value The offsetX to set.
         * @return This builder for chaining.
         */
        public Builder setOffsetX(float value) {
          // Sets the bit together with the value, so storing 0.0f still makes hasOffsetX true and
          // the field is written out.
          bitField0_ |= 0x00000001;
          offsetX_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional float offsetX = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearOffsetX() {
          // Clearing both bit and value leaves the builder in the same state as one where offsetX
          // was never set.
          bitField0_ = (bitField0_ & ~0x00000001);
          offsetX_ = 0F;
          onChanged();
          return this;
        }

        private float offsetY_ ;
        /**
         * <code>optional float offsetY = 2;</code>
         * @return Whether the offsetY field is set.
         */
        @Override
        public boolean hasOffsetY() {
          return ((bitField0_ & 0x00000002) != 0);
        }
        /**
         * <code>optional float offsetY = 2;</code>
         * @return The offsetY.
         */
        @Override
        public float getOffsetY() {
          return offsetY_;
        }
        /**
         * <code>optional float offsetY = 2;</code>
         * @param value The offsetY to set.
         * @return This builder for chaining.
         */
        public Builder setOffsetY(float value) {
          // Same rule as setOffsetX: any float, 0.0f included, marks offsetY present.
          bitField0_ |= 0x00000002;
          offsetY_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional float offsetY = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearOffsetY() {
          bitField0_ = (bitField0_ & ~0x00000002);
          offsetY_ = 0F;
          onChanged();
          return this;
        }

        private ScaleProtos.Scale scale_;
        /**
         * Lazily created field builder for scale. Once it exists it owns the value and scale_ is
         * set to null, and every scale accessor checks scaleBuilder_ first, so only one of the two
         * holds the scale at a time.
         */
        private SingleFieldBuilderV3<
            ScaleProtos.Scale, ScaleProtos.Scale.Builder, ScaleProtos.ScaleOrBuilder> scaleBuilder_;
        /**
         * <code>optional .com.zoho.shapes.Scale scale = 3;</code>
         * @return Whether the scale field is set.
         */
        @Override
        public boolean hasScale() {
          return ((bitField0_ & 0x00000004) != 0);
        }
        /**
         * <code>optional .com.zoho.shapes.Scale scale = 3;</code>
         * @return The scale.
         */
        @Override
        public ScaleProtos.Scale getScale() {
          if (scaleBuilder_ == null) {
            return scale_ == null ? ScaleProtos.Scale.getDefaultInstance() : scale_;
          } else {
            return scaleBuilder_.getMessage$1();
          }
        }
        /**
         * <code>optional .com.zoho.shapes.Scale scale = 3;</code>
         */
        public Builder setScale(ScaleProtos.Scale value) {
          // Without a field builder a null argument is rejected here; with one, the value is
          // handed to setMessage.
          if (scaleBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            scale_ = value;
            onChanged();
          } else {
            scaleBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000004;
          return this;
        }
        /**
         * <code>optional .com.zoho.shapes.Scale scale = 3;</code>
         */
        public Builder setScale(ScaleProtos.Scale.Builder builderForValue) {
          // The given builder is built at once, so later edits to builderForValue do not reach
          // this field, and Scale's own build-time check applies.
          if (scaleBuilder_ == null) {
            scale_ = builderForValue.build();
            onChanged();
          } else {
            scaleBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000004;
          return this;
        }
        /**
         * <code>optional .com.zoho.shapes.Scale scale = 3;</code>
         */
        public Builder mergeScale(ScaleProtos.Scale value) {
          // Merges into the existing scale only when one is really set: the bit is on, scale_ is
          // non-null and not the shared default instance. Otherwise the argument replaces scale_
          // outright, e.g. merging into an unset field stores the given Scale as it is. The merge
          // goes through a new Scale builder, so neither input is changed.
          if (scaleBuilder_ == null) {
            if (((bitField0_ & 0x00000004) != 0) &&
              scale_ != null &&
              scale_ != ScaleProtos.Scale.getDefaultInstance()) {
              scale_ =
                ScaleProtos.Scale.newBuilder(scale_).mergeFrom(value).buildPartial();
            } else {
              scale_ = value;
            }
            onChanged();
          } else {
            scaleBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000004;
          return this;
        }
        /**
         * <code>optional .com.zoho.shapes.Scale scale = 3;</code>
         */
        public Builder clearScale() {
          // Clears the value in whichever holder is active, then drops the bit.
          if (scaleBuilder_ == null) {
            scale_ = null;
            onChanged();
          } else {
            scaleBuilder_.clear$2();
          }
          bitField0_ = (bitField0_ & ~0x00000004);
          return this;
        }
        /**
         * <code>optional .com.zoho.shapes.Scale scale = 3;</code>
         */
        public ScaleProtos.Scale.Builder getScaleBuilder() {
          // Marks scale present before handing out the nested builder, since edits made through
          // that builder happen without any setter call here; the field builder is created on
          // first use.
          bitField0_ |= 0x00000004;
          onChanged();
          return getScaleFieldBuilder().getBuilder();
        }
        /**
         * <code>optional .com.zoho.shapes.Scale scale = 3;</code>
         */
        @Override
        public ScaleProtos.ScaleOrBuilder getScaleOrBuilder() {
          // While a field builder exists its view is returned, so callers see edits still in
          // progress; otherwise the stored message or the default instance.
          if (scaleBuilder_ != null) {
            return scaleBuilder_.getMessageOrBuilder();
          } else {
            return scale_ == null ?
                ScaleProtos.Scale.getDefaultInstance() : scale_;
          }
        }
        /**
         * <code>optional .com.zoho.shapes.Scale scale = 3;</code>
         */
        private SingleFieldBuilderV3<
            ScaleProtos.Scale, ScaleProtos.Scale.Builder, ScaleProtos.ScaleOrBuilder> 
            getScaleFieldBuilder() {
          // Seeds the field builder with the current scale, or the default instance when unset,
          // ties it to this builder as parent, and then drops scale_ so the field builder is the
          // only holder.
          if (scaleBuilder_ == null) {
            scaleBuilder_ = new SingleFieldBuilderV3<
                ScaleProtos.Scale, ScaleProtos.Scale.Builder, ScaleProtos.ScaleOrBuilder>(
                    getScale(),
                    getParentForChildren(),
                    isClean());
            scale_ = null;
          }
          return scaleBuilder_;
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


        // @@protoc_insertion_point(builder_scope:com.zoho.shapes.PictureFill.PictureFillType.Tile)
      }

      // @@protoc_insertion_point(class_scope:com.zoho.shapes.PictureFill.PictureFillType.Tile)
      private static final PictureFillType.Tile DEFAULT_INSTANCE;
      static {
        // Shared empty Tile with no bits set. newBuilder starts from it, getters of parents with
        // no tile return it, and mergeFrom compares against it by identity.
        DEFAULT_INSTANCE = new PictureFillType.Tile();
      }

      public static PictureFillType.Tile getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      /**
       * Parser behind every Tile parseFrom overload and behind PictureFillType's readMessage calls
       * for tile; it calls the stream constructor, which throws with the partial message attached
       * on bad input.
       */
      private static final Parser<Tile>
          PARSER = new AbstractParser<Tile>() {
        @Override
        public Tile parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return new Tile(input, extensionRegistry);
        }
      };

      public static Parser<Tile> parser() {
        return PARSER;
      }

      @Override
      public Parser<Tile> getParserForType() {
        return PARSER;
      }

      @Override
      public MessageLite getDefaultInstanceForType() {
        return getDefaultInstanceForType_2();
      }

      @Override
      public PictureFillType.Tile getDefaultInstanceForType_2() {
        return DEFAULT_INSTANCE;
      }

      }

      /**
       * Presence bits: 0x1 type, 0x2 frame, 0x4 tile, 0x8 noAspectChange.
       */
      private int bitField0_;
      public static final int TYPE_FIELD_NUMBER = 1;
      /**
       * Raw enum number kept as an int, so numbers without a FillPictureAs constant survive
       * parsing and are written back unchanged.
       */
      private int type_;
      /**
       * <code>optional .com.zoho.shapes.PictureFill.PictureFillType.FillPictureAs type = 1;</code>
       * @return Whether the type field is set.
       */
      @Override public boolean hasType() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>optional .com.zoho.shapes.PictureFill.PictureFillType.FillPictureAs type = 1;</code>
       * @return The enum numeric value on the wire for type.
       */
      @Override public int getTypeValue() {
        return type_;
      }
      /**
       * <code>optional .com.zoho.shapes.PictureFill.PictureFillType.FillPictureAs type = 1;</code>
       * @return The type.
       */
      @Override public PictureFillType.FillPictureAs getType() {
        // Maps the stored number to a constant, e.g. 3 gives FIT; a number without a constant,
        // such as 9, becomes UNRECOGNIZED instead of null.
        PictureFillType.FillPictureAs result = PictureFillType.FillPictureAs.forNumber(type_);
        return result == null ? PictureFillType.FillPictureAs.UNRECOGNIZED : result;
      }

      public static final int FRAME_FIELD_NUMBER = 2;
      private OffsetProtos.Offset frame_;
      /**
       * <code>optional .com.zoho.shapes.Offset frame = 2;</code>
       * @return Whether the frame field is set.
       */
      @Override
      public boolean hasFrame() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>optional .com.zoho.shapes.Offset frame = 2;</code>
       * @return The frame.
       */
      @Override
      public OffsetProtos.Offset getFrame() {
        return frame_ == null ? OffsetProtos.Offset.getDefaultInstance() : frame_;
      }
      /**
       * <code>optional .com.zoho.shapes.Offset frame = 2;</code>
       */
      @Override
      public OffsetProtos.OffsetOrBuilder getFrameOrBuilder() {
        return frame_ == null ? OffsetProtos.Offset.getDefaultInstance() : frame_;
      }

      public static final int TILE_FIELD_NUMBER = 3;
      /**
       * Null until set; getTile and getTileOrBuilder fall back to Tile's shared default instance.
       */
      private PictureFillType.Tile tile_;
      /**
       * <code>optional .com.zoho.shapes.PictureFill.PictureFillType.Tile tile = 3;</code>
       * @return Whether the tile field is set.
       */
      @Override
      public boolean hasTile() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>optional .com.zoho.shapes.PictureFill.PictureFillType.Tile tile = 3;</code>
       * @return The tile.
       */
      @Override
      public PictureFillType.Tile getTile() {
        return tile_ == null ? PictureFillType.Tile.getDefaultInstance() : tile_;
      }
      /**
       * <code>optional .com.zoho.shapes.PictureFill.PictureFillType.Tile tile = 3;</code>
       */
      @Override
      public PictureFillType.TileOrBuilder getTileOrBuilder() {
        return tile_ == null ? PictureFillType.Tile.getDefaultInstance() : tile_;
      }

      public static final int NOASPECTCHANGE_FIELD_NUMBER = 4;
      /**
       * False when unset; only hasNoAspectChange tells an unset flag from a stored false.
       */
      private boolean noAspectChange_;
      /**
       * <code>optional bool noAspectChange = 4;</code>
       * @return Whether the noAspectChange field is set.
       */
      @Override
      public boolean hasNoAspectChange() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * <code>optional bool noAspectChange = 4;</code>
       * @return The noAspectChange.
       */
      @Override
      public boolean getNoAspectChange() {
        return noAspectChange_;
      }

      private byte memoizedIsInitialized = -1;
      @Override
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // Nothing nested is checked here, so the first call caches 1 and every call returns true.
        memoizedIsInitialized = 1;
        return true;
      }

      /**
       * Emits the present fields in number order 1 to 4, then the unknown fields. The enum goes
       * out from its raw number, so an unrecognized value read from input is written back exactly
       * as it came.
       */
      @Override
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        if (((bitField0_ & 0x00000001) != 0)) {
          output.writeInt32(1, type_);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
          output.writeMessage(2, getFrame());
        }
        if (((bitField0_ & 0x00000004) != 0)) {
          output.writeMessage(3, getTile());
        }
        if (((bitField0_ & 0x00000008) != 0)) {
          output.writeBool(4, noAspectChange_);
        }
        unknownFields.writeTo(output);
      }

      /**
       * Memoized like Tile's size. Example for the enum: with type_ = 2 the field costs one tag
       * byte for field 1 plus one varint byte for 2, so 2 bytes.
       */
      @Override
      public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
          size += CodedOutputStream
            .computeEnumSize(1, type_);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
          size += CodedOutputStream.computeMessageSize(2, getFrame());
        }
        if (((bitField0_ & 0x00000004) != 0)) {
          size += CodedOutputStream.computeMessageSize(3, getTile());
        }
        if (((bitField0_ & 0x00000008) != 0)) {
          size += CodedOutputStream
            .computeBoolSize(4);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
      }

      /**
       * Enums are compared by raw number, so two messages holding the same unrecognized number are
       * equal even though both read as UNRECOGNIZED, while different unrecognized numbers are not.
       */
      @Override
      public boolean equals(final Object obj) {
        if (obj == this) {
         return true;
        }
        if (!(obj instanceof PictureFillType)) {
          return super.equals(obj);
        }
        PictureFillType other = (PictureFillType) obj;

        if (hasType() != other.hasType()) return false;
        if (hasType()) {
          if (type_ != other.type_) return false;
        }
        if (hasFrame() != other.hasFrame()) return false;
        if (hasFrame()) {
          if (!getFrame()
              .equals(other.getFrame())) return false;
        }
        if (hasTile() != other.hasTile()) return false;
        if (hasTile()) {
          if (!getTile()
              .equals(other.getTile())) return false;
        }
        if (hasNoAspectChange() != other.hasNoAspectChange()) return false;
        if (hasNoAspectChange()) {
          if (getNoAspectChange()
              != other.getNoAspectChange()) return false;
        }
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
      }

      /**
       * The enum contributes its raw number rather than a constant's hash, keeping hashCode
       * consistent with equals for unrecognized values; the boolean goes through
       * Internal.hashBoolean, which adds 1231 for true and 1237 for false.
       */
      @Override
      public int hashCode() {
        if (memoizedHashCode != 0) {
          return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasType()) {
          hash = (37 * hash) + TYPE_FIELD_NUMBER;
          hash = (53 * hash) + type_;
        }
        if (hasFrame()) {
          hash = (37 * hash) + FRAME_FIELD_NUMBER;
          hash = (53 * hash) + getFrame().hashCode();
        }
        if (hasTile()) {
          hash = (37 * hash) + TILE_FIELD_NUMBER;
          hash = (53 * hash) + getTile().hashCode();
        }
        if (hasNoAspectChange()) {
          hash = (37 * hash) + NOASPECTCHANGE_FIELD_NUMBER;
          hash = (53 * hash) + Internal.hashBoolean(
              getNoAspectChange());
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
      }
      /**
       * Same entry points as Tile's, here for a standalone PictureFillType.
       */
      public static PictureFillType parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static PictureFillType parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static PictureFillType parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static PictureFillType parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static PictureFillType parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static PictureFillType parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static PictureFillType parseFrom(InputStream input)
          throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
      }
      public static PictureFillType parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static PictureFillType parseDelimitedFrom(InputStream input)
          throws IOException {
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
      }

      public static PictureFillType parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }
      public static PictureFillType parseFrom(
          CodedInputStream input)
          throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
      }
      public static PictureFillType parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
      }

      @Override
      public Builder newBuilderForType() { return newBuilder(); }
      /**
       * Fresh builders start from the empty DEFAULT_INSTANCE, so no field is present.
       */
      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
      }
      public static Builder newBuilder(PictureFillType prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }
      @Override
      public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
      }

      @Override
      public MessageLite.Builder toBuilder_2() {
        return toBuilder();
      }

      @Override
      public MessageLite.Builder newBuilderForType_2() {
        return newBuilderForType();
      }

      @Override
      public Builder newBuilderForType(
          GeneratedMessageV3.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }

      /**
       * Protobuf type {@code com.zoho.shapes.PictureFill.PictureFillType}
       */
      public static final class Builder extends
          GeneratedMessageV3.Builder<Builder> implements
          // @@protoc_insertion_point(builder_implements:com.zoho.shapes.PictureFill.PictureFillType)
          PictureFillProtos.PictureFill.PictureFillTypeOrBuilder {
        public static final Descriptors.Descriptor
            getDescriptor() {
          return PictureFillProtos.internal_static_com_zoho_shapes_PictureFill_PictureFillType_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
          GeneratedMessageV3.FieldAccessorTable table = PictureFillProtos.internal_static_com_zoho_shapes_PictureFill_PictureFillType_fieldAccessorTable;
          table.ensureFieldAccessorsInitialized(
                  PictureFillType.class, Builder.class);
          return table;
        }


        private Builder() {
          maybeForceBuilderInitialization();
        }

        private Builder(
            GeneratedMessageV3.BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        /**
         * With alwaysUseFieldBuilders on, frame and tile get their field builders at construction;
         * type and noAspectChange are plain values and need none.
         */
        private void maybeForceBuilderInitialization() {
          if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            getFrameFieldBuilder();
            getTileFieldBuilder();
          }
        }
        /**
         * Resets all four fields and their bits; type_ goes back to 0, the number of FRAME, and
         * frame and tile are cleared in whichever holder is active.
         */
        @Override
        public Builder clear() {
          super.clear();
          type_ = 0;
          bitField0_ = (bitField0_ & ~0x00000001);
          if (frameBuilder_ == null) {
            frame_ = null;
          } else {
            frameBuilder_.clear$2();
          }
          bitField0_ = (bitField0_ & ~0x00000002);
          if (tileBuilder_ == null) {
            tile_ = null;
          } else {
            tileBuilder_.clear$2();
          }
          bitField0_ = (bitField0_ & ~0x00000004);
          noAspectChange_ = false;
          bitField0_ = (bitField0_ & ~0x00000008);
          return this;
        }

        @Override
        public MessageLite.Builder clear_2() {
          return clear();
        }

        @Override
        public Descriptors.Descriptor
            getDescriptorForType() {
          return PictureFillProtos.internal_static_com_zoho_shapes_PictureFill_PictureFillType_descriptor;
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
          return getDefaultInstanceForType_2();
        }

        @Override
        public PictureFillType getDefaultInstanceForType_2() {
          return PictureFillType.getDefaultInstance();
        }

        @Override
        public PictureFillType build() {
          PictureFillType result = buildPartial();
          if (!result.isInitialized()) {
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
          }
          return result;
        }

        @Override
        public MessageLite build_2() {
          return build();
        }

        /**
         * Assembles a PictureFillType from the builder; frame and tile come from their field
         * builders when those exist, which builds any nested Tile being edited at that moment.
         */
        @Override
        public PictureFillType buildPartial() {
          PictureFillType result = new PictureFillType(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) != 0)) {
            to_bitField0_ |= 0x00000001;
          }
          // Unlike the other fields, type_ is copied whatever its bit says; only to_bitField0_
          // decides whether the result reports hasType. Example: after clearType the bit is off
          // and type_ is 0, so the result holds 0 with hasType false.
          result.type_ = type_;
          if (((from_bitField0_ & 0x00000002) != 0)) {
            if (frameBuilder_ == null) {
              result.frame_ = frame_;
            } else {
              result.frame_ = frameBuilder_.build();
            }
            to_bitField0_ |= 0x00000002;
          }
          if (((from_bitField0_ & 0x00000004) != 0)) {
            if (tileBuilder_ == null) {
              result.tile_ = tile_;
            } else {
              result.tile_ = tileBuilder_.build();
            }
            to_bitField0_ |= 0x00000004;
          }
          if (((from_bitField0_ & 0x00000008) != 0)) {
            result.noAspectChange_ = noAspectChange_;
            to_bitField0_ |= 0x00000008;
          }
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }

        @Override
        public MessageLite buildPartial_2() {
          return buildPartial();
        }

        @Override
        public Builder clone() {
          return super.clone();
        }
        @Override
        public MessageLite.Builder clone_2() {
          return clone();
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
        /**
         * A PictureFillType argument takes the typed merge below; any other message goes through
         * the superclass's reflective merge.
         */
        @Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
          if (other instanceof PictureFillType) {
            return mergeFrom((PictureFillType)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        /**
         * Scalars present in other overwrite, while frame and tile merge recursively, so merging a
         * PictureFillType that sets only tile.offsetX keeps this builder's tile.offsetY.
         */
        public Builder mergeFrom(PictureFillType other) {
          if (other == PictureFillType.getDefaultInstance()) return this;
          if (other.hasType()) {
            // The raw number is copied, so a stored number with no constant is kept as it is.
            setTypeValue(other.getTypeValue());
          }
          if (other.hasFrame()) {
            mergeFrame(other.getFrame());
          }
          if (other.hasTile()) {
            mergeTile(other.getTile());
          }
          if (other.hasNoAspectChange()) {
            setNoAspectChange(other.getNoAspectChange());
          }
          this.mergeUnknownFields(other.unknownFields);
          onChanged();
          return this;
        }

        @Override
        public final boolean isInitialized() {
          return true;
        }

        @Override
        public Message.Builder mergeFrom_3(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
          return mergeFrom(input, extensionRegistry);
        }

        /**
         * Stream merge with the same partial-recovery rule as Tile.Builder: fields read before an
         * error are merged before the exception leaves.
         */
        @Override
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
          PictureFillType parsedMessage = null;
          try {
            parsedMessage = PictureFillType.PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (PictureFillType) e.unfinishedMessage;
            throw e.unwrapIOException();
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
        /**
         * Builder presence bits, same layout as the message: 0x1 type, 0x2 frame, 0x4 tile, 0x8
         * noAspectChange.
         */
        private int bitField0_;

        private int type_ = 0;
        /**
         * <code>optional .com.zoho.shapes.PictureFill.PictureFillType.FillPictureAs type = 1;</code>
         * @return Whether the type field is set.
         */
        @Override public boolean hasType() {
          return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * <code>optional .com.zoho.shapes.PictureFill.PictureFillType.FillPictureAs type = 1;</code>
         * @return The enum numeric value on the wire for type.
         */
        @Override public int getTypeValue() {
          return type_;
        }
        /**
         * <code>optional .com.zoho.shapes.PictureFill.PictureFillType.FillPictureAs type = 1;</code>
         * @param value The enum numeric value on the wire for type to set.
         * @return This builder for chaining.
         */
        public Builder setTypeValue(int value) {
          // Accepts any int, including numbers with no constant; getType then reads UNRECOGNIZED
          // while getTypeValue returns the number as given.
          bitField0_ |= 0x00000001;
          type_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional .com.zoho.shapes.PictureFill.PictureFillType.FillPictureAs type = 1;</code>
         * @return The type.
         */
        @Override
        public PictureFillType.FillPictureAs getType() {
          PictureFillType.FillPictureAs result = PictureFillType.FillPictureAs.forNumber(type_);
          return result == null ? PictureFillType.FillPictureAs.UNRECOGNIZED : result;
        }
        /**
         * <code>optional .com.zoho.shapes.PictureFill.PictureFillType.FillPictureAs type = 1;</code>
         * @param value The type to set.
         * @return This builder for chaining.
         */
        public Builder setType(PictureFillType.FillPictureAs value) {
          // Null is rejected here; a real constant stores its number, while UNRECOGNIZED makes
          // getNumber throw IllegalArgumentException.
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000001;
          type_ = value.getNumber();
          onChanged();
          return this;
        }
        /**
         * <code>optional .com.zoho.shapes.PictureFill.PictureFillType.FillPictureAs type = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearType() {
          // Resets to 0 with the bit off, the same state as a fresh builder.
          bitField0_ = (bitField0_ & ~0x00000001);
          type_ = 0;
          onChanged();
          return this;
        }

        private OffsetProtos.Offset frame_;
        /**
         * Lazy field builder for frame, with the same single-holder rule as scaleBuilder_ in
         * Tile.Builder: once created it owns the value and frame_ is null.
         */
        private SingleFieldBuilderV3<
            OffsetProtos.Offset, OffsetProtos.Offset.Builder, OffsetProtos.OffsetOrBuilder> frameBuilder_;
        /**
         * <code>optional .com.zoho.shapes.Offset frame = 2;</code>
         * @return Whether the frame field is set.
         */
        @Override
        public boolean hasFrame() {
          return ((bitField0_ & 0x00000002) != 0);
        }
        /**
         * <code>optional .com.zoho.shapes.Offset frame = 2;</code>
         * @return The frame.
         */
        @Override
        public OffsetProtos.Offset getFrame() {
          if (frameBuilder_ == null) {
            return frame_ == null ? OffsetProtos.Offset.getDefaultInstance() : frame_;
          } else {
            return frameBuilder_.getMessage$1();
          }
        }
        /**
         * <code>optional .com.zoho.shapes.Offset frame = 2;</code>
         */
        public Builder setFrame(OffsetProtos.Offset value) {
          if (frameBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            frame_ = value;
            onChanged();
          } else {
            frameBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000002;
          return this;
        }
        /**
         * <code>optional .com.zoho.shapes.Offset frame = 2;</code>
         */
        public Builder setFrame(OffsetProtos.Offset.Builder builderForValue) {
          if (frameBuilder_ == null) {
            frame_ = builderForValue.build();
            onChanged();
          } else {
            frameBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000002;
          return this;
        }
        /**
         * <code>optional .com.zoho.shapes.Offset frame = 2;</code>
         */
        public Builder mergeFrame(OffsetProtos.Offset value) {
          // Merges into the current frame only when a real, non-default Offset is already present;
          // otherwise the argument simply replaces it.
          if (frameBuilder_ == null) {
            if (((bitField0_ & 0x00000002) != 0) &&
              frame_ != null &&
              frame_ != OffsetProtos.Offset.getDefaultInstance()) {
              frame_ =
                OffsetProtos.Offset.newBuilder(frame_).mergeFrom(value).buildPartial();
            } else {
              frame_ = value;
            }
            onChanged();
          } else {
            frameBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000002;
          return this;
        }
        /**
         * <code>optional .com.zoho.shapes.Offset frame = 2;</code>
         */
        public Builder clearFrame() {
          if (frameBuilder_ == null) {
            frame_ = null;
            onChanged();
          } else {
            frameBuilder_.clear$2();
          }
          bitField0_ = (bitField0_ & ~0x00000002);
          return this;
        }
        /**
         * <code>optional .com.zoho.shapes.Offset frame = 2;</code>
         */
        public OffsetProtos.Offset.Builder getFrameBuilder() {
          // Sets the frame bit first, so just asking for the nested builder makes hasFrame true
          // even if nothing is edited through it.
          bitField0_ |= 0x00000002;
          onChanged();
          return getFrameFieldBuilder().getBuilder();
        }
        /**
         * <code>optional .com.zoho.shapes.Offset frame = 2;</code>
         */
        @Override
        public OffsetProtos.OffsetOrBuilder getFrameOrBuilder() {
          if (frameBuilder_ != null) {
            return frameBuilder_.getMessageOrBuilder();
          } else {
            return frame_ == null ?
                OffsetProtos.Offset.getDefaultInstance() : frame_;
          }
        }
        /**
         * <code>optional .com.zoho.shapes.Offset frame = 2;</code>
         */
        private SingleFieldBuilderV3<
            OffsetProtos.Offset, OffsetProtos.Offset.Builder, OffsetProtos.OffsetOrBuilder> 
            getFrameFieldBuilder() {
          // Seeds the field builder from getFrame(), so an unset frame starts out as an empty
          // Offset builder.
          if (frameBuilder_ == null) {
            frameBuilder_ = new SingleFieldBuilderV3<
                OffsetProtos.Offset, OffsetProtos.Offset.Builder, OffsetProtos.OffsetOrBuilder>(
                    getFrame(),
                    getParentForChildren(),
                    isClean());
            frame_ = null;
          }
          return frameBuilder_;
        }

        private PictureFillType.Tile tile_;
        /**
         * Field builder for tile; the Tile.Builder it creates gets this builder as parent through
         * getParentForChildren.
         */
        private SingleFieldBuilderV3<
            PictureFillType.Tile, PictureFillType.Tile.Builder, PictureFillType.TileOrBuilder> tileBuilder_;
        /**
         * <code>optional .com.zoho.shapes.PictureFill.PictureFillType.Tile tile = 3;</code>
         * @return Whether the tile field is set.
         */
        @Override
        public boolean hasTile() {
          return ((bitField0_ & 0x00000004) != 0);
        }
        /**
         * <code>optional .com.zoho.shapes.PictureFill.PictureFillType.Tile tile = 3;</code>
         * @return The tile.
         */
        @Override
        public PictureFillType.Tile getTile() {
          if (tileBuilder_ == null) {
            return tile_ == null ? PictureFillType.Tile.getDefaultInstance() : tile_;
          } else {
            return tileBuilder_.getMessage$1();
          }
        }
        /**
         * <code>optional .com.zoho.shapes.PictureFill.PictureFillType.Tile tile = 3;</code>
         */
        public Builder setTile(PictureFillType.Tile value) {
          if (tileBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            tile_ = value;
            onChanged();
          } else {
            tileBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000004;
          return this;
        }
        /**
         * <code>optional .com.zoho.shapes.PictureFill.PictureFillType.Tile tile = 3;</code>
         */
        public Builder setTile(
            PictureFillType.Tile.Builder builderForValue) {
          // The given builder is built at once, so it can be reused or changed afterwards without
          // touching this field.
          if (tileBuilder_ == null) {
            tile_ = builderForValue.build();
            onChanged();
          } else {
            tileBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000004;
          return this;
        }
        /**
         * <code>optional .com.zoho.shapes.PictureFill.PictureFillType.Tile tile = 3;</code>
         */
        public Builder mergeTile(PictureFillType.Tile value) {
          // With a non-default tile already present the two merge field by field through
          // Tile.newBuilder, e.g. existing offsetX 1 and incoming offsetY 2 give a tile with both;
          // otherwise the incoming tile is stored as it is.
          if (tileBuilder_ == null) {
            if (((bitField0_ & 0x00000004) != 0) &&
              tile_ != null &&
              tile_ != PictureFillType.Tile.getDefaultInstance()) {
              tile_ =
                PictureFillType.Tile.newBuilder(tile_).mergeFrom(value).buildPartial();
            } else {
              tile_ = value;
            }
            onChanged();
          } else {
            tileBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000004;
          return this;
        }
        /**
         * <code>optional .com.zoho.shapes.PictureFill.PictureFillType.Tile tile = 3;</code>
         */
        public Builder clearTile() {
          if (tileBuilder_ == null) {
            tile_ = null;
            onChanged();
          } else {
            tileBuilder_.clear$2();
          }
          bitField0_ = (bitField0_ & ~0x00000004);
          return this;
        }
        /**
         * <code>optional .com.zoho.shapes.PictureFill.PictureFillType.Tile tile = 3;</code>
         */
        public PictureFillType.Tile.Builder getTileBuilder() {
          // As with frame, asking for the tile builder marks tile present.
          bitField0_ |= 0x00000004;
          onChanged();
          return getTileFieldBuilder().getBuilder();
        }
        /**
         * <code>optional .com.zoho.shapes.PictureFill.PictureFillType.Tile tile = 3;</code>
         */
        @Override
        public PictureFillType.TileOrBuilder getTileOrBuilder() {
          if (tileBuilder_ != null) {
            return tileBuilder_.getMessageOrBuilder();
          } else {
            return tile_ == null ?
                PictureFillType.Tile.getDefaultInstance() : tile_;
          }
        }
        /**
         * <code>optional .com.zoho.shapes.PictureFill.PictureFillType.Tile tile = 3;</code>
         */
        private SingleFieldBuilderV3<
            PictureFillType.Tile, PictureFillType.Tile.Builder, PictureFillType.TileOrBuilder> 
            getTileFieldBuilder() {
          if (tileBuilder_ == null) {
            tileBuilder_ = new SingleFieldBuilderV3<
                PictureFillType.Tile, PictureFillType.Tile.Builder, PictureFillType.TileOrBuilder>(
                    getTile(),
                    getParentForChildren(),
                    isClean());
            tile_ = null;
          }
          return tileBuilder_;
        }

        private boolean noAspectChange_ ;
        /**
         * <code>optional bool noAspectChange = 4;</code>
         * @return Whether the noAspectChange field is set.
         */
        @Override
        public boolean hasNoAspectChange() {
          return ((bitField0_ & 0x00000008) != 0);
        }
        /**
         * <code>optional bool noAspectChange = 4;</code>
         * @return The noAspectChange.
         */
        @Override
        public boolean getNoAspectChange() {
          return noAspectChange_;
        }
        /**
         * <code>optional bool noAspectChange = 4;</code>
         * @param value The noAspectChange to set.
         * @return This builder for chaining.
         */
        public Builder setNoAspectChange(boolean value) {
          // setNoAspectChange(false) still sets the bit, so hasNoAspectChange turns true and false
          // is written out.
          bitField0_ |= 0x00000008;
          noAspectChange_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional bool noAspectChange = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearNoAspectChange() {
          bitField0_ = (bitField0_ & ~0x00000008);
          noAspectChange_ = false;
          onChanged();
          return this;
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


        // @@protoc_insertion_point(builder_scope:com.zoho.shapes.PictureFill.PictureFillType)
      }

      // @@protoc_insertion_point(class_scope:com.zoho.shapes.PictureFill.PictureFillType)
      private static final PictureFillType DEFAULT_INSTANCE;
      static {
        // Shared empty PictureFillType; PictureFill.getType falls back to it, and mergeFrom and
        // PictureFill.Builder.mergeType compare against it by identity.
        DEFAULT_INSTANCE = new PictureFillType();
      }

      public static PictureFillType getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      /**
       * Used by the parseFrom overloads and, through parser(), by PictureFill's parsing
       * constructor for tag 34.
       */
      private static final Parser<PictureFillType>
          PARSER = new AbstractParser<PictureFillType>() {
        @Override
        public PictureFillType parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return new PictureFillType(input, extensionRegistry);
        }
      };

      public static Parser<PictureFillType> parser() {
        return PARSER;
      }

      @Override
      public Parser<PictureFillType> getParserForType() {
        return PARSER;
      }

      @Override
      public MessageLite getDefaultInstanceForType() {
        return getDefaultInstanceForType_2();
      }

      @Override
      public PictureFillType getDefaultInstanceForType_2() {
        return DEFAULT_INSTANCE;
      }

    }

    /**
     * Presence bits: 0x1 value, 0x2 props, 0x4 transparency, 0x8 type.
     */
    private int bitField0_;
    public static final int VALUE_FIELD_NUMBER = 1;
    /**
     * Null until set; readers fall back to PictureValue's default instance.
     */
    private PictureValueProtos.PictureValue value_;
    /**
     * <code>optional .com.zoho.shapes.PictureValue value = 1;</code>
     * @return Whether the value field is set.
     */
    @Override
    public boolean hasValue() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional .com.zoho.shapes.PictureValue value = 1;</code>
     * @return The value.
     */
    @Override
    public PictureValueProtos.PictureValue getValue() {
      return value_ == null ? PictureValueProtos.PictureValue.getDefaultInstance() : value_;
    }
    /**
     * <code>optional .com.zoho.shapes.PictureValue value = 1;</code>
     */
    @Override
    public PictureValueProtos.PictureValueOrBuilder getValueOrBuilder() {
      return value_ == null ? PictureValueProtos.PictureValue.getDefaultInstance() : value_;
    }

    public static final int PROPS_FIELD_NUMBER = 2;
    private PicturePropertiesProtos.PictureProperties props_;
    /**
     * <code>optional .com.zoho.shapes.PictureProperties props = 2;</code>
     * @return Whether the props field is set.
     */
    @Override
    public boolean hasProps() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional .com.zoho.shapes.PictureProperties props = 2;</code>
     * @return The props.
     */
    @Override
    public PicturePropertiesProtos.PictureProperties getProps() {
      return props_ == null ? PicturePropertiesProtos.PictureProperties.getDefaultInstance() : props_;
    }
    /**
     * <code>optional .com.zoho.shapes.PictureProperties props = 2;</code>
     */
    @Override
    public PicturePropertiesProtos.PicturePropertiesOrBuilder getPropsOrBuilder() {
      return props_ == null ? PicturePropertiesProtos.PictureProperties.getDefaultInstance() : props_;
    }

    public static final int TRANSPARENCY_FIELD_NUMBER = 3;
    /**
     * 0.0f when unset; only hasTransparency tells an unset value from a stored 0.0f.
     */
    private float transparency_;
    /**
     * <code>optional float transparency = 3;</code>
     * @return Whether the transparency field is set.
     */
    @Override
    public boolean hasTransparency() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional float transparency = 3;</code>
     * @return The transparency.
     */
    @Override
    public float getTransparency() {
      return transparency_;
    }

    public static final int TYPE_FIELD_NUMBER = 4;
    /**
     * A nested message, not an enum: the FillPictureAs enum sits one level down inside
     * PictureFillType.
     */
    private PictureFillType type_;
    /**
     * <code>optional .com.zoho.shapes.PictureFill.PictureFillType type = 4;</code>
     * @return Whether the type field is set.
     */
    @Override
    public boolean hasType() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional .com.zoho.shapes.PictureFill.PictureFillType type = 4;</code>
     * @return The type.
     */
    @Override
    public PictureFillType getType() {
      return type_ == null ? PictureFillType.getDefaultInstance() : type_;
    }
    /**
     * <code>optional .com.zoho.shapes.PictureFill.PictureFillType type = 4;</code>
     */
    @Override
    public PictureFillTypeOrBuilder getTypeOrBuilder() {
      return type_ == null ? PictureFillType.getDefaultInstance() : type_;
    }

    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // The only check among the three messages: a present props must itself pass isInitialized,
      // while an absent props is not checked. The result is cached, so the nested check runs at
      // most once per message.
      if (hasProps()) {
        if (!getProps().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes value, props, transparency and type in field order when present, then the unknown
     * fields; each nested message is written with a length prefix taken from its own
     * getSerializedSize.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeMessage(1, getValue());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeMessage(2, getProps());
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeFloat(transparency_, 3);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        output.writeMessage(4, getType());
      }
      unknownFields.writeTo(output);
    }

    /**
     * Memoized; each present nested message adds its tag, a length varint and its own memoized
     * size. Example: a value whose PictureValue serializes to 10 bytes adds 1 tag byte + 1 length
     * byte + 10 = 12.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        size += CodedOutputStream.computeMessageSize(1, getValue());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += CodedOutputStream.computeMessageSize(2, getProps());
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += CodedOutputStream
          .computeFloatSize(3);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        size += CodedOutputStream.computeMessageSize(4, getType());
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Nested messages are compared with their own equals, so two PictureFills are equal only when
     * every present sub-message matches field by field, unknown fields included.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof PictureFill)) {
        return super.equals(obj);
      }
      PictureFill other = (PictureFill) obj;

      if (hasValue() != other.hasValue()) return false;
      if (hasValue()) {
        if (!getValue()
            .equals(other.getValue())) return false;
      }
      if (hasProps() != other.hasProps()) return false;
      if (hasProps()) {
        if (!getProps()
            .equals(other.getProps())) return false;
      }
      if (hasTransparency() != other.hasTransparency()) return false;
      if (hasTransparency()) {
        if (Float.floatToIntBits(getTransparency())
            != Float.floatToIntBits(
                other.getTransparency())) return false;
      }
      if (hasType() != other.hasType()) return false;
      if (hasType()) {
        if (!getType()
            .equals(other.getType())) return false;
      }
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * Sub-message hashes come from their own memoized hashCode, so a deep tree is walked in full
     * only on the first call for each message.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasValue()) {
        hash = (37 * hash) + VALUE_FIELD_NUMBER;
        hash = (53 * hash) + getValue().hashCode();
      }
      if (hasProps()) {
        hash = (37 * hash) + PROPS_FIELD_NUMBER;
        hash = (53 * hash) + getProps().hashCode();
      }
      if (hasTransparency()) {
        hash = (37 * hash) + TRANSPARENCY_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
            getTransparency());
      }
      if (hasType()) {
        hash = (37 * hash) + TYPE_FIELD_NUMBER;
        hash = (53 * hash) + getType().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }
    /**
     * Top-level parse entry points; because isInitialized checks props, a parsed PictureFill whose
     * props fails its own check makes these throw InvalidProtocolBufferException.
     */
    public static PictureFill parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PictureFill parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PictureFill parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PictureFill parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PictureFill parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PictureFill parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PictureFill parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static PictureFill parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Length-prefixed read, so several PictureFills written back to back can be read one at a
     * time; returns null at the end of the stream.
     */
    public static PictureFill parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }

    public static PictureFill parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static PictureFill parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static PictureFill parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Fresh builders start from the empty DEFAULT_INSTANCE, so no field is present.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(PictureFill prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public MessageLite.Builder toBuilder_2() {
      return toBuilder();
    }

    @Override
    public MessageLite.Builder newBuilderForType_2() {
      return newBuilderForType();
    }

    @Override
    public Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.zoho.shapes.PictureFill}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:com.zoho.shapes.PictureFill)
        PictureFillProtos.PictureFillOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return PictureFillProtos.internal_static_com_zoho_shapes_PictureFill_descriptor;
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        GeneratedMessageV3.FieldAccessorTable table = PictureFillProtos.internal_static_com_zoho_shapes_PictureFill_fieldAccessorTable;
        table.ensureFieldAccessorsInitialized(
                PictureFill.class, Builder.class);
        return table;
      }


      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * Creates the value, props and type field builders up front when alwaysUseFieldBuilders is
       * set; transparency is a plain float and needs none.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
          getValueFieldBuilder();
          getPropsFieldBuilder();
          getTypeFieldBuilder();
        }
      }
      /**
       * Returns the builder to the empty state: message fields cleared in whichever holder is
       * active, transparency back to 0.0f, and all four bits off.
       */
      @Override
      public Builder clear() {
        super.clear();
        if (valueBuilder_ == null) {
          value_ = null;
        } else {
          valueBuilder_.clear$2();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        if (propsBuilder_ == null) {
          props_ = null;
        } else {
          propsBuilder_.clear$2();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        transparency_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000004);
        if (typeBuilder_ == null) {
          type_ = null;
        } else {
          typeBuilder_.clear$2();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      @Override
      public MessageLite.Builder clear_2() {
        return clear();
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return PictureFillProtos.internal_static_com_zoho_shapes_PictureFill_descriptor;
      }

      @Override
      public MessageLite getDefaultInstanceForType() {
        return getDefaultInstanceForType_2();
      }

      @Override
      public PictureFill getDefaultInstanceForType_2() {
        return PictureFill.getDefaultInstance();
      }

      /**
       * Throws the library's uninitialized-message exception when a present props fails its own
       * check; buildPartial skips that check and returns the message anyway.
       */
      @Override
      public PictureFill build() {
        PictureFill result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public MessageLite build_2() {
        return build();
      }

      /**
       * Example: a builder with value and transparency set has bits 0x1 | 0x4 = 0x5; the result
       * gets value from valueBuilder_ or value_, copies transparency, and has bits 0x5, while
       * props and type stay null in the result.
       */
      @Override
      public PictureFill buildPartial() {
        PictureFill result = new PictureFill(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          if (valueBuilder_ == null) {
            result.value_ = value_;
          } else {
            result.value_ = valueBuilder_.build();
          }
          to_bitField0_ |= 0x00000001;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          if (propsBuilder_ == null) {
            result.props_ = props_;
          } else {
            result.props_ = propsBuilder_.build();
          }
          to_bitField0_ |= 0x00000002;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.transparency_ = transparency_;
          to_bitField0_ |= 0x00000004;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          if (typeBuilder_ == null) {
            result.type_ = type_;
          } else {
            result.type_ = typeBuilder_.build();
          }
          to_bitField0_ |= 0x00000008;
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      @Override
      public MessageLite buildPartial_2() {
        return buildPartial();
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public MessageLite.Builder clone_2() {
        return clone();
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
      /**
       * A PictureFill argument takes the typed merge below; any other message goes through the
       * superclass's reflective merge.
       */
      @Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof PictureFill) {
          return mergeFrom((PictureFill)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * value, props and type merge recursively, transparency overwrites, and other's unknown
       * fields are merged in through mergeUnknownFields.
       */
      public Builder mergeFrom(PictureFill other) {
        if (other == PictureFill.getDefaultInstance()) return this;
        if (other.hasValue()) {
          mergeValue(other.getValue());
        }
        if (other.hasProps()) {
          mergeProps(other.getProps());
        }
        if (other.hasTransparency()) {
          setTransparency(other.getTransparency());
        }
        if (other.hasType()) {
          mergeType(other.getType());
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      /**
       * Same rule as the message's isInitialized but without a cache, because a builder's fields
       * can still change between calls.
       */
      @Override
      public final boolean isInitialized() {
        if (hasProps()) {
          if (!getProps().isInitialized()) {
            return false;
          }
        }
        return true;
      }

      @Override
      public Message.Builder mergeFrom_3(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFrom(input, extensionRegistry);
      }

      /**
       * Reads a whole PictureFill and merges it; on error whatever was parsed is merged before the
       * exception leaves, as in the nested builders.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        PictureFill parsedMessage = null;
        try {
          parsedMessage = PictureFill.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (PictureFill) e.unfinishedMessage;
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder presence bits, same layout as the message: 0x1 value, 0x2 props, 0x4 transparency,
       * 0x8 type.
       */
      private int bitField0_;

      private PictureValueProtos.PictureValue value_;
      /**
       * Lazy field builder for value; once it exists it owns the value and value_ is null, so
       * every value accessor checks it first.
       */
      private SingleFieldBuilderV3<
          PictureValueProtos.PictureValue, PictureValueProtos.PictureValue.Builder, PictureValueProtos.PictureValueOrBuilder> valueBuilder_;
      /**
       * <code>optional .com.zoho.shapes.PictureValue value = 1;</code>
       * @return Whether the value field is set.
       */
      @Override
      public boolean hasValue() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>optional .com.zoho.shapes.PictureValue value = 1;</code>
       * @return The value.
       */
      @Override
      public PictureValueProtos.PictureValue getValue() {
        if (valueBuilder_ == null) {
          return value_ == null ? PictureValueProtos.PictureValue.getDefaultInstance() : value_;
        } else {
          return valueBuilder_.getMessage$1();
        }
      }
      /**
       * <code>optional .com.zoho.shapes.PictureValue value = 1;</code>
       */
      public Builder setValue(PictureValueProtos.PictureValue value) {
        // Without a field builder a null argument is rejected here; with one, the value is handed
        // to setMessage.
        if (valueBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          value_ = value;
          onChanged();
        } else {
          valueBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.PictureValue value = 1;</code>
       */
      public Builder setValue(
          PictureValueProtos.PictureValue.Builder builderForValue) {
        // The given builder is built at once, so later edits to it do not reach this field.
        if (valueBuilder_ == null) {
          value_ = builderForValue.build();
          onChanged();
        } else {
          valueBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.PictureValue value = 1;</code>
       */
      public Builder mergeValue(PictureValueProtos.PictureValue value) {
        // Merges into the current value only when a real, non-default PictureValue is present;
        // otherwise the argument replaces it.
        if (valueBuilder_ == null) {
          if (((bitField0_ & 0x00000001) != 0) &&
            value_ != null &&
            value_ != PictureValueProtos.PictureValue.getDefaultInstance()) {
            value_ =
              PictureValueProtos.PictureValue.newBuilder(value_).mergeFrom(value).buildPartial();
          } else {
            value_ = value;
          }
          onChanged();
        } else {
          valueBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.PictureValue value = 1;</code>
       */
      public Builder clearValue() {
        if (valueBuilder_ == null) {
          value_ = null;
          onChanged();
        } else {
          valueBuilder_.clear$2();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.PictureValue value = 1;</code>
       */
      public PictureValueProtos.PictureValue.Builder getValueBuilder() {
        // Marks value present before handing out the nested builder, since edits through it bypass
        // this builder's setters.
        bitField0_ |= 0x00000001;
        onChanged();
        return getValueFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.shapes.PictureValue value = 1;</code>
       */
      @Override
      public PictureValueProtos.PictureValueOrBuilder getValueOrBuilder() {
        if (valueBuilder_ != null) {
          return valueBuilder_.getMessageOrBuilder();
        } else {
          return value_ == null ?
              PictureValueProtos.PictureValue.getDefaultInstance() : value_;
        }
      }
      /**
       * <code>optional .com.zoho.shapes.PictureValue value = 1;</code>
       */
      private SingleFieldBuilderV3<
          PictureValueProtos.PictureValue, PictureValueProtos.PictureValue.Builder, PictureValueProtos.PictureValueOrBuilder> 
          getValueFieldBuilder() {
        // Seeds the field builder from getValue(), ties it to this builder as parent, then drops
        // value_ so only the field builder holds the value.
        if (valueBuilder_ == null) {
          valueBuilder_ = new SingleFieldBuilderV3<
              PictureValueProtos.PictureValue, PictureValueProtos.PictureValue.Builder, PictureValueProtos.PictureValueOrBuilder>(
                  getValue(),
                  getParentForChildren(),
                  isClean());
          value_ = null;
        }
        return valueBuilder_;
      }

      private PicturePropertiesProtos.PictureProperties props_;
      /**
       * Lazy field builder for props, under the same single-holder rule as valueBuilder_.
       */
      private SingleFieldBuilderV3<
          PicturePropertiesProtos.PictureProperties, PicturePropertiesProtos.PictureProperties.Builder, PicturePropertiesProtos.PicturePropertiesOrBuilder> propsBuilder_;
      /**
       * <code>optional .com.zoho.shapes.PictureProperties props = 2;</code>
       * @return Whether the props field is set.
       */
      @Override
      public boolean hasProps() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>optional .com.zoho.shapes.PictureProperties props = 2;</code>
       * @return The props.
       */
      @Override
      public PicturePropertiesProtos.PictureProperties getProps() {
        if (propsBuilder_ == null) {
          return props_ == null ? PicturePropertiesProtos.PictureProperties.getDefaultInstance() : props_;
        } else {
          return propsBuilder_.getMessage$1();
        }
      }
      /**
       * <code>optional .com.zoho.shapes.PictureProperties props = 2;</code>
       */
      public Builder setProps(PicturePropertiesProtos.PictureProperties value) {
        // Without a field builder a null argument is rejected here; the presence bit is set only
        // after the value is stored.
        if (propsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          props_ = value;
          onChanged();
        } else {
          propsBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.PictureProperties props = 2;</code>
       */
      public Builder setProps(
          PicturePropertiesProtos.PictureProperties.Builder builderForValue) {
        if (propsBuilder_ == null) {
          props_ = builderForValue.build();
          onChanged();
        } else {
          propsBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.PictureProperties props = 2;</code>
       */
      public Builder mergeProps(PicturePropertiesProtos.PictureProperties value) {
        // Merges into the current props only when a real, non-default PictureProperties is
        // present; otherwise the argument replaces it, and build then checks whatever props
        // results.
        if (propsBuilder_ == null) {
          if (((bitField0_ & 0x00000002) != 0) &&
            props_ != null &&
            props_ != PicturePropertiesProtos.PictureProperties.getDefaultInstance()) {
            props_ =
              PicturePropertiesProtos.PictureProperties.newBuilder(props_).mergeFrom(value).buildPartial();
          } else {
            props_ = value;
          }
          onChanged();
        } else {
          propsBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.PictureProperties props = 2;</code>
       */
      public Builder clearProps() {
        if (propsBuilder_ == null) {
          props_ = null;
          onChanged();
        } else {
          propsBuilder_.clear$2();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.PictureProperties props = 2;</code>
       */
      public PicturePropertiesProtos.PictureProperties.Builder getPropsBuilder() {
        // Marks props present, so from then on build also runs the props' own initialization
        // check.
        bitField0_ |= 0x00000002;
        onChanged();
        return getPropsFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.shapes.PictureProperties props = 2;</code>
       */
      @Override
      public PicturePropertiesProtos.PicturePropertiesOrBuilder getPropsOrBuilder() {
        if (propsBuilder_ != null) {
          return propsBuilder_.getMessageOrBuilder();
        } else {
          return props_ == null ?
              PicturePropertiesProtos.PictureProperties.getDefaultInstance() : props_;
        }
      }
      /**
       * <code>optional .com.zoho.shapes.PictureProperties props = 2;</code>
       */
      private SingleFieldBuilderV3<
          PicturePropertiesProtos.PictureProperties, PicturePropertiesProtos.PictureProperties.Builder, PicturePropertiesProtos.PicturePropertiesOrBuilder> 
          getPropsFieldBuilder() {
        if (propsBuilder_ == null) {
          propsBuilder_ = new SingleFieldBuilderV3<
              PicturePropertiesProtos.PictureProperties, PicturePropertiesProtos.PictureProperties.Builder, PicturePropertiesProtos.PicturePropertiesOrBuilder>(
                  getProps(),
                  getParentForChildren(),
                  isClean());
          props_ = null;
        }
        return propsBuilder_;
      }

      private float transparency_ ;
      /**
       * <code>optional float transparency = 3;</code>
       * @return Whether the transparency field is set.
       */
      @Override
      public boolean hasTransparency() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>optional float transparency = 3;</code>
       * @return The transparency.
       */
      @Override
      public float getTransparency() {
        return transparency_;
      }
      /**
       * <code>optional float transparency = 3;</code>
       * @param value The transparency to set.
       * @return This builder for chaining.
       */
      public Builder setTransparency(float value) {
        // Stores any float as given, negatives and NaN included, since no range is enforced here;
        // the bit makes even 0.0f count as present.
        bitField0_ |= 0x00000004;
        transparency_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional float transparency = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearTransparency() {
        // Clears bit and value together, matching the state of a fresh builder.
        bitField0_ = (bitField0_ & ~0x00000004);
        transparency_ = 0F;
        onChanged();
        return this;
      }

      private PictureFillType type_;
      /**
       * Lazy field builder for type; while it exists type_ is null and accessors go through it.
       */
      private SingleFieldBuilderV3<
          PictureFillType, PictureFillType.Builder, PictureFillTypeOrBuilder> typeBuilder_;
      /**
       * <code>optional .com.zoho.shapes.PictureFill.PictureFillType type = 4;</code>
       * @return Whether the type field is set.
       */
      @Override
      public boolean hasType() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * <code>optional .com.zoho.shapes.PictureFill.PictureFillType type = 4;</code>
       * @return The type.
       */
      @Override
      public PictureFillType getType() {
        if (typeBuilder_ == null) {
          return type_ == null ? PictureFillType.getDefaultInstance() : type_;
        } else {
          return typeBuilder_.getMessage$1();
        }
      }
      /**
       * <code>optional .com.zoho.shapes.PictureFill.PictureFillType type = 4;</code>
       */
      public Builder setType(PictureFillType value) {
        // Without a field builder a null argument is rejected here; with one, the value is handed
        // to setMessage.
        if (typeBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          type_ = value;
          onChanged();
        } else {
          typeBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.PictureFill.PictureFillType type = 4;</code>
       */
      public Builder setType(
          PictureFillType.Builder builderForValue) {
        if (typeBuilder_ == null) {
          type_ = builderForValue.build();
          onChanged();
        } else {
          typeBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.PictureFill.PictureFillType type = 4;</code>
       */
      public Builder mergeType(PictureFillType value) {
        // Merging into an existing non-default PictureFillType goes through
        // PictureFillType.Builder.mergeFrom, so the inner enum and flag overwrite while the inner
        // frame and tile merge.
        if (typeBuilder_ == null) {
          if (((bitField0_ & 0x00000008) != 0) &&
            type_ != null &&
            type_ != PictureFillType.getDefaultInstance()) {
            type_ =
              PictureFillType.newBuilder(type_).mergeFrom(value).buildPartial();
          } else {
            type_ = value;
          }
          onChanged();
        } else {
          typeBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.PictureFill.PictureFillType type = 4;</code>
       */
      public Builder clearType() {
        if (typeBuilder_ == null) {
          type_ = null;
          onChanged();
        } else {
          typeBuilder_.clear$2();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.PictureFill.PictureFillType type = 4;</code>
       */
      public PictureFillType.Builder getTypeBuilder() {
        // Marks type present before handing out its builder, so hasType becomes true even if
        // nothing is edited through it.
        bitField0_ |= 0x00000008;
        onChanged();
        return getTypeFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.shapes.PictureFill.PictureFillType type = 4;</code>
       */
      @Override
      public PictureFillTypeOrBuilder getTypeOrBuilder() {
        if (typeBuilder_ != null) {
          return typeBuilder_.getMessageOrBuilder();
        } else {
          return type_ == null ?
              PictureFillType.getDefaultInstance() : type_;
        }
      }
      /**
       * <code>optional .com.zoho.shapes.PictureFill.PictureFillType type = 4;</code>
       */
      private SingleFieldBuilderV3<
          PictureFillType, PictureFillType.Builder, PictureFillTypeOrBuilder> 
          getTypeFieldBuilder() {
        // Seeds the field builder from getType(), so an unset type starts as an empty
        // PictureFillType builder.
        if (typeBuilder_ == null) {
          typeBuilder_ = new SingleFieldBuilderV3<
              PictureFillType, PictureFillType.Builder, PictureFillTypeOrBuilder>(
                  getType(),
                  getParentForChildren(),
                  isClean());
          type_ = null;
        }
        return typeBuilder_;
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


      // @@protoc_insertion_point(builder_scope:com.zoho.shapes.PictureFill)
    }

    // @@protoc_insertion_point(class_scope:com.zoho.shapes.PictureFill)
    private static final PictureFill DEFAULT_INSTANCE;
    static {
      // Shared empty PictureFill with no bits set; newBuilder starts from it and mergeFrom
      // compares against it by identity.
      DEFAULT_INSTANCE = new PictureFill();
    }

    public static PictureFill getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Parser behind every PictureFill parseFrom overload; it calls the stream constructor and
     * attaches the partial message when that throws.
     */
    private static final Parser<PictureFill>
        PARSER = new AbstractParser<PictureFill>() {
      @Override
      public PictureFill parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
          return new PictureFill(input, extensionRegistry);
      }
    };

    public static Parser<PictureFill> parser() {
      return PARSER;
    }

    @Override
    public Parser<PictureFill> getParserForType() {
      return PARSER;
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
      return getDefaultInstanceForType_2();
    }

    @Override
    public PictureFill getDefaultInstanceForType_2() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Descriptors and accessor tables for the three messages, assigned once in the static block
   * below and read by each nested class's getDescriptor and internalGetFieldAccessorTable.
   */
  private static final Descriptors.Descriptor
    internal_static_com_zoho_shapes_PictureFill_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_PictureFill_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_com_zoho_shapes_PictureFill_PictureFillType_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_PictureFill_PictureFillType_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_com_zoho_shapes_PictureFill_PictureFillType_Tile_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_PictureFill_PictureFillType_Tile_fieldAccessorTable;

  /**
   * File-level descriptor; class initialization runs the static block below before any outside
   * caller can reach this method, so it does not return null to them.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Assigned in the static block from the serialized descriptor data below.
   */
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized form of the file's descriptor, split into string pieces joined with +; it is
    // parsed as bytes, so it must stay consistent with the message classes and field numbers used
    // in this file.
    String[] descriptorData = {
      "\n\030shapes/picturefill.proto\022\017com.zoho.sha" +
      "pes\032\031shapes/picturevalue.proto\032\036shapes/p" +
      "ictureproperties.proto\032\023shapes/offset.pr" +
      "oto\032\022shapes/scale.proto\032\034common/protoexte" +
      "nsions.proto\"\370\005\n\013PictureFill\0229\n\005value\030\001 " +
      "\001(\0132\035.com.zoho.shapes.PictureValueB\006\312\306'\002" +
      "\010\001H\000\210\001\001\0226\n\005props\030\002 \001(\0132\".com.zoho.shape" +
      "s.PicturePropertiesH\001\210\001\001\022\031\n\014transparenc" +
      "y\030\003 \001(\002H\002\210\001\001\022G\n\004type\030\004 \001(\0132,.com.zoho.sh" +
      "apes.PictureFill.PictureFillTypeB\006\312\306'\002\010\001" +
      "H\003\210\001\001\032\343\003\n\017PictureFillType\022U\n\004type\030\001 \001(" +
      "\0162:.com.zoho.shapes.PictureFill.PictureF" +
      "illType.FillPictureAsB\006\312\306'\002\010\001H\000\210\001\001\022+\n\005f" +
      "rame\030\002 \001(\0132\027.com.zoho.shapes.OffsetH\001\210\001\001" +
      "\022D\n\004tile\030\003 \001(\01321.com.zoho.shapes.Picture" +
      "Fill.PictureFillType.TileH\002\210\001\001\022\033\n\016noAspe" +
      "ctChange\030\004 \001(\010H\003\210\001\001\032\200\001\n\004Tile\022\024\n\007offsetX" +
      "\030\001 \001(\002H\000\210\001\001\022\024\n\007offsetY\030\002 \001(\002H\001\210\001\001\022*\n\005sc" +
      "ale\030\003 \001(\0132\026.com.zoho.shapes.ScaleH\002\210\001\001B\n" +
      "\n\010_offsetXB\n\n\010_offsetYB\010\n\006_scale\"7\n\rFill" +
      "PictureAs\022\t\n\005FRAME\020\000\022\010\n\004TILE\020\001\022\010\n\004FILL\020\002" +
      "\022\007\n\003FIT\020\003B\007\n\005_typeB\010\n\006_frameB\007\n\005_tileB\021\n" +
      "\017_noAspectChangeB\010\n\006_valueB\010\n\006_propsB\017\n\r" +
      "_transparencyB\007\n\005_typeB$\n\017com.zoho.shape" +
      "sB\021PictureFillProtosb\006proto3"
    };
    // Builds the file descriptor from those bytes together with the descriptors of the five files
    // it depends on, which must already be available when this runs.
    descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          PictureValueProtos.getDescriptor(),
          PicturePropertiesProtos.getDescriptor(),
          OffsetProtos.getDescriptor(),
          ScaleProtos.getDescriptor(),
          ProtoExtensionsProtos.getDescriptor(),
        });
    // Message descriptors are looked up by position: PictureFill is message 0 of the file,
    // PictureFillType is nested type 0 of PictureFill, and Tile is nested type 0 of
    // PictureFillType, so reordering those declarations would break these indexes.
    internal_static_com_zoho_shapes_PictureFill_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Accessor tables pair each field descriptor with Java accessors found from the given
    // camel-case names, e.g. Transparency for getTransparency and hasTransparency; reflective
    // calls such as getField go through them.
    internal_static_com_zoho_shapes_PictureFill_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_zoho_shapes_PictureFill_descriptor,
        new String[] { "Value", "Props", "Transparency", "Type", "Value", "Props", "Transparency", "Type", });
    internal_static_com_zoho_shapes_PictureFill_PictureFillType_descriptor =
      internal_static_com_zoho_shapes_PictureFill_descriptor.getNestedTypes().get(0);
    internal_static_com_zoho_shapes_PictureFill_PictureFillType_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_zoho_shapes_PictureFill_PictureFillType_descriptor,
        new String[] { "Type", "Frame", "Tile", "NoAspectChange", "Type", "Frame", "Tile", "NoAspectChange", });
    internal_static_com_zoho_shapes_PictureFill_PictureFillType_Tile_descriptor =
      internal_static_com_zoho_shapes_PictureFill_PictureFillType_descriptor.getNestedTypes().get(0);
    internal_static_com_zoho_shapes_PictureFill_PictureFillType_Tile_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_zoho_shapes_PictureFill_PictureFillType_Tile_descriptor,
        new String[] { "OffsetX", "OffsetY", "Scale", "OffsetX", "OffsetY", "Scale", });
    // A registry holding the customOptions extension is used to re-read the descriptor's options,
    // so options that use that extension come out as typed values instead of unknown fields.
    ExtensionRegistry registry =
        ExtensionRegistry.newInstance();
    registry.add(ProtoExtensionsProtos.customOptions);
    Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    // Calling each dependency's getDescriptor forces those classes to finish initializing now,
    // after this file's descriptor is complete.
    PictureValueProtos.getDescriptor();
    PicturePropertiesProtos.getDescriptor();
    OffsetProtos.getDescriptor();
    ScaleProtos.getDescriptor();
    ProtoExtensionsProtos.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
