package com.zoho.startwith;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.shapes.FillProtos;
import com.zoho.shapes.FillProtos.Fill;
import com.zoho.shapes.FillProtos.FillOrBuilder;
import com.zoho.startwith.MockupDeviceProtos.MockupDevice;
import com.zoho.startwith.MockupDeviceProtos.MockupDeviceOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PreviewOptionProtos {
   private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u001dstartwith/previewoption.proto\u0012\u0012com.zoho.startwith\u001a\u0011shapes/fill.proto\u001a\u001cstartwith/mockupdevice.proto\"\u0088\u0001\n\rPreviewOption\u0012*\n\u0006bgFill\u0018\u0001 \u0001(\u000b2\u0015.com.zoho.shapes.FillH\u0000\u0088\u0001\u0001\u00125\n\u0006device\u0018\u0002 \u0001(\u000b2 .com.zoho.startwith.MockupDeviceH\u0001\u0088\u0001\u0001B\t\n\u0007_bgFillB\t\n\u0007_deviceB)\n\u0012com.zoho.startwithB\u0013PreviewOptionProtosb\u0006proto3"}, new Descriptors.FileDescriptor[]{FillProtos.getDescriptor(), MockupDeviceProtos.getDescriptor()});
   private static final Descriptors.Descriptor internal_static_com_zoho_startwith_PreviewOption_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_startwith_PreviewOption_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_startwith_PreviewOption_descriptor, new String[]{"BgFill", "Device", "BgFill", "Device"});

   private PreviewOptionProtos() {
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
      FillProtos.getDescriptor();
      MockupDeviceProtos.getDescriptor();
   }

   public interface PreviewOptionOrBuilder extends MessageOrBuilder {
      boolean hasBgFill();

      Fill getBgFill();

      FillOrBuilder getBgFillOrBuilder();

      boolean hasDevice();

      MockupDevice getDevice();

      MockupDeviceOrBuilder getDeviceOrBuilder();
   }

   public static final class PreviewOption extends GeneratedMessageV3 implements PreviewOptionOrBuilder {
      private int bitField0_;
      public static final int BGFILL_FIELD_NUMBER = 1;
      private Fill bgFill_;
      public static final int DEVICE_FIELD_NUMBER = 2;
      private MockupDevice device_;
      private byte memoizedIsInitialized;
      private static final long serialVersionUID = 0L;
      private static final PreviewOption DEFAULT_INSTANCE = new PreviewOption();
      private static final Parser<PreviewOption> PARSER = new AbstractParser<PreviewOption>() {
         public PreviewOption parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new PreviewOption(input, extensionRegistry);
         }
      };

      private PreviewOption(GeneratedMessageV3.Builder builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private PreviewOption() {
         this.memoizedIsInitialized = -1;
      }

      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new PreviewOption();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private PreviewOption(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;

            try {
               while(!done) {
                  int tag = input.readTag();
                  Fill.Builder subBuilder;
                  switch (tag) {
                     case 0:
                        done = true;
                        break;
                     case 10:
                        subBuilder = null;
                        if ((this.bitField0_ & 1) != 0) {
                           subBuilder = this.bgFill_.toBuilder();
                        }

                        this.bgFill_ = (Fill)input.readMessage(Fill.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                           subBuilder.mergeFrom(this.bgFill_);
                           this.bgFill_ = subBuilder.buildPartial();
                        }

                        this.bitField0_ |= 1;
                        break;
                     case 18:
                        MockupDeviceProtos.MockupDevice.Builder deviceSubBuilder = null;
                        if ((this.bitField0_ & 2) != 0) {
                           deviceSubBuilder = this.device_.toBuilder();
                        }

                        this.device_ = (MockupDeviceProtos.MockupDevice)input.readMessage(MockupDeviceProtos.MockupDevice.parser(), extensionRegistry);
                        if (deviceSubBuilder != null) {
                           deviceSubBuilder.mergeFrom(this.device_);
                           this.device_ = deviceSubBuilder.buildPartial();
                        }

                        this.bitField0_ |= 2;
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
         return PreviewOptionProtos.internal_static_com_zoho_startwith_PreviewOption_descriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return PreviewOptionProtos.internal_static_com_zoho_startwith_PreviewOption_fieldAccessorTable.ensureFieldAccessorsInitialized(PreviewOption.class, Builder.class);
      }

      public boolean hasBgFill() {
         return (this.bitField0_ & 1) != 0;
      }

      public Fill getBgFill() {
         return this.bgFill_ == null ? Fill.getDefaultInstance() : this.bgFill_;
      }

      public FillOrBuilder getBgFillOrBuilder() {
         return this.bgFill_ == null ? Fill.getDefaultInstance() : this.bgFill_;
      }

      public boolean hasDevice() {
         return (this.bitField0_ & 2) != 0;
      }

      public MockupDevice getDevice() {
         return this.device_ == null ? MockupDevice.getDefaultInstance() : this.device_;
      }

      public MockupDeviceOrBuilder getDeviceOrBuilder() {
         return this.device_ == null ? MockupDevice.getDefaultInstance() : this.device_;
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            if (this.hasBgFill() && !this.getBgFill().isInitialized()) {
               this.memoizedIsInitialized = 0;
               return false;
            } else {
               this.memoizedIsInitialized = 1;
               return true;
            }
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if ((this.bitField0_ & 1) != 0) {
            output.writeMessage(1, this.getBgFill());
         }

         if ((this.bitField0_ & 2) != 0) {
            output.writeMessage(2, this.getDevice());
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
               size += CodedOutputStream.computeMessageSize(1, this.getBgFill());
            }

            if ((this.bitField0_ & 2) != 0) {
               size += CodedOutputStream.computeMessageSize(2, this.getDevice());
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof PreviewOption)) {
            return super.equals(obj);
         } else {
            PreviewOption other = (PreviewOption)obj;
            if (this.hasBgFill() != other.hasBgFill()) {
               return false;
            } else if (this.hasBgFill() && !this.getBgFill().equals(other.getBgFill())) {
               return false;
            } else if (this.hasDevice() != other.hasDevice()) {
               return false;
            } else if (this.hasDevice() && !this.getDevice().equals(other.getDevice())) {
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
            if (this.hasBgFill()) {
               hash = 37 * hash + 1;
               hash = 53 * hash + this.getBgFill().hashCode();
            }

            if (this.hasDevice()) {
               hash = 37 * hash + 2;
               hash = 53 * hash + this.getDevice().hashCode();
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static PreviewOption parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (PreviewOption)PARSER.parseFrom(data);
      }

      public static PreviewOption parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (PreviewOption)PARSER.parseFrom(data, extensionRegistry);
      }

      public static PreviewOption parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (PreviewOption)PARSER.parseFrom(data);
      }

      public static PreviewOption parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (PreviewOption)PARSER.parseFrom(data, extensionRegistry);
      }

      public static PreviewOption parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (PreviewOption)PARSER.parseFrom(data);
      }

      public static PreviewOption parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (PreviewOption)PARSER.parseFrom(data, extensionRegistry);
      }

      public static PreviewOption parseFrom(InputStream input) throws IOException {
         return (PreviewOption)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static PreviewOption parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (PreviewOption)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static PreviewOption parseDelimitedFrom(InputStream input) throws IOException {
         return (PreviewOption)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static PreviewOption parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (PreviewOption)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static PreviewOption parseFrom(CodedInputStream input) throws IOException {
         return (PreviewOption)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static PreviewOption parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (PreviewOption)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public Builder newBuilderForType() {
         return newBuilder();
      }

      public static Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static Builder newBuilder(PreviewOption prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
      }

      public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         Builder builder = new Builder(parent);
         return builder;
      }

      public PreviewOption getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static PreviewOption getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<PreviewOption> parser() {
         return PARSER;
      }

      public Parser<PreviewOption> getParserForType() {
         return PARSER;
      }

      public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PreviewOptionOrBuilder {
         private int bitField0_;
         private Fill bgFill_;
         private SingleFieldBuilderV3 bgFillBuilder_;
         private MockupDevice device_;
         private SingleFieldBuilderV3 deviceBuilder_;

         public static final Descriptors.Descriptor getDescriptor() {
            return PreviewOptionProtos.internal_static_com_zoho_startwith_PreviewOption_descriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return PreviewOptionProtos.internal_static_com_zoho_startwith_PreviewOption_fieldAccessorTable.ensureFieldAccessorsInitialized(PreviewOption.class, Builder.class);
         }

         private Builder() {
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
               this.getBgFillFieldBuilder();
               this.getDeviceFieldBuilder();
            }

         }

         public Builder clear() {
            super.clear();
            if (this.bgFillBuilder_ == null) {
               this.bgFill_ = null;
            } else {
               this.bgFillBuilder_.clear();
            }

            this.bitField0_ &= -2;
            if (this.deviceBuilder_ == null) {
               this.device_ = null;
            } else {
               this.deviceBuilder_.clear();
            }

            this.bitField0_ &= -3;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return PreviewOptionProtos.internal_static_com_zoho_startwith_PreviewOption_descriptor;
         }

         public PreviewOption getDefaultInstanceForType() {
            return PreviewOption.getDefaultInstance();
         }

         public PreviewOption build() {
            PreviewOption result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public PreviewOption buildPartial() {
            PreviewOption result = new PreviewOption(this);
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) != 0) {
               if (this.bgFillBuilder_ == null) {
                  result.bgFill_ = this.bgFill_;
               } else {
                  result.bgFill_ = (Fill)this.bgFillBuilder_.build();
               }

               to_bitField0_ = 0 | 1;
            }

            if ((from_bitField0_ & 2) != 0) {
               if (this.deviceBuilder_ == null) {
                  result.device_ = this.device_;
               } else {
                  result.device_ = (MockupDevice)this.deviceBuilder_.build();
               }

               to_bitField0_ |= 2;
            }

            result.bitField0_ = to_bitField0_;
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
            if (other instanceof PreviewOption) {
               return this.mergeFrom((PreviewOption)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Builder mergeFrom(PreviewOption other) {
            if (other == PreviewOption.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasBgFill()) {
                  this.mergeBgFill(other.getBgFill());
               }

               if (other.hasDevice()) {
                  this.mergeDevice(other.getDevice());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return !this.hasBgFill() || this.getBgFill().isInitialized();
         }

         public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            PreviewOption parsedMessage = null;

            try {
               parsedMessage = (PreviewOption)PreviewOption.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (PreviewOption)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public boolean hasBgFill() {
            return (this.bitField0_ & 1) != 0;
         }

         public Fill getBgFill() {
            if (this.bgFillBuilder_ == null) {
               return this.bgFill_ == null ? Fill.getDefaultInstance() : this.bgFill_;
            } else {
               return (Fill)this.bgFillBuilder_.getMessage();
            }
         }

         public Builder setBgFill(Fill value) {
            if (this.bgFillBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.bgFill_ = value;
               this.onChanged();
            } else {
               this.bgFillBuilder_.setMessage(value);
            }

            this.bitField0_ |= 1;
            return this;
         }

         public Builder setBgFill(Fill.Builder builderForValue) {
            if (this.bgFillBuilder_ == null) {
               this.bgFill_ = builderForValue.build();
               this.onChanged();
            } else {
               this.bgFillBuilder_.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 1;
            return this;
         }

         public Builder mergeBgFill(Fill value) {
            if (this.bgFillBuilder_ == null) {
               if ((this.bitField0_ & 1) != 0 && this.bgFill_ != null && this.bgFill_ != Fill.getDefaultInstance()) {
                  this.bgFill_ = Fill.newBuilder(this.bgFill_).mergeFrom(value).buildPartial();
               } else {
                  this.bgFill_ = value;
               }

               this.onChanged();
            } else {
               this.bgFillBuilder_.mergeFrom(value);
            }

            this.bitField0_ |= 1;
            return this;
         }

         public Builder clearBgFill() {
            if (this.bgFillBuilder_ == null) {
               this.bgFill_ = null;
               this.onChanged();
            } else {
               this.bgFillBuilder_.clear();
            }

            this.bitField0_ &= -2;
            return this;
         }

         public Fill.Builder getBgFillBuilder() {
            this.bitField0_ |= 1;
            this.onChanged();
            return (Fill.Builder)this.getBgFillFieldBuilder().getBuilder();
         }

         public FillOrBuilder getBgFillOrBuilder() {
            if (this.bgFillBuilder_ != null) {
               return (FillOrBuilder)this.bgFillBuilder_.getMessageOrBuilder();
            } else {
               return this.bgFill_ == null ? Fill.getDefaultInstance() : this.bgFill_;
            }
         }

         private SingleFieldBuilderV3 getBgFillFieldBuilder() {
            if (this.bgFillBuilder_ == null) {
               this.bgFillBuilder_ = new SingleFieldBuilderV3(this.getBgFill(), this.getParentForChildren(), this.isClean());
               this.bgFill_ = null;
            }

            return this.bgFillBuilder_;
         }

         public boolean hasDevice() {
            return (this.bitField0_ & 2) != 0;
         }

         public MockupDevice getDevice() {
            if (this.deviceBuilder_ == null) {
               return this.device_ == null ? MockupDevice.getDefaultInstance() : this.device_;
            } else {
               return (MockupDevice)this.deviceBuilder_.getMessage();
            }
         }

         public Builder setDevice(MockupDevice value) {
            if (this.deviceBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.device_ = value;
               this.onChanged();
            } else {
               this.deviceBuilder_.setMessage(value);
            }

            this.bitField0_ |= 2;
            return this;
         }

         public Builder setDevice(MockupDevice.Builder builderForValue) {
            if (this.deviceBuilder_ == null) {
               this.device_ = builderForValue.build();
               this.onChanged();
            } else {
               this.deviceBuilder_.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 2;
            return this;
         }

         public Builder mergeDevice(MockupDevice value) {
            if (this.deviceBuilder_ == null) {
               if ((this.bitField0_ & 2) != 0 && this.device_ != null && this.device_ != MockupDevice.getDefaultInstance()) {
                  this.device_ = MockupDevice.newBuilder(this.device_).mergeFrom(value).buildPartial();
               } else {
                  this.device_ = value;
               }

               this.onChanged();
            } else {
               this.deviceBuilder_.mergeFrom(value);
            }

            this.bitField0_ |= 2;
            return this;
         }

         public Builder clearDevice() {
            if (this.deviceBuilder_ == null) {
               this.device_ = null;
               this.onChanged();
            } else {
               this.deviceBuilder_.clear();
            }

            this.bitField0_ &= -3;
            return this;
         }

         public MockupDevice.Builder getDeviceBuilder() {
            this.bitField0_ |= 2;
            this.onChanged();
            return (MockupDevice.Builder)this.getDeviceFieldBuilder().getBuilder();
         }

         public MockupDeviceOrBuilder getDeviceOrBuilder() {
            if (this.deviceBuilder_ != null) {
               return (MockupDeviceOrBuilder)this.deviceBuilder_.getMessageOrBuilder();
            } else {
               return this.device_ == null ? MockupDevice.getDefaultInstance() : this.device_;
            }
         }

         private SingleFieldBuilderV3 getDeviceFieldBuilder() {
            if (this.deviceBuilder_ == null) {
               this.deviceBuilder_ = new SingleFieldBuilderV3(this.getDevice(), this.getParentForChildren(), this.isClean());
               this.device_ = null;
            }

            return this.deviceBuilder_;
         }

         public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder)super.setUnknownFields(unknownFields);
         }

         public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder)super.mergeUnknownFields(unknownFields);
         }
      }
   }
}
