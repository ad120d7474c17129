/*
 * Defines one protocol buffer message type, Theme, which holds two optional strings (name and
 * themeId) and five optional nested scheme messages, together with the schema descriptor that
 * protobuf reflection reads. An immutable Theme is made in one of two ways. The parsing
 * constructor reads tagged fields from a CodedInputStream until it sees tag 0.
 * Builder.buildPartial copies builder state onto a new instance field by field. Both sides track
 * presence with one bit per field in bitField0_, and writeTo, getSerializedSize, equals and
 * hashCode act only on fields whose bit is set. The static block at the bottom fills the
 * descriptor statics that getDescriptor and internalGetFieldAccessorTable return.
 */
package com.zoho.theme;

/**
 * Serves only as a holder: the private constructor stops instances from being made, and every
 * member is static or a nested type.
 */
public final class ThemeProtos {
  private ThemeProtos() {}
  /**
   * The body is empty, so registering this file's extensions adds nothing to the registry passed
   * in.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Takes the full registry type and forwards it to the lite overload, so both overloads behave
   * the same.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Read-only view that both Theme and Theme.Builder implement, so code can read a message or a
   * builder in progress without building. Each has method reports the presence bit, while the get
   * methods return an empty string or the nested type's default instance when the field is unset;
   * the has methods are the only way to tell unset from set-to-default.
   */
  public interface ThemeOrBuilder extends
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>optional string name = 1;</code>
     * @return Whether the name field is set.
     */
    boolean hasName();
    /**
     * <code>optional string name = 1;</code>
     * @return The name.
     */
    java.lang.String getName();
    /**
     * <code>optional string name = 1;</code>
     * @return The bytes for name.
     */
    com.google.protobuf.ByteString
        getNameBytes();

    /**
     * <code>optional .com.zoho.theme.FontScheme fontScheme = 2;</code>
     * @return Whether the fontScheme field is set.
     */
    boolean hasFontScheme();
    /**
     * <code>optional .com.zoho.theme.FontScheme fontScheme = 2;</code>
     * @return The fontScheme.
     */
    com.zoho.theme.FontSchemeProtos.FontScheme getFontScheme();
    /**
     * <code>optional .com.zoho.theme.FontScheme fontScheme = 2;</code>
     */
    com.zoho.theme.FontSchemeProtos.FontSchemeOrBuilder getFontSchemeOrBuilder();

    /**
     * <code>optional .com.zoho.theme.ColorScheme colorScheme = 3;</code>
     * @return Whether the colorScheme field is set.
     */
    boolean hasColorScheme();
    /**
     * <code>optional .com.zoho.theme.ColorScheme colorScheme = 3;</code>
     * @return The colorScheme.
     */
    com.zoho.theme.ColorSchemeProtos.ColorScheme getColorScheme();
    /**
     * <code>optional .com.zoho.theme.ColorScheme colorScheme = 3;</code>
     */
    com.zoho.theme.ColorSchemeProtos.ColorSchemeOrBuilder getColorSchemeOrBuilder();

    /**
     * <code>optional .com.zoho.theme.FillScheme bgFillScheme = 4;</code>
     * @return Whether the bgFillScheme field is set.
     */
    boolean hasBgFillScheme();
    /**
     * <code>optional .com.zoho.theme.FillScheme bgFillScheme = 4;</code>
     * @return The bgFillScheme.
     */
    com.zoho.theme.FillSchemeProtos.FillScheme getBgFillScheme();
    /**
     * <code>optional .com.zoho.theme.FillScheme bgFillScheme = 4;</code>
     */
    com.zoho.theme.FillSchemeProtos.FillSchemeOrBuilder getBgFillSchemeOrBuilder();

    /**
     * <code>optional .com.zoho.theme.FillScheme fillScheme = 5;</code>
     * @return Whether the fillScheme field is set.
     */
    boolean hasFillScheme();
    /**
     * <code>optional .com.zoho.theme.FillScheme fillScheme = 5;</code>
     * @return The fillScheme.
     */
    com.zoho.theme.FillSchemeProtos.FillScheme getFillScheme();
    /**
     * <code>optional .com.zoho.theme.FillScheme fillScheme = 5;</code>
     */
    com.zoho.theme.FillSchemeProtos.FillSchemeOrBuilder getFillSchemeOrBuilder();

    /**
     * <code>optional .com.zoho.theme.StrokeScheme strokeScheme = 6;</code>
     * @return Whether the strokeScheme field is set.
     */
    boolean hasStrokeScheme();
    /**
     * <code>optional .com.zoho.theme.StrokeScheme strokeScheme = 6;</code>
     * @return The strokeScheme.
     */
    com.zoho.theme.StrokeSchemeProtos.StrokeScheme getStrokeScheme();
    /**
     * <code>optional .com.zoho.theme.StrokeScheme strokeScheme = 6;</code>
     */
    com.zoho.theme.StrokeSchemeProtos.StrokeSchemeOrBuilder getStrokeSchemeOrBuilder();

