package com.zoho.common;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class ProjectMappingProtos
{
 private static final Descriptors.Descriptor internal_static_com_zoho_common_ProjectMapping_DocumentMapping_DocumentPlaceHolderData_descriptor;
 private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_common_ProjectMapping_DocumentMapping_DocumentPlaceHolderData_fieldAccessorTable;

 public static final class ProjectMapping extends GeneratedMessageV3 implements ProjectMappingOrBuilder
 {
  private static final ProjectMapping DEFAULT_INSTANCE = new ProjectMapping();
  private static final Parser<ProjectMapping> PARSER = new AbstractParser<ProjectMapping>()
   {
    @Override
    public ProjectMapping parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
     return new ProjectMapping(input, extensionRegistry);
    } };
  private byte memoizedIsInitialized = (byte) -1;
  private int bitField0_;

  public static final class DocumentMapping extends GeneratedMessageV3 implements DocumentMappingOrBuilder
  {
   private static final DocumentMapping DEFAULT_INSTANCE = new DocumentMapping();
   private static final Parser<DocumentMapping> PARSER = new AbstractParser<DocumentMapping>()
    {
     @Override
     public ProjectMappingProtos.ProjectMapping.DocumentMapping parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
     {
      return new ProjectMappingProtos.ProjectMapping.DocumentMapping(input, extensionRegistry);
     } };
   private byte memoizedIsInitialized = (byte) -1;
   private List<RelationshipProtos.Relationship> screenRels_;
   private List<DocumentPlaceHolderData> placeHolderDatas_;
   private RelationshipProtos.Relationship documentRel_;
   private int bitField0_;

   public static final
   class Builder
     extends GeneratedMessageV3.Builder<Builder>
     implements DocumentMappingOrBuilder
   {
    private int bitField0_;
    private List<RelationshipProtos.Relationship> screenRels_ = Collections.emptyList();
    private RepeatedFieldBuilderV3<DocumentPlaceHolderData, DocumentPlaceHolderData.Builder, DocumentPlaceHolderDataOrBuilder> placeHolderDatasBuilder_;
    private RepeatedFieldBuilderV3<RelationshipProtos.Relationship, RelationshipProtos.Relationship.Builder, RelationshipProtos.RelationshipOrBuilder> screenRelsBuilder_;
    private List<DocumentPlaceHolderData> placeHolderDatas_ = Collections.emptyList();
    private SingleFieldBuilderV3<RelationshipProtos.Relationship, RelationshipProtos.Relationship.Builder, RelationshipProtos.RelationshipOrBuilder> documentRelBuilder_;
    private RelationshipProtos.Relationship documentRel_;
    
    @Override
    public final Builder setUnknownFields(final UnknownFieldSet arg)
    {
     return super.setUnknownFields(arg);
    }
    
    public DocumentPlaceHolderData.Builder addPlaceHolderDatasBuilder(int index)
    {
     return getPlaceHolderDatasFieldBuilder().addBuilder(index, DocumentPlaceHolderData.getDefaultInstance());
    }
    
    public RelationshipProtos.Relationship.Builder addScreenRelsBuilder(int index)
    {
     return getScreenRelsFieldBuilder().addBuilder(index, RelationshipProtos.Relationship.getDefaultInstance());
    }
    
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
    
    @Override
    public Message.Builder mergeFrom_3(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException
    {
     return mergeFrom(input, extensionRegistry);
    }
    
    @Override
    public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields)
    {
     return super.mergeUnknownFields(unknownFields);
    }
    
    @Override
    public Builder clear()
    {
     super.clear();
     if (this.documentRelBuilder_ == null) {
      this.documentRel_ = null;
     } else {
      this.documentRelBuilder_.clear$2();
     }
     // Bit 0x1 records that documentRel has been set; clearing it makes hasDocumentRel false
     // again.
     this.bitField0_ &= -2;
     // With no field builder the plain list is reset and its ownership bit 0x2 cleared; with one,
     // the builder keeps its own state and is cleared in place.
     if (this.screenRelsBuilder_ == null) {
      this.screenRels_ = Collections.emptyList();
      this.bitField0_ &= -3;
     } else {
      this.screenRelsBuilder_.clear();
     }
     // Bit 0x4 tracks ownership of placeHolderDatas_ in the same way as bit 0x2 does for
     // screenRels_.
     if (this.placeHolderDatasBuilder_ == null) {
      this.placeHolderDatas_ = Collections.emptyList();
      this.bitField0_ &= -5;
     } else {
      this.placeHolderDatasBuilder_.clear();
     }
     return this;
    }
    
    @Override
    public MessageLite.Builder clone_2()
    {
     return clone();
    }
    
    private Builder(final GeneratedMessageV3.BuilderParent parent) {
     super(parent);
     maybeForceBuilderInitialization();
    }
    
    /**
     * Inserts at index, moving later entries up. A null value is rejected here only on the
     * plain-list path; on the field-builder path the check is left to addMessage.
     */
    public Builder addPlaceHolderDatas(int index, final DocumentPlaceHolderData value)
    {
     if (this.placeHolderDatasBuilder_ == null)
     {
      // Checked before the list is made mutable so a null never enters the list.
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
     * Inserts a relationship at index; index must be between 0 and the current size, as for
     * List.add.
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
    
    @Override
    public Builder clone()
    {
     return super.clone();
    }
    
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
     * Stores the built value and sets bit 0x1, so hasDocumentRel reports true even when the built
     * message equals the default.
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
     * Replaces the entry at index with the built value; index must already exist in the list.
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
     * Merging the shared default instance is a no-op, so it returns early without marking the
     * builder changed.
     */
    public Builder mergeFrom(final DocumentMapping other)
    {
     if (other == DocumentMapping.getDefaultInstance())
     {
      return this;
     }
     // The document relation is merged field by field rather than replaced, and only when the
     // other message has it set.
     if (other.hasDocumentRel()) {
      mergeDocumentRel(other.getDocumentRel());
     }
     if (this.screenRelsBuilder_ == null) {
      if (!other.screenRels_.isEmpty()) {
       if (this.screenRels_.isEmpty())
       {
        // Adopting the other list without copying is allowed because bit 0x2 is cleared, which
        // marks the list as not owned; a later edit has to copy it before changing it.
        this.screenRels_ = other.screenRels_;
        // Clearing bit 0x2 marks screenRels_ as shared, so the next ensureScreenRelsIsMutable call
        // copies it before any add or set.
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
      // When this builder holds no messages of its own, the other message's immutable list is
      // adopted instead of copying it element by element; the list is only copied later if this
      // builder is edited.
      if (this.screenRelsBuilder_.messages.isEmpty())
      {
       // Drop the empty field builder and share the other message's list
       this.screenRelsBuilder_.parent = null;
       this.screenRelsBuilder_ = null;
       this.screenRels_ = other.screenRels_;
       this.bitField0_ &= -3;
       // A field builder is recreated right away only when the shown accessor returns true;
       // otherwise the shared list stays until a builder is asked for.
       this.screenRelsBuilder_ = (DocumentMapping.access$2400() ? getScreenRelsFieldBuilder() : null);
      }
      else {
       this.screenRelsBuilder_.addAllMessages$1(other.screenRels_);
      }
     }
     if (this.placeHolderDatasBuilder_ == null) {
      if (!other.placeHolderDatas_.isEmpty()) {
       if (this.placeHolderDatas_.isEmpty())
       {
        // Shares the other message's placeholder list; clearing bit 0x4 forces a copy before this
        // builder changes it.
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
      // Same adoption rule as for screenRels: an empty field builder is detached from this parent
      // and dropped so the other message's list can be shared rather than copied.
      if (this.placeHolderDatasBuilder_.messages.isEmpty())
      {
       this.placeHolderDatasBuilder_.parent = null;
       this.placeHolderDatasBuilder_ = null;
       this.placeHolderDatas_ = other.placeHolderDatas_;
       this.bitField0_ &= -5;
       this.placeHolderDatasBuilder_ = (DocumentMapping.access$2500() ? getPlaceHolderDatasFieldBuilder() : null);
      }
      else {
       this.placeHolderDatasBuilder_.addAllMessages$1(other.placeHolderDatas_);
      }
     }
     // Unknown fields from the other message are kept so that round-tripping does not lose data
     // this schema does not know.
     mergeUnknownFields(other.unknownFields);
     onChanged();
     return this;
    }
    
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
    
    @Override
    public Builder mergeFrom(CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException
    {
     DocumentMapping parsedMessage = null;
     try
     {
      parsedMessage = (DocumentMapping) DocumentMapping.PARSER.parsePartialFrom(input, extensionRegistry);
     } catch (InvalidProtocolBufferException e) {
      // A partly parsed message is kept so the finally block can still merge whatever fields were
      // read before the failure, and then the error is rethrown.
      parsedMessage = (DocumentMapping) e.unfinishedMessage;
      throw e.unwrapIOException();
     } finally {
      // Runs on both success and failure, so fields read before a parse error still land in this
      // builder.
      if (parsedMessage != null) {
       mergeFrom(parsedMessage);
      }
     }
     return this;
    }
    
    /**
     * This message type has no required fields, so a builder is always initialized.
     */
    @Override
    public final boolean isInitialized()
    {
     return true;
    }
   }

   /**
    * Holds one placeholder relation (field 1) and a content language enum (field 2), each with its
    * own presence bit in bitField0_.
    */
   public static final class DocumentPlaceHolderData extends GeneratedMessageV3 implements DocumentPlaceHolderDataOrBuilder
   {
    public static final int CONTENTLANGUAGE_FIELD_NUMBER = 2;
    public static final int PLACEHOLDERREL_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0L;
    private static final DocumentPlaceHolderData DEFAULT_INSTANCE = new DocumentPlaceHolderData();
    private static final Parser<DocumentPlaceHolderData> PARSER = new AbstractParser<DocumentPlaceHolderData>()
     {
      @Override
      public ProjectMappingProtos.ProjectMapping.DocumentMapping.DocumentPlaceHolderData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
       return new ProjectMappingProtos.ProjectMapping.DocumentMapping.DocumentPlaceHolderData(input, extensionRegistry);
      } };
    private byte memoizedIsInitialized = (byte) -1;
    private int contentLanguage_;
    private int bitField0_;
    private RelationshipProtos.Relationship placeholderRel_;

    public static boolean access$800()
    {
     return GeneratedMessageV3.alwaysUseFieldBuilders;
    }
    public static Parser<DocumentPlaceHolderData> parser()
    {
     return PARSER;
    }
    public static Builder newBuilder()
    {
     // Starts from the shared default instance, so a new builder begins with every field unset.
     return DEFAULT_INSTANCE.toBuilder();
    }
    public static DocumentPlaceHolderData getDefaultInstance()
    {
     return DEFAULT_INSTANCE;
    }
    
    /**
     * The size is cached in memoizedSize, where -1 means not yet computed; the message is
     * immutable, so the cached value stays valid.
     */
    @Override
    public int getSerializedSize() {
     int size = this.memoizedSize;
     if (size != -1) {
      return size;
     }
     
     size = 0;
     // Only fields whose presence bit is set are counted, matching what writeTo emits.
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
     * Returns the default relationship instead of null when the field was never set; use
     * hasPlaceholderRel to tell the two apart.
     */
    @Override
    public RelationshipProtos.Relationship getPlaceholderRel() {
     return (this.placeholderRel_ == null) ? RelationshipProtos.Relationship.getDefaultInstance() : this.placeholderRel_;
    }
    
    @Override
    public RelationshipProtos.RelationshipOrBuilder getPlaceholderRelOrBuilder() {
     return (this.placeholderRel_ == null) ? RelationshipProtos.Relationship.getDefaultInstance() : this.placeholderRel_;
    }
    
    @Override
    public int getContentLanguageValue() {
     return this.contentLanguage_;
    }
    
    @Override
    public boolean hasPlaceholderRel() {
     return ((this.bitField0_ & 0x1) != 0);
    }
    
    /**
     * A stored number with no matching constant in ContentLanguage comes back as UNRECOGNIZED,
     * while getContentLanguageValue still returns the raw number.
     */
    @Override
    public ContentLanguage getContentLanguage() {
     ContentLanguage result = ContentLanguage.valueOf(this.contentLanguage_);
     return (result == null) ? ContentLanguage.UNRECOGNIZED : result;
    }
    
    @Override
    public Parser<DocumentPlaceHolderData> getParserForType() {
     return PARSER;
    }
    
    @Override
    public final UnknownFieldSet getUnknownFields() {
     return this.unknownFields;
    }
    
    /**
     * Two messages are equal only if the same fields are present, present fields match, and
     * unknown fields match; a set field holding a default value is not equal to an unset one.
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
     * A hash of 0 is treated as not yet computed, so a message whose hash really is 0 is
     * recomputed on every call.
     */
    @Override
    public int hashCode() {
     if (this.memoizedHashCode != 0) {
      return this.memoizedHashCode;
     }
     // The descriptor is mixed in first so messages of different types with the same field values
     // hash differently.
     int hash = 779 + getDescriptor().hashCode();
     if (hasPlaceholderRel()) {
      // Each present field adds its field number before its value, so the same value in a
      // different field gives a different hash.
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
    
    public static DocumentPlaceHolderData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
     return (DocumentPlaceHolderData) PARSER.parseFrom(data);
    }
    
    public static DocumentPlaceHolderData parseDelimitedFrom(InputStream input) throws IOException {
     return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }
    
    public static final Descriptors.Descriptor getDescriptor() {
     return ProjectMappingProtos.internal_static_com_zoho_common_ProjectMapping_DocumentMapping_DocumentPlaceHolderData_descriptor;
    }
    
    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
     // The accessor table is filled in lazily on first use, before reflection reads from it.
     GeneratedMessageV3.FieldAccessorTable table = ProjectMappingProtos.internal_static_com_zoho_common_ProjectMapping_DocumentMapping_DocumentPlaceHolderData_fieldAccessorTable;
     table.ensureFieldAccessorsInitialized(DocumentPlaceHolderData.class, Builder.class);
     return table;
    }
    
    /**
     * With no required fields, the first call caches 1 and every call returns true.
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
    
    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
     return new DocumentPlaceHolderData();
    }
    
    /**
     * Fields are written in field number order and only when present, followed by unknown fields,
     * so the output matches getSerializedSize.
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
    
    @Override
    public boolean hasContentLanguage() {
     return ((this.bitField0_ & 0x2) != 0);
    }
   }
  }
 }
}
