/*
 * Defines the Shape message for the Protocol Buffers runtime: an immutable value with five
 * optional sub-message fields (non-visual props, properties, theme reference, text body, edit
 * data), plus a Builder that assembles it. Bytes enter through the parseFrom methods, which all go
 * through PARSER into the stream-reading constructor, and leave through writeTo and
 * getSerializedSize. A single int of presence bits, one per field, is shared in meaning between
 * message and builder and decides what is written, compared, hashed and merged. The static block
 * at the end builds the file descriptor from its dependencies' descriptors, and reflection reaches
 * the fields through the accessor table built there.
 */
package com.zoho.shapes;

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
import com.zoho.common.ProtoExtensionsProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ShapeProtos {

   /**
    * Private so the holder class cannot be instantiated; it only carries static members and nested
    * types.
    */
   private ShapeProtos() {}

  /**
   * Empty body: this file declares no extensions of its own, so nothing is added to the registry.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {}

  /**
   * Forwards to the lite overload, which adds nothing, so calling either overload leaves the
   * registry unchanged.
   */
  public static void registerAllExtensions(ExtensionRegistry registry) {   registerAllExtensions((ExtensionRegistryLite)registry);  }

  /**
   * Read-only view shared by Shape and Shape.Builder, so code that only reads the five fields can
   * take either one without building first.
   */
  public interface ShapeOrBuilder extends  MessageOrBuilder {

    boolean hasNvOProps();

    NonVisualShapePropsProtos.NonVisualShapeProps getNvOProps();

    NonVisualShapePropsProtos.NonVisualShapePropsOrBuilder getNvOPropsOrBuilder();

    boolean hasProps();

    PropertiesProtos.Properties getProps();

    PropertiesProtos.PropertiesOrBuilder getPropsOrBuilder();

    boolean hasThemeRef();

    ThemeReferenceProtos.ThemeReference getThemeRef();

    ThemeReferenceProtos.ThemeReferenceOrBuilder getThemeRefOrBuilder();

    boolean hasTextBody();

    TextBodyProtos.TextBody getTextBody();

    TextBodyProtos.TextBodyOrBuilder getTextBodyOrBuilder();

    boolean hasEdit();

    EditorCompatibleProtos.EditorCompatible getEdit();

    EditorCompatibleProtos.EditorCompatibleOrBuilder getEditOrBuilder();
  }

  /**
   * Immutable once built; each of its five sub-message fields is present only when its bit in
   * bitField0_ is set, and its getters substitute the sub-message's default instance when the
   * field is absent.
   */
  public static final class Shape extends  GeneratedMessageV3 implements  ShapeOrBuilder{

    /**
     * Fixed at zero so Java serialization does not derive a class-shape-based id.
     */
    private static final long serialVersionUID = 0L;

    /**
     * Used by Builder.buildPartial, which fills the fields and presence bits directly after this
     * returns.
     */
    private Shape(GeneratedMessageV3.Builder<?> builder) {    super(builder);  }

    /**
     * Leaves every field null and bitField0_ at zero; DEFAULT_INSTANCE is made this way and the
     * stream constructor starts from it.
     */
    private Shape() {}

    /**
     * Returns the fields read from the wire whose tags matched none of the five known ones, kept
     * so they survive a parse-then-write round trip.
     */
    @SuppressWarnings("unused")
    @Override public final UnknownFieldSet getUnknownFields() { return unknownFields; }

    /**
     * Reads tag/value pairs until end of input or a tag that ends the message, filling fields and
     * presence bits as it goes.
     */
    private Shape(CodedInputStream input,ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {

      this();
      // A null registry is rejected up front rather than failing deep inside a nested readMessage
      // call.
      if(extensionRegistry == null) throw new NullPointerException();

      // Collects unrecognised fields here; it is frozen into this.unknownFields in the finally
      // block.
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      boolean done = false;

      try {
      while(!done) {
        // Each tag is field number shifted left three bits OR wire type; for length-delimited
        // messages (type 2), field 1 gives 10, field 2 gives 18, up to field 5 giving 42.
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the input is exhausted, which ends the message normally.
          case 0: done = true; break;

          default:
            // Unknown tags are stored; a false return stops the loop without error.
            if(!parseUnknownField(input, unknownFields, extensionRegistry, tag))  { done = true; }
            break;

          case 10: {
            NonVisualShapePropsProtos.NonVisualShapeProps.Builder subBuilder = null;
            // If field 1 already appeared earlier in the same input, the old value is turned into
            // a builder so the new occurrence merges into it instead of replacing it.
            if((bitField0_ & 0x00000001) != 0) { subBuilder = nvOProps_.toBuilder(); }
            nvOProps_ = input.readMessage(NonVisualShapePropsProtos.NonVisualShapeProps.parser(), extensionRegistry);

            // Merge rule for repeated occurrences: sub-fields set in the later copy override,
            // unset ones keep the earlier copy's values.
            if(subBuilder != null) { subBuilder.mergeFrom(nvOProps_); nvOProps_ = subBuilder.buildPartial();  }

            // Marks field 1 present even if its encoded body was empty, so hasNvOProps reports
            // true after parsing.
            bitField0_ |= 0x00000001;
            break;
          }

          case 18: {
            PropertiesProtos.Properties.Builder subBuilder = null;

            // Same merge-on-repeat handling as field 1, keyed on presence bit 0x2.
            if((bitField0_ & 0x00000002) != 0) { subBuilder = props_.toBuilder(); }
            props_ = input.readMessage(PropertiesProtos.Properties.parser(), extensionRegistry);

            if(subBuilder != null) {
              subBuilder.mergeFrom(props_);
              props_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000002;
            break;
          }


          case 26: {
            ThemeReferenceProtos.ThemeReference.Builder subBuilder = null;

            // Presence bit 0x4 decides whether a second themeRef occurrence merges with the first.
            if((bitField0_ & 0x00000004) != 0) { subBuilder = themeRef_.toBuilder();  }
            themeRef_ = input.readMessage(ThemeReferenceProtos.ThemeReference.parser(), extensionRegistry);

            if(subBuilder != null) {
               subBuilder.mergeFrom(themeRef_);
               themeRef_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000004;
            break;
          }

          case 34: {
            TextBodyProtos.TextBody.Builder subBuilder = null;
            // Presence bit 0x8 decides whether a second textBody occurrence merges with the first.
            if((bitField0_ & 0x00000008) != 0) { subBuilder = textBody_.toBuilder();  }
            textBody_ = input.readMessage(TextBodyProtos.TextBody.parser(), extensionRegistry);

            if(subBuilder != null) {
              subBuilder.mergeFrom(textBody_);
              textBody_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000008;
            break;
          }

          case 42: {
            EditorCompatibleProtos.EditorCompatible.Builder subBuilder = null;
            // Presence bit 0x10 decides whether a second edit occurrence merges with the first.
            if((bitField0_ & 0x00000010) != 0) { subBuilder = edit_.toBuilder();  }
            edit_ = input.readMessage(EditorCompatibleProtos.EditorCompatible.parser(), extensionRegistry);

            if(subBuilder != null) {
              subBuilder.mergeFrom(edit_);
              edit_ = subBuilder.buildPartial();
            }

            bitField0_ |= 0x00000010;
            break;
          }
        }
      }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message so callers such as Builder.mergeFrom can keep what
        // was read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Plain I/O errors are wrapped so every failure leaves this constructor as
        // InvalidProtocolBufferException carrying the unfinished message.
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and failure alike, so even a partly parsed message ends with a usable
        // unknown-field set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }


    /**
     * Reads the outer class's static field, which the outer static block fills once the class
     * loads.
     */
    public static final Descriptors.Descriptor getDescriptor() {
      return ShapeProtos.internal_static_com_zoho_shapes_Shape_descriptor;
    }

    /**
     * Binds the reflection accessors to this class and its Builder on first use, then returns the
     * shared table used by descriptor-based get/set.
     */
    @Override public FieldAccessorTable internalGetFieldAccessorTable() {
      FieldAccessorTable table = ShapeProtos.internal_static_com_zoho_shapes_Shape_fieldAccessorTable;
      table.ensureFieldAccessorsInitialized(Shape.class, ShapeProtos.Shape.Builder.class);
      return table;
    }

    /**
     * Presence bits: 0x1 nvOProps, 0x2 props, 0x4 themeRef, 0x8 textBody, 0x10 edit. A field with
     * its bit clear is treated as absent everywhere in this class.
     */
    private int bitField0_;

    /**
     * Field numbers match the tags read in the parsing constructor: number 1 with wire type 2
     * gives tag 10.
     */
    public static final int NVOPROPS_FIELD_NUMBER = 1;

    private NonVisualShapePropsProtos.NonVisualShapeProps nvOProps_;

    @Override public boolean hasNvOProps() {return ((bitField0_ & 0x00000001) != 0);}

    /**
     * Never returns null: an absent field yields the shared default instance, so callers must use
     * hasNvOProps to tell absent from empty.
     */
    @Override public NonVisualShapePropsProtos.NonVisualShapeProps getNvOProps() { return nvOProps_ == null ?NonVisualShapePropsProtos.NonVisualShapeProps.getDefaultInstance() : nvOProps_; }

    @Override public NonVisualShapePropsProtos.NonVisualShapePropsOrBuilder getNvOPropsOrBuilder() {return nvOProps_ == null? NonVisualShapePropsProtos.NonVisualShapeProps.getDefaultInstance() : nvOProps_;}

    public static final int PROPS_FIELD_NUMBER = 2;
    private PropertiesProtos.Properties props_;

    /**
     * Presence comes from the bit, not from props_ being non-null.
     */
    @Override public boolean hasProps() { return((bitField0_ & 0x00000002) != 0); }

    @Override public PropertiesProtos.Properties getProps() { return props_ == null? PropertiesProtos.Properties.getDefaultInstance() : props_;  }

    @Override public PropertiesProtos.PropertiesOrBuilder getPropsOrBuilder() { return props_ == null  ? PropertiesProtos.Properties.getDefaultInstance(): props_; }

    public static final int THEMEREF_FIELD_NUMBER = 3;
    private ThemeReferenceProtos.ThemeReference themeRef_;

    @Override public boolean hasThemeRef() { return ((bitField0_ & 0x00000004) != 0); }

    /**
     * Falls back to the default instance when themeRef_ is null, as on DEFAULT_INSTANCE.
     */
    @Override public ThemeReferenceProtos.ThemeReference getThemeRef() { return themeRef_ == null ? ThemeReferenceProtos.ThemeReference.getDefaultInstance(): themeRef_;  }

    @Override public ThemeReferenceProtos.ThemeReferenceOrBuilder getThemeRefOrBuilder() { return themeRef_ == null ?  ThemeReferenceProtos.ThemeReference.getDefaultInstance():themeRef_;  }

    public static final int TEXTBODY_FIELD_NUMBER = 4;

    private TextBodyProtos.TextBody textBody_;

    @Override public boolean hasTextBody() { return ((bitField0_ & 0x00000008) != 0); }

    /**
     * Falls back to the default instance when textBody_ is null.
     */
    @Override public TextBodyProtos.TextBody getTextBody() { return textBody_ == null? TextBodyProtos.TextBody.getDefaultInstance() : textBody_; }

    @Override public TextBodyProtos.TextBodyOrBuilder getTextBodyOrBuilder() { return textBody_ == null ? TextBodyProtos.TextBody.getDefaultInstance(): textBody_; }

    public static final int EDIT_FIELD_NUMBER = 5;
    private EditorCompatibleProtos.EditorCompatible edit_;

    @Override public boolean hasEdit() { return ((bitField0_ & 0x00000010) != 0); }

    /**
     * Falls back to the default instance when edit_ is null.
     */
    @Override public EditorCompatibleProtos.EditorCompatible getEdit() {
      return edit_ == null ?  EditorCompatibleProtos.EditorCompatible.getDefaultInstance() : edit_;
    }

    @Override public EditorCompatibleProtos.EditorCompatibleOrBuilder getEditOrBuilder() {
      return edit_ == null ? EditorCompatibleProtos.EditorCompatible.getDefaultInstance() : edit_;
    }
    /**
     * Tri-state cache: -1 not yet computed, 0 known false, 1 known true; safe to keep because the
     * message is immutable.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Asks each of nvOProps, props, themeRef and textBody that is present whether its own required
     * parts are set, stopping at the first failure and caching the answer.
     */
    @Override public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if(isInitialized == 1) return true;
      if(isInitialized == 0) return false;

      if(hasNvOProps()&& !getNvOProps().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if(hasProps() && !getProps().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if(hasThemeRef() && !getThemeRef().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if(hasTextBody() && !getTextBody().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }

      memoizedIsInitialized = 1;
      return true;
    }


    /**
     * Writes only fields whose presence bit is set, in field-number order 1 to 5, and then appends
     * unknown fields unchanged.
     */
    @Override public void writeTo(CodedOutputStream output) throws IOException {

      if((bitField0_ & 0x00000001) != 0) { output.writeMessage(1, getNvOProps()); }
      if((bitField0_ & 0x00000002) != 0) { output.writeMessage(2, getProps()); }

      if((bitField0_ & 0x00000004) != 0) { output.writeMessage(3, getThemeRef()); }

      if((bitField0_ & 0x00000008) != 0) { output.writeMessage(4, getTextBody());  }

      if((bitField0_ & 0x00000010) != 0) { output.writeMessage(5,getEdit());  }

      unknownFields.writeTo(output);
    }

    /**
     * Sums the same fields writeTo emits, so the result matches the bytes written; cached in
     * memoizedSize, where -1 means not yet computed.
     */
    @Override public int getSerializedSize() {

      int size = memoizedSize;
      if(size != -1) { return size; }

      size = 0;
      // computeMessageSize counts the tag, the length prefix and the body: a 10-byte nvOProps
      // costs 1 tag byte + 1 length byte + 10 = 12.
      if((bitField0_ & 0x00000001) != 0) { size += CodedOutputStream.computeMessageSize(1, getNvOProps()); }
      if((bitField0_ & 0x00000002) != 0) { size += CodedOutputStream.computeMessageSize(2, getProps()); }
      if((bitField0_ & 0x00000004) != 0) { size += CodedOutputStream.computeMessageSize(3, getThemeRef());  }
      if((bitField0_ & 0x00000008) != 0) {size += CodedOutputStream.computeMessageSize(4, getTextBody());}
      if((bitField0_ & 0x00000010) != 0) { size += CodedOutputStream.computeMessageSize(5, getEdit()); }

      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Two Shapes are equal when each field has the same presence and equal values where present,
     * and their unknown fields match.
     */
    @Override public boolean equals(final Object obj) {

      if(obj == this ){ return true; }

      // Non-Shape arguments go to the base class, which compares by descriptor and field values.
      if(!(obj instanceof Shape)) { return super.equals(obj); }

      Shape other =(Shape) obj;

      // Presence is compared first, so an absent field never equals a present empty one.
      if(hasNvOProps() != other.hasNvOProps()) return false;
      if(hasNvOProps()) { if(!getNvOProps().equals(other.getNvOProps())) return false;  }

      if(hasProps() != other.hasProps()) return false;
      if(hasProps()) { if(!getProps().equals(other.getProps())) return false;}

      if(hasThemeRef() != other.hasThemeRef()) return false;
      if(hasThemeRef()) {if(!getThemeRef().equals(other.getThemeRef()))return false;}

      if(hasTextBody() != other.hasTextBody()) return false;
      if(hasTextBody()) {if(!getTextBody().equals(other.getTextBody())) return false; }

      if(hasEdit() != other.hasEdit()) return false;
      if(hasEdit()) { if(!getEdit().equals(other.getEdit())) return false;}

      if(!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * Mixes the descriptor hash, then for each present field its number and value hash, then
     * unknown fields; cached in memoizedHashCode, where 0 means not computed.
     */
    @Override public int hashCode() {

      if(memoizedHashCode != 0) { return memoizedHashCode; }

      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      // Mixing in the field number keeps equal sub-messages in different fields from hashing the
      // same.
      if(hasNvOProps()) { hash = (37 * hash) + NVOPROPS_FIELD_NUMBER;  hash = (53 * hash) + getNvOProps().hashCode(); }
      if(hasProps()) { hash = (37 * hash) + PROPS_FIELD_NUMBER; hash = (53 * hash) + getProps().hashCode();  }
      if(hasThemeRef()) { hash = (37 * hash) + THEMEREF_FIELD_NUMBER; hash = (53 * hash) + getThemeRef().hashCode(); }
      if(hasTextBody()) { hash = (37 * hash) + TEXTBODY_FIELD_NUMBER; hash = (53 * hash) + getTextBody().hashCode(); }
      if(hasEdit()) { hash = (37 * hash) + EDIT_FIELD_NUMBER; hash = (53 * hash) + getEdit().hashCode();}
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;

      return hash;
    }

    /**
     * Each parseFrom overload hands its input to PARSER; the overloads differ only in input type
     * and whether an extension registry is passed.
     */
    public static Shape parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {   return PARSER.parseFrom(data);  }

    public static Shape parseFrom(ByteBuffer data,ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Shape parseFrom(ByteString data) throws InvalidProtocolBufferException {   return PARSER.parseFrom(data);  }

    public static Shape parseFrom(ByteString data,ExtensionRegistryLite extensionRegistry)throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Shape parseFrom(byte[] data) throws InvalidProtocolBufferException {   return PARSER.parseFrom(data);   }

    public static Shape parseFrom(byte[] data,ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * parseWithIOException lets genuine stream I/O errors escape as IOException rather than as a
     * protocol-buffer parse error.
     */
    public static Shape parseFrom(InputStream input) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static Shape parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and parses only that many bytes, so several messages can
     * be read back to back from one stream.
     */
    public static Shape parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }
    public static Shape parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * For callers that already hold a CodedInputStream.
     */
    public static Shape parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static Shape parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }


    /**
     * Used by the runtime when it needs a fresh builder for this message type.
     */
    @Override public Builder newBuilderForType() { return newBuilder(); }

    /**
     * Starts from the default instance, which toBuilder turns into an empty Builder without
     * copying anything.
     */
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder();}

    /**
     * Equivalent to prototype.toBuilder(): an empty builder with every present field of prototype
     * merged in.
     */
    public static Builder newBuilder(ShapeProtos.Shape prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override public Builder toBuilder() {
      // Skips the merge for the default instance, since it has nothing to copy.
      return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * A builder with a parent notifies that parent of changes, so a Shape edited inside an
     * enclosing builder marks the enclosing one as changed.
     */
    @Override public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    /**
     * Mutable counterpart of Shape. Each field is held either directly (nvOProps_, props_ and so
     * on) or inside a lazily created SingleFieldBuilderV3; once the field builder exists it owns
     * the value and the direct field is set to null.
     */
    public static final class Builder extends   GeneratedMessageV3.Builder<Builder> implements   ShapeProtos.ShapeOrBuilder {

      public static final Descriptors.Descriptor getDescriptor() { return ShapeProtos.internal_static_com_zoho_shapes_Shape_descriptor; }

      /**
       * Same table as the message's; both class pairs are bound so reflection works on either.
       */
      @Override public FieldAccessorTable internalGetFieldAccessorTable() {
        FieldAccessorTable table = ShapeProtos.internal_static_com_zoho_shapes_Shape_fieldAccessorTable;
        table.ensureFieldAccessorsInitialized(ShapeProtos.Shape.class, ShapeProtos.Shape.Builder.class);
        return table;
      }

      private Builder() {  maybeForceBuilderInitialization(); }

      private Builder(GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      /**
       * When the runtime flag alwaysUseFieldBuilders is set, all five field builders are created
       * at construction instead of on first use.
       */
      private void maybeForceBuilderInitialization() {
        if(GeneratedMessageV3.alwaysUseFieldBuilders) { getNvOPropsFieldBuilder();  getPropsFieldBuilder();

           getThemeRefFieldBuilder(); getTextBodyFieldBuilder(); getEditFieldBuilder();
        }
      }
      /**
       * Resets each field to absent; a field that already has a field builder is cleared through
       * it so nested builders handed out earlier stay attached.
       */
      @Override public Builder clear() {
        super.clear();
        if(nvOPropsBuilder_ == null) {
          nvOProps_ = null;
        } else {
          nvOPropsBuilder_.clear();
        }
        // The presence bit is cleared separately because the builder's clear does not touch this
        // class's bits.
        bitField0_ &= ~0x00000001;
        if(propsBuilder_ == null) {
          props_ = null;
        } else {
           propsBuilder_.clear();
        }
        bitField0_ &= ~0x00000002;

        if(themeRefBuilder_ == null) {
          themeRef_ = null;
        } else {
           themeRefBuilder_.clear();
        }
        bitField0_ &= ~0x00000004;
        if(textBodyBuilder_ == null) {
          textBody_ = null;
        } else {   textBodyBuilder_.clear(); }

        bitField0_ &= ~0x00000008;
        if(editBuilder_ == null) {
          edit_ = null;
        } else { editBuilder_.clear(); }

        bitField0_ &= ~0x00000010;
        return this;
      }

      @Override public Descriptors.Descriptor getDescriptorForType() {
        return ShapeProtos.internal_static_com_zoho_shapes_Shape_descriptor;
      }

      @Override public ShapeProtos.Shape getDefaultInstanceForType() { return ShapeProtos.Shape.getDefaultInstance(); }
      /**
       * Like buildPartial but throws if a nested sub-message reports missing required parts.
       */
      @Override public ShapeProtos.Shape build() {
        ShapeProtos.Shape result = buildPartial();
        if(!result.isInitialized()) { throw newUninitializedMessageException(result); }
        return result;
      }
      /**
       * Builds a message from the current state without checking isInitialized; fields owned by a
       * field builder are built from it, the rest are shared by reference.
       */
      @Override public ShapeProtos.Shape buildPartial() {

        ShapeProtos.Shape result = new ShapeProtos.Shape(this);

        // Presence bits are copied one by one: a builder with bits 0x1 and 0x8 set yields a
        // message whose bitField0_ is 0x9.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if((from_bitField0_ & 0x00000001) != 0) {
          if(nvOPropsBuilder_ == null) {  result.nvOProps_ = nvOProps_; } else { result.nvOProps_ = nvOPropsBuilder_.build(); }
           to_bitField0_ |= 0x00000001;
        }
        if((from_bitField0_ & 0x00000002) != 0) {
          if (propsBuilder_  == null) { result.props_ = props_; }
          else {  result.props_ = propsBuilder_.build(); }
           to_bitField0_ |= 0x00000002;
        }
        if((from_bitField0_ & 0x00000004) != 0) {
          if(themeRefBuilder_ == null) { result.themeRef_ = themeRef_;} else { result.themeRef_ = themeRefBuilder_.build();}
          to_bitField0_ |= 0x00000004;
        }
        if((from_bitField0_ & 0x00000008) != 0) {
          if(textBodyBuilder_ == null) { result.textBody_ = textBody_; } else {result.textBody_ = textBodyBuilder_.build();   }

          to_bitField0_ |= 0x00000008;
        }
        if((from_bitField0_ & 0x00000010) != 0) {
          if(editBuilder_ == null) { result.edit_ = edit_; } else {result.edit_ = editBuilder_.build(); }
          to_bitField0_ |= 0x00000010;
        }
        result.bitField0_ = to_bitField0_;
        // Lets the base class know a message was built, so later edits are reported to the parent
        // again.
        onBuilt();
        return result;
      }

      /**
       * These overrides only call the base class and return Builder, so chained calls keep the
       * concrete type.
       */
      @Override public Builder clone() { return super.clone(); }

      @Override public Builder setField(Descriptors.FieldDescriptor field, Object value) {   return super.setField(field, value); }
      @Override public Builder clearField(Descriptors.FieldDescriptor field) { return super.clearField(field);}

      @Override public Builder clearOneof(Descriptors.OneofDescriptor oneof) { return super.clearOneof(oneof); }

      @Override public Builder setRepeatedField(Descriptors.FieldDescriptor field,int index, Object value) { return super.setRepeatedField(field, index, value); }
      @Override public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
        return super.addRepeatedField(field, value);
      }

      /**
       * Same bit layout as the message's bitField0_, copied across in buildPartial.
       */
      private int bitField0_;

      private NonVisualShapePropsProtos.NonVisualShapeProps nvOProps_ ;

      /**
       * Created by getNvOPropsFieldBuilder; while it exists, nvOProps_ stays null and all reads
       * and writes of field 1 go through it.
       */
      private SingleFieldBuilderV3<NonVisualShapePropsProtos.NonVisualShapeProps,NonVisualShapePropsProtos.NonVisualShapeProps.Builder,NonVisualShapePropsProtos.NonVisualShapePropsOrBuilder>
          nvOPropsBuilder_;

      public boolean hasNvOProps() { return ((bitField0_ & 0x00000001) != 0); }

      /**
       * Reads from whichever of nvOProps_ or nvOPropsBuilder_ currently holds the value, falling
       * back to the default instance.
       */
      public NonVisualShapePropsProtos.NonVisualShapeProps getNvOProps() {
        if(nvOPropsBuilder_ == null) {
          return nvOProps_ == null ? NonVisualShapePropsProtos.NonVisualShapeProps.getDefaultInstance() : nvOProps_;
        } else {
          return nvOPropsBuilder_.getMessage();
        }
      }


      /**
       * Replaces the value outright and marks it present; a null value is rejected before any
       * state changes when there is no field builder.
       */
      public Builder setNvOProps(NonVisualShapePropsProtos.NonVisualShapeProps value) {
        if(nvOPropsBuilder_ == null) {
          if(value == null) {  throw new NullPointerException(); }
          nvOProps_ = value;  onChanged();
        } else {
          nvOPropsBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }

      /**
       * Builds the given builder now, so later changes to builderForValue do not reach this
       * Shape.Builder.
       */
      public Builder setNvOProps(NonVisualShapePropsProtos.NonVisualShapeProps.Builder builderForValue) {
        if(nvOPropsBuilder_ == null){  nvOProps_ = builderForValue.build(); onChanged();

        }else{  nvOPropsBuilder_.setMessage(builderForValue.build());}

        bitField0_ |= 0x00000001;
        return this;
      }

      /**
       * Merges into an existing value only when one is present and is not the shared default
       * instance; otherwise the argument is stored as is. For example, with field 1 unset, the
       * argument becomes the value unchanged.
       */
      public Builder mergeNvOProps(NonVisualShapePropsProtos.NonVisualShapeProps value) {
        if(nvOPropsBuilder_ == null) {
          if(((bitField0_ & 0x00000001) != 0)&& nvOProps_ != null &&nvOProps_ !=NonVisualShapePropsProtos.NonVisualShapeProps.getDefaultInstance()) {
            nvOProps_ =NonVisualShapePropsProtos.NonVisualShapeProps.newBuilder(nvOProps_).mergeFrom(value).buildPartial();
          } else { nvOProps_= value; }
          onChanged();
        } else {
           nvOPropsBuilder_.mergeFrom(value);
        }

        bitField0_ |= 0x00000001;
        return this;
      }

      /**
       * Resets field 1 to absent; through a field builder, clear keeps the same builder object so
       * references handed out stay valid.
       */
      public Builder clearNvOProps() {
        if(nvOPropsBuilder_ == null) {
          nvOProps_= null; onChanged();
        } else { nvOPropsBuilder_.clear();  }

        bitField0_ &= ~0x00000001;
        return this;
      }
      /**
       * Marks the field present before returning the nested builder, so calling this alone makes
       * hasNvOProps true even if nothing is set on it.
       */
      public NonVisualShapePropsProtos.NonVisualShapeProps.Builder getNvOPropsBuilder() {
        bitField0_ |= 0x00000001;
        onChanged();
        return getNvOPropsFieldBuilder().getBuilder();
      }
      /**
       * Reads through the field builder when it exists, so the view reflects uncommitted nested
       * edits.
       */
      public NonVisualShapePropsProtos.NonVisualShapePropsOrBuilder getNvOPropsOrBuilder() {

        if(nvOPropsBuilder_ != null) { return nvOPropsBuilder_.getMessageOrBuilder(); }
        else {
           return nvOProps_ == null ?NonVisualShapePropsProtos.NonVisualShapeProps.getDefaultInstance() : nvOProps_;
        }
      }

      /**
       * On first call moves the current value into a new field builder and nulls nvOProps_; from
       * then on the field builder is the sole owner of field 1.
       */
      private SingleFieldBuilderV3<NonVisualShapePropsProtos.NonVisualShapeProps,NonVisualShapePropsProtos.NonVisualShapeProps.Builder, NonVisualShapePropsProtos.NonVisualShapePropsOrBuilder>
         getNvOPropsFieldBuilder() {
        if(nvOPropsBuilder_ == null) {
          nvOPropsBuilder_ = new SingleFieldBuilderV3<>(getNvOProps(), getParentForChildren(), isClean());
          nvOProps_ = null;
        }
        return nvOPropsBuilder_;
      }

      /**
       * Same direct-or-field-builder ownership as field 1, with presence bit 0x2.
       */
      private PropertiesProtos.Properties props_;
      private SingleFieldBuilderV3<PropertiesProtos.Properties,PropertiesProtos.Properties.Builder,PropertiesProtos.PropertiesOrBuilder> propsBuilder_;

      public boolean hasProps() { return ((bitField0_ & 0x00000002) != 0);  }
      /**
       * Prefers the field builder's message when propsBuilder_ exists.
       */
      public PropertiesProtos.Properties getProps() {
        if(propsBuilder_ == null) {
          return props_ == null ? PropertiesProtos.Properties.getDefaultInstance()  : props_;
        } else {
           return propsBuilder_.getMessage();
        }
      }

      /**
       * A null argument throws only in the direct branch, before onChanged and the presence bit
       * are touched.
       */
      public Builder setProps(PropertiesProtos.Properties value) {
        if(propsBuilder_ == null){
          if(value == null){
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
       * The builder argument is built immediately, taking a snapshot of its current state.
       */
      public Builder setProps(PropertiesProtos.Properties.Builder builderForValue) {
        if(propsBuilder_ == null) {
          props_ = builderForValue.build();
          onChanged();
        } else {
          propsBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }

      /**
       * With props already present as a non-default value, the argument's set sub-fields override
       * and the rest are kept; otherwise the argument replaces props_.
       */
      public Builder mergeProps(PropertiesProtos.Properties value) {
        if(propsBuilder_ == null) {
          if(((bitField0_ & 0x00000002) != 0) && props_ != null && props_ != PropertiesProtos.Properties.getDefaultInstance()){

            props_ = PropertiesProtos.Properties.newBuilder(props_).mergeFrom(value).buildPartial();
          } else { props_ = value; }

          onChanged();
        } else {
           propsBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * Clears field 2 and its bit 0x2.
       */
      public Builder clearProps() {
        if(propsBuilder_ == null) {
          props_ = null;
          onChanged();
        } else {
           propsBuilder_.clear();
        }
        bitField0_ &= ~0x00000002;
        return this;
      }

      /**
       * Sets bit 0x2 up front, since returning a mutable nested builder implies the field will be
       * used.
       */
      public PropertiesProtos.Properties.Builder getPropsBuilder() {
        bitField0_ |= 0x00000002;
        onChanged();
        return getPropsFieldBuilder().getBuilder();
      }

      /**
       * Returns a live view when propsBuilder_ exists, otherwise the stored value or the default.
       */
      public PropertiesProtos.PropertiesOrBuilder getPropsOrBuilder() {
        if(propsBuilder_ != null){ return propsBuilder_.getMessageOrBuilder();}
          else {
            return props_ == null ? PropertiesProtos.Properties.getDefaultInstance() : props_;
          }
      }

      /**
       * Lazily hands props_ over to a field builder seeded with the current value, then nulls
       * props_.
       */
      private SingleFieldBuilderV3<PropertiesProtos.Properties,PropertiesProtos.Properties.Builder,PropertiesProtos.PropertiesOrBuilder>
          getPropsFieldBuilder() {
        if(propsBuilder_ == null) {
          propsBuilder_ = new SingleFieldBuilderV3<>(getProps(), getParentForChildren(), isClean());
          props_ = null;
        }
        return propsBuilder_;
      }
      /**
       * Field 3 storage, presence bit 0x4, following the same ownership rule as the fields above.
       */
      private ThemeReferenceProtos.ThemeReference themeRef_;
      private SingleFieldBuilderV3<ThemeReferenceProtos.ThemeReference,  ThemeReferenceProtos.ThemeReference.Builder,ThemeReferenceProtos.ThemeReferenceOrBuilder>
        themeRefBuilder_;
      public boolean hasThemeRef() { return ((bitField0_ & 0x00000004) != 0); }

      /**
       * Field-builder value first, then themeRef_, then the default instance.
       */
      public ThemeReferenceProtos.ThemeReference getThemeRef() {
        if(themeRefBuilder_ == null) {
          return themeRef_ == null ?  ThemeReferenceProtos.ThemeReference.getDefaultInstance() : themeRef_;
        } else {
          return themeRefBuilder_.getMessage();
        }
      }

      /**
       * Stores the value and sets bit 0x4; null is refused in the direct branch.
       */
      public Builder setThemeRef(ThemeReferenceProtos.ThemeReference value) {
        if(themeRefBuilder_ == null) {
          if(value == null){
            throw new NullPointerException();
          }
          themeRef_ = value;
          onChanged();
        } else{
           themeRefBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }

      /**
       * Snapshots builderForValue by building it at call time.
       */
      public Builder setThemeRef(ThemeReferenceProtos.ThemeReference.Builder builderForValue) {
        if(themeRefBuilder_ == null) {
          themeRef_ = builderForValue.build();
          onChanged();
        } else{
           themeRefBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
      }

      /**
       * Merging into an unset or default-valued themeRef simply stores the argument.
       */
      public Builder mergeThemeRef(ThemeReferenceProtos.ThemeReference value) {
        if(themeRefBuilder_ == null) {
          if(((bitField0_ & 0x00000004) != 0) && themeRef_ != null &&  themeRef_!= ThemeReferenceProtos.ThemeReference.getDefaultInstance()){
            themeRef_ =ThemeReferenceProtos.ThemeReference.newBuilder(themeRef_).mergeFrom(value).buildPartial();
          }else {  themeRef_ = value; }
          onChanged();
        } else { themeRefBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }

      /**
       * Clears field 3 and its bit 0x4.
       */
      public Builder clearThemeRef() {
        if(themeRefBuilder_ == null){
           themeRef_= null;
           onChanged();
        } else{  themeRefBuilder_.clear();  }
        bitField0_ &= ~0x00000004;
        return this;
      }

      /**
       * Marks field 3 present and returns its nested builder, creating the field builder if
       * needed.
       */
      public ThemeReferenceProtos.ThemeReference.Builder getThemeRefBuilder() {
        bitField0_|=0x00000004;
        onChanged();
        return getThemeRefFieldBuilder().getBuilder();
      }

      /**
       * Returns the field builder's live view when one exists.
       */
      public ThemeReferenceProtos.ThemeReferenceOrBuilder getThemeRefOrBuilder(){
        if (themeRefBuilder_!= null){ return themeRefBuilder_.getMessageOrBuilder(); }
        else {
           return themeRef_ == null ? ThemeReferenceProtos.ThemeReference.getDefaultInstance(): themeRef_;
        }
      }

      /**
       * Moves themeRef_ into a new field builder on first use, after which themeRef_ stays null.
       */
      private SingleFieldBuilderV3<ThemeReferenceProtos.ThemeReference, ThemeReferenceProtos.ThemeReference.Builder,ThemeReferenceProtos.ThemeReferenceOrBuilder>
          getThemeRefFieldBuilder() {
        if(themeRefBuilder_ ==null){
          themeRefBuilder_= new SingleFieldBuilderV3<>(  getThemeRef(), getParentForChildren(), isClean());
          themeRef_= null;
        }
        return themeRefBuilder_;
      }

      /**
       * Field 4 storage, presence bit 0x8.
       */
      private TextBodyProtos.TextBody textBody_;

      private SingleFieldBuilderV3<TextBodyProtos.TextBody,  TextBodyProtos.TextBody.Builder, TextBodyProtos.TextBodyOrBuilder>
          textBodyBuilder_;

      public boolean hasTextBody() { return ((bitField0_ & 0x00000008) != 0); }
      /**
       * Field-builder value first, then textBody_, then the default instance.
       */
      public TextBodyProtos.TextBody getTextBody() {
        if(textBodyBuilder_ == null) {
          return textBody_ == null ? TextBodyProtos.TextBody.getDefaultInstance(): textBody_;
        } else {
          return textBodyBuilder_.getMessage();
        }
      }

      /**
       * Stores the value and sets bit 0x8; null is refused in the direct branch.
       */
      public Builder setTextBody(TextBodyProtos.TextBody value) {
        if(textBodyBuilder_ == null){
          if(value == null){ throw new NullPointerException(); }

          textBody_= value;
          onChanged();
        } else {textBodyBuilder_.setMessage(value);  }

        bitField0_ |= 0x00000008;
        return this;
      }

      /**
       * Builds builderForValue at call time so later edits to it are not seen.
       */
      public Builder setTextBody(TextBodyProtos.TextBody.Builder builderForValue) {
        if(textBodyBuilder_ == null){
          textBody_= builderForValue.build();
          onChanged();
        } else {textBodyBuilder_.setMessage(builderForValue.build());  }

        bitField0_ |= 0x00000008;
        return this;
      }

      /**
       * Merges only into a present, non-default textBody; otherwise replaces it with the argument.
       */
      public Builder mergeTextBody(TextBodyProtos.TextBody value) {
        if(textBodyBuilder_ == null){
          if(((bitField0_ & 0x00000008) != 0) && textBody_ != null&&textBody_ != TextBodyProtos.TextBody.getDefaultInstance()){
            textBody_= TextBodyProtos.TextBody.newBuilder(textBody_).mergeFrom(value).buildPartial();

          } else { textBody_ = value;  }

          onChanged();

        } else { textBodyBuilder_.mergeFrom(value); }

        bitField0_ |= 0x00000008;
        return this;
      }

      /**
       * Clears field 4 and its bit 0x8.
       */
      public Builder clearTextBody(){

        if(textBodyBuilder_ == null){
          textBody_ = null;
          onChanged();
        } else{ textBodyBuilder_.clear();  }
        bitField0_ &=~0x00000008;
        return this;
      }
      /**
       * Sets bit 0x8 before handing out the nested builder.
       */
      public TextBodyProtos.TextBody.Builder getTextBodyBuilder() {
        bitField0_ |= 0x00000008;
        onChanged();
        return getTextBodyFieldBuilder().getBuilder();
      }

      /**
       * Live view through textBodyBuilder_ when it exists.
       */
      public TextBodyProtos.TextBodyOrBuilder getTextBodyOrBuilder(){
        if(textBodyBuilder_!= null){  return textBodyBuilder_.getMessageOrBuilder();  }
        else {
          return textBody_ == null? TextBodyProtos.TextBody.getDefaultInstance(): textBody_;
        }
      }
      /**
       * Transfers textBody_ into a new field builder on first call, then nulls it.
       */
      private SingleFieldBuilderV3<TextBodyProtos.TextBody,  TextBodyProtos.TextBody.Builder,TextBodyProtos.TextBodyOrBuilder>
          getTextBodyFieldBuilder() {
        if(textBodyBuilder_ == null){
          textBodyBuilder_= new SingleFieldBuilderV3<>(getTextBody(),  getParentForChildren(), isClean());
          textBody_= null;
        }
        return textBodyBuilder_;
      }
      /**
       * Field 5 storage, presence bit 0x10.
       */
      private EditorCompatibleProtos.EditorCompatible edit_ ;

      private SingleFieldBuilderV3<  EditorCompatibleProtos.EditorCompatible,EditorCompatibleProtos.EditorCompatible.Builder,EditorCompatibleProtos.EditorCompatibleOrBuilder>
          editBuilder_;

      public boolean hasEdit() { return ((bitField0_ & 0x00000010) != 0);  }
      /**
       * Field-builder value first, then edit_, then the default instance.
       */
      public EditorCompatibleProtos.EditorCompatible getEdit() {
        if(editBuilder_ == null){
          return edit_ == null ? EditorCompatibleProtos.EditorCompatible.getDefaultInstance() : edit_;
        } else{
          return editBuilder_.getMessage();
        }
      }

      /**
       * Stores the value and sets bit 0x10; null is refused in the direct branch.
       */
      public Builder setEdit(EditorCompatibleProtos.EditorCompatible value) {
        if(editBuilder_ == null){
          if(value == null){
             throw new NullPointerException();
          }
          edit_ = value;
          onChanged();
        } else{
           editBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      /**
       * Snapshots builderForValue by building it immediately.
       */
      public Builder setEdit(  EditorCompatibleProtos.EditorCompatible.Builder builderForValue) {
        if(editBuilder_ ==null){
          edit_ = builderForValue.build();
          onChanged();
        } else{ editBuilder_.setMessage(builderForValue.build()); }
        bitField0_|=0x00000010;
        return this;
      }

      /**
       * Merges only into a present, non-default edit; otherwise the argument is stored as is.
       */
      public Builder mergeEdit(EditorCompatibleProtos.EditorCompatible value) {
        if(editBuilder_ == null){
          if(((bitField0_ & 0x00000010) != 0) && edit_ != null && edit_ != EditorCompatibleProtos.EditorCompatible.getDefaultInstance()){
            edit_ = EditorCompatibleProtos.EditorCompatible.newBuilder(edit_).mergeFrom(value).buildPartial();
          } else { edit_ = value;  }
          onChanged();
        } else{ editBuilder_.mergeFrom(value); }
        bitField0_ |= 0x00000010;
        return this;
      }

      /**
       * Clears field 5 and its bit 0x10.
       */
      public Builder clearEdit() {
        if (editBuilder_== null){
          edit_= null;
          onChanged();
        } else { editBuilder_.clear(); }
        bitField0_ &= ~0x00000010;
        return this;
      }

      /**
       * Sets bit 0x10 before returning the nested builder.
       */
      public EditorCompatibleProtos.EditorCompatible.Builder getEditBuilder() {
        bitField0_ |= 0x00000010;
        onChanged();
        return getEditFieldBuilder().getBuilder();
      }

      /**
       * Live view through editBuilder_ when it exists, otherwise the stored value or the default.
       */
      public EditorCompatibleProtos.EditorCompatibleOrBuilder getEditOrBuilder() {
        if(editBuilder_ != null) {  return editBuilder_.getMessageOrBuilder();  }
        else{ return edit_ == null ? EditorCompatibleProtos.EditorCompatible.getDefaultInstance() : edit_; }
      }

      /**
       * Moves edit_ into a new field builder on first call, then nulls it.
       */
      private SingleFieldBuilderV3<   EditorCompatibleProtos.EditorCompatible,EditorCompatibleProtos.EditorCompatible.Builder,EditorCompatibleProtos.EditorCompatibleOrBuilder>
          getEditFieldBuilder() {
        if(editBuilder_ == null){
          editBuilder_= new SingleFieldBuilderV3<>( getEdit(), getParentForChildren(), isClean());
           edit_ = null;
        }
        return editBuilder_;
      }

      @Override public final Builder setUnknownFields(final UnknownFieldSet unknownFields) { return super.setUnknownFields(unknownFields);  }

      @Override public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) { return super.mergeUnknownFields(unknownFields);}


      /**
       * A Shape goes to the typed merge below; any other message goes to the base class's
       * descriptor-driven merge.
       */
      @Override public Builder mergeFrom(Message other) {

        if(other instanceof  ShapeProtos.Shape) {
          return mergeFrom((ShapeProtos.Shape) other);

        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merges only fields present in other, using the per-field merge methods, so absent fields
       * in other never clear values here.
       */
      public Builder mergeFrom(ShapeProtos.Shape other) {
        // Merging the default instance would change nothing, so it returns at once.
        if(other == ShapeProtos.Shape.getDefaultInstance())return this;

        if(other.hasNvOProps()) { mergeNvOProps(other.getNvOProps());  }
        if(other.hasProps()) { mergeProps(other.getProps()); }
        if(other.hasThemeRef()) { mergeThemeRef(other.getThemeRef());}

        if(other.hasTextBody()) { mergeTextBody(other.getTextBody()); }
       if(other.hasEdit())  { mergeEdit(other.getEdit()); }

        // Unknown fields from other are appended, keeping them for the next write.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      /**
       * Not cached, because the builder can change between calls; checks the same four
       * sub-messages as the message's isInitialized.
       */
      @Override
      public final boolean isInitialized() {
        if(hasNvOProps() && !getNvOProps().isInitialized()) { return false; }
        if(hasProps() && !getProps().isInitialized()) { return false; }
        if(hasThemeRef() && !getThemeRef().isInitialized()) { return false; }
        return !hasTextBody() || getTextBody().isInitialized();
      }

      /**
       * Parses a whole Shape from the stream and merges it in; if parsing fails part way, the
       * fields read so far are still merged before the error propagates.
       */
      @Override public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {

        ShapeProtos.Shape parsedMessage = null;

        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // The partly parsed message travels inside the exception, attached by the parsing
          // constructor.
          parsedMessage = (ShapeProtos.Shape) e.getUnfinishedMessage();
          // Rethrows the underlying IOException when the parse error only wrapped one.
          throw e.unwrapIOException();

        } finally {
           // Runs on both success and failure, so partial data is not lost.
           if (parsedMessage != null) { mergeFrom(parsedMessage); }
        }
        return this;
      }

    }

    /**
     * Shared empty Shape with every field absent; merge paths compare against it by identity.
     */
    private static final ShapeProtos.Shape DEFAULT_INSTANCE;

    static{  DEFAULT_INSTANCE=  new  ShapeProtos.Shape(); }

    /**
     * Returns the same instance on every call.
     */
    public static ShapeProtos.Shape getDefaultInstance() { return DEFAULT_INSTANCE; }

    /**
     * Every parse entry point ends here; parsePartialFrom runs the stream constructor and leaves
     * the isInitialized check to the calling helpers.
     */
    private static final Parser<Shape> PARSER =  new  AbstractParser<  Shape>() {

      @Override public Shape parsePartialFrom( CodedInputStream input,ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new  Shape(input, extensionRegistry);
      }
    };

    /**
     * Exposes the shared parser, as used by readMessage when Shape is nested in another message.
     */
    public static Parser<  Shape> parser() { return PARSER;  }

    @Override public Parser<  Shape> getParserForType() {   return PARSER;}

    @Override public  ShapeProtos.Shape getDefaultInstanceForType() {  return  DEFAULT_INSTANCE;  }
  }

  /**
   * Filled by the static block below from the built file descriptor; read by both getDescriptor
   * methods and the field accessor tables.
   */
  private static final Descriptors.Descriptor internal_static_com_zoho_shapes_Shape_descriptor;
  /**
   * Maps the field names listed in the static block to reflection accessors on Shape and Builder.
   */
  private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_Shape_fieldAccessorTable;


  /**
   * The built file descriptor for this schema; returned by the outer getDescriptor.
   */
  private static   Descriptors.FileDescriptor descriptor;

  static {
    // Serialized form of the file descriptor, split into string pieces; read only by the
    // descriptor builder on the next statement.
    String[] descriptorData = {    "\n\022shapes/shape.proto\022\017com.zoho.shape"
        + "s\032\027shapes/properties.proto\032 shapes/nonvi"
        + "sualshapeprops.proto\032\033shapes/theme"
        + "reference.proto\032\025shapes/textbody.proto\032"
        + "\035shapes/editorcompatible.proto\032\034common/"
        + "protoextensions.proto\"\327\002\n\005Shape\022C\n\010nvOP"
        + "rops\030\001 \001(\0132$.com.zoho.shapes.NonVisualS"
        + "hapePropsB\006\312\306\'\002\010\001H\000\210\001\001\022/\n\005props\030\002 \001(\0132\033"
        + ".com.zoho.shapes.PropertiesH\001\210\001\001\0226\n\010the"
        + "meRef\030\003 \001(\0132\037.com.zoho.shapes.ThemeRefer"
        + "enceH\002\210\001\001\0220\n\010textBody\030\004 \001(\0132\031.com.zoho.s"
        + "hapes.TextBodyH\003\210\001\001\0224\n\004edit\030\005 \001(\0132!.com."
        + "zoho.shapes.EditorCompatibleH\004\210\001\001B\013\n\t_n"
        + "vOPropsB\010\n\006_propsB\013\n\t_themeRefB\013\n\t_textB"
        + "odyB\007\n\005_editB\036\n\017com.zoho.shapesB\013ShapePr"
        + "otosb\006proto3"
    };

    // Builds the file descriptor from the serialized data, resolving its imports against the
    // descriptors of the listed dependency files.
    descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,new Descriptors.FileDescriptor[]{
      PropertiesProtos.getDescriptor(), NonVisualShapePropsProtos.getDescriptor(),
      ThemeReferenceProtos.getDescriptor(), TextBodyProtos.getDescriptor(),
      EditorCompatibleProtos.getDescriptor(), ProtoExtensionsProtos.getDescriptor()
    });

    // Shape is the first and only message type, hence index 0.
    internal_static_com_zoho_shapes_Shape_descriptor =getDescriptor().getMessageTypes().get(0);
    // The names are camel-case field names; the accessor table resolves getters such as
    // getNvOProps from them.
    internal_static_com_zoho_shapes_Shape_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable( internal_static_com_zoho_shapes_Shape_descriptor,
        new String[] { "NvOProps", "Props", "ThemeRef", "TextBody", "Edit", "NvOProps", "Props", "ThemeRef", "TextBody", "Edit", });
    // Registers the custom-options extension and re-reads the descriptor's options with it, so
    // those options are visible through reflection.
    ExtensionRegistry registry = ExtensionRegistry.newInstance();
    registry.add(ProtoExtensionsProtos.customOptions);
    Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
     // These calls force each dependency class to load and finish its own descriptor setup.
     PropertiesProtos.getDescriptor(); NonVisualShapePropsProtos.getDescriptor();

     ThemeReferenceProtos.getDescriptor(); TextBodyProtos.getDescriptor();

     EditorCompatibleProtos.getDescriptor();
    ProtoExtensionsProtos.getDescriptor();
  }
  /**
   * Valid only after the static block above has run, which class loading guarantees for any
   * caller.
   */
  public static Descriptors.FileDescriptor  getDescriptor() {  return descriptor;}
}
