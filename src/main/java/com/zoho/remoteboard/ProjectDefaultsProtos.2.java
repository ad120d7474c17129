/*
 * Holds a project's default settings as a protobuf message with six optional sub-messages: shape,
 * text, pencil, sketch, highlighter and connector. Each field's presence is a bit in bitField0_:
 * shape 0x1, text 0x2, pencil 0x4, sketch 0x8, highlighter 0x10 and connector 0x20. The Builder
 * stores each field either as a plain message reference or, once its SingleFieldBuilderV3 exists,
 * inside that nested builder, and every accessor checks which path is active. buildPartial copies
 * the present fields and their bits into a new ProjectDefaults, and build also rejects results
 * whose present sub-messages are uninitialized.
 */
package com.zoho.remoteboard;

public final class ProjectDefaultsProtos {
  /**
   * Reflection table for ProjectDefaults, shared by all instances; internalGetFieldAccessorTable
   * binds it to the message and Builder classes before returning it.
   */
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_zoho_remoteboard_ProjectDefaults_fieldAccessorTable;
  /**
   * Protobuf type {@code com.zoho.remoteboard.ProjectDefaults}
   */
  public static final class ProjectDefaults extends
      com.google.protobuf.GeneratedMessageV3 implements
      ProjectDefaultsOrBuilder {
    private ConnectorDefault connector_;
    /**
     * Presence bits of the built message, using the Builder's layout; buildPartial sets them only
     * for fields it actually copied.
     */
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
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        ProjectDefaultsOrBuilder {
      /**
       * Presence bits for the six fields, using the same layout as the message; getXBuilder, setX
       * and mergeX set a bit, hasX reads it, and buildPartial uses it to choose which fields to
       * copy.
       */
      private int bitField0_;

      private ConnectorDefault connector_;
      /**
       * While non-null, this nested builder holds the connector value and connector_ is no longer
       * read; the same pairing holds for each field below.
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          ConnectorDefault, ConnectorDefault.Builder, ConnectorDefaultOrBuilder> connectorBuilder_;
      private ShapeDefault shape_;
      private com.google.protobuf.SingleFieldBuilderV3<
          ShapeDefault, ShapeDefault.Builder, ShapeDefaultOrBuilder> shapeBuilder_;
      private TextDefault text_;
      private com.google.protobuf.SingleFieldBuilderV3<
          TextDefault, TextDefault.Builder, TextDefaultOrBuilder> textBuilder_;
      private SketchDefaultProtos.SketchDefault pencil_;
      private com.google.protobuf.SingleFieldBuilderV3<
          SketchDefaultProtos.SketchDefault, SketchDefaultProtos.SketchDefault.Builder, SketchDefaultProtos.SketchDefaultOrBuilder> pencilBuilder_;
      private SketchDefaultProtos.SketchDefault sketch_;
      private com.google.protobuf.SingleFieldBuilderV3<
          SketchDefaultProtos.SketchDefault, SketchDefaultProtos.SketchDefault.Builder, SketchDefaultProtos.SketchDefaultOrBuilder> sketchBuilder_;
      private SketchDefaultProtos.SketchDefault highlighter_;
      private com.google.protobuf.SingleFieldBuilderV3<
          SketchDefaultProtos.SketchDefault, SketchDefaultProtos.SketchDefault.Builder, SketchDefaultProtos.SketchDefaultOrBuilder> highlighterBuilder_;
      private Builder() {
        maybeForceBuilderInitialization();
      }

      @java.lang.Override
      public com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized is called on every request, so the table is usable
        // whichever class is reflected on first.
        return ProjectDefaultsProtos.internal_static_com_zoho_remoteboard_ProjectDefaults_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                ProjectDefaults.class, ProjectDefaults.Builder.class);
      }

      /**
       * Sets the shape bit before handing out the nested builder, so hasShape becomes true and
       * buildPartial copies shape even if the caller never edits it; from then on shapeBuilder_ is
       * the storage that getShapeOrBuilder and buildPartial read.
       */
      public ShapeDefault.Builder getShapeBuilder() {
        bitField0_ |= 0x00000001;
        onChanged();
        return getShapeFieldBuilder().getBuilder();
      }
      /**
       * Returns a live view from the nested builder when one exists, otherwise the stored message
       * or the default instance, so the result is never null even when the field is unset.
       */
      @java.lang.Override
      public ShapeDefaultOrBuilder getShapeOrBuilder() {
        if (shapeBuilder_ != null) {
          return shapeBuilder_.getMessageOrBuilder();
        } else {
          return shape_ == null ? ShapeDefault.getDefaultInstance() : shape_;
        }
      }
      /**
       * An unset sketch reads as the default instance, so only hasSketch tells "never set" apart
       * from "set to an empty message".
       */
      @java.lang.Override
      public SketchDefaultProtos.SketchDefault getSketch() {
        if (sketchBuilder_ == null) {
          return sketch_ == null ? SketchDefaultProtos.SketchDefault.getDefaultInstance() : sketch_;
        } else {
          return sketchBuilder_.getMessage();
        }
      }
      /**
       * Marks sketch present (bit 0x8) and notifies the parent via onChanged, because the caller
       * may now change sketch through the returned builder without another call on this Builder.
       */
      public SketchDefaultProtos.SketchDefault.Builder getSketchBuilder() {
        bitField0_ |= 0x00000008;
        onChanged();
        return getSketchFieldBuilder().getBuilder();
      }
      @java.lang.Override
      public SketchDefaultProtos.SketchDefaultOrBuilder getSketchOrBuilder() {
        if (sketchBuilder_ != null) {
          return sketchBuilder_.getMessageOrBuilder();
        } else {
          return sketch_ == null ? SketchDefaultProtos.SketchDefault.getDefaultInstance() : sketch_;
        }
      }
      @java.lang.Override
      public TextDefault getText() {
        if (textBuilder_ == null) {
          return text_ == null ? TextDefault.getDefaultInstance() : text_;
        } else {
          return textBuilder_.getMessage();
        }
      }
      /**
       * Same pattern as getShapeBuilder for text, using bit 0x2.
       */
      public TextDefault.Builder getTextBuilder() {
        bitField0_ |= 0x00000002;
        onChanged();
        return getTextFieldBuilder().getBuilder();
      }
      @java.lang.Override
      public TextDefaultOrBuilder getTextOrBuilder() {
        if (textBuilder_ != null) {
          return textBuilder_.getMessageOrBuilder();
        } else {
          return text_ == null ? TextDefault.getDefaultInstance() : text_;
        }
      }

      /**
       * Presence comes only from the bit, not from connector_ being non-null, because once
       * connectorBuilder_ exists connector_ is no longer read.
       */
      @java.lang.Override
      public boolean hasConnector() {
        return ((bitField0_ & 0x00000020) != 0);
      }
      @java.lang.Override
      public boolean hasHighlighter() {
        return ((bitField0_ & 0x00000010) != 0);
      }
      @java.lang.Override
      public boolean hasPencil() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      @java.lang.Override
      public boolean hasShape() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      @java.lang.Override
      public boolean hasSketch() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      @java.lang.Override
      public boolean hasText() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * Checks only the sub-messages whose bits are set and stops at the first failure; absent
       * fields are skipped, so a Builder with no fields set is always initialized.
       */
      @java.lang.Override
      public final boolean isInitialized() {
        if (hasShape()) {
          if (!getShape().isInitialized()) {
            return false;
          }
        }
        if (hasText()) {
          if (!getText().isInitialized()) {
            return false;
          }
        }
        if (hasPencil()) {
          if (!getPencil().isInitialized()) {
            return false;
          }
        }
        if (hasSketch()) {
          if (!getSketch().isInitialized()) {
            return false;
          }
        }
        if (hasHighlighter()) {
          if (!getHighlighter().isInitialized()) {
            return false;
          }
        }
        if (hasConnector()) {
          if (!getConnector().isInitialized()) {
            return false;
          }
        }
        return true;
      }
      /**
       * Three cases. With a nested builder, the merge is delegated to it. Otherwise, if connector
       * is already present and not the shared default instance, a new message is built from the
       * old value merged with value via buildPartial, with no init check. In any other case value
       * replaces the reference without copying. The default-instance test is reference identity:
       * with bit 0x20 set and connector_ equal to ConnectorDefault.getDefaultInstance(), value is
       * stored as is.
       */
      public Builder mergeConnector(ConnectorDefault value) {
        if (connectorBuilder_ == null) {
          if (((bitField0_ & 0x00000020) != 0) &&
              connector_ != null &&
              connector_ != ConnectorDefault.getDefaultInstance()) {
            connector_ = ConnectorDefault.newBuilder(connector_).mergeFrom(value).buildPartial();
          } else {
            connector_ = value;
          }
          onChanged();
        } else {
          connectorBuilder_.mergeFrom(value);
        }
        // Set on both paths, so after any merge hasConnector is true even if value was itself
        // empty.
        bitField0_ |= 0x00000020;
        return this;
      }
      /**
       * Same merge rules as mergeConnector, applied to highlighter with bit 0x10.
       */
      public Builder mergeHighlighter(SketchDefaultProtos.SketchDefault value) {
        if (highlighterBuilder_ == null) {
          if (((bitField0_ & 0x00000010) != 0) &&
              highlighter_ != null &&
              highlighter_ != SketchDefaultProtos.SketchDefault.getDefaultInstance()) {
            highlighter_ = SketchDefaultProtos.SketchDefault.newBuilder(highlighter_).mergeFrom(value).buildPartial();
          } else {
            highlighter_ = value;
          }
          onChanged();
        } else {
          highlighterBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      /**
       * Same merge rules for pencil with bit 0x4; pencil, sketch and highlighter share the
       * SketchDefault type but are stored and merged separately.
       */
      public Builder mergePencil(SketchDefaultProtos.SketchDefault value) {
        if (pencilBuilder_ == null) {
          if (((bitField0_ & 0x00000004) != 0) &&
              pencil_ != null &&
              pencil_ != SketchDefaultProtos.SketchDefault.getDefaultInstance()) {
            pencil_ = SketchDefaultProtos.SketchDefault.newBuilder(pencil_).mergeFrom(value).buildPartial();
          } else {
            pencil_ = value;
          }
          onChanged();
        } else {
          pencilBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * Same merge rules for shape with bit 0x1.
       */
      public Builder mergeShape(ShapeDefault value) {
        if (shapeBuilder_ == null) {
          if (((bitField0_ & 0x00000001) != 0) &&
              shape_ != null &&
              shape_ != ShapeDefault.getDefaultInstance()) {
            shape_ = ShapeDefault.newBuilder(shape_).mergeFrom(value).buildPartial();
          } else {
            shape_ = value;
          }
          onChanged();
        } else {
          shapeBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      public Builder mergeSketch(SketchDefaultProtos.SketchDefault value) {
        if (sketchBuilder_ == null) {
          if (((bitField0_ & 0x00000008) != 0) &&
              sketch_ != null &&
              sketch_ != SketchDefaultProtos.SketchDefault.getDefaultInstance()) {
            sketch_ = SketchDefaultProtos.SketchDefault.newBuilder(sketch_).mergeFrom(value).buildPartial();
          } else {
            sketch_ = value;
          }
          onChanged();
        } else {
          sketchBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * Same merge rules for text with bit 0x2.
       */
      public Builder mergeText(TextDefault value) {
        if (textBuilder_ == null) {
          if (((bitField0_ & 0x00000002) != 0) &&
              text_ != null &&
              text_ != TextDefault.getDefaultInstance()) {
            text_ = TextDefault.newBuilder(text_).mergeFrom(value).buildPartial();
          } else {
            text_ = value;
          }
          onChanged();
        } else {
          textBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * Replaces connector outright, unlike mergeConnector; on the plain path null is rejected
       * before anything changes, so a thrown NullPointerException leaves the field and its bit as
       * they were.
       */
      public Builder setConnector(ConnectorDefault value) {
        if (connectorBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          connector_ = value;
          onChanged();
        } else {
          connectorBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000020;
        return this;
      }
      /**
       * Same replace rules as setConnector for highlighter, bit 0x10.
       */
      public Builder setHighlighter(SketchDefaultProtos.SketchDefault value) {
        if (highlighterBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          highlighter_ = value;
          onChanged();
        } else {
          highlighterBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      public Builder setPencil(SketchDefaultProtos.SketchDefault value) {
        if (pencilBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          pencil_ = value;
          onChanged();
        } else {
          pencilBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * Same replace rules for shape, bit 0x1; calling setShape after getShapeBuilder goes through
       * shapeBuilder_.setMessage, so the nested builder stays the storage.
       */
      public Builder setShape(ShapeDefault value) {
        if (shapeBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          shape_ = value;
          onChanged();
        } else {
          shapeBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      public Builder setSketch(SketchDefaultProtos.SketchDefault value) {
        if (sketchBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          sketch_ = value;
          onChanged();
        } else {
          sketchBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * Same replace rules for text, bit 0x2.
       */
      public Builder setText(TextDefault value) {
        if (textBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          text_ = value;
          onChanged();
        } else {
          textBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * Adding repeated-field values by descriptor goes to the generated base class unchanged.
       */
      @java.lang.Override
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          java.lang.Object value) {
        return super.addRepeatedField(field, value);
      }
      /**
       * Runs buildPartial first, so the failing message is passed to
       * newUninitializedMessageException and then thrown; a successful build returns the same
       * object buildPartial made.
       */
      @java.lang.Override
      public ProjectDefaults build() {
        ProjectDefaults result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @java.lang.Override
      public ProjectDefaults buildPartial() {
        // Builds a fresh result on every call; fields whose bits are clear are never assigned
        // here.
        ProjectDefaults result = new ProjectDefaults(this);
        // Source and target bits are kept apart so the result gets only the bits of fields
        // actually copied. Example: bitField0_ 0x09 copies shape and sketch and leaves
        // to_bitField0_ at 0x09.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          // Nested builders are turned into messages with build, while plain references are shared
          // with the result as they are.
          if (shapeBuilder_ == null) {
            result.shape_ = shape_;
          } else {
            result.shape_ = shapeBuilder_.build();
          }
          to_bitField0_ |= 0x00000001;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          if (textBuilder_ == null) {
            result.text_ = text_;
          } else {
            result.text_ = textBuilder_.build();
          }
          to_bitField0_ |= 0x00000002;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          if (pencilBuilder_ == null) {
            result.pencil_ = pencil_;
          } else {
            result.pencil_ = pencilBuilder_.build();
          }
          to_bitField0_ |= 0x00000004;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          if (sketchBuilder_ == null) {
            result.sketch_ = sketch_;
          } else {
            result.sketch_ = sketchBuilder_.build();
          }
          to_bitField0_ |= 0x00000008;
        }
        if (((from_bitField0_ & 0x00000010) != 0)) {
          if (highlighterBuilder_ == null) {
            result.highlighter_ = highlighter_;
          } else {
            result.highlighter_ = highlighterBuilder_.build();
          }
          to_bitField0_ |= 0x00000010;
        }
        if (((from_bitField0_ & 0x00000020) != 0)) {
          if (connectorBuilder_ == null) {
            result.connector_ = connector_;
          } else {
            result.connector_ = connectorBuilder_.build();
          }
          to_bitField0_ |= 0x00000020;
        }
        // Bits are stored only after every field has been copied, so the result never marks a
        // field present that is unassigned.
        result.bitField0_ = to_bitField0_;
        // onBuilt runs after the result is complete, just before it is returned.
        onBuilt();
        return result;
      }

      /**
       * Descriptor-based clearing goes to the base class; it does not touch the typed fields here
       * directly.
       */
      @java.lang.Override
      public Builder clearField(
          com.google.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      /**
       * Returns the message's shared default instance, the same object that unset getters fall
       * back on.
       */
      @java.lang.Override
      public ProjectDefaults getDefaultInstanceForType() {
        return ProjectDefaults.getDefaultInstance();
      }

      /**
       * Setting fields by descriptor goes to the base class, which reaches the typed setters
       * through the accessor table.
       */
      @java.lang.Override
      public Builder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          java.lang.Object value) {
        return super.setField(field, value);
      }
      @java.lang.Override
      public Builder setRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          int index, java.lang.Object value) {
        return super.setRepeatedField(field, index, value);
      }
      /**
       * Unknown fields are replaced, not merged, by the base-class implementation.
       */
      @java.lang.Override
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @java.lang.Override
      public Builder clearOneof(
          com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      /**
       * Unlike setUnknownFields, this combines the given unknown fields with those already held,
       * again through the base class.
       */
      @java.lang.Override
      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

  }

}
