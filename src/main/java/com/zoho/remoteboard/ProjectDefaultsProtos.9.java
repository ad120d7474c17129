/*
 * Protocol-buffer message types for project-wide drawing defaults: ProjectDefaults nests a
 * ShapeDefault message, which carries an optional fill, dimension and stroke plus repeated fills
 * and strokes, and a mutable Builder for it. Bytes enter through the static PARSER objects, which
 * construct messages straight from a CodedInputStream. Builder.mergeFrom(CodedInputStream) runs
 * that parser and folds the result, even a partial one after a failure, into the builder through
 * mergeFrom(ShapeDefault). Inside the builder, each field lives either in a plain field or in a
 * lazily created field builder, and bitField0_ records presence and list state.
 * ProjectDefaultsOrBuilder is the read-only view of the outer message, covering sketch, shape,
 * text, pencil, highlighter and connector defaults.
 */
package com.zoho.remoteboard;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.DimensionProtos;
import com.zoho.shapes.FillProtos;
import com.zoho.shapes.StrokeProtos;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Holder class with no state of its own; it only groups the ProjectDefaults message type and its
 * read interface.
 */
public final class ProjectDefaultsProtos {
    /**
     * Message type for the project defaults; instances read from the wire are built by PARSER, and
     * the nested ShapeDefault type with its Builder lives inside it.
     */
    public static final class ProjectDefaults extends GeneratedMessageV3
            implements ProjectDefaultsOrBuilder {
        /**
         * One stateless parser is shared by all callers; parsePartialFrom hands the stream and
         * registry straight to the stream-reading constructor, so no initialization check happens
         * at this point.
         */
        private static final Parser<ProjectDefaults> PARSER
                = new AbstractParser<ProjectDefaults>() {
            @Override
            public ProjectDefaults parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ProjectDefaults(input, extensionRegistry);
            }
        };
        /**
         * Bit flags for this message's optional fields, one bit per field, set while the message
         * is read.
         */
        private int bitField0_;

        /**
         * Read view shared by ShapeDefault and its Builder, so code can read shape defaults from
         * either one without building first. The singular fill, dim and stroke each get a has, get
         * and getOrBuilder accessor, while fills and strokes are lists with indexed and count
         * accessors.
         */
        public interface ShapeDefaultOrBuilder extends
                MessageOrBuilder {

            List findInitializationErrors();

            @Override
            Map getAllFields();

            @Override
            Message getDefaultInstanceForType();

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

            /**
             * Presence test for the single fill field, which is kept apart from the repeated fills
             * list declared below.
             */
            boolean hasFill();

            FillProtos.Fill getFill();

            FillProtos.FillOrBuilder getFillOrBuilder();

            boolean hasDim();

            DimensionProtos.Dimension getDim();

            DimensionProtos.DimensionOrBuilder getDimOrBuilder();

            boolean hasStroke();

            StrokeProtos.Stroke getStroke();

            StrokeProtos.StrokeOrBuilder getStrokeOrBuilder();

            /**
             * Repeated fills, independent of the singular fill; indexed accessors accept positions
             * 0 through getFillsCount() - 1.
             */
            java.util.List<FillProtos.Fill>
            getFillsList();

            FillProtos.Fill getFills(int index);

            int getFillsCount();

            java.util.List<? extends FillProtos.FillOrBuilder>
            getFillsOrBuilderList();

            FillProtos.FillOrBuilder getFillsOrBuilder(
                    int index);

            java.util.List<StrokeProtos.Stroke>
            getStrokesList();

            StrokeProtos.Stroke getStrokes(int index);

            int getStrokesCount();

            java.util.List<? extends StrokeProtos.StrokeOrBuilder>
            getStrokesOrBuilderList();

            StrokeProtos.StrokeOrBuilder getStrokesOrBuilder(
                    int index);
        }

