/*
 * Defines Protocol Buffers message types for a project mapping record, along with code to parse,
 * build and merge them. A ProjectMapping holds a project id, DocumentMappingDetails entries and
 * four Relationship lists. Each detail holds a document id, a DocumentMapping and ComponentDetail
 * entries, and each DocumentMapping holds relationships plus DocumentPlaceHolderData entries with
 * a ContentLanguage enum. Every parseFrom overload reaches a PARSER whose stream constructor reads
 * tags, keeps unrecognized ones as unknown fields and freezes its lists. Builders track field
 * presence and list ownership in bitField0_ bits and copy shared lists before editing.
 * buildPartial hands their values to an immutable message.
 */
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
import com.google.protobuf.Message;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;
import com.google.protobuf.SingleFieldBuilderV3;
import java.nio.ByteBuffer;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.MessageOrBuilder;
import java.util.Map;

/**
 * Outer holder class. Its static descriptor and field accessor table fields are read by name from
 * every nested message and builder, so renaming one of them means updating each lookup.
 */
public final class ProjectMappingProtos {

  /**
   * Descriptor of the top-level message, taken as the first entry (index 0) of the message types
   * in the descriptor returned by getDescriptor(). ProjectMapping.Builder returns it from
   * getDescriptor and getDescriptorForType, and reflective field access depends on it matching
   * this class's field layout.
   */
  private static final Descriptors.Descriptor internal_static_com_zoho_common_ProjectMapping_descriptor =
      getDescriptor().getMessageTypes().get(0);

    /**
     * Immutable top-level message. After construction its fields are written only by the parsing
     * constructor or by Builder.buildPartial, so instances can be shared once built.
     */
    public static final class ProjectMapping extends
      GeneratedMessageV3 implements
      ProjectMappingOrBuilder {
  
    /**
     * Shared empty instance built by the no-arg constructor: empty project id, empty lists and no
     * presence bits. toBuilder and Builder.mergeFrom compare against it by identity to skip
     * pointless work.
     */
    private static final ProjectMapping DEFAULT_INSTANCE = new ProjectMapping();

    /**
     * Project id, field 1. It holds a String after parsing or when it comes from the no-arg
     * constructor, but buildPartial copies the builder's object as is, so it can also be a UTF-8
     * ByteString. volatile makes a swapped reference visible to other threads.
     */
    private volatile Object projectId_;

    /**
     * Field 2 entries. After parsing this is either the shared empty list or an unmodifiable
     * wrapper over the parsed ArrayList, never a list that can still be changed through this
     * reference.
     */
    private List<DocumentMappingDetails> docMapping_;

    /**
     * Field 3 relationships, stored like docMapping_: empty or unmodifiable after parsing.
     */
    private List<Relationship> pictureRels_;
    /**
     * Field 4 relationships, parsed from tag 34 and frozen in the same way as the other lists.
     */
    private List<Relationship> commentPictureRels_;
    /**
     * Field 5 relationships, parsed from tag 42.
     */
    private List<Relationship> mediaRels_;
    /**
     * Field 6 relationships, parsed from tag 50.
     */
    private List<Relationship> commentMediaRels_;
    /**
     * Presence bits of the built message. Only bit 0x1 (projectId present) is ever set here:
     * buildPartial copies just that bit, and the parser sets it when tag 10 is seen.
     */
    private int bitField0_;

    /**
     * Used by Builder.buildPartial. The superclass constructor takes over the builder's unknown
     * fields, and buildPartial then assigns the remaining fields directly.
     */
    private ProjectMapping(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    /**
     * Sets every field to its default. This serves DEFAULT_INSTANCE and runs first in the parsing
     * constructor, so any field missing from the input keeps these values.
     */
    private ProjectMapping() {
      projectId_ = "";
      docMapping_ = Collections.emptyList();
      pictureRels_ = Collections.emptyList();
      commentPictureRels_ = Collections.emptyList();
      mediaRels_ = Collections.emptyList();
      commentMediaRels_ = Collections.emptyList();
    }

    /**
     * Returns the shared empty instance that the library uses as the prototype for this type.
     */
    @java.lang.Override
    public ProjectMapping getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    /**
     * A fresh Builder is enough for the default instance, because merging it would change nothing.
     * Any other instance is copied into the new builder through mergeFrom.
     */
    @java.lang.Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Builder with no parent, for callers that build a standalone message.
     */
    @java.lang.Override
    public Builder newBuilderForType() {
      return new Builder();
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes as one message. This lets
     * several messages sit back to back on one stream; the library returns null when the stream is
     * already at its end.
     */
    public static ProjectMapping parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Parses a complete ByteString. Malformed input raises InvalidProtocolBufferException.
     */
    public static ProjectMapping parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    /**
     * Same as the single-argument form, but passes the registry down to every nested readMessage
     * call.
     */
    public static ProjectMapping parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Parses a whole byte array as one message, with no length prefix.
     */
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

    /**
     * Reads the stream to its end. parseWithIOException lets plain I/O failures surface as
     * IOException instead of wrapping them as parse errors.
     */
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

    /**
     * Parses from a CodedInputStream the caller already owns, so any limits set on that stream
     * still apply.
     */
    public static ProjectMapping parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    /**
     * Parsing constructor behind PARSER. It loops over tags until end of input, fills fields in
     * arrival order and collects unrecognized tags. On failure it attaches the partly filled
     * message to the thrown exception.
     */
    private ProjectMapping(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      // Starts from defaults so absent fields stay empty rather than null.
      this();
      // An explicit registry is required. The empty registry is a valid value, but null is
      // rejected here before any byte is read.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Collects every tag without a case below, so unrecognized fields survive a parse-and-write
      // round trip.
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      // Bits 0x2 to 0x20 record which lists this parse has already replaced with a fresh
      // ArrayList. The first element of a field allocates the list and later elements only append
      // to it.
      int mutable_bitField0_ = 0;
      boolean done = false;
      try {
        while (!done) {
          // readTag returns 0 at the end of the input. Otherwise it returns field number times 8
          // plus the wire type.
          int tag = input.readTag();
          switch (tag) {
            // End of input: leave the loop normally.
            case 0:
              done = true;
              break;
            // Field 1 with wire type 2 (1*8+2). readStringRequireUtf8 rejects invalid UTF-8 with
            // InvalidProtocolBufferException. If the field occurs twice, the later string replaces
            // the earlier one.
            case 10: {
              String s = input.readStringRequireUtf8();
              // Marks projectId as present, which is what hasProjectId and buildPartial report.
              bitField0_ |= 0x00000001;
              projectId_ = s;
              break;
            }
            // Field 2 (2*8+2). Entries are appended in wire order. For example, three field-2
            // records produce a three-element list in the same order, even if other fields sit
            // between them.
            case 18: {
              // Only the first field-2 record swaps out the shared empty list. Adding to
              // Collections.emptyList() would throw, so this step is required.
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                docMapping_ = new ArrayList<DocumentMappingDetails>();
                mutable_bitField0_ |= 0x00000002;
              }
              docMapping_.add(
                  input.readMessage(DocumentMappingDetails.PARSER, extensionRegistry));
              break;
            }
            // Field 3 (3*8+2), picture relationships. The list is handled the same way as field 2.
            case 26: {
              if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                pictureRels_ = new ArrayList<Relationship>();
                mutable_bitField0_ |= 0x00000004;
              }
              pictureRels_.add(
                  input.readMessage(Relationship.parser(), extensionRegistry));
              break;
            }
            // Field 4 (4*8+2), comment picture relationships.
            case 34: {
              if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                commentPictureRels_ = new ArrayList<Relationship>();
                mutable_bitField0_ |= 0x00000008;
              }
              commentPictureRels_.add(
                  input.readMessage(Relationship.parser(), extensionRegistry));
              break;
            }
            // Field 5 (5*8+2), media relationships.
            case 42: {
              if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                mediaRels_ = new ArrayList<Relationship>();
                mutable_bitField0_ |= 0x00000010;
              }
              mediaRels_.add(
                  input.readMessage(Relationship.parser(), extensionRegistry));
              break;
            }
            // Field 6 (6*8+2), comment media relationships.
            case 50: {
              if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                commentMediaRels_ = new ArrayList<Relationship>();
                mutable_bitField0_ |= 0x00000020;
              }
              commentMediaRels_.add(
                  input.readMessage(Relationship.parser(), extensionRegistry));
              break;
            }
            // Any other tag is stored in unknownFields. parseUnknownField returns false on a tag
            // that ends the current group, which stops the loop as if input had ended.
            default: {
              if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly parsed message so Builder.mergeFrom can keep what was read before
        // the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Plain I/O errors are wrapped so callers of this constructor see only
        // InvalidProtocolBufferException. The partial message travels with it.
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure. Only lists allocated in this parse are wrapped, since
        // the others are still the immutable shared empty list. The message attached to an
        // exception therefore also exposes read-only lists.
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
        // Freezes the collected unknown fields into the message. They are written back out after
        // the known fields.
        this.unknownFields = unknownFields.build();
        // Lets the superclass freeze any extension storage. This must run last, after all fields
        // are set.
        makeExtensionsImmutable();
      }
    }

    /**
     * Stream-and-registry variant that routes through PARSER like the other overloads.
     */
    public static ProjectMapping parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Single parser instance shared by all parseFrom overloads. parsePartialFrom builds through
     * the stream constructor without running an initialization check; the library's parseFrom
     * wrappers do that check themselves.
     */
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

    /**
     * Builder whose changes are reported to an enclosing builder, used when this message is edited
     * as a nested field.
     */
    @java.lang.Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      return new Builder(parent);
    }
  
    /**
     * Mutable counterpart of ProjectMapping. For each repeated field, exactly one of two storages
     * is live. Either a plain list plus an ownership bit is used, or, after any nested builder has
     * been requested, a RepeatedFieldBuilderV3 with the list field set to null.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        ProjectMappingOrBuilder {
  
      /**
       * Holds either a String or a UTF-8 ByteString. The getters convert between the two and cache
       * the result here.
       */
      private Object projectId_ = "";

      /**
       * Bit 0x1 means projectId is set. Bits 0x2, 0x4, 0x8, 0x10 and 0x20 mean the matching list
       * (docMapping, pictureRels, commentPictureRels, mediaRels, commentMediaRels) is a private
       * ArrayList this builder may edit in place. A cleared ownership bit means the list may be
       * shared with a message or with another builder.
       */
      private int bitField0_;

      /**
       * Starts as the shared empty list. It becomes null once getDocMappingFieldBuilder has moved
       * its contents into the field builder.
       */
      private List<DocumentMappingDetails> docMapping_ =
        Collections.emptyList();
      /**
       * Null until a nested builder is asked for. From then on it holds all docMapping elements
       * and every accessor below goes through it.
       */
      private RepeatedFieldBuilderV3<
        DocumentMappingDetails, DocumentMappingDetails.Builder, DocumentMappingDetailsOrBuilder> docMappingBuilder_;

