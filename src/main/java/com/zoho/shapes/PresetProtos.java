package com.zoho.shapes;

import Show.Fields;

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
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.ProtoExtensionsProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class PresetProtos {
   private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0013shapes/preset.proto\u0012\u000fcom.zoho.shapes\u001a\ffields.proto\u001a\u001ashapes/smartmodifier.proto\u001a\u001ccommon/protoextensions.proto\"\u00cc\u0001\n\u0006Preset\u0012B\n\u0004type\u0018\u0001 \u0001(\u000e2'.Show.GeometryField.PresetShapeGeometryB\u0006\u00ca\u00c6'\u0002\b\u0001H\0\u0088\u0001\u0001\u0012\u0011\n\tmodifiers\u0018\u0002 \u0003(\u0002\u00126\n\u000esmartModifiers\u0018\u0003 \u0003(\u000b2\u001e.com.zoho.shapes.SmartModifier\u0012\u0019\n\fcornerRadius\u0018\u0004 \u0001(\u0002H\u0001\u0088\u0001\u0001B\u0007\n\u0005_typeB\u000f\n\r_cornerRadiusB\u001f\n\u000fcom.zoho.shapesB\fPresetProtosb\u0006proto3"}, new Descriptors.FileDescriptor[]{Fields.descriptor, SmartModifierProtos.getDescriptor(), ProtoExtensionsProtos.getDescriptor()});
   private static final Descriptors.Descriptor internal_static_com_zoho_shapes_Preset_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_Preset_fieldAccessorTable;

   private PresetProtos() {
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
      internal_static_com_zoho_shapes_Preset_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_shapes_Preset_descriptor, new String[]{"Type", "Modifiers", "SmartModifiers", "CornerRadius", "Type", "CornerRadius"});
      ExtensionRegistry registry = ExtensionRegistry.newInstance();
      registry.add(ProtoExtensionsProtos.customOptions);
      Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
      SmartModifierProtos.getDescriptor();
      ProtoExtensionsProtos.getDescriptor();
   }

   public interface PresetOrBuilder extends MessageOrBuilder {
      List findInitializationErrors();

      Map getAllFields();

      Descriptors.Descriptor getDescriptorForType();

      float getCornerRadius();

      Message getDefaultInstanceForType_2();

      MessageLite getDefaultInstanceForType();

      String getInitializationErrorString();

      float getModifiers(int index);

      int getModifiersCount();

      List<Float> getModifiersList();

      Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

      Object getField(Descriptors.FieldDescriptor field);

      Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

      int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

      SmartModifierProtos.SmartModifier getSmartModifiers(int index);

      int getSmartModifiersCount();

      List<SmartModifierProtos.SmartModifier> getSmartModifiersList();

      SmartModifierProtos.SmartModifierOrBuilder getSmartModifiersOrBuilder(int index);

      List<? extends SmartModifierProtos.SmartModifierOrBuilder> getSmartModifiersOrBuilderList();

      Fields.GeometryField.PresetShapeGeometry getType();

      int getTypeValue();

      UnknownFieldSet getUnknownFields();

      boolean hasCornerRadius();

      boolean hasField(Descriptors.FieldDescriptor field);

      boolean hasOneof(Descriptors.OneofDescriptor oneof);

      boolean hasType();

      boolean isInitialized();
   }

   public static final class Preset extends GeneratedMessageV3 implements PresetOrBuilder {
      private int bitField0_;
      public static final int TYPE_FIELD_NUMBER = 1;
      private int type_;
      public static final int MODIFIERS_FIELD_NUMBER = 2;
      private Internal.FloatList modifiers_;
      private int modifiersMemoizedSerializedSize;
      public static final int SMARTMODIFIERS_FIELD_NUMBER = 3;
      private List<SmartModifierProtos.SmartModifier> smartModifiers_;
      public static final int CORNERRADIUS_FIELD_NUMBER = 4;
      private float cornerRadius_;
      private byte memoizedIsInitialized;
      private static final long serialVersionUID = 0L;
      private static final Preset DEFAULT_INSTANCE = new Preset();
      private static final Parser<Preset> PARSER = new AbstractParser<Preset>() {
         public Preset parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new Preset(input, extensionRegistry);
         }
      };

      private Preset(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.modifiersMemoizedSerializedSize = -1;
         this.memoizedIsInitialized = -1;
      }

      private Preset() {
         this.modifiersMemoizedSerializedSize = -1;
         this.memoizedIsInitialized = -1;
         this.type_ = 0;
         this.modifiers_ = emptyFloatList();
         this.smartModifiers_ = Collections.emptyList();
      }

      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new Preset();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private Preset(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         extensionRegistry.getClass();
         UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();
         boolean done = false;
         // bit 2: modifiers_ made mutable, bit 4: smartModifiers_ made mutable
         int mutableBitField = 0;

         try {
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
                  // packed encoding of the modifiers
                  int length = input.readRawVarint32();
                  int oldLimit = input.pushLimit(length);
                  if ((mutableBitField & 2) == 0 && input.getBytesUntilLimit() > 0) {
                     this.modifiers_ = newFloatList();
                     mutableBitField |= 2;
                  }

                  while(input.getBytesUntilLimit() > 0) {
                     this.modifiers_.addFloat(input.readFloat());
                  }

                  input.popLimit(oldLimit);
                  break;
               case 21:
                  // unpacked encoding of a single modifier
                  if ((mutableBitField & 2) == 0) {
                     this.modifiers_ = newFloatList();
                     mutableBitField |= 2;
                  }

                  this.modifiers_.addFloat(input.readFloat());
                  break;
               case 26:
                  if ((mutableBitField & 4) == 0) {
                     this.smartModifiers_ = new ArrayList<>();
                     mutableBitField |= 4;
                  }

                  this.smartModifiers_.add(input.readMessage(SmartModifierProtos.SmartModifier.parser(), extensionRegistry));
                  break;
               case 37:
                  this.bitField0_ |= 2;
                  this.cornerRadius_ = input.readFloat();
                  break;
               default:
                  if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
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
            if ((mutableBitField & 2) != 0) {
               this.modifiers_.makeImmutable();
            }

            if ((mutableBitField & 4) != 0) {
               this.smartModifiers_ = Collections.unmodifiableList(this.smartModifiers_);
            }

            this.unknownFields = unknownFieldsBuilder.build_2();
            this.makeExtensionsImmutable();
         }

      }

      public static final Descriptors.Descriptor getDescriptor() {
         return PresetProtos.internal_static_com_zoho_shapes_Preset_descriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return PresetProtos.internal_static_com_zoho_shapes_Preset_fieldAccessorTable.ensureFieldAccessorsInitialized(Preset.class, Builder.class);
      }

      public boolean hasType() {
         return (this.bitField0_ & 1) != 0;
      }

      public Fields.GeometryField.PresetShapeGeometry getType() {
         Fields.GeometryField.PresetShapeGeometry geometry = Fields.GeometryField.PresetShapeGeometry.valueOf(this.type_);
         return geometry == null ? Fields.GeometryField.PresetShapeGeometry.UNRECOGNIZED : geometry;
      }

      public int getTypeValue() {
         return this.type_;
      }

      public List<Float> getModifiersList() {
         return this.modifiers_;
      }

      public int getModifiersCount() {
         return this.modifiers_.size();
      }

      public float getModifiers(int index) {
         return this.modifiers_.getFloat(index);
      }

      public List<SmartModifierProtos.SmartModifier> getSmartModifiersList() {
         return this.smartModifiers_;
      }

      public List<? extends SmartModifierProtos.SmartModifierOrBuilder> getSmartModifiersOrBuilderList() {
         return this.smartModifiers_;
      }

      public int getSmartModifiersCount() {
         return this.smartModifiers_.size();
      }

      public SmartModifierProtos.SmartModifier getSmartModifiers(int index) {
         return this.smartModifiers_.get(index);
      }

      public SmartModifierProtos.SmartModifierOrBuilder getSmartModifiersOrBuilder(int index) {
         return this.smartModifiers_.get(index);
      }

      public boolean hasCornerRadius() {
         return (this.bitField0_ & 2) != 0;
      }

      public float getCornerRadius() {
         return this.cornerRadius_;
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
         this.getSerializedSize();
         if ((this.bitField0_ & 1) != 0) {
            output.writeInt32(1, this.type_);
         }

         if (this.getModifiersList().size() > 0) {
            output.writeUInt32NoTag(18);
            output.writeUInt32NoTag(this.modifiersMemoizedSerializedSize);
         }

         for(int i = 0; i < this.modifiers_.size(); ++i) {
            output.writeFloatNoTag(this.modifiers_.getFloat(i));
         }

         for(int i = 0; i < this.smartModifiers_.size(); ++i) {
            output.writeMessage(3, this.smartModifiers_.get(i));
         }

         if ((this.bitField0_ & 2) != 0) {
            output.writeFloat(4, this.cornerRadius_);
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

            int dataSize = 4 * this.getModifiersList().size();
            size += dataSize;
            if (!this.getModifiersList().isEmpty()) {
               ++size;
               size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
            }

            this.modifiersMemoizedSerializedSize = dataSize;
            int index = 0;

            while(true) {
               int fieldSize;
               if (index >= this.smartModifiers_.size()) {
                  if ((this.bitField0_ & 2) != 0) {
                     fieldSize = CodedOutputStream.computeFloatSize(4, this.cornerRadius_);
                     size += fieldSize;
                  }

                  fieldSize = size + this.unknownFields.getSerializedSize();
                  this.memoizedSize = fieldSize;
                  return fieldSize;
               }

               fieldSize = CodedOutputStream.computeMessageSize(3, this.smartModifiers_.get(index));
               size += fieldSize;
               ++index;
            }
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof Preset)) {
            return super.equals(obj);
         } else {
            Preset other = (Preset)obj;
            if (this.hasType() != other.hasType()) {
               return false;
            } else if (this.hasType() && this.type_ != other.type_) {
               return false;
            } else if (!this.getModifiersList().equals(other.getModifiersList())) {
               return false;
            } else if (!this.getSmartModifiersList().equals(other.getSmartModifiersList())) {
               return false;
            } else if (this.hasCornerRadius() != other.hasCornerRadius()) {
               return false;
            } else if (this.hasCornerRadius() && Float.floatToIntBits(this.getCornerRadius()) != Float.floatToIntBits(other.getCornerRadius())) {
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

            if (this.getModifiersCount() > 0) {
               hash = 37 * hash + 2;
               hash = 53 * hash + this.getModifiersList().hashCode();
            }

            if (this.getSmartModifiersCount() > 0) {
               hash = 37 * hash + 3;
               hash = 53 * hash + this.getSmartModifiersList().hashCode();
            }

            if (this.hasCornerRadius()) {
               hash = 37 * hash + 4;
               hash = 53 * hash + Float.floatToIntBits(this.getCornerRadius());
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static Preset parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (Preset)PARSER.parseFrom(data);
      }

      public static Preset parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (Preset)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Preset parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (Preset)PARSER.parseFrom(data);
      }

      public static Preset parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (Preset)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Preset parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (Preset)PARSER.parseFrom(data);
      }

      public static Preset parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (Preset)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Preset parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static Preset parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static Preset parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static Preset parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static Preset parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static Preset parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public Builder newBuilderForType() {
         return newBuilder();
      }

      public MessageLite.Builder newBuilderForType_2() {
         return newBuilderForType();
      }

      public static Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static Builder newBuilder(Preset prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
      }

      public MessageLite.Builder toBuilder_2() {
         return toBuilder();
      }

      public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new Builder(parent);
      }

      public static Preset getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<Preset> parser() {
         return PARSER;
      }

      public Parser<Preset> getParserForType() {
         return PARSER;
      }

      public MessageLite getDefaultInstanceForType() {
         return getDefaultInstanceForType_2();
      }

      public Preset getDefaultInstanceForType_2() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PresetOrBuilder {
         private int bitField0_;
         private int type_;
         private Internal.FloatList modifiers_;
         private List<SmartModifierProtos.SmartModifier> smartModifiers_;
         private RepeatedFieldBuilderV3<SmartModifierProtos.SmartModifier, SmartModifierProtos.SmartModifier.Builder, SmartModifierProtos.SmartModifierOrBuilder> smartModifiersBuilder_;
         private float cornerRadius_;

         public static final Descriptors.Descriptor getDescriptor() {
            return PresetProtos.internal_static_com_zoho_shapes_Preset_descriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return PresetProtos.internal_static_com_zoho_shapes_Preset_fieldAccessorTable.ensureFieldAccessorsInitialized(Preset.class, Builder.class);
         }

         private Builder() {
            this.type_ = 0;
            this.modifiers_ = Preset.emptyFloatList();
            this.smartModifiers_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.type_ = 0;
            this.modifiers_ = Preset.emptyFloatList();
            this.smartModifiers_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (Preset.alwaysUseFieldBuilders) {
               this.getSmartModifiersFieldBuilder();
            }

         }

         public Builder clear() {
            super.clear();
            this.type_ = 0;
            this.bitField0_ &= -2;
            this.modifiers_ = Preset.emptyFloatList();
            this.bitField0_ &= -3;
            if (this.smartModifiersBuilder_ == null) {
               this.smartModifiers_ = Collections.emptyList();
               this.bitField0_ &= -5;
            } else {
               this.smartModifiersBuilder_.clear();
            }

            this.cornerRadius_ = 0.0F;
            this.bitField0_ &= -9;
            return this;
         }

         public MessageLite.Builder clear_2() {
            return clear();
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return PresetProtos.internal_static_com_zoho_shapes_Preset_descriptor;
         }

         public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
         }

         public Preset getDefaultInstanceForType_2() {
            return Preset.getDefaultInstance();
         }

         public Preset build() {
            Preset result = this.buildPartial();
            if (!result.isInitialized()) {
               throw AbstractMessage.Builder.newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public MessageLite build_2() {
            return build();
         }

         public Preset buildPartial() {
            Preset result = new Preset(this);
            int fromBitField = this.bitField0_;
            int toBitField = 0;
            if ((fromBitField & 1) != 0) {
               toBitField |= 1;
            }

            result.type_ = this.type_;
            if ((this.bitField0_ & 2) != 0) {
               this.modifiers_.makeImmutable();
               this.bitField0_ &= -3;
            }

            result.modifiers_ = this.modifiers_;
            if (this.smartModifiersBuilder_ == null) {
               if ((this.bitField0_ & 4) != 0) {
                  this.smartModifiers_ = Collections.unmodifiableList(this.smartModifiers_);
                  this.bitField0_ &= -5;
               }

               result.smartModifiers_ = this.smartModifiers_;
            } else {
               result.smartModifiers_ = this.smartModifiersBuilder_.build();
            }

            // the builder tracks cornerRadius in bit 8, the message in bit 2
            if ((fromBitField & 8) != 0) {
               result.cornerRadius_ = this.cornerRadius_;
               toBitField |= 2;
            }

            result.bitField0_ = toBitField;
            this.onBuilt();
            return result;
         }

         public MessageLite buildPartial_2() {
            return buildPartial();
         }

         public Builder clone() {
            return super.clone();
         }

         public MessageLite.Builder clone_2() {
            return clone();
         }

         public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         public Builder mergeFrom(Message other) {
            if (other instanceof Preset) {
               return this.mergeFrom((Preset)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Builder mergeFrom(Preset other) {
            if (other == Preset.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasType()) {
                  this.setTypeValue(other.getTypeValue());
               }

               if (!other.modifiers_.isEmpty()) {
                  if (this.modifiers_.isEmpty()) {
                     this.modifiers_ = other.modifiers_;
                     this.bitField0_ &= -3;
                  } else {
                     this.ensureModifiersIsMutable();
                     this.modifiers_.addAll(other.modifiers_);
                  }

                  this.onChanged();
               }

               if (this.smartModifiersBuilder_ == null) {
                  if (!other.smartModifiers_.isEmpty()) {
                     if (this.smartModifiers_.isEmpty()) {
                        this.smartModifiers_ = other.smartModifiers_;
                        this.bitField0_ &= -5;
                     } else {
                        this.ensureSmartModifiersIsMutable();
                        this.smartModifiers_.addAll(other.smartModifiers_);
                     }

                     this.onChanged();
                  }
               } else if (!other.smartModifiers_.isEmpty()) {
                  if (this.smartModifiersBuilder_.messages.isEmpty()) {
                     this.smartModifiersBuilder_.parent = null;
                     this.smartModifiersBuilder_ = null;
                     this.smartModifiers_ = other.smartModifiers_;
                     this.bitField0_ &= -5;
                     this.smartModifiersBuilder_ = Preset.alwaysUseFieldBuilders ? this.getSmartModifiersFieldBuilder() : null;
                  } else {
                     this.smartModifiersBuilder_.addAllMessages$1(other.smartModifiers_);
                  }
               }

               if (other.hasCornerRadius()) {
                  this.setCornerRadius(other.getCornerRadius());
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
            Preset parsedMessage = null;

            try {
               parsedMessage = (Preset)Preset.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (Preset)e.unfinishedMessage;
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return mergeFrom(input, extensionRegistry);
         }

         public boolean hasType() {
            return (this.bitField0_ & 1) != 0;
         }

         public Fields.GeometryField.PresetShapeGeometry getType() {
            Fields.GeometryField.PresetShapeGeometry geometry = Fields.GeometryField.PresetShapeGeometry.valueOf(this.type_);
            return geometry == null ? Fields.GeometryField.PresetShapeGeometry.UNRECOGNIZED : geometry;
         }

         public Builder setType(Fields.GeometryField.PresetShapeGeometry value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 1;
               this.type_ = value.getNumber();
               this.onChanged();
               return this;
            }
         }

         public Builder clearType() {
            this.bitField0_ &= -2;
            this.type_ = 0;
            this.onChanged();
            return this;
         }

         public int getTypeValue() {
            return this.type_;
         }

         public Builder setTypeValue(int value) {
            this.bitField0_ |= 1;
            this.type_ = value;
            this.onChanged();
            return this;
         }

         private void ensureModifiersIsMutable() {
            if ((this.bitField0_ & 2) == 0) {
               this.modifiers_ = Preset.mutableCopy(this.modifiers_);
               this.bitField0_ |= 2;
            }

         }

         public List<Float> getModifiersList() {
            return (this.bitField0_ & 2) != 0 ? Collections.unmodifiableList(this.modifiers_) : this.modifiers_;
         }

         public int getModifiersCount() {
            return this.modifiers_.size();
         }

         public float getModifiers(int index) {
            return this.modifiers_.getFloat(index);
         }

         public Builder setModifiers(int index, float value) {
            this.ensureModifiersIsMutable();
            this.modifiers_.setFloat(index, value);
            this.onChanged();
            return this;
         }

         public Builder addModifiers(float value) {
            this.ensureModifiersIsMutable();
            this.modifiers_.addFloat(value);
            this.onChanged();
            return this;
         }

         public Builder addAllModifiers(Iterable<? extends Float> values) {
            this.ensureModifiersIsMutable();
            AbstractMessageLite.Builder.addAll(values, this.modifiers_);
            this.onChanged();
            return this;
         }

         public Builder clearModifiers() {
            this.modifiers_ = Preset.emptyFloatList();
            this.bitField0_ &= -3;
            this.onChanged();
            return this;
         }

         private void ensureSmartModifiersIsMutable() {
            if ((this.bitField0_ & 4) == 0) {
               this.smartModifiers_ = new ArrayList<>(this.smartModifiers_);
               this.bitField0_ |= 4;
            }

         }

         public List<SmartModifierProtos.SmartModifier> getSmartModifiersList() {
            if (this.smartModifiersBuilder_ == null) {
               return Collections.unmodifiableList(this.smartModifiers_);
            } else {
               return this.smartModifiersBuilder_.getMessageList();
            }
         }

         public int getSmartModifiersCount() {
            if (this.smartModifiersBuilder_ == null) {
               return this.smartModifiers_.size();
            } else {
               return this.smartModifiersBuilder_.messages.size();
            }
         }

         public SmartModifierProtos.SmartModifier getSmartModifiers(int index) {
            if (this.smartModifiersBuilder_ == null) {
               return this.smartModifiers_.get(index);
            } else {
               return (SmartModifierProtos.SmartModifier)this.smartModifiersBuilder_.getMessage(index, false);
            }
         }

         public Builder setSmartModifiers(int index, SmartModifierProtos.SmartModifier value) {
            if (this.smartModifiersBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureSmartModifiersIsMutable();
               this.smartModifiers_.set(index, value);
               this.onChanged();
            } else {
               this.smartModifiersBuilder_.setMessage(index, value);
            }

            return this;
         }

         public Builder setSmartModifiers(int index, SmartModifierProtos.SmartModifier.Builder builderForValue) {
            if (this.smartModifiersBuilder_ == null) {
               this.ensureSmartModifiersIsMutable();
               this.smartModifiers_.set(index, builderForValue.build());
               this.onChanged();
            } else {
               this.smartModifiersBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
         }

         public Builder addSmartModifiers(SmartModifierProtos.SmartModifier value) {
            if (this.smartModifiersBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureSmartModifiersIsMutable();
               this.smartModifiers_.add(value);
               this.onChanged();
            } else {
               this.smartModifiersBuilder_.addMessage(value);
            }

            return this;
         }

         public Builder addSmartModifiers(int index, SmartModifierProtos.SmartModifier value) {
            if (this.smartModifiersBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureSmartModifiersIsMutable();
               this.smartModifiers_.add(index, value);
               this.onChanged();
            } else {
               this.smartModifiersBuilder_.addMessage(index, value);
            }

            return this;
         }

         public Builder addSmartModifiers(SmartModifierProtos.SmartModifier.Builder builderForValue) {
            if (this.smartModifiersBuilder_ == null) {
               this.ensureSmartModifiersIsMutable();
               this.smartModifiers_.add(builderForValue.build());
               this.onChanged();
            } else {
               this.smartModifiersBuilder_.addMessage(builderForValue.build());
            }

            return this;
         }

         public Builder addSmartModifiers(int index, SmartModifierProtos.SmartModifier.Builder builderForValue) {
            if (this.smartModifiersBuilder_ == null) {
               this.ensureSmartModifiersIsMutable();
               this.smartModifiers_.add(index, builderForValue.build());
               this.onChanged();
            } else {
               this.smartModifiersBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
         }

         public Builder addAllSmartModifiers(Iterable<? extends SmartModifierProtos.SmartModifier> values) {
            if (this.smartModifiersBuilder_ == null) {
               this.ensureSmartModifiersIsMutable();
               AbstractMessageLite.Builder.addAll(values, this.smartModifiers_);
               this.onChanged();
            } else {
               this.smartModifiersBuilder_.addAllMessages$1(values);
            }

            return this;
         }

         public Builder clearSmartModifiers() {
            if (this.smartModifiersBuilder_ == null) {
               this.smartModifiers_ = Collections.emptyList();
               this.bitField0_ &= -5;
               this.onChanged();
            } else {
               this.smartModifiersBuilder_.clear();
            }

            return this;
         }

         public Builder removeSmartModifiers(int index) {
            if (this.smartModifiersBuilder_ == null) {
               this.ensureSmartModifiersIsMutable();
               this.smartModifiers_.remove(index);
               this.onChanged();
            } else {
               this.smartModifiersBuilder_.remove(index);
            }

            return this;
         }

         public SmartModifierProtos.SmartModifier.Builder getSmartModifiersBuilder(int index) {
            return (SmartModifierProtos.SmartModifier.Builder)this.getSmartModifiersFieldBuilder().getBuilder(index);
         }

         public SmartModifierProtos.SmartModifierOrBuilder getSmartModifiersOrBuilder(int index) {
            if (this.smartModifiersBuilder_ == null) {
               return this.smartModifiers_.get(index);
            } else {
               return (SmartModifierProtos.SmartModifierOrBuilder)this.smartModifiersBuilder_.getMessageOrBuilder(index);
            }
         }

         public List<? extends SmartModifierProtos.SmartModifierOrBuilder> getSmartModifiersOrBuilderList() {
            if (this.smartModifiersBuilder_ != null) {
               return this.smartModifiersBuilder_.getMessageOrBuilderList();
            } else {
               return Collections.unmodifiableList(this.smartModifiers_);
            }
         }

         public SmartModifierProtos.SmartModifier.Builder addSmartModifiersBuilder() {
            return (SmartModifierProtos.SmartModifier.Builder)this.getSmartModifiersFieldBuilder().addBuilder(SmartModifierProtos.SmartModifier.getDefaultInstance());
         }

         public SmartModifierProtos.SmartModifier.Builder addSmartModifiersBuilder(int index) {
            return (SmartModifierProtos.SmartModifier.Builder)this.getSmartModifiersFieldBuilder().addBuilder(index, SmartModifierProtos.SmartModifier.getDefaultInstance());
         }

         public List<SmartModifierProtos.SmartModifier.Builder> getSmartModifiersBuilderList() {
            return this.getSmartModifiersFieldBuilder().getBuilderList();
         }

         private RepeatedFieldBuilderV3<SmartModifierProtos.SmartModifier, SmartModifierProtos.SmartModifier.Builder, SmartModifierProtos.SmartModifierOrBuilder> getSmartModifiersFieldBuilder() {
            if (this.smartModifiersBuilder_ == null) {
               this.smartModifiersBuilder_ = new RepeatedFieldBuilderV3<>(this.smartModifiers_, (this.bitField0_ & 4) != 0, this.getParentForChildren(), this.isClean());
               this.smartModifiers_ = null;
            }

            return this.smartModifiersBuilder_;
         }

         public boolean hasCornerRadius() {
            return (this.bitField0_ & 8) != 0;
         }

         public float getCornerRadius() {
            return this.cornerRadius_;
         }

         public Builder setCornerRadius(float value) {
            this.bitField0_ |= 8;
            this.cornerRadius_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearCornerRadius() {
            this.bitField0_ &= -9;
            this.cornerRadius_ = 0.0F;
            this.onChanged();
            return this;
         }

         public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }
      }
   }
}
