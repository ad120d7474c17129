/*
 * Describes a vertical alignment enum with the values MIDDLE, TOP and BOTTOM and ties it to a
 * protobuf file descriptor. The static block builds that descriptor once, when the class loads.
 * The enum's getDescriptor reads the first enum type from it, and getValueDescriptor and
 * valueOf(EnumValueDescriptor) move between constants and descriptor entries by position.
 * forNumber and the internal value map turn wire numbers into constants and return null for
 * unknown numbers. The extra UNRECOGNIZED constant is produced only from a descriptor whose index
 * is -1.
 */
package com.zoho.shapes;

public final class VerticalAlignTypeProtos {
    /**
     * Assigned once in the static block and read by getDescriptor; every descriptor lookup in the
     * enum goes through it.
     */
    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;

    static {
        // The empty dependency array means the descriptor is built without referring to any other
        // file descriptor.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(new String[] {
                        "\n\036shapes/verticalaligntype.proto\022\017com.zoho" +
                                ".shapes*4\n\021VerticalAlignType\022\n\n\006MIDDLE\020\000\022\007\n\003T" +
                                "OP\020\001\022\n\n\006BOTTOM\020\002B*\n\017com.zoho.shapesB\027Vertic" +
                                "alAlignTypeProtosb\006proto3"
                }, new com.google.protobuf.Descriptors
                        .FileDescriptor[] {
                        });
    }

    /**
     * <pre>
     * mutual exclusive set
     * </pre>
     * <p> <p>
     * Protobuf enum {@code com.zoho.shapes.VerticalAlignType}
     */
    public enum VerticalAlignType
            implements com.google.protobuf.ProtocolMessageEnum {
        /**
         * <pre>
         * default alignment
         * </pre>
         * <p> <p>
         * <code>MIDDLE = 0;</code>
         */
        MIDDLE(0),
        /**
         * <code>TOP = 1;</code>
         */
        TOP(1),
        /**
         * <code>BOTTOM = 2;</code>
         */
        BOTTOM(2),
        /**
         * UNRECOGNIZED is declared last, so MIDDLE, TOP and BOTTOM keep ordinals 0, 1 and 2, which
         * getValueDescriptor and VALUES use as descriptor value indices.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <pre>
         * default alignment
         * </pre>
         * <p> <p>
         * <code>MIDDLE = 0;</code>
         */
        public static final int MIDDLE_VALUE = 0;
        /**
         * <code>TOP = 1;</code>
         */
        public static final int TOP_VALUE = 1;
        /**
         * <code>BOTTOM = 2;</code>
         */
        public static final int BOTTOM_VALUE = 2;


        public final int getNumber() {
            // Throws instead of exposing -1, so callers must handle UNRECOGNIZED before asking for
            // a number.
            if (this == UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @java.lang.Deprecated
        public static VerticalAlignType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Example: forNumber(1) returns TOP, while forNumber(3) or forNumber(-1) returns null
         * rather than UNRECOGNIZED, so callers need a null check.
         */
        public static VerticalAlignType forNumber(int value) {
            switch (value) {
                case 0:
                    return MIDDLE;
                case 1:
                    return TOP;
                case 2:
                    return BOTTOM;
                default:
                    return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<VerticalAlignType>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Uses the same mapping as forNumber, including null for unknown numbers.
         */
        private static final com.google.protobuf.Internal
                .EnumLiteMap<VerticalAlignType> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<VerticalAlignType>() {
                    public VerticalAlignType findValueByNumber(int number) {
                        return VerticalAlignType.forNumber(number);
                    }
                };

        public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new java.lang.IllegalStateException(
                        "Can't get the descriptor of an unrecognized enum value.");
            }
            // Relies on declaration order: TOP has ordinal 1 and so maps to the descriptor's
            // second value.
            return getDescriptor().getValues().get(ordinal());
        }

        public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }

        public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
            return com.zoho.shapes.VerticalAlignTypeProtos.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * Cached once because values() returns a new array on each call.
         */
        private static final VerticalAlignType[] VALUES = values();

        public static VerticalAlignType valueOf(
                com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new java.lang.IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            // An index of -1 maps to UNRECOGNIZED; any other index selects the constant with that
            // ordinal.
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        private final int value;

        private VerticalAlignType(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:com.zoho.shapes.VerticalAlignType)
    }


    /**
     * Private so the holder is never instantiated; all of its members are static.
     */
    private VerticalAlignTypeProtos() {
    }

    /**
     * Registers nothing; the ExtensionRegistry overload only casts its argument and forwards it
     * here.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }

    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    // @@protoc_insertion_point(outer_class_scope)
}
