/*
 * Defines a message with two optional sub-messages, a SmartText under field number 1 and an
 * AnimateThyself under field number 2, along with its descriptor, parser and builder. The outer
 * class builds the file descriptor once, when the class loads, from an embedded serialized
 * definition and the descriptors of the two dependency files. The message and the builder both
 * read their field metadata from that descriptor. Bytes come in through the static parse methods,
 * which all go through one parser that runs the streaming constructor, and they go out through
 * writeTo. The message and the builder each keep a bit field that records which of the two fields
 * is present, separately from the stored references.
 */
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
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.SmartTextProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

public final class SmartTextFieldProtos {
  /**
   * Parses the embedded serialized definition and links it against the two dependency descriptors
   * in the second array. Calling their getDescriptor here initializes those classes first, so a
   * failure in either one surfaces as a class-initialization failure of this class.
   */
  private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[] {
      "\n\033shapes/smarttextfield.proto\022\017com.zoho." +
          "shapes\032\033shapes/animatethyself.proto\032\026commo" +
          "n/smarttext.proto\"\213\001\n\016SmartTextField\022-\n\004" +
          "text\030\001 \001(\0132\032.com.zoho.common.SmartTextH\000\210" +
          "\001\001\0225\n\007animate\030\002 \001(\0132\037.com.zoho.shapes.Ani" +
          "mateThyselfH\001\210\001\001B\007\n\005_textB\n\n\010_animateB\'\n" +
          "\017com.zoho.shapesB\024SmartTextFieldProtosb\006p" +
          "roto3"
  }, new Descriptors.FileDescriptor[] {
      AnimateThyselfProtos.getDescriptor(),
      SmartTextProtos.getDescriptor(),});
  /**
   * Takes the first message type declared in the file descriptor; the message class below and its
   * builder both resolve their descriptor through this field.
   */
  private static final Descriptors.Descriptor
      internal_static_com_zoho_shapes_SmartTextField_descriptor =
      getDescriptor().getMessageTypes().get(0);
  /**
   * The names are turned into accessor method names reflectively the first time
   * ensureFieldAccessorsInitialized runs, so they must match the hasX/getX/setX methods on the
   * message and the builder.
   */
  private static final GeneratedMessageV3.FieldAccessorTable
      internal_static_com_zoho_shapes_SmartTextField_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
          internal_static_com_zoho_shapes_SmartTextField_descriptor,
          new String[] {"Text", "Animate", "Text", "Animate",});

  static {
    // Runs after the static field initializers above, so both dependency descriptors are already
    // built and these calls just return them.
    AnimateThyselfProtos.getDescriptor();
    SmartTextProtos.getDescriptor();
  }

  /**
   * Only holds static state; it is never instantiated.
   */
  private SmartTextFieldProtos() {}

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  /**
   * The body is empty, so nothing is added to the registry.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {}

  /**
   * Forwards to the lite overload through a cast, so this overload does nothing either.
   */
  public static void registerAllExtensions(ExtensionRegistry registry) {
    registerAllExtensions((ExtensionRegistryLite) registry);
  }

  /**
   * Read-only view shared by the immutable message and its builder, so code can inspect either one
   * through the same has/get pairs. For each field, getX returns a default instance when the field
   * is unset, so callers must check hasX to tell an absent field from one set to an empty message.
   */
  public interface SmartTextFieldOrBuilder extends
      MessageOrBuilder {
    boolean hasText();
    SmartTextProtos.SmartText getText();
    SmartTextProtos.SmartTextOrBuilder getTextOrBuilder();
    boolean hasAnimate();
    AnimateThyselfProtos.AnimateThyself getAnimate();
    AnimateThyselfProtos.AnimateThyselfOrBuilder getAnimateOrBuilder();

    List findInitializationErrors();

    @Override
    Map getAllFields();

    /**
     * Returns Message, while getDefaultInstanceForType below returns MessageLite; the message
     * class routes the MessageLite variant through this one.
     */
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
   * Immutable message. Presence lives in bitField0_ (bit 1 for text, bit 2 for animate), and size
   * and hash are memoized once computed.
   */
  public static final class SmartTextField extends GeneratedMessageV3 implements
      SmartTextFieldOrBuilder {
    /**
     * Both statics are assigned in the static block below; the default instance is built by the
     * no-argument constructor, so no presence bits are set.
     */
    private static final SmartTextField DEFAULT_INSTANCE;
    private static final Parser<SmartTextField> PARSER;
    /**
     * Field numbers on the wire; shifting each left by three and adding wire type 2 gives the tags
     * 10 and 18 matched in the streaming constructor.
     */
    public static final int TEXT_FIELD_NUMBER = 1;
    public static final int ANIMATE_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0L;

    static {
      DEFAULT_INSTANCE = new SmartTextField();
      // parsePartialFrom skips any initialization check. The inherited parseFrom variants call
      // isInitialized afterwards, and for this message that always ends up true.
      PARSER = new AbstractParser<SmartTextField>() {
        @Override
        public SmartTextField parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new SmartTextField(input, extensionRegistry);
        }
      };
    }

    /**
     * Null until parsed or built; getAnimate substitutes the default instance while it is null.
     */
    private AnimateThyselfProtos.AnimateThyself animate_;
    /**
     * Bit 1 marks text present, bit 2 marks animate present; the wire writer, size, equals and
     * hashCode all consult these bits rather than null checks.
     */
    private int bitField0_;
    /**
     * -1 means not yet computed; isInitialized only ever stores 1 here.
     */
    private byte memoizedIsInitialized = -1;
    private SmartTextProtos.SmartText text_;

    private SmartTextField() {}

    /**
     * The builder's buildPartial fills the fields and the presence bits after this call returns.
     */
    private SmartTextField(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    /**
     * Reads tags until the end of input or an end-group tag, filling the fields and collecting
     * unrecognized tags into unknownFields so that writeTo emits them again.
     */
    private SmartTextField(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this();
      // The registry is rejected before any input is read.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.Builder._access$000();
      boolean done = false;
      try {
        while (!done) {
          // readTag returns 0 at the end of input, which the branch below turns into the end of
          // the loop.
          int tag = input.readTag();
          if (tag != 0) {
            // tag 10 is field 1 (text), tag 18 is field 2 (animate)
            if (tag == 10) {
              // If field 1 shows up a second time, the earlier value is merged with the new one
              // instead of being replaced, which follows protobuf's rule for repeated singular
              // message fields.
              SmartTextProtos.SmartText.Builder subBuilder = null;
              if ((bitField0_ & 1) != 0)
                subBuilder = text_.toBuilder();
              text_ = input.readMessage(SmartTextProtos.SmartText.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(text_);
                text_ = subBuilder.buildPartial();
              }
              // Set after the read so that a failed readMessage leaves the field marked absent.
              bitField0_ |= 1;
            } else if (tag == 18) {
              AnimateThyselfProtos.AnimateThyself.Builder subBuilder = null;
              if ((bitField0_ & 2) != 0)
                subBuilder = animate_.toBuilder();
              animate_ = input.readMessage(AnimateThyselfProtos.AnimateThyself.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(animate_);
                animate_ = subBuilder.buildPartial();
              }
              bitField0_ |= 2;
            } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
              done = true;
            // Skips the fall-through to done, so the loop reads the next tag.
            continue;
          }
          // Tag 0, meaning input is exhausted.
          done = true;
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message so Builder.mergeFrom can keep what was read before
        // the error.
        e.unfinishedMessage = this;
        throw e;
      } catch (IOException e) {
        // Plain I/O failures are wrapped so that callers only see InvalidProtocolBufferException,
        // with the partial message attached as well.
        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
        wrapped.unfinishedMessage = this;
        throw wrapped;
      } finally {
        // Runs on success and on failure, so even a partial message carries every unknown field
        // collected up to that point.
        this.unknownFields = unknownFields.build_2();
        makeExtensionsImmutable();
      }
    }

    public static SmartTextField getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return SmartTextFieldProtos.internal_static_com_zoho_shapes_SmartTextField_descriptor;
    }

    public static SmartTextField.Builder newBuilder() {
      // DEFAULT_INSTANCE.toBuilder returns a fresh empty builder without merging anything.
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static SmartTextField.Builder newBuilder(SmartTextField prototype) {
      // Starts empty and copies in only the fields the prototype marks present, plus its unknown
      // fields.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes as one message, so several
     * messages can share a stream.
     */
    public static SmartTextField parseDelimitedFrom(InputStream inputStream) throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static SmartTextField parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistry);
    }

    public static SmartTextField parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Each byte-source overload delegates to the single parser, which checks initialization
      // after parsePartialFrom.
      return (SmartTextField)PARSER.parseFrom(data, extensionRegistry);
    }

    public static SmartTextField parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (SmartTextField)PARSER.parseFrom(data);
    }

    public static SmartTextField parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return (SmartTextField)PARSER.parseFrom(data);
    }

    public static SmartTextField parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return (SmartTextField)PARSER.parseFrom(data, extensionRegistry);
    }

    public static SmartTextField parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (SmartTextField)PARSER.parseFrom(data);
    }

    public static SmartTextField parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return (SmartTextField)PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The stream variants go through parseWithIOException, which unwraps an
     * InvalidProtocolBufferException that wraps a plain IOException and throws the IOException
     * itself.
     */
    public static SmartTextField parseFrom(InputStream input) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static SmartTextField parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static SmartTextField parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static SmartTextField parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Parser<SmartTextField> parser() {
      return PARSER;
    }

    /**
     * A builder created with a parent reports its changes to that parent, which keeps enclosing
     * builders in sync.
     */
    public SmartTextField.Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
      return new SmartTextField.Builder(builderParent);
    }

    /**
     * The library uses this to create an empty instance reflectively; no fields are set.
     */
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
      return new SmartTextField();
    }

    /**
     * Routes the MessageLite-typed call through getDefaultInstanceForType_2.
     */
    public MessageLite getDefaultInstanceForType() {
      return getDefaultInstanceForType_2();
    }

    public SmartTextField getDefaultInstanceForType_2() {
      return DEFAULT_INSTANCE;
    }

    public MessageLite.Builder toBuilder_2() {
      return toBuilder();
    }

    public MessageLite.Builder newBuilderForType_2() {
      return newBuilderForType();
    }

    public Parser<SmartTextField> getParserForType() {
      return PARSER;
    }

    /**
     * memoizedSize is -1 until first computed, and the message is immutable, so the cached value
     * stays valid.
     */
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1)
        return size;
      size = 0;
      // Only present fields count. For example, a text message that encodes to 5 bytes adds 1 tag
      // byte, 1 length byte and 5 bytes of content, for 7 in total.
      if ((bitField0_ & 1) != 0)
        size += CodedOutputStream.computeMessageSize(1, getText());
      if ((bitField0_ & 2) != 0)
        size += CodedOutputStream.computeMessageSize(2, getAnimate());
      // Unknown fields kept from parsing are written back too, so they count toward the size.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    public final UnknownFieldSet getUnknownFields() {
      return unknownFields;
    }

    /**
     * Presence comes from the bit and not from text_ being null, matching what writeTo emits.
     */
    public boolean hasText() {
      return (bitField0_ & 1) != 0;
    }

    /**
     * Never returns null; an unset field reads as the default SmartText.
     */
    public SmartTextProtos.SmartText getText() {
      return text_ == null ? SmartTextProtos.SmartText.getDefaultInstance() : text_;
    }

    public SmartTextProtos.SmartTextOrBuilder getTextOrBuilder() {
      return text_ == null ? SmartTextProtos.SmartText.getDefaultInstance() : text_;
    }

    public boolean hasAnimate() {
      return (bitField0_ & 2) != 0;
    }

    public AnimateThyselfProtos.AnimateThyself getAnimate() {
      return animate_ == null ? AnimateThyselfProtos.AnimateThyself.getDefaultInstance() : animate_;
    }

    public AnimateThyselfProtos.AnimateThyselfOrBuilder getAnimateOrBuilder() {
      return animate_ == null ? AnimateThyselfProtos.AnimateThyself.getDefaultInstance() : animate_;
    }

    /**
     * Presence is compared before values, so a field set to an empty message is not equal to an
     * unset field, even though getText returns equal values for both.
     */
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      } else if (!(obj instanceof SmartTextField)) {
        // Other message types go to the inherited comparison.
        return super.equals(obj);
      } else {
        SmartTextField other = (SmartTextField)obj;
        if (hasText() != other.hasText()) {
          return false;
        } else if (hasText() && !getText().equals(other.getText())) {
          return false;
        } else if (hasAnimate() != other.hasAnimate()) {
          return false;
        } else if (hasAnimate() && !getAnimate().equals(other.getAnimate())) {
          return false;
        } else if (!unknownFields.equals(other.unknownFields)) {
          return false;
        } else {
          return true;
        }
      }
    }

    /**
     * 0 serves as the "not yet computed" marker for the cached hash.
     */
    public int hashCode() {
      if (memoizedHashCode != 0)
        return memoizedHashCode;
      int hash = 41;
      // Mixing in the descriptor keeps messages of different types with the same contents from
      // hashing alike.
      hash = 19 * hash + getDescriptor().hashCode();
      if (hasText()) {
        // Field numbers 1 and 2 are mixed in before each value, so the same sub-message under a
        // different field gives a different hash.
        hash = 37 * hash + 1;
        hash = 53 * hash + getText().hashCode();
      }
      if (hasAnimate()) {
        hash = 37 * hash + 2;
        hash = 53 * hash + getAnimate().hashCode();
      }
      // Unknown fields contribute, matching equals, which also compares them.
      hash = 29 * hash + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return SmartTextFieldProtos.internal_static_com_zoho_shapes_SmartTextField_fieldAccessorTable
          .ensureFieldAccessorsInitialized(SmartTextField.class, SmartTextField.Builder.class);
    }

    /**
     * No fields are required, so after the first call the cached answer is always true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1)
        return true;
      if (isInitialized == 0)
        return false;
      memoizedIsInitialized = 1;
      return true;
    }

    public SmartTextField.Builder newBuilderForType() {
      return newBuilder();
    }

    /**
     * The default instance gets a plain new builder; any other message is copied into the new
     * builder through mergeFrom.
     */
    public SmartTextField.Builder toBuilder() {
      return this == DEFAULT_INSTANCE ? new SmartTextField.Builder() : (new SmartTextField.Builder()).mergeFrom(this);
    }

    /**
     * Writes field 1, then field 2, then unknown fields, skipping unset fields; this matches the
     * sum in getSerializedSize.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      if ((bitField0_ & 1) != 0)
        output.writeMessage(1, getText());
      if ((bitField0_ & 2) != 0)
        output.writeMessage(2, getAnimate());
      unknownFields.writeTo(output);
    }

    /**
     * Mutable counterpart of the message. Each field is held either as a plain value or, once a
     * nested builder has been asked for, inside a SingleFieldBuilderV3.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<SmartTextField.Builder> implements
        SmartTextFieldOrBuilder {
      /**
       * Null until getAnimateFieldBuilder runs; once it exists, it owns the value and animate_
       * stays null.
       */
      private SingleFieldBuilderV3<AnimateThyselfProtos.AnimateThyself, AnimateThyselfProtos.AnimateThyself.Builder, AnimateThyselfProtos.AnimateThyselfOrBuilder> animateBuilder_;
      private AnimateThyselfProtos.AnimateThyself animate_;
      /**
       * Same bit layout as the message: 1 is text, 2 is animate.
       */
      private int bitField0_;
      /**
       * Same ownership rule as animateBuilder_: while textBuilder_ is non-null, text_ is ignored.
       */
      private SingleFieldBuilderV3<SmartTextProtos.SmartText, SmartTextProtos.SmartText.Builder, SmartTextProtos.SmartTextOrBuilder> textBuilder_;
      private SmartTextProtos.SmartText text_;

      private Builder() {
        // Creates the field builders eagerly only when the library flag is on; otherwise they are
        // created on first use.
        maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      public static final Descriptors.Descriptor getDescriptor() {
        return SmartTextFieldProtos.internal_static_com_zoho_shapes_SmartTextField_descriptor;
      }

      private SingleFieldBuilderV3<AnimateThyselfProtos.AnimateThyself, AnimateThyselfProtos.AnimateThyself.Builder, AnimateThyselfProtos.AnimateThyselfOrBuilder> getAnimateFieldBuilder() {
        // Seeds the field builder with the current value, which is the default instance when the
        // field is unset, and with isClean so change notices reach the parent.
        if (animateBuilder_ == null) {
          animateBuilder_ = new SingleFieldBuilderV3<AnimateThyselfProtos.AnimateThyself, AnimateThyselfProtos.AnimateThyself.Builder, AnimateThyselfProtos.AnimateThyselfOrBuilder>(
              getAnimate(), getParentForChildren(), isClean());
          // Hands ownership to the field builder; every accessor checks animateBuilder_ first, so
          // a stale animate_ would never be read.
          animate_ = null;
        }
        return animateBuilder_;
      }

      private SingleFieldBuilderV3<SmartTextProtos.SmartText, SmartTextProtos.SmartText.Builder, SmartTextProtos.SmartTextOrBuilder> getTextFieldBuilder() {
        if (textBuilder_ == null) {
          textBuilder_ = new SingleFieldBuilderV3<SmartTextProtos.SmartText, SmartTextProtos.SmartText.Builder, SmartTextProtos.SmartTextOrBuilder>(
              getText(), getParentForChildren(), isClean());
          // Same handover as for animate: text_ is cleared once textBuilder_ owns the value.
          text_ = null;
        }
        return textBuilder_;
      }

      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
          getTextFieldBuilder();
          getAnimateFieldBuilder();
        }
      }

      public SmartTextField.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
        return super.addRepeatedField(field, value);
      }

      public MessageLite build_2() {
        return build();
      }

      public MessageLite buildPartial_2() {
        return buildPartial();
      }

      public SmartTextField build() {
        // Throws if isInitialized is false on the result; for this message that never happens, so
        // build behaves like buildPartial.
        SmartTextField result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        } else {
          return result;
        }
      }

      public SmartTextField buildPartial() {
        // Copies only the fields marked present, taking each one from its field builder if one
        // exists, and otherwise from the plain reference.
        SmartTextField result = new SmartTextField(this);
        int from_bitField0_ = bitField0_;
        // Starts from zero so the result gets exactly the presence bits that were set here.
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 1) != 0) {
          if (textBuilder_ == null) {
            result.text_ = text_;
          } else {
            result.text_ = textBuilder_.build();
          }
          to_bitField0_ |= 1;
        }
        if ((from_bitField0_ & 2) != 0) {
          if (animateBuilder_ == null) {
            result.animate_ = animate_;
          } else {
            result.animate_ = animateBuilder_.build();
          }
          to_bitField0_ |= 2;
        }
        result.bitField0_ = to_bitField0_;
        // Tells the library a message was built, so later edits to nested builders send change
        // notices again.
        onBuilt();
        return result;
      }

      public MessageLite.Builder clear_2() {
        return clear();
      }

      public SmartTextField.Builder clear() {
        // The superclass clear also drops any unknown fields held by the builder.
        super.clear();
        if (textBuilder_ == null) {
          text_ = null;
        } else {
          // When a field builder exists, the value is reset through it, because text_ is not
          // consulted while textBuilder_ is non-null.
          textBuilder_.clear$2();
        }
        // -2 is every bit except 1, so this clears only the text bit; for example, 3 & -2 gives 2,
        // which leaves animate present.
        bitField0_ &= -2;
        if (animateBuilder_ == null) {
          animate_ = null;
        } else {
          animateBuilder_.clear$2();
        }
        // -3 is every bit except 2, so only the animate bit is cleared.
        bitField0_ &= -3;
        return this;
      }

      public SmartTextField.Builder clearAnimate() {
        if (animateBuilder_ == null) {
          animate_ = null;
          onChanged();
        } else {
          animateBuilder_.clear$2();
        }
        // The bit is cleared even when the field builder holds the value, so hasAnimate turns
        // false either way.
        bitField0_ &= -3;
        return this;
      }

      public SmartTextField.Builder clearField(Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }

      public SmartTextField.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }

      public SmartTextField.Builder clearText() {
        if (textBuilder_ == null) {
          text_ = null;
          onChanged();
        } else {
          textBuilder_.clear$2();
        }
        // Clears the text bit only, leaving animate untouched.
        bitField0_ &= -2;
        return this;
      }

      public MessageLite.Builder clone_2() {
        return clone();
      }

      public SmartTextField.Builder clone() {
        return super.clone();
      }

      public MessageLite getDefaultInstanceForType() {
        return getDefaultInstanceForType_2();
      }

      public SmartTextField getDefaultInstanceForType_2() {
        return SmartTextField.getDefaultInstance();
      }

      public AnimateThyselfProtos.AnimateThyself getAnimate() {
        if (animateBuilder_ == null) {
          return animate_ == null ? AnimateThyselfProtos.AnimateThyself.getDefaultInstance() : animate_;
        } else {
          // Once a field builder exists, it holds the current value and animate_ is null.
          return animateBuilder_.getMessage$1();
        }
      }

      public Descriptors.Descriptor getDescriptorForType() {
        return SmartTextFieldProtos.internal_static_com_zoho_shapes_SmartTextField_descriptor;
      }

      public SmartTextProtos.SmartText getText() {
        if (textBuilder_ == null) {
          return text_ == null ? SmartTextProtos.SmartText.getDefaultInstance() : text_;
        } else {
          return textBuilder_.getMessage$1();
        }
      }

      /**
       * Marks animate present before handing out the nested builder, so even if the caller never
       * edits it, build writes an empty AnimateThyself.
       */
      public AnimateThyselfProtos.AnimateThyself.Builder getAnimateBuilder() {
        bitField0_ |= 2;
        onChanged();
        return getAnimateFieldBuilder().getBuilder();
      }

      /**
       * Returns the live builder view when one exists, so reads see edits not yet built.
       */
      public AnimateThyselfProtos.AnimateThyselfOrBuilder getAnimateOrBuilder() {
        if (animateBuilder_ != null) {
          return animateBuilder_.getMessageOrBuilder();
        } else {
          return animate_ == null ? AnimateThyselfProtos.AnimateThyself.getDefaultInstance() : animate_;
        }
      }

      /**
       * As with getAnimateBuilder, asking for the nested builder alone is enough to make text
       * present.
       */
      public SmartTextProtos.SmartText.Builder getTextBuilder() {
        bitField0_ |= 1;
        onChanged();
        return getTextFieldBuilder().getBuilder();
      }

      public SmartTextProtos.SmartTextOrBuilder getTextOrBuilder() {
        if (textBuilder_ != null) {
          return textBuilder_.getMessageOrBuilder();
        } else {
          return text_ == null ? SmartTextProtos.SmartText.getDefaultInstance() : text_;
        }
      }

      public boolean hasAnimate() {
        return (bitField0_ & 2) != 0;
      }

      public boolean hasText() {
        return (bitField0_ & 1) != 0;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return SmartTextFieldProtos.internal_static_com_zoho_shapes_SmartTextField_fieldAccessorTable
            .ensureFieldAccessorsInitialized(SmartTextField.class, SmartTextField.Builder.class);
      }

      /**
       * Merges only when a non-default value is already present; otherwise the value is stored as
       * given. For example, with animate unset, mergeAnimate(v) simply stores v.
       */
      public SmartTextField.Builder mergeAnimate(AnimateThyselfProtos.AnimateThyself value) {
        if (animateBuilder_ == null) {
          // The default-instance check skips a merge into an empty message, where simply storing
          // the value gives the same result.
          if ((bitField0_ & 2) != 0 && animate_ != null && animate_ != AnimateThyselfProtos.AnimateThyself.getDefaultInstance()) {
            animate_ = AnimateThyselfProtos.AnimateThyself.newBuilder(animate_).mergeFrom(value).buildPartial();
          } else {
            animate_ = value;
          }
          onChanged();
        } else {
          animateBuilder_.mergeFrom(value);
        }
        bitField0_ |= 2;
        return this;
      }

      public SmartTextField.Builder mergeFrom(SmartTextField other) {
        // Nothing to copy from the default instance, so the builder is returned unchanged and no
        // change notice is sent.
        if (other == SmartTextField.getDefaultInstance()) {
          return this;
        } else {
          if (other.hasText()) {
            // Only present fields are merged, so an unset field in other never clears a field set
            // here.
            mergeText(other.getText());
          }
          if (other.hasAnimate()) {
            mergeAnimate(other.getAnimate());
          }
          // Unknown fields from other are added to the ones this builder already holds.
          mergeUnknownFields(other.unknownFields);
          onChanged();
          return this;
        }
      }

      /**
       * The null check covers only the plain-value path; when a field builder exists, the value
       * goes straight to setMessage.
       */
      public SmartTextField.Builder setAnimate(AnimateThyselfProtos.AnimateThyself value) {
        if (animateBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }

          animate_ = value;
          onChanged();
        } else {
          animateBuilder_.setMessage(value);
        }
        // Setting always marks the field present, whichever path holds the value.
        bitField0_ |= 2;
        return this;
      }

      /**
       * Messages of another type are merged field by field through the descriptor-based superclass
       * logic.
       */
      public SmartTextField.Builder mergeFrom(Message other) {
        if (other instanceof SmartTextField) {
          return mergeFrom((SmartTextField)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFrom(input, extensionRegistry);
      }

      /**
       * Parses a whole message from the stream and merges it in. On a parse error, whatever was
       * read before the error is still merged, and then the underlying exception is rethrown.
       */
      public SmartTextField.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        SmartTextField parsedMessage = null;
        try {
          parsedMessage = SmartTextField.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // The streaming constructor attached the partial message before throwing, so it is
          // picked up here.
          parsedMessage = (SmartTextField)e.unfinishedMessage;
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            // Runs on both success and failure, so a failed read still applies the fields it
            // parsed.
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Same rule as mergeAnimate: it merges into an existing non-default text and otherwise
       * stores the value as given.
       */
      public SmartTextField.Builder mergeText(SmartTextProtos.SmartText value) {
        if (textBuilder_ == null) {
          if ((bitField0_ & 1) != 0 && text_ != null && text_ != SmartTextProtos.SmartText.getDefaultInstance()) {
            text_ = SmartTextProtos.SmartText.newBuilder(text_).mergeFrom(value).buildPartial();
          } else {
            text_ = value;
          }
          onChanged();
        } else {
          textBuilder_.mergeFrom(value);
        }
        bitField0_ |= 1;
        return this;
      }

      /**
       * No field is required, so any builder state can be built.
       */
      public final boolean isInitialized() {
        return true;
      }

      public final SmartTextField.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

      public SmartTextField.Builder setField(Descriptors.FieldDescriptor field, Object value) {
        return super.setField(field, value);
      }

      public SmartTextField.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }

      /**
       * build on the nested builder may throw if that message is not initialized, and in that case
       * this builder is left unchanged.
       */
      public SmartTextField.Builder setAnimate(AnimateThyselfProtos.AnimateThyself.Builder builderForValue) {
        if (animateBuilder_ == null) {
          animate_ = builderForValue.build();
          onChanged();
        } else {
          animateBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 2;
        return this;
      }

      public final SmartTextField.Builder setUnknownFields(UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      /**
       * Replaces any earlier text outright instead of merging, unlike mergeText.
       */
      public SmartTextField.Builder setText(SmartTextProtos.SmartText value) {
        if (textBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }

          text_ = value;
          onChanged();
        } else {
          textBuilder_.setMessage(value);
        }
        bitField0_ |= 1;
        return this;
      }

      /**
       * The given builder is built immediately, so later changes to it do not reach this field.
       */
      public SmartTextField.Builder setText(SmartTextProtos.SmartText.Builder builderForValue) {
        if (textBuilder_ == null) {
          text_ = builderForValue.build();
          onChanged();
        } else {
          textBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 1;
        return this;
      }
    }
  }
}
