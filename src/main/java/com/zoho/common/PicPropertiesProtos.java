package com.zoho.common;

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
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.DimensionProtos.Dimension;
import com.zoho.common.DimensionProtos.DimensionOrBuilder;
import com.zoho.common.PictureTypeProtos.PictureType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PicPropertiesProtos {
   private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u001acommon/picproperties.proto\u0012\u000fcom.zoho.common\u001a\u0016common/dimension.proto\u001a\u0018common/picturetype.proto\u001a\u001ccommon/protoextensions.proto\"\u00e5\u0002\n\rPicProperties\u0012\u0018\n\u0003key\u0018\u0001 \u0001(\tB\u0006\u00ca\u00c6'\u0002\b\u0001H\0\u0088\u0001\u0001\u0012:\n\u0004prop\u0018\u0002 \u0001(\u000b2'.com.zoho.common.PicProperties.PropertyH\u0001\u0088\u0001\u0001\u0012=\n\u0004meta\u0018\u0003 \u0001(\u000b2*.com.zoho.common.PicProperties.MetaDetailsH\u0002\u0088\u0001\u0001\u001a@\n\bProperty\u0012,\n\u0003dim\u0018\u0001 \u0001(\u000b2\u001a.com.zoho.common.DimensionH\0\u0088\u0001\u0001B\u0006\n\u0004_dim\u001ac\n\u000bMetaDetails\u0012\u0011\n\u0004name\u0018\u0001 \u0001(\tH\0\u0088\u0001\u0001\u0012/\n\u0004type\u0018\u0002 \u0001(\u000e2\u001c.com.zoho.common.PictureTypeH\u0001\u0088\u0001\u0001B\u0007\n\u0005_nameB\u0007\n\u0005_typeB\u0006\n\u0004_keyB\u0007\n\u0005_propB\u0007\n\u0005_metaB&\n\u000fcom.zoho.commonB\u0013PicPropertiesProtosb\u0006proto3"}, new Descriptors.FileDescriptor[]{DimensionProtos.getDescriptor(), PictureTypeProtos.getDescriptor(), ProtoExtensionsProtos.getDescriptor()});
   private static final Descriptors.Descriptor internal_static_com_zoho_common_PicProperties_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_common_PicProperties_fieldAccessorTable;
   private static final Descriptors.Descriptor internal_static_com_zoho_common_PicProperties_Property_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_common_PicProperties_Property_fieldAccessorTable;
   private static final Descriptors.Descriptor internal_static_com_zoho_common_PicProperties_MetaDetails_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_common_PicProperties_MetaDetails_fieldAccessorTable;

   private PicPropertiesProtos() {
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   static {
      String[] fieldNames = new String[]{"Key", "Prop", "Meta", "Key", "Prop", "Meta"};
      internal_static_com_zoho_common_PicProperties_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_common_PicProperties_descriptor, fieldNames);
      internal_static_com_zoho_common_PicProperties_Property_descriptor = (Descriptors.Descriptor)internal_static_com_zoho_common_PicProperties_descriptor.getNestedTypes().get(0);
      fieldNames = new String[]{"Dim", "Dim"};
      internal_static_com_zoho_common_PicProperties_Property_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_common_PicProperties_Property_descriptor, fieldNames);
      internal_static_com_zoho_common_PicProperties_MetaDetails_descriptor = (Descriptors.Descriptor)internal_static_com_zoho_common_PicProperties_descriptor.getNestedTypes().get(1);
      fieldNames = new String[]{"Name", "Type", "Name", "Type"};
      internal_static_com_zoho_common_PicProperties_MetaDetails_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_common_PicProperties_MetaDetails_descriptor, fieldNames);
      ExtensionRegistry registry = ExtensionRegistry.newInstance();
      registry.add(ProtoExtensionsProtos.customOptions);
      Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
      DimensionProtos.getDescriptor();
      PictureTypeProtos.getDescriptor();
      ProtoExtensionsProtos.getDescriptor();
   }

   public static final class PicProperties extends GeneratedMessageV3 implements PicPropertiesOrBuilder {
      private int bitField0_;
      public static final int KEY_FIELD_NUMBER = 1;
      private volatile Object key_;
      public static final int PROP_FIELD_NUMBER = 2;
      private PicPropertiesProtos.PicProperties.Property prop_;
      public static final int META_FIELD_NUMBER = 3;
      private PicPropertiesProtos.PicProperties.MetaDetails meta_;
      private byte memoizedIsInitialized;
      private static final PicPropertiesProtos.PicProperties DEFAULT_INSTANCE = new PicPropertiesProtos.PicProperties();
      private static final Parser<PicPropertiesProtos.PicProperties> PARSER = new AbstractParser<PicPropertiesProtos.PicProperties>() {
         public PicPropertiesProtos.PicProperties parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new PicPropertiesProtos.PicProperties(input, extensionRegistry);
         }
      };

      private PicProperties(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private PicProperties() {
         this.memoizedIsInitialized = -1;
         this.key_ = "";
      }

      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new PicPropertiesProtos.PicProperties();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private PicProperties(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;

            while(true) {
               while(!done) {
                  try {
                     int tag = input.readTag();
                     PicPropertiesProtos.PicProperties.Property.Builder propSubBuilder;
                     PicPropertiesProtos.PicProperties.MetaDetails.Builder subBuilder;
                     switch(tag) {
                     case 0:
                        done = true;
                        break;
                     case 10:
                        String s = input.readStringRequireUtf8();
                        this.bitField0_ |= 1;
                        this.key_ = s;
                        break;
                     case 18:
                        propSubBuilder = null;
                        if ((this.bitField0_ & 2) != 0) {
                           propSubBuilder = this.prop_.toBuilder();
                        }

                        this.prop_ = (PicPropertiesProtos.PicProperties.Property)input.readMessage(PicPropertiesProtos.PicProperties.Property.parser(), extensionRegistry);
                        if (propSubBuilder != null) {
                           propSubBuilder.mergeFrom(this.prop_);
                           this.prop_ = propSubBuilder.buildPartial();
                        }

                        this.bitField0_ |= 2;
                        break;
                     case 26:
                        subBuilder = null;
                        if ((this.bitField0_ & 4) != 0) {
                           subBuilder = this.meta_.toBuilder();
                        }

                        this.meta_ = (PicPropertiesProtos.PicProperties.MetaDetails)input.readMessage(PicPropertiesProtos.PicProperties.MetaDetails.parser(), extensionRegistry);
                        if (subBuilder != null) {
                           subBuilder.mergeFrom(this.meta_);
                           this.meta_ = subBuilder.buildPartial();
                        }

                        this.bitField0_ |= 4;
                        break;
                     default:
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                           done = true;
                        }
                     }
                  } catch (InvalidProtocolBufferException e) {
                     throw e.setUnfinishedMessage(this);
                  } catch (IOException e) {
                     throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                  } finally {
                     this.unknownFields = unknownFields.build();
                     this.makeExtensionsImmutable();
                  }
               }

               return;
            }
         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return PicPropertiesProtos.internal_static_com_zoho_common_PicProperties_descriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return PicPropertiesProtos.internal_static_com_zoho_common_PicProperties_fieldAccessorTable.ensureFieldAccessorsInitialized(PicPropertiesProtos.PicProperties.class, PicPropertiesProtos.PicProperties.Builder.class);
      }

      public boolean hasKey() {
         return (this.bitField0_ & 1) != 0;
      }

      public String getKey() {
         Object ref = this.key_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.key_ = s;
            return s;
         }
      }

      public ByteString getKeyBytes() {
         Object ref = this.key_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.key_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public boolean hasProp() {
         return (this.bitField0_ & 2) != 0;
      }

      public PicPropertiesProtos.PicProperties.Property getProp() {
         return this.prop_ == null ? PicPropertiesProtos.PicProperties.Property.getDefaultInstance() : this.prop_;
      }

      public PicPropertiesProtos.PicProperties.PropertyOrBuilder getPropOrBuilder() {
         return this.prop_ == null ? PicPropertiesProtos.PicProperties.Property.getDefaultInstance() : this.prop_;
      }

      public boolean hasMeta() {
         return (this.bitField0_ & 4) != 0;
      }

      public PicPropertiesProtos.PicProperties.MetaDetails getMeta() {
         return this.meta_ == null ? PicPropertiesProtos.PicProperties.MetaDetails.getDefaultInstance() : this.meta_;
      }

      public PicPropertiesProtos.PicProperties.MetaDetailsOrBuilder getMetaOrBuilder() {
         return this.meta_ == null ? PicPropertiesProtos.PicProperties.MetaDetails.getDefaultInstance() : this.meta_;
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
            GeneratedMessageV3.writeString(output, 1, this.key_);
         }

         if ((this.bitField0_ & 2) != 0) {
            output.writeMessage(2, this.getProp());
         }

         if ((this.bitField0_ & 4) != 0) {
            output.writeMessage(3, this.getMeta());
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
               size += GeneratedMessageV3.computeStringSize(1, this.key_);
            }

            if ((this.bitField0_ & 2) != 0) {
               size += CodedOutputStream.computeMessageSize(2, this.getProp());
            }

            if ((this.bitField0_ & 4) != 0) {
               size += CodedOutputStream.computeMessageSize(3, this.getMeta());
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof PicPropertiesProtos.PicProperties)) {
            return super.equals(obj);
         } else {
            PicPropertiesProtos.PicProperties other = (PicPropertiesProtos.PicProperties)obj;
            if (this.hasKey() != other.hasKey()) {
               return false;
            } else if (this.hasKey() && !this.getKey().equals(other.getKey())) {
               return false;
            } else if (this.hasProp() != other.hasProp()) {
               return false;
            } else if (this.hasProp() && !this.getProp().equals(other.getProp())) {
               return false;
            } else if (this.hasMeta() != other.hasMeta()) {
               return false;
            } else if (this.hasMeta() && !this.getMeta().equals(other.getMeta())) {
               return false;
            } else {
               return this.unknownFields.equals(other.unknownFields);
            }
         }
      }

      public int hashCode() {
         int size = this.memoizedHashCode;
         if (size != 0) {
            return size;
         } else {
            size = 41;
            size = 19 * size + getDescriptor().hashCode();
            if (this.hasKey()) {
               size = 37 * size + 1;
               size = 53 * size + this.getKey().hashCode();
            }

            if (this.hasProp()) {
               size = 37 * size + 2;
               size = 53 * size + this.getProp().hashCode();
            }

            if (this.hasMeta()) {
               size = 37 * size + 3;
               size = 53 * size + this.getMeta().hashCode();
            }

            size = 29 * size + this.unknownFields.hashCode();
            this.memoizedHashCode = size;
            return size;
         }
      }

      public static PicPropertiesProtos.PicProperties parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (PicPropertiesProtos.PicProperties)PARSER.parseFrom(data);
      }

      public static PicPropertiesProtos.PicProperties parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (PicPropertiesProtos.PicProperties)PARSER.parseFrom(data, extensionRegistry);
      }

      public static PicPropertiesProtos.PicProperties parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (PicPropertiesProtos.PicProperties)PARSER.parseFrom(data);
      }

      public static PicPropertiesProtos.PicProperties parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (PicPropertiesProtos.PicProperties)PARSER.parseFrom(data, extensionRegistry);
      }

      public static PicPropertiesProtos.PicProperties parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (PicPropertiesProtos.PicProperties)PARSER.parseFrom(data);
      }

      public static PicPropertiesProtos.PicProperties parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (PicPropertiesProtos.PicProperties)PARSER.parseFrom(data, extensionRegistry);
      }

      public static PicPropertiesProtos.PicProperties parseFrom(InputStream input) throws IOException {
         return (PicPropertiesProtos.PicProperties)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static PicPropertiesProtos.PicProperties parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (PicPropertiesProtos.PicProperties)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static PicPropertiesProtos.PicProperties parseDelimitedFrom(InputStream input) throws IOException {
         return (PicPropertiesProtos.PicProperties)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static PicPropertiesProtos.PicProperties parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (PicPropertiesProtos.PicProperties)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static PicPropertiesProtos.PicProperties parseFrom(CodedInputStream input) throws IOException {
         return (PicPropertiesProtos.PicProperties)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static PicPropertiesProtos.PicProperties parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (PicPropertiesProtos.PicProperties)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public PicPropertiesProtos.PicProperties.Builder newBuilderForType() {
         return newBuilder();
      }

      public static PicPropertiesProtos.PicProperties.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static PicPropertiesProtos.PicProperties.Builder newBuilder(PicPropertiesProtos.PicProperties prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public PicPropertiesProtos.PicProperties.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new PicPropertiesProtos.PicProperties.Builder() : (new PicPropertiesProtos.PicProperties.Builder()).mergeFrom(this);
      }

      public PicPropertiesProtos.PicProperties.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         PicPropertiesProtos.PicProperties.Builder builder = new PicPropertiesProtos.PicProperties.Builder(parent);
         return builder;
      }

      public static PicPropertiesProtos.PicProperties getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<PicPropertiesProtos.PicProperties> parser() {
         return PARSER;
      }

      public Parser<PicPropertiesProtos.PicProperties> getParserForType() {
         return PARSER;
      }

      public PicPropertiesProtos.PicProperties getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends GeneratedMessageV3.Builder<PicPropertiesProtos.PicProperties.Builder> implements PicPropertiesProtos.PicPropertiesOrBuilder {
         private int bitField0_;
         private Object key_;
         private PicPropertiesProtos.PicProperties.Property prop_;
         private SingleFieldBuilderV3<PicPropertiesProtos.PicProperties.Property, PicPropertiesProtos.PicProperties.Property.Builder, PicPropertiesProtos.PicProperties.PropertyOrBuilder> propBuilder_;
         private PicPropertiesProtos.PicProperties.MetaDetails meta_;
         private SingleFieldBuilderV3<PicPropertiesProtos.PicProperties.MetaDetails, PicPropertiesProtos.PicProperties.MetaDetails.Builder, PicPropertiesProtos.PicProperties.MetaDetailsOrBuilder> metaBuilder_;

         public static final Descriptors.Descriptor getDescriptor() {
            return PicPropertiesProtos.internal_static_com_zoho_common_PicProperties_descriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return PicPropertiesProtos.internal_static_com_zoho_common_PicProperties_fieldAccessorTable.ensureFieldAccessorsInitialized(PicPropertiesProtos.PicProperties.class, PicPropertiesProtos.PicProperties.Builder.class);
         }

         private Builder() {
            this.key_ = "";
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.key_ = "";
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (PicPropertiesProtos.PicProperties.alwaysUseFieldBuilders) {
               this.getPropFieldBuilder();
               this.getMetaFieldBuilder();
            }

         }

         public PicPropertiesProtos.PicProperties.Builder clear() {
            super.clear();
            this.key_ = "";
            this.bitField0_ &= -2;
            if (this.propBuilder_ == null) {
               this.prop_ = null;
            } else {
               this.propBuilder_.clear();
            }

            this.bitField0_ &= -3;
            if (this.metaBuilder_ == null) {
               this.meta_ = null;
            } else {
               this.metaBuilder_.clear();
            }

            this.bitField0_ &= -5;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return PicPropertiesProtos.internal_static_com_zoho_common_PicProperties_descriptor;
         }

         public PicPropertiesProtos.PicProperties getDefaultInstanceForType() {
            return PicPropertiesProtos.PicProperties.getDefaultInstance();
         }

         public PicPropertiesProtos.PicProperties build() {
            PicPropertiesProtos.PicProperties result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public PicPropertiesProtos.PicProperties buildPartial() {
            PicPropertiesProtos.PicProperties result = new PicPropertiesProtos.PicProperties(this);
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) != 0) {
               to_bitField0_ |= 1;
            }

            result.key_ = this.key_;
            if ((from_bitField0_ & 2) != 0) {
               if (this.propBuilder_ == null) {
                  result.prop_ = this.prop_;
               } else {
                  result.prop_ = (PicPropertiesProtos.PicProperties.Property)this.propBuilder_.build();
               }

               to_bitField0_ |= 2;
            }

            if ((from_bitField0_ & 4) != 0) {
               if (this.metaBuilder_ == null) {
                  result.meta_ = this.meta_;
               } else {
                  result.meta_ = (PicPropertiesProtos.PicProperties.MetaDetails)this.metaBuilder_.build();
               }

               to_bitField0_ |= 4;
            }

            result.bitField0_ = to_bitField0_;
            this.onBuilt();
            return result;
         }

         public PicPropertiesProtos.PicProperties.Builder clone() {
            return (PicPropertiesProtos.PicProperties.Builder)super.clone();
         }

         public PicPropertiesProtos.PicProperties.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (PicPropertiesProtos.PicProperties.Builder)super.setField(field, value);
         }

         public PicPropertiesProtos.PicProperties.Builder clearField(Descriptors.FieldDescriptor field) {
            return (PicPropertiesProtos.PicProperties.Builder)super.clearField(field);
         }

         public PicPropertiesProtos.PicProperties.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (PicPropertiesProtos.PicProperties.Builder)super.clearOneof(oneof);
         }

         public PicPropertiesProtos.PicProperties.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (PicPropertiesProtos.PicProperties.Builder)super.setRepeatedField(field, index, value);
         }

         public PicPropertiesProtos.PicProperties.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (PicPropertiesProtos.PicProperties.Builder)super.addRepeatedField(field, value);
         }

         public PicPropertiesProtos.PicProperties.Builder mergeFrom(Message other) {
            if (other instanceof PicPropertiesProtos.PicProperties) {
               return this.mergeFrom((PicPropertiesProtos.PicProperties)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public PicPropertiesProtos.PicProperties.Builder mergeFrom(PicPropertiesProtos.PicProperties other) {
            if (other == PicPropertiesProtos.PicProperties.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasKey()) {
                  this.bitField0_ |= 1;
                  this.key_ = other.key_;
                  this.onChanged();
               }

               if (other.hasProp()) {
                  this.mergeProp(other.getProp());
               }

               if (other.hasMeta()) {
                  this.mergeMeta(other.getMeta());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public PicPropertiesProtos.PicProperties.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            PicPropertiesProtos.PicProperties parsedMessage = null;

            try {
               parsedMessage = (PicPropertiesProtos.PicProperties)PicPropertiesProtos.PicProperties.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (PicPropertiesProtos.PicProperties)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public boolean hasKey() {
            return (this.bitField0_ & 1) != 0;
         }

         public String getKey() {
            Object ref = this.key_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.key_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getKeyBytes() {
            Object ref = this.key_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.key_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public PicPropertiesProtos.PicProperties.Builder setKey(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 1;
               this.key_ = value;
               this.onChanged();
               return this;
            }
         }

         public PicPropertiesProtos.PicProperties.Builder clearKey() {
            this.bitField0_ &= -2;
            this.key_ = PicPropertiesProtos.PicProperties.getDefaultInstance().getKey();
            this.onChanged();
            return this;
         }

         public PicPropertiesProtos.PicProperties.Builder setKeyBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               checkByteStringIsUtf8(value);
               this.bitField0_ |= 1;
               this.key_ = value;
               this.onChanged();
               return this;
            }
         }

         public boolean hasProp() {
            return (this.bitField0_ & 2) != 0;
         }

         public PicPropertiesProtos.PicProperties.Property getProp() {
            if (this.propBuilder_ == null) {
               return this.prop_ == null ? PicPropertiesProtos.PicProperties.Property.getDefaultInstance() : this.prop_;
            } else {
               return (PicPropertiesProtos.PicProperties.Property)this.propBuilder_.getMessage();
            }
         }

         public PicPropertiesProtos.PicProperties.Builder setProp(PicPropertiesProtos.PicProperties.Property value) {
            if (this.propBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.prop_ = value;
               this.onChanged();
            } else {
               this.propBuilder_.setMessage(value);
            }

            this.bitField0_ |= 2;
            return this;
         }

         public PicPropertiesProtos.PicProperties.Builder setProp(PicPropertiesProtos.PicProperties.Property.Builder builderForValue) {
            if (this.propBuilder_ == null) {
               this.prop_ = builderForValue.build();
               this.onChanged();
            } else {
               this.propBuilder_.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 2;
            return this;
         }

         public PicPropertiesProtos.PicProperties.Builder mergeProp(PicPropertiesProtos.PicProperties.Property value) {
            if (this.propBuilder_ == null) {
               if ((this.bitField0_ & 2) != 0 && this.prop_ != null && this.prop_ != PicPropertiesProtos.PicProperties.Property.getDefaultInstance()) {
                  this.prop_ = PicPropertiesProtos.PicProperties.Property.newBuilder(this.prop_).mergeFrom(value).buildPartial();
               } else {
                  this.prop_ = value;
               }

               this.onChanged();
            } else {
               this.propBuilder_.mergeFrom(value);
            }

            this.bitField0_ |= 2;
            return this;
         }

         public PicPropertiesProtos.PicProperties.Builder clearProp() {
            if (this.propBuilder_ == null) {
               this.prop_ = null;
               this.onChanged();
            } else {
               this.propBuilder_.clear();
            }

            this.bitField0_ &= -3;
            return this;
         }

         public PicPropertiesProtos.PicProperties.Property.Builder getPropBuilder() {
            this.bitField0_ |= 2;
            this.onChanged();
            return (PicPropertiesProtos.PicProperties.Property.Builder)this.getPropFieldBuilder().getBuilder();
         }

         public PicPropertiesProtos.PicProperties.PropertyOrBuilder getPropOrBuilder() {
            if (this.propBuilder_ != null) {
               return (PicPropertiesProtos.PicProperties.PropertyOrBuilder)this.propBuilder_.getMessageOrBuilder();
            } else {
               return this.prop_ == null ? PicPropertiesProtos.PicProperties.Property.getDefaultInstance() : this.prop_;
            }
         }

         private SingleFieldBuilderV3<PicPropertiesProtos.PicProperties.Property, PicPropertiesProtos.PicProperties.Property.Builder, PicPropertiesProtos.PicProperties.PropertyOrBuilder> getPropFieldBuilder() {
            if (this.propBuilder_ == null) {
               this.propBuilder_ = new SingleFieldBuilderV3(this.getProp(), this.getParentForChildren(), this.isClean());
               this.prop_ = null;
            }

            return this.propBuilder_;
         }

         public boolean hasMeta() {
            return (this.bitField0_ & 4) != 0;
         }

         public PicPropertiesProtos.PicProperties.MetaDetails getMeta() {
            if (this.metaBuilder_ == null) {
               return this.meta_ == null ? PicPropertiesProtos.PicProperties.MetaDetails.getDefaultInstance() : this.meta_;
            } else {
               return (PicPropertiesProtos.PicProperties.MetaDetails)this.metaBuilder_.getMessage();
            }
         }

         public PicPropertiesProtos.PicProperties.Builder setMeta(PicPropertiesProtos.PicProperties.MetaDetails value) {
            if (this.metaBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.meta_ = value;
               this.onChanged();
            } else {
               this.metaBuilder_.setMessage(value);
            }

            this.bitField0_ |= 4;
            return this;
         }

         public PicPropertiesProtos.PicProperties.Builder setMeta(PicPropertiesProtos.PicProperties.MetaDetails.Builder builderForValue) {
            if (this.metaBuilder_ == null) {
               this.meta_ = builderForValue.build();
               this.onChanged();
            } else {
               this.metaBuilder_.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 4;
            return this;
         }

         public PicPropertiesProtos.PicProperties.Builder mergeMeta(PicPropertiesProtos.PicProperties.MetaDetails value) {
            if (this.metaBuilder_ == null) {
               if ((this.bitField0_ & 4) != 0 && this.meta_ != null && this.meta_ != PicPropertiesProtos.PicProperties.MetaDetails.getDefaultInstance()) {
                  this.meta_ = PicPropertiesProtos.PicProperties.MetaDetails.newBuilder(this.meta_).mergeFrom(value).buildPartial();
               } else {
                  this.meta_ = value;
               }

               this.onChanged();
            } else {
               this.metaBuilder_.mergeFrom(value);
            }

            this.bitField0_ |= 4;
            return this;
         }

         public PicPropertiesProtos.PicProperties.Builder clearMeta() {
            if (this.metaBuilder_ == null) {
               this.meta_ = null;
               this.onChanged();
            } else {
               this.metaBuilder_.clear();
            }

            this.bitField0_ &= -5;
            return this;
         }

         public PicPropertiesProtos.PicProperties.MetaDetails.Builder getMetaBuilder() {
            this.bitField0_ |= 4;
            this.onChanged();
            return (PicPropertiesProtos.PicProperties.MetaDetails.Builder)this.getMetaFieldBuilder().getBuilder();
         }

         public PicPropertiesProtos.PicProperties.MetaDetailsOrBuilder getMetaOrBuilder() {
            if (this.metaBuilder_ != null) {
               return (PicPropertiesProtos.PicProperties.MetaDetailsOrBuilder)this.metaBuilder_.getMessageOrBuilder();
            } else {
               return this.meta_ == null ? PicPropertiesProtos.PicProperties.MetaDetails.getDefaultInstance() : this.meta_;
            }
         }

         private SingleFieldBuilderV3<PicPropertiesProtos.PicProperties.MetaDetails, PicPropertiesProtos.PicProperties.MetaDetails.Builder, PicPropertiesProtos.PicProperties.MetaDetailsOrBuilder> getMetaFieldBuilder() {
            if (this.metaBuilder_ == null) {
               this.metaBuilder_ = new SingleFieldBuilderV3(this.getMeta(), this.getParentForChildren(), this.isClean());
               this.meta_ = null;
            }

            return this.metaBuilder_;
         }

         public final PicPropertiesProtos.PicProperties.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (PicPropertiesProtos.PicProperties.Builder)super.setUnknownFields(unknownFields);
         }

         public final PicPropertiesProtos.PicProperties.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (PicPropertiesProtos.PicProperties.Builder)super.mergeUnknownFields(unknownFields);
         }
      }

      public static final class Property extends GeneratedMessageV3 implements PicPropertiesProtos.PicProperties.PropertyOrBuilder {
         private int bitField0_;
         public static final int DIM_FIELD_NUMBER = 1;
         private Dimension dim_;
         private byte memoizedIsInitialized;
         private static final PicPropertiesProtos.PicProperties.Property DEFAULT_INSTANCE = new PicPropertiesProtos.PicProperties.Property();
         private static final Parser<PicPropertiesProtos.PicProperties.Property> PARSER = new AbstractParser<PicPropertiesProtos.PicProperties.Property>() {
            public PicPropertiesProtos.PicProperties.Property parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
               return new PicPropertiesProtos.PicProperties.Property(input, extensionRegistry);
            }
         };

         private Property(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
         }

         private Property() {
            this.memoizedIsInitialized = -1;
         }

         public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PicPropertiesProtos.PicProperties.Property();
         }

         public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
         }

         private Property(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
               throw new NullPointerException();
            } else {
               UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
               boolean done = false;

               while(true) {
                  while(!done) {
                     try {
                        int tag = input.readTag();
                        Dimension.Builder subBuilder;
                        switch(tag) {
                        case 0:
                           done = true;
                           break;
                        case 10:
                           subBuilder = null;
                           if ((this.bitField0_ & 1) != 0) {
                              subBuilder = this.dim_.toBuilder();
                           }

                           this.dim_ = (Dimension)input.readMessage(Dimension.parser(), extensionRegistry);
                           if (subBuilder != null) {
                              subBuilder.mergeFrom(this.dim_);
                              this.dim_ = subBuilder.buildPartial();
                           }

                           this.bitField0_ |= 1;
                           break;
                        default:
                           if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                              done = true;
                           }
                        }
                     } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                     } catch (IOException e) {
                        throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                     } finally {
                        this.unknownFields = unknownFields.build();
                        this.makeExtensionsImmutable();
                     }
                  }

                  return;
               }
            }
         }

         public static final Descriptors.Descriptor getDescriptor() {
            return PicPropertiesProtos.internal_static_com_zoho_common_PicProperties_Property_descriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return PicPropertiesProtos.internal_static_com_zoho_common_PicProperties_Property_fieldAccessorTable.ensureFieldAccessorsInitialized(PicPropertiesProtos.PicProperties.Property.class, PicPropertiesProtos.PicProperties.Property.Builder.class);
         }

         public boolean hasDim() {
            return (this.bitField0_ & 1) != 0;
         }

         public Dimension getDim() {
            return this.dim_ == null ? Dimension.getDefaultInstance() : this.dim_;
         }

         public DimensionOrBuilder getDimOrBuilder() {
            return this.dim_ == null ? Dimension.getDefaultInstance() : this.dim_;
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
               output.writeMessage(1, this.getDim());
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
                  size += CodedOutputStream.computeMessageSize(1, this.getDim());
               }

               size += this.unknownFields.getSerializedSize();
               this.memoizedSize = size;
               return size;
            }
         }

         public boolean equals(Object obj) {
            if (obj == this) {
               return true;
            } else if (!(obj instanceof PicPropertiesProtos.PicProperties.Property)) {
               return super.equals(obj);
            } else {
               PicPropertiesProtos.PicProperties.Property other = (PicPropertiesProtos.PicProperties.Property)obj;
               if (this.hasDim() != other.hasDim()) {
                  return false;
               } else if (this.hasDim() && !this.getDim().equals(other.getDim())) {
                  return false;
               } else {
                  return this.unknownFields.equals(other.unknownFields);
               }
            }
         }

         public int hashCode() {
            int size = this.memoizedHashCode;
            if (size != 0) {
               return size;
            } else {
               size = 41;
               size = 19 * size + getDescriptor().hashCode();
               if (this.hasDim()) {
                  size = 37 * size + 1;
                  size = 53 * size + this.getDim().hashCode();
               }

               size = 29 * size + this.unknownFields.hashCode();
               this.memoizedHashCode = size;
               return size;
            }
         }

         public static PicPropertiesProtos.PicProperties.Property parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (PicPropertiesProtos.PicProperties.Property)PARSER.parseFrom(data);
         }

         public static PicPropertiesProtos.PicProperties.Property parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PicPropertiesProtos.PicProperties.Property)PARSER.parseFrom(data, extensionRegistry);
         }

         public static PicPropertiesProtos.PicProperties.Property parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (PicPropertiesProtos.PicProperties.Property)PARSER.parseFrom(data);
         }

         public static PicPropertiesProtos.PicProperties.Property parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PicPropertiesProtos.PicProperties.Property)PARSER.parseFrom(data, extensionRegistry);
         }

         public static PicPropertiesProtos.PicProperties.Property parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (PicPropertiesProtos.PicProperties.Property)PARSER.parseFrom(data);
         }

         public static PicPropertiesProtos.PicProperties.Property parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PicPropertiesProtos.PicProperties.Property)PARSER.parseFrom(data, extensionRegistry);
         }

         public static PicPropertiesProtos.PicProperties.Property parseFrom(InputStream input) throws IOException {
            return (PicPropertiesProtos.PicProperties.Property)GeneratedMessageV3.parseWithIOException(PARSER, input);
         }

         public static PicPropertiesProtos.PicProperties.Property parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PicPropertiesProtos.PicProperties.Property)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
         }

         public static PicPropertiesProtos.PicProperties.Property parseDelimitedFrom(InputStream input) throws IOException {
            return (PicPropertiesProtos.PicProperties.Property)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
         }

         public static PicPropertiesProtos.PicProperties.Property parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PicPropertiesProtos.PicProperties.Property)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
         }

         public static PicPropertiesProtos.PicProperties.Property parseFrom(CodedInputStream input) throws IOException {
            return (PicPropertiesProtos.PicProperties.Property)GeneratedMessageV3.parseWithIOException(PARSER, input);
         }

         public static PicPropertiesProtos.PicProperties.Property parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PicPropertiesProtos.PicProperties.Property)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
         }

         public PicPropertiesProtos.PicProperties.Property.Builder newBuilderForType() {
            return newBuilder();
         }

         public static PicPropertiesProtos.PicProperties.Property.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
         }

         public static PicPropertiesProtos.PicProperties.Property.Builder newBuilder(PicPropertiesProtos.PicProperties.Property prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
         }

         public PicPropertiesProtos.PicProperties.Property.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new PicPropertiesProtos.PicProperties.Property.Builder() : (new PicPropertiesProtos.PicProperties.Property.Builder()).mergeFrom(this);
         }

         public PicPropertiesProtos.PicProperties.Property.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            PicPropertiesProtos.PicProperties.Property.Builder builder = new PicPropertiesProtos.PicProperties.Property.Builder(parent);
            return builder;
         }

         public static PicPropertiesProtos.PicProperties.Property getDefaultInstance() {
            return DEFAULT_INSTANCE;
         }

         public static Parser<PicPropertiesProtos.PicProperties.Property> parser() {
            return PARSER;
         }

         public Parser<PicPropertiesProtos.PicProperties.Property> getParserForType() {
            return PARSER;
         }

         public PicPropertiesProtos.PicProperties.Property getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
         }

         public static final class Builder extends GeneratedMessageV3.Builder<PicPropertiesProtos.PicProperties.Property.Builder> implements PicPropertiesProtos.PicProperties.PropertyOrBuilder {
            private int bitField0_;
            private Dimension dim_;
            private SingleFieldBuilderV3<Dimension, Dimension.Builder, DimensionOrBuilder> dimBuilder_;

            public static final Descriptors.Descriptor getDescriptor() {
               return PicPropertiesProtos.internal_static_com_zoho_common_PicProperties_Property_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
               return PicPropertiesProtos.internal_static_com_zoho_common_PicProperties_Property_fieldAccessorTable.ensureFieldAccessorsInitialized(PicPropertiesProtos.PicProperties.Property.class, PicPropertiesProtos.PicProperties.Property.Builder.class);
            }

            private Builder() {
               this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
               super(parent);
               this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
               if (PicPropertiesProtos.PicProperties.Property.alwaysUseFieldBuilders) {
                  this.getDimFieldBuilder();
               }

            }

            public PicPropertiesProtos.PicProperties.Property.Builder clear() {
               super.clear();
               if (this.dimBuilder_ == null) {
                  this.dim_ = null;
               } else {
                  this.dimBuilder_.clear();
               }

               this.bitField0_ &= -2;
               return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
               return PicPropertiesProtos.internal_static_com_zoho_common_PicProperties_Property_descriptor;
            }

            public PicPropertiesProtos.PicProperties.Property getDefaultInstanceForType() {
               return PicPropertiesProtos.PicProperties.Property.getDefaultInstance();
            }

            public PicPropertiesProtos.PicProperties.Property build() {
               PicPropertiesProtos.PicProperties.Property result = this.buildPartial();
               if (!result.isInitialized()) {
                  throw newUninitializedMessageException(result);
               } else {
                  return result;
               }
            }

            public PicPropertiesProtos.PicProperties.Property buildPartial() {
               PicPropertiesProtos.PicProperties.Property result = new PicPropertiesProtos.PicProperties.Property(this);
               int from_bitField0_ = this.bitField0_;
               int to_bitField0_ = 0;
               if ((from_bitField0_ & 1) != 0) {
                  if (this.dimBuilder_ == null) {
                     result.dim_ = this.dim_;
                  } else {
                     result.dim_ = (Dimension)this.dimBuilder_.build();
                  }

                  to_bitField0_ |= 1;
               }

               result.bitField0_ = to_bitField0_;
               this.onBuilt();
               return result;
            }

            public PicPropertiesProtos.PicProperties.Property.Builder clone() {
               return (PicPropertiesProtos.PicProperties.Property.Builder)super.clone();
            }

            public PicPropertiesProtos.PicProperties.Property.Builder setField(Descriptors.FieldDescriptor field, Object value) {
               return (PicPropertiesProtos.PicProperties.Property.Builder)super.setField(field, value);
            }

            public PicPropertiesProtos.PicProperties.Property.Builder clearField(Descriptors.FieldDescriptor field) {
               return (PicPropertiesProtos.PicProperties.Property.Builder)super.clearField(field);
            }

            public PicPropertiesProtos.PicProperties.Property.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
               return (PicPropertiesProtos.PicProperties.Property.Builder)super.clearOneof(oneof);
            }

            public PicPropertiesProtos.PicProperties.Property.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
               return (PicPropertiesProtos.PicProperties.Property.Builder)super.setRepeatedField(field, index, value);
            }

            public PicPropertiesProtos.PicProperties.Property.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
               return (PicPropertiesProtos.PicProperties.Property.Builder)super.addRepeatedField(field, value);
            }

            public PicPropertiesProtos.PicProperties.Property.Builder mergeFrom(Message other) {
               if (other instanceof PicPropertiesProtos.PicProperties.Property) {
                  return this.mergeFrom((PicPropertiesProtos.PicProperties.Property)other);
               } else {
                  super.mergeFrom(other);
                  return this;
               }
            }

            public PicPropertiesProtos.PicProperties.Property.Builder mergeFrom(PicPropertiesProtos.PicProperties.Property other) {
               if (other == PicPropertiesProtos.PicProperties.Property.getDefaultInstance()) {
                  return this;
               } else {
                  if (other.hasDim()) {
                     this.mergeDim(other.getDim());
                  }

                  this.mergeUnknownFields(other.unknownFields);
                  this.onChanged();
                  return this;
               }
            }

            public final boolean isInitialized() {
               return true;
            }

            public PicPropertiesProtos.PicProperties.Property.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
               PicPropertiesProtos.PicProperties.Property parsedMessage = null;

               try {
                  parsedMessage = (PicPropertiesProtos.PicProperties.Property)PicPropertiesProtos.PicProperties.Property.PARSER.parsePartialFrom(input, extensionRegistry);
               } catch (InvalidProtocolBufferException e) {
                  parsedMessage = (PicPropertiesProtos.PicProperties.Property)e.getUnfinishedMessage();
                  throw e.unwrapIOException();
               } finally {
                  if (parsedMessage != null) {
                     this.mergeFrom(parsedMessage);
                  }

               }

               return this;
            }

            public boolean hasDim() {
               return (this.bitField0_ & 1) != 0;
            }

            public Dimension getDim() {
               if (this.dimBuilder_ == null) {
                  return this.dim_ == null ? Dimension.getDefaultInstance() : this.dim_;
               } else {
                  return (Dimension)this.dimBuilder_.getMessage();
               }
            }

            public PicPropertiesProtos.PicProperties.Property.Builder setDim(Dimension value) {
               if (this.dimBuilder_ == null) {
                  if (value == null) {
                     throw new NullPointerException();
                  }

                  this.dim_ = value;
                  this.onChanged();
               } else {
                  this.dimBuilder_.setMessage(value);
               }

               this.bitField0_ |= 1;
               return this;
            }

            public PicPropertiesProtos.PicProperties.Property.Builder setDim(Dimension.Builder builderForValue) {
               if (this.dimBuilder_ == null) {
                  this.dim_ = builderForValue.build();
                  this.onChanged();
               } else {
                  this.dimBuilder_.setMessage(builderForValue.build());
               }

               this.bitField0_ |= 1;
               return this;
            }

            public PicPropertiesProtos.PicProperties.Property.Builder mergeDim(Dimension value) {
               if (this.dimBuilder_ == null) {
                  if ((this.bitField0_ & 1) != 0 && this.dim_ != null && this.dim_ != Dimension.getDefaultInstance()) {
                     this.dim_ = Dimension.newBuilder(this.dim_).mergeFrom(value).buildPartial();
                  } else {
                     this.dim_ = value;
                  }

                  this.onChanged();
               } else {
                  this.dimBuilder_.mergeFrom(value);
               }

               this.bitField0_ |= 1;
               return this;
            }

            public PicPropertiesProtos.PicProperties.Property.Builder clearDim() {
               if (this.dimBuilder_ == null) {
                  this.dim_ = null;
                  this.onChanged();
               } else {
                  this.dimBuilder_.clear();
               }

               this.bitField0_ &= -2;
               return this;
            }

            public Dimension.Builder getDimBuilder() {
               this.bitField0_ |= 1;
               this.onChanged();
               return (Dimension.Builder)this.getDimFieldBuilder().getBuilder();
            }

            public DimensionOrBuilder getDimOrBuilder() {
               if (this.dimBuilder_ != null) {
                  return (DimensionOrBuilder)this.dimBuilder_.getMessageOrBuilder();
               } else {
                  return this.dim_ == null ? Dimension.getDefaultInstance() : this.dim_;
               }
            }

            private SingleFieldBuilderV3<Dimension, Dimension.Builder, DimensionOrBuilder> getDimFieldBuilder() {
               if (this.dimBuilder_ == null) {
                  this.dimBuilder_ = new SingleFieldBuilderV3(this.getDim(), this.getParentForChildren(), this.isClean());
                  this.dim_ = null;
               }

               return this.dimBuilder_;
            }

            public final PicPropertiesProtos.PicProperties.Property.Builder setUnknownFields(UnknownFieldSet unknownFields) {
               return (PicPropertiesProtos.PicProperties.Property.Builder)super.setUnknownFields(unknownFields);
            }

            public final PicPropertiesProtos.PicProperties.Property.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
               return (PicPropertiesProtos.PicProperties.Property.Builder)super.mergeUnknownFields(unknownFields);
            }
         }
      }

      public static final class MetaDetails extends GeneratedMessageV3 implements PicPropertiesProtos.PicProperties.MetaDetailsOrBuilder {
         private int bitField0_;
         public static final int NAME_FIELD_NUMBER = 1;
         private volatile Object name_;
         public static final int TYPE_FIELD_NUMBER = 2;
         private int type_;
         private byte memoizedIsInitialized;
         private static final PicPropertiesProtos.PicProperties.MetaDetails DEFAULT_INSTANCE = new PicPropertiesProtos.PicProperties.MetaDetails();
         private static final Parser<PicPropertiesProtos.PicProperties.MetaDetails> PARSER = new AbstractParser<PicPropertiesProtos.PicProperties.MetaDetails>() {
            public PicPropertiesProtos.PicProperties.MetaDetails parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
               return new PicPropertiesProtos.PicProperties.MetaDetails(input, extensionRegistry);
            }
         };

         private MetaDetails(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
         }

         private MetaDetails() {
            this.memoizedIsInitialized = -1;
            this.name_ = "";
            this.type_ = 0;
         }

         public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PicPropertiesProtos.PicProperties.MetaDetails();
         }

         public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
         }

         private MetaDetails(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
               throw new NullPointerException();
            } else {
               UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
               boolean done = false;

               while(true) {
                  while(!done) {
                     try {
                        int tag = input.readTag();
                        switch(tag) {
                        case 0:
                           done = true;
                           break;
                        case 10:
                           String s = input.readStringRequireUtf8();
                           this.bitField0_ |= 1;
                           this.name_ = s;
                           break;
                        case 16:
                           int rawValue = input.readEnum();
                           this.bitField0_ |= 2;
                           this.type_ = rawValue;
                           break;
                        default:
                           if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                              done = true;
                           }
                        }
                     } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                     } catch (IOException e) {
                        throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                     } finally {
                        this.unknownFields = unknownFields.build();
                        this.makeExtensionsImmutable();
                     }
                  }

                  return;
               }
            }
         }

         public static final Descriptors.Descriptor getDescriptor() {
            return PicPropertiesProtos.internal_static_com_zoho_common_PicProperties_MetaDetails_descriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return PicPropertiesProtos.internal_static_com_zoho_common_PicProperties_MetaDetails_fieldAccessorTable.ensureFieldAccessorsInitialized(PicPropertiesProtos.PicProperties.MetaDetails.class, PicPropertiesProtos.PicProperties.MetaDetails.Builder.class);
         }

         public boolean hasName() {
            return (this.bitField0_ & 1) != 0;
         }

         public String getName() {
            Object ref = this.name_;
            if (ref instanceof String) {
               return (String)ref;
            } else {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.name_ = s;
               return s;
            }
         }

         public ByteString getNameBytes() {
            Object ref = this.name_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.name_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public boolean hasType() {
            return (this.bitField0_ & 2) != 0;
         }

         public PictureType getType() {
            PictureType result = PictureType.valueOf(this.type_);
            return result == null ? PictureType.UNRECOGNIZED : result;
         }

         public int getTypeValue() {
            return this.type_;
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
               GeneratedMessageV3.writeString(output, 1, this.name_);
            }

            if ((this.bitField0_ & 2) != 0) {
               output.writeInt32(2, this.type_);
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
                  size += GeneratedMessageV3.computeStringSize(1, this.name_);
               }

               if ((this.bitField0_ & 2) != 0) {
                  size += CodedOutputStream.computeEnumSize(2, this.type_);
               }

               size += this.unknownFields.getSerializedSize();
               this.memoizedSize = size;
               return size;
            }
         }

         public boolean equals(Object obj) {
            if (obj == this) {
               return true;
            } else if (!(obj instanceof PicPropertiesProtos.PicProperties.MetaDetails)) {
               return super.equals(obj);
            } else {
               PicPropertiesProtos.PicProperties.MetaDetails other = (PicPropertiesProtos.PicProperties.MetaDetails)obj;
               if (this.hasName() != other.hasName()) {
                  return false;
               } else if (this.hasName() && !this.getName().equals(other.getName())) {
                  return false;
               } else if (this.hasType() != other.hasType()) {
                  return false;
               } else if (this.hasType() && this.type_ != other.type_) {
                  return false;
               } else {
                  return this.unknownFields.equals(other.unknownFields);
               }
            }
         }

         public int hashCode() {
            int size = this.memoizedHashCode;
            if (size != 0) {
               return size;
            } else {
               size = 41;
               size = 19 * size + getDescriptor().hashCode();
               if (this.hasName()) {
                  size = 37 * size + 1;
                  size = 53 * size + this.getName().hashCode();
               }

               if (this.hasType()) {
                  size = 37 * size + 2;
                  size = 53 * size + this.type_;
               }

               size = 29 * size + this.unknownFields.hashCode();
               this.memoizedHashCode = size;
               return size;
            }
         }

         public static PicPropertiesProtos.PicProperties.MetaDetails parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (PicPropertiesProtos.PicProperties.MetaDetails)PARSER.parseFrom(data);
         }

         public static PicPropertiesProtos.PicProperties.MetaDetails parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PicPropertiesProtos.PicProperties.MetaDetails)PARSER.parseFrom(data, extensionRegistry);
         }

         public static PicPropertiesProtos.PicProperties.MetaDetails parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (PicPropertiesProtos.PicProperties.MetaDetails)PARSER.parseFrom(data);
         }

         public static PicPropertiesProtos.PicProperties.MetaDetails parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PicPropertiesProtos.PicProperties.MetaDetails)PARSER.parseFrom(data, extensionRegistry);
         }

         public static PicPropertiesProtos.PicProperties.MetaDetails parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (PicPropertiesProtos.PicProperties.MetaDetails)PARSER.parseFrom(data);
         }

         public static PicPropertiesProtos.PicProperties.MetaDetails parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PicPropertiesProtos.PicProperties.MetaDetails)PARSER.parseFrom(data, extensionRegistry);
         }

         public static PicPropertiesProtos.PicProperties.MetaDetails parseFrom(InputStream input) throws IOException {
            return (PicPropertiesProtos.PicProperties.MetaDetails)GeneratedMessageV3.parseWithIOException(PARSER, input);
         }

         public static PicPropertiesProtos.PicProperties.MetaDetails parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PicPropertiesProtos.PicProperties.MetaDetails)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
         }

         public static PicPropertiesProtos.PicProperties.MetaDetails parseDelimitedFrom(InputStream input) throws IOException {
            return (PicPropertiesProtos.PicProperties.MetaDetails)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
         }

         public static PicPropertiesProtos.PicProperties.MetaDetails parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PicPropertiesProtos.PicProperties.MetaDetails)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
         }

         public static PicPropertiesProtos.PicProperties.MetaDetails parseFrom(CodedInputStream input) throws IOException {
            return (PicPropertiesProtos.PicProperties.MetaDetails)GeneratedMessageV3.parseWithIOException(PARSER, input);
         }

         public static PicPropertiesProtos.PicProperties.MetaDetails parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PicPropertiesProtos.PicProperties.MetaDetails)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
         }

         public PicPropertiesProtos.PicProperties.MetaDetails.Builder newBuilderForType() {
            return newBuilder();
         }

         public static PicPropertiesProtos.PicProperties.MetaDetails.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
         }

         public static PicPropertiesProtos.PicProperties.MetaDetails.Builder newBuilder(PicPropertiesProtos.PicProperties.MetaDetails prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
         }

         public PicPropertiesProtos.PicProperties.MetaDetails.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new PicPropertiesProtos.PicProperties.MetaDetails.Builder() : (new PicPropertiesProtos.PicProperties.MetaDetails.Builder()).mergeFrom(this);
         }

         public PicPropertiesProtos.PicProperties.MetaDetails.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            PicPropertiesProtos.PicProperties.MetaDetails.Builder builder = new PicPropertiesProtos.PicProperties.MetaDetails.Builder(parent);
            return builder;
         }

         public static PicPropertiesProtos.PicProperties.MetaDetails getDefaultInstance() {
            return DEFAULT_INSTANCE;
         }

         public static Parser<PicPropertiesProtos.PicProperties.MetaDetails> parser() {
            return PARSER;
         }

         public Parser<PicPropertiesProtos.PicProperties.MetaDetails> getParserForType() {
            return PARSER;
         }

         public PicPropertiesProtos.PicProperties.MetaDetails getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
         }

         public static final class Builder extends GeneratedMessageV3.Builder<PicPropertiesProtos.PicProperties.MetaDetails.Builder> implements PicPropertiesProtos.PicProperties.MetaDetailsOrBuilder {
            private int bitField0_;
            private Object name_;
            private int type_;

            public static final Descriptors.Descriptor getDescriptor() {
               return PicPropertiesProtos.internal_static_com_zoho_common_PicProperties_MetaDetails_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
               return PicPropertiesProtos.internal_static_com_zoho_common_PicProperties_MetaDetails_fieldAccessorTable.ensureFieldAccessorsInitialized(PicPropertiesProtos.PicProperties.MetaDetails.class, PicPropertiesProtos.PicProperties.MetaDetails.Builder.class);
            }

            private Builder() {
               this.name_ = "";
               this.type_ = 0;
               this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
               super(parent);
               this.name_ = "";
               this.type_ = 0;
               this.maybeForceBuilderInitialization();
            }

            // No message fields, so there are no nested field builders to create.
            private void maybeForceBuilderInitialization() {
            }

            public PicPropertiesProtos.PicProperties.MetaDetails.Builder clear() {
               super.clear();
               this.name_ = "";
               this.bitField0_ &= -2;
               this.type_ = 0;
               this.bitField0_ &= -3;
               return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
               return PicPropertiesProtos.internal_static_com_zoho_common_PicProperties_MetaDetails_descriptor;
            }

            public PicPropertiesProtos.PicProperties.MetaDetails getDefaultInstanceForType() {
               return PicPropertiesProtos.PicProperties.MetaDetails.getDefaultInstance();
            }

            public PicPropertiesProtos.PicProperties.MetaDetails build() {
               PicPropertiesProtos.PicProperties.MetaDetails result = this.buildPartial();
               if (!result.isInitialized()) {
                  throw newUninitializedMessageException(result);
               } else {
                  return result;
               }
            }

            public PicPropertiesProtos.PicProperties.MetaDetails buildPartial() {
               PicPropertiesProtos.PicProperties.MetaDetails result = new PicPropertiesProtos.PicProperties.MetaDetails(this);
               int from_bitField0_ = this.bitField0_;
               int to_bitField0_ = 0;
               if ((from_bitField0_ & 1) != 0) {
                  to_bitField0_ |= 1;
               }

               result.name_ = this.name_;
               if ((from_bitField0_ & 2) != 0) {
                  to_bitField0_ |= 2;
               }

               result.type_ = this.type_;
               result.bitField0_ = to_bitField0_;
               this.onBuilt();
               return result;
            }

            public PicPropertiesProtos.PicProperties.MetaDetails.Builder clone() {
               return (PicPropertiesProtos.PicProperties.MetaDetails.Builder)super.clone();
            }

            public PicPropertiesProtos.PicProperties.MetaDetails.Builder setField(Descriptors.FieldDescriptor field, Object value) {
               return (PicPropertiesProtos.PicProperties.MetaDetails.Builder)super.setField(field, value);
            }

            public PicPropertiesProtos.PicProperties.MetaDetails.Builder clearField(Descriptors.FieldDescriptor field) {
               return (PicPropertiesProtos.PicProperties.MetaDetails.Builder)super.clearField(field);
            }

            public PicPropertiesProtos.PicProperties.MetaDetails.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
               return (PicPropertiesProtos.PicProperties.MetaDetails.Builder)super.clearOneof(oneof);
            }

            public PicPropertiesProtos.PicProperties.MetaDetails.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
               return (PicPropertiesProtos.PicProperties.MetaDetails.Builder)super.setRepeatedField(field, index, value);
            }

            public PicPropertiesProtos.PicProperties.MetaDetails.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
               return (PicPropertiesProtos.PicProperties.MetaDetails.Builder)super.addRepeatedField(field, value);
            }

            public PicPropertiesProtos.PicProperties.MetaDetails.Builder mergeFrom(Message other) {
               if (other instanceof PicPropertiesProtos.PicProperties.MetaDetails) {
                  return this.mergeFrom((PicPropertiesProtos.PicProperties.MetaDetails)other);
               } else {
                  super.mergeFrom(other);
                  return this;
               }
            }

            public PicPropertiesProtos.PicProperties.MetaDetails.Builder mergeFrom(PicPropertiesProtos.PicProperties.MetaDetails other) {
               if (other == PicPropertiesProtos.PicProperties.MetaDetails.getDefaultInstance()) {
                  return this;
               } else {
                  if (other.hasName()) {
                     this.bitField0_ |= 1;
                     this.name_ = other.name_;
                     this.onChanged();
                  }

                  if (other.hasType()) {
                     this.setTypeValue(other.getTypeValue());
                  }

                  this.mergeUnknownFields(other.unknownFields);
                  this.onChanged();
                  return this;
               }
            }

            public final boolean isInitialized() {
               return true;
            }

            public PicPropertiesProtos.PicProperties.MetaDetails.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
               PicPropertiesProtos.PicProperties.MetaDetails parsedMessage = null;

               try {
                  parsedMessage = (PicPropertiesProtos.PicProperties.MetaDetails)PicPropertiesProtos.PicProperties.MetaDetails.PARSER.parsePartialFrom(input, extensionRegistry);
               } catch (InvalidProtocolBufferException e) {
                  parsedMessage = (PicPropertiesProtos.PicProperties.MetaDetails)e.getUnfinishedMessage();
                  throw e.unwrapIOException();
               } finally {
                  if (parsedMessage != null) {
                     this.mergeFrom(parsedMessage);
                  }

               }

               return this;
            }

            public boolean hasName() {
               return (this.bitField0_ & 1) != 0;
            }

            public String getName() {
               Object ref = this.name_;
               if (!(ref instanceof String)) {
                  ByteString bs = (ByteString)ref;
                  String s = bs.toStringUtf8();
                  this.name_ = s;
                  return s;
               } else {
                  return (String)ref;
               }
            }

            public ByteString getNameBytes() {
               Object ref = this.name_;
               if (ref instanceof String) {
                  ByteString b = ByteString.copyFromUtf8((String)ref);
                  this.name_ = b;
                  return b;
               } else {
                  return (ByteString)ref;
               }
            }

            public PicPropertiesProtos.PicProperties.MetaDetails.Builder setName(String value) {
               if (value == null) {
                  throw new NullPointerException();
               } else {
                  this.bitField0_ |= 1;
                  this.name_ = value;
                  this.onChanged();
                  return this;
               }
            }

            public PicPropertiesProtos.PicProperties.MetaDetails.Builder clearName() {
               this.bitField0_ &= -2;
               this.name_ = PicPropertiesProtos.PicProperties.MetaDetails.getDefaultInstance().getName();
               this.onChanged();
               return this;
            }

            public PicPropertiesProtos.PicProperties.MetaDetails.Builder setNameBytes(ByteString value) {
               if (value == null) {
                  throw new NullPointerException();
               } else {
                  checkByteStringIsUtf8(value);
                  this.bitField0_ |= 1;
                  this.name_ = value;
                  this.onChanged();
                  return this;
               }
            }

            public boolean hasType() {
               return (this.bitField0_ & 2) != 0;
            }

            public PictureType getType() {
               PictureType result = PictureType.valueOf(this.type_);
               return result == null ? PictureType.UNRECOGNIZED : result;
            }

            public PicPropertiesProtos.PicProperties.MetaDetails.Builder setType(PictureType value) {
               if (value == null) {
                  throw new NullPointerException();
               } else {
                  this.bitField0_ |= 2;
                  this.type_ = value.getNumber();
                  this.onChanged();
                  return this;
               }
            }

            public PicPropertiesProtos.PicProperties.MetaDetails.Builder clearType() {
               this.bitField0_ &= -3;
               this.type_ = 0;
               this.onChanged();
               return this;
            }

            public int getTypeValue() {
               return this.type_;
            }

            public PicPropertiesProtos.PicProperties.MetaDetails.Builder setTypeValue(int value) {
               this.bitField0_ |= 2;
               this.type_ = value;
               this.onChanged();
               return this;
            }

            public final PicPropertiesProtos.PicProperties.MetaDetails.Builder setUnknownFields(UnknownFieldSet unknownFields) {
               return (PicPropertiesProtos.PicProperties.MetaDetails.Builder)super.setUnknownFields(unknownFields);
            }

            public final PicPropertiesProtos.PicProperties.MetaDetails.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
               return (PicPropertiesProtos.PicProperties.MetaDetails.Builder)super.mergeUnknownFields(unknownFields);
            }
         }
      }

      public interface MetaDetailsOrBuilder extends MessageOrBuilder {
         boolean hasName();

         String getName();

         ByteString getNameBytes();

         boolean hasType();

         PictureType getType();

         int getTypeValue();
      }

      public interface PropertyOrBuilder extends MessageOrBuilder {
         boolean hasDim();

         Dimension getDim();

         DimensionOrBuilder getDimOrBuilder();
      }
   }

   public interface PicPropertiesOrBuilder extends MessageOrBuilder {
      boolean hasKey();

      String getKey();

      ByteString getKeyBytes();

      boolean hasProp();

      PicPropertiesProtos.PicProperties.Property getProp();

      PicPropertiesProtos.PicProperties.PropertyOrBuilder getPropOrBuilder();

      boolean hasMeta();

      PicPropertiesProtos.PicProperties.MetaDetails getMeta();

      PicPropertiesProtos.PicProperties.MetaDetailsOrBuilder getMetaOrBuilder();
   }
}
