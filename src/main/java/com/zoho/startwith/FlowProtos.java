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
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.ProtoExtensionsProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class FlowProtos {
   private static final Descriptors.Descriptor internal_static_com_zoho_startwith_Flow_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_startwith_Flow_fieldAccessorTable;
   private static final Descriptors.Descriptor internal_static_com_zoho_startwith_Flow_Action_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_startwith_Flow_Action_fieldAccessorTable;
   private static final Descriptors.Descriptor internal_static_com_zoho_startwith_Flow_Action_DescriptionData_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_startwith_Flow_Action_DescriptionData_fieldAccessorTable;
   private static Descriptors.FileDescriptor descriptor;

   static {
      String[] descriptorData = new String[]{"\n\u0014startwith/flow.proto\u0012\u0012com.zoho.startwith\u001a\u001ccommon/protoextensions.proto\"\u00ff\u0003\n\u0004Flow\u0012\u0017\n\u0002id\u0018\u0001 \u0001(\tB\u0006\u00ca\u00c6'\u0002\b\u0001H\0\u0088\u0001\u0001\u0012\u0018\n\u000bdescription\u0018\u0002 \u0001(\tH\u0001\u0088\u0001\u0001\u0012\u0019\n\u0004home\u0018\u0003 \u0001(\tB\u0006\u00ca\u00c6'\u0002\b\u0001H\u0002\u0088\u0001\u0001\u00120\n\u0007actions\u0018\u0004 \u0003(\u000b2\u001f.com.zoho.startwith.Flow.Action\u0012\u0013\n\u0006return\u0018\u0005 \u0001(\bH\u0003\u0088\u0001\u0001\u001a\u00b6\u0002\n\u0006Action\u0012\u0019\n\u0004spot\u0018\u0001 \u0001(\tB\u0006\u00ca\u00c6'\u0002\b\u0001H\0\u0088\u0001\u0001\u0012\u0012\n\u0005delay\u0018\u0002 \u0001(\u0002H\u0001\u0088\u0001\u0001\u0012\u0013\n\u0006screen\u0018\u0003 \u0001(\tH\u0002\u0088\u0001\u0001\u0012I\n\u000bdescription\u0018\u0004 \u0001(\u000b2/.com.zoho.startwith.Flow.Action.DescriptionDataH\u0003\u0088\u0001\u0001\u001ao\n\u000fDescriptionData\u0012\u001a\n\rafterResponse\u0018\u0001 \u0001(\tH\0\u0088\u0001\u0001\u0012\u001b\n\u000ebeforeResponse\u0018\u0002 \u0001(\tH\u0001\u0088\u0001\u0001B\u0010\n\u000e_afterResponseB\u0011\n\u000f_beforeResponseB\u0007\n\u0005_spotB\b\n\u0006_delayB\t\n\u0007_screenB\u000e\n\f_descriptionB\u0005\n\u0003_idB\u000e\n\f_descriptionB\u0007\n\u0005_homeB\t\n\u0007_returnB \n\u0012com.zoho.startwithB\nFlowProtosb\u0006proto3"};
      Descriptors.FileDescriptor[] assigner = new Descriptors.FileDescriptor[]{ProtoExtensionsProtos.getDescriptor()};
      descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, assigner);
      internal_static_com_zoho_startwith_Flow_descriptor = getDescriptor().getMessageTypes().get(0);
      internal_static_com_zoho_startwith_Flow_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_startwith_Flow_descriptor, new String[]{"Id", "Description", "Home", "Actions", "Return", "Id", "Description", "Home", "Return"});
      internal_static_com_zoho_startwith_Flow_Action_descriptor = internal_static_com_zoho_startwith_Flow_descriptor.getNestedTypes().get(0);
      internal_static_com_zoho_startwith_Flow_Action_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_startwith_Flow_Action_descriptor, new String[]{"Spot", "Delay", "Screen", "Description", "Spot", "Delay", "Screen", "Description"});
      internal_static_com_zoho_startwith_Flow_Action_DescriptionData_descriptor = internal_static_com_zoho_startwith_Flow_Action_descriptor.getNestedTypes().get(0);
      internal_static_com_zoho_startwith_Flow_Action_DescriptionData_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_startwith_Flow_Action_DescriptionData_descriptor, new String[]{"AfterResponse", "BeforeResponse", "AfterResponse", "BeforeResponse"});
      ExtensionRegistry registry = ExtensionRegistry.newInstance();
      registry.add(ProtoExtensionsProtos.customOptions);
      Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
      ProtoExtensionsProtos.getDescriptor();
   }

   private FlowProtos() {
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   public interface FlowOrBuilder extends MessageOrBuilder {
      List findInitializationErrors();

      Map getAllFields();

      Message getDefaultInstanceForType_2();

      MessageLite getDefaultInstanceForType();

      Descriptors.Descriptor getDescriptorForType();

      Object getField(Descriptors.FieldDescriptor field);

      String getInitializationErrorString();

      Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

      Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

      int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

      UnknownFieldSet getUnknownFields();

      boolean hasField(Descriptors.FieldDescriptor field);

      boolean hasOneof(Descriptors.OneofDescriptor oneof);

      boolean isInitialized();

      boolean hasId();

      String getId();

      ByteString getIdBytes();

      boolean hasDescription();

      String getDescription();

      ByteString getDescriptionBytes();

      boolean hasHome();

      String getHome();

      ByteString getHomeBytes();

      List<FlowProtos.Flow.Action> getActionsList();

      FlowProtos.Flow.Action getActions(int index);

      int getActionsCount();

      List<? extends FlowProtos.Flow.ActionOrBuilder> getActionsOrBuilderList();

      FlowProtos.Flow.ActionOrBuilder getActionsOrBuilder(int index);

      boolean hasReturn();

      boolean getReturn();
   }

   public static final class Flow extends GeneratedMessageV3 implements FlowProtos.FlowOrBuilder {
      public static final int ID_FIELD_NUMBER = 1;
      public static final int DESCRIPTION_FIELD_NUMBER = 2;
      public static final int HOME_FIELD_NUMBER = 3;
      public static final int ACTIONS_FIELD_NUMBER = 4;
      public static final int RETURN_FIELD_NUMBER = 5;
      private static final long serialVersionUID = 0L;
      private int bitField0_;
      private volatile Object id_;
      private volatile Object description_;
      private volatile Object home_;
      private List<FlowProtos.Flow.Action> actions_;
      private boolean return_;
      private byte memoizedIsInitialized = -1;
      private static final FlowProtos.Flow DEFAULT_INSTANCE = new FlowProtos.Flow();
      private static final Parser<FlowProtos.Flow> PARSER = new AbstractParser<FlowProtos.Flow>() {
         public FlowProtos.Flow parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new FlowProtos.Flow(input, extensionRegistry);
         }
      };

      private Flow(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
      }

      private Flow() {
         this.id_ = "";
         this.description_ = "";
         this.home_ = "";
         this.actions_ = Collections.emptyList();
      }

      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new FlowProtos.Flow();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private Flow(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.Builder._access$000();

            try {
               boolean done = false;
               while(!done) {
                  int tag = input.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 10: {
                     String s = input.readStringRequireUtf8();
                     this.bitField0_ |= 1;
                     this.id_ = s;
                     break;
                  }
                  case 18: {
                     String s = input.readStringRequireUtf8();
                     this.bitField0_ |= 2;
                     this.description_ = s;
                     break;
                  }
                  case 26: {
                     String s = input.readStringRequireUtf8();
                     this.bitField0_ |= 4;
                     this.home_ = s;
                     break;
                  }
                  case 34:
                     if ((mutable_bitField0_ & 8) == 0) {
                        this.actions_ = new ArrayList();
                        mutable_bitField0_ |= 8;
                     }

                     this.actions_.add(input.readMessage(FlowProtos.Flow.Action.parser(), extensionRegistry));
                     break;
                  case 40:
                     this.bitField0_ |= 8;
                     this.return_ = input.readBool();
                     break;
                  default:
                     if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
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
               if ((mutable_bitField0_ & 8) != 0) {
                  this.actions_ = Collections.unmodifiableList(this.actions_);
               }

               this.unknownFields = unknownFields.build_2();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return FlowProtos.internal_static_com_zoho_startwith_Flow_descriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         GeneratedMessageV3.FieldAccessorTable table = FlowProtos.internal_static_com_zoho_startwith_Flow_fieldAccessorTable;
         table.ensureFieldAccessorsInitialized(FlowProtos.Flow.class, FlowProtos.Flow.Builder.class);
         return table;
      }

      public boolean hasId() {
         return (this.bitField0_ & 1) != 0;
      }

      public String getId() {
         Object ref = this.id_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.id_ = s;
            return s;
         }
      }

      public ByteString getIdBytes() {
         Object ref = this.id_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.id_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public boolean hasDescription() {
         return (this.bitField0_ & 2) != 0;
      }

      public String getDescription() {
         Object ref = this.description_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.description_ = s;
            return s;
         }
      }

      public ByteString getDescriptionBytes() {
         Object ref = this.description_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.description_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public boolean hasHome() {
         return (this.bitField0_ & 4) != 0;
      }

      public String getHome() {
         Object ref = this.home_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.home_ = s;
            return s;
         }
      }

      public ByteString getHomeBytes() {
         Object ref = this.home_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.home_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public List<FlowProtos.Flow.Action> getActionsList() {
         return this.actions_;
      }

      public List<? extends FlowProtos.Flow.ActionOrBuilder> getActionsOrBuilderList() {
         return this.actions_;
      }

      public int getActionsCount() {
         return this.actions_.size();
      }

      public FlowProtos.Flow.Action getActions(int index) {
         return this.actions_.get(index);
      }

      public FlowProtos.Flow.ActionOrBuilder getActionsOrBuilder(int index) {
         return this.actions_.get(index);
      }

      public boolean hasReturn() {
         return (this.bitField0_ & 8) != 0;
      }

      public boolean getReturn() {
         return this.return_;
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

         if ((this.bitField0_ & 2) != 0) {
            GeneratedMessageV3.writeString(output, 2, this.description_);
         }

         if ((this.bitField0_ & 4) != 0) {
            GeneratedMessageV3.writeString(output, 3, this.home_);
         }

         for(int i = 0; i < this.actions_.size(); ++i) {
            output.writeMessage(4, this.actions_.get(i));
         }

         if ((this.bitField0_ & 8) != 0) {
            output.writeBool(5, this.return_);
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = (this.bitField0_ & 1) != 0 ? GeneratedMessageV3.computeStringSize(1, this.id_) : 0;
            if ((this.bitField0_ & 2) != 0) {
               size += GeneratedMessageV3.computeStringSize(2, this.description_);
            }

            if ((this.bitField0_ & 4) != 0) {
               size += GeneratedMessageV3.computeStringSize(3, this.home_);
            }

            for(int i = 0; i < this.actions_.size(); ++i) {
               size += CodedOutputStream.computeMessageSize(4, this.actions_.get(i));
            }

            if ((this.bitField0_ & 8) != 0) {
               size += CodedOutputStream.computeBoolSize(5);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof FlowProtos.Flow)) {
            return super.equals(obj);
         } else {
            FlowProtos.Flow other = (FlowProtos.Flow)obj;
            if (this.hasId() != other.hasId()) {
               return false;
            } else if (this.hasId() && !this.getId().equals(other.getId())) {
               return false;
            } else if (this.hasDescription() != other.hasDescription()) {
               return false;
            } else if (this.hasDescription() && !this.getDescription().equals(other.getDescription())) {
               return false;
            } else if (this.hasHome() != other.hasHome()) {
               return false;
            } else if (this.hasHome() && !this.getHome().equals(other.getHome())) {
               return false;
            } else if (!this.getActionsList().equals(other.getActionsList())) {
               return false;
            } else if (this.hasReturn() != other.hasReturn()) {
               return false;
            } else if (this.hasReturn() && this.getReturn() != other.getReturn()) {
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
            if (this.hasId()) {
               hash = 37 * hash + 1;
               hash = 53 * hash + this.getId().hashCode();
            }

            if (this.hasDescription()) {
               hash = 37 * hash + 2;
               hash = 53 * hash + this.getDescription().hashCode();
            }

            if (this.hasHome()) {
               hash = 37 * hash + 3;
               hash = 53 * hash + this.getHome().hashCode();
            }

            if (this.getActionsCount() > 0) {
               hash = 37 * hash + 4;
               hash = 53 * hash + this.getActionsList().hashCode();
            }

            if (this.hasReturn()) {
               hash = 37 * hash + 5;
               hash = 53 * hash + Internal.hashBoolean(this.getReturn());
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static FlowProtos.Flow parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static FlowProtos.Flow parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static FlowProtos.Flow parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static FlowProtos.Flow parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static FlowProtos.Flow parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static FlowProtos.Flow parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static FlowProtos.Flow parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static FlowProtos.Flow parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static FlowProtos.Flow parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static FlowProtos.Flow parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static FlowProtos.Flow parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static FlowProtos.Flow parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public FlowProtos.Flow.Builder newBuilderForType() {
         return newBuilder();
      }

      public MessageLite.Builder newBuilderForType_2() {
         return this.newBuilderForType();
      }

      public static FlowProtos.Flow.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static FlowProtos.Flow.Builder newBuilder(FlowProtos.Flow prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public FlowProtos.Flow.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new FlowProtos.Flow.Builder() : (new FlowProtos.Flow.Builder()).mergeFrom(this);
      }

      public MessageLite.Builder toBuilder_2() {
         return this.toBuilder();
      }

      public FlowProtos.Flow.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         FlowProtos.Flow.Builder builder = new FlowProtos.Flow.Builder(parent);
         return builder;
      }

      public static FlowProtos.Flow getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<FlowProtos.Flow> parser() {
         return PARSER;
      }

      public Parser<FlowProtos.Flow> getParserForType() {
         return PARSER;
      }

      public MessageLite getDefaultInstanceForType() {
         return this.getDefaultInstanceForType_2();
      }

      public FlowProtos.Flow getDefaultInstanceForType_2() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends GeneratedMessageV3.Builder<FlowProtos.Flow.Builder> implements FlowProtos.FlowOrBuilder {
         private int bitField0_;
         private Object id_ = "";
         private Object description_ = "";
         private Object home_ = "";
         private List<FlowProtos.Flow.Action> actions_ = Collections.emptyList();
         private RepeatedFieldBuilderV3<FlowProtos.Flow.Action, FlowProtos.Flow.Action.Builder, FlowProtos.Flow.ActionOrBuilder> actionsBuilder_;
         private boolean return_;

         public static final Descriptors.Descriptor getDescriptor() {
            return FlowProtos.internal_static_com_zoho_startwith_Flow_descriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = FlowProtos.internal_static_com_zoho_startwith_Flow_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(FlowProtos.Flow.class, FlowProtos.Flow.Builder.class);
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
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
               this.getActionsFieldBuilder();
            }

         }

         public FlowProtos.Flow.Builder clear() {
            super.clear();
            this.id_ = "";
            this.bitField0_ &= -2;
            this.description_ = "";
            this.bitField0_ &= -3;
            this.home_ = "";
            this.bitField0_ &= -5;
            if (this.actionsBuilder_ == null) {
               this.actions_ = Collections.emptyList();
               this.bitField0_ &= -9;
            } else {
               this.actionsBuilder_.clear();
            }

            this.return_ = false;
            this.bitField0_ &= -17;
            return this;
         }

         public MessageLite.Builder clear_2() {
            return this.clear();
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return FlowProtos.internal_static_com_zoho_startwith_Flow_descriptor;
         }

         public MessageLite getDefaultInstanceForType() {
            return this.getDefaultInstanceForType_2();
         }

         public FlowProtos.Flow getDefaultInstanceForType_2() {
            return FlowProtos.Flow.getDefaultInstance();
         }

         public FlowProtos.Flow build() {
            FlowProtos.Flow result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public MessageLite build_2() {
            return this.build();
         }

         public FlowProtos.Flow buildPartial() {
            FlowProtos.Flow result = new FlowProtos.Flow(this);
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) != 0) {
               to_bitField0_ |= 1;
            }

            result.id_ = this.id_;
            if ((from_bitField0_ & 2) != 0) {
               to_bitField0_ |= 2;
            }

            result.description_ = this.description_;
            if ((from_bitField0_ & 4) != 0) {
               to_bitField0_ |= 4;
            }

            result.home_ = this.home_;
            if (this.actionsBuilder_ == null) {
               if ((this.bitField0_ & 8) != 0) {
                  this.actions_ = Collections.unmodifiableList(this.actions_);
                  this.bitField0_ &= -9;
               }

               result.actions_ = this.actions_;
            } else {
               result.actions_ = this.actionsBuilder_.build();
            }

            // The builder tracks return_ in bit 16, the message in bit 8.
            if ((from_bitField0_ & 16) != 0) {
               result.return_ = this.return_;
               to_bitField0_ |= 8;
            }

            result.bitField0_ = to_bitField0_;
            this.onBuilt();
            return result;
         }

         public MessageLite buildPartial_2() {
            return this.buildPartial();
         }

         public FlowProtos.Flow.Builder clone() {
            return (FlowProtos.Flow.Builder)super.clone();
         }

         public MessageLite.Builder clone_2() {
            return this.clone();
         }

         public FlowProtos.Flow.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (FlowProtos.Flow.Builder)super.setField(field, value);
         }

         public FlowProtos.Flow.Builder clearField(Descriptors.FieldDescriptor field) {
            return (FlowProtos.Flow.Builder)super.clearField(field);
         }

         public FlowProtos.Flow.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (FlowProtos.Flow.Builder)super.clearOneof(oneof);
         }

         public FlowProtos.Flow.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (FlowProtos.Flow.Builder)super.setRepeatedField(field, index, value);
         }

         public FlowProtos.Flow.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (FlowProtos.Flow.Builder)super.addRepeatedField(field, value);
         }

         public FlowProtos.Flow.Builder mergeFrom(Message other) {
            if (other instanceof FlowProtos.Flow) {
               return this.mergeFrom((FlowProtos.Flow)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public FlowProtos.Flow.Builder mergeFrom(FlowProtos.Flow other) {
            if (other == FlowProtos.Flow.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasId()) {
                  this.bitField0_ |= 1;
                  this.id_ = other.id_;
                  this.onChanged();
               }

               if (other.hasDescription()) {
                  this.bitField0_ |= 2;
                  this.description_ = other.description_;
                  this.onChanged();
               }

               if (other.hasHome()) {
                  this.bitField0_ |= 4;
                  this.home_ = other.home_;
                  this.onChanged();
               }

               if (this.actionsBuilder_ == null) {
                  if (!other.actions_.isEmpty()) {
                     if (this.actions_.isEmpty()) {
                        this.actions_ = other.actions_;
                        this.bitField0_ &= -9;
                     } else {
                        this.ensureActionsIsMutable();
                        this.actions_.addAll(other.actions_);
                     }

                     this.onChanged();
                  }
               } else if (!other.actions_.isEmpty()) {
                  if (!this.actionsBuilder_.messages.isEmpty()) {
                     this.actionsBuilder_.addAllMessages$1(other.actions_);
                  } else {
                     this.actionsBuilder_.parent = null;
                     this.actionsBuilder_ = null;
                     this.actions_ = other.actions_;
                     this.bitField0_ &= -9;
                     this.actionsBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? this.getActionsFieldBuilder() : null;
                  }
               }

               if (other.hasReturn()) {
                  this.setReturn(other.getReturn());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public FlowProtos.Flow.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            FlowProtos.Flow parsedMessage = null;

            try {
               parsedMessage = (FlowProtos.Flow)FlowProtos.Flow.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (FlowProtos.Flow)e.unfinishedMessage;
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return this.mergeFrom(input, extensionRegistry);
         }

         public boolean hasId() {
            return (this.bitField0_ & 1) != 0;
         }

         public String getId() {
            Object ref = this.id_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.id_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getIdBytes() {
            Object ref = this.id_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.id_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public FlowProtos.Flow.Builder setId(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 1;
               this.id_ = value;
               this.onChanged();
               return this;
            }
         }

         public FlowProtos.Flow.Builder clearId() {
            this.bitField0_ &= -2;
            this.id_ = FlowProtos.Flow.getDefaultInstance().getId();
            this.onChanged();
            return this;
         }

         public FlowProtos.Flow.Builder setIdBytes(ByteString value) {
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

         public boolean hasDescription() {
            return (this.bitField0_ & 2) != 0;
         }

         public String getDescription() {
            Object ref = this.description_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.description_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getDescriptionBytes() {
            Object ref = this.description_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.description_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public FlowProtos.Flow.Builder setDescription(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 2;
               this.description_ = value;
               this.onChanged();
               return this;
            }
         }

         public FlowProtos.Flow.Builder clearDescription() {
            this.bitField0_ &= -3;
            this.description_ = FlowProtos.Flow.getDefaultInstance().getDescription();
            this.onChanged();
            return this;
         }

         public FlowProtos.Flow.Builder setDescriptionBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               AbstractMessageLite.checkByteStringIsUtf8(value);
               this.bitField0_ |= 2;
               this.description_ = value;
               this.onChanged();
               return this;
            }
         }

         public boolean hasHome() {
            return (this.bitField0_ & 4) != 0;
         }

         public String getHome() {
            Object ref = this.home_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.home_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getHomeBytes() {
            Object ref = this.home_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.home_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public FlowProtos.Flow.Builder setHome(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 4;
               this.home_ = value;
               this.onChanged();
               return this;
            }
         }

         public FlowProtos.Flow.Builder clearHome() {
            this.bitField0_ &= -5;
            this.home_ = FlowProtos.Flow.getDefaultInstance().getHome();
            this.onChanged();
            return this;
         }

         public FlowProtos.Flow.Builder setHomeBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               AbstractMessageLite.checkByteStringIsUtf8(value);
               this.bitField0_ |= 4;
               this.home_ = value;
               this.onChanged();
               return this;
            }
         }

         private void ensureActionsIsMutable() {
            if ((this.bitField0_ & 8) == 0) {
               this.actions_ = new ArrayList(this.actions_);
               this.bitField0_ |= 8;
            }

         }

         public List<FlowProtos.Flow.Action> getActionsList() {
            return (List)(this.actionsBuilder_ == null ? Collections.unmodifiableList(this.actions_) : this.actionsBuilder_.getMessageList());
         }

         public int getActionsCount() {
            return this.actionsBuilder_ == null ? this.actions_.size() : this.actionsBuilder_.messages.size();
         }

         public FlowProtos.Flow.Action getActions(int index) {
            return this.actionsBuilder_ == null ? this.actions_.get(index) : (FlowProtos.Flow.Action)this.actionsBuilder_.getMessage(index, false);
         }

         public FlowProtos.Flow.Builder setActions(int index, FlowProtos.Flow.Action value) {
            if (this.actionsBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureActionsIsMutable();
               this.actions_.set(index, value);
               this.onChanged();
            } else {
               this.actionsBuilder_.setMessage(index, value);
            }

            return this;
         }

         public FlowProtos.Flow.Builder setActions(int index, FlowProtos.Flow.Action.Builder builderForValue) {
            if (this.actionsBuilder_ == null) {
               this.ensureActionsIsMutable();
               this.actions_.set(index, builderForValue.build());
               this.onChanged();
            } else {
               this.actionsBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
         }

         public FlowProtos.Flow.Builder addActions(FlowProtos.Flow.Action value) {
            if (this.actionsBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureActionsIsMutable();
               this.actions_.add(value);
               this.onChanged();
            } else {
               this.actionsBuilder_.addMessage(value);
            }

            return this;
         }

         public FlowProtos.Flow.Builder addActions(int index, FlowProtos.Flow.Action value) {
            if (this.actionsBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureActionsIsMutable();
               this.actions_.add(index, value);
               this.onChanged();
            } else {
               this.actionsBuilder_.addMessage(index, value);
            }

            return this;
         }

         public FlowProtos.Flow.Builder addActions(FlowProtos.Flow.Action.Builder builderForValue) {
            if (this.actionsBuilder_ == null) {
               this.ensureActionsIsMutable();
               this.actions_.add(builderForValue.build());
               this.onChanged();
            } else {
               this.actionsBuilder_.addMessage(builderForValue.build());
            }

            return this;
         }

         public FlowProtos.Flow.Builder addActions(int index, FlowProtos.Flow.Action.Builder builderForValue) {
            if (this.actionsBuilder_ == null) {
               this.ensureActionsIsMutable();
               this.actions_.add(index, builderForValue.build());
               this.onChanged();
            } else {
               this.actionsBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
         }

         public FlowProtos.Flow.Builder addAllActions(Iterable<? extends FlowProtos.Flow.Action> values) {
            if (this.actionsBuilder_ == null) {
               this.ensureActionsIsMutable();
               AbstractMessageLite.Builder.addAll(values, this.actions_);
               this.onChanged();
            } else {
               this.actionsBuilder_.addAllMessages$1(values);
            }

            return this;
         }

         public FlowProtos.Flow.Builder clearActions() {
            if (this.actionsBuilder_ == null) {
               this.actions_ = Collections.emptyList();
               this.bitField0_ &= -9;
               this.onChanged();
            } else {
               this.actionsBuilder_.clear();
            }

            return this;
         }

         public FlowProtos.Flow.Builder removeActions(int index) {
            if (this.actionsBuilder_ == null) {
               this.ensureActionsIsMutable();
               this.actions_.remove(index);
               this.onChanged();
            } else {
               this.actionsBuilder_.remove(index);
            }

            return this;
         }

         public FlowProtos.Flow.Action.Builder getActionsBuilder(int index) {
            return this.getActionsFieldBuilder().getBuilder(index);
         }

         public FlowProtos.Flow.ActionOrBuilder getActionsOrBuilder(int index) {
            return (FlowProtos.Flow.ActionOrBuilder)(this.actionsBuilder_ == null ? this.actions_.get(index) : this.actionsBuilder_.getMessageOrBuilder(index));
         }

         public List<? extends FlowProtos.Flow.ActionOrBuilder> getActionsOrBuilderList() {
            return this.actionsBuilder_ != null ? this.actionsBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.actions_);
         }

         public FlowProtos.Flow.Action.Builder addActionsBuilder() {
            return this.getActionsFieldBuilder().addBuilder(FlowProtos.Flow.Action.getDefaultInstance());
         }

         public FlowProtos.Flow.Action.Builder addActionsBuilder(int index) {
            return this.getActionsFieldBuilder().addBuilder(index, FlowProtos.Flow.Action.getDefaultInstance());
         }

         public List<FlowProtos.Flow.Action.Builder> getActionsBuilderList() {
            return this.getActionsFieldBuilder().getBuilderList();
         }

         private RepeatedFieldBuilderV3<FlowProtos.Flow.Action, FlowProtos.Flow.Action.Builder, FlowProtos.Flow.ActionOrBuilder> getActionsFieldBuilder() {
            if (this.actionsBuilder_ == null) {
               this.actionsBuilder_ = new RepeatedFieldBuilderV3(this.actions_, (this.bitField0_ & 8) != 0, this.getParentForChildren(), this.isClean());
               this.actions_ = null;
            }

            return this.actionsBuilder_;
         }

         public boolean hasReturn() {
            return (this.bitField0_ & 16) != 0;
         }

         public boolean getReturn() {
            return this.return_;
         }

         public FlowProtos.Flow.Builder setReturn(boolean value) {
            this.bitField0_ |= 16;
            this.return_ = value;
            this.onChanged();
            return this;
         }

         public FlowProtos.Flow.Builder clearReturn() {
            this.bitField0_ &= -17;
            this.return_ = false;
            this.onChanged();
            return this;
         }

         public final FlowProtos.Flow.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (FlowProtos.Flow.Builder)super.setUnknownFields(unknownFields);
         }

         public final FlowProtos.Flow.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (FlowProtos.Flow.Builder)super.mergeUnknownFields(unknownFields);
         }
      }

      public interface ActionOrBuilder extends MessageOrBuilder {
         List findInitializationErrors();

         Map getAllFields();

         Message getDefaultInstanceForType_2();

         MessageLite getDefaultInstanceForType();

         Descriptors.Descriptor getDescriptorForType();

         Object getField(Descriptors.FieldDescriptor field);

         String getInitializationErrorString();

         Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

         Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

         int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

         UnknownFieldSet getUnknownFields();

         boolean hasField(Descriptors.FieldDescriptor field);

         boolean hasOneof(Descriptors.OneofDescriptor oneof);

         boolean isInitialized();

         boolean hasSpot();

         String getSpot();

         ByteString getSpotBytes();

         boolean hasDelay();

         float getDelay();

         boolean hasScreen();

         String getScreen();

         ByteString getScreenBytes();

         boolean hasDescription();

         FlowProtos.Flow.Action.DescriptionData getDescription();

         FlowProtos.Flow.Action.DescriptionDataOrBuilder getDescriptionOrBuilder();
      }

      public static final class Action extends GeneratedMessageV3 implements FlowProtos.Flow.ActionOrBuilder {
         public static final int SPOT_FIELD_NUMBER = 1;
         public static final int DELAY_FIELD_NUMBER = 2;
         public static final int SCREEN_FIELD_NUMBER = 3;
         public static final int DESCRIPTION_FIELD_NUMBER = 4;
         private static final long serialVersionUID = 0L;
         private int bitField0_;
         private volatile Object spot_;
         private float delay_;
         private volatile Object screen_;
         private FlowProtos.Flow.Action.DescriptionData description_;
         private byte memoizedIsInitialized = -1;
         private static final FlowProtos.Flow.Action DEFAULT_INSTANCE = new FlowProtos.Flow.Action();
         private static final Parser<FlowProtos.Flow.Action> PARSER = new AbstractParser<FlowProtos.Flow.Action>() {
            public FlowProtos.Flow.Action parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
               return new FlowProtos.Flow.Action(input, extensionRegistry);
            }
         };

         private Action(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
         }

         private Action() {
            this.spot_ = "";
            this.screen_ = "";
         }

         public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new FlowProtos.Flow.Action();
         }

         public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
         }

         private Action(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
               throw new NullPointerException();
            } else {
               UnknownFieldSet.Builder unknownFields = UnknownFieldSet.Builder._access$000();

               try {
                  boolean done = false;
                  while(!done) {
                     int tag = input.readTag();
                     switch(tag) {
                     case 0:
                        done = true;
                        break;
                     case 10: {
                        String s = input.readStringRequireUtf8();
                        this.bitField0_ |= 1;
                        this.spot_ = s;
                        break;
                     }
                     case 21:
                        this.bitField0_ |= 2;
                        this.delay_ = input.readFloat();
                        break;
                     case 26: {
                        String s = input.readStringRequireUtf8();
                        this.bitField0_ |= 4;
                        this.screen_ = s;
                        break;
                     }
                     case 34: {
                        FlowProtos.Flow.Action.DescriptionData.Builder subBuilder = null;
                        if ((this.bitField0_ & 8) != 0) {
                           subBuilder = this.description_.toBuilder();
                        }

                        this.description_ = (FlowProtos.Flow.Action.DescriptionData)input.readMessage(FlowProtos.Flow.Action.DescriptionData.parser(), extensionRegistry);
                        if (subBuilder != null) {
                           subBuilder.mergeFrom(this.description_);
                           this.description_ = subBuilder.buildPartial();
                        }

                        this.bitField0_ |= 8;
                        break;
                     }
                     default:
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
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
                  this.unknownFields = unknownFields.build_2();
                  this.makeExtensionsImmutable();
               }

            }
         }

         public static final Descriptors.Descriptor getDescriptor() {
            return FlowProtos.internal_static_com_zoho_startwith_Flow_Action_descriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = FlowProtos.internal_static_com_zoho_startwith_Flow_Action_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(FlowProtos.Flow.Action.class, FlowProtos.Flow.Action.Builder.class);
            return table;
         }

         public boolean hasSpot() {
            return (this.bitField0_ & 1) != 0;
         }

         public String getSpot() {
            Object ref = this.spot_;
            if (ref instanceof String) {
               return (String)ref;
            } else {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.spot_ = s;
               return s;
            }
         }

         public ByteString getSpotBytes() {
            Object ref = this.spot_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.spot_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public boolean hasDelay() {
            return (this.bitField0_ & 2) != 0;
         }

         public float getDelay() {
            return this.delay_;
         }

         public boolean hasScreen() {
            return (this.bitField0_ & 4) != 0;
         }

         public String getScreen() {
            Object ref = this.screen_;
            if (ref instanceof String) {
               return (String)ref;
            } else {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.screen_ = s;
               return s;
            }
         }

         public ByteString getScreenBytes() {
            Object ref = this.screen_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.screen_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public boolean hasDescription() {
            return (this.bitField0_ & 8) != 0;
         }

         public FlowProtos.Flow.Action.DescriptionData getDescription() {
            return this.description_ == null ? FlowProtos.Flow.Action.DescriptionData.getDefaultInstance() : this.description_;
         }

         public FlowProtos.Flow.Action.DescriptionDataOrBuilder getDescriptionOrBuilder() {
            return this.description_ == null ? FlowProtos.Flow.Action.DescriptionData.getDefaultInstance() : this.description_;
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
               GeneratedMessageV3.writeString(output, 1, this.spot_);
            }

            if ((this.bitField0_ & 2) != 0) {
               output.writeFloat(2, this.delay_);
            }

            if ((this.bitField0_ & 4) != 0) {
               GeneratedMessageV3.writeString(output, 3, this.screen_);
            }

            if ((this.bitField0_ & 8) != 0) {
               output.writeMessage(4, this.getDescription());
            }

            this.unknownFields.writeTo(output);
         }

         public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
               return size;
            } else {
               size = (this.bitField0_ & 1) != 0 ? GeneratedMessageV3.computeStringSize(1, this.spot_) : 0;
               if ((this.bitField0_ & 2) != 0) {
                  size += CodedOutputStream.computeFloatSize(2);
               }

               if ((this.bitField0_ & 4) != 0) {
                  size += GeneratedMessageV3.computeStringSize(3, this.screen_);
               }

               if ((this.bitField0_ & 8) != 0) {
                  size += CodedOutputStream.computeMessageSize(4, this.getDescription());
               }

               size += this.unknownFields.getSerializedSize();
               this.memoizedSize = size;
               return size;
            }
         }

         public boolean equals(Object obj) {
            if (obj == this) {
               return true;
            } else if (!(obj instanceof FlowProtos.Flow.Action)) {
               return super.equals(obj);
            } else {
               FlowProtos.Flow.Action other = (FlowProtos.Flow.Action)obj;
               if (this.hasSpot() != other.hasSpot()) {
                  return false;
               } else if (this.hasSpot() && !this.getSpot().equals(other.getSpot())) {
                  return false;
               } else if (this.hasDelay() != other.hasDelay()) {
                  return false;
               } else if (this.hasDelay() && Float.floatToIntBits(this.getDelay()) != Float.floatToIntBits(other.getDelay())) {
                  return false;
               } else if (this.hasScreen() != other.hasScreen()) {
                  return false;
               } else if (this.hasScreen() && !this.getScreen().equals(other.getScreen())) {
                  return false;
               } else if (this.hasDescription() != other.hasDescription()) {
                  return false;
               } else if (this.hasDescription() && !this.getDescription().equals(other.getDescription())) {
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
               if (this.hasSpot()) {
                  hash = 37 * hash + 1;
                  hash = 53 * hash + this.getSpot().hashCode();
               }

               if (this.hasDelay()) {
                  hash = 37 * hash + 2;
                  hash = 53 * hash + Float.floatToIntBits(this.getDelay());
               }

               if (this.hasScreen()) {
                  hash = 37 * hash + 3;
                  hash = 53 * hash + this.getScreen().hashCode();
               }

               if (this.hasDescription()) {
                  hash = 37 * hash + 4;
                  hash = 53 * hash + this.getDescription().hashCode();
               }

               hash = 29 * hash + this.unknownFields.hashCode();
               this.memoizedHashCode = hash;
               return hash;
            }
         }

         public static FlowProtos.Flow.Action parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
         }

         public static FlowProtos.Flow.Action parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
         }

         public static FlowProtos.Flow.Action parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
         }

         public static FlowProtos.Flow.Action parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
         }

         public static FlowProtos.Flow.Action parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
         }

         public static FlowProtos.Flow.Action parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
         }

         public static FlowProtos.Flow.Action parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
         }

         public static FlowProtos.Flow.Action parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
         }

         public static FlowProtos.Flow.Action parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
         }

         public static FlowProtos.Flow.Action parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
         }

         public static FlowProtos.Flow.Action parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
         }

         public static FlowProtos.Flow.Action parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
         }

         public FlowProtos.Flow.Action.Builder newBuilderForType() {
            return newBuilder();
         }

         public MessageLite.Builder newBuilderForType_2() {
            return this.newBuilderForType();
         }

         public static FlowProtos.Flow.Action.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
         }

         public static FlowProtos.Flow.Action.Builder newBuilder(FlowProtos.Flow.Action prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
         }

         public FlowProtos.Flow.Action.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new FlowProtos.Flow.Action.Builder() : (new FlowProtos.Flow.Action.Builder()).mergeFrom(this);
         }

         public MessageLite.Builder toBuilder_2() {
            return this.toBuilder();
         }

         public FlowProtos.Flow.Action.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            FlowProtos.Flow.Action.Builder builder = new FlowProtos.Flow.Action.Builder(parent);
            return builder;
         }

         public static FlowProtos.Flow.Action getDefaultInstance() {
            return DEFAULT_INSTANCE;
         }

         public static Parser<FlowProtos.Flow.Action> parser() {
            return PARSER;
         }

         public Parser<FlowProtos.Flow.Action> getParserForType() {
            return PARSER;
         }

         public MessageLite getDefaultInstanceForType() {
            return this.getDefaultInstanceForType_2();
         }

         public FlowProtos.Flow.Action getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
         }

         public static final class Builder extends GeneratedMessageV3.Builder<FlowProtos.Flow.Action.Builder> implements FlowProtos.Flow.ActionOrBuilder {
            private int bitField0_;
            private Object spot_ = "";
            private float delay_;
            private Object screen_ = "";
            private FlowProtos.Flow.Action.DescriptionData description_;
            private SingleFieldBuilderV3<FlowProtos.Flow.Action.DescriptionData, FlowProtos.Flow.Action.DescriptionData.Builder, FlowProtos.Flow.Action.DescriptionDataOrBuilder> descriptionBuilder_;

            public static final Descriptors.Descriptor getDescriptor() {
               return FlowProtos.internal_static_com_zoho_startwith_Flow_Action_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
               GeneratedMessageV3.FieldAccessorTable table = FlowProtos.internal_static_com_zoho_startwith_Flow_Action_fieldAccessorTable;
               table.ensureFieldAccessorsInitialized(FlowProtos.Flow.Action.class, FlowProtos.Flow.Action.Builder.class);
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
               if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                  this.getDescriptionFieldBuilder();
               }

            }

            public FlowProtos.Flow.Action.Builder clear() {
               super.clear();
               this.spot_ = "";
               this.bitField0_ &= -2;
               this.delay_ = 0.0F;
               this.bitField0_ &= -3;
               this.screen_ = "";
               this.bitField0_ &= -5;
               if (this.descriptionBuilder_ == null) {
                  this.description_ = null;
               } else {
                  this.descriptionBuilder_.clear$2();
               }

               this.bitField0_ &= -9;
               return this;
            }

            public MessageLite.Builder clear_2() {
               return this.clear();
            }

            public Descriptors.Descriptor getDescriptorForType() {
               return FlowProtos.internal_static_com_zoho_startwith_Flow_Action_descriptor;
            }

            public MessageLite getDefaultInstanceForType() {
               return this.getDefaultInstanceForType_2();
            }

            public FlowProtos.Flow.Action getDefaultInstanceForType_2() {
               return FlowProtos.Flow.Action.getDefaultInstance();
            }

            public FlowProtos.Flow.Action build() {
               FlowProtos.Flow.Action result = this.buildPartial();
               if (!result.isInitialized()) {
                  throw newUninitializedMessageException(result);
               } else {
                  return result;
               }
            }

            public MessageLite build_2() {
               return this.build();
            }

            public FlowProtos.Flow.Action buildPartial() {
               FlowProtos.Flow.Action result = new FlowProtos.Flow.Action(this);
               int from_bitField0_ = this.bitField0_;
               int to_bitField0_ = 0;
               if ((from_bitField0_ & 1) != 0) {
                  to_bitField0_ |= 1;
               }

               result.spot_ = this.spot_;
               if ((from_bitField0_ & 2) != 0) {
                  result.delay_ = this.delay_;
                  to_bitField0_ |= 2;
               }

               if ((from_bitField0_ & 4) != 0) {
                  to_bitField0_ |= 4;
               }

               result.screen_ = this.screen_;
               if ((from_bitField0_ & 8) != 0) {
                  if (this.descriptionBuilder_ == null) {
                     result.description_ = this.description_;
                  } else {
                     result.description_ = (FlowProtos.Flow.Action.DescriptionData)this.descriptionBuilder_.build();
                  }

                  to_bitField0_ |= 8;
               }

               result.bitField0_ = to_bitField0_;
               this.onBuilt();
               return result;
            }

            public MessageLite buildPartial_2() {
               return this.buildPartial();
            }

            public FlowProtos.Flow.Action.Builder clone() {
               return (FlowProtos.Flow.Action.Builder)super.clone();
            }

            public MessageLite.Builder clone_2() {
               return this.clone();
            }

            public FlowProtos.Flow.Action.Builder setField(Descriptors.FieldDescriptor field, Object value) {
               return (FlowProtos.Flow.Action.Builder)super.setField(field, value);
            }

            public FlowProtos.Flow.Action.Builder clearField(Descriptors.FieldDescriptor field) {
               return (FlowProtos.Flow.Action.Builder)super.clearField(field);
            }

            public FlowProtos.Flow.Action.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
               return (FlowProtos.Flow.Action.Builder)super.clearOneof(oneof);
            }

            public FlowProtos.Flow.Action.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
               return (FlowProtos.Flow.Action.Builder)super.setRepeatedField(field, index, value);
            }

            public FlowProtos.Flow.Action.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
               return (FlowProtos.Flow.Action.Builder)super.addRepeatedField(field, value);
            }

            public FlowProtos.Flow.Action.Builder mergeFrom(Message other) {
               if (other instanceof FlowProtos.Flow.Action) {
                  return this.mergeFrom((FlowProtos.Flow.Action)other);
               } else {
                  super.mergeFrom(other);
                  return this;
               }
            }

            public FlowProtos.Flow.Action.Builder mergeFrom(FlowProtos.Flow.Action other) {
               if (other == FlowProtos.Flow.Action.getDefaultInstance()) {
                  return this;
               } else {
                  if (other.hasSpot()) {
                     this.bitField0_ |= 1;
                     this.spot_ = other.spot_;
                     this.onChanged();
                  }

                  if (other.hasDelay()) {
                     this.setDelay(other.getDelay());
                  }

                  if (other.hasScreen()) {
                     this.bitField0_ |= 4;
                     this.screen_ = other.screen_;
                     this.onChanged();
                  }

                  if (other.hasDescription()) {
                     this.mergeDescription(other.getDescription());
                  }

                  this.mergeUnknownFields(other.unknownFields);
                  this.onChanged();
                  return this;
               }
            }

            public final boolean isInitialized() {
               return true;
            }

            public FlowProtos.Flow.Action.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
               FlowProtos.Flow.Action parsedMessage = null;

               try {
                  parsedMessage = (FlowProtos.Flow.Action)FlowProtos.Flow.Action.PARSER.parsePartialFrom(input, extensionRegistry);
               } catch (InvalidProtocolBufferException e) {
                  parsedMessage = (FlowProtos.Flow.Action)e.unfinishedMessage;
                  throw e.unwrapIOException();
               } finally {
                  if (parsedMessage != null) {
                     this.mergeFrom(parsedMessage);
                  }

               }

               return this;
            }

            public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
               return this.mergeFrom(input, extensionRegistry);
            }

            public boolean hasSpot() {
               return (this.bitField0_ & 1) != 0;
            }

            public String getSpot() {
               Object ref = this.spot_;
               if (!(ref instanceof String)) {
                  ByteString bs = (ByteString)ref;
                  String s = bs.toStringUtf8();
                  this.spot_ = s;
                  return s;
               } else {
                  return (String)ref;
               }
            }

            public ByteString getSpotBytes() {
               Object ref = this.spot_;
               if (ref instanceof String) {
                  ByteString b = ByteString.copyFromUtf8((String)ref);
                  this.spot_ = b;
                  return b;
               } else {
                  return (ByteString)ref;
               }
            }

            public FlowProtos.Flow.Action.Builder setSpot(String value) {
               if (value == null) {
                  throw new NullPointerException();
               } else {
                  this.bitField0_ |= 1;
                  this.spot_ = value;
                  this.onChanged();
                  return this;
               }
            }

            public FlowProtos.Flow.Action.Builder clearSpot() {
               this.bitField0_ &= -2;
               this.spot_ = FlowProtos.Flow.Action.getDefaultInstance().getSpot();
               this.onChanged();
               return this;
            }

            public FlowProtos.Flow.Action.Builder setSpotBytes(ByteString value) {
               if (value == null) {
                  throw new NullPointerException();
               } else {
                  AbstractMessageLite.checkByteStringIsUtf8(value);
                  this.bitField0_ |= 1;
                  this.spot_ = value;
                  this.onChanged();
                  return this;
               }
            }

            public boolean hasDelay() {
               return (this.bitField0_ & 2) != 0;
            }

            public float getDelay() {
               return this.delay_;
            }

            public FlowProtos.Flow.Action.Builder setDelay(float value) {
               this.bitField0_ |= 2;
               this.delay_ = value;
               this.onChanged();
               return this;
            }

            public FlowProtos.Flow.Action.Builder clearDelay() {
               this.bitField0_ &= -3;
               this.delay_ = 0.0F;
               this.onChanged();
               return this;
            }

            public boolean hasScreen() {
               return (this.bitField0_ & 4) != 0;
            }

            public String getScreen() {
               Object ref = this.screen_;
               if (!(ref instanceof String)) {
                  ByteString bs = (ByteString)ref;
                  String s = bs.toStringUtf8();
                  this.screen_ = s;
                  return s;
               } else {
                  return (String)ref;
               }
            }

            public ByteString getScreenBytes() {
               Object ref = this.screen_;
               if (ref instanceof String) {
                  ByteString b = ByteString.copyFromUtf8((String)ref);
                  this.screen_ = b;
                  return b;
               } else {
                  return (ByteString)ref;
               }
            }

            public FlowProtos.Flow.Action.Builder setScreen(String value) {
               if (value == null) {
                  throw new NullPointerException();
               } else {
                  this.bitField0_ |= 4;
                  this.screen_ = value;
                  this.onChanged();
                  return this;
               }
            }

            public FlowProtos.Flow.Action.Builder clearScreen() {
               this.bitField0_ &= -5;
               this.screen_ = FlowProtos.Flow.Action.getDefaultInstance().getScreen();
               this.onChanged();
               return this;
            }

            public FlowProtos.Flow.Action.Builder setScreenBytes(ByteString value) {
               if (value == null) {
                  throw new NullPointerException();
               } else {
                  AbstractMessageLite.checkByteStringIsUtf8(value);
                  this.bitField0_ |= 4;
                  this.screen_ = value;
                  this.onChanged();
                  return this;
               }
            }

            public boolean hasDescription() {
               return (this.bitField0_ & 8) != 0;
            }

            public FlowProtos.Flow.Action.DescriptionData getDescription() {
               if (this.descriptionBuilder_ == null) {
                  return this.description_ == null ? FlowProtos.Flow.Action.DescriptionData.getDefaultInstance() : this.description_;
               } else {
                  return (FlowProtos.Flow.Action.DescriptionData)this.descriptionBuilder_.getMessage$1();
               }
            }

            public FlowProtos.Flow.Action.Builder setDescription(FlowProtos.Flow.Action.DescriptionData value) {
               if (this.descriptionBuilder_ == null) {
                  if (value == null) {
                     throw new NullPointerException();
                  }

                  this.description_ = value;
                  this.onChanged();
               } else {
                  this.descriptionBuilder_.setMessage(value);
               }

               this.bitField0_ |= 8;
               return this;
            }

            public FlowProtos.Flow.Action.Builder setDescription(FlowProtos.Flow.Action.DescriptionData.Builder builderForValue) {
               if (this.descriptionBuilder_ == null) {
                  this.description_ = builderForValue.build();
                  this.onChanged();
               } else {
                  this.descriptionBuilder_.setMessage(builderForValue.build());
               }

               this.bitField0_ |= 8;
               return this;
            }

            public FlowProtos.Flow.Action.Builder mergeDescription(FlowProtos.Flow.Action.DescriptionData value) {
               if (this.descriptionBuilder_ == null) {
                  if ((this.bitField0_ & 8) != 0 && this.description_ != null && this.description_ != FlowProtos.Flow.Action.DescriptionData.getDefaultInstance()) {
                     this.description_ = FlowProtos.Flow.Action.DescriptionData.newBuilder(this.description_).mergeFrom(value).buildPartial();
                  } else {
                     this.description_ = value;
                  }

                  this.onChanged();
               } else {
                  this.descriptionBuilder_.mergeFrom(value);
               }

               this.bitField0_ |= 8;
               return this;
            }

            public FlowProtos.Flow.Action.Builder clearDescription() {
               if (this.descriptionBuilder_ == null) {
                  this.description_ = null;
                  this.onChanged();
               } else {
                  this.descriptionBuilder_.clear$2();
               }

               this.bitField0_ &= -9;
               return this;
            }

            public FlowProtos.Flow.Action.DescriptionData.Builder getDescriptionBuilder() {
               this.bitField0_ |= 8;
               this.onChanged();
               return (FlowProtos.Flow.Action.DescriptionData.Builder)this.getDescriptionFieldBuilder().getBuilder();
            }

            public FlowProtos.Flow.Action.DescriptionDataOrBuilder getDescriptionOrBuilder() {
               if (this.descriptionBuilder_ != null) {
                  return (FlowProtos.Flow.Action.DescriptionDataOrBuilder)this.descriptionBuilder_.getMessageOrBuilder();
               } else {
                  return this.description_ == null ? FlowProtos.Flow.Action.DescriptionData.getDefaultInstance() : this.description_;
               }
            }

            private SingleFieldBuilderV3<FlowProtos.Flow.Action.DescriptionData, FlowProtos.Flow.Action.DescriptionData.Builder, FlowProtos.Flow.Action.DescriptionDataOrBuilder> getDescriptionFieldBuilder() {
               if (this.descriptionBuilder_ == null) {
                  this.descriptionBuilder_ = new SingleFieldBuilderV3(this.getDescription(), this.getParentForChildren(), this.isClean());
                  this.description_ = null;
               }

               return this.descriptionBuilder_;
            }

            public final FlowProtos.Flow.Action.Builder setUnknownFields(UnknownFieldSet unknownFields) {
               return (FlowProtos.Flow.Action.Builder)super.setUnknownFields(unknownFields);
            }

            public final FlowProtos.Flow.Action.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
               return (FlowProtos.Flow.Action.Builder)super.mergeUnknownFields(unknownFields);
            }
         }

         public interface DescriptionDataOrBuilder extends MessageOrBuilder {
            List findInitializationErrors();

            Map getAllFields();

            Message getDefaultInstanceForType_2();

            MessageLite getDefaultInstanceForType();

            Descriptors.Descriptor getDescriptorForType();

            Object getField(Descriptors.FieldDescriptor field);

            String getInitializationErrorString();

            Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

            Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

            int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

            UnknownFieldSet getUnknownFields();

            boolean hasField(Descriptors.FieldDescriptor field);

            boolean hasOneof(Descriptors.OneofDescriptor oneof);

            boolean isInitialized();

            boolean hasAfterResponse();

            String getAfterResponse();

            ByteString getAfterResponseBytes();

            boolean hasBeforeResponse();

            String getBeforeResponse();

            ByteString getBeforeResponseBytes();
         }

         public static final class DescriptionData extends GeneratedMessageV3 implements FlowProtos.Flow.Action.DescriptionDataOrBuilder {
            public static final int AFTERRESPONSE_FIELD_NUMBER = 1;
            public static final int BEFORERESPONSE_FIELD_NUMBER = 2;
            private static final long serialVersionUID = 0L;
            private int bitField0_;
            private volatile Object afterResponse_;
            private volatile Object beforeResponse_;
            private byte memoizedIsInitialized = -1;
            private static final FlowProtos.Flow.Action.DescriptionData DEFAULT_INSTANCE = new FlowProtos.Flow.Action.DescriptionData();
            private static final Parser<FlowProtos.Flow.Action.DescriptionData> PARSER = new AbstractParser<FlowProtos.Flow.Action.DescriptionData>() {
               public FlowProtos.Flow.Action.DescriptionData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                  return new FlowProtos.Flow.Action.DescriptionData(input, extensionRegistry);
               }
            };

            private DescriptionData(GeneratedMessageV3.Builder<?> builder) {
               super(builder);
            }

            private DescriptionData() {
               this.afterResponse_ = "";
               this.beforeResponse_ = "";
            }

            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
               return new FlowProtos.Flow.Action.DescriptionData();
            }

            public final UnknownFieldSet getUnknownFields() {
               return this.unknownFields;
            }

            private DescriptionData(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
               this();
               if (extensionRegistry == null) {
                  throw new NullPointerException();
               } else {
                  UnknownFieldSet.Builder unknownFields = UnknownFieldSet.Builder._access$000();

                  try {
                     boolean done = false;
                     while(!done) {
                        int tag = input.readTag();
                        switch(tag) {
                        case 0:
                           done = true;
                           break;
                        case 10: {
                           String s = input.readStringRequireUtf8();
                           this.bitField0_ |= 1;
                           this.afterResponse_ = s;
                           break;
                        }
                        case 18: {
                           String s = input.readStringRequireUtf8();
                           this.bitField0_ |= 2;
                           this.beforeResponse_ = s;
                           break;
                        }
                        default:
                           if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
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
                     this.unknownFields = unknownFields.build_2();
                     this.makeExtensionsImmutable();
                  }

               }
            }

            public static final Descriptors.Descriptor getDescriptor() {
               return FlowProtos.internal_static_com_zoho_startwith_Flow_Action_DescriptionData_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
               GeneratedMessageV3.FieldAccessorTable table = FlowProtos.internal_static_com_zoho_startwith_Flow_Action_DescriptionData_fieldAccessorTable;
               table.ensureFieldAccessorsInitialized(FlowProtos.Flow.Action.DescriptionData.class, FlowProtos.Flow.Action.DescriptionData.Builder.class);
               return table;
            }

            public boolean hasAfterResponse() {
               return (this.bitField0_ & 1) != 0;
            }

            public String getAfterResponse() {
               Object ref = this.afterResponse_;
               if (ref instanceof String) {
                  return (String)ref;
               } else {
                  ByteString bs = (ByteString)ref;
                  String s = bs.toStringUtf8();
                  this.afterResponse_ = s;
                  return s;
               }
            }

            public ByteString getAfterResponseBytes() {
               Object ref = this.afterResponse_;
               if (ref instanceof String) {
                  ByteString b = ByteString.copyFromUtf8((String)ref);
                  this.afterResponse_ = b;
                  return b;
               } else {
                  return (ByteString)ref;
               }
            }

            public boolean hasBeforeResponse() {
               return (this.bitField0_ & 2) != 0;
            }

            public String getBeforeResponse() {
               Object ref = this.beforeResponse_;
               if (ref instanceof String) {
                  return (String)ref;
               } else {
                  ByteString bs = (ByteString)ref;
                  String s = bs.toStringUtf8();
                  this.beforeResponse_ = s;
                  return s;
               }
            }

            public ByteString getBeforeResponseBytes() {
               Object ref = this.beforeResponse_;
               if (ref instanceof String) {
                  ByteString b = ByteString.copyFromUtf8((String)ref);
                  this.beforeResponse_ = b;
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
                  GeneratedMessageV3.writeString(output, 1, this.afterResponse_);
               }

               if ((this.bitField0_ & 2) != 0) {
                  GeneratedMessageV3.writeString(output, 2, this.beforeResponse_);
               }

               this.unknownFields.writeTo(output);
            }

            public int getSerializedSize() {
               int size = this.memoizedSize;
               if (size != -1) {
                  return size;
               } else {
                  size = (this.bitField0_ & 1) != 0 ? GeneratedMessageV3.computeStringSize(1, this.afterResponse_) : 0;
                  if ((this.bitField0_ & 2) != 0) {
                     size += GeneratedMessageV3.computeStringSize(2, this.beforeResponse_);
                  }

                  size += this.unknownFields.getSerializedSize();
                  this.memoizedSize = size;
                  return size;
               }
            }

            public boolean equals(Object obj) {
               if (obj == this) {
                  return true;
               } else if (!(obj instanceof FlowProtos.Flow.Action.DescriptionData)) {
                  return super.equals(obj);
               } else {
                  FlowProtos.Flow.Action.DescriptionData other = (FlowProtos.Flow.Action.DescriptionData)obj;
                  if (this.hasAfterResponse() != other.hasAfterResponse()) {
                     return false;
                  } else if (this.hasAfterResponse() && !this.getAfterResponse().equals(other.getAfterResponse())) {
                     return false;
                  } else if (this.hasBeforeResponse() != other.hasBeforeResponse()) {
                     return false;
                  } else if (this.hasBeforeResponse() && !this.getBeforeResponse().equals(other.getBeforeResponse())) {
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
                  if (this.hasAfterResponse()) {
                     hash = 37 * hash + 1;
                     hash = 53 * hash + this.getAfterResponse().hashCode();
                  }

                  if (this.hasBeforeResponse()) {
                     hash = 37 * hash + 2;
                     hash = 53 * hash + this.getBeforeResponse().hashCode();
                  }

                  hash = 29 * hash + this.unknownFields.hashCode();
                  this.memoizedHashCode = hash;
                  return hash;
               }
            }

            public static FlowProtos.Flow.Action.DescriptionData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
               return PARSER.parseFrom(data);
            }

            public static FlowProtos.Flow.Action.DescriptionData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
               return PARSER.parseFrom(data, extensionRegistry);
            }

            public static FlowProtos.Flow.Action.DescriptionData parseFrom(ByteString data) throws InvalidProtocolBufferException {
               return PARSER.parseFrom(data);
            }

            public static FlowProtos.Flow.Action.DescriptionData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
               return PARSER.parseFrom(data, extensionRegistry);
            }

            public static FlowProtos.Flow.Action.DescriptionData parseFrom(byte[] data) throws InvalidProtocolBufferException {
               return PARSER.parseFrom(data);
            }

            public static FlowProtos.Flow.Action.DescriptionData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
               return PARSER.parseFrom(data, extensionRegistry);
            }

            public static FlowProtos.Flow.Action.DescriptionData parseFrom(InputStream input) throws IOException {
               return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static FlowProtos.Flow.Action.DescriptionData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
               return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public static FlowProtos.Flow.Action.DescriptionData parseDelimitedFrom(InputStream input) throws IOException {
               return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
            }

            public static FlowProtos.Flow.Action.DescriptionData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
               return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }

            public static FlowProtos.Flow.Action.DescriptionData parseFrom(CodedInputStream input) throws IOException {
               return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static FlowProtos.Flow.Action.DescriptionData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
               return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public FlowProtos.Flow.Action.DescriptionData.Builder newBuilderForType() {
               return newBuilder();
            }

            public MessageLite.Builder newBuilderForType_2() {
               return this.newBuilderForType();
            }

            public static FlowProtos.Flow.Action.DescriptionData.Builder newBuilder() {
               return DEFAULT_INSTANCE.toBuilder();
            }

            public static FlowProtos.Flow.Action.DescriptionData.Builder newBuilder(FlowProtos.Flow.Action.DescriptionData prototype) {
               return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            public FlowProtos.Flow.Action.DescriptionData.Builder toBuilder() {
               return this == DEFAULT_INSTANCE ? new FlowProtos.Flow.Action.DescriptionData.Builder() : (new FlowProtos.Flow.Action.DescriptionData.Builder()).mergeFrom(this);
            }

            public MessageLite.Builder toBuilder_2() {
               return this.toBuilder();
            }

            public FlowProtos.Flow.Action.DescriptionData.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
               FlowProtos.Flow.Action.DescriptionData.Builder builder = new FlowProtos.Flow.Action.DescriptionData.Builder(parent);
               return builder;
            }

            public static FlowProtos.Flow.Action.DescriptionData getDefaultInstance() {
               return DEFAULT_INSTANCE;
            }

            public static Parser<FlowProtos.Flow.Action.DescriptionData> parser() {
               return PARSER;
            }

            public Parser<FlowProtos.Flow.Action.DescriptionData> getParserForType() {
               return PARSER;
            }

            public MessageLite getDefaultInstanceForType() {
               return this.getDefaultInstanceForType_2();
            }

            public FlowProtos.Flow.Action.DescriptionData getDefaultInstanceForType_2() {
               return DEFAULT_INSTANCE;
            }

            public static final class Builder extends GeneratedMessageV3.Builder<FlowProtos.Flow.Action.DescriptionData.Builder> implements FlowProtos.Flow.Action.DescriptionDataOrBuilder {
               private int bitField0_;
               private Object afterResponse_ = "";
               private Object beforeResponse_ = "";

               public static final Descriptors.Descriptor getDescriptor() {
                  return FlowProtos.internal_static_com_zoho_startwith_Flow_Action_DescriptionData_descriptor;
               }

               public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                  GeneratedMessageV3.FieldAccessorTable table = FlowProtos.internal_static_com_zoho_startwith_Flow_Action_DescriptionData_fieldAccessorTable;
                  table.ensureFieldAccessorsInitialized(FlowProtos.Flow.Action.DescriptionData.class, FlowProtos.Flow.Action.DescriptionData.Builder.class);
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
               }

               public FlowProtos.Flow.Action.DescriptionData.Builder clear() {
                  super.clear();
                  this.afterResponse_ = "";
                  this.bitField0_ &= -2;
                  this.beforeResponse_ = "";
                  this.bitField0_ &= -3;
                  return this;
               }

               public MessageLite.Builder clear_2() {
                  return this.clear();
               }

               public Descriptors.Descriptor getDescriptorForType() {
                  return FlowProtos.internal_static_com_zoho_startwith_Flow_Action_DescriptionData_descriptor;
               }

               public MessageLite getDefaultInstanceForType() {
                  return this.getDefaultInstanceForType_2();
               }

               public FlowProtos.Flow.Action.DescriptionData getDefaultInstanceForType_2() {
                  return FlowProtos.Flow.Action.DescriptionData.getDefaultInstance();
               }

               public FlowProtos.Flow.Action.DescriptionData build() {
                  FlowProtos.Flow.Action.DescriptionData result = this.buildPartial();
                  if (!result.isInitialized()) {
                     throw newUninitializedMessageException(result);
                  } else {
                     return result;
                  }
               }

               public MessageLite build_2() {
                  return this.build();
               }

               public FlowProtos.Flow.Action.DescriptionData buildPartial() {
                  FlowProtos.Flow.Action.DescriptionData result = new FlowProtos.Flow.Action.DescriptionData(this);
                  int from_bitField0_ = this.bitField0_;
                  int to_bitField0_ = 0;
                  if ((from_bitField0_ & 1) != 0) {
                     to_bitField0_ |= 1;
                  }

                  result.afterResponse_ = this.afterResponse_;
                  if ((from_bitField0_ & 2) != 0) {
                     to_bitField0_ |= 2;
                  }

                  result.beforeResponse_ = this.beforeResponse_;
                  result.bitField0_ = to_bitField0_;
                  this.onBuilt();
                  return result;
               }

               public MessageLite buildPartial_2() {
                  return this.buildPartial();
               }

               public FlowProtos.Flow.Action.DescriptionData.Builder clone() {
                  return (FlowProtos.Flow.Action.DescriptionData.Builder)super.clone();
               }

               public MessageLite.Builder clone_2() {
                  return this.clone();
               }

               public FlowProtos.Flow.Action.DescriptionData.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                  return (FlowProtos.Flow.Action.DescriptionData.Builder)super.setField(field, value);
               }

               public FlowProtos.Flow.Action.DescriptionData.Builder clearField(Descriptors.FieldDescriptor field) {
                  return (FlowProtos.Flow.Action.DescriptionData.Builder)super.clearField(field);
               }

               public FlowProtos.Flow.Action.DescriptionData.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                  return (FlowProtos.Flow.Action.DescriptionData.Builder)super.clearOneof(oneof);
               }

               public FlowProtos.Flow.Action.DescriptionData.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                  return (FlowProtos.Flow.Action.DescriptionData.Builder)super.setRepeatedField(field, index, value);
               }

               public FlowProtos.Flow.Action.DescriptionData.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                  return (FlowProtos.Flow.Action.DescriptionData.Builder)super.addRepeatedField(field, value);
               }

               public FlowProtos.Flow.Action.DescriptionData.Builder mergeFrom(Message other) {
                  if (other instanceof FlowProtos.Flow.Action.DescriptionData) {
                     return this.mergeFrom((FlowProtos.Flow.Action.DescriptionData)other);
                  } else {
                     super.mergeFrom(other);
                     return this;
                  }
               }

               public FlowProtos.Flow.Action.DescriptionData.Builder mergeFrom(FlowProtos.Flow.Action.DescriptionData other) {
                  if (other == FlowProtos.Flow.Action.DescriptionData.getDefaultInstance()) {
                     return this;
                  } else {
                     if (other.hasAfterResponse()) {
                        this.bitField0_ |= 1;
                        this.afterResponse_ = other.afterResponse_;
                        this.onChanged();
                     }

                     if (other.hasBeforeResponse()) {
                        this.bitField0_ |= 2;
                        this.beforeResponse_ = other.beforeResponse_;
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

               public FlowProtos.Flow.Action.DescriptionData.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                  FlowProtos.Flow.Action.DescriptionData parsedMessage = null;

                  try {
                     parsedMessage = (FlowProtos.Flow.Action.DescriptionData)FlowProtos.Flow.Action.DescriptionData.PARSER.parsePartialFrom(input, extensionRegistry);
                  } catch (InvalidProtocolBufferException e) {
                     parsedMessage = (FlowProtos.Flow.Action.DescriptionData)e.unfinishedMessage;
                     throw e.unwrapIOException();
                  } finally {
                     if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                     }

                  }

                  return this;
               }

               public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                  return this.mergeFrom(input, extensionRegistry);
               }

               public boolean hasAfterResponse() {
                  return (this.bitField0_ & 1) != 0;
               }

               public String getAfterResponse() {
                  Object ref = this.afterResponse_;
                  if (!(ref instanceof String)) {
                     ByteString bs = (ByteString)ref;
                     String s = bs.toStringUtf8();
                     this.afterResponse_ = s;
                     return s;
                  } else {
                     return (String)ref;
                  }
               }

               public ByteString getAfterResponseBytes() {
                  Object ref = this.afterResponse_;
                  if (ref instanceof String) {
                     ByteString b = ByteString.copyFromUtf8((String)ref);
                     this.afterResponse_ = b;
                     return b;
                  } else {
                     return (ByteString)ref;
                  }
               }

               public FlowProtos.Flow.Action.DescriptionData.Builder setAfterResponse(String value) {
                  if (value == null) {
                     throw new NullPointerException();
                  } else {
                     this.bitField0_ |= 1;
                     this.afterResponse_ = value;
                     this.onChanged();
                     return this;
                  }
               }

               public FlowProtos.Flow.Action.DescriptionData.Builder clearAfterResponse() {
                  this.bitField0_ &= -2;
                  this.afterResponse_ = FlowProtos.Flow.Action.DescriptionData.getDefaultInstance().getAfterResponse();
                  this.onChanged();
                  return this;
               }

               public FlowProtos.Flow.Action.DescriptionData.Builder setAfterResponseBytes(ByteString value) {
                  if (value == null) {
                     throw new NullPointerException();
                  } else {
                     AbstractMessageLite.checkByteStringIsUtf8(value);
                     this.bitField0_ |= 1;
                     this.afterResponse_ = value;
                     this.onChanged();
                     return this;
                  }
               }

               public boolean hasBeforeResponse() {
                  return (this.bitField0_ & 2) != 0;
               }

               public String getBeforeResponse() {
                  Object ref = this.beforeResponse_;
                  if (!(ref instanceof String)) {
                     ByteString bs = (ByteString)ref;
                     String s = bs.toStringUtf8();
                     this.beforeResponse_ = s;
                     return s;
                  } else {
                     return (String)ref;
                  }
               }

               public ByteString getBeforeResponseBytes() {
                  Object ref = this.beforeResponse_;
                  if (ref instanceof String) {
                     ByteString b = ByteString.copyFromUtf8((String)ref);
                     this.beforeResponse_ = b;
                     return b;
                  } else {
                     return (ByteString)ref;
                  }
               }

               public FlowProtos.Flow.Action.DescriptionData.Builder setBeforeResponse(String value) {
                  if (value == null) {
                     throw new NullPointerException();
                  } else {
                     this.bitField0_ |= 2;
                     this.beforeResponse_ = value;
                     this.onChanged();
                     return this;
                  }
               }

               public FlowProtos.Flow.Action.DescriptionData.Builder clearBeforeResponse() {
                  this.bitField0_ &= -3;
                  this.beforeResponse_ = FlowProtos.Flow.Action.DescriptionData.getDefaultInstance().getBeforeResponse();
                  this.onChanged();
                  return this;
               }

               public FlowProtos.Flow.Action.DescriptionData.Builder setBeforeResponseBytes(ByteString value) {
                  if (value == null) {
                     throw new NullPointerException();
                  } else {
                     AbstractMessageLite.checkByteStringIsUtf8(value);
                     this.bitField0_ |= 2;
                     this.beforeResponse_ = value;
                     this.onChanged();
                     return this;
                  }
               }

               public final FlowProtos.Flow.Action.DescriptionData.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                  return (FlowProtos.Flow.Action.DescriptionData.Builder)super.setUnknownFields(unknownFields);
               }

               public final FlowProtos.Flow.Action.DescriptionData.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                  return (FlowProtos.Flow.Action.DescriptionData.Builder)super.mergeUnknownFields(unknownFields);
               }
            }
         }
      }
   }
}
