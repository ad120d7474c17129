/*
 * Defines the TextDefault protobuf message, nested in ProjectDefaults, with three optional
 * sub-messages (font, fill, dim) and an optional float size, plus a Builder for it. Every static
 * parseFrom overload goes through the shared PARSER, which calls the private stream constructor.
 * That constructor reads tags until end of input, stores each field and sets its bit in
 * bitField0_. A Builder holds each sub-message either as a plain value or in a lazily created
 * SingleFieldBuilderV3. buildPartial copies only the fields whose bits are set into a new
 * TextDefault. The Builder's reflection methods rely on the static descriptor and field accessor
 * table declared at the top.
 */
package com.zoho.remoteboard;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.DimensionProtos;
import com.zoho.shapes.FillProtos;
import com.zoho.shapes.FontProtos;

import java.io.IOException;
import java.io.InputStream;

public final class ProjectDefaultsProtos {
  /**
   * Descriptor for TextDefault; Builder.getDescriptor and getDescriptorForType both return this
   * same object.
   */
  private static final Descriptors.Descriptor
      internal_static_com_zoho_remoteboard_ProjectDefaults_TextDefault_descriptor;
  /**
   * Reflection accessor table for TextDefault; internalGetFieldAccessorTable binds it to the
   * message and Builder classes before reflective field access.
   */
  private static final GeneratedMessageV3.FieldAccessorTable
      internal_static_com_zoho_remoteboard_ProjectDefaults_TextDefault_fieldAccessorTable;

  /**
   * Outer message; the code here gives it only a parser, a presence mask and the nested
   * TextDefault type.
   */
  public  static final class ProjectDefaults extends
      GeneratedMessageV3 implements
      ProjectDefaultsOrBuilder {
    /**
     * parsePartialFrom builds through the stream constructor and does not run the initialization
     * check, so the message it returns may be incomplete.
     */
    private static final Parser<ProjectDefaults>
        PARSER = new AbstractParser<ProjectDefaults>() {
      @Override
      public ProjectDefaults parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ProjectDefaults(input, extensionRegistry);
      }
    };

    private int bitField0_;

    /**
     * Immutable message holding defaults for text; its presence bits tell "never set" apart from
     * "set to a default-looking value".
     */
    public  static final class TextDefault extends
        GeneratedMessageV3 implements
        TextDefaultOrBuilder {
      /**
       * Every parseFrom overload on TextDefault ends up in this parser, so the stream constructor
       * is the single decoding path.
       */
      private static final Parser<TextDefault>
          PARSER = new AbstractParser<TextDefault>() {
        @Override
        public TextDefault parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new TextDefault(input, extensionRegistry);
        }
      };

      /**
       * Presence bits: 0x1 font, 0x2 fill, 0x4 dim, 0x8 size; the parsing constructor and
       * Builder.buildPartial are the only places that set them here.
       */
      private int bitField0_;
      /**
       * Stays 0 unless field 4 is read; bit 0x8 is what distinguishes an explicit 0.0 from an
       * unset size.
       */
      private float size_;
      /**
       * Null when unset; readers are expected to check bit 0x4 rather than null.
       */
      private DimensionProtos.Dimension dim_;
      private FillProtos.Fill fill_;
      private FontProtos.Font font_;

      /**
       * A builder created with a parent reports its edits to that parent, so a nested builder can
       * mark the enclosing builder as changed.
       */
      @Override
      public Builder newBuilderForType(
          BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }

