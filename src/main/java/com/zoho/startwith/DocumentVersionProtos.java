/*
 * Defines the DocumentVersion protocol buffer message: an immutable record with six optional
 * fields (a versionId string, a TextBody notes, an int32 version, an isPublished flag, a Time
 * value and a modifiedBy string), plus its mutable Builder and the file descriptor that drives
 * reflection. Bytes enter through the static parseFrom methods, which hand a CodedInputStream to
 * PARSER and from there to the private stream constructor. Messages leave through writeTo, and
 * Builder.buildPartial is the other way to get an instance. Both the message and its Builder track
 * field presence in an int named bitField0_ with the same one-bit-per-field layout. The static
 * initialiser at the end sets the descriptor and accessor table, which getDescriptor and every
 * reflective call read.
 */
package com.zoho.startwith;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.TimeProtos;
import com.zoho.shapes.TextBodyProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Holder for the message type and its file descriptor; the private constructor keeps it from being
 * instantiated.
 */
public final class DocumentVersionProtos {
    private DocumentVersionProtos() {}

    /**
     * Both overloads have empty effect: this one widens the registry type and delegates, and the
     * other has an empty body, so nothing is added to the registry.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions(
            (ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(
        ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view shared by DocumentVersion and its Builder, so code can read either one. Each
     * field has a has-method that reports its presence bit and a getter that yields the field's
     * default when the field was never set. String fields also expose their UTF-8 bytes, and
     * message fields expose an OrBuilder view.
     */
    public interface DocumentVersionOrBuilder extends
        MessageOrBuilder {

        /**
         * <code>optional string versionId = 1;</code>
         */
        boolean hasVersionId();

        /**
         * <code>optional string versionId = 1;</code>
         */
        String getVersionId();

        /**
         * <code>optional string versionId = 1;</code>
         */
        ByteString
            getVersionIdBytes();

        /**
         * <code>optional .com.zoho.shapes.TextBody notes = 2;</code>
         */
        boolean hasNotes();

        /**
         * <code>optional .com.zoho.shapes.TextBody notes = 2;</code>
         */
        TextBodyProtos.TextBody getNotes();

        /**
         * <code>optional .com.zoho.shapes.TextBody notes = 2;</code>
         */
        TextBodyProtos.TextBodyOrBuilder getNotesOrBuilder();

        /**
         * <code>optional int32 version = 3;</code>
         */
        boolean hasVersion();

        /**
         * <code>optional int32 version = 3;</code>
         */
        int getVersion();

        /**
         * <code>optional bool isPublished = 4;</code>
         */
        boolean hasIsPublished();

        /**
         * <code>optional bool isPublished = 4;</code>
         */
        boolean getIsPublished();

        /**
         * <code>optional .com.zoho.common.Time time = 5;</code>
         */
        boolean hasTime();

        /**
         * <code>optional .com.zoho.common.Time time = 5;</code>
         */
        TimeProtos.Time getTime();

        /**
         * <code>optional .com.zoho.common.Time time = 5;</code>
         */
        TimeProtos.TimeOrBuilder getTimeOrBuilder();

        /**
         * <code>optional string modifiedBy = 6;</code>
         */
        boolean hasModifiedBy();

        /**
         * <code>optional string modifiedBy = 6;</code>
         */
        String getModifiedBy();

        /**
         * <code>optional string modifiedBy = 6;</code>
         */
        ByteString
            getModifiedByBytes();
    }

