/*
 * Defines a protobuf message for a shape's default styling, nested inside a project-defaults
 * message, together with its builder. ShapeDefault holds an optional fill, dimension and stroke,
 * plus repeated lists of fills and strokes. Its Builder keeps each value either as a plain field
 * or list, or in a nested field builder that it creates lazily. Every accessor reads whichever
 * store is active. A presence bit mask is shared by the hasX, setX and mergeX methods and by
 * buildPartial, which copies the active values into a new message. build then rejects the result
 * unless every fill and stroke inside it reports itself initialized.
 */
package com.zoho.remoteboard;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.DimensionProtos;
import com.zoho.shapes.FillProtos;
import com.zoho.shapes.StrokeProtos;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder class; its static accessor table is the one ShapeDefault.Builder passes to
 * protobuf's reflective field access.
 */
public final class ProjectDefaultsProtos {
    /**
     * Reflection table for ShapeDefault; internalGetFieldAccessorTable binds it to ShapeDefault
     * and its Builder before each use.
     */
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_remoteboard_ProjectDefaults_ShapeDefault_fieldAccessorTable;

    public static final class ProjectDefaults extends GeneratedMessageV3 implements ProjectDefaultsOrBuilder {
        private int bitField0_;

        /**
         * Immutable message whose fields are filled in by Builder.buildPartial; the message
         * receives only the three presence bits, never the builder's list-ownership bits.
         */
        public static final class ShapeDefault extends GeneratedMessageV3 implements ShapeDefaultOrBuilder {

            /**
             * Presence mask set from the builder: 1 means fill is present, 2 means dim is present,
             * 4 means stroke is present.
             */
            private int bitField0_;
            /**
             * Assigned by buildPartial only when bit 1 was set in the builder, so it can stay null
             * when fill is absent.
             */
            private FillProtos.Fill fill_;
            private DimensionProtos.Dimension dim_;
            private StrokeProtos.Stroke stroke_;
            /**
             * Receives either the builder's plain list, wrapped unmodifiable, or the list produced
             * by the builder's repeated field builder.
             */
            private List<FillProtos.Fill> fills_;
            private List<StrokeProtos.Stroke> strokes_;

            /**
             * Mutable counterpart of ShapeDefault. Each field has two possible stores: a plain
             * value or list, and a lazily created field builder. Once the field builder exists it
             * is the one read and written, and the plain field is bypassed.
             */
            public static final class Builder extends GeneratedMessageV3.Builder<ShapeDefault.Builder> implements ShapeDefaultOrBuilder {
                /**
                 * Bits 1, 2 and 4 mark fill, dim and stroke as present. Bit 8 marks fills_ as a
                 * list this builder may edit in place, and bit 16 does the same for strokes_.
                 * buildPartial clears bits 8 and 16 when it shares the lists.
                 */
                private int bitField0_;
                private FillProtos.Fill fill_;
                /**
                 * Null until first needed; while null, fill_ is the authoritative value.
                 */
                private SingleFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> fillBuilder_;
                private DimensionProtos.Dimension dim_;
                private SingleFieldBuilderV3<DimensionProtos.Dimension, DimensionProtos.Dimension.Builder, DimensionProtos.DimensionOrBuilder> dimBuilder_;
                private StrokeProtos.Stroke stroke_;
                private SingleFieldBuilderV3<StrokeProtos.Stroke, StrokeProtos.Stroke.Builder, StrokeProtos.StrokeOrBuilder> strokeBuilder_;
                /**
                 * Starts as the immutable empty list with bit 8 clear, so any edit must go through
                 * ensureFillsIsMutable first.
                 */
                private List<FillProtos.Fill> fills_ = Collections.emptyList();
                private RepeatedFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> fillsBuilder_;
                /**
                 * Same arrangement as fills_, using bit 16 as its ownership flag.
                 */
                private List<StrokeProtos.Stroke> strokes_ = Collections.emptyList();
                private RepeatedFieldBuilderV3<StrokeProtos.Stroke, StrokeProtos.Stroke.Builder, StrokeProtos.StrokeOrBuilder> strokesBuilder_;


