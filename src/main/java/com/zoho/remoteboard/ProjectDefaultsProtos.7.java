/*
 * Defines a protocol buffer message holding default styling for a shape: an optional fill,
 * dimension and stroke, plus repeated lists of fills and strokes, nested inside a project-level
 * defaults message. Encoded bytes reach the private stream constructor through each PARSER object.
 * That constructor reads tags in a loop, records which single fields are present in bitField0_,
 * and turns the lists read-only when it finishes. The Builder keeps each field either as a plain
 * value or, once a nested field builder has been requested, inside a SingleFieldBuilderV3 or
 * RepeatedFieldBuilderV3, and its accessors check the field builder first.
 */
package com.zoho.remoteboard;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.DimensionProtos;
import com.zoho.shapes.FillProtos;
import com.zoho.shapes.StrokeProtos;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder class. Its ShapeDefault descriptor is what both Builder.getDescriptor and
 * getDescriptorForType return, so reflection over a ShapeDefault depends on that field being set.
 */
public final class ProjectDefaultsProtos {
    private static final Descriptors.Descriptor internal_static_com_zoho_remoteboard_ProjectDefaults_ShapeDefault_descriptor;

    /**
     * Top-level defaults message that ShapeDefault is nested in; its PARSER builds instances
     * through the stream constructor, just as ShapeDefault's does.
     */
    public static final class ProjectDefaults extends GeneratedMessageV3 implements ProjectDefaultsOrBuilder {
        /**
         * Shared empty instance, returned wherever a default value is needed, so it must never be
         * modified.
         */
        private static final ProjectDefaults DEFAULT_INSTANCE = new ProjectDefaults();
        /**
         * parsePartialFrom only decodes, so instances come back without an initialization check;
         * the checked parse entry points of AbstractParser build on this method.
         */
        private static final Parser<ProjectDefaults> PARSER = new AbstractParser<ProjectDefaults>() {
            @Override
            public ProjectDefaults parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite lite)
                    throws InvalidProtocolBufferException {
                return new ProjectDefaults(stream, lite);
            }
        };
        /**
         * Presence bits for the single-message fields of this message.
         */
        private int bitField0_;

        /**
         * Default styling for one shape. Each singular message field is tracked by a presence bit,
         * while the two repeated fields are plain lists.
         */
        public static final class ShapeDefault extends GeneratedMessageV3 implements ShapeDefaultOrBuilder {
            private static final ShapeDefault DEFAULT_INSTANCE = new ShapeDefault();
            private static final Parser<ShapeDefault> PARSER = new AbstractParser<ShapeDefault>() {
                @Override
                public ShapeDefault parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite lite)
                        throws InvalidProtocolBufferException {
                    return new ShapeDefault(stream, lite);
                }
            };
            /**
             * Set to an empty list by the no-arg constructor, so readers never see null. After a
             * parse that read at least one element, it holds an unmodifiable wrapper instead.
             */
            private List<FillProtos.Fill> fills_;
            private List<StrokeProtos.Stroke> strokes_;
            private StrokeProtos.Stroke stroke_;
            /**
             * Bit 1 marks fill_ present, bit 2 marks dim_ and bit 4 marks stroke_. A cleared bit
             * means the matching field may be null and is treated as absent.
             */
            private int bitField0_;
            private DimensionProtos.Dimension dim_;
            private FillProtos.Fill fill_;

            @Override
            public MessageLite getDefaultInstanceForType() {
                // Widens the typed default instance to the MessageLite return type that the
                // interface asks for.
                return getDefaultInstanceForType_2();
            }

            @Override
            public MessageLite.Builder toBuilder_2() {
                return toBuilder();
            }

            /**
             * Takes its state from a builder via the GeneratedMessageV3 constructor; all field
             * values come from the builder side.
             */
            private ShapeDefault(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
            }

