/*
 * Defines the protobuf message ProjectDefaults, which groups six optional nested messages: a shape
 * default, a text default, three SketchDefault values named pencil, sketch and highlighter, and a
 * connector default. It also holds the message's parser and Builder. Every static parseFrom and
 * parseDelimitedFrom overload goes through PARSER into the private stream constructor, which reads
 * tags until input ends and records the fields it finds in bitField0_. The Builder holds each
 * field as a plain message until a nested builder is requested, then moves it into a lazily
 * created SingleFieldBuilderV3. The shown getters check that field builder first, and unset fields
 * read back as the nested type's default instance, never null.
 */
package com.zoho.remoteboard;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Outer holder class with no state of its own beyond the cached descriptor; the message type and
 * its Builder are nested inside it.
 */
public final class ProjectDefaultsProtos {
  /**
   * Looked up once at class load: the first message type in the file descriptor returned by
   * getDescriptor(). Both getDescriptor() and getDescriptorForType() in the Builder return this
   * same object.
   */
  private static final Descriptors.Descriptor internal_static_com_zoho_remoteboard_ProjectDefaults_descriptor =
      getDescriptor().getMessageTypes().get(0);

  /**
   * Protobuf type {@code com.zoho.remoteboard.ProjectDefaults}
   */
  public static final class ProjectDefaults extends
      GeneratedMessageV3 implements ProjectDefaultsOrBuilder {
    /**
     * Shared empty message. toBuilder() compares against it by identity, and
     * getDefaultInstanceForType_2() returns it.
     */
    private static final ProjectDefaults DEFAULT_INSTANCE = new ProjectDefaults();
    /**
     * Every static parse overload ends up here. parsePartialFrom builds the message directly
     * through the private stream constructor, so all wire decoding lives in that constructor.
     */
    private static final Parser<ProjectDefaults> PARSER = new AbstractParser<ProjectDefaults>() {
      @Override
      public ProjectDefaults parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ProjectDefaults(input, extensionRegistry);
      }
    };
    /**
     * Each nested-message field stays null until its tag is read. Presence is tracked only by the
     * matching bit in bitField0_, not by a null check.
     */
    private ConnectorDefault connector_;
    /**
     * Presence bits, one per field in field-number order: shape 0x01, text 0x02, pencil 0x04,
     * sketch 0x08, highlighter 0x10, connector 0x20.
     */
    private int bitField0_;
    private SketchDefaultProtos.SketchDefault highlighter_;
    private SketchDefaultProtos.SketchDefault sketch_;
    private SketchDefaultProtos.SketchDefault pencil_;
    private TextDefault text_;
    private ShapeDefault shape_;

    /**
     * Overloads that take an ExtensionRegistryLite pass it on to the stream constructor. There, a
     * null registry causes an immediate NullPointerException.
     */
    public static ProjectDefaults parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Forwards to getDefaultInstanceForType_2(), so both methods return DEFAULT_INSTANCE.
     */
    @Override
    public MessageLite getDefaultInstanceForType() {
      return getDefaultInstanceForType_2();
    }

    /**
     * Forwards to toBuilder(), so this variant gets the same default-instance shortcut.
     */
    @Override
    public MessageLite.Builder toBuilder_2() {
      return toBuilder();
    }

