package com.zoho.shapes;

/**
 * Outer holder for the ShapeNodeType enum and the file descriptor it is resolved against; it is
 * never instantiated.
 */
public final class ShapeNodeTypeProtos {
  private ShapeNodeTypeProtos() {
  }

  public static void registerAllExtensions(
          com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * The file declares no extensions, so the full-registry overload only forwards to the lite one,
   * which adds nothing.
   */
  public static void registerAllExtensions(
          com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
            (com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /**
   * Protobuf enum {@code com.zoho.shapes.ShapeNodeType}
   */
  public enum ShapeNodeType
          implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * <pre>
     * A Shape
     * </pre>
     *
     * <code>SHAPE = 0;</code>
     */
    SHAPE(0),
    /**
     * <pre>
     * A Picture
     * </pre>
     *
     * <code>PICTURE = 1;</code>
     */
    PICTURE(1),
    /**
     * <pre>
     * A Connector
     * </pre>
     *
     * <code>CONNECTOR = 2;</code>
     */
    CONNECTOR(2),
    /**
     * <pre>
     * A GroupShape
     * </pre>
     *
     * <code>GROUPSHAPE = 3;</code>
     */
    GROUPSHAPE(3),
    /**
     * <pre>
     * A GraphicFrame
     * </pre>
     *
     * <code>GRAPHICFRAME = 4;</code>
     */
    GRAPHICFRAME(4),
    /**
     * <pre>
     * A Paragraph
     * </pre>
     *
     * <code>PARAGRAPH = 5;</code>
     */
    PARAGRAPH(5),
    /**
     * <pre>
     * A combined object
     * </pre>
     *
     * <code>COMBINEDOBJECT = 6;</code>
     */
    COMBINEDOBJECT(6),
    /**
     * Stands for wire numbers this build does not know, so proto3 can keep an unknown value
     * instead of failing.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <pre>
     * A Shape
     * </pre>
     *
     * <code>SHAPE = 0;</code>
     */
    public static final int SHAPE_VALUE = 0;
    /**
     * <pre>
     * A Picture
     * </pre>
     *
     * <code>PICTURE = 1;</code>
     */
    public static final int PICTURE_VALUE = 1;
    /**
     * <pre>
     * A Connector
     * </pre>
     *
     * <code>CONNECTOR = 2;</code>
     */
    public static final int CONNECTOR_VALUE = 2;
    /**
     * <pre>
     * A GroupShape
     * </pre>
     *
     * <code>GROUPSHAPE = 3;</code>
     */
    public static final int GROUPSHAPE_VALUE = 3;
    /**
     * <pre>
     * A GraphicFrame
     * </pre>
     *
     * <code>GRAPHICFRAME = 4;</code>
     */
    public static final int GRAPHICFRAME_VALUE = 4;
    /**
     * <pre>
     * A Paragraph
     * </pre>
     *
     * <code>PARAGRAPH = 5;</code>
     */
    public static final int PARAGRAPH_VALUE = 5;
    /**
     * <pre>
     * A combined object
     * </pre>
     *
     * <code>COMBINEDOBJECT = 6;</code>
     */
    public static final int COMBINEDOBJECT_VALUE = 6;


    @Override
    public final int getNumber() {
      // UNRECOGNIZED has no real wire number; returning its -1 would write a value no peer
      // defined.
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
                "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ShapeNodeType valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static ShapeNodeType forNumber(int value) {
      // Numbers outside 0..6 give null, not UNRECOGNIZED; callers must check for null before using
      // the result.
      switch (value) {
        case 0:
          return SHAPE;
        case 1:
          return PICTURE;
        case 2:
          return CONNECTOR;
        case 3:
          return GROUPSHAPE;
        case 4:
          return GRAPHICFRAME;
        case 5:
          return PARAGRAPH;
        case 6:
          return COMBINEDOBJECT;
        default:
          return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<ShapeNodeType>
    internalGetValueMap() {
      return internalValueMap;
    }

    /**
     * Lets the protobuf runtime map wire numbers to entries without reflection; unknown numbers
     * come back as null through forNumber.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
            ShapeNodeType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<ShapeNodeType>() {
              public ShapeNodeType findValueByNumber(int number) {
                return ShapeNodeType.forNumber(number);
              }
            };

    public final com.google.protobuf.Descriptors.EnumValueDescriptor
    getValueDescriptor() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalStateException(
                "Can't get the descriptor of an unrecognized enum value.");
      }
      // Relies on declaration order matching the descriptor order, so entries 0..6 must stay in
      // the same order as in the proto file.
      return getDescriptor().getValues().get(ordinal());
    }

    public final com.google.protobuf.Descriptors.EnumDescriptor
    getDescriptorForType() {
      return getDescriptor();
    }

    public static final com.google.protobuf.Descriptors.EnumDescriptor
    getDescriptor() {
      // Index 0 because this is the only enum type declared in the file.
      return ShapeNodeTypeProtos.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached once because values() returns a new array on each call.
     */
    private static final ShapeNodeType[] VALUES = values();

    public static ShapeNodeType valueOf(
            com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
                "EnumValueDescriptor is not for this type.");
      }
      // An index of -1 marks a value with no entry in this type, so it maps to UNRECOGNIZED.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      // Indexes by descriptor position, so the Java enum order must match the descriptor order.
      return VALUES[desc.getIndex()];
    }

    private final int value;

    private ShapeNodeType(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:com.zoho.shapes.ShapeNodeType)
  }

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }

  private static  com.google.protobuf.Descriptors.FileDescriptor
          descriptor;

  static {
    // Serialized descriptor of the proto file; it must be changed together with the enum entries
    // above, or the lookups by index will disagree.
    String[] descriptorData = {
            "\n\032shapes/shapenodetype.proto\022\017com.zoho.sh" +
                    "apes*{\n\rShapeNodeType\022\t\n\005SHAPE\020\000\022\013\n\007PICT" +
                    "URE\020\001\022\r\n\tCONNECTOR\020\002\022\016\n\nGROUPSHAPE\020\003\022\020\n\f" +
                    "GRAPHICFRAME\020\004\022\r\n\tPARAGRAPH\020\005\022\022\n\016COMBINED" +
                    "OBJECT\020\006B&\n\017com.zoho.shapesB\023ShapeNodeTy" +
                    "peProtosb\006proto3"
    };
    // The empty array means the proto file imports no other files.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
            .internalBuildGeneratedFileFrom(descriptorData,
                    new com.google.protobuf.Descriptors.FileDescriptor[] {
                    });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