            public static ShapeDefault parseDelimitedFrom(InputStream stream, ExtensionRegistryLite lite)
                    throws IOException {
                // Reads a varint length prefix first and then exactly that many bytes, so several
                // messages can sit back to back on one stream.
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream, lite);
            }

            public static ShapeDefault parseFrom(ByteString string) throws InvalidProtocolBufferException {
                return (ShapeDefault) PARSER.parseFrom(string);
            }

            @Override
            public ShapeDefault getDefaultInstanceForType_2() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public MessageLite.Builder newBuilderForType_2() {
                return newBuilderForType();
            }

            @Override
            public Builder toBuilder() {
                // The default instance has nothing to copy, so it gets a fresh empty Builder
                // without a merge. Any other instance is merged into a new Builder, which means
                // later edits to the builder never touch this message.
                return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
            }

            public static ShapeDefault parseFrom(ByteString string, ExtensionRegistryLite lite)
                    throws InvalidProtocolBufferException {
                return (ShapeDefault) PARSER.parseFrom(string, lite);
            }

            @Override
            public Builder newBuilderForType() {
                return new Builder();
            }

            /**
             * Starts both lists as the shared empty list. Only the default instance and the stream
             * constructor (through this()) use this constructor.
             */
            private ShapeDefault() {
                this.fills_ = Collections.emptyList();
                this.strokes_ = Collections.emptyList();
            }

            public static ShapeDefault parseFrom(byte[] bs) throws InvalidProtocolBufferException {
                return (ShapeDefault) PARSER.parseFrom(bs);
            }

            @Override
            public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
                // Gives the builder a parent so that edits to it can be reported up to an
                // enclosing builder.
                return new Builder(parent);
            }

            public static ShapeDefault parseFrom(byte[] bs, ExtensionRegistryLite lite)
                    throws InvalidProtocolBufferException {
                return (ShapeDefault) PARSER.parseFrom(bs, lite);
            }

            public static ShapeDefault parseFrom(InputStream stream) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, stream);
            }

            // Reads tagged fields until end of input; repeated lists are made immutable afterwards.
            private ShapeDefault(CodedInputStream stream, ExtensionRegistryLite lite)
                    throws InvalidProtocolBufferException {
                // Runs the no-arg constructor first so both lists start empty, even when the input
                // holds no repeated elements.
                this();
                // Throws NullPointerException at once if no extension registry is passed.
                lite.getClass();
                UnknownFieldSet defaultInstance = UnknownFieldSet.defaultInstance;
                // Collects fields whose tags are not handled below, so they are kept in
                // unknownFields rather than dropped.
                UnknownFieldSet.Builder unknownBuilder = UnknownFieldSet.Builder._access$000();
                int done = 0;
                // Local mutability flags for this parse. Bit 8 means fills_ has been swapped for
                // an ArrayList and bit 16 means the same for strokes_; they decide which lists
                // must be wrapped as read-only at the end.
                int mutableBitField0 = 0;
                while (done == 0) {
                    try {
                        try {
                            // A tag is the field number shifted left by three, ORed with the wire
                            // type. A tag of 0 means the input is exhausted, which ends the loop.
                            int readTag = stream.readTag();
                            if (readTag != 0) {
                                StrokeProtos.Stroke.Builder strokeSubBuilder = null;
                                DimensionProtos.Dimension.Builder dimSubBuilder = null;
                                FillProtos.Fill.Builder fillSubBuilder = null;
                                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2): the fill. If a
                                // fill was already read, the new one is merged into it instead of
                                // replacing it. So two fill entries, one setting only a colour and
                                // one setting only opacity, would end up as a single fill with
                                // both set.
                                if (readTag == 10) {
                                    if ((this.bitField0_ & 1) != 0) {
                                        fillSubBuilder = this.fill_.toBuilder();
                                    }
                                    FillProtos.Fill fill = this.fill_ = (FillProtos.Fill) stream.readMessage(FillProtos.Fill.PARSER, lite);
                                    if (fillSubBuilder != null) {
                                        fillSubBuilder.mergeFrom(fill);
                                        this.fill_ = fillSubBuilder.buildPartial();
                                    }
                                    this.bitField0_ |= 1;
                                    continue;
                                }
                                // Tag 18 is field 2 (2 << 3 | 2): the dimension. A repeated
                                // occurrence is merged into the earlier value in the same way as
                                // the fill.
                                if (readTag == 18) {
                                    if ((this.bitField0_ & 2) != 0) {
                                        dimSubBuilder = this.dim_.toBuilder();
                                    }
                                    DimensionProtos.Dimension dimension = this.dim_ = (DimensionProtos.Dimension) stream.readMessage(DimensionProtos.Dimension.parser(), lite);
                                    if (dimSubBuilder != null) {
                                        dimSubBuilder.mergeFrom(dimension);
                                        this.dim_ = dimSubBuilder.buildPartial();
                                    }
                                    this.bitField0_ |= 2;
                                    continue;
                                }
                                // Tag 26 is field 3 (3 << 3 | 2): the single stroke, merged on
                                // repeat like the fields above, and recorded in presence bit 4.
                                if (readTag == 26) {
                                    if ((this.bitField0_ & 4) != 0) {
                                        strokeSubBuilder = this.stroke_.toBuilder();
                                    }
                                    StrokeProtos.Stroke stroke = this.stroke_ = (StrokeProtos.Stroke) stream.readMessage(StrokeProtos.Stroke.PARSER, lite);
                                    if (strokeSubBuilder != null) {
                                        strokeSubBuilder.mergeFrom(stroke);
                                        this.stroke_ = strokeSubBuilder.buildPartial();
                                    }
                                    this.bitField0_ |= 4;
                                    continue;
                                }
                                // Tag 34 is field 4 (4 << 3 | 2): one element of the fills list.
                                // The ArrayList is created only on the first element, so a message
                                // with no fills keeps the shared empty list.
                                if (readTag == 34) {
                                    if ((mutableBitField0 & 8) == 0) {
                                        this.fills_ = new ArrayList<>();
                                        mutableBitField0 |= 8;
                                    }
                                    this.fills_.add((FillProtos.Fill) stream.readMessage(FillProtos.Fill.PARSER, lite));
                                    continue;
                                }
                                // Tag 42 is field 5 (5 << 3 | 2): one element of the strokes list,
                                // created lazily just like fills.
                                if (readTag == 42) {
                                    if ((mutableBitField0 & 16) == 0) {
                                        this.strokes_ = new ArrayList<>();
                                        mutableBitField0 |= 16;
                                    }
                                    this.strokes_.add((StrokeProtos.Stroke) stream.readMessage(StrokeProtos.Stroke.PARSER, lite));
                                    continue;
                                }
                                // Any other tag is kept as an unknown field. A false result, as
                                // for an end-group tag, drops through and stops parsing just as
                                // end of input does.
                                if (parseUnknownField(stream, unknownBuilder, lite, readTag)) {
                                    continue;
                                }
                            }
                            // Reached on a zero tag or when parseUnknownField declines a tag; this
                            // ends the loop.
                            done = 1;
                        } catch (InvalidProtocolBufferException e) {
                            // Attaches the partly built message to the exception, so callers can
                            // inspect what was decoded before the error.
                            e.unfinishedMessage = this;
                            throw e;
                        } catch (IOException e) {
                            // Plain I/O errors are wrapped so that callers only ever see
                            // InvalidProtocolBufferException, again carrying the unfinished
                            // message.
                            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                            wrapped.unfinishedMessage = this;
                            throw wrapped;
                        }
                    } catch (Throwable e) {
                        // On any failure, the lists are still made read-only and the unknown
                        // fields stored before rethrowing. This keeps the unfinished message
                        // attached to the exception in the same shape as a fully parsed one.
                        if ((mutableBitField0 & 8) != 0) {
                            this.fills_ = Collections.unmodifiableList(this.fills_);
                        }
                        if ((mutableBitField0 & 16) != 0) {
                            this.strokes_ = Collections.unmodifiableList(this.strokes_);
                        }
                        this.unknownFields = unknownBuilder.build_2();
                        makeExtensionsImmutable();
                        throw e;
                    }
                }
                // Normal completion does the same finalization. A list that was never filled is
                // already the immutable empty list and is left alone.
                if ((mutableBitField0 & 8) != 0) {
                    this.fills_ = Collections.unmodifiableList(this.fills_);
                }
                if ((mutableBitField0 & 16) != 0) {
                    this.strokes_ = Collections.unmodifiableList(this.strokes_);
                }
                this.unknownFields = unknownBuilder.build_2();
                makeExtensionsImmutable();
            }

            public static ShapeDefault parseFrom(InputStream stream, ExtensionRegistryLite lite) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, stream, lite);
            }

            public static ShapeDefault parseFrom(CodedInputStream stream) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, stream);
            }

            public static ShapeDefault parseFrom(CodedInputStream stream, ExtensionRegistryLite lite) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, stream, lite);
            }

            /**
             * Mutable counterpart of ShapeDefault. Each field lives either in its plain field or
             * in its lazily created field builder, never in both at once.
             */
            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ShapeDefaultOrBuilder {
                /**
                 * Bits 1, 2 and 4 mark fill, dim and stroke as present. Bit 8 means fills_ is a
                 * private ArrayList that may be changed in place, and bit 16 means the same for
                 * strokes_.
                 */
                private int bitField0_;
                /**
                 * While one of these field builders is non-null it owns the value, and the
                 * matching plain field is kept null.
                 */
                private SingleFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> fillBuilder_;
                private SingleFieldBuilderV3<DimensionProtos.Dimension, DimensionProtos.Dimension.Builder, DimensionProtos.DimensionOrBuilder> dimBuilder_;
                private SingleFieldBuilderV3<StrokeProtos.Stroke, StrokeProtos.Stroke.Builder, StrokeProtos.StrokeOrBuilder> strokeBuilder_;
                private DimensionProtos.Dimension dim_;
                private FillProtos.Fill fill_;
                private StrokeProtos.Stroke stroke_;
                /**
                 * Start out as the shared immutable empty list; ensureFillsIsMutable and
                 * ensureStrokesIsMutable copy them before the first write.
                 */
                private List<FillProtos.Fill> fills_ = Collections.emptyList();
                private List<StrokeProtos.Stroke> strokes_ = Collections.emptyList();
                private RepeatedFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> fillsBuilder_;
                private RepeatedFieldBuilderV3<StrokeProtos.Stroke, StrokeProtos.Stroke.Builder, StrokeProtos.StrokeOrBuilder> strokesBuilder_;

                private Builder() {
                }

                private Builder(GeneratedMessageV3.BuilderParent parent) {
                    super(parent);
                }

                /**
                 * Copy-on-write step. The first write copies the current list (which may be shared
                 * with a built message) into a new ArrayList and sets bit 8. Later writes skip the
                 * copy.
                 */
                private void ensureFillsIsMutable() {
                    if ((this.bitField0_ & 8) == 0) {
                        this.fills_ = new ArrayList<>(this.fills_);
                        this.bitField0_ |= 8;
                    }
                }

                /**
                 * Same copy-on-write rule for strokes_, using bit 16.
                 */
                private void ensureStrokesIsMutable() {
                    if ((this.bitField0_ & 16) == 0) {
                        this.strokes_ = new ArrayList<>(this.strokes_);
                        this.bitField0_ |= 16;
                    }
                }

                public static final Descriptors.Descriptor getDescriptor() {
                    return ProjectDefaultsProtos.internal_static_com_zoho_remoteboard_ProjectDefaults_ShapeDefault_descriptor;
                }

                /**
                 * Creates the builder on first use, seeded through getDim() so that an unset dim
                 * starts from the default instance. It then nulls dim_ so the builder is the only
                 * holder of the value.
                 */
                private SingleFieldBuilderV3<DimensionProtos.Dimension, DimensionProtos.Dimension.Builder, DimensionProtos.DimensionOrBuilder> getDimFieldBuilder() {
                    if (this.dimBuilder_ == null) {
                        this.dimBuilder_ = new SingleFieldBuilderV3<>(getDim(), getParentForChildren(), isClean());
                        this.dim_ = null;
                    }
                    return this.dimBuilder_;
                }

                /**
                 * Same hand-over for the fill: seeded with getFill(), after which fill_ is
                 * cleared.
                 */
                private SingleFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> getFillFieldBuilder() {
                    if (this.fillBuilder_ == null) {
                        this.fillBuilder_ = new SingleFieldBuilderV3<>(getFill(), getParentForChildren(), isClean());
                        this.fill_ = null;
                    }
                    return this.fillBuilder_;
                }

                private RepeatedFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> getFillsFieldBuilder() {
                    if (this.fillsBuilder_ == null) {
                        // Passes whether bit 8 is set, so the repeated builder knows whether the
                        // list is already privately owned or must be copied before change. After
                        // this, fills_ is null and every fills operation goes through
                        // fillsBuilder_.
                        this.fillsBuilder_ = new RepeatedFieldBuilderV3<>(this.fills_, (this.bitField0_ & 8) != 0, getParentForChildren(), isClean());
                        this.fills_ = null;
                    }
                    return this.fillsBuilder_;
                }

                private SingleFieldBuilderV3<StrokeProtos.Stroke, StrokeProtos.Stroke.Builder, StrokeProtos.StrokeOrBuilder> getStrokeFieldBuilder() {
                    if (this.strokeBuilder_ == null) {
                        // Seeded from stroke_, or from the Stroke default instance when no stroke
                        // is set, so the builder never wraps null.
                        this.strokeBuilder_ = new SingleFieldBuilderV3<>(this.stroke_ == null ? StrokeProtos.Stroke.getDefaultInstance() : this.stroke_, getParentForChildren(), isClean());
                        this.stroke_ = null;
                    }
                    return this.strokeBuilder_;
                }

                private RepeatedFieldBuilderV3<StrokeProtos.Stroke, StrokeProtos.Stroke.Builder, StrokeProtos.StrokeOrBuilder> getStrokesFieldBuilder() {
                    if (this.strokesBuilder_ == null) {
                        // Hands strokes_ and its ownership bit 16 to the repeated builder;
                        // strokes_ is null from then on.
                        this.strokesBuilder_ = new RepeatedFieldBuilderV3<>(this.strokes_, (this.bitField0_ & 16) != 0, getParentForChildren(), isClean());
                        this.strokes_ = null;
                    }
                    return this.strokesBuilder_;
                }

                private void maybeForceBuilderInitialization() {
                    // When the library-wide alwaysUseFieldBuilders flag is on, all five field
                    // builders are created up front instead of on demand.
                    if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                        getFillFieldBuilder();
                        getDimFieldBuilder();
                        getStrokeFieldBuilder();
                        getFillsFieldBuilder();
                        getStrokesFieldBuilder();
                    }
                }

                /**
                 * Without a repeated builder, this copies the list if it is still shared, appends
                 * every element and reports the change. Otherwise the whole batch is handed to the
                 * repeated builder.
                 */
                public Builder addAllFills(Iterable<? extends FillProtos.Fill> iterable) {
                    RepeatedFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> repeatedFieldBuilderV3 = this.fillsBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        ensureFillsIsMutable();
                        AbstractMessageLite.Builder.addAll(iterable, this.fills_);
                        onChanged();
                    } else {
                        repeatedFieldBuilderV3.addAllMessages$1(iterable);
                    }
                    return this;
                }

                /**
                 * Same two paths as addAllFills, applied to the strokes list.
                 */
                public Builder addAllStrokes(Iterable<? extends StrokeProtos.Stroke> iterable) {
                    RepeatedFieldBuilderV3<StrokeProtos.Stroke, StrokeProtos.Stroke.Builder, StrokeProtos.StrokeOrBuilder> repeatedFieldBuilderV3 = this.strokesBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        ensureStrokesIsMutable();
                        AbstractMessageLite.Builder.addAll(iterable, this.strokes_);
                        onChanged();
                    } else {
                        repeatedFieldBuilderV3.addAllMessages$1(iterable);
                    }
                    return this;
                }

                public Builder addFills(FillProtos.Fill fill) {
                    RepeatedFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> repeatedFieldBuilderV3 = this.fillsBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        // Throws NullPointerException for a null fill before the list is touched,
                        // so a failed call leaves the builder unchanged.
                        fill.getClass();
                        ensureFillsIsMutable();
                        this.fills_.add(fill);
                        onChanged();
                    } else {
                        repeatedFieldBuilderV3.addMessage(fill);
                    }
                    return this;
                }

                /**
                 * Forces the switch to the repeated field builder and appends a new element seeded
                 * from the default Fill. The returned builder stays linked, so later edits show up
                 * in this list.
                 */
                public FillProtos.Fill.Builder addFillsBuilder() {
                    return getFillsFieldBuilder().addBuilder(FillProtos.Fill.getDefaultInstance());
                }

                public Builder addStrokes(StrokeProtos.Stroke stroke) {
                    RepeatedFieldBuilderV3<StrokeProtos.Stroke, StrokeProtos.Stroke.Builder, StrokeProtos.StrokeOrBuilder> repeatedFieldBuilderV3 = this.strokesBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        // Null check for the stroke, made before ensureStrokesIsMutable so a
                        // rejected call copies nothing.
                        stroke.getClass();
                        ensureStrokesIsMutable();
                        this.strokes_.add(stroke);
                        onChanged();
                    } else {
                        repeatedFieldBuilderV3.addMessage(stroke);
                    }
                    return this;
                }

                /**
                 * Like addFillsBuilder, this moves strokes to the repeated field builder for good
                 * and returns a linked builder for a new default element.
                 */
                public StrokeProtos.Stroke.Builder addStrokesBuilder() {
                    return getStrokesFieldBuilder().addBuilder(StrokeProtos.Stroke.getDefaultInstance());
                }

                public Builder clearDim() {
                    SingleFieldBuilderV3<DimensionProtos.Dimension, DimensionProtos.Dimension.Builder, DimensionProtos.DimensionOrBuilder> singleFieldBuilderV3 = this.dimBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.dim_ = null;
                        onChanged();
                    } else {
                        singleFieldBuilderV3.clear$2();
                    }
                    // -3 is the complement of 2, so only the dim presence bit is cleared; for
                    // example, 7 becomes 5.
                    this.bitField0_ &= -3;
                    return this;
                }

                public Builder clearFill() {
                    SingleFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> singleFieldBuilderV3 = this.fillBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.fill_ = null;
                        onChanged();
                    } else {
                        singleFieldBuilderV3.clear$2();
                    }
                    // -2 is the complement of 1, clearing only the fill presence bit; for example,
                    // 7 becomes 6.
                    this.bitField0_ &= -2;
                    return this;
                }

                public Builder clearFills() {
                    RepeatedFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> repeatedFieldBuilderV3 = this.fillsBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        // Going back to the shared empty list also clears bit 8 (-9 is the
                        // complement of 8), so the next add copies the list before writing.
                        this.fills_ = Collections.emptyList();
                        this.bitField0_ &= -9;
                        onChanged();
                    } else {
                        repeatedFieldBuilderV3.clear();
                    }
                    return this;
                }

                public Builder clearStroke() {
                    SingleFieldBuilderV3<StrokeProtos.Stroke, StrokeProtos.Stroke.Builder, StrokeProtos.StrokeOrBuilder> singleFieldBuilderV3 = this.strokeBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.stroke_ = null;
                        onChanged();
                    } else {
                        singleFieldBuilderV3.clear$2();
                    }
                    // -5 is the complement of 4, clearing only the stroke presence bit; for
                    // example, 7 becomes 3.
                    this.bitField0_ &= -5;
                    return this;
                }

                public Builder clearStrokes() {
                    RepeatedFieldBuilderV3<StrokeProtos.Stroke, StrokeProtos.Stroke.Builder, StrokeProtos.StrokeOrBuilder> repeatedFieldBuilderV3 = this.strokesBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        this.strokes_ = Collections.emptyList();
                        // -17 is the complement of 16, marking strokes_ as shared again now that
                        // it is the empty list.
                        this.bitField0_ &= -17;
                        onChanged();
                    } else {
                        repeatedFieldBuilderV3.clear();
                    }
                    return this;
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return ProjectDefaultsProtos.internal_static_com_zoho_remoteboard_ProjectDefaults_ShapeDefault_descriptor;
                }

                @Override
                public DimensionProtos.Dimension getDim() {
                    SingleFieldBuilderV3<DimensionProtos.Dimension, DimensionProtos.Dimension.Builder, DimensionProtos.DimensionOrBuilder> singleFieldBuilderV3 = this.dimBuilder_;
                    if (singleFieldBuilderV3 != null) {
                        return (DimensionProtos.Dimension) singleFieldBuilderV3.getMessage$1();
                    }
                    DimensionProtos.Dimension dimension = this.dim_;
                    return dimension == null ? DimensionProtos.Dimension.getDefaultInstance() : dimension;
                }

                /**
                 * Sets presence bit 2 and reports a change before returning the nested builder.
                 * Merely asking for the builder therefore marks dim as present, even if nothing is
                 * edited.
                 */
                public DimensionProtos.Dimension.Builder getDimBuilder() {
                    this.bitField0_ |= 2;
                    onChanged();
                    return getDimFieldBuilder().getBuilder();
                }

                @Override
                public DimensionProtos.DimensionOrBuilder getDimOrBuilder() {
                    SingleFieldBuilderV3<DimensionProtos.Dimension, DimensionProtos.Dimension.Builder, DimensionProtos.DimensionOrBuilder> singleFieldBuilderV3 = this.dimBuilder_;
                    if (singleFieldBuilderV3 != null) {
                        return (DimensionProtos.DimensionOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                    }
                    DimensionProtos.Dimension dimension = this.dim_;
                    return dimension == null ? DimensionProtos.Dimension.getDefaultInstance() : dimension;
                }

                @Override
                public FillProtos.Fill getFill() {
                    SingleFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> singleFieldBuilderV3 = this.fillBuilder_;
                    if (singleFieldBuilderV3 != null) {
                        return (FillProtos.Fill) singleFieldBuilderV3.getMessage$1();
                    }
                    FillProtos.Fill fill = this.fill_;
                    return fill == null ? FillProtos.Fill.getDefaultInstance() : fill;
                }

                /**
                 * Marks the fill present (bit 1) as soon as its nested builder is requested, then
                 * hands over the linked builder.
                 */
                public FillProtos.Fill.Builder getFillBuilder() {
                    this.bitField0_ |= 1;
                    onChanged();
                    return getFillFieldBuilder().getBuilder();
                }

                @Override
                public FillProtos.FillOrBuilder getFillOrBuilder() {
                    SingleFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> singleFieldBuilderV3 = this.fillBuilder_;
                    if (singleFieldBuilderV3 != null) {
                        return (FillProtos.FillOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                    }
                    FillProtos.Fill fill = this.fill_;
                    return fill == null ? FillProtos.Fill.getDefaultInstance() : fill;
                }
            }
        }
    }
}