        /**
         * Immutable shape-defaults message whose fields are filled once, during parsing or
         * building, and then only read.
         */
        public static final class ShapeDefault extends
                GeneratedMessageV3 implements
                ShapeDefaultOrBuilder {
            /**
             * Parser for ShapeDefault with the same partial-parse behaviour as the outer PARSER;
             * Builder.mergeFrom(CodedInputStream) goes through it.
             */
            private static final Parser<ShapeDefault> PARSER
                    = new AbstractParser<ShapeDefault>() {
                @Override
                public ShapeDefault parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new ShapeDefault(input, extensionRegistry);
                }
            };
            /**
             * Presence bits for the singular message fields fill_, dim_ and stroke_.
             */
            private int bitField0_;
            private FillProtos.Fill fill_;
            private DimensionProtos.Dimension dim_;

            private StrokeProtos.Stroke stroke_;

            /**
             * Repeated message fields; the builder's mergeFrom reads these lists directly and may
             * adopt them without copying.
             */
            private List<FillProtos.Fill> fills_;
            private List<StrokeProtos.Stroke> strokes_;

            /**
             * Mutable builder for ShapeDefault. Each message field is held either directly, in
             * fill_, dim_, stroke_, fills_ or strokes_, or, once the matching field builder is
             * non-null, inside that field builder. Every mutator therefore checks which of the two
             * is active before writing.
             */
            public static final class Builder extends
                    GeneratedMessageV3.Builder<Builder> implements
                    ShapeDefaultOrBuilder {
                /**
                 * Bits 0x1, 0x2 and 0x4 mark fill, dim and stroke as set. Bits 0x8 and 0x10 belong
                 * to fills_ and strokes_ and are dropped whenever those lists are swapped for one
                 * this builder did not create.
                 */
                private int bitField0_;
                private FillProtos.Fill fill_;
                /**
                 * Once non-null, this field builder receives fill writes in place of fill_; the
                 * same arrangement holds for dim and stroke below.
                 */
                private SingleFieldBuilderV3<
                        FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> fillBuilder_;
                private DimensionProtos.Dimension dim_;
                private SingleFieldBuilderV3<
                        DimensionProtos.Dimension, DimensionProtos.Dimension.Builder, DimensionProtos.DimensionOrBuilder> dimBuilder_;

                private StrokeProtos.Stroke stroke_;
                private SingleFieldBuilderV3<
                        StrokeProtos.Stroke, StrokeProtos.Stroke.Builder, StrokeProtos.StrokeOrBuilder> strokeBuilder_;

                /**
                 * Starts as the shared immutable empty list, which would throw on add, so every
                 * direct write calls ensureFillsIsMutable first.
                 */
                private List<FillProtos.Fill> fills_ =
                        Collections.emptyList();
                private RepeatedFieldBuilderV3<
                        FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> fillsBuilder_;
                private List<StrokeProtos.Stroke> strokes_ =
                        Collections.emptyList();
                private RepeatedFieldBuilderV3<
                        StrokeProtos.Stroke, StrokeProtos.Stroke.Builder, StrokeProtos.StrokeOrBuilder> strokesBuilder_;

                @Override
                public Builder clearOneof(
                        Descriptors.OneofDescriptor oneof) {
                    return (Builder) super.clearOneof(oneof);
                }


                @Override
                public final Builder mergeUnknownFields(
                        final UnknownFieldSet unknownFields) {
                    return super.mergeUnknownFields(unknownFields);
                }


                /**
                 * Resets every field to unset. Singular fields go back to null or clear their
                 * field builder, and their presence bits are dropped either way. A list falls back
                 * to the shared empty list only when no list builder exists; otherwise the list
                 * builder is emptied and kept.
                 */
                @Override
                public Builder clear() {
                    super.clear();
                    if (fillBuilder_ == null) {
                        fill_ = null;
                    } else {
                        fillBuilder_.clear();
                    }
                    bitField0_ = (bitField0_ & ~0x00000001);
                    if (dimBuilder_ == null) {
                        dim_ = null;
                    } else {
                        dimBuilder_.clear();
                    }
                    bitField0_ = (bitField0_ & ~0x00000002);
                    if (strokeBuilder_ == null) {
                        stroke_ = null;
                    } else {
                        strokeBuilder_.clear();
                    }
                    bitField0_ = (bitField0_ & ~0x00000004);
                    // Bit 0x8 is touched only in the direct branch, because a live fillsBuilder_
                    // keeps the list state itself.
                    if (fillsBuilder_ == null) {
                        fills_ = Collections.emptyList();
                        bitField0_ = (bitField0_ & ~0x00000008);
                    } else {
                        fillsBuilder_.clear();
                    }
                    if (strokesBuilder_ == null) {
                        strokes_ = Collections.emptyList();
                        bitField0_ = (bitField0_ & ~0x00000010);
                    } else {
                        strokesBuilder_.clear();
                    }
                    return this;
                }

                /**
                 * Constructor for a builder nested under a parent, which the parent later learns
                 * about through onChanged; maybeForceBuilderInitialization runs right after the
                 * parent link is set.
                 */
                private Builder(
                        GeneratedMessageV3.BuilderParent parent) {
                    super(parent);
                    maybeForceBuilderInitialization();
                }

                /**
                 * Inserts at index and shifts later entries right; for example fills [A, B] with
                 * addFills(1, C) become [A, C, B]. In the direct path an index outside 0..size
                 * makes List.add throw IndexOutOfBoundsException.
                 */
                public Builder addFills(
                        int index, FillProtos.Fill value) {
                    if (fillsBuilder_ == null) {
                        // The null check applies only to the direct list path, and it runs before
                        // the list is made mutable.
                        if (value == null) {
                            throw new NullPointerException();
                        }
                        ensureFillsIsMutable();
                        fills_.add(index, value);
                        // Notifies any parent builder that this builder's content changed.
                        onChanged();
                    } else {
                        fillsBuilder_.addMessage(index, value);
                    }
                    return this;
                }

                /**
                 * Same insertion rules as addFills(int, Fill), applied to strokes.
                 */
                public Builder addStrokes(
                        int index, StrokeProtos.Stroke value) {
                    if (strokesBuilder_ == null) {
                        if (value == null) {
                            throw new NullPointerException();
                        }
                        ensureStrokesIsMutable();
                        strokes_.add(index, value);
                        onChanged();
                    } else {
                        strokesBuilder_.addMessage(index, value);
                    }
                    return this;
                }

                @Override
                public Builder clone() {
                    return (Builder) super.clone();
                }

                /**
                 * A ShapeDefault goes to the typed field-by-field merge; any other message falls
                 * back to the superclass's generic, descriptor-driven merge.
                 */
                @Override
                public Builder mergeFrom(Message other) {
                    if (other instanceof ShapeDefault) {
                        return mergeFrom((ShapeDefault) other);
                    } else {
                        super.mergeFrom(other);
                        return this;
                    }
                }


                /**
                 * The given builder is built once at call time, so later edits to builderForValue
                 * do not reach this builder. Bit 0x2 is set on both paths, which marks dim as
                 * present.
                 */
                public Builder setDim(
                        DimensionProtos.Dimension.Builder builderForValue) {
                    if (dimBuilder_ == null) {
                        dim_ = builderForValue.build();
                        onChanged();
                    } else {
                        dimBuilder_.setMessage(builderForValue.build());
                    }
                    bitField0_ |= 0x00000002;
                    return this;
                }


                /**
                 * Same snapshot rule as setDim; bit 0x1 marks fill as present.
                 */
                public Builder setFill(
                        FillProtos.Fill.Builder builderForValue) {
                    if (fillBuilder_ == null) {
                        fill_ = builderForValue.build();
                        onChanged();
                    } else {
                        fillBuilder_.setMessage(builderForValue.build());
                    }
                    bitField0_ |= 0x00000001;
                    return this;
                }


                /**
                 * Same snapshot rule as setDim; bit 0x4 marks stroke as present.
                 */
                public Builder setStroke(
                        StrokeProtos.Stroke.Builder builderForValue) {
                    if (strokeBuilder_ == null) {
                        stroke_ = builderForValue.build();
                        onChanged();
                    } else {
                        strokeBuilder_.setMessage(builderForValue.build());
                    }
                    bitField0_ |= 0x00000004;
                    return this;
                }

                /**
                 * Replaces an existing entry, so index must lie in 0..size-1; for example [A, B]
                 * with setFills(1, C) become [A, C].
                 */
                public Builder setFills(
                        int index, FillProtos.Fill.Builder builderForValue) {
                    if (fillsBuilder_ == null) {
                        ensureFillsIsMutable();
                        fills_.set(index, builderForValue.build());
                        onChanged();
                    } else {
                        fillsBuilder_.setMessage(index, builderForValue.build());
                    }
                    return this;
                }

                public Builder setStrokes(
                        int index, StrokeProtos.Stroke.Builder builderForValue) {
                    if (strokesBuilder_ == null) {
                        ensureStrokesIsMutable();
                        strokes_.set(index, builderForValue.build());
                        onChanged();
                    } else {
                        strokesBuilder_.setMessage(index, builderForValue.build());
                    }
                    return this;
                }

                /**
                 * Singular fields are merged only when other has them set, and lists are appended,
                 * so this fills [A] and other fills [B, C] give [A, B, C]. Unknown fields are
                 * carried over last.
                 */
                public Builder mergeFrom(ShapeDefault other) {
                    // Identity comparison with the default instance is a quick exit when there is
                    // nothing to merge.
                    if (other == ShapeDefault.getDefaultInstance()) return this;
                    if (other.hasFill()) {
                        mergeFill(other.getFill());
                    }
                    if (other.hasDim()) {
                        mergeDim(other.getDim());
                    }
                    if (other.hasStroke()) {
                        mergeStroke(other.getStroke());
                    }
                    if (fillsBuilder_ == null) {
                        if (!other.fills_.isEmpty()) {
                            // An empty local list simply takes other's list object without
                            // copying; clearing bit 0x8 records that fills_ is no longer this
                            // builder's own list.
                            if (fills_.isEmpty()) {
                                fills_ = other.fills_;
                                bitField0_ = (bitField0_ & ~0x00000008);
                            } else {
                                ensureFillsIsMutable();
                                fills_.addAll(other.fills_);
                            }
                            onChanged();
                        }
                    } else {
                        if (!other.fills_.isEmpty()) {
                            // If the list builder is empty, it is disposed of and other's list is
                            // adopted directly. A new list builder is then created only when
                            // alwaysUseFieldBuilders is on.
                            if (fillsBuilder_.isEmpty()) {
                                fillsBuilder_.dispose();
                                fillsBuilder_ = null;
                                fills_ = other.fills_;
                                bitField0_ = (bitField0_ & ~0x00000008);
                                fillsBuilder_ =
                                        ShapeDefault.alwaysUseFieldBuilders ?
                                                getFillsFieldBuilder() : null;
                            } else {
                                // A non-empty list builder gets other's fills appended after its
                                // current entries.
                                fillsBuilder_.addAllMessages(other.fills_);
                            }
                        }
                    }
                    // Strokes follow exactly the same adopt-or-append rules as fills, using bit
                    // 0x10.
                    if (strokesBuilder_ == null) {
                        if (!other.strokes_.isEmpty()) {
                            if (strokes_.isEmpty()) {
                                strokes_ = other.strokes_;
                                bitField0_ = (bitField0_ & ~0x00000010);
                            } else {
                                ensureStrokesIsMutable();
                                strokes_.addAll(other.strokes_);
                            }
                            onChanged();
                        }
                    } else {
                        if (!other.strokes_.isEmpty()) {
                            if (strokesBuilder_.isEmpty()) {
                                strokesBuilder_.dispose();
                                strokesBuilder_ = null;
                                strokes_ = other.strokes_;
                                bitField0_ = (bitField0_ & ~0x00000010);
                                strokesBuilder_ =
                                        ShapeDefault.alwaysUseFieldBuilders ?
                                                getStrokesFieldBuilder() : null;
                            } else {
                                strokesBuilder_.addAllMessages(other.strokes_);
                            }
                        }
                    }
                    // Unknown fields from other are merged so that data this schema does not
                    // describe survives the merge.
                    this.mergeUnknownFields(other.unknownFields);
                    onChanged();
                    return this;
                }


                /**
                 * Appends at the end; the given builder is snapshotted with build() at call time.
                 */
                public Builder addFills(FillProtos.Fill.Builder builderForValue) {
                    if (fillsBuilder_ == null) {
                        ensureFillsIsMutable();
                        fills_.add(builderForValue.build());
                        onChanged();
                    } else {
                        fillsBuilder_.addMessage(builderForValue.build());
                    }
                    return this;
                }

                /**
                 * Appends a snapshot of the stroke builder at the end of strokes.
                 */
                public Builder addStrokes(StrokeProtos.Stroke.Builder builderForValue) {
                    if (strokesBuilder_ == null) {
                        ensureStrokesIsMutable();
                        strokes_.add(builderForValue.build());
                        onChanged();
                    } else {
                        strokesBuilder_.addMessage(builderForValue.build());
                    }
                    return this;
                }

                /**
                 * Inserts a built snapshot at index under the same bounds as addFills(int, Fill),
                 * but without an explicit null check.
                 */
                public Builder addFills(
                        int index, FillProtos.Fill.Builder builderForValue) {
                    if (fillsBuilder_ == null) {
                        ensureFillsIsMutable();
                        fills_.add(index, builderForValue.build());
                        onChanged();
                    } else {
                        fillsBuilder_.addMessage(index, builderForValue.build());
                    }
                    return this;
                }

                public Builder addStrokes(
                        int index, StrokeProtos.Stroke.Builder builderForValue) {
                    if (strokesBuilder_ == null) {
                        ensureStrokesIsMutable();
                        strokes_.add(index, builderForValue.build());
                        onChanged();
                    } else {
                        strokesBuilder_.addMessage(index, builderForValue.build());
                    }
                    return this;
                }


                /**
                 * Parses a full ShapeDefault from the stream and merges it into this builder. If
                 * parsing fails, the partially read message is still merged in the finally block
                 * before the exception propagates. For example, a stream that breaks after the
                 * fill field leaves that fill merged here.
                 */
                @Override
                public Builder mergeFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    ShapeDefault parsedMessage = null;
                    try {
                        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // parsedMessage is assigned before the throw so the finally block can
                        // still merge whatever was read; unwrapIOException rethrows an underlying
                        // IOException when one caused the failure.
                        parsedMessage = (ShapeDefault) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                }
            }
        }
    }

    /**
     * Read-only view of ProjectDefaults. Sketch, pencil and highlighter all share the
     * SketchDefault type, while shape, text and connector use message types nested in
     * ProjectDefaults.
     */
    public interface ProjectDefaultsOrBuilder extends
            MessageOrBuilder {

        List findInitializationErrors();

        @Override
        Map getAllFields();

        @Override
        Message getDefaultInstanceForType();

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

        /**
         * Each default group has its own presence test next to its getter and getOrBuilder
         * accessor.
         */
        boolean hasSketch();

        SketchDefaultProtos.SketchDefault getSketch();

        SketchDefaultProtos.SketchDefaultOrBuilder getSketchOrBuilder();

        boolean hasShape();

        ProjectDefaults.ShapeDefault getShape();

        ProjectDefaults.ShapeDefaultOrBuilder getShapeOrBuilder();

        boolean hasText();

        ProjectDefaults.TextDefault getText();

        ProjectDefaults.TextDefaultOrBuilder getTextOrBuilder();

        boolean hasPencil();

        SketchDefaultProtos.SketchDefault getPencil();

        SketchDefaultProtos.SketchDefaultOrBuilder getPencilOrBuilder();

        boolean hasHighlighter();

        SketchDefaultProtos.SketchDefault getHighlighter();

        SketchDefaultProtos.SketchDefaultOrBuilder getHighlighterOrBuilder();

        boolean hasConnector();

        ProjectDefaults.ConnectorDefault getConnector();

        ProjectDefaults.ConnectorDefaultOrBuilder getConnectorOrBuilder();
    }
}
