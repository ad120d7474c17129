package com.zoho.startwith;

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
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.shapes.ColorProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

public final class EmbedSettingsProtos {
   private static Descriptors.FileDescriptor descriptor;
   private static final Descriptors.Descriptor internal_static_com_zoho_startwith_EmbedSettings_ActionControls_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_startwith_EmbedSettings_ActionControls_fieldAccessorTable;
   private static final Descriptors.Descriptor internal_static_com_zoho_startwith_EmbedSettings_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_startwith_EmbedSettings_fieldAccessorTable;

   static {
      String[] descriptorData = new String[]{"\n\u001dstartwith/embedsettings.proto\u0012\u0012com.zoho.startwith\u001a\u0012shapes/color.proto\"\u00e4\u0003\n\rEmbedSettings\u0012F\n\u0004type\u0018\u0001 \u0001(\u000e23.com.zoho.startwith.EmbedSettings.EmbedDocumentTypeH\0\u0088\u0001\u0001\u0012\u0013\n\u000bdocumentIds\u0018\u0002 \u0003(\t\u0012G\n\bcontrols\u0018\u0003 \u0001(\u000b20.com.zoho.startwith.EmbedSettings.ActionControlsH\u0001\u0088\u0001\u0001\u001a\u00d2\u0001\n\u000eActionControls\u0012\u0011\n\u0004zoom\u0018\u0001 \u0001(\bH\0\u0088\u0001\u0001\u0012\u001d\n\u0010screenNavigation\u0018\u0002 \u0001(\bH\u0001\u0088\u0001\u0001\u0012\u001f\n\u0012documentNavigation\u0018\u0003 \u0001(\bH\u0002\u0088\u0001\u0001\u0012,\n\u0007bgColor\u0018\u0004 \u0001(\u000b2\u0016.com.zoho.shapes.ColorH\u0003\u0088\u0001\u0001B\u0007\n\u0005_zoomB\u0013\n\u0011_screenNavigationB\u0015\n\u0013_documentNavigationB\n\n\b_bgColor\"B\n\u0011EmbedDocumentType\u0012\b\n\u0004NONE\u0010\0\u0012\u0007\n\u0003ALL\u0010\u0001\u0012\u000b\n\u0007SECTION\u0010\u0002\u0012\r\n\tDOCUMENTS\u0010\u0003B\u0007\n\u0005_typeB\u000b\n\t_controlsB)\n\u0012com.zoho.startwithB\u0013EmbedSettingsProtosb\u0006proto3"};
      Descriptors.FileDescriptor[] dependencies = new Descriptors.FileDescriptor[]{ColorProtos.getDescriptor()};
      descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, dependencies);
      internal_static_com_zoho_startwith_EmbedSettings_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
      internal_static_com_zoho_startwith_EmbedSettings_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_startwith_EmbedSettings_descriptor, new String[]{"Type", "DocumentIds", "Controls", "Type", "Controls"});
      internal_static_com_zoho_startwith_EmbedSettings_ActionControls_descriptor = (Descriptors.Descriptor)internal_static_com_zoho_startwith_EmbedSettings_descriptor.getNestedTypes().get(0);
      internal_static_com_zoho_startwith_EmbedSettings_ActionControls_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_startwith_EmbedSettings_ActionControls_descriptor, new String[]{"Zoom", "ScreenNavigation", "DocumentNavigation", "BgColor", "Zoom", "ScreenNavigation", "DocumentNavigation", "BgColor"});
      ColorProtos.getDescriptor();
   }

   private EmbedSettingsProtos() {
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public static final class EmbedSettings extends GeneratedMessageV3 implements EmbedSettingsOrBuilder {
      public static final int CONTROLS_FIELD_NUMBER = 3;
      public static final int DOCUMENTIDS_FIELD_NUMBER = 2;
      public static final int TYPE_FIELD_NUMBER = 1;
      private static final EmbedSettings DEFAULT_INSTANCE = new EmbedSettings();
      private static final Parser<EmbedSettings> PARSER = new AbstractParser<EmbedSettings>() {
         public EmbedSettings parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new EmbedSettings(input, extensionRegistry);
         }
      };
      private static final long serialVersionUID = 0L;
      private int bitField0_;
      private EmbedSettings.ActionControls controls_;
      private LazyStringList documentIds_;
      private byte memoizedIsInitialized = -1;
      private int type_;

      private EmbedSettings() {
         this.type_ = 0;
         this.documentIds_ = LazyStringArrayList.EMPTY;
      }

      private EmbedSettings(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
      }

      private EmbedSettings(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         }

         // bit 2 marks that documentIds_ was replaced by a fresh mutable list
         int mutableBitField = 0;
         UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

         try {
            boolean done = false;

            while(!done) {
               int tag = input.readTag();
               if (tag == 0) {
                  done = true;
               } else if (tag == 8) {
                  int rawValue = input.readEnum();
                  this.bitField0_ |= 1;
                  this.type_ = rawValue;
               } else if (tag == 18) {
                  String documentId = input.readStringRequireUtf8();
                  if ((mutableBitField & 2) == 0) {
                     this.documentIds_ = new LazyStringArrayList();
                     mutableBitField = 2;
                  }

                  this.documentIds_.add(documentId);
               } else if (tag == 26) {
                  EmbedSettings.ActionControls.Builder subBuilder = null;
                  if ((this.bitField0_ & 2) != 0) {
                     subBuilder = this.controls_.toBuilder();
                  }

                  EmbedSettings.ActionControls controls = input.readMessage(EmbedSettings.ActionControls.parser(), extensionRegistry);
                  this.controls_ = controls;
                  if (subBuilder != null) {
                     subBuilder.mergeFrom(controls);
                     this.controls_ = subBuilder.buildPartial();
                  }

                  this.bitField0_ |= 2;
               } else if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                  done = true;
               }
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
         } finally {
            if ((mutableBitField & 2) != 0) {
               this.documentIds_ = this.documentIds_.getUnmodifiableView();
            }

            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
         }
      }

      public static EmbedSettings getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return EmbedSettingsProtos.internal_static_com_zoho_startwith_EmbedSettings_descriptor;
      }

      public static EmbedSettings.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static EmbedSettings.Builder newBuilder(EmbedSettings prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public static EmbedSettings parseDelimitedFrom(InputStream input) throws IOException {
         return (EmbedSettings)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static EmbedSettings parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (EmbedSettings)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static EmbedSettings parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (EmbedSettings)PARSER.parseFrom(data);
      }

      public static EmbedSettings parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (EmbedSettings)PARSER.parseFrom(data, extensionRegistry);
      }

      public static EmbedSettings parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (EmbedSettings)PARSER.parseFrom(data);
      }

      public static EmbedSettings parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (EmbedSettings)PARSER.parseFrom(data, extensionRegistry);
      }

      public static EmbedSettings parseFrom(CodedInputStream input) throws IOException {
         return (EmbedSettings)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static EmbedSettings parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (EmbedSettings)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static EmbedSettings parseFrom(InputStream input) throws IOException {
         return (EmbedSettings)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static EmbedSettings parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (EmbedSettings)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static EmbedSettings parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (EmbedSettings)PARSER.parseFrom(data);
      }

      public static EmbedSettings parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (EmbedSettings)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Parser<EmbedSettings> parser() {
         return PARSER;
      }

      public boolean equals(final Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof EmbedSettings)) {
            return super.equals(obj);
         } else {
            EmbedSettings other = (EmbedSettings)obj;
            if (this.hasType() != other.hasType()) {
               return false;
            } else if (this.hasType() && this.type_ != other.type_) {
               return false;
            } else if (!this.getDocumentIdsList().equals(other.getDocumentIdsList())) {
               return false;
            } else if (this.hasControls() != other.hasControls()) {
               return false;
            } else if (this.hasControls() && !this.getControls().equals(other.getControls())) {
               return false;
            } else {
               return !this.unknownFields.equals(other.unknownFields) ? false : true;
            }
         }
      }

      public EmbedSettings.ActionControls getControls() {
         EmbedSettings.ActionControls controls = this.controls_;
         if (controls == null) {
            controls = EmbedSettings.ActionControls.getDefaultInstance();
         }

         return controls;
      }

      public EmbedSettings.ActionControlsOrBuilder getControlsOrBuilder() {
         EmbedSettings.ActionControls controls = this.controls_;
         if (controls == null) {
            controls = EmbedSettings.ActionControls.getDefaultInstance();
         }

         return controls;
      }

      public EmbedSettings getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public String getDocumentIds(int index) {
         return this.documentIds_.get(index);
      }

      public ByteString getDocumentIdsBytes(int index) {
         return this.documentIds_.getByteString(index);
      }

      public int getDocumentIdsCount() {
         return this.documentIds_.size();
      }

      public ProtocolStringList getDocumentIdsList() {
         return this.documentIds_;
      }

      public Parser<EmbedSettings> getParserForType() {
         return PARSER;
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
               size = CodedOutputStream.computeEnumSize(1, this.type_);
            }

            int dataSize = 0;

            for(int i = 0; i < this.documentIds_.size(); ++i) {
               dataSize += computeStringSizeNoTag(this.documentIds_.getRaw(i));
            }

            // one tag byte per document id
            size = size + dataSize + this.getDocumentIdsList().size();
            if ((this.bitField0_ & 2) != 0) {
               size += CodedOutputStream.computeMessageSize(3, this.getControls());
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public EmbedSettings.EmbedDocumentType getType() {
         EmbedSettings.EmbedDocumentType type = EmbedSettings.EmbedDocumentType.valueOf(this.type_);
         if (type == null) {
            type = EmbedSettings.EmbedDocumentType.UNRECOGNIZED;
         }

         return type;
      }

      public int getTypeValue() {
         return this.type_;
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      public boolean hasControls() {
         return (this.bitField0_ & 2) != 0;
      }

      public boolean hasType() {
         return (this.bitField0_ & 1) != 0;
      }

      public int hashCode() {
         int hash = this.memoizedHashCode;
         if (hash != 0) {
            return hash;
         } else {
            hash = 779 + getDescriptor().hashCode();
            if (this.hasType()) {
               hash = hash * 37 + 1;
               hash = hash * 53 + this.type_;
            }

            if (this.getDocumentIdsCount() > 0) {
               hash = hash * 37 + 2;
               hash = hash * 53 + this.getDocumentIdsList().hashCode();
            }

            if (this.hasControls()) {
               hash = hash * 37 + 3;
               hash = hash * 53 + this.getControls().hashCode();
            }

            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return EmbedSettingsProtos.internal_static_com_zoho_startwith_EmbedSettings_fieldAccessorTable.ensureFieldAccessorsInitialized(EmbedSettings.class, EmbedSettings.Builder.class);
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else if (this.hasControls() && !this.getControls().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public EmbedSettings.Builder newBuilderForType() {
         return newBuilder();
      }

      public EmbedSettings.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new EmbedSettings.Builder(parent);
      }

      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new EmbedSettings();
      }

      public EmbedSettings.Builder toBuilder() {
         EmbedSettings.Builder builder;
         if (this == DEFAULT_INSTANCE) {
            builder = new EmbedSettings.Builder();
         } else {
            builder = DEFAULT_INSTANCE.toBuilder();
            builder.mergeFrom(this);
         }

         return builder;
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if ((this.bitField0_ & 1) != 0) {
            output.writeInt32(1, this.type_);
         }

         for(int i = 0; i < this.documentIds_.size(); ++i) {
            GeneratedMessageV3.writeString(output, 2, this.documentIds_.getRaw(i));
         }

         if ((this.bitField0_ & 2) != 0) {
            output.writeMessage(3, this.getControls());
         }

         this.unknownFields.writeTo(output);
      }

      public static final class ActionControls extends GeneratedMessageV3 implements EmbedSettingsProtos.EmbedSettings.ActionControlsOrBuilder {
         public static final int BGCOLOR_FIELD_NUMBER = 4;
         public static final int DOCUMENTNAVIGATION_FIELD_NUMBER = 3;
         public static final int SCREENNAVIGATION_FIELD_NUMBER = 2;
         public static final int ZOOM_FIELD_NUMBER = 1;
         private static final EmbedSettingsProtos.EmbedSettings.ActionControls DEFAULT_INSTANCE = new EmbedSettingsProtos.EmbedSettings.ActionControls();
         private static final Parser<EmbedSettingsProtos.EmbedSettings.ActionControls> PARSER = new AbstractParser<EmbedSettingsProtos.EmbedSettings.ActionControls>() {
            public EmbedSettingsProtos.EmbedSettings.ActionControls parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
               return new EmbedSettingsProtos.EmbedSettings.ActionControls(input, extensionRegistry);
            }
         };
         private static final long serialVersionUID = 0L;
         private int bitField0_;
         private ColorProtos.Color bgColor_;
         private boolean documentNavigation_;
         private byte memoizedIsInitialized = -1;
         private boolean screenNavigation_;
         private boolean zoom_;

         private ActionControls() {
         }

         private ActionControls(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
         }

         private ActionControls(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
               throw new NullPointerException();
            }

            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.readTag();
                  if (tag == 0) {
                     done = true;
                  } else if (tag == 8) {
                     this.bitField0_ |= 1;
                     this.zoom_ = input.readBool();
                  } else if (tag == 16) {
                     this.bitField0_ |= 2;
                     this.screenNavigation_ = input.readBool();
                  } else if (tag == 24) {
                     this.bitField0_ |= 4;
                     this.documentNavigation_ = input.readBool();
                  } else if (tag == 34) {
                     ColorProtos.Color.Builder subBuilder = null;
                     if ((this.bitField0_ & 8) != 0) {
                        subBuilder = this.bgColor_.toBuilder();
                     }

                     ColorProtos.Color color = (ColorProtos.Color)input.readMessage(ColorProtos.Color.PARSER, extensionRegistry);
                     this.bgColor_ = color;
                     if (subBuilder != null) {
                        subBuilder.mergeFrom(color);
                        this.bgColor_ = subBuilder.buildPartial();
                     }

                     this.bitField0_ |= 8;
                  } else if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                     done = true;
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
               this.unknownFields = unknownFieldsBuilder.build();
               this.makeExtensionsImmutable();
            }
         }

         public static EmbedSettingsProtos.EmbedSettings.ActionControls getDefaultInstance() {
            return DEFAULT_INSTANCE;
         }

         public static final Descriptors.Descriptor getDescriptor() {
            return EmbedSettingsProtos.internal_static_com_zoho_startwith_EmbedSettings_ActionControls_descriptor;
         }

         public static EmbedSettingsProtos.EmbedSettings.ActionControls.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
         }

         public static EmbedSettingsProtos.EmbedSettings.ActionControls.Builder newBuilder(EmbedSettingsProtos.EmbedSettings.ActionControls prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
         }

         public static EmbedSettingsProtos.EmbedSettings.ActionControls parseDelimitedFrom(InputStream input) throws IOException {
            return (EmbedSettingsProtos.EmbedSettings.ActionControls)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
         }

         public static EmbedSettingsProtos.EmbedSettings.ActionControls parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (EmbedSettingsProtos.EmbedSettings.ActionControls)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
         }

         public static EmbedSettingsProtos.EmbedSettings.ActionControls parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (EmbedSettingsProtos.EmbedSettings.ActionControls)PARSER.parseFrom(data);
         }

         public static EmbedSettingsProtos.EmbedSettings.ActionControls parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (EmbedSettingsProtos.EmbedSettings.ActionControls)PARSER.parseFrom(data, extensionRegistry);
         }

         public static EmbedSettingsProtos.EmbedSettings.ActionControls parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (EmbedSettingsProtos.EmbedSettings.ActionControls)PARSER.parseFrom(data);
         }

         public static EmbedSettingsProtos.EmbedSettings.ActionControls parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (EmbedSettingsProtos.EmbedSettings.ActionControls)PARSER.parseFrom(data, extensionRegistry);
         }

         public static EmbedSettingsProtos.EmbedSettings.ActionControls parseFrom(CodedInputStream input) throws IOException {
            return (EmbedSettingsProtos.EmbedSettings.ActionControls)GeneratedMessageV3.parseWithIOException(PARSER, input);
         }

         public static EmbedSettingsProtos.EmbedSettings.ActionControls parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (EmbedSettingsProtos.EmbedSettings.ActionControls)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
         }

         public static EmbedSettingsProtos.EmbedSettings.ActionControls parseFrom(InputStream input) throws IOException {
            return (EmbedSettingsProtos.EmbedSettings.ActionControls)GeneratedMessageV3.parseWithIOException(PARSER, input);
         }

         public static EmbedSettingsProtos.EmbedSettings.ActionControls parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (EmbedSettingsProtos.EmbedSettings.ActionControls)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
         }

         public static EmbedSettingsProtos.EmbedSettings.ActionControls parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (EmbedSettingsProtos.EmbedSettings.ActionControls)PARSER.parseFrom(data);
         }

         public static EmbedSettingsProtos.EmbedSettings.ActionControls parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (EmbedSettingsProtos.EmbedSettings.ActionControls)PARSER.parseFrom(data, extensionRegistry);
         }

         public static Parser<EmbedSettingsProtos.EmbedSettings.ActionControls> parser() {
            return PARSER;
         }

         public boolean equals(final Object obj) {
            if (obj == this) {
               return true;
            } else if (!(obj instanceof EmbedSettingsProtos.EmbedSettings.ActionControls)) {
               return super.equals(obj);
            } else {
               EmbedSettingsProtos.EmbedSettings.ActionControls other = (EmbedSettingsProtos.EmbedSettings.ActionControls)obj;
               if (this.hasZoom() != other.hasZoom()) {
                  return false;
               } else if (this.hasZoom() && this.getZoom() != other.getZoom()) {
                  return false;
               } else if (this.hasScreenNavigation() != other.hasScreenNavigation()) {
                  return false;
               } else if (this.hasScreenNavigation() && this.getScreenNavigation() != other.getScreenNavigation()) {
                  return false;
               } else if (this.hasDocumentNavigation() != other.hasDocumentNavigation()) {
                  return false;
               } else if (this.hasDocumentNavigation() && this.getDocumentNavigation() != other.getDocumentNavigation()) {
                  return false;
               } else if (this.hasBgColor() != other.hasBgColor()) {
                  return false;
               } else if (this.hasBgColor() && !this.getBgColor().equals(other.getBgColor())) {
                  return false;
               } else {
                  return !this.unknownFields.equals(other.unknownFields) ? false : true;
               }
            }
         }

         public ColorProtos.Color getBgColor() {
            ColorProtos.Color color = this.bgColor_;
            if (color == null) {
               color = ColorProtos.Color.getDefaultInstance();
            }

            return color;
         }

         public ColorProtos.ColorOrBuilder getBgColorOrBuilder() {
            ColorProtos.Color color = this.bgColor_;
            if (color == null) {
               color = ColorProtos.Color.getDefaultInstance();
            }

            return color;
         }

         public EmbedSettingsProtos.EmbedSettings.ActionControls getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
         }

         public boolean getDocumentNavigation() {
            return this.documentNavigation_;
         }

         public Parser<EmbedSettingsProtos.EmbedSettings.ActionControls> getParserForType() {
            return PARSER;
         }

         public boolean getScreenNavigation() {
            return this.screenNavigation_;
         }

         public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
               return size;
            } else {
               if ((this.bitField0_ & 1) != 0) {
                  size = CodedOutputStream.computeBoolSize(1, this.zoom_);
               } else {
                  size = 0;
               }

               if ((this.bitField0_ & 2) != 0) {
                  size += CodedOutputStream.computeBoolSize(2, this.screenNavigation_);
               }

               if ((this.bitField0_ & 4) != 0) {
                  size += CodedOutputStream.computeBoolSize(3, this.documentNavigation_);
               }

               if ((this.bitField0_ & 8) != 0) {
                  size += CodedOutputStream.computeMessageSize(4, this.getBgColor());
               }

               size += this.unknownFields.getSerializedSize();
               this.memoizedSize = size;
               return size;
            }
         }

         public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
         }

         public boolean getZoom() {
            return this.zoom_;
         }

         public boolean hasBgColor() {
            return (this.bitField0_ & 8) != 0;
         }

         public boolean hasDocumentNavigation() {
            return (this.bitField0_ & 4) != 0;
         }

         public boolean hasScreenNavigation() {
            return (this.bitField0_ & 2) != 0;
         }

         public boolean hasZoom() {
            return (this.bitField0_ & 1) != 0;
         }

         public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
               return hash;
            } else {
               hash = 779 + getDescriptor().hashCode();
               if (this.hasZoom()) {
                  hash = hash * 37 + 1;
                  hash = hash * 53 + Internal.hashBoolean(this.getZoom());
               }

               if (this.hasScreenNavigation()) {
                  hash = hash * 37 + 2;
                  hash = hash * 53 + Internal.hashBoolean(this.getScreenNavigation());
               }

               if (this.hasDocumentNavigation()) {
                  hash = hash * 37 + 3;
                  hash = hash * 53 + Internal.hashBoolean(this.getDocumentNavigation());
               }

               if (this.hasBgColor()) {
                  hash = hash * 37 + 4;
                  hash = hash * 53 + this.getBgColor().hashCode();
               }

               hash = hash * 29 + this.unknownFields.hashCode();
               this.memoizedHashCode = hash;
               return hash;
            }
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return EmbedSettingsProtos.internal_static_com_zoho_startwith_EmbedSettings_ActionControls_fieldAccessorTable.ensureFieldAccessorsInitialized(EmbedSettingsProtos.EmbedSettings.ActionControls.class, EmbedSettingsProtos.EmbedSettings.ActionControls.Builder.class);
         }

         public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
               return true;
            } else if (isInitialized == 0) {
               return false;
            } else if (this.hasBgColor() && !this.getBgColor().isInitialized()) {
               this.memoizedIsInitialized = 0;
               return false;
            } else {
               this.memoizedIsInitialized = 1;
               return true;
            }
         }

         public EmbedSettingsProtos.EmbedSettings.ActionControls.Builder newBuilderForType() {
            return newBuilder();
         }

         public EmbedSettingsProtos.EmbedSettings.ActionControls.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new EmbedSettingsProtos.EmbedSettings.ActionControls.Builder(parent);
         }

         public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new EmbedSettingsProtos.EmbedSettings.ActionControls();
         }

         public EmbedSettingsProtos.EmbedSettings.ActionControls.Builder toBuilder() {
            EmbedSettingsProtos.EmbedSettings.ActionControls.Builder builder;
            if (this == DEFAULT_INSTANCE) {
               builder = new EmbedSettingsProtos.EmbedSettings.ActionControls.Builder();
            } else {
               builder = DEFAULT_INSTANCE.toBuilder();
               builder.mergeFrom(this);
            }

            return builder;
         }

         public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
               output.writeBool(1, this.zoom_);
            }

            if ((this.bitField0_ & 2) != 0) {
               output.writeBool(2, this.screenNavigation_);
            }

            if ((this.bitField0_ & 4) != 0) {
               output.writeBool(3, this.documentNavigation_);
            }

            if ((this.bitField0_ & 8) != 0) {
               output.writeMessage(4, this.getBgColor());
            }

            this.unknownFields.writeTo(output);
         }

         public static final class Builder extends GeneratedMessageV3.Builder<EmbedSettingsProtos.EmbedSettings.ActionControls.Builder> implements EmbedSettingsProtos.EmbedSettings.ActionControlsOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<ColorProtos.Color, ColorProtos.Color.Builder, ColorProtos.ColorOrBuilder> bgColorBuilder_;
            private ColorProtos.Color bgColor_;
            private boolean documentNavigation_;
            private boolean screenNavigation_;
            private boolean zoom_;

            private Builder() {
               this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
               super(parent);
               this.maybeForceBuilderInitialization();
            }

            private SingleFieldBuilderV3<ColorProtos.Color, ColorProtos.Color.Builder, ColorProtos.ColorOrBuilder> getBgColorFieldBuilder() {
               if (this.bgColorBuilder_ == null) {
                  this.bgColorBuilder_ = new SingleFieldBuilderV3(this.getBgColor(), this.getParentForChildren(), this.isClean());
                  this.bgColor_ = null;
               }

               return this.bgColorBuilder_;
            }

            public static final Descriptors.Descriptor getDescriptor() {
               return EmbedSettingsProtos.internal_static_com_zoho_startwith_EmbedSettings_ActionControls_descriptor;
            }

            private void maybeForceBuilderInitialization() {
               if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                  this.getBgColorFieldBuilder();
               }

            }

            public EmbedSettingsProtos.EmbedSettings.ActionControls.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
               return (EmbedSettingsProtos.EmbedSettings.ActionControls.Builder)super.addRepeatedField(field, value);
            }

            public EmbedSettingsProtos.EmbedSettings.ActionControls build() {
               EmbedSettingsProtos.EmbedSettings.ActionControls result = this.buildPartial();
               if (result.isInitialized()) {
                  return result;
               } else {
                  throw AbstractMessage.Builder.newUninitializedMessageException(result);
               }
            }

            public EmbedSettingsProtos.EmbedSettings.ActionControls buildPartial() {
               EmbedSettingsProtos.EmbedSettings.ActionControls result = new EmbedSettingsProtos.EmbedSettings.ActionControls(this);
               int fromBitField0 = this.bitField0_;
               int toBitField0 = 0;
               if ((fromBitField0 & 1) != 0) {
                  result.zoom_ = this.zoom_;
                  toBitField0 = 0 | 1;
               }

               if ((fromBitField0 & 2) != 0) {
                  result.screenNavigation_ = this.screenNavigation_;
                  toBitField0 |= 2;
               }

               if ((fromBitField0 & 4) != 0) {
                  result.documentNavigation_ = this.documentNavigation_;
                  toBitField0 |= 4;
               }

               if ((fromBitField0 & 8) != 0) {
                  SingleFieldBuilderV3 fieldBuilder = this.bgColorBuilder_;
                  if (fieldBuilder == null) {
                     result.bgColor_ = this.bgColor_;
                  } else {
                     result.bgColor_ = (ColorProtos.Color)fieldBuilder.build();
                  }

                  toBitField0 |= 8;
               }

               result.bitField0_ = toBitField0;
               this.onBuilt();
               return result;
            }

            public EmbedSettingsProtos.EmbedSettings.ActionControls.Builder clear() {
               super.clear();
               this.zoom_ = false;
               this.bitField0_ &= -2;
               this.screenNavigation_ = false;
               this.documentNavigation_ = false;
               this.bitField0_ &= -8;
               SingleFieldBuilderV3 fieldBuilder = this.bgColorBuilder_;
               if (fieldBuilder == null) {
                  this.bgColor_ = null;
               } else {
                  fieldBuilder.clear();
               }

               this.bitField0_ &= -9;
               return this;
            }

            public EmbedSettingsProtos.EmbedSettings.ActionControls.Builder clearBgColor() {
               SingleFieldBuilderV3 fieldBuilder = this.bgColorBuilder_;
               if (fieldBuilder == null) {
                  this.bgColor_ = null;
                  this.onChanged();
               } else {
                  fieldBuilder.clear();
               }

               this.bitField0_ &= -9;
               return this;
            }

            public EmbedSettingsProtos.EmbedSettings.ActionControls.Builder clearDocumentNavigation() {
               this.bitField0_ &= -5;
               this.documentNavigation_ = false;
               this.onChanged();
               return this;
            }

            public EmbedSettingsProtos.EmbedSettings.ActionControls.Builder clearField(Descriptors.FieldDescriptor field) {
               return (EmbedSettingsProtos.EmbedSettings.ActionControls.Builder)super.clearField(field);
            }

            public EmbedSettingsProtos.EmbedSettings.ActionControls.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
               return (EmbedSettingsProtos.EmbedSettings.ActionControls.Builder)super.clearOneof(oneof);
            }

            public EmbedSettingsProtos.EmbedSettings.ActionControls.Builder clearScreenNavigation() {
               this.bitField0_ &= -3;
               this.screenNavigation_ = false;
               this.onChanged();
               return this;
            }

            public EmbedSettingsProtos.EmbedSettings.ActionControls.Builder clearZoom() {
               this.bitField0_ &= -2;
               this.zoom_ = false;
               this.onChanged();
               return this;
            }

            public EmbedSettingsProtos.EmbedSettings.ActionControls.Builder clone() {
               return (EmbedSettingsProtos.EmbedSettings.ActionControls.Builder)super.clone();
            }

            public ColorProtos.Color getBgColor() {
               SingleFieldBuilderV3 fieldBuilder = this.bgColorBuilder_;
               if (fieldBuilder == null) {
                  ColorProtos.Color color = this.bgColor_;
                  if (color == null) {
                     color = ColorProtos.Color.getDefaultInstance();
                  }

                  return color;
               } else {
                  return (ColorProtos.Color)fieldBuilder.getMessage();
               }
            }

            public ColorProtos.Color.Builder getBgColorBuilder() {
               this.bitField0_ |= 8;
               this.onChanged();
               return (ColorProtos.Color.Builder)this.getBgColorFieldBuilder().getBuilder();
            }

            public ColorProtos.ColorOrBuilder getBgColorOrBuilder() {
               SingleFieldBuilderV3 fieldBuilder = this.bgColorBuilder_;
               if (fieldBuilder != null) {
                  return (ColorProtos.ColorOrBuilder)fieldBuilder.getMessageOrBuilder();
               } else {
                  ColorProtos.Color color = this.bgColor_;
                  if (color == null) {
                     color = ColorProtos.Color.getDefaultInstance();
                  }

                  return color;
               }
            }

            public EmbedSettingsProtos.EmbedSettings.ActionControls getDefaultInstanceForType() {
               return EmbedSettingsProtos.EmbedSettings.ActionControls.getDefaultInstance();
            }

            public Descriptors.Descriptor getDescriptorForType() {
               return EmbedSettingsProtos.internal_static_com_zoho_startwith_EmbedSettings_ActionControls_descriptor;
            }

            public boolean getDocumentNavigation() {
               return this.documentNavigation_;
            }

            public boolean getScreenNavigation() {
               return this.screenNavigation_;
            }

            public boolean getZoom() {
               return this.zoom_;
            }

            public boolean hasBgColor() {
               return (this.bitField0_ & 8) != 0;
            }

            public boolean hasDocumentNavigation() {
               return (this.bitField0_ & 4) != 0;
            }

            public boolean hasScreenNavigation() {
               return (this.bitField0_ & 2) != 0;
            }

            public boolean hasZoom() {
               return (this.bitField0_ & 1) != 0;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
               return EmbedSettingsProtos.internal_static_com_zoho_startwith_EmbedSettings_ActionControls_fieldAccessorTable.ensureFieldAccessorsInitialized(EmbedSettingsProtos.EmbedSettings.ActionControls.class, EmbedSettingsProtos.EmbedSettings.ActionControls.Builder.class);
            }

            public final boolean isInitialized() {
               return this.hasBgColor() && !this.getBgColor().isInitialized() ? false : true;
            }

            public EmbedSettingsProtos.EmbedSettings.ActionControls.Builder mergeBgColor(ColorProtos.Color value) {
               SingleFieldBuilderV3 fieldBuilder = this.bgColorBuilder_;
               if (fieldBuilder == null) {
                  ColorProtos.Color current;
                  if ((this.bitField0_ & 8) != 0 && (current = this.bgColor_) != null && current != ColorProtos.Color.getDefaultInstance()) {
                     this.bgColor_ = ColorProtos.Color.newBuilder(this.bgColor_).mergeFrom(value).buildPartial();
                  } else {
                     this.bgColor_ = value;
                  }

                  this.onChanged();
               } else {
                  fieldBuilder.mergeFrom(value);
               }

               this.bitField0_ |= 8;
               return this;
            }

            public EmbedSettingsProtos.EmbedSettings.ActionControls.Builder mergeFrom(Message other) {
               if (other instanceof EmbedSettingsProtos.EmbedSettings.ActionControls) {
                  return this.mergeFrom((EmbedSettingsProtos.EmbedSettings.ActionControls)other);
               } else {
                  super.mergeFrom(other);
                  return this;
               }
            }

            public EmbedSettingsProtos.EmbedSettings.ActionControls.Builder mergeFrom(EmbedSettingsProtos.EmbedSettings.ActionControls other) {
               if (other == EmbedSettingsProtos.EmbedSettings.ActionControls.getDefaultInstance()) {
                  return this;
               } else {
                  if (other.hasZoom()) {
                     this.setZoom(other.getZoom());
                  }

                  if (other.hasScreenNavigation()) {
                     this.setScreenNavigation(other.getScreenNavigation());
                  }

                  if (other.hasDocumentNavigation()) {
                     this.setDocumentNavigation(other.getDocumentNavigation());
                  }

                  if (other.hasBgColor()) {
                     this.mergeBgColor(other.getBgColor());
                  }

                  this.mergeUnknownFields(other.unknownFields);
                  this.onChanged();
                  return this;
               }
            }

            public EmbedSettingsProtos.EmbedSettings.ActionControls.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
               EmbedSettingsProtos.EmbedSettings.ActionControls parsedMessage = null;

               try {
                  parsedMessage = (EmbedSettingsProtos.EmbedSettings.ActionControls)EmbedSettingsProtos.EmbedSettings.ActionControls.PARSER.parsePartialFrom(input, extensionRegistry);
               } catch (InvalidProtocolBufferException e) {
                  // keep whatever was read before the failure
                  parsedMessage = (EmbedSettingsProtos.EmbedSettings.ActionControls)e.getUnfinishedMessage();
                  throw e.unwrapIOException();
               } finally {
                  if (parsedMessage != null) {
                     this.mergeFrom(parsedMessage);
                  }

               }

               return this;
            }

            public final EmbedSettingsProtos.EmbedSettings.ActionControls.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
               return (EmbedSettingsProtos.EmbedSettings.ActionControls.Builder)super.mergeUnknownFields(unknownFields);
            }

            public EmbedSettingsProtos.EmbedSettings.ActionControls.Builder setBgColor(ColorProtos.Color.Builder builderForValue) {
               SingleFieldBuilderV3 fieldBuilder = this.bgColorBuilder_;
               if (fieldBuilder == null) {
                  this.bgColor_ = builderForValue.build();
                  this.onChanged();
               } else {
                  fieldBuilder.setMessage(builderForValue.build());
               }

               this.bitField0_ |= 8;
               return this;
            }

            public EmbedSettingsProtos.EmbedSettings.ActionControls.Builder setBgColor(ColorProtos.Color value) {
               SingleFieldBuilderV3 fieldBuilder = this.bgColorBuilder_;
               if (fieldBuilder == null) {
                  if (value == null) {
                     throw new NullPointerException();
                  }

                  this.bgColor_ = value;
                  this.onChanged();
               } else {
                  fieldBuilder.setMessage(value);
               }

               this.bitField0_ |= 8;
               return this;
            }

            public EmbedSettingsProtos.EmbedSettings.ActionControls.Builder setDocumentNavigation(boolean value) {
               this.bitField0_ |= 4;
               this.documentNavigation_ = value;
               this.onChanged();
               return this;
            }

            public EmbedSettingsProtos.EmbedSettings.ActionControls.Builder setField(Descriptors.FieldDescriptor field, Object value) {
               return (EmbedSettingsProtos.EmbedSettings.ActionControls.Builder)super.setField(field, value);
            }

            public EmbedSettingsProtos.EmbedSettings.ActionControls.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
               return (EmbedSettingsProtos.EmbedSettings.ActionControls.Builder)super.setRepeatedField(field, index, value);
            }

            public EmbedSettingsProtos.EmbedSettings.ActionControls.Builder setScreenNavigation(boolean value) {
               this.bitField0_ |= 2;
               this.screenNavigation_ = value;
               this.onChanged();
               return this;
            }

            public final EmbedSettingsProtos.EmbedSettings.ActionControls.Builder setUnknownFields(UnknownFieldSet unknownFields) {
               return (EmbedSettingsProtos.EmbedSettings.ActionControls.Builder)super.setUnknownFields(unknownFields);
            }

            public EmbedSettingsProtos.EmbedSettings.ActionControls.Builder setZoom(boolean value) {
               this.bitField0_ |= 1;
               this.zoom_ = value;
               this.onChanged();
               return this;
            }
         }
      }

      public interface ActionControlsOrBuilder extends MessageOrBuilder {
         List<String> findInitializationErrors();

         Map<Descriptors.FieldDescriptor, Object> getAllFields();

         ColorProtos.Color getBgColor();

         ColorProtos.ColorOrBuilder getBgColorOrBuilder();

         Message getDefaultInstanceForType();

         Descriptors.Descriptor getDescriptorForType();

         boolean getDocumentNavigation();

         Object getField(Descriptors.FieldDescriptor field);

         String getInitializationErrorString();

         Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

         Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

         int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

         boolean getScreenNavigation();

         UnknownFieldSet getUnknownFields();

         boolean getZoom();

         boolean hasBgColor();

         boolean hasDocumentNavigation();

         boolean hasField(Descriptors.FieldDescriptor field);

         boolean hasOneof(Descriptors.OneofDescriptor oneof);

         boolean hasScreenNavigation();

         boolean hasZoom();

         boolean isInitialized();
      }

      public static final class Builder extends GeneratedMessageV3.Builder<EmbedSettingsProtos.EmbedSettings.Builder> implements EmbedSettingsProtos.EmbedSettingsOrBuilder {
         // bit 1: type, bit 2: documentIds_ is a private mutable copy, bit 4: controls
         private int bitField0_;
         private SingleFieldBuilderV3<EmbedSettingsProtos.EmbedSettings.ActionControls, EmbedSettingsProtos.EmbedSettings.ActionControls.Builder, EmbedSettingsProtos.EmbedSettings.ActionControlsOrBuilder> controlsBuilder_;
         private EmbedSettingsProtos.EmbedSettings.ActionControls controls_;
         private LazyStringList documentIds_;
         private int type_;

         private Builder() {
            this.type_ = 0;
            this.documentIds_ = LazyStringArrayList.EMPTY;
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.type_ = 0;
            this.documentIds_ = LazyStringArrayList.EMPTY;
            this.maybeForceBuilderInitialization();
         }

         private void ensureDocumentIdsIsMutable() {
            if ((this.bitField0_ & 2) == 0) {
               this.documentIds_ = new LazyStringArrayList(this.documentIds_);
               this.bitField0_ |= 2;
            }

         }

         private SingleFieldBuilderV3<EmbedSettingsProtos.EmbedSettings.ActionControls, EmbedSettingsProtos.EmbedSettings.ActionControls.Builder, EmbedSettingsProtos.EmbedSettings.ActionControlsOrBuilder> getControlsFieldBuilder() {
            if (this.controlsBuilder_ == null) {
               this.controlsBuilder_ = new SingleFieldBuilderV3(this.getControls(), this.getParentForChildren(), this.isClean());
               this.controls_ = null;
            }

            return this.controlsBuilder_;
         }

         public static final Descriptors.Descriptor getDescriptor() {
            return EmbedSettingsProtos.internal_static_com_zoho_startwith_EmbedSettings_descriptor;
         }

         private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
               this.getControlsFieldBuilder();
            }

         }

         public EmbedSettingsProtos.EmbedSettings.Builder addAllDocumentIds(Iterable<String> values) {
            this.ensureDocumentIdsIsMutable();
            AbstractMessageLite.Builder.addAll(values, this.documentIds_);
            this.onChanged();
            return this;
         }

         public EmbedSettingsProtos.EmbedSettings.Builder addDocumentIds(String value) {
            if (value != null) {
               this.ensureDocumentIdsIsMutable();
               this.documentIds_.add(value);
               this.onChanged();
               return this;
            } else {
               throw new NullPointerException();
            }
         }

         public EmbedSettingsProtos.EmbedSettings.Builder addDocumentIdsBytes(ByteString value) {
            if (value != null) {
               AbstractMessageLite.checkByteStringIsUtf8(value);
               this.ensureDocumentIdsIsMutable();
               this.documentIds_.add(value);
               this.onChanged();
               return this;
            } else {
               throw new NullPointerException();
            }
         }

         public EmbedSettingsProtos.EmbedSettings.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (EmbedSettingsProtos.EmbedSettings.Builder)super.addRepeatedField(field, value);
         }

         public EmbedSettingsProtos.EmbedSettings build() {
            EmbedSettingsProtos.EmbedSettings result = this.buildPartial();
            if (result.isInitialized()) {
               return result;
            } else {
               throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
         }

         public EmbedSettingsProtos.EmbedSettings buildPartial() {
            EmbedSettingsProtos.EmbedSettings result = new EmbedSettingsProtos.EmbedSettings(this);
            int fromBitField0 = this.bitField0_;
            int toBitField0 = 0;
            if ((fromBitField0 & 1) != 0) {
               toBitField0 = 0 | 1;
            }

            result.type_ = this.type_;
            if ((this.bitField0_ & 2) != 0) {
               this.documentIds_ = this.documentIds_.getUnmodifiableView();
               this.bitField0_ &= -3;
            }

            result.documentIds_ = this.documentIds_;
            if ((fromBitField0 & 4) != 0) {
               SingleFieldBuilderV3 fieldBuilder = this.controlsBuilder_;
               if (fieldBuilder == null) {
                  result.controls_ = this.controls_;
               } else {
                  result.controls_ = (EmbedSettingsProtos.EmbedSettings.ActionControls)fieldBuilder.build();
               }

               toBitField0 |= 2;
            }

            result.bitField0_ = toBitField0;
            this.onBuilt();
            return result;
         }

         public EmbedSettingsProtos.EmbedSettings.Builder clear() {
            super.clear();
            this.type_ = 0;
            this.bitField0_ &= -2;
            this.documentIds_ = LazyStringArrayList.EMPTY;
            this.bitField0_ &= -3;
            SingleFieldBuilderV3 fieldBuilder = this.controlsBuilder_;
            if (fieldBuilder == null) {
               this.controls_ = null;
            } else {
               fieldBuilder.clear();
            }

            this.bitField0_ &= -5;
            return this;
         }

         public EmbedSettingsProtos.EmbedSettings.Builder clearControls() {
            SingleFieldBuilderV3 fieldBuilder = this.controlsBuilder_;
            if (fieldBuilder == null) {
               this.controls_ = null;
               this.onChanged();
            } else {
               fieldBuilder.clear();
            }

            this.bitField0_ &= -5;
            return this;
         }

         public EmbedSettingsProtos.EmbedSettings.Builder clearDocumentIds() {
            this.documentIds_ = LazyStringArrayList.EMPTY;
            this.bitField0_ &= -3;
            this.onChanged();
            return this;
         }

         public EmbedSettingsProtos.EmbedSettings.Builder clearField(Descriptors.FieldDescriptor field) {
            return (EmbedSettingsProtos.EmbedSettings.Builder)super.clearField(field);
         }

         public EmbedSettingsProtos.EmbedSettings.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (EmbedSettingsProtos.EmbedSettings.Builder)super.clearOneof(oneof);
         }

         public EmbedSettingsProtos.EmbedSettings.Builder clearType() {
            this.bitField0_ &= -2;
            this.type_ = 0;
            this.onChanged();
            return this;
         }

         public EmbedSettingsProtos.EmbedSettings.Builder clone() {
            return (EmbedSettingsProtos.EmbedSettings.Builder)super.clone();
         }

         public EmbedSettingsProtos.EmbedSettings.ActionControls getControls() {
            SingleFieldBuilderV3 fieldBuilder = this.controlsBuilder_;
            if (fieldBuilder == null) {
               EmbedSettingsProtos.EmbedSettings.ActionControls controls = this.controls_;
               if (controls == null) {
                  controls = EmbedSettingsProtos.EmbedSettings.ActionControls.getDefaultInstance();
               }

               return controls;
            } else {
               return (EmbedSettingsProtos.EmbedSettings.ActionControls)fieldBuilder.getMessage();
            }
         }

         public EmbedSettingsProtos.EmbedSettings.ActionControls.Builder getControlsBuilder() {
            this.bitField0_ |= 4;
            this.onChanged();
            return (EmbedSettingsProtos.EmbedSettings.ActionControls.Builder)this.getControlsFieldBuilder().getBuilder();
         }

         public EmbedSettingsProtos.EmbedSettings.ActionControlsOrBuilder getControlsOrBuilder() {
            SingleFieldBuilderV3 fieldBuilder = this.controlsBuilder_;
            if (fieldBuilder != null) {
               return (EmbedSettingsProtos.EmbedSettings.ActionControlsOrBuilder)fieldBuilder.getMessageOrBuilder();
            } else {
               EmbedSettingsProtos.EmbedSettings.ActionControls controls = this.controls_;
               if (controls == null) {
                  controls = EmbedSettingsProtos.EmbedSettings.ActionControls.getDefaultInstance();
               }

               return controls;
            }
         }

         public EmbedSettingsProtos.EmbedSettings getDefaultInstanceForType() {
            return EmbedSettingsProtos.EmbedSettings.getDefaultInstance();
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return EmbedSettingsProtos.internal_static_com_zoho_startwith_EmbedSettings_descriptor;
         }

         public String getDocumentIds(int index) {
            return this.documentIds_.get(index);
         }

         public ByteString getDocumentIdsBytes(int index) {
            return this.documentIds_.getByteString(index);
         }

         public int getDocumentIdsCount() {
            return this.documentIds_.size();
         }

         public ProtocolStringList getDocumentIdsList() {
            return this.documentIds_.getUnmodifiableView();
         }

         public EmbedSettingsProtos.EmbedSettings.EmbedDocumentType getType() {
            EmbedSettingsProtos.EmbedSettings.EmbedDocumentType type = EmbedSettingsProtos.EmbedSettings.EmbedDocumentType.valueOf(this.type_);
            if (type == null) {
               type = EmbedSettingsProtos.EmbedSettings.EmbedDocumentType.UNRECOGNIZED;
            }

            return type;
         }

         public int getTypeValue() {
            return this.type_;
         }

         public boolean hasControls() {
            return (this.bitField0_ & 4) != 0;
         }

         public boolean hasType() {
            return (this.bitField0_ & 1) != 0;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return EmbedSettingsProtos.internal_static_com_zoho_startwith_EmbedSettings_fieldAccessorTable.ensureFieldAccessorsInitialized(EmbedSettingsProtos.EmbedSettings.class, EmbedSettingsProtos.EmbedSettings.Builder.class);
         }

         public final boolean isInitialized() {
            return this.hasControls() && !this.getControls().isInitialized() ? false : true;
         }

         public EmbedSettingsProtos.EmbedSettings.Builder mergeControls(EmbedSettingsProtos.EmbedSettings.ActionControls value) {
            SingleFieldBuilderV3 fieldBuilder = this.controlsBuilder_;
            if (fieldBuilder == null) {
               EmbedSettingsProtos.EmbedSettings.ActionControls current;
               if ((this.bitField0_ & 4) != 0 && (current = this.controls_) != null && current != EmbedSettingsProtos.EmbedSettings.ActionControls.getDefaultInstance()) {
                  this.controls_ = EmbedSettingsProtos.EmbedSettings.ActionControls.newBuilder(this.controls_).mergeFrom(value).buildPartial();
               } else {
                  this.controls_ = value;
               }

               this.onChanged();
            } else {
               fieldBuilder.mergeFrom(value);
            }

            this.bitField0_ |= 4;
            return this;
         }

         public EmbedSettingsProtos.EmbedSettings.Builder mergeFrom(Message other) {
            if (other instanceof EmbedSettingsProtos.EmbedSettings) {
               return this.mergeFrom((EmbedSettingsProtos.EmbedSettings)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public EmbedSettingsProtos.EmbedSettings.Builder mergeFrom(EmbedSettingsProtos.EmbedSettings other) {
            if (other == EmbedSettingsProtos.EmbedSettings.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasType()) {
                  this.setTypeValue(other.getTypeValue());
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

               if (other.hasControls()) {
                  this.mergeControls(other.getControls());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public EmbedSettingsProtos.EmbedSettings.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            EmbedSettingsProtos.EmbedSettings parsedMessage = null;

            try {
               parsedMessage = (EmbedSettingsProtos.EmbedSettings)EmbedSettingsProtos.EmbedSettings.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               // keep whatever was read before the failure
               parsedMessage = (EmbedSettingsProtos.EmbedSettings)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public final EmbedSettingsProtos.EmbedSettings.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (EmbedSettingsProtos.EmbedSettings.Builder)super.mergeUnknownFields(unknownFields);
         }

         public EmbedSettingsProtos.EmbedSettings.Builder setControls(EmbedSettingsProtos.EmbedSettings.ActionControls.Builder builderForValue) {
            SingleFieldBuilderV3 fieldBuilder = this.controlsBuilder_;
            if (fieldBuilder == null) {
               this.controls_ = builderForValue.build();
               this.onChanged();
            } else {
               fieldBuilder.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 4;
            return this;
         }

         public EmbedSettingsProtos.EmbedSettings.Builder setControls(EmbedSettingsProtos.EmbedSettings.ActionControls value) {
            SingleFieldBuilderV3 fieldBuilder = this.controlsBuilder_;
            if (fieldBuilder == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.controls_ = value;
               this.onChanged();
            } else {
               fieldBuilder.setMessage(value);
            }

            this.bitField0_ |= 4;
            return this;
         }

         public EmbedSettingsProtos.EmbedSettings.Builder setDocumentIds(int index, String value) {
            if (value != null) {
               this.ensureDocumentIdsIsMutable();
               this.documentIds_.set(index, value);
               this.onChanged();
               return this;
            } else {
               throw new NullPointerException();
            }
         }

         public EmbedSettingsProtos.EmbedSettings.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (EmbedSettingsProtos.EmbedSettings.Builder)super.setField(field, value);
         }

         public EmbedSettingsProtos.EmbedSettings.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (EmbedSettingsProtos.EmbedSettings.Builder)super.setRepeatedField(field, index, value);
         }

         public EmbedSettingsProtos.EmbedSettings.Builder setType(EmbedSettingsProtos.EmbedSettings.EmbedDocumentType value) {
            if (value != null) {
               this.bitField0_ |= 1;
               this.type_ = value.getNumber();
               this.onChanged();
               return this;
            } else {
               throw new NullPointerException();
            }
         }

         public EmbedSettingsProtos.EmbedSettings.Builder setTypeValue(int value) {
            this.bitField0_ |= 1;
            this.type_ = value;
            this.onChanged();
            return this;
         }

         public final EmbedSettingsProtos.EmbedSettings.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (EmbedSettingsProtos.EmbedSettings.Builder)super.setUnknownFields(unknownFields);
         }
      }

      public static enum EmbedDocumentType implements ProtocolMessageEnum {
         NONE(0),
         ALL(1),
         SECTION(2),
         DOCUMENTS(3),
         UNRECOGNIZED(-1);

         public static final int ALL_VALUE = 1;
         public static final int DOCUMENTS_VALUE = 3;
         public static final int NONE_VALUE = 0;
         public static final int SECTION_VALUE = 2;
         private static final EmbedSettingsProtos.EmbedSettings.EmbedDocumentType[] VALUES = values();
         private static final Internal.EnumLiteMap<EmbedSettingsProtos.EmbedSettings.EmbedDocumentType> internalValueMap 
            = new Internal.EnumLiteMap<EmbedSettingsProtos.EmbedSettings.EmbedDocumentType>() {
            public EmbedSettingsProtos.EmbedSettings.EmbedDocumentType findValueByNumber(int number) {
               return EmbedSettingsProtos.EmbedSettings.EmbedDocumentType.forNumber(number);
            }
         };
         private final int value;

         private EmbedDocumentType(int value) {
            this.value = value;
         }

         public static EmbedSettingsProtos.EmbedSettings.EmbedDocumentType forNumber(int number) {
            if (number != 0) {
               if (number != 1) {
                  if (number != 2) {
                     if (number != 3) {
                        return null;
                     } else {
                        return DOCUMENTS;
                     }
                  } else {
                     return SECTION;
                  }
               } else {
                  return ALL;
               }
            } else {
               return NONE;
            }
         }

         public static final Descriptors.EnumDescriptor getDescriptor() {
            return (Descriptors.EnumDescriptor)EmbedSettingsProtos.EmbedSettings.getDescriptor().getEnumTypes().get(0);
         }

         public static Internal.EnumLiteMap<EmbedSettingsProtos.EmbedSettings.EmbedDocumentType> internalGetValueMap() {
            return internalValueMap;
         }

         @Deprecated
         public static EmbedSettingsProtos.EmbedSettings.EmbedDocumentType valueOf(int number) {
            return forNumber(number);
         }

         public static EmbedSettingsProtos.EmbedSettings.EmbedDocumentType valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() == getDescriptor()) {
               int index = desc.getIndex();
               return index == -1 ? UNRECOGNIZED : VALUES[index];
            } else {
               throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
         }

         public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
         }

         public final int getNumber() {
            if (this == UNRECOGNIZED) {
               throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            } else {
               return this.value;
            }
         }

         public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this == UNRECOGNIZED) {
               throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            } else {
               return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.ordinal());
            }
         }
      }
   }

   public interface EmbedSettingsOrBuilder extends MessageOrBuilder {
      List<String> findInitializationErrors();

      Map<Descriptors.FieldDescriptor, Object> getAllFields();

      EmbedSettingsProtos.EmbedSettings.ActionControls getControls();

      EmbedSettingsProtos.EmbedSettings.ActionControlsOrBuilder getControlsOrBuilder();

      Message getDefaultInstanceForType();

      Descriptors.Descriptor getDescriptorForType();

      String getDocumentIds(int index);

      ByteString getDocumentIdsBytes(int index);

      int getDocumentIdsCount();

      List<String> getDocumentIdsList();

      Object getField(Descriptors.FieldDescriptor field);

      String getInitializationErrorString();

      Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

      Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

      int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

      EmbedSettingsProtos.EmbedSettings.EmbedDocumentType getType();

      int getTypeValue();

      UnknownFieldSet getUnknownFields();

      boolean hasControls();

      boolean hasField(Descriptors.FieldDescriptor field);

      boolean hasOneof(Descriptors.OneofDescriptor oneof);

      boolean hasType();

      boolean isInitialized();
   }
}
