/*
 * Defines the FillScheme protocol buffer message, which holds an optional id, name, modified flag
 * and themeId plus a repeated list of Fill messages, along with its builder, parser and the file
 * descriptor they rely on. Incoming bytes go through the static parseFrom methods to PARSER, which
 * runs the private parsing constructor one tag at a time. Outgoing data goes through writeTo,
 * whose byte count getSerializedSize computes and caches. Builders collect values under presence
 * bits, and buildPartial copies them into a new immutable message, translating the builder's bit
 * layout into the message's. The outer class's static blocks must run in text order: the file
 * descriptor first, then the message descriptor and the accessor table that reflective calls read.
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
import com.zoho.shapes.FillProtos;
import com.zoho.shapes.FillProtos.Fill;
import com.zoho.shapes.FillProtos.FillOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder class with a private constructor, so it cannot be instantiated; it exposes only static
 * members and the nested message types.
 */
public final class FillSchemeProtos {
    private FillSchemeProtos(){}

    /**
     * The body is empty, so the registry is left unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * ExtensionRegistry is a subtype of ExtensionRegistryLite, so this overload only widens the
     * type and delegates, and it also leaves the registry unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }


    /**
     * Read-only view shared by FillScheme and its Builder, so code can inspect either without
     * knowing which one it holds. Each optional scalar has a has-method that reports presence
     * separately from the value, and the value getter returns a default when the field is absent.
     */
    public interface FillSchemeOrBuilder extends MessageOrBuilder {

        String getId();


        ByteString getIdBytes();


        boolean hasId();


        String getName();


        ByteString getNameBytes();


        boolean hasName();

        List<Fill>
        getFillList();

        Fill getFill(int index);

        int getFillCount();

        List<? extends FillOrBuilder>
        getFillOrBuilderList();

        FillOrBuilder getFillOrBuilder(
                int index);

        boolean hasModified();

        boolean getModified();

        String getThemeId();

        ByteString getThemeIdBytes();

        boolean hasThemeId();
    }

    /**
     * Immutable message produced by Builder.buildPartial or by the parsing constructor; its fields
     * are not reassigned after construction, apart from the getters caching another form of a
     * string.
     */
    public static final class FillScheme extends GeneratedMessageV3 implements FillSchemeOrBuilder {
        private static final long serialVersionUID = 0L;

        /**
         * Presence bits for the built message: 0x01 id, 0x02 name, 0x04 modified, 0x08 themeId.
         * The repeated fill field has no bit; it counts as present when its list is non-empty.
         */
        private int bitField0_;

        public static final int ID_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a ByteString. The getters convert on demand and store the
         * converted form back here, which is why the field is volatile.
         */
        private volatile Object id_;


        public static final int NAME_FIELD_NUMBER = 2;
        private volatile Object name_;

        public static final int FILL_FIELD_NUMBER = 3;
        /**
         * In a built message this is either the shared empty list or a list wrapped as
         * unmodifiable, either at the end of parsing or in buildPartial.
         */
        private List<Fill> fill_;

        public static final int MODIFIED_FIELD_NUMBER = 4;
        private boolean modified_;

        /**
         * Field number 99 gives the wire tag 99 << 3 | 2 = 794, which takes two varint bytes,
         * unlike the one-byte tags of fields 1 to 4.
         */
        public static final int THEMEID_FIELD_NUMBER = 99;
        private volatile Object themeId_;

