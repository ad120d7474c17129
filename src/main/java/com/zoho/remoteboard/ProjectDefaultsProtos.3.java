/*
 * Defines protocol buffer message types for per-project drawing defaults. ProjectDefaults carries
 * six optional sub-messages: shape, text, pencil, sketch, highlighter and connector. Its nested
 * ConnectorDefault message carries a repeated stroke list and an optional geometry. Each message
 * type has a shared default instance and a parser that builds instances from a CodedInputStream,
 * and builders collect values through setters and merges. Presence of each optional sub-message is
 * tracked by a bit in bitField0_, which setters set, clear resets, and serialization, equality and
 * hashing consult. Serialized size, hash and the initialization check are cached after their first
 * computation.
 */
package com.zoho.remoteboard;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.shapes.ShapeGeometryProtos;
import com.zoho.shapes.StrokeProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class ProjectDefaultsProtos {

  /**
   * Descriptor of the ConnectorDefault type, returned by ConnectorDefault.getDescriptor and mixed
   * into its hashCode.
   */
  private static final Descriptors.Descriptor
      internal_static_com_zoho_remoteboard_ProjectDefaults_ConnectorDefault_descriptor;
  /**
   * Reflection accessor table for ConnectorDefault; internalGetFieldAccessorTable binds it to the
   * message and builder classes before handing it out.
   */
  private static final GeneratedMessageV3.FieldAccessorTable
      internal_static_com_zoho_remoteboard_ProjectDefaults_ConnectorDefault_fieldAccessorTable;

  /**
   * Protobuf type {@code com.zoho.remoteboard.ProjectDefaults}
   */
  public static final class ProjectDefaults extends
      com.google.protobuf.GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:com.zoho.remoteboard.ProjectDefaults)
      ProjectDefaultsOrBuilder {

    /**
     * Shared empty instance of the message type.
     */
    private static final ProjectDefaults DEFAULT_INSTANCE = new ProjectDefaults();

    /**
     * Single parser behind all parse entry points; Builder.mergeFrom(CodedInputStream) calls its
     * parsePartialFrom directly.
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

    private byte memoizedIsInitialized = -1;
    /**
     * Each optional sub-message field stays null while absent; presence is recorded separately in
     * bitField0_.
     */
    private ConnectorDefault connector_;
    private int bitField0_;
    private SketchDefaultProtos.SketchDefault highlighter_;
    private SketchDefaultProtos.SketchDefault sketch_;
    private SketchDefaultProtos.SketchDefault pencil_;
    private TextDefault text_;
    private ShapeDefault shape_;

    /**
     * Protobuf type {@code com.zoho.remoteboard.ProjectDefaults}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<ProjectDefaults.Builder> implements
        ProjectDefaultsOrBuilder {
      /**
       * Presence bits as used by the setters and clear: 0x01 shape, 0x02 text, 0x04 pencil, 0x08
       * sketch, 0x10 highlighter, 0x20 connector.
       */
      private int bitField0_;

      /**
       * Each sub-message has a plain value field and an optional SingleFieldBuilderV3. Every
       * setter and clear checks whether the nested builder is null to decide which one holds the
       * value, so the value lives in only one of them.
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
       * Child builder whose parent is told of changes through onChanged, so an enclosing builder
       * sees edits made here.
       */
      private Builder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      @Override
      public ProjectDefaults.Builder clear() {
        // The superclass reset runs first. Then each of the six sub-messages is dropped from its
        // plain slot or, if a nested builder exists, cleared through that builder, and its
        // presence bit is masked off.
        super.clear();
        if (shapeBuilder_ == null) {
          shape_ = null;
        } else {
          shapeBuilder_.clear$2();
        }
        // Example: with bitField0_ at 0x21 (shape and connector set), masking with ~0x01 leaves
        // 0x20; after all six masks the value is 0.
        bitField0_ = (bitField0_ & ~0x00000001);
        if (textBuilder_ == null) {
          text_ = null;
        } else {
          textBuilder_.clear$2();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        if (pencilBuilder_ == null) {
          pencil_ = null;
        } else {
          pencilBuilder_.clear$2();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        if (sketchBuilder_ == null) {
          sketch_ = null;
        } else {
          sketchBuilder_.clear$2();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        if (highlighterBuilder_ == null) {
          highlighter_ = null;
        } else {
          highlighterBuilder_.clear$2();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        if (connectorBuilder_ == null) {
          connector_ = null;
        } else {
          connectorBuilder_.clear$2();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }

      @Override
      public ProjectDefaults.Builder clone() {
        return super.clone();
      }

      @Override
      public ProjectDefaults.Builder mergeFrom(Message other) {
        // A ProjectDefaults goes through the typed field-by-field merge below; any other Message
        // type falls back to the superclass's generic descriptor-driven merge.
        if (other instanceof ProjectDefaults) {
          return mergeFrom((ProjectDefaults)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * builderForValue is built at once, so later edits to that builder do not reach this
       * message. With no nested builder, the result is stored directly and onChanged fires here;
       * otherwise the nested builder receives it via setMessage. Either way, bit 0x20 marks
       * connector as present.
       */
      public ProjectDefaults.Builder setConnector(
          ConnectorDefault.Builder builderForValue) {
        if (connectorBuilder_ == null) {
          connector_ = builderForValue.build();
          onChanged();
        } else {
          connectorBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000020;
        return this;
      }

      /**
       * Same pattern as setConnector, with presence bit 0x10 for highlighter.
       */
      public ProjectDefaults.Builder setHighlighter(
          SketchDefaultProtos.SketchDefault.Builder builderForValue) {
        if (highlighterBuilder_ == null) {
          highlighter_ = builderForValue.build();
          onChanged();
        } else {
          highlighterBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000010;
        return this;
      }

      /**
       * Same pattern as setConnector, with presence bit 0x04 for pencil.
       */
      public ProjectDefaults.Builder setPencil(
          SketchDefaultProtos.SketchDefault.Builder builderForValue) {
        if (pencilBuilder_ == null) {
          pencil_ = builderForValue.build();
          onChanged();
        } else {
          pencilBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
      }

      /**
       * Same pattern as setConnector, with presence bit 0x01 for shape.
       */
      public ProjectDefaults.Builder setShape(
          ShapeDefault.Builder builderForValue) {
        if (shapeBuilder_ == null) {
          shape_ = builderForValue.build();
          onChanged();
        } else {
          shapeBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }

      /**
       * Same pattern as setConnector, with presence bit 0x08 for sketch.
       */
      public ProjectDefaults.Builder setSketch(
          SketchDefaultProtos.SketchDefault.Builder builderForValue) {
        if (sketchBuilder_ == null) {
          sketch_ = builderForValue.build();
          onChanged();
        } else {
          sketchBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000008;
        return this;
      }

      /**
       * Same pattern as setConnector, with presence bit 0x02 for text.
       */
      public ProjectDefaults.Builder setText(
          TextDefault.Builder builderForValue) {
        if (textBuilder_ == null) {
          text_ = builderForValue.build();
          onChanged();
        } else {
          textBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }

      public ProjectDefaults.Builder mergeFrom(ProjectDefaults other) {
        // Merging the default instance changes nothing and returns at once, checked by identity
        // before any field is read.
        if (other == ProjectDefaults.getDefaultInstance()) return this;
        // Only sub-messages that other reports as present are passed on, each to its own merge
        // method, in the same order as the presence bits.
        if (other.hasShape()) {
          mergeShape(other.getShape());
        }
        if (other.hasText()) {
          mergeText(other.getText());
        }
        if (other.hasPencil()) {
          mergePencil(other.getPencil());
        }
        if (other.hasSketch()) {
          mergeSketch(other.getSketch());
        }
        if (other.hasHighlighter()) {
          mergeHighlighter(other.getHighlighter());
        }
        if (other.hasConnector()) {
          mergeConnector(other.getConnector());
        }
        // Unknown fields carried by other are added to this builder rather than dropped.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public ProjectDefaults.Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // The finally block merges whatever message exists, whether the parse succeeded or failed.
        // On failure, the error is rethrown after that merge, as its underlying IOException when
        // it wraps one.
        ProjectDefaults parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // keep whatever was read before the failure
          parsedMessage = (ProjectDefaults) e.unfinishedMessage;
          throw e.unwrapIOException();
        } finally {
          // Null only when the parse failed without a partial message, in which case the builder
          // is left as it was.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
    }

    /**
     * Protobuf type {@code com.zoho.remoteboard.ProjectDefaults.ConnectorDefault}
     */
    public static final class ConnectorDefault extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:com.zoho.remoteboard.ProjectDefaults.ConnectorDefault)
        ConnectorDefaultOrBuilder {
    private static final long serialVersionUID = 0L;

      /**
       * The field numbers are the wire tags written by writeTo, counted by getSerializedSize and
       * mixed into hashCode.
       */
      public static final int STROKES_FIELD_NUMBER = 1;
      /**
       * Repeated field 1; the no-argument constructor starts it as an empty list.
       */
      private List<StrokeProtos.Stroke> strokes_;

      public static final int GEOM_FIELD_NUMBER = 2;
      /**
       * Optional field 2; bit 0x01 of bitField0_ records whether it is present.
       */
      private ShapeGeometryProtos.ShapeGeometry geom_;

      private int bitField0_;

      private static final ConnectorDefault DEFAULT_INSTANCE = new ConnectorDefault();

      private static final Parser<ConnectorDefault> PARSER = new AbstractParser<ConnectorDefault>() {
        @Override
        public ConnectorDefault parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new ConnectorDefault(input, extensionRegistry);
        }
      };

      @Override
      public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
      }
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_com_zoho_remoteboard_ProjectDefaults_ConnectorDefault_descriptor;
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_com_zoho_remoteboard_ProjectDefaults_ConnectorDefault_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                ConnectorDefault.class, ConnectorDefault.Builder.class);
      }

      // Use ConnectorDefault.newBuilder() to construct.
      private ConnectorDefault(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
      }
      /**
       * The empty list lets getStrokesCount and the stroke loops run on the default instance
       * without null checks.
       */
      private ConnectorDefault() {
        strokes_ = Collections.emptyList();
      }

      @Override
      public Object newInstance(
          GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new ConnectorDefault();
      }

      /**
       * Returns the backing list itself, not a copy.
       */
      @Override
      public List<StrokeProtos.Stroke> getStrokesList() {
        return strokes_;
      }
      @Override
      public List<? extends StrokeProtos.StrokeOrBuilder>
          getStrokesOrBuilderList() {
        return strokes_;
      }
      @Override
      public int getStrokesCount() {
        return strokes_.size();
      }
      /**
       * The index must lie in 0..getStrokesCount()-1; otherwise the list's get throws
       * IndexOutOfBoundsException.
       */
      @Override
      public StrokeProtos.Stroke getStrokes(int index) {
        return strokes_.get(index);
      }
      @Override
      public StrokeProtos.StrokeOrBuilder getStrokesOrBuilder(
          int index) {
        return strokes_.get(index);
      }

      /**
       * Presence is read from the bit, not from geom_ being non-null.
       */
      @Override
      public boolean hasGeom() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      @Override
      public ShapeGeometryProtos.ShapeGeometry getGeom() {
        // Never returns null: an absent geometry reads as the ShapeGeometry default instance, so
        // callers need hasGeom to tell absent from empty.
        return geom_ == null ? ShapeGeometryProtos.ShapeGeometry.getDefaultInstance() : geom_;
      }
      @Override
      public ShapeGeometryProtos.ShapeGeometryOrBuilder getGeomOrBuilder() {
        return geom_ == null ? ShapeGeometryProtos.ShapeGeometry.getDefaultInstance() : geom_;
      }

      public static ConnectorDefault getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      @Override
      public ConnectorDefault getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
      }

      public static Parser<ConnectorDefault> parser() {
        return PARSER;
      }

      @Override
      public Parser<ConnectorDefault> getParserForType() {
        return PARSER;
      }

      /**
       * Cached result of isInitialized: -1 not yet computed, 0 false, 1 true.
       */
      private byte memoizedIsInitialized = -1;
      @Override
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // Only the strokes are checked here, and geom is not consulted. The first uninitialized
        // stroke caches 0, so later calls return false without walking the list again.
        for (int i = 0; i < getStrokesCount(); i++) {
          if (!getStrokes(i).isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
          }
        }
        memoizedIsInitialized = 1;
        return true;
      }

      @Override
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        // Writes each stroke as its own field-1 entry in list order. Geom follows as field 2 only
        // when its presence bit is set, then the unknown fields. getSerializedSize must count
        // exactly these pieces.
        for (int i = 0; i < strokes_.size(); i++) {
          output.writeMessage(1, strokes_.get(i));
        }
        if (((bitField0_ & 0x00000001) != 0)) {
          output.writeMessage(2, getGeom());
        }
        unknownFields.writeTo(output);
      }

      @Override
      public int getSerializedSize() {
        // A memoizedSize of -1 means not yet computed; after the first call, the total is cached
        // and returned directly.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < strokes_.size(); i++) {
          size += CodedOutputStream
            .computeMessageSize(1, strokes_.get(i));
        }
        if (((bitField0_ & 0x00000001) != 0)) {
          size += CodedOutputStream
            .computeMessageSize(2, getGeom());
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
        // Objects of any other type are left to the superclass comparison.
        if (!(obj instanceof ConnectorDefault)) {
          return super.equals(obj);
        }
        ConnectorDefault other = (ConnectorDefault) obj;

        if (!getStrokesList()
            .equals(other.getStrokesList())) return false;
        // Presence is compared before values, because getGeom returns the default instance for an
        // absent geom. Without this check, an absent geom and an explicitly set empty geom would
        // compare equal.
        if (hasGeom() != other.hasGeom()) return false;
        if (hasGeom()) {
          if (!getGeom()
              .equals(other.getGeom())) return false;
        }
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
      }

      @Override
      public int hashCode() {
        // 0 is the not-computed marker, so a hash that works out to 0 is recomputed on every call.
        if (memoizedHashCode != 0) {
          return memoizedHashCode;
        }
        // Example: with no strokes and no geom, hash becomes 19*41 + descriptorHash = 779 +
        // descriptorHash, then 29 times that plus the unknown-fields hash. Each present field
        // mixes in its number with factor 37 and its value with factor 53.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (getStrokesCount() > 0) {
          hash = (37 * hash) + STROKES_FIELD_NUMBER;
          hash = (53 * hash) + getStrokesList().hashCode();
        }
        if (hasGeom()) {
          hash = (37 * hash) + GEOM_FIELD_NUMBER;
          hash = (53 * hash) + getGeom().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
      }

      /**
       * The buffer, ByteString and byte-array overloads all delegate to PARSER.parseFrom, which
       * throws InvalidProtocolBufferException on malformed input.
       */
      public static ConnectorDefault parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static ConnectorDefault parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static ConnectorDefault parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static ConnectorDefault parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static ConnectorDefault parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static ConnectorDefault parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      /**
       * Stream overloads use GeneratedMessageV3 helpers that report failures as IOException. The
       * delimited forms first read a varint length prefix, so several messages can follow one
       * another in one stream.
       */
      public static ConnectorDefault parseFrom(InputStream input)
          throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
      }
      public static ConnectorDefault parseDelimitedFrom(InputStream input)
          throws IOException {
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
      }
      public static ConnectorDefault parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      @Override
      public ConnectorDefault.Builder newBuilderForType() { return newBuilder(); }
      public static ConnectorDefault.Builder newBuilder() {
        // Starts from the default instance, so the new builder holds no field values.
        return DEFAULT_INSTANCE.toBuilder();
      }
      public static ConnectorDefault.Builder newBuilder(ConnectorDefault prototype) {
        // Copies the prototype's fields into a fresh builder through mergeFrom.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }
      @Override
      public ConnectorDefault.Builder toBuilder() {
        // The default instance has no fields to copy, so it gets a plain new builder with no
        // merge.
        return this == DEFAULT_INSTANCE
            ? new ConnectorDefault.Builder() : new ConnectorDefault.Builder().mergeFrom(this);
      }

      @Override
      public ConnectorDefault.Builder newBuilderForType(
          GeneratedMessageV3.BuilderParent parent) {
        // The builder is tied to the given parent so that its edits are reported upward to the
        // enclosing builder.
        ConnectorDefault.Builder builder = new ConnectorDefault.Builder(parent);
        return builder;
      }
    }

  }

}
