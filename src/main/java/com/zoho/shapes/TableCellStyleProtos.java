/*
 * Defines an immutable TableCellStyle message with three optional sub-messages: a Fill, a
 * Reference named fillRef, and TableCellBorders, each with its own presence bit in bitField0_.
 * Bytes come in through the static parseFrom methods or PARSER, which run the private stream
 * constructor; it reads tagged fields and merges any that repeat. writeTo and getSerializedSize
 * emit only fields whose bit is set. The nested Builder holds each field either as a plain message
 * or through a lazily created SingleFieldBuilderV3, and buildPartial copies the set bits into a
 * new instance. A static block builds the file descriptor and accessor table that the reflective
 * methods use, after the three dependency descriptors are available.
 */
package com.zoho.shapes;

/**
 * Holder class with a private constructor, so it is never instantiated; it only groups the
 * message, its builder and the static descriptor state.
 */
public final class TableCellStyleProtos {
  private TableCellStyleProtos() {}
  /**
   * Does nothing, because this descriptor declares no extensions to add to a registry.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast chooses the ExtensionRegistryLite overload; without it the call would pick this
    // same overload and recurse without end.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Read-side view shared by TableCellStyle and its Builder, so callers can inspect either one
   * without knowing which they hold.
   */
  public interface TableCellStyleOrBuilder extends
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>optional .com.zoho.shapes.Fill fill = 1;</code>
     */
    boolean hasFill();
    /**
     * <code>optional .com.zoho.shapes.Fill fill = 1;</code>
     */
    com.zoho.shapes.FillProtos.Fill getFill();
    /**
     * <code>optional .com.zoho.shapes.Fill fill = 1;</code>
     */
    com.zoho.shapes.FillProtos.FillOrBuilder getFillOrBuilder();

    /**
     * <code>optional .com.zoho.shapes.Reference fillRef = 2;</code>
     */
    boolean hasFillRef();
    /**
     * <code>optional .com.zoho.shapes.Reference fillRef = 2;</code>
     */
    com.zoho.shapes.ReferenceProtos.Reference getFillRef();
    /**
     * <code>optional .com.zoho.shapes.Reference fillRef = 2;</code>
     */
    com.zoho.shapes.ReferenceProtos.ReferenceOrBuilder getFillRefOrBuilder();

