package com.zoho.common;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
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

public final class ProjectMappingProtos {

    private static final com.google.protobuf.Descriptors.Descriptor
            internal_static_com_zoho_common_ProjectMapping_DocumentMappingDetails_descriptor;
    private static final 
            com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
              internal_static_com_zoho_common_ProjectMapping_DocumentMappingDetails_fieldAccessorTable;

  public static final class ProjectMapping extends
      com.google.protobuf.GeneratedMessageV3
      implements ProjectMappingOrBuilder {
    private static final ProjectMapping DEFAULT_INSTANCE = new ProjectMapping();
    private static final Parser<ProjectMapping> PARSER = new AbstractParser<ProjectMapping>() {
      @Override
      public ProjectMapping parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ProjectMapping(input, extensionRegistry);
      }
    };
    private byte memoizedIsInitialized = -1;
    private int bitField0_;

     public static final class DocumentMappingDetails extends
              com.google.protobuf.GeneratedMessageV3 implements
              DocumentMappingDetailsOrBuilder {
            private static final DocumentMappingDetails DEFAULT_INSTANCE = new DocumentMappingDetails();
            private static final Parser<DocumentMappingDetails> PARSER = new AbstractParser<DocumentMappingDetails>() {
              @Override
              public DocumentMappingDetails parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                      throws InvalidProtocolBufferException {
                return new DocumentMappingDetails(input, extensionRegistry);
              }
            };

            private DocumentMappingDetails(GeneratedMessageV3.Builder<?> builder) {
              super(builder);
            }

            private DocumentMappingDetails() {
              documentId_ = "";
              componentDetails_ = java.util.Collections.emptyList();
            }

            @Override
            @SuppressWarnings({"unused"})
            public java.lang.Object newInstance(UnusedPrivateParameter unused) {
              return new DocumentMappingDetails();
            }

            // Wire tags: 10 = documentId, 18 = mapping, 26 = componentDetails.
            private DocumentMappingDetails(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
              this();
              if (extensionRegistry == null) {
                throw new NullPointerException();
              }
              int mutable_bitField0_ = 0;
              UnknownFieldSet.Builder unknownFields = UnknownFieldSet.Builder._access$000();
              try {
                boolean done = false;
                while (!done) {
                  int tag = input.readTag();
                  switch (tag) {
                    case 0:
                      done = true;
                      break;
                    case 10: {
                      // readStringRequireUtf8 rejects invalid UTF-8 while parsing, so documentId_
                      // only ever holds a String after this constructor, never raw bytes.
                      String s = input.readStringRequireUtf8();
                      bitField0_ |= 0x00000001;
                      documentId_ = s;
                      break;
                    }
                    case 18: {
                      DocumentMapping.Builder subBuilder = null;
                      // If field 2 appears more than once on the wire, the later occurrence is
                      // merged into the earlier one instead of replacing it, which is the protobuf
                      // rule for repeated singular message fields.
                      if (((bitField0_ & 0x00000002) != 0)) {
                        subBuilder = mapping_.toBuilder();
                      }
                      mapping_ = input.readMessage(DocumentMapping.parser(), extensionRegistry);
                      // The merge runs only when a previous mapping was already read, so a single
                      // occurrence is stored as parsed, with no builder copy.
                      if (subBuilder != null) {
                        subBuilder.mergeFrom(mapping_);
                        mapping_ = subBuilder.buildPartial();
                      }
                      bitField0_ |= 0x00000002;
                      break;
                    }
                    case 26: {
                      // mutable_bitField0_ tracks whether this parse has already swapped the
                      // shared empty list for a fresh ArrayList, so the first element allocates
                      // and later ones append to the same list.
                      if (!((mutable_bitField0_ & 0x00000004) != 0)) {
                        componentDetails_ = new java.util.ArrayList<ComponentDetail>();
                        mutable_bitField0_ |= 0x00000004;
                      }
                      componentDetails_.add(
                              input.readMessage(ComponentDetail.parser(), extensionRegistry));
                      break;
                    }
                    default: {
                      // An unknown tag is kept in unknownFields so it survives a re-serialize, and
                      // a false return means an end-group tag, which ends this message.
                      if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                      }
                      break;
                    }
                  }
                }
              } catch (InvalidProtocolBufferException e) {
                // The partly built message travels with the exception so a caller can inspect what
                // was read before the failure.
                e.unfinishedMessage = this;
                throw e;
              } catch (IOException e) {
                // Plain I/O errors are wrapped so every parse failure reaches the caller as
                // InvalidProtocolBufferException with the partial message attached.
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                wrapped.unfinishedMessage = this;
                throw wrapped;
              } finally {
                // This runs even after a failure, so the list is frozen and unknown fields are
                // attached whether or not parsing finished.
                if (((mutable_bitField0_ & 0x00000004) != 0)) {
                  // The list is wrapped only if this parse created it; otherwise it is still the
                  // immutable empty list from the no-argument constructor.
                  componentDetails_ = java.util.Collections.unmodifiableList(componentDetails_);
                }
                this.unknownFields = unknownFields.build_2();
                makeExtensionsImmutable();
              }
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
              // The accessor table is filled in lazily on first use, so each caller asks for it to
              // be initialized before returning it.
              GeneratedMessageV3.FieldAccessorTable table = internal_static_com_zoho_common_ProjectMapping_DocumentMappingDetails_fieldAccessorTable;
              table.ensureFieldAccessorsInitialized(DocumentMappingDetails.class, DocumentMappingDetails.Builder.class);
              return table;
            }

