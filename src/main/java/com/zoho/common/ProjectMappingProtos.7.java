package com.zoho.common;

public final class ProjectMappingProtos {
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_zoho_common_ProjectMapping_DocumentMapping_descriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_zoho_common_ProjectMapping_DocumentMapping_fieldAccessorTable;

  public static final class ProjectMapping extends
      com.google.protobuf.GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:com.zoho.common.ProjectMapping)
      ProjectMappingOrBuilder {
    private int bitField0_;

    public static final class DocumentMapping extends
        com.google.protobuf.GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:com.zoho.common.ProjectMapping.DocumentMapping)
        DocumentMappingOrBuilder {
      private java.util.List<com.zoho.common.RelationshipProtos.Relationship> screenRels_;
      private java.util.List<DocumentPlaceHolderData> placeHolderDatas_;
      private com.zoho.common.RelationshipProtos.Relationship documentRel_;
      private int bitField0_;

      /**
       * Protobuf type {@code com.zoho.common.ProjectMapping.DocumentMapping}
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
          // @@protoc_insertion_point(builder_implements:com.zoho.common.ProjectMapping.DocumentMapping)
          DocumentMappingOrBuilder {

        private int bitField0_;

        /**
         * maybeForceBuilderInitialization may create the nested field builders up front; once one
         * exists, every accessor for that field goes through it and not through the plain field.
         */
        private Builder() {
          maybeForceBuilderInitialization();
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          // Both lookups read static descriptor state of the outer ProjectMappingProtos, so that
          // state must be set up before any builder reflection call.
          return ProjectMappingProtos.internal_static_com_zoho_common_ProjectMapping_DocumentMapping_descriptor;
        }

        @Override
        public com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
          com.google.protobuf.GeneratedMessageV3.FieldAccessorTable table =
              ProjectMappingProtos.internal_static_com_zoho_common_ProjectMapping_DocumentMapping_fieldAccessorTable;
          // ensureFieldAccessorsInitialized binds the reflective accessors to the message and
          // builder classes; it must run before the table is used by setField and the other
          // reflective calls.
          table.ensureFieldAccessorsInitialized(
              DocumentMapping.class, Builder.class);
          return table;
        }

        @Override
        public com.google.protobuf.MessageLite getDefaultInstanceForType() {
          return getDefaultInstanceForType_2();
        }

        @Override
        public DocumentMapping getDefaultInstanceForType_2() {
          return DocumentMapping.getDefaultInstance();
        }

        @Override
        public DocumentMapping build() {
          // buildPartial never checks required fields; build adds that check and throws if
          // isInitialized is false, so callers that may hold an incomplete message should call
          // buildPartial.
          DocumentMapping result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        @Override
        public DocumentMapping buildPartial() {
          DocumentMapping result = new DocumentMapping(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          // Bit 0x1 of the builder's bitField0_ marks documentRel as set; it is copied into
          // to_bitField0_ so the built message reports hasDocumentRel only when the builder had it
          // set. The repeated fields get no bit in the message because their presence is their
          // size.
          if (((from_bitField0_ & 0x00000001) != 0)) {
            if (documentRelBuilder_ == null) {
              result.documentRel_ = documentRel_;
            } else {
              result.documentRel_ = documentRelBuilder_.build();
            }
            to_bitField0_ |= 0x00000001;
          }
          // Bit 0x2 in the builder means screenRels_ is a private mutable copy. Freezing it and
          // clearing the bit hands the same list to the message without copying; a later edit on
          // this builder finds the bit clear and copies again, so the built message never changes.
          if (screenRelsBuilder_ == null) {
            if (((bitField0_ & 0x00000002) != 0)) {
              screenRels_ = java.util.Collections.unmodifiableList(screenRels_);
              bitField0_ = (bitField0_ & ~0x00000002);
            }
            result.screenRels_ = screenRels_;
          } else {
            result.screenRels_ = screenRelsBuilder_.build();
          }
          // Same hand-off as for screenRels_, using bit 0x4 for placeHolderDatas_.
          if (placeHolderDatasBuilder_ == null) {
            if (((bitField0_ & 0x00000004) != 0)) {
              placeHolderDatas_ = java.util.Collections.unmodifiableList(placeHolderDatas_);
              bitField0_ = (bitField0_ & ~0x00000004);
            }
            result.placeHolderDatas_ = placeHolderDatas_;
          } else {
            result.placeHolderDatas_ = placeHolderDatasBuilder_.build();
          }
          // Set only after all fields are assigned, so the message's presence bits hold just the
          // singular-field bit, never the builder's list-ownership bits.
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }

        @Override
        public com.google.protobuf.MessageLite build_2() {
          return build();
        }

        @Override
        public com.google.protobuf.MessageLite buildPartial_2() {
          return buildPartial();
        }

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

        private com.zoho.common.RelationshipProtos.Relationship documentRel_;
        private com.google.protobuf.SingleFieldBuilderV3<
            com.zoho.common.RelationshipProtos.Relationship, com.zoho.common.RelationshipProtos.Relationship.Builder, com.zoho.common.RelationshipProtos.RelationshipOrBuilder> documentRelBuilder_;

        public boolean hasDocumentRel() {
          return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * Never returns null: an unset field reads as the default Relationship instance.
         */
        public com.zoho.common.RelationshipProtos.Relationship getDocumentRel() {
          if (documentRelBuilder_ == null) {
            return documentRel_ == null ? com.zoho.common.RelationshipProtos.Relationship.getDefaultInstance() : documentRel_;
          } else {
            return documentRelBuilder_.getMessage$1();
          }
        }

        /**
         * A null value throws NullPointerException only on the plain-field path; when a nested
         * builder exists, the null check is left to setMessage.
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
         * With no nested builder, an existing non-default documentRel_ is merged field by field
         * with value through a temporary builder. If the field is unset, null or the shared
         * default instance, value simply replaces it. Either way the field ends up marked as set.
         */
        public Builder mergeDocumentRel(com.zoho.common.RelationshipProtos.Relationship value) {
          if (documentRelBuilder_ == null) {
            // Comparing by identity with the default instance skips a pointless copy of an empty
            // message.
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
         * Clearing drops presence bit 0x1, so hasDocumentRel turns false and getDocumentRel falls
         * back to the default instance.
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
         * Asking for the nested builder marks documentRel as set, even if the caller never writes
         * to it, so the built message will report hasDocumentRel as true.
         */
        public com.zoho.common.RelationshipProtos.Relationship.Builder getDocumentRelBuilder() {
          bitField0_ |= 0x00000001;
          onChanged();
          return getDocumentRelFieldBuilder().getBuilder();
        }

        public com.zoho.common.RelationshipProtos.RelationshipOrBuilder getDocumentRelOrBuilder() {
          if (documentRelBuilder_ != null) {
            return documentRelBuilder_.getMessageOrBuilder();
          } else {
            return documentRel_ == null ?
                com.zoho.common.RelationshipProtos.Relationship.getDefaultInstance() : documentRel_;
          }
        }

        private java.util.List<com.zoho.common.RelationshipProtos.Relationship> screenRels_ =
          java.util.Collections.emptyList();

        private com.google.protobuf.RepeatedFieldBuilderV3<
            com.zoho.common.RelationshipProtos.Relationship, com.zoho.common.RelationshipProtos.Relationship.Builder, com.zoho.common.RelationshipProtos.RelationshipOrBuilder> screenRelsBuilder_;

        /**
         * The plain list is wrapped read-only so callers cannot change builder state behind
         * onChanged.
         */
        public java.util.List<com.zoho.common.RelationshipProtos.Relationship> getScreenRelsList() {
          if (screenRelsBuilder_ == null) {
            return java.util.Collections.unmodifiableList(screenRels_);
          } else {
            return screenRelsBuilder_.getMessageList();
          }
        }

        public int getScreenRelsCount() {
          if (screenRelsBuilder_ == null) {
            return screenRels_.size();
          } else {
            return screenRelsBuilder_.messages.size();
          }
        }

        public com.zoho.common.RelationshipProtos.Relationship getScreenRels(int index) {
          if (screenRelsBuilder_ == null) {
            return screenRels_.get(index);
          } else {
            return screenRelsBuilder_.getMessage(index, false);
          }
        }

        /**
         * set and remove throw IndexOutOfBoundsException for an index outside 0 to size-1, as the
         * backing List does.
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
         * On the plain-list path the values go through AbstractMessageLite.Builder.addAll, which
         * rejects null elements. Whether elements added before a null one stay in the list depends
         * on that library call.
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
         * Resetting to the shared empty list and clearing bit 0x2 gives up ownership, so the next
         * edit makes a fresh mutable copy.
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
         * Getting a builder by index switches the field over to screenRelsBuilder_; from then on
         * the plain screenRels_ list is no longer read.
         */
        public com.zoho.common.RelationshipProtos.Relationship.Builder getScreenRelsBuilder(
            int index) {
          return getScreenRelsFieldBuilder().getBuilder(index);
        }

        public com.zoho.common.RelationshipProtos.RelationshipOrBuilder getScreenRelsOrBuilder(
            int index) {
          if (screenRelsBuilder_ == null) {
            return screenRels_.get(index);  } else {
            return screenRelsBuilder_.getMessageOrBuilder(index);
          }
        }

        public java.util.List<? extends com.zoho.common.RelationshipProtos.RelationshipOrBuilder>
             getScreenRelsOrBuilderList() {
          if (screenRelsBuilder_ != null) {
            return screenRelsBuilder_.getMessageOrBuilderList();
          } else {
            return java.util.Collections.unmodifiableList(screenRels_);
          }
        }

        /**
         * Appends a new default Relationship and returns its builder; edits made through it are
         * seen at the next build.
         */
        public com.zoho.common.RelationshipProtos.Relationship.Builder addScreenRelsBuilder() {
          return getScreenRelsFieldBuilder().addBuilder(
              com.zoho.common.RelationshipProtos.Relationship.getDefaultInstance());
        }

        public java.util.List<com.zoho.common.RelationshipProtos.Relationship.Builder>
             getScreenRelsBuilderList() {
          return getScreenRelsFieldBuilder().getBuilderList();
        }

        private java.util.List<DocumentPlaceHolderData> placeHolderDatas_ =
          java.util.Collections.emptyList();

        private com.google.protobuf.RepeatedFieldBuilderV3<
            DocumentPlaceHolderData, DocumentPlaceHolderData.Builder, DocumentPlaceHolderDataOrBuilder> placeHolderDatasBuilder_;

        public java.util.List<DocumentPlaceHolderData> getPlaceHolderDatasList() {
          if (placeHolderDatasBuilder_ == null) {
            return java.util.Collections.unmodifiableList(placeHolderDatas_);
          } else {
            return placeHolderDatasBuilder_.getMessageList();
          }
        }

        public int getPlaceHolderDatasCount() {
          if (placeHolderDatasBuilder_ == null) {
            return placeHolderDatas_.size();
          } else {
            return placeHolderDatasBuilder_.messages.size();
          }
        }

        public DocumentPlaceHolderData getPlaceHolderDatas(int index) {
          if (placeHolderDatasBuilder_ == null) {
            return placeHolderDatas_.get(index);
          } else {
            return placeHolderDatasBuilder_.getMessage(index, false);
          }
        }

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
         * Same ownership reset as clearScreenRels, here for bit 0x4.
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

        public DocumentPlaceHolderData.Builder getPlaceHolderDatasBuilder(
            int index) {
          return getPlaceHolderDatasFieldBuilder().getBuilder(index);
        }

        public DocumentPlaceHolderDataOrBuilder getPlaceHolderDatasOrBuilder(
            int index) {
          if (placeHolderDatasBuilder_ == null) {
            return placeHolderDatas_.get(index);  } else {
            return placeHolderDatasBuilder_.getMessageOrBuilder(index);
          }
        }

        public java.util.List<? extends DocumentPlaceHolderDataOrBuilder> 
             getPlaceHolderDatasOrBuilderList() {
          if (placeHolderDatasBuilder_ != null) {
            return placeHolderDatasBuilder_.getMessageOrBuilderList();
          } else {
            return java.util.Collections.unmodifiableList(placeHolderDatas_);
          }
        }

        /**
         * Appends a default DocumentPlaceHolderData and returns its builder, which also switches
         * this field over to placeHolderDatasBuilder_.
         */
        public DocumentPlaceHolderData.Builder addPlaceHolderDatasBuilder() {
          return getPlaceHolderDatasFieldBuilder().addBuilder(
              DocumentPlaceHolderData.getDefaultInstance());
        }

        public java.util.List<DocumentPlaceHolderData.Builder> 
             getPlaceHolderDatasBuilderList() {
          return getPlaceHolderDatasFieldBuilder().getBuilderList();
        }

        // @@protoc_insertion_point(builder_scope:com.zoho.common.ProjectMapping.DocumentMapping)
      }

    }

  }

}