    /**
     * Protobuf type {@code com.zoho.startwith.DocumentVersion}
     */
    public static final class DocumentVersion extends
        GeneratedMessageV3 implements
        DocumentVersionOrBuilder {
        private static final long serialVersionUID = 0L;

        /**
         * Called only from Builder.buildPartial, which fills in the fields and presence bits right
         * after this call returns.
         */
        private DocumentVersion(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Empty message. Both string fields start as the empty String rather than null, so the
         * string getters never cast null. The int and boolean fields keep the Java defaults 0 and
         * false, and the null message fields are reported as their default instances by the
         * getters.
         */
        private DocumentVersion() {
            versionId_ = "";
            modifiedBy_ = "";
        }

        /**
         * Gives the GeneratedMessageV3 base a fresh empty instance whenever it asks for one.
         */
        @Override
        @SuppressWarnings({"unused"})
        public Object newInstance(
            UnusedPrivateParameter unused) {
            return new DocumentVersion();
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return unknownFields;
        }

        /**
         * Reads fields from the stream until readTag returns 0 at end of input, or until an
         * end-group tag ends the message. Each known field is stored and its presence bit is set.
         * A tag is the field number shifted left by three, ORed with the wire type. So 10 is field
         * 1 with wire type 2 (length-delimited), and 24 is field 3 with wire type 0 (varint). When
         * a scalar field appears twice the later value wins, while a second message field is
         * merged into the first.
         */
        private DocumentVersion(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            this();
            // A null registry is rejected up front, before any bytes are consumed.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // Collects fields whose tags have no case below, so a parse followed by writeTo emits
            // them again.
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
                        case 10: {
                            // Throws InvalidProtocolBufferException on bytes that are not valid
                            // UTF-8, so after parsing versionId_ holds a String.
                            String s = input.readStringRequireUtf8();
                            bitField0_ |= 0x00000001;
                            versionId_ = s;
                            break;
                        }
                        case 18: {
                            TextBodyProtos.TextBody.Builder subBuilder = null;
                            // If notes was already read, the earlier value goes into a builder and
                            // the new occurrence is merged into it. Two notes entries that each
                            // set different sub-fields therefore end up combined, not replaced.
                            if (((bitField0_ & 0x00000002) != 0)) {
                                subBuilder = notes_.toBuilder();
                            }
                            notes_ = input.readMessage(TextBodyProtos.TextBody.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(notes_);
                                // buildPartial is used so that initialization is left to
                                // isInitialized and is not enforced mid-parse.
                                notes_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000002;
                            break;
                        }
                        // Tag 24 is 3 << 3 with varint wire type 0.
                        case 24: {
                            bitField0_ |= 0x00000004;
                            version_ = input.readInt32();
                            break;
                        }
                        // Tag 32 is 4 << 3 with varint wire type 0; readBool turns any non-zero
                        // varint into true.
                        case 32: {
                            bitField0_ |= 0x00000008;
                            isPublished_ = input.readBool();
                            break;
                        }
                        // Tag 42 is (5 << 3) | 2. A repeated time entry is merged into the earlier
                        // one, as notes is above.
                        case 42: {
                            TimeProtos.Time.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000010) != 0)) {
                                subBuilder = time_.toBuilder();
                            }
                            time_ = input.readMessage(
                                TimeProtos.Time.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(time_);
                                time_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000010;
                            break;
                        }
                        // Tag 50 is (6 << 3) | 2, read with the same UTF-8 check as versionId.
                        case 50: {
                            String s = input.readStringRequireUtf8();
                            bitField0_ |= 0x00000020;
                            modifiedBy_ = s;
                            break;
                        }
                        // Any other tag is kept in unknownFields. parseUnknownField returns false
                        // on an end-group tag, which ends this message.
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
                // Attaches the fields read so far, so a caller such as Builder.mergeFrom can
                // recover the partial message.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O failures are wrapped, so this constructor only ever throws
                // InvalidProtocolBufferException.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure, so a partial message still carries the unknown
                // fields seen before the error.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            // Descriptor of this message type, set by the outer class's static initialiser.
            return DocumentVersionProtos.internal_static_com_zoho_startwith_DocumentVersion_descriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Table that maps descriptor fields to this class's accessor methods;
            // ensureFieldAccessorsInitialized fills it on first use from the message and Builder
            // classes.
            return DocumentVersionProtos.internal_static_com_zoho_startwith_DocumentVersion_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    DocumentVersion.class, Builder.class);
        }

        /**
         * Presence bits: 0x01 versionId, 0x02 notes, 0x04 version, 0x08 isPublished, 0x10 time and
         * 0x20 modifiedBy. A message with only version and time set has bitField0_ = 0x04 | 0x10 =
         * 0x14.
         */
        private int bitField0_;
        public static final int VERSIONID_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a ByteString of UTF-8 bytes, and each getter caches the form it
         * was asked for here. The field is volatile so that this cached swap is visible to other
         * threads reading the same message.
         */
        private volatile Object versionId_;