            private int bitField0_;
            private volatile Object documentId_;

            @Override
            public boolean hasDocumentId() {
              return (bitField0_ & 0x00000001) != 0;
            }

            private DocumentMapping mapping_;


            @Override
            public boolean hasMapping() {
              return (bitField0_ & 0x00000002) != 0;
            }

            private List<ComponentDetail> componentDetails_;

            private byte memoizedIsInitialized = -1;

            @Override
            public final boolean isInitialized() {
              // The cached value is -1 until first computed, 1 for initialized and 0 for not; this
              // message has no required fields, so it always ends up 1.
              byte isInitialized = memoizedIsInitialized;
              if (isInitialized == 1) return true;
              if (isInitialized == 0) return false;

              memoizedIsInitialized = 1;
              return true;
            }

            @Override
            public void writeTo(CodedOutputStream output) throws IOException {
              // Only fields whose presence bit is set are written, so an unset documentId or
              // mapping is left out of the output entirely.
              if (((bitField0_ & 0x00000001) != 0)) {
                GeneratedMessageV3.writeString(output, 1, documentId_);
              }
              if (((bitField0_ & 0x00000002) != 0)) {
                output.writeMessage(2, getMapping());
              }
              // Each list element is written as its own field-3 record, in list order, which the
              // parser above reads back into the same order.
              for (int i = 0; i < componentDetails_.size(); i++) {
                output.writeMessage(3, componentDetails_.get(i));
              }
              unknownFields.writeTo(output);
            }

