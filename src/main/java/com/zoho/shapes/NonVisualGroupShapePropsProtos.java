/*
 * Defines a protocol buffer message that carries three optional nested sub-messages (nvDProps,
 * nvODProps, nvProps), together with its builder, its parser and the descriptor that describes it.
 * Bytes come in through the parseFrom overloads and go to PARSER, whose parsePartialFrom runs the
 * stream constructor; that constructor reads tagged fields into private fields and records which
 * ones were seen in bitField0_. The Builder holds each field either as a plain message or, once a
 * nested builder has been asked for, inside a SingleFieldBuilderV3, and buildPartial copies
 * whichever one holds the value into a new message. Serialization, size, equality and hashing all
 * test the same three presence bits. The outer static initializer builds the descriptor and
 * accessor table that getDescriptor and internalGetFieldAccessorTable return, so it has to finish
 * before any reflective access.
 */
package com.zoho.shapes;

import com.zoho.common.ProtoExtensionsProtos;

/**
 * Outer holder for the message type and its file-level descriptor; it has no instance state of its
 * own.
 */
public final class NonVisualGroupShapePropsProtos {
  /**
   * A private constructor stops instantiation, because the class offers only static members and
   * nested types.
   */
  private NonVisualGroupShapePropsProtos() {}
  /**
   * The body is empty, so the registry passed in is returned to the caller unchanged.
   */
  public static void registerAllExtensions(
          com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
          com.google.protobuf.ExtensionRegistry registry) {
    // ExtensionRegistry is a subclass of ExtensionRegistryLite, so the cast selects the other
    // overload; without the cast this call would resolve to itself and recurse until the stack
    // overflowed.
    registerAllExtensions(
            (com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /**
   * Read-only view shared by the immutable message and its Builder, so code that only reads the
   * three fields can accept either one.
   */
  public interface NonVisualGroupShapePropsOrBuilder extends
          com.google.protobuf.MessageOrBuilder {

    /**
     * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
     * @return Whether the nvDProps field is set.
     */
    boolean hasNvDProps();
    /**
     * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
     * @return The nvDProps.
     */
    NonVisualDrawingPropsProtos.NonVisualDrawingProps getNvDProps();
    /**
     * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
     */
    NonVisualDrawingPropsProtos.NonVisualDrawingPropsOrBuilder getNvDPropsOrBuilder();

    /**
     * <code>optional .com.zoho.shapes.NonVisualGroupShapeDrawingProps nvODProps = 2;</code>
     * @return Whether the nvODProps field is set.
     */
    boolean hasNvODProps();
    /**
     * <code>optional .com.zoho.shapes.NonVisualGroupShapeDrawingProps nvODProps = 2;</code>
     * @return The nvODProps.
     */
    NonVisualGroupShapeDrawingPropsProtos.NonVisualGroupShapeDrawingProps getNvODProps();
    /**
     * <code>optional .com.zoho.shapes.NonVisualGroupShapeDrawingProps nvODProps = 2;</code>
     */
    NonVisualGroupShapeDrawingPropsProtos.NonVisualGroupShapeDrawingPropsOrBuilder getNvODPropsOrBuilder();

    /**
     * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
     * @return Whether the nvProps field is set.
     */
    boolean hasNvProps();
    /**
     * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
     * @return The nvProps.
     */
    NonVisualPropsProtos.NonVisualProps getNvProps();
    /**
     * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
     */
    NonVisualPropsProtos.NonVisualPropsOrBuilder getNvPropsOrBuilder();
  }
  /**
   * Protobuf type {@code com.zoho.shapes.NonVisualGroupShapeProps}
   */
  public static final class NonVisualGroupShapeProps extends
          com.google.protobuf.GeneratedMessageV3 implements
          NonVisualGroupShapePropsOrBuilder {
    /**
     * The value stays fixed so that serialized Java forms stay compatible with one another.
     */
    private static final long serialVersionUID = 0L;
    // Use NonVisualGroupShapeProps.newBuilder() to construct.
    private NonVisualGroupShapeProps(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      // The base constructor takes the unknown fields from the builder; the known field values and
      // presence bits are copied into the new object afterwards by Builder.buildPartial.
      super(builder);
    }
    /**
     * Leaves every field null and bitField0_ at zero, so every has-method reports false;
     * DEFAULT_INSTANCE and the stream constructor both start from this state.
     */
    private NonVisualGroupShapeProps() {
    }

    /**
     * Lets the protobuf runtime create a fresh empty instance without reflection on constructors;
     * the parameter only serves to give the method its own signature.
     */
    @Override
    @SuppressWarnings({"unused"})
    public Object newInstance(
            UnusedPrivateParameter unused) {
      return new NonVisualGroupShapeProps();
    }

    /**
     * Parses one message straight from the stream, field by field, until the input ends or an
     * end-group tag appears; PARSER is the only caller shown.
     */
    private NonVisualGroupShapeProps(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      this();
      // A null registry is rejected before any bytes are read, so the nested readMessage calls
      // below never receive null.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Collects fields whose numbers this message does not know, so writeTo can emit them again
      // and the round trip keeps them.
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
              com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of the input or at the end of a length-limited nested
          // message, and that value ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 10 is field number 1 shifted left by three bits, plus wire type 2
            // (length-delimited): 1<<3 = 8, and 8 + 2 = 10.
            case 10: {
              NonVisualDrawingPropsProtos.NonVisualDrawingProps.Builder subBuilder = null;
              // If field 1 has already appeared earlier in this stream, the new occurrence is
              // merged into the earlier value instead of replacing it, which is the protobuf rule
              // for repeated singular message fields.
              if (((bitField0_ & 0x00000001) != 0)) {
                subBuilder = nvDProps_.toBuilder();
              }
              nvDProps_ = input.readMessage(NonVisualDrawingPropsProtos.NonVisualDrawingProps.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(nvDProps_);
                // buildPartial is used so that a nested message that is still incomplete does not
                // throw here; completeness is checked later, if at all, by isInitialized.
                nvDProps_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            // Tag 18 is field 2 with wire type 2: 2<<3 = 16, and 16 + 2 = 18. The merge-on-repeat
            // handling matches field 1.
            case 18: {
              NonVisualGroupShapeDrawingPropsProtos.NonVisualGroupShapeDrawingProps.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) != 0)) {
                subBuilder = nvODProps_.toBuilder();
              }
              nvODProps_ = input.readMessage(NonVisualGroupShapeDrawingPropsProtos.NonVisualGroupShapeDrawingProps.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(nvODProps_);
                nvODProps_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            // Tag 26 is field 3 with wire type 2: 3<<3 = 24, and 24 + 2 = 26.
            case 26: {
              NonVisualPropsProtos.NonVisualProps.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) != 0)) {
                subBuilder = nvProps_.toBuilder();
              }
              nvProps_ = input.readMessage(NonVisualPropsProtos.NonVisualProps.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(nvProps_);
                nvProps_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
            default: {
              // Any other tag is kept in unknownFields; a false result means an end-group tag was
              // met, and that ends this message.
              if (!parseUnknownField(
                      input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaching this partly filled object lets callers such as Builder.mergeFrom recover the
        // fields read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Plain I/O failures are wrapped in the protobuf exception type so the partial message can
        // travel with them as well.
        throw new com.google.protobuf.InvalidProtocolBufferException(
                e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike, so even a partial message ends with its unknown
        // fields set and its extensions frozen.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
      // Reads a static field of the outer class that is assigned only in that class's static
      // initializer.
      return NonVisualGroupShapePropsProtos.internal_static_com_zoho_shapes_NonVisualGroupShapeProps_descriptor;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
      // The accessor table binds reflective get, set and has operations to the message and Builder
      // classes the first time it is used.
      return NonVisualGroupShapePropsProtos.internal_static_com_zoho_shapes_NonVisualGroupShapeProps_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                      com.zoho.shapes.NonVisualGroupShapePropsProtos.NonVisualGroupShapeProps.class, com.zoho.shapes.NonVisualGroupShapePropsProtos.NonVisualGroupShapeProps.Builder.class);
    }

    /**
     * Presence bits: 0x1 marks nvDProps, 0x2 marks nvODProps and 0x4 marks nvProps. Presence is
     * decided by these bits, not by whether the field is null.
     */
    private int bitField0_;
    /**
     * Field numbers used by hashCode; they must match the numbers encoded in the parser tags and
     * in writeTo.
     */
    public static final int NVDPROPS_FIELD_NUMBER = 1;
    private NonVisualDrawingPropsProtos.NonVisualDrawingProps nvDProps_;
    /**
     * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
     * @return Whether the nvDProps field is set.
     */
    @Override
    public boolean hasNvDProps() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
     * @return The nvDProps.
     */
    @Override
    public NonVisualDrawingPropsProtos.NonVisualDrawingProps getNvDProps() {
      // Never returns null. An unset field yields the shared default instance, so only hasNvDProps
      // can tell "unset" apart from "set to an empty message".
      return nvDProps_ == null ? NonVisualDrawingPropsProtos.NonVisualDrawingProps.getDefaultInstance() : nvDProps_;
    }
    /**
     * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
     */
    @Override
    public NonVisualDrawingPropsProtos.NonVisualDrawingPropsOrBuilder getNvDPropsOrBuilder() {
      return nvDProps_ == null ? NonVisualDrawingPropsProtos.NonVisualDrawingProps.getDefaultInstance() : nvDProps_;
    }

    public static final int NVODPROPS_FIELD_NUMBER = 2;
    private NonVisualGroupShapeDrawingPropsProtos.NonVisualGroupShapeDrawingProps nvODProps_;
    /**
     * <code>optional .com.zoho.shapes.NonVisualGroupShapeDrawingProps nvODProps = 2;</code>
     * @return Whether the nvODProps field is set.
     */
    @Override
    public boolean hasNvODProps() {
      // Tests bit 0x2, in the same way as hasNvDProps.
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional .com.zoho.shapes.NonVisualGroupShapeDrawingProps nvODProps = 2;</code>
     * @return The nvODProps.
     */
    @Override
    public NonVisualGroupShapeDrawingPropsProtos.NonVisualGroupShapeDrawingProps getNvODProps() {
      // Falls back to the nested type's default instance when the field is null, as for nvDProps.
      return nvODProps_ == null ? NonVisualGroupShapeDrawingPropsProtos.NonVisualGroupShapeDrawingProps.getDefaultInstance() : nvODProps_;
    }
    /**
     * <code>optional .com.zoho.shapes.NonVisualGroupShapeDrawingProps nvODProps = 2;</code>
     */
    @Override
    public NonVisualGroupShapeDrawingPropsProtos.NonVisualGroupShapeDrawingPropsOrBuilder getNvODPropsOrBuilder() {
      return nvODProps_ == null ? NonVisualGroupShapeDrawingPropsProtos.NonVisualGroupShapeDrawingProps.getDefaultInstance() : nvODProps_;
    }

    public static final int NVPROPS_FIELD_NUMBER = 3;
    private NonVisualPropsProtos.NonVisualProps nvProps_;
    /**
     * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
     * @return Whether the nvProps field is set.
     */
    @Override
    public boolean hasNvProps() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
     * @return The nvProps.
     */
    @Override
    public NonVisualPropsProtos.NonVisualProps getNvProps() {
      // The default-instance fallback applies here too; use hasNvProps to test presence.
      return nvProps_ == null ? NonVisualPropsProtos.NonVisualProps.getDefaultInstance() : nvProps_;
    }
    /**
     * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
     */
    @Override
    public NonVisualPropsProtos.NonVisualPropsOrBuilder getNvPropsOrBuilder() {
      return nvProps_ == null ? NonVisualPropsProtos.NonVisualProps.getDefaultInstance() : nvProps_;
    }

    /**
     * Cached answer: -1 means not yet computed, 0 means false and 1 means true. Caching is sound
     * because the message never changes after it is built.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Only nvDProps takes part in the check, and only when it is present; nvODProps and nvProps
      // are not consulted here.
      if (hasNvDProps()) {
        if (!getNvDProps().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
      // Fields are written in ascending field-number order and only when their bit is set; a field
      // set to an empty message is still written, as its tag followed by a zero length.
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeMessage(1, getNvDProps());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeMessage(2, getNvODProps());
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeMessage(3, getNvProps());
      }
      // Unknown fields kept from parsing are written after the known ones, so they survive a parse
      // and write cycle.
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize stays -1 until the size is first computed; the cached value is safe because
      // the message is immutable.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        // computeMessageSize counts the tag, the length varint and the nested body. For example,
        // an empty nested message costs 2 bytes: one tag byte and one zero-length byte.
        size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(1, getNvDProps());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(2, getNvODProps());
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(3, getNvProps());
      }
      // The bytes of the unknown fields are counted as well, so the size matches exactly what
      // writeTo emits.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
        return true;
      }
      // An object of any other type is handed to the base-class comparison rather than being
      // treated as unequal at once.
      if (!(obj instanceof com.zoho.shapes.NonVisualGroupShapePropsProtos.NonVisualGroupShapeProps)) {
        return super.equals(obj);
      }
      com.zoho.shapes.NonVisualGroupShapePropsProtos.NonVisualGroupShapeProps other = (com.zoho.shapes.NonVisualGroupShapePropsProtos.NonVisualGroupShapeProps) obj;

      // Presence is compared before values, so a message with a field set to an empty message is
      // not equal to one where that field is unset.
      if (hasNvDProps() != other.hasNvDProps()) return false;
      if (hasNvDProps()) {
        if (!getNvDProps()
                .equals(other.getNvDProps())) return false;
      }
      if (hasNvODProps() != other.hasNvODProps()) return false;
      if (hasNvODProps()) {
        if (!getNvODProps()
                .equals(other.getNvODProps())) return false;
      }
      if (hasNvProps() != other.hasNvProps()) return false;
      if (hasNvProps()) {
        if (!getNvProps()
                .equals(other.getNvProps())) return false;
      }
      // Unknown fields count too: two messages with the same known fields but different unknown
      // bytes are unequal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // Zero means "not computed". If the real hash happened to be 0, it would simply be
      // recomputed on every call and would still be correct.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // The hash starts at 41 and mixes in the descriptor hash (19 × 41 = 779 plus that hash).
      // Each present field then adds its number and its value hash, and the unknown fields come
      // last.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasNvDProps()) {
        // Mixing in the field number keeps equal sub-messages stored in different fields from
        // adding the same amount to the hash.
        hash = (37 * hash) + NVDPROPS_FIELD_NUMBER;
        hash = (53 * hash) + getNvDProps().hashCode();
      }
      if (hasNvODProps()) {
        hash = (37 * hash) + NVODPROPS_FIELD_NUMBER;
        hash = (53 * hash) + getNvODProps().hashCode();
      }
      if (hasNvProps()) {
        hash = (37 * hash) + NVPROPS_FIELD_NUMBER;
        hash = (53 * hash) + getNvProps().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static com.zoho.shapes.NonVisualGroupShapePropsProtos.NonVisualGroupShapeProps parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      // Each parseFrom overload goes through PARSER; the AbstractParser forms check isInitialized
      // and throw if the result is incomplete.
      return PARSER.parseFrom(data);
    }
    public static com.zoho.shapes.NonVisualGroupShapePropsProtos.NonVisualGroupShapeProps parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.zoho.shapes.NonVisualGroupShapePropsProtos.NonVisualGroupShapeProps parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.zoho.shapes.NonVisualGroupShapePropsProtos.NonVisualGroupShapeProps parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.zoho.shapes.NonVisualGroupShapePropsProtos.NonVisualGroupShapeProps parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.zoho.shapes.NonVisualGroupShapePropsProtos.NonVisualGroupShapeProps parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.zoho.shapes.NonVisualGroupShapePropsProtos.NonVisualGroupShapeProps parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      // parseWithIOException passes on the underlying IOException instead of wrapping it, so
      // callers see the original stream error.
      return com.google.protobuf.GeneratedMessageV3
              .parseWithIOException(PARSER, input);
    }
    public static com.zoho.shapes.NonVisualGroupShapePropsProtos.NonVisualGroupShapeProps parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
              .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.zoho.shapes.NonVisualGroupShapePropsProtos.NonVisualGroupShapeProps parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
      // The delimited form first reads a varint length prefix and then exactly that many bytes,
      // which allows several messages to follow one another in one stream.
      return com.google.protobuf.GeneratedMessageV3
              .parseDelimitedWithIOException(PARSER, input);
    }
    public static com.zoho.shapes.NonVisualGroupShapePropsProtos.NonVisualGroupShapeProps parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
              .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.zoho.shapes.NonVisualGroupShapePropsProtos.NonVisualGroupShapeProps parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
              .parseWithIOException(PARSER, input);
    }
    public static com.zoho.shapes.NonVisualGroupShapePropsProtos.NonVisualGroupShapeProps parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
              .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Because toBuilder on the default instance returns a fresh Builder, this creates an empty
      // builder without merging anything.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(com.zoho.shapes.NonVisualGroupShapePropsProtos.NonVisualGroupShapeProps prototype) {
      // Starts empty and then merges in the prototype, so only the fields set in the prototype
      // become set in the builder.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // Skips the merge for the default instance, which has nothing to copy; any other instance
      // has its set fields and unknown fields merged in.
      return this == DEFAULT_INSTANCE
              ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
      // A builder made with a parent reports its changes to that parent, which lets it be used as
      // a nested builder inside an enclosing message's builder.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.zoho.shapes.NonVisualGroupShapeProps}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
            com.zoho.shapes.NonVisualGroupShapePropsProtos.NonVisualGroupShapePropsOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
        return com.zoho.shapes.NonVisualGroupShapePropsProtos.internal_static_com_zoho_shapes_NonVisualGroupShapeProps_descriptor;
      }

      @Override
      public FieldAccessorTable
      internalGetFieldAccessorTable() {
        return com.zoho.shapes.NonVisualGroupShapePropsProtos.internal_static_com_zoho_shapes_NonVisualGroupShapeProps_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        com.zoho.shapes.NonVisualGroupShapePropsProtos.NonVisualGroupShapeProps.class, com.zoho.shapes.NonVisualGroupShapePropsProtos.NonVisualGroupShapeProps.Builder.class);
      }

      // Construct using com.zoho.shapes.NonVisualGroupShapePropsProtos.NonVisualGroupShapeProps.newBuilder()
      private Builder() {
        // Both constructors end here, so the runtime flag below can force eager nested builders in
        // either case.
        maybeForceBuilderInitialization();
      }

      private Builder(
              BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When the runtime flag is set, all three nested field builders are created at once;
        // otherwise each is created on the first call to its get-builder method.
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getNvDPropsFieldBuilder();
          getNvODPropsFieldBuilder();
          getNvPropsFieldBuilder();
        }
      }
      @Override
      public Builder clear() {
        // Resets the unknown fields in the base class; the three fields are then cleared below.
        super.clear();
        // Each field is cleared in whichever storage holds it at the moment, the plain field or
        // the nested builder; the nested builder object itself is kept for reuse.
        if (nvDPropsBuilder_ == null) {
          nvDProps_ = null;
        } else {
          nvDPropsBuilder_.clear();
        }
        // Dropping the presence bit is what makes hasNvDProps false; clearing the value alone
        // would not be enough.
        bitField0_ = (bitField0_ & ~0x00000001);
        if (nvODPropsBuilder_ == null) {
          nvODProps_ = null;
        } else {
          nvODPropsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        if (nvPropsBuilder_ == null) {
          nvProps_ = null;
        } else {
          nvPropsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      @Override
      public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
        return com.zoho.shapes.NonVisualGroupShapePropsProtos.internal_static_com_zoho_shapes_NonVisualGroupShapeProps_descriptor;
      }

      @Override
      public com.zoho.shapes.NonVisualGroupShapePropsProtos.NonVisualGroupShapeProps getDefaultInstanceForType() {
        return com.zoho.shapes.NonVisualGroupShapePropsProtos.NonVisualGroupShapeProps.getDefaultInstance();
      }

      @Override
      public com.zoho.shapes.NonVisualGroupShapePropsProtos.NonVisualGroupShapeProps build() {
        // build adds one check on top of buildPartial: it throws if nvDProps is present but not
        // initialized.
        com.zoho.shapes.NonVisualGroupShapePropsProtos.NonVisualGroupShapeProps result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public com.zoho.shapes.NonVisualGroupShapePropsProtos.NonVisualGroupShapeProps buildPartial() {
        com.zoho.shapes.NonVisualGroupShapePropsProtos.NonVisualGroupShapeProps result = new com.zoho.shapes.NonVisualGroupShapePropsProtos.NonVisualGroupShapeProps(this);
        // Presence bits are copied one by one into a fresh int, and each value is taken from the
        // nested builder when one exists, otherwise from the plain field.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          if (nvDPropsBuilder_ == null) {
            result.nvDProps_ = nvDProps_;
          } else {
            // Building from the field builder gives the result its own immutable copy, so later
            // edits through the builder do not reach this result.
            result.nvDProps_ = nvDPropsBuilder_.build();
          }
          to_bitField0_ |= 0x00000001;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          if (nvODPropsBuilder_ == null) {
            result.nvODProps_ = nvODProps_;
          } else {
            result.nvODProps_ = nvODPropsBuilder_.build();
          }
          to_bitField0_ |= 0x00000002;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          if (nvPropsBuilder_ == null) {
            result.nvProps_ = nvProps_;
          } else {
            result.nvProps_ = nvPropsBuilder_.build();
          }
          to_bitField0_ |= 0x00000004;
        }
        // Bits of unset fields stay zero in the result, so its has-methods match this builder's
        // state.
        result.bitField0_ = to_bitField0_;
        // Marks the builder clean, so the next change will again be reported to a parent builder.
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        // These overrides only narrow the return type to Builder so calls can be chained; the
        // behaviour comes from the base class.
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
      public Builder mergeFrom(com.google.protobuf.Message other) {
        // A message of this exact type takes the typed fast path; any other message goes through
        // the base class's reflective merge.
        if (other instanceof com.zoho.shapes.NonVisualGroupShapePropsProtos.NonVisualGroupShapeProps) {
          return mergeFrom((com.zoho.shapes.NonVisualGroupShapePropsProtos.NonVisualGroupShapeProps)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.zoho.shapes.NonVisualGroupShapePropsProtos.NonVisualGroupShapeProps other) {
        // Identity check only: merging the shared default changes nothing. Another empty instance
        // still passes through the checks below, which also leave the builder unchanged.
        if (other == com.zoho.shapes.NonVisualGroupShapePropsProtos.NonVisualGroupShapeProps.getDefaultInstance()) return this;
        // Present fields are merged rather than assigned, so nested content already in the builder
        // is combined with the incoming content.
        if (other.hasNvDProps()) {
          mergeNvDProps(other.getNvDProps());
        }
        if (other.hasNvODProps()) {
          mergeNvODProps(other.getNvODProps());
        }
        if (other.hasNvProps()) {
          mergeNvProps(other.getNvProps());
        }
        // Incoming unknown fields are added to the ones already held rather than replacing them.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // This result is not cached, unlike the message's version, because a builder can still
        // change.
        if (hasNvDProps()) {
          if (!getNvDProps().isInitialized()) {
            return false;
          }
        }
        return true;
      }

      @Override
      public Builder mergeFrom(
              com.google.protobuf.CodedInputStream input,
              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
              throws java.io.IOException {
        com.zoho.shapes.NonVisualGroupShapePropsProtos.NonVisualGroupShapeProps parsedMessage = null;
        try {
          // parsePartialFrom does not require completeness, so an incomplete message can still be
          // merged into the builder.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // On a parse error, the partly read message is taken from the exception so the finally
          // block can still merge it before the error propagates.
          parsedMessage = (com.zoho.shapes.NonVisualGroupShapePropsProtos.NonVisualGroupShapeProps) e.getUnfinishedMessage();
          // unwrapIOException gives back the original IOException if one was wrapped by the stream
          // constructor.
          throw e.unwrapIOException();
        } finally {
          // Whatever was read, even partially, is merged in.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * The builder's own presence bits, laid out the same way as the message's: 0x1, 0x2 and 0x4.
       */
      private int bitField0_;

      /**
       * Holds the value only while nvDPropsBuilder_ is null; once the field builder exists, the
       * value lives inside it and this field is set to null.
       */
      private NonVisualDrawingPropsProtos.NonVisualDrawingProps nvDProps_;
      private com.google.protobuf.SingleFieldBuilderV3<
              NonVisualDrawingPropsProtos.NonVisualDrawingProps, NonVisualDrawingPropsProtos.NonVisualDrawingProps.Builder, NonVisualDrawingPropsProtos.NonVisualDrawingPropsOrBuilder> nvDPropsBuilder_;
      /**
       * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
       * @return Whether the nvDProps field is set.
       */
      public boolean hasNvDProps() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
       * @return The nvDProps.
       */
      public NonVisualDrawingPropsProtos.NonVisualDrawingProps getNvDProps() {
        // Reads from whichever storage currently holds the value, falling back to the default
        // instance when the plain field is null.
        if (nvDPropsBuilder_ == null) {
          return nvDProps_ == null ? NonVisualDrawingPropsProtos.NonVisualDrawingProps.getDefaultInstance() : nvDProps_;
        } else {
          return nvDPropsBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
       */
      public Builder setNvDProps(NonVisualDrawingPropsProtos.NonVisualDrawingProps value) {
        // A null value is rejected here, on the path without a field builder, before any state
        // changes.
        if (nvDPropsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          nvDProps_ = value;
          // onChanged tells a parent builder, if there is one, that this builder has been
          // modified.
          onChanged();
        } else {
          nvDPropsBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
       */
      public Builder setNvDProps(
              NonVisualDrawingPropsProtos.NonVisualDrawingProps.Builder builderForValue) {
        if (nvDPropsBuilder_ == null) {
          // The passed builder is built with build(), so an incomplete value throws here instead
          // of being stored.
          nvDProps_ = builderForValue.build();
          onChanged();
        } else {
          nvDPropsBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
       */
      public Builder mergeNvDProps(NonVisualDrawingPropsProtos.NonVisualDrawingProps value) {
        // When a non-default value is already present, the two are combined through a new builder;
        // otherwise the value is adopted as it is. For example, if the field is present but holds
        // the default instance, the value replaces it, which gives the same result as merging into
        // an empty message.
        if (nvDPropsBuilder_ == null) {
          if (((bitField0_ & 0x00000001) != 0) &&
                  nvDProps_ != null &&
                  nvDProps_ != NonVisualDrawingPropsProtos.NonVisualDrawingProps.getDefaultInstance()) {
            nvDProps_ =
                    NonVisualDrawingPropsProtos.NonVisualDrawingProps.newBuilder(nvDProps_).mergeFrom(value).buildPartial();
          } else {
            nvDProps_ = value;
          }
          onChanged();
        } else {
          nvDPropsBuilder_.mergeFrom(value);
        }
        // The field becomes present even when the merged value is empty.
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
       */
      public Builder clearNvDProps() {
        if (nvDPropsBuilder_ == null) {
          nvDProps_ = null;
          onChanged();
        } else {
          nvDPropsBuilder_.clear();
        }
        // Clears the bit last, after the value, matching the order used in clear.
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
       */
      public NonVisualDrawingPropsProtos.NonVisualDrawingProps.Builder getNvDPropsBuilder() {
        // Marks the field present before returning the builder, so the field counts as set even if
        // the caller never changes it, and writeTo will then emit it.
        bitField0_ |= 0x00000001;
        onChanged();
        return getNvDPropsFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
       */
      public NonVisualDrawingPropsProtos.NonVisualDrawingPropsOrBuilder getNvDPropsOrBuilder() {
        if (nvDPropsBuilder_ != null) {
          // Once a field builder exists it is the only source of the value, because the plain
          // field was set to null when the builder was created.
          return nvDPropsBuilder_.getMessageOrBuilder();
        } else {
          return nvDProps_ == null ?
                  NonVisualDrawingPropsProtos.NonVisualDrawingProps.getDefaultInstance() : nvDProps_;
        }
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
              NonVisualDrawingPropsProtos.NonVisualDrawingProps, NonVisualDrawingPropsProtos.NonVisualDrawingProps.Builder, NonVisualDrawingPropsProtos.NonVisualDrawingPropsOrBuilder>
      getNvDPropsFieldBuilder() {
        // The field builder is created on first use, seeded with the current value (the default if
        // unset), linked to this builder as parent, and given the clean state. The plain copy is
        // then set to null so that no stale value stays behind.
        if (nvDPropsBuilder_ == null) {
          nvDPropsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                  NonVisualDrawingPropsProtos.NonVisualDrawingProps, NonVisualDrawingPropsProtos.NonVisualDrawingProps.Builder, NonVisualDrawingPropsProtos.NonVisualDrawingPropsOrBuilder>(
                  getNvDProps(),
                  getParentForChildren(),
                  isClean());
          nvDProps_ = null;
        }
        return nvDPropsBuilder_;
      }

      /**
       * Same storage rule as nvDProps_: this plain field holds the value only until
       * nvODPropsBuilder_ is created.
       */
      private NonVisualGroupShapeDrawingPropsProtos.NonVisualGroupShapeDrawingProps nvODProps_;
      private com.google.protobuf.SingleFieldBuilderV3<
              NonVisualGroupShapeDrawingPropsProtos.NonVisualGroupShapeDrawingProps, NonVisualGroupShapeDrawingPropsProtos.NonVisualGroupShapeDrawingProps.Builder, NonVisualGroupShapeDrawingPropsProtos.NonVisualGroupShapeDrawingPropsOrBuilder> nvODPropsBuilder_;
      /**
       * <code>optional .com.zoho.shapes.NonVisualGroupShapeDrawingProps nvODProps = 2;</code>
       * @return Whether the nvODProps field is set.
       */
      public boolean hasNvODProps() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualGroupShapeDrawingProps nvODProps = 2;</code>
       * @return The nvODProps.
       */
      public NonVisualGroupShapeDrawingPropsProtos.NonVisualGroupShapeDrawingProps getNvODProps() {
        if (nvODPropsBuilder_ == null) {
          return nvODProps_ == null ? NonVisualGroupShapeDrawingPropsProtos.NonVisualGroupShapeDrawingProps.getDefaultInstance() : nvODProps_;
        } else {
          return nvODPropsBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualGroupShapeDrawingProps nvODProps = 2;</code>
       */
      public Builder setNvODProps(NonVisualGroupShapeDrawingPropsProtos.NonVisualGroupShapeDrawingProps value) {
        // Setting a value rejects null on the plain path and sets bit 0x2 in both branches.
        if (nvODPropsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          nvODProps_ = value;
          onChanged();
        } else {
          nvODPropsBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualGroupShapeDrawingProps nvODProps = 2;</code>
       */
      public Builder setNvODProps(
              NonVisualGroupShapeDrawingPropsProtos.NonVisualGroupShapeDrawingProps.Builder builderForValue) {
        if (nvODPropsBuilder_ == null) {
          nvODProps_ = builderForValue.build();
          onChanged();
        } else {
          nvODPropsBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualGroupShapeDrawingProps nvODProps = 2;</code>
       */
      public Builder mergeNvODProps(NonVisualGroupShapeDrawingPropsProtos.NonVisualGroupShapeDrawingProps value) {
        // Merging combines the two values only when a non-default value is already present, as for
        // nvDProps.
        if (nvODPropsBuilder_ == null) {
          if (((bitField0_ & 0x00000002) != 0) &&
                  nvODProps_ != null &&
                  nvODProps_ != NonVisualGroupShapeDrawingPropsProtos.NonVisualGroupShapeDrawingProps.getDefaultInstance()) {
            nvODProps_ =
                    NonVisualGroupShapeDrawingPropsProtos.NonVisualGroupShapeDrawingProps.newBuilder(nvODProps_).mergeFrom(value).buildPartial();
          } else {
            nvODProps_ = value;
          }
          onChanged();
        } else {
          nvODPropsBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualGroupShapeDrawingProps nvODProps = 2;</code>
       */
      public Builder clearNvODProps() {
        if (nvODPropsBuilder_ == null) {
          nvODProps_ = null;
          onChanged();
        } else {
          nvODPropsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualGroupShapeDrawingProps nvODProps = 2;</code>
       */
      public NonVisualGroupShapeDrawingPropsProtos.NonVisualGroupShapeDrawingProps.Builder getNvODPropsBuilder() {
        // Like getNvDPropsBuilder, this marks the field present before any edit is made.
        bitField0_ |= 0x00000002;
        onChanged();
        return getNvODPropsFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualGroupShapeDrawingProps nvODProps = 2;</code>
       */
      public NonVisualGroupShapeDrawingPropsProtos.NonVisualGroupShapeDrawingPropsOrBuilder getNvODPropsOrBuilder() {
        if (nvODPropsBuilder_ != null) {
          return nvODPropsBuilder_.getMessageOrBuilder();
        } else {
          return nvODProps_ == null ?
                  NonVisualGroupShapeDrawingPropsProtos.NonVisualGroupShapeDrawingProps.getDefaultInstance() : nvODProps_;
        }
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualGroupShapeDrawingProps nvODProps = 2;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
              NonVisualGroupShapeDrawingPropsProtos.NonVisualGroupShapeDrawingProps, NonVisualGroupShapeDrawingPropsProtos.NonVisualGroupShapeDrawingProps.Builder, NonVisualGroupShapeDrawingPropsProtos.NonVisualGroupShapeDrawingPropsOrBuilder>
      getNvODPropsFieldBuilder() {
        // Created lazily, seeded from getNvODProps, after which nvODProps_ is set to null.
        if (nvODPropsBuilder_ == null) {
          nvODPropsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                  NonVisualGroupShapeDrawingPropsProtos.NonVisualGroupShapeDrawingProps, NonVisualGroupShapeDrawingPropsProtos.NonVisualGroupShapeDrawingProps.Builder, NonVisualGroupShapeDrawingPropsProtos.NonVisualGroupShapeDrawingPropsOrBuilder>(
                  getNvODProps(),
                  getParentForChildren(),
                  isClean());
          nvODProps_ = null;
        }
        return nvODPropsBuilder_;
      }

      /**
       * Same storage rule again: nvProps_ holds the value until nvPropsBuilder_ takes it over.
       */
      private NonVisualPropsProtos.NonVisualProps nvProps_;
      private com.google.protobuf.SingleFieldBuilderV3<
              NonVisualPropsProtos.NonVisualProps, NonVisualPropsProtos.NonVisualProps.Builder, NonVisualPropsProtos.NonVisualPropsOrBuilder> nvPropsBuilder_;
      /**
       * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
       * @return Whether the nvProps field is set.
       */
      public boolean hasNvProps() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
       * @return The nvProps.
       */
      public NonVisualPropsProtos.NonVisualProps getNvProps() {
        if (nvPropsBuilder_ == null) {
          return nvProps_ == null ? NonVisualPropsProtos.NonVisualProps.getDefaultInstance() : nvProps_;
        } else {
          return nvPropsBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
       */
      public Builder setNvProps(NonVisualPropsProtos.NonVisualProps value) {
        // The null check and the setting of bit 0x4 follow the same pattern as the other two
        // setters.
        if (nvPropsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          nvProps_ = value;
          onChanged();
        } else {
          nvPropsBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
       */
      public Builder setNvProps(
              NonVisualPropsProtos.NonVisualProps.Builder builderForValue) {
        if (nvPropsBuilder_ == null) {
          nvProps_ = builderForValue.build();
          onChanged();
        } else {
          nvPropsBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
       */
      public Builder mergeNvProps(NonVisualPropsProtos.NonVisualProps value) {
        // If the field is unset or holds the default instance, the incoming value is stored
        // directly; otherwise the two are merged.
        if (nvPropsBuilder_ == null) {
          if (((bitField0_ & 0x00000004) != 0) &&
                  nvProps_ != null &&
                  nvProps_ != NonVisualPropsProtos.NonVisualProps.getDefaultInstance()) {
            nvProps_ =
                    NonVisualPropsProtos.NonVisualProps.newBuilder(nvProps_).mergeFrom(value).buildPartial();
          } else {
            nvProps_ = value;
          }
          onChanged();
        } else {
          nvPropsBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
       */
      public Builder clearNvProps() {
        if (nvPropsBuilder_ == null) {
          nvProps_ = null;
          onChanged();
        } else {
          nvPropsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
       */
      public NonVisualPropsProtos.NonVisualProps.Builder getNvPropsBuilder() {
        // Requesting the nested builder sets bit 0x4 at once, so hasNvProps turns true even if the
        // builder is never edited.
        bitField0_ |= 0x00000004;
        onChanged();
        return getNvPropsFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
       */
      public NonVisualPropsProtos.NonVisualPropsOrBuilder getNvPropsOrBuilder() {
        if (nvPropsBuilder_ != null) {
          return nvPropsBuilder_.getMessageOrBuilder();
        } else {
          return nvProps_ == null ?
                  NonVisualPropsProtos.NonVisualProps.getDefaultInstance() : nvProps_;
        }
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
              NonVisualPropsProtos.NonVisualProps, NonVisualPropsProtos.NonVisualProps.Builder, NonVisualPropsProtos.NonVisualPropsOrBuilder>
      getNvPropsFieldBuilder() {
        // The last of the three lazily created field builders; creating it moves the value out of
        // nvProps_.
        if (nvPropsBuilder_ == null) {
          nvPropsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                  NonVisualPropsProtos.NonVisualProps, NonVisualPropsProtos.NonVisualProps.Builder, NonVisualPropsProtos.NonVisualPropsOrBuilder>(
                  getNvProps(),
                  getParentForChildren(),
                  isClean());
          nvProps_ = null;
        }
        return nvPropsBuilder_;
      }
      @Override
      public final Builder setUnknownFields(
              final com.google.protobuf.UnknownFieldSet unknownFields) {
        // Replaces all unknown fields at once, unlike mergeUnknownFields, which adds to them.
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
              final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

    /**
     * Shared empty message: every has-method on it is false, and toBuilder, mergeFrom and the
     * nested getters compare against it or fall back to it.
     */
    private static final NonVisualGroupShapeProps DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new NonVisualGroupShapeProps();
    }

    public static NonVisualGroupShapeProps getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * The single parser. Its parsePartialFrom runs the stream constructor; the other parse methods
     * inherited from AbstractParser add the completeness check on top.
     */
    private static final com.google.protobuf.Parser<NonVisualGroupShapeProps>
            PARSER = new com.google.protobuf.AbstractParser<NonVisualGroupShapeProps>() {
      @Override
      public NonVisualGroupShapeProps parsePartialFrom(
              com.google.protobuf.CodedInputStream input,
              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
              throws com.google.protobuf.InvalidProtocolBufferException {
        return new NonVisualGroupShapeProps(input, extensionRegistry);
      }
    };

    public static com.google.protobuf.Parser<NonVisualGroupShapeProps> parser() {
      return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<NonVisualGroupShapeProps> getParserForType() {
      // Returns the same PARSER object as parser(), so both paths parse in exactly the same way.
      return PARSER;
    }

    @Override
    public NonVisualGroupShapeProps getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Assigned once, in the static block below, and read by getDescriptor and
   * internalGetFieldAccessorTable in both the message and the Builder.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
          internal_static_com_zoho_shapes_NonVisualGroupShapeProps_descriptor;
  private static final
  com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internal_static_com_zoho_shapes_NonVisualGroupShapeProps_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
  getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
          descriptor;
  static {
    // Holds the serialized descriptor of the source definition as escaped string pieces; the
    // runtime parses it when the class loads, so its contents must stay byte-exact.
    String[] descriptorData = {
            "\n%shapes/nonvisualgroupshapeprops.proto" +
                    "\022\017com.zoho.shapes\032,shapes/nonvisualgroups" +
                    "hapedrawingprops.proto\032\"shapes/nonvisuald" +
                    "rawingprops.proto\032\033shapes/nonvisualprops" +
                    ".proto\032\034common/protoextensions.proto\"\211\002\n" +
                    "\030NonVisualGroupShapeProps\022E\n\010nvDProps\030\001 " +
                    "\001(\0132&.com.zoho.shapes.NonVisualDrawingPro" +
                    "psB\006\312\306\'\002\010\001H\000\210\001\001\022H\n\tnvODProps\030\002 \001(\01320.c" +
                    "om.zoho.shapes.NonVisualGroupShapeDrawin" +
                    "gPropsH\001\210\001\001\0225\n\007nvProps\030\003 \001(\0132\037.com.zoho" +
                    ".shapes.NonVisualPropsH\002\210\001\001B\013\n\t_nvDProp" +
                    "sB\014\n\n_nvODPropsB\n\n\b_nvPropsB1\n\017com.zoho." +
                    "shapesB\036NonVisualGroupShapePropsProtosb\006" +
                    "proto3"
    };
    // Parses descriptorData and links it against the four dependency descriptors; calling their
    // getDescriptor methods here makes sure those classes are initialized first.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
            .internalBuildGeneratedFileFrom(descriptorData,
                    new com.google.protobuf.Descriptors.FileDescriptor[] {
                            NonVisualGroupShapeDrawingPropsProtos.getDescriptor(),
                            NonVisualDrawingPropsProtos.getDescriptor(),
                            NonVisualPropsProtos.getDescriptor(),
                            ProtoExtensionsProtos.getDescriptor(),
                    });
    // Index 0 picks the first message type in the file, the one this class represents.
    internal_static_com_zoho_shapes_NonVisualGroupShapeProps_descriptor =
            getDescriptor().getMessageTypes().get(0);
    // The names are resolved to accessor methods by reflection, so renaming a has, get or set
    // method would break reflective access.
    internal_static_com_zoho_shapes_NonVisualGroupShapeProps_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_zoho_shapes_NonVisualGroupShapeProps_descriptor,
            new String[] { "NvDProps", "NvODProps", "NvProps", "NvDProps", "NvODProps", "NvProps", });
    // Registering customOptions lets custom options in the descriptor be read as known extensions
    // instead of being left as unknown fields once the descriptor is updated.
    com.google.protobuf.ExtensionRegistry registry =
            com.google.protobuf.ExtensionRegistry.newInstance();
    registry.add(com.zoho.common.ProtoExtensionsProtos.customOptions);
    com.google.protobuf.Descriptors.FileDescriptor
            .internalUpdateFileDescriptor(descriptor, registry);
    // These calls only make sure the dependency classes have been initialized; their results are
    // discarded.
    NonVisualGroupShapeDrawingPropsProtos.getDescriptor();
    NonVisualDrawingPropsProtos.getDescriptor();
    NonVisualPropsProtos.getDescriptor();
    ProtoExtensionsProtos.getDescriptor();
  }

}
