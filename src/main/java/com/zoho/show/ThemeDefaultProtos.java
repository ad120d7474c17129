/*
 * Defines two protocol buffer message types and their builders. ThemeDefault holds three optional
 * int32 values (bg, fill, stroke), an optional ColorMap and three optional ObjectDefaults (shape,
 * line, text), and each ObjectDefaults holds an optional Properties, ThemeReference and TextBody.
 * The static initializer builds the file descriptor from embedded serialized data and the imported
 * descriptors, then the reflection accessor tables that GeneratedMessageV3 relies on. Bytes enter
 * through the parse methods, which hand a CodedInputStream to a private tag-reading constructor,
 * or values go into a Builder whose buildPartial copies set fields into a new immutable message.
 * Presence of every field is tracked in a bitField0_ int in both messages and builders, and
 * serialization, equality and hashing consult those bits.
 */
package com.zoho.show;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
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
import com.zoho.common.ProtoExtensionsProtos;
import com.zoho.shapes.ColorMapProtos;
import com.zoho.shapes.ColorMapProtos.ColorMap;
import com.zoho.shapes.ColorMapProtos.ColorMapOrBuilder;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.PropertiesProtos.Properties;
import com.zoho.shapes.PropertiesProtos.PropertiesOrBuilder;
import com.zoho.shapes.TextBodyProtos;
import com.zoho.shapes.TextBodyProtos.TextBody;
import com.zoho.shapes.TextBodyProtos.TextBodyOrBuilder;
import com.zoho.shapes.ThemeReferenceProtos;
import com.zoho.shapes.ThemeReferenceProtos.ThemeReference;
import com.zoho.shapes.ThemeReferenceProtos.ThemeReferenceOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

/**
 * Holder for the file descriptor and the per-message descriptors and accessor tables that the
 * nested message classes read through static access; the private constructor keeps it from being
 * instantiated outside this class.
 */
public final class ThemeDefaultProtos {

    /**
     * Descriptor for ThemeDefault, assigned once in the static block as message type 0 of the
     * file; getDescriptor and getDescriptorForType on the message and its builder return it.
     */
    private static final Descriptors.Descriptor internal_static_com_zoho_show_ThemeDefault_descriptor;
    /**
     * Descriptor for ObjectDefaults, taken as nested type 0 of the ThemeDefault descriptor rather
     * than as a top-level type of the file.
     */
    private static final Descriptors.Descriptor internal_static_com_zoho_show_ThemeDefault_ObjectDefaults_descriptor;
    /**
     * Not final, but written only in the static block; every later read goes through
     * getDescriptor.
     */
    private static Descriptors.FileDescriptor descriptor;