            @Override
            public int hashCode() {
              // A hash of 0 means not yet computed, so a message whose real hash is 0 is
              // recomputed on every call; the message is immutable, so caching is otherwise exact.
              if (memoizedHashCode != 0) {
                return memoizedHashCode;
              }
              int hash = 41;
              // Each present field mixes in its field number before its value, so the same value
              // in a different field gives a different hash.
              hash = (19 * hash) + getDescriptor().hashCode();
              if (hasDocumentId()) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getDocumentId().hashCode();
              }
              if (hasMapping()) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + getMapping().hashCode();
              }
              // An empty list adds nothing, so a message with no component details hashes the same
              // as one where the field was never touched.
              if (getComponentDetailsCount() > 0) {
                hash = (37 * hash) + 3;
                hash = (53 * hash) + getComponentDetailsList().hashCode();
              }
              hash = (29 * hash) + unknownFields.hashCode();
              memoizedHashCode = hash;
              return hash;
            }

            public static DocumentMappingDetails parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
              return PARSER.parseFrom(data, extensionRegistry);
            }

            public static DocumentMappingDetails parseFrom(ByteString data)
                    throws InvalidProtocolBufferException {
              return PARSER.parseFrom(data);
            }

            public static DocumentMappingDetails parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
              return PARSER.parseFrom(data, extensionRegistry);
            }

            public static DocumentMappingDetails parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
              return PARSER.parseFrom(data);
            }

            public static DocumentMappingDetails parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
              return PARSER.parseFrom(data, extensionRegistry);
            }

            public static DocumentMappingDetails parseFrom(InputStream input)
                    throws IOException {
              return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static DocumentMappingDetails parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
              return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public static DocumentMappingDetails parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
              return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }

            public static DocumentMappingDetails parseFrom(CodedInputStream input)
                    throws IOException {
              return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static DocumentMappingDetails parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
              return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
              return getDefaultInstanceForType_2();
            }

            @Override
            public DocumentMappingDetails getDefaultInstanceForType_2() {
              return DEFAULT_INSTANCE;
            }

            @Override
            public MessageLite.Builder toBuilder_2() {
              return toBuilder();
            }

            @Override
            public MessageLite.Builder newBuilderForType_2() {
              return newBuilderForType();
            }

            @Override
            public Builder newBuilderForType() {
              return newBuilder();
            }

            public static Builder newBuilder(DocumentMappingDetails prototype) {
              return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            @Override
            public Builder toBuilder() {
              // The default instance gets a fresh empty builder because merging it would only copy
              // default values.
              return this == DEFAULT_INSTANCE
                      ? new Builder() : new Builder().mergeFrom(this);
            }

            @Override
            public Builder newBuilderForType(BuilderParent parent) {
              Builder builder = new Builder(parent);
              return builder;
            }

            public static final class Builder extends GeneratedMessageV3.Builder<Builder>
                    implements DocumentMappingDetailsOrBuilder {
              public static final Descriptors.Descriptor getDescriptor() {
                return internal_static_com_zoho_common_ProjectMapping_DocumentMappingDetails_descriptor;
              }

              @Override
              public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = internal_static_com_zoho_common_ProjectMapping_DocumentMappingDetails_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(DocumentMappingDetails.class, Builder.class);
                return table;
              }

              private void maybeForceBuilderInitialization() {
                // When the flag is set, both nested field builders are created up front instead of
                // on first use.
                if (DocumentMappingDetails.access$4800()) {
                  getMappingFieldBuilder();
                  getComponentDetailsFieldBuilder();
                }
              }

              @Override
              public Descriptors.Descriptor getDescriptorForType() {
                return internal_static_com_zoho_common_ProjectMapping_DocumentMappingDetails_descriptor;
              }

              private int bitField0_;

              private Object documentId_ = "";


              @Override
              public boolean hasDocumentId() {
                return ((bitField0_ & 0x00000001) != 0);
              }

              @Override
              public String getDocumentId() {
                Object ref = documentId_;
                // The field holds either a String or a ByteString; the first String read converts
                // the bytes once and caches the result in place of them.
                if (!(ref instanceof String)) {
                  ByteString bs = (ByteString) ref;
                  String s = bs.toStringUtf8();
                  documentId_ = s;
                  return s;
                } else {
                  return (String) ref;
                }
              }

              @Override
              public ByteString getDocumentIdBytes() {
                Object ref = documentId_;
                // The reverse conversion is cached too, so alternating between getDocumentId and
                // getDocumentIdBytes converts at most once each way until the value changes.
                if (ref instanceof String) {
                  ByteString b =
                          ByteString.copyFromUtf8((String) ref);
                  documentId_ = b;
                  return b;
                } else {
                  return (ByteString) ref;
                }
              }

            
              public Builder clearDocumentId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                // Clearing resets to the default instance's value as well as dropping the presence
                // bit, so later reads return the default rather than a stale id.
                documentId_ = getDefaultInstance().getDocumentId();
                onChanged();
                return this;
              }

              private DocumentMapping mapping_;

              private SingleFieldBuilderV3<
                      DocumentMapping, DocumentMapping.Builder, DocumentMappingOrBuilder> mappingBuilder_;

              @Override
              public boolean hasMapping() {
                return ((bitField0_ & 0x00000002) != 0);
              }
              @Override
              public DocumentMapping getMapping() {
                if (mappingBuilder_ == null) {
                  // A null mapping_ means either unset or handed to mappingBuilder_; readers get
                  // the default instance, never null.
                  return mapping_ == null ? DocumentMapping.getDefaultInstance() : mapping_;
                } else {
                  return mappingBuilder_.getMessage$1();
                }
              }

              public Builder mergeMapping(DocumentMapping value) {
                if (mappingBuilder_ == null) {
                  // The merge goes field by field only when a non-default mapping is already
                  // present; otherwise the incoming value is taken as is.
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
                // The presence bit is set even when the merged-in value is a default instance, so
                // hasMapping() then reports true.
                bitField0_ |= 0x00000002;
                return this;
              }

        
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

              public DocumentMapping.Builder getMappingBuilder() {
                // Asking for the nested builder marks the field present on the spot, since the
                // caller may edit it without calling a setter.
                bitField0_ |= 0x00000002;
                onChanged();
                return getMappingFieldBuilder().getBuilder();
              }

            
              @Override
              public DocumentMappingOrBuilder getMappingOrBuilder() {
                if (mappingBuilder_ != null) {
                  return mappingBuilder_.getMessageOrBuilder();
                } else {
                  return mapping_ == null ?
                          DocumentMapping.getDefaultInstance() : mapping_;
                }
              }

        
              private SingleFieldBuilderV3<
                      DocumentMapping, DocumentMapping.Builder, DocumentMappingOrBuilder>
              getMappingFieldBuilder() {
                if (mappingBuilder_ == null) {
                  // Once the single-field builder exists it owns the value, and mapping_ is nulled
                  // so there is only one source of truth; every mapping accessor checks
                  // mappingBuilder_ first.
                  mappingBuilder_ = new SingleFieldBuilderV3<
                          DocumentMapping, DocumentMapping.Builder, DocumentMappingOrBuilder>(
                          getMapping(),
                          getParentForChildren(),
                          isClean());
                  mapping_ = null;
                }
                return mappingBuilder_;
              }

              private List<ComponentDetail> componentDetails_ =
                Collections.emptyList();
              /**
               * Bit 4 records that componentDetails_ is a private ArrayList; until then it may be
               * a shared immutable list, so the first edit copies it.
               */
              private void ensureComponentDetailsIsMutable() {
                if (!((bitField0_ & 0x00000004) != 0)) {
                  componentDetails_ = new ArrayList<ComponentDetail>(componentDetails_);
                  bitField0_ |= 0x00000004;
                 }
              }

              private RepeatedFieldBuilderV3<
                  ComponentDetail, ComponentDetail.Builder, ComponentDetailOrBuilder> componentDetailsBuilder_;


              @Override
              public List<ComponentDetail> getComponentDetailsList() {
                if (componentDetailsBuilder_ == null) {
                  // Without a field builder, callers get a read-only view, so outside code cannot
                  // change the builder's list behind its back.
                  return Collections.unmodifiableList(componentDetails_);
                } else {
                  return componentDetailsBuilder_.getMessageList();
                }
              }

              @Override
              public int getComponentDetailsCount() {
                if (componentDetailsBuilder_ == null) {
                  return componentDetails_.size();
                } else {
                  // With a field builder present, componentDetails_ is null and the count comes
                  // from the builder's own message list.
                  return componentDetailsBuilder_.messages.size();
                }
              }

              @Override
              public ComponentDetail getComponentDetails(int index) {
                if (componentDetailsBuilder_ == null) {
                  return componentDetails_.get(index);
                } else {
                  return componentDetailsBuilder_.getMessage(index, false);
                }
              }

              public Builder setComponentDetails(int index, ComponentDetail value) {
                if (componentDetailsBuilder_ == null) {
                  // The null check happens before the copy-on-write step, so a rejected null
                  // leaves the list and change state as they were.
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

              public Builder addAllComponentDetails(Iterable<? extends ComponentDetail> values) {
                if (componentDetailsBuilder_ == null) {
                  ensureComponentDetailsIsMutable();
                  // The addAll helper from the protobuf library is used rather than List.addAll,
                  // and the list is made mutable first so the shared empty list is never changed.
                  AbstractMessageLite.Builder.addAll(values, componentDetails_);
                  onChanged();
                } else {
                  componentDetailsBuilder_.addAllMessages$1(values);
                }
                return this;
              }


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


              public ComponentDetail.Builder getComponentDetailsBuilder(
                  int index) {
                return getComponentDetailsFieldBuilder().getBuilder(index);
              }


              @Override
              public ComponentDetailOrBuilder getComponentDetailsOrBuilder(
                  int index) {
                if (componentDetailsBuilder_ == null) {
                  return componentDetails_.get(index);
                } else {
                  return componentDetailsBuilder_.getMessageOrBuilder(index);
                }
              }


              @Override
              public List<? extends ComponentDetailOrBuilder>
              getComponentDetailsOrBuilderList() {
                if (componentDetailsBuilder_ != null) {
                  return componentDetailsBuilder_.getMessageOrBuilderList();
                } else {
                  return Collections.unmodifiableList(componentDetails_);
                }
              }

             
              public ComponentDetail.Builder addComponentDetailsBuilder() {
                return getComponentDetailsFieldBuilder().addBuilder(
                    ComponentDetail.getDefaultInstance());
              }

              public List<ComponentDetail.Builder> getComponentDetailsBuilderList() {
                return getComponentDetailsFieldBuilder().getBuilderList();
              }

              private RepeatedFieldBuilderV3<
                  ComponentDetail, ComponentDetail.Builder, ComponentDetailOrBuilder>
              getComponentDetailsFieldBuilder() {
                if (componentDetailsBuilder_ == null) {
                  // The repeated-field builder takes over the current list along with the flag
                  // saying whether it is already a private copy, and componentDetails_ is nulled
                  // so every later access goes through the builder.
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

              public Builder clearComponentDetails() {
                if (componentDetailsBuilder_ == null) {
                  // Resetting to the shared empty list also clears bit 4, so the next edit copies
                  // again instead of writing into the immutable list.
                  componentDetails_ = Collections.emptyList();
                  bitField0_ = (bitField0_ & ~0x00000004);
                  onChanged();
                } else {
                  componentDetailsBuilder_.clear();
                }
                return this;
              }

            }


     }
  }
}
