/*
 * Defines the Protocol Buffers message types Master and its nested ThemeInfo, their builders,
 * parsers and the reflection descriptors that describe them. Master holds up to three optional
 * submessages (themeInfo, slide, textStyle) and ThemeInfo holds two (theme, defaultValues); each
 * keeps a bitField0_ of presence bits that decides what is reported, compared, hashed and written.
 * Incoming bytes go through each type's PARSER into a private parsing constructor, while code that
 * builds values fills a Builder and calls build or buildPartial to get an immutable message. The
 * outer static block must finish before any descriptor or field accessor table is used; nested
 * classes reach that state through the static fields they read from MasterProtos.
 */
package com.zoho.show;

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
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.ProtoExtensionsProtos;
import com.zoho.theme.ThemeProtos;

/**
 * Holder only: every member is static, either a nested message type or descriptor state filled
 * once by the static block at the bottom, and the private constructor keeps it from being
 * instantiated.
 */
public final class MasterProtos {
    private MasterProtos() {}

    /**
     * The body is empty, so registering this file adds no extensions to the given registry.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        // The cast selects the lite overload, so both overloads behave the same; without it this
        // call would resolve back to this method and recurse until the stack overflows.
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * Read-only view implemented by both Master and Master.Builder, so code that only reads can
     * accept either one. Each field has a has/get pair because get never returns null: an unset
     * field reads as the default instance, and only has tells unset apart from set-but-empty.
     */
    public static abstract interface MasterOrBuilder extends MessageOrBuilder {

        /**
         * <code>
         * optional .com.zoho.show.Master.ThemeInfo themeInfo = 1 [
         * (.com.zoho.common.customOptions) = { ... }
         * </code>
         */
        boolean hasThemeInfo();
        /**
         * <code>
         * optional .com.zoho.show.Master.ThemeInfo themeInfo = 1 [
         * (.com.zoho.common.customOptions) = { ... }
         * </code>
         */
        MasterProtos.Master.ThemeInfo getThemeInfo();
        /**
         * <code>
         * optional .com.zoho.show.Master.ThemeInfo themeInfo = 1 [
         * (.com.zoho.common.customOptions) = { ... }
         * </code>
         */
        MasterProtos.Master.ThemeInfoOrBuilder getThemeInfoOrBuilder();

        /**
         * <code>
         * optional .com.zoho.show.Slide slide = 2 [
         * (.com.zoho.common.customOptions) = { ... }
         * </code>
         */
        boolean hasSlide();
        /**
         * <code>
         * optional .com.zoho.show.Slide slide = 2 [
         * (.com.zoho.common.customOptions) = { ... }
         * </code>
         */
        SlideProtos.Slide getSlide();
        /**
         * <code>
         * optional .com.zoho.show.Slide slide = 2 [
         * (.com.zoho.common.customOptions) = { ... }
         * </code>
         */
        SlideProtos.SlideOrBuilder getSlideOrBuilder();

