package com.zoho.shapes;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

public final class NonVisualCombinedShapePropsProtos {
  private static final Descriptors.Descriptor
    internal_static_com_zoho_shapes_NonVisualCombinedShapeProps_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable
    internal_static_com_zoho_shapes_NonVisualCombinedShapeProps_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_com_zoho_shapes_NonVisualCombinedShapeProps_NonVisualCombinedShapeDrawingProps_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable
    internal_static_com_zoho_shapes_NonVisualCombinedShapeProps_NonVisualCombinedShapeDrawingProps_fieldAccessorTable;
  private static Descriptors.FileDescriptor descriptor;

  static {
    String[] descriptorData = {
      "\n(shapes/nonvisualcombinedshapeprops.proto\u0012\u000fcom.zoho.shapes\u001a\"shapes/nonvisualdrawingprops.proto\u001a\u001bshapes/nonvisualprops.proto\u001a\u0012shapes/locks.proto\u001a\u001ccommon/protoextensions.proto\"\u0087\u0003\n\u001bNonVisualCombinedShapeProps\u0012E\n\bnvDProps\u0018\u0001 \u0001(\u000b2&.com.zoho.shapes.NonVisualDrawingPropsB\u0006\u00ca\u00c6'\u0002\b\u0001H\u0000\u0088\u0001\u0001\u0012g\n\tnvODProps\u0018\u0002 \u0001(\u000b2O.com.zoho.shapes.NonVisualCombinedShapeProps.NonVisualCombinedShapeDrawingPropsH\u0001\u0088\u0001\u0001\u00125\n\u0007nvProps\u0018\u0003 \u0001(\u000b2\u001f.com.zoho.shapes.NonVisualPropsH\u0002\u0088\u0001\u0001\u001aZ\n\"NonVisualCombinedShapeDrawingProps\u0012*\n\u0005locks\u0018\u0001 \u0001(\u000b2\u0016.com.zoho.shapes.LocksH\u0000\u0088\u0001\u0001B\b\n\u0006_locksB\u000b\n\t_nvDPropsB\f\n\n_nvODPropsB\n\n\b_nvPropsB4\n\u000fcom.zoho.shapesB!NonVisualCombinedShapePropsProtosb\u0006proto3"
    };
    descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          com.zoho.shapes.NonVisualDrawingPropsProtos.getDescriptor(),
          com.zoho.shapes.NonVisualPropsProtos.getDescriptor(),
          com.zoho.shapes.LocksProtos.getDescriptor(),
          com.zoho.common.ProtoExtensionsProtos.getDescriptor(),
        });
    internal_static_com_zoho_shapes_NonVisualCombinedShapeProps_descriptor =
      getDescriptor().getMessageTypes().get(0);
    internal_static_com_zoho_shapes_NonVisualCombinedShapeProps_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
      internal_static_com_zoho_shapes_NonVisualCombinedShapeProps_descriptor,
      new String[] {
        "NvDProps", "NvODProps", "NvProps", "NvDProps", "NvODProps", "NvProps",
      });
    internal_static_com_zoho_shapes_NonVisualCombinedShapeProps_NonVisualCombinedShapeDrawingProps_descriptor =
      internal_static_com_zoho_shapes_NonVisualCombinedShapeProps_descriptor
      .getNestedTypes().get(0);
    internal_static_com_zoho_shapes_NonVisualCombinedShapeProps_NonVisualCombinedShapeDrawingProps_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
      internal_static_com_zoho_shapes_NonVisualCombinedShapeProps_NonVisualCombinedShapeDrawingProps_descriptor,
      new String[] {
        "Locks", "Locks",
      });
    com.google.protobuf.ExtensionRegistry registry =
      com.google.protobuf.ExtensionRegistry.newInstance();
    registry.add(com.zoho.common.ProtoExtensionsProtos.customOptions);
    Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    com.zoho.shapes.NonVisualDrawingPropsProtos.getDescriptor();
    com.zoho.shapes.NonVisualPropsProtos.getDescriptor();
    com.zoho.shapes.LocksProtos.getDescriptor();
    com.zoho.common.ProtoExtensionsProtos.getDescriptor();
  }

  private NonVisualCombinedShapePropsProtos() {}

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }

  public interface NonVisualCombinedShapePropsOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.zoho.shapes.NonVisualCombinedShapeProps)
      MessageOrBuilder {

    /**
     * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
     */
    boolean hasNvDProps();
    /**
     * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
     */
    NonVisualDrawingPropsProtos.NonVisualDrawingProps getNvDProps();
    /**
     * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
     */
    NonVisualDrawingPropsProtos.NonVisualDrawingPropsOrBuilder getNvDPropsOrBuilder();

    /**
     * <code>optional .com.zoho.shapes.NonVisualCombinedShapeProps.NonVisualCombinedShapeDrawingProps nvODProps = 2;</code>
     */
    boolean hasNvODProps();
    /**
     * <code>optional .com.zoho.shapes.NonVisualCombinedShapeProps.NonVisualCombinedShapeDrawingProps nvODProps = 2;</code>
     */
    NonVisualCombinedShapeProps.NonVisualCombinedShapeDrawingProps getNvODProps();
    /**
     * <code>optional .com.zoho.shapes.NonVisualCombinedShapeProps.NonVisualCombinedShapeDrawingProps nvODProps = 2;</code>
     */
    NonVisualCombinedShapeProps.NonVisualCombinedShapeDrawingPropsOrBuilder getNvODPropsOrBuilder();

    /**
     * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
     */
    boolean hasNvProps();
    /**
     * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
     */
    NonVisualPropsProtos.NonVisualProps getNvProps();
    /**
     * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
     */
    NonVisualPropsProtos.NonVisualPropsOrBuilder getNvPropsOrBuilder();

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
  /**
   * Protobuf type {@code com.zoho.shapes.NonVisualCombinedShapeProps}
   */
  public static final class NonVisualCombinedShapeProps extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:com.zoho.shapes.NonVisualCombinedShapeProps)
      NonVisualCombinedShapePropsOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use NonVisualCombinedShapeProps.newBuilder() to construct.
    private NonVisualCombinedShapeProps(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private NonVisualCombinedShapeProps() {
    }

    @Override
    @SuppressWarnings({"unused"})
    public Object newInstance(
        GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new NonVisualCombinedShapeProps();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    private NonVisualCombinedShapeProps(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.Builder._access$000();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              NonVisualDrawingPropsProtos.NonVisualDrawingProps.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) != 0)) {
                subBuilder = nvDProps_.toBuilder();
              }
              nvDProps_ = input.readMessage(NonVisualDrawingPropsProtos.NonVisualDrawingProps.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(nvDProps_);
                nvDProps_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            case 18: {
              NonVisualCombinedShapeDrawingProps.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) != 0)) {
                subBuilder = nvODProps_.toBuilder();
              }
              nvODProps_ = input.readMessage(NonVisualCombinedShapeDrawingProps.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(nvODProps_);
                nvODProps_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            case 26: {
              NonVisualPropsProtos.NonVisualProps.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) != 0)) {
                subBuilder = nvProps_.toBuilder();
              }
              nvProps_ = input.readMessage(NonVisualPropsProtos.NonVisualProps.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(nvProps_);
                nvProps_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        e.unfinishedMessage = this;
        throw e;
      } catch (java.io.IOException e) {
        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
        wrapped.unfinishedMessage = this;
        throw wrapped;
      } finally {
        this.unknownFields = unknownFields.build_2();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return NonVisualCombinedShapePropsProtos.internal_static_com_zoho_shapes_NonVisualCombinedShapeProps_descriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return NonVisualCombinedShapePropsProtos.internal_static_com_zoho_shapes_NonVisualCombinedShapeProps_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              NonVisualCombinedShapeProps.class, Builder.class);
    }

    public interface NonVisualCombinedShapeDrawingPropsOrBuilder extends
        // @@protoc_insertion_point(interface_extends:com.zoho.shapes.NonVisualCombinedShapeProps.NonVisualCombinedShapeDrawingProps)
        MessageOrBuilder {

      /**
       * <code>optional .com.zoho.shapes.Locks locks = 1;</code>
       */
      boolean hasLocks();
      /**
       * <code>optional .com.zoho.shapes.Locks locks = 1;</code>
       */
      LocksProtos.Locks getLocks();
      /**
       * <code>optional .com.zoho.shapes.Locks locks = 1;</code>
       */
      LocksProtos.LocksOrBuilder getLocksOrBuilder();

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
    /**
     * Protobuf type {@code com.zoho.shapes.NonVisualCombinedShapeProps.NonVisualCombinedShapeDrawingProps}
     */
    public static final class NonVisualCombinedShapeDrawingProps extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:com.zoho.shapes.NonVisualCombinedShapeProps.NonVisualCombinedShapeDrawingProps)
        NonVisualCombinedShapeDrawingPropsOrBuilder {
      private static final long serialVersionUID = 0L;
      // Use NonVisualCombinedShapeDrawingProps.newBuilder() to construct.
      private NonVisualCombinedShapeDrawingProps(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
      }
      private NonVisualCombinedShapeDrawingProps() {
      }

      @Override
      @SuppressWarnings({"unused"})
      public Object newInstance(
          GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new NonVisualCombinedShapeDrawingProps();
      }

      @Override
      public final UnknownFieldSet
      getUnknownFields() {
        return this.unknownFields;
      }
      private NonVisualCombinedShapeDrawingProps(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.Builder._access$000();
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!parseUnknownField(
                    input, unknownFields, extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              case 10: {
                LocksProtos.Locks.Builder subBuilder = null;
                if (((bitField0_ & 0x00000001) != 0)) {
                  subBuilder = locks_.toBuilder();
                }
                locks_ = input.readMessage(LocksProtos.Locks.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(locks_);
                  locks_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000001;
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          e.unfinishedMessage = this;
          throw e;
        } catch (java.io.IOException e) {
          InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
          wrapped.unfinishedMessage = this;
          throw wrapped;
        } finally {
          this.unknownFields = unknownFields.build_2();
          makeExtensionsImmutable();
        }
      }
      public static final Descriptors.Descriptor
          getDescriptor() {
        return NonVisualCombinedShapePropsProtos.internal_static_com_zoho_shapes_NonVisualCombinedShapeProps_NonVisualCombinedShapeDrawingProps_descriptor;
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return NonVisualCombinedShapePropsProtos.internal_static_com_zoho_shapes_NonVisualCombinedShapeProps_NonVisualCombinedShapeDrawingProps_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                NonVisualCombinedShapeDrawingProps.class, Builder.class);
      }

      private int bitField0_;
      public static final int LOCKS_FIELD_NUMBER = 1;
      private LocksProtos.Locks locks_;
      /**
       * <code>optional .com.zoho.shapes.Locks locks = 1;</code>
       */
      @Override
      public boolean hasLocks() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>optional .com.zoho.shapes.Locks locks = 1;</code>
       */
      @Override
      public LocksProtos.Locks getLocks() {
        return locks_ == null ? LocksProtos.Locks.getDefaultInstance() : locks_;
      }
      /**
       * <code>optional .com.zoho.shapes.Locks locks = 1;</code>
       */
      @Override
      public LocksProtos.LocksOrBuilder getLocksOrBuilder() {
        return locks_ == null ? LocksProtos.Locks.getDefaultInstance() : locks_;
      }

      private byte memoizedIsInitialized = -1;
      @Override
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
      }

      @Override
      public void writeTo(CodedOutputStream output)
                          throws java.io.IOException {
        if (((bitField0_ & 0x00000001) != 0)) {
          output.writeMessage(1, getLocks());
        }
        unknownFields.writeTo(output);
      }

      @Override
      public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
          size += CodedOutputStream
            .computeMessageSize(1, getLocks());
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
      }

      @Override
      public boolean equals(final Object obj) {
        if (obj == this) {
         return true;
        }
        if (!(obj instanceof NonVisualCombinedShapeDrawingProps)) {
          return super.equals(obj);
        }
        NonVisualCombinedShapeDrawingProps other = (NonVisualCombinedShapeDrawingProps) obj;

        if (hasLocks() != other.hasLocks()) return false;
        if (hasLocks()) {
          if (!getLocks()
              .equals(other.getLocks())) return false;
        }
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
      }

      @Override
      public int hashCode() {
        if (memoizedHashCode != 0) {
          return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasLocks()) {
          hash = (37 * hash) + LOCKS_FIELD_NUMBER;
          hash = (53 * hash) + getLocks().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
      }

      public static NonVisualCombinedShapeDrawingProps parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static NonVisualCombinedShapeDrawingProps parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static NonVisualCombinedShapeDrawingProps parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static NonVisualCombinedShapeDrawingProps parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static NonVisualCombinedShapeDrawingProps parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static NonVisualCombinedShapeDrawingProps parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static NonVisualCombinedShapeDrawingProps parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
      }
      public static NonVisualCombinedShapeDrawingProps parseFrom(
          java.io.InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
      }
      public static NonVisualCombinedShapeDrawingProps parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
      }
      public static NonVisualCombinedShapeDrawingProps parseDelimitedFrom(
          java.io.InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }
      public static NonVisualCombinedShapeDrawingProps parseFrom(
          CodedInputStream input)
          throws java.io.IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
      }
      public static NonVisualCombinedShapeDrawingProps parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
      }

      @Override
      public Builder newBuilderForType() { return newBuilder(); }
      @Override
      public MessageLite.Builder newBuilderForType_2() {
        return newBuilderForType();
      }
      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
      }
      public static Builder newBuilder(NonVisualCombinedShapeDrawingProps prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }
      @Override
      public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
      }
      @Override
      public MessageLite.Builder toBuilder_2() {
        return toBuilder();
      }

      @Override
      public Builder newBuilderForType(
          GeneratedMessageV3.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      /**
       * Protobuf type {@code com.zoho.shapes.NonVisualCombinedShapeProps.NonVisualCombinedShapeDrawingProps}
       */
      public static final class Builder extends
          GeneratedMessageV3.Builder<Builder> implements
          // @@protoc_insertion_point(builder_implements:com.zoho.shapes.NonVisualCombinedShapeProps.NonVisualCombinedShapeDrawingProps)
          NonVisualCombinedShapeDrawingPropsOrBuilder {
        public static final Descriptors.Descriptor
            getDescriptor() {
          return NonVisualCombinedShapePropsProtos.internal_static_com_zoho_shapes_NonVisualCombinedShapeProps_NonVisualCombinedShapeDrawingProps_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return NonVisualCombinedShapePropsProtos.internal_static_com_zoho_shapes_NonVisualCombinedShapeProps_NonVisualCombinedShapeDrawingProps_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  NonVisualCombinedShapeDrawingProps.class, Builder.class);
        }

        // Construct using com.zoho.shapes.NonVisualCombinedShapePropsProtos.NonVisualCombinedShapeProps.NonVisualCombinedShapeDrawingProps.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }

        private Builder(
            GeneratedMessageV3.BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
          if (GeneratedMessageV3
                  .alwaysUseFieldBuilders) {
            getLocksFieldBuilder();
          }
        }
        @Override
        public Builder clear() {
          super.clear();
          if (locksBuilder_ == null) {
            locks_ = null;
          } else {
            locksBuilder_.clear$2();
          }
          bitField0_ = (bitField0_ & ~0x00000001);
          return this;
        }

        @Override
        public MessageLite.Builder clear_2() {
          return clear();
        }

        @Override
        public Descriptors.Descriptor
            getDescriptorForType() {
          return NonVisualCombinedShapePropsProtos.internal_static_com_zoho_shapes_NonVisualCombinedShapeProps_NonVisualCombinedShapeDrawingProps_descriptor;
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
          return getDefaultInstanceForType_2();
        }

        @Override
        public NonVisualCombinedShapeDrawingProps getDefaultInstanceForType_2() {
          return NonVisualCombinedShapeDrawingProps.getDefaultInstance();
        }

        @Override
        public NonVisualCombinedShapeDrawingProps build() {
          NonVisualCombinedShapeDrawingProps result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        @Override
        public MessageLite build_2() {
          return build();
        }

        @Override
        public NonVisualCombinedShapeDrawingProps buildPartial() {
          NonVisualCombinedShapeDrawingProps result = new NonVisualCombinedShapeDrawingProps(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) != 0)) {
            if (locksBuilder_ == null) {
              result.locks_ = locks_;
            } else {
              result.locks_ = locksBuilder_.build();
            }
            to_bitField0_ |= 0x00000001;
          }
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }

        @Override
        public MessageLite buildPartial_2() {
          return buildPartial();
        }

        @Override
        public Builder clone() {
          return super.clone();
        }
        @Override
        public MessageLite.Builder clone_2() {
          return clone();
        }
        @Override
        public Builder setField(
            Descriptors.FieldDescriptor field,
            Object value) {
          return super.setField(field, value);
        }
        @Override
        public Builder clearField(
            Descriptors.FieldDescriptor field) {
          return super.clearField(field);
        }
        @Override
        public Builder clearOneof(
            Descriptors.OneofDescriptor oneof) {
          return super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
            Descriptors.FieldDescriptor field,
            int index, Object value) {
          return super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
            Descriptors.FieldDescriptor field,
            Object value) {
          return super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom(Message other) {
          if (other instanceof NonVisualCombinedShapeDrawingProps) {
            return mergeFrom((NonVisualCombinedShapeDrawingProps)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        public Builder mergeFrom(NonVisualCombinedShapeDrawingProps other) {
          if (other == NonVisualCombinedShapeDrawingProps.getDefaultInstance()) return this;
          if (other.hasLocks()) {
            mergeLocks(other.getLocks());
          }
          this.mergeUnknownFields(other.unknownFields);
          onChanged();
          return this;
        }

        @Override
        public final boolean isInitialized() {
          return true;
        }

        @Override
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          NonVisualCombinedShapeDrawingProps parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (NonVisualCombinedShapeDrawingProps) e.unfinishedMessage;
            throw e.unwrapIOException();
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }

        @Override
        public Message.Builder mergeFrom_3(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          return mergeFrom(input, extensionRegistry);
        }
        private int bitField0_;

        private LocksProtos.Locks locks_;
        private SingleFieldBuilderV3<
            LocksProtos.Locks, LocksProtos.Locks.Builder, LocksProtos.LocksOrBuilder> locksBuilder_;
        /**
         * <code>optional .com.zoho.shapes.Locks locks = 1;</code>
         */
        public boolean hasLocks() {
          return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * <code>optional .com.zoho.shapes.Locks locks = 1;</code>
         */
        public LocksProtos.Locks getLocks() {
          if (locksBuilder_ == null) {
            return locks_ == null ? LocksProtos.Locks.getDefaultInstance() : locks_;
          } else {
            return locksBuilder_.getMessage$1();
          }
        }
        /**
         * <code>optional .com.zoho.shapes.Locks locks = 1;</code>
         */
        public Builder setLocks(LocksProtos.Locks value) {
          if (locksBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            locks_ = value;
            onChanged();
          } else {
            locksBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000001;
          return this;
        }
        /**
         * <code>optional .com.zoho.shapes.Locks locks = 1;</code>
         */
        public Builder setLocks(
            LocksProtos.Locks.Builder builderForValue) {
          if (locksBuilder_ == null) {
            locks_ = builderForValue.build();
            onChanged();
          } else {
            locksBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000001;
          return this;
        }
        /**
         * <code>optional .com.zoho.shapes.Locks locks = 1;</code>
         */
        public Builder mergeLocks(LocksProtos.Locks value) {
          if (locksBuilder_ == null) {
            if (((bitField0_ & 0x00000001) != 0) &&
              locks_ != null &&
              locks_ != LocksProtos.Locks.getDefaultInstance()) {
              locks_ =
                LocksProtos.Locks.newBuilder(locks_).mergeFrom(value).buildPartial();
            } else {
              locks_ = value;
            }
            onChanged();
          } else {
            locksBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000001;
          return this;
        }
        /**
         * <code>optional .com.zoho.shapes.Locks locks = 1;</code>
         */
        public Builder clearLocks() {
          if (locksBuilder_ == null) {
            locks_ = null;
            onChanged();
          } else {
            locksBuilder_.clear$2();
          }
          bitField0_ = (bitField0_ & ~0x00000001);
          return this;
        }
        /**
         * <code>optional .com.zoho.shapes.Locks locks = 1;</code>
         */
        public LocksProtos.Locks.Builder getLocksBuilder() {
          bitField0_ |= 0x00000001;
          onChanged();
          return getLocksFieldBuilder().getBuilder();
        }
        /**
         * <code>optional .com.zoho.shapes.Locks locks = 1;</code>
         */
        public LocksProtos.LocksOrBuilder getLocksOrBuilder() {
          if (locksBuilder_ != null) {
            return locksBuilder_.getMessageOrBuilder();
          } else {
            return locks_ == null ?
                LocksProtos.Locks.getDefaultInstance() : locks_;
          }
        }
        /**
         * <code>optional .com.zoho.shapes.Locks locks = 1;</code>
         */
        private SingleFieldBuilderV3<
            LocksProtos.Locks, LocksProtos.Locks.Builder, LocksProtos.LocksOrBuilder>
            getLocksFieldBuilder() {
          if (locksBuilder_ == null) {
            locksBuilder_ = new SingleFieldBuilderV3<
                LocksProtos.Locks, LocksProtos.Locks.Builder, LocksProtos.LocksOrBuilder>(
                    getLocks(),
                    getParentForChildren(),
                    isClean());
            locks_ = null;
          }
          return locksBuilder_;
        }
        @Override
        public final Builder setUnknownFields(
            final UnknownFieldSet unknownFields) {
          return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
          return super.mergeUnknownFields(unknownFields);
        }


        // @@protoc_insertion_point(builder_scope:com.zoho.shapes.NonVisualCombinedShapeProps.NonVisualCombinedShapeDrawingProps)
      }

      // @@protoc_insertion_point(class_scope:com.zoho.shapes.NonVisualCombinedShapeProps.NonVisualCombinedShapeDrawingProps)
      private static final NonVisualCombinedShapeDrawingProps DEFAULT_INSTANCE;
      static {
        DEFAULT_INSTANCE = new NonVisualCombinedShapeDrawingProps();
      }

      public static NonVisualCombinedShapeDrawingProps getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static final Parser<NonVisualCombinedShapeDrawingProps>
          PARSER = new AbstractParser<NonVisualCombinedShapeDrawingProps>() {
        @Override
        public NonVisualCombinedShapeDrawingProps parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new NonVisualCombinedShapeDrawingProps(input, extensionRegistry);
        }
      };

      public static Parser<NonVisualCombinedShapeDrawingProps> parser() {
        return PARSER;
      }

      @Override
      public Parser<NonVisualCombinedShapeDrawingProps> getParserForType() {
        return PARSER;
      }

      @Override
      public MessageLite getDefaultInstanceForType() {
        return getDefaultInstanceForType_2();
      }

      @Override
      public NonVisualCombinedShapeDrawingProps getDefaultInstanceForType_2() {
        return DEFAULT_INSTANCE;
      }

    }

    private int bitField0_;
    public static final int NVDPROPS_FIELD_NUMBER = 1;
    private NonVisualDrawingPropsProtos.NonVisualDrawingProps nvDProps_;
    /**
     * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
     */
    @Override
    public boolean hasNvDProps() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
     */
    @Override
    public NonVisualDrawingPropsProtos.NonVisualDrawingProps getNvDProps() {
      return nvDProps_ == null ? NonVisualDrawingPropsProtos.NonVisualDrawingProps.getDefaultInstance() : nvDProps_;
    }
    /**
     * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
     */
    @Override
    public NonVisualDrawingPropsProtos.NonVisualDrawingPropsOrBuilder getNvDPropsOrBuilder() {
      return nvDProps_ == null ? NonVisualDrawingPropsProtos.NonVisualDrawingProps.getDefaultInstance() : nvDProps_;
    }

    public static final int NVODPROPS_FIELD_NUMBER = 2;
    private NonVisualCombinedShapeDrawingProps nvODProps_;
    /**
     * <code>optional .com.zoho.shapes.NonVisualCombinedShapeProps.NonVisualCombinedShapeDrawingProps nvODProps = 2;</code>
     */
    @Override
    public boolean hasNvODProps() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional .com.zoho.shapes.NonVisualCombinedShapeProps.NonVisualCombinedShapeDrawingProps nvODProps = 2;</code>
     */
    @Override
    public NonVisualCombinedShapeDrawingProps getNvODProps() {
      return nvODProps_ == null ? NonVisualCombinedShapeDrawingProps.getDefaultInstance() : nvODProps_;
    }
    /**
     * <code>optional .com.zoho.shapes.NonVisualCombinedShapeProps.NonVisualCombinedShapeDrawingProps nvODProps = 2;</code>
     */
    @Override
    public NonVisualCombinedShapeDrawingPropsOrBuilder getNvODPropsOrBuilder() {
      return nvODProps_ == null ? NonVisualCombinedShapeDrawingProps.getDefaultInstance() : nvODProps_;
    }

    public static final int NVPROPS_FIELD_NUMBER = 3;
    private NonVisualPropsProtos.NonVisualProps nvProps_;
    /**
     * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
     */
    @Override
    public boolean hasNvProps() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
     */
    @Override
    public NonVisualPropsProtos.NonVisualProps getNvProps() {
      return nvProps_ == null ? NonVisualPropsProtos.NonVisualProps.getDefaultInstance() : nvProps_;
    }
    /**
     * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
     */
    @Override
    public NonVisualPropsProtos.NonVisualPropsOrBuilder getNvPropsOrBuilder() {
      return nvProps_ == null ? NonVisualPropsProtos.NonVisualProps.getDefaultInstance() : nvProps_;
    }

    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      if (hasNvDProps()) {
        if (!getNvDProps().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeMessage(1, getNvDProps());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeMessage(2, getNvODProps());
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeMessage(3, getNvProps());
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        size += CodedOutputStream
          .computeMessageSize(1, getNvDProps());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += CodedOutputStream
          .computeMessageSize(2, getNvODProps());
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += CodedOutputStream
          .computeMessageSize(3, getNvProps());
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof NonVisualCombinedShapeProps)) {
        return super.equals(obj);
      }
      NonVisualCombinedShapeProps other = (NonVisualCombinedShapeProps) obj;

      if (hasNvDProps() != other.hasNvDProps()) return false;
      if (hasNvDProps()) {
        if (!getNvDProps()
            .equals(other.getNvDProps())) return false;
      }
      if (hasNvODProps() != other.hasNvODProps()) return false;
      if (hasNvODProps()) {
        if (!getNvODProps()
            .equals(other.getNvODProps())) return false;
      }
      if (hasNvProps() != other.hasNvProps()) return false;
      if (hasNvProps()) {
        if (!getNvProps()
            .equals(other.getNvProps())) return false;
      }
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasNvDProps()) {
        hash = (37 * hash) + NVDPROPS_FIELD_NUMBER;
        hash = (53 * hash) + getNvDProps().hashCode();
      }
      if (hasNvODProps()) {
        hash = (37 * hash) + NVODPROPS_FIELD_NUMBER;
        hash = (53 * hash) + getNvODProps().hashCode();
      }
      if (hasNvProps()) {
        hash = (37 * hash) + NVPROPS_FIELD_NUMBER;
        hash = (53 * hash) + getNvProps().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static NonVisualCombinedShapeProps parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static NonVisualCombinedShapeProps parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static NonVisualCombinedShapeProps parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static NonVisualCombinedShapeProps parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static NonVisualCombinedShapeProps parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static NonVisualCombinedShapeProps parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static NonVisualCombinedShapeProps parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static NonVisualCombinedShapeProps parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static NonVisualCombinedShapeProps parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static NonVisualCombinedShapeProps parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static NonVisualCombinedShapeProps parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static NonVisualCombinedShapeProps parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    @Override
    public MessageLite.Builder newBuilderForType_2() {
      return newBuilderForType();
    }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(NonVisualCombinedShapeProps prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }
    @Override
    public MessageLite.Builder toBuilder_2() {
      return toBuilder();
    }

    @Override
    public Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.zoho.shapes.NonVisualCombinedShapeProps}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:com.zoho.shapes.NonVisualCombinedShapeProps)
        NonVisualCombinedShapePropsOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return NonVisualCombinedShapePropsProtos.internal_static_com_zoho_shapes_NonVisualCombinedShapeProps_descriptor;
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return NonVisualCombinedShapePropsProtos.internal_static_com_zoho_shapes_NonVisualCombinedShapeProps_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                NonVisualCombinedShapeProps.class, Builder.class);
      }

      // Construct using com.zoho.shapes.NonVisualCombinedShapePropsProtos.NonVisualCombinedShapeProps.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getNvDPropsFieldBuilder();
          getNvODPropsFieldBuilder();
          getNvPropsFieldBuilder();
        }
      }
      @Override
      public Builder clear() {
        super.clear();
        if (nvDPropsBuilder_ == null) {
          nvDProps_ = null;
        } else {
          nvDPropsBuilder_.clear$2();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        if (nvODPropsBuilder_ == null) {
          nvODProps_ = null;
        } else {
          nvODPropsBuilder_.clear$2();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        if (nvPropsBuilder_ == null) {
          nvProps_ = null;
        } else {
          nvPropsBuilder_.clear$2();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      @Override
      public MessageLite.Builder clear_2() {
        return clear();
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return NonVisualCombinedShapePropsProtos.internal_static_com_zoho_shapes_NonVisualCombinedShapeProps_descriptor;
      }

      @Override
      public MessageLite getDefaultInstanceForType() {
        return getDefaultInstanceForType_2();
      }

      @Override
      public NonVisualCombinedShapeProps getDefaultInstanceForType_2() {
        return NonVisualCombinedShapeProps.getDefaultInstance();
      }

      @Override
      public NonVisualCombinedShapeProps build() {
        NonVisualCombinedShapeProps result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public MessageLite build_2() {
        return build();
      }

      @Override
      public NonVisualCombinedShapeProps buildPartial() {
        NonVisualCombinedShapeProps result = new NonVisualCombinedShapeProps(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          if (nvDPropsBuilder_ == null) {
            result.nvDProps_ = nvDProps_;
          } else {
            result.nvDProps_ = nvDPropsBuilder_.build();
          }
          to_bitField0_ |= 0x00000001;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          if (nvODPropsBuilder_ == null) {
            result.nvODProps_ = nvODProps_;
          } else {
            result.nvODProps_ = nvODPropsBuilder_.build();
          }
          to_bitField0_ |= 0x00000002;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          if (nvPropsBuilder_ == null) {
            result.nvProps_ = nvProps_;
          } else {
            result.nvProps_ = nvPropsBuilder_.build();
          }
          to_bitField0_ |= 0x00000004;
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      @Override
      public MessageLite buildPartial_2() {
        return buildPartial();
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public MessageLite.Builder clone_2() {
        return clone();
      }
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof NonVisualCombinedShapeProps) {
          return mergeFrom((NonVisualCombinedShapeProps)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(NonVisualCombinedShapeProps other) {
        if (other == NonVisualCombinedShapeProps.getDefaultInstance()) return this;
        if (other.hasNvDProps()) {
          mergeNvDProps(other.getNvDProps());
        }
        if (other.hasNvODProps()) {
          mergeNvODProps(other.getNvODProps());
        }
        if (other.hasNvProps()) {
          mergeNvProps(other.getNvProps());
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        if (hasNvDProps()) {
          if (!getNvDProps().isInitialized()) {
            return false;
          }
        }
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        NonVisualCombinedShapeProps parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (NonVisualCombinedShapeProps) e.unfinishedMessage;
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public Message.Builder mergeFrom_3(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return mergeFrom(input, extensionRegistry);
      }
      private int bitField0_;

      private NonVisualDrawingPropsProtos.NonVisualDrawingProps nvDProps_;
      private SingleFieldBuilderV3<
          NonVisualDrawingPropsProtos.NonVisualDrawingProps, NonVisualDrawingPropsProtos.NonVisualDrawingProps.Builder, NonVisualDrawingPropsProtos.NonVisualDrawingPropsOrBuilder> nvDPropsBuilder_;
      /**
       * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
       */
      public boolean hasNvDProps() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
       */
      public NonVisualDrawingPropsProtos.NonVisualDrawingProps getNvDProps() {
        if (nvDPropsBuilder_ == null) {
          return nvDProps_ == null ? NonVisualDrawingPropsProtos.NonVisualDrawingProps.getDefaultInstance() : nvDProps_;
        } else {
          return nvDPropsBuilder_.getMessage$1();
        }
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
       */
      public Builder setNvDProps(NonVisualDrawingPropsProtos.NonVisualDrawingProps value) {
        if (nvDPropsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          nvDProps_ = value;
          onChanged();
        } else {
          nvDPropsBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
       */
      public Builder setNvDProps(
          NonVisualDrawingPropsProtos.NonVisualDrawingProps.Builder builderForValue) {
        if (nvDPropsBuilder_ == null) {
          nvDProps_ = builderForValue.build();
          onChanged();
        } else {
          nvDPropsBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
       */
      public Builder mergeNvDProps(NonVisualDrawingPropsProtos.NonVisualDrawingProps value) {
        if (nvDPropsBuilder_ == null) {
          if (((bitField0_ & 0x00000001) != 0) &&
            nvDProps_ != null &&
            nvDProps_ != NonVisualDrawingPropsProtos.NonVisualDrawingProps.getDefaultInstance()) {
            nvDProps_ =
              NonVisualDrawingPropsProtos.NonVisualDrawingProps.newBuilder(nvDProps_).mergeFrom(value).buildPartial();
          } else {
            nvDProps_ = value;
          }
          onChanged();
        } else {
          nvDPropsBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
       */
      public Builder clearNvDProps() {
        if (nvDPropsBuilder_ == null) {
          nvDProps_ = null;
          onChanged();
        } else {
          nvDPropsBuilder_.clear$2();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
       */
      public NonVisualDrawingPropsProtos.NonVisualDrawingProps.Builder getNvDPropsBuilder() {
        bitField0_ |= 0x00000001;
        onChanged();
        return getNvDPropsFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
       */
      public NonVisualDrawingPropsProtos.NonVisualDrawingPropsOrBuilder getNvDPropsOrBuilder() {
        if (nvDPropsBuilder_ != null) {
          return nvDPropsBuilder_.getMessageOrBuilder();
        } else {
          return nvDProps_ == null ?
              NonVisualDrawingPropsProtos.NonVisualDrawingProps.getDefaultInstance() : nvDProps_;
        }
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualDrawingProps nvDProps = 1;</code>
       */
      private SingleFieldBuilderV3<
          NonVisualDrawingPropsProtos.NonVisualDrawingProps, NonVisualDrawingPropsProtos.NonVisualDrawingProps.Builder, NonVisualDrawingPropsProtos.NonVisualDrawingPropsOrBuilder>
          getNvDPropsFieldBuilder() {
        if (nvDPropsBuilder_ == null) {
          nvDPropsBuilder_ = new SingleFieldBuilderV3<
              NonVisualDrawingPropsProtos.NonVisualDrawingProps, NonVisualDrawingPropsProtos.NonVisualDrawingProps.Builder, NonVisualDrawingPropsProtos.NonVisualDrawingPropsOrBuilder>(
                  getNvDProps(),
                  getParentForChildren(),
                  isClean());
          nvDProps_ = null;
        }
        return nvDPropsBuilder_;
      }

      private NonVisualCombinedShapeDrawingProps nvODProps_;
      private SingleFieldBuilderV3<
          NonVisualCombinedShapeDrawingProps, NonVisualCombinedShapeDrawingProps.Builder, NonVisualCombinedShapeDrawingPropsOrBuilder> nvODPropsBuilder_;
      /**
       * <code>optional .com.zoho.shapes.NonVisualCombinedShapeProps.NonVisualCombinedShapeDrawingProps nvODProps = 2;</code>
       */
      public boolean hasNvODProps() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualCombinedShapeProps.NonVisualCombinedShapeDrawingProps nvODProps = 2;</code>
       */
      public NonVisualCombinedShapeDrawingProps getNvODProps() {
        if (nvODPropsBuilder_ == null) {
          return nvODProps_ == null ? NonVisualCombinedShapeDrawingProps.getDefaultInstance() : nvODProps_;
        } else {
          return nvODPropsBuilder_.getMessage$1();
        }
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualCombinedShapeProps.NonVisualCombinedShapeDrawingProps nvODProps = 2;</code>
       */
      public Builder setNvODProps(NonVisualCombinedShapeDrawingProps value) {
        if (nvODPropsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          nvODProps_ = value;
          onChanged();
        } else {
          nvODPropsBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualCombinedShapeProps.NonVisualCombinedShapeDrawingProps nvODProps = 2;</code>
       */
      public Builder setNvODProps(
          NonVisualCombinedShapeDrawingProps.Builder builderForValue) {
        if (nvODPropsBuilder_ == null) {
          nvODProps_ = builderForValue.build();
          onChanged();
        } else {
          nvODPropsBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualCombinedShapeProps.NonVisualCombinedShapeDrawingProps nvODProps = 2;</code>
       */
      public Builder mergeNvODProps(NonVisualCombinedShapeDrawingProps value) {
        if (nvODPropsBuilder_ == null) {
          if (((bitField0_ & 0x00000002) != 0) &&
            nvODProps_ != null &&
            nvODProps_ != NonVisualCombinedShapeDrawingProps.getDefaultInstance()) {
            nvODProps_ =
              NonVisualCombinedShapeDrawingProps.newBuilder(nvODProps_).mergeFrom(value).buildPartial();
          } else {
            nvODProps_ = value;
          }
          onChanged();
        } else {
          nvODPropsBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualCombinedShapeProps.NonVisualCombinedShapeDrawingProps nvODProps = 2;</code>
       */
      public Builder clearNvODProps() {
        if (nvODPropsBuilder_ == null) {
          nvODProps_ = null;
          onChanged();
        } else {
          nvODPropsBuilder_.clear$2();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualCombinedShapeProps.NonVisualCombinedShapeDrawingProps nvODProps = 2;</code>
       */
      public NonVisualCombinedShapeDrawingProps.Builder getNvODPropsBuilder() {
        bitField0_ |= 0x00000002;
        onChanged();
        return getNvODPropsFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualCombinedShapeProps.NonVisualCombinedShapeDrawingProps nvODProps = 2;</code>
       */
      public NonVisualCombinedShapeDrawingPropsOrBuilder getNvODPropsOrBuilder() {
        if (nvODPropsBuilder_ != null) {
          return nvODPropsBuilder_.getMessageOrBuilder();
        } else {
          return nvODProps_ == null ?
              NonVisualCombinedShapeDrawingProps.getDefaultInstance() : nvODProps_;
        }
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualCombinedShapeProps.NonVisualCombinedShapeDrawingProps nvODProps = 2;</code>
       */
      private SingleFieldBuilderV3<
          NonVisualCombinedShapeDrawingProps, NonVisualCombinedShapeDrawingProps.Builder, NonVisualCombinedShapeDrawingPropsOrBuilder>
          getNvODPropsFieldBuilder() {
        if (nvODPropsBuilder_ == null) {
          nvODPropsBuilder_ = new SingleFieldBuilderV3<
              NonVisualCombinedShapeDrawingProps, NonVisualCombinedShapeDrawingProps.Builder, NonVisualCombinedShapeDrawingPropsOrBuilder>(
                  getNvODProps(),
                  getParentForChildren(),
                  isClean());
          nvODProps_ = null;
        }
        return nvODPropsBuilder_;
      }

      private NonVisualPropsProtos.NonVisualProps nvProps_;
      private SingleFieldBuilderV3<
          NonVisualPropsProtos.NonVisualProps, NonVisualPropsProtos.NonVisualProps.Builder, NonVisualPropsProtos.NonVisualPropsOrBuilder> nvPropsBuilder_;
      /**
       * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
       */
      public boolean hasNvProps() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
       */
      public NonVisualPropsProtos.NonVisualProps getNvProps() {
        if (nvPropsBuilder_ == null) {
          return nvProps_ == null ? NonVisualPropsProtos.NonVisualProps.getDefaultInstance() : nvProps_;
        } else {
          return nvPropsBuilder_.getMessage$1();
        }
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
       */
      public Builder setNvProps(NonVisualPropsProtos.NonVisualProps value) {
        if (nvPropsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          nvProps_ = value;
          onChanged();
        } else {
          nvPropsBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
       */
      public Builder setNvProps(
          NonVisualPropsProtos.NonVisualProps.Builder builderForValue) {
        if (nvPropsBuilder_ == null) {
          nvProps_ = builderForValue.build();
          onChanged();
        } else {
          nvPropsBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
       */
      public Builder mergeNvProps(NonVisualPropsProtos.NonVisualProps value) {
        if (nvPropsBuilder_ == null) {
          if (((bitField0_ & 0x00000004) != 0) &&
            nvProps_ != null &&
            nvProps_ != NonVisualPropsProtos.NonVisualProps.getDefaultInstance()) {
            nvProps_ =
              NonVisualPropsProtos.NonVisualProps.newBuilder(nvProps_).mergeFrom(value).buildPartial();
          } else {
            nvProps_ = value;
          }
          onChanged();
        } else {
          nvPropsBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
       */
      public Builder clearNvProps() {
        if (nvPropsBuilder_ == null) {
          nvProps_ = null;
          onChanged();
        } else {
          nvPropsBuilder_.clear$2();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
       */
      public NonVisualPropsProtos.NonVisualProps.Builder getNvPropsBuilder() {
        bitField0_ |= 0x00000004;
        onChanged();
        return getNvPropsFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
       */
      public NonVisualPropsProtos.NonVisualPropsOrBuilder getNvPropsOrBuilder() {
        if (nvPropsBuilder_ != null) {
          return nvPropsBuilder_.getMessageOrBuilder();
        } else {
          return nvProps_ == null ?
              NonVisualPropsProtos.NonVisualProps.getDefaultInstance() : nvProps_;
        }
      }
      /**
       * <code>optional .com.zoho.shapes.NonVisualProps nvProps = 3;</code>
       */
      private SingleFieldBuilderV3<
          NonVisualPropsProtos.NonVisualProps, NonVisualPropsProtos.NonVisualProps.Builder, NonVisualPropsProtos.NonVisualPropsOrBuilder>
          getNvPropsFieldBuilder() {
        if (nvPropsBuilder_ == null) {
          nvPropsBuilder_ = new SingleFieldBuilderV3<
              NonVisualPropsProtos.NonVisualProps, NonVisualPropsProtos.NonVisualProps.Builder, NonVisualPropsProtos.NonVisualPropsOrBuilder>(
                  getNvProps(),
                  getParentForChildren(),
                  isClean());
          nvProps_ = null;
        }
        return nvPropsBuilder_;
      }
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:com.zoho.shapes.NonVisualCombinedShapeProps)
    }

    // @@protoc_insertion_point(class_scope:com.zoho.shapes.NonVisualCombinedShapeProps)
    private static final NonVisualCombinedShapeProps DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new NonVisualCombinedShapeProps();
    }

    public static NonVisualCombinedShapeProps getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<NonVisualCombinedShapeProps>
        PARSER = new AbstractParser<NonVisualCombinedShapeProps>() {
      @Override
      public NonVisualCombinedShapeProps parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new NonVisualCombinedShapeProps(input, extensionRegistry);
      }
    };

    public static Parser<NonVisualCombinedShapeProps> parser() {
      return PARSER;
    }

    @Override
    public Parser<NonVisualCombinedShapeProps> getParserForType() {
      return PARSER;
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
      return getDefaultInstanceForType_2();
    }

    @Override
    public NonVisualCombinedShapeProps getDefaultInstanceForType_2() {
      return DEFAULT_INSTANCE;
    }

  }

}
