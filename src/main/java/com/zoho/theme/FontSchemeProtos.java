/*
 * Defines one protocol buffer message, a font scheme, which holds optional id, name, modified flag
 * and theme id values and an ordered list of Font messages. The outer class builds the message's
 * descriptor and reflection table once, in its static block, and every message and builder reads
 * them from there. Bytes enter through PARSER, which runs the streaming constructor. Code builds
 * messages by calling Builder setters and then buildPartial. writeTo and getSerializedSize turn a
 * message back into bytes. Field presence is tracked in bitField0_ in both classes, but the bit
 * layout differs between message and builder, and buildPartial translates between the two.
 */
package com.zoho.theme;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.ProtoExtensionsProtos;
import com.zoho.shapes.FontProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder for the file-level descriptor and the FontScheme message types; it has only static
 * members and cannot be instantiated.
 */
public final class FontSchemeProtos {
    /**
     * Descriptor of the FontScheme message, taken from the file descriptor during static
     * initialization and shared by the message and its builder.
     */
    private static final Descriptors.Descriptor internal_static_com_zoho_theme_FontScheme_descriptor;
    /**
     * Reflection table that maps the descriptor's fields to the generated accessors; its accessors
     * are bound on first use through ensureFieldAccessorsInitialized.
     */
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_theme_FontScheme_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        // Rebuilds the file descriptor from its serialized form; the Font and extension-option
        // file descriptors are passed in so that references to their types resolve.
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[] {
                "\n\026theme/fontscheme.proto\022\016com.zoho.theme\032\021shapes/font.proto\032\034common/proto"
                        + "extensions.proto\"\264\001\n\nFontScheme\022\027\n\002id\030\001 \001(\tB\006ÊÆ'\002\b\001H"
                        + "\000\210\001\001\022\021\n\004name\030\002 \001(\tH\001\210\001\001\022$\n\005latin\030\003 \003(\0132\025.com.z"
                        + "oho.shapes.Font\022\025\n\bmodified\030\004 \001(\bH\002\210\001\001\022"
                        + "\024\n\007themeId\030c \001(\tH\003\210\001\001B\005\n\003_idB\007\n\005_nameB\013\n\t_mo"
                        + "difiedB\n\n\b_themeIdB\"\n\016com.zoho.themeB\020Fon"
                        + "tSchemeProtosb\006proto3"
        }, (Descriptors.FileDescriptor[])new Descriptors.FileDescriptor[] { FontProtos.getDescriptor(), ProtoExtensionsProtos.getDescriptor() });

        // FontScheme is the only message type in this file, so it sits at index 0.
        internal_static_com_zoho_theme_FontScheme_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);

        // The table takes the field names in camel case followed by the oneof names, so the first
        // five entries match the five fields and the last four name oneofs.
        internal_static_com_zoho_theme_FontScheme_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_theme_FontScheme_descriptor, new String[] {
                "Id", "Name", "Latin", "Modified", "ThemeId", "Id", "Name", "Modified", "ThemeId"
        });

        // Registers the custom option extension and then reparses the descriptor with it, so that
        // options written with that extension can be read as typed values rather than unknown
        // fields.
        ExtensionRegistry extensionRegistry = ExtensionRegistry.newInstance();
        extensionRegistry.add(ProtoExtensionsProtos.customOptions);

        Descriptors.FileDescriptor
                .internalUpdateFileDescriptor(descriptor, extensionRegistry);

        FontProtos.getDescriptor();
        ProtoExtensionsProtos.getDescriptor();
    }

    /**
     * Private so that the holder is never instantiated.
     */
    private FontSchemeProtos() {}

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * This file declares no extensions of its own, so registering them adds nothing.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {}

    /**
     * Forwards to the lite overload, so both registry kinds act the same.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite)registry);
    }

    /**
     * Read-only view shared by FontScheme and its Builder, so code that only reads fields can
     * accept either one.
     */
    public static interface FontSchemeOrBuilder extends MessageOrBuilder {
        boolean hasId();

        String getId();

        ByteString getIdBytes();

        boolean hasName();

        String getName();

        ByteString getNameBytes();

        List<FontProtos.Font> getLatinList();

        FontProtos.Font getLatin(int param1Int);

        int getLatinCount();

        List<? extends FontProtos.FontOrBuilder> getLatinOrBuilderList();

        FontProtos.FontOrBuilder getLatinOrBuilder(int param1Int);

        boolean hasModified();

        boolean getModified();

        boolean hasThemeId();

        String getThemeId();

        ByteString getThemeIdBytes();
    }

    /**
     * Immutable message value; every field is fixed once construction or parsing finishes, and
     * changes go through toBuilder.
     */
    public static final class FontScheme extends GeneratedMessageV3 implements FontSchemeOrBuilder {
        private static final long serialVersionUID = 0L;
        /**
         * Presence bits for the message: 0x1 id, 0x2 name, 0x4 modified, 0x8 themeId; the latin
         * list has no bit, and it counts as present only when non-empty.
         */
        private int bitField0_;
        public static final int ID_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a UTF-8 ByteString; the getters swap in whichever form was last
         * asked for, and volatile makes that cached form visible across threads.
         */
        private volatile Object id_;

        public final boolean hasId() {
            return ((this.bitField0_ & 0x1) != 0);
        }

        /**
         * Decodes the bytes once and caches the String. The bytes were checked as UTF-8 when
         * parsed or when set through setIdBytes, so the decode keeps every character.
         */
        public final String getId() {
            Object ref = this.id_;
            if (ref instanceof String)
                return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.id_ = s;
            return s;
        }

        /**
         * The reverse of getId: it encodes once and caches the bytes, which writeString and
         * computeStringSize can then use directly.
         */
        public final ByteString getIdBytes() {
            Object ref = this.id_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.id_ = b;
                return b;
            }
            return (ByteString)ref;
        }

        public static final int NAME_FIELD_NUMBER = 2;
        private volatile Object name_;

        public final boolean hasName() {
            return ((this.bitField0_ & 0x2) != 0);
        }

        /**
         * Same lazy decode and caching as getId, applied to the name field.
         */
        public final String getName() {
            Object ref = this.name_;
            if (ref instanceof String)
                return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.name_ = s;
            return s;
        }

        public final ByteString getNameBytes() {
            Object ref = this.name_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.name_ = b;
                return b;
            }
            return (ByteString)ref;
        }

        public static final int LATIN_FIELD_NUMBER = 3;
        /**
         * Never mutable in a built message; it is the shared empty list, an unmodifiable wrapper
         * or the list from the repeated field builder.
         */
        private List<FontProtos.Font> latin_;
        public final List<FontProtos.Font> getLatinList() {
            return this.latin_;
        }

        public final List<? extends FontProtos.FontOrBuilder> getLatinOrBuilderList() {
            // The raw cast is sound because every Font is a FontOrBuilder, and the list cannot be
            // changed through it.
            return (List)this.latin_;
        }

        public final int getLatinCount() {
            return this.latin_.size();
        }

        public final FontProtos.Font getLatin(int index) {
            // An index outside 0 to getLatinCount() minus 1 makes the list throw.
            return this.latin_.get(index);
        }

        public final FontProtos.FontOrBuilder getLatinOrBuilder(int index) {
            return this.latin_.get(index);
        }

        public static final int MODIFIED_FIELD_NUMBER = 4;
        /**
         * Reads false when the field is unset, so hasModified is the only way to tell an absent
         * flag from an explicit false.
         */
        private boolean modified_;

        public final boolean hasModified() {
            return ((this.bitField0_ & 0x4) != 0);
        }

        public final boolean getModified() {
            return this.modified_;
        }

        /**
         * Field 99 encodes as tag 99 << 3 | 2 = 794, which needs two varint bytes on the wire.
         */
        public static final int THEMEID_FIELD_NUMBER = 99;
        private volatile Object themeId_;

        public final boolean hasThemeId() {
            return ((this.bitField0_ & 0x8) != 0);
        }

        /**
         * Same lazy decode and caching as getId, applied to the theme id field.
         */
        public final String getThemeId() {
            Object ref = this.themeId_;
            if (ref instanceof String)
                return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.themeId_ = s;
            return s;
        }

        public final ByteString getThemeIdBytes() {
            Object ref = this.themeId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.themeId_ = b;
                return b;
            }
            return (ByteString)ref;
        }

        /**
         * Memo for isInitialized: -1 means not yet computed and 1 means initialized.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Used by buildPartial, which assigns every field and the presence bits after this call.
         */
        private FontScheme(GeneratedMessageV3.Builder<?> builder) { super(builder); }

        /**
         * Sets the empty defaults used by DEFAULT_INSTANCE; the streaming constructor calls this
         * first and then overwrites whatever it parses.
         */
        private FontScheme() {
            this.id_ = "";
            this.name_ = "";
            this.latin_ = Collections.emptyList();
            this.themeId_ = "";
        }

        /**
         * Hook the library uses to create a blank instance reflectively; it returns a new empty
         * message, not the shared default.
         */
        public final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new FontScheme();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reads tags until the end of input. It fills fields as they arrive and keeps unrecognised
         * fields, so they survive a later writeTo. A null registry is rejected at once.
         */
        private FontScheme(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null)
                throw new NullPointerException();
            // Local flag, not the presence bits: 0x4 here means latin_ has already been replaced
            // by a new ArrayList during this parse, while 0x4 in bitField0_ means modified.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // Each tag is the field number shifted left three bits, ORed with the wire
                    // type; 0 means end of input.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            continue;
                        // 10 = 1 << 3 | 2, which is field id as a length-delimited string. If the
                        // field repeats on the wire, the last value wins.
                        case 10: {
                            String s = input.readStringRequireUtf8();
                            this.bitField0_ |= 0x1;
                            this.id_ = s;
                            continue;
                        }
                        // 18 = 2 << 3 | 2, the name string.
                        case 18: {
                            String s = input.readStringRequireUtf8();
                            this.bitField0_ |= 0x2;
                            this.name_ = s;
                            continue;
                        }
                        // 26 = 3 << 3 | 2. Each occurrence appends one Font, so elements keep
                        // their wire order.
                        case 26:
                            // The default list is the immutable empty list, so the first element
                            // allocates a real list before adding to it.
                            if ((mutable_bitField0_ & 0x4) == 0) {
                                this.latin_ = new ArrayList<>();
                                mutable_bitField0_ |= 0x4;
                            }
                            this.latin_.add(input.readMessage(FontProtos.Font.parser(), extensionRegistry));
                            continue;
                        // 32 = 4 << 3 | 0, a varint boolean; a present false still sets bit 0x4.
                        case 32:
                            this.bitField0_ |= 0x4;
                            this.modified_ = input.readBool();
                            continue;
                        // 794 = 99 << 3 | 2 = 792 + 2, the theme id string.
                        case 794: {
                            String s = input.readStringRequireUtf8();
                            this.bitField0_ |= 0x8;
                            this.themeId_ = s;
                            continue;
                        }
                    }
                    // Unknown numbers, and known numbers with an unexpected wire type such as tag
                    // 8, are kept in unknownFields. A false return means an end-group tag, which
                    // ends this message.
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
                        done = true;
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message so that callers such as Builder.mergeFrom can
                // keep the fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are wrapped the same way, so callers only see
                // InvalidProtocolBufferException.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs on failure as well, so an unfinished message still has a frozen list and
                // built unknown fields.
                if ((mutable_bitField0_ & 0x4) != 0)
                    this.latin_ = Collections.unmodifiableList(this.latin_);
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return FontSchemeProtos.internal_static_com_zoho_theme_FontScheme_descriptor;
        }

        /**
         * Binds the reflective accessors to this class and Builder on first call; later calls
         * reuse them.
         */
        public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return FontSchemeProtos.internal_static_com_zoho_theme_FontScheme_fieldAccessorTable.ensureFieldAccessorsInitialized(FontScheme.class, Builder.class);
        }

        /**
         * No field is required, so the check only records 1 and returns true.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;
            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes only the present fields, in ascending field number order (1, 2, 3, 4, 99), each
         * latin element as its own field-3 entry, and then the unknown fields. A present modified
         * is written even when false.
         */
        public final void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0)
                GeneratedMessageV3.writeString(output, 1, this.id_);
            if ((this.bitField0_ & 0x2) != 0)
                GeneratedMessageV3.writeString(output, 2, this.name_);
            for (int i = 0; i < this.latin_.size(); i++)
                output.writeMessage(3, this.latin_.get(i));
            if ((this.bitField0_ & 0x4) != 0)
                output.writeBool(4, this.modified_);
            if ((this.bitField0_ & 0x8) != 0)
                GeneratedMessageV3.writeString(output, 99, this.themeId_);
            this.unknownFields.writeTo(output);
        }

        /**
         * Must add up exactly what writeTo emits. The result is cached because the message cannot
         * change. For example, a theme id of "x" costs 2 tag bytes, 1 length byte and 1 data byte,
         * which is 4 bytes.
         */
        public final int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1)
                return size;
            size = 0;
            if ((this.bitField0_ & 0x1) != 0)
                size += GeneratedMessageV3.computeStringSize(1, this.id_);
            if ((this.bitField0_ & 0x2) != 0)
                size += GeneratedMessageV3.computeStringSize(2, this.name_);
            for (int i = 0; i < this.latin_.size(); i++)
                size += CodedOutputStream.computeMessageSize(3, this.latin_.get(i));
            if ((this.bitField0_ & 0x4) != 0)
                size += CodedOutputStream.computeBoolSize(4, this.modified_);
            if ((this.bitField0_ & 0x8) != 0)
                size += GeneratedMessageV3.computeStringSize(99, this.themeId_);
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        /**
         * Compares presence before values, so an unset id differs from an id set to an empty
         * string. The latin lists are compared element by element, and unknown fields count as
         * well.
         */
        public final boolean equals(Object obj) {
            if (obj == this)
                return true;
            if (!(obj instanceof FontScheme))
                return super.equals(obj);
            FontScheme other = (FontScheme)obj;
            if (hasId() != other.hasId())
                return false;
            if (hasId() && !getId().equals(other.getId()))
                return false;
            if (hasName() != other.hasName())
                return false;
            if (hasName() && !getName().equals(other.getName()))
                return false;
            if (!getLatinList().equals(other.getLatinList()))
                return false;
            if (hasModified() != other.hasModified())
                return false;
            if (hasModified() && getModified() != other
                    .getModified())
                return false;
            if (hasThemeId() != other.hasThemeId())
                return false;
            if (hasThemeId() && !getThemeId().equals(other
                    .getThemeId()))
                return false;
            if (!this.unknownFields.equals(other.unknownFields))
                return false;
            return true;
        }

        /**
         * Mixes each present field's number with multiplier 37 and its value with 53, matching
         * what equals compares. A hash that happens to be 0 is computed again on every call,
         * because 0 means not cached.
         */
        public final int hashCode() {
            if (this.memoizedHashCode != 0)
                return this.memoizedHashCode;
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            if (hasId()) {
                hash = 37 * hash + 1;
                hash = 53 * hash + getId().hashCode();
            }
            if (hasName()) {
                hash = 37 * hash + 2;
                hash = 53 * hash + getName().hashCode();
            }
            if (getLatinCount() > 0) {
                hash = 37 * hash + 3;
                hash = 53 * hash + getLatinList().hashCode();
            }
            if (hasModified()) {
                hash = 37 * hash + 4;
                hash = 53 * hash + Internal.hashBoolean(getModified());
            }
            if (hasThemeId()) {
                hash = 37 * hash + 99;
                hash = 53 * hash + getThemeId().hashCode();
            }
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        /**
         * Every parseFrom overload hands off to PARSER; truncated or malformed data raises
         * InvalidProtocolBufferException.
         */
        public static FontScheme parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FontScheme parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FontScheme parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FontScheme parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (FontScheme) PARSER.parseFrom(data, extensionRegistry);
        }

        public static FontScheme parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (FontScheme) PARSER.parseFrom(data);
        }

        public static FontScheme parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (FontScheme) PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * The stream overloads let plain IOExceptions from the stream pass through instead of
         * wrapping them as protocol errors.
         */
        public static FontScheme parseFrom(InputStream input) throws IOException {
            return (FontScheme)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static FontScheme parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (FontScheme)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first and then parses only that many bytes, so several
         * messages can sit one after another in one stream.
         */
        public static FontScheme parseDelimitedFrom(InputStream input) throws IOException {
            return (FontScheme)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static FontScheme parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (FontScheme)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static FontScheme parseFrom(CodedInputStream input) throws IOException {
            return (FontScheme)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static FontScheme parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (FontScheme)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public final Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            // The default instance converts to a fresh empty builder, so this gives a blank
            // builder.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(FontScheme prototype) {
            // Starts blank and copies in every present field of the prototype.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public final Builder toBuilder() {
            // Skips the merge for the default instance because it has nothing to copy.
            return (this == DEFAULT_INSTANCE) ? new Builder() : new Builder().mergeFrom(this);
        }

        /**
         * Child builders report their changes to the parent, so an enclosing builder knows to
         * rebuild.
         */
        public final Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static FontScheme getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Shared empty message; Builder.mergeFrom compares against it by identity to skip merging.
         */
        private static final FontScheme DEFAULT_INSTANCE = new FontScheme();

        public static Parser<FontScheme> parser() {
            return PARSER;
        }

        /**
         * parsePartialFrom builds through the streaming constructor; AbstractParser's parseFrom
         * methods add their initialization check on top of it.
         */
        private static final Parser<FontScheme> PARSER = (Parser<FontScheme>) new AbstractParser<FontScheme>() {
            public FontSchemeProtos.FontScheme parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new FontSchemeProtos.FontScheme(input, extensionRegistry);
            }
        };

        public final Parser<FontScheme> getParserForType() {
            return PARSER;
        }

        public FontScheme getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Mutable counterpart of FontScheme; setters return this so calls can be chained, and
         * build or buildPartial produce an immutable message.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements FontSchemeProtos.FontSchemeOrBuilder {
            /**
             * Builder presence bits: 0x1 id, 0x2 name, 0x4 latin_ is a privately owned mutable
             * list, 0x8 modified, 0x10 themeId.
             */
            private int bitField0_;

            /**
             * Holds a String or a ByteString, converted lazily by the getters as in the message.
             */
            private Object id_ = "";

            public final boolean hasId() {
                return ((this.bitField0_ & 0x1) != 0);
            }

            public final String getId() {
                Object ref = this.id_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.id_ = s;
                    return s;
                }
                return (String)ref;
            }

            public final ByteString getIdBytes() {
                Object ref = this.id_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.id_ = b;
                    return b;
                }
                return (ByteString)ref;
            }

            /**
             * Rejects null. Setting an empty string still marks the field present, so the built
             * message reports hasId and writes it.
             */
            public final Builder setId(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x1;
                this.id_ = value;
                onChanged();
                return this;
            }

            /**
             * The mask clears only bit 0x1; for example, 0x13 becomes 0x12, leaving the name and
             * themeId bits as they were.
             */
            public final Builder clearId() {
                this.bitField0_ &= 0xFFFFFFFE;
                this.id_ = FontScheme.getDefaultInstance().getId();
                onChanged();
                return this;
            }

            /**
             * Rejects bytes that are not valid UTF-8 before storing them, so later decoding in
             * getId keeps every character.
             */
            public final Builder setIdBytes(ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.bitField0_ |= 0x1;
                this.id_ = value;
                onChanged();
                return this;
            }

            private Object name_ = "";

            public final boolean hasName() {
                return ((this.bitField0_ & 0x2) != 0);
            }

            public final String getName() {
                Object ref = this.name_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.name_ = s;
                    return s;
                }
                return (String)ref;
            }

            public final ByteString getNameBytes() {
                Object ref = this.name_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.name_ = b;
                    return b;
                }
                return (ByteString)ref;
            }

            /**
             * Same rules as setId, for bit 0x2.
             */
            public final Builder setName(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x2;
                this.name_ = value;
                onChanged();
                return this;
            }

            /**
             * The mask 0xFFFFFFFD clears only bit 0x2.
             */
            public final Builder clearName() {
                this.bitField0_ &= 0xFFFFFFFD;
                this.name_ = FontScheme.getDefaultInstance().getName();
                onChanged();
                return this;
            }

            /**
             * Checks UTF-8 like setIdBytes does.
             */
            public final Builder setNameBytes(ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.bitField0_ |= 0x2;
                this.name_ = value;
                onChanged();
                return this;
            }

            /**
             * Starts as the shared immutable empty list; the builder does not own it until
             * ensureLatinIsMutable sets bit 0x4.
             */
            private List<FontProtos.Font> latin_ = Collections.emptyList();

            /**
             * Copy on write: latin_ may be a list that a built or merged message still holds, so
             * it is copied once before the first write and then marked as owned.
             */
            private void ensureLatinIsMutable() {
                if ((this.bitField0_ & 0x4) == 0) {
                    this.latin_ = new ArrayList<>(this.latin_);
                    this.bitField0_ |= 0x4;
                }
            }

            /**
             * Null until nested builders are requested. After that it holds the elements and
             * latin_ is null, so every latin method first checks which of the two modes is active.
             */
            private RepeatedFieldBuilderV3<FontProtos.Font, FontProtos.Font.Builder, FontProtos.FontOrBuilder> latinBuilder_;

            /**
             * The unmodifiable wrapper stops callers from editing the list without the ownership
             * copy and the onChanged notice.
             */
            public final List<FontProtos.Font> getLatinList() {
                if (this.latinBuilder_ == null)
                    return Collections.unmodifiableList(this.latin_);
                return this.latinBuilder_.getMessageList();
            }

            public final int getLatinCount() {
                if (this.latinBuilder_ == null)
                    return this.latin_.size();
                return this.latinBuilder_.getCount();
            }

            public final FontProtos.Font getLatin(int index) {
                if (this.latinBuilder_ == null)
                    return this.latin_.get(index);
                return this.latinBuilder_.getMessage(index);
            }

            /**
             * Replaces an existing element; set does not grow the list, so the index must already
             * exist.
             */
            public final Builder setLatin(int index, FontProtos.Font value) {
                if (this.latinBuilder_ == null) {
                    if (value == null)
                        throw new NullPointerException();
                    ensureLatinIsMutable();
                    this.latin_.set(index, value);
                    onChanged();
                } else {
                    this.latinBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * The builder is built right away, so later edits to builderForValue do not reach this
             * list.
             */
            public final Builder setLatin(int index, FontProtos.Font.Builder builderForValue) {
                if (this.latinBuilder_ == null) {
                    ensureLatinIsMutable();
                    this.latin_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.latinBuilder_.setMessage(index, builderForValue
                            .build());
                }
                return this;
            }

            public final Builder addLatin(FontProtos.Font value) {
                if (this.latinBuilder_ == null) {
                    if (value == null)
                        throw new NullPointerException();
                    ensureLatinIsMutable();
                    this.latin_.add(value);
                    onChanged();
                } else {
                    this.latinBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * Inserts and shifts later elements up by one; an index equal to the count appends.
             */
            public final Builder addLatin(int index, FontProtos.Font value) {
                if (this.latinBuilder_ == null) {
                    if (value == null)
                        throw new NullPointerException();
                    ensureLatinIsMutable();
                    this.latin_.add(index, value);
                    onChanged();
                } else {
                    this.latinBuilder_.addMessage(index, value);
                }
                return this;
            }

            public final Builder addLatin(FontProtos.Font.Builder builderForValue) {
                if (this.latinBuilder_ == null) {
                    ensureLatinIsMutable();
                    this.latin_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.latinBuilder_.addMessage(builderForValue
                            .build());
                }
                return this;
            }

            public final Builder addLatin(int index, FontProtos.Font.Builder builderForValue) {
                if (this.latinBuilder_ == null) {
                    ensureLatinIsMutable();
                    this.latin_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.latinBuilder_.addMessage(index, builderForValue
                            .build());
                }
                return this;
            }

            /**
             * Copies the values into the owned list in iteration order.
             */
            public final Builder addAllLatin(Iterable<? extends FontProtos.Font> values) {
                if (this.latinBuilder_ == null) {
                    ensureLatinIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.latin_);
                    onChanged();
                } else {
                    this.latinBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * Goes back to the shared empty list and drops ownership, because that list must never
             * be written to.
             */
            public final Builder clearLatin() {
                if (this.latinBuilder_ == null) {
                    this.latin_ = Collections.emptyList();
                    this.bitField0_ &= 0xFFFFFFFB;
                    onChanged();
                } else {
                    this.latinBuilder_.clear();
                }
                return this;
            }

            /**
             * Removes and shifts later elements down by one.
             */
            public final Builder removeLatin(int index) {
                if (this.latinBuilder_ == null) {
                    ensureLatinIsMutable();
                    this.latin_.remove(index);
                    onChanged();
                } else {
                    this.latinBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Moves the field into builder mode for good; edits through the returned builder show
             * up in the next build.
             */
            public final FontProtos.Font.Builder getLatinBuilder(int index) {
                return (FontProtos.Font.Builder)getLatinFieldBuilder().getBuilder(index);
            }

            public final FontProtos.FontOrBuilder getLatinOrBuilder(int index) {
                if (this.latinBuilder_ == null)
                    return this.latin_.get(index);
                return this.latinBuilder_.getMessageOrBuilder(index);
            }

            public final List<? extends FontProtos.FontOrBuilder> getLatinOrBuilderList() {
                if (this.latinBuilder_ != null)
                    return this.latinBuilder_.getMessageOrBuilderList();
                return Collections.unmodifiableList((List)this.latin_);
            }

            /**
             * Appends a default Font and returns its builder, so the caller fills the element in
             * place.
             */
            public final FontProtos.Font.Builder addLatinBuilder() {
                return (FontProtos.Font.Builder)getLatinFieldBuilder().addBuilder(FontProtos.Font.getDefaultInstance());
            }

            public final FontProtos.Font.Builder addLatinBuilder(int index) {
                return (FontProtos.Font.Builder)getLatinFieldBuilder().addBuilder(index, FontProtos.Font.getDefaultInstance());
            }

            public final List<FontProtos.Font.Builder> getLatinBuilderList() {
                return getLatinFieldBuilder().getBuilderList();
            }

            /**
             * Passes the list together with its ownership bit, so the field builder copies it
             * before writing when it is shared. latin_ is then cleared so that no stale copy is
             * read.
             */
            private RepeatedFieldBuilderV3<FontProtos.Font, FontProtos.Font.Builder, FontProtos.FontOrBuilder> getLatinFieldBuilder() {
                if (this.latinBuilder_ == null) {
                    this.latinBuilder_ = new RepeatedFieldBuilderV3<>(this.latin_, ((this.bitField0_ & 0x4) != 0), getParentForChildren(), isClean());

                    this.latin_ = null;
                }
                return this.latinBuilder_;
            }

            /**
             * False while unset; presence is bit 0x8 in the builder, not 0x4 as in the message.
             */
            private boolean modified_;

            public final boolean hasModified() {
                return ((this.bitField0_ & 0x8) != 0);
            }

            public final boolean getModified() {
                return this.modified_;
            }

            /**
             * Marks the flag present even when the value is false, so the built message writes it.
             */
            public final Builder setModified(boolean value) {
                this.bitField0_ |= 0x8;
                this.modified_ = value;
                onChanged();
                return this;
            }

            /**
             * The mask 0xFFFFFFF7 clears bit 0x8.
             */
            public final Builder clearModified() {
                this.bitField0_ &= 0xFFFFFFF7;
                this.modified_ = false;
                onChanged();
                return this;
            }

            private Object themeId_ = "";

            public final boolean hasThemeId() {
                return ((this.bitField0_ & 0x10) != 0);
            }

            public final String getThemeId() {
                Object ref = this.themeId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.themeId_ = s;
                    return s;
                }
                return (String)ref;
            }

            public final ByteString getThemeIdBytes() {
                Object ref = this.themeId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.themeId_ = b;
                    return b;
                }
                return (ByteString)ref;
            }

            /**
             * Same rules as setId, using bit 0x10.
             */
            public final Builder setThemeId(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x10;
                this.themeId_ = value;
                onChanged();
                return this;
            }

            /**
             * The mask 0xFFFFFFEF clears bit 0x10.
             */
            public final Builder clearThemeId() {
                this.bitField0_ &= 0xFFFFFFEF;
                this.themeId_ = FontScheme.getDefaultInstance().getThemeId();
                onChanged();
                return this;
            }

            public final Builder setThemeIdBytes(ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.bitField0_ |= 0x10;
                this.themeId_ = value;
                onChanged();
                return this;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return FontSchemeProtos.internal_static_com_zoho_theme_FontScheme_descriptor;
            }

            public final Descriptors.Descriptor getDescriptorForType() {
                return FontSchemeProtos.internal_static_com_zoho_theme_FontScheme_descriptor;
            }

            public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return FontSchemeProtos.internal_static_com_zoho_theme_FontScheme_fieldAccessorTable.ensureFieldAccessorsInitialized(FontScheme.class, Builder.class);
            }

            /**
             * The library flag forces builder mode from the start; with it off, the plain list is
             * used until a nested builder is asked for.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders)
                    getLatinFieldBuilder();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.latin_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private Builder() {
                this.latin_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            /**
             * Resets every field and presence bit. In builder mode the field builder is emptied
             * but kept, so the builder stays in that mode.
             */
            public final Builder clear() {
                super.clear();
                this.id_ = "";
                this.bitField0_ &= 0xFFFFFFFE;
                this.name_ = "";
                this.bitField0_ &= 0xFFFFFFFD;
                if (this.latinBuilder_ == null) {
                    this.latin_ = Collections.emptyList();
                    this.bitField0_ &= 0xFFFFFFFB;
                } else {
                    this.latinBuilder_.clear();
                }
                this.modified_ = false;
                this.bitField0_ &= 0xFFFFFFF7;
                this.themeId_ = "";
                this.bitField0_ &= 0xFFFFFFEF;
                return this;
            }

            public FontSchemeProtos.FontScheme getDefaultInstanceForType() {
                return FontSchemeProtos.FontScheme.getDefaultInstance();
            }

            /**
             * isInitialized on a message only ever returns true, so this never throws and gives
             * the same result as buildPartial.
             */
            public FontSchemeProtos.FontScheme build() {
                FontSchemeProtos.FontScheme result = buildPartial();
                if (!result.isInitialized())
                    throw newUninitializedMessageException(result);
                return result;
            }

            /**
             * Copies each field and translates the presence bits. The string values are copied
             * whether or not they are set, because an unset field holds its default.
             */
            public FontSchemeProtos.FontScheme buildPartial() {
                FontSchemeProtos.FontScheme result = new FontSchemeProtos.FontScheme(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) != 0)
                    to_bitField0_ |= 0x1;
                result.id_ = this.id_;
                if ((from_bitField0_ & 0x2) != 0)
                    to_bitField0_ |= 0x2;
                result.name_ = this.name_;
                // Freezes the owned list and drops ownership, so the new message and the builder
                // share it safely. For example, after addLatin(f) and then build, the next
                // addLatin copies first, and the first message keeps its single element.
                if (this.latinBuilder_ == null) {
                    if ((this.bitField0_ & 0x4) != 0) {
                        this.latin_ = Collections.unmodifiableList(this.latin_);
                        this.bitField0_ &= 0xFFFFFFFB;
                    }
                    result.latin_ = this.latin_;
                } else {
                    result.latin_ = this.latinBuilder_.build();
                }
                // The builder's modified (0x8) and themeId (0x10) bits map to the message's 0x4 and 0x8.
                if ((from_bitField0_ & 0x8) != 0) {
                    result.modified_ = this.modified_;
                    to_bitField0_ |= 0x4;
                }
                if ((from_bitField0_ & 0x10) != 0)
                    to_bitField0_ |= 0x8;
                result.themeId_ = this.themeId_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            /**
             * Narrows the return type so that chained calls keep the Builder type.
             */
            public final Builder clone() {
                return (Builder)super.clone();
            }

            public final Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.setField(field, value);
            }

            public final Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder)super.clearField(field);
            }

            public final Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder)super.clearOneof(oneof);
            }

            public final Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder)super.setRepeatedField(field, index, value);
            }

            public final Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.addRepeatedField(field, value);
            }

            /**
             * A FontScheme takes the typed path; any other message is merged field by field
             * through reflection.
             */
            public final Builder mergeFrom(Message other) {
                if (other instanceof FontSchemeProtos.FontScheme)
                    return mergeFrom((FontSchemeProtos.FontScheme)other);
                super.mergeFrom(other);
                return this;
            }

            /**
             * Present scalar and string fields in other overwrite this builder's values, latin
             * elements are appended, and unknown fields are merged.
             */
            public final Builder mergeFrom(FontSchemeProtos.FontScheme other) {
                if (other == FontSchemeProtos.FontScheme.getDefaultInstance())
                    return this;
                if (other.hasId()) {
                    this.bitField0_ |= 0x1;
                    this.id_ = other.id_;
                    onChanged();
                }
                if (other.hasName()) {
                    this.bitField0_ |= 0x2;
                    this.name_ = other.name_;
                    onChanged();
                }
                if (this.latinBuilder_ == null) {
                    if (!other.latin_.isEmpty()) {
                        // When this list is empty, the builder takes other's immutable list
                        // without copying and marks it as not owned, so the next write copies it
                        // first.
                        if (this.latin_.isEmpty()) {
                            this.latin_ = other.latin_;
                            this.bitField0_ &= 0xFFFFFFFB;
                        } else {
                            ensureLatinIsMutable();
                            this.latin_.addAll(other.latin_);
                        }
                        onChanged();
                    }
                } else if (!other.latin_.isEmpty()) {
                    // An empty field builder is thrown away and replaced by other's list, and it
                    // is recreated only when the library flag forces builder mode.
                    if (this.latinBuilder_.isEmpty()) {
                        this.latinBuilder_.dispose();
                        this.latinBuilder_ = null;
                        this.latin_ = other.latin_;
                        this.bitField0_ &= 0xFFFFFFFB;
                        this.latinBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getLatinFieldBuilder() : null;
                    } else {
                        this.latinBuilder_.addAllMessages(other.latin_);
                    }
                }
                // Goes through the setter, which sets bit 0x8 and sends the change notice.
                if (other.hasModified())
                    setModified(other.getModified());
                if (other.hasThemeId()) {
                    this.bitField0_ |= 0x10;
                    this.themeId_ = other.themeId_;
                    onChanged();
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * The message has no required fields, so a builder is always ready to build.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * The finally block merges whatever was parsed, including a partial message recovered
             * from the exception. Fields read before a failure therefore remain in the builder
             * even though the error is rethrown.
             */
            public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                FontSchemeProtos.FontScheme parsedMessage = null;
                try {
                    parsedMessage = FontSchemeProtos.FontScheme.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (FontSchemeProtos.FontScheme)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null)
                        mergeFrom(parsedMessage);
                }
                return this;
            }
        }
    }
}