        /**
         * <code>
         * optional .com.zoho.show.TextStyle textStyle = 3 [
         * (.com.zoho.common.customOptions) = { ... }
         * </code>
         */
        boolean hasTextStyle();
        /**
         * <code>
         * optional .com.zoho.show.TextStyle textStyle = 3 [
         * (.com.zoho.common.customOptions) = { ... }
         * </code>
         */
        TextStyleProtos.TextStyle getTextStyle();
        /**
         * <code>
         * optional .com.zoho.show.TextStyle textStyle = 3 [
         * (.com.zoho.common.customOptions) = { ... }
         * </code>
         */
        TextStyleProtos.TextStyleOrBuilder getTextStyleOrBuilder();
    }
    /**
     * Protobuf type {@code com.zoho.show.Master}
     */
    public  static final class Master extends
            GeneratedMessageV3 implements
            // @@protoc_insertion_point(message_implements:com.zoho.show.Master)
            MasterOrBuilder {
        private static final long serialVersionUID = 0L;
        // Use Master.newBuilder() to construct.
        private Master(GeneratedMessageV3.Builder<?> builder) {
            // Used by buildPartial; the superclass takes the builder's unknown fields, and
            // buildPartial then copies the declared fields and presence bits in after this
            // returns.
            super(builder);
        }
        /**
         * Leaves every field null and bitField0_ at 0, which is both the state of DEFAULT_INSTANCE
         * and the starting point of the parsing constructor.
         */
        private Master() {
        }

        @Override
        @SuppressWarnings({"unused"})
        public Object newInstance(
                UnusedPrivateParameter unused) {
            // Returns a fresh empty message that equals the default instance but is a different
            // object; the unused parameter only gives this override its distinct signature.
            return new Master();
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            // Holds tags this class does not recognise; they are filled during parsing and written
            // back by writeTo, so fields it does not declare survive a parse-and-write round trip.
            return this.unknownFields;
        }
        private Master(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Starts from the empty state, so every field the input does not mention stays unset
            // with its presence bit clear.
            this();
            if (extensionRegistry == null) {
                // The registry is checked before any byte is read, so a null registry fails
                // immediately instead of partway through nested messages.
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of the input, which the case 0 branch below
                    // turns into the end of the loop; any other tag is (field number << 3) | wire
                    // type.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unrecognised tags are copied into unknownFields; parseUnknownField
                            // returns false on an end-group tag, meaning the enclosing group ends
                            // here, so parsing of this message stops.
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1 (1 << 3 = 8) with wire type 2, a length-delimited
                        // value, so this case reads themeInfo.
                        case 10: {
                            MasterProtos.Master.ThemeInfo.Builder subBuilder = null;
                            // If themeInfo already appeared earlier in the same input, the new
                            // occurrence is merged into the earlier one rather than replacing it:
                            // a first occurrence holding theme and a second holding defaultValues
                            // leave a themeInfo with both.
                            if (((bitField0_ & 0x00000001) != 0)) {
                                subBuilder = themeInfo_.toBuilder();
                            }
                            themeInfo_ = input.readMessage(MasterProtos.Master.ThemeInfo.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(themeInfo_);
                                themeInfo_ = subBuilder.buildPartial();
                            }
                            // Presence bit 0x1 is what hasThemeInfo, writeTo and getSerializedSize
                            // consult, so it must be set even when the submessage read was empty.
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        // Tag 18 is field 2 (2 << 3 = 16) plus wire type 2: slide, tracked by bit
                        // 0x2 and merged the same way when it repeats.
                        case 18: {
                            SlideProtos.Slide.Builder subBuilder = null; 
                            if (((bitField0_ & 0x00000002) != 0)) {
                                subBuilder = slide_.toBuilder();
                            }
                            slide_ = input.readMessage(SlideProtos.Slide.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(slide_);
                                slide_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000002;
                            break;
                        }
                        // Tag 26 is field 3 (3 << 3 = 24) plus wire type 2: textStyle, tracked by
                        // bit 0x4.
                        case 26: {
                            TextStyleProtos.TextStyle.Builder subBuilder = null; 
                            if (((bitField0_ & 0x00000004) != 0)) {
                                subBuilder = textStyle_.toBuilder();
                            }
                            textStyle_ = input.readMessage(TextStyleProtos.TextStyle.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(textStyle_);
                                textStyle_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000004;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching this partly filled message lets a caller such as Builder.mergeFrom
                // recover the fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Any other I/O failure is wrapped, so this constructor throws only
                // InvalidProtocolBufferException, again carrying the partial message.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs after success and failure alike, so the partial message attached to a
                // thrown exception also carries the unknown fields collected up to that point.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final Descriptors.Descriptor
        getDescriptor() {
            // Reading this static field of MasterProtos triggers that class's static block first,
            // so the descriptor is in place before it is returned.
            return MasterProtos.internal_static_com_zoho_show_Master_descriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            // On first use ensureFieldAccessorsInitialized binds the field names to this class's
            // and its Builder's accessor methods, which reflective access through the descriptor
            // relies on.
            return MasterProtos.internal_static_com_zoho_show_Master_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            MasterProtos.Master.class, MasterProtos.Master.Builder.class);
        }

        /**
         * One presence bit per optional field: 0x1 themeInfo, 0x2 slide, 0x4 textStyle; in this
         * class it is assigned only by the parsing constructor and by Builder.buildPartial.
         */
        private int bitField0_;
        /**
         * The field number written in themeInfo's tag and also mixed into hashCode; it has to
         * match the number used in writeTo and the parser's case labels.
         */
        public static final int THEMEINFO_FIELD_NUMBER = 1;
        private MasterProtos.Master.ThemeInfo themeInfo_;
        /**
         * <code>
         * optional .com.zoho.show.Master.ThemeInfo themeInfo = 1 [
         * (.com.zoho.common.customOptions) = { ... }
         * </code>
         */
        @Override
        public boolean hasThemeInfo() {
            // Presence is read from the bit, not from themeInfo_ being non-null; the parsing
            // constructor and buildPartial keep the two in agreement.
            return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * <code>
         * optional .com.zoho.show.Master.ThemeInfo themeInfo = 1 [
         * (.com.zoho.common.customOptions) = { ... }
         * </code>
         */
        @Override
        public MasterProtos.Master.ThemeInfo getThemeInfo() {
            // Never null: an unset field reads as the shared default ThemeInfo, so a caller that
            // needs to know whether a value was sent must ask hasThemeInfo.
            return themeInfo_ == null ? MasterProtos.Master.ThemeInfo.getDefaultInstance() : themeInfo_;
        }
        /**
         * <code>
         * optional .com.zoho.show.Master.ThemeInfo themeInfo = 1 [
         * (.com.zoho.common.customOptions) = { ... }
         * </code>
         */
        @Override
        public MasterProtos.Master.ThemeInfoOrBuilder getThemeInfoOrBuilder() {
            // A built message has no nested builder, so the message itself serves as the read-only
            // view and the result equals getThemeInfo.
            return themeInfo_ == null ? MasterProtos.Master.ThemeInfo.getDefaultInstance() : themeInfo_;
        }

        public static final int SLIDE_FIELD_NUMBER = 2;
        private SlideProtos.Slide slide_;
        /**
         * <code>
         * optional .com.zoho.show.Slide slide = 2 [
         * (.com.zoho.common.customOptions) = { ... }
         * </code>
         */
        @Override
        public boolean hasSlide() {
            // Bit 0x2 alone decides whether slide counts as set.
            return ((bitField0_ & 0x00000002) != 0);
        }
        /**
         * <code>
         * optional .com.zoho.show.Slide slide = 2 [
         * (.com.zoho.common.customOptions) = { ... }
         * </code>
         */
        @Override
        public SlideProtos.Slide getSlide() {
            // Like getThemeInfo, an unset slide reads as the default Slide rather than null.
            return slide_ == null ? SlideProtos.Slide.getDefaultInstance() : slide_;
        }
        /**
         * <code>
         * optional .com.zoho.show.Slide slide = 2 [
         * (.com.zoho.common.customOptions) = { ... }
         * </code>
         */
        @Override
        public SlideProtos.SlideOrBuilder getSlideOrBuilder() {
            return slide_ == null ? SlideProtos.Slide.getDefaultInstance() : slide_;
        }

        public static final int TEXTSTYLE_FIELD_NUMBER = 3;
        private TextStyleProtos.TextStyle textStyle_;
        /**
         * <code>
         * optional .com.zoho.show.TextStyle textStyle = 3 [
         * (.com.zoho.common.customOptions) = { ... }
         * </code>
         */
        @Override
        public boolean hasTextStyle() {
            // Bit 0x4 alone decides whether textStyle counts as set.
            return ((bitField0_ & 0x00000004) != 0);
        }
        /**
         * <code>
         * optional .com.zoho.show.TextStyle textStyle = 3 [
         * (.com.zoho.common.customOptions) = { ... }
         * </code>
         */
        @Override
        public TextStyleProtos.TextStyle getTextStyle() {
            // An unset textStyle reads as the default TextStyle rather than null.
            return textStyle_ == null ? TextStyleProtos.TextStyle.getDefaultInstance() : textStyle_;
        }
        /**
         * <code>
         * optional .com.zoho.show.TextStyle textStyle = 3 [
         * (.com.zoho.common.customOptions) = { ... }
         * </code>
         */
        @Override
        public TextStyleProtos.TextStyleOrBuilder getTextStyleOrBuilder() {
            return textStyle_ == null ? TextStyleProtos.TextStyle.getDefaultInstance() : textStyle_;
        }

        /**
         * Three-state cache: -1 not yet checked, 0 known false, 1 known true; a byte is used so
         * the unchecked state can be represented, and caching holds because a built message does
         * not change.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // Master declares no required field of its own, so it is initialized exactly when
            // every present submessage is; absent submessages are skipped.
            if (hasThemeInfo()) {
                if (!getThemeInfo().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasSlide()) {
                if (!getSlide().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasTextStyle()) {
                if (!getTextStyle().isInitialized()) {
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
            // Fields go out in field-number order, each only when its bit is set, followed by the
            // unknown fields; getSerializedSize must count exactly the same items or length
            // prefixes written by an enclosing message would be wrong.
            if (((bitField0_ & 0x00000001) != 0)) {
                output.writeMessage(1, getThemeInfo());
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                output.writeMessage(2, getSlide());
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                output.writeMessage(3, getTextStyle());
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSize starts at -1, so the first call computes the size and later calls
            // return the cached value.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                // computeMessageSize counts the tag, the length prefix and the body: a themeInfo
                // whose body is 5 bytes adds 1 + 1 + 5 = 7.
                size += CodedOutputStream.computeMessageSize(1, getThemeInfo());
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                size += CodedOutputStream.computeMessageSize(2, getSlide());
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                size += CodedOutputStream.computeMessageSize(3, getTextStyle());
            }
            // Unknown fields are written by writeTo, so they must be counted here as well.
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof MasterProtos.Master)) {
                // Anything that is not a Master is handed to the superclass comparison instead of
                // being rejected here.
                return super.equals(obj);
            }
            MasterProtos.Master other = (MasterProtos.Master) obj;

            // Presence is compared before values: an unset field and a field set to an empty
            // ThemeInfo read the same through getThemeInfo, yet these checks make them unequal.
            if (hasThemeInfo() != other.hasThemeInfo()) return false;
            if (hasThemeInfo()) {
                if (!getThemeInfo()
                        .equals(other.getThemeInfo())) return false;
            }
            if (hasSlide() != other.hasSlide()) return false;
            if (hasSlide()) {
                if (!getSlide()
                        .equals(other.getSlide())) return false;
            }
            if (hasTextStyle() != other.hasTextStyle()) return false;
            if (hasTextStyle()) {
                if (!getTextStyle()
                        .equals(other.getTextStyle())) return false;
            }
            // Two messages with the same declared fields but different unknown bytes are not
            // equal.
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // 0 means the hash has not been computed yet; a hash that happens to be 0 is
            // recomputed on every call but stays correct.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Starts from 41 and the descriptor's hash; each present field mixes in its number and
            // then its value, e.g. with only slide set the step is hash = 53 * (37 * h + 2) +
            // slide.hashCode(), so equal values under different field numbers hash differently.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasThemeInfo()) {
                hash = (37 * hash) + THEMEINFO_FIELD_NUMBER;
                hash = (53 * hash) + getThemeInfo().hashCode();
            }
            if (hasSlide()) {
                hash = (37 * hash) + SLIDE_FIELD_NUMBER;
                hash = (53 * hash) + getSlide().hashCode();
            }
            if (hasTextStyle()) {
                hash = (37 * hash) + TEXTSTYLE_FIELD_NUMBER;
                hash = (53 * hash) + getTextStyle().hashCode();
            }
            // Unknown fields are mixed in last, matching equals, which also compares them.
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * These array and buffer variants throw InvalidProtocolBufferException both for malformed
         * bytes and for a result whose present submessages are not initialized, since
         * PARSER.parseFrom checks that after parsing.
         */
        public static MasterProtos.Master parseFrom(
                java.nio.ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static MasterProtos.Master parseFrom(
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static MasterProtos.Master parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static MasterProtos.Master parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static MasterProtos.Master parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static MasterProtos.Master parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static MasterProtos.Master parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            // Stream variants go through parseWithIOException, so a failure of the underlying
            // stream reaches the caller as that IOException rather than wrapped.
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }
        public static MasterProtos.Master parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }
        public static MasterProtos.Master parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            // Reads a varint length prefix and then exactly that many bytes, so several messages
            // can be read back to back from one stream; at a clean end of stream it returns null
            // instead of throwing.
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }
        public static MasterProtos.Master parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static MasterProtos.Master parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            // Reads from the stream's current position up to its end or current limit.
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }
        public static MasterProtos.Master parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder() {
            // Goes through toBuilder on the default instance, which hands back an empty Builder
            // without merging anything.
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(MasterProtos.Master prototype) {
            // The new builder starts empty and takes only prototype's present fields and unknown
            // fields; fields unset in prototype stay unset.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        @Override
        public Builder toBuilder() {
            // For the default instance there is nothing to copy, so the merge is skipped.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(
                BuilderParent parent) {
            // The parent is notified through onChanged when this builder changes, so a parent
            // builder holding it as a nested builder sees the edits.
            Builder builder = new Builder(parent);
            return builder;
        }
        /**
         * Protobuf type {@code com.zoho.show.Master}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:com.zoho.show.Master)
                MasterProtos.MasterOrBuilder {
            /**
             * Same descriptor the message class returns, reached from the builder side.
             */
            public static final Descriptors.Descriptor
            getDescriptor() {
                return MasterProtos.internal_static_com_zoho_show_Master_descriptor;
            }

            @Override
            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return MasterProtos.internal_static_com_zoho_show_Master_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                MasterProtos.Master.class, MasterProtos.Master.Builder.class);
            }

            // Construct using com.zoho.show.MasterProtos.Master.newBuilder()
            private Builder() {
                // Builders start with every field unset and bitField0_ 0.
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                // alwaysUseFieldBuilders is a library flag; when set, all three nested builders
                // are created up front, so every field goes through its SingleFieldBuilderV3 path
                // from the start.
                if (MasterProtos.Master.alwaysUseFieldBuilders) {
                    getThemeInfoFieldBuilder();
                    getSlideFieldBuilder();
                    getTextStyleFieldBuilder();
                }
            }
            @Override
            public Builder clear() {
                // super.clear resets the unknown fields; each field is then either dropped or, if
                // a nested builder exists, cleared in place so that builder stays attached, and
                // its presence bit is cleared.
                super.clear();
                if (themeInfoBuilder_ == null) {
                    themeInfo_ = null;
                } else {
                    themeInfoBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                if (slideBuilder_ == null) {
                    slide_ = null;
                } else {
                    slideBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000002);
                if (textStyleBuilder_ == null) {
                    textStyle_ = null;
                } else {
                    textStyleBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return MasterProtos.internal_static_com_zoho_show_Master_descriptor;
            }

            @Override
            public MasterProtos.Master getDefaultInstanceForType() {
                return MasterProtos.Master.getDefaultInstance();
            }

            @Override
            public MasterProtos.Master build() {
                // buildPartial followed by the initialization check; a present submessage that
                // lacks required data makes this throw UninitializedMessageException, while
                // buildPartial alone would return it.
                MasterProtos.Master result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public MasterProtos.Master buildPartial() {
                // The result's presence bits are rebuilt from scratch: only fields whose bits are
                // set here are copied over and flagged in to_bitField0_.
                MasterProtos.Master result = new MasterProtos.Master(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    if (themeInfoBuilder_ == null) {
                        // Without a nested builder the stored message instance is shared with the
                        // result rather than copied; built messages are immutable, so both can
                        // hold it.
                        result.themeInfo_ = themeInfo_;
                    } else {
                        // A nested builder is built into a separate message here, so later edits
                        // through getThemeInfoBuilder do not change this result.
                        result.themeInfo_ = themeInfoBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000001;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    if (slideBuilder_ == null) {
                        result.slide_ = slide_;
                    } else {
                        result.slide_ = slideBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000002;
                }
                if (((from_bitField0_ & 0x00000004) != 0)) {
                    if (textStyleBuilder_ == null) {
                        result.textStyle_ = textStyle_;
                    } else {
                        result.textStyle_ = textStyleBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000004;
                }
                result.bitField0_ = to_bitField0_;
                // Reports to the library that this builder's state has been handed out.
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                // This and the overrides below only call the superclass and narrow the return type
                // to Builder so calls can be chained.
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
                // A Master goes to the typed merge below; any other message goes through the
                // superclass's descriptor-based merge, which throws IllegalArgumentException if
                // its type is not Master.
                if (other instanceof MasterProtos.Master) {
                    return mergeFrom((MasterProtos.Master)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(MasterProtos.Master other) {
                // Merging the default instance would change nothing, so it returns at once.
                if (other == MasterProtos.Master.getDefaultInstance()) return this;
                // Only fields present in other are merged, and submessages are merged recursively:
                // a field set here but unset in other keeps its current value.
                if (other.hasThemeInfo()) {
                    mergeThemeInfo(other.getThemeInfo());
                }
                if (other.hasSlide()) {
                    mergeSlide(other.getSlide());
                }
                if (other.hasTextStyle()) {
                    mergeTextStyle(other.getTextStyle());
                }
                // Unknown fields are merged as well, then onChanged notifies any parent builder.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Same rule as Master.isInitialized but without caching, because a builder keeps
                // changing.
                if (hasThemeInfo()) {
                    if (!getThemeInfo().isInitialized()) {
                        return false;
                    }
                }
                if (hasSlide()) {
                    if (!getSlide().isInitialized()) {
                        return false;
                    }
                }
                if (hasTextStyle()) {
                    if (!getTextStyle().isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                MasterProtos.Master parsedMessage = null;
                try {
                    // parsePartialFrom skips the initialization check, so incomplete data can
                    // still be merged; build performs that check later.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The partial message is taken from the exception and merged by the finally
                    // block before the error is rethrown; unwrapIOException gives back the
                    // underlying IOException when there was one.
                    parsedMessage = (MasterProtos.Master) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * The builder's own presence bits, with the same layout as the message: 0x1 themeInfo,
             * 0x2 slide, 0x4 textStyle.
             */
            private int bitField0_;

            /**
             * Each submessage field lives in exactly one of two places: themeInfo_ until a nested
             * builder is requested, then themeInfoBuilder_, after which themeInfo_ stays null;
             * every accessor checks which mode it is in.
             */
            private MasterProtos.Master.ThemeInfo themeInfo_;
            private SingleFieldBuilderV3<
                    MasterProtos.Master.ThemeInfo, MasterProtos.Master.ThemeInfo.Builder, MasterProtos.Master.ThemeInfoOrBuilder> themeInfoBuilder_;
            /**
             * <code>
             * optional .com.zoho.show.Master.ThemeInfo themeInfo = 1 [
             * (.com.zoho.common.customOptions) = { ... }
             * </code>
             */
            public boolean hasThemeInfo() {
                return ((bitField0_ & 0x00000001) != 0);
            }
            /**
             * <code>
             * optional .com.zoho.show.Master.ThemeInfo themeInfo = 1 [
             * (.com.zoho.common.customOptions) = { ... }
             * </code>
             */
            public MasterProtos.Master.ThemeInfo getThemeInfo() {
                // In plain mode an unset field reads as the default ThemeInfo; in builder mode the
                // nested builder produces the current message.
                if (themeInfoBuilder_ == null) {
                    return themeInfo_ == null ? MasterProtos.Master.ThemeInfo.getDefaultInstance() : themeInfo_;
                } else {
                    return themeInfoBuilder_.getMessage();
                }
            }
            /**
             * <code>
             * optional .com.zoho.show.Master.ThemeInfo themeInfo = 1 [
             * (.com.zoho.common.customOptions) = { ... }
             * </code>
             */
            public Builder setThemeInfo(MasterProtos.Master.ThemeInfo value) {
                // In plain mode null is rejected before anything is stored; in both modes the bit
                // is then set, so hasThemeInfo becomes true.
                if (themeInfoBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    themeInfo_ = value;
                    onChanged();
                } else {
                    themeInfoBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }
            /**
             * <code>
             * optional .com.zoho.show.Master.ThemeInfo themeInfo = 1 [
             * (.com.zoho.common.customOptions) = { ... }
             * </code>
             */
            public Builder setThemeInfo(
                    MasterProtos.Master.ThemeInfo.Builder builderForValue) {
                // builderForValue.build() throws if that builder is not initialized, and the
                // stored value is a snapshot: later edits to builderForValue do not reach this
                // builder.
                if (themeInfoBuilder_ == null) {
                    themeInfo_ = builderForValue.build();
                    onChanged();
                } else {
                    themeInfoBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000001;
                return this;
            }
            /**
             * <code>
             * optional .com.zoho.show.Master.ThemeInfo themeInfo = 1 [
             * (.com.zoho.common.customOptions) = { ... }
             * </code>
             */
            public Builder mergeThemeInfo(MasterProtos.Master.ThemeInfo value) {
                // Merge versus replace: when themeInfo is already set to something other than the
                // default instance, value's present fields are merged into it (an existing theme
                // plus an incoming defaultValues gives both); otherwise value simply becomes the
                // field.
                if (themeInfoBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) != 0) &&
                            themeInfo_ != null &&
                            themeInfo_ != MasterProtos.Master.ThemeInfo.getDefaultInstance()) {
                        themeInfo_ =
                                MasterProtos.Master.ThemeInfo.newBuilder(themeInfo_).mergeFrom(value).buildPartial();
                    } else {
                        themeInfo_ = value;
                    }
                    onChanged();
                } else {
                    themeInfoBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }
            /**
             * <code>
             * optional .com.zoho.show.Master.ThemeInfo themeInfo = 1 [
             * (.com.zoho.common.customOptions) = { ... }
             * </code>
             */
            public Builder clearThemeInfo() {
                // Afterwards getThemeInfo returns the default instance and hasThemeInfo is false;
                // an existing nested builder is reset but kept.
                if (themeInfoBuilder_ == null) {
                    themeInfo_ = null;
                    onChanged();
                } else {
                    themeInfoBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }
            /**
             * <code>
             * optional .com.zoho.show.Master.ThemeInfo themeInfo = 1 [
             * (.com.zoho.common.customOptions) = { ... }
             * </code>
             */
            public MasterProtos.Master.ThemeInfo.Builder getThemeInfoBuilder() {
                // Marks themeInfo present even if nothing is ever written into the returned
                // builder, so an empty ThemeInfo is then serialized as tag 10 with length 0.
                bitField0_ |= 0x00000001;
                onChanged();
                // From here on the field is held by the nested builder, and edits made through the
                // returned builder show up in this builder.
                return getThemeInfoFieldBuilder().getBuilder();
            }
            /**
             * <code>
             * optional .com.zoho.show.Master.ThemeInfo themeInfo = 1 [
             * (.com.zoho.common.customOptions) = { ... }
             * </code>
             */
            public MasterProtos.Master.ThemeInfoOrBuilder getThemeInfoOrBuilder() {
                // Read-only access that does not create the nested builder and leaves the presence
                // bit alone, unlike getThemeInfoBuilder.
                if (themeInfoBuilder_ != null) {
                    return themeInfoBuilder_.getMessageOrBuilder();
                } else {
                    return themeInfo_ == null ?
                            MasterProtos.Master.ThemeInfo.getDefaultInstance() : themeInfo_;
                }
            }
            /**
             * <code>
             * optional .com.zoho.show.Master.ThemeInfo themeInfo = 1 [
             * (.com.zoho.common.customOptions) = { ... }
             * </code>
             */
            private SingleFieldBuilderV3<
                    MasterProtos.Master.ThemeInfo, MasterProtos.Master.ThemeInfo.Builder, MasterProtos.Master.ThemeInfoOrBuilder>
            getThemeInfoFieldBuilder() {
                // Created lazily, seeded with the current value or the default instance, wired to
                // this builder as parent so nested edits reach onChanged here, and given this
                // builder's clean state.
                if (themeInfoBuilder_ == null) {
                    themeInfoBuilder_ = new SingleFieldBuilderV3<
                            MasterProtos.Master.ThemeInfo, MasterProtos.Master.ThemeInfo.Builder, MasterProtos.Master.ThemeInfoOrBuilder>(
                            getThemeInfo(),
                            getParentForChildren(),
                            isClean());
                    // The plain field is cleared so the nested builder is the only copy; keeping
                    // both would let them drift apart.
                    themeInfo_ = null;
                }
                return themeInfoBuilder_;
            }

            /**
             * slide follows the same two-place rule as themeInfo, with presence bit 0x2.
             */
            private SlideProtos.Slide slide_;
            private SingleFieldBuilderV3<
                    SlideProtos.Slide, SlideProtos.Slide.Builder, SlideProtos.SlideOrBuilder> slideBuilder_;
            /**
             * <code>
             * optional .com.zoho.show.Slide slide = 2 [
             * (.com.zoho.common.customOptions) = { ... }
             * </code>
             */
            public boolean hasSlide() {
                return ((bitField0_ & 0x00000002) != 0);
            }
            /**
             * <code>
             * optional .com.zoho.show.Slide slide = 2 [
             * (.com.zoho.common.customOptions) = { ... }
             * </code>
             */
            public SlideProtos.Slide getSlide() {
                // In builder mode the value comes from slideBuilder_, which has taken over from
                // slide_.
                if (slideBuilder_ == null) {
                    return slide_ == null ? SlideProtos.Slide.getDefaultInstance() : slide_;
                } else {
                    return slideBuilder_.getMessage();
                }
            }
            /**
             * <code>
             * optional .com.zoho.show.Slide slide = 2 [
             * (.com.zoho.common.customOptions) = { ... }
             * </code>
             */
            public Builder setSlide(SlideProtos.Slide value) {
                // Null is rejected only on the plain path here; in either mode bit 0x2 is set
                // afterwards.
                if (slideBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    slide_ = value;
                    onChanged();
                } else {
                    slideBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }
            /**
             * <code>
             * optional .com.zoho.show.Slide slide = 2 [
             * (.com.zoho.common.customOptions) = { ... }
             * </code>
             */
            public Builder setSlide(
                    SlideProtos.Slide.Builder builderForValue) {
                if (slideBuilder_ == null) {
                    slide_ = builderForValue.build();
                    onChanged();
                } else {
                    slideBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000002;
                return this;
            }
            /**
             * <code>
             * optional .com.zoho.show.Slide slide = 2 [
             * (.com.zoho.common.customOptions) = { ... }
             * </code>
             */
            public Builder mergeSlide(SlideProtos.Slide value) {
                if (slideBuilder_ == null) {
                    // An existing non-default slide absorbs value's present fields; an unset or
                    // default slide is replaced by value.
                    if (((bitField0_ & 0x00000002) != 0) &&
                            slide_ != null &&
                            slide_ != SlideProtos.Slide.getDefaultInstance()) {
                        slide_ =
                                SlideProtos.Slide.newBuilder(slide_).mergeFrom(value).buildPartial();
                    } else {
                        slide_ = value;
                    }
                    onChanged();
                } else {
                    slideBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }
            /**
             * <code>
             * optional .com.zoho.show.Slide slide = 2 [
             * (.com.zoho.common.customOptions) = { ... }
             * </code>
             */
            public Builder clearSlide() {
                if (slideBuilder_ == null) {
                    slide_ = null;
                    onChanged();
                } else {
                    slideBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }
            /**
             * <code>
             * optional .com.zoho.show.Slide slide = 2 [
             * (.com.zoho.common.customOptions) = { ... }
             * </code>
             */
            public SlideProtos.Slide.Builder getSlideBuilder() {
                // Marks slide present before returning the nested builder, so an untouched builder
                // still yields an empty slide in the output.
                bitField0_ |= 0x00000002;
                onChanged();
                return getSlideFieldBuilder().getBuilder();
            }
            /**
             * <code>
             * optional .com.zoho.show.Slide slide = 2 [
             * (.com.zoho.common.customOptions) = { ... }
             * </code>
             */
            public SlideProtos.SlideOrBuilder getSlideOrBuilder() {
                if (slideBuilder_ != null) {
                    return slideBuilder_.getMessageOrBuilder();
                } else {
                    return slide_ == null ?
                            SlideProtos.Slide.getDefaultInstance() : slide_;
                }
            }
            /**
             * <code>
             * optional .com.zoho.show.Slide slide = 2 [
             * (.com.zoho.common.customOptions) = { ... }
             * </code>
             */
            private SingleFieldBuilderV3<
                    SlideProtos.Slide, SlideProtos.Slide.Builder, SlideProtos.SlideOrBuilder>
            getSlideFieldBuilder() {
                if (slideBuilder_ == null) {
                    slideBuilder_ = new SingleFieldBuilderV3<
                            SlideProtos.Slide, SlideProtos.Slide.Builder, SlideProtos.SlideOrBuilder>(
                            getSlide(),
                            getParentForChildren(),
                            isClean());
                    // Leaves slideBuilder_ as the only holder of the value.
                    slide_ = null;
                }
                return slideBuilder_;
            }

            /**
             * textStyle follows the same rule, with presence bit 0x4.
             */
            private TextStyleProtos.TextStyle textStyle_;
            private SingleFieldBuilderV3<
                    TextStyleProtos.TextStyle, TextStyleProtos.TextStyle.Builder, TextStyleProtos.TextStyleOrBuilder> textStyleBuilder_;
            /**
             * <code>
             * optional .com.zoho.show.TextStyle textStyle = 3 [
             * (.com.zoho.common.customOptions) = { ... }
             * </code>
             */
            public boolean hasTextStyle() {
                return ((bitField0_ & 0x00000004) != 0);
            }
            /**
             * <code>
             * optional .com.zoho.show.TextStyle textStyle = 3 [
             * (.com.zoho.common.customOptions) = { ... }
             * </code>
             */
            public TextStyleProtos.TextStyle getTextStyle() {
                if (textStyleBuilder_ == null) {
                    // Unset reads as the default TextStyle in plain mode.
                    return textStyle_ == null ? TextStyleProtos.TextStyle.getDefaultInstance() : textStyle_;
                } else {
                    return textStyleBuilder_.getMessage();
                }
            }
            /**
             * <code>
             * optional .com.zoho.show.TextStyle textStyle = 3 [
             * (.com.zoho.common.customOptions) = { ... }
             * </code>
             */
            public Builder setTextStyle(TextStyleProtos.TextStyle value) {
                if (textStyleBuilder_ == null) {
                    // A null value is refused before textStyle_ is overwritten, so the previous
                    // value survives the exception.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    textStyle_ = value;
                    onChanged();
                } else {
                    textStyleBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000004;
                return this;
            }
            /**
             * <code>
             * optional .com.zoho.show.TextStyle textStyle = 3 [
             * (.com.zoho.common.customOptions) = { ... }
             * </code>
             */
            public Builder setTextStyle(
                    TextStyleProtos.TextStyle.Builder builderForValue) {
                if (textStyleBuilder_ == null) {
                    textStyle_ = builderForValue.build();
                    onChanged();
                } else {
                    textStyleBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000004;
                return this;
            }
            /**
             * <code>
             * optional .com.zoho.show.TextStyle textStyle = 3 [
             * (.com.zoho.common.customOptions) = { ... }
             * </code>
             */
            public Builder mergeTextStyle(TextStyleProtos.TextStyle value) {
                if (textStyleBuilder_ == null) {
                    // Existing non-default textStyle is merged into; otherwise value replaces it.
                    if (((bitField0_ & 0x00000004) != 0) &&
                            textStyle_ != null &&
                            textStyle_ != TextStyleProtos.TextStyle.getDefaultInstance()) {
                        textStyle_ =
                                TextStyleProtos.TextStyle.newBuilder(textStyle_).mergeFrom(value).buildPartial();
                    } else {
                        textStyle_ = value;
                    }
                    onChanged();
                } else {
                    textStyleBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000004;
                return this;
            }
            /**
             * <code>
             * optional .com.zoho.show.TextStyle textStyle = 3 [
             * (.com.zoho.common.customOptions) = { ... }
             * </code>
             */
            public Builder clearTextStyle() {
                if (textStyleBuilder_ == null) {
                    textStyle_ = null;
                    onChanged();
                } else {
                    textStyleBuilder_.clear();
                }
                // The bit is cleared in both modes, so writeTo and hasTextStyle treat the field as
                // absent afterwards.
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }
            /**
             * <code>
             * optional .com.zoho.show.TextStyle textStyle = 3 [
             * (.com.zoho.common.customOptions) = { ... }
             * </code>
             */
            public TextStyleProtos.TextStyle.Builder getTextStyleBuilder() {
                // Calling this alone is enough to make textStyle present.
                bitField0_ |= 0x00000004;
                onChanged();
                return getTextStyleFieldBuilder().getBuilder();
            }
            /**
             * <code>
             * optional .com.zoho.show.TextStyle textStyle = 3 [
             * (.com.zoho.common.customOptions) = { ... }
             * </code>
             */
            public TextStyleProtos.TextStyleOrBuilder getTextStyleOrBuilder() {
                if (textStyleBuilder_ != null) {
                    return textStyleBuilder_.getMessageOrBuilder();
                } else {
                    return textStyle_ == null ?
                            TextStyleProtos.TextStyle.getDefaultInstance() : textStyle_;
                }
            }
            /**
             * <code>
             * optional .com.zoho.show.TextStyle textStyle = 3 [
             * (.com.zoho.common.customOptions) = { ... }
             * </code>
             */
            private SingleFieldBuilderV3<
                    TextStyleProtos.TextStyle, TextStyleProtos.TextStyle.Builder, TextStyleProtos.TextStyleOrBuilder>
            getTextStyleFieldBuilder() {
                if (textStyleBuilder_ == null) {
                    textStyleBuilder_ = new SingleFieldBuilderV3<
                            TextStyleProtos.TextStyle, TextStyleProtos.TextStyle.Builder, TextStyleProtos.TextStyleOrBuilder>(
                            getTextStyle(),
                            getParentForChildren(),
                            isClean());
                    // From now on reads and writes of textStyle go through textStyleBuilder_.
                    textStyle_ = null;
                }
                return textStyleBuilder_;
            }
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // Narrows the return type only; the unknown fields replace whatever this builder
                // held.
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // Narrows the return type only; the given unknown fields are combined with those
                // already held.
                return super.mergeUnknownFields(unknownFields);
            }
            // @@protoc_insertion_point(builder_scope:com.zoho.show.Master)
        }

        /**
         * Protobuf type {@code com.zoho.show.Master.ThemeInfo}
         */
        public  static final class ThemeInfo extends
                GeneratedMessageV3 implements
                // @@protoc_insertion_point(message_implements:com.zoho.show.Master.ThemeInfo)
                ThemeInfoOrBuilder {
            private static final long serialVersionUID = 0L;
            // Use ThemeInfo.newBuilder() to construct.
            private ThemeInfo(GeneratedMessageV3.Builder<?> builder) {
                // The superclass takes the builder's unknown fields; buildPartial fills theme,
                // defaultValues and the bits afterwards.
                super(builder);
            }
            private ThemeInfo() {
            }

            @Override
            @SuppressWarnings({"unused"})
            public Object newInstance(
                    UnusedPrivateParameter unused) {
                // A new empty ThemeInfo, equal to but not the same object as the default instance.
                return new ThemeInfo();
            }

            @Override
            public final UnknownFieldSet
            getUnknownFields() {
                // Unrecognised tags read into a ThemeInfo are kept here and written back by
                // writeTo.
                return this.unknownFields;
            }
            private ThemeInfo(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                this();
                // Checked before reading so a null registry fails at once.
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                UnknownFieldSet.Builder unknownFields =
                        UnknownFieldSet.newBuilder();
                try {
                    boolean done = false;
                    while (!done) {
                        // As in Master, tag 0 marks the end of the input and ends the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Returns false on an end-group tag, which ends this message.
                                if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag numbers are per message: here 10 is ThemeInfo's field 1, theme,
                            // not Master's themeInfo; a repeated theme is merged into the earlier
                            // one.
                            case 10: {
                                ThemeProtos.Theme.Builder subBuilder = null;
                                if (((bitField0_ & 0x00000001) != 0)) {
                                    subBuilder = theme_.toBuilder();
                                }
                                theme_ = input.readMessage(ThemeProtos.Theme.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(theme_);
                                    theme_ = subBuilder.buildPartial();
                                }
                                bitField0_ |= 0x00000001;
                                break;
                            }
                            // Tag 18 is field 2, defaultValues, tracked by bit 0x2 and merged on
                            // repetition.
                            case 18: {
                                ThemeDefaultProtos.ThemeDefault.Builder subBuilder = null;
                                if (((bitField0_ & 0x00000002) != 0)) {
                                    subBuilder = defaultValues_.toBuilder();
                                }
                                defaultValues_ = input.readMessage(ThemeDefaultProtos.ThemeDefault.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(defaultValues_);
                                    defaultValues_ = subBuilder.buildPartial();
                                }
                                bitField0_ |= 0x00000002;
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partially read ThemeInfo travels with the exception so a caller can keep
                    // what was read.
                    throw e.setUnfinishedMessage(this);
                } catch (java.io.IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                } finally {
                    // Runs on every exit, so a partial result still carries its unknown fields.
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                }
            }
            public static final Descriptors.Descriptor
            getDescriptor() {
                // Also triggers the outer static block, which sets this nested descriptor.
                return MasterProtos.internal_static_com_zoho_show_Master_ThemeInfo_descriptor;
            }

            @Override
            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return MasterProtos.internal_static_com_zoho_show_Master_ThemeInfo_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                ThemeInfo.class, Builder.class);
            }

            /**
             * Presence bits: 0x1 theme, 0x2 defaultValues.
             */
            private int bitField0_;
            public static final int THEME_FIELD_NUMBER = 1;
            private ThemeProtos.Theme theme_;
            /**
             * <code>
             * optional .com.zoho.theme.Theme theme = 1 [
             * (.com.zoho.common.customOptions) = { ... }
             * </code>
             */
            @Override
            public boolean hasTheme() {
                return ((bitField0_ & 0x00000001) != 0);
            }
            /**
             * <code>
             * optional .com.zoho.theme.Theme theme = 1 [
             * (.com.zoho.common.customOptions) = { ... }
             * </code>
             */
            @Override
            public ThemeProtos.Theme getTheme() {
                // An unset theme reads as the default Theme, never null.
                return theme_ == null ? ThemeProtos.Theme.getDefaultInstance() : theme_;
            }
            /**
             * <code>
             * optional .com.zoho.theme.Theme theme = 1 [
             * (.com.zoho.common.customOptions) = { ... }
             * </code>
             */
            @Override
            public ThemeProtos.ThemeOrBuilder getThemeOrBuilder() {
                return theme_ == null ? ThemeProtos.Theme.getDefaultInstance() : theme_;
            }

            public static final int DEFAULTVALUES_FIELD_NUMBER = 2;
            private ThemeDefaultProtos.ThemeDefault defaultValues_;
            /**
             * <code>
             * optional .com.zoho.show.ThemeDefault defaultValues = 2 [
             * (.com.zoho.common.customOptions) = { ... }
             * </code>
             */
            @Override
            public boolean hasDefaultValues() {
                return ((bitField0_ & 0x00000002) != 0);
            }
            /**
             * <code>
             * optional .com.zoho.show.ThemeDefault defaultValues = 2 [
             * (.com.zoho.common.customOptions) = { ... }
             * </code>
             */
            @Override
            public ThemeDefaultProtos.ThemeDefault getDefaultValues() {
                // An unset defaultValues reads as the default ThemeDefault, never null.
                return defaultValues_ == null ? ThemeDefaultProtos.ThemeDefault.getDefaultInstance() : defaultValues_;
            }
            /**
             * <code>
             * optional .com.zoho.show.ThemeDefault defaultValues = 2 [
             * (.com.zoho.common.customOptions) = { ... }
             * </code>
             */
            @Override
            public ThemeDefaultProtos.ThemeDefaultOrBuilder getDefaultValuesOrBuilder() {
                return defaultValues_ == null ? ThemeDefaultProtos.ThemeDefault.getDefaultInstance() : defaultValues_;
            }

            /**
             * Same three-state cache as Master: -1 unknown, 0 false, 1 true.
             */
            private byte memoizedIsInitialized = -1;
            @Override
            public final boolean isInitialized() {
                byte isInitialized = memoizedIsInitialized;
                if (isInitialized == 1) return true;
                if (isInitialized == 0) return false;

                // ThemeInfo is initialized when each present submessage is; absent ones are not
                // checked.
                if (hasTheme()) {
                    if (!getTheme().isInitialized()) {
                        memoizedIsInitialized = 0;
                        return false;
                    }
                }
                if (hasDefaultValues()) {
                    if (!getDefaultValues().isInitialized()) {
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
                // Field 1 before field 2, each only when its bit is set, then unknown fields;
                // getSerializedSize mirrors this order and these conditions.
                if (((bitField0_ & 0x00000001) != 0)) {
                    output.writeMessage(1, getTheme());
                }
                if (((bitField0_ & 0x00000002) != 0)) {
                    output.writeMessage(2, getDefaultValues());
                }
                unknownFields.writeTo(output);
            }

            @Override
            public int getSerializedSize() {
                // -1 means not yet computed; later calls reuse the stored size.
                int size = memoizedSize;
                if (size != -1) return size;

                size = 0;
                if (((bitField0_ & 0x00000001) != 0)) {
                    // Tag, length prefix and body of theme: a 3-byte theme body adds 1 + 1 + 3 =
                    // 5.
                    size += CodedOutputStream.computeMessageSize(1, getTheme());
                }
                if (((bitField0_ & 0x00000002) != 0)) {
                    size += CodedOutputStream.computeMessageSize(2, getDefaultValues());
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
                // Objects of another type fall back to the superclass comparison.
                if (!(obj instanceof ThemeInfo)) {
                    return super.equals(obj);
                }
                ThemeInfo other = (ThemeInfo) obj;

                // Presence has to match before values are compared, so unset and empty-but-set
                // differ.
                if (hasTheme() != other.hasTheme()) return false;
                if (hasTheme()) {
                    if (!getTheme()
                            .equals(other.getTheme())) return false;
                }
                if (hasDefaultValues() != other.hasDefaultValues()) return false;
                if (hasDefaultValues()) {
                    if (!getDefaultValues()
                            .equals(other.getDefaultValues())) return false;
                }
                // Unknown fields take part in equality just as in Master.
                if (!unknownFields.equals(other.unknownFields)) return false;
                return true;
            }

            @Override
            public int hashCode() {
                // 0 is the "not computed" marker; a true hash of 0 is simply recomputed each time.
                if (memoizedHashCode != 0) {
                    return memoizedHashCode;
                }
                // Same mixing as Master: with only defaultValues set the step is hash = 53 * (37 *
                // h + 2) + defaultValues.hashCode().
                int hash = 41;
                hash = (19 * hash) + getDescriptor().hashCode();
                if (hasTheme()) {
                    hash = (37 * hash) + THEME_FIELD_NUMBER;
                    hash = (53 * hash) + getTheme().hashCode();
                }
                if (hasDefaultValues()) {
                    hash = (37 * hash) + DEFAULTVALUES_FIELD_NUMBER;
                    hash = (53 * hash) + getDefaultValues().hashCode();
                }
                hash = (29 * hash) + unknownFields.hashCode();
                memoizedHashCode = hash;
                return hash;
            }

            public static ThemeInfo parseFrom(
                    java.nio.ByteBuffer data)
                    throws InvalidProtocolBufferException {
                // Throws InvalidProtocolBufferException for malformed bytes or an uninitialized
                // result.
                return PARSER.parseFrom(data);
            }
            public static ThemeInfo parseFrom(
                    java.nio.ByteBuffer data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }
            public static ThemeInfo parseFrom(
                    ByteString data)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }
            public static ThemeInfo parseFrom(
                    ByteString data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }
            public static ThemeInfo parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }
            public static ThemeInfo parseFrom(
                    byte[] data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }
            public static ThemeInfo parseFrom(java.io.InputStream input)
                    throws java.io.IOException {
                // Stream failures surface as the stream's own IOException.
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }
            public static ThemeInfo parseFrom(
                    java.io.InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }
            public static ThemeInfo parseDelimitedFrom(java.io.InputStream input)
                    throws java.io.IOException {
                // Reads one length-prefixed ThemeInfo; returns null when the stream is already at
                // its end.
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
            }
            public static ThemeInfo parseDelimitedFrom(
                    java.io.InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }
            public static ThemeInfo parseFrom(
                    CodedInputStream input)
                    throws java.io.IOException {
                // Reads from the current position to the end or current limit of the stream.
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }
            public static ThemeInfo parseFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            @Override
            public Builder newBuilderForType() { return newBuilder(); }
            public static Builder newBuilder() {
                // toBuilder on the default instance skips merging and returns an empty Builder.
                return DEFAULT_INSTANCE.toBuilder();
            }
            public static Builder newBuilder(ThemeInfo prototype) {
                // Only prototype's present fields and unknown fields are copied.
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }
            @Override
            public Builder toBuilder() {
                // The default instance has nothing to copy, so a plain new Builder is returned.
                return this == DEFAULT_INSTANCE
                        ? new Builder() : new Builder().mergeFrom(this);
            }

            @Override
            public Builder newBuilderForType(
                    BuilderParent parent) {
                // The parent receives change notifications from this builder.
                Builder builder = new Builder(parent);
                return builder;
            }
            /**
             * Protobuf type {@code com.zoho.show.Master.ThemeInfo}
             */
            public static final class Builder extends
                    GeneratedMessageV3.Builder<Builder> implements
                    // @@protoc_insertion_point(builder_implements:com.zoho.show.Master.ThemeInfo)
                    ThemeInfoOrBuilder {
                public static final Descriptors.Descriptor
                getDescriptor() {
                    return MasterProtos.internal_static_com_zoho_show_Master_ThemeInfo_descriptor;
                }

                @Override
                public FieldAccessorTable
                internalGetFieldAccessorTable() {
                    return MasterProtos.internal_static_com_zoho_show_Master_ThemeInfo_fieldAccessorTable
                            .ensureFieldAccessorsInitialized(
                                    ThemeInfo.class, Builder.class);
                }

                // Construct using com.zoho.show.MasterProtos.Master.ThemeInfo.newBuilder()
                private Builder() {
                    // A new builder starts with theme and defaultValues unset.
                    maybeForceBuilderInitialization();
                }

                private Builder(
                        BuilderParent parent) {
                    super(parent);
                    maybeForceBuilderInitialization();
                }
                private void maybeForceBuilderInitialization() {
                    // When the library flag is set, both nested builders are created immediately.
                    if (ThemeInfo.alwaysUseFieldBuilders) {
                        getThemeFieldBuilder();
                        getDefaultValuesFieldBuilder();
                    }
                }
                @Override
                public Builder clear() {
                    // Unknown fields are reset by the superclass; each field is dropped or its
                    // nested builder cleared in place, and both bits are cleared.
                    super.clear();
                    if (themeBuilder_ == null) {
                        theme_ = null;
                    } else {
                        themeBuilder_.clear();
                    }
                    bitField0_ = (bitField0_ & ~0x00000001);
                    if (defaultValuesBuilder_ == null) {
                        defaultValues_ = null;
                    } else {
                        defaultValuesBuilder_.clear();
                    }
                    bitField0_ = (bitField0_ & ~0x00000002);
                    return this;
                }

                @Override
                public Descriptors.Descriptor
                getDescriptorForType() {
                    return MasterProtos.internal_static_com_zoho_show_Master_ThemeInfo_descriptor;
                }

                @Override
                public ThemeInfo getDefaultInstanceForType() {
                    return ThemeInfo.getDefaultInstance();
                }

                @Override
                public ThemeInfo build() {
                    // Fails with UninitializedMessageException if a present submessage lacks
                    // required data.
                    ThemeInfo result = buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    }
                    return result;
                }

                @Override
                public ThemeInfo buildPartial() {
                    // Only fields whose bits are set are copied, and the result's bits are rebuilt
                    // to match.
                    ThemeInfo result = new ThemeInfo(this);
                    int from_bitField0_ = bitField0_;
                    int to_bitField0_ = 0;
                    if (((from_bitField0_ & 0x00000001) != 0)) {
                        if (themeBuilder_ == null) {
                            // Without a nested builder the same immutable Theme instance is shared
                            // with the result.
                            result.theme_ = theme_;
                        } else {
                            // A nested builder is built into a separate message, detached from
                            // later edits.
                            result.theme_ = themeBuilder_.build();
                        }
                        to_bitField0_ |= 0x00000001;
                    }
                    if (((from_bitField0_ & 0x00000002) != 0)) {
                        if (defaultValuesBuilder_ == null) {
                            result.defaultValues_ = defaultValues_;
                        } else {
                            result.defaultValues_ = defaultValuesBuilder_.build();
                        }
                        to_bitField0_ |= 0x00000002;
                    }
                    result.bitField0_ = to_bitField0_;
                    // Tells the library this state has been handed out.
                    onBuilt();
                    return result;
                }

                @Override
                public Builder clone() {
                    // This and the following overrides only narrow the return type to Builder.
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
                    // A ThemeInfo takes the typed merge; any other message uses the superclass's
                    // descriptor-based merge, which rejects a different type with
                    // IllegalArgumentException.
                    if (other instanceof ThemeInfo) {
                        return mergeFrom((ThemeInfo)other);
                    } else {
                        super.mergeFrom(other);
                        return this;
                    }
                }

                public Builder mergeFrom(ThemeInfo other) {
                    // Merging the default instance changes nothing.
                    if (other == ThemeInfo.getDefaultInstance()) return this;
                    // Present fields of other are merged recursively; fields it leaves unset keep
                    // their current values here.
                    if (other.hasTheme()) {
                        mergeTheme(other.getTheme());
                    }
                    if (other.hasDefaultValues()) {
                        mergeDefaultValues(other.getDefaultValues());
                    }
                    // Unknown fields are merged too, then any parent is notified.
                    this.mergeUnknownFields(other.unknownFields);
                    onChanged();
                    return this;
                }

                @Override
                public final boolean isInitialized() {
                    // Checked fresh on each call because the builder's contents can change between
                    // calls.
                    if (hasTheme()) {
                        if (!getTheme().isInitialized()) {
                            return false;
                        }
                    }
                    if (hasDefaultValues()) {
                        if (!getDefaultValues().isInitialized()) {
                            return false;
                        }
                    }
                    return true;
                }

                @Override
                public Builder mergeFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws java.io.IOException {
                    ThemeInfo parsedMessage = null;
                    try {
                        // No initialization check here, so incomplete input still merges; build
                        // checks later.
                        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // What was read before the failure is merged by the finally block, then
                        // the underlying IOException is rethrown where there was one.
                        parsedMessage = (ThemeInfo) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                }
                /**
                 * Same bit layout as the message: 0x1 theme, 0x2 defaultValues.
                 */
                private int bitField0_;

                /**
                 * theme lives in theme_ until a nested builder is requested, then only in
                 * themeBuilder_, with theme_ kept null.
                 */
                private ThemeProtos.Theme theme_;
                private SingleFieldBuilderV3<
                        ThemeProtos.Theme, ThemeProtos.Theme.Builder, ThemeProtos.ThemeOrBuilder> themeBuilder_;
                /**
                 * <code>
                 * optional .com.zoho.theme.Theme theme = 1 [
                 * (.com.zoho.common.customOptions) = { ... }
                 * </code>
                 */
                public boolean hasTheme() {
                    return ((bitField0_ & 0x00000001) != 0);
                }
                /**
                 * <code>
                 * optional .com.zoho.theme.Theme theme = 1 [
                 * (.com.zoho.common.customOptions) = { ... }
                 * </code>
                 */
                public ThemeProtos.Theme getTheme() {
                    if (themeBuilder_ == null) {
                        // Plain mode reads theme_, substituting the default Theme when it is null.
                        return theme_ == null ? ThemeProtos.Theme.getDefaultInstance() : theme_;
                    } else {
                        return themeBuilder_.getMessage();
                    }
                }
                /**
                 * <code>
                 * optional .com.zoho.theme.Theme theme = 1 [
                 * (.com.zoho.common.customOptions) = { ... }
                 * </code>
                 */
                public Builder setTheme(ThemeProtos.Theme value) {
                    if (themeBuilder_ == null) {
                        // Null is refused on the plain path before theme_ changes.
                        if (value == null) {
                            throw new NullPointerException();
                        }
                        theme_ = value;
                        onChanged();
                    } else {
                        themeBuilder_.setMessage(value);
                    }
                    bitField0_ |= 0x00000001;
                    return this;
                }
                /**
                 * <code>
                 * optional .com.zoho.theme.Theme theme = 1 [
                 * (.com.zoho.common.customOptions) = { ... }
                 * </code>
                 */
                public Builder setTheme(
                        ThemeProtos.Theme.Builder builderForValue) {
                    if (themeBuilder_ == null) {
                        // The given builder is built now, so it must be initialized, and later
                        // edits to it are not seen here.
                        theme_ = builderForValue.build();
                        onChanged();
                    } else {
                        themeBuilder_.setMessage(builderForValue.build());
                    }
                    bitField0_ |= 0x00000001;
                    return this;
                }
                /**
                 * <code>
                 * optional .com.zoho.theme.Theme theme = 1 [
                 * (.com.zoho.common.customOptions) = { ... }
                 * </code>
                 */
                public Builder mergeTheme(ThemeProtos.Theme value) {
                    if (themeBuilder_ == null) {
                        // An existing non-default theme absorbs value's present fields; otherwise
                        // value becomes the theme.
                        if (((bitField0_ & 0x00000001) != 0) &&
                                theme_ != null &&
                                theme_ != ThemeProtos.Theme.getDefaultInstance()) {
                            theme_ =
                                    ThemeProtos.Theme.newBuilder(theme_).mergeFrom(value).buildPartial();
                        } else {
                            theme_ = value;
                        }
                        onChanged();
                    } else {
                        themeBuilder_.mergeFrom(value);
                    }
                    bitField0_ |= 0x00000001;
                    return this;
                }
                /**
                 * <code>
                 * optional .com.zoho.theme.Theme theme = 1 [
                 * (.com.zoho.common.customOptions) = { ... }
                 * </code>
                 */
                public Builder clearTheme() {
                    if (themeBuilder_ == null) {
                        theme_ = null;
                        onChanged();
                    } else {
                        themeBuilder_.clear();
                    }
                    // Bit cleared in both modes, so theme is treated as absent afterwards.
                    bitField0_ = (bitField0_ & ~0x00000001);
                    return this;
                }
                /**
                 * <code>
                 * optional .com.zoho.theme.Theme theme = 1 [
                 * (.com.zoho.common.customOptions) = { ... }
                 * </code>
                 */
                public ThemeProtos.Theme.Builder getThemeBuilder() {
                    // Marks theme present even if the returned builder is left untouched.
                    bitField0_ |= 0x00000001;
                    onChanged();
                    return getThemeFieldBuilder().getBuilder();
                }
                /**
                 * <code>
                 * optional .com.zoho.theme.Theme theme = 1 [
                 * (.com.zoho.common.customOptions) = { ... }
                 * </code>
                 */
                public ThemeProtos.ThemeOrBuilder getThemeOrBuilder() {
                    // Gives a read-only view without creating the nested builder.
                    if (themeBuilder_ != null) {
                        return themeBuilder_.getMessageOrBuilder();
                    } else {
                        return theme_ == null ?
                                ThemeProtos.Theme.getDefaultInstance() : theme_;
                    }
                }
                /**
                 * <code>
                 * optional .com.zoho.theme.Theme theme = 1 [
                 * (.com.zoho.common.customOptions) = { ... }
                 * </code>
                 */
                private SingleFieldBuilderV3<
                        ThemeProtos.Theme, ThemeProtos.Theme.Builder, ThemeProtos.ThemeOrBuilder>
                getThemeFieldBuilder() {
                    // Created on first request from the current theme or default, linked to this
                    // builder for change notifications.
                    if (themeBuilder_ == null) {
                        themeBuilder_ = new SingleFieldBuilderV3<
                                ThemeProtos.Theme, ThemeProtos.Theme.Builder, ThemeProtos.ThemeOrBuilder>(
                                getTheme(),
                                getParentForChildren(),
                                isClean());
                        // The nested builder becomes the only holder of the value.
                        theme_ = null;
                    }
                    return themeBuilder_;
                }

                /**
                 * defaultValues uses the same two-place scheme with bit 0x2.
                 */
                private ThemeDefaultProtos.ThemeDefault defaultValues_;
                private SingleFieldBuilderV3<
                        ThemeDefaultProtos.ThemeDefault, ThemeDefaultProtos.ThemeDefault.Builder, ThemeDefaultProtos.ThemeDefaultOrBuilder> defaultValuesBuilder_;
                /**
                 * <code>
                 * optional .com.zoho.show.ThemeDefault defaultValues = 2 [
                 * (.com.zoho.common.customOptions) = { ... }
                 * </code>
                 */
                public boolean hasDefaultValues() {
                    return ((bitField0_ & 0x00000002) != 0);
                }
                /**
                 * <code>
                 * optional .com.zoho.show.ThemeDefault defaultValues = 2 [
                 * (.com.zoho.common.customOptions) = { ... }
                 * </code>
                 */
                public ThemeDefaultProtos.ThemeDefault getDefaultValues() {
                    if (defaultValuesBuilder_ == null) {
                        // Plain mode returns the default ThemeDefault when nothing is stored.
                        return defaultValues_ == null ? ThemeDefaultProtos.ThemeDefault.getDefaultInstance() : defaultValues_;
                    } else {
                        return defaultValuesBuilder_.getMessage();
                    }
                }
                /**
                 * <code>
                 * optional .com.zoho.show.ThemeDefault defaultValues = 2 [
                 * (.com.zoho.common.customOptions) = { ... }
                 * </code>
                 */
                public Builder setDefaultValues(ThemeDefaultProtos.ThemeDefault value) {
                    if (defaultValuesBuilder_ == null) {
                        // A null value is refused before defaultValues_ is overwritten.
                        if (value == null) {
                            throw new NullPointerException();
                        }
                        defaultValues_ = value;
                        onChanged();
                    } else {
                        defaultValuesBuilder_.setMessage(value);
                    }
                    bitField0_ |= 0x00000002;
                    return this;
                }
                /**
                 * <code>
                 * optional .com.zoho.show.ThemeDefault defaultValues = 2 [
                 * (.com.zoho.common.customOptions) = { ... }
                 * </code>
                 */
                public Builder setDefaultValues(
                        ThemeDefaultProtos.ThemeDefault.Builder builderForValue) {
                    if (defaultValuesBuilder_ == null) {
                        // Built immediately, so it throws if incomplete and later changes to the
                        // builder are not copied.
                        defaultValues_ = builderForValue.build();
                        onChanged();
                    } else {
                        defaultValuesBuilder_.setMessage(builderForValue.build());
                    }
                    bitField0_ |= 0x00000002;
                    return this;
                }
                /**
                 * <code>
                 * optional .com.zoho.show.ThemeDefault defaultValues = 2 [
                 * (.com.zoho.common.customOptions) = { ... }
                 * </code>
                 */
                public Builder mergeDefaultValues(ThemeDefaultProtos.ThemeDefault value) {
                    if (defaultValuesBuilder_ == null) {
                        // Existing non-default defaultValues absorbs value's present fields;
                        // otherwise value replaces it.
                        if (((bitField0_ & 0x00000002) != 0) &&
                                defaultValues_ != null &&
                                defaultValues_ != ThemeDefaultProtos.ThemeDefault.getDefaultInstance()) {
                            defaultValues_ =
                                    ThemeDefaultProtos.ThemeDefault.newBuilder(defaultValues_).mergeFrom(value).buildPartial();
                        } else {
                            defaultValues_ = value;
                        }
                        onChanged();
                    } else {
                        defaultValuesBuilder_.mergeFrom(value);
                    }
                    bitField0_ |= 0x00000002;
                    return this;
                }
                /**
                 * <code>
                 * optional .com.zoho.show.ThemeDefault defaultValues = 2 [
                 * (.com.zoho.common.customOptions) = { ... }
                 * </code>
                 */
                public Builder clearDefaultValues() {
                    if (defaultValuesBuilder_ == null) {
                        defaultValues_ = null;
                        onChanged();
                    } else {
                        defaultValuesBuilder_.clear();
                    }
                    // Afterwards hasDefaultValues is false and getDefaultValues returns the
                    // default.
                    bitField0_ = (bitField0_ & ~0x00000002);
                    return this;
                }
                /**
                 * <code>
                 * optional .com.zoho.show.ThemeDefault defaultValues = 2 [
                 * (.com.zoho.common.customOptions) = { ... }
                 * </code>
                 */
                public ThemeDefaultProtos.ThemeDefault.Builder getDefaultValuesBuilder() {
                    // Makes defaultValues present as soon as the builder is requested.
                    bitField0_ |= 0x00000002;
                    onChanged();
                    return getDefaultValuesFieldBuilder().getBuilder();
                }
                /**
                 * <code>
                 * optional .com.zoho.show.ThemeDefault defaultValues = 2 [
                 * (.com.zoho.common.customOptions) = { ... }
                 * </code>
                 */
                public ThemeDefaultProtos.ThemeDefaultOrBuilder getDefaultValuesOrBuilder() {
                    if (defaultValuesBuilder_ != null) {
                        // No nested builder is created just to read.
                        return defaultValuesBuilder_.getMessageOrBuilder();
                    } else {
                        return defaultValues_ == null ?
                                ThemeDefaultProtos.ThemeDefault.getDefaultInstance() : defaultValues_;
                    }
                }
                /**
                 * <code>
                 * optional .com.zoho.show.ThemeDefault defaultValues = 2 [
                 * (.com.zoho.common.customOptions) = { ... }
                 * </code>
                 */
                private SingleFieldBuilderV3<
                        ThemeDefaultProtos.ThemeDefault, ThemeDefaultProtos.ThemeDefault.Builder, ThemeDefaultProtos.ThemeDefaultOrBuilder>
                getDefaultValuesFieldBuilder() {
                    if (defaultValuesBuilder_ == null) {
                        // Seeded with the current value or default, and linked to this builder as
                        // parent.
                        defaultValuesBuilder_ = new SingleFieldBuilderV3<
                                ThemeDefaultProtos.ThemeDefault, ThemeDefaultProtos.ThemeDefault.Builder, ThemeDefaultProtos.ThemeDefaultOrBuilder>(
                                getDefaultValues(),
                                getParentForChildren(),
                                isClean());
                        // Keeps only one copy of the value, inside defaultValuesBuilder_.
                        defaultValues_ = null;
                    }
                    return defaultValuesBuilder_;
                }
                @Override
                public final Builder setUnknownFields(
                        final UnknownFieldSet unknownFields) {
                    // Narrows the return type; the given set replaces the held unknown fields.
                    return super.setUnknownFields(unknownFields);
                }

                @Override
                public final Builder mergeUnknownFields(
                        final UnknownFieldSet unknownFields) {
                    // Narrows the return type; the given set is combined with the held unknown
                    // fields.
                    return super.mergeUnknownFields(unknownFields);
                }
                // @@protoc_insertion_point(builder_scope:com.zoho.show.Master.ThemeInfo)
            }

            // @@protoc_insertion_point(class_scope:com.zoho.show.Master.ThemeInfo)
            private static final MasterProtos.Master.ThemeInfo DEFAULT_INSTANCE;
            static {
                // The shared empty ThemeInfo with every field unset; getters of unset ThemeInfo
                // fields elsewhere return this instance.
                DEFAULT_INSTANCE = new MasterProtos.Master.ThemeInfo();
            }
            public static MasterProtos.Master.ThemeInfo getDefaultInstance() {
                // The same instance on every call, so identity comparisons against it, as in
                // mergeFrom and toBuilder, work.
                return DEFAULT_INSTANCE;
            }
            /**
             * Single parser for ThemeInfo; parsePartialFrom skips the initialization check, while
             * the inherited parseFrom methods add it.
             */
            private static final Parser<ThemeInfo>
                    PARSER = new AbstractParser<ThemeInfo>() {
                @Override
                public ThemeInfo parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    // Delegates to the private parsing constructor, the only way bytes become a
                    // ThemeInfo.
                    return new ThemeInfo(input, extensionRegistry);
                }
            };
            public static Parser<ThemeInfo> parser() {
                // Passed to input.readMessage by Master's parsing constructor to read field 1.
                return PARSER;
            }

            @Override
            public Parser<ThemeInfo> getParserForType() {
                // Same parser instance parser() returns.
                return PARSER;
            }

            @Override
            public MasterProtos.Master.ThemeInfo getDefaultInstanceForType() {
                // Same shared empty instance as getDefaultInstance.
                return DEFAULT_INSTANCE;
            }
        }

        public interface ThemeInfoOrBuilder extends MessageOrBuilder {

            /**
             * <code>
             * optional .com.zoho.theme.Theme theme = 1 [
             * (.com.zoho.common.customOptions) = { ... }
             * </code>
             */
            boolean hasTheme();
            /**
             * <code>
             * optional .com.zoho.theme.Theme theme = 1 [
             * (.com.zoho.common.customOptions) = { ... }
             * </code>
             */
            ThemeProtos.Theme getTheme();
            /**
             * <code>
             * optional .com.zoho.theme.Theme theme = 1 [
             * (.com.zoho.common.customOptions) = { ... }
             * </code>
             */
            ThemeProtos.ThemeOrBuilder getThemeOrBuilder();

            /**
             * <code>
             * optional .com.zoho.show.ThemeDefault defaultValues = 2 [
             * (.com.zoho.common.customOptions) = { ... }
             * </code>
             */
            boolean hasDefaultValues();
            /**
             * <code>
             * optional .com.zoho.show.ThemeDefault defaultValues = 2 [
             * (.com.zoho.common.customOptions) = { ... }
             * </code>
             */
            ThemeDefaultProtos.ThemeDefault getDefaultValues();
            /**
             * <code>
             * optional .com.zoho.show.ThemeDefault defaultValues = 2 [
             * (.com.zoho.common.customOptions) = { ... }
             * </code>
             */
            ThemeDefaultProtos.ThemeDefaultOrBuilder getDefaultValuesOrBuilder();
        }

        // @@protoc_insertion_point(class_scope:com.zoho.show.Master)
        private static final MasterProtos.Master DEFAULT_INSTANCE;
        static {
            // The shared empty Master; newBuilder and toBuilder compare against it by identity.
            DEFAULT_INSTANCE = new MasterProtos.Master();
        }
        public static MasterProtos.Master getDefaultInstance() {
            // Always the same object, which the identity checks in mergeFrom and toBuilder depend
            // on.
            return DEFAULT_INSTANCE;
        }
        /**
         * Single parser for Master, used by every parseFrom and parseDelimitedFrom above;
         * parsePartialFrom itself does not check initialization.
         */
        private static final Parser<Master>
                PARSER = new AbstractParser<Master>() {
            @Override
            public Master parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Delegates to the private parsing constructor.
                return new Master(input, extensionRegistry);
            }
        };
        public static Parser<Master> parser() {
            // Other message types can pass this parser to readMessage to read an embedded Master.
            return PARSER;
        }

        @Override
        public Parser<Master> getParserForType() {
            // Same parser as parser(), reached through an instance.
            return PARSER;
        }

        @Override
        public MasterProtos.Master getDefaultInstanceForType() {
            // The shared empty Master.
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * These four are assigned once in the static block below, before any nested class can read
     * them.
     */
    private static final Descriptors.Descriptor
            internal_static_com_zoho_show_Master_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_com_zoho_show_Master_fieldAccessorTable;
    private static final Descriptors.Descriptor
            internal_static_com_zoho_show_Master_ThemeInfo_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_com_zoho_show_Master_ThemeInfo_fieldAccessorTable;

    /**
     * Returns the file descriptor built by the static block, which runs before this method can be
     * called.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    private static  Descriptors.FileDescriptor
            descriptor;
    static {
        // Serialized form of the schema file, split over several literals; it is handed unchanged
        // to the library below, so any edit must keep it a valid serialized descriptor that
        // matches the classes above.
        String[] descriptorData = {
                "\n\021show/master.proto\022\rcom.zoho.show\032\021the" +
                        "me/theme.proto\032\027show/themedefault.proto\032" +
                        "\020show/slide.proto\032\024show/textstyle.proto\032" +
                        "\034common/protoextensions.proto\"\371\002\n\006Maste" +
                        "r\022?\n\tthemeInfo\030\001 \001(\0132\037.com.zoho.show.M" +
                        "aster.ThemeInfoB\006\312\306\'\002\010\001H\000\210\001\001\0220\n\005slide\030" +
                        "\002 \001(\0132\024.com.zoho.show.SlideB\006\312\306\'\002\010\001H\001\210\001\001" +
                        "\0228\n\ttextStyle\030\003 \001(\0132\030.com.zoho.show.Tex" +
                        "tStyleB\006\312\306\'\002\010\001H\002\210\001\001\032\233\001\n\tThemeInfo\0221\n\005theme" +
                        "\030\001 \001(\0132\025.com.zoho.theme.ThemeB\006\312\306\'\002\010\001H\000" +
                        "\210\001\001\022?\n\rdefaultValues\030\002 \001(\0132\033.com.zoho.sh" +
                        "ow.ThemeDefaultB\006\312\306\'\002\010\001H\001\210\001\001B\010\n\006_themeB" +
                        "\020\n\016_defaultValuesB\014\n\n_themeInfoB\010\n\006_slide" +
                        "B\014\n\n_textStyleB\035\n\rcom.zoho.showB\014MasterP" +
                        "rotosb\006proto3"
        };
        // Parses the serialized schema and links it against the descriptors of the files it
        // imports; calling each getDescriptor here also initializes those classes first.
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
                descriptorData,
                new Descriptors.FileDescriptor[] {
                        ThemeProtos.getDescriptor(),
                        ThemeDefaultProtos.getDescriptor(),
                        SlideProtos.getDescriptor(),
                        TextStyleProtos.getDescriptor(),
                        ProtoExtensionsProtos.getDescriptor(),
                });
        // Index 0 is the first message type in the file, and ThemeInfo is taken as the first
        // nested type of Master; both indices must match the order in the serialized schema.
        internal_static_com_zoho_show_Master_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The names are matched by reflection to accessors such as getThemeInfo and hasThemeInfo,
        // so they must stay in line with the descriptor's order and the method names above.
        internal_static_com_zoho_show_Master_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_zoho_show_Master_descriptor,
                new String[] { "ThemeInfo", "Slide", "TextStyle", "ThemeInfo", "Slide", "TextStyle", });
        internal_static_com_zoho_show_Master_ThemeInfo_descriptor =
                internal_static_com_zoho_show_Master_descriptor.getNestedTypes().get(0);
        internal_static_com_zoho_show_Master_ThemeInfo_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_zoho_show_Master_ThemeInfo_descriptor,
                new String[] { "Theme", "DefaultValues", "Theme", "DefaultValues", });
        // Custom field options are read as unknown data until the descriptor is parsed again with
        // a registry that knows customOptions; internalUpdateFileDescriptor does that second parse
        // so the options can be read as extensions.
        com.google.protobuf.ExtensionRegistry registry =
                com.google.protobuf.ExtensionRegistry.newInstance();
        registry.add(ProtoExtensionsProtos.customOptions);
        Descriptors.FileDescriptor
                .internalUpdateFileDescriptor(descriptor, registry);
        // The return values are discarded; these calls only make sure each dependency class has
        // finished its own static initialization.
        ThemeProtos.getDescriptor();
        ThemeDefaultProtos.getDescriptor();
        SlideProtos.getDescriptor();
        TextStyleProtos.getDescriptor();
        ProtoExtensionsProtos.getDescriptor();
    }

}
