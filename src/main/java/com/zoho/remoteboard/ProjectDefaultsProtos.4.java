/*
 * Defines a protobuf message, ConnectorDefault, nested in ProjectDefaults, that holds a repeated
 * list of strokes and an optional shape geometry. Encoded bytes enter through the static parseFrom
 * methods, which pass the stream to a shared PARSER; the parser runs the private streaming
 * constructor, which reads tags until the input ends and then freezes the stroke list. In memory,
 * instances are built through the nested Builder. The Builder keeps each field either as a plain
 * value or, once a nested builder is requested, inside a field builder object. Its buildPartial
 * method converts the Builder's presence bits into the message's bits, and descriptors come from
 * static fields of the outer class.
 */
package com.zoho.remoteboard;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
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
import com.zoho.shapes.ShapeGeometryProtos;
import com.zoho.shapes.StrokeProtos;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the ConnectorDefault descriptor and its field accessor table as static fields, which the
 * Builder reads through getDescriptor, getDescriptorForType and internalGetFieldAccessorTable.
 */
public final class ProjectDefaultsProtos {
    private static final Descriptors.Descriptor internal_static_com_zoho_remoteboard_ProjectDefaults_ConnectorDefault_descriptor;
    /**
     * internalGetFieldAccessorTable prepares this table before handing it out.
     */
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_remoteboard_ProjectDefaults_ConnectorDefault_fieldAccessorTable;

    public static final class ProjectDefaults extends GeneratedMessageV3 implements ProjectDefaultsOrBuilder {
        /**
         * Each call builds a new ProjectDefaults through a constructor that reads from a coded
         * stream and an extension registry.
         */
        private static final Parser<ProjectDefaults> PARSER = new AbstractParser<ProjectDefaults>() {
            public ProjectDefaults parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ProjectDefaults(input, extensionRegistry);
            }
        };
        private int bitField0_;

        public static final class ConnectorDefault extends GeneratedMessageV3 implements ConnectorDefaultOrBuilder {
            /**
             * Shared by the parseFrom overloads; each parse creates a fresh message through the
             * streaming constructor below.
             */
            private static final Parser<ConnectorDefault> PARSER = new AbstractParser<ConnectorDefault>() {
                public ConnectorDefault parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new ConnectorDefault(input, extensionRegistry);
                }
            };
            /**
             * Filled in wire order by the streaming constructor, which swaps in a new ArrayList
             * when it meets the first field-1 record of a parse.
             */
            private List<StrokeProtos.Stroke> strokes_;
            /**
             * Meaningful only when bit value 1 of bitField0_ is set, either by parsing or by
             * buildPartial.
             */
            private ShapeGeometryProtos.ShapeGeometry geom_;
            /**
             * Bit value 1 records that geom_ was present; strokes need no bit here because the
             * message never changes its list.
             */
            private int bitField0_;

