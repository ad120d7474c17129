/*
 * Holds a message type with three repeated lists of Tweak entries (luminance as field 1, hue as
 * field 2, saturation as field 3), plus its Builder, wire-format parsing and serialization.
 * Incoming bytes pass through PARSER into the private stream constructor, which fills per-field
 * ArrayLists and then freezes them. The Builder keeps entries either in plain lists or, once
 * nested builders are requested, in RepeatedFieldBuilderV3 objects, and buildPartial hands the
 * current lists to a new immutable message. The static block at the bottom builds the file
 * descriptor and field accessor table that every getDescriptor and internalGetFieldAccessorTable
 * call reads, so reflective access depends on that block having run. Bit flags in bitField0_
 * record which builder lists are privately owned mutable copies and which are shared references
 * that must be copied before any edit.
 */
package com.zoho.shapes;

import com.zoho.common.TweakProtos;

/**
 * Outer holder class with no instance state; it only groups the message type, its interface and
 * the static descriptor data.
 */
public final class HSLTweakProtos {
  /**
   * Private so the holder can never be instantiated; all members are static.
   */
  private HSLTweakProtos() {}
  /**
   * Empty body because this schema declares no extensions, so there is nothing to add to the
   * registry.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Accepts the full registry and forwards it to the lite overload, so both registry kinds get the
   * same (empty) treatment.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast picks the ExtensionRegistryLite overload; without it the call would resolve to this
    // same method and recurse forever.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Read-only view shared by the immutable message and its Builder, so code that only inspects the
   * three lists can take either one.
   */
  public interface HSLTweakOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.zoho.shapes.HSLTweak)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>repeated .com.zoho.common.Tweak luminance = 1;</code>
     */
    java.util.List<TweakProtos.Tweak>
        getLuminanceList();
    /**
     * <code>repeated .com.zoho.common.Tweak luminance = 1;</code>
     */
    TweakProtos.Tweak getLuminance(int index);
    /**
     * <code>repeated .com.zoho.common.Tweak luminance = 1;</code>
     */
    int getLuminanceCount();
    /**
     * <code>repeated .com.zoho.common.Tweak luminance = 1;</code>
     */
    java.util.List<? extends TweakProtos.TweakOrBuilder>
        getLuminanceOrBuilderList();
    /**
     * <code>repeated .com.zoho.common.Tweak luminance = 1;</code>
     */
    TweakProtos.TweakOrBuilder getLuminanceOrBuilder(
        int index);

    /**
     * <code>repeated .com.zoho.common.Tweak hue = 2;</code>
     */
    java.util.List<TweakProtos.Tweak>
        getHueList();
    /**
     * <code>repeated .com.zoho.common.Tweak hue = 2;</code>
     */
    TweakProtos.Tweak getHue(int index);
    /**
     * <code>repeated .com.zoho.common.Tweak hue = 2;</code>
     */
    int getHueCount();
    /**
     * <code>repeated .com.zoho.common.Tweak hue = 2;</code>
     */
    java.util.List<? extends TweakProtos.TweakOrBuilder>
        getHueOrBuilderList();
    /**
     * <code>repeated .com.zoho.common.Tweak hue = 2;</code>
     */
    TweakProtos.TweakOrBuilder getHueOrBuilder(
        int index);

    /**
     * <code>repeated .com.zoho.common.Tweak saturation = 3;</code>
     */
    java.util.List<TweakProtos.Tweak>
        getSaturationList();
    /**
     * <code>repeated .com.zoho.common.Tweak saturation = 3;</code>
     */
    TweakProtos.Tweak getSaturation(int index);
    /**
     * <code>repeated .com.zoho.common.Tweak saturation = 3;</code>
     */
    int getSaturationCount();
    /**
     * <code>repeated .com.zoho.common.Tweak saturation = 3;</code>
     */
    java.util.List<? extends TweakProtos.TweakOrBuilder>
        getSaturationOrBuilderList();
    /**
     * <code>repeated .com.zoho.common.Tweak saturation = 3;</code>
     */
    TweakProtos.TweakOrBuilder getSaturationOrBuilder(
        int index);
  }
  /**
   * Protobuf type {@code com.zoho.shapes.HSLTweak}
   */
  public  static final class HSLTweak extends
      com.google.protobuf.GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:com.zoho.shapes.HSLTweak)
      HSLTweakOrBuilder {
  /**
   * Fixed serialization id for Java serialization of the message class.
   */
  private static final long serialVersionUID = 0L;
    // Use HSLTweak.newBuilder() to construct.
    private HSLTweak(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      // Used by Builder.buildPartial; the superclass takes what it needs from the builder, and
      // buildPartial then assigns the three lists directly on the result.
      super(builder);
    }
    /**
     * Starts all three lists as the shared immutable empty list, so the getters never return null
     * even when a field never appears in the input.
     */
    private HSLTweak() {
      luminance_ = java.util.Collections.emptyList();
      hue_ = java.util.Collections.emptyList();
      saturation_ = java.util.Collections.emptyList();
    }

    /**
     * Lets the runtime create a fresh empty instance without reflection on the private
     * constructor; the parameter only restricts who can call it.
     */
    @java.lang.Override
    public java.lang.Object newInstance(
        UnusedPrivateParameter unused) {
      return new HSLTweak();
    }

    /**
     * Returns fields whose tags this type does not recognise; they are kept so writeTo can emit
     * them again unchanged.
     */
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parses one message from a coded stream: each tag picks a list to append to, unrecognised
     * tags go to the unknown-field set, and the loop ends on tag 0 or when parseUnknownField
     * reports an end-group tag.
     */
    private HSLTweak(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Runs the no-arg constructor first so any field that never shows up in the stream stays the
      // empty list instead of null.
      this();
      // A null registry is rejected up front rather than failing later inside readMessage.
      if (extensionRegistry == null) {
        throw new java.lang.NullPointerException();
      }
      // Local ownership bits: 0x1 for luminance_, 0x2 for hue_, 0x4 for saturation_; a bit is set
      // once the shared empty list has been replaced by a fresh ArrayList this constructor may
      // append to.
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // The tag packs the field number and wire type as (number << 3) | type; for field 1 with
          // length-delimited type 2 that is (1 << 3) | 2 = 10, likewise 18 for field 2 and 26 for
          // field 3.
          int tag = input.readTag();
          switch (tag) {
            // A tag of 0 is what readTag returns at the end of input, so the message is complete.
            case 0:
              done = true;
              break;
            // Java matches switch labels by value, so placing default first still lets 10, 18 and
            // 26 reach their own cases; anything else is stored as an unknown field, and a false
            // return (end-group tag) stops the loop.
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              // Allocates the list only on the first luminance entry; later entries append, so two
              // luminance records followed by one hue record give luminance_ size 2 and hue_ size
              // 1, each in wire order.
              if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                luminance_ = new java.util.ArrayList<TweakProtos.Tweak>();
                mutable_bitField0_ |= 0x00000001;
              }
              // readMessage reads the length prefix, parses exactly that many bytes as a Tweak
              // with the same registry, and restores the outer limit afterwards.
              luminance_.add(
                  input.readMessage(TweakProtos.Tweak.parser(), extensionRegistry));
              break;
            }
            case 18: {
              // Same allocate-once scheme as luminance, using bit 0x2 for the hue list.
              if (!((mutable_bitField0_ & 0x00000002) != 0)) {
                hue_ = new java.util.ArrayList<TweakProtos.Tweak>();
                mutable_bitField0_ |= 0x00000002;
              }
              hue_.add(
                  input.readMessage(TweakProtos.Tweak.parser(), extensionRegistry));
              break;
            }
            case 26: {
              // Same allocate-once scheme, using bit 0x4 for the saturation list.
              if (!((mutable_bitField0_ & 0x00000004) != 0)) {
                saturation_ = new java.util.ArrayList<TweakProtos.Tweak>();
                mutable_bitField0_ |= 0x00000004;
              }
              saturation_.add(
                  input.readMessage(TweakProtos.Tweak.parser(), extensionRegistry));
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaches this partly filled object to the exception so Builder.mergeFrom can still merge
        // the entries that were read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Any other I/O failure is wrapped in the protocol exception type with the same partial
        // message attached, so callers handle a single exception type.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // The finally block runs on success and on failure, so even a partial message exposes
        // unmodifiable lists; only lists whose bit is set were replaced and need wrapping, the
        // rest are still the immutable empty list.
        if (((mutable_bitField0_ & 0x00000001) != 0)) {
          luminance_ = java.util.Collections.unmodifiableList(luminance_);
        }
        if (((mutable_bitField0_ & 0x00000002) != 0)) {
          hue_ = java.util.Collections.unmodifiableList(hue_);
        }
        if (((mutable_bitField0_ & 0x00000004) != 0)) {
          saturation_ = java.util.Collections.unmodifiableList(saturation_);
        }
        // Freezes the collected unknown fields into the immutable set returned by
        // getUnknownFields.
        this.unknownFields = unknownFields.build();
        // Finalises extension state through the superclass; this type has no extension fields of
        // its own.
        makeExtensionsImmutable();
      }
    }
    /**
     * Reads the static descriptor assigned in the outer static block; calling it before that block
     * has run would return null.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return HSLTweakProtos.internal_static_com_zoho_shapes_HSLTweak_descriptor;
    }

    /**
     * ensureFieldAccessorsInitialized binds reflective field access to this class's and the
     * Builder's getter and setter methods on first use; later calls reuse the bound table.
     */
    @java.lang.Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return HSLTweakProtos.internal_static_com_zoho_shapes_HSLTweak_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              HSLTweakProtos.HSLTweak.class, HSLTweakProtos.HSLTweak.Builder.class);
    }

    /**
     * Wire field number of luminance, also mixed into hashCode so equal entries under different
     * fields hash differently.
     */
    public static final int LUMINANCE_FIELD_NUMBER = 1;
    /**
     * Immutable after construction: either the shared empty list, a list wrapped unmodifiable by
     * the stream constructor, or a list handed over by Builder.buildPartial.
     */
    private java.util.List<TweakProtos.Tweak> luminance_;
    /**
     * <code>repeated .com.zoho.common.Tweak luminance = 1;</code>
     */
    public java.util.List<TweakProtos.Tweak> getLuminanceList() {
      // Returns the backing list itself with no copy; on the parse path it is unmodifiable, so
      // callers cannot change the message through it.
      return luminance_;
    }
    /**
     * <code>repeated .com.zoho.common.Tweak luminance = 1;</code>
     */
    public java.util.List<? extends TweakProtos.TweakOrBuilder> 
        getLuminanceOrBuilderList() {
      // Same list as getLuminanceList, typed as the OrBuilder view; this works because every Tweak
      // is also a TweakOrBuilder.
      return luminance_;
    }
    /**
     * <code>repeated .com.zoho.common.Tweak luminance = 1;</code>
     */
    public int getLuminanceCount() {
      // Zero when the field was absent from the input or never set on the builder.
      return luminance_.size();
    }
    /**
     * <code>repeated .com.zoho.common.Tweak luminance = 1;</code>
     */
    public TweakProtos.Tweak getLuminance(int index) {
      // Standard List indexing, so an index outside 0 to count - 1 throws
      // IndexOutOfBoundsException.
      return luminance_.get(index);
    }
    /**
     * <code>repeated .com.zoho.common.Tweak luminance = 1;</code>
     */
    public TweakProtos.TweakOrBuilder getLuminanceOrBuilder(
        int index) {
      return luminance_.get(index);
    }

    /**
     * Wire field number of hue, used the same way as LUMINANCE_FIELD_NUMBER in hashCode.
     */
    public static final int HUE_FIELD_NUMBER = 2;
    /**
     * Holds hue entries under the same immutability rules as luminance_.
     */
    private java.util.List<TweakProtos.Tweak> hue_;
    /**
     * <code>repeated .com.zoho.common.Tweak hue = 2;</code>
     */
    public java.util.List<TweakProtos.Tweak> getHueList() {
      // Returns the backing hue list directly, without a copy.
      return hue_;
    }
    /**
     * <code>repeated .com.zoho.common.Tweak hue = 2;</code>
     */
    public java.util.List<? extends TweakProtos.TweakOrBuilder> 
        getHueOrBuilderList() {
      return hue_;
    }
    /**
     * <code>repeated .com.zoho.common.Tweak hue = 2;</code>
     */
    public int getHueCount() {
      // Zero when no hue entries were read or set.
      return hue_.size();
    }
    /**
     * <code>repeated .com.zoho.common.Tweak hue = 2;</code>
     */
    public TweakProtos.Tweak getHue(int index) {
      // Throws IndexOutOfBoundsException for an index outside 0 to count - 1.
      return hue_.get(index);
    }
    /**
     * <code>repeated .com.zoho.common.Tweak hue = 2;</code>
     */
    public TweakProtos.TweakOrBuilder getHueOrBuilder(
        int index) {
      return hue_.get(index);
    }

    /**
     * Wire field number of saturation, mixed into hashCode like the other two.
     */
    public static final int SATURATION_FIELD_NUMBER = 3;
    /**
     * Holds saturation entries under the same immutability rules as luminance_.
     */
    private java.util.List<TweakProtos.Tweak> saturation_;
    /**
     * <code>repeated .com.zoho.common.Tweak saturation = 3;</code>
     */
    public java.util.List<TweakProtos.Tweak> getSaturationList() {
      // Returns the backing saturation list directly, without a copy.
      return saturation_;
    }
    /**
     * <code>repeated .com.zoho.common.Tweak saturation = 3;</code>
     */
    public java.util.List<? extends TweakProtos.TweakOrBuilder> 
        getSaturationOrBuilderList() {
      return saturation_;
    }
    /**
     * <code>repeated .com.zoho.common.Tweak saturation = 3;</code>
     */
    public int getSaturationCount() {
      // Zero when no saturation entries were read or set.
      return saturation_.size();
    }
    /**
     * <code>repeated .com.zoho.common.Tweak saturation = 3;</code>
     */
    public TweakProtos.Tweak getSaturation(int index) {
      // Throws IndexOutOfBoundsException for an index outside 0 to count - 1.
      return saturation_.get(index);
    }
    /**
     * <code>repeated .com.zoho.common.Tweak saturation = 3;</code>
     */
    public TweakProtos.TweakOrBuilder getSaturationOrBuilder(
        int index) {
      return saturation_.get(index);
    }

    /**
     * Cached result of isInitialized: -1 means not yet computed, 1 means true, 0 means false.
     */
    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // No field is required, so the check has nothing to fail on; it caches 1 and returns true,
      // and 0 is never stored by this class.
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes every luminance entry, then every hue entry, then every saturation entry, each as
     * tag, length and body; order within a field is kept, but entries of different fields
     * interleaved on input come out grouped by field number.
     */
    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      for (int i = 0; i < luminance_.size(); i++) {
        output.writeMessage(1, luminance_.get(i));
      }
      for (int i = 0; i < hue_.size(); i++) {
        output.writeMessage(2, hue_.get(i));
      }
      for (int i = 0; i < saturation_.size(); i++) {
        output.writeMessage(3, saturation_.get(i));
      }
      // Unknown fields go last so a parse-then-write round trip keeps data this type does not
      // understand.
      unknownFields.writeTo(output);
    }

    /**
     * The size is cached in memoizedSize, where -1 means not yet computed; caching is sound
     * because the message's lists do not change after construction.
     */
    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < luminance_.size(); i++) {
        // computeMessageSize counts the tag, the length varint and the body; a Tweak whose body is
        // 5 bytes under field 1 costs 1 + 1 + 5 = 7 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, luminance_.get(i));
      }
      for (int i = 0; i < hue_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, hue_.get(i));
      }
      for (int i = 0; i < saturation_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, saturation_.get(i));
      }
      // Adds the bytes of retained unknown fields so the total matches exactly what writeTo emits.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Compares field by field: the same instance is equal at once, another message type falls back
     * to the superclass comparison, and two HSLTweak values are equal only when all three lists
     * match element by element in order and the unknown fields match.
     */
    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof HSLTweakProtos.HSLTweak)) {
        return super.equals(obj);
      }
      HSLTweakProtos.HSLTweak other = (HSLTweakProtos.HSLTweak) obj;

      if (!getLuminanceList()
          .equals(other.getLuminanceList())) return false;
      if (!getHueList()
          .equals(other.getHueList())) return false;
      if (!getSaturationList()
          .equals(other.getSaturationList())) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * The hash is cached in memoizedHashCode with 0 meaning not yet computed, so a hash that
     * happens to equal 0 is recomputed on each call.
     */
    @java.lang.Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Empty lists are skipped, so a message with all three lists empty hashes only from the
      // descriptor and its unknown fields, and an empty list hashes the same as an absent field.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (getLuminanceCount() > 0) {
        // Mixing in the field number makes the same entries under hue and under saturation give
        // different hashes.
        hash = (37 * hash) + LUMINANCE_FIELD_NUMBER;
        hash = (53 * hash) + getLuminanceList().hashCode();
      }
      if (getHueCount() > 0) {
        hash = (37 * hash) + HUE_FIELD_NUMBER;
        hash = (53 * hash) + getHueList().hashCode();
      }
      if (getSaturationCount() > 0) {
        hash = (37 * hash) + SATURATION_FIELD_NUMBER;
        hash = (53 * hash) + getSaturationList().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Each parseFrom overload hands its input to PARSER and throws InvalidProtocolBufferException
     * on malformed bytes; the overloads differ only in input type and whether an extension
     * registry is passed.
     */
    public static HSLTweakProtos.HSLTweak parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static HSLTweakProtos.HSLTweak parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static HSLTweakProtos.HSLTweak parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static HSLTweakProtos.HSLTweak parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static HSLTweakProtos.HSLTweak parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static HSLTweakProtos.HSLTweak parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream variants go through parseWithIOException so a plain read failure surfaces as
     * IOException instead of being wrapped as a protocol error.
     */
    public static HSLTweakProtos.HSLTweak parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static HSLTweakProtos.HSLTweak parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Delimited variants first read a varint length and then parse exactly that many bytes, which
     * lets several messages sit back to back in one stream.
     */
    public static HSLTweakProtos.HSLTweak parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static HSLTweakProtos.HSLTweak parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Accepts an already positioned coded stream, useful when the caller is reading a larger
     * structure.
     */
    public static HSLTweakProtos.HSLTweak parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static HSLTweakProtos.HSLTweak parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Instance form of newBuilder, used by reflective code that only holds a message instance.
     */
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starting from DEFAULT_INSTANCE takes the shortcut in toBuilder and yields an empty Builder.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * The new builder starts with copies of the prototype's entries appended through the typed
     * mergeFrom.
     */
    public static Builder newBuilder(HSLTweakProtos.HSLTweak prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * The default instance has nothing to copy, so it skips the merge; any other instance is
     * merged into a fresh Builder.
     */
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * A builder created with a parent reports its changes to that parent, which is how a nested
     * builder inside an enclosing message builder stays in sync.
     */
    @java.lang.Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.zoho.shapes.HSLTweak}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:com.zoho.shapes.HSLTweak)
        HSLTweakProtos.HSLTweakOrBuilder {
      /**
       * Same static descriptor as the message's getDescriptor, reachable from the Builder class.
       */
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return HSLTweakProtos.internal_static_com_zoho_shapes_HSLTweak_descriptor;
      }

      /**
       * Same accessor table as the message uses, bound to both the message and Builder classes.
       */
      @java.lang.Override
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        return HSLTweakProtos.internal_static_com_zoho_shapes_HSLTweak_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                HSLTweakProtos.HSLTweak.class, HSLTweakProtos.HSLTweak.Builder.class);
      }

      // Construct using com.zoho.shapes.HSLTweakProtos.HSLTweak.newBuilder()
      private Builder() {
        // Field builders are created here only when the runtime flag forces them; otherwise they
        // stay null until first requested.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        // Registers the parent so onChanged notifications propagate upward.
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * alwaysUseFieldBuilders is a runtime-wide flag; when set, all three field builders are
       * created at once and the plain-list branches in every accessor are bypassed.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getLuminanceFieldBuilder();
          getHueFieldBuilder();
          getSaturationFieldBuilder();
        }
      }
      /**
       * Resets all three fields on the path each one is currently using: a plain list goes back to
       * the shared empty list with its ownership bit cleared, a field builder is cleared in place.
       */
      @java.lang.Override
      public Builder clear() {
        super.clear();
        if (luminanceBuilder_ == null) {
          luminance_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          luminanceBuilder_.clear();
        }
        if (hueBuilder_ == null) {
          hue_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          hueBuilder_.clear();
        }
        if (saturationBuilder_ == null) {
          saturation_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
        } else {
          saturationBuilder_.clear();
        }
        return this;
      }

      /**
       * Reports the message descriptor for this builder's type.
       */
      @java.lang.Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return HSLTweakProtos.internal_static_com_zoho_shapes_HSLTweak_descriptor;
      }

      /**
       * The default instance serves as the empty template for this builder's type.
       */
      @java.lang.Override
      public HSLTweakProtos.HSLTweak getDefaultInstanceForType() {
        return HSLTweakProtos.HSLTweak.getDefaultInstance();
      }

      /**
       * Builds and then checks initialization; since the message's isInitialized returns true, the
       * exception branch is not reached for this type.
       */
      @java.lang.Override
      public HSLTweakProtos.HSLTweak build() {
        HSLTweakProtos.HSLTweak result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Transfers the current lists into a new message; freezing each owned list and clearing its
       * bit hands it to the message, so a later edit on this builder copies first and never
       * changes the built message.
       */
      @java.lang.Override
      public HSLTweakProtos.HSLTweak buildPartial() {
        HSLTweakProtos.HSLTweak result = new HSLTweakProtos.HSLTweak(this);
        if (luminanceBuilder_ == null) {
          // Example: after addLuminance(a) the bit is set; buildPartial freezes [a] and clears the
          // bit, so a following addLuminance(b) copies into a new ArrayList [a, b] while the built
          // message still holds [a].
          if (((bitField0_ & 0x00000001) != 0)) {
            luminance_ = java.util.Collections.unmodifiableList(luminance_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.luminance_ = luminance_;
        } else {
          // In field-builder mode the entries come from the RepeatedFieldBuilderV3, which builds
          // any nested Tweak builders into messages.
          result.luminance_ = luminanceBuilder_.build();
        }
        if (hueBuilder_ == null) {
          // Same freeze-and-release step for hue, using bit 0x2.
          if (((bitField0_ & 0x00000002) != 0)) {
            hue_ = java.util.Collections.unmodifiableList(hue_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          result.hue_ = hue_;
        } else {
          result.hue_ = hueBuilder_.build();
        }
        if (saturationBuilder_ == null) {
          // Same freeze-and-release step for saturation, using bit 0x4.
          if (((bitField0_ & 0x00000004) != 0)) {
            saturation_ = java.util.Collections.unmodifiableList(saturation_);
            bitField0_ = (bitField0_ & ~0x00000004);
          }
          result.saturation_ = saturation_;
        } else {
          result.saturation_ = saturationBuilder_.build();
        }
        // Notifies the superclass that a build happened, which resets its change tracking.
        onBuilt();
        return result;
      }

      /**
       * These overrides only delegate to the superclass, narrowing the return type to Builder so
       * calls can be chained.
       */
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
      /**
       * Typed messages use the field-by-field merge below; any other message is merged
       * reflectively by the superclass, matching fields by descriptor.
       */
      @java.lang.Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof HSLTweakProtos.HSLTweak) {
          return mergeFrom((HSLTweakProtos.HSLTweak)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Appends the other message's entries after the existing ones in each list and merges its
       * unknown fields; merging the default instance changes nothing and returns at once.
       */
      public Builder mergeFrom(HSLTweakProtos.HSLTweak other) {
        if (other == HSLTweakProtos.HSLTweak.getDefaultInstance()) return this;
        if (luminanceBuilder_ == null) {
          if (!other.luminance_.isEmpty()) {
            // When this list is still empty it adopts the other message's list by reference and
            // clears the bit, so the shared list is copied only if this builder edits it later.
            if (luminance_.isEmpty()) {
              luminance_ = other.luminance_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              // Otherwise the list is made privately owned and the other's entries are appended;
              // this [a] merged with other [b, c] gives [a, b, c].
              ensureLuminanceIsMutable();
              luminance_.addAll(other.luminance_);
            }
            onChanged();
          }
        } else {
          if (!other.luminance_.isEmpty()) {
            // An existing but empty field builder is dropped and the field falls back to sharing
            // the other list, avoiding a copy; the builder is recreated only if the runtime flag
            // demands field builders.
            if (luminanceBuilder_.isEmpty()) {
              luminanceBuilder_.dispose();
              luminanceBuilder_ = null;
              luminance_ = other.luminance_;
              bitField0_ = (bitField0_ & ~0x00000001);
              luminanceBuilder_ = 
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getLuminanceFieldBuilder() : null;
            } else {
              // A non-empty field builder receives the other entries appended after its own.
              luminanceBuilder_.addAllMessages(other.luminance_);
            }
          }
        }
        if (hueBuilder_ == null) {
          if (!other.hue_.isEmpty()) {
            // Same adopt-or-append logic as luminance, applied to hue with bit 0x2.
            if (hue_.isEmpty()) {
              hue_ = other.hue_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              ensureHueIsMutable();
              hue_.addAll(other.hue_);
            }
            onChanged();
          }
        } else {
          if (!other.hue_.isEmpty()) {
            // Same empty-builder replacement as luminance, applied to hue.
            if (hueBuilder_.isEmpty()) {
              hueBuilder_.dispose();
              hueBuilder_ = null;
              hue_ = other.hue_;
              bitField0_ = (bitField0_ & ~0x00000002);
              hueBuilder_ = 
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getHueFieldBuilder() : null;
            } else {
              hueBuilder_.addAllMessages(other.hue_);
            }
          }
        }
        if (saturationBuilder_ == null) {
          if (!other.saturation_.isEmpty()) {
            // Same adopt-or-append logic, applied to saturation with bit 0x4.
            if (saturation_.isEmpty()) {
              saturation_ = other.saturation_;
              bitField0_ = (bitField0_ & ~0x00000004);
            } else {
              ensureSaturationIsMutable();
              saturation_.addAll(other.saturation_);
            }
            onChanged();
          }
        } else {
          if (!other.saturation_.isEmpty()) {
            // Same empty-builder replacement, applied to saturation.
            if (saturationBuilder_.isEmpty()) {
              saturationBuilder_.dispose();
              saturationBuilder_ = null;
              saturation_ = other.saturation_;
              bitField0_ = (bitField0_ & ~0x00000004);
              saturationBuilder_ = 
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getSaturationFieldBuilder() : null;
            } else {
              saturationBuilder_.addAllMessages(other.saturation_);
            }
          }
        }
        // Unknown fields are merged too, so data this type does not recognise survives merge and
        // rebuild.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      /**
       * No required fields exist, so a builder is always ready to build.
       */
      @java.lang.Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a whole message from the stream and merges it; on a parse error the partial message
       * attached to the exception is still merged in the finally block, so entries read before the
       * error are kept, and the error is then rethrown.
       */
      @java.lang.Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        HSLTweakProtos.HSLTweak parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (HSLTweakProtos.HSLTweak) e.getUnfinishedMessage();
          // unwrapIOException rethrows the original IOException when the protocol exception was
          // only wrapping one, so callers see the real I/O cause.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Ownership bits: 0x1 for luminance_, 0x2 for hue_, 0x4 for saturation_; a set bit means the
       * list is a private ArrayList this builder may change in place, a clear bit means it may be
       * shared and must be copied first.
       */
      private int bitField0_;

      /**
       * Starts as the shared immutable empty list, so the first edit has to go through
       * ensureLuminanceIsMutable.
       */
      private java.util.List<TweakProtos.Tweak> luminance_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write step: when the bit is clear, the current (possibly shared or unmodifiable)
       * list is copied into a new ArrayList and the bit is set, so repeated edits copy only once.
       */
      private void ensureLuminanceIsMutable() {
        if (!((bitField0_ & 0x00000001) != 0)) {
          luminance_ = new java.util.ArrayList<TweakProtos.Tweak>(luminance_);
          bitField0_ |= 0x00000001;
         }
      }

      /**
       * Null until nested builders are requested; once created it owns the luminance entries and
       * luminance_ is set to null, so each accessor checks this field to choose its path.
       */
      private com.google.protobuf.RepeatedFieldBuilderV3<
          TweakProtos.Tweak, TweakProtos.Tweak.Builder, TweakProtos.TweakOrBuilder> luminanceBuilder_;

      /**
       * <code>repeated .com.zoho.common.Tweak luminance = 1;</code>
       */
      public java.util.List<TweakProtos.Tweak> getLuminanceList() {
        // The plain-list branch returns an unmodifiable view so callers cannot bypass the
        // ownership bit and change the builder's list directly.
        if (luminanceBuilder_ == null) {
          return java.util.Collections.unmodifiableList(luminance_);
        } else {
          return luminanceBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.zoho.common.Tweak luminance = 1;</code>
       */
      public int getLuminanceCount() {
        if (luminanceBuilder_ == null) {
          return luminance_.size();
        } else {
          return luminanceBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .com.zoho.common.Tweak luminance = 1;</code>
       */
      public TweakProtos.Tweak getLuminance(int index) {
        if (luminanceBuilder_ == null) {
          return luminance_.get(index);
        } else {
          return luminanceBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .com.zoho.common.Tweak luminance = 1;</code>
       */
      public Builder setLuminance(
          int index, TweakProtos.Tweak value) {
        // The null check runs only on the plain-list path; in field-builder mode the value goes
        // straight to the field builder.
        if (luminanceBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureLuminanceIsMutable();
          // set replaces an existing slot, so the index must be between 0 and count - 1 or an
          // IndexOutOfBoundsException is thrown.
          luminance_.set(index, value);
          onChanged();
        } else {
          luminanceBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Tweak luminance = 1;</code>
       */
      public Builder setLuminance(
          int index, TweakProtos.Tweak.Builder builderForValue) {
        if (luminanceBuilder_ == null) {
          ensureLuminanceIsMutable();
          // The supplied builder is built at once, so later changes to that builder do not affect
          // the stored entry.
          luminance_.set(index, builderForValue.build());
          onChanged();
        } else {
          luminanceBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Tweak luminance = 1;</code>
       */
      public Builder addLuminance(TweakProtos.Tweak value) {
        if (luminanceBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureLuminanceIsMutable();
          // Appends at the end; the list was made privately owned on the line before.
          luminance_.add(value);
          onChanged();
        } else {
          luminanceBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Tweak luminance = 1;</code>
       */
      public Builder addLuminance(
          int index, TweakProtos.Tweak value) {
        if (luminanceBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureLuminanceIsMutable();
          // add with an index shifts later entries right; an index equal to the current count
          // appends.
          luminance_.add(index, value);
          onChanged();
        } else {
          luminanceBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Tweak luminance = 1;</code>
       */
      public Builder addLuminance(
          TweakProtos.Tweak.Builder builderForValue) {
        if (luminanceBuilder_ == null) {
          ensureLuminanceIsMutable();
          // Builds the supplied builder now and stores the resulting message.
          luminance_.add(builderForValue.build());
          onChanged();
        } else {
          luminanceBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Tweak luminance = 1;</code>
       */
      public Builder addLuminance(
          int index, TweakProtos.Tweak.Builder builderForValue) {
        if (luminanceBuilder_ == null) {
          ensureLuminanceIsMutable();
          luminance_.add(index, builderForValue.build());
          onChanged();
        } else {
          luminanceBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Tweak luminance = 1;</code>
       */
      public Builder addAllLuminance(
          java.lang.Iterable<? extends TweakProtos.Tweak> values) {
        if (luminanceBuilder_ == null) {
          ensureLuminanceIsMutable();
          // Appends every element of the iterable in iteration order into the now privately owned
          // list.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, luminance_);
          onChanged();
        } else {
          luminanceBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Tweak luminance = 1;</code>
       */
      public Builder clearLuminance() {
        // Drops the list back to the shared empty list and clears the ownership bit, instead of
        // emptying the old list in place, which another holder may share.
        if (luminanceBuilder_ == null) {
          luminance_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          luminanceBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Tweak luminance = 1;</code>
       */
      public Builder removeLuminance(int index) {
        if (luminanceBuilder_ == null) {
          ensureLuminanceIsMutable();
          // remove shifts later entries left, so the index of every following entry drops by one.
          luminance_.remove(index);
          onChanged();
        } else {
          luminanceBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Tweak luminance = 1;</code>
       */
      public TweakProtos.Tweak.Builder getLuminanceBuilder(
          int index) {
        // Forces the switch to field-builder mode; the returned nested builder stays linked, so
        // edits to it show up in the entry at that index.
        return getLuminanceFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.zoho.common.Tweak luminance = 1;</code>
       */
      public TweakProtos.TweakOrBuilder getLuminanceOrBuilder(
          int index) {
        // In field-builder mode this can return a live nested builder rather than a built message.
        if (luminanceBuilder_ == null) {
          return luminance_.get(index);  } else {
          return luminanceBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.zoho.common.Tweak luminance = 1;</code>
       */
      public java.util.List<? extends TweakProtos.TweakOrBuilder> 
           getLuminanceOrBuilderList() {
        // Chooses the field builder's view when present, otherwise an unmodifiable view of the
        // plain list.
        if (luminanceBuilder_ != null) {
          return luminanceBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(luminance_);
        }
      }
      /**
       * <code>repeated .com.zoho.common.Tweak luminance = 1;</code>
       */
      public TweakProtos.Tweak.Builder addLuminanceBuilder() {
        // Appends a default Tweak and returns its nested builder for in-place editing; this also
        // switches the field to builder mode.
        return getLuminanceFieldBuilder().addBuilder(
            TweakProtos.Tweak.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.common.Tweak luminance = 1;</code>
       */
      public TweakProtos.Tweak.Builder addLuminanceBuilder(
          int index) {
        // Inserts a default Tweak at the index, shifting later entries right, and returns its
        // builder.
        return getLuminanceFieldBuilder().addBuilder(
            index, TweakProtos.Tweak.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.common.Tweak luminance = 1;</code>
       */
      public java.util.List<TweakProtos.Tweak.Builder> 
           getLuminanceBuilderList() {
        // Returns nested builders for every entry; calling it switches the field to builder mode.
        return getLuminanceFieldBuilder().getBuilderList();
      }
      /**
       * Creates the field builder on first use, handing it the current list together with its
       * ownership bit, the parent for change notices and whether the builder is clean.
       */
      private com.google.protobuf.RepeatedFieldBuilderV3<
          TweakProtos.Tweak, TweakProtos.Tweak.Builder, TweakProtos.TweakOrBuilder> 
          getLuminanceFieldBuilder() {
        if (luminanceBuilder_ == null) {
          luminanceBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              TweakProtos.Tweak, TweakProtos.Tweak.Builder, TweakProtos.TweakOrBuilder>(
                  luminance_,
                  ((bitField0_ & 0x00000001) != 0),
                  getParentForChildren(),
                  isClean());
          // Nulls the plain list so the field builder is the single holder of the entries; from
          // here on every luminance accessor takes its builder branch.
          luminance_ = null;
        }
        return luminanceBuilder_;
      }

      private java.util.List<TweakProtos.Tweak> hue_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write for hue, keyed on bit 0x2.
       */
      private void ensureHueIsMutable() {
        if (!((bitField0_ & 0x00000002) != 0)) {
          hue_ = new java.util.ArrayList<TweakProtos.Tweak>(hue_);
          bitField0_ |= 0x00000002;
         }
      }

      /**
       * Null until hue nested builders are requested; afterwards it owns the hue entries and hue_
       * is null.
       */
      private com.google.protobuf.RepeatedFieldBuilderV3<
          TweakProtos.Tweak, TweakProtos.Tweak.Builder, TweakProtos.TweakOrBuilder> hueBuilder_;

      /**
       * <code>repeated .com.zoho.common.Tweak hue = 2;</code>
       */
      public java.util.List<TweakProtos.Tweak> getHueList() {
        // Unmodifiable view in plain-list mode, field builder's list otherwise.
        if (hueBuilder_ == null) {
          return java.util.Collections.unmodifiableList(hue_);
        } else {
          return hueBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.zoho.common.Tweak hue = 2;</code>
       */
      public int getHueCount() {
        if (hueBuilder_ == null) {
          return hue_.size();
        } else {
          return hueBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .com.zoho.common.Tweak hue = 2;</code>
       */
      public TweakProtos.Tweak getHue(int index) {
        if (hueBuilder_ == null) {
          return hue_.get(index);
        } else {
          return hueBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .com.zoho.common.Tweak hue = 2;</code>
       */
      public Builder setHue(
          int index, TweakProtos.Tweak value) {
        // Null is rejected only on the plain-list path.
        if (hueBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureHueIsMutable();
          // Index must be between 0 and count - 1.
          hue_.set(index, value);
          onChanged();
        } else {
          hueBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Tweak hue = 2;</code>
       */
      public Builder setHue(
          int index, TweakProtos.Tweak.Builder builderForValue) {
        if (hueBuilder_ == null) {
          ensureHueIsMutable();
          // The supplied builder is built now, so its later edits do not reach the stored entry.
          hue_.set(index, builderForValue.build());
          onChanged();
        } else {
          hueBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Tweak hue = 2;</code>
       */
      public Builder addHue(TweakProtos.Tweak value) {
        if (hueBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureHueIsMutable();
          // Appends after ensureHueIsMutable has made the list privately owned.
          hue_.add(value);
          onChanged();
        } else {
          hueBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Tweak hue = 2;</code>
       */
      public Builder addHue(
          int index, TweakProtos.Tweak value) {
        if (hueBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureHueIsMutable();
          // An index equal to the current count appends; smaller indexes shift later entries
          // right.
          hue_.add(index, value);
          onChanged();
        } else {
          hueBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Tweak hue = 2;</code>
       */
      public Builder addHue(
          TweakProtos.Tweak.Builder builderForValue) {
        if (hueBuilder_ == null) {
          ensureHueIsMutable();
          // Stores a snapshot built from the supplied builder.
          hue_.add(builderForValue.build());
          onChanged();
        } else {
          hueBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Tweak hue = 2;</code>
       */
      public Builder addHue(
          int index, TweakProtos.Tweak.Builder builderForValue) {
        if (hueBuilder_ == null) {
          ensureHueIsMutable();
          hue_.add(index, builderForValue.build());
          onChanged();
        } else {
          hueBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Tweak hue = 2;</code>
       */
      public Builder addAllHue(
          java.lang.Iterable<? extends TweakProtos.Tweak> values) {
        if (hueBuilder_ == null) {
          ensureHueIsMutable();
          // Copies every element of the iterable, in order, into the owned hue list.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, hue_);
          onChanged();
        } else {
          hueBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Tweak hue = 2;</code>
       */
      public Builder clearHue() {
        if (hueBuilder_ == null) {
          // Reverts to the shared empty list and clears bit 0x2 rather than emptying a list that
          // may be shared.
          hue_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
          onChanged();
        } else {
          hueBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Tweak hue = 2;</code>
       */
      public Builder removeHue(int index) {
        if (hueBuilder_ == null) {
          ensureHueIsMutable();
          // Later hue entries shift left by one.
          hue_.remove(index);
          onChanged();
        } else {
          hueBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Tweak hue = 2;</code>
       */
      public TweakProtos.Tweak.Builder getHueBuilder(
          int index) {
        // Switches hue to builder mode and returns a live nested builder for that index.
        return getHueFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.zoho.common.Tweak hue = 2;</code>
       */
      public TweakProtos.TweakOrBuilder getHueOrBuilder(
          int index) {
        // May return a live nested builder when hue is in builder mode.
        if (hueBuilder_ == null) {
          return hue_.get(index);  } else {
          return hueBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.zoho.common.Tweak hue = 2;</code>
       */
      public java.util.List<? extends TweakProtos.TweakOrBuilder> 
           getHueOrBuilderList() {
        // Field builder's view when present, otherwise an unmodifiable view of hue_.
        if (hueBuilder_ != null) {
          return hueBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(hue_);
        }
      }
      /**
       * <code>repeated .com.zoho.common.Tweak hue = 2;</code>
       */
      public TweakProtos.Tweak.Builder addHueBuilder() {
        // Appends a default Tweak and returns its linked builder.
        return getHueFieldBuilder().addBuilder(
            TweakProtos.Tweak.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.common.Tweak hue = 2;</code>
       */
      public TweakProtos.Tweak.Builder addHueBuilder(
          int index) {
        // Inserts a default Tweak at the index and returns its linked builder.
        return getHueFieldBuilder().addBuilder(
            index, TweakProtos.Tweak.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.common.Tweak hue = 2;</code>
       */
      public java.util.List<TweakProtos.Tweak.Builder> 
           getHueBuilderList() {
        // Returns builders for all hue entries, forcing builder mode.
        return getHueFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilderV3<
          TweakProtos.Tweak, TweakProtos.Tweak.Builder, TweakProtos.TweakOrBuilder> 
          getHueFieldBuilder() {
        // Created once; it takes over hue_ and the 0x2 ownership bit.
        if (hueBuilder_ == null) {
          hueBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              TweakProtos.Tweak, TweakProtos.Tweak.Builder, TweakProtos.TweakOrBuilder>(
                  hue_,
                  ((bitField0_ & 0x00000002) != 0),
                  getParentForChildren(),
                  isClean());
          // hue_ is nulled so only the field builder holds hue entries from now on.
          hue_ = null;
        }
        return hueBuilder_;
      }

      private java.util.List<TweakProtos.Tweak> saturation_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write for saturation, keyed on bit 0x4.
       */
      private void ensureSaturationIsMutable() {
        if (!((bitField0_ & 0x00000004) != 0)) {
          saturation_ = new java.util.ArrayList<TweakProtos.Tweak>(saturation_);
          bitField0_ |= 0x00000004;
         }
      }

      /**
       * Null until saturation nested builders are requested; afterwards it owns the saturation
       * entries and saturation_ is null.
       */
      private com.google.protobuf.RepeatedFieldBuilderV3<
          TweakProtos.Tweak, TweakProtos.Tweak.Builder, TweakProtos.TweakOrBuilder> saturationBuilder_;

      /**
       * <code>repeated .com.zoho.common.Tweak saturation = 3;</code>
       */
      public java.util.List<TweakProtos.Tweak> getSaturationList() {
        // Unmodifiable view in plain-list mode, field builder's list otherwise.
        if (saturationBuilder_ == null) {
          return java.util.Collections.unmodifiableList(saturation_);
        } else {
          return saturationBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.zoho.common.Tweak saturation = 3;</code>
       */
      public int getSaturationCount() {
        if (saturationBuilder_ == null) {
          return saturation_.size();
        } else {
          return saturationBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .com.zoho.common.Tweak saturation = 3;</code>
       */
      public TweakProtos.Tweak getSaturation(int index) {
        if (saturationBuilder_ == null) {
          return saturation_.get(index);
        } else {
          return saturationBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .com.zoho.common.Tweak saturation = 3;</code>
       */
      public Builder setSaturation(
          int index, TweakProtos.Tweak value) {
        // Null is rejected only on the plain-list path.
        if (saturationBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSaturationIsMutable();
          // Index must be between 0 and count - 1.
          saturation_.set(index, value);
          onChanged();
        } else {
          saturationBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Tweak saturation = 3;</code>
       */
      public Builder setSaturation(
          int index, TweakProtos.Tweak.Builder builderForValue) {
        if (saturationBuilder_ == null) {
          ensureSaturationIsMutable();
          // Stores a snapshot built from the supplied builder.
          saturation_.set(index, builderForValue.build());
          onChanged();
        } else {
          saturationBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Tweak saturation = 3;</code>
       */
      public Builder addSaturation(TweakProtos.Tweak value) {
        if (saturationBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSaturationIsMutable();
          // Appends after ensureSaturationIsMutable has made the list privately owned.
          saturation_.add(value);
          onChanged();
        } else {
          saturationBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Tweak saturation = 3;</code>
       */
      public Builder addSaturation(
          int index, TweakProtos.Tweak value) {
        if (saturationBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSaturationIsMutable();
          // An index equal to the current count appends; smaller indexes shift later entries
          // right.
          saturation_.add(index, value);
          onChanged();
        } else {
          saturationBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Tweak saturation = 3;</code>
       */
      public Builder addSaturation(
          TweakProtos.Tweak.Builder builderForValue) {
        if (saturationBuilder_ == null) {
          ensureSaturationIsMutable();
          // Stores a snapshot built from the supplied builder.
          saturation_.add(builderForValue.build());
          onChanged();
        } else {
          saturationBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Tweak saturation = 3;</code>
       */
      public Builder addSaturation(
          int index, TweakProtos.Tweak.Builder builderForValue) {
        if (saturationBuilder_ == null) {
          ensureSaturationIsMutable();
          saturation_.add(index, builderForValue.build());
          onChanged();
        } else {
          saturationBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Tweak saturation = 3;</code>
       */
      public Builder addAllSaturation(
          java.lang.Iterable<? extends TweakProtos.Tweak> values) {
        if (saturationBuilder_ == null) {
          ensureSaturationIsMutable();
          // Copies every element of the iterable, in order, into the owned saturation list.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, saturation_);
          onChanged();
        } else {
          saturationBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Tweak saturation = 3;</code>
       */
      public Builder clearSaturation() {
        if (saturationBuilder_ == null) {
          // Reverts to the shared empty list and clears bit 0x4.
          saturation_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
          onChanged();
        } else {
          saturationBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Tweak saturation = 3;</code>
       */
      public Builder removeSaturation(int index) {
        if (saturationBuilder_ == null) {
          ensureSaturationIsMutable();
          // Later saturation entries shift left by one.
          saturation_.remove(index);
          onChanged();
        } else {
          saturationBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Tweak saturation = 3;</code>
       */
      public TweakProtos.Tweak.Builder getSaturationBuilder(
          int index) {
        // Switches saturation to builder mode and returns a live nested builder for that index.
        return getSaturationFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.zoho.common.Tweak saturation = 3;</code>
       */
      public TweakProtos.TweakOrBuilder getSaturationOrBuilder(
          int index) {
        // May return a live nested builder when saturation is in builder mode.
        if (saturationBuilder_ == null) {
          return saturation_.get(index);  } else {
          return saturationBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.zoho.common.Tweak saturation = 3;</code>
       */
      public java.util.List<? extends TweakProtos.TweakOrBuilder> 
           getSaturationOrBuilderList() {
        // Field builder's view when present, otherwise an unmodifiable view of saturation_.
        if (saturationBuilder_ != null) {
          return saturationBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(saturation_);
        }
      }
      /**
       * <code>repeated .com.zoho.common.Tweak saturation = 3;</code>
       */
      public TweakProtos.Tweak.Builder addSaturationBuilder() {
        // Appends a default Tweak and returns its linked builder.
        return getSaturationFieldBuilder().addBuilder(
            TweakProtos.Tweak.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.common.Tweak saturation = 3;</code>
       */
      public TweakProtos.Tweak.Builder addSaturationBuilder(
          int index) {
        // Inserts a default Tweak at the index and returns its linked builder.
        return getSaturationFieldBuilder().addBuilder(
            index, TweakProtos.Tweak.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.common.Tweak saturation = 3;</code>
       */
      public java.util.List<TweakProtos.Tweak.Builder> 
           getSaturationBuilderList() {
        // Returns builders for all saturation entries, forcing builder mode.
        return getSaturationFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilderV3<
          TweakProtos.Tweak, TweakProtos.Tweak.Builder, TweakProtos.TweakOrBuilder> 
          getSaturationFieldBuilder() {
        // Created once; it takes over saturation_ and the 0x4 ownership bit.
        if (saturationBuilder_ == null) {
          saturationBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              TweakProtos.Tweak, TweakProtos.Tweak.Builder, TweakProtos.TweakOrBuilder>(
                  saturation_,
                  ((bitField0_ & 0x00000004) != 0),
                  getParentForChildren(),
                  isClean());
          // saturation_ is nulled so only the field builder holds saturation entries from now on.
          saturation_ = null;
        }
        return saturationBuilder_;
      }
      /**
       * Replaces the builder's unknown fields wholesale; declared final so the behaviour cannot be
       * changed further down.
       */
      @java.lang.Override
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      /**
       * Merges the given unknown fields into the existing ones instead of replacing them.
       */
      @java.lang.Override
      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:com.zoho.shapes.HSLTweak)
    }

    // @@protoc_insertion_point(class_scope:com.zoho.shapes.HSLTweak)
    private static final HSLTweakProtos.HSLTweak DEFAULT_INSTANCE;
    static {
      // Created once at class load with all three lists empty; newBuilder, toBuilder and mergeFrom
      // compare against it by identity.
      DEFAULT_INSTANCE = new HSLTweakProtos.HSLTweak();
    }

    /**
     * Returns the shared empty instance rather than allocating a new one.
     */
    public static HSLTweakProtos.HSLTweak getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Parser shared by every parseFrom overload and by Tweak-style nested reads; parsePartialFrom
     * builds the message through the stream constructor, and AbstractParser supplies the
     * byte-array, buffer and stream adapters around it.
     */
    private static final com.google.protobuf.Parser<HSLTweak>
        PARSER = new com.google.protobuf.AbstractParser<HSLTweak>() {
      @java.lang.Override
      public HSLTweak parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new HSLTweak(input, extensionRegistry);
      }
    };

    /**
     * Static access to the parser, used when this message is read as a nested field elsewhere.
     */
    public static com.google.protobuf.Parser<HSLTweak> parser() {
      return PARSER;
    }

    /**
     * Instance access to the same parser, for code that holds only a message.
     */
    @java.lang.Override
    public com.google.protobuf.Parser<HSLTweak> getParserForType() {
      return PARSER;
    }

    /**
     * Instance form of getDefaultInstance.
     */
    @java.lang.Override
    public HSLTweakProtos.HSLTweak getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Message descriptor and accessor table, both assigned once in the static block below.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_zoho_shapes_HSLTweak_descriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_zoho_shapes_HSLTweak_fieldAccessorTable;

  /**
   * File-level descriptor, valid only after the static block has run.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Assigned exactly once, in the static block.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized schema of this file kept as escaped string literals, split across several
    // concatenated pieces.
    java.lang.String[] descriptorData = {
      "\n\025shapes/hsltweak.proto\022\017com.zoho.shapes" +
      "\032\022common/tweak.proto\"\206\001\n\010HSLTweak\022)\n\tlum" +
      "inance\030\001 \003(\0132\026.com.zoho.common.Tweak\022#\n\003" +
      "hue\030\002 \003(\0132\026.com.zoho.common.Tweak\022*\n\nsat" +
      "uration\030\003 \003(\0132\026.com.zoho.common.TweakB!\n\017c" +
      "om.zoho.shapesB\016HSLTweakProtosb\006proto3"
    };
    // Parses the serialized schema and links it against TweakProtos' file descriptor, so the Tweak
    // type must be loadable before this class finishes initialising.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          TweakProtos.getDescriptor(),
        });
    // Takes the first message type in the file as the descriptor for this message.
    internal_static_com_zoho_shapes_HSLTweak_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names must match the accessor suffixes, so Luminance binds reflective access to
    // getLuminanceList, addLuminance and the like; a mismatch would break reflective access.
    internal_static_com_zoho_shapes_HSLTweak_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_zoho_shapes_HSLTweak_descriptor,
        new java.lang.String[] { "Luminance", "Hue", "Saturation", });
    // Touches the dependency's descriptor once more so the Tweak file's own static initialisation
    // is sure to have run.
    TweakProtos.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
