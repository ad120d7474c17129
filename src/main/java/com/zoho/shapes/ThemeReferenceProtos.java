/*
 * Defines the ThemeReference message, an immutable record with up to four optional parts: a fill
 * Reference, a stroke Reference, a FontReference and a useBGFill flag, each tracked by its own
 * presence bit. Values come in through the Builder, whose setters and merges set bits and values,
 * or through PARSER, which reads wire tags into a new instance. buildPartial copies only the
 * present fields out of a Builder. writeTo and getSerializedSize walk the same present fields in
 * field-number order, and equals and hashCode compare presence as well as values. Reflective
 * access on either class reads the descriptor and accessor table that the outer static block
 * builds.
 */
package com.zoho.shapes;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.shapes.FontReferenceProtos.FontReference;
import com.zoho.shapes.FontReferenceProtos.FontReferenceOrBuilder;
import com.zoho.shapes.ReferenceProtos.Reference;
import com.zoho.shapes.ReferenceProtos.ReferenceOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public final class ThemeReferenceProtos {
    /**
     * Private, so the outer class only groups the message type with its static descriptor setup
     * and is never instantiated.
     */
    private ThemeReferenceProtos () {
    }

    /**
     * The body is empty, so no extensions are registered and any registry passed in is left
     * unchanged.
     */
    public static void registerAllExtensions (ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions (ExtensionRegistry registry) {
        // The cast selects the lite overload. Without it, overload resolution would pick this same
        // method again and recurse until the stack overflows.
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * A read-only view shared by the immutable message and its Builder, so code that only reads
     * fields can accept either one.
     */
    public interface ThemeReferenceOrBuilder extends MessageOrBuilder {

        /**
         * Each has method reports a presence bit. The matching get method still returns a usable
         * value when the field is absent (a default instance or false), so callers that need to
         * know about absence must check has first.
         */
        boolean hasFillRef ();

        Reference getFillRef ();

        ReferenceOrBuilder getFillRefOrBuilder ();

        boolean hasStrokeRef ();

        Reference getStrokeRef ();

        ReferenceOrBuilder getStrokeRefOrBuilder ();

        boolean hasFontRef ();

        FontReference getFontRef ();

        FontReferenceOrBuilder getFontRefOrBuilder ();

        boolean hasUseBGFill ();

        boolean getUseBGFill ();

        /**
         * The remaining declarations restate reflective accessors so they can be reached through
         * this interface type.
         */
        List findInitializationErrors ();

        @Override
        Map getAllFields ();

        Message getDefaultInstanceForType_2 ();

        @Override
        MessageLite getDefaultInstanceForType ();

        @Override
        Descriptors.Descriptor getDescriptorForType ();

        @Override
        Object getField (Descriptors.FieldDescriptor field);

        String getInitializationErrorString ();

        Descriptors.FieldDescriptor getOneofFieldDescriptor (Descriptors.OneofDescriptor oneof);

        Object getRepeatedField (Descriptors.FieldDescriptor field, int index);

        int getRepeatedFieldCount (Descriptors.FieldDescriptor field);

        @Override
        UnknownFieldSet getUnknownFields ();

        @Override
        boolean hasField (Descriptors.FieldDescriptor field);

        boolean hasOneof (Descriptors.OneofDescriptor oneof);

        @Override
        boolean isInitialized ();
    }

    /**
     * Immutable once constructed: fields are assigned only by the parsing constructor or by
     * Builder.buildPartial, which is why sizes, hashes and initialization results can be cached.
     */
    public static final class ThemeReference extends GeneratedMessageV3 implements ThemeReferenceOrBuilder {
        private static final long serialVersionUID = 0L;

        /**
         * Presence bits: 0x1 fillRef, 0x2 strokeRef, 0x4 fontRef, 0x8 useBGFill. A field counts as
         * set only when its bit is on, whatever value is stored.
         */
        private int bitField0_;

        /**
         * Schema field numbers; hashCode also mixes them in, so equal values sitting in different
         * fields hash differently.
         */
        public static final int FILLREF_FIELD_NUMBER = 1;
        /**
         * Null when never assigned. The getters substitute Reference.getDefaultInstance(), so
         * callers never receive null.
         */
        private Reference fillRef_;

        @Override
        public boolean hasFillRef () {
            return ((bitField0_ & 0x00000001) != 0);
        }

        @Override
        public Reference getFillRef () {
            return fillRef_ == null ? Reference.getDefaultInstance () : fillRef_;
        }

        @Override
        public ReferenceOrBuilder getFillRefOrBuilder () {
            return fillRef_ == null ? Reference.getDefaultInstance () : fillRef_;
        }

        public static final int STROKEREF_FIELD_NUMBER = 2;
        private Reference strokeRef_;

        @Override
        public boolean hasStrokeRef () {
            return ((bitField0_ & 0x00000002) != 0);
        }

        @Override
        public Reference getStrokeRef () {
            return strokeRef_ == null ? Reference.getDefaultInstance () : strokeRef_;
        }

        @Override
        public ReferenceOrBuilder getStrokeRefOrBuilder () {
            return strokeRef_ == null ? Reference.getDefaultInstance () : strokeRef_;
        }

        public static final int FONTREF_FIELD_NUMBER = 3;
        private FontReference fontRef_;

        @Override
        public boolean hasFontRef () {
            return ((bitField0_ & 0x00000004) != 0);
        }

        @Override
        public FontReference getFontRef () {
            return fontRef_ == null ? FontReference.getDefaultInstance () : fontRef_;
        }

        @Override
        public FontReferenceOrBuilder getFontRefOrBuilder () {
            return fontRef_ == null ? FontReference.getDefaultInstance () : fontRef_;
        }

        public static final int USEBGFILL_FIELD_NUMBER = 4;
        /**
         * Defaults to false. The getter returns false both when the flag is absent and when it is
         * present and false; only hasUseBGFill tells these apart.
         */
        private boolean useBGFill_;

        @Override
        public boolean hasUseBGFill () {
            return ((bitField0_ & 0x00000008) != 0);
        }

        @Override
        public boolean getUseBGFill () {
            return useBGFill_;
        }

        /**
         * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true. Caching
         * holds because the message cannot change after construction.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized () {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) { return true; }
            if (isInitialized == 0) { return false; }

            // Only present sub-messages are checked; an absent one never fails, and useBGFill has
            // no requirement. The first failing check stores 0, so later calls return at once.
            if (hasFillRef () && !getFillRef ().isInitialized ()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (hasStrokeRef () && !getStrokeRef ().isInitialized ()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (hasFontRef () && !getFontRef ().isInitialized ()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo (CodedOutputStream output) throws IOException {
            // Fields are written in ascending field-number order, each only when its bit is set,
            // so a cleared field produces no bytes. getSerializedSize must test exactly the same
            // conditions, or the computed size would disagree with the bytes written.
            if (((bitField0_ & 0x00000001) != 0)) {
                output.writeMessage (1, getFillRef ());
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                output.writeMessage (2, getStrokeRef ());
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                output.writeMessage (3, getFontRef ());
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                output.writeBool (4, useBGFill_);
            }
            // Unrecognized fields kept from parsing are written back last, so they survive a
            // parse-and-write round trip.
            unknownFields.writeTo (output);
        }

        @Override
        public int getSerializedSize () {
            // -1 marks the size as not yet computed. The result is stored in memoizedSize because
            // the message never changes.
            int size = memoizedSize;
            if (size != -1) { return size; }

            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                // A message field costs its tag, its length prefix and its body. For example, a
                // fillRef whose own size is 5 adds 1 tag byte + 1 length byte + 5 = 7.
                size += CodedOutputStream.computeMessageSize (1, getFillRef ());
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                size += CodedOutputStream.computeMessageSize (2, getStrokeRef ());
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                size += CodedOutputStream.computeMessageSize (3, getFontRef ());
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                // A bool always takes one tag byte plus one value byte, though the library helper
                // still takes the value.
                size += CodedOutputStream.computeBoolSize (4, useBGFill_);
            }
            // The unknown fields' size is added so the total matches what writeTo emits after the
            // known fields.
            size += unknownFields.getSerializedSize ();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals (final Object obj) {
            if (obj == this) {
                return true;
            }
            // An object of another type falls back to the superclass comparison instead of
            // returning false directly.
            if (!(obj instanceof ThemeReference)) {
                return super.equals (obj);
            }
            ThemeReference other = (ThemeReference) obj;

            // Presence must match before values are compared. A message with useBGFill set to
            // false is therefore not equal to one where it was never set, even though both getters
            // return false.
            if (hasFillRef () != other.hasFillRef ()) { return false; }
            if (hasFillRef ()) {
                if (!getFillRef ().equals (other.getFillRef ())) { return false; }
            }
            if (hasStrokeRef () != other.hasStrokeRef ()) { return false; }
            if (hasStrokeRef ()) {
                if (!getStrokeRef ().equals (other.getStrokeRef ())) { return false; }
            }
            if (hasFontRef () != other.hasFontRef ()) { return false; }
            if (hasFontRef ()) {
                if (!getFontRef ().equals (other.getFontRef ())) { return false; }
            }
            if (hasUseBGFill () != other.hasUseBGFill ()) { return false; }
            if (hasUseBGFill ()) {
                if (getUseBGFill ()
                        != other.getUseBGFill ()) { return false; }
            }
            // Unknown fields take part as well, so inputs that differ only in unrecognized fields
            // parse into unequal messages.
            if (!unknownFields.equals (other.unknownFields)) { return false; }
            return true;
        }

        @Override
        public int hashCode () {
            // 0 doubles as the not-computed marker, so a hash that really comes out as 0 is
            // recomputed on every call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            // Mixing in the descriptor keeps messages of other types that hold the same field
            // values from producing the same hash.
            hash = (19 * hash) + getDescriptor ().hashCode ();
            if (hasFillRef ()) {
                hash = (37 * hash) + FILLREF_FIELD_NUMBER;
                hash = (53 * hash) + getFillRef ().hashCode ();
            }
            if (hasStrokeRef ()) {
                hash = (37 * hash) + STROKEREF_FIELD_NUMBER;
                hash = (53 * hash) + getStrokeRef ().hashCode ();
            }
            if (hasFontRef ()) {
                hash = (37 * hash) + FONTREF_FIELD_NUMBER;
                hash = (53 * hash) + getFontRef ().hashCode ();
            }
            // Worked step: with useBGFill present and true, the running hash h becomes 37*h + 4,
            // and that result times 53 plus 1231, which is the standard boolean hash of true.
            if (hasUseBGFill ()) {
                hash = (37 * hash) + USEBGFILL_FIELD_NUMBER;
                hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean (getUseBGFill ());
            }
            hash = (29 * hash) + unknownFields.hashCode ();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Every byte-based parseFrom delegates to PARSER. It throws InvalidProtocolBufferException
         * when the data is malformed or when the result fails isInitialized.
         */
        public static ThemeReference parseFrom (
                java.nio.ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom (data);
        }

        public static ThemeReference parseFrom (
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom (data, extensionRegistry);
        }

        public static ThemeReference parseFrom (ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom (data);
        }

        public static ThemeReference parseFrom (
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom (data, extensionRegistry);
        }

        public static ThemeReference parseFrom (byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom (data);
        }

        public static ThemeReference parseFrom (
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom (data, extensionRegistry);
        }

        public static ThemeReference parseFrom (InputStream input)
                throws IOException {
            // Stream variants go through parseWithIOException, so plain I/O failures surface as
            // IOException instead of staying wrapped in a protocol exception.
            return GeneratedMessageV3
                    .parseWithIOException (PARSER, input);
        }

        public static ThemeReference parseFrom (
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException (PARSER, input, extensionRegistry);
        }

        public static ThemeReference parseDelimitedFrom (InputStream input)
                throws IOException {
            // Reads a varint length prefix first and consumes only that many bytes, so several
            // messages can be read back in turn from one stream. Returns null when the stream is
            // already at its end.
            return GeneratedMessageV3
                    .parseDelimitedWithIOException (PARSER, input);
        }

        public static ThemeReference parseDelimitedFrom (
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException (PARSER, input, extensionRegistry);
        }

        public static ThemeReference parseFrom (CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException (PARSER, input);
        }

        public static ThemeReference parseFrom (
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException (PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType () { return newBuilder (); }

        public static Builder newBuilder () {
            // Starts from the shared default instance, which toBuilder turns into a fresh, empty
            // Builder.
            return DEFAULT_INSTANCE.toBuilder ();
        }

        public static Builder newBuilder (ThemeReference prototype) {
            // Copies the present fields of prototype into a new Builder through the typed
            // mergeFrom.
            return DEFAULT_INSTANCE.toBuilder ().mergeFrom (prototype);
        }

        public Builder toBuilder () {
            // The default instance has nothing present, so it gets a plain new Builder and the
            // merge is skipped. Any other instance is merged into a fresh Builder.
            return this == DEFAULT_INSTANCE
                    ? new Builder () : new Builder ().mergeFrom (this);
        }

        // Untyped variants required by the protobuf runtime.
        @Override
        public MessageLite.Builder toBuilder_2 () {
            return toBuilder ();
        }

        @Override
        public MessageLite.Builder newBuilderForType_2 () {
            return newBuilderForType ();
        }

        @Override
        public Builder newBuilderForType (BuilderParent parent) {
            // A builder created with a parent reports its edits upward, which lets an enclosing
            // builder learn that this nested value changed.
            Builder builder = new Builder (parent);
            return builder;
        }

        /**
         * The mutable counterpart used to assemble a ThemeReference. Each sub-message field is
         * held either as a plain value (such as fillRef_) or, once a nested builder is requested,
         * inside a SingleFieldBuilderV3 (such as fillRefBuilder_). Only one of the two holds the
         * value at a time, and every accessor branches on which one is active.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder>
                implements ThemeReferenceOrBuilder {

            public static final Descriptors.Descriptor getDescriptor () {
                return internal_static_com_zoho_shapes_ThemeReference_descriptor;
            }

            @Override
            public FieldAccessorTable internalGetFieldAccessorTable () {
                // ensureFieldAccessorsInitialized binds the shared accessor table to the message
                // and Builder classes lazily, on first reflective use.
                internal_static_com_zoho_shapes_ThemeReference_fieldAccessorTable
                        .ensureFieldAccessorsInitialized (ThemeReference.class, Builder.class);
                return internal_static_com_zoho_shapes_ThemeReference_fieldAccessorTable;
            }

            private Builder () {
                maybeForceBuilderInitialization ();
            }

            private Builder (BuilderParent parent) {
                super (parent);
                maybeForceBuilderInitialization ();
            }

            private void maybeForceBuilderInitialization () {
                // alwaysUseFieldBuilders is a library flag. When it is on, all three nested field
                // builders are created up front instead of on the first call that needs them.
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getFillRefFieldBuilder ();
                    getStrokeRefFieldBuilder ();
                    getFontRefFieldBuilder ();
                }
            }

            @Override
            public Builder clear () {
                // After the base-class reset, each sub-message is cleared in whichever storage is
                // active. An existing SingleFieldBuilderV3 is emptied rather than dropped, and
                // each presence bit is turned off after its value.
                super.clear ();
                if (fillRefBuilder_ == null) {
                    fillRef_ = null;
                } else {
                    fillRefBuilder_.clear$2 ();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                if (strokeRefBuilder_ == null) {
                    strokeRef_ = null;
                } else {
                    strokeRefBuilder_.clear$2 ();
                }
                bitField0_ = (bitField0_ & ~0x00000002);
                if (fontRefBuilder_ == null) {
                    fontRef_ = null;
                } else {
                    fontRefBuilder_.clear$2 ();
                }
                bitField0_ = (bitField0_ & ~0x00000004);
                // useBGFill returns to false together with its bit, so the builder reads the same
                // as a freshly created one.
                useBGFill_ = false;
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType () {
                return internal_static_com_zoho_shapes_ThemeReference_descriptor;
            }

            @Override
            public MessageLite getDefaultInstanceForType () {
                return getDefaultInstanceForType_2 ();
            }

            @Override
            public ThemeReference getDefaultInstanceForType_2 () {
                return ThemeReference.getDefaultInstance ();
            }

            @Override
            public ThemeReference build () {
                // buildPartial never checks nested messages. build adds that check and throws an
                // UninitializedMessageException when a present sub-message is not initialized.
                ThemeReference result = buildPartial ();
                if (!result.isInitialized ()) {
                    throw newUninitializedMessageException (result);
                }
                return result;
            }

            @Override
            public ThemeReference buildPartial () {
                // The new message receives only the fields whose bits are set, and nested builders
                // are built now, so later edits to this Builder do not reach the result. Example:
                // with bits 0x5 set, fillRef and fontRef are copied and the result's bitField0_
                // ends as 0x5.
                ThemeReference result = new ThemeReference (this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    if (fillRefBuilder_ == null) {
                        result.fillRef_ = fillRef_;
                    } else {
                        result.fillRef_ = fillRefBuilder_.build ();
                    }
                    to_bitField0_ |= 0x00000001;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    if (strokeRefBuilder_ == null) {
                        result.strokeRef_ = strokeRef_;
                    } else {
                        result.strokeRef_ = strokeRefBuilder_.build ();
                    }
                    to_bitField0_ |= 0x00000002;
                }
                if (((from_bitField0_ & 0x00000004) != 0)) {
                    if (fontRefBuilder_ == null) {
                        result.fontRef_ = fontRef_;
                    } else {
                        result.fontRef_ = fontRefBuilder_.build ();
                    }
                    to_bitField0_ |= 0x00000004;
                }
                if (((from_bitField0_ & 0x00000008) != 0)) {
                    result.useBGFill_ = useBGFill_;
                    to_bitField0_ |= 0x00000008;
                }
                result.bitField0_ = to_bitField0_;
                onBuilt ();
                return result;
            }

            // Untyped variants required by the protobuf runtime.
            @Override
            public MessageLite build_2 () {
                return build ();
            }

            @Override
            public MessageLite buildPartial_2 () {
                return buildPartial ();
            }

            @Override
            public MessageLite.Builder clear_2 () {
                return clear ();
            }

            @Override
            public MessageLite.Builder clone_2 () {
                return clone ();
            }

            @Override
            public Message.Builder mergeFrom_3 (
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return mergeFrom (input, extensionRegistry);
            }

            @Override
            public Builder clone () {
                return super.clone ();
            }

            /**
             * These reflective setters pass straight to the base class, which finds fields through
             * the accessor table. They are overridden only so that they return Builder for
             * chaining.
             */
            @Override
            public Builder setField (
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField (field, value);
            }

            @Override
            public Builder clearField (
                    Descriptors.FieldDescriptor field) {
                return super.clearField (field);
            }

            @Override
            public Builder clearOneof (
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof (oneof);
            }

            @Override
            public Builder setRepeatedField (
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField (field, index, value);
            }

            @Override
            public Builder addRepeatedField (
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField (field, value);
            }

            @Override
            public Builder mergeFrom (Message other) {
                // A ThemeReference takes the typed merge below. Any other Message goes through the
                // base class's reflective merge.
                if (other instanceof ThemeReference) {
                    return mergeFrom ((ThemeReference) other);
                } else {
                    super.mergeFrom (other);
                    return this;
                }
            }

            /**
             * Merge rules: present sub-messages in other are merged field by field into this
             * builder's current ones, and a present useBGFill overwrites. Fields absent in other
             * leave this builder unchanged, and other's unknown fields are merged in. The default
             * instance is detected by identity and returns at once.
             */
            public Builder mergeFrom (ThemeReference other) {
                if (other == ThemeReference.getDefaultInstance ()) {
                    return this;
                }
                if (other.hasFillRef ()) {
                    mergeFillRef (other.getFillRef ());
                }
                if (other.hasStrokeRef ()) {
                    mergeStrokeRef (other.getStrokeRef ());
                }
                if (other.hasFontRef ()) {
                    mergeFontRef (other.getFontRef ());
                }
                if (other.hasUseBGFill ()) {
                    setUseBGFill (other.getUseBGFill ());
                }
                this.mergeUnknownFields (other.unknownFields);
                onChanged ();
                return this;
            }

            @Override
            public final boolean isInitialized () {
                // Unlike the message's version, this result is not cached, because the builder can
                // still change between calls.
                if (hasFillRef ()) {
                    if (!getFillRef ().isInitialized ()) {
                        return false;
                    }
                }
                if (hasStrokeRef ()) {
                    if (!getStrokeRef ().isInitialized ()) {
                        return false;
                    }
                }
                if (hasFontRef ()) {
                    if (!getFontRef ().isInitialized ()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Builder mergeFrom (
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Parses into a separate message first and merges it in afterwards. If parsing
                // fails midway, the finally block still merges the partly read message carried on
                // the exception before the error is rethrown, so fields read before the failure
                // remain in this builder.
                ThemeReference parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom (input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ThemeReference) e.unfinishedMessage;
                    // unwrapIOException throws the underlying IOException when the failure came
                    // from the stream itself, and the protocol exception otherwise.
                    throw e.unwrapIOException ();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom (parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Same bit layout as the message's bitField0_; buildPartial copies exactly the bits
             * that are on.
             */
            private int bitField0_;

            /**
             * Holds the value only while fillRefBuilder_ is null. getFillRefFieldBuilder moves the
             * value into the nested builder and nulls this field.
             */
            private Reference fillRef_;
            private SingleFieldBuilderV3<
                    Reference, Reference.Builder, ReferenceOrBuilder>fillRefBuilder_;

            public boolean hasFillRef () {
                return ((bitField0_ & 0x00000001) != 0);
            }

            public Reference getFillRef () {
                if (fillRefBuilder_ == null) {
                    return fillRef_ == null ? Reference.getDefaultInstance () : fillRef_;
                } else {
                    // While a nested builder is active, the current value is always read from it,
                    // never from fillRef_.
                    return fillRefBuilder_.getMessage$1 ();
                }
            }

            /**
             * Replaces any earlier fillRef outright, with no merge, and marks it present. On the
             * direct path, a null value throws NullPointerException before the bit is touched.
             */
            public Builder setFillRef (Reference value) {
                if (fillRefBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException ();
                    }
                    fillRef_ = value;
                    onChanged ();
                } else {
                    fillRefBuilder_.setMessage (value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * The passed builder is built immediately, so edits made to it afterwards are not seen
             * by this field.
             */
            public Builder setFillRef (
                    Reference.Builder builderForValue) {
                if (fillRefBuilder_ == null) {
                    fillRef_ = builderForValue.build ();
                    onChanged ();
                } else {
                    fillRefBuilder_.setMessage (builderForValue.build ());
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * Merges only when a non-default fillRef is already present: the argument's set fields
             * are overlaid onto it through a temporary builder. Otherwise the argument simply
             * replaces the stored value, even when the bit is on but the stored value is the
             * default instance.
             */
            public Builder mergeFillRef (Reference value) {
                if (fillRefBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) != 0) &&
                            fillRef_ != null &&
                            fillRef_ != Reference.getDefaultInstance ()) {
                        fillRef_ = Reference.newBuilder (fillRef_).mergeFrom (value)
                                .buildPartial ();
                    } else {
                        fillRef_ = value;
                    }
                    onChanged ();
                } else {
                    fillRefBuilder_.mergeFrom (value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * Clears the value and the bit through whichever storage is active. A
             * SingleFieldBuilderV3 that already exists stays in place for later use.
             */
            public Builder clearFillRef () {
                if (fillRefBuilder_ == null) {
                    fillRef_ = null;
                    onChanged ();
                } else {
                    fillRefBuilder_.clear$2 ();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            /**
             * Marks fillRef present before handing out a nested builder, so calling this alone
             * makes the field present even if nothing is edited. Edits made through the returned
             * builder appear in later reads and builds.
             */
            public Reference.Builder getFillRefBuilder () {
                bitField0_ |= 0x00000001;
                onChanged ();
                return getFillRefFieldBuilder ().getBuilder ();
            }

            /**
             * When a nested builder exists, returns its live view, which can change as that
             * builder is edited. Otherwise returns the stored value or the default instance.
             */
            public ReferenceOrBuilder getFillRefOrBuilder () {
                if (fillRefBuilder_ != null) {
                    return fillRefBuilder_.getMessageOrBuilder ();
                } else {
                    return fillRef_ == null ?
                            Reference.getDefaultInstance () : fillRef_;
                }
            }

            /**
             * Created lazily on first need and seeded with the current value (the default instance
             * when none is set). It is linked to this builder as its parent so nested edits
             * propagate upward, and fillRef_ is nulled so the nested builder becomes the only
             * holder of the value.
             */
            private SingleFieldBuilderV3<
                    Reference, Reference.Builder, ReferenceOrBuilder>
            getFillRefFieldBuilder () {
                if (fillRefBuilder_ == null) {
                    fillRefBuilder_ = new SingleFieldBuilderV3<
                            Reference, Reference.Builder, ReferenceOrBuilder> (
                            getFillRef (),
                            getParentForChildren (),
                            isClean ());
                    fillRef_ = null;
                }
                return fillRefBuilder_;
            }

            /**
             * Stroke reference: the same two-storage scheme as fillRef, with presence on bit 0x2.
             */
            private Reference strokeRef_;
            private SingleFieldBuilderV3<
                    Reference, Reference.Builder, ReferenceOrBuilder>
                    strokeRefBuilder_;

            public boolean hasStrokeRef () {
                return ((bitField0_ & 0x00000002) != 0);
            }

            public Reference getStrokeRef () {
                if (strokeRefBuilder_ == null) {
                    return strokeRef_ == null ? Reference.getDefaultInstance () : strokeRef_;
                } else {
                    return strokeRefBuilder_.getMessage$1 ();
                }
            }

            /**
             * The null check happens only on the direct path. Afterwards bit 0x2 is set whichever
             * storage now holds the value.
             */
            public Builder setStrokeRef (Reference value) {
                if (strokeRefBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException ();
                    }
                    strokeRef_ = value;
                    onChanged ();
                } else {
                    strokeRefBuilder_.setMessage (value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }

            public Builder setStrokeRef (
                    Reference.Builder builderForValue) {
                if (strokeRefBuilder_ == null) {
                    strokeRef_ = builderForValue.build ();
                    onChanged ();
                } else {
                    strokeRefBuilder_.setMessage (builderForValue.build ());
                }
                bitField0_ |= 0x00000002;
                return this;
            }

            /**
             * Example: with a present, non-default strokeRef, merging a Reference that sets only
             * some fields keeps the rest from the current value. With strokeRef absent, the
             * argument becomes the value as it is.
             */
            public Builder mergeStrokeRef (Reference value) {
                if (strokeRefBuilder_ == null) {
                    if (((bitField0_ & 0x00000002) != 0) &&
                            strokeRef_ != null && strokeRef_ != Reference.getDefaultInstance ()) {
                        strokeRef_ = Reference.newBuilder (strokeRef_).mergeFrom (value)
                                .buildPartial ();
                    } else {
                        strokeRef_ = value;
                    }
                    onChanged ();
                } else {
                    strokeRefBuilder_.mergeFrom (value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }

            /**
             * The bit is cleared after the value on both paths, so hasStrokeRef reads false
             * afterwards.
             */
            public Builder clearStrokeRef () {
                if (strokeRefBuilder_ == null) {
                    strokeRef_ = null;
                    onChanged ();
                } else {
                    strokeRefBuilder_.clear$2 ();
                }
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            /**
             * Calling this on an empty builder sets bit 0x2, so the built message writes strokeRef
             * as a present, possibly empty, sub-message under field 2.
             */
            public Reference.Builder getStrokeRefBuilder () {
                bitField0_ |= 0x00000002;
                onChanged ();
                return getStrokeRefFieldBuilder ().getBuilder ();
            }

            public ReferenceOrBuilder getStrokeRefOrBuilder () {
                if (strokeRefBuilder_ != null) {
                    return strokeRefBuilder_.getMessageOrBuilder ();
                } else {
                    return strokeRef_ == null ?
                            Reference.getDefaultInstance () : strokeRef_;
                }
            }

            private SingleFieldBuilderV3<
                    Reference, Reference.Builder, ReferenceOrBuilder>
            getStrokeRefFieldBuilder () {
                // The current value is passed in before strokeRef_ is nulled. Reversing those two
                // steps would seed the nested builder with the default instance and lose the
                // stored value.
                if (strokeRefBuilder_ == null) {
                    strokeRefBuilder_ = new SingleFieldBuilderV3<
                            Reference, Reference.Builder, ReferenceOrBuilder> (
                            getStrokeRef (),
                            getParentForChildren (),
                            isClean ());
                    strokeRef_ = null;
                }
                return strokeRefBuilder_;
            }

            /**
             * The font reference uses FontReference instead of Reference, but its storage,
             * presence bit (0x4) and merge rules match those of the two Reference fields.
             */
            private FontReference fontRef_;
            private SingleFieldBuilderV3<
                    FontReference, FontReference.Builder, FontReferenceOrBuilder>
                    fontRefBuilder_;

            public boolean hasFontRef () {
                return ((bitField0_ & 0x00000004) != 0);
            }

            public FontReference getFontRef () {
                if (fontRefBuilder_ == null) {
                    return fontRef_ == null ? FontReference.getDefaultInstance () : fontRef_;
                } else {
                    return fontRefBuilder_.getMessage$1 ();
                }
            }

            /**
             * Overwrites rather than merges. Use mergeFontRef to keep fields of the current value
             * that the new one leaves unset.
             */
            public Builder setFontRef (FontReference value) {
                if (fontRefBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException ();
                    }
                    fontRef_ = value;
                    onChanged ();
                } else {
                    fontRefBuilder_.setMessage (value);
                }
                bitField0_ |= 0x00000004;
                return this;
            }

            public Builder setFontRef (
                    FontReference.Builder builderForValue) {
                if (fontRefBuilder_ == null) {
                    fontRef_ = builderForValue.build ();
                    onChanged ();
                } else {
                    fontRefBuilder_.setMessage (builderForValue.build ());
                }
                bitField0_ |= 0x00000004;
                return this;
            }

            /**
             * The identity check against FontReference.getDefaultInstance() means a present but
             * default fontRef is replaced outright instead of being merged into.
             */
            public Builder mergeFontRef (FontReference value) {
                if (fontRefBuilder_ == null) {
                    if (((bitField0_ & 0x00000004) != 0) &&
                            fontRef_ != null &&
                            fontRef_ != FontReference.getDefaultInstance ()) {
                        fontRef_ = FontReference.newBuilder (fontRef_).mergeFrom (value)
                                .buildPartial ();
                    } else {
                        fontRef_ = value;
                    }
                    onChanged ();
                } else {
                    fontRefBuilder_.mergeFrom (value);
                }
                bitField0_ |= 0x00000004;
                return this;
            }

            public Builder clearFontRef () {
                if (fontRefBuilder_ == null) {
                    fontRef_ = null;
                    onChanged ();
                } else {
                    fontRefBuilder_.clear$2 ();
                }
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            /**
             * Sets bit 0x4 before any edit is made, so an untouched nested builder still leaves
             * fontRef present in the built message.
             */
            public FontReference.Builder getFontRefBuilder () {
                bitField0_ |= 0x00000004;
                onChanged ();
                return getFontRefFieldBuilder ().getBuilder ();
            }

            public FontReferenceOrBuilder getFontRefOrBuilder () {
                if (fontRefBuilder_ != null) {
                    return fontRefBuilder_.getMessageOrBuilder ();
                } else {
                    return fontRef_ == null ?
                            FontReference.getDefaultInstance () : fontRef_;
                }
            }

            private SingleFieldBuilderV3<
                    FontReference, FontReference.Builder, FontReferenceOrBuilder>
            getFontRefFieldBuilder () {
                // Same lazy creation as the other two field builders. After this runs, fontRef_
                // stays null and all reads go through fontRefBuilder_.
                if (fontRefBuilder_ == null) {
                    fontRefBuilder_ = new SingleFieldBuilderV3<
                            FontReference, FontReference.Builder, FontReferenceOrBuilder> (
                            getFontRef (),
                            getParentForChildren (),
                            isClean ());
                    fontRef_ = null;
                }
                return fontRefBuilder_;
            }

            /**
             * A plain boolean with no nested builder, so presence is just bit 0x8 kept alongside
             * the value.
             */
            private boolean useBGFill_;

            public boolean hasUseBGFill () {
                return ((bitField0_ & 0x00000008) != 0);
            }

            public boolean getUseBGFill () {
                return useBGFill_;
            }

            /**
             * Setting false still sets bit 0x8, so the field is present and written as false,
             * unlike a cleared field.
             */
            public Builder setUseBGFill (boolean value) {
                bitField0_ |= 0x00000008;
                useBGFill_ = value;
                onChanged ();
                return this;
            }

            /**
             * Clearing drops the bit and resets the value to false, so the built message omits
             * field 4 when written.
             */
            public Builder clearUseBGFill () {
                bitField0_ = (bitField0_ & ~0x00000008);
                useBGFill_ = false;
                onChanged ();
                return this;
            }

            /**
             * Final overrides that return Builder, keeping chained calls typed; both pass straight
             * to the base class.
             */
            @Override
            public final Builder setUnknownFields (
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields (unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields (
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields (unknownFields);
            }

        }

        /**
         * A shared empty instance: every presence bit is off, and every sub-message getter returns
         * its type's default. toBuilder and the typed mergeFrom compare against it by identity.
         */
        private static final ThemeReference DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new ThemeReference ();
        }

        public static ThemeReference getDefaultInstance () {
            return DEFAULT_INSTANCE;
        }

        /**
         * Every parse ends in the private stream constructor. parsePartialFrom skips the
         * initialization check, which the parser's parseFrom methods add on top.
         */
        private static final Parser<ThemeReference>
                PARSER = new AbstractParser<ThemeReference> () {
            @Override
            public ThemeReference parsePartialFrom (
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ThemeReference (input, extensionRegistry);
            }
        };

        public static Parser<ThemeReference> parser () {
            return PARSER;
        }

        @Override
        public Parser<ThemeReference> getParserForType () {
            return PARSER;
        }

        @Override
        public MessageLite getDefaultInstanceForType () {
            return getDefaultInstanceForType_2 ();
        }

        @Override
        public ThemeReference getDefaultInstanceForType_2 () {
            return DEFAULT_INSTANCE;
        }

        /**
         * Used by buildPartial, which then assigns the fields and presence bits directly on the
         * new instance.
         */
        private ThemeReference (GeneratedMessageV3.Builder<?> builder) {
            super (builder);
        }

        /**
         * Used for the default instance and by newInstance; all fields stay at their zero values
         * with no bits set.
         */
        private ThemeReference () {
        }

        @Override
        public Object newInstance (
                UnusedPrivateParameter unused) {
            return new ThemeReference ();
        }

        @Override
        public final UnknownFieldSet getUnknownFields () {
            return this.unknownFields;
        }

        /**
         * Reads tag after tag until tag 0 (end of input) or until parseUnknownField reports an
         * end-group tag. A tag is (field number << 3) | wire type: 10 = 1<<3|2 is fillRef, 18 is
         * strokeRef and 26 is fontRef, all length-delimited, while 32 = 4<<3|0 is the varint
         * useBGFill.
         */
        private ThemeReference (
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // A null registry is rejected before any bytes are read.
            if (extensionRegistry == null) {
                throw new NullPointerException ();
            }
            // Unrecognized fields are collected in their own builder and attached to the message
            // in the finally block.
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.Builder._access$000 ();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag ();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            Reference.Builder subBuilder = null;
                            // If fillRef already appeared earlier in the same input, the new
                            // occurrence is merged into the earlier one rather than replacing it,
                            // as the wire format specifies for a singular message field seen more
                            // than once.
                            if (((bitField0_ & 0x00000001) != 0)) {
                                subBuilder = fillRef_.toBuilder ();
                            }
                            fillRef_ = input.readMessage (
                                    Reference.parser (), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom (fillRef_);
                                fillRef_ = subBuilder.buildPartial ();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 18: {
                            Reference.Builder subBuilder = null;
                            // Same repeated-occurrence merge for strokeRef: bit 0x2 being on here
                            // means an earlier strokeRef_ was already read.
                            if (((bitField0_ & 0x00000002) != 0)) {
                                subBuilder = strokeRef_.toBuilder ();
                            }
                            strokeRef_ = input.readMessage (
                                    Reference.parser (), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom (strokeRef_);
                                strokeRef_ = subBuilder.buildPartial ();
                            }
                            bitField0_ |= 0x00000002;
                            break;
                        }
                        case 26: {
                            FontReference.Builder subBuilder = null;
                            // Same for fontRef; the merge goes through a FontReference builder
                            // built from the earlier value.
                            if (((bitField0_ & 0x00000004) != 0)) {
                                subBuilder = fontRef_.toBuilder ();
                            }
                            fontRef_ = input.readMessage (
                                    FontReference.parser (), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom (fontRef_);
                                fontRef_ = subBuilder.buildPartial ();
                            }
                            bitField0_ |= 0x00000004;
                            break;
                        }
                        case 32: {
                            // A repeated useBGFill simply overwrites the earlier value, so the
                            // last one read wins.
                            bitField0_ |= 0x00000008;
                            useBGFill_ = input.readBool ();
                            break;
                        }
                        default: {
                            // Any other tag is kept in unknownFields, so it is written back later
                            // by writeTo.
                            if (!parseUnknownField (
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled instance travels with the exception, so Builder.mergeFrom can
                // still merge whatever was read.
                e.unfinishedMessage = this;
                throw e;
            } catch (IOException e) {
                // Plain I/O errors are wrapped so this constructor throws only
                // InvalidProtocolBufferException, again carrying the partial message.
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException (e);
                wrapped.unfinishedMessage = this;
                throw wrapped;
            } finally {
                // Runs after success and after failure alike, so even a partial message has its
                // unknown fields set.
                this.unknownFields = unknownFields.build_2 ();
                makeExtensionsImmutable ();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor () {
            return internal_static_com_zoho_shapes_ThemeReference_descriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable () {
            // The same shared table that the Builder binds; whichever class reaches it first
            // performs the one-time binding.
            internal_static_com_zoho_shapes_ThemeReference_fieldAccessorTable
                    .ensureFieldAccessorsInitialized (
                            ThemeReference.class, Builder.class);
            return internal_static_com_zoho_shapes_ThemeReference_fieldAccessorTable;
        }
    }

    /**
     * Assigned once in the static block below; both nested classes read these two fields for
     * descriptor lookups and reflection.
     */
    private static final Descriptors.Descriptor
            internal_static_com_zoho_shapes_ThemeReference_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_com_zoho_shapes_ThemeReference_fieldAccessorTable;

    public static Descriptors.FileDescriptor
    getDescriptor () {
        return descriptor;
    }

    private static Descriptors.FileDescriptor
            descriptor;

    static {
        // The encoded schema, passed unchanged to the descriptor builder below together with the
        // descriptors of the two files it depends on.
        String[] descriptorData = {
                "\n\033shapes/themereference.proto\022\017com.zoh" +
                        "o.shapes\032\026shapes/reference.proto\032\032sha" +
                        "pes/fontreference.proto\"\370\001\n\016ThemeRefere" +
                        "nce\0220\n\007fillRef\030\001 \001(\0132\032.com.zoho.shapes." +
                        "ReferenceH\000\210\001\001\0222\n\tstrokeRef\030\002 \001(\0132\032.co" +
                        "m.zoho.shapes.ReferenceH\001\210\001\001\0224\n\007fontRef" +
                        "\030\003 \001(\0132\036.com.zoho.shapes.FontReferenceH" +
                        "\002\210\001\001\022\026\n\tuseBGFill\030\004 \001(\010H\003\210\001\001B\n\n\010_fillRefB" +
                        "\014\n\n_strokeRefB\n\n\010_fontRefB\014\n\n_useBGFillB'" +
                        "\n\017com.zoho.shapesB\024ThemeReferenceProtosb" +
                        "\006proto3"
        };
        // The dependency descriptors are supplied so that the Reference and FontReference types
        // named in the schema resolve during the build.
        descriptor = Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom (descriptorData,
                        new Descriptors.FileDescriptor[] {
                                ReferenceProtos.getDescriptor (),
                                FontReferenceProtos.getDescriptor (),
                        });
        // ThemeReference's descriptor is taken as the first message type of the built file.
        internal_static_com_zoho_shapes_ThemeReference_descriptor =
                getDescriptor ().getMessageTypes ().get (0);
        // The name list lets the table find the has, get and set methods that reflective calls
        // use. Binding to concrete classes happens later, in ensureFieldAccessorsInitialized.
        internal_static_com_zoho_shapes_ThemeReference_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable (
                internal_static_com_zoho_shapes_ThemeReference_descriptor,
                new String[] { "FillRef", "StrokeRef", "FontRef", "UseBGFill", "FillRef", "StrokeRef", "FontRef", "UseBGFill", });
        // Calls the dependencies' descriptor getters once more after setup; their return values
        // are not used here.
        ReferenceProtos.getDescriptor ();
        FontReferenceProtos.getDescriptor ();
    }
}
