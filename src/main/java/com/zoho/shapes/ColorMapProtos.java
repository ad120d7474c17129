package com.zoho.shapes;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ColorMapProtos
{
  private static Descriptors.FileDescriptor descriptor;
  private static final Descriptors.Descriptor internal_static_com_zoho_shapes_ColorMap_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_ColorMap_fieldAccessorTable;
  
  static
  {
    // serialized form of shapes/colormap.proto
    descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[] { "\n\u0015shapes/colormap.proto\u0012\u000fcom.zoho.shapes\"\u00c8\u0007\n\bColorMap\u0012>\n\u0003bg1\u0018\u0001 \u0002(\u000e2*.com.zoho.shapes.ColorMap.ColorSchemeIndex:\u0005DARK2\u0012?\n\u0003tx1\u0018\u0002 \u0002(\u000e2*.com.zoho.shapes.ColorMap.ColorSchemeIndex:\u0006LIGHT2\u00127\n\u0003bg2\u0018\u0003 \u0002(\u000e2*.com.zoho.shapes.ColorMap.ColorSchemeIndex\u0012?\n\u0003tx2\u0018\u0004 \u0002(\u000e2*.com.zoho.shapes.ColorMap.ColorSchemeIndex:\u0006LIGHT1\u0012?\n\u0002a1\u0018\u0005 \u0002(\u000e2*.com.zoho.shapes.ColorMap.ColorSchemeIndex:\u0007ACCENT1\u0012?\n\u0002a2\u0018\u0006 \u0002(\u000e2*.com.zoho.shapes.ColorMap.ColorSchemeIndex:\u0007ACCENT2\u0012?\n\u0002a3\u0018\u0007 \u0002(\u000e2*.com.zoho.shapes.ColorMap.ColorSchemeIndex:\u0007ACCENT3\u0012?\n\u0002a4\u0018\b \u0002(\u000e2*.com.zoho.shapes.ColorMap.ColorSchemeIndex:\u0007ACCENT4\u0012?\n\u0002a5\u0018\t \u0002(\u000e2*.com.zoho.shapes.ColorMap.ColorSchemeIndex:\u0007ACCENT5\u0012?\n\u0002a6\u0018\n \u0002(\u000e2*.com.zoho.shapes.ColorMap.ColorSchemeIndex:\u0007ACCENT6\u0012@\n\u0005hlink\u0018\u000b \u0002(\u000e2*.com.zoho.shapes.ColorMap.ColorSchemeIndex:\u0005HLINK\u0012L\n\u000bfollowhlink\u0018\f \u0002(\u000e2*.com.zoho.shapes.ColorMap.ColorSchemeIndex:\u000bFOLLOWHLINK\"\u00aa\u0001\n\u0010ColorSchemeIndex\u0012\t\n\u0005DARK1\u0010\0\u0012\n\n\u0006LIGHT1\u0010\u0001\u0012\t\n\u0005DARK2\u0010\u0002\u0012\n\n\u0006LIGHT2\u0010\u0003\u0012\u000b\n\u0007ACCENT1\u0010\u0004\u0012\u000b\n\u0007ACCENT2\u0010\u0005\u0012\u000b\n\u0007ACCENT3\u0010\u0006\u0012\u000b\n\u0007ACCENT4\u0010\u0007\u0012\u000b\n\u0007ACCENT5\u0010\b\u0012\u000b\n\u0007ACCENT6\u0010\t\u0012\t\n\u0005HLINK\u0010\n\u0012\u000f\n\u000bFOLLOWHLINK\u0010\u000bB!\n\u000fcom.zoho.shapesB\u000eColorMapProtos" }, new Descriptors.FileDescriptor[0]);
    internal_static_com_zoho_shapes_ColorMap_descriptor = getDescriptor().getMessageTypes().get(0);
    internal_static_com_zoho_shapes_ColorMap_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_shapes_ColorMap_descriptor, new String[] { "Bg1", "Tx1", "Bg2", "Tx2", "A1", "A2", "A3", "A4", "A5", "A6", "Hlink", "Followhlink" });
  }
  
  private ColorMapProtos() {}
  
  public static Descriptors.FileDescriptor getDescriptor()
  {
    return descriptor;
  }
  
  public static void registerAllExtensions(ExtensionRegistryLite paramExtensionRegistryLite) {}
  
  public static void registerAllExtensions(ExtensionRegistry paramExtensionRegistry)
  {
    registerAllExtensions((ExtensionRegistryLite)paramExtensionRegistry);
  }
  
  public static final class ColorMap extends GeneratedMessageV3 implements ColorMapProtos.ColorMapOrBuilder
  {
    private static final ColorMap DEFAULT_INSTANCE;
    @Deprecated
    public static final Parser<ColorMap> PARSER;
    public static final int A1_FIELD_NUMBER = 5;
    public static final int A2_FIELD_NUMBER = 6;
    public static final int A3_FIELD_NUMBER = 7;
    public static final int A4_FIELD_NUMBER = 8;
    public static final int A5_FIELD_NUMBER = 9;
    public static final int A6_FIELD_NUMBER = 10;
    public static final int BG1_FIELD_NUMBER = 1;
    public static final int BG2_FIELD_NUMBER = 3;
    public static final int FOLLOWHLINK_FIELD_NUMBER = 12;
    public static final int HLINK_FIELD_NUMBER = 11;
    public static final int TX1_FIELD_NUMBER = 2;
    public static final int TX2_FIELD_NUMBER = 4;
    private static final long serialVersionUID = 0L;
    private int a1_;
    private int a2_;
    private int a3_;
    private int a4_;
    private int a5_;
    private int a6_;
    private int bg1_;
    private int bg2_;
    private int bitField0_;
    private int followhlink_;
    private int hlink_;
    private byte memoizedIsInitialized;
    private int tx1_;
    private int tx2_;
    
    static
    {
      DEFAULT_INSTANCE = new ColorMap();
      PARSER = new AbstractParser<ColorMap>()
      {
        public ColorMap parsePartialFrom(CodedInputStream paramAnonymousCodedInputStream, ExtensionRegistryLite paramAnonymousExtensionRegistryLite)
          throws InvalidProtocolBufferException
        {
          return new ColorMap(paramAnonymousCodedInputStream, paramAnonymousExtensionRegistryLite);
        }
      };
    }
    
    private ColorMap()
    {
      this.memoizedIsInitialized = ((byte)-1);
      this.bg1_ = 2;
      this.tx1_ = 3;
      this.bg2_ = 0;
      this.tx2_ = 1;
      this.a1_ = 4;
      this.a2_ = 5;
      this.a3_ = 6;
      this.a4_ = 7;
      this.a5_ = 8;
      this.a6_ = 9;
      this.hlink_ = 10;
      this.followhlink_ = 11;
    }
    
    private ColorMap(GeneratedMessageV3.Builder<?> paramBuilder)
    {
      super(paramBuilder);
      this.memoizedIsInitialized = ((byte)-1);
    }
    
    private ColorMap(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
      throws InvalidProtocolBufferException
    {
      this();
      if (paramExtensionRegistryLite == null) {
        throw new NullPointerException();
      }
      UnknownFieldSet.Builder localBuilder = UnknownFieldSet.newBuilder();
      boolean done = false;
      try
      {
        while (!done)
        {
          int tag = paramCodedInputStream.readTag();
          int value;
          // enum numbers this version doesn't know are kept as unknown varint fields
          switch (tag)
          {
          case 0: 
            done = true;
            break;
          case 8: 
            value = paramCodedInputStream.readEnum();
            if (ColorSchemeIndex.valueOf(value) == null)
            {
              localBuilder.mergeVarintField(1, value);
            }
            else
            {
              this.bitField0_ |= 0x1;
              this.bg1_ = value;
            }
            break;
          case 16: 
            value = paramCodedInputStream.readEnum();
            if (ColorSchemeIndex.valueOf(value) == null)
            {
              localBuilder.mergeVarintField(2, value);
            }
            else
            {
              this.bitField0_ |= 0x2;
              this.tx1_ = value;
            }
            break;
          case 24: 
            value = paramCodedInputStream.readEnum();
            if (ColorSchemeIndex.valueOf(value) == null)
            {
              localBuilder.mergeVarintField(3, value);
            }
            else
            {
              this.bitField0_ |= 0x4;
              this.bg2_ = value;
            }
            break;
          case 32: 
            value = paramCodedInputStream.readEnum();
            if (ColorSchemeIndex.valueOf(value) == null)
            {
              localBuilder.mergeVarintField(4, value);
            }
            else
            {
              this.bitField0_ |= 0x8;
              this.tx2_ = value;
            }
            break;
          case 40: 
            value = paramCodedInputStream.readEnum();
            if (ColorSchemeIndex.valueOf(value) == null)
            {
              localBuilder.mergeVarintField(5, value);
            }
            else
            {
              this.bitField0_ |= 0x10;
              this.a1_ = value;
            }
            break;
          case 48: 
            value = paramCodedInputStream.readEnum();
            if (ColorSchemeIndex.valueOf(value) == null)
            {
              localBuilder.mergeVarintField(6, value);
            }
            else
            {
              this.bitField0_ |= 0x20;
              this.a2_ = value;
            }
            break;
          case 56: 
            value = paramCodedInputStream.readEnum();
            if (ColorSchemeIndex.valueOf(value) == null)
            {
              localBuilder.mergeVarintField(7, value);
            }
            else
            {
              this.bitField0_ |= 0x40;
              this.a3_ = value;
            }
            break;
          case 64: 
            value = paramCodedInputStream.readEnum();
            if (ColorSchemeIndex.valueOf(value) == null)
            {
              localBuilder.mergeVarintField(8, value);
            }
            else
            {
              this.bitField0_ |= 0x80;
              this.a4_ = value;
            }
            break;
          case 72: 
            value = paramCodedInputStream.readEnum();
            if (ColorSchemeIndex.valueOf(value) == null)
            {
              localBuilder.mergeVarintField(9, value);
            }
            else
            {
              this.bitField0_ |= 0x100;
              this.a5_ = value;
            }
            break;
          case 80: 
            value = paramCodedInputStream.readEnum();
            if (ColorSchemeIndex.valueOf(value) == null)
            {
              localBuilder.mergeVarintField(10, value);
            }
            else
            {
              this.bitField0_ |= 0x200;
              this.a6_ = value;
            }
            break;
          case 88: 
            value = paramCodedInputStream.readEnum();
            if (ColorSchemeIndex.valueOf(value) == null)
            {
              localBuilder.mergeVarintField(11, value);
            }
            else
            {
              this.bitField0_ |= 0x400;
              this.hlink_ = value;
            }
            break;
          case 96: 
            value = paramCodedInputStream.readEnum();
            if (ColorSchemeIndex.valueOf(value) == null)
            {
              localBuilder.mergeVarintField(12, value);
            }
            else
            {
              this.bitField0_ |= 0x800;
              this.followhlink_ = value;
            }
            break;
          default: 
            if (!parseUnknownField(paramCodedInputStream, localBuilder, paramExtensionRegistryLite, tag)) {
              done = true;
            }
            break;
          }
        }
      }
      catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
      {
        throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
      }
      catch (IOException localIOException)
      {
        throw new InvalidProtocolBufferException(localIOException).setUnfinishedMessage(this);
      }
      finally
      {
        this.unknownFields = localBuilder.build();
        makeExtensionsImmutable();
      }
    }
    
    public static ColorMap getDefaultInstance()
    {
      return DEFAULT_INSTANCE;
    }
    
    public static final Descriptors.Descriptor getDescriptor()
    {
      return ColorMapProtos.internal_static_com_zoho_shapes_ColorMap_descriptor;
    }
    
    public static Builder newBuilder()
    {
      return DEFAULT_INSTANCE.toBuilder();
    }
    
    public static Builder newBuilder(ColorMap paramColorMap)
    {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(paramColorMap);
    }
    
    public static ColorMap parseDelimitedFrom(InputStream paramInputStream)
      throws IOException
    {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, paramInputStream);
    }
    
    public static ColorMap parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
      throws IOException
    {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, paramInputStream, paramExtensionRegistryLite);
    }
    
    public static ColorMap parseFrom(ByteBuffer paramByteBuffer)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(paramByteBuffer);
    }
    
    public static ColorMap parseFrom(ByteBuffer paramByteBuffer, ExtensionRegistryLite paramExtensionRegistryLite)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(paramByteBuffer, paramExtensionRegistryLite);
    }
    
    public static ColorMap parseFrom(ByteString paramByteString)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(paramByteString);
    }
    
    public static ColorMap parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(paramByteString, paramExtensionRegistryLite);
    }
    
    public static ColorMap parseFrom(byte[] paramArrayOfByte)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(paramArrayOfByte);
    }
    
    public static ColorMap parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(paramArrayOfByte, paramExtensionRegistryLite);
    }
    
    public static ColorMap parseFrom(InputStream paramInputStream)
      throws IOException
    {
      return GeneratedMessageV3.parseWithIOException(PARSER, paramInputStream);
    }
    
    public static ColorMap parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
      throws IOException
    {
      return GeneratedMessageV3.parseWithIOException(PARSER, paramInputStream, paramExtensionRegistryLite);
    }
    
    public static ColorMap parseFrom(CodedInputStream paramCodedInputStream)
      throws IOException
    {
      return GeneratedMessageV3.parseWithIOException(PARSER, paramCodedInputStream);
    }
    
    public static ColorMap parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
      throws IOException
    {
      return GeneratedMessageV3.parseWithIOException(PARSER, paramCodedInputStream, paramExtensionRegistryLite);
    }
    
    public static Parser<ColorMap> parser()
    {
      return PARSER;
    }
    
    public boolean equals(Object paramObject)
    {
      if (paramObject == this) {
        return true;
      }
      if (!(paramObject instanceof ColorMap)) {
        return super.equals(paramObject);
      }
      ColorMap localColorMap = (ColorMap)paramObject;
      boolean bool = true;
      if (hasBg1() != localColorMap.hasBg1()) {
        bool = false;
      }
      else if ((hasBg1()) && (this.bg1_ != localColorMap.bg1_)) {
        bool = false;
      }
      else if (hasTx1() != localColorMap.hasTx1()) {
        bool = false;
      }
      else if ((hasTx1()) && (this.tx1_ != localColorMap.tx1_)) {
        bool = false;
      }
      else if (hasBg2() != localColorMap.hasBg2()) {
        bool = false;
      }
      else if ((hasBg2()) && (this.bg2_ != localColorMap.bg2_)) {
        bool = false;
      }
      else if (hasTx2() != localColorMap.hasTx2()) {
        bool = false;
      }
      else if ((hasTx2()) && (this.tx2_ != localColorMap.tx2_)) {
        bool = false;
      }
      else if (hasA1() != localColorMap.hasA1()) {
        bool = false;
      }
      else if ((hasA1()) && (this.a1_ != localColorMap.a1_)) {
        bool = false;
      }
      else if (hasA2() != localColorMap.hasA2()) {
        bool = false;
      }
      else if ((hasA2()) && (this.a2_ != localColorMap.a2_)) {
        bool = false;
      }
      else if (hasA3() != localColorMap.hasA3()) {
        bool = false;
      }
      else if ((hasA3()) && (this.a3_ != localColorMap.a3_)) {
        bool = false;
      }
      else if (hasA4() != localColorMap.hasA4()) {
        bool = false;
      }
      else if ((hasA4()) && (this.a4_ != localColorMap.a4_)) {
        bool = false;
      }
      else if (hasA5() != localColorMap.hasA5()) {
        bool = false;
      }
      else if ((hasA5()) && (this.a5_ != localColorMap.a5_)) {
        bool = false;
      }
      else if (hasA6() != localColorMap.hasA6()) {
        bool = false;
      }
      else if ((hasA6()) && (this.a6_ != localColorMap.a6_)) {
        bool = false;
      }
      else if (hasHlink() != localColorMap.hasHlink()) {
        bool = false;
      }
      else if ((hasHlink()) && (this.hlink_ != localColorMap.hlink_)) {
        bool = false;
      }
      else if (hasFollowhlink() != localColorMap.hasFollowhlink()) {
        bool = false;
      }
      else if ((hasFollowhlink()) && (this.followhlink_ != localColorMap.followhlink_)) {
        bool = false;
      }
      else if (!this.unknownFields.equals(localColorMap.unknownFields)) {
        bool = false;
      }
      return bool;
    }
    
    public ColorSchemeIndex getA1()
    {
      ColorSchemeIndex localColorSchemeIndex1 = ColorSchemeIndex.valueOf(this.a1_);
      ColorSchemeIndex localColorSchemeIndex2 = localColorSchemeIndex1;
      if (localColorSchemeIndex1 == null) {
        localColorSchemeIndex2 = ColorSchemeIndex.ACCENT1;
      }
      return localColorSchemeIndex2;
    }
    
    public ColorSchemeIndex getA2()
    {
      ColorSchemeIndex localColorSchemeIndex1 = ColorSchemeIndex.valueOf(this.a2_);
      ColorSchemeIndex localColorSchemeIndex2 = localColorSchemeIndex1;
      if (localColorSchemeIndex1 == null) {
        localColorSchemeIndex2 = ColorSchemeIndex.ACCENT2;
      }
      return localColorSchemeIndex2;
    }
    
    public ColorSchemeIndex getA3()
    {
      ColorSchemeIndex localColorSchemeIndex1 = ColorSchemeIndex.valueOf(this.a3_);
      ColorSchemeIndex localColorSchemeIndex2 = localColorSchemeIndex1;
      if (localColorSchemeIndex1 == null) {
        localColorSchemeIndex2 = ColorSchemeIndex.ACCENT3;
      }
      return localColorSchemeIndex2;
    }
    
    public ColorSchemeIndex getA4()
    {
      ColorSchemeIndex localColorSchemeIndex1 = ColorSchemeIndex.valueOf(this.a4_);
      ColorSchemeIndex localColorSchemeIndex2 = localColorSchemeIndex1;
      if (localColorSchemeIndex1 == null) {
        localColorSchemeIndex2 = ColorSchemeIndex.ACCENT4;
      }
      return localColorSchemeIndex2;
    }
    
    public ColorSchemeIndex getA5()
    {
      ColorSchemeIndex localColorSchemeIndex1 = ColorSchemeIndex.valueOf(this.a5_);
      ColorSchemeIndex localColorSchemeIndex2 = localColorSchemeIndex1;
      if (localColorSchemeIndex1 == null) {
        localColorSchemeIndex2 = ColorSchemeIndex.ACCENT5;
      }
      return localColorSchemeIndex2;
    }
    
    public ColorSchemeIndex getA6()
    {
      ColorSchemeIndex localColorSchemeIndex1 = ColorSchemeIndex.valueOf(this.a6_);
      ColorSchemeIndex localColorSchemeIndex2 = localColorSchemeIndex1;
      if (localColorSchemeIndex1 == null) {
        localColorSchemeIndex2 = ColorSchemeIndex.ACCENT6;
      }
      return localColorSchemeIndex2;
    }
    
    public ColorSchemeIndex getBg1()
    {
      ColorSchemeIndex localColorSchemeIndex1 = ColorSchemeIndex.valueOf(this.bg1_);
      ColorSchemeIndex localColorSchemeIndex2 = localColorSchemeIndex1;
      if (localColorSchemeIndex1 == null) {
        localColorSchemeIndex2 = ColorSchemeIndex.DARK2;
      }
      return localColorSchemeIndex2;
    }
    
    public ColorSchemeIndex getBg2()
    {
      ColorSchemeIndex localColorSchemeIndex1 = ColorSchemeIndex.valueOf(this.bg2_);
      ColorSchemeIndex localColorSchemeIndex2 = localColorSchemeIndex1;
      if (localColorSchemeIndex1 == null) {
        localColorSchemeIndex2 = ColorSchemeIndex.DARK1;
      }
      return localColorSchemeIndex2;
    }
    
    public ColorMap getDefaultInstanceForType()
    {
      return DEFAULT_INSTANCE;
    }
    
    public ColorSchemeIndex getFollowhlink()
    {
      ColorSchemeIndex localColorSchemeIndex1 = ColorSchemeIndex.valueOf(this.followhlink_);
      ColorSchemeIndex localColorSchemeIndex2 = localColorSchemeIndex1;
      if (localColorSchemeIndex1 == null) {
        localColorSchemeIndex2 = ColorSchemeIndex.FOLLOWHLINK;
      }
      return localColorSchemeIndex2;
    }
    
    public ColorSchemeIndex getHlink()
    {
      ColorSchemeIndex localColorSchemeIndex1 = ColorSchemeIndex.valueOf(this.hlink_);
      ColorSchemeIndex localColorSchemeIndex2 = localColorSchemeIndex1;
      if (localColorSchemeIndex1 == null) {
        localColorSchemeIndex2 = ColorSchemeIndex.HLINK;
      }
      return localColorSchemeIndex2;
    }
    
    public Parser<ColorMap> getParserForType()
    {
      return PARSER;
    }
    
    public int getSerializedSize()
    {
      int i = this.memoizedSize;
      if (i != -1) {
        return i;
      }
      i = 0;
      if ((this.bitField0_ & 0x1) != 0) {
        i = 0 + CodedOutputStream.computeEnumSize(1, this.bg1_);
      }
      int j = i;
      if ((this.bitField0_ & 0x2) != 0) {
        j = i + CodedOutputStream.computeEnumSize(2, this.tx1_);
      }
      i = j;
      if ((this.bitField0_ & 0x4) != 0) {
        i = j + CodedOutputStream.computeEnumSize(3, this.bg2_);
      }
      j = i;
      if ((this.bitField0_ & 0x8) != 0) {
        j = i + CodedOutputStream.computeEnumSize(4, this.tx2_);
      }
      i = j;
      if ((this.bitField0_ & 0x10) != 0) {
        i = j + CodedOutputStream.computeEnumSize(5, this.a1_);
      }
      j = i;
      if ((this.bitField0_ & 0x20) != 0) {
        j = i + CodedOutputStream.computeEnumSize(6, this.a2_);
      }
      i = j;
      if ((this.bitField0_ & 0x40) != 0) {
        i = j + CodedOutputStream.computeEnumSize(7, this.a3_);
      }
      j = i;
      if ((this.bitField0_ & 0x80) != 0) {
        j = i + CodedOutputStream.computeEnumSize(8, this.a4_);
      }
      i = j;
      if ((this.bitField0_ & 0x100) != 0) {
        i = j + CodedOutputStream.computeEnumSize(9, this.a5_);
      }
      j = i;
      if ((this.bitField0_ & 0x200) != 0) {
        j = i + CodedOutputStream.computeEnumSize(10, this.a6_);
      }
      i = j;
      if ((this.bitField0_ & 0x400) != 0) {
        i = j + CodedOutputStream.computeEnumSize(11, this.hlink_);
      }
      j = i;
      if ((this.bitField0_ & 0x800) != 0) {
        j = i + CodedOutputStream.computeEnumSize(12, this.followhlink_);
      }
      j += this.unknownFields.getSerializedSize();
      this.memoizedSize = j;
      return j;
    }
    
    public ColorSchemeIndex getTx1()
    {
      ColorSchemeIndex localColorSchemeIndex1 = ColorSchemeIndex.valueOf(this.tx1_);
      ColorSchemeIndex localColorSchemeIndex2 = localColorSchemeIndex1;
      if (localColorSchemeIndex1 == null) {
        localColorSchemeIndex2 = ColorSchemeIndex.LIGHT2;
      }
      return localColorSchemeIndex2;
    }
    
    public ColorSchemeIndex getTx2()
    {
      ColorSchemeIndex localColorSchemeIndex1 = ColorSchemeIndex.valueOf(this.tx2_);
      ColorSchemeIndex localColorSchemeIndex2 = localColorSchemeIndex1;
      if (localColorSchemeIndex1 == null) {
        localColorSchemeIndex2 = ColorSchemeIndex.LIGHT1;
      }
      return localColorSchemeIndex2;
    }
    
    public final UnknownFieldSet getUnknownFields()
    {
      return this.unknownFields;
    }
    
    public boolean hasA1()
    {
      boolean bool;
      if ((this.bitField0_ & 0x10) != 0) {
        bool = true;
      } else {
        bool = false;
      }
      return bool;
    }
    
    public boolean hasA2()
    {
      boolean bool;
      if ((this.bitField0_ & 0x20) != 0) {
        bool = true;
      } else {
        bool = false;
      }
      return bool;
    }
    
    public boolean hasA3()
    {
      boolean bool;
      if ((this.bitField0_ & 0x40) != 0) {
        bool = true;
      } else {
        bool = false;
      }
      return bool;
    }
    
    public boolean hasA4()
    {
      boolean bool;
      if ((this.bitField0_ & 0x80) != 0) {
        bool = true;
      } else {
        bool = false;
      }
      return bool;
    }
    
    public boolean hasA5()
    {
      boolean bool;
      if ((this.bitField0_ & 0x100) != 0) {
        bool = true;
      } else {
        bool = false;
      }
      return bool;
    }
    
    public boolean hasA6()
    {
      boolean bool;
      if ((this.bitField0_ & 0x200) != 0) {
        bool = true;
      } else {
        bool = false;
      }
      return bool;
    }
    
    public boolean hasBg1()
    {
      boolean bool;
      if ((this.bitField0_ & 0x1) != 0) {
        bool = true;
      } else {
        bool = false;
      }
      return bool;
    }
    
    public boolean hasBg2()
    {
      boolean bool;
      if ((this.bitField0_ & 0x4) != 0) {
        bool = true;
      } else {
        bool = false;
      }
      return bool;
    }
    
    public boolean hasFollowhlink()
    {
      boolean bool;
      if ((this.bitField0_ & 0x800) != 0) {
        bool = true;
      } else {
        bool = false;
      }
      return bool;
    }
    
    public boolean hasHlink()
    {
      boolean bool;
      if ((this.bitField0_ & 0x400) != 0) {
        bool = true;
      } else {
        bool = false;
      }
      return bool;
    }
    
    public boolean hasTx1()
    {
      boolean bool;
      if ((this.bitField0_ & 0x2) != 0) {
        bool = true;
      } else {
        bool = false;
      }
      return bool;
    }
    
    public boolean hasTx2()
    {
      boolean bool;
      if ((this.bitField0_ & 0x8) != 0) {
        bool = true;
      } else {
        bool = false;
      }
      return bool;
    }
    
    public int hashCode()
    {
      int i = this.memoizedHashCode;
      if (i != 0) {
        return i;
      }
      i = 779 + getDescriptor().hashCode();
      if (hasBg1()) {
        i = (i * 37 + 1) * 53 + this.bg1_;
      }
      int j = i;
      if (hasTx1()) {
        j = (i * 37 + 2) * 53 + this.tx1_;
      }
      i = j;
      if (hasBg2()) {
        i = (j * 37 + 3) * 53 + this.bg2_;
      }
      j = i;
      if (hasTx2()) {
        j = (i * 37 + 4) * 53 + this.tx2_;
      }
      i = j;
      if (hasA1()) {
        i = (j * 37 + 5) * 53 + this.a1_;
      }
      j = i;
      if (hasA2()) {
        j = (i * 37 + 6) * 53 + this.a2_;
      }
      i = j;
      if (hasA3()) {
        i = (j * 37 + 7) * 53 + this.a3_;
      }
      j = i;
      if (hasA4()) {
        j = (i * 37 + 8) * 53 + this.a4_;
      }
      i = j;
      if (hasA5()) {
        i = (j * 37 + 9) * 53 + this.a5_;
      }
      j = i;
      if (hasA6()) {
        j = (i * 37 + 10) * 53 + this.a6_;
      }
      i = j;
      if (hasHlink()) {
        i = (j * 37 + 11) * 53 + this.hlink_;
      }
      j = i;
      if (hasFollowhlink()) {
        j = (i * 37 + 12) * 53 + this.followhlink_;
      }
      i = (j * 29 + this.unknownFields.hashCode());
      this.memoizedHashCode = i;
      return i;
    }
    
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
    {
      return ColorMapProtos.internal_static_com_zoho_shapes_ColorMap_fieldAccessorTable.ensureFieldAccessorsInitialized(ColorMap.class, Builder.class);
    }
    
    public final boolean isInitialized()
    {
      byte b = this.memoizedIsInitialized;
      boolean bool = true;
      if (b == 1) {
        return true;
      }
      if (b == 0) {
        return false;
      }
      if (!hasBg1())
      {
        this.memoizedIsInitialized = 0;
        bool = false;
      }
      else if (!hasTx1())
      {
        this.memoizedIsInitialized = 0;
        bool = false;
      }
      else if (!hasBg2())
      {
        this.memoizedIsInitialized = 0;
        bool = false;
      }
      else if (!hasTx2())
      {
        this.memoizedIsInitialized = 0;
        bool = false;
      }
      else if (!hasA1())
      {
        this.memoizedIsInitialized = 0;
        bool = false;
      }
      else if (!hasA2())
      {
        this.memoizedIsInitialized = 0;
        bool = false;
      }
      else if (!hasA3())
      {
        this.memoizedIsInitialized = 0;
        bool = false;
      }
      else if (!hasA4())
      {
        this.memoizedIsInitialized = 0;
        bool = false;
      }
      else if (!hasA5())
      {
        this.memoizedIsInitialized = 0;
        bool = false;
      }
      else if (!hasA6())
      {
        this.memoizedIsInitialized = 0;
        bool = false;
      }
      else if (!hasHlink())
      {
        this.memoizedIsInitialized = 0;
        bool = false;
      }
      else if (!hasFollowhlink())
      {
        this.memoizedIsInitialized = 0;
        bool = false;
      }
      else
      {
        this.memoizedIsInitialized = 1;
      }
      return bool;
    }
    
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter paramUnusedPrivateParameter)
    {
      return new ColorMap();
    }
    
    public Builder newBuilderForType()
    {
      return newBuilder();
    }
    
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent paramBuilderParent)
    {
      return new Builder(paramBuilderParent);
    }
    
    public Builder toBuilder()
    {
      if (this == DEFAULT_INSTANCE) {
        return new Builder();
      }
      return new Builder().mergeFrom(this);
    }
    
    public void writeTo(CodedOutputStream paramCodedOutputStream)
      throws IOException
    {
      if ((this.bitField0_ & 0x1) != 0) {
        paramCodedOutputStream.writeInt32(1, this.bg1_);
      }
      if ((this.bitField0_ & 0x2) != 0) {
        paramCodedOutputStream.writeInt32(2, this.tx1_);
      }
      if ((this.bitField0_ & 0x4) != 0) {
        paramCodedOutputStream.writeInt32(3, this.bg2_);
      }
      if ((this.bitField0_ & 0x8) != 0) {
        paramCodedOutputStream.writeInt32(4, this.tx2_);
      }
      if ((this.bitField0_ & 0x10) != 0) {
        paramCodedOutputStream.writeInt32(5, this.a1_);
      }
      if ((this.bitField0_ & 0x20) != 0) {
        paramCodedOutputStream.writeInt32(6, this.a2_);
      }
      if ((this.bitField0_ & 0x40) != 0) {
        paramCodedOutputStream.writeInt32(7, this.a3_);
      }
      if ((this.bitField0_ & 0x80) != 0) {
        paramCodedOutputStream.writeInt32(8, this.a4_);
      }
      if ((this.bitField0_ & 0x100) != 0) {
        paramCodedOutputStream.writeInt32(9, this.a5_);
      }
      if ((this.bitField0_ & 0x200) != 0) {
        paramCodedOutputStream.writeInt32(10, this.a6_);
      }
      if ((this.bitField0_ & 0x400) != 0) {
        paramCodedOutputStream.writeInt32(11, this.hlink_);
      }
      if ((this.bitField0_ & 0x800) != 0) {
        paramCodedOutputStream.writeInt32(12, this.followhlink_);
      }
      this.unknownFields.writeTo(paramCodedOutputStream);
    }
    
    public static final class Builder extends GeneratedMessageV3.Builder<Builder>
      implements ColorMapProtos.ColorMapOrBuilder
    {
      private int a1_ = 4;
      private int a2_ = 5;
      private int a3_ = 6;
      private int a4_ = 7;
      private int a5_ = 8;
      private int a6_ = 9;
      private int bg1_ = 2;
      private int bg2_ = 0;
      private int bitField0_;
      private int followhlink_ = 11;
      private int hlink_ = 10;
      private int tx1_ = 3;
      private int tx2_ = 1;
      
      private Builder()
      {
        maybeForceBuilderInitialization();
      }
      
      private Builder(GeneratedMessageV3.BuilderParent paramBuilderParent)
      {
        super(paramBuilderParent);
        maybeForceBuilderInitialization();
      }
      
      public static final Descriptors.Descriptor getDescriptor()
      {
        return ColorMapProtos.internal_static_com_zoho_shapes_ColorMap_descriptor;
      }
      
      private void maybeForceBuilderInitialization()
      {
        boolean bool = GeneratedMessageV3.alwaysUseFieldBuilders;
      }
      
      public Builder addRepeatedField(Descriptors.FieldDescriptor paramFieldDescriptor, Object paramObject)
      {
        return super.addRepeatedField(paramFieldDescriptor, paramObject);
      }
      
      public ColorMap build()
      {
        ColorMap localColorMap = buildPartial();
        if (!localColorMap.isInitialized()) {
          throw AbstractMessage.Builder.newUninitializedMessageException(localColorMap);
        }
        return localColorMap;
      }
      
      public ColorMap buildPartial()
      {
        ColorMap localColorMap = new ColorMap(this);
        int i = this.bitField0_;
        int j = 0;
        if ((i & 0x1) != 0) {
          j = 0x1;
        }
        localColorMap.bg1_ = this.bg1_;
        if ((i & 0x2) != 0) {
          j |= 0x2;
        }
        localColorMap.tx1_ = this.tx1_;
        if ((i & 0x4) != 0) {
          j |= 0x4;
        }
        localColorMap.bg2_ = this.bg2_;
        if ((i & 0x8) != 0) {
          j |= 0x8;
        }
        localColorMap.tx2_ = this.tx2_;
        if ((i & 0x10) != 0) {
          j |= 0x10;
        }
        localColorMap.a1_ = this.a1_;
        if ((i & 0x20) != 0) {
          j |= 0x20;
        }
        localColorMap.a2_ = this.a2_;
        if ((i & 0x40) != 0) {
          j |= 0x40;
        }
        localColorMap.a3_ = this.a3_;
        if ((i & 0x80) != 0) {
          j |= 0x80;
        }
        localColorMap.a4_ = this.a4_;
        if ((i & 0x100) != 0) {
          j |= 0x100;
        }
        localColorMap.a5_ = this.a5_;
        if ((i & 0x200) != 0) {
          j |= 0x200;
        }
        localColorMap.a6_ = this.a6_;
        if ((i & 0x400) != 0) {
          j |= 0x400;
        }
        localColorMap.hlink_ = this.hlink_;
        if ((i & 0x800) != 0) {
          j |= 0x800;
        }
        localColorMap.followhlink_ = this.followhlink_;
        localColorMap.bitField0_ = j;
        onBuilt();
        return localColorMap;
      }
      
      public Builder clear()
      {
        super.clear();
        this.bg1_ = 2;
        this.tx1_ = 3;
        this.bg2_ = 0;
        this.tx2_ = 1;
        this.a1_ = 4;
        this.a2_ = 5;
        this.a3_ = 6;
        this.a4_ = 7;
        this.a5_ = 8;
        this.a6_ = 9;
        this.hlink_ = 10;
        this.followhlink_ = 11;
        this.bitField0_ &= 0xFFFFF000;
        return this;
      }
      
      public Builder clearA1()
      {
        this.bitField0_ &= 0xFFFFFFEF;
        this.a1_ = 4;
        onChanged();
        return this;
      }
      
      public Builder clearA2()
      {
        this.bitField0_ &= 0xFFFFFFDF;
        this.a2_ = 5;
        onChanged();
        return this;
      }
      
      public Builder clearA3()
      {
        this.bitField0_ &= 0xFFFFFFBF;
        this.a3_ = 6;
        onChanged();
        return this;
      }
      
      public Builder clearA4()
      {
        this.bitField0_ &= 0xFFFFFF7F;
        this.a4_ = 7;
        onChanged();
        return this;
      }
      
      public Builder clearA5()
      {
        this.bitField0_ &= 0xFFFFFEFF;
        this.a5_ = 8;
        onChanged();
        return this;
      }
      
      public Builder clearA6()
      {
        this.bitField0_ &= 0xFFFFFDFF;
        this.a6_ = 9;
        onChanged();
        return this;
      }
      
      public Builder clearBg1()
      {
        this.bitField0_ &= 0xFFFFFFFE;
        this.bg1_ = 2;
        onChanged();
        return this;
      }
      
      public Builder clearBg2()
      {
        this.bitField0_ &= 0xFFFFFFFB;
        this.bg2_ = 0;
        onChanged();
        return this;
      }
      
      public Builder clearField(Descriptors.FieldDescriptor paramFieldDescriptor)
      {
        return super.clearField(paramFieldDescriptor);
      }
      
      public Builder clearFollowhlink()
      {
        this.bitField0_ &= 0xF7FF;
        this.followhlink_ = 11;
        onChanged();
        return this;
      }
      
      public Builder clearHlink()
      {
        this.bitField0_ &= 0xFBFF;
        this.hlink_ = 10;
        onChanged();
        return this;
      }
      
      public Builder clearOneof(Descriptors.OneofDescriptor paramOneofDescriptor)
      {
        return super.clearOneof(paramOneofDescriptor);
      }
      
      public Builder clearTx1()
      {
        this.bitField0_ &= 0xFFFFFFFD;
        this.tx1_ = 3;
        onChanged();
        return this;
      }
      
      public Builder clearTx2()
      {
        this.bitField0_ &= 0xFFFFFFF7;
        this.tx2_ = 1;
        onChanged();
        return this;
      }
      
      public Builder clone()
      {
        return super.clone();
      }
      
      public ColorSchemeIndex getA1()
      {
        ColorSchemeIndex localColorSchemeIndex1 = ColorSchemeIndex.valueOf(this.a1_);
        ColorSchemeIndex localColorSchemeIndex2 = localColorSchemeIndex1;
        if (localColorSchemeIndex1 == null) {
          localColorSchemeIndex2 = ColorSchemeIndex.ACCENT1;
        }
        return localColorSchemeIndex2;
      }
      
      public ColorSchemeIndex getA2()
      {
        ColorSchemeIndex localColorSchemeIndex1 = ColorSchemeIndex.valueOf(this.a2_);
        ColorSchemeIndex localColorSchemeIndex2 = localColorSchemeIndex1;
        if (localColorSchemeIndex1 == null) {
          localColorSchemeIndex2 = ColorSchemeIndex.ACCENT2;
        }
        return localColorSchemeIndex2;
      }
      
      public ColorSchemeIndex getA3()
      {
        ColorSchemeIndex localColorSchemeIndex1 = ColorSchemeIndex.valueOf(this.a3_);
        ColorSchemeIndex localColorSchemeIndex2 = localColorSchemeIndex1;
        if (localColorSchemeIndex1 == null) {
          localColorSchemeIndex2 = ColorSchemeIndex.ACCENT3;
        }
        return localColorSchemeIndex2;
      }
      
      public ColorSchemeIndex getA4()
      {
        ColorSchemeIndex localColorSchemeIndex1 = ColorSchemeIndex.valueOf(this.a4_);
        ColorSchemeIndex localColorSchemeIndex2 = localColorSchemeIndex1;
        if (localColorSchemeIndex1 == null) {
          localColorSchemeIndex2 = ColorSchemeIndex.ACCENT4;
        }
        return localColorSchemeIndex2;
      }
      
      public ColorSchemeIndex getA5()
      {
        ColorSchemeIndex localColorSchemeIndex1 = ColorSchemeIndex.valueOf(this.a5_);
        ColorSchemeIndex localColorSchemeIndex2 = localColorSchemeIndex1;
        if (localColorSchemeIndex1 == null) {
          localColorSchemeIndex2 = ColorSchemeIndex.ACCENT5;
        }
        return localColorSchemeIndex2;
      }
      
      public ColorSchemeIndex getA6()
      {
        ColorSchemeIndex localColorSchemeIndex1 = ColorSchemeIndex.valueOf(this.a6_);
        ColorSchemeIndex localColorSchemeIndex2 = localColorSchemeIndex1;
        if (localColorSchemeIndex1 == null) {
          localColorSchemeIndex2 = ColorSchemeIndex.ACCENT6;
        }
        return localColorSchemeIndex2;
      }
      
      public ColorSchemeIndex getBg1()
      {
        ColorSchemeIndex localColorSchemeIndex1 = ColorSchemeIndex.valueOf(this.bg1_);
        ColorSchemeIndex localColorSchemeIndex2 = localColorSchemeIndex1;
        if (localColorSchemeIndex1 == null) {
          localColorSchemeIndex2 = ColorSchemeIndex.DARK2;
        }
        return localColorSchemeIndex2;
      }
      
      public ColorSchemeIndex getBg2()
      {
        ColorSchemeIndex localColorSchemeIndex1 = ColorSchemeIndex.valueOf(this.bg2_);
        ColorSchemeIndex localColorSchemeIndex2 = localColorSchemeIndex1;
        if (localColorSchemeIndex1 == null) {
          localColorSchemeIndex2 = ColorSchemeIndex.DARK1;
        }
        return localColorSchemeIndex2;
      }
      
      public ColorMap getDefaultInstanceForType()
      {
        return ColorMap.getDefaultInstance();
      }
      
      public Descriptors.Descriptor getDescriptorForType()
      {
        return ColorMapProtos.internal_static_com_zoho_shapes_ColorMap_descriptor;
      }
      
      public ColorSchemeIndex getFollowhlink()
      {
        ColorSchemeIndex localColorSchemeIndex1 = ColorSchemeIndex.valueOf(this.followhlink_);
        ColorSchemeIndex localColorSchemeIndex2 = localColorSchemeIndex1;
        if (localColorSchemeIndex1 == null) {
          localColorSchemeIndex2 = ColorSchemeIndex.FOLLOWHLINK;
        }
        return localColorSchemeIndex2;
      }
      
      public ColorSchemeIndex getHlink()
      {
        ColorSchemeIndex localColorSchemeIndex1 = ColorSchemeIndex.valueOf(this.hlink_);
        ColorSchemeIndex localColorSchemeIndex2 = localColorSchemeIndex1;
        if (localColorSchemeIndex1 == null) {
          localColorSchemeIndex2 = ColorSchemeIndex.HLINK;
        }
        return localColorSchemeIndex2;
      }
      
      public ColorSchemeIndex getTx1()
      {
        ColorSchemeIndex localColorSchemeIndex1 = ColorSchemeIndex.valueOf(this.tx1_);
        ColorSchemeIndex localColorSchemeIndex2 = localColorSchemeIndex1;
        if (localColorSchemeIndex1 == null) {
          localColorSchemeIndex2 = ColorSchemeIndex.LIGHT2;
        }
        return localColorSchemeIndex2;
      }
      
      public ColorSchemeIndex getTx2()
      {
        ColorSchemeIndex localColorSchemeIndex1 = ColorSchemeIndex.valueOf(this.tx2_);
        ColorSchemeIndex localColorSchemeIndex2 = localColorSchemeIndex1;
        if (localColorSchemeIndex1 == null) {
          localColorSchemeIndex2 = ColorSchemeIndex.LIGHT1;
        }
        return localColorSchemeIndex2;
      }
      
      public boolean hasA1()
      {
        boolean bool;
        if ((this.bitField0_ & 0x10) != 0) {
          bool = true;
        } else {
          bool = false;
        }
        return bool;
      }
      
      public boolean hasA2()
      {
        boolean bool;
        if ((this.bitField0_ & 0x20) != 0) {
          bool = true;
        } else {
          bool = false;
        }
        return bool;
      }
      
      public boolean hasA3()
      {
        boolean bool;
        if ((this.bitField0_ & 0x40) != 0) {
          bool = true;
        } else {
          bool = false;
        }
        return bool;
      }
      
      public boolean hasA4()
      {
        boolean bool;
        if ((this.bitField0_ & 0x80) != 0) {
          bool = true;
        } else {
          bool = false;
        }
        return bool;
      }
      
      public boolean hasA5()
      {
        boolean bool;
        if ((this.bitField0_ & 0x100) != 0) {
          bool = true;
        } else {
          bool = false;
        }
        return bool;
      }
      
      public boolean hasA6()
      {
        boolean bool;
        if ((this.bitField0_ & 0x200) != 0) {
          bool = true;
        } else {
          bool = false;
        }
        return bool;
      }
      
      public boolean hasBg1()
      {
        boolean bool;
        if ((this.bitField0_ & 0x1) != 0) {
          bool = true;
        } else {
          bool = false;
        }
        return bool;
      }
      
      public boolean hasBg2()
      {
        boolean bool;
        if ((this.bitField0_ & 0x4) != 0) {
          bool = true;
        } else {
          bool = false;
        }
        return bool;
      }
      
      public boolean hasFollowhlink()
      {
        boolean bool;
        if ((this.bitField0_ & 0x800) != 0) {
          bool = true;
        } else {
          bool = false;
        }
        return bool;
      }
      
      public boolean hasHlink()
      {
        boolean bool;
        if ((this.bitField0_ & 0x400) != 0) {
          bool = true;
        } else {
          bool = false;
        }
        return bool;
      }
      
      public boolean hasTx1()
      {
        boolean bool;
        if ((this.bitField0_ & 0x2) != 0) {
          bool = true;
        } else {
          bool = false;
        }
        return bool;
      }
      
      public boolean hasTx2()
      {
        boolean bool;
        if ((this.bitField0_ & 0x8) != 0) {
          bool = true;
        } else {
          bool = false;
        }
        return bool;
      }
      
      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
      {
        return ColorMapProtos.internal_static_com_zoho_shapes_ColorMap_fieldAccessorTable.ensureFieldAccessorsInitialized(ColorMapProtos.ColorMap.class, Builder.class);
      }
      
      public final boolean isInitialized()
      {
        if (!hasBg1()) {
          return false;
        }
        if (!hasTx1()) {
          return false;
        }
        if (!hasBg2()) {
          return false;
        }
        if (!hasTx2()) {
          return false;
        }
        if (!hasA1()) {
          return false;
        }
        if (!hasA2()) {
          return false;
        }
        if (!hasA3()) {
          return false;
        }
        if (!hasA4()) {
          return false;
        }
        if (!hasA5()) {
          return false;
        }
        if (!hasA6()) {
          return false;
        }
        if (!hasHlink()) {
          return false;
        }
        if (!hasFollowhlink()) {
          return false;
        }
        return true;
      }
      
      public Builder mergeFrom(Message paramMessage)
      {
        if ((paramMessage instanceof ColorMap)) {
          return mergeFrom((ColorMap)paramMessage);
        }
        super.mergeFrom(paramMessage);
        return this;
      }
      
      public Builder mergeFrom(ColorMap paramColorMap)
      {
        if (paramColorMap == ColorMap.getDefaultInstance()) {
          return this;
        }
        if (paramColorMap.hasBg1()) {
          setBg1(paramColorMap.getBg1());
        }
        if (paramColorMap.hasTx1()) {
          setTx1(paramColorMap.getTx1());
        }
        if (paramColorMap.hasBg2()) {
          setBg2(paramColorMap.getBg2());
        }
        if (paramColorMap.hasTx2()) {
          setTx2(paramColorMap.getTx2());
        }
        if (paramColorMap.hasA1()) {
          setA1(paramColorMap.getA1());
        }
        if (paramColorMap.hasA2()) {
          setA2(paramColorMap.getA2());
        }
        if (paramColorMap.hasA3()) {
          setA3(paramColorMap.getA3());
        }
        if (paramColorMap.hasA4()) {
          setA4(paramColorMap.getA4());
        }
        if (paramColorMap.hasA5()) {
          setA5(paramColorMap.getA5());
        }
        if (paramColorMap.hasA6()) {
          setA6(paramColorMap.getA6());
        }
        if (paramColorMap.hasHlink()) {
          setHlink(paramColorMap.getHlink());
        }
        if (paramColorMap.hasFollowhlink()) {
          setFollowhlink(paramColorMap.getFollowhlink());
        }
        mergeUnknownFields(paramColorMap.unknownFields);
        onChanged();
        return this;
      }
      
      public Builder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
        throws IOException
      {
        ColorMap localColorMap = null;
        try
        {
          localColorMap = PARSER.parsePartialFrom(paramCodedInputStream, paramExtensionRegistryLite);
        }
        catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
        {
          // keep whatever was read before the failure
          localColorMap = (ColorMap)localInvalidProtocolBufferException.getUnfinishedMessage();
          throw localInvalidProtocolBufferException.unwrapIOException();
        }
        finally
        {
          if (localColorMap != null) {
            mergeFrom(localColorMap);
          }
        }
        return this;
      }
      
      public final Builder mergeUnknownFields(UnknownFieldSet paramUnknownFieldSet)
      {
        return super.mergeUnknownFields(paramUnknownFieldSet);
      }
      
      public Builder setA1(ColorSchemeIndex paramColorSchemeIndex)
      {
        if (paramColorSchemeIndex != null)
        {
          this.bitField0_ |= 0x10;
          this.a1_ = paramColorSchemeIndex.getNumber();
          onChanged();
          return this;
        }
        paramColorSchemeIndex.getClass();
        throw new NullPointerException();
      }
      
      public Builder setA2(ColorSchemeIndex paramColorSchemeIndex)
      {
        if (paramColorSchemeIndex != null)
        {
          this.bitField0_ |= 0x20;
          this.a2_ = paramColorSchemeIndex.getNumber();
          onChanged();
          return this;
        }
        paramColorSchemeIndex.getClass();
        throw new NullPointerException();
      }
      
      public Builder setA3(ColorSchemeIndex paramColorSchemeIndex)
      {
        if (paramColorSchemeIndex != null)
        {
          this.bitField0_ |= 0x40;
          this.a3_ = paramColorSchemeIndex.getNumber();
          onChanged();
          return this;
        }
        paramColorSchemeIndex.getClass();
        throw new NullPointerException();
      }
      
      public Builder setA4(ColorSchemeIndex paramColorSchemeIndex)
      {
        if (paramColorSchemeIndex != null)
        {
          this.bitField0_ |= 0x80;
          this.a4_ = paramColorSchemeIndex.getNumber();
          onChanged();
          return this;
        }
        paramColorSchemeIndex.getClass();
        throw new NullPointerException();
      }
      
      public Builder setA5(ColorSchemeIndex paramColorSchemeIndex)
      {
        if (paramColorSchemeIndex != null)
        {
          this.bitField0_ |= 0x100;
          this.a5_ = paramColorSchemeIndex.getNumber();
          onChanged();
          return this;
        }
        paramColorSchemeIndex.getClass();
        throw new NullPointerException();
      }
      
      public Builder setA6(ColorSchemeIndex paramColorSchemeIndex)
      {
        if (paramColorSchemeIndex != null)
        {
          this.bitField0_ |= 0x200;
          this.a6_ = paramColorSchemeIndex.getNumber();
          onChanged();
          return this;
        }
        paramColorSchemeIndex.getClass();
        throw new NullPointerException();
      }
      
      public Builder setBg1(ColorSchemeIndex paramColorSchemeIndex)
      {
        if (paramColorSchemeIndex != null)
        {
          this.bitField0_ |= 0x1;
          this.bg1_ = paramColorSchemeIndex.getNumber();
          onChanged();
          return this;
        }
        paramColorSchemeIndex.getClass();
        throw new NullPointerException();
      }
      
      public Builder setBg2(ColorSchemeIndex paramColorSchemeIndex)
      {
        if (paramColorSchemeIndex != null)
        {
          this.bitField0_ |= 0x4;
          this.bg2_ = paramColorSchemeIndex.getNumber();
          onChanged();
          return this;
        }
        paramColorSchemeIndex.getClass();
        throw new NullPointerException();
      }
      
      public Builder setField(Descriptors.FieldDescriptor paramFieldDescriptor, Object paramObject)
      {
        return super.setField(paramFieldDescriptor, paramObject);
      }
      
      public Builder setFollowhlink(ColorSchemeIndex paramColorSchemeIndex)
      {
        if (paramColorSchemeIndex != null)
        {
          this.bitField0_ |= 0x800;
          this.followhlink_ = paramColorSchemeIndex.getNumber();
          onChanged();
          return this;
        }
        paramColorSchemeIndex.getClass();
        throw new NullPointerException();
      }
      
      public Builder setHlink(ColorSchemeIndex paramColorSchemeIndex)
      {
        if (paramColorSchemeIndex != null)
        {
          this.bitField0_ |= 0x400;
          this.hlink_ = paramColorSchemeIndex.getNumber();
          onChanged();
          return this;
        }
        paramColorSchemeIndex.getClass();
        throw new NullPointerException();
      }
      
      public Builder setRepeatedField(Descriptors.FieldDescriptor paramFieldDescriptor, int paramInt, Object paramObject)
      {
        return super.setRepeatedField(paramFieldDescriptor, paramInt, paramObject);
      }
      
      public Builder setTx1(ColorSchemeIndex paramColorSchemeIndex)
      {
        if (paramColorSchemeIndex != null)
        {
          this.bitField0_ |= 0x2;
          this.tx1_ = paramColorSchemeIndex.getNumber();
          onChanged();
          return this;
        }
        paramColorSchemeIndex.getClass();
        throw new NullPointerException();
      }
      
      public Builder setTx2(ColorSchemeIndex paramColorSchemeIndex)
      {
        if (paramColorSchemeIndex != null)
        {
          this.bitField0_ |= 0x8;
          this.tx2_ = paramColorSchemeIndex.getNumber();
          onChanged();
          return this;
        }
        paramColorSchemeIndex.getClass();
        throw new NullPointerException();
      }
      
      public final Builder setUnknownFields(UnknownFieldSet paramUnknownFieldSet)
      {
        return super.setUnknownFields(paramUnknownFieldSet);
      }
    }
    
    public static enum ColorSchemeIndex
      implements ProtocolMessageEnum
    {
      DARK1(0),
      LIGHT1(1),
      DARK2(2),
      LIGHT2(3),
      ACCENT1(4),
      ACCENT2(5),
      ACCENT3(6),
      ACCENT4(7),
      ACCENT5(8),
      ACCENT6(9),
      HLINK(10),
      FOLLOWHLINK(11);
      
      public static final int ACCENT1_VALUE = 4;
      public static final int ACCENT2_VALUE = 5;
      public static final int ACCENT3_VALUE = 6;
      public static final int ACCENT4_VALUE = 7;
      public static final int ACCENT5_VALUE = 8;
      public static final int ACCENT6_VALUE = 9;
      public static final int DARK1_VALUE = 0;
      public static final int DARK2_VALUE = 2;
      public static final int FOLLOWHLINK_VALUE = 11;
      public static final int HLINK_VALUE = 10;
      public static final int LIGHT1_VALUE = 1;
      public static final int LIGHT2_VALUE = 3;
      private static final Internal.EnumLiteMap<ColorSchemeIndex> internalValueMap;
      private static final ColorSchemeIndex[] VALUES;
      private final int value;
      
      static
      {
        internalValueMap = new Internal.EnumLiteMap<ColorSchemeIndex>()
        {
          public ColorSchemeIndex findValueByNumber(int paramAnonymousInt)
          {
            return ColorSchemeIndex.forNumber(paramAnonymousInt);
          }
        };
        VALUES = values();
      }
      
      private ColorSchemeIndex(int paramInt)
      {
        this.value = paramInt;
      }
      
      public static ColorSchemeIndex forNumber(int paramInt)
      {
        switch (paramInt)
        {
        default: 
          return null;
        case 11: 
          return FOLLOWHLINK;
        case 10: 
          return HLINK;
        case 9: 
          return ACCENT6;
        case 8: 
          return ACCENT5;
        case 7: 
          return ACCENT4;
        case 6: 
          return ACCENT3;
        case 5: 
          return ACCENT2;
        case 4: 
          return ACCENT1;
        case 3: 
          return LIGHT2;
        case 2: 
          return DARK2;
        case 1: 
          return LIGHT1;
        case 0: 
          return DARK1;
        }
      }
      
      public static final Descriptors.EnumDescriptor getDescriptor()
      {
        return ColorMapProtos.ColorMap.getDescriptor().getEnumTypes().get(0);
      }
      
      public static Internal.EnumLiteMap<ColorSchemeIndex> internalGetValueMap()
      {
        return internalValueMap;
      }
      
      @Deprecated
      public static ColorSchemeIndex valueOf(int paramInt)
      {
        return forNumber(paramInt);
      }
      
      public static ColorSchemeIndex valueOf(Descriptors.EnumValueDescriptor paramEnumValueDescriptor)
      {
        if (paramEnumValueDescriptor.getType() != getDescriptor()) {
          throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return VALUES[paramEnumValueDescriptor.getIndex()];
      }
      
      public final Descriptors.EnumDescriptor getDescriptorForType()
      {
        return getDescriptor();
      }
      
      public final int getNumber()
      {
        return this.value;
      }
      
      public final Descriptors.EnumValueDescriptor getValueDescriptor()
      {
        return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(ordinal());
      }
    }
  }
  
  public static abstract interface ColorMapOrBuilder
    extends MessageOrBuilder
  {
    public abstract ColorMapProtos.ColorMap.ColorSchemeIndex getA1();
    
    public abstract ColorMapProtos.ColorMap.ColorSchemeIndex getA2();
    
    public abstract ColorMapProtos.ColorMap.ColorSchemeIndex getA3();
    
    public abstract ColorMapProtos.ColorMap.ColorSchemeIndex getA4();
    
    public abstract ColorMapProtos.ColorMap.ColorSchemeIndex getA5();
    
    public abstract ColorMapProtos.ColorMap.ColorSchemeIndex getA6();
    
    public abstract ColorMapProtos.ColorMap.ColorSchemeIndex getBg1();
    
    public abstract ColorMapProtos.ColorMap.ColorSchemeIndex getBg2();
    
    public abstract ColorMapProtos.ColorMap.ColorSchemeIndex getFollowhlink();
    
    public abstract ColorMapProtos.ColorMap.ColorSchemeIndex getHlink();
    
    public abstract ColorMapProtos.ColorMap.ColorSchemeIndex getTx1();
    
    public abstract ColorMapProtos.ColorMap.ColorSchemeIndex getTx2();
    
    public abstract boolean hasA1();
    
    public abstract boolean hasA2();
    
    public abstract boolean hasA3();
    
    public abstract boolean hasA4();
    
    public abstract boolean hasA5();
    
    public abstract boolean hasA6();
    
    public abstract boolean hasBg1();
    
    public abstract boolean hasBg2();
    
    public abstract boolean hasFollowhlink();
    
    public abstract boolean hasHlink();
    
    public abstract boolean hasTx1();
    
    public abstract boolean hasTx2();
  }
}
