/*
 * Defines a message type with one optional sub-message, locks, of type LocksProtos.Locks, together
 * with its Builder, its parser and the descriptor that describes it. Data comes in through the
 * Builder setters or through PARSER, which reads tags in the private parsing constructor. It goes
 * out through writeTo, which writes locks as field 1 and then any unknown fields. Both the message
 * and the builder record whether locks is present in bit 0x1 of their own bitField0_, and
 * buildPartial copies that bit across. The static block at the bottom builds the file descriptor
 * and the reflective accessor table, and both must exist before descriptor-based access works.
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
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * Holder class whose members are all static; the private constructor keeps it from being
 * instantiated.
 */
public final class NonVisualPictureDrawingPropsProtos {
  private NonVisualPictureDrawingPropsProtos() {}

  /**
   * No extensions are declared here, so registering into a lite registry adds nothing.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    // Casts the full registry to its lite form and delegates, so both overloads behave the same
    // way.
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }

  /**
   * Read-only view shared by the message and its Builder, so code can read locks from either one
   * without building first; the remaining methods give reflective and descriptor-based access.
   */
  public interface NonVisualPictureDrawingPropsOrBuilder extends MessageOrBuilder {

    /**
     * <pre>
     *lock attribute for the non-visual properties
     *</pre>
     *
     * <code>optional .com.zoho.shapes.Locks locks = 1;</code>
     * @return Whether the locks field is set.
     */
    public boolean hasLocks();
    /**
     * <pre>
     *lock attribute for the non-visual properties
     *</pre>
     *
     * <code>optional .com.zoho.shapes.Locks locks = 1;</code>
     * @return The locks.
     */
    public LocksProtos.Locks getLocks();
    /**
     * <pre>
     *lock attribute for the non-visual properties
     *</pre>
     *
     * <code>optional .com.zoho.shapes.Locks locks = 1;</code>
     */
    public LocksProtos.LocksOrBuilder getLocksOrBuilder();

    public Descriptors.FieldDescriptor getOneofFieldDescriptor(
            Descriptors.OneofDescriptor oneof);

    public MessageLite getDefaultInstanceForType();

    public Message getDefaultInstanceForType_2();

    public Descriptors.Descriptor getDescriptorForType();

    public List<String> findInitializationErrors();

    public String getInitializationErrorString();

    public Map<Descriptors.FieldDescriptor, Object> getAllFields();

    public Object getField(Descriptors.FieldDescriptor field);

    public Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

    public int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    public boolean hasField(Descriptors.FieldDescriptor field);

    public boolean hasOneof(Descriptors.OneofDescriptor oneof);

    public UnknownFieldSet getUnknownFields();

