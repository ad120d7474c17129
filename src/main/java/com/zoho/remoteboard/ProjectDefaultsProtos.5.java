/*
 * Defines protocol buffer messages for project defaults: a connector default with an optional
 * shape geometry and a repeated list of strokes, and a text default with optional font, fill,
 * dimension and a float size. Each message records which fields are present in a bitField0_
 * integer, and TextDefault's serialization, size, equality and hashing read that mask so unset
 * fields are skipped. Messages are built through nested Builder classes, which either copy fields
 * from another message or parse a stream and merge the result. Parsing goes through each class's
 * static PARSER, and reflection goes through the descriptor and accessor table held by the outer
 * class.
 */
package com.zoho.remoteboard;

import androidx.transition.ArcMotion$$ExternalSyntheticOutline0;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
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
import com.zoho.shapes.FontProtos;
import com.zoho.shapes.ShapeGeometryProtos;
import com.zoho.shapes.StrokeProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ProjectDefaultsProtos {
    /**
     * Descriptor for the TextDefault message type; getDescriptor returns it and it feeds into
     * TextDefault.hashCode.
     */
    private static final Descriptors.Descriptor internal_static_com_zoho_remoteboard_ProjectDefaults_TextDefault_descriptor;
    /**
     * Reflection accessor table for TextDefault, bound to the message and builder classes lazily
     * in internalGetFieldAccessorTable.
     */
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_remoteboard_ProjectDefaults_TextDefault_fieldAccessorTable;

    public static final class ProjectDefaults extends GeneratedMessageV3 implements ProjectDefaultsOrBuilder {
        private static final ProjectDefaults DEFAULT_INSTANCE = new ProjectDefaults();
        /**
         * Shared parser instance; parsePartialFrom builds a message straight from the stream
         * without checking required-field initialization.
         */
        private static final Parser<ProjectDefaults> PARSER = new AbstractParser<ProjectDefaults>() {
            @Override
            public ProjectDefaults parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ProjectDefaults(input, extensionRegistry);
            }
        };
        /**
         * Memo for isInitialized: -1 means not yet computed, 0 means false, 1 means true.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Presence mask for this message's optional fields, one bit per field.
         */
        private int bitField0_;

        /**
         * Connector default message: a repeated stroke list plus an optional geometry whose
         * presence is tracked in bitField0_.
         */
        public static final class ConnectorDefault extends GeneratedMessageV3 implements ConnectorDefaultOrBuilder {
            private static final Parser<ConnectorDefault> PARSER = new AbstractParser<ConnectorDefault>() {
                @Override
                public ConnectorDefault parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new ConnectorDefault(input, extensionRegistry);
                }
            };
            /**
             * Stays null when geometry is absent; presence is read from bitField0_, not from this
             * reference.
             */
            private ShapeGeometryProtos.ShapeGeometry geom_;
            private List<StrokeProtos.Stroke> strokes_;
            private int bitField0_;

            /**
             * Accumulates ConnectorDefault fields. Each field lives either in a plain value
             * (strokes_, geom_) or in a nested field builder (strokesBuilder_, geomBuilder_), and
             * every mutator checks which one is active before writing.
             */
            public static final class Builder extends GeneratedMessageV3.Builder<ConnectorDefault.Builder> implements ConnectorDefaultOrBuilder {
                /**
                 * Bit 1 concerns the strokes_ list and bit 2 marks geometry as set; both are
                 * cleared by clear.
                 */
                private int bitField0_;
                private RepeatedFieldBuilderV3<StrokeProtos.Stroke, StrokeProtos.Stroke.Builder, StrokeProtos.StrokeOrBuilder> strokesBuilder_;
                /**
                 * Starts as the immutable empty list, so the first write must go through
                 * ensureStrokesIsMutable before adding.
                 */
                private List<StrokeProtos.Stroke> strokes_ = Collections.emptyList();
                private SingleFieldBuilderV3<ShapeGeometryProtos.ShapeGeometry, ShapeGeometryProtos.ShapeGeometry.Builder, ShapeGeometryProtos.ShapeGeometryOrBuilder> geomBuilder_;
                private ShapeGeometryProtos.ShapeGeometry geom_;

                public final ConnectorDefault.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                    return (ConnectorDefault.Builder)super.mergeUnknownFields(unknownFields);
                }

                /**
                 * Resets both fields through whichever storage is active, then clears bits 1 and 2
                 * so hasGeom reads false afterwards.
                 */
                public ConnectorDefault.Builder clear() {
                    super.clear();
                    if (this.strokesBuilder_ == null) {
                        this.strokes_ = Collections.emptyList();
                        this.bitField0_ &= -2;
                    } else {
                        this.strokesBuilder_.clear();
                    }
                    if (this.geomBuilder_ == null) {
                        this.geom_ = null;
                    } else {
                        this.geomBuilder_.clear$2();
                    }
                    // Masking with -3 clears bit 2, the geometry presence bit, whether or not a
                    // geometry builder exists.
                    this.bitField0_ &= -3;
                    return this;
                }

                private Builder(GeneratedMessageV3.BuilderParent parent) {
                    super(parent);
                    // Called after the parent is attached so any field builders that get created
                    // can report changes to it.
                    this.maybeForceBuilderInitialization();
                }

                /**
                 * Inserts a stroke at the given position, shifting later strokes up; index must
                 * lie between 0 and the current count. The null check is only done on the
                 * plain-list path.
                 */
                public ConnectorDefault.Builder addStrokes(int index, StrokeProtos.Stroke value) {
                    if (this.strokesBuilder_ == null) {
                        if (value == null) {
                            throw new NullPointerException();
                        }

                        // The list may be the shared empty list or one adopted from another
                        // message, so it is made private and writable before insertion.
                        this.ensureStrokesIsMutable();
                        this.strokes_.add(index, value);
                        // Notifies the parent builder that this builder changed; the field-builder
                        // path leaves that to the field builder.
                        this.onChanged();
                    } else {
                        this.strokesBuilder_.addMessage(index, value);
                    }

                    return this;
                }

                public ConnectorDefault.Builder clone() {
                    return (ConnectorDefault.Builder)super.clone();
                }

                /**
                 * Dispatches to the typed merge when the argument is a ConnectorDefault; any other
                 * message falls back to the generic reflective merge.
                 */
                public ConnectorDefault.Builder mergeFrom(Message other) {
                    if (other instanceof ConnectorDefault) {
                        return this.mergeFrom((ConnectorDefault)other);
                    } else {
                        super.mergeFrom(other);
                        return this;
                    }
                }

                /**
                 * Builds the given geometry builder immediately, so later edits to builderForValue
                 * do not reach this message, and sets bit 2 on both storage paths.
                 */
                public ConnectorDefault.Builder setGeom(ShapeGeometryProtos.ShapeGeometry.Builder builderForValue) {
                    if (this.geomBuilder_ == null) {
                        this.geom_ = builderForValue.build();
                        this.onChanged();
                    } else {
                        this.geomBuilder_.setMessage(builderForValue.build());
                    }

                    this.bitField0_ |= 2;
                    return this;
                }

                /**
                 * Replaces the stroke at an existing index with a snapshot of the builder's
                 * current state; the index must already be within the list.
                 */
                public ConnectorDefault.Builder setStrokes(int index, StrokeProtos.Stroke.Builder builderForValue) {
                    if (this.strokesBuilder_ == null) {
                        this.ensureStrokesIsMutable();
                        this.strokes_.set(index, builderForValue.build());
                        this.onChanged();
                    } else {
                        this.strokesBuilder_.setMessage(index, builderForValue.build());
                    }

                    return this;
                }

                /**
                 * Merges another connector default into this builder: strokes are appended after
                 * existing ones, geometry is merged only when the other message has it, and
                 * unknown fields are combined. Merging the default instance returns at once
                 * because it carries nothing.
                 */
                public ConnectorDefault.Builder mergeFrom(ConnectorDefault other) {
                    if (other == ConnectorDefault.getDefaultInstance()) {
                        return this;
                    } else {
                        if (this.strokesBuilder_ == null) {
                            if (!other.strokes_.isEmpty()) {
                                // When this builder has no strokes yet, the other message's list
                                // is adopted as is instead of copied, with bit 1 cleared so a
                                // later write goes through ensureStrokesIsMutable first.
                                if (this.strokes_.isEmpty()) {
                                    this.strokes_ = other.strokes_;
                                    this.bitField0_ &= -2;
                                } else {
                                    this.ensureStrokesIsMutable();
                                    // Both sides have strokes, so the other's are appended in
                                    // order; for example 2 existing plus 3 incoming gives 5
                                    // strokes.
                                    this.strokes_.addAll(other.strokes_);
                                }

                                this.onChanged();
                            }
                        } else if (!other.strokes_.isEmpty()) {
                            // An empty field builder is dropped and its parent link cut, so the
                            // other message's list can be adopted directly, as on the plain-list
                            // path.
                            if (this.strokesBuilder_.messages.isEmpty()) {
                                this.strokesBuilder_.parent = null;
                                this.strokesBuilder_ = null;
                                this.strokes_ = other.strokes_;
                                this.bitField0_ &= -2;
                                // Depending on access$4200, a fresh field builder is recreated
                                // over the adopted list; otherwise the plain list stays active.
                                this.strokesBuilder_ = ConnectorDefault.access$4200() ? this.getStrokesFieldBuilder() : null;
                            } else {
                                this.strokesBuilder_.addAllMessages$1(other.strokes_);
                            }
                        }

                        if (other.hasGeom()) {
                            // Geometry is merged field by field into any existing value rather
                            // than replacing it outright.
                            this.mergeGeom(other.getGeom());
                        }

                        this.mergeUnknownFields(other.unknownFields);
                        this.onChanged();
                        return this;
                    }
                }

                /**
                 * Appends a snapshot of the builder's current stroke at the end of the list.
                 */
                public ConnectorDefault.Builder addStrokes(StrokeProtos.Stroke.Builder builderForValue) {
                    if (this.strokesBuilder_ == null) {
                        this.ensureStrokesIsMutable();
                        this.strokes_.add(builderForValue.build());
                        this.onChanged();
                    } else {
                        this.strokesBuilder_.addMessage(builderForValue.build());
                    }

                    return this;
                }

                /**
                 * Inserts a snapshot of the builder's stroke at the given position; valid
                 * positions run from 0 to the current count.
                 */
                public ConnectorDefault.Builder addStrokes(int index, StrokeProtos.Stroke.Builder builderForValue) {
                    if (this.strokesBuilder_ == null) {
                        this.ensureStrokesIsMutable();
                        this.strokes_.add(index, builderForValue.build());
                        this.onChanged();
                    } else {
                        this.strokesBuilder_.addMessage(index, builderForValue.build());
                    }

                    return this;
                }

                /**
                 * Parses one ConnectorDefault from the stream and merges it into this builder. If
                 * parsing fails, the part read before the error is still merged by the finally
                 * block, and the error is then rethrown.
                 */
                public ConnectorDefault.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    ConnectorDefault parsedMessage = null;

                    try {
                        parsedMessage = (ConnectorDefault)ConnectorDefault.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException exception) {
                        // Recovers the partly parsed message carried by the exception so its
                        // fields are not lost.
                        parsedMessage = (ConnectorDefault)exception.unfinishedMessage;
                        // Rethrows the underlying IOException when the parse failure was caused by
                        // one, otherwise the parse exception itself.
                        throw exception.unwrapIOException();
                    } finally {
                        if (parsedMessage != null) {
                            // Runs on both success and failure; it is skipped only when nothing at
                            // all was parsed.
                            this.mergeFrom(parsedMessage);
                        }

                    }

                    return this;
                }
            }
        }

        /**
         * Read view shared by ConnectorDefault and its Builder, so callers can read strokes and
         * geometry from either without building first.
         */
        public interface ConnectorDefaultOrBuilder extends MessageOrBuilder {
            @Override
            List<String> findInitializationErrors();

            @Override
            Map<Descriptors.FieldDescriptor, Object> getAllFields();

            @Override
            Message getDefaultInstanceForType();

            @Override
            Descriptors.Descriptor getDescriptorForType();

            @Override
            Object getField(Descriptors.FieldDescriptor field);

            ShapeGeometryProtos.ShapeGeometry getGeom();

            ShapeGeometryProtos.ShapeGeometryOrBuilder getGeomOrBuilder();

            @Override
            String getInitializationErrorString();

            @Override
            Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

            @Override
            Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

            @Override
            int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

            StrokeProtos.Stroke getStrokes(int index);

            int getStrokesCount();

            List<StrokeProtos.Stroke> getStrokesList();

            StrokeProtos.StrokeOrBuilder getStrokesOrBuilder(int index);

            List<? extends StrokeProtos.StrokeOrBuilder> getStrokesOrBuilderList();

            @Override
            UnknownFieldSet getUnknownFields();

            @Override
            boolean hasField(Descriptors.FieldDescriptor field);

            boolean hasGeom();

            @Override
            boolean hasOneof(Descriptors.OneofDescriptor oneof);

            @Override
            boolean isInitialized();
        }

        /**
         * Text default message with four optional fields: font (1), fill (2), dimension (3) and a
         * float size (4). Presence bits 1, 2, 4 and 8 in bitField0_ match those fields in that
         * order.
         */
        public static final class TextDefault extends GeneratedMessageV3 implements TextDefaultOrBuilder {
            private static final long serialVersionUID = 0L;
            private int bitField0_;
            public static final int FONT_FIELD_NUMBER = 1;
            private FontProtos.Font font_;
            public static final int FILL_FIELD_NUMBER = 2;
            private FillProtos.Fill fill_;
            public static final int DIM_FIELD_NUMBER = 3;
            private DimensionProtos.Dimension dim_;
            public static final int SIZE_FIELD_NUMBER = 4;
            /**
             * Primitive float, so it holds 0.0 when unset; hasSize tells an explicit 0.0 apart
             * from absence.
             */
            private float size_;
            private byte memoizedIsInitialized = -1;
            /**
             * Shared empty instance, returned by getDefaultInstance and used as the template for
             * new builders.
             */
            private static final TextDefault DEFAULT_INSTANCE = new TextDefault();
            private static final Parser<TextDefault> PARSER = new AbstractParser<TextDefault>() {
                public TextDefault parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new TextDefault(input, extensionRegistry);
                }
            };

            private TextDefault(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
            }

            private TextDefault() {
            }

            /**
             * Exposes GeneratedMessageV3.alwaysUseFieldBuilders, which decides whether builders
             * create nested field builders eagerly.
             */
            public static boolean access$2300() {
                return GeneratedMessageV3.alwaysUseFieldBuilders;
            }

            public static TextDefault getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return ProjectDefaultsProtos.internal_static_com_zoho_remoteboard_ProjectDefaults_TextDefault_descriptor;
            }

            public static TextDefault.Builder newBuilder() {
                // The default instance's toBuilder returns a fresh empty builder without merging
                // anything.
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static TextDefault.Builder newBuilder(TextDefault prototype) {
                // Starts from an empty builder and copies every set field of the prototype into
                // it.
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            public static TextDefault parseDelimitedFrom(InputStream input) throws IOException {
                // Reads a varint length prefix first, then parses exactly that many bytes as one
                // message.
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
            }

            public static TextDefault parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }

            public static TextDefault parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static TextDefault parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static TextDefault parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static TextDefault parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static TextDefault parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static Parser<TextDefault> parser() {
                return PARSER;
            }

            @Override
            public Parser<TextDefault> getParserForType() {
                return PARSER;
            }

            @Override
            public TextDefault getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public TextDefault.Builder newBuilderForType() {
                return newBuilder();
            }

            @Override
            public TextDefault.Builder toBuilder() {
                // Skips the merge for the default instance because it has no fields to copy.
                return this == DEFAULT_INSTANCE ? new TextDefault.Builder() : new TextDefault.Builder().mergeFrom(this);
            }

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            public boolean hasFont() {
                return (this.bitField0_ & 1) != 0;
            }

            public FontProtos.Font getFont() {
                // Returns the Font default instance instead of null when no font was set, so
                // callers should use hasFont to test presence.
                return this.font_ == null ? FontProtos.Font.getDefaultInstance() : this.font_;
            }

            public FontProtos.FontOrBuilder getFontOrBuilder() {
                return this.font_ == null ? FontProtos.Font.getDefaultInstance() : this.font_;
            }

            public boolean hasFill() {
                return (this.bitField0_ & 2) != 0;
            }

            public FillProtos.Fill getFill() {
                // Returns the Fill default instance when fill is absent; hasFill is the presence
                // test.
                return this.fill_ == null ? FillProtos.Fill.getDefaultInstance() : this.fill_;
            }

            public FillProtos.FillOrBuilder getFillOrBuilder() {
                return this.fill_ == null ? FillProtos.Fill.getDefaultInstance() : this.fill_;
            }

            public boolean hasDim() {
                return (this.bitField0_ & 4) != 0;
            }

            public DimensionProtos.Dimension getDim() {
                // Returns the Dimension default instance when no dimension is set; use hasDim for
                // presence.
                return this.dim_ == null ? DimensionProtos.Dimension.getDefaultInstance() : this.dim_;
            }

            public DimensionProtos.DimensionOrBuilder getDimOrBuilder() {
                return this.dim_ == null ? DimensionProtos.Dimension.getDefaultInstance() : this.dim_;
            }

            public boolean hasSize() {
                return (this.bitField0_ & 8) != 0;
            }

            public float getSize() {
                return this.size_;
            }

            /**
             * Only the fill field is checked for nested initialization; font, dimension and size
             * never make this false. The answer is cached in memoizedIsInitialized after the first
             * call.
             */
            public final boolean isInitialized() {
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == 1) {
                    return true;
                } else if (isInitialized == 0) {
                    return false;
                } else if (this.hasFill() && !this.getFill().isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else {
                    this.memoizedIsInitialized = 1;
                    return true;
                }
            }

            /**
             * Writes fields in ascending field-number order, only those whose presence bit is set,
             * followed by any unknown fields kept from parsing.
             */
            public void writeTo(CodedOutputStream output) throws IOException {
                if ((this.bitField0_ & 1) != 0) {
                    output.writeMessage(1, this.getFont());
                }

                if ((this.bitField0_ & 2) != 0) {
                    output.writeMessage(2, this.getFill());
                }

                if ((this.bitField0_ & 4) != 0) {
                    output.writeMessage(3, this.getDim());
                }

                if ((this.bitField0_ & 8) != 0) {
                    output.writeFloat(4, this.size_);
                }

                this.unknownFields.writeTo(output);
            }

            /**
             * Computes the encoded length once and caches it in memoizedSize, where -1 means not
             * yet computed.
             */
            public int getSerializedSize() {
                int size = this.memoizedSize;
                if (size != -1) {
                    return size;
                } else {
                    if ((this.bitField0_ & 1) != 0) {
                        size = CodedOutputStream.computeMessageSize(1, this.getFont());
                    } else {
                        // Starts the running total at 0 when font is absent instead of adding to
                        // an earlier value.
                        size = 0;
                    }

                    if ((this.bitField0_ & 2) != 0) {
                        size += CodedOutputStream.computeMessageSize(2, this.getFill());
                    }

                    if ((this.bitField0_ & 4) != 0) {
                        size += CodedOutputStream.computeMessageSize(3, this.getDim());
                    }

                    if ((this.bitField0_ & 8) != 0) {
                        // Only the field number is passed because a float always takes four bytes;
                        // with its one-byte tag, field 4 adds 5 bytes whatever the value.
                        size += CodedOutputStream.computeFloatSize(4);
                    }

                    size += this.unknownFields.getSerializedSize();
                    this.memoizedSize = size;
                    return size;
                }
            }

            /**
             * Two TextDefaults are equal when they set the same fields with equal values and have
             * equal unknown fields. Any other object goes to the superclass comparison.
             */
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                } else if (!(obj instanceof TextDefault)) {
                    return super.equals(obj);
                } else {
                    TextDefault other = (TextDefault)obj;
                    if (this.hasFont() != other.hasFont()) {
                        return false;
                    } else if (this.hasFont() && !this.getFont().equals(other.getFont())) {
                        return false;
                    } else if (this.hasFill() != other.hasFill()) {
                        return false;
                    } else if (this.hasFill() && !this.getFill().equals(other.getFill())) {
                        return false;
                    } else if (this.hasDim() != other.hasDim()) {
                        return false;
                    } else if (this.hasDim() && !this.getDim().equals(other.getDim())) {
                        return false;
                    } else if (this.hasSize() != other.hasSize()) {
                        return false;
                    } else if (this.hasSize() && Float.floatToIntBits(this.getSize()) != Float.floatToIntBits(other.getSize())) {
                        return false;
                    } else {
                        return this.unknownFields.equals(other.unknownFields);
                    }
                }
            }

            /**
             * The hash is cached in memoizedHashCode, where 0 means not yet computed, so a hash
             * that really comes out as 0 is computed again on each call.
             */
            public int hashCode() {
                int hash = this.memoizedHashCode;
                if (hash != 0) {
                    return hash;
                } else {
                    // Seeds the hash with a fixed constant and the descriptor's hash, then folds
                    // in each set field's number and value hash in field order.
                    hash = 779;
                    hash += getDescriptor().hashCode();
                    if (this.hasFont()) {
                        hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 1, 53) + getFont().hashCode();
                    }

                    if (this.hasFill()) {
                        hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 2, 53) + getFill().hashCode();
                    }

                    if (this.hasDim()) {
                        hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 3, 53) + getDim().hashCode();
                    }

                    if (this.hasSize()) {
                        // Uses the float's bit pattern so the hash agrees with the bit-wise
                        // comparison in equals.
                        hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 4, 53) + Float.floatToIntBits(this.getSize());
                    }

                    // Unknown fields are folded in last, matching equals, which also compares
                    // them.
                    hash = 29 * hash + this.unknownFields.hashCode();
                    this.memoizedHashCode = hash;
                    return hash;
                }
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = ProjectDefaultsProtos.internal_static_com_zoho_remoteboard_ProjectDefaults_TextDefault_fieldAccessorTable;
                // Binds the accessors to the message and builder classes on first use; later calls
                // find them already bound.
                table.ensureFieldAccessorsInitialized(TextDefault.class, TextDefault.Builder.class);
                return table;
            }

            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
                // Supplies a new empty TextDefault when the runtime asks for a fresh instance of
                // this type.
                return new TextDefault();
            }
        }
    }
}
