package com.zoho.startwith;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class UserGroupProtos {
   private UserGroupProtos() {
   }

   static {
      String[] descriptorData = new String[]{"\n\u0019startwith/usergroup.proto\u0012\u0012com.zoho.startwith\"p\n\tUserGroup\u0012\u0011\n\u0004zuid\u0018\u0001 \u0001(\tH\u0000\u0088\u0001\u0001\u0012\u0013\n\u000bdocumentIds\u0018\u0002 \u0003(\t\u0012\u0018\n\u0010smartDocumentIds\u0018\u0003 \u0003(\t\u0012\u0018\n\u0010trashDocumentIds\u0018\u0004 \u0003(\tB\u0007\n\u0005_zuidB%\n\u0012com.zoho.startwithB\u000fUserGroupProtosb\u0006proto3"};
      descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0]);
   }

   private static final Descriptors.Descriptor internal_static_com_zoho_startwith_UserGroup_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
   private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_startwith_UserGroup_fieldAccessorTable;
   private static Descriptors.FileDescriptor descriptor;

   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   static {
      internal_static_com_zoho_startwith_UserGroup_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_startwith_UserGroup_descriptor, new String[]{"Zuid", "DocumentIds", "SmartDocumentIds", "TrashDocumentIds", "Zuid"});
   }

   public static final class UserGroup extends GeneratedMessageV3 implements UserGroupOrBuilder {
      private static final UserGroup DEFAULT_INSTANCE = new UserGroup();
      private int bitField0_;
      public static final int ZUID_FIELD_NUMBER = 1;
      private volatile Object zuid_;
      public static final int DOCUMENTIDS_FIELD_NUMBER = 2;
      private LazyStringList documentIds_;
      public static final int SMARTDOCUMENTIDS_FIELD_NUMBER = 3;
      private LazyStringList smartDocumentIds_;
      public static final int TRASHDOCUMENTIDS_FIELD_NUMBER = 4;
      private LazyStringList trashDocumentIds_;
      private byte memoizedIsInitialized;
      private static final Parser<UserGroup> PARSER = new AbstractParser<UserGroup>() {
         public UserGroup parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new UserGroup(input, extensionRegistry);
         }
      };
      private static final long serialVersionUID = 0L;

      private UserGroup(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private UserGroup() {
         this.memoizedIsInitialized = -1;
         this.zuid_ = "";
         this.documentIds_ = LazyStringArrayList.EMPTY;
         this.smartDocumentIds_ = LazyStringArrayList.EMPTY;
         this.trashDocumentIds_ = LazyStringArrayList.EMPTY;
      }

      public Object newInstance(UnusedPrivateParameter unused) {
         return new UserGroup();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private UserGroup(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            int mutable_bitField0_ = 0;
            com.google.protobuf.UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
               boolean done = false;

               while(!done) {
                  // Each tag is (field number << 3) | wire type; 0 marks the end of input
                  int tag = input.readTag();
                  switch(tag) {
                     case 0:
                        done = true;
                        break;
                     case 10:
                        String s = input.readStringRequireUtf8();
                        this.bitField0_ |= 1;
                        this.zuid_ = s;
                        break;
                     case 18:
                        s = input.readStringRequireUtf8();
                        if ((mutable_bitField0_ & 2) == 0) {
                           this.documentIds_ = new LazyStringArrayList();
                           mutable_bitField0_ |= 2;
                        }

                        this.documentIds_.add(s);
                        break;
                     case 26:
                        s = input.readStringRequireUtf8();
                        if ((mutable_bitField0_ & 4) == 0) {
                           this.smartDocumentIds_ = new LazyStringArrayList();
                           mutable_bitField0_ |= 4;
                        }

                        this.smartDocumentIds_.add(s);
                        break;
                     case 34:
                        s = input.readStringRequireUtf8();
                        if ((mutable_bitField0_ & 8) == 0) {
                           this.trashDocumentIds_ = new LazyStringArrayList();
                           mutable_bitField0_ |= 8;
                        }

                        this.trashDocumentIds_.add(s);
                        break;
                     default:
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                           done = true;
                        }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
               if ((mutable_bitField0_ & 2) != 0) {
                  this.documentIds_ = this.documentIds_.getUnmodifiableView();
               }

               if ((mutable_bitField0_ & 4) != 0) {
                  this.smartDocumentIds_ = this.smartDocumentIds_.getUnmodifiableView();
               }

               if ((mutable_bitField0_ & 8) != 0) {
                  this.trashDocumentIds_ = this.trashDocumentIds_.getUnmodifiableView();
               }

               this.unknownFields = unknownFields.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return UserGroupProtos.internal_static_com_zoho_startwith_UserGroup_descriptor;
      }

      public com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return UserGroupProtos.internal_static_com_zoho_startwith_UserGroup_fieldAccessorTable.ensureFieldAccessorsInitialized(UserGroup.class, UserGroup.Builder.class);
      }

      public boolean hasZuid() {
         return (this.bitField0_ & 1) != 0;
      }

      public String getZuid() {
         Object ref = this.zuid_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.zuid_ = s;
            return s;
         }
      }

      public ByteString getZuidBytes() {
         Object ref = this.zuid_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.zuid_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public ProtocolStringList getDocumentIdsList() {
         return this.documentIds_;
      }

      public int getDocumentIdsCount() {
         return this.documentIds_.size();
      }

      public String getDocumentIds(int index) {
         return (String)this.documentIds_.get(index);
      }

      public ByteString getDocumentIdsBytes(int index) {
         return this.documentIds_.getByteString(index);
      }

      public ProtocolStringList getSmartDocumentIdsList() {
         return this.smartDocumentIds_;
      }

      public int getSmartDocumentIdsCount() {
         return this.smartDocumentIds_.size();
      }

      public String getSmartDocumentIds(int index) {
         return (String)this.smartDocumentIds_.get(index);
      }

      public ByteString getSmartDocumentIdsBytes(int index) {
         return this.smartDocumentIds_.getByteString(index);
      }

      public ProtocolStringList getTrashDocumentIdsList() {
         return this.trashDocumentIds_;
      }

      public int getTrashDocumentIdsCount() {
         return this.trashDocumentIds_.size();
      }

      public String getTrashDocumentIds(int index) {
         return (String)this.trashDocumentIds_.get(index);
      }

      public ByteString getTrashDocumentIdsBytes(int index) {
         return this.trashDocumentIds_.getByteString(index);
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if ((this.bitField0_ & 1) != 0) {
            GeneratedMessageV3.writeString(output, 1, this.zuid_);
         }

         int i;
         for(i = 0; i < this.documentIds_.size(); ++i) {
            GeneratedMessageV3.writeString(output, 2, this.documentIds_.getRaw(i));
         }

         for(i = 0; i < this.smartDocumentIds_.size(); ++i) {
            GeneratedMessageV3.writeString(output, 3, this.smartDocumentIds_.getRaw(i));
         }

         for(i = 0; i < this.trashDocumentIds_.size(); ++i) {
            GeneratedMessageV3.writeString(output, 4, this.trashDocumentIds_.getRaw(i));
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
               size += GeneratedMessageV3.computeStringSize(1, this.zuid_);
            }

            int dataSize = 0;

            int i;
            for(i = 0; i < this.documentIds_.size(); ++i) {
               dataSize += computeStringSizeNoTag(this.documentIds_.getRaw(i));
            }

            size += dataSize;
            size += 1 * this.getDocumentIdsList().size();
            dataSize = 0;

            for(i = 0; i < this.smartDocumentIds_.size(); ++i) {
               dataSize += computeStringSizeNoTag(this.smartDocumentIds_.getRaw(i));
            }

            size += dataSize;
            size += 1 * this.getSmartDocumentIdsList().size();
            dataSize = 0;

            for(i = 0; i < this.trashDocumentIds_.size(); ++i) {
               dataSize += computeStringSizeNoTag(this.trashDocumentIds_.getRaw(i));
            }

            size += dataSize;
            size += 1 * this.getTrashDocumentIdsList().size();
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof UserGroup)) {
            return super.equals(obj);
         } else {
            UserGroup other = (UserGroup)obj;
            if (this.hasZuid() != other.hasZuid()) {
               return false;
            } else if (this.hasZuid() && !this.getZuid().equals(other.getZuid())) {
               return false;
            } else if (!this.getDocumentIdsList().equals(other.getDocumentIdsList())) {
               return false;
            } else if (!this.getSmartDocumentIdsList().equals(other.getSmartDocumentIdsList())) {
               return false;
            } else if (!this.getTrashDocumentIdsList().equals(other.getTrashDocumentIdsList())) {
               return false;
            } else {
               return this.unknownFields.equals(other.unknownFields);
            }
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            if (this.hasZuid()) {
               hash = 37 * hash + 1;
               hash = 53 * hash + this.getZuid().hashCode();
            }

            if (this.getDocumentIdsCount() > 0) {
               hash = 37 * hash + 2;
               hash = 53 * hash + this.getDocumentIdsList().hashCode();
            }

            if (this.getSmartDocumentIdsCount() > 0) {
               hash = 37 * hash + 3;
               hash = 53 * hash + this.getSmartDocumentIdsList().hashCode();
            }

            if (this.getTrashDocumentIdsCount() > 0) {
               hash = 37 * hash + 4;
               hash = 53 * hash + this.getTrashDocumentIdsList().hashCode();
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static UserGroup parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (UserGroup)PARSER.parseFrom(data);
      }

      public static UserGroup parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (UserGroup)PARSER.parseFrom(data, extensionRegistry);
      }

      public static UserGroup parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (UserGroup)PARSER.parseFrom((ByteString)data);
      }

      public static UserGroup parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (UserGroup)PARSER.parseFrom((ByteString)data, extensionRegistry);
      }

      public static UserGroup parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (UserGroup)PARSER.parseFrom((byte[])data);
      }

      public static UserGroup parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (UserGroup)PARSER.parseFrom((byte[])data, extensionRegistry);
      }

      public static UserGroup parseFrom(InputStream input) throws IOException {
         return (UserGroup)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static UserGroup parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (UserGroup)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static UserGroup parseDelimitedFrom(InputStream input) throws IOException {
         return (UserGroup)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static UserGroup parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (UserGroup)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static UserGroup parseFrom(CodedInputStream input) throws IOException {
         return (UserGroup)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static UserGroup parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (UserGroup)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public UserGroup.Builder newBuilderForType() {
         return newBuilder();
      }

      public static UserGroup.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static UserGroup.Builder newBuilder(UserGroup prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public UserGroup.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new UserGroup.Builder() : (new UserGroup.Builder()).mergeFrom(this);
      }

      public UserGroup.Builder newBuilderForType(BuilderParent parent) {
         UserGroup.Builder builder = new UserGroup.Builder(parent);
         return builder;
      }

      public static UserGroup getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<UserGroup> parser() {
         return PARSER;
      }

      public Parser<UserGroup> getParserForType() {
         return PARSER;
      }

      public UserGroup getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<UserGroup.Builder> implements UserGroupOrBuilder {
         private int bitField0_;
         private Object zuid_;
         private LazyStringList documentIds_;
         private LazyStringList smartDocumentIds_;
         private LazyStringList trashDocumentIds_;

         public static final Descriptors.Descriptor getDescriptor() {
            return UserGroupProtos.internal_static_com_zoho_startwith_UserGroup_descriptor;
         }

         public com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return UserGroupProtos.internal_static_com_zoho_startwith_UserGroup_fieldAccessorTable.ensureFieldAccessorsInitialized(UserGroup.class, UserGroup.Builder.class);
         }

         private Builder() {
            super((BuilderParent)null);
            this.zuid_ = "";
            this.documentIds_ = LazyStringArrayList.EMPTY;
            this.smartDocumentIds_ = LazyStringArrayList.EMPTY;
            this.trashDocumentIds_ = LazyStringArrayList.EMPTY;
            this.maybeForceBuilderInitialization();
         }

         private Builder(BuilderParent parent) {
            super(parent);
            this.zuid_ = "";
            this.documentIds_ = LazyStringArrayList.EMPTY;
            this.smartDocumentIds_ = LazyStringArrayList.EMPTY;
            this.trashDocumentIds_ = LazyStringArrayList.EMPTY;
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
         }

         public UserGroup.Builder clear() {
            super.clear();
            this.zuid_ = "";
            this.bitField0_ &= -2;
            this.documentIds_ = LazyStringArrayList.EMPTY;
            this.smartDocumentIds_ = LazyStringArrayList.EMPTY;
            this.trashDocumentIds_ = LazyStringArrayList.EMPTY;
            this.bitField0_ &= -15;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return UserGroupProtos.internal_static_com_zoho_startwith_UserGroup_descriptor;
         }

         public UserGroup getDefaultInstanceForType() {
            return UserGroup.getDefaultInstance();
         }

         public UserGroup build() {
            UserGroup result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public UserGroup buildPartial() {
            UserGroup result = new UserGroup(this);
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) != 0) {
               to_bitField0_ |= 1;
            }

            result.zuid_ = this.zuid_;
            if ((this.bitField0_ & 2) != 0) {
               this.documentIds_ = this.documentIds_.getUnmodifiableView();
               this.bitField0_ &= -3;
            }

            result.documentIds_ = this.documentIds_;
            if ((this.bitField0_ & 4) != 0) {
               this.smartDocumentIds_ = this.smartDocumentIds_.getUnmodifiableView();
               this.bitField0_ &= -5;
            }

            result.smartDocumentIds_ = this.smartDocumentIds_;
            if ((this.bitField0_ & 8) != 0) {
               this.trashDocumentIds_ = this.trashDocumentIds_.getUnmodifiableView();
               this.bitField0_ &= -9;
            }

            result.trashDocumentIds_ = this.trashDocumentIds_;
            result.bitField0_ = to_bitField0_;
            this.onBuilt();
            return result;
         }

         public UserGroup.Builder clone() {
            return (UserGroup.Builder)super.clone();
         }

         public UserGroup.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (UserGroup.Builder)super.setField(field, value);
         }

         public UserGroup.Builder clearField(Descriptors.FieldDescriptor field) {
            return (UserGroup.Builder)super.clearField(field);
         }

         public UserGroup.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (UserGroup.Builder)super.clearOneof(oneof);
         }

         public UserGroup.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (UserGroup.Builder)super.setRepeatedField(field, index, value);
         }

         public UserGroup.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (UserGroup.Builder)super.addRepeatedField(field, value);
         }

         public UserGroup.Builder mergeFrom(Message other) {
            if (other instanceof UserGroup) {
               return this.mergeFrom((UserGroup)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public UserGroup.Builder mergeFrom(UserGroup other) {
            if (other == UserGroup.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasZuid()) {
                  this.bitField0_ |= 1;
                  this.zuid_ = other.zuid_;
                  this.onChanged();
               }

               if (!other.documentIds_.isEmpty()) {
                  if (this.documentIds_.isEmpty()) {
                     this.documentIds_ = other.documentIds_;
                     this.bitField0_ &= -3;
                  } else {
                     this.ensureDocumentIdsIsMutable();
                     this.documentIds_.addAll(other.documentIds_);
                  }

                  this.onChanged();
               }

               if (!other.smartDocumentIds_.isEmpty()) {
                  if (this.smartDocumentIds_.isEmpty()) {
                     this.smartDocumentIds_ = other.smartDocumentIds_;
                     this.bitField0_ &= -5;
                  } else {
                     this.ensureSmartDocumentIdsIsMutable();
                     this.smartDocumentIds_.addAll(other.smartDocumentIds_);
                  }

                  this.onChanged();
               }

               if (!other.trashDocumentIds_.isEmpty()) {
                  if (this.trashDocumentIds_.isEmpty()) {
                     this.trashDocumentIds_ = other.trashDocumentIds_;
                     this.bitField0_ &= -9;
                  } else {
                     this.ensureTrashDocumentIdsIsMutable();
                     this.trashDocumentIds_.addAll(other.trashDocumentIds_);
                  }

                  this.onChanged();
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public UserGroup.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            UserGroup parsedMessage = null;

            try {
               parsedMessage = (UserGroup)UserGroup.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (UserGroup)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public boolean hasZuid() {
            return (this.bitField0_ & 1) != 0;
         }

         public String getZuid() {
            Object ref = this.zuid_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.zuid_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getZuidBytes() {
            Object ref = this.zuid_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.zuid_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public UserGroup.Builder setZuid(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 1;
               this.zuid_ = value;
               this.onChanged();
               return this;
            }
         }

         public UserGroup.Builder clearZuid() {
            this.bitField0_ &= -2;
            this.zuid_ = UserGroup.getDefaultInstance().getZuid();
            this.onChanged();
            return this;
         }

         public UserGroup.Builder setZuidBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               AbstractMessageLite.checkByteStringIsUtf8(value);
               this.bitField0_ |= 1;
               this.zuid_ = value;
               this.onChanged();
               return this;
            }
         }

         private void ensureDocumentIdsIsMutable() {
            if ((this.bitField0_ & 2) == 0) {
               this.documentIds_ = new LazyStringArrayList(this.documentIds_);
               this.bitField0_ |= 2;
            }

         }

         public ProtocolStringList getDocumentIdsList() {
            return this.documentIds_.getUnmodifiableView();
         }

         public int getDocumentIdsCount() {
            return this.documentIds_.size();
         }

         public String getDocumentIds(int index) {
            return (String)this.documentIds_.get(index);
         }

         public ByteString getDocumentIdsBytes(int index) {
            return this.documentIds_.getByteString(index);
         }

         public UserGroup.Builder setDocumentIds(int index, String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.ensureDocumentIdsIsMutable();
               this.documentIds_.set(index, value);
               this.onChanged();
               return this;
            }
         }

         public UserGroup.Builder addDocumentIds(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.ensureDocumentIdsIsMutable();
               this.documentIds_.add(value);
               this.onChanged();
               return this;
            }
         }

         public UserGroup.Builder addAllDocumentIds(Iterable<String> values) {
            this.ensureDocumentIdsIsMutable();
            addAll(values, this.documentIds_);
            this.onChanged();
            return this;
         }

         public UserGroup.Builder clearDocumentIds() {
            this.documentIds_ = LazyStringArrayList.EMPTY;
            this.bitField0_ &= -3;
            this.onChanged();
            return this;
         }

         public UserGroup.Builder addDocumentIdsBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               AbstractMessageLite.checkByteStringIsUtf8(value);
               this.ensureDocumentIdsIsMutable();
               this.documentIds_.add(value);
               this.onChanged();
               return this;
            }
         }

         private void ensureSmartDocumentIdsIsMutable() {
            if ((this.bitField0_ & 4) == 0) {
               this.smartDocumentIds_ = new LazyStringArrayList(this.smartDocumentIds_);
               this.bitField0_ |= 4;
            }

         }

         public ProtocolStringList getSmartDocumentIdsList() {
            return this.smartDocumentIds_.getUnmodifiableView();
         }

         public int getSmartDocumentIdsCount() {
            return this.smartDocumentIds_.size();
         }

         public String getSmartDocumentIds(int index) {
            return (String)this.smartDocumentIds_.get(index);
         }

         public ByteString getSmartDocumentIdsBytes(int index) {
            return this.smartDocumentIds_.getByteString(index);
         }

         public UserGroup.Builder setSmartDocumentIds(int index, String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.ensureSmartDocumentIdsIsMutable();
               this.smartDocumentIds_.set(index, value);
               this.onChanged();
               return this;
            }
         }

         public UserGroup.Builder addSmartDocumentIds(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.ensureSmartDocumentIdsIsMutable();
               this.smartDocumentIds_.add(value);
               this.onChanged();
               return this;
            }
         }

         public UserGroup.Builder addAllSmartDocumentIds(Iterable<String> values) {
            this.ensureSmartDocumentIdsIsMutable();
            addAll(values, this.smartDocumentIds_);
            this.onChanged();
            return this;
         }

         public UserGroup.Builder clearSmartDocumentIds() {
            this.smartDocumentIds_ = LazyStringArrayList.EMPTY;
            this.bitField0_ &= -5;
            this.onChanged();
            return this;
         }

         public UserGroup.Builder addSmartDocumentIdsBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               AbstractMessageLite.checkByteStringIsUtf8(value);
               this.ensureSmartDocumentIdsIsMutable();
               this.smartDocumentIds_.add(value);
               this.onChanged();
               return this;
            }
         }

         private void ensureTrashDocumentIdsIsMutable() {
            if ((this.bitField0_ & 8) == 0) {
               this.trashDocumentIds_ = new LazyStringArrayList(this.trashDocumentIds_);
               this.bitField0_ |= 8;
            }

         }

         public ProtocolStringList getTrashDocumentIdsList() {
            return this.trashDocumentIds_.getUnmodifiableView();
         }

         public int getTrashDocumentIdsCount() {
            return this.trashDocumentIds_.size();
         }

         public String getTrashDocumentIds(int index) {
            return (String)this.trashDocumentIds_.get(index);
         }

         public ByteString getTrashDocumentIdsBytes(int index) {
            return this.trashDocumentIds_.getByteString(index);
         }

         public UserGroup.Builder setTrashDocumentIds(int index, String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.ensureTrashDocumentIdsIsMutable();
               this.trashDocumentIds_.set(index, value);
               this.onChanged();
               return this;
            }
         }

         public UserGroup.Builder addTrashDocumentIds(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.ensureTrashDocumentIdsIsMutable();
               this.trashDocumentIds_.add(value);
               this.onChanged();
               return this;
            }
         }

         public UserGroup.Builder addAllTrashDocumentIds(Iterable<String> values) {
            this.ensureTrashDocumentIdsIsMutable();
            addAll(values, this.trashDocumentIds_);
            this.onChanged();
            return this;
         }

         public UserGroup.Builder clearTrashDocumentIds() {
            this.trashDocumentIds_ = LazyStringArrayList.EMPTY;
            this.bitField0_ &= -9;
            this.onChanged();
            return this;
         }

         public UserGroup.Builder addTrashDocumentIdsBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               AbstractMessageLite.checkByteStringIsUtf8(value);
               this.ensureTrashDocumentIdsIsMutable();
               this.trashDocumentIds_.add(value);
               this.onChanged();
               return this;
            }
         }

         public final UserGroup.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (UserGroup.Builder)super.setUnknownFields(unknownFields);
         }

         public final UserGroup.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (UserGroup.Builder)super.mergeUnknownFields(unknownFields);
         }
      }
   }

   public interface UserGroupOrBuilder extends MessageOrBuilder {
      boolean hasZuid();

      String getZuid();

      ByteString getZuidBytes();

      List<String> getDocumentIdsList();

      int getDocumentIdsCount();

      String getDocumentIds(int index);

      ByteString getDocumentIdsBytes(int index);

      List<String> getSmartDocumentIdsList();

      int getSmartDocumentIdsCount();

      String getSmartDocumentIds(int index);

      ByteString getSmartDocumentIdsBytes(int index);

      List<String> getTrashDocumentIdsList();

      int getTrashDocumentIdsCount();

      String getTrashDocumentIds(int index);

      ByteString getTrashDocumentIdsBytes(int index);
   }
}
