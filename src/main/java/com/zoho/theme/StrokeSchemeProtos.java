/*
 * Defines a protocol-buffer message that holds an optional id, an optional name, a list of shape
 * strokes, an optional modified flag and an optional theme id, along with its builder, parser and
 * descriptor wiring. Bytes come in through PARSER, which runs the private stream constructor to
 * fill an immutable StrokeScheme. Builder collects edits, and buildPartial copies them into a new
 * message, remapping presence bits between the two layouts. Both classes keep string fields as
 * either String or ByteString and convert between them lazily. The static block at the end builds
 * the descriptor and accessor table that getDescriptor and reflection rely on.
 */
package com.zoho.theme;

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
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StrokeSchemeProtos {
  private StrokeSchemeProtos() {}
  /**
   * No extensions are declared here, so registration adds nothing; the ExtensionRegistry overload
   * below just forwards to this one.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }

/**
 * Read-only view shared by StrokeScheme and its Builder, so code can read either a built message
 * or an in-progress builder through one type; each has method reports presence of a singular
 * field, while the stroke list offers only a count.
 */
public interface StrokeSchemeOrBuilder extends com.google.protobuf.MessageOrBuilder {
  String getId();
  ByteString getIdBytes();


  String getName();

  ByteString getNameBytes();


  List<com.zoho.shapes.StrokeProtos.Stroke> getStrokeList();

  com.zoho.shapes.StrokeProtos.Stroke getStroke(int index);

  int getStrokeCount();

  List<? extends com.zoho.shapes.StrokeProtos.StrokeOrBuilder> getStrokeOrBuilderList();

  com.zoho.shapes.StrokeProtos.StrokeOrBuilder getStrokeOrBuilder(
      int index);

  boolean getModified();

  String getThemeId();

  ByteString getThemeIdBytes();

  boolean hasId();

  boolean hasName();

  boolean hasModified();

  boolean hasThemeId();
}

/**
 * Immutable message; presence of id, name, modified and themeId is kept in bitField0_ bits 0x01,
 * 0x02, 0x04 and 0x08, and fields are set only by the constructors and Builder.buildPartial.
 */
public static final class StrokeScheme extends GeneratedMessageV3 implements StrokeSchemeOrBuilder {

private static final long serialVersionUID = 0L;

private StrokeScheme(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Empty state used by DEFAULT_INSTANCE and as the starting point of the stream constructor:
   * empty strings, the shared empty list and no presence bits.
   */
  private StrokeScheme() {
    id_ = "";
    name_ = "";
    stroke_ = Collections.emptyList();
    themeId_ = "";
  }

  @Override
  public Object newInstance(
      UnusedPrivateParameter unused) {
    return new StrokeScheme();
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until the stream ends or parseUnknownField signals a stop. Each known tag is field
   * number times eight plus wire type, so 10, 18 and 26 are fields 1 to 3 as length-delimited
   * data, 32 is field 4 as a varint, and 794 is field 99 (99*8+2).
   */
  private StrokeScheme(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Tracks only whether stroke_ has been swapped for a private ArrayList during this parse,
    // separate from the presence bits in bitField0_.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag of 0 means end of input and ends the loop normally.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default:
            // Unrecognised tags are kept in unknownFields so that writeTo writes them back out.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          case 10:
            {
              // readStringRequireUtf8 throws on invalid UTF-8, so after parsing id_ holds a String
              // rather than raw bytes.
              String s = input.readStringRequireUtf8();
              bitField0_ |= 0x00000001;
              id_ = s;
              break;
            }
          case 18:
            {
              String s = input.readStringRequireUtf8();
              bitField0_ |= 0x00000002;
              name_ = s;
              break;
            }
          case 26:
            {
              // The first stroke replaces the shared empty list with a fresh ArrayList; repeated
              // occurrences of field 3 append in wire order.
              if (!((mutable_bitField0_ & 0x00000004) != 0)) {
                stroke_ = new ArrayList<>();
                mutable_bitField0_ |= 0x00000004;
              }
              stroke_.add(
                  input.readMessage(com.zoho.shapes.StrokeProtos.Stroke.PARSER, extensionRegistry));
              break;
            }
          case 32:
            {
              // Message bit 0x04 marks modified as present even when the value read is false, so
              // hasModified separates an explicit false from absence.
              bitField0_ |= 0x00000004;
              modified_ = input.readBool();
              break;
            }
          case 794:
            {
              String s = input.readStringRequireUtf8();
              bitField0_ |= 0x00000008;
              themeId_ = s;
              break;
            }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // On failure the partially filled message is attached to the exception, so callers such as
      // Builder.mergeFrom can recover what was read.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even the unfinished message carried by an exception
      // has an unmodifiable stroke list and built unknown fields.
      if (((mutable_bitField0_ & 0x00000004) != 0)) {
        stroke_ = Collections.unmodifiableList(stroke_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return com.zoho.theme.StrokeSchemeProtos.internal_static_com_zoho_theme_StrokeScheme_descriptor;
  }

  /**
   * Fills the reflection accessors on first use and returns the same table afterwards.
   */
  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    return com.zoho.theme.StrokeSchemeProtos.internal_static_com_zoho_theme_StrokeScheme_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            StrokeScheme.class, Builder.class);
  }

  /**
   * Presence bits in the message layout; they differ from the Builder layout, where 0x04 marks
   * stroke list ownership.
   */
  private int bitField0_;
  public static final int ID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString; volatile so that a conversion cached by one thread is
   * seen by others. Both forms encode the same text.
   */
  private volatile Object id_;
  public boolean hasId() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * Converts a ByteString to text once and caches the String; for example, bytes stored by
   * getIdBytes are decoded only on the first getId call.
   */
  public String getId() {
    Object ref = id_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      id_ = s;
      return s;
    }
  }
  /**
   * Reverse of getId: encodes the String as UTF-8 once and caches the ByteString, so writeTo and
   * size computation can reuse the bytes.
   */
  public ByteString getIdBytes() {
    Object ref = id_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      id_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int NAME_FIELD_NUMBER = 2;
  private volatile Object name_;
  public boolean hasName() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  public String getName() {
    Object ref = name_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      name_ = s;
      return s;
    }
  }
  public ByteString getNameBytes() {
    Object ref = name_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      name_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int STROKE_FIELD_NUMBER = 3;
  private List<com.zoho.shapes.StrokeProtos.Stroke> stroke_;
  /**
   * Returns the internal list without copying, so callers see the message's own list.
   */
  public List<com.zoho.shapes.StrokeProtos.Stroke> getStrokeList() {
    return stroke_;
  }
  public List<? extends com.zoho.shapes.StrokeProtos.StrokeOrBuilder> 
      getStrokeOrBuilderList() {
    return stroke_;
  }
  public int getStrokeCount() {
    return stroke_.size();
  }
  /**
   * Throws IndexOutOfBoundsException for an index outside 0 to getStrokeCount()-1.
   */
  public com.zoho.shapes.StrokeProtos.Stroke getStroke(int index) {
    return stroke_.get(index);
  }
  public com.zoho.shapes.StrokeProtos.StrokeOrBuilder getStrokeOrBuilder(
      int index) {
    return stroke_.get(index);
  }

  public static final int MODIFIED_FIELD_NUMBER = 4;
  private boolean modified_;
  public boolean hasModified() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  public boolean getModified() {
    return modified_;
  }

  /**
   * Field number 99 gives tag 794, which takes two bytes as a varint, unlike the one-byte tags of
   * fields 1 to 4.
   */
  public static final int THEMEID_FIELD_NUMBER = 99;
  private volatile Object themeId_;
  public boolean hasThemeId() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  public String getThemeId() {
    Object ref = themeId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      themeId_ = s;
      return s;
    }
  }
  public ByteString getThemeIdBytes() {
    Object ref = themeId_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      themeId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * -1 means not yet computed, 0 means cached false and 1 means cached true; caching holds because
   * the message never changes after construction.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Only nested strokes are checked, so an empty stroke list yields true.
    for (int i = 0; i < getStrokeCount(); i++) {
      if (!getStroke(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes fields in field-number order, skipping singular fields whose presence bit is clear,
   * then appends retained unknown fields; a present empty string or false is still written.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (((bitField0_ & 0x00000001) != 0)) {
      GeneratedMessageV3.writeString(output, 1, id_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      GeneratedMessageV3.writeString(output, 2, name_);
    }
    for (int i = 0; i < stroke_.size(); i++) {
      output.writeMessage(3, stroke_.get(i));
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      output.writeBool(4, modified_);
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      GeneratedMessageV3.writeString(output, 99, themeId_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 marks an uncomputed size; the total is stored after the first call because the message
    // cannot change.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      size += GeneratedMessageV3.computeStringSize(1, id_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += GeneratedMessageV3.computeStringSize(2, name_);
    }
    for (int i = 0; i < stroke_.size(); i++) {
      // Each stroke adds its tag, a length prefix and its own serialized size.
      size += CodedOutputStream
        .computeMessageSize(3, stroke_.get(i));
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      size += CodedOutputStream
        .computeBoolSize(4, modified_);
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      size += GeneratedMessageV3.computeStringSize(99, themeId_);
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
    // Objects of other types fall through to the base-class comparison.
    if (!(obj instanceof StrokeScheme)) {
      return super.equals(obj);
    }
    StrokeScheme other = (StrokeScheme) obj;

    // Presence must match before values are compared, so a message with modified explicitly false
    // differs from one with modified absent.
    if (hasId() != other.hasId()) return false;
    if (hasId()) {
      if (!getId()
          .equals(other.getId())) return false;
    }
    if (hasName() != other.hasName()) return false;
    if (hasName()) {
      if (!getName()
          .equals(other.getName())) return false;
    }
    // Strokes are compared as lists, element by element in order, whatever their count.
    if (!getStrokeList()
        .equals(other.getStrokeList())) return false;
    if (hasModified() != other.hasModified()) return false;
    if (hasModified()) {
      if (getModified()
          != other.getModified()) return false;
    }
    if (hasThemeId() != other.hasThemeId()) return false;
    if (hasThemeId()) {
      if (!getThemeId()
          .equals(other.getThemeId())) return false;
    }
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 marks an uncomputed hash; a hash that really comes out as 0 is recomputed on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes in the descriptor, then each present field's number and value, using different
    // multipliers so the same value in different fields hashes differently; an empty stroke list
    // contributes nothing.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasId()) {
      hash = (37 * hash) + ID_FIELD_NUMBER;
      hash = (53 * hash) + getId().hashCode();
    }
    if (hasName()) {
      hash = (37 * hash) + NAME_FIELD_NUMBER;
      hash = (53 * hash) + getName().hashCode();
    }
    if (getStrokeCount() > 0) {
      hash = (37 * hash) + STROKE_FIELD_NUMBER;
      hash = (53 * hash) + getStrokeList().hashCode();
    }
    if (hasModified()) {
      hash = (37 * hash) + MODIFIED_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
          getModified());
    }
    if (hasThemeId()) {
      hash = (37 * hash) + THEMEID_FIELD_NUMBER;
      hash = (53 * hash) + getThemeId().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each byte-based parseFrom delegates to PARSER, which builds through the stream constructor
   * and, via AbstractParser, rejects a result whose strokes are uninitialized.
   */
  public static StrokeScheme parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static StrokeScheme parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static StrokeScheme parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static StrokeScheme parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static StrokeScheme parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static StrokeScheme parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static StrokeScheme parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static StrokeScheme parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length first and then only that many bytes, so several messages can be read
   * back to back from one stream.
   */
  public static StrokeScheme parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static StrokeScheme parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static StrokeScheme parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static StrokeScheme parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    return newBuilder();
  }
  /**
   * Builders start from the default instance; toBuilder on it yields an empty Builder without
   * merging.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Copies the prototype's present fields and strokes into a fresh builder through
   * mergeFrom(StrokeScheme).
   */
  public static Builder newBuilder(StrokeScheme prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Any other instance is merged into a new builder, so the builder starts with that message's
    // present fields, strokes and unknown fields.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * The parent is notified of changes, so this builder can be nested inside another message's
   * builder.
   */
  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  
/**
 * Mutable counterpart; its bitField0_ uses 0x01 id, 0x02 name, 0x04 stroke list owned and mutable,
 * 0x08 modified and 0x10 themeId. Strokes live in stroke_ until getStrokeFieldBuilder moves them
 * into strokeBuilder_, and the stroke accessors check strokeBuilder_ first.
 */
public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      StrokeSchemeOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return com.zoho.theme.StrokeSchemeProtos.internal_static_com_zoho_theme_StrokeScheme_descriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.zoho.theme.StrokeSchemeProtos.internal_static_com_zoho_theme_StrokeScheme_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              StrokeScheme.class, Builder.class);
    }

    // Construct using com.zoho.theme.StrokeSchemeProtos.StrokeScheme.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * When the library forces field builders, the stroke builder is created at once, so storage
     * moves out of stroke_ from the start.
     */
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getStrokeFieldBuilder();
      }
    }
    /**
     * Resets every field to its default and clears its presence bit; when a stroke field builder
     * is in use, that builder is emptied instead of the list being replaced.
     */
    @Override
    public Builder clear() {
      super.clear();
      id_ = "";
      bitField0_ = (bitField0_ & ~0x00000001);
      name_ = "";
      bitField0_ = (bitField0_ & ~0x00000002);
      if (strokeBuilder_ == null) {
        stroke_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
      } else {
        strokeBuilder_.clear();
      }
      modified_ = false;
      bitField0_ = (bitField0_ & ~0x00000008);
      themeId_ = "";
      bitField0_ = (bitField0_ & ~0x00000010);
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return com.zoho.theme.StrokeSchemeProtos.internal_static_com_zoho_theme_StrokeScheme_descriptor;
    }

    @Override
    public StrokeScheme getDefaultInstanceForType() {
      return StrokeScheme.getDefaultInstance();
    }

    @Override
    public StrokeScheme build() {
      // Throws if any stroke is uninitialized; buildPartial skips that check.
      StrokeScheme result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public StrokeScheme buildPartial() {
      // Presence bits are copied into the message layout, and field values are handed over without
      // copying.
      StrokeScheme result = new StrokeScheme(this);
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        to_bitField0_ |= 0x00000001;
      }
      // id_ is copied even when absent; it then holds the default empty string, so the message
      // reads the same either way.
      result.id_ = id_;
      if (((from_bitField0_ & 0x00000002) != 0)) {
        to_bitField0_ |= 0x00000002;
      }
      result.name_ = name_;
      if (strokeBuilder_ == null) {
        if (((bitField0_ & 0x00000004) != 0)) {
          // The owned list is wrapped as unmodifiable and ownership is dropped, so the next edit
          // in this builder copies the list instead of changing the one the message now shares.
          stroke_ = Collections.unmodifiableList(stroke_);
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        result.stroke_ = stroke_;
      } else {
        // With a field builder, the list is produced from its nested builders.
        result.stroke_ = strokeBuilder_.build();
      }
      // Builder bits 0x08 and 0x10 become message bits 0x04 and 0x08
      if (((from_bitField0_ & 0x00000008) != 0)) {
        // modified_ is copied only when present; otherwise the message keeps Java's default false.
        result.modified_ = modified_;
        to_bitField0_ |= 0x00000004;
      }
      if (((from_bitField0_ & 0x00000010) != 0)) {
        to_bitField0_ |= 0x00000008;
      }
      result.themeId_ = themeId_;
      // For example, a builder with id and themeId set holds 0x11, which becomes 0x09 in the
      // message.
      result.bitField0_ = to_bitField0_;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      return super.clone();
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
      // Other message types go through reflection-based merging in the base class.
      if (other instanceof StrokeScheme) {
        return mergeFrom((StrokeScheme)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(StrokeScheme other) {
      // Merging the default instance changes nothing, so the method returns before any onChanged
      // call.
      if (other == StrokeScheme.getDefaultInstance()) return this;
      if (other.hasId()) {
        bitField0_ |= 0x00000001;
        id_ = other.id_;
        onChanged();
      }
      if (other.hasName()) {
        bitField0_ |= 0x00000002;
        name_ = other.name_;
        onChanged();
      }
      // Strokes are appended, not replaced: merging [a,b] into [c] yields [c,a,b]. When this
      // builder has none, it adopts the other message's list and clears the ownership bit, so any
      // later edit copies the list first.
      if (strokeBuilder_ == null) {
        if (!other.stroke_.isEmpty()) {
          if (stroke_.isEmpty()) {
            stroke_ = other.stroke_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            ensureStrokeIsMutable();
            stroke_.addAll(other.stroke_);
          }
          onChanged();
        }
      } else {
        if (!other.stroke_.isEmpty()) {
          if (strokeBuilder_.isEmpty()) {
            // An empty field builder is discarded so the other list can be adopted without
            // copying; it is recreated immediately only when field builders are forced.
            strokeBuilder_.dispose();
            strokeBuilder_ = null;
            stroke_ = other.stroke_;
            bitField0_ = (bitField0_ & ~0x00000004);
            strokeBuilder_ = 
              GeneratedMessageV3.alwaysUseFieldBuilders
                 ? getStrokeFieldBuilder() : null;
          } else {
            strokeBuilder_.addAllMessages(other.stroke_);
          }
        }
      }
      if (other.hasModified()) {
        // setModified sets bit 0x08 and notifies the parent, the same as a direct call would.
        setModified(other.getModified());
      }
      if (other.hasThemeId()) {
        bitField0_ |= 0x00000010;
        themeId_ = other.themeId_;
        onChanged();
      }
      // Unknown fields from the other message are merged into this builder's set rather than
      // replacing it.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      for (int i = 0; i < getStrokeCount(); i++) {
        if (!getStroke(i).isInitialized()) {
          return false;
        }
      }
      return true;
    }

    /**
     * If parsing fails partway, the finally block still merges the fields read so far before the
     * exception propagates, so the builder keeps the partial result.
     */
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      StrokeScheme parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (StrokeScheme) e.getUnfinishedMessage();
        // unwrapIOException rethrows the underlying IOException when the failure came from the
        // stream rather than from malformed data.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    private int bitField0_;

    private Object id_ = "";
    public boolean hasId() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * Uses the same lazy String/ByteString caching as the message's getId, but the field here is
     * not volatile.
     */
    public String getId() {
      Object ref = id_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        id_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    public ByteString getIdBytes() {
      Object ref = id_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        id_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    public Builder setId(
        String value) {
      // Null is rejected; an empty string is accepted and still marks id as present.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
      id_ = value;
      onChanged();
      return this;
    }
    public Builder clearId() {
      bitField0_ = (bitField0_ & ~0x00000001);
      // Resets to the default instance's value, which is the empty string.
      id_ = getDefaultInstance().getId();
      onChanged();
      return this;
    }
    public Builder setIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // checkByteStringIsUtf8 throws for bytes that are not valid UTF-8, so getId can always decode
  // the field.
  checkByteStringIsUtf8(value);
      bitField0_ |= 0x00000001;
      id_ = value;
      onChanged();
      return this;
    }

    private Object name_ = "";
    public boolean hasName() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    public String getName() {
      Object ref = name_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        name_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    public ByteString getNameBytes() {
      Object ref = name_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        name_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    public Builder setName(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      name_ = value;
      onChanged();
      return this;
    }
    public Builder clearName() {
      bitField0_ = (bitField0_ & ~0x00000002);
      name_ = getDefaultInstance().getName();
      onChanged();
      return this;
    }
    public Builder setNameBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      bitField0_ |= 0x00000002;
      name_ = value;
      onChanged();
      return this;
    }

    private List<com.zoho.shapes.StrokeProtos.Stroke> stroke_ =
      Collections.emptyList();
    /**
     * Copy-on-write: a list not owned by this builder, such as the shared empty list or one
     * adopted from a message, is copied into a new ArrayList before the first change.
     */
    private void ensureStrokeIsMutable() {
      if (!((bitField0_ & 0x00000004) != 0)) {
        stroke_ = new ArrayList<com.zoho.shapes.StrokeProtos.Stroke>(stroke_);
        bitField0_ |= 0x00000004;
       }
    }

    private RepeatedFieldBuilderV3<
        com.zoho.shapes.StrokeProtos.Stroke, com.zoho.shapes.StrokeProtos.Stroke.Builder, com.zoho.shapes.StrokeProtos.StrokeOrBuilder> strokeBuilder_;

    /**
     * In list mode this returns an unmodifiable view, so strokes can change only through the add,
     * set and remove methods.
     */
    public List<com.zoho.shapes.StrokeProtos.Stroke> getStrokeList() {
      if (strokeBuilder_ == null) {
        return Collections.unmodifiableList(stroke_);
      } else {
        return strokeBuilder_.getMessageList();
      }
    }
    public int getStrokeCount() {
      if (strokeBuilder_ == null) {
        return stroke_.size();
      } else {
        return strokeBuilder_.getCount();
      }
    }
    public com.zoho.shapes.StrokeProtos.Stroke getStroke(int index) {
      if (strokeBuilder_ == null) {
        return stroke_.get(index);
      } else {
        return strokeBuilder_.getMessage(index);
      }
    }
    public Builder setStroke(
        int index, com.zoho.shapes.StrokeProtos.Stroke value) {
      if (strokeBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureStrokeIsMutable();
        stroke_.set(index, value);
        onChanged();
      } else {
        strokeBuilder_.setMessage(index, value);
      }
      return this;
    }
    public Builder setStroke(
        int index, com.zoho.shapes.StrokeProtos.Stroke.Builder builderForValue) {
      if (strokeBuilder_ == null) {
        ensureStrokeIsMutable();
        // The stroke builder is built immediately, so later changes to it are not seen by this
        // list.
        stroke_.set(index, builderForValue.build());
        onChanged();
      } else {
        strokeBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    public Builder addStroke(com.zoho.shapes.StrokeProtos.Stroke value) {
      if (strokeBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureStrokeIsMutable();
        stroke_.add(value);
        onChanged();
      } else {
        strokeBuilder_.addMessage(value);
      }
      return this;
    }
    public Builder addStroke(
        int index, com.zoho.shapes.StrokeProtos.Stroke value) {
      if (strokeBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureStrokeIsMutable();
        stroke_.add(index, value);
        onChanged();
      } else {
        strokeBuilder_.addMessage(index, value);
      }
      return this;
    }
    public Builder addStroke(
        com.zoho.shapes.StrokeProtos.Stroke.Builder builderForValue) {
      if (strokeBuilder_ == null) {
        ensureStrokeIsMutable();
        stroke_.add(builderForValue.build());
        onChanged();
      } else {
        strokeBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    public Builder addStroke(
        int index, com.zoho.shapes.StrokeProtos.Stroke.Builder builderForValue) {
      if (strokeBuilder_ == null) {
        ensureStrokeIsMutable();
        stroke_.add(index, builderForValue.build());
        onChanged();
      } else {
        strokeBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    public Builder addAllStroke(
        Iterable<? extends com.zoho.shapes.StrokeProtos.Stroke> values) {
      // Appends the values in iteration order after taking ownership of the list.
      if (strokeBuilder_ == null) {
        ensureStrokeIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, stroke_);
        onChanged();
      } else {
        strokeBuilder_.addAllMessages(values);
      }
      return this;
    }
    public Builder clearStroke() {
      if (strokeBuilder_ == null) {
        // Drops the list and its ownership together and returns to the shared empty list.
        stroke_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
      } else {
        strokeBuilder_.clear();
      }
      return this;
    }
    /**
     * Shifts later strokes down by one index; removing index 1 from [a,b,c] leaves [a,c].
     */
    public Builder removeStroke(int index) {
      if (strokeBuilder_ == null) {
        ensureStrokeIsMutable();
        stroke_.remove(index);
        onChanged();
      } else {
        strokeBuilder_.remove(index);
      }
      return this;
    }
    /**
     * Moves stroke storage into the field builder for the rest of this builder's life, so edits
     * through the returned nested builder appear in later reads.
     */
    public com.zoho.shapes.StrokeProtos.Stroke.Builder getStrokeBuilder(
        int index) {
      return getStrokeFieldBuilder().getBuilder(index);
    }
    public com.zoho.shapes.StrokeProtos.StrokeOrBuilder getStrokeOrBuilder(
        int index) {
      if (strokeBuilder_ == null) {
        return stroke_.get(index);  } else {
        return strokeBuilder_.getMessageOrBuilder(index);
      }
    }
    public List<? extends com.zoho.shapes.StrokeProtos.StrokeOrBuilder> 
         getStrokeOrBuilderList() {
      if (strokeBuilder_ != null) {
        return strokeBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(stroke_);
      }
    }
    /**
     * Appends a stroke that starts as the default stroke and returns its builder for editing in
     * place.
     */
    public com.zoho.shapes.StrokeProtos.Stroke.Builder addStrokeBuilder() {
      return getStrokeFieldBuilder().addBuilder(
          com.zoho.shapes.StrokeProtos.Stroke.getDefaultInstance());
    }
    public com.zoho.shapes.StrokeProtos.Stroke.Builder addStrokeBuilder(
        int index) {
      return getStrokeFieldBuilder().addBuilder(
          index, com.zoho.shapes.StrokeProtos.Stroke.getDefaultInstance());
    }
    public List<com.zoho.shapes.StrokeProtos.Stroke.Builder> 
         getStrokeBuilderList() {
      return getStrokeFieldBuilder().getBuilderList();
    }
    /**
     * Creates the field builder from the current list and passes whether that list is owned, so it
     * knows whether it must copy before changing it. stroke_ is then nulled, which is why every
     * stroke accessor checks strokeBuilder_ first.
     */
    private RepeatedFieldBuilderV3<
        com.zoho.shapes.StrokeProtos.Stroke, com.zoho.shapes.StrokeProtos.Stroke.Builder, com.zoho.shapes.StrokeProtos.StrokeOrBuilder>
        getStrokeFieldBuilder() {
      if (strokeBuilder_ == null) {
        strokeBuilder_ = new RepeatedFieldBuilderV3<
            com.zoho.shapes.StrokeProtos.Stroke, com.zoho.shapes.StrokeProtos.Stroke.Builder, com.zoho.shapes.StrokeProtos.StrokeOrBuilder>(
                stroke_,
                ((bitField0_ & 0x00000004) != 0),
                getParentForChildren(),
                isClean());
        stroke_ = null;
      }
      return strokeBuilder_;
    }

    private boolean modified_ ;
    public boolean hasModified() {
      // Builder bit 0x08 corresponds to message bit 0x04.
      return ((bitField0_ & 0x00000008) != 0);
    }
    public boolean getModified() {
      return modified_;
    }
    public Builder setModified(boolean value) {
      bitField0_ |= 0x00000008;
      modified_ = value;
      onChanged();
      return this;
    }
    public Builder clearModified() {
      bitField0_ = (bitField0_ & ~0x00000008);
      modified_ = false;
      onChanged();
      return this;
    }

    private Object themeId_ = "";
    public boolean hasThemeId() {
      // Builder bit 0x10 corresponds to message bit 0x08.
      return ((bitField0_ & 0x00000010) != 0);
    }
    public String getThemeId() {
      Object ref = themeId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        themeId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    public ByteString getThemeIdBytes() {
      Object ref = themeId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        themeId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    public Builder setThemeId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
      themeId_ = value;
      onChanged();
      return this;
    }
    public Builder clearThemeId() {
      bitField0_ = (bitField0_ & ~0x00000010);
      themeId_ = getDefaultInstance().getThemeId();
      onChanged();
      return this;
    }
    public Builder setThemeIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      bitField0_ |= 0x00000010;
      themeId_ = value;
      onChanged();
      return this;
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


  }

  /**
   * Shared empty message returned by getDefaultInstance and used as the base for new builders;
   * mergeFrom compares against it by identity.
   */
  private static final StrokeScheme DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new StrokeScheme();
  }

  public static StrokeScheme getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Parsing goes through the private stream constructor; AbstractParser's parseFrom variants add
   * the initialization check and partial-message handling on top of parsePartialFrom.
   */
  private static final Parser<StrokeScheme>
      PARSER = new AbstractParser<StrokeScheme>() {
    @Override
    public StrokeScheme parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new StrokeScheme(input, extensionRegistry);
    }
  };

  public static Parser<StrokeScheme> parser() {
    return PARSER;
  }

  @Override
  public Parser<StrokeScheme> getParserForType() {
    return PARSER;
  }

  @Override
  public StrokeScheme getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
  /**
   * Assigned once by the static block below; the message and Builder read them to describe
   * themselves and to build reflection accessors.
   */
  private static final Descriptors.Descriptor
    internal_static_com_zoho_theme_StrokeScheme_descriptor;
  private static final
    GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_theme_StrokeScheme_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor of the .proto file that defines StrokeScheme, split across string
    // literals; it is passed only to the descriptor builder below.
    String[] descriptorData = {
      "\n\030theme/strokescheme.proto\022\016com.zoho.th" +
      "eme\032\023shapes/stroke.proto\032\034common/protoex" +
      "tensions.proto\"\271\001\n\014StrokeScheme\022\027\n\002id\030\001 " +
      "\001(\tB\006\312\306'\002\010\001H\000\210\001\001\022\021\n\004name\030\002 \001(\tH\001\210\001\001\022\'\n\006" +
      "stroke\030\003 \003(\0132\027.com.zoho.shapes.Stroke\022\025\n" +
      "\010modified\030\004 \001(\010H\002\210\001\001\022\024\n\007themeId\030c \001(\tH\003\210" +
      "\001\001B\005\n\003_idB\007\n\005_nameB\013\n\t_modifiedB\n\n\010_them" +
      "eIdB$\n\016com.zoho.themeB\022StrokeSchemeProto" +
      "sb\006proto3"
    };
    // Building the descriptor needs the descriptors of the stroke message's file and the
    // custom-options file, so those classes are initialized first.
    descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          com.zoho.shapes.StrokeProtos.getDescriptor(),
          com.zoho.common.ProtoExtensionsProtos.getDescriptor(),
        });
    // StrokeScheme is the first message type in the file descriptor, hence index 0.
    internal_static_com_zoho_theme_StrokeScheme_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The first five names are the accessor stems for fields 1, 2, 3, 4 and 99 in order; the
    // trailing four repeat the names of the fields that track presence.
    internal_static_com_zoho_theme_StrokeScheme_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_zoho_theme_StrokeScheme_descriptor,
        new String[] { "Id", "Name", "Stroke", "Modified", "ThemeId", "Id", "Name", "Modified", "ThemeId", });
    // The descriptor is re-read with the customOptions extension registered, so options attached
    // to its fields are read as that extension rather than as unknown data.
    ExtensionRegistry registry =
        ExtensionRegistry.newInstance();
    registry.add(com.zoho.common.ProtoExtensionsProtos.customOptions);
    com.google.protobuf.Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    // These calls make sure the dependency classes are initialized; their return values are
    // discarded.
    com.zoho.shapes.StrokeProtos.getDescriptor();
    com.zoho.common.ProtoExtensionsProtos.getDescriptor();
  }
}