      /**
       * Parses a complete byte array; malformed bytes raise InvalidProtocolBufferException instead
       * of returning a partial message.
       */
      public static TextDefault parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }

      /**
       * Decodes one TextDefault from the stream, reading tag after tag until a zero tag or a stop
       * signal from unknown-field handling.
       */
      private TextDefault(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any bytes are consumed.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        // Fields with unrecognized tags are gathered here so that re-serializing keeps them.
        UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
        try {
          boolean done = false;
          while (!done) {
            // readTag returns 0 at end of input, which is the normal exit through case 0.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10, read as
              // a Font.
              case 10: {
                FontProtos.Font.Builder subBuilder = null;
                // If a font was already read, the new occurrence is merged into it rather than
                // replacing it. Example: a first Font that sets only one field followed by a
                // second that sets only another yields one Font with both fields set.
                if (((bitField0_ & 0x00000001) != 0)) {
                  subBuilder = font_.toBuilder();
                }
                font_ = input.readMessage(FontProtos.Font.parser(), extensionRegistry);
                if (subBuilder != null) {
                  // Merge order matters: the builder starts from the earlier value and mergeFrom
                  // applies the newer one, so fields set later win.
                  subBuilder.mergeFrom(font_);
                  font_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000001;
                break;
              }
              // Tag 18 is field 2, length-delimited: (2 << 3) | 2 = 18, read as a Fill and merged
              // the same way as font.
              case 18: {
                FillProtos.Fill.Builder subBuilder = null;
                if (((bitField0_ & 0x00000002) != 0)) {
                  subBuilder = fill_.toBuilder();
                }
                fill_ = input.readMessage(FillProtos.Fill.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(fill_);
                  fill_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000002;
                break;
              }
              // Tag 26 is field 3, length-delimited: (3 << 3) | 2 = 26, read as a Dimension with
              // the same merge rule.
              case 26: {
                DimensionProtos.Dimension.Builder subBuilder = null;
                if (((bitField0_ & 0x00000004) != 0)) {
                  subBuilder = dim_.toBuilder();
                }
                dim_ = input.readMessage(DimensionProtos.Dimension.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(dim_);
                  dim_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000004;
                break;
              }
              // Tag 37 is field 4 with wire type 5 (fixed 32-bit): (4 << 3) | 5 = 37. A scalar is
              // not merged, so when size appears twice the last value wins.
              case 37: {
                bitField0_ |= 0x00000008;
                size_ = input.readFloat();
                break;
              }
              default: {
                // Unknown tags are kept in unknownFields; a false return, such as for an end-group
                // tag, stops the loop.
                if (!parseUnknownField(
                    input, unknownFields, extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Attaches the partly built message to the exception so a caller can see what was
          // decoded before the failure.
          throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
          // Other I/O failures are wrapped in the protobuf exception type and carry the partial
          // message as well.
          throw new InvalidProtocolBufferException(
              e).setUnfinishedMessage(this);
        } finally {
          // Runs on both success and failure, so even a partial message ends up with frozen
          // unknown fields and extensions.
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }

      /**
       * parseWithIOException lets I/O failures from the stream reach the caller as IOException
       * instead of the wrapped protobuf exception.
       */
      public static TextDefault parseFrom(InputStream input)
          throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
      }
      /**
       * Same as the plain stream overload, but extensions are resolved through the given registry.
       */
      public static TextDefault parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
      }
      /**
       * Reads from an already positioned CodedInputStream; the caller controls where the stream
       * ends.
       */
      public static TextDefault parseFrom(
          CodedInputStream input)
          throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
      }
      /**
       * CodedInputStream overload with an extension registry; errors surface as in the other
       * parseWithIOException overloads.
       */
      public static TextDefault parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
      }

      /**
       * <pre>
       * Text defaults
       * </pre>
       *
       * Protobuf type {@code com.zoho.remoteboard.ProjectDefaults.TextDefault}
       */
      public static final class Builder extends
          GeneratedMessageV3.Builder<Builder> implements
          TextDefaultOrBuilder {
        /**
         * Static access to the shared TextDefault descriptor, usable without a builder instance.
         */
        public static final Descriptors.Descriptor
            getDescriptor() {
          return ProjectDefaultsProtos.internal_static_com_zoho_remoteboard_ProjectDefaults_TextDefault_descriptor;
        }

        /**
         * Called on every reflective access; accessors are bound to the TextDefault and Builder
         * classes before the table is returned.
         */
        @Override
        public FieldAccessorTable
            internalGetFieldAccessorTable() {
          return ProjectDefaultsProtos.internal_static_com_zoho_remoteboard_ProjectDefaults_TextDefault_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  TextDefault.class, TextDefault.Builder.class);
        }

        // Construct using TextDefault.newBuilder()
        private Builder() {
          // Run at construction so that, when the flag is on, every sub-message edit goes through
          // field builders from the start.
          maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
          // With alwaysUseFieldBuilders set, all three field builders are created eagerly;
          // otherwise each is created only when first requested.
          if (TextDefault.alwaysUseFieldBuilders) {
            getFontFieldBuilder();
            getFillFieldBuilder();
            getDimFieldBuilder();
          }
        }

        @Override
        public Descriptors.Descriptor
            getDescriptorForType() {
          return ProjectDefaultsProtos.internal_static_com_zoho_remoteboard_ProjectDefaults_TextDefault_descriptor;
        }

        /**
         * Same as buildPartial, but throws if isInitialized fails, which here can only come from a
         * set fill that is not initialized.
         */
        @Override
        public TextDefault build() {
          TextDefault result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        @Override
        public TextDefault buildPartial() {
          // Copies only fields whose builder bit is set. Example: with font and size set,
          // from_bitField0_ = 0x1 | 0x8 = 0x9; the result gets font and size, its bits become 0x9,
          // and fill and dim stay null.
          TextDefault result = new TextDefault(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) != 0)) {
            // Once a field builder exists, font_ has been nulled, so the value must come from
            // fontBuilder_.build().
            if (fontBuilder_ == null) {
              result.font_ = font_;
            } else {
              result.font_ = fontBuilder_.build();
            }
            to_bitField0_ |= 0x00000001;
          }
          if (((from_bitField0_ & 0x00000002) != 0)) {
            if (fillBuilder_ == null) {
              result.fill_ = fill_;
            } else {
              result.fill_ = fillBuilder_.build();
            }
            to_bitField0_ |= 0x00000002;
          }
          if (((from_bitField0_ & 0x00000004) != 0)) {
            if (dimBuilder_ == null) {
              result.dim_ = dim_;
            } else {
              result.dim_ = dimBuilder_.build();
            }
            to_bitField0_ |= 0x00000004;
          }
          if (((from_bitField0_ & 0x00000008) != 0)) {
            result.size_ = size_;
            to_bitField0_ |= 0x00000008;
          }
          result.bitField0_ = to_bitField0_;
          // Tells the builder machinery that a message was produced from the current state.
          onBuilt();
          return result;
        }

        /**
         * TextDefault declares no repeated fields, so this simply passes reflective calls on to
         * the superclass.
         */
        @Override
        public Builder addRepeatedField(
            Descriptors.FieldDescriptor field,
            Object value) {
          return super.addRepeatedField(field, value);
        }

        /**
         * Only fill is checked for nested initialization; an unset fill passes, and font, dim and
         * size never make this false.
         */
        @Override
        public final boolean isInitialized() {
          if (hasFill()) {
            if (!getFill().isInitialized()) {
              return false;
            }
          }
          return true;
        }

        /**
         * Builder presence bits, with the same layout as the message: 0x1 font, 0x2 fill, 0x4 dim,
         * 0x8 size.
         */
        private int bitField0_;

        /**
         * Font lives in font_ until getFontFieldBuilder runs; after that it lives only in
         * fontBuilder_ and font_ stays null.
         */
        private FontProtos.Font font_;
        private com.google.protobuf.SingleFieldBuilderV3<
            FontProtos.Font, FontProtos.Font.Builder, FontProtos.FontOrBuilder> fontBuilder_;
        /**
         * <pre>
         *Font
         * </pre>
         *
         * @return Whether the font field is set.
         */
        public boolean hasFont() {
          // Reports the presence bit only; a font set to its default instance still counts as
          // present.
          return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * <pre>
         *Font
         * </pre>
         *
         * @return The font.
         */
        public FontProtos.Font getFont() {
          // Never returns null: an unset font yields the Font default instance.
          if (fontBuilder_ == null) {
            return font_ == null ? FontProtos.Font.getDefaultInstance() : font_;
          } else {
            return fontBuilder_.getMessage();
          }
        }
        /**
         * <pre>
         *Font
         * </pre>
         */
        public Builder setFont(FontProtos.Font value) {
          // Null is rejected directly only on the plain-field path; with a field builder,
          // setMessage handles the value.
          if (fontBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            font_ = value;
            onChanged();
          } else {
            fontBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000001;
          return this;
        }
        /**
         * <pre>
         *Font
         * </pre>
         */
        public Builder mergeFont(FontProtos.Font value) {
          // Merges only into an existing, non-default font that is marked present; otherwise the
          // incoming value just replaces font_. Example: if font is unset, mergeFont(x) has the
          // same effect as setFont(x).
          if (fontBuilder_ == null) {
            if (((bitField0_ & 0x00000001) != 0) &&
              font_ != null &&
              font_ != FontProtos.Font.getDefaultInstance()) {
              font_ = FontProtos.Font.newBuilder(font_).mergeFrom(value).buildPartial();
            } else {
              font_ = value;
            }
            onChanged();
          } else {
            fontBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000001;
          return this;
        }
        /**
         * <pre>
         *Font
         * </pre>
         */
        public Builder clearFont() {
          // Clears both storage forms and the presence bit, so a later build leaves font_ null.
          if (fontBuilder_ == null) {
            font_ = null;
            onChanged();
          } else {
            fontBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000001);
          return this;
        }
        /**
         * <pre>
         *Font
         * </pre>
         */
        public FontProtos.Font.Builder getFontBuilder() {
          // Marks font present before returning the nested builder, so the next build includes a
          // font even if nothing is edited.
          bitField0_ |= 0x00000001;
          onChanged();
          return getFontFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         *Font
         * </pre>
         */
        public FontProtos.FontOrBuilder getFontOrBuilder() {
          // Gives read access without building: it uses the live field builder if one exists,
          // otherwise the stored value or the default.
          if (fontBuilder_ != null) {
            return fontBuilder_.getMessageOrBuilder();
          } else {
            return font_ == null ?
                FontProtos.Font.getDefaultInstance() : font_;
          }
        }
        /**
         * <pre>
         *Font
         * </pre>
         */
        private com.google.protobuf.SingleFieldBuilderV3<
            FontProtos.Font, FontProtos.Font.Builder, FontProtos.FontOrBuilder>
            getFontFieldBuilder() {
          // Created lazily and seeded from getFont(); font_ is then nulled so the field builder is
          // the only source of truth.
          if (fontBuilder_ == null) {
            fontBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                FontProtos.Font, FontProtos.Font.Builder, FontProtos.FontOrBuilder>(
                    getFont(),
                    getParentForChildren(),
                    isClean());
            font_ = null;
          }
          return fontBuilder_;
        }

        /**
         * Fill follows the font pattern: a plain value until getFillFieldBuilder runs, then only
         * fillBuilder_.
         */
        private FillProtos.Fill fill_;
        private com.google.protobuf.SingleFieldBuilderV3<
            FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> fillBuilder_;
        /**
         * <pre>
         *Fill
         * </pre>
         *
         * @return Whether the fill field is set.
         */
        public boolean hasFill() {
          return ((bitField0_ & 0x00000002) != 0);
        }
        /**
         * <pre>
         *Fill
         * </pre>
         *
         * @return The fill.
         */
        public FillProtos.Fill getFill() {
          if (fillBuilder_ == null) {
            // An unset fill reads as the Fill default instance, never as null.
            return fill_ == null ? FillProtos.Fill.getDefaultInstance() : fill_;
          } else {
            return fillBuilder_.getMessage();
          }
        }
        /**
         * <pre>
         *Fill
         * </pre>
         */
        public Builder setFill(FillProtos.Fill value) {
          if (fillBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            fill_ = value;
            onChanged();
          } else {
            fillBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000002;
          return this;
        }
        /**
         * <pre>
         *Fill
         * </pre>
         */
        public Builder mergeFill(FillProtos.Fill value) {
          if (fillBuilder_ == null) {
            // Merges into an existing non-default fill; otherwise the incoming value replaces
            // fill_.
            if (((bitField0_ & 0x00000002) != 0) &&
              fill_ != null &&
              fill_ != FillProtos.Fill.getDefaultInstance()) {
              fill_ = FillProtos.Fill.newBuilder(fill_).mergeFrom(value).buildPartial();
            } else {
              fill_ = value;
            }
            onChanged();
          } else {
            fillBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000002;
          return this;
        }
        /**
         * <pre>
         *Fill
         * </pre>
         */
        public Builder clearFill() {
          // Clearing fill also clears bit 0x2, so isInitialized stops checking fill.
          if (fillBuilder_ == null) {
            fill_ = null;
            onChanged();
          } else {
            fillBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000002);
          return this;
        }
        /**
         * <pre>
         *Fill
         * </pre>
         */
        public FillProtos.Fill.Builder getFillBuilder() {
          // Marks fill present; an empty nested builder then makes build check the default Fill's
          // initialization.
          bitField0_ |= 0x00000002;
          onChanged();
          return getFillFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         *Fill
         * </pre>
         */
        public FillProtos.FillOrBuilder getFillOrBuilder() {
          if (fillBuilder_ != null) {
            return fillBuilder_.getMessageOrBuilder();
          } else {
            return fill_ == null ?
                FillProtos.Fill.getDefaultInstance() : fill_;
          }
        }
        /**
         * <pre>
         *Fill
         * </pre>
         */
        private com.google.protobuf.SingleFieldBuilderV3<
            FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder>
            getFillFieldBuilder() {
          // Lazily seeded from getFill(); fill_ is then dropped so the two storage forms never
          // diverge.
          if (fillBuilder_ == null) {
            fillBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder>(
                    getFill(),
                    getParentForChildren(),
                    isClean());
            fill_ = null;
          }
          return fillBuilder_;
        }

        /**
         * Dimension uses the same dual storage as font and fill.
         */
        private DimensionProtos.Dimension dim_;
        private com.google.protobuf.SingleFieldBuilderV3<
            DimensionProtos.Dimension, DimensionProtos.Dimension.Builder, DimensionProtos.DimensionOrBuilder> dimBuilder_;
        /**
         * <pre>
         *Dimension
         * </pre>
         *
         * @return Whether the dim field is set.
         */
        public boolean hasDim() {
          return ((bitField0_ & 0x00000004) != 0);
        }
        /**
         * <pre>
         *Dimension
         * </pre>
         *
         * @return The dim.
         */
        public DimensionProtos.Dimension getDim() {
          if (dimBuilder_ == null) {
            // An unset dim reads as the Dimension default instance.
            return dim_ == null ? DimensionProtos.Dimension.getDefaultInstance() : dim_;
          } else {
            return dimBuilder_.getMessage();
          }
        }
        /**
         * <pre>
         *Dimension
         * </pre>
         */
        public Builder setDim(DimensionProtos.Dimension value) {
          if (dimBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            dim_ = value;
            onChanged();
          } else {
            dimBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000004;
          return this;
        }
        /**
         * <pre>
         *Dimension
         * </pre>
         */
        public Builder mergeDim(DimensionProtos.Dimension value) {
          if (dimBuilder_ == null) {
            // Merges only into a present, non-default dim; otherwise it replaces dim_.
            if (((bitField0_ & 0x00000004) != 0) &&
              dim_ != null &&
              dim_ != DimensionProtos.Dimension.getDefaultInstance()) {
              dim_ = DimensionProtos.Dimension.newBuilder(dim_).mergeFrom(value).buildPartial();
            } else {
              dim_ = value;
            }
            onChanged();
          } else {
            dimBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000004;
          return this;
        }
        /**
         * <pre>
         *Dimension
         * </pre>
         */
        public Builder clearDim() {
          // Resets dim storage and clears bit 0x4.
          if (dimBuilder_ == null) {
            dim_ = null;
            onChanged();
          } else {
            dimBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000004);
          return this;
        }
        /**
         * <pre>
         *Dimension
         * </pre>
         */
        public DimensionProtos.Dimension.Builder getDimBuilder() {
          // Calling this marks dim present, even if the returned builder is never used.
          bitField0_ |= 0x00000004;
          onChanged();
          return getDimFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         *Dimension
         * </pre>
         */
        public DimensionProtos.DimensionOrBuilder getDimOrBuilder() {
          if (dimBuilder_ != null) {
            return dimBuilder_.getMessageOrBuilder();
          } else {
            return dim_ == null ?
                DimensionProtos.Dimension.getDefaultInstance() : dim_;
          }
        }
        /**
         * <pre>
         *Dimension
         * </pre>
         */
        private com.google.protobuf.SingleFieldBuilderV3<
            DimensionProtos.Dimension, DimensionProtos.Dimension.Builder, DimensionProtos.DimensionOrBuilder>
            getDimFieldBuilder() {
          // Created on first use from the current getDim(); dim_ is nulled so reads go through
          // dimBuilder_.
          if (dimBuilder_ == null) {
            dimBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                DimensionProtos.Dimension, DimensionProtos.Dimension.Builder, DimensionProtos.DimensionOrBuilder>(
                    getDim(),
                    getParentForChildren(),
                    isClean());
            dim_ = null;
          }
          return dimBuilder_;
        }

        /**
         * Plain float with no field builder; its presence is bit 0x8.
         */
        private float size_ ;
        /**
         * <pre>
         *Text size
         * </pre>
         *
         * @return Whether the size field is set.
         */
        public boolean hasSize() {
          return ((bitField0_ & 0x00000008) != 0);
        }
        /**
         * <pre>
         *Text size
         * </pre>
         *
         * @return The size.
         */
        public float getSize() {
          // Returns 0 when unset, so callers need hasSize to tell an unset size from an explicit
          // zero.
          return size_;
        }
        /**
         * <pre>
         *Text size
         * </pre>
         *
         * @param value The size to set.
         * @return This builder for chaining.
         */
        public Builder setSize(float value) {
          // Any value, including 0 or NaN, marks size present.
          bitField0_ |= 0x00000008;
          size_ = value;
          onChanged();
          return this;
        }
        /**
         * <pre>
         *Text size
         * </pre>
         *
         * @return This builder for chaining.
         */
        public Builder clearSize() {
          // Resets to 0F and clears the bit, so buildPartial leaves the result's size unset.
          bitField0_ = (bitField0_ & ~0x00000008);
          size_ = 0F;
          onChanged();
          return this;
        }
      }
    }
  }
}
