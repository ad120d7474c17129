/*
 * Defines a Protocol Buffers message type that holds one optional boolean, requiredField, along
 * with a FieldOptions extension, customOptions, that attaches that message to field descriptors. A
 * static initializer builds the file descriptor from its serialized form, then binds the message
 * descriptor and reflection table, and finally initializes the extension; every message, builder
 * and parser path reads those shared statics. Messages are immutable. They come either from
 * parsing, where a constructor reads wire tags directly, or from the Builder, whose buildPartial
 * copies the set fields across. Both keep a presence bit beside the value so an explicit false
 * differs from unset, and unrecognized input is kept as unknown fields so it round-trips through
 * writeTo.
 */
package com.zoho.common;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Holder class whose private constructor blocks instances, so all access goes through its statics,
 * which are ready once the static initializer has run.
 */
public final class ProtoExtensionsProtos {

  /**
   * Descriptor for the whole file, assigned in the static initializer before the other descriptor
   * statics are derived from it.
   */
  private static Descriptors.FileDescriptor descriptor;

  /**
   * Descriptor of the single message type, taken as the file's first message type and shared by
   * the message and its Builder.
   */
  private static final Descriptors.Descriptor internal_static_com_zoho_common_ProtoExtensions_descriptor;

  /**
   * Reflection table mapping descriptor fields to accessor methods; its accessors are resolved
   * lazily on first use through ensureFieldAccessorsInitialized.
   */
  private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_common_ProtoExtensions_fieldAccessorTable;

  /**
   * Extension field number of customOptions within FieldOptions; it must agree with the number
   * recorded in the serialized descriptor.
   */
  public static final int CUSTOMOPTIONS_FIELD_NUMBER = 81001;

  /**
   *
   *
   * <pre>
   ** Adds meta data for the_field of a message
   * </pre>
   *
   * <code>extend .google.protobuf.FieldOptions { ... }</code>
   */
  public static final GeneratedMessage.GeneratedExtension<DescriptorProtos.FieldOptions,
      ProtoExtensionsProtos.ProtoExtensions> customOptions = GeneratedMessage
      .newFileScopedGeneratedExtension(
          ProtoExtensionsProtos.ProtoExtensions.class,
          ProtoExtensionsProtos.ProtoExtensions.getDefaultInstance());

  private ProtoExtensionsProtos() {
  }

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  /**
   * Adds customOptions so that a FieldOptions parsed with this registry exposes the value as a
   * typed ProtoExtensions instead of leaving it among the unknown fields.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {
    registry.add(customOptions);
  }

  public static void registerAllExtensions(ExtensionRegistry registry) {
    // The cast selects the ExtensionRegistryLite overload; without it this call would resolve to
    // itself and recurse without end.
    registerAllExtensions(((ExtensionRegistryLite) registry));
  }

  static {
    // Serialized file descriptor, split into string literals and read back as bytes; any edit must
    // stay a valid encoded descriptor that still matches the Java classes below.
    java.lang.String[] descriptorData = {
      "\n\034common/protoextensions.proto\022\017com.zoho" +
      ".common\032 google/protobuf/descriptor.prot" +
      "o\"?\n\017ProtoExtensions\022\032\n\rrequiredField\030\001 " +
      "\001(\010H\000\210\001\001B\020\n\016_requiredField:X\n\rcustomOpti" +
      "ons\022\035.google.protobuf.FieldOptions\030\351\370\004 \001(" +
      "\0132 .com.zoho.common.ProtoExtensionsB(\n\017" +
      "com.zoho.commonB\025ProtoExtensionsProtosb\006" +
      "proto3"
    };
    // Builds the descriptor with the descriptor.proto file descriptor as its dependency, because
    // the extension extends FieldOptions.
    descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[]{
          DescriptorProtos.getDescriptor(),});
    // Index zero is the only message type in the file.
    internal_static_com_zoho_common_ProtoExtensions_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The library reads this list as field names followed by oneof names, so the second entry
    // names a oneof rather than a second field.
    internal_static_com_zoho_common_ProtoExtensions_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_zoho_common_ProtoExtensions_descriptor,
        new java.lang.String[]{"RequiredField", "RequiredField",});
    // The extension object was created by its field initializer before this block ran, when no
    // descriptor existed yet; this binds it to the file's first extension and must come after the
    // descriptor is built.
    customOptions.internalInit(descriptor.getExtensions().get(0));
  }

  /**
   *
   *
   * <pre>
   * Add custom properties for individual fields of a message.
   * </pre>
   *
   * Protobuf type {@code com.zoho.common.ProtoExtensions}
   */
  public static final class ProtoExtensions extends GeneratedMessageV3 implements
      ProtoExtensionsProtos.ProtoExtensionsOrBuilder {

    private static final long serialVersionUID = 0L;

    /**
     * Field number of requiredField. Its wire tag is 1 << 3 | 0 = 8, the varint tag matched in the
     * parsing constructor, and the number is also mixed into hashCode.
     */
    public static final int REQUIREDFIELD_FIELD_NUMBER = 1;

    /**
     * Shared empty instance with no presence bits set; several methods compare against it by
     * identity to skip work.
     */
    private static final ProtoExtensionsProtos.ProtoExtensions DEFAULT_INSTANCE =
        new ProtoExtensionsProtos.ProtoExtensions();

    /**
     * Parser behind every static parseFrom overload; parsePartialFrom hands the stream to the
     * parsing constructor, which does the decoding.
     */
    private static final Parser<ProtoExtensionsProtos.ProtoExtensions> PARSER =
        new AbstractParser<ProtoExtensionsProtos.ProtoExtensions>() {
      @java.lang.Override
      public ProtoExtensionsProtos.ProtoExtensions parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new ProtoExtensionsProtos.ProtoExtensions(input, extensionRegistry);
      }

    };