                /**
                 * Reads from the plain list while no repeated field builder exists, otherwise from
                 * the builder. An index outside 0 to count minus 1 fails in the list's get.
                 */
                @Override
                public FillProtos.Fill getFills(int index) {
                    RepeatedFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> repeatedFieldBuilderV3 = this.fillsBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        return this.fills_.get(index);
                    }
                    return repeatedFieldBuilderV3.getMessage(index);
                }

                /**
                 * Switches fills into builder mode through getFillsFieldBuilder and returns a live
                 * builder for one element. Edits made through it appear in later reads and in
                 * buildPartial.
                 */
                public FillProtos.Fill.Builder getFillsBuilder(int index) {
                    return (FillProtos.Fill.Builder) getFillsFieldBuilder().getBuilder(index);
                }

                /**
                 * Also switches fills into builder mode; the returned builders stay linked to this
                 * Builder's fills.
                 */
                public List<FillProtos.Fill.Builder> getFillsBuilderList() {
                    return getFillsFieldBuilder().getBuilderList();
                }

                /**
                 * Counts whichever store is active, so the result always matches the range
                 * getFills accepts.
                 */
                @Override
                public int getFillsCount() {
                    RepeatedFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> repeatedFieldBuilderV3 = this.fillsBuilder_;
                    return repeatedFieldBuilderV3 == null ? this.fills_.size() : repeatedFieldBuilderV3.getCount();
                }

                /**
                 * Returns a read-only view of the plain list, or the field builder's message list.
                 * Callers cannot change this Builder's fills through it.
                 */
                @Override
                public List<FillProtos.Fill> getFillsList() {
                    RepeatedFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> repeatedFieldBuilderV3 = this.fillsBuilder_;
                    return repeatedFieldBuilderV3 == null ? Collections.unmodifiableList(this.fills_) : repeatedFieldBuilderV3.getMessageList();
                }

                /**
                 * In plain mode the stored Fill itself serves as the read-only view; in builder
                 * mode the element may be a live nested builder.
                 */
                @Override
                public FillProtos.FillOrBuilder getFillsOrBuilder(int index) {
                    RepeatedFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> repeatedFieldBuilderV3 = this.fillsBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        return this.fills_.get(index);
                    }
                    return repeatedFieldBuilderV3.getMessageOrBuilder(index);
                }

                /**
                 * Same view logic as getFillsList, but elements may be builders rather than built
                 * messages when the field builder is active.
                 */
                @Override
                public List<? extends FillProtos.FillOrBuilder> getFillsOrBuilderList() {
                    RepeatedFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> repeatedFieldBuilderV3 = this.fillsBuilder_;
                    if (repeatedFieldBuilderV3 != null) {
                        return repeatedFieldBuilderV3.getMessageOrBuilderList();
                    }
                    return Collections.unmodifiableList(this.fills_);
                }

                /**
                 * Inserts a default Fill at index, shifting later elements right, and returns its
                 * builder. For example, with 2 fills and index 1, the old second fill moves to
                 * index 2 and the count becomes 3.
                 */
                public FillProtos.Fill.Builder addFillsBuilder(int index) {
                    return (FillProtos.Fill.Builder) getFillsFieldBuilder().addBuilder(index, FillProtos.Fill.getDefaultInstance());
                }

                /**
                 * Stroke counterpart of getFills; the active store is chosen the same way.
                 */
                @Override
                public StrokeProtos.Stroke getStrokes(int index) {
                    RepeatedFieldBuilderV3<StrokeProtos.Stroke, StrokeProtos.Stroke.Builder, StrokeProtos.StrokeOrBuilder> repeatedFieldBuilderV3 = this.strokesBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        return this.strokes_.get(index);
                    }
                    return repeatedFieldBuilderV3.getMessage(index);
                }

                /**
                 * Inserts a default Stroke at index in builder mode and returns its builder;
                 * elements at and after index move up by one.
                 */
                public StrokeProtos.Stroke.Builder addStrokesBuilder(int index) {
                    return (StrokeProtos.Stroke.Builder) getStrokesFieldBuilder().addBuilder(index, StrokeProtos.Stroke.getDefaultInstance());
                }

