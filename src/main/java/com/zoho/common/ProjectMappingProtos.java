package com.zoho.common;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.RelationshipProtos.Relationship;
import com.zoho.common.RelationshipProtos.RelationshipOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProjectMappingProtos {

  private static final Descriptors.Descriptor internal_static_com_zoho_common_ProjectMapping_descriptor =
      getDescriptor().getMessageTypes().get(0);

    public static final class ProjectMapping extends
      GeneratedMessageV3 implements
      ProjectMappingOrBuilder {
  
    /**
     * This is the shared empty message returned by getDefaultInstanceForType. Every list in it is
     * the immutable empty list.
     */
    private static final ProjectMapping DEFAULT_INSTANCE = new ProjectMapping();

    private volatile Object projectId_;

    private List<DocumentMappingDetails> docMapping_;

    private List<Relationship> pictureRels_;
    private List<Relationship> commentPictureRels_;
    private List<Relationship> mediaRels_;
    private List<Relationship> commentMediaRels_;
    private int bitField0_;

    private ProjectMapping(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    /**
     * Empty defaults mean getters never return null for an absent field. projectId is "" and the
     * lists are empty.
     */
    private ProjectMapping() {
      projectId_ = "";
      docMapping_ = Collections.emptyList();
      pictureRels_ = Collections.emptyList();
      commentPictureRels_ = Collections.emptyList();
      mediaRels_ = Collections.emptyList();
      commentMediaRels_ = Collections.emptyList();
    }

    @java.lang.Override
    public ProjectMapping getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    @java.lang.Override
    public Builder toBuilder() {
      // The default instance has nothing to copy, so a plain new Builder is returned and the merge
      // is skipped.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    public Builder newBuilderForType() {
      return newBuilder();
    }

    public static ProjectMapping parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static ProjectMapping parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static ProjectMapping parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProjectMapping parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static ProjectMapping parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProjectMapping parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ProjectMapping parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static ProjectMapping parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    private ProjectMapping(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this();
      // A null registry is rejected before any input is consumed.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Fields this class does not recognise are collected here rather than dropped, so
      // re-serialising keeps them.
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      // This tracks which repeated lists have already been replaced by a fresh ArrayList during
      // this parse. It is separate from bitField0_, which records presence of projectId. The list
      // bits start at 0x02 because 0x01 belongs to projectId.
      int mutable_bitField0_ = 0;
      boolean done = false;
      try {
        while (!done) {
          // Each tag packs the field number and wire type as (field << 3) | type. 10 is field 1
          // with type 2 (length-delimited), 18 is field 2, 26 is field 3, and so on up to 50 for
          // field 6. A tag of 0 means the input is exhausted.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              String s = input.readStringRequireUtf8();
              bitField0_ |= 0x00000001;
              projectId_ = s;
              break;
            }
            case 18: {
              // The first occurrence of a repeated field swaps the shared empty list for a private
              // ArrayList. Later occurrences append to it. Repeated entries on the wire accumulate
              // in order and are never deduplicated.
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                docMapping_ = new ArrayList<DocumentMappingDetails>();
                mutable_bitField0_ |= 0x00000002;
              }
              docMapping_.add(
                  input.readMessage(DocumentMappingDetails.parser(), extensionRegistry));
              break;
            }
            case 26: {
              if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                pictureRels_ = new ArrayList<Relationship>();
                mutable_bitField0_ |= 0x00000004;
              }
              pictureRels_.add(
                  input.readMessage(Relationship.parser(), extensionRegistry));
              break;
            }
            case 34: {
              if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                commentPictureRels_ = new ArrayList<Relationship>();
                mutable_bitField0_ |= 0x00000008;
              }
              commentPictureRels_.add(
                  input.readMessage(Relationship.parser(), extensionRegistry));
              break;
            }
            case 42: {
              if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                mediaRels_ = new ArrayList<Relationship>();
                mutable_bitField0_ |= 0x00000010;
              }
              mediaRels_.add(
                  input.readMessage(Relationship.parser(), extensionRegistry));
              break;
            }
            case 50: {
              if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                commentMediaRels_ = new ArrayList<Relationship>();
                mutable_bitField0_ |= 0x00000020;
              }
              commentMediaRels_.add(
                  input.readMessage(Relationship.parser(), extensionRegistry));
              break;
            }
            default: {
              // parseUnknownField returns false when it reads a tag that ends the current group,
              // which stops the loop as if input had ended.
              if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly built message is attached so a caller can inspect what was read before the
        // failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // A plain IOException is wrapped so callers only need to handle
        // InvalidProtocolBufferException.
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        // This runs even when parsing fails, so a partial message attached to the exception still
        // has read-only lists. Only lists this parse created are wrapped. Untouched fields keep
        // the shared empty list, which is already immutable.
        if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
          docMapping_ = Collections.unmodifiableList(docMapping_);
        }
        if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
          pictureRels_ = Collections.unmodifiableList(pictureRels_);
        }
        if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
          commentPictureRels_ = Collections.unmodifiableList(commentPictureRels_);
        }
        if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
          mediaRels_ = Collections.unmodifiableList(mediaRels_);
        }
        if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
          commentMediaRels_ = Collections.unmodifiableList(commentMediaRels_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static ProjectMapping parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    private static final Parser<ProjectMapping>
        PARSER = new AbstractParser<ProjectMapping>() {
      @java.lang.Override
      public ProjectMapping parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ProjectMapping(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      return new Builder(parent);
    }
  
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        ProjectMappingOrBuilder {
  
      private Object projectId_ = "";

      private int bitField0_;

      private List<DocumentMappingDetails> docMapping_ =
        Collections.emptyList();
      private RepeatedFieldBuilderV3<
        DocumentMappingDetails, DocumentMappingDetails.Builder, DocumentMappingDetailsOrBuilder> docMappingBuilder_;

      /**
       * On first use, ownership of docMapping_ moves into the field builder. The flag tells it
       * whether the list is already a private mutable copy. Afterwards docMapping_ is null and
       * every access must go through docMappingBuilder_, which is why the add methods test the
       * builder first.
       */
      private RepeatedFieldBuilderV3<
        DocumentMappingDetails, DocumentMappingDetails.Builder, DocumentMappingDetailsOrBuilder>
        getDocMappingFieldBuilder() {
        if (docMappingBuilder_ == null) {
          docMappingBuilder_ = new RepeatedFieldBuilderV3<
              DocumentMappingDetails, DocumentMappingDetails.Builder, DocumentMappingDetailsOrBuilder>(
                  docMapping_,
                  ((bitField0_ & 0x00000002) == 0x00000002),
                  getParentForChildren(),
                  isClean());
          docMapping_ = null;
        }
        return docMappingBuilder_;
      }

      /**
       * Copy-on-write: the list may be the shared empty list or one taken from a message. It is
       * copied into a private ArrayList before the first mutation, and bit 0x02 records that the
       * copy is owned.
       */
      private void ensureDocMappingIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          docMapping_ = new ArrayList<DocumentMappingDetails>(docMapping_);
          bitField0_ |= 0x00000002;
         }
      }

      private List<Relationship> pictureRels_ =
        Collections.emptyList();
      private RepeatedFieldBuilderV3<
        Relationship, Relationship.Builder, RelationshipOrBuilder> pictureRelsBuilder_;

      /**
       * Same handoff as getDocMappingFieldBuilder. pictureRels_ is nulled once the builder owns
       * its contents.
       */
      private RepeatedFieldBuilderV3<
        Relationship, Relationship.Builder, RelationshipOrBuilder>
        getPictureRelsFieldBuilder() {
        if (pictureRelsBuilder_ == null) {
          pictureRelsBuilder_ = new RepeatedFieldBuilderV3<
              Relationship, Relationship.Builder, RelationshipOrBuilder>(
                  pictureRels_,
                  ((bitField0_ & 0x00000004) == 0x00000004),
                  getParentForChildren(),
                  isClean());
          pictureRels_ = null;
        }
        return pictureRelsBuilder_;
      }

      /**
       * The first write copies pictureRels_ so a list shared with a built message is never
       * mutated. Bit 0x04 marks ownership.
       */
      private void ensurePictureRelsIsMutable() {
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
          pictureRels_ = new ArrayList<Relationship>(pictureRels_);
          bitField0_ |= 0x00000004;
         }
      }

      private List<Relationship> commentPictureRels_ =
        Collections.emptyList();
      private RepeatedFieldBuilderV3<
        Relationship, Relationship.Builder, RelationshipOrBuilder> commentPictureRelsBuilder_;

      private RepeatedFieldBuilderV3<
        Relationship, Relationship.Builder, RelationshipOrBuilder>
        getCommentPictureRelsFieldBuilder() {
        if (commentPictureRelsBuilder_ == null) {
          commentPictureRelsBuilder_ = new RepeatedFieldBuilderV3<
              Relationship, Relationship.Builder, RelationshipOrBuilder>(
                  commentPictureRels_,
                  ((bitField0_ & 0x00000008) == 0x00000008),
                  getParentForChildren(),
                  isClean());
          commentPictureRels_ = null;
        }
        return commentPictureRelsBuilder_;
      }

      /**
       * Bit 0x08 marks that commentPictureRels_ is a private copy that may be mutated in place.
       */
      private void ensureCommentPictureRelsIsMutable() {
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
          commentPictureRels_ = new ArrayList<Relationship>(commentPictureRels_);
          bitField0_ |= 0x00000008;
         }
      }

      private List<Relationship> mediaRels_ =
        Collections.emptyList();
      private RepeatedFieldBuilderV3<
        Relationship, Relationship.Builder, RelationshipOrBuilder> mediaRelsBuilder_;

      private RepeatedFieldBuilderV3<
        Relationship, Relationship.Builder, RelationshipOrBuilder>
        getMediaRelsFieldBuilder() {
        if (mediaRelsBuilder_ == null) {
          mediaRelsBuilder_ = new RepeatedFieldBuilderV3<
              Relationship, Relationship.Builder, RelationshipOrBuilder>(
                  mediaRels_,
                  ((bitField0_ & 0x00000010) == 0x00000010),
                  getParentForChildren(),
                  isClean());
          mediaRels_ = null;
        }
        return mediaRelsBuilder_;
      }

      /**
       * Bit 0x10 marks that mediaRels_ is a private copy that may be mutated in place.
       */
      private void ensureMediaRelsIsMutable() {
        if (!((bitField0_ & 0x00000010) == 0x00000010)) {
          mediaRels_ = new ArrayList<Relationship>(mediaRels_);
          bitField0_ |= 0x00000010;
         }
      }

      private List<Relationship> commentMediaRels_ =
        Collections.emptyList();
      private RepeatedFieldBuilderV3<
        Relationship, Relationship.Builder, RelationshipOrBuilder> commentMediaRelsBuilder_;

      private RepeatedFieldBuilderV3<
        Relationship, Relationship.Builder, RelationshipOrBuilder>
        getCommentMediaRelsFieldBuilder() {
        if (commentMediaRelsBuilder_ == null) {
          commentMediaRelsBuilder_ = new RepeatedFieldBuilderV3<
              Relationship, Relationship.Builder, RelationshipOrBuilder>(
                  commentMediaRels_,
                  ((bitField0_ & 0x00000020) == 0x00000020),
                  getParentForChildren(),
                  isClean());
          commentMediaRels_ = null;
        }
        return commentMediaRelsBuilder_;
      }

      /**
       * Bit 0x20 marks that commentMediaRels_ is a private copy that may be mutated in place.
       */
      private void ensureCommentMediaRelsIsMutable() {
        if (!((bitField0_ & 0x00000020) == 0x00000020)) {
          commentMediaRels_ = new ArrayList<Relationship>(commentMediaRels_);
          bitField0_ |= 0x00000020;
         }
      }

      // Eagerly creates the repeated-field builders when the runtime asks for it
      private void maybeForceBuilderInitialization() {
        if (ProjectMapping.access$6100()) {
          getDocMappingFieldBuilder();
          getPictureRelsFieldBuilder();
          getCommentPictureRelsFieldBuilder();
          getMediaRelsFieldBuilder();
          getCommentMediaRelsFieldBuilder();
        }
      }

      /**
       * This forces the handoff to the field builder and appends a nested builder seeded from the
       * default instance. Later edits to it show up in the built list.
       */
      public DocumentMappingDetails.Builder addDocMappingBuilder() {
        return getDocMappingFieldBuilder().addBuilder(
                DocumentMappingDetails.getDefaultInstance());
      }
      /**
       * There are two paths, depending on whether the field builder has taken over the list.
       * Appending to commentMediaRels_ after the handoff would hit a null list. onChanged notifies
       * a parent builder of the edit. The builder path handles notification itself.
       */
      public Builder addAllCommentMediaRels(
          Iterable<? extends Relationship> values) {
        if (commentMediaRelsBuilder_ == null) {
          ensureCommentMediaRelsIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, commentMediaRels_);
          onChanged();
        } else {
          commentMediaRelsBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder addAllCommentPictureRels(
          Iterable<? extends Relationship> values) {
        if (commentPictureRelsBuilder_ == null) {
          ensureCommentPictureRelsIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, commentPictureRels_);
          onChanged();
        } else {
          commentPictureRelsBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder addAllDocMapping(
          Iterable<? extends DocumentMappingDetails> values) {
        if (docMappingBuilder_ == null) {
          ensureDocMappingIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, docMapping_);
          onChanged();
        } else {
          docMappingBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder addAllMediaRels(
          Iterable<? extends Relationship> values) {
        if (mediaRelsBuilder_ == null) {
          ensureMediaRelsIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, mediaRels_);
          onChanged();
        } else {
          mediaRelsBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder addAllPictureRels(
          Iterable<? extends Relationship> values) {
        if (pictureRelsBuilder_ == null) {
          ensurePictureRelsIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, pictureRels_);
          onChanged();
        } else {
          pictureRelsBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * The null check covers only the list path. In the other branch the value goes to the field
       * builder unchecked here.
       */
      public Builder addCommentMediaRels(Relationship value) {
        if (commentMediaRelsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCommentMediaRelsIsMutable();
          commentMediaRels_.add(value);
          onChanged();
        } else {
          commentMediaRelsBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * This always switches commentMediaRels to builder mode. From then on, commentMediaRels_
       * stays null.
       */
      public Relationship.Builder addCommentMediaRelsBuilder() {
        return getCommentMediaRelsFieldBuilder().addBuilder(
            Relationship.getDefaultInstance());
      }
      public Builder addCommentPictureRels(Relationship value) {
        if (commentPictureRelsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCommentPictureRelsIsMutable();
          commentPictureRels_.add(value);
          onChanged();
        } else {
          commentPictureRelsBuilder_.addMessage(value);
        }
        return this;
      }
      public Relationship.Builder addCommentPictureRelsBuilder() {
        return getCommentPictureRelsFieldBuilder().addBuilder(
            Relationship.getDefaultInstance());
      }
      /**
       * A null value is rejected with NullPointerException before anything is appended. This
       * leaves the list unchanged on failure.
       */
      public Builder addDocMapping(DocumentMappingDetails value) {
        if (docMappingBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDocMappingIsMutable();
          docMapping_.add(value);
          onChanged();
        } else {
          docMappingBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addMediaRels(Relationship value) {
        if (mediaRelsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureMediaRelsIsMutable();
          mediaRels_.add(value);
          onChanged();
        } else {
          mediaRelsBuilder_.addMessage(value);
        }
        return this;
      }
      public Relationship.Builder addMediaRelsBuilder() {
        return getMediaRelsFieldBuilder().addBuilder(
            Relationship.getDefaultInstance());
      }
      public Builder addPictureRels(Relationship value) {
        if (pictureRelsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePictureRelsIsMutable();
          pictureRels_.add(value);
          onChanged();
        } else {
          pictureRelsBuilder_.addMessage(value);
        }
        return this;
      }
      public Relationship.Builder addPictureRelsBuilder() {
        return getPictureRelsFieldBuilder().addBuilder(
            Relationship.getDefaultInstance());
      }
  
      /**
       * The descriptor is the first message type in the file, so its position must match the
       * schema's declaration order.
       */
      public static final Descriptors.Descriptor getDescriptor() {
        return internal_static_com_zoho_common_ProjectMapping_descriptor;
      }
    }

  }
}
