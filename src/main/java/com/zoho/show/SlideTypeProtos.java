package com.zoho.show;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public final class SlideTypeProtos {
    private static Descriptors.FileDescriptor descriptor;
    private SlideTypeProtos(){}
    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }
    static {
        SlideTypeProtos.descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[] { "\n\u0014show/slidetype.proto\u0012\rcom.zoho.show*.\n\tSlideType\u0012\n\n\u0006MASTER\u0010\u0000\u0012\n\n\u0006LAYOUT\u0010\u0001\u0012\t\n\u0005SLIDE\u0010\u0002B \n\rcom.zoho.showB\u000fSlideTypeProtosb\u0006proto3" }, new Descriptors.FileDescriptor[0]);
    }



    public static Descriptors.FileDescriptor getDescriptor() {
        return SlideTypeProtos.descriptor;
    }

    public enum SlideType implements ProtocolMessageEnum {
        MASTER(0),
        LAYOUT(1),
        SLIDE(2),
        UNRECOGNIZED(-1),
        ;

        public static final int MASTER_VALUE = 0;
        public static final int LAYOUT_VALUE = 1;
        public static final int SLIDE_VALUE = 2;

        private static final Internal.EnumLiteMap<SlideType> internalValueMap;
        private static final SlideType[] VALUES;
        private final int value;

        public static SlideType forNumber(final int n) {
            switch (n) {
                case 0: {
                    return SlideType.MASTER;
                }
                case 1: {
                    return SlideType.LAYOUT;
                }
                case 2: {
                    return SlideType.SLIDE;
                }
                default: {
                    return null;
                }
            }
        }

        public static Internal.EnumLiteMap<SlideType> internalGetValueMap() {
            return SlideType.internalValueMap;
        }

        public final int getNumber() {
            if (this == SlideType.UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this == SlideType.UNRECOGNIZED) {
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            }
            return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(this.ordinal());
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return (Descriptors.EnumDescriptor) SlideTypeProtos.getDescriptor().getEnumTypes().get(0);
        }

        public static SlideType valueOf(final Descriptors.EnumValueDescriptor enumValueDescriptor) {
            if (enumValueDescriptor.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
            if (enumValueDescriptor.getIndex() == -1) {
                return SlideType.UNRECOGNIZED;
            }
            return SlideType.VALUES[enumValueDescriptor.getIndex()];
        }

        @Deprecated
        public static SlideType valueOf(final int n) {
            return forNumber(n);
        }

        private SlideType(final int value) {
            this.value = value;
        }

        static {
            internalValueMap = new Internal.EnumLiteMap<SlideType>() {
                public SlideType findValueByNumber(final int n) {
                    return SlideType.forNumber(n);
                }
            };
            VALUES = values();
        }
    }
}