                /**
                 * Forces strokes into builder mode and hands out the live builder of one element.
                 */
                public StrokeProtos.Stroke.Builder getStrokesBuilder(int index) {
                    return (StrokeProtos.Stroke.Builder) getStrokesFieldBuilder().getBuilder(index);
                }

                /**
                 * Forces strokes into builder mode and returns every element's builder.
                 */
                public List<StrokeProtos.Stroke.Builder> getStrokesBuilderList() {
                    return getStrokesFieldBuilder().getBuilderList();
                }

                /**
                 * Size of whichever strokes store is active.
                 */
                @Override
                public int getStrokesCount() {
                    RepeatedFieldBuilderV3<StrokeProtos.Stroke, StrokeProtos.Stroke.Builder, StrokeProtos.StrokeOrBuilder> repeatedFieldBuilderV3 = this.strokesBuilder_;
                    return repeatedFieldBuilderV3 == null ? this.strokes_.size() : repeatedFieldBuilderV3.getCount();
                }

                /**
                 * Read-only strokes view; changes cannot be made through it.
                 */
                @Override
                public List<StrokeProtos.Stroke> getStrokesList() {
                    RepeatedFieldBuilderV3<StrokeProtos.Stroke, StrokeProtos.Stroke.Builder, StrokeProtos.StrokeOrBuilder> repeatedFieldBuilderV3 = this.strokesBuilder_;
                    return repeatedFieldBuilderV3 == null ? Collections.unmodifiableList(this.strokes_) : repeatedFieldBuilderV3.getMessageList();
                }

