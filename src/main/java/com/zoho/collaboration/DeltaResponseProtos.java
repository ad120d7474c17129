package com.zoho.collaboration;

import androidx.transition.ArcMotion$$ExternalSyntheticOutline0;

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
import com.google.protobuf.ProtocolMessageEnum;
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

public final class DeltaResponseProtos {
   private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0019share/deltaresponse.proto\u0012\u0016com.zoho.collaboration\u001a\u0019share/collaboration.proto\u001a\u001ccommon/protoextensions.proto\"\u00e5\u0001\n\rDeltaResponse\u0012:\n\u0007success\u0018\u0001 \u0001(\u000b2'.com.zoho.collaboration.SuccessResponseH\u0000\u00126\n\u0005error\u0018\u0002 \u0001(\u000b2%.com.zoho.collaboration.ErrorResponseH\u0000\u0012N\n\u0011partialSaveStatus\u0018\u0003 \u0001(\u000b21.com.zoho.collaboration.ResponseForPartialRequestH\u0000B\u0010\n\u000eresponseStatus\"i\n\u0019ResponseForPartialRequest\u0012\u001a\n\rrequestNumber\u0018\u0001 \u0001(\u0005H\u0000\u0088\u0001\u0001\u0012\u0013\n\u0006length\u0018\u0002 \u0001(\u0005H\u0001\u0088\u0001\u0001B\u0010\n\u000e_requestNumberB\t\n\u0007_length\"O\n\u000fSuccessResponse\u0012<\n\rdocumentDelta\u0018\u0001 \u0003(\u000b2%.com.zoho.collaboration.DocumentDelta\"\u00eb\u0002\n\rErrorResponse\u0012J\n\u0004code\u0018\u0001 \u0001(\u000e2/.com.zoho.collaboration.ErrorResponse.ErrorCodeB\u0006\u00ca\u00c6'\u0002\b\u0001H\u0000\u0088\u0001\u0001\u0012\u0014\n\u0007errorId\u0018\u0002 \u0001(\tH\u0001\u0088\u0001\u0001\"\u00e2\u0001\n\tErrorCode\u0012\u0017\n\u0013UNKNOWN_DELTA_ERROR\u0010\u0000\u0012\u001a\n\u0016DELTA_ALREADY_RECEIVED\u0010\u0001\u0012\u0016\n\u0012HAZELCAST_INACTIVE\u0010\u0002\u0012\u0014\n\u0010DOCUMENT_ID_NULL\u0010\u0003\u0012\u0012\n\u000eNO_VERSION_MAP\u0010\u0004\u0012\u0017\n\u0013DELTA_COMPOSE_ERROR\u0010\u0005\u0012\u0019\n\u0015INVALID_DELTA_VERSION\u0010\u0006\u0012\u000e\n\nSAVE_ERROR\u0010\u0007\u0012\u001a\n\u0016VERSION_TOO_FAR_BEHIND\u0010\bB\u0007\n\u0005_codeB\n\n\b_errorIdB-\n\u0016com.zoho.collaborationB\u0013DeltaResponseProtosb\u0006proto3"}, new Descriptors.FileDescriptor[]{CollaborationProtos.getDescriptor(), ProtoExtensionsProtos.getDescriptor()});
   private static final Descriptors.Descriptor internal_static_com_zoho_collaboration_DeltaResponse_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_collaboration_DeltaResponse_fieldAccessorTable;
   private static final Descriptors.Descriptor internal_static_com_zoho_collaboration_ResponseForPartialRequest_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_collaboration_ResponseForPartialRequest_fieldAccessorTable;
   private static final Descriptors.Descriptor internal_static_com_zoho_collaboration_SuccessResponse_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_collaboration_SuccessResponse_fieldAccessorTable;
   private static final Descriptors.Descriptor internal_static_com_zoho_collaboration_ErrorResponse_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_collaboration_ErrorResponse_fieldAccessorTable;

   private DeltaResponseProtos() {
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
      internal_static_com_zoho_collaboration_DeltaResponse_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
      internal_static_com_zoho_collaboration_DeltaResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_collaboration_DeltaResponse_descriptor, new String[]{"Success", "Error", "PartialSaveStatus", "ResponseStatus"});
      internal_static_com_zoho_collaboration_ResponseForPartialRequest_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(1);
      internal_static_com_zoho_collaboration_ResponseForPartialRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_collaboration_ResponseForPartialRequest_descriptor, new String[]{"RequestNumber", "Length", "RequestNumber", "Length"});
      internal_static_com_zoho_collaboration_SuccessResponse_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(2);
      internal_static_com_zoho_collaboration_SuccessResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_collaboration_SuccessResponse_descriptor, new String[]{"DocumentDelta"});
      internal_static_com_zoho_collaboration_ErrorResponse_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(3);
      internal_static_com_zoho_collaboration_ErrorResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_collaboration_ErrorResponse_descriptor, new String[]{"Code", "ErrorId", "Code", "ErrorId"});
      ExtensionRegistry registry = ExtensionRegistry.newInstance();
      registry.add(ProtoExtensionsProtos.customOptions);
      Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
      CollaborationProtos.getDescriptor();
      ProtoExtensionsProtos.getDescriptor();
   }

   public static final class ErrorResponse extends GeneratedMessageV3 implements DeltaResponseProtos.ErrorResponseOrBuilder {
      private static final long serialVersionUID = 0L;
      private int bitField0_;
      public static final int CODE_FIELD_NUMBER = 1;
      private int code_;
      public static final int ERRORID_FIELD_NUMBER = 2;
      private volatile Object errorId_;
      private byte memoizedIsInitialized;
      private static final DeltaResponseProtos.ErrorResponse DEFAULT_INSTANCE = new DeltaResponseProtos.ErrorResponse();
      private static final Parser<DeltaResponseProtos.ErrorResponse> PARSER = new AbstractParser<ErrorResponse>() {
         public DeltaResponseProtos.ErrorResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new DeltaResponseProtos.ErrorResponse(input, extensionRegistry);
         }
      };

      private ErrorResponse(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = (byte)-1;
      }

      private ErrorResponse() {
         this.memoizedIsInitialized = (byte)-1;
         this.code_ = 0;
         this.errorId_ = "";
      }

      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new DeltaResponseProtos.ErrorResponse();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private ErrorResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.readTag();
                  boolean keepReading = true;
                  switch(tag) {
                  case 0:
                     keepReading = false;
                     break;
                  case 8:
                     int rawCode = input.readEnum();
                     this.bitField0_ |= 1;
                     this.code_ = rawCode;
                     break;
                  case 18:
                     String errorId = input.readStringRequireUtf8();
                     this.bitField0_ |= 2;
                     this.errorId_ = errorId;
                     break;
                  default:
                     if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                        keepReading = false;
                     }
                  }

                  done = !keepReading;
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
         return DeltaResponseProtos.internal_static_com_zoho_collaboration_ErrorResponse_descriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         GeneratedMessageV3.FieldAccessorTable table = DeltaResponseProtos.internal_static_com_zoho_collaboration_ErrorResponse_fieldAccessorTable;
         table.ensureFieldAccessorsInitialized(DeltaResponseProtos.ErrorResponse.class, DeltaResponseProtos.ErrorResponse.Builder.class);
         return table;
      }

      public boolean hasCode() {
         return (this.bitField0_ & 1) != 0;
      }

      public DeltaResponseProtos.ErrorResponse.ErrorCode getCode() {
         DeltaResponseProtos.ErrorResponse.ErrorCode code = DeltaResponseProtos.ErrorResponse.ErrorCode.valueOf(this.code_);
         return code == null ? DeltaResponseProtos.ErrorResponse.ErrorCode.UNRECOGNIZED : code;
      }

      public int getCodeValue() {
         return this.code_;
      }

      public boolean hasErrorId() {
         return (this.bitField0_ & 2) != 0;
      }

      public String getErrorId() {
         Object errorId = this.errorId_;
         if (errorId instanceof String) {
            return (String)errorId;
         } else {
            ByteString bytes = (ByteString)errorId;
            String decoded = bytes.toStringUtf8();
            this.errorId_ = decoded;
            return decoded;
         }
      }

      public ByteString getErrorIdBytes() {
         Object errorId = this.errorId_;
         if (errorId instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String)errorId);
            this.errorId_ = bytes;
            return bytes;
         } else {
            return (ByteString)errorId;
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
            output.writeInt32(1, this.code_);
         }

         if ((this.bitField0_ & 2) != 0) {
            GeneratedMessageV3.writeString(output, 2, this.errorId_);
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
               size += CodedOutputStream.computeEnumSize(1, this.code_);
            }

            if ((this.bitField0_ & 2) != 0) {
               size += GeneratedMessageV3.computeStringSize(2, this.errorId_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(final Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof DeltaResponseProtos.ErrorResponse)) {
            return super.equals(obj);
         } else {
            DeltaResponseProtos.ErrorResponse other = (DeltaResponseProtos.ErrorResponse)obj;
            if (this.hasCode() != other.hasCode()) {
               return false;
            } else if (this.hasCode() && this.code_ != other.code_) {
               return false;
            } else if (this.hasErrorId() != other.hasErrorId()) {
               return false;
            } else if (this.hasErrorId() && !this.getErrorId().equals(other.getErrorId())) {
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
            int hash = 779 + getDescriptor().hashCode();
            if (this.hasCode()) {
               hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 1, 53) + this.code_;
            }

            if (this.hasErrorId()) {
               hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 2, 53) + this.getErrorId().hashCode();
            }

            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static DeltaResponseProtos.ErrorResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (DeltaResponseProtos.ErrorResponse)PARSER.parseFrom(data);
      }

      public static DeltaResponseProtos.ErrorResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (DeltaResponseProtos.ErrorResponse)PARSER.parseFrom(data, extensionRegistry);
      }

      public static DeltaResponseProtos.ErrorResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (DeltaResponseProtos.ErrorResponse)PARSER.parseFrom(data);
      }

      public static DeltaResponseProtos.ErrorResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (DeltaResponseProtos.ErrorResponse)PARSER.parseFrom(data, extensionRegistry);
      }

      public static DeltaResponseProtos.ErrorResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (DeltaResponseProtos.ErrorResponse)PARSER.parseFrom(data);
      }

      public static DeltaResponseProtos.ErrorResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (DeltaResponseProtos.ErrorResponse)PARSER.parseFrom(data, extensionRegistry);
      }

      public static DeltaResponseProtos.ErrorResponse parseFrom(InputStream input) throws IOException {
         return (DeltaResponseProtos.ErrorResponse)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static DeltaResponseProtos.ErrorResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (DeltaResponseProtos.ErrorResponse)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static DeltaResponseProtos.ErrorResponse parseDelimitedFrom(InputStream input) throws IOException {
         return (DeltaResponseProtos.ErrorResponse)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static DeltaResponseProtos.ErrorResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (DeltaResponseProtos.ErrorResponse)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static DeltaResponseProtos.ErrorResponse parseFrom(CodedInputStream input) throws IOException {
         return (DeltaResponseProtos.ErrorResponse)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static DeltaResponseProtos.ErrorResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (DeltaResponseProtos.ErrorResponse)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public DeltaResponseProtos.ErrorResponse.Builder newBuilderForType() {
         return newBuilder();
      }

      public static DeltaResponseProtos.ErrorResponse.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static DeltaResponseProtos.ErrorResponse.Builder newBuilder(DeltaResponseProtos.ErrorResponse prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public DeltaResponseProtos.ErrorResponse.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new DeltaResponseProtos.ErrorResponse.Builder() : (new DeltaResponseProtos.ErrorResponse.Builder()).mergeFrom(this);
      }

      public DeltaResponseProtos.ErrorResponse.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         DeltaResponseProtos.ErrorResponse.Builder builder = new DeltaResponseProtos.ErrorResponse.Builder(parent);
         return builder;
      }

      public static DeltaResponseProtos.ErrorResponse getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<DeltaResponseProtos.ErrorResponse> parser() {
         return PARSER;
      }

      public Parser<DeltaResponseProtos.ErrorResponse> getParserForType() {
         return PARSER;
      }

      public MessageLite getDefaultInstanceForType() {
         return this.getDefaultInstanceForType_2();
      }

      public DeltaResponseProtos.ErrorResponse getDefaultInstanceForType_2() {
         return DEFAULT_INSTANCE;
      }

      public MessageLite.Builder toBuilder_2() {
         return this.toBuilder();
      }

      public MessageLite.Builder newBuilderForType_2() {
         return this.newBuilderForType();
      }

      public static enum ErrorCode implements ProtocolMessageEnum {
         UNKNOWN_DELTA_ERROR(0),
         DELTA_ALREADY_RECEIVED(1),
         HAZELCAST_INACTIVE(2),
         DOCUMENT_ID_NULL(3),
         NO_VERSION_MAP(4),
         DELTA_COMPOSE_ERROR(5),
         INVALID_DELTA_VERSION(6),
         SAVE_ERROR(7),
         VERSION_TOO_FAR_BEHIND(8),
         UNRECOGNIZED(-1);

         public static final int UNKNOWN_DELTA_ERROR_VALUE = 0;
         public static final int DELTA_ALREADY_RECEIVED_VALUE = 1;
         public static final int HAZELCAST_INACTIVE_VALUE = 2;
         public static final int DOCUMENT_ID_NULL_VALUE = 3;
         public static final int NO_VERSION_MAP_VALUE = 4;
         public static final int DELTA_COMPOSE_ERROR_VALUE = 5;
         public static final int INVALID_DELTA_VERSION_VALUE = 6;
         public static final int SAVE_ERROR_VALUE = 7;
         public static final int VERSION_TOO_FAR_BEHIND_VALUE = 8;
         private static final Internal.EnumLiteMap<DeltaResponseProtos.ErrorResponse.ErrorCode> internalValueMap = new Internal.EnumLiteMap<ErrorCode>() {
            public DeltaResponseProtos.ErrorResponse.ErrorCode findValueByNumber(int number) {
               return DeltaResponseProtos.ErrorResponse.ErrorCode.forNumber(number);
            }
         };
         private static final DeltaResponseProtos.ErrorResponse.ErrorCode[] VALUES = values();
         private final int value;

         public final int getNumber() {
            if (this == UNRECOGNIZED) {
               throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            } else {
               return this.value;
            }
         }

         @Deprecated
         public static DeltaResponseProtos.ErrorResponse.ErrorCode valueOf(int number) {
            return forNumber(number);
         }

         public static DeltaResponseProtos.ErrorResponse.ErrorCode forNumber(int number) {
            switch(number) {
            case 0:
               return UNKNOWN_DELTA_ERROR;
            case 1:
               return DELTA_ALREADY_RECEIVED;
            case 2:
               return HAZELCAST_INACTIVE;
            case 3:
               return DOCUMENT_ID_NULL;
            case 4:
               return NO_VERSION_MAP;
            case 5:
               return DELTA_COMPOSE_ERROR;
            case 6:
               return INVALID_DELTA_VERSION;
            case 7:
               return SAVE_ERROR;
            case 8:
               return VERSION_TOO_FAR_BEHIND;
            default:
               return null;
            }
         }

         public static Internal.EnumLiteMap<DeltaResponseProtos.ErrorResponse.ErrorCode> internalGetValueMap() {
            return internalValueMap;
         }

         public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this == UNRECOGNIZED) {
               throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            } else {
               return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.ordinal());
            }
         }

         public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
         }

         public static final Descriptors.EnumDescriptor getDescriptor() {
            return (Descriptors.EnumDescriptor)DeltaResponseProtos.ErrorResponse.getDescriptor().getEnumTypes().get(0);
         }

         public static DeltaResponseProtos.ErrorResponse.ErrorCode valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.type != getDescriptor()) {
               throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else {
               return desc.index == -1 ? UNRECOGNIZED : VALUES[desc.index];
            }
         }

         private ErrorCode(int value) {
            this.value = value;
         }
      }

      public static final class Builder extends GeneratedMessageV3.Builder<DeltaResponseProtos.ErrorResponse.Builder> implements DeltaResponseProtos.ErrorResponseOrBuilder {
         private int bitField0_;
         private int code_;
         private Object errorId_;

         public static final Descriptors.Descriptor getDescriptor() {
            return DeltaResponseProtos.internal_static_com_zoho_collaboration_ErrorResponse_descriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = DeltaResponseProtos.internal_static_com_zoho_collaboration_ErrorResponse_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(DeltaResponseProtos.ErrorResponse.class, DeltaResponseProtos.ErrorResponse.Builder.class);
            return table;
         }

         private Builder() {
            this.code_ = 0;
            this.errorId_ = "";
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.code_ = 0;
            this.errorId_ = "";
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }

         }

         public DeltaResponseProtos.ErrorResponse.Builder clear() {
            super.clear();
            this.code_ = 0;
            this.bitField0_ &= -2;
            this.errorId_ = "";
            this.bitField0_ &= -4;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return DeltaResponseProtos.internal_static_com_zoho_collaboration_ErrorResponse_descriptor;
         }

         public DeltaResponseProtos.ErrorResponse getDefaultInstanceForType_2() {
            return DeltaResponseProtos.ErrorResponse.getDefaultInstance();
         }

         public DeltaResponseProtos.ErrorResponse build() {
            DeltaResponseProtos.ErrorResponse result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public DeltaResponseProtos.ErrorResponse buildPartial() {
            DeltaResponseProtos.ErrorResponse result = new DeltaResponseProtos.ErrorResponse(this);
            int fromBitField0 = this.bitField0_;
            int toBitField0 = 0;
            if ((fromBitField0 & 1) != 0) {
               toBitField0 |= 1;
            }

            result.code_ = this.code_;
            if ((fromBitField0 & 2) != 0) {
               toBitField0 |= 2;
            }

            result.errorId_ = this.errorId_;
            result.bitField0_ = toBitField0;
            this.onBuilt();
            return result;
         }

         public DeltaResponseProtos.ErrorResponse.Builder clone() {
            return (DeltaResponseProtos.ErrorResponse.Builder)super.clone();
         }

         public DeltaResponseProtos.ErrorResponse.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (DeltaResponseProtos.ErrorResponse.Builder)super.setField(field, value);
         }

         public DeltaResponseProtos.ErrorResponse.Builder clearField(Descriptors.FieldDescriptor field) {
            return (DeltaResponseProtos.ErrorResponse.Builder)super.clearField(field);
         }

         public DeltaResponseProtos.ErrorResponse.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (DeltaResponseProtos.ErrorResponse.Builder)super.clearOneof(oneof);
         }

         public DeltaResponseProtos.ErrorResponse.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (DeltaResponseProtos.ErrorResponse.Builder)super.setRepeatedField(field, index, value);
         }

         public DeltaResponseProtos.ErrorResponse.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (DeltaResponseProtos.ErrorResponse.Builder)super.addRepeatedField(field, value);
         }

         public DeltaResponseProtos.ErrorResponse.Builder mergeFrom(Message other) {
            if (other instanceof DeltaResponseProtos.ErrorResponse) {
               return this.mergeFrom((DeltaResponseProtos.ErrorResponse)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public DeltaResponseProtos.ErrorResponse.Builder mergeFrom(DeltaResponseProtos.ErrorResponse other) {
            if (other == DeltaResponseProtos.ErrorResponse.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasCode()) {
                  this.setCode(other.getCode());
               }

               if (other.hasErrorId()) {
                  this.bitField0_ |= 2;
                  this.errorId_ = other.errorId_;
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

         public DeltaResponseProtos.ErrorResponse.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            DeltaResponseProtos.ErrorResponse parsedMessage = null;

            try {
               parsedMessage = (DeltaResponseProtos.ErrorResponse)DeltaResponseProtos.ErrorResponse.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (DeltaResponseProtos.ErrorResponse)e.unfinishedMessage;
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public boolean hasCode() {
            return (this.bitField0_ & 1) != 0;
         }

         public DeltaResponseProtos.ErrorResponse.ErrorCode getCode() {
            DeltaResponseProtos.ErrorResponse.ErrorCode code = DeltaResponseProtos.ErrorResponse.ErrorCode.valueOf(this.code_);
            return code == null ? DeltaResponseProtos.ErrorResponse.ErrorCode.UNRECOGNIZED : code;
         }

         public DeltaResponseProtos.ErrorResponse.Builder setCode(DeltaResponseProtos.ErrorResponse.ErrorCode value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 1;
               this.code_ = value.getNumber();
               this.onChanged();
               return this;
            }
         }

         public DeltaResponseProtos.ErrorResponse.Builder clearCode() {
            this.bitField0_ &= -2;
            this.code_ = 0;
            this.onChanged();
            return this;
         }

         public int getCodeValue() {
            return this.code_;
         }

         public DeltaResponseProtos.ErrorResponse.Builder setCodeValue(int value) {
            this.bitField0_ |= 1;
            this.code_ = value;
            this.onChanged();
            return this;
         }

         public boolean hasErrorId() {
            return (this.bitField0_ & 2) != 0;
         }

         public String getErrorId() {
            Object errorId = this.errorId_;
            if (!(errorId instanceof String)) {
               ByteString bytes = (ByteString)errorId;
               String decoded = bytes.toStringUtf8();
               this.errorId_ = decoded;
               return decoded;
            } else {
               return (String)errorId;
            }
         }

         public ByteString getErrorIdBytes() {
            Object errorId = this.errorId_;
            if (errorId instanceof String) {
               ByteString bytes = ByteString.copyFromUtf8((String)errorId);
               this.errorId_ = bytes;
               return bytes;
            } else {
               return (ByteString)errorId;
            }
         }

         public DeltaResponseProtos.ErrorResponse.Builder setErrorId(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 2;
               this.errorId_ = value;
               this.onChanged();
               return this;
            }
         }

         public DeltaResponseProtos.ErrorResponse.Builder clearErrorId() {
            this.bitField0_ &= -3;
            this.errorId_ = DeltaResponseProtos.ErrorResponse.getDefaultInstance().getErrorId();
            this.onChanged();
            return this;
         }

         public DeltaResponseProtos.ErrorResponse.Builder setErrorIdBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               AbstractMessageLite.checkByteStringIsUtf8(value);
               this.bitField0_ |= 2;
               this.errorId_ = value;
               this.onChanged();
               return this;
            }
         }

         public final DeltaResponseProtos.ErrorResponse.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (DeltaResponseProtos.ErrorResponse.Builder)super.setUnknownFields(unknownFields);
         }

         public final DeltaResponseProtos.ErrorResponse.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (DeltaResponseProtos.ErrorResponse.Builder)super.mergeUnknownFields(unknownFields);
         }

         public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return this.mergeFrom(input, extensionRegistry);
         }

         public MessageLite build_2() {
            return this.build();
         }

         public MessageLite.Builder clone_2() {
            return this.clone();
         }

         public MessageLite buildPartial_2() {
            return this.buildPartial();
         }

         public MessageLite getDefaultInstanceForType() {
            return this.getDefaultInstanceForType_2();
         }

         public MessageLite.Builder clear_2() {
            return this.clear();
         }
      }
   }

   public interface ErrorResponseOrBuilder extends MessageOrBuilder {
      boolean hasCode();

      DeltaResponseProtos.ErrorResponse.ErrorCode getCode();

      int getCodeValue();

      boolean hasErrorId();

      String getErrorId();

      ByteString getErrorIdBytes();

      List findInitializationErrors();

      @Override
      Map getAllFields();

      Message getDefaultInstanceForType_2();

      @Override
      MessageLite getDefaultInstanceForType();

      @Override
      Descriptors.Descriptor getDescriptorForType();

      @Override
      Object getField(Descriptors.FieldDescriptor field);

      String getInitializationErrorString();

      Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

      Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

      int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

      @Override
      UnknownFieldSet getUnknownFields();

      @Override
      boolean hasField(Descriptors.FieldDescriptor field);

      boolean hasOneof(Descriptors.OneofDescriptor oneof);

      @Override
      boolean isInitialized();
   }

   public static final class SuccessResponse extends GeneratedMessageV3 implements DeltaResponseProtos.SuccessResponseOrBuilder {
      private static final long serialVersionUID = 0L;
      public static final int DOCUMENTDELTA_FIELD_NUMBER = 1;
      private List<CollaborationProtos.DocumentDelta> documentDelta_;
      private byte memoizedIsInitialized;
      private static final DeltaResponseProtos.SuccessResponse DEFAULT_INSTANCE = new DeltaResponseProtos.SuccessResponse();
      private static final Parser<DeltaResponseProtos.SuccessResponse> PARSER = new AbstractParser<SuccessResponse>() {
         public DeltaResponseProtos.SuccessResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new DeltaResponseProtos.SuccessResponse(input, extensionRegistry);
         }
      };

      private SuccessResponse(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = (byte)-1;
      }

      private SuccessResponse() {
         this.memoizedIsInitialized = (byte)-1;
         this.documentDelta_ = Collections.emptyList();
      }

      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new DeltaResponseProtos.SuccessResponse();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private SuccessResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();
            boolean documentDeltaMutable = false;

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.readTag();
                  boolean keepReading = true;
                  switch(tag) {
                  case 0:
                     keepReading = false;
                     break;
                  case 10:
                     if (!documentDeltaMutable) {
                        this.documentDelta_ = new ArrayList<>();
                        documentDeltaMutable = true;
                     }

                     this.documentDelta_.add((CollaborationProtos.DocumentDelta)input.readMessage(CollaborationProtos.DocumentDelta.parser(), extensionRegistry));
                     break;
                  default:
                     if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                        keepReading = false;
                     }
                  }

                  done = !keepReading;
               }
            } catch (InvalidProtocolBufferException e) {
               e.unfinishedMessage = this;
               throw e;
            } catch (IOException e) {
               InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
               wrapped.unfinishedMessage = this;
               throw wrapped;
            } finally {
               if (documentDeltaMutable) {
                  this.documentDelta_ = Collections.unmodifiableList(this.documentDelta_);
               }

               this.unknownFields = unknownFieldsBuilder.build_2();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return DeltaResponseProtos.internal_static_com_zoho_collaboration_SuccessResponse_descriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         GeneratedMessageV3.FieldAccessorTable table = DeltaResponseProtos.internal_static_com_zoho_collaboration_SuccessResponse_fieldAccessorTable;
         table.ensureFieldAccessorsInitialized(DeltaResponseProtos.SuccessResponse.class, DeltaResponseProtos.SuccessResponse.Builder.class);
         return table;
      }

      public List<CollaborationProtos.DocumentDelta> getDocumentDeltaList() {
         return this.documentDelta_;
      }

      public List<? extends CollaborationProtos.DocumentDeltaOrBuilder> getDocumentDeltaOrBuilderList() {
         return this.documentDelta_;
      }

      public int getDocumentDeltaCount() {
         return this.documentDelta_.size();
      }

      public CollaborationProtos.DocumentDelta getDocumentDelta(int index) {
         return (CollaborationProtos.DocumentDelta)this.documentDelta_.get(index);
      }

      public CollaborationProtos.DocumentDeltaOrBuilder getDocumentDeltaOrBuilder(int index) {
         return (CollaborationProtos.DocumentDeltaOrBuilder)this.documentDelta_.get(index);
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
         for(int i = 0; i < this.documentDelta_.size(); ++i) {
            output.writeMessage(1, (MessageLite)this.documentDelta_.get(i));
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;

            for(int i = 0; i < this.documentDelta_.size(); ++i) {
               size += CodedOutputStream.computeMessageSize(1, (MessageLite)this.documentDelta_.get(i));
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(final Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof DeltaResponseProtos.SuccessResponse)) {
            return super.equals(obj);
         } else {
            DeltaResponseProtos.SuccessResponse other = (DeltaResponseProtos.SuccessResponse)obj;
            if (!this.getDocumentDeltaList().equals(other.getDocumentDeltaList())) {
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
            int hash = 779 + getDescriptor().hashCode();
            if (this.getDocumentDeltaCount() > 0) {
               hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 1, 53) + this.getDocumentDeltaList().hashCode();
            }

            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static DeltaResponseProtos.SuccessResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (DeltaResponseProtos.SuccessResponse)PARSER.parseFrom(data);
      }

      public static DeltaResponseProtos.SuccessResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (DeltaResponseProtos.SuccessResponse)PARSER.parseFrom(data, extensionRegistry);
      }

      public static DeltaResponseProtos.SuccessResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (DeltaResponseProtos.SuccessResponse)PARSER.parseFrom(data);
      }

      public static DeltaResponseProtos.SuccessResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (DeltaResponseProtos.SuccessResponse)PARSER.parseFrom(data, extensionRegistry);
      }

      public static DeltaResponseProtos.SuccessResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (DeltaResponseProtos.SuccessResponse)PARSER.parseFrom(data);
      }

      public static DeltaResponseProtos.SuccessResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (DeltaResponseProtos.SuccessResponse)PARSER.parseFrom(data, extensionRegistry);
      }

      public static DeltaResponseProtos.SuccessResponse parseFrom(InputStream input) throws IOException {
         return (DeltaResponseProtos.SuccessResponse)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static DeltaResponseProtos.SuccessResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (DeltaResponseProtos.SuccessResponse)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static DeltaResponseProtos.SuccessResponse parseDelimitedFrom(InputStream input) throws IOException {
         return (DeltaResponseProtos.SuccessResponse)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static DeltaResponseProtos.SuccessResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (DeltaResponseProtos.SuccessResponse)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static DeltaResponseProtos.SuccessResponse parseFrom(CodedInputStream input) throws IOException {
         return (DeltaResponseProtos.SuccessResponse)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static DeltaResponseProtos.SuccessResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (DeltaResponseProtos.SuccessResponse)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public DeltaResponseProtos.SuccessResponse.Builder newBuilderForType() {
         return newBuilder();
      }

      public static DeltaResponseProtos.SuccessResponse.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static DeltaResponseProtos.SuccessResponse.Builder newBuilder(DeltaResponseProtos.SuccessResponse prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public DeltaResponseProtos.SuccessResponse.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new DeltaResponseProtos.SuccessResponse.Builder() : (new DeltaResponseProtos.SuccessResponse.Builder()).mergeFrom(this);
      }

      public DeltaResponseProtos.SuccessResponse.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         DeltaResponseProtos.SuccessResponse.Builder builder = new DeltaResponseProtos.SuccessResponse.Builder(parent);
         return builder;
      }

      public static DeltaResponseProtos.SuccessResponse getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<DeltaResponseProtos.SuccessResponse> parser() {
         return PARSER;
      }

      public Parser<DeltaResponseProtos.SuccessResponse> getParserForType() {
         return PARSER;
      }

      public MessageLite getDefaultInstanceForType() {
         return this.getDefaultInstanceForType_2();
      }

      public DeltaResponseProtos.SuccessResponse getDefaultInstanceForType_2() {
         return DEFAULT_INSTANCE;
      }

      public MessageLite.Builder toBuilder_2() {
         return this.toBuilder();
      }

      public MessageLite.Builder newBuilderForType_2() {
         return this.newBuilderForType();
      }

      public static final class Builder extends GeneratedMessageV3.Builder<DeltaResponseProtos.SuccessResponse.Builder> implements DeltaResponseProtos.SuccessResponseOrBuilder {
         private int bitField0_;
         private List<CollaborationProtos.DocumentDelta> documentDelta_;
         private RepeatedFieldBuilderV3<CollaborationProtos.DocumentDelta, CollaborationProtos.DocumentDelta.Builder, CollaborationProtos.DocumentDeltaOrBuilder> documentDeltaBuilder_;

         public static final Descriptors.Descriptor getDescriptor() {
            return DeltaResponseProtos.internal_static_com_zoho_collaboration_SuccessResponse_descriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = DeltaResponseProtos.internal_static_com_zoho_collaboration_SuccessResponse_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(DeltaResponseProtos.SuccessResponse.class, DeltaResponseProtos.SuccessResponse.Builder.class);
            return table;
         }

         private Builder() {
            this.documentDelta_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.documentDelta_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
               this.getDocumentDeltaFieldBuilder();
            }

         }

         public DeltaResponseProtos.SuccessResponse.Builder clear() {
            super.clear();
            if (this.documentDeltaBuilder_ == null) {
               this.documentDelta_ = Collections.emptyList();
               this.bitField0_ &= -2;
            } else {
               this.documentDeltaBuilder_.clear();
            }

            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return DeltaResponseProtos.internal_static_com_zoho_collaboration_SuccessResponse_descriptor;
         }

         public DeltaResponseProtos.SuccessResponse getDefaultInstanceForType_2() {
            return DeltaResponseProtos.SuccessResponse.getDefaultInstance();
         }

         public DeltaResponseProtos.SuccessResponse build() {
            DeltaResponseProtos.SuccessResponse result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public DeltaResponseProtos.SuccessResponse buildPartial() {
            DeltaResponseProtos.SuccessResponse result = new DeltaResponseProtos.SuccessResponse(this);
            int fromBitField0 = this.bitField0_;
            if (this.documentDeltaBuilder_ == null) {
               if ((fromBitField0 & 1) != 0) {
                  this.documentDelta_ = Collections.unmodifiableList(this.documentDelta_);
                  this.bitField0_ &= -2;
               }

               result.documentDelta_ = this.documentDelta_;
            } else {
               result.documentDelta_ = this.documentDeltaBuilder_.build();
            }

            this.onBuilt();
            return result;
         }

         public DeltaResponseProtos.SuccessResponse.Builder clone() {
            return (DeltaResponseProtos.SuccessResponse.Builder)super.clone();
         }

         public DeltaResponseProtos.SuccessResponse.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (DeltaResponseProtos.SuccessResponse.Builder)super.setField(field, value);
         }

         public DeltaResponseProtos.SuccessResponse.Builder clearField(Descriptors.FieldDescriptor field) {
            return (DeltaResponseProtos.SuccessResponse.Builder)super.clearField(field);
         }

         public DeltaResponseProtos.SuccessResponse.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (DeltaResponseProtos.SuccessResponse.Builder)super.clearOneof(oneof);
         }

         public DeltaResponseProtos.SuccessResponse.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (DeltaResponseProtos.SuccessResponse.Builder)super.setRepeatedField(field, index, value);
         }

         public DeltaResponseProtos.SuccessResponse.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (DeltaResponseProtos.SuccessResponse.Builder)super.addRepeatedField(field, value);
         }

         public DeltaResponseProtos.SuccessResponse.Builder mergeFrom(Message other) {
            if (other instanceof DeltaResponseProtos.SuccessResponse) {
               return this.mergeFrom((DeltaResponseProtos.SuccessResponse)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public DeltaResponseProtos.SuccessResponse.Builder mergeFrom(DeltaResponseProtos.SuccessResponse other) {
            if (other == DeltaResponseProtos.SuccessResponse.getDefaultInstance()) {
               return this;
            } else {
               if (this.documentDeltaBuilder_ == null) {
                  if (!other.documentDelta_.isEmpty()) {
                     if (this.documentDelta_.isEmpty()) {
                        this.documentDelta_ = other.documentDelta_;
                        this.bitField0_ &= -2;
                     } else {
                        this.ensureDocumentDeltaIsMutable();
                        this.documentDelta_.addAll(other.documentDelta_);
                     }

                     this.onChanged();
                  }
               } else if (!other.documentDelta_.isEmpty()) {
                  if (this.documentDeltaBuilder_.messages.isEmpty()) {
                     this.documentDeltaBuilder_.parent = null;
                     this.documentDeltaBuilder_ = null;
                     this.documentDelta_ = other.documentDelta_;
                     this.bitField0_ &= -2;
                     this.documentDeltaBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? this.getDocumentDeltaFieldBuilder() : null;
                  } else {
                     this.documentDeltaBuilder_.addAllMessages$1(other.documentDelta_);
                  }
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public DeltaResponseProtos.SuccessResponse.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            DeltaResponseProtos.SuccessResponse parsedMessage = null;

            try {
               parsedMessage = (DeltaResponseProtos.SuccessResponse)DeltaResponseProtos.SuccessResponse.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (DeltaResponseProtos.SuccessResponse)e.unfinishedMessage;
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         private void ensureDocumentDeltaIsMutable() {
            if ((this.bitField0_ & 1) == 0) {
               this.documentDelta_ = new ArrayList<>(this.documentDelta_);
               this.bitField0_ |= 1;
            }

         }

         public List<CollaborationProtos.DocumentDelta> getDocumentDeltaList() {
            return this.documentDeltaBuilder_ == null ? Collections.unmodifiableList(this.documentDelta_) : this.documentDeltaBuilder_.getMessageList();
         }

         public int getDocumentDeltaCount() {
            return this.documentDeltaBuilder_ == null ? this.documentDelta_.size() : this.documentDeltaBuilder_.messages.size();
         }

         public CollaborationProtos.DocumentDelta getDocumentDelta(int index) {
            return this.documentDeltaBuilder_ == null ? (CollaborationProtos.DocumentDelta)this.documentDelta_.get(index) : (CollaborationProtos.DocumentDelta)this.documentDeltaBuilder_.getMessage(index, false);
         }

         public DeltaResponseProtos.SuccessResponse.Builder setDocumentDelta(int index, CollaborationProtos.DocumentDelta value) {
            if (this.documentDeltaBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureDocumentDeltaIsMutable();
               this.documentDelta_.set(index, value);
               this.onChanged();
            } else {
               this.documentDeltaBuilder_.setMessage(index, value);
            }

            return this;
         }

         public DeltaResponseProtos.SuccessResponse.Builder setDocumentDelta(int index, CollaborationProtos.DocumentDelta.Builder builderForValue) {
            if (this.documentDeltaBuilder_ == null) {
               this.ensureDocumentDeltaIsMutable();
               this.documentDelta_.set(index, builderForValue.build());
               this.onChanged();
            } else {
               this.documentDeltaBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
         }

         public DeltaResponseProtos.SuccessResponse.Builder addDocumentDelta(CollaborationProtos.DocumentDelta value) {
            if (this.documentDeltaBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureDocumentDeltaIsMutable();
               this.documentDelta_.add(value);
               this.onChanged();
            } else {
               this.documentDeltaBuilder_.addMessage(value);
            }

            return this;
         }

         public DeltaResponseProtos.SuccessResponse.Builder addDocumentDelta(int index, CollaborationProtos.DocumentDelta value) {
            if (this.documentDeltaBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureDocumentDeltaIsMutable();
               this.documentDelta_.add(index, value);
               this.onChanged();
            } else {
               this.documentDeltaBuilder_.addMessage(index, value);
            }

            return this;
         }

         public DeltaResponseProtos.SuccessResponse.Builder addDocumentDelta(CollaborationProtos.DocumentDelta.Builder builderForValue) {
            if (this.documentDeltaBuilder_ == null) {
               this.ensureDocumentDeltaIsMutable();
               this.documentDelta_.add(builderForValue.build());
               this.onChanged();
            } else {
               this.documentDeltaBuilder_.addMessage(builderForValue.build());
            }

            return this;
         }

         public DeltaResponseProtos.SuccessResponse.Builder addDocumentDelta(int index, CollaborationProtos.DocumentDelta.Builder builderForValue) {
            if (this.documentDeltaBuilder_ == null) {
               this.ensureDocumentDeltaIsMutable();
               this.documentDelta_.add(index, builderForValue.build());
               this.onChanged();
            } else {
               this.documentDeltaBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
         }

         public DeltaResponseProtos.SuccessResponse.Builder addAllDocumentDelta(Iterable<? extends CollaborationProtos.DocumentDelta> values) {
            if (this.documentDeltaBuilder_ == null) {
               this.ensureDocumentDeltaIsMutable();
               AbstractMessageLite.Builder.addAll(values, this.documentDelta_);
               this.onChanged();
            } else {
               this.documentDeltaBuilder_.addAllMessages$1(values);
            }

            return this;
         }

         public DeltaResponseProtos.SuccessResponse.Builder clearDocumentDelta() {
            if (this.documentDeltaBuilder_ == null) {
               this.documentDelta_ = Collections.emptyList();
               this.bitField0_ &= -2;
               this.onChanged();
            } else {
               this.documentDeltaBuilder_.clear();
            }

            return this;
         }

         public DeltaResponseProtos.SuccessResponse.Builder removeDocumentDelta(int index) {
            if (this.documentDeltaBuilder_ == null) {
               this.ensureDocumentDeltaIsMutable();
               this.documentDelta_.remove(index);
               this.onChanged();
            } else {
               this.documentDeltaBuilder_.remove(index);
            }

            return this;
         }

         public CollaborationProtos.DocumentDelta.Builder getDocumentDeltaBuilder(int index) {
            return (CollaborationProtos.DocumentDelta.Builder)this.getDocumentDeltaFieldBuilder().getBuilder(index);
         }

         public CollaborationProtos.DocumentDeltaOrBuilder getDocumentDeltaOrBuilder(int index) {
            return this.documentDeltaBuilder_ == null ? (CollaborationProtos.DocumentDeltaOrBuilder)this.documentDelta_.get(index) : (CollaborationProtos.DocumentDeltaOrBuilder)this.documentDeltaBuilder_.getMessageOrBuilder(index);
         }

         public List<? extends CollaborationProtos.DocumentDeltaOrBuilder> getDocumentDeltaOrBuilderList() {
            return this.documentDeltaBuilder_ != null ? this.documentDeltaBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.documentDelta_);
         }

         public CollaborationProtos.DocumentDelta.Builder addDocumentDeltaBuilder() {
            return (CollaborationProtos.DocumentDelta.Builder)this.getDocumentDeltaFieldBuilder().addBuilder(CollaborationProtos.DocumentDelta.getDefaultInstance());
         }

         public CollaborationProtos.DocumentDelta.Builder addDocumentDeltaBuilder(int index) {
            return (CollaborationProtos.DocumentDelta.Builder)this.getDocumentDeltaFieldBuilder().addBuilder(index, CollaborationProtos.DocumentDelta.getDefaultInstance());
         }

         public List<CollaborationProtos.DocumentDelta.Builder> getDocumentDeltaBuilderList() {
            return this.getDocumentDeltaFieldBuilder().getBuilderList();
         }

         private RepeatedFieldBuilderV3<CollaborationProtos.DocumentDelta, CollaborationProtos.DocumentDelta.Builder, CollaborationProtos.DocumentDeltaOrBuilder> getDocumentDeltaFieldBuilder() {
            if (this.documentDeltaBuilder_ == null) {
               this.documentDeltaBuilder_ = new RepeatedFieldBuilderV3<>(this.documentDelta_, (this.bitField0_ & 1) != 0, this.getParentForChildren(), this.isClean());
               this.documentDelta_ = null;
            }

            return this.documentDeltaBuilder_;
         }

         public final DeltaResponseProtos.SuccessResponse.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (DeltaResponseProtos.SuccessResponse.Builder)super.setUnknownFields(unknownFields);
         }

         public final DeltaResponseProtos.SuccessResponse.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (DeltaResponseProtos.SuccessResponse.Builder)super.mergeUnknownFields(unknownFields);
         }

         public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return this.mergeFrom(input, extensionRegistry);
         }

         public MessageLite build_2() {
            return this.build();
         }

         public MessageLite.Builder clone_2() {
            return this.clone();
         }

         public MessageLite buildPartial_2() {
            return this.buildPartial();
         }

         public MessageLite getDefaultInstanceForType() {
            return this.getDefaultInstanceForType_2();
         }

         public MessageLite.Builder clear_2() {
            return this.clear();
         }
      }
   }

   public interface SuccessResponseOrBuilder extends MessageOrBuilder {
      List<CollaborationProtos.DocumentDelta> getDocumentDeltaList();

      CollaborationProtos.DocumentDelta getDocumentDelta(int index);

      int getDocumentDeltaCount();

      List<? extends CollaborationProtos.DocumentDeltaOrBuilder> getDocumentDeltaOrBuilderList();

      CollaborationProtos.DocumentDeltaOrBuilder getDocumentDeltaOrBuilder(int index);

      List findInitializationErrors();

      @Override
      Map getAllFields();

      Message getDefaultInstanceForType_2();

      @Override
      MessageLite getDefaultInstanceForType();

      @Override
      Descriptors.Descriptor getDescriptorForType();

      @Override
      Object getField(Descriptors.FieldDescriptor field);

      String getInitializationErrorString();

      Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

      Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

      int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

      @Override
      UnknownFieldSet getUnknownFields();

      @Override
      boolean hasField(Descriptors.FieldDescriptor field);

      boolean hasOneof(Descriptors.OneofDescriptor oneof);

      @Override
      boolean isInitialized();
   }

   public static final class ResponseForPartialRequest extends GeneratedMessageV3 implements DeltaResponseProtos.ResponseForPartialRequestOrBuilder {
      private static final long serialVersionUID = 0L;
      private int bitField0_;
      public static final int REQUESTNUMBER_FIELD_NUMBER = 1;
      private int requestNumber_;
      public static final int LENGTH_FIELD_NUMBER = 2;
      private int length_;
      private byte memoizedIsInitialized;
      private static final DeltaResponseProtos.ResponseForPartialRequest DEFAULT_INSTANCE = new DeltaResponseProtos.ResponseForPartialRequest();
      private static final Parser<DeltaResponseProtos.ResponseForPartialRequest> PARSER = new AbstractParser<ResponseForPartialRequest>() {
         public DeltaResponseProtos.ResponseForPartialRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new DeltaResponseProtos.ResponseForPartialRequest(input, extensionRegistry);
         }
      };

      private ResponseForPartialRequest(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = (byte)-1;
      }

      private ResponseForPartialRequest() {
         this.memoizedIsInitialized = (byte)-1;
      }

      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new DeltaResponseProtos.ResponseForPartialRequest();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private ResponseForPartialRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.readTag();
                  boolean keepReading = true;
                  switch(tag) {
                  case 0:
                     keepReading = false;
                     break;
                  case 8:
                     this.bitField0_ |= 1;
                     this.requestNumber_ = input.readInt32();
                     break;
                  case 16:
                     this.bitField0_ |= 2;
                     this.length_ = input.readInt32();
                     break;
                  default:
                     if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                        keepReading = false;
                     }
                  }

                  done = !keepReading;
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
         return DeltaResponseProtos.internal_static_com_zoho_collaboration_ResponseForPartialRequest_descriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         GeneratedMessageV3.FieldAccessorTable table = DeltaResponseProtos.internal_static_com_zoho_collaboration_ResponseForPartialRequest_fieldAccessorTable;
         table.ensureFieldAccessorsInitialized(DeltaResponseProtos.ResponseForPartialRequest.class, DeltaResponseProtos.ResponseForPartialRequest.Builder.class);
         return table;
      }

      public boolean hasRequestNumber() {
         return (this.bitField0_ & 1) != 0;
      }

      public int getRequestNumber() {
         return this.requestNumber_;
      }

      public boolean hasLength() {
         return (this.bitField0_ & 2) != 0;
      }

      public int getLength() {
         return this.length_;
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
            output.writeInt32(1, this.requestNumber_);
         }

         if ((this.bitField0_ & 2) != 0) {
            output.writeInt32(2, this.length_);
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
               size += CodedOutputStream.computeInt32Size(1, this.requestNumber_);
            }

            if ((this.bitField0_ & 2) != 0) {
               size += CodedOutputStream.computeInt32Size(2, this.length_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(final Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof DeltaResponseProtos.ResponseForPartialRequest)) {
            return super.equals(obj);
         } else {
            DeltaResponseProtos.ResponseForPartialRequest other = (DeltaResponseProtos.ResponseForPartialRequest)obj;
            if (this.hasRequestNumber() != other.hasRequestNumber()) {
               return false;
            } else if (this.hasRequestNumber() && this.getRequestNumber() != other.getRequestNumber()) {
               return false;
            } else if (this.hasLength() != other.hasLength()) {
               return false;
            } else if (this.hasLength() && this.getLength() != other.getLength()) {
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
            int hash = 779 + getDescriptor().hashCode();
            if (this.hasRequestNumber()) {
               hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 1, 53) + this.getRequestNumber();
            }

            if (this.hasLength()) {
               hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 2, 53) + this.getLength();
            }

            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static DeltaResponseProtos.ResponseForPartialRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (DeltaResponseProtos.ResponseForPartialRequest)PARSER.parseFrom(data);
      }

      public static DeltaResponseProtos.ResponseForPartialRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (DeltaResponseProtos.ResponseForPartialRequest)PARSER.parseFrom(data, extensionRegistry);
      }

      public static DeltaResponseProtos.ResponseForPartialRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (DeltaResponseProtos.ResponseForPartialRequest)PARSER.parseFrom(data);
      }

      public static DeltaResponseProtos.ResponseForPartialRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (DeltaResponseProtos.ResponseForPartialRequest)PARSER.parseFrom(data, extensionRegistry);
      }

      public static DeltaResponseProtos.ResponseForPartialRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (DeltaResponseProtos.ResponseForPartialRequest)PARSER.parseFrom(data);
      }

      public static DeltaResponseProtos.ResponseForPartialRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (DeltaResponseProtos.ResponseForPartialRequest)PARSER.parseFrom(data, extensionRegistry);
      }

      public static DeltaResponseProtos.ResponseForPartialRequest parseFrom(InputStream input) throws IOException {
         return (DeltaResponseProtos.ResponseForPartialRequest)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static DeltaResponseProtos.ResponseForPartialRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (DeltaResponseProtos.ResponseForPartialRequest)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static DeltaResponseProtos.ResponseForPartialRequest parseDelimitedFrom(InputStream input) throws IOException {
         return (DeltaResponseProtos.ResponseForPartialRequest)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static DeltaResponseProtos.ResponseForPartialRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (DeltaResponseProtos.ResponseForPartialRequest)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static DeltaResponseProtos.ResponseForPartialRequest parseFrom(CodedInputStream input) throws IOException {
         return (DeltaResponseProtos.ResponseForPartialRequest)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static DeltaResponseProtos.ResponseForPartialRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (DeltaResponseProtos.ResponseForPartialRequest)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public DeltaResponseProtos.ResponseForPartialRequest.Builder newBuilderForType() {
         return newBuilder();
      }

      public static DeltaResponseProtos.ResponseForPartialRequest.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static DeltaResponseProtos.ResponseForPartialRequest.Builder newBuilder(DeltaResponseProtos.ResponseForPartialRequest prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public DeltaResponseProtos.ResponseForPartialRequest.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new DeltaResponseProtos.ResponseForPartialRequest.Builder() : (new DeltaResponseProtos.ResponseForPartialRequest.Builder()).mergeFrom(this);
      }

      public DeltaResponseProtos.ResponseForPartialRequest.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         DeltaResponseProtos.ResponseForPartialRequest.Builder builder = new DeltaResponseProtos.ResponseForPartialRequest.Builder(parent);
         return builder;
      }

      public static DeltaResponseProtos.ResponseForPartialRequest getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<DeltaResponseProtos.ResponseForPartialRequest> parser() {
         return PARSER;
      }

      public Parser<DeltaResponseProtos.ResponseForPartialRequest> getParserForType() {
         return PARSER;
      }

      public MessageLite getDefaultInstanceForType() {
         return this.getDefaultInstanceForType_2();
      }

      public DeltaResponseProtos.ResponseForPartialRequest getDefaultInstanceForType_2() {
         return DEFAULT_INSTANCE;
      }

      public MessageLite.Builder toBuilder_2() {
         return this.toBuilder();
      }

      public MessageLite.Builder newBuilderForType_2() {
         return this.newBuilderForType();
      }

      public static final class Builder extends GeneratedMessageV3.Builder<DeltaResponseProtos.ResponseForPartialRequest.Builder> implements DeltaResponseProtos.ResponseForPartialRequestOrBuilder {
         private int bitField0_;
         private int requestNumber_;
         private int length_;

         public static final Descriptors.Descriptor getDescriptor() {
            return DeltaResponseProtos.internal_static_com_zoho_collaboration_ResponseForPartialRequest_descriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = DeltaResponseProtos.internal_static_com_zoho_collaboration_ResponseForPartialRequest_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(DeltaResponseProtos.ResponseForPartialRequest.class, DeltaResponseProtos.ResponseForPartialRequest.Builder.class);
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
            }

         }

         public DeltaResponseProtos.ResponseForPartialRequest.Builder clear() {
            super.clear();
            this.requestNumber_ = 0;
            this.bitField0_ &= -2;
            this.length_ = 0;
            this.bitField0_ &= -3;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return DeltaResponseProtos.internal_static_com_zoho_collaboration_ResponseForPartialRequest_descriptor;
         }

         public DeltaResponseProtos.ResponseForPartialRequest getDefaultInstanceForType_2() {
            return DeltaResponseProtos.ResponseForPartialRequest.getDefaultInstance();
         }

         public DeltaResponseProtos.ResponseForPartialRequest build() {
            DeltaResponseProtos.ResponseForPartialRequest result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public DeltaResponseProtos.ResponseForPartialRequest buildPartial() {
            DeltaResponseProtos.ResponseForPartialRequest result = new DeltaResponseProtos.ResponseForPartialRequest(this);
            int fromBitField0 = this.bitField0_;
            int toBitField0 = 0;
            if ((fromBitField0 & 1) != 0) {
               result.requestNumber_ = this.requestNumber_;
               toBitField0 |= 1;
            }

            if ((fromBitField0 & 2) != 0) {
               result.length_ = this.length_;
               toBitField0 |= 2;
            }

            result.bitField0_ = toBitField0;
            this.onBuilt();
            return result;
         }

         public DeltaResponseProtos.ResponseForPartialRequest.Builder clone() {
            return (DeltaResponseProtos.ResponseForPartialRequest.Builder)super.clone();
         }

         public DeltaResponseProtos.ResponseForPartialRequest.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (DeltaResponseProtos.ResponseForPartialRequest.Builder)super.setField(field, value);
         }

         public DeltaResponseProtos.ResponseForPartialRequest.Builder clearField(Descriptors.FieldDescriptor field) {
            return (DeltaResponseProtos.ResponseForPartialRequest.Builder)super.clearField(field);
         }

         public DeltaResponseProtos.ResponseForPartialRequest.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (DeltaResponseProtos.ResponseForPartialRequest.Builder)super.clearOneof(oneof);
         }

         public DeltaResponseProtos.ResponseForPartialRequest.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (DeltaResponseProtos.ResponseForPartialRequest.Builder)super.setRepeatedField(field, index, value);
         }

         public DeltaResponseProtos.ResponseForPartialRequest.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (DeltaResponseProtos.ResponseForPartialRequest.Builder)super.addRepeatedField(field, value);
         }

         public DeltaResponseProtos.ResponseForPartialRequest.Builder mergeFrom(Message other) {
            if (other instanceof DeltaResponseProtos.ResponseForPartialRequest) {
               return this.mergeFrom((DeltaResponseProtos.ResponseForPartialRequest)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public DeltaResponseProtos.ResponseForPartialRequest.Builder mergeFrom(DeltaResponseProtos.ResponseForPartialRequest other) {
            if (other == DeltaResponseProtos.ResponseForPartialRequest.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasRequestNumber()) {
                  this.setRequestNumber(other.getRequestNumber());
               }

               if (other.hasLength()) {
                  this.setLength(other.getLength());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public DeltaResponseProtos.ResponseForPartialRequest.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            DeltaResponseProtos.ResponseForPartialRequest parsedMessage = null;

            try {
               parsedMessage = (DeltaResponseProtos.ResponseForPartialRequest)DeltaResponseProtos.ResponseForPartialRequest.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (DeltaResponseProtos.ResponseForPartialRequest)e.unfinishedMessage;
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public boolean hasRequestNumber() {
            return (this.bitField0_ & 1) != 0;
         }

         public int getRequestNumber() {
            return this.requestNumber_;
         }

         public DeltaResponseProtos.ResponseForPartialRequest.Builder setRequestNumber(int value) {
            this.bitField0_ |= 1;
            this.requestNumber_ = value;
            this.onChanged();
            return this;
         }

         public DeltaResponseProtos.ResponseForPartialRequest.Builder clearRequestNumber() {
            this.bitField0_ &= -2;
            this.requestNumber_ = 0;
            this.onChanged();
            return this;
         }

         public boolean hasLength() {
            return (this.bitField0_ & 2) != 0;
         }

         public int getLength() {
            return this.length_;
         }

         public DeltaResponseProtos.ResponseForPartialRequest.Builder setLength(int value) {
            this.bitField0_ |= 2;
            this.length_ = value;
            this.onChanged();
            return this;
         }

         public DeltaResponseProtos.ResponseForPartialRequest.Builder clearLength() {
            this.bitField0_ &= -3;
            this.length_ = 0;
            this.onChanged();
            return this;
         }

         public final DeltaResponseProtos.ResponseForPartialRequest.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (DeltaResponseProtos.ResponseForPartialRequest.Builder)super.setUnknownFields(unknownFields);
         }

         public final DeltaResponseProtos.ResponseForPartialRequest.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (DeltaResponseProtos.ResponseForPartialRequest.Builder)super.mergeUnknownFields(unknownFields);
         }

         public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return this.mergeFrom(input, extensionRegistry);
         }

         public MessageLite build_2() {
            return this.build();
         }

         public MessageLite.Builder clone_2() {
            return this.clone();
         }

         public MessageLite buildPartial_2() {
            return this.buildPartial();
         }

         public MessageLite getDefaultInstanceForType() {
            return this.getDefaultInstanceForType_2();
         }

         public MessageLite.Builder clear_2() {
            return this.clear();
         }
      }
   }

   public interface ResponseForPartialRequestOrBuilder extends MessageOrBuilder {
      boolean hasRequestNumber();

      int getRequestNumber();

      boolean hasLength();

      int getLength();

      List findInitializationErrors();

      @Override
      Map getAllFields();

      Message getDefaultInstanceForType_2();

      @Override
      MessageLite getDefaultInstanceForType();

      @Override
      Descriptors.Descriptor getDescriptorForType();

      @Override
      Object getField(Descriptors.FieldDescriptor field);

      String getInitializationErrorString();

      Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

      Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

      int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

      @Override
      UnknownFieldSet getUnknownFields();

      @Override
      boolean hasField(Descriptors.FieldDescriptor field);

      boolean hasOneof(Descriptors.OneofDescriptor oneof);

      @Override
      boolean isInitialized();
   }

   public static final class DeltaResponse extends GeneratedMessageV3 implements DeltaResponseProtos.DeltaResponseOrBuilder {
      private static final long serialVersionUID = 0L;
      private int responseStatusCase_;
      private Object responseStatus_;
      public static final int SUCCESS_FIELD_NUMBER = 1;
      public static final int ERROR_FIELD_NUMBER = 2;
      public static final int PARTIALSAVESTATUS_FIELD_NUMBER = 3;
      private byte memoizedIsInitialized;
      private static final DeltaResponseProtos.DeltaResponse DEFAULT_INSTANCE = new DeltaResponseProtos.DeltaResponse();
      private static final Parser<DeltaResponseProtos.DeltaResponse> PARSER = new AbstractParser<DeltaResponse>() {
         public DeltaResponseProtos.DeltaResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new DeltaResponseProtos.DeltaResponse(input, extensionRegistry);
         }
      };

      private DeltaResponse(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.responseStatusCase_ = 0;
         this.memoizedIsInitialized = (byte)-1;
      }

      private DeltaResponse() {
         this.responseStatusCase_ = 0;
         this.memoizedIsInitialized = (byte)-1;
      }

      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new DeltaResponseProtos.DeltaResponse();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private DeltaResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.readTag();
                  boolean keepReading = true;
                  switch(tag) {
                  case 0:
                     keepReading = false;
                     break;
                  case 10:
                     DeltaResponseProtos.SuccessResponse.Builder successBuilder = null;
                     if (this.responseStatusCase_ == 1) {
                        successBuilder = ((DeltaResponseProtos.SuccessResponse)this.responseStatus_).toBuilder();
                     }

                     this.responseStatus_ = input.readMessage(DeltaResponseProtos.SuccessResponse.parser(), extensionRegistry);
                     if (successBuilder != null) {
                        successBuilder.mergeFrom((DeltaResponseProtos.SuccessResponse)this.responseStatus_);
                        this.responseStatus_ = successBuilder.buildPartial();
                     }

                     this.responseStatusCase_ = 1;
                     break;
                  case 18:
                     DeltaResponseProtos.ErrorResponse.Builder errorBuilder = null;
                     if (this.responseStatusCase_ == 2) {
                        errorBuilder = ((DeltaResponseProtos.ErrorResponse)this.responseStatus_).toBuilder();
                     }

                     this.responseStatus_ = input.readMessage(DeltaResponseProtos.ErrorResponse.parser(), extensionRegistry);
                     if (errorBuilder != null) {
                        errorBuilder.mergeFrom((DeltaResponseProtos.ErrorResponse)this.responseStatus_);
                        this.responseStatus_ = errorBuilder.buildPartial();
                     }

                     this.responseStatusCase_ = 2;
                     break;
                  case 26:
                     DeltaResponseProtos.ResponseForPartialRequest.Builder partialSaveStatusBuilder = null;
                     if (this.responseStatusCase_ == 3) {
                        partialSaveStatusBuilder = ((DeltaResponseProtos.ResponseForPartialRequest)this.responseStatus_).toBuilder();
                     }

                     this.responseStatus_ = input.readMessage(DeltaResponseProtos.ResponseForPartialRequest.parser(), extensionRegistry);
                     if (partialSaveStatusBuilder != null) {
                        partialSaveStatusBuilder.mergeFrom((DeltaResponseProtos.ResponseForPartialRequest)this.responseStatus_);
                        this.responseStatus_ = partialSaveStatusBuilder.buildPartial();
                     }

                     this.responseStatusCase_ = 3;
                     break;
                  default:
                     if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                        keepReading = false;
                     }
                  }

                  done = !keepReading;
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
         return DeltaResponseProtos.internal_static_com_zoho_collaboration_DeltaResponse_descriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         GeneratedMessageV3.FieldAccessorTable table = DeltaResponseProtos.internal_static_com_zoho_collaboration_DeltaResponse_fieldAccessorTable;
         table.ensureFieldAccessorsInitialized(DeltaResponseProtos.DeltaResponse.class, DeltaResponseProtos.DeltaResponse.Builder.class);
         return table;
      }

      public DeltaResponseProtos.DeltaResponse.ResponseStatusCase getResponseStatusCase() {
         return DeltaResponseProtos.DeltaResponse.ResponseStatusCase.forNumber(this.responseStatusCase_);
      }

      public boolean hasSuccess() {
         return this.responseStatusCase_ == 1;
      }

      public DeltaResponseProtos.SuccessResponse getSuccess() {
         return this.responseStatusCase_ == 1 ? (DeltaResponseProtos.SuccessResponse)this.responseStatus_ : DeltaResponseProtos.SuccessResponse.getDefaultInstance();
      }

      public DeltaResponseProtos.SuccessResponseOrBuilder getSuccessOrBuilder() {
         return this.responseStatusCase_ == 1 ? (DeltaResponseProtos.SuccessResponse)this.responseStatus_ : DeltaResponseProtos.SuccessResponse.getDefaultInstance();
      }

      public boolean hasError() {
         return this.responseStatusCase_ == 2;
      }

      public DeltaResponseProtos.ErrorResponse getError() {
         return this.responseStatusCase_ == 2 ? (DeltaResponseProtos.ErrorResponse)this.responseStatus_ : DeltaResponseProtos.ErrorResponse.getDefaultInstance();
      }

      public DeltaResponseProtos.ErrorResponseOrBuilder getErrorOrBuilder() {
         return this.responseStatusCase_ == 2 ? (DeltaResponseProtos.ErrorResponse)this.responseStatus_ : DeltaResponseProtos.ErrorResponse.getDefaultInstance();
      }

      public boolean hasPartialSaveStatus() {
         return this.responseStatusCase_ == 3;
      }

      public DeltaResponseProtos.ResponseForPartialRequest getPartialSaveStatus() {
         return this.responseStatusCase_ == 3 ? (DeltaResponseProtos.ResponseForPartialRequest)this.responseStatus_ : DeltaResponseProtos.ResponseForPartialRequest.getDefaultInstance();
      }

      public DeltaResponseProtos.ResponseForPartialRequestOrBuilder getPartialSaveStatusOrBuilder() {
         return this.responseStatusCase_ == 3 ? (DeltaResponseProtos.ResponseForPartialRequest)this.responseStatus_ : DeltaResponseProtos.ResponseForPartialRequest.getDefaultInstance();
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
         if (this.responseStatusCase_ == 1) {
            output.writeMessage(1, (DeltaResponseProtos.SuccessResponse)this.responseStatus_);
         }

         if (this.responseStatusCase_ == 2) {
            output.writeMessage(2, (DeltaResponseProtos.ErrorResponse)this.responseStatus_);
         }

         if (this.responseStatusCase_ == 3) {
            output.writeMessage(3, (DeltaResponseProtos.ResponseForPartialRequest)this.responseStatus_);
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (this.responseStatusCase_ == 1) {
               size += CodedOutputStream.computeMessageSize(1, (DeltaResponseProtos.SuccessResponse)this.responseStatus_);
            }

            if (this.responseStatusCase_ == 2) {
               size += CodedOutputStream.computeMessageSize(2, (DeltaResponseProtos.ErrorResponse)this.responseStatus_);
            }

            if (this.responseStatusCase_ == 3) {
               size += CodedOutputStream.computeMessageSize(3, (DeltaResponseProtos.ResponseForPartialRequest)this.responseStatus_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(final Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof DeltaResponseProtos.DeltaResponse)) {
            return super.equals(obj);
         } else {
            DeltaResponseProtos.DeltaResponse other = (DeltaResponseProtos.DeltaResponse)obj;
            if (!this.getResponseStatusCase().equals(other.getResponseStatusCase())) {
               return false;
            } else {
               switch(this.responseStatusCase_) {
               case 1:
                  if (!this.getSuccess().equals(other.getSuccess())) {
                     return false;
                  }
                  break;
               case 2:
                  if (!this.getError().equals(other.getError())) {
                     return false;
                  }
                  break;
               case 3:
                  if (!this.getPartialSaveStatus().equals(other.getPartialSaveStatus())) {
                     return false;
                  }
               }

               return this.unknownFields.equals(other.unknownFields);
            }
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779 + getDescriptor().hashCode();
            switch(this.responseStatusCase_) {
            case 1:
               hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 1, 53) + this.getSuccess().hashCode();
               break;
            case 2:
               hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 2, 53) + this.getError().hashCode();
               break;
            case 3:
               hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 3, 53) + this.getPartialSaveStatus().hashCode();
            }

            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static DeltaResponseProtos.DeltaResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (DeltaResponseProtos.DeltaResponse)PARSER.parseFrom(data);
      }

      public static DeltaResponseProtos.DeltaResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (DeltaResponseProtos.DeltaResponse)PARSER.parseFrom(data, extensionRegistry);
      }

      public static DeltaResponseProtos.DeltaResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (DeltaResponseProtos.DeltaResponse)PARSER.parseFrom(data);
      }

      public static DeltaResponseProtos.DeltaResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (DeltaResponseProtos.DeltaResponse)PARSER.parseFrom(data, extensionRegistry);
      }

      public static DeltaResponseProtos.DeltaResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (DeltaResponseProtos.DeltaResponse)PARSER.parseFrom(data);
      }

      public static DeltaResponseProtos.DeltaResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (DeltaResponseProtos.DeltaResponse)PARSER.parseFrom(data, extensionRegistry);
      }

      public static DeltaResponseProtos.DeltaResponse parseFrom(InputStream input) throws IOException {
         return (DeltaResponseProtos.DeltaResponse)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static DeltaResponseProtos.DeltaResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (DeltaResponseProtos.DeltaResponse)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static DeltaResponseProtos.DeltaResponse parseDelimitedFrom(InputStream input) throws IOException {
         return (DeltaResponseProtos.DeltaResponse)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static DeltaResponseProtos.DeltaResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (DeltaResponseProtos.DeltaResponse)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static DeltaResponseProtos.DeltaResponse parseFrom(CodedInputStream input) throws IOException {
         return (DeltaResponseProtos.DeltaResponse)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static DeltaResponseProtos.DeltaResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (DeltaResponseProtos.DeltaResponse)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public DeltaResponseProtos.DeltaResponse.Builder newBuilderForType() {
         return newBuilder();
      }

      public static DeltaResponseProtos.DeltaResponse.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static DeltaResponseProtos.DeltaResponse.Builder newBuilder(DeltaResponseProtos.DeltaResponse prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public DeltaResponseProtos.DeltaResponse.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new DeltaResponseProtos.DeltaResponse.Builder() : (new DeltaResponseProtos.DeltaResponse.Builder()).mergeFrom(this);
      }

      public DeltaResponseProtos.DeltaResponse.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         DeltaResponseProtos.DeltaResponse.Builder builder = new DeltaResponseProtos.DeltaResponse.Builder(parent);
         return builder;
      }

      public static DeltaResponseProtos.DeltaResponse getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<DeltaResponseProtos.DeltaResponse> parser() {
         return PARSER;
      }

      public Parser<DeltaResponseProtos.DeltaResponse> getParserForType() {
         return PARSER;
      }

      public MessageLite getDefaultInstanceForType() {
         return this.getDefaultInstanceForType_2();
      }

      public DeltaResponseProtos.DeltaResponse getDefaultInstanceForType_2() {
         return DEFAULT_INSTANCE;
      }

      public MessageLite.Builder toBuilder_2() {
         return this.toBuilder();
      }

      public MessageLite.Builder newBuilderForType_2() {
         return this.newBuilderForType();
      }

      public static final class Builder extends GeneratedMessageV3.Builder<DeltaResponseProtos.DeltaResponse.Builder> implements DeltaResponseProtos.DeltaResponseOrBuilder {
         private int responseStatusCase_;
         private Object responseStatus_;
         private SingleFieldBuilderV3<DeltaResponseProtos.SuccessResponse, DeltaResponseProtos.SuccessResponse.Builder, DeltaResponseProtos.SuccessResponseOrBuilder> successBuilder_;
         private SingleFieldBuilderV3<DeltaResponseProtos.ErrorResponse, DeltaResponseProtos.ErrorResponse.Builder, DeltaResponseProtos.ErrorResponseOrBuilder> errorBuilder_;
         private SingleFieldBuilderV3<DeltaResponseProtos.ResponseForPartialRequest, DeltaResponseProtos.ResponseForPartialRequest.Builder, DeltaResponseProtos.ResponseForPartialRequestOrBuilder> partialSaveStatusBuilder_;

         public static final Descriptors.Descriptor getDescriptor() {
            return DeltaResponseProtos.internal_static_com_zoho_collaboration_DeltaResponse_descriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = DeltaResponseProtos.internal_static_com_zoho_collaboration_DeltaResponse_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(DeltaResponseProtos.DeltaResponse.class, DeltaResponseProtos.DeltaResponse.Builder.class);
            return table;
         }

         private Builder() {
            this.responseStatusCase_ = 0;
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.responseStatusCase_ = 0;
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }

         }

         public DeltaResponseProtos.DeltaResponse.Builder clear() {
            super.clear();
            this.responseStatusCase_ = 0;
            this.responseStatus_ = null;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return DeltaResponseProtos.internal_static_com_zoho_collaboration_DeltaResponse_descriptor;
         }

         public DeltaResponseProtos.DeltaResponse getDefaultInstanceForType_2() {
            return DeltaResponseProtos.DeltaResponse.getDefaultInstance();
         }

         public DeltaResponseProtos.DeltaResponse build() {
            DeltaResponseProtos.DeltaResponse result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public DeltaResponseProtos.DeltaResponse buildPartial() {
            DeltaResponseProtos.DeltaResponse result = new DeltaResponseProtos.DeltaResponse(this);
            if (this.responseStatusCase_ == 1) {
               if (this.successBuilder_ == null) {
                  result.responseStatus_ = this.responseStatus_;
               } else {
                  result.responseStatus_ = this.successBuilder_.build();
               }
            }

            if (this.responseStatusCase_ == 2) {
               if (this.errorBuilder_ == null) {
                  result.responseStatus_ = this.responseStatus_;
               } else {
                  result.responseStatus_ = this.errorBuilder_.build();
               }
            }

            if (this.responseStatusCase_ == 3) {
               if (this.partialSaveStatusBuilder_ == null) {
                  result.responseStatus_ = this.responseStatus_;
               } else {
                  result.responseStatus_ = this.partialSaveStatusBuilder_.build();
               }
            }

            result.responseStatusCase_ = this.responseStatusCase_;
            this.onBuilt();
            return result;
         }

         public DeltaResponseProtos.DeltaResponse.Builder clone() {
            return (DeltaResponseProtos.DeltaResponse.Builder)super.clone();
         }

         public DeltaResponseProtos.DeltaResponse.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (DeltaResponseProtos.DeltaResponse.Builder)super.setField(field, value);
         }

         public DeltaResponseProtos.DeltaResponse.Builder clearField(Descriptors.FieldDescriptor field) {
            return (DeltaResponseProtos.DeltaResponse.Builder)super.clearField(field);
         }

         public DeltaResponseProtos.DeltaResponse.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (DeltaResponseProtos.DeltaResponse.Builder)super.clearOneof(oneof);
         }

         public DeltaResponseProtos.DeltaResponse.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (DeltaResponseProtos.DeltaResponse.Builder)super.setRepeatedField(field, index, value);
         }

         public DeltaResponseProtos.DeltaResponse.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (DeltaResponseProtos.DeltaResponse.Builder)super.addRepeatedField(field, value);
         }

         public DeltaResponseProtos.DeltaResponse.Builder mergeFrom(Message other) {
            if (other instanceof DeltaResponseProtos.DeltaResponse) {
               return this.mergeFrom((DeltaResponseProtos.DeltaResponse)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public DeltaResponseProtos.DeltaResponse.Builder mergeFrom(DeltaResponseProtos.DeltaResponse other) {
            if (other == DeltaResponseProtos.DeltaResponse.getDefaultInstance()) {
               return this;
            } else {
               switch(other.getResponseStatusCase()) {
               case SUCCESS:
                  this.mergeSuccess(other.getSuccess());
                  break;
               case ERROR:
                  this.mergeError(other.getError());
                  break;
               case PARTIALSAVESTATUS:
                  this.mergePartialSaveStatus(other.getPartialSaveStatus());
                  break;
               default:
                  break;
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public DeltaResponseProtos.DeltaResponse.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            DeltaResponseProtos.DeltaResponse parsedMessage = null;

            try {
               parsedMessage = (DeltaResponseProtos.DeltaResponse)DeltaResponseProtos.DeltaResponse.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (DeltaResponseProtos.DeltaResponse)e.unfinishedMessage;
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public DeltaResponseProtos.DeltaResponse.ResponseStatusCase getResponseStatusCase() {
            return DeltaResponseProtos.DeltaResponse.ResponseStatusCase.forNumber(this.responseStatusCase_);
         }

         public DeltaResponseProtos.DeltaResponse.Builder clearResponseStatus() {
            this.responseStatusCase_ = 0;
            this.responseStatus_ = null;
            this.onChanged();
            return this;
         }

         public boolean hasSuccess() {
            return this.responseStatusCase_ == 1;
         }

         public DeltaResponseProtos.SuccessResponse getSuccess() {
            if (this.successBuilder_ == null) {
               return this.responseStatusCase_ == 1 ? (DeltaResponseProtos.SuccessResponse)this.responseStatus_ : DeltaResponseProtos.SuccessResponse.getDefaultInstance();
            } else {
               return this.responseStatusCase_ == 1 ? (DeltaResponseProtos.SuccessResponse)this.successBuilder_.getMessage$1() : DeltaResponseProtos.SuccessResponse.getDefaultInstance();
            }
         }

         public DeltaResponseProtos.DeltaResponse.Builder setSuccess(DeltaResponseProtos.SuccessResponse value) {
            if (this.successBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.responseStatus_ = value;
               this.onChanged();
            } else {
               this.successBuilder_.setMessage(value);
            }

            this.responseStatusCase_ = 1;
            return this;
         }

         public DeltaResponseProtos.DeltaResponse.Builder setSuccess(DeltaResponseProtos.SuccessResponse.Builder builderForValue) {
            if (this.successBuilder_ == null) {
               this.responseStatus_ = builderForValue.build();
               this.onChanged();
            } else {
               this.successBuilder_.setMessage(builderForValue.build());
            }

            this.responseStatusCase_ = 1;
            return this;
         }

         public DeltaResponseProtos.DeltaResponse.Builder mergeSuccess(DeltaResponseProtos.SuccessResponse value) {
            if (this.successBuilder_ == null) {
               if (this.responseStatusCase_ != 1 || this.responseStatus_ == DeltaResponseProtos.SuccessResponse.getDefaultInstance()) {
                  this.responseStatus_ = value;
               } else {
                  this.responseStatus_ = DeltaResponseProtos.SuccessResponse.newBuilder((DeltaResponseProtos.SuccessResponse)this.responseStatus_).mergeFrom(value).buildPartial();
               }

               this.onChanged();
            } else {
               if (this.responseStatusCase_ == 1) {
                  this.successBuilder_.mergeFrom(value);
               }

               this.successBuilder_.setMessage(value);
            }

            this.responseStatusCase_ = 1;
            return this;
         }

         public DeltaResponseProtos.DeltaResponse.Builder clearSuccess() {
            if (this.successBuilder_ == null) {
               if (this.responseStatusCase_ == 1) {
                  this.responseStatusCase_ = 0;
                  this.responseStatus_ = null;
                  this.onChanged();
               }
            } else {
               if (this.responseStatusCase_ == 1) {
                  this.responseStatusCase_ = 0;
                  this.responseStatus_ = null;
               }

               this.successBuilder_.clear$2();
            }

            return this;
         }

         public DeltaResponseProtos.SuccessResponse.Builder getSuccessBuilder() {
            return (DeltaResponseProtos.SuccessResponse.Builder)this.getSuccessFieldBuilder().getBuilder();
         }

         public DeltaResponseProtos.SuccessResponseOrBuilder getSuccessOrBuilder() {
            if (this.responseStatusCase_ == 1 && this.successBuilder_ != null) {
               return (DeltaResponseProtos.SuccessResponseOrBuilder)this.successBuilder_.getMessageOrBuilder();
            } else {
               return this.responseStatusCase_ == 1 ? (DeltaResponseProtos.SuccessResponse)this.responseStatus_ : DeltaResponseProtos.SuccessResponse.getDefaultInstance();
            }
         }

         private SingleFieldBuilderV3<DeltaResponseProtos.SuccessResponse, DeltaResponseProtos.SuccessResponse.Builder, DeltaResponseProtos.SuccessResponseOrBuilder> getSuccessFieldBuilder() {
            if (this.successBuilder_ == null) {
               if (this.responseStatusCase_ != 1) {
                  this.responseStatus_ = DeltaResponseProtos.SuccessResponse.getDefaultInstance();
               }

               this.successBuilder_ = new SingleFieldBuilderV3<>((DeltaResponseProtos.SuccessResponse)this.responseStatus_, this.getParentForChildren(), this.isClean());
               this.responseStatus_ = null;
            }

            this.responseStatusCase_ = 1;
            this.onChanged();
            return this.successBuilder_;
         }

         public boolean hasError() {
            return this.responseStatusCase_ == 2;
         }

         public DeltaResponseProtos.ErrorResponse getError() {
            if (this.errorBuilder_ == null) {
               return this.responseStatusCase_ == 2 ? (DeltaResponseProtos.ErrorResponse)this.responseStatus_ : DeltaResponseProtos.ErrorResponse.getDefaultInstance();
            } else {
               return this.responseStatusCase_ == 2 ? (DeltaResponseProtos.ErrorResponse)this.errorBuilder_.getMessage$1() : DeltaResponseProtos.ErrorResponse.getDefaultInstance();
            }
         }

         public DeltaResponseProtos.DeltaResponse.Builder setError(DeltaResponseProtos.ErrorResponse value) {
            if (this.errorBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.responseStatus_ = value;
               this.onChanged();
            } else {
               this.errorBuilder_.setMessage(value);
            }

            this.responseStatusCase_ = 2;
            return this;
         }

         public DeltaResponseProtos.DeltaResponse.Builder setError(DeltaResponseProtos.ErrorResponse.Builder builderForValue) {
            if (this.errorBuilder_ == null) {
               this.responseStatus_ = builderForValue.build();
               this.onChanged();
            } else {
               this.errorBuilder_.setMessage(builderForValue.build());
            }

            this.responseStatusCase_ = 2;
            return this;
         }

         public DeltaResponseProtos.DeltaResponse.Builder mergeError(DeltaResponseProtos.ErrorResponse value) {
            if (this.errorBuilder_ == null) {
               if (this.responseStatusCase_ != 2 || this.responseStatus_ == DeltaResponseProtos.ErrorResponse.getDefaultInstance()) {
                  this.responseStatus_ = value;
               } else {
                  this.responseStatus_ = DeltaResponseProtos.ErrorResponse.newBuilder((DeltaResponseProtos.ErrorResponse)this.responseStatus_).mergeFrom(value).buildPartial();
               }

               this.onChanged();
            } else {
               if (this.responseStatusCase_ == 2) {
                  this.errorBuilder_.mergeFrom(value);
               }

               this.errorBuilder_.setMessage(value);
            }

            this.responseStatusCase_ = 2;
            return this;
         }

         public DeltaResponseProtos.DeltaResponse.Builder clearError() {
            if (this.errorBuilder_ == null) {
               if (this.responseStatusCase_ == 2) {
                  this.responseStatusCase_ = 0;
                  this.responseStatus_ = null;
                  this.onChanged();
               }
            } else {
               if (this.responseStatusCase_ == 2) {
                  this.responseStatusCase_ = 0;
                  this.responseStatus_ = null;
               }

               this.errorBuilder_.clear$2();
            }

            return this;
         }

         public DeltaResponseProtos.ErrorResponse.Builder getErrorBuilder() {
            return (DeltaResponseProtos.ErrorResponse.Builder)this.getErrorFieldBuilder().getBuilder();
         }

         public DeltaResponseProtos.ErrorResponseOrBuilder getErrorOrBuilder() {
            if (this.responseStatusCase_ == 2 && this.errorBuilder_ != null) {
               return (DeltaResponseProtos.ErrorResponseOrBuilder)this.errorBuilder_.getMessageOrBuilder();
            } else {
               return this.responseStatusCase_ == 2 ? (DeltaResponseProtos.ErrorResponse)this.responseStatus_ : DeltaResponseProtos.ErrorResponse.getDefaultInstance();
            }
         }

         private SingleFieldBuilderV3<DeltaResponseProtos.ErrorResponse, DeltaResponseProtos.ErrorResponse.Builder, DeltaResponseProtos.ErrorResponseOrBuilder> getErrorFieldBuilder() {
            if (this.errorBuilder_ == null) {
               if (this.responseStatusCase_ != 2) {
                  this.responseStatus_ = DeltaResponseProtos.ErrorResponse.getDefaultInstance();
               }

               this.errorBuilder_ = new SingleFieldBuilderV3<>((DeltaResponseProtos.ErrorResponse)this.responseStatus_, this.getParentForChildren(), this.isClean());
               this.responseStatus_ = null;
            }

            this.responseStatusCase_ = 2;
            this.onChanged();
            return this.errorBuilder_;
         }

         public boolean hasPartialSaveStatus() {
            return this.responseStatusCase_ == 3;
         }

         public DeltaResponseProtos.ResponseForPartialRequest getPartialSaveStatus() {
            if (this.partialSaveStatusBuilder_ == null) {
               return this.responseStatusCase_ == 3 ? (DeltaResponseProtos.ResponseForPartialRequest)this.responseStatus_ : DeltaResponseProtos.ResponseForPartialRequest.getDefaultInstance();
            } else {
               return this.responseStatusCase_ == 3 ? (DeltaResponseProtos.ResponseForPartialRequest)this.partialSaveStatusBuilder_.getMessage$1() : DeltaResponseProtos.ResponseForPartialRequest.getDefaultInstance();
            }
         }

         public DeltaResponseProtos.DeltaResponse.Builder setPartialSaveStatus(DeltaResponseProtos.ResponseForPartialRequest value) {
            if (this.partialSaveStatusBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.responseStatus_ = value;
               this.onChanged();
            } else {
               this.partialSaveStatusBuilder_.setMessage(value);
            }

            this.responseStatusCase_ = 3;
            return this;
         }

         public DeltaResponseProtos.DeltaResponse.Builder setPartialSaveStatus(DeltaResponseProtos.ResponseForPartialRequest.Builder builderForValue) {
            if (this.partialSaveStatusBuilder_ == null) {
               this.responseStatus_ = builderForValue.build();
               this.onChanged();
            } else {
               this.partialSaveStatusBuilder_.setMessage(builderForValue.build());
            }

            this.responseStatusCase_ = 3;
            return this;
         }

         public DeltaResponseProtos.DeltaResponse.Builder mergePartialSaveStatus(DeltaResponseProtos.ResponseForPartialRequest value) {
            if (this.partialSaveStatusBuilder_ == null) {
               if (this.responseStatusCase_ != 3 || this.responseStatus_ == DeltaResponseProtos.ResponseForPartialRequest.getDefaultInstance()) {
                  this.responseStatus_ = value;
               } else {
                  this.responseStatus_ = DeltaResponseProtos.ResponseForPartialRequest.newBuilder((DeltaResponseProtos.ResponseForPartialRequest)this.responseStatus_).mergeFrom(value).buildPartial();
               }

               this.onChanged();
            } else {
               if (this.responseStatusCase_ == 3) {
                  this.partialSaveStatusBuilder_.mergeFrom(value);
               }

               this.partialSaveStatusBuilder_.setMessage(value);
            }

            this.responseStatusCase_ = 3;
            return this;
         }

         public DeltaResponseProtos.DeltaResponse.Builder clearPartialSaveStatus() {
            if (this.partialSaveStatusBuilder_ == null) {
               if (this.responseStatusCase_ == 3) {
                  this.responseStatusCase_ = 0;
                  this.responseStatus_ = null;
                  this.onChanged();
               }
            } else {
               if (this.responseStatusCase_ == 3) {
                  this.responseStatusCase_ = 0;
                  this.responseStatus_ = null;
               }

               this.partialSaveStatusBuilder_.clear$2();
            }

            return this;
         }

         public DeltaResponseProtos.ResponseForPartialRequest.Builder getPartialSaveStatusBuilder() {
            return (DeltaResponseProtos.ResponseForPartialRequest.Builder)this.getPartialSaveStatusFieldBuilder().getBuilder();
         }

         public DeltaResponseProtos.ResponseForPartialRequestOrBuilder getPartialSaveStatusOrBuilder() {
            if (this.responseStatusCase_ == 3 && this.partialSaveStatusBuilder_ != null) {
               return (DeltaResponseProtos.ResponseForPartialRequestOrBuilder)this.partialSaveStatusBuilder_.getMessageOrBuilder();
            } else {
               return this.responseStatusCase_ == 3 ? (DeltaResponseProtos.ResponseForPartialRequest)this.responseStatus_ : DeltaResponseProtos.ResponseForPartialRequest.getDefaultInstance();
            }
         }

         private SingleFieldBuilderV3<DeltaResponseProtos.ResponseForPartialRequest, DeltaResponseProtos.ResponseForPartialRequest.Builder, DeltaResponseProtos.ResponseForPartialRequestOrBuilder> getPartialSaveStatusFieldBuilder() {
            if (this.partialSaveStatusBuilder_ == null) {
               if (this.responseStatusCase_ != 3) {
                  this.responseStatus_ = DeltaResponseProtos.ResponseForPartialRequest.getDefaultInstance();
               }

               this.partialSaveStatusBuilder_ = new SingleFieldBuilderV3<>((DeltaResponseProtos.ResponseForPartialRequest)this.responseStatus_, this.getParentForChildren(), this.isClean());
               this.responseStatus_ = null;
            }

            this.responseStatusCase_ = 3;
            this.onChanged();
            return this.partialSaveStatusBuilder_;
         }

         public final DeltaResponseProtos.DeltaResponse.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (DeltaResponseProtos.DeltaResponse.Builder)super.setUnknownFields(unknownFields);
         }

         public final DeltaResponseProtos.DeltaResponse.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (DeltaResponseProtos.DeltaResponse.Builder)super.mergeUnknownFields(unknownFields);
         }

         public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return this.mergeFrom(input, extensionRegistry);
         }

         public MessageLite build_2() {
            return this.build();
         }

         public MessageLite.Builder clone_2() {
            return this.clone();
         }

         public MessageLite buildPartial_2() {
            return this.buildPartial();
         }

         public MessageLite getDefaultInstanceForType() {
            return this.getDefaultInstanceForType_2();
         }

         public MessageLite.Builder clear_2() {
            return this.clear();
         }
      }

      public static enum ResponseStatusCase implements Internal.EnumLite, AbstractMessageLite.InternalOneOfEnum {
         SUCCESS(1),
         ERROR(2),
         PARTIALSAVESTATUS(3),
         RESPONSESTATUS_NOT_SET(0);

         private final int value;

         @Deprecated
         public static DeltaResponseProtos.DeltaResponse.ResponseStatusCase valueOf(int number) {
            return forNumber(number);
         }

         public static DeltaResponseProtos.DeltaResponse.ResponseStatusCase forNumber(int number) {
            switch(number) {
            case 0:
               return RESPONSESTATUS_NOT_SET;
            case 1:
               return SUCCESS;
            case 2:
               return ERROR;
            case 3:
               return PARTIALSAVESTATUS;
            default:
               return null;
            }
         }

         public int getNumber() {
            return this.value;
         }

         private ResponseStatusCase(int value) {
            this.value = value;
         }
      }
   }

   public interface DeltaResponseOrBuilder extends MessageOrBuilder {
      boolean hasSuccess();

      DeltaResponseProtos.SuccessResponse getSuccess();

      DeltaResponseProtos.SuccessResponseOrBuilder getSuccessOrBuilder();

      boolean hasError();

      DeltaResponseProtos.ErrorResponse getError();

      DeltaResponseProtos.ErrorResponseOrBuilder getErrorOrBuilder();

      boolean hasPartialSaveStatus();

      DeltaResponseProtos.ResponseForPartialRequest getPartialSaveStatus();

      DeltaResponseProtos.ResponseForPartialRequestOrBuilder getPartialSaveStatusOrBuilder();

      DeltaResponseProtos.DeltaResponse.ResponseStatusCase getResponseStatusCase();

      List findInitializationErrors();

      @Override
      Map getAllFields();

      Message getDefaultInstanceForType_2();

      @Override
      MessageLite getDefaultInstanceForType();

      @Override
      Descriptors.Descriptor getDescriptorForType();

      @Override
      Object getField(Descriptors.FieldDescriptor field);

      String getInitializationErrorString();

      Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

      Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

      int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

      @Override
      UnknownFieldSet getUnknownFields();

      @Override
      boolean hasField(Descriptors.FieldDescriptor field);

      boolean hasOneof(Descriptors.OneofDescriptor oneof);

      @Override
      boolean isInitialized();
   }
}