    static {
        // Serialized file descriptor split into two string literals;
        // internalBuildGeneratedFileFrom joins and parses them. The bytes must stay exactly as
        // they are, since any change alters the schema that reflection sees or makes the parse
        // fail.
        String[] descriptorData = {
                "\n\027show/themedefault.proto\022\rcom.zoho.show\032\027shapes/properties.proto\032\033shapes/themereference.proto\032\025shapes/colormap.proto\032\025shapes/textbody.proto\032\034common/protoextensions.proto\"\355\004\n\fThemeDefault\022\027\n\002bg\030\001 \001(\005B\006\312\306'\002\b\001H\000\210\001\001\022\031\n\004fill\030\002 \001(\005B\006\312\306'\002\b\001H\001\210\001\001\022\033\n\006stroke\030\003 \001(\005B\006\312\306'\002\b\001H\002\210\001\001\0228\n\010colorMap\030\004 \001(\0132\031.com.zoho.shapes.ColorMapB\006\312\306'\002\b\001H\003\210\001\001\022>\n\005shape\030\005 \001(\0132*.com.zoho.show.ThemeDefault.ObjectDefaultsH\004\210\001\001\022=\n\004line\030\006 \001(\0132*.com.zoho.show.ThemeDefault.ObjectDefaultsH\005\210\001\001\022=\n\004text\030\007 \001(\0132*.com.zoho.show.ThemeDefault.ObjectDefaultsH\006\210\001\001\032",
                "\317\001\n\016ObjectDefaults\022/\n\005props\030\001 \001(\0132\033.com.zoho.shapes.PropertiesH\000\210\001\001\0226\n\010themeRef\030\002 \001(\0132\037.com.zoho.shapes.ThemeReferenceH\001\210\001\001\0220\n\btextBody\030\003 \001(\0132\031.com.zoho.shapes.TextBodyH\002\210\001\001B\b\n\006_propsB\013\n\t_themeRefB\013\n\t_textBodyB\005\n\003_bgB\007\n\005_fillB\t\n\007_strokeB\013\n\t_colorMapB\b\n\006_shapeB\007\n\005_lineB\007\n\005_textB#\n\rcom.zoho.showB\022ThemeDefaultProtosb\006proto3"
        };
        // The dependency array must hold the descriptors of the files the embedded data imports,
        // so the field types ColorMap, Properties, ThemeReference and TextBody resolve; if one
        // fails, the exception escapes static initialization and first use of this class throws
        // ExceptionInInitializerError.
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{
                        PropertiesProtos.getDescriptor(),
                        ThemeReferenceProtos.getDescriptor(),
                        ColorMapProtos.getDescriptor(),
                        TextBodyProtos.getDescriptor(),
                        ProtoExtensionsProtos.getDescriptor(),
                });
        // The index 0 must match the position of ThemeDefault among the file's top-level messages;
        // a wrong index would bind every accessor below to a different message.
        internal_static_com_zoho_show_ThemeDefault_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The name list holds the seven camel-case field names, then the same seven again; the
        // table reads names for the descriptor's fields first and then for its oneofs, so the
        // count and order must line up with the descriptor or accessor lookup fails.
        internal_static_com_zoho_show_ThemeDefault_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_zoho_show_ThemeDefault_descriptor,
                new String[]{"Bg", "Fill", "Stroke", "ColorMap", "Shape", "Line", "Text", "Bg", "Fill", "Stroke", "ColorMap", "Shape", "Line", "Text",});
        // ObjectDefaults is nested inside ThemeDefault, so it is reached through getNestedTypes of
        // the parent descriptor rather than through the file's message list.
        internal_static_com_zoho_show_ThemeDefault_ObjectDefaults_descriptor =
                internal_static_com_zoho_show_ThemeDefault_descriptor.getNestedTypes().get(0);
        // Three field names followed by the same three for the oneofs, matched in order against
        // the ObjectDefaults descriptor in the same way as the ThemeDefault table.
        internal_static_com_zoho_show_ThemeDefault_ObjectDefaults_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_zoho_show_ThemeDefault_ObjectDefaults_descriptor,
                new String[]{"Props", "ThemeRef", "TextBody", "Props", "ThemeRef", "TextBody",});
        // A registry holding only the customOptions extension, used just below to reinterpret
        // options in the descriptor.
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(ProtoExtensionsProtos.customOptions);
        // Re-reads the descriptor's options with the registry, so option values that carry the
        // customOptions extension become typed extension values instead of remaining unknown
        // fields; this must follow the descriptor build and the accessor tables.
        Descriptors.FileDescriptor
                .internalUpdateFileDescriptor(descriptor, registry);
        // These calls discard their results; they make sure each dependency class has run its own
        // static initialization.
        PropertiesProtos.getDescriptor();
        ThemeReferenceProtos.getDescriptor();
        ColorMapProtos.getDescriptor();
        TextBodyProtos.getDescriptor();
        ProtoExtensionsProtos.getDescriptor();
    }

    /**
     * Assigned in the static block above; Java allows the assignment there although the
     * declaration comes later in the text, because the field is assigned by simple name and not
     * read.
     */
    private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_com_zoho_show_ThemeDefault_fieldAccessorTable;
    private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_com_zoho_show_ThemeDefault_ObjectDefaults_fieldAccessorTable;

    /**
     * No instances; all members are static or nested.
     */
    private ThemeDefaultProtos() {
    }

    /**
     * Returns the descriptor built in the static block; class initialization finishes before any
     * static method runs, so callers never see it unset.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * The body is empty, so passing a registry here leaves it unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Widens to ExtensionRegistryLite and delegates, so both overloads behave alike.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * Immutable message; once built or parsed, its fields are not changed, which is what lets
     * size, hash and initialization results be memoized.
     */
    @SuppressWarnings("serial")
    public static final class ThemeDefault extends GeneratedMessageV3 implements ThemeDefaultOrBuilder {

        /**
         * Field numbers used in writeTo, getSerializedSize and hashCode; the parse tags are
         * derived from them as number shifted left by three, ORed with the wire type, so bg (1,
         * varint) is tag 8 and colorMap (4, length-delimited) is tag 34.
         */
        private static final long serialVersionUID = 0L;
        public static final int BG_FIELD_NUMBER = 1;
        public static final int FILL_FIELD_NUMBER = 2;
        public static final int STROKE_FIELD_NUMBER = 3;
        public static final int COLORMAP_FIELD_NUMBER = 4;
        public static final int SHAPE_FIELD_NUMBER = 5;
        public static final int LINE_FIELD_NUMBER = 6;
        public static final int TEXT_FIELD_NUMBER = 7;
        /**
         * Instance with no field set; getDefaultInstance, newBuilder and the toBuilder and
         * mergeFrom short-cuts compare against this exact object by identity.
         */
        private static final ThemeDefault DEFAULT_INSTANCE = new ThemeDefault();
        /**
         * Shared parser; the parseFrom variants of AbstractParser call parsePartialFrom and then
         * check isInitialized, while parsePartialFrom alone returns whatever the constructor read.
         */
        private static final Parser<ThemeDefault>
                PARSER = new AbstractParser<ThemeDefault>() {
            @Override
            public ThemeDefault parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                // All decoding work is done by the private stream constructor of ThemeDefault.
                return new ThemeDefault(input, extensionRegistry);
            }
        };
        /**
         * Message fields stay null until set or parsed; getters replace null with the type's
         * default instance, so callers never get null back.
         */
        private ObjectDefaults line_;
        private ObjectDefaults shape_;
        private ColorMap colorMap_;
        private ObjectDefaults text_;
        /**
         * Presence bits: 0x01 bg, 0x02 fill, 0x04 stroke, 0x08 colorMap, 0x10 shape, 0x20 line,
         * 0x40 text.
         */
        private int bitField0_;
        /**
         * Scalar values hold 0 when unset; only the matching bit tells unset from an explicit 0.
         */
        private int bg_;
        private int fill_;
        private int stroke_;
        /**
         * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Used for DEFAULT_INSTANCE, newInstance and as the first step of the parsing constructor;
         * all fields start null or 0 with no bits set.
         */
        private ThemeDefault() {
        }

        /**
         * Used only by Builder.buildPartial; the base constructor takes the builder's unknown
         * fields, and buildPartial0 fills the declared fields afterwards.
         */
        private ThemeDefault(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public static ThemeDefault getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ThemeDefaultProtos.internal_static_com_zoho_show_ThemeDefault_descriptor;
        }

        /**
         * toBuilder on the default instance returns an empty builder without any merge work.
         */
        public static ThemeDefault.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Reads a varint length prefix and then that many bytes as one message, so several
         * messages can be written back to back on one stream.
         */
        public static ThemeDefault parseDelimitedFrom(InputStream input) throws IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        /**
         * All parseFrom overloads end in PARSER, so they reject input whose nested messages fail
         * isInitialized.
         */
        public static ThemeDefault parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static com.google.protobuf.Parser<ThemeDefault> parser() {
            return PARSER;
        }

        /**
         * Explicit presence matters here: a message with bg set to 0 is not equal to one with bg
         * unset, although getBg returns 0 for both, because hasBg differs.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            // Any other object, including a dynamic message of the same type, goes to the base
            // class comparison.
            if (!(obj instanceof ThemeDefault)) {
                return super.equals(obj);
            }
            ThemeDefault other = (ThemeDefault) obj;

            // Each field is compared in two steps: presence must match, and only when both have
            // the field are the values compared.
            if (hasBg() != other.hasBg()) {
                return false;
            }
            if (hasBg()) {
                if (getBg()
                        != other.getBg()) {
                    return false;
                }
            }
            if (hasFill() != other.hasFill()) {
                return false;
            }
            if (hasFill()) {
                if (getFill()
                        != other.getFill()) {
                    return false;
                }
            }
            if (hasStroke() != other.hasStroke()) {
                return false;
            }
            if (hasStroke()) {
                if (getStroke()
                        != other.getStroke()) {
                    return false;
                }
            }
            // Message-typed fields compare with their own equals, so the comparison recurses
            // through ColorMap and the ObjectDefaults trees.
            if (hasColorMap() != other.hasColorMap()) {
                return false;
            }
            if (hasColorMap()) {
                if (!getColorMap()
                        .equals(other.getColorMap())) {
                    return false;
                }
            }
            if (hasShape() != other.hasShape()) {
                return false;
            }
            if (hasShape()) {
                if (!getShape()
                        .equals(other.getShape())) {
                    return false;
                }
            }
            if (hasLine() != other.hasLine()) {
                return false;
            }
            if (hasLine()) {
                if (!getLine()
                        .equals(other.getLine())) {
                    return false;
                }
            }
            if (hasText() != other.hasText()) {
                return false;
            }
            if (hasText()) {
                if (!getText()
                        .equals(other.getText())) {
                    return false;
                }
            }
            // Unknown fields count too, so two messages with the same known values but different
            // unparsed extra data are unequal.
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        /**
         * Returns bg_ whether or not the field is set; use hasBg to tell 0 from unset.
         */
        public int getBg() {
            return bg_;
        }

        /**
         * Falls back to the default ColorMap when the field was never set, so chained reads such
         * as getColorMap().isInitialized() need no null check.
         */
        public ColorMap getColorMap() {
            return colorMap_ == null ? ColorMap.getDefaultInstance() : colorMap_;
        }

        /**
         * A built message has no nested builder, so the OrBuilder view is the same stored object
         * or default instance.
         */
        public ColorMapOrBuilder getColorMapOrBuilder() {
            return colorMap_ == null ? ColorMap.getDefaultInstance() : colorMap_;
        }

        public int getFill() {
            return fill_;
        }

        @Override
        public ThemeDefault.ObjectDefaults getLine() {
            // Falls back to the default ObjectDefaults when line was never set.
            return line_ == null ? ThemeDefault.ObjectDefaults.getDefaultInstance() : line_;
        }

        @Override
        public ThemeDefault.ObjectDefaultsOrBuilder getLineOrBuilder() {
            return line_ == null ? ThemeDefault.ObjectDefaults.getDefaultInstance() : line_;
        }

        @Override
        public com.google.protobuf.Parser<ThemeDefault> getParserForType() {
            return PARSER;
        }

        /**
         * Size is computed once and cached in memoizedSize; -1 means not computed, which is safe
         * only because the message never changes after construction.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            // Example: bg = 5 alone gives computeInt32Size(1, 5) = 1 tag byte + 1 value byte = 2;
            // bg = -1 takes 11, because a negative int32 is written as a 10-byte varint.
            size = 0;
            // Only fields whose presence bit is set add bytes, mirroring the checks in writeTo.
            if (((bitField0_ & 0x00000001) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, bg_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(2, fill_);
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(3, stroke_);
            }
            // computeMessageSize counts the tag, the length varint and the nested size; for a
            // ColorMap of 3 bytes that is 1 + 1 + 3 = 5, so bg = 5 plus that map totals 7.
            if (((bitField0_ & 0x00000008) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(4, getColorMap());
            }
            if (((bitField0_ & 0x00000010) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(5, getShape());
            }
            if (((bitField0_ & 0x00000020) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(6, getLine());
            }
            if (((bitField0_ & 0x00000040) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(7, getText());
            }
            // Unknown fields kept from parsing are re-emitted by writeTo, so they count toward the
            // size.
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public ThemeDefault.ObjectDefaults getShape() {
            // Falls back to the default ObjectDefaults when shape was never set.
            return shape_ == null ? ThemeDefault.ObjectDefaults.getDefaultInstance() : shape_;
        }

        @Override
        public ThemeDefault.ObjectDefaultsOrBuilder getShapeOrBuilder() {
            return shape_ == null ? ThemeDefault.ObjectDefaults.getDefaultInstance() : shape_;
        }

        public int getStroke() {
            return stroke_;
        }

        @Override
        public ThemeDefault.ObjectDefaults getText() {
            // Falls back to the default ObjectDefaults when text was never set.
            return text_ == null ? ThemeDefault.ObjectDefaults.getDefaultInstance() : text_;
        }

        @Override
        public ThemeDefault.ObjectDefaultsOrBuilder getTextOrBuilder() {
            return text_ == null ? ThemeDefault.ObjectDefaults.getDefaultInstance() : text_;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        /**
         * Each has method tests one bit of bitField0_; the bits are set only by parsing or by
         * copying from a builder.
         */
        public boolean hasBg() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        public boolean hasColorMap() {
            return ((bitField0_ & 0x00000008) != 0);
        }

        public boolean hasFill() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        @Override
        public boolean hasLine() {
            return ((bitField0_ & 0x00000020) != 0);
        }

        @Override
        public boolean hasShape() {
            return ((bitField0_ & 0x00000010) != 0);
        }

        public boolean hasStroke() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        @Override
        public boolean hasText() {
            return ((bitField0_ & 0x00000040) != 0);
        }

        /**
         * Cached in memoizedHashCode with 0 meaning not computed; a hash that happens to equal 0
         * is recomputed on each call but stays consistent.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            // Mixing in the descriptor hash keeps messages of different types with the same field
            // values from colliding as easily.
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasBg()) {
                // The field number is mixed in before the value, so bg = 2 and fill = 2 give
                // different hashes; only present fields contribute, matching equals.
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getBg();
            }
            if (hasFill()) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + getFill();
            }
            if (hasStroke()) {
                hash = (37 * hash) + 3;
                hash = (53 * hash) + getStroke();
            }
            if (hasColorMap()) {
                hash = (37 * hash) + 4;
                // Nested messages contribute their own hashCode, which is in turn memoized in
                // them.
                hash = (53 * hash) + getColorMap().hashCode();
            }
            if (hasShape()) {
                hash = (37 * hash) + 5;
                hash = (53 * hash) + getShape().hashCode();
            }
            if (hasLine()) {
                hash = (37 * hash) + 6;
                hash = (53 * hash) + getLine().hashCode();
            }
            if (hasText()) {
                hash = (37 * hash) + 7;
                hash = (53 * hash) + getText().hashCode();
            }
            // Unknown fields are hashed too, as they also take part in equals.
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * ensureFieldAccessorsInitialized binds the table to the message and builder classes'
         * accessor methods on first use; reflective getField and setField go through it.
         */
        @Override
        public com.google.protobuf.GeneratedMessageV3
                .FieldAccessorTable internalGetFieldAccessorTable() {
            return ThemeDefaultProtos
                    .internal_static_com_zoho_show_ThemeDefault_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ThemeDefault.class, ThemeDefault.Builder.class);
        }

        /**
         * This type has no required fields of its own, but nested messages might, so each present
         * nested message is checked; the result is cached because the message is immutable.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            // Absent message fields are skipped: their getter would only return a default
            // instance.
            if (hasColorMap()) {
                if (!getColorMap().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasShape()) {
                if (!getShape().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasLine()) {
                if (!getLine().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasText()) {
                if (!getText().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            // Cached as 1 so later calls return at the first test.
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Called by the base class when it needs a fresh empty instance of this type.
         */
        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new ThemeDefault();
        }

        /**
         * Writes present fields in ascending field-number order and then the unknown fields; this
         * must stay in step with getSerializedSize, because writeMessage prefixes nested messages
         * with the length that method reports.
         */
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
            if (((bitField0_ & 0x00000001) != 0)) {
                output.writeInt32(1, bg_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                output.writeInt32(2, fill_);
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                output.writeInt32(3, stroke_);
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                // Writes the tag, the nested message's size and then its bytes, so nested size
                // caching also speeds up writing.
                output.writeMessage(4, getColorMap());
            }
            if (((bitField0_ & 0x00000010) != 0)) {
                output.writeMessage(5, getShape());
            }
            if (((bitField0_ & 0x00000020) != 0)) {
                output.writeMessage(6, getLine());
            }
            if (((bitField0_ & 0x00000040) != 0)) {
                output.writeMessage(7, getText());
            }
            unknownFields.writeTo(output);
        }

        /**
         * Copies every present field of prototype into a new builder, using the merge rules of
         * Builder.mergeFrom.
         */
        public static Builder newBuilder(ThemeDefault prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static ThemeDefault parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        @Override
        public com.google.protobuf.MessageLite getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public com.google.protobuf.MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        public static ThemeDefault parseDelimitedFrom
                (InputStream input,
                 com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ThemeDefault parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        @Override
        public ThemeDefault getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public MessageLite.Builder newBuilderForType_2() {
            return newBuilderForType();
        }

        /**
         * The default instance has nothing to copy, so it gets a plain new builder; any other
         * instance is merged in, giving a builder whose edits leave this message unchanged.
         */
        @Override
        public ThemeDefault.Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new ThemeDefault.Builder() : new ThemeDefault.Builder().mergeFrom(this);
        }

        public static ThemeDefault parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        @Override
        public ThemeDefault.Builder newBuilderForType() {
            return newBuilder();
        }

        public static ThemeDefault parseFrom
                (byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        /**
         * A builder created with a parent reports its changes to that parent, which is how a
         * nested builder marks its enclosing builder as changed.
         */
        @Override
        public ThemeDefault.Builder
                newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new ThemeDefault.Builder(parent);
        }

        public static ThemeDefault parseFrom
                (byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Reads tags until end of input and stores each recognised field; repeated occurrences
         * follow protobuf rules, so the last scalar wins and repeated message fields merge into
         * each other.
         */
        private ThemeDefault(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // The registry is required even though no extension of this message is read here; a
            // null is refused before any input is consumed.
            if (extensionRegistry == null) {
                throw new java.lang.NullPointerException();
            }
            // Collects fields this message does not declare, so writeTo can re-emit them
            // unchanged.
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            boolean done = false;
            try {
                while (!done) {
                    // readTag returns 0 at the end of input or at the end of the current length
                    // limit when reading a nested message, which ends the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0 -> {
                            done = true;
                        }
                        // Tag 8 is field 1 with varint wire type: (1 << 3) | 0.
                        case 8 -> {
                            bitField0_ |= 0x00000001;
                            bg_ = input.readInt32();
                        }
                        // Tag 16 is field 2, varint: (2 << 3) | 0.
                        case 16 -> {
                            bitField0_ |= 0x00000002;
                            fill_ = input.readInt32();
                        }
                        // Tag 24 is field 3, varint: (3 << 3) | 0.
                        case 24 -> {
                            bitField0_ |= 0x00000004;
                            stroke_ = input.readInt32();
                        }
                        // Tag 34 is field 4, length-delimited: (4 << 3) | 2; if colorMap was
                        // already read, the new one is merged over the old one instead of
                        // replacing it.
                        case 34 -> {
                            ColorMap.Builder builder = null;
                            if (((bitField0_ & 0x00000008) != 0)) {
                                // colorMap_ is non-null here because its bit is set only after an
                                // assignment in this same case.
                                builder = colorMap_.toBuilder();
                            }
                            colorMap_ = input.readMessage(
                                    ColorMap.parser(), extensionRegistry);
                            if (builder != null) {
                                builder.mergeFrom(colorMap_);
                                colorMap_ = builder.buildPartial();
                            }
                            // The bit is set after the read, so an exception during readMessage
                            // leaves the field marked absent.
                            bitField0_ |= 0x00000008;
                        }
                        // Tag 42 is field 5, length-delimited; a second shape record merges into
                        // the first.
                        case 42 -> {
                            ThemeDefault.ObjectDefaults.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000010) != 0)) {
                                subBuilder = shape_.toBuilder();
                            }
                            shape_ = input.readMessage(
                                    ThemeDefault.ObjectDefaults.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(shape_);
                                shape_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000010;
                        }
                        // Tag 50 is field 6, length-delimited; a second line record merges into
                        // the first.
                        case 50 -> {
                            ThemeDefault.ObjectDefaults.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000020) != 0)) {
                                subBuilder = line_.toBuilder();
                            }
                            line_ = input.readMessage(
                                    ThemeDefault.ObjectDefaults.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(line_);
                                line_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000020;
                        }
                        // Tag 58 is field 7, length-delimited; a second text record merges into
                        // the first.
                        case 58 -> {
                            ThemeDefault.ObjectDefaults.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000040) != 0)) {
                                subBuilder = text_.toBuilder();
                            }
                            text_ = input.readMessage(
                                    ObjectDefaults.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(text_);
                                text_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000040;
                        }
                        // Any other tag, including a known field number with an unexpected wire
                        // type such as tag 10 for field 1, is kept as an unknown field;
                        // parseUnknownField returns false on an end-group tag, which stops the
                        // loop.
                        default -> {
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message travels with the exception, so Builder.mergeFrom can
                // still merge what was read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O errors are wrapped so that callers see one exception type, again with
                // the partial message attached.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and failure alike, so a partial message also carries the unknown
                // fields gathered so far.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Reads the whole stream as one message; use parseDelimitedFrom when several messages
         * share a stream.
         */
        public static ThemeDefault parseFrom
                (InputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static ThemeDefault parseFrom
                (InputStream input,
                 com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ThemeDefault parseFrom
                (CodedInputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static ThemeDefault parseFrom
                (CodedInputStream input,
                 com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Per-object defaults carried three times in ThemeDefault, for shape, line and text; same
         * layout rules as the outer message, with presence bits 0x1 props, 0x2 themeRef, 0x4
         * textBody.
         */
        @SuppressWarnings("serial")
        public static final class ObjectDefaults extends GeneratedMessageV3 implements ThemeDefault.ObjectDefaultsOrBuilder {

            private static final long serialVersionUID = 0L;
            /**
             * Field numbers 1 to 3; the parse tags are 10, 18 and 26, since all three fields are
             * length-delimited messages: (n << 3) | 2.
             */
            public static final int PROPS_FIELD_NUMBER = 1;
            public static final int THEMEREF_FIELD_NUMBER = 2;
            public static final int TEXTBODY_FIELD_NUMBER = 3;
            /**
             * Empty instance returned by the outer getters when shape, line or text was never set.
             */
            private static final ObjectDefaults DEFAULT_INSTANCE = new ObjectDefaults();
            private static final Parser<ObjectDefaults> PARSER = new AbstractParser<ObjectDefaults>() {
                @Override
                public ObjectDefaults parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new ObjectDefaults(input, extensionRegistry);
                }
            };
            /**
             * Null until set or parsed; the getters replace null with the field type's default
             * instance.
             */
            private TextBody textBody_;
            private int bitField0_;
            private ThemeReference themeRef_;
            private Properties props_;
            /**
             * Same -1 / 0 / 1 convention as the outer message's cache.
             */
            private byte memoizedIsInitialized = -1;

            private ObjectDefaults() {
            }

            /**
             * Used by the nested Builder's buildPartial; the base constructor takes the builder's
             * unknown fields.
             */
            private ObjectDefaults(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
            }

            public static ThemeDefault.ObjectDefaults getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return ThemeDefaultProtos.internal_static_com_zoho_show_ThemeDefault_ObjectDefaults_descriptor;
            }

            public static ThemeDefault.ObjectDefaults.Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static ThemeDefault.ObjectDefaults parseDelimitedFrom(InputStream input) throws IOException {
                return com.google.protobuf.GeneratedMessageV3
                        .parseDelimitedWithIOException(PARSER, input);
            }

            public static ThemeDefault.ObjectDefaults parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static com.google.protobuf.Parser<ObjectDefaults> parser() {
                return PARSER;
            }

            /**
             * Same two-step rule as the outer equals: presence must match before values are
             * compared, and unknown fields count.
             */
            @Override
            public boolean equals(final Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof ThemeDefault.ObjectDefaults)) {
                    return super.equals(obj);
                }
                ThemeDefault.ObjectDefaults other = (ThemeDefault.ObjectDefaults) obj;

                if (hasProps() != other.hasProps()) {
                    return false;
                }
                if (hasProps()) {
                    if (!getProps()
                            .equals(other.getProps())) {
                        return false;
                    }
                }
                if (hasThemeRef() != other.hasThemeRef()) {
                    return false;
                }
                if (hasThemeRef()) {
                    if (!getThemeRef()
                            .equals(other.getThemeRef())) {
                        return false;
                    }
                }
                if (hasTextBody() != other.hasTextBody()) {
                    return false;
                }
                if (hasTextBody()) {
                    if (!getTextBody()
                            .equals(other.getTextBody())) {
                        return false;
                    }
                }
                if (!unknownFields.equals(other.unknownFields)) {
                    return false;
                }
                return true;
            }

            @Override
            public com.google.protobuf.Parser<ObjectDefaults> getParserForType() {
                return PARSER;
            }

            @Override
            public Properties getProps() {
                return props_ == null ? Properties.getDefaultInstance() : props_;
            }

            @Override
            public PropertiesOrBuilder getPropsOrBuilder() {
                return props_ == null ? Properties.getDefaultInstance() : props_;
            }

            /**
             * Cached in memoizedSize; example: props alone with a 4-byte Properties gives 1 tag +
             * 1 length + 4 = 6 bytes.
             */
            @Override
            public int getSerializedSize() {
                int size = memoizedSize;
                if (size != -1) {
                    return size;
                }

                size = 0;
                if (((bitField0_ & 0x00000001) != 0)) {
                    size += com.google.protobuf.CodedOutputStream
                            .computeMessageSize(1, getProps());
                }
                if (((bitField0_ & 0x00000002) != 0)) {
                    size += com.google.protobuf.CodedOutputStream
                            .computeMessageSize(2, getThemeRef());
                }
                if (((bitField0_ & 0x00000004) != 0)) {
                    size += com.google.protobuf.CodedOutputStream
                            .computeMessageSize(3, getTextBody());
                }
                // Unknown fields kept from parsing count toward the size.
                size += unknownFields.getSerializedSize();
                memoizedSize = size;
                return size;
            }

            @Override
            public TextBody getTextBody() {
                return textBody_ == null ? TextBody.getDefaultInstance() : textBody_;
            }

            @Override
            public TextBodyOrBuilder getTextBodyOrBuilder() {
                return textBody_ == null ? TextBody.getDefaultInstance() : textBody_;
            }

            @Override
            public ThemeReference getThemeRef() {
                return themeRef_ == null ? ThemeReference.getDefaultInstance() : themeRef_;
            }

            @Override
            public ThemeReferenceOrBuilder getThemeRefOrBuilder() {
                return themeRef_ == null ? ThemeReference.getDefaultInstance() : themeRef_;
            }

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return unknownFields;
            }

            @Override
            public boolean hasProps() {
                return ((bitField0_ & 0x00000001) != 0);
            }

            @Override
            public boolean hasTextBody() {
                return ((bitField0_ & 0x00000004) != 0);
            }

            @Override
            public boolean hasThemeRef() {
                return ((bitField0_ & 0x00000002) != 0);
            }

            /**
             * Same memoized scheme as the outer hashCode, with field numbers 1 to 3 mixed in
             * before each nested hash.
             */
            @Override
            public int hashCode() {
                if (memoizedHashCode != 0) {
                    return memoizedHashCode;
                }
                int hash = 41;
                hash = (19 * hash) + getDescriptor().hashCode();
                if (hasProps()) {
                    hash = (37 * hash) + 1;
                    hash = (53 * hash) + getProps().hashCode();
                }
                if (hasThemeRef()) {
                    hash = (37 * hash) + 2;
                    hash = (53 * hash) + getThemeRef().hashCode();
                }
                if (hasTextBody()) {
                    hash = (37 * hash) + 3;
                    hash = (53 * hash) + getTextBody().hashCode();
                }
                hash = (29 * hash) + unknownFields.hashCode();
                memoizedHashCode = hash;
                return hash;
            }

            @Override
            public com.google.protobuf.GeneratedMessageV3
                    .FieldAccessorTable internalGetFieldAccessorTable() {
                return ThemeDefaultProtos
                        .internal_static_com_zoho_show_ThemeDefault_ObjectDefaults_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                ThemeDefault.ObjectDefaults.class, ThemeDefault.ObjectDefaults.Builder.class);
            }

            /**
             * Valid only if every present nested message is valid; the result is cached once
             * computed.
             */
            @Override
            public final boolean isInitialized() {
                byte isInitialized = memoizedIsInitialized;
                if (isInitialized == 1) {
                    return true;
                }
                if (isInitialized == 0) {
                    return false;
                }

                if (hasProps()) {
                    if (!getProps().isInitialized()) {
                        memoizedIsInitialized = 0;
                        return false;
                    }
                }
                if (hasThemeRef()) {
                    if (!getThemeRef().isInitialized()) {
                        memoizedIsInitialized = 0;
                        return false;
                    }
                }
                if (hasTextBody()) {
                    if (!getTextBody().isInitialized()) {
                        memoizedIsInitialized = 0;
                        return false;
                    }
                }
                memoizedIsInitialized = 1;
                return true;
            }

            @Override
            public Object newInstance(UnusedPrivateParameter unused) {
                return new ThemeDefault.ObjectDefaults();
            }

            /**
             * Ascending field-number order, then unknown fields; must agree with
             * getSerializedSize.
             */
            @Override
            public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
                if (((bitField0_ & 0x00000001) != 0)) {
                    output.writeMessage(1, getProps());
                }
                if (((bitField0_ & 0x00000002) != 0)) {
                    output.writeMessage(2, getThemeRef());
                }
                if (((bitField0_ & 0x00000004) != 0)) {
                    output.writeMessage(3, getTextBody());
                }
                unknownFields.writeTo(output);
            }

            public static ThemeDefault.ObjectDefaults.Builder newBuilder(ThemeDefault.ObjectDefaults prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            public static ThemeDefault.ObjectDefaults parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            @Override
            public com.google.protobuf.MessageLite getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public com.google.protobuf.MessageLite.Builder toBuilder_2() {
                return toBuilder();
            }

            public static ThemeDefault.ObjectDefaults parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
                return com.google.protobuf.GeneratedMessageV3
                        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }

            public static ThemeDefault.ObjectDefaults parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            @Override
            public ThemeDefault.ObjectDefaults getDefaultInstanceForType_2() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public MessageLite.Builder newBuilderForType_2() {
                return newBuilderForType();
            }

            /**
             * Default instance gets an empty builder; others are merged into a fresh one.
             */
            @Override
            public ThemeDefault.ObjectDefaults.Builder toBuilder() {
                return this == DEFAULT_INSTANCE
                        ? new ThemeDefault.ObjectDefaults.Builder() : new ThemeDefault.ObjectDefaults.Builder().mergeFrom(this);
            }

            public static ThemeDefault.ObjectDefaults parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            @Override
            public ThemeDefault.ObjectDefaults.Builder newBuilderForType() {
                return newBuilder();
            }

            public static ThemeDefault.ObjectDefaults parseFrom
                    (byte[] data)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            @Override
            public ThemeDefault.ObjectDefaults.Builder
                    newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
                return new ThemeDefault.ObjectDefaults.Builder(parent);
            }

            public static ThemeDefault.ObjectDefaults parseFrom
                    (byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            /**
             * Tag-reading constructor behind PARSER; repeated occurrences of a field merge with
             * the earlier value.
             */
            private ObjectDefaults(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                this();
                // Null registry is refused before any input is read.
                if (extensionRegistry == null) {
                    throw new java.lang.NullPointerException();
                }
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

                boolean done = false;
                try {
                    while (!done) {
                        // readTag returns 0 at end of input or at the end of the enclosing
                        // message's length limit.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0 -> {
                                done = true;
                            }
                            // Tag 10 is field 1 (props), length-delimited: (1 << 3) | 2.
                            case 10 -> {
                                // The cast gives var a declared type for the null start value.
                                var subBuilder = (Properties.Builder) null;
                                if (((bitField0_ & 0x00000001) != 0)) {
                                    subBuilder = props_.toBuilder();
                                }
                                // When props was already present, the newly read copy is merged
                                // over the old one below.
                                props_ = input.readMessage(
                                        Properties.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(props_);
                                    props_ = subBuilder.buildPartial();
                                }
                                // Bit set after the read so a failed read leaves the field absent.
                                bitField0_ |= 0x00000001;
                            }
                            // Tag 18 is field 2 (themeRef): (2 << 3) | 2.
                            case 18 -> {
                                var subBuilder = (ThemeReference.Builder) null;
                                if (((bitField0_ & 0x00000002) != 0)) {
                                    subBuilder = themeRef_.toBuilder();
                                }
                                themeRef_ = input.readMessage(
                                        ThemeReference.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(themeRef_);
                                    themeRef_ = subBuilder.buildPartial();
                                }
                                bitField0_ |= 0x00000002;
                            }
                            // Tag 26 is field 3 (textBody): (3 << 3) | 2.
                            case 26 -> {
                                var subBuilder = (TextBody.Builder) null;
                                if (((bitField0_ & 0x00000004) != 0)) {
                                    subBuilder = textBody_.toBuilder();
                                }
                                textBody_ = input.readMessage(
                                        TextBody.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(textBody_);
                                    textBody_ = subBuilder.buildPartial();
                                }
                                bitField0_ |= 0x00000004;
                            }
                            // Unrecognised tags are kept as unknown fields; an end-group tag makes
                            // parseUnknownField return false and ends the loop.
                            default -> {
                                if (!parseUnknownField(
                                        input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partial message is attached so callers can recover what was read.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                } finally {
                    // Unknown fields are stored whether parsing finished or failed.
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                }
            }

            public static ThemeDefault.ObjectDefaults parseFrom
                    (InputStream input)
                    throws IOException {
                return com.google.protobuf.GeneratedMessageV3
                        .parseWithIOException(PARSER, input);
            }

            public static ThemeDefault.ObjectDefaults parseFrom
                    (InputStream input,
                     com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return com.google.protobuf.GeneratedMessageV3
                        .parseWithIOException(PARSER, input, extensionRegistry);
            }

            public static ThemeDefault.ObjectDefaults parseFrom
                    (CodedInputStream input)
                    throws IOException {
                return com.google.protobuf.GeneratedMessageV3
                        .parseWithIOException(PARSER, input);
            }

            public static ThemeDefault.ObjectDefaults parseFrom
                    (CodedInputStream input,
                     com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return com.google.protobuf.GeneratedMessageV3
                        .parseWithIOException(PARSER, input, extensionRegistry);
            }

            /**
             * Mutable builder for ObjectDefaults; each message field lives either in its plain
             * field or, once a nested builder has been requested, in its SingleFieldBuilderV3,
             * never in both.
             */
            public static final class Builder extends GeneratedMessageV3.Builder<ThemeDefault.ObjectDefaults.Builder> implements ThemeDefault.ObjectDefaultsOrBuilder {

                /**
                 * Null until getTextBodyFieldBuilder runs; from then on it owns the value and
                 * textBody_ stays null.
                 */
                private com.google.protobuf.SingleFieldBuilderV3<
                        TextBody, TextBody.Builder, TextBodyOrBuilder> textBodyBuilder_;
                private TextBody textBody_;
                /**
                 * Presence bits of the builder, with the same layout as the message; buildPartial0
                 * copies them across.
                 */
                private int bitField0_;
                private com.google.protobuf.SingleFieldBuilderV3<
                        ThemeReference, ThemeReference.Builder, ThemeReferenceOrBuilder> themeRefBuilder_;
                private ThemeReference themeRef_;
                private com.google.protobuf.SingleFieldBuilderV3<
                        Properties, Properties.Builder, PropertiesOrBuilder> propsBuilder_;
                private Properties props_;

                /**
                 * Plain builder; field builders are created up front only when
                 * alwaysUseFieldBuilders is on.
                 */
                private Builder() {
                    maybeForceBuilderInitialization();
                }

                /**
                 * Builder nested under a parent builder; changes are reported upward through the
                 * parent.
                 */
                private Builder(GeneratedMessageV3.BuilderParent parent) {
                    super(parent);
                    maybeForceBuilderInitialization();
                }

                public static final Descriptors.Descriptor getDescriptor() {
                    return ThemeDefaultProtos.internal_static_com_zoho_show_ThemeDefault_ObjectDefaults_descriptor;
                }

                /**
                 * Creates the field builder on first call, seeded with the current value and the
                 * parent-for-children link, then nulls textBody_ so the value has a single owner.
                 */
                private com.google.protobuf.SingleFieldBuilderV3<
                        TextBody, TextBody.Builder, TextBodyOrBuilder> getTextBodyFieldBuilder() {
                    if (textBodyBuilder_ == null) {
                        textBodyBuilder_
                                = new com.google.protobuf.SingleFieldBuilderV3<
                                TextBody, TextBody.Builder, TextBodyOrBuilder>(
                                getTextBody(),
                                getParentForChildren(),
                                isClean());
                        textBody_ = null;
                    }
                    return textBodyBuilder_;
                }

                /**
                 * Same one-way switch as for textBody: once created, themeRef reads and writes go
                 * through this builder.
                 */
                private com.google.protobuf.SingleFieldBuilderV3<
                        ThemeReference, ThemeReference.Builder, ThemeReferenceOrBuilder> getThemeRefFieldBuilder() {
                    if (themeRefBuilder_ == null) {
                        themeRefBuilder_
                                = new com.google.protobuf.SingleFieldBuilderV3<
                                ThemeReference, ThemeReference.Builder, ThemeReferenceOrBuilder>(
                                getThemeRef(),
                                getParentForChildren(),
                                isClean());
                        themeRef_ = null;
                    }
                    return themeRefBuilder_;
                }

                /**
                 * Same one-way switch for props; the plain props_ is nulled once the field builder
                 * holds the value.
                 */
                private com.google.protobuf.SingleFieldBuilderV3<
                        Properties, Properties.Builder, PropertiesOrBuilder> getPropsFieldBuilder() {
                    if (propsBuilder_ == null) {
                        propsBuilder_
                                = new com.google.protobuf.SingleFieldBuilderV3<
                                Properties, Properties.Builder, PropertiesOrBuilder>(
                                getProps(),
                                getParentForChildren(),
                                isClean());
                        props_ = null;
                    }
                    return propsBuilder_;
                }

                /**
                 * When the base class flag alwaysUseFieldBuilders is set, all three field builders
                 * are created at once, so the plain-field paths are skipped.
                 */
                private void maybeForceBuilderInitialization() {
                    if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                        getPropsFieldBuilder();
                        getThemeRefFieldBuilder();
                        getTextBodyFieldBuilder();
                    }
                }

                /**
                 * With no field builder the plain value is dropped; otherwise the field builder is
                 * kept and clear$2 is called on it. Either way the presence bit is cleared.
                 */
                public ThemeDefault.ObjectDefaults.Builder clearProps() {
                    if (propsBuilder_ == null) {
                        props_ = null;
                        onChanged();
                    } else {
                        propsBuilder_.clear$2();
                    }
                    bitField0_ = (bitField0_ & ~0x00000001);
                    return this;
                }

                public ThemeDefault.ObjectDefaults.Builder clearTextBody() {
                    if (textBodyBuilder_ == null) {
                        textBody_ = null;
                        onChanged();
                    } else {
                        textBodyBuilder_.clear$2();
                    }
                    bitField0_ = (bitField0_ & ~0x00000004);
                    return this;
                }

                public ThemeDefault.ObjectDefaults.Builder clearThemeRef() {
                    if (themeRefBuilder_ == null) {
                        themeRef_ = null;
                        onChanged();
                    } else {
                        themeRefBuilder_.clear$2();
                    }
                    bitField0_ = (bitField0_ & ~0x00000002);
                    return this;
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return ThemeDefaultProtos.internal_static_com_zoho_show_ThemeDefault_ObjectDefaults_descriptor;
                }

                /**
                 * Reads from whichever holder currently owns the value; getMessage$1 is called on
                 * the field builder when one exists.
                 */
                @Override
                public Properties getProps() {
                    if (propsBuilder_ == null) {
                        return props_ == null
                                ? Properties.getDefaultInstance() : props_;
                    } else {
                        return propsBuilder_.getMessage$1();
                    }
                }

                /**
                 * Sets the presence bit at once, so even if the caller changes nothing, hasProps
                 * becomes true and an empty Properties is written on build.
                 */
                public Properties.Builder getPropsBuilder() {
                    bitField0_ |= 0x00000001;
                    onChanged();
                    return getPropsFieldBuilder().getBuilder();
                }

                /**
                 * Returns the field builder's live view when it exists, otherwise the stored or
                 * default message.
                 */
                @Override
                public PropertiesOrBuilder getPropsOrBuilder() {
                    if (propsBuilder_ != null) {
                        return propsBuilder_.getMessageOrBuilder();
                    } else {
                        return props_ == null
                                ? Properties.getDefaultInstance() : props_;
                    }
                }

                @Override
                public TextBody getTextBody() {
                    if (textBodyBuilder_ == null) {
                        return textBody_ == null ? TextBody.getDefaultInstance() : textBody_;
                    } else {
                        return textBodyBuilder_.getMessage$1();
                    }
                }

                /**
                 * Marks textBody present and switches it to its field builder before handing out
                 * the nested builder.
                 */
                public TextBody.Builder getTextBodyBuilder() {
                    bitField0_ |= 0x00000004;
                    onChanged();
                    return getTextBodyFieldBuilder().getBuilder();
                }

                @Override
                public TextBodyOrBuilder getTextBodyOrBuilder() {
                    if (textBodyBuilder_ != null) {
                        return textBodyBuilder_.getMessageOrBuilder();
                    } else {
                        return textBody_ == null ? TextBody.getDefaultInstance() : textBody_;
                    }
                }

                @Override
                public ThemeReference getThemeRef() {
                    if (themeRefBuilder_ == null) {
                        return themeRef_ == null ? ThemeReference.getDefaultInstance() : themeRef_;
                    } else {
                        return themeRefBuilder_.getMessage$1();
                    }
                }

                /**
                 * Marks themeRef present and switches it to its field builder before handing out
                 * the nested builder.
                 */
                public ThemeReference.Builder getThemeRefBuilder() {
                    bitField0_ |= 0x00000002;
                    onChanged();
                    return getThemeRefFieldBuilder().getBuilder();
                }

                @Override
                public ThemeReferenceOrBuilder getThemeRefOrBuilder() {
                    if (themeRefBuilder_ != null) {
                        return themeRefBuilder_.getMessageOrBuilder();
                    } else {
                        return themeRef_ == null
                                ? ThemeReference.getDefaultInstance() : themeRef_;
                    }
                }

                @Override
                public boolean hasProps() {
                    return ((bitField0_ & 0x00000001) != 0);
                }

                @Override
                public boolean hasTextBody() {
                    return ((bitField0_ & 0x00000004) != 0);
                }

                @Override
                public boolean hasThemeRef() {
                    return ((bitField0_ & 0x00000002) != 0);
                }

                @Override
                public com.google.protobuf.GeneratedMessageV3
                        .FieldAccessorTable internalGetFieldAccessorTable() {
                    return ThemeDefaultProtos
                            .internal_static_com_zoho_show_ThemeDefault_ObjectDefaults_fieldAccessorTable
                            .ensureFieldAccessorsInitialized(
                                    ThemeDefault.ObjectDefaults.class, ThemeDefault.ObjectDefaults.Builder.class);
                }

                /**
                 * Not cached, unlike the message version, since the builder's contents can change
                 * between calls.
                 */
                @Override
                public final boolean isInitialized() {

                    if (hasProps()) {
                        if (!getProps().isInitialized()) {
                            return false;
                        }
                    }
                    if (hasThemeRef()) {
                        if (!getThemeRef().isInitialized()) {
                            return false;
                        }
                    }
                    if (hasTextBody()) {
                        if (!getTextBody().isInitialized()) {
                            return false;
                        }
                    }
                    return true;
                }

                /**
                 * Merges field by field only when props is present and neither null nor the
                 * default instance; otherwise value simply becomes the stored props. A present
                 * field builder merges instead.
                 */
                public ThemeDefault.ObjectDefaults.Builder mergeProps(Properties value) {
                    if (propsBuilder_ == null) {
                        if (((bitField0_ & 0x00000001) != 0)
                                && props_ != null
                                && props_ != Properties.getDefaultInstance()) {
                            // Example: stored props with one field set, merged with value having
                            // another field set, yields a Properties holding both; for the same
                            // scalar field, value's setting wins.
                            props_ = Properties.newBuilder(props_).mergeFrom(value).buildPartial();
                        } else {
                            props_ = value;
                        }
                        onChanged();
                    } else {
                        propsBuilder_.mergeFrom(value);
                    }
                    bitField0_ |= 0x00000001;
                    return this;
                }

                /**
                 * Same merge-or-replace rule as mergeProps, applied to textBody.
                 */
                public ThemeDefault.ObjectDefaults.Builder mergeTextBody(TextBody value) {
                    if (textBodyBuilder_ == null) {
                        if (((bitField0_ & 0x00000004) != 0)
                                && textBody_ != null
                                && textBody_ != TextBody.getDefaultInstance()) {
                            textBody_ = TextBody.newBuilder(textBody_).mergeFrom(value).buildPartial();
                        } else {
                            textBody_ = value;
                        }
                        onChanged();
                    } else {
                        textBodyBuilder_.mergeFrom(value);
                    }
                    bitField0_ |= 0x00000004;
                    return this;
                }

                /**
                 * Same merge-or-replace rule as mergeProps, applied to themeRef.
                 */
                public ThemeDefault.ObjectDefaults.Builder mergeThemeRef(ThemeReference value) {
                    if (themeRefBuilder_ == null) {
                        if (((bitField0_ & 0x00000002) != 0)
                                && themeRef_ != null
                                && themeRef_ != ThemeReference.getDefaultInstance()) {
                            themeRef_ = ThemeReference.newBuilder(themeRef_).mergeFrom(value).buildPartial();
                        } else {
                            themeRef_ = value;
                        }
                        onChanged();
                    } else {
                        themeRefBuilder_.mergeFrom(value);
                    }
                    bitField0_ |= 0x00000002;
                    return this;
                }

                /**
                 * Replaces props outright; a null value is refused on the plain-field path, and
                 * the presence bit is set on both paths.
                 */
                public ThemeDefault.ObjectDefaults.Builder setProps(Properties value) {
                    if (propsBuilder_ == null) {
                        if (value == null) {
                            throw new NullPointerException();
                        }
                        props_ = value;
                        onChanged();
                    } else {
                        propsBuilder_.setMessage(value);
                    }
                    bitField0_ |= 0x00000001;
                    return this;
                }

                public ThemeDefault.ObjectDefaults.Builder setTextBody(TextBody value) {
                    if (textBodyBuilder_ == null) {
                        if (value == null) {
                            throw new NullPointerException();
                        }
                        textBody_ = value;
                        onChanged();
                    } else {
                        textBodyBuilder_.setMessage(value);
                    }
                    bitField0_ |= 0x00000004;
                    return this;
                }

                public ThemeDefault.ObjectDefaults.Builder setThemeRef(ThemeReference value) {
                    if (themeRefBuilder_ == null) {
                        if (value == null) {
                            throw new NullPointerException();
                        }
                        themeRef_ = value;
                        onChanged();
                    } else {
                        themeRefBuilder_.setMessage(value);
                    }
                    bitField0_ |= 0x00000002;
                    return this;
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
                public MessageLite getDefaultInstanceForType() {
                    return getDefaultInstanceForType_2();
                }

                @Override
                public ObjectDefaults.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                    return super.addRepeatedField(field, value);
                }

                /**
                 * Throws if any present nested message fails isInitialized; buildPartial skips
                 * that check.
                 */
                @Override
                public ObjectDefaults build() {
                    ObjectDefaults result = buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    }
                    return result;
                }

                /**
                 * Creates the result from this builder's unknown fields and copies declared fields
                 * only if at least one bit is set; onBuilt then tells the base builder a message
                 * was produced.
                 */
                @Override
                public ObjectDefaults buildPartial() {
                    ObjectDefaults result = new ObjectDefaults(this);
                    if (bitField0_ != 0) {
                        buildPartial0(result);
                    }
                    onBuilt();
                    return result;
                }

                @Override
                public ObjectDefaults.Builder clearField(Descriptors.FieldDescriptor field) {
                    return super.clearField(field);
                }

                @Override
                public ObjectDefaults getDefaultInstanceForType_2() {
                    return ObjectDefaults.getDefaultInstance();
                }

                @Override
                public ObjectDefaults.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                    return super.setField(field, value);
                }

                @Override
                public ObjectDefaults.Builder setRepeatedField(
                        Descriptors.FieldDescriptor field, int index, Object value) {
                    return super.setRepeatedField(field, index, value);
                }

                @Override
                public final ObjectDefaults.Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                    return super.setUnknownFields(unknownFields);
                }

                @Override
                public MessageLite.Builder clear_2() {
                    return clear();
                }

                @Override
                public ObjectDefaults.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                    return super.clearOneof(oneof);
                }

                @Override
                public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    return mergeFrom(input, extensionRegistry);
                }

                @Override
                public final ObjectDefaults.Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                    return super.mergeUnknownFields(unknownFields);
                }

                @Override
                public ObjectDefaults.Builder clear() {
                    super.clear();
                    if (propsBuilder_ == null) {
                        props_ = null;
                    } else {
                        propsBuilder_.clear$2();
                    }
                    bitField0_ = (bitField0_ & ~0x00000001);
                    if (themeRefBuilder_ == null) {
                        themeRef_ = null;
                    } else {
                        themeRefBuilder_.clear$2();
                    }
                    bitField0_ = (bitField0_ & ~0x00000002);
                    if (textBodyBuilder_ == null) {
                        textBody_ = null;
                    } else {
                        textBodyBuilder_.clear$2();
                    }
                    bitField0_ = (bitField0_ & ~0x00000004);
                    return this;
                }

                @Override
                public MessageLite.Builder clone_2() {
                    return clone();
                }

                @Override
                public ObjectDefaults.Builder clone() {
                    return super.clone();
                }

                /**
                 * A non-ObjectDefaults message falls back to the base class's reflective merge.
                 */
                @Override
                public ObjectDefaults.Builder mergeFrom(final Message other) {
                    if (other instanceof ObjectDefaults) {
                        return mergeFrom((ObjectDefaults) other);
                    } else {
                        super.mergeFrom(other);
                        return this;
                    }
                }

                /**
                 * The passed builder is built with build(), so an uninitialized nested value
                 * throws here rather than later.
                 */
                public ThemeDefault.ObjectDefaults.Builder setProps(Properties.Builder builderForValue) {
                    if (propsBuilder_ == null) {
                        props_ = builderForValue.build();
                        onChanged();
                    } else {
                        propsBuilder_.setMessage(builderForValue.build());
                    }
                    bitField0_ |= 0x00000001;
                    return this;
                }

                public ThemeDefault.ObjectDefaults.Builder setTextBody(TextBody.Builder builderForValue) {
                    if (textBodyBuilder_ == null) {
                        textBody_ = builderForValue.build();
                        onChanged();
                    } else {
                        textBodyBuilder_.setMessage(builderForValue.build());
                    }
                    bitField0_ |= 0x00000004;
                    return this;
                }

                public ThemeDefault.ObjectDefaults.Builder setThemeRef(ThemeReference.Builder builderForValue) {
                    if (themeRefBuilder_ == null) {
                        themeRef_ = builderForValue.build();
                        onChanged();
                    } else {
                        themeRefBuilder_.setMessage(builderForValue.build());
                    }
                    bitField0_ |= 0x00000002;
                    return this;
                }

                /**
                 * Copies each present field into result, building the field builder's message
                 * where one owns the value, and gathers the matching bits.
                 */
                private void buildPartial0(ThemeDefault.ObjectDefaults result) {
                    int from_bitField0_ = bitField0_;
                    int to_bitField0_ = 0;
                    if (((from_bitField0_ & 0x00000001) != 0)) {
                        result.props_ = propsBuilder_ == null
                                ? props_ : propsBuilder_.build();
                        to_bitField0_ |= 0x00000001;
                    }
                    if (((from_bitField0_ & 0x00000002) != 0)) {
                        result.themeRef_ = themeRefBuilder_ == null
                                ? themeRef_ : themeRefBuilder_.build();
                        to_bitField0_ |= 0x00000002;
                    }
                    if (((from_bitField0_ & 0x00000004) != 0)) {
                        result.textBody_ = textBodyBuilder_ == null
                                ? textBody_ : textBodyBuilder_.build();
                        to_bitField0_ |= 0x00000004;
                    }
                    // ORed in, not assigned, so bits already on result are kept.
                    result.bitField0_ |= to_bitField0_;
                }

                /**
                 * Merging the default instance is a no-op; otherwise present message fields merge
                 * through the merge methods, and unknown fields are merged too.
                 */
                public ThemeDefault.ObjectDefaults.Builder mergeFrom(ThemeDefault.ObjectDefaults other) {
                    if (other == ThemeDefault.ObjectDefaults.getDefaultInstance()) {
                        return this;
                    }
                    if (other.hasProps()) {
                        mergeProps(other.getProps());
                    }
                    if (other.hasThemeRef()) {
                        mergeThemeRef(other.getThemeRef());
                    }
                    if (other.hasTextBody()) {
                        mergeTextBody(other.getTextBody());
                    }
                    this.mergeUnknownFields(other.unknownFields);
                    onChanged();
                    return this;
                }

                /**
                 * Parses a whole message and merges it; on failure the partial message is still
                 * merged in the finally block before the exception is rethrown unwrapped.
                 */
                @Override
                public ObjectDefaults.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    ObjectDefaults parsedMessage = null;
                    try {
                        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (ObjectDefaults) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                }
            }
        }

        /**
         * Mutable builder for ThemeDefault; scalar fields are plain ints, while each message field
         * lives in its plain field or in its SingleFieldBuilderV3, never both.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<ThemeDefault.Builder>
                implements ThemeDefaultOrBuilder {

            private ColorMap colorMap_;
            /**
             * Same bit layout as the message: 0x01 bg, 0x02 fill, 0x04 stroke, 0x08 colorMap, 0x10
             * shape, 0x20 line, 0x40 text.
             */
            private int bitField0_;
            private com.google.protobuf.SingleFieldBuilderV3<
                    ColorMap, ColorMap.Builder, ColorMapOrBuilder> colorMapBuilder_;
            private com.google.protobuf.SingleFieldBuilderV3<
                    ThemeDefault.ObjectDefaults, ThemeDefault.ObjectDefaults.Builder, ThemeDefault.ObjectDefaultsOrBuilder> shapeBuilder_;
            private com.google.protobuf.SingleFieldBuilderV3<
                    ThemeDefault.ObjectDefaults, ThemeDefault.ObjectDefaults.Builder, ThemeDefault.ObjectDefaultsOrBuilder> lineBuilder_;
            private ThemeDefault.ObjectDefaults shape_;
            private ThemeDefault.ObjectDefaults line_;
            private ThemeDefault.ObjectDefaults text_;
            private int bg_;
            private int fill_;
            private com.google.protobuf.SingleFieldBuilderV3<
                    ThemeDefault.ObjectDefaults, ThemeDefault.ObjectDefaults.Builder, ThemeDefault.ObjectDefaultsOrBuilder> textBuilder_;
            private int stroke_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return ThemeDefaultProtos.internal_static_com_zoho_show_ThemeDefault_descriptor;
            }

            /**
             * Creates the colorMap field builder on first call, seeded with the current value,
             * then nulls colorMap_ so later reads and writes go through the field builder.
             */
            private com.google.protobuf.SingleFieldBuilderV3<
                    ColorMap, ColorMap.Builder, ColorMapOrBuilder> getColorMapFieldBuilder() {
                if (colorMapBuilder_ == null) {
                    colorMapBuilder_
                            = new com.google.protobuf.SingleFieldBuilderV3<
                            ColorMap, ColorMap.Builder, ColorMapOrBuilder>(
                            getColorMap(),
                            getParentForChildren(),
                            isClean());
                    colorMap_ = null;
                }
                return colorMapBuilder_;
            }

            /**
             * Same one-way switch for line.
             */
            private com.google.protobuf.SingleFieldBuilderV3<
                    ThemeDefault.ObjectDefaults, ThemeDefault.ObjectDefaults.Builder, ThemeDefault.ObjectDefaultsOrBuilder> getLineFieldBuilder() {
                if (lineBuilder_ == null) {
                    lineBuilder_
                            = new com.google.protobuf.SingleFieldBuilderV3<
                            ThemeDefault.ObjectDefaults, ThemeDefault.ObjectDefaults.Builder, ThemeDefault.ObjectDefaultsOrBuilder>(
                            getLine(),
                            getParentForChildren(),
                            isClean());
                    line_ = null;
                }
                return lineBuilder_;
            }

            /**
             * Same one-way switch for shape.
             */
            private com.google.protobuf.SingleFieldBuilderV3<
                    ThemeDefault.ObjectDefaults, ThemeDefault.ObjectDefaults.Builder, ThemeDefault.ObjectDefaultsOrBuilder> getShapeFieldBuilder() {
                if (shapeBuilder_ == null) {
                    shapeBuilder_
                            = new com.google.protobuf.SingleFieldBuilderV3<
                            ThemeDefault.ObjectDefaults, ThemeDefault.ObjectDefaults.Builder, ThemeDefault.ObjectDefaultsOrBuilder>(
                            getShape(),
                            getParentForChildren(),
                            isClean());
                    shape_ = null;
                }
                return shapeBuilder_;
            }

            /**
             * Same one-way switch for text.
             */
            private com.google.protobuf.SingleFieldBuilderV3<
                    ThemeDefault.ObjectDefaults, ThemeDefault.ObjectDefaults.Builder, ThemeDefault.ObjectDefaultsOrBuilder> getTextFieldBuilder() {
                if (textBuilder_ == null) {
                    textBuilder_
                            = new com.google.protobuf.SingleFieldBuilderV3<
                            ThemeDefault.ObjectDefaults, ThemeDefault.ObjectDefaults.Builder, ThemeDefault.ObjectDefaultsOrBuilder>(
                            getText(),
                            getParentForChildren(),
                            isClean());
                    text_ = null;
                }
                return textBuilder_;
            }

            /**
             * Forces all four field builders when the base class flag alwaysUseFieldBuilders is
             * set.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getColorMapFieldBuilder();
                    getShapeFieldBuilder();
                    getLineFieldBuilder();
                    getTextFieldBuilder();
                }
            }

            /**
             * Resets the value to 0 and clears the bit, so hasBg turns false and bg is no longer
             * written.
             */
            public ThemeDefault.Builder clearBg() {
                bitField0_ = (bitField0_ & ~0x00000001);
                bg_ = 0;
                onChanged();
                return this;
            }

            /**
             * The plain value is dropped, or clear$2 is called on the existing field builder; the
             * bit is cleared either way.
             */
            public ThemeDefault.Builder clearColorMap() {
                if (colorMapBuilder_ == null) {
                    colorMap_ = null;
                    onChanged();
                } else {
                    colorMapBuilder_.clear$2();
                }
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            public ThemeDefault.Builder clearFill() {
                bitField0_ = (bitField0_ & ~0x00000002);
                fill_ = 0;
                onChanged();
                return this;
            }

            public ThemeDefault.Builder clearLine() {
                if (lineBuilder_ == null) {
                    line_ = null;
                    onChanged();
                } else {
                    lineBuilder_.clear$2();
                }
                bitField0_ = (bitField0_ & ~0x00000020);
                return this;
            }

            public ThemeDefault.Builder clearShape() {
                if (shapeBuilder_ == null) {
                    shape_ = null;
                    onChanged();
                } else {
                    shapeBuilder_.clear$2();
                }
                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            public ThemeDefault.Builder clearStroke() {
                bitField0_ = (bitField0_ & ~0x00000004);
                stroke_ = 0;
                onChanged();
                return this;
            }

            public ThemeDefault.Builder clearText() {
                if (textBuilder_ == null) {
                    text_ = null;
                    onChanged();
                } else {
                    textBuilder_.clear$2();
                }
                bitField0_ = (bitField0_ & ~0x00000040);
                return this;
            }

            @Override
            public int getBg() {
                return bg_;
            }

            /**
             * Reads from whichever holder owns the value, falling back to the default ColorMap.
             */
            @Override
            public ColorMap getColorMap() {
                if (colorMapBuilder_ == null) {
                    return colorMap_ == null
                            ? ColorMap.getDefaultInstance() : colorMap_;
                } else {
                    return colorMapBuilder_.getMessage$1();
                }
            }

            /**
             * Marks colorMap present before switching to the field builder, so an untouched nested
             * builder still yields a present, empty ColorMap.
             */
            public ColorMap.Builder getColorMapBuilder() {
                bitField0_ |= 0x00000008;
                onChanged();
                return getColorMapFieldBuilder().getBuilder();
            }

            @Override
            public ColorMapOrBuilder getColorMapOrBuilder() {
                if (colorMapBuilder_ != null) {
                    return colorMapBuilder_.getMessageOrBuilder();
                } else {
                    return colorMap_ == null
                            ? ColorMap.getDefaultInstance() : colorMap_;
                }
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return ThemeDefaultProtos.internal_static_com_zoho_show_ThemeDefault_descriptor;
            }

            @Override
            public int getFill() {
                return fill_;
            }

            @Override
            public ThemeDefault.ObjectDefaults getLine() {
                if (lineBuilder_ == null) {
                    return line_ == null
                            ? ThemeDefault.ObjectDefaults.getDefaultInstance() : line_;
                } else {
                    return lineBuilder_.getMessage$1();
                }
            }

            /**
             * Marks line present and hands out its nested ObjectDefaults builder; edits to it show
             * up in the next build.
             */
            public ThemeDefault.ObjectDefaults.Builder getLineBuilder() {
                bitField0_ |= 0x00000020;
                onChanged();
                return getLineFieldBuilder().getBuilder();
            }

            @Override
            public ThemeDefault.ObjectDefaultsOrBuilder getLineOrBuilder() {
                if (lineBuilder_ != null) {
                    return lineBuilder_.getMessageOrBuilder();
                } else {
                    return line_ == null
                            ? ThemeDefault.ObjectDefaults.getDefaultInstance() : line_;
                }
            }

            @Override
            public ThemeDefault.ObjectDefaults getShape() {
                if (shapeBuilder_ == null) {
                    return shape_ == null
                            ? ThemeDefault.ObjectDefaults.getDefaultInstance() : shape_;
                } else {
                    return shapeBuilder_.getMessage$1();
                }
            }

            /**
             * Marks shape present and hands out its nested builder.
             */
            public ThemeDefault.ObjectDefaults.Builder getShapeBuilder() {
                bitField0_ |= 0x00000010;
                onChanged();
                return getShapeFieldBuilder().getBuilder();
            }

            @Override
            public ThemeDefault.ObjectDefaultsOrBuilder getShapeOrBuilder() {
                if (shapeBuilder_ != null) {
                    return shapeBuilder_.getMessageOrBuilder();
                } else {
                    return shape_ == null
                            ? ThemeDefault.ObjectDefaults.getDefaultInstance() : shape_;
                }
            }

            @Override
            public int getStroke() {
                return stroke_;
            }

            @Override
            public ThemeDefault.ObjectDefaults getText() {
                if (textBuilder_ == null) {
                    return text_ == null
                            ? ThemeDefault.ObjectDefaults.getDefaultInstance() : text_;
                } else {
                    return textBuilder_.getMessage$1();
                }
            }

            /**
             * Marks text present and hands out its nested builder.
             */
            public ThemeDefault.ObjectDefaults.Builder getTextBuilder() {
                bitField0_ |= 0x00000040;
                onChanged();
                return getTextFieldBuilder().getBuilder();
            }

            @Override
            public ThemeDefault.ObjectDefaultsOrBuilder getTextOrBuilder() {
                if (textBuilder_ != null) {
                    return textBuilder_.getMessageOrBuilder();
                } else {
                    return text_ == null
                            ? ThemeDefault.ObjectDefaults.getDefaultInstance() : text_;
                }
            }

            @Override
            public boolean hasBg() {
                return ((bitField0_ & 0x00000001) != 0);
            }

            @Override
            public boolean hasColorMap() {
                return ((bitField0_ & 0x00000008) != 0);
            }

            @Override
            public boolean hasFill() {
                return ((bitField0_ & 0x00000002) != 0);
            }

            @Override
            public boolean hasLine() {
                return ((bitField0_ & 0x00000020) != 0);
            }

            @Override
            public boolean hasShape() {
                return ((bitField0_ & 0x00000010) != 0);
            }

            @Override
            public boolean hasStroke() {
                return ((bitField0_ & 0x00000004) != 0);
            }

            @Override
            public boolean hasText() {
                return ((bitField0_ & 0x00000040) != 0);
            }

            @Override
            public com.google.protobuf.GeneratedMessageV3
                    .FieldAccessorTable internalGetFieldAccessorTable() {
                return ThemeDefaultProtos
                        .internal_static_com_zoho_show_ThemeDefault_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                ThemeDefault.class, ThemeDefault.Builder.class);
            }

            /**
             * Checks every present nested message on each call, without caching.
             */
            @Override
            public final boolean isInitialized() {

                if (hasColorMap()) {
                    if (!getColorMap().isInitialized()) {
                        return false;
                    }
                }
                if (hasShape()) {
                    if (!getShape().isInitialized()) {
                        return false;
                    }
                }
                if (hasLine()) {
                    if (!getLine().isInitialized()) {
                        return false;
                    }
                }
                if (hasText()) {
                    if (!getText().isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Merges into an existing non-default colorMap; otherwise value becomes the stored
             * map. Like the parser, this merges rather than replaces.
             */
            public ThemeDefault.Builder mergeColorMap(ColorMap value) {
                if (colorMapBuilder_ == null) {
                    if (((bitField0_ & 0x00000008) != 0)
                            && colorMap_ != null
                            && colorMap_ != ColorMap.getDefaultInstance()) {
                        colorMap_ = ColorMap.newBuilder(colorMap_).mergeFrom(value).buildPartial();
                    } else {
                        colorMap_ = value;
                    }
                    onChanged();
                } else {
                    colorMapBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000008;
                return this;
            }

            /**
             * Same merge-or-replace rule for line; a stored line with props set, merged with a
             * value having textBody set, ends up with both.
             */
            public ThemeDefault.Builder mergeLine(ThemeDefault.ObjectDefaults value) {
                if (lineBuilder_ == null) {
                    if (((bitField0_ & 0x00000020) != 0)
                            && line_ != null
                            && line_ != ThemeDefault.ObjectDefaults.getDefaultInstance()) {
                        line_ = ThemeDefault.ObjectDefaults.newBuilder(line_).mergeFrom(value).buildPartial();
                    } else {
                        line_ = value;
                    }
                    onChanged();
                } else {
                    lineBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000020;
                return this;
            }

            /**
             * Same merge-or-replace rule for shape.
             */
            public ThemeDefault.Builder mergeShape(ThemeDefault.ObjectDefaults value) {
                if (shapeBuilder_ == null) {
                    if (((bitField0_ & 0x00000010) != 0)
                            && shape_ != null
                            && shape_ != ThemeDefault.ObjectDefaults.getDefaultInstance()) {
                        shape_ = ThemeDefault.ObjectDefaults.newBuilder(shape_).mergeFrom(value).buildPartial();
                    } else {
                        shape_ = value;
                    }
                    onChanged();
                } else {
                    shapeBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000010;
                return this;
            }

            /**
             * Same merge-or-replace rule for text.
             */
            public ThemeDefault.Builder mergeText(ThemeDefault.ObjectDefaults value) {
                if (textBuilder_ == null) {
                    if (((bitField0_ & 0x00000040) != 0)
                            && text_ != null
                            && text_ != ThemeDefault.ObjectDefaults.getDefaultInstance()) {
                        text_ = ThemeDefault.ObjectDefaults.newBuilder(text_).mergeFrom(value).buildPartial();
                    } else {
                        text_ = value;
                    }
                    onChanged();
                } else {
                    textBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000040;
                return this;
            }

            /**
             * Sets the bit even for 0, so setBg(0) makes hasBg true and the field is written: 2
             * bytes on the wire.
             */
            public ThemeDefault.Builder setBg(int value) {
                bg_ = value;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }

            /**
             * Replaces colorMap outright; null is refused on the plain-field path.
             */
            public ThemeDefault.Builder setColorMap(ColorMap value) {
                if (colorMapBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    colorMap_ = value;
                    onChanged();
                } else {
                    colorMapBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000008;
                return this;
            }

            public ThemeDefault.Builder setFill(int value) {
                fill_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }

            public ThemeDefault.Builder setLine(ThemeDefault.ObjectDefaults value) {
                if (lineBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    line_ = value;
                    onChanged();
                } else {
                    lineBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000020;
                return this;
            }

            public ThemeDefault.Builder setShape(ThemeDefault.ObjectDefaults value) {
                if (shapeBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    shape_ = value;
                    onChanged();
                } else {
                    shapeBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000010;
                return this;
            }

            public ThemeDefault.Builder setStroke(int value) {
                stroke_ = value;
                bitField0_ |= 0x00000004;
                onChanged();
                return this;
            }

            public ThemeDefault.Builder setText(ThemeDefault.ObjectDefaults value) {
                if (textBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    text_ = value;
                    onChanged();
                } else {
                    textBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000040;
                return this;
            }

            /**
             * Builds the passed builder with build(), so an uninitialized ColorMap throws here.
             */
            public ThemeDefault.Builder setColorMap(ColorMap.Builder builderForValue) {
                if (colorMapBuilder_ == null) {
                    colorMap_ = builderForValue.build();
                    onChanged();
                } else {
                    colorMapBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000008;
                return this;
            }

            public ThemeDefault.Builder setLine(ThemeDefault.ObjectDefaults.Builder builderForValue) {
                if (lineBuilder_ == null) {
                    line_ = builderForValue.build();
                    onChanged();
                } else {
                    lineBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000020;
                return this;
            }

            public ThemeDefault.Builder setShape(ThemeDefault.ObjectDefaults.Builder builderForValue) {
                if (shapeBuilder_ == null) {
                    shape_ = builderForValue.build();
                    onChanged();
                } else {
                    shapeBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000010;
                return this;
            }

            public ThemeDefault.Builder setText(ThemeDefault.ObjectDefaults.Builder builderForValue) {
                if (textBuilder_ == null) {
                    text_ = builderForValue.build();
                    onChanged();
                } else {
                    textBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000040;
                return this;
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
            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            @Override
            public ThemeDefault.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            /**
             * Throws when a present nested message is uninitialized; buildPartial skips that
             * check.
             */
            @Override
            public ThemeDefault build() {
                ThemeDefault result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Skips the copy step when no bit is set, leaving the result with all defaults and
             * only this builder's unknown fields.
             */
            @Override
            public ThemeDefault buildPartial() {
                ThemeDefault result = new ThemeDefault(this);
                if (bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            @Override
            public ThemeDefault.Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public ThemeDefault getDefaultInstanceForType_2() {
                return ThemeDefault.getDefaultInstance();
            }

            @Override
            public ThemeDefault.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public ThemeDefault.Builder setRepeatedField(
                    Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public final ThemeDefault.Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public MessageLite.Builder clear_2() {
                return clear();
            }

            @Override
            public ThemeDefault.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            @Override
            public final ThemeDefault.Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            /**
             * Resets every field and bit; the mask ~0x07 clears the three scalar bits together,
             * e.g. 0x5F & ~0x07 = 0x58.
             */
            @Override
            public ThemeDefault.Builder clear() {
                super.clear();
                bg_ = 0;
                fill_ = 0;
                stroke_ = 0;
                bitField0_ = (bitField0_ & ~0x00000007);
                // An existing field builder is kept and has clear$2 called on it, rather than
                // being dropped.
                if (colorMapBuilder_ == null) {
                    colorMap_ = null;
                } else {
                    colorMapBuilder_.clear$2();
                }
                bitField0_ = (bitField0_ & ~0x00000008);
                if (shapeBuilder_ == null) {
                    shape_ = null;
                } else {
                    shapeBuilder_.clear$2();
                }
                bitField0_ = (bitField0_ & ~0x00000010);
                if (lineBuilder_ == null) {
                    line_ = null;
                } else {
                    lineBuilder_.clear$2();
                }
                bitField0_ = (bitField0_ & ~0x00000020);
                if (textBuilder_ == null) {
                    text_ = null;
                } else {
                    textBuilder_.clear$2();
                }
                bitField0_ = (bitField0_ & ~0x00000040);
                return this;
            }

            @Override
            public MessageLite.Builder clone_2() {
                return clone();
            }

            @Override
            public ThemeDefault.Builder clone() {
                return super.clone();
            }

            @Override
            public ThemeDefault.Builder mergeFrom(final Message other) {
                if (other instanceof ThemeDefault) {
                    return mergeFrom((ThemeDefault) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Copies only present fields into the new message, building from a field builder where
             * one owns the value, then ORs the gathered bits into result.
             */
            private void buildPartial0(ThemeDefault result) {
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    result.bg_ = bg_;
                    to_bitField0_ |= 0x00000001;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    result.fill_ = fill_;
                    to_bitField0_ |= 0x00000002;
                }
                if (((from_bitField0_ & 0x00000004) != 0)) {
                    result.stroke_ = stroke_;
                    to_bitField0_ |= 0x00000004;
                }
                if (((from_bitField0_ & 0x00000008) != 0)) {
                    result.colorMap_ = colorMapBuilder_ == null
                            ? colorMap_ : colorMapBuilder_.build();
                    to_bitField0_ |= 0x00000008;
                }
                if (((from_bitField0_ & 0x00000010) != 0)) {
                    result.shape_ = shapeBuilder_ == null
                            ? shape_ : shapeBuilder_.build();
                    to_bitField0_ |= 0x00000010;
                }
                if (((from_bitField0_ & 0x00000020) != 0)) {
                    result.line_ = lineBuilder_ == null
                            ? line_ : lineBuilder_.build();
                    to_bitField0_ |= 0x00000020;
                }
                if (((from_bitField0_ & 0x00000040) != 0)) {
                    result.text_ = textBuilder_ == null
                            ? text_ : textBuilder_.build();
                    to_bitField0_ |= 0x00000040;
                }
                result.bitField0_ |= to_bitField0_;
            }

            /**
             * Scalars present in other overwrite this builder's values, message fields merge, and
             * unknown fields are merged. Example: this bg = 3 and other bg = 7 gives 7, while a
             * colorMap present on both sides is combined.
             */
            public ThemeDefault.Builder mergeFrom(ThemeDefault other) {
                // Identity check: merging the default instance changes nothing and skips
                // onChanged.
                if (other == ThemeDefault.getDefaultInstance()) {
                    return this;
                }
                if (other.hasBg()) {
                    setBg(other.getBg());
                }
                if (other.hasFill()) {
                    setFill(other.getFill());
                }
                if (other.hasStroke()) {
                    setStroke(other.getStroke());
                }
                if (other.hasColorMap()) {
                    mergeColorMap(other.getColorMap());
                }
                if (other.hasShape()) {
                    mergeShape(other.getShape());
                }
                if (other.hasLine()) {
                    mergeLine(other.getLine());
                }
                if (other.hasText()) {
                    mergeText(other.getText());
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * A failed parse still merges the partial message before the unwrapped exception is
             * rethrown, so the builder keeps what was read.
             */
            @Override
            public ThemeDefault.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ThemeDefault parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ThemeDefault) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
        }

        /**
         * Read-only view shared by ObjectDefaults and its Builder, so code can read props,
         * themeRef and textBody from either without building first.
         */
        public interface ObjectDefaultsOrBuilder extends MessageOrBuilder {
            TextBody getTextBody();

            TextBodyOrBuilder getTextBodyOrBuilder();

            ThemeReference getThemeRef();

            ThemeReferenceOrBuilder getThemeRefOrBuilder();

            boolean hasTextBody();

            List<String> findInitializationErrors();

            Properties getProps();

            PropertiesOrBuilder getPropsOrBuilder();

            boolean hasProps();

            Message getDefaultInstanceForType_2();

            @Override
            Descriptors.Descriptor getDescriptorForType();

            @Override
            Object getField(Descriptors.FieldDescriptor field);

            String getInitializationErrorString();

            Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

            Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

            int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

            @Override
            UnknownFieldSet getUnknownFields();

            boolean hasThemeRef();

            @Override
            Map<Descriptors.FieldDescriptor, Object> getAllFields();

            @Override
            boolean hasField(Descriptors.FieldDescriptor field);

            boolean hasOneof(Descriptors.OneofDescriptor oneof);

            @Override
            MessageLite getDefaultInstanceForType();

            @Override
            boolean isInitialized();
        }
    }

    /**
     * Read-only view shared by ThemeDefault and its Builder; the has methods report presence bits,
     * while the int getters return 0 for unset fields.
     */
    public interface ThemeDefaultOrBuilder extends MessageOrBuilder {
        int getBg();

        ColorMap getColorMap();

        ColorMapOrBuilder getColorMapOrBuilder();

        int getFill();

        ThemeDefault.ObjectDefaults getLine();

        ThemeDefault.ObjectDefaultsOrBuilder getLineOrBuilder();

        ThemeDefault.ObjectDefaults getShape();

        ThemeDefault.ObjectDefaultsOrBuilder getShapeOrBuilder();

        int getStroke();

        ThemeDefault.ObjectDefaults getText();

        ThemeDefault.ObjectDefaultsOrBuilder getTextOrBuilder();

        boolean hasBg();

        boolean hasColorMap();

        boolean hasFill();

        boolean hasLine();

        boolean hasShape();

        boolean hasStroke();

        boolean hasText();

        List<String> findInitializationErrors();

        @Override
        Map<Descriptors.FieldDescriptor, Object> getAllFields();

        com.google.protobuf.Message getDefaultInstanceForType_2();

        @Override
        Descriptors.Descriptor getDescriptorForType();

        @Override
        Object getField(Descriptors.FieldDescriptor field);

        String getInitializationErrorString();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

        Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

        @Override
        UnknownFieldSet getUnknownFields();

        @Override
        boolean hasField(Descriptors.FieldDescriptor field);

        boolean hasOneof(Descriptors.OneofDescriptor oneof);

        @Override
        boolean isInitialized();

        @Override
        MessageLite getDefaultInstanceForType();
    }
}
