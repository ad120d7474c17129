package com.zoho.common;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ProjectMappingProtos {
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_zoho_common_ProjectMapping_DocumentMapping_descriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_zoho_common_ProjectMapping_DocumentMapping_fieldAccessorTable;

  /**
   * Protobuf type {@code com.zoho.common.ProjectMapping}
   */
  public  static final class ProjectMapping extends
      com.google.protobuf.GeneratedMessageV3 implements
      ProjectMappingOrBuilder {
    private static final ProjectMapping DEFAULT_INSTANCE = new ProjectMapping();
    private static final Parser<ProjectMapping> PARSER = new AbstractParser<ProjectMapping>() {
      @Override
      public ProjectMapping parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite lite)
          throws InvalidProtocolBufferException {
        return new ProjectMapping(stream, lite);
      }
    };
    private byte memoizedIsInitialized = -1;
    private int bitField0_;

  public static final class DocumentMapping extends
        com.google.protobuf.GeneratedMessageV3 implements
        DocumentMappingOrBuilder {
      private static final long serialVersionUID = 0L;
      private static final DocumentMapping DEFAULT_INSTANCE = new DocumentMapping();
      private static final Parser<DocumentMapping> PARSER = new AbstractParser<DocumentMapping>() {
        @Override
        public DocumentMapping parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite lite)
            throws InvalidProtocolBufferException {
          return new DocumentMapping(stream, lite);
        }
      };

      private DocumentMapping(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
      }

      private DocumentMapping() {
        screenRels_ = java.util.Collections.emptyList();
        placeHolderDatas_ = java.util.Collections.emptyList();
      }

      @Override
      public Object newInstance(
          com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter parameter) {
        return new DocumentMapping();
      }

      @Override
      public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
      }

      private DocumentMapping(
          com.google.protobuf.CodedInputStream stream,
          com.google.protobuf.ExtensionRegistryLite lite)
          throws com.google.protobuf.InvalidProtocolBufferException {
        this();
        if (lite == null) {
          throw new NullPointerException();
        }
        // Tracks which repeated lists this parse has already replaced with a fresh ArrayList. It
        // is kept apart from bitField0_, which only records has-bits for singular fields.
        int mutable_bitField0_ = 0;
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
            com.google.protobuf.UnknownFieldSet.newBuilder();
        try {
          boolean done = false;
          while (!done) {
            int tag = stream.readTag();
            // tag = (field number << 3) | wire type; 2 marks length-delimited messages
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                RelationshipProtos.Relationship.Builder subBuilder = null;
                // A second occurrence of field 1 in the same stream merges into the earlier value
                // rather than replacing it, as the protobuf wire rules require for a singular
                // message field.
                if (((bitField0_ & 0x00000001) != 0)) {
                  subBuilder = documentRel_.toBuilder();
                }
                // The freshly read message is merged onto the earlier value, so fields set in the
                // later occurrence win and repeated fields inside it are concatenated.
                documentRel_ = stream.readMessage(RelationshipProtos.Relationship.parser(), lite);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(documentRel_);
                  documentRel_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000001;
                break;
              }
              case 18: {
                // The list starts as the shared empty list from the no-arg constructor. It is
                // swapped for an ArrayList on the first element only, so a message with no
                // screenRels never allocates.
                if (!((mutable_bitField0_ & 0x00000002) != 0)) {
                  screenRels_ = new java.util.ArrayList<RelationshipProtos.Relationship>();
                  mutable_bitField0_ |= 0x00000002;
                }
                screenRels_.add(
                    stream.readMessage(RelationshipProtos.Relationship.parser(), lite));
                break;
              }
              case 34: {
                // This works the same way as screenRels, using bit 0x4. Field number 3 is not
                // handled here, so tag 26 falls through to the default branch and is kept as an
                // unknown field.
                if (!((mutable_bitField0_ & 0x00000004) != 0)) {
                  placeHolderDatas_ = new java.util.ArrayList<DocumentPlaceHolderData>();
                  mutable_bitField0_ |= 0x00000004;
                }
                placeHolderDatas_.add(
                    stream.readMessage(DocumentPlaceHolderData.parser(), lite));
                break;
              }
              default: {
                // Unrecognised tags are kept in unknownFields so they survive a parse and
                // re-serialise round trip. A false return means an end-group tag, which ends this
                // message.
                if (!parseUnknownField(
                    stream, unknownFields, lite, tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // The partly filled message is attached to the exception so callers can inspect what was
          // read before the failure.
          throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
          throw new com.google.protobuf.InvalidProtocolBufferException(
              e).setUnfinishedMessage(this);
        } finally {
          // This runs even when parsing fails. Every list that was replaced is frozen, so neither
          // a finished message nor an unfinished one can have its lists changed through the
          // getters.
          if (((mutable_bitField0_ & 0x00000002) != 0)) {
            screenRels_ = java.util.Collections.unmodifiableList(screenRels_);
          }
          if (((mutable_bitField0_ & 0x00000004) != 0)) {
            placeHolderDatas_ = java.util.Collections.unmodifiableList(placeHolderDatas_);
          }
          // Unknown fields gathered before a failure are still attached, which keeps the
          // unfinished message consistent.
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }

      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return ProjectMappingProtos.internal_static_com_zoho_common_ProjectMapping_DocumentMapping_descriptor;
      }

      @Override
      public com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return ProjectMappingProtos.internal_static_com_zoho_common_ProjectMapping_DocumentMapping_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                DocumentMapping.class, Builder.class);
      }

      private int bitField0_;
      public static final int DOCUMENTREL_FIELD_NUMBER = 1;
      private RelationshipProtos.Relationship documentRel_;
      /**
       * @return Whether the documentRel field is set.
       */
      @Override
      public boolean hasDocumentRel() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * @return The documentRel.
       */
      @Override
      public RelationshipProtos.Relationship getDocumentRel() {
        // A null field is reported as the shared default Relationship, never as null. Use
        // hasDocumentRel to tell whether the field is unset or set to an empty value.
        return documentRel_ == null ? RelationshipProtos.Relationship.getDefaultInstance() : documentRel_;
      }
      @Override
      public RelationshipProtos.RelationshipOrBuilder getDocumentRelOrBuilder() {
        return documentRel_ == null ? RelationshipProtos.Relationship.getDefaultInstance() : documentRel_;
      }

      public static final int SCREENRELS_FIELD_NUMBER = 2;
      @SuppressWarnings("serial")
      private java.util.List<RelationshipProtos.Relationship> screenRels_;
      @Override
      public java.util.List<RelationshipProtos.Relationship> getScreenRelsList() {
        // This returns the internal list directly. After parsing it is unmodifiable or the shared
        // empty list, so callers must not try to add to it.
        return screenRels_;
      }
      @Override
      public java.util.List<? extends RelationshipProtos.RelationshipOrBuilder> 
          getScreenRelsOrBuilderList() {
        return screenRels_;
      }
      @Override
      public int getScreenRelsCount() {
        return screenRels_.size();
      }
      @Override
      public RelationshipProtos.Relationship getScreenRels(int index) {
        // An out-of-range index throws IndexOutOfBoundsException from the backing list.
        return screenRels_.get(index);
      }
      @Override
      public RelationshipProtos.RelationshipOrBuilder getScreenRelsOrBuilder(
          int index) {
        return screenRels_.get(index);
      }

      public static final int PLACEHOLDERDATAS_FIELD_NUMBER = 4;
      @SuppressWarnings("serial")
      private java.util.List<DocumentPlaceHolderData> placeHolderDatas_;
      @Override
      public java.util.List<DocumentPlaceHolderData> getPlaceHolderDatasList() {
        return placeHolderDatas_;
      }
      @Override
      public java.util.List<? extends DocumentPlaceHolderDataOrBuilder> 
          getPlaceHolderDatasOrBuilderList() {
        return placeHolderDatas_;
      }
      @Override
      public int getPlaceHolderDatasCount() {
        return placeHolderDatas_.size();
      }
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
       * Cached tri-state: -1 means not yet computed, 0 means false, 1 means true. No field here is
       * required, so once evaluated the result is always true.
       */
      private byte memoizedIsInitialized = -1;
      @Override
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
      }

      @Override
      public void writeTo(com.google.protobuf.CodedOutputStream output)
                          throws java.io.IOException {
        // Fields are written in field-number order (1, 2, then 4), and unknown fields go last.
        // getSerializedSize must add up exactly the same pieces, or the length prefixes for nested
        // messages will be wrong.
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

      @Override
      public int getSerializedSize() {
        // memoizedSize is -1 until the first call. Caching is sound only because the message is
        // immutable once built.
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

      @Override
      public boolean equals(final Object obj) {
        if (obj == this) {
         return true;
        }
        if (!(obj instanceof DocumentMapping)) {
          // A non-DocumentMapping argument is passed to the generic descriptor-based comparison
          // instead of returning false outright.
          return super.equals(obj);
        }
        DocumentMapping other = (DocumentMapping) obj;

        // Presence is compared first, so an unset documentRel and an explicitly empty one are
        // treated as different even though both getters return the same default instance.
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

      @Override
      public int hashCode() {
        // Zero is the "not computed" marker. A hash that really comes out as 0 is recomputed on
        // every call, but it stays correct.
        if (memoizedHashCode != 0) {
          return memoizedHashCode;
        }
        // Each present field adds its field number and then its value, so equal values in
        // different fields give different hashes. Empty lists and an unset documentRel add
        // nothing, which matches equals.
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

      @Override
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder() {
        // Building from the default instance gives a Builder with nothing set; toBuilder skips the
        // merge for exactly that case.
        return DEFAULT_INSTANCE.toBuilder();
      }
      public static Builder newBuilder(DocumentMapping prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }
      @Override
      public Builder toBuilder() {
        // A merge is needed only for a non-default message. The default has nothing to copy, so a
        // plain new Builder is enough.
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
      }

      @Override
      public Builder newBuilderForType(
          com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
      }

      public static DocumentMapping getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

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

      public static final class Builder extends
          com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
          DocumentMappingOrBuilder {
        private int bitField0_;
        private RelationshipProtos.Relationship documentRel_;
        private com.google.protobuf.SingleFieldBuilderV3<
            RelationshipProtos.Relationship, RelationshipProtos.Relationship.Builder, RelationshipProtos.RelationshipOrBuilder> documentRelBuilder_;
        private java.util.List<RelationshipProtos.Relationship> screenRels_ =
          java.util.Collections.emptyList();
        private com.google.protobuf.RepeatedFieldBuilderV3<
            RelationshipProtos.Relationship, RelationshipProtos.Relationship.Builder, RelationshipProtos.RelationshipOrBuilder> screenRelsBuilder_;
        private java.util.List<DocumentPlaceHolderData> placeHolderDatas_ =
          java.util.Collections.emptyList();
        private com.google.protobuf.RepeatedFieldBuilderV3<
            DocumentPlaceHolderData, DocumentPlaceHolderData.Builder, DocumentPlaceHolderDataOrBuilder> placeHolderDatasBuilder_;

        public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
          return ProjectMappingProtos.internal_static_com_zoho_common_ProjectMapping_DocumentMapping_descriptor;
        }

        private void maybeForceBuilderInitialization() {
          // When alwaysUseFieldBuilders is set, all field builders are created at once, so the
          // nested-builder path is used from the start.
          if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
            getDocumentRelFieldBuilder();
            getScreenRelsFieldBuilder();
            getPlaceHolderDatasFieldBuilder();
          }
        }

        private com.google.protobuf.SingleFieldBuilderV3<
            RelationshipProtos.Relationship, RelationshipProtos.Relationship.Builder, RelationshipProtos.RelationshipOrBuilder> 
            getDocumentRelFieldBuilder() {
          // Once created, the SingleFieldBuilderV3 owns the value and documentRel_ is cleared.
          // From then on, every read and write must go through documentRelBuilder_, not the plain
          // field.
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

        private void ensureScreenRelsIsMutable() {
          // Bit 0x2 in the Builder means screenRels_ is a private ArrayList. Without it the list
          // may be shared, with a built message or the empty list, so it is copied before any
          // change.
          if (!((bitField0_ & 0x00000002) != 0)) {
            screenRels_ = new java.util.ArrayList<RelationshipProtos.Relationship>(screenRels_);
            bitField0_ |= 0x00000002;
           }
        }

        private com.google.protobuf.RepeatedFieldBuilderV3<
            RelationshipProtos.Relationship, RelationshipProtos.Relationship.Builder, RelationshipProtos.RelationshipOrBuilder> 
            getScreenRelsFieldBuilder() {
          // The current list and its mutability bit are handed over, and screenRels_ is then
          // nulled. After this point screenRelsBuilder_ is the only source of the list.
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

        private void ensurePlaceHolderDatasIsMutable() {
          // This follows the same copy-on-write rule as screenRels, using bit 0x4. A shared list
          // is never changed in place.
          if (!((bitField0_ & 0x00000004) != 0)) {
            placeHolderDatas_ = new java.util.ArrayList<DocumentPlaceHolderData>(placeHolderDatas_);
            bitField0_ |= 0x00000004;
           }
        }

        private com.google.protobuf.RepeatedFieldBuilderV3<
            DocumentPlaceHolderData, DocumentPlaceHolderData.Builder, DocumentPlaceHolderDataOrBuilder> 
            getPlaceHolderDatasFieldBuilder() {
          // Ownership moves to the RepeatedFieldBuilderV3 and placeHolderDatas_ is nulled, so
          // later code must check placeHolderDatasBuilder_ before using the list.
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
      }
    }

    /**
     * This is the read-only view shared by DocumentMappingDetails and its Builder. It restates the
     * MessageOrBuilder reflection methods and adds the documentId, mapping and componentDetails
     * accessors.
     */
    public interface DocumentMappingDetailsOrBuilder extends
      com.google.protobuf.MessageOrBuilder {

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
     * When the field is unset, this is expected to return the default DocumentMapping, as
     * getDocumentRelOrBuilder does, rather than null.
     */
    DocumentMappingOrBuilder getMappingOrBuilder();

    java.util.List<DocumentMappingDetails.ComponentDetail> 
        getComponentDetailsList();
    /**
     * Index access follows List.get semantics, so indexes run from 0 to getComponentDetailsCount()
     * minus 1.
     */
    ProjectMapping.DocumentMappingDetails.ComponentDetail getComponentDetails(int index);
    int getComponentDetailsCount();
    java.util.List<? extends DocumentMappingDetails.ComponentDetailOrBuilder> 
        getComponentDetailsOrBuilderList();
    DocumentMappingDetails.ComponentDetailOrBuilder getComponentDetailsOrBuilder(
        int index);
  }
  /**
     * Protobuf type {@code com.zoho.common.ProjectMapping.DocumentMappingDetails}
     */
    public  static final class DocumentMappingDetails extends
        com.google.protobuf.GeneratedMessageV3 implements
        DocumentMappingDetailsOrBuilder {

      /**
       * This is the read-only view of a ComponentDetail, with versionId, id and time accessors
       * alongside the MessageOrBuilder reflection methods.
       */
      public interface ComponentDetailOrBuilder extends
          com.google.protobuf.MessageOrBuilder {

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
         * When the field is unset, this gives the default Time instead of null; check hasTime
         * first to detect presence.
         */
        TimeProtos.TimeOrBuilder getTimeOrBuilder();
      }
  }
  }
}