    /**
     * <code>optional string themeId = 99;</code>
     * @return Whether the themeId field is set.
     */
    boolean hasThemeId();
    /**
     * <code>optional string themeId = 99;</code>
     * @return The themeId.
     */
    java.lang.String getThemeId();
    /**
     * <code>optional string themeId = 99;</code>
     * @return The bytes for themeId.
     */
    com.google.protobuf.ByteString
        getThemeIdBytes();
  }
  /**
   * Protobuf type {@code com.zoho.theme.Theme}
   */
  public static final class Theme extends
      com.google.protobuf.GeneratedMessageV3 implements
      ThemeOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use Theme.newBuilder() to construct.
    private Theme(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      // Called only from Builder.buildPartial, which then assigns every field and bitField0_
      // directly on the new instance; unknown fields travel through the superclass constructor.
      super(builder);
    }
    /**
     * The strings start as empty strings rather than null, so getName and getThemeId never return
     * null. The message fields stay null, and their getters substitute default instances. This
     * constructor builds DEFAULT_INSTANCE and also runs first inside the parsing constructor.
     */
    private Theme() {
      name_ = "";
      themeId_ = "";
    }

    @java.lang.Override
    @SuppressWarnings({"unused"})
    public java.lang.Object newInstance(
        UnusedPrivateParameter unused) {
      // Returns a fresh empty message. The parameter only selects this overload and is never read.
      return new Theme();
    }

    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parses one Theme from the stream. The loop reads a tag, dispatches on it, and stops at tag 0
     * (end of input) or when parseUnknownField reports an end-group tag. The result keeps every
     * field it sees, and it keeps the last value when a string field repeats.
     */
    private Theme(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      this();
      // A null registry is rejected at once, even when the input holds no nested messages that
      // would use it.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Collects every tag that matches no known field, so writing the message back out keeps
      // those bytes instead of silently dropping them.
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // Each tag packs the field number and the wire type as (number << 3) | wireType, so the
          // case labels below are computed, not arbitrary.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // 10 = (1 << 3) | 2: field 1 (name) with length-delimited wire type.
            // readStringRequireUtf8 fails the parse on invalid UTF-8 instead of storing bad bytes.
            case 10: {
              java.lang.String s = input.readStringRequireUtf8();
              bitField0_ |= 0x00000001;
              name_ = s;
              break;
            }
            // 18 = (2 << 3) | 2: field 2 (fontScheme). If the field already appeared earlier in
            // the same input, the new copy is merged into the old one rather than replacing it,
            // which follows protobuf rules for a singular message that occurs twice.
            case 18: {
              com.zoho.theme.FontSchemeProtos.FontScheme.Builder subBuilder = null;
              // The earlier value has to be captured in a builder before readMessage runs, because
              // the assignment below overwrites fontScheme_. Without this step the earlier
              // occurrence would be lost instead of merged.
              if (((bitField0_ & 0x00000002) != 0)) {
                subBuilder = fontScheme_.toBuilder();
              }
              fontScheme_ =
                  input.readMessage(
                      com.zoho.theme.FontSchemeProtos.FontScheme.parser(),
                      extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(fontScheme_);
                // buildPartial, not build, is used so that an incomplete nested message does not
                // throw mid-parse; the completeness check happens later, in the parser's parseFrom
                // or in Builder.build.
                fontScheme_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            // 26 = (3 << 3) | 2: field 3 (colorScheme), using the same merge-on-repeat handling as
            // fontScheme, under presence bit 0x04.
            case 26: {
              com.zoho.theme.ColorSchemeProtos.ColorScheme.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) != 0)) {
                subBuilder = colorScheme_.toBuilder();
              }
              colorScheme_ =
                  input.readMessage(
                      com.zoho.theme.ColorSchemeProtos.ColorScheme.parser(),
                      extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(colorScheme_);
                colorScheme_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
            // 34 = (4 << 3) | 2: field 4 (bgFillScheme), under presence bit 0x08. It shares the
            // FillScheme type with field 5, and only the tag decides which member receives the
            // data.
            case 34: {
              com.zoho.theme.FillSchemeProtos.FillScheme.Builder subBuilder = null;
              if (((bitField0_ & 0x00000008) != 0)) {
                subBuilder = bgFillScheme_.toBuilder();
              }
              bgFillScheme_ =
                  input.readMessage(
                      com.zoho.theme.FillSchemeProtos.FillScheme.parser(),
                      extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(bgFillScheme_);
                bgFillScheme_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000008;
              break;
            }
            // 42 = (5 << 3) | 2: field 5 (fillScheme), under presence bit 0x10, handled like
            // bgFillScheme but stored separately.
            case 42: {
              com.zoho.theme.FillSchemeProtos.FillScheme.Builder subBuilder = null;
              if (((bitField0_ & 0x00000010) != 0)) {
                subBuilder = fillScheme_.toBuilder();
              }
              fillScheme_ =
                  input.readMessage(
                      com.zoho.theme.FillSchemeProtos.FillScheme.parser(),
                      extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(fillScheme_);
                fillScheme_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000010;
              break;
            }
            // 50 = (6 << 3) | 2: field 6 (strokeScheme), under presence bit 0x20.
            case 50: {
              com.zoho.theme.StrokeSchemeProtos.StrokeScheme.Builder subBuilder = null;
              if (((bitField0_ & 0x00000020) != 0)) {
                subBuilder = strokeScheme_.toBuilder();
              }
              strokeScheme_ =
                  input.readMessage(
                      com.zoho.theme.StrokeSchemeProtos.StrokeScheme.parser(),
                      extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(strokeScheme_);
                strokeScheme_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000020;
              break;
            }
            // 794 = (99 << 3) | 2 = 792 + 2: field 99 (themeId). Because 794 is larger than 127,
            // this tag takes two varint bytes on the wire, unlike the one-byte tags above.
            case 794: {
              java.lang.String s = input.readStringRequireUtf8();
              bitField0_ |= 0x00000040;
              themeId_ = s;
              break;
            }
            // parseUnknownField stores the field in unknownFields and returns true, or returns
            // false on an end-group tag, which ends this message.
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
        // Attaches the partly filled message to the exception, so Builder.mergeFrom can recover
        // the fields that were read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Any other I/O failure is wrapped in the protobuf exception type, so callers of the
        // parser see one exception type carrying the unfinished message.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on both success and failure, so even an unfinished message carries a built,
        // immutable set of unknown fields.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns the message descriptor that the outer static block looked up, which is the same
     * object the builder's getDescriptor returns.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.zoho.theme.ThemeProtos.internal_static_com_zoho_theme_Theme_descriptor;
    }

    @java.lang.Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      // ensureFieldAccessorsInitialized binds the reflective accessors to the Theme and Builder
      // classes the first time it is called; later calls return the table that is already bound.
      return com.zoho.theme.ThemeProtos.internal_static_com_zoho_theme_Theme_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.zoho.theme.ThemeProtos.Theme.class, com.zoho.theme.ThemeProtos.Theme.Builder.class);
    }

    /**
     * Presence bits: 0x01 name, 0x02 fontScheme, 0x04 colorScheme, 0x08 bgFillScheme, 0x10
     * fillScheme, 0x20 strokeScheme, 0x40 themeId. For example, a message with only name and
     * fillScheme set holds 0x01 | 0x10 = 0x11. Builder.bitField0_ uses the same layout, and
     * buildPartial copies between them bit by bit.
     */
    private int bitField0_;
    public static final int NAME_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a UTF-8 ByteString, depending on which accessor ran last. It is
     * volatile so that a form cached by one thread is seen whole by another. Either form is
     * correct, because each getter converts and then caches.
     */
    private volatile java.lang.Object name_;
    /**
     * <code>optional string name = 1;</code>
     * @return Whether the name field is set.
     */
    @java.lang.Override
    public boolean hasName() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional string name = 1;</code>
     * @return The name.
     */
    @java.lang.Override
    public java.lang.String getName() {
      // When the field holds bytes (as after parsing), this decodes them once and replaces the
      // field with the String, so later calls return without decoding again.
      java.lang.Object ref = name_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        name_ = s;
        return s;
      }
    }
    /**
     * <code>optional string name = 1;</code>
     * @return The bytes for name.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getNameBytes() {
      // This is the reverse of getName: it encodes the String to UTF-8 once and caches the
      // ByteString, so repeated serialization does not re-encode.
      java.lang.Object ref = name_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        name_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int FONTSCHEME_FIELD_NUMBER = 2;
    /**
     * Null when the field was never set or parsed. The getters below return FontScheme's default
     * instance instead, so callers never see null.
     */
    private com.zoho.theme.FontSchemeProtos.FontScheme fontScheme_;
    /**
     * <code>optional .com.zoho.theme.FontScheme fontScheme = 2;</code>
     * @return Whether the fontScheme field is set.
     */
    @java.lang.Override
    public boolean hasFontScheme() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional .com.zoho.theme.FontScheme fontScheme = 2;</code>
     * @return The fontScheme.
     */
    @java.lang.Override
    public com.zoho.theme.FontSchemeProtos.FontScheme getFontScheme() {
      return fontScheme_ == null ? com.zoho.theme.FontSchemeProtos.FontScheme.getDefaultInstance() : fontScheme_;
    }
    /**
     * <code>optional .com.zoho.theme.FontScheme fontScheme = 2;</code>
     */
    @java.lang.Override
    public com.zoho.theme.FontSchemeProtos.FontSchemeOrBuilder getFontSchemeOrBuilder() {
      return fontScheme_ == null ? com.zoho.theme.FontSchemeProtos.FontScheme.getDefaultInstance() : fontScheme_;
    }

    public static final int COLORSCHEME_FIELD_NUMBER = 3;
    private com.zoho.theme.ColorSchemeProtos.ColorScheme colorScheme_;
    /**
     * <code>optional .com.zoho.theme.ColorScheme colorScheme = 3;</code>
     * @return Whether the colorScheme field is set.
     */
    @java.lang.Override
    public boolean hasColorScheme() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional .com.zoho.theme.ColorScheme colorScheme = 3;</code>
     * @return The colorScheme.
     */
    @java.lang.Override
    public com.zoho.theme.ColorSchemeProtos.ColorScheme getColorScheme() {
      return colorScheme_ == null ? com.zoho.theme.ColorSchemeProtos.ColorScheme.getDefaultInstance() : colorScheme_;
    }
    /**
     * <code>optional .com.zoho.theme.ColorScheme colorScheme = 3;</code>
     */
    @java.lang.Override
    public com.zoho.theme.ColorSchemeProtos.ColorSchemeOrBuilder getColorSchemeOrBuilder() {
      return colorScheme_ == null ? com.zoho.theme.ColorSchemeProtos.ColorScheme.getDefaultInstance() : colorScheme_;
    }

    public static final int BGFILLSCHEME_FIELD_NUMBER = 4;
    /**
     * bgFillScheme and fillScheme share the FillScheme type but not storage or presence bits (0x08
     * and 0x10), so setting one never affects the other.
     */
    private com.zoho.theme.FillSchemeProtos.FillScheme bgFillScheme_;
    /**
     * <code>optional .com.zoho.theme.FillScheme bgFillScheme = 4;</code>
     * @return Whether the bgFillScheme field is set.
     */
    @java.lang.Override
    public boolean hasBgFillScheme() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional .com.zoho.theme.FillScheme bgFillScheme = 4;</code>
     * @return The bgFillScheme.
     */
    @java.lang.Override
    public com.zoho.theme.FillSchemeProtos.FillScheme getBgFillScheme() {
      return bgFillScheme_ == null ? com.zoho.theme.FillSchemeProtos.FillScheme.getDefaultInstance() : bgFillScheme_;
    }
    /**
     * <code>optional .com.zoho.theme.FillScheme bgFillScheme = 4;</code>
     */
    @java.lang.Override
    public com.zoho.theme.FillSchemeProtos.FillSchemeOrBuilder getBgFillSchemeOrBuilder() {
      return bgFillScheme_ == null ? com.zoho.theme.FillSchemeProtos.FillScheme.getDefaultInstance() : bgFillScheme_;
    }

    public static final int FILLSCHEME_FIELD_NUMBER = 5;
    private com.zoho.theme.FillSchemeProtos.FillScheme fillScheme_;
    /**
     * <code>optional .com.zoho.theme.FillScheme fillScheme = 5;</code>
     * @return Whether the fillScheme field is set.
     */
    @java.lang.Override
    public boolean hasFillScheme() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>optional .com.zoho.theme.FillScheme fillScheme = 5;</code>
     * @return The fillScheme.
     */
    @java.lang.Override
    public com.zoho.theme.FillSchemeProtos.FillScheme getFillScheme() {
      return fillScheme_ == null ? com.zoho.theme.FillSchemeProtos.FillScheme.getDefaultInstance() : fillScheme_;
    }
    /**
     * <code>optional .com.zoho.theme.FillScheme fillScheme = 5;</code>
     */
    @java.lang.Override
    public com.zoho.theme.FillSchemeProtos.FillSchemeOrBuilder getFillSchemeOrBuilder() {
      return fillScheme_ == null ? com.zoho.theme.FillSchemeProtos.FillScheme.getDefaultInstance() : fillScheme_;
    }

    public static final int STROKESCHEME_FIELD_NUMBER = 6;
    /**
     * Stays null unless field 6 was parsed or set. Its presence bit, 0x20, is also one of the
     * three that isInitialized consults.
     */
    private com.zoho.theme.StrokeSchemeProtos.StrokeScheme strokeScheme_;
    /**
     * <code>optional .com.zoho.theme.StrokeScheme strokeScheme = 6;</code>
     * @return Whether the strokeScheme field is set.
     */
    @java.lang.Override
    public boolean hasStrokeScheme() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <code>optional .com.zoho.theme.StrokeScheme strokeScheme = 6;</code>
     * @return The strokeScheme.
     */
    @java.lang.Override
    public com.zoho.theme.StrokeSchemeProtos.StrokeScheme getStrokeScheme() {
      return strokeScheme_ == null ? com.zoho.theme.StrokeSchemeProtos.StrokeScheme.getDefaultInstance() : strokeScheme_;
    }
    /**
     * <code>optional .com.zoho.theme.StrokeScheme strokeScheme = 6;</code>
     */
    @java.lang.Override
    public com.zoho.theme.StrokeSchemeProtos.StrokeSchemeOrBuilder getStrokeSchemeOrBuilder() {
      return strokeScheme_ == null ? com.zoho.theme.StrokeSchemeProtos.StrokeScheme.getDefaultInstance() : strokeScheme_;
    }

    /**
     * Field number 99 is far from the 1 to 6 range of the other fields. It still gets bit 0x40,
     * because bits are assigned in declaration order, not by field number.
     */
    public static final int THEMEID_FIELD_NUMBER = 99;
    private volatile java.lang.Object themeId_;
    /**
     * <code>optional string themeId = 99;</code>
     * @return Whether the themeId field is set.
     */
    @java.lang.Override
    public boolean hasThemeId() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    /**
     * <code>optional string themeId = 99;</code>
     * @return The themeId.
     */
    @java.lang.Override
    public java.lang.String getThemeId() {
      // Uses the same lazy bytes-to-String caching as getName, on its own themeId_ slot.
      java.lang.Object ref = themeId_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        themeId_ = s;
        return s;
      }
    }
    /**
     * <code>optional string themeId = 99;</code>
     * @return The bytes for themeId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getThemeIdBytes() {
      // Caches the UTF-8 encoding of themeId_ in place, the same way as getNameBytes.
      java.lang.Object ref = themeId_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        themeId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * Memo for isInitialized: -1 means not yet computed, 0 means incomplete, 1 means complete.
     * Caching is sound because an instance's fields do not change after construction.
     */
    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Only the two fill schemes and the stroke scheme are checked here; the font and colour
      // schemes and the strings are not consulted. Unset fields are skipped, so a Theme with no
      // nested fields counts as initialized. The first failing field stores 0 and returns at once.
      if (hasBgFillScheme()) {
        if (!getBgFillScheme().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasFillScheme()) {
        if (!getFillScheme().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasStrokeScheme()) {
        if (!getStrokeScheme().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Writes set fields in ascending field number order, ending with themeId (99). The
      // writeString helper accepts name_ in either its String or ByteString form, so the field is
      // written without first forcing a conversion.
      if (((bitField0_ & 0x00000001) != 0)) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 1, name_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        // The getter, rather than fontScheme_, is passed here. Since the presence bit is set, it
        // returns the stored message.
        output.writeMessage(2, getFontScheme());
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeMessage(3, getColorScheme());
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        output.writeMessage(4, getBgFillScheme());
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        output.writeMessage(5, getFillScheme());
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        output.writeMessage(6, getStrokeScheme());
      }
      if (((bitField0_ & 0x00000040) != 0)) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 99, themeId_);
      }
      // Unknown fields kept from parsing are written last, so a message parsed and then rewritten
      // carries over the fields that were not recognized.
      unknownFields.writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      // The size is memoized in memoizedSize, where -1 means not yet computed. It must agree byte
      // for byte with writeTo, and it does so by testing the same bits in the same order.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        // For name "ab": 1 tag byte + 1 length byte + 2 data bytes = 4.
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(1, name_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, getFontScheme());
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, getColorScheme());
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, getBgFillScheme());
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(5, getFillScheme());
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(6, getStrokeScheme());
      }
      if (((bitField0_ & 0x00000040) != 0)) {
        // The two-byte tag for field 99 counts here: themeId "x" costs 2 tag bytes + 1 length byte
        // + 1 data byte = 4 bytes, where the same string in name costs 3.
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(99, themeId_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      // A quick identity check comes first. Objects that are not Themes fall through to the
      // superclass comparison.
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof com.zoho.theme.ThemeProtos.Theme)) {
        return super.equals(obj);
      }
      com.zoho.theme.ThemeProtos.Theme other = (com.zoho.theme.ThemeProtos.Theme) obj;

      // Presence is compared before value, so a Theme with name unset and one with name set to ""
      // are unequal even though both return "" from getName.
      if (hasName() != other.hasName()) return false;
      if (hasName()) {
        if (!getName()
            .equals(other.getName())) return false;
      }
      if (hasFontScheme() != other.hasFontScheme()) return false;
      if (hasFontScheme()) {
        if (!getFontScheme()
            .equals(other.getFontScheme())) return false;
      }
      if (hasColorScheme() != other.hasColorScheme()) return false;
      if (hasColorScheme()) {
        if (!getColorScheme()
            .equals(other.getColorScheme())) return false;
      }
      if (hasBgFillScheme() != other.hasBgFillScheme()) return false;
      if (hasBgFillScheme()) {
        if (!getBgFillScheme()
            .equals(other.getBgFillScheme())) return false;
      }
      if (hasFillScheme() != other.hasFillScheme()) return false;
      if (hasFillScheme()) {
        if (!getFillScheme()
            .equals(other.getFillScheme())) return false;
      }
      if (hasStrokeScheme() != other.hasStrokeScheme()) return false;
      if (hasStrokeScheme()) {
        if (!getStrokeScheme()
            .equals(other.getStrokeScheme())) return false;
      }
      if (hasThemeId() != other.hasThemeId()) return false;
      if (hasThemeId()) {
        if (!getThemeId()
            .equals(other.getThemeId())) return false;
      }
      // Unknown fields count too, so two messages with the same known fields but different
      // unrecognized data are not equal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      // The hash is memoized in memoizedHashCode, with 0 meaning not yet computed; a hash that
      // really comes out as 0 is recomputed on each call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      // The hash starts from the type's descriptor. Each set field then mixes in its field number
      // (times 37) before its value (times 53), so the same value in name or in themeId gives
      // different hashes. Unset fields add nothing, which keeps hashCode consistent with equals.
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasName()) {
        hash = (37 * hash) + NAME_FIELD_NUMBER;
        hash = (53 * hash) + getName().hashCode();
      }
      if (hasFontScheme()) {
        hash = (37 * hash) + FONTSCHEME_FIELD_NUMBER;
        hash = (53 * hash) + getFontScheme().hashCode();
      }
      if (hasColorScheme()) {
        hash = (37 * hash) + COLORSCHEME_FIELD_NUMBER;
        hash = (53 * hash) + getColorScheme().hashCode();
      }
      if (hasBgFillScheme()) {
        hash = (37 * hash) + BGFILLSCHEME_FIELD_NUMBER;
        hash = (53 * hash) + getBgFillScheme().hashCode();
      }
      if (hasFillScheme()) {
        hash = (37 * hash) + FILLSCHEME_FIELD_NUMBER;
        hash = (53 * hash) + getFillScheme().hashCode();
      }
      if (hasStrokeScheme()) {
        hash = (37 * hash) + STROKESCHEME_FIELD_NUMBER;
        hash = (53 * hash) + getStrokeScheme().hashCode();
      }
      if (hasThemeId()) {
        hash = (37 * hash) + THEMEID_FIELD_NUMBER;
        hash = (53 * hash) + getThemeId().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Each parseFrom overload hands off to PARSER. The parser's parseFrom rejects a result whose
     * isInitialized is false, so an incomplete nested fill or stroke scheme fails here rather than
     * at use.
     */
    public static com.zoho.theme.ThemeProtos.Theme parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.zoho.theme.ThemeProtos.Theme parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.zoho.theme.ThemeProtos.Theme parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.zoho.theme.ThemeProtos.Theme parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.zoho.theme.ThemeProtos.Theme parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.zoho.theme.ThemeProtos.Theme parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * The stream variants go through parseWithIOException, which rethrows I/O failures from the
     * underlying stream as IOException rather than keeping them wrapped in
     * InvalidProtocolBufferException.
     */
    public static com.zoho.theme.ThemeProtos.Theme parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.zoho.theme.ThemeProtos.Theme parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * This first reads a varint length prefix and then parses exactly that many bytes, so several
     * Theme messages written one after another can be read back in turn from one stream.
     */
    public static com.zoho.theme.ThemeProtos.Theme parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static com.zoho.theme.ThemeProtos.Theme parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.zoho.theme.ThemeProtos.Theme parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.zoho.theme.ThemeProtos.Theme parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Starting from DEFAULT_INSTANCE hits the fast path in toBuilder, which returns a plain
      // empty Builder without merging anything.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(com.zoho.theme.ThemeProtos.Theme prototype) {
      // Copies every set field of the prototype into a new builder. Nested messages are merged, so
      // the builder holds equal values, and later edits to the builder do not alter the prototype.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public Builder toBuilder() {
      // The identity test against DEFAULT_INSTANCE skips a merge that would copy nothing; any
      // other instance is merged field by field into a fresh builder.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      // The parent receives change notices from this builder, which lets an enclosing message's
      // builder learn that its nested Theme was edited.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.zoho.theme.Theme}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        com.zoho.theme.ThemeProtos.ThemeOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        // Returns the same descriptor as Theme.getDescriptor, so the message and its builder
        // report one schema.
        return com.zoho.theme.ThemeProtos.internal_static_com_zoho_theme_Theme_descriptor;
      }

      @java.lang.Override
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.zoho.theme.ThemeProtos.internal_static_com_zoho_theme_Theme_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.zoho.theme.ThemeProtos.Theme.class, com.zoho.theme.ThemeProtos.Theme.Builder.class);
      }

      // Construct using com.zoho.theme.ThemeProtos.Theme.newBuilder()
      private Builder() {
        // Builders made through newBuilder or toBuilder have no parent; nested field builders are
        // created lazily unless the library-wide flag below is set.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        // Links this builder to an enclosing builder, which is then told of changes through
        // onChanged.
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When the library's alwaysUseFieldBuilders flag is set, all five nested field builders
        // are created at once, so reads and writes take the field-builder paths from the start.
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getFontSchemeFieldBuilder();
          getColorSchemeFieldBuilder();
          getBgFillSchemeFieldBuilder();
          getFillSchemeFieldBuilder();
          getStrokeSchemeFieldBuilder();
        }
      }
      @java.lang.Override
      public Builder clear() {
        // Each field goes back to empty and its bit is cleared. For a nested field that already
        // has a field builder, that builder is cleared rather than dropped, so the builder object
        // keeps being used and no longer holds the old value.
        super.clear();
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        if (fontSchemeBuilder_ == null) {
          fontScheme_ = null;
        } else {
          fontSchemeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        if (colorSchemeBuilder_ == null) {
          colorScheme_ = null;
        } else {
          colorSchemeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        if (bgFillSchemeBuilder_ == null) {
          bgFillScheme_ = null;
        } else {
          bgFillSchemeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        if (fillSchemeBuilder_ == null) {
          fillScheme_ = null;
        } else {
          fillSchemeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        if (strokeSchemeBuilder_ == null) {
          strokeScheme_ = null;
        } else {
          strokeSchemeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        themeId_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }

      @java.lang.Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.zoho.theme.ThemeProtos.internal_static_com_zoho_theme_Theme_descriptor;
      }

      @java.lang.Override
      public com.zoho.theme.ThemeProtos.Theme getDefaultInstanceForType() {
        return com.zoho.theme.ThemeProtos.Theme.getDefaultInstance();
      }

      @java.lang.Override
      public com.zoho.theme.ThemeProtos.Theme build() {
        // Adds the completeness check that buildPartial skips. If a set bgFillScheme, fillScheme
        // or strokeScheme is incomplete, it throws an UninitializedMessageException naming the
        // missing parts instead of returning.
        com.zoho.theme.ThemeProtos.Theme result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @java.lang.Override
      public com.zoho.theme.ThemeProtos.Theme buildPartial() {
        // Translates builder state into a new immutable message. The strings are copied whatever
        // their bit says, and presence comes only from to_bitField0_. Nested messages are copied
        // only when their bit is set, otherwise the result field stays null. Where a field builder
        // exists, its build() produces the nested message.
        com.zoho.theme.ThemeProtos.Theme result = new com.zoho.theme.ThemeProtos.Theme(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          to_bitField0_ |= 0x00000001;
        }
        result.name_ = name_;
        if (((from_bitField0_ & 0x00000002) != 0)) {
          // The source depends on which storage is active: the plain field when no field builder
          // was ever made, otherwise the field builder, which now holds the only copy.
          if (fontSchemeBuilder_ == null) {
            result.fontScheme_ = fontScheme_;
          } else {
            result.fontScheme_ = fontSchemeBuilder_.build();
          }
          to_bitField0_ |= 0x00000002;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          if (colorSchemeBuilder_ == null) {
            result.colorScheme_ = colorScheme_;
          } else {
            result.colorScheme_ = colorSchemeBuilder_.build();
          }
          to_bitField0_ |= 0x00000004;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          if (bgFillSchemeBuilder_ == null) {
            result.bgFillScheme_ = bgFillScheme_;
          } else {
            result.bgFillScheme_ = bgFillSchemeBuilder_.build();
          }
          to_bitField0_ |= 0x00000008;
        }
        if (((from_bitField0_ & 0x00000010) != 0)) {
          if (fillSchemeBuilder_ == null) {
            result.fillScheme_ = fillScheme_;
          } else {
            result.fillScheme_ = fillSchemeBuilder_.build();
          }
          to_bitField0_ |= 0x00000010;
        }
        if (((from_bitField0_ & 0x00000020) != 0)) {
          if (strokeSchemeBuilder_ == null) {
            result.strokeScheme_ = strokeScheme_;
          } else {
            result.strokeScheme_ = strokeSchemeBuilder_.build();
          }
          to_bitField0_ |= 0x00000020;
        }
        if (((from_bitField0_ & 0x00000040) != 0)) {
          to_bitField0_ |= 0x00000040;
        }
        result.themeId_ = themeId_;
        // Presence is assigned once, after all fields, so the result's has methods match exactly
        // the bits the builder had at this moment.
        result.bitField0_ = to_bitField0_;
        // Tells the base builder that a message has been built from its current state, so a later
        // edit can notify the parent again.
        onBuilt();
        return result;
      }

      @java.lang.Override
      public Builder clone() {
        return super.clone();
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
        // A Theme is merged field by field through the typed overload; any other message type goes
        // through the superclass's reflective merge.
        if (other instanceof com.zoho.theme.ThemeProtos.Theme) {
          return mergeFrom((com.zoho.theme.ThemeProtos.Theme)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.zoho.theme.ThemeProtos.Theme other) {
        // Merging the default instance is a no-op, because it has no set fields and no unknown
        // fields.
        if (other == com.zoho.theme.ThemeProtos.Theme.getDefaultInstance()) return this;
        // Set strings in other overwrite this builder's values, while unset ones leave them alone.
        // If this builder has name "a" and other has name "b", the result is "b"; if other has no
        // name, "a" stays. Nested schemes are merged recursively rather than replaced.
        if (other.hasName()) {
          bitField0_ |= 0x00000001;
          name_ = other.name_;
          onChanged();
        }
        if (other.hasFontScheme()) {
          mergeFontScheme(other.getFontScheme());
        }
        if (other.hasColorScheme()) {
          mergeColorScheme(other.getColorScheme());
        }
        if (other.hasBgFillScheme()) {
          mergeBgFillScheme(other.getBgFillScheme());
        }
        if (other.hasFillScheme()) {
          mergeFillScheme(other.getFillScheme());
        }
        if (other.hasStrokeScheme()) {
          mergeStrokeScheme(other.getStrokeScheme());
        }
        if (other.hasThemeId()) {
          bitField0_ |= 0x00000040;
          themeId_ = other.themeId_;
          onChanged();
        }
        // Unknown fields from other are added to this builder's own, and onChanged then tells any
        // parent builder once more after the whole merge.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @java.lang.Override
      public final boolean isInitialized() {
        // The same three nested checks as Theme.isInitialized, without a memo, because a builder's
        // fields can change between calls.
        if (hasBgFillScheme()) {
          if (!getBgFillScheme().isInitialized()) {
            return false;
          }
        }
        if (hasFillScheme()) {
          if (!getFillScheme().isInitialized()) {
            return false;
          }
        }
        if (hasStrokeScheme()) {
          if (!getStrokeScheme().isInitialized()) {
            return false;
          }
        }
        return true;
      }

      @java.lang.Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        // Parses into a separate message and then merges it. If parsing fails, the partial message
        // from the exception is still merged in the finally block before the exception propagates,
        // so the fields read before the error stay in this builder.
        com.zoho.theme.ThemeProtos.Theme parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.zoho.theme.ThemeProtos.Theme) e.getUnfinishedMessage();
          // If the protobuf exception wraps a plain IOException, that underlying exception is
          // rethrown; otherwise the protobuf exception itself is.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Uses the same bit layout as Theme.bitField0_. buildPartial translates it bit by bit into
       * the result's mask.
       */
      private int bitField0_;

      /**
       * May hold a String or a ByteString, as in the message class. It starts as "", so reading
       * before any set returns an empty string.
       */
      private java.lang.Object name_ = "";
      /**
       * <code>optional string name = 1;</code>
       * @return Whether the name field is set.
       */
      public boolean hasName() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>optional string name = 1;</code>
       * @return The name.
       */
      public java.lang.String getName() {
        // Decodes once and caches. The branch order is the reverse of the message class's version,
        // but the result is the same.
        java.lang.Object ref = name_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          name_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string name = 1;</code>
       * @return The bytes for name.
       */
      public com.google.protobuf.ByteString
          getNameBytes() {
        java.lang.Object ref = name_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          name_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string name = 1;</code>
       * @param value The name to set.
       * @return This builder for chaining.
       */
      public Builder setName(
          java.lang.String value) {
        // Null is refused; an empty string is accepted and still sets the bit, so hasName becomes
        // true for "".
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        name_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string name = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearName() {
        bitField0_ = (bitField0_ & ~0x00000001);
        // Resets the value to the default instance's name, which is "", and clears the bit, so
        // hasName is false again.
        name_ = getDefaultInstance().getName();
        onChanged();
        return this;
      }
      /**
       * <code>optional string name = 1;</code>
       * @param value The bytes for name to set.
       * @return This builder for chaining.
       */
      public Builder setNameBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are refused here, so a later getName call can always decode
  // what was stored.
  checkByteStringIsUtf8(value);
        bitField0_ |= 0x00000001;
        name_ = value;
        onChanged();
        return this;
      }

      /**
       * The nested value lives in one of two places: this plain field, or fontSchemeBuilder_ once
       * that exists. After the field builder is made, this field is nulled and every read and
       * write goes through the builder.
       */
      private com.zoho.theme.FontSchemeProtos.FontScheme fontScheme_;
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.theme.FontSchemeProtos.FontScheme, com.zoho.theme.FontSchemeProtos.FontScheme.Builder, com.zoho.theme.FontSchemeProtos.FontSchemeOrBuilder> fontSchemeBuilder_;
      /**
       * <code>optional .com.zoho.theme.FontScheme fontScheme = 2;</code>
       * @return Whether the fontScheme field is set.
       */
      public boolean hasFontScheme() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>optional .com.zoho.theme.FontScheme fontScheme = 2;</code>
       * @return The fontScheme.
       */
      public com.zoho.theme.FontSchemeProtos.FontScheme getFontScheme() {
        // Reads whichever storage is active. When nothing was set it returns the default instance,
        // never null.
        if (fontSchemeBuilder_ == null) {
          return fontScheme_ == null ? com.zoho.theme.FontSchemeProtos.FontScheme.getDefaultInstance() : fontScheme_;
        } else {
          return fontSchemeBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.zoho.theme.FontScheme fontScheme = 2;</code>
       */
      public Builder setFontScheme(com.zoho.theme.FontSchemeProtos.FontScheme value) {
        // Only the plain-field path checks for null here. Either way the presence bit is set
        // afterwards, which replaces any previous value.
        if (fontSchemeBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          fontScheme_ = value;
          onChanged();
        } else {
          fontSchemeBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .com.zoho.theme.FontScheme fontScheme = 2;</code>
       */
      public Builder setFontScheme(
          com.zoho.theme.FontSchemeProtos.FontScheme.Builder builderForValue) {
        if (fontSchemeBuilder_ == null) {
          // The passed builder is built at once, so later changes to that builder are not seen by
          // this field.
          fontScheme_ = builderForValue.build();
          onChanged();
        } else {
          fontSchemeBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .com.zoho.theme.FontScheme fontScheme = 2;</code>
       */
      public Builder mergeFontScheme(com.zoho.theme.FontSchemeProtos.FontScheme value) {
        // A merge happens only when the field is set, not null and not the default instance;
        // otherwise the value simply becomes the field. If nothing was set, the field becomes the
        // value itself. If a scheme was already set, the new value is the old one with the
        // incoming value's set fields laid over it.
        if (fontSchemeBuilder_ == null) {
          if (((bitField0_ & 0x00000002) != 0) &&
            fontScheme_ != null &&
            fontScheme_ != com.zoho.theme.FontSchemeProtos.FontScheme.getDefaultInstance()) {
            fontScheme_ =
              com.zoho.theme.FontSchemeProtos.FontScheme.newBuilder(fontScheme_).mergeFrom(value).buildPartial();
          } else {
            fontScheme_ = value;
          }
          onChanged();
        } else {
          fontSchemeBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .com.zoho.theme.FontScheme fontScheme = 2;</code>
       */
      public Builder clearFontScheme() {
        // Drops the value, or clears the field builder if one exists, and clears bit 0x02, so
        // buildPartial leaves the result's fontScheme_ null.
        if (fontSchemeBuilder_ == null) {
          fontScheme_ = null;
          onChanged();
        } else {
          fontSchemeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      /**
       * <code>optional .com.zoho.theme.FontScheme fontScheme = 2;</code>
       */
      public com.zoho.theme.FontSchemeProtos.FontScheme.Builder getFontSchemeBuilder() {
        // The bit is set before the builder is returned, so merely asking for the builder marks
        // fontScheme present, even if no edit follows.
        bitField0_ |= 0x00000002;
        onChanged();
        return getFontSchemeFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.theme.FontScheme fontScheme = 2;</code>
       */
      public com.zoho.theme.FontSchemeProtos.FontSchemeOrBuilder getFontSchemeOrBuilder() {
        // Reads the value without building it, either from the active field builder or from the
        // plain field (or the default instance when unset).
        if (fontSchemeBuilder_ != null) {
          return fontSchemeBuilder_.getMessageOrBuilder();
        } else {
          return fontScheme_ == null ?
              com.zoho.theme.FontSchemeProtos.FontScheme.getDefaultInstance() : fontScheme_;
        }
      }
      /**
       * <code>optional .com.zoho.theme.FontScheme fontScheme = 2;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.theme.FontSchemeProtos.FontScheme, com.zoho.theme.FontSchemeProtos.FontScheme.Builder, com.zoho.theme.FontSchemeProtos.FontSchemeOrBuilder> 
          getFontSchemeFieldBuilder() {
        // Creates the field builder lazily, seeded with the current value, this builder as parent
        // and the current clean state. It then nulls fontScheme_ so the field builder is the only
        // copy from here on.
        if (fontSchemeBuilder_ == null) {
          fontSchemeBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              com.zoho.theme.FontSchemeProtos.FontScheme, com.zoho.theme.FontSchemeProtos.FontScheme.Builder, com.zoho.theme.FontSchemeProtos.FontSchemeOrBuilder>(
                  getFontScheme(),
                  getParentForChildren(),
                  isClean());
          fontScheme_ = null;
        }
        return fontSchemeBuilder_;
      }

      /**
       * Stored the same two ways as fontScheme, under bit 0x04; only one of colorScheme_ and
       * colorSchemeBuilder_ holds the value at a time.
       */
      private com.zoho.theme.ColorSchemeProtos.ColorScheme colorScheme_;
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.theme.ColorSchemeProtos.ColorScheme, com.zoho.theme.ColorSchemeProtos.ColorScheme.Builder, com.zoho.theme.ColorSchemeProtos.ColorSchemeOrBuilder> colorSchemeBuilder_;
      /**
       * <code>optional .com.zoho.theme.ColorScheme colorScheme = 3;</code>
       * @return Whether the colorScheme field is set.
       */
      public boolean hasColorScheme() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>optional .com.zoho.theme.ColorScheme colorScheme = 3;</code>
       * @return The colorScheme.
       */
      public com.zoho.theme.ColorSchemeProtos.ColorScheme getColorScheme() {
        if (colorSchemeBuilder_ == null) {
          return colorScheme_ == null ? com.zoho.theme.ColorSchemeProtos.ColorScheme.getDefaultInstance() : colorScheme_;
        } else {
          return colorSchemeBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.zoho.theme.ColorScheme colorScheme = 3;</code>
       */
      public Builder setColorScheme(com.zoho.theme.ColorSchemeProtos.ColorScheme value) {
        if (colorSchemeBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          colorScheme_ = value;
          onChanged();
        } else {
          colorSchemeBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .com.zoho.theme.ColorScheme colorScheme = 3;</code>
       */
      public Builder setColorScheme(
          com.zoho.theme.ColorSchemeProtos.ColorScheme.Builder builderForValue) {
        if (colorSchemeBuilder_ == null) {
          colorScheme_ = builderForValue.build();
          onChanged();
        } else {
          colorSchemeBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .com.zoho.theme.ColorScheme colorScheme = 3;</code>
       */
      public Builder mergeColorScheme(com.zoho.theme.ColorSchemeProtos.ColorScheme value) {
        if (colorSchemeBuilder_ == null) {
          // The same merge rule as fontScheme: merge into an existing non-default value, otherwise
          // adopt the incoming value.
          if (((bitField0_ & 0x00000004) != 0) &&
            colorScheme_ != null &&
            colorScheme_ != com.zoho.theme.ColorSchemeProtos.ColorScheme.getDefaultInstance()) {
            colorScheme_ =
              com.zoho.theme.ColorSchemeProtos.ColorScheme.newBuilder(colorScheme_).mergeFrom(value).buildPartial();
          } else {
            colorScheme_ = value;
          }
          onChanged();
        } else {
          colorSchemeBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .com.zoho.theme.ColorScheme colorScheme = 3;</code>
       */
      public Builder clearColorScheme() {
        if (colorSchemeBuilder_ == null) {
          colorScheme_ = null;
          onChanged();
        } else {
          colorSchemeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }
      /**
       * <code>optional .com.zoho.theme.ColorScheme colorScheme = 3;</code>
       */
      public com.zoho.theme.ColorSchemeProtos.ColorScheme.Builder getColorSchemeBuilder() {
        // Marks colorScheme present as a side effect, even when the returned builder is never
        // edited.
        bitField0_ |= 0x00000004;
        onChanged();
        return getColorSchemeFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.theme.ColorScheme colorScheme = 3;</code>
       */
      public com.zoho.theme.ColorSchemeProtos.ColorSchemeOrBuilder getColorSchemeOrBuilder() {
        if (colorSchemeBuilder_ != null) {
          return colorSchemeBuilder_.getMessageOrBuilder();
        } else {
          return colorScheme_ == null ?
              com.zoho.theme.ColorSchemeProtos.ColorScheme.getDefaultInstance() : colorScheme_;
        }
      }
      /**
       * <code>optional .com.zoho.theme.ColorScheme colorScheme = 3;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.theme.ColorSchemeProtos.ColorScheme, com.zoho.theme.ColorSchemeProtos.ColorScheme.Builder, com.zoho.theme.ColorSchemeProtos.ColorSchemeOrBuilder> 
          getColorSchemeFieldBuilder() {
        // Moves the current value into a new field builder and nulls colorScheme_, after which
        // getColorScheme reads only from the builder.
        if (colorSchemeBuilder_ == null) {
          colorSchemeBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              com.zoho.theme.ColorSchemeProtos.ColorScheme, com.zoho.theme.ColorSchemeProtos.ColorScheme.Builder, com.zoho.theme.ColorSchemeProtos.ColorSchemeOrBuilder>(
                  getColorScheme(),
                  getParentForChildren(),
                  isClean());
          colorScheme_ = null;
        }
        return colorSchemeBuilder_;
      }

      /**
       * Background fill storage, kept apart from fillScheme even though both hold a FillScheme;
       * its presence bit is 0x08.
       */
      private com.zoho.theme.FillSchemeProtos.FillScheme bgFillScheme_;
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.theme.FillSchemeProtos.FillScheme, com.zoho.theme.FillSchemeProtos.FillScheme.Builder, com.zoho.theme.FillSchemeProtos.FillSchemeOrBuilder> bgFillSchemeBuilder_;
      /**
       * <code>optional .com.zoho.theme.FillScheme bgFillScheme = 4;</code>
       * @return Whether the bgFillScheme field is set.
       */
      public boolean hasBgFillScheme() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * <code>optional .com.zoho.theme.FillScheme bgFillScheme = 4;</code>
       * @return The bgFillScheme.
       */
      public com.zoho.theme.FillSchemeProtos.FillScheme getBgFillScheme() {
        if (bgFillSchemeBuilder_ == null) {
          return bgFillScheme_ == null ? com.zoho.theme.FillSchemeProtos.FillScheme.getDefaultInstance() : bgFillScheme_;
        } else {
          return bgFillSchemeBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.zoho.theme.FillScheme bgFillScheme = 4;</code>
       */
      public Builder setBgFillScheme(com.zoho.theme.FillSchemeProtos.FillScheme value) {
        if (bgFillSchemeBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          bgFillScheme_ = value;
          onChanged();
        } else {
          bgFillSchemeBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .com.zoho.theme.FillScheme bgFillScheme = 4;</code>
       */
      public Builder setBgFillScheme(
          com.zoho.theme.FillSchemeProtos.FillScheme.Builder builderForValue) {
        if (bgFillSchemeBuilder_ == null) {
          bgFillScheme_ = builderForValue.build();
          onChanged();
        } else {
          bgFillSchemeBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .com.zoho.theme.FillScheme bgFillScheme = 4;</code>
       */
      public Builder mergeBgFillScheme(com.zoho.theme.FillSchemeProtos.FillScheme value) {
        if (bgFillSchemeBuilder_ == null) {
          // For example, if bgFillScheme was set and a second FillScheme is merged, the fields set
          // in the second win and the rest keep their earlier values; if bgFillScheme was unset,
          // the second value is stored as given.
          if (((bitField0_ & 0x00000008) != 0) &&
            bgFillScheme_ != null &&
            bgFillScheme_ != com.zoho.theme.FillSchemeProtos.FillScheme.getDefaultInstance()) {
            bgFillScheme_ =
              com.zoho.theme.FillSchemeProtos.FillScheme.newBuilder(bgFillScheme_).mergeFrom(value).buildPartial();
          } else {
            bgFillScheme_ = value;
          }
          onChanged();
        } else {
          bgFillSchemeBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .com.zoho.theme.FillScheme bgFillScheme = 4;</code>
       */
      public Builder clearBgFillScheme() {
        if (bgFillSchemeBuilder_ == null) {
          bgFillScheme_ = null;
          onChanged();
        } else {
          bgFillSchemeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }
      /**
       * <code>optional .com.zoho.theme.FillScheme bgFillScheme = 4;</code>
       */
      public com.zoho.theme.FillSchemeProtos.FillScheme.Builder getBgFillSchemeBuilder() {
        // Marks bgFillScheme present. Since build checks this field's isInitialized, leaving the
        // returned builder incomplete makes build throw.
        bitField0_ |= 0x00000008;
        onChanged();
        return getBgFillSchemeFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.theme.FillScheme bgFillScheme = 4;</code>
       */
      public com.zoho.theme.FillSchemeProtos.FillSchemeOrBuilder getBgFillSchemeOrBuilder() {
        if (bgFillSchemeBuilder_ != null) {
          return bgFillSchemeBuilder_.getMessageOrBuilder();
        } else {
          return bgFillScheme_ == null ?
              com.zoho.theme.FillSchemeProtos.FillScheme.getDefaultInstance() : bgFillScheme_;
        }
      }
      /**
       * <code>optional .com.zoho.theme.FillScheme bgFillScheme = 4;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.theme.FillSchemeProtos.FillScheme, com.zoho.theme.FillSchemeProtos.FillScheme.Builder, com.zoho.theme.FillSchemeProtos.FillSchemeOrBuilder> 
          getBgFillSchemeFieldBuilder() {
        // Lazily swaps bgFillScheme_ into a field builder and nulls it, following the same rule as
        // the other nested fields.
        if (bgFillSchemeBuilder_ == null) {
          bgFillSchemeBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              com.zoho.theme.FillSchemeProtos.FillScheme, com.zoho.theme.FillSchemeProtos.FillScheme.Builder, com.zoho.theme.FillSchemeProtos.FillSchemeOrBuilder>(
                  getBgFillScheme(),
                  getParentForChildren(),
                  isClean());
          bgFillScheme_ = null;
        }
        return bgFillSchemeBuilder_;
      }

      /**
       * Storage for field 5 under bit 0x10, apart from bgFillScheme despite the shared type.
       */
      private com.zoho.theme.FillSchemeProtos.FillScheme fillScheme_;
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.theme.FillSchemeProtos.FillScheme, com.zoho.theme.FillSchemeProtos.FillScheme.Builder, com.zoho.theme.FillSchemeProtos.FillSchemeOrBuilder> fillSchemeBuilder_;
      /**
       * <code>optional .com.zoho.theme.FillScheme fillScheme = 5;</code>
       * @return Whether the fillScheme field is set.
       */
      public boolean hasFillScheme() {
        return ((bitField0_ & 0x00000010) != 0);
      }
      /**
       * <code>optional .com.zoho.theme.FillScheme fillScheme = 5;</code>
       * @return The fillScheme.
       */
      public com.zoho.theme.FillSchemeProtos.FillScheme getFillScheme() {
        if (fillSchemeBuilder_ == null) {
          return fillScheme_ == null ? com.zoho.theme.FillSchemeProtos.FillScheme.getDefaultInstance() : fillScheme_;
        } else {
          return fillSchemeBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.zoho.theme.FillScheme fillScheme = 5;</code>
       */
      public Builder setFillScheme(com.zoho.theme.FillSchemeProtos.FillScheme value) {
        if (fillSchemeBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          fillScheme_ = value;
          onChanged();
        } else {
          fillSchemeBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      /**
       * <code>optional .com.zoho.theme.FillScheme fillScheme = 5;</code>
       */
      public Builder setFillScheme(
          com.zoho.theme.FillSchemeProtos.FillScheme.Builder builderForValue) {
        if (fillSchemeBuilder_ == null) {
          fillScheme_ = builderForValue.build();
          onChanged();
        } else {
          fillSchemeBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      /**
       * <code>optional .com.zoho.theme.FillScheme fillScheme = 5;</code>
       */
      public Builder mergeFillScheme(com.zoho.theme.FillSchemeProtos.FillScheme value) {
        if (fillSchemeBuilder_ == null) {
          // Merges into an existing non-default fillScheme, otherwise adopts the incoming value,
          // as for the other nested fields.
          if (((bitField0_ & 0x00000010) != 0) &&
            fillScheme_ != null &&
            fillScheme_ != com.zoho.theme.FillSchemeProtos.FillScheme.getDefaultInstance()) {
            fillScheme_ =
              com.zoho.theme.FillSchemeProtos.FillScheme.newBuilder(fillScheme_).mergeFrom(value).buildPartial();
          } else {
            fillScheme_ = value;
          }
          onChanged();
        } else {
          fillSchemeBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      /**
       * <code>optional .com.zoho.theme.FillScheme fillScheme = 5;</code>
       */
      public Builder clearFillScheme() {
        if (fillSchemeBuilder_ == null) {
          fillScheme_ = null;
          onChanged();
        } else {
          fillSchemeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }
      /**
       * <code>optional .com.zoho.theme.FillScheme fillScheme = 5;</code>
       */
      public com.zoho.theme.FillSchemeProtos.FillScheme.Builder getFillSchemeBuilder() {
        // Marks fillScheme present. An incomplete nested builder then makes build throw, because
        // fillScheme is among the checked fields.
        bitField0_ |= 0x00000010;
        onChanged();
        return getFillSchemeFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.theme.FillScheme fillScheme = 5;</code>
       */
      public com.zoho.theme.FillSchemeProtos.FillSchemeOrBuilder getFillSchemeOrBuilder() {
        if (fillSchemeBuilder_ != null) {
          return fillSchemeBuilder_.getMessageOrBuilder();
        } else {
          return fillScheme_ == null ?
              com.zoho.theme.FillSchemeProtos.FillScheme.getDefaultInstance() : fillScheme_;
        }
      }
      /**
       * <code>optional .com.zoho.theme.FillScheme fillScheme = 5;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.theme.FillSchemeProtos.FillScheme, com.zoho.theme.FillSchemeProtos.FillScheme.Builder, com.zoho.theme.FillSchemeProtos.FillSchemeOrBuilder> 
          getFillSchemeFieldBuilder() {
        // Moves fillScheme_ into a lazily created field builder and nulls it.
        if (fillSchemeBuilder_ == null) {
          fillSchemeBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              com.zoho.theme.FillSchemeProtos.FillScheme, com.zoho.theme.FillSchemeProtos.FillScheme.Builder, com.zoho.theme.FillSchemeProtos.FillSchemeOrBuilder>(
                  getFillScheme(),
                  getParentForChildren(),
                  isClean());
          fillScheme_ = null;
        }
        return fillSchemeBuilder_;
      }

      /**
       * Storage for field 6 under bit 0x20. Like both fill schemes, it is checked by
       * isInitialized.
       */
      private com.zoho.theme.StrokeSchemeProtos.StrokeScheme strokeScheme_;
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.theme.StrokeSchemeProtos.StrokeScheme, com.zoho.theme.StrokeSchemeProtos.StrokeScheme.Builder, com.zoho.theme.StrokeSchemeProtos.StrokeSchemeOrBuilder> strokeSchemeBuilder_;
      /**
       * <code>optional .com.zoho.theme.StrokeScheme strokeScheme = 6;</code>
       * @return Whether the strokeScheme field is set.
       */
      public boolean hasStrokeScheme() {
        return ((bitField0_ & 0x00000020) != 0);
      }
      /**
       * <code>optional .com.zoho.theme.StrokeScheme strokeScheme = 6;</code>
       * @return The strokeScheme.
       */
      public com.zoho.theme.StrokeSchemeProtos.StrokeScheme getStrokeScheme() {
        if (strokeSchemeBuilder_ == null) {
          return strokeScheme_ == null ? com.zoho.theme.StrokeSchemeProtos.StrokeScheme.getDefaultInstance() : strokeScheme_;
        } else {
          return strokeSchemeBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.zoho.theme.StrokeScheme strokeScheme = 6;</code>
       */
      public Builder setStrokeScheme(com.zoho.theme.StrokeSchemeProtos.StrokeScheme value) {
        if (strokeSchemeBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          strokeScheme_ = value;
          onChanged();
        } else {
          strokeSchemeBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000020;
        return this;
      }
      /**
       * <code>optional .com.zoho.theme.StrokeScheme strokeScheme = 6;</code>
       */
      public Builder setStrokeScheme(
          com.zoho.theme.StrokeSchemeProtos.StrokeScheme.Builder builderForValue) {
        if (strokeSchemeBuilder_ == null) {
          strokeScheme_ = builderForValue.build();
          onChanged();
        } else {
          strokeSchemeBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000020;
        return this;
      }
      /**
       * <code>optional .com.zoho.theme.StrokeScheme strokeScheme = 6;</code>
       */
      public Builder mergeStrokeScheme(com.zoho.theme.StrokeSchemeProtos.StrokeScheme value) {
        if (strokeSchemeBuilder_ == null) {
          // Merges into an existing non-default strokeScheme, otherwise adopts the incoming value.
          if (((bitField0_ & 0x00000020) != 0) &&
            strokeScheme_ != null &&
            strokeScheme_ != com.zoho.theme.StrokeSchemeProtos.StrokeScheme.getDefaultInstance()) {
            strokeScheme_ =
              com.zoho.theme.StrokeSchemeProtos.StrokeScheme.newBuilder(strokeScheme_).mergeFrom(value).buildPartial();
          } else {
            strokeScheme_ = value;
          }
          onChanged();
        } else {
          strokeSchemeBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000020;
        return this;
      }
      /**
       * <code>optional .com.zoho.theme.StrokeScheme strokeScheme = 6;</code>
       */
      public Builder clearStrokeScheme() {
        if (strokeSchemeBuilder_ == null) {
          strokeScheme_ = null;
          onChanged();
        } else {
          strokeSchemeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }
      /**
       * <code>optional .com.zoho.theme.StrokeScheme strokeScheme = 6;</code>
       */
      public com.zoho.theme.StrokeSchemeProtos.StrokeScheme.Builder getStrokeSchemeBuilder() {
        // Marks strokeScheme present, so an incomplete nested builder makes build throw.
        bitField0_ |= 0x00000020;
        onChanged();
        return getStrokeSchemeFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.theme.StrokeScheme strokeScheme = 6;</code>
       */
      public com.zoho.theme.StrokeSchemeProtos.StrokeSchemeOrBuilder getStrokeSchemeOrBuilder() {
        if (strokeSchemeBuilder_ != null) {
          return strokeSchemeBuilder_.getMessageOrBuilder();
        } else {
          return strokeScheme_ == null ?
              com.zoho.theme.StrokeSchemeProtos.StrokeScheme.getDefaultInstance() : strokeScheme_;
        }
      }
      /**
       * <code>optional .com.zoho.theme.StrokeScheme strokeScheme = 6;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.theme.StrokeSchemeProtos.StrokeScheme, com.zoho.theme.StrokeSchemeProtos.StrokeScheme.Builder, com.zoho.theme.StrokeSchemeProtos.StrokeSchemeOrBuilder> 
          getStrokeSchemeFieldBuilder() {
        // Moves strokeScheme_ into a lazily created field builder and nulls it.
        if (strokeSchemeBuilder_ == null) {
          strokeSchemeBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              com.zoho.theme.StrokeSchemeProtos.StrokeScheme, com.zoho.theme.StrokeSchemeProtos.StrokeScheme.Builder, com.zoho.theme.StrokeSchemeProtos.StrokeSchemeOrBuilder>(
                  getStrokeScheme(),
                  getParentForChildren(),
                  isClean());
          strokeScheme_ = null;
        }
        return strokeSchemeBuilder_;
      }

      /**
       * Starts as "" and may hold either a String or a ByteString; its presence bit is 0x40, even
       * though its field number is 99.
       */
      private java.lang.Object themeId_ = "";
      /**
       * <code>optional string themeId = 99;</code>
       * @return Whether the themeId field is set.
       */
      public boolean hasThemeId() {
        return ((bitField0_ & 0x00000040) != 0);
      }
      /**
       * <code>optional string themeId = 99;</code>
       * @return The themeId.
       */
      public java.lang.String getThemeId() {
        // Decodes once and caches, as getName does.
        java.lang.Object ref = themeId_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          themeId_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string themeId = 99;</code>
       * @return The bytes for themeId.
       */
      public com.google.protobuf.ByteString
          getThemeIdBytes() {
        java.lang.Object ref = themeId_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          themeId_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string themeId = 99;</code>
       * @param value The themeId to set.
       * @return This builder for chaining.
       */
      public Builder setThemeId(
          java.lang.String value) {
        // Null is refused; "" is allowed and makes hasThemeId true.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000040;
        themeId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string themeId = 99;</code>
       * @return This builder for chaining.
       */
      public Builder clearThemeId() {
        bitField0_ = (bitField0_ & ~0x00000040);
        // Resets to the default instance's themeId, which is "", and clears bit 0x40.
        themeId_ = getDefaultInstance().getThemeId();
        onChanged();
        return this;
      }
      /**
       * <code>optional string themeId = 99;</code>
       * @param value The bytes for themeId to set.
       * @return This builder for chaining.
       */
      public Builder setThemeIdBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Refuses bytes that are not valid UTF-8, so getThemeId can always decode the stored value.
  checkByteStringIsUtf8(value);
        bitField0_ |= 0x00000040;
        themeId_ = value;
        onChanged();
        return this;
      }
      @java.lang.Override
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        // These two overrides are final and only delegate, giving callers the Builder return type
        // for chaining.
        return super.setUnknownFields(unknownFields);
      }

      @java.lang.Override
      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

    /**
     * The shared empty message. newBuilder, toBuilder and Builder.mergeFrom compare against it by
     * identity to skip work.
     */
    private static final com.zoho.theme.ThemeProtos.Theme DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new com.zoho.theme.ThemeProtos.Theme();
    }

    public static com.zoho.theme.ThemeProtos.Theme getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * parsePartialFrom runs the parsing constructor without any completeness check. The parseFrom
     * methods that AbstractParser builds on it add that check.
     */
    private static final com.google.protobuf.Parser<Theme>
        PARSER = new com.google.protobuf.AbstractParser<Theme>() {
      @java.lang.Override
      public Theme parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new Theme(input, extensionRegistry);
      }
    };

    /**
     * Exposed so that code parsing a message that contains a Theme can read it with the same
     * parser.
     */
    public static com.google.protobuf.Parser<Theme> parser() {
      return PARSER;
    }

    @java.lang.Override
    public com.google.protobuf.Parser<Theme> getParserForType() {
      return PARSER;
    }

    @java.lang.Override
    public com.zoho.theme.ThemeProtos.Theme getDefaultInstanceForType() {
      // Same object as getDefaultInstance, returned through the instance method that generic
      // protobuf code calls.
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Both statics are assigned once in the static block below. Every getDescriptor and
   * accessor-table lookup for Theme reads these.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_zoho_theme_Theme_descriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_zoho_theme_Theme_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    // Returns the schema for this whole file, from which the Theme message descriptor is taken.
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The encoded file schema, passed as a string array to the library, which decodes it. The
    // field numbers and types it declares have to match the tags and bits the code above depends
    // on.
    java.lang.String[] descriptorData = {
      "\n\021theme/theme.proto\022\016com.zoho.theme\032\026them" +
      "e/fontscheme.proto\032\027theme/colorscheme.pr" +
      "oto\032\026theme/fillscheme.proto\032\030theme/strok" +
      "escheme.proto\032\034common/protoextensions.pr" +
      "oto\"\326\003\n\005Theme\022\031\n\004name\030\001 \001(\tB\006\312\306\'\002\010\001H\000" +
      "\210\001\001\022;\n\nfontScheme\030\002 \001(\0132\032.com.zoho.them" +
      "e.FontSchemeB\006\312\306\'\002\010\001H\001\210\001\001\022=\n\013colorSche" +
      "me\030\003 \001(\0132\033.com.zoho.theme.ColorSchemeB\006" +
      "\312\306\'\002\010\001H\002\210\001\001\022=\n\014bgFillScheme\030\004 \001(\0132\032.com" +
      ".zoho.theme.FillSchemeB\006\312\306\'\002\010\001H\003\210\001\001\022;\n" +
      "\nfillScheme\030\005 \001(\0132\032.com.zoho.theme.FillS" +
      "chemeB\006\312\306\'\002\010\001H\004\210\001\001\022?\n\014strokeScheme\030\006 \001(" +
      "\0132\034.com.zoho.theme.StrokeSchemeB\006\312\306\'\002\010\001" +
      "H\005\210\001\001\022\024\n\007themeId\030c \001(\tH\006\210\001\001B\007\n\005_nameB\r" +
      "\n\013_fontSchemeB\016\n\014_colorSchemeB\017\n\r_bgFill" +
      "SchemeB\r\n\013_fillSchemeB\017\n\r_strokeSchemeB\n" +
      "\n\010_themeIdB\035\n\016com.zoho.themeB\013ThemeProt" +
      "osb\006proto3"
    };
    // The schema is built against the descriptors of the files it imports (the four scheme files
    // and the extensions file), which have to exist first; calling their getDescriptor methods
    // here makes sure they do.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.zoho.theme.FontSchemeProtos.getDescriptor(),
          com.zoho.theme.ColorSchemeProtos.getDescriptor(),
          com.zoho.theme.FillSchemeProtos.getDescriptor(),
          com.zoho.theme.StrokeSchemeProtos.getDescriptor(),
          com.zoho.common.ProtoExtensionsProtos.getDescriptor(),
        });
    // Takes the first message type declared in the schema, which the rest of this file treats as
    // Theme.
    internal_static_com_zoho_theme_Theme_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The accessor table maps these property names to the has, get, set and clear methods that
    // reflection calls. The names are listed in field order, from name through themeId.
    internal_static_com_zoho_theme_Theme_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_zoho_theme_Theme_descriptor,
        new java.lang.String[] { "Name", "FontScheme", "ColorScheme", "BgFillScheme", "FillScheme", "StrokeScheme", "ThemeId", "Name", "FontScheme", "ColorScheme", "BgFillScheme", "FillScheme", "StrokeScheme", "ThemeId", });
    // Registers the customOptions extension and re-reads the descriptor with it, so custom options
    // attached to the fields become readable as typed extension values instead of unknown fields.
    com.google.protobuf.ExtensionRegistry registry =
        com.google.protobuf.ExtensionRegistry.newInstance();
    registry.add(com.zoho.common.ProtoExtensionsProtos.customOptions);
    com.google.protobuf.Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    // These calls force the dependency classes to finish initializing; their return values are not
    // used.
    com.zoho.theme.FontSchemeProtos.getDescriptor();
    com.zoho.theme.ColorSchemeProtos.getDescriptor();
    com.zoho.theme.FillSchemeProtos.getDescriptor();
    com.zoho.theme.StrokeSchemeProtos.getDescriptor();
    com.zoho.common.ProtoExtensionsProtos.getDescriptor();
  }

}