        /**
         * Three-state cache for isInitialized: -1 means not yet computed, 0 means false, 1 means
         * true.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Used by Builder.buildPartial, which assigns the fields directly right after this call.
         */
        private FillScheme(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Sets each field to its default and backs DEFAULT_INSTANCE, newInstance and the start of
         * parsing. modified_ keeps Java's false and bitField0_ stays zero, so no field reads as
         * present.
         */
        private FillScheme() {
            id_ = "";
            name_ = "";
            fill_ = Collections.emptyList();
            themeId_ = "";
        }

        /**
         * Called by the protobuf runtime to obtain a new empty instance; the parameter carries no
         * data.
         */
        @Override
        @SuppressWarnings({"unused"})
        public Object newInstance(
                UnusedPrivateParameter unused) {
            return new FillScheme();
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Parses a message from the stream one tag per loop turn until it reads tag 0 (end of
         * input) or an end-group tag that parseUnknownField rejects. Each case number is the field
         * number shifted left three bits plus the wire type: id is 1 << 3 | 2 = 10, fill is 3 << 3
         * | 2 = 26, and modified is 4 << 3 | 0 = 32. A scalar field seen twice keeps its last
         * value, and fill entries are appended in stream order.
         */
        private FillScheme(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // The registry is passed on for nested Fill messages and unknown fields, so a null
            // registry is rejected before any reading.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            boolean done = false;
            // Local bit 0x04 records that fill_ has been replaced by a private ArrayList. It is
            // unrelated to bit 0x04 of bitField0_, which marks modified.
            int mutable_bitField0_ = 0;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            // readStringRequireUtf8 rejects malformed UTF-8 here, so a stored id
                            // is already valid text.
                            String s = input.readStringRequireUtf8();
                            bitField0_ |= 0x00000001;
                            id_ = s;
                            break;
                        }
                        case 18: {
                            String s = input.readStringRequireUtf8();
                            bitField0_ |= 0x00000002;
                            name_ = s;
                            break;
                        }
                        case 26: {
                            // The first fill entry replaces the shared empty list with a new
                            // ArrayList, and later entries reuse that list.
                            if (!((mutable_bitField0_ & 0x00000004) != 0)) {
                                fill_ = new ArrayList<Fill>();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            fill_.add(
                                    input.readMessage(Fill.PARSER, extensionRegistry));
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000004;
                            modified_ = input.readBool();
                            break;
                        }
                        case 794: {
                            String s = input.readStringRequireUtf8();
                            bitField0_ |= 0x00000008;
                            themeId_ = s;
                            break;
                        }
                        default: {
                            // Unrecognised tags are kept in unknownFields, so they survive a parse
                            // followed by a write.
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching the partly filled message lets callers such as Builder.mergeFrom
                // recover the fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Any other I/O failure is wrapped, so the constructor throws only
                // InvalidProtocolBufferException.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // This block runs on success and on failure, so even a partial message ends up
                // with an unmodifiable fill list and built unknown fields.
                if (((mutable_bitField0_ & 0x00000004) != 0)) {
                    fill_ = Collections.unmodifiableList(fill_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        /**
         * Returns the message descriptor taken from the outer file descriptor; reflection and
         * hashCode use it.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return FillSchemeProtos.internal_static_com_zoho_theme_FillScheme_descriptor;
        }

        /**
         * Binds the reflective accessors for the message and Builder classes the first time
         * reflection asks for them.
         */
        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return FillSchemeProtos.internal_static_com_zoho_theme_FillScheme_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            FillScheme.class, Builder.class);
        }

        /**
         * A parsed or merged value may still be a ByteString. It is decoded once and the String is
         * cached, so later calls return it directly. For example, the bytes 0x61 0x62 become "ab",
         * and id_ then holds "ab".
         */
        @Override
        public String getId() {
            Object ref = id_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                id_ = s;
                return s;
            }
        }


        /**
         * Works the other way from getId: a String is encoded to UTF-8 once and the ByteString is
         * cached, so writeTo and getSerializedSize may see either form.
         */
        @Override
        public ByteString
        getIdBytes() {
            Object ref = id_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                id_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }


        /**
         * Presence depends only on the bit, so an id set to the empty string still reports true.
         */
        @Override
        public boolean hasId() {
            return ((bitField0_ & 0x00000001) != 0);
        }


        /**
         * Uses the same String/ByteString caching as getId, applied to name_.
         */
        @Override
        public String getName() {
            Object ref = name_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                name_ = s;
                return s;
            }
        }


        /**
         * Uses the same caching as getIdBytes, applied to name_.
         */
        @Override
        public ByteString
        getNameBytes() {
            Object ref = name_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                name_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }


        @Override
        public boolean hasName() {
            return ((bitField0_ & 0x00000002) != 0);
        }


        /**
         * Returns the stored list itself. It is unmodifiable or the shared empty list, so callers
         * cannot change the message through it.
         */
        @Override
        public List<Fill> getFillList() {
            return fill_;
        }


        /**
         * Fill implements FillOrBuilder, so the same list serves as the wider view.
         */
        @Override
        public List<? extends FillOrBuilder>
        getFillOrBuilderList() {
            return fill_;
        }


        @Override
        public int getFillCount() {
            return fill_.size();
        }


        /**
         * Throws IndexOutOfBoundsException for an index outside 0 to getFillCount() - 1.
         */
        @Override
        public Fill getFill(int index) {
            return fill_.get(index);
        }


        @Override
        public FillOrBuilder getFillOrBuilder(
                int index) {
            return fill_.get(index);
        }

        @Override
        public boolean hasModified() {
            return ((bitField0_ & 0x00000004) != 0);
        }


        /**
         * Returns false when the field is absent; use hasModified to tell an absent flag from an
         * explicit false.
         */
        @Override
        public boolean getModified() {
            return modified_;
        }

        /**
         * Uses the same caching scheme as getId, for field number 99.
         */
        @Override
        public String getThemeId() {
            Object ref = themeId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                themeId_ = s;
                return s;
            }
        }


        @Override
        public ByteString
        getThemeIdBytes() {
            Object ref = themeId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                themeId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }


        /**
         * In the message this reads bit 0x08; the Builder keeps the same field under 0x10.
         */
        @Override
        public boolean hasThemeId() {

            return ((bitField0_ & 0x00000008) != 0);
        }
        /**
         * Only the nested Fill messages can make this return false, because the loop checks
         * nothing else. The answer is cached in memoizedIsInitialized, which works because a built
         * message's fields are not changed after construction.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            for (int i = 0; i < getFillCount(); i++) {
                if (!getFill(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }
        /**
         * Writes the present fields in ascending field-number order: id, name, each Fill,
         * modified, then themeId at 99, followed by any unknown fields. String fields are written
         * from whichever form id_, name_ or themeId_ currently holds.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) != 0)) {
                GeneratedMessageV3.writeString(output, 1, id_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                GeneratedMessageV3.writeString(output, 2, name_);
            }
            // Each Fill is written as its own tag-3 record, so an empty list writes nothing.
            for (int i = 0; i < fill_.size(); i++) {
                output.writeMessage(3, fill_.get(i));
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                output.writeBool(4, modified_);
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                GeneratedMessageV3.writeString(output, 99, themeId_);
            }
            unknownFields.writeTo(output);
        }

        /**
         * Adds up the same fields that writeTo emits and caches the total in memoizedSize, where
         * -1 means not yet computed. It must stay in step with writeTo, because a length prefix
         * written for this message as a nested field comes from this total.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                size += GeneratedMessageV3.computeStringSize(1, id_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                size += GeneratedMessageV3.computeStringSize(2, name_);
            }
            for (int i = 0; i < fill_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(3, fill_.get(i));
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                size += CodedOutputStream.computeBoolSize(4, modified_);
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                size += GeneratedMessageV3.computeStringSize(99, themeId_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }
        /**
         * Two messages are equal when each optional field has the same presence on both sides,
         * present values match, the fill lists match element by element, and the unknown fields
         * match. An argument that is not a FillScheme goes to the superclass comparison.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof FillScheme)) {
                return super.equals(obj);
            }
            FillScheme other = (FillScheme) obj;

            if (hasId() != other.hasId()) return false;
            if (hasId()) {
                if (!getId()
                        .equals(other.getId())) return false;
            }
            if (hasName() != other.hasName()) return false;
            if (hasName()) {
                if (!getName()
                        .equals(other.getName())) return false;
            }
            // The fill lists are compared directly with no presence check, so two empty lists
            // count as equal.
            if (!getFillList()
                    .equals(other.getFillList())) return false;
            if (hasModified() != other.hasModified()) return false;
            if (hasModified()) {
                if (getModified()
                        != other.getModified()) return false;
            }
            if (hasThemeId() != other.hasThemeId()) return false;
            if (hasThemeId()) {
                if (!getThemeId()
                        .equals(other.getThemeId())) return false;
            }
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        /**
         * Mixes in the descriptor, then for each present field its number and value hash, then the
         * unknown fields, and caches the result in memoizedHashCode, where 0 means not yet
         * computed. For example, with only id set and descriptor hash d, the value before the
         * unknown-field step is 53 * (37 * (19 * 41 + d) + 1) + id.hashCode(). A hash that happens
         * to be 0 is recomputed on each call.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasId()) {
                hash = (37 * hash) + ID_FIELD_NUMBER;
                hash = (53 * hash) + getId().hashCode();
            }
            if (hasName()) {
                hash = (37 * hash) + NAME_FIELD_NUMBER;
                hash = (53 * hash) + getName().hashCode();
            }
            // Fill is mixed in only when the list is non-empty, which matches equals treating two
            // empty lists as equal.
            if (getFillCount() > 0) {
                hash = (37 * hash) + FILL_FIELD_NUMBER;
                hash = (53 * hash) + getFillList().hashCode();
            }
            if (hasModified()) {
                hash = (37 * hash) + MODIFIED_FIELD_NUMBER;
                hash = (53 * hash) + Internal.hashBoolean(
                        getModified());
            }
            if (hasThemeId()) {
                hash = (37 * hash) + THEMEID_FIELD_NUMBER;
                hash = (53 * hash) + getThemeId().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * The ByteBuffer, ByteString and byte-array overloads parse the whole input as one message
         * through PARSER, which also rejects a result whose Fill entries are uninitialized.
         */
        public static FillScheme parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static FillScheme parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static FillScheme parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static FillScheme parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static FillScheme parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static FillScheme parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        /**
         * The stream overloads go through parseWithIOException, so an IOException from the stream
         * reaches the caller unwrapped.
         */
        public static FillScheme parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static FillScheme parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * follow each other on one stream. If the stream is already at its end, this returns null.
         */
        public static FillScheme parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }
        public static FillScheme parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static FillScheme parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static FillScheme parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Calling toBuilder on the default instance yields a new, empty Builder.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Copies each present field of prototype into a new Builder; the prototype itself is not
         * changed.
         */
        public static Builder newBuilder(FillScheme prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        /**
         * The default instance has nothing to copy, so the merge is skipped for it.
         */
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }


