package com.zoho.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.RelationshipProtos.Relationship;
import com.zoho.common.RelationshipProtos.RelationshipOrBuilder;

import java.util.Collections;
import java.util.List;

public final class ProjectMappingProtos {
    public static final class ProjectMapping extends GeneratedMessageV3 implements ProjectMappingOrBuilder {
        private volatile Object projectId_;
        private List<DocumentMappingDetails> docMapping_;
        private List<Relationship> pictureRels_;
        private List<Relationship> commentPictureRels_;
        private List<Relationship> mediaRels_;
        private List<Relationship> commentMediaRels_;
        private int bitField0_;
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ProjectMappingOrBuilder {
             private int bitField0_;
             private Object projectId_ = "";
             private RepeatedFieldBuilderV3<DocumentMappingDetails, DocumentMappingDetails.Builder, DocumentMappingDetailsOrBuilder> docMappingBuilder_;
             private List<DocumentMappingDetails> docMapping_ = Collections.emptyList();
             private RepeatedFieldBuilderV3<Relationship, Relationship.Builder, RelationshipOrBuilder> pictureRelsBuilder_;
             private List<Relationship> pictureRels_ = Collections.emptyList();
             private RepeatedFieldBuilderV3<Relationship, Relationship.Builder, RelationshipOrBuilder> commentPictureRelsBuilder_;
             private List<Relationship> commentPictureRels_ = Collections.emptyList();
             private RepeatedFieldBuilderV3<Relationship, Relationship.Builder, RelationshipOrBuilder> mediaRelsBuilder_;
             private List<Relationship> mediaRels_ = Collections.emptyList();
             private RepeatedFieldBuilderV3<Relationship, Relationship.Builder, RelationshipOrBuilder> commentMediaRelsBuilder_;
             private List<Relationship> commentMediaRels_ = Collections.emptyList();
             /**
              * A debug or test hook in the protobuf runtime can force the field builders to be
              * created here, which selects the field-builder path in every method below.
              */
             private Builder() {
                maybeForceBuilderInitialization();
            }
            @Override
            public Builder clear() {
                super.clear();
                projectId_ = "";
                // Clearing bit 0x1 alone leaves projectId_ as "", so the field reads as unset and
                // empty.
                bitField0_ = (bitField0_ & ~0x00000001);
                // Each repeated field is held either as a plain list or, once a field builder has
                // been created, by that builder; clear must reset whichever one is active.
                // Resetting the plain list while a builder exists would leave the old entries in
                // place.
                if (docMappingBuilder_ == null) {
                    docMapping_ = Collections.emptyList();
                    // The shared empty list is immutable, so the ownership bit must be cleared;
                    // otherwise a later add would try to mutate Collections.emptyList() and throw.
                    bitField0_ = (bitField0_ & ~0x00000002);
                } else {
                    docMappingBuilder_.clear();
                }
                if (pictureRelsBuilder_ == null) {
                    pictureRels_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000004);
                } else {
                    pictureRelsBuilder_.clear();
                }
                if (commentPictureRelsBuilder_ == null) {
                    commentPictureRels_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000008);
                } else {
                    commentPictureRelsBuilder_.clear();
                }
                if (mediaRelsBuilder_ == null) {
                    mediaRels_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000010);
                } else {
                    mediaRelsBuilder_.clear();
                }
                if (commentMediaRelsBuilder_ == null) {
                    commentMediaRels_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000020);
                } else {
                    commentMediaRelsBuilder_.clear();
                }
                return this;
            }
            @Override
            public ProjectMapping getDefaultInstanceForType() {
                return ProjectMapping.getDefaultInstance();
            }
            @Override
            public ProjectMapping build() {
                // build() checks isInitialized on the partial result and throws an
                // uninitialized-message exception instead of returning it.
                ProjectMapping result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }
            @Override
            public ProjectMapping buildPartial() {
                // buildPartial never calls isInitialized; only build() rejects a result that is
                // missing required content, so callers that use buildPartial directly can get such
                // a message.
                ProjectMapping result = new ProjectMapping(this);
                // Only bit 0x1 (projectId) is carried into the message's own bitField0_; the list
                // bits 0x2 to 0x20 mean "builder owns a private mutable copy" and have no meaning
                // on the built message.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.projectId_ = projectId_;
                if (docMappingBuilder_ == null) {
                    // When the builder owns a mutable list, it is wrapped unmodifiable and the
                    // ownership bit cleared, so the message and builder then share one read-only
                    // list. The next edit on the builder must copy it again rather than mutate
                    // what the message holds.
                    if (((bitField0_ & 0x00000002) != 0)) {
                        docMapping_ = Collections.unmodifiableList(docMapping_);
                        bitField0_ = (bitField0_ & ~0x00000002);
                    }
                    result.docMapping_ = docMapping_;
                } else {
                    // Once a field builder exists it is the single source of the list; the plain
                    // docMapping_ field is no longer read for this field.
                    result.docMapping_ = docMappingBuilder_.build();
                }
                if (pictureRelsBuilder_ == null) {
                    if (((bitField0_ & 0x00000004) != 0)) {
                        pictureRels_ = Collections.unmodifiableList(pictureRels_);
                        bitField0_ = (bitField0_ & ~0x00000004);
                    }
                    result.pictureRels_ = pictureRels_;
                } else {
                    result.pictureRels_ = pictureRelsBuilder_.build();
                }
                if (commentPictureRelsBuilder_ == null) {
                    if (((bitField0_ & 0x00000008) != 0)) {
                        commentPictureRels_ = Collections.unmodifiableList(commentPictureRels_);
                        bitField0_ = (bitField0_ & ~0x00000008);
                    }
                    result.commentPictureRels_ = commentPictureRels_;
                } else {
                    result.commentPictureRels_ = commentPictureRelsBuilder_.build();
                }
                if (mediaRelsBuilder_ == null) {
                    if (((bitField0_ & 0x00000010) != 0)) {
                        mediaRels_ = Collections.unmodifiableList(mediaRels_);
                        bitField0_ = (bitField0_ & ~0x00000010);
                    }
                    result.mediaRels_ = mediaRels_;
                } else {
                    result.mediaRels_ = mediaRelsBuilder_.build();
                }
                if (commentMediaRelsBuilder_ == null) {
                    if (((bitField0_ & 0x00000020) != 0)) {
                        commentMediaRels_ = Collections.unmodifiableList(commentMediaRels_);
                        bitField0_ = (bitField0_ & ~0x00000020);
                    }
                    result.commentMediaRels_ = commentMediaRels_;
                } else {
                    result.commentMediaRels_ = commentMediaRelsBuilder_.build();
                }
                // Assigned after all lists are handed over, so the result's presence bits hold
                // only the projectId bit gathered above.
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }
            @Override
            public Builder clone() {
                return super.clone();
            }
            @Override
            public Builder setField(Descriptors.FieldDescriptor field,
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
                // A ProjectMapping goes to the typed merge; any other message type falls back to
                // the generic, descriptor-driven merge in the base class.
                if (other instanceof ProjectMapping) {
                    return mergeFrom((ProjectMapping)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }
            /**
             * Removal by index follows List.remove, so an index outside 0..size-1 throws
             * IndexOutOfBoundsException. The same holds for the other indexed set, add and remove
             * methods.
             */
            public Builder removeDocMapping(int index) {
                if (docMappingBuilder_ == null) {
                    // Copies a shared or unmodifiable list before the edit, so a message already
                    // built from this builder keeps its own contents.
                    ensureDocMappingIsMutable();
                    docMapping_.remove(index);
                    onChanged();
                } else {
                    docMappingBuilder_.remove(index);
                }
                return this;
            }
            public Builder removePictureRels(int index) {
                if (pictureRelsBuilder_ == null) {
                    ensurePictureRelsIsMutable();
                    pictureRels_.remove(index);
                    onChanged();
                } else {
                    pictureRelsBuilder_.remove(index);
                }
                return this;
            }
            public Builder removeMediaRels(int index) {
                if (mediaRelsBuilder_ == null) {
                    ensureMediaRelsIsMutable();
                    mediaRels_.remove(index);
                    onChanged();
                } else {
                    mediaRelsBuilder_.remove(index);
                }
                return this;
            }
            /**
             * Null is rejected here, so projectId_ only ever holds a String or a ByteString.
             */
            public Builder setProjectId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                projectId_ = value;
                onChanged();
                return this;
            }
            /**
             * Accepts raw bytes but rejects anything that is not valid UTF-8, so the field can
             * always be read back as a String.
             */
            public Builder setProjectIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Validation runs before the presence bit and the value are set, so a rejected
                // input leaves the builder unchanged.
                checkByteStringIsUtf8(value);
                bitField0_ |= 0x00000001;
                projectId_ = value;
                onChanged();
                return this;
            }
            /**
             * The null check is made only on the plain-list path; on the field-builder path,
             * setMessage is left to handle null itself.
             */
            public Builder setDocMapping(int index, DocumentMappingDetails value) {
                if (docMappingBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureDocMappingIsMutable();
                    docMapping_.set(index, value);
                    onChanged();
                } else {
                    docMappingBuilder_.setMessage(index, value);
                }
                return this;
            }
            /**
             * The supplied builder is built right away, so later changes to builderForValue do not
             * reach the stored entry.
             */
            public Builder setDocMapping(
                    int index, DocumentMappingDetails.Builder builderForValue) {
                if (docMappingBuilder_ == null) {
                    ensureDocMappingIsMutable();
                    docMapping_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    docMappingBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }
            public Builder addDocMapping(
                    int index, DocumentMappingDetails value) {
                if (docMappingBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureDocMappingIsMutable();
                    docMapping_.add(index, value);
                    onChanged();
                } else {
                    docMappingBuilder_.addMessage(index, value);
                }
                return this;
            }
            /**
             * This switches the field to field-builder mode for good. After this call, every
             * access to docMapping goes through docMappingBuilder_ rather than docMapping_.
             */
            public DocumentMappingDetails.Builder addDocMappingBuilder(int index) {
                // The new entry starts as the default instance and is filled in through the
                // returned builder, which stays linked to this one.
                return getDocMappingFieldBuilder().addBuilder(
                        index, DocumentMappingDetails.getDefaultInstance());
            }
            public Builder setPictureRels(int index, Relationship value) {
                if (pictureRelsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensurePictureRelsIsMutable();
                    pictureRels_.set(index, value);
                    onChanged();
                } else {
                    pictureRelsBuilder_.setMessage(index, value);
                }
                return this;
            }
            public Builder addPictureRels(
                    int index, Relationship value) {
                if (pictureRelsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensurePictureRelsIsMutable();
                    pictureRels_.add(index, value);
                    onChanged();
                } else {
                    pictureRelsBuilder_.addMessage(index, value);
                }
                return this;
            }
            /**
             * Like addDocMappingBuilder, this makes pictureRelsBuilder_ the owner of the
             * pictureRels list from then on.
             */
            public Relationship.Builder addPictureRelsBuilder(int index) {
                return getPictureRelsFieldBuilder().addBuilder(
                        index, Relationship.getDefaultInstance());
            }
            public Builder setCommentPictureRels(int index, Relationship value) {
                if (commentPictureRelsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureCommentPictureRelsIsMutable();
                    commentPictureRels_.set(index, value);
                    onChanged();
                } else {
                    commentPictureRelsBuilder_.setMessage(index, value);
                }
                return this;
            }
            public Builder setCommentPictureRels(
                    int index, Relationship.Builder builderForValue) {
                if (commentPictureRelsBuilder_ == null) {
                    ensureCommentPictureRelsIsMutable();
                    commentPictureRels_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    commentPictureRelsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }
            public Builder addCommentPictureRels(
                    int index, Relationship value) {
                if (commentPictureRelsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureCommentPictureRelsIsMutable();
                    commentPictureRels_.add(index, value);
                    onChanged();
                } else {
                    commentPictureRelsBuilder_.addMessage(index, value);
                }
                return this;
            }
            public Relationship.Builder addCommentPictureRelsBuilder(int index) {
                return getCommentPictureRelsFieldBuilder().addBuilder(
                        index, Relationship.getDefaultInstance());
            }
            public Builder setMediaRels(int index, Relationship value) {
                if (mediaRelsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureMediaRelsIsMutable();
                    mediaRels_.set(index, value);
                    onChanged();
                } else {
                    mediaRelsBuilder_.setMessage(index, value);
                }
                return this;
            }
            public Builder addMediaRels(
                    int index, Relationship value) {
                if (mediaRelsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureMediaRelsIsMutable();
                    mediaRels_.add(index, value);
                    onChanged();
                } else {
                    mediaRelsBuilder_.addMessage(index, value);
                }
                return this;
            }
            public Relationship.Builder addMediaRelsBuilder(int index) {
                return getMediaRelsFieldBuilder().addBuilder(
                        index, Relationship.getDefaultInstance());
            }
            public Builder setCommentMediaRels(int index, Relationship value) {
                if (commentMediaRelsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureCommentMediaRelsIsMutable();
                    commentMediaRels_.set(index, value);
                    onChanged();
                } else {
                    commentMediaRelsBuilder_.setMessage(index, value);
                }
                return this;
            }
            public Builder setCommentMediaRels(
                    int index, Relationship.Builder builderForValue) {
                if (commentMediaRelsBuilder_ == null) {
                    ensureCommentMediaRelsIsMutable();
                    commentMediaRels_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    commentMediaRelsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }
            public Builder addCommentMediaRels(
                    int index, Relationship value) {
                if (commentMediaRelsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureCommentMediaRelsIsMutable();
                    commentMediaRels_.add(index, value);
                    onChanged();
                } else {
                    commentMediaRelsBuilder_.addMessage(index, value);
                }
                return this;
            }
            public Relationship.Builder addCommentMediaRelsBuilder(int index) {
                return getCommentMediaRelsFieldBuilder().addBuilder(
                        index, Relationship.getDefaultInstance());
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
    }
}
