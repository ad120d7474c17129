package com.zoho.chart;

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
import com.zoho.common.ProtoExtensionsProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

public final class AreaChartProtos {
   private static Descriptors.FileDescriptor descriptor;
   private static final Descriptors.Descriptor internal_static_com_zoho_chart_AreaChart_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_chart_AreaChart_fieldAccessorTable;

   private AreaChartProtos() {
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
      Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0015chart/areachart.proto\u0012\u000ecom.zoho.chart\u001a\u001cchart/areachartdetails.proto\u001a\u001ccommon/protoextensions.proto\"W\n\tAreaChart\u0012>\n\u0007details\u0018\u0001 \u0001(\u000b2 .com.zoho.chart.AreaChartDetailsB\u0006\u00ca\u00c6'\u0002\b\u0001H\0\u0088\u0001\u0001B\n\n\b_detailsB!\n\u000ecom.zoho.chartB\u000fAreaChartProtosb\u0006proto3"}, new Descriptors.FileDescriptor[]{AreaChartDetailsProtos.getDescriptor(), ProtoExtensionsProtos.getDescriptor()});
      descriptor = fileDescriptor;
      internal_static_com_zoho_chart_AreaChart_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
      internal_static_com_zoho_chart_AreaChart_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_chart_AreaChart_descriptor, new String[]{"Details", "Details"});
      ExtensionRegistry registry = ExtensionRegistry.newInstance();
      registry.add(ProtoExtensionsProtos.customOptions);
      Descriptors.FileDescriptor.internalUpdateFileDescriptor(fileDescriptor, registry);
      AreaChartDetailsProtos.getDescriptor();
      ProtoExtensionsProtos.getDescriptor();
   }

   public static final class AreaChart extends GeneratedMessageV3 implements AreaChartProtos.AreaChartOrBuilder {
      private static final long serialVersionUID = 0L;
      private int bitField0_;
      public static final int DETAILS_FIELD_NUMBER = 1;
      private AreaChartDetailsProtos.AreaChartDetails details_;
      private byte memoizedIsInitialized;
      private static final AreaChartProtos.AreaChart DEFAULT_INSTANCE = new AreaChartProtos.AreaChart();
      private static final Parser<AreaChartProtos.AreaChart> PARSER = new AbstractParser<AreaChartProtos.AreaChart>() {
         public AreaChartProtos.AreaChart parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new AreaChartProtos.AreaChart(input, extensionRegistry);
         }
      };

      private AreaChart(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private AreaChart() {
         this.memoizedIsInitialized = -1;
      }

      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new AreaChartProtos.AreaChart();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private AreaChart(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if(extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();
            boolean done = false;

            try {
               while(!done) {
                  int tag = input.readTag();
                  AreaChartDetailsProtos.AreaChartDetails.Builder subBuilder;
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 10:
                     subBuilder = null;
                     if((this.bitField0_ & 1) != 0) {
                        subBuilder = this.details_.toBuilder();
                     }

                     this.details_ = (AreaChartDetailsProtos.AreaChartDetails)input.readMessage(AreaChartDetailsProtos.AreaChartDetails.parser(), extensionRegistry);
                     if(subBuilder != null) {
                        subBuilder.mergeFrom(this.details_);
                        this.details_ = subBuilder.buildPartial();
                     }

                     this.bitField0_ |= 1;
                     break;
                  default:
                     if(!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               e.unfinishedMessage = this;
               throw e;
            } catch (IOException e) {
               InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
               wrapped.unfinishedMessage = this;
               throw wrapped;
            } finally {
               this.unknownFields = unknownFieldsBuilder.build_2();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return AreaChartProtos.internal_static_com_zoho_chart_AreaChart_descriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         GeneratedMessageV3.FieldAccessorTable table = AreaChartProtos.internal_static_com_zoho_chart_AreaChart_fieldAccessorTable;
         table.ensureFieldAccessorsInitialized(AreaChartProtos.AreaChart.class, AreaChartProtos.AreaChart.Builder.class);
         return table;
      }

      public boolean hasDetails() {
         return (this.bitField0_ & 1) != 0;
      }

      public AreaChartDetailsProtos.AreaChartDetails getDetails() {
         return this.details_ == null?AreaChartDetailsProtos.AreaChartDetails.getDefaultInstance():this.details_;
      }

      public AreaChartDetailsProtos.AreaChartDetailsOrBuilder getDetailsOrBuilder() {
         return this.details_ == null?AreaChartDetailsProtos.AreaChartDetails.getDefaultInstance():this.details_;
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if(isInitialized == 1) {
            return true;
         } else if(isInitialized == 0) {
            return false;
         } else if(this.hasDetails() && !this.getDetails().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if((this.bitField0_ & 1) != 0) {
            output.writeMessage(1, this.getDetails());
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if(size != -1) {
            return size;
         } else {
            size = 0;
            if((this.bitField0_ & 1) != 0) {
               size += CodedOutputStream.computeMessageSize(1, this.getDetails());
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if(obj == this) {
            return true;
         } else if(!(obj instanceof AreaChartProtos.AreaChart)) {
            return super.equals(obj);
         } else {
            AreaChartProtos.AreaChart other = (AreaChartProtos.AreaChart)obj;
            boolean result = true;
            result = result && this.hasDetails() == other.hasDetails();
            if(this.hasDetails()) {
               result = result && this.getDetails().equals(other.getDetails());
            }

            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
         }
      }

      public int hashCode() {
         if(this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            if(this.hasDetails()) {
               hash = 37 * hash + 1;
               hash = 53 * hash + this.getDetails().hashCode();
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static AreaChartProtos.AreaChart parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (AreaChartProtos.AreaChart)PARSER.parseFrom(data);
      }

      public static AreaChartProtos.AreaChart parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (AreaChartProtos.AreaChart)PARSER.parseFrom(data, extensionRegistry);
      }

      public static AreaChartProtos.AreaChart parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (AreaChartProtos.AreaChart)PARSER.parseFrom(data);
      }

      public static AreaChartProtos.AreaChart parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (AreaChartProtos.AreaChart)PARSER.parseFrom(data, extensionRegistry);
      }

      public static AreaChartProtos.AreaChart parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (AreaChartProtos.AreaChart)PARSER.parseFrom(data);
      }

      public static AreaChartProtos.AreaChart parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (AreaChartProtos.AreaChart)PARSER.parseFrom(data, extensionRegistry);
      }

      public static AreaChartProtos.AreaChart parseFrom(InputStream input) throws IOException {
         return (AreaChartProtos.AreaChart)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static AreaChartProtos.AreaChart parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (AreaChartProtos.AreaChart)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static AreaChartProtos.AreaChart parseDelimitedFrom(InputStream input) throws IOException {
         return (AreaChartProtos.AreaChart)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static AreaChartProtos.AreaChart parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (AreaChartProtos.AreaChart)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static AreaChartProtos.AreaChart parseFrom(CodedInputStream input) throws IOException {
         return (AreaChartProtos.AreaChart)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static AreaChartProtos.AreaChart parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (AreaChartProtos.AreaChart)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public AreaChartProtos.AreaChart.Builder newBuilderForType() {
         return newBuilder();
      }

      public MessageLite.Builder newBuilderForType_2() {
         return newBuilderForType();
      }

      public static AreaChartProtos.AreaChart.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static AreaChartProtos.AreaChart.Builder newBuilder(AreaChartProtos.AreaChart prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public AreaChartProtos.AreaChart.Builder toBuilder() {
         return this == DEFAULT_INSTANCE?new AreaChartProtos.AreaChart.Builder():(new AreaChartProtos.AreaChart.Builder()).mergeFrom(this);
      }

      public MessageLite.Builder toBuilder_2() {
         return toBuilder();
      }

      public AreaChartProtos.AreaChart.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         AreaChartProtos.AreaChart.Builder builder = new AreaChartProtos.AreaChart.Builder(parent);
         return builder;
      }

      public static AreaChartProtos.AreaChart getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<AreaChartProtos.AreaChart> parser() {
         return PARSER;
      }

      public Parser<AreaChartProtos.AreaChart> getParserForType() {
         return PARSER;
      }

      public Message getDefaultInstanceForType() {
         return getDefaultInstanceForType_2();
      }

      public AreaChartProtos.AreaChart getDefaultInstanceForType_2() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends GeneratedMessageV3.Builder<AreaChartProtos.AreaChart.Builder> implements AreaChartProtos.AreaChartOrBuilder {
         private int bitField0_;
         private AreaChartDetailsProtos.AreaChartDetails details_;
         private SingleFieldBuilderV3<AreaChartDetailsProtos.AreaChartDetails, AreaChartDetailsProtos.AreaChartDetails.Builder, AreaChartDetailsProtos.AreaChartDetailsOrBuilder> detailsBuilder_;

         public static final Descriptors.Descriptor getDescriptor() {
            return AreaChartProtos.internal_static_com_zoho_chart_AreaChart_descriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = AreaChartProtos.internal_static_com_zoho_chart_AreaChart_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(AreaChartProtos.AreaChart.class, AreaChartProtos.AreaChart.Builder.class);
            return table;
         }

         private Builder() {
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if(GeneratedMessageV3.alwaysUseFieldBuilders) {
               this.getDetailsFieldBuilder();
            }

         }

         public AreaChartProtos.AreaChart.Builder clear() {
            super.clear();
            if(this.detailsBuilder_ == null) {
               this.details_ = null;
            } else {
               this.detailsBuilder_.clear$2();
            }

            this.bitField0_ &= -2;
            return this;
         }

         public MessageLite.Builder clear_2() {
            return clear();
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return AreaChartProtos.internal_static_com_zoho_chart_AreaChart_descriptor;
         }

         public Message getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
         }

         public AreaChartProtos.AreaChart getDefaultInstanceForType_2() {
            return AreaChartProtos.AreaChart.getDefaultInstance();
         }

         public AreaChartProtos.AreaChart build() {
            AreaChartProtos.AreaChart result = this.buildPartial();
            if(!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public MessageLite build_2() {
            return build();
         }

         public AreaChartProtos.AreaChart buildPartial() {
            AreaChartProtos.AreaChart result = new AreaChartProtos.AreaChart(this);
            int fromBitField0 = this.bitField0_;
            int toBitField0 = 0;
            if((fromBitField0 & 1) != 0) {
               if(this.detailsBuilder_ == null) {
                  result.details_ = this.details_;
               } else {
                  result.details_ = (AreaChartDetailsProtos.AreaChartDetails)this.detailsBuilder_.build();
               }

               toBitField0 |= 1;
            }

            result.bitField0_ = toBitField0;
            this.onBuilt();
            return result;
         }

         public MessageLite buildPartial_2() {
            return buildPartial();
         }

         public AreaChartProtos.AreaChart.Builder clone() {
            return (AreaChartProtos.AreaChart.Builder)super.clone();
         }

         public MessageLite.Builder clone_2() {
            return clone();
         }

         public AreaChartProtos.AreaChart.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (AreaChartProtos.AreaChart.Builder)super.setField(field, value);
         }

         public AreaChartProtos.AreaChart.Builder clearField(Descriptors.FieldDescriptor field) {
            return (AreaChartProtos.AreaChart.Builder)super.clearField(field);
         }

         public AreaChartProtos.AreaChart.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (AreaChartProtos.AreaChart.Builder)super.clearOneof(oneof);
         }

         public AreaChartProtos.AreaChart.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (AreaChartProtos.AreaChart.Builder)super.setRepeatedField(field, index, value);
         }

         public AreaChartProtos.AreaChart.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (AreaChartProtos.AreaChart.Builder)super.addRepeatedField(field, value);
         }

         public AreaChartProtos.AreaChart.Builder mergeFrom(Message other) {
            if(other instanceof AreaChartProtos.AreaChart) {
               return this.mergeFrom((AreaChartProtos.AreaChart)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public AreaChartProtos.AreaChart.Builder mergeFrom(AreaChartProtos.AreaChart other) {
            if(other == AreaChartProtos.AreaChart.getDefaultInstance()) {
               return this;
            } else {
               if(other.hasDetails()) {
                  this.mergeDetails(other.getDetails());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return !this.hasDetails() || this.getDetails().isInitialized();
         }

         public AreaChartProtos.AreaChart.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            AreaChartProtos.AreaChart parsedMessage = null;

            try {
               parsedMessage = (AreaChartProtos.AreaChart)AreaChartProtos.AreaChart.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (AreaChartProtos.AreaChart)e.unfinishedMessage;
               throw e.unwrapIOException();
            } finally {
               if(parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return mergeFrom(input, extensionRegistry);
         }

         public boolean hasDetails() {
            return (this.bitField0_ & 1) != 0;
         }

         public AreaChartDetailsProtos.AreaChartDetails getDetails() {
            return this.detailsBuilder_ == null?(this.details_ == null?AreaChartDetailsProtos.AreaChartDetails.getDefaultInstance():this.details_):(AreaChartDetailsProtos.AreaChartDetails)this.detailsBuilder_.getMessage$1();
         }

         public AreaChartProtos.AreaChart.Builder setDetails(AreaChartDetailsProtos.AreaChartDetails value) {
            if(this.detailsBuilder_ == null) {
               if(value == null) {
                  throw new NullPointerException();
               }

               this.details_ = value;
               this.onChanged();
            } else {
               this.detailsBuilder_.setMessage(value);
            }

            this.bitField0_ |= 1;
            return this;
         }

         public AreaChartProtos.AreaChart.Builder setDetails(AreaChartDetailsProtos.AreaChartDetails.Builder builderForValue) {
            if(this.detailsBuilder_ == null) {
               this.details_ = builderForValue.build();
               this.onChanged();
            } else {
               this.detailsBuilder_.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 1;
            return this;
         }

         public AreaChartProtos.AreaChart.Builder mergeDetails(AreaChartDetailsProtos.AreaChartDetails value) {
            if(this.detailsBuilder_ == null) {
               if((this.bitField0_ & 1) != 0 && this.details_ != null && this.details_ != AreaChartDetailsProtos.AreaChartDetails.getDefaultInstance()) {
                  this.details_ = AreaChartDetailsProtos.AreaChartDetails.newBuilder(this.details_).mergeFrom(value).buildPartial();
               } else {
                  this.details_ = value;
               }

               this.onChanged();
            } else {
               this.detailsBuilder_.mergeFrom(value);
            }

            this.bitField0_ |= 1;
            return this;
         }

         public AreaChartProtos.AreaChart.Builder clearDetails() {
            if(this.detailsBuilder_ == null) {
               this.details_ = null;
               this.onChanged();
            } else {
               this.detailsBuilder_.clear$2();
            }

            this.bitField0_ &= -2;
            return this;
         }

         public AreaChartDetailsProtos.AreaChartDetails.Builder getDetailsBuilder() {
            this.bitField0_ |= 1;
            this.onChanged();
            return (AreaChartDetailsProtos.AreaChartDetails.Builder)this.getDetailsFieldBuilder().getBuilder();
         }

         public AreaChartDetailsProtos.AreaChartDetailsOrBuilder getDetailsOrBuilder() {
            return this.detailsBuilder_ != null?(AreaChartDetailsProtos.AreaChartDetailsOrBuilder)this.detailsBuilder_.getMessageOrBuilder():(this.details_ == null?AreaChartDetailsProtos.AreaChartDetails.getDefaultInstance():this.details_);
         }

         private SingleFieldBuilderV3<AreaChartDetailsProtos.AreaChartDetails, AreaChartDetailsProtos.AreaChartDetails.Builder, AreaChartDetailsProtos.AreaChartDetailsOrBuilder> getDetailsFieldBuilder() {
            if(this.detailsBuilder_ == null) {
               this.detailsBuilder_ = new SingleFieldBuilderV3(this.getDetails(), this.getParentForChildren(), this.isClean());
               this.details_ = null;
            }

            return this.detailsBuilder_;
         }

         public final AreaChartProtos.AreaChart.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (AreaChartProtos.AreaChart.Builder)super.mergeUnknownFields(unknownFields);
         }

         public final AreaChartProtos.AreaChart.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (AreaChartProtos.AreaChart.Builder)super.setUnknownFields(unknownFields);
         }
      }
   }

   public interface AreaChartOrBuilder extends MessageOrBuilder {
      List findInitializationErrors();

      @Override
      Map getAllFields();

      Message getDefaultInstanceForType_2();

      @Override
      Message getDefaultInstanceForType();

      @Override
      Descriptors.Descriptor getDescriptorForType();

      AreaChartDetailsProtos.AreaChartDetails getDetails();

      AreaChartDetailsProtos.AreaChartDetailsOrBuilder getDetailsOrBuilder();

      @Override
      Object getField(Descriptors.FieldDescriptor field);

      String getInitializationErrorString();

      Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

      Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

      int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

      @Override
      UnknownFieldSet getUnknownFields();

      boolean hasDetails();

      @Override
      boolean hasField(Descriptors.FieldDescriptor field);

      boolean hasOneof(Descriptors.OneofDescriptor oneof);

      @Override
      boolean isInitialized();
   }
}
