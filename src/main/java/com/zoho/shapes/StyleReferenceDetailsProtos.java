package com.zoho.shapes;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class StyleReferenceDetailsProtos {
    private StyleReferenceDetailsProtos() {}
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    public interface StyleReferenceDetailsOrBuilder extends
            // @@protoc_insertion_point(interface_extends:com.zoho.shapes.StyleReferenceDetails)
            com.google.protobuf.MessageOrBuilder {

        /**
         * <code>optional .com.zoho.shapes.StyleReferenceDetails.ReferStyleFrom referStyle = 1;</code>
         */
        boolean hasReferStyle();
        /**
         * <code>optional .com.zoho.shapes.StyleReferenceDetails.ReferStyleFrom referStyle = 1;</code>
         */
        int getReferStyleValue();
        /**
         * <code>optional .com.zoho.shapes.StyleReferenceDetails.ReferStyleFrom referStyle = 1;</code>
         */
        com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.ReferStyleFrom getReferStyle();

        /**
         * <code>optional .com.zoho.shapes.StyleReference docStyle = 2;</code>
         */
        boolean hasDocStyle();
        /**
         * <code>optional .com.zoho.shapes.StyleReference docStyle = 2;</code>
         */
        com.zoho.shapes.StyleReferenceProtos.StyleReference getDocStyle();
        /**
         * <code>optional .com.zoho.shapes.StyleReference docStyle = 2;</code>
         */
        com.zoho.shapes.StyleReferenceProtos.StyleReferenceOrBuilder getDocStyleOrBuilder();

        /**
         * <code>optional .com.zoho.shapes.StyleReferenceDetails.UseLocalStyle localStyle = 3;</code>
         */
        boolean hasLocalStyle();
        /**
         * <code>optional .com.zoho.shapes.StyleReferenceDetails.UseLocalStyle localStyle = 3;</code>
         */
        com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle getLocalStyle();
        /**
         * <code>optional .com.zoho.shapes.StyleReferenceDetails.UseLocalStyle localStyle = 3;</code>
         */
        com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyleOrBuilder getLocalStyleOrBuilder();
    }

    /**
     * Protobuf type {@code com.zoho.shapes.StyleReferenceDetails}
     */
    public static final class StyleReferenceDetails extends
            com.google.protobuf.GeneratedMessageV3 implements
            // @@protoc_insertion_point(message_implements:com.zoho.shapes.StyleReferenceDetails)
            StyleReferenceDetailsOrBuilder {
        private static final long serialVersionUID = 0L;
        // Use StyleReferenceDetails.newBuilder() to construct.
        private StyleReferenceDetails(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
        private StyleReferenceDetails() {
            referStyle_ = 0;
        }

        @Override
        @SuppressWarnings({"unused"})
        public Object newInstance(
                UnusedPrivateParameter unused) {
            return new StyleReferenceDetails();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private StyleReferenceDetails(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            int rawValue = input.readEnum();
                            bitField0_ |= 0x00000001;
                            referStyle_ = rawValue;
                            break;
                        }
                        case 18: {
                            com.zoho.shapes.StyleReferenceProtos.StyleReference.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000002) != 0)) {
                                subBuilder = docStyle_.toBuilder();
                            }
                            docStyle_ = input.readMessage(com.zoho.shapes.StyleReferenceProtos.StyleReference.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(docStyle_);
                                docStyle_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000002;
                            break;
                        }
                        case 26: {
                            com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000004) != 0)) {
                                subBuilder = localStyle_.toBuilder();
                            }
                            localStyle_ = input.readMessage(com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(localStyle_);
                                localStyle_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000004;
                            break;
                        }
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return com.zoho.shapes.StyleReferenceDetailsProtos.internal_static_com_zoho_shapes_StyleReferenceDetails_descriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return com.zoho.shapes.StyleReferenceDetailsProtos.internal_static_com_zoho_shapes_StyleReferenceDetails_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.class, com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.Builder.class);
        }

        // Protobuf enum {@code com.zoho.shapes.StyleReferenceDetails.ReferStyleFrom}
        public enum ReferStyleFrom
                implements com.google.protobuf.ProtocolMessageEnum {
            /**
             * <code>UNKNOWN_REFERENCE = 0;</code>
             */
            UNKNOWN_REFERENCE(0),
            /**
             * <code>DOCUMENT_STYLE = 1;</code>
             */
            DOCUMENT_STYLE(1),
            /**
             * <code>LOCAL_STYLE = 2;</code>
             */
            LOCAL_STYLE(2),
            UNRECOGNIZED(-1),
            ;

            /**
             * <code>UNKNOWN_REFERENCE = 0;</code>
             */
            public static final int UNKNOWN_REFERENCE_VALUE = 0;
            /**
             * <code>DOCUMENT_STYLE = 1;</code>
             */
            public static final int DOCUMENT_STYLE_VALUE = 1;
            /**
             * <code>LOCAL_STYLE = 2;</code>
             */
            public static final int LOCAL_STYLE_VALUE = 2;


            public final int getNumber() {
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
            public static ReferStyleFrom valueOf(int value) {
                return forNumber(value);
            }

            /**
             * @param value The numeric wire value of the corresponding enum entry.
             * @return The enum associated with the given numeric wire value.
             */
            public static ReferStyleFrom forNumber(int value) {
                switch (value) {
                    case 0: return UNKNOWN_REFERENCE;
                    case 1: return DOCUMENT_STYLE;
                    case 2: return LOCAL_STYLE;
                    default: return null;
                }
            }

            public static com.google.protobuf.Internal.EnumLiteMap<ReferStyleFrom>
            internalGetValueMap() {
                return internalValueMap;
            }
            private static final com.google.protobuf.Internal.EnumLiteMap<
                    ReferStyleFrom> internalValueMap =
                    new com.google.protobuf.Internal.EnumLiteMap<ReferStyleFrom>() {
                        public ReferStyleFrom findValueByNumber(int number) {
                            return ReferStyleFrom.forNumber(number);
                        }
                    };

            public final com.google.protobuf.Descriptors.EnumValueDescriptor
            getValueDescriptor() {
                if (this == UNRECOGNIZED) {
                    throw new java.lang.IllegalStateException(
                            "Can't get the descriptor of an unrecognized enum value.");
                }
                return getDescriptor().getValues().get(ordinal());
            }
            public final com.google.protobuf.Descriptors.EnumDescriptor
            getDescriptorForType() {
                return getDescriptor();
            }
            public static final com.google.protobuf.Descriptors.EnumDescriptor
            getDescriptor() {
                return com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.getDescriptor().getEnumTypes().get(0);
            }

            private static final ReferStyleFrom[] VALUES = values();

            public static ReferStyleFrom valueOf(
                    com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() != getDescriptor()) {
                    throw new java.lang.IllegalArgumentException(
                            "EnumValueDescriptor is not for this type.");
                }
                if (desc.getIndex() == -1) {
                    return UNRECOGNIZED;
                }
                return VALUES[desc.getIndex()];
            }

            private final int value;

            private ReferStyleFrom(int value) {
                this.value = value;
            }

            // @@protoc_insertion_point(enum_scope:com.zoho.shapes.StyleReferenceDetails.ReferStyleFrom)
        }

        public interface UseLocalStyleOrBuilder extends
                // @@protoc_insertion_point(interface_extends:com.zoho.shapes.StyleReferenceDetails.UseLocalStyle)
                com.google.protobuf.MessageOrBuilder {

            /**
             * <code>optional bool forFill = 1;</code>
             */
            boolean hasForFill();
            /**
             * <code>optional bool forFill = 1;</code>
             */
            boolean getForFill();

            /**
             * <code>optional bool forStroke = 2;</code>
             */
            boolean hasForStroke();
            /**
             * <code>optional bool forStroke = 2;</code>
             */
            boolean getForStroke();

            /**
             * <code>optional bool forShadow = 3;</code>
             */
            boolean hasForShadow();
            /**
             * <code>optional bool forShadow = 3;</code>
             */
            boolean getForShadow();

            /**
             * <code>optional bool forBlur = 4;</code>
             */
            boolean hasForBlur();
            /**
             * <code>optional bool forBlur = 4;</code>
             */
            boolean getForBlur();

            /**
             * <code>optional bool forReflection = 5;</code>
             */
            boolean hasForReflection();
            /**
             * <code>optional bool forReflection = 5;</code>
             */
            boolean getForReflection();

            /**
             * <code>optional bool forAlpha = 6;</code>
             */
            boolean hasForAlpha();
            /**
             * <code>optional bool forAlpha = 6;</code>
             */
            boolean getForAlpha();

            /**
             * <code>optional bool forGeom = 7;</code>
             */
            boolean hasForGeom();
            /**
             * <code>optional bool forGeom = 7;</code>
             */
            boolean getForGeom();

            /**
             * <code>optional bool forTextBoxProps = 8;</code>
             */
            boolean hasForTextBoxProps();
            /**
             * <code>optional bool forTextBoxProps = 8;</code>
             */
            boolean getForTextBoxProps();

            /**
             * <code>optional bool forParaStyle = 9;</code>
             */
            boolean hasForParaStyle();
            /**
             * <code>optional bool forParaStyle = 9;</code>
             */
            boolean getForParaStyle();

            /**
             * <code>optional bool forPortionProps = 10;</code>
             */
            boolean hasForPortionProps();
            /**
             * <code>optional bool forPortionProps = 10;</code>
             */
            boolean getForPortionProps();
        }

        /**
         * Protobuf type {@code com.zoho.shapes.StyleReferenceDetails.UseLocalStyle}
         */
        public  static final class UseLocalStyle extends
                com.google.protobuf.GeneratedMessageV3 implements
                // @@protoc_insertion_point(message_implements:com.zoho.shapes.StyleReferenceDetails.UseLocalStyle)
                UseLocalStyleOrBuilder {
            private static final long serialVersionUID = 0L;
            // Use UseLocalStyle.newBuilder() to construct.
            private UseLocalStyle(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
                super(builder);
            }
            private UseLocalStyle() {
            }

            @Override
            @SuppressWarnings({"unused"})
            public Object newInstance(
                    UnusedPrivateParameter unused) {
                return new UseLocalStyle();
            }

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            private UseLocalStyle(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                this();
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                UnknownFieldSet.Builder unknownFields =
                        UnknownFieldSet.newBuilder();
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8: {
                                bitField0_ |= 0x00000001;
                                forFill_ = input.readBool();
                                break;
                            }
                            case 16: {
                                bitField0_ |= 0x00000002;
                                forStroke_ = input.readBool();
                                break;
                            }
                            case 24: {
                                bitField0_ |= 0x00000004;
                                forShadow_ = input.readBool();
                                break;
                            }
                            case 32: {
                                bitField0_ |= 0x00000008;
                                forBlur_ = input.readBool();
                                break;
                            }
                            case 40: {
                                bitField0_ |= 0x00000010;
                                forReflection_ = input.readBool();
                                break;
                            }
                            case 48: {
                                bitField0_ |= 0x00000020;
                                forAlpha_ = input.readBool();
                                break;
                            }
                            case 56: {
                                bitField0_ |= 0x00000040;
                                forGeom_ = input.readBool();
                                break;
                            }
                            case 64: {
                                bitField0_ |= 0x00000080;
                                forTextBoxProps_ = input.readBool();
                                break;
                            }
                            case 72: {
                                bitField0_ |= 0x00000100;
                                forParaStyle_ = input.readBool();
                                break;
                            }
                            case 80: {
                                bitField0_ |= 0x00000200;
                                forPortionProps_ = input.readBool();
                                break;
                            }
                            default: {
                                if (!parseUnknownField(
                                        input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (java.io.IOException e) {
                    throw new InvalidProtocolBufferException(
                            e).setUnfinishedMessage(this);
                } finally {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                }
            }
            public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
                return com.zoho.shapes.StyleReferenceDetailsProtos.internal_static_com_zoho_shapes_StyleReferenceDetails_UseLocalStyle_descriptor;
            }

            @Override
            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return com.zoho.shapes.StyleReferenceDetailsProtos.internal_static_com_zoho_shapes_StyleReferenceDetails_UseLocalStyle_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle.class, com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle.Builder.class);
            }

            private int bitField0_;
            public static final int FORFILL_FIELD_NUMBER = 1;
            private boolean forFill_;
            /**
             * <code>optional bool forFill = 1;</code>
             */
            public boolean hasForFill() {
                return ((bitField0_ & 0x00000001) != 0);
            }
            /**
             * <code>optional bool forFill = 1;</code>
             */
            public boolean getForFill() {
                return forFill_;
            }

            public static final int FORSTROKE_FIELD_NUMBER = 2;
            private boolean forStroke_;
            /**
             * <code>optional bool forStroke = 2;</code>
             */
            public boolean hasForStroke() {
                return ((bitField0_ & 0x00000002) != 0);
            }
            /**
             * <code>optional bool forStroke = 2;</code>
             */
            public boolean getForStroke() {
                return forStroke_;
            }

            public static final int FORSHADOW_FIELD_NUMBER = 3;
            private boolean forShadow_;
            /**
             * <code>optional bool forShadow = 3;</code>
             */
            public boolean hasForShadow() {
                return ((bitField0_ & 0x00000004) != 0);
            }
            /**
             * <code>optional bool forShadow = 3;</code>
             */
            public boolean getForShadow() {
                return forShadow_;
            }

            public static final int FORBLUR_FIELD_NUMBER = 4;
            private boolean forBlur_;
            /**
             * <code>optional bool forBlur = 4;</code>
             */
            public boolean hasForBlur() {
                return ((bitField0_ & 0x00000008) != 0);
            }
            /**
             * <code>optional bool forBlur = 4;</code>
             */
            public boolean getForBlur() {
                return forBlur_;
            }

            public static final int FORREFLECTION_FIELD_NUMBER = 5;
            private boolean forReflection_;
            /**
             * <code>optional bool forReflection = 5;</code>
             */
            public boolean hasForReflection() {
                return ((bitField0_ & 0x00000010) != 0);
            }
            /**
             * <code>optional bool forReflection = 5;</code>
             */
            public boolean getForReflection() {
                return forReflection_;
            }

            public static final int FORALPHA_FIELD_NUMBER = 6;
            private boolean forAlpha_;
            /**
             * <code>optional bool forAlpha = 6;</code>
             */
            public boolean hasForAlpha() {
                return ((bitField0_ & 0x00000020) != 0);
            }
            /**
             * <code>optional bool forAlpha = 6;</code>
             */
            public boolean getForAlpha() {
                return forAlpha_;
            }

            public static final int FORGEOM_FIELD_NUMBER = 7;
            private boolean forGeom_;
            /**
             * <code>optional bool forGeom = 7;</code>
             */
            public boolean hasForGeom() {
                return ((bitField0_ & 0x00000040) != 0);
            }
            /**
             * <code>optional bool forGeom = 7;</code>
             */
            public boolean getForGeom() {
                return forGeom_;
            }

            public static final int FORTEXTBOXPROPS_FIELD_NUMBER = 8;
            private boolean forTextBoxProps_;
            /**
             * <code>optional bool forTextBoxProps = 8;</code>
             */
            public boolean hasForTextBoxProps() {
                return ((bitField0_ & 0x00000080) != 0);
            }
            /**
             * <code>optional bool forTextBoxProps = 8;</code>
             */
            public boolean getForTextBoxProps() {
                return forTextBoxProps_;
            }

            public static final int FORPARASTYLE_FIELD_NUMBER = 9;
            private boolean forParaStyle_;
            /**
             * <code>optional bool forParaStyle = 9;</code>
             */
            public boolean hasForParaStyle() {
                return ((bitField0_ & 0x00000100) != 0);
            }
            /**
             * <code>optional bool forParaStyle = 9;</code>
             */
            public boolean getForParaStyle() {
                return forParaStyle_;
            }

            public static final int FORPORTIONPROPS_FIELD_NUMBER = 10;
            private boolean forPortionProps_;
            /**
             * <code>optional bool forPortionProps = 10;</code>
             */
            public boolean hasForPortionProps() {
                return ((bitField0_ & 0x00000200) != 0);
            }
            /**
             * <code>optional bool forPortionProps = 10;</code>
             */
            public boolean getForPortionProps() {
                return forPortionProps_;
            }

            private byte memoizedIsInitialized = -1;
            @Override
            public final boolean isInitialized() {
                byte isInitialized = memoizedIsInitialized;
                if (isInitialized == 1) return true;
                if (isInitialized == 0) return false;

                memoizedIsInitialized = 1;
                return true;
            }

            @Override
            public void writeTo(CodedOutputStream output)
                    throws java.io.IOException {
                if (((bitField0_ & 0x00000001) != 0)) {
                    output.writeBool(1, forFill_);
                }
                if (((bitField0_ & 0x00000002) != 0)) {
                    output.writeBool(2, forStroke_);
                }
                if (((bitField0_ & 0x00000004) != 0)) {
                    output.writeBool(3, forShadow_);
                }
                if (((bitField0_ & 0x00000008) != 0)) {
                    output.writeBool(4, forBlur_);
                }
                if (((bitField0_ & 0x00000010) != 0)) {
                    output.writeBool(5, forReflection_);
                }
                if (((bitField0_ & 0x00000020) != 0)) {
                    output.writeBool(6, forAlpha_);
                }
                if (((bitField0_ & 0x00000040) != 0)) {
                    output.writeBool(7, forGeom_);
                }
                if (((bitField0_ & 0x00000080) != 0)) {
                    output.writeBool(8, forTextBoxProps_);
                }
                if (((bitField0_ & 0x00000100) != 0)) {
                    output.writeBool(9, forParaStyle_);
                }
                if (((bitField0_ & 0x00000200) != 0)) {
                    output.writeBool(10, forPortionProps_);
                }
                unknownFields.writeTo(output);
            }

            @Override
            public int getSerializedSize() {
                int size = memoizedSize;
                if (size != -1) return size;

                size = 0;
                if (((bitField0_ & 0x00000001) != 0)) {
                    size += CodedOutputStream
                            .computeBoolSize(1, forFill_);
                }
                if (((bitField0_ & 0x00000002) != 0)) {
                    size += CodedOutputStream
                            .computeBoolSize(2, forStroke_);
                }
                if (((bitField0_ & 0x00000004) != 0)) {
                    size += CodedOutputStream
                            .computeBoolSize(3, forShadow_);
                }
                if (((bitField0_ & 0x00000008) != 0)) {
                    size += CodedOutputStream
                            .computeBoolSize(4, forBlur_);
                }
                if (((bitField0_ & 0x00000010) != 0)) {
                    size += CodedOutputStream
                            .computeBoolSize(5, forReflection_);
                }
                if (((bitField0_ & 0x00000020) != 0)) {
                    size += CodedOutputStream
                            .computeBoolSize(6, forAlpha_);
                }
                if (((bitField0_ & 0x00000040) != 0)) {
                    size += CodedOutputStream
                            .computeBoolSize(7, forGeom_);
                }
                if (((bitField0_ & 0x00000080) != 0)) {
                    size += CodedOutputStream
                            .computeBoolSize(8, forTextBoxProps_);
                }
                if (((bitField0_ & 0x00000100) != 0)) {
                    size += CodedOutputStream
                            .computeBoolSize(9, forParaStyle_);
                }
                if (((bitField0_ & 0x00000200) != 0)) {
                    size += CodedOutputStream
                            .computeBoolSize(10, forPortionProps_);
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
                if (!(obj instanceof com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle)) {
                    return super.equals(obj);
                }
                com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle other = (com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle) obj;

                if (hasForFill() != other.hasForFill()) return false;
                if (hasForFill()) {
                    if (getForFill()
                            != other.getForFill()) return false;
                }
                if (hasForStroke() != other.hasForStroke()) return false;
                if (hasForStroke()) {
                    if (getForStroke()
                            != other.getForStroke()) return false;
                }
                if (hasForShadow() != other.hasForShadow()) return false;
                if (hasForShadow()) {
                    if (getForShadow()
                            != other.getForShadow()) return false;
                }
                if (hasForBlur() != other.hasForBlur()) return false;
                if (hasForBlur()) {
                    if (getForBlur()
                            != other.getForBlur()) return false;
                }
                if (hasForReflection() != other.hasForReflection()) return false;
                if (hasForReflection()) {
                    if (getForReflection()
                            != other.getForReflection()) return false;
                }
                if (hasForAlpha() != other.hasForAlpha()) return false;
                if (hasForAlpha()) {
                    if (getForAlpha()
                            != other.getForAlpha()) return false;
                }
                if (hasForGeom() != other.hasForGeom()) return false;
                if (hasForGeom()) {
                    if (getForGeom()
                            != other.getForGeom()) return false;
                }
                if (hasForTextBoxProps() != other.hasForTextBoxProps()) return false;
                if (hasForTextBoxProps()) {
                    if (getForTextBoxProps()
                            != other.getForTextBoxProps()) return false;
                }
                if (hasForParaStyle() != other.hasForParaStyle()) return false;
                if (hasForParaStyle()) {
                    if (getForParaStyle()
                            != other.getForParaStyle()) return false;
                }
                if (hasForPortionProps() != other.hasForPortionProps()) return false;
                if (hasForPortionProps()) {
                    if (getForPortionProps()
                            != other.getForPortionProps()) return false;
                }
                if (!unknownFields.equals(other.unknownFields)) return false;
                return true;
            }

            @Override
            public int hashCode() {
                if (memoizedHashCode != 0) {
                    return memoizedHashCode;
                }
                int hash = 41;
                hash = (19 * hash) + getDescriptor().hashCode();
                if (hasForFill()) {
                    hash = (37 * hash) + FORFILL_FIELD_NUMBER;
                    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
                            getForFill());
                }
                if (hasForStroke()) {
                    hash = (37 * hash) + FORSTROKE_FIELD_NUMBER;
                    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
                            getForStroke());
                }
                if (hasForShadow()) {
                    hash = (37 * hash) + FORSHADOW_FIELD_NUMBER;
                    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
                            getForShadow());
                }
                if (hasForBlur()) {
                    hash = (37 * hash) + FORBLUR_FIELD_NUMBER;
                    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
                            getForBlur());
                }
                if (hasForReflection()) {
                    hash = (37 * hash) + FORREFLECTION_FIELD_NUMBER;
                    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
                            getForReflection());
                }
                if (hasForAlpha()) {
                    hash = (37 * hash) + FORALPHA_FIELD_NUMBER;
                    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
                            getForAlpha());
                }
                if (hasForGeom()) {
                    hash = (37 * hash) + FORGEOM_FIELD_NUMBER;
                    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
                            getForGeom());
                }
                if (hasForTextBoxProps()) {
                    hash = (37 * hash) + FORTEXTBOXPROPS_FIELD_NUMBER;
                    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
                            getForTextBoxProps());
                }
                if (hasForParaStyle()) {
                    hash = (37 * hash) + FORPARASTYLE_FIELD_NUMBER;
                    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
                            getForParaStyle());
                }
                if (hasForPortionProps()) {
                    hash = (37 * hash) + FORPORTIONPROPS_FIELD_NUMBER;
                    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
                            getForPortionProps());
                }
                hash = (29 * hash) + unknownFields.hashCode();
                memoizedHashCode = hash;
                return hash;
            }

            public static com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle parseFrom(
                    ByteBuffer data)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }
            public static com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle parseFrom(
                    ByteBuffer data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }
            public static com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle parseFrom(
                    ByteString data)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }
            public static com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle parseFrom(
                    ByteString data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }
            public static com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }
            public static com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle parseFrom(
                    byte[] data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }
            public static com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle parseFrom(InputStream input)
                    throws java.io.IOException {
                return com.google.protobuf.GeneratedMessageV3
                        .parseWithIOException(PARSER, input);
            }
            public static com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle parseFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return com.google.protobuf.GeneratedMessageV3
                        .parseWithIOException(PARSER, input, extensionRegistry);
            }
            public static com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle parseDelimitedFrom(InputStream input)
                    throws java.io.IOException {
                return com.google.protobuf.GeneratedMessageV3
                        .parseDelimitedWithIOException(PARSER, input);
            }
            public static com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle parseDelimitedFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return com.google.protobuf.GeneratedMessageV3
                        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }
            public static com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle parseFrom(
                    CodedInputStream input)
                    throws java.io.IOException {
                return com.google.protobuf.GeneratedMessageV3
                        .parseWithIOException(PARSER, input);
            }
            public static com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle parseFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return com.google.protobuf.GeneratedMessageV3
                        .parseWithIOException(PARSER, input, extensionRegistry);
            }

            @Override
            public Builder newBuilderForType() { return newBuilder(); }
            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }
            public static Builder newBuilder(com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }
            @Override
            public Builder toBuilder() {
                return this == DEFAULT_INSTANCE
                        ? new Builder() : new Builder().mergeFrom(this);
            }

            @Override
            public Builder newBuilderForType(
                    BuilderParent parent) {
                Builder builder = new Builder(parent);
                return builder;
            }
            /**
             * Protobuf type {@code com.zoho.shapes.StyleReferenceDetails.UseLocalStyle}
             */
            public static final class Builder extends
                    com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
                    // @@protoc_insertion_point(builder_implements:com.zoho.shapes.StyleReferenceDetails.UseLocalStyle)
                    com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyleOrBuilder {
                public static final com.google.protobuf.Descriptors.Descriptor
                getDescriptor() {
                    return com.zoho.shapes.StyleReferenceDetailsProtos.internal_static_com_zoho_shapes_StyleReferenceDetails_UseLocalStyle_descriptor;
                }

                @Override
                public FieldAccessorTable
                internalGetFieldAccessorTable() {
                    return com.zoho.shapes.StyleReferenceDetailsProtos.internal_static_com_zoho_shapes_StyleReferenceDetails_UseLocalStyle_fieldAccessorTable
                            .ensureFieldAccessorsInitialized(
                                    com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle.class, com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle.Builder.class);
                }

                // Construct using com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle.newBuilder()
                private Builder() {
                    maybeForceBuilderInitialization();
                }

                private Builder(
                        BuilderParent parent) {
                    super(parent);
                    maybeForceBuilderInitialization();
                }
                private void maybeForceBuilderInitialization() {
                    if (com.google.protobuf.GeneratedMessageV3
                            .alwaysUseFieldBuilders) {
                    }
                }
                @Override
                public Builder clear() {
                    super.clear();
                    forFill_ = false;
                    bitField0_ = (bitField0_ & ~0x00000001);
                    forStroke_ = false;
                    bitField0_ = (bitField0_ & ~0x00000002);
                    forShadow_ = false;
                    bitField0_ = (bitField0_ & ~0x00000004);
                    forBlur_ = false;
                    bitField0_ = (bitField0_ & ~0x00000008);
                    forReflection_ = false;
                    bitField0_ = (bitField0_ & ~0x00000010);
                    forAlpha_ = false;
                    bitField0_ = (bitField0_ & ~0x00000020);
                    forGeom_ = false;
                    bitField0_ = (bitField0_ & ~0x00000040);
                    forTextBoxProps_ = false;
                    bitField0_ = (bitField0_ & ~0x00000080);
                    forParaStyle_ = false;
                    bitField0_ = (bitField0_ & ~0x00000100);
                    forPortionProps_ = false;
                    bitField0_ = (bitField0_ & ~0x00000200);
                    return this;
                }

                @Override
                public com.google.protobuf.Descriptors.Descriptor
                getDescriptorForType() {
                    return com.zoho.shapes.StyleReferenceDetailsProtos.internal_static_com_zoho_shapes_StyleReferenceDetails_UseLocalStyle_descriptor;
                }

                @Override
                public com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle getDefaultInstanceForType() {
                    return com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle.getDefaultInstance();
                }

                @Override
                public com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle build() {
                    com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle result = buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    }
                    return result;
                }

                @Override
                public com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle buildPartial() {
                    com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle result = new com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle(this);
                    int from_bitField0_ = bitField0_;
                    int to_bitField0_ = 0;
                    if (((from_bitField0_ & 0x00000001) != 0)) {
                        result.forFill_ = forFill_;
                        to_bitField0_ |= 0x00000001;
                    }
                    if (((from_bitField0_ & 0x00000002) != 0)) {
                        result.forStroke_ = forStroke_;
                        to_bitField0_ |= 0x00000002;
                    }
                    if (((from_bitField0_ & 0x00000004) != 0)) {
                        result.forShadow_ = forShadow_;
                        to_bitField0_ |= 0x00000004;
                    }
                    if (((from_bitField0_ & 0x00000008) != 0)) {
                        result.forBlur_ = forBlur_;
                        to_bitField0_ |= 0x00000008;
                    }
                    if (((from_bitField0_ & 0x00000010) != 0)) {
                        result.forReflection_ = forReflection_;
                        to_bitField0_ |= 0x00000010;
                    }
                    if (((from_bitField0_ & 0x00000020) != 0)) {
                        result.forAlpha_ = forAlpha_;
                        to_bitField0_ |= 0x00000020;
                    }
                    if (((from_bitField0_ & 0x00000040) != 0)) {
                        result.forGeom_ = forGeom_;
                        to_bitField0_ |= 0x00000040;
                    }
                    if (((from_bitField0_ & 0x00000080) != 0)) {
                        result.forTextBoxProps_ = forTextBoxProps_;
                        to_bitField0_ |= 0x00000080;
                    }
                    if (((from_bitField0_ & 0x00000100) != 0)) {
                        result.forParaStyle_ = forParaStyle_;
                        to_bitField0_ |= 0x00000100;
                    }
                    if (((from_bitField0_ & 0x00000200) != 0)) {
                        result.forPortionProps_ = forPortionProps_;
                        to_bitField0_ |= 0x00000200;
                    }
                    result.bitField0_ = to_bitField0_;
                    onBuilt();
                    return result;
                }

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
                @Override
                public Builder mergeFrom(com.google.protobuf.Message other) {
                    if (other instanceof com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle) {
                        return mergeFrom((com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle)other);
                    } else {
                        super.mergeFrom(other);
                        return this;
                    }
                }

                public Builder mergeFrom(com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle other) {
                    if (other == com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle.getDefaultInstance()) return this;
                    if (other.hasForFill()) {
                        setForFill(other.getForFill());
                    }
                    if (other.hasForStroke()) {
                        setForStroke(other.getForStroke());
                    }
                    if (other.hasForShadow()) {
                        setForShadow(other.getForShadow());
                    }
                    if (other.hasForBlur()) {
                        setForBlur(other.getForBlur());
                    }
                    if (other.hasForReflection()) {
                        setForReflection(other.getForReflection());
                    }
                    if (other.hasForAlpha()) {
                        setForAlpha(other.getForAlpha());
                    }
                    if (other.hasForGeom()) {
                        setForGeom(other.getForGeom());
                    }
                    if (other.hasForTextBoxProps()) {
                        setForTextBoxProps(other.getForTextBoxProps());
                    }
                    if (other.hasForParaStyle()) {
                        setForParaStyle(other.getForParaStyle());
                    }
                    if (other.hasForPortionProps()) {
                        setForPortionProps(other.getForPortionProps());
                    }
                    this.mergeUnknownFields(other.unknownFields);
                    onChanged();
                    return this;
                }

                @Override
                public final boolean isInitialized() {
                    return true;
                }

                @Override
                public Builder mergeFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws java.io.IOException {
                    com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle parsedMessage = null;
                    try {
                        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                }
                private int bitField0_;

                private boolean forFill_ ;
                /**
                 * <code>optional bool forFill = 1;</code>
                 */
                public boolean hasForFill() {
                    return ((bitField0_ & 0x00000001) != 0);
                }
                /**
                 * <code>optional bool forFill = 1;</code>
                 */
                public boolean getForFill() {
                    return forFill_;
                }
                /**
                 * <code>optional bool forFill = 1;</code>
                 */
                public Builder setForFill(boolean value) {
                    bitField0_ |= 0x00000001;
                    forFill_ = value;
                    onChanged();
                    return this;
                }
                /**
                 * <code>optional bool forFill = 1;</code>
                 */
                public Builder clearForFill() {
                    bitField0_ = (bitField0_ & ~0x00000001);
                    forFill_ = false;
                    onChanged();
                    return this;
                }

                private boolean forStroke_ ;
                /**
                 * <code>optional bool forStroke = 2;</code>
                 */
                public boolean hasForStroke() {
                    return ((bitField0_ & 0x00000002) != 0);
                }
                /**
                 * <code>optional bool forStroke = 2;</code>
                 */
                public boolean getForStroke() {
                    return forStroke_;
                }
                /**
                 * <code>optional bool forStroke = 2;</code>
                 */
                public Builder setForStroke(boolean value) {
                    bitField0_ |= 0x00000002;
                    forStroke_ = value;
                    onChanged();
                    return this;
                }
                /**
                 * <code>optional bool forStroke = 2;</code>
                 */
                public Builder clearForStroke() {
                    bitField0_ = (bitField0_ & ~0x00000002);
                    forStroke_ = false;
                    onChanged();
                    return this;
                }

                private boolean forShadow_ ;
                /**
                 * <code>optional bool forShadow = 3;</code>
                 */
                public boolean hasForShadow() {
                    return ((bitField0_ & 0x00000004) != 0);
                }
                /**
                 * <code>optional bool forShadow = 3;</code>
                 */
                public boolean getForShadow() {
                    return forShadow_;
                }
                /**
                 * <code>optional bool forShadow = 3;</code>
                 */
                public Builder setForShadow(boolean value) {
                    bitField0_ |= 0x00000004;
                    forShadow_ = value;
                    onChanged();
                    return this;
                }
                /**
                 * <code>optional bool forShadow = 3;</code>
                 */
                public Builder clearForShadow() {
                    bitField0_ = (bitField0_ & ~0x00000004);
                    forShadow_ = false;
                    onChanged();
                    return this;
                }

                private boolean forBlur_ ;
                /**
                 * <code>optional bool forBlur = 4;</code>
                 */
                public boolean hasForBlur() {
                    return ((bitField0_ & 0x00000008) != 0);
                }
                /**
                 * <code>optional bool forBlur = 4;</code>
                 */
                public boolean getForBlur() {
                    return forBlur_;
                }
                /**
                 * <code>optional bool forBlur = 4;</code>
                 */
                public Builder setForBlur(boolean value) {
                    bitField0_ |= 0x00000008;
                    forBlur_ = value;
                    onChanged();
                    return this;
                }
                /**
                 * <code>optional bool forBlur = 4;</code>
                 */
                public Builder clearForBlur() {
                    bitField0_ = (bitField0_ & ~0x00000008);
                    forBlur_ = false;
                    onChanged();
                    return this;
                }

                private boolean forReflection_ ;
                /**
                 * <code>optional bool forReflection = 5;</code>
                 */
                public boolean hasForReflection() {
                    return ((bitField0_ & 0x00000010) != 0);
                }
                /**
                 * <code>optional bool forReflection = 5;</code>
                 */
                public boolean getForReflection() {
                    return forReflection_;
                }
                /**
                 * <code>optional bool forReflection = 5;</code>
                 */
                public Builder setForReflection(boolean value) {
                    bitField0_ |= 0x00000010;
                    forReflection_ = value;
                    onChanged();
                    return this;
                }
                /**
                 * <code>optional bool forReflection = 5;</code>
                 */
                public Builder clearForReflection() {
                    bitField0_ = (bitField0_ & ~0x00000010);
                    forReflection_ = false;
                    onChanged();
                    return this;
                }

                private boolean forAlpha_ ;
                /**
                 * <code>optional bool forAlpha = 6;</code>
                 */
                public boolean hasForAlpha() {
                    return ((bitField0_ & 0x00000020) != 0);
                }
                /**
                 * <code>optional bool forAlpha = 6;</code>
                 */
                public boolean getForAlpha() {
                    return forAlpha_;
                }
                /**
                 * <code>optional bool forAlpha = 6;</code>
                 */
                public Builder setForAlpha(boolean value) {
                    bitField0_ |= 0x00000020;
                    forAlpha_ = value;
                    onChanged();
                    return this;
                }
                /**
                 * <code>optional bool forAlpha = 6;</code>
                 */
                public Builder clearForAlpha() {
                    bitField0_ = (bitField0_ & ~0x00000020);
                    forAlpha_ = false;
                    onChanged();
                    return this;
                }

                private boolean forGeom_ ;
                /**
                 * <code>optional bool forGeom = 7;</code>
                 */
                public boolean hasForGeom() {
                    return ((bitField0_ & 0x00000040) != 0);
                }
                /**
                 * <code>optional bool forGeom = 7;</code>
                 */
                public boolean getForGeom() {
                    return forGeom_;
                }
                /**
                 * <code>optional bool forGeom = 7;</code>
                 */
                public Builder setForGeom(boolean value) {
                    bitField0_ |= 0x00000040;
                    forGeom_ = value;
                    onChanged();
                    return this;
                }
                /**
                 * <code>optional bool forGeom = 7;</code>
                 */
                public Builder clearForGeom() {
                    bitField0_ = (bitField0_ & ~0x00000040);
                    forGeom_ = false;
                    onChanged();
                    return this;
                }

                private boolean forTextBoxProps_ ;
                /**
                 * <code>optional bool forTextBoxProps = 8;</code>
                 */
                public boolean hasForTextBoxProps() {
                    return ((bitField0_ & 0x00000080) != 0);
                }
                /**
                 * <code>optional bool forTextBoxProps = 8;</code>
                 */
                public boolean getForTextBoxProps() {
                    return forTextBoxProps_;
                }
                /**
                 * <code>optional bool forTextBoxProps = 8;</code>
                 */
                public Builder setForTextBoxProps(boolean value) {
                    bitField0_ |= 0x00000080;
                    forTextBoxProps_ = value;
                    onChanged();
                    return this;
                }
                /**
                 * <code>optional bool forTextBoxProps = 8;</code>
                 */
                public Builder clearForTextBoxProps() {
                    bitField0_ = (bitField0_ & ~0x00000080);
                    forTextBoxProps_ = false;
                    onChanged();
                    return this;
                }

                private boolean forParaStyle_ ;
                /**
                 * <code>optional bool forParaStyle = 9;</code>
                 */
                public boolean hasForParaStyle() {
                    return ((bitField0_ & 0x00000100) != 0);
                }
                /**
                 * <code>optional bool forParaStyle = 9;</code>
                 */
                public boolean getForParaStyle() {
                    return forParaStyle_;
                }
                /**
                 * <code>optional bool forParaStyle = 9;</code>
                 */
                public Builder setForParaStyle(boolean value) {
                    bitField0_ |= 0x00000100;
                    forParaStyle_ = value;
                    onChanged();
                    return this;
                }
                /**
                 * <code>optional bool forParaStyle = 9;</code>
                 */
                public Builder clearForParaStyle() {
                    bitField0_ = (bitField0_ & ~0x00000100);
                    forParaStyle_ = false;
                    onChanged();
                    return this;
                }

                private boolean forPortionProps_ ;
                /**
                 * <code>optional bool forPortionProps = 10;</code>
                 */
                public boolean hasForPortionProps() {
                    return ((bitField0_ & 0x00000200) != 0);
                }
                /**
                 * <code>optional bool forPortionProps = 10;</code>
                 */
                public boolean getForPortionProps() {
                    return forPortionProps_;
                }
                /**
                 * <code>optional bool forPortionProps = 10;</code>
                 */
                public Builder setForPortionProps(boolean value) {
                    bitField0_ |= 0x00000200;
                    forPortionProps_ = value;
                    onChanged();
                    return this;
                }
                /**
                 * <code>optional bool forPortionProps = 10;</code>
                 */
                public Builder clearForPortionProps() {
                    bitField0_ = (bitField0_ & ~0x00000200);
                    forPortionProps_ = false;
                    onChanged();
                    return this;
                }
                @Override
                public final Builder setUnknownFields(
                        final UnknownFieldSet unknownFields) {
                    return super.setUnknownFields(unknownFields);
                }

                @Override
                public final Builder mergeUnknownFields(
                        final UnknownFieldSet unknownFields) {
                    return super.mergeUnknownFields(unknownFields);
                }


                // @@protoc_insertion_point(builder_scope:com.zoho.shapes.StyleReferenceDetails.UseLocalStyle)
            }

            // @@protoc_insertion_point(class_scope:com.zoho.shapes.StyleReferenceDetails.UseLocalStyle)
            private static final com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle DEFAULT_INSTANCE;
            static {
                DEFAULT_INSTANCE = new com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle();
            }

            public static com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private static final com.google.protobuf.Parser<UseLocalStyle>
                    PARSER = new com.google.protobuf.AbstractParser<UseLocalStyle>() {
                @Override
                public UseLocalStyle parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new UseLocalStyle(input, extensionRegistry);
                }
            };

            public static com.google.protobuf.Parser<UseLocalStyle> parser() {
                return PARSER;
            }

            @Override
            public com.google.protobuf.Parser<UseLocalStyle> getParserForType() {
                return PARSER;
            }

            @Override
            public com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

        }

        private int bitField0_;
        public static final int REFERSTYLE_FIELD_NUMBER = 1;
        private int referStyle_;
        /**
         * <code>optional .com.zoho.shapes.StyleReferenceDetails.ReferStyleFrom referStyle = 1;</code>
         */
        public boolean hasReferStyle() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * <code>optional .com.zoho.shapes.StyleReferenceDetails.ReferStyleFrom referStyle = 1;</code>
         */
        public com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.ReferStyleFrom getReferStyle() {
            @SuppressWarnings("deprecation")
            ReferStyleFrom result = ReferStyleFrom.valueOf(referStyle_);
            return result == null ? ReferStyleFrom.UNRECOGNIZED : result;
        }
        /**
         * <code>optional .com.zoho.shapes.StyleReferenceDetails.ReferStyleFrom referStyle = 1;</code>
         */
        @Override
        public int getReferStyleValue() {
            return referStyle_;
        }

        public static final int DOCSTYLE_FIELD_NUMBER = 2;
        private com.zoho.shapes.StyleReferenceProtos.StyleReference docStyle_;
        /**
         * <code>optional .com.zoho.shapes.StyleReference docStyle = 2;</code>
         */
        public boolean hasDocStyle() {
            return ((bitField0_ & 0x00000002) != 0);
        }
        /**
         * <code>optional .com.zoho.shapes.StyleReference docStyle = 2;</code>
         */
        public com.zoho.shapes.StyleReferenceProtos.StyleReference getDocStyle() {
            return docStyle_ == null ? com.zoho.shapes.StyleReferenceProtos.StyleReference.getDefaultInstance() : docStyle_;
        }
        /**
         * <code>optional .com.zoho.shapes.StyleReference docStyle = 2;</code>
         */
        public com.zoho.shapes.StyleReferenceProtos.StyleReferenceOrBuilder getDocStyleOrBuilder() {
            return docStyle_ == null ? com.zoho.shapes.StyleReferenceProtos.StyleReference.getDefaultInstance() : docStyle_;
        }

        public static final int LOCALSTYLE_FIELD_NUMBER = 3;
        private com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle localStyle_;
        /**
         * <code>optional .com.zoho.shapes.StyleReferenceDetails.UseLocalStyle localStyle = 3;</code>
         */
        public boolean hasLocalStyle() {
            return ((bitField0_ & 0x00000004) != 0);
        }
        /**
         * <code>optional .com.zoho.shapes.StyleReferenceDetails.UseLocalStyle localStyle = 3;</code>
         */
        public com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle getLocalStyle() {
            return localStyle_ == null ? com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle.getDefaultInstance() : localStyle_;
        }
        /**
         * <code>optional .com.zoho.shapes.StyleReferenceDetails.UseLocalStyle localStyle = 3;</code>
         */
        public com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyleOrBuilder getLocalStyleOrBuilder() {
            return localStyle_ == null ? com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle.getDefaultInstance() : localStyle_;
        }

        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            if (((bitField0_ & 0x00000001) != 0)) {
                output.writeEnum(1, referStyle_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                output.writeMessage(2, getDocStyle());
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                output.writeMessage(3, getLocalStyle());
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                size += CodedOutputStream
                        .computeEnumSize(1, referStyle_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                size += CodedOutputStream
                        .computeMessageSize(2, getDocStyle());
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                size += CodedOutputStream
                        .computeMessageSize(3, getLocalStyle());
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
            if (!(obj instanceof com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails)) {
                return super.equals(obj);
            }
            com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails other = (com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails) obj;

            if (hasReferStyle() != other.hasReferStyle()) return false;
            if (hasReferStyle()) {
                if (referStyle_ != other.referStyle_) return false;
            }
            if (hasDocStyle() != other.hasDocStyle()) return false;
            if (hasDocStyle()) {
                if (!getDocStyle()
                        .equals(other.getDocStyle())) return false;
            }
            if (hasLocalStyle() != other.hasLocalStyle()) return false;
            if (hasLocalStyle()) {
                if (!getLocalStyle()
                        .equals(other.getLocalStyle())) return false;
            }
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasReferStyle()) {
                hash = (37 * hash) + REFERSTYLE_FIELD_NUMBER;
                hash = (53 * hash) + referStyle_;
            }
            if (hasDocStyle()) {
                hash = (37 * hash) + DOCSTYLE_FIELD_NUMBER;
                hash = (53 * hash) + getDocStyle().hashCode();
            }
            if (hasLocalStyle()) {
                hash = (37 * hash) + LOCALSTYLE_FIELD_NUMBER;
                hash = (53 * hash) + getLocalStyle().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails parseFrom(InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
        public static com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails parseDelimitedFrom(InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }
        public static com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }
        /**
         * Protobuf type {@code com.zoho.shapes.StyleReferenceDetails}
         */
        public  static final class Builder extends
                com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:com.zoho.shapes.StyleReferenceDetails)
                com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetailsOrBuilder {
            public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
                return com.zoho.shapes.StyleReferenceDetailsProtos.internal_static_com_zoho_shapes_StyleReferenceDetails_descriptor;
            }

            @Override
            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return com.zoho.shapes.StyleReferenceDetailsProtos.internal_static_com_zoho_shapes_StyleReferenceDetails_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.class, com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.Builder.class);
            }

            // Construct using com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (com.google.protobuf.GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                    getDocStyleFieldBuilder();
                    getLocalStyleFieldBuilder();
                }
            }
            @Override
            public Builder clear() {
                super.clear();
                referStyle_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                if (docStyleBuilder_ == null) {
                    docStyle_ = null;
                } else {
                    docStyleBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000002);
                if (localStyleBuilder_ == null) {
                    localStyle_ = null;
                } else {
                    localStyleBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            @Override
            public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
                return com.zoho.shapes.StyleReferenceDetailsProtos.internal_static_com_zoho_shapes_StyleReferenceDetails_descriptor;
            }

            @Override
            public com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails getDefaultInstanceForType() {
                return com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.getDefaultInstance();
            }

            @Override
            public com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails build() {
                com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails buildPartial() {
                com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails result = new com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.referStyle_ = referStyle_;
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    if (docStyleBuilder_ == null) {
                        result.docStyle_ = docStyle_;
                    } else {
                        result.docStyle_ = docStyleBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000002;
                }
                if (((from_bitField0_ & 0x00000004) != 0)) {
                    if (localStyleBuilder_ == null) {
                        result.localStyle_ = localStyle_;
                    } else {
                        result.localStyle_ = localStyleBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000004;
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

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
            @Override
            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails) {
                    return mergeFrom((com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails other) {
                if (other == com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.getDefaultInstance()) return this;
                if (other.hasReferStyle()) {
                    setReferStyleValue(other.getReferStyleValue());
                }
                if (other.hasDocStyle()) {
                    mergeDocStyle(other.getDocStyle());
                }
                if (other.hasLocalStyle()) {
                    mergeLocalStyle(other.getLocalStyle());
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            private int bitField0_;

            private int referStyle_ = 0;
            /**
             * <code>optional .com.zoho.shapes.StyleReferenceDetails.ReferStyleFrom referStyle = 1;</code>
             */
            public boolean hasReferStyle() {
                return ((bitField0_ & 0x00000001) != 0);
            }
            /**
             * <code>optional .com.zoho.shapes.StyleReferenceDetails.ReferStyleFrom referStyle = 1;</code>
             */
            public com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.ReferStyleFrom getReferStyle() {
                @SuppressWarnings("deprecation")
                ReferStyleFrom result = ReferStyleFrom.valueOf(referStyle_);
                return result == null ? ReferStyleFrom.UNRECOGNIZED : result;
            }
            /**
             * <code>optional .com.zoho.shapes.StyleReferenceDetails.ReferStyleFrom referStyle = 1;</code>
             */
            public Builder setReferStyle(com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.ReferStyleFrom value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                referStyle_ = value.getNumber();
                onChanged();
                return this;
            }
            /**
             * <code>optional .com.zoho.shapes.StyleReferenceDetails.ReferStyleFrom referStyle = 1;</code>
             */
            public Builder clearReferStyle() {
                bitField0_ = (bitField0_ & ~0x00000001);
                referStyle_ = 0;
                onChanged();
                return this;
            }
            /**
             * <code>optional .com.zoho.shapes.StyleReferenceDetails.ReferStyleFrom referStyle = 1;</code>
             */
            @Override
            public int getReferStyleValue() {
                return referStyle_;
            }
            /**
             * <code>optional .com.zoho.shapes.StyleReferenceDetails.ReferStyleFrom referStyle = 1;</code>
             */
            public Builder setReferStyleValue(int value) {
                bitField0_ |= 0x00000001;
                referStyle_ = value;
                onChanged();
                return this;
            }

            private com.zoho.shapes.StyleReferenceProtos.StyleReference docStyle_;
            private com.google.protobuf.SingleFieldBuilderV3<
                    com.zoho.shapes.StyleReferenceProtos.StyleReference, com.zoho.shapes.StyleReferenceProtos.StyleReference.Builder, com.zoho.shapes.StyleReferenceProtos.StyleReferenceOrBuilder> docStyleBuilder_;
            /**
             * <code>optional .com.zoho.shapes.StyleReference docStyle = 2;</code>
             */
            public boolean hasDocStyle() {
                return ((bitField0_ & 0x00000002) != 0);
            }
            /**
             * <code>optional .com.zoho.shapes.StyleReference docStyle = 2;</code>
             */
            public com.zoho.shapes.StyleReferenceProtos.StyleReference getDocStyle() {
                if (docStyleBuilder_ == null) {
                    return docStyle_ == null ? com.zoho.shapes.StyleReferenceProtos.StyleReference.getDefaultInstance() : docStyle_;
                } else {
                    return docStyleBuilder_.getMessage();
                }
            }
            /**
             * <code>optional .com.zoho.shapes.StyleReference docStyle = 2;</code>
             */
            public Builder setDocStyle(com.zoho.shapes.StyleReferenceProtos.StyleReference value) {
                if (docStyleBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    docStyle_ = value;
                    onChanged();
                } else {
                    docStyleBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }
            /**
             * <code>optional .com.zoho.shapes.StyleReference docStyle = 2;</code>
             */
            public Builder setDocStyle(
                    com.zoho.shapes.StyleReferenceProtos.StyleReference.Builder builderForValue) {
                if (docStyleBuilder_ == null) {
                    docStyle_ = builderForValue.build();
                    onChanged();
                } else {
                    docStyleBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000002;
                return this;
            }
            /**
             * <code>optional .com.zoho.shapes.StyleReference docStyle = 2;</code>
             */
            public Builder mergeDocStyle(com.zoho.shapes.StyleReferenceProtos.StyleReference value) {
                if (docStyleBuilder_ == null) {
                    if (((bitField0_ & 0x00000002) != 0) &&
                            docStyle_ != null &&
                            docStyle_ != com.zoho.shapes.StyleReferenceProtos.StyleReference.getDefaultInstance()) {
                        docStyle_ =
                                com.zoho.shapes.StyleReferenceProtos.StyleReference.newBuilder(docStyle_).mergeFrom(value).buildPartial();
                    } else {
                        docStyle_ = value;
                    }
                    onChanged();
                } else {
                    docStyleBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }
            /**
             * <code>optional .com.zoho.shapes.StyleReference docStyle = 2;</code>
             */
            public Builder clearDocStyle() {
                if (docStyleBuilder_ == null) {
                    docStyle_ = null;
                    onChanged();
                } else {
                    docStyleBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }
            /**
             * <code>optional .com.zoho.shapes.StyleReference docStyle = 2;</code>
             */
            public com.zoho.shapes.StyleReferenceProtos.StyleReference.Builder getDocStyleBuilder() {
                bitField0_ |= 0x00000002;
                onChanged();
                return getDocStyleFieldBuilder().getBuilder();
            }
            /**
             * <code>optional .com.zoho.shapes.StyleReference docStyle = 2;</code>
             */
            public com.zoho.shapes.StyleReferenceProtos.StyleReferenceOrBuilder getDocStyleOrBuilder() {
                if (docStyleBuilder_ != null) {
                    return docStyleBuilder_.getMessageOrBuilder();
                } else {
                    return docStyle_ == null ?
                            com.zoho.shapes.StyleReferenceProtos.StyleReference.getDefaultInstance() : docStyle_;
                }
            }
            /**
             * <code>optional .com.zoho.shapes.StyleReference docStyle = 2;</code>
             */
            private com.google.protobuf.SingleFieldBuilderV3<
                    com.zoho.shapes.StyleReferenceProtos.StyleReference, com.zoho.shapes.StyleReferenceProtos.StyleReference.Builder, com.zoho.shapes.StyleReferenceProtos.StyleReferenceOrBuilder>
            getDocStyleFieldBuilder() {
                if (docStyleBuilder_ == null) {
                    docStyleBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                            com.zoho.shapes.StyleReferenceProtos.StyleReference, com.zoho.shapes.StyleReferenceProtos.StyleReference.Builder, com.zoho.shapes.StyleReferenceProtos.StyleReferenceOrBuilder>(
                            getDocStyle(),
                            getParentForChildren(),
                            isClean());
                    docStyle_ = null;
                }
                return docStyleBuilder_;
            }

            private com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle localStyle_;
            private com.google.protobuf.SingleFieldBuilderV3<
                    com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle, com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle.Builder, com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyleOrBuilder> localStyleBuilder_;
            /**
             * <code>optional .com.zoho.shapes.StyleReferenceDetails.UseLocalStyle localStyle = 3;</code>
             */
            public boolean hasLocalStyle() {
                return ((bitField0_ & 0x00000004) != 0);
            }
            /**
             * <code>optional .com.zoho.shapes.StyleReferenceDetails.UseLocalStyle localStyle = 3;</code>
             */
            public com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle getLocalStyle() {
                if (localStyleBuilder_ == null) {
                    return localStyle_ == null ? com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle.getDefaultInstance() : localStyle_;
                } else {
                    return localStyleBuilder_.getMessage();
                }
            }
            /**
             * <code>optional .com.zoho.shapes.StyleReferenceDetails.UseLocalStyle localStyle = 3;</code>
             */
            public Builder setLocalStyle(com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle value) {
                if (localStyleBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    localStyle_ = value;
                    onChanged();
                } else {
                    localStyleBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000004;
                return this;
            }
            /**
             * <code>optional .com.zoho.shapes.StyleReferenceDetails.UseLocalStyle localStyle = 3;</code>
             */
            public Builder setLocalStyle(
                    com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle.Builder builderForValue) {
                if (localStyleBuilder_ == null) {
                    localStyle_ = builderForValue.build();
                    onChanged();
                } else {
                    localStyleBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000004;
                return this;
            }
            /**
             * <code>optional .com.zoho.shapes.StyleReferenceDetails.UseLocalStyle localStyle = 3;</code>
             */
            public Builder mergeLocalStyle(com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle value) {
                if (localStyleBuilder_ == null) {
                    if (((bitField0_ & 0x00000004) != 0) &&
                            localStyle_ != null &&
                            localStyle_ != com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle.getDefaultInstance()) {
                        localStyle_ =
                                com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle.newBuilder(localStyle_).mergeFrom(value).buildPartial();
                    } else {
                        localStyle_ = value;
                    }
                    onChanged();
                } else {
                    localStyleBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000004;
                return this;
            }
            /**
             * <code>optional .com.zoho.shapes.StyleReferenceDetails.UseLocalStyle localStyle = 3;</code>
             */
            public Builder clearLocalStyle() {
                if (localStyleBuilder_ == null) {
                    localStyle_ = null;
                    onChanged();
                } else {
                    localStyleBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }
            /**
             * <code>optional .com.zoho.shapes.StyleReferenceDetails.UseLocalStyle localStyle = 3;</code>
             */
            public com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle.Builder getLocalStyleBuilder() {
                bitField0_ |= 0x00000004;
                onChanged();
                return getLocalStyleFieldBuilder().getBuilder();
            }
            /**
             * <code>optional .com.zoho.shapes.StyleReferenceDetails.UseLocalStyle localStyle = 3;</code>
             */
            public com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyleOrBuilder getLocalStyleOrBuilder() {
                if (localStyleBuilder_ != null) {
                    return localStyleBuilder_.getMessageOrBuilder();
                } else {
                    return localStyle_ == null ?
                            com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle.getDefaultInstance() : localStyle_;
                }
            }
            /**
             * <code>optional .com.zoho.shapes.StyleReferenceDetails.UseLocalStyle localStyle = 3;</code>
             */
            private com.google.protobuf.SingleFieldBuilderV3<
                    com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle, com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle.Builder, com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyleOrBuilder>
            getLocalStyleFieldBuilder() {
                if (localStyleBuilder_ == null) {
                    localStyleBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                            com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle, com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyle.Builder, com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails.UseLocalStyleOrBuilder>(
                            getLocalStyle(),
                            getParentForChildren(),
                            isClean());
                    localStyle_ = null;
                }
                return localStyleBuilder_;
            }
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }


            // @@protoc_insertion_point(builder_scope:com.zoho.shapes.StyleReferenceDetails)
        }

        // @@protoc_insertion_point(class_scope:com.zoho.shapes.StyleReferenceDetails)
        private static final com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails();
        }

        public static com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final com.google.protobuf.Parser<StyleReferenceDetails>
                PARSER = new com.google.protobuf.AbstractParser<StyleReferenceDetails>() {
            @Override
            public StyleReferenceDetails parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new StyleReferenceDetails(input, extensionRegistry);
            }
        };

        public static com.google.protobuf.Parser<StyleReferenceDetails> parser() {
            return PARSER;
        }

        @Override
        public com.google.protobuf.Parser<StyleReferenceDetails> getParserForType() {
            return PARSER;
        }

        @Override
        public com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    private static final Descriptors.Descriptor
            internal_static_com_zoho_shapes_StyleReferenceDetails_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable
            internal_static_com_zoho_shapes_StyleReferenceDetails_fieldAccessorTable;
    private static final Descriptors.Descriptor
            internal_static_com_zoho_shapes_StyleReferenceDetails_UseLocalStyle_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable
            internal_static_com_zoho_shapes_StyleReferenceDetails_UseLocalStyle_fieldAccessorTable;

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    private static Descriptors.FileDescriptor
            descriptor;
    static {
        String[] descriptorData = {
                "\n\"shapes/stylereferencedetails.proto\u0012\u000fcom.zoho.shapes\u001a\u001bshapes/stylereference.proto\"\u008d\u0006\n\u0015StyleReferenceDetails\u0012N\n\nreferStyle\u0018\u0001 \u0001(\u000e25.com.zoho.shapes.StyleReferenceDetails.ReferStyleFromH\0\u0088\u0001\u0001\u00126\n\bdocStyle\u0018\u0002 \u0001(\u000b2\u001f.com.zoho.shapes.StyleReferenceH\u0001\u0088\u0001\u0001\u0012M\n\nlocalStyle\u0018\u0003 \u0001(\u000b24.com.zoho.shapes.StyleReferenceDetails.UseLocalStyleH\u0002\u0088\u0001\u0001\u001a\u00a3\u0003\n\rUseLocalStyle\u0012\u0014\n\u0007forFill\u0018\u0001 \u0001(\bH\0\u0088\u0001\u0001\u0012\u0016\n\tforStroke\u0018\u0002 \u0001(\bH\u0001\u0088\u0001\u0001\u0012\u0016\n\tforShadow\u0018\u0003 \u0001(\bH\u0002\u0088\u0001\u0001\u0012\u0014\n\u0007forBlur\u0018\u0004 \u0001(\bH\u0003\u0088\u0001\u0001\u0012\u001a\n\rforReflection\u0018\u0005 \u0001(\bH\u0004\u0088\u0001\u0001\u0012\u0015\n\bforAlpha\u0018\u0006 \u0001(\bH\u0005\u0088\u0001\u0001\u0012\u0014\n\u0007forGeom\u0018\u0007 \u0001(\bH\u0006\u0088\u0001\u0001\u0012\u001c\n\u000fforTextBoxProps\u0018\b \u0001(\bH\u0007\u0088\u0001\u0001\u0012\u0019\n\fforParaStyle\u0018\t \u0001(\bH\b\u0088\u0001\u0001\u0012\u001c\n\u000fforPortionProps\u0018\n \u0001(\bH\t\u0088\u0001\u0001B\n\n\b_forFillB\f\n\n_forStrokeB\f\n\n_forShadowB\n\n\b_forBlurB\u0010\n\u000e_forReflectionB\u000b\n\t_forAlphaB\n\n\b_forGeomB\u0012\n\u0010_forTextBoxPropsB\u000f\n\r_forParaStyleB\u0012\n\u0010_forPortionProps\"L\n\u000eReferStyleFrom\u0012\u0015\n\u0011UNKNOWN_REFERENCE\u0010\0\u0012\u0012\n\u000eDOCUMENT_STYLE\u0010\u0001\u0012\u000f\n\u000bLOCAL_STYLE\u0010\u0002B\r\n\u000b_referStyleB\u000b\n\t_docStyleB\r\n\u000b_localStyleB.\n\u000fcom.zoho.shapesB\u001bStyleReferenceDetailsProtosb\u0006proto3"
        };
        descriptor = Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[] {
                                com.zoho.shapes.StyleReferenceProtos.getDescriptor(),
                        });
        internal_static_com_zoho_shapes_StyleReferenceDetails_descriptor =
                getDescriptor().getMessageTypes().get(0);
        internal_static_com_zoho_shapes_StyleReferenceDetails_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_zoho_shapes_StyleReferenceDetails_descriptor,
                new String[] { "ReferStyle", "DocStyle", "LocalStyle", "ReferStyle", "DocStyle", "LocalStyle", });
        internal_static_com_zoho_shapes_StyleReferenceDetails_UseLocalStyle_descriptor =
                internal_static_com_zoho_shapes_StyleReferenceDetails_descriptor.getNestedTypes().get(0);
        internal_static_com_zoho_shapes_StyleReferenceDetails_UseLocalStyle_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_zoho_shapes_StyleReferenceDetails_UseLocalStyle_descriptor,
                new String[] { "ForFill", "ForStroke", "ForShadow", "ForBlur", "ForReflection", "ForAlpha", "ForGeom", "ForTextBoxProps", "ForParaStyle", "ForPortionProps", "ForFill", "ForStroke", "ForShadow", "ForBlur", "ForReflection", "ForAlpha", "ForGeom", "ForTextBoxProps", "ForParaStyle", "ForPortionProps", });
        com.zoho.shapes.StyleReferenceProtos.getDescriptor();
    }
}
