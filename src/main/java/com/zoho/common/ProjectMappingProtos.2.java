package com.zoho.common;
import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.RepeatedFieldBuilderV3;
import java.util.Collections;
import java.util.List;

public final class ProjectMappingProtos {

    /**
     * Index 0 assumes ProjectMapping is the first message declared in this file's descriptor;
     * reordering the message types would bind the wrong descriptor.
     */
    private static final Descriptors.Descriptor internal_static_com_zoho_common_ProjectMapping_descriptor =
            (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
    private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_com_zoho_common_ProjectMapping_fieldAccessorTable;

    /**
     * Immutable message; the lists here are set from the builder when it builds, and projectId_ is
     * volatile because it may hold either a String or a ByteString and is swapped lazily between
     * them.
     */
    public static final class ProjectMapping extends com.google.protobuf.GeneratedMessageV3 implements
            ProjectMappingOrBuilder {

        private int bitField0_;
        private List<RelationshipProtos.Relationship> commentMediaRels_;
        private List<RelationshipProtos.Relationship> commentPictureRels_;
        private List<DocumentMappingDetails> docMapping_;
        private List<RelationshipProtos.Relationship> mediaRels_;
        private List<RelationshipProtos.Relationship> pictureRels_;
        private volatile Object projectId_;

        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder>
                implements ProjectMappingOrBuilder {

            /**
             * Bit layout of bitField0_ as used by the clear methods: 1 projectId, 2 docMapping, 4
             * pictureRels, 8 commentPictureRels, 16 mediaRels, 32 commentMediaRels. For repeated
             * fields the bit marks that the plain list is a private mutable copy rather than a
             * shared one.
             */
            private int bitField0_;
            /**
             * Each repeated field is held either in its plain list or, once a nested builder has
             * been requested, in this RepeatedFieldBuilderV3; while the field builder is non-null
             * it owns the elements and the plain list is not consulted by any accessor shown here.
             */
            private RepeatedFieldBuilderV3<
                    RelationshipProtos.Relationship,
                    RelationshipProtos.Relationship.Builder,
                    RelationshipProtos.RelationshipOrBuilder>
                    commentMediaRelsBuilder_;
            private RepeatedFieldBuilderV3<
                    RelationshipProtos.Relationship,
                    RelationshipProtos.Relationship.Builder,
                    RelationshipProtos.RelationshipOrBuilder>
                    commentPictureRelsBuilder_;
            private RepeatedFieldBuilderV3<
                    DocumentMappingDetails,
                    DocumentMappingDetails.Builder,
                    DocumentMappingDetailsOrBuilder>
                    docMappingBuilder_;
            private RepeatedFieldBuilderV3<
                    RelationshipProtos.Relationship,
                    RelationshipProtos.Relationship.Builder,
                    RelationshipProtos.RelationshipOrBuilder>
                    mediaRelsBuilder_;
            private RepeatedFieldBuilderV3<
                    RelationshipProtos.Relationship,
                    RelationshipProtos.Relationship.Builder,
                    RelationshipProtos.RelationshipOrBuilder>
                    pictureRelsBuilder_;
            /**
             * Holds either a String or a ByteString; getProjectId and getProjectIdBytes each
             * convert on demand and cache the converted form here, so later calls of the same kind
             * skip re-encoding.
             */
            private Object projectId_ = "";
            /**
             * Starts as the shared immutable empty list; writers must go through the matching
             * ensure...IsMutable method before changing it in place.
             */
            private List<DocumentMappingDetails> docMapping_ = Collections.emptyList();
            private List<RelationshipProtos.Relationship> pictureRels_ = Collections.emptyList();
            private List<RelationshipProtos.Relationship> commentPictureRels_ = Collections.emptyList();
            private List<RelationshipProtos.Relationship> mediaRels_ = Collections.emptyList();
            private List<RelationshipProtos.Relationship> commentMediaRels_ = Collections.emptyList();

            public Builder clearCommentMediaRels() {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        commentMediaRelsBuilder_ = this.commentMediaRelsBuilder_;
                // With no field builder the plain list is the storage, so it is replaced with the
                // shared empty list, its mutability bit 32 is dropped so the next write copies
                // again, and onChanged notifies any parent builder.
                if (commentMediaRelsBuilder_ == null) {
                    commentMediaRels_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~32);
                    onChanged();
                } else {
                    // Once the field builder exists it holds the elements and sends its own change
                    // notification, so only it needs clearing.
                    commentMediaRelsBuilder_.clear();
                }
                return this;
            }

            public Builder clearCommentPictureRels() {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        commentPictureRelsBuilder_ = this.commentPictureRelsBuilder_;
                // Same split as clearCommentMediaRels, dropping bit 8 for the comment picture
                // list.
                if (commentPictureRelsBuilder_ == null) {
                    commentPictureRels_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~8);
                    onChanged();
                } else {
                    commentPictureRelsBuilder_.clear();
                }
                return this;
            }

            public Builder clearDocMapping() {
                RepeatedFieldBuilderV3<
                        DocumentMappingDetails,
                        DocumentMappingDetails.Builder,
                        DocumentMappingDetailsOrBuilder>
                        docMappingBuilder_ = this.docMappingBuilder_;
                // Same split as clearCommentMediaRels, dropping bit 2 for the document mapping
                // list.
                if (docMappingBuilder_ == null) {
                    docMapping_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~2);
                    onChanged();
                } else {
                    docMappingBuilder_.clear();
                }
                return this;
            }

