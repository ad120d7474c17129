/*
 * Defines the SketchDefault protocol buffer message, which carries an optional nested Color at
 * field 1 and an optional float size at field 2, along with its builder, its parser and its
 * descriptor setup. The static initializer of the outer class builds the file descriptor from an
 * embedded serialized form plus the Color file's descriptor, and the message type and the
 * reflection accessor table are then taken from it. Bytes come in through the parseFrom overloads,
 * which all pass through PARSER to the private stream constructor, and messages go out through
 * writeTo. Both the message and its Builder track field presence in bitField0_, with bit 0x1 for
 * color and bit 0x2 for size, and buildPartial copies across only the fields whose bit is set.
 */
package com.zoho.remoteboard;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.shapes.ColorProtos;
import com.zoho.shapes.ColorProtos.Color;
import com.zoho.shapes.ColorProtos.ColorOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class SketchDefaultProtos {
  /**
   * Assigned once by the static block below. Static initializers run in textual order, so this is
   * set before the static fields declared after the block read it through getDescriptor().
   */
  private static Descriptors.FileDescriptor descriptor;

  static {
    // Serialized descriptor of the file, kept as a string literal; internalBuildGeneratedFileFrom
    // parses it, and nothing here reads it directly.
    String[] descriptorData = {"\n\037remoteboard/sketchdefault.proto\022\024com.zoho.remoteboard\032\022shapes/color.proto\"a\n\rSketchDefault\022*\n\005color\030\001 \001(\0132\026.com.zoho.shapes.ColorH\000\210\001\001\022\021\n\004size\030\002 \001(\002H\001\210\001\001B\b\n\006_colorB\007\n\005_sizeB+\n\024com.zoho.remoteboardB\023SketchDefaultProtosb\006proto3"};
    // Descriptors of the imported files. The Color type used by field 1 is resolved against these,
    // so ColorProtos must be loadable when this class initializes.
    Descriptors.FileDescriptor[] descriptorData1 = new Descriptors.FileDescriptor[] {ColorProtos.getDescriptor(), 
        };
    descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, descriptorData1);

    ColorProtos.getDescriptor();
  }

  /**
   * Index 0 is the only message type used here; both SketchDefault.getDescriptor and the Builder
   * return this descriptor.
   */
  private static final Descriptors.Descriptor internal_static_com_zoho_remoteboard_SketchDefault_descriptor = getDescriptor().getMessageTypes().get(0);

  /**
   * The names are matched to accessor methods of SketchDefault and Builder lazily, on the first
   * internalGetFieldAccessorTable call, and the reflective getField and setField paths depend on
   * that matching.
   */
  private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_remoteboard_SketchDefault_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_remoteboard_SketchDefault_descriptor, new String[] {
    "Color", "Size", "Color", "Size"});

  /**
   * Never instantiated; it only holds static descriptor state and the nested types.
   */
  private SketchDefaultProtos() {}

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  /**
   * The ExtensionRegistry overload delegates here, so neither overload registers anything for this
   * file.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {  }

  public static void registerAllExtensions(ExtensionRegistry registry) {
    registerAllExtensions((ExtensionRegistryLite) registry);
  }

  /**
   * Read-only view implemented by both SketchDefault and its Builder, so callers can read either
   * one through a single type.
   */
  public static interface SketchDefaultOrBuilder
      extends MessageOrBuilder {

    /**
     * True only when color was set or parsed; getColor still returns a value when this is false.
     */
    boolean hasColor();

    Color getColor();

    ColorOrBuilder getColorOrBuilder();

    /**
     * Separates an explicit 0.0f from a size that was never set, since getSize returns 0.0f in
     * both cases.
     */
    boolean hasSize();

    float getSize();
  }

  public static final class SketchDefault extends GeneratedMessageV3 implements SketchDefaultOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Presence bits: 0x1 marks color as set and 0x2 marks size as set; no other bit is used.
     */
    private int bitField0_;

    public static final int COLOR_FIELD_NUMBER = 1;

    /**
     * Null while color is unset; the getters substitute Color's default instance.
     */
    private Color color_;

    public static final int SIZE_FIELD_NUMBER = 2;

    /**
     * Defaults to 0.0f; whether it was set is recorded in bit 0x2 of bitField0_.
     */
    private float size_;

    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Used by Builder.buildPartial, which fills in the fields and presence bits afterwards.
     */
    private SketchDefault(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    /**
     * Used for DEFAULT_INSTANCE and as the starting point of stream parsing, with every field
     * unset.
     */
    private SketchDefault() {}

    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new SketchDefault();
    }

    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields; 
    }

    /**
     * Reads tags until the end of input, or until parseUnknownField declines a tag, and fills
     * fields as they arrive. Tags other than the two known ones are kept in unknownFields, so
     * writeTo emits them again.
     */
    private SketchDefault(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null)
        throw new NullPointerException(); 
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at end of input; otherwise each tag packs the field number and wire
          // type as (number << 3) | type.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              continue;
            // field 1 (color), length-delimited
            case 10: {
              // Tag 10 is (1 << 3) | 2. If color was already seen, the new occurrence is merged
              // into the earlier one instead of replacing it, so two color records on the wire
              // combine field by field.
              Color.Builder subBuilder = null;
              if ((this.bitField0_ & 0x1) != 0)
                subBuilder = this.color_.toBuilder(); 
              this.color_ = (Color)input.readMessage(Color.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(this.color_);
                this.color_ = subBuilder.buildPartial();
              } 
              this.bitField0_ |= 0x1;
              continue;
            }
            // field 2 (size), fixed32
            case 21:
              // Tag 21 is (2 << 3) | 5, where wire type 5 is a 4-byte fixed value. A repeated size
              // simply overwrites the earlier value.
              this.bitField0_ |= 0x2;
              this.size_ = input.readFloat();
              continue;
          } 
          // Unrecognised tags are stored; a false result from parseUnknownField ends the loop.
          if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
            done = true; 
        } 
      } catch (InvalidProtocolBufferException e) {
        // The partly filled message is attached to the exception, so Builder.mergeFrom can still
        // merge whatever was read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
      } finally {
        // Runs on both success and failure, so even an unfinished message gets its unknown fields
        // set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      } 
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return SketchDefaultProtos.internal_static_com_zoho_remoteboard_SketchDefault_descriptor;
    }

    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return SketchDefaultProtos.internal_static_com_zoho_remoteboard_SketchDefault_fieldAccessorTable
          .ensureFieldAccessorsInitialized(SketchDefault.class, Builder.class);
    }

    public boolean hasColor() {
      return ((this.bitField0_ & 0x1) != 0);
    }

    /**
     * Never returns null. An unset color reads as Color's default instance, so hasColor is the
     * only way to tell the two apart.
     */
    public Color getColor() {
      return (this.color_ == null) ? Color.getDefaultInstance() : this.color_;
    }

    public ColorOrBuilder getColorOrBuilder() {
      return (this.color_ == null) ? Color.getDefaultInstance() : this.color_;
    }

    public boolean hasSize() {
      return ((this.bitField0_ & 0x2) != 0);
    }

    public float getSize() {
      return this.size_;
    }

    /**
     * Only a present color that is itself not initialized can make this false, because size has no
     * required parts. The result is cached, which works because the message does not change after
     * construction.
     */
    public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) return true; 
      if (isInitialized == 0) return false; 
      if (hasColor() && 
        !getColor().isInitialized()) {
        this.memoizedIsInitialized = 0;
        return false;
      } 
      this.memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Fields are written in field-number order, then any unknown fields kept from parsing. A field
     * is written only when its presence bit is set, so an explicit 0.0f size is emitted and an
     * unset size is not.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      if ((this.bitField0_ & 0x1) != 0)
        output.writeMessage(1, getColor()); 
      if ((this.bitField0_ & 0x2) != 0)
        output.writeFloat(2, this.size_); 
      this.unknownFields.writeTo(output);
    }

    /**
     * Cached in memoizedSize after the first call, where -1 means not yet computed. For example, a
     * message with only size set takes 5 bytes: one tag byte plus four float bytes.
     */
    public int getSerializedSize() {
      int size = this.memoizedSize;
      if (size != -1) return size; 
      size = 0;
      if ((this.bitField0_ & 0x1) != 0)
        size += CodedOutputStream.computeMessageSize(1, getColor()); 
      if ((this.bitField0_ & 0x2) != 0)
        size += CodedOutputStream.computeFloatSize(2, this.size_); 
      size += this.unknownFields.getSerializedSize();
      this.memoizedSize = size;
      return size;
    }

    /**
     * Objects of other types fall back to the superclass comparison. Sizes are compared by bit
     * pattern, so NaN equals NaN while 0.0f and -0.0f differ. Presence must match as well, so an
     * unset size is not equal to an explicit 0.0f.
     */
    public boolean equals(Object obj) {
      if (obj == this)
       return true; 
      if (!(obj instanceof SketchDefault))
        return super.equals(obj); 
      SketchDefault other = (SketchDefault)obj;
      if (hasColor() != other.hasColor())
        return false; 
      if (hasColor() && 
        !getColor().equals(other.getColor()))
        return false; 
      if (hasSize() != other.hasSize())
        return false; 
      if (hasSize() && 
        Float.floatToIntBits(getSize()) != 
        Float.floatToIntBits(other.getSize()))
        return false; 
      if (!this.unknownFields.equals(other.unknownFields))
        return false; 
      return true;
    }

    /**
     * Mixes in the descriptor, then the number and value of each present field, then the unknown
     * fields. It follows the same presence and bit-pattern rules as equals, so equal messages hash
     * alike. A memo of 0 means not yet computed.
     */
    public int hashCode() {
      if (this.memoizedHashCode != 0)
        return this.memoizedHashCode; 
      int hash = 41;
      hash = hash * 19 + getDescriptor().hashCode();
      if (hasColor()) {
        hash = hash * 37 + 1;
        hash = hash * 53 + getColor().hashCode();
      } 
      if (hasSize()) {
        hash = hash * 37 + 2;
        hash = hash * 53 + Float.floatToIntBits(
            getSize());
      } 
      hash = hash * 29 + this.unknownFields.hashCode();
      this.memoizedHashCode = hash;
      return hash;
    }

    /**
     * Every byte-based overload delegates to PARSER, which builds the message through the stream
     * constructor and throws InvalidProtocolBufferException on malformed data.
     */
    public static SketchDefault parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return (SketchDefault)PARSER.parseFrom(data);
    }

    public static SketchDefault parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (SketchDefault)PARSER.parseFrom(data, extensionRegistry);
    }

    public static SketchDefault parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (SketchDefault)PARSER.parseFrom(data);
    }

    public static SketchDefault parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (SketchDefault)PARSER.parseFrom(data, extensionRegistry);
    }

    public static SketchDefault parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (SketchDefault)PARSER.parseFrom(data);
    }

    public static SketchDefault parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (SketchDefault)PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The stream variants go through parseWithIOException, so plain I/O failures surface as
     * IOException rather than as wrapped parse errors.
     */
    public static SketchDefault parseFrom(InputStream input) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static SketchDefault parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes as one message, which lets
     * several messages share one stream.
     */
    public static SketchDefault parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static SketchDefault parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static SketchDefault parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static SketchDefault parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() {
      return newBuilder();
    }

    /**
     * Starts from the default instance, which toBuilder turns into an empty Builder.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(SketchDefault prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * The default instance skips the merge because it has no fields set.
     */
    public Builder toBuilder() {
      return (this == DEFAULT_INSTANCE) ? new Builder() : (new Builder())
        .mergeFrom(this);
    }

    /**
     * Creates a builder attached to a parent, for use when this message is edited as a nested
     * field inside another builder.
     */
    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    /**
     * Mutable counterpart of the message. Color is held either in color_ or, once a nested builder
     * exists, only in colorBuilder_, and never in both at once.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements SketchDefaultProtos.SketchDefaultOrBuilder {
      private int bitField0_;

      private Color color_;

      /**
       * Created lazily by getColorFieldBuilder. While it is non-null, color_ stays null and every
       * color operation goes through it.
       */
      private SingleFieldBuilderV3<Color, Color.Builder, ColorOrBuilder> colorBuilder_;

      private float size_;

      public static final Descriptors.Descriptor getDescriptor() {
        return SketchDefaultProtos.internal_static_com_zoho_remoteboard_SketchDefault_descriptor;
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return SketchDefaultProtos.internal_static_com_zoho_remoteboard_SketchDefault_fieldAccessorTable
            .ensureFieldAccessorsInitialized(SketchDefaultProtos.SketchDefault.class, Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      /**
       * alwaysUseFieldBuilders is a library switch; when it is on, the nested color builder is
       * created eagerly.
       */
      private void maybeForceBuilderInitialization() {
        if (SketchDefaultProtos.SketchDefault.alwaysUseFieldBuilders)
          getColorFieldBuilder(); 
      }

      /**
       * Resets both fields and their presence bits: the two masks clear bit 0x1 and then bit 0x2.
       * An existing nested color builder is cleared in place rather than discarded.
       */
      public Builder clear() {
        super.clear();
        if (this.colorBuilder_ == null) {
          this.color_ = null;
        } else {
          this.colorBuilder_.clear();
        } 
        this.bitField0_ &= 0xFFFFFFFE;
        this.size_ = 0.0F;
        this.bitField0_ &= 0xFFFFFFFD;
        return this;
      }

      public Descriptors.Descriptor getDescriptorForType() {
        return SketchDefaultProtos.internal_static_com_zoho_remoteboard_SketchDefault_descriptor;
      }

      public SketchDefault getDefaultInstanceForType() {
        return SketchDefaultProtos.SketchDefault.getDefaultInstance();
      }

      /**
       * Throws when a present color is not initialized; buildPartial skips this check.
       */
      public SketchDefault build() {
        SketchDefault result = buildPartial();
        if (!result.isInitialized())
          throw newUninitializedMessageException(result); 
        return result;
      }

      /**
       * Copies only the fields whose presence bit is set, so an unset size stays 0.0f in the
       * result, and a nested color builder is built at this point. For example, bits of 0x2 alone
       * give a message that has size but no color.
       */
      public SketchDefault buildPartial() {
        SketchDefault result = new SketchDefault(this);
        int from_bitField0_ = this.bitField0_;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 0x1) != 0) {
          if (this.colorBuilder_ == null) {
            result.color_ = this.color_;
          } else {
            result.color_ = (Color)this.colorBuilder_.build();
          } 
          to_bitField0_ |= 0x1;
        } 
        if ((from_bitField0_ & 0x2) != 0) {
          result.size_ = this.size_;
          to_bitField0_ |= 0x2;
        } 
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder clone() {
        return super.clone();
      }

      public Builder setField(Descriptors.FieldDescriptor field, Object value) {
        return super.setField(field, value);
      }

      public Builder clearField(Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }

      public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }

      public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }

      public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
        return super.addRepeatedField(field, value);
      }

      /**
       * A SketchDefault takes the field-wise path below; any other Message type goes through the
       * reflective merge in the superclass.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof SketchDefaultProtos.SketchDefault)
          return mergeFrom((SketchDefaultProtos.SketchDefault)other); 
        super.mergeFrom(other);
        return this;
      }

      /**
       * Present fields of other take precedence: color is merged into any existing color, and size
       * replaces the current value. Merging the default instance returns at once with no change.
       */
      public Builder mergeFrom(SketchDefaultProtos.SketchDefault other) {
        if (other == SketchDefaultProtos.SketchDefault.getDefaultInstance())
          return this; 
        if (other.hasColor())
          mergeColor(other.getColor()); 
        if (other.hasSize())
          setSize(other.getSize()); 
        mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      public final boolean isInitialized() {
        return (!hasColor() || 
          getColor().isInitialized());
      }

      /**
       * The finally block merges whatever was parsed, including the unfinished message carried by
       * a parse error, before the exception leaves. A failed read can therefore leave this builder
       * partly changed.
       */
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        SketchDefaultProtos.SketchDefault parsedMessage = null;
        try {
          parsedMessage = (SketchDefaultProtos.SketchDefault)SketchDefaultProtos.SketchDefault.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (SketchDefaultProtos.SketchDefault)e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null)
            mergeFrom(parsedMessage); 
        } 
        return this;
      }

      public boolean hasColor() {
        return ((this.bitField0_ & 0x1) != 0);
      }

      /**
       * Reads from the nested builder when one exists, otherwise from color_, falling back to the
       * default instance.
       */
      public Color getColor() {
        if (this.colorBuilder_ == null)
          return (this.color_ == null) ? Color.getDefaultInstance() : this.color_; 
        return (Color)this.colorBuilder_.getMessage();
      }

      /**
       * Replaces any existing color entirely, whereas mergeColor combines fields.
       */
      public Builder setColor(Color value) {
        if (this.colorBuilder_ == null) {
          if (value == null)
            throw new NullPointerException(); 
          this.color_ = value;
          onChanged();
        } else {
          this.colorBuilder_.setMessage(value);
        } 
        this.bitField0_ |= 0x1;
        return this;
      }

      public Builder setColor(Color.Builder builderForValue) {
        if (this.colorBuilder_ == null) {
          this.color_ = builderForValue.build();
          onChanged();
        } else {
          this.colorBuilder_.setMessage(builderForValue.build());
        } 
        this.bitField0_ |= 0x1;
        return this;
      }

      /**
       * Merges field by field only when a non-default color is already set; otherwise value simply
       * becomes the color. The presence bit is set in both cases, so merging the default instance
       * still marks color as present.
       */
      public Builder mergeColor(Color value) {
        if (this.colorBuilder_ == null) {
          if ((this.bitField0_ & 0x1) != 0 && this.color_ != null && this.color_ != 
            Color.getDefaultInstance()) {
            this.color_ = Color.newBuilder(this.color_).mergeFrom(value).buildPartial();
          } else {
            this.color_ = value;
          } 
          onChanged();
        } else {
          this.colorBuilder_.mergeFrom(value);
        } 
        this.bitField0_ |= 0x1;
        return this;
      }

      /**
       * Clears the presence bit. A nested builder, if there is one, is kept but emptied.
       */
      public Builder clearColor() {
        if (this.colorBuilder_ == null) {
          this.color_ = null;
          onChanged();
        } else {
          this.colorBuilder_.clear();
        } 
        this.bitField0_ &= 0xFFFFFFFE;
        return this;
      }

      /**
       * Marks color as present before returning a live builder, so even an untouched returned
       * builder makes hasColor true and causes an empty color to be written.
       */
      public Color.Builder getColorBuilder() {
        this.bitField0_ |= 0x1;
        onChanged();
        return (Color.Builder)getColorFieldBuilder().getBuilder();
      }

      public ColorOrBuilder getColorOrBuilder() {
        if (this.colorBuilder_ != null)
          return (ColorOrBuilder)this.colorBuilder_.getMessageOrBuilder(); 
        return (this.color_ == null) ? 
          Color.getDefaultInstance() : this.color_;
      }

      /**
       * The current color, or the default instance when color is unset, seeds the nested builder.
       * color_ is then set to null so the builder holds the only copy.
       */
      private SingleFieldBuilderV3<Color, Color.Builder, ColorOrBuilder> getColorFieldBuilder() {
        if (this.colorBuilder_ == null) {
          this.colorBuilder_ = new SingleFieldBuilderV3<>(getColor(), 
              getParentForChildren(), 
              isClean());
          this.color_ = null;
        } 
        return this.colorBuilder_;
      }

      public boolean hasSize() {
        return ((this.bitField0_ & 0x2) != 0);
      }

      public float getSize() {
        return this.size_;
      }

      /**
       * Also sets the presence bit, so setSize(0.0f) can be told apart from a size that was never
       * set.
       */
      public Builder setSize(float value) {
        this.bitField0_ |= 0x2;
        this.size_ = value;
        onChanged();
        return this;
      }

      /**
       * Clears bit 0x2 and restores the 0.0f default.
       */
      public Builder clearSize() {
        this.bitField0_ &= 0xFFFFFFFD;
        this.size_ = 0.0F;
        onChanged();
        return this;
      }

      public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }
    }

    /**
     * Shared empty message returned by getDefaultInstance, and compared against by toBuilder and
     * mergeFrom to skip work.
     */
    private static final SketchDefault DEFAULT_INSTANCE = new SketchDefault();

    public static SketchDefault getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * parsePartialFrom runs the stream constructor; the parseFrom methods inherited from
     * AbstractParser add the initialization check on top of it.
     */
    private static final Parser<SketchDefault> PARSER = new AbstractParser<SketchDefault>() {
        public SketchDefaultProtos.SketchDefault parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
          return new SketchDefaultProtos.SketchDefault(input, extensionRegistry);
        }
      };

    public static Parser<SketchDefault> parser() {
      return PARSER;
    }

    public Parser<SketchDefault> getParserForType() {
      return PARSER;
    }

    public SketchDefault getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }
  }
}
