package com.zoho.remoteboard;

import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.obvotec.helper.ContentUtil$$ExternalSyntheticOutline0;
import com.zoho.common.BaseMetaProtos;
import com.zoho.common.ProtoExtensionsProtos;
import com.zoho.common.ReactionProtos;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.ShapeObjectProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class FrameProtos {

    public static final class Frame extends GeneratedMessageV3 implements FrameOrBuilder {
        public static final int FRAMEDATA_FIELD_NUMBER = 7;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int META_FIELD_NUMBER = 2;
        public static final int NVOPROPS_FIELD_NUMBER = 6;
        public static final int PROPS_FIELD_NUMBER = 3;
        public static final int REACTIONS_FIELD_NUMBER = 5;
        public static final int SHAPES_FIELD_NUMBER = 4;
        private static final long serialVersionUID = 0;
        private static final Frame DEFAULT_INSTANCE = new Frame();
        private static final Parser<Frame> PARSER = new AbstractParser<Frame>() {
            public Frame parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new Frame(codedInputStream, extensionRegistryLite);
            }
        };
        private int bitField0_;
        private byte memoizedIsInitialized;
        private volatile Object id_;
        private BaseMetaProtos.BaseMeta meta_;
        private PropertiesProtos.Properties props_;
        private List<ShapeObjectProtos.ShapeObject> shapes_;
        private FrameDataProtos.FrameData frameData_;
        private NonVisualFramePropsProtos.NonVisualFrameProps nvOProps_;
        private List<ReactionProtos.Reaction> reactions_;

        private Frame(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private Frame() {
            this.memoizedIsInitialized = -1;
            this.id_ = "";
            this.shapes_ = Collections.emptyList();
            this.reactions_ = Collections.emptyList();
        }

        private Frame(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistryLite);

            boolean done = false;
            int mutable_bitField0_ = 0;

            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.Builder._access$000();
            try {
                while (!done) {

                    int tag = codedInputStream.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            String s = codedInputStream.readStringRequireUtf8();
                            this.bitField0_ |= 1;
                            this.id_ = s;
                            break;
                        case 18:
                            BaseMetaProtos.BaseMeta.Builder subbuilder = null;
                            if ((this.bitField0_ & 2) != 0) {
                                subbuilder = this.meta_.toBuilder();
                            }
                            this.meta_ = codedInputStream.readMessage(BaseMetaProtos.BaseMeta.parser(), extensionRegistryLite);
                            if (subbuilder != null) {
                                subbuilder.mergeFrom(this.meta_);
                                this.meta_ = subbuilder.buildPartial();
                            }
                            this.bitField0_ |= 2;
                            break;
                        case 26:
                            PropertiesProtos.Properties.Builder subbuilder2 = null;
                            if ((this.bitField0_ & 4) != 0) {
                                subbuilder2 = this.props_.toBuilder();
                            }
                            this.props_ = codedInputStream.readMessage(PropertiesProtos.Properties.parser(), extensionRegistryLite);
                            if (subbuilder2 != null) {
                                subbuilder2.mergeFrom(this.props_);
                                this.props_ = subbuilder2.buildPartial();
                            }
                            this.bitField0_ |= 4;
                            break;
                        case 34:
                            if ((mutable_bitField0_ & 8) == 0) {
                                this.shapes_ = new ArrayList<>();
                                mutable_bitField0_ |= 8;
                            }
                            this.shapes_.add(codedInputStream.readMessage(ShapeObjectProtos.ShapeObject.parser(), extensionRegistryLite));
                            break;
                        case 42:
                            if ((mutable_bitField0_ & 16) == 0) {
                                this.reactions_ = new ArrayList<>();
                                mutable_bitField0_ |= 16;
                            }
                            this.reactions_.add(codedInputStream.readMessage(ReactionProtos.Reaction.parser(), extensionRegistryLite));
                            break;
                        case 50:
                            NonVisualFramePropsProtos.NonVisualFrameProps.Builder subbuilder3 = null;
                            if ((this.bitField0_ & 8) != 0) {
                                subbuilder3 = this.nvOProps_.toBuilder();
                            }
                            this.nvOProps_ = codedInputStream.readMessage(NonVisualFramePropsProtos.NonVisualFrameProps.parser(), extensionRegistryLite);
                            if (subbuilder3 != null) {
                                subbuilder3.mergeFrom(this.nvOProps_);
                                this.nvOProps_ = subbuilder3.buildPartial();
                            }
                            this.bitField0_ |= 8;
                            break;
                        case 58:
                            FrameDataProtos.FrameData.Builder subbuilder4 = null;
                            if ((this.bitField0_ & 16) != 0) {
                                subbuilder4 = this.frameData_.toBuilder();
                            }
                            this.frameData_ = codedInputStream.readMessage(FrameDataProtos.FrameData.parser(), extensionRegistryLite);
                            if (subbuilder4 != null) {
                                subbuilder4.mergeFrom(this.frameData_);
                                this.frameData_ = subbuilder4.buildPartial();
                            }
                            this.bitField0_ |= 16;
                            break;
                        default:
                            if (!parseUnknownField(codedInputStream, unknownFields, extensionRegistryLite, tag)) {
                                done = true;
                                break;
                            } else break;
                    }
                }
            } catch (InvalidProtocolBufferException iOException) {
                iOException.unfinishedMessage = this;
                throw iOException;
            } catch (IOException iOException) {
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(iOException);
                wrapped.unfinishedMessage = this;
                throw wrapped;
            } finally {
                if ((mutable_bitField0_ & 8) != 0) {
                    this.shapes_ = Collections.unmodifiableList(this.shapes_);
                }
                if ((mutable_bitField0_ & 16) != 0) {
                    this.reactions_ = Collections.unmodifiableList(this.reactions_);
                }
                this.unknownFields = unknownFields.build_2();
                makeExtensionsImmutable();
            }
        }

        public static Descriptors.Descriptor getDescriptor() {
            return FrameProtos.internal_static_com_zoho_remoteboard_Frame_descriptor;
        }

        public static Frame getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Frame> parser() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Frame frame) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(frame);
        }

        public static Frame parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static Frame parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static Frame parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static Frame parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static Frame parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static Frame parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static Frame parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static Frame parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static Frame parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static Frame parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionRegistryLite);
        }

        public static Frame parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static Frame parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        @Override
        public MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public MessageLite.Builder newBuilderForType_2() {
            return newBuilderForType();
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }

        @Override
        public Frame getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (!(object instanceof Frame)) {
                return super.equals(object);
            }
            Frame other = (Frame) object;

            if (hasId() != other.hasId()) return false;
            if (hasId() && !getId().equals(other.getId())) return false;

            if (hasMeta() != other.hasMeta()) return false;
            if (hasMeta() && !getMeta().equals(other.getMeta())) return false;

            if (hasProps() != other.hasProps()) return false;
            if (hasProps() && !getProps().equals(other.getProps())) return false;

            if (!getShapesList().equals(other.getShapesList())) return false;
            if (!getReactionsList().equals(other.getReactionsList())) return false;

            if (hasNvOProps() != other.hasNvOProps()) return false;
            if (hasNvOProps() && !getNvOProps().equals(other.getNvOProps())) return false;

            if (hasFrameData() != other.hasFrameData()) return false;
            if (hasFrameData() && !getFrameData().equals(other.getFrameData())) return false;

            return unknownFields.equals(other.unknownFields);
        }

        @Override
        public FrameDataProtos.FrameData getFrameData() {
            return frameData_ == null ? FrameDataProtos.FrameData.getDefaultInstance() : frameData_;
        }

        @Override
        public FrameDataProtos.FrameDataOrBuilder getFrameDataOrBuilder() {
            return frameData_ == null ? FrameDataProtos.FrameData.getDefaultInstance() : frameData_;
        }

        @Override
        public String getId() {
            Object obj = this.id_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString byteString = (ByteString) obj;
            String stringUtf8 = byteString.toStringUtf8();
            this.id_ = stringUtf8;
            return stringUtf8;
        }

        @Override
        public ByteString getIdBytes() {
            Object obj = this.id_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.id_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        @Override
        public BaseMetaProtos.BaseMeta getMeta() {
            return meta_ == null ? BaseMetaProtos.BaseMeta.getDefaultInstance() : meta_;
        }

        @Override
        public BaseMetaProtos.BaseMetaOrBuilder getMetaOrBuilder() {
            return meta_ == null ? BaseMetaProtos.BaseMeta.getDefaultInstance() : meta_;
        }

        @Override
        public Parser<Frame> getParserForType() {
            return PARSER;
        }

        @Override
        public NonVisualFramePropsProtos.NonVisualFrameProps getNvOProps() {
            return nvOProps_ == null ? NonVisualFramePropsProtos.NonVisualFrameProps.getDefaultInstance() : nvOProps_;
        }

        @Override
        public NonVisualFramePropsProtos.NonVisualFramePropsOrBuilder getNvOPropsOrBuilder() {
            return nvOProps_ == null ? NonVisualFramePropsProtos.NonVisualFrameProps.getDefaultInstance() : nvOProps_;
        }

        @Override
        public PropertiesProtos.Properties getProps() {
            return props_ == null ? PropertiesProtos.Properties.getDefaultInstance() : props_;
        }

        @Override
        public PropertiesProtos.PropertiesOrBuilder getPropsOrBuilder() {
            return props_ == null ? PropertiesProtos.Properties.getDefaultInstance() : props_;
        }

        @Override
        public ReactionProtos.Reaction getReactions(int i) {
            return reactions_.get(i);
        }

        @Override
        public int getReactionsCount() {
            return reactions_.size();
        }

        @Override
        public List<ReactionProtos.Reaction> getReactionsList() {
            return reactions_;
        }

        @Override
        public ReactionProtos.ReactionOrBuilder getReactionsOrBuilder(int i) {
            return reactions_.get(i);
        }

        @Override
        public List<? extends ReactionProtos.ReactionOrBuilder> getReactionsOrBuilderList() {
            return reactions_;
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;
            int size2 = 0;
            if ((bitField0_ & 1) != 0) {
                size2 = 0 + GeneratedMessageV3.computeStringSize(1, id_);
            }
            if ((bitField0_ & 2) != 0) {
                size2 += CodedOutputStream.computeMessageSize(2, getMeta());
            }
            if ((bitField0_ & 4) != 0) {
                size2 += CodedOutputStream.computeMessageSize(3, getProps());
            }
            for (int i = 0; i < shapes_.size(); i++) {
                size2 += CodedOutputStream.computeMessageSize(4, shapes_.get(i));
            }
            for (int i2 = 0; i2 < reactions_.size(); i2++) {
                size2 += CodedOutputStream.computeMessageSize(5, reactions_.get(i2));
            }
            if ((bitField0_ & 8) != 0) {
                size2 += CodedOutputStream.computeMessageSize(6, getNvOProps());
            }
            if ((bitField0_ & 16) != 0) {
                size2 += CodedOutputStream.computeMessageSize(7, getFrameData());
            }
            int serializedSize = size2 + unknownFields.getSerializedSize();
            memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public ShapeObjectProtos.ShapeObject getShapes(int i) {
            return shapes_.get(i);
        }

        @Override
        public int getShapesCount() {
            return shapes_.size();
        }

        @Override
        public List<ShapeObjectProtos.ShapeObject> getShapesList() {
            return shapes_;
        }

        @Override
        public ShapeObjectProtos.ShapeObjectOrBuilder getShapesOrBuilder(int i) {
            return shapes_.get(i);
        }

        @Override
        public List<? extends ShapeObjectProtos.ShapeObjectOrBuilder> getShapesOrBuilderList() {
            return shapes_;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        @Override
        public boolean hasFrameData() {
            return (bitField0_ & 16) != 0;
        }

        @Override
        public boolean hasId() {
            return (bitField0_ & 1) != 0;
        }

        @Override
        public boolean hasMeta() {
            return (bitField0_ & 2) != 0;
        }

        @Override
        public boolean hasNvOProps() {
            return (bitField0_ & 8) != 0;
        }

        @Override
        public boolean hasProps() {
            return (bitField0_ & 4) != 0;
        }

        @Override
        public int hashCode() {
            int result;
            int result2 = memoizedHashCode;
            if (result2 != 0) return result2;
            int result3 = getDescriptor().hashCode() + 779;
            if (hasId()) {
                result = (result3 * 37) + 1;
                result3 = (result * 53) + getId().hashCode();
            }
            if (hasMeta()) {
                result = (result3 * 37) + 2;
                result3 = (result * 53) + getMeta().hashCode();
            }
            if (hasProps()) {
                result = (result3 * 37) + 3;
                result3 = (result * 53) + getProps().hashCode();
            }
            if (getShapesCount() > 0) {
                result = (result3 * 37) + 4;
                result3 = (result * 53) + getShapesList().hashCode();
            }
            if (getReactionsCount() > 0) {
                result = (result3 * 37) + 5;
                result3 = (result * 53) + getReactionsList().hashCode();
            }
            if (hasNvOProps()) {
                result = (result3 * 37) + 6;
                result3 = (result * 53) + getNvOProps().hashCode();
            }
            if (hasFrameData()) {
                result = (result3 * 37) + 7;
                result3 = (result * 53) + getFrameData().hashCode();
            }
            int result4 = (result3 * 29) + unknownFields.hashCode();
            memoizedHashCode = result4;
            return result4;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = FrameProtos.internal_static_com_zoho_remoteboard_Frame_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(Frame.class, Builder.class);
            return fieldAccessorTable;
        }

        @Override
        public final boolean isInitialized() {
            byte b = memoizedIsInitialized;
            if (b == 1) return true;
            if (b == 0) return false;

            if (hasProps() && !getProps().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
            for (int i = 0; i < getShapesCount(); i++) {
                if (!getShapes(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new Frame();
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((bitField0_ & 1) != 0) {
                GeneratedMessageV3.writeString(codedOutputStream, 1, id_);
            }
            if ((bitField0_ & 2) != 0) {
                codedOutputStream.writeMessage(2, getMeta());
            }
            if ((bitField0_ & 4) != 0) {
                codedOutputStream.writeMessage(3, getProps());
            }
            for (int i = 0; i < shapes_.size(); i++) {
                codedOutputStream.writeMessage(4, shapes_.get(i));
            }
            for (int i2 = 0; i2 < reactions_.size(); i2++) {
                codedOutputStream.writeMessage(5, reactions_.get(i2));
            }
            if ((bitField0_ & 8) != 0) {
                codedOutputStream.writeMessage(6, getNvOProps());
            }
            if ((bitField0_ & 16) != 0) {
                codedOutputStream.writeMessage(7, getFrameData());
            }
            unknownFields.writeTo(codedOutputStream);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements FrameOrBuilder {
            private int bitField0_;
            private Object id_;
            private BaseMetaProtos.BaseMeta meta_;
            private SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> metaBuilder_;
            private PropertiesProtos.Properties props_;
            private SingleFieldBuilderV3<PropertiesProtos.Properties, PropertiesProtos.Properties.Builder, PropertiesProtos.PropertiesOrBuilder> propsBuilder_;
            private List<ShapeObjectProtos.ShapeObject> shapes_;
            private RepeatedFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> shapesBuilder_;
            private List<ReactionProtos.Reaction> reactions_;
            private RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> reactionsBuilder_;
            private NonVisualFramePropsProtos.NonVisualFrameProps nvOProps_;
            private SingleFieldBuilderV3<NonVisualFramePropsProtos.NonVisualFrameProps, NonVisualFramePropsProtos.NonVisualFrameProps.Builder, NonVisualFramePropsProtos.NonVisualFramePropsOrBuilder> nvOPropsBuilder_;
            private FrameDataProtos.FrameData frameData_;
            private SingleFieldBuilderV3<FrameDataProtos.FrameData, FrameDataProtos.FrameData.Builder, FrameDataProtos.FrameDataOrBuilder> frameDataBuilder_;

            private Builder() {
                this.id_ = "";
                this.shapes_ = Collections.emptyList();
                this.reactions_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.id_ = "";
                this.shapes_ = Collections.emptyList();
                this.reactions_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            public static Descriptors.Descriptor getDescriptor() {
                return FrameProtos.internal_static_com_zoho_remoteboard_Frame_descriptor;
            }

            private RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> getReactionsFieldBuilder() {
                if (reactionsBuilder_ == null) {
                    reactionsBuilder_ = new RepeatedFieldBuilderV3<>(reactions_, (bitField0_ & 16) != 0, getParentForChildren(), isClean());
                    reactions_ = null;
                }
                return reactionsBuilder_;
            }

            private RepeatedFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> getShapesFieldBuilder() {
                if (shapesBuilder_ == null) {
                    shapesBuilder_ = new RepeatedFieldBuilderV3<>(shapes_, (bitField0_ & 8) != 0, getParentForChildren(), isClean());
                    shapes_ = null;
                }
                return shapesBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getMetaFieldBuilder();
                    getPropsFieldBuilder();
                    getShapesFieldBuilder();
                    getReactionsFieldBuilder();
                    getNvOPropsFieldBuilder();
                    getFrameDataFieldBuilder();
                }
            }

            private void ensureReactionsIsMutable() {
                if ((bitField0_ & 16) == 0) {
                    reactions_ = new ArrayList<>(reactions_);
                    bitField0_ |= 16;
                }
            }

            private void ensureShapesIsMutable() {
                if ((bitField0_ & 8) == 0) {
                    shapes_ = new ArrayList<>(shapes_);
                    bitField0_ |= 8;
                }
            }

            public Builder addAllReactions(Iterable<? extends ReactionProtos.Reaction> iterable) {
                RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = reactionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureReactionsIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, reactions_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages$1(iterable);
                }
                return this;
            }

            public Builder addAllShapes(Iterable<? extends ShapeObjectProtos.ShapeObject> iterable) {
                RepeatedFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> repeatedFieldBuilderV3 = shapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureShapesIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, shapes_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages$1(iterable);
                }
                return this;
            }

            public Builder addReactions(ReactionProtos.Reaction reaction) {
                RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = reactionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    Objects.requireNonNull(reaction);
                    ensureReactionsIsMutable();
                    reactions_.add(reaction);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(reaction);
                }
                return this;
            }

            public ReactionProtos.Reaction.Builder addReactionsBuilder() {
                return getReactionsFieldBuilder().addBuilder(ReactionProtos.Reaction.getDefaultInstance());
            }

            public Builder addShapes(ShapeObjectProtos.ShapeObject shapeObject) {
                RepeatedFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> repeatedFieldBuilderV3 = shapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    Objects.requireNonNull(shapeObject);
                    ensureShapesIsMutable();
                    shapes_.add(shapeObject);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(shapeObject);
                }
                return this;
            }

            public ShapeObjectProtos.ShapeObject.Builder addShapesBuilder() {
                return getShapesFieldBuilder().addBuilder(ShapeObjectProtos.ShapeObject.getDefaultInstance());
            }

            public Builder clearFrameData() {
                SingleFieldBuilderV3<FrameDataProtos.FrameData, FrameDataProtos.FrameData.Builder, FrameDataProtos.FrameDataOrBuilder> frameDataBuilder = frameDataBuilder_;
                if (frameDataBuilder == null) {
                    frameData_ = null;
                    onChanged();
                } else {
                    frameDataBuilder.clear$2();
                }
                bitField0_ &= -65;
                return this;
            }

            public Builder clearId() {
                this.bitField0_ &= -2;
                this.id_ = Frame.getDefaultInstance().getId();
                onChanged();
                return this;
            }

            public Builder clearMeta() {
                SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> singleFieldBuilderV3 = metaBuilder_;
                if (singleFieldBuilderV3 == null) {
                    meta_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                bitField0_ &= -3;
                return this;
            }

            public Builder clearNvOProps() {
                SingleFieldBuilderV3<NonVisualFramePropsProtos.NonVisualFrameProps, NonVisualFramePropsProtos.NonVisualFrameProps.Builder, NonVisualFramePropsProtos.NonVisualFramePropsOrBuilder> nonVisualFramePropsBuilderV3 = nvOPropsBuilder_;
                if (nonVisualFramePropsBuilderV3 == null) {
                    nvOProps_ = null;
                    onChanged();
                } else {
                    nonVisualFramePropsBuilderV3.clear$2();
                }
                bitField0_ &= -33;
                return this;
            }

            public Builder clearProps() {
                SingleFieldBuilderV3<PropertiesProtos.Properties, PropertiesProtos.Properties.Builder, PropertiesProtos.PropertiesOrBuilder> singleFieldBuilderV3 = propsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    props_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                bitField0_ &= -5;
                return this;
            }

            public Builder clearReactions() {
                RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = reactionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    reactions_ = Collections.emptyList();
                    bitField0_ &= -17;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder clearShapes() {
                RepeatedFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> repeatedFieldBuilderV3 = shapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    shapes_ = Collections.emptyList();
                    bitField0_ &= -9;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return FrameProtos.internal_static_com_zoho_remoteboard_Frame_descriptor;
            }

            @Override
            public FrameDataProtos.FrameData getFrameData() {
                SingleFieldBuilderV3<FrameDataProtos.FrameData, FrameDataProtos.FrameData.Builder, FrameDataProtos.FrameDataOrBuilder> frameDataBuilder = frameDataBuilder_;
                if (frameDataBuilder == null) {
                    FrameDataProtos.FrameData frameData = frameData_;
                    return frameData == null ? FrameDataProtos.FrameData.getDefaultInstance() : frameData;
                }
                return frameDataBuilder.getMessage$1();
            }

            public FrameDataProtos.FrameData.Builder getFrameDataBuilder() {
                bitField0_ |= 64;
                onChanged();
                return getFrameDataFieldBuilder().getBuilder();
            }

            @Override
            public FrameDataProtos.FrameDataOrBuilder getFrameDataOrBuilder() {
                SingleFieldBuilderV3<FrameDataProtos.FrameData, FrameDataProtos.FrameData.Builder, FrameDataProtos.FrameDataOrBuilder> frameDataBuilder = frameDataBuilder_;
                if (frameDataBuilder != null) {
                    return frameDataBuilder.getMessageOrBuilder();
                }
                FrameDataProtos.FrameData frameData = frameData_;
                return frameData == null ? FrameDataProtos.FrameData.getDefaultInstance() : frameData;
            }

            @Override
            public String getId() {
                java.lang.Object obj = id_;
                if (!(obj instanceof String)) {
                    ByteString byteString = (ByteString) obj;
                    String stringUtf8 = byteString.toStringUtf8();
                    id_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            @Override
            public ByteString getIdBytes() {
                java.lang.Object obj = id_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    id_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            @Override
            public BaseMetaProtos.BaseMeta getMeta() {
                SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> singleFieldBuilderV3 = metaBuilder_;
                if (singleFieldBuilderV3 == null) {
                    BaseMetaProtos.BaseMeta baseMeta = meta_;
                    return baseMeta == null ? BaseMetaProtos.BaseMeta.getDefaultInstance() : baseMeta;
                }
                return singleFieldBuilderV3.getMessage$1();
            }

            public BaseMetaProtos.BaseMeta.Builder getMetaBuilder() {
                bitField0_ |= 2;
                onChanged();
                return getMetaFieldBuilder().getBuilder();
            }

            @Override
            public BaseMetaProtos.BaseMetaOrBuilder getMetaOrBuilder() {
                SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> singleFieldBuilderV3 = metaBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                BaseMetaProtos.BaseMeta baseMeta = meta_;
                return baseMeta == null ? BaseMetaProtos.BaseMeta.getDefaultInstance() : baseMeta;
            }

            @Override
            public NonVisualFramePropsProtos.NonVisualFrameProps getNvOProps() {
                SingleFieldBuilderV3<NonVisualFramePropsProtos.NonVisualFrameProps, NonVisualFramePropsProtos.NonVisualFrameProps.Builder, NonVisualFramePropsProtos.NonVisualFramePropsOrBuilder> singleFieldBuilderV3 = nvOPropsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    NonVisualFramePropsProtos.NonVisualFrameProps nonVisualFrameProps = nvOProps_;
                    return nonVisualFrameProps == null ? NonVisualFramePropsProtos.NonVisualFrameProps.getDefaultInstance() : nonVisualFrameProps;
                }
                return singleFieldBuilderV3.getMessage$1();
            }

            public NonVisualFramePropsProtos.NonVisualFrameProps.Builder getNvOPropsBuilder() {
                bitField0_ |= 32;
                onChanged();
                return getNvOPropsFieldBuilder().getBuilder();
            }

            @Override
            public NonVisualFramePropsProtos.NonVisualFramePropsOrBuilder getNvOPropsOrBuilder() {
                SingleFieldBuilderV3<NonVisualFramePropsProtos.NonVisualFrameProps, NonVisualFramePropsProtos.NonVisualFrameProps.Builder, NonVisualFramePropsProtos.NonVisualFramePropsOrBuilder> singleFieldBuilderV3 = nvOPropsBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                NonVisualFramePropsProtos.NonVisualFrameProps nonVisualFrameProps = nvOProps_;
                return nonVisualFrameProps == null ? NonVisualFramePropsProtos.NonVisualFrameProps.getDefaultInstance() : nonVisualFrameProps;
            }

            @Override
            public PropertiesProtos.Properties getProps() {
                SingleFieldBuilderV3<PropertiesProtos.Properties, PropertiesProtos.Properties.Builder, PropertiesProtos.PropertiesOrBuilder> singleFieldBuilderV3 = propsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    PropertiesProtos.Properties properties = props_;
                    return properties == null ? PropertiesProtos.Properties.getDefaultInstance() : properties;
                }
                return singleFieldBuilderV3.getMessage$1();
            }

            public PropertiesProtos.Properties.Builder getPropsBuilder() {
                bitField0_ |= 4;
                onChanged();
                return getPropsFieldBuilder().getBuilder();
            }

            @Override
            public PropertiesProtos.PropertiesOrBuilder getPropsOrBuilder() {
                SingleFieldBuilderV3<PropertiesProtos.Properties, PropertiesProtos.Properties.Builder, PropertiesProtos.PropertiesOrBuilder> singleFieldBuilderV3 = propsBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                PropertiesProtos.Properties properties = props_;
                return properties == null ? PropertiesProtos.Properties.getDefaultInstance() : properties;
            }

            @Override
            public ReactionProtos.Reaction getReactions(int i) {
                RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = reactionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return reactions_.get(i);
                }
                return repeatedFieldBuilderV3.getMessage(i, false);
            }

            public ReactionProtos.Reaction.Builder getReactionsBuilder(int i) {
                return getReactionsFieldBuilder().getBuilder(i);
            }

            public List<ReactionProtos.Reaction.Builder> getReactionsBuilderList() {
                return getReactionsFieldBuilder().getBuilderList();
            }

            @Override
            public int getReactionsCount() {
                RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = reactionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return reactions_.size();
                }
                return repeatedFieldBuilderV3.messages.size();
            }

            @Override
            public List<ReactionProtos.Reaction> getReactionsList() {
                RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = reactionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(reactions_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            @Override
            public ReactionProtos.ReactionOrBuilder getReactionsOrBuilder(int i) {
                RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = reactionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return reactions_.get(i);
                }
                return repeatedFieldBuilderV3.getMessageOrBuilder(i);
            }

            @Override
            public List<? extends ReactionProtos.ReactionOrBuilder> getReactionsOrBuilderList() {
                RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = reactionsBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(reactions_);
            }

            @Override
            public ShapeObjectProtos.ShapeObject getShapes(int i) {
                RepeatedFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> repeatedFieldBuilderV3 = shapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return shapes_.get(i);
                }
                return repeatedFieldBuilderV3.getMessage(i, false);
            }

            public ShapeObjectProtos.ShapeObject.Builder getShapesBuilder(int i) {
                return getShapesFieldBuilder().getBuilder(i);
            }

            public List<ShapeObjectProtos.ShapeObject.Builder> getShapesBuilderList() {
                return getShapesFieldBuilder().getBuilderList();
            }

            @Override
            public int getShapesCount() {
                RepeatedFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> repeatedFieldBuilderV3 = shapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return shapes_.size();
                }
                return repeatedFieldBuilderV3.messages.size();
            }

            @Override
            public List<ShapeObjectProtos.ShapeObject> getShapesList() {
                RepeatedFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> repeatedFieldBuilderV3 = shapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(shapes_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            @Override
            public ShapeObjectProtos.ShapeObjectOrBuilder getShapesOrBuilder(int i) {
                RepeatedFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> repeatedFieldBuilderV3 = shapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return shapes_.get(i);
                }
                return repeatedFieldBuilderV3.getMessageOrBuilder(i);
            }

            @Override
            public List<? extends ShapeObjectProtos.ShapeObjectOrBuilder> getShapesOrBuilderList() {
                RepeatedFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> repeatedFieldBuilderV3 = shapesBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(shapes_);
            }

            @Override
            public boolean hasFrameData() {
                return (bitField0_ & 64) != 0;
            }

            @Override
            public boolean hasId() {
                return (bitField0_ & 1) != 0;
            }

            @Override
            public boolean hasMeta() {
                return (bitField0_ & 2) != 0;
            }

            @Override
            public boolean hasNvOProps() {
                return (bitField0_ & 32) != 0;
            }

            @Override
            public boolean hasProps() {
                return (bitField0_ & 4) != 0;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = FrameProtos.internal_static_com_zoho_remoteboard_Frame_fieldAccessorTable;
                fieldAccessorTable.ensureFieldAccessorsInitialized(Frame.class, Builder.class);
                return fieldAccessorTable;
            }

            @Override
            public final boolean isInitialized() {
                if (hasProps() && !getProps().isInitialized()) {
                    return false;
                }
                for (int i = 0; i < getShapesCount(); i++) {
                    if (!getShapes(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            public Builder mergeFrameData(FrameDataProtos.FrameData frameData) {
                SingleFieldBuilderV3<FrameDataProtos.FrameData, FrameDataProtos.FrameData.Builder, FrameDataProtos.FrameDataOrBuilder> frameDataBuilder = frameDataBuilder_;
                if (frameDataBuilder == null) {
                    if ((bitField0_ & 64) != 0 && frameData_ != null && frameData_ != FrameDataProtos.FrameData.getDefaultInstance()) {
                        frameData_ = FrameDataProtos.FrameData.newBuilder(frameData_).mergeFrom(frameData).buildPartial();
                    } else {
                        frameData_ = frameData;
                    }
                    onChanged();
                } else {
                    frameDataBuilder.mergeFrom(frameData);
                }
                bitField0_ |= 64;
                return this;
            }

            public Builder mergeMeta(BaseMetaProtos.BaseMeta baseMeta) {
                SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> singleFieldBuilderV3 = metaBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((bitField0_ & 2) != 0 && meta_ != null && meta_ != BaseMetaProtos.BaseMeta.getDefaultInstance()) {
                        meta_ = BaseMetaProtos.BaseMeta.newBuilder(meta_).mergeFrom(baseMeta).buildPartial();
                    } else {
                        meta_ = baseMeta;
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(baseMeta);
                }
                bitField0_ |= 2;
                return this;
            }

            public Builder mergeNvOProps(NonVisualFramePropsProtos.NonVisualFrameProps nonVisualFrameProps) {
                SingleFieldBuilderV3<NonVisualFramePropsProtos.NonVisualFrameProps, NonVisualFramePropsProtos.NonVisualFrameProps.Builder, NonVisualFramePropsProtos.NonVisualFramePropsOrBuilder> singleFieldBuilderV3 = nvOPropsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((bitField0_ & 32) != 0 && nvOProps_ != null && nvOProps_ != NonVisualFramePropsProtos.NonVisualFrameProps.getDefaultInstance()) {
                        nvOProps_ = NonVisualFramePropsProtos.NonVisualFrameProps.newBuilder(nvOProps_).mergeFrom(nonVisualFrameProps).buildPartial();
                    } else {
                        nvOProps_ = nonVisualFrameProps;
                    }
                    onChanged();
                } else {
                    nvOPropsBuilder_.mergeFrom(nonVisualFrameProps);
                }
                bitField0_ |= 32;
                return this;
            }

            public Builder mergeProps(PropertiesProtos.Properties properties) {
                SingleFieldBuilderV3<PropertiesProtos.Properties, PropertiesProtos.Properties.Builder, PropertiesProtos.PropertiesOrBuilder> singleFieldBuilderV3 = propsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((bitField0_ & 4) != 0 && props_ != null && props_ != PropertiesProtos.Properties.getDefaultInstance()) {
                        props_ = ContentUtil$$ExternalSyntheticOutline0.m(props_, properties);
                    } else {
                        props_ = properties;
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(properties);
                }
                bitField0_ |= 4;
                return this;
            }

            public Builder removeReactions(int i) {
                RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = reactionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureReactionsIsMutable();
                    reactions_.remove(i);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(i);
                }
                return this;
            }

            public Builder removeShapes(int i) {
                RepeatedFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> repeatedFieldBuilderV3 = shapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureShapesIsMutable();
                    shapes_.remove(i);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(i);
                }
                return this;
            }

            public Builder setFrameData(FrameDataProtos.FrameData frameData) {
                SingleFieldBuilderV3<FrameDataProtos.FrameData, FrameDataProtos.FrameData.Builder, FrameDataProtos.FrameDataOrBuilder> frameDataBuilder = frameDataBuilder_;
                if (frameDataBuilder == null) {
                    Objects.requireNonNull(frameData);
                    frameData_ = frameData;
                    onChanged();
                } else {
                    frameDataBuilder.setMessage(frameData);
                }
                bitField0_ |= 64;
                return this;
            }

            public Builder setId(String str) {
                Objects.requireNonNull(str);
                bitField0_ |= 1;
                id_ = str;
                onChanged();
                return this;
            }

            public Builder setIdBytes(ByteString byteString) {
                Objects.requireNonNull(byteString);
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                bitField0_ |= 1;
                id_ = byteString;
                onChanged();
                return this;
            }

            public Builder setMeta(BaseMetaProtos.BaseMeta baseMeta) {
                SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> singleFieldBuilderV3 = metaBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(baseMeta);
                    meta_ = baseMeta;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(baseMeta);
                }
                bitField0_ |= 2;
                return this;
            }

            public Builder setNvOProps(NonVisualFramePropsProtos.NonVisualFrameProps nonVisualFrameProps) {
                SingleFieldBuilderV3<NonVisualFramePropsProtos.NonVisualFrameProps, NonVisualFramePropsProtos.NonVisualFrameProps.Builder, NonVisualFramePropsProtos.NonVisualFramePropsOrBuilder> singleFieldBuilderV3 = nvOPropsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(nonVisualFrameProps);
                    nvOProps_ = nonVisualFrameProps;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(nonVisualFrameProps);
                }
                bitField0_ |= 32;
                return this;
            }

            public Builder setProps(PropertiesProtos.Properties properties) {
                SingleFieldBuilderV3<PropertiesProtos.Properties, PropertiesProtos.Properties.Builder, PropertiesProtos.PropertiesOrBuilder> singleFieldBuilderV3 = propsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(properties);
                    props_ = properties;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(properties);
                }
                bitField0_ |= 4;
                return this;
            }

            public Builder setReactions(int i, ReactionProtos.Reaction reaction) {
                RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = reactionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    Objects.requireNonNull(reaction);
                    ensureReactionsIsMutable();
                    reactions_.set(i, reaction);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(i, reaction);
                }
                return this;
            }

            public Builder setShapes(int i, ShapeObjectProtos.ShapeObject shapeObject) {
                RepeatedFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> repeatedFieldBuilderV3 = shapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    Objects.requireNonNull(shapeObject);
                    ensureShapesIsMutable();
                    shapes_.set(i, shapeObject);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(i, shapeObject);
                }
                return this;
            }

            private SingleFieldBuilderV3<FrameDataProtos.FrameData, FrameDataProtos.FrameData.Builder, FrameDataProtos.FrameDataOrBuilder> getFrameDataFieldBuilder() {
                if (frameDataBuilder_ == null) {
                    frameDataBuilder_ = new SingleFieldBuilderV3<>(getFrameData(), getParentForChildren(), isClean());
                    frameData_ = null;
                }
                return frameDataBuilder_;
            }

            private SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> getMetaFieldBuilder() {
                if (metaBuilder_ == null) {
                    metaBuilder_ = new SingleFieldBuilderV3<>(getMeta(), getParentForChildren(), isClean());
                    meta_ = null;
                }
                return metaBuilder_;
            }

            private SingleFieldBuilderV3<NonVisualFramePropsProtos.NonVisualFrameProps, NonVisualFramePropsProtos.NonVisualFrameProps.Builder, NonVisualFramePropsProtos.NonVisualFramePropsOrBuilder> getNvOPropsFieldBuilder() {
                if (nvOPropsBuilder_ == null) {
                    nvOPropsBuilder_ = new SingleFieldBuilderV3<>(getNvOProps(), getParentForChildren(), isClean());
                    nvOProps_ = null;
                }
                return nvOPropsBuilder_;
            }

            private SingleFieldBuilderV3<PropertiesProtos.Properties, PropertiesProtos.Properties.Builder, PropertiesProtos.PropertiesOrBuilder> getPropsFieldBuilder() {
                if (propsBuilder_ == null) {
                    propsBuilder_ = new SingleFieldBuilderV3<>(getProps(), getParentForChildren(), isClean());
                    props_ = null;
                }
                return propsBuilder_;
            }

            @Override
            public MessageLite build_2() {
                return build();
            }

            @Override
            public MessageLite buildPartial_2() {
                return buildPartial();
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public Frame build() {
                Frame result = buildPartial();
                if (result.isInitialized()) return result;
                throw newUninitializedMessageException(result);
            }

            @Override
            public Frame buildPartial() {
                Frame result = new Frame(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) to_bitField0_ = 0 | 1;
                result.id_ = id_;
                if ((from_bitField0_ & 2) != 0) {
                    SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> singleFieldBuilderV3 = metaBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        result.meta_ = meta_;
                    } else {
                        result.meta_ = singleFieldBuilderV3.build();
                    }
                    to_bitField0_ |= 2;
                }
                if ((from_bitField0_ & 4) != 0) {
                    SingleFieldBuilderV3<PropertiesProtos.Properties, PropertiesProtos.Properties.Builder, PropertiesProtos.PropertiesOrBuilder> singleFieldBuilderV32 = propsBuilder_;
                    if (singleFieldBuilderV32 == null) {
                        result.props_ = props_;
                    } else {
                        result.props_ = singleFieldBuilderV32.build();
                    }
                    to_bitField0_ |= 4;
                }
                RepeatedFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> repeatedFieldBuilderV3 = shapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if ((bitField0_ & 8) != 0) {
                        shapes_ = Collections.unmodifiableList(shapes_);
                        bitField0_ &= -9;
                    }
                    result.shapes_ = shapes_;
                } else {
                    result.shapes_ = repeatedFieldBuilderV3.build();
                }
                RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV32 = reactionsBuilder_;
                if (repeatedFieldBuilderV32 == null) {
                    if ((bitField0_ & 16) != 0) {
                        reactions_ = Collections.unmodifiableList(reactions_);
                        bitField0_ &= -17;
                    }
                    result.reactions_ = reactions_;
                } else {
                    result.reactions_ = repeatedFieldBuilderV32.build();
                }
                // Builder bits 32 and 64 become the message's presence bits 8 and 16
                if ((from_bitField0_ & 32) != 0) {
                    to_bitField0_ |= 8;
                    SingleFieldBuilderV3<NonVisualFramePropsProtos.NonVisualFrameProps, NonVisualFramePropsProtos.NonVisualFrameProps.Builder, NonVisualFramePropsProtos.NonVisualFramePropsOrBuilder> nvOPropsBuilder_ = this.nvOPropsBuilder_;
                    if (nvOPropsBuilder_ == null) {
                        result.nvOProps_ = nvOProps_;
                    } else {
                        result.nvOProps_ = (NonVisualFramePropsProtos.NonVisualFrameProps) nvOPropsBuilder_.build();
                    }
                }
                if ((from_bitField0_ & 64) != 0) {
                    to_bitField0_ |= 16;
                    SingleFieldBuilderV3<FrameDataProtos.FrameData, FrameDataProtos.FrameData.Builder, FrameDataProtos.FrameDataOrBuilder> frameDataBuilder = this.frameDataBuilder_;
                    if (frameDataBuilder == null) {
                        result.frameData_ = frameData_;
                    } else {
                        result.frameData_ = (FrameDataProtos.FrameData) frameDataBuilder.build();
                    }
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clear() {
                super.clear();
                id_ = "";
                bitField0_ &= -2;
                SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> singleFieldBuilderV3 = metaBuilder_;
                if (singleFieldBuilderV3 == null) {
                    meta_ = null;
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                bitField0_ &= -3;
                SingleFieldBuilderV3<PropertiesProtos.Properties, PropertiesProtos.Properties.Builder, PropertiesProtos.PropertiesOrBuilder> singleFieldBuilderV32 = propsBuilder_;
                if (singleFieldBuilderV32 == null) {
                    props_ = null;
                } else {
                    singleFieldBuilderV32.clear$2();
                }
                bitField0_ &= -5;
                RepeatedFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> repeatedFieldBuilderV3 = shapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    shapes_ = Collections.emptyList();
                    bitField0_ &= -9;
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV32 = reactionsBuilder_;
                if (repeatedFieldBuilderV32 == null) {
                    reactions_ = Collections.emptyList();
                    bitField0_ &= -17;
                } else {
                    repeatedFieldBuilderV32.clear();
                }
                SingleFieldBuilderV3<NonVisualFramePropsProtos.NonVisualFrameProps, NonVisualFramePropsProtos.NonVisualFrameProps.Builder, NonVisualFramePropsProtos.NonVisualFramePropsOrBuilder> singleFieldBuilderV33 = nvOPropsBuilder_;
                if (singleFieldBuilderV33 == null) {
                    nvOProps_ = null;
                } else {
                    singleFieldBuilderV33.clear$2();
                }
                bitField0_ &= -33;
                SingleFieldBuilderV3<FrameDataProtos.FrameData, FrameDataProtos.FrameData.Builder, FrameDataProtos.FrameDataOrBuilder> singleFieldBuilderV34 = frameDataBuilder_;
                if (singleFieldBuilderV34 == null) {
                    frameData_ = null;
                } else {
                    singleFieldBuilderV34.clear$2();
                }
                bitField0_ &= -65;
                return this;
            }

            @Override
            public MessageLite.Builder clear_2() {
                return clear();
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            @Override
            public Frame getDefaultInstanceForType_2() {
                return Frame.getDefaultInstance();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }

            public ReactionProtos.Reaction.Builder addReactionsBuilder(int i) {
                return getReactionsFieldBuilder().addBuilder(i, ReactionProtos.Reaction.getDefaultInstance());
            }

            public ShapeObjectProtos.ShapeObject.Builder addShapesBuilder(int i) {
                return getShapesFieldBuilder().addBuilder(i, ShapeObjectProtos.ShapeObject.getDefaultInstance());
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public MessageLite.Builder clone_2() {
                return clone();
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof Frame) {
                    return mergeFrom((Frame) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder setFrameData(FrameDataProtos.FrameData.Builder builder) {
                SingleFieldBuilderV3<FrameDataProtos.FrameData, FrameDataProtos.FrameData.Builder, FrameDataProtos.FrameDataOrBuilder> frameDataBuilder = frameDataBuilder_;
                if (frameDataBuilder == null) {
                    frameData_ = builder.build();
                    onChanged();
                } else {
                    frameDataBuilder.setMessage(builder.build());
                }
                bitField0_ |= 64;
                return this;
            }

            public Builder setMeta(BaseMetaProtos.BaseMeta.Builder builder) {
                SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> singleFieldBuilderV3 = metaBuilder_;
                if (singleFieldBuilderV3 == null) {
                    meta_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                bitField0_ |= 2;
                return this;
            }

            public Builder setNvOProps(NonVisualFramePropsProtos.NonVisualFrameProps.Builder builder) {
                SingleFieldBuilderV3<NonVisualFramePropsProtos.NonVisualFrameProps, NonVisualFramePropsProtos.NonVisualFrameProps.Builder, NonVisualFramePropsProtos.NonVisualFramePropsOrBuilder> singleFieldBuilderV3 = nvOPropsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    nvOProps_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                bitField0_ |= 32;
                return this;
            }

            public Builder setProps(PropertiesProtos.Properties.Builder builder) {
                SingleFieldBuilderV3<PropertiesProtos.Properties, PropertiesProtos.Properties.Builder, PropertiesProtos.PropertiesOrBuilder> singleFieldBuilderV3 = propsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    props_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                bitField0_ |= 4;
                return this;
            }

            public Builder setReactions(int i, ReactionProtos.Reaction.Builder builder) {
                RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = reactionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureReactionsIsMutable();
                    reactions_.set(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(i, builder.build());
                }
                return this;
            }

            public Builder setShapes(int i, ShapeObjectProtos.ShapeObject.Builder builder) {
                RepeatedFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> repeatedFieldBuilderV3 = shapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureShapesIsMutable();
                    shapes_.set(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(i, builder.build());
                }
                return this;
            }

            @Override
            public Message.Builder mergeFrom_3(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return mergeFrom(codedInputStream, extensionRegistryLite);
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                Frame parsedMessage = null;
                try {
                    parsedMessage = Frame.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    return this;
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Frame) e.unfinishedMessage;
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
            }

            public Builder mergeFrom(Frame frame) {
                if (frame == Frame.getDefaultInstance()) return this;
                if (frame.hasId()) {
                    bitField0_ |= 1;
                    id_ = frame.id_;
                    onChanged();
                }
                if (frame.hasMeta()) {
                    mergeMeta(frame.getMeta());
                }
                if (frame.hasProps()) {
                    mergeProps(frame.getProps());
                }
                if (shapesBuilder_ == null) {
                    if (!frame.shapes_.isEmpty()) {
                        if (shapes_.isEmpty()) {
                            shapes_ = frame.shapes_;
                            bitField0_ &= -9;
                        } else {
                            ensureShapesIsMutable();
                            shapes_.addAll(frame.shapes_);
                        }
                        onChanged();
                    }
                } else if (!frame.shapes_.isEmpty()) {
                    if (shapesBuilder_.messages.isEmpty()) {
                        shapesBuilder_.parent = null;
                        shapesBuilder_ = null;
                        shapes_ = frame.shapes_;
                        bitField0_ &= -9;
                        shapesBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getShapesFieldBuilder() : null;
                    } else {
                        shapesBuilder_.addAllMessages$1(frame.shapes_);
                    }
                }
                if (reactionsBuilder_ == null) {
                    if (!frame.reactions_.isEmpty()) {
                        if (reactions_.isEmpty()) {
                            reactions_ = frame.reactions_;
                            bitField0_ &= -17;
                        } else {
                            ensureReactionsIsMutable();
                            reactions_.addAll(frame.reactions_);
                        }
                        onChanged();
                    }
                } else if (!frame.reactions_.isEmpty()) {
                    if (reactionsBuilder_.messages.isEmpty()) {
                        reactionsBuilder_.parent = null;
                        reactionsBuilder_ = null;
                        reactions_ = frame.reactions_;
                        bitField0_ &= -17;
                        reactionsBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getReactionsFieldBuilder() : null;
                    } else {
                        reactionsBuilder_.addAllMessages$1(frame.reactions_);
                    }
                }
                if (frame.hasNvOProps()) {
                    mergeNvOProps(frame.getNvOProps());
                }
                if (frame.hasFrameData()) {
                    mergeFrameData(frame.getFrameData());
                }
                mergeUnknownFields(frame.unknownFields);
                onChanged();
                return this;
            }

            public Builder addReactions(ReactionProtos.Reaction.Builder builder) {
                RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = reactionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureReactionsIsMutable();
                    reactions_.add(builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builder.build());
                }
                return this;
            }

            public Builder addShapes(ShapeObjectProtos.ShapeObject.Builder builder) {
                RepeatedFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> repeatedFieldBuilderV3 = shapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureShapesIsMutable();
                    shapes_.add(builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builder.build());
                }
                return this;
            }

            public Builder addReactions(int i, ReactionProtos.Reaction.Builder builder) {
                RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = reactionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureReactionsIsMutable();
                    reactions_.add(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(i, builder.build());
                }
                return this;
            }

            public Builder addShapes(int i, ShapeObjectProtos.ShapeObject.Builder builder) {
                RepeatedFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> repeatedFieldBuilderV3 = shapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureShapesIsMutable();
                    shapes_.add(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(i, builder.build());
                }
                return this;
            }

            public Builder addReactions(int i, ReactionProtos.Reaction reaction) {
                RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = reactionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    Objects.requireNonNull(reaction);
                    ensureReactionsIsMutable();
                    reactions_.add(i, reaction);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(i, reaction);
                }
                return this;
            }

            public Builder addShapes(int i, ShapeObjectProtos.ShapeObject shapeObject) {
                RepeatedFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> repeatedFieldBuilderV3 = shapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    Objects.requireNonNull(shapeObject);
                    ensureShapesIsMutable();
                    shapes_.add(i, shapeObject);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(i, shapeObject);
                }
                return this;
            }
        }
    }

    public interface FrameOrBuilder extends MessageOrBuilder {
        List findInitializationErrors();

        @Override
        Map getAllFields();

        Message getDefaultInstanceForType_2();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        Descriptors.Descriptor getDescriptorForType();

        @Override
        Object getField(Descriptors.FieldDescriptor fieldDescriptor);

        FrameDataProtos.FrameData getFrameData();

        FrameDataProtos.FrameDataOrBuilder getFrameDataOrBuilder();

        String getId();

        ByteString getIdBytes();

        String getInitializationErrorString();

        BaseMetaProtos.BaseMeta getMeta();

        BaseMetaProtos.BaseMetaOrBuilder getMetaOrBuilder();

        NonVisualFramePropsProtos.NonVisualFrameProps getNvOProps();

        NonVisualFramePropsProtos.NonVisualFramePropsOrBuilder getNvOPropsOrBuilder();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

        PropertiesProtos.Properties getProps();

        PropertiesProtos.PropertiesOrBuilder getPropsOrBuilder();

        ReactionProtos.Reaction getReactions(int i);

        int getReactionsCount();

        List<ReactionProtos.Reaction> getReactionsList();

        ReactionProtos.ReactionOrBuilder getReactionsOrBuilder(int i);

        List<? extends ReactionProtos.ReactionOrBuilder> getReactionsOrBuilderList();

        Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

        ShapeObjectProtos.ShapeObject getShapes(int i);

        int getShapesCount();

        List<ShapeObjectProtos.ShapeObject> getShapesList();

        ShapeObjectProtos.ShapeObjectOrBuilder getShapesOrBuilder(int i);

        List<? extends ShapeObjectProtos.ShapeObjectOrBuilder> getShapesOrBuilderList();

        @Override
        UnknownFieldSet getUnknownFields();

        @Override
        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean hasFrameData();

        boolean hasId();

        boolean hasMeta();

        boolean hasNvOProps();

        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        boolean hasProps();

        @Override
        boolean isInitialized();
    }

    private static final Descriptors.Descriptor internal_static_com_zoho_remoteboard_Frame_descriptor;

    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_remoteboard_Frame_fieldAccessorTable;

    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0017remoteboard/frame.proto\u0012\u0014com.zoho.remoteboard\u001a\u0015common/basemeta.proto\u001a\u0018shapes/shapeobject.proto\u001a\u0017shapes/properties.proto\u001a\u0015common/reaction.proto\u001a%remoteboard/nonvisualframeprops.proto\u001a\u001bremoteboard/framedata.proto\u001a\u001ccommon/protoextensions.proto\"\u008b\u0003\n\u0005Frame\u0012\u0017\n\u0002id\u0018\u0001 \u0001(\tB\u0006\u00ca\u00c6'\u0002\b\u0001H\u0000\u0088\u0001\u0001\u0012,\n\u0004meta\u0018\u0002 \u0001(\u000b2\u0019.com.zoho.common.BaseMetaH\u0001\u0088\u0001\u0001\u0012/\n\u0005props\u0018\u0003 \u0001(\u000b2\u001b.com.zoho.shapes.PropertiesH\u0002\u0088\u0001\u0001\u0012,\n\u0006shapes\u0018\u0004 \u0003(\u000b2\u001c.com.zoho.shapes.ShapeObject\u0012,\n\treactions\u0018\u0005 \u0003(\u000b2\u0019.com.zoho.common.Reaction\u0012@\n\bnvOProps\u0018\u0006 \u0001(\u000b2).com.zoho.remoteboard.NonVisualFramePropsH\u0003\u0088\u0001\u0001\u00127\n\tframeData\u0018\u0007 \u0001(\u000b2\u001f.com.zoho.remoteboard.FrameDataH\u0004\u0088\u0001\u0001B\u0005\n\u0003_idB\u0007\n\u0005_metaB\b\n\u0006_propsB\u000b\n\t_nvOPropsB\f\n\n_frameDataB#\n\u0014com.zoho.remoteboardB\u000bFrameProtosb\u0006proto3"}, new Descriptors.FileDescriptor[]{BaseMetaProtos.getDescriptor(), ShapeObjectProtos.getDescriptor(), PropertiesProtos.getDescriptor(), ReactionProtos.getDescriptor(), NonVisualFramePropsProtos.getDescriptor(), FrameDataProtos.getDescriptor(), ProtoExtensionsProtos.getDescriptor()});

    static {
        String[] strArr = {"Id", "Meta", "Props", "Shapes", "Reactions", "NvOProps", "FrameData", "Id", "Meta", "Props", "NvOProps", "FrameData"};
        internal_static_com_zoho_remoteboard_Frame_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_com_zoho_remoteboard_Frame_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_remoteboard_Frame_descriptor, strArr);
        ExtensionRegistry newInstance = ExtensionRegistry.newInstance();
        newInstance.add(ProtoExtensionsProtos.customOptions);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, newInstance);
        BaseMetaProtos.getDescriptor();
        ShapeObjectProtos.getDescriptor();
        PropertiesProtos.getDescriptor();
        ReactionProtos.getDescriptor();
        NonVisualFramePropsProtos.getDescriptor();
        FrameDataProtos.getDescriptor();
        ProtoExtensionsProtos.getDescriptor();
    }

    private FrameProtos() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }
}
