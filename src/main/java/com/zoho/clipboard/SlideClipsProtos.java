package com.zoho.clipboard;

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
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.ProtoExtensionsProtos;
import com.zoho.show.MasterProtos;
import com.zoho.show.SlideProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SlideClipsProtos
{
  private SlideClipsProtos()
  {
  }

  public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite)
  {
  }

  public static void registerAllExtensions(ExtensionRegistry extensionRegistry)
  {
    registerAllExtensions((ExtensionRegistryLite)extensionRegistry);
  }

  public static Descriptors.FileDescriptor getDescriptor()
  {
    return descriptor;
  }

  private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u001aclipboard/slideclips.proto\u0012\u0012com.zoho.clipboard\u001a\u0010show/slide.proto\u001a\u0011show/master.proto\u001a\u001ccommon/protoextensions.proto\"\u00e8\u0003\n\nSlideClips\u00128\n\u0006slides\u0018\u0001 \u0003(\u000b2(.com.zoho.clipboard.SlideClips.SlideClip\u0012:\n\u0007layouts\u0018\u0002 \u0003(\u000b2).com.zoho.clipboard.SlideClips.LayoutClip\u0012:\n\u0007masters\u0018\u0003 \u0003(\u000b2).com.zoho.clipboard.SlideClips.MasterClip\u001ak\n\tSlideClip\u00120\n\u0005slide\u0018\u0001 \u0001(\u000b2\u0014.com.zoho.show.SlideB\u0006\u00ca\u00c6'\u0002\b\u0001H\0\u0088\u0001\u0001\u0012\u0015\n\blayoutId\u0018\u0002 \u0001(\tH\u0001\u0088\u0001\u0001B\b\n\u0006_slideB\u000b\n\t_layoutId\u001an\n\nLayoutClip\u00121\n\u0006layout\u0018\u0001 \u0001(\u000b2\u0014.com.zoho.show.SlideB\u0006\u00ca\u00c6'\u0002\b\u0001H\0\u0088\u0001\u0001\u0012\u0015\n\bmasterId\u0018\u0002 \u0001(\tH\u0001\u0088\u0001\u0001B\t\n\u0007_layoutB\u000b\n\t_masterId\u001aK\n\nMasterClip\u00122\n\u0006master\u0018\u0001 \u0001(\u000b2\u0015.com.zoho.show.MasterB\u0006\u00ca\u00c6'\u0002\b\u0001H\0\u0088\u0001\u0001B\t\n\u0007_masterB&\n\u0012com.zoho.clipboardB\u0010SlideClipsProtosb\u0006proto3"}, new Descriptors.FileDescriptor[]{SlideProtos.getDescriptor(), MasterProtos.getDescriptor(), ProtoExtensionsProtos.getDescriptor()});
  private static final Descriptors.Descriptor internal_static_com_zoho_clipboard_SlideClips_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
  private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_clipboard_SlideClips_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_com_zoho_clipboard_SlideClips_SlideClip_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_clipboard_SlideClips_SlideClip_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_com_zoho_clipboard_SlideClips_LayoutClip_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_clipboard_SlideClips_LayoutClip_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_com_zoho_clipboard_SlideClips_MasterClip_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_clipboard_SlideClips_MasterClip_fieldAccessorTable;

  static
  {
    internal_static_com_zoho_clipboard_SlideClips_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_clipboard_SlideClips_descriptor, new String[]{"Slides", "Layouts", "Masters", });
    internal_static_com_zoho_clipboard_SlideClips_SlideClip_descriptor = (Descriptors.Descriptor)internal_static_com_zoho_clipboard_SlideClips_descriptor.getNestedTypes().get(0);
    internal_static_com_zoho_clipboard_SlideClips_SlideClip_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_clipboard_SlideClips_SlideClip_descriptor, new String[]{"Slide", "LayoutId", "Slide", "LayoutId", });
    internal_static_com_zoho_clipboard_SlideClips_LayoutClip_descriptor = (Descriptors.Descriptor)internal_static_com_zoho_clipboard_SlideClips_descriptor.getNestedTypes().get(1);
    internal_static_com_zoho_clipboard_SlideClips_LayoutClip_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_clipboard_SlideClips_LayoutClip_descriptor, new String[]{"Layout", "MasterId", "Layout", "MasterId", });
    internal_static_com_zoho_clipboard_SlideClips_MasterClip_descriptor = (Descriptors.Descriptor)internal_static_com_zoho_clipboard_SlideClips_descriptor.getNestedTypes().get(2);
    internal_static_com_zoho_clipboard_SlideClips_MasterClip_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_clipboard_SlideClips_MasterClip_descriptor, new String[]{"Master", "Master", });
    ExtensionRegistry extensionRegistry = ExtensionRegistry.newInstance();
    extensionRegistry.add(ProtoExtensionsProtos.customOptions);
    Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, extensionRegistry);
    SlideProtos.getDescriptor();
    MasterProtos.getDescriptor();
    ProtoExtensionsProtos.getDescriptor();
  }

  public interface SlideClipsOrBuilder extends MessageOrBuilder
  {
    List<SlideClips.SlideClip> getSlidesList();

    SlideClips.SlideClip getSlides(int i);

    int getSlidesCount();

    List<? extends SlideClips.SlideClipOrBuilder> getSlidesOrBuilderList();

    SlideClips.SlideClipOrBuilder getSlidesOrBuilder(int i);

    List<SlideClips.LayoutClip> getLayoutsList();

    SlideClips.LayoutClip getLayouts(int i);

    int getLayoutsCount();

    List<? extends SlideClips.LayoutClipOrBuilder> getLayoutsOrBuilderList();

    SlideClips.LayoutClipOrBuilder getLayoutsOrBuilder(int i);

    List<SlideClips.MasterClip> getMastersList();

    SlideClips.MasterClip getMasters(int i);

    int getMastersCount();

    List<? extends SlideClips.MasterClipOrBuilder> getMastersOrBuilderList();

    SlideClips.MasterClipOrBuilder getMastersOrBuilder(int i);
  }

  public static final class SlideClips extends GeneratedMessageV3 implements SlideClipsOrBuilder
  {
    private static final long serialVersionUID = 0L;
    public static final int SLIDES_FIELD_NUMBER = 1;
    private List<SlideClips.SlideClip> slides_;
    public static final int LAYOUTS_FIELD_NUMBER = 2;
    private List<SlideClips.LayoutClip> layouts_;
    public static final int MASTERS_FIELD_NUMBER = 3;
    private List<SlideClips.MasterClip> masters_;
    private byte memoizedIsInitialized = -1;
    private static final SlideClips DEFAULT_INSTANCE = new SlideClips();
    private static final Parser<SlideClips> PARSER = new AbstractParser<SlideClips>()
    {
      public SlideClips parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
        return new SlideClips(input, extensionRegistry);
      }
    };

    private SlideClips(GeneratedMessageV3.Builder<?> builder)
    {
      super(builder);
    }

    private SlideClips()
    {
      slides_ = Collections.emptyList();
      layouts_ = Collections.emptyList();
      masters_ = Collections.emptyList();
    }

    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused)
    {
      return new SlideClips();
    }

    public final UnknownFieldSet getUnknownFields()
    {
      return unknownFields;
    }

    private SlideClips(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    
    {
      this();
      if (extensionRegistry == null)
      {
        throw new NullPointerException();
      }
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      try
      {
        boolean done = false;
        while (!done)
        {
          int tag = input.readTag();
          switch (tag)
          {
            case 0:
              done = true;
              break;
            default:
              if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
              {
                done = true;
              }
              break;
            case 10:
              if ((mutable_bitField0_ & 0x1) == 0)
              {
                slides_ = new ArrayList<>();
                mutable_bitField0_ |= 0x1;
              }
              slides_.add((SlideClips.SlideClip)input.readMessage(SlideClips.SlideClip.PARSER, extensionRegistry));
              break;
            case 18:
              if ((mutable_bitField0_ & 0x2) == 0)
              {
                layouts_ = new ArrayList<>();
                mutable_bitField0_ |= 0x2;
              }
              layouts_.add((SlideClips.LayoutClip)input.readMessage(SlideClips.LayoutClip.PARSER, extensionRegistry));
              break;
            case 26:
              if ((mutable_bitField0_ & 0x4) == 0)
              {
                masters_ = new ArrayList<>();
                mutable_bitField0_ |= 0x4;
              }
              masters_.add((SlideClips.MasterClip)input.readMessage(SlideClips.MasterClip.PARSER, extensionRegistry));
          }
        }
      }
      catch (InvalidProtocolBufferException e)
      {
        throw e.setUnfinishedMessage(this);
      }
      catch (IOException e)
      {
        throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
      }
      finally
      {
        if ((mutable_bitField0_ & 0x1) != 0)
        {
          slides_ = Collections.unmodifiableList(slides_);
        }
        if ((mutable_bitField0_ & 0x2) != 0)
        {
          layouts_ = Collections.unmodifiableList(layouts_);
        }
        if ((mutable_bitField0_ & 0x4) != 0)
        {
          masters_ = Collections.unmodifiableList(masters_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
      return SlideClipsProtos.internal_static_com_zoho_clipboard_SlideClips_descriptor;
    }

    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
    {
      return SlideClipsProtos.internal_static_com_zoho_clipboard_SlideClips_fieldAccessorTable.ensureFieldAccessorsInitialized(SlideClips.class, SlideClips.Builder.class);
    }

    public List<SlideClips.SlideClip> getSlidesList()
    {
      return slides_;
    }

    public List<? extends SlideClips.SlideClipOrBuilder> getSlidesOrBuilderList()
    {
      return slides_;
    }

    public int getSlidesCount()
    {
      return slides_.size();
    }

    public SlideClips.SlideClip getSlides(int index)
    {
      return slides_.get(index);
    }

    public SlideClips.SlideClipOrBuilder getSlidesOrBuilder(int index)
    {
      return slides_.get(index);
    }

    public List<SlideClips.LayoutClip> getLayoutsList()
    {
      return layouts_;
    }

    public List<? extends SlideClips.LayoutClipOrBuilder> getLayoutsOrBuilderList()
    {
      return layouts_;
    }

    public int getLayoutsCount()
    {
      return layouts_.size();
    }

    public SlideClips.LayoutClip getLayouts(int index)
    {
      return layouts_.get(index);
    }

    public SlideClips.LayoutClipOrBuilder getLayoutsOrBuilder(int index)
    {
      return layouts_.get(index);
    }

    public List<SlideClips.MasterClip> getMastersList()
    {
      return masters_;
    }

    public List<? extends SlideClips.MasterClipOrBuilder> getMastersOrBuilderList()
    {
      return masters_;
    }

    public int getMastersCount()
    {
      return masters_.size();
    }

    public SlideClips.MasterClip getMasters(int index)
    {
      return masters_.get(index);
    }

    public SlideClips.MasterClipOrBuilder getMastersOrBuilder(int index)
    {
      return masters_.get(index);
    }

    public final boolean isInitialized()
    {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1)
      {
        return true;
      }
      if (isInitialized == 0)
      {
        return false;
      }

      for (int i = 0; i < getSlidesCount(); i++)
      {
        if (!getSlides(i).isInitialized())
        {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      for (int i = 0; i < getLayoutsCount(); i++)
      {
        if (!getLayouts(i).isInitialized())
        {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      for (int i = 0; i < getMastersCount(); i++)
      {
        if (!getMasters(i).isInitialized())
        {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException
    {
      for (int i = 0; i < slides_.size(); i++)
      {
        output.writeMessage(1, slides_.get(i));
      }
      for (int i = 0; i < layouts_.size(); i++)
      {
        output.writeMessage(2, layouts_.get(i));
      }
      for (int i = 0; i < masters_.size(); i++)
      {
        output.writeMessage(3, masters_.get(i));
      }
      unknownFields.writeTo(output);
    }

    public int getSerializedSize()
    {
      int size = memoizedSize;
      if (size != -1)
      {
        return size;
      }

      size = 0;
      for (int i = 0; i < slides_.size(); i++)
      {
        size += CodedOutputStream.computeMessageSize(1, slides_.get(i));
      }
      for (int i = 0; i < layouts_.size(); i++)
      {
        size += CodedOutputStream.computeMessageSize(2, layouts_.get(i));
      }
      for (int i = 0; i < masters_.size(); i++)
      {
        size += CodedOutputStream.computeMessageSize(3, masters_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    public boolean equals(Object obj)
    {
      if (obj == this)
      {
        return true;
      }
      if (!(obj instanceof SlideClips))
      {
        return super.equals(obj);
      }
      SlideClips other = (SlideClips)obj;

      if (!getSlidesList().equals(other.getSlidesList()))
      {
        return false;
      }
      if (!getLayoutsList().equals(other.getLayoutsList()))
      {
        return false;
      }
      if (!getMastersList().equals(other.getMastersList()))
      {
        return false;
      }
      if (!unknownFields.equals(other.unknownFields))
      {
        return false;
      }
      return true;
    }

    public int hashCode()
    {
      if (memoizedHashCode != 0)
      {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (getSlidesCount() > 0)
      {
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getSlidesList().hashCode();
      }
      if (getLayoutsCount() > 0)
      {
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getLayoutsList().hashCode();
      }
      if (getMastersCount() > 0)
      {
        hash = (37 * hash) + 3;
        hash = (53 * hash) + getMastersList().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static SlideClips parseFrom(ByteBuffer data) throws InvalidProtocolBufferException
    {
      return (SlideClips)PARSER.parseFrom(data);
    }

    public static SlideClips parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
      return (SlideClips)PARSER.parseFrom(data, extensionRegistry);
    }

    public static SlideClips parseFrom(ByteString data) throws InvalidProtocolBufferException
    {
      return (SlideClips)PARSER.parseFrom(data);
    }

    public static SlideClips parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
      return (SlideClips)PARSER.parseFrom(data, extensionRegistry);
    }

    public static SlideClips parseFrom(byte[] data) throws InvalidProtocolBufferException
    {
      return (SlideClips)PARSER.parseFrom(data);
    }

    public static SlideClips parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
      return (SlideClips)PARSER.parseFrom(data, extensionRegistry);
    }

    public static SlideClips parseFrom(InputStream input) throws IOException
    {
      return (SlideClips)GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static SlideClips parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
    {
      return (SlideClips)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static SlideClips parseDelimitedFrom(InputStream input) throws IOException
    {
      return (SlideClips)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static SlideClips parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
    {
      return (SlideClips)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static SlideClips parseFrom(CodedInputStream input) throws IOException
    {
      return (SlideClips)GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static SlideClips parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
    {
      return (SlideClips)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public SlideClips.Builder newBuilderForType()
    {
      return newBuilder();
    }

    public static SlideClips.Builder newBuilder()
    {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static SlideClips.Builder newBuilder(SlideClips prototype)
    {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public SlideClips.Builder toBuilder()
    {
      return (this == DEFAULT_INSTANCE) ? new SlideClips.Builder() : (new SlideClips.Builder()).mergeFrom(this);
    }

    public SlideClips.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent)
    {
      SlideClips.Builder builder = new SlideClips.Builder(parent);
      return builder;
    }

    public static SlideClips getDefaultInstance()
    {
      return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.Parser<SlideClips> parser()
    {
      return PARSER;
    }

    public com.google.protobuf.Parser<SlideClips> getParserForType()
    {
      return PARSER;
    }

    public SlideClips getDefaultInstanceForType()
    {
      return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageV3.Builder<SlideClips.Builder> implements SlideClipsOrBuilder
    {
      private int bitField0_;
      private List<SlideClips.SlideClip> slides_ = Collections.emptyList();
      private RepeatedFieldBuilderV3<SlideClips.SlideClip, SlideClips.SlideClip.Builder, SlideClips.SlideClipOrBuilder> slidesBuilder_;
      private List<SlideClips.LayoutClip> layouts_ = Collections.emptyList();
      private RepeatedFieldBuilderV3<SlideClips.LayoutClip, SlideClips.LayoutClip.Builder, SlideClips.LayoutClipOrBuilder> layoutsBuilder_;
      private List<SlideClips.MasterClip> masters_ = Collections.emptyList();
      private RepeatedFieldBuilderV3<SlideClips.MasterClip, SlideClips.MasterClip.Builder, SlideClips.MasterClipOrBuilder> mastersBuilder_;

      public static final Descriptors.Descriptor getDescriptor()
      {
        return SlideClipsProtos.internal_static_com_zoho_clipboard_SlideClips_descriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
      {
        return SlideClipsProtos.internal_static_com_zoho_clipboard_SlideClips_fieldAccessorTable.ensureFieldAccessorsInitialized(SlideClips.class, SlideClips.Builder.class);
      }

      private Builder()
      {
        maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessageV3.BuilderParent parent)
      {
        super(parent);
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization()
      {
        if (SlideClips.alwaysUseFieldBuilders)
        {
          getSlidesFieldBuilder();
          getLayoutsFieldBuilder();
          getMastersFieldBuilder();
        }
      }

      public SlideClips.Builder clear()
      {
        super.clear();
        if (slidesBuilder_ == null)
        {
          slides_ = Collections.emptyList();
          bitField0_ &= 0xFFFFFFFE;
        }
        else
        {
          slidesBuilder_.clear();
        }
        if (layoutsBuilder_ == null)
        {
          layouts_ = Collections.emptyList();
          bitField0_ &= 0xFFFFFFFD;
        }
        else
        {
          layoutsBuilder_.clear();
        }
        if (mastersBuilder_ == null)
        {
          masters_ = Collections.emptyList();
          bitField0_ &= 0xFFFFFFFB;
        }
        else
        {
          mastersBuilder_.clear();
        }
        return this;
      }

      public Descriptors.Descriptor getDescriptorForType()
      {
        return SlideClipsProtos.internal_static_com_zoho_clipboard_SlideClips_descriptor;
      }

      public SlideClips getDefaultInstanceForType()
      {
        return SlideClips.getDefaultInstance();
      }

      public SlideClips build()
      {
        SlideClips result = buildPartial();
        if (!result.isInitialized())
        {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public SlideClips buildPartial()
      {
        SlideClips result = new SlideClips(this);
        if (slidesBuilder_ == null)
        {
          if ((bitField0_ & 0x1) != 0)
          {
            slides_ = Collections.unmodifiableList(slides_);
            bitField0_ &= 0xFFFFFFFE;
          }
          result.slides_ = slides_;
        }
        else
        {
          result.slides_ = slidesBuilder_.build();
        }
        if (layoutsBuilder_ == null)
        {
          if ((bitField0_ & 0x2) != 0)
          {
            layouts_ = Collections.unmodifiableList(layouts_);
            bitField0_ &= 0xFFFFFFFD;
          }
          result.layouts_ = layouts_;
        }
        else
        {
          result.layouts_ = layoutsBuilder_.build();
        }
        if (mastersBuilder_ == null)
        {
          if ((bitField0_ & 0x4) != 0)
          {
            masters_ = Collections.unmodifiableList(masters_);
            bitField0_ &= 0xFFFFFFFB;
          }
          result.masters_ = masters_;
        }
        else
        {
          result.masters_ = mastersBuilder_.build();
        }
        onBuilt();
        return result;
      }

      public SlideClips.Builder clone()
      {
        return super.clone();
      }

      public SlideClips.Builder setField(Descriptors.FieldDescriptor field, Object value)
      {
        return super.setField(field, value);
      }

      public SlideClips.Builder clearField(Descriptors.FieldDescriptor field)
      {
        return super.clearField(field);
      }

      public SlideClips.Builder clearOneof(Descriptors.OneofDescriptor oneof)
      {
        return super.clearOneof(oneof);
      }

      public SlideClips.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value)
      {
        return super.setRepeatedField(field, index, value);
      }

      public SlideClips.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value)
      {
        return super.addRepeatedField(field, value);
      }

      public SlideClips.Builder mergeFrom(Message other)
      {
        if (other instanceof SlideClips)
        {
          return mergeFrom((SlideClips)other);
        }
        super.mergeFrom(other);
        return this;
      }

      public SlideClips.Builder mergeFrom(SlideClips other)
      {
        if (other == SlideClips.getDefaultInstance())
        {
          return this;
        }
        if (slidesBuilder_ == null)
        {
          if (!other.slides_.isEmpty())
          {
            if (slides_.isEmpty())
            {
              slides_ = other.slides_;
              bitField0_ &= 0xFFFFFFFE;
            }
            else
            {
              ensureSlidesIsMutable();
              slides_.addAll(other.slides_);
            }
            onChanged();
          }
        }
        else if (!other.slides_.isEmpty())
        {
          if (slidesBuilder_.isEmpty())
          {
            slidesBuilder_.dispose();
            slidesBuilder_ = null;
            slides_ = other.slides_;
            bitField0_ &= 0xFFFFFFFE;
            slidesBuilder_ = (SlideClips.alwaysUseFieldBuilders) ? getSlidesFieldBuilder() : null;
          }
          else
          {
            slidesBuilder_.addAllMessages(other.slides_);
          }
        }
        if (layoutsBuilder_ == null)
        {
          if (!other.layouts_.isEmpty())
          {
            if (layouts_.isEmpty())
            {
              layouts_ = other.layouts_;
              bitField0_ &= 0xFFFFFFFD;
            }
            else
            {
              ensureLayoutsIsMutable();
              layouts_.addAll(other.layouts_);
            }
            onChanged();
          }
        }
        else if (!other.layouts_.isEmpty())
        {
          if (layoutsBuilder_.isEmpty())
          {
            layoutsBuilder_.dispose();
            layoutsBuilder_ = null;
            layouts_ = other.layouts_;
            bitField0_ &= 0xFFFFFFFD;
            layoutsBuilder_ = (SlideClips.alwaysUseFieldBuilders) ? getLayoutsFieldBuilder() : null;
          }
          else
          {
            layoutsBuilder_.addAllMessages(other.layouts_);
          }
        }
        if (mastersBuilder_ == null)
        {
          if (!other.masters_.isEmpty())
          {
            if (masters_.isEmpty())
            {
              masters_ = other.masters_;
              bitField0_ &= 0xFFFFFFFB;
            }
            else
            {
              ensureMastersIsMutable();
              masters_.addAll(other.masters_);
            }
            onChanged();
          }
        }
        else if (!other.masters_.isEmpty())
        {
          if (mastersBuilder_.isEmpty())
          {
            mastersBuilder_.dispose();
            mastersBuilder_ = null;
            masters_ = other.masters_;
            bitField0_ &= 0xFFFFFFFB;
            mastersBuilder_ = com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ? getMastersFieldBuilder() : null;
          }
          else
          {
            mastersBuilder_.addAllMessages(other.masters_);
          }
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      public final boolean isInitialized()
      {
        for (int i = 0; i < getSlidesCount(); i++)
        {
          if (!getSlides(i).isInitialized())
          {
            return false;
          }
        }
        for (int i = 0; i < getLayoutsCount(); i++)
        {
          if (!getLayouts(i).isInitialized())
          {
            return false;
          }
        }
        for (int i = 0; i < getMastersCount(); i++)
        {
          if (!getMasters(i).isInitialized())
          {
            return false;
          }
        }
        return true;
      }

      public SlideClips.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
      {
        SlideClips parsedMessage = null;
        try
        {
          parsedMessage = (SlideClips)SlideClips.PARSER.parsePartialFrom(input, extensionRegistry);
        }
        catch (InvalidProtocolBufferException e)
        {
          parsedMessage = (SlideClips)e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally
        {
          if (parsedMessage != null)
          {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private void ensureSlidesIsMutable()
      {
        if ((bitField0_ & 0x1) == 0)
        {
          slides_ = new ArrayList<>(slides_);
          bitField0_ |= 0x1;
        }
      }

      public List<SlideClips.SlideClip> getSlidesList()
      {
        if (slidesBuilder_ == null)
        {
          return Collections.unmodifiableList(slides_);
        }
        return slidesBuilder_.getMessageList();
      }

      public int getSlidesCount()
      {
        if (slidesBuilder_ == null)
        {
          return slides_.size();
        }
        return slidesBuilder_.getCount();
      }

      public SlideClips.SlideClip getSlides(int index)
      {
        if (slidesBuilder_ == null)
        {
          return slides_.get(index);
        }
        return slidesBuilder_.getMessage(index);
      }

      public SlideClips.Builder setSlides(int index, SlideClips.SlideClip value)
      {
        if (slidesBuilder_ == null)
        {
          if (value == null)
          {
            throw new NullPointerException();
          }
          ensureSlidesIsMutable();
          slides_.set(index, value);
          onChanged();
        }
        else
        {
          slidesBuilder_.setMessage(index, value);
        }
        return this;
      }

      public SlideClips.Builder setSlides(int index, SlideClips.SlideClip.Builder builderForValue)
      {
        if (slidesBuilder_ == null)
        {
          ensureSlidesIsMutable();
          slides_.set(index, builderForValue.build());
          onChanged();
        }
        else
        {
          slidesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      public SlideClips.Builder addSlides(SlideClips.SlideClip value)
      {
        if (slidesBuilder_ == null)
        {
          if (value == null)
          {
            throw new NullPointerException();
          }
          ensureSlidesIsMutable();
          slides_.add(value);
          onChanged();
        }
        else
        {
          slidesBuilder_.addMessage(value);
        }
        return this;
      }

      public SlideClips.Builder addSlides(int index, SlideClips.SlideClip value)
      {
        if (slidesBuilder_ == null)
        {
          if (value == null)
          {
            throw new NullPointerException();
          }
          ensureSlidesIsMutable();
          slides_.add(index, value);
          onChanged();
        }
        else
        {
          slidesBuilder_.addMessage(index, value);
        }
        return this;
      }

      public SlideClips.Builder addSlides(SlideClips.SlideClip.Builder builderForValue)
      {
        if (slidesBuilder_ == null)
        {
          ensureSlidesIsMutable();
          slides_.add(builderForValue.build());
          onChanged();
        }
        else
        {
          slidesBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      public SlideClips.Builder addSlides(int index, SlideClips.SlideClip.Builder builderForValue)
      {
        if (slidesBuilder_ == null)
        {
          ensureSlidesIsMutable();
          slides_.add(index, builderForValue.build());
          onChanged();
        }
        else
        {
          slidesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

      public SlideClips.Builder addAllSlides(Iterable<? extends SlideClips.SlideClip> values)
      {
        if (slidesBuilder_ == null)
        {
          ensureSlidesIsMutable();
          AbstractMessageLite.Builder.addAll(values, slides_);
          onChanged();
        }
        else
        {
          slidesBuilder_.addAllMessages(values);
        }
        return this;
      }

      public SlideClips.Builder clearSlides()
      {
        if (slidesBuilder_ == null)
        {
          slides_ = Collections.emptyList();
          bitField0_ &= 0xFFFFFFFE;
          onChanged();
        }
        else
        {
          slidesBuilder_.clear();
        }
        return this;
      }

      public SlideClips.Builder removeSlides(int index)
      {
        if (slidesBuilder_ == null)
        {
          ensureSlidesIsMutable();
          slides_.remove(index);
          onChanged();
        }
        else
        {
          slidesBuilder_.remove(index);
        }
        return this;
      }

      public SlideClips.SlideClip.Builder getSlidesBuilder(int index)
      {
        return getSlidesFieldBuilder().getBuilder(index);
      }

      public SlideClips.SlideClipOrBuilder getSlidesOrBuilder(int index)
      {
        if (slidesBuilder_ == null)
        {
          return slides_.get(index);
        }
        return slidesBuilder_.getMessageOrBuilder(index);
      }

      public List<? extends SlideClips.SlideClipOrBuilder> getSlidesOrBuilderList()
      {
        if (slidesBuilder_ != null)
        {
          return slidesBuilder_.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(slides_);
      }

      public SlideClips.SlideClip.Builder addSlidesBuilder()
      {
        return getSlidesFieldBuilder().addBuilder(SlideClips.SlideClip.getDefaultInstance());
      }

      public SlideClips.SlideClip.Builder addSlidesBuilder(int index)
      {
        return getSlidesFieldBuilder().addBuilder(index, SlideClips.SlideClip.getDefaultInstance());
      }

      public List<SlideClips.SlideClip.Builder> getSlidesBuilderList()
      {
        return getSlidesFieldBuilder().getBuilderList();
      }

      private RepeatedFieldBuilderV3<SlideClips.SlideClip, SlideClips.SlideClip.Builder, SlideClips.SlideClipOrBuilder> getSlidesFieldBuilder()
      {
        if (slidesBuilder_ == null)
        {
          slidesBuilder_ = new RepeatedFieldBuilderV3<>(slides_, ((bitField0_ & 0x1) != 0), getParentForChildren(), isClean());
          slides_ = null;
        }
        return slidesBuilder_;
      }

      private void ensureLayoutsIsMutable()
      {
        if ((bitField0_ & 0x2) == 0)
        {
          layouts_ = new ArrayList<>(layouts_);
          bitField0_ |= 0x2;
        }
      }

      public List<SlideClips.LayoutClip> getLayoutsList()
      {
        if (layoutsBuilder_ == null)
        {
          return Collections.unmodifiableList(layouts_);
        }
        return layoutsBuilder_.getMessageList();
      }

      public int getLayoutsCount()
      {
        if (layoutsBuilder_ == null)
        {
          return layouts_.size();
        }
        return layoutsBuilder_.getCount();
      }

      public SlideClips.LayoutClip getLayouts(int index)
      {
        if (layoutsBuilder_ == null)
        {
          return layouts_.get(index);
        }
        return layoutsBuilder_.getMessage(index);
      }

      public SlideClips.Builder setLayouts(int index, SlideClips.LayoutClip value)
      {
        if (layoutsBuilder_ == null)
        {
          if (value == null)
          {
            throw new NullPointerException();
          }
          ensureLayoutsIsMutable();
          layouts_.set(index, value);
          onChanged();
        }
        else
        {
          layoutsBuilder_.setMessage(index, value);
        }
        return this;
      }

      public SlideClips.Builder setLayouts(int index, SlideClips.LayoutClip.Builder builderForValue)
      {
        if (layoutsBuilder_ == null)
        {
          ensureLayoutsIsMutable();
          layouts_.set(index, builderForValue.build());
          onChanged();
        }
        else
        {
          layoutsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      public SlideClips.Builder addLayouts(SlideClips.LayoutClip value)
      {
        if (layoutsBuilder_ == null)
        {
          if (value == null)
          {
            throw new NullPointerException();
          }
          ensureLayoutsIsMutable();
          layouts_.add(value);
          onChanged();
        }
        else
        {
          layoutsBuilder_.addMessage(value);
        }
        return this;
      }

      public SlideClips.Builder addLayouts(int index, SlideClips.LayoutClip value)
      {
        if (layoutsBuilder_ == null)
        {
          if (value == null)
          {
            throw new NullPointerException();
          }
          ensureLayoutsIsMutable();
          layouts_.add(index, value);
          onChanged();
        }
        else
        {
          layoutsBuilder_.addMessage(index, value);
        }
        return this;
      }

      public SlideClips.Builder addLayouts(SlideClips.LayoutClip.Builder builderForValue)
      {
        if (layoutsBuilder_ == null)
        {
          ensureLayoutsIsMutable();
          layouts_.add(builderForValue.build());
          onChanged();
        }
        else
        {
          layoutsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      public SlideClips.Builder addLayouts(int index, SlideClips.LayoutClip.Builder builderForValue)
      {
        if (layoutsBuilder_ == null)
        {
          ensureLayoutsIsMutable();
          layouts_.add(index, builderForValue.build());
          onChanged();
        }
        else
        {
          layoutsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

      public SlideClips.Builder addAllLayouts(Iterable<? extends SlideClips.LayoutClip> values)
      {
        if (layoutsBuilder_ == null)
        {
          ensureLayoutsIsMutable();
          AbstractMessageLite.Builder.addAll(values, layouts_);
          onChanged();
        }
        else
        {
          layoutsBuilder_.addAllMessages(values);
        }
        return this;
      }

      public SlideClips.Builder clearLayouts()
      {
        if (layoutsBuilder_ == null)
        {
          layouts_ = Collections.emptyList();
          bitField0_ &= 0xFFFFFFFD;
          onChanged();
        }
        else
        {
          layoutsBuilder_.clear();
        }
        return this;
      }

      public SlideClips.Builder removeLayouts(int index)
      {
        if (layoutsBuilder_ == null)
        {
          ensureLayoutsIsMutable();
          layouts_.remove(index);
          onChanged();
        }
        else
        {
          layoutsBuilder_.remove(index);
        }
        return this;
      }

      public SlideClips.LayoutClip.Builder getLayoutsBuilder(int index)
      {
        return getLayoutsFieldBuilder().getBuilder(index);
      }

      public SlideClips.LayoutClipOrBuilder getLayoutsOrBuilder(int index)
      {
        if (layoutsBuilder_ == null)
        {
          return layouts_.get(index);
        }
        return layoutsBuilder_.getMessageOrBuilder(index);
      }

      public List<? extends SlideClips.LayoutClipOrBuilder> getLayoutsOrBuilderList()
      {
        if (layoutsBuilder_ != null)
        {
          return layoutsBuilder_.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(layouts_);
      }

      public SlideClips.LayoutClip.Builder addLayoutsBuilder()
      {
        return getLayoutsFieldBuilder().addBuilder(SlideClips.LayoutClip.getDefaultInstance());
      }

      public SlideClips.LayoutClip.Builder addLayoutsBuilder(int index)
      {
        return getLayoutsFieldBuilder().addBuilder(index, SlideClips.LayoutClip.getDefaultInstance());
      }

      public List<SlideClips.LayoutClip.Builder> getLayoutsBuilderList()
      {
        return getLayoutsFieldBuilder().getBuilderList();
      }

      private RepeatedFieldBuilderV3<SlideClips.LayoutClip, SlideClips.LayoutClip.Builder, SlideClips.LayoutClipOrBuilder> getLayoutsFieldBuilder()
      {
        if (layoutsBuilder_ == null)
        {
          layoutsBuilder_ = new RepeatedFieldBuilderV3<>(layouts_, ((bitField0_ & 0x2) != 0), getParentForChildren(), isClean());
          layouts_ = null;
        }
        return layoutsBuilder_;
      }

      private void ensureMastersIsMutable()
      {
        if ((bitField0_ & 0x4) == 0)
        {
          masters_ = new ArrayList<>(masters_);
          bitField0_ |= 0x4;
        }
      }

      public List<SlideClips.MasterClip> getMastersList()
      {
        if (mastersBuilder_ == null)
        {
          return Collections.unmodifiableList(masters_);
        }
        return mastersBuilder_.getMessageList();
      }

      public int getMastersCount()
      {
        if (mastersBuilder_ == null)
        {
          return masters_.size();
        }
        return mastersBuilder_.getCount();
      }

      public SlideClips.MasterClip getMasters(int index)
      {
        if (mastersBuilder_ == null)
        {
          return masters_.get(index);
        }
        return mastersBuilder_.getMessage(index);
      }

      public SlideClips.Builder setMasters(int index, SlideClips.MasterClip value)
      {
        if (mastersBuilder_ == null)
        {
          if (value == null)
          {
            throw new NullPointerException();
          }
          ensureMastersIsMutable();
          masters_.set(index, value);
          onChanged();
        }
        else
        {
          mastersBuilder_.setMessage(index, value);
        }
        return this;
      }

      public SlideClips.Builder setMasters(int index, SlideClips.MasterClip.Builder builderForValue)
      {
        if (mastersBuilder_ == null)
        {
          ensureMastersIsMutable();
          masters_.set(index, builderForValue.build());
          onChanged();
        }
        else
        {
          mastersBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      public SlideClips.Builder addMasters(SlideClips.MasterClip value)
      {
        if (mastersBuilder_ == null)
        {
          if (value == null)
          {
            throw new NullPointerException();
          }
          ensureMastersIsMutable();
          masters_.add(value);
          onChanged();
        }
        else
        {
          mastersBuilder_.addMessage(value);
        }
        return this;
      }

      public SlideClips.Builder addMasters(int index, SlideClips.MasterClip value)
      {
        if (mastersBuilder_ == null)
        {
          if (value == null)
          {
            throw new NullPointerException();
          }
          ensureMastersIsMutable();
          masters_.add(index, value);
          onChanged();
        }
        else
        {
          mastersBuilder_.addMessage(index, value);
        }
        return this;
      }

      public SlideClips.Builder addMasters(SlideClips.MasterClip.Builder builderForValue)
      {
        if (mastersBuilder_ == null)
        {
          ensureMastersIsMutable();
          masters_.add(builderForValue.build());
          onChanged();
        }
        else
        {
          mastersBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      public SlideClips.Builder addMasters(int index, SlideClips.MasterClip.Builder builderForValue)
      {
        if (mastersBuilder_ == null)
        {
          ensureMastersIsMutable();
          masters_.add(index, builderForValue.build());
          onChanged();
        }
        else
        {
          mastersBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

      public SlideClips.Builder addAllMasters(Iterable<? extends SlideClips.MasterClip> values)
      {
        if (mastersBuilder_ == null)
        {
          ensureMastersIsMutable();
          AbstractMessageLite.Builder.addAll(values, masters_);
          onChanged();
        }
        else
        {
          mastersBuilder_.addAllMessages(values);
        }
        return this;
      }

      public SlideClips.Builder clearMasters()
      {
        if (mastersBuilder_ == null)
        {
          masters_ = Collections.emptyList();
          bitField0_ &= 0xFFFFFFFB;
          onChanged();
        }
        else
        {
          mastersBuilder_.clear();
        }
        return this;
      }

      public SlideClips.Builder removeMasters(int index)
      {
        if (mastersBuilder_ == null)
        {
          ensureMastersIsMutable();
          masters_.remove(index);
          onChanged();
        }
        else
        {
          mastersBuilder_.remove(index);
        }
        return this;
      }

      public SlideClips.MasterClip.Builder getMastersBuilder(int index)
      {
        return getMastersFieldBuilder().getBuilder(index);
      }

      public SlideClips.MasterClipOrBuilder getMastersOrBuilder(int index)
      {
        if (mastersBuilder_ == null)
        {
          return masters_.get(index);
        }
        return mastersBuilder_.getMessageOrBuilder(index);
      }

      public List<? extends SlideClips.MasterClipOrBuilder> getMastersOrBuilderList()
      {
        if (mastersBuilder_ != null)
        {
          return mastersBuilder_.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(masters_);
      }

      public SlideClips.MasterClip.Builder addMastersBuilder()
      {
        return getMastersFieldBuilder().addBuilder(SlideClips.MasterClip.getDefaultInstance());
      }

      public SlideClips.MasterClip.Builder addMastersBuilder(int index)
      {
        return getMastersFieldBuilder().addBuilder(index, SlideClips.MasterClip.getDefaultInstance());
      }

      public List<SlideClips.MasterClip.Builder> getMastersBuilderList()
      {
        return getMastersFieldBuilder().getBuilderList();
      }

      private RepeatedFieldBuilderV3<SlideClips.MasterClip, SlideClips.MasterClip.Builder, SlideClips.MasterClipOrBuilder> getMastersFieldBuilder()
      {
        if (mastersBuilder_ == null)
        {
          mastersBuilder_ = new RepeatedFieldBuilderV3<>(masters_, ((bitField0_ & 0x4) != 0), getParentForChildren(), isClean());
          masters_ = null;
        }
        return mastersBuilder_;
      }

      public final SlideClips.Builder setUnknownFields(UnknownFieldSet unknownFields)
      {
        return super.setUnknownFields(unknownFields);
      }

      public final SlideClips.Builder mergeUnknownFields(UnknownFieldSet unknownFields)
      {
        return super.mergeUnknownFields(unknownFields);
      }
    }

    public static final class MasterClip extends GeneratedMessageV3 implements SlideClips.MasterClipOrBuilder
    {
      private static final long serialVersionUID = 0L;
      private int bitField0_;
      public static final int MASTER_FIELD_NUMBER = 1;
      private MasterProtos.Master master_;
      private byte memoizedIsInitialized = -1;
      private static final MasterClip DEFAULT_INSTANCE = new MasterClip();
      private static final Parser<MasterClip> PARSER = new AbstractParser<MasterClip>()
      {
        public SlideClips.MasterClip parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
          return new SlideClips.MasterClip(input, extensionRegistry);
        }
      };

      private MasterClip(GeneratedMessageV3.Builder<?> builder)
      {
        super(builder);
      }

      private MasterClip()
      {
      }

      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused)
      {
        return new MasterClip();
      }

      public final UnknownFieldSet getUnknownFields()
      {
        return unknownFields;
      }

      private MasterClip(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      
      {
        this();
        if (extensionRegistry == null)
        {
          throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try
        {
          boolean done = false;
          while (!done)
          {
            int tag = input.readTag();
            switch (tag)
            {
              case 0:
                done = true;
                break;
              default:
                if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
                {
                  done = true;
                }
                break;
              case 10:
                MasterProtos.Master.Builder subBuilder = null;
                if ((bitField0_ & 0x1) != 0)
                {
                  subBuilder = master_.toBuilder();
                }
                master_ = (MasterProtos.Master)input.readMessage(MasterProtos.Master.parser(), extensionRegistry);
                if (subBuilder != null)
                {
                  subBuilder.mergeFrom(master_);
                  master_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x1;
            }
          }
        }
        catch (InvalidProtocolBufferException e)
        {
          throw e.setUnfinishedMessage(this);
        }
        catch (IOException e)
        {
          throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
        }
        finally
        {
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }

      public static final Descriptors.Descriptor getDescriptor()
      {
        return SlideClipsProtos.internal_static_com_zoho_clipboard_SlideClips_MasterClip_descriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
      {
        return SlideClipsProtos.internal_static_com_zoho_clipboard_SlideClips_MasterClip_fieldAccessorTable.ensureFieldAccessorsInitialized(SlideClips.MasterClip.class, SlideClips.MasterClip.Builder.class);
      }

      public boolean hasMaster()
      {
        return (bitField0_ & 0x1) != 0;
      }

      public MasterProtos.Master getMaster()
      {
        return (master_ == null) ? MasterProtos.Master.getDefaultInstance() : master_;
      }

      public MasterProtos.MasterOrBuilder getMasterOrBuilder()
      {
        return (master_ == null) ? MasterProtos.Master.getDefaultInstance() : master_;
      }

      public final boolean isInitialized()
      {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1)
        {
          return true;
        }
        if (isInitialized == 0)
        {
          return false;
        }

        if (hasMaster() && !getMaster().isInitialized())
        {
          memoizedIsInitialized = 0;
          return false;
        }
        memoizedIsInitialized = 1;
        return true;
      }

      public void writeTo(CodedOutputStream output) throws IOException
      {
        if ((bitField0_ & 0x1) != 0)
        {
          output.writeMessage(1, getMaster());
        }
        unknownFields.writeTo(output);
      }

      public int getSerializedSize()
      {
        int size = memoizedSize;
        if (size != -1)
        {
          return size;
        }

        size = 0;
        if ((bitField0_ & 0x1) != 0)
        {
          size += CodedOutputStream.computeMessageSize(1, getMaster());
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
      }

      public boolean equals(Object obj)
      {
        if (obj == this)
        {
          return true;
        }
        if (!(obj instanceof MasterClip))
        {
          return super.equals(obj);
        }
        MasterClip other = (MasterClip)obj;

        if (hasMaster() != other.hasMaster())
        {
          return false;
        }
        if (hasMaster() && !getMaster().equals(other.getMaster()))
        {
          return false;
        }
        if (!unknownFields.equals(other.unknownFields))
        {
          return false;
        }
        return true;
      }

      public int hashCode()
      {
        if (memoizedHashCode != 0)
        {
          return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasMaster())
        {
          hash = (37 * hash) + 1;
          hash = (53 * hash) + getMaster().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
      }

      public static MasterClip parseFrom(ByteBuffer data) throws InvalidProtocolBufferException
      {
        return (MasterClip)PARSER.parseFrom(data);
      }

      public static MasterClip parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
        return (MasterClip)PARSER.parseFrom(data, extensionRegistry);
      }

      public static MasterClip parseFrom(ByteString data) throws InvalidProtocolBufferException
      {
        return (MasterClip)PARSER.parseFrom(data);
      }

      public static MasterClip parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
        return (MasterClip)PARSER.parseFrom(data, extensionRegistry);
      }

      public static MasterClip parseFrom(byte[] data) throws InvalidProtocolBufferException
      {
        return (MasterClip)PARSER.parseFrom(data);
      }

      public static MasterClip parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
        return (MasterClip)PARSER.parseFrom(data, extensionRegistry);
      }

      public static MasterClip parseFrom(InputStream input) throws IOException
      {
        return (MasterClip)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static MasterClip parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
      {
        return (MasterClip)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static MasterClip parseDelimitedFrom(InputStream input) throws IOException
      {
        return (MasterClip)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static MasterClip parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
      {
        return (MasterClip)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static MasterClip parseFrom(CodedInputStream input) throws IOException
      {
        return (MasterClip)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static MasterClip parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
      {
        return (MasterClip)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public SlideClips.MasterClip.Builder newBuilderForType()
      {
        return newBuilder();
      }

      public static SlideClips.MasterClip.Builder newBuilder()
      {
        return DEFAULT_INSTANCE.toBuilder();
      }

      public static SlideClips.MasterClip.Builder newBuilder(SlideClips.MasterClip prototype)
      {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public SlideClips.MasterClip.Builder toBuilder()
      {
        return (this == DEFAULT_INSTANCE) ? new SlideClips.MasterClip.Builder() : (new SlideClips.MasterClip.Builder()).mergeFrom(this);
      }

      public SlideClips.MasterClip.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent)
      {
        SlideClips.MasterClip.Builder builder = new SlideClips.MasterClip.Builder(parent);
        return builder;
      }

      public static SlideClips.MasterClip getDefaultInstance()
      {
        return DEFAULT_INSTANCE;
      }

      public static com.google.protobuf.Parser<MasterClip> parser()
      {
        return PARSER;
      }

      public com.google.protobuf.Parser<MasterClip> getParserForType()
      {
        return PARSER;
      }

      public SlideClips.MasterClip getDefaultInstanceForType()
      {
        return DEFAULT_INSTANCE;
      }

      public static final class Builder extends GeneratedMessageV3.Builder<SlideClips.MasterClip.Builder> implements SlideClips.MasterClipOrBuilder
      {
        private int bitField0_;
        private MasterProtos.Master master_;
        private SingleFieldBuilderV3<MasterProtos.Master, MasterProtos.Master.Builder, MasterProtos.MasterOrBuilder> masterBuilder_;

        public static final Descriptors.Descriptor getDescriptor()
        {
          return SlideClipsProtos.internal_static_com_zoho_clipboard_SlideClips_MasterClip_descriptor;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
        {
          return SlideClipsProtos.internal_static_com_zoho_clipboard_SlideClips_MasterClip_fieldAccessorTable.ensureFieldAccessorsInitialized(SlideClips.MasterClip.class, SlideClips.MasterClip.Builder.class);
        }

        private Builder()
        {
          maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent)
        {
          super(parent);
          maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization()
        {
          if (SlideClips.MasterClip.alwaysUseFieldBuilders)
          {
            getMasterFieldBuilder();
          }
        }

        public SlideClips.MasterClip.Builder clear()
        {
          super.clear();
          if (masterBuilder_ == null)
          {
            master_ = null;
          }
          else
          {
            masterBuilder_.clear();
          }
          bitField0_ &= 0xFFFFFFFE;
          return this;
        }

        public Descriptors.Descriptor getDescriptorForType()
        {
          return SlideClipsProtos.internal_static_com_zoho_clipboard_SlideClips_MasterClip_descriptor;
        }

        public SlideClips.MasterClip getDefaultInstanceForType()
        {
          return SlideClips.MasterClip.getDefaultInstance();
        }

        public SlideClips.MasterClip build()
        {
          SlideClips.MasterClip result = buildPartial();
          if (!result.isInitialized())
          {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        public SlideClips.MasterClip buildPartial()
        {
          SlideClips.MasterClip result = new SlideClips.MasterClip(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if ((from_bitField0_ & 0x1) != 0)
          {
            if (masterBuilder_ == null)
            {
              result.master_ = master_;
            }
            else
            {
              result.master_ = masterBuilder_.build();
            }
            to_bitField0_ |= 0x1;
          }
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }

        public SlideClips.MasterClip.Builder clone()
        {
          return super.clone();
        }

        public SlideClips.MasterClip.Builder setField(Descriptors.FieldDescriptor field, Object value)
        {
          return super.setField(field, value);
        }

        public SlideClips.MasterClip.Builder clearField(Descriptors.FieldDescriptor field)
        {
          return super.clearField(field);
        }

        public SlideClips.MasterClip.Builder clearOneof(Descriptors.OneofDescriptor oneof)
        {
          return super.clearOneof(oneof);
        }

        public SlideClips.MasterClip.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value)
        {
          return super.setRepeatedField(field, index, value);
        }

        public SlideClips.MasterClip.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value)
        {
          return super.addRepeatedField(field, value);
        }

        public SlideClips.MasterClip.Builder mergeFrom(Message other)
        {
          if (other instanceof SlideClips.MasterClip)
          {
            return mergeFrom((SlideClips.MasterClip)other);
          }
          super.mergeFrom(other);
          return this;
        }

        public SlideClips.MasterClip.Builder mergeFrom(SlideClips.MasterClip other)
        {
          if (other == SlideClips.MasterClip.getDefaultInstance())
          {
            return this;
          }
          if (other.hasMaster())
          {
            mergeMaster(other.getMaster());
          }
          this.mergeUnknownFields(other.unknownFields);
          onChanged();
          return this;
        }

        public final boolean isInitialized()
        {
          if (hasMaster() && !getMaster().isInitialized())
          {
            return false;
          }
          return true;
        }

        public SlideClips.MasterClip.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
        {
          SlideClips.MasterClip parsedMessage = null;
          try
          {
            parsedMessage = (SlideClips.MasterClip)SlideClips.MasterClip.PARSER.parsePartialFrom(input, extensionRegistry);
          }
          catch (InvalidProtocolBufferException e)
          {
            parsedMessage = (SlideClips.MasterClip)e.getUnfinishedMessage();
            throw e.unwrapIOException();
          } finally
          {
            if (parsedMessage != null)
            {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }

        public boolean hasMaster()
        {
          return (bitField0_ & 0x1) != 0;
        }

        public MasterProtos.Master getMaster()
        {
          if (masterBuilder_ == null)
          {
            return (master_ == null) ? MasterProtos.Master.getDefaultInstance() : master_;
          }
          return masterBuilder_.getMessage();
        }

        public SlideClips.MasterClip.Builder setMaster(MasterProtos.Master value)
        {
          if (masterBuilder_ == null)
          {
            if (value == null)
            {
              throw new NullPointerException();
            }
            master_ = value;
            onChanged();
          }
          else
          {
            masterBuilder_.setMessage(value);
          }
          bitField0_ |= 0x1;
          return this;
        }

        public SlideClips.MasterClip.Builder setMaster(MasterProtos.Master.Builder builderForValue)
        {
          if (masterBuilder_ == null)
          {
            master_ = builderForValue.build();
            onChanged();
          }
          else
          {
            masterBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x1;
          return this;
        }

        public SlideClips.MasterClip.Builder mergeMaster(MasterProtos.Master value)
        {
          if (masterBuilder_ == null)
          {
            if ((bitField0_ & 0x1) != 0 && master_ != null && master_ != MasterProtos.Master.getDefaultInstance())
            {
              master_ = MasterProtos.Master.newBuilder(master_).mergeFrom(value).buildPartial();
            }
            else
            {
              master_ = value;
            }
            onChanged();
          }
          else
          {
            masterBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x1;
          return this;
        }

        public SlideClips.MasterClip.Builder clearMaster()
        {
          if (masterBuilder_ == null)
          {
            master_ = null;
            onChanged();
          }
          else
          {
            masterBuilder_.clear();
          }
          bitField0_ &= 0xFFFFFFFE;
          return this;
        }

        public MasterProtos.Master.Builder getMasterBuilder()
        {
          bitField0_ |= 0x1;
          onChanged();
          return getMasterFieldBuilder().getBuilder();
        }

        public MasterProtos.MasterOrBuilder getMasterOrBuilder()
        {
          if (masterBuilder_ != null)
          {
            return masterBuilder_.getMessageOrBuilder();
          }
          return (master_ == null) ? MasterProtos.Master.getDefaultInstance() : master_;
        }

        private SingleFieldBuilderV3<MasterProtos.Master, MasterProtos.Master.Builder, MasterProtos.MasterOrBuilder> getMasterFieldBuilder()
        {
          if (masterBuilder_ == null)
          {
            masterBuilder_ = new SingleFieldBuilderV3<>(getMaster(), getParentForChildren(), isClean());
            master_ = null;
          }
          return masterBuilder_;
        }

        public final SlideClips.MasterClip.Builder setUnknownFields(UnknownFieldSet unknownFields)
        {
          return super.setUnknownFields(unknownFields);
        }

        public final SlideClips.MasterClip.Builder mergeUnknownFields(UnknownFieldSet unknownFields)
        {
          return super.mergeUnknownFields(unknownFields);
        }
      }

    }

    public interface MasterClipOrBuilder extends MessageOrBuilder
    {
      boolean hasMaster();

      MasterProtos.Master getMaster();

      MasterProtos.MasterOrBuilder getMasterOrBuilder();
    }

    public static final class LayoutClip extends GeneratedMessageV3 implements SlideClips.LayoutClipOrBuilder
    {
      private static final long serialVersionUID = 0L;
      private int bitField0_;
      public static final int LAYOUT_FIELD_NUMBER = 1;
      private SlideProtos.Slide layout_;
      public static final int MASTERID_FIELD_NUMBER = 2;
      private volatile Object masterId_;
      private byte memoizedIsInitialized = -1;
      private static final LayoutClip DEFAULT_INSTANCE = new LayoutClip();
      private static final Parser<LayoutClip> PARSER = new AbstractParser<LayoutClip>()
      {
        public SlideClips.LayoutClip parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
          return new SlideClips.LayoutClip(input, extensionRegistry);
        }
      };

      private LayoutClip(GeneratedMessageV3.Builder<?> builder)
      {
        super(builder);
      }

      private LayoutClip()
      {
        masterId_ = "";
      }

      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused)
      {
        return new LayoutClip();
      }

      public final UnknownFieldSet getUnknownFields()
      {
        return unknownFields;
      }

      private LayoutClip(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      
      {
        this();
        if (extensionRegistry == null)
        {
          throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try
        {
          boolean done = false;
          while (!done)
          {
            int tag = input.readTag();
            switch (tag)
            {
              case 0:
                done = true;
                break;
              default:
                if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
                {
                  done = true;
                }
                break;
              case 10:
                SlideProtos.Slide.Builder subBuilder = null;
                if ((bitField0_ & 0x1) != 0)
                {
                  subBuilder = layout_.toBuilder();
                }
                layout_ = (SlideProtos.Slide)input.readMessage(SlideProtos.Slide.parser(), extensionRegistry);
                if (subBuilder != null)
                {
                  subBuilder.mergeFrom(layout_);
                  layout_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x1;
                break;
              case 18:
                String s = input.readStringRequireUtf8();
                bitField0_ |= 0x2;
                masterId_ = s;
            }
          }
        }
        catch (InvalidProtocolBufferException e)
        {
          throw e.setUnfinishedMessage(this);
        }
        catch (IOException e)
        {
          throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
        }
        finally
        {
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }

      public static final Descriptors.Descriptor getDescriptor()
      {
        return SlideClipsProtos.internal_static_com_zoho_clipboard_SlideClips_LayoutClip_descriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
      {
        return SlideClipsProtos.internal_static_com_zoho_clipboard_SlideClips_LayoutClip_fieldAccessorTable.ensureFieldAccessorsInitialized(SlideClips.LayoutClip.class, SlideClips.LayoutClip.Builder.class);
      }

      public boolean hasLayout()
      {
        return (bitField0_ & 0x1) != 0;
      }

      public SlideProtos.Slide getLayout()
      {
        return (layout_ == null) ? SlideProtos.Slide.getDefaultInstance() : layout_;
      }

      public SlideProtos.SlideOrBuilder getLayoutOrBuilder()
      {
        return (layout_ == null) ? SlideProtos.Slide.getDefaultInstance() : layout_;
      }

      public boolean hasMasterId()
      {
        return (bitField0_ & 0x2) != 0;
      }

      public String getMasterId()
      {
        Object ref = masterId_;
        if (ref instanceof String)
        {
          return (String)ref;
        }
        String s = ((ByteString)ref).toStringUtf8();
        masterId_ = s;
        return s;
      }

      public ByteString getMasterIdBytes()
      {
        Object ref = masterId_;
        if (ref instanceof String)
        {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          masterId_ = b;
          return b;
        }
        return (ByteString)ref;
      }

      public final boolean isInitialized()
      {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1)
        {
          return true;
        }
        if (isInitialized == 0)
        {
          return false;
        }

        if (hasLayout() && !getLayout().isInitialized())
        {
          memoizedIsInitialized = 0;
          return false;
        }
        memoizedIsInitialized = 1;
        return true;
      }

      public void writeTo(CodedOutputStream output) throws IOException
      {
        if ((bitField0_ & 0x1) != 0)
        {
          output.writeMessage(1, getLayout());
        }
        if ((bitField0_ & 0x2) != 0)
        {
          GeneratedMessageV3.writeString(output, 2, masterId_);
        }
        unknownFields.writeTo(output);
      }

      public int getSerializedSize()
      {
        int size = memoizedSize;
        if (size != -1)
        {
          return size;
        }

        size = 0;
        if ((bitField0_ & 0x1) != 0)
        {
          size += CodedOutputStream.computeMessageSize(1, getLayout());
        }
        if ((bitField0_ & 0x2) != 0)
        {
          size += GeneratedMessageV3.computeStringSize(2, masterId_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
      }

      public boolean equals(Object obj)
      {
        if (obj == this)
        {
          return true;
        }
        if (!(obj instanceof LayoutClip))
        {
          return super.equals(obj);
        }
        LayoutClip other = (LayoutClip)obj;

        if (hasLayout() != other.hasLayout())
        {
          return false;
        }
        if (hasLayout() && !getLayout().equals(other.getLayout()))
        {
          return false;
        }
        if (hasMasterId() != other.hasMasterId())
        {
          return false;
        }
        if (hasMasterId() && !getMasterId().equals(other.getMasterId()))
        {
          return false;
        }
        if (!unknownFields.equals(other.unknownFields))
        {
          return false;
        }
        return true;
      }

      public int hashCode()
      {
        if (memoizedHashCode != 0)
        {
          return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasLayout())
        {
          hash = (37 * hash) + 1;
          hash = (53 * hash) + getLayout().hashCode();
        }
        if (hasMasterId())
        {
          hash = (37 * hash) + 2;
          hash = (53 * hash) + getMasterId().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
      }

      public static LayoutClip parseFrom(ByteBuffer data) throws InvalidProtocolBufferException
      {
        return (LayoutClip)PARSER.parseFrom(data);
      }

      public static LayoutClip parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
        return (LayoutClip)PARSER.parseFrom(data, extensionRegistry);
      }

      public static LayoutClip parseFrom(ByteString data) throws InvalidProtocolBufferException
      {
        return (LayoutClip)PARSER.parseFrom(data);
      }

      public static LayoutClip parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
        return (LayoutClip)PARSER.parseFrom(data, extensionRegistry);
      }

      public static LayoutClip parseFrom(byte[] data) throws InvalidProtocolBufferException
      {
        return (LayoutClip)PARSER.parseFrom(data);
      }

      public static LayoutClip parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
        return (LayoutClip)PARSER.parseFrom(data, extensionRegistry);
      }

      public static LayoutClip parseFrom(InputStream input) throws IOException
      {
        return (LayoutClip)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static LayoutClip parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
      {
        return (LayoutClip)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static LayoutClip parseDelimitedFrom(InputStream input) throws IOException
      {
        return (LayoutClip)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static LayoutClip parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
      {
        return (LayoutClip)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static LayoutClip parseFrom(CodedInputStream input) throws IOException
      {
        return (LayoutClip)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static LayoutClip parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
      {
        return (LayoutClip)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public SlideClips.LayoutClip.Builder newBuilderForType()
      {
        return newBuilder();
      }

      public static SlideClips.LayoutClip.Builder newBuilder()
      {
        return DEFAULT_INSTANCE.toBuilder();
      }

      public static SlideClips.LayoutClip.Builder newBuilder(SlideClips.LayoutClip prototype)
      {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public SlideClips.LayoutClip.Builder toBuilder()
      {
        return (this == DEFAULT_INSTANCE) ? new SlideClips.LayoutClip.Builder() : (new SlideClips.LayoutClip.Builder()).mergeFrom(this);
      }

      public SlideClips.LayoutClip.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent)
      {
        SlideClips.LayoutClip.Builder builder = new SlideClips.LayoutClip.Builder(parent);
        return builder;
      }

      public static SlideClips.LayoutClip getDefaultInstance()
      {
        return DEFAULT_INSTANCE;
      }

      public static com.google.protobuf.Parser<LayoutClip> parser()
      {
        return PARSER;
      }

      public com.google.protobuf.Parser<LayoutClip> getParserForType()
      {
        return PARSER;
      }

      public SlideClips.LayoutClip getDefaultInstanceForType()
      {
        return DEFAULT_INSTANCE;
      }

      public static final class Builder extends GeneratedMessageV3.Builder<SlideClips.LayoutClip.Builder> implements SlideClips.LayoutClipOrBuilder
      {
        private int bitField0_;
        private SlideProtos.Slide layout_;
        private SingleFieldBuilderV3<SlideProtos.Slide, SlideProtos.Slide.Builder, SlideProtos.SlideOrBuilder> layoutBuilder_;
        private Object masterId_ = "";

        public static final Descriptors.Descriptor getDescriptor()
        {
          return SlideClipsProtos.internal_static_com_zoho_clipboard_SlideClips_LayoutClip_descriptor;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
        {
          return SlideClipsProtos.internal_static_com_zoho_clipboard_SlideClips_LayoutClip_fieldAccessorTable.ensureFieldAccessorsInitialized(SlideClips.LayoutClip.class, SlideClips.LayoutClip.Builder.class);
        }

        private Builder()
        {
          maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent)
        {
          super(parent);
          maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization()
        {
          if (SlideClips.LayoutClip.alwaysUseFieldBuilders)
          {
            getLayoutFieldBuilder();
          }
        }

        public SlideClips.LayoutClip.Builder clear()
        {
          super.clear();
          if (layoutBuilder_ == null)
          {
            layout_ = null;
          }
          else
          {
            layoutBuilder_.clear();
          }
          bitField0_ &= 0xFFFFFFFE;
          masterId_ = "";
          bitField0_ &= 0xFFFFFFFD;
          return this;
        }

        public Descriptors.Descriptor getDescriptorForType()
        {
          return SlideClipsProtos.internal_static_com_zoho_clipboard_SlideClips_LayoutClip_descriptor;
        }

        public SlideClips.LayoutClip getDefaultInstanceForType()
        {
          return SlideClips.LayoutClip.getDefaultInstance();
        }

        public SlideClips.LayoutClip build()
        {
          SlideClips.LayoutClip result = buildPartial();
          if (!result.isInitialized())
          {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        public SlideClips.LayoutClip buildPartial()
        {
          SlideClips.LayoutClip result = new SlideClips.LayoutClip(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if ((from_bitField0_ & 0x1) != 0)
          {
            if (layoutBuilder_ == null)
            {
              result.layout_ = layout_;
            }
            else
            {
              result.layout_ = layoutBuilder_.build();
            }
            to_bitField0_ |= 0x1;
          }
          if ((from_bitField0_ & 0x2) != 0)
          {
            to_bitField0_ |= 0x2;
          }
          result.masterId_ = masterId_;
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }

        public SlideClips.LayoutClip.Builder clone()
        {
          return super.clone();
        }

        public SlideClips.LayoutClip.Builder setField(Descriptors.FieldDescriptor field, Object value)
        {
          return super.setField(field, value);
        }

        public SlideClips.LayoutClip.Builder clearField(Descriptors.FieldDescriptor field)
        {
          return super.clearField(field);
        }

        public SlideClips.LayoutClip.Builder clearOneof(Descriptors.OneofDescriptor oneof)
        {
          return super.clearOneof(oneof);
        }

        public SlideClips.LayoutClip.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value)
        {
          return super.setRepeatedField(field, index, value);
        }

        public SlideClips.LayoutClip.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value)
        {
          return super.addRepeatedField(field, value);
        }

        public SlideClips.LayoutClip.Builder mergeFrom(Message other)
        {
          if (other instanceof SlideClips.LayoutClip)
          {
            return mergeFrom((SlideClips.LayoutClip)other);
          }
          super.mergeFrom(other);
          return this;
        }

        public SlideClips.LayoutClip.Builder mergeFrom(SlideClips.LayoutClip other)
        {
          if (other == SlideClips.LayoutClip.getDefaultInstance())
          {
            return this;
          }
          if (other.hasLayout())
          {
            mergeLayout(other.getLayout());
          }
          if (other.hasMasterId())
          {
            bitField0_ |= 0x2;
            masterId_ = other.masterId_;
            onChanged();
          }
          this.mergeUnknownFields(other.unknownFields);
          onChanged();
          return this;
        }

        public final boolean isInitialized()
        {
          if (hasLayout() && !getLayout().isInitialized())
          {
            return false;
          }
          return true;
        }

        public SlideClips.LayoutClip.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
        {
          SlideClips.LayoutClip parsedMessage = null;
          try
          {
            parsedMessage = (SlideClips.LayoutClip)SlideClips.LayoutClip.PARSER.parsePartialFrom(input, extensionRegistry);
          }
          catch (InvalidProtocolBufferException e)
          {
            parsedMessage = (SlideClips.LayoutClip)e.getUnfinishedMessage();
            throw e.unwrapIOException();
          } finally
          {
            if (parsedMessage != null)
            {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }

        public boolean hasLayout()
        {
          return (bitField0_ & 0x1) != 0;
        }

        public SlideProtos.Slide getLayout()
        {
          if (layoutBuilder_ == null)
          {
            return (layout_ == null) ? SlideProtos.Slide.getDefaultInstance() : layout_;
          }
          return layoutBuilder_.getMessage();
        }

        public SlideClips.LayoutClip.Builder setLayout(SlideProtos.Slide value)
        {
          if (layoutBuilder_ == null)
          {
            if (value == null)
            {
              throw new NullPointerException();
            }
            layout_ = value;
            onChanged();
          }
          else
          {
            layoutBuilder_.setMessage(value);
          }
          bitField0_ |= 0x1;
          return this;
        }

        public SlideClips.LayoutClip.Builder setLayout(SlideProtos.Slide.Builder builderForValue)
        {
          if (layoutBuilder_ == null)
          {
            layout_ = builderForValue.build();
            onChanged();
          }
          else
          {
            layoutBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x1;
          return this;
        }

        public SlideClips.LayoutClip.Builder mergeLayout(SlideProtos.Slide value)
        {
          if (layoutBuilder_ == null)
          {
            if ((bitField0_ & 0x1) != 0 && layout_ != null && layout_ != SlideProtos.Slide.getDefaultInstance())
            {
              layout_ = SlideProtos.Slide.newBuilder(layout_).mergeFrom(value).buildPartial();
            }
            else
            {
              layout_ = value;
            }
            onChanged();
          }
          else
          {
            layoutBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x1;
          return this;
        }

        public SlideClips.LayoutClip.Builder clearLayout()
        {
          if (layoutBuilder_ == null)
          {
            layout_ = null;
            onChanged();
          }
          else
          {
            layoutBuilder_.clear();
          }
          bitField0_ &= 0xFFFFFFFE;
          return this;
        }

        public SlideProtos.Slide.Builder getLayoutBuilder()
        {
          bitField0_ |= 0x1;
          onChanged();
          return getLayoutFieldBuilder().getBuilder();
        }

        public SlideProtos.SlideOrBuilder getLayoutOrBuilder()
        {
          if (layoutBuilder_ != null)
          {
            return layoutBuilder_.getMessageOrBuilder();
          }
          return (layout_ == null) ? SlideProtos.Slide.getDefaultInstance() : layout_;
        }

        private SingleFieldBuilderV3<SlideProtos.Slide, SlideProtos.Slide.Builder, SlideProtos.SlideOrBuilder> getLayoutFieldBuilder()
        {
          if (layoutBuilder_ == null)
          {
            layoutBuilder_ = new SingleFieldBuilderV3<>(getLayout(), getParentForChildren(), isClean());
            layout_ = null;
          }
          return layoutBuilder_;
        }

        public boolean hasMasterId()
        {
          return (bitField0_ & 0x2) != 0;
        }

        public String getMasterId()
        {
          Object ref = masterId_;
          if (!(ref instanceof String))
          {
            String s = ((ByteString)ref).toStringUtf8();
            masterId_ = s;
            return s;
          }
          return (String)ref;
        }

        public ByteString getMasterIdBytes()
        {
          Object ref = masterId_;
          if (ref instanceof String)
          {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            masterId_ = b;
            return b;
          }
          return (ByteString)ref;
        }

        public SlideClips.LayoutClip.Builder setMasterId(String value)
        {
          if (value == null)
          {
            throw new NullPointerException();
          }
          masterId_ = value;
          bitField0_ |= 0x2;
          onChanged();
          return this;
        }

        public SlideClips.LayoutClip.Builder clearMasterId()
        {
          bitField0_ &= 0xFFFFFFFD;
          masterId_ = SlideClips.LayoutClip.getDefaultInstance().getMasterId();
          onChanged();
          return this;
        }

        public SlideClips.LayoutClip.Builder setMasterIdBytes(ByteString value)
        {
          if (value == null)
          {
            throw new NullPointerException();
          }
          AbstractMessageLite.checkByteStringIsUtf8(value);
          masterId_ = value;
          bitField0_ |= 0x2;
          onChanged();
          return this;
        }

        public final SlideClips.LayoutClip.Builder setUnknownFields(UnknownFieldSet unknownFields)
        {
          return super.setUnknownFields(unknownFields);
        }

        public final SlideClips.LayoutClip.Builder mergeUnknownFields(UnknownFieldSet unknownFields)
        {
          return super.mergeUnknownFields(unknownFields);
        }
      }

    }

    public interface LayoutClipOrBuilder extends MessageOrBuilder
    {
      boolean hasLayout();

      SlideProtos.Slide getLayout();

      SlideProtos.SlideOrBuilder getLayoutOrBuilder();

      boolean hasMasterId();

      String getMasterId();

      ByteString getMasterIdBytes();
    }

    public static final class SlideClip extends GeneratedMessageV3 implements SlideClips.SlideClipOrBuilder
    {
      private static final long serialVersionUID = 0L;
      private int bitField0_;
      public static final int SLIDE_FIELD_NUMBER = 1;
      private SlideProtos.Slide slide_;
      public static final int LAYOUTID_FIELD_NUMBER = 2;
      private volatile Object layoutId_;
      private byte memoizedIsInitialized = -1;
      private static final SlideClip DEFAULT_INSTANCE = new SlideClip();
      private static final Parser<SlideClip> PARSER = new AbstractParser<SlideClip>()
      {
        public SlideClips.SlideClip parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
          return new SlideClips.SlideClip(input, extensionRegistry);
        }
      };

      private SlideClip(GeneratedMessageV3.Builder<?> builder)
      {
        super(builder);
      }

      private SlideClip()
      {
        layoutId_ = "";
      }

      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused)
      {
        return new SlideClip();
      }

      public final UnknownFieldSet getUnknownFields()
      {
        return unknownFields;
      }

      private SlideClip(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      
      {
        this();
        if (extensionRegistry == null)
        {
          throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try
        {
          boolean done = false;
          while (!done)
          {
            int tag = input.readTag();
            switch (tag)
            {
              case 0:
                done = true;
                break;
              default:
                if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
                {
                  done = true;
                }
                break;
              case 10:
                SlideProtos.Slide.Builder subBuilder = null;
                if ((bitField0_ & 0x1) != 0)
                {
                  subBuilder = slide_.toBuilder();
                }
                slide_ = (SlideProtos.Slide)input.readMessage(SlideProtos.Slide.parser(), extensionRegistry);
                if (subBuilder != null)
                {
                  subBuilder.mergeFrom(slide_);
                  slide_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x1;
                break;
              case 18:
                String s = input.readStringRequireUtf8();
                bitField0_ |= 0x2;
                layoutId_ = s;
            }
          }
        }
        catch (InvalidProtocolBufferException e)
        {
          throw e.setUnfinishedMessage(this);
        }
        catch (IOException e)
        {
          throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
        }
        finally
        {
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }

      public static final Descriptors.Descriptor getDescriptor()
      {
        return SlideClipsProtos.internal_static_com_zoho_clipboard_SlideClips_SlideClip_descriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
      {
        return SlideClipsProtos.internal_static_com_zoho_clipboard_SlideClips_SlideClip_fieldAccessorTable.ensureFieldAccessorsInitialized(SlideClips.SlideClip.class, SlideClips.SlideClip.Builder.class);
      }

      public boolean hasSlide()
      {
        return (bitField0_ & 0x1) != 0;
      }

      public SlideProtos.Slide getSlide()
      {
        return (slide_ == null) ? SlideProtos.Slide.getDefaultInstance() : slide_;
      }

      public SlideProtos.SlideOrBuilder getSlideOrBuilder()
      {
        return (slide_ == null) ? SlideProtos.Slide.getDefaultInstance() : slide_;
      }

      public boolean hasLayoutId()
      {
        return (bitField0_ & 0x2) != 0;
      }

      public String getLayoutId()
      {
        Object ref = layoutId_;
        if (ref instanceof String)
        {
          return (String)ref;
        }
        String s = ((ByteString)ref).toStringUtf8();
        layoutId_ = s;
        return s;
      }

      public ByteString getLayoutIdBytes()
      {
        Object ref = layoutId_;
        if (ref instanceof String)
        {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          layoutId_ = b;
          return b;
        }
        return (ByteString)ref;
      }

      public final boolean isInitialized()
      {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1)
        {
          return true;
        }
        if (isInitialized == 0)
        {
          return false;
        }

        if (hasSlide() && !getSlide().isInitialized())
        {
          memoizedIsInitialized = 0;
          return false;
        }
        memoizedIsInitialized = 1;
        return true;
      }

      public void writeTo(CodedOutputStream output) throws IOException
      {
        if ((bitField0_ & 0x1) != 0)
        {
          output.writeMessage(1, getSlide());
        }
        if ((bitField0_ & 0x2) != 0)
        {
          GeneratedMessageV3.writeString(output, 2, layoutId_);
        }
        unknownFields.writeTo(output);
      }

      public int getSerializedSize()
      {
        int size = memoizedSize;
        if (size != -1)
        {
          return size;
        }

        size = 0;
        if ((bitField0_ & 0x1) != 0)
        {
          size += CodedOutputStream.computeMessageSize(1, getSlide());
        }
        if ((bitField0_ & 0x2) != 0)
        {
          size += GeneratedMessageV3.computeStringSize(2, layoutId_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
      }

      public boolean equals(Object obj)
      {
        if (obj == this)
        {
          return true;
        }
        if (!(obj instanceof SlideClip))
        {
          return super.equals(obj);
        }
        SlideClip other = (SlideClip)obj;

        if (hasSlide() != other.hasSlide())
        {
          return false;
        }
        if (hasSlide() && !getSlide().equals(other.getSlide()))
        {
          return false;
        }
        if (hasLayoutId() != other.hasLayoutId())
        {
          return false;
        }
        if (hasLayoutId() && !getLayoutId().equals(other.getLayoutId()))
        {
          return false;
        }
        if (!unknownFields.equals(other.unknownFields))
        {
          return false;
        }
        return true;
      }

      public int hashCode()
      {
        if (memoizedHashCode != 0)
        {
          return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasSlide())
        {
          hash = (37 * hash) + 1;
          hash = (53 * hash) + getSlide().hashCode();
        }
        if (hasLayoutId())
        {
          hash = (37 * hash) + 2;
          hash = (53 * hash) + getLayoutId().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
      }

      public static SlideClip parseFrom(ByteBuffer data) throws InvalidProtocolBufferException
      {
        return (SlideClip)PARSER.parseFrom(data);
      }

      public static SlideClip parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
        return (SlideClip)PARSER.parseFrom(data, extensionRegistry);
      }

      public static SlideClip parseFrom(ByteString data) throws InvalidProtocolBufferException
      {
        return (SlideClip)PARSER.parseFrom(data);
      }

      public static SlideClip parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
        return (SlideClip)PARSER.parseFrom(data, extensionRegistry);
      }

      public static SlideClip parseFrom(byte[] data) throws InvalidProtocolBufferException
      {
        return (SlideClip)PARSER.parseFrom(data);
      }

      public static SlideClip parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
        return (SlideClip)PARSER.parseFrom(data, extensionRegistry);
      }

      public static SlideClip parseFrom(InputStream input) throws IOException
      {
        return (SlideClip)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static SlideClip parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
      {
        return (SlideClip)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static SlideClip parseDelimitedFrom(InputStream input) throws IOException
      {
        return (SlideClip)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static SlideClip parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
      {
        return (SlideClip)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static SlideClip parseFrom(CodedInputStream input) throws IOException
      {
        return (SlideClip)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static SlideClip parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
      {
        return (SlideClip)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public SlideClips.SlideClip.Builder newBuilderForType()
      {
        return newBuilder();
      }

      public static SlideClips.SlideClip.Builder newBuilder()
      {
        return DEFAULT_INSTANCE.toBuilder();
      }

      public static SlideClips.SlideClip.Builder newBuilder(SlideClips.SlideClip prototype)
      {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public SlideClips.SlideClip.Builder toBuilder()
      {
        return (this == DEFAULT_INSTANCE) ? new SlideClips.SlideClip.Builder() : (new SlideClips.SlideClip.Builder()).mergeFrom(this);
      }

      public SlideClips.SlideClip.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent)
      {
        SlideClips.SlideClip.Builder builder = new SlideClips.SlideClip.Builder(parent);
        return builder;
      }

      public static SlideClips.SlideClip getDefaultInstance()
      {
        return DEFAULT_INSTANCE;
      }

      public static com.google.protobuf.Parser<SlideClip> parser()
      {
        return PARSER;
      }

      public com.google.protobuf.Parser<SlideClip> getParserForType()
      {
        return PARSER;
      }

      public SlideClips.SlideClip getDefaultInstanceForType()
      {
        return DEFAULT_INSTANCE;
      }

      public static final class Builder extends GeneratedMessageV3.Builder<SlideClips.SlideClip.Builder> implements SlideClips.SlideClipOrBuilder
      {
        private int bitField0_;
        private SlideProtos.Slide slide_;
        private SingleFieldBuilderV3<SlideProtos.Slide, SlideProtos.Slide.Builder, SlideProtos.SlideOrBuilder> slideBuilder_;
        private Object layoutId_ = "";

        public static final Descriptors.Descriptor getDescriptor()
        {
          return SlideClipsProtos.internal_static_com_zoho_clipboard_SlideClips_SlideClip_descriptor;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
        {
          return SlideClipsProtos.internal_static_com_zoho_clipboard_SlideClips_SlideClip_fieldAccessorTable.ensureFieldAccessorsInitialized(SlideClips.SlideClip.class, SlideClips.SlideClip.Builder.class);
        }

        private Builder()
        {
          maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent)
        {
          super(parent);
          maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization()
        {
          if (SlideClips.SlideClip.alwaysUseFieldBuilders)
          {
            getSlideFieldBuilder();
          }
        }

        public SlideClips.SlideClip.Builder clear()
        {
          super.clear();
          if (slideBuilder_ == null)
          {
            slide_ = null;
          }
          else
          {
            slideBuilder_.clear();
          }
          bitField0_ &= 0xFFFFFFFE;
          layoutId_ = "";
          bitField0_ &= 0xFFFFFFFD;
          return this;
        }

        public Descriptors.Descriptor getDescriptorForType()
        {
          return SlideClipsProtos.internal_static_com_zoho_clipboard_SlideClips_SlideClip_descriptor;
        }

        public SlideClips.SlideClip getDefaultInstanceForType()
        {
          return SlideClips.SlideClip.getDefaultInstance();
        }

        public SlideClips.SlideClip build()
        {
          SlideClips.SlideClip result = buildPartial();
          if (!result.isInitialized())
          {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        public SlideClips.SlideClip buildPartial()
        {
          SlideClips.SlideClip result = new SlideClips.SlideClip(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if ((from_bitField0_ & 0x1) != 0)
          {
            if (slideBuilder_ == null)
            {
              result.slide_ = slide_;
            }
            else
            {
              result.slide_ = slideBuilder_.build();
            }
            to_bitField0_ |= 0x1;
          }
          if ((from_bitField0_ & 0x2) != 0)
          {
            to_bitField0_ |= 0x2;
          }
          result.layoutId_ = layoutId_;
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }

        public SlideClips.SlideClip.Builder clone()
        {
          return super.clone();
        }

        public SlideClips.SlideClip.Builder setField(Descriptors.FieldDescriptor field, Object value)
        {
          return super.setField(field, value);
        }

        public SlideClips.SlideClip.Builder clearField(Descriptors.FieldDescriptor field)
        {
          return super.clearField(field);
        }

        public SlideClips.SlideClip.Builder clearOneof(Descriptors.OneofDescriptor oneof)
        {
          return super.clearOneof(oneof);
        }

        public SlideClips.SlideClip.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value)
        {
          return super.setRepeatedField(field, index, value);
        }

        public SlideClips.SlideClip.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value)
        {
          return super.addRepeatedField(field, value);
        }

        public SlideClips.SlideClip.Builder mergeFrom(Message other)
        {
          if (other instanceof SlideClips.SlideClip)
          {
            return mergeFrom((SlideClips.SlideClip)other);
          }
          super.mergeFrom(other);
          return this;
        }

        public SlideClips.SlideClip.Builder mergeFrom(SlideClips.SlideClip other)
        {
          if (other == SlideClips.SlideClip.getDefaultInstance())
          {
            return this;
          }
          if (other.hasSlide())
          {
            mergeSlide(other.getSlide());
          }
          if (other.hasLayoutId())
          {
            bitField0_ |= 0x2;
            layoutId_ = other.layoutId_;
            onChanged();
          }
          this.mergeUnknownFields(other.unknownFields);
          onChanged();
          return this;
        }

        public final boolean isInitialized()
        {
          if (hasSlide() && !getSlide().isInitialized())
          {
            return false;
          }
          return true;
        }

        public SlideClips.SlideClip.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
        {
          SlideClips.SlideClip parsedMessage = null;
          try
          {
            parsedMessage = (SlideClips.SlideClip)SlideClips.SlideClip.PARSER.parsePartialFrom(input, extensionRegistry);
          }
          catch (InvalidProtocolBufferException e)
          {
            parsedMessage = (SlideClips.SlideClip)e.getUnfinishedMessage();
            throw e.unwrapIOException();
          } finally
          {
            if (parsedMessage != null)
            {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }

        public boolean hasSlide()
        {
          return (bitField0_ & 0x1) != 0;
        }

        public SlideProtos.Slide getSlide()
        {
          if (slideBuilder_ == null)
          {
            return (slide_ == null) ? SlideProtos.Slide.getDefaultInstance() : slide_;
          }
          return slideBuilder_.getMessage();
        }

        public SlideClips.SlideClip.Builder setSlide(SlideProtos.Slide value)
        {
          if (slideBuilder_ == null)
          {
            if (value == null)
            {
              throw new NullPointerException();
            }
            slide_ = value;
            onChanged();
          }
          else
          {
            slideBuilder_.setMessage(value);
          }
          bitField0_ |= 0x1;
          return this;
        }

        public SlideClips.SlideClip.Builder setSlide(SlideProtos.Slide.Builder builderForValue)
        {
          if (slideBuilder_ == null)
          {
            slide_ = builderForValue.build();
            onChanged();
          }
          else
          {
            slideBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x1;
          return this;
        }

        public SlideClips.SlideClip.Builder mergeSlide(SlideProtos.Slide value)
        {
          if (slideBuilder_ == null)
          {
            if ((bitField0_ & 0x1) != 0 && slide_ != null && slide_ != SlideProtos.Slide.getDefaultInstance())
            {
              slide_ = SlideProtos.Slide.newBuilder(slide_).mergeFrom(value).buildPartial();
            }
            else
            {
              slide_ = value;
            }
            onChanged();
          }
          else
          {
            slideBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x1;
          return this;
        }

        public SlideClips.SlideClip.Builder clearSlide()
        {
          if (slideBuilder_ == null)
          {
            slide_ = null;
            onChanged();
          }
          else
          {
            slideBuilder_.clear();
          }
          bitField0_ &= 0xFFFFFFFE;
          return this;
        }

        public SlideProtos.Slide.Builder getSlideBuilder()
        {
          bitField0_ |= 0x1;
          onChanged();
          return getSlideFieldBuilder().getBuilder();
        }

        public SlideProtos.SlideOrBuilder getSlideOrBuilder()
        {
          if (slideBuilder_ != null)
          {
            return slideBuilder_.getMessageOrBuilder();
          }
          return (slide_ == null) ? SlideProtos.Slide.getDefaultInstance() : slide_;
        }

        private SingleFieldBuilderV3<SlideProtos.Slide, SlideProtos.Slide.Builder, SlideProtos.SlideOrBuilder> getSlideFieldBuilder()
        {
          if (slideBuilder_ == null)
          {
            slideBuilder_ = new SingleFieldBuilderV3<>(getSlide(), getParentForChildren(), isClean());
            slide_ = null;
          }
          return slideBuilder_;
        }

        public boolean hasLayoutId()
        {
          return (bitField0_ & 0x2) != 0;
        }

        public String getLayoutId()
        {
          Object ref = layoutId_;
          if (!(ref instanceof String))
          {
            String s = ((ByteString)ref).toStringUtf8();
            layoutId_ = s;
            return s;
          }
          return (String)ref;
        }

        public ByteString getLayoutIdBytes()
        {
          Object ref = layoutId_;
          if (ref instanceof String)
          {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            layoutId_ = b;
            return b;
          }
          return (ByteString)ref;
        }

        public SlideClips.SlideClip.Builder setLayoutId(String value)
        {
          if (value == null)
          {
            throw new NullPointerException();
          }
          layoutId_ = value;
          bitField0_ |= 0x2;
          onChanged();
          return this;
        }

        public SlideClips.SlideClip.Builder clearLayoutId()
        {
          bitField0_ &= 0xFFFFFFFD;
          layoutId_ = SlideClips.SlideClip.getDefaultInstance().getLayoutId();
          onChanged();
          return this;
        }

        public SlideClips.SlideClip.Builder setLayoutIdBytes(ByteString value)
        {
          if (value == null)
          {
            throw new NullPointerException();
          }
          AbstractMessageLite.checkByteStringIsUtf8(value);
          layoutId_ = value;
          bitField0_ |= 0x2;
          onChanged();
          return this;
        }

        public final SlideClips.SlideClip.Builder setUnknownFields(UnknownFieldSet unknownFields)
        {
          return super.setUnknownFields(unknownFields);
        }

        public final SlideClips.SlideClip.Builder mergeUnknownFields(UnknownFieldSet unknownFields)
        {
          return super.mergeUnknownFields(unknownFields);
        }
      }

    }

    public interface SlideClipOrBuilder extends MessageOrBuilder
    {
      boolean hasSlide();

      SlideProtos.Slide getSlide();

      SlideProtos.SlideOrBuilder getSlideOrBuilder();

      boolean hasLayoutId();

      String getLayoutId();

      ByteString getLayoutIdBytes();
    }
  }
}