    /**
     * Presence bits. Bit 0x1 is set when requiredField was read or set, so hasRequiredField can
     * tell an explicit false from an absent value.
     */
    private int bitField0_;

    private boolean requiredField_;

    /**
     * Cached isInitialized result: -1 means not yet computed, 1 means true, 0 means false.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Used by buildPartial, which fills in the fields after this returns.
     */
    private ProtoExtensions(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    private ProtoExtensions() {
    }

    /**
     * Decodes the wire format directly into this instance's fields, collecting unrecognized tags
     * rather than dropping them.
     */
    private ProtoExtensions(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // A registry is required, and a null one is rejected before any bytes are read.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      try {
        boolean done = false;

        while (!done) {
          // readTag returns 0 at end of input, which ends the loop through the first case.
          int tag = input.readTag();
          switch (tag) {
            case 0: {
              done = true;
              break;
            }

            default: {
              // Every tag other than 0 and 8 lands here whatever its position in the switch;
              // parseUnknownField works with the unknownFields builder and returns false on an
              // end-group tag, which also stops the loop.
              if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }

              break;
            }

            // Tag 8 is field 1 with varint encoding; for example, the bytes 08 01 set
            // requiredField to true and mark it present.
            case 8: {
              bitField0_ |= 0x00000001;
              requiredField_ = input.readBool();
              break;
            }

          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches this partly filled instance so callers such as Builder.mergeFrom can still
        // recover the fields read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other I/O failures are wrapped so the constructor only throws
        // InvalidProtocolBufferException, still carrying the partial message.
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        // Runs on both success and failure, so even a partial message has its unknown fields set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static ProtoExtensionsProtos.ProtoExtensions getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
      return ProtoExtensionsProtos.internal_static_com_zoho_common_ProtoExtensions_descriptor;
    }

    public static ProtoExtensionsProtos.ProtoExtensions.Builder
        newBuilder() {
      // Because toBuilder on the default instance skips merging, this returns a fresh empty
      // Builder.
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static ProtoExtensionsProtos.ProtoExtensions parseFrom(
          ByteBuffer data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static ProtoExtensionsProtos.ProtoExtensions parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProtoExtensionsProtos.ProtoExtensions parseFrom(
          ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static ProtoExtensionsProtos.ProtoExtensions parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProtoExtensionsProtos.ProtoExtensions parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static ProtoExtensionsProtos.ProtoExtensions parseFrom(
          byte[] data, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The InputStream overloads go through parseWithIOException, which rethrows an underlying
     * IOException instead of the protocol wrapper, hence the wider throws clause.
     */
    public static ProtoExtensionsProtos.ProtoExtensions parseFrom(InputStream input)
          throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }

    public static ProtoExtensionsProtos.ProtoExtensions parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * The delimited form reads a varint length prefix first and then exactly that many bytes as
     * one message, so several messages can share one stream.
     */
    public static ProtoExtensionsProtos.ProtoExtensions parseDelimitedFrom(InputStream input)
          throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }

    public static ProtoExtensionsProtos.ProtoExtensions parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static ProtoExtensionsProtos.ProtoExtensions parseFrom(
          CodedInputStream input)
          throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }

    public static ProtoExtensionsProtos.ProtoExtensions parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Parser<ProtoExtensionsProtos.ProtoExtensions> parser() {
      return PARSER;
    }

    @java.lang.Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
      return ProtoExtensionsProtos.internal_static_com_zoho_common_ProtoExtensions_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ProtoExtensionsProtos.ProtoExtensions.class, ProtoExtensionsProtos.ProtoExtensions.Builder.class);
    }

    @java.lang.Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    @java.lang.Override
    public ProtoExtensionsProtos.ProtoExtensions getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    @java.lang.Override
    public Parser<ProtoExtensionsProtos.ProtoExtensions> getParserForType() {
      return PARSER;
    }

    @java.lang.Override
    public boolean hasRequiredField() {
      // Reads bit 0x1 of the presence bits.
      return ((bitField0_ & 0x00000001) != 0);
    }

    @java.lang.Override
    public boolean getRequiredField() {
      return requiredField_;
    }

    @java.lang.Override
    public final boolean isInitialized() {
      // No field of this message can be missing, so the first call caches 1 and every call returns
      // true.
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

    @java.lang.Override
    public void writeTo(CodedOutputStream output)
          throws IOException {
      // Only a field marked present is written, so a field explicitly set to false is still
      // written while an unset one is not.
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeBool(1, requiredField_);
      }
      // Unknown fields are written after the known one, so input with unrecognized fields can be
      // read and written back without losing them.
      unknownFields.writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      // memoizedSize is -1 until computed; the message is immutable, so one computation stays
      // valid.
      int size = memoizedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      // For example, requiredField set to true with no unknown fields gives 1 tag byte plus 1
      // value byte, for a size of 2.
      if (((bitField0_ & 0x00000001) != 0)) {
        size += CodedOutputStream
            .computeBoolSize(1, requiredField_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @java.lang.Override
    public boolean equals(final Object obj) {
      if (obj == this) {
        return true;
      }
      // Any other type falls back to the superclass comparison.
      if (!(obj instanceof ProtoExtensionsProtos.ProtoExtensions)) {
        return super.equals(obj);
      }
      ProtoExtensionsProtos.ProtoExtensions other = (ProtoExtensionsProtos.ProtoExtensions) obj;

      // Presence is compared before the value, so an unset field and a field set to false are not
      // equal.
      if (hasRequiredField() != other.hasRequiredField()) {
        return false;
      }
      if (hasRequiredField()) {
        if (getRequiredField()
            != other.getRequiredField()) {
          return false;
        }
      }
      // Unknown fields take part in equality, so two messages with the same requiredField but
      // different unrecognized data are not equal.
      if (!unknownFields.equals(other.unknownFields)) {
        return false;
      }
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      // Zero marks "not computed", so a hash that happens to come out as zero is simply recomputed
      // on each call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasRequiredField()) {
        // Mixing in the field number and value only when the field is present keeps hashCode
        // consistent with equals, which also ignores an unset field's value; Internal.hashBoolean
        // gives 1231 for true and 1237 for false.
        hash = (37 * hash) + REQUIREDFIELD_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
            getRequiredField());
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    @java.lang.Override
    public ProtoExtensionsProtos.ProtoExtensions.Builder newBuilderForType() {
      return newBuilder();
    }

    public static ProtoExtensionsProtos.ProtoExtensions.Builder
        newBuilder(ProtoExtensionsProtos.ProtoExtensions prototype) {
      // Starts from an empty Builder and copies in the prototype's set fields and unknown fields.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @java.lang.Override
    public ProtoExtensionsProtos.ProtoExtensions.Builder toBuilder() {
      // The default instance has nothing to copy, so the merge is skipped.
      return this == DEFAULT_INSTANCE
          ? new ProtoExtensionsProtos.ProtoExtensions.Builder() : new ProtoExtensionsProtos.ProtoExtensions.Builder().mergeFrom(this);
    }

    @java.lang.Override
    public ProtoExtensionsProtos.ProtoExtensions.Builder newBuilderForType(
          BuilderParent parent) {
      ProtoExtensionsProtos.ProtoExtensions.Builder builder =
          new ProtoExtensionsProtos.ProtoExtensions.Builder(parent);
      return builder;
    }

    @java.lang.Override
    public Object newInstance(
          UnusedPrivateParameter unused) {
      // Used by the library's reflection to create an empty instance.
      return new ProtoExtensionsProtos.ProtoExtensions();
    }

    /**
     *
     *
     * <pre>
     * Add custom properties for individual fields of a message.
     * </pre>
     *
     * Protobuf type {@code com.zoho.common.ProtoExtensions}
     */
    public static final class Builder extends GeneratedMessageV3.Builder<ProtoExtensionsProtos.ProtoExtensions.Builder> implements
        ProtoExtensionsProtos.ProtoExtensionsOrBuilder {

      /**
       * The Builder's own presence bits and value, kept separate from any built message so later
       * setters don't change that message.
       */
      private int bitField0_;

      private boolean requiredField_;

      public static final Descriptors.Descriptor getDescriptor() {
        return ProtoExtensionsProtos.internal_static_com_zoho_common_ProtoExtensions_descriptor;
      }

      @java.lang.Override
      public FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoExtensionsProtos.internal_static_com_zoho_common_ProtoExtensions_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                ProtoExtensionsProtos.ProtoExtensions.class, ProtoExtensionsProtos.ProtoExtensions.Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        }
      }

      /**
       * Resets to the unset state; clearing the bit as well as the value makes hasRequiredField
       * return false afterwards.
       */
      @java.lang.Override
      public ProtoExtensionsProtos.ProtoExtensions.Builder clear() {
        super.clear();
        requiredField_ = false;
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      @java.lang.Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return ProtoExtensionsProtos.internal_static_com_zoho_common_ProtoExtensions_descriptor;
      }

      @java.lang.Override
      public ProtoExtensionsProtos.ProtoExtensions getDefaultInstanceForType() {
        return ProtoExtensionsProtos.ProtoExtensions.getDefaultInstance();
      }

      /**
       * With isInitialized always true for this type, the check does not fail here, and build
       * returns the same result as buildPartial.
       */
      @java.lang.Override
      public ProtoExtensionsProtos.ProtoExtensions build() {
        ProtoExtensionsProtos.ProtoExtensions result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      @java.lang.Override
      public ProtoExtensionsProtos.ProtoExtensions buildPartial() {
        ProtoExtensionsProtos.ProtoExtensions result = new ProtoExtensionsProtos.ProtoExtensions(this);
        // Copies only fields whose presence bit is set and gives the message its own bit set built
        // from them, so later Builder changes don't reach it.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.requiredField_ = requiredField_;
          to_bitField0_ |= 0x00000001;
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      @java.lang.Override
      public ProtoExtensionsProtos.ProtoExtensions.Builder clone() {
        return super.clone();
      }

      /**
       * {@inheritDoc}
       */
      @java.lang.Override
      public ProtoExtensionsProtos.ProtoExtensions.Builder setField(
            Descriptors.FieldDescriptor field,
            Object value) {
        return super.setField(field, value);
      }

      /**
       * {@inheritDoc}
       */
      @java.lang.Override
      public ProtoExtensionsProtos.ProtoExtensions.Builder clearField(
            Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }

      /**
       * {@inheritDoc}
       */
      @java.lang.Override
      public ProtoExtensionsProtos.ProtoExtensions.Builder clearOneof(
            Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }

      /**
       * {@inheritDoc}
       */
      @java.lang.Override
      public ProtoExtensionsProtos.ProtoExtensions.Builder setRepeatedField(
            Descriptors.FieldDescriptor field,
            int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }

      /**
       * {@inheritDoc}
       */
      @java.lang.Override
      public ProtoExtensionsProtos.ProtoExtensions.Builder addRepeatedField(
            Descriptors.FieldDescriptor field,
            Object value) {
        return super.addRepeatedField(field, value);
      }

      @java.lang.Override
      public ProtoExtensionsProtos.ProtoExtensions.Builder mergeFrom(Message other) {
        // A ProtoExtensions goes through the typed merge, while any other Message is merged field
        // by field through reflection in the superclass.
        if (other instanceof ProtoExtensionsProtos.ProtoExtensions) {
          return mergeFrom((ProtoExtensionsProtos.ProtoExtensions) other);
        }
        super.mergeFrom(other);
        return this;
      }

      public ProtoExtensionsProtos.ProtoExtensions.Builder mergeFrom(
            ProtoExtensionsProtos.ProtoExtensions other) {
        // Merging the shared empty instance changes nothing, so it returns early.
        if (other == ProtoExtensionsProtos.ProtoExtensions.getDefaultInstance()) {
          return this;
        }
        // Only a set field overwrites: merging a message with requiredField unset keeps this
        // Builder's value, while one set to false replaces a true.
        if (other.hasRequiredField()) {
          setRequiredField(other.getRequiredField());
        }
        // Unknown fields are merged rather than replaced, and onChanged then notifies any parent
        // builder.
        mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @java.lang.Override
      public final boolean isInitialized() {
        return true;
      }

      @java.lang.Override
      public ProtoExtensionsProtos.ProtoExtensions.Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // Stays null unless parsing returns a message or fails with a partial one.
        ProtoExtensionsProtos.ProtoExtensions parsedMessage = null;
        try {
          parsedMessage = ((ProtoExtensionsProtos.ProtoExtensions) ProtoExtensionsProtos.ProtoExtensions.PARSER
              .parsePartialFrom(input, extensionRegistry));
        } catch (InvalidProtocolBufferException e) {
          // On failure the partial message from the parsing constructor is kept, and
          // unwrapIOException rethrows the original IOException when one was wrapped.
          parsedMessage = ((ProtoExtensionsProtos.ProtoExtensions) e.getUnfinishedMessage());
          throw e.unwrapIOException();
        } finally {
          // Runs before the exception leaves, so fields read before a failure are still merged
          // into this Builder.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @java.lang.Override
      public boolean hasRequiredField() {
        return ((bitField0_ & 0x00000001) != 0);
      }

      @java.lang.Override
      public boolean getRequiredField() {
        return requiredField_;
      }

      /**
       *
       *
       * @param value The requiredField to set.
       * @return This builder for chaining.
       */
      public ProtoExtensionsProtos.ProtoExtensions.Builder setRequiredField(boolean value) {
        // Setting the bit means even false is recorded as present and will be serialized.
        bitField0_ |= 0x00000001;
        requiredField_ = value;
        onChanged();
        return this;
      }

      /**
       *
       *
       * <code>optional bool requiredField = 1;</code>
       */
      public ProtoExtensionsProtos.ProtoExtensions.Builder clearRequiredField() {
        // Clearing the bit makes the field absent again, so it is no longer written or counted in
        // size or hash.
        bitField0_ = (bitField0_ & ~0x00000001);
        requiredField_ = false;
        onChanged();
        return this;
      }

      @java.lang.Override
      public final ProtoExtensionsProtos.ProtoExtensions.Builder setUnknownFields(
            final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @java.lang.Override
      public final ProtoExtensionsProtos.ProtoExtensions.Builder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

  }

  /**
   * Read-only view shared by the message and its Builder, so code can read requiredField and its
   * presence from either.
   */
  public interface ProtoExtensionsOrBuilder extends MessageOrBuilder {

    /**
     *
     *
     * <pre>
     * To set a field as required
     * </pre>
     *
     * <code>optional bool requiredField = 1;</code>
     *
     * @return Whether the requiredField field is set.
     */
    boolean hasRequiredField();

    /**
     *
     *
     * <pre>
     * To set a field as required
     * </pre>
     *
     * <code>optional bool requiredField = 1;</code>
     *
     * @return The requiredField.
     */
    boolean getRequiredField();

  }
}
