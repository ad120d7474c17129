/*
 * Defines the ColorTweaks protobuf message: an immutable value with three optional floats (shade,
 * tint, alpha) and two optional nested messages (HSLTweak and RGBTweak), together with its mutable
 * Builder and the schema descriptor both of them use. Every static parseFrom method hands its
 * bytes to PARSER, which runs the private parsing constructor; that constructor reads tags until
 * the input ends and records which fields were present in bitField0_. A Builder keeps its own
 * presence bits, and buildPartial copies only the flagged fields into a new message. writeTo,
 * getSerializedSize, equals and hashCode also test those presence bits rather than the field
 * values. The static block at the end must finish before any descriptor or reflection accessor is
 * used, and it needs the HSLTweakProtos and RGBTweakProtos descriptors to be available.
 */
package com.zoho.shapes;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class ColorTweaksProtos {
  /**
   * The private constructor keeps this class from being instantiated, so it serves only as a
   * holder for the nested types and the static descriptor state.
   */
  private ColorTweaksProtos() {}
  /**
   * The message declares no extensions, so this overload adds nothing to the registry.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast selects the Lite overload above, so a full ExtensionRegistry also ends up with
    // nothing added.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /**
   * Read-only view shared by the immutable ColorTweaks and its Builder. Callers can accept either
   * one and read presence flags and values without caring whether the object can still change;
   * each has* method tells whether the matching get* value was explicitly set.
   */
  public interface ColorTweaksOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.zoho.shapes.ColorTweaks)
      com.google.protobuf.MessageOrBuilder {

    Message getDefaultInstanceForType_2();

    /**
     * <code>optional float shade = 1;</code>
     * @return Whether the shade field is set.
     */
    boolean hasShade();
    /**
     * <code>optional float shade = 1;</code>
     * @return The shade.
     */
    float getShade();

    /**
     * <code>optional float tint = 2;</code>
     * @return Whether the tint field is set.
     */
    boolean hasTint();
    /**
     * <code>optional float tint = 2;</code>
     * @return The tint.
     */
    float getTint();

    /**
     * <code>optional float alpha = 3;</code>
     * @return Whether the alpha field is set.
     */
    boolean hasAlpha();
    /**
     * <code>optional float alpha = 3;</code>
     * @return The alpha.
     */
    float getAlpha();

    /**
     * <code>optional .com.zoho.shapes.HSLTweak hsl = 4;</code>
     * @return Whether the hsl field is set.
     */
    boolean hasHsl();
    /**
     * <code>optional .com.zoho.shapes.HSLTweak hsl = 4;</code>
     * @return The hsl.
     */
    HSLTweakProtos.HSLTweak getHsl();
    /**
     * <code>optional .com.zoho.shapes.HSLTweak hsl = 4;</code>
     */
    HSLTweakProtos.HSLTweakOrBuilder getHslOrBuilder();

    /**
     * <code>optional .com.zoho.shapes.RGBTweak rgb = 5;</code>
     * @return Whether the rgb field is set.
     */
    boolean hasRgb();
    /**
     * <code>optional .com.zoho.shapes.RGBTweak rgb = 5;</code>
     * @return The rgb.
     */
    RGBTweakProtos.RGBTweak getRgb();
    /**
     * <code>optional .com.zoho.shapes.RGBTweak rgb = 5;</code>
     */
    RGBTweakProtos.RGBTweakOrBuilder getRgbOrBuilder();
  }
  /**
   * Protobuf type {@code com.zoho.shapes.ColorTweaks}
   */
  public static final class ColorTweaks extends
      com.google.protobuf.GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:com.zoho.shapes.ColorTweaks)
      ColorTweaksOrBuilder {
  /**
   * The value is fixed at zero. Serialization of these objects goes through the library's own
   * mechanism, not Java field layout.
   */
  private static final long serialVersionUID = 0L;
    // Use ColorTweaks.newBuilder() to construct.
    private ColorTweaks(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      // Used by Builder.buildPartial. Field values are copied in afterwards by buildPartial0, so
      // the object leaves this constructor with no fields set.
      super(builder);
    }
    /**
     * Leaves every field at its default (floats 0F, nested messages null, no presence bits).
     * DEFAULT_INSTANCE, newInstance and the parsing constructor all start from this state.
     */
    private ColorTweaks() {
    }

    @java.lang.Override
    @SuppressWarnings({"unused"})
    public java.lang.Object newInstance(
        UnusedPrivateParameter unused) {
      // Reflective creation goes through this method; the result has the same all-unset state as
      // DEFAULT_INSTANCE.
      return new ColorTweaks();
    }

    @java.lang.Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    /**
     * Parsing constructor used only by PARSER. It fills the fields directly while reading, so a
     * message that fails partway can still be handed back as the unfinished message.
     */
    private ColorTweaks(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // The registry is checked before any byte is read, so a null registry fails with no input
      // consumed.
      if (extensionRegistry == null) {
        throw new java.lang.NullPointerException();
      }
      // Gathers the fields this message does not recognise so that writeTo can emit them again
      // later.
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.Builder._access$000();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of the input. An empty stream therefore yields a message
          // with no fields set.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 13 is field 1 with the 32-bit fixed wire type: (1 << 3) | 5. A repeated
            // occurrence simply overwrites, so the last value read wins.
            case 13: {
              bitField0_ |= 0x00000001;
              shade_ = input.readFloat();
              break;
            }
            // Tag 21 is (2 << 3) | 5, which is tint as a fixed 32-bit float.
            case 21: {
              bitField0_ |= 0x00000002;
              tint_ = input.readFloat();
              break;
            }
            // Tag 29 is (3 << 3) | 5, which is alpha.
            case 29: {
              bitField0_ |= 0x00000004;
              alpha_ = input.readFloat();
              break;
            }
            // Tag 34 is (4 << 3) | 2, a length-delimited nested HSLTweak.
            case 34: {
              HSLTweakProtos.HSLTweak.Builder subBuilder = null;
              // If hsl has already been read once, the new occurrence is merged onto the earlier
              // one instead of replacing it. For example, when the first copy sets only hue and
              // the second sets only lightness, both survive. When both copies set the same
              // sub-field, the later one wins.
              if (((bitField0_ & 0x00000008) != 0)) {
                subBuilder = hsl_.toBuilder();
              }
              hsl_ = input.readMessage(HSLTweakProtos.HSLTweak.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(hsl_);
                hsl_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000008;
              break;
            }
            // Tag 42 is (5 << 3) | 2, a nested RGBTweak. It is merged on repeat exactly like hsl
            // above.
            case 42: {
              RGBTweakProtos.RGBTweak.Builder subBuilder = null;
              if (((bitField0_ & 0x00000010) != 0)) {
                subBuilder = rgb_.toBuilder();
              }
              rgb_ = input.readMessage(RGBTweakProtos.RGBTweak.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(rgb_);
                rgb_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000010;
              break;
            }
            // Tags that are not recognised are stored in unknownFields and not dropped. Only a
            // false result from parseUnknownField ends the loop early.
            default: {
              // An unknown field that cannot be parsed ends the message.
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly read message so that Builder.mergeFrom can keep the fields read
        // before the failure.
        e.unfinishedMessage = this;
        throw e;
      } catch (IOException e) {
        // A plain I/O failure is wrapped so that callers always see InvalidProtocolBufferException
        // and still get the partial message.
        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
        wrapped.unfinishedMessage = this;
        throw wrapped;
      } finally {
        // This runs on success and on failure alike, so even an unfinished message carries the
        // unknown fields gathered up to the error.
        this.unknownFields = unknownFields.build_2();
        makeExtensionsImmutable();
      }
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // The value is assigned by the outer class's static block, which runs before this nested
      // class can be used.
      return ColorTweaksProtos.internal_static_com_zoho_shapes_ColorTweaks_descriptor;
    }

    @java.lang.Override
    public com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable table =
          ColorTweaksProtos.internal_static_com_zoho_shapes_ColorTweaks_fieldAccessorTable;
      // Accessors are bound lazily on first reflective use. This call must come before the table
      // is returned, or the reflection calls would find no accessors.
      table.ensureFieldAccessorsInitialized(
          ColorTweaks.class, ColorTweaks.Builder.class);
      return table;
    }

    /**
     * Presence bits, one per field in field-number order: 0x1 shade, 0x2 tint, 0x4 alpha, 0x8 hsl,
     * 0x10 rgb. For example, a message with only shade and hsl set holds 0x9.
     */
    private int bitField0_;
    public static final int SHADE_FIELD_NUMBER = 1;
    /**
     * Stays 0F when the field is absent. Only hasShade tells an explicit 0 apart from unset.
     */
    private float shade_ = 0F;
    /**
     * <code>optional float shade = 1;</code>
     * @return Whether the shade field is set.
     */
    @java.lang.Override
    public boolean hasShade() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional float shade = 1;</code>
     * @return The shade.
     */
    @java.lang.Override
    public float getShade() {
      return shade_;
    }

    public static final int TINT_FIELD_NUMBER = 2;
    private float tint_ = 0F;
    /**
     * <code>optional float tint = 2;</code>
     * @return Whether the tint field is set.
     */
    @java.lang.Override
    public boolean hasTint() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional float tint = 2;</code>
     * @return The tint.
     */
    @java.lang.Override
    public float getTint() {
      return tint_;
    }

    public static final int ALPHA_FIELD_NUMBER = 3;
    private float alpha_ = 0F;
    /**
     * <code>optional float alpha = 3;</code>
     * @return Whether the alpha field is set.
     */
    @java.lang.Override
    public boolean hasAlpha() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional float alpha = 3;</code>
     * @return The alpha.
     */
    @java.lang.Override
    public float getAlpha() {
      return alpha_;
    }

    public static final int HSL_FIELD_NUMBER = 4;
    private HSLTweakProtos.HSLTweak hsl_;
    /**
     * <code>optional .com.zoho.shapes.HSLTweak hsl = 4;</code>
     * @return Whether the hsl field is set.
     */
    @java.lang.Override
    public boolean hasHsl() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional .com.zoho.shapes.HSLTweak hsl = 4;</code>
     * @return The hsl.
     */
    @java.lang.Override
    public HSLTweakProtos.HSLTweak getHsl() {
      // Never returns null. An unset hsl reads as the HSLTweak default instance, so hasHsl is the
      // only way to test for presence.
      return hsl_ == null ? HSLTweakProtos.HSLTweak.getDefaultInstance() : hsl_;
    }
    /**
     * <code>optional .com.zoho.shapes.HSLTweak hsl = 4;</code>
     */
    @java.lang.Override
    public HSLTweakProtos.HSLTweakOrBuilder getHslOrBuilder() {
      return hsl_ == null ? HSLTweakProtos.HSLTweak.getDefaultInstance() : hsl_;
    }

    public static final int RGB_FIELD_NUMBER = 5;
    private RGBTweakProtos.RGBTweak rgb_;
    /**
     * <code>optional .com.zoho.shapes.RGBTweak rgb = 5;</code>
     * @return Whether the rgb field is set.
     */
    @java.lang.Override
    public boolean hasRgb() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>optional .com.zoho.shapes.RGBTweak rgb = 5;</code>
     * @return The rgb.
     */
    @java.lang.Override
    public RGBTweakProtos.RGBTweak getRgb() {
      // As with getHsl, an unset rgb reads as the RGBTweak default instance, never null.
      return rgb_ == null ? RGBTweakProtos.RGBTweak.getDefaultInstance() : rgb_;
    }
    /**
     * <code>optional .com.zoho.shapes.RGBTweak rgb = 5;</code>
     */
    @java.lang.Override
    public RGBTweakProtos.RGBTweakOrBuilder getRgbOrBuilder() {
      return rgb_ == null ? RGBTweakProtos.RGBTweak.getDefaultInstance() : rgb_;
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means true and 0 means false.
     */
    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // The message has no required fields to check, so the first call stores 1 and returns true.
      memoizedIsInitialized = 1;
      return true;
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Only fields whose presence bit is set are written, in ascending field-number order. An
      // explicitly set 0F is written, while an unset field is left out.
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeFloat(shade_, 1);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeFloat(tint_, 2);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeFloat(alpha_, 3);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        output.writeMessage(4, getHsl());
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        output.writeMessage(5, getRgb());
      }
      // Unknown fields kept from parsing are appended after the known ones, so they survive a
      // read-then-write round trip.
      getUnknownFields().writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      // memoizedSize holds -1 until the first call. The message cannot change after it is built,
      // so the cached size stays valid.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        size += com.google.protobuf.CodedOutputStream.computeFloatSize(1);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += com.google.protobuf.CodedOutputStream.computeFloatSize(2);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += com.google.protobuf.CodedOutputStream.computeFloatSize(3);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        size += com.google.protobuf.CodedOutputStream.computeMessageSize(4, getHsl());
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        size += com.google.protobuf.CodedOutputStream.computeMessageSize(5, getRgb());
      }
      // The bytes of unknown fields count toward the size just as they are written out by writeTo.
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      // Identity is the fast path. Any other object that is not a ColorTweaks is left to the
      // superclass comparison.
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof ColorTweaks)) {
        return super.equals(obj);
      }
      ColorTweaks other = (ColorTweaks) obj;

      // Presence is compared before values. A message with shade explicitly set to 0F is therefore
      // not equal to one without shade, even though getShade returns 0 for both.
      if (hasShade() != other.hasShade()) return false;
      if (hasShade()) {
        // Floats are compared by bit pattern, not with ==. As a result, two NaN values count as
        // equal, while 0.0f and -0.0f do not.
        if (java.lang.Float.floatToIntBits(getShade())
            != java.lang.Float.floatToIntBits(
                other.getShade())) return false;
      }
      if (hasTint() != other.hasTint()) return false;
      if (hasTint()) {
        if (java.lang.Float.floatToIntBits(getTint())
            != java.lang.Float.floatToIntBits(
                other.getTint())) return false;
      }
      if (hasAlpha() != other.hasAlpha()) return false;
      if (hasAlpha()) {
        if (java.lang.Float.floatToIntBits(getAlpha())
            != java.lang.Float.floatToIntBits(
                other.getAlpha())) return false;
      }
      if (hasHsl() != other.hasHsl()) return false;
      if (hasHsl()) {
        if (!getHsl()
            .equals(other.getHsl())) return false;
      }
      if (hasRgb() != other.hasRgb()) return false;
      if (hasRgb()) {
        if (!getRgb()
            .equals(other.getRgb())) return false;
      }
      // Unknown fields take part in equality, so two messages that differ only in unrecognised
      // data are not equal.
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      // A value of 0 means not yet computed. A hash that really works out to 0 is recomputed on
      // every call, which gives the same result.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // The hash mixes in the descriptor and, for each present field, its field number and then
      // its value. Absent fields add nothing, matching the presence rules used by equals.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasShade()) {
        hash = (37 * hash) + SHADE_FIELD_NUMBER;
        // Uses the same bit pattern as equals, so values that compare equal also hash alike.
        hash = (53 * hash) + java.lang.Float.floatToIntBits(
            getShade());
      }
      if (hasTint()) {
        hash = (37 * hash) + TINT_FIELD_NUMBER;
        hash = (53 * hash) + java.lang.Float.floatToIntBits(
            getTint());
      }
      if (hasAlpha()) {
        hash = (37 * hash) + ALPHA_FIELD_NUMBER;
        hash = (53 * hash) + java.lang.Float.floatToIntBits(
            getAlpha());
      }
      if (hasHsl()) {
        hash = (37 * hash) + HSL_FIELD_NUMBER;
        hash = (53 * hash) + getHsl().hashCode();
      }
      if (hasRgb()) {
        hash = (37 * hash) + RGB_FIELD_NUMBER;
        hash = (53 * hash) + getRgb().hashCode();
      }
      // Unknown fields are included because equals compares them too.
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Every parseFrom and parseDelimitedFrom overload delegates to PARSER and therefore to the
     * parsing constructor. The byte-based forms throw only InvalidProtocolBufferException.
     */
    public static ColorTweaks parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ColorTweaks parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ColorTweaks parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ColorTweaks parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ColorTweaks parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ColorTweaks parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream-based forms can also throw the underlying IOException, which parseWithIOException
     * lets through unwrapped.
     */
    public static ColorTweaks parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static ColorTweaks parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then only that many bytes, so several messages can be
     * read one after another from one stream.
     */
    public static ColorTweaks parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static ColorTweaks parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static ColorTweaks parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static ColorTweaks parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() { return newBuilder(); }
    @java.lang.Override
    public MessageLite.Builder newBuilderForType_2() {
      return newBuilderForType();
    }
    /**
     * DEFAULT_INSTANCE.toBuilder takes the branch that makes an empty Builder without merging
     * anything.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(ColorTweaks prototype) {
      // Starts from an empty Builder and merges in the prototype. Its set fields are copied and
      // its nested messages are merged.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public Builder toBuilder() {
      // The default instance has nothing to copy, so the merge is skipped in that case. Any other
      // message is copied into a new Builder through mergeFrom.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }
    @java.lang.Override
    public MessageLite.Builder toBuilder_2() {
      return toBuilder();
    }

    @java.lang.Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      // A Builder tied to a parent reports its changes upward, which is used when this message is
      // edited as a nested field of another builder.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.zoho.shapes.ColorTweaks}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:com.zoho.shapes.ColorTweaks)
        ColorTweaksProtos.ColorTweaksOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return ColorTweaksProtos.internal_static_com_zoho_shapes_ColorTweaks_descriptor;
      }

      @java.lang.Override
      public com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        com.google.protobuf.GeneratedMessageV3.FieldAccessorTable table =
            ColorTweaksProtos.internal_static_com_zoho_shapes_ColorTweaks_fieldAccessorTable;
        table.ensureFieldAccessorsInitialized(
            ColorTweaks.class, Builder.class);
        return table;
      }

      // Construct using ColorTweaksProtos.ColorTweaks.newBuilder()
      private Builder() {
        // Nested field builders are normally created lazily. This call may create them at once,
        // depending on the library flag checked below.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When the library flag alwaysUseFieldBuilders is set, both nested field builders are
        // created eagerly. From then on, hsl_ and rgb_ stay null and every access goes through
        // hslBuilder_ and rgbBuilder_.
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getHslFieldBuilder();
          getRgbFieldBuilder();
        }
      }
      @java.lang.Override
      public Builder clear() {
        super.clear();
        shade_ = 0F;
        tint_ = 0F;
        alpha_ = 0F;
        // The mask 0x7 is 0x1 | 0x2 | 0x4, so the three float presence bits are cleared together.
        // The nested-field bits are cleared separately below.
        bitField0_ = (bitField0_ & ~0x00000007);
        // When a field builder exists, it is cleared in place rather than discarded. This keeps
        // any child builder already handed out through getHslBuilder still linked to this Builder.
        if (hslBuilder_ == null) {
          hsl_ = null;
        } else {
          hslBuilder_.clear$2();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        if (rgbBuilder_ == null) {
          rgb_ = null;
        } else {
          rgbBuilder_.clear$2();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }

      @java.lang.Override
      public MessageLite.Builder clear_2() {
        return clear();
      }

      @java.lang.Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return ColorTweaksProtos.internal_static_com_zoho_shapes_ColorTweaks_descriptor;
      }

      @java.lang.Override
      public ColorTweaks getDefaultInstanceForType_2() {
        return ColorTweaks.getDefaultInstance();
      }

      @java.lang.Override
      public MessageLite getDefaultInstanceForType() {
        return getDefaultInstanceForType_2();
      }

      @java.lang.Override
      public ColorTweaks build() {
        // Builds first and checks afterwards. With the isInitialized shown above, which has no
        // required fields, the check always passes.
        ColorTweaks result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @java.lang.Override
      public MessageLite build_2() {
        return build();
      }

      @java.lang.Override
      public ColorTweaks buildPartial() {
        // The new message starts with no fields set. Values are copied in only for the presence
        // bits set on this Builder.
        ColorTweaks result = new ColorTweaks(this);
        // When no field has been set, the copy is skipped, leaving a message equal to the default
        // instance.
        if (bitField0_ != 0) { buildPartial0(result); }
        // onBuilt is called after the result exists. The Builder stays usable afterwards.
        onBuilt();
        return result;
      }

      @java.lang.Override
      public MessageLite buildPartial_2() {
        return buildPartial();
      }

      private void buildPartial0(ColorTweaks result) {
        // The message gets only the bits of fields copied here. OR-ing them in at the end leaves
        // any bits already on the result untouched.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.shade_ = shade_;
          to_bitField0_ |= 0x00000001;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.tint_ = tint_;
          to_bitField0_ |= 0x00000002;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.alpha_ = alpha_;
          to_bitField0_ |= 0x00000004;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          // A live field builder wins over hsl_, because hsl_ is nulled once the field builder is
          // created.
          result.hsl_ = hslBuilder_ == null
              ? hsl_
              : hslBuilder_.build();
          to_bitField0_ |= 0x00000008;
        }
        if (((from_bitField0_ & 0x00000010) != 0)) {
          result.rgb_ = rgbBuilder_ == null
              ? rgb_
              : rgbBuilder_.build();
          to_bitField0_ |= 0x00000010;
        }
        result.bitField0_ |= to_bitField0_;
      }

      @java.lang.Override
      public Builder clone() {
        return super.clone();
      }
      @java.lang.Override
      public MessageLite.Builder clone_2() {
        return clone();
      }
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
      @java.lang.Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        // A ColorTweaks takes the typed path below. Any other Message falls back to the
        // superclass's descriptor-based merge.
        if (other instanceof ColorTweaks) {
          return mergeFrom((ColorTweaks)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(ColorTweaks other) {
        // Merging the default instance would change nothing, so it returns at once without calling
        // onChanged.
        if (other == ColorTweaks.getDefaultInstance()) return this;
        // Scalars that are set in other overwrite the values here. For example, a builder with
        // shade 0.2 merged with a message whose shade is 0.5 ends with 0.5, while a message
        // without shade leaves 0.2 in place.
        if (other.hasShade()) {
          setShade(other.getShade());
        }
        if (other.hasTint()) {
          setTint(other.getTint());
        }
        if (other.hasAlpha()) {
          setAlpha(other.getAlpha());
        }
        // Nested messages are merged field by field through mergeHsl and mergeRgb, not replaced.
        if (other.hasHsl()) {
          mergeHsl(other.getHsl());
        }
        if (other.hasRgb()) {
          mergeRgb(other.getRgb());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @java.lang.Override
      public final boolean isInitialized() {
        // There are no required fields, so a Builder is always ready to build.
        return true;
      }

      @java.lang.Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        ColorTweaks parsedMessage = null;
        try {
          // Parses into a separate message first and then merges it. The Builder's existing values
          // are therefore combined with the parsed ones instead of being cleared.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // Keeps whatever the parsing constructor read before the error, so that the finally
          // block can merge it.
          parsedMessage = (ColorTweaks) e.unfinishedMessage;
          // unwrapIOException rethrows a wrapped plain IOException in its original form; otherwise
          // it rethrows the parse error.
          throw e.unwrapIOException();
        } finally {
          // Runs after a success and after a failure alike. A failed parse therefore still leaves
          // the fields read before the error merged into this Builder.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @java.lang.Override
      public Message.Builder mergeFrom_3(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFrom(input, extensionRegistry);
      }
      /**
       * Presence bits for the Builder, using the same layout as the message's bitField0_ (0x1
       * shade through 0x10 rgb).
       */
      private int bitField0_;

      private float shade_ ;
      /**
       * <code>optional float shade = 1;</code>
       * @return Whether the shade field is set.
       */
      @java.lang.Override
      public boolean hasShade() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>optional float shade = 1;</code>
       * @return The shade.
       */
      @java.lang.Override
      public float getShade() {
        return shade_;
      }
      /**
       * <code>optional float shade = 1;</code>
       * @param value The shade to set.
       * @return This builder for chaining.
       */
      public Builder setShade(float value) {

        // Any float is accepted, including NaN and 0F. Setting 0F still marks shade as present, so
        // it will be written out.
        shade_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      /**
       * <code>optional float shade = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearShade() {
        // Clears both the bit and the value, so hasShade turns false and getShade returns 0 again.
        bitField0_ = (bitField0_ & ~0x00000001);
        shade_ = 0F;
        onChanged();
        return this;
      }

      private float tint_ ;
      /**
       * <code>optional float tint = 2;</code>
       * @return Whether the tint field is set.
       */
      @java.lang.Override
      public boolean hasTint() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>optional float tint = 2;</code>
       * @return The tint.
       */
      @java.lang.Override
      public float getTint() {
        return tint_;
      }
      /**
       * <code>optional float tint = 2;</code>
       * @param value The tint to set.
       * @return This builder for chaining.
       */
      public Builder setTint(float value) {

        // As with setShade, the value is stored and tint is marked present whatever the value is.
        tint_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      /**
       * <code>optional float tint = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearTint() {
        // Resets tint to absent and 0F.
        bitField0_ = (bitField0_ & ~0x00000002);
        tint_ = 0F;
        onChanged();
        return this;
      }

      private float alpha_ ;
      /**
       * <code>optional float alpha = 3;</code>
       * @return Whether the alpha field is set.
       */
      @java.lang.Override
      public boolean hasAlpha() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>optional float alpha = 3;</code>
       * @return The alpha.
       */
      @java.lang.Override
      public float getAlpha() {
        return alpha_;
      }
      /**
       * <code>optional float alpha = 3;</code>
       * @param value The alpha to set.
       * @return This builder for chaining.
       */
      public Builder setAlpha(float value) {

        // alpha is stored and marked present without any range check.
        alpha_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }
      /**
       * <code>optional float alpha = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearAlpha() {
        // Resets alpha to absent and 0F.
        bitField0_ = (bitField0_ & ~0x00000004);
        alpha_ = 0F;
        onChanged();
        return this;
      }

      /**
       * Only one of hsl_ and hslBuilder_ holds the value at a time. Once getHslFieldBuilder has
       * created hslBuilder_, hsl_ stays null and every read goes through the field builder.
       */
      private HSLTweakProtos.HSLTweak hsl_;
      private com.google.protobuf.SingleFieldBuilderV3<
          HSLTweakProtos.HSLTweak, HSLTweakProtos.HSLTweak.Builder, HSLTweakProtos.HSLTweakOrBuilder> hslBuilder_;
      /**
       * <code>optional .com.zoho.shapes.HSLTweak hsl = 4;</code>
       * @return Whether the hsl field is set.
       */
      public boolean hasHsl() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * <code>optional .com.zoho.shapes.HSLTweak hsl = 4;</code>
       * @return The hsl.
       */
      public HSLTweakProtos.HSLTweak getHsl() {
        // Returns the default instance instead of null when hsl is unset and no field builder
        // exists.
        if (hslBuilder_ == null) {
          return hsl_ == null ? HSLTweakProtos.HSLTweak.getDefaultInstance() : hsl_;
        } else {
          return hslBuilder_.getMessage$1();
        }
      }
      /**
       * <code>optional .com.zoho.shapes.HSLTweak hsl = 4;</code>
       */
      public Builder setHsl(HSLTweakProtos.HSLTweak value) {
        // A null value fails with NullPointerException only on this branch; when a field builder
        // exists, the value goes to setMessage instead.
        if (hslBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          hsl_ = value;
          onChanged();
        } else {
          hslBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.HSLTweak hsl = 4;</code>
       */
      public Builder setHsl(
          HSLTweakProtos.HSLTweak.Builder builderForValue) {
        // The value is built right away, so later changes to builderForValue do not reach this
        // field.
        if (hslBuilder_ == null) {
          hsl_ = builderForValue.build();
          onChanged();
        } else {
          hslBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.HSLTweak hsl = 4;</code>
       */
      public Builder mergeHsl(HSLTweakProtos.HSLTweak value) {
        if (hslBuilder_ == null) {
          // When hsl is already set to a non-default message, the value is merged onto a copy of
          // it. Otherwise value simply replaces hsl_.
          if (((bitField0_ & 0x00000008) != 0) &&
            hsl_ != null &&
            hsl_ != HSLTweakProtos.HSLTweak.getDefaultInstance()) {
            hsl_ =
              HSLTweakProtos.HSLTweak.newBuilder(hsl_).mergeFrom(value).buildPartial();
          } else {
            hsl_ = value;
          }
          onChanged();
        } else {
          // With a live field builder, the merge happens in place, so child builders already
          // handed out see the result.
          hslBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.HSLTweak hsl = 4;</code>
       */
      public Builder clearHsl() {
        if (hslBuilder_ == null) {
          // Drops the stored message; hasHsl then returns false and getHsl returns the default
          // instance.
          hsl_ = null;
          onChanged();
        } else {
          hslBuilder_.clear$2();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.HSLTweak hsl = 4;</code>
       */
      public HSLTweakProtos.HSLTweak.Builder getHslBuilder() {
        // Marks hsl as present before anything has been edited. A Builder that only calls this
        // still writes an empty hsl message.
        bitField0_ |= 0x00000008;
        onChanged();
        return getHslFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.shapes.HSLTweak hsl = 4;</code>
       */
      public HSLTweakProtos.HSLTweakOrBuilder getHslOrBuilder() {
        // Prefers the field builder's current view, so edits made through getHslBuilder show up
        // here before build is called.
        if (hslBuilder_ != null) {
          return hslBuilder_.getMessageOrBuilder();
        } else {
          return hsl_ == null ?
              HSLTweakProtos.HSLTweak.getDefaultInstance() : hsl_;
        }
      }
      /**
       * <code>optional .com.zoho.shapes.HSLTweak hsl = 4;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          HSLTweakProtos.HSLTweak, HSLTweakProtos.HSLTweak.Builder, HSLTweakProtos.HSLTweakOrBuilder> 
          getHslFieldBuilder() {
        // Creates the field builder lazily, seeded with the current hsl value (or the default
        // instance) and this Builder as its parent.
        if (hslBuilder_ == null) {
          hslBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              HSLTweakProtos.HSLTweak, HSLTweakProtos.HSLTweak.Builder, HSLTweakProtos.HSLTweakOrBuilder>(
                  getHsl(),
                  getParentForChildren(),
                  isClean());
          // From this point the field builder alone owns the value. Keeping hsl_ as well would let
          // buildPartial0 and the getters disagree.
          hsl_ = null;
        }
        return hslBuilder_;
      }

      /**
       * Same single-owner rule as for hsl: rgb_ is used only until rgbBuilder_ exists.
       */
      private RGBTweakProtos.RGBTweak rgb_;
      private com.google.protobuf.SingleFieldBuilderV3<
          RGBTweakProtos.RGBTweak, RGBTweakProtos.RGBTweak.Builder, RGBTweakProtos.RGBTweakOrBuilder> rgbBuilder_;
      /**
       * <code>optional .com.zoho.shapes.RGBTweak rgb = 5;</code>
       * @return Whether the rgb field is set.
       */
      public boolean hasRgb() {
        return ((bitField0_ & 0x00000010) != 0);
      }
      /**
       * <code>optional .com.zoho.shapes.RGBTweak rgb = 5;</code>
       * @return The rgb.
       */
      public RGBTweakProtos.RGBTweak getRgb() {
        // Returns the default instance instead of null when rgb is unset and no field builder
        // exists.
        if (rgbBuilder_ == null) {
          return rgb_ == null ? RGBTweakProtos.RGBTweak.getDefaultInstance() : rgb_;
        } else {
          return rgbBuilder_.getMessage$1();
        }
      }
      /**
       * <code>optional .com.zoho.shapes.RGBTweak rgb = 5;</code>
       */
      public Builder setRgb(RGBTweakProtos.RGBTweak value) {
        // A null value fails with NullPointerException only when no field builder exists.
        if (rgbBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          rgb_ = value;
          onChanged();
        } else {
          rgbBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.RGBTweak rgb = 5;</code>
       */
      public Builder setRgb(
          RGBTweakProtos.RGBTweak.Builder builderForValue) {
        // Builds builderForValue now, so later edits to it are not seen here.
        if (rgbBuilder_ == null) {
          rgb_ = builderForValue.build();
          onChanged();
        } else {
          rgbBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.RGBTweak rgb = 5;</code>
       */
      public Builder mergeRgb(RGBTweakProtos.RGBTweak value) {
        if (rgbBuilder_ == null) {
          // Merges onto the existing rgb only when it is set and not the default instance.
          // Otherwise value replaces it.
          if (((bitField0_ & 0x00000010) != 0) &&
            rgb_ != null &&
            rgb_ != RGBTweakProtos.RGBTweak.getDefaultInstance()) {
            rgb_ =
              RGBTweakProtos.RGBTweak.newBuilder(rgb_).mergeFrom(value).buildPartial();
          } else {
            rgb_ = value;
          }
          onChanged();
        } else {
          rgbBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.RGBTweak rgb = 5;</code>
       */
      public Builder clearRgb() {
        // Clears the stored message or the field builder's contents, then the presence bit.
        if (rgbBuilder_ == null) {
          rgb_ = null;
          onChanged();
        } else {
          rgbBuilder_.clear$2();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.RGBTweak rgb = 5;</code>
       */
      public RGBTweakProtos.RGBTweak.Builder getRgbBuilder() {
        // Marks rgb as present even if nothing is edited through the returned builder.
        bitField0_ |= 0x00000010;
        onChanged();
        return getRgbFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.shapes.RGBTweak rgb = 5;</code>
       */
      public RGBTweakProtos.RGBTweakOrBuilder getRgbOrBuilder() {
        // Reads through the field builder when it exists, so unbuilt edits are visible.
        if (rgbBuilder_ != null) {
          return rgbBuilder_.getMessageOrBuilder();
        } else {
          return rgb_ == null ?
              RGBTweakProtos.RGBTweak.getDefaultInstance() : rgb_;
        }
      }
      /**
       * <code>optional .com.zoho.shapes.RGBTweak rgb = 5;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          RGBTweakProtos.RGBTweak, RGBTweakProtos.RGBTweak.Builder, RGBTweakProtos.RGBTweakOrBuilder> 
          getRgbFieldBuilder() {
        // Seeds the new field builder with the current rgb and then nulls rgb_ so that it has a
        // single owner.
        if (rgbBuilder_ == null) {
          rgbBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              RGBTweakProtos.RGBTweak, RGBTweakProtos.RGBTweak.Builder, RGBTweakProtos.RGBTweakOrBuilder>(
                  getRgb(),
                  getParentForChildren(),
                  isClean());
          rgb_ = null;
        }
        return rgbBuilder_;
      }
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


      // @@protoc_insertion_point(builder_scope:com.zoho.shapes.ColorTweaks)
    }

    // @@protoc_insertion_point(class_scope:com.zoho.shapes.ColorTweaks)
    private static final ColorTweaks DEFAULT_INSTANCE;
    static {
      // Built with the no-argument constructor, so every field is unset. toBuilder and mergeFrom
      // compare against this instance by identity.
      DEFAULT_INSTANCE = new ColorTweaks();
    }

    public static ColorTweaks getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final com.google.protobuf.Parser<ColorTweaks>
        PARSER = new com.google.protobuf.AbstractParser<ColorTweaks>() {
      // Builds the message without any initialization check. On malformed input the exception
      // carries the unfinished message.
      @java.lang.Override
      public ColorTweaks parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new ColorTweaks(input, extensionRegistry);
      }
    };

    /**
     * Other messages that nest ColorTweaks can read it through this parser, just as the parsing
     * constructor reads HSLTweak through HSLTweak.parser().
     */
    public static com.google.protobuf.Parser<ColorTweaks> parser() {
      return PARSER;
    }

    @java.lang.Override
    public com.google.protobuf.Parser<ColorTweaks> getParserForType() {
      return PARSER;
    }

    @java.lang.Override
    public ColorTweaks getDefaultInstanceForType_2() {
      return DEFAULT_INSTANCE;
    }

    @java.lang.Override
    public MessageLite getDefaultInstanceForType() {
      return getDefaultInstanceForType_2();
    }

  }

  /**
   * Both fields are assigned once in the static block below. The nested classes read them through
   * getDescriptor and internalGetFieldAccessorTable.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_zoho_shapes_ColorTweaks_descriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_zoho_shapes_ColorTweaks_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Holds this file's schema in serialized form. The static block below turns it into the
    // FileDescriptor.
    String[] descriptorData = {
      "\n\030shapes/colortweaks.proto\022\017com.zoho.sha" +
      "pes\032\025shapes/hsltweak.proto\032\025shapes/rgbtw" +
      "eak.proto\"\317\001\n\013ColorTweaks\022\022\n\005shade\030\001 \001(\002" +
      "H\000\210\001\001\022\021\n\004tint\030\002 \001(\002H\001\210\001\001\022\022\n\005alpha\030\003 \001(\002H\002" +
      "\210\001\001\022+\n\003hsl\030\004 \001(\0132\031.com.zoho.shapes.HSLTw" +
      "eakH\003\210\001\001\022+\n\003rgb\030\005 \001(\0132\031.com.zoho.shapes." +
      "RGBTweakH\004\210\001\001B\010\n\006_shadeB\007\n\005_tintB\010\n\006_al" +
      "phaB\006\n\004_hslB\006\n\004_rgbB$\n\017com.zoho.shapesB\021" +
      "ColorTweaksProtosb\006proto3"
    };
    // The two dependency descriptors must resolve first. Building this file's descriptor needs the
    // HSLTweak and RGBTweak types its fields refer to.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          HSLTweakProtos.getDescriptor(),
          RGBTweakProtos.getDescriptor(),
        });
    // Index 0 of the file's message types is taken as the ColorTweaks descriptor.
    internal_static_com_zoho_shapes_ColorTweaks_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The first five names line up with fields 1 to 5 in order. Reflective access looks up the
    // matching get/set/has methods by these names.
    internal_static_com_zoho_shapes_ColorTweaks_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_zoho_shapes_ColorTweaks_descriptor,
        new java.lang.String[] { "Shade", "Tint", "Alpha", "Hsl", "Rgb", "Shade", "Tint", "Alpha", "Hsl", "Rgb", });
    // The dependency descriptors are requested again after setup; both calls return values that
    // are not used.
    HSLTweakProtos.getDescriptor();
    RGBTweakProtos.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
