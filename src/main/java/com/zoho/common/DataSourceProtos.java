package com.zoho.common;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.RelationshipProtos.Relationship;
import com.zoho.common.RelationshipProtos.RelationshipOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class DataSourceProtos {
   private static Descriptors.FileDescriptor descriptor;
   private static final Descriptors.Descriptor internal_static_com_zoho_common_DataSource_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_common_DataSource_fieldAccessorTable;

   private DataSourceProtos() {
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   static {
      // Serialized descriptor of common/datasource.proto
      String[] descriptorData = new String[]{"\n\u0017common/datasource.proto\u0012\u000fcom.zoho.common\u001a\u0019common/relationship.proto\u001a\u001ccommon/protoextensions.proto\"\u0090\u0001\n\nDataSource\u0012\u0017\n\u0002id\u0018\u0001 \u0001(\tB\u0006\u00ca\u00c6'\u0002\b\u0001H\0\u0088\u0001\u0001\u00120\n\targuments\u0018\u0002 \u0003(\u000b2\u001d.com.zoho.common.Relationship\u0012\u001c\n\u000fdataSourceAPIId\u0018\u0003 \u0001(\tH\u0001\u0088\u0001\u0001B\u0005\n\u0003_idB\u0012\n\u0010_dataSourceAPIIdB#\n\u000fcom.zoho.commonB\u0010DataSourceProtosb\u0006proto3"};
      descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{RelationshipProtos.getDescriptor(), ProtoExtensionsProtos.getDescriptor()});
      internal_static_com_zoho_common_DataSource_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
      internal_static_com_zoho_common_DataSource_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_common_DataSource_descriptor, new String[]{"Id", "Arguments", "DataSourceAPIId", "Id", "DataSourceAPIId"});
      ExtensionRegistry registry = ExtensionRegistry.newInstance();
      registry.add(ProtoExtensionsProtos.customOptions);
      Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
      RelationshipProtos.getDescriptor();
      ProtoExtensionsProtos.getDescriptor();
   }

   public static final class DataSource extends GeneratedMessageV3 implements DataSourceOrBuilder {
      private static final long serialVersionUID = 0L;
      private int bitField0_;
      public static final int ID_FIELD_NUMBER = 1;
      private volatile Object id_;
      public static final int ARGUMENTS_FIELD_NUMBER = 2;
      private List<Relationship> arguments_;
      public static final int DATASOURCEAPIID_FIELD_NUMBER = 3;
      private volatile Object dataSourceAPIId_;
      private byte memoizedIsInitialized;
      private static final DataSource DEFAULT_INSTANCE = new DataSource();
      private static final Parser<DataSource> PARSER = new AbstractParser<DataSource>() {
         public DataSource parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new DataSource(input, extensionRegistry);
         }
      };

      private DataSource(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private DataSource() {
         this.memoizedIsInitialized = -1;
         this.id_ = "";
         this.arguments_ = Collections.emptyList();
         this.dataSourceAPIId_ = "";
      }

      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new DataSource();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private DataSource(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         Objects.requireNonNull(extensionRegistry);
         UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
         boolean done = false;
         int mutableBitField0_ = 0;

         try {
            while(!done) {
               int tag = input.readTag();
               switch(tag) {
               case 0:
                  done = true;
                  break;
               case 10:
                  String id = input.readStringRequireUtf8();
                  this.bitField0_ |= 1;
                  this.id_ = id;
                  break;
               case 18:
                  if ((mutableBitField0_ & 2) == 0) {
                     this.arguments_ = new ArrayList();
                     mutableBitField0_ |= 2;
                  }

                  this.arguments_.add((Relationship) input.readMessage(Relationship.parser(), extensionRegistry));
                  break;
               case 26:
                  String dataSourceAPIId = input.readStringRequireUtf8();
                  this.bitField0_ |= 2;
                  this.dataSourceAPIId_ = dataSourceAPIId;
                  break;
               default:
                  if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                     done = true;
                  }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
         } finally {
            if ((mutableBitField0_ & 2) != 0) {
               this.arguments_ = Collections.unmodifiableList(this.arguments_);
            }

            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
         }

      }

      public static final Descriptors.Descriptor getDescriptor() {
         return DataSourceProtos.internal_static_com_zoho_common_DataSource_descriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return DataSourceProtos.internal_static_com_zoho_common_DataSource_fieldAccessorTable.ensureFieldAccessorsInitialized(DataSource.class, Builder.class);
      }

      public boolean hasId() {
         return (this.bitField0_ & 1) != 0;
      }

      public String getId() {
         Object ref = this.id_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            String s = ((ByteString)ref).toStringUtf8();
            this.id_ = s;
            return s;
         }
      }

      public ByteString getIdBytes() {
         Object ref = this.id_;
         if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String)ref);
            this.id_ = bytes;
            return bytes;
         } else {
            return (ByteString)ref;
         }
      }

      public List<Relationship> getArgumentsList() {
         return this.arguments_;
      }

      public List<? extends RelationshipOrBuilder> getArgumentsOrBuilderList() {
         return this.arguments_;
      }

      public int getArgumentsCount() {
         return this.arguments_.size();
      }

      public Relationship getArguments(int index) {
         return (Relationship)this.arguments_.get(index);
      }

      public RelationshipOrBuilder getArgumentsOrBuilder(int index) {
         return (RelationshipOrBuilder)this.arguments_.get(index);
      }

      public boolean hasDataSourceAPIId() {
         return (this.bitField0_ & 2) != 0;
      }

      public String getDataSourceAPIId() {
         Object ref = this.dataSourceAPIId_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            String s = ((ByteString)ref).toStringUtf8();
            this.dataSourceAPIId_ = s;
            return s;
         }
      }

      public ByteString getDataSourceAPIIdBytes() {
         Object ref = this.dataSourceAPIId_;
         if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String)ref);
            this.dataSourceAPIId_ = bytes;
            return bytes;
         } else {
            return (ByteString)ref;
         }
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
            GeneratedMessageV3.writeString(output, 1, this.id_);
         }

         for(int i = 0; i < this.arguments_.size(); ++i) {
            output.writeMessage(2, (MessageLite)this.arguments_.get(i));
         }

         if ((this.bitField0_ & 2) != 0) {
            GeneratedMessageV3.writeString(output, 3, this.dataSourceAPIId_);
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
               size += GeneratedMessageV3.computeStringSize(1, this.id_);
            }

            for(int i = 0; i < this.arguments_.size(); ++i) {
               size += CodedOutputStream.computeMessageSize(2, (MessageLite)this.arguments_.get(i));
            }

            if ((this.bitField0_ & 2) != 0) {
               size += GeneratedMessageV3.computeStringSize(3, this.dataSourceAPIId_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof DataSource)) {
            return super.equals(obj);
         } else {
            DataSource other = (DataSource)obj;
            if (this.hasId() != other.hasId()) {
               return false;
            } else if (this.hasId() && !this.getId().equals(other.getId())) {
               return false;
            } else if (!this.getArgumentsList().equals(other.getArgumentsList())) {
               return false;
            } else if (this.hasDataSourceAPIId() != other.hasDataSourceAPIId()) {
               return false;
            } else if (this.hasDataSourceAPIId() && !this.getDataSourceAPIId().equals(other.getDataSourceAPIId())) {
               return false;
            } else {
               return this.unknownFields.equals(other.unknownFields);
            }
         }
      }

      public int hashCode() {
         int hash = this.memoizedHashCode;
         if (hash != 0) {
            return hash;
         } else {
            hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            if (this.hasId()) {
               hash = 37 * hash + 1;
               hash = 53 * hash + this.getId().hashCode();
            }

            if (this.getArgumentsCount() > 0) {
               hash = 37 * hash + 2;
               hash = 53 * hash + this.getArgumentsList().hashCode();
            }

            if (this.hasDataSourceAPIId()) {
               hash = 37 * hash + 3;
               hash = 53 * hash + this.getDataSourceAPIId().hashCode();
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static DataSource parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (DataSource)PARSER.parseFrom(data);
      }

      public static DataSource parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (DataSource)PARSER.parseFrom(data, extensionRegistry);
      }

      public static DataSource parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (DataSource)PARSER.parseFrom(data);
      }

      public static DataSource parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (DataSource)PARSER.parseFrom(data, extensionRegistry);
      }

      public static DataSource parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (DataSource)PARSER.parseFrom(data);
      }

      public static DataSource parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (DataSource)PARSER.parseFrom(data, extensionRegistry);
      }

      public static DataSource parseFrom(InputStream input) throws IOException {
         return (DataSource)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static DataSource parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (DataSource)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static DataSource parseDelimitedFrom(InputStream input) throws IOException {
         return (DataSource)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static DataSource parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (DataSource)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static DataSource parseFrom(CodedInputStream input) throws IOException {
         return (DataSource)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static DataSource parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (DataSource)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public Builder newBuilderForType() {
         return newBuilder();
      }

      public static Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static Builder newBuilder(DataSource prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
      }

      public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         Builder builder = new Builder(parent);
         return builder;
      }

      public static DataSource getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<DataSource> parser() {
         return PARSER;
      }

      public Parser<DataSource> getParserForType() {
         return PARSER;
      }

      public DataSource getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements DataSourceOrBuilder {
         private int bitField0_;
         private Object id_;
         private List<Relationship> arguments_;
         private RepeatedFieldBuilderV3<Relationship, Relationship.Builder, RelationshipOrBuilder> argumentsBuilder_;
         private Object dataSourceAPIId_;

         public static final Descriptors.Descriptor getDescriptor() {
            return DataSourceProtos.internal_static_com_zoho_common_DataSource_descriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return DataSourceProtos.internal_static_com_zoho_common_DataSource_fieldAccessorTable.ensureFieldAccessorsInitialized(DataSource.class, Builder.class);
         }

         private Builder() {
            this.id_ = "";
            this.arguments_ = Collections.emptyList();
            this.dataSourceAPIId_ = "";
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.id_ = "";
            this.arguments_ = Collections.emptyList();
            this.dataSourceAPIId_ = "";
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (DataSource.alwaysUseFieldBuilders) {
               this.getArgumentsFieldBuilder();
            }

         }

         public Builder clear() {
            super.clear();
            this.id_ = "";
            this.bitField0_ &= -2;
            if (this.argumentsBuilder_ == null) {
               this.arguments_ = Collections.emptyList();
               this.bitField0_ &= -3;
            } else {
               this.argumentsBuilder_.clear();
            }

            this.dataSourceAPIId_ = "";
            this.bitField0_ &= -5;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return DataSourceProtos.internal_static_com_zoho_common_DataSource_descriptor;
         }

         public DataSource getDefaultInstanceForType() {
            return DataSource.getDefaultInstance();
         }

         public DataSource build() {
            DataSource result = this.buildPartial();
            if (!result.isInitialized()) {
               throw AbstractMessage.Builder.newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public DataSource buildPartial() {
            DataSource result = new DataSource(this);
            int fromBitField0_ = this.bitField0_;
            int toBitField0_ = 0;
            if ((fromBitField0_ & 1) != 0) {
               toBitField0_ |= 1;
            }

            result.id_ = this.id_;
            if (this.argumentsBuilder_ == null) {
               if ((this.bitField0_ & 2) != 0) {
                  this.arguments_ = Collections.unmodifiableList(this.arguments_);
                  this.bitField0_ &= -3;
               }

               result.arguments_ = this.arguments_;
            } else {
               result.arguments_ = this.argumentsBuilder_.build();
            }

            // The builder keeps dataSourceAPIId in bit 4, the message in bit 2
            if ((fromBitField0_ & 4) != 0) {
               toBitField0_ |= 2;
            }

            result.dataSourceAPIId_ = this.dataSourceAPIId_;
            result.bitField0_ = toBitField0_;
            this.onBuilt();
            return result;
         }

         public Builder clone() {
            return (Builder)super.clone();
         }

         public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder)super.setField(field, value);
         }

         public Builder clearField(Descriptors.FieldDescriptor field) {
            return (Builder)super.clearField(field);
         }

         public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Builder)super.clearOneof(oneof);
         }

         public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Builder)super.setRepeatedField(field, index, value);
         }

         public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder)super.addRepeatedField(field, value);
         }

         public Builder mergeFrom(Message other) {
            if (other instanceof DataSource) {
               return this.mergeFrom((DataSource)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Builder mergeFrom(DataSource other) {
            if (other == DataSource.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasId()) {
                  this.bitField0_ |= 1;
                  this.id_ = other.id_;
                  this.onChanged();
               }

               if (this.argumentsBuilder_ == null) {
                  if (!other.arguments_.isEmpty()) {
                     if (this.arguments_.isEmpty()) {
                        this.arguments_ = other.arguments_;
                        this.bitField0_ &= -3;
                     } else {
                        this.ensureArgumentsIsMutable();
                        this.arguments_.addAll(other.arguments_);
                     }

                     this.onChanged();
                  }
               } else if (!other.arguments_.isEmpty()) {
                  if (this.argumentsBuilder_.isEmpty()) {
                     this.argumentsBuilder_.dispose();
                     this.argumentsBuilder_ = null;
                     this.arguments_ = other.arguments_;
                     this.bitField0_ &= -3;
                     this.argumentsBuilder_ = DataSource.alwaysUseFieldBuilders ? this.getArgumentsFieldBuilder() : null;
                  } else {
                     this.argumentsBuilder_.addAllMessages(other.arguments_);
                  }
               }

               if (other.hasDataSourceAPIId()) {
                  this.bitField0_ |= 4;
                  this.dataSourceAPIId_ = other.dataSourceAPIId_;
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

         public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            DataSource parsedMessage = null;

            try {
               parsedMessage = (DataSource)DataSource.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (DataSource)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public boolean hasId() {
            return (this.bitField0_ & 1) != 0;
         }

         public String getId() {
            Object ref = this.id_;
            if (!(ref instanceof String)) {
               String s = ((ByteString)ref).toStringUtf8();
               this.id_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getIdBytes() {
            Object ref = this.id_;
            if (ref instanceof String) {
               ByteString bytes = ByteString.copyFromUtf8((String)ref);
               this.id_ = bytes;
               return bytes;
            } else {
               return (ByteString)ref;
            }
         }

         public Builder setId(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 1;
               this.id_ = value;
               this.onChanged();
               return this;
            }
         }

         public Builder clearId() {
            this.bitField0_ &= -2;
            this.id_ = DataSource.getDefaultInstance().getId();
            this.onChanged();
            return this;
         }

         public Builder setIdBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               AbstractMessageLite.checkByteStringIsUtf8(value);
               this.bitField0_ |= 1;
               this.id_ = value;
               this.onChanged();
               return this;
            }
         }

         private void ensureArgumentsIsMutable() {
            if ((this.bitField0_ & 2) == 0) {
               this.arguments_ = new ArrayList(this.arguments_);
               this.bitField0_ |= 2;
            }

         }

         public List<Relationship> getArgumentsList() {
            return this.argumentsBuilder_ == null ? Collections.unmodifiableList(this.arguments_) : this.argumentsBuilder_.getMessageList();
         }

         public int getArgumentsCount() {
            return this.argumentsBuilder_ == null ? this.arguments_.size() : this.argumentsBuilder_.getCount();
         }

         public Relationship getArguments(int index) {
            return this.argumentsBuilder_ == null ? (Relationship)this.arguments_.get(index) : (Relationship)this.argumentsBuilder_.getMessage(index);
         }

         public Builder setArguments(int index, Relationship value) {
            if (this.argumentsBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureArgumentsIsMutable();
               this.arguments_.set(index, value);
               this.onChanged();
            } else {
               this.argumentsBuilder_.setMessage(index, value);
            }

            return this;
         }

         public Builder setArguments(int index, Relationship.Builder builderForValue) {
            if (this.argumentsBuilder_ == null) {
               this.ensureArgumentsIsMutable();
               this.arguments_.set(index, builderForValue.build());
               this.onChanged();
            } else {
               this.argumentsBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
         }

         public Builder addArguments(Relationship value) {
            if (this.argumentsBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureArgumentsIsMutable();
               this.arguments_.add(value);
               this.onChanged();
            } else {
               this.argumentsBuilder_.addMessage(value);
            }

            return this;
         }

         public Builder addArguments(int index, Relationship value) {
            if (this.argumentsBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureArgumentsIsMutable();
               this.arguments_.add(index, value);
               this.onChanged();
            } else {
               this.argumentsBuilder_.addMessage(index, value);
            }

            return this;
         }

         public Builder addArguments(Relationship.Builder builderForValue) {
            if (this.argumentsBuilder_ == null) {
               this.ensureArgumentsIsMutable();
               this.arguments_.add(builderForValue.build());
               this.onChanged();
            } else {
               this.argumentsBuilder_.addMessage(builderForValue.build());
            }

            return this;
         }

         public Builder addArguments(int index, Relationship.Builder builderForValue) {
            if (this.argumentsBuilder_ == null) {
               this.ensureArgumentsIsMutable();
               this.arguments_.add(index, builderForValue.build());
               this.onChanged();
            } else {
               this.argumentsBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
         }

         public Builder addAllArguments(Iterable<? extends Relationship> values) {
            if (this.argumentsBuilder_ == null) {
               this.ensureArgumentsIsMutable();
               AbstractMessageLite.Builder.addAll(values, this.arguments_);
               this.onChanged();
            } else {
               this.argumentsBuilder_.addAllMessages(values);
            }

            return this;
         }

         public Builder clearArguments() {
            if (this.argumentsBuilder_ == null) {
               this.arguments_ = Collections.emptyList();
               this.bitField0_ &= -3;
               this.onChanged();
            } else {
               this.argumentsBuilder_.clear();
            }

            return this;
         }

         public Builder removeArguments(int index) {
            if (this.argumentsBuilder_ == null) {
               this.ensureArgumentsIsMutable();
               this.arguments_.remove(index);
               this.onChanged();
            } else {
               this.argumentsBuilder_.remove(index);
            }

            return this;
         }

         public Relationship.Builder getArgumentsBuilder(int index) {
            return (Relationship.Builder)this.getArgumentsFieldBuilder().getBuilder(index);
         }

         public RelationshipOrBuilder getArgumentsOrBuilder(int index) {
            return this.argumentsBuilder_ == null ? (RelationshipOrBuilder)this.arguments_.get(index) : (RelationshipOrBuilder)this.argumentsBuilder_.getMessageOrBuilder(index);
         }

         public List<? extends RelationshipOrBuilder> getArgumentsOrBuilderList() {
            return this.argumentsBuilder_ != null ? this.argumentsBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.arguments_);
         }

         public Relationship.Builder addArgumentsBuilder() {
            return (Relationship.Builder)this.getArgumentsFieldBuilder().addBuilder(Relationship.getDefaultInstance());
         }

         public Relationship.Builder addArgumentsBuilder(int index) {
            return (Relationship.Builder)this.getArgumentsFieldBuilder().addBuilder(index, Relationship.getDefaultInstance());
         }

         public List<Relationship.Builder> getArgumentsBuilderList() {
            return this.getArgumentsFieldBuilder().getBuilderList();
         }

         private RepeatedFieldBuilderV3<Relationship, Relationship.Builder, RelationshipOrBuilder> getArgumentsFieldBuilder() {
            if (this.argumentsBuilder_ == null) {
               this.argumentsBuilder_ = new RepeatedFieldBuilderV3(this.arguments_, (this.bitField0_ & 2) != 0, this.getParentForChildren(), this.isClean());
               this.arguments_ = null;
            }

            return this.argumentsBuilder_;
         }

         public boolean hasDataSourceAPIId() {
            return (this.bitField0_ & 4) != 0;
         }

         public String getDataSourceAPIId() {
            Object ref = this.dataSourceAPIId_;
            if (!(ref instanceof String)) {
               String s = ((ByteString)ref).toStringUtf8();
               this.dataSourceAPIId_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getDataSourceAPIIdBytes() {
            Object ref = this.dataSourceAPIId_;
            if (ref instanceof String) {
               ByteString bytes = ByteString.copyFromUtf8((String)ref);
               this.dataSourceAPIId_ = bytes;
               return bytes;
            } else {
               return (ByteString)ref;
            }
         }

         public Builder setDataSourceAPIId(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 4;
               this.dataSourceAPIId_ = value;
               this.onChanged();
               return this;
            }
         }

         public Builder clearDataSourceAPIId() {
            this.bitField0_ &= -5;
            this.dataSourceAPIId_ = DataSource.getDefaultInstance().getDataSourceAPIId();
            this.onChanged();
            return this;
         }

         public Builder setDataSourceAPIIdBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               AbstractMessageLite.checkByteStringIsUtf8(value);
               this.bitField0_ |= 4;
               this.dataSourceAPIId_ = value;
               this.onChanged();
               return this;
            }
         }

         public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder)super.setUnknownFields(unknownFields);
         }

         public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder)super.mergeUnknownFields(unknownFields);
         }
      }
   }

   public interface DataSourceOrBuilder extends MessageOrBuilder {
      boolean hasId();

      String getId();

      ByteString getIdBytes();

      List<Relationship> getArgumentsList();

      Relationship getArguments(int index);

      int getArgumentsCount();

      List<? extends RelationshipOrBuilder> getArgumentsOrBuilderList();

      RelationshipOrBuilder getArgumentsOrBuilder(int index);

      boolean hasDataSourceAPIId();

      String getDataSourceAPIId();

      ByteString getDataSourceAPIIdBytes();
   }
}