        /**
         * Creates a Builder attached to a parent builder; onChanged notifies that parent when this
         * nested builder is edited.
         */
        @Override
        public Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable counterpart of FillScheme. Setters record presence in bitField0_ and call
         * onChanged, and build or buildPartial copy the state into a new message. The fill entries
         * live either in the plain fill_ list or, once a Fill.Builder is requested, in
         * fillBuilder_, and each fill method checks which store is active.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder>
                implements FillSchemeOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return FillSchemeProtos.internal_static_com_zoho_theme_FillScheme_descriptor;
            }

            @Override
            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return FillSchemeProtos.internal_static_com_zoho_theme_FillScheme_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                FillScheme.class, Builder.class);
            }

            /**
             * The builder's bit layout differs from the message's: 0x01 id, 0x02 name, 0x04 means
             * fill_ is a private mutable list, 0x08 modified, 0x10 themeId. buildPartial
             * translates between the two.
             */
            private int bitField0_;

            /**
             * Like the message fields, this holds a String or a ByteString; setIdBytes stores
             * bytes, and the getters convert lazily.
             */
            private Object id_ = "";


            @Override
            public String getId() {
                Object ref = id_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    id_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }


            @Override
            public ByteString
            getIdBytes() {
                Object ref = id_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    id_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }


            /**
             * Rejects null, so id_ never holds null. An empty string is accepted and still marks
             * the field present.
             */
            public Builder setId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                id_ = value;
                onChanged();
                return this;
            }


            /**
             * Restores the default empty string and clears the presence bit, so hasId returns
             * false and the built message leaves the field out.
             */
            public Builder clearId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                id_ = getDefaultInstance().getId();
                onChanged();
                return this;
            }


            /**
             * Checks that the bytes are valid UTF-8 before storing them, so invalid bytes are
             * refused here and not later, when a getter decodes them.
             */
            public Builder setIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);
                bitField0_ |= 0x00000001;
                id_ = value;
                onChanged();
                return this;
            }


            @Override
            public boolean hasId() {
                return ((bitField0_ & 0x00000001) != 0);
            }

            /**
             * Uses the same String-or-ByteString storage as id_, with presence bit 0x02.
             */
            private Object name_ = "";


            @Override
            public String getName() {
                Object ref = name_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    name_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }


            @Override
            public ByteString
            getNameBytes() {
                Object ref = name_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    name_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }


            /**
             * Applies the same null check and presence rule as setId.
             */
            public Builder setName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                name_ = value;
                onChanged();
                return this;
            }


            public Builder clearName() {
                bitField0_ = (bitField0_ & ~0x00000002);
                name_ = getDefaultInstance().getName();
                onChanged();
                return this;
            }


            public Builder setNameBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);
                bitField0_ |= 0x00000002;
                name_ = value;
                onChanged();
                return this;
            }


            @Override
            public boolean hasName() {
                return ((bitField0_ & 0x00000002) != 0);
            }

            /**
             * Starts as the shared immutable empty list; bit 0x04 stays clear until
             * ensureFillIsMutable makes a private copy.
             */
            private List<Fill> fill_ =
                    Collections.emptyList();

            /**
             * Copy-on-write guard. Whenever fill_ may be shared (the empty list, a list taken from
             * another message in mergeFrom, or a list frozen by buildPartial), it is copied into a
             * new ArrayList before the first edit. Without this guard, an edit would land on an
             * unmodifiable list or on one that a built message still holds.
             */
            private void ensureFillIsMutable() {
                if (!((bitField0_ & 0x00000004) != 0)) {
                    fill_ = new ArrayList<Fill>(fill_);
                    bitField0_ |= 0x00000004;
                }
            }

            /**
             * Created lazily by getFillFieldBuilder. While it is non-null it owns the entries and
             * fill_ is null.
             */
            private RepeatedFieldBuilderV3<
                    Fill, Fill.Builder, FillOrBuilder> fillBuilder_;


            /**
             * Wraps fill_ as unmodifiable so callers cannot bypass ensureFillIsMutable and
             * onChanged.
             */
            @Override
            public List<Fill> getFillList() {
                if (fillBuilder_ == null) {
                    return Collections.unmodifiableList(fill_);
                } else {
                    return fillBuilder_.getMessageList();
                }
            }


            @Override
            public int getFillCount() {
                if (fillBuilder_ == null) {
                    return fill_.size();
                } else {
                    return fillBuilder_.getCount();
                }
            }


            @Override
            public Fill getFill(int index) {
                if (fillBuilder_ == null) {
                    return fill_.get(index);
                } else {
                    return fillBuilder_.getMessage(index);
                }
            }


            /**
             * Replaces the entry at index; an out-of-range index throws from the active list or
             * field builder.
             */
            public Builder setFill(
                    int index, Fill value) {
                if (fillBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureFillIsMutable();
                    fill_.set(index, value);
                    onChanged();
                } else {
                    fillBuilder_.setMessage(index, value);
                }
                return this;
            }


            /**
             * Builds builderForValue right away, so later changes to that builder do not reach
             * this list.
             */
            public Builder setFill(
                    int index, Fill.Builder builderForValue) {
                if (fillBuilder_ == null) {
                    ensureFillIsMutable();
                    fill_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    fillBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }


            /**
             * Appends at the end; in list mode a null value throws before the list is touched.
             */
            public Builder addFill(Fill value) {
                if (fillBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureFillIsMutable();
                    fill_.add(value);
                    onChanged();
                } else {
                    fillBuilder_.addMessage(value);
                }
                return this;
            }


            /**
             * Inserts at index and shifts later entries right; an index equal to getFillCount()
             * appends.
             */
            public Builder addFill(
                    int index, Fill value) {
                if (fillBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureFillIsMutable();
                    fill_.add(index, value);
                    onChanged();
                } else {
                    fillBuilder_.addMessage(index, value);
                }
                return this;
            }


            public Builder addFill(
                    Fill.Builder builderForValue) {
                if (fillBuilder_ == null) {
                    ensureFillIsMutable();
                    fill_.add(builderForValue.build());
                    onChanged();
                } else {
                    fillBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }


            public Builder addFill(
                    int index, Fill.Builder builderForValue) {
                if (fillBuilder_ == null) {
                    ensureFillIsMutable();
                    fill_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    fillBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }


            /**
             * Appends each element of values, in iteration order, to the active store.
             */
            public Builder addAllFill(
                    Iterable<? extends Fill> values) {
                if (fillBuilder_ == null) {
                    ensureFillIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, fill_);
                    onChanged();
                } else {
                    fillBuilder_.addAllMessages(values);
                }
                return this;
            }


            /**
             * In list mode this returns to the shared empty list and clears bit 0x04, so the next
             * edit makes a new copy.
             */
            public Builder clearFill() {
                if (fillBuilder_ == null) {
                    fill_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000004);
                    onChanged();
                } else {
                    fillBuilder_.clear();
                }
                return this;
            }


            /**
             * Removes the entry and shifts the rest left; a private copy is made first, even when
             * only one element is removed.
             */
            public Builder removeFill(int index) {
                if (fillBuilder_ == null) {
                    ensureFillIsMutable();
                    fill_.remove(index);
                    onChanged();
                } else {
                    fillBuilder_.remove(index);
                }
                return this;
            }


            /**
             * Switches to field-builder mode if needed and returns a live Fill.Builder whose edits
             * appear in this builder's list.
             */
            public Fill.Builder getFillBuilder(
                    int index) {
                return getFillFieldBuilder().getBuilder(index);
            }


            /**
             * Reads from whichever store is active; in field-builder mode the result may be a live
             * Fill.Builder rather than a built Fill.
             */
            @Override
            public FillOrBuilder getFillOrBuilder(
                    int index) {
                if (fillBuilder_ == null) {
                    return fill_.get(index);
                } else {
                    return fillBuilder_.getMessageOrBuilder(index);
                }
            }


            /**
             * Like getFillOrBuilder, this returns a view over the active store, unmodifiable in
             * list mode.
             */
            @Override
            public List<? extends FillOrBuilder>
            getFillOrBuilderList() {
                if (fillBuilder_ != null) {
                    return fillBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(fill_);
                }
            }


            /**
             * Appends a builder seeded from Fill's default instance and returns it for editing in
             * place.
             */
            public Fill.Builder addFillBuilder() {
                return getFillFieldBuilder().addBuilder(
                        Fill.getDefaultInstance());
            }


            public Fill.Builder addFillBuilder(
                    int index) {
                return getFillFieldBuilder().addBuilder(
                        index, Fill.getDefaultInstance());
            }


            /**
             * Also forces field-builder mode; the returned builders stay linked to this Builder.
             */
            public List<Fill.Builder>
            getFillBuilderList() {
                return getFillFieldBuilder().getBuilderList();
            }

            /**
             * Moves the current entries into a new RepeatedFieldBuilderV3. It tells the new
             * builder whether fill_ is already a private mutable list (bit 0x04) and passes the
             * parent and clean state used for change notification. fill_ is then set to null, so
             * each later access goes through fillBuilder_.
             */
            private RepeatedFieldBuilderV3<
                    Fill, Fill.Builder, FillOrBuilder>
            getFillFieldBuilder() {
                if (fillBuilder_ == null) {
                    fillBuilder_ = new RepeatedFieldBuilderV3<
                            Fill, Fill.Builder, FillOrBuilder>(
                            fill_,
                            ((bitField0_ & 0x00000004) != 0),
                            getParentForChildren(),
                            isClean());
                    fill_ = null;
                }
                return fillBuilder_;
            }

            /**
             * Holds the flag; in the builder its presence is bit 0x08, not 0x04 as in the message.
             */
            private boolean modified_;


            @Override
            public boolean hasModified() {
                return ((bitField0_ & 0x00000008) != 0);
            }


            @Override
            public boolean getModified() {
                return modified_;
            }


            /**
             * Marks the field present even for false, so the built message carries an explicit
             * false.
             */
            public Builder setModified(boolean value) {
                bitField0_ |= 0x00000008;
                modified_ = value;
                onChanged();
                return this;
            }


            /**
             * Clears both the bit and the value, so getModified and hasModified both return false.
             */
            public Builder clearModified() {
                bitField0_ = (bitField0_ & ~0x00000008);
                modified_ = false;
                onChanged();
                return this;
            }

            /**
             * Uses the same storage as id_; presence is bit 0x10 in the builder.
             */
            private Object themeId_ = "";


            @Override
            public String getThemeId() {
                Object ref = themeId_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    themeId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }


            @Override
            public ByteString
            getThemeIdBytes() {
                Object ref = themeId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    themeId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }


            /**
             * Applies the same null check as setId and sets builder bit 0x10, which buildPartial
             * maps to message bit 0x08.
             */
            public Builder setThemeId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                themeId_ = value;
                onChanged();
                return this;
            }


            public Builder clearThemeId() {
                bitField0_ = (bitField0_ & ~0x00000010);
                themeId_ = getDefaultInstance().getThemeId();
                onChanged();
                return this;
            }


            public Builder setThemeIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);
                bitField0_ |= 0x00000010;
                themeId_ = value;
                onChanged();
                return this;
            }


            @Override
            public boolean hasThemeId() {

                return ((bitField0_ & 0x00000010) != 0);
            }

            /**
             * Used by newBuilder and toBuilder; it may create the fill field builder immediately
             * when the runtime flag asks for it.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            /**
             * When GeneratedMessageV3.alwaysUseFieldBuilders is set, fill is switched to
             * field-builder mode at construction; otherwise the plain list is used until a
             * Fill.Builder is requested.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                    getFillFieldBuilder();
                }
            }
            /**
             * Resets each field and its presence bit and leaves the builder reusable. In
             * field-builder mode the existing fillBuilder_ is emptied and kept, so the builder
             * stays in that mode.
             */
            @Override
            public Builder clear() {
                super.clear();
                id_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                name_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                if (fillBuilder_ == null) {
                    fill_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000004);
                } else {
                    fillBuilder_.clear();
                }
                modified_ = false;
                bitField0_ = (bitField0_ & ~0x00000008);
                themeId_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return FillSchemeProtos.internal_static_com_zoho_theme_FillScheme_descriptor;
            }

            @Override
            public FillScheme getDefaultInstanceForType() {
                return FillScheme.getDefaultInstance();
            }

            /**
             * Throws UninitializedMessageException when any Fill reports itself uninitialized;
             * buildPartial on its own skips this check.
             */
            @Override
            public FillScheme build() {
                FillScheme result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies the builder state into a new message and translates the presence bits:
             * builder bits 0x01, 0x02, 0x08 and 0x10 become message bits 0x01, 0x02, 0x04 and
             * 0x08. For example, a builder with id and themeId set has 0x11 and produces a message
             * with 0x09. String fields are copied even when absent, because an absent one holds
             * the empty default.
             */
            @Override
            public FillScheme buildPartial() {
                FillScheme result = new FillScheme(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.id_ = id_;
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.name_ = name_;
                // In list mode the list is frozen and shared with the result. Clearing bit 0x04
                // makes the next builder edit copy it, so the built message's list does not change
                // afterwards.
                if (fillBuilder_ == null) {
                    if (((bitField0_ & 0x00000004) != 0)) {
                        fill_ = Collections.unmodifiableList(fill_);
                        bitField0_ = (bitField0_ & ~0x00000004);
                    }
                    result.fill_ = fill_;
                } else {
                    result.fill_ = fillBuilder_.build();
                }
                // modified_ is copied only when present; otherwise the new message keeps Java's
                // default of false.
                if (((from_bitField0_ & 0x00000008) != 0)) {
                    result.modified_ = modified_;
                    to_bitField0_ |= 0x00000004;
                }
                if (((from_bitField0_ & 0x00000010) != 0)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.themeId_ = themeId_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }
            /**
             * This override and the ones after it only call the superclass, narrowing the return
             * type to Builder for chaining.
             */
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
            /**
             * Uses the typed merge for FillScheme arguments and the superclass field-by-field
             * merge for any other message type.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof FillScheme) {
                    return mergeFrom((FillScheme)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Present scalar fields of other overwrite this builder's values, and absent ones
             * leave them untouched. Fill entries from other are appended after the existing ones,
             * and unknown fields are merged. Merging the default instance returns at once, because
             * it has nothing present.
             */
            public Builder mergeFrom(FillScheme other) {
                if (other == FillScheme.getDefaultInstance()) return this;
                if (other.hasId()) {
                    bitField0_ |= 0x00000001;
                    // Copies the raw String or ByteString without converting it.
                    id_ = other.id_;
                    onChanged();
                }
                if (other.hasName()) {
                    bitField0_ |= 0x00000002;
                    name_ = other.name_;
                    onChanged();
                }
                if (fillBuilder_ == null) {
                    if (!other.fill_.isEmpty()) {
                        // When the builder has no entries of its own, it shares other's immutable
                        // list instead of copying it and clears bit 0x04, so ensureFillIsMutable
                        // copies before any later edit.
                        if (fill_.isEmpty()) {
                            fill_ = other.fill_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                        } else {
                            ensureFillIsMutable();
                            fill_.addAll(other.fill_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.fill_.isEmpty()) {
                        // An empty field builder is disposed of so the list can be shared the same
                        // way. It is recreated only when alwaysUseFieldBuilders requires
                        // field-builder mode.
                        if (fillBuilder_.isEmpty()) {
                            fillBuilder_.dispose();
                            fillBuilder_ = null;
                            fill_ = other.fill_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                            fillBuilder_ =
                                    GeneratedMessageV3.alwaysUseFieldBuilders
                                            ? getFillFieldBuilder() : null;
                        } else {
                            fillBuilder_.addAllMessages(other.fill_);
                        }
                    }
                }
                if (other.hasModified()) {
                    // Goes through setModified so the builder's own bit 0x08 is set, because the
                    // message's bit layout differs.
                    setModified(other.getModified());
                }
                if (other.hasThemeId()) {
                    bitField0_ |= 0x00000010;
                    themeId_ = other.themeId_;
                    onChanged();
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }
            /**
             * Runs the same check as the message's isInitialized, but without caching, because the
             * builder's contents can still change.
             */
            @Override
            public final boolean isInitialized() {
                for (int i = 0; i < getFillCount(); i++) {
                    if (!getFill(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }
            /**
             * Parses a complete message and merges it in. If parsing fails, the finally block
             * still merges the partial message the exception carried before the error propagates,
             * so the fields read up to the failure remain in this builder.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                FillScheme parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (FillScheme) e.getUnfinishedMessage();
                    // unwrapIOException rethrows the underlying IOException when the failure came
                    // from the stream rather than from malformed data.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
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
        }
        /**
         * Shared empty message with no field present and an empty fill list. toBuilder and
         * mergeFrom compare against it by identity to skip work.
         */
        private static final FillScheme DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new FillScheme();
        }

        public static FillScheme getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Each parse builds a new message through the parsing constructor; parsePartialFrom skips
         * the initialization check that the parseFrom entry points add.
         */
        private static final Parser<FillScheme>
                PARSER = new AbstractParser<FillScheme>() {
            @Override
            public FillScheme parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new FillScheme(input, extensionRegistry);
            }
        };

        /**
         * Exposes the same PARSER for callers that parse without the static helpers.
         */
        public static Parser<FillScheme> parser() {
            return PARSER;
        }

        @Override
        public Parser<FillScheme> getParserForType() {
            return PARSER;
        }

        @Override
        public FillScheme getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Returns the file descriptor built in the static block below.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    /**
     * Assigned once in the static block below. The later static initializers read it, so that
     * block must come first in the text.
     */
    private static  Descriptors.FileDescriptor
            descriptor;
    static {
        // Serialized descriptor of the schema, split into string pieces; it is parsed when the
        // class loads.
        String[] descriptorData = {
                "\n\026theme/fillscheme.proto\022\016com.zoho.them" +
                        "e\032\021shapes/fill.proto\032\034common/protoextens" +
                        "ions.proto\"\263\001\n\nFillScheme\022\027\n\002id\030\001 \001(\tB\006" +
                        "\312\306\'\002\010\001H\000\210\001\001\022\021\n\004name\030\002 \001(\tH\001\210\001\001\022#\n\004fill" +
                        "\030\003 \003(\0132\025.com.zoho.shapes.Fill\022\025\n\010modifie" +
                        "d\030\004 \001(\bH\002\210\001\001\022\024\n\007themeId\030c \001(\tH\003\210\001\001B\005\n\003" +
                        "_idB\007\n\005_nameB\013\n\t_modifiedB\n\n\010_themeIdB\"\n" +
                        "\016com.zoho.themeB\020FillSchemeProtosb\006proto" +
                        "3"
        };
        // Builds the file descriptor and resolves its references against the Fill and
        // custom-options file descriptors, which are passed as dependencies.
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{FillProtos.getDescriptor(), ProtoExtensionsProtos.getDescriptor()});
    }

    /**
     * FillScheme is taken as message type 0 of the file. This initializer depends on the
     * descriptor block above having run, because static initializers run in text order.
     */
    private static final Descriptors.Descriptor
            internal_static_com_zoho_theme_FillScheme_descriptor =
            getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable
            internal_static_com_zoho_theme_FillScheme_fieldAccessorTable;

    static {
        // Binds reflective accessors by name. The first five names match the message's fields in
        // declaration order, and the table pairs the remaining four with the descriptor's oneofs,
        // in the same order.
        internal_static_com_zoho_theme_FillScheme_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_zoho_theme_FillScheme_descriptor,
                new String[]{"Id", "Name", "Fill", "Modified", "ThemeId", "Id", "Name", "Modified", "ThemeId"});

        // Re-reads the descriptor's options with a registry that holds the custom options
        // extension, so those options appear as typed extensions and not as unknown fields.
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(ProtoExtensionsProtos.customOptions);
        Descriptors.FileDescriptor
                .internalUpdateFileDescriptor(descriptor, registry);
        // Calling the dependency descriptors ensures their classes have finished static
        // initialization.
        FillProtos.getDescriptor();
        ProtoExtensionsProtos.getDescriptor();
    }
}
