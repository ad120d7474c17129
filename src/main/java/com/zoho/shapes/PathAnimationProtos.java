package com.zoho.shapes;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.OneofDescriptor;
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

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PathAnimationProtos {
   private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u001ashapes/pathanimation.proto\u0012\u000fcom.zoho.shapes\u001a\u0017shapes/pathobject.proto\"\u008a\u0005\n\rPathAnimation\u0012)\n\u0004list\u0018\u0001 \u0003(\u000b2\u001b.com.zoho.shapes.PathObject\u0012=\n\u0004mode\u0018\u0002 \u0001(\u000e2*.com.zoho.shapes.PathAnimation.RelatedModeH\u0000\u0088\u0001\u0001\u0012\u0013\n\u0006rotate\u0018\u0003 \u0001(\u0005H\u0001\u0088\u0001\u0001\u0012B\n\u0006origin\u0018\u0004 \u0001(\u000e2-.com.zoho.shapes.PathAnimation.OriginRelationH\u0002\u0088\u0001\u0001\u0012F\n\fpathMovement\u0018\u0005 \u0001(\u000b2+.com.zoho.shapes.PathAnimation.PathMovementH\u0003\u0088\u0001\u0001\u001a\u00ec\u0001\n\fPathMovement\u0012K\n\u0004mode\u0018\u0001 \u0001(\u000e28.com.zoho.shapes.PathAnimation.PathMovement.MovementModeH\u0000\u0088\u0001\u0001\u0012\"\n\u0015backToInitialRotation\u0018\u0002 \u0001(\bH\u0001\u0088\u0001\u0001\"H\n\fMovementMode\u0012\u0015\n\u0011DEF_MOVEMENT_MODE\u0010\u0000\u0012\b\n\u0004NONE\u0010\u0001\u0012\u0017\n\u0013ROTATE_OBJECT_ALONG\u0010\u0002B\u0007\n\u0005_modeB\u0018\n\u0016_backToInitialRotation\"&\n\u000bRelatedMode\u0012\t\n\u0005FIXED\u0010\u0000\u0012\f\n\bRELATIVE\u0010\u0001\"'\n\u000eOriginRelation\u0012\t\n\u0005SLIDE\u0010\u0000\u0012\n\n\u0006PARENT\u0010\u0001B\u0007\n\u0005_modeB\t\n\u0007_rotateB\t\n\u0007_originB\u000f\n\r_pathMovementB&\n\u000fcom.zoho.shapesB\u0013PathAnimationProtosb\u0006proto3"}, new Descriptors.FileDescriptor[]{PathObjectProtos.getDescriptor()});
   private static final Descriptors.Descriptor internal_static_com_zoho_shapes_PathAnimation_descriptor = getDescriptor().getMessageTypes().get(0);
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_PathAnimation_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_shapes_PathAnimation_descriptor, new String[]{"List", "Mode", "Rotate", "Origin", "PathMovement", "Mode", "Rotate", "Origin", "PathMovement"});
   private static final Descriptors.Descriptor internal_static_com_zoho_shapes_PathAnimation_PathMovement_descriptor = internal_static_com_zoho_shapes_PathAnimation_descriptor.getNestedTypes().get(0);
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_PathAnimation_PathMovement_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_shapes_PathAnimation_PathMovement_descriptor, new String[]{"Mode", "BackToInitialRotation", "Mode", "BackToInitialRotation"});

   private PathAnimationProtos() {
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
      PathObjectProtos.getDescriptor();
   }

   public static final class PathAnimation extends GeneratedMessageV3 implements PathAnimationOrBuilder {
      private int bitField0_;
      public static final int LIST_FIELD_NUMBER = 1;
      private List<PathObjectProtos.PathObject> list_;
      public static final int MODE_FIELD_NUMBER = 2;
      private int mode_;
      public static final int ROTATE_FIELD_NUMBER = 3;
      private int rotate_;
      public static final int ORIGIN_FIELD_NUMBER = 4;
      private int origin_;
      public static final int PATHMOVEMENT_FIELD_NUMBER = 5;
      private PathMovement pathMovement_;
      private byte memoizedIsInitialized = -1;
      private static final long serialVersionUID = 0L;
      private static final PathAnimation DEFAULT_INSTANCE = new PathAnimation();
      private static final Parser<PathAnimation> PARSER = new AbstractParser<PathAnimation>() {
         public PathAnimation parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new PathAnimation(input, extensionRegistry);
         }
      };

      private PathAnimation(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
      }

      private PathAnimation() {
         this.list_ = Collections.emptyList();
         this.mode_ = 0;
         this.origin_ = 0;
      }

      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new PathAnimation();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private PathAnimation(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
               boolean done = false;

               while(!done) {
                  PathAnimation.PathMovement.Builder subBuilder;
                  int tag;
                  int rawValue;
                  switch(tag = input.readTag()) {
                     case 0:
                        done = true;
                        break;
                     case 10:
                        if ((mutable_bitField0_ & 1) == 0) {
                           this.list_ = new ArrayList();
                           mutable_bitField0_ |= 1;
                        }

                        this.list_.add((PathObjectProtos.PathObject)input.readMessage(PathObjectProtos.PathObject.parser(), extensionRegistry));
                        break;
                     case 16:
                        rawValue = input.readEnum();
                        this.bitField0_ |= 1;
                        this.mode_ = rawValue;
                        break;
                     case 24:
                        this.bitField0_ |= 2;
                        this.rotate_ = input.readInt32();
                        break;
                     case 32:
                        rawValue = input.readEnum();
                        this.bitField0_ |= 4;
                        this.origin_ = rawValue;
                        break;
                     case 42:
                        subBuilder = null;
                        if ((this.bitField0_ & 8) != 0) {
                           subBuilder = this.pathMovement_.toBuilder();
                        }

                        this.pathMovement_ = (PathMovement)input.readMessage(PathAnimationProtos.PathAnimation.PathMovement.parser(), extensionRegistry);
                        if (subBuilder != null) {
                           subBuilder.mergeFrom(this.pathMovement_);
                           this.pathMovement_ = subBuilder.buildPartial();
                        }

                        this.bitField0_ |= 8;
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
               if ((mutable_bitField0_ & 1) != 0) {
                  this.list_ = Collections.unmodifiableList(this.list_);
               }

               this.unknownFields = unknownFields.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return PathAnimationProtos.internal_static_com_zoho_shapes_PathAnimation_descriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return PathAnimationProtos.internal_static_com_zoho_shapes_PathAnimation_fieldAccessorTable.ensureFieldAccessorsInitialized(PathAnimationProtos.PathAnimation.class, Builder.class);
      }

      public List<PathObjectProtos.PathObject> getListList() {
         return this.list_;
      }

      public List<? extends PathObjectProtos.PathObjectOrBuilder> getListOrBuilderList() {
         return this.list_;
      }

      public int getListCount() {
         return this.list_.size();
      }

      public PathObjectProtos.PathObject getList(int index) {
         return (PathObjectProtos.PathObject)this.list_.get(index);
      }

      public PathObjectProtos.PathObjectOrBuilder getListOrBuilder(int index) {
         return (PathObjectProtos.PathObjectOrBuilder)this.list_.get(index);
      }

      public boolean hasMode() {
         return (this.bitField0_ & 1) != 0;
      }

      public int getModeValue() {
         return this.mode_;
      }

      public RelatedMode getMode() {
         PathAnimationProtos.PathAnimation.RelatedMode result = PathAnimationProtos.PathAnimation.RelatedMode.valueOf(this.mode_);
         return result == null ? PathAnimationProtos.PathAnimation.RelatedMode.UNRECOGNIZED : result;
      }

      public boolean hasRotate() {
         return (this.bitField0_ & 2) != 0;
      }

      public int getRotate() {
         return this.rotate_;
      }

      public boolean hasOrigin() {
         return (this.bitField0_ & 4) != 0;
      }

      public int getOriginValue() {
         return this.origin_;
      }

      public OriginRelation getOrigin() {
         PathAnimationProtos.PathAnimation.OriginRelation result = PathAnimationProtos.PathAnimation.OriginRelation.valueOf(this.origin_);
         return result == null ? PathAnimationProtos.PathAnimation.OriginRelation.UNRECOGNIZED : result;
      }

      public boolean hasPathMovement() {
         return (this.bitField0_ & 8) != 0;
      }

      public PathMovement getPathMovement() {
         return this.pathMovement_ == null ? PathAnimationProtos.PathAnimation.PathMovement.getDefaultInstance() : this.pathMovement_;
      }

      public PathMovementOrBuilder getPathMovementOrBuilder() {
         return this.pathMovement_ == null ? PathAnimationProtos.PathAnimation.PathMovement.getDefaultInstance() : this.pathMovement_;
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
         for(int i = 0; i < this.list_.size(); ++i) {
            output.writeMessage(1, (MessageLite)this.list_.get(i));
         }

         if ((this.bitField0_ & 1) != 0) {
            output.writeInt32(2, this.mode_);
         }

         if ((this.bitField0_ & 2) != 0) {
            output.writeInt32(3, this.rotate_);
         }

         if ((this.bitField0_ & 4) != 0) {
            output.writeInt32(4, this.origin_);
         }

         if ((this.bitField0_ & 8) != 0) {
            output.writeMessage(5, this.getPathMovement());
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;

            for(int i = 0; i < this.list_.size(); ++i) {
               size += CodedOutputStream.computeMessageSize(1, (MessageLite)this.list_.get(i));
            }

            if ((this.bitField0_ & 1) != 0) {
               size += CodedOutputStream.computeEnumSize(2, this.mode_);
            }

            if ((this.bitField0_ & 2) != 0) {
               size += CodedOutputStream.computeInt32Size(3, this.rotate_);
            }

            if ((this.bitField0_ & 4) != 0) {
               size += CodedOutputStream.computeEnumSize(4, this.origin_);
            }

            if ((this.bitField0_ & 8) != 0) {
               size += CodedOutputStream.computeMessageSize(5, this.getPathMovement());
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof PathAnimationProtos.PathAnimation)) {
            return super.equals(obj);
         } else {
            PathAnimationProtos.PathAnimation other = (PathAnimationProtos.PathAnimation)obj;
            if (!this.getListList().equals(other.getListList())) {
               return false;
            } else if (this.hasMode() != other.hasMode()) {
               return false;
            } else if (this.hasMode() && this.mode_ != other.mode_) {
               return false;
            } else if (this.hasRotate() != other.hasRotate()) {
               return false;
            } else if (this.hasRotate() && this.getRotate() != other.getRotate()) {
               return false;
            } else if (this.hasOrigin() != other.hasOrigin()) {
               return false;
            } else if (this.hasOrigin() && this.origin_ != other.origin_) {
               return false;
            } else if (this.hasPathMovement() != other.hasPathMovement()) {
               return false;
            } else if (this.hasPathMovement() && !this.getPathMovement().equals(other.getPathMovement())) {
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
            hash = 19;
            hash = 41 * hash + getDescriptor().hashCode();
            if (this.getListCount() > 0) {
               hash = 37 * hash + 1;
               hash = 53 * hash + this.getListList().hashCode();
            }

            if (this.hasMode()) {
               hash = 37 * hash + 2;
               hash = 53 * hash + this.mode_;
            }

            if (this.hasRotate()) {
               hash = 37 * hash + 3;
               hash = 53 * hash + this.getRotate();
            }

            if (this.hasOrigin()) {
               hash = 37 * hash + 4;
               hash = 53 * hash + this.origin_;
            }

            if (this.hasPathMovement()) {
               hash = 37 * hash + 5;
               hash = 53 * hash + this.getPathMovement().hashCode();
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static PathAnimationProtos.PathAnimation parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (PathAnimationProtos.PathAnimation)PARSER.parseFrom(data);
      }

      public static PathAnimationProtos.PathAnimation parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (PathAnimationProtos.PathAnimation)PARSER.parseFrom(data, extensionRegistry);
      }

      public static PathAnimationProtos.PathAnimation parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (PathAnimationProtos.PathAnimation)PARSER.parseFrom(data);
      }

      public static PathAnimationProtos.PathAnimation parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (PathAnimationProtos.PathAnimation)PARSER.parseFrom(data, extensionRegistry);
      }

      public static PathAnimationProtos.PathAnimation parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (PathAnimationProtos.PathAnimation)PARSER.parseFrom(data);
      }

      public static PathAnimationProtos.PathAnimation parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (PathAnimationProtos.PathAnimation)PARSER.parseFrom(data, extensionRegistry);
      }

      public static PathAnimationProtos.PathAnimation parseFrom(InputStream input) throws IOException {
         return (PathAnimationProtos.PathAnimation)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static PathAnimationProtos.PathAnimation parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (PathAnimationProtos.PathAnimation)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static PathAnimationProtos.PathAnimation parseDelimitedFrom(InputStream input) throws IOException {
         return (PathAnimationProtos.PathAnimation)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static PathAnimationProtos.PathAnimation parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (PathAnimationProtos.PathAnimation)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static PathAnimationProtos.PathAnimation parseFrom(CodedInputStream input) throws IOException {
         return (PathAnimationProtos.PathAnimation)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static PathAnimationProtos.PathAnimation parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (PathAnimationProtos.PathAnimation)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public Builder newBuilderForType() {
         return newBuilder();
      }

      public static Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static Builder newBuilder(PathAnimationProtos.PathAnimation prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
      }

      public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         Builder builder = new Builder(parent);
         return builder;
      }

      public static PathAnimationProtos.PathAnimation getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<PathAnimation> parser() {
         return PARSER;
      }

      public Parser<PathAnimation> getParserForType() {
         return PARSER;
      }

      public PathAnimationProtos.PathAnimation getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class PathMovement extends GeneratedMessageV3 implements PathMovementOrBuilder {
         private int bitField0_;
         public static final int MODE_FIELD_NUMBER = 1;
         private int mode_;
         public static final int BACKTOINITIALROTATION_FIELD_NUMBER = 2;
         private boolean backToInitialRotation_;
         private byte memoizedIsInitialized = -1;
         private static final long serialVersionUID = 0L;
         private static final PathMovement DEFAULT_INSTANCE = new PathMovement();
         private static final Parser<PathMovement> PARSER = new AbstractParser<PathMovement>() {
            public PathMovement parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
               return new PathMovement(input, extensionRegistry);
            }
         };

         private PathMovement(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
         }

         private PathMovement() {
            this.mode_ = 0;
         }

         public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PathMovement();
         }

         public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
         }

         private PathMovement(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
               throw new NullPointerException();
            } else {
               UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

               try {
                  boolean done = false;

                  while(!done) {
                     int tag;
                     int rawValue;
                     switch(tag = input.readTag()) {
                        case 0:
                           done = true;
                           break;
                        case 8:
                           rawValue = input.readEnum();
                           this.bitField0_ |= 1;
                           this.mode_ = rawValue;
                           break;
                        case 16:
                           this.bitField0_ |= 2;
                           this.backToInitialRotation_ = input.readBool();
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
            return PathAnimationProtos.internal_static_com_zoho_shapes_PathAnimation_PathMovement_descriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return PathAnimationProtos.internal_static_com_zoho_shapes_PathAnimation_PathMovement_fieldAccessorTable.ensureFieldAccessorsInitialized(PathAnimationProtos.PathAnimation.PathMovement.class, PathMovement.Builder.class);
         }

         public boolean hasMode() {
            return (this.bitField0_ & 1) != 0;
         }

         public int getModeValue() {
            return this.mode_;
         }

         public MovementMode getMode() {
            PathAnimationProtos.PathAnimation.PathMovement.MovementMode result = PathAnimationProtos.PathAnimation.PathMovement.MovementMode.valueOf(this.mode_);
            return result == null ? PathAnimationProtos.PathAnimation.PathMovement.MovementMode.UNRECOGNIZED : result;
         }

         public boolean hasBackToInitialRotation() {
            return (this.bitField0_ & 2) != 0;
         }

         public boolean getBackToInitialRotation() {
            return this.backToInitialRotation_;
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
               output.writeInt32(1, this.mode_);
            }

            if ((this.bitField0_ & 2) != 0) {
               output.writeBool(2, this.backToInitialRotation_);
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
                  size += CodedOutputStream.computeEnumSize(1, this.mode_);
               }

               if ((this.bitField0_ & 2) != 0) {
                  size += CodedOutputStream.computeBoolSize(2, this.backToInitialRotation_);
               }

               size += this.unknownFields.getSerializedSize();
               this.memoizedSize = size;
               return size;
            }
         }

         public boolean equals(Object obj) {
            if (obj == this) {
               return true;
            } else if (!(obj instanceof PathAnimationProtos.PathAnimation.PathMovement)) {
               return super.equals(obj);
            } else {
               PathMovement other = (PathMovement)obj;
               if (this.hasMode() != other.hasMode()) {
                  return false;
               } else if (this.hasMode() && this.mode_ != other.mode_) {
                  return false;
               } else if (this.hasBackToInitialRotation() != other.hasBackToInitialRotation()) {
                  return false;
               } else if (this.hasBackToInitialRotation() && this.getBackToInitialRotation() != other.getBackToInitialRotation()) {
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
               hash = 19;
               hash = 41 * hash + getDescriptor().hashCode();
               if (this.hasMode()) {
                  hash = 37 * hash + 1;
                  hash = 53 * hash + this.mode_;
               }

               if (this.hasBackToInitialRotation()) {
                  hash = 37 * hash + 2;
                  hash = 53 * hash + Internal.hashBoolean(this.getBackToInitialRotation());
               }

               hash = 29 * hash + this.unknownFields.hashCode();
               this.memoizedHashCode = hash;
               return hash;
            }
         }

         public static PathAnimationProtos.PathAnimation.PathMovement parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (PathAnimationProtos.PathAnimation.PathMovement)PARSER.parseFrom(data);
         }

         public static PathAnimationProtos.PathAnimation.PathMovement parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PathAnimationProtos.PathAnimation.PathMovement)PARSER.parseFrom(data, extensionRegistry);
         }

         public static PathAnimationProtos.PathAnimation.PathMovement parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (PathAnimationProtos.PathAnimation.PathMovement)PARSER.parseFrom(data);
         }

         public static PathAnimationProtos.PathAnimation.PathMovement parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PathAnimationProtos.PathAnimation.PathMovement)PARSER.parseFrom(data, extensionRegistry);
         }

         public static PathAnimationProtos.PathAnimation.PathMovement parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (PathAnimationProtos.PathAnimation.PathMovement)PARSER.parseFrom(data);
         }

         public static PathAnimationProtos.PathAnimation.PathMovement parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PathAnimationProtos.PathAnimation.PathMovement)PARSER.parseFrom(data, extensionRegistry);
         }

         public static PathAnimationProtos.PathAnimation.PathMovement parseFrom(InputStream input) throws IOException {
            return (PathAnimationProtos.PathAnimation.PathMovement)GeneratedMessageV3.parseWithIOException(PARSER, input);
         }

         public static PathAnimationProtos.PathAnimation.PathMovement parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PathAnimationProtos.PathAnimation.PathMovement)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
         }

         public static PathAnimationProtos.PathAnimation.PathMovement parseDelimitedFrom(InputStream input) throws IOException {
            return (PathAnimationProtos.PathAnimation.PathMovement)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
         }

         public static PathAnimationProtos.PathAnimation.PathMovement parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PathAnimationProtos.PathAnimation.PathMovement)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
         }

         public static PathAnimationProtos.PathAnimation.PathMovement parseFrom(CodedInputStream input) throws IOException {
            return (PathAnimationProtos.PathAnimation.PathMovement)GeneratedMessageV3.parseWithIOException(PARSER, input);
         }

         public static PathAnimationProtos.PathAnimation.PathMovement parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PathAnimationProtos.PathAnimation.PathMovement)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
         }

         public Builder newBuilderForType() {
            return newBuilder();
         }

         public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
         }

         public static Builder newBuilder(PathAnimationProtos.PathAnimation.PathMovement prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
         }

         public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
         }

         public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
         }

         public static PathAnimationProtos.PathAnimation.PathMovement getDefaultInstance() {
            return DEFAULT_INSTANCE;
         }

         public static Parser<PathMovement> parser() {
            return PARSER;
         }

         public Parser<PathMovement> getParserForType() {
            return PARSER;
         }

         public PathAnimationProtos.PathAnimation.PathMovement getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
         }

         public static enum MovementMode implements ProtocolMessageEnum {
            DEF_MOVEMENT_MODE(0),
            NONE(1),
            ROTATE_OBJECT_ALONG(2),
            UNRECOGNIZED(-1);

            public static final int DEF_MOVEMENT_MODE_VALUE = 0;
            public static final int NONE_VALUE = 1;
            public static final int ROTATE_OBJECT_ALONG_VALUE = 2;
            private static final Internal.EnumLiteMap<MovementMode> internalValueMap = new Internal.EnumLiteMap<MovementMode>() {
               public MovementMode findValueByNumber(int number) {
                  return PathAnimationProtos.PathAnimation.PathMovement.MovementMode.forNumber(number);
               }
            };
            private static final MovementMode[] VALUES = values();
            private final int value;

            public final int getNumber() {
               if (this == UNRECOGNIZED) {
                  throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
               } else {
                  return this.value;
               }
            }

            @Deprecated
            public static MovementMode valueOf(int value) {
               return forNumber(value);
            }

            public static MovementMode forNumber(int value) {
               switch(value) {
                  case 0:
                     return DEF_MOVEMENT_MODE;
                  case 1:
                     return NONE;
                  case 2:
                     return ROTATE_OBJECT_ALONG;
                  default:
                     return null;
               }
            }

            public static Internal.EnumLiteMap<MovementMode> internalGetValueMap() {
               return internalValueMap;
            }

            public final EnumValueDescriptor getValueDescriptor() {
               if (this == UNRECOGNIZED) {
                  throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
               } else {
                  return (EnumValueDescriptor)getDescriptor().getValues().get(this.ordinal());
               }
            }

            public final EnumDescriptor getDescriptorForType() {
               return getDescriptor();
            }

            public static final EnumDescriptor getDescriptor() {
               return (EnumDescriptor)PathAnimationProtos.PathAnimation.PathMovement.getDescriptor().getEnumTypes().get(0);
            }

            public static MovementMode valueOf(EnumValueDescriptor desc) {
               if (desc.getType() != getDescriptor()) {
                  throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
               } else {
                  return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
               }
            }

            private MovementMode(int value) {
               this.value = value;
            }
         }

         public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PathMovementOrBuilder {
            private int bitField0_;
            private int mode_ = 0;
            private boolean backToInitialRotation_;

            public static final Descriptors.Descriptor getDescriptor() {
               return PathAnimationProtos.internal_static_com_zoho_shapes_PathAnimation_PathMovement_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
               return PathAnimationProtos.internal_static_com_zoho_shapes_PathAnimation_PathMovement_fieldAccessorTable.ensureFieldAccessorsInitialized(PathAnimationProtos.PathAnimation.PathMovement.class, Builder.class);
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
                  ;
               }

            }

            public Builder clear() {
               super.clear();
               this.mode_ = 0;
               this.bitField0_ &= -2;
               this.backToInitialRotation_ = false;
               this.bitField0_ &= -3;
               return this;
            }

            public Descriptor getDescriptorForType() {
               return PathAnimationProtos.internal_static_com_zoho_shapes_PathAnimation_PathMovement_descriptor;
            }

            public PathAnimationProtos.PathAnimation.PathMovement getDefaultInstanceForType() {
               return PathAnimationProtos.PathAnimation.PathMovement.getDefaultInstance();
            }

            public PathAnimationProtos.PathAnimation.PathMovement build() {
               PathAnimationProtos.PathAnimation.PathMovement result = this.buildPartial();
               if (!result.isInitialized()) {
                  throw newUninitializedMessageException(result);
               } else {
                  return result;
               }
            }

            public PathAnimationProtos.PathAnimation.PathMovement buildPartial() {
               PathAnimationProtos.PathAnimation.PathMovement result = new PathAnimationProtos.PathAnimation.PathMovement(this);
               int from_bitField0_ = this.bitField0_;
               int to_bitField0_ = 0;
               if ((from_bitField0_ & 1) != 0) {
                  to_bitField0_ |= 1;
               }

               result.mode_ = this.mode_;
               if ((from_bitField0_ & 2) != 0) {
                  result.backToInitialRotation_ = this.backToInitialRotation_;
                  to_bitField0_ |= 2;
               }

               result.bitField0_ = to_bitField0_;
               this.onBuilt();
               return result;
            }

            public Builder clone() {
               return (Builder)super.clone();
            }

            public Builder setField(FieldDescriptor field, Object value) {
               return (Builder)super.setField(field, value);
            }

            public Builder clearField(FieldDescriptor field) {
               return (Builder)super.clearField(field);
            }

            public Builder clearOneof(OneofDescriptor oneof) {
               return (Builder)super.clearOneof(oneof);
            }

            public Builder setRepeatedField(FieldDescriptor field, int index, Object value) {
               return (Builder)super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(FieldDescriptor field, Object value) {
               return (Builder)super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
               if (other instanceof PathAnimationProtos.PathAnimation.PathMovement) {
                  return this.mergeFrom((PathAnimationProtos.PathAnimation.PathMovement)other);
               } else {
                  super.mergeFrom(other);
                  return this;
               }
            }

            public Builder mergeFrom(PathAnimationProtos.PathAnimation.PathMovement other) {
               if (other == PathAnimationProtos.PathAnimation.PathMovement.getDefaultInstance()) {
                  return this;
               } else {
                  if (other.hasMode()) {
                     this.setModeValue(other.getModeValue());
                  }

                  if (other.hasBackToInitialRotation()) {
                     this.setBackToInitialRotation(other.getBackToInitialRotation());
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
               PathAnimationProtos.PathAnimation.PathMovement parsedMessage = null;

               try {
                  parsedMessage = (PathAnimationProtos.PathAnimation.PathMovement)PathAnimationProtos.PathAnimation.PathMovement.PARSER.parsePartialFrom(input, extensionRegistry);
               } catch (InvalidProtocolBufferException e) {
                  parsedMessage = (PathAnimationProtos.PathAnimation.PathMovement)e.getUnfinishedMessage();
                  throw e.unwrapIOException();
               } finally {
                  if (parsedMessage != null) {
                     this.mergeFrom(parsedMessage);
                  }

               }

               return this;
            }

            public boolean hasMode() {
               return (this.bitField0_ & 1) != 0;
            }

            public int getModeValue() {
               return this.mode_;
            }

            public Builder setModeValue(int value) {
               this.bitField0_ |= 1;
               this.mode_ = value;
               this.onChanged();
               return this;
            }

            public MovementMode getMode() {
               PathAnimationProtos.PathAnimation.PathMovement.MovementMode result = PathAnimationProtos.PathAnimation.PathMovement.MovementMode.valueOf(this.mode_);
               return result == null ? PathAnimationProtos.PathAnimation.PathMovement.MovementMode.UNRECOGNIZED : result;
            }

            public Builder setMode(MovementMode value) {
               if (value == null) {
                  throw new NullPointerException();
               } else {
                  this.bitField0_ |= 1;
                  this.mode_ = value.getNumber();
                  this.onChanged();
                  return this;
               }
            }

            public Builder clearMode() {
               this.bitField0_ &= -2;
               this.mode_ = 0;
               this.onChanged();
               return this;
            }

            public boolean hasBackToInitialRotation() {
               return (this.bitField0_ & 2) != 0;
            }

            public boolean getBackToInitialRotation() {
               return this.backToInitialRotation_;
            }

            public Builder setBackToInitialRotation(boolean value) {
               this.bitField0_ |= 2;
               this.backToInitialRotation_ = value;
               this.onChanged();
               return this;
            }

            public Builder clearBackToInitialRotation() {
               this.bitField0_ &= -3;
               this.backToInitialRotation_ = false;
               this.onChanged();
               return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
               return (Builder)super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
               return (Builder)super.mergeUnknownFields(unknownFields);
            }
         }
      }

      public interface PathMovementOrBuilder extends MessageOrBuilder {
         boolean hasMode();

         int getModeValue();

         PathMovement.MovementMode getMode();

         boolean hasBackToInitialRotation();

         boolean getBackToInitialRotation();
      }

      public static enum OriginRelation implements ProtocolMessageEnum {
         SLIDE(0),
         PARENT(1),
         UNRECOGNIZED(-1);

         public static final int SLIDE_VALUE = 0;
         public static final int PARENT_VALUE = 1;
         private static final Internal.EnumLiteMap<OriginRelation> internalValueMap = new Internal.EnumLiteMap<OriginRelation>() {
            public OriginRelation findValueByNumber(int number) {
               return PathAnimationProtos.PathAnimation.OriginRelation.forNumber(number);
            }
         };
         private static final OriginRelation[] VALUES = values();
         private final int value;

         public final int getNumber() {
            if (this == UNRECOGNIZED) {
               throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            } else {
               return this.value;
            }
         }

         @Deprecated
         public static OriginRelation valueOf(int value) {
            return forNumber(value);
         }

         public static OriginRelation forNumber(int value) {
            switch(value) {
               case 0:
                  return SLIDE;
               case 1:
                  return PARENT;
               default:
                  return null;
            }
         }

         public static Internal.EnumLiteMap<OriginRelation> internalGetValueMap() {
            return internalValueMap;
         }

         public final EnumValueDescriptor getValueDescriptor() {
            if (this == UNRECOGNIZED) {
               throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            } else {
               return (EnumValueDescriptor)getDescriptor().getValues().get(this.ordinal());
            }
         }

         public final EnumDescriptor getDescriptorForType() {
            return getDescriptor();
         }

         public static final EnumDescriptor getDescriptor() {
            return (EnumDescriptor)PathAnimationProtos.PathAnimation.getDescriptor().getEnumTypes().get(1);
         }

         public static OriginRelation valueOf(EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
               throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else {
               return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
            }
         }

         private OriginRelation(int value) {
            this.value = value;
         }
      }

      public static enum RelatedMode implements ProtocolMessageEnum {
         FIXED(0),
         RELATIVE(1),
         UNRECOGNIZED(-1);

         public static final int FIXED_VALUE = 0;
         public static final int RELATIVE_VALUE = 1;
         private static final Internal.EnumLiteMap<RelatedMode> internalValueMap = new Internal.EnumLiteMap<RelatedMode>() {
            public RelatedMode findValueByNumber(int number) {
               return PathAnimationProtos.PathAnimation.RelatedMode.forNumber(number);
            }
         };
         private static final RelatedMode[] VALUES = values();
         private final int value;

         public final int getNumber() {
            if (this == UNRECOGNIZED) {
               throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            } else {
               return this.value;
            }
         }

         @Deprecated
         public static RelatedMode valueOf(int value) {
            return forNumber(value);
         }

         public static RelatedMode forNumber(int value) {
            switch(value) {
               case 0:
                  return FIXED;
               case 1:
                  return RELATIVE;
               default:
                  return null;
            }
         }

         public static Internal.EnumLiteMap<RelatedMode> internalGetValueMap() {
            return internalValueMap;
         }

         public final EnumValueDescriptor getValueDescriptor() {
            if (this == UNRECOGNIZED) {
               throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            } else {
               return (EnumValueDescriptor)getDescriptor().getValues().get(this.ordinal());
            }
         }

         public final EnumDescriptor getDescriptorForType() {
            return getDescriptor();
         }

         public static final EnumDescriptor getDescriptor() {
            return (EnumDescriptor)PathAnimationProtos.PathAnimation.getDescriptor().getEnumTypes().get(0);
         }

         public static RelatedMode valueOf(EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
               throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else {
               return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
            }
         }

         private RelatedMode(int value) {
            this.value = value;
         }
      }

      public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PathAnimationOrBuilder {
         private int bitField0_;
         private List<PathObjectProtos.PathObject> list_;
         private RepeatedFieldBuilderV3<PathObjectProtos.PathObject, PathObjectProtos.PathObject.Builder, PathObjectProtos.PathObjectOrBuilder> listBuilder_;
         private int mode_;
         private int rotate_;
         private int origin_;
         private PathMovement pathMovement_;
         private SingleFieldBuilderV3<PathMovement, PathMovement.Builder, PathMovementOrBuilder> pathMovementBuilder_;

         public static final Descriptors.Descriptor getDescriptor() {
            return PathAnimationProtos.internal_static_com_zoho_shapes_PathAnimation_descriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return PathAnimationProtos.internal_static_com_zoho_shapes_PathAnimation_fieldAccessorTable.ensureFieldAccessorsInitialized(PathAnimationProtos.PathAnimation.class, Builder.class);
         }

         private Builder() {
            this.list_ = Collections.emptyList();
            this.mode_ = 0;
            this.origin_ = 0;
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.list_ = Collections.emptyList();
            this.mode_ = 0;
            this.origin_ = 0;
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
               this.getListFieldBuilder();
               this.getPathMovementFieldBuilder();
            }

         }

         public Builder clear() {
            super.clear();
            if (this.listBuilder_ == null) {
               this.list_ = Collections.emptyList();
               this.bitField0_ &= -2;
            } else {
               this.listBuilder_.clear();
            }

            this.mode_ = 0;
            this.bitField0_ &= -3;
            this.rotate_ = 0;
            this.origin_ = 0;
            this.bitField0_ &= -13;
            if (this.pathMovementBuilder_ == null) {
               this.pathMovement_ = null;
            } else {
               this.pathMovementBuilder_.clear();
            }

            this.bitField0_ &= -17;
            return this;
         }

         public Descriptor getDescriptorForType() {
            return PathAnimationProtos.internal_static_com_zoho_shapes_PathAnimation_descriptor;
         }

         public PathAnimationProtos.PathAnimation getDefaultInstanceForType() {
            return PathAnimationProtos.PathAnimation.getDefaultInstance();
         }

         public PathAnimationProtos.PathAnimation build() {
            PathAnimationProtos.PathAnimation result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public PathAnimationProtos.PathAnimation buildPartial() {
            PathAnimationProtos.PathAnimation result = new PathAnimationProtos.PathAnimation(this);
            int from_bitField0_ = this.bitField0_;
            if (this.listBuilder_ == null) {
               if ((this.bitField0_ & 1) != 0) {
                  this.list_ = Collections.unmodifiableList(this.list_);
                  this.bitField0_ &= -2;
               }

               result.list_ = this.list_;
            } else {
               result.list_ = this.listBuilder_.build();
            }

            // Builder bit 0 tracks list mutability, so presence bits sit one position higher than in the message.
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 2) != 0) {
               to_bitField0_ |= 1;
            }

            result.mode_ = this.mode_;
            if ((from_bitField0_ & 4) != 0) {
               result.rotate_ = this.rotate_;
               to_bitField0_ |= 2;
            }

            if ((from_bitField0_ & 8) != 0) {
               to_bitField0_ |= 4;
            }

            result.origin_ = this.origin_;
            if ((from_bitField0_ & 16) != 0) {
               if (this.pathMovementBuilder_ == null) {
                  result.pathMovement_ = this.pathMovement_;
               } else {
                  result.pathMovement_ = (PathMovement)this.pathMovementBuilder_.build();
               }

               to_bitField0_ |= 8;
            }

            result.bitField0_ = to_bitField0_;
            this.onBuilt();
            return result;
         }

         public Builder clone() {
            return (Builder)super.clone();
         }

         public Builder setField(FieldDescriptor field, Object value) {
            return (Builder)super.setField(field, value);
         }

         public Builder clearField(FieldDescriptor field) {
            return (Builder)super.clearField(field);
         }

         public Builder clearOneof(OneofDescriptor oneof) {
            return (Builder)super.clearOneof(oneof);
         }

         public Builder setRepeatedField(FieldDescriptor field, int index, Object value) {
            return (Builder)super.setRepeatedField(field, index, value);
         }

         public Builder addRepeatedField(FieldDescriptor field, Object value) {
            return (Builder)super.addRepeatedField(field, value);
         }

         public Builder mergeFrom(Message other) {
            if (other instanceof PathAnimationProtos.PathAnimation) {
               return this.mergeFrom((PathAnimationProtos.PathAnimation)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Builder mergeFrom(PathAnimationProtos.PathAnimation other) {
            if (other == PathAnimationProtos.PathAnimation.getDefaultInstance()) {
               return this;
            } else {
               if (this.listBuilder_ == null) {
                  if (!other.list_.isEmpty()) {
                     if (this.list_.isEmpty()) {
                        this.list_ = other.list_;
                        this.bitField0_ &= -2;
                     } else {
                        this.ensureListIsMutable();
                        this.list_.addAll(other.list_);
                     }

                     this.onChanged();
                  }
               } else if (!other.list_.isEmpty()) {
                  if (this.listBuilder_.isEmpty()) {
                     this.listBuilder_.dispose();
                     this.listBuilder_ = null;
                     this.list_ = other.list_;
                     this.bitField0_ &= -2;
                     this.listBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? this.getListFieldBuilder() : null;
                  } else {
                     this.listBuilder_.addAllMessages(other.list_);
                  }
               }

               if (other.hasMode()) {
                  this.setModeValue(other.getModeValue());
               }

               if (other.hasRotate()) {
                  this.setRotate(other.getRotate());
               }

               if (other.hasOrigin()) {
                  this.setOriginValue(other.getOriginValue());
               }

               if (other.hasPathMovement()) {
                  this.mergePathMovement(other.getPathMovement());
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
            PathAnimationProtos.PathAnimation parsedMessage = null;

            try {
               parsedMessage = (PathAnimationProtos.PathAnimation)PathAnimationProtos.PathAnimation.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (PathAnimationProtos.PathAnimation)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         private void ensureListIsMutable() {
            if ((this.bitField0_ & 1) == 0) {
               this.list_ = new ArrayList(this.list_);
               this.bitField0_ |= 1;
            }

         }

         public List<PathObjectProtos.PathObject> getListList() {
            return this.listBuilder_ == null ? Collections.unmodifiableList(this.list_) : this.listBuilder_.getMessageList();
         }

         public int getListCount() {
            return this.listBuilder_ == null ? this.list_.size() : this.listBuilder_.getCount();
         }

         public PathObjectProtos.PathObject getList(int index) {
            return this.listBuilder_ == null ? (PathObjectProtos.PathObject)this.list_.get(index) : (PathObjectProtos.PathObject)this.listBuilder_.getMessage(index);
         }

         public Builder setList(int index, PathObjectProtos.PathObject value) {
            if (this.listBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureListIsMutable();
               this.list_.set(index, value);
               this.onChanged();
            } else {
               this.listBuilder_.setMessage(index, value);
            }

            return this;
         }

         public Builder setList(int index, PathObjectProtos.PathObject.Builder builderForValue) {
            if (this.listBuilder_ == null) {
               this.ensureListIsMutable();
               this.list_.set(index, builderForValue.build());
               this.onChanged();
            } else {
               this.listBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
         }

         public Builder addList(PathObjectProtos.PathObject value) {
            if (this.listBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureListIsMutable();
               this.list_.add(value);
               this.onChanged();
            } else {
               this.listBuilder_.addMessage(value);
            }

            return this;
         }

         public Builder addList(int index, PathObjectProtos.PathObject value) {
            if (this.listBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureListIsMutable();
               this.list_.add(index, value);
               this.onChanged();
            } else {
               this.listBuilder_.addMessage(index, value);
            }

            return this;
         }

         public Builder addList(PathObjectProtos.PathObject.Builder builderForValue) {
            if (this.listBuilder_ == null) {
               this.ensureListIsMutable();
               this.list_.add(builderForValue.build());
               this.onChanged();
            } else {
               this.listBuilder_.addMessage(builderForValue.build());
            }

            return this;
         }

         public Builder addList(int index, PathObjectProtos.PathObject.Builder builderForValue) {
            if (this.listBuilder_ == null) {
               this.ensureListIsMutable();
               this.list_.add(index, builderForValue.build());
               this.onChanged();
            } else {
               this.listBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
         }

         public Builder addAllList(Iterable<? extends PathObjectProtos.PathObject> values) {
            if (this.listBuilder_ == null) {
               this.ensureListIsMutable();
               AbstractMessageLite.Builder.addAll(values, this.list_);
               this.onChanged();
            } else {
               this.listBuilder_.addAllMessages(values);
            }

            return this;
         }

         public Builder clearList() {
            if (this.listBuilder_ == null) {
               this.list_ = Collections.emptyList();
               this.bitField0_ &= -2;
               this.onChanged();
            } else {
               this.listBuilder_.clear();
            }

            return this;
         }

         public Builder removeList(int index) {
            if (this.listBuilder_ == null) {
               this.ensureListIsMutable();
               this.list_.remove(index);
               this.onChanged();
            } else {
               this.listBuilder_.remove(index);
            }

            return this;
         }

         public PathObjectProtos.PathObject.Builder getListBuilder(int index) {
            return (PathObjectProtos.PathObject.Builder)this.getListFieldBuilder().getBuilder(index);
         }

         public PathObjectProtos.PathObjectOrBuilder getListOrBuilder(int index) {
            return this.listBuilder_ == null ? (PathObjectProtos.PathObjectOrBuilder)this.list_.get(index) : (PathObjectProtos.PathObjectOrBuilder)this.listBuilder_.getMessageOrBuilder(index);
         }

         public List<? extends PathObjectProtos.PathObjectOrBuilder> getListOrBuilderList() {
            return this.listBuilder_ != null ? this.listBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.list_);
         }

         public PathObjectProtos.PathObject.Builder addListBuilder() {
            return (PathObjectProtos.PathObject.Builder)this.getListFieldBuilder().addBuilder(PathObjectProtos.PathObject.getDefaultInstance());
         }

         public PathObjectProtos.PathObject.Builder addListBuilder(int index) {
            return (PathObjectProtos.PathObject.Builder)this.getListFieldBuilder().addBuilder(index, PathObjectProtos.PathObject.getDefaultInstance());
         }

         public List<PathObjectProtos.PathObject.Builder> getListBuilderList() {
            return this.getListFieldBuilder().getBuilderList();
         }

         private RepeatedFieldBuilderV3<PathObjectProtos.PathObject, PathObjectProtos.PathObject.Builder, PathObjectProtos.PathObjectOrBuilder> getListFieldBuilder() {
            if (this.listBuilder_ == null) {
               this.listBuilder_ = new RepeatedFieldBuilderV3(this.list_, (this.bitField0_ & 1) != 0, this.getParentForChildren(), this.isClean());
               this.list_ = null;
            }

            return this.listBuilder_;
         }

         public boolean hasMode() {
            return (this.bitField0_ & 2) != 0;
         }

         public int getModeValue() {
            return this.mode_;
         }

         public Builder setModeValue(int value) {
            this.bitField0_ |= 2;
            this.mode_ = value;
            this.onChanged();
            return this;
         }

         public RelatedMode getMode() {
            PathAnimationProtos.PathAnimation.RelatedMode result = PathAnimationProtos.PathAnimation.RelatedMode.valueOf(this.mode_);
            return result == null ? PathAnimationProtos.PathAnimation.RelatedMode.UNRECOGNIZED : result;
         }

         public Builder setMode(RelatedMode value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 2;
               this.mode_ = value.getNumber();
               this.onChanged();
               return this;
            }
         }

         public Builder clearMode() {
            this.bitField0_ &= -3;
            this.mode_ = 0;
            this.onChanged();
            return this;
         }

         public boolean hasRotate() {
            return (this.bitField0_ & 4) != 0;
         }

         public int getRotate() {
            return this.rotate_;
         }

         public Builder setRotate(int value) {
            this.bitField0_ |= 4;
            this.rotate_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearRotate() {
            this.bitField0_ &= -5;
            this.rotate_ = 0;
            this.onChanged();
            return this;
         }

         public boolean hasOrigin() {
            return (this.bitField0_ & 8) != 0;
         }

         public int getOriginValue() {
            return this.origin_;
         }

         public Builder setOriginValue(int value) {
            this.bitField0_ |= 8;
            this.origin_ = value;
            this.onChanged();
            return this;
         }

         public OriginRelation getOrigin() {
            PathAnimationProtos.PathAnimation.OriginRelation result = PathAnimationProtos.PathAnimation.OriginRelation.valueOf(this.origin_);
            return result == null ? PathAnimationProtos.PathAnimation.OriginRelation.UNRECOGNIZED : result;
         }

         public Builder setOrigin(OriginRelation value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 8;
               this.origin_ = value.getNumber();
               this.onChanged();
               return this;
            }
         }

         public Builder clearOrigin() {
            this.bitField0_ &= -9;
            this.origin_ = 0;
            this.onChanged();
            return this;
         }

         public boolean hasPathMovement() {
            return (this.bitField0_ & 16) != 0;
         }

         public PathMovement getPathMovement() {
            if (this.pathMovementBuilder_ == null) {
               return this.pathMovement_ == null ? PathAnimationProtos.PathAnimation.PathMovement.getDefaultInstance() : this.pathMovement_;
            } else {
               return (PathMovement)this.pathMovementBuilder_.getMessage();
            }
         }

         public Builder setPathMovement(PathMovement value) {
            if (this.pathMovementBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.pathMovement_ = value;
               this.onChanged();
            } else {
               this.pathMovementBuilder_.setMessage(value);
            }

            this.bitField0_ |= 16;
            return this;
         }

         public Builder setPathMovement(PathMovement.Builder builderForValue) {
            if (this.pathMovementBuilder_ == null) {
               this.pathMovement_ = builderForValue.build();
               this.onChanged();
            } else {
               this.pathMovementBuilder_.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 16;
            return this;
         }

         public Builder mergePathMovement(PathMovement value) {
            if (this.pathMovementBuilder_ == null) {
               if ((this.bitField0_ & 16) != 0 && this.pathMovement_ != null && this.pathMovement_ != PathAnimationProtos.PathAnimation.PathMovement.getDefaultInstance()) {
                  this.pathMovement_ = PathAnimationProtos.PathAnimation.PathMovement.newBuilder(this.pathMovement_).mergeFrom(value).buildPartial();
               } else {
                  this.pathMovement_ = value;
               }

               this.onChanged();
            } else {
               this.pathMovementBuilder_.mergeFrom(value);
            }

            this.bitField0_ |= 16;
            return this;
         }

         public Builder clearPathMovement() {
            if (this.pathMovementBuilder_ == null) {
               this.pathMovement_ = null;
               this.onChanged();
            } else {
               this.pathMovementBuilder_.clear();
            }

            this.bitField0_ &= -17;
            return this;
         }

         public PathMovement.Builder getPathMovementBuilder() {
            this.bitField0_ |= 16;
            this.onChanged();
            return (PathMovement.Builder)this.getPathMovementFieldBuilder().getBuilder();
         }

         public PathMovementOrBuilder getPathMovementOrBuilder() {
            if (this.pathMovementBuilder_ != null) {
               return (PathMovementOrBuilder)this.pathMovementBuilder_.getMessageOrBuilder();
            } else {
               return this.pathMovement_ == null ? PathAnimationProtos.PathAnimation.PathMovement.getDefaultInstance() : this.pathMovement_;
            }
         }

         private SingleFieldBuilderV3<PathMovement, PathMovement.Builder, PathMovementOrBuilder> getPathMovementFieldBuilder() {
            if (this.pathMovementBuilder_ == null) {
               this.pathMovementBuilder_ = new SingleFieldBuilderV3(this.getPathMovement(), this.getParentForChildren(), this.isClean());
               this.pathMovement_ = null;
            }

            return this.pathMovementBuilder_;
         }

         public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder)super.setUnknownFields(unknownFields);
         }

         public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder)super.mergeUnknownFields(unknownFields);
         }
      }
   }

   public interface PathAnimationOrBuilder extends MessageOrBuilder {
      List<PathObjectProtos.PathObject> getListList();

      PathObjectProtos.PathObject getList(int index);

      int getListCount();

      List<? extends PathObjectProtos.PathObjectOrBuilder> getListOrBuilderList();

      PathObjectProtos.PathObjectOrBuilder getListOrBuilder(int index);

      boolean hasMode();

      int getModeValue();

      PathAnimation.RelatedMode getMode();

      boolean hasRotate();

      int getRotate();

      boolean hasOrigin();

      int getOriginValue();

      PathAnimation.OriginRelation getOrigin();

      boolean hasPathMovement();

      PathAnimation.PathMovement getPathMovement();

      PathAnimation.PathMovementOrBuilder getPathMovementOrBuilder();
   }
}
