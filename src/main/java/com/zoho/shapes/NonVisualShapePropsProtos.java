/*
 * Defines the message type NonVisualShapeProps, which holds three optional sub-messages: nvDProps
 * (field 1), nvODProps (field 2) and nvProps (field 3). The static initializer builds the file
 * descriptor from serialized data and from four dependency descriptors. It then derives the
 * message descriptor and the field accessor table that both the message and its Builder return for
 * reflection. A Builder records which fields are present in bitField0_, and buildPartial copies
 * the present fields into a new immutable message. Parsing goes through PARSER into the stream
 * constructor, which reads tags in a loop and merges repeated occurrences of a field.
 */
package com.zoho.shapes;

public final class NonVisualShapePropsProtos {
  /**
   * Descriptor of the NonVisualShapeProps message. The static block below assigns it, and
   * getDescriptor and getDescriptorForType on the message and Builder return it.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_zoho_shapes_NonVisualShapeProps_descriptor;
  /**
   * Reflection table that maps each field of the descriptor to accessor methods. It is created in
   * the static block but binds to the classes only on the first internalGetFieldAccessorTable
   * call.
   */
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_zoho_shapes_NonVisualShapeProps_fieldAccessorTable;

  /**
   * Returns the file descriptor, which is only set once the static initializer has run. Other
   * descriptor classes that depend on this file call it in the same way this class calls its own
   * dependencies.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor, split across concatenated literals only to keep the lines short.
    // The bytes encode lengths and field numbers in binary, so the content cannot be edited as
    // ordinary text without corrupting the descriptor.
    String[] descriptorData = {
      "\n shapes/nonvisualshapeprops.proto\022\017com.z" +
      "oho.shapes\032\'shapes/nonvisualshapedrawing" +
      "props.proto\032\"shapes/nonvisualdrawingprop" +
      "s.proto\032\033shapes/nonvisualprops.proto\032\034com" +
      "mon/protoextensions.proto\"\377\001\n\023NonVisualS" +
      "hapeProps\022E\n\010nvDProps\030\001 \001(\0132&.com.zoho.s" +
      "hapes.NonVisualDrawingPropsB\006\312\306\'\002\010\001H\000\210\001\001" +
      "\022C\n\tnvODProps\030\002 \001(\0132+.com.zoho.shapes.No" +
      "nVisualShapeDrawingPropsH\001\210\001\001\0225\n\007nvProps" +
      "\030\003 \001(\0132\037.com.zoho.shapes.NonVisualProps" +
      "H\002\210\001\001B\013\n\t_nvDPropsB\014\n\n_nvODPropsB\n\n\b_nvPr" +
      "opsB,\n\017com.zoho.shapesB\031NonVisualShapePr" +
      "opsProtosb\006proto3"
    };
    // Parses the serialized data and resolves every referenced message type against the dependency
    // descriptors passed in the array. Each dependency must already be buildable, which is why
    // their getDescriptor methods are called here first.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.zoho.shapes.NonVisualShapeDrawingPropsProtos.getDescriptor(),
          com.zoho.shapes.NonVisualDrawingPropsProtos.getDescriptor(),
          com.zoho.shapes.NonVisualPropsProtos.getDescriptor(),
          com.zoho.common.ProtoExtensionsProtos.getDescriptor(),
        });
    // getMessageTypes lists the messages in declaration order, so index 0 is the first message the
    // data declares; this class treats that message as NonVisualShapeProps.
    internal_static_com_zoho_shapes_NonVisualShapeProps_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Camel-case names from which reflection derives accessor names such as getNvDProps and
    // hasNvDProps. The first three entries cover the three fields. The next three belong to the
    // oneofs the descriptor declares for those optional fields, and they camel-case to the same
    // words.
    internal_static_com_zoho_shapes_NonVisualShapeProps_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_zoho_shapes_NonVisualShapeProps_descriptor,
        new String[] { "NvDProps", "NvODProps", "NvProps", "NvDProps", "NvODProps", "NvProps", });
    // The registry carries only the customOptions extension, so that option values stored in the
    // descriptor can be read back as that extension instead of remaining unknown fields.
    com.google.protobuf.ExtensionRegistry registry =
        com.google.protobuf.ExtensionRegistry.newInstance();
    registry.add(com.zoho.common.ProtoExtensionsProtos.customOptions);
    // Re-parses the options on the already-built descriptor with the registry, so they become
    // visible through the extension; this must happen after the descriptor exists.
    com.google.protobuf.Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    // The return values are discarded; these calls only ensure that each dependency class has been
    // loaded and initialized.
    com.zoho.shapes.NonVisualShapeDrawingPropsProtos.getDescriptor();
    com.zoho.shapes.NonVisualDrawingPropsProtos.getDescriptor();
    com.zoho.shapes.NonVisualPropsProtos.getDescriptor();
    com.zoho.common.ProtoExtensionsProtos.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
  private NonVisualShapePropsProtos(){}
  /**
   * Adds nothing: this class declares no extensions of its own, so callers may invoke it without
   * effect.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Forwards to the lite overload, so both overloads behave the same and add nothing.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Read-only view shared by the message and its Builder, so code that only reads fields can
   * accept either one without building first.
   */
  public interface NonVisualShapePropsOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.zoho.shapes.NonVisualShapeProps)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <pre>
     * Non Visual Drawing Properties
     * </pre>
     *
     * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
     * @return Whether the nvDProps field is set.
     */
    boolean hasNvDProps();
    /**
     * <pre>
     * Non Visual Drawing Properties
     * </pre>
     *
     * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
     * @return The nvDProps.
     */
    com.zoho.shapes.NonVisualDrawingPropsProtos.NonVisualDrawingProps getNvDProps();
    /**
     * <pre>
     * Non Visual Drawing Properties
     * </pre>
     *
     * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
     */
    com.zoho.shapes.NonVisualDrawingPropsProtos.NonVisualDrawingPropsOrBuilder getNvDPropsOrBuilder();

    /**
     * <pre>
     * Non Visual Shape Drawing Properties
     * </pre>
     *
     * <code>optional .com.zoho.shapes.NonVisualShapeDrawingProps nvODProps = 2;</code>
     * @return Whether the nvODProps field is set.
     */
    boolean hasNvODProps();
    /**
     * <pre>
     * Non Visual Shape Drawing Properties
     * </pre>
     *
     * <code>optional .com.zoho.shapes.NonVisualShapeDrawingProps nvODProps = 2;</code>
     * @return The nvODProps.
     */
    com.zoho.shapes.NonVisualShapeDrawingPropsProtos.NonVisualShapeDrawingProps getNvODProps();
    /**
     * <pre>
     * Non Visual Shape Drawing Properties
     * </pre>
     *
     * <code>optional .com.zoho.shapes.NonVisualShapeDrawingProps nvODProps = 2;</code>
     */
    com.zoho.shapes.NonVisualShapeDrawingPropsProtos.NonVisualShapeDrawingPropsOrBuilder getNvODPropsOrBuilder();

    /**
     * <pre>
     * Non Visual Properties
     * </pre>
     *
     * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
     * @return Whether the nvProps field is set.
     */
    boolean hasNvProps();
    /**
     * <pre>
     * Non Visual Properties
     * </pre>
     *
     * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
     * @return The nvProps.
     */
    com.zoho.shapes.NonVisualPropsProtos.NonVisualProps getNvProps();
    /**
     * <pre>
     * Non Visual Properties
     * </pre>
     *
     * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
     */
    com.zoho.shapes.NonVisualPropsProtos.NonVisualPropsOrBuilder getNvPropsOrBuilder();
  }
  /**
   * Protobuf type {@code com.zoho.shapes.NonVisualShapeProps}
   */
  public static final class NonVisualShapeProps extends
      com.google.protobuf.GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:com.zoho.shapes.NonVisualShapeProps)
      NonVisualShapePropsOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use NonVisualShapeProps.newBuilder() to construct.
    private NonVisualShapeProps(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      // The base constructor takes the builder's unknown fields; buildPartial assigns the field
      // values and the presence bits afterwards.
      super(builder);
    }
    /**
     * Leaves every field null and bitField0_ at 0, which the getters report as unset with default
     * values. DEFAULT_INSTANCE and the stream constructor start from this state.
     */
    private NonVisualShapeProps() {
    }

    /**
     * Hook the runtime uses to create an empty instance of this type reflectively; the parameter
     * exists only to select this overload.
     */
    @Override
    @SuppressWarnings({"unused"})
    public Object newInstance(
        UnusedPrivateParameter unused) {
      return new NonVisualShapeProps();
    }

    /**
     * Returns the tags read from the input that do not match fields 1 to 3. They are kept so that
     * writeTo emits them again and a round trip loses nothing.
     */
    @Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Decodes one message from the stream, one tag at a time, until the end of input or an
     * end-group tag. PARSER reaches this constructor through parsePartialFrom.
     */
    private NonVisualShapeProps(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Runs the no-argument constructor first, so every field starts unset before any tag is
      // read.
      this();
      // A null registry fails at once, before any byte is consumed; callers that need no
      // extensions pass an empty registry instead.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of the input, which is the normal way this loop stops.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // A tag is the field number shifted left by three, combined with the wire type;
            // length-delimited sub-messages use wire type 2, so field 1 gives (1<<3)|2 = 10. In
            // the same way, 18 is field 2 and 26 is field 3.
            case 10: {
              com.zoho.shapes.NonVisualDrawingPropsProtos.NonVisualDrawingProps.Builder subBuilder = null;
              // If field 1 already appeared earlier in the same input, its value is turned into a
              // builder so that the new occurrence is merged into it instead of replacing it. This
              // follows the protobuf rule that repeated singular message fields merge.
              if (((bitField0_ & 0x00000001) != 0)) {
                subBuilder = nvDProps_.toBuilder();
              }
              // readMessage reads the length prefix and parses exactly that many bytes with the
              // sub-message's parser, passing the same registry down.
              nvDProps_ = input.readMessage(com.zoho.shapes.NonVisualDrawingPropsProtos.NonVisualDrawingProps.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(nvDProps_);
                nvDProps_ = subBuilder.buildPartial();
              }
              // Sets the presence bit even when the sub-message was empty, so hasNvDProps reports
              // true for an encoded empty message.
              bitField0_ |= 0x00000001;
              break;
            }
            case 18: {
              com.zoho.shapes.NonVisualShapeDrawingPropsProtos.NonVisualShapeDrawingProps.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) != 0)) {
                subBuilder = nvODProps_.toBuilder();
              }
              nvODProps_ = input.readMessage(com.zoho.shapes.NonVisualShapeDrawingPropsProtos.NonVisualShapeDrawingProps.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(nvODProps_);
                nvODProps_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            case 26: {
              com.zoho.shapes.NonVisualPropsProtos.NonVisualProps.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) != 0)) {
                subBuilder = nvProps_.toBuilder();
              }
              nvProps_ = input.readMessage(com.zoho.shapes.NonVisualPropsProtos.NonVisualProps.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(nvProps_);
                nvProps_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
            // Tags for any other field number are stored in unknownFields. parseUnknownField
            // returns false on an end-group tag, which also ends the loop.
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
        // Attaches the partly built message to the exception, so Builder.mergeFrom can still
        // recover the fields read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Any other I/O failure is wrapped, so callers see a single exception type and still get
        // the partial message.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike, so even an unfinished message carries the unknown
        // fields read so far and has immutable extensions.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns the message descriptor stored by the outer class's static initializer.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.zoho.shapes.NonVisualShapePropsProtos.internal_static_com_zoho_shapes_NonVisualShapeProps_descriptor;
    }

    /**
     * ensureFieldAccessorsInitialized resolves the accessor methods by reflection on first use and
     * returns the same table afterwards.
     */
    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.zoho.shapes.NonVisualShapePropsProtos.internal_static_com_zoho_shapes_NonVisualShapeProps_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps.class, com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps.Builder.class);
    }

    /**
     * Presence bits: 0x1 is nvDProps, 0x2 is nvODProps and 0x4 is nvProps. The has methods read
     * only these bits, not whether a field is null.
     */
    private int bitField0_;
    public static final int NVDPROPS_FIELD_NUMBER = 1;
    /**
     * Stays null when field 1 is absent; getNvDProps returns the default instance in that case.
     */
    private com.zoho.shapes.NonVisualDrawingPropsProtos.NonVisualDrawingProps nvDProps_;
    /**
     * <pre>
     * Non Visual Drawing Properties
     * </pre>
     *
     * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
     * @return Whether the nvDProps field is set.
     */
    @Override
    public boolean hasNvDProps() {
      // Presence comes from the bit, so a field explicitly set to an empty message still counts as
      // present.
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <pre>
     * Non Visual Drawing Properties
     * </pre>
     *
     * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
     * @return The nvDProps.
     */
    @Override
    public com.zoho.shapes.NonVisualDrawingPropsProtos.NonVisualDrawingProps getNvDProps() {
      // Never returns null. An absent field and a field holding an empty message look the same
      // here, and only hasNvDProps can tell them apart.
      return nvDProps_ == null ? com.zoho.shapes.NonVisualDrawingPropsProtos.NonVisualDrawingProps.getDefaultInstance() : nvDProps_;
    }
    /**
     * <pre>
     * Non Visual Drawing Properties
     * </pre>
     *
     * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
     */
    @Override
    public com.zoho.shapes.NonVisualDrawingPropsProtos.NonVisualDrawingPropsOrBuilder getNvDPropsOrBuilder() {
      // The message type implements its own OrBuilder interface, so the stored value or the
      // default instance serves as the view directly.
      return nvDProps_ == null ? com.zoho.shapes.NonVisualDrawingPropsProtos.NonVisualDrawingProps.getDefaultInstance() : nvDProps_;
    }

    public static final int NVODPROPS_FIELD_NUMBER = 2;
    private com.zoho.shapes.NonVisualShapeDrawingPropsProtos.NonVisualShapeDrawingProps nvODProps_;
    /**
     * <pre>
     * Non Visual Shape Drawing Properties
     * </pre>
     *
     * <code>optional .com.zoho.shapes.NonVisualShapeDrawingProps nvODProps = 2;</code>
     * @return Whether the nvODProps field is set.
     */
    @Override
    public boolean hasNvODProps() {
      // Reads bit 0x2, which the parser and buildPartial set for field 2.
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <pre>
     * Non Visual Shape Drawing Properties
     * </pre>
     *
     * <code>optional .com.zoho.shapes.NonVisualShapeDrawingProps nvODProps = 2;</code>
     * @return The nvODProps.
     */
    @Override
    public com.zoho.shapes.NonVisualShapeDrawingPropsProtos.NonVisualShapeDrawingProps getNvODProps() {
      // Falls back to the default instance when field 2 was never set, as with nvDProps.
      return nvODProps_ == null ? com.zoho.shapes.NonVisualShapeDrawingPropsProtos.NonVisualShapeDrawingProps.getDefaultInstance() : nvODProps_;
    }
    /**
     * <pre>
     * Non Visual Shape Drawing Properties
     * </pre>
     *
     * <code>optional .com.zoho.shapes.NonVisualShapeDrawingProps nvODProps = 2;</code>
     */
    @Override
    public com.zoho.shapes.NonVisualShapeDrawingPropsProtos.NonVisualShapeDrawingPropsOrBuilder getNvODPropsOrBuilder() {
      return nvODProps_ == null ? com.zoho.shapes.NonVisualShapeDrawingPropsProtos.NonVisualShapeDrawingProps.getDefaultInstance() : nvODProps_;
    }

    public static final int NVPROPS_FIELD_NUMBER = 3;
    private com.zoho.shapes.NonVisualPropsProtos.NonVisualProps nvProps_;
    /**
     * <pre>
     * Non Visual Properties
     * </pre>
     *
     * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
     * @return Whether the nvProps field is set.
     */
    @Override
    public boolean hasNvProps() {
      // Reads bit 0x4, which belongs to field 3.
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <pre>
     * Non Visual Properties
     * </pre>
     *
     * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
     * @return The nvProps.
     */
    @Override
    public com.zoho.shapes.NonVisualPropsProtos.NonVisualProps getNvProps() {
      // Falls back to the default instance when field 3 was never set.
      return nvProps_ == null ? com.zoho.shapes.NonVisualPropsProtos.NonVisualProps.getDefaultInstance() : nvProps_;
    }
    /**
     * <pre>
     * Non Visual Properties
     * </pre>
     *
     * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
     */
    @Override
    public com.zoho.shapes.NonVisualPropsProtos.NonVisualPropsOrBuilder getNvPropsOrBuilder() {
      return nvProps_ == null ? com.zoho.shapes.NonVisualPropsProtos.NonVisualProps.getDefaultInstance() : nvProps_;
    }

    /**
     * Cached result of isInitialized: -1 means not yet computed, 0 means false and 1 means true.
     * Caching holds because a built message does not change.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Only nvDProps's own isInitialized result can make this message uninitialized; nvODProps
      // and nvProps are not consulted here.
      if (hasNvDProps()) {
        if (!getNvDProps().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes only the fields whose presence bit is set, in field-number order, followed by the
     * preserved unknown fields.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeMessage(1, getNvDProps());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeMessage(2, getNvODProps());
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeMessage(3, getNvProps());
      }
      unknownFields.writeTo(output);
    }

    /**
     * The computed size is cached in memoizedSize, with -1 meaning not yet computed. For each
     * present field, the size counts a one-byte tag, the length varint and the body. For example,
     * a 5-byte nvDProps adds 1 + 1 + 5 = 7 bytes.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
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
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Compares presence before values, so a message with nvDProps set to an empty sub-message is
     * not equal to one where nvDProps is absent. Unknown fields must also match.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps)) {
        // Objects of any other class are handed to the base implementation, which compares them
        // through reflection.
        return super.equals(obj);
      }
      com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps other = (com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps) obj;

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
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * The hash is cached in memoizedHashCode, with 0 meaning not yet computed, so a hash that
     * really is 0 is recomputed on every call.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasNvDProps()) {
        // Mixing in the field number before the value makes the same sub-message hash differently
        // depending on which field holds it.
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

    /**
     * Every parseFrom overload delegates to PARSER. The in-memory overloads throw
     * InvalidProtocolBufferException, while the stream overloads declare IOException. All of them
     * reject a result that fails isInitialized.
     */
    public static com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * read one after another from one stream. Returns null if the stream is already at its end.
     */
    public static com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * toBuilder on the default instance returns a fresh Builder with no fields set.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Starts empty and merges the prototype, so its set fields and unknown fields are copied into
     * the new Builder.
     */
    public static Builder newBuilder(com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * The default instance has nothing to copy, so it skips the merge; any other message is merged
     * into a new Builder.
     */
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * A Builder created with a parent reports its changes to that parent, which lets a containing
     * builder notice edits made through a nested builder.
     */
    @Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.zoho.shapes.NonVisualShapeProps}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:com.zoho.shapes.NonVisualShapeProps)
        com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapePropsOrBuilder {
      /**
       * Same descriptor as the message's, so reflection treats the Builder and the message as one
       * type.
       */
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.zoho.shapes.NonVisualShapePropsProtos.internal_static_com_zoho_shapes_NonVisualShapeProps_descriptor;
      }

      @Override
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.zoho.shapes.NonVisualShapePropsProtos.internal_static_com_zoho_shapes_NonVisualShapeProps_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps.class, com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps.Builder.class);
      }

      // Construct using com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps.newBuilder()
      private Builder() {
        // Field builders are normally created lazily; this step creates them at construction only
        // when the runtime flag below is set.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When alwaysUseFieldBuilders is true, all three nested field builders are created at once,
       * so every field is stored as a builder from the start.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getNvDPropsFieldBuilder();
          getNvODPropsFieldBuilder();
          getNvPropsFieldBuilder();
        }
      }
      /**
       * Resets each field in whichever form it currently takes: a plain value is set to null, and
       * an existing field builder is cleared but kept. The presence bits are then cleared. Nested
       * builders handed out earlier therefore stay attached to this Builder.
       */
      @Override
      public Builder clear() {
        super.clear();
        if (nvDPropsBuilder_ == null) {
          nvDProps_ = null;
        } else {
          nvDPropsBuilder_.clear();
        }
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
        return com.zoho.shapes.NonVisualShapePropsProtos.internal_static_com_zoho_shapes_NonVisualShapeProps_descriptor;
      }

      @Override
      public com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps getDefaultInstanceForType() {
        return com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps.getDefaultInstance();
      }

      /**
       * Same as buildPartial, but throws an UninitializedMessageException when isInitialized
       * fails, which here depends only on nvDProps.
       */
      @Override
      public com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps build() {
        com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies only the fields whose presence bit is set and rebuilds the bit field from them. For
       * example, bitField0_ = 0x5 copies nvDProps and nvProps, gives the result bitField0_ = 0x5,
       * and leaves nvODProps null. A field held in a field builder is built at this point.
       */
      @Override
      public com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps buildPartial() {
        com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps result = new com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          if (nvDPropsBuilder_ == null) {
            result.nvDProps_ = nvDProps_;
          } else {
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
        result.bitField0_ = to_bitField0_;
        // Lets the base class reset its change tracking now that the content has been captured in
        // a message.
        onBuilt();
        return result;
      }

      /**
       * This and the following reflective overrides only narrow the return type to Builder and
       * leave all behaviour to the base class.
       */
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
      /**
       * A message of this same type takes the typed merge below; any other message is merged field
       * by field through reflection in the base class.
       */
      @Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps) {
          return mergeFrom((com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Returns at once for the default instance, which has no fields to merge. Each set field is
       * merged into the existing value rather than replacing it, and unknown fields are appended.
       */
      public Builder mergeFrom(com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps other) {
        if (other == com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps.getDefaultInstance()) return this;
        if (other.hasNvDProps()) {
          mergeNvDProps(other.getNvDProps());
        }
        if (other.hasNvODProps()) {
          mergeNvODProps(other.getNvODProps());
        }
        if (other.hasNvProps()) {
          mergeNvProps(other.getNvProps());
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      /**
       * Not cached, unlike the message's version, because a Builder can change between calls.
       */
      @Override
      public final boolean isInitialized() {
        if (hasNvDProps()) {
          if (!getNvDProps().isInitialized()) {
            return false;
          }
        }
        return true;
      }

      /**
       * Parses a complete message first and then merges it, so a parse failure cannot leave the
       * Builder half-updated mid-field.
       */
      @Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // Recovers whatever was parsed before the error; the finally block merges it before the
          // exception leaves the method.
          parsedMessage = (com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps) e.getUnfinishedMessage();
          // unwrapIOException rethrows the underlying I/O error when the parse failure was only a
          // wrapper around one.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Uses the same bit layout as the message: 0x1 nvDProps, 0x2 nvODProps and 0x4 nvProps.
       */
      private int bitField0_;

      /**
       * Each field lives either in this plain value or, once a field builder has been created, in
       * nvDPropsBuilder_ with this value set to null. Every accessor checks which form is active.
       */
      private com.zoho.shapes.NonVisualDrawingPropsProtos.NonVisualDrawingProps nvDProps_;
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.shapes.NonVisualDrawingPropsProtos.NonVisualDrawingProps, com.zoho.shapes.NonVisualDrawingPropsProtos.NonVisualDrawingProps.Builder, com.zoho.shapes.NonVisualDrawingPropsProtos.NonVisualDrawingPropsOrBuilder> nvDPropsBuilder_;
      /**
       * <pre>
       * Non Visual Drawing Properties
       * </pre>
       *
       * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
       * @return Whether the nvDProps field is set.
       */
      public boolean hasNvDProps() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <pre>
       * Non Visual Drawing Properties
       * </pre>
       *
       * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
       * @return The nvDProps.
       */
      public com.zoho.shapes.NonVisualDrawingPropsProtos.NonVisualDrawingProps getNvDProps() {
        // With a field builder present, getMessage builds the current value; otherwise the stored
        // value or the default instance is returned.
        if (nvDPropsBuilder_ == null) {
          return nvDProps_ == null ? com.zoho.shapes.NonVisualDrawingPropsProtos.NonVisualDrawingProps.getDefaultInstance() : nvDProps_;
        } else {
          return nvDPropsBuilder_.getMessage();
        }
      }
      /**
       * <pre>
       * Non Visual Drawing Properties
       * </pre>
       *
       * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
       */
      public Builder setNvDProps(com.zoho.shapes.NonVisualDrawingPropsProtos.NonVisualDrawingProps value) {
        // The null check covers the plain-value path only; with a field builder, the value is
        // handed to setMessage instead.
        if (nvDPropsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          nvDProps_ = value;
          onChanged();
        } else {
          nvDPropsBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <pre>
       * Non Visual Drawing Properties
       * </pre>
       *
       * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
       */
      public Builder setNvDProps(
          com.zoho.shapes.NonVisualDrawingPropsProtos.NonVisualDrawingProps.Builder builderForValue) {
        if (nvDPropsBuilder_ == null) {
          nvDProps_ = builderForValue.build();
          onChanged();
        } else {
          nvDPropsBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <pre>
       * Non Visual Drawing Properties
       * </pre>
       *
       * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
       */
      public Builder mergeNvDProps(com.zoho.shapes.NonVisualDrawingPropsProtos.NonVisualDrawingProps value) {
        // Merges field by field only when a non-default value is already present; otherwise the
        // incoming value is stored as it is. For example, if bit 0x1 is clear, value simply
        // becomes nvDProps_. The comparison with the default instance is by identity.
        if (nvDPropsBuilder_ == null) {
          if (((bitField0_ & 0x00000001) != 0) &&
              nvDProps_ != null &&
              nvDProps_ != com.zoho.shapes.NonVisualDrawingPropsProtos.NonVisualDrawingProps.getDefaultInstance()) {
            nvDProps_ =
              com.zoho.shapes.NonVisualDrawingPropsProtos.NonVisualDrawingProps.newBuilder(nvDProps_).mergeFrom(value).buildPartial();
          } else {
            nvDProps_ = value;
          }
          onChanged();
        } else {
          nvDPropsBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <pre>
       * Non Visual Drawing Properties
       * </pre>
       *
       * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
       */
      public Builder clearNvDProps() {
        // Clears the value in its current form and drops bit 0x1, so hasNvDProps returns false
        // afterwards.
        if (nvDPropsBuilder_ == null) {
          nvDProps_ = null;
          onChanged();
        } else {
          nvDPropsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      /**
       * <pre>
       * Non Visual Drawing Properties
       * </pre>
       *
       * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
       */
      public com.zoho.shapes.NonVisualDrawingPropsProtos.NonVisualDrawingProps.Builder getNvDPropsBuilder() {
        // Sets the presence bit before returning, so merely calling this marks nvDProps as
        // present, even if the returned builder is never changed.
        bitField0_ |= 0x00000001;
        onChanged();
        return getNvDPropsFieldBuilder().getBuilder();
      }
      /**
       * <pre>
       * Non Visual Drawing Properties
       * </pre>
       *
       * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
       */
      public com.zoho.shapes.NonVisualDrawingPropsProtos.NonVisualDrawingPropsOrBuilder getNvDPropsOrBuilder() {
        // Returns a live view without building. With a field builder active, this view reflects
        // later edits made through that builder.
        if (nvDPropsBuilder_ != null) {
          return nvDPropsBuilder_.getMessageOrBuilder();
        } else {
          return nvDProps_ == null ?
              com.zoho.shapes.NonVisualDrawingPropsProtos.NonVisualDrawingProps.getDefaultInstance() : nvDProps_;
        }
      }
      /**
       * <pre>
       * Non Visual Drawing Properties
       * </pre>
       *
       * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.shapes.NonVisualDrawingPropsProtos.NonVisualDrawingProps, com.zoho.shapes.NonVisualDrawingPropsProtos.NonVisualDrawingProps.Builder, com.zoho.shapes.NonVisualDrawingPropsProtos.NonVisualDrawingPropsOrBuilder> 
          getNvDPropsFieldBuilder() {
        // Creates the field builder on first use. It is seeded with the current value, given this
        // Builder as the parent for change notifications, and told whether this Builder is clean.
        // nvDProps_ is then set to null so the value is held in one place only.
        if (nvDPropsBuilder_ == null) {
          nvDPropsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              com.zoho.shapes.NonVisualDrawingPropsProtos.NonVisualDrawingProps, com.zoho.shapes.NonVisualDrawingPropsProtos.NonVisualDrawingProps.Builder, com.zoho.shapes.NonVisualDrawingPropsProtos.NonVisualDrawingPropsOrBuilder>(
                  getNvDProps(),
                  getParentForChildren(),
                  isClean());
          nvDProps_ = null;
        }
        return nvDPropsBuilder_;
      }

      private com.zoho.shapes.NonVisualShapeDrawingPropsProtos.NonVisualShapeDrawingProps nvODProps_;
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.shapes.NonVisualShapeDrawingPropsProtos.NonVisualShapeDrawingProps, com.zoho.shapes.NonVisualShapeDrawingPropsProtos.NonVisualShapeDrawingProps.Builder, com.zoho.shapes.NonVisualShapeDrawingPropsProtos.NonVisualShapeDrawingPropsOrBuilder> nvODPropsBuilder_;
      /**
       * <pre>
       * Non Visual Shape Drawing Properties
       * </pre>
       *
       * <code>optional .com.zoho.shapes.NonVisualShapeDrawingProps nvODProps = 2;</code>
       * @return Whether the nvODProps field is set.
       */
      public boolean hasNvODProps() {
        // Reads bit 0x2 of the Builder's bit field.
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <pre>
       * Non Visual Shape Drawing Properties
       * </pre>
       *
       * <code>optional .com.zoho.shapes.NonVisualShapeDrawingProps nvODProps = 2;</code>
       * @return The nvODProps.
       */
      public com.zoho.shapes.NonVisualShapeDrawingPropsProtos.NonVisualShapeDrawingProps getNvODProps() {
        // Builds from the field builder if one exists; otherwise returns the stored value or the
        // default instance.
        if (nvODPropsBuilder_ == null) {
          return nvODProps_ == null ? com.zoho.shapes.NonVisualShapeDrawingPropsProtos.NonVisualShapeDrawingProps.getDefaultInstance() : nvODProps_;
        } else {
          return nvODPropsBuilder_.getMessage();
        }
      }
      /**
       * <pre>
       * Non Visual Shape Drawing Properties
       * </pre>
       *
       * <code>optional .com.zoho.shapes.NonVisualShapeDrawingProps nvODProps = 2;</code>
       */
      public Builder setNvODProps(com.zoho.shapes.NonVisualShapeDrawingPropsProtos.NonVisualShapeDrawingProps value) {
        // Rejects null only on the plain-value path, and sets bit 0x2 in either form.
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
       * <pre>
       * Non Visual Shape Drawing Properties
       * </pre>
       *
       * <code>optional .com.zoho.shapes.NonVisualShapeDrawingProps nvODProps = 2;</code>
       */
      public Builder setNvODProps(
          com.zoho.shapes.NonVisualShapeDrawingPropsProtos.NonVisualShapeDrawingProps.Builder builderForValue) {
        // The passed builder is built at once; its later edits are not seen here.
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
       * <pre>
       * Non Visual Shape Drawing Properties
       * </pre>
       *
       * <code>optional .com.zoho.shapes.NonVisualShapeDrawingProps nvODProps = 2;</code>
       */
      public Builder mergeNvODProps(com.zoho.shapes.NonVisualShapeDrawingPropsProtos.NonVisualShapeDrawingProps value) {
        // Merges into an existing non-default value; otherwise stores the incoming value, with the
        // same identity test against the default instance as for nvDProps.
        if (nvODPropsBuilder_ == null) {
          if (((bitField0_ & 0x00000002) != 0) &&
              nvODProps_ != null &&
              nvODProps_ != com.zoho.shapes.NonVisualShapeDrawingPropsProtos.NonVisualShapeDrawingProps.getDefaultInstance()) {
            nvODProps_ =
              com.zoho.shapes.NonVisualShapeDrawingPropsProtos.NonVisualShapeDrawingProps.newBuilder(nvODProps_).mergeFrom(value).buildPartial();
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
       * <pre>
       * Non Visual Shape Drawing Properties
       * </pre>
       *
       * <code>optional .com.zoho.shapes.NonVisualShapeDrawingProps nvODProps = 2;</code>
       */
      public Builder clearNvODProps() {
        // Clears field 2 in its current form and drops bit 0x2.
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
       * <pre>
       * Non Visual Shape Drawing Properties
       * </pre>
       *
       * <code>optional .com.zoho.shapes.NonVisualShapeDrawingProps nvODProps = 2;</code>
       */
      public com.zoho.shapes.NonVisualShapeDrawingPropsProtos.NonVisualShapeDrawingProps.Builder getNvODPropsBuilder() {
        // Marks field 2 as present before returning its nested builder, which also switches the
        // storage to the field builder.
        bitField0_ |= 0x00000002;
        onChanged();
        return getNvODPropsFieldBuilder().getBuilder();
      }
      /**
       * <pre>
       * Non Visual Shape Drawing Properties
       * </pre>
       *
       * <code>optional .com.zoho.shapes.NonVisualShapeDrawingProps nvODProps = 2;</code>
       */
      public com.zoho.shapes.NonVisualShapeDrawingPropsProtos.NonVisualShapeDrawingPropsOrBuilder getNvODPropsOrBuilder() {
        // Returns a view without building a message, from whichever form currently holds field 2.
        if (nvODPropsBuilder_ != null) {
          return nvODPropsBuilder_.getMessageOrBuilder();
        } else {
          return nvODProps_ == null ?
              com.zoho.shapes.NonVisualShapeDrawingPropsProtos.NonVisualShapeDrawingProps.getDefaultInstance() : nvODProps_;
        }
      }
      /**
       * <pre>
       * Non Visual Shape Drawing Properties
       * </pre>
       *
       * <code>optional .com.zoho.shapes.NonVisualShapeDrawingProps nvODProps = 2;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.shapes.NonVisualShapeDrawingPropsProtos.NonVisualShapeDrawingProps, com.zoho.shapes.NonVisualShapeDrawingPropsProtos.NonVisualShapeDrawingProps.Builder, com.zoho.shapes.NonVisualShapeDrawingPropsProtos.NonVisualShapeDrawingPropsOrBuilder> 
          getNvODPropsFieldBuilder() {
        // Creates the field-2 builder lazily from the current value and sets nvODProps_ to null
        // afterwards.
        if (nvODPropsBuilder_ == null) {
          nvODPropsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              com.zoho.shapes.NonVisualShapeDrawingPropsProtos.NonVisualShapeDrawingProps, com.zoho.shapes.NonVisualShapeDrawingPropsProtos.NonVisualShapeDrawingProps.Builder, com.zoho.shapes.NonVisualShapeDrawingPropsProtos.NonVisualShapeDrawingPropsOrBuilder>(
                  getNvODProps(),
                  getParentForChildren(),
                  isClean());
          nvODProps_ = null;
        }
        return nvODPropsBuilder_;
      }

      private com.zoho.shapes.NonVisualPropsProtos.NonVisualProps nvProps_;
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.shapes.NonVisualPropsProtos.NonVisualProps, com.zoho.shapes.NonVisualPropsProtos.NonVisualProps.Builder, com.zoho.shapes.NonVisualPropsProtos.NonVisualPropsOrBuilder> nvPropsBuilder_;
      /**
       * <pre>
       * Non Visual Properties
       * </pre>
       *
       * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
       * @return Whether the nvProps field is set.
       */
      public boolean hasNvProps() {
        // Reads bit 0x4 of the Builder's bit field.
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <pre>
       * Non Visual Properties
       * </pre>
       *
       * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
       * @return The nvProps.
       */
      public com.zoho.shapes.NonVisualPropsProtos.NonVisualProps getNvProps() {
        // Builds from the field builder when present, or else returns the stored value or the
        // default instance.
        if (nvPropsBuilder_ == null) {
          return nvProps_ == null ? com.zoho.shapes.NonVisualPropsProtos.NonVisualProps.getDefaultInstance() : nvProps_;
        } else {
          return nvPropsBuilder_.getMessage();
        }
      }
      /**
       * <pre>
       * Non Visual Properties
       * </pre>
       *
       * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
       */
      public Builder setNvProps(com.zoho.shapes.NonVisualPropsProtos.NonVisualProps value) {
        // The null check applies only without a field builder; bit 0x4 is set in both branches.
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
       * <pre>
       * Non Visual Properties
       * </pre>
       *
       * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
       */
      public Builder setNvProps(
          com.zoho.shapes.NonVisualPropsProtos.NonVisualProps.Builder builderForValue) {
        // Builds the supplied builder immediately and stores the result.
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
       * <pre>
       * Non Visual Properties
       * </pre>
       *
       * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
       */
      public Builder mergeNvProps(com.zoho.shapes.NonVisualPropsProtos.NonVisualProps value) {
        // Merges into a present, non-default value; an absent or default value is replaced
        // outright.
        if (nvPropsBuilder_ == null) {
          if (((bitField0_ & 0x00000004) != 0) &&
              nvProps_ != null &&
              nvProps_ != com.zoho.shapes.NonVisualPropsProtos.NonVisualProps.getDefaultInstance()) {
            nvProps_ =
              com.zoho.shapes.NonVisualPropsProtos.NonVisualProps.newBuilder(nvProps_).mergeFrom(value).buildPartial();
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
       * <pre>
       * Non Visual Properties
       * </pre>
       *
       * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
       */
      public Builder clearNvProps() {
        // Clears field 3 in whichever form holds it and drops bit 0x4.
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
       * <pre>
       * Non Visual Properties
       * </pre>
       *
       * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
       */
      public com.zoho.shapes.NonVisualPropsProtos.NonVisualProps.Builder getNvPropsBuilder() {
        // Sets bit 0x4 and returns the nested builder, so edits made through it appear in the next
        // build.
        bitField0_ |= 0x00000004;
        onChanged();
        return getNvPropsFieldBuilder().getBuilder();
      }
      /**
       * <pre>
       * Non Visual Properties
       * </pre>
       *
       * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
       */
      public com.zoho.shapes.NonVisualPropsProtos.NonVisualPropsOrBuilder getNvPropsOrBuilder() {
        // Returns a view without building, from the field builder if one exists.
        if (nvPropsBuilder_ != null) {
          return nvPropsBuilder_.getMessageOrBuilder();
        } else {
          return nvProps_ == null ?
              com.zoho.shapes.NonVisualPropsProtos.NonVisualProps.getDefaultInstance() : nvProps_;
        }
      }
      /**
       * <pre>
       * Non Visual Properties
       * </pre>
       *
       * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.shapes.NonVisualPropsProtos.NonVisualProps, com.zoho.shapes.NonVisualPropsProtos.NonVisualProps.Builder, com.zoho.shapes.NonVisualPropsProtos.NonVisualPropsOrBuilder> 
          getNvPropsFieldBuilder() {
        // Creates the field-3 builder lazily from the current value and sets nvProps_ to null, so
        // only the builder holds the value.
        if (nvPropsBuilder_ == null) {
          nvPropsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              com.zoho.shapes.NonVisualPropsProtos.NonVisualProps, com.zoho.shapes.NonVisualPropsProtos.NonVisualProps.Builder, com.zoho.shapes.NonVisualPropsProtos.NonVisualPropsOrBuilder>(
                  getNvProps(),
                  getParentForChildren(),
                  isClean());
          nvProps_ = null;
        }
        return nvPropsBuilder_;
      }
      /**
       * Both unknown-field overrides only narrow the return type to Builder.
       */
      @Override
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:com.zoho.shapes.NonVisualShapeProps)
    }

    // @@protoc_insertion_point(class_scope:com.zoho.shapes.NonVisualShapeProps)
    private static final com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps DEFAULT_INSTANCE;
    static {
      // The shared empty message with all fields unset. mergeFrom and toBuilder compare against it
      // by identity, so it must remain the single instance that getDefaultInstance returns.
      DEFAULT_INSTANCE = new com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps();
    }

    /**
     * Returns the shared empty message; getters use it as the fallback for an unset field.
     */
    public static com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * parsePartialFrom builds the message without checking isInitialized. The parseFrom methods
     * inherited from AbstractParser perform that check afterwards and throw if it fails.
     */
    private static final com.google.protobuf.Parser<NonVisualShapeProps>
        PARSER = new com.google.protobuf.AbstractParser<NonVisualShapeProps>() {
      @Override
      public NonVisualShapeProps parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new NonVisualShapeProps(input, extensionRegistry);
      }
    };

    /**
     * Exposes the parser so that containing messages can read this type as a nested field, the
     * same way this class uses the parsers of its own field types.
     */
    public static com.google.protobuf.Parser<NonVisualShapeProps> parser() {
      return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<NonVisualShapeProps> getParserForType() {
      // Returns the same PARSER, for code that has only an instance and not the class.
      return PARSER;
    }

    @Override
    public com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps getDefaultInstanceForType() {
      // The instance method returns the same shared empty message as the static
      // getDefaultInstance.
      return DEFAULT_INSTANCE;
    }

  }

}