            /**
             * Reads one encoded message. The registry must be non-null. The loop ends on tag 0,
             * which marks the end of input, or when parseUnknownField returns false.
             */
            private ConnectorDefault(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                this();
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                } else {
                    // Collects fields with unrecognised tags so they are kept with the message.
                    com.google.protobuf.UnknownFieldSet.Builder unknownFields = UnknownFieldSet.Builder._access$000();
                    boolean done = false;
                    // Local flag, separate from bitField0_: bit 1 means that during this parse
                    // strokes_ was replaced by a private ArrayList, which must be frozen in
                    // finally.
                    int mutable_bitField0_ = 0;

                    try {
                        while(!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1 with wire type 2, that is (1 << 3) | 2. Each
                                // occurrence appends one length-delimited stroke, so strokes keep
                                // the order in which they were written.
                                case 10:
                                    // The list is allocated once per parse, on the first stroke.
                                    if ((mutable_bitField0_ & 1) == 0) {
                                        this.strokes_ = new ArrayList();
                                        mutable_bitField0_ |= 1;
                                    }

                                    this.strokes_.add((StrokeProtos.Stroke)input.readMessage(StrokeProtos.Stroke.PARSER, extensionRegistry));
                                    break;
                                // Tag 18 is field 2 with wire type 2, that is (2 << 3) | 2: the
                                // geometry sub-message.
                                case 18:
                                    com.zoho.shapes.ShapeGeometryProtos.ShapeGeometry.Builder subBuilder = null;
                                    // If a geometry was already read, a repeated field 2 is merged
                                    // into the earlier value rather than replacing it, which is
                                    // how protobuf treats a singular message field that appears
                                    // more than once.
                                    if ((this.bitField0_ & 1) != 0) {
                                        subBuilder = this.geom_.toBuilder();
                                    }

                                    this.geom_ = (ShapeGeometryProtos.ShapeGeometry)input.readMessage(ShapeGeometryProtos.ShapeGeometry.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.geom_);
                                        this.geom_ = subBuilder.buildPartial();
                                    }

                                    // Marks geom_ present. Bit value 1 here corresponds to bit
                                    // value 2 in the Builder.
                                    this.bitField0_ |= 1;
                                    break;
                                default:
                                    // Unknown tags are stored in unknownFields; a false return
                                    // stops the loop.
                                    if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                        done = true;
                                    }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled message so callers can see what was read
                        // before the failure.
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e) {
                        // Other I/O failures are wrapped so that callers see one exception type,
                        // also carrying the partial message.
                        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                        wrapped.unfinishedMessage = this;
                        throw wrapped;
                    } finally {
                        // Runs on success and on failure, so a partial message attached to an
                        // exception also has a frozen stroke list and its unknown fields set.
                        if ((mutable_bitField0_ & 1) != 0) {
                            this.strokes_ = Collections.unmodifiableList(this.strokes_);
                        }

                        this.unknownFields = unknownFields.build_2();
                        this.makeExtensionsImmutable();
                    }

                }
            }
            /**
             * Each parseFrom overload delegates to PARSER through parseWithIOException and
             * declares IOException, which covers both malformed data and stream failures.
             */
            public static ConnectorDefault parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (ConnectorDefault) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public static ConnectorDefault parseFrom(CodedInputStream input) throws IOException {
                return (ConnectorDefault)GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static ConnectorDefault parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (ConnectorDefault)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }
            /**
             * Mutable counterpart of ConnectorDefault. Here bit 1 of bitField0_ means strokes_ is
             * a private mutable copy, and bit 2 means a geometry is set. Each field lives in its
             * plain field or in its field builder, not both, because creating the field builder
             * sets the plain field to null.
             */
            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ConnectorDefaultOrBuilder {
                private int bitField0_;
                private List<StrokeProtos.Stroke> strokes_;
                /**
                 * Null until getStrokesFieldBuilder runs; after that every strokes method goes
                 * through it and strokes_ stays null.
                 */
                private RepeatedFieldBuilderV3<StrokeProtos.Stroke, StrokeProtos.Stroke.Builder, StrokeProtos.StrokeOrBuilder> strokesBuilder_;
                private ShapeGeometryProtos.ShapeGeometry geom_;
                /**
                 * Null until getGeomFieldBuilder runs; after that geom_ stays null and the value
                 * lives here.
                 */
                private SingleFieldBuilderV3<ShapeGeometryProtos.ShapeGeometry, ShapeGeometryProtos.ShapeGeometry.Builder, ShapeGeometryProtos.ShapeGeometryOrBuilder> geomBuilder_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return internal_static_com_zoho_remoteboard_ProjectDefaults_ConnectorDefault_descriptor;
                }

                /**
                 * Sets up accessors for both the message class and the Builder class before
                 * returning the table, so reflective calls such as setField can use it.
                 */
                public FieldAccessorTable internalGetFieldAccessorTable() {
                    FieldAccessorTable table = internal_static_com_zoho_remoteboard_ProjectDefaults_ConnectorDefault_fieldAccessorTable;
                    table.ensureFieldAccessorsInitialized(ProjectDefaultsProtos.ProjectDefaults.ConnectorDefault.class, ProjectDefaultsProtos.ProjectDefaults.ConnectorDefault.Builder.class);
                    return table;
                }

                /**
                 * Starts with the shared empty list and bit 1 clear, so the first edit makes a
                 * copy through ensureStrokesIsMutable.
                 */
                private Builder() {
                    this.strokes_ = Collections.emptyList();
                    this.maybeForceBuilderInitialization();
                }

                /**
                 * When GeneratedMessageV3.alwaysUseFieldBuilders is set, both field builders are
                 * created up front and all access goes through them.
                 */
                private void maybeForceBuilderInitialization() {
                    if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                        this.getStrokesFieldBuilder();
                        this.getGeomFieldBuilder();
                    }

                }

                public Descriptors.Descriptor getDescriptorForType() {
                    return internal_static_com_zoho_remoteboard_ProjectDefaults_ConnectorDefault_descriptor;
                }

                public MessageLite getDefaultInstanceForType() {
                    return this.getDefaultInstanceForType_2();
                }

                public ConnectorDefault getDefaultInstanceForType_2() {
                    return ProjectDefaultsProtos.ProjectDefaults.ConnectorDefault.getDefaultInstance();
                }

                /**
                 * These three return the same objects as build, buildPartial and clear, typed as
                 * the MessageLite interfaces.
                 */
                public MessageLite build_2() {
                    return this.build();
                }

                public MessageLite buildPartial_2() {
                    return this.buildPartial();
                }

                public MessageLite.Builder clear_2() {
                    return this.clear();
                }

                /**
                 * Throws if isInitialized on the result is false; buildPartial alone skips that
                 * check.
                 */
                public ConnectorDefault build() {
                    ConnectorDefault result = this.buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    } else {
                        return result;
                    }
                }

                /**
                 * Copies the current state into a new message. Example: with bitField0_ = 3
                 * (mutable strokes and a geometry set), strokes_ is frozen, the Builder's
                 * bitField0_ becomes 2, and result.bitField0_ becomes 1, because geometry is bit
                 * value 2 here but 1 in the message.
                 */
                public ConnectorDefault buildPartial() {
                    ProjectDefaultsProtos.ProjectDefaults.ConnectorDefault result = new ProjectDefaultsProtos.ProjectDefaults.ConnectorDefault(this);
                    // The geometry test below reads this copy.
                    int from_bitField0_ = this.bitField0_;
                    if (this.strokesBuilder_ == null) {
                        // Freezing the list and clearing bit 1 (-2 is ~1) lets the message and the
                        // Builder share it; the next edit through the Builder copies it first.
                        if ((this.bitField0_ & 1) != 0) {
                            this.strokes_ = Collections.unmodifiableList(this.strokes_);
                            this.bitField0_ &= -2;
                        }

                        result.strokes_ = this.strokes_;
                    } else {
                        result.strokes_ = this.strokesBuilder_.build();
                    }

                    int to_bitField0_ = 0;
                    if ((from_bitField0_ & 2) != 0) {
                        // Geometry is copied only if bit 2 was set; otherwise result.geom_ is not
                        // assigned and bit 1 stays clear.
                        if (this.geomBuilder_ == null) {
                            result.geom_ = this.geom_;
                        } else {
                            result.geom_ = (ShapeGeometryProtos.ShapeGeometry)this.geomBuilder_.build();
                        }

                        to_bitField0_ |= 1;
                    }

                    result.bitField0_ = to_bitField0_;
                    this.onBuilt();
                    return result;
                }

                /**
                 * These overrides only narrow the return type to Builder so calls can be chained.
                 */
                public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                    return (Builder)super.setField(field, value);
                }

                public Builder clearField(Descriptors.FieldDescriptor field) {
                    return (Builder)super.clearField(field);
                }

                public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                    return (Builder)super.clearOneof(oneof);
                }

                public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                    return (Builder)super.setRepeatedField(field, index, value);
                }

                public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                    return (Builder)super.addRepeatedField(field, value);
                }

                /**
                 * Only the strokes are checked and the geometry is not consulted, so a Builder
                 * with no strokes always reports true.
                 */
                public final boolean isInitialized() {
                    for(int i = 0; i < this.getStrokesCount(); ++i) {
                        if (!this.getStrokes(i).isInitialized()) {
                            return false;
                        }
                    }

                    return true;
                }

                /**
                 * Copy on first write. While bit 1 is clear, strokes_ may be the shared empty list
                 * or a list already handed to a built message, so it is replaced by a private
                 * ArrayList before any change.
                 */
                private void ensureStrokesIsMutable() {
                    if ((this.bitField0_ & 1) == 0) {
                        this.strokes_ = new ArrayList(this.strokes_);
                        this.bitField0_ |= 1;
                    }

                }

                /**
                 * On the plain-list path this returns a read-only view, so changes must go through
                 * methods that call onChanged.
                 */
                public List<StrokeProtos.Stroke> getStrokesList() {
                    if (this.strokesBuilder_ == null) {
                        return Collections.unmodifiableList(this.strokes_);
                    } else {
                        return this.strokesBuilder_.getMessageList();
                    }
                }

                public int getStrokesCount() {
                    return this.strokesBuilder_ == null ? this.strokes_.size() : this.strokesBuilder_.messages.size();
                }

                /**
                 * An out-of-range index throws from the underlying list or from the field builder.
                 */
                public StrokeProtos.Stroke getStrokes(int index) {
                    return this.strokesBuilder_ == null ? (StrokeProtos.Stroke)this.strokes_.get(index) : (StrokeProtos.Stroke)this.strokesBuilder_.getMessage(index, false);
                }

                /**
                 * Null is rejected on the plain-list path; with a field builder, the value goes
                 * straight to setMessage.
                 */
                public Builder setStrokes(int index, StrokeProtos.Stroke value) {
                    if (this.strokesBuilder_ == null) {
                        if (value == null) {
                            throw new NullPointerException();
                        }

                        this.ensureStrokesIsMutable();
                        this.strokes_.set(index, value);
                        this.onChanged();
                    } else {
                        this.strokesBuilder_.setMessage(index, value);
                    }

                    return this;
                }

                public Builder addStrokes(StrokeProtos.Stroke value) {
                    if (this.strokesBuilder_ == null) {
                        if (value == null) {
                            throw new NullPointerException();
                        }

                        this.ensureStrokesIsMutable();
                        this.strokes_.add(value);
                        this.onChanged();
                    } else {
                        this.strokesBuilder_.addMessage(value);
                    }

                    return this;
                }

                /**
                 * Makes the private copy first, then appends the whole batch, so onChanged fires
                 * once per call.
                 */
                public Builder addAllStrokes(Iterable<? extends StrokeProtos.Stroke> values) {
                    if (this.strokesBuilder_ == null) {
                        this.ensureStrokesIsMutable();
                        AbstractMessageLite.Builder.addAll(values, this.strokes_);
                        this.onChanged();
                    } else {
                        this.strokesBuilder_.addAllMessages$1(values);
                    }

                    return this;
                }

                /**
                 * Resets to the shared empty list and clears bit 1, so the next add copies again;
                 * with a field builder, that builder is emptied instead.
                 */
                public Builder clearStrokes() {
                    if (this.strokesBuilder_ == null) {
                        this.strokes_ = Collections.emptyList();
                        this.bitField0_ &= -2;
                        this.onChanged();
                    } else {
                        this.strokesBuilder_.clear();
                    }

                    return this;
                }

                /**
                 * Removing a stroke shifts the later strokes down by one.
                 */
                public Builder removeStrokes(int index) {
                    if (this.strokesBuilder_ == null) {
                        this.ensureStrokesIsMutable();
                        this.strokes_.remove(index);
                        this.onChanged();
                    } else {
                        this.strokesBuilder_.remove(index);
                    }

                    return this;
                }

                /**
                 * Asking for a stroke builder switches the field to its field builder for good,
                 * because strokesBuilder_ is never set back to null.
                 */
                public StrokeProtos.Stroke.Builder getStrokesBuilder(int index) {
                    return (StrokeProtos.Stroke.Builder)this.getStrokesFieldBuilder().getBuilder(index);
                }

                public StrokeProtos.StrokeOrBuilder getStrokesOrBuilder(int index) {
                    return this.strokesBuilder_ == null ? (StrokeProtos.StrokeOrBuilder)this.strokes_.get(index) : (StrokeProtos.StrokeOrBuilder)this.strokesBuilder_.getMessageOrBuilder(index);
                }

                public List<? extends StrokeProtos.StrokeOrBuilder> getStrokesOrBuilderList() {
                    return this.strokesBuilder_ != null ? this.strokesBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.strokes_);
                }

                /**
                 * Appends a default stroke and returns its builder; edits made to it appear in
                 * later builds.
                 */
                public StrokeProtos.Stroke.Builder addStrokesBuilder() {
                    return (StrokeProtos.Stroke.Builder)this.getStrokesFieldBuilder().addBuilder(StrokeProtos.Stroke.getDefaultInstance());
                }

                public StrokeProtos.Stroke.Builder addStrokesBuilder(int index) {
                    return (StrokeProtos.Stroke.Builder)this.getStrokesFieldBuilder().addBuilder(index, StrokeProtos.Stroke.getDefaultInstance());
                }

                public List<StrokeProtos.Stroke.Builder> getStrokesBuilderList() {
                    return this.getStrokesFieldBuilder().getBuilderList();
                }

                /**
                 * Moves the list into a new RepeatedFieldBuilderV3. It passes bit 1 so the field
                 * builder knows whether the list is already a private copy, the parent for change
                 * notices, and the current clean state.
                 */
                private RepeatedFieldBuilderV3<StrokeProtos.Stroke, StrokeProtos.Stroke.Builder, StrokeProtos.StrokeOrBuilder> getStrokesFieldBuilder() {
                    if (this.strokesBuilder_ == null) {
                        this.strokesBuilder_ = new RepeatedFieldBuilderV3(this.strokes_, (this.bitField0_ & 1) != 0, this.getParentForChildren(), this.isClean());
                        this.strokes_ = null;
                    }

                    return this.strokesBuilder_;
                }

                /**
                 * Presence depends on bit 2 alone, so after getGeomBuilder this returns true even
                 * if nothing was edited.
                 */
                public boolean hasGeom() {
                    return (this.bitField0_ & 2) != 0;
                }

                /**
                 * Never returns null: an unset plain field falls back to the default instance.
                 */
                public ShapeGeometryProtos.ShapeGeometry getGeom() {
                    if (this.geomBuilder_ == null) {
                        return this.geom_ == null ? ShapeGeometryProtos.ShapeGeometry.getDefaultInstance() : this.geom_;
                    } else {
                        return (ShapeGeometryProtos.ShapeGeometry)this.geomBuilder_.getMessage$1();
                    }
                }

                /**
                 * Rejects null on the plain path; on either path bit 2 is set afterwards.
                 */
                public Builder setGeom(ShapeGeometryProtos.ShapeGeometry value) {
                    if (this.geomBuilder_ == null) {
                        if (value == null) {
                            throw new NullPointerException();
                        }

                        this.geom_ = value;
                        this.onChanged();
                    } else {
                        this.geomBuilder_.setMessage(value);
                    }

                    this.bitField0_ |= 2;
                    return this;
                }

                /**
                 * Merges field by field into an existing geometry that is set and is not the
                 * default instance; otherwise the value simply replaces it. Example: with no
                 * geometry set, mergeGeom(g) leaves geom_ equal to g.
                 */
                public Builder mergeGeom(ShapeGeometryProtos.ShapeGeometry value) {
                    if (this.geomBuilder_ == null) {
                        if ((this.bitField0_ & 2) != 0 && this.geom_ != null && this.geom_ != ShapeGeometryProtos.ShapeGeometry.getDefaultInstance()) {
                            this.geom_ = ShapeGeometryProtos.ShapeGeometry.newBuilder(this.geom_).mergeFrom(value).buildPartial();
                        } else {
                            this.geom_ = value;
                        }

                        this.onChanged();
                    } else {
                        this.geomBuilder_.mergeFrom(value);
                    }

                    this.bitField0_ |= 2;
                    return this;
                }

                /**
                 * Drops the value and clears bit 2 (-3 is ~2), leaving bit 1 and the strokes
                 * untouched.
                 */
                public Builder clearGeom() {
                    if (this.geomBuilder_ == null) {
                        this.geom_ = null;
                        this.onChanged();
                    } else {
                        this.geomBuilder_.clear$2();
                    }

                    this.bitField0_ &= -3;
                    return this;
                }

                /**
                 * Marks the geometry present before returning the nested builder, so a later build
                 * includes it even if it was left unchanged.
                 */
                public com.zoho.shapes.ShapeGeometryProtos.ShapeGeometry.Builder getGeomBuilder() {
                    this.bitField0_ |= 2;
                    this.onChanged();
                    return (com.zoho.shapes.ShapeGeometryProtos.ShapeGeometry.Builder)this.getGeomFieldBuilder().getBuilder();
                }

                /**
                 * Like getGeom, falls back to the default instance when nothing is set and no
                 * field builder exists.
                 */
                public ShapeGeometryProtos.ShapeGeometryOrBuilder getGeomOrBuilder() {
                    if (this.geomBuilder_ != null) {
                        return (ShapeGeometryProtos.ShapeGeometryOrBuilder)this.geomBuilder_.getMessageOrBuilder();
                    } else {
                        return this.geom_ == null ? ShapeGeometryProtos.ShapeGeometry.getDefaultInstance() : this.geom_;
                    }
                }

                /**
                 * Seeds the field builder with getGeom, which is the default instance when nothing
                 * was set, then nulls geom_ so that only the field builder holds the value.
                 */
                private SingleFieldBuilderV3<ShapeGeometryProtos.ShapeGeometry, com.zoho.shapes.ShapeGeometryProtos.ShapeGeometry.Builder, ShapeGeometryProtos.ShapeGeometryOrBuilder> getGeomFieldBuilder() {
                    if (this.geomBuilder_ == null) {
                        this.geomBuilder_ = new SingleFieldBuilderV3(this.getGeom(), this.getParentForChildren(), this.isClean());
                        this.geom_ = null;
                    }

                    return this.geomBuilder_;
                }

                /**
                 * Narrows the return type to Builder for chaining.
                 */
                public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                    return (Builder)super.setUnknownFields(unknownFields);
                }
            }
        }
    }
}