      /**
       * Creates the field builder on first use, passing the current list and whether this builder
       * owns it. A shared list is then copied before any change. Clearing docMapping_ afterwards
       * stops the list branch from reading stale data.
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
       * Copy-on-write for docMapping_. For example, after buildPartial has handed its list to a
       * message, the next add copies the list first, so the built message keeps its original
       * entries.
       */
      private void ensureDocMappingIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          docMapping_ = new ArrayList<DocumentMappingDetails>(docMapping_);
          bitField0_ |= 0x00000002;
         }
      }

      /**
       * Field 3 storage, managed with ownership bit 0x4 in the same way as docMapping_.
       */
      private List<Relationship> pictureRels_ =
        Collections.emptyList();
      private RepeatedFieldBuilderV3<
        Relationship, Relationship.Builder, RelationshipOrBuilder> pictureRelsBuilder_;

      /**
       * Moves pictureRels_ into a field builder on first request and nulls the list, as for
       * docMapping.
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
       * Copies pictureRels_ into a private ArrayList the first time it is edited after being
       * shared.
       */
      private void ensurePictureRelsIsMutable() {
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
          pictureRels_ = new ArrayList<Relationship>(pictureRels_);
          bitField0_ |= 0x00000004;
         }
      }

      /**
       * Field 4 storage, ownership bit 0x8.
       */
      private List<Relationship> commentPictureRels_ =
        Collections.emptyList();
      private RepeatedFieldBuilderV3<
        Relationship, Relationship.Builder, RelationshipOrBuilder> commentPictureRelsBuilder_;

      /**
       * Lazily creates the commentPictureRels field builder, seeded with the current list and its
       * ownership bit.
       */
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
       * Copy-on-write guard for commentPictureRels_, keyed on bit 0x8.
       */
      private void ensureCommentPictureRelsIsMutable() {
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
          commentPictureRels_ = new ArrayList<Relationship>(commentPictureRels_);
          bitField0_ |= 0x00000008;
         }
      }

      /**
       * Field 5 storage, ownership bit 0x10.
       */
      private List<Relationship> mediaRels_ =
        Collections.emptyList();
      private RepeatedFieldBuilderV3<
        Relationship, Relationship.Builder, RelationshipOrBuilder> mediaRelsBuilder_;

      /**
       * Lazily creates the mediaRels field builder. After this call mediaRels_ is null for the
       * rest of this builder's life.
       */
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
       * Copy-on-write guard for mediaRels_, keyed on bit 0x10.
       */
      private void ensureMediaRelsIsMutable() {
        if (!((bitField0_ & 0x00000010) == 0x00000010)) {
          mediaRels_ = new ArrayList<Relationship>(mediaRels_);
          bitField0_ |= 0x00000010;
         }
      }

      /**
       * Field 6 storage, ownership bit 0x20.
       */
      private List<Relationship> commentMediaRels_ =
        Collections.emptyList();
      private RepeatedFieldBuilderV3<
        Relationship, Relationship.Builder, RelationshipOrBuilder> commentMediaRelsBuilder_;

      /**
       * Lazily creates the commentMediaRels field builder and drops the plain list.
       */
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
       * Copy-on-write guard for commentMediaRels_, keyed on bit 0x20.
       */
      private void ensureCommentMediaRelsIsMutable() {
        if (!((bitField0_ & 0x00000020) == 0x00000020)) {
          commentMediaRels_ = new ArrayList<Relationship>(commentMediaRels_);
          bitField0_ |= 0x00000020;
         }
      }

      // Eagerly creates the repeated-field builders when the runtime asks for it
      private void maybeForceBuilderInitialization() {
        // With the library flag set, all five field builders exist from construction. The
        // plain-list branches of every method are then never taken.
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
          getDocMappingFieldBuilder();
          getPictureRelsFieldBuilder();
          getCommentPictureRelsFieldBuilder();
          getMediaRelsFieldBuilder();
          getCommentMediaRelsFieldBuilder();
        }
      }

      /**
       * Appends a default entry and returns its builder. This switches docMapping to field-builder
       * mode, and later edits to the returned builder appear in every later build.
       */
      public DocumentMappingDetails.Builder addDocMappingBuilder() {
        return getDocMappingFieldBuilder().addBuilder(
                DocumentMappingDetails.getDefaultInstance());
      }
      /**
       * In list mode, addAll rejects null elements with NullPointerException before appending. In
       * field-builder mode the elements go straight to the field builder.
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
      /**
       * Bulk append to commentPictureRels. The list is copied first if it is shared.
       */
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
      /**
       * Bulk append to docMapping, preserving the iteration order of values.
       */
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
      /**
       * Bulk append to mediaRels. onChanged notifies any parent builder of the change.
       */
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
      /**
       * Bulk append to pictureRels, using the same two-mode logic as the other addAll methods.
       */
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
       * Appends one relationship. In list mode the null check runs before the copy-on-write, so a
       * null value leaves the list untouched.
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
       * Appends a default relationship and returns its builder. This puts commentMediaRels into
       * field-builder mode.
       */
      public Relationship.Builder addCommentMediaRelsBuilder() {
        return getCommentMediaRelsFieldBuilder().addBuilder(
            Relationship.getDefaultInstance());
      }
      /**
       * Appends one comment picture relationship, with the same null handling as
       * addCommentMediaRels.
       */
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
      /**
       * Returns a builder for a new default element at the end of commentPictureRels.
       */
      public Relationship.Builder addCommentPictureRelsBuilder() {
        return getCommentPictureRelsFieldBuilder().addBuilder(
            Relationship.getDefaultInstance());
      }
      /**
       * Appends one entry to docMapping.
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
      /**
       * Appends one media relationship.
       */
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
      /**
       * Appends a default media relationship and returns its live builder.
       */
      public Relationship.Builder addMediaRelsBuilder() {
        return getMediaRelsFieldBuilder().addBuilder(
            Relationship.getDefaultInstance());
      }
      /**
       * Appends one picture relationship.
       */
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
      /**
       * Appends a default picture relationship and returns its live builder.
       */
      public Relationship.Builder addPictureRelsBuilder() {
        return getPictureRelsFieldBuilder().addBuilder(
            Relationship.getDefaultInstance());
      }
  
      /**
       * Static access to the top-level descriptor, the same object ProjectMapping's reflection
       * uses.
       */
      public static final Descriptors.Descriptor getDescriptor() {
        return internal_static_com_zoho_common_ProjectMapping_descriptor;
      }
            /**
             * In list mode the field reverts to the shared empty list and gives up ownership (~32
             * clears bit 0x20). In field-builder mode the builder is emptied but kept, so the
             * field stays in builder mode.
             */
            public Builder clearCommentMediaRels() {
                // The field is read once into a local of the same name. That local shadows the
                // field for the rest of this method, and each accessor below repeats this pattern.
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        commentMediaRelsBuilder_ = this.commentMediaRelsBuilder_;
                if (commentMediaRelsBuilder_ == null) {
                    commentMediaRels_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~32);
                    onChanged();
                } else {
                    commentMediaRelsBuilder_.clear();
                }
                return this;
            }



            /**
             * Empties commentPictureRels. ~8 clears ownership bit 0x8 only when the plain list is
             * reset.
             */
            public Builder clearCommentPictureRels() {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        commentPictureRelsBuilder_ = this.commentPictureRelsBuilder_;
                if (commentPictureRelsBuilder_ == null) {
                    commentPictureRels_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~8);
                    onChanged();
                } else {
                    commentPictureRelsBuilder_.clear();
                }
                return this;
            }



            /**
             * Empties docMapping. ~2 clears ownership bit 0x2.
             */
            public Builder clearDocMapping() {
                RepeatedFieldBuilderV3<
                        DocumentMappingDetails,
                        DocumentMappingDetails.Builder,
                        DocumentMappingDetailsOrBuilder>
                        docMappingBuilder_ = this.docMappingBuilder_;
                if (docMappingBuilder_ == null) {
                    docMapping_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~2);
                    onChanged();
                } else {
                    docMappingBuilder_.clear();
                }
                return this;
            }



            /**
             * Empties mediaRels. ~16 clears ownership bit 0x10.
             */
            public Builder clearMediaRels() {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        mediaRelsBuilder_ = this.mediaRelsBuilder_;
                if (mediaRelsBuilder_ == null) {
                    mediaRels_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~16);
                    onChanged();
                } else {
                    mediaRelsBuilder_.clear();
                }
                return this;
            }



            /**
             * Empties pictureRels. ~4 clears ownership bit 0x4.
             */
            public Builder clearPictureRels() {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        pictureRelsBuilder_ = this.pictureRelsBuilder_;
                if (pictureRelsBuilder_ == null) {
                    pictureRels_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~4);
                    onChanged();
                } else {
                    pictureRelsBuilder_.clear();
                }
                return this;
            }



            /**
             * Clears presence bit 0x1 and restores the default instance's id, which the no-arg
             * constructor set to the empty string.
             */
            public Builder clearProjectId() {
                bitField0_ = (bitField0_ & ~1);
                projectId_ = ProjectMapping.DEFAULT_INSTANCE.projectId_;
                onChanged();
                return this;
            }



            /**
             * Throws IndexOutOfBoundsException for an index outside 0 to count-1. In field-builder
             * mode, getMessage with false returns the element without creating a nested builder
             * for it.
             */
            @Override
            public RelationshipProtos.Relationship getCommentMediaRels(int index) {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        commentMediaRelsBuilder_ = this.commentMediaRelsBuilder_;
                if (commentMediaRelsBuilder_ == null) {
                    return commentMediaRels_.get(index);
                }
                return (RelationshipProtos.Relationship)commentMediaRelsBuilder_.getMessage(index, false);
            }



            /**
             * Returns the live builder of an existing element, which switches the field to
             * field-builder mode.
             */
            public RelationshipProtos.Relationship.Builder getCommentMediaRelsBuilder(int index) {
                return (RelationshipProtos.Relationship.Builder)getCommentMediaRelsFieldBuilder().getBuilder(index);
            }



            /**
             * Returns live builders for all elements. This forces field-builder mode, and edits
             * through them affect later builds.
             */
            public List<RelationshipProtos.Relationship.Builder> getCommentMediaRelsBuilderList() {
                return getCommentMediaRelsFieldBuilder().getBuilderList();
            }



            /**
             * Reads the size from whichever storage is live.
             */
            @Override
            public int getCommentMediaRelsCount() {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        commentMediaRelsBuilder_ = this.commentMediaRelsBuilder_;
                if (commentMediaRelsBuilder_ == null) {
                    return commentMediaRels_.size();
                }
                return commentMediaRelsBuilder_.getCount();
            }



            /**
             * The list-mode result is a view, not a copy. Adds to an owned list show through it,
             * while a later copy-on-write replaces the field and leaves the view on the old list.
             */
            @Override
            public List<RelationshipProtos.Relationship> getCommentMediaRelsList() {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        commentMediaRelsBuilder_ = this.commentMediaRelsBuilder_;
                if (commentMediaRelsBuilder_ == null) {
                    return Collections.unmodifiableList(commentMediaRels_);
                }
                return commentMediaRelsBuilder_.getMessageList();
            }



            /**
             * Returns the element itself in list mode. In builder mode it returns the nested
             * builder if one exists for that index, otherwise the message.
             */
            @Override
            public RelationshipProtos.RelationshipOrBuilder getCommentMediaRelsOrBuilder(int index) {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        commentMediaRelsBuilder_ = this.commentMediaRelsBuilder_;
                if (commentMediaRelsBuilder_ == null) {
                    return commentMediaRels_.get(index);
                }
                return (RelationshipProtos.RelationshipOrBuilder)commentMediaRelsBuilder_.getMessageOrBuilder(index);
            }



            /**
             * Read-only list of elements or their builders, chosen by the active storage.
             */
            @Override
            public List<? extends RelationshipProtos.RelationshipOrBuilder> getCommentMediaRelsOrBuilderList() {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        commentMediaRelsBuilder_ = this.commentMediaRelsBuilder_;
                if (commentMediaRelsBuilder_ != null) {
                    return commentMediaRelsBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(commentMediaRels_);
            }



            /**
             * Indexed read of commentPictureRels with the same bounds rule as getCommentMediaRels.
             */
            @Override
            public RelationshipProtos.Relationship getCommentPictureRels(int index) {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        commentPictureRelsBuilder_ = this.commentPictureRelsBuilder_;
                if (commentPictureRelsBuilder_ == null) {
                    return commentPictureRels_.get(index);
                }
                return (RelationshipProtos.Relationship)commentPictureRelsBuilder_.getMessage(index, false);
            }



            /**
             * Live builder of one existing commentPictureRels element.
             */
            public RelationshipProtos.Relationship.Builder getCommentPictureRelsBuilder(int index) {
                return (RelationshipProtos.Relationship.Builder)getCommentPictureRelsFieldBuilder().getBuilder(index);
            }



            /**
             * Live builders for all commentPictureRels elements.
             */
            public List<RelationshipProtos.Relationship.Builder> getCommentPictureRelsBuilderList() {
                return getCommentPictureRelsFieldBuilder().getBuilderList();
            }



            /**
             * Size of commentPictureRels from the active storage.
             */
            @Override
            public int getCommentPictureRelsCount() {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        commentPictureRelsBuilder_ = this.commentPictureRelsBuilder_;
                if (commentPictureRelsBuilder_ == null) {
                    return commentPictureRels_.size();
                }
                return commentPictureRelsBuilder_.getCount();
            }



            /**
             * Read-only view of commentPictureRels.
             */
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



            /**
             * Element or its builder at the given index of commentPictureRels.
             */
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



            /**
             * Elements or their builders for commentPictureRels.
             */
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



            /**
             * Same descriptor as the static getDescriptor, exposed through the instance method the
             * library calls.
             */
            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return ProjectMappingProtos.internal_static_com_zoho_common_ProjectMapping_descriptor;
            }



            /**
             * Indexed read of docMapping. An index outside 0 to count-1 throws.
             */
            @Override
            public DocumentMappingDetails getDocMapping(int index) {
                RepeatedFieldBuilderV3<
                        DocumentMappingDetails,
                        DocumentMappingDetails.Builder,
                        DocumentMappingDetailsOrBuilder>
                        docMappingBuilder_ = this.docMappingBuilder_;
                if (docMappingBuilder_ == null) {
                    return docMapping_.get(index);
                }
                return (DocumentMappingDetails)docMappingBuilder_.getMessage(index, false);
            }



            /**
             * Live builder of one existing docMapping entry.
             */
            public DocumentMappingDetails.Builder getDocMappingBuilder(int index) {
                return (DocumentMappingDetails.Builder)getDocMappingFieldBuilder().getBuilder(index);
            }



            /**
             * Live builders for all docMapping entries.
             */
            public List<DocumentMappingDetails.Builder> getDocMappingBuilderList() {
                return getDocMappingFieldBuilder().getBuilderList();
            }



            /**
             * Size of docMapping from the active storage.
             */
            @Override
            public int getDocMappingCount() {
                RepeatedFieldBuilderV3<
                        DocumentMappingDetails,
                        DocumentMappingDetails.Builder,
                        DocumentMappingDetailsOrBuilder>
                        docMappingBuilder_ = this.docMappingBuilder_;
                if (docMappingBuilder_ == null) {
                    return docMapping_.size();
                }
                return docMappingBuilder_.getCount();
            }



            /**
             * Read-only view of docMapping.
             */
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



            /**
             * Element or its builder at the given docMapping index.
             */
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



            /**
             * Elements or their builders for docMapping.
             */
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



            /**
             * Indexed read of mediaRels.
             */
            @Override
            public RelationshipProtos.Relationship getMediaRels(int index) {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        mediaRelsBuilder_ = this.mediaRelsBuilder_;
                if (mediaRelsBuilder_ == null) {
                    return mediaRels_.get(index);
                }
                return (RelationshipProtos.Relationship)mediaRelsBuilder_.getMessage(index, false);
            }



            /**
             * Live builder of one existing mediaRels element.
             */
            public RelationshipProtos.Relationship.Builder getMediaRelsBuilder(int index) {
                return (RelationshipProtos.Relationship.Builder)getMediaRelsFieldBuilder().getBuilder(index);
            }



            /**
             * Live builders for all mediaRels elements.
             */
            public List<RelationshipProtos.Relationship.Builder> getMediaRelsBuilderList() {
                return getMediaRelsFieldBuilder().getBuilderList();
            }



            /**
             * Size of mediaRels from the active storage.
             */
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



            /**
             * Read-only view of mediaRels.
             */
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



            /**
             * Element or its builder at the given mediaRels index.
             */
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



            /**
             * Elements or their builders for mediaRels.
             */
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



            /**
             * Indexed read of pictureRels.
             */
            @Override
            public RelationshipProtos.Relationship getPictureRels(int index) {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        pictureRelsBuilder_ = this.pictureRelsBuilder_;
                if (pictureRelsBuilder_ == null) {
                    return pictureRels_.get(index);
                }
                return (RelationshipProtos.Relationship)pictureRelsBuilder_.getMessage(index, false);
            }



            /**
             * Live builder of one existing pictureRels element.
             */
            public RelationshipProtos.Relationship.Builder getPictureRelsBuilder(int index) {
                return (RelationshipProtos.Relationship.Builder)getPictureRelsFieldBuilder().getBuilder(index);
            }



            /**
             * Live builders for all pictureRels elements.
             */
            public List<RelationshipProtos.Relationship.Builder> getPictureRelsBuilderList() {
                return getPictureRelsFieldBuilder().getBuilderList();
            }



            /**
             * Size of pictureRels from the active storage.
             */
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



            /**
             * Read-only view of pictureRels.
             */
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



            /**
             * Element or its builder at the given pictureRels index.
             */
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



            /**
             * Elements or their builders for pictureRels.
             */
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



            /**
             * Decodes a ByteString once and caches the String. For example, after
             * setProjectIdBytes with the bytes of "p1", the first call decodes and stores "p1",
             * and later calls return it without decoding. This returns "" when unset.
             */
            @Override
            public String getProjectId() {
                Object ref = projectId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    projectId_ = s;
                    return s;
                }
                return (String)ref;
            }



            /**
             * Reverse of getProjectId: encodes a String as UTF-8 once and caches the ByteString,
             * so repeated byte reads do not re-encode.
             */
            @Override
            public ByteString getProjectIdBytes() {
                Object ref = projectId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    projectId_ = b;
                    return b;
                }
                return (ByteString)ref;
            }



            /**
             * Reports bit 0x1, which only setProjectId, setProjectIdBytes and a merge from a
             * message that has the id can set.
             */
            @Override
            public boolean hasProjectId() {
                return (bitField0_ & 1) != 0;
            }



            /**
             * ensureFieldAccessorsInitialized binds reflective accessors to these two classes on
             * first use. getField and setField by descriptor rely on it.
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



            /**
             * Copies a shared list before removing. Later elements shift down one place, and an
             * index outside 0 to count-1 throws IndexOutOfBoundsException.
             */
            public Builder removeCommentMediaRels(int index) {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        commentMediaRelsBuilder_ = this.commentMediaRelsBuilder_;
                if (commentMediaRelsBuilder_ == null) {
                    ensureCommentMediaRelsIsMutable();
                    commentMediaRels_.remove(index);
                    onChanged();
                } else {
                    commentMediaRelsBuilder_.remove(index);
                }
                return this;
            }



            /**
             * Removes one commentPictureRels element with the same copy-first rule.
             */
            public Builder removeCommentPictureRels(int index) {
                RepeatedFieldBuilderV3<
                        RelationshipProtos.Relationship,
                        RelationshipProtos.Relationship.Builder,
                        RelationshipProtos.RelationshipOrBuilder>
                        commentPictureRelsBuilder_ = this.commentPictureRelsBuilder_;
                if (commentPictureRelsBuilder_ == null) {
                    ensureCommentPictureRelsIsMutable();
                    commentPictureRels_.remove(index);
                    onChanged();
                } else {
                    commentPictureRelsBuilder_.remove(index);
                }
                return this;
            }
             /**
              * Private: callers obtain builders through toBuilder or newBuilderForType.
              */
             private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Nested-builder constructor. Changes are reported to the parent through onChanged.
             */
            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }


            /**
             * Resets every field to its default. super.clear also drops unknown fields. Lists in
             * field-builder mode are emptied in place, so those fields stay in builder mode.
             */
            @Override
            public Builder clear() {
                super.clear();
                projectId_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                if (docMappingBuilder_ == null) {
                    docMapping_ = Collections.emptyList();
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


            /**
             * Builds and then checks initialization. An uninitialized result becomes an
             * UninitializedMessageException instead of being returned.
             */
            @Override
            public ProjectMapping build() {
                ProjectMapping result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }


            /**
             * Creates the message without an initialization check. Each list is handed over
             * unmodifiable and shared, and only the projectId presence bit is copied to the
             * result.
             */
            @Override
            public ProjectMapping buildPartial() {
                ProjectMapping result = new ProjectMapping(this);
                // The builder's bits also carry list ownership, but only bit 0x1 has a meaning in
                // the message, so a fresh bit set is assembled.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    to_bitField0_ |= 0x00000001;
                }
                // The object is copied even when unset, in which case it is the default "". It may
                // be a String or a ByteString.
                result.projectId_ = projectId_;
                // An owned list is wrapped unmodifiable and its ownership bit cleared, so builder
                // and message now share one read-only list. For example, after building with two
                // entries and then adding a third, the add copies the list, and the earlier
                // message still has two.
                if (docMappingBuilder_ == null) {
                    if (((bitField0_ & 0x00000002) != 0)) {
                        docMapping_ = Collections.unmodifiableList(docMapping_);
                        bitField0_ = (bitField0_ & ~0x00000002);
                    }
                    result.docMapping_ = docMapping_;
                } else {
                    // In field-builder mode the field builder produces its own list for the
                    // message.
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
                // Only the projectId presence bit reaches the message.
                result.bitField0_ = to_bitField0_;
                // Tells the library the builder has produced a message, which affects how later
                // changes are reported to a parent.
                onBuilt();
                return result;
            }


            /**
             * Copy of this builder via the library's clone.
             */
            @Override
            public Builder clone() {
                return super.clone();
            }


            /**
             * Reflective setter that delegates to the library, which uses the accessor table.
             */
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


            /**
             * A ProjectMapping goes to the typed merge. Any other message is merged reflectively,
             * field by field, through descriptors.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof ProjectMapping) {
                    return mergeFrom((ProjectMapping)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }


            /**
             * Merges other into this builder. A set projectId overwrites, lists are appended in
             * order, and unknown fields are merged.
             */
            public Builder mergeFrom(ProjectMapping other) {
                // The default instance has nothing set, so merging it is skipped.
                if (other == DEFAULT_INSTANCE) return this;
                // Copies the raw String or ByteString object. When both sides have an id, the
                // other's wins.
                if ((other.bitField0_ & 0x00000001) != 0) {
                    bitField0_ |= 0x00000001;
                    projectId_ = other.projectId_;
                    onChanged();
                }
                // If this list is empty, the other message's list is adopted without copying and
                // ownership is cleared, since that list is read-only. Otherwise it is copied if
                // shared and the other's entries are appended. For example, [a] merged with [b, c]
                // gives [a, b, c].
                if (docMappingBuilder_ == null) {
                    if (!other.docMapping_.isEmpty()) {
                        if (docMapping_.isEmpty()) {
                            docMapping_ = other.docMapping_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                        } else {
                            ensureDocMappingIsMutable();
                            docMapping_.addAll(other.docMapping_);
                        }
                        onChanged();
                    }
                } else {
                    // In field-builder mode with no elements yet, the builder is disposed and the
                    // other list adopted. A new field builder is then created only when the
                    // library flag demands one.
                    if (!other.docMapping_.isEmpty()) {
                        if (docMappingBuilder_.isEmpty()) {
                            docMappingBuilder_.dispose();
                            docMappingBuilder_ = null;
                            docMapping_ = other.docMapping_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                            docMappingBuilder_ =
                                GeneratedMessageV3.alwaysUseFieldBuilders ? getDocMappingFieldBuilder() : null;
                        } else {
                            // Appends the other message's entries after the existing ones in the
                            // field builder.
                            docMappingBuilder_.addAllMessages(other.docMapping_);
                        }
                    }
                }
                // Same merge rules for pictureRels.
                if (pictureRelsBuilder_ == null) {
                    if (!other.pictureRels_.isEmpty()) {
                        if (pictureRels_.isEmpty()) {
                            pictureRels_ = other.pictureRels_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                        } else {
                            ensurePictureRelsIsMutable();
                            pictureRels_.addAll(other.pictureRels_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.pictureRels_.isEmpty()) {
                        if (pictureRelsBuilder_.isEmpty()) {
                            pictureRelsBuilder_.dispose();
                            pictureRelsBuilder_ = null;
                            pictureRels_ = other.pictureRels_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                            pictureRelsBuilder_ =
                                GeneratedMessageV3.alwaysUseFieldBuilders ? getPictureRelsFieldBuilder() : null;
                        } else {
                            pictureRelsBuilder_.addAllMessages(other.pictureRels_);
                        }
                    }
                }
                // Same merge rules for commentPictureRels.
                if (commentPictureRelsBuilder_ == null) {
                    if (!other.commentPictureRels_.isEmpty()) {
                        if (commentPictureRels_.isEmpty()) {
                            commentPictureRels_ = other.commentPictureRels_;
                            bitField0_ = (bitField0_ & ~0x00000008);
                        } else {
                            ensureCommentPictureRelsIsMutable();
                            commentPictureRels_.addAll(other.commentPictureRels_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.commentPictureRels_.isEmpty()) {
                        if (commentPictureRelsBuilder_.isEmpty()) {
                            commentPictureRelsBuilder_.dispose();
                            commentPictureRelsBuilder_ = null;
                            commentPictureRels_ = other.commentPictureRels_;
                            bitField0_ = (bitField0_ & ~0x00000008);
                            commentPictureRelsBuilder_ =
                                GeneratedMessageV3.alwaysUseFieldBuilders ? getCommentPictureRelsFieldBuilder() : null;
                        } else {
                            commentPictureRelsBuilder_.addAllMessages(other.commentPictureRels_);
                        }
                    }
                }
                // Same merge rules for mediaRels.
                if (mediaRelsBuilder_ == null) {
                    if (!other.mediaRels_.isEmpty()) {
                        if (mediaRels_.isEmpty()) {
                            mediaRels_ = other.mediaRels_;
                            bitField0_ = (bitField0_ & ~0x00000010);
                        } else {
                            ensureMediaRelsIsMutable();
                            mediaRels_.addAll(other.mediaRels_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.mediaRels_.isEmpty()) {
                        if (mediaRelsBuilder_.isEmpty()) {
                            mediaRelsBuilder_.dispose();
                            mediaRelsBuilder_ = null;
                            mediaRels_ = other.mediaRels_;
                            bitField0_ = (bitField0_ & ~0x00000010);
                            mediaRelsBuilder_ =
                                GeneratedMessageV3.alwaysUseFieldBuilders ? getMediaRelsFieldBuilder() : null;
                        } else {
                            mediaRelsBuilder_.addAllMessages(other.mediaRels_);
                        }
                    }
                }
                // Same merge rules for commentMediaRels.
                if (commentMediaRelsBuilder_ == null) {
                    if (!other.commentMediaRels_.isEmpty()) {
                        if (commentMediaRels_.isEmpty()) {
                            commentMediaRels_ = other.commentMediaRels_;
                            bitField0_ = (bitField0_ & ~0x00000020);
                        } else {
                            ensureCommentMediaRelsIsMutable();
                            commentMediaRels_.addAll(other.commentMediaRels_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.commentMediaRels_.isEmpty()) {
                        if (commentMediaRelsBuilder_.isEmpty()) {
                            commentMediaRelsBuilder_.dispose();
                            commentMediaRelsBuilder_ = null;
                            commentMediaRels_ = other.commentMediaRels_;
                            bitField0_ = (bitField0_ & ~0x00000020);
                            commentMediaRelsBuilder_ =
                                GeneratedMessageV3.alwaysUseFieldBuilders ? getCommentMediaRelsFieldBuilder() : null;
                        } else {
                            commentMediaRelsBuilder_.addAllMessages(other.commentMediaRels_);
                        }
                    }
                }
                // Unknown fields from both messages are combined, so data from unrecognized tags
                // is not lost in a merge.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }


            /**
             * Removes one docMapping entry, copying a shared list first.
             */
            public Builder removeDocMapping(int index) {
                if (docMappingBuilder_ == null) {
                    ensureDocMappingIsMutable();
                    docMapping_.remove(index);
                    onChanged();
                } else {
                    docMappingBuilder_.remove(index);
                }
                return this;
            }


            /**
             * Removes one pictureRels entry, copying a shared list first.
             */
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


            /**
             * Removes one mediaRels entry, copying a shared list first.
             */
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
             * Rejects null. Any non-null String, including "", sets presence bit 0x1.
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
             * checkByteStringIsUtf8 throws IllegalArgumentException for bytes that are not valid
             * UTF-8, so the getters can always decode the stored value.
             */
            public Builder setProjectIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);
                bitField0_ |= 0x00000001;
                projectId_ = value;
                onChanged();
                return this;
            }


            /**
             * Replaces the element at an existing index. An index equal to count or larger throws
             * rather than appending.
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
             * Builds builderForValue immediately, so later edits to that builder do not reach this
             * list.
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


            /**
             * Inserts at index and shifts later entries up. An index equal to count appends.
             */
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
             * Inserts a default entry at index and returns its live builder, switching to
             * field-builder mode.
             */
            public DocumentMappingDetails.Builder addDocMappingBuilder(int index) {
                return getDocMappingFieldBuilder().addBuilder(
                        index, DocumentMappingDetails.getDefaultInstance());
            }


            /**
             * Replaces one pictureRels element at an existing index.
             */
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


            /**
             * Inserts one pictureRels element at index.
             */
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
             * Inserts a default pictureRels element at index and returns its builder.
             */
            public Relationship.Builder addPictureRelsBuilder(int index) {
                return getPictureRelsFieldBuilder().addBuilder(
                        index, Relationship.getDefaultInstance());
            }


            /**
             * Replaces one commentPictureRels element.
             */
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


            /**
             * Replaces one commentPictureRels element with a snapshot built from builderForValue.
             */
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


            /**
             * Inserts one commentPictureRels element at index.
             */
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


            /**
             * Inserts a default commentPictureRels element at index and returns its builder.
             */
            public Relationship.Builder addCommentPictureRelsBuilder(int index) {
                return getCommentPictureRelsFieldBuilder().addBuilder(
                        index, Relationship.getDefaultInstance());
            }


            /**
             * Replaces one mediaRels element.
             */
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


            /**
             * Inserts one mediaRels element at index.
             */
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


            /**
             * Inserts a default mediaRels element at index and returns its builder.
             */
            public Relationship.Builder addMediaRelsBuilder(int index) {
                return getMediaRelsFieldBuilder().addBuilder(
                        index, Relationship.getDefaultInstance());
            }


            /**
             * Replaces one commentMediaRels element.
             */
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


            /**
             * Replaces one commentMediaRels element with a snapshot of builderForValue.
             */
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


            /**
             * Inserts one commentMediaRels element at index.
             */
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


            /**
             * Inserts a default commentMediaRels element at index and returns its builder.
             */
            public Relationship.Builder addCommentMediaRelsBuilder(int index) {
                return getCommentMediaRelsFieldBuilder().addBuilder(
                        index, Relationship.getDefaultInstance());
            }


            /**
             * Replaces the builder's unknown fields wholesale.
             */
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }


            /**
             * Adds the given unknown fields to those already held.
             */
            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
    }

    /**
     * Cached initialization result: -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;



     /**
      * Immutable message pairing a document id (field 1) with one DocumentMapping (field 2) and a
      * list of ComponentDetail entries (field 3).
      */
     public static final class DocumentMappingDetails extends
              com.google.protobuf.GeneratedMessageV3 implements
              DocumentMappingDetailsOrBuilder {
            /**
             * Empty shared instance used as the prototype and identity-checked by toBuilder.
             */
            private static final DocumentMappingDetails DEFAULT_INSTANCE = new DocumentMappingDetails();
            /**
             * Parser used by every static parseFrom overload of this type and by readMessage in
             * the parent message.
             */
            private static final Parser<DocumentMappingDetails> PARSER = new AbstractParser<DocumentMappingDetails>() {
              @Override
              public DocumentMappingDetails parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                      throws InvalidProtocolBufferException {
                return new DocumentMappingDetails(input, extensionRegistry);
              }
            };

            /**
             * Used by Builder.buildPartial. The superclass constructor takes over the builder's
             * unknown fields.
             */
            private DocumentMappingDetails(GeneratedMessageV3.Builder<?> builder) {
              super(builder);
            }

            /**
             * Defaults for DEFAULT_INSTANCE and the start of parsing. mapping_ is left null, which
             * marks it as never read.
             */
            private DocumentMappingDetails() {
              documentId_ = "";
              componentDetails_ = java.util.Collections.emptyList();
            }

            /**
             * Lets the library create an empty instance without calling the private constructor
             * directly.
             */
            @Override
            @SuppressWarnings({"unused"})
            public java.lang.Object newInstance(UnusedPrivateParameter unused) {
              return new DocumentMappingDetails();
            }

            // Wire tags: 10 = documentId, 18 = mapping, 26 = componentDetails.
            private DocumentMappingDetails(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
              // Starts from defaults so fields absent from the input stay empty.
              this();
              if (extensionRegistry == null) {
                throw new NullPointerException();
              }
              // Bit 0x4 records that componentDetails_ has been replaced by a fresh ArrayList
              // during this parse.
              int mutable_bitField0_ = 0;
              UnknownFieldSet.Builder unknownFields = UnknownFieldSet.Builder._access$000();
              try {
                boolean done = false;
                while (!done) {
                  // Returns 0 at end of input.
                  int tag = input.readTag();
                  switch (tag) {
                    case 0:
                      done = true;
                      break;
                    case 10: {
                      // Invalid UTF-8 fails the parse. A second occurrence replaces the first
                      // value.
                      String s = input.readStringRequireUtf8();
                      bitField0_ |= 0x00000001;
                      documentId_ = s;
                      break;
                    }
                    // If a mapping was already read, the new one is merged into it. For example, a
                    // first record setting only documentRel and a second setting only screenRels
                    // produce one mapping with both. Singular values from the later record win,
                    // and lists are concatenated.
                    case 18: {
                      DocumentMapping.Builder subBuilder = null;
                      if (((bitField0_ & 0x00000002) != 0)) {
                        subBuilder = mapping_.toBuilder();
                      }
                      mapping_ = input.readMessage(DocumentMapping.parser(), extensionRegistry);
                      if (subBuilder != null) {
                        subBuilder.mergeFrom(mapping_);
                        mapping_ = subBuilder.buildPartial();
                      }
                      bitField0_ |= 0x00000002;
                      break;
                    }
                    // Each field-3 record appends one ComponentDetail in wire order. The first
                    // record replaces the immutable empty list.
                    case 26: {
                      if (!((mutable_bitField0_ & 0x00000004) != 0)) {
                        componentDetails_ = new java.util.ArrayList<ComponentDetail>();
                        mutable_bitField0_ |= 0x00000004;
                      }
                      componentDetails_.add(
                              input.readMessage(ComponentDetail.parser(), extensionRegistry));
                      break;
                    }
                    // Unrecognized tags are stored. A false return means an end-group tag, which
                    // ends this message.
                    default: {
                      if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                      }
                      break;
                    }
                  }
                }
              } catch (InvalidProtocolBufferException e) {
                // Marks this partial message on the exception so a builder merge can keep it.
                e.unfinishedMessage = this;
                throw e;
              } catch (IOException e) {
                // Wraps an I/O error as a parse error that carries the partial message.
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                wrapped.unfinishedMessage = this;
                throw wrapped;
              } finally {
                // Runs even on failure, so componentDetails_ is read-only in any message that
                // escapes.
                if (((mutable_bitField0_ & 0x00000004) != 0)) {
                  componentDetails_ = java.util.Collections.unmodifiableList(componentDetails_);
                }
                this.unknownFields = unknownFields.build_2();
                makeExtensionsImmutable();
              }
            }

            /**
             * Binds reflective accessors for this type on first use.
             */
            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
              GeneratedMessageV3.FieldAccessorTable table = internal_static_com_zoho_common_ProjectMapping_DocumentMappingDetails_fieldAccessorTable;
              table.ensureFieldAccessorsInitialized(DocumentMappingDetails.class, DocumentMappingDetails.Builder.class);
              return table;
            }

            /**
             * Bit 0x1: documentId present. Bit 0x2: mapping present.
             */
            private int bitField0_;
            /**
             * String or UTF-8 ByteString. volatile so a swapped reference is seen across threads.
             */
            private volatile Object documentId_;

            @Override
            public boolean hasDocumentId() {
              return (bitField0_ & 0x00000001) != 0;
            }

            /**
             * Null until field 2 is parsed or built.
             */
            private DocumentMapping mapping_;


            @Override
            public boolean hasMapping() {
              return (bitField0_ & 0x00000002) != 0;
            }

            /**
             * Field 3 entries. Read-only after parsing.
             */
            private List<ComponentDetail> componentDetails_;

            /**
             * Initialization cache: -1 unknown, 0 false, 1 true.
             */
            private byte memoizedIsInitialized = -1;

            /**
             * No field is checked, so the first call stores 1 and every call returns true.
             */
            @Override
            public final boolean isInitialized() {
              byte isInitialized = memoizedIsInitialized;
              if (isInitialized == 1) return true;
              if (isInitialized == 0) return false;

              memoizedIsInitialized = 1;
              return true;
            }

            /**
             * Writes fields in number order, then unknown fields. Singular fields are written only
             * when their presence bit is set, and each ComponentDetail goes out as its own field-3
             * record.
             */
            @Override
            public void writeTo(CodedOutputStream output) throws IOException {
              if (((bitField0_ & 0x00000001) != 0)) {
                GeneratedMessageV3.writeString(output, 1, documentId_);
              }
              if (((bitField0_ & 0x00000002) != 0)) {
                output.writeMessage(2, getMapping());
              }
              for (int i = 0; i < componentDetails_.size(); i++) {
                output.writeMessage(3, componentDetails_.get(i));
              }
              unknownFields.writeTo(output);
            }

            /**
             * Mixes the descriptor and each present field, first the field number (37*hash + n)
             * and then its value (53*hash + valueHash), and finally unknown fields. The result is
             * cached in memoizedHashCode, where 0 means not yet computed.
             */
            @Override
            public int hashCode() {
              if (memoizedHashCode != 0) {
                return memoizedHashCode;
              }
              // The start value is 41, so after the next line the hash is 779 (19*41) plus the
              // descriptor's hash code.
              int hash = 41;
              hash = (19 * hash) + getDescriptor().hashCode();
              if (hasDocumentId()) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getDocumentId().hashCode();
              }
              if (hasMapping()) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + getMapping().hashCode();
              }
              // Lists count only when non-empty, so an empty list and an absent one hash the same.
              if (getComponentDetailsCount() > 0) {
                hash = (37 * hash) + 3;
                hash = (53 * hash) + getComponentDetailsList().hashCode();
              }
              hash = (29 * hash) + unknownFields.hashCode();
              memoizedHashCode = hash;
              return hash;
            }

            /**
             * Parses from the remaining bytes of a ByteBuffer, passing the registry down to nested
             * messages.
             */
            public static DocumentMappingDetails parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
              return PARSER.parseFrom(data, extensionRegistry);
            }

            /**
             * Parses a complete ByteString as one DocumentMappingDetails.
             */
            public static DocumentMappingDetails parseFrom(ByteString data)
                    throws InvalidProtocolBufferException {
              return PARSER.parseFrom(data);
            }

            public static DocumentMappingDetails parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
              return PARSER.parseFrom(data, extensionRegistry);
            }

            /**
             * Parses a complete byte array.
             */
            public static DocumentMappingDetails parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
              return PARSER.parseFrom(data);
            }

            public static DocumentMappingDetails parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
              return PARSER.parseFrom(data, extensionRegistry);
            }

            /**
             * Reads the stream to its end as one message.
             */
            public static DocumentMappingDetails parseFrom(InputStream input)
                    throws IOException {
              return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static DocumentMappingDetails parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
              return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            /**
             * Reads one varint-length-prefixed message, so several can share a stream.
             */
            public static DocumentMappingDetails parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
              return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }

            /**
             * Parses from a caller-supplied CodedInputStream, keeping its limits.
             */
            public static DocumentMappingDetails parseFrom(CodedInputStream input)
                    throws IOException {
              return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static DocumentMappingDetails parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
              return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            /**
             * Delegates to getDefaultInstanceForType_2, which returns DEFAULT_INSTANCE.
             */
            @Override
            public DocumentMappingDetails getDefaultInstanceForType() {
              return getDefaultInstanceForType_2();
            }

            @Override
            public DocumentMappingDetails getDefaultInstanceForType_2() {
              return DEFAULT_INSTANCE;
            }

            /**
             * Delegates to toBuilder.
             */
            @Override
            public MessageLite.Builder toBuilder_2() {
              return toBuilder();
            }

            /**
             * Delegates to newBuilderForType.
             */
            @Override
            public MessageLite.Builder newBuilderForType_2() {
              return newBuilderForType();
            }

            /**
             * Delegates to the static newBuilder.
             */
            @Override
            public Builder newBuilderForType() {
              return newBuilder();
            }

            /**
             * Starts from an empty builder and merges the prototype's set fields into it.
             */
            public static Builder newBuilder(DocumentMappingDetails prototype) {
              return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            /**
             * A fresh builder serves the default instance, while any other instance is copied in
             * through mergeFrom.
             */
            @Override
            public Builder toBuilder() {
              return this == DEFAULT_INSTANCE
                      ? new Builder() : new Builder().mergeFrom(this);
            }

            /**
             * Builder reporting to a parent builder, for editing this message as a nested field.
             */
            @Override
            public Builder newBuilderForType(BuilderParent parent) {
              Builder builder = new Builder(parent);
              return builder;
            }

            /**
             * Mutable counterpart of DocumentMappingDetails. The mapping field switches to a
             * single-field builder, and componentDetails to a repeated-field builder, once nested
             * builders are requested.
             */
            public static final class Builder extends GeneratedMessageV3.Builder<Builder>
                    implements DocumentMappingDetailsOrBuilder {
              /**
               * Static access to this type's descriptor.
               */
              public static final Descriptors.Descriptor getDescriptor() {
                return internal_static_com_zoho_common_ProjectMapping_DocumentMappingDetails_descriptor;
              }

              /**
               * Reflective accessor table for this type, bound on first call.
               */
              @Override
              public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = internal_static_com_zoho_common_ProjectMapping_DocumentMappingDetails_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(DocumentMappingDetails.class, Builder.class);
                return table;
              }

              /**
               * With the library flag set, both field builders are created at construction, so the
               * plain-value branches are never used.
               */
              private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                  getMappingFieldBuilder();
                  getComponentDetailsFieldBuilder();
                }
              }

              /**
               * Instance form of getDescriptor, used by the library.
               */
              @Override
              public Descriptors.Descriptor getDescriptorForType() {
                return internal_static_com_zoho_common_ProjectMapping_DocumentMappingDetails_descriptor;
              }

              /**
               * Bit 0x1: documentId set. Bit 0x2: mapping set. Bit 0x4: componentDetails_ is a
               * private ArrayList that may be edited in place.
               */
              private int bitField0_;

              /**
               * String or UTF-8 ByteString. The getters convert and cache.
               */
              private Object documentId_ = "";


              @Override
              public boolean hasDocumentId() {
                return ((bitField0_ & 0x00000001) != 0);
              }

              /**
               * Decodes a stored ByteString once and caches the String for later calls.
               */
              @Override
              public String getDocumentId() {
                Object ref = documentId_;
                if (!(ref instanceof String)) {
                  ByteString bs = (ByteString) ref;
                  String s = bs.toStringUtf8();
                  documentId_ = s;
                  return s;
                } else {
                  return (String) ref;
                }
              }

              /**
               * Encodes a stored String once and caches the ByteString.
               */
              @Override
              public ByteString getDocumentIdBytes() {
                Object ref = documentId_;
                if (ref instanceof String) {
                  ByteString b =
                          ByteString.copyFromUtf8((String) ref);
                  documentId_ = b;
                  return b;
                } else {
                  return (ByteString) ref;
                }
              }

            
              /**
               * Clears bit 0x1 and restores the default instance's id.
               */
              public Builder clearDocumentId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                documentId_ = getDefaultInstance().getDocumentId();
                onChanged();
                return this;
              }

              /**
               * Plain mapping value, used while mappingBuilder_ is null. Null when unset.
               */
              private DocumentMapping mapping_;

              /**
               * Once created, holds the mapping and any nested builder for it.
               */
              private SingleFieldBuilderV3<
                      DocumentMapping, DocumentMapping.Builder, DocumentMappingOrBuilder> mappingBuilder_;

              @Override
              public boolean hasMapping() {
                return ((bitField0_ & 0x00000002) != 0);
              }
              /**
               * Never returns null: an unset mapping yields DocumentMapping's default instance.
               */
              @Override
              public DocumentMapping getMapping() {
                if (mappingBuilder_ == null) {
                  return mapping_ == null ? DocumentMapping.getDefaultInstance() : mapping_;
                } else {
                  return mappingBuilder_.getMessage$1();
                }
              }

              /**
               * When a non-default mapping is already set, the value is merged field by field into
               * a copy; otherwise the value replaces it. For example, merging into an unset
               * mapping simply stores value. Presence bit 0x2 is set either way.
               */
              public Builder mergeMapping(DocumentMapping value) {
                if (mappingBuilder_ == null) {
                  if (((bitField0_ & 0x00000002) != 0) && mapping_ != null
                          && mapping_ != DocumentMapping.getDefaultInstance()) {
                    mapping_ = DocumentMapping.newBuilder(mapping_).mergeFrom(value).buildPartial();
                  } else {
                    mapping_ = value;
                  }
                  onChanged();
                } else {
                  mappingBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000002;
                return this;
              }

        
              /**
               * Drops the mapping and clears bit 0x2. In builder mode the single-field builder is
               * reset rather than discarded.
               */
              public Builder clearMapping() {
                if (mappingBuilder_ == null) {
                  mapping_ = null;
                  onChanged();
                } else {
                  mappingBuilder_.clear$2();
                }
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
              }

              /**
               * Marks the mapping as present before returning the live builder. Calling this alone
               * makes hasMapping true even if nothing is edited.
               */
              public DocumentMapping.Builder getMappingBuilder() {
                bitField0_ |= 0x00000002;
                onChanged();
                return getMappingFieldBuilder().getBuilder();
              }

            
              /**
               * Returns the nested builder if one exists, otherwise the message or the default
               * instance.
               */
              @Override
              public DocumentMappingOrBuilder getMappingOrBuilder() {
                if (mappingBuilder_ != null) {
                  return mappingBuilder_.getMessageOrBuilder();
                } else {
                  return mapping_ == null ?
                          DocumentMapping.getDefaultInstance() : mapping_;
                }
              }

        
              /**
               * Seeds the single-field builder with getMapping(), so an unset mapping starts from
               * the default instance. mapping_ is then nulled so only the builder is consulted.
               */
              private SingleFieldBuilderV3<
                      DocumentMapping, DocumentMapping.Builder, DocumentMappingOrBuilder>
              getMappingFieldBuilder() {
                if (mappingBuilder_ == null) {
                  mappingBuilder_ = new SingleFieldBuilderV3<
                          DocumentMapping, DocumentMapping.Builder, DocumentMappingOrBuilder>(
                          getMapping(),
                          getParentForChildren(),
                          isClean());
                  mapping_ = null;
                }
                return mappingBuilder_;
              }

              /**
               * Starts as the shared empty list. Null once the field builder takes over.
               */
              private List<ComponentDetail> componentDetails_ =
                Collections.emptyList();
              /**
               * Copy-on-write guard keyed on bit 0x4.
               */
              private void ensureComponentDetailsIsMutable() {
                if (!((bitField0_ & 0x00000004) != 0)) {
                  componentDetails_ = new ArrayList<ComponentDetail>(componentDetails_);
                  bitField0_ |= 0x00000004;
                 }
              }

              /**
               * Null until a nested ComponentDetail builder is requested.
               */
              private RepeatedFieldBuilderV3<
                  ComponentDetail, ComponentDetail.Builder, ComponentDetailOrBuilder> componentDetailsBuilder_;


              /**
               * In list mode, returns a view over the current list object, not a copy.
               */
              @Override
              public List<ComponentDetail> getComponentDetailsList() {
                if (componentDetailsBuilder_ == null) {
                  return Collections.unmodifiableList(componentDetails_);
                } else {
                  return componentDetailsBuilder_.getMessageList();
                }
              }

              /**
               * Reads the element count from whichever storage is live.
               */
              @Override
              public int getComponentDetailsCount() {
                if (componentDetailsBuilder_ == null) {
                  return componentDetails_.size();
                } else {
                  return componentDetailsBuilder_.messages.size();
                }
              }

              /**
               * Throws for an index outside 0 to count-1.
               */
              @Override
              public ComponentDetail getComponentDetails(int index) {
                if (componentDetailsBuilder_ == null) {
                  return componentDetails_.get(index);
                } else {
                  return componentDetailsBuilder_.getMessage(index, false);
                }
              }

              /**
               * Replaces an existing element. The null check applies in list mode.
               */
              public Builder setComponentDetails(int index, ComponentDetail value) {
                if (componentDetailsBuilder_ == null) {
                  if (value == null) {
                    throw new NullPointerException();
                  }
                  ensureComponentDetailsIsMutable();
                  componentDetails_.set(index, value);
                  onChanged();
                } else {
                  componentDetailsBuilder_.setMessage(index, value);
                }
                return this;
              }

              /**
               * Appends one element, copying a shared list first.
               */
              public Builder addComponentDetails(ComponentDetail value) {
                if (componentDetailsBuilder_ == null) {
                  if (value == null) {
                    throw new NullPointerException();
                  }
                  ensureComponentDetailsIsMutable();
                  componentDetails_.add(value);
                  onChanged();
                } else {
                  componentDetailsBuilder_.addMessage(value);
                }
                return this;
              }

              /**
               * In list mode, addAll rejects null elements. In builder mode the values go to the
               * field builder.
               */
              public Builder addAllComponentDetails(Iterable<? extends ComponentDetail> values) {
                if (componentDetailsBuilder_ == null) {
                  ensureComponentDetailsIsMutable();
                  AbstractMessageLite.Builder.addAll(values, componentDetails_);
                  onChanged();
                } else {
                  componentDetailsBuilder_.addAllMessages$1(values);
                }
                return this;
              }


              /**
               * Removes the element at index, shifting later ones down.
               */
              public Builder removeComponentDetails(int index) {
                if (componentDetailsBuilder_ == null) {
                  ensureComponentDetailsIsMutable();
                  componentDetails_.remove(index);
                  onChanged();
                } else {
                  componentDetailsBuilder_.remove(index);
                }
                return this;
              }


              /**
               * Live builder of an existing element. Forces field-builder mode.
               */
              public ComponentDetail.Builder getComponentDetailsBuilder(
                  int index) {
                return getComponentDetailsFieldBuilder().getBuilder(index);
              }


              /**
               * Element or its builder at index.
               */
              @Override
              public ComponentDetailOrBuilder getComponentDetailsOrBuilder(
                  int index) {
                if (componentDetailsBuilder_ == null) {
                  return componentDetails_.get(index);
                } else {
                  return componentDetailsBuilder_.getMessageOrBuilder(index);
                }
              }


              /**
               * Read-only list of elements or their builders.
               */
              @Override
              public List<? extends ComponentDetailOrBuilder>
              getComponentDetailsOrBuilderList() {
                if (componentDetailsBuilder_ != null) {
                  return componentDetailsBuilder_.getMessageOrBuilderList();
                } else {
                  return Collections.unmodifiableList(componentDetails_);
                }
              }

             
              /**
               * Appends a default ComponentDetail and returns its live builder.
               */
              public ComponentDetail.Builder addComponentDetailsBuilder() {
                return getComponentDetailsFieldBuilder().addBuilder(
                    ComponentDetail.getDefaultInstance());
              }

              /**
               * Live builders for all elements.
               */
              public List<ComponentDetail.Builder> getComponentDetailsBuilderList() {
                return getComponentDetailsFieldBuilder().getBuilderList();
              }

              /**
               * Moves the list into a repeated-field builder, passing whether it is owned, then
               * nulls the list.
               */
              private RepeatedFieldBuilderV3<
                  ComponentDetail, ComponentDetail.Builder, ComponentDetailOrBuilder>
              getComponentDetailsFieldBuilder() {
                if (componentDetailsBuilder_ == null) {
                  componentDetailsBuilder_ = new RepeatedFieldBuilderV3<
                          ComponentDetail, ComponentDetail.Builder, ComponentDetailOrBuilder>(
                          componentDetails_,
                          ((bitField0_ & 0x00000004) != 0),
                          getParentForChildren(),
                          isClean());
                  componentDetails_ = null;
                }
                return componentDetailsBuilder_;
              }

              /**
               * In list mode, reverts to the shared empty list and gives up ownership. In builder
               * mode, empties the builder in place.
               */
              public Builder clearComponentDetails() {
                if (componentDetailsBuilder_ == null) {
                  componentDetails_ = Collections.emptyList();
                  bitField0_ = (bitField0_ & ~0x00000004);
                  onChanged();
                } else {
                  componentDetailsBuilder_.clear();
                }
                return this;
              }

            }


      /**
       * Immutable message with an id (field 1), a version id (field 2) and a time (field 3), each
       * tracked by its own presence bit.
       */
      public static final class ComponentDetail extends
          GeneratedMessageV3 implements ComponentDetailOrBuilder {
        /**
         * Empty shared instance, identity-checked by toBuilder and Builder.mergeFrom.
         */
        private static final ComponentDetail DEFAULT_INSTANCE = new ComponentDetail();
        /**
         * Parser shared by the static parseFrom overloads and by the parent's readMessage for
         * field 3.
         */
        private static final Parser<ComponentDetail> PARSER = new AbstractParser<ComponentDetail>() {
          @java.lang.Override
          public ComponentDetail parsePartialFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
            return new ComponentDetail(input, extensionRegistry);
          }
        };
        /**
         * Field 1 as a String or UTF-8 ByteString.
         */
        private volatile Object id_;
        /**
         * Field 2 as a String or UTF-8 ByteString.
         */
        private volatile Object versionId_;
        /**
         * Field 3. Null unless parsed or built with presence bit 4.
         */
        private TimeProtos.Time time_;
        /**
         * Bit 1: id present. Bit 2: versionId present. Bit 4: time present.
         */
        private int bitField0_;

        /**
         * Empty builder with the prototype's set fields merged in.
         */
        public static ComponentDetail.Builder newBuilder(ComponentDetail prototype) {
          return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Parses from a ByteBuffer with the given registry.
         */
        public static ComponentDetail parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Used by Builder.buildPartial, which then assigns each field.
         */
        private ComponentDetail(GeneratedMessageV3.Builder<?> builder) {
          super(builder);
        }

        /**
         * Reads one length-prefixed message from the stream.
         */
        public static ComponentDetail parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
          return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ComponentDetail parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
          return PARSER.parseFrom(data);
        }

        /**
         * Returns the shared empty instance.
         */
        @java.lang.Override
        public ComponentDetail getDefaultInstanceForType() {
          return DEFAULT_INSTANCE;
        }

        /**
         * A fresh builder serves the default instance, while other instances are merged in.
         */
        @java.lang.Override
        public ComponentDetail.Builder toBuilder() {
          return this == DEFAULT_INSTANCE
              ? new ComponentDetail.Builder() : new ComponentDetail.Builder().mergeFrom(this);
        }

        public static ComponentDetail parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Delegates to the static newBuilder.
         */
        @java.lang.Override
        public ComponentDetail.Builder newBuilderForType() { return newBuilder(); }

        /**
         * Both strings default to "". time_ stays null.
         */
        private ComponentDetail() {
          id_ = "";
          versionId_ = "";
        }

        public static ComponentDetail parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
          return PARSER.parseFrom(data);
        }

        /**
         * Builder nested under a parent that is notified of changes.
         */
        @java.lang.Override
        public ComponentDetail.Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
          return new ComponentDetail.Builder(parent);
        }

        public static ComponentDetail parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ComponentDetail parseFrom(InputStream input)
            throws IOException {
          return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        // Reads fields 1 (id), 2 (versionId) and 3 (time) from the wire; anything else goes to the unknown fields.
        private ComponentDetail(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          // Defaults first so absent fields read as "" or no time.
          this();
          if (extensionRegistry == null) {
            throw new java.lang.NullPointerException();
          }
          // Unrecognized tags are kept here and written back later.
          UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
          try {
            boolean done = false;
            while (!done) {
              // 0 means end of input.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // A repeated field 1 replaces the earlier id.
                case 10: {
                  String s = input.readStringRequireUtf8();
                  bitField0_ |= 1;
                  id_ = s;
                  break;
                }
                // Field 2 (2*8+2). Last occurrence wins.
                case 18: {
                  String s = input.readStringRequireUtf8();
                  bitField0_ |= 2;
                  versionId_ = s;
                  break;
                }
                // A second time record is merged into the first, so fields set only in the earlier
                // record are kept.
                case 26: {
                  TimeProtos.Time.Builder subBuilder = null;
                  if ((bitField0_ & 4) != 0) {
                    subBuilder = time_.toBuilder();
                  }
                  time_ = input.readMessage(TimeProtos.Time.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(time_);
                    time_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 4;
                  break;
                }
                // Unrecognized or group-ending tags.
                default: {
                  if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // The partially read message travels with the exception.
            throw e.setUnfinishedMessage(this);
          } catch (IOException e) {
            // I/O failures become parse errors carrying the partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
          } finally {
            // Runs on every exit, so even a partial message has its unknown fields frozen.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
          }
        }

        public static ComponentDetail parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
          return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ComponentDetail parseFrom(CodedInputStream input)
            throws IOException {
          return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ComponentDetail parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
          return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Mutable counterpart of ComponentDetail. time moves into a single-field builder once
         * getTimeBuilder is called.
         */
        public static final class Builder extends
            GeneratedMessageV3.Builder<ComponentDetail.Builder> implements
            ComponentDetailOrBuilder {
          /**
           * Bits 1, 2 and 4 mirror id, versionId and time presence.
           */
          private int bitField0_;
          /**
           * Null until a nested time builder is requested.
           */
          private SingleFieldBuilderV3<
              TimeProtos.Time, TimeProtos.Time.Builder, TimeProtos.TimeOrBuilder> timeBuilder_;
          /**
           * Plain time value. Null when unset or once timeBuilder_ exists.
           */
          private TimeProtos.Time time_;
          private Object id_ = "";
          private Object versionId_ = "";

          /**
           * Static access to ComponentDetail's descriptor.
           */
          public static final Descriptors.Descriptor getDescriptor() {
            return ProjectMappingProtos.internal_static_com_zoho_common_ProjectMapping_DocumentMappingDetails_ComponentDetail_descriptor;
          }

          /**
           * Seeds the builder with getTime(), which is the default instance when unset, and drops
           * time_ so only the builder is read afterwards.
           */
          private SingleFieldBuilderV3<
              TimeProtos.Time, TimeProtos.Time.Builder, TimeProtos.TimeOrBuilder>
              getTimeFieldBuilder() {
            if (timeBuilder_ == null) {
              timeBuilder_ = new SingleFieldBuilderV3<>(
                  getTime(),
                  getParentForChildren(),
                  isClean());
              time_ = null;
            }
            return timeBuilder_;
          }

          /**
           * Creates the time builder up front when the library flag is set.
           */
          private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
              getTimeFieldBuilder();
            }
          }

          /**
           * Clears bit 1 and restores the default instance's id.
           */
          public ComponentDetail.Builder clearId() {
            bitField0_ &= ~1;
            id_ = ComponentDetail.getDefaultInstance().getId();
            onChanged();
            return this;
          }

          /**
           * Drops the time and clears bit 4. In builder mode the builder is reset but kept.
           */
          public ComponentDetail.Builder clearTime() {
            if (timeBuilder_ == null) {
              time_ = null;
              onChanged();
            } else {
              timeBuilder_.clear();
            }
            bitField0_ &= ~4;
            return this;
          }

          /**
           * Clears bit 2 and restores the default version id.
           */
          public ComponentDetail.Builder clearVersionId() {
            bitField0_ &= ~2;
            versionId_ = ComponentDetail.getDefaultInstance().getVersionId();
            onChanged();
            return this;
          }

          @java.lang.Override
          public Descriptors.Descriptor getDescriptorForType() {
            return ProjectMappingProtos.internal_static_com_zoho_common_ProjectMapping_DocumentMappingDetails_ComponentDetail_descriptor;
          }

          /**
           * Decodes a ByteString id once and caches the String.
           */
          @java.lang.Override
          public String getId() {
            Object ref = id_;
            if (!(ref instanceof String)) {
              String s = ((ByteString) ref).toStringUtf8();
              id_ = s;
              return s;
            }
            return (String) ref;
          }

          /**
           * Encodes a String id once and caches the ByteString.
           */
          @java.lang.Override
          public ByteString getIdBytes() {
            Object ref = id_;
            if (ref instanceof String) {
              ByteString b = ByteString.copyFromUtf8((String) ref);
              id_ = b;
              return b;
            }
            return (ByteString) ref;
          }

          /**
           * Never null: an unset time yields the Time default instance.
           */
          @java.lang.Override
          public TimeProtos.Time getTime() {
            if (timeBuilder_ == null) {
              return time_ == null ? TimeProtos.Time.getDefaultInstance() : time_;
            }
            return timeBuilder_.getMessage();
          }

          /**
           * Marks time present before returning its builder, even if the caller then edits
           * nothing.
           */
          public TimeProtos.Time.Builder getTimeBuilder() {
            bitField0_ |= 4;
            onChanged();
            return getTimeFieldBuilder().getBuilder();
          }

          /**
           * Returns the nested builder if any, otherwise the plain value or the default.
           */
          @java.lang.Override
          public TimeProtos.TimeOrBuilder getTimeOrBuilder() {
            if (timeBuilder_ != null) {
              return timeBuilder_.getMessageOrBuilder();
            }
            return time_ == null ? TimeProtos.Time.getDefaultInstance() : time_;
          }

          /**
           * Decodes and caches the version id as a String.
           */
          @java.lang.Override
          public String getVersionId() {
            Object ref = versionId_;
            if (!(ref instanceof String)) {
              String s = ((ByteString) ref).toStringUtf8();
              versionId_ = s;
              return s;
            }
            return (String) ref;
          }

          /**
           * Encodes and caches the version id as bytes.
           */
          @java.lang.Override
          public ByteString getVersionIdBytes() {
            Object ref = versionId_;
            if (ref instanceof String) {
              ByteString b = ByteString.copyFromUtf8((String) ref);
              versionId_ = b;
              return b;
            }
            return (ByteString) ref;
          }

          @java.lang.Override
          public boolean hasId() {
            return (bitField0_ & 1) != 0;
          }

          @java.lang.Override
          public boolean hasTime() {
            return (bitField0_ & 4) != 0;
          }

          @java.lang.Override
          public boolean hasVersionId() {
            return (bitField0_ & 2) != 0;
          }

          /**
           * Binds reflective accessors for ComponentDetail on first use.
           */
          @java.lang.Override
          public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ProjectMappingProtos.internal_static_com_zoho_common_ProjectMapping_DocumentMappingDetails_ComponentDetail_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    ComponentDetail.class, ComponentDetail.Builder.class);
          }

          /**
           * Field-by-field merge into an existing non-default time. Otherwise the value replaces
           * it. Bit 4 is set either way.
           */
          public ComponentDetail.Builder mergeTime(TimeProtos.Time value) {
            if (timeBuilder_ == null) {
              if (((bitField0_ & 4) != 0) &&
                  time_ != null &&
                  time_ != TimeProtos.Time.getDefaultInstance()) {
                time_ =
                  TimeProtos.Time.newBuilder(time_).mergeFrom(value).buildPartial();
              } else {
                time_ = value;
              }
              onChanged();
            } else {
              timeBuilder_.mergeFrom(value);
            }
            bitField0_ |= 4;
            return this;
          }

          /**
           * Any non-null string, including "", sets presence bit 1.
           */
          public ComponentDetail.Builder setId(String value) {
            if (value == null) {
              throw new NullPointerException();
            }
            bitField0_ |= 1;
            id_ = value;
            onChanged();
            return this;
          }

          /**
           * Rejects bytes that are not valid UTF-8 with IllegalArgumentException.
           */
          public ComponentDetail.Builder setIdBytes(ByteString value) {
            if (value == null) {
              throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            bitField0_ |= 1;
            id_ = value;
            onChanged();
            return this;
          }

          /**
           * Replaces the time. In plain mode, null is rejected.
           */
          public ComponentDetail.Builder setTime(TimeProtos.Time value) {
            if (timeBuilder_ == null) {
              if (value == null) {
                throw new NullPointerException();
              }
              time_ = value;
              onChanged();
            } else {
              timeBuilder_.setMessage(value);
            }
            bitField0_ |= 4;
            return this;
          }

          /**
           * Any non-null string sets presence bit 2.
           */
          public ComponentDetail.Builder setVersionId(String value) {
            if (value == null) {
              throw new NullPointerException();
            }
            bitField0_ |= 2;
            versionId_ = value;
            onChanged();
            return this;
          }

          /**
           * Validates UTF-8 before storing the bytes as the version id.
           */
          public ComponentDetail.Builder setVersionIdBytes(ByteString value) {
            if (value == null) {
              throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            bitField0_ |= 2;
            versionId_ = value;
            onChanged();
            return this;
          }

          private Builder() {
            maybeForceBuilderInitialization();
          }

          @java.lang.Override
          public ComponentDetail.Builder addRepeatedField(
              Descriptors.FieldDescriptor field,
              Object value) {
            return super.addRepeatedField(field, value);
          }

          /**
           * Throws if the result reports itself uninitialized. For this type that never happens,
           * since isInitialized always returns true.
           */
          @java.lang.Override
          public ComponentDetail build() {
            ComponentDetail result = buildPartial();
            if (!result.isInitialized()) {
              throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
          }

          /**
           * Presence bits are copied one by one. Both strings are copied even when unset, so they
           * read as "". time is copied only when bit 4 is set, leaving the result's time_ null
           * otherwise.
           */
          @java.lang.Override
          public ComponentDetail buildPartial() {
            ComponentDetail result = new ComponentDetail(this);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) != 0) {
              to_bitField0_ |= 1;
            }
            result.id_ = id_;
            if ((from_bitField0_ & 2) != 0) {
              to_bitField0_ |= 2;
            }
            result.versionId_ = versionId_;
            if ((from_bitField0_ & 4) != 0) {
              if (timeBuilder_ == null) {
                result.time_ = time_;
              } else {
                result.time_ = timeBuilder_.build();
              }
              to_bitField0_ |= 4;
            }
            result.bitField0_ = to_bitField0_;
            onBuilt();
            return result;
          }

          @java.lang.Override
          public ComponentDetail.Builder clearField(
              Descriptors.FieldDescriptor field) {
            return super.clearField(field);
          }

          @java.lang.Override
          public ComponentDetail getDefaultInstanceForType() {
            return ComponentDetail.getDefaultInstance();
          }

          @java.lang.Override
          public ComponentDetail.Builder setField(
              Descriptors.FieldDescriptor field,
              Object value) {
            return super.setField(field, value);
          }

          @java.lang.Override
          public ComponentDetail.Builder setRepeatedField(
              Descriptors.FieldDescriptor field,
              int index, Object value) {
            return super.setRepeatedField(field, index, value);
          }

          @java.lang.Override
          public final ComponentDetail.Builder setUnknownFields(
              final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
          }

          @java.lang.Override
          public ComponentDetail.Builder clearOneof(
              Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
          }

          @java.lang.Override
          public final ComponentDetail.Builder mergeUnknownFields(
              final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
          }

          /**
           * super.clear drops unknown fields. ~3 clears bits 1 and 2 together, and ~4 then clears
           * the time bit.
           */
          @java.lang.Override
          public ComponentDetail.Builder clear() {
            super.clear();
            id_ = "";
            versionId_ = "";
            bitField0_ = bitField0_ & ~3;
            if (timeBuilder_ == null) {
              time_ = null;
            } else {
              timeBuilder_.clear();
            }
            bitField0_ &= ~4;
            return this;
          }

          private Builder(
              GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
          }

          @java.lang.Override
          public ComponentDetail.Builder clone() {
            return super.clone();
          }

          /**
           * A ComponentDetail goes to the typed merge. Other messages are merged reflectively.
           */
          @java.lang.Override
          public ComponentDetail.Builder mergeFrom(Message other) {
            if (other instanceof ComponentDetail) {
              return mergeFrom((ComponentDetail) other);
            } else {
              super.mergeFrom(other);
              return this;
            }
          }

          /**
           * Stores a snapshot built from builderForValue, so later edits to it have no effect
           * here.
           */
          public ComponentDetail.Builder setTime(
              TimeProtos.Time.Builder builderForValue) {
            if (timeBuilder_ == null) {
              time_ = builderForValue.build();
              onChanged();
            } else {
              timeBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 4;
            return this;
          }

          /**
           * Each field the other message has overwrites this one's, except time, which is merged.
           * Unknown fields are combined.
           */
          public ComponentDetail.Builder mergeFrom(ComponentDetail other) {
            if (other == ComponentDetail.getDefaultInstance()) return this;
            if (other.hasId()) {
              bitField0_ |= 1;
              id_ = other.id_;
              onChanged();
            }
            if (other.hasVersionId()) {
              bitField0_ |= 2;
              versionId_ = other.versionId_;
              onChanged();
            }
            if (other.hasTime()) {
              mergeTime(other.getTime());
            }
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
          }

          /**
           * Parses a whole message and merges it. On a parse error, the partial message is merged
           * in the finally block before the exception propagates, and unwrapIOException rethrows
           * an underlying IOException in its own type.
           */
          @java.lang.Override
          public ComponentDetail.Builder mergeFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
            ComponentDetail parsedMessage = null;
            try {
              parsedMessage = ComponentDetail.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
              parsedMessage = (ComponentDetail) e.getUnfinishedMessage();
              throw e.unwrapIOException();
            } finally {
              if (parsedMessage != null) {
                mergeFrom(parsedMessage);
              }
            }
            return this;
          }

          /**
           * No field is required, so a builder is always buildable.
           */
          @java.lang.Override
          public final boolean isInitialized() {
            return true;
          }
        }
      }
      /**
       * Read-only interface shared by ComponentDetail and its Builder, so code can read either
       * without building.
       */
      public interface ComponentDetailOrBuilder extends
          com.google.protobuf.MessageOrBuilder {

        /**
         * These inherited MessageOrBuilder methods are declared again here with raw types.
         * Implementations come from the library base classes.
         */
        java.util.List findInitializationErrors();

        @Override
        java.util.Map getAllFields();

        @Override
        com.google.protobuf.Message getDefaultInstanceForType();

        @Override
        com.google.protobuf.Descriptors.Descriptor getDescriptorForType();

        @Override
        Object getField(com.google.protobuf.Descriptors.FieldDescriptor field);

        String getInitializationErrorString();

        com.google.protobuf.Descriptors.FieldDescriptor getOneofFieldDescriptor(
            com.google.protobuf.Descriptors.OneofDescriptor oneof);

        Object getRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index);

        int getRepeatedFieldCount(com.google.protobuf.Descriptors.FieldDescriptor field);

        @Override
        com.google.protobuf.UnknownFieldSet getUnknownFields();

        @Override
        boolean hasField(com.google.protobuf.Descriptors.FieldDescriptor field);

        boolean hasOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof);

        @Override
        boolean isInitialized();

        /**
         * @return Whether the versionId field is set.
         */
        boolean hasVersionId();
        /**
         * @return The versionId.
         */
        String getVersionId();
        /**
         * @return The bytes for versionId.
         */
        com.google.protobuf.ByteString
            getVersionIdBytes();

        /**
         * @return Whether the id field is set.
         */
        boolean hasId();
        /**
         * @return The id.
         */
        String getId();
        /**
         * @return The bytes for id.
         */
        com.google.protobuf.ByteString
            getIdBytes();

        /**
         * @return Whether the time field is set.
         */
        boolean hasTime();
        /**
         * @return The time.
         */
        TimeProtos.Time getTime();
        /**
         * Returns the nested builder if present, otherwise the message.
         */
        TimeProtos.TimeOrBuilder getTimeOrBuilder();
      }
     }
  /**
   * Immutable message with a document relationship (field 1), screen relationships (field 2) and
   * placeholder data (field 4).
   */
  public static final class DocumentMapping extends
        com.google.protobuf.GeneratedMessageV3 implements
        DocumentMappingOrBuilder {
      /**
       * Fixed serial version for Java serialization of this class.
       */
      private static final long serialVersionUID = 0L;
      /**
       * Empty shared instance, returned by getDefaultInstance and used as the prototype.
       */
      private static final DocumentMapping DEFAULT_INSTANCE = new DocumentMapping();
      /**
       * Parser behind every static parseFrom of this type and behind DocumentMappingDetails' field
       * 2.
       */
      private static final Parser<DocumentMapping> PARSER = new AbstractParser<DocumentMapping>() {
        @Override
        public DocumentMapping parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite lite)
            throws InvalidProtocolBufferException {
          return new DocumentMapping(stream, lite);
        }
      };

      /**
       * Used by Builder.buildPartial. The superclass constructor takes the builder's unknown
       * fields.
       */
      private DocumentMapping(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
      }

      /**
       * Both lists start as the immutable empty list. documentRel_ stays null until set.
       */
      private DocumentMapping() {
        screenRels_ = java.util.Collections.emptyList();
        placeHolderDatas_ = java.util.Collections.emptyList();
      }

      /**
       * Library hook for creating an empty instance.
       */
      @Override
      public Object newInstance(
          com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter parameter) {
        return new DocumentMapping();
      }

      /**
       * Unknown fields, including any field-3 data, since this parser has no case for tag 26.
       */
      @Override
      public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
      }

      private DocumentMapping(
          com.google.protobuf.CodedInputStream stream,
          com.google.protobuf.ExtensionRegistryLite lite)
          throws com.google.protobuf.InvalidProtocolBufferException {
        // Defaults first so absent fields stay empty.
        this();
        // Rejects a null registry before reading.
        if (lite == null) {
          throw new NullPointerException();
        }
        // Bit 0x2 marks screenRels_ and bit 0x4 marks placeHolderDatas_ as freshly allocated in
        // this parse.
        int mutable_bitField0_ = 0;
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
            com.google.protobuf.UnknownFieldSet.newBuilder();
        try {
          boolean done = false;
          while (!done) {
            int tag = stream.readTag();
            // tag = (field number << 3) | wire type; 2 marks length-delimited messages
            switch (tag) {
              // End of input.
              case 0:
                done = true;
                break;
              // A repeated field-1 record is merged into the earlier relationship rather than
              // replacing it.
              case 10: {
                RelationshipProtos.Relationship.Builder subBuilder = null;
                if (((bitField0_ & 0x00000001) != 0)) {
                  subBuilder = documentRel_.toBuilder();
                }
                documentRel_ = stream.readMessage(RelationshipProtos.Relationship.parser(), lite);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(documentRel_);
                  documentRel_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000001;
                break;
              }
              // Screen relationships accumulate in wire order.
              case 18: {
                if (!((mutable_bitField0_ & 0x00000002) != 0)) {
                  screenRels_ = new java.util.ArrayList<RelationshipProtos.Relationship>();
                  mutable_bitField0_ |= 0x00000002;
                }
                screenRels_.add(
                    stream.readMessage(RelationshipProtos.Relationship.parser(), lite));
                break;
              }
              // Field 4 (4*8+2). Field 3 (tag 26) has no case, so it falls to default and is kept
              // as unknown data.
              case 34: {
                if (!((mutable_bitField0_ & 0x00000004) != 0)) {
                  placeHolderDatas_ = new java.util.ArrayList<DocumentPlaceHolderData>();
                  mutable_bitField0_ |= 0x00000004;
                }
                placeHolderDatas_.add(
                    stream.readMessage(DocumentPlaceHolderData.parser(), lite));
                break;
              }
              // Stores unrecognized tags. False means a group-ending tag and stops the loop.
              default: {
                if (!parseUnknownField(
                    stream, unknownFields, lite, tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // Passes the partial message along with the error.
          throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
          // I/O errors become parse errors carrying the partial message.
          throw new com.google.protobuf.InvalidProtocolBufferException(
              e).setUnfinishedMessage(this);
        } finally {
          // Freezes only the lists allocated in this parse, also on failure.
          if (((mutable_bitField0_ & 0x00000002) != 0)) {
            screenRels_ = java.util.Collections.unmodifiableList(screenRels_);
          }
          if (((mutable_bitField0_ & 0x00000004) != 0)) {
            placeHolderDatas_ = java.util.Collections.unmodifiableList(placeHolderDatas_);
          }
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }

      /**
       * Static access to this type's descriptor.
       */
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return ProjectMappingProtos.internal_static_com_zoho_common_ProjectMapping_DocumentMapping_descriptor;
      }

      /**
       * Binds reflective accessors for DocumentMapping on first use.
       */
      @Override
      public com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return ProjectMappingProtos.internal_static_com_zoho_common_ProjectMapping_DocumentMapping_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                DocumentMapping.class, Builder.class);
      }

      /**
       * Only bit 0x1 (documentRel present) is used in the built message.
       */
      private int bitField0_;
      /**
       * Field number mixed into hashCode and used in writeTo.
       */
      public static final int DOCUMENTREL_FIELD_NUMBER = 1;
      /**
       * Null when unset. getDocumentRel substitutes the default instance.
       */
      private RelationshipProtos.Relationship documentRel_;
      /**
       * @return Whether the documentRel field is set.
       */
      @Override
      public boolean hasDocumentRel() {
        // Reports presence bit 0x1, set by parsing field 1 or by a builder that set it.
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * @return The documentRel.
       */
      @Override
      public RelationshipProtos.Relationship getDocumentRel() {
        // Never null: an unset relationship yields the Relationship default instance.
        return documentRel_ == null ? RelationshipProtos.Relationship.getDefaultInstance() : documentRel_;
      }
      /**
       * Same object as getDocumentRel, since a built message has no nested builders.
       */
      @Override
      public RelationshipProtos.RelationshipOrBuilder getDocumentRelOrBuilder() {
        return documentRel_ == null ? RelationshipProtos.Relationship.getDefaultInstance() : documentRel_;
      }

      /**
       * Field number for screen relationships.
       */
      public static final int SCREENRELS_FIELD_NUMBER = 2;
      @SuppressWarnings("serial")
      private java.util.List<RelationshipProtos.Relationship> screenRels_;
      /**
       * Returns the stored list itself, without wrapping it.
       */
      @Override
      public java.util.List<RelationshipProtos.Relationship> getScreenRelsList() {
        return screenRels_;
      }
      /**
       * Returns the same list, typed as read-only views.
       */
      @Override
      public java.util.List<? extends RelationshipProtos.RelationshipOrBuilder> 
          getScreenRelsOrBuilderList() {
        return screenRels_;
      }
      /**
       * Number of screen relationships.
       */
      @Override
      public int getScreenRelsCount() {
        return screenRels_.size();
      }
      /**
       * Throws for an index outside 0 to count-1.
       */
      @Override
      public RelationshipProtos.Relationship getScreenRels(int index) {
        return screenRels_.get(index);
      }
      @Override
      public RelationshipProtos.RelationshipOrBuilder getScreenRelsOrBuilder(
          int index) {
        return screenRels_.get(index);
      }

      /**
       * Field number 4 for placeholder data. Number 3 is not used by this type.
       */
      public static final int PLACEHOLDERDATAS_FIELD_NUMBER = 4;
      @SuppressWarnings("serial")
      private java.util.List<DocumentPlaceHolderData> placeHolderDatas_;
      /**
       * Returns the stored list itself.
       */
      @Override
      public java.util.List<DocumentPlaceHolderData> getPlaceHolderDatasList() {
        return placeHolderDatas_;
      }
      @Override
      public java.util.List<? extends DocumentPlaceHolderDataOrBuilder> 
          getPlaceHolderDatasOrBuilderList() {
        return placeHolderDatas_;
      }
      /**
       * Number of placeholder entries.
       */
      @Override
      public int getPlaceHolderDatasCount() {
        return placeHolderDatas_.size();
      }
      /**
       * Throws for an index outside 0 to count-1.
       */
      @Override
      public DocumentPlaceHolderData getPlaceHolderDatas(int index) {
        return placeHolderDatas_.get(index);
      }
      @Override
      public DocumentPlaceHolderDataOrBuilder getPlaceHolderDatasOrBuilder(
          int index) {
        return placeHolderDatas_.get(index);
      }

      /**
       * Initialization cache: -1 unknown, 0 false, 1 true.
       */
      private byte memoizedIsInitialized = -1;
      /**
       * Checks no fields, so the first call caches 1 and every result is true.
       */
      @Override
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
      }

      /**
       * Writes field 1 when present, then each screen relationship as its own field-2 record, each
       * placeholder as a field-4 record, and finally unknown fields. Any field-3 data read as
       * unknown therefore comes out after field 4.
       */
      @Override
      public void writeTo(com.google.protobuf.CodedOutputStream output)
                          throws java.io.IOException {
        if (((bitField0_ & 0x00000001) != 0)) {
          output.writeMessage(1, getDocumentRel());
        }
        for (int i = 0; i < screenRels_.size(); i++) {
          output.writeMessage(2, screenRels_.get(i));
        }
        for (int i = 0; i < placeHolderDatas_.size(); i++) {
          output.writeMessage(4, placeHolderDatas_.get(i));
        }
        getUnknownFields().writeTo(output);
      }

      /**
       * Mirrors writeTo field for field, and the result is cached in memoizedSize (-1 means not
       * computed). For example, a field-2 record whose message is 5 bytes costs 7: one byte of
       * tag, one of length, five of content.
       */
      @Override
      public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(1, getDocumentRel());
        }
        for (int i = 0; i < screenRels_.size(); i++) {
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(2, screenRels_.get(i));
        }
        for (int i = 0; i < placeHolderDatas_.size(); i++) {
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(4, placeHolderDatas_.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
      }

      /**
       * Presence of documentRel must match, lists must be equal element by element in order (so
       * [a, b] differs from [b, a]), and unknown fields must match. An object of another type
       * falls back to the superclass comparison.
       */
      @Override
      public boolean equals(final Object obj) {
        if (obj == this) {
         return true;
        }
        if (!(obj instanceof DocumentMapping)) {
          return super.equals(obj);
        }
        DocumentMapping other = (DocumentMapping) obj;

        if (hasDocumentRel() != other.hasDocumentRel()) return false;
        if (hasDocumentRel()) {
          if (!getDocumentRel()
              .equals(other.getDocumentRel())) return false;
        }
        if (!getScreenRelsList()
            .equals(other.getScreenRelsList())) return false;
        if (!getPlaceHolderDatasList()
            .equals(other.getPlaceHolderDatasList())) return false;
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
      }

      /**
       * Same scheme as the other messages: 41, then 19*hash plus the descriptor, then field number
       * and value for each present field or non-empty list, then unknown fields. Cached, with 0
       * meaning not computed.
       */
      @Override
      public int hashCode() {
        if (memoizedHashCode != 0) {
          return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasDocumentRel()) {
          hash = (37 * hash) + DOCUMENTREL_FIELD_NUMBER;
          hash = (53 * hash) + getDocumentRel().hashCode();
        }
        if (getScreenRelsCount() > 0) {
          hash = (37 * hash) + SCREENRELS_FIELD_NUMBER;
          hash = (53 * hash) + getScreenRelsList().hashCode();
        }
        if (getPlaceHolderDatasCount() > 0) {
          hash = (37 * hash) + PLACEHOLDERDATAS_FIELD_NUMBER;
          hash = (53 * hash) + getPlaceHolderDatasList().hashCode();
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
      }

      /**
       * Parses the remaining bytes of a ByteBuffer.
       */
      public static DocumentMapping parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static DocumentMapping parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      /**
       * Parses a complete ByteString.
       */
      public static DocumentMapping parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static DocumentMapping parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      /**
       * Parses a complete byte array.
       */
      public static DocumentMapping parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static DocumentMapping parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      /**
       * Reads the stream to its end.
       */
      public static DocumentMapping parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input);
      }
      public static DocumentMapping parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
      }
      /**
       * Reads one length-prefixed message, for streams holding several.
       */
      public static DocumentMapping parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
      }
      public static DocumentMapping parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }
      /**
       * Parses from a caller-supplied CodedInputStream.
       */
      public static DocumentMapping parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input);
      }
      public static DocumentMapping parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
      }

      /**
       * Delegates to the static newBuilder.
       */
      @Override
      public Builder newBuilderForType() { return newBuilder(); }
      /**
       * Equivalent to a fresh Builder, since toBuilder on DEFAULT_INSTANCE skips the merge.
       */
      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
      }
      /**
       * Fresh builder with the prototype's set fields merged in.
       */
      public static Builder newBuilder(DocumentMapping prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }
      /**
       * A fresh builder serves the default instance, while others are copied in with mergeFrom.
       */
      @Override
      public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
      }

      /**
       * Builder nested under a parent that is told of every change.
       */
      @Override
      public Builder newBuilderForType(
          com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
      }

      /**
       * Shared empty instance with no relationship and empty lists.
       */
      public static DocumentMapping getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      /**
       * The shared parser instance.
       */
      public static com.google.protobuf.Parser<DocumentMapping> parser() {
        return PARSER;
      }

      @Override
      public com.google.protobuf.Parser<DocumentMapping> getParserForType() {
        return PARSER;
      }

      @Override
      public DocumentMapping getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
      }

      /**
       * Mutable counterpart of DocumentMapping. documentRel uses a single-field builder, and each
       * list uses a plain list with an ownership bit until nested builders are requested.
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
          DocumentMappingOrBuilder {
        /**
         * Bit 0x1: documentRel set. Bit 0x2: screenRels_ owned. Bit 0x4: placeHolderDatas_ owned.
         */
        private int bitField0_;
        /**
         * Plain relationship value while documentRelBuilder_ is null.
         */
        private RelationshipProtos.Relationship documentRel_;
        /**
         * Once created, holds documentRel and replaces documentRel_.
         */
        private com.google.protobuf.SingleFieldBuilderV3<
            RelationshipProtos.Relationship, RelationshipProtos.Relationship.Builder, RelationshipProtos.RelationshipOrBuilder> documentRelBuilder_;
        /**
         * Starts as the shared empty list. Null after getScreenRelsFieldBuilder.
         */
        private java.util.List<RelationshipProtos.Relationship> screenRels_ =
          java.util.Collections.emptyList();
        /**
         * Null until a nested screen relationship builder is requested.
         */
        private com.google.protobuf.RepeatedFieldBuilderV3<
            RelationshipProtos.Relationship, RelationshipProtos.Relationship.Builder, RelationshipProtos.RelationshipOrBuilder> screenRelsBuilder_;
        /**
         * Starts as the shared empty list. Null after getPlaceHolderDatasFieldBuilder.
         */
        private java.util.List<DocumentPlaceHolderData> placeHolderDatas_ =
          java.util.Collections.emptyList();
        /**
         * Null until a nested placeholder builder is requested.
         */
        private com.google.protobuf.RepeatedFieldBuilderV3<
            DocumentPlaceHolderData, DocumentPlaceHolderData.Builder, DocumentPlaceHolderDataOrBuilder> placeHolderDatasBuilder_;

        /**
         * Static access to DocumentMapping's descriptor.
         */
        public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
          return ProjectMappingProtos.internal_static_com_zoho_common_ProjectMapping_DocumentMapping_descriptor;
        }

        /**
         * Creates all three field builders at construction when the library flag is set.
         */
        private void maybeForceBuilderInitialization() {
          if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
            getDocumentRelFieldBuilder();
            getScreenRelsFieldBuilder();
            getPlaceHolderDatasFieldBuilder();
          }
        }

        /**
         * Seeds the single-field builder with getDocumentRel(), which is the default instance when
         * unset, then drops documentRel_.
         */
        private com.google.protobuf.SingleFieldBuilderV3<
            RelationshipProtos.Relationship, RelationshipProtos.Relationship.Builder, RelationshipProtos.RelationshipOrBuilder> 
            getDocumentRelFieldBuilder() {
          if (documentRelBuilder_ == null) {
            documentRelBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                RelationshipProtos.Relationship, RelationshipProtos.Relationship.Builder, RelationshipProtos.RelationshipOrBuilder>(
                    getDocumentRel(),
                    getParentForChildren(),
                    isClean());
            documentRel_ = null;
          }
          return documentRelBuilder_;
        }

        /**
         * Copy-on-write guard for screenRels_, keyed on bit 0x2.
         */
        private void ensureScreenRelsIsMutable() {
          if (!((bitField0_ & 0x00000002) != 0)) {
            screenRels_ = new java.util.ArrayList<RelationshipProtos.Relationship>(screenRels_);
            bitField0_ |= 0x00000002;
           }
        }

        /**
         * Moves screenRels_ into a repeated-field builder, passing whether the list is owned, then
         * nulls it.
         */
        private com.google.protobuf.RepeatedFieldBuilderV3<
            RelationshipProtos.Relationship, RelationshipProtos.Relationship.Builder, RelationshipProtos.RelationshipOrBuilder> 
            getScreenRelsFieldBuilder() {
          if (screenRelsBuilder_ == null) {
            screenRelsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                RelationshipProtos.Relationship, RelationshipProtos.Relationship.Builder, RelationshipProtos.RelationshipOrBuilder>(
                    screenRels_,
                    ((bitField0_ & 0x00000002) != 0),
                    getParentForChildren(),
                    isClean());
            screenRels_ = null;
          }
          return screenRelsBuilder_;
        }

        /**
         * Copy-on-write guard for placeHolderDatas_, keyed on bit 0x4.
         */
        private void ensurePlaceHolderDatasIsMutable() {
          if (!((bitField0_ & 0x00000004) != 0)) {
            placeHolderDatas_ = new java.util.ArrayList<DocumentPlaceHolderData>(placeHolderDatas_);
            bitField0_ |= 0x00000004;
           }
        }

        /**
         * Moves placeHolderDatas_ into a repeated-field builder and nulls the list.
         */
        private com.google.protobuf.RepeatedFieldBuilderV3<
            DocumentPlaceHolderData, DocumentPlaceHolderData.Builder, DocumentPlaceHolderDataOrBuilder> 
            getPlaceHolderDatasFieldBuilder() {
          if (placeHolderDatasBuilder_ == null) {
            placeHolderDatasBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                DocumentPlaceHolderData, DocumentPlaceHolderData.Builder, DocumentPlaceHolderDataOrBuilder>(
                    placeHolderDatas_,
                    ((bitField0_ & 0x00000004) != 0),
                    getParentForChildren(),
                    isClean());
            placeHolderDatas_ = null;
          }
          return placeHolderDatasBuilder_;
        }
        /**
         * Private: builders come from newBuilder, toBuilder or newBuilderForType.
         */
        private Builder() {
          maybeForceBuilderInitialization();
        }



        /**
         * Instance access to the descriptor for the library.
         */
        @Override
        public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          return ProjectMappingProtos.internal_static_com_zoho_common_ProjectMapping_DocumentMapping_descriptor;
        }



        /**
         * Binds reflective accessors on first call and returns the table.
         */
        @Override
        public com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
          com.google.protobuf.GeneratedMessageV3.FieldAccessorTable table =
              ProjectMappingProtos.internal_static_com_zoho_common_ProjectMapping_DocumentMapping_fieldAccessorTable;
          table.ensureFieldAccessorsInitialized(
              DocumentMapping.class, Builder.class);
          return table;
        }



        /**
         * Delegates to getDefaultInstanceForType_2.
         */
        @Override
        public com.google.protobuf.Message getDefaultInstanceForType() {
          return getDefaultInstanceForType_2();
        }



        /**
         * Returns DocumentMapping's shared default instance.
         */
        @Override
        public DocumentMapping getDefaultInstanceForType_2() {
          return DocumentMapping.getDefaultInstance();
        }



        /**
         * Throws UninitializedMessageException if the result reports itself uninitialized.
         */
        @Override
        public DocumentMapping build() {
          DocumentMapping result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }



        /**
         * documentRel is copied only when bit 0x1 is set. Owned lists are wrapped unmodifiable and
         * handed over, with ownership cleared, so the next edit in this builder copies first and
         * the built message keeps its contents.
         */
        @Override
        public DocumentMapping buildPartial() {
          DocumentMapping result = new DocumentMapping(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) != 0)) {
            if (documentRelBuilder_ == null) {
              result.documentRel_ = documentRel_;
            } else {
              result.documentRel_ = documentRelBuilder_.build();
            }
            to_bitField0_ |= 0x00000001;
          }
          if (screenRelsBuilder_ == null) {
            if (((bitField0_ & 0x00000002) != 0)) {
              screenRels_ = java.util.Collections.unmodifiableList(screenRels_);
              bitField0_ = (bitField0_ & ~0x00000002);
            }
            result.screenRels_ = screenRels_;
          } else {
            result.screenRels_ = screenRelsBuilder_.build();
          }
          if (placeHolderDatasBuilder_ == null) {
            if (((bitField0_ & 0x00000004) != 0)) {
              placeHolderDatas_ = java.util.Collections.unmodifiableList(placeHolderDatas_);
              bitField0_ = (bitField0_ & ~0x00000004);
            }
            result.placeHolderDatas_ = placeHolderDatas_;
          } else {
            result.placeHolderDatas_ = placeHolderDatasBuilder_.build();
          }
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }



        /**
         * Delegates to build.
         */
        @Override
        public com.google.protobuf.MessageLite build_2() {
          return build();
        }



        /**
         * Delegates to buildPartial.
         */
        @Override
        public com.google.protobuf.MessageLite buildPartial_2() {
          return buildPartial();
        }



        /**
         * Reflective setter delegating to the library.
         */
        @Override
        public Builder setField(
            com.google.protobuf.Descriptors.FieldDescriptor field,
            Object value) {
          return super.setField(field, value);
        }


        @Override
        public Builder clearField(
            com.google.protobuf.Descriptors.FieldDescriptor field) {
          return super.clearField(field);
        }


        @Override
        public Builder setRepeatedField(
            com.google.protobuf.Descriptors.FieldDescriptor field,
            int index, Object value) {
          return super.setRepeatedField(field, index, value);
        }


        @Override
        public Builder addRepeatedField(
            com.google.protobuf.Descriptors.FieldDescriptor field,
            Object value) {
          return super.addRepeatedField(field, value);
        }



        /**
         * Reports presence bit 0x1.
         */
        public boolean hasDocumentRel() {
          return ((bitField0_ & 0x00000001) != 0);
        }



        /**
         * Never null: unset gives the Relationship default instance. getMessage$1 is read when the
         * single-field builder exists.
         */
        public com.zoho.common.RelationshipProtos.Relationship getDocumentRel() {
          if (documentRelBuilder_ == null) {
            return documentRel_ == null ? com.zoho.common.RelationshipProtos.Relationship.getDefaultInstance() : documentRel_;
          } else {
            return documentRelBuilder_.getMessage$1();
          }
        }



        /**
         * Replaces documentRel. Null is rejected in plain mode. Presence bit 0x1 is set.
         */
        public Builder setDocumentRel(com.zoho.common.RelationshipProtos.Relationship value) {
          if (documentRelBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            documentRel_ = value;
            onChanged();
          } else {
            documentRelBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000001;
          return this;
        }



        /**
         * Merges field by field into an existing non-default relationship, otherwise stores value.
         * Bit 0x1 is set either way.
         */
        public Builder mergeDocumentRel(com.zoho.common.RelationshipProtos.Relationship value) {
          if (documentRelBuilder_ == null) {
            if (((bitField0_ & 0x00000001) != 0) &&
              documentRel_ != null &&
              documentRel_ != com.zoho.common.RelationshipProtos.Relationship.getDefaultInstance()) {
              documentRel_ =
                com.zoho.common.RelationshipProtos.Relationship.newBuilder(documentRel_).mergeFrom(value).buildPartial();
            } else {
              documentRel_ = value;
            }
            onChanged();
          } else {
            documentRelBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000001;
          return this;
        }



        /**
         * Drops documentRel and clears bit 0x1. In builder mode the single-field builder is reset,
         * not discarded.
         */
        public Builder clearDocumentRel() {
          if (documentRelBuilder_ == null) {
            documentRel_ = null;
            onChanged();
          } else {
            documentRelBuilder_.clear$2();
          }
          bitField0_ = (bitField0_ & ~0x00000001);
          return this;
        }



        /**
         * Marks documentRel present before returning its live builder.
         */
        public com.zoho.common.RelationshipProtos.Relationship.Builder getDocumentRelBuilder() {
          bitField0_ |= 0x00000001;
          onChanged();
          return getDocumentRelFieldBuilder().getBuilder();
        }



        /**
         * Nested builder if one exists, otherwise the value or the default instance.
         */
        public com.zoho.common.RelationshipProtos.RelationshipOrBuilder getDocumentRelOrBuilder() {
          if (documentRelBuilder_ != null) {
            return documentRelBuilder_.getMessageOrBuilder();
          } else {
            return documentRel_ == null ?
                com.zoho.common.RelationshipProtos.Relationship.getDefaultInstance() : documentRel_;
          }
        }



        /**
         * View over the current list in list mode, not a copy.
         */
        public java.util.List<com.zoho.common.RelationshipProtos.Relationship> getScreenRelsList() {
          if (screenRelsBuilder_ == null) {
            return java.util.Collections.unmodifiableList(screenRels_);
          } else {
            return screenRelsBuilder_.getMessageList();
          }
        }



        /**
         * Reads the count from the list or the field builder's messages.
         */
        public int getScreenRelsCount() {
          if (screenRelsBuilder_ == null) {
            return screenRels_.size();
          } else {
            return screenRelsBuilder_.messages.size();
          }
        }



        /**
         * Throws for an index outside 0 to count-1.
         */
        public com.zoho.common.RelationshipProtos.Relationship getScreenRels(int index) {
          if (screenRelsBuilder_ == null) {
            return screenRels_.get(index);
          } else {
            return screenRelsBuilder_.getMessage(index, false);
          }
        }



        /**
         * Replaces the element at an existing index. Null is rejected in list mode.
         */
        public Builder setScreenRels(
            int index, com.zoho.common.RelationshipProtos.Relationship value) {
          if (screenRelsBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureScreenRelsIsMutable();
            screenRels_.set(index, value);
            onChanged();
          } else {
            screenRelsBuilder_.setMessage(index, value);
          }
          return this;
        }



        /**
         * Appends one screen relationship, copying a shared list first.
         */
        public Builder addScreenRels(com.zoho.common.RelationshipProtos.Relationship value) {
          if (screenRelsBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureScreenRelsIsMutable();
            screenRels_.add(value);
            onChanged();
          } else {
            screenRelsBuilder_.addMessage(value);
          }
          return this;
        }



        /**
         * In list mode, rejects null elements and appends in iteration order.
         */
        public Builder addAllScreenRels(
            Iterable<? extends com.zoho.common.RelationshipProtos.Relationship> values) {
          if (screenRelsBuilder_ == null) {
            ensureScreenRelsIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                values, screenRels_);
            onChanged();
          } else {
            screenRelsBuilder_.addAllMessages$1(values);
          }
          return this;
        }



        /**
         * List mode reverts to the shared empty list and clears ownership. Builder mode empties
         * the builder in place.
         */
        public Builder clearScreenRels() {
          if (screenRelsBuilder_ == null) {
            screenRels_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000002);
            onChanged();
          } else {
            screenRelsBuilder_.clear();
          }
          return this;
        }



        /**
         * Removes the element at index, copying a shared list first.
         */
        public Builder removeScreenRels(int index) {
          if (screenRelsBuilder_ == null) {
            ensureScreenRelsIsMutable();
            screenRels_.remove(index);
            onChanged();
          } else {
            screenRelsBuilder_.remove(index);
          }
          return this;
        }



        /**
         * Live builder of an existing element. Forces builder mode.
         */
        public com.zoho.common.RelationshipProtos.Relationship.Builder getScreenRelsBuilder(
            int index) {
          return getScreenRelsFieldBuilder().getBuilder(index);
        }



        /**
         * Element or its builder at index.
         */
        public com.zoho.common.RelationshipProtos.RelationshipOrBuilder getScreenRelsOrBuilder(
            int index) {
          if (screenRelsBuilder_ == null) {
            return screenRels_.get(index);  } else {
            return screenRelsBuilder_.getMessageOrBuilder(index);
          }
        }



        /**
         * Read-only list of elements or their builders.
         */
        public java.util.List<? extends com.zoho.common.RelationshipProtos.RelationshipOrBuilder>
             getScreenRelsOrBuilderList() {
          if (screenRelsBuilder_ != null) {
            return screenRelsBuilder_.getMessageOrBuilderList();
          } else {
            return java.util.Collections.unmodifiableList(screenRels_);
          }
        }



        /**
         * Appends a default relationship and returns its live builder.
         */
        public com.zoho.common.RelationshipProtos.Relationship.Builder addScreenRelsBuilder() {
          return getScreenRelsFieldBuilder().addBuilder(
              com.zoho.common.RelationshipProtos.Relationship.getDefaultInstance());
        }



        /**
         * Live builders for all screen relationships.
         */
        public java.util.List<com.zoho.common.RelationshipProtos.Relationship.Builder>
             getScreenRelsBuilderList() {
          return getScreenRelsFieldBuilder().getBuilderList();
        }



        /**
         * View over the current placeholder list in list mode.
         */
        public java.util.List<DocumentPlaceHolderData> getPlaceHolderDatasList() {
          if (placeHolderDatasBuilder_ == null) {
            return java.util.Collections.unmodifiableList(placeHolderDatas_);
          } else {
            return placeHolderDatasBuilder_.getMessageList();
          }
        }



        /**
         * Placeholder count from the active storage.
         */
        public int getPlaceHolderDatasCount() {
          if (placeHolderDatasBuilder_ == null) {
            return placeHolderDatas_.size();
          } else {
            return placeHolderDatasBuilder_.messages.size();
          }
        }



        /**
         * Throws for an index outside 0 to count-1.
         */
        public DocumentPlaceHolderData getPlaceHolderDatas(int index) {
          if (placeHolderDatasBuilder_ == null) {
            return placeHolderDatas_.get(index);
          } else {
            return placeHolderDatasBuilder_.getMessage(index, false);
          }
        }



        /**
         * Replaces the placeholder at an existing index.
         */
        public Builder setPlaceHolderDatas(
            int index, DocumentPlaceHolderData value) {
          if (placeHolderDatasBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensurePlaceHolderDatasIsMutable();
            placeHolderDatas_.set(index, value);
            onChanged();
          } else {
            placeHolderDatasBuilder_.setMessage(index, value);
          }
          return this;
        }



        /**
         * Appends one placeholder, copying a shared list first.
         */
        public Builder addPlaceHolderDatas(DocumentPlaceHolderData value) {
          if (placeHolderDatasBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensurePlaceHolderDatasIsMutable();
            placeHolderDatas_.add(value);
            onChanged();
          } else {
            placeHolderDatasBuilder_.addMessage(value);
          }
          return this;
        }



        /**
         * In list mode, rejects null elements and appends in order.
         */
        public Builder addAllPlaceHolderDatas(
            Iterable<? extends DocumentPlaceHolderData> values) {
          if (placeHolderDatasBuilder_ == null) {
            ensurePlaceHolderDatasIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                values, placeHolderDatas_);
            onChanged();
          } else {
            placeHolderDatasBuilder_.addAllMessages$1(values);
          }
          return this;
        }



        /**
         * Empties the placeholder list. In list mode it also gives up ownership.
         */
        public Builder clearPlaceHolderDatas() {
          if (placeHolderDatasBuilder_ == null) {
            placeHolderDatas_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000004);
            onChanged();
          } else {
            placeHolderDatasBuilder_.clear();
          }
          return this;
        }



        /**
         * Removes one placeholder, shifting later entries down.
         */
        public Builder removePlaceHolderDatas(int index) {
          if (placeHolderDatasBuilder_ == null) {
            ensurePlaceHolderDatasIsMutable();
            placeHolderDatas_.remove(index);
            onChanged();
          } else {
            placeHolderDatasBuilder_.remove(index);
          }
          return this;
        }



        /**
         * Live builder of an existing placeholder.
         */
        public DocumentPlaceHolderData.Builder getPlaceHolderDatasBuilder(
            int index) {
          return getPlaceHolderDatasFieldBuilder().getBuilder(index);
        }



        /**
         * Placeholder or its builder at index.
         */
        public DocumentPlaceHolderDataOrBuilder getPlaceHolderDatasOrBuilder(
            int index) {
          if (placeHolderDatasBuilder_ == null) {
            return placeHolderDatas_.get(index);  } else {
            return placeHolderDatasBuilder_.getMessageOrBuilder(index);
          }
        }



        /**
         * Read-only list of placeholders or their builders.
         */
        public java.util.List<? extends DocumentPlaceHolderDataOrBuilder> 
             getPlaceHolderDatasOrBuilderList() {
          if (placeHolderDatasBuilder_ != null) {
            return placeHolderDatasBuilder_.getMessageOrBuilderList();
          } else {
            return java.util.Collections.unmodifiableList(placeHolderDatas_);
          }
        }



        /**
         * Appends a default placeholder and returns its live builder.
         */
        public DocumentPlaceHolderData.Builder addPlaceHolderDatasBuilder() {
          return getPlaceHolderDatasFieldBuilder().addBuilder(
              DocumentPlaceHolderData.getDefaultInstance());
        }



        /**
         * Live builders for all placeholders.
         */
        public java.util.List<DocumentPlaceHolderData.Builder> 
             getPlaceHolderDatasBuilderList() {
          return getPlaceHolderDatasFieldBuilder().getBuilderList();
        }
    
    /**
     * Replaces unknown fields wholesale.
     */
    @Override
    public final Builder setUnknownFields(final UnknownFieldSet arg)
    {
     return super.setUnknownFields(arg);
    }


    
    /**
     * Inserts a default placeholder at index and returns its builder.
     */
    public DocumentPlaceHolderData.Builder addPlaceHolderDatasBuilder(int index)
    {
     return getPlaceHolderDatasFieldBuilder().addBuilder(index, DocumentPlaceHolderData.getDefaultInstance());
    }


    
    /**
     * Inserts a default screen relationship at index and returns its builder.
     */
    public RelationshipProtos.Relationship.Builder addScreenRelsBuilder(int index)
    {
     return getScreenRelsFieldBuilder().addBuilder(index, RelationshipProtos.Relationship.getDefaultInstance());
    }


    
    /**
     * Delegates to clear.
     */
    @Override
    public MessageLite.Builder clear_2()
    {
     return clear();
    }


    
    @Override
    public Builder clearOneof(final Descriptors.OneofDescriptor oneof)
    {
     return super.clearOneof(oneof);
    }


    
    /**
     * Delegates to the stream mergeFrom.
     */
    @Override
    public Message.Builder mergeFrom_3(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException
    {
     return mergeFrom(input, extensionRegistry);
    }


    
    /**
     * Adds the given unknown fields to those already held.
     */
    @Override
    public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields)
    {
     return super.mergeUnknownFields(unknownFields);
    }


    
    /**
     * Resets all three fields. -2, -3 and -5 are ~1, ~2 and ~4, clearing bits 0x1, 0x2 and 0x4.
     * Lists in builder mode are emptied in place, so their ownership bits are left as they are.
     */
    @Override
    public Builder clear()
    {
     super.clear();
     if (this.documentRelBuilder_ == null) {
      this.documentRel_ = null;
     } else {
      this.documentRelBuilder_.clear$2();
     }
     this.bitField0_ &= -2;
     if (this.screenRelsBuilder_ == null) {
      this.screenRels_ = Collections.emptyList();
      this.bitField0_ &= -3;
     } else {
      this.screenRelsBuilder_.clear();
     }
     if (this.placeHolderDatasBuilder_ == null) {
      this.placeHolderDatas_ = Collections.emptyList();
      this.bitField0_ &= -5;
     } else {
      this.placeHolderDatasBuilder_.clear();
     }
     return this;
    }


    
    /**
     * Delegates to clone.
     */
    @Override
    public MessageLite.Builder clone_2()
    {
     return clone();
    }


    
    /**
     * Nested-builder constructor reporting changes to parent.
     */
    private Builder(final GeneratedMessageV3.BuilderParent parent) {
     super(parent);
     maybeForceBuilderInitialization();
    }


    
    /**
     * Inserts at index, shifting later placeholders up. An index equal to count appends.
     */
    public Builder addPlaceHolderDatas(int index, final DocumentPlaceHolderData value)
    {
     if (this.placeHolderDatasBuilder_ == null)
     {
      if (value == null)
      {
       throw new NullPointerException();
      }
      ensurePlaceHolderDatasIsMutable();
      this.placeHolderDatas_.add(index, value);
      onChanged();
     }
     else {
      this.placeHolderDatasBuilder_.addMessage(index, value);
     }
     return this;
    }


    
    /**
     * Inserts one screen relationship at index.
     */
    public Builder addScreenRels(int index, final RelationshipProtos.Relationship value)
    {
     if (this.screenRelsBuilder_ == null)
     {
      if (value == null)
      {
       throw new NullPointerException();
      }
      ensureScreenRelsIsMutable();
      this.screenRels_.add(index, value);
      onChanged();
     }
     else {
      this.screenRelsBuilder_.addMessage(index, value);
     }
     return this;
    }


    
    /**
     * Builder copy via the library's clone.
     */
    @Override
    public Builder clone()
    {
     return super.clone();
    }


    
    /**
     * A DocumentMapping goes to the typed merge. Others are merged reflectively.
     */
    @Override
    public Builder mergeFrom(final Message other)
    {
     if ((other instanceof DocumentMapping))
     {
      return mergeFrom((DocumentMapping) other);
     }
     super.mergeFrom(other);
     return this;
    }


    
    /**
     * Stores a snapshot built from builderForValue and sets bit 0x1.
     */
    public Builder setDocumentRel(final RelationshipProtos.Relationship.Builder builderForValue)
    {
     if (this.documentRelBuilder_ == null)
     {
      this.documentRel_ = builderForValue.build();
      onChanged();
     }
     else {
      this.documentRelBuilder_.setMessage(builderForValue.build());
     }
     this.bitField0_ |= 0x1;
     return this;
    }


    
    /**
     * Replaces a placeholder with a snapshot of builderForValue.
     */
    public Builder setPlaceHolderDatas(final int index, final DocumentPlaceHolderData.Builder builderForValue)
    {
     if (this.placeHolderDatasBuilder_ == null)
     {
      ensurePlaceHolderDatasIsMutable();
      this.placeHolderDatas_.set(index, builderForValue.build());
      onChanged();
     }
     else {
      this.placeHolderDatasBuilder_.setMessage(index, builderForValue.build());
     }
     return this;
    }


    
    /**
     * Replaces a screen relationship with a snapshot of builderForValue.
     */
    public Builder setScreenRels(final int index, final RelationshipProtos.Relationship.Builder builderForValue)
    {
     if (this.screenRelsBuilder_ == null)
     {
      ensureScreenRelsIsMutable();
      this.screenRels_.set(index, builderForValue.build());
      onChanged();
     }
     else {
      this.screenRelsBuilder_.setMessage(index, builderForValue.build());
     }
     return this;
    }


    
    /**
     * Merges documentRel field by field, appends both lists in order and combines unknown fields.
     * The default instance is skipped.
     */
    public Builder mergeFrom(final DocumentMapping other)
    {
     if (other == DocumentMapping.getDefaultInstance())
     {
      return this;
     }
     // Presence decides the merge: an unset relationship in other leaves this one untouched.
     if (other.hasDocumentRel()) {
      mergeDocumentRel(other.getDocumentRel());
     }
     // An empty list here adopts other's list without copying and clears ownership, because that
     // list is read-only. Otherwise the list is copied if needed and appended to.
     if (this.screenRelsBuilder_ == null) {
      if (!other.screenRels_.isEmpty()) {
       if (this.screenRels_.isEmpty())
       {
        this.screenRels_ = other.screenRels_;
        this.bitField0_ &= -3;
       }
       else {
        ensureScreenRelsIsMutable();
        this.screenRels_.addAll(other.screenRels_);
       }
       onChanged();
      }
     }
     else if (!other.screenRels_.isEmpty()) {
      if (this.screenRelsBuilder_.messages.isEmpty())
      {
       // Drop the empty field builder and share the other message's list
       this.screenRelsBuilder_.parent = null;
       this.screenRelsBuilder_ = null;
       this.screenRels_ = other.screenRels_;
       this.bitField0_ &= -3;
       // A field builder is recreated right away only when alwaysUseFieldBuilders is set;
       // otherwise the shared list stays until a builder is asked for.
       this.screenRelsBuilder_ = (GeneratedMessageV3.alwaysUseFieldBuilders ? getScreenRelsFieldBuilder() : null);
      }
      else {
       // The field builder already has elements, so other's entries are appended after them.
       this.screenRelsBuilder_.addAllMessages$1(other.screenRels_);
      }
     }
     // Same adopt-or-append rule for the placeholder list.
     if (this.placeHolderDatasBuilder_ == null) {
      if (!other.placeHolderDatas_.isEmpty()) {
       if (this.placeHolderDatas_.isEmpty())
       {
        this.placeHolderDatas_ = other.placeHolderDatas_;
        this.bitField0_ &= -5;
       }
       else {
        ensurePlaceHolderDatasIsMutable();
        this.placeHolderDatas_.addAll(other.placeHolderDatas_);
       }
       onChanged();
      }
     }
     else if (!other.placeHolderDatas_.isEmpty()) {
      // With an empty placeholder field builder, it is detached and other's list adopted,
      // mirroring the screen relationship branch above.
      if (this.placeHolderDatasBuilder_.messages.isEmpty())
      {
       this.placeHolderDatasBuilder_.parent = null;
       this.placeHolderDatasBuilder_ = null;
       this.placeHolderDatas_ = other.placeHolderDatas_;
       this.bitField0_ &= -5;
       this.placeHolderDatasBuilder_ = (GeneratedMessageV3.alwaysUseFieldBuilders ? getPlaceHolderDatasFieldBuilder() : null);
      }
      else {
       // Appends other's placeholders to the non-empty field builder.
       this.placeHolderDatasBuilder_.addAllMessages$1(other.placeHolderDatas_);
      }
     }
     // Unknown fields from both sides are kept.
     mergeUnknownFields(other.unknownFields);
     onChanged();
     return this;
    }


    
    /**
     * Appends a snapshot built from builderForValue.
     */
    public Builder addPlaceHolderDatas(final DocumentPlaceHolderData.Builder builderForValue)
    {
     if (this.placeHolderDatasBuilder_ == null)
     {
      ensurePlaceHolderDatasIsMutable();
      this.placeHolderDatas_.add(builderForValue.build());
      onChanged();
     }
     else {
      this.placeHolderDatasBuilder_.addMessage(builderForValue.build());
     }
     return this;
    }


    
    /**
     * Appends a snapshot built from builderForValue.
     */
    public Builder addScreenRels(final RelationshipProtos.Relationship.Builder builderForValue)
    {
     if (this.screenRelsBuilder_ == null)
     {
      ensureScreenRelsIsMutable();
      this.screenRels_.add(builderForValue.build());
      onChanged();
     }
     else {
      this.screenRelsBuilder_.addMessage(builderForValue.build());
     }
     return this;
    }


    
    /**
     * Inserts a snapshot at index.
     */
    public Builder addPlaceHolderDatas(int index, final DocumentPlaceHolderData.Builder builderForValue)
    {
     if (this.placeHolderDatasBuilder_ == null)
     {
      ensurePlaceHolderDatasIsMutable();
      this.placeHolderDatas_.add(index, builderForValue.build());
      onChanged();
     }
     else {
      this.placeHolderDatasBuilder_.addMessage(index, builderForValue.build());
     }
     return this;
    }


    
    /**
     * Inserts a snapshot at index.
     */
    public Builder addScreenRels(int index, final RelationshipProtos.Relationship.Builder builderForValue)
    {
     if (this.screenRelsBuilder_ == null)
     {
      ensureScreenRelsIsMutable();
      this.screenRels_.add(index, builderForValue.build());
      onChanged();
     }
     else {
      this.screenRelsBuilder_.addMessage(index, builderForValue.build());
     }
     return this;
    }


    
    /**
     * Parses a whole message and merges it. On error the unfinished message is merged in finally
     * before the exception, unwrapped to an IOException if it wrapped one, leaves.
     */
    @Override
    public Builder mergeFrom(CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException
    {
     DocumentMapping parsedMessage = null;
     try
     {
      parsedMessage = (DocumentMapping) DocumentMapping.PARSER.parsePartialFrom(input, extensionRegistry);
     } catch (InvalidProtocolBufferException e) {
      parsedMessage = (DocumentMapping) e.unfinishedMessage;
      throw e.unwrapIOException();
     } finally {
      if (parsedMessage != null) {
       mergeFrom(parsedMessage);
      }
     }
     return this;
    }


    
    /**
     * No required fields, so the builder always reports itself initialized.
     */
    @Override
    public final boolean isInitialized()
    {
     return true;
    }
      }
   /**
    * Immutable message with an optional placeholder relationship (field 1) and a content language
    * (field 2) kept as its raw enum number.
    */
   public static final class DocumentPlaceHolderData extends GeneratedMessageV3 implements DocumentPlaceHolderDataOrBuilder
   {
    /**
     * Field number of contentLanguage, written as tag 16 (2*8 plus wire type 0).
     */
    public static final int CONTENTLANGUAGE_FIELD_NUMBER = 2;
    /**
     * Field number of placeholderRel, written as tag 10.
     */
    public static final int PLACEHOLDERREL_FIELD_NUMBER = 1;
    /**
     * Fixed serial version for Java serialization.
     */
    private static final long serialVersionUID = 0L;
    /**
     * Empty shared instance: no relationship, language 0, no presence bits.
     */
    private static final DocumentPlaceHolderData DEFAULT_INSTANCE = new DocumentPlaceHolderData();
    /**
     * Parser behind every static parseFrom of this type and behind DocumentMapping's field 4.
     */
    private static final Parser<DocumentPlaceHolderData> PARSER = new AbstractParser<DocumentPlaceHolderData>()
     {
      @Override
      public ProjectMappingProtos.ProjectMapping.DocumentMapping.DocumentPlaceHolderData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
       return new ProjectMappingProtos.ProjectMapping.DocumentMapping.DocumentPlaceHolderData(input, extensionRegistry);
      } };
    /**
     * Initialization cache: -1 unknown, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = (byte) -1;
    /**
     * Raw enum number. Any int is kept, including numbers with no matching constant.
     */
    private int contentLanguage_;
    /**
     * Bit 0x1: placeholderRel present. Bit 0x2: contentLanguage present.
     */
    private int bitField0_;
    /**
     * Null until field 1 is parsed or built.
     */
    private RelationshipProtos.Relationship placeholderRel_;

    /**
     * Returns the library flag that Builder.maybeForceBuilderInitialization checks.
     */
    public static boolean access$800()
    {
     return GeneratedMessageV3.alwaysUseFieldBuilders;
    }
    /**
     * The shared parser instance.
     */
    public static Parser<DocumentPlaceHolderData> parser()
    {
     return PARSER;
    }
    /**
     * Equivalent to a fresh Builder, since toBuilder on DEFAULT_INSTANCE skips the merge.
     */
    public static Builder newBuilder()
    {
     return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Shared empty instance.
     */
    public static DocumentPlaceHolderData getDefaultInstance()
    {
     return DEFAULT_INSTANCE;
    }
    
    /**
     * Counts only present fields, then unknown fields, and caches the total in memoizedSize (-1
     * means not yet computed).
     */
    @Override
    public int getSerializedSize() {
     int size = this.memoizedSize;
     if (size != -1) {
      return size;
     }
     
     size = 0;
     if ((this.bitField0_ & 0x1) != 0) {
      size += CodedOutputStream.computeMessageSize(1, getPlaceholderRel());
     }
     if ((this.bitField0_ & 0x2) != 0) {
      size += CodedOutputStream.computeEnumSize(2, this.contentLanguage_);
     }
     size += this.unknownFields.getSerializedSize();
     this.memoizedSize = size;
     return size;
    }
    
    /**
     * Never null: unset gives the Relationship default instance.
     */
    @Override
    public RelationshipProtos.Relationship getPlaceholderRel() {
     return (this.placeholderRel_ == null) ? RelationshipProtos.Relationship.getDefaultInstance() : this.placeholderRel_;
    }
    
    /**
     * Same object as getPlaceholderRel.
     */
    @Override
    public RelationshipProtos.RelationshipOrBuilder getPlaceholderRelOrBuilder() {
     return (this.placeholderRel_ == null) ? RelationshipProtos.Relationship.getDefaultInstance() : this.placeholderRel_;
    }
    
    /**
     * Raw stored number, which may not match any constant.
     */
    @Override
    public int getContentLanguageValue() {
     return this.contentLanguage_;
    }
    
    /**
     * Reports presence bit 0x1.
     */
    @Override
    public boolean hasPlaceholderRel() {
     return ((this.bitField0_ & 0x1) != 0);
    }
    
    /**
     * Maps the raw number to a constant. For example, 2 gives ENGLISH, while 9 has no constant, so
     * valueOf returns null and UNRECOGNIZED is returned instead.
     */
    @Override
    public ContentLanguage getContentLanguage() {
     ContentLanguage result = ContentLanguage.valueOf(this.contentLanguage_);
     return (result == null) ? ContentLanguage.UNRECOGNIZED : result;
    }
    
    /**
     * Returns the shared parser.
     */
    @Override
    public Parser<DocumentPlaceHolderData> getParserForType() {
     return PARSER;
    }
    
    /**
     * Unknown fields read during parsing or carried from the builder.
     */
    @Override
    public final UnknownFieldSet getUnknownFields() {
     return this.unknownFields;
    }
    
    /**
     * Compares presence, then values, then unknown fields. Languages are compared by raw number,
     * so stored values 7 and 9 differ even though both read as UNRECOGNIZED.
     */
    @Override
    public boolean equals(final Object obj) {
     if (obj == this) {
      return true;
     }
     if (!(obj instanceof DocumentPlaceHolderData)) {
      return super.equals(obj);
     }
     DocumentPlaceHolderData other = (DocumentPlaceHolderData) obj;
     
     if (hasPlaceholderRel() != other.hasPlaceholderRel()) return false;
     if (hasPlaceholderRel() && 
      !getPlaceholderRel().equals(other.getPlaceholderRel())) return false;
     
     if (hasContentLanguage() != other.hasContentLanguage()) return false;
     if (hasContentLanguage() && 
      this.contentLanguage_ != other.contentLanguage_) return false;
     
     if (!this.unknownFields.equals(other.unknownFields)) return false;
     
     return true;
    }
    
    /**
     * 779 is 19*41, the usual start value folded in. Then field number and value are mixed for
     * each present field, the language contributing its raw number. Cached in memoizedHashCode,
     * with 0 meaning not computed.
     */
    @Override
    public int hashCode() {
     if (this.memoizedHashCode != 0) {
      return this.memoizedHashCode;
     }
     int hash = 779 + getDescriptor().hashCode();
     if (hasPlaceholderRel()) {
      hash = (37 * hash) + 1;
      hash = (53 * hash) + getPlaceholderRel().hashCode();
     } 
     if (hasContentLanguage()) {
      hash = (37 * hash) + 2;
      hash = (53 * hash) + this.contentLanguage_;
     } 
     hash = (29 * hash) + this.unknownFields.hashCode();
     return this.memoizedHashCode = hash;
    }
    
    /**
     * Parses the remaining bytes of a ByteBuffer.
     */
    public static DocumentPlaceHolderData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
     return (DocumentPlaceHolderData) PARSER.parseFrom(data);
    }
    
    /**
     * Reads one length-prefixed message from the stream.
     */
    public static DocumentPlaceHolderData parseDelimitedFrom(InputStream input) throws IOException {
     return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }
    
    /**
     * Static access to this type's descriptor, whose first enum type backs ContentLanguage.
     */
    public static final Descriptors.Descriptor getDescriptor() {
     return ProjectMappingProtos.internal_static_com_zoho_common_ProjectMapping_DocumentMapping_DocumentPlaceHolderData_descriptor;
    }
    
    /**
     * Binds reflective accessors on first use.
     */
    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
     GeneratedMessageV3.FieldAccessorTable table = ProjectMappingProtos.internal_static_com_zoho_common_ProjectMapping_DocumentMapping_DocumentPlaceHolderData_fieldAccessorTable;
     table.ensureFieldAccessorsInitialized(DocumentPlaceHolderData.class, Builder.class);
     return table;
    }
    
    /**
     * Checks no fields, so the first call caches 1 and every result is true.
     */
    @Override
    public final boolean isInitialized() {
     byte isInitialized = this.memoizedIsInitialized;
     if (isInitialized == 1) {
      return true;
     }
     if (isInitialized == 0) {
      return false;
     }
     this.memoizedIsInitialized = 1;
     return true;
    }
    
    /**
     * Library hook for creating an empty instance.
     */
    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
     return new DocumentPlaceHolderData();
    }
    
    /**
     * writeInt32 and computeEnumSize both encode the number as an int32 varint, so writeTo and
     * getSerializedSize agree. A value below 128 takes one byte, while a negative raw value takes
     * ten.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
     if ((this.bitField0_ & 0x1) != 0) {
      output.writeMessage(1, getPlaceholderRel());
     }
     if ((this.bitField0_ & 0x2) != 0) {
      output.writeInt32(2, this.contentLanguage_);
     }
     this.unknownFields.writeTo(output);
    }
    
    /**
     * Presence is tracked explicitly, so a language set to 0 (DEF_LANGUAGE) is still written and
     * compared.
     */
    @Override
    public boolean hasContentLanguage() {
     return ((this.bitField0_ & 0x2) != 0);
    }
                /**
                 * Empty builder with the prototype's set fields merged in.
                 */
                public static DocumentPlaceHolderData.Builder newBuilder(DocumentPlaceHolderData prototype) {
                    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
                }



                /**
                 * Parses a ByteBuffer with the given registry.
                 */
                public static DocumentPlaceHolderData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return PARSER.parseFrom(data, extensionRegistry);
                }



                /**
                 * Delegates to getDefaultInstanceForType_2.
                 */
                @Override
                public Message getDefaultInstanceForType() {
                    return getDefaultInstanceForType_2();
                }



                /**
                 * Delegates to toBuilder.
                 */
                @Override
                public MessageLite.Builder toBuilder_2() {
                    return toBuilder();
                }



                /**
                 * Used by Builder.buildPartial, which then assigns the fields.
                 */
                private DocumentPlaceHolderData(GeneratedMessageV3.Builder<?> builder) {
                    super(builder);
                }



                /**
                 * Reads one length-prefixed message with the given registry.
                 */
                public static DocumentPlaceHolderData parseDelimitedFrom(InputStream input,
                        ExtensionRegistryLite extensionRegistry) throws IOException {
                    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
                }



                /**
                 * Parses a complete ByteString.
                 */
                public static DocumentPlaceHolderData parseFrom(ByteString data) throws InvalidProtocolBufferException {
                    return PARSER.parseFrom(data);
                }



                /**
                 * Returns the shared default instance.
                 */
                @Override
                public DocumentPlaceHolderData getDefaultInstanceForType_2() {
                    return DEFAULT_INSTANCE;
                }



                /**
                 * Delegates to newBuilderForType.
                 */
                @Override
                public MessageLite.Builder newBuilderForType_2() {
                    return newBuilderForType();
                }



                /**
                 * A fresh builder serves the default instance, while others are merged in.
                 */
                @Override
                public DocumentPlaceHolderData.Builder toBuilder() {
                    return this == DEFAULT_INSTANCE
                            ? new DocumentPlaceHolderData.Builder()
                            : new DocumentPlaceHolderData.Builder().mergeFrom(this);
                }



                /**
                 * Parses a ByteString with the given registry.
                 */
                public static DocumentPlaceHolderData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return PARSER.parseFrom(data, extensionRegistry);
                }



                /**
                 * Delegates to the static newBuilder.
                 */
                @Override
                public DocumentPlaceHolderData.Builder newBuilderForType() {
                    return newBuilder();
                }



                /**
                 * Language 0 maps to DEF_LANGUAGE. placeholderRel_ stays null.
                 */
                private DocumentPlaceHolderData() {
                    contentLanguage_ = 0;
                }



                /**
                 * Parses a complete byte array.
                 */
                public static DocumentPlaceHolderData parseFrom(byte[] data) throws InvalidProtocolBufferException {
                    return PARSER.parseFrom(data);
                }



                /**
                 * Builder nested under a parent that is notified of changes.
                 */
                @Override
                public DocumentPlaceHolderData.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
                    return new DocumentPlaceHolderData.Builder(parent);
                }



                /**
                 * Parses a byte array with the given registry.
                 */
                public static DocumentPlaceHolderData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return PARSER.parseFrom(data, extensionRegistry);
                }



                /**
                 * Reads the stream to its end.
                 */
                public static DocumentPlaceHolderData parseFrom(InputStream input) throws IOException {
                    return GeneratedMessageV3.parseWithIOException(PARSER, input);
                }



                /**
                 * Parsing constructor. Each handled tag continues the loop. Tag 0, or a tag
                 * parseUnknownField refuses, sets done. Every exit, normal or thrown, freezes
                 * unknown fields first.
                 */
                private DocumentPlaceHolderData(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    // Defaults first so absent fields read as unset.
                    this();
                    // Rejects a null registry before reading.
                    if (extensionRegistry == null) {
                        throw new NullPointerException();
                    }
                    UnknownFieldSet defaultInstance = UnknownFieldSet.defaultInstance;
                    // Builder for the unknown fields collected during this parse.
                    UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();
                    boolean done = false;
                    while (!done) {
                        try {
                            try {
                                // 0 means end of input and falls through to done.
                                int tag = input.readTag();
                                if (tag != 0) {
                                    // field 1: placeholderRel (length-delimited message)
                                    if (tag == 10) {
                                        // A repeated field-1 record is merged into the earlier
                                        // relationship instead of replacing it.
                                        RelationshipProtos.Relationship.Builder subBuilder;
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
                                        // Marks placeholderRel present.
                                        bitField0_ |= 1;
                                        continue;
                                    }
                                    // field 2: contentLanguage (varint enum)
                                    if (tag == 16) {
                                        // The number is stored without being checked against the
                                        // constants, so an unknown value survives a round trip and
                                        // reads back as UNRECOGNIZED.
                                        int rawValue = input.readEnum();
                                        bitField0_ |= 2;
                                        contentLanguage_ = rawValue;
                                        continue;
                                    }
                                    // Stores unrecognized tags. A false return ends the message.
                                    if (parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                        continue;
                                    }
                                }
                                // Reached for tag 0 or a group-ending tag.
                                done = true;
                            } catch (InvalidProtocolBufferException e) {
                                // Attaches the partial message to the parse error.
                                e.unfinishedMessage = this;
                                throw e;
                            } catch (IOException e) {
                                // Wraps I/O failures as parse errors carrying the partial message.
                                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                                wrapped.unfinishedMessage = this;
                                throw wrapped;
                            }
                        } catch (Throwable e) {
                            // Freezes unknown fields even on failure, so the partial message
                            // attached to the exception is complete as far as it got.
                            unknownFields = unknownFieldsBuilder.build_2();
                            makeExtensionsImmutable();
                            throw e;
                        }
                    }
                    // Normal end: freeze unknown fields and extensions.
                    unknownFields = unknownFieldsBuilder.build_2();
                    makeExtensionsImmutable();
                }



                /**
                 * Reads the stream to its end with the given registry.
                 */
                public static DocumentPlaceHolderData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
                }



                /**
                 * Parses from a caller-supplied CodedInputStream.
                 */
                public static DocumentPlaceHolderData parseFrom(CodedInputStream input) throws IOException {
                    return GeneratedMessageV3.parseWithIOException(PARSER, input);
                }



                public static DocumentPlaceHolderData parseFrom(CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry) throws IOException {
                    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
                }



                /**
                 * Mutable counterpart of DocumentPlaceHolderData. The relationship switches to a
                 * single-field builder once getPlaceholderRelBuilder is called.
                 */
                public static final class Builder extends GeneratedMessageV3.Builder<DocumentPlaceHolderData.Builder>
                        implements DocumentPlaceHolderDataOrBuilder {
                    /**
                     * Bit 1: placeholderRel set. Bit 2: contentLanguage set.
                     */
                    private int bitField0_;
                    /**
                     * Null until a nested relationship builder is requested.
                     */
                    private SingleFieldBuilderV3<RelationshipProtos.Relationship, RelationshipProtos.Relationship.Builder, RelationshipProtos.RelationshipOrBuilder> placeholderRelBuilder_;
                    /**
                     * Plain relationship value while the field builder is null.
                     */
                    private RelationshipProtos.Relationship placeholderRel_;
                    /**
                     * Raw enum number. 0 is DEF_LANGUAGE.
                     */
                    private int contentLanguage_ = 0;

                    /**
                     * Static access to this type's descriptor.
                     */
                    public static final Descriptors.Descriptor getDescriptor() {
                        return ProjectMappingProtos.internal_static_com_zoho_common_ProjectMapping_DocumentMapping_DocumentPlaceHolderData_descriptor;
                    }

                    /**
                     * Seeds the builder with getPlaceholderRel(), which is the default when unset,
                     * then drops the plain value.
                     */
                    private SingleFieldBuilderV3<RelationshipProtos.Relationship, RelationshipProtos.Relationship.Builder, RelationshipProtos.RelationshipOrBuilder> getPlaceholderRelFieldBuilder() {
                        if (placeholderRelBuilder_ == null) {
                            placeholderRelBuilder_ = new SingleFieldBuilderV3<>(getPlaceholderRel(),
                                    getParentForChildren(), isClean());
                            placeholderRel_ = null;
                        }
                        return placeholderRelBuilder_;
                    }

                    /**
                     * Creates the relationship builder up front when access$800 reports the
                     * library flag.
                     */
                    private void maybeForceBuilderInitialization() {
                        if (DocumentPlaceHolderData.access$800()) {
                            getPlaceholderRelFieldBuilder();
                        }
                    }

                    /**
                     * Clears bit 2 and resets the raw number to 0.
                     */
                    public DocumentPlaceHolderData.Builder clearContentLanguage() {
                        bitField0_ &= ~2;
                        contentLanguage_ = 0;
                        onChanged();
                        return this;
                    }

                    /**
                     * Drops the relationship and clears bit 1. In builder mode the builder is
                     * reset but kept.
                     */
                    public DocumentPlaceHolderData.Builder clearPlaceholderRel() {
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

                    /**
                     * Unknown raw numbers read as UNRECOGNIZED rather than null.
                     */
                    @Override
                    public ContentLanguage getContentLanguage() {
                        ContentLanguage result = ContentLanguage.valueOf(contentLanguage_);
                        return result == null ? ContentLanguage.UNRECOGNIZED : result;
                    }

                    /**
                     * Raw stored number, unchanged.
                     */
                    @Override
                    public int getContentLanguageValue() {
                        return contentLanguage_;
                    }

                    /**
                     * Instance access to the descriptor.
                     */
                    @Override
                    public Descriptors.Descriptor getDescriptorForType() {
                        return ProjectMappingProtos.internal_static_com_zoho_common_ProjectMapping_DocumentMapping_DocumentPlaceHolderData_descriptor;
                    }

                    /**
                     * Never null: unset gives the Relationship default instance.
                     */
                    @Override
                    public RelationshipProtos.Relationship getPlaceholderRel() {
                        SingleFieldBuilderV3<RelationshipProtos.Relationship, RelationshipProtos.Relationship.Builder, RelationshipProtos.RelationshipOrBuilder> fieldBuilder = this.placeholderRelBuilder_;
                        if (fieldBuilder == null) {
                            RelationshipProtos.Relationship current = this.placeholderRel_;
                            return current == null ? RelationshipProtos.Relationship.getDefaultInstance() : current;
                        }
                        return fieldBuilder.getMessage$1();
                    }

                    /**
                     * Marks the relationship present before returning its live builder.
                     */
                    public RelationshipProtos.Relationship.Builder getPlaceholderRelBuilder() {
                        bitField0_ |= 1;
                        onChanged();
                        return getPlaceholderRelFieldBuilder().getBuilder();
                    }

                    /**
                     * Nested builder if present, otherwise the value or the default instance.
                     */
                    @Override
                    public RelationshipProtos.RelationshipOrBuilder getPlaceholderRelOrBuilder() {
                        SingleFieldBuilderV3<RelationshipProtos.Relationship, RelationshipProtos.Relationship.Builder, RelationshipProtos.RelationshipOrBuilder> fieldBuilder = this.placeholderRelBuilder_;
                        if (fieldBuilder != null) {
                            return fieldBuilder.getMessageOrBuilder();
                        }
                        RelationshipProtos.Relationship current = this.placeholderRel_;
                        return current == null ? RelationshipProtos.Relationship.getDefaultInstance() : current;
                    }

                    /**
                     * Reports bit 2.
                     */
                    @Override
                    public boolean hasContentLanguage() {
                        return (bitField0_ & 2) != 0;
                    }

                    /**
                     * Reports bit 1.
                     */
                    @Override
                    public boolean hasPlaceholderRel() {
                        return (bitField0_ & 1) != 0;
                    }

                    /**
                     * Binds reflective accessors on first use.
                     */
                    @Override
                    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                        GeneratedMessageV3.FieldAccessorTable table = ProjectMappingProtos.internal_static_com_zoho_common_ProjectMapping_DocumentMapping_DocumentPlaceHolderData_fieldAccessorTable;
                        table.ensureFieldAccessorsInitialized(DocumentPlaceHolderData.class,
                                DocumentPlaceHolderData.Builder.class);
                        return table;
                    }

                    /**
                     * Merges field by field into an existing non-default relationship, otherwise
                     * stores value. Bit 1 is set either way.
                     */
                    public DocumentPlaceHolderData.Builder mergePlaceholderRel(RelationshipProtos.Relationship value) {
                        SingleFieldBuilderV3<RelationshipProtos.Relationship, RelationshipProtos.Relationship.Builder, RelationshipProtos.RelationshipOrBuilder> fieldBuilder = this.placeholderRelBuilder_;
                        if (fieldBuilder == null) {
                            RelationshipProtos.Relationship current;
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

                    /**
                     * Null is rejected. getNumber throws IllegalArgumentException for
                     * UNRECOGNIZED, so only the three real constants can be stored through this
                     * method.
                     */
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
                     * Accepts any int, including numbers with no constant. For example, 7 is
                     * stored and later reads as UNRECOGNIZED.
                     */
                    public DocumentPlaceHolderData.Builder setContentLanguageValue(int value) {
                        bitField0_ |= 2;
                        this.contentLanguage_ = value;
                        onChanged();
                        return this;
                    }

                    /**
                     * Replaces the relationship. Null is rejected in plain mode. Bit 1 is set.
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

                    /**
                     * Delegates to build.
                     */
                    @Override
                    public MessageLite build_2() {
                        return build();
                    }

                    /**
                     * Delegates to buildPartial.
                     */
                    @Override
                    public MessageLite buildPartial_2() {
                        return buildPartial();
                    }

                    /**
                     * Delegates to getDefaultInstanceForType_2.
                     */
                    @Override
                    public Message getDefaultInstanceForType() {
                        return getDefaultInstanceForType_2();
                    }

                    /**
                     * Private: obtained via newBuilder or toBuilder.
                     */
                    private Builder() {
                        maybeForceBuilderInitialization();
                    }

                    /**
                     * Reflective add delegating to the library.
                     */
                    @Override
                    public DocumentPlaceHolderData.Builder addRepeatedField(Descriptors.FieldDescriptor field,
                            Object value) {
                        return super.addRepeatedField(field, value);
                    }

                    /**
                     * Throws if the result reports itself uninitialized, which never happens for
                     * this type.
                     */
                    @Override
                    public DocumentPlaceHolderData build() {
                        DocumentPlaceHolderData result = buildPartial();
                        if (!result.isInitialized()) {
                            throw AbstractMessage.Builder.newUninitializedMessageException(result);
                        }
                        return result;
                    }

                    /**
                     * The relationship is copied only when bit 1 is set. The raw language number
                     * is copied regardless and reads as 0 when unset. The bits are rebuilt for the
                     * result.
                     */
                    @Override
                    public DocumentPlaceHolderData buildPartial() {
                        DocumentPlaceHolderData result = new DocumentPlaceHolderData(this);
                        int fromBitField0 = this.bitField0_;
                        int toBitField0;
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
                        result.contentLanguage_ = contentLanguage_;
                        result.bitField0_ = toBitField0;
                        onBuilt();
                        return result;
                    }

                    /**
                     * Reflective clear delegating to the library.
                     */
                    @Override
                    public DocumentPlaceHolderData.Builder clearField(Descriptors.FieldDescriptor field) {
                        return super.clearField(field);
                    }

                    /**
                     * Returns the shared default instance.
                     */
                    @Override
                    public DocumentPlaceHolderData getDefaultInstanceForType_2() {
                        return DocumentPlaceHolderData.getDefaultInstance();
                    }

                    /**
                     * Reflective setter delegating to the library.
                     */
                    @Override
                    public DocumentPlaceHolderData.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                        return super.setField(field, value);
                    }

                    /**
                     * Reflective indexed setter delegating to the library.
                     */
                    @Override
                    public DocumentPlaceHolderData.Builder setRepeatedField(Descriptors.FieldDescriptor field,
                            int index, Object value) {
                        return super.setRepeatedField(field, index, value);
                    }

                    /**
                     * Replaces unknown fields wholesale.
                     */
                    @Override
                    public final DocumentPlaceHolderData.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                        return super.setUnknownFields(unknownFields);
                    }

                    /**
                     * Delegates to clear.
                     */
                    @Override
                    public MessageLite.Builder clear_2() {
                        return clear();
                    }

                    /**
                     * Delegates oneof clearing to the library.
                     */
                    @Override
                    public DocumentPlaceHolderData.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                        return super.clearOneof(oneof);
                    }

                    /**
                     * Delegates to the stream mergeFrom.
                     */
                    @Override
                    public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                            throws IOException {
                        return mergeFrom(input, extensionRegistry);
                    }

                    /**
                     * Adds the given unknown fields to those already held.
                     */
                    @Override
                    public final DocumentPlaceHolderData.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                        return super.mergeUnknownFields(unknownFields);
                    }

                    /**
                     * super.clear drops unknown fields. ~3 clears both presence bits at once.
                     */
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
                        bitField0_ &= ~3;
                        return this;
                    }

                    /**
                     * Delegates to clone.
                     */
                    @Override
                    public MessageLite.Builder clone_2() {
                        return clone();
                    }

                    /**
                     * Nested-builder constructor reporting changes to parent.
                     */
                    private Builder(GeneratedMessageV3.BuilderParent parent) {
                        super(parent);
                        maybeForceBuilderInitialization();
                    }

                    /**
                     * Builder copy via the library's clone.
                     */
                    @Override
                    public DocumentPlaceHolderData.Builder clone() {
                        return super.clone();
                    }

                    /**
                     * A DocumentPlaceHolderData goes to the typed merge. Others are merged
                     * reflectively.
                     */
                    @Override
                    public DocumentPlaceHolderData.Builder mergeFrom(Message other) {
                        if (other instanceof DocumentPlaceHolderData) {
                            return mergeFrom((DocumentPlaceHolderData) other);
                        }
                        super.mergeFrom(other);
                        return this;
                    }

                    /**
                     * Stores a snapshot built from builderForValue and sets bit 1.
                     */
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

                    /**
                     * The relationship is merged, the language overwritten when present, and
                     * unknown fields combined. The default instance is skipped.
                     */
                    public DocumentPlaceHolderData.Builder mergeFrom(DocumentPlaceHolderData other) {
                        if (other == DocumentPlaceHolderData.getDefaultInstance()) {
                            return this;
                        }
                        // Only a present relationship is merged, so an unset one in other leaves
                        // this one as is.
                        if (other.hasPlaceholderRel()) {
                            mergePlaceholderRel(other.getPlaceholderRel());
                        }
                        // Presence, not the value, decides: a present language of 0 still
                        // overwrites.
                        if (other.hasContentLanguage()) {
                            // Copies the raw number, so a value with no matching constant is kept
                            // as is.
                            setContentLanguageValue(other.getContentLanguageValue());
                        }
                        // Keeps unknown fields from both sides.
                        mergeUnknownFields(other.unknownFields);
                        onChanged();
                        return this;
                    }

                    /**
                     * On success the parsed message is merged. On failure the unfinished message,
                     * if any, is merged before the error propagates, with unwrapIOException
                     * turning a wrapped IOException back into one.
                     */
                    @Override
                    public DocumentPlaceHolderData.Builder mergeFrom(CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry) throws IOException {
                        DocumentPlaceHolderData partial = null;
                        DocumentPlaceHolderData parsed;
                        try {
                            try {
                                parsed = DocumentPlaceHolderData.PARSER.parsePartialFrom(input, extensionRegistry);
                            } catch (InvalidProtocolBufferException e) {
                                partial = (DocumentPlaceHolderData) e.unfinishedMessage;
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

                    /**
                     * No required fields, so always true.
                     */
                    @Override
                    public final boolean isInitialized() {
                        return true;
                    }
                }
                    /**
                     * Content language values. Numbers 0 to 2 have constants, and UNRECOGNIZED
                     * stands for any other stored number.
                     */
                    public enum ContentLanguage
                            implements com.google.protobuf.ProtocolMessageEnum {
                        /**
                         * <code>DEF_LANGUAGE = 0;</code>
                         */
                        DEF_LANGUAGE(0),
                        /**
                         * <code>UNSPECIFIED_LANGUAGE = 1;</code>
                         */
                        UNSPECIFIED_LANGUAGE(1),
                        /**
                         * <code>ENGLISH = 2;</code>
                         */
                        ENGLISH(2),
                        /**
                         * Placeholder for numbers with no constant. Its -1 is never written,
                         * because getNumber refuses it.
                         */
                        UNRECOGNIZED(-1),
                        ;

                        /**
                         * <code>DEF_LANGUAGE = 0;</code>
                         */
                        public static final int DEF_LANGUAGE_VALUE = 0;
                        /**
                         * <code>UNSPECIFIED_LANGUAGE = 1;</code>
                         */
                        public static final int UNSPECIFIED_LANGUAGE_VALUE = 1;
                        /**
                         * <code>ENGLISH = 2;</code>
                         */
                        public static final int ENGLISH_VALUE = 2;


                        /**
                         * Throws for UNRECOGNIZED, so an unknown number cannot be produced from
                         * the enum.
                         */
                        public final int getNumber() {
                            if (this == UNRECOGNIZED) {
                                throw new java.lang.IllegalArgumentException(
                                        "Can't get the number of an unknown enum value.");
                            }
                            return value;
                        }

                        /**
                         * @deprecated Use {@link #forNumber(int)} instead.
                         */
                        @java.lang.Deprecated
                        public static ContentLanguage valueOf(int value) {
                            // Same as forNumber: null for any number other than 0, 1 or 2.
                            return forNumber(value);
                        }

                        /**
                         * Returns null, not UNRECOGNIZED, for unknown numbers. Callers such as
                         * getContentLanguage substitute UNRECOGNIZED themselves.
                         */
                        public static ContentLanguage forNumber(int value) {
                            switch (value) {
                                case 0: return DEF_LANGUAGE;
                                case 1: return UNSPECIFIED_LANGUAGE;
                                case 2: return ENGLISH;
                                default: return null;
                            }
                        }

                        /**
                         * Number-to-constant map used by the library when reading enums.
                         */
                        public static com.google.protobuf.Internal.EnumLiteMap<ContentLanguage>
                        internalGetValueMap() {
                            return internalValueMap;
                        }
                        /**
                         * Wraps forNumber, so unknown numbers map to null here too.
                         */
                        private static final com.google.protobuf.Internal.EnumLiteMap<
                                ContentLanguage> internalValueMap =
                                new com.google.protobuf.Internal.EnumLiteMap<ContentLanguage>() {
                                    @java.lang.Override
                                    public ContentLanguage findValueByNumber(int number) {
                                        return ContentLanguage.forNumber(number);
                                    }
                                };

                        /**
                         * Uses ordinal() as an index into the descriptor's values, which relies on
                         * declaration order matching the descriptor. For example, ENGLISH has
                         * ordinal 2 and takes the descriptor value at index 2.
                         */
                        public final com.google.protobuf.Descriptors.EnumValueDescriptor
                        getValueDescriptor() {
                            if (this == UNRECOGNIZED) {
                                throw new java.lang.IllegalStateException(
                                        "Can't get the descriptor of an unrecognized enum value.");
                            }
                            return getDescriptor().getValues().get(ordinal());
                        }
                        public final com.google.protobuf.Descriptors.EnumDescriptor
                        getDescriptorForType() {
                            return getDescriptor();
                        }
                        /**
                         * The first enum type declared in DocumentPlaceHolderData's descriptor.
                         */
                        public static final com.google.protobuf.Descriptors.EnumDescriptor
                        getDescriptor() {
                            return DocumentPlaceHolderData.getDescriptor().getEnumTypes().get(0);
                        }

                        /**
                         * values() copied once. It includes UNRECOGNIZED as the last element, at
                         * index 3.
                         */
                        private static final ContentLanguage[] VALUES = values();

                        /**
                         * Rejects descriptors from another enum. An index of -1 maps to
                         * UNRECOGNIZED, and any other index selects by declaration order.
                         */
                        public static ContentLanguage valueOf(
                                com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
                            if (desc.getType() != getDescriptor()) {
                                throw new java.lang.IllegalArgumentException(
                                        "EnumValueDescriptor is not for this type.");
                            }
                            if (desc.getIndex() == -1) {
                                return UNRECOGNIZED;
                            }
                            return VALUES[desc.getIndex()];
                        }

                        /**
                         * Wire number of each constant. -1 for UNRECOGNIZED.
                         */
                        private final int value;

                        private ContentLanguage(int value) {
                            this.value = value;
                        }
                    }
   }
                /**
                 * Read-only interface shared by DocumentPlaceHolderData and its Builder.
                 */
                public interface DocumentPlaceHolderDataOrBuilder extends com.google.protobuf.MessageOrBuilder {
                    boolean hasPlaceholderRel();
                    com.zoho.common.RelationshipProtos.Relationship getPlaceholderRel();
                    com.zoho.common.RelationshipProtos.RelationshipOrBuilder getPlaceholderRelOrBuilder();

                    boolean hasContentLanguage();
                    DocumentPlaceHolderData.ContentLanguage getContentLanguage();
                    int getContentLanguageValue();
                }
    }



    /**
     * Read-only interface shared by DocumentMappingDetails and its Builder.
     */
    public interface DocumentMappingDetailsOrBuilder extends
      com.google.protobuf.MessageOrBuilder {

    /**
     * Inherited MessageOrBuilder methods redeclared with raw types. The library base classes
     * implement them.
     */
    java.util.List findInitializationErrors();

    @Override
    java.util.Map getAllFields();

    @Override
    com.google.protobuf.Message getDefaultInstanceForType();

    @Override
    com.google.protobuf.Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(com.google.protobuf.Descriptors.FieldDescriptor field);

    String getInitializationErrorString();

    com.google.protobuf.Descriptors.FieldDescriptor getOneofFieldDescriptor(
        com.google.protobuf.Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(com.google.protobuf.Descriptors.FieldDescriptor field);

    @Override
    com.google.protobuf.UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(com.google.protobuf.Descriptors.FieldDescriptor field);

    boolean hasOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    @Override
    boolean isInitialized();

    /**
     * @return Whether the documentId field is set.
     */
    boolean hasDocumentId();
    /**
     * @return The documentId.
     */
    String getDocumentId();
    /**
     * @return The bytes for documentId.
     */
    com.google.protobuf.ByteString
        getDocumentIdBytes();

    /**
     * @return Whether the mapping field is set.
     */
    boolean hasMapping();
    /**
     * @return The mapping.
     */
    ProjectMapping.DocumentMapping getMapping();
    /**
     * Nested builder if present, otherwise the message.
     */
    DocumentMappingOrBuilder getMappingOrBuilder();

    /**
     * Component entries in stored order.
     */
    java.util.List<DocumentMappingDetails.ComponentDetail> 
        getComponentDetailsList();
    ProjectMapping.DocumentMappingDetails.ComponentDetail getComponentDetails(int index);
    int getComponentDetailsCount();
    java.util.List<? extends DocumentMappingDetails.ComponentDetailOrBuilder> 
        getComponentDetailsOrBuilderList();
    DocumentMappingDetails.ComponentDetailOrBuilder getComponentDetailsOrBuilder(
        int index);
  }
            /**
             * Read-only interface shared by DocumentMapping and its Builder.
             */
            public interface DocumentMappingOrBuilder extends com.google.protobuf.MessageOrBuilder {
                boolean hasDocumentRel();
                com.zoho.common.RelationshipProtos.Relationship getDocumentRel();
                 RelationshipProtos.RelationshipOrBuilder getDocumentRelOrBuilder();

                java.util.List<com.zoho.common.RelationshipProtos.Relationship>
                getScreenRelsList();
                com.zoho.common.RelationshipProtos.Relationship getScreenRels(int index);
                int getScreenRelsCount();
                java.util.List<? extends com.zoho.common.RelationshipProtos.RelationshipOrBuilder>
                getScreenRelsOrBuilderList();
                com.zoho.common.RelationshipProtos.RelationshipOrBuilder getScreenRelsOrBuilder(
                        int index);

                java.util.List<DocumentMapping.DocumentPlaceHolderData>
                getPlaceHolderDatasList();
                DocumentMapping.DocumentPlaceHolderData getPlaceHolderDatas(int index);
                int getPlaceHolderDatasCount();
                java.util.List<? extends DocumentMapping.DocumentPlaceHolderDataOrBuilder>
                getPlaceHolderDatasOrBuilderList();
                DocumentMapping.DocumentPlaceHolderDataOrBuilder getPlaceHolderDatasOrBuilder(
                        int index);
            }
  }
    /**
     * Accessor table for ProjectMapping, read by
     * ProjectMapping.Builder.internalGetFieldAccessorTable.
     */
    private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_com_zoho_common_ProjectMapping_fieldAccessorTable;
    /**
     * Descriptor of DocumentMappingDetails, returned by its Builder's getDescriptor and
     * getDescriptorForType.
     */
    private static final com.google.protobuf.Descriptors.Descriptor
            internal_static_com_zoho_common_ProjectMapping_DocumentMappingDetails_descriptor;


    /**
     * Accessor table bound by DocumentMappingDetails and its Builder on first reflective use.
     */
    private static final 
            com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
              internal_static_com_zoho_common_ProjectMapping_DocumentMappingDetails_fieldAccessorTable;
  /**
   * Descriptor of ComponentDetail, read by its Builder.
   */
  private static final Descriptors.Descriptor
    internal_static_com_zoho_common_ProjectMapping_DocumentMappingDetails_ComponentDetail_descriptor;


  /**
   * Accessor table bound by ComponentDetail.Builder on first reflective use.
   */
  private static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_com_zoho_common_ProjectMapping_DocumentMappingDetails_ComponentDetail_fieldAccessorTable;
  /**
   * Descriptor of DocumentMapping, read by the message and its Builder.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_zoho_common_ProjectMapping_DocumentMapping_descriptor;


  /**
   * Accessor table bound by DocumentMapping and its Builder.
   */
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_zoho_common_ProjectMapping_DocumentMapping_fieldAccessorTable;
 /**
  * Descriptor of DocumentPlaceHolderData, whose first enum type is ContentLanguage.
  */
 private static final Descriptors.Descriptor internal_static_com_zoho_common_ProjectMapping_DocumentMapping_DocumentPlaceHolderData_descriptor;


 /**
  * Accessor table bound by DocumentPlaceHolderData and its Builder.
  */
 private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_common_ProjectMapping_DocumentMapping_DocumentPlaceHolderData_fieldAccessorTable;
    /**
     * Read-only interface shared by ProjectMapping and its Builder. It covers the project id and
     * the five repeated fields.
     */
    public interface ProjectMappingOrBuilder extends com.google.protobuf.MessageOrBuilder {
        boolean hasProjectId();
        java.lang.String getProjectId();
        com.google.protobuf.ByteString getProjectIdBytes();

        java.util.List<ProjectMapping.DocumentMappingDetails> getDocMappingList();
        ProjectMapping.DocumentMappingDetails getDocMapping(int index);
        int getDocMappingCount();
        java.util.List<? extends ProjectMapping.DocumentMappingDetailsOrBuilder> getDocMappingOrBuilderList();
        ProjectMapping.DocumentMappingDetailsOrBuilder getDocMappingOrBuilder(int index);

        java.util.List<com.zoho.common.RelationshipProtos.Relationship> getPictureRelsList();
        com.zoho.common.RelationshipProtos.Relationship getPictureRels(int index);
        int getPictureRelsCount();
        java.util.List<? extends com.zoho.common.RelationshipProtos.RelationshipOrBuilder> getPictureRelsOrBuilderList();
        com.zoho.common.RelationshipProtos.RelationshipOrBuilder getPictureRelsOrBuilder(int index);

        java.util.List<com.zoho.common.RelationshipProtos.Relationship> getMediaRelsList();
        com.zoho.common.RelationshipProtos.Relationship getMediaRels(int index);
        int getMediaRelsCount();
        java.util.List<? extends com.zoho.common.RelationshipProtos.RelationshipOrBuilder> getMediaRelsOrBuilderList();
        com.zoho.common.RelationshipProtos.RelationshipOrBuilder getMediaRelsOrBuilder(int index);

        java.util.List<com.zoho.common.RelationshipProtos.Relationship> getCommentPictureRelsList();
        com.zoho.common.RelationshipProtos.Relationship getCommentPictureRels(int index);
        int getCommentPictureRelsCount();
        java.util.List<? extends com.zoho.common.RelationshipProtos.RelationshipOrBuilder> getCommentPictureRelsOrBuilderList();
        com.zoho.common.RelationshipProtos.RelationshipOrBuilder getCommentPictureRelsOrBuilder(int index);

        java.util.List<com.zoho.common.RelationshipProtos.Relationship> getCommentMediaRelsList();
        com.zoho.common.RelationshipProtos.Relationship getCommentMediaRels(int index);
        int getCommentMediaRelsCount();
        java.util.List<? extends com.zoho.common.RelationshipProtos.RelationshipOrBuilder> getCommentMediaRelsOrBuilderList();
        com.zoho.common.RelationshipProtos.RelationshipOrBuilder getCommentMediaRelsOrBuilder(int index);
    }
}