                /**
                 * Returns the stored Stroke in plain mode, or the field builder's
                 * message-or-builder view.
                 */
                @Override
                public StrokeProtos.StrokeOrBuilder getStrokesOrBuilder(int index) {
                    RepeatedFieldBuilderV3<StrokeProtos.Stroke, StrokeProtos.Stroke.Builder, StrokeProtos.StrokeOrBuilder> repeatedFieldBuilderV3 = this.strokesBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        return this.strokes_.get(index);
                    }
                    return repeatedFieldBuilderV3.getMessageOrBuilder(index);
                }

                /**
                 * Read-only list of stroke views, taken from the builder when one exists.
                 */
                @Override
                public List<? extends StrokeProtos.StrokeOrBuilder> getStrokesOrBuilderList() {
                    RepeatedFieldBuilderV3<StrokeProtos.Stroke, StrokeProtos.Stroke.Builder, StrokeProtos.StrokeOrBuilder> repeatedFieldBuilderV3 = this.strokesBuilder_;
                    if (repeatedFieldBuilderV3 != null) {
                        return repeatedFieldBuilderV3.getMessageOrBuilderList();
                    }
                    return Collections.unmodifiableList(this.strokes_);
                }

                /**
                 * Checks the field builder, then the plain field, then falls back to the Stroke
                 * default instance. So it never returns null, even when hasStroke is false.
                 */
                @Override
                public StrokeProtos.Stroke getStroke() {
                    SingleFieldBuilderV3<StrokeProtos.Stroke, StrokeProtos.Stroke.Builder, StrokeProtos.StrokeOrBuilder> singleFieldBuilderV3 = this.strokeBuilder_;
                    if (singleFieldBuilderV3 != null) {
                        return singleFieldBuilderV3.getMessage();
                    }
                    StrokeProtos.Stroke stroke = this.stroke_;
                    return stroke == null ? StrokeProtos.Stroke.getDefaultInstance() : stroke;
                }

                /**
                 * Sets bit 4 and signals a change before returning the nested builder. Merely
                 * asking for the builder makes hasStroke true and includes the stroke in the next
                 * build, even if nothing is edited.
                 */
                public StrokeProtos.Stroke.Builder getStrokeBuilder() {
                    this.bitField0_ |= 4;
                    onChanged();
                    return getStrokeFieldBuilder().getBuilder();
                }

                /**
                 * Same fallback order as getStroke, but it may return the live builder instead of
                 * a built Stroke.
                 */
                @Override
                public StrokeProtos.StrokeOrBuilder getStrokeOrBuilder() {
                    SingleFieldBuilderV3<StrokeProtos.Stroke, StrokeProtos.Stroke.Builder, StrokeProtos.StrokeOrBuilder> singleFieldBuilderV3 = this.strokeBuilder_;
                    if (singleFieldBuilderV3 != null) {
                        return singleFieldBuilderV3.getMessageOrBuilder();
                    }
                    StrokeProtos.Stroke stroke = this.stroke_;
                    return stroke == null ? StrokeProtos.Stroke.getDefaultInstance() : stroke;
                }

                /**
                 * ensureFieldAccessorsInitialized is called before the table is returned, so
                 * reflective calls such as setField and clearField find bound accessors.
                 */
                @Override
                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = ProjectDefaultsProtos.internal_static_com_zoho_remoteboard_ProjectDefaults_ShapeDefault_fieldAccessorTable;
                    fieldAccessorTable.ensureFieldAccessorsInitialized(ShapeDefault.class, ShapeDefault.Builder.class);
                    return fieldAccessorTable;
                }

                /**
                 * Reads only the mask; a dim set to the default instance still counts as present.
                 */
                @Override
                public boolean hasDim() {
                    return (this.bitField0_ & 2) != 0;
                }

                /**
                 * Bit 1 is set by setFill and mergeFill; the value may still be the default
                 * instance.
                 */
                @Override
                public boolean hasFill() {
                    return (this.bitField0_ & 1) != 0;
                }

                /**
                 * Bit 4 is also set by getStrokeBuilder, not only by setStroke and mergeStroke.
                 */
                @Override
                public boolean hasStroke() {
                    return (this.bitField0_ & 4) != 0;
                }

                /**
                 * Checks the fill and stroke only when present, then every element of both lists,
                 * and stops at the first failure. Dim is not examined here.
                 */
                @Override
                public final boolean isInitialized() {
                    if (hasFill() && !getFill().isInitialized()) {
                        return false;
                    }
                    if (hasStroke() && !getStroke().isInitialized()) {
                        return false;
                    }
                    for (int i = 0; i < getFillsCount(); i++) {
                        if (!getFills(i).isInitialized()) {
                            return false;
                        }
                    }
                    for (int i = 0; i < getStrokesCount(); i++) {
                        if (!getStrokes(i).isInitialized()) {
                            return false;
                        }
                    }
                    return true;
                }

                /**
                 * If dim is absent, null or the default instance, the incoming value replaces it
                 * outright. Otherwise the incoming fields are merged over the existing dim through
                 * a fresh builder. With a field builder active, the merge is delegated to it. In
                 * every path bit 2 ends up set.
                 */
                public ShapeDefault.Builder mergeDim(DimensionProtos.Dimension dimension) {
                    SingleFieldBuilderV3<DimensionProtos.Dimension, DimensionProtos.Dimension.Builder, DimensionProtos.DimensionOrBuilder> singleFieldBuilderV3 = this.dimBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        if ((this.bitField0_ & 2) == 0 || (this.dim_ = this.dim_) == null || this.dim_ == DimensionProtos.Dimension.getDefaultInstance()) {
                            this.dim_ = dimension;
                        } else {
                            // buildPartial keeps the merged dim even if some nested part would
                            // fail an initialization check.
                            this.dim_ = (DimensionProtos.Dimension) DimensionProtos.Dimension.newBuilder(this.dim_).mergeFrom(dimension).buildPartial();
                        }
                        onChanged();
                    } else {
                        // The field builder applies the merge to its own current value, so dim_ is
                        // left untouched.
                        singleFieldBuilderV3.mergeFrom(dimension);
                    }
                    this.bitField0_ |= 2;
                    return this;
                }

                /**
                 * Fill follows the same merge rules as mergeDim, using presence bit 1.
                 */
                public ShapeDefault.Builder mergeFill(FillProtos.Fill fill) {
                    SingleFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> singleFieldBuilderV3 = this.fillBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        if ((this.bitField0_ & 1) == 0 || (this.fill_ = this.fill_) == null || this.fill_ == FillProtos.Fill.getDefaultInstance()) {
                            this.fill_ = fill;
                        } else {
                            // Keeps the existing fill's fields and overlays those set in the
                            // incoming fill, then stores the partially built result.
                            this.fill_ = (FillProtos.Fill) FillProtos.Fill.newBuilder(this.fill_).mergeFrom(fill).buildPartial();
                        }
                        onChanged();
                    } else {
                        singleFieldBuilderV3.mergeFrom(fill);
                    }
                    this.bitField0_ |= 1;
                    return this;
                }

                /**
                 * Stroke follows the same merge rules as mergeDim, using presence bit 4.
                 */
                public ShapeDefault.Builder mergeStroke(StrokeProtos.Stroke stroke) {
                    SingleFieldBuilderV3<StrokeProtos.Stroke, StrokeProtos.Stroke.Builder, StrokeProtos.StrokeOrBuilder> singleFieldBuilderV3 = this.strokeBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        if ((this.bitField0_ & 4) == 0 || (this.stroke_ = this.stroke_) == null || this.stroke_ == StrokeProtos.Stroke.getDefaultInstance()) {
                            this.stroke_ = stroke;
                        } else {
                            this.stroke_ = (StrokeProtos.Stroke) StrokeProtos.Stroke.newBuilder(this.stroke_).mergeFrom(stroke).buildPartial();
                        }
                        onChanged();
                    } else {
                        singleFieldBuilderV3.mergeFrom(stroke);
                    }
                    this.bitField0_ |= 4;
                    return this;
                }

                /**
                 * ensureFillsIsMutable runs first because fills_ may still be the immutable empty
                 * list or a list already shared with a built message. Elements after index shift
                 * down by one.
                 */
                public ShapeDefault.Builder removeFills(int index) {
                    RepeatedFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> repeatedFieldBuilderV3 = this.fillsBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        ensureFillsIsMutable();
                        this.fills_.remove(index);
                        onChanged();
                    } else {
                        repeatedFieldBuilderV3.remove(index);
                    }
                    return this;
                }

                /**
                 * Same removal path as removeFills, using the strokes list and its ownership bit
                 * 16.
                 */
                public ShapeDefault.Builder removeStrokes(int index) {
                    RepeatedFieldBuilderV3<StrokeProtos.Stroke, StrokeProtos.Stroke.Builder, StrokeProtos.StrokeOrBuilder> repeatedFieldBuilderV3 = this.strokesBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        ensureStrokesIsMutable();
                        this.strokes_.remove(index);
                        onChanged();
                    } else {
                        repeatedFieldBuilderV3.remove(index);
                    }
                    return this;
                }

                /**
                 * Replaces rather than merges. In plain mode a null dimension throws
                 * NullPointerException before bit 2 is set; in builder mode the value goes to
                 * setMessage.
                 */
                public ShapeDefault.Builder setDim(DimensionProtos.Dimension dimension) {
                    SingleFieldBuilderV3<DimensionProtos.Dimension, DimensionProtos.Dimension.Builder, DimensionProtos.DimensionOrBuilder> singleFieldBuilderV3 = this.dimBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        if (dimension != null) {
                            this.dim_ = dimension;
                            onChanged();
                        } else {
                            throw new NullPointerException();
                        }
                    } else {
                        singleFieldBuilderV3.setMessage(dimension);
                    }
                    this.bitField0_ |= 2;
                    return this;
                }

                /**
                 * Replaces fill outright; a null argument throws in plain mode and leaves bit 1
                 * unchanged.
                 */
                public ShapeDefault.Builder setFill(FillProtos.Fill fill) {
                    SingleFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> singleFieldBuilderV3 = this.fillBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        if (fill != null) {
                            this.fill_ = fill;
                            onChanged();
                        } else {
                            throw new NullPointerException();
                        }
                    } else {
                        singleFieldBuilderV3.setMessage(fill);
                    }
                    this.bitField0_ |= 1;
                    return this;
                }

                /**
                 * Overwrites the element at index without changing the count. Null is rejected in
                 * plain mode, and an index outside the current range fails in the list's set.
                 */
                public ShapeDefault.Builder setFills(int index, FillProtos.Fill fill) {
                    RepeatedFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> repeatedFieldBuilderV3 = this.fillsBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        if (fill != null) {
                            ensureFillsIsMutable();
                            this.fills_.set(index, fill);
                            onChanged();
                        } else {
                            throw new NullPointerException();
                        }
                    } else {
                        repeatedFieldBuilderV3.setMessage(index, fill);
                    }
                    return this;
                }

                /**
                 * Replaces stroke outright and sets bit 4 once the value is accepted.
                 */
                public ShapeDefault.Builder setStroke(StrokeProtos.Stroke stroke) {
                    SingleFieldBuilderV3<StrokeProtos.Stroke, StrokeProtos.Stroke.Builder, StrokeProtos.StrokeOrBuilder> singleFieldBuilderV3 = this.strokeBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        if (stroke != null) {
                            this.stroke_ = stroke;
                            onChanged();
                        } else {
                            throw new NullPointerException();
                        }
                    } else {
                        singleFieldBuilderV3.setMessage(stroke);
                    }
                    this.bitField0_ |= 4;
                    return this;
                }

                /**
                 * Overwrites one stroke in place after making the plain list mutable; the count
                 * stays the same.
                 */
                public ShapeDefault.Builder setStrokes(int index, StrokeProtos.Stroke stroke) {
                    RepeatedFieldBuilderV3<StrokeProtos.Stroke, StrokeProtos.Stroke.Builder, StrokeProtos.StrokeOrBuilder> repeatedFieldBuilderV3 = this.strokesBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        if (stroke != null) {
                            ensureStrokesIsMutable();
                            this.strokes_.set(index, stroke);
                            onChanged();
                        } else {
                            throw new NullPointerException();
                        }
                    } else {
                        repeatedFieldBuilderV3.setMessage(index, stroke);
                    }
                    return this;
                }

                /**
                 * Private, so instances are created only from within ShapeDefault or this class.
                 */
                private Builder() {
                    maybeForceBuilderInitialization();
                }


                /**
                 * Reflective add handled by the base class; the override only narrows the return
                 * type so calls can be chained.
                 */
                @Override
                public ShapeDefault.Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                    return (ShapeDefault.Builder) super.addRepeatedField(fieldDescriptor, obj);
                }

                /**
                 * Builds without the check first, then throws the uninitialized-message exception
                 * if any nested fill or stroke fails isInitialized. The partial message is
                 * discarded in that case.
                 */
                @Override
                public ShapeDefault build() {
                    ShapeDefault buildPartial = buildPartial();
                    if (buildPartial.isInitialized()) {
                        return buildPartial;
                    }
                    throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
                }

                /**
                 * Creates the message and copies each single field only when its presence bit is
                 * set, taking the value from the field builder if one exists. The lists are then
                 * shared with the message. For example, if bitField0_ is 21 (bits 1, 4 and 16),
                 * fill and stroke are copied and dim is not. The message mask becomes 5, strokes_
                 * is wrapped, and this Builder's mask drops to 5.
                 */
                @Override
                public ShapeDefault buildPartial() {
                    ShapeDefault shapeDefault = new ShapeDefault(this);
                    int fromBitField0_ = this.bitField0_;
                    int toBitField0_;
                    if ((fromBitField0_ & 1) != 0) {
                        SingleFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> singleFieldBuilderV3 = this.fillBuilder_;
                        if (singleFieldBuilderV3 == null) {
                            shapeDefault.fill_ = this.fill_;
                        } else {
                            shapeDefault.fill_ = singleFieldBuilderV3.build();
                        }
                        // Starts the message mask from the fill bit alone; dim and stroke are then
                        // ORed in.
                        toBitField0_ = 1;
                    } else {
                        toBitField0_ = 0;
                    }
                    if ((fromBitField0_ & 2) != 0) {
                        SingleFieldBuilderV3<DimensionProtos.Dimension, DimensionProtos.Dimension.Builder, DimensionProtos.DimensionOrBuilder> singleFieldBuilderV32 = this.dimBuilder_;
                        if (singleFieldBuilderV32 == null) {
                            shapeDefault.dim_ = this.dim_;
                        } else {
                            shapeDefault.dim_ = singleFieldBuilderV32.build();
                        }
                        toBitField0_ |= 2;
                    }
                    if ((fromBitField0_ & 4) != 0) {
                        SingleFieldBuilderV3<StrokeProtos.Stroke, StrokeProtos.Stroke.Builder, StrokeProtos.StrokeOrBuilder> singleFieldBuilderV33 = this.strokeBuilder_;
                        if (singleFieldBuilderV33 == null) {
                            shapeDefault.stroke_ = this.stroke_;
                        } else {
                            shapeDefault.stroke_ = singleFieldBuilderV33.build();
                        }
                        toBitField0_ |= 4;
                    }
                    RepeatedFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> repeatedFieldBuilderV3 = this.fillsBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        // Wraps the owned list and clears bit 8 (-9 is every bit except 8). The
                        // built message and this Builder then share one unmodifiable list, so the
                        // next edit here calls ensureFillsIsMutable again.
                        if ((this.bitField0_ & 8) != 0) {
                            this.fills_ = Collections.unmodifiableList(this.fills_);
                            this.bitField0_ &= -9;
                        }
                        shapeDefault.fills_ = this.fills_;
                    } else {
                        shapeDefault.fills_ = repeatedFieldBuilderV3.build();
                    }
                    RepeatedFieldBuilderV3<StrokeProtos.Stroke, StrokeProtos.Stroke.Builder, StrokeProtos.StrokeOrBuilder> repeatedFieldBuilderV32 = this.strokesBuilder_;
                    if (repeatedFieldBuilderV32 == null) {
                        // Same hand-off for strokes; -17 clears only ownership bit 16.
                        if ((this.bitField0_ & 16) != 0) {
                            this.strokes_ = Collections.unmodifiableList(this.strokes_);
                            this.bitField0_ &= -17;
                        }
                        shapeDefault.strokes_ = this.strokes_;
                    } else {
                        shapeDefault.strokes_ = repeatedFieldBuilderV32.build();
                    }
                    // Only bits 1, 2 and 4 can reach the message, because toBitField0_ was built
                    // from those three checks alone.
                    shapeDefault.bitField0_ = toBitField0_;
                    // Notifies the base builder that a message was produced from its current
                    // state.
                    onBuilt();
                    return shapeDefault;
                }

                /**
                 * Reflective clear done by the base class through the accessor table; the override
                 * only narrows the return type.
                 */
                @Override
                public ShapeDefault.Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                    return (ShapeDefault.Builder) super.clearField(fieldDescriptor);
                }

                /**
                 * Returns the shared empty ShapeDefault, the same instance the message class
                 * exposes.
                 */
                @Override
                public ShapeDefault getDefaultInstanceForType() {
                    return ShapeDefault.getDefaultInstance();
                }

                /**
                 * Reflective set through the accessor table; the return type is narrowed for
                 * chaining.
                 */
                @Override
                public ShapeDefault.Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                    return (ShapeDefault.Builder) super.setField(fieldDescriptor, obj);
                }

                /**
                 * Reflective replace of one repeated element at index, delegated to the base
                 * class.
                 */
                @Override
                public ShapeDefault.Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
                    return (ShapeDefault.Builder) super.setRepeatedField(fieldDescriptor, index, obj);
                }

                /**
                 * Replaces the unknown-field set through the base class; the return type is
                 * narrowed for chaining.
                 */
                @Override
                public final ShapeDefault.Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return (ShapeDefault.Builder) super.setUnknownFields(unknownFieldSet);
                }
            }
        }
    }
}