    // Use ProjectDefaults.newBuilder() to construct.
    private ProjectDefaults(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    /**
     * Reads a length prefix first and then only that many bytes. This lets several messages sit
     * back to back in one stream, each read by its own call.
     */
    public static ProjectDefaults parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static ProjectDefaults parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    /**
     * The default instance is shared, never per object, so callers must not mutate what comes
     * back.
     */
    @Override
    public ProjectDefaults getDefaultInstanceForType_2() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public MessageLite.Builder newBuilderForType_2() {
      return newBuilderForType();
    }

    @Override
    public Builder toBuilder() {
      // Starting from the default instance there is nothing to copy, so this skips mergeFrom. Any
      // other message is copied field by field into a fresh Builder.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    public static ProjectDefaults parseFrom(ByteString data,
                                            ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Ignores this instance's contents and returns an empty builder from newBuilder().
     */
    @Override
    public Builder newBuilderForType() {
      return newBuilder();
    }

    /**
     * Leaves every field null and bitField0_ at zero. Only DEFAULT_INSTANCE and the stream
     * constructor, through this(), use it.
     */
    private ProjectDefaults() {
    }

    public static ProjectDefaults parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    /**
     * Creates a Builder tied to a parent builder, used when this message is edited as a nested
     * field of another message.
     */
    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      return new Builder(parent);
    }

    public static ProjectDefaults parseFrom(byte[] data,
                                            ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Decodes the wire format in one pass. Each tag is the field number shifted left three bits
     * plus wire type 2 for length-delimited data, so field 1 arrives as 10, field 2 as 18, up to
     * field 6 as 50.
     */
    private ProjectDefaults(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // Checked before any reading, so a null registry fails before the stream advances.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Collects fields this type does not define, so that they survive a parse and reserialize
      // round trip.
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.Builder._access$000();
      try {
        boolean done = false;
        // Loops until the input ends or parseUnknownField reports a tag that ends this message.
        while (!done) {
          // readTag yields 0 at the end of input, which the case 0 branch turns into loop exit.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // The default branch sits first in the source, but Java switch matches by value, so it
            // still catches only tags with no explicit case. For example, tag 56 (field 7, varint)
            // is stored in unknownFields.
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Field 1, shape. If the field repeats in the input, the later copy is merged into the
            // earlier one rather than replacing it.
            case 10: {
              ShapeDefault.Builder subBuilder = null;
              // The presence bit shows whether an earlier shape was already read. If so, its
              // builder is kept so the new value can be merged into it.
              if (((bitField0_ & 0x00000001) != 0)) {
                subBuilder = shape_.toBuilder();
              }
              // Parses the nested message from its own length-delimited slice of the input, using
              // the same extension registry.
              shape_ = input.readMessage(ShapeDefault.parser(), extensionRegistry);
              // Merge path: for example, first shape sets some fields and a second sets others, so
              // the result holds both, and any field set in both takes the second value.
              if (subBuilder != null) {
                subBuilder.mergeFrom(shape_);
                shape_ = subBuilder.buildPartial();
              }
              // Set after a successful read only, so a failure inside readMessage leaves the bit
              // clear.
              bitField0_ |= 0x00000001;
              break;
            }
            // Field 2, text, with the same merge-on-repeat handling as shape, under bit 0x02.
            case 18: {
              TextDefault.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) != 0)) {
                subBuilder = text_.toBuilder();
              }
              text_ = input.readMessage(TextDefault.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(text_);
                text_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            // Field 3, pencil, under bit 0x04, using the SketchDefault parser.
            case 26: {
              SketchDefaultProtos.SketchDefault.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) != 0)) {
                subBuilder = pencil_.toBuilder();
              }
              pencil_ = input.readMessage(SketchDefaultProtos.SketchDefault.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(pencil_);
                pencil_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
            // Field 4, sketch, under bit 0x08. It shares the SketchDefault type with pencil and
            // highlighter but is stored separately.
            case 34: {
              SketchDefaultProtos.SketchDefault.Builder subBuilder = null;
              if (((bitField0_ & 0x00000008) != 0)) {
                subBuilder = sketch_.toBuilder();
              }
              sketch_ = input.readMessage(SketchDefaultProtos.SketchDefault.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(sketch_);
                sketch_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000008;
              break;
            }
            // Field 5, highlighter, under bit 0x10.
            case 42: {
              SketchDefaultProtos.SketchDefault.Builder subBuilder = null;
              if (((bitField0_ & 0x00000010) != 0)) {
                subBuilder = highlighter_.toBuilder();
              }
              highlighter_ = input.readMessage(SketchDefaultProtos.SketchDefault.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(highlighter_);
                highlighter_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000010;
              break;
            }
            // Field 6, connector, under bit 0x20, the last known field.
            case 50: {
              ConnectorDefault.Builder subBuilder = null;
              if (((bitField0_ & 0x00000020) != 0)) {
                subBuilder = connector_.toBuilder();
              }
              connector_ = input.readMessage(ConnectorDefault.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(connector_);
                connector_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000020;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message to the exception, so a caller can inspect whatever
        // was read before the failure.
        e.unfinishedMessage = this;
        throw e;
      } catch (IOException e) {
        // A plain IOException from the stream is rethrown as InvalidProtocolBufferException, so
        // callers of this constructor deal with one exception type.
        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
        wrapped.unfinishedMessage = this;
        throw wrapped;
      } finally {
        // Runs on success and on failure alike, so unknown fields collected so far are kept even
        // on the partial message attached to an exception.
        this.unknownFields = unknownFields.build_2();
        makeExtensionsImmutable();
      }
    }

    /**
     * The parseWithIOException overloads let stream IOExceptions through as IOException instead of
     * reporting them as a malformed message.
     */
    public static ProjectDefaults parseFrom(
        InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static ProjectDefaults parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads from a caller-owned CodedInputStream. The stream is left at wherever parsing stopped.
     */
    public static ProjectDefaults parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static ProjectDefaults parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Protobuf type {@code com.zoho.remoteboard.ProjectDefaults}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        ProjectDefaultsOrBuilder {
      /**
       * Builder presence bits, using the same masks as the message: shape 0x01 through connector
       * 0x20.
       */
      private int bitField0_;
      /**
       * For each of the six fields, at most one of the plain value and the field builder is in
       * use. Once the field builder exists, the plain value is set to null.
       */
      private SingleFieldBuilderV3<
          ConnectorDefault, ConnectorDefault.Builder, ConnectorDefaultOrBuilder> connectorBuilder_;
      private ConnectorDefault connector_;
      private SingleFieldBuilderV3<
          SketchDefaultProtos.SketchDefault, SketchDefaultProtos.SketchDefault.Builder, SketchDefaultProtos.SketchDefaultOrBuilder> highlighterBuilder_;
      private SketchDefaultProtos.SketchDefault highlighter_;
      private SingleFieldBuilderV3<
          SketchDefaultProtos.SketchDefault, SketchDefaultProtos.SketchDefault.Builder, SketchDefaultProtos.SketchDefaultOrBuilder> pencilBuilder_;
      private SketchDefaultProtos.SketchDefault pencil_;
      private SingleFieldBuilderV3<
          ShapeDefault, ShapeDefault.Builder, ShapeDefaultOrBuilder> shapeBuilder_;
      private ShapeDefault shape_;
      private SingleFieldBuilderV3<
          SketchDefaultProtos.SketchDefault, SketchDefaultProtos.SketchDefault.Builder, SketchDefaultProtos.SketchDefaultOrBuilder> sketchBuilder_;
      private SketchDefaultProtos.SketchDefault sketch_;
      private SingleFieldBuilderV3<
          TextDefault, TextDefault.Builder, TextDefaultOrBuilder> textBuilder_;
      private TextDefault text_;

      /**
       * Built on first use from the current getConnector() value, with getParentForChildren() as
       * parent and the isClean() state.
       */
      private SingleFieldBuilderV3<
          ConnectorDefault, ConnectorDefault.Builder, ConnectorDefaultOrBuilder>
          getConnectorFieldBuilder() {
        if (connectorBuilder_ == null) {
          connectorBuilder_ = new SingleFieldBuilderV3<>(
                  getConnector(),
                  getParentForChildren(),
                  isClean());
          // Dropped because the field builder now owns the value. Keeping both would let them
          // disagree.
          connector_ = null;
        }
        return connectorBuilder_;
      }

      /**
       * Static access to the same descriptor the message type uses.
       */
      public static final Descriptors.Descriptor
          getDescriptor() {
        return ProjectDefaultsProtos.internal_static_com_zoho_remoteboard_ProjectDefaults_descriptor;
      }

      private SingleFieldBuilderV3<
          SketchDefaultProtos.SketchDefault, SketchDefaultProtos.SketchDefault.Builder, SketchDefaultProtos.SketchDefaultOrBuilder>
          getHighlighterFieldBuilder() {
        if (highlighterBuilder_ == null) {
          highlighterBuilder_ = new SingleFieldBuilderV3<>(
                  getHighlighter(),
                  getParentForChildren(),
                  isClean());
          highlighter_ = null;
        }
        return highlighterBuilder_;
      }

      private SingleFieldBuilderV3<
          SketchDefaultProtos.SketchDefault, SketchDefaultProtos.SketchDefault.Builder, SketchDefaultProtos.SketchDefaultOrBuilder>
          getPencilFieldBuilder() {
        if (pencilBuilder_ == null) {
          pencilBuilder_ = new SingleFieldBuilderV3<>(
                  getPencil(),
                  getParentForChildren(),
                  isClean());
          pencil_ = null;
        }
        return pencilBuilder_;
      }

      private SingleFieldBuilderV3<
          ShapeDefault, ShapeDefault.Builder, ShapeDefaultOrBuilder>
          getShapeFieldBuilder() {
        if (shapeBuilder_ == null) {
          shapeBuilder_ = new SingleFieldBuilderV3<>(
                  getShape(),
                  getParentForChildren(),
                  isClean());
          shape_ = null;
        }
        return shapeBuilder_;
      }

      private SingleFieldBuilderV3<
          SketchDefaultProtos.SketchDefault, SketchDefaultProtos.SketchDefault.Builder, SketchDefaultProtos.SketchDefaultOrBuilder>
          getSketchFieldBuilder() {
        if (sketchBuilder_ == null) {
          sketchBuilder_ = new SingleFieldBuilderV3<>(
                  getSketch(),
                  getParentForChildren(),
                  isClean());
          sketch_ = null;
        }
        return sketchBuilder_;
      }

      private SingleFieldBuilderV3<
          TextDefault, TextDefault.Builder, TextDefaultOrBuilder>
          getTextFieldBuilder() {
        if (textBuilder_ == null) {
          textBuilder_ = new SingleFieldBuilderV3<>(
                  getText(),
                  getParentForChildren(),
                  isClean());
          text_ = null;
        }
        return textBuilder_;
      }

      // Creates all nested field builders up front when the runtime asks for it.
      private void maybeForceBuilderInitialization() {
        // Runs the six lazy field-builder getters only when ProjectDefaults.access$4800() returns
        // true. Otherwise each field builder is still created on first demand.
        if (ProjectDefaults.access$4800()) {
          getShapeFieldBuilder();
          getTextFieldBuilder();
          getPencilFieldBuilder();
          getSketchFieldBuilder();
          getHighlighterFieldBuilder();
          getConnectorFieldBuilder();
        }
      }

      /**
       * <code>optional .com.zoho.remoteboard.ConnectorDefault connector = 6;</code>
       */
      public Builder clearConnector() {
        // Without a field builder the value is simply dropped and onChanged notifies any parent.
        // With one, clearing is delegated to clear$2.
        if (connectorBuilder_ == null) {
          connector_ = null;
          onChanged();
        } else {
          connectorBuilder_.clear$2();
        }
        // Clearing the bit is what makes the field read as absent. The getters would return the
        // default instance either way.
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }

      /**
       * <code>optional .com.zoho.remoteboard.SketchDefault highlighter = 5;</code>
       */
      public Builder clearHighlighter() {
        if (highlighterBuilder_ == null) {
          highlighter_ = null;
          onChanged();
        } else {
          highlighterBuilder_.clear$2();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }

      /**
       * <code>optional .com.zoho.remoteboard.SketchDefault pencil = 3;</code>
       */
      public Builder clearPencil() {
        if (pencilBuilder_ == null) {
          pencil_ = null;
          onChanged();
        } else {
          pencilBuilder_.clear$2();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      /**
       * <code>optional .com.zoho.remoteboard.ShapeDefault shape = 1;</code>
       */
      public Builder clearShape() {
        if (shapeBuilder_ == null) {
          shape_ = null;
          onChanged();
        } else {
          shapeBuilder_.clear$2();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      /**
       * <code>optional .com.zoho.remoteboard.SketchDefault sketch = 4;</code>
       */
      public Builder clearSketch() {
        if (sketchBuilder_ == null) {
          sketch_ = null;
          onChanged();
        } else {
          sketchBuilder_.clear$2();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      /**
       * <code>optional .com.zoho.remoteboard.TextDefault text = 2;</code>
       */
      public Builder clearText() {
        if (textBuilder_ == null) {
          text_ = null;
          onChanged();
        } else {
          textBuilder_.clear$2();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      /**
       * <code>optional .com.zoho.remoteboard.ConnectorDefault connector = 6;</code>
       */
      @Override
      public ConnectorDefault getConnector() {
        // Never returns null: without a field builder an unset value reads as
        // ConnectorDefault.getDefaultInstance(), and with one the value comes from getMessage$1.
        if (connectorBuilder_ == null) {
          return connector_ == null ? ConnectorDefault.getDefaultInstance() : connector_;
        } else {
          return connectorBuilder_.getMessage$1();
        }
      }

      /**
       * <code>optional .com.zoho.remoteboard.ConnectorDefault connector = 6;</code>
       */
      public ConnectorDefault.Builder getConnectorBuilder() {
        // Asking for the nested builder marks connector as present and notifies the parent before
        // any edit. A connector requested but left untouched still counts as set.
        bitField0_ |= 0x00000020;
        onChanged();
        return getConnectorFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.remoteboard.ConnectorDefault connector = 6;</code>
       */
      @Override
      public ConnectorDefaultOrBuilder getConnectorOrBuilder() {
        // Returns the live field builder's view when one exists, without building a message.
        // Otherwise it returns the stored message or the default instance.
        if (connectorBuilder_ != null) {
          return (ConnectorDefaultOrBuilder) connectorBuilder_.getMessageOrBuilder();
        } else {
          return connector_ == null ?
              ConnectorDefault.getDefaultInstance() : connector_;
        }
      }

      /**
       * Instance form of the static getDescriptor(), required by the message builder contract.
       */
      @Override
      public Descriptors.Descriptor getDescriptorForType() {
        return ProjectDefaultsProtos.internal_static_com_zoho_remoteboard_ProjectDefaults_descriptor;
      }

      /**
       * <code>optional .com.zoho.remoteboard.SketchDefault highlighter = 5;</code>
       */
      @Override
      public SketchDefaultProtos.SketchDefault getHighlighter() {
        // Same lookup order as getConnector: field builder first, then the plain value, then
        // SketchDefault's default instance.
        if (highlighterBuilder_ == null) {
          return highlighter_ == null ? SketchDefaultProtos.SketchDefault.getDefaultInstance() : highlighter_;
        } else {
          return highlighterBuilder_.getMessage$1();
        }
      }

      /**
       * <code>optional .com.zoho.remoteboard.SketchDefault highlighter = 5;</code>
       */
      public SketchDefaultProtos.SketchDefault.Builder getHighlighterBuilder() {
        // Sets bit 0x10 and calls onChanged before handing out the nested builder, so highlighter
        // reads as present from then on.
        bitField0_ |= 0x00000010;
        onChanged();
        return getHighlighterFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.remoteboard.SketchDefault highlighter = 5;</code>
       */
      @Override
      public SketchDefaultProtos.SketchDefaultOrBuilder getHighlighterOrBuilder() {
        // Gives read access without forcing a build when highlighterBuilder_ exists.
        if (highlighterBuilder_ != null) {
          return (SketchDefaultProtos.SketchDefaultOrBuilder) highlighterBuilder_.getMessageOrBuilder();
        } else {
          return highlighter_ == null ?
              SketchDefaultProtos.SketchDefault.getDefaultInstance() : highlighter_;
        }
      }

      /**
       * <code>optional .com.zoho.remoteboard.SketchDefault pencil = 3;</code>
       */
      @Override
      public SketchDefaultProtos.SketchDefault getPencil() {
        // Pencil uses the SketchDefault type and its default instance when unset, exactly like
        // sketch and highlighter.
        if (pencilBuilder_ == null) {
          return pencil_ == null ? SketchDefaultProtos.SketchDefault.getDefaultInstance() : pencil_;
        } else {
          return pencilBuilder_.getMessage$1();
        }
      }

      /**
       * <code>optional .com.zoho.remoteboard.SketchDefault pencil = 3;</code>
       */
      public SketchDefaultProtos.SketchDefault.Builder getPencilBuilder() {
        // Marks pencil present (0x04) and notifies the parent before the nested builder is
        // returned.
        bitField0_ |= 0x00000004;
        onChanged();
        return getPencilFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.remoteboard.SketchDefault pencil = 3;</code>
       */
      @Override
      public SketchDefaultProtos.SketchDefaultOrBuilder getPencilOrBuilder() {
        // Prefers pencilBuilder_'s view, falling back to the stored pencil_ or the default
        // instance.
        if (pencilBuilder_ != null) {
          return (SketchDefaultProtos.SketchDefaultOrBuilder) pencilBuilder_.getMessageOrBuilder();
        } else {
          return pencil_ == null ?
              SketchDefaultProtos.SketchDefault.getDefaultInstance() : pencil_;
        }
      }

      /**
       * <code>optional .com.zoho.remoteboard.ShapeDefault shape = 1;</code>
       */
      @Override
      public ShapeDefault getShape() {
        // Shape read path: shapeBuilder_ if created, else shape_, else
        // ShapeDefault.getDefaultInstance(), so callers never see null.
        if (shapeBuilder_ == null) {
          return shape_ == null ? ShapeDefault.getDefaultInstance() : shape_;
        } else {
          return shapeBuilder_.getMessage$1();
        }
      }
    }

  }

}
