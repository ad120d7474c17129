/*
 * Defines a protocol buffer message for a color and its nested hue, saturation and brightness
 * message, each with its own builder, plus the file descriptor that describes both. Bytes come in
 * through the static parseFrom methods or PARSER, which run a private constructor that reads tags
 * one at a time into an immutable message. Builder collects values, and buildPartial copies them
 * into a new message; writeTo and getSerializedSize turn a message back into bytes. Field presence
 * is kept as bits in a bitField0_ int, and Color's builder uses a different bit layout from the
 * message because it spends one bit on owning its rgb list. The static block at the end builds the
 * descriptors that the enums, getDescriptor methods and reflective accessor tables read.
 */
package com.zoho.shapes;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import java.util.Collections;
import java.util.List;

/**
 * Holder class with a private constructor, so it is not instantiated; it groups the two message
 * types with the static descriptor state they share.
 */
public final class ColorProtos {
  private ColorProtos() {}

  /**
   * The body is empty, so calling this adds nothing to the registry.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(ExtensionRegistry registry) {
    // Widens the full registry to its lite supertype and delegates, so both overloads behave the
    // same.
    registerAllExtensions((ExtensionRegistryLite) registry);
  }

  /**
   * Read-only view shared by the immutable Color and its Builder, so code that only reads can
   * accept either. Each has-method reports presence, while the getters return a default value when
   * a field is absent.
   */
  public interface ColorOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.zoho.shapes.Color)
      MessageOrBuilder {

    /**
     * <code>required .com.zoho.shapes.Color.ColorReference type = 1 [default = BG1];</code>
     */
    boolean hasType();
    /**
     * <code>required .com.zoho.shapes.Color.ColorReference type = 1 [default = BG1];</code>
     */
    Color.ColorReference getType();

    /**
     * <code>repeated int32 rgb = 2;</code>
     */
    List<Integer> getRgbList();
    /**
     * <code>repeated int32 rgb = 2;</code>
     */
    int getRgbCount();
    /**
     * <code>repeated int32 rgb = 2;</code>
     */
    int getRgb(int index);

    /**
     * <code>optional .com.zoho.shapes.ColorTweaks tweaks = 3;</code>
     */
    boolean hasTweaks();
    /**
     * <code>optional .com.zoho.shapes.ColorTweaks tweaks = 3;</code>
     */
    ColorTweaksProtos.ColorTweaks getTweaks();
    /**
     * <code>optional .com.zoho.shapes.ColorTweaks tweaks = 3;</code>
     */
    ColorTweaksProtos.ColorTweaksOrBuilder getTweaksOrBuilder();

    /**
     * <code>optional .com.zoho.shapes.Color.ColorModelRepresentation colorModelRep = 4;</code>
     */
    boolean hasColorModelRep();
    /**
     * <code>optional .com.zoho.shapes.Color.ColorModelRepresentation colorModelRep = 4;</code>
     */
    Color.ColorModelRepresentation getColorModelRep();

    /**
     * <code>optional .com.zoho.shapes.Color.HSBModel hsb = 5;</code>
     */
    boolean hasHsb();
    /**
     * <code>optional .com.zoho.shapes.Color.HSBModel hsb = 5;</code>
     */
    Color.HSBModel getHsb();
    /**
     * <code>optional .com.zoho.shapes.Color.HSBModel hsb = 5;</code>
     */
    Color.HSBModelOrBuilder getHsbOrBuilder();
  }
  /**
   * Protobuf type {@code com.zoho.shapes.Color}
   */
  public static final class Color extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:com.zoho.shapes.Color)
      ColorOrBuilder {
  /**
   * Color is the immutable message. Its fields are assigned once, by the parsing constructor or by
   * Builder.buildPartial, and then read through the ColorOrBuilder accessors.
   */
  private static final long serialVersionUID = 0L;
    // Use Color.newBuilder() to construct.
    private Color(GeneratedMessageV3.Builder<?> builder) {
      // Used only by Builder.buildPartial, which fills in the fields after this call returns; the
      // superclass takes the builder's unknown fields.
      super(builder);
    }
    /**
     * Sets the proto defaults. type_ 1 is the number of BG1, the declared default; rgb_ is the
     * shared empty list; colorModelRep_ 0 is DEFAULT_COLOR_MODEL. No presence bits are set, so
     * none of these count as present.
     */
    private Color() {
      type_ = 1;
      rgb_ = emptyIntList();
      colorModelRep_ = 0;
    }

    /**
     * Holds input fields whose tags this class does not handle, plus enum numbers it does not
     * recognise; writeTo writes them back after the known fields.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parsing constructor behind PARSER. It loops over tags until the end of input, stores each
     * known field and its presence bit, and sends everything else to unknownFields.
     */
    private Color(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Starts from the defaults, so any field missing from the input keeps its default value.
      this();
      // A null registry is rejected before any bytes are read.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      // Local bit 0x2 records that rgb_ was replaced by a fresh mutable list during this parse. It
      // is kept apart from bitField0_ because the message has no presence bit for the repeated
      // field.
      int mutable_bitField0_ = 0;
      try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of input. A tag packs the field number and wire type as
        // (number << 3) | type.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // This default branch comes first, but Java matches cases by value, so it only handles
          // tags not listed below. parseUnknownField stores the field in unknownFields and returns
          // false on an end-group tag, which ends the loop.
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 8 = (1 << 3) | 0: the type enum encoded as a varint.
          case 8: {
            int rawValue = input.readEnum();
              // valueOf(int) is deprecated in favour of forNumber, so the warning is suppressed;
              // both return null for an unknown number.
              @SuppressWarnings("deprecation")
            ColorReference value = ColorReference.valueOf(rawValue);
            // A number with no ColorReference constant is kept as unknown varint field 1 instead
            // of being dropped. hasType then stays false, so the resulting message fails
            // isInitialized.
            if (value == null) {
              unknownFields.mergeVarintField(1, rawValue);
            } else {
              // If the field repeats, each valid occurrence overwrites the last, so the final
              // valid value wins.
              bitField0_ |= 0x00000001;
              type_ = rawValue;
            }
            break;
          }
          // Tag 16 = (2 << 3) | 0: a single rgb element in unpacked form, with one tag per value.
          case 16: {
            // On the first rgb element of this parse, the shared empty list is swapped for a new
            // mutable list before anything is appended.
            if (!((mutable_bitField0_ & 0x00000002) != 0)) {
              rgb_ = newIntList();
              mutable_bitField0_ |= 0x00000002;
            }
            rgb_.addInt(input.readInt32());
            break;
          }
          // Tag 18 = (2 << 3) | 2: rgb in packed form, a byte length followed by varints back to
          // back. Packed and unpacked runs may both appear, and both append to the same list in
          // input order.
          case 18: {
            int length = input.readRawVarint32();
            // pushLimit bounds reading to the packed run so the loop below stops at its end;
            // popLimit then restores the outer limit.
            int limit = input.pushLimit(length);
            // Allocates only when the run is non-empty, so a zero-length packed field leaves the
            // shared empty list in place.
            if (!((mutable_bitField0_ & 0x00000002) != 0) && input.getBytesUntilLimit() > 0) {
              rgb_ = newIntList();
              mutable_bitField0_ |= 0x00000002;
            }
            // Example: a run of length 3 holding bytes for 255 (two bytes) and 0 (one byte)
            // appends 255 and then 0, after which getBytesUntilLimit reaches 0.
            while (input.getBytesUntilLimit() > 0) {
              rgb_.addInt(input.readInt32());
            }
            input.popLimit(limit);
            break;
          }
          // Tag 26 = (3 << 3) | 2: a length-delimited ColorTweaks message.
          case 26: {
            ColorTweaksProtos.ColorTweaks.Builder subBuilder = null;
            // If tweaks already appeared, the new occurrence is merged into the earlier one
            // instead of replacing it. Fields set in the later copy win, and the others keep their
            // earlier values.
            if (((bitField0_ & 0x00000002) != 0)) {
              subBuilder = tweaks_.toBuilder();
            }
            tweaks_ = input.readMessage(ColorTweaksProtos.ColorTweaks.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(tweaks_);
              tweaks_ = subBuilder.buildPartial();
            }
            // In the message layout, bit 0x2 is tweaks. The message has no bit for rgb, so tweaks
            // sits one bit lower than the builder's 0x4.
            bitField0_ |= 0x00000002;
            break;
          }
          // Tag 32 = (4 << 3) | 0: the colorModelRep enum. As with type, an unknown number goes to
          // unknownFields and leaves the bit clear.
          case 32: {
            int rawValue = input.readEnum();
              @SuppressWarnings("deprecation")
            ColorModelRepresentation value = ColorModelRepresentation.valueOf(rawValue);
            if (value == null) {
              unknownFields.mergeVarintField(4, rawValue);
            } else {
              bitField0_ |= 0x00000004;
              colorModelRep_ = rawValue;
            }
            break;
          }
          // Tag 42 = (5 << 3) | 2: a nested HSBModel, merged with any earlier occurrence the same
          // way tweaks is.
          case 42: {
            HSBModel.Builder subBuilder = null;
            if (((bitField0_ & 0x00000008) != 0)) {
              subBuilder = hsb_.toBuilder();
            }
            hsb_ = input.readMessage(HSBModel.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(hsb_);
              hsb_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000008;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // setUnfinishedMessage attaches this partly filled message to the exception, and
      // Builder.mergeFrom uses it to keep whatever was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Any other I/O failure is wrapped, so callers see one exception type that also carries the
      // partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs even when parsing fails. A list allocated during the parse is frozen so the message
      // never holds a mutable list, and the collected unknown fields are built into an immutable
      // set.
      if (((mutable_bitField0_ & 0x00000002) != 0)) {
        rgb_.makeImmutable();
      }
      this.unknownFields = unknownFields.build();
      // Color extends GeneratedMessageV3 rather than an extendable message type, so this library
      // hook has no extensions to freeze here.
      makeExtensionsImmutable();
    }
  }
  /**
   * Reading this static field of the outer class starts that class's initialisation, and its
   * static block assigns the descriptor.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
     getDescriptor() {
    return ColorProtos.internal_static_com_zoho_shapes_Color_descriptor;
  }

    @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // ensureFieldAccessorsInitialized links the table's field names to the accessor methods of
    // this class and its Builder on first use; reflective get and set through the Message
    // interface go through this table.
    return ColorProtos.internal_static_com_zoho_shapes_Color_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Color.class, Color.Builder.class);
  }
  /**
   * Protobuf enum {@code com.zoho.shapes.Color.ColorReference}
   */
  public enum ColorReference
      implements ProtocolMessageEnum {
    /**
     * <code>HOLDER = 0;</code>
     */
    HOLDER(0),
    /**
     * <code>BG1 = 1;</code>
     */
    BG1(1),
    /**
     * <code>TX1 = 2;</code>
     */
    TX1(2),
    /**
     * <code>BG2 = 3;</code>
     */
    BG2(3),
    /**
     * <code>TX2 = 4;</code>
     */
    TX2(4),
    /**
     * <code>A1 = 5;</code>
     */
    A1(5),
    /**
     * <code>A2 = 6;</code>
     */
    A2(6),
    /**
     * <code>A3 = 7;</code>
     */
    A3(7),
    /**
     * <code>A4 = 8;</code>
     */
    A4(8),
    /**
     * <code>A5 = 9;</code>
     */
    A5(9),
    /**
     * <code>A6 = 10;</code>
     */
    A6(10),
    /**
     * <code>HLINK = 11;</code>
     */
    HLINK(11),
    /**
     * <code>FOLLOWHLINK = 12;</code>
     */
    FOLLOWHLINK(12),
    /**
     * <code>CUSTOM = 13;</code>
     */
    CUSTOM(13),
    /**
     * <code>LT1 = 14;</code>
     */
    LT1(14),
    /**
     * <code>DK1 = 15;</code>
     */
    DK1(15),
        /**
         * Sixteen constants numbered 0 to 15 in declaration order, so each constant's ordinal
         * equals its wire number. getValueDescriptor and valueOf(EnumValueDescriptor) index by
         * position, so the declaration order must match the order in the descriptor.
         */
        ;

    /**
     * <code>HOLDER = 0;</code>
     */
    public static final int HOLDER_VALUE = 0;
    /**
     * <code>BG1 = 1;</code>
     */
    public static final int BG1_VALUE = 1;
    /**
     * <code>TX1 = 2;</code>
     */
    public static final int TX1_VALUE = 2;
    /**
     * <code>BG2 = 3;</code>
     */
    public static final int BG2_VALUE = 3;
    /**
     * <code>TX2 = 4;</code>
     */
    public static final int TX2_VALUE = 4;
    /**
     * <code>A1 = 5;</code>
     */
    public static final int A1_VALUE = 5;
    /**
     * <code>A2 = 6;</code>
     */
    public static final int A2_VALUE = 6;
    /**
     * <code>A3 = 7;</code>
     */
    public static final int A3_VALUE = 7;
    /**
     * <code>A4 = 8;</code>
     */
    public static final int A4_VALUE = 8;
    /**
     * <code>A5 = 9;</code>
     */
    public static final int A5_VALUE = 9;
    /**
     * <code>A6 = 10;</code>
     */
    public static final int A6_VALUE = 10;
    /**
     * <code>HLINK = 11;</code>
     */
    public static final int HLINK_VALUE = 11;
    /**
     * <code>FOLLOWHLINK = 12;</code>
     */
    public static final int FOLLOWHLINK_VALUE = 12;
    /**
     * <code>CUSTOM = 13;</code>
     */
    public static final int CUSTOM_VALUE = 13;
    /**
     * <code>LT1 = 14;</code>
     */
    public static final int LT1_VALUE = 14;
    /**
     * <code>DK1 = 15;</code>
     */
    public static final int DK1_VALUE = 15;


      /**
       * Returns the wire number, which is what type_ stores and writeEnum emits.
       */
      public final int getNumber() {
        return value;
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static ColorReference valueOf(int value) {
        // Same as forNumber, including the null result for an unknown number.
        return forNumber(value);
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       */
            public static ColorReference forNumber(int value) {
              // Maps a wire number to its constant. Anything outside 0 to 15, negatives included,
              // yields null, and the parser treats that as an unknown value.
              switch (value) {
                case 0: return HOLDER;
                case 1: return BG1;
                case 2: return TX1;
                case 3: return BG2;
                case 4: return TX2;
                case 5: return A1;
                case 6: return A2;
                case 7: return A3;
                case 8: return A4;
                case 9: return A5;
                case 10: return A6;
                case 11: return HLINK;
                case 12: return FOLLOWHLINK;
                case 13: return CUSTOM;
                case 14: return LT1;
                case 15: return DK1;
                default: return null;
              }
            }

        public static Internal.EnumLiteMap<ColorReference>
            internalGetValueMap() {
          return internalValueMap;
        }
        /**
         * Lookup used by the library's generic enum handling. It delegates to forNumber, so both
         * give the same answer for every number.
         */
        private static final Internal.EnumLiteMap<
            ColorReference> internalValueMap =
              new Internal.EnumLiteMap<ColorReference>() {
                public ColorReference findValueByNumber(int number) {
                  return ColorReference.forNumber(number);
                }
              };




      public final com.google.protobuf.Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        // Indexes the descriptor's value list by ordinal, so reordering the constants without also
        // changing the descriptor would return the wrong value descriptor.
        return getDescriptor().getValues().get(ordinal());
      }
        public final com.google.protobuf.Descriptors.EnumDescriptor
            getDescriptorForType() {
          return getDescriptor();
        }
        public static final com.google.protobuf.Descriptors.EnumDescriptor
            getDescriptor() {
          // ColorReference is read as the first enum nested in Color's descriptor, hence index 0;
          // ColorModelRepresentation uses index 1.
          return com.zoho.shapes.ColorProtos.Color.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * values() allocates a new array on every call, so it is cached once here for
         * valueOf(EnumValueDescriptor).
         */
        private static final ColorReference[] VALUES = values();

        public static ColorReference valueOf(
            com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
          // Rejects a value descriptor from any other enum type, because its index would point at
          // an unrelated constant in VALUES.
          if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException(
              "EnumValueDescriptor is not for this type.");
          }
          return VALUES[desc.getIndex()];
        }


      /**
       * The wire number, fixed per constant by its constructor argument.
       */
      private final int value;

      ColorReference(int value) {
        this.value = value;
      }

      // @@protoc_insertion_point(enum_scope:com.zoho.shapes.Color.ColorReference)
    }

    /**
     * Protobuf enum {@code com.zoho.shapes.Color.ColorModelRepresentation}
     */
  public enum ColorModelRepresentation
      implements ProtocolMessageEnum {
    /**
     * <code>DEFAULT_COLOR_MODEL = 0;</code>
     */
    DEFAULT_COLOR_MODEL(0),
    /**
     * <code>RGB = 1;</code>
     */
    RGB(1),
    /**
     * <code>HSB = 2;</code>
     */
    HSB(2),
        /**
         * Three constants numbered 0 to 2, with each ordinal equal to its number. 0 is also what
         * colorModelRep_ holds when the field is unset.
         */
        ;

    /**
     * <code>DEFAULT_COLOR_MODEL = 0;</code>
     */
    public static final int DEFAULT_COLOR_MODEL_VALUE = 0;
    /**
     * <code>RGB = 1;</code>
     */
    public static final int RGB_VALUE = 1;
    /**
     * <code>HSB = 2;</code>
     */
    public static final int HSB_VALUE = 2;


      public final int getNumber() {
        return value;
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static ColorModelRepresentation valueOf(int value) {
        return forNumber(value);
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       */
            public static ColorModelRepresentation forNumber(int value) {
              // Any number other than 0, 1 or 2 gives null, which the parser stores as an unknown
              // field.
              switch (value) {
                case 0: return DEFAULT_COLOR_MODEL;
                case 1: return RGB;
                case 2: return HSB;
                default: return null;
              }
            }

        public static Internal.EnumLiteMap<ColorModelRepresentation>
            internalGetValueMap() {
          return internalValueMap;
        }
        private static final Internal.EnumLiteMap<
            ColorModelRepresentation> internalValueMap =
              new Internal.EnumLiteMap<ColorModelRepresentation>() {
                public ColorModelRepresentation findValueByNumber(int number) {
                  return ColorModelRepresentation.forNumber(number);
                }
              };




      public final com.google.protobuf.Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        return getDescriptor().getValues().get(ordinal());
      }
        public final com.google.protobuf.Descriptors.EnumDescriptor
            getDescriptorForType() {
          return getDescriptor();
        }
        public static final com.google.protobuf.Descriptors.EnumDescriptor
            getDescriptor() {
          // Read as the second enum nested in Color's descriptor, hence index 1, matching the
          // order the descriptor lists them in.
          return com.zoho.shapes.ColorProtos.Color.getDescriptor().getEnumTypes().get(1);
        }

        private static final ColorModelRepresentation[] VALUES = values();

        public static ColorModelRepresentation valueOf(
            com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
          if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException(
              "EnumValueDescriptor is not for this type.");
          }
          // Position in the descriptor's value list maps straight onto the cached VALUES array,
          // because declaration order matches the descriptor.
          return VALUES[desc.getIndex()];
        }


      private final int value;

      ColorModelRepresentation(int value) {
        this.value = value;
      }

      // @@protoc_insertion_point(enum_scope:com.zoho.shapes.Color.ColorModelRepresentation)
    }

    /**
     * Read-only view shared by HSBModel and its Builder. It has three optional floats, each with a
     * presence check, since 0F is also the value returned when a field is unset.
     */
    public interface HSBModelOrBuilder extends
        // @@protoc_insertion_point(interface_extends:com.zoho.shapes.Color.HSBModel)
        com.google.protobuf.MessageOrBuilder {

      /**
       * <code>optional float hue = 1;</code>
       */
      boolean hasHue();
      /**
       * <code>optional float hue = 1;</code>
       */
      float getHue();

      /**
       * <code>optional float saturation = 2;</code>
       */
      boolean hasSaturation();
      /**
       * <code>optional float saturation = 2;</code>
       */
      float getSaturation();

      /**
       * <code>optional float brightness = 3;</code>
       */
      boolean hasBrightness();
      /**
       * <code>optional float brightness = 3;</code>
       */
      float getBrightness();
    }
    /**
     * Protobuf type {@code com.zoho.shapes.Color.HSBModel}
     */
  public static final class HSBModel extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:com.zoho.shapes.Color.HSBModel)
      HSBModelOrBuilder {
  /**
   * HSBModel is an immutable nested message with three optional floats. An absent float reads as
   * 0F, so the has-methods are the only way to tell an absent field from one set to zero.
   */
  private static final long serialVersionUID = 0L;
    // Use HSBModel.newBuilder() to construct.
    private HSBModel(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Leaves all floats at 0F with no presence bits, the state of DEFAULT_INSTANCE.
     */
    private HSBModel() {
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parsing constructor for PARSER. It uses the same loop as Color's, but every field is a
     * fixed-width float and there is no repeated field to freeze afterwards.
     */
    private HSBModel(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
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
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 13 = (1 << 3) | 5: hue as a 4-byte little-endian float, and a later occurrence
          // overwrites an earlier one. A hue sent with any other wire type does not match this
          // case and ends up in unknownFields.
          case 13: {
            bitField0_ |= 0x00000001;
            hue_ = input.readFloat();
            break;
          }
          // Tag 21 = (2 << 3) | 5: saturation as a 4-byte float.
          case 21: {
            bitField0_ |= 0x00000002;
            saturation_ = input.readFloat();
            break;
          }
          // Tag 29 = (3 << 3) | 5: brightness as a 4-byte float.
          case 29: {
            bitField0_ |= 0x00000004;
            brightness_ = input.readFloat();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // As in Color, the partial message travels with the exception so a builder can keep the
      // floats read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
     getDescriptor() {
    return ColorProtos.internal_static_com_zoho_shapes_Color_HSBModel_descriptor;
  }

    @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    return ColorProtos.internal_static_com_zoho_shapes_Color_HSBModel_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            HSBModel.class, HSBModel.Builder.class);
  }

  /**
   * Bits 0x1, 0x2 and 0x4 mark hue, saturation and brightness as present. Unlike Color, the
   * message and its builder use the same layout here.
   */
  private int bitField0_;
  public static final int HUE_FIELD_NUMBER = 1;
  private float hue_;
    /**
     * <code>optional float hue = 1;</code>
     */
    @Override
    public boolean hasHue() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional float hue = 1;</code>
     */
    @Override
    public float getHue() {
      return hue_;
    }

  public static final int SATURATION_FIELD_NUMBER = 2;
  private float saturation_;
    /**
     * <code>optional float saturation = 2;</code>
     */
    @Override
    public boolean hasSaturation() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional float saturation = 2;</code>
     */
    @Override
    public float getSaturation() {
      return saturation_;
    }

  public static final int BRIGHTNESS_FIELD_NUMBER = 3;
  private float brightness_;
    /**
     * <code>optional float brightness = 3;</code>
     */
    @Override
    public boolean hasBrightness() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional float brightness = 3;</code>
     */
    @Override
    public float getBrightness() {
      return brightness_;
    }

    /**
     * Caches the answer: -1 means not yet computed, 0 means false and 1 means true. With no
     * required fields, the first call always stores 1.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) {
        return true;
      }
      if (isInitialized == 0) {
        return false;
      }

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Writes only present fields, in field-number order, followed by unknown fields. Each
      // present float costs 5 bytes (one tag byte plus four data bytes), so a fully set model is
      // 15 bytes plus any unknowns.
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeFloat(1, hue_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeFloat(2, saturation_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeFloat(3, brightness_);
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize starts at -1. The first call computes the size and caches it, which holds
      // because the message cannot change afterwards.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        size += CodedOutputStream
          .computeFloatSize(1, hue_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += CodedOutputStream
          .computeFloatSize(2, saturation_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += CodedOutputStream
          .computeFloatSize(3, brightness_);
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
      // An argument of any other type is handed to the superclass's generic comparison.
      if (!(obj instanceof HSBModel)) {
        return super.equals(obj);
      }
      HSBModel other = (HSBModel) obj;

      // Presence must match first, so an unset field differs from one set to 0F. Floats are
      // compared with floatToIntBits, which makes NaN equal to NaN but 0.0F unequal to -0.0F.
      if (hasHue() != other.hasHue()) return false;
      if (hasHue()) {
        if (Float.floatToIntBits(getHue())
            != Float.floatToIntBits(
                other.getHue())) return false;
      }
      if (hasSaturation() != other.hasSaturation()) return false;
      if (hasSaturation()) {
        if (Float.floatToIntBits(getSaturation())
            != Float.floatToIntBits(
                other.getSaturation())) return false;
      }
      if (hasBrightness() != other.hasBrightness()) return false;
      if (hasBrightness()) {
        if (Float.floatToIntBits(getBrightness())
            != Float.floatToIntBits(
                other.getBrightness())) return false;
      }
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // 0 means not yet computed, so a hash that happens to come out as 0 is recomputed on each
      // call but stays correct.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Mixes in the descriptor, then the number and float bits of each present field using
      // distinct multipliers, then the unknown fields. It uses the same presence tests and bit
      // patterns as equals, so equal messages hash alike.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasHue()) {
        hash = (37 * hash) + HUE_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
            getHue());
      }
      if (hasSaturation()) {
        hash = (37 * hash) + SATURATION_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
            getSaturation());
      }
      if (hasBrightness()) {
        hash = (37 * hash) + BRIGHTNESS_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
            getBrightness());
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Every static parseFrom overload delegates to PARSER. The library's parseFrom runs
     * parsePartialFrom and then checks isInitialized, which always passes for this message.
     */
    public static HSBModel parseFrom(
        java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static HSBModel parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static HSBModel parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static HSBModel parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static HSBModel parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static HSBModel parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream variants go through parseWithIOException, so I/O failures on the stream reach the
     * caller as IOException.
     */
    public static HSBModel parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static HSBModel parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * The delimited form reads a varint length prefix first, so several messages can be read one
     * after another from the same stream.
     */
    public static HSBModel parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static HSBModel parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static HSBModel parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static HSBModel parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Gives an empty builder, because toBuilder on the default instance skips merging.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(HSBModel prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // Merging the default instance would change nothing, so a fresh builder is returned
      // directly; any other message is merged into the new builder field by field.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      // Builder attached to a parent builder that it notifies when it changes;
      // SingleFieldBuilderV3 asks for one when this message is edited in place inside a
      // Color.Builder.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.zoho.shapes.Color.HSBModel}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:com.zoho.shapes.Color.HSBModel)
        HSBModelOrBuilder {
      /**
       * Mutable counterpart of HSBModel. Each setter stores its value and bit and calls onChanged
       * so a parent builder sees the edit, and buildPartial copies the values into a new message.
       */
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return ColorProtos.internal_static_com_zoho_shapes_Color_HSBModel_descriptor;
      }

      @Override
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        return ColorProtos.internal_static_com_zoho_shapes_Color_HSBModel_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                HSBModel.class, HSBModel.Builder.class);
      }

      // Construct using com.zoho.shapes.ColorProtos.Color.HSBModel.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * HSBModel has no message-typed fields, so there are no nested field builders to create,
       * even when the library flag asks for eager creation.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }
      @Override
      public Builder clear() {
        // Resets every float to 0F and clears its bit, returning the builder to the state of a new
        // one.
        super.clear();
        hue_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000001);
        saturation_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000002);
        brightness_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      @Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return ColorProtos.internal_static_com_zoho_shapes_Color_HSBModel_descriptor;
      }

      @Override
      public HSBModel getDefaultInstanceForType() {
        return HSBModel.getDefaultInstance();
      }

      @Override
      public HSBModel build() {
        // build differs from buildPartial only by the isInitialized check, and that check always
        // passes for this type.
        HSBModel result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public HSBModel buildPartial() {
        HSBModel result = new HSBModel(this);
        // Copies only present fields and rebuilds their bits in to_bitField0_; absent fields stay
        // 0F in the new message. Example: after only setHue(0.5F), the result has bitField0_ 0x1,
        // hue 0.5F and the other two at 0F.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.hue_ = hue_;
          to_bitField0_ |= 0x00000001;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.saturation_ = saturation_;
          to_bitField0_ |= 0x00000002;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.brightness_ = brightness_;
          to_bitField0_ |= 0x00000004;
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
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder clearField(
          com.google.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(Message other) {
        // Any other Message type falls back to the library's reflective field-by-field merge.
        if (other instanceof HSBModel) {
          return mergeFrom((HSBModel)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(HSBModel other) {
        // Merging the default instance does nothing. Otherwise each present field of other
        // overwrites this builder's value and absent ones leave it alone. Example: a builder with
        // hue 0.1F merged with a message holding only saturation 0.5F ends with both values set.
        if (other == HSBModel.getDefaultInstance()) return this;
        if (other.hasHue()) {
          setHue(other.getHue());
        }
        if (other.hasSaturation()) {
          setSaturation(other.getSaturation());
        }
        if (other.hasBrightness()) {
          setBrightness(other.getBrightness());
        }
        // Unknown fields from other are added to this builder's own, not substituted for them.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        // If parsing fails midway, the partly parsed message is still merged in the finally block
        // before the exception is rethrown, so the builder keeps every field read before the
        // error. unwrapIOException rethrows the underlying IOException if one was wrapped.
        HSBModel parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (HSBModel) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same layout as the message: 0x1 for hue, 0x2 for saturation and 0x4 for brightness.
       */
      private int bitField0_;

      private float hue_ ;
      /**
       * <code>optional float hue = 1;</code>
       */
      @Override
      public boolean hasHue() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>optional float hue = 1;</code>
       */
      @Override
      public float getHue() {
        return hue_;
      }
      /**
       * <code>optional float hue = 1;</code>
       */
      public Builder setHue(float value) {
        // Any float counts as present once set, including 0F and NaN.
        bitField0_ |= 0x00000001;
        hue_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional float hue = 1;</code>
       */
      public Builder clearHue() {
        // Clears presence and resets the value to 0F, so getHue reads 0F whether cleared or never
        // set; only hasHue tells the two apart.
        bitField0_ = (bitField0_ & ~0x00000001);
        hue_ = 0F;
        onChanged();
        return this;
      }

      private float saturation_ ;
      /**
       * <code>optional float saturation = 2;</code>
       */
      @Override
      public boolean hasSaturation() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>optional float saturation = 2;</code>
       */
      @Override
      public float getSaturation() {
        return saturation_;
      }
      /**
       * <code>optional float saturation = 2;</code>
       */
      public Builder setSaturation(float value) {
        bitField0_ |= 0x00000002;
        saturation_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional float saturation = 2;</code>
       */
      public Builder clearSaturation() {
        bitField0_ = (bitField0_ & ~0x00000002);
        saturation_ = 0F;
        onChanged();
        return this;
      }

      private float brightness_ ;
      /**
       * <code>optional float brightness = 3;</code>
       */
      @Override
      public boolean hasBrightness() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>optional float brightness = 3;</code>
       */
      @Override
      public float getBrightness() {
        return brightness_;
      }
      /**
       * <code>optional float brightness = 3;</code>
       */
      public Builder setBrightness(float value) {
        bitField0_ |= 0x00000004;
        brightness_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional float brightness = 3;</code>
       */
      public Builder clearBrightness() {
        bitField0_ = (bitField0_ & ~0x00000004);
        brightness_ = 0F;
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


      // @@protoc_insertion_point(builder_scope:com.zoho.shapes.Color.HSBModel)
    }

    // @@protoc_insertion_point(class_scope:com.zoho.shapes.Color.HSBModel)
    private static final HSBModel DEFAULT_INSTANCE;
    static {
      // The static default instance has every field absent. getDefaultInstance, mergeFrom and
      // toBuilder compare against it by reference.
      DEFAULT_INSTANCE = new HSBModel();
    }

    public static HSBModel getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * PARSER's parsePartialFrom runs the parsing constructor; parser() returns the same instance
     * without the deprecation warning.
     */
    @Deprecated public static final Parser<HSBModel>
        PARSER = new AbstractParser<HSBModel>() {
      @Override
      public HSBModel parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new HSBModel(input, extensionRegistry);
      }
    };

    public static Parser<HSBModel> parser() {
      return PARSER;
    }

    @Override
    public Parser<HSBModel> getParserForType() {
      return PARSER;
    }

    @Override
    public HSBModel getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Message presence bits: 0x1 type, 0x2 tweaks, 0x4 colorModelRep and 0x8 hsb. rgb has no bit,
   * because an empty list stands for absence. Builder.buildPartial maps the builder's different
   * layout onto this one.
   */
  private int bitField0_;
  public static final int TYPE_FIELD_NUMBER = 1;
  private int type_;
  /**
   * <code>required .com.zoho.shapes.Color.ColorReference type = 1 [default = BG1];</code>
   */
  @Override
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>required .com.zoho.shapes.Color.ColorReference type = 1 [default = BG1];</code>
   */
  @Override
  public ColorReference getType() {
    @SuppressWarnings("deprecation")
    ColorReference result = ColorReference.valueOf(type_);
    // Falls back to BG1, the declared default, when type_ matches no constant. When type is unset,
    // type_ holds 1, so it also reads as BG1.
    return result == null ? ColorReference.BG1 : result;
  }

  public static final int RGB_FIELD_NUMBER = 2;
  /**
   * Always immutable in a built message: either the shared empty list or a list frozen by the
   * parser or by Builder.buildPartial.
   */
  private Internal.IntList rgb_;
  /**
   * <code>repeated int32 rgb = 2;</code>
   */
  @Override
  public List<Integer>
      getRgbList() {
    // Returns the list itself; it is immutable, so callers cannot change the message through it.
    return rgb_;
  }
  /**
   * <code>repeated int32 rgb = 2;</code>
   */
  @Override
  public int getRgbCount() {
    return rgb_.size();
  }
  /**
   * <code>repeated int32 rgb = 2;</code>
   */
  @Override
  public int getRgb(int index) {
    // An index outside 0 to getRgbCount() - 1 throws from the list.
    return rgb_.getInt(index);
  }

  public static final int TWEAKS_FIELD_NUMBER = 3;
  private ColorTweaksProtos.ColorTweaks tweaks_;
  /**
   * <code>optional .com.zoho.shapes.ColorTweaks tweaks = 3;</code>
   */
  @Override
  public boolean hasTweaks() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional .com.zoho.shapes.ColorTweaks tweaks = 3;</code>
   */
  @Override
  public ColorTweaksProtos.ColorTweaks getTweaks() {
    // tweaks_ is null when the field was never set, so the default instance is returned in its
    // place; use hasTweaks to check presence.
    return tweaks_ == null ? ColorTweaksProtos.ColorTweaks.getDefaultInstance() : tweaks_;
  }
  /**
   * <code>optional .com.zoho.shapes.ColorTweaks tweaks = 3;</code>
   */
  @Override
  public ColorTweaksProtos.ColorTweaksOrBuilder getTweaksOrBuilder() {
    return tweaks_ == null ? ColorTweaksProtos.ColorTweaks.getDefaultInstance() : tweaks_;
  }

  public static final int COLORMODELREP_FIELD_NUMBER = 4;
  private int colorModelRep_;
  /**
   * <code>optional .com.zoho.shapes.Color.ColorModelRepresentation colorModelRep = 4;</code>
   */
  @Override
  public boolean hasColorModelRep() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional .com.zoho.shapes.Color.ColorModelRepresentation colorModelRep = 4;</code>
   */
  @Override
  public ColorModelRepresentation getColorModelRep() {
    @SuppressWarnings("deprecation")
    ColorModelRepresentation result = ColorModelRepresentation.valueOf(colorModelRep_);
    // An unset field reads as DEFAULT_COLOR_MODEL because colorModelRep_ defaults to 0.
    return result == null ? ColorModelRepresentation.DEFAULT_COLOR_MODEL : result;
  }

  public static final int HSB_FIELD_NUMBER = 5;
  private HSBModel hsb_;
  /**
   * <code>optional .com.zoho.shapes.Color.HSBModel hsb = 5;</code>
   */
  @Override
  public boolean hasHsb() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <code>optional .com.zoho.shapes.Color.HSBModel hsb = 5;</code>
   */
  @Override
  public HSBModel getHsb() {
    // As with tweaks, a null hsb_ reads as the HSBModel default instance, whose three floats are
    // 0F and unset.
    return hsb_ == null ? HSBModel.getDefaultInstance() : hsb_;
  }
  /**
   * <code>optional .com.zoho.shapes.Color.HSBModel hsb = 5;</code>
   */
  @Override
  public HSBModelOrBuilder getHsbOrBuilder() {
    return hsb_ == null ? HSBModel.getDefaultInstance() : hsb_;
  }

  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // type is the only field checked, so a message counts as initialised exactly when hasType is
    // true. The result is cached in memoizedIsInitialized.
    if (!hasType()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    if (((bitField0_ & 0x00000001) != 0)) {
      // Writes the stored number as a varint. It only ever holds a known constant's number,
      // because unknown ones went to unknownFields instead.
      output.writeEnum(1, type_);
    }
    // rgb is always written unpacked, one tag 16 per element, even if it was read packed; the
    // parser accepts both forms.
    for (int i = 0; i < rgb_.size(); i++) {
      output.writeInt32(2, rgb_.getInt(i));
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      // When the bit is set, tweaks_ was assigned, so getTweaks returns the stored message rather
      // than the default.
      output.writeMessage(3, getTweaks());
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      output.writeEnum(4, colorModelRep_);
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      output.writeMessage(5, getHsb());
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Example: type BG1 costs computeEnumSize(1, 1) = 2 bytes, one tag byte and one varint byte.
    if (((bitField0_ & 0x00000001) != 0)) {
      size += CodedOutputStream
        .computeEnumSize(1, type_);
    }
    {
      // Example: rgb [255, 0, 128] gives varint sizes 2 + 1 + 2 = 5 bytes plus 3 tag bytes, 8 in
      // all. A negative element takes 10 varint bytes because int32 values are sign-extended.
      int dataSize = 0;
      for (int i = 0; i < rgb_.size(); i++) {
        dataSize += CodedOutputStream
          .computeInt32SizeNoTag(rgb_.getInt(i));
      }
      size += dataSize;
      // one tag byte per unpacked element
      size += 1 * getRgbList().size();
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      // Counts the tag, the length varint and the nested message's own serialized size.
      size += CodedOutputStream
        .computeMessageSize(3, getTweaks());
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      size += CodedOutputStream
        .computeEnumSize(4, colorModelRep_);
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      size += CodedOutputStream
        .computeMessageSize(5, getHsb());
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
    if (!(obj instanceof Color)) {
      return super.equals(obj);
    }
    Color other = (Color) obj;

    // Compares stored numbers rather than constants. rgb lists are compared element by element in
    // order, so [1, 2] and [2, 1] differ, and no presence test is needed because two empty lists
    // are equal.
    if (hasType() != other.hasType()) return false;
    if (hasType()) {
      if (type_ != other.type_) return false;
    }
    if (!getRgbList()
        .equals(other.getRgbList())) return false;
    if (hasTweaks() != other.hasTweaks()) return false;
    if (hasTweaks()) {
      if (!getTweaks()
          .equals(other.getTweaks())) return false;
    }
    if (hasColorModelRep() != other.hasColorModelRep()) return false;
    if (hasColorModelRep()) {
      if (colorModelRep_ != other.colorModelRep_) return false;
    }
    if (hasHsb() != other.hasHsb()) return false;
    if (hasHsb()) {
      if (!getHsb()
          .equals(other.getHsb())) return false;
    }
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
    if (hasType()) {
      hash = (37 * hash) + TYPE_FIELD_NUMBER;
      hash = (53 * hash) + type_;
    }
    // rgb contributes only when non-empty, which keeps the hash consistent with equals treating
    // all empty lists as equal.
    if (getRgbCount() > 0) {
      hash = (37 * hash) + RGB_FIELD_NUMBER;
      hash = (53 * hash) + getRgbList().hashCode();
    }
    if (hasTweaks()) {
      hash = (37 * hash) + TWEAKS_FIELD_NUMBER;
      hash = (53 * hash) + getTweaks().hashCode();
    }
    if (hasColorModelRep()) {
      hash = (37 * hash) + COLORMODELREP_FIELD_NUMBER;
      hash = (53 * hash) + colorModelRep_;
    }
    if (hasHsb()) {
      hash = (37 * hash) + HSB_FIELD_NUMBER;
      hash = (53 * hash) + getHsb().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * The library's parseFrom checks isInitialized after parsing, so bytes without a recognised type
   * field throw InvalidProtocolBufferException, while PARSER.parsePartialFrom would still return
   * the message.
   */
  public static Color parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Color parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Color parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Color parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Color parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Color parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Color parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static Color parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static Color parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static Color parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static Color parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static Color parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // A new builder starts empty, including an unset type, so build() throws until setType is
    // called.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(Color prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // As with HSBModel, the default instance gives a fresh builder and any other message is merged
    // into one.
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
   * Protobuf type {@code com.zoho.shapes.Color}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:com.zoho.shapes.Color)
      ColorOrBuilder {
    /**
     * Mutable counterpart of Color. Its bits are 0x1 type, 0x2 rgb_ is a private mutable copy, 0x4
     * tweaks, 0x8 colorModelRep and 0x10 hsb. tweaks and hsb are held as plain values until a
     * field builder is requested; after that they live only in tweaksBuilder_ or hsbBuilder_.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return ColorProtos.internal_static_com_zoho_shapes_Color_descriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ColorProtos.internal_static_com_zoho_shapes_Color_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Color.class, Color.Builder.class);
    }

    // Construct using com.zoho.shapes.ColorProtos.Color.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // When the library flag for eager field builders is set, both nested field builders are
      // created at construction, which moves tweaks and hsb into them.
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getTweaksFieldBuilder();
        getHsbFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      // Resets every field to its default: type_ back to 1 (BG1), rgb_ to the shared empty list,
      // and the nested messages set to null or cleared through their field builder if one exists.
      // Each field's bit is cleared as well.
      super.clear();
      type_ = 1;
      bitField0_ = (bitField0_ & ~0x00000001);
      rgb_ = emptyIntList();
      bitField0_ = (bitField0_ & ~0x00000002);
      if (tweaksBuilder_ == null) {
        tweaks_ = null;
      } else {
        tweaksBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000004);
      colorModelRep_ = 0;
      bitField0_ = (bitField0_ & ~0x00000008);
      if (hsbBuilder_ == null) {
        hsb_ = null;
      } else {
        hsbBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000010);
      return this;
    }

    @Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return ColorProtos.internal_static_com_zoho_shapes_Color_descriptor;
    }

    @Override
    public Color getDefaultInstanceForType() {
      return Color.getDefaultInstance();
    }

    @Override
    public Color build() {
      // Throws if type was never set, because isInitialized requires it.
      Color result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public Color buildPartial() {
      Color result = new Color(this);
      // Builder bits are mapped to message bits: 0x1 stays 0x1, 0x4 becomes 0x2, 0x8 becomes 0x4
      // and 0x10 becomes 0x8. Example: a builder with 0x1|0x4|0x10 (type, tweaks, hsb) gives a
      // message with 0x1|0x2|0x8.
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        to_bitField0_ |= 0x00000001;
      }
      // type_ is copied even when unset, so the message holds 1 and getType still reads BG1; only
      // the bit carries presence.
      result.type_ = type_;
      // Freezes the builder's own list and clears its ownership bit, so the message and builder
      // share one immutable list. The builder's next edit then copies it through
      // ensureRgbIsMutable instead of changing the built message.
      if (((bitField0_ & 0x00000002) != 0)) {
        rgb_.makeImmutable();
        bitField0_ = (bitField0_ & ~0x00000002);
      }
      result.rgb_ = rgb_;
      if (((from_bitField0_ & 0x00000004) != 0)) {
        // Takes the value from tweaksBuilder_ when one exists, because tweaks_ is set to null once
        // getTweaksFieldBuilder has run.
        if (tweaksBuilder_ == null) {
          result.tweaks_ = tweaks_;
        } else {
          result.tweaks_ = tweaksBuilder_.build();
        }
        to_bitField0_ |= 0x00000002;
      }
      if (((from_bitField0_ & 0x00000008) != 0)) {
        to_bitField0_ |= 0x00000004;
      }
      // Like type_, colorModelRep_ is copied regardless of presence, so an unset field arrives as
      // 0, DEFAULT_COLOR_MODEL.
      result.colorModelRep_ = colorModelRep_;
      if (((from_bitField0_ & 0x00000010) != 0)) {
        if (hsbBuilder_ == null) {
          result.hsb_ = hsb_;
        } else {
          result.hsb_ = hsbBuilder_.build();
        }
        to_bitField0_ |= 0x00000008;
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
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof Color) {
        return mergeFrom((Color)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(Color other) {
      // Present scalars and enums in other overwrite this builder's values, rgb elements are
      // appended after this builder's own, and present nested messages are merged field by field
      // into any existing value.
      if (other == Color.getDefaultInstance()) return this;
      if (other.hasType()) {
        setType(other.getType());
      }
      if (!other.rgb_.isEmpty()) {
        // If this list is empty, other's immutable list is adopted without copying and the
        // ownership bit cleared, so a later add copies first. Example: merging [1, 2] into []
        // shares other's list, while merging [3] into [1, 2] gives [1, 2, 3].
        if (rgb_.isEmpty()) {
          rgb_ = other.rgb_;
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          ensureRgbIsMutable();
          rgb_.addAll(other.rgb_);
        }
        onChanged();
      }
      if (other.hasTweaks()) {
        mergeTweaks(other.getTweaks());
      }
      if (other.hasColorModelRep()) {
        setColorModelRep(other.getColorModelRep());
      }
      if (other.hasHsb()) {
        mergeHsb(other.getHsb());
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // Checks only that type was set, mirroring the message's own rule.
      if (!hasType()) {
        return false;
      }
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Color parsedMessage = null;
      try {
        // As in HSBModel.Builder, a failed parse still merges its partial message before the
        // exception is rethrown, so fields read before the error stay in this builder.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (Color) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    private int bitField0_;

    /**
     * Starts at 1, BG1's number, matching the message default, with the presence bit clear.
     */
    private int type_ = 1;
    /**
     * <code>required .com.zoho.shapes.Color.ColorReference type = 1 [default = BG1];</code>
     */
    @Override
    public boolean hasType() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>required .com.zoho.shapes.Color.ColorReference type = 1 [default = BG1];</code>
     */
    @Override
    public ColorReference getType() {
      @SuppressWarnings("deprecation")
      ColorReference result = ColorReference.valueOf(type_);
      return result == null ? ColorReference.BG1 : result;
    }
    /**
     * <code>required .com.zoho.shapes.Color.ColorReference type = 1 [default = BG1];</code>
     */
    public Builder setType(ColorReference value) {
      // A null constant is rejected; otherwise only its wire number is stored.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      type_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <code>required .com.zoho.shapes.Color.ColorReference type = 1 [default = BG1];</code>
     */
    public Builder clearType() {
      bitField0_ = (bitField0_ & ~0x00000001);
      // Restores 1 (BG1) rather than 0, so getType keeps returning the declared default after
      // clearing.
      type_ = 1;
      onChanged();
      return this;
    }

    private Internal.IntList rgb_ = emptyIntList();
    /**
     * Copy on write. rgb_ may be the shared empty list or a list shared with a built message or
     * another Color, and bit 0x2 means this builder owns a private mutable copy. mutableCopy makes
     * that copy on the first write.
     */
    private void ensureRgbIsMutable() {
      if (!((bitField0_ & 0x00000002) != 0)) {
        rgb_ = mutableCopy(rgb_);
        bitField0_ |= 0x00000002;
       }
    }
    /**
     * <code>repeated int32 rgb = 2;</code>
     */
    public List<Integer>
        getRgbList() {
      // A privately owned list is wrapped as unmodifiable so callers cannot change it behind the
      // builder; a shared list is already immutable and is returned as is.
      return ((bitField0_ & 0x00000002) != 0) ?
               Collections.unmodifiableList(rgb_) : rgb_;
    }
    /**
     * <code>repeated int32 rgb = 2;</code>
     */
    public int getRgbCount() {
      return rgb_.size();
    }
    /**
     * <code>repeated int32 rgb = 2;</code>
     */
    public int getRgb(int index) {
      return rgb_.getInt(index);
    }
    /**
     * <code>repeated int32 rgb = 2;</code>
     */
    public Builder setRgb(
        int index, int value) {
      ensureRgbIsMutable();
      // setInt at an index outside the current size throws, because the list does not grow on set.
      rgb_.setInt(index, value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated int32 rgb = 2;</code>
     */
    public Builder addRgb(int value) {
      ensureRgbIsMutable();
      rgb_.addInt(value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated int32 rgb = 2;</code>
     */
    public Builder addAllRgb(
        Iterable<? extends Integer> values) {
      ensureRgbIsMutable();
      // Appends each element of values to the owned list, after the elements already present.
      com.google.protobuf.AbstractMessageLite.Builder.addAll(
          values, rgb_);
      onChanged();
      return this;
    }
    /**
     * <code>repeated int32 rgb = 2;</code>
     */
    public Builder clearRgb() {
      // Switches back to the shared empty list instead of emptying the current one in place,
      // because that list may be shared with a built message.
      rgb_ = emptyIntList();
      bitField0_ = (bitField0_ & ~0x00000002);
      onChanged();
      return this;
    }

    private ColorTweaksProtos.ColorTweaks tweaks_;
    private com.google.protobuf.SingleFieldBuilderV3<
        ColorTweaksProtos.ColorTweaks, ColorTweaksProtos.ColorTweaks.Builder, ColorTweaksProtos.ColorTweaksOrBuilder> tweaksBuilder_;
    /**
     * <code>optional .com.zoho.shapes.ColorTweaks tweaks = 3;</code>
     */
    @Override
    public boolean hasTweaks() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional .com.zoho.shapes.ColorTweaks tweaks = 3;</code>
     */
    @Override
    public ColorTweaksProtos.ColorTweaks getTweaks() {
      // Reads through tweaksBuilder_ once it exists, because getTweaksFieldBuilder sets tweaks_ to
      // null at that point.
      if (tweaksBuilder_ == null) {
        return tweaks_ == null ? ColorTweaksProtos.ColorTweaks.getDefaultInstance() : tweaks_;
      } else {
        return tweaksBuilder_.getMessage();
      }
    }
    /**
     * <code>optional .com.zoho.shapes.ColorTweaks tweaks = 3;</code>
     */
    public Builder setTweaks(ColorTweaksProtos.ColorTweaks value) {
      // On the plain path a null value is rejected; otherwise the value is handed to the field
      // builder. Either way the presence bit is set.
      if (tweaksBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        tweaks_ = value;
        onChanged();
      } else {
        tweaksBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000004;
      return this;
    }
    /**
     * <code>optional .com.zoho.shapes.ColorTweaks tweaks = 3;</code>
     */
    public Builder setTweaks(
        ColorTweaksProtos.ColorTweaks.Builder builderForValue) {
      if (tweaksBuilder_ == null) {
        // builderForValue.build() runs now, so later edits to that builder do not reach this
        // field.
        tweaks_ = builderForValue.build();
        onChanged();
      } else {
        tweaksBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000004;
      return this;
    }
    /**
     * <code>optional .com.zoho.shapes.ColorTweaks tweaks = 3;</code>
     */
    public Builder mergeTweaks(ColorTweaksProtos.ColorTweaks value) {
      if (tweaksBuilder_ == null) {
        // Merges into an existing non-default value by building a combined message; when tweaks is
        // absent or is the default instance, value simply replaces it.
        if (((bitField0_ & 0x00000004) != 0) &&
          tweaks_ != null &&
          tweaks_ != ColorTweaksProtos.ColorTweaks.getDefaultInstance()) {
          tweaks_ =
            ColorTweaksProtos.ColorTweaks.newBuilder(tweaks_).mergeFrom(value).buildPartial();
        } else {
          tweaks_ = value;
        }
        onChanged();
      } else {
        tweaksBuilder_.mergeFrom(value);
      }
      bitField0_ |= 0x00000004;
      return this;
    }
    /**
     * <code>optional .com.zoho.shapes.ColorTweaks tweaks = 3;</code>
     */
    public Builder clearTweaks() {
      // Drops the value, or clears it through the field builder if one exists, and then clears the
      // presence bit.
      if (tweaksBuilder_ == null) {
        tweaks_ = null;
        onChanged();
      } else {
        tweaksBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000004);
      return this;
    }
    /**
     * <code>optional .com.zoho.shapes.ColorTweaks tweaks = 3;</code>
     */
    public ColorTweaksProtos.ColorTweaks.Builder getTweaksBuilder() {
      // Marks tweaks present before returning the nested builder, so even an untouched nested
      // builder makes hasTweaks true and the field gets written.
      bitField0_ |= 0x00000004;
      onChanged();
      return getTweaksFieldBuilder().getBuilder();
    }
    /**
     * <code>optional .com.zoho.shapes.ColorTweaks tweaks = 3;</code>
     */
    @Override
    public ColorTweaksProtos.ColorTweaksOrBuilder getTweaksOrBuilder() {
      if (tweaksBuilder_ != null) {
        return tweaksBuilder_.getMessageOrBuilder();
      } else {
        return tweaks_ == null ?
            ColorTweaksProtos.ColorTweaks.getDefaultInstance() : tweaks_;
      }
    }
    /**
     * <code>optional .com.zoho.shapes.ColorTweaks tweaks = 3;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        ColorTweaksProtos.ColorTweaks, ColorTweaksProtos.ColorTweaks.Builder, ColorTweaksProtos.ColorTweaksOrBuilder> 
        getTweaksFieldBuilder() {
      // Created on first use, seeded with the current value and with this builder as parent so
      // nested edits call back into onChanged. tweaks_ is then set to null so the field builder is
      // the only holder of the value.
      if (tweaksBuilder_ == null) {
        tweaksBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            ColorTweaksProtos.ColorTweaks, ColorTweaksProtos.ColorTweaks.Builder, ColorTweaksProtos.ColorTweaksOrBuilder>(
                getTweaks(),
                getParentForChildren(),
                isClean());
        tweaks_ = null;
      }
      return tweaksBuilder_;
    }

    /**
     * Starts at 0, DEFAULT_COLOR_MODEL, with the presence bit clear.
     */
    private int colorModelRep_ = 0;
    /**
     * <code>optional .com.zoho.shapes.Color.ColorModelRepresentation colorModelRep = 4;</code>
     */
    @Override
    public boolean hasColorModelRep() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional .com.zoho.shapes.Color.ColorModelRepresentation colorModelRep = 4;</code>
     */
    @Override
    public ColorModelRepresentation getColorModelRep() {
      @SuppressWarnings("deprecation")
      ColorModelRepresentation result = ColorModelRepresentation.valueOf(colorModelRep_);
      // An unset field, or a number matching no constant, reads as DEFAULT_COLOR_MODEL.
      return result == null ? ColorModelRepresentation.DEFAULT_COLOR_MODEL : result;
    }
    /**
     * <code>optional .com.zoho.shapes.Color.ColorModelRepresentation colorModelRep = 4;</code>
     */
    public Builder setColorModelRep(ColorModelRepresentation value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000008;
      // Stores the wire number; clearColorModelRep puts it back to 0 and clears bit 0x8.
      colorModelRep_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <code>optional .com.zoho.shapes.Color.ColorModelRepresentation colorModelRep = 4;</code>
     */
    public Builder clearColorModelRep() {
      bitField0_ = (bitField0_ & ~0x00000008);
      colorModelRep_ = 0;
      onChanged();
      return this;
    }

    private HSBModel hsb_;
    private com.google.protobuf.SingleFieldBuilderV3<
        HSBModel, HSBModel.Builder, HSBModelOrBuilder> hsbBuilder_;
    /**
     * <code>optional .com.zoho.shapes.Color.HSBModel hsb = 5;</code>
     */
    @Override
    public boolean hasHsb() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>optional .com.zoho.shapes.Color.HSBModel hsb = 5;</code>
     */
    @Override
    public HSBModel getHsb() {
      // Reads through hsbBuilder_ once it exists, because getHsbFieldBuilder sets hsb_ to null at
      // that point.
      if (hsbBuilder_ == null) {
        return hsb_ == null ? HSBModel.getDefaultInstance() : hsb_;
      } else {
        return hsbBuilder_.getMessage();
      }
    }
    /**
     * <code>optional .com.zoho.shapes.Color.HSBModel hsb = 5;</code>
     */
    public Builder setHsb(HSBModel value) {
      if (hsbBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        hsb_ = value;
        onChanged();
      } else {
        hsbBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000010;
      return this;
    }
    /**
     * <code>optional .com.zoho.shapes.Color.HSBModel hsb = 5;</code>
     */
    public Builder setHsb(
        HSBModel.Builder builderForValue) {
      if (hsbBuilder_ == null) {
        hsb_ = builderForValue.build();
        onChanged();
      } else {
        hsbBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000010;
      return this;
    }
    /**
     * <code>optional .com.zoho.shapes.Color.HSBModel hsb = 5;</code>
     */
    public Builder mergeHsb(HSBModel value) {
      if (hsbBuilder_ == null) {
        // Same rule as mergeTweaks. Example: an existing hsb with hue 0.1F merged with a value
        // holding only saturation 0.5F ends with hue 0.1F and saturation 0.5F.
        if (((bitField0_ & 0x00000010) != 0) &&
          hsb_ != null &&
          hsb_ != HSBModel.getDefaultInstance()) {
          hsb_ =
            HSBModel.newBuilder(hsb_).mergeFrom(value).buildPartial();
        } else {
          hsb_ = value;
        }
        onChanged();
      } else {
        hsbBuilder_.mergeFrom(value);
      }
      bitField0_ |= 0x00000010;
      return this;
    }
    /**
     * <code>optional .com.zoho.shapes.Color.HSBModel hsb = 5;</code>
     */
    public Builder clearHsb() {
      if (hsbBuilder_ == null) {
        hsb_ = null;
        onChanged();
      } else {
        hsbBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000010);
      return this;
    }
    /**
     * <code>optional .com.zoho.shapes.Color.HSBModel hsb = 5;</code>
     */
    public HSBModel.Builder getHsbBuilder() {
      // Marks hsb present before returning the nested builder, so merely calling this makes hasHsb
      // true.
      bitField0_ |= 0x00000010;
      onChanged();
      return getHsbFieldBuilder().getBuilder();
    }
    /**
     * <code>optional .com.zoho.shapes.Color.HSBModel hsb = 5;</code>
     */
    @Override
    public HSBModelOrBuilder getHsbOrBuilder() {
      if (hsbBuilder_ != null) {
        return hsbBuilder_.getMessageOrBuilder();
      } else {
        return hsb_ == null ?
            HSBModel.getDefaultInstance() : hsb_;
      }
    }
    /**
     * <code>optional .com.zoho.shapes.Color.HSBModel hsb = 5;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        HSBModel, HSBModel.Builder, HSBModelOrBuilder> 
        getHsbFieldBuilder() {
      if (hsbBuilder_ == null) {
        // Created on first use and seeded with the current value; hsb_ is then set to null so
        // later reads and writes go through the field builder.
        hsbBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            HSBModel, HSBModel.Builder, HSBModelOrBuilder>(
                getHsb(),
                getParentForChildren(),
                isClean());
        hsb_ = null;
      }
      return hsbBuilder_;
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


    // @@protoc_insertion_point(builder_scope:com.zoho.shapes.Color)
  }

  // @@protoc_insertion_point(class_scope:com.zoho.shapes.Color)
  private static final Color DEFAULT_INSTANCE;
  static {
    // The default instance comes from the no-argument constructor: type_ is 1 but unset, so it
    // reports isInitialized false.
    DEFAULT_INSTANCE = new Color();
  }

  public static Color getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Deprecated public static final Parser<Color>
      PARSER = new AbstractParser<Color>() {
    @Override
    public Color parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Runs the parsing constructor without the initialisation check; parser() and
      // getParserForType return this same instance.
      return new Color(input, extensionRegistry);
    }
  };

  public static Parser<Color> parser() {
    return PARSER;
  }

  @Override
  public Parser<Color> getParserForType() {
    return PARSER;
  }

  @Override
  public Color getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  }

  /**
   * Assigned once in the static block below, and read by the getDescriptor and
   * internalGetFieldAccessorTable methods of both messages and their builders.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_zoho_shapes_Color_descriptor;
  private static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_zoho_shapes_Color_fieldAccessorTable;
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_zoho_shapes_Color_HSBModel_descriptor;
  private static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_zoho_shapes_Color_HSBModel_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * The file-level descriptor, set once by the static block below.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Holds the serialized file descriptor as escaped string pieces, which are handed to the
    // library as is.
    String[] descriptorData = {
      "\n\022shapes/color.proto\022\017com.zoho.shapes\032\030s" +
      "hapes/colortweaks.proto\"\247\004\n\005Color\0228\n\004ty" +
      "pe\030\001 \002(\0162%.com.zoho.shapes.Color.ColorRe" +
      "ference:\003BG1\022\013\n\003rgb\030\002 \003(\005\022,\n\006twe" +
      "aks\030\003 \001(\0132\034.com.zoho.shapes.ColorTweaks" +
      "\022F\n\rcolorModelRep\030\004 \001(\0162/.com.zoho.shap" +
      "es.Color.ColorModelRepresentation\022,\n\003hsb" +
      "\030\005 \001(\0132\037.com.zoho.shapes.Color.HSBModel" +
      "\032?\n\010HSBModel\022\013\n\003hue\030\001 \001(\002\022\022\n\nsaturation" +
      "\030\002 \001(\002\022\022\n\nbrightness\030\003 \001(\002\"\252\001\n\016ColorRef" +
      "erence\022\n\n\006HOLDER\020\000\022\007\n\003BG1\020\001\022\007\n\003TX1\020\002\022\007\n" +
      "\003BG2\020\003\022\007\n\003TX2\020\004\022\006\n\002A1\020\005\022\006\n\002A2\020\006\022\006\n\002A3\020\007\022" +
      "\006\n\002A4\020\010\022\006\n\002A5\020\t\022\006\n\002A6\020\n\022\t\n\005HLINK\020\013\022\017\n" +
      "\013FOLLOWHLINK\020\014\022\n\n\006CUSTOM\020\r\022\007\n\003LT1\020\016\022\007\n" +
      "\003DK1\020\017\"E\n\030ColorModelRepresentation\022\027\n\023D" +
      "EFAULT_COLOR_MODEL\020\000\022\007\n\003RGB\020\001\022\007\n\003HSB\020\002B\036" +
      "\n\017com.zoho.shapesB\013ColorProtos"
    };
    // Builds the file descriptor from that data, resolving its references against the
    // ColorTweaksProtos descriptor, so that class must be able to initialise first.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.zoho.shapes.ColorTweaksProtos.getDescriptor(),
        });
    // Color is taken as message type 0 and HSBModel as Color's nested type 0; these indexes have
    // to match the order in the descriptor data.
    internal_static_com_zoho_shapes_Color_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Accessor names are the field names in camel case, in field-number order, and the table uses
    // them to find methods such as getType and hasType by reflection.
    internal_static_com_zoho_shapes_Color_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_zoho_shapes_Color_descriptor,
        new java.lang.String[] { "Type", "Rgb", "Tweaks", "ColorModelRep", "Hsb", });
    internal_static_com_zoho_shapes_Color_HSBModel_descriptor =
      internal_static_com_zoho_shapes_Color_descriptor.getNestedTypes().get(0);
    internal_static_com_zoho_shapes_Color_HSBModel_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_zoho_shapes_Color_HSBModel_descriptor,
        new java.lang.String[] { "Hue", "Saturation", "Brightness", });
    // Reads the dependency's descriptor once more after setup, so that class is initialised
    // together with this one.
    com.zoho.shapes.ColorTweaksProtos.getDescriptor();
  }

}
