package com.zoho.shapes;

import androidx.transition.ArcMotion$$ExternalSyntheticOutline0;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.DimensionProtos;
import com.zoho.common.PositionProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

public final class TransformProtos {
   private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0016shapes/transform.proto\u0012\u000fcom.zoho.shapes\u001a\u0016common/dimension.proto\u001a\u0015common/position.proto\"©\u0006\n\tTransform\u0012\u0013\n\u0006rotate\u0018\u0001 \u0001(\u0005H\u0000\u0088\u0001\u0001\u0012\u0012\n\u0005fliph\u0018\u0002 \u0001(\bH\u0001\u0088\u0001\u0001\u0012\u0012\n\u0005flipv\u0018\u0003 \u0001(\bH\u0002\u0088\u0001\u0001\u0012,\n\u0003dim\u0018\u0004 \u0001(\u000b2\u001a.com.zoho.common.DimensionH\u0003\u0088\u0001\u0001\u0012+\n\u0003pos\u0018\u0005 \u0001(\u000b2\u0019.com.zoho.common.PositionH\u0004\u0088\u0001\u0001\u0012.\n\u0005chDim\u0018\u0006 \u0001(\u000b2\u001a.com.zoho.common.DimensionH\u0005\u0088\u0001\u0001\u0012-\n\u0005chPos\u0018\u0007 \u0001(\u000b2\u0019.com.zoho.common.PositionH\u0006\u0088\u0001\u0001\u0012?\n\u0006origin\u0018\b \u0001(\u000b2*.com.zoho.shapes.Transform.TransformOriginH\u0007\u0088\u0001\u0001\u0012\u0015\n\brotAngle\u0018\t \u0001(\u0002H\b\u0088\u0001\u0001\u001añ\u0002\n\u000fTransformOrigin\u0012G\n\u0004xPos\u0018\u0001 \u0001(\u000e24.com.zoho.shapes.Transform.TransformOrigin.XPositionH\u0000\u0088\u0001\u0001\u0012\u0014\n\u0007customX\u0018\u0002 \u0001(\u0002H\u0001\u0088\u0001\u0001\u0012G\n\u0004yPos\u0018\u0003 \u0001(\u000e24.com.zoho.shapes.Transform.TransformOrigin.YPositionH\u0002\u0088\u0001\u0001\u0012\u0014\n\u0007customY\u0018\u0004 \u0001(\u0002H\u0003\u0088\u0001\u0001\":\n\tXPosition\u0012\b\n\u0004LEFT\u0010\u0000\u0012\t\n\u0005RIGHT\u0010\u0001\u0012\n\n\u0006CENTER\u0010\u0002\u0012\f\n\bCUSTOM_X\u0010\u0003\":\n\tYPosition\u0012\u0007\n\u0003TOP\u0010\u0000\u0012\n\n\u0006BOTTOM\u0010\u0001\u0012\n\n\u0006MIDDLE\u0010\u0002\u0012\f\n\bCUSTOM_Y\u0010\u0003B\u0007\n\u0005_xPosB\n\n\b_customXB\u0007\n\u0005_yPosB\n\n\b_customYB\t\n\u0007_rotateB\b\n\u0006_fliphB\b\n\u0006_flipvB\u0006\n\u0004_dimB\u0006\n\u0004_posB\b\n\u0006_chDimB\b\n\u0006_chPosB\t\n\u0007_originB\u000b\n\t_rotAngleB\"\n\u000fcom.zoho.shapesB\u000fTransformProtosb\u0006proto3"}, new Descriptors.FileDescriptor[]{DimensionProtos.getDescriptor(), PositionProtos.getDescriptor()});
   private static final Descriptors.Descriptor internal_static_com_zoho_shapes_Transform_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_Transform_fieldAccessorTable;
   private static final Descriptors.Descriptor internal_static_com_zoho_shapes_Transform_TransformOrigin_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_Transform_TransformOrigin_fieldAccessorTable;

   static {
      String[] fieldNames = new String[]{"Rotate", "Fliph", "Flipv", "Dim", "Pos", "ChDim", "ChPos", "Origin", "RotAngle", "Rotate", "Fliph", "Flipv", "Dim", "Pos", "ChDim", "ChPos", "Origin", "RotAngle"};
      internal_static_com_zoho_shapes_Transform_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_shapes_Transform_descriptor, fieldNames);
      internal_static_com_zoho_shapes_Transform_TransformOrigin_descriptor = (Descriptors.Descriptor)internal_static_com_zoho_shapes_Transform_descriptor.getNestedTypes().get(0);
      fieldNames = new String[]{"XPos", "CustomX", "YPos", "CustomY", "XPos", "CustomX", "YPos", "CustomY"};
      internal_static_com_zoho_shapes_Transform_TransformOrigin_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_shapes_Transform_TransformOrigin_descriptor, fieldNames);
      DimensionProtos.getDescriptor();
      PositionProtos.getDescriptor();
   }

   private TransformProtos() {
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public static final class Transform extends GeneratedMessageV3 implements TransformProtos.TransformOrBuilder {
      private static final long serialVersionUID = 0L;
      private int bitField0_;
      public static final int ROTATE_FIELD_NUMBER = 1;
      private int rotate_;
      public static final int FLIPH_FIELD_NUMBER = 2;
      private boolean fliph_;
      public static final int FLIPV_FIELD_NUMBER = 3;
      private boolean flipv_;
      public static final int DIM_FIELD_NUMBER = 4;
      private DimensionProtos.Dimension dim_;
      public static final int POS_FIELD_NUMBER = 5;
      private PositionProtos.Position pos_;
      public static final int CHDIM_FIELD_NUMBER = 6;
      private DimensionProtos.Dimension chDim_;
      public static final int CHPOS_FIELD_NUMBER = 7;
      private PositionProtos.Position chPos_;
      public static final int ORIGIN_FIELD_NUMBER = 8;
      private TransformProtos.Transform.TransformOrigin origin_;
      public static final int ROTANGLE_FIELD_NUMBER = 9;
      private float rotAngle_;
      private byte memoizedIsInitialized;
      private static final TransformProtos.Transform DEFAULT_INSTANCE = new TransformProtos.Transform();
      private static final Parser<TransformProtos.Transform> PARSER = new AbstractParser<TransformProtos.Transform>() {
         public TransformProtos.Transform parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new TransformProtos.Transform(input, extensionRegistry);
         }
      };

      public static final Descriptors.Descriptor getDescriptor() {
         return TransformProtos.internal_static_com_zoho_shapes_Transform_descriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         GeneratedMessageV3.FieldAccessorTable table = TransformProtos.internal_static_com_zoho_shapes_Transform_fieldAccessorTable;
         table.ensureFieldAccessorsInitialized(TransformProtos.Transform.class, TransformProtos.Transform.Builder.class);
         return table;
      }

      public boolean hasRotate() {
         return (this.bitField0_ & 1) != 0;
      }

      public int getRotate() {
         return this.rotate_;
      }

      public boolean hasFliph() {
         return (this.bitField0_ & 2) != 0;
      }

      public boolean getFliph() {
         return this.fliph_;
      }

      public boolean hasFlipv() {
         return (this.bitField0_ & 4) != 0;
      }

      public boolean getFlipv() {
         return this.flipv_;
      }

      public boolean hasDim() {
         return (this.bitField0_ & 8) != 0;
      }

      public DimensionProtos.Dimension getDim() {
         return this.dim_ == null ? DimensionProtos.Dimension.getDefaultInstance() : this.dim_;
      }

      public DimensionProtos.DimensionOrBuilder getDimOrBuilder() {
         return this.dim_ == null ? DimensionProtos.Dimension.getDefaultInstance() : this.dim_;
      }

      public boolean hasPos() {
         return (this.bitField0_ & 16) != 0;
      }

      public PositionProtos.Position getPos() {
         return this.pos_ == null ? PositionProtos.Position.getDefaultInstance() : this.pos_;
      }

      public PositionProtos.PositionOrBuilder getPosOrBuilder() {
         return this.pos_ == null ? PositionProtos.Position.getDefaultInstance() : this.pos_;
      }

      public boolean hasChDim() {
         return (this.bitField0_ & 32) != 0;
      }

      public DimensionProtos.Dimension getChDim() {
         return this.chDim_ == null ? DimensionProtos.Dimension.getDefaultInstance() : this.chDim_;
      }

      public DimensionProtos.DimensionOrBuilder getChDimOrBuilder() {
         return this.chDim_ == null ? DimensionProtos.Dimension.getDefaultInstance() : this.chDim_;
      }

      public boolean hasChPos() {
         return (this.bitField0_ & 64) != 0;
      }

      public PositionProtos.Position getChPos() {
         return this.chPos_ == null ? PositionProtos.Position.getDefaultInstance() : this.chPos_;
      }

      public PositionProtos.PositionOrBuilder getChPosOrBuilder() {
         return this.chPos_ == null ? PositionProtos.Position.getDefaultInstance() : this.chPos_;
      }

      public boolean hasOrigin() {
         return (this.bitField0_ & 128) != 0;
      }

      public TransformProtos.Transform.TransformOrigin getOrigin() {
         return this.origin_ == null ? TransformProtos.Transform.TransformOrigin.getDefaultInstance() : this.origin_;
      }

      public TransformProtos.Transform.TransformOriginOrBuilder getOriginOrBuilder() {
         return this.origin_ == null ? TransformProtos.Transform.TransformOrigin.getDefaultInstance() : this.origin_;
      }

      public boolean hasRotAngle() {
         return (this.bitField0_ & 256) != 0;
      }

      public float getRotAngle() {
         return this.rotAngle_;
      }

      private Transform(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private Transform() {
         this.memoizedIsInitialized = -1;
      }

      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new TransformProtos.Transform();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private Transform(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.readTag();
                  switch (tag) {
                     case 0:
                        done = true;
                        break;
                     case 8:
                        this.bitField0_ |= 1;
                        this.rotate_ = input.readInt32();
                        break;
                     case 16:
                        this.bitField0_ |= 2;
                        this.fliph_ = input.readBool();
                        break;
                     case 24:
                        this.bitField0_ |= 4;
                        this.flipv_ = input.readBool();
                        break;
                     case 34: {
                        DimensionProtos.Dimension.Builder subBuilder = null;
                        if ((this.bitField0_ & 8) != 0) {
                           subBuilder = this.dim_.toBuilder();
                        }

                        this.dim_ = (DimensionProtos.Dimension)input.readMessage(DimensionProtos.Dimension.parser(), extensionRegistry);
                        if (subBuilder != null) {
                           subBuilder.mergeFrom(this.dim_);
                           this.dim_ = subBuilder.buildPartial();
                        }

                        this.bitField0_ |= 8;
                        break;
                     }
                     case 42: {
                        PositionProtos.Position.Builder subBuilder = null;
                        if ((this.bitField0_ & 16) != 0) {
                           subBuilder = this.pos_.toBuilder();
                        }

                        this.pos_ = (PositionProtos.Position)input.readMessage(PositionProtos.Position.parser(), extensionRegistry);
                        if (subBuilder != null) {
                           subBuilder.mergeFrom(this.pos_);
                           this.pos_ = subBuilder.buildPartial();
                        }

                        this.bitField0_ |= 16;
                        break;
                     }
                     case 50: {
                        DimensionProtos.Dimension.Builder subBuilder = null;
                        if ((this.bitField0_ & 32) != 0) {
                           subBuilder = this.chDim_.toBuilder();
                        }

                        this.chDim_ = (DimensionProtos.Dimension)input.readMessage(DimensionProtos.Dimension.parser(), extensionRegistry);
                        if (subBuilder != null) {
                           subBuilder.mergeFrom(this.chDim_);
                           this.chDim_ = subBuilder.buildPartial();
                        }

                        this.bitField0_ |= 32;
                        break;
                     }
                     case 58: {
                        PositionProtos.Position.Builder subBuilder = null;
                        if ((this.bitField0_ & 64) != 0) {
                           subBuilder = this.chPos_.toBuilder();
                        }

                        this.chPos_ = (PositionProtos.Position)input.readMessage(PositionProtos.Position.parser(), extensionRegistry);
                        if (subBuilder != null) {
                           subBuilder.mergeFrom(this.chPos_);
                           this.chPos_ = subBuilder.buildPartial();
                        }

                        this.bitField0_ |= 64;
                        break;
                     }
                     case 66: {
                        TransformProtos.Transform.TransformOrigin.Builder subBuilder = null;
                        if ((this.bitField0_ & 128) != 0) {
                           subBuilder = this.origin_.toBuilder();
                        }

                        this.origin_ = (TransformProtos.Transform.TransformOrigin)input.readMessage(TransformProtos.Transform.TransformOrigin.parser(), extensionRegistry);
                        if (subBuilder != null) {
                           subBuilder.mergeFrom(this.origin_);
                           this.origin_ = subBuilder.buildPartial();
                        }

                        this.bitField0_ |= 128;
                        break;
                     }
                     case 77:
                        this.bitField0_ |= 256;
                        this.rotAngle_ = input.readFloat();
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
               this.unknownFields = unknownFields.build_2();
               this.makeExtensionsImmutable();
            }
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
            output.writeInt32(1, this.rotate_);
         }

         if ((this.bitField0_ & 2) != 0) {
            output.writeBool(2, this.fliph_);
         }

         if ((this.bitField0_ & 4) != 0) {
            output.writeBool(3, this.flipv_);
         }

         if ((this.bitField0_ & 8) != 0) {
            output.writeMessage(4, this.getDim());
         }

         if ((this.bitField0_ & 16) != 0) {
            output.writeMessage(5, this.getPos());
         }

         if ((this.bitField0_ & 32) != 0) {
            output.writeMessage(6, this.getChDim());
         }

         if ((this.bitField0_ & 64) != 0) {
            output.writeMessage(7, this.getChPos());
         }

         if ((this.bitField0_ & 128) != 0) {
            output.writeMessage(8, this.getOrigin());
         }

         if ((this.bitField0_ & 256) != 0) {
            output.writeFloat(this.rotAngle_, 9);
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
               size += CodedOutputStream.computeInt32Size(1, this.rotate_);
            }

            if ((this.bitField0_ & 2) != 0) {
               size += CodedOutputStream.computeBoolSize(2);
            }

            if ((this.bitField0_ & 4) != 0) {
               size += CodedOutputStream.computeBoolSize(3);
            }

            if ((this.bitField0_ & 8) != 0) {
               size += CodedOutputStream.computeMessageSize(4, this.getDim());
            }

            if ((this.bitField0_ & 16) != 0) {
               size += CodedOutputStream.computeMessageSize(5, this.getPos());
            }

            if ((this.bitField0_ & 32) != 0) {
               size += CodedOutputStream.computeMessageSize(6, this.getChDim());
            }

            if ((this.bitField0_ & 64) != 0) {
               size += CodedOutputStream.computeMessageSize(7, this.getChPos());
            }

            if ((this.bitField0_ & 128) != 0) {
               size += CodedOutputStream.computeMessageSize(8, this.getOrigin());
            }

            if ((this.bitField0_ & 256) != 0) {
               size += CodedOutputStream.computeFloatSize(9);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof TransformProtos.Transform)) {
            return super.equals(obj);
         } else {
            TransformProtos.Transform other = (TransformProtos.Transform)obj;
            if (this.hasRotate() != other.hasRotate()) {
               return false;
            } else if (this.hasRotate() && this.getRotate() != other.getRotate()) {
               return false;
            } else if (this.hasFliph() != other.hasFliph()) {
               return false;
            } else if (this.hasFliph() && this.getFliph() != other.getFliph()) {
               return false;
            } else if (this.hasFlipv() != other.hasFlipv()) {
               return false;
            } else if (this.hasFlipv() && this.getFlipv() != other.getFlipv()) {
               return false;
            } else if (this.hasDim() != other.hasDim()) {
               return false;
            } else if (this.hasDim() && !this.getDim().equals(other.getDim())) {
               return false;
            } else if (this.hasPos() != other.hasPos()) {
               return false;
            } else if (this.hasPos() && !this.getPos().equals(other.getPos())) {
               return false;
            } else if (this.hasChDim() != other.hasChDim()) {
               return false;
            } else if (this.hasChDim() && !this.getChDim().equals(other.getChDim())) {
               return false;
            } else if (this.hasChPos() != other.hasChPos()) {
               return false;
            } else if (this.hasChPos() && !this.getChPos().equals(other.getChPos())) {
               return false;
            } else if (this.hasOrigin() != other.hasOrigin()) {
               return false;
            } else if (this.hasOrigin() && !this.getOrigin().equals(other.getOrigin())) {
               return false;
            } else if (this.hasRotAngle() != other.hasRotAngle()) {
               return false;
            } else if (this.hasRotAngle() && Float.floatToIntBits(this.getRotAngle()) != Float.floatToIntBits(other.getRotAngle())) {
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
            if (this.hasRotate()) {
               hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 1, 53) + this.getRotate();
            }

            if (this.hasFliph()) {
               hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 2, 53) + Internal.hashBoolean(this.getFliph());
            }

            if (this.hasFlipv()) {
               hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 3, 53) + Internal.hashBoolean(this.getFlipv());
            }

            if (this.hasDim()) {
               hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 4, 53) + this.getDim().hashCode();
            }

            if (this.hasPos()) {
               hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 5, 53) + this.getPos().hashCode();
            }

            if (this.hasChDim()) {
               hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 6, 53) + this.getChDim().hashCode();
            }

            if (this.hasChPos()) {
               hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 7, 53) + this.getChPos().hashCode();
            }

            if (this.hasOrigin()) {
               hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 8, 53) + this.getOrigin().hashCode();
            }

            if (this.hasRotAngle()) {
               hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 9, 53) + Float.floatToIntBits(this.getRotAngle());
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static TransformProtos.Transform parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (TransformProtos.Transform)PARSER.parseFrom(data);
      }

      public static TransformProtos.Transform parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (TransformProtos.Transform)PARSER.parseFrom(data, extensionRegistry);
      }

      public static TransformProtos.Transform parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (TransformProtos.Transform)PARSER.parseFrom(data);
      }

      public static TransformProtos.Transform parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (TransformProtos.Transform)PARSER.parseFrom(data, extensionRegistry);
      }

      public static TransformProtos.Transform parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (TransformProtos.Transform)PARSER.parseFrom(data);
      }

      public static TransformProtos.Transform parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (TransformProtos.Transform)PARSER.parseFrom(data, extensionRegistry);
      }

      public static TransformProtos.Transform parseFrom(InputStream input) throws IOException {
         return (TransformProtos.Transform)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static TransformProtos.Transform parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (TransformProtos.Transform)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static TransformProtos.Transform parseDelimitedFrom(InputStream input) throws IOException {
         return (TransformProtos.Transform)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static TransformProtos.Transform parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (TransformProtos.Transform)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static TransformProtos.Transform parseFrom(CodedInputStream input) throws IOException {
         return (TransformProtos.Transform)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static TransformProtos.Transform parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (TransformProtos.Transform)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public TransformProtos.Transform.Builder newBuilderForType() {
         return newBuilder();
      }

      public static TransformProtos.Transform.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static TransformProtos.Transform.Builder newBuilder(TransformProtos.Transform prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public TransformProtos.Transform.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new TransformProtos.Transform.Builder() : (new TransformProtos.Transform.Builder()).mergeFrom(this);
      }

      public TransformProtos.Transform.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         TransformProtos.Transform.Builder builder = new TransformProtos.Transform.Builder(parent);
         return builder;
      }

      public MessageLite.Builder toBuilder_2() {
         return this.toBuilder();
      }

      public MessageLite.Builder newBuilderForType_2() {
         return this.newBuilderForType();
      }

      public static TransformProtos.Transform getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<TransformProtos.Transform> parser() {
         return PARSER;
      }

      public Parser<TransformProtos.Transform> getParserForType() {
         return PARSER;
      }

      public MessageLite getDefaultInstanceForType() {
         return this.getDefaultInstanceForType_2();
      }

      public TransformProtos.Transform getDefaultInstanceForType_2() {
         return DEFAULT_INSTANCE;
      }

      public static final class TransformOrigin extends GeneratedMessageV3 implements TransformProtos.Transform.TransformOriginOrBuilder {
         private static final long serialVersionUID = 0L;
         private int bitField0_;
         public static final int XPOS_FIELD_NUMBER = 1;
         private int xPos_;
         public static final int CUSTOMX_FIELD_NUMBER = 2;
         private float customX_;
         public static final int YPOS_FIELD_NUMBER = 3;
         private int yPos_;
         public static final int CUSTOMY_FIELD_NUMBER = 4;
         private float customY_;
         private byte memoizedIsInitialized;
         private static final TransformProtos.Transform.TransformOrigin DEFAULT_INSTANCE = new TransformProtos.Transform.TransformOrigin();
         private static final Parser<TransformProtos.Transform.TransformOrigin> PARSER = new AbstractParser<TransformProtos.Transform.TransformOrigin>() {
            public TransformProtos.Transform.TransformOrigin parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
               return new TransformProtos.Transform.TransformOrigin(input, extensionRegistry);
            }
         };

         public static final Descriptors.Descriptor getDescriptor() {
            return TransformProtos.internal_static_com_zoho_shapes_Transform_TransformOrigin_descriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = TransformProtos.internal_static_com_zoho_shapes_Transform_TransformOrigin_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(TransformProtos.Transform.TransformOrigin.class, TransformProtos.Transform.TransformOrigin.Builder.class);
            return table;
         }

         private TransformOrigin(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.xPos_ = 0;
            this.yPos_ = 0;
            this.memoizedIsInitialized = -1;
         }

         private TransformOrigin() {
            this.xPos_ = 0;
            this.yPos_ = 0;
            this.memoizedIsInitialized = -1;
         }

         public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new TransformProtos.Transform.TransformOrigin();
         }

         public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
         }

         private TransformOrigin(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
               throw new NullPointerException();
            } else {
               UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

               try {
                  boolean done = false;

                  while(!done) {
                     int tag = input.readTag();
                     switch (tag) {
                        case 0:
                           done = true;
                           break;
                        case 8: {
                           int rawValue = input.readEnum();
                           this.bitField0_ |= 1;
                           this.xPos_ = rawValue;
                           break;
                        }
                        case 21:
                           this.bitField0_ |= 2;
                           this.customX_ = input.readFloat();
                           break;
                        case 24: {
                           int rawValue = input.readEnum();
                           this.bitField0_ |= 4;
                           this.yPos_ = rawValue;
                           break;
                        }
                        case 37:
                           this.bitField0_ |= 8;
                           this.customY_ = input.readFloat();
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
                  this.unknownFields = unknownFields.build_2();
                  this.makeExtensionsImmutable();
               }
            }
         }

         public boolean hasXPos() {
            return (this.bitField0_ & 1) != 0;
         }

         public int getXPosValue() {
            return this.xPos_;
         }

         public TransformProtos.Transform.TransformOrigin.XPosition getXPos() {
            TransformProtos.Transform.TransformOrigin.XPosition result = TransformProtos.Transform.TransformOrigin.XPosition.valueOf(this.xPos_);
            return result == null ? TransformProtos.Transform.TransformOrigin.XPosition.UNRECOGNIZED : result;
         }

         public boolean hasCustomX() {
            return (this.bitField0_ & 2) != 0;
         }

         public float getCustomX() {
            return this.customX_;
         }

         public boolean hasYPos() {
            return (this.bitField0_ & 4) != 0;
         }

         public int getYPosValue() {
            return this.yPos_;
         }

         public TransformProtos.Transform.TransformOrigin.YPosition getYPos() {
            TransformProtos.Transform.TransformOrigin.YPosition result = TransformProtos.Transform.TransformOrigin.YPosition.valueOf(this.yPos_);
            return result == null ? TransformProtos.Transform.TransformOrigin.YPosition.UNRECOGNIZED : result;
         }

         public boolean hasCustomY() {
            return (this.bitField0_ & 8) != 0;
         }

         public float getCustomY() {
            return this.customY_;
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
               output.writeInt32(1, this.xPos_);
            }

            if ((this.bitField0_ & 2) != 0) {
               output.writeFloat(this.customX_, 2);
            }

            if ((this.bitField0_ & 4) != 0) {
               output.writeInt32(3, this.yPos_);
            }

            if ((this.bitField0_ & 8) != 0) {
               output.writeFloat(this.customY_, 4);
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
                  size += CodedOutputStream.computeEnumSize(1, this.xPos_);
               }

               if ((this.bitField0_ & 2) != 0) {
                  size += CodedOutputStream.computeFloatSize(2);
               }

               if ((this.bitField0_ & 4) != 0) {
                  size += CodedOutputStream.computeEnumSize(3, this.yPos_);
               }

               if ((this.bitField0_ & 8) != 0) {
                  size += CodedOutputStream.computeFloatSize(4);
               }

               size += this.unknownFields.getSerializedSize();
               this.memoizedSize = size;
               return size;
            }
         }

         public boolean equals(Object obj) {
            if (obj == this) {
               return true;
            } else if (!(obj instanceof TransformProtos.Transform.TransformOrigin)) {
               return super.equals(obj);
            } else {
               TransformProtos.Transform.TransformOrigin other = (TransformProtos.Transform.TransformOrigin)obj;
               if (this.hasXPos() != other.hasXPos()) {
                  return false;
               } else if (this.hasXPos() && this.xPos_ != other.xPos_) {
                  return false;
               } else if (this.hasCustomX() != other.hasCustomX()) {
                  return false;
               } else if (this.hasCustomX() && Float.floatToIntBits(this.getCustomX()) != Float.floatToIntBits(other.getCustomX())) {
                  return false;
               } else if (this.hasYPos() != other.hasYPos()) {
                  return false;
               } else if (this.hasYPos() && this.yPos_ != other.yPos_) {
                  return false;
               } else if (this.hasCustomY() != other.hasCustomY()) {
                  return false;
               } else if (this.hasCustomY() && Float.floatToIntBits(this.getCustomY()) != Float.floatToIntBits(other.getCustomY())) {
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
               if (this.hasXPos()) {
                  hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 1, 53) + this.xPos_;
               }

               if (this.hasCustomX()) {
                  hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 2, 53) + Float.floatToIntBits(this.getCustomX());
               }

               if (this.hasYPos()) {
                  hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 3, 53) + this.yPos_;
               }

               if (this.hasCustomY()) {
                  hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 4, 53) + Float.floatToIntBits(this.getCustomY());
               }

               hash = 29 * hash + this.unknownFields.hashCode();
               this.memoizedHashCode = hash;
               return hash;
            }
         }

         public static TransformProtos.Transform.TransformOrigin parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (TransformProtos.Transform.TransformOrigin)PARSER.parseFrom(data);
         }

         public static TransformProtos.Transform.TransformOrigin parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (TransformProtos.Transform.TransformOrigin)PARSER.parseFrom(data, extensionRegistry);
         }

         public static TransformProtos.Transform.TransformOrigin parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (TransformProtos.Transform.TransformOrigin)PARSER.parseFrom(data);
         }

         public static TransformProtos.Transform.TransformOrigin parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (TransformProtos.Transform.TransformOrigin)PARSER.parseFrom(data, extensionRegistry);
         }

         public static TransformProtos.Transform.TransformOrigin parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (TransformProtos.Transform.TransformOrigin)PARSER.parseFrom(data);
         }

         public static TransformProtos.Transform.TransformOrigin parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (TransformProtos.Transform.TransformOrigin)PARSER.parseFrom(data, extensionRegistry);
         }

         public static TransformProtos.Transform.TransformOrigin parseFrom(InputStream input) throws IOException {
            return (TransformProtos.Transform.TransformOrigin)GeneratedMessageV3.parseWithIOException(PARSER, input);
         }

         public static TransformProtos.Transform.TransformOrigin parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (TransformProtos.Transform.TransformOrigin)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
         }

         public static TransformProtos.Transform.TransformOrigin parseDelimitedFrom(InputStream input) throws IOException {
            return (TransformProtos.Transform.TransformOrigin)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
         }

         public static TransformProtos.Transform.TransformOrigin parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (TransformProtos.Transform.TransformOrigin)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
         }

         public static TransformProtos.Transform.TransformOrigin parseFrom(CodedInputStream input) throws IOException {
            return (TransformProtos.Transform.TransformOrigin)GeneratedMessageV3.parseWithIOException(PARSER, input);
         }

         public static TransformProtos.Transform.TransformOrigin parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (TransformProtos.Transform.TransformOrigin)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
         }

         public TransformProtos.Transform.TransformOrigin.Builder newBuilderForType() {
            return newBuilder();
         }

         public static TransformProtos.Transform.TransformOrigin.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
         }

         public static TransformProtos.Transform.TransformOrigin.Builder newBuilder(TransformProtos.Transform.TransformOrigin prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
         }

         public TransformProtos.Transform.TransformOrigin.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new TransformProtos.Transform.TransformOrigin.Builder() : (new TransformProtos.Transform.TransformOrigin.Builder()).mergeFrom(this);
         }

         public TransformProtos.Transform.TransformOrigin.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            TransformProtos.Transform.TransformOrigin.Builder builder = new TransformProtos.Transform.TransformOrigin.Builder(parent);
            return builder;
         }

         public MessageLite.Builder toBuilder_2() {
            return this.toBuilder();
         }

         public MessageLite.Builder newBuilderForType_2() {
            return this.newBuilderForType();
         }

         public static TransformProtos.Transform.TransformOrigin getDefaultInstance() {
            return DEFAULT_INSTANCE;
         }

         public static Parser<TransformProtos.Transform.TransformOrigin> parser() {
            return PARSER;
         }

         public Parser<TransformProtos.Transform.TransformOrigin> getParserForType() {
            return PARSER;
         }

         public MessageLite getDefaultInstanceForType() {
            return this.getDefaultInstanceForType_2();
         }

         public TransformProtos.Transform.TransformOrigin getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
         }

         public static enum XPosition implements ProtocolMessageEnum {
            LEFT(0),
            RIGHT(1),
            CENTER(2),
            CUSTOM_X(3),
            UNRECOGNIZED(-1);

            public static final int LEFT_VALUE = 0;
            public static final int RIGHT_VALUE = 1;
            public static final int CENTER_VALUE = 2;
            public static final int CUSTOM_X_VALUE = 3;
            private static final Internal.EnumLiteMap<TransformProtos.Transform.TransformOrigin.XPosition> internalValueMap = new Internal.EnumLiteMap<TransformProtos.Transform.TransformOrigin.XPosition>() {
               public TransformProtos.Transform.TransformOrigin.XPosition findValueByNumber(int number) {
                  return TransformProtos.Transform.TransformOrigin.XPosition.forNumber(number);
               }
            };
            private static final TransformProtos.Transform.TransformOrigin.XPosition[] VALUES = values();
            private final int value;

            public final int getNumber() {
               if (this == UNRECOGNIZED) {
                  throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
               } else {
                  return this.value;
               }
            }

            @Deprecated
            public static TransformProtos.Transform.TransformOrigin.XPosition valueOf(int value) {
               return forNumber(value);
            }

            public static TransformProtos.Transform.TransformOrigin.XPosition forNumber(int value) {
               switch (value) {
                  case 0:
                     return LEFT;
                  case 1:
                     return RIGHT;
                  case 2:
                     return CENTER;
                  case 3:
                     return CUSTOM_X;
                  default:
                     return null;
               }
            }

            public static Internal.EnumLiteMap<TransformProtos.Transform.TransformOrigin.XPosition> internalGetValueMap() {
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
               return (Descriptors.EnumDescriptor)TransformProtos.Transform.TransformOrigin.getDescriptor().getEnumTypes().get(0);
            }

            public static TransformProtos.Transform.TransformOrigin.XPosition valueOf(Descriptors.EnumValueDescriptor desc) {
               if (desc.type != getDescriptor()) {
                  throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
               } else {
                  return desc.index == -1 ? UNRECOGNIZED : VALUES[desc.index];
               }
            }

            private XPosition(int value) {
               this.value = value;
            }
         }

         public static enum YPosition implements ProtocolMessageEnum {
            TOP(0),
            BOTTOM(1),
            MIDDLE(2),
            CUSTOM_Y(3),
            UNRECOGNIZED(-1);

            public static final int TOP_VALUE = 0;
            public static final int BOTTOM_VALUE = 1;
            public static final int MIDDLE_VALUE = 2;
            public static final int CUSTOM_Y_VALUE = 3;
            private static final Internal.EnumLiteMap<TransformProtos.Transform.TransformOrigin.YPosition> internalValueMap = new Internal.EnumLiteMap<TransformProtos.Transform.TransformOrigin.YPosition>() {
               public TransformProtos.Transform.TransformOrigin.YPosition findValueByNumber(int number) {
                  return TransformProtos.Transform.TransformOrigin.YPosition.forNumber(number);
               }
            };
            private static final TransformProtos.Transform.TransformOrigin.YPosition[] VALUES = values();
            private final int value;

            public final int getNumber() {
               if (this == UNRECOGNIZED) {
                  throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
               } else {
                  return this.value;
               }
            }

            @Deprecated
            public static TransformProtos.Transform.TransformOrigin.YPosition valueOf(int value) {
               return forNumber(value);
            }

            public static TransformProtos.Transform.TransformOrigin.YPosition forNumber(int value) {
               switch (value) {
                  case 0:
                     return TOP;
                  case 1:
                     return BOTTOM;
                  case 2:
                     return MIDDLE;
                  case 3:
                     return CUSTOM_Y;
                  default:
                     return null;
               }
            }

            public static Internal.EnumLiteMap<TransformProtos.Transform.TransformOrigin.YPosition> internalGetValueMap() {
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
               return (Descriptors.EnumDescriptor)TransformProtos.Transform.TransformOrigin.getDescriptor().getEnumTypes().get(1);
            }

            public static TransformProtos.Transform.TransformOrigin.YPosition valueOf(Descriptors.EnumValueDescriptor desc) {
               if (desc.type != getDescriptor()) {
                  throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
               } else {
                  return desc.index == -1 ? UNRECOGNIZED : VALUES[desc.index];
               }
            }

            private YPosition(int value) {
               this.value = value;
            }
         }

         public static final class Builder extends GeneratedMessageV3.Builder<TransformProtos.Transform.TransformOrigin.Builder> implements TransformProtos.Transform.TransformOriginOrBuilder {
            private int bitField0_;
            private int xPos_;
            private float customX_;
            private int yPos_;
            private float customY_;

            public static final Descriptors.Descriptor getDescriptor() {
               return TransformProtos.internal_static_com_zoho_shapes_Transform_TransformOrigin_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
               GeneratedMessageV3.FieldAccessorTable table = TransformProtos.internal_static_com_zoho_shapes_Transform_TransformOrigin_fieldAccessorTable;
               table.ensureFieldAccessorsInitialized(TransformProtos.Transform.TransformOrigin.class, TransformProtos.Transform.TransformOrigin.Builder.class);
               return table;
            }

            private Builder() {
               this.xPos_ = 0;
               this.yPos_ = 0;
               this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
               super(parent);
               this.xPos_ = 0;
               this.yPos_ = 0;
               this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
               // no message fields, nothing to pre-create
               if (GeneratedMessageV3.alwaysUseFieldBuilders) {
               }

            }

            public TransformProtos.Transform.TransformOrigin.Builder clear() {
               super.clear();
               this.xPos_ = 0;
               this.bitField0_ &= -2;
               this.customX_ = 0.0F;
               this.bitField0_ &= -3;
               this.yPos_ = 0;
               this.bitField0_ &= -5;
               this.customY_ = 0.0F;
               this.bitField0_ &= -9;
               return this;
            }

            public MessageLite.Builder clear_2() {
               return this.clear();
            }

            public Descriptors.Descriptor getDescriptorForType() {
               return TransformProtos.internal_static_com_zoho_shapes_Transform_TransformOrigin_descriptor;
            }

            public MessageLite getDefaultInstanceForType() {
               return this.getDefaultInstanceForType_2();
            }

            public TransformProtos.Transform.TransformOrigin getDefaultInstanceForType_2() {
               return TransformProtos.Transform.TransformOrigin.getDefaultInstance();
            }

            public TransformProtos.Transform.TransformOrigin build() {
               TransformProtos.Transform.TransformOrigin result = this.buildPartial();
               if (!result.isInitialized()) {
                  throw newUninitializedMessageException(result);
               } else {
                  return result;
               }
            }

            public MessageLite build_2() {
               return this.build();
            }

            public TransformProtos.Transform.TransformOrigin buildPartial() {
               TransformProtos.Transform.TransformOrigin result = new TransformProtos.Transform.TransformOrigin(this);
               int from_bitField0_ = this.bitField0_;
               int to_bitField0_ = 0;
               if ((from_bitField0_ & 1) != 0) {
                  to_bitField0_ |= 1;
               }

               result.xPos_ = this.xPos_;
               if ((from_bitField0_ & 2) != 0) {
                  result.customX_ = this.customX_;
                  to_bitField0_ |= 2;
               }

               if ((from_bitField0_ & 4) != 0) {
                  to_bitField0_ |= 4;
               }

               result.yPos_ = this.yPos_;
               if ((from_bitField0_ & 8) != 0) {
                  result.customY_ = this.customY_;
                  to_bitField0_ |= 8;
               }

               result.bitField0_ = to_bitField0_;
               this.onBuilt();
               return result;
            }

            public MessageLite buildPartial_2() {
               return this.buildPartial();
            }

            public TransformProtos.Transform.TransformOrigin.Builder clone() {
               return (TransformProtos.Transform.TransformOrigin.Builder)super.clone();
            }

            public MessageLite.Builder clone_2() {
               return this.clone();
            }

            public TransformProtos.Transform.TransformOrigin.Builder setField(Descriptors.FieldDescriptor field, Object value) {
               return (TransformProtos.Transform.TransformOrigin.Builder)super.setField(field, value);
            }

            public TransformProtos.Transform.TransformOrigin.Builder clearField(Descriptors.FieldDescriptor field) {
               return (TransformProtos.Transform.TransformOrigin.Builder)super.clearField(field);
            }

            public TransformProtos.Transform.TransformOrigin.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
               return (TransformProtos.Transform.TransformOrigin.Builder)super.clearOneof(oneof);
            }

            public TransformProtos.Transform.TransformOrigin.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
               return (TransformProtos.Transform.TransformOrigin.Builder)super.setRepeatedField(field, index, value);
            }

            public TransformProtos.Transform.TransformOrigin.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
               return (TransformProtos.Transform.TransformOrigin.Builder)super.addRepeatedField(field, value);
            }

            public final TransformProtos.Transform.TransformOrigin.Builder setUnknownFields(UnknownFieldSet unknownFields) {
               return super.setUnknownFields(unknownFields);
            }

            public final TransformProtos.Transform.TransformOrigin.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
               return super.mergeUnknownFields(unknownFields);
            }

            public TransformProtos.Transform.TransformOrigin.Builder mergeFrom(Message other) {
               if (other instanceof TransformProtos.Transform.TransformOrigin) {
                  return this.mergeFrom((TransformProtos.Transform.TransformOrigin)other);
               } else {
                  super.mergeFrom(other);
                  return this;
               }
            }

            public TransformProtos.Transform.TransformOrigin.Builder mergeFrom(TransformProtos.Transform.TransformOrigin other) {
               if (other == TransformProtos.Transform.TransformOrigin.getDefaultInstance()) {
                  return this;
               } else {
                  if (other.hasXPos()) {
                     this.setXPosValue(other.getXPosValue());
                  }

                  if (other.hasCustomX()) {
                     this.setCustomX(other.getCustomX());
                  }

                  if (other.hasYPos()) {
                     this.setYPosValue(other.getYPosValue());
                  }

                  if (other.hasCustomY()) {
                     this.setCustomY(other.getCustomY());
                  }

                  this.mergeUnknownFields(other.unknownFields);
                  this.onChanged();
                  return this;
               }
            }

            public final boolean isInitialized() {
               return true;
            }

            public TransformProtos.Transform.TransformOrigin.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
               TransformProtos.Transform.TransformOrigin parsedMessage = null;

               try {
                  parsedMessage = TransformProtos.Transform.TransformOrigin.PARSER.parsePartialFrom(input, extensionRegistry);
               } catch (InvalidProtocolBufferException e) {
                  parsedMessage = (TransformProtos.Transform.TransformOrigin)e.unfinishedMessage;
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

            public boolean hasXPos() {
               return (this.bitField0_ & 1) != 0;
            }

            public int getXPosValue() {
               return this.xPos_;
            }

            public TransformProtos.Transform.TransformOrigin.Builder setXPosValue(int value) {
               this.bitField0_ |= 1;
               this.xPos_ = value;
               this.onChanged();
               return this;
            }

            public TransformProtos.Transform.TransformOrigin.XPosition getXPos() {
               TransformProtos.Transform.TransformOrigin.XPosition result = TransformProtos.Transform.TransformOrigin.XPosition.valueOf(this.xPos_);
               return result == null ? TransformProtos.Transform.TransformOrigin.XPosition.UNRECOGNIZED : result;
            }

            public TransformProtos.Transform.TransformOrigin.Builder setXPos(TransformProtos.Transform.TransformOrigin.XPosition value) {
               if (value == null) {
                  throw new NullPointerException();
               } else {
                  this.bitField0_ |= 1;
                  this.xPos_ = value.getNumber();
                  this.onChanged();
                  return this;
               }
            }

            public TransformProtos.Transform.TransformOrigin.Builder clearXPos() {
               this.bitField0_ &= -2;
               this.xPos_ = 0;
               this.onChanged();
               return this;
            }

            public boolean hasCustomX() {
               return (this.bitField0_ & 2) != 0;
            }

            public float getCustomX() {
               return this.customX_;
            }

            public TransformProtos.Transform.TransformOrigin.Builder setCustomX(float value) {
               this.bitField0_ |= 2;
               this.customX_ = value;
               this.onChanged();
               return this;
            }

            public TransformProtos.Transform.TransformOrigin.Builder clearCustomX() {
               this.bitField0_ &= -3;
               this.customX_ = 0.0F;
               this.onChanged();
               return this;
            }

            public boolean hasYPos() {
               return (this.bitField0_ & 4) != 0;
            }

            public int getYPosValue() {
               return this.yPos_;
            }

            public TransformProtos.Transform.TransformOrigin.Builder setYPosValue(int value) {
               this.bitField0_ |= 4;
               this.yPos_ = value;
               this.onChanged();
               return this;
            }

            public TransformProtos.Transform.TransformOrigin.YPosition getYPos() {
               TransformProtos.Transform.TransformOrigin.YPosition result = TransformProtos.Transform.TransformOrigin.YPosition.valueOf(this.yPos_);
               return result == null ? TransformProtos.Transform.TransformOrigin.YPosition.UNRECOGNIZED : result;
            }

            public TransformProtos.Transform.TransformOrigin.Builder setYPos(TransformProtos.Transform.TransformOrigin.YPosition value) {
               if (value == null) {
                  throw new NullPointerException();
               } else {
                  this.bitField0_ |= 4;
                  this.yPos_ = value.getNumber();
                  this.onChanged();
                  return this;
               }
            }

            public TransformProtos.Transform.TransformOrigin.Builder clearYPos() {
               this.bitField0_ &= -5;
               this.yPos_ = 0;
               this.onChanged();
               return this;
            }

            public boolean hasCustomY() {
               return (this.bitField0_ & 8) != 0;
            }

            public float getCustomY() {
               return this.customY_;
            }

            public TransformProtos.Transform.TransformOrigin.Builder setCustomY(float value) {
               this.bitField0_ |= 8;
               this.customY_ = value;
               this.onChanged();
               return this;
            }

            public TransformProtos.Transform.TransformOrigin.Builder clearCustomY() {
               this.bitField0_ &= -9;
               this.customY_ = 0.0F;
               this.onChanged();
               return this;
            }
         }
      }

      public interface TransformOriginOrBuilder extends MessageOrBuilder {
         boolean hasXPos();

         TransformProtos.Transform.TransformOrigin.XPosition getXPos();

         int getXPosValue();

         boolean hasCustomX();

         float getCustomX();

         boolean hasYPos();

         TransformProtos.Transform.TransformOrigin.YPosition getYPos();

         int getYPosValue();

         boolean hasCustomY();

         float getCustomY();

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
      }

      public static final class Builder extends GeneratedMessageV3.Builder<TransformProtos.Transform.Builder> implements TransformProtos.TransformOrBuilder {
         private int bitField0_;
         private int rotate_;
         private boolean fliph_;
         private boolean flipv_;
         private DimensionProtos.Dimension dim_;
         private SingleFieldBuilderV3 dimBuilder_;
         private PositionProtos.Position pos_;
         private SingleFieldBuilderV3 posBuilder_;
         private DimensionProtos.Dimension chDim_;
         private SingleFieldBuilderV3 chDimBuilder_;
         private PositionProtos.Position chPos_;
         private SingleFieldBuilderV3 chPosBuilder_;
         private TransformProtos.Transform.TransformOrigin origin_;
         private SingleFieldBuilderV3 originBuilder_;
         private float rotAngle_;

         public static final Descriptors.Descriptor getDescriptor() {
            return TransformProtos.internal_static_com_zoho_shapes_Transform_descriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = TransformProtos.internal_static_com_zoho_shapes_Transform_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(TransformProtos.Transform.class, TransformProtos.Transform.Builder.class);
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
               this.getDimFieldBuilder();
               this.getPosFieldBuilder();
               this.getChDimFieldBuilder();
               this.getChPosFieldBuilder();
               this.getOriginFieldBuilder();
            }

         }

         public TransformProtos.Transform.Builder clear() {
            super.clear();
            this.rotate_ = 0;
            this.bitField0_ &= -2;
            this.fliph_ = false;
            this.bitField0_ &= -3;
            this.flipv_ = false;
            this.bitField0_ &= -5;
            if (this.dimBuilder_ == null) {
               this.dim_ = null;
            } else {
               this.dimBuilder_.clear$2();
            }

            this.bitField0_ &= -9;
            if (this.posBuilder_ == null) {
               this.pos_ = null;
            } else {
               this.posBuilder_.clear$2();
            }

            this.bitField0_ &= -17;
            if (this.chDimBuilder_ == null) {
               this.chDim_ = null;
            } else {
               this.chDimBuilder_.clear$2();
            }

            this.bitField0_ &= -33;
            if (this.chPosBuilder_ == null) {
               this.chPos_ = null;
            } else {
               this.chPosBuilder_.clear$2();
            }

            this.bitField0_ &= -65;
            if (this.originBuilder_ == null) {
               this.origin_ = null;
            } else {
               this.originBuilder_.clear$2();
            }

            this.bitField0_ &= -129;
            this.rotAngle_ = 0.0F;
            this.bitField0_ &= -257;
            return this;
         }

         public MessageLite.Builder clear_2() {
            return this.clear();
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return TransformProtos.internal_static_com_zoho_shapes_Transform_descriptor;
         }

         public MessageLite getDefaultInstanceForType() {
            return this.getDefaultInstanceForType_2();
         }

         public TransformProtos.Transform getDefaultInstanceForType_2() {
            return TransformProtos.Transform.getDefaultInstance();
         }

         public TransformProtos.Transform build() {
            TransformProtos.Transform result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public MessageLite build_2() {
            return this.build();
         }

         public TransformProtos.Transform buildPartial() {
            TransformProtos.Transform result = new TransformProtos.Transform(this);
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) != 0) {
               result.rotate_ = this.rotate_;
               to_bitField0_ |= 1;
            }

            if ((from_bitField0_ & 2) != 0) {
               result.fliph_ = this.fliph_;
               to_bitField0_ |= 2;
            }

            if ((from_bitField0_ & 4) != 0) {
               result.flipv_ = this.flipv_;
               to_bitField0_ |= 4;
            }

            if ((from_bitField0_ & 8) != 0) {
               if (this.dimBuilder_ == null) {
                  result.dim_ = this.dim_;
               } else {
                  result.dim_ = (DimensionProtos.Dimension)this.dimBuilder_.build();
               }

               to_bitField0_ |= 8;
            }

            if ((from_bitField0_ & 16) != 0) {
               if (this.posBuilder_ == null) {
                  result.pos_ = this.pos_;
               } else {
                  result.pos_ = (PositionProtos.Position)this.posBuilder_.build();
               }

               to_bitField0_ |= 16;
            }

            if ((from_bitField0_ & 32) != 0) {
               if (this.chDimBuilder_ == null) {
                  result.chDim_ = this.chDim_;
               } else {
                  result.chDim_ = (DimensionProtos.Dimension)this.chDimBuilder_.build();
               }

               to_bitField0_ |= 32;
            }

            if ((from_bitField0_ & 64) != 0) {
               if (this.chPosBuilder_ == null) {
                  result.chPos_ = this.chPos_;
               } else {
                  result.chPos_ = (PositionProtos.Position)this.chPosBuilder_.build();
               }

               to_bitField0_ |= 64;
            }

            if ((from_bitField0_ & 128) != 0) {
               if (this.originBuilder_ == null) {
                  result.origin_ = this.origin_;
               } else {
                  result.origin_ = (TransformProtos.Transform.TransformOrigin)this.originBuilder_.build();
               }

               to_bitField0_ |= 128;
            }

            if ((from_bitField0_ & 256) != 0) {
               result.rotAngle_ = this.rotAngle_;
               to_bitField0_ |= 256;
            }

            result.bitField0_ = to_bitField0_;
            this.onBuilt();
            return result;
         }

         public MessageLite buildPartial_2() {
            return this.buildPartial();
         }

         public TransformProtos.Transform.Builder clone() {
            return (TransformProtos.Transform.Builder)super.clone();
         }

         public MessageLite.Builder clone_2() {
            return this.clone();
         }

         public TransformProtos.Transform.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (TransformProtos.Transform.Builder)super.setField(field, value);
         }

         public TransformProtos.Transform.Builder clearField(Descriptors.FieldDescriptor field) {
            return (TransformProtos.Transform.Builder)super.clearField(field);
         }

         public TransformProtos.Transform.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (TransformProtos.Transform.Builder)super.clearOneof(oneof);
         }

         public TransformProtos.Transform.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (TransformProtos.Transform.Builder)super.setRepeatedField(field, index, value);
         }

         public TransformProtos.Transform.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (TransformProtos.Transform.Builder)super.addRepeatedField(field, value);
         }

         public final TransformProtos.Transform.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public final TransformProtos.Transform.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }

         public TransformProtos.Transform.Builder mergeFrom(Message other) {
            if (other instanceof TransformProtos.Transform) {
               return this.mergeFrom((TransformProtos.Transform)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public TransformProtos.Transform.Builder mergeFrom(TransformProtos.Transform other) {
            if (other == TransformProtos.Transform.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasRotate()) {
                  this.setRotate(other.getRotate());
               }

               if (other.hasFliph()) {
                  this.setFliph(other.getFliph());
               }

               if (other.hasFlipv()) {
                  this.setFlipv(other.getFlipv());
               }

               if (other.hasDim()) {
                  this.mergeDim(other.getDim());
               }

               if (other.hasPos()) {
                  this.mergePos(other.getPos());
               }

               if (other.hasChDim()) {
                  this.mergeChDim(other.getChDim());
               }

               if (other.hasChPos()) {
                  this.mergeChPos(other.getChPos());
               }

               if (other.hasOrigin()) {
                  this.mergeOrigin(other.getOrigin());
               }

               if (other.hasRotAngle()) {
                  this.setRotAngle(other.getRotAngle());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public TransformProtos.Transform.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            TransformProtos.Transform parsedMessage = null;

            try {
               parsedMessage = TransformProtos.Transform.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (TransformProtos.Transform)e.unfinishedMessage;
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

         public boolean hasRotate() {
            return (this.bitField0_ & 1) != 0;
         }

         public int getRotate() {
            return this.rotate_;
         }

         public TransformProtos.Transform.Builder setRotate(int value) {
            this.bitField0_ |= 1;
            this.rotate_ = value;
            this.onChanged();
            return this;
         }

         public TransformProtos.Transform.Builder clearRotate() {
            this.bitField0_ &= -2;
            this.rotate_ = 0;
            this.onChanged();
            return this;
         }

         public boolean hasFliph() {
            return (this.bitField0_ & 2) != 0;
         }

         public boolean getFliph() {
            return this.fliph_;
         }

         public TransformProtos.Transform.Builder setFliph(boolean value) {
            this.bitField0_ |= 2;
            this.fliph_ = value;
            this.onChanged();
            return this;
         }

         public TransformProtos.Transform.Builder clearFliph() {
            this.bitField0_ &= -3;
            this.fliph_ = false;
            this.onChanged();
            return this;
         }

         public boolean hasFlipv() {
            return (this.bitField0_ & 4) != 0;
         }

         public boolean getFlipv() {
            return this.flipv_;
         }

         public TransformProtos.Transform.Builder setFlipv(boolean value) {
            this.bitField0_ |= 4;
            this.flipv_ = value;
            this.onChanged();
            return this;
         }

         public TransformProtos.Transform.Builder clearFlipv() {
            this.bitField0_ &= -5;
            this.flipv_ = false;
            this.onChanged();
            return this;
         }

         public boolean hasDim() {
            return (this.bitField0_ & 8) != 0;
         }

         public DimensionProtos.Dimension getDim() {
            if (this.dimBuilder_ == null) {
               return this.dim_ == null ? DimensionProtos.Dimension.getDefaultInstance() : this.dim_;
            } else {
               return (DimensionProtos.Dimension)this.dimBuilder_.getMessage$1();
            }
         }

         public TransformProtos.Transform.Builder setDim(DimensionProtos.Dimension value) {
            if (this.dimBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.dim_ = value;
               this.onChanged();
            } else {
               this.dimBuilder_.setMessage(value);
            }

            this.bitField0_ |= 8;
            return this;
         }

         public TransformProtos.Transform.Builder setDim(DimensionProtos.Dimension.Builder builderForValue) {
            if (this.dimBuilder_ == null) {
               this.dim_ = builderForValue.build();
               this.onChanged();
            } else {
               this.dimBuilder_.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 8;
            return this;
         }

         public TransformProtos.Transform.Builder mergeDim(DimensionProtos.Dimension value) {
            if (this.dimBuilder_ == null) {
               if ((this.bitField0_ & 8) != 0 && this.dim_ != null && this.dim_ != DimensionProtos.Dimension.getDefaultInstance()) {
                  this.dim_ = DimensionProtos.Dimension.newBuilder(this.dim_).mergeFrom(value).buildPartial();
               } else {
                  this.dim_ = value;
               }

               this.onChanged();
            } else {
               this.dimBuilder_.mergeFrom(value);
            }

            this.bitField0_ |= 8;
            return this;
         }

         public TransformProtos.Transform.Builder clearDim() {
            if (this.dimBuilder_ == null) {
               this.dim_ = null;
               this.onChanged();
            } else {
               this.dimBuilder_.clear$2();
            }

            this.bitField0_ &= -9;
            return this;
         }

         public DimensionProtos.Dimension.Builder getDimBuilder() {
            this.bitField0_ |= 8;
            this.onChanged();
            return (DimensionProtos.Dimension.Builder)this.getDimFieldBuilder().getBuilder();
         }

         public DimensionProtos.DimensionOrBuilder getDimOrBuilder() {
            if (this.dimBuilder_ != null) {
               return (DimensionProtos.DimensionOrBuilder)this.dimBuilder_.getMessageOrBuilder();
            } else {
               return this.dim_ == null ? DimensionProtos.Dimension.getDefaultInstance() : this.dim_;
            }
         }

         private SingleFieldBuilderV3 getDimFieldBuilder() {
            if (this.dimBuilder_ == null) {
               this.dimBuilder_ = new SingleFieldBuilderV3(this.getDim(), this.getParentForChildren(), this.isClean());
               this.dim_ = null;
            }

            return this.dimBuilder_;
         }

         public boolean hasPos() {
            return (this.bitField0_ & 16) != 0;
         }

         public PositionProtos.Position getPos() {
            if (this.posBuilder_ == null) {
               return this.pos_ == null ? PositionProtos.Position.getDefaultInstance() : this.pos_;
            } else {
               return (PositionProtos.Position)this.posBuilder_.getMessage$1();
            }
         }

         public TransformProtos.Transform.Builder setPos(PositionProtos.Position value) {
            if (this.posBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.pos_ = value;
               this.onChanged();
            } else {
               this.posBuilder_.setMessage(value);
            }

            this.bitField0_ |= 16;
            return this;
         }

         public TransformProtos.Transform.Builder setPos(PositionProtos.Position.Builder builderForValue) {
            if (this.posBuilder_ == null) {
               this.pos_ = builderForValue.build();
               this.onChanged();
            } else {
               this.posBuilder_.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 16;
            return this;
         }

         public TransformProtos.Transform.Builder mergePos(PositionProtos.Position value) {
            if (this.posBuilder_ == null) {
               if ((this.bitField0_ & 16) != 0 && this.pos_ != null && this.pos_ != PositionProtos.Position.getDefaultInstance()) {
                  this.pos_ = PositionProtos.Position.newBuilder(this.pos_).mergeFrom(value).buildPartial();
               } else {
                  this.pos_ = value;
               }

               this.onChanged();
            } else {
               this.posBuilder_.mergeFrom(value);
            }

            this.bitField0_ |= 16;
            return this;
         }

         public TransformProtos.Transform.Builder clearPos() {
            if (this.posBuilder_ == null) {
               this.pos_ = null;
               this.onChanged();
            } else {
               this.posBuilder_.clear$2();
            }

            this.bitField0_ &= -17;
            return this;
         }

         public PositionProtos.Position.Builder getPosBuilder() {
            this.bitField0_ |= 16;
            this.onChanged();
            return (PositionProtos.Position.Builder)this.getPosFieldBuilder().getBuilder();
         }

         public PositionProtos.PositionOrBuilder getPosOrBuilder() {
            if (this.posBuilder_ != null) {
               return (PositionProtos.PositionOrBuilder)this.posBuilder_.getMessageOrBuilder();
            } else {
               return this.pos_ == null ? PositionProtos.Position.getDefaultInstance() : this.pos_;
            }
         }

         private SingleFieldBuilderV3 getPosFieldBuilder() {
            if (this.posBuilder_ == null) {
               this.posBuilder_ = new SingleFieldBuilderV3(this.getPos(), this.getParentForChildren(), this.isClean());
               this.pos_ = null;
            }

            return this.posBuilder_;
         }

         public boolean hasChDim() {
            return (this.bitField0_ & 32) != 0;
         }

         public DimensionProtos.Dimension getChDim() {
            if (this.chDimBuilder_ == null) {
               return this.chDim_ == null ? DimensionProtos.Dimension.getDefaultInstance() : this.chDim_;
            } else {
               return (DimensionProtos.Dimension)this.chDimBuilder_.getMessage$1();
            }
         }

         public TransformProtos.Transform.Builder setChDim(DimensionProtos.Dimension value) {
            if (this.chDimBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.chDim_ = value;
               this.onChanged();
            } else {
               this.chDimBuilder_.setMessage(value);
            }

            this.bitField0_ |= 32;
            return this;
         }

         public TransformProtos.Transform.Builder setChDim(DimensionProtos.Dimension.Builder builderForValue) {
            if (this.chDimBuilder_ == null) {
               this.chDim_ = builderForValue.build();
               this.onChanged();
            } else {
               this.chDimBuilder_.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 32;
            return this;
         }

         public TransformProtos.Transform.Builder mergeChDim(DimensionProtos.Dimension value) {
            if (this.chDimBuilder_ == null) {
               if ((this.bitField0_ & 32) != 0 && this.chDim_ != null && this.chDim_ != DimensionProtos.Dimension.getDefaultInstance()) {
                  this.chDim_ = DimensionProtos.Dimension.newBuilder(this.chDim_).mergeFrom(value).buildPartial();
               } else {
                  this.chDim_ = value;
               }

               this.onChanged();
            } else {
               this.chDimBuilder_.mergeFrom(value);
            }

            this.bitField0_ |= 32;
            return this;
         }

         public TransformProtos.Transform.Builder clearChDim() {
            if (this.chDimBuilder_ == null) {
               this.chDim_ = null;
               this.onChanged();
            } else {
               this.chDimBuilder_.clear$2();
            }

            this.bitField0_ &= -33;
            return this;
         }

         public DimensionProtos.Dimension.Builder getChDimBuilder() {
            this.bitField0_ |= 32;
            this.onChanged();
            return (DimensionProtos.Dimension.Builder)this.getChDimFieldBuilder().getBuilder();
         }

         public DimensionProtos.DimensionOrBuilder getChDimOrBuilder() {
            if (this.chDimBuilder_ != null) {
               return (DimensionProtos.DimensionOrBuilder)this.chDimBuilder_.getMessageOrBuilder();
            } else {
               return this.chDim_ == null ? DimensionProtos.Dimension.getDefaultInstance() : this.chDim_;
            }
         }

         private SingleFieldBuilderV3 getChDimFieldBuilder() {
            if (this.chDimBuilder_ == null) {
               this.chDimBuilder_ = new SingleFieldBuilderV3(this.getChDim(), this.getParentForChildren(), this.isClean());
               this.chDim_ = null;
            }

            return this.chDimBuilder_;
         }

         public boolean hasChPos() {
            return (this.bitField0_ & 64) != 0;
         }

         public PositionProtos.Position getChPos() {
            if (this.chPosBuilder_ == null) {
               return this.chPos_ == null ? PositionProtos.Position.getDefaultInstance() : this.chPos_;
            } else {
               return (PositionProtos.Position)this.chPosBuilder_.getMessage$1();
            }
         }

         public TransformProtos.Transform.Builder setChPos(PositionProtos.Position value) {
            if (this.chPosBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.chPos_ = value;
               this.onChanged();
            } else {
               this.chPosBuilder_.setMessage(value);
            }

            this.bitField0_ |= 64;
            return this;
         }

         public TransformProtos.Transform.Builder setChPos(PositionProtos.Position.Builder builderForValue) {
            if (this.chPosBuilder_ == null) {
               this.chPos_ = builderForValue.build();
               this.onChanged();
            } else {
               this.chPosBuilder_.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 64;
            return this;
         }

         public TransformProtos.Transform.Builder mergeChPos(PositionProtos.Position value) {
            if (this.chPosBuilder_ == null) {
               if ((this.bitField0_ & 64) != 0 && this.chPos_ != null && this.chPos_ != PositionProtos.Position.getDefaultInstance()) {
                  this.chPos_ = PositionProtos.Position.newBuilder(this.chPos_).mergeFrom(value).buildPartial();
               } else {
                  this.chPos_ = value;
               }

               this.onChanged();
            } else {
               this.chPosBuilder_.mergeFrom(value);
            }

            this.bitField0_ |= 64;
            return this;
         }

         public TransformProtos.Transform.Builder clearChPos() {
            if (this.chPosBuilder_ == null) {
               this.chPos_ = null;
               this.onChanged();
            } else {
               this.chPosBuilder_.clear$2();
            }

            this.bitField0_ &= -65;
            return this;
         }

         public PositionProtos.Position.Builder getChPosBuilder() {
            this.bitField0_ |= 64;
            this.onChanged();
            return (PositionProtos.Position.Builder)this.getChPosFieldBuilder().getBuilder();
         }

         public PositionProtos.PositionOrBuilder getChPosOrBuilder() {
            if (this.chPosBuilder_ != null) {
               return (PositionProtos.PositionOrBuilder)this.chPosBuilder_.getMessageOrBuilder();
            } else {
               return this.chPos_ == null ? PositionProtos.Position.getDefaultInstance() : this.chPos_;
            }
         }

         private SingleFieldBuilderV3 getChPosFieldBuilder() {
            if (this.chPosBuilder_ == null) {
               this.chPosBuilder_ = new SingleFieldBuilderV3(this.getChPos(), this.getParentForChildren(), this.isClean());
               this.chPos_ = null;
            }

            return this.chPosBuilder_;
         }

         public boolean hasOrigin() {
            return (this.bitField0_ & 128) != 0;
         }

         public TransformProtos.Transform.TransformOrigin getOrigin() {
            if (this.originBuilder_ == null) {
               return this.origin_ == null ? TransformProtos.Transform.TransformOrigin.getDefaultInstance() : this.origin_;
            } else {
               return (TransformProtos.Transform.TransformOrigin)this.originBuilder_.getMessage$1();
            }
         }

         public TransformProtos.Transform.Builder setOrigin(TransformProtos.Transform.TransformOrigin value) {
            if (this.originBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.origin_ = value;
               this.onChanged();
            } else {
               this.originBuilder_.setMessage(value);
            }

            this.bitField0_ |= 128;
            return this;
         }

         public TransformProtos.Transform.Builder setOrigin(TransformProtos.Transform.TransformOrigin.Builder builderForValue) {
            if (this.originBuilder_ == null) {
               this.origin_ = builderForValue.build();
               this.onChanged();
            } else {
               this.originBuilder_.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 128;
            return this;
         }

         public TransformProtos.Transform.Builder mergeOrigin(TransformProtos.Transform.TransformOrigin value) {
            if (this.originBuilder_ == null) {
               if ((this.bitField0_ & 128) != 0 && this.origin_ != null && this.origin_ != TransformProtos.Transform.TransformOrigin.getDefaultInstance()) {
                  this.origin_ = TransformProtos.Transform.TransformOrigin.newBuilder(this.origin_).mergeFrom(value).buildPartial();
               } else {
                  this.origin_ = value;
               }

               this.onChanged();
            } else {
               this.originBuilder_.mergeFrom(value);
            }

            this.bitField0_ |= 128;
            return this;
         }

         public TransformProtos.Transform.Builder clearOrigin() {
            if (this.originBuilder_ == null) {
               this.origin_ = null;
               this.onChanged();
            } else {
               this.originBuilder_.clear$2();
            }

            this.bitField0_ &= -129;
            return this;
         }

         public TransformProtos.Transform.TransformOrigin.Builder getOriginBuilder() {
            this.bitField0_ |= 128;
            this.onChanged();
            return (TransformProtos.Transform.TransformOrigin.Builder)this.getOriginFieldBuilder().getBuilder();
         }

         public TransformProtos.Transform.TransformOriginOrBuilder getOriginOrBuilder() {
            if (this.originBuilder_ != null) {
               return (TransformProtos.Transform.TransformOriginOrBuilder)this.originBuilder_.getMessageOrBuilder();
            } else {
               return this.origin_ == null ? TransformProtos.Transform.TransformOrigin.getDefaultInstance() : this.origin_;
            }
         }

         private SingleFieldBuilderV3 getOriginFieldBuilder() {
            if (this.originBuilder_ == null) {
               this.originBuilder_ = new SingleFieldBuilderV3(this.getOrigin(), this.getParentForChildren(), this.isClean());
               this.origin_ = null;
            }

            return this.originBuilder_;
         }

         public boolean hasRotAngle() {
            return (this.bitField0_ & 256) != 0;
         }

         public float getRotAngle() {
            return this.rotAngle_;
         }

         public TransformProtos.Transform.Builder setRotAngle(float value) {
            this.bitField0_ |= 256;
            this.rotAngle_ = value;
            this.onChanged();
            return this;
         }

         public TransformProtos.Transform.Builder clearRotAngle() {
            this.bitField0_ &= -257;
            this.rotAngle_ = 0.0F;
            this.onChanged();
            return this;
         }
      }
   }

   public interface TransformOrBuilder extends MessageOrBuilder {
      boolean hasRotate();

      int getRotate();

      boolean hasFliph();

      boolean getFliph();

      boolean hasFlipv();

      boolean getFlipv();

      boolean hasDim();

      DimensionProtos.Dimension getDim();

      DimensionProtos.DimensionOrBuilder getDimOrBuilder();

      boolean hasPos();

      PositionProtos.Position getPos();

      PositionProtos.PositionOrBuilder getPosOrBuilder();

      boolean hasChDim();

      DimensionProtos.Dimension getChDim();

      DimensionProtos.DimensionOrBuilder getChDimOrBuilder();

      boolean hasChPos();

      PositionProtos.Position getChPos();

      PositionProtos.PositionOrBuilder getChPosOrBuilder();

      boolean hasOrigin();

      TransformProtos.Transform.TransformOrigin getOrigin();

      TransformProtos.Transform.TransformOriginOrBuilder getOriginOrBuilder();

      boolean hasRotAngle();

      float getRotAngle();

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
   }
}