    /**
     * <code>optional .com.zoho.shapes.TableCellBorders borders = 3;</code>
     */
    boolean hasBorders();
    /**
     * <code>optional .com.zoho.shapes.TableCellBorders borders = 3;</code>
     */
    com.zoho.shapes.TableCellBordersProtos.TableCellBorders getBorders();
    /**
     * <code>optional .com.zoho.shapes.TableCellBorders borders = 3;</code>
     */
    com.zoho.shapes.TableCellBordersProtos.TableCellBordersOrBuilder getBordersOrBuilder();
  }
  /**
   * Protobuf type {@code com.zoho.shapes.TableCellStyle}
   */
  public  static final class TableCellStyle extends
      com.google.protobuf.GeneratedMessageV3 implements
      TableCellStyleOrBuilder {
  /**
   * Fixed at zero, so serialized Java forms of this class match across builds that keep this
   * value.
   */
  private static final long serialVersionUID = 0L;
    // Use TableCellStyle.newBuilder() to construct.
    private TableCellStyle(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      // The superclass constructor takes the builder's unknown fields; the fields declared here
      // are assigned afterwards by buildPartial.
      super(builder);
    }
    /**
     * Leaves every field null and bitField0_ at zero, so all three has methods return false;
     * DEFAULT_INSTANCE and newInstance use this constructor.
     */
    private TableCellStyle() {
    }

    @java.lang.Override
    public java.lang.Object newInstance(
        com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter unused) {
      // Lets the protobuf runtime create an empty instance reflectively; the parameter only keeps
      // the signature from clashing with other constructors.
      return new TableCellStyle();
    }

    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
      // Holds field numbers this schema does not know, kept while parsing so that writeTo can send
      // them on unchanged.
      return this.unknownFields;
    }
    /**
     * Wire-format parser behind PARSER: it reads tags until end of input and fills the fields and
     * the presence bits as it goes.
     */
    private TableCellStyle(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      this();
      // Fails early with a null registry instead of failing later, when a nested readMessage or
      // parseUnknownField call would use it.
      if (extensionRegistry == null) {
        throw new java.lang.NullPointerException();
      }
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at end of input. Any other value packs the field number and wire
          // type as (number << 3) | type.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tags for unknown fields are stored in unknownFields. parseUnknownField returns false
            // on an end-group tag, and that ends this message.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field 1 (fill) with wire type 2, length-delimited: (1 << 3) | 2 = 10.
            case 10: {
              com.zoho.shapes.FillProtos.Fill.Builder subBuilder = null;
              // If fill already appeared earlier in the stream, the new occurrence is merged onto
              // the old one instead of replacing it, as the wire format requires for repeated
              // singular message fields.
              if (((bitField0_ & 0x00000001) != 0)) {
                subBuilder = fill_.toBuilder();
              }
              fill_ = input.readMessage(com.zoho.shapes.FillProtos.Fill.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(fill_);
                fill_ = subBuilder.buildPartial();
              }
              // Sets bit 0x1 only after a successful read, so hasFill is true only once a value is
              // stored.
              bitField0_ |= 0x00000001;
              break;
            }
            // Tag 18 is field 2 (fillRef): (2 << 3) | 2 = 18. It follows the same merge-on-repeat
            // pattern as fill.
            case 18: {
              com.zoho.shapes.ReferenceProtos.Reference.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) != 0)) {
                subBuilder = fillRef_.toBuilder();
              }
              fillRef_ = input.readMessage(com.zoho.shapes.ReferenceProtos.Reference.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(fillRef_);
                fillRef_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            // Tag 26 is field 3 (borders): (3 << 3) | 2 = 26. Its presence bit is 0x4.
            case 26: {
              com.zoho.shapes.TableCellBordersProtos.TableCellBorders.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) != 0)) {
                subBuilder = borders_.toBuilder();
              }
              borders_ = input.readMessage(com.zoho.shapes.TableCellBordersProtos.TableCellBorders.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(borders_);
                borders_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaches the partly filled message so Builder.mergeFrom can keep what was read before
        // the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Any other I/O failure is wrapped so that callers see a single exception type that still
        // carries the partial message.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike, so the unfinished message attached to an exception
        // still has its unknown fields.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // Message descriptor taken from the file descriptor that the static initializer at the
      // bottom of the outer class builds.
      return com.zoho.shapes.TableCellStyleProtos.internal_static_com_zoho_shapes_TableCellStyle_descriptor;
    }

    @java.lang.Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      // ensureFieldAccessorsInitialized binds the reflective accessors to this class and its
      // Builder on first use; later calls return the same table.
      return com.zoho.shapes.TableCellStyleProtos.internal_static_com_zoho_shapes_TableCellStyle_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.zoho.shapes.TableCellStyleProtos.TableCellStyle.class, com.zoho.shapes.TableCellStyleProtos.TableCellStyle.Builder.class);
    }

    /**
     * Presence bits: 0x1 fill, 0x2 fillRef, 0x4 borders. Presence is read from these bits, not
     * from whether the field is null.
     */
    private int bitField0_;
    /**
     * Field number 1. hashCode also mixes this number in, so two different fields with equal
     * contents hash differently.
     */
    public static final int FILL_FIELD_NUMBER = 1;
    private com.zoho.shapes.FillProtos.Fill fill_;
    /**
     * <code>optional .com.zoho.shapes.Fill fill = 1;</code>
     */
    @java.lang.Override
    public boolean hasFill() {
      // True only if fill was parsed or copied in from a builder; a default-valued Fill that was
      // explicitly set still counts as present.
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional .com.zoho.shapes.Fill fill = 1;</code>
     */
    @java.lang.Override
    public com.zoho.shapes.FillProtos.Fill getFill() {
      // Never returns null: an absent field reads as Fill's default instance, so use hasFill to
      // tell absent from empty.
      return fill_ == null ? com.zoho.shapes.FillProtos.Fill.getDefaultInstance() : fill_;
    }
    /**
     * <code>optional .com.zoho.shapes.Fill fill = 1;</code>
     */
    @java.lang.Override
    public com.zoho.shapes.FillProtos.FillOrBuilder getFillOrBuilder() {
      // The message is immutable, so returning it as the OrBuilder view is the same object that
      // getFill returns.
      return fill_ == null ? com.zoho.shapes.FillProtos.Fill.getDefaultInstance() : fill_;
    }

    /**
     * Field number 2, used in hashCode. The wire tag for this field is 18.
     */
    public static final int FILLREF_FIELD_NUMBER = 2;
    private com.zoho.shapes.ReferenceProtos.Reference fillRef_;
    /**
     * <code>optional .com.zoho.shapes.Reference fillRef = 2;</code>
     */
    @java.lang.Override
    public boolean hasFillRef() {
      // Reads bit 0x2. It stays false for the default instance and after a builder has cleared the
      // field.
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional .com.zoho.shapes.Reference fillRef = 2;</code>
     */
    @java.lang.Override
    public com.zoho.shapes.ReferenceProtos.Reference getFillRef() {
      // Falls back to Reference's default instance when the field is absent, so callers do not
      // need a null check.
      return fillRef_ == null ? com.zoho.shapes.ReferenceProtos.Reference.getDefaultInstance() : fillRef_;
    }
    /**
     * <code>optional .com.zoho.shapes.Reference fillRef = 2;</code>
     */
    @java.lang.Override
    public com.zoho.shapes.ReferenceProtos.ReferenceOrBuilder getFillRefOrBuilder() {
      return fillRef_ == null ? com.zoho.shapes.ReferenceProtos.Reference.getDefaultInstance() : fillRef_;
    }

    /**
     * Field number 3, used in hashCode. The wire tag for this field is 26.
     */
    public static final int BORDERS_FIELD_NUMBER = 3;
    private com.zoho.shapes.TableCellBordersProtos.TableCellBorders borders_;
    /**
     * <code>optional .com.zoho.shapes.TableCellBorders borders = 3;</code>
     */
    @java.lang.Override
    public boolean hasBorders() {
      // Reads bit 0x4, which both the stream constructor and buildPartial set.
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional .com.zoho.shapes.TableCellBorders borders = 3;</code>
     */
    @java.lang.Override
    public com.zoho.shapes.TableCellBordersProtos.TableCellBorders getBorders() {
      // Returns the TableCellBorders default instance when borders is absent, as the other getters
      // do for their fields.
      return borders_ == null ? com.zoho.shapes.TableCellBordersProtos.TableCellBorders.getDefaultInstance() : borders_;
    }
    /**
     * <code>optional .com.zoho.shapes.TableCellBorders borders = 3;</code>
     */
    @java.lang.Override
    public com.zoho.shapes.TableCellBordersProtos.TableCellBordersOrBuilder getBordersOrBuilder() {
      return borders_ == null ? com.zoho.shapes.TableCellBordersProtos.TableCellBorders.getDefaultInstance() : borders_;
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true. The message
     * is immutable, so a cached answer stays valid.
     */
    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Only present sub-messages are checked. An absent field cannot make this message
      // uninitialized, because its getter would return a default instance.
      if (hasFill()) {
        if (!getFill().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasFillRef()) {
        if (!getFillRef().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasBorders()) {
        if (!getBorders().isInitialized()) {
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
      // Fields are written in field-number order, and only when their bit is set. Unknown fields
      // come last so that they round-trip.
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeMessage(1, getFill());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeMessage(2, getFillRef());
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeMessage(3, getBorders());
      }
      unknownFields.writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      // memoizedSize is -1 until the first call. After that the cached total is returned without
      // walking the fields again.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        // computeMessageSize counts the tag, the length varint and the nested message's own size.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, getFill());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, getFillRef());
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, getBorders());
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      // Same reference short-cut. Any other type falls to the superclass comparison below, which
      // works through descriptors.
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof com.zoho.shapes.TableCellStyleProtos.TableCellStyle)) {
        return super.equals(obj);
      }
      com.zoho.shapes.TableCellStyleProtos.TableCellStyle other = (com.zoho.shapes.TableCellStyleProtos.TableCellStyle) obj;

      // Presence has to match before values are compared. Otherwise an absent field, which reads
      // as a default instance, would equal an explicitly set empty one.
      if (hasFill() != other.hasFill()) return false;
      if (hasFill()) {
        if (!getFill()
            .equals(other.getFill())) return false;
      }
      if (hasFillRef() != other.hasFillRef()) return false;
      if (hasFillRef()) {
        if (!getFillRef()
            .equals(other.getFillRef())) return false;
      }
      if (hasBorders() != other.hasBorders()) return false;
      if (hasBorders()) {
        if (!getBorders()
            .equals(other.getBorders())) return false;
      }
      // Unknown fields take part in equality, so two messages that differ only in unrecognized
      // data are not equal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      // 0 is the "not yet computed" marker. If a real hash happened to be 0, it would simply be
      // recomputed on each call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      // Each present field mixes in its field number and then its value. With the primes 37 and
      // 53, fill and borders that hold equal bytes still give different hashes.
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasFill()) {
        hash = (37 * hash) + FILL_FIELD_NUMBER;
        hash = (53 * hash) + getFill().hashCode();
      }
      if (hasFillRef()) {
        hash = (37 * hash) + FILLREF_FIELD_NUMBER;
        hash = (53 * hash) + getFillRef().hashCode();
      }
      if (hasBorders()) {
        hash = (37 * hash) + BORDERS_FIELD_NUMBER;
        hash = (53 * hash) + getBorders().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * The ByteBuffer, ByteString and byte[] overloads report malformed input as
     * InvalidProtocolBufferException, through PARSER.
     */
    public static com.zoho.shapes.TableCellStyleProtos.TableCellStyle parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.zoho.shapes.TableCellStyleProtos.TableCellStyle parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.zoho.shapes.TableCellStyleProtos.TableCellStyle parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.zoho.shapes.TableCellStyleProtos.TableCellStyle parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.zoho.shapes.TableCellStyleProtos.TableCellStyle parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.zoho.shapes.TableCellStyleProtos.TableCellStyle parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * The stream overloads go through parseWithIOException so that read failures surface as plain
     * IOException, not wrapped in InvalidProtocolBufferException.
     */
    public static com.zoho.shapes.TableCellStyleProtos.TableCellStyle parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.zoho.shapes.TableCellStyleProtos.TableCellStyle parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then only that many bytes, so several messages can
     * follow one another on a single stream.
     */
    public static com.zoho.shapes.TableCellStyleProtos.TableCellStyle parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static com.zoho.shapes.TableCellStyleProtos.TableCellStyle parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.zoho.shapes.TableCellStyleProtos.TableCellStyle parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.zoho.shapes.TableCellStyleProtos.TableCellStyle parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Starts from the empty default, which toBuilder turns into a fresh Builder with no merge.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(com.zoho.shapes.TableCellStyleProtos.TableCellStyle prototype) {
      // Copies the prototype's present fields and unknown fields into a new builder; the prototype
      // itself stays unchanged.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public Builder toBuilder() {
      // Merging the default instance would add nothing, so that case skips mergeFrom and just
      // returns a fresh Builder.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      // The parent is notified when this builder changes, which keeps nested builders inside an
      // enclosing message's builder in sync.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.zoho.shapes.TableCellStyle}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        com.zoho.shapes.TableCellStyleProtos.TableCellStyleOrBuilder {
      /**
       * Mutable counterpart of TableCellStyle. Every field lives either in the plain field or in
       * its SingleFieldBuilderV3, never both at once, and bitField0_ tracks presence the same way
       * as in the message.
       */
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.zoho.shapes.TableCellStyleProtos.internal_static_com_zoho_shapes_TableCellStyle_descriptor;
      }

      @java.lang.Override
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.zoho.shapes.TableCellStyleProtos.internal_static_com_zoho_shapes_TableCellStyle_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.zoho.shapes.TableCellStyleProtos.TableCellStyle.class, com.zoho.shapes.TableCellStyleProtos.TableCellStyle.Builder.class);
      }

      // Construct using com.zoho.shapes.TableCellStyleProtos.TableCellStyle.newBuilder()
      private Builder() {
        // Creates the nested field builders up front only when the runtime's
        // alwaysUseFieldBuilders flag asks for it; otherwise they are made on first getXxxBuilder
        // call.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getFillFieldBuilder();
          getFillRefFieldBuilder();
          getBordersFieldBuilder();
        }
      }
      @java.lang.Override
      public Builder clear() {
        // Each field is reset in whichever form currently holds it, and then its presence bit is
        // cleared, so every has method returns false afterwards.
        super.clear();
        if (fillBuilder_ == null) {
          fill_ = null;
        } else {
          fillBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        if (fillRefBuilder_ == null) {
          fillRef_ = null;
        } else {
          fillRefBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        if (bordersBuilder_ == null) {
          borders_ = null;
        } else {
          bordersBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      @java.lang.Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.zoho.shapes.TableCellStyleProtos.internal_static_com_zoho_shapes_TableCellStyle_descriptor;
      }

      @java.lang.Override
      public com.zoho.shapes.TableCellStyleProtos.TableCellStyle getDefaultInstanceForType() {
        return com.zoho.shapes.TableCellStyleProtos.TableCellStyle.getDefaultInstance();
      }

      @java.lang.Override
      public com.zoho.shapes.TableCellStyleProtos.TableCellStyle build() {
        // Unlike buildPartial, this throws if any present sub-message reports itself as not
        // initialized.
        com.zoho.shapes.TableCellStyleProtos.TableCellStyle result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @java.lang.Override
      public com.zoho.shapes.TableCellStyleProtos.TableCellStyle buildPartial() {
        // Uses the constructor that takes a builder, which carries over the unknown fields; the
        // three fields are copied below.
        com.zoho.shapes.TableCellStyleProtos.TableCellStyle result = new com.zoho.shapes.TableCellStyleProtos.TableCellStyle(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        // Only fields whose bit is set are copied. A cleared field leaves the result's field null
        // and its bit 0. For example, from_bitField0_ = 0x5 gives a result with fill and borders
        // but no fillRef.
        if (((from_bitField0_ & 0x00000001) != 0)) {
          if (fillBuilder_ == null) {
            result.fill_ = fill_;
          } else {
            // When a field builder exists it holds the current value, and the plain field was set
            // to null when that builder was created.
            result.fill_ = fillBuilder_.build();
          }
          to_bitField0_ |= 0x00000001;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          if (fillRefBuilder_ == null) {
            result.fillRef_ = fillRef_;
          } else {
            result.fillRef_ = fillRefBuilder_.build();
          }
          to_bitField0_ |= 0x00000002;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          if (bordersBuilder_ == null) {
            result.borders_ = borders_;
          } else {
            result.borders_ = bordersBuilder_.build();
          }
          to_bitField0_ |= 0x00000004;
        }
        result.bitField0_ = to_bitField0_;
        // Tells the builder machinery that a message has been built from its current state, so
        // later edits are tracked afresh.
        onBuilt();
        return result;
      }

      @java.lang.Override
      public Builder clone() {
        // These overrides only narrow the return type to Builder, so that reflective calls can be
        // chained; the behaviour is the superclass's.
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
        // A TableCellStyle goes to the typed merge, field by field. Other Message types fall back
        // to the descriptor-driven merge.
        if (other instanceof com.zoho.shapes.TableCellStyleProtos.TableCellStyle) {
          return mergeFrom((com.zoho.shapes.TableCellStyleProtos.TableCellStyle)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.zoho.shapes.TableCellStyleProtos.TableCellStyle other) {
        // Merging the shared empty instance would change nothing, so it returns at once and does
        // not call onChanged.
        if (other == com.zoho.shapes.TableCellStyleProtos.TableCellStyle.getDefaultInstance()) return this;
        // Each field is merged only if the other message has it, so fields this builder has
        // already set are not cleared by absent ones.
        if (other.hasFill()) {
          mergeFill(other.getFill());
        }
        if (other.hasFillRef()) {
          mergeFillRef(other.getFillRef());
        }
        if (other.hasBorders()) {
          mergeBorders(other.getBorders());
        }
        // Unknown fields are merged as well, so unrecognized data from both sources ends up in the
        // built message.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @java.lang.Override
      public final boolean isInitialized() {
        // Same check as the message's isInitialized, but with no cache, because a builder's fields
        // keep changing.
        if (hasFill()) {
          if (!getFill().isInitialized()) {
            return false;
          }
        }
        if (hasFillRef()) {
          if (!getFillRef().isInitialized()) {
            return false;
          }
        }
        if (hasBorders()) {
          if (!getBorders().isInitialized()) {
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
        com.zoho.shapes.TableCellStyleProtos.TableCellStyle parsedMessage = null;
        try {
          // On an error, the catch takes whatever the stream constructor had read before the
          // failure, and finally merges that part into this builder before the exception leaves.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.zoho.shapes.TableCellStyleProtos.TableCellStyle) e.getUnfinishedMessage();
          // unwrapIOException gives back the original IOException if the parser had wrapped one,
          // so callers see the real cause.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * The builder's own presence bits, copied into the message by buildPartial. They use the
       * same layout: 0x1 fill, 0x2 fillRef, 0x4 borders.
       */
      private int bitField0_;

      /**
       * Holds the fill value only while fillBuilder_ is null. After getFillFieldBuilder runs, it
       * is set to null and fillBuilder_ owns the value.
       */
      private com.zoho.shapes.FillProtos.Fill fill_;
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.shapes.FillProtos.Fill, com.zoho.shapes.FillProtos.Fill.Builder, com.zoho.shapes.FillProtos.FillOrBuilder> fillBuilder_;
      /**
       * <code>optional .com.zoho.shapes.Fill fill = 1;</code>
       */
      public boolean hasFill() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>optional .com.zoho.shapes.Fill fill = 1;</code>
       */
      public com.zoho.shapes.FillProtos.Fill getFill() {
        // Reads from whichever form currently owns the value. If neither holds one, the Fill
        // default instance is returned.
        if (fillBuilder_ == null) {
          return fill_ == null ? com.zoho.shapes.FillProtos.Fill.getDefaultInstance() : fill_;
        } else {
          return fillBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.zoho.shapes.Fill fill = 1;</code>
       */
      public Builder setFill(com.zoho.shapes.FillProtos.Fill value) {
        // In the plain-field path a null value throws NullPointerException before anything
        // changes. The bit is set only after the value is stored.
        if (fillBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          fill_ = value;
          onChanged();
        } else {
          fillBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.Fill fill = 1;</code>
       */
      public Builder setFill(
          com.zoho.shapes.FillProtos.Fill.Builder builderForValue) {
        // builderForValue.build() runs first, so an uninitialized sub-builder throws here before
        // the field or its bit changes.
        if (fillBuilder_ == null) {
          fill_ = builderForValue.build();
          onChanged();
        } else {
          fillBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.Fill fill = 1;</code>
       */
      public Builder mergeFill(com.zoho.shapes.FillProtos.Fill value) {
        if (fillBuilder_ == null) {
          // Merges onto the existing value only when fill is present and is neither null nor the
          // shared default. Otherwise value simply replaces the field, which gives the same result
          // as merging into an empty Fill.
          if (((bitField0_ & 0x00000001) != 0) &&
              fill_ != null &&
              fill_ != com.zoho.shapes.FillProtos.Fill.getDefaultInstance()) {
            // Builds a new Fill from the old one plus value, because messages are immutable.
            // buildPartial skips the initialization check, as parsing does.
            fill_ = com.zoho.shapes.FillProtos.Fill.newBuilder(fill_).mergeFrom(value).buildPartial();
          } else {
            fill_ = value;
          }
          onChanged();
        } else {
          fillBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.Fill fill = 1;</code>
       */
      public Builder clearFill() {
        // Clears the value in whichever form holds it and then drops the bit, so after this
        // hasFill is false and getFill returns the default.
        if (fillBuilder_ == null) {
          fill_ = null;
          onChanged();
        } else {
          fillBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.Fill fill = 1;</code>
       */
      public com.zoho.shapes.FillProtos.Fill.Builder getFillBuilder() {
        // Marks fill present even if the caller never changes the returned builder, so building
        // afterwards will write an empty Fill.
        bitField0_ |= 0x00000001;
        onChanged();
        // From here on the field builder owns the value. Changes made through the returned
        // Fill.Builder reach this builder through onChanged.
        return getFillFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.shapes.Fill fill = 1;</code>
       */
      public com.zoho.shapes.FillProtos.FillOrBuilder getFillOrBuilder() {
        // Returns the live sub-builder view once it exists. Before that, it returns the stored
        // message or the default instance.
        if (fillBuilder_ != null) {
          return fillBuilder_.getMessageOrBuilder();
        } else {
          return fill_ == null ?
              com.zoho.shapes.FillProtos.Fill.getDefaultInstance() : fill_;
        }
      }
      /**
       * <code>optional .com.zoho.shapes.Fill fill = 1;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.shapes.FillProtos.Fill, com.zoho.shapes.FillProtos.Fill.Builder, com.zoho.shapes.FillProtos.FillOrBuilder> 
          getFillFieldBuilder() {
        // Created once, seeded with the current getFill() value. The plain field is then set to
        // null so that there is a single owner of the value.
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

      /**
       * Owned by this plain field until getFillRefFieldBuilder creates fillRefBuilder_; after that
       * it stays null.
       */
      private com.zoho.shapes.ReferenceProtos.Reference fillRef_;
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.shapes.ReferenceProtos.Reference, com.zoho.shapes.ReferenceProtos.Reference.Builder, com.zoho.shapes.ReferenceProtos.ReferenceOrBuilder> fillRefBuilder_;
      /**
       * <code>optional .com.zoho.shapes.Reference fillRef = 2;</code>
       */
      public boolean hasFillRef() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>optional .com.zoho.shapes.Reference fillRef = 2;</code>
       */
      public com.zoho.shapes.ReferenceProtos.Reference getFillRef() {
        // Reads from the field builder when one exists, and otherwise from the plain field or
        // Reference's default instance.
        if (fillRefBuilder_ == null) {
          return fillRef_ == null ? com.zoho.shapes.ReferenceProtos.Reference.getDefaultInstance() : fillRef_;
        } else {
          return fillRefBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.zoho.shapes.Reference fillRef = 2;</code>
       */
      public Builder setFillRef(com.zoho.shapes.ReferenceProtos.Reference value) {
        if (fillRefBuilder_ == null) {
          // Null is refused only in the plain-field path. The field-builder path hands value
          // straight to setMessage.
          if (value == null) {
            throw new NullPointerException();
          }
          fillRef_ = value;
          onChanged();
        } else {
          fillRefBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.Reference fillRef = 2;</code>
       */
      public Builder setFillRef(
          com.zoho.shapes.ReferenceProtos.Reference.Builder builderForValue) {
        if (fillRefBuilder_ == null) {
          fillRef_ = builderForValue.build();
          onChanged();
        } else {
          fillRefBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.Reference fillRef = 2;</code>
       */
      public Builder mergeFillRef(com.zoho.shapes.ReferenceProtos.Reference value) {
        if (fillRefBuilder_ == null) {
          // Same rule as mergeFill: a present, non-default value is merged with the incoming one,
          // and anything else is replaced by it.
          if (((bitField0_ & 0x00000002) != 0) &&
              fillRef_ != null &&
              fillRef_ != com.zoho.shapes.ReferenceProtos.Reference.getDefaultInstance()) {
            fillRef_ = com.zoho.shapes.ReferenceProtos.Reference.newBuilder(fillRef_).mergeFrom(value).buildPartial();
          } else {
            fillRef_ = value;
          }
          onChanged();
        } else {
          fillRefBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.Reference fillRef = 2;</code>
       */
      public Builder clearFillRef() {
        // Clearing also drops bit 0x2, so buildPartial leaves fillRef null in the result.
        if (fillRefBuilder_ == null) {
          fillRef_ = null;
          onChanged();
        } else {
          fillRefBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.Reference fillRef = 2;</code>
       */
      public com.zoho.shapes.ReferenceProtos.Reference.Builder getFillRefBuilder() {
        // Sets the presence bit before handing out the sub-builder, so fillRef counts as present
        // from then on.
        bitField0_ |= 0x00000002;
        onChanged();
        return getFillRefFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.shapes.Reference fillRef = 2;</code>
       */
      public com.zoho.shapes.ReferenceProtos.ReferenceOrBuilder getFillRefOrBuilder() {
        if (fillRefBuilder_ != null) {
          return fillRefBuilder_.getMessageOrBuilder();
        } else {
          return fillRef_ == null ?
              com.zoho.shapes.ReferenceProtos.Reference.getDefaultInstance() : fillRef_;
        }
      }
      /**
       * <code>optional .com.zoho.shapes.Reference fillRef = 2;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.shapes.ReferenceProtos.Reference, com.zoho.shapes.ReferenceProtos.Reference.Builder, com.zoho.shapes.ReferenceProtos.ReferenceOrBuilder> 
          getFillRefFieldBuilder() {
        // Lazily wraps the current fillRef. It reads getFillRef() before setting fillRef_ to null,
        // so the value carries over into the builder.
        if (fillRefBuilder_ == null) {
          fillRefBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              com.zoho.shapes.ReferenceProtos.Reference, com.zoho.shapes.ReferenceProtos.Reference.Builder, com.zoho.shapes.ReferenceProtos.ReferenceOrBuilder>(
                  getFillRef(),
                  getParentForChildren(),
                  isClean());
          fillRef_ = null;
        }
        return fillRefBuilder_;
      }

      /**
       * Like fill_ and fillRef_, this field is in use only while bordersBuilder_ is null.
       */
      private com.zoho.shapes.TableCellBordersProtos.TableCellBorders borders_;
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.shapes.TableCellBordersProtos.TableCellBorders, com.zoho.shapes.TableCellBordersProtos.TableCellBorders.Builder, com.zoho.shapes.TableCellBordersProtos.TableCellBordersOrBuilder> bordersBuilder_;
      /**
       * <code>optional .com.zoho.shapes.TableCellBorders borders = 3;</code>
       */
      public boolean hasBorders() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>optional .com.zoho.shapes.TableCellBorders borders = 3;</code>
       */
      public com.zoho.shapes.TableCellBordersProtos.TableCellBorders getBorders() {
        // Gives the current borders value from whichever form holds it. The result is never null.
        if (bordersBuilder_ == null) {
          return borders_ == null ? com.zoho.shapes.TableCellBordersProtos.TableCellBorders.getDefaultInstance() : borders_;
        } else {
          return bordersBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.zoho.shapes.TableCellBorders borders = 3;</code>
       */
      public Builder setBorders(com.zoho.shapes.TableCellBordersProtos.TableCellBorders value) {
        if (bordersBuilder_ == null) {
          // Rejects null before storing, so the field cannot be marked present while holding null
          // in this path.
          if (value == null) {
            throw new NullPointerException();
          }
          borders_ = value;
          onChanged();
        } else {
          bordersBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.TableCellBorders borders = 3;</code>
       */
      public Builder setBorders(
          com.zoho.shapes.TableCellBordersProtos.TableCellBorders.Builder builderForValue) {
        if (bordersBuilder_ == null) {
          borders_ = builderForValue.build();
          onChanged();
        } else {
          bordersBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.TableCellBorders borders = 3;</code>
       */
      public Builder mergeBorders(com.zoho.shapes.TableCellBordersProtos.TableCellBorders value) {
        if (bordersBuilder_ == null) {
          // Merges into existing borders only when they are present and not the shared default
          // instance; otherwise value is stored as it is.
          if (((bitField0_ & 0x00000004) != 0) &&
              borders_ != null &&
              borders_ != com.zoho.shapes.TableCellBordersProtos.TableCellBorders.getDefaultInstance()) {
            // Copies the old borders into a new builder and merges value on top. For each field
            // that value sets, value's content takes precedence.
            borders_ = com.zoho.shapes.TableCellBordersProtos.TableCellBorders.newBuilder(borders_).mergeFrom(value).buildPartial();
          } else {
            borders_ = value;
          }
          onChanged();
        } else {
          bordersBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.TableCellBorders borders = 3;</code>
       */
      public Builder clearBorders() {
        // Resets borders in either form and clears bit 0x4.
        if (bordersBuilder_ == null) {
          borders_ = null;
          onChanged();
        } else {
          bordersBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.TableCellBorders borders = 3;</code>
       */
      public com.zoho.shapes.TableCellBordersProtos.TableCellBorders.Builder getBordersBuilder() {
        // Asking for the sub-builder marks borders present, even before any edit is made through
        // it.
        bitField0_ |= 0x00000004;
        onChanged();
        return getBordersFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.shapes.TableCellBorders borders = 3;</code>
       */
      public com.zoho.shapes.TableCellBordersProtos.TableCellBordersOrBuilder getBordersOrBuilder() {
        if (bordersBuilder_ != null) {
          return bordersBuilder_.getMessageOrBuilder();
        } else {
          return borders_ == null ?
              com.zoho.shapes.TableCellBordersProtos.TableCellBorders.getDefaultInstance() : borders_;
        }
      }
      /**
       * <code>optional .com.zoho.shapes.TableCellBorders borders = 3;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.shapes.TableCellBordersProtos.TableCellBorders, com.zoho.shapes.TableCellBordersProtos.TableCellBorders.Builder, com.zoho.shapes.TableCellBordersProtos.TableCellBordersOrBuilder> 
          getBordersFieldBuilder() {
        // Hands the current borders value to a new SingleFieldBuilderV3 and sets the plain field
        // to null, moving ownership the same way the other two fields do.
        if (bordersBuilder_ == null) {
          bordersBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              com.zoho.shapes.TableCellBordersProtos.TableCellBorders, com.zoho.shapes.TableCellBordersProtos.TableCellBorders.Builder, com.zoho.shapes.TableCellBordersProtos.TableCellBordersOrBuilder>(
                  getBorders(),
                  getParentForChildren(),
                  isClean());
          borders_ = null;
        }
        return bordersBuilder_;
      }
      @java.lang.Override
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        // Final override that only narrows the return type; unknown fields are stored by the
        // superclass.
        return super.setUnknownFields(unknownFields);
      }

      @java.lang.Override
      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

    /**
     * The shared empty message: every bit is 0 and every field is null. Several methods recognize
     * it by reference to skip needless work.
     */
    private static final com.zoho.shapes.TableCellStyleProtos.TableCellStyle DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new com.zoho.shapes.TableCellStyleProtos.TableCellStyle();
    }

    public static com.zoho.shapes.TableCellStyleProtos.TableCellStyle getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Every parse path ends here. parsePartialFrom does not check initialization, so callers that
     * need that check must do it themselves.
     */
    private static final com.google.protobuf.Parser<TableCellStyle>
        PARSER = new com.google.protobuf.AbstractParser<TableCellStyle>() {
      @java.lang.Override
      public TableCellStyle parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new TableCellStyle(input, extensionRegistry);
      }
    };

    /**
     * Exposes the same PARSER instance, which other messages use to read a nested TableCellStyle.
     */
    public static com.google.protobuf.Parser<TableCellStyle> parser() {
      return PARSER;
    }

    @java.lang.Override
    public com.google.protobuf.Parser<TableCellStyle> getParserForType() {
      return PARSER;
    }

    @java.lang.Override
    public com.zoho.shapes.TableCellStyleProtos.TableCellStyle getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Both fields are assigned once, in the static block below, before any message method can reach
   * them.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_zoho_shapes_TableCellStyle_descriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_zoho_shapes_TableCellStyle_fieldAccessorTable;

  /**
   * Returns the file-level descriptor for this schema, which the static block below fills in.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized schema data. It is concatenated into one string and decoded by the protobuf
    // runtime, not read by hand.
    String[] descriptorData = {
      "\n\033shapes/tablecellstyle.proto\022\017com.zoho." +
      "shapes\032\021shapes/fill.proto\032\026shapes/refere" +
      "nce.proto\032\035shapes/tablecellborders.proto" +
      "\"\306\001\n\016TableCellStyle\022(\n\004fill\030\001 \001(\0132\025.com." +
      "zoho.shapes.FillH\000\210\001\001\0220\n\007fillRef\030\002 \001(\0132" +
      "\032.com.zoho.shapes.ReferenceH\001\210\001\001\0227\n\007bor" +
      "ders\030\003 \001(\0132!.com.zoho.shapes.TableCellBo" +
      "rdersH\002\210\001\001B\007\n\005_fillB\n\n\010_fillRefB\n\n\010_bord" +
      "ersB\'\n\017com.zoho.shapesB\024TableCellStylePr" +
      "otosb\006proto3"
    };
    // The descriptors for Fill, Reference and TableCellBorders are passed in so that the type
    // names this schema uses can be resolved when the descriptor is built.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.zoho.shapes.FillProtos.getDescriptor(),
          com.zoho.shapes.ReferenceProtos.getDescriptor(),
          com.zoho.shapes.TableCellBordersProtos.getDescriptor(),
        });
    // Index 0 selects the first message type in the file, which is the TableCellStyle type.
    internal_static_com_zoho_shapes_TableCellStyle_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The name array is matched by position against the descriptor's members to find accessor
    // methods reflectively, so reordering it would bind the wrong accessors.
    internal_static_com_zoho_shapes_TableCellStyle_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_zoho_shapes_TableCellStyle_descriptor,
        new java.lang.String[] { "Fill", "FillRef", "Borders", "Fill", "FillRef", "Borders", });
    // Touching each dependency's descriptor makes sure that class's static state is initialized
    // along with this one.
    com.zoho.shapes.FillProtos.getDescriptor();
    com.zoho.shapes.ReferenceProtos.getDescriptor();
    com.zoho.shapes.TableCellBordersProtos.getDescriptor();
  }

}
