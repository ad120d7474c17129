package com.zoho.common;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ProjectMappingProtos {
    private static final Descriptors.Descriptor internal_static_com_zoho_common_ProjectMapping_DocumentMapping_DocumentPlaceHolderData_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_common_ProjectMapping_DocumentMapping_DocumentPlaceHolderData_fieldAccessorTable;

    public static final class ProjectMapping extends GeneratedMessageV3 implements ProjectMappingOrBuilder {
        private static final ProjectMapping DEFAULT_INSTANCE = new ProjectMapping();
        private static final Parser<ProjectMapping> PARSER = new AbstractParser<ProjectMapping>() {
            @Override
            public ProjectMapping parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ProjectMapping(input, extensionRegistry);
            }
        };
        private int bitField0_;

        public static final class DocumentMapping extends GeneratedMessageV3 implements DocumentMappingOrBuilder {
            private static final DocumentMapping DEFAULT_INSTANCE = new DocumentMapping();
            private static final Parser<DocumentMapping> PARSER = new AbstractParser<DocumentMapping>() {
                @Override
                public DocumentMapping parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new DocumentMapping(input, extensionRegistry);
                }
            };
            private int bitField0_;

            public static final class DocumentPlaceHolderData extends GeneratedMessageV3
                    implements DocumentPlaceHolderDataOrBuilder {
                private static final DocumentPlaceHolderData DEFAULT_INSTANCE = new DocumentPlaceHolderData();
                private int contentLanguage_;
                private int bitField0_;
                private RelationshipProtos.Relationship placeholderRel_;

                public static DocumentPlaceHolderData.Builder newBuilder(DocumentPlaceHolderData prototype) {
                    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
                }

                public static DocumentPlaceHolderData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return PARSER.parseFrom(data, extensionRegistry);
                }

                @Override
                public MessageLite getDefaultInstanceForType() {
                    return getDefaultInstanceForType_2();
                }

                @Override
                public MessageLite.Builder toBuilder_2() {
                    return toBuilder();
                }

                private DocumentPlaceHolderData(GeneratedMessageV3.Builder<?> builder) {
                    super(builder);
                }

                public static DocumentPlaceHolderData parseDelimitedFrom(InputStream input,
                        ExtensionRegistryLite extensionRegistry) throws IOException {
                    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
                }

                public static DocumentPlaceHolderData parseFrom(ByteString data) throws InvalidProtocolBufferException {
                    return PARSER.parseFrom(data);
                }

                @Override
                public DocumentPlaceHolderData getDefaultInstanceForType_2() {
                    return DEFAULT_INSTANCE;
                }

                @Override
                public MessageLite.Builder newBuilderForType_2() {
                    return newBuilderForType();
                }

                @Override
                public DocumentPlaceHolderData.Builder toBuilder() {
                    // The shared default instance has nothing to copy, so its builder starts
                    // empty.
                    return this == DEFAULT_INSTANCE
                            ? new DocumentPlaceHolderData.Builder()
                            : new DocumentPlaceHolderData.Builder().mergeFrom(this);
                }

                public static DocumentPlaceHolderData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return PARSER.parseFrom(data, extensionRegistry);
                }

                @Override
                public DocumentPlaceHolderData.Builder newBuilderForType() {
                    return newBuilder();
                }

                private DocumentPlaceHolderData() {
                    contentLanguage_ = 0;
                }

                public static DocumentPlaceHolderData parseFrom(byte[] data) throws InvalidProtocolBufferException {
                    return PARSER.parseFrom(data);
                }

                @Override
                public DocumentPlaceHolderData.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
                    return new DocumentPlaceHolderData.Builder(parent);
                }

                public static DocumentPlaceHolderData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return PARSER.parseFrom(data, extensionRegistry);
                }

                public static DocumentPlaceHolderData parseFrom(InputStream input) throws IOException {
                    return GeneratedMessageV3.parseWithIOException(PARSER, input);
                }

                private DocumentPlaceHolderData(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    this();
                    // Parsing always requires a registry; callers without extensions pass the
                    // empty registry.
                    if (extensionRegistry == null) {
                        throw new NullPointerException();
                    }
                    UnknownFieldSet defaultInstance = UnknownFieldSet.defaultInstance;
                    UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();
                    boolean done = false;
                    while (!done) {
                        try {
                            try {
                                int tag = input.readTag();
                                // readTag returns 0 at end of input, which ends the loop.
                                if (tag != 0) {
                                    // field 1: placeholderRel (length-delimited message)
                                    if (tag == 10) {
                                        RelationshipProtos.Relationship.Builder subBuilder;
                                        // A repeated placeholderRel tag merges into the earlier
                                        // value instead of replacing it; the first occurrence is
                                        // taken as read.
                                        if ((bitField0_ & 1) != 0) {
                                            subBuilder = placeholderRel_.toBuilder();
                                        } else {
                                            subBuilder = null;
                                        }
                                        RelationshipProtos.Relationship relationship = placeholderRel_ = input.readMessage(
                                                RelationshipProtos.Relationship.parser(), extensionRegistry);
                                        if (subBuilder != null) {
                                            subBuilder.mergeFrom(relationship);
                                            placeholderRel_ = subBuilder.buildPartial();
                                        }
                                        bitField0_ |= 1;
                                        continue;
                                    }
                                    // field 2: contentLanguage (varint enum)
                                    if (tag == 16) {
                                        // The raw number is stored even when it matches no
                                        // ContentLanguage constant; getContentLanguage then
                                        // reports UNRECOGNIZED while getContentLanguageValue keeps
                                        // the number.
                                        int rawValue = input.readEnum();
                                        bitField0_ |= 2;
                                        contentLanguage_ = rawValue;
                                        continue;
                                    }
                                    // Unrecognized tags are kept in unknownFields so they survive
                                    // a re-serialize; a false return (end-group tag) ends parsing
                                    // like tag 0.
                                    if (parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                        continue;
                                    }
                                }
                                done = true;
                            } catch (InvalidProtocolBufferException e) {
                                // Attaching the half-built message lets Builder.mergeFrom keep the
                                // fields read before the failure.
                                e.unfinishedMessage = this;
                                throw e;
                            } catch (IOException e) {
                                // Plain I/O failures are wrapped so callers see one exception type
                                // that still carries the partial message.
                                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                                wrapped.unfinishedMessage = this;
                                throw wrapped;
                            }
                        } catch (Throwable e) {
                            unknownFields = unknownFieldsBuilder.build_2();
                            makeExtensionsImmutable();
                            throw e;
                        }
                    }
                    unknownFields = unknownFieldsBuilder.build_2();
                    makeExtensionsImmutable();
                }

                public static DocumentPlaceHolderData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
                }

                public static DocumentPlaceHolderData parseFrom(CodedInputStream input) throws IOException {
                    return GeneratedMessageV3.parseWithIOException(PARSER, input);
                }

                public static DocumentPlaceHolderData parseFrom(CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry) throws IOException {
                    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
                }

                public static final class Builder extends GeneratedMessageV3.Builder<DocumentPlaceHolderData.Builder>
                        implements DocumentPlaceHolderDataOrBuilder {
                    private int bitField0_;
                    private SingleFieldBuilderV3<RelationshipProtos.Relationship, RelationshipProtos.Relationship.Builder, RelationshipProtos.RelationshipOrBuilder> placeholderRelBuilder_;
                    private RelationshipProtos.Relationship placeholderRel_;
                    private int contentLanguage_ = 0;

                    public static final Descriptors.Descriptor getDescriptor() {
                        return ProjectMappingProtos.internal_static_com_zoho_common_ProjectMapping_DocumentMapping_DocumentPlaceHolderData_descriptor;
                    }

                    /**
                     * Created lazily; once it exists it owns the value and placeholderRel_ is
                     * nulled, so every accessor must check placeholderRelBuilder_ first.
                     */
                    private SingleFieldBuilderV3<RelationshipProtos.Relationship, RelationshipProtos.Relationship.Builder, RelationshipProtos.RelationshipOrBuilder> getPlaceholderRelFieldBuilder() {
                        if (placeholderRelBuilder_ == null) {
                            placeholderRelBuilder_ = new SingleFieldBuilderV3<>(getPlaceholderRel(),
                                    getParentForChildren(), isClean());
                            placeholderRel_ = null;
                        }
                        return placeholderRelBuilder_;
                    }

                    private void maybeForceBuilderInitialization() {
                        if (DocumentPlaceHolderData.access$800()) {
                            getPlaceholderRelFieldBuilder();
                        }
                    }

                    public DocumentPlaceHolderData.Builder clearContentLanguage() {
                        bitField0_ &= ~2;
                        contentLanguage_ = 0;
                        onChanged();
                        return this;
                    }

                    public DocumentPlaceHolderData.Builder clearPlaceholderRel() {
                        // Clearing goes through the field builder when one exists, because
                        // placeholderRel_ is no longer the live value then.
                        SingleFieldBuilderV3<RelationshipProtos.Relationship, RelationshipProtos.Relationship.Builder, RelationshipProtos.RelationshipOrBuilder> fieldBuilder = this.placeholderRelBuilder_;
                        if (fieldBuilder == null) {
                            placeholderRel_ = null;
                            onChanged();
                        } else {
                            fieldBuilder.clear$2();
                        }
                        bitField0_ &= ~1;
                        return this;
                    }

                    @Override
                    public ContentLanguage getContentLanguage() {
                        // Numbers outside the enum, such as ones set through
                        // setContentLanguageValue or read from newer data, map to UNRECOGNIZED.
                        ContentLanguage result = ContentLanguage.valueOf(contentLanguage_);
                        return result == null ? ContentLanguage.UNRECOGNIZED : result;
                    }

                    @Override
                    public int getContentLanguageValue() {
                        return contentLanguage_;
                    }

                    @Override
                    public Descriptors.Descriptor getDescriptorForType() {
                        return ProjectMappingProtos.internal_static_com_zoho_common_ProjectMapping_DocumentMapping_DocumentPlaceHolderData_descriptor;
                    }

                    @Override
                    public RelationshipProtos.Relationship getPlaceholderRel() {
                        SingleFieldBuilderV3<RelationshipProtos.Relationship, RelationshipProtos.Relationship.Builder, RelationshipProtos.RelationshipOrBuilder> fieldBuilder = this.placeholderRelBuilder_;
                        if (fieldBuilder == null) {
                            RelationshipProtos.Relationship current = this.placeholderRel_;
                            // An unset field reads as the Relationship default instance, never
                            // null; use hasPlaceholderRel to tell unset from empty.
                            return current == null ? RelationshipProtos.Relationship.getDefaultInstance() : current;
                        }
                        return fieldBuilder.getMessage$1();
                    }

                    /**
                     * Asking for the nested builder marks the field present even if nothing is
                     * then set on it.
                     */
                    public RelationshipProtos.Relationship.Builder getPlaceholderRelBuilder() {
                        bitField0_ |= 1;
                        onChanged();
                        return getPlaceholderRelFieldBuilder().getBuilder();
                    }

                    @Override
                    public RelationshipProtos.RelationshipOrBuilder getPlaceholderRelOrBuilder() {
                        SingleFieldBuilderV3<RelationshipProtos.Relationship, RelationshipProtos.Relationship.Builder, RelationshipProtos.RelationshipOrBuilder> fieldBuilder = this.placeholderRelBuilder_;
                        if (fieldBuilder != null) {
                            return fieldBuilder.getMessageOrBuilder();
                        }
                        RelationshipProtos.Relationship current = this.placeholderRel_;
                        return current == null ? RelationshipProtos.Relationship.getDefaultInstance() : current;
                    }

                    @Override
                    public boolean hasContentLanguage() {
                        // Bit 2 of bitField0_ tracks contentLanguage, so an explicit 0 still
                        // counts as set.
                        return (bitField0_ & 2) != 0;
                    }

                    @Override
                    public boolean hasPlaceholderRel() {
                        // Bit 1 of bitField0_ tracks placeholderRel.
                        return (bitField0_ & 1) != 0;
                    }

                    @Override
                    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                        GeneratedMessageV3.FieldAccessorTable table = ProjectMappingProtos.internal_static_com_zoho_common_ProjectMapping_DocumentMapping_DocumentPlaceHolderData_fieldAccessorTable;
                        table.ensureFieldAccessorsInitialized(DocumentPlaceHolderData.class,
                                DocumentPlaceHolderData.Builder.class);
                        return table;
                    }

                    public DocumentPlaceHolderData.Builder mergePlaceholderRel(RelationshipProtos.Relationship value) {
                        SingleFieldBuilderV3<RelationshipProtos.Relationship, RelationshipProtos.Relationship.Builder, RelationshipProtos.RelationshipOrBuilder> fieldBuilder = this.placeholderRelBuilder_;
                        if (fieldBuilder == null) {
                            RelationshipProtos.Relationship current;
                            // Merging field by field only when a non-default value is already
                            // present; otherwise the incoming message is taken as is.
                            if ((bitField0_ & 1) != 0 && (current = this.placeholderRel_) != null
                                    && current != RelationshipProtos.Relationship.getDefaultInstance()) {
                                this.placeholderRel_ = RelationshipProtos.Relationship.newBuilder(this.placeholderRel_)
                                        .mergeFrom(value).buildPartial();
                            } else {
                                this.placeholderRel_ = value;
                            }
                            onChanged();
                        } else {
                            fieldBuilder.mergeFrom(value);
                        }
                        bitField0_ |= 1;
                        return this;
                    }

                    public DocumentPlaceHolderData.Builder setContentLanguage(ContentLanguage value) {
                        if (value == null) {
                            throw new NullPointerException();
                        }
                        bitField0_ |= 2;
                        contentLanguage_ = value.getNumber();
                        onChanged();
                        return this;
                    }

                    /**
                     * No range check: any int is kept and round-trips, but may read back as
                     * UNRECOGNIZED.
                     */
                    public DocumentPlaceHolderData.Builder setContentLanguageValue(int value) {
                        bitField0_ |= 2;
                        this.contentLanguage_ = value;
                        onChanged();
                        return this;
                    }

                    /**
                     * Unlike setPlaceholderRel(Builder), this rejects null directly when no field
                     * builder exists.
                     */
                    public DocumentPlaceHolderData.Builder setPlaceholderRel(RelationshipProtos.Relationship value) {
                        SingleFieldBuilderV3<RelationshipProtos.Relationship, RelationshipProtos.Relationship.Builder, RelationshipProtos.RelationshipOrBuilder> fieldBuilder = this.placeholderRelBuilder_;
                        if (fieldBuilder == null) {
                            if (value == null) {
                                throw new NullPointerException();
                            }
                            this.placeholderRel_ = value;
                            onChanged();
                        } else {
                            fieldBuilder.setMessage(value);
                        }
                        bitField0_ |= 1;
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

                    private Builder() {
                        maybeForceBuilderInitialization();
                    }

                    @Override
                    public DocumentPlaceHolderData.Builder addRepeatedField(Descriptors.FieldDescriptor field,
                            Object value) {
                        return super.addRepeatedField(field, value);
                    }

                    @Override
                    public DocumentPlaceHolderData build() {
                        DocumentPlaceHolderData result = buildPartial();
                        // isInitialized is always true for this type, so build never throws here
                        // in practice.
                        if (!result.isInitialized()) {
                            throw AbstractMessage.Builder.newUninitializedMessageException(result);
                        }
                        return result;
                    }

                    @Override
                    public DocumentPlaceHolderData buildPartial() {
                        DocumentPlaceHolderData result = new DocumentPlaceHolderData(this);
                        int fromBitField0 = this.bitField0_;
                        int toBitField0;
                        // Only fields whose presence bit is set are copied across with their bit;
                        // contentLanguage_ is copied regardless, and is 0 unless set.
                        if ((fromBitField0 & 1) != 0) {
                            SingleFieldBuilderV3<RelationshipProtos.Relationship, RelationshipProtos.Relationship.Builder, RelationshipProtos.RelationshipOrBuilder> fieldBuilder = this.placeholderRelBuilder_;
                            if (fieldBuilder == null) {
                                result.placeholderRel_ = placeholderRel_;
                            } else {
                                result.placeholderRel_ = fieldBuilder.build();
                            }
                            toBitField0 = 1;
                        } else {
                            toBitField0 = 0;
                        }
                        if ((fromBitField0 & 2) != 0) {
                            toBitField0 |= 2;
                        }
                        // Copied unconditionally; an unset value is 0, so the result matches the
                        // default either way.
                        result.contentLanguage_ = contentLanguage_;
                        result.bitField0_ = toBitField0;
                        onBuilt();
                        return result;
                    }

                    @Override
                    public DocumentPlaceHolderData.Builder clearField(Descriptors.FieldDescriptor field) {
                        return super.clearField(field);
                    }

                    @Override
                    public DocumentPlaceHolderData getDefaultInstanceForType_2() {
                        return DocumentPlaceHolderData.getDefaultInstance();
                    }

                    @Override
                    public DocumentPlaceHolderData.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                        return super.setField(field, value);
                    }

                    @Override
                    public DocumentPlaceHolderData.Builder setRepeatedField(Descriptors.FieldDescriptor field,
                            int index, Object value) {
                        return super.setRepeatedField(field, index, value);
                    }

                    @Override
                    public final DocumentPlaceHolderData.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                        return super.setUnknownFields(unknownFields);
                    }

                    @Override
                    public MessageLite.Builder clear_2() {
                        return clear();
                    }

                    @Override
                    public DocumentPlaceHolderData.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                        return super.clearOneof(oneof);
                    }

                    @Override
                    public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                            throws IOException {
                        return mergeFrom(input, extensionRegistry);
                    }

                    @Override
                    public final DocumentPlaceHolderData.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                        return super.mergeUnknownFields(unknownFields);
                    }

                    @Override
                    public DocumentPlaceHolderData.Builder clear() {
                        super.clear();
                        SingleFieldBuilderV3<RelationshipProtos.Relationship, RelationshipProtos.Relationship.Builder, RelationshipProtos.RelationshipOrBuilder> fieldBuilder = this.placeholderRelBuilder_;
                        if (fieldBuilder == null) {
                            placeholderRel_ = null;
                        } else {
                            fieldBuilder.clear$2();
                        }
                        contentLanguage_ = 0;
                        // Clears both presence bits (1 and 2) together.
                        bitField0_ &= ~3;
                        return this;
                    }

                    @Override
                    public MessageLite.Builder clone_2() {
                        return clone();
                    }

                    private Builder(GeneratedMessageV3.BuilderParent parent) {
                        super(parent);
                        maybeForceBuilderInitialization();
                    }

                    @Override
                    public DocumentPlaceHolderData.Builder clone() {
                        return super.clone();
                    }

                    @Override
                    public DocumentPlaceHolderData.Builder mergeFrom(Message other) {
                        if (other instanceof DocumentPlaceHolderData) {
                            return mergeFrom((DocumentPlaceHolderData) other);
                        }
                        super.mergeFrom(other);
                        return this;
                    }

                    public DocumentPlaceHolderData.Builder setPlaceholderRel(RelationshipProtos.Relationship.Builder builderForValue) {
                        SingleFieldBuilderV3<RelationshipProtos.Relationship, RelationshipProtos.Relationship.Builder, RelationshipProtos.RelationshipOrBuilder> fieldBuilder = this.placeholderRelBuilder_;
                        if (fieldBuilder == null) {
                            placeholderRel_ = builderForValue.build();
                            onChanged();
                        } else {
                            fieldBuilder.setMessage(builderForValue.build());
                        }
                        bitField0_ |= 1;
                        return this;
                    }

                    public DocumentPlaceHolderData.Builder mergeFrom(DocumentPlaceHolderData other) {
                        // Merging the default instance is a no-op and skips onChanged.
                        if (other == DocumentPlaceHolderData.getDefaultInstance()) {
                            return this;
                        }
                        if (other.hasPlaceholderRel()) {
                            // A present sub-message is merged, not replaced, while contentLanguage
                            // from other overwrites ours.
                            mergePlaceholderRel(other.getPlaceholderRel());
                        }
                        if (other.hasContentLanguage()) {
                            // Goes through the enum, so an unrecognized number in other would hit
                            // UNRECOGNIZED here rather than its raw value.
                            setContentLanguage(other.getContentLanguage());
                        }
                        mergeUnknownFields(other.unknownFields);
                        onChanged();
                        return this;
                    }

                    @Override
                    public DocumentPlaceHolderData.Builder mergeFrom(CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry) throws IOException {
                        // Set only when parsing fails with a partial message, so the catch block
                        // can keep what was read.
                        DocumentPlaceHolderData partial = null;
                        DocumentPlaceHolderData parsed;
                        try {
                            try {
                                parsed = DocumentPlaceHolderData.PARSER.parsePartialFrom(input, extensionRegistry);
                            } catch (InvalidProtocolBufferException e) {
                                partial = (DocumentPlaceHolderData) e.unfinishedMessage;
                                // unwrapIOException restores the original I/O exception when the
                                // failure came from the stream rather than bad data.
                                throw e.unwrapIOException();
                            }
                        } catch (Throwable e) {
                            // keep whatever was read before the failure
                            if (partial != null) {
                                mergeFrom(partial);
                            }
                            throw e;
                        }
                        if (parsed != null) {
                            mergeFrom(parsed);
                        }
                        return this;
                    }

                    @Override
                    public final boolean isInitialized() {
                        // No required fields, so every instance counts as initialized.
                        return true;
                    }
                }
            }
        }
    }
}