            public Builder clearMediaRels() {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        mediaRelsBuilder_ = this.mediaRelsBuilder_;
                // Same split as clearCommentMediaRels, dropping bit 16 for the media list.
                if (mediaRelsBuilder_ == null) {
                    mediaRels_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~16);
                    onChanged();
                } else {
                    mediaRelsBuilder_.clear();
                }
                return this;
            }

            public Builder clearPictureRels() {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        pictureRelsBuilder_ = this.pictureRelsBuilder_;
                // Same split as clearCommentMediaRels, dropping bit 4 for the picture list.
                if (pictureRelsBuilder_ == null) {
                    pictureRels_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~4);
                    onChanged();
                } else {
                    pictureRelsBuilder_.clear();
                }
                return this;
            }

            public Builder clearProjectId() {
                // Clearing bit 1 makes hasProjectId return false; the value is then reset to the
                // default instance's id so reads after a clear match a fresh builder.
                bitField0_ = (bitField0_ & ~1);
                projectId_ = ProjectMapping.getDefaultInstance().getProjectId();
                onChanged();
                return this;
            }

            @Override
            public RelationshipProtos.Relationship getCommentMediaRels(int index) {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        commentMediaRelsBuilder_ = this.commentMediaRelsBuilder_;
                // Reads come from whichever storage is active; an index outside 0..count-1 throws
                // from the list or the field builder.
                if (commentMediaRelsBuilder_ == null) {
                    return commentMediaRels_.get(index);
                }
                // The false argument asks for the element's current message without forcing a
                // build-up of its nested builder.
                return (RelationshipProtos.Relationship)commentMediaRelsBuilder_.getMessage(index, false);
            }

            /**
             * Calling this switches the field to field-builder storage for good in this builder,
             * and the returned builder edits the element in place.
             */
            public RelationshipProtos.Relationship.Builder getCommentMediaRelsBuilder(int index) {
                return (RelationshipProtos.Relationship.Builder)getCommentMediaRelsFieldBuilder().getBuilder(index);
            }

            /**
             * Also switches storage to the field builder; changes made through the returned
             * builders show up in this message's list.
             */
            public List<RelationshipProtos.Relationship.Builder> getCommentMediaRelsBuilderList() {
                return getCommentMediaRelsFieldBuilder().getBuilderList();
            }

            @Override
            public int getCommentMediaRelsCount() {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        commentMediaRelsBuilder_ = this.commentMediaRelsBuilder_;
                // The count follows the active storage, so it stays correct whether or not a
                // nested builder was ever requested.
                if (commentMediaRelsBuilder_ == null) {
                    return commentMediaRels_.size();
                }
                return commentMediaRelsBuilder_.getCount();
            }

            @Override
            public List<RelationshipProtos.Relationship> getCommentMediaRelsList() {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        commentMediaRelsBuilder_ = this.commentMediaRelsBuilder_;
                if (commentMediaRelsBuilder_ == null) {
                    // Wrapped as unmodifiable so callers cannot change the builder's plain list
                    // directly and bypass the mutability bit and onChanged.
                    return Collections.unmodifiableList(commentMediaRels_);
                }
                return commentMediaRelsBuilder_.getMessageList();
            }

            @Override
            public RelationshipProtos.RelationshipOrBuilder getCommentMediaRelsOrBuilder(int index) {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        commentMediaRelsBuilder_ = this.commentMediaRelsBuilder_;
                // Without a field builder the stored messages themselves serve as the OrBuilder
                // view.
                if (commentMediaRelsBuilder_ == null) {
                    return commentMediaRels_.get(index);
                }
                return (RelationshipProtos.RelationshipOrBuilder)commentMediaRelsBuilder_.getMessageOrBuilder(index);
            }

            @Override
            public List<? extends RelationshipProtos.RelationshipOrBuilder> getCommentMediaRelsOrBuilderList() {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        commentMediaRelsBuilder_ = this.commentMediaRelsBuilder_;
                // Field-builder storage returns a view mixing built messages and live builders;
                // otherwise the plain list is wrapped read-only.
                if (commentMediaRelsBuilder_ != null) {
                    return commentMediaRelsBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(commentMediaRels_);
            }

            @Override
            public RelationshipProtos.Relationship getCommentPictureRels(int index) {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        commentPictureRelsBuilder_ = this.commentPictureRelsBuilder_;
                // Same dual-storage read as getCommentMediaRels, for the comment picture list.
                if (commentPictureRelsBuilder_ == null) {
                    return commentPictureRels_.get(index);
                }
                return (RelationshipProtos.Relationship)commentPictureRelsBuilder_.getMessage(index, false);
            }

            public RelationshipProtos.Relationship.Builder getCommentPictureRelsBuilder(int index) {
                return (RelationshipProtos.Relationship.Builder)getCommentPictureRelsFieldBuilder().getBuilder(index);
            }

            public List<RelationshipProtos.Relationship.Builder> getCommentPictureRelsBuilderList() {
                return getCommentPictureRelsFieldBuilder().getBuilderList();
            }

            @Override
            public int getCommentPictureRelsCount() {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        commentPictureRelsBuilder_ = this.commentPictureRelsBuilder_;
                // Same dual-storage count as getCommentMediaRelsCount.
                if (commentPictureRelsBuilder_ == null) {
                    return commentPictureRels_.size();
                }
                return commentPictureRelsBuilder_.getCount();
            }

            @Override
            public List<RelationshipProtos.Relationship> getCommentPictureRelsList() {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        commentPictureRelsBuilder_ = this.commentPictureRelsBuilder_;
                if (commentPictureRelsBuilder_ == null) {
                    return Collections.unmodifiableList(commentPictureRels_);
                }
                return commentPictureRelsBuilder_.getMessageList();
            }

            @Override
            public RelationshipProtos.RelationshipOrBuilder getCommentPictureRelsOrBuilder(int index) {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        commentPictureRelsBuilder_ = this.commentPictureRelsBuilder_;
                if (commentPictureRelsBuilder_ == null) {
                    return commentPictureRels_.get(index);
                }
                return (RelationshipProtos.RelationshipOrBuilder)commentPictureRelsBuilder_.getMessageOrBuilder(index);
            }

            @Override
            public List<? extends RelationshipProtos.RelationshipOrBuilder> getCommentPictureRelsOrBuilderList() {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        commentPictureRelsBuilder_ = this.commentPictureRelsBuilder_;
                if (commentPictureRelsBuilder_ != null) {
                    return commentPictureRelsBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(commentPictureRels_);
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return ProjectMappingProtos.internal_static_com_zoho_common_ProjectMapping_descriptor;
            }

            @Override
            public DocumentMappingDetails getDocMapping(int index) {
                RepeatedFieldBuilderV3<
                        DocumentMappingDetails,
                        DocumentMappingDetails.Builder,
                        DocumentMappingDetailsOrBuilder>
                        docMappingBuilder_ = this.docMappingBuilder_;
                // Same dual-storage read as getCommentMediaRels, for the document mapping list.
                if (docMappingBuilder_ == null) {
                    return docMapping_.get(index);
                }
                return (DocumentMappingDetails)docMappingBuilder_.getMessage(index, false);
            }

            /**
             * Switches docMapping to field-builder storage; the returned builder edits the element
             * in place.
             */
            public DocumentMappingDetails.Builder getDocMappingBuilder(int index) {
                return (DocumentMappingDetails.Builder)getDocMappingFieldBuilder().getBuilder(index);
            }

            public List<DocumentMappingDetails.Builder> getDocMappingBuilderList() {
                return getDocMappingFieldBuilder().getBuilderList();
            }

            @Override
            public int getDocMappingCount() {
                RepeatedFieldBuilderV3<
                        DocumentMappingDetails,
                        DocumentMappingDetails.Builder,
                        DocumentMappingDetailsOrBuilder>
                        docMappingBuilder_ = this.docMappingBuilder_;
                // Same dual-storage count as getCommentMediaRelsCount.
                if (docMappingBuilder_ == null) {
                    return docMapping_.size();
                }
                return docMappingBuilder_.getCount();
            }

            @Override
            public List<DocumentMappingDetails> getDocMappingList() {
                RepeatedFieldBuilderV3<
                        DocumentMappingDetails,
                        DocumentMappingDetails.Builder,
                        DocumentMappingDetailsOrBuilder>
                        docMappingBuilder_ = this.docMappingBuilder_;
                if (docMappingBuilder_ == null) {
                    return Collections.unmodifiableList(docMapping_);
                }
                return docMappingBuilder_.getMessageList();
            }

            @Override
            public DocumentMappingDetailsOrBuilder getDocMappingOrBuilder(int index) {
                RepeatedFieldBuilderV3<
                        DocumentMappingDetails,
                        DocumentMappingDetails.Builder,
                        DocumentMappingDetailsOrBuilder>
                        docMappingBuilder_ = this.docMappingBuilder_;
                if (docMappingBuilder_ == null) {
                    return docMapping_.get(index);
                }
                return (DocumentMappingDetailsOrBuilder)docMappingBuilder_.getMessageOrBuilder(index);
            }

            @Override
            public List<? extends DocumentMappingDetailsOrBuilder> getDocMappingOrBuilderList() {
                RepeatedFieldBuilderV3<
                        DocumentMappingDetails,
                        DocumentMappingDetails.Builder,
                        DocumentMappingDetailsOrBuilder>
                        docMappingBuilder_ = this.docMappingBuilder_;
                if (docMappingBuilder_ != null) {
                    return docMappingBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(docMapping_);
            }

            @Override
            public RelationshipProtos.Relationship getMediaRels(int index) {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        mediaRelsBuilder_ = this.mediaRelsBuilder_;
                // Same dual-storage read as getCommentMediaRels, for the media list.
                if (mediaRelsBuilder_ == null) {
                    return mediaRels_.get(index);
                }
                return (RelationshipProtos.Relationship)mediaRelsBuilder_.getMessage(index, false);
            }

            public RelationshipProtos.Relationship.Builder getMediaRelsBuilder(int index) {
                return (RelationshipProtos.Relationship.Builder)getMediaRelsFieldBuilder().getBuilder(index);
            }

            public List<RelationshipProtos.Relationship.Builder> getMediaRelsBuilderList() {
                return getMediaRelsFieldBuilder().getBuilderList();
            }

            @Override
            public int getMediaRelsCount() {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        mediaRelsBuilder_ = this.mediaRelsBuilder_;
                if (mediaRelsBuilder_ == null) {
                    return mediaRels_.size();
                }
                return mediaRelsBuilder_.getCount();
            }

            @Override
            public List<RelationshipProtos.Relationship> getMediaRelsList() {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        mediaRelsBuilder_ = this.mediaRelsBuilder_;
                if (mediaRelsBuilder_ == null) {
                    return Collections.unmodifiableList(mediaRels_);
                }
                return mediaRelsBuilder_.getMessageList();
            }

            @Override
            public RelationshipProtos.RelationshipOrBuilder getMediaRelsOrBuilder(int index) {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        mediaRelsBuilder_ = this.mediaRelsBuilder_;
                if (mediaRelsBuilder_ == null) {
                    return mediaRels_.get(index);
                }
                return (RelationshipProtos.RelationshipOrBuilder)mediaRelsBuilder_.getMessageOrBuilder(index);
            }

            @Override
            public List<? extends RelationshipProtos.RelationshipOrBuilder> getMediaRelsOrBuilderList() {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        mediaRelsBuilder_ = this.mediaRelsBuilder_;
                if (mediaRelsBuilder_ != null) {
                    return mediaRelsBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(mediaRels_);
            }

            @Override
            public RelationshipProtos.Relationship getPictureRels(int index) {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        pictureRelsBuilder_ = this.pictureRelsBuilder_;
                // Same dual-storage read as getCommentMediaRels, for the picture list.
                if (pictureRelsBuilder_ == null) {
                    return pictureRels_.get(index);
                }
                return (RelationshipProtos.Relationship)pictureRelsBuilder_.getMessage(index, false);
            }

            public RelationshipProtos.Relationship.Builder getPictureRelsBuilder(int index) {
                return (RelationshipProtos.Relationship.Builder)getPictureRelsFieldBuilder().getBuilder(index);
            }

            public List<RelationshipProtos.Relationship.Builder> getPictureRelsBuilderList() {
                return getPictureRelsFieldBuilder().getBuilderList();
            }

            @Override
            public int getPictureRelsCount() {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        pictureRelsBuilder_ = this.pictureRelsBuilder_;
                if (pictureRelsBuilder_ == null) {
                    return pictureRels_.size();
                }
                return pictureRelsBuilder_.getCount();
            }

            @Override
            public List<RelationshipProtos.Relationship> getPictureRelsList() {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        pictureRelsBuilder_ = this.pictureRelsBuilder_;
                if (pictureRelsBuilder_ == null) {
                    return Collections.unmodifiableList(pictureRels_);
                }
                return pictureRelsBuilder_.getMessageList();
            }

            @Override
            public RelationshipProtos.RelationshipOrBuilder getPictureRelsOrBuilder(int index) {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        pictureRelsBuilder_ = this.pictureRelsBuilder_;
                if (pictureRelsBuilder_ == null) {
                    return pictureRels_.get(index);
                }
                return (RelationshipProtos.RelationshipOrBuilder)pictureRelsBuilder_.getMessageOrBuilder(index);
            }

            @Override
            public List<? extends RelationshipProtos.RelationshipOrBuilder> getPictureRelsOrBuilderList() {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        pictureRelsBuilder_ = this.pictureRelsBuilder_;
                if (pictureRelsBuilder_ != null) {
                    return pictureRelsBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(pictureRels_);
            }

            @Override
            public String getProjectId() {
                Object ref = projectId_;
                // A ByteString is decoded once with toStringUtf8 and the String replaces it in the
                // field, so the next call returns the cached String directly.
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    projectId_ = s;
                    return s;
                }
                return (String)ref;
            }

            @Override
            public ByteString getProjectIdBytes() {
                Object ref = projectId_;
                if (ref instanceof String) {
                    // A String is encoded to UTF-8 once and the ByteString replaces it in the
                    // field; getProjectId will then decode it back when next asked for the text
                    // form.
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    projectId_ = b;
                    return b;
                }
                return (ByteString)ref;
            }

            /**
             * Presence is tracked by bit 1 of bitField0_, not by comparing the value with the
             * empty default, so an explicitly set empty id still reports true until clearProjectId
             * runs.
             */
            @Override
            public boolean hasProjectId() {
                return (bitField0_ & 1) != 0;
            }

            /**
             * Reflection over this builder goes through the shared accessor table, which is
             * prepared lazily on first use against the message and builder classes before being
             * returned.
             */
            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable fieldaccessortable =
                        ProjectMappingProtos.internal_static_com_zoho_common_ProjectMapping_fieldAccessorTable;
                fieldaccessortable.ensureFieldAccessorsInitialized(
                        ProjectMappingProtos.ProjectMapping.class,
                        ProjectMappingProtos.ProjectMapping.Builder.class
                );
                return fieldaccessortable;
            }

            public Builder removeCommentMediaRels(int index) {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        commentMediaRelsBuilder_ = this.commentMediaRelsBuilder_;
                // The plain list may still be the shared empty list or a list shared with a
                // message, so it is made a private mutable copy before remove; without that the
                // removal could fail or change another object's data.
                if (commentMediaRelsBuilder_ == null) {
                    ensureCommentMediaRelsIsMutable();
                    commentMediaRels_.remove(index);
                    onChanged();
                } else {
                    // Under field-builder storage removal goes through the builder, which keeps
                    // its element builders in step; an index out of range throws either way.
                    commentMediaRelsBuilder_.remove(index);
                }
                return this;
            }

            public Builder removeCommentPictureRels(int index) {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        commentPictureRelsBuilder_ = this.commentPictureRelsBuilder_;
                // Same copy-before-remove rule as removeCommentMediaRels, for the comment picture
                // list.
                if (commentPictureRelsBuilder_ == null) {
                    ensureCommentPictureRelsIsMutable();
                    commentPictureRels_.remove(index);
                    onChanged();
                } else {
                    commentPictureRelsBuilder_.remove(index);
                }
                return this;
            }
        }
    }
}