        /**
         * <code>optional string versionId = 1;</code>
         */
        public boolean hasVersionId() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * <code>optional string versionId = 1;</code>
         */
        public String getVersionId() {
            // A ByteString is decoded once and replaced by the String, so later calls return that
            // String without decoding again.
            Object ref = versionId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                versionId_ = s;
                return s;
            }
        }

        /**
         * <code>optional string versionId = 1;</code>
         */
        public ByteString
        getVersionIdBytes() {
            // The reverse conversion caches the UTF-8 bytes. The field can switch between the two
            // forms, and writeTo and getSerializedSize accept either one.
            Object ref = versionId_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                versionId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int NOTES_FIELD_NUMBER = 2;
        /**
         * Null until a value is stored; the getters return TextBody's default instance in place of
         * null.
         */
        private TextBodyProtos.TextBody notes_;

        /**
         * <code>optional .com.zoho.shapes.TextBody notes = 2;</code>
         */
        public boolean hasNotes() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        /**
         * <code>optional .com.zoho.shapes.TextBody notes = 2;</code>
         */
        public TextBodyProtos.TextBody getNotes() {
            return notes_ == null ? TextBodyProtos.TextBody.getDefaultInstance() : notes_;
        }

        /**
         * <code>optional .com.zoho.shapes.TextBody notes = 2;</code>
         */
        public TextBodyProtos.TextBodyOrBuilder getNotesOrBuilder() {
            return notes_ == null ? TextBodyProtos.TextBody.getDefaultInstance() : notes_;
        }

        public static final int VERSION_FIELD_NUMBER = 3;
        /**
         * 0 when absent; hasVersion is what tells an explicit 0 apart from an unset field.
         */
        private int version_;

        /**
         * <code>optional int32 version = 3;</code>
         */
        public boolean hasVersion() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        /**
         * <code>optional int32 version = 3;</code>
         */
        public int getVersion() {
            return version_;
        }

        public static final int ISPUBLISHED_FIELD_NUMBER = 4;
        /**
         * false when absent; hasIsPublished tells an explicit false apart from an unset field.
         */
        private boolean isPublished_;

        /**
         * <code>optional bool isPublished = 4;</code>
         */
        public boolean hasIsPublished() {
            return ((bitField0_ & 0x00000008) != 0);
        }

        /**
         * <code>optional bool isPublished = 4;</code>
         */
        public boolean getIsPublished() {
            return isPublished_;
        }

        public static final int TIME_FIELD_NUMBER = 5;
        /**
         * Null until a value is stored; the getters return Time's default instance in place of
         * null.
         */
        private TimeProtos.Time time_;

        /**
         * <code>optional .com.zoho.common.Time time = 5;</code>
         */
        public boolean hasTime() {
            return ((bitField0_ & 0x00000010) != 0);
        }

        /**
         * <code>optional .com.zoho.common.Time time = 5;</code>
         */
        public TimeProtos.Time getTime() {
            return time_ == null ? TimeProtos.Time.getDefaultInstance() : time_;
        }

        /**
         * <code>optional .com.zoho.common.Time time = 5;</code>
         */
        public TimeProtos.TimeOrBuilder getTimeOrBuilder() {
            return time_ == null ? TimeProtos.Time.getDefaultInstance() : time_;
        }

        public static final int MODIFIEDBY_FIELD_NUMBER = 6;
        /**
         * Holds a String or a ByteString, with the same caching as versionId_.
         */
        private volatile Object modifiedBy_;

        /**
         * <code>optional string modifiedBy = 6;</code>
         */
        public boolean hasModifiedBy() {
            return ((bitField0_ & 0x00000020) != 0);
        }

        /**
         * <code>optional string modifiedBy = 6;</code>
         */
        public String getModifiedBy() {
            // Same decode-and-cache step as getVersionId.
            Object ref = modifiedBy_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                modifiedBy_ = s;
                return s;
            }
        }

        /**
         * <code>optional string modifiedBy = 6;</code>
         */
        public ByteString
        getModifiedByBytes() {
            // Same encode-and-cache step as getVersionIdBytes.
            Object ref = modifiedBy_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                modifiedBy_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Memo for isInitialized: -1 means not yet computed, 0 means known false and 1 means known
         * true. Caching is valid because a built message does not change.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            // Only notes is checked here, and an absent notes passes. So a message becomes
            // uninitialized only through a notes value that is itself uninitialized.
            if (hasNotes()) {
                if (!getNotes().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
            throws IOException {
            // Writes each present field in ascending field-number order and then the unknown
            // fields. The set of fields written here must stay in step with getSerializedSize.
            if (((bitField0_ & 0x00000001) != 0)) {
                // writeString accepts versionId_ in either its String or its ByteString form.
                GeneratedMessageV3.writeString(output, 1, versionId_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                output.writeMessage(2, getNotes());
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                output.writeInt32(3, version_);
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                output.writeBool(4, isPublished_);
            }
            if (((bitField0_ & 0x00000010) != 0)) {
                output.writeMessage(5, getTime());
            }
            if (((bitField0_ & 0x00000020) != 0)) {
                GeneratedMessageV3.writeString(output, 6, modifiedBy_);
            }
            // Unknown fields go last, so data this class does not recognise is emitted again
            // unchanged.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet; any other value is a cached result.
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            // Each term counts the tag bytes plus the payload. For example, version = 5 adds 2
            // bytes (one tag byte for 24 and one varint byte for 5), and isPublished adds 2 (tag
            // 32 plus one byte).
            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                size += GeneratedMessageV3.computeStringSize(1, versionId_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                size += CodedOutputStream
                    .computeMessageSize(2, getNotes());
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                size += CodedOutputStream
                    .computeInt32Size(3, version_);
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                size += CodedOutputStream
                    .computeBoolSize(4, isPublished_);
            }
            if (((bitField0_ & 0x00000010) != 0)) {
                size += CodedOutputStream
                    .computeMessageSize(5, getTime());
            }
            if (((bitField0_ & 0x00000020) != 0)) {
                size += GeneratedMessageV3.computeStringSize(6, modifiedBy_);
            }
            size += unknownFields.getSerializedSize();
            // Caching is valid because the fields of a built message never change.
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            // Presence is compared first, and values only for fields both sides have. A message
            // with version explicitly 0 is therefore not equal to one with version unset, even
            // though getVersion returns 0 for both.
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof DocumentVersion)) {
                // An object that is not a DocumentVersion falls back to the base class comparison.
                return super.equals(obj);
            }
            DocumentVersion other = (DocumentVersion) obj;

            if (hasVersionId() != other.hasVersionId()) return false;
            if (hasVersionId()) {
                if (!getVersionId()
                    .equals(other.getVersionId())) return false;
            }
            if (hasNotes() != other.hasNotes()) return false;
            if (hasNotes()) {
                if (!getNotes()
                    .equals(other.getNotes())) return false;
            }
            if (hasVersion() != other.hasVersion()) return false;
            if (hasVersion()) {
                if (getVersion()
                    != other.getVersion()) return false;
            }
            if (hasIsPublished() != other.hasIsPublished()) return false;
            if (hasIsPublished()) {
                if (getIsPublished()
                    != other.getIsPublished()) return false;
            }
            if (hasTime() != other.hasTime()) return false;
            if (hasTime()) {
                if (!getTime()
                    .equals(other.getTime())) return false;
            }
            if (hasModifiedBy() != other.hasModifiedBy()) return false;
            if (hasModifiedBy()) {
                if (!getModifiedBy()
                    .equals(other.getModifiedBy())) return false;
            }
            // Unknown fields must match too, so two messages that differ only in unrecognised data
            // are unequal.
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // 0 marks a hash that has not been computed. A real hash that happens to be 0 is
            // recomputed on each call, but the result is still correct.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Starts at 41 and mixes in the descriptor hash d. For each present field it then
            // multiplies by 37 and adds the field number, then multiplies by 53 and adds the
            // value's hash. With only version = 5 set, this gives ((41*19 + d)*37 + 3)*53 + 5
            // before the unknown-field step, and int overflow simply wraps.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasVersionId()) {
                hash = (37 * hash) + VERSIONID_FIELD_NUMBER;
                hash = (53 * hash) + getVersionId().hashCode();
            }
            if (hasNotes()) {
                hash = (37 * hash) + NOTES_FIELD_NUMBER;
                hash = (53 * hash) + getNotes().hashCode();
            }
            if (hasVersion()) {
                hash = (37 * hash) + VERSION_FIELD_NUMBER;
                hash = (53 * hash) + getVersion();
            }
            if (hasIsPublished()) {
                hash = (37 * hash) + ISPUBLISHED_FIELD_NUMBER;
                // Internal.hashBoolean maps each flag value to a fixed int, so true and false
                // contribute different amounts.
                hash = (53 * hash) + Internal.hashBoolean(
                    getIsPublished());
            }
            if (hasTime()) {
                hash = (37 * hash) + TIME_FIELD_NUMBER;
                hash = (53 * hash) + getTime().hashCode();
            }
            if (hasModifiedBy()) {
                hash = (37 * hash) + MODIFIEDBY_FIELD_NUMBER;
                hash = (53 * hash) + getModifiedBy().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static DocumentVersion parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
            // Every byte-based parseFrom overload delegates to PARSER and reports malformed input
            // as InvalidProtocolBufferException.
            return PARSER.parseFrom(data);
        }

        public static DocumentVersion parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DocumentVersion parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DocumentVersion parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DocumentVersion parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DocumentVersion parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DocumentVersion parseFrom(InputStream input)
            throws IOException {
            // The stream-based overloads use parseWithIOException, so an IOException from the
            // stream reaches the caller as an IOException.
            return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
        }

        public static DocumentVersion parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static DocumentVersion parseDelimitedFrom(InputStream input)
            throws IOException {
            // The delimited form expects a varint length before the message bytes, so several
            // messages can be read one after another from the same stream.
            return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
        }

        public static DocumentVersion parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static DocumentVersion parseFrom(CodedInputStream input)
            throws IOException {
            return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
        }

        public static DocumentVersion parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            // Starts an empty builder; toBuilder on the default instance skips the merge step.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(DocumentVersion prototype) {
            // Copies every present field of prototype into a fresh builder through mergeFrom.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // The identity check avoids a needless merge when this message is the default
            // instance.
            return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(
            BuilderParent parent) {
            // Creates a builder nested under a parent builder, which is told through onChanged
            // whenever this one is modified.
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code com.zoho.startwith.DocumentVersion}
         */
        public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            DocumentVersionOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return DocumentVersionProtos.internal_static_com_zoho_startwith_DocumentVersion_descriptor;
            }

            @Override
            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return DocumentVersionProtos.internal_static_com_zoho_startwith_DocumentVersion_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                        DocumentVersion.class, Builder.class);
            }

            private Builder() {
                // May create the nested field builders at once; see
                // maybeForceBuilderInitialization.
                maybeForceBuilderInitialization();
            }

            private Builder(
                BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                // When the library flag alwaysUseFieldBuilders is set, both nested field builders
                // are created at once, so every later notes and time accessor takes the builder
                // path.
                if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
                    getNotesFieldBuilder();
                    getTimeFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                // Resets every field to its default and clears all six presence bits. Nested
                // fields with an active field builder are cleared through that builder, so it
                // stays attached.
                super.clear();
                versionId_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                if (notesBuilder_ == null) {
                    notes_ = null;
                } else {
                    notesBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000002);
                version_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                isPublished_ = false;
                bitField0_ = (bitField0_ & ~0x00000008);
                if (timeBuilder_ == null) {
                    time_ = null;
                } else {
                    timeBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000010);
                modifiedBy_ = "";
                bitField0_ = (bitField0_ & ~0x00000020);
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return DocumentVersionProtos.internal_static_com_zoho_startwith_DocumentVersion_descriptor;
            }

            @Override
            public DocumentVersion getDefaultInstanceForType() {
                return DocumentVersion.getDefaultInstance();
            }

            @Override
            public DocumentVersion build() {
                // Throws an UninitializedMessageException when notes is present but not
                // initialized; buildPartial skips that check.
                DocumentVersion result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public DocumentVersion buildPartial() {
                // Creates the message, then copies each field whose bit is set and rebuilds the
                // bit set in to_bitField0_. Only bits copied here end up in the message.
                DocumentVersion result = new DocumentVersion(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    to_bitField0_ |= 0x00000001;
                }
                // Both string fields are copied whether or not their bit is set. When a field is
                // unset, the builder holds the default left by clear, the clear method or the
                // field initialiser, and the unset bit keeps it out of writeTo.
                result.versionId_ = versionId_;
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    if (notesBuilder_ == null) {
                        result.notes_ = notes_;
                    } else {
                        // With a field builder active, the value is taken from it, because notes_
                        // was set to null when that builder was created.
                        result.notes_ = notesBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000002;
                }
                if (((from_bitField0_ & 0x00000004) != 0)) {
                    result.version_ = version_;
                    to_bitField0_ |= 0x00000004;
                }
                if (((from_bitField0_ & 0x00000008) != 0)) {
                    result.isPublished_ = isPublished_;
                    to_bitField0_ |= 0x00000008;
                }
                if (((from_bitField0_ & 0x00000010) != 0)) {
                    if (timeBuilder_ == null) {
                        result.time_ = time_;
                    } else {
                        // With a field builder active, the value is taken from it, because time_
                        // was set to null when that builder was created.
                        result.time_ = timeBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000010;
                }
                if (((from_bitField0_ & 0x00000020) != 0)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.modifiedBy_ = modifiedBy_;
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

            @Override
            public Builder mergeFrom(Message other) {
                // A message of this exact type takes the typed path; any other Message goes
                // through the reflective base merge.
                if (other instanceof DocumentVersion) {
                    return mergeFrom((DocumentVersion) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(DocumentVersion other) {
                // Merging the default instance changes nothing, so the method returns at once.
                if (other == DocumentVersion.getDefaultInstance()) return this;
                if (other.hasVersionId()) {
                    bitField0_ |= 0x00000001;
                    // Copies the stored object, String or ByteString, as it is, without converting
                    // it.
                    versionId_ = other.versionId_;
                    onChanged();
                }
                if (other.hasNotes()) {
                    // Message fields merge into any value already present, while scalars and
                    // strings overwrite it.
                    mergeNotes(other.getNotes());
                }
                if (other.hasVersion()) {
                    setVersion(other.getVersion());
                }
                if (other.hasIsPublished()) {
                    setIsPublished(other.getIsPublished());
                }
                if (other.hasTime()) {
                    mergeTime(other.getTime());
                }
                if (other.hasModifiedBy()) {
                    bitField0_ |= 0x00000020;
                    // Copies the stored object as it is, as versionId does above.
                    modifiedBy_ = other.modifiedBy_;
                    onChanged();
                }
                // Unknown fields from other are added to those already held, not substituted for
                // them.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Not memoized, because a builder can change between calls.
                if (hasNotes()) {
                    if (!getNotes().isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
                DocumentVersion parsedMessage = null;
                try {
                    // parsePartialFrom skips the initialization check, so a message that would
                    // fail isInitialized can still be merged here.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // If parsing fails partway, the fields read before the error are still merged
                    // in the finally block below. The builder can therefore end up partly updated
                    // when this method throws.
                    parsedMessage = (DocumentVersion) e.getUnfinishedMessage();
                    // unwrapIOException rethrows the original IOException when the parse error
                    // wraps one.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Same presence-bit layout as the message's bitField0_; buildPartial copies the bits
             * across one at a time.
             */
            private int bitField0_;

            /**
             * Like the message field, it can hold either a String or a ByteString, and the two
             * getters below convert between them and cache the result.
             */
            private Object versionId_ = "";

            /**
             * <code>optional string versionId = 1;</code>
             */
            public boolean hasVersionId() {
                return ((bitField0_ & 0x00000001) != 0);
            }

            /**
             * <code>optional string versionId = 1;</code>
             */
            public String getVersionId() {
                // Same decode-and-cache logic as the message getter, with the instanceof test
                // inverted.
                Object ref = versionId_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                        (ByteString) ref;
                    String s = bs.toStringUtf8();
                    versionId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string versionId = 1;</code>
             */
            public ByteString
            getVersionIdBytes() {
                Object ref = versionId_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    versionId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string versionId = 1;</code>
             */
            public Builder setVersionId(
                String value) {
                // Null is rejected; clearVersionId is the way to remove the field.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                versionId_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string versionId = 1;</code>
             */
            public Builder clearVersionId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                // Resets the value to the default instance's value as well as clearing the bit. A
                // later buildPartial, which copies this field regardless of the bit, therefore
                // copies the default.
                versionId_ = getDefaultInstance().getVersionId();
                onChanged();
                return this;
            }

            /**
             * <code>optional string versionId = 1;</code>
             */
            public Builder setVersionIdBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Bytes that are not valid UTF-8 are rejected before anything is stored, so a
                // failing call leaves the builder unchanged.
                AbstractMessageLite.checkByteStringIsUtf8(value);
                bitField0_ |= 0x00000001;
                versionId_ = value;
                onChanged();
                return this;
            }

            private TextBodyProtos.TextBody notes_;
            /**
             * Once created, this field builder owns the notes value and notes_ stays null; every
             * notes accessor therefore checks notesBuilder_ first.
             */
            private SingleFieldBuilderV3<
                TextBodyProtos.TextBody, TextBodyProtos.TextBody.Builder, TextBodyProtos.TextBodyOrBuilder> notesBuilder_;

            /**
             * <code>optional .com.zoho.shapes.TextBody notes = 2;</code>
             */
            public boolean hasNotes() {
                return ((bitField0_ & 0x00000002) != 0);
            }

            /**
             * <code>optional .com.zoho.shapes.TextBody notes = 2;</code>
             */
            public TextBodyProtos.TextBody getNotes() {
                if (notesBuilder_ == null) {
                    return notes_ == null ? TextBodyProtos.TextBody.getDefaultInstance() : notes_;
                } else {
                    return notesBuilder_.getMessage();
                }
            }

            /**
             * <code>optional .com.zoho.shapes.TextBody notes = 2;</code>
             */
            public Builder setNotes(TextBodyProtos.TextBody value) {
                // On the direct path a null value throws here, before the bit is set.
                if (notesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    notes_ = value;
                    onChanged();
                } else {
                    notesBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }

            /**
             * <code>optional .com.zoho.shapes.TextBody notes = 2;</code>
             */
            public Builder setNotes(
                TextBodyProtos.TextBody.Builder builderForValue) {
                if (notesBuilder_ == null) {
                    // Calls build() on the supplied builder, so an incomplete TextBody makes this
                    // call fail.
                    notes_ = builderForValue.build();
                    onChanged();
                } else {
                    notesBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000002;
                return this;
            }

            /**
             * <code>optional .com.zoho.shapes.TextBody notes = 2;</code>
             */
            public Builder mergeNotes(TextBodyProtos.TextBody value) {
                if (notesBuilder_ == null) {
                    // An existing non-default notes is merged field by field with value; otherwise
                    // value replaces it. With notes unset, for example, mergeNotes(x) leaves
                    // notes_ == x.
                    if (((bitField0_ & 0x00000002) != 0) &&
                        notes_ != null &&
                        notes_ != TextBodyProtos.TextBody.getDefaultInstance()) {
                        notes_ = TextBodyProtos.TextBody.newBuilder(notes_).mergeFrom(value).buildPartial();
                    } else {
                        notes_ = value;
                    }
                    onChanged();
                } else {
                    notesBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }

            /**
             * <code>optional .com.zoho.shapes.TextBody notes = 2;</code>
             */
            public Builder clearNotes() {
                // Without a field builder the value is dropped to null; with one, the builder is
                // cleared but stays attached.
                if (notesBuilder_ == null) {
                    notes_ = null;
                    onChanged();
                } else {
                    notesBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            /**
             * <code>optional .com.zoho.shapes.TextBody notes = 2;</code>
             */
            public TextBodyProtos.TextBody.Builder getNotesBuilder() {
                // Marks notes present even if the caller never edits the returned builder, so
                // writeTo will then emit notes as an empty TextBody.
                bitField0_ |= 0x00000002;
                onChanged();
                return getNotesFieldBuilder().getBuilder();
            }

            /**
             * <code>optional .com.zoho.shapes.TextBody notes = 2;</code>
             */
            public TextBodyProtos.TextBodyOrBuilder getNotesOrBuilder() {
                if (notesBuilder_ != null) {
                    return notesBuilder_.getMessageOrBuilder();
                } else {
                    return notes_ == null ?
                        TextBodyProtos.TextBody.getDefaultInstance() : notes_;
                }
            }

            /**
             * <code>optional .com.zoho.shapes.TextBody notes = 2;</code>
             */
            private SingleFieldBuilderV3<
                TextBodyProtos.TextBody, TextBodyProtos.TextBody.Builder, TextBodyProtos.TextBodyOrBuilder>
            getNotesFieldBuilder() {
                if (notesBuilder_ == null) {
                    // Seeds the field builder with the current notes value, or the default
                    // instance, and hands ownership to it by setting notes_ to null.
                    notesBuilder_ = new SingleFieldBuilderV3<
                        TextBodyProtos.TextBody, TextBodyProtos.TextBody.Builder, TextBodyProtos.TextBodyOrBuilder>(
                        getNotes(),
                        getParentForChildren(),
                        isClean());
                    notes_ = null;
                }
                return notesBuilder_;
            }

            private int version_;

            /**
             * <code>optional int32 version = 3;</code>
             */
            public boolean hasVersion() {
                return ((bitField0_ & 0x00000004) != 0);
            }

            /**
             * <code>optional int32 version = 3;</code>
             */
            public int getVersion() {
                return version_;
            }

            /**
             * <code>optional int32 version = 3;</code>
             */
            public Builder setVersion(int value) {
                // Sets the bit together with the value, so an explicit 0 still counts as present.
                bitField0_ |= 0x00000004;
                version_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 version = 3;</code>
             */
            public Builder clearVersion() {
                // Clears the bit and restores 0, so hasVersion and getVersion agree again.
                bitField0_ = (bitField0_ & ~0x00000004);
                version_ = 0;
                onChanged();
                return this;
            }

            private boolean isPublished_;

            /**
             * <code>optional bool isPublished = 4;</code>
             */
            public boolean hasIsPublished() {
                return ((bitField0_ & 0x00000008) != 0);
            }

            /**
             * <code>optional bool isPublished = 4;</code>
             */
            public boolean getIsPublished() {
                return isPublished_;
            }

            /**
             * <code>optional bool isPublished = 4;</code>
             */
            public Builder setIsPublished(boolean value) {
                // Sets the bit together with the value, so an explicit false still counts as
                // present.
                bitField0_ |= 0x00000008;
                isPublished_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional bool isPublished = 4;</code>
             */
            public Builder clearIsPublished() {
                // Clears the bit and restores false.
                bitField0_ = (bitField0_ & ~0x00000008);
                isPublished_ = false;
                onChanged();
                return this;
            }

            private TimeProtos.Time time_;
            /**
             * Same ownership rule as notesBuilder_: once this exists, time_ stays null and every
             * time accessor goes through the builder.
             */
            private SingleFieldBuilderV3<
                TimeProtos.Time, TimeProtos.Time.Builder, TimeProtos.TimeOrBuilder> timeBuilder_;

            /**
             * <code>optional .com.zoho.common.Time time = 5;</code>
             */
            public boolean hasTime() {
                return ((bitField0_ & 0x00000010) != 0);
            }

            /**
             * <code>optional .com.zoho.common.Time time = 5;</code>
             */
            public TimeProtos.Time getTime() {
                if (timeBuilder_ == null) {
                    return time_ == null ? TimeProtos.Time.getDefaultInstance() : time_;
                } else {
                    return timeBuilder_.getMessage();
                }
            }

            /**
             * <code>optional .com.zoho.common.Time time = 5;</code>
             */
            public Builder setTime(TimeProtos.Time value) {
                // On the direct path a null value throws here, before the bit is set.
                if (timeBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    time_ = value;
                    onChanged();
                } else {
                    timeBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000010;
                return this;
            }

            /**
             * <code>optional .com.zoho.common.Time time = 5;</code>
             */
            public Builder setTime(
                TimeProtos.Time.Builder builderForValue) {
                if (timeBuilder_ == null) {
                    // Calls build() on the supplied builder, so an incomplete Time makes this call
                    // fail.
                    time_ = builderForValue.build();
                    onChanged();
                } else {
                    timeBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000010;
                return this;
            }

            /**
             * <code>optional .com.zoho.common.Time time = 5;</code>
             */
            public Builder mergeTime(TimeProtos.Time value) {
                if (timeBuilder_ == null) {
                    // Same merge-or-replace rule as mergeNotes: only an existing non-default time
                    // is merged into.
                    if (((bitField0_ & 0x00000010) != 0) &&
                        time_ != null &&
                        time_ != TimeProtos.Time.getDefaultInstance()) {
                        time_ = TimeProtos.Time.newBuilder(time_).mergeFrom(value).buildPartial();
                    } else {
                        time_ = value;
                    }
                    onChanged();
                } else {
                    timeBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000010;
                return this;
            }

            /**
             * <code>optional .com.zoho.common.Time time = 5;</code>
             */
            public Builder clearTime() {
                if (timeBuilder_ == null) {
                    time_ = null;
                    onChanged();
                } else {
                    timeBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            /**
             * <code>optional .com.zoho.common.Time time = 5;</code>
             */
            public TimeProtos.Time.Builder getTimeBuilder() {
                // Marks time present even if the returned builder is never edited.
                bitField0_ |= 0x00000010;
                onChanged();
                return getTimeFieldBuilder().getBuilder();
            }

            /**
             * <code>optional .com.zoho.common.Time time = 5;</code>
             */
            public TimeProtos.TimeOrBuilder getTimeOrBuilder() {
                if (timeBuilder_ != null) {
                    return timeBuilder_.getMessageOrBuilder();
                } else {
                    return time_ == null ?
                        TimeProtos.Time.getDefaultInstance() : time_;
                }
            }

            /**
             * <code>optional .com.zoho.common.Time time = 5;</code>
             */
            private SingleFieldBuilderV3<
                TimeProtos.Time, TimeProtos.Time.Builder, TimeProtos.TimeOrBuilder>
            getTimeFieldBuilder() {
                if (timeBuilder_ == null) {
                    // Seeds the field builder with the current time value, or the default
                    // instance, and hands ownership to it by setting time_ to null.
                    timeBuilder_ = new SingleFieldBuilderV3<
                        TimeProtos.Time, TimeProtos.Time.Builder, TimeProtos.TimeOrBuilder>(
                        getTime(),
                        getParentForChildren(),
                        isClean());
                    time_ = null;
                }
                return timeBuilder_;
            }

            /**
             * Holds either a String or a ByteString, with the same conversions as versionId_.
             */
            private Object modifiedBy_ = "";

            /**
             * <code>optional string modifiedBy = 6;</code>
             */
            public boolean hasModifiedBy() {
                return ((bitField0_ & 0x00000020) != 0);
            }

            /**
             * <code>optional string modifiedBy = 6;</code>
             */
            public String getModifiedBy() {
                Object ref = modifiedBy_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                        (ByteString) ref;
                    String s = bs.toStringUtf8();
                    modifiedBy_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string modifiedBy = 6;</code>
             */
            public ByteString
            getModifiedByBytes() {
                Object ref = modifiedBy_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    modifiedBy_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string modifiedBy = 6;</code>
             */
            public Builder setModifiedBy(
                String value) {
                // Null is rejected; clearModifiedBy is the way to remove the field.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                modifiedBy_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string modifiedBy = 6;</code>
             */
            public Builder clearModifiedBy() {
                bitField0_ = (bitField0_ & ~0x00000020);
                // Resets the value to the default as well as clearing the bit, because
                // buildPartial copies this field regardless of the bit.
                modifiedBy_ = getDefaultInstance().getModifiedBy();
                onChanged();
                return this;
            }

            /**
             * <code>optional string modifiedBy = 6;</code>
             */
            public Builder setModifiedByBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Bytes that are not valid UTF-8 are rejected before anything is stored.
                AbstractMessageLite.checkByteStringIsUtf8(value);
                bitField0_ |= 0x00000020;
                modifiedBy_ = value;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
                // Forwards to the base class; the override only makes the method final and fixes
                // the Builder return type.
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        /**
         * Shared empty message with no presence bits. newBuilder starts from it, and identity
         * comparisons against it let mergeFrom and toBuilder skip work.
         */
        private static final DocumentVersion DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new DocumentVersion();
        }

        public static DocumentVersion getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final Parser<DocumentVersion>
            PARSER = new AbstractParser<DocumentVersion>() {
            @Override
            public DocumentVersion parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
                return new DocumentVersion(input, extensionRegistry);
            }
        };

        public static Parser<DocumentVersion> parser() {
            return PARSER;
        }

        @Override
        public Parser<DocumentVersion> getParserForType() {
            return PARSER;
        }

        @Override
        public DocumentVersion getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Both are set once by the static initialiser below and read by DocumentVersion and its
     * Builder.
     */
    private static final Descriptors.Descriptor
        internal_static_com_zoho_startwith_DocumentVersion_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
        internal_static_com_zoho_startwith_DocumentVersion_fieldAccessorTable;

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    private static Descriptors.FileDescriptor
        descriptor;

    static {
        // Serialized description of the message's .proto file. It must stay consistent with the
        // field numbers and types that the parsing and writing code above relies on.
        String[] descriptorData = {
            "\n\037startwith/documentversion.proto\022\022com.z" +
                "oho.startwith\032\025shapes/textbody.proto\032\021co" +
                "mmon/time.proto\"\227\002\n\017DocumentVersion\022\026\n\t" +
                "versionId\030\001 \001(\tH\000\210\001\001\022-\n\005notes\030\002 \001(\0132\031.c" +
                "om.zoho.shapes.TextBodyH\001\210\001\001\022\024\n\007version" +
                "\030\003 \001(\005H\002\210\001\001\022\030\n\013isPublished\030\004 \001(\010H\003\210\001\001\022(" +
                "\n\004time\030\005 \001(\0132\025.com.zoho.common.TimeH\004\210\001" +
                "\001\022\027\n\nmodifiedBy\030\006 \001(\tH\005\210\001\001B\014\n\n_versionI" +
                "dB\010\n\006_notesB\n\n\010_versionB\016\n\014_isPublishedB" +
                "\007\n\005_timeB\r\n\013_modifiedByB+\n\022com.zoho.star" +
                "twithB\025DocumentVersionProtosb\006proto3"
        };
        // Builds the file descriptor and resolves its references to TextBody and Time against the
        // two dependency descriptors passed in.
        descriptor = Descriptors.FileDescriptor
            .internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]
                    {
                        TextBodyProtos.getDescriptor(),
                        TimeProtos.getDescriptor(),
                    });
        // Takes the first message type in the file as the descriptor for DocumentVersion.
        internal_static_com_zoho_startwith_DocumentVersion_descriptor =
            getDescriptor().getMessageTypes().get(0);
        // Field names followed by the names of the synthetic oneofs of the optional fields
        internal_static_com_zoho_startwith_DocumentVersion_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_zoho_startwith_DocumentVersion_descriptor,
            new String[]{"VersionId", "Notes", "Version", "IsPublished", "Time", "ModifiedBy",
                "VersionId", "Notes", "Version", "IsPublished", "Time", "ModifiedBy",});
        // Touching each dependency descriptor forces its class to finish static initialisation.
        TextBodyProtos.getDescriptor();
        TimeProtos.getDescriptor();
    }
}
