package com.zoho.shapes;

import Show.Fields;
import Show.Fields.ShapeField;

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
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.shapes.BlurProtos.Blur;
import com.zoho.shapes.BlurProtos.BlurOrBuilder;
import com.zoho.shapes.EffectsProtos.Effects;
import com.zoho.shapes.EffectsProtos.EffectsOrBuilder;
import com.zoho.shapes.FillProtos.Fill;
import com.zoho.shapes.FillProtos.FillOrBuilder;
import com.zoho.shapes.StrokeProtos.Stroke;
import com.zoho.shapes.StrokeProtos.StrokeOrBuilder;
import com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetails;
import com.zoho.shapes.StyleReferenceDetailsProtos.StyleReferenceDetailsOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TextLayerPropertiesProto {
  private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[] { "\n shapes/textlayerproperties.proto\u0012\u000fcom.zoho.shapes\u001a\u0011shapes/fill.proto\u001a\u0013shapes/stroke.proto\u001a\u0014shapes/effects.proto\u001a\u0011shapes/blur.proto\u001a\"shapes/stylereferencedetails.proto\u001a\ffields.proto\"\u00f8\u0002\n\u0013TextLayerProperties\u0012$\n\u0005fills\u0018\u0001 \u0003(\u000b2\u0015.com.zoho.shapes.Fill\u0012(\n\u0007strokes\u0018\u0002 \u0003(\u000b2\u0017.com.zoho.shapes.Stroke\u0012.\n\u0007effects\u0018\u0003 \u0001(\u000b2\u0018.com.zoho.shapes.EffectsH\0\u0088\u0001\u0001\u0012\u0012\n\u0005alpha\u0018\u0004 \u0001(\u0002H\u0001\u0088\u0001\u0001\u0012(\n\u0004blur\u0018\u0005 \u0001(\u000b2\u0015.com.zoho.shapes.BlurH\u0002\u0088\u0001\u0001\u0012.\n\u0005blend\u0018\u0006 \u0001(\u000e2\u001a.Show.ShapeField.BlendModeH\u0003\u0088\u0001\u0001\u0012=\n\bstyleRef\u0018\u0007 \u0001(\u000b2&.com.zoho.shapes.StyleReferenceDetailsH\u0004\u0088\u0001\u0001B\n\n\b_effectsB\b\n\u0006_alphaB\u0007\n\u0005_blurB\b\n\u0006_blendB\u000b\n\t_styleRefB+\n\u000fcom.zoho.shapesB\u0018TextLayerPropertiesProtob\u0006proto3" }, new Descriptors.FileDescriptor[] { FillProtos.getDescriptor(), StrokeProtos.getDescriptor(), EffectsProtos.getDescriptor(), BlurProtos.getDescriptor(), StyleReferenceDetailsProtos.getDescriptor(), Fields.descriptor });
  private static final Descriptors.Descriptor internal_static_com_zoho_shapes_TextLayerProperties_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
  private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_TextLayerProperties_fieldAccessorTable;

  static {
    GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_shapes_TextLayerProperties_descriptor, new String[] { "Fills", "Strokes", "Effects", "Alpha", "Blur", "Blend", "StyleRef", "Effects", "Alpha", "Blur", "Blend", "StyleRef" });
    internal_static_com_zoho_shapes_TextLayerProperties_fieldAccessorTable = fieldAccessorTable;
    FillProtos.getDescriptor();
    StrokeProtos.getDescriptor();
    EffectsProtos.getDescriptor();
    BlurProtos.getDescriptor();
    StyleReferenceDetailsProtos.getDescriptor();
  }

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  private TextLayerPropertiesProto() {}

  public static void registerAllExtensions(ExtensionRegistryLite registry) {}

  public static void registerAllExtensions(ExtensionRegistry registry) {
    registerAllExtensions((ExtensionRegistryLite)registry);
  }

  public static final class TextLayerProperties extends GeneratedMessageV3 implements TextLayerPropertiesOrBuilder {
    private static final long serialVersionUID = 0L;

    private int bitField0_;

    public static final int FILLS_FIELD_NUMBER = 1;

    private List<Fill> fills_;

    public static final int STROKES_FIELD_NUMBER = 2;

    private List<Stroke> strokes_;

    public static final int EFFECTS_FIELD_NUMBER = 3;

    private Effects effects_;

    public static final int ALPHA_FIELD_NUMBER = 4;

    private float alpha_;

    public static final int BLUR_FIELD_NUMBER = 5;

    private Blur blur_;

    public static final int BLEND_FIELD_NUMBER = 6;

    private int blend_;

    public static final int STYLEREF_FIELD_NUMBER = 7;

    private StyleReferenceDetails styleRef_;

    private byte memoizedIsInitialized = -1;

    private TextLayerProperties(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    private TextLayerProperties() {
      this.fills_ = Collections.emptyList();
      this.strokes_ = Collections.emptyList();
      this.blend_ = 0;
    }

    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new TextLayerProperties();
    }

    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return TextLayerPropertiesProto.internal_static_com_zoho_shapes_TextLayerProperties_descriptor;
    }

    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      GeneratedMessageV3.FieldAccessorTable table = TextLayerPropertiesProto.internal_static_com_zoho_shapes_TextLayerProperties_fieldAccessorTable;
      table.ensureFieldAccessorsInitialized(TextLayerProperties.class, Builder.class);
      return table;
    }

    private TextLayerProperties(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null)
        throw new NullPointerException(); 
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              continue;
            case 10:
              if ((mutable_bitField0_ & 0x1) == 0) {
                this.fills_ = new ArrayList<>();
                mutable_bitField0_ |= 0x1;
              } 
              this.fills_.add(input.readMessage(Fill.parser(), extensionRegistry));
              continue;
            case 18:
              if ((mutable_bitField0_ & 0x2) == 0) {
                this.strokes_ = new ArrayList<>();
                mutable_bitField0_ |= 0x2;
              } 
              this.strokes_.add(input.readMessage(Stroke.parser(), extensionRegistry));
              continue;
            case 26:
              Effects.Builder subBuilder = null;
              if ((this.bitField0_ & 0x1) != 0)
                subBuilder = this.effects_.toBuilder(); 
              this.effects_ = input.<Effects>readMessage(Effects.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(this.effects_);
                this.effects_ = subBuilder.buildPartial();
              } 
              this.bitField0_ |= 0x1;
              continue;
            case 37:
              this.bitField0_ |= 0x2;
              this.alpha_ = input.readFloat();
              continue;
            case 42:
              Blur.Builder subBuilder2 = null;
              if ((this.bitField0_ & 0x4) != 0)
                subBuilder2 = this.blur_.toBuilder(); 
              this.blur_ = input.<Blur>readMessage(Blur.parser(), extensionRegistry);
              if (subBuilder2 != null) {
                subBuilder2.mergeFrom(this.blur_);
                this.blur_ = subBuilder2.buildPartial();
              } 
              this.bitField0_ |= 0x4;
              continue;
            case 48:
              int rawValue = input.readEnum();
              this.bitField0_ |= 0x8;
              this.blend_ = rawValue;
              continue;
            case 58:
              StyleReferenceDetails.Builder subBuilder3 = null;
              if ((this.bitField0_ & 0x10) != 0)
                subBuilder3 = this.styleRef_.toBuilder(); 
              this.styleRef_ = input.<StyleReferenceDetails>readMessage(StyleReferenceDetails.parser(), extensionRegistry);
              if (subBuilder3 != null) {
                subBuilder3.mergeFrom(this.styleRef_);
                this.styleRef_ = subBuilder3.buildPartial();
              } 
              this.bitField0_ |= 0x10;
              continue;
          } 
          if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
            done = true; 
        } 
      } catch (InvalidProtocolBufferException e) {
        e.unfinishedMessage = this;
        throw e;
      } catch (IOException e) {
        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
        wrapped.unfinishedMessage = this;
        throw wrapped;
      } finally {
        if ((mutable_bitField0_ & 0x1) != 0)
          this.fills_ = Collections.unmodifiableList(this.fills_); 
        if ((mutable_bitField0_ & 0x2) != 0)
          this.strokes_ = Collections.unmodifiableList(this.strokes_); 
        this.unknownFields = unknownFields.build_2();
        makeExtensionsImmutable();
      } 
    }

    public List<Fill> getFillsList() {
      return this.fills_;
    }

    public List<? extends FillOrBuilder> getFillsOrBuilderList() {
      return (List)this.fills_;
    }

    public int getFillsCount() {
      return this.fills_.size();
    }

    public Fill getFills(int index) {
      return this.fills_.get(index);
    }

    public FillOrBuilder getFillsOrBuilder(int index) {
      return this.fills_.get(index);
    }

    public List<Stroke> getStrokesList() {
      return this.strokes_;
    }

    public List<? extends StrokeOrBuilder> getStrokesOrBuilderList() {
      return (List)this.strokes_;
    }

    public int getStrokesCount() {
      return this.strokes_.size();
    }

    public Stroke getStrokes(int index) {
      return this.strokes_.get(index);
    }

    public StrokeOrBuilder getStrokesOrBuilder(int index) {
      return this.strokes_.get(index);
    }

    public boolean hasEffects() {
      return ((this.bitField0_ & 0x1) != 0);
    }

    public Effects getEffects() {
      return (this.effects_ == null) ? Effects.getDefaultInstance() : this.effects_;
    }

    public EffectsOrBuilder getEffectsOrBuilder() {
      return (this.effects_ == null) ? Effects.getDefaultInstance() : this.effects_;
    }

    public boolean hasAlpha() {
      return ((this.bitField0_ & 0x2) != 0);
    }

    public float getAlpha() {
      return this.alpha_;
    }

    public boolean hasBlur() {
      return ((this.bitField0_ & 0x4) != 0);
    }

    public Blur getBlur() {
      return (this.blur_ == null) ? Blur.getDefaultInstance() : this.blur_;
    }

    public BlurOrBuilder getBlurOrBuilder() {
      return (this.blur_ == null) ? Blur.getDefaultInstance() : this.blur_;
    }

    public boolean hasBlend() {
      return ((this.bitField0_ & 0x8) != 0);
    }

    public int getBlendValue() {
      return this.blend_;
    }

    public ShapeField.BlendMode getBlend() {
      ShapeField.BlendMode result = ShapeField.BlendMode.valueOf(this.blend_);
      return (result == null) ? ShapeField.BlendMode.UNRECOGNIZED : result;
    }

    public boolean hasStyleRef() {
      return ((this.bitField0_ & 0x10) != 0);
    }

    public StyleReferenceDetails getStyleRef() {
      return (this.styleRef_ == null) ? StyleReferenceDetails.getDefaultInstance() : this.styleRef_;
    }

    public StyleReferenceDetailsOrBuilder getStyleRefOrBuilder() {
      return (this.styleRef_ == null) ? StyleReferenceDetails.getDefaultInstance() : this.styleRef_;
    }

    public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1)
        return true; 
      if (isInitialized == 0)
        return false; 
      for (int i = 0; i < getFillsCount(); i++) {
        if (!getFills(i).isInitialized()) {
          this.memoizedIsInitialized = 0;
          return false;
        } 
      }
      for (int j = 0; j < getStrokesCount(); j++) {
        if (!getStrokes(j).isInitialized()) {
          this.memoizedIsInitialized = 0;
          return false;
        } 
      }
      if (hasEffects() && !getEffects().isInitialized()) {
        this.memoizedIsInitialized = 0;
        return false;
      } 
      this.memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
      for (int i = 0; i < this.fills_.size(); i++)
        output.writeMessage(1, this.fills_.get(i)); 
      for (int j = 0; j < this.strokes_.size(); j++)
        output.writeMessage(2, this.strokes_.get(j)); 
      if ((this.bitField0_ & 0x1) != 0)
        output.writeMessage(3, getEffects()); 
      if ((this.bitField0_ & 0x2) != 0)
        output.writeFloat(4, this.alpha_); 
      if ((this.bitField0_ & 0x4) != 0)
        output.writeMessage(5, getBlur()); 
      if ((this.bitField0_ & 0x8) != 0)
        output.writeInt32(6, this.blend_); 
      if ((this.bitField0_ & 0x10) != 0)
        output.writeMessage(7, getStyleRef()); 
      this.unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
      int size = this.memoizedSize;
      if (size != -1)
        return size; 
      size = 0;
      for (int i = 0; i < this.fills_.size(); i++)
        size += CodedOutputStream.computeMessageSize(1, this.fills_.get(i)); 
      for (int j = 0; j < this.strokes_.size(); j++)
        size += CodedOutputStream.computeMessageSize(2, this.strokes_.get(j)); 
      if ((this.bitField0_ & 0x1) != 0)
        size += CodedOutputStream.computeMessageSize(3, getEffects()); 
      if ((this.bitField0_ & 0x2) != 0)
        size += CodedOutputStream.computeFloatSize(4); 
      if ((this.bitField0_ & 0x4) != 0)
        size += CodedOutputStream.computeMessageSize(5, getBlur()); 
      if ((this.bitField0_ & 0x8) != 0)
        size += CodedOutputStream.computeEnumSize(6, this.blend_); 
      if ((this.bitField0_ & 0x10) != 0)
        size += CodedOutputStream.computeMessageSize(7, getStyleRef()); 
      size += this.unknownFields.getSerializedSize();
      this.memoizedSize = size;
      return size;
    }

    public boolean equals(Object obj) {
      if (obj == this)
        return true; 
      if (!(obj instanceof TextLayerProperties))
        return super.equals(obj); 
      TextLayerProperties other = (TextLayerProperties)obj;
      if (!getFillsList().equals(other.getFillsList()))
        return false; 
      if (!getStrokesList().equals(other.getStrokesList()))
        return false; 
      if (hasEffects() != other.hasEffects())
        return false; 
      if (hasEffects() && 
        
        !getEffects().equals(other.getEffects()))
        return false; 
      if (hasAlpha() != other.hasAlpha())
        return false; 
      if (hasAlpha() && 
        
        Float.floatToIntBits(getAlpha()) != 
        Float.floatToIntBits(other.getAlpha()))
        return false; 
      if (hasBlur() != other.hasBlur())
        return false; 
      if (hasBlur() && 
        
        !getBlur().equals(other.getBlur()))
        return false; 
      if (hasBlend() != other.hasBlend())
        return false; 
      if (hasBlend() && this.blend_ != other.blend_)
        return false; 
      if (hasStyleRef() != other.hasStyleRef())
        return false; 
      if (hasStyleRef() && 
        
        !getStyleRef().equals(other.getStyleRef()))
        return false; 
      if (!this.unknownFields.equals(other.unknownFields))
        return false; 
      return true;
    }

    public int hashCode() {
      int hash = this.memoizedHashCode;
      if (hash != 0)
        return hash; 
      hash = 41;
      hash = 19 * hash + getDescriptor().hashCode();
      if (getFillsCount() > 0) {
        hash = 37 * hash + 1;
        hash = 53 * hash + getFillsList().hashCode();
      } 
      if (getStrokesCount() > 0) {
        hash = 37 * hash + 2;
        hash = 53 * hash + getStrokesList().hashCode();
      } 
      if (hasEffects()) {
        hash = 37 * hash + 3;
        hash = 53 * hash + getEffects().hashCode();
      } 
      if (hasAlpha()) {
        hash = 37 * hash + 4;
        hash = 53 * hash + Float.floatToIntBits(getAlpha());
      } 
      if (hasBlur()) {
        hash = 37 * hash + 5;
        hash = 53 * hash + getBlur().hashCode();
      } 
      if (hasBlend()) {
        hash = 37 * hash + 6;
        hash = 53 * hash + this.blend_;
      } 
      if (hasStyleRef()) {
        hash = 37 * hash + 7;
        hash = 53 * hash + getStyleRef().hashCode();
      } 
      hash = 29 * hash + this.unknownFields.hashCode();
      this.memoizedHashCode = hash;
      return hash;
    }

    public static TextLayerProperties parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return (TextLayerProperties)PARSER.parseFrom(data);
    }

    public static TextLayerProperties parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (TextLayerProperties)PARSER.parseFrom(data, extensionRegistry);
    }

    public static TextLayerProperties parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (TextLayerProperties)PARSER.parseFrom(data);
    }

    public static TextLayerProperties parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (TextLayerProperties)PARSER.parseFrom(data, extensionRegistry);
    }

    public static TextLayerProperties parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (TextLayerProperties)PARSER.parseFrom(data);
    }

    public static TextLayerProperties parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (TextLayerProperties)PARSER.parseFrom(data, extensionRegistry);
    }

    public static TextLayerProperties parseFrom(InputStream input) throws IOException {
      return (TextLayerProperties)GeneratedMessageV3.<TextLayerProperties>parseWithIOException(PARSER, input);
    }

    public static TextLayerProperties parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (TextLayerProperties)GeneratedMessageV3.<TextLayerProperties>parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static TextLayerProperties parseDelimitedFrom(InputStream input) throws IOException {
      return (TextLayerProperties)GeneratedMessageV3.<TextLayerProperties>parseDelimitedWithIOException(PARSER, input);
    }

    public static TextLayerProperties parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (TextLayerProperties)GeneratedMessageV3.<TextLayerProperties>parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static TextLayerProperties parseFrom(CodedInputStream input) throws IOException {
      return (TextLayerProperties)GeneratedMessageV3.<TextLayerProperties>parseWithIOException(PARSER, input);
    }

    public static TextLayerProperties parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (TextLayerProperties)GeneratedMessageV3.<TextLayerProperties>parseWithIOException(PARSER, input, extensionRegistry);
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

    public static Builder newBuilder(TextLayerProperties prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public Builder toBuilder() {
      return (this == DEFAULT_INSTANCE) ? 
        new Builder() : 
        (new Builder()).mergeFrom(this);
    }

    public MessageLite.Builder toBuilder_2() {
      return toBuilder();
    }

    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements TextLayerPropertiesProto.TextLayerPropertiesOrBuilder {
      private int bitField0_;

      private List<Fill> fills_ = Collections.emptyList();

      private RepeatedFieldBuilderV3<Fill, Fill.Builder, FillOrBuilder> fillsBuilder_;

      private List<Stroke> strokes_ = Collections.emptyList();

      private RepeatedFieldBuilderV3<Stroke, Stroke.Builder, StrokeOrBuilder> strokesBuilder_;

      private Effects effects_;

      private SingleFieldBuilderV3<Effects, Effects.Builder, EffectsOrBuilder> effectsBuilder_;

      private float alpha_;

      private Blur blur_;

      private SingleFieldBuilderV3<Blur, Blur.Builder, BlurOrBuilder> blurBuilder_;

      private int blend_ = 0;

      private StyleReferenceDetails styleRef_;

      private SingleFieldBuilderV3<StyleReferenceDetails, StyleReferenceDetails.Builder, StyleReferenceDetailsOrBuilder> styleRefBuilder_;

      public static final Descriptors.Descriptor getDescriptor() {
        return TextLayerPropertiesProto.internal_static_com_zoho_shapes_TextLayerProperties_descriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessageV3.FieldAccessorTable table = TextLayerPropertiesProto.internal_static_com_zoho_shapes_TextLayerProperties_fieldAccessorTable;
        table.ensureFieldAccessorsInitialized(TextLayerProperties.class, Builder.class);
        return table;
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
        if (TextLayerProperties.alwaysUseFieldBuilders) {
          getFillsFieldBuilder();
          getStrokesFieldBuilder();
          getEffectsFieldBuilder();
          getBlurFieldBuilder();
          getStyleRefFieldBuilder();
        } 
      }

      public Builder clear() {
        super.clear();
        if (this.fillsBuilder_ == null) {
          this.fills_ = Collections.emptyList();
          this.bitField0_ &= 0xFFFFFFFE;
        } else {
          this.fillsBuilder_.clear();
        } 
        if (this.strokesBuilder_ == null) {
          this.strokes_ = Collections.emptyList();
          this.bitField0_ &= 0xFFFFFFFD;
        } else {
          this.strokesBuilder_.clear();
        } 
        if (this.effectsBuilder_ == null) {
          this.effects_ = null;
        } else {
          this.effectsBuilder_.clear$2();
        } 
        this.bitField0_ &= 0xFFFFFFFB;
        this.alpha_ = 0.0F;
        this.bitField0_ &= 0xFFFFFFF7;
        if (this.blurBuilder_ == null) {
          this.blur_ = null;
        } else {
          this.blurBuilder_.clear$2();
        } 
        this.bitField0_ &= 0xFFFFFFEF;
        this.blend_ = 0;
        this.bitField0_ &= 0xFFFFFFDF;
        if (this.styleRefBuilder_ == null) {
          this.styleRef_ = null;
        } else {
          this.styleRefBuilder_.clear$2();
        } 
        this.bitField0_ &= 0xFFFFFFBF;
        return this;
      }

      public MessageLite.Builder clear_2() {
        return clear();
      }

      public Descriptors.Descriptor getDescriptorForType() {
        return TextLayerPropertiesProto.internal_static_com_zoho_shapes_TextLayerProperties_descriptor;
      }

      public MessageLite getDefaultInstanceForType() {
        return getDefaultInstanceForType_2();
      }

      public TextLayerPropertiesProto.TextLayerProperties getDefaultInstanceForType_2() {
        return TextLayerPropertiesProto.TextLayerProperties.getDefaultInstance();
      }

      public TextLayerPropertiesProto.TextLayerProperties build() {
        TextLayerPropertiesProto.TextLayerProperties result = buildPartial();
        if (!result.isInitialized())
          throw AbstractMessage.Builder.newUninitializedMessageException(result); 
        return result;
      }

      public MessageLite build_2() {
        return build();
      }

      public TextLayerPropertiesProto.TextLayerProperties buildPartial() {
        TextLayerPropertiesProto.TextLayerProperties result = new TextLayerPropertiesProto.TextLayerProperties(this);
        int from_bitField0_ = this.bitField0_;
        int to_bitField0_ = 0;
        if (this.fillsBuilder_ == null) {
          if ((this.bitField0_ & 0x1) != 0) {
            this.fills_ = Collections.unmodifiableList(this.fills_);
            this.bitField0_ &= 0xFFFFFFFE;
          } 
          result.fills_ = this.fills_;
        } else {
          result.fills_ = this.fillsBuilder_.build();
        } 
        if (this.strokesBuilder_ == null) {
          if ((this.bitField0_ & 0x2) != 0) {
            this.strokes_ = Collections.unmodifiableList(this.strokes_);
            this.bitField0_ &= 0xFFFFFFFD;
          } 
          result.strokes_ = this.strokes_;
        } else {
          result.strokes_ = this.strokesBuilder_.build();
        } 
        if ((from_bitField0_ & 0x4) != 0) {
          if (this.effectsBuilder_ == null) {
            result.effects_ = this.effects_;
          } else {
            result.effects_ = this.effectsBuilder_.build();
          } 
          to_bitField0_ |= 0x1;
        } 
        if ((from_bitField0_ & 0x8) != 0) {
          result.alpha_ = this.alpha_;
          to_bitField0_ |= 0x2;
        } 
        if ((from_bitField0_ & 0x10) != 0) {
          if (this.blurBuilder_ == null) {
            result.blur_ = this.blur_;
          } else {
            result.blur_ = this.blurBuilder_.build();
          } 
          to_bitField0_ |= 0x4;
        } 
        if ((from_bitField0_ & 0x20) != 0)
          to_bitField0_ |= 0x8; 
        result.blend_ = this.blend_;
        if ((from_bitField0_ & 0x40) != 0) {
          if (this.styleRefBuilder_ == null) {
            result.styleRef_ = this.styleRef_;
          } else {
            result.styleRef_ = this.styleRefBuilder_.build();
          } 
          to_bitField0_ |= 0x10;
        } 
        result.bitField0_ = to_bitField0_;
        onBuilt();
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

      public Builder mergeFrom(Message message) {
        if (message instanceof TextLayerPropertiesProto.TextLayerProperties)
          return mergeFrom((TextLayerPropertiesProto.TextLayerProperties)message); 
        super.mergeFrom(message);
        return this;
      }

      public Builder mergeFrom(TextLayerPropertiesProto.TextLayerProperties other) {
        if (other == TextLayerPropertiesProto.TextLayerProperties.getDefaultInstance())
          return this; 
        if (this.fillsBuilder_ == null) {
          if (!other.fills_.isEmpty()) {
            if (this.fills_.isEmpty()) {
              this.fills_ = other.fills_;
              this.bitField0_ &= 0xFFFFFFFE;
            } else {
              ensureFillsIsMutable();
              this.fills_.addAll(other.fills_);
            } 
            onChanged();
          } 
        } else if (!other.fills_.isEmpty()) {
          if (this.fillsBuilder_.messages.isEmpty()) {
            this.fillsBuilder_.parent = null;
            this.fillsBuilder_ = null;
            this.fills_ = other.fills_;
            this.bitField0_ &= 0xFFFFFFFE;
            this.fillsBuilder_ = TextLayerPropertiesProto.TextLayerProperties.alwaysUseFieldBuilders ? getFillsFieldBuilder() : null;
          } else {
            this.fillsBuilder_.addAllMessages$1(other.fills_);
          } 
        } 
        if (this.strokesBuilder_ == null) {
          if (!other.strokes_.isEmpty()) {
            if (this.strokes_.isEmpty()) {
              this.strokes_ = other.strokes_;
              this.bitField0_ &= 0xFFFFFFFD;
            } else {
              ensureStrokesIsMutable();
              this.strokes_.addAll(other.strokes_);
            } 
            onChanged();
          } 
        } else if (!other.strokes_.isEmpty()) {
          if (this.strokesBuilder_.messages.isEmpty()) {
            this.strokesBuilder_.parent = null;
            this.strokesBuilder_ = null;
            this.strokes_ = other.strokes_;
            this.bitField0_ &= 0xFFFFFFFD;
            this.strokesBuilder_ = TextLayerPropertiesProto.TextLayerProperties.alwaysUseFieldBuilders ? getStrokesFieldBuilder() : null;
          } else {
            this.strokesBuilder_.addAllMessages$1(other.strokes_);
          } 
        } 
        if (other.hasEffects())
          mergeEffects(other.getEffects()); 
        if (other.hasAlpha())
          setAlpha(other.getAlpha()); 
        if (other.hasBlur())
          mergeBlur(other.getBlur()); 
        if (other.hasBlend())
          setBlend(other.getBlend()); 
        if (other.hasStyleRef())
          mergeStyleRef(other.getStyleRef()); 
        mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      public final boolean isInitialized() {
        for (int i = 0; i < getFillsCount(); i++) {
          if (!getFills(i).isInitialized())
            return false; 
        } 
        for (int j = 0; j < getStrokesCount(); j++) {
          if (!getStrokes(j).isInitialized())
            return false; 
        } 
        if (hasEffects() && !getEffects().isInitialized())
          return false; 
        return true;
      }

      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        TextLayerPropertiesProto.TextLayerProperties parsedMessage = null;
        try {
          parsedMessage = (TextLayerPropertiesProto.TextLayerProperties)TextLayerPropertiesProto.TextLayerProperties.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (TextLayerPropertiesProto.TextLayerProperties)e.unfinishedMessage;
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null)
            mergeFrom(parsedMessage); 
        } 
        return this;
      }

      public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(input, extensionRegistry);
      }

      private void ensureFillsIsMutable() {
        if ((this.bitField0_ & 0x1) == 0) {
          this.fills_ = new ArrayList<>(this.fills_);
          this.bitField0_ |= 0x1;
        } 
      }

      public List<Fill> getFillsList() {
        if (this.fillsBuilder_ == null)
          return Collections.unmodifiableList(this.fills_); 
        return this.fillsBuilder_.getMessageList();
      }

      public int getFillsCount() {
        if (this.fillsBuilder_ == null)
          return this.fills_.size(); 
        return this.fillsBuilder_.messages.size();
      }

      public Fill getFills(int index) {
        if (this.fillsBuilder_ == null)
          return this.fills_.get(index); 
        return (Fill)this.fillsBuilder_.getMessage(index, false);
      }

      public Builder setFills(int index, Fill value) {
        if (this.fillsBuilder_ == null) {
          if (value == null)
            throw new NullPointerException(); 
          ensureFillsIsMutable();
          this.fills_.set(index, value);
          onChanged();
        } else {
          this.fillsBuilder_.setMessage(index, value);
        } 
        return this;
      }

      public Builder setFills(int index, Fill.Builder builderForValue) {
        if (this.fillsBuilder_ == null) {
          ensureFillsIsMutable();
          this.fills_.set(index, builderForValue.build());
          onChanged();
        } else {
          this.fillsBuilder_.setMessage(index, builderForValue.build());
        } 
        return this;
      }

      public Builder addFills(Fill value) {
        if (this.fillsBuilder_ == null) {
          if (value == null)
            throw new NullPointerException(); 
          ensureFillsIsMutable();
          this.fills_.add(value);
          onChanged();
        } else {
          this.fillsBuilder_.addMessage(value);
        } 
        return this;
      }

      public Builder addFills(int index, Fill value) {
        if (this.fillsBuilder_ == null) {
          if (value == null)
            throw new NullPointerException(); 
          ensureFillsIsMutable();
          this.fills_.add(index, value);
          onChanged();
        } else {
          this.fillsBuilder_.addMessage(index, value);
        } 
        return this;
      }

      public Builder addFills(Fill.Builder builderForValue) {
        if (this.fillsBuilder_ == null) {
          ensureFillsIsMutable();
          this.fills_.add(builderForValue.build());
          onChanged();
        } else {
          this.fillsBuilder_.addMessage(builderForValue.build());
        } 
        return this;
      }

      public Builder addFills(int index, Fill.Builder builderForValue) {
        if (this.fillsBuilder_ == null) {
          ensureFillsIsMutable();
          this.fills_.add(index, builderForValue.build());
          onChanged();
        } else {
          this.fillsBuilder_.addMessage(index, builderForValue.build());
        } 
        return this;
      }

      public Builder addAllFills(Iterable<? extends Fill> values) {
        if (this.fillsBuilder_ == null) {
          ensureFillsIsMutable();
          AbstractMessageLite.Builder.addAll(values, this.fills_);
          onChanged();
        } else {
          this.fillsBuilder_.addAllMessages$1(values);
        } 
        return this;
      }

      public Builder clearFills() {
        if (this.fillsBuilder_ == null) {
          this.fills_ = Collections.emptyList();
          this.bitField0_ &= 0xFFFFFFFE;
          onChanged();
        } else {
          this.fillsBuilder_.clear();
        } 
        return this;
      }

      public Builder removeFills(int index) {
        if (this.fillsBuilder_ == null) {
          ensureFillsIsMutable();
          this.fills_.remove(index);
          onChanged();
        } else {
          this.fillsBuilder_.remove(index);
        } 
        return this;
      }

      public Fill.Builder getFillsBuilder(int index) {
        return (Fill.Builder)getFillsFieldBuilder().getBuilder(index);
      }

      public FillOrBuilder getFillsOrBuilder(int index) {
        if (this.fillsBuilder_ == null)
          return this.fills_.get(index); 
        return this.fillsBuilder_.getMessageOrBuilder(index);
      }

      public List<? extends FillOrBuilder> getFillsOrBuilderList() {
        if (this.fillsBuilder_ != null)
          return this.fillsBuilder_.getMessageOrBuilderList(); 
        return Collections.unmodifiableList(this.fills_);
      }

      public Fill.Builder addFillsBuilder() {
        return (Fill.Builder)getFillsFieldBuilder().addBuilder(Fill
            .getDefaultInstance());
      }

      public Fill.Builder addFillsBuilder(int index) {
        return (Fill.Builder)getFillsFieldBuilder().addBuilder(index, Fill
            .getDefaultInstance());
      }

      public List<Fill.Builder> getFillsBuilderList() {
        return getFillsFieldBuilder().getBuilderList();
      }

      private RepeatedFieldBuilderV3<Fill, Fill.Builder, FillOrBuilder> getFillsFieldBuilder() {
        if (this.fillsBuilder_ == null) {
          this.fillsBuilder_ = new RepeatedFieldBuilderV3<>(this.fills_, ((this.bitField0_ & 0x1) != 0), 
              
              getParentForChildren(), 
              isClean());
          this.fills_ = null;
        } 
        return this.fillsBuilder_;
      }

      private void ensureStrokesIsMutable() {
        if ((this.bitField0_ & 0x2) == 0) {
          this.strokes_ = new ArrayList<>(this.strokes_);
          this.bitField0_ |= 0x2;
        } 
      }

      public List<Stroke> getStrokesList() {
        if (this.strokesBuilder_ == null)
          return Collections.unmodifiableList(this.strokes_); 
        return this.strokesBuilder_.getMessageList();
      }

      public int getStrokesCount() {
        if (this.strokesBuilder_ == null)
          return this.strokes_.size(); 
        return this.strokesBuilder_.messages.size();
      }

      public Stroke getStrokes(int index) {
        if (this.strokesBuilder_ == null)
          return this.strokes_.get(index); 
        return (Stroke)this.strokesBuilder_.getMessage(index, false);
      }

      public Builder setStrokes(int index, Stroke value) {
        if (this.strokesBuilder_ == null) {
          if (value == null)
            throw new NullPointerException(); 
          ensureStrokesIsMutable();
          this.strokes_.set(index, value);
          onChanged();
        } else {
          this.strokesBuilder_.setMessage(index, value);
        } 
        return this;
      }

      public Builder setStrokes(int index, Stroke.Builder builderForValue) {
        if (this.strokesBuilder_ == null) {
          ensureStrokesIsMutable();
          this.strokes_.set(index, builderForValue.build());
          onChanged();
        } else {
          this.strokesBuilder_.setMessage(index, builderForValue.build());
        } 
        return this;
      }

      public Builder addStrokes(Stroke value) {
        if (this.strokesBuilder_ == null) {
          if (value == null)
            throw new NullPointerException(); 
          ensureStrokesIsMutable();
          this.strokes_.add(value);
          onChanged();
        } else {
          this.strokesBuilder_.addMessage(value);
        } 
        return this;
      }

      public Builder addStrokes(int index, Stroke value) {
        if (this.strokesBuilder_ == null) {
          if (value == null)
            throw new NullPointerException(); 
          ensureStrokesIsMutable();
          this.strokes_.add(index, value);
          onChanged();
        } else {
          this.strokesBuilder_.addMessage(index, value);
        } 
        return this;
      }

      public Builder addStrokes(Stroke.Builder builderForValue) {
        if (this.strokesBuilder_ == null) {
          ensureStrokesIsMutable();
          this.strokes_.add(builderForValue.build());
          onChanged();
        } else {
          this.strokesBuilder_.addMessage(builderForValue.build());
        } 
        return this;
      }

      public Builder addStrokes(int index, Stroke.Builder builderForValue) {
        if (this.strokesBuilder_ == null) {
          ensureStrokesIsMutable();
          this.strokes_.add(index, builderForValue.build());
          onChanged();
        } else {
          this.strokesBuilder_.addMessage(index, builderForValue.build());
        } 
        return this;
      }

      public Builder addAllStrokes(Iterable<? extends Stroke> values) {
        if (this.strokesBuilder_ == null) {
          ensureStrokesIsMutable();
          AbstractMessageLite.Builder.addAll(values, this.strokes_);
          onChanged();
        } else {
          this.strokesBuilder_.addAllMessages$1(values);
        } 
        return this;
      }

      public Builder clearStrokes() {
        if (this.strokesBuilder_ == null) {
          this.strokes_ = Collections.emptyList();
          this.bitField0_ &= 0xFFFFFFFD;
          onChanged();
        } else {
          this.strokesBuilder_.clear();
        } 
        return this;
      }

      public Builder removeStrokes(int index) {
        if (this.strokesBuilder_ == null) {
          ensureStrokesIsMutable();
          this.strokes_.remove(index);
          onChanged();
        } else {
          this.strokesBuilder_.remove(index);
        } 
        return this;
      }

      public Stroke.Builder getStrokesBuilder(int index) {
        return (Stroke.Builder)getStrokesFieldBuilder().getBuilder(index);
      }

      public StrokeOrBuilder getStrokesOrBuilder(int index) {
        if (this.strokesBuilder_ == null)
          return this.strokes_.get(index); 
        return this.strokesBuilder_.getMessageOrBuilder(index);
      }

      public List<? extends StrokeOrBuilder> getStrokesOrBuilderList() {
        if (this.strokesBuilder_ != null)
          return this.strokesBuilder_.getMessageOrBuilderList(); 
        return Collections.unmodifiableList(this.strokes_);
      }

      public Stroke.Builder addStrokesBuilder() {
        return (Stroke.Builder)getStrokesFieldBuilder().addBuilder(Stroke
            .getDefaultInstance());
      }

      public Stroke.Builder addStrokesBuilder(int index) {
        return (Stroke.Builder)getStrokesFieldBuilder().addBuilder(index, Stroke
            .getDefaultInstance());
      }

      public List<Stroke.Builder> getStrokesBuilderList() {
        return getStrokesFieldBuilder().getBuilderList();
      }

      private RepeatedFieldBuilderV3<Stroke, Stroke.Builder, StrokeOrBuilder> getStrokesFieldBuilder() {
        if (this.strokesBuilder_ == null) {
          this.strokesBuilder_ = new RepeatedFieldBuilderV3<>(this.strokes_, ((this.bitField0_ & 0x2) != 0), 
              
              getParentForChildren(), 
              isClean());
          this.strokes_ = null;
        } 
        return this.strokesBuilder_;
      }

      public boolean hasEffects() {
        return ((this.bitField0_ & 0x4) != 0);
      }

      public Effects getEffects() {
        if (this.effectsBuilder_ == null)
          return (this.effects_ == null) ? Effects.getDefaultInstance() : this.effects_; 
        return (Effects)this.effectsBuilder_.getMessage$1();
      }

      public Builder setEffects(Effects value) {
        if (this.effectsBuilder_ == null) {
          if (value == null)
            throw new NullPointerException(); 
          this.effects_ = value;
          onChanged();
        } else {
          this.effectsBuilder_.setMessage(value);
        } 
        this.bitField0_ |= 0x4;
        return this;
      }

      public Builder setEffects(Effects.Builder builderForValue) {
        if (this.effectsBuilder_ == null) {
          this.effects_ = builderForValue.build();
          onChanged();
        } else {
          this.effectsBuilder_.setMessage(builderForValue.build());
        } 
        this.bitField0_ |= 0x4;
        return this;
      }

      public Builder mergeEffects(Effects value) {
        if (this.effectsBuilder_ == null) {
          if ((this.bitField0_ & 0x4) != 0 && this.effects_ != null && this.effects_ != Effects.getDefaultInstance()) {
            this.effects_ = Effects.newBuilder(this.effects_).mergeFrom(value).buildPartial();
          } else {
            this.effects_ = value;
          } 
          onChanged();
        } else {
          this.effectsBuilder_.mergeFrom(value);
        } 
        this.bitField0_ |= 0x4;
        return this;
      }

      public Builder clearEffects() {
        if (this.effectsBuilder_ == null) {
          this.effects_ = null;
          onChanged();
        } else {
          this.effectsBuilder_.clear$2();
        } 
        this.bitField0_ &= 0xFFFFFFFB;
        return this;
      }

      public Effects.Builder getEffectsBuilder() {
        this.bitField0_ |= 0x4;
        onChanged();
        return (Effects.Builder)getEffectsFieldBuilder().getBuilder();
      }

      public EffectsOrBuilder getEffectsOrBuilder() {
        if (this.effectsBuilder_ != null)
          return (EffectsOrBuilder)this.effectsBuilder_.getMessageOrBuilder(); 
        return (this.effects_ == null) ? 
          Effects.getDefaultInstance() : this.effects_;
      }

      private SingleFieldBuilderV3<Effects, Effects.Builder, EffectsOrBuilder> getEffectsFieldBuilder() {
        if (this.effectsBuilder_ == null) {
          this
            .effectsBuilder_ = new SingleFieldBuilderV3<>(getEffects(), getParentForChildren(), isClean());
          this.effects_ = null;
        } 
        return this.effectsBuilder_;
      }

      public boolean hasAlpha() {
        return ((this.bitField0_ & 0x8) != 0);
      }

      public float getAlpha() {
        return this.alpha_;
      }

      public Builder setAlpha(float value) {
        this.bitField0_ |= 0x8;
        this.alpha_ = value;
        onChanged();
        return this;
      }

      public Builder clearAlpha() {
        this.bitField0_ &= 0xFFFFFFF7;
        this.alpha_ = 0.0F;
        onChanged();
        return this;
      }

      public boolean hasBlur() {
        return ((this.bitField0_ & 0x10) != 0);
      }

      public Blur getBlur() {
        if (this.blurBuilder_ == null)
          return (this.blur_ == null) ? Blur.getDefaultInstance() : this.blur_; 
        return (Blur)this.blurBuilder_.getMessage$1();
      }

      public Builder setBlur(Blur value) {
        if (this.blurBuilder_ == null) {
          if (value == null)
            throw new NullPointerException(); 
          this.blur_ = value;
          onChanged();
        } else {
          this.blurBuilder_.setMessage(value);
        } 
        this.bitField0_ |= 0x10;
        return this;
      }

      public Builder setBlur(Blur.Builder builderForValue) {
        if (this.blurBuilder_ == null) {
          this.blur_ = builderForValue.build();
          onChanged();
        } else {
          this.blurBuilder_.setMessage(builderForValue.build());
        } 
        this.bitField0_ |= 0x10;
        return this;
      }

      public Builder mergeBlur(Blur value) {
        if (this.blurBuilder_ == null) {
          if ((this.bitField0_ & 0x10) != 0 && this.blur_ != null && this.blur_ != Blur.getDefaultInstance()) {
            this.blur_ = Blur.newBuilder(this.blur_).mergeFrom(value).buildPartial();
          } else {
            this.blur_ = value;
          } 
          onChanged();
        } else {
          this.blurBuilder_.mergeFrom(value);
        } 
        this.bitField0_ |= 0x10;
        return this;
      }

      public Builder clearBlur() {
        if (this.blurBuilder_ == null) {
          this.blur_ = null;
          onChanged();
        } else {
          this.blurBuilder_.clear$2();
        } 
        this.bitField0_ &= 0xFFFFFFEF;
        return this;
      }

      public Blur.Builder getBlurBuilder() {
        this.bitField0_ |= 0x10;
        onChanged();
        return (Blur.Builder)getBlurFieldBuilder().getBuilder();
      }

      public BlurOrBuilder getBlurOrBuilder() {
        if (this.blurBuilder_ != null)
          return (BlurOrBuilder)this.blurBuilder_.getMessageOrBuilder(); 
        return (this.blur_ == null) ? 
          Blur.getDefaultInstance() : this.blur_;
      }

      private SingleFieldBuilderV3<Blur, Blur.Builder, BlurOrBuilder> getBlurFieldBuilder() {
        if (this.blurBuilder_ == null) {
          this
            .blurBuilder_ = new SingleFieldBuilderV3<>(getBlur(), getParentForChildren(), isClean());
          this.blur_ = null;
        } 
        return this.blurBuilder_;
      }

      public boolean hasBlend() {
        return ((this.bitField0_ & 0x20) != 0);
      }

      public int getBlendValue() {
        return this.blend_;
      }

      public Builder setBlendValue(int value) {
        this.bitField0_ |= 0x20;
        this.blend_ = value;
        onChanged();
        return this;
      }

      public ShapeField.BlendMode getBlend() {
        ShapeField.BlendMode result = ShapeField.BlendMode.valueOf(this.blend_);
        return (result == null) ? ShapeField.BlendMode.UNRECOGNIZED : result;
      }

      public Builder setBlend(ShapeField.BlendMode value) {
        if (value == null)
          throw new NullPointerException(); 
        this.bitField0_ |= 0x20;
        this.blend_ = value.getNumber();
        onChanged();
        return this;
      }

      public Builder clearBlend() {
        this.bitField0_ &= 0xFFFFFFDF;
        this.blend_ = 0;
        onChanged();
        return this;
      }

      public boolean hasStyleRef() {
        return ((this.bitField0_ & 0x40) != 0);
      }

      public StyleReferenceDetails getStyleRef() {
        if (this.styleRefBuilder_ == null)
          return (this.styleRef_ == null) ? StyleReferenceDetails.getDefaultInstance() : this.styleRef_; 
        return (StyleReferenceDetails)this.styleRefBuilder_.getMessage$1();
      }

      public Builder setStyleRef(StyleReferenceDetails value) {
        if (this.styleRefBuilder_ == null) {
          if (value == null)
            throw new NullPointerException(); 
          this.styleRef_ = value;
          onChanged();
        } else {
          this.styleRefBuilder_.setMessage(value);
        } 
        this.bitField0_ |= 0x40;
        return this;
      }

      public Builder setStyleRef(StyleReferenceDetails.Builder builderForValue) {
        if (this.styleRefBuilder_ == null) {
          this.styleRef_ = builderForValue.build();
          onChanged();
        } else {
          this.styleRefBuilder_.setMessage(builderForValue.build());
        } 
        this.bitField0_ |= 0x40;
        return this;
      }

      public Builder mergeStyleRef(StyleReferenceDetails value) {
        if (this.styleRefBuilder_ == null) {
          if ((this.bitField0_ & 0x40) != 0 && this.styleRef_ != null && this.styleRef_ != StyleReferenceDetails
            
            .getDefaultInstance()) {
            this.styleRef_ = StyleReferenceDetails.newBuilder(this.styleRef_).mergeFrom(value).buildPartial();
          } else {
            this.styleRef_ = value;
          } 
          onChanged();
        } else {
          this.styleRefBuilder_.mergeFrom(value);
        } 
        this.bitField0_ |= 0x40;
        return this;
      }

      public Builder clearStyleRef() {
        if (this.styleRefBuilder_ == null) {
          this.styleRef_ = null;
          onChanged();
        } else {
          this.styleRefBuilder_.clear$2();
        } 
        this.bitField0_ &= 0xFFFFFFBF;
        return this;
      }

      public StyleReferenceDetails.Builder getStyleRefBuilder() {
        this.bitField0_ |= 0x40;
        onChanged();
        return (StyleReferenceDetails.Builder)getStyleRefFieldBuilder().getBuilder();
      }

      public StyleReferenceDetailsOrBuilder getStyleRefOrBuilder() {
        if (this.styleRefBuilder_ != null)
          return (StyleReferenceDetailsOrBuilder)this.styleRefBuilder_.getMessageOrBuilder(); 
        return (this.styleRef_ == null) ? 
          StyleReferenceDetails.getDefaultInstance() : this.styleRef_;
      }

      private SingleFieldBuilderV3<StyleReferenceDetails, StyleReferenceDetails.Builder, StyleReferenceDetailsOrBuilder> getStyleRefFieldBuilder() {
        if (this.styleRefBuilder_ == null) {
          this
            .styleRefBuilder_ = new SingleFieldBuilderV3<>(getStyleRef(), getParentForChildren(), isClean());
          this.styleRef_ = null;
        } 
        return this.styleRefBuilder_;
      }

      public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }
    }

    private static final TextLayerProperties DEFAULT_INSTANCE = new TextLayerProperties();

    public static TextLayerProperties getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<TextLayerProperties> PARSER = (Parser<TextLayerProperties>)new AbstractParser<TextLayerProperties>() {
        public TextLayerPropertiesProto.TextLayerProperties parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
          return new TextLayerPropertiesProto.TextLayerProperties(input, extensionRegistry);
        }
      };

    public static Parser<TextLayerProperties> parser() {
      return PARSER;
    }

    public Parser<TextLayerProperties> getParserForType() {
      return PARSER;
    }

    public MessageLite getDefaultInstanceForType() {
      return getDefaultInstanceForType_2();
    }

    public TextLayerProperties getDefaultInstanceForType_2() {
      return DEFAULT_INSTANCE;
    }
  }

  public static interface TextLayerPropertiesOrBuilder extends MessageOrBuilder {
    List<Fill> getFillsList();

    Fill getFills(int index);

    int getFillsCount();

    List<? extends FillOrBuilder> getFillsOrBuilderList();

    FillOrBuilder getFillsOrBuilder(int index);

    List<Stroke> getStrokesList();

    Stroke getStrokes(int index);

    int getStrokesCount();

    List<? extends StrokeOrBuilder> getStrokesOrBuilderList();

    StrokeOrBuilder getStrokesOrBuilder(int index);

    boolean hasEffects();

    Effects getEffects();

    EffectsOrBuilder getEffectsOrBuilder();

    boolean hasAlpha();

    float getAlpha();

    boolean hasBlur();

    Blur getBlur();

    BlurOrBuilder getBlurOrBuilder();

    boolean hasBlend();

    int getBlendValue();

    ShapeField.BlendMode getBlend();

    boolean hasStyleRef();

    StyleReferenceDetails getStyleRef();

    StyleReferenceDetailsOrBuilder getStyleRefOrBuilder();
  }
}
