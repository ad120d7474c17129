/*
 * Defines a protocol buffer message with an optional number-reference submessage (field 1) and a
 * repeated list of animation-data submessages (field 2), together with its builder, parser and
 * reflection descriptors. Bytes come in through the static parseFrom methods, which go through
 * PARSER into the stream constructor. Messages go out through writeTo, whose byte count
 * getSerializedSize computes and caches. The builder holds each field either as a plain value or,
 * once a nested builder is requested, inside a field builder, and every builder accessor branches
 * on which of the two is active. The static initializer at the end builds the file descriptor that
 * getDescriptor and the field accessor table depend on.
 */
package com.zoho.chart;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.ProtoExtensionsProtos;
import com.zoho.shapes.AnimationDataProtos;
import com.zoho.shapes.NumberReferenceProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Holder for the message type, its read-only view interface and the file descriptor; the private
 * constructor keeps it from being instantiated.
 */
public final class SeriesValueProtos {
    private SeriesValueProtos() {
    }

    /**
     * Declares no extensions, so it registers nothing; the overload taking a full
     * ExtensionRegistry forwards here, so either registry type can be passed.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * Protobuf type {@code com.zoho.chart.SeriesValue}
     */
    public static final class SeriesValue extends GeneratedMessageV3
            implements SeriesValueOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use SeriesValue.newBuilder() to construct.
        private SeriesValue(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Used for the default instance and as the first step of parsing. Starting with the shared
         * immutable empty list means a message that never saw field 2 reports zero entries rather
         * than a null list.
         */
        private SeriesValue() {
            animationDatas_ = java.util.Collections.emptyList();
        }

        /**
         * Hook the library uses to get a new empty instance; it returns a fresh message, not
         * DEFAULT_INSTANCE.
         */
        @Override
        @SuppressWarnings({"unused"})
        public Object newInstance(
                UnusedPrivateParameter unused) {
            return new SeriesValue();
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Parses one message by reading tags until end of input (tag 0) or an end-group tag. A tag
         * is field number times eight plus wire type, so field 1 as a length-delimited message
         * arrives as 1*8+2 = 10 and field 2 as 2*8+2 = 18.
         */
        private SeriesValue(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // A null registry is rejected up front even though this message declares no
            // extensions, because the same registry is passed on to the nested parsers.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // Local bit 0x2 records whether animationDatas_ was replaced by a fresh ArrayList
            // during this parse, so the finally block knows whether it has to be frozen.
            int mutable_bitField0_ = 0;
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
                            NumberReferenceProtos.NumberReference.Builder subBuilder = null;
                            // When field 1 appears more than once, the later copy is merged into
                            // the earlier one instead of replacing it: scalar fields set in both
                            // take the later value, and repeated fields concatenate.
                            if (((bitField0_ & 0x00000001) != 0)) {
                                subBuilder = numRef_.toBuilder();
                            }
                            numRef_ =
                                    input.readMessage(
                                            NumberReferenceProtos.NumberReference.parser(),
                                            extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(numRef_);
                                numRef_ = subBuilder.buildPartial();
                            }
                            // The presence bit is set for every occurrence, so hasNumRef is true
                            // even when the submessage on the wire is empty.
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 18: {
                            // The list is created on the first field-2 entry only; later entries
                            // append in stream order.
                            if (!((mutable_bitField0_ & 0x00000002) != 0)) {
                                animationDatas_ = new java.util.ArrayList<AnimationDataProtos.AnimationData>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            animationDatas_.add(
                                    input.readMessage(
                                            AnimationDataProtos.AnimationData.parser(),
                                            extensionRegistry));
                            break;
                        }
                        // Tags for field numbers this class does not define are kept in
                        // unknownFields so that writeTo can emit them again. parseUnknownField
                        // returns false on an end-group tag, which ends the loop.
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
                // Attaching the partly filled message lets Builder.mergeFrom recover the fields
                // read before the error.
                e.unfinishedMessage = this;
                throw e;
            } catch (java.io.IOException e) {
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                wrapped.unfinishedMessage = this;
                throw wrapped;
            } finally {
                // Runs on success and on failure alike, so even the partial message passed out
                // through an exception has an unmodifiable list and a built unknown-field set.
                if (((mutable_bitField0_ & 0x00000002) != 0)) {
                    animationDatas_ = java.util.Collections.unmodifiableList(animationDatas_);
                }
                this.unknownFields = unknownFields.build_2();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return SeriesValueProtos.internal_static_com_zoho_chart_SeriesValue_descriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            FieldAccessorTable table = SeriesValueProtos.internal_static_com_zoho_chart_SeriesValue_fieldAccessorTable;
            // The accessor table is bound on first reflective use; the same table serves the
            // message and its builder.
            table.ensureFieldAccessorsInitialized(
                    SeriesValue.class, Builder.class);
            return table;
        }

        /**
         * Bit 0x1 is set only when numRef was present on the wire or in the builder. It is the
         * only source for hasNumRef, since numRef_ stays null while the field is absent.
         */
        private int bitField0_;
        public static final int NUMREF_FIELD_NUMBER = 1;
        private NumberReferenceProtos.NumberReference numRef_;

        @Override
        public boolean hasNumRef() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        @Override
        public NumberReferenceProtos.NumberReference getNumRef() {
            // Never returns null: an absent submessage reads as the default instance, so use
            // hasNumRef to tell absence from an empty value.
            return numRef_ == null ? NumberReferenceProtos.NumberReference.getDefaultInstance() : numRef_;
        }

        @Override
        public NumberReferenceProtos.NumberReferenceOrBuilder getNumRefOrBuilder() {
            return numRef_ == null ? NumberReferenceProtos.NumberReference.getDefaultInstance() : numRef_;
        }

        public static final int ANIMATIONDATAS_FIELD_NUMBER = 2;
        private java.util.List<AnimationDataProtos.AnimationData> animationDatas_;

        @Override
        public java.util.List<AnimationDataProtos.AnimationData> getAnimationDatasList() {
            // Returns the stored list itself without copying; treat it as read-only, because a
            // builder made from this message can adopt the same list object.
            return animationDatas_;
        }

        @Override
        public java.util.List<? extends AnimationDataProtos.AnimationDataOrBuilder>
        getAnimationDatasOrBuilderList() {
            return animationDatas_;
        }

        @Override
        public int getAnimationDatasCount() {
            return animationDatas_.size();
        }

        @Override
        public AnimationDataProtos.AnimationData getAnimationDatas(int index) {
            // index must lie in 0..count-1; otherwise the list's IndexOutOfBoundsException
            // propagates.
            return animationDatas_.get(index);
        }

        @Override
        public AnimationDataProtos.AnimationDataOrBuilder getAnimationDatasOrBuilder(
                int index) {
            return animationDatas_.get(index);
        }

        /**
         * Caches the initialization check: -1 means not yet computed, 0 false, 1 true. Caching
         * holds because a built message does not change.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // The message counts as initialized only when a present numRef and every
            // animation-data entry report initialized; an absent numRef is not checked.
            if (hasNumRef()) {
                if (!getNumRef().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getAnimationDatasCount(); i++) {
                if (!getAnimationDatas(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            // Writes field 1, then the list, then the retained unknown fields. getSerializedSize
            // has to count exactly the same parts, because a nested message is written after a
            // length prefix taken from its size.
            if (((bitField0_ & 0x00000001) != 0)) {
                output.writeMessage(1, getNumRef());
            }
            // Each entry becomes its own field-2 record in list order, which is how a repeated
            // message field appears on the wire.
            for (int i = 0; i < animationDatas_.size(); i++) {
                output.writeMessage(2, animationDatas_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSize starts at -1, meaning not yet computed; the total is cached because the
            // message cannot change after construction.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                // computeMessageSize counts the tag, the length varint and the nested bytes. For
                // example, a numRef of 3 bytes costs 1 + 1 + 3 = 5 bytes.
                size += CodedOutputStream.computeMessageSize(1, getNumRef());
            }
            for (int i = 0; i < animationDatas_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(2, animationDatas_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            // Identity short-cut first; an argument of another type goes to the superclass
            // comparison.
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SeriesValue)) {
                return super.equals(obj);
            }
            SeriesValue other = (SeriesValue) obj;

            // Presence has to match before values are compared, so an absent numRef differs from a
            // present but empty one.
            if (hasNumRef() != other.hasNumRef()) return false;
            if (hasNumRef()) {
                if (!getNumRef()
                        .equals(other.getNumRef())) return false;
            }
            // Lists compare element by element in order, so the same entries in a different order
            // are unequal; unknown fields also take part.
            if (!getAnimationDatasList()
                    .equals(other.getAnimationDatasList())) return false;
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Zero marks a hash not yet computed; a message whose hash happens to be 0 is simply
            // recomputed on each call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Mixes in the descriptor, then each present field tagged by its field number, then
            // unknown fields, in line with equals. With numRef set the steps are hash = 37*hash +
            // 1, then hash = 53*hash + numRef's hash. An empty list adds nothing, just as two
            // empty lists compare equal.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasNumRef()) {
                hash = (37 * hash) + NUMREF_FIELD_NUMBER;
                hash = (53 * hash) + getNumRef().hashCode();
            }
            if (getAnimationDatasCount() > 0) {
                hash = (37 * hash) + ANIMATIONDATAS_FIELD_NUMBER;
                hash = (53 * hash) + getAnimationDatasList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * These overloads all delegate to PARSER, which treats the whole input as one message and
         * throws InvalidProtocolBufferException on malformed bytes or on a result that is not
         * initialized.
         */
        public static SeriesValue parseFrom(
                java.nio.ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SeriesValue parseFrom(
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SeriesValue parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SeriesValue parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SeriesValue parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SeriesValue parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Stream variants report read failures as IOException instead of wrapping them in
         * InvalidProtocolBufferException.
         */
        public static SeriesValue parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static SeriesValue parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * be read one after another from one stream; it returns null when the stream is already at
         * its end.
         */
        public static SeriesValue parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static SeriesValue parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static SeriesValue parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static SeriesValue parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public MessageLite.Builder newBuilderForType_2() {
            return newBuilderForType();
        }

        /**
         * Starts from the default instance, which toBuilder turns into a fresh empty Builder
         * without copying anything.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Same as newBuilder().mergeFrom(prototype): the prototype's fields are merged in, though
         * its list may be adopted as it is until the builder next changes it.
         */
        public static Builder newBuilder(SeriesValue prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // The default instance has nothing to copy, so the merge is skipped for it.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        /**
         * Creates a builder nested under a parent builder, so that its changes are reported to the
         * parent through onChanged.
         */
        @Override
        public Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code com.zoho.chart.SeriesValue}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                SeriesValueOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return SeriesValueProtos.internal_static_com_zoho_chart_SeriesValue_descriptor;
            }

            @Override
            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                FieldAccessorTable table = SeriesValueProtos.internal_static_com_zoho_chart_SeriesValue_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(
                        SeriesValue.class, Builder.class);
                return table;
            }

            // Construct using com.zoho.chart.SeriesValueProtos.SeriesValue.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * When the library's alwaysUseFieldBuilders flag is set, both fields enter
             * field-builder mode at once instead of on the first nested-builder request; otherwise
             * the plain fields are used until then.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getNumRefFieldBuilder();
                    getAnimationDatasFieldBuilder();
                }
            }

            /**
             * Resets both fields to absent and empty. A field builder already in use is cleared in
             * place rather than dropped, so the builder stays in field-builder mode for that
             * field.
             */
            @Override
            public Builder clear() {
                super.clear();
                if (numRefBuilder_ == null) {
                    numRef_ = null;
                } else {
                    numRefBuilder_.clear$2();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                if (animationDatasBuilder_ == null) {
                    animationDatas_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                } else {
                    animationDatasBuilder_.clear();
                }
                return this;
            }

            @Override
            public MessageLite.Builder clear_2() {
                return clear();
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return SeriesValueProtos.internal_static_com_zoho_chart_SeriesValue_descriptor;
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            @Override
            public SeriesValue getDefaultInstanceForType_2() {
                return SeriesValue.getDefaultInstance();
            }

            /**
             * Like buildPartial, but throws through newUninitializedMessageException when a nested
             * message reports uninitialized; buildPartial returns such a message anyway.
             */
            @Override
            public SeriesValue build() {
                SeriesValue result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public MessageLite build_2() {
                return build();
            }

            /**
             * Copies builder state into a new message. Only the numRef presence bit is carried
             * over, since bit 0x2 describes list ownership inside the builder and has no meaning
             * on a message.
             */
            @Override
            public SeriesValue buildPartial() {
                SeriesValue result = new SeriesValue(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    // With a field builder active the nested value is built from it; otherwise the
                    // stored message is handed over as it is.
                    if (numRefBuilder_ == null) {
                        result.numRef_ = numRef_;
                    } else {
                        result.numRef_ = numRefBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000001;
                }
                // The builder's own mutable list is frozen and its ownership bit cleared, so the
                // message and the builder share one read-only list. The next change on the builder
                // copies it first through ensureAnimationDatasIsMutable, which leaves the built
                // message untouched.
                if (animationDatasBuilder_ == null) {
                    if (((bitField0_ & 0x00000002) != 0)) {
                        animationDatas_ = java.util.Collections.unmodifiableList(animationDatas_);
                        bitField0_ = (bitField0_ & ~0x00000002);
                    }
                    result.animationDatas_ = animationDatas_;
                } else {
                    result.animationDatas_ = animationDatasBuilder_.build();
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public MessageLite buildPartial_2() {
                return buildPartial();
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public MessageLite.Builder clone_2() {
                return clone();
            }

            /**
             * These overrides delegate to the reflective superclass versions and only narrow the
             * return type to this Builder.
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
             * Typed fast path for SeriesValue; any other message is merged by the superclass
             * through descriptor-based reflection.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof SeriesValue) {
                    return mergeFrom((SeriesValue) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Merging the default instance changes nothing and returns early. A present numRef is
             * merged field by field into the current one, and other's entries are appended after
             * the existing ones, never replacing them: a builder holding [a, b] merged with a
             * message holding [c] ends with [a, b, c].
             */
            public Builder mergeFrom(SeriesValue other) {
                if (other == SeriesValue.getDefaultInstance()) return this;
                if (other.hasNumRef()) {
                    mergeNumRef(other.getNumRef());
                }
                if (animationDatasBuilder_ == null) {
                    if (!other.animationDatas_.isEmpty()) {
                        // With no entries of its own, the builder adopts other's list by reference
                        // and clears the ownership bit, so the shared list is copied before any
                        // later change.
                        if (animationDatas_.isEmpty()) {
                            animationDatas_ = other.animationDatas_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                        } else {
                            ensureAnimationDatasIsMutable();
                            animationDatas_.addAll(other.animationDatas_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.animationDatas_.isEmpty()) {
                        // An empty field builder is discarded and replaced by other's list the
                        // same way, then recreated only if alwaysUseFieldBuilders requires it; a
                        // non-empty one appends other's entries.
                        if (animationDatasBuilder_.messages.isEmpty()) {
                            // Clearing parent first detaches the old field builder, so it no
                            // longer reports changes to this builder.
                            animationDatasBuilder_.parent = null;
                            animationDatasBuilder_ = null;
                            animationDatas_ = other.animationDatas_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                            animationDatasBuilder_ =
                                    GeneratedMessageV3.alwaysUseFieldBuilders ?
                                            getAnimationDatasFieldBuilder() : null;
                        } else {
                            animationDatasBuilder_.addAllMessages$1(other.animationDatas_);
                        }
                    }
                }
                // Unknown fields of other are merged as well, so they survive a toBuilder round
                // trip.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * Unlike the message, the builder does not cache the result, because its fields can
             * still change.
             */
            @Override
            public final boolean isInitialized() {
                if (hasNumRef()) {
                    if (!getNumRef().isInitialized()) {
                        return false;
                    }
                }
                for (int i = 0; i < getAnimationDatasCount(); i++) {
                    if (!getAnimationDatas(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Parses into a temporary message and merges it in. The finally block merges even when
             * parsing fails, so fields read before the error stay in the builder while the error
             * is rethrown, unwrapped to an IOException when it came from I/O.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                SeriesValue parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (SeriesValue) e.unfinishedMessage;
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public Message.Builder mergeFrom_3(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return mergeFrom(input, extensionRegistry);
            }

            /**
             * Builder-side bits: 0x1 means numRef is present, and 0x2 means animationDatas_ is a
             * private ArrayList this builder may change in place.
             */
            private int bitField0_;

            /**
             * Holds the value until getNumRefFieldBuilder is first called; from then on
             * numRefBuilder_ holds it and this field stays null.
             */
            private NumberReferenceProtos.NumberReference numRef_;
            private SingleFieldBuilderV3<
                    NumberReferenceProtos.NumberReference, NumberReferenceProtos.NumberReference.Builder, NumberReferenceProtos.NumberReferenceOrBuilder> numRefBuilder_;

            public boolean hasNumRef() {
                return ((bitField0_ & 0x00000001) != 0);
            }

            /**
             * Reads from whichever of numRef_ and numRefBuilder_ is active, falling back to the
             * default instance when nothing is stored.
             */
            public NumberReferenceProtos.NumberReference getNumRef() {
                if (numRefBuilder_ == null) {
                    return numRef_ == null ? NumberReferenceProtos.NumberReference.getDefaultInstance() : numRef_;
                } else {
                    return numRefBuilder_.getMessage$1();
                }
            }

            /**
             * Replaces the value and marks it present; on the plain path a null value is rejected
             * with NullPointerException before anything changes.
             */
            public Builder setNumRef(NumberReferenceProtos.NumberReference value) {
                if (numRefBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    numRef_ = value;
                    onChanged();
                } else {
                    numRefBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * builderForValue is built right away, so later edits to that builder do not reach
             * this one.
             */
            public Builder setNumRef(
                    NumberReferenceProtos.NumberReference.Builder builderForValue) {
                if (numRefBuilder_ == null) {
                    numRef_ = builderForValue.build();
                    onChanged();
                } else {
                    numRefBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * Merges into an existing non-default value; when numRef is absent, null or the
             * default instance, value is stored as it is. For example, merging a value that sets
             * one field into a present numRef keeps the other existing fields and overwrites only
             * that one.
             */
            public Builder mergeNumRef(NumberReferenceProtos.NumberReference value) {
                if (numRefBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) != 0) &&
                            numRef_ != null &&
                            numRef_ != NumberReferenceProtos.NumberReference.getDefaultInstance()) {
                        numRef_ = NumberReferenceProtos.NumberReference.newBuilder(numRef_).mergeFrom(value)
                                .buildPartial();
                    } else {
                        numRef_ = value;
                    }
                    onChanged();
                } else {
                    numRefBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            public Builder clearNumRef() {
                if (numRefBuilder_ == null) {
                    numRef_ = null;
                    onChanged();
                } else {
                    numRefBuilder_.clear$2();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            /**
             * Marks numRef present before returning, so even a nested builder that is never
             * touched makes hasNumRef true and an empty submessage gets written. It also puts the
             * field into field-builder mode for the rest of this builder's life.
             */
            public NumberReferenceProtos.NumberReference.Builder getNumRefBuilder() {
                bitField0_ |= 0x00000001;
                onChanged();
                return getNumRefFieldBuilder().getBuilder();
            }

            public NumberReferenceProtos.NumberReferenceOrBuilder getNumRefOrBuilder() {
                if (numRefBuilder_ != null) {
                    return numRefBuilder_.getMessageOrBuilder();
                } else {
                    return numRef_ == null ?
                            NumberReferenceProtos.NumberReference.getDefaultInstance() : numRef_;
                }
            }

            /**
             * Created once and seeded with the current value, after which numRef_ is set to null
             * so the field builder is the only holder of the value.
             */
            private SingleFieldBuilderV3<
                    NumberReferenceProtos.NumberReference, NumberReferenceProtos.NumberReference.Builder, NumberReferenceProtos.NumberReferenceOrBuilder>
            getNumRefFieldBuilder() {
                if (numRefBuilder_ == null) {
                    numRefBuilder_ = new SingleFieldBuilderV3<
                            NumberReferenceProtos.NumberReference, NumberReferenceProtos.NumberReference.Builder, NumberReferenceProtos.NumberReferenceOrBuilder>(
                            getNumRef(),
                            getParentForChildren(),
                            isClean());
                    numRef_ = null;
                }
                return numRefBuilder_;
            }

            /**
             * Starts as the shared immutable empty list with bit 0x2 clear; it must not be changed
             * until ensureAnimationDatasIsMutable has copied it.
             */
            private java.util.List<AnimationDataProtos.AnimationData> animationDatas_ =
                    java.util.Collections.emptyList();

            /**
             * Copy-on-write guard: the first change after creation, adoption or build copies the
             * list into a fresh ArrayList and sets bit 0x2, so lists shared with built messages or
             * merge sources are never altered.
             */
            private void ensureAnimationDatasIsMutable() {
                if (!((bitField0_ & 0x00000002) != 0)) {
                    animationDatas_ = new java.util.ArrayList<AnimationDataProtos.AnimationData>(animationDatas_);
                    bitField0_ |= 0x00000002;
                }
            }

            private RepeatedFieldBuilderV3<
                    AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> animationDatasBuilder_;

            /**
             * Wraps the list in an unmodifiable view, so callers cannot change builder state
             * without onChanged being called.
             */
            public java.util.List<AnimationDataProtos.AnimationData> getAnimationDatasList() {
                if (animationDatasBuilder_ == null) {
                    return java.util.Collections.unmodifiableList(animationDatas_);
                } else {
                    return animationDatasBuilder_.getMessageList();
                }
            }

            public int getAnimationDatasCount() {
                if (animationDatasBuilder_ == null) {
                    return animationDatas_.size();
                } else {
                    return animationDatasBuilder_.messages.size();
                }
            }

            public AnimationDataProtos.AnimationData getAnimationDatas(int index) {
                if (animationDatasBuilder_ == null) {
                    return animationDatas_.get(index);
                } else {
                    return animationDatasBuilder_.getMessage(index, false);
                }
            }

            /**
             * Replaces the entry at index, which must already exist; the list is made mutable
             * first.
             */
            public Builder setAnimationDatas(
                    int index, AnimationDataProtos.AnimationData value) {
                if (animationDatasBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAnimationDatasIsMutable();
                    animationDatas_.set(index, value);
                    onChanged();
                } else {
                    animationDatasBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setAnimationDatas(
                    int index, AnimationDataProtos.AnimationData.Builder builderForValue) {
                if (animationDatasBuilder_ == null) {
                    ensureAnimationDatasIsMutable();
                    animationDatas_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    animationDatasBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends at the end; a null value is rejected before the list is touched.
             */
            public Builder addAnimationDatas(AnimationDataProtos.AnimationData value) {
                if (animationDatasBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAnimationDatasIsMutable();
                    animationDatas_.add(value);
                    onChanged();
                } else {
                    animationDatasBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * Inserts at index and shifts later entries right; index may equal the count, which
             * appends.
             */
            public Builder addAnimationDatas(
                    int index, AnimationDataProtos.AnimationData value) {
                if (animationDatasBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAnimationDatasIsMutable();
                    animationDatas_.add(index, value);
                    onChanged();
                } else {
                    animationDatasBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addAnimationDatas(
                    AnimationDataProtos.AnimationData.Builder builderForValue) {
                if (animationDatasBuilder_ == null) {
                    ensureAnimationDatasIsMutable();
                    animationDatas_.add(builderForValue.build());
                    onChanged();
                } else {
                    animationDatasBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addAnimationDatas(
                    int index, AnimationDataProtos.AnimationData.Builder builderForValue) {
                if (animationDatasBuilder_ == null) {
                    ensureAnimationDatasIsMutable();
                    animationDatas_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    animationDatasBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends each element of values in iteration order; the library helper rejects null
             * elements with NullPointerException.
             */
            public Builder addAllAnimationDatas(
                    Iterable<? extends AnimationDataProtos.AnimationData> values) {
                if (animationDatasBuilder_ == null) {
                    ensureAnimationDatasIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, animationDatas_);
                    onChanged();
                } else {
                    animationDatasBuilder_.addAllMessages$1(values);
                }
                return this;
            }

            /**
             * Goes back to the shared empty list and clears the ownership bit instead of emptying
             * the current list, which may be shared with a built message.
             */
            public Builder clearAnimationDatas() {
                if (animationDatasBuilder_ == null) {
                    animationDatas_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                    onChanged();
                } else {
                    animationDatasBuilder_.clear();
                }
                return this;
            }

            /**
             * Removes the entry and shifts later ones left; an index outside the list throws
             * IndexOutOfBoundsException.
             */
            public Builder removeAnimationDatas(int index) {
                if (animationDatasBuilder_ == null) {
                    ensureAnimationDatasIsMutable();
                    animationDatas_.remove(index);
                    onChanged();
                } else {
                    animationDatasBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Puts the list into field-builder mode and returns a builder whose edits show up in
             * this builder's entry at index.
             */
            public AnimationDataProtos.AnimationData.Builder getAnimationDatasBuilder(
                    int index) {
                return getAnimationDatasFieldBuilder().getBuilder(index);
            }

            public AnimationDataProtos.AnimationDataOrBuilder getAnimationDatasOrBuilder(
                    int index) {
                if (animationDatasBuilder_ == null) {
                    return animationDatas_.get(index);
                } else {
                    return animationDatasBuilder_.getMessageOrBuilder(index);
                }
            }

            public java.util.List<? extends AnimationDataProtos.AnimationDataOrBuilder>
            getAnimationDatasOrBuilderList() {
                if (animationDatasBuilder_ != null) {
                    return animationDatasBuilder_.getMessageOrBuilderList();
                } else {
                    return java.util.Collections.unmodifiableList(animationDatas_);
                }
            }

            /**
             * Appends a new default entry and returns its builder for editing in place.
             */
            public AnimationDataProtos.AnimationData.Builder addAnimationDatasBuilder() {
                return getAnimationDatasFieldBuilder().addBuilder(
                        AnimationDataProtos.AnimationData.getDefaultInstance());
            }

            public AnimationDataProtos.AnimationData.Builder addAnimationDatasBuilder(int index) {
                return getAnimationDatasFieldBuilder().addBuilder(
                        index, AnimationDataProtos.AnimationData.getDefaultInstance());
            }

            public java.util.List<AnimationDataProtos.AnimationData.Builder>
            getAnimationDatasBuilderList() {
                return getAnimationDatasFieldBuilder().getBuilderList();
            }

            /**
             * Hands the current list and its ownership bit to the field builder, so it knows
             * whether it may change that list or has to copy it first. animationDatas_ is then set
             * to null, and every accessor reads through the field builder from here on.
             */
            private RepeatedFieldBuilderV3<
                    AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder>
            getAnimationDatasFieldBuilder() {
                if (animationDatasBuilder_ == null) {
                    animationDatasBuilder_ = new RepeatedFieldBuilderV3<
                            AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder>(
                            animationDatas_,
                            ((bitField0_ & 0x00000002) != 0),
                            getParentForChildren(),
                            isClean());
                    animationDatas_ = null;
                }
                return animationDatasBuilder_;
            }

            /**
             * Replaces or merges the unknown-field set kept alongside the known fields.
             */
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
         * Empty message with no numRef and no entries; toBuilder and mergeFrom compare against it
         * by identity to skip needless copying.
         */
        private static final SeriesValue DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new SeriesValue();
        }

        public static SeriesValue getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * The parser every static parse method uses; each call builds a new message through the
         * stream constructor.
         */
        private static final Parser<SeriesValue>
                PARSER = new AbstractParser<SeriesValue>() {
            @Override
            public SeriesValue parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new SeriesValue(input, extensionRegistry);
            }
        };

        public static Parser<SeriesValue> parser() {
            return PARSER;
        }

        @Override
        public Parser<SeriesValue> getParserForType() {
            return PARSER;
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }

        @Override
        public SeriesValue getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Read-only view shared by the message and its builder, so code can inspect either one without
     * building. Besides the field accessors it repeats several MessageOrBuilder methods.
     */
    public interface SeriesValueOrBuilder extends MessageOrBuilder {
        List findInitializationErrors();

        @Override
        Map getAllFields();

        AnimationDataProtos.AnimationData getAnimationDatas(int index);

        int getAnimationDatasCount();

        List<AnimationDataProtos.AnimationData> getAnimationDatasList();

        AnimationDataProtos.AnimationDataOrBuilder getAnimationDatasOrBuilder(int index);

        List<? extends AnimationDataProtos.AnimationDataOrBuilder> getAnimationDatasOrBuilderList();

        Message getDefaultInstanceForType_2();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        Descriptors.Descriptor getDescriptorForType();

        @Override
        Object getField(Descriptors.FieldDescriptor field);

        String getInitializationErrorString();

        NumberReferenceProtos.NumberReference getNumRef();

        NumberReferenceProtos.NumberReferenceOrBuilder getNumRefOrBuilder();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

        Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

        @Override
        UnknownFieldSet getUnknownFields();

        @Override
        boolean hasField(Descriptors.FieldDescriptor field);

        boolean hasNumRef();

        boolean hasOneof(Descriptors.OneofDescriptor oneof);

        @Override
        boolean isInitialized();
    }

    /**
     * Message descriptor and reflection accessor table, both filled in by the static initializer
     * once the file descriptor exists.
     */
    private static final Descriptors.Descriptor
            internal_static_com_zoho_chart_SeriesValue_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_com_zoho_chart_SeriesValue_fieldAccessorTable;

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    private static Descriptors.FileDescriptor
            descriptor;

    static {
        // The serialized schema of this file is rebuilt into a descriptor and linked to the
        // descriptors of the files it imports, whose classes therefore have to load first.
        String[] descriptorData = {
                "\n\027chart/seriesvalue.proto\022\016com.zoho.chart" +
                        "\032\034shapes/numberreference.proto\032\032shapes/an" +
                        "imationdata.proto\032\034common/protoextension" +
                        "s.proto\"\217\001\n\013SeriesValue\022=\n\006numRef\030\001 \001(\0132" +
                        " .com.zoho.shapes.NumberReferenceB\006\312\306\'\002\010\001" +
                        "H\000\210\001\001\0226\n\016animationDatas\030\002 \003(\0132\036.com.zoho" +
                        ".shapes.AnimationDataB\t\n\007_numRefB#\n\016com." +
                        "zoho.chartB\021SeriesValueProtosb\006proto3"
        };
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{
                        NumberReferenceProtos.getDescriptor(),
                        AnimationDataProtos.getDescriptor(),
                        ProtoExtensionsProtos.getDescriptor(),
                });
        // SeriesValue is taken as the first message type of the file. The accessor table built
        // next finds methods by the given CamelCase names, so "AnimationDatas" leads reflection to
        // getAnimationDatasList, getAnimationDatasCount and the related methods.
        internal_static_com_zoho_chart_SeriesValue_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // the last name belongs to the synthetic oneof of the optional numRef field
        internal_static_com_zoho_chart_SeriesValue_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_zoho_chart_SeriesValue_descriptor,
                new String[]{"NumRef", "AnimationDatas", "NumRef",});
        // Registers the customOptions extension and re-parses the descriptor with it, so options
        // attached in the schema become readable as typed extensions instead of unknown fields.
        ExtensionRegistry extensionRegistry = ExtensionRegistry.newInstance();
        extensionRegistry.add(ProtoExtensionsProtos.customOptions);
        Descriptors.FileDescriptor
                .internalUpdateFileDescriptor(descriptor, extensionRegistry);
        // Calling getDescriptor on each imported file forces its class to initialize.
        NumberReferenceProtos.getDescriptor();
        AnimationDataProtos.getDescriptor();
        ProtoExtensionsProtos.getDescriptor();
    }
}
