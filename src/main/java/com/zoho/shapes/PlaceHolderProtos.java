package com.zoho.shapes;

import Show.Fields;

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
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.ProtoExtensionsProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PlaceHolderProtos {
   private static Descriptors.FileDescriptor descriptor;
   private static final Descriptors.Descriptor internal_static_com_zoho_shapes_PlaceHolder_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_PlaceHolder_fieldAccessorTable;

   private PlaceHolderProtos() {
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   static {
      // Serialized form of shapes/placeholder.proto
      String[] descriptorData = new String[]{"\n\u0018shapes/placeholder.proto\u0012\u000fcom.zoho.shapes\u001a\ffields.proto\u001a\u001ccommon/protoextensions.proto\"\u008d\u0001\n\u000bPlaceHolder\u0012;\n\u0004type\u0018\u0001 \u0001(\u000e2 .Show.ShapeField.PlaceHolderTypeB\u0006\u00ca\u00c6'\u0002\b\u0001H\0\u0088\u0001\u0001\u0012\u0012\n\u0005relId\u0018\u0002 \u0001(\tH\u0001\u0088\u0001\u0001\u0012\u0011\n\u0004text\u0018\u0003 \u0001(\tH\u0002\u0088\u0001\u0001B\u0007\n\u0005_typeB\b\n\u0006_relIdB\u0007\n\u0005_textB$\n\u000fcom.zoho.shapesB\u0011PlaceHolderProtosb\u0006proto3"};
      descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{Fields.getDescriptor(), ProtoExtensionsProtos.getDescriptor()});
      internal_static_com_zoho_shapes_PlaceHolder_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
      internal_static_com_zoho_shapes_PlaceHolder_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_shapes_PlaceHolder_descriptor, new String[]{"Type", "RelId", "Text", "Type", "RelId", "Text"});
      ExtensionRegistry registry = ExtensionRegistry.newInstance();
      registry.add(ProtoExtensionsProtos.customOptions);
      Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
      ProtoExtensionsProtos.getDescriptor();
   }

   public interface PlaceHolderOrBuilder extends MessageOrBuilder {
      boolean hasType();

      Fields.ShapeField.PlaceHolderType getType();

      int getTypeValue();

      boolean hasRelId();

      String getRelId();

      ByteString getRelIdBytes();

      boolean hasText();

      String getText();

      ByteString getTextBytes();
   }

   public static final class PlaceHolder extends GeneratedMessageV3 implements PlaceHolderOrBuilder {
      private static final long serialVersionUID = 0L;
      private int bitField0_;
      public static final int TYPE_FIELD_NUMBER = 1;
      private int type_;
      public static final int RELID_FIELD_NUMBER = 2;
      private volatile Object relId_;
      public static final int TEXT_FIELD_NUMBER = 3;
      private volatile Object text_;
      private byte memoizedIsInitialized;
      private static final PlaceHolder DEFAULT_INSTANCE = new PlaceHolder();
      private static final Parser<PlaceHolder> PARSER = new AbstractParser<PlaceHolder>() {
         public PlaceHolder parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new PlaceHolder(input, extensionRegistry);
         }
      };

      private PlaceHolder(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private PlaceHolder() {
         this.memoizedIsInitialized = -1;
         this.type_ = 0;
         this.relId_ = "";
         this.text_ = "";
      }

      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new PlaceHolder();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private PlaceHolder(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
               boolean done = false;

               // Reads tagged fields until end of input or an unparsable tag
               while(!done) {
                  int tag = input.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 8:
                     int rawValue = input.readEnum();
                     this.bitField0_ |= 1;
                     this.type_ = rawValue;
                     break;
                  case 18:
                     String s = input.readStringRequireUtf8();
                     this.bitField0_ |= 2;
                     this.relId_ = s;
                     break;
                  case 26:
                     String text = input.readStringRequireUtf8();
                     this.bitField0_ |= 4;
                     this.text_ = text;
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
               this.unknownFields = unknownFields.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return PlaceHolderProtos.internal_static_com_zoho_shapes_PlaceHolder_descriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return PlaceHolderProtos.internal_static_com_zoho_shapes_PlaceHolder_fieldAccessorTable.ensureFieldAccessorsInitialized(PlaceHolderProtos.PlaceHolder.class, PlaceHolderProtos.PlaceHolder.Builder.class);
      }

      public boolean hasType() {
         return (this.bitField0_ & 1) != 0;
      }

      public Fields.ShapeField.PlaceHolderType getType() {
         Fields.ShapeField.PlaceHolderType result = Fields.ShapeField.PlaceHolderType.valueOf(this.type_);
         return result == null ? Fields.ShapeField.PlaceHolderType.UNRECOGNIZED : result;
      }

      public int getTypeValue() {
         return this.type_;
      }

      public boolean hasRelId() {
         return (this.bitField0_ & 2) != 0;
      }

      public String getRelId() {
         Object ref = this.relId_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.relId_ = s;
            return s;
         }
      }

      public ByteString getRelIdBytes() {
         Object ref = this.relId_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.relId_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public boolean hasText() {
         return (this.bitField0_ & 4) != 0;
      }

      public String getText() {
         Object ref = this.text_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.text_ = s;
            return s;
         }
      }

      public ByteString getTextBytes() {
         Object ref = this.text_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.text_ = b;
            return b;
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
            output.writeInt32(1, this.type_);
         }

         if ((this.bitField0_ & 2) != 0) {
            GeneratedMessageV3.writeString(output, 2, this.relId_);
         }

         if ((this.bitField0_ & 4) != 0) {
            GeneratedMessageV3.writeString(output, 3, this.text_);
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
               size += CodedOutputStream.computeEnumSize(1, this.type_);
            }

            if ((this.bitField0_ & 2) != 0) {
               size += GeneratedMessageV3.computeStringSize(2, this.relId_);
            }

            if ((this.bitField0_ & 4) != 0) {
               size += GeneratedMessageV3.computeStringSize(3, this.text_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof PlaceHolder)) {
            return super.equals(obj);
         } else {
            PlaceHolder other = (PlaceHolder)obj;
            if (this.hasType() != other.hasType()) {
               return false;
            } else if (this.hasType() && this.type_ != other.type_) {
               return false;
            } else if (this.hasRelId() != other.hasRelId()) {
               return false;
            } else if (this.hasRelId() && !this.getRelId().equals(other.getRelId())) {
               return false;
            } else if (this.hasText() != other.hasText()) {
               return false;
            } else if (this.hasText() && !this.getText().equals(other.getText())) {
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
            if (this.hasType()) {
               hash = 37 * hash + 1;
               hash = 53 * hash + this.type_;
            }

            if (this.hasRelId()) {
               hash = 37 * hash + 2;
               hash = 53 * hash + this.getRelId().hashCode();
            }

            if (this.hasText()) {
               hash = 37 * hash + 3;
               hash = 53 * hash + this.getText().hashCode();
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static PlaceHolder parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (PlaceHolder)PARSER.parseFrom(data);
      }

      public static PlaceHolder parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (PlaceHolder)PARSER.parseFrom(data, extensionRegistry);
      }

      public static PlaceHolder parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (PlaceHolder)PARSER.parseFrom(data);
      }

      public static PlaceHolder parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (PlaceHolder)PARSER.parseFrom(data, extensionRegistry);
      }

      public static PlaceHolder parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (PlaceHolder)PARSER.parseFrom(data);
      }

      public static PlaceHolder parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (PlaceHolder)PARSER.parseFrom(data, extensionRegistry);
      }

      public static PlaceHolder parseFrom(InputStream input) throws IOException {
         return (PlaceHolder)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static PlaceHolder parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (PlaceHolder)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static PlaceHolder parseDelimitedFrom(InputStream input) throws IOException {
         return (PlaceHolder)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static PlaceHolder parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (PlaceHolder)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static PlaceHolder parseFrom(CodedInputStream input) throws IOException {
         return (PlaceHolder)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static PlaceHolder parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (PlaceHolder)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public Builder newBuilderForType() {
         return newBuilder();
      }

      public static Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static Builder newBuilder(PlaceHolder prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
      }

      public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         Builder builder = new Builder(parent);
         return builder;
      }

      public static PlaceHolder getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<PlaceHolder> parser() {
         return PARSER;
      }

      public Parser<PlaceHolder> getParserForType() {
         return PARSER;
      }

      public PlaceHolder getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends GeneratedMessageV3.Builder<PlaceHolderProtos.PlaceHolder.Builder> implements PlaceHolderProtos.PlaceHolderOrBuilder {
         private int bitField0_;
         private int type_;
         private Object relId_;
         private Object text_;

         public static final Descriptors.Descriptor getDescriptor() {
            return PlaceHolderProtos.internal_static_com_zoho_shapes_PlaceHolder_descriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return PlaceHolderProtos.internal_static_com_zoho_shapes_PlaceHolder_fieldAccessorTable.ensureFieldAccessorsInitialized(PlaceHolderProtos.PlaceHolder.class, PlaceHolderProtos.PlaceHolder.Builder.class);
         }

         private Builder() {
            this.type_ = 0;
            this.relId_ = "";
            this.text_ = "";
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.type_ = 0;
            this.relId_ = "";
            this.text_ = "";
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }

         }

         public PlaceHolderProtos.PlaceHolder.Builder clear() {
            super.clear();
            this.type_ = 0;
            this.bitField0_ &= -2;
            this.relId_ = "";
            this.bitField0_ &= -3;
            this.text_ = "";
            this.bitField0_ &= -5;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return PlaceHolderProtos.internal_static_com_zoho_shapes_PlaceHolder_descriptor;
         }

         public PlaceHolderProtos.PlaceHolder getDefaultInstanceForType() {
            return PlaceHolderProtos.PlaceHolder.getDefaultInstance();
         }

         public PlaceHolderProtos.PlaceHolder build() {
            PlaceHolderProtos.PlaceHolder result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public PlaceHolderProtos.PlaceHolder buildPartial() {
            PlaceHolderProtos.PlaceHolder result = new PlaceHolderProtos.PlaceHolder(this);
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) != 0) {
               to_bitField0_ |= 1;
            }

            result.type_ = this.type_;
            if ((from_bitField0_ & 2) != 0) {
               to_bitField0_ |= 2;
            }

            result.relId_ = this.relId_;
            if ((from_bitField0_ & 4) != 0) {
               to_bitField0_ |= 4;
            }

            result.text_ = this.text_;
            result.bitField0_ = to_bitField0_;
            this.onBuilt();
            return result;
         }

         public PlaceHolderProtos.PlaceHolder.Builder clone() {
            return (PlaceHolderProtos.PlaceHolder.Builder)super.clone();
         }

         public PlaceHolderProtos.PlaceHolder.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (PlaceHolderProtos.PlaceHolder.Builder)super.setField(field, value);
         }

         public PlaceHolderProtos.PlaceHolder.Builder clearField(Descriptors.FieldDescriptor field) {
            return (PlaceHolderProtos.PlaceHolder.Builder)super.clearField(field);
         }

         public PlaceHolderProtos.PlaceHolder.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (PlaceHolderProtos.PlaceHolder.Builder)super.clearOneof(oneof);
         }

         public PlaceHolderProtos.PlaceHolder.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (PlaceHolderProtos.PlaceHolder.Builder)super.setRepeatedField(field, index, value);
         }

         public PlaceHolderProtos.PlaceHolder.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (PlaceHolderProtos.PlaceHolder.Builder)super.addRepeatedField(field, value);
         }

         public PlaceHolderProtos.PlaceHolder.Builder mergeFrom(Message other) {
            if (other instanceof PlaceHolderProtos.PlaceHolder) {
               return this.mergeFrom((PlaceHolderProtos.PlaceHolder)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public PlaceHolderProtos.PlaceHolder.Builder mergeFrom(PlaceHolderProtos.PlaceHolder other) {
            if (other == PlaceHolderProtos.PlaceHolder.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasType()) {
                  this.setTypeValue(other.getTypeValue());
               }

               if (other.hasRelId()) {
                  this.bitField0_ |= 2;
                  this.relId_ = other.relId_;
                  this.onChanged();
               }

               if (other.hasText()) {
                  this.bitField0_ |= 4;
                  this.text_ = other.text_;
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

         public PlaceHolderProtos.PlaceHolder.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            PlaceHolderProtos.PlaceHolder parsedMessage = null;

            try {
               parsedMessage = (PlaceHolderProtos.PlaceHolder)PlaceHolderProtos.PlaceHolder.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (PlaceHolderProtos.PlaceHolder)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public boolean hasType() {
            return (this.bitField0_ & 1) != 0;
         }

         public Fields.ShapeField.PlaceHolderType getType() {
            Fields.ShapeField.PlaceHolderType result = Fields.ShapeField.PlaceHolderType.valueOf(this.type_);
            return result == null ? Fields.ShapeField.PlaceHolderType.UNRECOGNIZED : result;
         }

         public PlaceHolderProtos.PlaceHolder.Builder setType(Fields.ShapeField.PlaceHolderType value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 1;
               this.type_ = value.getNumber();
               this.onChanged();
               return this;
            }
         }

         public int getTypeValue() {
            return this.type_;
         }

         public PlaceHolderProtos.PlaceHolder.Builder setTypeValue(int value) {
            this.bitField0_ |= 1;
            this.type_ = value;
            this.onChanged();
            return this;
         }

         public PlaceHolderProtos.PlaceHolder.Builder clearType() {
            this.bitField0_ &= -2;
            this.type_ = 0;
            this.onChanged();
            return this;
         }

         public boolean hasRelId() {
            return (this.bitField0_ & 2) != 0;
         }

         public String getRelId() {
            Object ref = this.relId_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.relId_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getRelIdBytes() {
            Object ref = this.relId_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.relId_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public PlaceHolderProtos.PlaceHolder.Builder setRelId(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 2;
               this.relId_ = value;
               this.onChanged();
               return this;
            }
         }

         public PlaceHolderProtos.PlaceHolder.Builder clearRelId() {
            this.bitField0_ &= -3;
            this.relId_ = PlaceHolderProtos.PlaceHolder.getDefaultInstance().getRelId();
            this.onChanged();
            return this;
         }

         public PlaceHolderProtos.PlaceHolder.Builder setRelIdBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               checkByteStringIsUtf8(value);
               this.bitField0_ |= 2;
               this.relId_ = value;
               this.onChanged();
               return this;
            }
         }

         public boolean hasText() {
            return (this.bitField0_ & 4) != 0;
         }

         public String getText() {
            Object ref = this.text_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.text_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getTextBytes() {
            Object ref = this.text_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.text_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public PlaceHolderProtos.PlaceHolder.Builder setText(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 4;
               this.text_ = value;
               this.onChanged();
               return this;
            }
         }

         public PlaceHolderProtos.PlaceHolder.Builder clearText() {
            this.bitField0_ &= -5;
            this.text_ = PlaceHolderProtos.PlaceHolder.getDefaultInstance().getText();
            this.onChanged();
            return this;
         }

         public PlaceHolderProtos.PlaceHolder.Builder setTextBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               checkByteStringIsUtf8(value);
               this.bitField0_ |= 4;
               this.text_ = value;
               this.onChanged();
               return this;
            }
         }

         public final PlaceHolderProtos.PlaceHolder.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (PlaceHolderProtos.PlaceHolder.Builder)super.setUnknownFields(unknownFields);
         }

         public final PlaceHolderProtos.PlaceHolder.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (PlaceHolderProtos.PlaceHolder.Builder)super.mergeUnknownFields(unknownFields);
         }
      }
   }
}