    public boolean isInitialized();
  }
  /**
   * Protobuf type {@code com.zoho.shapes.NonVisualPictureDrawingProps}
   */
  public static final class NonVisualPictureDrawingProps extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:com.zoho.shapes.NonVisualPictureDrawingProps)
      NonVisualPictureDrawingPropsOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Used only by Builder.buildPartial, which fills in locks_ and bitField0_ on the result after
     * this constructor returns.
     */
    private NonVisualPictureDrawingProps(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    /**
     * Leaves locks_ null and bitField0_ at zero, so hasLocks is false; used for DEFAULT_INSTANCE,
     * for newInstance and as the first step of the parsing constructor.
     */
    private NonVisualPictureDrawingProps() {
    }
    /**
     * Cache for isInitialized: -1 means not yet checked, 1 means initialized and 0 means not
     * initialized.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
      return new NonVisualPictureDrawingProps();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
      return NonVisualPictureDrawingPropsProtos.internal_static_com_zoho_shapes_NonVisualPictureDrawingProps_descriptor;
    }

    public static final int LOCKS_FIELD_NUMBER = 1;
    /**
     * Stays null when the field was never set; the getters substitute the Locks default instance,
     * so callers never receive null.
     */
    private LocksProtos.Locks locks_;
    /**
     * <pre>
     *lock attribute for the non-visual properties
     *</pre>
     *
     * <code>optional .com.zoho.shapes.Locks locks = 1;</code>
     */
    public boolean hasLocks() {
      // Presence comes from the bit, not from the value, so a locks that was set to an all-default
      // Locks still reports true.
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <pre>
     *lock attribute for the non-visual properties
     *</pre>
     *
     * <code>optional .com.zoho.shapes.Locks locks = 1;</code>
     */
    public LocksProtos.Locks getLocks() {
      // Returns the shared default Locks when the field is absent, so chained reads such as
      // getLocks().someGetter() need no null check.
      return locks_ == null ? LocksProtos.Locks.getDefaultInstance() : locks_;
    }
    /**
     * <pre>
     *lock attribute for the non-visual properties
     *</pre>
     *
     * <code>optional .com.zoho.shapes.Locks locks = 1;</code>
     */
    public LocksProtos.LocksOrBuilder getLocksOrBuilder() {
      return locks_ == null ? LocksProtos.Locks.getDefaultInstance() : locks_;
    }

    @Override
    public final boolean isInitialized() {
      // This message declares no required fields, so the first call stores 1 and every later call
      // returns through the cache.
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Writes locks only when its presence bit is set, as a length-delimited field 1; unknown
      // fields kept from parsing are written afterwards so they survive a round trip.
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeMessage(1, getLocks());
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // -1 means the size has not been computed yet; because the message cannot change after it is
      // built, the cached value stays valid.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        // If Locks serializes to 4 bytes, this adds 1 tag byte, 1 length byte and the 4 bytes of
        // content, giving 6.
        size += CodedOutputStream.computeMessageSize(1, getLocks());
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
      // An object of another type is handed to the superclass comparison instead of being rejected
      // here.
      if (!(obj instanceof NonVisualPictureDrawingProps)) {
        return super.equals(obj);
      }
      NonVisualPictureDrawingProps other = (NonVisualPictureDrawingProps) obj;

      // Presence is compared first, so a message whose locks is set to the default Locks is not
      // equal to one with locks unset.
      if (hasLocks() != other.hasLocks()) return false;
      if (hasLocks()) {
        if (!getLocks()
            .equals(other.getLocks())) return false;
      }
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // A stored 0 means the hash has not been computed; a hash that actually works out to 0 is
      // recomputed on every call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      // Mixes in the descriptor, then the field number and the value only when locks is present,
      // then the unknown fields; different primes keep each step distinct.
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasLocks()) {
        hash = (37 * hash) + LOCKS_FIELD_NUMBER;
        hash = (53 * hash) + getLocks().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static NonVisualPictureDrawingProps parseFrom(
        java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      // The byte-based overloads let PARSER throw InvalidProtocolBufferException directly on
      // malformed input.
      return PARSER.parseFrom(data);
    }
    public static NonVisualPictureDrawingProps parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static NonVisualPictureDrawingProps parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static NonVisualPictureDrawingProps parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static NonVisualPictureDrawingProps parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static NonVisualPictureDrawingProps parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static NonVisualPictureDrawingProps parseFrom(InputStream input)
        throws IOException {
      // Stream-based overloads go through parseWithIOException so that a failure of the underlying
      // stream surfaces as IOException.
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static NonVisualPictureDrawingProps parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static NonVisualPictureDrawingProps parseDelimitedFrom(InputStream input)
        throws IOException {
      // Reads a varint length prefix before the message, so several messages written one after
      // another can be read back in sequence from the same stream.
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static NonVisualPictureDrawingProps parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static NonVisualPictureDrawingProps parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static NonVisualPictureDrawingProps parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // toBuilder on the default instance yields a fresh empty Builder, so this builder starts
      // with nothing set.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(NonVisualPictureDrawingProps prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // Merging the default instance would copy nothing, so that case skips the mergeFrom.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      // A builder created with a parent reports its changes to that parent, which lets it be
      // nested inside another message's builder.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.zoho.shapes.NonVisualPictureDrawingProps}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:com.zoho.shapes.NonVisualPictureDrawingProps)
        NonVisualPictureDrawingPropsOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return NonVisualPictureDrawingPropsProtos.internal_static_com_zoho_shapes_NonVisualPictureDrawingProps_descriptor;
      }

      @Override
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Binds the reflective accessors to the message and Builder classes on first use;
        // setField, getField and similar calls rely on this table.
        return NonVisualPictureDrawingPropsProtos.internal_static_com_zoho_shapes_NonVisualPictureDrawingProps_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                NonVisualPictureDrawingProps.class, Builder.class);
      }

      // Construct using com.zoho.shapes.NonVisualPictureDrawingPropsProtos.NonVisualPictureDrawingProps.newBuilder()
      private Builder() {
        // Lets the field builder for locks be created eagerly when the library asks for that.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When alwaysUseFieldBuilders is on, locksBuilder_ exists from the start and locks_ is
        // never used for storage.
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getLocksFieldBuilder();
        }
      }
      @Override
      public Builder clear() {
        super.clear();
        // Resets whichever storage currently holds locks, the plain field or the nested field
        // builder, and then drops the presence bit.
        if (locksBuilder_ == null) {
          locks_ = null;
        } else {
          locksBuilder_.clear$2();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      @Override
      public MessageLite.Builder clear_2() {
        return clear();
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return NonVisualPictureDrawingPropsProtos.internal_static_com_zoho_shapes_NonVisualPictureDrawingProps_descriptor;
      }

      @Override
      public NonVisualPictureDrawingProps getDefaultInstanceForType_2() {
        return NonVisualPictureDrawingProps.getDefaultInstance();
      }

      @Override
      public MessageLite getDefaultInstanceForType() {
        return getDefaultInstanceForType_2();
      }

      @Override
      public NonVisualPictureDrawingProps build() {
        // Unlike buildPartial, build checks isInitialized and throws when it fails; for this
        // message that check always passes.
        NonVisualPictureDrawingProps result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public NonVisualPictureDrawingProps buildPartial() {
        NonVisualPictureDrawingProps result = new NonVisualPictureDrawingProps(this);
        // Only fields whose presence bit is set are copied, and the result gets only those bits,
        // so an unset locks stays null in the message.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          if (locksBuilder_ == null) {
            result.locks_ = locks_;
          } else {
            // With a field builder active, the nested builder is built here and the result holds a
            // snapshot taken at this moment.
            result.locks_ = (LocksProtos.Locks)locksBuilder_.build();
          }
          to_bitField0_ |= 0x00000001;
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      @Override
      public MessageLite build_2() {
        return build();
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
      @Override
      public Builder mergeFrom(Message other) {
        // Uses the typed merge when the other message is of this type and otherwise falls back to
        // the superclass's reflective merge.
        if (other instanceof NonVisualPictureDrawingProps) {
          return mergeFrom((NonVisualPictureDrawingProps)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(NonVisualPictureDrawingProps other) {
        // Identity check only: an empty instance that is not the shared default still goes through
        // the merge, which changes nothing.
        if (other == NonVisualPictureDrawingProps.getDefaultInstance()) return this;
        if (other.hasLocks()) {
          // The existing locks is merged with the incoming one field by field through mergeLocks,
          // not replaced, when both are set.
          mergeLocks(other.getLocks());
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // No required fields exist, so the builder can always be built.
        return true;
      }

      @Override
      public Message.Builder mergeFrom_3(CodedInputStream input,
                                         ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFrom(input, extensionRegistry);
      }

      @Override
      public Builder mergeFrom(CodedInputStream input,
                               ExtensionRegistryLite extensionRegistry)
          throws IOException {
        NonVisualPictureDrawingProps parsedMessage = null;
        try {
          // Parses a complete message first and merges it afterwards, so the builder is touched
          // only once per call.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On a parse error, the fields read before the error are taken from the exception; the
          // finally block merges them before the exception propagates.
          parsedMessage = (NonVisualPictureDrawingProps) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Presence bits for the builder; bit 0x1 tracks locks.
       */
      private int bitField0_;

      /**
       * Only one of locks_ and locksBuilder_ holds the value at any time: once
       * getLocksFieldBuilder creates the field builder, locks_ is set to null and all access goes
       * through locksBuilder_.
       */
      private LocksProtos.Locks locks_;
      private com.google.protobuf.SingleFieldBuilderV3<
          LocksProtos.Locks, LocksProtos.Locks.Builder, LocksProtos.LocksOrBuilder> locksBuilder_;
      /**
       * <pre>
       *lock attribute for the non-visual properties
       *</pre>
       *
       * <code>optional .com.zoho.shapes.Locks locks = 1;</code>
       * @return Whether the locks field is set.
       */
      public boolean hasLocks() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <pre>
       *lock attribute for the non-visual properties
       *</pre>
       *
       * <code>optional .com.zoho.shapes.Locks locks = 1;</code>
       * @return The locks.
       */
      public LocksProtos.Locks getLocks() {
        // Reads from whichever storage is active, falling back to the default Locks when the plain
        // field is null.
        if (locksBuilder_ == null) {
          return locks_ == null ? LocksProtos.Locks.getDefaultInstance() : locks_;
        } else {
          return locksBuilder_.getMessage$1();
        }
      }
      /**
       * <pre>
       *lock attribute for the non-visual properties
       *</pre>
       *
       * <code>optional .com.zoho.shapes.Locks locks = 1;</code>
       */
      public Builder setLocks(LocksProtos.Locks value) {
        // In the plain path a null value throws; in the field-builder path the value is handed to
        // setMessage.
        if (locksBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          locks_ = value;
          onChanged();
        } else {
          locksBuilder_.setMessage(value);
        }
        // The presence bit is set in both paths, so hasLocks is true even when value equals the
        // default Locks.
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <pre>
       *lock attribute for the non-visual properties
       *</pre>
       *
       * <code>optional .com.zoho.shapes.Locks locks = 1;</code>
       */
      public Builder setLocks(
          LocksProtos.Locks.Builder builderForValue) {
        if (locksBuilder_ == null) {
          // The given builder is built right away, so later changes to it do not reach this field.
          locks_ = builderForValue.build();
          onChanged();
        } else {
          locksBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <pre>
       *lock attribute for the non-visual properties
       *</pre>
       *
       * <code>optional .com.zoho.shapes.Locks locks = 1;</code>
       */
      public Builder mergeLocks(LocksProtos.Locks value) {
        if (locksBuilder_ == null) {
          // Merges only into an existing, present, non-default value. For example, when locks is
          // unset the incoming value is stored as is; when it already holds some fields, the
          // fields set in value overlay them in a copy.
          if (((bitField0_ & 0x00000001) != 0) &&
            locks_ != null &&
            locks_ != LocksProtos.Locks.getDefaultInstance()) {
            locks_ =
              LocksProtos.Locks.newBuilder(locks_).mergeFrom(value).buildPartial();
          } else {
            locks_ = value;
          }
          onChanged();
        } else {
          locksBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <pre>
       *lock attribute for the non-visual properties
       *</pre>
       *
       * <code>optional .com.zoho.shapes.Locks locks = 1;</code>
       */
      public Builder clearLocks() {
        // Drops the value from whichever storage is active and clears the presence bit, so
        // hasLocks becomes false.
        if (locksBuilder_ == null) {
          locks_ = null;
          onChanged();
        } else {
          locksBuilder_.clear$2();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      /**
       * <pre>
       *lock attribute for the non-visual properties
       *</pre>
       *
       * <code>optional .com.zoho.shapes.Locks locks = 1;</code>
       */
      public LocksProtos.Locks.Builder getLocksBuilder() {
        // Marks locks as present before returning, even if the caller never changes the returned
        // builder, and switches storage to the field builder from then on.
        bitField0_ |= 0x00000001;
        onChanged();
        return getLocksFieldBuilder().getBuilder();
      }
      /**
       * <pre>
       *lock attribute for the non-visual properties
       *</pre>
       *
       * <code>optional .com.zoho.shapes.Locks locks = 1;</code>
       */
      public LocksProtos.LocksOrBuilder getLocksOrBuilder() {
        // Gives a live view through the field builder when one exists; otherwise returns the
        // stored message or the default Locks.
        if (locksBuilder_ != null) {
          return locksBuilder_.getMessageOrBuilder();
        } else {
          return locks_ == null ?
              LocksProtos.Locks.getDefaultInstance() : locks_;
        }
      }
      private com.google.protobuf.SingleFieldBuilderV3<
          LocksProtos.Locks, LocksProtos.Locks.Builder, LocksProtos.LocksOrBuilder>
          getLocksFieldBuilder() {
        if (locksBuilder_ == null) {
          // Seeds the field builder with the current value, or the default Locks if unset, and
          // with this builder as parent for change notifications. The value must be read through
          // getLocks before locks_ is set to null on the next line.
          locksBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              LocksProtos.Locks, LocksProtos.Locks.Builder, LocksProtos.LocksOrBuilder>(getLocks(), getParentForChildren(), isClean());
          locks_ = null;
        }
        return locksBuilder_;
      }
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Delegates to the superclass; overridden only to return this Builder type for chaining.
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:com.zoho.shapes.NonVisualPictureDrawingProps)
    }

    // @@protoc_insertion_point(class_scope:com.zoho.shapes.NonVisualPictureDrawingProps)
    private static final NonVisualPictureDrawingProps DEFAULT_INSTANCE;
    static {
      // Created once when the class loads; it has nothing set and is shared by getDefaultInstance,
      // newBuilder and the merge shortcuts.
      DEFAULT_INSTANCE = new NonVisualPictureDrawingProps();
    }

    public static NonVisualPictureDrawingProps getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<NonVisualPictureDrawingProps>
        PARSER = new AbstractParser<NonVisualPictureDrawingProps>() {
      @Override
      public NonVisualPictureDrawingProps parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Each parse creates a new message through the parsing constructor below; errors carry the
        // partly filled message.
        return new NonVisualPictureDrawingProps(input, extensionRegistry);
      }
    };

    public static Parser<NonVisualPictureDrawingProps> parser() {
      return PARSER;
    }

    @Override
    public Parser<NonVisualPictureDrawingProps> getParserForType() {
      return PARSER;
    }

    @Override
    public NonVisualPictureDrawingProps getDefaultInstanceForType_2() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
      return getDefaultInstanceForType_2();
    }

    /**
     * Reads tag by tag until end of input and fills locks_ and bitField0_ directly; fields it does
     * not recognize are kept in unknownFields.
     */
    private NonVisualPictureDrawingProps(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // A null registry is rejected before any input is read.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at end of input, which ends the loop. Tag 10 is field 1 with wire
          // type 2, length-delimited: (1 << 3) | 2 = 10.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              LocksProtos.Locks.Builder subBuilder = null;
              // When field 1 appears more than once, the earlier value becomes a builder and the
              // newly read one is merged into it, so later occurrences overlay earlier ones
              // instead of replacing them.
              if (((bitField0_ & 0x00000001) != 0)) {
                subBuilder = locks_.toBuilder();
              }
              locks_ = input.readMessage(LocksProtos.Locks.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(locks_);
                locks_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            default: {
              // Any other tag is stored in unknownFields; a false return, as for an end-group tag,
              // stops the loop.
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly parsed message so that callers such as Builder.mergeFrom can still
        // use the fields that were read.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // A plain I/O failure is wrapped so that callers see a single exception type carrying the
        // partial message.
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        // Runs on both success and failure, so even a partial message has its unknown fields set.
        this.unknownFields = unknownFields.build_2();
        makeExtensionsImmutable();
      }
    }

    /**
     * Presence bits for the message, written only by the parsing constructor and by
     * Builder.buildPartial.
     */
    private int bitField0_;

    @Override
    public MessageLite.Builder newBuilderForType_2() {
      return newBuilderForType();
    }

    @Override
    public MessageLite.Builder toBuilder_2() {
      return toBuilder();
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Same accessor table as the Builder uses, bound to both classes on first use.
      return NonVisualPictureDrawingPropsProtos.internal_static_com_zoho_shapes_NonVisualPictureDrawingProps_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              NonVisualPictureDrawingProps.class, Builder.class);
    }
  }

  /**
   * Set once by the static block below; read through getDescriptor in both the message and the
   * Builder.
   */
  private static final Descriptors.Descriptor
    internal_static_com_zoho_shapes_NonVisualPictureDrawingProps_descriptor;
  private static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_com_zoho_shapes_NonVisualPictureDrawingProps_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor of the message definition, read when the class loads; its field
    // numbers and types must match the ones the code above reads and writes.
    String[] descriptorData = {
      "\n)shapes/nonvisualpicturedrawingprops.pr" +
      "oto\022\017com.zoho.shapes\032\022shapes/locks.proto" +
      "\"T\n\034NonVisualPictureDrawingProps\022*\n\005lock" +
      "s\030\001 \001(\0132\026.com.zoho.shapes.LocksH\000\210\001\001B\010\n\006" +
      "_locksB5\n\017com.zoho.shapesB\"NonVisualPict" +
      "ureDrawingPropsProtosb\006proto3"
    };
    // The LocksProtos descriptor is passed as a dependency, so that class is initialized before
    // this descriptor is built.
    descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          LocksProtos.getDescriptor(),
        });
    // Index 0 picks the first message type in the descriptor, which is the type these descriptor
    // fields describe.
    internal_static_com_zoho_shapes_NonVisualPictureDrawingProps_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names are used to find the hasLocks, getLocks and related methods by reflection, so
    // renaming those methods would break setField, getField and similar calls.
    internal_static_com_zoho_shapes_NonVisualPictureDrawingProps_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_zoho_shapes_NonVisualPictureDrawingProps_descriptor,
        new String[] { "Locks", "Locks", });
    // Touches the dependency's descriptor once more so that LocksProtos is fully initialized by
    // the time this block finishes.
    LocksProtos.getDescriptor();
  }


}
